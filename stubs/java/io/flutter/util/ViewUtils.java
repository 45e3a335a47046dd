// Stand-in for the Flutter ViewUtils: view visitors and the check whether a view is of one of the given types.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    /** True when view is an instance of one of types. */
    public static boolean a(Class[] types, View view) {
        for (Class type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
