/*
 * Media helpers for chat. They create time-stamped cache files for new photos and videos, plus a
 * URI that can be handed to another app, and read a media file's duration and video size with
 * MediaPlayer. They also save a frame of a local or http video as a JPEG scaled to the video's
 * reported size, either synchronously through getFirstImageForVideo or on an AsyncTask that
 * reports to a listener. getOutputMediaFile stores each file it creates in the static field file,
 * so thumbnail extraction updates it too.
 */
package com.oa8000.chat.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 视频音频处理助手类
 *
 *
 */
public class MediaUtils {

    /**
     * Holds the last file returned by getOutputMediaFile. Thumbnail extraction also overwrites it,
     * including from the AsyncTask's background thread, while calls that return null leave it
     * unchanged.
     */
    public static File file;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static Uri getOutputMediaFileUri(Context context, int mediaType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(getOutputMediaFile(mediaType, context));
        } else {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getOutputMediaFile(mediaType, context));
        }
    }

    /**
     * 得到播放时长
     * 
     * @param path
     * @return
     */
    public static ImAttachAttr getPlayTime1(Context context, String path) {
        if (path == null) {
            return null;
        }

        MediaPlayer mediaPlayer = null;
        File file = new File(path);
        // Below N the path itself is parsed as a URI; from N on, the file goes through
        // FileProvider with the authority package name + ".fileProvider".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
        } else {
            mediaPlayer = MediaPlayer.create(context, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
        }

        ImAttachAttr imAttachAttr = new ImAttachAttr();
        // A file the player cannot open gets a duration and size of 0 instead of a crash.
        if (mediaPlayer == null) {
            imAttachAttr.setDuration(0L);
            imAttachAttr.setWidth("0");
            imAttachAttr.setHeight("0");
            return imAttachAttr;
        }
        // Milliseconds are truncated to whole seconds (2999 ms gives 2). Width and height are
        // stored as strings, and the player reports 0 for them when there is no video track.
        imAttachAttr.setDuration((long) (mediaPlayer.getDuration() / 1000));
        imAttachAttr.setWidth("" + mediaPlayer.getVideoWidth());
        imAttachAttr.setHeight("" + mediaPlayer.getVideoHeight());
        mediaPlayer.release();

        return imAttachAttr;
    }

    /**
     * 得到播放时长
     * @param context
     * @param path
     * @return
     */
    public static ImAttachAttr getPlayTime(Context context, String path) {
        return getPlayTime1(context, path);
    }


    /**
     * Create a File for saving an image or video
     */
    public static File getOutputMediaFile(int type, Context context) {
        // Only the image cache directory is created here; a null return means that directory could
        // not be made.
        File mediaStorageDir = new File(StorageUtils.getImageCachePath(context) + File.separator);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(StorageUtils.getImageCachePath(context) + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(StorageUtils.getVideoCachePath(context) + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        file = mediaFile;
        return mediaFile;
    }

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    /**
     * Returns at once. The listener, if non-null, is called later from onPostExecute with the JPEG
     * file, or with null if extraction failed.
     */
    public static void getImageForVideo(Context context, String videoPath, OnLoadVideoImageListener listener) {
        LoadVideoImageTask task = new LoadVideoImageTask(listener, context);
        task.execute(videoPath);
    }

    public static class LoadVideoImageTask extends AsyncTask<String, Integer, File> {
        private OnLoadVideoImageListener listener;
        private Context context;

        public LoadVideoImageTask(OnLoadVideoImageListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            String videoPath = params[0];
            File file = new File(videoPath);
            try {

                // Paths starting with http are read over the network with an empty header map;
                // anything else is treated as a local file path.
                if (videoPath.startsWith("http"))
                    media.setDataSource(videoPath, new HashMap<String, String>());
                else
                    media.setDataSource(videoPath);
                Bitmap bt = media.getFrameAtTime();
                File imageFile = getOutputMediaFile(MEDIA_TYPE_IMAGE, context);
                // The name is freshly generated, so this delete matters only when it collides with
                // an existing file.
                if (imageFile.exists())
                    imageFile.delete();

                MediaPlayer mediaPlayer = null;
                // Remote URLs always go through Uri.parse, because FileProvider serves only local
                // files; local files on N and above use the FileProvider URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || videoPath.startsWith("http")) {
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(videoPath));
                } else {
                    mediaPlayer = MediaPlayer.create(context, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
                }

                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                mediaPlayer.release();
                // The frame is scaled to the size the player reports, so the thumbnail matches the
                // video's dimensions.
                bt = resizeBitmap(videoWidth, videoHeight, bt);

                FileOutputStream out = new FileOutputStream(imageFile);
                bt.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

                // Any failure, including a null image file or a null player, lands in the catch
                // blocks and the method returns null; the retriever is released in every case.
                return imageFile;
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                try {
                    media.release();
                } catch (IOException e) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (listener != null)
                listener.onLoadImage(file);
        }

    }

    /**
     * Scales each axis by the ratio of the target size to the bitmap size, with filtering: a 640 x
     * 360 frame with a 1280 x 720 target gets factors 2 and 2 and becomes 1280 x 720.
     */
    public static Bitmap resizeBitmap(float videoWidth, float videoHeight, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float Xratio = videoWidth / (float) bitmap.getWidth();
        float Yratio = videoHeight / (float) bitmap.getHeight();
        matrix.postScale(Xratio, Yratio);
        Bitmap bitmapout = null;
        bitmapout = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmapout;
    }

    /**
     * This is the synchronous form of the task above. It returns an empty string for an empty
     * path, the JPEG's absolute path on success, and null when anything fails.
     */
    public static String getFirstImageForVideo(Context context, String videoPath) {
        if (StringUtils.isEmpty(videoPath))
            return "";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        File file = new File(videoPath);
        try {

            if (videoPath.startsWith("http")) {
                media.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                media.setDataSource(videoPath);
            }

            Bitmap bt = media.getFrameAtTime();
            File imageFile = getOutputMediaFile(MEDIA_TYPE_IMAGE, context);
            if (imageFile.exists()) {
                imageFile.delete();
            }


            MediaPlayer mediaPlayer = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || videoPath.startsWith("http")) {
                mediaPlayer = MediaPlayer.create(context, Uri.parse(videoPath));
            } else {
                mediaPlayer = MediaPlayer.create(context, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
            }

            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            mediaPlayer.release();
            bt = resizeBitmap(videoWidth, videoHeight, bt);

            FileOutputStream out = new FileOutputStream(imageFile);
            bt.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            return imageFile.getAbsolutePath();
        } catch (Exception e) {
        } finally {
            try {
                media.release();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
