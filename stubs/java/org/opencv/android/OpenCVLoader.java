// Stand-in for OpenCV's library loader (OpenCV for Android, OpenCVLoader: initDebug and
// initAsync, whose callback here is a BaseLoaderCallback). There is no native library to load: the
// stand-in library is always present.
package org.opencv.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenCVLoader {
    public static boolean initDebug() {
        return true;
    }

    public static boolean initAsync(String version, Context context, BaseLoaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onManagerStatus(BaseLoaderCallback.SUCCESS));
        return true;
    }
}
