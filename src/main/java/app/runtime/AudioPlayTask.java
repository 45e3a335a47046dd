package app.runtime;

import com.re3.game.LuOverlayView;

/** Task of the "lu-audio" thread for a script P command: hands the URL to the main thread, which plays it. */
public final class AudioPlayTask implements Runnable {
    public final int generation;
    public final LuOverlayView owner;
    public final String url;

    public AudioPlayTask(int generation, int kind, LuOverlayView owner, String url) {
        this.generation = generation;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        owner.mainHandler.post(new MultiRunnable(4, this, url));
    }
}
