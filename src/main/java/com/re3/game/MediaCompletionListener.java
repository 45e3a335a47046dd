/*
 * Releases a MediaPlayer when playback ends. Mode 0 reaches the overlay through the AudioPlayTask
 * held by a MultiRunnable and clears audioPlayer; other modes treat target as the overlay and
 * reset the radio fields. A field is cleared only while it still points to this player, so a newer
 * player is left in place.
 */
package com.re3.game;

import app.runtime.AudioPlayTask;
import app.runtime.MultiRunnable;

import android.media.MediaPlayer;

// OnCompletionListener that releases the player
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener
{
	public final int mode;
	public final Object target;

	public MediaCompletionListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCompletion(MediaPlayer mp)
	{
		switch (mode)
		{
			case 0:
			{
				final LuOverlayView overlay = ((AudioPlayTask) ((MultiRunnable) target).source).owner;
				if (overlay.audioPlayer == mp) overlay.audioPlayer = null;
				try { mp.release(); } catch (Exception e) {}
			}
			return;
			default:
			{
				final LuOverlayView overlay = (LuOverlayView) target;
				if (overlay.radioPlayer == mp)
				{
					overlay.radioPlayer = null;
					overlay.radioActive = false;
					overlay.currentRadioUrl = "";
				}
				try { mp.release(); } catch (Exception e) {}
				return;
			}
		}
	}
}
