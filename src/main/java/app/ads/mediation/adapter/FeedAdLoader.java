/*
 * Loads one ad from the ByteDance open ad SDK into a caller-supplied container and reports its
 * lifecycle to an AdInteractionListener. requestFeed checks the SDK manager, lazily creates the
 * shared adNative client and creates the event reporter. It then picks a path by the ad info's
 * render type. loadFeedAd inflates a layout per image mode, sizes it with setAspectHeight and
 * binds clicks through bindFeedView; loadExpressAd lets the SDK render a view and swaps it into
 * the container. Both paths build the request through buildAdSlot and keep the first returned ad
 * in a field, and destroy releases only the express ad.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import host.app.sdk.R;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.pop.AppCompatPopSpeModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdLoader;
import app.ad.channel.MainHandler;
import app.ads.sdk.AdSdkManager;
import ad.select.DisplayUtils;
import ad.select.ImageLoader;

public class FeedAdLoader extends AdController implements AdLoader {
    /**
     * SDK client created on the first requestFeed and reused by every later request from this
     * loader.
     */
    public TTAdNative adNative;
    /**
     * Schedules the delayed insertion in loadExpressAd when the container carries a popup config.
     */
    public MainHandler helper = new MainHandler();

    /**
     * First ad from the most recent self-rendered load; each load overwrites it.
     */
    public TTFeedAd feedAd;
    /**
     * First ad from the most recent express load; destroy releases it.
     */
    public TTNativeExpressAd expressAd;


   public FeedAdLoader(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity,false);
    }

    @Override
    public void loadFeed(ViewGroup container, @NonNull AdInteractionListener listener,boolean useSkeleton) {
        // The useSkeleton flag is ignored; the call goes straight to requestFeed.
        requestFeed(container,listener);
    }

    @Override
    public void requestFeed(final ViewGroup container, @NonNull final AdInteractionListener listener) {
        // Without an SDK manager no client can be created, so the request fails at once through
        // the listener with code 2000.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }

        // A fresh reporter is built on every request, replacing the one from any earlier request.
        reporter = AppCompatEventReporter.create(adSlot,0, getAdInfo());

        // Render type 0 goes to the self-rendered path and 1 to the express path; any other value
        // loads nothing and leaves the listener uncalled.
        if (getAdInfo().getRenderType() == 0) { //自渲染类型
            loadFeedAd(container,listener);
        } else if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(container,listener);
        }
    }

    public final void loadFeedAd(final ViewGroup container, final AdInteractionListener listener) {
        adNative.loadFeedAd(buildAdSlot(adSlot, getAdInfo().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                //请求失败回调
                logEvent("QFQFeedAd", "onError",message);
                // The SDK's own code and message are forwarded unchanged, unlike the express path,
                // which always reports 2000.
                listener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                //请求广告素材加载成功后，展示广告
                if (ads != null && ads.size() > 0) {
                    // Only the first ad is used, matching the count of 1 requested in buildAdSlot.
                    feedAd = ads.get(0);

                    int mode = feedAd.getImageMode();

                    // Modes other than 2 to 5 add no view and call no listener method.
                    if (mode == 2 || mode == 3) {
                        //小图或大图模式
                        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        TextView tvTitle = contentView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = contentView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivImage = contentView.findViewById(R.id.iv_listitem_image);
                        ImageView ivLogo = contentView.findViewById(R.id.adDefaultIcon);


                        // Forces the picture to the slot width at a 1.78 ratio before the view is
                        // added to the container.
                        setAspectHeight(ivImage);

                        container.addView(contentView);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivLogo.setImageBitmap(feedAd.getAdLogo());

                        // Only the first image is shown; a null, empty or invalid list leaves the
                        // image view blank.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                ImageLoader.load(getActivity(),ivImage,image.getImageUrl());
                            }
                        }

                        // Registers the whole inflated view as clickable and hooks the SDK's show
                        // and click callbacks to the listener.
                        bindFeedView(contentView, feedAd, listener);
                    } else if (mode == 4) {
                        //组图模式
                        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);

                        container.addView(contentView);

                        TextView tvTitle = contentView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = contentView.findViewById(R.id.tv_listitem_ad_desc);

                        ImageView ivLeft = contentView.findViewById(R.id.iv_listitem_image1);
                        ImageView ivCenter = contentView.findViewById(R.id.iv_listitem_image2);
                        ImageView ivRight = contentView.findViewById(R.id.iv_listitem_image3);
                        ImageView ivLogo = contentView.findViewById(R.id.adDefaultIcon);
                        LinearLayout layout = contentView.findViewById(R.id.layout_image_group);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivLogo.setImageBitmap(feedAd.getAdLogo());

                        // With fewer than three images none are loaded; each of the three is
                        // loaded only if present and valid.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            TTImage image1 = feedAd.getImageList().get(0);
                            TTImage image2 = feedAd.getImageList().get(1);
                            TTImage image3 = feedAd.getImageList().get(2);

                            if (image1 != null && image1.isValid()) {
                                ImageLoader.load(getActivity(),ivLeft,image1.getImageUrl());
                            }

                            if (image2 != null && image2.isValid()) {
                                ImageLoader.load(getActivity(),ivCenter,image2.getImageUrl());
                            }

                            if (image3 != null && image3.isValid()) {
                                ImageLoader.load(getActivity(),ivRight,image3.getImageUrl());
                            }
                        }
                        // The three-image row is sized after it is added, giving it the same
                        // slot-width, 1.78-ratio box as the single picture.
                        setAspectHeight(layout);

                        bindFeedView(contentView, feedAd, listener);

                    } else if (mode == 5) {
                        //视频模式
                        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView tvTitle = contentView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = contentView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivLogo = contentView.findViewById(R.id.adDefaultIcon);
                        FrameLayout ivContainer = contentView.findViewById(R.id.iv_listitem_video);

                        setAspectHeight(ivContainer);

                        container.addView(contentView);
                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivLogo.setImageBitmap(feedAd.getAdLogo());

                        // Video events are only logged; a playback error does not reach the
                        // listener's onError.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ttFeedAd) {
                                logEvent("QFQFeedAd", "onVideoLoad","");
                            }

                            @Override
                            public void onVideoError(int i, int i1) {
                                logEvent("QFQFeedAd", "onError","填充成功，展示失败");
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                                logEvent("QFQFeedAd", "onVideoAdStartPlay","");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                                logEvent("QFQFeedAd", "onVideoAdPaused","");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                                logEvent("QFQFeedAd", "onVideoAdContinuePlay","");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {

                            }
                            @Override
                            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                                logEvent("QFQFeedAd", "onVideoAdComplete","");
                            }

                        });
                        if (contentView != null) {
                            View videoView = feedAd.getAdView();


                            // Android does not allow adding a view that already has a parent, so
                            // the SDK view is moved in only when it has none; otherwise the frame
                            // keeps what it holds.
                            if (videoView != null && videoView.getParent() == null) {
                            //当视频广告资源素材不为空时，添加视频广告的素材
                                ivContainer.removeAllViews();
                                ivContainer.addView(videoView);
                            }
                        }

                        bindFeedView(contentView, feedAd, listener);
                    }
                } else {
                    // A null or empty list is only logged; the listener is not told.
                    logEvent("QFQFeedAd", "onError","解析错误");
                }
            }
        });
    }

    /**
     * Sets the view's width to the slot's ad width and its height to width divided by 1.78,
     * truncated: a 1080 px slot gives 1080 / 1.78 = 606.7, stored as 606. The view must already
     * have layout params or this throws.
     */
    public final void setAspectHeight(View adView) {
        //使用feed流的布局宽高
        ViewGroup.LayoutParams lp = adView.getLayoutParams();
        lp.width = adSlot.getAdWidth();
        lp.height = (int) (lp.width / 1.78);
        adView.setLayoutParams(lp);
    }

    /**
     * Builds a request for a single ad with a preferred image size of 640 by 320 and deep links
     * allowed. For express rendering it also passes the slot width, converted from pixels to dp,
     * as the accepted width, with 0 for height. The adSlot parameter shadows the field of the same
     * name, and callers pass the field.
     */
    public final AdSlot buildAdSlot(AppCompatAdSlot adSlot, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        AdSlot.Builder slotBuilder = builder.setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(640,320)
                .setSupportDeepLink(true);
        if (getAdInfo().getRenderType() == 1) {
            slotBuilder.setExpressViewAcceptedSize(DisplayUtils.px2dp(getActivity(),adSlot.getAdWidth()),0);
        }

        return slotBuilder.build();
    }

    /**
     * Uses one list holding adView as both the click views and the creative views. Clicks are
     * forwarded only when the SDK supplies a non-null ad, and creative clicks are only logged. A
     * show logs, forwards and reports the channel through notifyAdShown. adView must be a
     * ViewGroup because of the cast.
     */
    public final void bindFeedView(final View adView, final TTNativeAd ttNativeAd, final AdInteractionListener listener) {
        final List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        ttNativeAd.registerViewForInteraction((ViewGroup) adView, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    logEvent("QFQFeedAd", "onAdClicked","");
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                logEvent("QFQFeedAd", "onAdCreativeClick","");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                logEvent("QFQFeedAd", "onAdShow","");
                listener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 0);
            }
        });
        // Only for interaction type 4 does the SDK receive the activity for download handling.
        if(ttNativeAd.getInteractionType() == 4){
            ttNativeAd.setActivityForDownloadApp(getActivity());
        }
    }

    @Override
    public void destroy() {
        // Only the express ad is destroyed; the ad held in feedAd is left as is.
        if(expressAd != null){
            expressAd.destroy();
        }
    }

    public final void loadExpressAd(final ViewGroup container, final AdInteractionListener listener){
        adNative.loadNativeExpressAd(buildAdSlot(adSlot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener(){
            @Override
            public void onError(int code, String message) {
                logEvent("QFQFeedAd", "onError",message);
                // The SDK's message is logged, but the listener always receives code 2000 whatever
                // code the SDK gave.
                listener.onError(2000, "信息流异常");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads == null || ads.size() <=0){
                    logEvent("QFQFeedAd", "onError","信息流异常");
                    listener.onError(2000, "信息流异常");
                    return;
                }
                expressAd = ads.get(0);
                // The container's context must be an Activity or this cast fails; choosing a
                // dislike reason empties the container.
                expressAd.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });

                // The express onAdShow is empty; the show is reported from onRenderSuccess
                // instead, once the view is placed.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        logEvent("QFQFeedAd", "onAdClicked","");
                        listener.onAdClicked();
                    }

                    @Override
                    public void onRenderSuccess(final View view, float width, float height) {
                        // 容器带有弹窗配置时，按其延迟秒数再展示
                        final AppCompatPopSpeModel data = (AppCompatPopSpeModel) container.getTag();
                        if(data != null){
                            // The configured seconds are multiplied by 1000 before posting, so a
                            // delay of 3 becomes 3000. The inner runOnUiThread puts the view
                            // changes on the UI thread whichever thread the helper runs the task
                            // on.
                            helper.postTask(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            container.removeAllViews();
                                            container.addView(view);
                                            logEvent("QFQFeedAd", "onAdShow","");
                                            listener.onAdShow();
                                            notifyAdShown(getAdInfo().getChannel(), 0);
                                        }
                                    });
                                }
                            },data.delay * 1000);
                        }else {
                            // Without a popup config the rendered view replaces the container's
                            // content at once, with the same show reporting as the delayed branch.
                            container.removeAllViews();
                            container.addView(view);
                            logEvent("QFQFeedAd", "onAdShow","");
                            listener.onAdShow();
                            notifyAdShown(getAdInfo().getChannel(), 0);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure is reported to the listener with the fixed code 2000
                        // even though the ad was filled.
                        logEvent("QFQFeedAd", "onRenderFail","填充成功，展示失败");
                        listener.onError(2000, "信息流异常");
                    }
                });
                // Download callbacks are attached only for interaction type 4, and only failure,
                // finish and install are logged, with file and app name.
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            logEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s",fileName,appName));
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            logEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s",fileName,appName));
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            logEvent("QFQFeedAd", "onInstalled", String.format("%s,%s",fileName,appName));
                        }
                    });
                }
                // Render is called last so every listener above is in place before the SDK reports
                // success or failure.
                expressAd.render();;
            }
        });
    }

}
