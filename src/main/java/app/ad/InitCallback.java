package app.ad;

/**
 * Result of the ad SDK start: called once, on success or with the reason it failed.
 */
public interface InitCallback {
    void onSuccess();

    void onFail(String msg);
}
