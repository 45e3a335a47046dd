package app.runtime;

import java.io.Serializable;

/**
 * Immutable, serializable two-value tuple; either component may be null.
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Components are compared with a null-tolerant equality, so two pairs of nulls are equal.
        if (CornerTreatment.areEqual(this.first, pair.first) && CornerTreatment.areEqual(this.second, pair.second)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // A null component contributes zero; the first is weighted by 31 so swapped pairs usually
        // hash differently.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
