package app.runtime;

/** Task due at a time, ordered by that time; it knows the heap it sits in and its index there. */
public abstract class TimedTask implements Runnable, Comparable<TimedTask> {
    public long time;
    public int index;
    private TimedTaskHeap heap;

    /** Sets the heap holding this task, or null once it has left it. */
    public void setHeap(TimedTaskHeap heap) {
        this.heap = heap;
    }

    @Override
    public int compareTo(TimedTask other) {
        return Long.compare(this.time, other.time);
    }
}
