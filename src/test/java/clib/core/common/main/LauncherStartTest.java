package clib.core.common.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.core.AdHelper;
import app.client.main.R;
import app.client.main.splash.AppCompatPrivacyActivity;
import app.client.main.splash.AppCompatSplashActivity;
import app.client.main.splash.AppCompatSplashConfig;
import app.client.main.splash.AppCompatSplashManager;
import host.compat.app.sdk.AppCompatManager;
import lib.base.base.listener.SplashAdListener;
import server.AppServer;

/**
 * The app started from its launcher icon, as {@link AppStart} does: the privacy gate, the SDK
 * start and silent login against the server stand-in, the splash ad, and the way back to the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppStart.restart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user answers the privacy screen; its result goes back to the splash. */
    private static Activity answerPrivacy(Activity splash, int button) {
        Activity privacy = AppStart.next(splash);
        assertTrue(privacy instanceof AppCompatPrivacyActivity);
        privacy.findViewById(button).performClick();
        if (!privacy.isFinishing()) {
            privacy.findViewById(R.id.tv_exit_app).performClick();
        }
        assertTrue(privacy.isFinishing());
        shadowOf(splash).receiveResult(privacy.getIntent(), shadowOf(privacy).getResultCode(), null);
        AppStart.idle();
        return privacy;
    }

    private static void assertReachesMainScreen(Activity main, Activity splash) throws InterruptedException {
        assertTrue("splash closed", waitFor(splash::isFinishing));
        ViewGroup adContainer = splash.findViewById(com.example.app.R.id.splash_container);
        assertTrue("splash ad shown", adContainer.getChildCount() > 0);
        assertTrue(AppCompatManager.getInstance().isInitialized());
        assertFalse(main.isFinishing());
        // the main screen's content, hidden behind the splash, is shown
        assertEquals(View.VISIBLE, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
    }

    @Test
    public void firstStartAsksConsentThenStartsTheSdkLogsInAndShowsTheSplashAd() throws Exception {
        Activity main = AppStart.launch();
        Activity splash = AppStart.next(main);
        assertTrue(splash instanceof AppCompatSplashActivity);
        // no login before the consent
        assertFalse(server.lastParams.containsKey("binduser"));

        answerPrivacy(splash, R.id.tv_positive);
        // the permission round: the system dialog, granted by the user
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(70, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertReachesMainScreen(main, splash);
        assertTrue("silent login", server.lastParams.containsKey("binduser"));
        assertTrue(AppCompatPrivacyActivity.hasShow(app));
    }

    @Test
    public void disagreeingExitsTheApp() {
        Activity main = AppStart.launch();
        Activity splash = AppStart.next(main);

        answerPrivacy(splash, R.id.tv_negative);

        assertTrue(splash.isFinishing());
        assertTrue("EXIT_APP closes the main screen", main.isFinishing());
        assertFalse(AppCompatPrivacyActivity.hasShow(RuntimeEnvironment.getApplication()));
        assertFalse(server.lastParams.containsKey("binduser"));
    }

    @Test
    public void secondStartSkipsThePrivacyScreen() throws Exception {
        Activity main = AppStart.launch();
        Activity splash = AppStart.next(main);
        answerPrivacy(splash, R.id.tv_positive);
        splash.onRequestPermissionsResult(70, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(splash::isFinishing);
        main.finish();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server.lastParams.clear();

        AppStart.restart();
        Activity main2 = AppStart.launch();
        Activity splash2 = AppStart.next(main2);
        assertTrue(splash2 instanceof AppCompatSplashActivity);
        assertNull("no privacy screen", shadowOf(splash2).getNextStartedActivity());
        assertReachesMainScreen(main2, splash2);
        assertTrue(server.lastParams.containsKey("binduser"));
    }

    @Test
    public void aSplashCodeTheAppsGateRefusesStartsNoSplash() {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatSplashConfig config = new AppCompatSplashConfig();
        config.setIntercept(new AdHelper() {
            @Override
            public boolean canShowAd(String code) {
                return false;
            }
        });
        AppCompatSplashManager.getInstance().init(app, config);
        List<Integer> finished = new ArrayList<>();
        AppCompatSplashManager.getInstance().addAdListener(new SplashAdListener() {
            @Override
            public void onAdShow(String code, String version) {
            }

            @Override
            public void onAdFinished(int type) {
                finished.add(type);
            }
        });

        AppCompatSplashManager.startSplash(app, "splash");

        assertEquals(List.of(3), finished);
        assertNull(shadowOf(app).getNextStartedActivity());
        AppCompatSplashManager.getInstance().init(app, new AppCompatSplashConfig());
    }

    @Test
    public void unreachableServerShowsTheRetryState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch();
        Activity splash = AppStart.next(main);
        System.setProperty("app.server", "http://127.0.0.1:1");
        answerPrivacy(splash, R.id.tv_positive);
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(70, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Thread.sleep(500);
        // the loading bar runs out (15 s) without a result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(splash.isFinishing());
        assertFalse(AppCompatManager.getInstance().isInitialized());
        assertTrue(AppStart.texts(splash).toString(), AppStart.texts(splash).contains("加载失败，点击重试"));
    }
}
