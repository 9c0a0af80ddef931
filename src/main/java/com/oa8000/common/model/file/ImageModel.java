/*
 * Holds a directory, the path of a first image, a name and an int count, with plain accessors and
 * no Serializable support.
 */
package com.oa8000.common.model.file;

public class ImageModel {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is set by the caller, not derived from dir, and is not range-checked.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
