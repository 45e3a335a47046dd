package com.re3.game;

import app.runtime.NativeBridgeHandler;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Start screen: a Flutter screen whose Dart UI is answered by {@link NativeBridgeHandler} on one
 * method channel. Each time it comes to the front it looks for a report the game left behind,
 * saves the full text and shows it.
 */
public class LauncherActivity extends FlutterActivity {
	public static final String CHANNEL = "com.re3.game/launcher";
	public static final int NO_FLAGS = 0;

	@Override
	public void configureFlutterEngine(FlutterEngine engine) {
		new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL)
			.setMethodCallHandler(new NativeBridgeHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// logcat and the exit records are read off the UI thread; the dialog is posted back
		new Thread(this::checkLastRun, "crash-check").start();
	}

	/** Pid of the running ":game" process, or 0 if there is none. */
	private int gamePid() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.processName != null && info.processName.endsWith(":game")) return info.pid;
			}
		}
		return 0;
	}

	public final void killGameProcess() {
		int pid = gamePid();
		if (pid != 0) Process.killProcess(pid);
	}

	/**
	 * The newest crash file not reported yet, else the exit reason of a game that left its
	 * running.marker behind and is gone (a normal exit gives none). The full report is saved as
	 * seen_<name>, the crash file becomes <name>.seen and the marker is removed.
	 */
	private synchronized void checkLastRun() {
		File dir = CrashLogs.getCrashLogDir(this);
		File marker = new File(dir, "running.marker");
		File[] fresh = dir.listFiles(new ReportFileFilter(0));
		File source = null;
		String report = null;
		String kind = "exit";
		if (fresh != null && fresh.length > 0) {
			Arrays.sort(fresh, new NewestFirstComparator());
			source = fresh[0];
			kind = source.getName().split("[_.]")[0];
			try {
				report = CrashLogs.readFileText(source);
			} catch (IOException e) {
				report = "(could not read " + source.getName() + ": " + e + ")";
			}
		}
		if (marker.isFile() && gamePid() == 0) {
			if (report == null) {
				long since = 0;
				try {
					since = Long.parseLong(CrashLogs.readFileText(marker).split("\n")[1].trim());
				} catch (Exception ignored) {
				}
				report = CrashLogs.getExitReason(this, since);
			}
			marker.delete();
		}
		if (report == null) return;
		String text = CrashLogs.getDeviceInfo(this) + "\n\n" + report + "\n\n" + CrashLogs.readHitchesTail(dir)
			+ "\n=== logcat ===\n" + CrashLogs.readLogcat();
		String name = source != null ? source.getName() : "exit_" + System.currentTimeMillis() + ".txt";
		File saved = new File(dir, "seen_" + name);
		try {
			CrashLogs.writeTextFile(saved, text);
		} catch (IOException ignored) {
		}
		if (source != null) source.renameTo(new File(dir, name + ".seen"));
		runOnUiThread(new CrashReportDialog(this, text, saved, kind));
	}
}
