package com.re3.game;

import app.runtime.AudioPlayTask;
import app.runtime.MultiRunnable;

import android.media.MediaPlayer;

// OnPreparedListener that starts the player if it is still the current playback
public final class MediaStartListener implements MediaPlayer.OnPreparedListener
{
	public final MultiRunnable holder;

	public MediaStartListener(MultiRunnable holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		AudioPlayTask task = (AudioPlayTask) holder.source;
		// A player that finishes preparing after a newer playback has begun is left unstarted.
		if (task.generation == task.owner.playbackGeneration)
			mp.start();
	}
}
