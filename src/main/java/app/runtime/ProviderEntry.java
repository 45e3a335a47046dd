package app.runtime;

/** A service provider; ServiceProviders lists one. */
public final class ProviderEntry {
}
