/*
 * Reads the app's own signing certificates from the package manager and turns the first one into
 * an uppercase hex digest with a caller-chosen MessageDigest algorithm. Any failure, from package
 * lookup to an unknown algorithm name, yields null.
 */
package ad.select;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

public class SignatureUtils {
    /**
     * 获取应用签名信息
     * @param context 上下文
     * @return 签名信息数组，包含应用的签名证书
     */
    public static Signature[] getSignatures(Context context) {
        try {
            // 通过包管理器获取已安装的应用包信息，指定要获取签名信息
            // context.getPackageName() 返回当前应用的包名
            // PackageManager.GET_SIGNATURES 表示要获取包的签名信息
            // 64 是 PackageManager.GET_SIGNATURES 的数值表示
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    64);
            // 返回包信息中的签名数组
            return packageInfo.signatures;
        } catch (Exception ignored) {
        }
        // 发生异常时返回null
        return null;
    }

    /**
     * 计算签名的摘要值
     * @param context 上下文
     * @param algorithm 摘要算法，如"SHA-1"、"MD5"等
     * @return 签名摘要的十六进制字符串，出错则返回null
     */
    public static String getSignatureDigest(Context context, String algorithm) {
        try {
            // 获取应用的签名证书
            Signature[] signatures = getSignatures(context);
            // A failed lookup gives null here. An empty array throws on the index below, and the
            // catch then also returns null.
            if (signatures == null) {
                return null;
            }

            // 获取第一个签名证书的字节数组
            byte[] sigBytes = signatures[0].toByteArray();

            // 使用指定的摘要算法对签名字节数组进行摘要
            MessageDigest messageDigest = java.security.MessageDigest.getInstance(algorithm);
            byte[] digest = messageDigest.digest(sigBytes);

            // 将摘要结果转换为十六进制字符串
            StringBuilder hexString = new StringBuilder();
            // Masking with 0xFF turns byte -1 into 255, which gives FF. Locale.US keeps the
            // uppercase letters the same under any default locale.
            for (byte aDigest : digest) {
                // 对每个字节转换为十六进制并确保为两位数
                String appendString = Integer.toHexString(0xFF & aDigest).toUpperCase(
                        Locale.US);
                // Pads one-digit values, so 0x0A prints as 0A and each byte takes two characters.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }
            // 返回大写格式的签名摘要字符串
            return hexString.toString();

        } catch (Exception e) {
            // 发生异常时返回null
            return null;
        }
    }
}
