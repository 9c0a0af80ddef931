// Stand-in for OpenCV's CameraActivity (OpenCV for Android): an Activity whose subclasses list their
// camera views; on stop the views are disabled.
package org.opencv.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity {
    protected List<? extends CameraBridgeViewBase> getCameraViewList() {
        return new ArrayList<CameraBridgeViewBase>();
    }

    @Override
    protected void onStop() {
        for (CameraBridgeViewBase view : getCameraViewList()) {
            if (view != null) {
                view.disableView();
            }
        }
        super.onStop();
    }
}
