/*
 * Shows a popup card of action rows over a parent ViewGroup by adding itself to that parent as a
 * full-size overlay that dismisses on tap. show builds the rows and dividers, then posts
 * positionCard, which needs the card's laid-out height. The card goes above the anchor view or
 * touch point when it fits, otherwise below, and is clamped inside fixed margins. showAtPoint sets
 * followFinger so positioning uses its screen coordinates instead of an anchor view. Choosing a
 * row removes the overlay before running that row's action.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class HTAIMessageActionMenu extends FrameLayout {

    /**
     * Destructive items are drawn in red; a null action only dismisses the menu.
     */
    public static class MenuItem {
        public final String title;
        public final boolean destructive;
        public final Runnable action;

        public MenuItem(String title, boolean destructive, Runnable action) {
            this.title = title;
            this.destructive = destructive;
            this.action = action;
        }
    }

    private LinearLayout card;
    /**
     * Screen coordinates from showAtPoint, converted to parent-relative values in positionCard.
     */
    private float touchXOnScreen;
    private float touchYOnScreen;
    private boolean followFinger;

    public HTAIMessageActionMenu(Context context) {
        super(context);
    }

    public void showAtPoint(ViewGroup parent, float x, float y, List<MenuItem> items) {
        touchXOnScreen = x;
        touchYOnScreen = y;
        followFinger = true;
        show(parent, null, items);
    }

    /**
     * When called directly, anchor must be non-null, because positionCard reads its location when
     * followFinger is false.
     */
    public void show(ViewGroup parent, View anchor, List<MenuItem> items) {
        float density = getResources().getDisplayMetrics().density;
        float widthDp = 200f;

        // full-screen container (tap to dismiss)
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(containerParams);
        // The overlay must not already have a parent; adding a view that has one makes addView
        // throw.
        parent.addView(this);
        setOnClickListener(v -> dismiss());

        // card
        card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(14 * density);
        card.setBackground(bg);
        card.setElevation(10 * density);

        // The fixed 200 dp width is given to each row, so the wrap-content card takes that width.
        int cardWidth = (int)(widthDp * density);

        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            TextView row = new TextView(getContext());
            row.setText(item.title);
            row.setTextSize(16);
            row.setTextColor(item.destructive ? 0xFFE53935 : 0xFF222222);
            int pad = (int)(18 * density);
            int padV = (int)(13 * density);
            row.setPadding(pad, padV, pad, padV);
            row.setClickable(true);
            // Dismissing first removes the overlay even if the action then shows another menu or
            // throws.
            row.setOnClickListener(v -> {
                dismiss();
                if (item.action != null) item.action.run();
            });

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            card.addView(row, rowParams);

            // Dividers go only between rows; their height is at least 1 px because 0.5 dp rounds
            // down to 0 below density 2.
            if (i < items.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFEDEDED);
                LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int)(0.5f * density)));
                card.addView(divider, divParams);
            }
        }

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(card, cardParams);

        // Posted so the card has been measured and laid out and getHeight() returns its real
        // height.
        card.post(() -> positionCard(parent, anchor, cardWidth, density));
    }

    private void positionCard(ViewGroup parent, View anchor, int cardWidth, float density) {
        int[] parentLoc = new int[2];
        parent.getLocationOnScreen(parentLoc);

        int cardH = card.getHeight();
        int parentW = parent.getWidth();
        int parentH = parent.getHeight();

        float anchorScreenX, anchorScreenY, anchorH;
        if (followFinger) {
            // Subtracting the parent's screen position turns screen coordinates into coordinates
            // inside the overlay.
            anchorScreenX = touchXOnScreen - parentLoc[0];
            anchorScreenY = touchYOnScreen - parentLoc[1];
            anchorH = 0;
        } else {
            int[] anchorLoc = new int[2];
            anchor.getLocationOnScreen(anchorLoc);
            anchorScreenX = anchorLoc[0] - parentLoc[0];
            anchorScreenY = anchorLoc[1] - parentLoc[1];
            anchorH = anchor.getHeight();
        }
        float gap = 10 * density;
        float marginY = 40 * density;
        float marginX = 12 * density;

        // preferred horizontal: aligned with the anchor's left edge, or centered at finger
        float x = followFinger ? anchorScreenX - cardWidth / 2f : anchorScreenX;
        // Keeps the card inside the horizontal margins; with parent width 1080, card width 600 and
        // margin 36, a finger at 1000 gives 700, which is clamped to 444.
        x = Math.max(marginX, Math.min(x, parentW - cardWidth - marginX));

        // place above if it fits, else below if it fits, else above
        float aboveY = anchorScreenY - cardH - gap;
        float belowY = anchorScreenY + anchorH + gap;
        float y;
        // With anchor at y=300, a 400 px card and a 30 px gap, aboveY is -130, below the top
        // margin, so the card goes below if it fits and above otherwise.
        if (aboveY >= marginY) {
            y = aboveY;
        } else if (belowY + cardH <= parentH - marginY) {
            y = belowY;
        } else {
            y = aboveY;
        }
        // The final clamp wins with the top margin when the card is taller than the parent minus
        // both margins.
        y = Math.max(marginY, Math.min(y, parentH - cardH - marginY));

        card.setX(x);
        card.setY(y);

        // pop-in animation
        card.setScaleX(0.92f);
        card.setScaleY(0.92f);
        card.setAlpha(0f);
        // Pops in from 92% scale and full transparency to full size over 150 ms.
        card.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start();
    }

    /**
     * Does nothing when already detached, so a second dismiss, such as an overlay tap during a
     * row's action, is harmless.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }
}
