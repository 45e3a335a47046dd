/*
 * Records uncaught Java exceptions: for a crash on any thread it writes the thread name and stack
 * trace to java_<millis>.txt in the crash-log directory, then passes the exception on to whichever
 * handler was installed before.
 */
package com.re3.game;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * {@code Thread.UncaughtExceptionHandler} for {@link GameActivity}: it writes the Java stack of
 * the crash to a file and forwards to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  public final GameActivity activity;
  public final Thread.UncaughtExceptionHandler previousHandler;

  public CrashHandler( GameActivity activity, Thread.UncaughtExceptionHandler previousHandler ) {
    this.activity = activity;
    this.previousHandler = previousHandler;
  }

  @Override
  public void uncaughtException( Thread thread, Throwable throwable ) {
    try {
      File crashDir = CrashLogs.getCrashLogDir( activity );
      crashDir.mkdirs();
      PrintWriter pw = new PrintWriter( new FileWriter(
          new File( crashDir, "java_" + System.currentTimeMillis() + ".txt" ) ) );
      pw.println( "Thread " + thread.getName() );
      throwable.printStackTrace( pw );
      pw.close();
    } catch( Throwable ignored ) {}
    if( previousHandler != null ) previousHandler.uncaughtException( thread, throwable );
  }
}
