// Stands in for the native game library behind LuOverlayView: records what the HUD sends, hands out what the game asks for.
package com.re3.game;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Under Robolectric, these methods stand in for LuOverlayView's methods of the same signatures:
 * the poll-style getters return values that tests set in the static fields above, and the sending
 * methods record their arguments into lists or strings. chatOpen, dialogHide and textRequest are
 * cleared once read, and the queues give each entry once. Robolectric calls reset between tests to
 * clear these fields.
 */
@Implements(value = LuOverlayView.class, isInAndroidSdk = false)
public class ShadowLuOverlayView extends ShadowViewGroup {
	// what the game hands out; requests (chatOpen, dialogHide, textRequest, queues) are taken once
	public static int state;
	public static boolean chatOpen;
	public static String fontStatus;
	public static boolean dialogHide;
	public static final Queue<String> dialogRequests = new ArrayDeque<>();
	public static String textRequest;
	public static final Queue<String> audioCommands = new ArrayDeque<>();
	public static String radio;
	public static final Queue<String> bindsCommands = new ArrayDeque<>();
	public static int voiceState;
	public static String voicePlayers;
	public static String voiceDiag;
	public static final Queue<short[]> voiceFrames = new ConcurrentLinkedQueue<>();

	// what the HUD sends
	public static final List<String> chat = new ArrayList<>();
	public static final List<String> keys = new ArrayList<>();
	public static final List<String> scriptTouches = new ArrayList<>();
	public static final List<String> objTouches = new ArrayList<>();
	public static final List<Integer> spawns = new ArrayList<>();
	public static int quits;
	public static final List<Boolean> scoreboard = new ArrayList<>();
	public static final List<String> dialogResults = new ArrayList<>();
	public static final List<String> textResults = new ArrayList<>();
	public static String uiSettings;
	public static String voiceSettings;
	public static String voiceMutes;
	public static volatile int micFrames;
	public static final List<Boolean> ptt = new ArrayList<>();

	@Resetter
	public static void reset() {
		state = 0;
		chatOpen = false;
		fontStatus = null;
		dialogHide = false;
		dialogRequests.clear();
		textRequest = null;
		audioCommands.clear();
		radio = null;
		bindsCommands.clear();
		voiceState = 0;
		voicePlayers = null;
		voiceDiag = null;
		voiceFrames.clear();
		chat.clear();
		keys.clear();
		scriptTouches.clear();
		objTouches.clear();
		spawns.clear();
		quits = 0;
		scoreboard.clear();
		dialogResults.clear();
		textResults.clear();
		uiSettings = null;
		voiceSettings = null;
		voiceMutes = null;
		micFrames = 0;
		ptt.clear();
	}

	@Implementation
	protected static int nativeGetState() {
		return state;
	}

	@Implementation
	protected static boolean nativeChatOpenPoll() {
		boolean open = chatOpen;
		chatOpen = false;
		return open;
	}

	@Implementation
	protected static String nativeFontStatus() {
		return fontStatus;
	}

	@Implementation
	protected static void nativeSendChat(String text) {
		chat.add(text);
	}

	@Implementation
	protected static void nativeScriptKey(int key, boolean state) {
		keys.add(key + " " + state);
	}

	@Implementation
	protected static void nativeSpawnCommand(int action) {
		spawns.add(action);
	}

	@Implementation
	protected static void nativeScriptTouch(int action, float x, float y) {
		scriptTouches.add(action + " " + x + " " + y);
	}

	@Implementation
	protected static void nativeObjTouch(int action, float x, float y) {
		objTouches.add(action + " " + x + " " + y);
	}

	@Implementation
	protected static boolean nativeDialogHideRequested() {
		boolean hide = dialogHide;
		dialogHide = false;
		return hide;
	}

	@Implementation
	protected static String nativeDialogRequest() {
		return dialogRequests.poll();
	}

	@Implementation
	protected static String nativeBindsPoll() {
		return bindsCommands.poll();
	}

	@Implementation
	protected static String nativeRadioPoll() {
		return radio;
	}

	@Implementation
	protected static void nativeQuit() {
		quits++;
	}

	@Implementation
	protected static void nativeDialogResult(int id, int button, int listItem, String inputText) {
		dialogResults.add(id + " " + button + " " + listItem + " " + inputText);
	}

	@Implementation
	protected static void nativeSetScoreboard(boolean pressed) {
		scoreboard.add(pressed);
	}

	@Implementation
	protected static void nativeScriptTextResult(String text) {
		textResults.add(text);
	}

	@Implementation
	protected static String nativeScriptTextRequest() {
		String request = textRequest;
		textRequest = null;
		return request;
	}

	@Implementation
	protected static void nativeSetUiSettings(int radarMode, int chatX, int chatY, int chatScale, int chatLines) {
		uiSettings = radarMode + " " + chatX + " " + chatY + " " + chatScale + " " + chatLines;
	}

	@Implementation
	protected static String nativeAudioPoll() {
		return audioCommands.poll();
	}

	@Implementation
	protected static void nativeVoiceMic(short[] pcm16Mono16k) {
		micFrames++;
	}

	@Implementation
	protected static boolean nativeVoiceMix(short[] pcm16Mono16k) {
		short[] frame = voiceFrames.poll();
		if (frame == null) return false;
		System.arraycopy(frame, 0, pcm16Mono16k, 0, Math.min(frame.length, pcm16Mono16k.length));
		return true;
	}

	@Implementation
	protected static int nativeVoiceState() {
		return voiceState;
	}

	@Implementation
	protected static void nativeVoiceSettings(boolean enabled, int mode, int rx, int tx, int sensitivity) {
		voiceSettings = enabled + " " + mode + " " + rx + " " + tx + " " + sensitivity;
	}

	@Implementation
	protected static String nativeVoiceDiag() {
		return voiceDiag;
	}

	@Implementation
	protected static String nativeVoicePlayers() {
		return voicePlayers;
	}

	@Implementation
	protected static void nativeVoiceMutes(String names) {
		voiceMutes = names;
	}

	@Implementation
	protected static void nativeVoicePtt(boolean pressed) {
		ptt.add(pressed);
	}
}
