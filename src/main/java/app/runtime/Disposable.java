package app.runtime;

/** Tag for handles that can be let go of; declares nothing. */
public interface Disposable {
}
