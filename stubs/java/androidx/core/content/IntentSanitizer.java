// Stand-in for the androidx IntentSanitizer: the builder's typed-value check.
package androidx.core.content;

import androidx.core.util.Predicate;

public class IntentSanitizer {
    public static final class Builder {
        /** True when value is of type and passes predicate. */
        @SuppressWarnings("unchecked")
        public static boolean e(Class type, Predicate predicate, Object value) {
            return type.isInstance(value) && predicate.test(type.cast(value));
        }
    }
}
