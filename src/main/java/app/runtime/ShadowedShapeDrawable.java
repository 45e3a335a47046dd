package app.runtime;

import java.util.BitSet;

/** Shadow operations of a shape's four edges and four corners; a set bit marks one as not usable (bits 0-3 edges, 4-7 corners). */
public final class ShadowedShapeDrawable {
    public final ShadowOperation[] edgeShadowOps = new ShadowOperation[4];
    public final ShadowOperation[] cornerShadowOps = new ShadowOperation[4];
    public final BitSet incompatibleShadowOps = new BitSet(8);
}
