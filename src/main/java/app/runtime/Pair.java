/*
 * Immutable serializable pair compared component by component through CornerTreatment.areEqual,
 * with a matching hash code and a "(first, second)" string form.
 */
package app.runtime;

import java.io.Serializable;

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
        if (CornerTreatment.areEqual(this.first, pair.first) && CornerTreatment.areEqual(this.second, pair.second)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        Object first = this.first;
        int secondHash = 0;
        // The hash is 31 times the first component's hash plus the second's, with null counting as
        // 0, so hashes 2 and 3 give 65.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return result + secondHash;
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
