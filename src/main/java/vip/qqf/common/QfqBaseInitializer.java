package vip.qqf.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vip.qqf.common.bean.QfqSdkInfo;

/**
 * An app-startup initializer of an SDK part: once created (by androidx.startup's provider) it
 * hears {@link #onQfqSdkInitSuccess} when the host app reports that its ad SDK has started.
 */
public abstract class QfqBaseInitializer<T> implements Initializer<T> {

    private static final List<QfqBaseInitializer<?>> INITIALIZERS = new CopyOnWriteArrayList<>();

    @Override
    public T create(Context context) {
        INITIALIZERS.add(this);
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {
    }

    /** Hands the SDK info to every initializer created so far. */
    public static void notifySdkInitSuccess(QfqSdkInfo sdkInfo) {
        for (QfqBaseInitializer<?> initializer : INITIALIZERS) {
            initializer.onQfqSdkInitSuccess(sdkInfo);
        }
    }
}
