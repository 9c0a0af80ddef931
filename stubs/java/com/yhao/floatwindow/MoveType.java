// Stand-in for FloatWindow (com.yhao.floatwindow): how the window moves; the app uses slide (dragged, then
// slides to the nearer side edge). Other values keep the window fixed.
package com.yhao.floatwindow;

public final class MoveType {
    public static final int slide = 3;

    private MoveType() {
    }
}
