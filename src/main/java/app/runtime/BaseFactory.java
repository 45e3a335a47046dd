package app.runtime;

/** Makes the strategy that suits the device. */
public abstract class BaseFactory {
    public abstract Strategy createDispatcher();
}
