package com.re3.game;

import app.runtime.AudioPlayTask;
import app.runtime.LayoutChangeListener;
import app.runtime.PeriodicUpdater;
import app.runtime.VoiceEnabledListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.TreeSet;

/**
 * On-screen HUD built in code: top bar, key pad, spawn row, voice button and
 * dialogs, plus the polling helpers that talk to the native side.
 */
public class LuOverlayView extends FrameLayout {
	public final View touchBlocker;
	public final LinearLayout topBar;
	public final LinearLayout keypadLayout;
	public final LinearLayout actionRow;
	public final Button chatButton;
	public final Button uiButton;
	public final Button keysButton;
	public final Button collapseButton;
	public final Button playersButton;
	public final Button voiceButton;
	public final FrameLayout.LayoutParams voiceButtonParams;
	public final Button backButton;
	public final TextView statusText;
	public AlertDialog voiceSettingsDialog;
	public AlertDialog messageDialog;
	public AlertDialog textRequestDialog;
	public final TouchBindsManager bindsPanel;
	public AlertDialog chatInputDialog;
	public AlertDialog secondaryDialog;

	public volatile boolean objectTouchMode = false;

	public static void sendChatMessage(String text) {
		String trimmed = text == null ? "" : text.trim();
		if (!trimmed.isEmpty()) nativeSendChat(trimmed);
	}

	public static void sendScriptKey(int key, boolean pressed) {
		try {
			nativeScriptKey(key, pressed);
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public static void submitScriptText(EditText input) {
		nativeScriptTextResult(input.getText().toString());
	}

	public static void spawnPrevious() {
		nativeSpawnCommand(0);
	}

	public static void spawnNext() {
		nativeSpawnCommand(1);
	}

	public static void spawnCurrent() {
		nativeSpawnCommand(2);
	}

	public static void quitGame() {
		nativeQuit();
	}

	/** Voice playback thread: mixes 20 ms frames (320 samples, 16 kHz mono) from native and writes them out. */
	public static void runVoicePlayback(LuOverlayView view) {
		AudioTrack track = null;
		try {
			int minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
			track = new AudioTrack.Builder()
					.setAudioAttributes(new AudioAttributes.Builder()
							.setUsage(AudioAttributes.USAGE_GAME)
							.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
							.build())
					.setAudioFormat(new AudioFormat.Builder()
							.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
							.setSampleRate(16000)
							.setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
							.build())
					.setBufferSizeInBytes(Math.max(minBufferSize, 3840))
					.setTransferMode(AudioTrack.MODE_STREAM)
					.build();
			track.setVolume(1.0f);
			track.play();
			view.playbackStatus = "AudioTrack state " + track.getState() + " (1 = ok)";
			short[] frame = new short[320];
			long nextFrameAt = System.nanoTime();
			while (view.playbackRunning) {
				if (nativeVoiceMix(frame)) {
					int written = track.write(frame, 0, 320);
					if (written > 0) {
						view.framesWritten++;
					} else {
						view.playbackStatus = "write returned " + written;
					}
				}
				nextFrameAt += 20000000L;
				long wait = nextFrameAt - System.nanoTime();
				if (wait > 0) {
					Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
					continue;
				}
				// fell far behind: restart the frame clock
				if (wait < -200000000L) nextFrameAt = System.nanoTime();
			}
		} catch (Throwable ignored) {
		} finally {
			if (track != null) {
				try {
					track.stop();
				} catch (Throwable ignored) {
				}
				track.release();
			}
			view.playbackRunning = false;
		}
	}

	public static void handleVoiceTouch(LuOverlayView view, View button, MotionEvent event) {
		FrameLayout.LayoutParams params = view.voiceButtonParams;
		try {
			int action = event.getActionMasked();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				button.setPressed(true);
				if (view.draggingVoiceButton) {
					view.dragStartX = event.getRawX() - params.leftMargin;
					view.dragStartY = event.getRawY() - params.topMargin;
					view.dragMoved = false;
					return;
				}
				if (view.voiceMode == 0) nativeVoicePtt(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (view.draggingVoiceButton) {
					float x = event.getRawX() - view.dragStartX;
					float y = event.getRawY() - view.dragStartY;
					if (Math.abs(x - params.leftMargin) > view.dp(3) || Math.abs(y - params.topMargin) > view.dp(3)) {
						view.dragMoved = true;
					}
					if (view.dragMoved) view.moveVoiceButton((int) x, (int) y);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				button.setPressed(false);
				if (view.draggingVoiceButton) {
					// a tap without movement ends the drag mode
					if (!view.dragMoved) {
						view.draggingVoiceButton = false;
						view.voiceButton.setText(view.voiceMode == 0 ? "Voice" : "Mic");
					}
					view.saveVoicePrefs();
					return;
				}
				nativeVoicePtt(false);
				if (view.voiceMode != 0 && action == MotionEvent.ACTION_UP) {
					view.showVoiceSettings();
				}
				break;
			}
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public static void sendDialogResult(LuOverlayView view, int callbackId, int style, int[] choice) {
		nativeDialogResult(callbackId, 0, style != 2 && style != 4 && style != 5 ? -1 : choice[0], "");
	}

	public static void sendDialogResultWithText(LuOverlayView view, int callbackId, int style, int[] choice, EditText input) {
		nativeDialogResult(callbackId, 1, style != 2 && style != 4 && style != 5 ? -1 : choice[0],
				input != null ? input.getText().toString() : "");
	}

	public static void showMutePlayersDialog(LuOverlayView view) {
		final TreeSet<String> muted = view.mutedPlayers;
		final Context context = view.getContext();
		TreeSet<String> players = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		try {
			String names = nativeVoicePlayers();
			if (names != null) for (String name : names.split("\n")) if (!name.isEmpty()) players.add(name);
		} catch (UnsatisfiedLinkError ignored) {
		}
		players.addAll(muted);
		if (players.isEmpty()) {
			Toast.makeText(context, "No other players online", Toast.LENGTH_SHORT).show();
			return;
		}
		final String[] items = players.toArray(new String[0]);
		final boolean[] checked = new boolean[items.length];
		for (int i = 0; i < items.length; i++) checked[i] = muted.contains(items[i]);
		new AlertDialog.Builder(context)
			.setTitle("Mute players (voice)")
			.setMultiChoiceItems(items, checked, (d, which, isChecked) -> checked[which] = isChecked)
			.setPositiveButton("OK", (d, which) -> {
				muted.clear();
				for (int i = 0; i < items.length; i++) if (checked[i]) muted.add(items[i]);
				view.pushVoiceSettings();
				view.saveVoicePrefs();
			})
			.setNegativeButton("Cancel", null)
			.show();
	}

	/** Microphone thread: reads 320-sample frames and hands them to native; backs off after repeated read failures. */
	public static void runMicCapture(LuOverlayView view) {
		AudioRecord record = null;
		try {
			int bufferSize = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 5120);
			record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			if (record.getState() != AudioRecord.STATE_INITIALIZED) {
				record.release();
				record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			}
			if (record.getState() == AudioRecord.STATE_INITIALIZED) {
				record.startRecording();
				short[] frame = new short[320];
				int failures = 0;
				while (view.micRunning) {
					int filled = 0;
					while (filled < 320 && view.micRunning) {
						int read = record.read(frame, filled, 320 - filled);
						if (read <= 0) {
							failures++;
							break;
						}
						filled += read;
					}
					if (filled == 320) {
						nativeVoiceMic(frame);
						failures = 0;
						continue;
					}
					if (failures > 20) {
						view.micRetryAt = System.currentTimeMillis() + 15000L;
						break;
					}
				}
			} else {
				view.micRetryAt = System.currentTimeMillis() + 15000L;
			}
		} catch (Throwable error) {
			view.micRetryAt = System.currentTimeMillis() + 15000L;
		} finally {
			if (record != null) {
				try {
					record.stop();
				} catch (Throwable ignored) {
				}
				record.release();
			}
			view.micRunning = false;
		}
	}

	public static void handleObjectTouch(LuOverlayView view, View target, MotionEvent event) {
		int width = target.getWidth();
		int height = target.getHeight();
		if (width <= 0 || height <= 0) return;
		float x = event.getX() / width;
		float y = event.getY() / height;
		try {
			int action;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				action = 0;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				action = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				action = 2;
				break;
			default:
				return;
			}
			if (view.objectTouchMode) {
				nativeObjTouch(action, x, y);
			} else {
				nativeScriptTouch(action, x, y);
			}
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public static boolean handleScriptTextAction(LuOverlayView view, EditText input, int actionId) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			nativeScriptTextResult(input.getText().toString());
			view.textRequestDialog.dismiss();
			return true;
		}
		return false;
	}

	public static void handleKeyTouch(int key, View button, MotionEvent event) {
		try {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				button.setPressed(true);
				nativeScriptKey(key, true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				button.setPressed(false);
				nativeScriptKey(key, false);
				break;
			}
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public static void handleScoreboardTouch(View button, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			nativeSetScoreboard(true);
			button.setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			nativeSetScoreboard(false);
			button.setPressed(false);
			break;
		}
	}

	/** Handles queued audio commands: "S" stop, "V" volume, "P" play a URL. At most 8 per call. */
	public static void pollAudio(LuOverlayView view) {
		try {
			int handled = 0;
			while (true) {
				if (handled++ >= 8) break;
				String command = nativeAudioPoll();
				if (command == null) return;
				String[] parts = command.split("\u0001", 2);
				if (parts[0].equals("S")) {
					view.playbackGeneration++;
					MediaPlayer player = view.audioPlayer;
					if (player != null) {
						try {
							player.stop();
						} catch (IllegalStateException ignored) {
						}
						try {
							view.audioPlayer.release();
						} catch (Exception ignored) {
						}
						view.audioPlayer = null;
					}
				} else if (parts[0].equals("V") && parts.length > 1) {
					try {
						float volume = Float.parseFloat(parts[1]);
						view.playbackVolume = volume;
						MediaPlayer player = view.audioPlayer;
						if (player != null) player.setVolume(volume, volume);
					} catch (NumberFormatException | IllegalStateException ignored) {
					}
				} else if (parts[0].equals("P") && parts.length > 1) {
					String url = parts[1];
					view.playbackGeneration++;
					MediaPlayer player = view.audioPlayer;
					if (player != null) {
						try {
							player.stop();
						} catch (IllegalStateException ignored) {
						}
						try {
							view.audioPlayer.release();
						} catch (Exception ignored) {
						}
						view.audioPlayer = null;
					}
					int generation = view.playbackGeneration;
					new Thread(new AudioPlayTask(generation, 1, view, url), "lu-audio").start();
				}
			}
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public static void pollBinds(LuOverlayView view) {
		TouchBindsManager binds = view.bindsPanel;
		if (binds == null) return;
		try {
			String command = nativeBindsPoll();
			if (command != null) binds.handleCommand(command);
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	/** Radio state is "url\u0001positionMs\u0001volume"; empty means no radio. */
	public static void pollRadio(LuOverlayView view) {
		try {
			String state = nativeRadioPoll();
			if (state == null || state.isEmpty()) {
				view.stopRadio();
				return;
			}
			String[] parts = state.split("\u0001");
			if (parts.length < 3) return;
			int position;
			float volume;
			try {
				position = Integer.parseInt(parts[1]);
				volume = Float.parseFloat(parts[2]);
			} catch (NumberFormatException ignored) {
				return;
			}
			if (!parts[0].equals(view.currentRadioUrl)) {
				if (System.currentTimeMillis() >= view.radioRetryAt) {
					view.startRadio(position, parts[0], volume);
				}
			} else {
				MediaPlayer player = view.radioPlayer;
				if (player != null && view.radioActive) {
					try {
						player.setVolume(volume, volume);
						if (Math.abs(player.getCurrentPosition() - position) > 900) player.seekTo(position);
						if (!player.isPlaying()) player.start();
					} catch (IllegalStateException ignored) {
					}
				}
			}
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public static void pollScriptTextRequest(LuOverlayView view) {
		Dialog current = view.textRequestDialog;
		if (current != null && current.isShowing()) return;
		String initial;
		try {
			initial = nativeScriptTextRequest();
		} catch (UnsatisfiedLinkError exception) {
			return;
		}
		if (initial == null) return;
		final Context context = view.getContext();
		final EditText input = new EditText(context);
		input.setSingleLine(true);
		input.setText(initial);
		input.setSelection(initial.length());
		input.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		view.textRequestDialog = new AlertDialog.Builder(context)
			.setView(input)
			.setPositiveButton("OK", (d, which) -> submitScriptText(input))
			.setNegativeButton("Cancel", null)
			.create();
		input.setOnEditorActionListener((v, actionId, event) -> handleScriptTextAction(view, input, actionId));
		view.textRequestDialog.setOnShowListener(d -> {
			input.requestFocus();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
		});
		if (view.textRequestDialog.getWindow() != null) {
			view.textRequestDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			view.textRequestDialog.getWindow().setGravity(Gravity.TOP);
		}
		view.textRequestDialog.setOnDismissListener(d -> ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
				android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				android.view.View.SYSTEM_UI_FLAG_FULLSCREEN |
				android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
		view.textRequestDialog.show();
	}

	/** Dialog request is "id\u0001style\u0001title\u0001button1\u0001button2\u0001text"; {RRGGBB} colour codes are stripped. */
	public static void pollDialog(LuOverlayView view) {
		try {
			Dialog current = view.messageDialog;
			if (current != null && current.isShowing() && nativeDialogHideRequested()) {
				view.messageDialog.dismiss();
				return;
			}
			current = view.messageDialog;
			if (current == null || !current.isShowing()) {
				String request = nativeDialogRequest();
				if (request != null) {
					String[] parts = request.split("\u0001", 6);
					if (parts.length >= 6) {
						view.showMessageDialog(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
								parts[2].replaceAll("\\{[0-9A-Fa-f]{6}\\}", ""),
								parts[3].replaceAll("\\{[0-9A-Fa-f]{6}\\}", ""),
								parts[4].replaceAll("\\{[0-9A-Fa-f]{6}\\}", ""),
								parts[5].replaceAll("\\{[0-9A-Fa-f]{6}\\}", ""));
					}
				}
			}
		} catch (UnsatisfiedLinkError | NumberFormatException ignored) {
		}
	}

	public static void updateVoice(LuOverlayView view) {
		try {
			if (!view.voiceSettingsSent) view.pushVoiceSettings();
			int state = nativeVoiceState();
			boolean available = (state & 0x10) != 0;
			boolean active = (state & 1) != 0;
			boolean talking = (state & 4) != 0;
			view.voiceButton.setVisibility(available && view.voiceEnabled ? VISIBLE : GONE);
			view.voiceButton.setText(view.draggingVoiceButton ? "Drag me\n(tap = done)" : view.voiceMode == 0 ? "Voice" : "Mic");
			view.voiceButton.setTextColor(talking ? 0xFF3CDC3C : Color.WHITE);
			view.voiceButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, view.voiceFontSize(view.draggingVoiceButton));
			if (view.draggingVoiceButton && !available) view.voiceButton.setVisibility(VISIBLE);
			if ((state & 2) != 0) view.showVoiceSettings();
			if ((state & 0x20) != 0) view.showVoiceDiagnostics();
			if (active) {
				if (!view.playbackRunning) {
					view.playbackRunning = true;
					view.playThread = new Thread(new VideoResumeListener(view, 1), "lu-voice-play");
					view.playThread.setDaemon(true);
					view.playThread.start();
				}
				view.startMicIfNeeded();
				return;
			}
			view.micRunning = false;
			Thread threadToJoin = view.micThread;
			view.micThread = null;
			if (threadToJoin != null) {
				try {
					threadToJoin.join(800);
				} catch (InterruptedException ignored) {
				}
			}
			view.playbackRunning = false;
			threadToJoin = view.playThread;
			view.playThread = null;
			if (threadToJoin != null) {
				try {
					threadToJoin.join(800);
				} catch (InterruptedException ignored) {
				}
			}
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	private static native void nativeScriptKey(int key, boolean state);

	public static final String[][] keyRows = {
			{"Esc:27", "F1:112", "F2:113", "F3:114", "F4:115", "F5:116", "F6:117", "F7:118", "F8:119", "F9:120", "F10:121", "F11:122", "F12:123"},
			{"1:49", "2:50", "3:51", "4:52", "5:53", "6:54", "7:55", "8:56", "9:57", "0:48", "Bksp:8"},
			{"Tab:9", "Q:81", "W:87", "E:69", "R:82", "T:84", "Y:89", "U:85", "I:73", "O:79", "P:80"},
			{"A:65", "S:83", "D:68", "F:70", "G:71", "H:72", "J:74", "K:75", "L:76", "Enter:13"},
			{"Shift:16", "Z:90", "X:88", "C:67", "V:86", "B:66", "N:78", "M:77", "Ctrl:17", "Alt:18"},
			{"Space:32", "←:37", "↑:38", "↓:40", "→:39", "Ins:45", "Del:46", "Home:36", "End:35"},
	};

	public volatile boolean micRunning = false;
	public volatile boolean playbackRunning = false;
	public Thread micThread;
	public Thread playThread;
	public long micRetryAt = 0;
	public long permissionRequestAt = 0;
	public boolean permissionToastShown = false;

	public int radarMode = 0;
	public int chatX = 0, chatY = 0, chatScale = 100, chatLines = 10;

	public boolean uiSettingsSent = false;

	public MediaPlayer audioPlayer;
	public float playbackVolume = 1.0f;
	public int playbackGeneration = 0;

	public MediaPlayer radioPlayer;
	public String currentRadioUrl = "";
	public boolean radioActive = false;
	public int radioGeneration = 0;
	public long radioRetryAt = 0;

	public boolean voiceEnabled = true;
	public int voiceMode = 0;
	public int voiceRxVolume = 100;
	public int voiceTxVolume = 100;
	public int micSensitivity = 55;
	public boolean voiceSettingsSent = false;
	public final TreeSet<String> mutedPlayers = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

	public long framesWritten = 0;
	public volatile String playbackStatus = "playback thread not started";

	public boolean draggingVoiceButton = false;
	public boolean dragMoved = false;
	public float dragStartX;
	public float dragStartY;
	public float buttonX = -1, buttonY = -1;
	public int buttonSize = 84;

	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final PeriodicUpdater refreshTask = new PeriodicUpdater(2, this);

	public LuOverlayView(GameActivity activity) {
		super(activity);
		setClickable(false);
		setFocusable(false);
		touchBlocker = new View(activity);
		touchBlocker.setVisibility(GONE);
		touchBlocker.setOnTouchListener((view, me) -> {
			handleObjectTouch(LuOverlayView.this, view, me);
			return true;
		});
		addView(touchBlocker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setLayoutDirection(LAYOUT_DIRECTION_LTR);

		topBar = new LinearLayout(activity);
		topBar.setOrientation(LinearLayout.HORIZONTAL);
		topBar.setLayoutDirection(LAYOUT_DIRECTION_LTR);
		FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
		topParams.setMargins(0, dp(8), dp(12), 0);
		addView(topBar, topParams);

		chatButton = createButton("Chat");
		chatButton.setOnClickListener(new HudActionListener(this, 2));
		android.content.SharedPreferences ui = getContext().getSharedPreferences("lu_ui", Context.MODE_PRIVATE);
		radarMode = ui.getInt("radarMode", 0);
		chatX = ui.getInt("chatX", 0);
		chatY = ui.getInt("chatY", 0);
		chatScale = ui.getInt("chatScale", 100);
		chatLines = ui.getInt("chatLines", 10);
		uiButton = createButton("UI");
		uiButton.setOnClickListener(new HudActionListener(this, 4));
		keysButton = createButton("Keys");
		keysButton.setOnClickListener(new HudActionListener(this, 5));
		hudCollapsed = activity.getSharedPreferences("lu_ui", Context.MODE_PRIVATE)
				.getBoolean("hudCollapsed", false);
		collapseButton = createButton(hudCollapsed ? "◀" : "▶");
		collapseButton.setOnClickListener(v -> {
			hudCollapsed = !hudCollapsed;
			getContext().getSharedPreferences("lu_ui", Context.MODE_PRIVATE)
					.edit().putBoolean("hudCollapsed", hudCollapsed).apply();
			collapseButton.setText(hudCollapsed ? "◀" : "▶");
			applyVisibilityFlags(0);
			lastState = -1;
		});

		keypadLayout = new LinearLayout(activity);
		keypadLayout.setOrientation(LinearLayout.VERTICAL);
		keypadLayout.setBackgroundColor(0x66000000);
		keypadLayout.setPadding(dp(2), dp(2), dp(2), dp(2));
		// each entry is "label:virtual key code"
		for (String[] row : keyRows) {
			LinearLayout line = new LinearLayout(activity);
			line.setOrientation(LinearLayout.HORIZONTAL);
			for (String spec : row) {
				int colon = spec.lastIndexOf(':');
				String label = spec.substring(0, colon);
				int code = Integer.parseInt(spec.substring(colon + 1));
				Button button = createButton(label);
				button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 11);
				button.setPadding(0, 0, 0, 0);
				button.setOnTouchListener(new OverlayTouchListener(code));
				float width = label.length() > 2 ? 1.6f : 1f;
				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, dp(34), width);
				buttonParams.setMargins(dp(1), dp(1), dp(1), dp(1));
				line.addView(button, buttonParams);
			}
			keypadLayout.addView(line, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		keypadLayout.setVisibility(GONE);
		FrameLayout.LayoutParams keyParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		keyParams.setMargins(dp(4), 0, dp(4), dp(4));
		addView(keypadLayout, keyParams);

		playersButton = createButton("Players");
		playersButton.setOnTouchListener((v, me) -> {
			handleScoreboardTouch(v, me);
			return true;
		});

		addTopButton(collapseButton, 36);
		addTopButton(keysButton, 52);
		addTopButton(uiButton, 52);
		addTopButton(playersButton, 76);
		addTopButton(chatButton, 64);

		android.content.SharedPreferences vp = getContext().getSharedPreferences("lu_voice", Context.MODE_PRIVATE);
		voiceEnabled = vp.getBoolean("enabled", true);
		voiceMode = vp.getInt("mode", 0);
		voiceRxVolume = vp.getInt("rx", 100);
		voiceTxVolume = vp.getInt("tx", 100);
		micSensitivity = vp.getInt("sens", 55);
		buttonX = vp.getFloat("btnx", -1);
		buttonY = vp.getFloat("btny", -1);
		buttonSize = Math.max(36, Math.min(110, vp.getInt("btnsize", 84)));
		mutedPlayers.clear();
		java.util.Set<String> saved = vp.getStringSet("muted", null);
		if (saved != null) mutedPlayers.addAll(saved);

		voiceButton = createButton("Voice");
		voiceButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, voiceFontSize(false));
		voiceButton.setVisibility(GONE);
		voiceButton.setOnTouchListener((view, me) -> {
			handleVoiceTouch(this, view, me);
			return true;
		});
		voiceButtonParams = new FrameLayout.LayoutParams(dp(buttonSize), dp(buttonSize), Gravity.TOP | Gravity.LEFT);
		voiceButtonParams.setMargins(dp(12), dp(150), 0, 0);
		addView(voiceButton, voiceButtonParams);
		LayoutChangeListener voicePlacer = new LayoutChangeListener(1, this);
		addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			if ((r - l) != (or - ol) || (b - t) != (ob - ot)) mainHandler.post(() -> {
				voicePlacer.onLayoutChange(v, l, t, r, b, ol, ot, or, ob);
				refreshVoiceButton();
			});
		});

		actionRow = new LinearLayout(activity);
		actionRow.setOrientation(LinearLayout.HORIZONTAL);
		Button previousSpawn = createButton("◀");
		Button currentSpawn = createButton("SPAWN");
		Button nextSpawn = createButton("▶");
		previousSpawn.setOnClickListener(v -> spawnPrevious());
		nextSpawn.setOnClickListener(v -> spawnNext());
		currentSpawn.setOnClickListener(v -> spawnCurrent());
		LinearLayout.LayoutParams sideButton = new LinearLayout.LayoutParams(dp(72), dp(56));
		LinearLayout.LayoutParams middleButton = new LinearLayout.LayoutParams(dp(150), dp(56));
		sideButton.setMargins(dp(6), 0, dp(6), 0);
		middleButton.setMargins(dp(6), 0, dp(6), 0);
		actionRow.addView(previousSpawn, sideButton);
		actionRow.addView(currentSpawn, middleButton);
		actionRow.addView(nextSpawn, sideButton);
		FrameLayout.LayoutParams actionParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		actionParams.setMargins(0, 0, 0, dp(24));
		addView(actionRow, actionParams);

		backButton = createButton("Back to launcher");
		backButton.setOnClickListener(v -> quitGame());
		FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(dp(180), dp(48), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		backParams.setMargins(0, 0, 0, dp(32));
		addView(backButton, backParams);

		statusText = new TextView(activity);
		statusText.setTextColor(0xC0FFFFFF);
		statusText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 11);
		statusText.setShadowLayer(2, 1, 1, Color.BLACK);
		FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
		statusParams.setMargins(dp(8), 0, 0, dp(4));
		addView(statusText, statusParams);

		bindsPanel = new TouchBindsManager(this);
		applyVisibilityFlags(0);
	}

	public final void refreshVoiceButton() {
		FrameLayout.LayoutParams params = voiceButtonParams;
		if (params == null || voiceButton == null) return;
		params.width = dp(buttonSize);
		params.height = dp(buttonSize);
		voiceButton.setPadding(0, 0, 0, 0);
		moveVoiceButton(params.leftMargin, params.topMargin);
	}

	public final int dp(int value) {
		return Math.round(android.util.TypedValue.applyDimension(
				android.util.TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
	}

	public final Button createButton(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setAllCaps(false);
		button.setTextColor(Color.WHITE);
		button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
		button.setPadding(dp(8), 0, dp(8), 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xB0101418);
		background.setCornerRadius(dp(10));
		background.setStroke(dp(1), 0x804FA3E0);
		button.setBackground(background);
		return button;
	}

	public final SeekBar createSlider(LinearLayout parent, String name, int min, int max, int value,
			final java.util.function.IntConsumer setter, final java.util.function.IntFunction<String> format) {
		TextView label = new TextView(getContext());
		label.setTextColor(Color.WHITE);
		label.setText(name + ": " + format.apply(value));
		label.setPadding(0, dp(10), 0, 0);
		parent.addView(label);
		SeekBar seekBar = new SeekBar(getContext());
		seekBar.setMax(max - min);
		seekBar.setProgress(value - min);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int current = progress + min;
				label.setText(name + ": " + format.apply(current));
				if (fromUser) setter.accept(current);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		parent.addView(seekBar);
		return seekBar;
	}

	public final void showChatInput() {
		if (chatInputDialog != null && chatInputDialog.isShowing()) return;
		final Context context = getContext();
		final EditText input = new EditText(context);
		input.setSingleLine(true);
		input.setHint("Message or /command");
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
		input.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
		chatInputDialog = new AlertDialog.Builder(context)
			.setView(input)
			.setPositiveButton("Send", (dialog, which) -> LuOverlayView.sendChatMessage(input.getText().toString()))
			.setNegativeButton("Cancel", null)
			.create();
		input.setOnEditorActionListener((view, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
				sendChatMessage(input.getText().toString());
				chatInputDialog.dismiss();
				return true;
			}
			return false;
		});
		chatInputDialog.setOnShowListener(dialogInterface -> {
			input.requestFocus();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
		});
		if (chatInputDialog.getWindow() != null) {
			chatInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			chatInputDialog.getWindow().setGravity(Gravity.TOP);
		}
		chatInputDialog.setOnDismissListener(dialog -> {
			((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
					android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
					android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
					android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					android.view.View.SYSTEM_UI_FLAG_FULLSCREEN |
					android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			chatInputDialog = null;
		});
		chatInputDialog.show();
	}

	public final void showVoiceSettings() {
		if (voiceSettingsDialog != null && voiceSettingsDialog.isShowing()) return;
		if (voiceSettingsDialog != null) voiceSettingsDialog.dismiss();
		Context context = getContext();
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(dp(16), dp(8), dp(16), dp(8));
		CheckBox enabled = new CheckBox(context);
		enabled.setText("Voice chat enabled");
		enabled.setTextColor(Color.WHITE);
		enabled.setChecked(voiceEnabled);
		enabled.setOnCheckedChangeListener(new VoiceEnabledListener(1, this));
		panel.addView(enabled);
		TextView modeLabel = new TextView(context);
		modeLabel.setTextColor(Color.WHITE);
		modeLabel.setText("Transmit mode");
		modeLabel.setPadding(0, dp(8), 0, 0);
		panel.addView(modeLabel);
		RadioGroup modes = new RadioGroup(context);
		modes.setOrientation(RadioGroup.VERTICAL);
		String[] modeNames = {"Push to talk (hold the Voice button)", "Open microphone (automatic)"};
		for (int i = 0; i < modeNames.length; i++) {
			RadioButton option = new RadioButton(context);
			option.setText(modeNames[i]);
			option.setTextColor(Color.WHITE);
			option.setId(2000 + i);
			modes.addView(option);
		}
		modes.check(2000 + (voiceMode == 0 ? 0 : 1));
		modes.setOnCheckedChangeListener((group, id) -> {
			voiceMode = id - 2000 == 0 ? 0 : 1;
			pushVoiceSettings();
			saveVoicePrefs();
		});
		panel.addView(modes);
		SeekBar sens = createSlider(panel, "Microphone sensitivity (open microphone)", 0, 100, micSensitivity,
				v -> {
					micSensitivity = v;
					pushVoiceSettings();
					saveVoicePrefs();
				}, v -> String.valueOf(v));
		SeekBar rx = createSlider(panel, "Voice receive volume", 0, 200, voiceRxVolume,
				v -> {
					voiceRxVolume = v;
					pushVoiceSettings();
					saveVoicePrefs();
				}, v -> v + "%");
		SeekBar tx = createSlider(panel, "Voice transmit volume", 0, 200, voiceTxVolume,
				v -> {
					voiceTxVolume = v;
					pushVoiceSettings();
					saveVoicePrefs();
				}, v -> v + "%");
		SeekBar bsize = createSlider(panel, "Voice button size", 36, 110, buttonSize,
				v -> {
					buttonSize = v;
					refreshVoiceButton();
					saveVoicePrefs();
				}, v -> v + " dp");
		TextView hint = new TextView(context);
		hint.setTextColor(0xB0FFFFFF);
		hint.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 11);
		hint.setText("Hold the Voice button to talk. This window: /vcsettings, or the UI button > Voice settings.");
		hint.setPadding(0, dp(10), 0, 0);
		panel.addView(hint);
		Button moveButton = createButton("Move the Voice button");
		moveButton.setOnClickListener(v -> {
			draggingVoiceButton = true;
			voiceButton.setText("Drag me\n(tap = done)");
			voiceButton.setVisibility(VISIBLE);
			if (voiceSettingsDialog != null) voiceSettingsDialog.hide();
			lastState = -1;
		});
		LinearLayout.LayoutParams moveParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
		moveParams.topMargin = dp(10);
		panel.addView(moveButton, moveParams);
		Button muteButton = createButton("Mute players...");
		muteButton.setOnClickListener(v -> showMutePlayersDialog(this));
		LinearLayout.LayoutParams muteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
		muteParams.topMargin = dp(10);
		panel.addView(muteButton, muteParams);
		Button defaults = createButton("Reset to defaults");
		defaults.setOnClickListener(v -> {
			voiceEnabled = true;
			voiceMode = 0;
			voiceRxVolume = 100;
			voiceTxVolume = 100;
			micSensitivity = 55;
			enabled.setChecked(true);
			modes.check(2000);
			rx.setProgress(100);
			tx.setProgress(100);
			sens.setProgress(55);
			bsize.setProgress(84 - 36);
			buttonSize = 84;
			refreshVoiceButton();
			buttonX = -1;
			buttonY = -1;
			pushVoiceSettings();
			saveVoicePrefs();
		});
		LinearLayout.LayoutParams defaultsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
		defaultsParams.topMargin = dp(14);
		panel.addView(defaults, defaultsParams);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(panel);
		voiceSettingsDialog = new AlertDialog.Builder(context)
			.setTitle("Voice chat")
			.setView(scroll)
			.setPositiveButton("Done", null)
			.create();
		voiceSettingsDialog.setOnDismissListener(dialog -> ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
				android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				android.view.View.SYSTEM_UI_FLAG_FULLSCREEN |
				android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
		if (voiceSettingsDialog.getWindow() != null) {
			voiceSettingsDialog.getWindow().setDimAmount(0f);
			voiceSettingsDialog.getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			voiceSettingsDialog.getWindow().setLayout(dp(340), FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		voiceSettingsDialog.show();
	}

	public final float voiceFontSize(boolean dragging) {
		float size = buttonSize >= 70 ? 14 : buttonSize >= 56 ? 12 : buttonSize >= 46 ? 10 : 8;
		return dragging ? Math.min(size, 11) : size;
	}

	public final void moveVoiceButton(int x, int y) {
		int width = getWidth();
		int height = getHeight();
		FrameLayout.LayoutParams params = voiceButtonParams;
		if (params == null) return;
		if (width > 0) x = Math.max(0, Math.min(x, width - params.width));
		if (height > 0) y = Math.max(0, Math.min(y, height - params.height));
		params.leftMargin = x;
		params.topMargin = y;
		voiceButton.setLayoutParams(params);
		if (width > 0 && height > 0) {
			buttonX = x / (float) width;
			buttonY = y / (float) height;
		}
	}

	public final void pushUiSettings() {
		try {
			nativeSetUiSettings(radarMode, chatX, chatY, chatScale, chatLines);
			uiSettingsSent = true;
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public final void pushVoiceSettings() {
		try {
			nativeVoiceSettings(voiceEnabled, voiceMode, voiceRxVolume, voiceTxVolume, micSensitivity);
			nativeVoiceMutes(String.join("\n", mutedPlayers));
			voiceSettingsSent = true;
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	public final void saveVoicePrefs() {
		getContext().getSharedPreferences("lu_voice", Context.MODE_PRIVATE)
				.edit()
				.putBoolean("enabled", voiceEnabled)
				.putInt("mode", voiceMode)
				.putInt("rx", voiceRxVolume)
				.putInt("tx", voiceTxVolume)
				.putInt("sens", micSensitivity)
				.putFloat("btnx", buttonX)
				.putFloat("btny", buttonY)
				.putInt("btnsize", buttonSize)
				.putStringSet("muted", new java.util.HashSet<>(mutedPlayers))
				.apply();
	}

	/** Styles: 1 input, 3 password input, 2 list, 4 tab list, 5 tab list with header row; others show a message. */
	public final void showMessageDialog(int callbackId, int style, String title, String button1, String button2, String message) {
		Context context = getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
		EditText input = (style == 1 || style == 3) ? new EditText(context) : null;
		int[] choice = new int[]{0};
		if (input != null) {
			input.setSingleLine(true);
			input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			if (style == 3) input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			LinearLayout panel = new LinearLayout(context);
			panel.setOrientation(LinearLayout.VERTICAL);
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
			panel.setPadding(padding, padding / 2, padding, 0);
			TextView text = new TextView(context);
			text.setText(message);
			panel.addView(text);
			panel.addView(input);
			builder.setView(panel);
		} else if (style == 2 || style == 4 || style == 5) {
			String[] lines = message.split("\n", -1);
			int start = 0;
			if (style == 5 && lines.length > 0) {
				builder.setTitle(new StringBuilder(title).append('\n').append(lines[0].replace("\t", "   ")).toString());
				start = 1;
			}
			java.util.ArrayList<String> rows = new java.util.ArrayList<>();
			for (int i = start; i < lines.length; i++) {
				if (i == lines.length - 1 && lines[i].isEmpty()) break;
				rows.add(style == 2 ? lines[i] : lines[i].replace("\t", "   |   "));
			}
			builder.setSingleChoiceItems(rows.toArray(new String[0]), 0,
					(dialogInterface, which) -> choice[0] = which);
		} else {
			builder.setMessage(message);
		}
		boolean hasNegative = button2 != null && !button2.isEmpty();
		builder.setPositiveButton(button1.isEmpty() ? "OK" : button1,
				(d, w) -> sendDialogResultWithText(this, callbackId, style, choice, input));
		if (hasNegative) {
			builder.setNegativeButton(button2, (d, w) -> sendDialogResult(this, callbackId, style, choice));
		}
		builder.setCancelable(false);
		messageDialog = builder.create();
		if (input != null) {
			messageDialog.setOnShowListener(dialog -> {
				input.requestFocus();
				android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
						context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) imm.showSoftInput(input, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
			});
			if (messageDialog.getWindow() != null) {
				messageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
		messageDialog.setOnDismissListener(dialog -> ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
				android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				android.view.View.SYSTEM_UI_FLAG_FULLSCREEN |
				android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
		messageDialog.show();
	}

	public final void showVoiceDiagnostics() {
		String nativeInfo;
		try {
			nativeInfo = nativeVoiceDiag();
		} catch (UnsatisfiedLinkError exception) {
			nativeInfo = "native side not up";
		}
		boolean permission = getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
				== PackageManager.PERMISSION_GRANTED;
		String message = nativeInfo
				+ "\nmicrophone permission: " + (permission ? "granted" : "NOT granted")
				+ ", capture " + (micRunning ? "running" : "stopped")
				+ "\nplayback: " + (playbackRunning ? "running" : "stopped")
				+ ", " + playbackStatus
				+ ", frames written " + framesWritten;
		new AlertDialog.Builder(getContext())
				.setTitle("Voice chat diagnostics")
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}

	public final void startMicIfNeeded() {
		if (micRunning) return;
		if (System.currentTimeMillis() < micRetryAt) return;
		Context context = getContext();
		if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			long now = System.currentTimeMillis();
			if (context instanceof Activity && now >= permissionRequestAt) {
				permissionRequestAt = now + 20000;
				((Activity) context).requestPermissions(
						new String[]{Manifest.permission.RECORD_AUDIO}, 7731);
				if (!permissionToastShown) {
					permissionToastShown = true;
					Toast.makeText(context, "Voice chat needs the microphone permission", Toast.LENGTH_LONG).show();
				}
			}
			return;
		}
		micRunning = true;
		micThread = new Thread(new VideoResumeListener(this, 0), "lu-voice-mic");
		micThread.setDaemon(true);
		micThread.start();
	}

	public final void startRadio(int positionMs, String url, float volume) {
		stopRadio();
		final int generation = radioGeneration;
		final long startedAt = System.currentTimeMillis();
		currentRadioUrl = url;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(url);
			player.setVolume(volume, volume);
			player.setOnPreparedListener(mp -> {
				if (generation != radioGeneration) {
					mp.release();
					return;
				}
				radioActive = true;
				long elapsed = System.currentTimeMillis() - startedAt;
				int seek = positionMs + (int) elapsed;
				if (seek < mp.getDuration()) mp.seekTo(Math.max(0, seek));
				mp.start();
			});
			player.setOnErrorListener((mp, what, extra) -> {
				if (generation == radioGeneration) {
					radioActive = false;
					currentRadioUrl = "";
					radioRetryAt = System.currentTimeMillis() + 5000;
				}
				return true;
			});
			player.setOnCompletionListener(mp -> {
				if (generation == radioGeneration) {
					radioActive = false;
				}
			});
			radioPlayer = player;
			player.prepareAsync();
		} catch (Exception exception) {
			player.release();
			radioPlayer = null;
			currentRadioUrl = "";
			radioRetryAt = System.currentTimeMillis() + 5000;
		}
	}

	public final void stopRadio() {
		radioGeneration++;
		currentRadioUrl = "";
		radioActive = false;
		if (radioPlayer != null) {
			try {
				radioPlayer.stop();
			} catch (IllegalStateException ignored) {
			}
			try {
				radioPlayer.release();
			} catch (Exception ignored) {
			}
			radioPlayer = null;
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		mainHandler.post(refreshTask);
	}

	@Override
	public final void onDetachedFromWindow() {
		mainHandler.removeCallbacks(refreshTask);
		micRunning = false;
		Thread threadToJoin = micThread;
		micThread = null;
		if (threadToJoin != null) {
			try {
				threadToJoin.join(800);
			} catch (InterruptedException ignored) {
			}
		}
		playbackRunning = false;
		threadToJoin = playThread;
		playThread = null;
		if (threadToJoin != null) {
			try {
				threadToJoin.join(800);
			} catch (InterruptedException ignored) {
			}
		}
		stopRadio();
		if (bindsPanel != null && bindsPanel.dialog != null) bindsPanel.dialog.dismiss();
		if (voiceSettingsDialog != null) voiceSettingsDialog.dismiss();
		if (chatInputDialog != null) chatInputDialog.dismiss();
		if (secondaryDialog != null) secondaryDialog.dismiss();
		if (textRequestDialog != null) textRequestDialog.dismiss();
		super.onDetachedFromWindow();
	}

	public final void addTopButton(Button button, int width) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(width), dp(40));
		params.setMargins(dp(3), 0, dp(3), 0);
		topBar.addView(button, params);
	}

	public final void applyVisibilityFlags(int flags) {
		final int HUD_VISIBLE = 1;
		final int HUD_CURSOR = 2;
		final int HUD_CHAT = 4;
		final int MENU_ACTIVE = 8;
		final int HUD_SKYDIVE = 16;
		final int HUD_SCOREBOARD = 32;
		final int HUD_VCALL = 64;
		final int VOICE_BUTTON_ALLOWED = 128;
		final int HUD_OBJTOUCH = 256;
		boolean game = (flags & HUD_VISIBLE) != 0;
		boolean parachuting = (flags & HUD_SKYDIVE) != 0;
		boolean chat = (flags & HUD_CHAT) != 0;
		boolean gameplayControls = game && (flags & HUD_CURSOR) != 0;
		if (bindsPanel != null) {
			bindsPanel.overlayVisible = gameplayControls && !parachuting;
			bindsPanel.updateVisibility();
		}
		keysButton.setVisibility(gameplayControls && !hudCollapsed ? VISIBLE : GONE);
		if (!gameplayControls || hudCollapsed) keypadLayout.setVisibility(GONE);
		boolean fullHud = gameplayControls && !hudCollapsed;
		collapseButton.setVisibility(game && (flags & HUD_CURSOR) != 0 ? VISIBLE : GONE);
		chatButton.setVisibility(fullHud ? VISIBLE : GONE);
		uiButton.setVisibility(fullHud ? VISIBLE : GONE);
		playersButton.setVisibility(fullHud && (flags & HUD_SCOREBOARD) != 0
				&& (flags & MENU_ACTIVE) == 0 ? VISIBLE : GONE);
		actionRow.setVisibility(game && chat && !parachuting && keypadLayout.getVisibility() != VISIBLE
				? VISIBLE : GONE);
		backButton.setVisibility(game && parachuting ? VISIBLE : GONE);
		objectTouchMode = (flags & HUD_OBJTOUCH) != 0;
		touchBlocker.setVisibility(game && ((flags & VOICE_BUTTON_ALLOWED) != 0 || objectTouchMode) ? VISIBLE : GONE);
		boolean inCall = (flags & HUD_VCALL) != 0;
		statusText.setVisibility(game && ((flags & MENU_ACTIVE) != 0 || inCall) ? VISIBLE : GONE);
		statusText.setTextColor(inCall ? 0xFFFF6060 : 0xC0FFFFFF);
	}

	public int lastState = -1;
	public boolean hudCollapsed = false;

	public static boolean isChatOpenPending() {
		return nativeChatOpenPoll();
	}

	public static String getFontStatus() {
		return nativeFontStatus();
	}

	public static int getGameState() {
		return nativeGetState();
	}

	private static native int nativeGetState();

	private static native boolean nativeChatOpenPoll();

	private static native String nativeFontStatus();

	private static native void nativeSendChat(String text);

	private static native void nativeSpawnCommand(int action);

	private static native void nativeScriptTouch(int action, float x, float y);

	private static native void nativeObjTouch(int action, float x, float y);

	private static native boolean nativeDialogHideRequested();

	private static native String nativeDialogRequest();

	private static native String nativeBindsPoll();

	private static native String nativeRadioPoll();

	private static native void nativeQuit();

	private static native void nativeDialogResult(int id, int button, int listItem, String inputText);

	private static native void nativeSetScoreboard(boolean pressed);

	private static native void nativeScriptTextResult(String text);

	private static native String nativeScriptTextRequest();

	private static native void nativeSetUiSettings(int radarMode, int chatX, int chatY, int chatScale, int chatLines);

	private static native String nativeAudioPoll();

	private static native void nativeVoiceMic(short[] pcm16Mono16k);

	private static native boolean nativeVoiceMix(short[] pcm16Mono16k);

	private static native int nativeVoiceState();

	private static native void nativeVoiceSettings(boolean enabled, int mode, int rx, int tx, int sensitivity);

	private static native String nativeVoiceDiag();

	private static native String nativeVoicePlayers();

	private static native void nativeVoiceMutes(String names);

	private static native void nativeVoicePtt(boolean pressed);
}
