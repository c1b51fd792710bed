/*
 * Opens an ad under a random ten-character session id and routes string results for that session
 * to a listener. open clears any old id and hash, then registers a callback under the MD5 hex of a
 * newly generated id. It then passes that same id to AdHelper.openAd, so the id sent and the key
 * registered stay paired. The id and hash are created lazily by getOrCreateSessionId and
 * getSessionHash and are shared by both steps. release unregisters the key with a delay and clears
 * id, hash and listener.
 */
package app.ads.mediation.adapter;

import android.app.Activity;

import java.util.Random;

import app.ad.SessionAdLoader;
import app.ad.channel.CallbackRegistry;
import app.ad.core.AdHelper;
import ad.select.DeviceUtils;
import ad.select.RequestSigner;

public class AdSessionManager implements SessionAdLoader {

    public String sessionId;
    public String sessionHash;
    public SessionListener listener;

    /**
     * Static accessors let the anonymous callback read the outer instance's fields at the moment a
     * result arrives.
     */
    public static SessionListener getListener(AdSessionManager manager) {
        return manager.listener;
    }

    public static String readSessionId(AdSessionManager manager) {
        return manager.sessionId;
    }

    @Override
    public void open(Activity activity, int adType, String adCode, SessionListener listener) {
        // Clearing first makes the next getSessionHash build a new id, so a second open never
        // reuses the previous registration key.
        clearSession();
        registerListener(listener);
        String currentSession = getOrCreateSessionId();
        AdHelper.openAd(adType, currentSession, activity, adCode);
    }

    @Override
    public void release() {
        releaseSession();
    }

    /**
     * Only id and hash are reset; the listener and any callback already registered are left in
     * place.
     */
    public final void clearSession() {
        sessionId = null;
        sessionHash = null;
    }

    // Results arrive under the session hash; "close" and "inherit" end the session.
    public final void registerListener(SessionListener sessionListener) {
        this.listener = sessionListener;
        CallbackRegistry.getInstance().register(getSessionHash(), new CallbackRegistry.ResultCallback() {
            @Override
            public void onResult(String serializedData) {
                if (!DeviceUtils.isNullOrEmpty(serializedData)) {
                    if (serializedData.equals("close") || serializedData.equals("inherit")) {
                        // The listener is read when the result arrives, so results after
                        // releaseSession find null and are dropped; null or empty data is ignored
                        // before this.
                        if (getListener(AdSessionManager.this) != null) {
                            getListener(AdSessionManager.this).onSessionEnd();
                        }
                    } else {
                        if (getListener(AdSessionManager.this) != null) {
                            // Any other non-empty value is passed on with the session id current
                            // at delivery time.
                            getListener(AdSessionManager.this).onSessionUpdate(readSessionId(AdSessionManager.this), serializedData);
                        }
                    }
                }
            }
        });
    }

    public final String getOrCreateSessionId() {
        // The id survives until clearSession or releaseSession, so repeated calls return the same
        // value.
        if (sessionId == null) {
            sessionId = randomString(10);
        }
        return sessionId;
    }

    public final void releaseSession() {
        if (getSessionHash() != null) {
            CallbackRegistry.getInstance().unregisterDelayed(getSessionHash());
        }
        sessionId = null;
        sessionHash = null;
        listener = null;
    }

    public String getSessionHash() {
        if (sessionHash == null) {
            // The hash is derived from the id, so it changes only after the id has been cleared.
            sessionHash = RequestSigner.md5Hex(getOrCreateSessionId());
        }
        return sessionHash;
    }

    /**
     * Each character is drawn uniformly from 36 lowercase letters and digits; for length 10 that
     * gives 36^10 possible ids.
     */
    public String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            stringBuffer.append(str.charAt(number));
        }
        return stringBuffer.toString();
    }

}
