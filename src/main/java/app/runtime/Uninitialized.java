package app.runtime;

/** Marks a lazy value not computed yet; one shared instance. */
public final class Uninitialized {
    public static final Uninitialized UNINITIALIZED = new Uninitialized();

    private Uninitialized() {
    }
}
