/*
 * Holds the image and file attachments of a mixed text-and-media message as two lists of
 * Attachment, each carrying only a file key.
 */
package com.oa8000.chat.msgHelper;

import java.util.ArrayList;
import java.util.List;

public class HIMMixedInfo {
    public static final int MAX_ATTACHMENTS = 9;
    public static class Attachment {
        private String fileKey;

        public Attachment(String fileKey) {
            this.fileKey = fileKey;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }
    }
    /**
     * Both lists start empty, and the setters replace null with an empty list, so the getters
     * never return null; they hand out the live list, so a caller that adds to it changes this
     * object.
     */
    private List<Attachment> images = new ArrayList<>();
    private List<Attachment> files = new ArrayList<>();
    public List<HIMMixedInfo.Attachment> getImages() {
        return images;
    }

    public void setImages(List<HIMMixedInfo.Attachment> images) {
        // Copies the caller's list, so later changes to that list do not reach this object; the
        // Attachment elements themselves are shared.
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
    }

    public List<HIMMixedInfo.Attachment> getFiles() {
        return files;
    }

    public void setFiles(List<HIMMixedInfo.Attachment> files) {
        this.files = files == null ? new ArrayList<>() : new ArrayList<>(files);
    }
}
