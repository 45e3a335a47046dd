// Stand-in for the androidx lifecycle DispatchQueue: queues runnables and runs them while not paused.
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public final class DispatchQueue {
    public boolean paused;
    public final Queue<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    /** Enqueues the runnable and drains the queue. */
    public static void a(DispatchQueue dispatchQueue, Runnable runnable) {
        dispatchQueue.queue.add(runnable);
        dispatchQueue.drainQueue();
    }

    public void drainQueue() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            while (!paused && !queue.isEmpty()) {
                queue.poll().run();
            }
        } finally {
            draining = false;
        }
    }
}
