// Stand-in for the image-select library (org.lym.image.select): starts the picture picker
// (ImageSelectActivity) for a result, and reads the chosen file paths out of that result.
package org.lym.image.select;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_RESULT_PATHS = "org.lym.image.select.RESULT_PATHS";
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector with(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectSpec selectSpec() {
        return new SelectSpec(activity);
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
