/*
 * Dialog click handler whose action is picked by mode: mode 0 stores "no" under "upload" in the
 * lu_crash preferences, and any other mode writes the clicked item index into slot 0 of an int
 * array.
 */
package com.re3.game;

import android.content.Context;
import android.content.DialogInterface;

// OnClickListener: mode 0 turns off crash upload, otherwise stores the clicked item
public final class ChoiceClickListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final Object target;

	public ChoiceClickListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (mode)
		{
			case 0:
				((LauncherActivity) target).getSharedPreferences("lu_crash", Context.MODE_PRIVATE)
					.edit().putString("upload", "no").apply();
				return;
			default:
				((int[]) target)[0] = which;
				return;
		}
	}
}
