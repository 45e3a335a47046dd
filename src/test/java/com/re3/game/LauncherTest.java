/*
 * Tests LauncherActivity's platform-channel methods and the crash handling that runs when the
 * launcher resumes. launch() builds the launcher, waits for its crash-check thread and drains the
 * main looper; call() then plays the Dart side. Crash files and the running marker are planted in
 * the crash log dir before or after launch, and the lu_crash preferences hold the upload choice
 * and the upload url. A local HTTP server set through that url records each upload body in posts,
 * which tests poll with a timeout since uploads happen off the test thread.
 */
package com.re3.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ApplicationExitInfo;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import io.flutter.plugin.common.MethodReply;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

/** The launcher's platform channel and the crash report after the game died. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * Built per test instance, so the dir and preferences belong to that test's Robolectric
	 * application.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final File dir = CrashLogs.getCrashLogDir(app);
	private final SharedPreferences crashPrefs = app.getSharedPreferences("lu_crash", Context.MODE_PRIVATE);
	private final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
	private ActivityController<LauncherActivity> controller;
	private LauncherActivity activity;
	private HttpServer server;

	/**
	 * A native crash log with a signal header, a fault location and a backtrace whose first frame
	 * is in libre3.so; dialog and upload tests cut their summaries and fields out of it.
	 */
	private static final String CRASH = "signal: 11 (SIGSEGV), code 1\npid: 42\nfault location:\n  libre3.so+0x1234\n\n"
		+ "backtrace:\n  #00 pc libre3.so+0x1234 (CPed::Update)\n  #01 pc libc.so+0x10\n";

	/** Builds and shows the launcher, then waits for its look at the crash dir. */
	private void launch() {
		// setup() brings the launcher to resumed, which starts the crash check.
		controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		activity = controller.get();
		awaitCheck();
	}

	/**
	 * The check runs on threads named crash-check; each is joined for up to 20 s, then the main
	 * looper is idled so any dialog it posted is showing before the test asserts.
	 */
	private static void awaitCheck() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("crash-check")) {
				try { t.join(20000); } catch (InterruptedException e) { throw new AssertionError(e); }
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the Dart UI: one call on the launcher's channel. */
	private MethodReply call(String method, Object... keysAndValues) {
		Map<String, Object> args = new HashMap<>();
		// Arguments must come in key, value pairs; with none, an empty map is sent, not null.
		for (int i = 0; i < keysAndValues.length; i += 2) args.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return activity.getFlutterEngine().getDartExecutor().call(LauncherActivity.CHANNEL, method, args);
	}

	private static File file(File parent, String name, String text) throws IOException {
		// Creates missing parents so files can be planted in subdirs and outside the crash dir.
		parent.mkdirs();
		File f = new File(parent, name);
		CrashLogs.writeTextFile(f, text);
		return f;
	}

	/** A local crash server; the uploader is pointed at it through the "url" setting. */
	private void startServer() throws IOException {
		// Port 0 lets the system pick a free port, read back through getAddress for the url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/crash", exchange -> {
			posts.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			// A length of -1 sends the 200 with no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// commit writes synchronously, so the url is stored before any uploader reads it.
		crashPrefs.edit().putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/crash").commit();
	}

	@After
	public void stopServer() {
		// Null in tests that never called startServer.
		if (server != null) server.stop(0);
	}

	private static void click(AlertDialog dialog, int button) {
		// The idle runs whatever the button's handler posted to the main looper.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void keepScreenOnSetsAndClearsTheFlag() {
		launch();
		call("keepScreenOn", "on", true);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		call("keepScreenOn", "on", false);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void getInfoGivesTheDirsAndVersion() {
		launch();
		Map<?, ?> info = (Map<?, ?>) call("getInfo").value;
		File gameDir = GameActivity.getGameDir(activity);
		assertEquals(gameDir.getAbsolutePath(), info.get("gameDir"));
		assertTrue(gameDir.isDirectory());
		assertEquals(activity.getFilesDir().getAbsolutePath(), info.get("configDir"));
		assertEquals(170, info.get("versionCode"));
	}

	@Test
	public void launchGameWithAHostEndsTheOldGameAndPassesTheExtras() {
		launch();
		// A running process with the game's :game name and pid 4321 must be killed by launchGame
		// before the new start.
		shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(
			List.of(new ActivityManager.RunningAppProcessInfo("com.re3.game:game", 4321, null)));
		// No port is given, so the 2301 expected below is the launcher's default.
		MethodReply r = call("launchGame", "host", "127.0.0.1", "name", "Tommy", "renderScale", 75);
		assertTrue(r.answered);
		assertNull(r.errorCode);
		assertTrue(ShadowProcess.wasKilled(4321));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("127.0.0.1", intent.getStringExtra("net.libertyunited.HOST"));
		assertEquals(2301, intent.getIntExtra("net.libertyunited.PORT", 0));
		assertEquals("Tommy", intent.getStringExtra("net.libertyunited.NAME"));
		assertEquals(75, intent.getIntExtra("net.libertyunited.RENDER_SCALE", 0));
		assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void crashListGivesTheReportFilesNewestFirst() throws IOException {
		launch();
		// Only report-like names count: seen_a.txt and b.txt.seen are listed, running.marker and
		// notes.log are not; newest first puts b (2,000,000) before a (1,000,000).
		file(dir, "seen_a.txt", "a").setLastModified(1_000_000L);
		file(dir, "b.txt.seen", "bb").setLastModified(2_000_000L);
		file(dir, "running.marker", "1\n2\n");
		file(dir, "notes.log", "n");
		List<?> list = (List<?>) call("crashList").value;
		assertEquals(2, list.size());
		Map<?, ?> newest = (Map<?, ?>) list.get(0);
		assertEquals("b.txt.seen", newest.get("name"));
		// size is the byte length, 2 for "bb", and time is lastModified, both as longs.
		assertEquals(2L, newest.get("size"));
		assertEquals(2_000_000L, newest.get("time"));
		assertEquals(new File(dir, "seen_a.txt").getAbsolutePath(), ((Map<?, ?>) list.get(1)).get("path"));
	}

	@Test
	public void crashReadReadsOnlyLogFilesDirectlyInTheCrashDir() throws IOException {
		launch();
		File report = file(dir, "seen_a.txt", "report text");
		file(dir, "running.marker", "1\n2\n");
		file(new File(dir, "sub"), "deep.txt", "deep");
		file(dir.getParentFile(), "up.txt", "up");
		File outside = file(activity.getFilesDir(), "secret.txt", "secret");
		// Only a report directly in the crash dir is read; the outside file, the .. path, the
		// subdir file, the marker, a missing file and null all give an empty string, not an error.
		assertEquals("report text", call("crashRead", "path", report.getPath()).value);
		for (String refused : new String[] { outside.getPath(), dir + "/../up.txt", dir + "/sub/deep.txt",
				dir + "/running.marker", dir + "/missing.txt", null }) {
			assertEquals(refused, "", call("crashRead", "path", refused).value);
		}
	}

	@Test
	public void crashDeleteRemovesTheNamedReportsOrAll() throws IOException {
		launch();
		File a = file(dir, "seen_a.txt", "a");
		File b = file(dir, "b.txt.seen", "b");
		File marker = file(dir, "running.marker", "1\n2\n");
		File outside = file(activity.getFilesDir(), "keep.txt", "k");
		// Only listed paths that are reports in the crash dir are deleted, so the outside file
		// survives and the count is 1.
		assertEquals(1, call("crashDelete", "paths", List.of(a.getPath(), outside.getPath())).value);
		assertFalse(a.exists());
		assertTrue(outside.exists());
		file(dir, "hitches.txt", "h");
		// No paths means every report: b.txt.seen and hitches.txt, so 2, while running.marker
		// stays.
		assertEquals(2, call("crashDelete").value);
		assertFalse(b.exists());
		assertTrue(marker.exists());
	}

	@Test
	public void crashShareOffersCopiesUnderTheOriginalNames() throws IOException {
		launch();
		file(dir, "seen_a.txt", "a");
		file(dir, "b.txt.seen", "b");
		// Share copies each report into cache/crash_share without its seen_ prefix or .seen
		// suffix, so seen_a.txt becomes a.txt and b.txt.seen becomes b.txt, then offers them in a
		// chooser around SEND_MULTIPLE.
		assertEquals(true, call("crashShare").value);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri.class).size());
		assertEquals(Set.of("a.txt", "b.txt"), Set.of(new File(activity.getCacheDir(), "crash_share").list()));
		// A path that leaves the crash dir makes share answer false.
		assertEquals(false, call("crashShare", "paths", List.of(dir + "/../x.txt")).value);
	}

	@Test
	public void installApkAsksForTheGrantThenStartsTheInstaller() throws IOException {
		launch();
		File apk = file(activity.getFilesDir(), "update.apk", "PK");
		// Without the unknown-sources grant the call opens that settings screen and answers
		// needPermission; once granted it starts the installer with a content URI built from the
		// provider authority plus the absolute file path.
		assertEquals("needPermission", call("installApk", "path", apk.getPath()).value);
		assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
		assertEquals("started", call("installApk", "path", apk.getPath()).value);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content://com.re3.game.updates" + apk.getAbsolutePath(), install.getDataString());
		// A missing file gives the error code install.
		assertEquals("install", call("installApk", "path", dir + "/none.apk").errorCode);
	}

	@Test
	public void touchBindsAreSavedReadBackAndKeysNormalized() throws Exception {
		launch();
		// The saved JSON comes back normalized: size kept and a numeric kind added to each button
		// from its key; touchBindsGet then returns exactly that string.
		JSONObject saved = new JSONObject((String) call("touchBindsSet", "json",
			"{\"size\":70,\"buttons\":[{\"key\":\"E\",\"label\":\"Enter car\"}]}").value);
		assertEquals(70, saved.getInt("size"));
		assertEquals(69, saved.getJSONArray("buttons").getJSONObject(0).getInt("kind"));
		assertEquals(saved.toString(), call("touchBindsGet").value);
		// Key names are trimmed and matched to a canonical spelling, " enter " to "Enter"; an
		// unknown name gives an empty string.
		assertEquals("Enter", call("touchBindsKey", "key", " enter ").value);
		assertEquals("", call("touchBindsKey", "key", "nope").value);
	}

	@Test
	public void uninstallSelfAsksToDeleteThisPackage() {
		launch();
		call("uninstallSelf");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:com.re3.game", intent.getDataString());
	}

	@Test
	public void freeBytesReadsTheFileSystemOfThePath() {
		launch();
		// Arguments are total, free and available blocks; the answer uses the 10 available blocks
		// times BLOCK_SIZE, not the 20 free ones.
		ShadowStatFs.registerStats(activity.getFilesDir(), 100, 20, 10);
		assertEquals(10L * ShadowStatFs.BLOCK_SIZE, call("freeBytes", "path", activity.getFilesDir().getPath()).value);
		// No path gives the error code statfs.
		assertEquals("statfs", call("freeBytes").errorCode);
	}

	@Test
	public void openUrlViewsTheAddress() {
		launch();
		call("openUrl", "url", "https://example.org/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/news", intent.getDataString());
		// No url gives the error code openUrl.
		assertEquals("openUrl", call("openUrl").errorCode);
	}

	@Test
	public void unknownMethodIsNotImplemented() {
		launch();
		assertTrue(call("noSuchMethod").notImplemented);
	}

	@Test
	public void crashFileLeftByTheGameIsSavedShownSharedCopiedAndSent() throws Exception {
		// Planted before launch so the first crash check finds it.
		file(dir, "native_1.txt", CRASH);
		startServer();
		launch();
		// The check saves the full report as seen_native_1.txt, a device section, the crash text
		// and a logcat section, and leaves native_1.txt.seen in place of the original so it is not
		// handled again.
		File saved = new File(dir, "seen_native_1.txt");
		String text = CrashLogs.readFileText(saved);
		assertTrue(text.startsWith("=== device ===\n"));
		assertTrue(text.contains("\n\n" + CRASH + "\n") && text.contains("\n=== logcat ===\n"));
		assertTrue(new File(dir, "native_1.txt.seen").isFile());
		assertFalse(new File(dir, "native_1.txt").exists());

		// Two dialogs show: the summary, then the upload consent, asked because no upload choice
		// is stored yet.
		List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(2, shown.size());
		AlertDialog summary = (AlertDialog) shown.get(0);
		assertEquals("The game crashed", shadowOf(summary).getTitle());
		assertTrue(shadowOf(summary).getMessage().toString().startsWith("signal: 11 (SIGSEGV), code 1\npid: 42\n"));
		assertTrue(shadowOf(summary).getMessage().toString().endsWith("\n\nFull report saved to:\n" + saved.getAbsolutePath()));

		// Positive shares a copy of the full report, under the original name, inside a chooser
		// around ACTION_SEND; neutral copies the full text to the clipboard.
		click(summary, DialogInterface.BUTTON_POSITIVE);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, CrashLogs.readFileText(new File(activity.getCacheDir(), "crash_share/native_1.txt")));
		click(summary, DialogInterface.BUTTON_NEUTRAL);
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Accepting consent stores yes and posts JSON with the kind, the first libre3.so frame as
		// fault, the text after "signal: " as code, and the report cut just before the logcat
		// section, leaving logcat out.
		click((AlertDialog) shown.get(1), DialogInterface.BUTTON_POSITIVE);
		assertEquals("yes", crashPrefs.getString("upload", null));
		JSONObject json = new JSONObject(posts.poll(20, TimeUnit.SECONDS));
		assertEquals("native", json.getString("kind"));
		assertEquals("libre3.so+0x1234", json.getString("fault"));
		assertEquals("11 (SIGSEGV), code 1", json.getString("code"));
		assertEquals(text.substring(0, text.indexOf("=== logcat")), json.getString("report"));
	}

	@Test
	public void neverStoresNoAndNothingIsPosted() throws Exception {
		startServer();
		launch();
		File report = new File(dir, "seen_r.txt");
		// The latest dialog after the first run is the consent one; its neutral button is the
		// never choice.
		new CrashReportDialog(activity, CRASH, report, "native").run();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("no", crashPrefs.getString("upload", null));
		// With no stored, a second run shows only the summary, three dialogs in all, and the
		// server gets nothing within a second.
		new CrashReportDialog(activity, CRASH, report, "native").run();
		assertEquals(3, ShadowDialog.getShownDialogs().size()); // summary, consent, summary
		assertNull(posts.poll(1, TimeUnit.SECONDS));
	}

	@Test
	public void summaryKeepsHeadersFaultLinesAndEightFramesAndNamesFreezes() {
		// A stored no keeps the consent dialog away, so the latest dialog is the summary.
		crashPrefs.edit().putString("upload", "no").commit();
		launch();
		// Traced: noise and later are dropped, the pid and signal headers kept, the fault location
		// block set off by a blank line, and the backtrace cut to its first eight of ten frames,
		// with the abi line after it dropped.
		StringBuilder log = new StringBuilder("noise\npid: 42\nsignal: 6\nfault location:\n  pc 0x10\n\nlater\nbacktrace:\n");
		StringBuilder frames = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			String frame = "  #0" + i + " pc libre3.so+0x" + i + "\n";
			log.append(frame);
			if (i < 8) frames.append(frame);
		}
		log.append("\nabi: arm64\n");
		File report = new File(dir, "seen_r.txt");
		new CrashReportDialog(activity, log.toString(), report, "native").run();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The game crashed", shadowOf(dialog).getTitle());
		assertEquals("pid: 42\nsignal: 6\n\nfault location:\n  pc 0x10\n\nbacktrace:\n" + frames.substring(0, frames.length() - 1)
			+ "\n\nFull report saved to:\n" + report.getAbsolutePath(), shadowOf(dialog).getMessage().toString());
		// The freeze kind changes the title and shows no summary lines, only the saved path.
		new CrashReportDialog(activity, "main thread: game stalled for 5 s", report, "freeze").run();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The game froze", shadowOf(dialog).getTitle());
		assertEquals("Full report saved to:\n" + report.getAbsolutePath(), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void uploadTakesTheFirstCodeAndOurFrameRightAfterTheBacktraceHeader() throws Exception {
		startServer();
		// The code comes from the first Reason line cut to 24 characters, "native crash (5) and
		// mor"; the fault is the libre3.so frame even though it is #01, not #00.
		String log = "Reason: native crash (5) and more words\nsignal: 11\nbacktrace:\n  #00 pc libc.so+0x1\n"
			+ "  #01 pc libre3.so+0xbeef (Foo)\n\n=== logcat ===\nsecret";
		new CrashUploader(app, log, "exit").run();
		JSONObject json = new JSONObject(posts.poll(20, TimeUnit.SECONDS));
		assertEquals("native crash (5) and mor", json.getString("code"));
		assertEquals("libre3.so+0xbeef", json.getString("fault"));
		assertEquals(log.substring(0, log.indexOf("=== logcat")), json.getString("report"));
		// Here libre3.so first appears at #05 after five libc frames, too far from the header, so
		// the fault falls back to the signal text, 6 (SIGABRT).
		StringBuilder late = new StringBuilder("signal: 6 (SIGABRT)\nbacktrace:\n");
		for (int i = 0; i < 5; i++) late.append("  #0").append(i).append(" pc libc.so+0x1\n");
		new CrashUploader(app, late + "  #05 pc libre3.so+0x9\n", "native").run();
		assertEquals("6 (SIGABRT)", new JSONObject(posts.poll(20, TimeUnit.SECONDS)).getString("fault"));
	}

	@Test
	public void markerOfAGameThatIsGoneReportsItsExitReasonOnce() throws Exception {
		crashPrefs.edit().putString("upload", "no").commit();
		// The marker holds pid 4321 and a start a minute ago; the exit record at start + 1000 is
		// newer than that start, so it qualifies.
		long start = System.currentTimeMillis() - 60_000;
		File marker = file(dir, "running.marker", "4321\n" + start + "\n");
		ActivityManager am = app.getSystemService(ActivityManager.class);
		shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder().setProcessName("com.re3.game:game")
			.setReason(ApplicationExitInfo.REASON_CRASH_NATIVE).setDescription("crash").setTimestamp(start + 1000).build());
		// While the pid is still listed, the check must keep the marker and show nothing.
		shadowOf(am).setProcesses(List.of(new ActivityManager.RunningAppProcessInfo("com.re3.game:game", 4321, null)));
		launch();
		assertTrue(marker.exists()); // the game still runs: nothing to report
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf(am).setProcesses(List.of());
		// pause and resume rerun the check; the process is now gone, so the marker is consumed,
		// one seen_exit_ report with the exit reason is saved and its summary shows.
		controller.pause().resume();
		awaitCheck();
		assertFalse(marker.exists());
		File[] saved = dir.listFiles((d, name) -> name.startsWith("seen_exit_"));
		assertEquals(1, saved.length);
		assertTrue(CrashLogs.readFileText(saved[0]).contains("\n\nReason: native crash (5)\nDescription: crash\n"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
			.startsWith("Reason: native crash (5)\nDescription: crash\n"));
		// A further check finds no marker, so the dialog count stays at one.
		controller.pause().resume();
		awaitCheck();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void exitReasonComesFromTheNewestGameRecordSinceTheStart() {
		launch();
		ActivityManager am = activity.getSystemService(ActivityManager.class);
		shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder().setProcessName("com.re3.game:game")
			.setReason(ApplicationExitInfo.REASON_LOW_MEMORY).setDescription("lmk").setPss(2048).setTimestamp(1000).build());
		shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder().setProcessName("com.re3.game")
			.setReason(ApplicationExitInfo.REASON_CRASH).setTimestamp(5000).build());
		// Only records from the :game process newer than the given time count: at 2000 its one
		// record (1000) is too old, and the main-process record at 5000 is ignored.
		assertNull(CrashLogs.getExitReason(activity, 2000));
		String reason = CrashLogs.getExitReason(activity, 0);
		// The reason line names the exit reason with its number in parentheses, and memory appears
		// as pss in KB.
		assertTrue(reason, reason.startsWith("Reason: killed: low memory (3)\nDescription: lmk\n"));
		assertTrue(reason, reason.contains(" pss: 2048 KB "));
		shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder().setProcessName("com.re3.game:game")
			.setReason(ApplicationExitInfo.REASON_EXIT_SELF).setTimestamp(6000).build());
		// The newest :game record is now an exit-self at 6000, and the result is null even though
		// an older low-memory record exists.
		assertNull(CrashLogs.getExitReason(activity, 0));
	}
}
