package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.manifest.WindowBackgroundHelper;
import ran3.pnxiet8.xmhekyjf.appcompat.wallpaper.AppCompatLiveWallpaperService;
import ran3.pnxiet8.xmhekyjf.appcompat.wallpaper.AppCompatLiveWallpaperTempActivity;

/** The app's live wallpaper offered through the system picker, as the main screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        WindowBackgroundHelper.register(new WallpaperListener() {
            @Override
            public void onOpenSuccess() {
                events.add("opened");
            }

            @Override
            public boolean onDraw(boolean firstDraw, Canvas canvas) {
                return false;
            }

            @Override
            public void onOpenFailed() {
                events.add("failed");
            }
        });
    }

    /** Starts the picker step as the main screen does and opens it. */
    private Activity startPickerStep() {
        LiveWallpaperHelper.getInstance().startTempActivity(app, set -> events.add("set " + set));
        Intent step = shadowOf(app).getNextStartedActivity();
        assertEquals(AppCompatLiveWallpaperTempActivity.class.getName(), step.getComponent().getClassName());
        return Robolectric.buildActivity(AppCompatLiveWallpaperTempActivity.class, step).setup().get();
    }

    @Test
    public void pickerIsAskedForTheAppsWallpaperAndItsAnswerReachesTheCaller() {
        Activity step = startPickerStep();
        ShadowActivity.IntentForResult picker = shadowOf(step).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals("com.android.wallpaper.livepicker", picker.intent.getComponent().getPackageName());
        assertEquals(new ComponentName(app, AppCompatLiveWallpaperService.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(List.of("opened"), events);

        shadowOf(step).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("opened", "set false"), events);
        assertTrue(step.isFinishing());
    }

    @Test
    public void withoutAnyPickerOnlyTheFailureIsReported() {
        shadowOf(app).checkActivities(true);
        startPickerStep();
        assertEquals(List.of("failed"), events);
    }
}
