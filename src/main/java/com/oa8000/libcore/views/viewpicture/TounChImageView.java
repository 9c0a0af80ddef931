package com.oa8000.libcore.views.viewpicture;

import android.content.Context;

import com.oa8000.libcore.views.BaseDragZoomImageView;

/**
 * An image page of a picture viewer that fingers zoom and drag.
 */
public class TounChImageView extends BaseDragZoomImageView {
    public TounChImageView(Context context) {
        super(context, null);
    }
}
