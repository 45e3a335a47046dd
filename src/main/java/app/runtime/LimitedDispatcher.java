package app.runtime;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Caps concurrency on the wrapped dispatcher: at most parallelism workers drain the shared queue.
 * runningWorkers only changes under workerAllocationLock.
 */
public final class LimitedDispatcher extends CoroutineDispatcher implements TimedCallback {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater;
    private volatile int runningWorkers;
    public final CoroutineDispatcher dispatcher;
    public final TimedCallback _delay;
    public final int parallelism;
    public final TaskQueue queue;
    public final Object workerAllocationLock;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        TimedCallback timedCallback = dispatcher instanceof TimedCallback ? (TimedCallback) dispatcher : null;
        // Delayed calls go to the wrapped dispatcher when it implements TimedCallback, otherwise
        // to DispatcherHolder.instance.
        this._delay = timedCallback == null ? DispatcherHolder.instance : timedCallback;
        this.queue = new TaskQueue();
        this.workerAllocationLock = new Object();
    }

    @Override
    public final void invokeAt(long delay, PendingContinuation continuation) {
        this._delay.invokeAt(delay, continuation);
    }

    /**
     * Returns the next task, or null after this worker has given up its slot.
     */
    public final Runnable takeNextTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.removeFirstOrNull();
            if (runnable != null) {
                return runnable;
            }
            // Recheck under the lock after giving up the slot. A task enqueued after the failed
            // poll would otherwise be left with no worker.
            synchronized (this.workerAllocationLock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                // A task arrived meanwhile, so the slot is taken back and polling continues.
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        // Enqueue before counting workers, so a worker about to release its slot still finds this
        // task.
        this.queue.addLast(runnable);
        // The read without the lock is only a fast path. tryAcquireWorker repeats the check under
        // the lock.
        if (runningWorkersUpdater.get(this) < this.parallelism) {
            if (!tryAcquireWorker()) {
                return;
            }
            // Null means other workers drained the queue. The slot was already released inside
            // takeNextTask.
            Runnable task = takeNextTask();
            if (task == null) {
                return;
            }
            this.dispatcher.dispatch(this, new MultiRunnable(1, this, task));
        }
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        this.queue.addLast(runnable);
        if (runningWorkersUpdater.get(this) < this.parallelism) {
            if (!tryAcquireWorker()) {
                return;
            }
            Runnable task = takeNextTask();
            if (task == null) {
                return;
            }
            this.dispatcher.dispatchYield(this, new MultiRunnable(1, this, task));
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.workerAllocationLock) {
            if (runningWorkersUpdater.get(this) >= this.parallelism) {
                return false;
            }
            runningWorkersUpdater.incrementAndGet(this);
            return true;
        }
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        // Asking for the same or wider parallelism returns this dispatcher unchanged.
        if (parallelism >= this.parallelism) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    static {
        runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
    }
}
