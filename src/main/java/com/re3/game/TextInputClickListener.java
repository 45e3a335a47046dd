/*
 * Sends the text of a dialog's input field when its button is clicked: mode 0 passes the text as a
 * string to sendChatMessage, and any other mode passes the EditText itself to submitScriptText.
 */
package com.re3.game;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * {@code DialogInterface.OnClickListener} of {@link LuOverlayView} text dialogs:
 * mode 0 sends a chat message, else sends the script text.
 */
public final class TextInputClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final EditText input;

  public TextInputClickListener( EditText input, int mode ) {
    this.input = input;
    this.mode = mode;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    switch( mode ) {
      case 0:
        LuOverlayView.sendChatMessage( input.getText().toString() );
        break;
      default:
        LuOverlayView.submitScriptText( input );
        break;
    }
  }
}
