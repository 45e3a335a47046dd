// Stand-in for the androidx fragment DefaultSpecialEffectsController: applies an awaited operation's container change.
package androidx.fragment.app;

public class DefaultSpecialEffectsController extends SpecialEffectsController {
    /** Gives the operation's view its final visibility if the change is still awaited. */
    public static void c(DefaultSpecialEffectsController controller, SpecialEffectsController.Operation operation) {
        if (controller.awaitingContainerChanges.remove(operation)) {
            operation.view.setVisibility(operation.finalVisibility);
        }
    }
}
