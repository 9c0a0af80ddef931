/*
 * Data-binding adapter that loads an ImageView from a URL through GlideLoadUtils with rounded
 * corners and a placeholder.
 */
package com.oa8000.libcore.binding.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.oa8000.libcore.utils.GlideLoadUtils;

/**
 * ImageView的bindingAdapter
 */
public class ViewAdapter {

    @BindingAdapter(value = {"imgUrl", "cornerRadius", "placeHolder"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int cornerRadius, int placeHolder) {
        // A null or empty URL leaves the view unchanged, keeping whatever image it already shows.
        if (!TextUtils.isEmpty(url)) {
            GlideLoadUtils.loadRoundCornerImg(imageView, url, placeHolder, cornerRadius);
        }
    }
}
