// Stand-in for the androidx fragment SpecialEffectsController: the operations waiting for their container change.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class SpecialEffectsController {
    public final List<Operation> awaitingContainerChanges = new ArrayList<>();

    public static class Operation {
        public final View view;
        public final int finalVisibility;

        public Operation(View view, int finalVisibility) {
            this.view = view;
            this.finalVisibility = finalVisibility;
        }
    }
}
