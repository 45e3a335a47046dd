/*
 * Runnable whose kind selects one of four jobs on its payload. Kind 0 continues or finishes a
 * bottom-sheet settle, 1 performs a click on a view reached from a TextInputLayout, 2 polls the
 * native game state for the overlay, and any other kind syncs the touch controls with native
 * settings. The two polling kinds repost the same instance, every 250 ms and every 200 ms, so one
 * object drives each loop. A native query that throws UnsatisfiedLinkError falls back to the
 * view's current value or to zero instead of stopping the loop.
 */
package app.runtime;

import android.view.View;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.re3.game.LuOverlayView;
import com.re3.game.TouchControlsView;

public final class PeriodicUpdater implements Runnable {
    public final int kind;
    public final Object payload;

    public PeriodicUpdater(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    TouchControlsView touchControlsView = (TouchControlsView) payload;
                    int scheme;
                    boolean hidden;
                    try {
                        scheme = TouchControlsView.queryControlScheme();
                        hidden = TouchControlsView.queryHidden();
                    } catch (UnsatisfiedLinkError e) {
                        scheme = touchControlsView.controlScheme;
                        hidden = false;
                    }
                    // Only act when the requested state differs from the current visibility.
                    if (!hidden != (touchControlsView.getVisibility() == View.VISIBLE)) {
                        // Before hiding, held touches are released and touch tracking is cleared,
                        // so no pointer stays pressed while the view is gone.
                        if (hidden) {
                            touchControlsView.releaseTouches();
                            touchControlsView.touching = false;
                            touchControlsView.touchedControl = null;
                            touchControlsView.touchedPointer = null;
                        }
                        touchControlsView.setVisibility(hidden ? View.GONE : View.VISIBLE);
                    }
                    boolean mirrored = touchControlsView.mirrored;
                    try {
                        mirrored = TouchControlsView.queryMirrored();
                    } catch (UnsatisfiedLinkError e) {
                    }
                    // A mirror change releases touches and redraws; a scheme change below also
                    // rebuilds the layout.
                    if (mirrored != touchControlsView.mirrored) {
                        touchControlsView.mirrored = mirrored;
                        touchControlsView.releaseTouches();
                        touchControlsView.invalidate();
                    }
                    if (scheme != touchControlsView.controlScheme) {
                        touchControlsView.controlScheme = scheme;
                        touchControlsView.releaseTouches();
                        touchControlsView.rebuildLayout();
                        touchControlsView.invalidate();
                    }
                    TouchControlsView.updateFromNative(touchControlsView);
                    // Reposts itself, so this check runs again 200 ms later.
                    touchControlsView.handler.postDelayed(this, 200L);
                    return;
                }
                LuOverlayView luOverlayView = (LuOverlayView) payload;
                TextView textView = luOverlayView.statusText;
                int state = 0;
                try {
                    state = LuOverlayView.getGameState();
                } catch (UnsatisfiedLinkError e) {
                }
                // Visibility flags are applied only when the native state value changes.
                if (state != luOverlayView.lastState) {
                    luOverlayView.lastState = state;
                    luOverlayView.applyVisibilityFlags(state);
                }
                // Retried on each tick while uiSettingsSent is false.
                if (!luOverlayView.uiSettingsSent) {
                    luOverlayView.pushUiSettings();
                }
                // The script-text, dialog, audio and radio polls run only when bit value 2 of the
                // state is set, while voice and binds are polled on every tick.
                boolean active = (state & 2) != 0;
                if (active) {
                    LuOverlayView.pollScriptTextRequest(luOverlayView);
                }
                if (active) {
                    LuOverlayView.pollDialog(luOverlayView);
                }
                if (active) {
                    LuOverlayView.pollAudio(luOverlayView);
                }
                try {
                    // Chat input opens only when chat is pending, that bit is set and bit value 16
                    // is clear.
                    if (LuOverlayView.isChatOpenPending() && active && (state & 16) == 0) {
                        luOverlayView.showChatInput();
                    }
                } catch (UnsatisfiedLinkError e) {
                }
                if (active) {
                    LuOverlayView.pollRadio(luOverlayView);
                }
                LuOverlayView.updateVoice(luOverlayView);
                LuOverlayView.pollBinds(luOverlayView);
                // The font status text is refreshed only while it is visible.
                if (textView.getVisibility() == View.VISIBLE) {
                    try {
                        textView.setText("UI font: " + LuOverlayView.getFontStatus());
                    } catch (UnsatisfiedLinkError e) {
                    }
                }
                luOverlayView.mainHandler.postDelayed(this, 250L);
                return;
            }
            ((TextInputLayout) payload).d.h.performClick();
            ((TextInputLayout) payload).d.h.jumpDrawablesToCurrentState();
            return;
        }
        SettlingTracker tracker = (SettlingTracker) payload;
        tracker.posted = false;
        ViewDragHelper viewDragHelper = ((BottomSheetBehavior) tracker.behavior).viewDragHelper;
        // While the drag helper is still settling, the tracker continues toward targetState and
        // returns; otherwise settling is over and the final step below runs.
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            tracker.continueSettlingToState(tracker.targetState);
            return;
        }
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
        if (bottomSheetBehavior.L == 2) {
            bottomSheetBehavior.l(tracker.targetState);
        }
    }
}
