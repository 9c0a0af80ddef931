package cn.org.bjca.signet.component.qr.obf;

import org.opencv.core.Size;

/**
 * Output size of a frame turned by 270 degrees: the camera's width and height swap places.
 */
public class FrameRotator extends Size {

    public FrameRotator(int cols, int rows) {
        super(rows, cols);
    }
}
