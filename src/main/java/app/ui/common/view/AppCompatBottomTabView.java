/*
 * Builds a bottom tab bar with one tab per module, tracks which page is current, and switches
 * pages on click or by position. setData reads the protruding flag and starting index from
 * ModuleManager, records each module's position in its config, notifies the current module and
 * adds a tab for each module. Tab views are cached by position and rebound from module state: a
 * module that is showing gets its selected image and color, others their normal ones. changeTab
 * deselects the old module, selects the new one, notifies the listener and rebinds both tabs,
 * except that action-1 modules only get a selection call and never become current. The bar height
 * is forced in onMeasure to 72dp or 49dp.
 */
package app.ui.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.R;

import ad.select.DisplayUtils;
import app.module.ModuleManager;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.loaders.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

public class AppCompatBottomTabView extends LinearLayout {
  /**
   * Set by setData from ModuleManager; decides the bar height in updateTabHeight.
   */
  public boolean hasProtruding;
  public List<IQfqModule> modules;
  public int curPageIndex = 0;
  public int tabHeight;
  /**
   * Holders keyed by tab position; nothing in this class clears it, so a later setData reuses
   * holders already made for the same positions, inflated layout included.
   */
  public final SparseArray<TabViewHolder> tabViews;
  public OnTabSelectedListener onTabSelectedListener;

  public AppCompatBottomTabView(Context context) {
    this(context, null);
  }

  public AppCompatBottomTabView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AppCompatBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public AppCompatBottomTabView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    modules = new ArrayList<>();
    tabViews = new SparseArray<>();
    LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
    // Runs while hasProtruding is still false, so the height is 49dp until setData.
    updateTabHeight();
  }

  public int getCurPageIndex() {
    return curPageIndex;
  }

  public void setData(List<IQfqModule> tabModules) {
    // A null or empty list is ignored and the existing tabs stay.
    if (tabModules == null || tabModules.isEmpty()) {
      return;
    }

    hasProtruding = ModuleManager.getInstance().isProtruding();
    curPageIndex = ModuleManager.getInstance().getCurrentIndex();
    updateTabHeight();

    this.modules = tabModules;
    removeAllViews();
    for (int i = 0; i < tabModules.size(); i++) {
      // Only the module at the starting index is told it is selected, and statistics gets false
      // because this is not a click.
      if (curPageIndex == i) {
        IQfqModule module = tabModules.get(i);
        module.onModuleSelected(getContext(), true, false);
        module.statistics(false);
      }
      // 记录pos
      IQfqModule module = tabModules.get(i);
      // The tab index is stored in the module's config as tmpPos.
      module.getConfig().setTmpPos(i);
      addTabView(i);
    }
  }

  public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
    this.onTabSelectedListener = onTabSelectedListener;
  }

  public int getTabSize() {
    return modules == null ? 0 : modules.size();
  }

  public void setCurPosition(int position) {
    changeTab(position, false);
  }

  public OnTabSelectedListener getOnTabSelectedListener() {
    return onTabSelectedListener;
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The parent's height spec is ignored; OR-ing the pixel height with EXACTLY builds the same
    // spec as makeMeasureSpec for sizes that fit in the size bits.
    super.onMeasure(widthMeasureSpec, tabHeight | MeasureSpec.EXACTLY);
  }

  public final TabViewHolder getOrCreateTabView(int position) {
    // Out-of-range positions give null, which addTabView skips.
    if (position < 0 || position >= modules.size()) {
      return null;
    }

    QfqModuleConfig moduleConfig = modules.get(position).getConfig();
    TabViewHolder holder = tabViews.get(position);
    if (holder == null) {
      View view;
      // The item layout is fixed when the holder is first created for a position.
      if (moduleConfig.isProtruding()) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
      } else {
        view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
      }
      holder = new TabViewHolder(view);
      tabViews.append(position, holder);
    }
    return holder;
  }

  public IQfqModule findModuleByName(String name) {
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    for (IQfqModule module : modules) {
      QfqModuleConfig moduleConfig = module.getConfig();
      if (moduleConfig != null && name.equals(moduleConfig.getName())) {
        return module;
      }
    }
    return null;
  }

  public IQfqModule getModule(int pos) {
    return modules.get(pos);
  }
  public void addTabView(int position) {
    TabViewHolder holder = getOrCreateTabView(position);
    if (holder != null) {
      bindTabView(holder, position);
      addView(holder.root);
    }
  }

  public final void bindTabView(TabViewHolder holder, int position) {
    if (position < 0 || position >= modules.size()) {
      return;
    }

    IQfqModule module = modules.get(position);
    final QfqModuleConfig moduleConfig = module.getConfig();
    // TabView的展示内容
    String imgPath;
    boolean useIconTint = moduleConfig.isUseIconTint();
    // The look follows module.isShowing, not curPageIndex.
    if (module.isShowing()) {
      imgPath = moduleConfig.getSelectedImg();
      // Tint is used only when there is no selected image: then the normal image is loaded and
      // tinted with the selected color. With a selected image, tint is cleared.
      if (useIconTint && TextUtils.isEmpty(imgPath)) {
        holder.iconView.setImageTintList(ColorStateList.valueOf(parseTabColor(moduleConfig.getSelectedColor())));
      } else {
        holder.iconView.setImageTintList(null);
      }
      if (TextUtils.isEmpty(imgPath)) {
        imgPath = moduleConfig.getNormalImg();
      }
      holder.titleView.setTextColor(parseTabColor(moduleConfig.getSelectedColor()));
    } else {
      imgPath = moduleConfig.getNormalImg();
      if (useIconTint) {
        holder.iconView.setImageTintList(ColorStateList.valueOf(parseTabColor(moduleConfig.getNormalColor())));
      } else {
        holder.iconView.setImageTintList(null);
      }
      holder.titleView.setTextColor(parseTabColor(moduleConfig.getNormalColor()));
    }
    QfqImageUtil.load(holder.iconView, imgPath, 0, 0, 0, R.drawable.icon_default_tab);
    // Protruding tabs take clicks on icon and title separately on a transparent root; other tabs
    // take them on the content view.
    if (moduleConfig.isProtruding()) {
      holder.root.setBackgroundColor(Color.TRANSPARENT);
      holder.iconView.setOnClickListener(v -> onProtrudingIconClick(position, v));
      holder.titleView.setOnClickListener(v -> onProtrudingTextClick(position, v));
    } else {
      holder.root.setBackgroundResource(R.drawable.bg_bottom_tab_view);
      holder.contentView.setOnClickListener(v -> onTabClick(position, v));
    }
    holder.titleView.setText(moduleConfig.getTitle());
  }

  /**
   * An empty or unparsable color gives transparent instead of throwing.
   */
  public final int parseTabColor(String color) {
    if (TextUtils.isEmpty(color)) {
      return Color.TRANSPARENT;
    }
    try {
      return Color.parseColor(color);
    } catch (IllegalArgumentException e) {
      return Color.TRANSPARENT;
    }
  }

  /**
   * Only tabs whose holder already exists are rebound.
   */
  public final void rebindTab(int index) {
    TabViewHolder holder = tabViews.get(index);
    if (holder == null) {
      return;
    }
    bindTabView(holder, index);
  }

  private void onProtrudingTextClick(int i, View v) {
    selectTab(i);
  }

  private void onProtrudingIconClick(int i, View v) {
    selectTab(i);
  }

  private void onTabClick(final int position, View v) {
    selectTab(position);
  }

  public final void selectTab(int position) {
    changeTab(position, true);
  }

  public final void changeTab(int position, boolean click) {
    // Position is not range-checked here; an invalid index throws from the list.
    IQfqModule module = modules.get(position);
    QfqModuleConfig moduleConfig = module.getConfig();
    // Action 1 makes the tab act like a button: the module gets a not-selected call, curPageIndex
    // stays, no tab is rebound and the listener is not called.
    if (1 == moduleConfig.getAction()) {
      module.onModuleSelected(getContext(), false, click);
      if (click) {
        module.statistics(true);
      }
    } else {
      // Choosing the current page again does nothing, even on a click.
      if (curPageIndex == position) {
        return;
      }
      // The old module is deselected before its tab is rebound so its icon shows the normal state.
      modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
      rebindTab(curPageIndex);
      module.onModuleSelected(getContext(), true, click);
      // The listener runs before curPageIndex is updated, so getCurPageIndex inside it still
      // returns the old index.
      if (onTabSelectedListener != null) {
        onTabSelectedListener.onTabSelected(position);
      }
      if (click) {
        module.statistics(true);
      }
      rebindTab(position);
      curPageIndex = position;
    }
  }

  public final void updateTabHeight() {
    if (hasProtruding) {
      tabHeight = DisplayUtils.dp2px(getContext(), 72f);
    } else {
      tabHeight = DisplayUtils.dp2px(getContext(), 49f);
    }
  }

  public interface OnTabSelectedListener {
    void onTabSelected(int index);
  }

  public static class TabViewHolder {
    public View root;
    public ImageView iconView;
    public TextView titleView;
    public View contentView;

    public TabViewHolder(View view) {
      this.root = view;
      this.iconView = view.findViewById(R.id.iv_icon);
      this.titleView = view.findViewById(R.id.tv_name);
      this.contentView = view.findViewById(R.id.content);
    }
  }
}
