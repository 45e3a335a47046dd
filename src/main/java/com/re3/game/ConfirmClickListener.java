/*
 * Dialog confirm handler whose action is picked by mode. Mode 0 treats target as a
 * LauncherActivity, stores "yes" under "upload" in the lu_crash preferences, then starts a
 * "crash-upload" thread running CrashUploader with the log and report kind. Other modes rebuild
 * the overlay's muted player set from a player name array and a matching checked array, then push
 * and save the voice settings.
 */
package com.re3.game;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.Serializable;
import java.util.TreeSet;

// OnClickListener: mode 0 turns on crash upload and sends the report, otherwise stores the checked players
public final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final KeyEvent.Callback target;
	public final Serializable data;
	public final Serializable extra;

	public ConfirmClickListener(KeyEvent.Callback target, Serializable data, Serializable extra, int mode)
	{
		this.mode = mode;
		this.target = target;
		this.data = data;
		this.extra = extra;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (mode)
		{
			case 0:
				LauncherActivity activity = (LauncherActivity) target;
				String crashLog = (String) data;
				String reportKind = (String) extra;
				activity.getSharedPreferences("lu_crash", Context.MODE_PRIVATE).edit()
					.putString("upload", "yes").apply();
				new Thread(new CrashUploader(activity.getApplicationContext(), crashLog, reportKind), "crash-upload").start();
				return;
			default:
				LuOverlayView overlay = (LuOverlayView) target;
				String[] players = (String[]) data;
				boolean[] checked = (boolean[]) extra;
				TreeSet<String> muted = overlay.mutedPlayers;
				// Clearing first makes the set hold exactly the players checked now, so unchecked
				// ones drop out; checked must be at least as long as players.
				muted.clear();
				for (int i = 0; i < players.length; i++)
					if (checked[i]) muted.add(players[i]);
				overlay.pushVoiceSettings();
				overlay.saveVoicePrefs();
				return;
		}
	}
}
