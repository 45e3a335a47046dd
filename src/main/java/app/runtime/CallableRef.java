package app.runtime;

/** Shared values of callable references. */
public final class CallableRef {
    /** Receiver of a reference that is bound to none. */
    public static final Object NO_RECEIVER = new Object();

    private CallableRef() {
    }
}
