package device.info.utils;

import clib.core.common_dialer.bean.dialer_show.DialerShowIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a show whose like state changed on the detail screen: it is posted on EventBus, where the
 * catalogue tab (DialerShowFragment) updates the same show in its grid.
 */
public class DeviceInfoUtils {

    private static final DeviceInfoUtils INSTANCE = new DeviceInfoUtils();

    public static DeviceInfoUtils getInstance() {
        return INSTANCE;
    }

    public void record(DialerShowIndex.Show show) {
        EventBus.getDefault().post(show);
    }
}
