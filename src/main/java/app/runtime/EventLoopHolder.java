/*
 * Creates an EventLoopImpl for the calling thread on first use and caches it in the ThreadLocal,
 * so later calls on that thread reuse it.
 */
package app.runtime;

public abstract class EventLoopHolder {
    public static final ThreadLocal eventLoopLocal = new ThreadLocal();

    public static EventLoop getCurrentEventLoop() {
      EventLoop eventLoop = (EventLoop) eventLoopLocal.get();
      if (eventLoop != null) {
        return eventLoop;
      }
      EventLoopImpl eventLoopImpl = new EventLoopImpl(Thread.currentThread());
      eventLoopLocal.set(eventLoopImpl);
      return eventLoopImpl;
    }
}
