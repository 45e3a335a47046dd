package app.runtime;

/** Tag of predicates over views; declares nothing. */
public interface ViewPredicate {
}
