package com.re3.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.re3.game.ShadowLuOverlayView.*;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
	static final int VISIBLE = 1, CURSOR = 2, CHAT = 4, MENU = 8, SKYDIVE = 16, SCORES = 32, TOUCH = 128, OBJTOUCH = 256;
	GameActivity game;
	LuOverlayView hud;

	@Before
	public void start() {
		ShadowLuOverlayView.reset(); // Robolectric runs the @Resetter of its own shadows only
		game = Robolectric.buildActivity(GameActivity.class, new Intent()).setup().get();
		hud = game.overlayView;
		poll();
	}

	/** Lets the HUD's 250 ms poll run once. */
	void poll() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
	}

	void state(int bits) {
		ShadowLuOverlayView.state = bits;
		poll();
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void click(View v) {
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	void ok(AlertDialog d) {
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void press(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 1, 1);
		touch(v, MotionEvent.ACTION_UP, 1, 1);
	}

	static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
		if (type.isInstance(root)) out.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
		return out;
	}

	static <T extends View> T first(AlertDialog d, Class<T> type) {
		return all(d.getWindow().getDecorView(), type, new ArrayList<>()).get(0);
	}

	static Button button(AlertDialog d, String text) {
		for (Button b : all(d.getWindow().getDecorView(), Button.class, new ArrayList<>()))
			if (b.getText().toString().equals(text)) return b;
		throw new AssertionError(text);
	}

	/** A slider moved by the user. */
	static void slide(SeekBar bar, int progress) {
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
	}

	static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// The game's state bits pick the controls
	@Test
	public void stateBitsPickControls() {
		assertFalse(shown(hud.chatButton));
		state(VISIBLE | CURSOR | SCORES);
		assertTrue(shown(hud.chatButton) && shown(hud.uiButton) && shown(hud.keysButton) && shown(hud.playersButton));
		assertFalse(shown(hud.backButton) || shown(hud.actionRow) || shown(hud.touchBlocker) || shown(hud.statusText));
		state(VISIBLE | CURSOR | SCORES | MENU);
		assertFalse(shown(hud.playersButton));
		assertTrue(shown(hud.statusText));
		state(VISIBLE | CHAT);
		assertTrue(shown(hud.actionRow));
		assertFalse(shown(hud.chatButton) || shown(hud.collapseButton));
		state(VISIBLE | CHAT | SKYDIVE);
		assertTrue(shown(hud.backButton));
		assertFalse(shown(hud.actionRow));
		state(VISIBLE | TOUCH);
		assertTrue(shown(hud.touchBlocker));
	}

	// Chat button or the game asking; trimmed text sent, empty ignored
	@Test
	public void chatSendsTrimmedTextAndIgnoresEmpty() {
		state(VISIBLE | CURSOR);
		click(hud.chatButton);
		first(dialog(), EditText.class).setText("  hello  ");
		ok(dialog());
		assertEquals("[hello]", chat.toString());
		chatOpen = true;
		poll();
		assertTrue(dialog().isShowing());
		first(dialog(), EditText.class).setText("   ");
		ok(dialog());
		assertEquals(1, chat.size());
		assertFalse(chatOpen);
	}

	// HUD layout dialog: radar, chat sliders, reset, sent and saved
	@Test
	public void hudLayoutSentAndSaved() {
		state(VISIBLE | CURSOR);
		click(hud.uiButton);
		AlertDialog d = dialog();
		assertEquals("HUD layout", shadowOf(d).getTitle().toString());
		first(d, RadioGroup.class).check(1002);
		List<SeekBar> bars = all(d.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
		slide(bars.get(0), 700);
		slide(bars.get(3), 2);
		assertEquals("2 100 0 100 6", uiSettings);
		ok(d);
		SharedPreferences ui = game.getSharedPreferences("lu_ui", 0);
		assertEquals(2, ui.getInt("radarMode", -1));
		assertEquals(100, ui.getInt("chatX", -1));
		click(hud.uiButton);
		click(button(dialog(), "Reset to defaults"));
		assertEquals("0 0 0 100 10", uiSettings);
		assertEquals(600, all(dialog().getWindow().getDecorView(), SeekBar.class, new ArrayList<>()).get(0).getProgress());
	}

	// Keypad keys send press and release; collapsing hides the HUD and is saved
	@Test
	public void keypadAndCollapse() {
		state(VISIBLE | CURSOR);
		click(hud.keysButton);
		assertTrue(shown(hud.keypadLayout));
		View q = ((ViewGroup) hud.keypadLayout.getChildAt(2)).getChildAt(1);
		press(q);
		assertEquals("[81 true, 81 false]", keys.toString());
		click(hud.collapseButton);
		assertFalse(shown(hud.chatButton) || shown(hud.keysButton) || shown(hud.keypadLayout));
		assertTrue(game.getSharedPreferences("lu_ui", 0).getBoolean("hudCollapsed", false));
		GameActivity again = Robolectric.buildActivity(GameActivity.class, new Intent()).setup().get();
		assertTrue(again.overlayView.hudCollapsed);
	}

	// Players held = scoreboard; spawn row and Back to launcher
	@Test
	public void scoreboardSpawnAndBack() {
		state(VISIBLE | CURSOR | SCORES);
		press(hud.playersButton);
		assertEquals("[true, false]", scoreboard.toString());
		state(VISIBLE | CHAT);
		click(hud.actionRow.getChildAt(0));
		click(hud.actionRow.getChildAt(1));
		click(hud.actionRow.getChildAt(2));
		assertEquals("[0, 2, 1]", spawns.toString());
		state(VISIBLE | SKYDIVE);
		click(hud.backButton);
		assertEquals(1, quits);
	}

	// A script list dialog from the game, colour codes stripped, choice sent back
	@Test
	public void scriptListDialogAnswers() {
		dialogRequests.add("7\u00012\u0001{FF0000}Pick{00ff00}\u0001Go\u0001Back\u0001a\n{123ABC}b\n");
		state(CURSOR);
		AlertDialog d = dialog();
		assertEquals("Pick", shadowOf(d).getTitle().toString());
		assertEquals(2, d.getListView().getCount());
		assertEquals("b", d.getListView().getItemAtPosition(1));
		d.getListView().performItemClick(null, 1, 1);
		ok(d);
		assertEquals("[7 1 1 ]", dialogResults.toString());
	}

	// Input/password text, tab list styles, negative button, hide request
	@Test
	public void scriptDialogStyles() {
		dialogRequests.add("3\u00013\u0001Login\u0001OK\u0001\u0001Password?");
		state(CURSOR);
		EditText field = first(dialog(), EditText.class);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		field.setText("pw");
		ok(dialog());
		dialogRequests.add("4\u00015\u0001Cars\u0001Take\u0001Close\u0001Name\tSpeed\nInfernus\t240\n");
		poll();
		AlertDialog d = dialog();
		assertEquals("Cars\nName   Speed", shadowOf(d).getTitle().toString());
		assertEquals("Infernus   |   240", d.getListView().getItemAtPosition(0));
		click(d.getButton(AlertDialog.BUTTON_NEGATIVE));
		dialogRequests.add("5\u00010\u0001Hi\u0001\u0001\u0001Welcome");
		poll();
		assertEquals("Welcome", shadowOf(dialog()).getMessage().toString());
		dialogHide = true;
		poll();
		assertFalse(dialog().isShowing());
		assertEquals("[3 1 -1 pw, 4 0 0 ]", dialogResults.toString());
	}

	// The game's text request opens a field; OK or IME Done sends the text
	@Test
	public void scriptTextRequestAnswered() {
		textRequest = "abc";
		state(CURSOR);
		EditText field = first(dialog(), EditText.class);
		assertEquals("abc", field.getText().toString());
		field.setText("xyz");
		ok(dialog());
		textRequest = "";
		poll();
		first(dialog(), EditText.class).setText("done");
		first(dialog(), EditText.class).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(dialog().isShowing());
		assertEquals("[xyz, done]", textResults.toString());
	}

	// Script audio: P plays the URL, V sets the volume, S stops; at most 8 commands a poll
	@Test
	public void scriptAudioCommands() throws Exception {
		String url = "http://127.0.0.1/a.ogg";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		audioCommands.add("V\u00010.5");
		audioCommands.add("P\u0001" + url);
		state(CURSOR);
		waitFor(() -> hud.audioPlayer != null && hud.audioPlayer.isPlaying());
		assertEquals(0.5f, hud.playbackVolume, 0);
		audioCommands.add("S");
		poll();
		assertNull(hud.audioPlayer);
		for (int i = 0; i < 10; i++) audioCommands.add("V\u00010." + i);
		poll();
		assertEquals(2, audioCommands.size());
		assertEquals(0.7f, hud.playbackVolume, 0);
	}

	// Radio follows the game's url/position/volume; restart on a new URL, seek when off by more than 900 ms
	@Test
	public void radioFollowsGame() {
		String one = "http://127.0.0.1/one", two = "http://127.0.0.1/two";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(one), new ShadowMediaPlayer.MediaInfo(600000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(two), new ShadowMediaPlayer.MediaInfo(600000, 0));
		radio = one + "\u00015000\u00010.8";
		state(CURSOR);
		poll();
		MediaPlayer player = hud.radioPlayer;
		assertTrue(hud.radioActive && player.isPlaying());
		radio = one + "\u000160000\u00010.8";
		poll();
		int at = player.getCurrentPosition();
		assertTrue(at >= 60000 && at < 61000);
		radio = one + "\u0001" + (at + 500) + "\u00010.8";
		poll();
		assertTrue(player.getCurrentPosition() < at + 500);
		radio = two + "\u00010\u00011";
		poll();
		assertNotSame(player, hud.radioPlayer);
		assertEquals(two, hud.currentRadioUrl);
		// a stream that fails is started again 5 s later
		MediaPlayer failed = hud.radioPlayer;
		shadowOf(failed).invokeErrorListener(1, -1004);
		poll();
		assertSame(failed, hud.radioPlayer);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNotSame(failed, hud.radioPlayer);
		assertTrue(hud.radioActive);
		// a URL that can't be read: its player is released and the next try waits too
		String bad = "http://127.0.0.1/bad";
		ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new java.io.IOException("unreadable"));
		List<ShadowMediaPlayer> made = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((p, shadow) -> made.add(shadow));
		radio = bad + "\u00010\u00011";
		poll();
		poll();
		assertEquals(1, made.size());
		assertEquals(ShadowMediaPlayer.State.END, made.get(0).getState());
		radio = "";
		poll();
		assertNull(hud.radioPlayer);
	}

	// Voice button push-to-talk, and mic capture / playback threads while the game's voice is active
	@Test
	public void voiceTalkAndThreads() throws Exception {
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		voiceState = 0x10;
		poll();
		assertTrue(shown(hud.voiceButton));
		press(hud.voiceButton);
		assertEquals("[true, false]", ptt.toString());
		assertEquals("true 0 100 100 55", voiceSettings);
		for (int i = 0; i < 3; i++) voiceFrames.add(new short[320]);
		voiceState = 0x11;
		poll();
		waitFor(() -> micFrames > 0 && voiceFrames.isEmpty());
		voiceState = 0x10;
		poll();
		assertNull(hud.micThread);
		assertNull(hud.playThread);
		assertFalse(hud.micRunning || hud.playbackRunning);
		voiceState = 0;
		poll();
		assertFalse(shown(hud.voiceButton));
	}

	// The settings dialog the game asks for; every control sets, sends and saves; restored on the next start
	@Test
	public void voiceSettingsSavedAndRestored() {
		voiceState = 0x12;
		poll();
		AlertDialog d = dialog();
		assertEquals("Voice chat", shadowOf(d).getTitle().toString());
		voiceState = 0x10;
		first(d, CheckBox.class).setChecked(false);
		first(d, RadioGroup.class).check(2001);
		List<SeekBar> bars = all(d.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
		slide(bars.get(0), 70);
		slide(bars.get(1), 150);
		slide(bars.get(2), 20);
		slide(bars.get(3), 60 - 36);
		assertEquals("false 1 150 20 70", voiceSettings);
		GameActivity again = Robolectric.buildActivity(GameActivity.class, new Intent()).setup().get();
		LuOverlayView next = again.overlayView;
		assertFalse(next.voiceEnabled);
		assertEquals(1, next.voiceMode);
		assertEquals(150, next.voiceRxVolume);
		assertEquals(20, next.voiceTxVolume);
		assertEquals(70, next.micSensitivity);
		assertEquals(60, next.buttonSize);
		click(button(d, "Reset to defaults"));
		assertEquals("true 0 100 100 55", voiceSettings);
		assertEquals(84, hud.buttonSize);
		assertEquals(84 - 36, bars.get(3).getProgress());
		assertEquals(100, game.getSharedPreferences("lu_voice", 0).getInt("rx", -1));
		click(button(d, "Move the Voice button"));
		assertTrue(hud.draggingVoiceButton && shown(hud.voiceButton));
		assertFalse(d.isShowing());
		touch(hud.voiceButton, MotionEvent.ACTION_DOWN, 1, 1);
		touch(hud.voiceButton, MotionEvent.ACTION_MOVE, 101, 201);
		touch(hud.voiceButton, MotionEvent.ACTION_UP, 101, 201);
		press(hud.voiceButton);
		assertFalse(hud.draggingVoiceButton);
		assertTrue(ptt.isEmpty());
		// the dropped place comes back on the next game screen, and the layout settles
		ViewGroup.MarginLayoutParams dropped = (ViewGroup.MarginLayoutParams) hud.voiceButton.getLayoutParams();
		assertEquals(hud.buttonX, game.getSharedPreferences("lu_voice", 0).getFloat("btnx", -1), 0);
		LuOverlayView third = Robolectric.buildActivity(GameActivity.class, new Intent()).setup().get().overlayView;
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup.MarginLayoutParams placed = (ViewGroup.MarginLayoutParams) third.voiceButton.getLayoutParams();
		assertEquals(dropped.leftMargin, placed.leftMargin, 1);
		assertEquals(dropped.topMargin, placed.topMargin, 1);
		assertFalse(third.isLayoutRequested());
	}

	// Mute players from the game's list; diagnostics the game asks for
	@Test
	public void voiceMutesAndDiagnostics() {
		voicePlayers = "bob\nAl";
		state(VISIBLE | CURSOR);
		click(hud.uiButton);
		click(button(dialog(), "Voice settings..."));
		click(button(dialog(), "Mute players..."));
		AlertDialog mute = dialog();
		assertEquals("bob", mute.getListView().getItemAtPosition(1));
		mute.getListView().performItemClick(null, 1, 1);
		ok(mute);
		assertEquals("bob", voiceMutes);
		assertTrue(game.getSharedPreferences("lu_voice", 0).getStringSet("muted", null).contains("bob"));
		voiceDiag = "voice: connected";
		voiceState = 0x30;
		poll();
		assertEquals("Voice chat diagnostics", shadowOf(dialog()).getTitle().toString());
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("voice: connected\nmicrophone permission: NOT granted"));
	}

	// Touches on the game area go out normalized to 0..1, to objects or to scripts as the game says
	@Test
	public void objectTouchNormalized() {
		state(VISIBLE | TOUCH);
		poll();
		View area = hud.touchBlocker;
		assertTrue(area.getWidth() > 0 && area.getHeight() > 0);
		touch(area, MotionEvent.ACTION_DOWN, area.getWidth() / 2f, area.getHeight() / 4f);
		touch(area, MotionEvent.ACTION_MOVE, area.getWidth(), 0);
		assertEquals("[0 0.5 0.25, 2 1.0 0.0]", scriptTouches.toString());
		state(VISIBLE | OBJTOUCH);
		touch(area, MotionEvent.ACTION_UP, 0, area.getHeight());
		assertEquals("[1 0.0 1.0]", objTouches.toString());
	}
}
