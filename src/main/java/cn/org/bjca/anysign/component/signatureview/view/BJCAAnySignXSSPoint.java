package cn.org.bjca.anysign.component.signatureview.view;

/**
 * One recorded pen point: position, pen radius and the time it was drawn.
 */
public class BJCAAnySignXSSPoint {

    public final int x;
    public final int y;
    public final int radius;
    public final long time;

    public BJCAAnySignXSSPoint(int x, int y, int radius, long time) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.time = time;
    }
}
