package com.oa8000.libcore.views;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's popup window: a PopupWindow holding the given content at the given size.
 */
public class OaPopupWindow extends PopupWindow {
    public OaPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
