package app.runtime;

import android.view.View;

import io.flutter.util.ViewUtils;

public final class FocusVisitor implements ViewPredicate, ViewUtils.ViewVisitor {
    @Override
    public final boolean run(View view) {
        // True when the view or any of its descendants holds focus.
        return view.hasFocus();
    }
}
