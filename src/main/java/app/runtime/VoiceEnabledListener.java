/*
 * Checkbox listener for the voice-chat setting: each toggle stores the new state on the overlay,
 * then pushes the settings and saves them, in that order.
 */
package app.runtime;

import android.widget.CompoundButton;

import com.re3.game.LuOverlayView;

/** The "Voice chat enabled" box: sets, sends and saves the setting. */
public final class VoiceEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final LuOverlayView overlay;

    public VoiceEnabledListener(int kind, LuOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Set first, since the two calls after it take no arguments.
        overlay.voiceEnabled = checked;
        overlay.pushVoiceSettings();
        overlay.saveVoicePrefs();
    }
}
