package com.oa8000.main.chat.view.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the chat pop-up menus: one focusable PopupWindow that closes on an outside touch, and
 * dimming of the activity behind it while it shows (or, when a cover view is given with
 * setIsTransparent, showing that cover instead).
 */
public class PopupWindows {

    protected Context mContext;
    protected PopupWindow mWindow;
    protected View mRootView;
    private View cover;

    public PopupWindows(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
    }

    public void setContentView(View root) {
        mRootView = root;
        mWindow.setContentView(root);
    }

    /** Sizes the window and makes it close on an outside touch; runs before each show. */
    protected void preShow() {
        if (mRootView == null) {
            throw new IllegalStateException("setContentView was not called");
        }
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    /** A view of the activity to show behind the pop-up instead of dimming the window. */
    public void setIsTransparent(View cover) {
        this.cover = cover;
    }

    /** Dims the activity behind the pop-up. */
    public void setTransparent(Activity activity) {
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        } else {
            setAlpha(activity, 0.5f);
        }
    }

    /** Undoes setTransparent. */
    public void setBackgroundResume(Activity activity) {
        if (cover != null) {
            cover.setVisibility(View.GONE);
        } else {
            setAlpha(activity, 1f);
        }
    }

    private void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
