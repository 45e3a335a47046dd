package app.runtime;

/** Marker a suspend function returns when it suspended instead of finishing. */
public final class SuspensionState {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
