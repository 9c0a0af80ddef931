/*
 * Lets a download caller supply success, error and progress handlers while saveFile does the
 * writing. saveFile copies the body in 8 KB blocks and posts the running byte count to progress on
 * the main looper after each block. It marks the shared DownloadFileInfo as downloading for the
 * duration. A stop requested through that info ends the copy and removes the file.
 */
package com.oa8000.libcore.http.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Callback of a download. saveFile writes the body to destFileDir/destFileName (on the caller's
 * thread) and reports progress on the main thread; DownLoadSubscriber hands on the result.
 */
public abstract class ProgressCallBack<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String destFileDir;
    private String destFileName;
    private DownloadFileInfo fileInfo;

    public ProgressCallBack() {
    }

    public ProgressCallBack(Context context, String destFileDir, String destFileName) {
        this(context, destFileDir, destFileName, null);
    }

    public ProgressCallBack(Context context, String destFileDir, String destFileName, DownloadFileInfo fileInfo) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        // Callers may share one DownloadFileInfo to stop this download from elsewhere; without
        // one, a private info is made.
        this.fileInfo = fileInfo != null ? fileInfo : new DownloadFileInfo();
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /**
     * Progress of the download of fileId, for callbacks that watch several files.
     */
    public void progress(long progress, long total, String fileId) {
    }

    public void onStart() {
    }

    public void onCompleted() {
    }

    public DownloadFileInfo getFileInfo() {
        // Covers the no-argument constructor, which sets no info; it also leaves the destination
        // unset, so saveFile needs one of the other constructors.
        if (fileInfo == null) {
            fileInfo = new DownloadFileInfo();
        }
        return fileInfo;
    }

    /**
     * Writes the body to the destination; a stopped download leaves no file.
     */
    public void saveFile(ResponseBody body) {
        DownloadFileInfo info = getFileInfo();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        info.setDownLoading(true);
        byte[] buf = new byte[8192];
        // -1 when the length is unknown; it is passed to progress as the total unchanged.
        long total = body.contentLength();
        long sum = 0;
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                // Checked after each read, so the block just read is dropped and the loop ends.
                if (info.isStop()) {
                    break;
                }
                fos.write(buf, 0, len);
                sum += len;
                // Copied per block because the post runs later; e.g. for a 20000-byte body read in
                // full blocks, progress receives 8192, 16384 and 20000.
                final long done = sum;
                MAIN.post(() -> progress(done, total));
            }
            fos.flush();
        } catch (IOException e) {
            // A failed copy leaves no partial file, and the error is rethrown unchecked to the
            // caller.
            file.delete();
            throw new RuntimeException(e);
        } finally {
            // Runs on every exit, so the flag does not stay set and the body is closed.
            info.setDownLoading(false);
            body.close();
        }
        if (info.isStop()) {
            file.delete();
        }
    }
}
