/*
 * Shows one image full-screen with drag and zoom and lets the user save it to the photo album.
 * initData reads the "URL" and "isHeadImg" extras and falls back to the current user's head image
 * when no URL is given. It then loads the image through Glide into the zoom view. The menu behind
 * the right navigation icon requests album write permission and then, on a background thread,
 * downloads the image again with returnBitMap and saves it. The save outcome is posted to a
 * main-looper Handler, which shows a toast.
 */
package com.oa8000.libcore.views.viewpicture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.databinding.ActivityHtViewPictureBinding;
import com.oa8000.libcore.dialog.BottomDialog;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.BaseDragZoomImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 描 述 ：HtViewPictureActivity
 */

public class HtViewPictureActivity extends BaseActivityMVVM<ActivityHtViewPictureBinding, HtViewPictureVM> {

    private BaseDragZoomImageView bigImage;
    /**
     * Address of the shown image. initData sets it once, and networkTask reads it again when
     * saving, so the saved file comes from the same address.
     */
    private String Url;
    private NavigationDetail navigation;
    private boolean isHeadImg = false;
    /**
     * Kept as a field so the permission callback can dismiss the menu once saving starts.
     */
    BottomDialog dialog;
    //进度
    private ProgressBar loadingImg;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_view_picture;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        /*
         * 处理导航部分
         * */
        navigation = (NavigationDetail) findViewById(com.oa8000.libcore.R.id.my_bigImage_top);
        // Default title. The branch below replaces it only when a URL extra is present.
        navigation.setNavigationTitle(getString(R.string.myHeadImg));
        navigation.showNavigationRightPart();
        /*假如右侧部分显示成矢量图片*/
        navigation.showNavigationRightImg();
        navigation.setNavigationRightImg(R.drawable.more_black);
        navigation.setOnRightClickInterface(() -> {

            // Each click builds a new bottom menu with a single save entry that can be cancelled.
            dialog = new BottomDialog.Builder(mContext)
                    .addMenu(getString(R.string.download_save_picture), v -> XXPermissionsUtil.getInstance().with(mContext)
                            .albumWritePermission()
                            .showWindowTips(getString(R.string.permission_description_storage), getString(R.string.permission_description_storage_desc))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is false when only some of the requested permissions
                                    // were granted; that case gets the same toast as a denial.
                                    if (all) {
                                        // A plain thread is used because returnBitMap does
                                        // blocking network I/O.
                                        new Thread(networkTask).start();
                                        dialog.dismiss();
                                    } else {
                                        ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                                }
                            })).setCanCancel(true).create();
            dialog.show();

        });
        navigation.showNavigationLeftPart();
        navigation.setOnBackClickInterface(() -> {
        });

        /*
         * 处理查看大图部分
         * */
        bigImage = (BaseDragZoomImageView) findViewById(com.oa8000.libcore.R.id.my_bigImage);
        // CENTER_INSIDE shows the whole image without scaling up a smaller one.
        bigImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        loadingImg = findViewById(R.id.picture_loading);
        /*
         * 获取外部传参
         * */
        Intent getPicUrl = getIntent();
        Url = getPicUrl.getStringExtra("URL");
        isHeadImg = getPicUrl.getBooleanExtra("isHeadImg", false);

        // With no URL extra, the user's own head image is shown. A leading "s_" is removed, so
        // "s_abc.jpg" becomes "abc.jpg", and App.ImagePath turns the name into the address. The
        // title stays the head-image default.
        if (TextUtils.isEmpty(Url)) {
            String headImgNew = "";
            String headImgUrl = App.UserFullInformation().getHeadImg();
            if (headImgUrl.startsWith("s_")) {
                headImgNew = headImgUrl.replaceFirst("s_", "");

            } else {
                headImgNew = headImgUrl;
            }
            Url = App.ImagePath(headImgNew);
        } else {
            // isHeadImg only chooses the title, either head image or generic picture.
            if (isHeadImg) {
                navigation.setNavigationTitle(getString(R.string.myHeadImg));
            } else {
                navigation.setNavigationTitle(getString(R.string.myPicImg));
            }
        }

        // Glide is asked for an 800 by 800 target size for display only. Saving downloads the
        // image separately at its own size.
        Glide.with(this)
                .load(Url)
                .override(800, 800)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling;
                        // the progress bar stays visible because only a success hides it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below still lets the resource reach the CustomTarget.
                        loadingImg.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bigImage.setImageDrawable(resource);
                        // The scale levels 0.5 and 5.0 are applied after the drawable is set.
                        bigImage.setScaleLevel(0.5f, 5.0f);
                    }

                });

    }

    private void saveImageToPhotos(Context context, Bitmap bitmap) {
        // Maps the save outcome to a message code: true gives SAVE_SUCCESS (0) and false gives
        // SAVE_FAILURE (1). The code is sent through mHandler so the toast appears on the main
        // thread.
        int result = FileUtils.saveBitmapToAlbum(context, bitmap) ? 0 : 1;

        mHandler.obtainMessage(result).sendToTarget();


    }

    //保存后弹出提示
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    /**
     * Bound to the main looper so the background save thread can trigger toasts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtils.showShort(getString(R.string.common_save_image_success));
                    break;
                case SAVE_BEGIN:
                    ToastUtils.showShort(getString(R.string.common_save_image_ing));
                    break;
                case SAVE_FAILURE:
                    ToastUtils.showShort(getString(R.string.common_save_image_fail));
                    break;
            }
        }
    };

    Runnable networkTask = new Runnable() {


        @Override
        public void run() {
            // Runs on the worker thread started from the permission callback and reads Url at that
            // moment.
            Bitmap myBitmap = returnBitMap(Url);
            saveImageToPhotos(mContext, myBitmap);

        }
    };

    /**
     * Downloads and decodes an image synchronously, so it must run off the main thread. It returns
     * null on any IOException, and BitmapFactory gives null for data it cannot decode. The finally
     * block disconnects whenever a connection was opened.
     */
    public final static Bitmap returnBitMap(String getUrl) {
        URL myFileUrl = null;
        HttpURLConnection aURLConnection = null;
        Bitmap myBitmap = null;
        try {
            myFileUrl = new URL(getUrl);
            aURLConnection = (HttpURLConnection) myFileUrl.openConnection();
            aURLConnection.setDoInput(true);
            aURLConnection.connect();
            // try-with-resources closes the stream before finally disconnects the connection.
            try (InputStream is = aURLConnection.getInputStream()) {
                myBitmap = BitmapFactory.decodeStream(is);
            }
            return myBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (aURLConnection != null) {
                aURLConnection.disconnect();
            }
        }
    }
}
