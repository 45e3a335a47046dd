package app.runtime;

/**
 * Marker extension that declares no methods of its own.
 */
public interface BaseLinkInterface extends Marker {
}
