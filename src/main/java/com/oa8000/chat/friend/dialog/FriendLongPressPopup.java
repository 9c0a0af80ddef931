/*
 * Shows a wrap-content popup with one delete entry beside a long-pressed view. The layout is
 * inflated and wired once in the constructor, and a tap on the entry closes the popup before
 * notifying the listener. Both show methods work as toggles and place the popup at absolute screen
 * coordinates taken from the anchor's position and the content's measured size.
 */
package com.oa8000.chat.friend.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * 说明：好友长按弹出的删除菜单
 */
public class FriendLongPressPopup extends PopupWindow {
    private String                textDelete;
    private OnClickDeleteListener onClickDeleteListener;

    public interface OnClickDeleteListener {
        void onDelete();
    }

    public FriendLongPressPopup(Context context) {
        super(context);
        initView(context);
    }

    public FriendLongPressPopup(Context context, String textDelete) {
        super(context);
        // The label must be stored before initView runs, because initView reads it; the
        // one-argument constructor leaves it null.
        this.textDelete = textDelete;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_press_friend_popu, null);

        // 宽高自适应内容
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 弹出窗体可点击
        this.setTouchable(true);

        // 透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With the non-null background set above, focus lets the popup take the back key and
        // touches outside it, so those close it.
        this.setFocusable(true);

        setContentView(view);

        // The listener field is read at click time, so a listener set after construction still
        // works; with none set, the tap only dismisses.
        view.findViewById(R.id.ll_delete).setOnClickListener(v -> {
            dismiss();
            if (null != onClickDeleteListener) {
                onClickDeleteListener.onDelete();
            }
        });

        // A null, empty or blank label keeps the text that the layout already defines.
        if (!StringUtils.isTrimEmpty(textDelete)) {
            ((TextView) view.findViewById(R.id.tv_delete)).setText(textDelete);
        }
    }


    /**
     * 显示在底部，靠近屏幕底部时改为显示在上方
     *
     * @param anchor 锚点View
     */
    public void showBottom(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // 得到anchor在屏幕上的位置
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // The popup flips above the anchor when two popup heights below the anchor's top would
            // reach the screen bottom; for example, top 1700, height 100 and screen 1800 give 1900
            // >= 1800, so y = 1600.
            if (location[1] + getMeasureHeight() * 2 >= ScreenUtils.getScreenHeight(anchor.getContext())) {
                // This centres the popup on the anchor horizontally: anchor x 100 and width 300
                // with popup width 120 give 100 + 150 - 60 = 190.
                showAtLocation(anchor, Gravity.NO_GRAVITY, (int) (location[0] + anchor.getWidth() * 0.5 - getMeasuredWidth() * 0.5), location[1] - getMeasureHeight());
            } else {
                showAtLocation(anchor, Gravity.NO_GRAVITY, (int) (location[0] + anchor.getWidth() * 0.5 - getMeasuredWidth() * 0.5), location[1] + getMeasureHeight());
            }
        }
    }

    /**
     * 显示在anchor顶部
     *
     * @param anchor 锚View
     */
    public void showTop(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // 得到anchor在屏幕上的位置
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The top edge sits 0.7 popup heights above the anchor's top, so the lower 30% of the
            // popup overlaps the anchor; for example, height 100 and top 500 give y = 430.
            showAtLocation(anchor, Gravity.NO_GRAVITY, (int) (location[0] + anchor.getWidth() * 0.5 - getMeasuredWidth() * 0.5), (int) (location[1] - getMeasureHeight() * 0.7));
        }
    }

    /**
     * description: 测量getContentView()的高度
     *
     * @return 高度
     */
    public int getMeasureHeight() {
        // The content is measured again on every call with no size constraint, so the popup does
        // not need to have been shown yet.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredHeight();
    }

    /**
     * description: 测量getContentView()的宽度
     *
     * @return 宽度
     */
    public int getMeasuredWidth() {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredWidth();
    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

}
