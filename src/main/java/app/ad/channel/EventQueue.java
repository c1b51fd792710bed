package app.ad.channel;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.core.SensorsTracker;

/**
 * Holds analytics events that could not be sent yet and sends them, in order, on flush.
 * "Ready" means the backlog is empty, so a new event may be sent straight away without
 * overtaking queued ones.
 */
public class EventQueue {

    private static final AtomicBoolean ready = new AtomicBoolean(false);
    private static final ConcurrentLinkedQueue<Map.Entry<String, JSONObject>> events = new ConcurrentLinkedQueue<>();

    public static AtomicBoolean getReady() {
        return ready;
    }

    /**
     * Queues an event; the queue is no longer ready until a flush has emptied it.
     */
    public static void enqueue(String eventName, JSONObject properties) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, properties));
        ready.set(false);
    }

    /**
     * Sends every queued event in order, then marks the queue ready.
     */
    public static void flush() {
        Map.Entry<String, JSONObject> event;
        while ((event = events.poll()) != null) {
            SensorsTracker.trackEventAtomic(event.getKey(), event.getValue());
        }
        ready.set(true);
    }
}
