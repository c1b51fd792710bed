/*
 * AdConfigManager.loadConfig delivers a single boolean through this varargs method.
 */
package app.answer.settings.callback;

public interface ConfigCallback {

    void onResult(boolean... parameters);

}
