package com.re3.game;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

/**
 * The exit records Android keeps for the app's processes (API 30+), newest first.
 */
public final class ProcessExitHistory {
	public static List<ApplicationExitInfo> getProcessExitReasons(ActivityManager am, String pkg) {
		return am.getHistoricalProcessExitReasons(pkg, 0, 0);
	}
}
