/*
 * Reports which SIM slots hold a card and which carrier each card belongs to, reading everything
 * through reflective calls on the platform telephony services. simInfoText checks slots 0 and 1
 * with isSimPresent, then asks subscriberId for each present slot. subscriberId maps the slot to a
 * subscription id with subIdOf, fetches the subscriber id through invokeTelephony and reduces it
 * to a carrier name with carrierName. When that gives "unknown", the carrier from the SIM operator
 * code is used instead. No state is kept between calls, and reflective failures become null, -1 or
 * "unknown".
 */
package ad.select;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceOptUtil {
    public static double scoreOf(double x, long y, int z, double w) {
		return 0.10333819873135319d;
	}
    public static long tokenOf(int x, int y, boolean z) {
		return 8884358944916963396L;
	}
    /**
     * Returns a carrier name, not the raw subscriber id. It gives null when the slot has no card,
     * and "unknown" when the id is unreadable or matches no known prefix. The slot index goes to
     * isSimPresent, but getSubscriberId receives the subscription id from subIdOf.
     */
    public static String subscriberId(Context context, int index) {
		if (isSimPresent(context, index)) {
            tokenOf(-1616233049, -1224684911, false);
            String imsi = (String) invokeTelephony(context, "getSubscriberId", subIdOf(context, index));
            return carrierName(imsi);
        } else {
            return null;
        }
    }

    public static boolean isSimPresent(Context context, int index) {
        tokenOf(1624867995, -88231140, true);
        Object simState = DeviceOptUtil.invokeTelephony(context, "getSimState", index);
        boolean result = false;
        if (simState != null) {
            // The reflective result is boxed, so it is read back as an int through its text. A
            // null result, as after a reflection failure, leaves the slot reported as empty.
            int simStateInt = Integer.parseInt(simState.toString());
            // 0 为未知状态，1 为未插卡
            if (simStateInt != 1 && simStateInt != 0) {
                tokenOf(-609365330, 165975078, false);
                result = true;
            }
        }
        return result;
    }

    public static String carrierName(String imsi) {
        String strOperator = "unknown";
        if (imsi != null) {
            // Only the five-digit prefix is matched, in three groups that each give one fixed
            // name. For example, "460011234567890" starts with "46001" and takes the second group,
            // while an id with none of these prefixes stays "unknown".
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46004") || imsi.startsWith("46007")) {
                strOperator = "中国移动";
            } else {
                tokenOf(-959251600, -332003348, false);
                if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
                    strOperator = "中国联通";
                } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
                    strOperator = "中国电信";
                }
            }
        }
        scoreOf(0.1234611104304153, -6626193683394363669L, -571111528, 0.5980676900931616);
        return strOperator;
    }

    // 通过反射调用 TelephonyManager 中带卡槽参数的方法
    public static Object invokeTelephony(Context context, String methodName, int subId) {
        // Looks up a public method with this name taking a single int on the runtime class of the
        // telephony service, then calls it with subId. A null service, a missing method or an
        // exception thrown by the call itself is printed and gives null.
        Object invokeResult = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            tokenOf(269285398, 2031581774, false);
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            Class<?>[] parameter = new Class[1];
            parameter[0] = int.class;
            Method getSimID = telephonyClass.getMethod(methodName, parameter);
            Object[] obParameter = new Object[1];
            tokenOf(1390092205, 1910309395, true);
            obParameter[0] = subId;
            invokeResult = getSimID.invoke(telephony, obParameter);
            if (invokeResult != null) {
                tokenOf(2041988883, 1512405325, false);
                return invokeResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        scoreOf(0.8939370468419602, -4911318106757004630L, -947587517, 0.3196797545432791);
        return invokeResult;
    }

    public static String simInfoText(Context context) {
        // Records whether slot 0 already fell back to the SIM operator name, so an unknown slot 1
        // is then appended literally as "unknown". The text is "slot0" or "slot0 slot1". For a
        // card only in slot 1 whose carrier is unknown, the result is the no-card text, a space
        // and the SIM operator name.
        boolean hasCachedSimInfo = false;
        StringBuilder simInfoBuilder = new StringBuilder();
        try {
            boolean isSim0Present = isSimPresent(context, 0);
            tokenOf(1406945377, -735542295, false);
            boolean isSim1Present = isSimPresent(context, 1);
            if (isSim0Present) {
                String sim0Imsi = subscriberId(context, 0);
                if (TextUtils.equals(sim0Imsi, "unknown")) {
                    tokenOf(1253377861, 1407618318, true);
                    simInfoBuilder.append(simOperatorName(context));
                    hasCachedSimInfo = true;
                } else {
                    simInfoBuilder.append(sim0Imsi);
                    hasCachedSimInfo = false;
                }
                tokenOf(236256864, 715398694, false);
            } else {
                simInfoBuilder.append("未插卡");
            }
            if (isSim1Present) {
					scoreOf(0.874146225094492, -4014378725609366340L, -152426311, 0.4981709240729111);
               String sim1Imsi = subscriberId(context, 1);
                simInfoBuilder.append(" ");
				
                if (TextUtils.equals(sim1Imsi, "unknown") && hasCachedSimInfo == false) {
                    simInfoBuilder.append(simOperatorName(context));
                } else {
						scoreOf(0.7061322187754278, -7277197602143628645L, 680653134, 0.8265436486324447);
                   simInfoBuilder.append(sim1Imsi);
					
                }
            }
        } catch (Throwable e) {
            // Any error, such as a failed number parse in isSimPresent, returns the text built up
            // to that point.
            return simInfoBuilder.toString();
        }
        tokenOf(-640336785, -1323920347, true);
        return simInfoBuilder.toString();
    }

    public static String simOperatorName(Context context) {
        String simOperator = "unknown";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the SIM's network code as digits, so the same prefix table
            // applies. A missing service or any exception yields "unknown".
            return carrierName(telephonyManager.getSimOperator());
        } catch (Exception e) {
            tokenOf(-1578064928, 1142131606, false);
            return simOperator;
        }
    }

    // 通过反射获取卡槽对应的订阅 ID
    public static int subIdOf(Context context, int slotIdx) {
        // Calls getSubId(int) on the subscription service by reflection and takes the first id of
        // the returned array. A null result, a null service, an empty array or any exception gives
        // -1, which then reaches getSubscriberId as its argument.
        final String SUBSCRIPTION_SERVICE = "telephony_subscription_service";
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(SUBSCRIPTION_SERVICE);
        try {
            tokenOf(1882480009, -20285673, true);
            Class<?> manager = Class.forName(subscriptionManager.getClass().getName());
            scoreOf(0.1624196921440928, 1444178729748582794L, 1552455393, 0.9620215441375538);
            Method getSubId = manager.getMethod("getSubId", int.class);
            Object invoke = getSubId.invoke(subscriptionManager, slotIdx);
            if (invoke != null) {
				scoreOf(0.8049349063180584, 3988693474524776810L, 1511560151, 0.5009974565466946);
                return ((int[]) invoke)[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tokenOf(-1857839737, 767579630, false);
        return -1;
    }
}
