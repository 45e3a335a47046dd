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
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.kind;
        Object target = this.target;
        switch (i9) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // Posts only when at least one edge moved; an unchanged layout posts nothing.
                if (i != i5 || i2 != i6 || i3 != i7 || i4 != i8) {
                    view.post(new Task(1, carouselLayoutManager));
                }
                break;
            case 1:
                LuOverlayView luOverlayView = (LuOverlayView) target;
                String[][] strArr = LuOverlayView.keyRows;
                luOverlayView.getClass();
                int i10 = i3 - i;
                // Zero or negative width or height skips positioning entirely.
                if (i10 > 0) {
                    int i11 = i4 - i2;
                    if (i11 > 0) {
                        float f = luOverlayView.buttonX;
                        // A negative stored fraction means unset, so it falls back to 12 dp (150
                        // dp for y). Example: buttonX 0.5 on an 800 px width gives x = 400.
                        int i12 = f >= 0.0f ? (int) (f * i10) : luOverlayView.dp(12);
                        float f2 = luOverlayView.buttonY;
                        luOverlayView.moveVoiceButton(i12, f2 >= 0.0f ? (int) (f2 * i11) : luOverlayView.dp(150));
                        break;
                    }
                }
                break;
            default:
                com.re3.game.TouchBindsManager touchBindsManager = (com.re3.game.TouchBindsManager) target;
                touchBindsManager.getClass();
                // Only size changes relayout the buttons. A pure move, such as shifting by 10 px
                // with the same width and height, is ignored.
                if (i3 - i != i7 - i5 || i4 - i2 != i8 - i6) {
                    touchBindsManager.layoutButtons();
                    break;
                }
                break;
        }
    }
}
