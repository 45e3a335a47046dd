/*
 * Sets the handler on a dialog's positive button once the dialog is shown, passing the owner, both
 * text fields, the dialog and mode 1 to DialogClickListener.
 */
package com.re3.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * {@code DialogInterface.OnShowListener} of a {@link TouchBindsManager} dialog: once shown, it
 * hooks the positive button to a {@link DialogClickListener} with both fields and the dialog.
 */
public final class NameDialogShowListener implements DialogInterface.OnShowListener {
  public final TouchBindsManager owner;
  public final AlertDialog dialog;
  public final EditText nameField;
  public final EditText valueField;

  public NameDialogShowListener( TouchBindsManager owner, AlertDialog dialog,
              EditText nameField, EditText valueField ) {
    this.owner = owner;
    this.dialog = dialog;
    this.nameField = nameField;
    this.valueField = valueField;
  }

  @Override
  public void onShow( DialogInterface dialogInterface ) {
    // AlertDialog creates its buttons only when shown, so getButton is called here; a listener set
    // directly on the button replaces the dialog's own, so a press no longer closes the dialog by
    // itself.
    dialog.getButton( AlertDialog.BUTTON_POSITIVE )
        .setOnClickListener( new DialogClickListener( owner, nameField, valueField, dialog, 1 ) );
  }
}
