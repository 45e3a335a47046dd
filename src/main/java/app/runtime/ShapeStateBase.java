/*
 * Drawable constant state that carries a shape model; both constructors store the model reference
 * directly, so a state copied from another shares its model object.
 */
package app.runtime;

import android.graphics.drawable.Drawable;

/** Constant state of a shape drawable: its shape model. */
public abstract class ShapeStateBase extends Drawable.ConstantState {
    public final ShapeAppearanceModel shapeAppearanceModel;

    public ShapeStateBase(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public ShapeStateBase(ShapeStateBase other) {
        this.shapeAppearanceModel = other.shapeAppearanceModel;
    }

    @Override
    public int getChangingConfigurations() {
        // Zero means no configuration changes are reported for this state.
        return 0;
    }
}
