/*
 * Interface with one method that computes a float from a RectF.
 */
package app.runtime;

import android.graphics.RectF;

public interface RectFMeasurer {
    float measure(RectF rectF);
}
