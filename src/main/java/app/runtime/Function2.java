package app.runtime;

/** Function of two untyped arguments. */
public interface Function2 {
    Object invoke(Object first, Object second);
}
