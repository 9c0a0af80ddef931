/*
 * Provides a navigation bar built on NavigationLayout, with a back button on the left and up to
 * three buttons on the right. Each constructor runs initData, which registers this view as the
 * click listener of all four button layouts. onClick throttles repeated taps through
 * SingleClickSync, then dispatches by view id to whichever callback has been set. A back tap runs
 * its callback first and then calls onBackPressed on the hosting Activity unless isNeedFinish is
 * false.
 */
package com.oa8000.libcore.views.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;

/**
 * 带按钮导航（主要是右边有按钮图标，带文字）
 */
public class NavigationDetail extends NavigationLayout implements View.OnClickListener {

    /*Navigation布局*/
    private View navigationView = null;
    private Context mContext;
    //右边按钮点击
    private OnRightPartClickInterface onRightClickInterface;
    //右边第二个按钮点击
    private OnRightSecondPartClickInterface onRightSecondClickInterface;
    //右边第三个按钮点击
    private OnRightThirdPartClickInterface onRightThirdClickInterface;
    //返回
    private OnBackClickInterface onBackClickInterface;
    //是否需要系统默认处理点击返回事件
    private boolean isNeedFinish = true;

    public boolean isNeedFinish() {
        return isNeedFinish;
    }

    /**
     * Passing false makes a back tap run only the OnBackClickInterface callback, without calling
     * onBackPressed.
     */
    public void setNeedFinish(boolean needFinish) {
        isNeedFinish = needFinish;
    }

    /**
     * With no attributes available, initData receives null. initData never reads its argument.
     */
    public NavigationDetail(Context context) {
        super(context);
        mContext = context;
        initData(null);
    }

    public NavigationDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData(attrs);
    }

    public NavigationDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initData(attrs);
    }

    public void setOnRightClickInterface(OnRightPartClickInterface onRightClickInterface) {
        this.onRightClickInterface = onRightClickInterface;
    }

    public void setOnRightSecondClickInterface(OnRightSecondPartClickInterface onRightSecondClickInterface) {
        this.onRightSecondClickInterface = onRightSecondClickInterface;
    }

    public void setOnRightThirdClickInterface(OnRightThirdPartClickInterface onRightThirdClickInterface) {
        this.onRightThirdClickInterface = onRightThirdClickInterface;
    }

    public void setOnBackClickInterface(OnBackClickInterface onBackClickInterface){
        this.onBackClickInterface = onBackClickInterface;
    }

    /**
     * The back button and the three right buttons all route their clicks to onClick.
     */
    private void initData(AttributeSet attrs) {
        //展示左侧按钮区域，点击返回按钮
        showNavigationLeftPart();
        getLeftButtonLayout().setOnClickListener(this);
        // Both right-side text labels are made visible from the start, so the callers only need to
        // set their text.
        getNavigationRightPartText().setVisibility(VISIBLE);
        getNavigationRightPartSecendText().setVisibility(VISIBLE);
        // All three right layouts share this view's onClick, which tells them apart by resource
        // id.
        getRightButtonLayout().setOnClickListener(this);
        getRightSecondButtonLayout().setOnClickListener(this);
        getRightThirdButtonLayout().setOnClickListener(this);
    }

    /**
     * 设置标题里的右边部分按钮标题Text
     *
     * @param title 无
     */
    public void setNavigationRrghtPartTitle(String title) {
        getNavigationRightPartText().setText(title);
    }


    /**
     * 设置标题里的右边部分第二个按钮Img
     *
     * @param resource 无
     */
    public void setRightSecondButtonImgResource(int resource) {
        getRightSecondButtonImg().setImageResource(resource);
    }

    /**
     * 设置标题里的右边部分第三个按钮Img
     *
     * @param resource 无
     */
    public void setRightThirdButtonImgResource(int resource) {
        getRightThirdButtonImg().setImageResource(resource);
    }

    /**
     * 设置标题里的右边部分第二个按钮标题Text
     *
     * @param title 无
     */
    public void setNavigationRrghtPartSecondTitle(String title) {
        getNavigationRightPartSecendText().setText(title);
    }

    @Override
    public void setNavigationTitle(String title) {
        getNavigationTitle().setText(title);
    }

    @Override
    public void onClick(View v) {
        // The lock is shared by the four buttons, so a tap that arrives while
        // SingleClickSync.clickLock reports true is dropped whichever button it hits.
        if (SingleClickSync.clickLock(v)){//多个按钮防止重复点击
            return;
        }
        int id = v.getId();
        if (id == R.id.navigation_right_part_layout) {
            //右边按钮监听
            if (null != onRightClickInterface) {
                onRightClickInterface.onRightClick();
            }
        } else if (id == R.id.navigation_right_part_layout_two) {
            //右边按钮监听
            if (null != onRightSecondClickInterface) {
                onRightSecondClickInterface.onRightSecondClick();
            }
        } else if (id == R.id.navigation_right_part_layout_three) {
            //右边按钮监听
            if (null != onRightThirdClickInterface) {
                onRightThirdClickInterface.onRightThirdClick();
            }
        } else if (id == R.id.navigation_left_part_layout) {
            //返回按钮监听
            if (null != onBackClickInterface){
                onBackClickInterface.onBackClick();
            }
            // The back callback has already run at this point. Finishing happens only when the
            // view was created with an Activity context, so a non-Activity context skips
            // onBackPressed.
            if (mContext instanceof Activity && isNeedFinish){
                ((Activity)mContext).onBackPressed();
            }
        }
    }

    //右侧接口回调
    public interface OnRightPartClickInterface {
        /**
         * Called after a tap on the first right layout that the click lock let through.
         */
        void onRightClick();
    }

    public interface OnRightSecondPartClickInterface {
        void onRightSecondClick();
    }

    public interface OnRightThirdPartClickInterface {
        void onRightThirdClick();
    }

    //重写返回
    public interface OnBackClickInterface{
        void onBackClick();
    }
}
