/*
 * Unwraps a value directly, or transforms one with a continuation.
 */
package app.runtime;

public interface ValueTransformer {
   Object unwrapValue(Object value);

   Object transformValue(Object value, ContinuationImpl continuation);
}
