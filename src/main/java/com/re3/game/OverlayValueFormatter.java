package com.re3.game;

import java.util.function.IntFunction;

/** IntFunction — kind 0 mic sens, 1 RX vol, 2 TX vol, 3 button size, 4 chat X, 5 chat Y, 6 chat scale, otherwise chat lines. */
public final class OverlayValueFormatter implements IntFunction {

    /**
     * Kinds match those of OverlayIntSetter, so a slider's setter and label share one kind number.
     */
    public final int kind;

    public OverlayValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(int progress) {
        switch (kind) {
            case 0: return String.valueOf(progress);
            case 1: return progress + " %";
            case 2: return progress + " %";
            case 3: return progress + " dp";
            // Chat position is shown in pixels but button size in dp; kinds 0 and 7 have no unit.
            case 4: return progress + " px";
            case 5: return progress + " px";
            case 6: return progress + " %";
            default: return String.valueOf(progress);
        }
    }
}
