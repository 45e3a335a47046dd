// Stand-in for the window extensions Predicate.
package androidx.window.extensions.core.util.function;

public interface Predicate<T> {
    boolean test(T value);
}
