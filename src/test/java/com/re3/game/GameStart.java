/*
 * Runs the launcher's getInfo and launchGame calls as the Dart UI would, builds GameActivity from
 * the started intent, sets the overlay shadow's state and advances the main looper so the HUD can
 * react. It then prints the visible buttons and whether touch controls show, and renders the whole
 * window to a PNG under target, giving a look at the screen rather than assertions.
 */
package com.re3.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import io.flutter.plugin.common.MethodReply;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part under Robolectric. The launcher answers the Dart UI's
 * getInfo and launchGame, the game screen is built from the intent it started, the game
 * stand-in reports an in-game state, and the HUD controls shown are printed and drawn to
 * target/game-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameStart {
	@Test
	public void start() throws Exception {
		// The overlay shadow's state is static, so it is reset first to keep an earlier test's
		// value out.
		ShadowLuOverlayView.reset();
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		MethodReply info = launcher.getFlutterEngine().getDartExecutor().call(LauncherActivity.CHANNEL, "getInfo", null);
		System.out.println("getInfo -> " + info.value);
		Map<String, Object> args = new HashMap<>();
		args.put("host", "localhost");
		args.put("port", 2301);
		args.put("name", "Player");
		MethodReply launch = launcher.getFlutterEngine().getDartExecutor().call(LauncherActivity.CHANNEL, "launchGame", args);
		System.out.println("launchGame -> answered " + launch.answered + ", error " + launch.errorCode);
		Intent intent = shadowOf(launcher).getNextStartedActivity();

		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		System.out.println("game start arguments: " + String.join(" ", SDLActivity.arguments));
		// Set after setup, so the 600 ms of main-looper time that follows is what lets the views
		// pick up the new state.
		ShadowLuOverlayView.state = 1 | 2 | 4 | 32;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

		StringBuilder shown = new StringBuilder();
		listButtons(game.overlayView, shown);
		System.out.println("HUD controls shown:" + shown);
		System.out.println("touch controls shown: " + (game.touchControls.getVisibility() == View.VISIBLE));

		View screen = game.getWindow().getDecorView();
		// The decor view's size comes from the 1280x720 dp landscape qualifiers; at mdpi one dp is
		// one pixel, so the bitmap is 1280x720, and NATIVE graphics mode makes draw produce real
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// A relative path, so the file lands under the working directory of the test run.
		File png = new File("target/game-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("game screen written to " + png.getAbsolutePath());
	}

	private static void listButtons(View view, StringBuilder out) {
		// isShown is false when this view or any ancestor is hidden, so a hidden subtree is
		// skipped whole; children are visited depth first in order.
		if (!view.isShown()) return;
		if (view instanceof Button) out.append(" [").append(((Button) view).getText()).append(']');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) listButtons(group.getChildAt(i), out);
		}
	}
}
