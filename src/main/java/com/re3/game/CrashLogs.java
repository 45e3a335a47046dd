/*
 * Gathers diagnostics for the game process and sends them out: device details, exit-reason text,
 * the tail of hitches.txt and a logcat dump, each returned as a string a caller can combine into a
 * report. Every file lives in the crashlogs directory from getCrashLogDir, which the marker
 * writer, the path check and the share step all use. resolveCrashLogFile and isLogFileName limit
 * which of its files may be opened. shareCrashLogs copies chosen files into the cache and offers
 * them through a FileProvider. No state is kept between calls.
 */
package com.re3.game;

import app.runtime.ReportFormatter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Crash-log helpers: device diagnostics, the crash-log directory, exit-reason summaries,
 * logcat capture, the running marker and sharing crash reports.
 *
 * All stateless (every method takes the host {@link Activity}/{@link Context} as an
 * explicit argument).
 */
public abstract class CrashLogs {

    /**
     * Builds the device block from the app version, maker, model, device, Android release and API
     * level, then returns whatever ReportFormatter.format makes of the builder, the ABI list text
     * and the RAM text.
     */
    public static String getDeviceInfo(LauncherActivity a) {
        String ver = "?";
        // If the package lookup throws, the version stays "?" and the report is still built.
        try { ver = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName; }
        catch (Exception ignored) {}
        // Stays empty when no ActivityManager is available, so the report then has no RAM line.
        String ram = "";
        ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // MemoryInfo gives bytes, and shifting right by 20 divides by 1048576: 4294967296
            // total bytes prints as 4096 MB, with any remainder dropped.
            ram = "\nRAM: " + (mi.totalMem >> 20) + " MB total, " + (mi.availMem >> 20) + " MB free now";
        }
        StringBuilder s = new StringBuilder("=== device ===\n");
        s.append("app version: ").append(ver).append("\n");
        s.append("device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
         .append(" (").append(Build.DEVICE).append(")\n");
        s.append("android: ").append(Build.VERSION.RELEASE)
         .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        s.append("abis: ");
        return ReportFormatter.format(s, java.util.Arrays.toString(Build.SUPPORTED_ABIS), ram);
    }

    /* ---------------- crash logging ----------------------------------- */

    /** Where crash/log files live: external files dir, falling back to internal files dir. */
    public static File getCrashLogDir(Context ctx) {
        File d = ctx.getExternalFilesDir(null);
        if (d == null) d = ctx.getFilesDir();
        File out = new File(d, "crashlogs");
        out.mkdirs();
        return out;
    }

    /**
     * Looks up why the last ":game" process exited (ApplicationExitInfo, API 30+ / Android 11+).
     * On older Android a generic explanation is returned. Returns a text block, or null if no
     * matching record is found or the process exited normally.
     */
    public static String getExitReason(LauncherActivity a, long sinceMs) {
        // Below API 30 there are no exit records to read, so a fixed explanation is returned and
        // this branch never yields null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return "Reason: unknown (the game did not exit normally; Android < 11 does not say why).\nLikely killed for memory, an ANR, or a crash the native handler could not write.";
        }
        ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        java.util.List<android.app.ApplicationExitInfo> exits =
            ProcessExitHistory.getProcessExitReasons(am, a.getPackageName());
        // Only the first record from a process whose name ends in ":game" (and, when sinceMs is
        // positive, not older than sinceMs) decides the result; later records are never examined,
        // even when that first one is a normal exit.
        for (android.app.ApplicationExitInfo info : exits) {
            String proc = info.getProcessName();
            if (proc == null || !proc.endsWith(":game")) continue;
            // A sinceMs of zero or less turns the time filter off.
            if (sinceMs > 0 && info.getTimestamp() < sinceMs) continue; // older than the requested start time
            int reason = info.getReason();
            String reasonName;
            switch (reason) {
                case android.app.ApplicationExitInfo.REASON_ANR:       reasonName = "ANR (not responding)"; break;
                case android.app.ApplicationExitInfo.REASON_CRASH_NATIVE: reasonName = "native crash"; break;
                case android.app.ApplicationExitInfo.REASON_CRASH:      reasonName = "Java crash"; break;
                case android.app.ApplicationExitInfo.REASON_LOW_MEMORY:  reasonName = "killed: low memory"; break;
                case android.app.ApplicationExitInfo.REASON_DEPENDENCY_DIED: reasonName = "dependency died"; break;
                case android.app.ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE: reasonName = "excessive resource usage"; break;
                case android.app.ApplicationExitInfo.REASON_INITIALIZATION_FAILURE: reasonName = "initialization failure"; break;
                case android.app.ApplicationExitInfo.REASON_PERMISSION_CHANGE: reasonName = "permission change"; break;
                case android.app.ApplicationExitInfo.REASON_SIGNALED:   reasonName = "killed by signal"; break;
                case android.app.ApplicationExitInfo.REASON_EXIT_SELF:
                case android.app.ApplicationExitInfo.REASON_USER_REQUESTED:
                // These three cases share one return, so a deliberate or user-initiated stop
                // yields null, the same as finding no crash.
                case android.app.ApplicationExitInfo.REASON_USER_STOPPED: return null; // normal exit or user stop: not a crash
                // A reason code not listed above is still reported as "other", with its number
                // shown in parentheses.
                default:                                               reasonName = "other"; break;
            }
            StringBuilder s = new StringBuilder("Reason: ").append(reasonName).append(" (").append(reason).append(")\n");
            s.append("Description: ").append(info.getDescription()).append("\n");
            // pss and rss are labelled KB, the unit ApplicationExitInfo reports them in.
            s.append("status: ").append(info.getStatus()).append("  importance: ").append(info.getImportance()).append("  pss: ").append(info.getPss()).append(" KB  rss: ").append(info.getRss()).append(" KB\n");
            // Date.toString renders the millisecond timestamp in the device's default time zone.
            s.append("time: ").append(new java.util.Date(info.getTimestamp()));
            return s.toString();
        }
        // Reached when no record qualifies, including when the history is empty.
        return null;
    }

    /** Last lines (up to 12) of hitches.txt, or "" if it cannot be read. */
    public static String readHitchesTail(File crashDir) {
        // Any failure, including a missing hitches.txt, yields "", so appending the result to a
        // report adds nothing.
        try {
            String all = readFileText(new File(crashDir, "hitches.txt"));
            // split drops trailing empty strings, so a final newline does not count as an extra
            // line.
            String[] lines = all.split("\n");
            int from = Math.max(0, lines.length - 12);
            StringBuilder s = new StringBuilder("--- hitches.txt (last lines) ---\n");
            for (int i = from; i < lines.length; i++) { s.append(lines[i]).append('\n'); }
            return s.toString();
        } catch (Exception e) { return ""; }
    }

    /**
     * Resolve a file path into an actual file that lives directly inside our crash-log
     * directory. Returns null if the path escapes the crashlogs dir or is not a plain log file.
     */
    public static File resolveCrashLogFile(Context ctx, String path) {
        try {
            // getCanonicalFile resolves ".." segments and symbolic links, so a path like
            // crashlogs/../other.txt is judged by where it really points.
            File cand = new File(path).getCanonicalFile();
            // getCrashLogDir also creates the directory when missing, and it is canonicalised the
            // same way so the equality check compares like with like.
            File dir = getCrashLogDir(ctx).getCanonicalFile();
            // Needs an existing regular file whose parent is exactly the crashlogs directory, so
            // files in subdirectories are rejected too, and whose name passes isLogFileName.
            if (cand.isFile() && dir.equals(cand.getParentFile()) && isLogFileName(cand.getName())) {
                return cand;
            }
        } catch (Exception e) { /* invalid path */ }
        return null;
    }

    /** Only plain log files (.txt / .txt.seen), never the running marker. */
    public static boolean isLogFileName(String name) {
        // Accepts names such as java_123.txt or java_123.txt.seen.
        return (name.endsWith(".txt") || name.endsWith(".txt.seen"))
            && !name.equals("running.marker");
    }

    /** A tail of the device logcat (last 500 lines), or an error note if not available. */
    public static String readLogcat() {
        try {
            // -d dumps the current buffer and exits instead of following it, and -t 500 keeps only
            // the latest 500 lines, so the read loop below reaches end of stream.
            Process p = Runtime.getRuntime().exec(new String[]{ "logcat", "-d", "-t", "500" });
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            try (java.io.InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192]; int n;
                while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
            }
            return bo.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as logcat not being runnable, becomes a note inside the returned
            // text instead of an exception.
            return "(logcat unavailable: " + e + ")";
        }
    }

    /**
     * Writes the current process id and the wall-clock time in milliseconds, one per line, to
     * running.marker in the crash-log directory, replacing any earlier marker; every error is
     * ignored.
     */
    public static void writeRunningMarker(GameActivity a) {
        try (java.io.FileOutputStream fo = new java.io.FileOutputStream(new File(getCrashLogDir(a), "running.marker"))) {
            fo.write((android.os.Process.myPid() + "\n" + System.currentTimeMillis() + "\n").getBytes("UTF-8"));
        } catch (Exception ignored) {}
    }

    /**
     * Reads the whole file into memory and decodes it as UTF-8; a missing or unreadable file
     * throws IOException to the caller.
     */
    public static String readFileText(File f) throws IOException {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        try (java.io.FileInputStream in = new java.io.FileInputStream(f)) {
            byte[] buf = new byte[8192]; int n;
            while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        }
        return bo.toString("UTF-8");
    }

    // Copies logs to the shareable cache and opens the chooser.
    public static boolean shareCrashLogs(Activity a, java.util.ArrayList<File> files) {
        try {
            File shareDir = new File(a.getCacheDir(), "crash_share");
            shareDir.mkdirs();
            // Clears copies from earlier shares so only the files passed in this call are left;
            // listFiles returns null when the directory cannot be listed.
            File[] old = shareDir.listFiles();
            if (old != null) for (File f : old) f.delete();
            java.util.ArrayList<Uri> uris = new java.util.ArrayList<>();
            for (File src : files) {
                // strip the ".seen" suffix and "seen_" prefix to share under the original name
                String shareName = src.getName();
                // Example: seen_java_1.txt.seen becomes java_1.txt; two sources that map to the
                // same name write the same copy, and the later one replaces the earlier.
                if (shareName.endsWith(".seen")) shareName = shareName.substring(0, shareName.length() - 5);
                if (shareName.startsWith("seen_")) shareName = shareName.substring(5);
                File dst = new File(shareDir, shareName);
                try (java.io.FileInputStream in = new java.io.FileInputStream(src);
                     java.io.FileOutputStream out = new java.io.FileOutputStream(dst)) {
                    byte[] buf = new byte[8192]; int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                // The authority is the package name plus ".updates", which must match a
                // FileProvider the app declares for this cache path, or getUriForFile throws.
                uris.add(FileProvider.getUriForFile(a, a.getPackageName() + ".updates", dst));
            }
            // An empty input list returns false without opening a chooser.
            if (uris.isEmpty()) return false;
            // One file goes as a single stream extra, several as an ArrayList of streams.
            Intent send = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, "Liberty United crash report");
            if (uris.size() == 1) send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            else send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // Grants the chosen app read access to the content URIs, which it could not open
            // otherwise.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            a.startActivity(Intent.createChooser(send, "Share crash report"));
            return true;
        } catch (Exception e) {
            // Any failure while copying or starting the chooser shows a long toast with the
            // message and returns false.
            Toast.makeText(a, "Could not share: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Creates or truncates f and writes the text as UTF-8.
     */
    public static void writeTextFile(File f, String text) throws IOException {
        try (java.io.FileOutputStream fo = new java.io.FileOutputStream(f)) {
            fo.write(text.getBytes("UTF-8"));
        }
    }
}
