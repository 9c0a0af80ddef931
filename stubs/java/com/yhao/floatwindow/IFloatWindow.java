// Stand-in for FloatWindow (com.yhao.floatwindow): a floating window that can be shown and hidden.
package com.yhao.floatwindow;

public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    abstract void dismiss();
}
