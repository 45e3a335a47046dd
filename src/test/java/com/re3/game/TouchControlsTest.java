/*
 * Drives GameActivity under Robolectric on an 800x480 dp mdpi screen and checks its touch-controls
 * view from the game's side. Touches are dispatched through the activity, and every message the
 * view sends lands in the shadow's recorded list, which each test compares with expected strings.
 * Game state is faked by setting static fields on ShadowTouchControlsView, then advancing the main
 * looper so the view can pick the change up. setUp resets the shadow before building the activity,
 * so each test starts with nothing recorded.
 */
package com.re3.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The on-screen controls over the game, as the game stand-in sees them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchControlsTest {
	private GameActivity activity;
	private TouchControlsView view;
	/**
	 * Aliases the shadow's static list, so assertions read exactly what the view sent.
	 */
	private final List<String> sent = ShadowTouchControlsView.sent;

	@Before
	public void setUp() {
		// Shadows named in robolectric.properties get no generated resetter call.
		ShadowTouchControlsView.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		// setup() carries the activity through create, start, resume and visible, so the controls
		// view exists and is attached.
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		view = activity.touchControls;
		// Runs the pending main-looper tasks, such as layout, so the control bounds are set before
		// any test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Matches on the slot's index field rather than its position in the list, and fails the test
	 * outright when no slot has that index.
	 */
	private IconSlot slot(int id) {
		for (IconSlot slot : view.controls) if (slot.index == id) return slot;
		throw new AssertionError("no control " + id);
	}

	/**
	 * Takes coordinates local to the view and shifts them by the view's window offset, because the
	 * event enters at the activity and must hit the same spot.
	 */
	private void touch(int action, float x, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		MotionEvent event = MotionEvent.obtain(0, 0, action, x + at[0], y + at[1], 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Advances the clock 200 ms and runs every task due in that span; the tests count on a flag
	 * change being seen within it.
	 */
	private void poll() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/**
	 * Renders a fresh ARGB_8888 frame on each call; native graphics mode makes the pixels real, so
	 * colours and alpha can be compared.
	 */
	private int pixel(float x, float y) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel((int) x, (int) y);
	}

	@Test
	public void controlsShowAndFingersReachTheGame() {
		IconSlot stick = slot(0), fire = slot(1);
		assertTrue(view.isShown());
		assertTrue(stick.bounds.right < view.getWidth() / 2f && fire.bounds.left > view.getWidth() / 2f);
		// The same sample point is used again while the button is held, so the two colours compare
		// directly.
		int idle = pixel(fire.bounds.centerX(), fire.bounds.top + fire.bounds.height() * 0.15f);
		assertTrue(Color.alpha(idle) > 0 && Color.blue(idle) > Color.red(idle));
		// A pixel at the top centre stays fully transparent, so the game shows through between the
		// controls.
		assertEquals(0, Color.alpha(pixel(view.getWidth() / 2f, 5)));

		// With r as the stick radius, a move of r/2 right is reported as 0.50, while 2r up goes
		// past the edge and is clamped to -1.00 on that axis alone. Lifting reports 0.00 0.00
		// before the release.
		float x = stick.bounds.centerX(), y = stick.bounds.centerY(), r = stick.bounds.width() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + r / 2, y - 2 * r);
		touch(MotionEvent.ACTION_UP, x + r / 2, y - 2 * r);
		touch(MotionEvent.ACTION_DOWN, fire.bounds.centerX(), fire.bounds.centerY());
		assertTrue(fire.pressed);
		int held = pixel(fire.bounds.centerX(), fire.bounds.top + fire.bounds.height() * 0.15f);
		assertTrue(held != idle);
		// Sliding off the button to (5, 5) sends nothing extra; lifting there still releases
		// control 1.
		touch(MotionEvent.ACTION_MOVE, 5, 5);
		touch(MotionEvent.ACTION_UP, 5, 5);
		assertEquals(Arrays.asList("press 0", "stick 0 0.50 -1.00", "stick 0 0.00 0.00", "release 0",
				"press 1", "release 1"), sent);
		assertFalse(view.touching);
	}

	@Test
	public void hiddenByGameHidesAndLetsGo() {
		touch(MotionEvent.ACTION_DOWN, slot(2).bounds.centerX(), slot(2).bounds.centerY());
		// Hiding while control 2 is held must both set the view GONE and send "release 2" without
		// any finger lifting.
		ShadowTouchControlsView.hidden = true;
		poll();
		assertEquals(View.GONE, view.getVisibility());
		assertEquals(Arrays.asList("press 2", "release 2"), sent);
		assertFalse(view.touching || slot(2).pressed);
		ShadowTouchControlsView.hidden = false;
		poll();
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void mirroredSwapsSidesAndLetsGo() {
		touch(MotionEvent.ACTION_DOWN, slot(0).bounds.centerX(), slot(0).bounds.centerY());
		ShadowTouchControlsView.mirrored = true;
		poll();
		// Forces a draw pass before the bounds are read; the pixel value itself is discarded.
		pixel(0, 0);
		assertTrue(slot(0).bounds.left > view.getWidth() / 2f && slot(1).bounds.right < view.getWidth() / 2f);
		assertEquals(Arrays.asList("press 0", "stick 0 0.00 0.00", "release 0"), sent);
	}

	@Test
	public void schemeAndShownControlsFollowGame() {
		ShadowTouchControlsView.controlScheme = 1;
		// Every bit is set except bit 6, so only slot 6 is hidden; touching where it would be must
		// send nothing.
		ShadowTouchControlsView.shownControls = ~(1 << 6);
		poll();
		assertEquals("Gas", slot(5).label);
		assertFalse(slot(6).visible);
		touch(MotionEvent.ACTION_DOWN, slot(6).bounds.centerX(), slot(6).bounds.centerY());
		assertTrue(sent.isEmpty());
	}

	@Test
	public void capturedMouseReachesGame() {
		View decor = activity.getWindow().getDecorView();
		// Reflection calls ViewRootImpl's handlePointerCaptureChanged(true), so the window treats
		// the pointer as captured.
		ReflectionHelpers.callInstanceMethod(decor.getViewRootImpl(), "handlePointerCaptureChanged",
				ClassParameter.from(boolean.class, true));
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
		props[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
		coords[0].x = 3;
		coords[0].y = -2;
		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, props, coords, 0,
				MotionEvent.BUTTON_PRIMARY, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE_RELATIVE, 0);
		// Reusing the coords array is fine because obtain has already copied them into the first
		// event.
		coords[0].clear();
		coords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, -1);
		MotionEvent wheel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, props, coords, 0,
				0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE_RELATIVE, 0);
		assertTrue(decor.dispatchCapturedPointerEvent(move));
		assertTrue(decor.dispatchCapturedPointerEvent(wheel));
		// Each string holds the x and y deltas, the vertical scroll and the button state: (3, -2,
		// 0, primary) for the move and (0, 0, -1, none) for the wheel.
		assertEquals(Arrays.asList("e 3.0 -2.0 0.0 1", "e 0.0 0.0 -1.0 0"), sent);
	}
}
