/*
 * Resumes a prepared MediaPlayer only if the overlay's radioGeneration still equals the generation
 * captured when this listener was made, so a prepare from an older start is ignored.
 */
package com.re3.game;

import android.media.MediaPlayer;

public final class VideoResumeListener implements MediaPlayer.OnPreparedListener {
  public final LuOverlayView overlay;
  public final int generation;
  public final int positionMs;
  public final long startedAtMs;

  public VideoResumeListener(LuOverlayView overlay, int generation, int positionMs, long startedAtMs) {
    this.overlay = overlay;
    this.generation = generation;
    this.positionMs = positionMs;
    this.startedAtMs = startedAtMs;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    if (generation != overlay.radioGeneration) return;
    // radioActive is set before seeking, so it stays true even if the seek or start throws
    // IllegalStateException.
    overlay.radioActive = true;
    try {
      // resume at the saved position plus the time elapsed since it was taken
      mp.seekTo(positionMs + (int) (System.currentTimeMillis() - startedAtMs));
      mp.start();
    } catch (IllegalStateException ignored) {
    }
  }
}
