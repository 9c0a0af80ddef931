/*
 * Shows a small popup of up to three text actions above a long-pressed chat item and reports which
 * action was tapped. The constructor inflates the layout, wires the clicks and measures the
 * content once. initTitle sets the labels, showUp places the popup above the anchor using that
 * measurement, and onClick forwards a numeric code to the listener given to
 * setButtonClickListener.
 */
package com.oa8000.chat.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * 长按聊天list弹引
 */
public class LongPressChatListPop extends PopupWindow implements View.OnClickListener {
    private TextView deleteTv;
    private TextView longPressWithdraw;
    private TextView moreTv;
    private View parentView;
    private Context mContext;
    private buttonClickListener buttonClickListener;

    public LongPressChatListPop(Context context) {
        super(context);
        mContext = context;
        // initView must run first, because setPopConfig measures the parentView it creates.
        initView(context);
        setPopConfig();
    }

    /**
     * popwindow 相关设置
     */
    private int relativeHeight = 0;
    private int popupHeight, popupWidth;

    private void setPopConfig() {
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        this.setFocusable(true);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        this.setOutsideTouchable(true);
        //获取自身的长宽高
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measured once here with unspecified specs, before initTitle changes any text or
        // visibility.
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }


    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context) {
        parentView = View.inflate(context, R.layout.item_msg_long_press_pop_list, null);
        deleteTv = (TextView) parentView.findViewById(R.id.long_press_delete);
        longPressWithdraw = (TextView) parentView.findViewById(R.id.long_press_withdraw);
        longPressWithdraw.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        moreTv = (TextView) parentView.findViewById(R.id.long_press_more);
        moreTv.setOnClickListener(this);
        setContentView(parentView);
    }

    /**
     * 初始化弹窗显示内容
     *
     * @param title
     * @param more
     * @param withDraw
     */
    public void initTitle(String title, String more, String withDraw) {
        deleteTv.setText(title);
        // An empty string hides the item; null is not treated as empty and leaves the item visible
        // with no text.
        if ("".equals(more)){
            moreTv.setVisibility(View.GONE);
        }else{
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setText(more);
        }
        if ("".equals(withDraw)){
            longPressWithdraw.setVisibility(View.GONE);
        }else{
            longPressWithdraw.setVisibility(View.VISIBLE);
            longPressWithdraw.setText(withDraw);
        }

    }

    public void showUp(boolean isMyMsg, View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        if (isMyMsg) {
            // For own messages the popup's left edge sits at the anchor's horizontal center, e.g.
            // anchor x=100, width 200, popupHeight 80, y=500 gives (200, 420), just above the
            // anchor.
            showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + anchor.getWidth()/2, loc[1] - popupHeight);
        } else {
            // For other messages the right edge sits at the anchor's center instead, e.g.
            // popupWidth 150 gives x=50 for the same anchor.
            showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + anchor.getWidth()/2 - popupWidth, loc[1] - popupHeight);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.long_press_delete) {
            // Delete reports before dismissing, while more and withdraw dismiss first; the
            // listener may be null, in which case only the popup closes.
            if (null != buttonClickListener) {
                buttonClickListener.clickAction(0);
            }
            dismiss();
        } else if (id == R.id.long_press_more) {
            dismiss();
            if (null != buttonClickListener) {
                buttonClickListener.clickAction(1);
            }
        } else if (id == R.id.long_press_withdraw) {
            dismiss();
            if (null != buttonClickListener) {
                buttonClickListener.clickAction(2);
            }
        }

    }

    public void setButtonClickListener(buttonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public interface buttonClickListener {
        void clickAction(int btnType);//0:删除 ，1：更多 ，2：撤回
    }

    public void setRelativeHeight(float relativeHeight) {
        // Converts the given dp value to pixels for this context before storing it.
        this.relativeHeight = (int) ScreenUtils.dip2px(mContext, relativeHeight);
    }
}
