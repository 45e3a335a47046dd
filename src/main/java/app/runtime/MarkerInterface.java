package app.runtime;

public interface MarkerInterface {
}
