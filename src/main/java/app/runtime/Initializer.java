package app.runtime;

/** Computes a lazy value. */
public interface Initializer {
    Object invoke();
}
