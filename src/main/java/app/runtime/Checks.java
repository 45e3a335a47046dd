package app.runtime;

/** Argument checks and result conversion of the dispatchers and continuations. */
public final class Checks {
    /** Throws IllegalArgumentException unless at least one task may run at once. */
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /** Turns a completion state into a result: a failed state becomes a Failure, any other is the value. */
    public static Object toState(Object state) {
        return state instanceof ThrowableState ? new Failure(((ThrowableState) state).exception) : state;
    }
}
