// Stand-in for FloatWindow (com.yhao.floatwindow): which screen side a ratio is taken of.
package com.yhao.floatwindow;

public final class Screen {
    public static final int width = 0;
    public static final int height = 1;

    private Screen() {
    }
}
