package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.common.R;

/** The app's Glide loader: the placeholder while an image loads, the error image when it fails. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderImplTest {

    private static int shownResId(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void placeholderShowsWhileLoadingAndTheErrorImageOnFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        new ImageLoaderImpl().load(view, "http://127.0.0.1:1/cover.png", 0, 0,
                R.drawable.dialer_show_bg_placeholder, R.drawable.icon_default_tab);

        assertEquals(R.drawable.dialer_show_bg_placeholder, shownResId(view));
        assertTrue(waitFor(() -> shownResId(view) == R.drawable.icon_default_tab));
    }
}
