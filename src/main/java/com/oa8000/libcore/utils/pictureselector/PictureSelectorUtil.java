/*
 * Opens the picture selector library's gallery with an image engine that loads every thumbnail,
 * album cover and preview through Glide. pictureSelector is the only entry point. The static
 * engine is shared by all calls and keeps no state of its own.
 */
package com.oa8000.libcore.utils.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Opens the picture selector for images or videos (a SelectMimeType), up to maxNum items; the
 * choice comes back to the activity's onActivityResult under requestCode.
 */
public class PictureSelectorUtil {

    public static void pictureSelector(Activity activity, int mimeType, int maxNum, int requestCode) {
        // The builder settings apply in the order written, and forResult starts the selector
        // screen; nothing is returned here.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(GLIDE_ENGINE)
                .setMaxSelectNum(maxNum)
                .forResult(requestCode);
    }

    /**
     * Although it is declared after pictureSelector, this static field is initialised when the
     * class loads, so it is set before any call can use it.
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Glide's override decodes the image at maxWidth by maxHeight rather than at full
            // size, keeping large pictures small in memory.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Holds back Glide's pending loads for this context until resumeRequests is called
            // with it.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };
}
