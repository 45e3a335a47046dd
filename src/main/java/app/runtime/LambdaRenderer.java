package app.runtime;

/** Renders a lambda as its function type, e.g. "(Object, Object) -> Object" for arity 2. */
public final class LambdaRenderer {
    public static String render(ArityLambda lambda) {
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < lambda.getArity(); i++) {
            builder.append(i == 0 ? "Object" : ", Object");
        }
        return builder.append(") -> Object").toString();
    }
}
