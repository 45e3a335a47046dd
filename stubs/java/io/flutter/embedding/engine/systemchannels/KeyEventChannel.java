// Stand-in for the Flutter KeyEventChannel: reads the framework's "handled" answer to a key event.
package io.flutter.embedding.engine.systemchannels;

import org.json.JSONObject;

public class KeyEventChannel {
    /** Tells handler whether the framework's reply message marks the event handled. */
    public static void a(EventResponseHandler handler, Object message) {
        boolean handled = message != null && ((JSONObject) message).optBoolean("handled");
        handler.onFrameworkResponse(handled);
    }

    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }
}
