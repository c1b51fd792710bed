package app.ad.core;

/**
 * Result of the server's match check.
 */
public interface MatchCallback {
    void onResult(boolean matched);
}
