/*
 * Drawable constant state that adds bounds to ShapeStateBase; newDrawable builds a
 * CutoutShapeDrawable, points it back at this state and invalidates it.
 */
package app.runtime;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ShapeDrawableState extends ShapeStateBase {
    public final RectF bounds;

    public ShapeDrawableState(ShapeAppearanceModel shapeAppearanceModel, RectF bounds) {
        super(shapeAppearanceModel);
        this.bounds = bounds;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        CutoutShapeDrawable drawable = new CutoutShapeDrawable(this);
        drawable.drawableState = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public ShapeDrawableState(ShapeDrawableState other) {
        super(other);
        // Copies the reference, so both states share one RectF.
        this.bounds = other.bounds;
    }
}
