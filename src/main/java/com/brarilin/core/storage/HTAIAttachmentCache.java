/*
 * Caches remote attachments as files in one folder. fileFor names each file by the md5 hex of its
 * cache key plus an extension taken from the url. cachedFile returns a file only if it exists and
 * is non-empty, storeFile copies a local file in, and fetch downloads on a two-thread pool and
 * reports on the main thread. A download is written to a .part file and renamed only after the
 * copy finishes, so the cached name never holds partial content.
 */
package com.brarilin.core.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloaded remote attachments kept in one folder, named by the md5 of their cache key plus the
 * file extension.
 */
public class HTAIAttachmentCache {

    public interface FetchCallback {
        /** On the main thread: the cached file, or an error. */
        void onResult(File file, Exception error);
    }

    /**
     * Shared by all instances: at most two downloads run at once, and the rest wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final File dir;
    /**
     * Posts fetch results back to the main thread, as FetchCallback requires.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public HTAIAttachmentCache(File dir) {
        this.dir = dir;
    }

    /** The cached copy of url under key, or null. */
    public File cachedFile(String key, String url) {
        return cachedFileByKey(key, extensionOf(url));
    }

    public File cachedFileByKey(String key, String ext) {
        File f = fileFor(key, ext);
        // An empty file counts as missing, so a zero-length copy is never returned as cached.
        return f != null && f.exists() && f.length() > 0 ? f : null;
    }

    /** Copies a downloaded file into the cache; returns the copy, or null on failure. */
    public File storeFile(File source, String key, String ext) {
        File f = fileFor(key, ext);
        if (f == null || source == null || !source.exists()) return null;
        try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(f)) {
            copy(is, os);
            return f;
        } catch (Exception e) {
            // A partly written copy is removed so it cannot be mistaken for a cached file.
            f.delete();
            return null;
        }
    }

    /** Downloads url into the cache under key. */
    public void fetch(String url, String key, FetchCallback callback) {
        // Resolved on the caller's thread; a null result (empty key or folder unusable) is
        // reported as an error from the pool thread.
        final File f = fileFor(key, extensionOf(url));
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                if (f == null) throw new Exception("缓存目录不可用");
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(60000);
                // A status of 400 or above fails before any file is written.
                if (conn.getResponseCode() >= 400) throw new Exception("下载失败 " + conn.getResponseCode());
                File tmp = new File(f.getPath() + ".part");
                try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(tmp)) {
                    copy(is, os);
                }
                // The file takes its final name only after the whole body is copied; if the rename
                // fails, the fetch reports an error.
                if (!tmp.renameTo(f)) throw new Exception("缓存写入失败");
                main.post(() -> { if (callback != null) callback.onResult(f, null); });
            } catch (Exception e) {
                main.post(() -> { if (callback != null) callback.onResult(null, e); });
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

    private File fileFor(String key, String ext) {
        if (key == null || key.isEmpty()) return null;
        // The folder is created on first use; if it cannot be made, no file is returned and
        // callers fail.
        if (!dir.exists() && !dir.mkdirs()) return null;
        String name = md5(key);
        if (ext != null && !ext.isEmpty()) name += "." + ext;
        return new File(dir, name);
    }

    /**
     * The query string is cut off first. The text after the last dot counts only if that dot comes
     * after the last slash and at most 5 characters follow it: h/a/b.PDF?x=1 gives pdf, h/a.b/c
     * gives empty, and h/f.backup gives empty.
     */
    private static String extensionOf(String url) {
        if (url == null) return "";
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && path.length() - dot <= 6 ? path.substring(dot + 1).toLowerCase() : "";
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // %032x left-pads the positive BigInteger to 32 hex digits, so leading zero bytes of
            // the digest stay in the name.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the name falls back to the hex of the key's hash
            // code.
            return Integer.toHexString(s.hashCode());
        }
    }

    private static void copy(InputStream is, OutputStream os) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) != -1) os.write(buf, 0, n);
    }
}
