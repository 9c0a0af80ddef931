/*
 * Shows one image from a URL in a centered dialog that is 80% of the screen wide and as tall as
 * its content. Glide loads the image and falls back to a default picture on error. Tapping the
 * image, tapping outside the dialog or pressing back closes it.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * 显示照片dialog
 *
 */
public class ImageDialog extends Dialog {

    /**
     * 图片url地址
     */
    private String imageUrl = "";

    /**
     * image构造
     *
     * @param context  c
     * @param imageUrl s
     */
    public ImageDialog(Context context, String imageUrl) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.imageUrl = imageUrl;
    }

    /**
     * @param savedInstanceState s
     * @see Dialog#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_layout);
        //去掉 dialog padding
        Window dialogWindow = getWindow();
        // Removing the decor view padding lets the content reach the window edges set by the width
        // below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        final ImageView view1 = findViewById(R.id.chatItemView);
        // If the URL is null or blank, or AppUtils.assertValidRequest returns false, no load
        // starts and the view keeps its layout content.
        if (!StringUtils.isTrimEmpty(imageUrl) && AppUtils.assertValidRequest(getContext())) {
            // The decoded size is capped at 2048×2048 and the image is kept out of Glide's memory
            // cache, while disk caching is left to Glide's automatic strategy.
            RequestOptions options = new RequestOptions().override(2048, 2048).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(getContext()).load(imageUrl).error(R.mipmap.defaultpic).apply(options).into(view1);
        }

        //点击关闭
        view1.setOnClickListener(arg0 -> ImageDialog.this.dismiss());
    }

}
