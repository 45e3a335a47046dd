// Stand-in for the Flutter BasicMessageChannel: its reply callback.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    public interface Reply<T> {
        void reply(T reply);
    }
}
