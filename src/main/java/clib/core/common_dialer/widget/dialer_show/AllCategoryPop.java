/*
 * Shows labels in a grid popup. Tapping a label reports its position and id to the callback and
 * closes the popup; tapping the root layout also closes it. The adapter is built in the
 * constructor and the grid view in onCreateContentView. Each of the two attaches the adapter if
 * the other already exists, so whichever runs second wires them together.
 */
package clib.core.common_dialer.widget.dialer_show;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import clib.core.common_dialer.R;
import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.dialer.callback.ItemCallback;
import app.dialer.category.CategoryPopAdapter;

public class AllCategoryPop extends BasePopupWindow implements AdapterView.OnItemClickListener {
    private RelativeLayout mCategoryPopRl;
    private GridView mGridview;

    // 数据源
    private CategoryPopAdapter adapter;
    private List<DialerShowIndex.Label> mTabLabel;
    private ItemCallback callback;

    public AllCategoryPop(Context context, List<DialerShowIndex.Label> labelList, int currentLableId, ItemCallback callback) {
        super(context);
        this.mTabLabel = labelList;
        this.callback = callback;
        // currentLableId goes only to the adapter, which is shared with the grid.
        adapter = new CategoryPopAdapter(context, labelList, currentLableId);
        if (mGridview != null) {
            mGridview.setAdapter(adapter);
        }
    }

    private void onPopRootClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.view_dialer_show_pop_tab);
        mCategoryPopRl = (RelativeLayout) root.findViewById(R.id.categoryPopRl);
        mGridview = (GridView) root.findViewById(R.id.gridview);
        mCategoryPopRl.setOnClickListener(v -> onPopRootClick(v));
        mGridview.setOnItemClickListener(this);
        if (adapter != null) {
            mGridview.setAdapter(adapter);
        }
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes mTabLabel, the same list given to the adapter, so grid order
        // and list order stay aligned.
        DialerShowIndex.Label label = mTabLabel.get(position);
        callback.onItemChanged(position, label.id);
        dismiss();
    }
}
