/*
 * Reads the device's MediaStore index and file system to list local music, videos, files of a
 * given type, image folders, the pictures in a folder, and installed apps, wrapping them as
 * LocalFileModel, ImgFolderBean and ApkInfoBean objects. getInstance must be called with a Context
 * first: it stores that Context and its ContentResolver in static fields that the query methods
 * use. The MediaStore queries catch every exception and return whatever they collected, so an
 * error shows up as a shorter or empty list. Index rows whose file no longer exists are skipped.
 * getImageFolders finds folders, and getImgListByDir lists a folder's pictures newest first
 * through getFileSort and getFiles.
 */
package com.oa8000.common.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.oa8000.common.bean.ApkInfoBean;
import com.oa8000.common.bean.ImgFolderBean;
import com.oa8000.common.model.file.LocalFileModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地文件管理类
 */
public class LocalFileManager {
    private static final String TAG = "LocalFileManager";
    private static LocalFileManager mInstance;
    /**
     * Set only on the first successful getInstance call; later calls with a different Context keep
     * the first one.
     */
    private static Context mContext;
    private static Object mLock = new Object();
    /**
     * Null until getInstance has run. The query methods use it inside try blocks and would return
     * empty lists, while getVideoThumbnail uses it outside one and would throw.
     */
    public static ContentResolver mContentResolver;

    private LocalFileManager() {

    }

    /**
     * Double-checked locking on mLock. Because the fields are static, the Context from the first
     * call stays in use for the whole process.
     */
    public static LocalFileManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new LocalFileManager();
                    mContext = context;
                    mContentResolver = context.getContentResolver();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取本地音乐
     */
    public List<LocalFileModel> getMusics() {
        List<LocalFileModel> musicList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null projection requests every column, and rows come back ordered by TITLE_KEY.
            cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, MediaStore.Audio.Media.TITLE_KEY);
            if (cursor == null) {
                return musicList;
            }
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if DATA is absent; the catch then returns the rows
                // collected so far.
                int colomunsindex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String name = cursor.getString(colomunsindex);
                File file = new File(name);
                // Index entries whose file has been deleted from disk are left out.
                if (file.exists()) {
                    LocalFileModel localFileModel = new LocalFileModel(file);
                    musicList.add(localFileModel);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musicList;
    }

    /**
     * 获取本地视频
     */
    public List<LocalFileModel> getVideos() {
        List<LocalFileModel> videoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same flow as getMusics, but reading the video table ordered by TITLE.
            cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, MediaStore.Video.Media.TITLE);
            if (cursor == null) {
                return videoList;
            }
            while (cursor.moveToNext()) {
                int colomunsindex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                String videoDirName = cursor.getString(colomunsindex);
                File file = new File(videoDirName);
                if (file.exists()) {
                    LocalFileModel localFileModel = new LocalFileModel(file);
                    videoList.add(localFileModel);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoList;
    }

    /**
     * 获取视频的缩略图
     *
     * @param id
     */
    public Bitmap getVideoThumbnail(int id) {
        // The thumbnail is looked up by MediaStore row id. MICRO_KIND asks for the smallest
        // thumbnail size, decoded as ARGB_8888 without dithering.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, id,
                MediaStore.Images.Thumbnails.MICRO_KIND, options);
    }

    /**
     * Lists files whose path ends in one of the suffixes FileUtil gives for fileType, newest
     * modification first.
     */
    public List<LocalFileModel> getFilesByType(int fileType) {
        List<LocalFileModel> fileList = new ArrayList<>();
        Uri mFileUri = MediaStore.Files.getContentUri("external");
        String[] keywords = {MediaStore.Files.FileColumns.DATA, // 0
                MediaStore.Files.FileColumns.TITLE, // 1
                MediaStore.Files.FileColumns.MIME_TYPE, // 2
                MediaStore.Files.FileColumns.MEDIA_TYPE, // 3
        };
        String selection = "";
        String[] fileSuffixs = FileUtil.getSuffAryByFileType(fileType);
        // Builds an OR chain of suffix matches. A suffix array {doc, pdf} gives "_data LIKE
        // '%.doc' OR _data LIKE '%.pdf'".
        for (int i = 0; i < fileSuffixs.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + MediaStore.Files.FileColumns.DATA + " LIKE '%." + fileSuffixs[i]
                    + "'";
        }
        KLog.e(TAG, "selection:" + selection);
        Cursor cursor = null;
        try {
            // Rows are sorted ascending by DATE_MODIFIED and read from the last row backwards, so
            // the list runs newest first.
            cursor = mContentResolver.query(mFileUri, keywords, selection, null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED);
            // If query returned null, the NullPointerException thrown here is caught and an empty
            // list is returned.
            if (cursor.moveToLast()) {
                do {
                    String path = cursor.getString(0);
                    KLog.e(TAG, "DATA==>" + path);
                    KLog.e(TAG, "TITLE==>" + cursor.getString(1));
                    KLog.e(TAG, "MIME_TYPE==>" + cursor.getString(2));
                    KLog.e(TAG, "MEDIA_TYPE==>" + cursor.getString(3));
                    File file = new File(path);
                    if (file.exists()) {
                        LocalFileModel localFile = new LocalFileModel(file);
                        fileList.add(localFile);
                    }
                } while (cursor.moveToPrevious());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileList;
    }

    public List<ImgFolderBean> getImageFolders() {
        List<ImgFolderBean> mDirs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Selects only JPEG and PNG rows, oldest modification first.
            cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media.MIME_TYPE + "= ? or " + MediaStore.Images.Media.MIME_TYPE + "= ?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
            List<String> mDirPaths = new ArrayList<>();
            Map<String,ImgFolderBean> map = new HashMap<>();
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if(columnIndex<0){
                    continue;
                }
                String path = cursor.getString(columnIndex);
                File parentFile = new File(path).getParentFile();
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                // Each directory is handled once, so the first image met in it, which is the
                // oldest by this ordering, becomes its first-image path.
                if (mDirPaths.contains(dirPath)) {
                    continue;
                } else {
                    mDirPaths.add(dirPath);
                }
                ImgFolderBean folderBean = new ImgFolderBean();
                folderBean.setDir(dirPath);
                // When a bean with the same getName() value is already stored, only its dir is
                // replaced by the new path, and no second folder is added.
                if(map.containsKey(folderBean.getName())){
                    map.get(folderBean.getName()).setDir(dirPath);
                }else {
                    map.put(folderBean.getName(),folderBean);
                    folderBean.setFistImgPath(path);
                    // File.list returns null when the path is not a directory or an I/O error
                    // occurs. Such a folder stays in map but is left out of mDirs.
                    String[] list = parentFile.list();
                    if(list == null){
                        continue;
                    }
                    mDirs.add(folderBean);
                }

            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mDirs;
    }

    /**
     * Collects the files under dir, descending into subdirectories and ordered newest first. Only
     * files that FileUtil.isPicFile accepts and whose header decodes to a size are returned.
     */
    public List<LocalFileModel> getImgListByDir(String dir) {
        List<LocalFileModel> imgPaths = new ArrayList<>();
        File directory = new File(dir);
        if (!directory.exists()) {
            return imgPaths;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the dimensions, so each file is checked without loading
        // its pixels. An outWidth or outHeight of -1 marks a file that failed to decode.
        options.inJustDecodeBounds = true;
        List<File> fileList = getFileSort(dir);
        for (File file : fileList) {
            String path = file.getAbsolutePath();
            if (FileUtil.isPicFile(path)) {
                File picFile = new File(path);
                if (picFile.exists()) {
                    BitmapFactory.decodeFile(path, options);
                    if (options.mCancel || options.outWidth == -1
                            || options.outHeight == -1) {
                        KLog.e(TAG, "ERROR file====>" + file.getName());
                    } else {
                        imgPaths.add(new LocalFileModel(file));
                    }
                }
            }

        }
        return imgPaths;
    }


    /**
     * The comparator returns 1 when the first file is older, which sorts in descending order of
     * lastModified. For example, files modified at 100 and 300 come out as 300, then 100.
     */
    public static List<File> getFileSort(String path) {
        List<File> list = getFiles(path, new ArrayList<>());

        if (list.size() > 0) {
            Collections.sort(list, new Comparator<File>() {

                @Override
                public int compare(File file, File newFile) {
                    if (file.lastModified() < newFile.lastModified()) {
                        return 1;
                    } else if (file.lastModified() == newFile.lastModified()) {
                        return 0;
                    } else {
                        return -1;
                    }

                }

            });
        }

        return list;
    }


    /**
     * Depth-first walk that adds regular files and descends into subdirectories, filling the given
     * list in place and returning it. A path that is not a directory leaves the list unchanged,
     * and a null listFiles result is skipped.
     */
    public static List<File> getFiles(String path, List<File> list) {
        File realFile = new File(path);
        if (realFile.isDirectory()) {
            File[] subfiles = realFile.listFiles();
            if(subfiles  !=null){
                for (File file : subfiles) {
                    if (file.isDirectory()) {
                        getFiles(file.getAbsolutePath(), list);
                    } else {
                        list.add(file);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取应用数据
     */
    public List<ApkInfoBean> getAppInfos() {
        List<ApkInfoBean> apkInfoBeanList = new ArrayList<>();
        PackageManager packageManager = mContext.getPackageManager();
        // A flags value of 0 requests no optional PackageInfo fields; system packages are
        // included.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            ApkInfoBean apkInfoBean = new ApkInfoBean();
            apkInfoBean.setApplicationInfo(packageInfo.applicationInfo);
            apkInfoBean.setVersionCode(packageInfo.versionCode);

            //获取apk图标
            Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
            apkInfoBean.setIcon(icon);
            //获取apk名字
            String apkName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            apkInfoBean.setApkName(apkName);
            //获取apk包名
            String packageName = packageInfo.packageName;
            apkInfoBean.setApkPackageName(packageName);
            //获取apk大小
            String sourceDir = packageInfo.applicationInfo.sourceDir;
            // The size is only the length of the base APK at sourceDir. File.length returns 0 when
            // the file cannot be read.
            long length = new File(sourceDir).length();
            apkInfoBean.setApkSize(length);
            //是否是系统app
            int flags = packageInfo.applicationInfo.flags;
            // A set FLAG_SYSTEM marks a system app, so isUserApp is its negation.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                apkInfoBean.setIsUserApp(false);
            } else {
                apkInfoBean.setIsUserApp(true);
            }
            //是否安装在rom
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                apkInfoBean.setIsRom(false);
            } else {
                apkInfoBean.setIsRom(true);
            }
            apkInfoBeanList.add(apkInfoBean);
        }
        return apkInfoBeanList;
    }
}
