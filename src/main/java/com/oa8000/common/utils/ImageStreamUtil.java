/*
 * Queries the device's image store for file paths, newest modified first, and groups them into
 * FolderBean objects by parent folder. It then hands the list to the callback on the calling
 * thread before returning. The query runs synchronously, so a call from the main thread blocks it
 * for the whole scan.
 */
package com.oa8000.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.oa8000.common.bean.FolderBean;
import com.oa8000.common.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取相册图片并按所在文件夹分组
 */
public final class ImageStreamUtil {

    public interface OnImageListLoaded {
        void onLoaded(List<FolderBean> folderList);
    }

    private ImageStreamUtil() {
    }

    /**
     * 查询 MediaStore 中的图片（新的在前），按文件夹分组后回调
     */
    public static void loadImageList(Context context, OnImageListLoaded callback) {
        // LinkedHashMap keeps first-seen order, so folders are ordered by their newest image and
        // the images inside each folder stay newest first.
        Map<String, FolderBean> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor skips the loop, and the callback then gets an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                // Keyed by absolute path, so two folders with the same name in different places
                // stay separate.
                FolderBean folder = folders.get(parent.getAbsolutePath());
                if (folder == null) {
                    folder = new FolderBean(parent.getName());
                    folders.put(parent.getAbsolutePath(), folder);
                }
                ImageBean image = new ImageBean();
                image.setPath(path);
                image.setName(new File(path).getName());
                folder.addImage(image);
            }
        }
        callback.onLoaded(new ArrayList<>(folders.values()));
    }
}
