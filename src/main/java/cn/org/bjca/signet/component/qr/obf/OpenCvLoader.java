package cn.org.bjca.signet.component.qr.obf;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;

/**
 * Told when OpenCV is ready (status 0); the scan screens override it to start the camera.
 */
public class OpenCvLoader extends BaseLoaderCallback {

    public OpenCvLoader(Context context) {
        super(context);
    }
}
