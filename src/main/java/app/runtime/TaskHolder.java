package app.runtime;

/**
 * Holds a Config reference and adds no behaviour of its own.
 */
public final class TaskHolder {
    public final Config config;

    public TaskHolder(Config config) {
        this.config = config;
    }
}
