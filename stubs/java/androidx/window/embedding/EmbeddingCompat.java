// Stand-in for the androidx window-embedding EmbeddingCompat: the empty embedding component, whose calls do nothing.
package androidx.window.embedding;

import java.lang.reflect.Method;

public final class EmbeddingCompat {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Object a(Object proxy, Method method, Object[] args) {
            return null;
        }
    }
}
