package lib.base.base.listener;

/**
 * Hears how a splash ad ends: shown with its code and version, then finished with the way it
 * ended (0 closed, 1 loader timeout, 2 error, 3 refused, 4 load timeout).
 */
public interface SplashAdListener {
    void onAdShow(String code, String version);

    void onAdFinished(int type);
}
