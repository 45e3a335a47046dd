package app.runtime;

/**
 * Joins Callback and ValueTransformer in one type with no new methods.
 */
public interface CompositeCallback extends Callback, ValueTransformer {
}
