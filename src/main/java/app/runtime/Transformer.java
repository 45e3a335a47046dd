/*
 * Transforms through an emitter collector and a continuation, returning an object.
 */
package app.runtime;

public interface Transformer {
   Object transform(Emitter collector, ContinuationImpl continuation);
}
