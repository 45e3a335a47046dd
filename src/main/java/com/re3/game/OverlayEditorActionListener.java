/*
 * Handles the editor action of an overlay text field, either sending chat directly in mode 0 or
 * handing the action to LuOverlayView.handleScriptTextAction.
 */
package com.re3.game;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * {@code TextView.OnEditorActionListener} of {@link LuOverlayView} input fields, an
 * {@code int mode} (0 = chat composer: IME SEND or the physical Enter key sends
 * {@code sendChatMessage} and dismisses {@code chatInputDialog}; else delegates to the static
 * {@link LuOverlayView#handleScriptTextAction(LuOverlayView, EditText, int)}).
 */
public final class OverlayEditorActionListener implements TextView.OnEditorActionListener {
  public final int mode;
  public final LuOverlayView overlay;
  public final EditText input;

  public OverlayEditorActionListener( LuOverlayView overlay, EditText input, int mode ) {
    this.overlay = overlay;
    this.input = input;
    this.mode = mode;
  }

  @Override
  public boolean onEditorAction( TextView view, int actionId, KeyEvent event ) {
    switch( mode ) {
      case 0:
        // event is null for plain IME actions, and only the key-down counts, so one Enter press
        // sends once instead of on both down and up.
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
            && event.getAction() == KeyEvent.ACTION_DOWN;
        if( actionId == EditorInfo.IME_ACTION_SEND || enterKey ) {
          LuOverlayView.sendChatMessage( input.getText().toString() );
          overlay.chatInputDialog.dismiss();
          return true;
        }
        // Returning false leaves other actions and keys to the field's normal handling.
        return false;
      default:
        return LuOverlayView.handleScriptTextAction( overlay, input, actionId );
    }
  }
}
