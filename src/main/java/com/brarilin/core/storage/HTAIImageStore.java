package com.brarilin.core.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Message images kept as PNG files in one folder; messages refer to them by path relative to it.
 */
public class HTAIImageStore {

    private final File dir;

    public HTAIImageStore(File dir) {
        this.dir = dir;
    }

    /** Writes the bitmap and returns its relative path, or null when it can't be written. */
    public String saveImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        if (!dir.exists() && !dir.mkdirs()) return null;
        String name = UUID.randomUUID().toString() + ".png";
        try (FileOutputStream os = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return name;
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap imageWithRelativePath(String relativePath) {
        if (relativePath == null || relativePath.isEmpty()) return null;
        File f = new File(dir, relativePath);
        return f.exists() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }

    public void deleteRelativePaths(List<String> relativePaths) {
        if (relativePaths == null) return;
        for (String p : relativePaths) {
            if (p != null && !p.isEmpty()) new File(dir, p).delete();
        }
    }
}
