/*
 * Value holder whose three package-visible final fields are set once in the constructor and never
 * checked.
 */
package com.ht.cardkit;

import android.graphics.drawable.Drawable;

/** 按钮样式：常态背景、常态前景色与圆角。 */
class CardBtnPalette {
    final Drawable normalBg;
    final int normalFg;
    final int radius;

    CardBtnPalette(Drawable normalBg, int normalFg, int radius) {
        this.normalBg = normalBg;
        this.normalFg = normalFg;
        this.radius = radius;
    }
}
