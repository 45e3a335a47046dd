package app.runtime;

import android.graphics.RectF;

import java.util.Arrays;

public final class AddedCornerSize implements RectFMeasurer {
    public final RectFMeasurer wrapped;
    public final float offset;

    /**
     * Example: new AddedCornerSize(2, new AddedCornerSize(3, m)) stores wrapped m with offset 5.
     */
    public AddedCornerSize(float offset, RectFMeasurer wrapped) {
        // Nested sizes are flattened by summing their offsets.
        while (wrapped instanceof AddedCornerSize) {
            offset += ((AddedCornerSize) wrapped).offset;
            wrapped = ((AddedCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override // app.runtime.RectFMeasurer
    public final float measure(RectF rectF) {
        // Clamped at zero: wrapped 4 with offset -6 measures 0, not -2.
        return Math.max(0.0f, this.wrapped.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize addedCornerSize = (AddedCornerSize) obj;
        // Compares the flattened fields, so different nestings with the same sum are equal.
        return this.wrapped.equals(addedCornerSize.wrapped) && this.offset == addedCornerSize.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
