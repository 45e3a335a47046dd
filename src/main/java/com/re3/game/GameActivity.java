package com.re3.game;

import app.runtime.ClipboardListener;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import org.libsdl.app.SDLActivity;

/**
 * The game screen: SDL runs the native game on its surface, with the
 * on-screen controls and the HUD laid over it.
 */
public class GameActivity extends SDLActivity {
	public TouchControlsView touchControls;
	public LuOverlayView overlayView;

	/** The folder the game's data lives in. */
	public static File getGameDir(Context context) {
		File base = context.getExternalFilesDir(null);
		if (base == null) base = context.getFilesDir();
		return new File(base, "game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
		CrashLogs.writeRunningMarker(this);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		CutoutModeHelper.enableShortEdgesCutout(attributes);
		getWindow().setAttributes(attributes);
		super.onCreate(savedInstanceState);
		// 5894: immersive sticky, fullscreen, navigation hidden, stable layout.
		getWindow().getDecorView().setSystemUiVisibility(5894);

		touchControls = new TouchControlsView(this);
		mLayout.addView(touchControls);
		overlayView = new LuOverlayView(this);
		mLayout.addView(overlayView);
		mSurface.setOnCapturedPointerListener(new PointerCaptureListener());

		ClipboardListener clipboardListener = new ClipboardListener();
		clipboardListener.clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardListener.clipboard.addPrimaryClipChangedListener(clipboardListener);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Pointer capture can only be asked for while the window has focus.
		if (hasFocus) mSurface.requestPointerCapture();
	}

	/** The launch extras as "-name value" pairs, named by the extra's last part (HOST gives -host). */
	@Override
	protected String[] getArguments() {
		ArrayList<String> args = new ArrayList<>();
		Bundle extras = getIntent().getExtras();
		if (extras == null) return new String[0];
		for (String key : new TreeSet<>(extras.keySet())) {
			Object value = extras.get(key);
			// The launcher may put a null name or password; those are left out.
			if (value == null) continue;
			args.add("-" + key.substring(key.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
			args.add(String.valueOf(value));
		}
		return args.toArray(new String[0]);
	}
}
