package app.runtime;

/** Argument checks. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws NullPointerException naming the parameter when its value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }
}
