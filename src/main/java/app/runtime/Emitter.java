/*
 * Sink whose emit takes a value and continuation and returns a result.
 */
package app.runtime;

public interface Emitter {
   Object emit(Object value, Continuation continuation);
}
