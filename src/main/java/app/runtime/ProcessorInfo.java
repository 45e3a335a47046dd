package app.runtime;

public abstract class ProcessorInfo {
    /**
     * Read once at class load. Later changes in available processors are not seen.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
