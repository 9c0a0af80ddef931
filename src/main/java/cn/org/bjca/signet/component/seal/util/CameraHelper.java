/*
 * Picks a camera size whose width-to-height ratio is closest to a target, and logs supported focus
 * modes. Both pickers sort the caller's list in place by ascending width with SizeComparator, then
 * scan it once with a less-or-equal test, so among equal ratio distances the widest size wins.
 * getInstance creates one shared instance lazily.
 */
package cn.org.bjca.signet.component.seal.util;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
    private static final String logTag = "b";
    private static CameraHelper instance;
    private SizeComparator throttle = new SizeComparator();

    private CameraHelper() {

    }
    public static CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }
    /**
     * The list must be non-empty, since sizes.get(0) seeds the choice, and the list passed in is
     * reordered. Example with target 16/9: 640×480 (distance about 0.44), 1280×720 and 1920×1080
     * (both distance 0) pick 1920×1080, because the later tie replaces the earlier.
     */
    public Camera.Size getClosestSize(List<Camera.Size> sizes, float targetRatio) {
        Collections.sort(sizes, throttle);
        int selectedIdx = 0;

        Camera.Size firstSize = sizes.get(selectedIdx);
        int w = firstSize.width;
        int h = firstSize.height;
        float selectedRatio = Math.abs((float) w / h - targetRatio);

        int idx = 0;

        for (Camera.Size size : sizes) {
            w = size.width;
            h = size.height;
            float ratio = Math.abs((float) w / h - targetRatio);
            if (ratio <= selectedRatio) {
                selectedRatio = ratio;
                selectedIdx = idx;
            }
            idx++;
        }

        Camera.Size size = sizes.get(selectedIdx);
        return size;
    }
    /**
     * Returns the size with width in [minWidth, maxWidth] whose ratio is nearest targetRatio.
     * Ties go to the later, wider size. If no width lies in range, the narrowest size is
     * returned.
     */
    public Camera.Size getClosestSizeInRange(List<Camera.Size> sizes, float targetRatio, int minWidth, int maxWidth) {
        Collections.sort(sizes, throttle);
        int selectedIdx = 0;

        Camera.Size firstSize = sizes.get(selectedIdx);
        int w = firstSize.width;
        int h = firstSize.height;
        // Starting at Float.MAX_VALUE lets the first in-range size win whatever its distance.
        // selectedIdx stays 0 only if no width is in range.
        float selectedRatio = Float.MAX_VALUE;

        int idx = 0;

        for (Camera.Size size : sizes) {
            w = size.width;
            h = size.height;
            float ratio = Math.abs((float) w / h - targetRatio);
            if (ratio <= selectedRatio && w >= minWidth && w <= maxWidth) {
                selectedRatio = ratio;
                selectedIdx = idx;
            }
            idx++;
        }

        Camera.Size size = sizes.get(selectedIdx);
        return size;
    }
    /**
     * Orders sizes by width alone, so sizes of equal width keep their relative order under
     * Collections.sort, which is stable.
     */
    public class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            int w1 = size1.width;
            int w2 = size2.width;

            if (w1 == w2) {
                return 0;
            } else if (w1 > w2) {
                return 1;
            } else {
                return -1;
            }
        }
    }
    public void logFocusModes(Camera.Parameters params) {
        List<String> focusModes = params.getSupportedFocusModes();
        for (String focusMode : focusModes) {
            Log.i(logTag, "focusModes--" + focusMode);
        }
    }
}
