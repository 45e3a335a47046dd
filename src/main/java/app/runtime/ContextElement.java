package app.runtime;

/** An element of a context; declares nothing. */
public interface ContextElement {
}
