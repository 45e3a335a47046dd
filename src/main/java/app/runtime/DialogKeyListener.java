package app.runtime;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.Button;

/** Clicks the message-box button bound to the key (Enter or Escape) when that key is released. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final SparseArray keyButtons;

    public DialogKeyListener(SparseArray keyButtons) {
        this.keyButtons = keyButtons;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Button button = (Button) this.keyButtons.get(keyCode);
        if (button == null) {
            return false;
        }
        // The press is consumed too, so only the release clicks.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            button.performClick();
        }
        return true;
    }
}
