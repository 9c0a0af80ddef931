/*
 * Holds dp sizes shared by the tray, preview and bubble, plus helpers that convert dp to pixels,
 * build rounded backgrounds and size image grids from the image count.
 */
package com.oa8000.chat.chatPage.local;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** Geometry shared by the mixed-message tray, preview and bubble. */
public final class MixedAttachmentStyle {
    public static final int TILE = 60;
    public static final int GAP = 6;
    public static final int COLUMNS = 3;
    public static final int PADDING = 12;
    public static final int RADIUS = 4;
    public static final int THUMB = 72;
    public static final int FILE_HEIGHT = 44;
    public static final int BUBBLE_WIDTH = 253;
    /**
     * 253 − 2×12 = 229dp of usable width inside the bubble.
     */
    public static final int CONTENT_WIDTH = BUBBLE_WIDTH - PADDING * 2;
    public static final int TILE_GAP = 8;
    public static final int BAR_HEIGHT = 84;

    private MixedAttachmentStyle() {
    }

    /**
     * One image gets 1 column, 2 or 4 images get 2 columns, and 3 or 5 or more images get 3
     * columns.
     */
    public static int imageColumns(int count) {
        if (count <= 1) return 1;
        if (count == 3 || count > 4) return 3;
        return 2;
    }

    public static int imageSide(int count) {
        if (count <= 1) return 140;
        int columns = imageColumns(count);
        // Integer division rounds down. For 3 images: (229 − 2×6) / 3 = 217 / 3 = 72dp; for 2
        // images: (229 − 6) / 2 = 111dp.
        return (CONTENT_WIDTH - (columns - 1) * GAP) / columns;
    }

    public static int dp(Context context, float value) {
        // Rounds to the nearest pixel, so 0.5dp at density 3 becomes round(1.5), which is 2.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static GradientDrawable background(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(context, RADIUS));
        return drawable;
    }
}
