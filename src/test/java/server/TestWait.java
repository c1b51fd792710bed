package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Bounded waits for tests that talk to the server stand-in. */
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
}
