package app.runtime;

/** Stream that hands its values to a collector when collected. */
public interface FlowSource {
    Object collect(Emitter collector, ContinuationImpl continuation);
}
