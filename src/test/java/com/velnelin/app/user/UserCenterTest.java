package com.velnelin.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.TestWait.restartApp;
import static server.TestWait.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.module.ModuleManager;
import app.updater.client.service.AppCompatUpdateService;
import clib.core.common.ui.setting.UserSettingActivity;
import com.velnelin.app.R;
import host.compat.app.sdk.AppCompatManager;
import server.AppServer;
import vip.qqf.common.module.loaders.IQfqModule;
import vip.qqf.common.module.loaders.QfqFragmentModule;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.system.QfqSuccessActivity;

/**
 * The user centre tab, the settings' version row with the update check, the APK download of an
 * update and the success page, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's process start after the user agreed before: the SDK starts and logs in. */
    private void startApp() throws Exception {
        QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        QfqPreferencesUtil.putBoolean(app, "hasRequestPermission", true);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        restartApp();
        assertTrue(waitFor(() -> AppCompatManager.getInstance().isInitialized()));
    }

    /**
     * The user centre tab as the main screen makes it (its module from the template), after the
     * user earned the newcomer coins.
     */
    private View openUserCentre() throws Exception {
        new URL(server.origin() + "/Home/DoFirst").openStream().close();
        startApp();
        Fragment page = null;
        for (IQfqModule module : ModuleManager.getInstance().createModules()) {
            if ("coin".equals(module.getConfig().getName())) {
                page = ((QfqFragmentModule) module).createFragment();
            }
        }
        assertTrue(page instanceof UserCenterFragment);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.getView();
        assertTrue(waitFor(() -> ((LinearLayout) view.findViewById(R.id.taskPnl)).getChildCount() > 0
                && !"0".equals(text(view, R.id.totalBeanTv))));
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void userCentreShowsTheServersBalanceAndItsTaskTiles() throws Exception {
        View view = openUserCentre();
        assertEquals("3000", text(view, R.id.totalBeanTv));
        assertEquals("约0.3元", text(view, R.id.moneyTv));
        assertEquals("今日获得3000金币", text(view, R.id.dailyBeanTv));
        LinearLayout tiles = view.findViewById(R.id.taskPnl);
        assertEquals(2, tiles.getChildCount());
        assertEquals("Daily video", text(tiles.getChildAt(0), R.id.titleTv));
        assertEquals("立即查看", text(tiles.getChildAt(1), R.id.moreTv));
        assertEquals("usercenter", server.lastParams.get("OtherTabs").getString("flags"));
    }

    @Test
    public void aTaskTileOpensItsPage() throws Exception {
        View view = openUserCentre();
        ((LinearLayout) view.findViewById(R.id.taskPnl)).getChildAt(1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains("https://h5.service.example/page/help"));
        assertTrue(waitFor(() -> server.lastParams.containsKey("home/Recommend2Summary0602")));
        assertEquals("usercenter_2", server.lastParams.get("home/Recommend2Summary0602").getString("statisticid"));
    }

    /** A tap on the settings' version row (the first), then the wait for what it shows. */
    private static void clickVersionRow(Activity settings, BooleanSupplier shown) throws InterruptedException {
        // a tap within 800 ms of the last one only counts towards the debug page
        Thread.sleep(900);
        RecyclerView rows = settings.findViewById(clib.core.common.R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(shown));
    }

    @Test
    public void versionRowShowsAlreadyLatestOrTheServersNewerVersion() throws Exception {
        startApp();
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        clickVersionRow(settings, () -> ShadowToast.getLatestToast() != null);
        assertEquals("1.0", server.lastParams.get("appupdate").getString("_av"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("当前已是最新版本"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.data.getJSONObject("update").put("version", "2.0.0").put("ignore", 0);
        clickVersionRow(settings, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 2.0.0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppCompatUpdateService.class.getName(), service.getComponent().getClassName());
        // the data's apk path, completed with the server's origin
        assertEquals(server.origin() + "/app.apk", service.getStringExtra("appurl"));
    }

    @Test
    public void updateServiceSavesTheApkAndAsksToInstallIt() throws Exception {
        for (File dir : new File[] {Environment.getDataDirectory(), app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}) {
            ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
        }
        Intent intent = new Intent(app, AppCompatUpdateService.class).putExtra("appurl", server.origin() + server.data.getJSONObject("update").getString("apk"));
        AppCompatUpdateService service = Robolectric.buildService(AppCompatUpdateService.class, intent).create().startCommand(0, 1).get();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".component.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // from API 31 a PendingIntent must say whether it is mutable
        assertTrue(shadowOf(service.pendingIntent).isImmutable());
        assertEquals("APK app.apk", new String(Files.readAllBytes(service.apkFile.toPath()), "UTF-8"));
    }

    @Test
    public void successPagePostsTheAward() throws Exception {
        startApp();
        QfqSuccessActivity.open(app, "Done", "Cleaned", "usercenter_feed", 200, "#FF5722", "#FFC107");
        Activity page = Robolectric.buildActivity(QfqSuccessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> server.lastParams.containsKey("power-saving/award")));
        assertEquals(3, server.lastParams.get("power-saving/award").getInt("type"));
        assertEquals("200", text(page.getWindow().getDecorView(), vip.qqf.system.R.id.tv_coin));
        assertEquals("Cleaned，本次共获得金币", text(page.getWindow().getDecorView(), vip.qqf.system.R.id.tv_status));
    }
}
