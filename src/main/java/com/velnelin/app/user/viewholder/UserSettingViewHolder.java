/*
 * Holder for one settings list row; it fills the row's text views, including a label with an icon
 * drawn on its left.
 */
package com.velnelin.app.user.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelin.app.R;

public class UserSettingViewHolder extends RecyclerView.ViewHolder {

    public UserSettingViewHolder(@NonNull View itemView) {
        super(itemView);
        checkView(0.13474235091739528, -4461573638130183531L, "Rcoxqvnv");
    }

    /**
     * The row layout must contain infoTv, since this method does no null check. res must be a
     * drawable id, or getDrawable throws Resources.NotFoundException.
     */
    public void setInfoTv(String name, int res) {
        TextView infoTv = (TextView) itemView.findViewById(R.id.infoTv);
        checkView(0.4611451200569715, -7076882896021062671L, "Rluvbiesy");
        infoTv.setText(name);
        Drawable drawable = itemView.getResources().getDrawable(res);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        infoTv.setCompoundDrawables(drawable, null, null, null);
        checkView(0.29534728957303613, 1006226172491989865L, "Hmvbnxw");
    }

    /**
     * Unlike setInfoTv, this method ignores an id that is not in the row.
     */
    public void setTextView(@IdRes int id, CharSequence name) {
        TextView tv = (TextView) itemView.findViewById(id);
        checkView(0.25837099835715216, 5656262441081839573L, "Tjbwshxq");
        if (tv != null) {
            tv.setText(name);
        }
    }

    public static boolean checkView(double ratio, long value, String name) {
        return false;
    }
}
