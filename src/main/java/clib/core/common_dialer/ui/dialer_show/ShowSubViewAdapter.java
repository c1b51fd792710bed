/*
 * Binds show items into grid cards. Each card gets a fixed height derived from the screen width, a
 * rounded cover image, a title, and a like icon and count. Tapping a card opens
 * DialerShowDetailActivity with the whole list, the tapped position, and the label id and pn
 * values last given to setLabelidAndPn. Tapping the like area sends a like-toggle request, flips
 * the item's local like state and rebinds that card. Only item type 0 is bound; any other type
 * gets no content.
 */
package clib.core.common_dialer.ui.dialer_show;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import com.velnelin.app.util.AppCompatHttpUtil;

import lib.image.core.ImageClient;
import lib.image.core.ImageRequestBuilder;
import lib.image.core.request.ImageOptions;

import app.dialer.config.ApiConfig;
import app.dialer.transform.RadiusTransformation;

import vip.qqf.common.utils.QfqFunctionUtil;

public class ShowSubViewAdapter extends BaseMultiItemQuickAdapter<DialerShowIndex.Show, BaseViewHolder> {

    /**
     * Both start at 1 until setLabelidAndPn is called. They are only forwarded to the detail
     * screen as BUNDLE_LABEL_ID and BUNDLE_CURRENT_PN.
     */
    private int mCurrentLabelid = 1;
    private int mCurrentPn = 1;
    private ImageOptions myOptions;
    private int itemHeight;

    public ShowSubViewAdapter(List<DialerShowIndex.Show> shows) {
        // The height comes from the screen width alone. For a 1080 px width: 1080 * 0.432 =
        // 466.56, * 261 = 121772.16, / 162 = 751.68, truncated to 751.
        itemHeight = (int) (ScreenUtils.getScreenWidth() * 0.432 * 261 / 162.0f);
        // The image is decoded at half the screen width (540 for 1080) by itemHeight. Every card
        // shares these options, so the placeholder is also what shows when loading fails.
        myOptions = new ImageOptions()
                .size((int) (ScreenUtils.getScreenWidth() / 2.0f), itemHeight)
                .transform(new RadiusTransformation(8))
                .placeholder(R.drawable.dialer_show_bg_placeholder)
                .error(R.drawable.dialer_show_bg_placeholder)
                .cacheInMemory(true)
                .build();
        // Type 0 is the only registered layout, matching the single case handled in convert.
        addItemType(0, R.layout.layout_dialer_show_sub_item);
        // With a null or empty list, setList is skipped and the adapter keeps its default data.
        if (shows != null && !shows.isEmpty()) {
            setList(shows);
        }
    }

    public void setLabelidAndPn(int mCurrentLabelid, int mCurrentPn) {
        this.mCurrentLabelid = mCurrentLabelid;
        this.mCurrentPn = mCurrentPn;
    }

    @Override
    public void convert(BaseViewHolder helper, DialerShowIndex.Show item) {

        switch (item.getItemType()) {
            case 0:
                exectueShow(helper, item);
                break;
            default:
        }
    }

    private void exectueShow(BaseViewHolder helper, DialerShowIndex.Show show) {
        final Context context = helper.itemView.getContext();
        // fix item height
        if (helper.itemView.getLayoutParams().height != itemHeight) {
            helper.itemView.getLayoutParams().height = itemHeight;
        }

        final ImageView view = helper.findView(R.id.iv_show_bg);
        ImageRequestBuilder<Drawable> resizeRequest = ImageClient.with(view)
                .asDrawable();
        resizeRequest.load(show.detailcover);
        resizeRequest.apply(myOptions);
        resizeRequest.into(view);

        helper.setText(R.id.tv_show_title, show.title);
        helper.setImageResource(R.id.iv_show_like, show.getStar().islike ? R.mipmap.iv_dialer_show_love_sel : R.mipmap.iv_dialer_show_love_nor);
        helper.setText(R.id.tv_show_like, show.getStar().getStarDesc());
        // Listeners are set again on each bind, so they always capture the holder and item of the
        // current binding.
        QfqFunctionUtil.setClickEvent(helper.itemView, () -> startDetailActivity(helper, context));
        QfqFunctionUtil.setClickEvent(helper.findView(R.id.ll_show_like), () -> toggleLike(show, helper));
    }

    private void startDetailActivity(BaseViewHolder helper, Context context) {
        Bundle bundle = new Bundle();
        // The live data list is cast to Serializable. Its runtime type must actually implement
        // Serializable, or this cast throws ClassCastException.
        bundle.putSerializable("BUNDLE_ORIGINAL_DATA_LIST", (Serializable) getData());
        // item pos
        bundle.putInt("BUNDLE_CURRENT_ITEM_POS", helper.getAdapterPosition());
        bundle.putInt("BUNDLE_LABEL_ID", mCurrentLabelid);
        bundle.putInt("BUNDLE_CURRENT_PN", mCurrentPn);

        context.startActivity(new Intent(context, DialerShowDetailActivity.class)
                .putExtra("BUNDLE_SHOW", bundle));
    }

    private void toggleLike(DialerShowIndex.Show show, BaseViewHolder helper) {
        // The request is fired without waiting for a reply. The local star state flips and the
        // card rebinds right away, whatever the server returns.
        postLike(show.id);
        show.toogleStart();
        notifyItemChanged(helper.getAdapterPosition());
    }

    private void postLike(int id) {
        // Sends a GET to the base URL path show/like-toggle with showid as a query parameter. The
        // callback body adds no handling, so the response is not used here.
        AppCompatHttpUtil request = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "show/like-toggle");
        request.addParam("showid", id);
        request.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

        });
    }
}
