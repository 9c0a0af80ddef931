/*
 * Wraps caller content in a BubbleRelativeLayout and shows it as a popup next to an anchor view,
 * with the bubble's leg set to point back at the anchor. setBubbleView or setBubbleViewXml must
 * run first, because every show method uses bubbleView and the size helpers measure the content
 * view. Each show method toggles: if the popup is already visible, it dismisses it instead.
 * Positions come from the anchor's screen coordinates plus the content's natural size, which
 * getMeasuredWidth and getMeasureHeight measure on demand.
 */
package com.oa8000.libcore.views.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.bubble.BubbleRelativeLayout.BubbleLegOrientation;

public class BubblePopupWindow extends PopupWindow {
    private BubbleRelativeLayout bubbleView;
    private Context context;

    public BubblePopupWindow(Context context) {
        super();

        this.context = context;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and has a transparent background drawable.
        // setClippingEnabled(false) lets it be placed partly beyond the screen bounds.
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void setBubbleView(View view) {
        bubbleView = new BubbleRelativeLayout(context);
        bubbleView.setBackgroundColor(Color.TRANSPARENT);
        bubbleView.addView(view);

        setContentView(bubbleView);
    }

    public void setBubbleViewXml(View view) {
        bubbleView = (BubbleRelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_popup_window, null);

        bubbleView.addView(view);

        setContentView(bubbleView);
    }

    public void setParam(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }


    /**
     * show the bubble above the parent view
     *
     * @param parent
     */
    public void show(View parent) {
        // The default leg offset is half the bubble's measured width, which puts the leg at the
        // bubble's horizontal middle.
        show(parent, Gravity.TOP, getMeasuredWidth() / 2);
    }

    /**
     * @param showPosition 气泡出现位置，支持 {@link Gravity#TOP}、{@link Gravity#BOTTOM}、{@link Gravity#START}、{@link Gravity#END}
     * @see #show(View, int, float)
     */
    public void show(View parent, int showPosition) {
        show(parent, showPosition, getMeasuredWidth() / 2);
    }

    /**
     * @param showPosition 气泡出现位置，支持 {@link Gravity#TOP}、{@link Gravity#BOTTOM}、{@link Gravity#START}、{@link Gravity#END}
     * @param offset       气泡的尖弯位置，以气泡为坐标原点
     */
    public void show(View parent, int showPosition, float offset) {
        if (isShowing() == false) {

            // The leg sits on the side opposite to where the bubble appears. For example, START
            // puts the leg on the bubble's RIGHT and TOP puts it on the BOTTOM; any other gravity
            // keeps LEFT.
            BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;

            switch (showPosition) {
                case Gravity.START:
                    orientation = BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.END:
                    orientation = BubbleLegOrientation.LEFT;
                    break;
                case Gravity.TOP:
                    orientation = BubbleLegOrientation.BOTTOM;
                    break;

                case Gravity.BOTTOM:
                    orientation = BubbleLegOrientation.TOP;
                    break;
                default:
                    break;
            }
            bubbleView.setBubbleParams(orientation, offset);

            int[] xy = new int[2];
            parent.getLocationOnScreen(xy);

            // For START, the bubble's right edge touches the anchor's left edge and it is raised
            // by half the anchor's height. For TOP, the left edges align and the bubble's bottom
            // sits on the anchor's top. BOTTOM drops it below the anchor.
            switch (showPosition) {
                case Gravity.START:
                    showAtLocation(parent, Gravity.NO_GRAVITY, xy[0] - getMeasuredWidth(), xy[1] - parent.getHeight() / 2);
                    break;
                case Gravity.END:
                    showAtLocation(parent, Gravity.NO_GRAVITY, xy[0] + parent.getWidth(), xy[1] - parent.getHeight() / 2);
                    break;
                case Gravity.TOP:
                    showAtLocation(parent, Gravity.NO_GRAVITY, xy[0], xy[1] - getMeasureHeight());
                    break;

                case Gravity.BOTTOM:
                    showAsDropDown(parent);
                    break;
                default:
                    break;
            }

        } else {
            dismiss();
        }
    }

    /**
     * 在顶部的中间显示气泡
     * Gravity.TOP | Gravity.CENTER_HORIZONTAL
     *
     * @param parent
     * @param offset
     */
    public void showTopAlign(View parent, float offset) {
        if (isShowing() == false) {

            BubbleLegOrientation orientation = BubbleLegOrientation.BOTTOM;
            bubbleView.setBubbleParams(orientation, offset);
            int[] xy = new int[2];
            parent.getLocationOnScreen(xy);

            // Example: an anchor at x=100 with width 200 and a bubble of width 80 give x = 100 +
            // 100 - 40 = 160, so both centres sit at 200.
            showAtLocation(parent, Gravity.NO_GRAVITY, (int) (xy[0] + parent.getWidth() * 0.5 - getMeasuredWidth() * 0.5), xy[1] - getMeasureHeight());

        } else {
            dismiss();
        }
    }

    /**
     * 在顶部的 end 显示气泡
     * Gravity.TOP | Gravity.END
     *
     * @param parent
     * @param offset
     */
    public void showTopAlignEnd(View parent, float offset) {
        if (isShowing() == false) {

            BubbleLegOrientation orientation = BubbleLegOrientation.BOTTOM;
            bubbleView.setBubbleParams(orientation, offset);
            int[] xy = new int[2];
            parent.getLocationOnScreen(xy);

            // The right edges line up and are then shifted right by the bubble's end padding:
            // anchor x=100, width 200, bubble width 80 and paddingEnd 10 give 100 - 80 + 10 + 200
            // = 230.
            showAtLocation(parent, Gravity.NO_GRAVITY, xy[0] - getMeasuredWidth() + bubbleView.getPaddingEnd() + parent.getWidth(), xy[1] - getMeasureHeight());

        } else {
            dismiss();
        }
    }

    /**
     * 在顶部的 start 显示气泡
     * Gravity.TOP | Gravity.START
     *
     * @param parent
     * @param offset
     */
    public void showTopAlignStart(View parent, float offset) {
        if (isShowing() == false) {

            BubbleLegOrientation orientation = BubbleLegOrientation.BOTTOM;
            bubbleView.setBubbleParams(orientation, offset);
            int[] xy = new int[2];
            parent.getLocationOnScreen(xy);

            // The left edges line up, shifted left by the bubble's start padding.
            showAtLocation(parent, Gravity.NO_GRAVITY, xy[0] - bubbleView.getPaddingStart(), xy[1] - getMeasureHeight());

        } else {
            dismiss();
        }
    }

    public int getMeasureHeight() {
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size whatever
        // width and height the popup was given. Each call measures again.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }
}
