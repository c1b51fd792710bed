package sdk.system.core;

import android.content.Context;

import java.lang.ref.WeakReference;

import clib.core.common.ui.web.BaseWebViewActivity;
import clib.core.common.ui.web.BaseWebViewFragment;
import vip.qqf.system.PhoneInfo;

import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqNetworkLoader;

/**
 * The system module's SDK state: the app context it was started with and the ad and network
 * loaders the host app hands over once its SDK is up (see QfqSystemInitializer).
 */
public class QfqSdkManager {

    private static final QfqSdkManager INSTANCE = new QfqSdkManager();

    private Context context;
    private QfqAdLoader adLoader;
    private QfqNetworkLoader networkLoader;
    /** The web page that asked for the device's state, kept weakly. */
    private WeakReference<Object> boundWebHost = new WeakReference<>(null);

    public static QfqSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The host's ad loader, or null until the host's SDK started with the app-open screen on. */
    public QfqAdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(QfqAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /** The host's network loader, or null until the host's SDK started. */
    public QfqNetworkLoader getNetworkLoader() {
        return networkLoader;
    }

    public void setNetworkLoader(QfqNetworkLoader networkLoader) {
        this.networkLoader = networkLoader;
    }

    /** A snapshot of the device: model, network, memory and storage. */
    public Object collectInfo(Context context) {
        return new PhoneInfo(context);
    }

    /** Keeps the web fragment whose page asked for the device's state. */
    public void bindWebView(BaseWebViewFragment fragment) {
        boundWebHost = new WeakReference<>(fragment);
    }

    /** Keeps the web screen whose page asked for the device's state. */
    public void bindWebView(BaseWebViewActivity activity) {
        boundWebHost = new WeakReference<>(activity);
    }
}
