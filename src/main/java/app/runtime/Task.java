package app.runtime;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Runnable task; kind 1 lays a carousel out again after its size changed, subclasses bring their own work. */
public class Task implements Runnable {
    public final int kind;
    public final Object target;

    public Task() {
        this(0, null);
    }

    public Task(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            ((CarouselLayoutManager) this.target).requestLayout();
        }
    }
}
