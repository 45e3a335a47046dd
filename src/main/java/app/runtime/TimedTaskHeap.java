package app.runtime;

/** Heap of timed tasks, earliest first. */
public final class TimedTaskHeap extends ObjectHeap {
}
