/*
 * Stand-in for BasePopup's BasePopupWindow in its 2.x form (the served 3.x dropped
 * onCreateContentView): the subclass's content view, made in the constructor, shown in an
 * android.widget.PopupWindow below an anchor view.
 */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** A popup whose content the subclass makes in onCreateContentView. */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;

    /** Calls onCreateContentView before the subclass constructor goes on, as BasePopup 2.x does. */
    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setContentView(onCreateContentView());
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for the content, keeping its root layout parameters. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void showPopupWindow(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
