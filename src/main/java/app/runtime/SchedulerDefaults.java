package app.runtime;

/** The dispatcher whose scheduler the shared dispatchers run on. */
public final class SchedulerDefaults {
    public static final DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;
}
