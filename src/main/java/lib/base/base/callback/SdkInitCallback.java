package lib.base.base.callback;

import app.push.config.BooleanCallback;

/**
 * The splash's listener for the SDK start and login result.
 */
public interface SdkInitCallback extends BooleanCallback {
}
