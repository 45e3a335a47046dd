/*
 * Serializable mutable box for one value; toString prints the value, or "null".
 */
package app.runtime;

import java.io.Serializable;

public final class Holder implements Serializable {
    public Object value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
