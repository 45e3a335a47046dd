package app.runtime;

/** Tag for callback types; declares nothing. */
public interface Callback {
}
