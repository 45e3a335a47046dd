/*
 * Returns a color state list unchanged, or for null a list whose every state maps to color 0,
 * which is fully transparent.
 */
package app.runtime;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public abstract class ColorStateListUtils {
   /**
    * Enabled-and-pressed state set used to look up a list's pressed color.
    */
   public static final int[] STATE_ENABLED_PRESSED = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

   public static final ColorStateList withFallbackColor(final ColorStateList list) {
      if (list != null) {
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(list.getDefaultColor()) == 0) {
            // The result of this check is not used.
            Color.alpha(list.getColorForState(STATE_ENABLED_PRESSED, 0));
         }

         return list;
      }

      return ColorStateList.valueOf(0);
   }
}
