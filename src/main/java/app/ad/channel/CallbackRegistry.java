/*
 * Keeps a shared list of string-keyed result callbacks and delivers a result to the first one
 * registered under a key, either immediately or after a one-second delay on a Handler. register,
 * unregister and deliver are synchronized on the instance, and the list itself is also a
 * synchronized list.
 */
package app.ad.channel;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallbackRegistry {

    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public List<Entry> callbacks;
    public CallbackHandler handler;

    public CallbackRegistry() {
        callbacks = Collections.synchronizedList(new ArrayList<Entry>());
    }

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Null or empty keys and null callbacks are ignored. Duplicate keys are kept, but deliver
     * reaches only the earliest.
     */
    public synchronized void register(String key, ResultCallback callback) {
        if (key == null || key.equals("") || callback == null) {
            return;
        }
        Entry entry = new Entry(key, callback);
        callbacks.add(entry);
    }

    public synchronized void unregister(String key) {
        Iterator<Entry> itr = callbacks.iterator();
        while (itr.hasNext()) {
            Entry entry = itr.next();
            if (entry.getKey().equals(key)) {
                itr.remove();
            }
        }
    }

    /**
     * The callback runs while the registry lock is held, so other registry calls wait until it
     * returns.
     */
    public synchronized void deliver(String key, String result) {
        //noinspection ForLoopReplaceableByForEach
        Iterator<Entry> itr = callbacks.iterator();
        while (itr.hasNext()) {
            Entry entry = itr.next();
            if (entry.getKey().equals(key)) {
                entry.getCallback().onResult(result);
                break;
            }
        }
    }

    public void deliverDelayed(final String key, final String result) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a Looper thread; the result arrives there after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deliver(key, result);
            }
        }, 1000);
    }

    public synchronized void unregisterDelayed(final String key) {
        if (handler == null) {
            // Created on the first call and bound to that thread's Looper, so later delayed
            // removals also run on that thread.
            handler = new CallbackHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unregister(key);
            }
        }, 1000);
    }

    public class Entry {

        public String key;
        public ResultCallback callback;

        public Entry(String key, ResultCallback callback) {
            this.key = key;
            this.callback = callback;
        }

        public ResultCallback getCallback() {
            return callback;
        }

        public String getKey() {
            return key;
        }
    }

    public static class CallbackHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }


    public interface ResultCallback {

        void onResult(String result);
    }
}
