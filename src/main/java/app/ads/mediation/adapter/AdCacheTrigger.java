/*
 * Keeps one shared cache slot per channel, ad type and code id, holding at most one loaded ad, its
 * load time, a loading flag and a FIFO queue of waiting listeners. Callers enqueue through
 * addListener or addCacheListener, and each enqueue runs callListener, which serves the head of
 * the queue. It either hands a cached ad to the listener's delegate to show, or starts a load
 * through that delegate. Each load callback runs callListener again, so the queue drains one
 * listener per step until it is empty or waits on a load already in flight.
 */
package app.ads.mediation.adapter;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.AdCallback;
import ad.select.AdLog;

public class AdCacheTrigger<TAd, TListener> {

    public interface AdDelegate<TAd, TListener> {
        void loadAdAsync(AdLoadCallback<TAd> callback);

        void showAd(TAd ad, TListener listener);

        void reportError(int code, String msg, TListener listener);
    }

    public interface AdLoadCallback<TAd> {
        void onLoadSuccess(String channel, TAd ad);

        void onLoadError(int code, String msg);
    }

    public static Map<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();

    public final String key;
    public boolean destroyed;

    public AdCacheTrigger(String channel, int type, String codeId) {
        // Key example: channel "feed", type 4, codeId "abc" gives "feed_4_abc"; isCached builds
        // the same format, so the two must stay in step.
        key = String.format("%s_%d_%s", channel, type, codeId);
        destroyed = false;
        // Check and insert happen under one lock, so a second trigger for the same key keeps the
        // existing entry, with its cached ad and queued listeners, instead of replacing it.
        synchronized (cacheMap) {
            if (!cacheMap.containsKey(key)) {
                cacheMap.put(key, new CacheEntry<TAd>(null, System.currentTimeMillis()));
            }
        }
    }

    public static String getKey(AdCacheTrigger t) {
        return t.key;
    }

    public static void callListenerOf(AdCacheTrigger t) {
        t.callListener();
    }

    public static boolean isExpired(long creationTime) {
        return isExpiredWithin(creationTime, 0);
    }

    // A cached ad is valid for 3000 seconds, shortened by the given margin.
    public static boolean isExpiredWithin(long creationTime, int advanceMills) {
        long k = System.currentTimeMillis() - creationTime;
        // 3000 * 1000 is 3,000,000 ms; with a margin of 3000, an ad loaded 2,998,000 ms ago gives
        // 2,998,000 > 2,997,000, so it counts as expired.
        return k > 3000 * 1000 - advanceMills;
    }

    /**
     * Slot state shared by every trigger with the same key; callListener locks the entry when it
     * checks or takes data and the loading flag, and locks the list when it changes the queue.
     */
    public static class CacheEntry<TAd> {
        public TAd data;
        public long timestamp;
        public boolean loading;
        public final LinkedList<ListenerItem> listeners;

        public CacheEntry(TAd data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
            this.loading = false;
            this.listeners = new LinkedList<>();
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }
    }

    /**
     * With its 3000 ms margin, an ad within 3 seconds of expiry already reports false, as do an
     * unknown key or an empty slot; unlike getEntry, nothing is cleared here.
     */
    public static boolean isCached(String position, int type, String codeId) {
        String key = String.format("%s_%d_%s", position, type, codeId);
        if (cacheMap.containsKey(key)) {
            CacheEntry e = cacheMap.get(key);
            if (e != null && e.data != null && !isExpiredWithin(e.timestamp, 3000)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key must already be in the map, as the constructor ensures for this trigger's own key.
     * An expired ad is dropped under the entry lock first, so callers see null data rather than a
     * stale ad.
     */
    public final CacheEntry getEntry(String key) {
        CacheEntry e = cacheMap.get(key);
        synchronized (e) {
            if (isExpired(e.timestamp)) {
                ((CacheEntry<TAd>)e).data = null;
            }
        }
        return e;
    }

    /**
     * Only skips the refill load after an ad is shown; queued listeners are still served.
     */
    public void destroy() {
        destroyed = true;
    }

    /**
     * Queues at the tail, then serves the head, which may be an earlier listener rather than this
     * one.
     */
    public void addListener(AdDelegate<TAd, TListener> delegate, TListener listener) {
        ListenerItem l = new ListenerItem(delegate, listener);
        CacheEntry e = getEntry(key);
        @SuppressWarnings("unchecked")
        LinkedList<ListenerItem> listeners = (LinkedList<ListenerItem>)e.listeners;
        synchronized (listeners) {
            listeners.addLast(l);
        }
        callListener();
    }

    public final void callListener() {
        CacheEntry e = getEntry(key);
        @SuppressWarnings("unchecked")
        LinkedList<ListenerItem> listeners = (LinkedList<ListenerItem>)e.listeners;
        AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "callListener start"));
        ListenerItem item;
        synchronized (listeners) {
            if (listeners.size() == 0) {
                AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "listeners.size() == 0"));
                return;
            }
            item = listeners.removeFirst();
        }

        if (e.data != null) {
            // An AdCallback is only told that an ad is ready: the ad stays cached and the next
            // listener is served at once.
            if (item.listener instanceof AdCallback) {
                AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                AdCallback adCallback = (AdCallback)item.listener;
                adCallback.onSuccess();
                callListener();
                return;
            }

            AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is TListener"));
            TAd data = null;
            // Take and clear the ad in one locked step so two threads never show the same ad; if
            // another thread got it first, data is null and the item goes back to the head to keep
            // its turn.
            synchronized (e) {
                data = (TAd)e.data;
                ((CacheEntry<TAd>)e).data = null;
            }
            if (data == null) {
                synchronized (listeners) {
                    listeners.addFirst(item);
                }
                return;
            }

            item.delegate.showAd(data, item.listener);
            AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "delegate.showAd success"));

            // After destroy the slot stays empty and draining goes on; the next listener finds no
            // ad and starts a fresh load.
            if (destroyed) {
                callListener();
                return;
            }

            // Refill the cache after the cached ad has been consumed.
            e.setLoading(true);

            // On success the new ad and a fresh timestamp fill the slot; on either outcome loading
            // is cleared and the next listener is served.
            item.delegate.loadAdAsync(new AdLoadCallback<TAd>() {
                @Override
                public void onLoadSuccess(String channel, TAd ad) {
                    e.setLoading(false);
                    ((CacheEntry<TAd>)e).data = ad;
                    ((CacheEntry<TAd>)e).timestamp = System.currentTimeMillis();
                    AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", getKey(AdCacheTrigger.this), "cache->delegate.loadAdAsync success"));
                    callListenerOf(AdCacheTrigger.this);
                }

                @Override
                public void onLoadError(int code, String msg) {
                    e.setLoading(false);
                    AdLog.debug("QfqAdCacheTrigger", String.format("%s %s %s", getKey(AdCacheTrigger.this), "cache->delegate.loadAdAsync error ", msg));
                    callListenerOf(AdCacheTrigger.this);
                }
            });
        }
        else {
            boolean isLoad = false;
            // Test and set the flag together so two callers reaching this branch never both start
            // a load.
            synchronized (e) {
                if (e.loading) {
                    isLoad = true;
                }
                else {
                    e.setLoading(true);
                }
            }
            // A load is already running: the item goes back to the head, and that load's callback
            // re-runs callListener to serve it.
            if (isLoad) {
                synchronized (listeners) {
                    listeners.addFirst(item);
                }
                AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "isLoad == true"));
                return;
            }
            AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", key, "current load ad"));
            // Load for this item itself. On success an AdCallback is told directly and the ad
            // stays cached, while any other listener goes back to the head so the next
            // callListener hands it the new ad. On failure the item gets the error and leaves the
            // queue; the next listener then starts its own load.
            item.delegate.loadAdAsync(new AdLoadCallback<TAd>() {
                @Override
                public void onLoadSuccess(String channel, TAd ad) {
                    e.setLoading(false);
                    ((CacheEntry<TAd>)e).data = ad;
                    ((CacheEntry<TAd>)e).timestamp = System.currentTimeMillis();
                    if (item.listener instanceof AdCallback) {
                        ((AdCallback)item.listener).onSuccess();
                    } else {
                        synchronized (listeners) {
                            listeners.addFirst(item);
                        }
                    }
                    AdLog.debug("QfqAdCacheTrigger", String.format("%s %s", getKey(AdCacheTrigger.this), "current->delegate.loadAdAsync success"));
                    callListenerOf(AdCacheTrigger.this);
                }

                @Override
                public void onLoadError(int code, String msg) {
                    e.setLoading(false);
                    if (item.listener instanceof AdCallback) {
                        ((AdCallback)item.listener).onError(code, msg);
                    } else {
                        item.delegate.reportError(code, msg, item.listener);
                    }
                    AdLog.debug("QfqAdCacheTrigger", String.format("%s %s %s", getKey(AdCacheTrigger.this), "current->delegate.loadAdAsync error ", msg));
                    callListenerOf(AdCacheTrigger.this);
                }
            });
        }
    }

    /**
     * Pairs a queued listener, either a TListener or an AdCallback, with the delegate that loads
     * and shows ads for it.
     */
    public static class ListenerItem {
        public final Object listener;
        public final AdDelegate delegate;

        public ListenerItem(AdDelegate delegate, Object listener) {
            this.listener = listener;
            this.delegate = delegate;
        }
    }

    /**
     * Same queueing as addListener, but an AdCallback is only told that an ad is ready or failed
     * and is never shown one.
     */
    public void addCacheListener(AdDelegate<TAd, TListener> delegate, AdCallback callback) {
        ListenerItem l = new ListenerItem(delegate, callback);
        CacheEntry e = getEntry(key);
        @SuppressWarnings("unchecked")
        LinkedList<ListenerItem> listeners = (LinkedList<ListenerItem>)e.listeners;
        synchronized (listeners) {
            listeners.addLast(l);
        }
        callListener();
    }
}
