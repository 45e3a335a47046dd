package app.runtime;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback for which messages 0 and 1 always fail with a ClassCastException;
 * other messages are left unhandled.
 */
public final class MessageTypeCallback implements Handler.Callback {
  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        // getClass() runs first, so a null obj raises NullPointerException instead of
        // ClassCastException.
        message.obj.getClass();
        throw new ClassCastException();
      case 1:
        message.obj.getClass();
        throw new ClassCastException();
      default:
        return false;
    }
  }
}
