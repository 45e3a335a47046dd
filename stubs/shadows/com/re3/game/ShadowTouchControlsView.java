// Stands in for the native game library's touch-control functions (TouchControlsView's natives).
package com.re3.game;

import org.robolectric.shadows.ShadowView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** Records what the on-screen controls send and answers the game's control state from the fields below. */
@Implements(value = TouchControlsView.class, isInAndroidSdk = false)
public class ShadowTouchControlsView extends ShadowView {
	public static int controlScheme = 0;
	public static boolean hidden = false;
	public static boolean mirrored = false;
	/** Bit per control id; a set bit shows the control. */
	public static int shownControls = -1;
	/** What the view sent, in order: "press 1", "release 1", "stick 0 0.50 -0.25", "e 3.0 -2.0 0.0 1". */
	public static final List<String> sent = new ArrayList<>();

	@Implementation
	protected static int queryControlScheme() {
		return controlScheme;
	}

	@Implementation
	protected static boolean queryHidden() {
		return hidden;
	}

	@Implementation
	protected static boolean queryMirrored() {
		return mirrored;
	}

	@Implementation
	protected static int queryShownControls() {
		return shownControls;
	}

	@Implementation
	protected static void nativeControl(int id, boolean pressed) {
		sent.add((pressed ? "press " : "release ") + id);
	}

	@Implementation
	protected static void nativeStick(int id, float x, float y) {
		sent.add(String.format(Locale.ROOT, "stick %d %.2f %.2f", id, x, y));
	}

	@Implementation
	protected static void e(float dx, float dy, float vscroll, int buttons) {
		sent.add(String.format(Locale.ROOT, "e %.1f %.1f %.1f %d", dx, dy, vscroll, buttons));
	}

	@Resetter
	public static void reset() {
		controlScheme = 0;
		hidden = false;
		mirrored = false;
		shownControls = -1;
		sent.clear();
	}
}
