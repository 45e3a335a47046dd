/*
 * Error counterpart of the completion listener: it clears the overlay's reference to the failed
 * player if it still matches, releases the player, and returns true so the error counts as handled
 * and the completion listener is not called.
 */
package com.re3.game;

import app.runtime.AudioPlayTask;
import app.runtime.MultiRunnable;

import android.media.MediaPlayer;

// OnErrorListener that releases the player
public final class MediaErrorListener implements MediaPlayer.OnErrorListener
{
	public final int mode;
	public final Object target;

	public MediaErrorListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra)
	{
		switch (mode)
		{
			case 0:
			{
				final LuOverlayView overlay = ((AudioPlayTask) ((MultiRunnable) target).source).owner;
				if (overlay.audioPlayer == mp) overlay.audioPlayer = null;
				try { mp.release(); } catch (Exception e) {}
			}
			return true;
			default:
			{
				final LuOverlayView overlay = (LuOverlayView) target;
				if (overlay.radioPlayer == mp)
				{
					overlay.radioPlayer = null;
					overlay.radioActive = false;
					overlay.currentRadioUrl = "";
					// A failed radio stream also sets radioRetryAt four seconds past the current
					// time.
					overlay.radioRetryAt = System.currentTimeMillis() + 4000;
				}
				try { mp.release(); } catch (Exception e) {}
				return true;
			}
		}
	}
}
