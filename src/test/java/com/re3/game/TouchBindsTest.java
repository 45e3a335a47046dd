/*
 * Robolectric tests for the touch binds panel and its JSON store. Each panel test saves binds with
 * TouchBindsManager, builds a GameActivity, sets the shadowed overlay state and queues a "menu"
 * bind command so the panel opens its dialog. It then drives dialogs and buttons through a
 * view-tree search and synthetic touches, and checks the keys sent to the shadow, the layout
 * margins and what loadBinds reads back. The last test calls the parse, serialize and key rules
 * directly without an activity. All game-side effects go through ShadowLuOverlayView statics,
 * which each test clears on entry and exit.
 */
package com.re3.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TouchBindsTest {
	/**
	 * Set only by startAndOpenMenu, so a test that uses activity or binds must call it first.
	 */
	GameActivity activity;
	TouchBindsManager binds;

	// the shadow's statics outlive a test in the shared sandbox
	@Before
	@After
	public void resetGame() {
		// The tests compare ShadowLuOverlayView.keys against exact lists, so it must start empty.
		ShadowLuOverlayView.reset();
	}

	/** The game screen in play (HUD visible with gameplay controls), then the game's binds request opens the menu. */
	AlertDialog startAndOpenMenu(String bindsJson) {
		// Saving before the activity is built means the panel starts with these binds; "{}" gives
		// an empty list.
		TouchBindsManager.saveBinds(RuntimeEnvironment.getApplication(), TouchBindsManager.parseBinds(bindsJson));
		activity = Robolectric.buildActivity(GameActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
		binds = activity.overlayView.bindsPanel;
		// State 3 sets the visible and cursor bits; the panel shows its buttons only under it, and
		// state 1 alone hides them.
		ShadowLuOverlayView.state = 3;
		ShadowLuOverlayView.bindsCommands.add("menu");
		// 300 ms covers one run of the overlay's 250 ms poll, which takes the state and the queued
		// command.
		idle(300);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.isShowing());
		// The latest dialog must be the panel's own dialog, not some other alert.
		assertSame(binds.dialog, menu);
		return menu;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Breadth-first walk: the list grows while it is scanned, so an index loop is used; a for-each
	 * would fail on the added children.
	 */
	static List<View> views(View root) {
		List<View> all = new ArrayList<>();
		all.add(root);
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) all.get(i);
				for (int c = 0; c < group.getChildCount(); c++) all.add(group.getChildAt(c));
			}
		}
		return all;
	}

	/**
	 * Buttons and check boxes are TextViews too, so this finds them by label; an absent text fails
	 * the test with its name.
	 */
	static View find(AlertDialog dialog, String text) {
		for (View v : views(dialog.getWindow().getDecorView())) {
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		}
		throw new AssertionError("no " + text);
	}

	static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycling returns the event to the pool once dispatch is done with it.
		event.recycle();
	}

	static void click(View view) {
		view.performClick();
		// Idling 10 ms lets posted work, such as dismissing one dialog and showing the next, run
		// before the asserts.
		idle(10);
	}

	@Test
	public void gameRequestOpensMenuAndAddedBindSendsItsKey() {
		AlertDialog menu = startAndOpenMenu("{}");
		click(find(menu, "Add bind"));
		assertFalse(menu.isShowing());
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		List<EditText> fields = new ArrayList<>();
		for (View v : views(add.getWindow().getDecorView())) if (v instanceof EditText) fields.add((EditText) v);
		fields.get(0).setText("Enter car");
		// a key the keypad does not know keeps the dialog open and adds nothing
		fields.get(1).setText("q5");
		// The invalid key leaves the positive button's dialog showing and sets an error on the key
		// field.
		click(add.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(add.isShowing());
		assertNotNull(fields.get(1).getError());
		assertTrue(binds.buttonViews.isEmpty());

		// Lowercase is accepted and stored as "E"; the touches below send key code 69, the
		// character code of 'E', down then up.
		fields.get(1).setText("e");
		click(add.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(add.isShowing());
		assertEquals(1, binds.buttonViews.size());
		Button button = binds.buttonViews.get(0);
		assertEquals("Enter car", button.getText().toString());
		assertEquals(View.VISIBLE, button.getVisibility());
		// With no size saved the button is 56 dp wide.
		assertEquals(binds.dp(56), button.getLayoutParams().width);
		touch(button, MotionEvent.ACTION_DOWN, 5, 5);
		touch(button, MotionEvent.ACTION_UP, 5, 5);
		assertEquals(List.of("69 true", "69 false"), ShadowLuOverlayView.keys);
		OverlayConfig saved = TouchBindsManager.loadBinds(activity);
		assertEquals("E", saved.buttons.get(0).key);
		assertEquals("Enter car", saved.buttons.get(0).label);

		// hidden while the game shows no gameplay controls
		ShadowLuOverlayView.state = 1;
		idle(300);
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void editModeDragsSavesFractionAndTapRemoves() {
		AlertDialog menu = startAndOpenMenu("{\"buttons\":[{\"key\":\"E\",\"label\":\"Enter car\"}]}");
		click(find(menu, "Edit mode (move / remove)"));
		assertFalse(menu.isShowing());
		assertTrue(binds.editing);
		assertEquals(View.VISIBLE, binds.editBar.getVisibility());
		Button button = binds.buttonViews.get(0);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) button.getLayoutParams();
		int width = binds.overlay.getWidth();
		int height = binds.overlay.getHeight();
		assertTrue(width > 200 && height > 200);
		int left = lp.leftMargin;
		int top = lp.topMargin;
		// Down at (left+5, top+5) and up at (left-95, top+55) is a move of -100, +50, which the
		// margins take exactly.
		touch(button, MotionEvent.ACTION_DOWN, left + 5, top + 5);
		touch(button, MotionEvent.ACTION_MOVE, left - 95, top + 55);
		touch(button, MotionEvent.ACTION_UP, left - 95, top + 55);
		assertEquals(left - 100, lp.leftMargin);
		assertEquals(top + 50, lp.topMargin);
		ButtonConfig saved = TouchBindsManager.loadBinds(activity).buttons.get(0);
		// Position is saved as margin over overlay size; for example a margin of 300 on a width of
		// 1000 saves 0.3.
		assertEquals((float) (left - 100) / width, saved.relativeX, 1e-6);
		assertEquals((float) (top + 50) / height, saved.relativeY, 1e-6);
		// Dragging in edit mode sends no key to the game.
		assertTrue(ShadowLuOverlayView.keys.isEmpty());

		// a tap asks, and Remove removes the bind
		touch(button, MotionEvent.ACTION_DOWN, 10, 10);
		touch(button, MotionEvent.ACTION_UP, 10, 10);
		AlertDialog remove = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove the Enter car button?", shadowOf(remove).getTitle().toString());
		click(remove.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(binds.buttonViews.isEmpty());
		assertEquals(-1, binds.overlay.indexOfChild(button));
		assertTrue(TouchBindsManager.loadBinds(activity).buttons.isEmpty());

		// The edit bar's third child ends edit mode.
		click(binds.editBar.getChildAt(2));
		assertFalse(binds.editing);
		assertEquals(View.GONE, binds.editBar.getVisibility());
	}

	@Test
	public void sizeChangesResizeAndMenuEntryRemoves() {
		AlertDialog menu = startAndOpenMenu("{\"buttons\":[{\"key\":\"F1\",\"label\":\"Help\",\"x\":0.5,\"y\":0.25}]}");
		Button button = binds.buttonViews.get(0);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) button.getLayoutParams();
		SeekBar size = null;
		for (View v : views(menu.getWindow().getDecorView())) if (v instanceof SeekBar) size = (SeekBar) v;
		// The slider shows size minus 36, so the default size 56 reads 20 and progress 44 sets
		// size 80.
		assertEquals(20, size.getProgress());
		size.setProgress(44);
		assertEquals(80, binds.binds.size);
		assertEquals(binds.dp(80), lp.width);
		assertEquals(binds.dp(80), lp.height);
		find(menu, "Button size: 80");
		// Moving the slider resizes at once, but the size is saved only when tracking stops.
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		assertEquals(80, TouchBindsManager.loadBinds(activity).size);

		// a new overlay size puts the button at the same fractions
		binds.overlay.layout(0, 0, 1000, 800);
		// Fractions 0.5 and 0.25 on a 1000 × 800 overlay give margins 0.5 × 1000 = 500 and 0.25 ×
		// 800 = 200.
		assertEquals(500, lp.leftMargin);
		assertEquals(200, lp.topMargin);

		// a menu entry removes its bind and the menu reopens
		click(find(menu, "Help (F1)  ✕"));
		assertFalse(menu.isShowing());
		assertTrue(binds.buttonViews.isEmpty());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		find(ShadowAlertDialog.getLatestAlertDialog(), "No binds yet.");
	}

	@Test
	public void jsonRoundTripAndKeyRules() {
		OverlayConfig config = new OverlayConfig();
		config.enabled = false;
		config.size = 70;
		ButtonConfig help = new ButtonConfig();
		help.key = "F1";
		help.label = "Help";
		help.kind = 112;
		help.relativeX = 0.25f;
		help.relativeY = 0.88f;
		ButtonConfig space = new ButtonConfig();
		space.key = "Space";
		space.label = "Jump";
		space.kind = 32;
		config.buttons.add(help);
		config.buttons.add(space);
		String json = TouchBindsManager.toJson(config);
		OverlayConfig back = TouchBindsManager.parseBinds(json);
		assertFalse(back.enabled);
		assertEquals(70, back.size);
		assertEquals(2, back.buttons.size());
		ButtonConfig b = back.buttons.get(0);
		assertEquals("F1 Help 112 0.25 0.88", b.key + " " + b.label + " " + b.kind + " " + b.relativeX + " " + b.relativeY);
		// A button given no position keeps relativeX -1 through the round trip.
		assertEquals(-1f, back.buttons.get(1).relativeX, 0);
		// Serializing the parsed config gives the same text, so the JSON form is stable.
		assertEquals(json, TouchBindsManager.toJson(back));

		// defaults for missing values; kind and label come from the key; unreadable JSON gives the defaults
		OverlayConfig partial = TouchBindsManager.parseBinds("{\"buttons\":[{\"key\":\"Enter\"}]}");
		assertTrue(partial.enabled);
		assertEquals(56, partial.size);
		// "Enter" alone yields label "Enter" and kind 13.
		assertEquals("Enter 13", partial.buttons.get(0).label + " " + partial.buttons.get(0).kind);
		assertTrue(TouchBindsManager.parseBinds("not json").buttons.isEmpty());

		assertEquals("E", TouchBindsManager.normalizeKey("e"));
		assertEquals("Enter", TouchBindsManager.normalizeKey(" ENTER "));
		assertEquals("F10", TouchBindsManager.normalizeKey("f10"));
		assertEquals("Bksp", TouchBindsManager.normalizeKey("bksp"));
		// An empty result means the text is not a key; a name with a space, F13 and an empty
		// string all give it.
		assertEquals("", TouchBindsManager.normalizeKey("Enter car"));
		assertEquals("", TouchBindsManager.normalizeKey("F13"));
		assertEquals("", TouchBindsManager.normalizeKey(""));
	}
}
