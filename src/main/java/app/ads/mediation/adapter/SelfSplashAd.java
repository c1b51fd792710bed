/*
 * Loads a self-served splash ad and shows it in a caller-supplied container. show creates an event
 * reporter for ad type 1, looks up the originality style, and posts the platform id and this
 * slot's ad id to "Ads/List" on the node from resolveChannel. A non-empty ads list parsed with
 * Gson gets the style and is rendered by renderSplash, which adds the splash view, forwards its
 * events to the listener and reporter, and loads its content. Failures reach the listener as code
 * 1100 for an empty result, 1000 for a request error, and 111 for errors from the splash view.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.SplashAdLoader;
import app.api.ApiClient;
import app.net.request.ApiRequest;
import app.reward.AdEventListener;
import ad.select.AdConfigSelector;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import com.selfad.sdk.appcompat.model.res.AppCompatRespSelfAd;
import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;
import ran3.pnxiet8.xmhekyjf.appcompat.own.AppCompatSelfSplashAd;

public class SelfSplashAd extends AdController implements SplashAdLoader {
    public SplashAdListener listener;

    public SelfSplashAd(AppCompatAdSlot slot, AppCompatAdInfo adInfo, String channel, Activity activity) {
        super(slot, adInfo, channel, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        show(container, listener, false);
    }

    /**
     * Adds the splash view to the container before its content loads, wires its events to the
     * listener and to clones of reporter, then calls loadAdContent; reporter must already be set,
     * as show does before the request that leads here.
     */
    public final void renderSplash(ViewGroup container, AppCompatRespSelfAd ad, final SplashAdListener listener) {
        AppCompatSelfSplashAd appCompatSelfSplashAd = new AppCompatSelfSplashAd(getActivity(), ad);
        container.addView(appCompatSelfSplashAd);
        appCompatSelfSplashAd.setAdInteractionListener(new AdEventListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
                reporter.clone().className("QFQSplashAd")
                        .methodName("onAdClicked")
                        .report();
            }

            @Override
            public void onAdShow() {
                reporter.clone().className("QFQSplashAd")
                        .methodName("onAdShow")
                        .report();
                listener.onAdShow(null);
                // 1 matches the ad type passed to the event reporter in show.
                notifyAdShown(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onAdSkip() {
                listener.onSkip();
            }

            @Override
            public void onAdTimeOver() {
                reporter.clone().className("QFQSplashAd")
                        .methodName("onAdTimeOver")
                        .report();
                listener.onTimeout();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                reporter.clone().className("QFQSplashAd")
                        .methodName("onError")
                        .paramValue("自主广告出错")
                        .report();
                // The view's errCode and errMsg are not passed on; the listener always receives
                // code 111 with a fixed message.
                listener.onError(111, "自主广告加载错误", getChannelName());
            }
        });
        appCompatSelfSplashAd.loadAdContent();
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener, boolean hasTimeout) {
        this.listener = listener;
        this.reporter = AppCompatEventReporter.create(adSlot, 1, getAdInfo());

        // Stays 0 when the style lookup throws, and the request still goes ahead.
        int originalityStyle = 0;
        try {
            originalityStyle = AdConfigSelector.getOriginalityStyle(adSlot.getAdCode(), "official");
        }
        catch (Exception e) {}

        String dnode = resolveChannel();

        // Request body: the platform id for "official" as appId and this slot's ad id as codeId.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("appId", AdConfigSelector.getPlatformId("official"));
            jobj.put("codeId", getAdInfo().getAdId());//自主广告开屏id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Final copy so the anonymous response listener can capture the style.
        final int style = originalityStyle;
        ApiClient.getInstance().postQuery(dnode, "Ads/List", jobj, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response ends here without any listener callback.
                if (response != null) {
                    String j = response.toString();
                    AppCompatRespSelfAd ad = new Gson().fromJson(j, AppCompatRespSelfAd.class);
                    // Only a parsed response with a non-empty ads list is rendered; anything else
                    // reports 1100.
                    if (ad != null && ad.getModel() != null && ad.getModel().getAdsList() != null && ad.getModel().getAdsList().size() > 0) {
                        ad.setOriginalityStyle(style);
                        showInGroup(SelfSplashAd.this, container, ad, listener);
                    } else {
                        listener.onError(1100, "启动图异常", getChannelName());
                    }
                }
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {
                // Any request error is reported as 1000, whatever the error holds.
                listener.onError(1000, "信息流异常", getChannelName());
            }
        });
    }

    /**
     * Static helper used from the response callback; it only forwards to renderSplash.
     */
    public static void showInGroup(SelfSplashAd self, ViewGroup container, AppCompatRespSelfAd ad, SplashAdListener listener) {
        self.renderSplash(container, ad, listener);
    }
}
