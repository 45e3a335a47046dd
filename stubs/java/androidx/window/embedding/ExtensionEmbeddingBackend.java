// Stand-in for the androidx ExtensionEmbeddingBackend: its split listener hands the split list to the callback.
package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class ExtensionEmbeddingBackend {
    public static final class SplitListenerWrapper {
        public final Consumer<ArrayList> callback;

        public SplitListenerWrapper(Consumer<ArrayList> callback) {
            this.callback = callback;
        }

        public static void a(SplitListenerWrapper wrapper, ArrayList splits) {
            wrapper.callback.accept(splits);
        }
    }
}
