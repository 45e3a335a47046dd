package app.runtime;

/** Listener of an adapter; declares nothing. */
public interface AdapterListener {
}
