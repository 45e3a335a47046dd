// Stand-in for the androidx Predicate: a test plus its and (a) and or (d) combinations.
package androidx.core.util;

public interface Predicate<T> {
    boolean test(T value);

    /** Both predicates hold. */
    @SuppressWarnings("unchecked")
    static boolean a(Predicate first, Predicate second, Object value) {
        return first.test(value) && second.test(value);
    }

    /** Either predicate holds. */
    @SuppressWarnings("unchecked")
    static boolean d(Predicate first, Predicate second, Object value) {
        return first.test(value) || second.test(value);
    }
}
