/*
 * Logging sink. DEFAULT ignores the tag and passes the level and message to OkHttp's Platform.
 */
package com.oa8000.libcore.http.interceptor.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {
  Logger DEFAULT = new Logger() {
    @Override public void log(int level, String tag, String msg) {
      Platform.get().log(level, msg, null);
    }
  };
  
  void log(int level, String tag, String msg);
}
