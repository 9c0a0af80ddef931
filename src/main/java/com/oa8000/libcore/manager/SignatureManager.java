/*
 * Scales a signature bitmap to 200 by 100, saves it as a JPEG in the app's signature cache folder
 * and uploads it through FileUploadManager. The resulting entity list is then sent as JSON to
 * uploadSignImg. On that call's result the local image is deleted and the server's string is
 * passed to the callback.
 */
package com.oa8000.libcore.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.BitmapUtil;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.libcore.fileupload.service.FileUploadModel;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;

/**
 * 签章管理器
 */

public class SignatureManager {

    protected Context mContext;

    private String url;

    public SignatureManager(Context mContext) {
        this.mContext = mContext;
        // The cache folder is resolved once here and used both to write and to rebuild the image
        // path.
        url = StorageUtils.getAppSignImgCachePath(mContext);
    }

    public void saveBitMap(Bitmap bitmap, ServiceCallback<String> callback) {
        Bitmap outBmp = BitmapUtil.getBitmap(bitmap, 200, 100);
        String strFileName = FileUtil.gainedFileName("sign", "jpg");
        BitmapUtil.saveBmpToSd(outBmp, url, strFileName, 100);
        // Rebuilt from the same folder and name passed to saveBmpToSd, so it points at the file
        // just written.
        String filePath = url + "/" + strFileName;
        FileUploadManager fileUploadManager = new FileUploadManager(mContext);
        //不显示进度框
        fileUploadManager.showDialogFlag(false);
        // Registration runs only inside the upload callback; if the file upload fails, the lambda
        // never runs, nothing is registered and the local image is left in place.
        fileUploadManager.uploadFile(new String[]{filePath}, sourceFilesList -> new FileUploadModel()
                .uploadSignImg(new Gson().toJson(sourceFilesList), "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<String>() {
                    @Override
                    public void onResult(String obj) {
                        //删除本地签名图片
                        new File(filePath).delete();
                        callback.setResult(obj);
                    }
                }));
    }

}
