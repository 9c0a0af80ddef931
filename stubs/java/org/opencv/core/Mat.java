// Stand-in for OpenCV's Mat (OpenCV for Android, as the BJCA build names its members: r() rows,
// c() cols, w() type, q() release). No pixel data is held: nothing is captured or processed.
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

    public int r() {
        return rows;
    }

    public int c() {
        return cols;
    }

    public int w() {
        return type;
    }

    public void q() {
        rows = cols = 0;
    }
}
