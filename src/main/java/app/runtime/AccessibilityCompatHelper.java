/*
 * Stateless static wrappers around newer framework calls: reading an SDK extension level, building
 * window-insets animation bounds, detaching an insets animation callback, and building
 * accessibility collection descriptions for content laid out as one column or as one row. The item
 * builders pair with the collection builders. Items from newCollectionItemInfoIndexed sit in
 * column 0 and fit the one-column newCollectionInfo. Items from newCollectionItemInfo sit in row 0
 * and fit the one-row newCollectionInfoRows.
 */
package app.runtime;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompatHelper {
   /**
    * Reads the extension level the device reports for the R (API 30) SDK.
    */
   public static final int getSdkExtensionVersion() {
      return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
   }

   /**
    * The bounds hold the smallest and largest insets an animation moves between.
    */
   public static final WindowInsetsAnimation.Bounds newInsetsBounds(Insets lowerBound, Insets upperBound) {
		return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
	}

   public static final void noop() {
   }

   /**
    * Setting null removes whatever insets animation callback the view had.
    */
   public static final void clearInsetsAnimationCallback(View view) {
		view.setWindowInsetsAnimationCallback(null);
	}

   /**
    * One column of rowCount rows, not hierarchical; rowCount 5 gives a 5 x 1 grid.
    */
   public static final AccessibilityNodeInfo.CollectionInfo newCollectionInfo(int rowCount) {
      return new AccessibilityNodeInfo.CollectionInfo(rowCount, 1, false);
   }

   public static final AccessibilityNodeInfo.CollectionItemInfo newCollectionItemInfo(int columnIndex, boolean selected) {
      // An item in row 0 at the given column, one cell wide, not a heading.
      return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, columnIndex, 1, false, selected);
   }

   /**
    * One row of columnCount columns, not hierarchical; columnCount 3 gives a 1 x 3 grid.
    */
   public static final AccessibilityNodeInfo.CollectionInfo newCollectionInfoRows(int columnCount) {
      return new AccessibilityNodeInfo.CollectionInfo(1, columnCount, false);
   }

   public static final AccessibilityNodeInfo.CollectionItemInfo newCollectionItemInfoIndexed(int rowIndex, boolean selected) {
      // An item in column 0 at the given row, one cell tall, not a heading.
      return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, 1, 0, 1, false, selected);
   }
}
