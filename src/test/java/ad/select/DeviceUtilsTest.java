package ad.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device id that requests carry as _imei2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUtilsTest {

    @Test
    public void uniqueIdIsMadeOnceAndThenKept() {
        Context context = RuntimeEnvironment.getApplication();
        String id = DeviceUtils.getUniqueId(context);
        assertTrue(id, id.matches("vip\\d{12}[0-9a-f]{8}"));
        assertEquals(id, DeviceUtils.getUniqueId(context));
    }
}
