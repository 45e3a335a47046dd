package app.runtime;

/** A way of working chosen by the SDK level; declares nothing. */
public interface Strategy {
}
