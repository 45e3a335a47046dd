// Stand-in for the Flutter BinaryMessenger: registers a channel's method-call handler (null removes it).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
