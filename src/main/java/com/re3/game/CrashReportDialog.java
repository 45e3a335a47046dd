package com.re3.game;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

// Runnable that shows the crash dialog and handles the report upload
public final class CrashReportDialog implements Runnable
{
	public final LauncherActivity activity;
	public final String crashLog;
	public final File reportFile;
	public final String reportKind;

	public CrashReportDialog(LauncherActivity activity, String crashLog, File reportFile, String reportKind)
	{
		this.activity = activity;
		this.crashLog = crashLog;
		this.reportFile = reportFile;
		this.reportKind = reportKind;
	}

	@Override
	public final void run()
	{
		// When the activity is finishing, the summary dialog is skipped, but the upload preference
		// below is still read.
		if (!activity.isFinishing())
		{
			// A freeze is detected only by these two phrases anywhere in the log; anything else
			// counts as a crash.
			String title = crashLog.contains("freeze report") || crashLog.contains("game stalled")
				? "The game froze" : "The game crashed";

			// crop the report down to something readable: the header lines, the fault
			// location and the first frames of the backtrace. the full report is on disk anyway
			StringBuilder summary = new StringBuilder();
			String[] lines = crashLog.split("\n");
			boolean inFaultLocation = false;
			boolean inBacktrace = false;
			int frames = 0;
			// Header lines are kept wherever they appear. Fault-location lines are kept until a
			// blank line or the backtrace header, and only the first 8 backtrace frames are kept.
			for (String line : lines)
			{
				if (line.startsWith("signal:") || line.startsWith("pid:") || line.startsWith("abi:"))
					summary.append(line).append('\n');
				else if (line.startsWith("=== Liberty") || line.startsWith("Reason:") || line.startsWith("Description:"))
					summary.append(line).append('\n');
				else if (line.startsWith("fault location:"))
				{
					summary.append('\n').append(line).append('\n');
					inFaultLocation = true;
					inBacktrace = false;
				}
				else if (line.startsWith("backtrace"))
				{
					summary.append("\nbacktrace:\n");
					inBacktrace = true;
					inFaultLocation = false;
				}
				else if (line.isEmpty())
				{
					// a blank line ends the backtrace and with it the summary
					if (inBacktrace) break;
					inFaultLocation = false;
				}
				else if (inFaultLocation)
					summary.append(line).append('\n');
				else if (inBacktrace)
				{
					// frames keeps counting past 8, so later frames are read but dropped until a
					// blank line ends the loop.
					if (frames++ < 8) summary.append(line).append('\n');
				}
			}
			// If nothing matched, the message is only the file path, because trim() removes the
			// leading newlines.
			String message = (summary.toString().trim()
				+ "\n\nFull report saved to:\n" + reportFile.getAbsolutePath()).trim();

			new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("Share file", new DialogActionListener(0, reportFile, activity))
				.setNeutralButton("Copy", new DialogActionListener(activity, crashLog))
				.setNegativeButton("Close", null)
				.show();
		}

		// upload preference: "ask" until the user picks "yes" or "no"
		final String uploadPref = activity.getSharedPreferences("lu_crash", Context.MODE_PRIVATE)
			.getString("upload", "ask");
		// Any stored value other than "yes" or "no", including the default "ask", shows the
		// consent dialog, unless the activity is finishing.
		if (!"no".equals(uploadPref))
		{
			// The upload runs on its own thread with the application context, so it does not hold
			// on to the activity.
			if ("yes".equals(uploadPref))
				new Thread(new CrashUploader(activity.getApplicationContext(), crashLog, reportKind),
					"crash-upload").start();
			else if (!activity.isFinishing())
				new AlertDialog.Builder(activity)
					.setTitle("Send crash reports?")
					.setMessage("May Liberty United send crash reports to the developers automatically? "
						+ "A report only contains technical data (app and Android version, device model, "
						+ "where the game failed, the last game events). No chat, no player name, no files.\n\n"
						+ "You can send this one now and decide for all future reports.")
					.setPositiveButton("Always send", new ConfirmClickListener(activity, crashLog, reportKind, 0))
					.setNeutralButton("Never", new ChoiceClickListener(0, activity))
					.setNegativeButton("Not now", null)
					.show();
		}
	}
}
