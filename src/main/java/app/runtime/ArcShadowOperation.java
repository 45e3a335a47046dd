/*
 * Wraps an arc as a shadow step; EdgeTreatment.addConnectingShadow records these.
 */
package app.runtime;

/** Shadow along an arc. */
public final class ArcShadowOperation implements ShadowOperation {
    public final ArcOperation arc;

    public ArcShadowOperation(ArcOperation arc) {
        this.arc = arc;
    }
}
