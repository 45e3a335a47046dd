/*
 * Marker interface that only extends Marker and adds no members.
 */
package app.runtime;

public interface ChannelMarker extends Marker {
}
