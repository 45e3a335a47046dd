package app.runtime;

import android.view.View;
import android.widget.TextView;

/** A dropdown text field's text view and its end icon. */
public final class DropdownIconDelegate {
    public final TextView textView;
    public final View iconView;

    public DropdownIconDelegate(TextView textView, View iconView) {
        this.textView = textView;
        this.iconView = iconView;
    }
}
