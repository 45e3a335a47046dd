/*
 * Abstract function reference whose two constructors pass arity, owner, name, signature and flags
 * straight to FunctionReference, substituting CallableRef.NO_RECEIVER when no receiver is
 * supplied.
 */
package app.runtime;

public abstract class AdaptedFunctionReference extends FunctionReference {
    public AdaptedFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    public AdaptedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
