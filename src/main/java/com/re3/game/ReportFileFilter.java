package com.re3.game;

import java.io.File;
import java.io.FileFilter;

/**
 * Crash-dir filter: mode 0 takes the crash files the game left and the launcher has not reported
 * yet; modes 2, 4 and 5 (crash list, delete, share) take every report file.
 */
public final class ReportFileFilter implements FileFilter {
	public final int mode;

	public ReportFileFilter(int mode) {
		this.mode = mode;
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName();
		switch (mode) {
		case 0:
			return name.endsWith(".txt") && !name.startsWith("seen_") && !name.equals("hitches.txt");
		default:
			return CrashLogs.isLogFileName(name);
		}
	}
}
