package com.brarilin.core.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Copies of attached files in one folder, so a message keeps its file after the source goes away;
 * messages refer to them by path relative to it.
 */
public class HTAIFileStore {

    private final File dir;

    public HTAIFileStore(File dir) {
        this.dir = dir;
    }

    /** Copies the Uri's content and returns the copy's relative path, or null on failure. */
    public String saveFile(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        if (!dir.exists() && !dir.mkdirs()) return null;
        String name = UUID.randomUUID().toString();
        String last = uri.getLastPathSegment();
        if (last != null) {
            int dot = last.lastIndexOf('.');
            if (dot >= 0 && last.length() - dot <= 8) name += last.substring(dot);
        }
        File out = new File(dir, name);
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (is == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) os.write(buf, 0, n);
            return name;
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }

    public File fileForRelativePath(String relativePath) {
        if (relativePath == null || relativePath.isEmpty()) return null;
        return new File(dir, relativePath);
    }

    public void deleteRelativePaths(List<String> relativePaths) {
        if (relativePaths == null) return;
        for (String p : relativePaths) {
            if (p != null && !p.isEmpty()) new File(dir, p).delete();
        }
    }
}
