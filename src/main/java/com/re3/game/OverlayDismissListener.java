/*
 * Runs when an overlay dialog closes and saves whatever the overlay fields hold at that moment, so
 * the last values set by the sliders and radio groups are the ones kept. The mode fixed at
 * construction picks the save path. After saving, each path re-applies immersive fullscreen flags
 * to the host window. Both paths repeat the same flag block, so a change to the flags must be made
 * in both.
 */
package com.re3.game;

/** OnDismissListener for LuOverlayView dialogs. Mode 0 saves the voice
 *  preferences, any other mode saves the UI preferences; both then restore
 *  the immersive system UI flags. */
public final class OverlayDismissListener implements android.content.DialogInterface.OnDismissListener {

    public final int mode;
    public final LuOverlayView overlay;
    public final android.content.Context context;

    public OverlayDismissListener(LuOverlayView overlay, android.content.Context context, int mode) {
        this.mode = mode;
        this.overlay = overlay;
        this.context = context;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        // mode never changes after construction, so one listener instance always takes the same
        // path.
        switch (mode) {
            case 0:
                overlay.saveVoicePrefs();
                // The window can only be reached through an Activity; with any other Context the
                // save still happens but the flags are not re-applied.
                if (context instanceof android.app.Activity) {
                    android.view.Window win = ((android.app.Activity) context).getWindow();
                    int flags = android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    // setSystemUiVisibility replaces the whole visibility value, so all six flags
                    // must be passed together or the ones left out are cleared.
                    win.getDecorView().setSystemUiVisibility(flags);
                }
                break;
            default:
                // apply() writes the edit asynchronously, so this call returns before the values
                // reach storage; the five values are read from the overlay at dismissal time.
                overlay.getContext().getSharedPreferences("lu_ui", android.content.Context.MODE_PRIVATE)
                        .edit()
                        .putInt("radarMode", overlay.radarMode)
                        .putInt("chatX", overlay.chatX)
                        .putInt("chatY", overlay.chatY)
                        .putInt("chatScale", overlay.chatScale)
                        .putInt("chatLines", overlay.chatLines)
                        .apply();
                // Same flag reset as mode 0, for the same reason.
                if (context instanceof android.app.Activity) {
                    android.view.Window win = ((android.app.Activity) context).getWindow();
                    int flags = android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    win.getDecorView().setSystemUiVisibility(flags);
                }
                break;
        }
    }
}
