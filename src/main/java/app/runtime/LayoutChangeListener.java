package app.runtime;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.re3.game.LuOverlayView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // Posts only when at least one edge moved; an unchanged layout posts nothing.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new Task(1, carouselLayoutManager));
                }
                break;
            case 1:
                LuOverlayView luOverlayView = (LuOverlayView) target;
                luOverlayView.getClass();
                int width = right - left;
                // Zero or negative width or height skips positioning entirely.
                if (width > 0) {
                    int height = bottom - top;
                    if (height > 0) {
                        float buttonX = luOverlayView.buttonX;
                        // A negative stored fraction means unset, so it falls back to 12 dp (150
                        // dp for y). Example: buttonX 0.5 on an 800 px width gives x = 400.
                        int x = buttonX >= 0.0f ? (int) (buttonX * width) : luOverlayView.dp(12);
                        float buttonY = luOverlayView.buttonY;
                        luOverlayView.moveVoiceButton(x, buttonY >= 0.0f ? (int) (buttonY * height) : luOverlayView.dp(150));
                        break;
                    }
                }
                break;
            default:
                com.re3.game.TouchBindsManager touchBindsManager = (com.re3.game.TouchBindsManager) target;
                touchBindsManager.getClass();
                // Only size changes relayout the buttons. A pure move, such as shifting by 10 px
                // with the same width and height, is ignored.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    touchBindsManager.layoutButtons();
                    break;
                }
                break;
        }
    }
}
