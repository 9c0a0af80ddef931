/*
 * Shows a popup holding a horizontal row of text buttons; each button reports its position in the
 * title array to one listener after the popup closes. The public constructor uses two default
 * titles, and subclasses can pass their own title ids or add buttons. showUp measures the row and
 * places it centred on the anchor and above it.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oa8000.libcore.R;

/**
 * The popup shown on a long press of a message: "delete" (button 0) and "batch operation"
 * (button 1), shown above the pressed view.
 */
public class LongPressPop extends PopupWindow {

    public interface buttonClickListener {
        void clickAction(int buttonId);
    }

    protected final Context context;
    protected final LinearLayout buttons;
    private buttonClickListener listener;
    /**
     * The popup's own height is multiplied by this to raise it above the anchor's top; showUp caps
     * it at 1.5.
     */
    private float relativeHeight = 1f;

    public LongPressPop(Context context) {
        this(context, new int[]{R.string.longPressDelete, R.string.longPressBatch});
    }

    protected LongPressPop(Context context, int[] titles) {
        // The last argument makes the popup focusable; the new LinearLayout passed as content
        // becomes the button row.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        buttons = (LinearLayout) getContentView();
        buttons.setBackgroundColor(0xFF333333);
        // A background, even a transparent one, together with setOutsideTouchable lets a touch
        // outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        for (int i = 0; i < titles.length; i++) {
            // Button ids are indexes into titles, so the default popup sends 0 for delete and 1
            // for batch.
            addButton(context.getString(titles[i]), i);
        }
    }

    protected void addButton(String title, final int buttonId) {
        TextView button = new TextView(context);
        button.setText(title);
        button.setTextColor(Color.WHITE);
        button.setPadding(32, 20, 32, 20);
        button.setOnClickListener(v -> {
            // The popup closes before the listener runs, and closes even when no listener is set.
            dismiss();
            if (listener != null) {
                listener.clickAction(buttonId);
            }
        });
        buttons.addView(button);
    }

    public void setButtonClickListener(buttonClickListener listener) {
        this.listener = listener;
    }

    /** How many of the popup's heights above the pressed view it is shown. */
    public void setRelativeHeight(float relativeHeight) {
        this.relativeHeight = relativeHeight;
    }

    public void showUp(View anchor) {
        // Measuring with UNSPECIFIED gives the row's natural size before it has ever been shown,
        // and the position below needs that size.
        buttons.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // An anchor at x 100 and 300 wide with a 200 wide row gives x = 150. With the anchor top
        // at 800 and a 60 high row, relativeHeight 2 is capped to 1.5, so y = 710.
        int x = location[0] + (anchor.getWidth() - buttons.getMeasuredWidth()) / 2;
        int y = location[1] - (int) (buttons.getMeasuredHeight() * Math.min(relativeHeight, 1.5f));
        // x and y are screen coordinates from getLocationOnScreen, used with NO_GRAVITY.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
