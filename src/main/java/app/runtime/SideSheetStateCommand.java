/*
 * Accessibility action that moves a side sheet to a fixed target state. Transient states 1 and 2
 * are rejected with an IllegalArgumentException naming STATE_DRAGGING or STATE_SETTLING. When the
 * behavior still references a live sheet view, the change runs through a StateRunnable, posted or
 * run at once. With no live view the state goes straight to the behavior. Every path that does not
 * throw returns true.
 */
package app.runtime;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateCommand implements AccessibilityViewCommand {
   public final SideSheetBehavior sheet;
   public final int targetState;

   public SideSheetStateCommand(SideSheetBehavior sheet, int targetState) {
      this.sheet = sheet;
      this.targetState = targetState;
   }

   @Override
   public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
      int state = this.targetState;
      if (state == 1 || state == 2) {
         StringBuilder builder = new StringBuilder("STATE_");
         String name;
         if (state == 1) {
            name = "DRAGGING";
         } else {
            name = "SETTLING";
         }

         throw new IllegalArgumentException(ReportFormatter.format(builder, name, " should not be set externally."));
      }

      SideSheetBehavior behavior = this.sheet;
      Reference viewRef = behavior.p;
      // A reference whose target has been cleared is handled the same as no reference.
      if (viewRef != null && viewRef.get() != null) {
         View sheetView = (View)behavior.p.get();
         StateRunnable settle = new StateRunnable(behavior, state, 1);
         ViewParent parent = sheetView.getParent();
         // Defer until layout completes if a layout pass is pending.
         if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(sheetView)) {
            sheetView.post(settle);
            return true;
         }

         // Runs synchronously when nothing is pending, when the view is detached, or when it has
         // no parent.
         settle.run();
         return true;
      }

      behavior.a(state);
      return true;
   }
}
