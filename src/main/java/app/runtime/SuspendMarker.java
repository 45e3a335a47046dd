/*
 * Sub-interface of Marker that declares no members of its own.
 */
package app.runtime;

public interface SuspendMarker extends Marker {
}
