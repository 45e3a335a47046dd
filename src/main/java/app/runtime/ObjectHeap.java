/*
 * Keeps timed tasks in an array-based binary min-heap ordered by compareTo, with the smallest at
 * slot 0. The count lives in a volatile field reached through an atomic field updater. swap keeps
 * each task's index equal to its slot, so removeAt can take a position directly. A removed task
 * gets a null heap and index -1.
 */
package app.runtime;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Binary min-heap of timed tasks; each task keeps its own index in the heap. */
public class ObjectHeap {
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ObjectHeap.class, "_size");
    private volatile int _size;
    public TimedTask[] heap;

    public final void insert(TimedTask timedTask) {
        TimedTask[] tasks;
        // The cast requires this object to be a TimedTaskHeap at run time.
        timedTask.setHeap((TimedTaskHeap) this);
        TimedTask[] current = this.heap;
        AtomicIntegerFieldUpdater updater = sizeUpdater;
        if (current == null) {
            tasks = new TimedTask[4];
            this.heap = tasks;
        } else if (updater.get(this) >= current.length) {
            // A full array doubles: the fifth insert into 4 slots copies it to 8.
            Object copy = Arrays.copyOf(current, updater.get(this) * 2);
            RuntimeChecks.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            tasks = (TimedTask[]) copy;
            this.heap = tasks;
        } else {
            tasks = current;
        }
        updater.set(this, updater.get(this) + 1);
        // The new task goes in the last slot, then rises past any larger parent.
        int i = sizeUpdater.get(this) - 1;
        tasks[i] = timedTask;
        timedTask.index = i;
        siftUp(i);
    }

    public final TimedTask removeAt(int i) {
        TimedTask[] tasks = this.heap;
        RuntimeChecks.checkNotNull(tasks);
        AtomicIntegerFieldUpdater updater = sizeUpdater;
        updater.set(this, updater.get(this) - 1);
        // Unless the removed slot was the last one, the last task fills it and then moves down or
        // up to restore order.
        if (i < updater.get(this)) {
            swap(i, updater.get(this));
            // For example, with size 5, removeAt(1) drops the size to 4 and moves slot 4's task
            // into slot 1. That task rises if it is smaller than slot 0, and otherwise sinks
            // toward slot 3.
            int parent = (i - 1) / 2;
            if (i <= 0 || tasks[i].compareTo(tasks[parent]) >= 0) {
                while (true) {
                    int child = (i * 2) + 1;
                    if (child >= updater.get(this)) {
                        break;
                    }
                    TimedTask[] current = this.heap;
                    RuntimeChecks.checkNotNull(current);
                    int right = child + 1;
                    // Picks the smaller child; when the children are equal, the left one is kept.
                    if (right < updater.get(this) && current[right].compareTo(current[child]) < 0) {
                        child = right;
                    }
                    if (current[i].compareTo(current[child]) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            } else {
                swap(i, parent);
                siftUp(parent);
            }
        }
        // The removed task now sits just past the new size, where it is detached and its slot is
        // cleared.
        TimedTask timedTask = tasks[updater.get(this)];
        RuntimeChecks.checkNotNull(timedTask);
        timedTask.setHeap(null);
        timedTask.index = -1;
        tasks[updater.get(this)] = null;
        return timedTask;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            TimedTask[] tasks = this.heap;
            RuntimeChecks.checkNotNull(tasks);
            // For example, slot 5 compares with slot 2; equal keys stop the climb.
            int parent = (i - 1) / 2;
            TimedTask parentTask = tasks[parent];
            RuntimeChecks.checkNotNull(parentTask);
            TimedTask task = tasks[i];
            RuntimeChecks.checkNotNull(task);
            if (parentTask.compareTo(task) > 0) {
                swap(i, parent);
                i = parent;
            } else {
                return;
            }
        }
    }

    public final void swap(int i, int j) {
        TimedTask[] tasks = this.heap;
        RuntimeChecks.checkNotNull(tasks);
        TimedTask taskAtJ = tasks[j];
        RuntimeChecks.checkNotNull(taskAtJ);
        TimedTask taskAtI = tasks[i];
        RuntimeChecks.checkNotNull(taskAtI);
        tasks[i] = taskAtJ;
        tasks[j] = taskAtI;
        taskAtJ.index = i;
        taskAtI.index = j;
    }
}
