package app.runtime;

/** Suspend function of one argument; returns its value or SuspensionState.COROUTINE_SUSPENDED. */
public interface SuspendFunction {
    Object invoke(Object argument, ContinuationImpl continuation);
}
