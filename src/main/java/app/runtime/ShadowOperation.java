package app.runtime;

/** One piece of a shape's shadow. */
public interface ShadowOperation {
}
