/*
 * Connects a size SeekBar to the owner's binds: each change resizes and lays out the buttons, and
 * lifting the finger saves the result.
 */
package com.re3.game;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * {@code SeekBar.OnSeekBarChangeListener} for the {@link TouchBindsManager} button size: updates
 * the size and its label while dragging and saves the binds when tracking stops.
 */
public final class ButtonSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final TouchBindsManager owner;
  public final TextView sizeLabel;

  public ButtonSizeSeekListener( TouchBindsManager owner, TextView sizeLabel ) {
    this.owner = owner;
    this.sizeLabel = sizeLabel;
  }

  @Override
  public void onProgressChanged( SeekBar seek, int progress, boolean fromUser ) {
    // The size is 36 at progress 0; progress 20 gives 56, the OverlayConfig default.
    owner.binds.size = progress + 36;
    sizeLabel.setText( "Button size: " + owner.binds.size );
    owner.layoutButtons();
  }

  @Override
  public void onStartTrackingTouch( SeekBar seek ) {}

  @Override
  public void onStopTrackingTouch( SeekBar seek ) {
    // Saving only here writes the binds once per drag instead of on every step.
    TouchBindsManager.saveBinds( owner.context, owner.binds );
  }
}
