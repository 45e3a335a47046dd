/*
 * One click-listener class serves several buttons of the TouchBindsManager dialogs; the mode
 * chosen at construction picks the action, and each click calls back into that owner.
 */
package com.re3.game;

import android.view.View;

/**
 * Button click listener for {@link TouchBindsManager} dialogs, selected by {@code mode}: 0 =
 * {@code showAddDialog}; 1 = {@code setEditMode(false)}; 2 = dismiss + {@code showAddDialog};
 * else = dismiss + {@code setEditMode(true)}.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
  public final int mode;
  public final TouchBindsManager owner;

  public DialogButtonClickListener( TouchBindsManager owner, int mode ) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public void onClick( View v ) {
    switch( mode ) {
      case 0:
        owner.showAddDialog();
        break;
      case 1:
        owner.setEditMode( false );
        break;
      case 2:
        // The owner's open dialog, if any, is closed before the add dialog takes its place.
        if( owner.dialog != null ) owner.dialog.dismiss();
        owner.showAddDialog();
        break;
      default:
        // The same null check applies before the owner switches into edit mode.
        if( owner.dialog != null ) owner.dialog.dismiss();
        owner.setEditMode( true );
        break;
    }
  }
}
