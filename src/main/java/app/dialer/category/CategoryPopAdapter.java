/*
 * Supplies rows for a list of category labels. Each row shows the label's text. The label whose id
 * equals selectedId gets white text and the selected indicator background, and the rest get grey
 * text and the unselected background. getView inflates the row layout only when no recycled view
 * is passed. It keeps the row's two child views in a CategoryViewHolder stored as the view tag,
 * and later calls reuse that holder. labels and selectedId are public fields that are read on
 * every getView call.
 */
package app.dialer.category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;

import java.util.List;

public class CategoryPopAdapter extends BaseAdapter {
    public Context context;
    public List<DialerShowIndex.Label> labels;

    public int selectedId;

    public CategoryPopAdapter(Context context, List<DialerShowIndex.Label> data, int selectedId) {
        this.context = context;
        reportEvent("Hnpxpfrub", 0.54826796F);
        this.labels = data;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, not label ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        if (convertView == null) {
            isEnabled();
            // Inflated with attachToRoot false because the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialer_show_category_pop_item, parent, false);
            viewHolder = new CategoryViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.popItemtTv);
            viewHolder.indicatorLayout = (LinearLayout) convertView.findViewById(R.id.popItemtLl);
            isEnabled();
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows already carry the holder tag, so findViewById is skipped.
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        reportEvent("Hctnlpmn", 0.98427224F);
        DialerShowIndex.Label label = labels.get(position);
        viewHolder.titleView.setText(label.text);
        // Both branches set colour and background, because a recycled row may still show the other
        // state.
        if (label.id == selectedId) {
            viewHolder.titleView.setTextColor(0xFFFFFFFF);
            isEnabled();
            viewHolder.indicatorLayout.setBackgroundResource(R.drawable.dialer_show_category_pop_indicator_bg_selected);
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#75757E"));
            viewHolder.indicatorLayout.setBackgroundResource(R.drawable.dialer_show_category_pop_indicator_bg_unselected);
        }
        reportEvent("Oxlqpqx", 0.11773431F);
        return convertView;
    }

    public class CategoryViewHolder {

        public TextView titleView;

        public LinearLayout indicatorLayout;
    }

    // Always returns false; callers ignore the result.
    public static boolean isEnabled() {
        return false;
    }

    public static void reportEvent(String tag, float value) {
    }
}
