package app.runtime;

/** Holds the renderer lambdas are turned into text through. */
public final class ReflectionSupport {
    public static final LambdaRenderer factory = new LambdaRenderer();

    private ReflectionSupport() {
    }
}
