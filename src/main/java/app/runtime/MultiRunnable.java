/*
 * Runnable whose kind selects one of five jobs. Kinds 0 and 2 resume a pending continuation on a
 * handler dispatcher and a scheduler dispatcher. Kind 1 drains a limited dispatcher's task queue.
 * Kind 3 builds and shows an SDL message-box dialog from a Bundle, and any other kind starts audio
 * playback for an overlay. source and payload are cast to the types each branch needs. Kind 1
 * rewrites payload as it works, so one instance tracks a single queue's progress.
 */
package app.runtime;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.re3.game.LuOverlayView;
import com.re3.game.MediaCompletionListener;
import com.re3.game.MediaErrorListener;
import com.re3.game.MediaStartListener;

import org.libsdl.app.SDLActivity;

public final class MultiRunnable implements Runnable {
   public final int kind;
   public final Object source;
   /**
    * Not final because kind 1 replaces it with each next task it runs.
    */
   public Object payload;

	/**
	 * Kind 0 layout: the dispatcher is the source and the continuation the payload, which the
	 * matching branch resumes undispatched.
	 */
	public MultiRunnable(PendingContinuation continuation, HandlerDispatcher dispatcher) {
		this.kind = 0;
		this.payload = continuation;
		this.source = dispatcher;
	}

	public MultiRunnable(final int kind, final Object source, final Object payload) {
		this.kind = kind;
		this.source = source;
		this.payload = payload;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0: ((PendingContinuation)this.payload).resumeUndispatched((HandlerDispatcher)this.source); return;
			case 1: {
				LimitedDispatcher owner = (LimitedDispatcher)this.source;
				CoroutineDispatcher dispatcher = owner.dispatcher;

				int count = 0;

				while(true) {
					try {
						((Runnable)this.payload).run();
					} catch (Throwable e) {
						// A throwing task goes to CoroutineExceptions.handle with the empty
						// context instead of ending the loop, so the tasks queued behind it still
						// run.
						CoroutineExceptions.handle(EmptyContext.INSTANCE, e);
					}

					// Null means the owner's queue is empty and this worker stops.
					Runnable next = owner.takeNextTask();
					if (next == null) {
						return;
					}

					this.payload = next;
					++count;
					// Yield back to the dispatcher after a batch of tasks.
					if (count >= 16 && dispatcher.isDispatchNeeded(owner)) {
						// Re-dispatching this same instance keeps the current payload for the next
						// run, and count restarts from 0 there because it is local. After the 16th
						// follow-up task, the worker re-queues itself whenever the dispatcher
						// needs a dispatch.
						dispatcher.dispatch(owner, this);
						return;
					}
				}
			}
			case 2: ((PendingContinuation)this.payload).resumeUndispatched((SchedulerDispatcher)this.source); return;
			case 3: {
				SDLActivity activity = (SDLActivity)this.source;
				Bundle args = (Bundle)this.payload;
				int[] colors = args.getIntArray("colors");
				int backgroundColor;
				int textColor;
				int buttonBackgroundColor;
				// When present, colors needs at least five entries. Without it every color stays
				// 0, which the code below treats as keeping the default look.
				if (colors != null) {
					backgroundColor = colors[0];
					textColor = colors[1];
					int buttonBorderColor = colors[2];
					buttonBackgroundColor = colors[3];
					int buttonSelectedColor = colors[4];
				} else {
					backgroundColor = 0;
					textColor = 0;
					buttonBackgroundColor = 0;
				}

				// Not cancelable, so back-press does not close it; dismissal is delivered to
				// SdlDismissListener.
				final AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
				dialog.setTitle(args.getString("title"));
				dialog.setCancelable(false);
				dialog.setOnDismissListener(new SdlDismissListener(activity));
				final TextView message = new TextView(activity);
				message.setGravity(Gravity.CENTER);
				message.setText(args.getString("message"));
				if (textColor != 0) {
					message.setTextColor(textColor);
				}

				// buttonTexts sets the button count, so buttonFlags and buttonIds must be at least
				// as long. A missing buttonTexts throws at its length check.
				final int[] buttonFlags = args.getIntArray("buttonFlags");
				final int[] buttonIds = args.getIntArray("buttonIds");
				String[] buttonTexts = args.getStringArray("buttonTexts");
				// Key code to button map handed to the dialog's key listener. A later button with
				// the same flag replaces an earlier one for that key.
				final SparseArray keyButtons = new SparseArray();
				LinearLayout buttons = new LinearLayout(activity);
				buttons.setOrientation(LinearLayout.HORIZONTAL);
				buttons.setGravity(Gravity.CENTER);

				for(int i = 0; i < buttonTexts.length; ++i) {
					Button button = new Button(activity);
					final int buttonId = buttonIds[i];
					// Each button's listener gets its id and the dialog.
					button.setOnClickListener(new SdlChoiceClickListener(activity, buttonId, dialog));
					if (buttonFlags[i] != 0) {
						// Flag 1 binds the Enter key, flag 2 binds the Escape key.
						if ((buttonFlags[i] & 1) != 0) {
							keyButtons.put(KeyEvent.KEYCODE_ENTER, button);
						}

						if ((buttonFlags[i] & 2) != 0) {
							keyButtons.put(KeyEvent.KEYCODE_ESCAPE, button);
						}
					}

					button.setText(buttonTexts[i]);
					if (textColor != 0) {
						button.setTextColor(textColor);
					}

					if (buttonBackgroundColor != 0) {
						Drawable background = button.getBackground();
						// With no background drawable the color is set directly. Otherwise it is
						// multiplied into the existing drawable, so the drawable's shape is kept.
						if (background == null) {
							button.setBackgroundColor(buttonBackgroundColor);
						} else {
							background.setColorFilter(buttonBackgroundColor, PorterDuff.Mode.MULTIPLY);
						}
					}

					buttons.addView(button);
				}

				LinearLayout content = new LinearLayout(activity);
				content.setOrientation(LinearLayout.VERTICAL);
				content.addView(message);
				content.addView(buttons);
				if (backgroundColor != 0) {
					content.setBackgroundColor(backgroundColor);
				}

				dialog.setView(content);
				dialog.setOnKeyListener(new DialogKeyListener(keyButtons));
				dialog.show();
				return;
			}
			default: {
				AudioPlayTask task = (AudioPlayTask)this.source;
				int generation = task.generation;
				LuOverlayView overlay = (LuOverlayView)task.owner;
				// A task from an older generation is dropped, so only the latest playback request
				// starts a player.
				if (generation != overlay.playbackGeneration) {
					return;
				}

				MediaPlayer player = new MediaPlayer();
				try {
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setDataSource((String)this.payload);
					float volume = overlay.playbackVolume;
					// Same volume on the left and right channels.
					player.setVolume(volume, volume);
					player.setOnPreparedListener(new MediaStartListener(this));
					player.setOnErrorListener(new MediaErrorListener(0, this));
					player.setOnCompletionListener(new MediaCompletionListener(0, this));
					// Stored on the overlay before the asynchronous prepare; the prepared, error
					// and completion listeners all hold this runnable.
					overlay.audioPlayer = player;
					player.prepareAsync();
				} catch (Exception e) {
					// On any setup failure the player is released and the overlay is left with none.
					player.release();
					overlay.audioPlayer = null;
					return;
				}
			}
		}
	}
}
