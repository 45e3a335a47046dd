// Stand-in for SDL's Java side (org.libsdl.app.SDLActivity): lays out the game surface, keeps the start arguments and serves the game's message box and clipboard calls.
package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.runtime.MultiRunnable;

/** The activity the native game runs in; subclasses add their views to mLayout. */
public class SDLActivity extends Activity {
	public static FrameLayout mLayout;
	public static SurfaceView mSurface;
	/** The game's start arguments, as getArguments() gave them on create. */
	public static String[] arguments;
	/** How many clipboard changes reached the game. */
	public static int clipboardChanges;
	/** The chosen message-box button id; the box's waiter locks it. */
	public final int[] messageboxSelection = new int[1];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		mSurface = new SurfaceView(this);
		mSurface.setFocusable(true);
		mSurface.setFocusableInTouchMode(true);
		mLayout = new FrameLayout(this);
		mLayout.addView(mSurface);
		setContentView(mLayout);
		mSurface.requestFocus();
	}

	protected String[] getArguments() {
		return new String[0];
	}

	public static void onNativeClipboardChanged() {
		clipboardChanges++;
	}

	/** Called from the game's thread: shows the box on the UI thread and returns the id of the button chosen. */
	public int messageboxShowMessageBox(String title, String message, int[] buttonFlags, int[] buttonIds, String[] buttonTexts, int[] colors) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putIntArray("buttonFlags", buttonFlags);
		args.putIntArray("buttonIds", buttonIds);
		args.putStringArray("buttonTexts", buttonTexts);
		args.putIntArray("colors", colors);
		synchronized (messageboxSelection) {
			messageboxSelection[0] = -1;
			runOnUiThread(new MultiRunnable(3, this, args));
			try {
				messageboxSelection.wait();
			} catch (InterruptedException e) {
				return -1;
			}
			return messageboxSelection[0];
		}
	}
}
