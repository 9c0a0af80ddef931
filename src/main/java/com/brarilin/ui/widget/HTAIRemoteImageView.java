/*
 * Loads an image attachment into this ImageView from a local cache or the network, showing a
 * failure icon when it cannot. load resets the view, remembers its arguments for retry, and
 * prefers the remote URL through the cache's lookup and fetch. Without a URL it falls back to a
 * server id and a Downloader, storing the result in the cache. currentKey lets async callbacks
 * from an earlier load be ignored once the view has moved to another attachment. Files are decoded
 * at half resolution.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarilin.R;
import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.network.HTAIHTTPClient;
import com.brarilin.core.storage.HTAIAttachmentCache;

import java.io.File;

public class HTAIRemoteImageView extends ImageView {

    /** Downloads an attachment by its server id. */
    public interface Downloader {
        void download(String serverId, String fileName, HTAIHTTPClient.DownloadCallback cb);
    }

    /**
     * Key of the latest requested attachment; callbacks whose key differs are dropped.
     */
    private String currentKey;
    private boolean failed;
    private HTAIFileAttachment lastAtt;
    private HTAIAttachmentCache lastCache;
    private Downloader lastDownloader;

    public HTAIRemoteImageView(Context context) {
        super(context);
        init();
    }

    public HTAIRemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(0xFFEDEDED);
    }

    /** True when the last load failed. */
    public boolean isFailed() { return failed; }

    /** Re-attempt the last load after a failure. */
    public void retry() {
        // Does nothing until load has been called with a non-null attachment.
        if (lastAtt != null) load(lastAtt, lastCache, lastDownloader);
    }

    private void showFailed() {
        failed = true;
        // CENTER keeps the failure icon at its own size instead of cropping it.
        setScaleType(ScaleType.CENTER);
        setImageResource(R.drawable.htai_ic_image_failed);
    }

    private void showImage(Bitmap bitmap) {
        failed = false;
        setScaleType(ScaleType.CENTER_CROP);
        setImageBitmap(bitmap);
    }

    /** Loads without a downloader, so only attachments with a remote URL can succeed. */
    public void load(HTAIFileAttachment att, HTAIAttachmentCache cache) {
        load(att, cache, null);
    }

    /** remoteURL preferred; else serverId via downloader; else failed icon. */
    public void load(HTAIFileAttachment att, HTAIAttachmentCache cache, Downloader downloader) {
        // Clears the previous picture first, so a reused view never shows the old image while the
        // new one loads.
        setImageDrawable(null);
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(0xFFEDEDED);
        failed = false;
        lastAtt = att;
        lastCache = cache;
        lastDownloader = downloader;
        String key = att != null ? att.getCacheKey() : null;
        String url = att != null ? att.getRemoteURL() : null;
        currentKey = key;
        // Both the cache and a cache key are needed on every path, so either one missing fails at
        // once.
        if (cache == null || key == null) {
            showFailed();
            return;
        }

        if (url != null) {
            File cached = cache.cachedFile(key, url);
            // A cache hit is decoded right away on the calling thread.
            if (cached != null) { setImageFromFile(cached); return; }
            final String expectedKey = key;
            cache.fetch(url, key, (file, err) -> {
                // Ignores results from a load superseded by a later call with a different key.
                if (!expectedKey.equals(currentKey)) return;
                if (file != null) setImageFromFile(file);
                else showFailed();
            });
            return;
        }

        String serverId = att.getServerId();
        // The server-id path needs a non-empty id and a downloader, so the two-argument load fails
        // here.
        if (serverId == null || serverId.isEmpty() || downloader == null) {
            showFailed();
            return;
        }

        String ext = att.getExtension();
        File cached = cache.cachedFileByKey(key, ext);
        if (cached != null) { setImageFromFile(cached); return; }
        final String expectedKey = key;
        downloader.download(serverId, att.getFileName(), (file, detail, e) -> {
            if (!expectedKey.equals(currentKey)) return;
            if (file == null) { showFailed(); return; }
            // If storing into the cache returns null, the downloaded file is decoded directly
            // instead.
            File f = cache.storeFile(file, expectedKey, ext);
            setImageFromFile(f != null ? f : file);
        });
    }

    private void setImageFromFile(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Sample size 2 halves width and height, so a 4000x3000 image decodes to 2000x1500 using
        // about a quarter of the memory.
        opts.inSampleSize = 2;
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        // A file that does not decode as a bitmap shows the failure icon.
        if (bmp != null) showImage(bmp);
        else showFailed();
    }
}
