package app.runtime;

/** Tag of predicates; declares nothing. */
public interface Predicate2 {
}
