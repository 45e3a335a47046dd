/*
 * Restores the overlay's UI fields to defaults, moves the dialog's controls to match, then pushes
 * the UI settings once at the end.
 */
package com.re3.game;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

/** Reset-to-defaults — radar mode 0, chat at 0,0, scale 100, 10 lines; resets the radio group and seek bars. */
public final class ResetDefaultsClickListener implements View.OnClickListener {

    public final LuOverlayView overlay;
    public final RadioGroup modeGroup;
    public final SeekBar[] seekBars;

    public ResetDefaultsClickListener(LuOverlayView overlay, RadioGroup modeGroup, SeekBar[] seekBars) {
        this.overlay = overlay;
        this.modeGroup = modeGroup;
        this.seekBars = seekBars;
    }

    @Override
    public void onClick(View v) {
        overlay.radarMode = 0;
        overlay.chatX = 0;
        overlay.chatY = 0;
        overlay.chatScale = 100;
        overlay.chatLines = 10;

        // Id 1000 maps to radar mode 0 under the radio listener's 1000 offset.
        modeGroup.check(1000);

        // Needs at least four seek bars; their progress values are set independently of the fields
        // assigned above.
        seekBars[0].setProgress(600);
        seekBars[1].setProgress(30);
        seekBars[2].setProgress(50);
        seekBars[3].setProgress(6);

        overlay.pushUiSettings();
    }
}
