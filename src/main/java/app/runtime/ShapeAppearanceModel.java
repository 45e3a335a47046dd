package app.runtime;

/** Corner treatments and sizes of a shape, and its edges, which add no segments (corners are joined by lines). */
public final class ShapeAppearanceModel {
    public final CornerTreatment topLeftCorner;
    public final CornerTreatment topRightCorner;
    public final CornerTreatment bottomRightCorner;
    public final CornerTreatment bottomLeftCorner;
    public final RectFMeasurer topLeftSize;
    public final RectFMeasurer topRightSize;
    public final RectFMeasurer bottomRightSize;
    public final RectFMeasurer bottomLeftSize;
    public final Object topEdge;
    public final Object rightEdge;
    public final Object bottomEdge;
    public final Object leftEdge;

    /** The same treatment and size at all four corners. */
    public ShapeAppearanceModel(CornerTreatment corner, RectFMeasurer size) {
        this.topLeftCorner = this.topRightCorner = this.bottomRightCorner = this.bottomLeftCorner = corner;
        this.topLeftSize = this.topRightSize = this.bottomRightSize = this.bottomLeftSize = size;
        this.topEdge = this.rightEdge = this.bottomEdge = this.leftEdge = new EdgeTreatment();
    }
}
