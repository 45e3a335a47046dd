/*
 * Groups three reflected Method handles in the order the constructor receives them.
 */
package app.runtime;

import java.lang.reflect.Method;

public final class ReflectedMethods {
   public final Method primary;
   public final Method secondary;
   public final Method tertiary;

	public ReflectedMethods(final Method primary, final Method secondary, final Method tertiary) {
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}
}
