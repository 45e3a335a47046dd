package app.runtime;

import java.util.concurrent.Executors;

/** Holds the fallback for delayed resumes: a dispatcher on one daemon timer thread. */
public final class DispatcherHolder {
    public static final TimedCallback instance = new SchedulerDispatcher(Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDelay");
        thread.setDaemon(true);
        return thread;
    }));
}
