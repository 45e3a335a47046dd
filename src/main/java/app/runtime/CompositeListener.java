package app.runtime;

/**
 * Joins AdapterListener, Transformer and Emitter with no extra methods.
 */
public interface CompositeListener extends AdapterListener, Transformer, Emitter {
}
