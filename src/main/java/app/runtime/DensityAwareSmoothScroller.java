package app.runtime;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DensityAwareSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 400 dpi, 100 / 400 = 0.25 ms per pixel.
        return 100.0f / displayMetrics.densityDpi;
    }

    public DensityAwareSmoothScroller(Context context) {
        super(context);
    }
}
