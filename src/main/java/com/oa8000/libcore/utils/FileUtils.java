package com.oa8000.libcore.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * Files of the app: paths from content Uris, sizes, opening and sharing through the app's
 * FileProvider (authority package name + ".provider"), and copies into the gallery and Downloads.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Called with the chooser's result once the chosen document is copied into the app.
     */
    public interface OnDocumentImported {
        void onImported(Intent data);
    }

    /**
     * True when path names a file that exists and is not empty.
     */
    public static boolean isFileNotNull(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile() && file.length() > 0;
    }

    /**
     * Path of a file Uri, a plain path, or a content Uri whose provider names its file; null when
     * the Uri names no readable file.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            } catch (Exception ignored) {
                // A provider without a _data column names no file.
            }
        }
        return null;
    }

    /**
     * Copies the content of uri into the app's cache under its display name and returns the copy's
     * path, or null when it can't be read.
     */
    public static String getFileFromUri(Context context, Uri uri) {
        String name = queryDisplayName(context, uri);
        File dir = new File(context.getCacheDir(), "import");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, getFileNamePlus(dir.getAbsolutePath(), name));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }

    /**
     * When the chosen document names no file of its own, copies it into the app in the
     * background and then hands the chooser's result, pointing at the copy, to callback; returns
     * true then. Returns false when the document can be used as it is.
     */
    public static boolean importSelectedDocument(Activity activity, Intent data, OnDocumentImported callback) {
        if (data == null || data.getData() == null) {
            return false;
        }
        final Uri uri = data.getData();
        if (getFilePathByUri(activity, uri) != null) {
            return false;
        }
        final Context appContext = activity.getApplicationContext();
        new Thread(() -> {
            String path = getFileFromUri(appContext, uri);
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent copy = new Intent(data);
                if (path != null) {
                    copy.setData(Uri.fromFile(new File(path)));
                }
                callback.onImported(copy);
            });
        }).start();
        return true;
    }

    /**
     * Opens the system's document chooser for any type.
     */
    public static void chooseFile(Activity activity, int requestCode, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Extension of the file name, without the dot; "" when it has none.
     */
    public static String getFileType(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * Path of fileName in dir, which is created when missing.
     */
    public static String getFilePath(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName).getAbsolutePath();
    }

    /**
     * Name for fileName in dir that no file holds yet: "a.txt", else "a(1).txt", "a(2).txt"... (callers join it to dir).
     */
    public static String getFileNamePlus(String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return file.getName();
        }
        int dot = fileName.lastIndexOf('.');
        String base = dot < 0 ? fileName : fileName.substring(0, dot);
        String ext = dot < 0 ? "" : fileName.substring(dot);
        for (int i = 1; ; i++) {
            file = new File(dir, base + "(" + i + ")" + ext);
            if (!file.exists()) {
                return file.getName();
            }
        }
    }

    /**
     * Size for people: B, KB, MB or GB with two decimals.
     */
    public static String FormatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static boolean deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        return file.delete();
    }

    public static void writeStringToFile(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Content of the file as UTF-8 text, or null when it can't be read.
     */
    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            copy(in, bos);
            return bos.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * MD5 of the file's bytes as 32 lower-case hex digits, or "" when it can't be read.
     */
    public static String getFileMD5s(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean openFile(Context context, File file) {
        return openFile(context, file, Intent.ACTION_VIEW);
    }

    /**
     * Hands the file to an app that takes action on its type; false when none does.
     */
    public static boolean openFile(Context context, File file, String action) {
        if (file == null || !file.exists()) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setDataAndType(getUri(context, file), getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void openFileUsePath(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            openFile(context, new File(path));
        }
    }

    /**
     * Opens the folder in a file manager.
     */
    public static void openFolderUsePath(Context context, String folderPath) {
        if (context == null || TextUtils.isEmpty(folderPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(folderPath)), "resource/folder");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | FileUriExposedException ignored) {
            // No file manager takes folders, or the system refuses a file Uri.
        }
    }

    public static void shareImage(Context context, Uri uri, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, title);
    }

    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, intent, title);
    }

    public static void shareFileUsePath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, file.getName());
    }

    /**
     * Saves the bitmap as name.jpg in the app's cache and returns its shareable Uri.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name.endsWith(".jpg") ? name : name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return getUri(context, file);
    }

    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return true;
            }
        } catch (IOException e) {
            // The entry is removed below.
        }
        context.getContentResolver().delete(uri, null, null);
        return false;
    }

    public static boolean saveImgFileToAlbum(Context context, String path) {
        return copyToMediaStore(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static boolean saveVideoToAlbum(Context context, String path) {
        return copyToMediaStore(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Copies the file into the public Downloads folder under name; returns where it went, or
     * null when it failed.
     */
    public static String exportToDownloads(Context context, String path, String name) {
        if (!isFileNotNull(path)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(name));
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(path);
                 OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null) {
                    context.getContentResolver().delete(uri, null, null);
                    return null;
                }
                copy(in, out);
            } catch (IOException e) {
                context.getContentResolver().delete(uri, null, null);
                return null;
            }
            return Environment.DIRECTORY_DOWNLOADS + File.separator + name;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String target = getFilePath(dir.getAbsolutePath(), getFileNamePlus(dir.getAbsolutePath(), name));
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean copyToMediaStore(Context context, String path, Uri collection) {
        if (!isFileNotNull(path)) {
            return false;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file.getName()));
        Uri uri = context.getContentResolver().insert(collection, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                context.getContentResolver().delete(uri, null, null);
                return false;
            }
            copy(in, out);
            return true;
        } catch (IOException e) {
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // Falls back to the last path segment.
        }
        String last = uri.getLastPathSegment();
        return TextUtils.isEmpty(last) ? String.valueOf(System.currentTimeMillis()) : new File(last).getName();
    }

    private static String getMimeType(String fileName) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(fileName).toLowerCase());
        return type == null ? "*/*" : type;
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }
}
