package ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ad.select.ImageLoader;

/**
 * Fills the views of an ad item: select a child by id, then set its text, image or visibility.
 */
public class NativeViewBinder {

    private final View root;
    private View selected;

    public NativeViewBinder(View root) {
        this.root = root;
    }

    public void selectView(int id) {
        selected = root == null ? null : root.findViewById(id);
    }

    public void setText(String text) {
        if (selected instanceof TextView) {
            ((TextView) selected).setText(text);
        }
    }

    /**
     * Loads the image into the selected ImageView; the cache flags are left to the image
     * loader's default strategy.
     */
    public void loadImage(String url, boolean memCache, boolean fileCache) {
        if (selected instanceof ImageView) {
            ImageLoader.load(selected.getContext(), (ImageView) selected, url);
        }
    }

    /** Makes the selected poster view visible. */
    public void showPoster() {
        if (selected != null) {
            selected.setVisibility(View.VISIBLE);
        }
    }
}
