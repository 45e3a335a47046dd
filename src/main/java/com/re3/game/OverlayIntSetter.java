/*
 * Turns a slider's integer progress into one overlay field chosen by kind, then tells the overlay
 * to act on it. Voice fields trigger a voice settings push, button size triggers a voice button
 * refresh, and chat fields trigger a UI settings push.
 */
package com.re3.game;

import java.util.function.IntConsumer;

/** IntConsumer — kind 0 mic sens, 1 RX vol, 2 TX vol, 3 button size, 4 chat X, 5 chat Y, 6 chat scale, otherwise chat lines. */
public final class OverlayIntSetter implements IntConsumer {

    public final int kind;
    public final LuOverlayView overlay;

    public OverlayIntSetter(LuOverlayView overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public void accept(int progress) {
        // Any kind outside 0 to 6 falls to default, so kind 9 would also write chatLines.
        switch (kind) {
            case 0:
                // progress is stored as given with no clamping here; its range comes from whatever
                // slider feeds this consumer.
                overlay.micSensitivity = progress;
                overlay.pushVoiceSettings();
                break;
            case 1:
                overlay.voiceRxVolume = progress;
                overlay.pushVoiceSettings();
                break;
            case 2:
                overlay.voiceTxVolume = progress;
                overlay.pushVoiceSettings();
                break;
            case 3:
                // Button size goes through refreshVoiceButton rather than a settings push.
                overlay.buttonSize = progress;
                overlay.refreshVoiceButton();
                break;
            case 4:
                overlay.chatX = progress;
                overlay.pushUiSettings();
                break;
            case 5:
                overlay.chatY = progress;
                overlay.pushUiSettings();
                break;
            case 6:
                overlay.chatScale = progress;
                overlay.pushUiSettings();
                break;
            default:
                overlay.chatLines = progress;
                overlay.pushUiSettings();
                break;
        }
    }
}
