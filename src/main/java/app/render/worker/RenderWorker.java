/*
 * Connects a RenderQueue to a RenderManager through an Android Handler on the thread that calls
 * createHandler. Creating the handler starts message 1, which reschedules itself every 100 ms and
 * moves each ready batch from the queue into the manager's pending list. Message 2, sent by
 * postItem, inserts a single item into the queue on that same thread. release ends the cycle and
 * clears the queue.
 */
package app.render.worker;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import text.render.RenderItem;

public class RenderWorker {
    public RenderQueue queue;
    public RenderManager owner;
    public WorkerHandler handler;

    public RenderWorker(RenderQueue renderThread, RenderManager owner) {
        this.owner = owner;
        this.queue = renderThread;
    }

    public static RenderQueue getQueue(RenderWorker worker) {
        return worker.queue;
    }

    public static RenderManager getOwner(RenderWorker worker) {
        return worker.owner;
    }

    /**
     * Setting the owner to null stops message 1 from rescheduling. Queued message 1s are removed
     * and detach clears the queue; queued message 2s remain but are ignored once the worker is
     * null.
     */
    public void release() {
        owner = null;

        if (handler != null) {
            handler.removeMessages(1);
            handler.detach();
        }
    }

    /**
     * Does nothing until createHandler has run; the insert happens later, when the handler
     * processes the message.
     */
    public void postItem(int index, RenderItem item) {
        if (handler != null) {
            WorkItem workItem = new WorkItem();
            workItem.index = index;
            workItem.item = item;

            Message m = handler.obtainMessage();
            m.obj = workItem;
            m.what = 2;
            handler.sendMessage(m);
        }

    }

    /**
     * Call before using worker queue
     */
    public void createHandler() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // run on a thread that has one.
        handler = new WorkerHandler(this);
    }

    public static class WorkItem {
        public RenderItem item;
        public int index;
    }

    public static class WorkerHandler extends Handler {
        public RenderWorker worker;

        public WorkerHandler(RenderWorker worker) {
            this.worker = worker;
            Message m = obtainMessage(1);
            m.sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // while
                case 1:
                    // The loop reschedules itself only while the worker and its owner exist, so
                    // clearing either one stops it after the current pass.
                    if (worker != null && RenderWorker.getOwner(worker) != null) {

                        if (RenderWorker.getQueue(worker) != null) {
                            ArrayList<RenderItem> ready = RenderWorker.getQueue(worker).takeReady();
                            if (ready != null) {
                                RenderWorker.getOwner(worker).addPending(ready);
                            }
                        }

                        Message m = obtainMessage();
                        m.what = 1;

                        sendMessageDelayed(m, 100L);
                    }
                    break;
                case 2:
                    if (worker != null && msg.obj instanceof WorkItem) {
                        WorkItem item = (WorkItem) msg.obj;
                        RenderWorker.getQueue(worker).insert(item.index, item.item);
                    }
                    break;
            }
        }

        public void detach() {
            if (worker != null) {
                if (RenderWorker.getQueue(worker) != null) {
                    RenderWorker.getQueue(worker).clear();
                }
                worker = null;
            }
        }
    }
}
