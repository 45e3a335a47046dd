// Stand-in for the androidx WindowAreaControllerImpl: its rear-display consumer hands a started session to the app's callback.
package androidx.window.area;

import androidx.core.util.Consumer;

public final class WindowAreaControllerImpl {
    public static final class RearDisplaySessionConsumer {
        public final Consumer<RearDisplaySessionImpl> appCallback;

        public RearDisplaySessionConsumer(Consumer<RearDisplaySessionImpl> appCallback) {
            this.appCallback = appCallback;
        }

        public static void a(RearDisplaySessionConsumer consumer, RearDisplaySessionImpl session) {
            consumer.appCallback.accept(session);
        }
    }
}
