/*
 * Predicate whose test dispatches on mode. Modes 0 and 1 pass both stored predicates and the value
 * to two static Predicate helpers. Any other mode passes the stored class, the predicate and the
 * value to an IntentSanitizer.Builder helper.
 */
package app.runtime;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CompositePredicate implements Predicate {
   public final int mode;
   public final Predicate first;
   public final Object second;

	/**
	 * second holds a Class here, and mode 2 sends test to the branch that casts it as one.
	 */
	public CompositePredicate(final Class type, final Predicate predicate) {
		this.mode = 2;
		this.second = type;
		this.first = predicate;
	}

	/**
	 * Modes 0 and 1 expect second to be a Predicate; any other mode would cast it to Class.
	 */
	public CompositePredicate(final Predicate first, final Predicate second, final int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean test(Object value) {
		boolean result;
		switch (this.mode) {
			case 0:
				result = Predicate.a(this.first, (Predicate)this.second, value);
				break;
			case 1:
				result = Predicate.d(this.first, (Predicate)this.second, value);
				break;
			default:
				result = IntentSanitizer.Builder.e((Class)this.second, this.first, value);
		}

		return result;
	}
}
