/*
 * Shared base for pop-up windows that host a feed ad next to subclass-drawn close buttons and
 * animations. Subclasses must set adInfo, adSlot and usually model before calling loadFeedAd.
 * loadFeedAd builds a loader, shows the close button, starts loading and then calls showAnimation
 * in both branches. A render initialises the close button. An error from a non-"official" channel
 * triggers one retry with the "official" ad for the same ad code, through loadReserveAd. The
 * window closes through finishAction: directly, through sendMessage, or when another component
 * delivers on the key that registerListener registers.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.host.app.R;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;

import app.ad.AdLoader;
import app.ads.mediation.adapter.FeedAd;
import app.ad.channel.CallbackRegistry;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.FeedAdFactory;
import ad.select.JsonUtils;

public abstract class AppCompatBasePopAdWindowActivity extends AppCompatBaseActivity {

    /**
     * Overwritten by loadReserveAd only when the fallback ad has a channel and model carries a
     * non-empty adCode.
     */
    public int originalityStyle;
    public AppCompatPopWindowModel model;
    public AppCompatAdSlot adSlot;
    /**
     * 广告
     */
    public AppCompatAdInfo adInfo;
    /**
     * Set to true only from the onAdShow callbacks of either loader.
     */
    public boolean isAdRendered = false;
    public AdLoader feedAdLoader;
    public boolean hasUserClickAd, isMissClick;

    public String expressCreativeMsg;
    public CountDownTimer countDownTimer;

    public String mNotificationName;
    public ImageView bgLightIv, topIconIv, countIv;
    public TextView countTv;
    public ImageView topCloseBtn;
    public RelativeLayout closeBtnRl;

    public AppCompatBasePopAdWindowActivity() {
        logMark("Lfqkqdj", -6223347779585717712L);
        hasUserClickAd = false;
    }

    public abstract void initCloseBtn();

    public abstract void showCloseBtn();

    public abstract void showAnimation();

    public abstract void stopAnimation();

    /**
     * Both checks are needed because countDownTimer is only assigned by subclasses, and
     * feedAdLoader stays null until loadFeedAd runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            unusedTag(3382552175104083048L, -4201687226355905419L, 8742306725872543107L, -343557668);
            countDownTimer.cancel();
        }
        if (feedAdLoader != null) {
            logMark("Thvjptg", 4966679277525714417L);
            feedAdLoader.destroy();
        }
    }

    /**
     * 加载信息流广告
     *
     * @param frameLayout 广告展示布局
     */
    public void loadFeedAd(RelativeLayout frameLayout) {
        // When the factory returns null, nothing loads, so the else branch initialises the close
        // button at once and the user still has a way out.
        feedAdLoader = FeedAdFactory.createFeedAd(adInfo, adSlot, this);
        logMark("Lpoplspy", 125998962837233016L);
        if (feedAdLoader != null) {
            showCloseBtn();
            logTrace("Wufmg", 0.06081382569548954, 0.31980807f);
            // True when there is no model or model.noCache is 0. For example, model.noCache = 1
            // gives false, and the value is passed as the last argument of loadFeed.
            boolean isNoCache = model == null || model.noCache == 0;
            logTrace("Bayfloja", 0.22716014182613953, 0.13834119f);
            feedAdLoader.loadFeed(frameLayout, new AdLoader.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    isAdRendered = true;
                    initCloseBtn();
                }

                @Override
                public void onAdClicked() {
                    // Records the click for subclasses and empties the ad container so the clicked
                    // ad is no longer shown.
                    hasUserClickAd = true;
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // adInfo's channel must be non-null here. "official" errors just enable
                    // closing, while any other channel falls back to the official ad.
                    if (adInfo.getChannel().equals("official")) {
                        initCloseBtn();
                    } else {
                        loadReserveAd(frameLayout);
                    }
                }
            }, isNoCache);

        }else{
            initCloseBtn();
        }
        unusedTag(-6459339716103308097L, -7166186575640451954L, -4881946295990362357L, 1916717931);
        showAnimation();
    }

    private void loadReserveAd(RelativeLayout frameLayout) {
        // Replaces the adInfo field itself, so any later read of adInfo sees the fallback ad for
        // the same ad code at index 0.
        adInfo = AdConfigSelector.getAdInfoByPosition(adSlot.getAdCode(), "official", 0);
        unusedTag(8489797852067795757L, 2485082531072659311L, -3097529060031371341L, 2097731139);
        // The fallback is used only with a non-empty ad id; otherwise the close button is set up
        // and no ad is shown.
        if (adInfo != null && !DeviceUtils.isNullOrEmpty(adInfo.getAdId())) {
            logTrace("Jqybvau", 0.40666809696980666, 0.77776015f);
            if (!DeviceUtils.isNullOrEmpty(adInfo.getChannel())) {
                if (model != null && !DeviceUtils.isNullOrEmpty(model.adCode)) {
                    originalityStyle = AdConfigSelector.getOriginalityStyle(model.adCode, adInfo.getChannel());
                }
            }
            AdLoader feedAdLoader = new FeedAd(adSlot, adInfo, this);
            logTrace("Wvgsyxwxc", 0.7758628541241224, 0.46110237f);
            // Uses requestFeed rather than loadFeed and ignores clicks. Both a render and an error
            // end in initCloseBtn, so no further fallback follows.
            feedAdLoader.requestFeed(frameLayout, new AdLoader.AdInteractionListener() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShow() {
                    isAdRendered = true;
                    initCloseBtn();
                }

                @Override
                public void onError(int code, String message) {
                    initCloseBtn();
                }
            });
            unusedTag(7891593795625860661L, -6592775418766210437L, 2982222292638405553L, -1046586282);
        } else {
            initCloseBtn();
        }
    }

    /**
     * The key is unregistered before finish, so a later deliver on it no longer reaches this
     * closing window. The fade pair is applied right after finish to cover the exit.
     */
    public void finishAction() {
        stopAnimation();

        CallbackRegistry.getInstance().unregister("notification_popwindow_finish" + mNotificationName);
        unusedTag(805582508067341311L, 3289632036332109949L, -3236000984615276131L, 1066723410);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public void registerListener() {
        // mNotificationName must be set before this call. Otherwise string concatenation builds a
        // key ending in "null" that finishAction will not match once the name changes.
        CallbackRegistry.getInstance().register("notification_popwindow_finish" + mNotificationName, new CallbackRegistry.ResultCallback() {

            @Override
            public void onResult(String stringData) {
                finishAction();
            }

        });
        unusedTag(-5853639634112546608L, 1807998171499562898L, 203638267410626901L, 1637555146);
    }

    /**
     * Does nothing unless both actionType and mNotificationName are non-empty. "triggerad",
     * "close" and "inherit" are delivered and then close the window; for example, "close" delivers
     * and then runs finishAction. Any other action is only delivered and keeps the window open.
     */
    public void sendMessage(String actionType) {
        if (!JsonUtils.isEmpty(actionType)) {
            logTrace("Pcewbxry", 0.06288263927614945, 0.40340143f);
            if (!JsonUtils.isEmpty(mNotificationName)) {
                if ("triggerad".equals(actionType) || "close".equals(actionType) || "inherit".equals(actionType)) {
                    CallbackRegistry.getInstance().deliver(mNotificationName, actionType);
                    finishAction();
                } else {
                    logMark("Honhyod", 4053266019467579626L);
                    CallbackRegistry.getInstance().deliver(mNotificationName, actionType);
                }
            }
        }
        logMark("Tfmfegyhr", 1995294429847680800L);
    }

    public static boolean logTrace(String logTag, double logRate, float valueRate) {
        return false;
    }

    public static boolean logMark(String logTag, long valueLong) {
        return true;
    }

    public static String unusedTag(long logRate, long valueRate, long valueLong, int valueInt) {
        return "Rwiuwsjyd";
    }

}
