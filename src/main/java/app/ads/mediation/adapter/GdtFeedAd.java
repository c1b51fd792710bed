/*
 * Requests a single feed ad from the com.qq.e ad SDK, places it into a caller's ViewGroup and
 * passes show, click and error events to an AdInteractionListener. requestFeed first checks that a
 * platform id is configured, then picks a path by the ad info's render type. Type 0 inflates a
 * local layout, and the loaded NativeUnifiedADData flows through fillAdContent and then
 * bindAdViews, which choose views by the ad's pattern type. Type 1 lets the SDK build and render a
 * NativeExpressADView. Load, render and platform failures reach the listener with code 3000, while
 * video playback errors are only logged.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import com.sample.feed.R;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

import app.ad.AdLoader;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.ImageLoader;
import ui.binder.NativeViewBinder;

public class GdtFeedAd extends AdController implements AdLoader {
    /**
     * Kept in a field while the SDK delivers its asynchronous load callback.
     */
    public NativeUnifiedAD unifiedAd;
    /**
     * Wraps the inflated root so that fillAdContent can select child views by id and set their
     * text or images.
     */
    public NativeViewBinder viewHolder;
    /**
     * First entry of the loaded list; any further entries are ignored, and destroy releases only
     * this one.
     */
    public NativeUnifiedADData adData;
    public NativeExpressAD expressAd;
    /**
     * Always registered as a clickable view, whatever the pattern type.
     */
    public RelativeLayout adInfoContainer;

    public ImageView posterImage;
    public MediaView mediaView;
    public NativeAdContainer adContainer;
    /**
     * Result of the platform lookup in requestFeed; an empty value stops the request before
     * anything is loaded.
     */
    public String platformName;

    /**
     * Passes false to the superclass constructor; its meaning is defined there.
     */
    public GdtFeedAd(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);

    }

    @Override
    public void destroy() {
        if (adData != null) {
            adData.destroy();
        }
    }

    @Override
    public void loadFeed(ViewGroup container, @NonNull AdInteractionListener adInteractionListener, boolean reload) {
        requestFeed(container, adInteractionListener);
    }


    @Override
    public void requestFeed(ViewGroup container, @NonNull AdInteractionListener adInteractionListener) {
        // Looked up again on every request, so a configuration change takes effect on the next
        // load.
        platformName = AdConfigSelector.getPlatformId("gdt");
        if (DeviceUtils.isNullOrEmpty(platformName)) {
            adInteractionListener.onError(3000, "广告平台出错");
            return;
        }
        // A new reporter is created per request, so events from an earlier load are not mixed into
        // the new one.
        reporter = AppCompatEventReporter.create(adSlot, 0, getAdInfo());
        // Render types other than 0 and 1 fall through both branches: nothing is loaded and the
        // listener gets no callback.
        if (getAdInfo().getRenderType() == 0) {
            loadUnifiedAd(container, adInteractionListener);
        } else if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(container, adInteractionListener);
        }
    }

    /**
     * Inflates and adds the layout at once, before any ad data exists, then fills it when
     * onADLoaded delivers the data.
     */
    public final void loadUnifiedAd(ViewGroup container, AdInteractionListener adInteractionListener) {
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list ends the load silently, without calling onError.
                if (list != null && list.size() > 0) {
                    adData = list.get(0);
                    bindAdViews(adData, adInteractionListener);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                logEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                adInteractionListener.onError(3000, "信息流异常");
            }
        });
        // These bounds are set before loadData so that they apply to this request.
        unifiedAd.setMinVideoDuration(5);
        unifiedAd.setMaxVideoDuration(40);

        // The views are looked up and stored in fields before loadData so that bindAdViews,
        // reached from onADLoaded, finds them already set.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        // 视频组件
        mediaView = itemView.findViewById(R.id.gdt_media_view);
        // 图片
        posterImage = (ImageView) itemView.findViewById(R.id.img_poster);
        adContainer = (NativeAdContainer) itemView.findViewById(R.id.native_ad_container);
        adInfoContainer = (RelativeLayout) itemView.findViewById(R.id.ad_info_container);
        LinearLayout adImgLayout = (LinearLayout)itemView.findViewById(R.id.native_3img_ad_container);

        viewHolder = new NativeViewBinder(itemView.findViewById(R.id.qfq_gdt_root));

        unifiedAd.loadData(1);
        // The layout is attached right away, so the container holds the unfilled layout until the
        // data arrives or the load fails.
        container.addView(itemView);
    }


    /**
     * Builds the list of clickable views for each pattern type and attaches the SDK listeners.
     * Pattern 2 is handled as video: the poster is hidden again after fillAdContent made it
     * visible, and the MediaView is bound. Patterns 1 and 4 add the poster as clickable and resize
     * the container; any other pattern adds the three-image container.
     */
    public final void bindAdViews(NativeUnifiedADData nativeUnifiedADData, AdInteractionListener adInteractionListener) {

        // Content is filled first, which is why the video branch below can override the poster
        // visibility set there.
        fillAdContent(nativeUnifiedADData);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adInfoContainer);
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            posterImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            nativeUnifiedADData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            nativeUnifiedADData.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    logEvent("QFQFeedAd", "onVideoLoad", "");
                }

                @Override
                public void onVideoStart() {
                    logEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                    // For video ads, onAdShow can arrive from here as well as from onADExposed
                    // below.
                    adInteractionListener.onAdShow();
                }

                @Override
                public void onVideoPause() {
                    logEvent("QFQFeedAd", "onVideoAdPaused", "");
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoError(AdError error) {
                    // Playback errors are only logged; the listener is not told.
                    logEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                }

                @Override
                public void onVideoCompleted() {
                    logEvent("QFQFeedAd", "onVideoAdComplete", "");
                }

                @Override
                public void onVideoClicked() {
                    logEvent("QFQFeedAd", "onAdClicked", "");
                    adInteractionListener.onAdClicked();
                }
            });
        } else {
            if (nativeUnifiedADData.getAdPatternType() == 1
                    || nativeUnifiedADData.getAdPatternType() == 4) {
                clickableViews.add(posterImage);
                // Picture height is passed before width, matching adjustHeightByRatio's parameter
                // order.
                adjustHeightByRatio(adContainer, nativeUnifiedADData.getPictureHeight(), nativeUnifiedADData.getPictureWidth());
                nativeUnifiedADData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            }else{
                clickableViews.add(adContainer.findViewById(R.id.native_3img_ad_container));
                nativeUnifiedADData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            }
        }

        // Attached for every pattern type; only onADExposed also calls notifyAdShown.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                logEvent("QFQFeedAd", "onAdClicked", "");
                adInteractionListener.onAdClicked();
            }

            @Override
            public void onADError(AdError error) {
                logEvent("QFQFeedAd", "onError", error.getErrorMsg());
                adInteractionListener.onError(3000, "信息流异常");
            }

            @Override
            public void onADExposed() {
                logEvent("QFQFeedAd", "onAdShow", "");
                adInteractionListener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    /**
     * Patterns 1 and 2 load the poster image and description, pattern 3 fills three images plus
     * title and description, and pattern 4 shows the poster through the binder instead of
     * ImageLoader. Any other pattern leaves the layout as inflated.
     */
    public final void fillAdContent(NativeUnifiedADData nativeUnifiedADData) {
        int patternType = nativeUnifiedADData.getAdPatternType();
        if (patternType == 1
                || patternType == 2) {
            posterImage.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), posterImage, nativeUnifiedADData.getImgUrl());
            viewHolder.selectView(R.id.text_desc);
            viewHolder.setText(nativeUnifiedADData.getDesc());
        } else if (patternType == 3) {
            viewHolder.selectView(R.id.img_1);
            // Pattern 3 requires at least three image URLs; a shorter list throws at one of these
            // get calls.
            viewHolder.loadImage(nativeUnifiedADData.getImgList().get(0), false, true);
            viewHolder.selectView(R.id.img_2);
            viewHolder.loadImage(nativeUnifiedADData.getImgList().get(1), false, true);
            viewHolder.selectView(R.id.img_3);
            viewHolder.loadImage(nativeUnifiedADData.getImgList().get(2), false, true);

            viewHolder.selectView(R.id.native_3img_title);
            viewHolder.setText(nativeUnifiedADData.getTitle());
            viewHolder.selectView(R.id.native_3img_desc);
            viewHolder.setText(nativeUnifiedADData.getDesc());
        } else if (patternType == 4) {
            viewHolder.selectView(R.id.img_poster);
            viewHolder.showPoster();
            viewHolder.selectView(R.id.text_desc);
            viewHolder.setText(nativeUnifiedADData.getDesc());
        }

    }

    /**
     * Used only by the video branch of bindAdViews: autoplay is muted, the detail page plays with
     * sound, and the user cannot control playback.
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();

        //视频自动播放策略
        builder.setAutoPlayPolicy(1);

        //自动播放时是否静音
        builder.setAutoPlayMuted(true);

        //详情页是否静音播放
        builder.setDetailPageMuted(false);

        //视频结束页是否显示封面图
        builder.setNeedCoverImage(true);

        //视频播放时是否显示自带进度条
        builder.setNeedProgressBar(true);

        //是否启用详情页
        builder.setEnableDetailPage(true);
        //是否允许用户控制播放
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Unlike the unified path, nothing is added to the container until the SDK returns a view, and
     * the show event waits for a successful render.
     */
    public final void loadExpressAd(ViewGroup container, AdInteractionListener adInteractionListener) {
        expressAd = new NativeExpressAD(getActivity(), getAdSize(), getAdInfo().getAdId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        if (list != null && list.size() > 0) {
                            NativeExpressADView nativeExpressADView = list.get(0);
                            // The view is added before render() so that it is already in the
                            // hierarchy when rendering finishes.
                            container.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        logEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                        adInteractionListener.onError(3000, "信息流异常");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        logEvent("QFQFeedAd", "onAdShow", "");
                        adInteractionListener.onAdShow();
                        // Show is reported on render success; onADExposure below does nothing.
                        notifyAdShown(getAdInfo().getChannel(), 0);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        logEvent("QFQFeedAd", "onAdClicked", "");
                        adInteractionListener.onAdClicked();
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        logEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                        adInteractionListener.onError(3000, "信息流异常");
                    }
                });
        expressAd.loadAD(1);
    }

    /**
     * Returns the fixed values -1 and -2 to ADSize, whatever the slot's size.
     */
    public final ADSize getAdSize() {
        int adWidth = -1;
        int adHeight = -2;
        return new ADSize(adWidth, adHeight);
    }

    /**
     * Sets the width to the slot width and scales the height by the picture's aspect ratio. With a
     * slot width of 720 and a 1280 by 720 picture, the height becomes 720 × 720 / 1280 = 405. A
     * zero or negative dimension leaves the layout unchanged, which also avoids dividing by zero.
     */
    public final void adjustHeightByRatio(final View container, int imageHeight, int imageWidth) {
        if (imageHeight > 0 && imageWidth > 0) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = adSlot.getAdWidth();
            // The float division keeps the fraction; integer division would give 0 for any picture
            // wider than it is tall.
            layoutParams.height = (int) (layoutParams.width * ((float) imageHeight / (float) imageWidth));
            container.setLayoutParams(layoutParams);
        }
    }
}
