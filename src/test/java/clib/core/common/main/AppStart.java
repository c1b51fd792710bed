package clib.core.common.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppTask;

import app.client.main.splash.AppCompatPrivacyActivity;
import app.client.main.splash.AppCompatSplashManager;
import server.AppServer;
import server.TestWait;

/**
 * The start (README): starts the server stand-in, then the app from its launcher icon, and follows
 * each screen the app opens next, printing its name and texts and drawing it into
 * target/screens/, until the app waits for a person. Run with {@code mvn -B -q test -Pstart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        try {
            System.out.println("server stand-in at " + server.origin());
            int n = 0;
            for (Activity screen = launch(); screen != null; screen = next(screen)) {
                show(screen, ++n);
                if (screen instanceof AppCompatPrivacyActivity) {
                    System.out.println("The app waits for the user to agree to the privacy policy: the start stops here.");
                    return;
                }
            }
            System.out.println("The app opened no further screen.");
        } finally {
            server.stop();
        }
    }

    /**
     * Opens the app the way the launcher does: its providers are set up, the system reports the
     * app's task running, and the launcher intent starts the launcher activity.
     */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, pkg + ".lifecycle-process");
        Robolectric.setupContentProvider(InitializationProvider.class, pkg + ".androidx-startup");
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.isRunning = true;
        info.numActivities = 1;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        return open(app.getPackageManager().getLaunchIntentForPackage(pkg));
    }

    /** Starts the activity an intent names, as the system does, and lets its first work run. */
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the app started, from this activity or the app's context, opened; else null. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : open(intent);
    }

    /** Runs what is due on the main thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app's process again ({@link TestWait#restartApp}), without the listeners of an earlier
     * test's screens (the splash manager lives as long as the process).
     */
    static void restart() throws ReflectiveOperationException {
        AppCompatSplashManager.getInstance().listeners.clear();
        TestWait.restartApp();
        idle();
    }

    /** The texts the user sees on the activity's screen. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + n + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts(activity)) {
            System.out.println("    " + text.replace('\n', ' '));
        }
        System.out.println("    -> " + png.getPath());
    }
}
