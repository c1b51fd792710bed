/*
 * Binds a non-express GMNativeAd to views that are found by string tags inside a container the
 * caller supplies. bindNativeAd picks a layout from the ad's image mode. ensureAdView then makes
 * sure the container holds a TTNativeAdView with the matching tag. After that, a per-mode binder
 * gathers the tagged children into a holder and a GMViewBinder and calls bindData, which wires
 * dislike, registration, texts, icon and call-to-action. A view carrying the shared all-type tag
 * is reused for every mode; its group and video parts are shown or hidden to suit each ad.
 */
package ad.nativebinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;
import java.util.List;

import app.env.ImageLoader;
import ad.select.DisplayUtils;
import ran9.afwe7.knaarwnb.AppCompatBaseApplication;
import host.shell.main.R;

public class NativeAdBinder {
    /**
     * Views common to every mode, each filled by a tag lookup on the ad view. A field stays null
     * when its tag is absent from the layout, and the builders skip null fields.
     */
    public static class BaseHolder {
        public TextView title;
        public TextView source;
        public TextView descriptionText;
        public ImageView iconImage;// icon
        public View callToAction; // cta button
        public View dislike;
        public ViewGroup logoLayout; //logo layout
    }

    /**
     * Adds the media container. bindData registers it as a creative view for video ads.
     */
    public static class VideoHolder extends BaseHolder {
        public FrameLayout mediaView;// video
    }

    /**
     * Adds the single main image. It is used for the small, large and vertical picture modes.
     */
    public static class LargePicHolder extends BaseHolder {
        public ImageView mainImage;//large pic
    }

    /**
     * Adds three image slots. bindGroupAd fills them from the first three entries of the ad's
     * image list.
     */
    public static class GroupHolder extends BaseHolder {
        public ImageView groupImage1;
        public ImageView groupImage2;
        public ImageView groupImage3;
    }

    /**
     * Does nothing for a null ad, an express ad or a null container, and also for any image mode
     * not listed below. In each case, ensureAdView runs first so that the chosen binder can find
     * the ad view by the returned type tag. The layoutId passed in goes to GMViewBinder, not to
     * the inflation.
     */
    public static void bindNativeAd(Activity activity, int layoutId, ViewGroup adContainer, GMNativeAd gmNativeAd) {
        if (gmNativeAd == null || gmNativeAd.isExpressAd() || adContainer == null) return;

        int type;
        switch (gmNativeAd.getAdImageMode()) {
            case 2://Small Picture
                type = ensureAdView(activity, adContainer, R.string.qfq_tag_gm_native_type_small, R.layout.qfq_ad_small_pic);
                bindLargePicAd(activity, layoutId, adContainer, type, gmNativeAd);
                break;
            case 3://Large Picture
                type = ensureAdView(activity, adContainer, R.string.qfq_tag_gm_native_type_large, R.layout.qfq_ad_large_pic);
                bindLargePicAd(activity, layoutId, adContainer, type, gmNativeAd);
                break;
            case 5://Video
            // Mode 15 takes the same video path as mode 5.
            case 15:
                type = ensureAdView(activity, adContainer, R.string.qfq_tag_gm_native_type_video, R.layout.qfq_ad_large_video);
                bindVideoAd(activity, layoutId, adContainer, type, gmNativeAd);
                break;
            case 4://Group Picture
                type = ensureAdView(activity, adContainer, R.string.qfq_tag_gm_native_type_group, R.layout.qfq_ad_group_pic);
                bindGroupAd(activity, layoutId, adContainer, type, gmNativeAd);
                break;
            case 16://vertical Picture
                type = ensureAdView(activity, adContainer, R.string.qfq_tag_gm_native_type_vertical, R.layout.qfq_ad_vertical_pic);
                bindLargePicAd(activity, layoutId, adContainer, type, gmNativeAd);
                break;
        }
    }

    /**
     * Resolves the ad view from the type tag that ensureAdView returned. It then gathers the
     * tagged children and passes them to bindData with a binder built from their ids.
     */
    public static void bindVideoAd(Activity activity, int layoutId, @NonNull View adContainer, int type, @NonNull GMNativeAd gmNativeAd) {
        VideoHolder holder = new VideoHolder();
        View adView = adContainer.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(type));

        // 查找并插入视频
        if (R.string.qfq_tag_gm_native_type_all == type
                && adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video)) == null) {

            // With the shared all-type layout, the video slot is created on demand inside the
            // main-content view. The lookup above makes this happen only once, because a later
            // call finds the added view by its video tag.
            ViewGroup mainContent = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
            TTMediaView mediaView = (TTMediaView) LayoutInflater.from(AppCompatBaseApplication.instance).inflate(R.layout.qfq_ad_tt_video, mainContent, false);

            // Height is half of the screen width minus 76 dp. For example, if the screen is 1080
            // px wide and dp2px returns 228, the height is (1080 - 228) / 2 = 426 px.
            int adHeight = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 76.0F)) / 2;
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();

            // The width is forced to MATCH_PARENT, overriding whatever the inflated layout
            // declared. Only the height comes from the computation above.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = adHeight;
            mediaView.setLayoutParams(layoutParams);

            mainContent.addView(mediaView);
        }

        holder.title = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.source = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionText = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.iconImage = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToAction = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        // On the all-type path this finds the TTMediaView just added, so it can be given to the
        // binder as the media view.
        holder.mediaView = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        holder.dislike = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        // Only views that were actually found contribute an id. Any slot whose tag is missing is
        // left unset in the binder.
        GMViewBinder.Builder builder = new GMViewBinder.Builder(layoutId);

        if (holder.title != null) {
            builder.titleId(holder.title.getId());
        }
        if (holder.source != null) {
            builder.sourceId(holder.source.getId());
        }
        if (holder.descriptionText != null) {
            builder.descriptionTextId(holder.descriptionText.getId());
        }
        if (holder.mediaView != null) {
            builder.mediaViewIdId(holder.mediaView.getId());
        }

        if (holder.callToAction != null) {
            builder.callToActionId(holder.callToAction.getId());
        }
        if (holder.iconImage != null) {
            builder.iconImageId(holder.iconImage.getId());
        }
        // bringToFront moves the logo to the top of its parent's drawing order so it is not
        // covered by sibling views. This happens before the ad is registered.
        if(holder.logoLayout != null){
            holder.logoLayout.bringToFront();
            builder.logoLayoutId(holder.logoLayout.getId());
        }

        bindData(activity, adContainer, type, holder, gmNativeAd, builder.build());
    }

    /**
     * Shared final step for all three binders. The type must be the tag id that ensureAdView
     * returned, because the view found by that tag is cast to ViewGroup and passed to
     * registerView.
     */
    public static void bindData(Activity activity, final View adContainer, int type, BaseHolder baseHolder, GMNativeAd ad, GMViewBinder viewBinder) {
        //dislike
        if (ad.hasDislike()) {
            // The dialog is created once per bind and captured by the listener. Each click shows
            // it and then installs the callback.
            if (baseHolder.dislike != null) {
                GMAdDislike dislike = ad.getDislikeDialog(activity);
                baseHolder.dislike.setVisibility(View.VISIBLE);
                baseHolder.dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dislike.showDislikeDialog();
                        dislike.setDislikeCallback(new GMDislikeCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int position, String value) {
                                // Choosing any dislike option hides the whole container. Cancel,
                                // refuse and show leave it as it is.
                                if (adContainer != null) {
                                    adContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                });
            }
        } else {
            // When the ad offers no dislike, the button is hidden so that an earlier bind cannot
            // leave it visible.
            if (baseHolder.dislike != null) {
                baseHolder.dislike.setVisibility(View.GONE);
            }
        }

        //展示广告
        List<View> converViewList = new ArrayList<>();
        // The creative list holds the root plus the common text and icon views. The entries are
        // added as they are in the holder, so a slot that was not found is added as null.
        converViewList.add(adContainer);//root view
        converViewList.add(baseHolder.source);
        converViewList.add(baseHolder.title);
        converViewList.add(baseHolder.descriptionText);
        converViewList.add(baseHolder.iconImage);

        // Only the mode-specific views of the holder's runtime subclass are appended. A plain
        // BaseHolder adds nothing extra.
        if (baseHolder instanceof NativeAdBinder.LargePicHolder) {
            converViewList.add(((LargePicHolder) baseHolder).mainImage);
        } else if (baseHolder instanceof NativeAdBinder.VideoHolder) {
            converViewList.add(((VideoHolder) baseHolder).mediaView);
        } else if (baseHolder instanceof NativeAdBinder.GroupHolder) {
            GroupHolder holder = (GroupHolder) baseHolder;
            converViewList.add(holder.groupImage1);
            converViewList.add(holder.groupImage2);
            converViewList.add(holder.groupImage3);
        }

        // Only the call-to-action is passed as a click view. The other views go in the creative
        // list.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(baseHolder.callToAction);

        View view = adContainer.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(type));
        // Made visible before registration, since ensureAdView or an earlier dislike may have left
        // parts hidden.
        view.setVisibility(View.VISIBLE);
        // The shared all-type layout may still show group content from an earlier group ad. It is
        // hidden here for other modes, and bindGroupAd shows it again for group ads.
        if (R.string.qfq_tag_gm_native_type_all == type && !(baseHolder instanceof NativeAdBinder.GroupHolder)) {
            View groupContent = view.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            if (groupContent != null) {
                groupContent.setVisibility(View.GONE);
            }
        }
        ad.registerView((ViewGroup) view, converViewList, clickViews, viewBinder);

        // Texts are filled after registerView. Null views are skipped.
        if (baseHolder.title != null) {
            baseHolder.title.setText(ad.getTitle());
        }
        if (baseHolder.descriptionText != null) {
            baseHolder.descriptionText.setText(ad.getDescription());
        }
        if (baseHolder.source != null) {
            // An empty or null source falls back to a fixed Chinese label.
            baseHolder.source.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        }

        String iconUrl = ad.getIconUrl();
        // The icon is loaded only when the ad supplies a URL. The holder's iconImage is passed to
        // the loader directly.
        if (iconUrl != null) {
            baseHolder.iconImage.setTag(null);
            ImageLoader.load(activity, iconUrl, baseHolder.iconImage);
        }

        // Set the interactive ad type to display or hide View
        View actionButton = baseHolder.callToAction;
        // The interaction type decides whether the button is shown and what its label says. Any
        // other value hides it. Because Button extends TextView, the first branch catches buttons
        // and the second catches other text views. Any other view type keeps its existing text.
        switch (ad.getInteractionType()) {
            // For example, type 4 with an empty action text shows the fixed download label
            // instead; with a non-empty text, that text is shown.
            case 4://Download
                actionButton.setVisibility(View.VISIBLE);
                if (actionButton instanceof Button) {
                    ((Button) actionButton).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                } else if (actionButton instanceof TextView) {
                    ((TextView) actionButton).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                }
                break;
            // A phone-call ad always shows its fixed label and ignores the ad's action text.
            case 5://Phone call
                actionButton.setVisibility(View.VISIBLE);
                if (actionButton instanceof Button) {
                    ((Button) actionButton).setText("立即拨打");
                } else if (actionButton instanceof TextView) {
                    ((TextView) actionButton).setText("立即拨打");
                }
                break;
            // Type 2 is handled like type 3: the ad's action text is used, with a fixed fallback
            // label.
            case 2:
            case 3://Open page
                actionButton.setVisibility(View.VISIBLE);
                if (actionButton instanceof Button) {
                    ((Button) actionButton).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                } else if (actionButton instanceof TextView) {
                    ((TextView) actionButton).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                }
                break;
            default:
                actionButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Works like bindLargePicAd, but with three image slots. The images are loaded only after
     * bindData has registered the views.
     */
    public static void bindGroupAd(Activity activity, int layoutId, @NonNull View adContainer, int type, @NonNull GMNativeAd gmNativeAd) {
        GroupHolder holder = new GroupHolder();
        View adView = adContainer.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(type));

        // The counterpart of the hiding in bindData: on the shared all-type layout, group content
        // is made visible for group ads.
        if (R.string.qfq_tag_gm_native_type_all == type) {
            View groupContent = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            groupContent.setVisibility(View.VISIBLE);
        }

        holder.title = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.source = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionText = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.iconImage = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToAction = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.groupImage1 = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        holder.groupImage2 = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        holder.groupImage3 = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
        holder.dislike = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        GMViewBinder.Builder builder = new GMViewBinder.Builder(layoutId);

        if (holder.title != null) {
            builder.titleId(holder.title.getId());
        }
        if (holder.source != null) {
            builder.sourceId(holder.source.getId());
        }
        if (holder.descriptionText != null) {
            builder.descriptionTextId(holder.descriptionText.getId());
        }
        // The first group image also serves as the binder's main image, so a layout without a
        // separate main image still has one set.
        if (holder.groupImage1 != null) {
            builder.mainImageId(holder.groupImage1.getId());
        }

        if (holder.callToAction != null) {
            builder.callToActionId(holder.callToAction.getId());
        }
        if (holder.iconImage != null) {
            builder.iconImageId(holder.iconImage.getId());
        }
        if(holder.logoLayout != null){
            holder.logoLayout.bringToFront();
            builder.logoLayoutId(holder.logoLayout.getId());
        }

        if (holder.groupImage1 != null) {
            builder.groupImage1Id(holder.groupImage1.getId());
        }
        if (holder.groupImage2 != null) {
            builder.groupImage2Id(holder.groupImage2.getId());
        }
        if (holder.groupImage3 != null) {
            builder.groupImage3Id(holder.groupImage3.getId());
        }

        bindData(activity, adContainer, type, holder, gmNativeAd, builder.build());

        // group images
        if (gmNativeAd.getImageList() != null && gmNativeAd.getImageList().size() >= 3) {
            String url1 = gmNativeAd.getImageList().get(0);
            String url2 = gmNativeAd.getImageList().get(1);
            String url3 = gmNativeAd.getImageList().get(2);

            if (url1 != null) {
                holder.groupImage1.setTag(null);
                ImageLoader.load(activity, url1, holder.groupImage1);
            }
            if (url2 != null) {
                holder.groupImage2.setTag(null);
                ImageLoader.load(activity, url2, holder.groupImage2);
            }
            if (url3 != null) {
                holder.groupImage3.setTag(null);
                ImageLoader.load(activity, url3, holder.groupImage3);
            }
        }
    }

    /**
     * Handles the small, large and vertical picture modes. They differ only in the layout and tag
     * that ensureAdView selected.
     */
    public static void bindLargePicAd(Activity activity, int layoutId, @NonNull View adContainer, int type, @NonNull GMNativeAd gmNativeAd) {
        LargePicHolder largePicHolder = new LargePicHolder();
        View adView = adContainer.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(type));

        largePicHolder.title = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        largePicHolder.source = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        largePicHolder.descriptionText = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        largePicHolder.mainImage = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        largePicHolder.iconImage = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        largePicHolder.callToAction = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        largePicHolder.logoLayout = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        largePicHolder.dislike = adView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        GMViewBinder.Builder builder = new GMViewBinder.Builder(layoutId);

        if (largePicHolder.title != null) {
            builder.titleId(largePicHolder.title.getId());
        }
        if (largePicHolder.source != null) {
            builder.sourceId(largePicHolder.source.getId());
        }
        if (largePicHolder.descriptionText != null) {
            builder.descriptionTextId(largePicHolder.descriptionText.getId());
        }
        // The main image is made visible before registration, so a slot hidden earlier shows
        // again.
        if (largePicHolder.mainImage != null) {
            largePicHolder.mainImage.setVisibility(View.VISIBLE);
            builder.mainImageId(largePicHolder.mainImage.getId());
        }
        if (largePicHolder.callToAction != null) {
            builder.callToActionId(largePicHolder.callToAction.getId());
        }
        if (largePicHolder.iconImage != null) {
            builder.iconImageId(largePicHolder.iconImage.getId());
        }
        if((largePicHolder.logoLayout != null)){
            largePicHolder.logoLayout.bringToFront();
            builder.logoLayoutId(largePicHolder.logoLayout.getId());
        }
        bindData(activity, adContainer, type, largePicHolder, gmNativeAd, builder.build());

        // main image
        if (gmNativeAd.getImageUrl() != null) {
            largePicHolder.mainImage.setTag(null);
            ImageLoader.load(activity, gmNativeAd.getImageUrl(), largePicHolder.mainImage);
        }
    }

    /**
     * Returns the tag string id that the binders must use to find the ad view. If the container
     * already holds a view with the all-type tag, that id replaces the requested type. Otherwise
     * the requested type is kept.
     */
    public static int ensureAdView(Activity activity, ViewGroup rootView, int type, int layoutId) {
        View adView = rootView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_type_all));
        if (adView != null) {//all type
            type = R.string.qfq_tag_gm_native_type_all;
        } else {
            adView = rootView.findViewWithTag(AppCompatBaseApplication.instance.getResources().getString(type));
        }

        // When nothing matches, the container is cleared and the given layout is inflated into it.
        // The layout must contain a view tagged with the returned type, or the binders' lookup
        // finds nothing.
        if (adView == null) {
            rootView.removeAllViews();
            adView = LayoutInflater.from(AppCompatBaseApplication.instance).inflate(layoutId, rootView, false);
            rootView.addView(adView);
        } else {
            // A matching view that is not already a TTNativeAdView is moved into a new one. The
            // tag passes from the inner view to the wrapper, so later calls find the wrapper and
            // skip this step. addView without an index appends the wrapper after any other
            // children of the container.
            if (!(adView instanceof TTNativeAdView)) {
                rootView.removeView(adView);
                adView.setVisibility(View.VISIBLE);
                adView.setTag(null);

                TTNativeAdView ttNativeAdView = new TTNativeAdView(activity);
                ttNativeAdView.addView(adView);
                ttNativeAdView.setTag(AppCompatBaseApplication.instance.getResources().getString(type));
                rootView.addView(ttNativeAdView);
            }
        }
        return type;
    }
}
