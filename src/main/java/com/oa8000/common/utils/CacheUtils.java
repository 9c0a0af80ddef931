/*
 * Clears the app's cache folders, Glide's image caches and WebView storage, each through its own
 * independent call.
 */
package com.oa8000.common.utils;

import android.content.Context;
import android.webkit.WebStorage;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 清理缓存
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * 清空应用内部与外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * 清空 Glide 的内存缓存（当前线程）与磁盘缓存（后台线程）
     */
    public static void clearGlideCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
        // step runs on a new thread and the method returns before that step ends.
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }

    /**
     * 清空 WebView 的存储数据
     */
    public static void clearWebViewCache() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Deletes everything under dir but keeps dir itself; a null dir, such as a missing external
     * cache, or an unreadable one makes files null and returns at once.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first because File.delete fails on a non-empty folder; delete
                // results are ignored.
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
