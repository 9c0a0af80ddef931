/*
 * Static helper that logs to the java.util.logging logger with the given name, mapping Android
 * INFO to Level.INFO and every other level to WARNING.
 */
package com.oa8000.libcore.http.interceptor.logging;

/** Logs with {@link java.util.logging.Logger}. */
class JulLogger {
  /**
   * Throws so that the class cannot be instantiated.
   */
  protected JulLogger() {
    throw new UnsupportedOperationException();
  }

  static void log(int level, String logger, String msg) {
    java.util.logging.Logger logger1 = java.util.logging.Logger.getLogger(logger);
    if (level != android.util.Log.INFO) {
      logger1.log(java.util.logging.Level.WARNING, msg);
    } else {
      logger1.log(java.util.logging.Level.INFO, msg);
    }
  }
}
