/*
 * Continuation-backed lambda with a fixed arity of two whose text form depends on whether it has a
 * completion.
 */
package app.runtime;

public abstract class ArityLambda extends ContinuationImpl implements HasArity {
   private final int arity;

	public ArityLambda(Continuation completion) {
	 super(completion);
	 this.arity = 2;
	}

	@Override
	public int getArity() {
	 return this.arity;
	}

	@Override
	public String toString() {
	 // With no completion it is treated as a plain lambda and rendered by LambdaRenderer;
	 // otherwise the continuation's own text is used.
	 if (this.getCompletion() == null) {
		ReflectionSupport.factory.getClass();
		String rendered = LambdaRenderer.render(this);
		RuntimeChecks.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
		return rendered;
	 } else {
		return super.toString();
	 }
	}
}
