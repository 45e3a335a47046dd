/*
 * Static wrappers over platform Configuration, Color and ColorSpace calls.
 */
package app.runtime;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorSpace;

public abstract class ColorUtils {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /**
     * Components 0 to 2 are read in the color's own color space, so values are not converted to
     * sRGB first.
     */
    public static float getRed(Color color) {
        return color.getComponent(0);
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }
}
