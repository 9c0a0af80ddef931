// Stand-in for OpenCV's Mat (OpenCV for Android: rows, cols, type, release). No pixel data is held:
// nothing is captured or processed.
package org.opencv.core;

public class Mat {
    private int rows, cols, type;

    public Mat() {
    }

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public void release() {
        rows = cols = 0;
    }
}
