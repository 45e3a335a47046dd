package app.runtime;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Dispatcher over a scheduled executor; a delayed resume also runs there, without dispatching again. */
public final class SchedulerDispatcher extends CoroutineDispatcher implements TimedCallback {
    public final ScheduledExecutorService executor;

    public SchedulerDispatcher(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.executor.execute(block);
    }

    /** Resumes the continuation delay milliseconds from now. */
    @Override
    public void invokeAt(long delay, PendingContinuation continuation) {
        this.executor.schedule(new MultiRunnable(2, this, continuation), delay, TimeUnit.MILLISECONDS);
    }
}
