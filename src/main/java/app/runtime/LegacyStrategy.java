package app.runtime;

/** Strategy for SDK levels below 34. */
public final class LegacyStrategy implements Strategy {
}
