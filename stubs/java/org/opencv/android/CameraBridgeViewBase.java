// Stand-in for OpenCV's camera view base (OpenCV for Android: enableView, disableView; no camera is
// opened and nothing is drawn). Enabling tells the listener the view started at its size; disabling
// tells it the view stopped. No frames are delivered.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public class CameraBridgeViewBase extends SurfaceView {
    public interface CvCameraViewFrame {
        Mat rgba();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    private CvCameraViewListener2 listener;
    private boolean started;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    public void enableView() {
        if (!started && listener != null) {
            started = true;
            listener.onCameraViewStarted(getWidth(), getHeight());
        }
    }

    public void disableView() {
        if (started) {
            started = false;
            if (listener != null) {
                listener.onCameraViewStopped();
            }
        }
    }
}
