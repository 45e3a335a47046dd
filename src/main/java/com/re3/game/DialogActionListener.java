/*
 * Dialog click handler with three modes fixed at construction. Mode 0 shares one crash report file
 * through CrashLogs.shareCrashLogs, mode 1 (set by the two-argument constructor) copies report
 * text to the clipboard, and any other mode removes the touch bind for a ButtonConfig's key from a
 * TouchBindsManager. payload and target are cast per mode, so their types must match the chosen
 * mode.
 */
package com.re3.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

// OnClickListener: share the crash file, copy the report, or remove a touch bind
public final class DialogActionListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final Object payload;
	public final Object target;

	public DialogActionListener(int mode, Object payload, Object target)
	{
		this.mode = mode;
		this.payload = payload;
		this.target = target;
	}

	public DialogActionListener(LauncherActivity target, String payload)
	{
		this.mode = 1;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (mode)
		{
			case 0:
			{
				File file = (File) payload;
				final LauncherActivity activity = (LauncherActivity) target;
				ArrayList<File> files = new ArrayList<File>();
				files.add(file);
				CrashLogs.shareCrashLogs(activity, files);
			}
			break;
			case 1:
			{
				LauncherActivity activity = (LauncherActivity) target;
				String text = (String) payload;
				ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				if (cm != null)
				{
					// The clipboard gets at most the first 120000 characters; with no clipboard
					// service nothing is copied and no toast is shown.
					cm.setPrimaryClip(ClipData.newPlainText("crash report",
						text.length() > 120000 ? text.substring(0, 120000) : text));
					Toast.makeText(activity, "Crash report copied", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			default:
				TouchBindsManager manager = (TouchBindsManager) payload;
				ButtonConfig button = (ButtonConfig) target;
				manager.removeBind(button.key);
				break;
		}
	}
}
