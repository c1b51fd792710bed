package app.storage2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The bundled-video copy that the application runs after a successful SDK init. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetCopierTest {

    @Test
    public void copiesTheBundledVideoFolderWithItsData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "local_video");

        assertTrue(AssetCopier.copyAssets(context, "cache_video", dir.getAbsolutePath()));

        String[] names = context.getAssets().list("cache_video");
        assertTrue(names.length > 1);
        for (String name : names) {
            try (InputStream in = context.getAssets().open("cache_video/" + name)) {
                assertArrayEquals(name, in.readAllBytes(), Files.readAllBytes(new File(dir, name).toPath()));
            }
        }
    }

    @Test
    public void emptyPathOrMissingAssetIsNotCopied() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AssetCopier.copyAssets(context, "", context.getCacheDir().getAbsolutePath()));
        assertFalse(AssetCopier.copyAssets(context, "no_such_asset",
                new File(context.getCacheDir(), "x/no_such_asset").getAbsolutePath()));
    }
}
