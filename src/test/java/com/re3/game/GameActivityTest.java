/*
 * Checks GameActivity under Robolectric, always starting it from the intent that the launcher's
 * launchGame channel call really built. The tests cover the start arguments, the HUD and touch
 * views, the running marker, the chained uncaught-exception handler, the blocking message box
 * answered from another thread, the clipboard hook, and a USB HID device whose transfers are
 * served by the HidConnection shadow. The default uncaught-exception handler is captured per test
 * instance and restored after each test, because tests replace it.
 */
package com.re3.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import app.runtime.UsbHidDevice;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.HIDDeviceManager;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/** The game screen's start and its SDL glue: message box, clipboard, USB HID device. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Captured when the test instance is built, before any test sets its own, so restoreHandler
	 * can undo both the test's handler and any handler the activity put in front of it.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restoreHandler() {
		// Without this, a handler set in one test would outlive it and catch exceptions thrown by
		// later tests in the same JVM.
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	/** The launcher's launchGame call, then the game screen from the intent it started. */
	private static GameActivity start() {
		// Only create() is needed: the Flutter engine must exist for the channel call, but the
		// launcher need not be shown.
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
		Map<String, Object> args = new HashMap<>();
		args.put("renderScale", 2);
		args.put("overlay", "fps");
		args.put("host", "127.0.0.1");
		args.put("port", 2302);
		args.put("name", "Tommy");
		args.put("password", "pw");
		// Ints and strings are mixed as the Dart side would send them; the launcher turns them
		// into intent extras that GameActivity reads back.
		launcher.getFlutterEngine().getDartExecutor().call(LauncherActivity.CHANNEL, "launchGame", args);
		// Robolectric records the started activity instead of launching it, so the intent is taken
		// from the shadow and handed to a fresh controller.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// setup() runs create, start, resume and visible; windowFocusChanged(true) adds the window
		// focus a real start would give.
		return Robolectric.buildActivity(GameActivity.class, intent).setup().windowFocusChanged(true).get();
	}

	@Test
	public void startShowsHudAndControlsPassesExtrasAndMarksRunning() {
		GameActivity game = start();
		assertTrue(game.overlayView.isShown());
		assertTrue(game.touchControls.isShown());
		// 1 is the short-edges display cutout mode, so the game window may draw into the cutout
		// area.
		assertEquals(1, game.getWindow().getAttributes().layoutInDisplayCutoutMode);
		// The expected string fixes the order host, name, overlay, password, port, render_scale
		// whatever order the map was filled in, and renderScale arrives as -render_scale.
		assertEquals("-host 127.0.0.1 -name Tommy -overlay fps -password pw -port 2302 -render_scale 2",
			String.join(" ", SDLActivity.arguments));
		// LauncherTest plants the same marker with a pid line and a start-time line to simulate a
		// game that was running.
		assertTrue(new File(CrashLogs.getCrashLogDir(game), "running.marker").isFile());
	}

	@Test
	public void uncaughtExceptionIsWrittenAndReachesThePreviousHandler() throws Exception {
		Throwable[] passedOn = new Throwable[1];
		// Set before start(), so the activity's handler finds this one as the previous handler and
		// must pass the exception on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
		GameActivity game = start();
		// A separate thread makes the exception go through the default handler instead of failing
		// the test thread.
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("boom");
		}, "worker");
		worker.start();
		worker.join();
		assertEquals("boom", passedOn[0].getMessage());
		// Java crash logs carry a java_ prefix; exactly one must exist, so the handler writes one
		// file for one exception.
		File[] logs = CrashLogs.getCrashLogDir(game).listFiles((dir, name) -> name.startsWith("java_"));
		assertEquals(1, logs.length);
		String text = CrashLogs.readFileText(logs[0]);
		// The log begins with a thread-name line, then the exception's toString and its frames;
		// the text is passed as the message so a mismatch prints it.
		assertTrue(text, text.startsWith("Thread worker\njava.lang.IllegalStateException: boom\n\tat "));
	}

	@Test
	public void messageBoxReturnsTheClickedButtonAndTheEnterBoundOne() throws Exception {
		GameActivity game = start();
		// A one-element array lets the lambda hand its result back across threads.
		int[] chosen = new int[1];
		// The call blocks its caller until a button is chosen, so it runs off the main thread
		// while the test drives the main looper; flags {1, 2}, ids {4, 7} and labels pair up by
		// index.
		Runnable box = () -> chosen[0] = game.messageboxShowMessageBox("Quit", "Leave the game?",
			new int[] {1, 2}, new int[] {4, 7}, new String[] {"Yes", "No"}, null);

		Thread caller = new Thread(box);
		caller.start();
		AlertDialog first = awaitBox(null);
		// The dialog's view holds the buttons in its second child; child 1 there is No, so the
		// click must return its id, 7.
		LinearLayout buttons = (LinearLayout) ((LinearLayout) shadowOf(first).getView()).getChildAt(1);
		buttons.getChildAt(1).performClick();
		assertEquals(7, finish(caller, chosen));

		// The same Runnable runs again and overwrites chosen; awaitBox skips the first dialog by
		// identity, since getLatestAlertDialog can still return it.
		caller = new Thread(box);
		caller.start();
		AlertDialog second = awaitBox(first);
		// Down and up are both sent, as for a real key press; the expected 4 is the id paired with
		// flag 1, Yes.
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(4, finish(caller, chosen));
	}

	/** Runs the main looper until a message box other than previous shows. */
	private static AlertDialog awaitBox(AlertDialog previous) throws InterruptedException {
		// 500 rounds of 10 ms give the caller thread about five seconds to post the dialog; each
		// idle runs whatever has been posted so far.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// isShowing filters out a dialog that was built but not yet shown.
			if (dialog != null && dialog != previous && dialog.isShowing()) return dialog;
			Thread.sleep(10);
		}
		throw new AssertionError("no message box");
	}

	private static int finish(Thread caller, int[] chosen) throws InterruptedException {
		// One more idle runs the work the click or key posted, which releases the waiting caller;
		// the 5 s join then fails the test if it still blocks.
		shadowOf(Looper.getMainLooper()).idle();
		caller.join(5000);
		assertFalse(caller.isAlive());
		return chosen[0];
	}

	@Test
	public void clipboardChangeReachesTheGame() {
		GameActivity game = start();
		// clipboardChanges is static and outlives each test, so the check is relative to its
		// current value.
		int before = SDLActivity.clipboardChanges;
		game.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("chat", "hello"));
		assertEquals(before + 1, SDLActivity.clipboardChanges);
	}

	/** A HID device's connection: IN transfers return the reports queued here, the rest is Robolectric's. */
	@Implements(UsbDeviceConnection.class)
	public static class HidConnection extends ShadowUsbDeviceConnection {
		/**
		 * Static because Robolectric creates the shadow instance itself; the test fills it before
		 * open() and the device's read thread drains it.
		 */
		static final LinkedBlockingQueue<byte[]> reports = new LinkedBlockingQueue<>();

		@Implementation
		@Override
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
			// OUT transfers go to Robolectric's shadow, which keeps the bytes for
			// readOutgoingData.
			if (endpoint.getDirection() != UsbConstants.USB_DIR_IN) return super.bulkTransfer(endpoint, buffer, length, timeout);
			try {
				// Waits up to the caller's timeout; an empty queue yields -1, the result of a
				// timed-out transfer.
				byte[] report = reports.poll(timeout, TimeUnit.MILLISECONDS);
				if (report == null) return -1;
				System.arraycopy(report, 0, buffer, 0, report.length);
				return report.length;
			} catch (InterruptedException e) {
				return -1;
			}
		}
	}

	@Test
	@Config(shadows = HidConnection.class)
	public void usbHidDeviceOpensReadsWritesDoesFeatureReportsAndCloses() throws Exception {
		// One HID-class interface with two endpoints: 0x81 is IN endpoint 1 and 0x02 is OUT
		// endpoint 2, both type 3, interrupt, as the USB standard numbers them.
		UsbInterface hidInterface = new UsbInterface(0, 0, "hid", UsbConstants.USB_CLASS_HID, 0, 0);
		hidInterface.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, 3, 8, 4), new UsbEndpoint(0x02, 3, 8, 4)});
		UsbConfiguration configuration = new UsbConfiguration(1, "hid", 0, 50);
		configuration.setInterfaces(new Parcelable[] {hidInterface});
		UsbDevice pad = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "maker", "pad", "1.0",
			new UsbConfiguration[] {configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
		// inputReports and featureReports on the manager collect what the device hands up; the
		// asserts below read them.
		HIDDeviceManager manager = new HIDDeviceManager();
		manager.g = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
		UsbHidDevice hid = new UsbHidDevice();
		hid.manager = manager;
		hid.device = pad;
		hid.deviceId = 5;

		// Queued before open() so the read thread's first IN transfer returns it.
		HidConnection.reports.add(new byte[] {1, 2, 3});
		assertTrue(hid.open());
		// Reports arrive from the read thread asynchronously, so the list is polled for about five
		// seconds.
		for (int i = 0; i < 500 && manager.inputReports.isEmpty(); i++) Thread.sleep(10);
		assertArrayEquals(new byte[] {1, 2, 3}, manager.inputReports.get(0));

		assertEquals(2, hid.write(new byte[] {9, 8}));
		byte[] sent = new byte[2];
		shadowOf(hid.connection).readOutgoingData(sent);
		assertArrayEquals(new byte[] {9, 8}, sent);

		// Must return 4, the length of the whole buffer.
		assertEquals(4, hid.sendFeatureReport(new byte[] {0, 1, 2, 3}));
		assertTrue(hid.getFeatureReport(new byte[] {5, 7, 7}));
		assertArrayEquals(new byte[] {5, 7, 7}, manager.featureReports.get(0));

		// Close must clear both the read thread and the connection to null.
		hid.close();
		assertNull(hid.readThread);
		assertNull(hid.connection);
	}
}
