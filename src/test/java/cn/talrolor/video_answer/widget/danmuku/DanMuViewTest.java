package cn.talrolor.video_answer.widget.danmuku;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import text.render.RenderItem;

/**
 * The withdrawal comments: an added comment is laid out on a lane, drawn, crosses the area and,
 * once it has left, enters again (the draw loop used to spin forever when every item had left).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DanMuViewTest {

    @Test
    public void addedCommentIsDrawnCrossesAndComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DanMuView view = new DanMuView(activity);
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        view.start();
        RenderItem item = new RenderItem();
        item.setMode(1);
        item.setSpeed(50);
        item.textSize = 30;
        item.text = "Lucky Li withdrew 30";
        view.addItem(item);
        assertTrue(view.isRunning());

        view.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.draw(canvas);
        assertTrue(drawn.contains("Lucky Li withdrew 30"));
        assertTrue(item.getOffset() < 480 && item.getOffset() > 400);

        int last = item.getOffset();
        boolean cameBack = false;
        for (int frame = 0; frame < 1000 && !cameBack; frame++) {
            view.draw(canvas);
            cameBack = item.getOffset() > last;
            last = item.getOffset();
        }
        assertTrue(cameBack);
        view.release();
    }
}
