package app.ad;

import app.callback.AdCallback;

/**
 * A loader that can fill its ad cache ahead of a show; the callback hears whether the load
 * succeeded.
 */
public interface AdLoadable {
    void setAdCallback(AdCallback callback);
}
