/*
 * Exposes a single value through getValue; no setter is declared.
 */
package app.runtime;

public interface ValueHolder {
   Object getValue();
}
