/*
 * Requests focus for the given EditText from onShow, when the dialog's views are in a visible
 * window; the stored mode leads to the same call in all three branches.
 */
package com.re3.game;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * {@code DialogInterface.OnShowListener} of {@link LuOverlayView} dialogs that only does
 * {@code input.requestFocus()} to focus the dialog's text field; every mode behaves the same.
 */
public final class FocusOnShowListener implements DialogInterface.OnShowListener {
  public final int mode;
  public final EditText input;

  public FocusOnShowListener( EditText input, int mode ) {
    this.input = input;
    this.mode = mode;
  }

  @Override
  public void onShow( DialogInterface dialog ) {
    switch( mode ) {
      case 0:
        input.requestFocus();
        break;
      case 1:
        input.requestFocus();
        break;
      default:
        input.requestFocus();
        break;
    }
  }
}
