/*
 * Routes clicks from several overlay controls to one of seven behaviours, chosen by an integer
 * fixed at construction: placing the Voice button, opening the mute, chat, voice-settings or
 * HUD-layout dialogs, toggling the keypad, or collapsing the HUD. All state lives in the shared
 * LuOverlayView, whose fields each branch reads and writes. Case 4 builds the HUD layout panel and
 * wires its controls to helper listeners keyed by their own ids, including a new HudActionListener
 * with action 3. That makes the panel's Voice settings button hand over to case 3, and both cases
 * use overlay.secondaryDialog as the slot for the open secondary dialog.
 */
package com.re3.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

// Click handler shared by several overlay controls; the action id selects
// what a click does.
public final class HudActionListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select a case; any other value falls through to the default collapse toggle.
     */
    public final int action;
    public final LuOverlayView overlay;

    public HudActionListener(final LuOverlayView overlay, final int action) {
        this.action = action;
        this.overlay = overlay;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                // Enter drag mode for the Voice button.
                overlay.draggingVoiceButton = true;
                // Shown even if it was hidden, because the user must be able to see the button to
                // drag it.
                overlay.voiceButton.setVisibility(View.VISIBLE);
                // Closing the voice settings dialog clears the screen so the Voice button can be
                // dragged; the later tap that places it is handled elsewhere.
                Dialog dialog = overlay.voiceSettingsDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(overlay.getContext(), "Drag the Voice button where you want it, then tap it", Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                // The static helper takes the overlay explicitly rather than being called on it.
                LuOverlayView.showMutePlayersDialog(overlay);
                break;
            }
            case 2: {
                overlay.showChatInput();
                break;
            }
            case 3: {
                // Dismisses whatever sits in secondaryDialog, such as the HUD layout panel whose
                // button created this listener, before voice settings opens.
                Dialog audioDialog = overlay.secondaryDialog;
                if (audioDialog != null) {
                    audioDialog.dismiss();
                }
                overlay.showVoiceSettings();
                break;
            }
            case 4: {
                // Open the HUD layout dialog unless it is already showing.
                final Dialog d = overlay.secondaryDialog;
                // The panel is rebuilt from scratch on every opening, so each control starts from
                // the overlay's current values rather than from a stale earlier dialog.
                if (d == null || !d.isShowing()) {
                    final Context ctx = overlay.getContext();
                    final LinearLayout layout = new LinearLayout(ctx);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(overlay.dp(16), overlay.dp(8), overlay.dp(16), overlay.dp(8));

                    final TextView title = new TextView(ctx);
                    title.setTextColor(Color.WHITE);
                    title.setText("Radar position");
                    layout.addView(title);
                    final RadioGroup g = new RadioGroup(ctx);
                    g.setOrientation(RadioGroup.HORIZONTAL);
                    final String[] labels = {"Auto", "Top-left", "Bottom-left"};
                    for (int i = 0; i < 3; ++i) {
                        final RadioButton rb = new RadioButton(ctx);
                        rb.setText(labels[i]);
                        rb.setTextColor(Color.WHITE);
                        // Ids 1000 + index let radarMode map straight to a button: radarMode 2
                        // checks id 1002, labelled Bottom-left.
                        rb.setId(1000 + i);
                        g.addView(rb);
                    }
                    g.check(1000 + overlay.radarMode);
                    // Attached after check() so the initial selection does not fire the listener
                    // and write the value back.
                    g.setOnCheckedChangeListener(new OverlayRadioListener(overlay, 1));
                    layout.addView(g);
                    final TextView note = new TextView(ctx);
                    note.setTextColor(0xB0FFFFFF);
                    note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                    note.setText("Auto: bottom-left with a gamepad, top-left with touch controls.");
                    layout.addView(note);

                    // Each slider's range, starting value, setter and formatter share one id, 4 to
                    // 7, so chat X (range -600 to 800, id 4) pairs setter 4 with formatter 4.
                    final SeekBar chatPosXSeek = overlay.createSlider(layout, "Chat X offset", -600, 800, overlay.chatX, new OverlayIntSetter(overlay, 4), new OverlayValueFormatter(4));
                    final SeekBar chatPosYSeek = overlay.createSlider(layout, "Chat Y offset", -30, 600, overlay.chatY, new OverlayIntSetter(overlay, 5), new OverlayValueFormatter(5));
                    final SeekBar textSizeSeek = overlay.createSlider(layout, "Chat text size", 50, 200, overlay.chatScale, new OverlayIntSetter(overlay, 6), new OverlayValueFormatter(6));
                    final SeekBar chatLinesSeek = overlay.createSlider(layout, "Chat lines", 4, 15, overlay.chatLines, new OverlayIntSetter(overlay, 7), new OverlayValueFormatter(7));

                    final View voiceBtn = overlay.createButton("Voice settings...");
                    voiceBtn.setOnClickListener(new HudActionListener(overlay, 3));
                    final LinearLayout.LayoutParams voiceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, overlay.dp(44));
                    voiceParams.topMargin = overlay.dp(14);
                    layout.addView(voiceBtn, voiceParams);

                    final View resetBtn = overlay.createButton("Reset to defaults");
                    // Receives the radio group and the four sliders in the same order as setter
                    // ids 4 to 7.
                    resetBtn.setOnClickListener(new ResetDefaultsClickListener(overlay, g, new SeekBar[]{chatPosXSeek, chatPosYSeek, textSizeSeek, chatLinesSeek}));
                    final LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, overlay.dp(44));
                    resetParams.topMargin = overlay.dp(14);
                    layout.addView(resetBtn, resetParams);

                    final ScrollView scroll = new ScrollView(ctx);
                    scroll.addView(layout);
                    // A null listener on Done still closes the dialog, because AlertDialog buttons
                    // dismiss by default.
                    overlay.secondaryDialog = new AlertDialog.Builder(ctx).setTitle("HUD layout").setView(scroll).setPositiveButton("Done", null).create();
                    overlay.secondaryDialog.setOnDismissListener(new OverlayDismissListener(overlay, ctx, 1));
                    // getWindow() can return null, so the window tweaks are skipped in that case
                    // and the dialog is still shown.
                    if (overlay.secondaryDialog.getWindow() != null) {
                        // Zero dim keeps the game fully visible behind the panel while settings
                        // change.
                        overlay.secondaryDialog.getWindow().setDimAmount(0.0f);
                        // END combined with CENTER_VERTICAL docks the panel on the trailing edge.
                        overlay.secondaryDialog.getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        // Fixed 340dp width; height follows the scrollable content.
                        overlay.secondaryDialog.getWindow().setLayout(overlay.dp(340), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    overlay.secondaryDialog.show();
                }
                break;
            }
            case 5: {
                // Toggle the keypad and refresh the HUD visibility.
                overlay.keypadLayout.setVisibility(overlay.keypadLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // A negative lastState falls back to 0 so applyVisibilityFlags always receives a
                // non-negative value.
                overlay.applyVisibilityFlags(overlay.lastState >= 0 ? overlay.lastState : 0);
                break;
            }
            default: {
                // Toggle the collapsed HUD and remember the choice.
                overlay.hudCollapsed ^= true;
                // Stored under hudCollapsed in the private lu_ui preferences; apply() writes in
                // the background without blocking the click.
                overlay.getContext().getSharedPreferences("lu_ui", Context.MODE_PRIVATE).edit().putBoolean("hudCollapsed", overlay.hudCollapsed).apply();
                // The arrow glyph flips with the state so the button shows which way the next tap
                // will move the HUD.
                overlay.collapseButton.setText(overlay.hudCollapsed ? "\u25c0" : "\u25b6");
                // Uses the same non-negative fallback as the keypad toggle so the HUD redraws with
                // the new collapse state.
                overlay.applyVisibilityFlags(overlay.lastState >= 0 ? overlay.lastState : 0);
                break;
            }
        }
    }
}
