/*
 * Captures a snapshot of device state once, at construction: phone model, internal storage size,
 * and, when a context is given, the Wi-Fi name, DHCP addresses and RAM figures. The values are
 * stored in public fields and are not refreshed afterwards; toString prints every field for
 * logging.
 */
package vip.qqf.system;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import sdk.system.core.util.MemoryInfoUtil;

public class PhoneInfo {
    public String wifiName;
    public String ipAddress;
    public String netMask;
    public String gateway;
    public String serverAddress;
    public String dns1;
    public String dns2;

    public String model;

    /**
     * RAM figures come from ActivityManager.MemoryInfo, in bytes; they stay 0 when the constructor
     * gets a null context.
     */
    public long availRamMem; //内存
    public long totalRamMem;
    /**
     * Internal data-partition storage in bytes; it is filled in even when the context is null.
     */
    public long availRomMem;  //手机存储卡
    public long totalRomMem;

    public PhoneInfo(Context context) {
        this.model = Build.MODEL;

        // 手机存储
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        // Sizes are counted in blocks and multiplied by the block size. For example, 1000
        // available blocks of 4096 bytes give 4,096,000 available bytes.
        long blockcount = fs.getBlockCountLong();
        long aBlocks = fs.getAvailableBlocksLong();
        //每个块的字节大小
        long blocksize = fs.getBlockSizeLong();
        availRomMem = aBlocks * blocksize;
        totalRomMem = blockcount * blocksize;

        // Without a context only the model and storage fields are set; the network strings stay
        // null and the RAM fields stay 0.
        if (context == null) return;
        this.wifiName = getWifiName(context);

        final WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            // DHCP values are raw ints and are formatted into dotted strings by intToIp.
            DhcpInfo dhcpInfo = wm.getDhcpInfo();
            if (dhcpInfo != null) {
                this.ipAddress = intToIp(dhcpInfo.ipAddress);
                this.netMask = intToIp(dhcpInfo.netmask);
                this.gateway = intToIp(dhcpInfo.gateway);
                this.serverAddress = intToIp(dhcpInfo.serverAddress);
                this.dns1 = intToIp(dhcpInfo.dns1);
                this.dns2 = intToIp(dhcpInfo.dns2);
            }
        }
        // 内存
        ActivityManager.MemoryInfo mi = MemoryInfoUtil.getMemoryInfo(context);

        availRamMem = mi.availMem;
        totalRamMem = mi.totalMem;
    }

    /**
     * On API 27 only, the name comes from the active network's extra info, and only when that
     * network is connected Wi-Fi. On every other API level it comes from WifiManager's SSID. In
     * both paths the surrounding double quotes are stripped, so an SSID of "Home" in quotes
     * becomes Home.
     */
    private String getWifiName(Context context) {
        String wifiName = "";
        if (Build.VERSION.SDK_INT > 26 && Build.VERSION.SDK_INT < 28) {
            if (Build.VERSION.SDK_INT == 27) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.getExtraInfo() != null) {
                        wifiName = networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            wifiName = connectionInfo.getSSID().replace("\"", "");
        }
        return wifiName;
    }

    private String intToIp(int ipInt) {
        return (ipInt & 0xFF) + "." +
                (ipInt >> 8 & 0xFF) + "." +
                (ipInt >> 16 & 0xFF) + "." +
                (ipInt >> 24 & 0xFF);
    }


    @Override
    public String toString() {
        return "PhoneInfo{" +
                "wifiName='" + wifiName + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", netMask='" + netMask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", serverAddress='" + serverAddress + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", model='" + model + '\'' +
                ", availRamMem=" + availRamMem +
                ", totalRamMem=" + totalRamMem +
                ", availRomMem=" + availRomMem +
                ", totalRomMem=" + totalRomMem +
                '}';
    }
}
