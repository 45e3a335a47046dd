/*
 * Resumes a prepared MediaPlayer only if the overlay's radioGeneration still equals the generation
 * captured when this listener was made, so a prepare from an older start is ignored. As a Runnable
 * (mode 0 or 1) it is a voice thread's body: 0 captures the microphone, 1 plays the voice mix.
 */
package com.re3.game;

import android.media.MediaPlayer;

public final class VideoResumeListener implements MediaPlayer.OnPreparedListener, Runnable {
  public final int mode;
  public final LuOverlayView overlay;
  public final int generation;
  public final int positionMs;
  public final long startedAtMs;

  public VideoResumeListener(LuOverlayView overlay, int mode) {
    this.mode = mode;
    this.overlay = overlay;
    this.generation = 0;
    this.positionMs = 0;
    this.startedAtMs = 0;
  }

  public VideoResumeListener(LuOverlayView overlay, int generation, int positionMs, long startedAtMs) {
    this.mode = 2;
    this.overlay = overlay;
    this.generation = generation;
    this.positionMs = positionMs;
    this.startedAtMs = startedAtMs;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        LuOverlayView.runMicCapture(overlay);
        break;
      default:
        LuOverlayView.runVoicePlayback(overlay);
        break;
    }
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
