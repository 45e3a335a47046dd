/*
 * Proxy invocation handler that passes every call, with its proxy, method and arguments, to an
 * EmbeddingCompat companion helper and returns its result.
 */
package app.runtime;

import androidx.window.embedding.EmbeddingCompat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class EmbeddingInvocationHandler implements InvocationHandler {
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
	 return EmbeddingCompat.Companion.a(proxy, method, args);
	}
}
