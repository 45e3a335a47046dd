/*
 * Converts a radio group's checked view id into a mode number by subtracting a fixed id base, then
 * pushes the matching settings.
 */
package com.re3.game;

import android.widget.RadioGroup;

/** OnCheckedChangeListener — kind 0 voice mode, otherwise radar mode. */
public final class OverlayRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final int kind;
    public final LuOverlayView overlay;

    public OverlayRadioListener(LuOverlayView overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public void onCheckedChanged(RadioGroup g, int checkedId) {
        switch (kind) {
            case 0:
                // Voice ids are based at 2000, so id 2001 gives voiceMode 1.
                overlay.voiceMode = checkedId - 2000;
                overlay.pushVoiceSettings();
                break;
            default:
                // Radar ids are based at 1000, so id 1002 gives radarMode 2.
                overlay.radarMode = checkedId - 1000;
                overlay.pushUiSettings();
                break;
        }
    }
}
