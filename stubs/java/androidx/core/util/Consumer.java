// Stand-in for the androidx Consumer: takes one value.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T value);
}
