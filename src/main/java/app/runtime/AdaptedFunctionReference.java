package app.runtime;

/**
 * Function reference adapter; the first constructor has no bound receiver.
 */
public abstract class AdaptedFunctionReference extends FunctionReference {
    public AdaptedFunctionReference(int i, Class owner, String name, String signature, int i2) {
        super(i, CallableRef.NO_RECEIVER, owner, name, signature, i2);
    }

    public AdaptedFunctionReference(int i, Object receiver, Class owner, String name, String signature, int i2) {
        super(i, receiver, owner, name, signature, i2);
    }
}
