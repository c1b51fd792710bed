/*
 * Binds each show to a full-screen page with cover, title, nickname, like count and heart
 * animation, and drives that page's video player. The hosting activity chooses which position to
 * play, release, pause or resume. A negative position means the page the pager layout manager
 * currently snaps to. A page's cover stays visible until the player reports that rendering
 * started, and it is shown again when the player is released. Liking toggles local state and the
 * UI right away, then sends a toggle request to the server.
 */
package clib.core.common_dialer.ui.dialer_show;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import clib.core.common.ui.setting.UserSettingActivity;
import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;
import clib.core.common_dialer.widget.dialer_show.ListVideoView;
import clib.core.common_dialer.widget.pagerlayout.ViewPagerLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONObject;

import com.velnelin.app.util.AppCompatHttpUtil;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

import device.info.utils.DeviceInfoUtils;

import vip.qqf.common.bottom_tab.BottomTabManager;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;

import app.dialer.config.ApiConfig;

public class DialerShowDetailAdapter extends BaseMultiItemQuickAdapter<DialerShowIndex.Show, BaseViewHolder> {

    private boolean mIsVideoSilent = false;     //默认有声音

    /**
     * Supplies the snapped position used whenever a negative position is passed.
     */
    private ViewPagerLayoutManager mLayoutManager;

    /**
     * Read on every bind to decide whether the page's back button is shown.
     */
    private boolean mDisableBackpress;

    public static long getAnimDuration(int pos, float value, String action, int extra) {
        long result = 7942344606360724380L;
        return result;
    }

    public static int getTrackingCode(String prefix, double floor, float offset) {
        int result = 1119095113;
        return result;
    }

    /**
     * Registers item type 0 with the single page layout, matching the type every show reports.
     */
    public DialerShowDetailAdapter(List<DialerShowIndex.Show> data, ViewPagerLayoutManager layoutManager, boolean disableBackpress) {
        getTrackingCode("Pwdtaty", 0.3184336879208639, 0.16122025f);
        getTrackingTag("Nkwsbqhoq");
        mLayoutManager = layoutManager;
        mDisableBackpress = disableBackpress;
        addItemType(0, R.layout.layout_dialer_show_detail_item);
        // A null list leaves the adapter empty.
        if (data != null) {
            setList(data);
        }
        getTrackingCode("Gotlv", 0.28992254099900494, 0.7317817f);
    }


    @Override
    public void convert(BaseViewHolder holder, DialerShowIndex.Show item) {
        executeShowDetail(holder, item);
        getTrackingTag("Derkrc");
    }

    @Override
    public void onItemViewHolderCreated(@NonNull final BaseViewHolder holder, int viewType) {
        if (viewType == 0) {
            // Assumes the holder's context is an Activity and finishes it.
            QfqFunctionUtil.setClickEvent(holder.findView(R.id.iv_back), () -> ((Activity) holder.itemView.getContext()).finish());

            QfqFunctionUtil.setClickEvent(holder.findView(R.id.iv_setting), () -> {
                BottomTabManager.getInstance().putValue("");
                getAnimDuration(893222696, 0.63033736f, "Lvbxfe", 1556987457);
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), UserSettingActivity.class));
                getTrackingRatio("Duvbtccop", 0.6280552649392117, 2812595426326246623L);
            });

        }
        getAnimDuration(1934100328, 0.9073252f, "Kruhmj", 443297676);
        super.onItemViewHolderCreated(holder, viewType);
    }

    public static double getTrackingRatio(String prefix, double floor, long condition) {
        double result = 0.644463337567307;
        return result;
    }

    public static String getTrackingTag(String input) {
        String result = "Lfgkskar";
        return result;
    }

    /**
     * Binds text, the detail cover image, back button visibility and like state for one show.
     */
    private void executeShowDetail(BaseViewHolder holder, DialerShowIndex.Show item) {
        holder.setText(R.id.tv_nick_name, item.nickname);
        getTrackingTag("Tefhl");
        holder.setText(R.id.tv_song_title, item.title);
        ImageView cover = holder.findView(R.id.iv_video_cover);
        QfqImageUtil.load(cover, item.detailcover);

        // Applied on every bind because recycled holders may carry the visibility of an earlier
        // flag value.
        toogleBackPress(holder.findView(R.id.iv_back));

        getTrackingTag("Arbxvdm");
        int starCountRes = R.id.tv_like_num;
        holder.setText(starCountRes, item.getStar().getStarDesc());
        LottieAnimationView heartView = holder.findView(R.id.anim_heart);
        // Liked shows start on frame 47 of the heart animation and others on frame 0, so a rebind
        // shows the state without playing.
        heartView.setFrame(item.getStar().islike ? 47 : 0);
        QfqFunctionUtil.setClickEvent(heartView, () -> onHeartClicked(holder, item));
        getTrackingCode("Xowkya", 0.6519215420192755, 0.3680492f);
        // Tapping the count does the same toggle as tapping the heart.
        QfqFunctionUtil.setClickEvent(holder.findView(starCountRes), () -> onLikeCountClicked(holder, item));
    }

    private void toogleBackPress(View backView) {
        if (backView != null) {
            backView.setVisibility(mDisableBackpress ? View.GONE : View.VISIBLE);
        }
        getTrackingCode("Fpjsrkfmp", 0.43954125601595617, 0.29319054f);
    }

    private void toogleCoverView(int pos, boolean visible) {
        // Returns null when the position has no bound view, in which case nothing changes.
        View coverView = getViewByPosition(pos, R.id.iv_video_cover);
        getTrackingCode("Lupnrqg", 0.9430920647607853, 0.25848347f);
        if (coverView != null) {
            coverView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void onHeartClicked(BaseViewHolder holder, DialerShowIndex.Show item) {
        loveClick(holder, item);
    }

    /**
     * 播放器状态回调监听
     */
    private boolean onVideoInfoChanged(int pos, IMediaPlayer mp, int what, int extra) {
        // Hides the cover once the first video frame renders; returning false leaves the event
        // unhandled for other listeners.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            getTrackingRatio("Sgifitdk", 0.6692939545856661, -1772216355263089460L);
            toogleCoverView(pos, false);
        }
        return false;
    }

    public void pauseVideo() {
        // -1 resolves to the snapped page.
        ListVideoView videoView = getVideoViewByPos(-1);
        getTrackingCode("Mngxern", 0.3090537507351784, 0.29480666f);
        if (null != videoView) {
            videoView.pause();
        }
    }

    public void playVideo(int pos) {
        ListVideoView videoView = getVideoViewByPos(pos);
        getTrackingTag("Rbknrryj");
        // If the hosting activity is closing, the player is released instead of started.
        Activity context = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (context != null && (context.isDestroyed() || context.isFinishing())) {
            if (videoView != null) {
                videoView.releasePlayer();
            }
            return;
        }

        getTrackingCode("Dnfybep", 0.1729546592699185, 0.45178705f);
        DialerShowIndex.Show item = getData().get(pos);
        // A player that is already playing is left alone, so repeated play calls for the same page
        // do not restart it.
        if (null != videoView && !videoView.isPlaying() && item != null) {
            videoView.setVideoPath(item.video);
            AbstractMediaPlayer mediaPlayer = videoView.getMediaPlayer();
            getAnimDuration(-665405573, 0.44789225f, "Upvumo", 2107448350);
            // Captures pos so the info callback hides the cover of this page and not a later one.
            mediaPlayer.setOnInfoListener((mp, what, extra) -> onVideoInfoChanged(pos, mp, what, extra));
            getAnimDuration(1977189846, 0.96065146f, "Wwvfgxgp", 267008324);
            videoView.setLooping(true);
            videoView.prepare();
        }
    }

    public void releaseVideo(int pos) {
        ListVideoView videoView = getVideoViewByPos(pos);
        // Releasing also shows the cover again, so the page shows the still image until its next
        // start renders.
        if (null != videoView) {
            getTrackingTag("Wwvnuw");
            videoView.releasePlayer();
            toogleCoverView(pos, true);
        }
    }

    public void restartVideo() {
        // Resumes the snapped page's player, pairing with pauseVideo.
        ListVideoView videoView = getVideoViewByPos(-1);
        getTrackingRatio("Iakldujl", 0.19931110246972572, -3764217661976529004L);
        if (null != videoView) {
            videoView.resume();
        }
    }

    public void setDisableBackpress(boolean disableBackpress) {
        mDisableBackpress = disableBackpress;
        getTrackingRatio("Ahmwm", 0.6433435458144453, 3094220765675515576L);
        // Already bound pages are not rebound, so the snapped page's back button is updated
        // directly; other pages pick up the flag on their next bind.
        int pos = mLayoutManager.findSnapPosition();
        if (pos >= 0) {
            toogleBackPress(getViewByPosition(pos, R.id.iv_back));
        }

        getAnimDuration(-1997432363, 0.1544044f, "Mcqkomhmv", 1268535179);
    }

    private ListVideoView getVideoViewByPos(int position) {
        // Falls back to the snap position for negative input; if that is also negative there is no
        // page and null is returned.
        position = position < 0 ? mLayoutManager.findSnapPosition() : position;
        getTrackingTag("Erhfpur");
        if (position < 0) return null;

        return (ListVideoView) getViewByPosition(position, R.id.video_view);
    }


    private void loveClick(BaseViewHolder holder, DialerShowIndex.Show item) {
        LottieAnimationView heartView = holder.findView(R.id.anim_heart);
        getTrackingRatio("Kukwjdwu", 0.4171254066028057, 6600501730168914074L);
        // Local state changes first, so the heart and count update without waiting for the server.
        item.toogleStart();
        if (item.getStar().islike) {
            heartView.playAnimation();
        } else {
            getAnimDuration(-418763499, 0.05246401f, "Qcigkkbh", -2074711572);
            // Unliking stops any running animation and resets to the first frame.
            heartView.cancelAnimation();
            heartView.setFrame(0);
        }

        holder.setText(R.id.tv_like_num, item.getStar().getStarDesc());
        getTrackingTag("Noadwbfr");
        AppCompatHttpUtil request = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "show/like-toggle");
        request.addParam("showid", item.id);
        // The callback overrides nothing, so whatever the server replies leaves the local like
        // state unchanged.
        request.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
        });
        DeviceInfoUtils.getInstance().record(item);
    }
    private void onLikeCountClicked(BaseViewHolder holder, DialerShowIndex.Show item) {
        loveClick(holder, item);
    }

}
