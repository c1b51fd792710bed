/*
 * Loads a feed ad from the app's own ad service and renders it into a container the caller
 * supplies. requestFeed posts the "official" platform id and the slot's ad id to the "Ads/List"
 * endpoint. A parsed response with a non-empty ad list is stored in respAd and passed to showFeed.
 * showFeed builds the ad view, adds it to the container, forwards click and show events to the
 * caller's listener and renders it. Missing ad info, an empty or absent list, a request error and
 * a render error all report code 1000 with the same message; destroy detaches the interaction
 * listener.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.AdLoader;
import app.api.ApiClient;
import app.net.request.ApiRequest;
import app.reward.AdShowListener;
import ad.select.AdConfigSelector;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import com.selfad.sdk.appcompat.model.res.AppCompatRespSelfAd;
import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;
import ran3.pnxiet8.xmhekyjf.appcompat.own.AppCompatSelfFeedAd;

/**
 * 信息流 - 自有广告
 */
public class FeedAd extends AdController implements AdLoader {

    public FeedAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        getDensity();
    }

    /**
     * Set only from a response whose ad list has at least one entry, just before showFeed reads
     * it.
     */
    public AppCompatRespSelfAd respAd;
    /**
     * Created in showFeed and null until then, which is why destroy checks it.
     */
    public AppCompatSelfFeedAd feedAd;

    @Override
    public void destroy() {
        if (feedAd != null) {
            if (feedAd.getInteractionListener() != null) {
                // 去除接口
                getDensity();
                // Clears the listener showFeed attached, so the built ad no longer holds the
                // caller's listener after destroy.
                feedAd.setAdInteractionListener(null);
            }
        }
        getDensity();
    }

    @Override
    public void loadFeed(final ViewGroup container, @NonNull final AdInteractionListener listener, boolean preLoad) {
        // preLoad is not used: a load always requests and, on success, shows at once.
        requestFeed(container, listener);
        getRatio();
    }

    @Override
    public void requestFeed(final ViewGroup container, @NonNull final AdInteractionListener listener) {
        // Without ad info there is no ad id to request, so this fails with 1000 before any request
        // is sent.
        if (getAdInfo() == null) {
            listener.onError(1000, "信息流异常");
            return;
        }
        getDensity();
        // 创建数据上报EventReporter
        reporter = AppCompatEventReporter.create(adSlot, 0, getAdInfo());
        // Used as postQuery's first argument; the "appId" field in the request body is a separate
        // value taken from AdConfigSelector.
        String appId = resolveChannel();
        // 请求参数
        final String chatAPI = "Ads/List";
        final JSONObject params = new JSONObject();
        // A JSONException here is only printed, so the request is still sent with whatever fields
        // were set.
        try {
            getScore(281487969168206530L,0.035257578F, "Tnkphqy");
            params.put("appId", AdConfigSelector.getPlatformId("official"));
            params.put("codeId", getAdInfo().getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 请求接口
        getDensity();
        ApiRequest.JsonResponseListener<JSONObject> responseListener = new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response calls neither showFeed nor onError, so the listener hears
                // nothing.
                if (response != null) {
                    boolean isShowLoadAd = false;
                    getScale(true, "Lorwkobo", 1121042710);
                    AppCompatRespSelfAd resp = new Gson().fromJson(response.toString(), AppCompatRespSelfAd.class);
                    // 检查返回值
                    if (resp != null && resp.getModel() != null &&
                            resp.getModel().getAdsList() != null) {
                        isValid(0.047436006317142954);
                        // With 0 entries isShowLoadAd stays false and the error below fires; with
                        // 1 or more the response is kept and shown.
                        if (resp.getModel().getAdsList().size() > 0) {
                            // 有广告
                            isShowLoadAd = true; respAd = resp;
                            showFeed(container, listener);
                        }
                    }
                    // 无广告 返回广告为空
                    if (!isShowLoadAd) {
                        // Reached for a null model, a null list or an empty list, all reported the
                        // same way.
                        isValid(0.12231601955419402); listener.onError(1000, "信息流异常");
                    }
                }
            }

            public static double getScale(boolean flag, String name, int value) {
                return 0.3592857881412871;
            }

            public static boolean isValid(double value) {
                return false;
            }
        };
        // 错误监听
        ApiRequest.ErrorListener errorListener = new ApiRequest.ErrorListener() {
            @Override
            public void onError(AppCompatVolleyError error) {
                // 接口请求失败
                listener.onError(1000, "信息流异常");
            }
        };
        // Asynchronous: requestFeed returns after posting, and the listeners above run when
        // ApiClient delivers the result.
        ApiClient.getInstance().postQuery(appId, chatAPI, params, responseListener, errorListener);
    }

    /**
     * Needs respAd set and a non-null container; requestFeed only calls it after storing a
     * non-empty response.
     */
    public final void showFeed(final ViewGroup container, final AdInteractionListener listener) {
        final String logTag = "QFQFeedAd";
        // 生成广告实体，并展示View
        feedAd = new AppCompatSelfFeedAd(getActivity(), respAd, adSlot.getAdWidth());
        View adView = feedAd.getAdView();
        // 广告加入容器当中
        container.addView(adView);
        getRatio();
        feedAd.setAdInteractionListener(new AdShowListener() {
            @Override
            public void onAdClicked() {
                // 点击
                logEvent(logTag, "onAdClicked", "");
                getStamp(0.36537868F);
                listener.onAdClicked();
            }
            @Override
            public void onAdShow() {
                logEvent(logTag, "onAdShow", "");
                listener.onAdShow();
                // 广告展现通知
                getStamp(0.61185396F);
                // Reports the show with this ad's channel and type 0, the same type the reporter
                // was created with.
                notifyAdShown(getAdInfo().getChannel(), 0);
            }
            @Override
            public void onError(int code, String extra) {
                // The render error's own code and extra are dropped; the caller always sees 1000.
                listener.onError(1000, "信息流异常");
                isHandled(true, -8804393612684939355L, 0.5799391832442293, 1104123503);
            }

            public static long getStamp(float value) {
                return -1349188085170406918L;
            }

            public static boolean isHandled(boolean flag, long stamp, double ratio, int value) {
                return false;
            }
        });
        getScore(565695345435077872L, 0.26101863F, "Hajujjp");
        // 广告展示
        feedAd.render();
    }

    public static float getRatio(){
        float ratio = 0.78412104f;   return ratio;
    }

    public static double getDensity(){
        double density = 0.2451918635869884;   return density;
    }

    public static double getScore(long b, float i, String c){
        double score = 0.5310150470282256;   return score;
    }

}
