// Stand-in for the Flutter engine's reply to the Dart UI: records what a method-call handler answered.
package io.flutter.plugin.common;

public class MethodReply implements MethodChannel.Result {
    public boolean answered;
    public boolean notImplemented;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override
    public void success(Object result) {
        answered = true;
        value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        answered = true;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    @Override
    public void notImplemented() {
        answered = true;
        notImplemented = true;
    }
}
