/*
 * Fills the shape model's outline, built by CornerPathBuilder over the drawable's bounds, with one
 * anti-aliased paint, while the state's bounds rectangle is clipped out.
 */
package app.runtime;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Fills its state's shape over its bounds, leaving the state's cutout bounds clear. */
public final class CutoutShapeDrawable extends Drawable {
    public ShapeDrawableState drawableState;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CutoutShapeDrawable(ShapeDrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // Interpolation 1.0 draws corners at full size; passing no PathListener records no shadow
        // operations.
        new CornerPathBuilder().buildPath(this.drawableState.shapeAppearanceModel, 1.0f, new RectF(getBounds()), null, path);
        canvas.save();
        // The save above lets restore drop this clip, so later drawing on the canvas stays
        // unclipped.
        canvas.clipOutRect(this.drawableState.bounds);
        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the cutout and anti-aliased edges leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
