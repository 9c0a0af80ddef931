// Stand-in for OpenCV's library loader (OpenCV for Android, named e in the BJCA build: a() is
// initDebug, a(version, context, callback) initAsync). There is no native library to load: the
// stand-in library is always present.
package org.opencv.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e {
    public static boolean a() {
        return true;
    }

    public static boolean a(String version, Context context, BaseLoaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onManagerStatus(BaseLoaderCallback.SUCCESS));
        return true;
    }
}
