package cn.org.bjca.signet.component.qr.obf;

import org.opencv.core.Point;

/**
 * A frame point (the rotation centre of the scan frame).
 */
public class Vector2 extends Point {
}
