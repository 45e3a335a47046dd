package app.runtime;

import java.util.Collections;
import java.util.List;

/** List and coroutine helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    public static List singletonList(Object value) {
        return Collections.singletonList(value);
    }

    /** The continuation that resumes through its interceptor; these continuations have none, so itself. */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }

    /** A continuation that, when resumed, runs block on receiver and hands its result to completion unless it suspended. */
    public static Continuation createCoroutineUnintercepted(final Object receiver, final Continuation completion, final Function2 block) {
        return new Continuation() {
            @Override
            public void resumeWith(Object result) {
                Object value = block.invoke(receiver, completion);
                if (value != SuspensionState.COROUTINE_SUSPENDED) {
                    completion.resumeWith(value);
                }
            }
        };
    }
}
