/*
 * Removes the bind whose key matches the preset from the owner, then closes any open owner dialog
 * and reopens the menu dialog.
 */
package com.re3.game;

import android.view.View;

/**
 * Click listener of a {@link TouchBindsManager} menu entry:
 * {@code removeBind(preset.key); dialog.dismiss(); showMenuDialog();}.
 */
public final class ApplyPresetClickListener implements View.OnClickListener {
  public final TouchBindsManager owner;
  public final ButtonConfig preset;

  public ApplyPresetClickListener( TouchBindsManager owner, ButtonConfig preset ) {
    this.owner = owner;
    this.preset = preset;
  }

  @Override
  public void onClick( View v ) {
    owner.removeBind( preset.key );
    // Dismissal is skipped when the owner holds no dialog.
    if( owner.dialog != null ) owner.dialog.dismiss();
    owner.showMenuDialog();
  }
}
