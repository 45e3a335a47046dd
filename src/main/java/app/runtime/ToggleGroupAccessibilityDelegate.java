package app.runtime;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Provides semantics for the buttons of a [MaterialButtonToggleGroup] in accessibility services.
 */
public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {
  public final MaterialButtonToggleGroup group;

  public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup group) {
    this.group = group;
  }

  /**
   * Reports the button's index among the visible buttons of the group, or -1 when it is not
   * found, together with its checked state.
   */
  @Override
  public void onInitializeAccessibilityNodeInfo(
      final View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    if (host instanceof MaterialButton) {
      int visiblePosition = 0;
      int a11yIndex = -1;
      // The scan stops at the host, so only earlier MaterialButton children with c(i) true raise
      // the index. Example: a host placed after one counted and one uncounted button gets 1.
      for (int i = 0; i < group.getChildCount(); i++) {
        if (group.getChildAt(i) == host) {
          a11yIndex = visiblePosition;
          break;
        }
        if (group.getChildAt(i) instanceof MaterialButton && group.c(i)) {
          visiblePosition++;
        }
      }
      // Lays the buttons out as a single row: row 0, column a11yIndex, one cell each, and never a
      // heading.
      info.setCollectionItemInfo(
          AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
              0, 1, a11yIndex, 1, false, ((MaterialButton) host).m));
    } else {
      info.setCollectionItemInfo(
          AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
              0, 1, -1, 1, false, false));
    }
  }
}
