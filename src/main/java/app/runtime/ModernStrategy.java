package app.runtime;

/** Strategy for SDK 34 and above. */
public final class ModernStrategy implements Strategy {
}
