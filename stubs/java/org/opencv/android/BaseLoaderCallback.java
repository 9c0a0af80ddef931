// Stand-in for OpenCV's loader callback (OpenCV for Android): told the library status (0 = loaded);
// by default a failure closes the activity it was made for.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;

public class BaseLoaderCallback {
    public static final int SUCCESS = 0;

    protected final Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    public void onManagerStatus(int status) {
        if (status != SUCCESS && mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }
}
