package app.runtime;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Thread-safe FIFO queue of tasks. */
public final class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void addLast(Runnable task) {
        this.tasks.add(task);
    }

    /** Takes the oldest task, or returns null when there is none. */
    public Object removeFirstOrNull() {
        return this.tasks.poll();
    }

    public int size() {
        return this.tasks.size();
    }
}
