/*
 * Keeps at most one error report JSON string in private SharedPreferences, along with the time it
 * was stored, and can upload it in the background. Each cacheErrorReport call overwrites the
 * previous report. silentlyUploadCachedReport checks connectivity and presence on the calling
 * thread, then reads the report, uploads it through NetworkReporter and clears the cache on a new
 * thread. The accessors synchronize on the singleton, so the upload thread and callers see the two
 * keys change together.
 */
package cn.org.bjca.baseutillib.networksdk.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.org.bjca.baseutillib.networksdk.core.NetworkReporter;
import cn.org.bjca.baseutillib.networksdk.utils.NetworkUtil;

public class ErrorReportCacheManager {
    private static final String PREF_NAME = "error_report_cache";
    private static final String KEY_CACHED_JSON = "cached_error_json";
    private static final String KEY_CACHE_TIMESTAMP = "cache_timestamp";
    private static final String TAG = "ErrorReportCache";
    private static ErrorReportCacheManager instance;
    private SharedPreferences preferences;

    private ErrorReportCacheManager(Context context) {
        // Uses the application context so the singleton does not keep the first caller's Activity
        // alive.
        this.preferences = context.getApplicationContext().getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ErrorReportCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorReportCacheManager(context);
        }
        return instance;
    }

    private void logCacheOperation(String operation, boolean success) {
        android.util.Log.d(TAG, String.format("Cache %s: %s",
                operation, success ? "SUCCESS" : "FAILED"));
    }

    public synchronized void cacheErrorReport(String errorReportJson) {
        // Null or whitespace-only input is logged as a failed cache and leaves any stored report
        // untouched.
        if (errorReportJson == null || errorReportJson.trim().isEmpty()) {
            logCacheOperation("cache", false);
            return;
        }

        preferences.edit()
                .putString(KEY_CACHED_JSON, errorReportJson)
                .putLong(KEY_CACHE_TIMESTAMP, System.currentTimeMillis())
                .apply();
        logCacheOperation("cache", true);
    }

    public synchronized void clearCache() {
        preferences.edit()
                .remove(KEY_CACHED_JSON)
                .remove(KEY_CACHE_TIMESTAMP)
                .apply();
        logCacheOperation("clear", true);
    }

    public synchronized long getCacheTimestamp() {
        // Returns 0 when nothing has been cached or after clearCache.
        return preferences.getLong(KEY_CACHE_TIMESTAMP, 0);
    }

    public synchronized String getCachedErrorReport() {
        return preferences.getString(KEY_CACHED_JSON, null);
    }

    public synchronized boolean hasCachedReport() {
        return preferences.contains(KEY_CACHED_JSON);
    }

    public void silentlyUploadCachedReport(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            Log.d(TAG, "No network connection, skip silent upload");
            return;
        }

        if (!hasCachedReport()) {
            Log.d(TAG, "No cached report to upload");
            return;
        }

        new Thread(() -> {
            try {
                String cachedReport = getCachedErrorReport();
                if (cachedReport != null) {
                    boolean success = NetworkReporter.upload(cachedReport);
                    if (success) {
                        synchronized (ErrorReportCacheManager.this) {
                            // Another report may have been cached while the upload ran. Comparing
                            // before clearing keeps that newer report for a later attempt, and
                            // holding the lock stops it from being replaced between the check and
                            // the clear.
                            if (cachedReport.equals(getCachedErrorReport())) {
                                clearCache();
                            }
                        }
                        logCacheOperation("silent_upload", true);
                    } else {
                        logCacheOperation("silent_upload", false);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Silent upload failed", e);
                logCacheOperation("silent_upload", false);
            }
        }).start();
    }
}
