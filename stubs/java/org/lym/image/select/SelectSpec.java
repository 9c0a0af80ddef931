// Stand-in for the image-select library (org.lym.image.select): the options of one picker run.
package org.lym.image.select;

import android.app.Activity;
import android.content.Intent;

import org.lym.image.select.imageloader.ImageLoader;

public final class SelectSpec {
    /** The spec of the picker being shown (an image loader cannot travel in an Intent). */
    static SelectSpec current;

    private final Activity activity;
    ImageLoader imageLoader;
    int spanCount = 3;
    boolean openCamera;
    String authority;
    int maxSelectImage = 9;

    SelectSpec(Activity activity) {
        this.activity = activity;
    }

    public SelectSpec setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public SelectSpec setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** The first grid cell takes a photo with the camera. */
    public SelectSpec setOpenCamera() {
        this.openCamera = true;
        return this;
    }

    /** FileProvider authority for the camera's output file. */
    public SelectSpec setAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /** 1 picks a single picture. */
    public SelectSpec setMaxSelectImage(int max) {
        this.maxSelectImage = max;
        return this;
    }

    public void startForResult(int requestCode) {
        current = this;
        activity.startActivityForResult(new Intent(activity, ImageSelectActivity.class), requestCode);
    }
}
