/*
 * Callback given a segment and a slot index within it.
 */
package app.runtime;

public interface ResultCallback {
   void onResult(SegmentNode segment, int index);
}
