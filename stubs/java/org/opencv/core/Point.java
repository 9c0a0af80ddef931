// Stand-in for OpenCV's Point (OpenCV for Android).
package org.opencv.core;

public class Point {
    public double x, y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
