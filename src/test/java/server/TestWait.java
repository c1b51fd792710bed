package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.ads.sdk.AdSdkInitializer;
import app.ads.sdk.AdSdkManager;

/** Bounded waits and a fresh app start for tests that talk to the server stand-in. */
public final class TestWait {

    private TestWait() {
    }

    /**
     * Lets the main looper and the network threads run, in steps of 20 ms real and 50 ms main-looper
     * time, until done holds (true) or 300 steps have passed (false). done may consume what it sees.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    /**
     * Runs the app's start-up again, as a new process does, with what the last run saved and no ad
     * SDK state of an earlier start (tests share the process's static state).
     */
    public static void restartApp() throws ReflectiveOperationException {
        Field instance = AdSdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdSdkManager.getSdkStatus().set(false);
        AdSdkInitializer.initialized = false;
        RuntimeEnvironment.getApplication().onCreate();
    }
}
