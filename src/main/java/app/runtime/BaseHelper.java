package app.runtime;

/** Base of the helpers; declares nothing. */
public abstract class BaseHelper {
}
