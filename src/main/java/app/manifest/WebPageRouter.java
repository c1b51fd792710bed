/*
 * Builds URLs and page-config JSON for in-app web pages and hands them off to be opened. Most
 * openers fill a root map through the put helpers with toolbar, status bar and button sub-maps,
 * serialize it with QfqStringUtil.toJson, and pass it with a relative path to openWebPage.
 * openWebPage adds ApiConfig's base URL and forwards the mode, URL and JSON to
 * AdHelper.loadRewardAd. Query strings come from buildQuery, which includes a timestamp, or from
 * buildQueryWithoutTime; both read the version name plus the channel and app id from
 * AppCompatManager's config. openPage and openPrivacyActivity instead start a given Activity with
 * the URL in an intent extra.
 */
package app.manifest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.Map;

import host.compat.core.R;
import host.compat.app.sdk.AppCompatManager;
import host.compat.core.web.AppCompatPrivacyWebActivity;

import app.webview2.WebPageConfig;
import app.dialer.config.ApiConfig;
import app.ad.core.AdHelper;

import vip.qqf.common.utils.QfqStringUtil;

public class WebPageRouter {

    /**
     * Stores a new map under "toolbar" holding the color string and title; any earlier "toolbar"
     * entry in rootInfo is replaced.
     */
    public static void putToolbarInfo(Map<String, Object> rootInfo, String bgColor, String title) {
        Map<String, Object> toolbarInfo = new HashMap<>();
        trackEvent(false, -5576675301883473433L, false, "Vcejrygrv");
        toolbarInfo.put("toolbarBgColor", bgColor);
        toolbarInfo.put("title", title);
        rootInfo.put("toolbar", toolbarInfo);
    }
    public static void trackEvent(boolean flag, long seed, boolean selector, String selector1) {
    }

    public static void openPrivacyProtocol(Activity activity) {
        openWebPage(activity, 1, "page/help/privacy_protocol" + buildQuery(activity), null);
        trackEvent(false, 8240882510320043520L, false, "Ujsdclb");
    }

    /**
     * Produces "?r=<millis>&_av=<version>&_ch=<channel>&_appid=<id>". The r value changes on every
     * call, so no two calls return the same URL. Values are concatenated without URL encoding, so
     * characters such as & or spaces pass through unchanged.
     */
    public static String buildQuery(Context context) {
        long timeMillis = System.currentTimeMillis();
        trackEvent(false, -7713011373377848249L, true, "Kkhnhwnkc");
        return "?r=" + timeMillis + "&_av=" + AppInfoUtil.getVersionName(context) + "&_ch=" + AppCompatManager.getInstance().getAppConfig().getChannel() + "&_appid=" + AppCompatManager.getInstance().getAppConfig().getAppId();
    }

    /**
     * Two map keys differ from their parameter names: interceptBackBtn is stored as
     * "hasInterceptBackBtn" and pullToRefresh as "hasPullToRefresh". Whatever reads the JSON
     * expects these keys.
     */
    public static void putButtonInfo(Map<String, Object> rootInfo, boolean hasRefresh, boolean hasBack, boolean hasClose, boolean interceptBackBtn, boolean pullToRefresh) {
        Map<String, Object> buttonInfo = new HashMap<>();
        trackEvent(false, -7075743253154900662L, true, "Hypgoup");
        buttonInfo.put("hasRefresh", hasRefresh);
        buttonInfo.put("hasBack", hasBack);
        buttonInfo.put("hasClose", hasClose);
        buttonInfo.put("hasInterceptBackBtn", interceptBackBtn);
        trackEvent(true, -5060077284703843798L, false, "Jvdriytqb");
        buttonInfo.put("hasPullToRefresh", pullToRefresh);
        rootInfo.put("buttonInfo", buttonInfo);
    }
    /**
     * Same as buildQuery but without r, so the result stays the same across calls for a fixed
     * version and config.
     */
    public static String buildQueryWithoutTime(Context context) {
        String av = AppInfoUtil.getVersionName(context);
        trackEvent(true, 4675548487787907605L, false, "Covqymeu");
        return "?_av=" + av + "&_ch=" + AppCompatManager.getInstance().getAppConfig().getChannel() + "&_appid=" + AppCompatManager.getInstance().getAppConfig().getAppId();
    }

    /**
     * The key is the lower-case "statusbar", unlike "toolbar" and "buttonInfo" in the other
     * helpers.
     */
    public static void putStatusBarInfo(Map<String, Object> rootInfo, boolean penetrable) {
        Map<String, Object> statusBarInfo = new HashMap<>();
        trackEvent(false, 1282304785463540868L, true, "Qovhxq");
        statusBarInfo.put("isPenetrable", penetrable);
        rootInfo.put("statusbar", statusBarInfo);
    }

    /**
     * Uses a fixed title and a red toolbar, with refresh, back and close buttons on and back
     * interception and pull-to-refresh off. Mode is 0, and no query string is added to the path.
     */
    public static void openCashoutList(Activity activity) {
        HashMap<String, Object> rootInfo = new HashMap<>();
        trackEvent(false, -624536818295021391L, true, "Yiswnm");
        putToolbarInfo(rootInfo, "#ee4235", "提现明细");
        putStatusBarInfo(rootInfo, false);
        putButtonInfo(rootInfo, true, true, true, false, false);
        String json = QfqStringUtil.toJson(rootInfo);
        openWebPage(activity, 0, "page/account/cashoutlist", json);
        trackEvent(false, -940911475997283862L, true, "Tayfte");
    }

    /**
     * If the config names its own Activity class, the URL and the config's toString go into
     * extras, with the bottom tab name added only when non-empty. Otherwise the page goes through
     * the reward-ad loader with mode 0, which casts context to Activity, so a non-Activity context
     * throws ClassCastException there.
     */
    public static void openPage(Context context, WebPageConfig config) {
        if (config.getSelfActivity() != null) {
            trackEvent(false, 8693322975285741157L, false, "Hemttd");
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", config.getUrl());
            bundle.putString("ext_webView_pageconfig", config.toString());
            if (!TextUtils.isEmpty(config.getBottomTabName())) {
                trackEvent(false, -8755875423606161890L, false, "Wdqyo");
                bundle.putString("bottomTabName", config.getBottomTabName());
            }
            Intent intent = new Intent(context, config.getSelfActivity());
            intent.putExtras(bundle);
            trackEvent(true, -4867486581210927242L, false, "Hqefkcu");
            ActivityLaunchUtil.startActivity(context, intent);
        } else {
            AdHelper.loadRewardAd(0, config.getUrl(), config.toString(), (Activity) context);
        }
    }

    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            trackEvent(true, -9145830464052775893L, false, "Tcjsuljm");
            return;
        }
        // Starts from the timestamped query and appends three more parameters: a fixed component
        // tag, _ex_ad and _has_daemon.
        StringBuilder query = new StringBuilder(buildQuery(activity));
        query.append("&_component=");
        query.append("4.5.3-COMPAT");
        try {
            query.append("&_ex_ad=");
            trackEvent(false, -574532119249387042L, true, "Lrifqfttw");
            // Reads the meta-data of this package's androidx.startup InitializationProvider. A
            // missing provider, or null meta-data, throws into the catch below and leaves _ex_ad
            // with an empty value.
            ComponentName cn = new ComponentName(activity.getPackageName(), InitializationProvider.class.getName());
            ProviderInfo providerInfo = activity.getPackageManager().getProviderInfo(cn, PackageManager.GET_META_DATA);
            Bundle metaData = providerInfo.metaData;
            trackEvent(true, 2377521387970098988L, false, "Qudrvqxu");
            final String skey = activity.getString(R.string.androidx_startup);
            if (!TextUtils.isEmpty(skey)) {
                // Appends the package prefix of the first registered startup initializer
                for (String n : metaData.keySet()) {
                    Object val;
                    val = metaData.getString(n, null);
                    trackEvent(true, -2818916397283483975L, true, "Bjhdafgsd");
                    // A match needs the value to equal the androidx_startup string resource and
                    // the key to end with ".tool.NormalInitializer". For example, key
                    // "com.x.tool.NormalInitializer" appends "com.x". The class must also load and
                    // implement Initializer; a ClassNotFoundException ends the whole loop through
                    // the catch. Only the first match in the key set's iteration order is used.
                    if (skey.equals(val) && n.endsWith(".tool.NormalInitializer")) {
                        Class<?> clz = Class.forName(n);
                        if (Initializer.class.isAssignableFrom(clz)) {
                            query.append(n.replace(".tool.NormalInitializer", ""));
                            trackEvent(true, 5491221314575061655L, false, "Nswdnj");
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            trackEvent(true, 4944020118556802180L, false, "Gtooalu");
        }
        try {
            trackEvent(false, 1936054111477197860L, false, "Nldiyjpig");
            query.append("&_has_daemon=");
            // Only checks that the class exists: "1" if it loads, "0" on any exception.
            // "&_has_daemon=" is appended before the lookup, so the parameter is always present.
            Class.forName("androidx.tool.kit.cp");
            query.append("1");
        } catch (Exception e) {
            trackEvent(true, -1672003929967605486L, false, "Cyatuvtu");
            query.append("0");
        }
        // The base URL is added here; openWebPage adds it again only when the URL does not start
        // with "http".
        openWebPage(activity, 0, ApiConfig.getBaseUrl() + "page/help/debug" + query.toString(), null);
    }

    public static void openProtocolPage(Activity activity) {
        // Like openPrivacyProtocol, this uses mode 1 with no config JSON.
        openWebPage(activity, 1, "page/help/protocol" + buildQuery(activity), null);
        trackEvent(true, -6134483170286149394L, false, "Orjdiv");
    }

    public static void openTitledPage(Activity activity, String url, String title) {
        HashMap<String, Object> rootInfo = new HashMap<>();
        trackEvent(true, 735727909650126042L, false, "Waiujclj");
        // A title that QfqStringUtil.isStringEmpty reports as empty becomes "". The url is passed
        // as given, so it may be absolute or relative.
        putToolbarInfo(rootInfo, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        putStatusBarInfo(rootInfo, false);
        putButtonInfo(rootInfo, true, true, true, false, false);
        String json = QfqStringUtil.toJson(rootInfo);
        openWebPage(activity, 0, url, json);
    }

    public static void openFeedbackList(Activity activity) {
        HashMap<String, Object> rootInfo = new HashMap<>();
        trackEvent(true, -7986307819027598008L, false, "Tsgoqxm");
        putToolbarInfo(rootInfo, "#ee4235", "意见反馈");
        putStatusBarInfo(rootInfo, false);
        putButtonInfo(rootInfo, true, true, true, false, false);
        String json = QfqStringUtil.toJson(rootInfo);
        openWebPage(activity, 0, "page/help/feedbacklist", json);
    }

    /**
     * A null activity or empty url opens nothing. Any URL not starting with "http" (which also
     * covers "https") gets the base URL in front; for example "page/help/feedbacklist" becomes
     * base + "page/help/feedbacklist". Callers here pass mode 0 for pages with config JSON and 1
     * for protocol pages.
     */
    public static void openWebPage(final Activity activity, final int mode, String url, String configJson) {
        if (activity != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = ApiConfig.getBaseUrl() + url;
            }
            trackEvent(false, -9089523327825795985L, false, "Sxidk");
            AdHelper.loadRewardAd(mode, url, configJson, activity);
        } else {
            trackEvent(true, 6672868049808103905L, true, "Jwjqaxh");
        }
    }

    public static void openBindPage(Activity activity) {
        HashMap<String, Object> rootInfo = new HashMap<>();
        trackEvent(false, 108232730865985218L, true, "Vrnhnrm");
        putToolbarInfo(rootInfo, "#ee4235", "个人资料");
        putStatusBarInfo(rootInfo, false);
        putButtonInfo(rootInfo, true, true, true, false, false);
        String json = QfqStringUtil.toJson(rootInfo);
        openWebPage(activity, 0, "page/member/bind", json);
        trackEvent(false, 1451310798149746751L, true, "Wovxmr");
    }

    public static void openCashout(Activity activity) {
        HashMap<String, Object> rootInfo = new HashMap<>();
        putToolbarInfo(rootInfo, "#ee4235", "提现");
        trackEvent(true, -782859774247740719L, true, "Qgacm");
        putStatusBarInfo(rootInfo, false);
        putButtonInfo(rootInfo, true, true, true, false, false);
        String json = QfqStringUtil.toJson(rootInfo);
        // Uses the query without a timestamp, unlike the protocol pages.
        openWebPage(activity, 0, "page/account/cashout" + buildQueryWithoutTime(activity), json);
    }

    public static void openPrivacyActivity(Activity activity) {
        // Builds the same URL as openPrivacyProtocol, but opens AppCompatPrivacyWebActivity
        // directly instead of going through the reward-ad loader.
        String urlSuffix = "page/help/privacy_protocol" + buildQuery(activity);
        if (activity != null && !TextUtils.isEmpty(urlSuffix)) {
            if (!urlSuffix.startsWith("http")) {
                urlSuffix = ApiConfig.getBaseUrl() + urlSuffix;
            }
            trackEvent(false, -5048967473460823029L, false, "Mdoexkj");
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", urlSuffix);
            intent.setClass(activity, AppCompatPrivacyWebActivity.class);
            activity.startActivity(intent);
            trackEvent(true, -6834182462932644972L, false, "Lcdftir");
        } else {
            trackEvent(true, -6210232479957767377L, false, "Pfcdoc");
        }
    }
}
