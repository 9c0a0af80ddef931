/*
 * Shows a two-option follow filter, all items or followed items, and reports the choice as a flag
 * string. Both options are focusable in touch mode, so a tap moves focus to the tapped option. The
 * focus listeners, not onClick, record the choice in focusFlg and swap text colours and
 * backgrounds between the two options. getResult returns focusFlg: an empty string for all, "1"
 * for followed.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;

/**
 * 是否关注组件.
 *
 */
public class SearchFollow implements SearchBaseCom, View.OnClickListener {
    /**
     * 筛选常量文字展示值
     */
    private TextView textView;

    /**
     * 获取所有
     */
    private TextView allTextView;

    /**
     * 获取已关注的
     */
    private TextView alreadyFollowTextView;

    /**
     * 全局context.
     */
    private Context mContext;

    /**
     * 关注标识符
     */
    private String focusFlg = "";

    /**
     * 筛选总体布局.
     */
    private LinearLayout textLayout;

    /**
     * initView must run before initData, which writes the title into the inflated layout.
     */
    public SearchFollow(Context context, String text) {
        mContext = context;
        initView();
        initData(text);
    }

    /**
     * 初始化方法.
     */
    private void initView() {
        // Inflated with a null parent; getSearchView hands the root to the caller to attach.
        textLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.component_filter_follow, null);
        textView = (TextView) textLayout.findViewById(R.id.filter_follow_title);
        allTextView = (TextView) textLayout.findViewById(R.id.filter_follow_all);
        // Lets a touch move focus onto the option, which fires the focus listener that records the
        // selection.
        allTextView.setFocusableInTouchMode(true);
        allTextView.setOnClickListener(this);
        alreadyFollowTextView = (TextView) textLayout.findViewById(R.id.filter_alread_follow);
        alreadyFollowTextView.setFocusableInTouchMode(true);
        alreadyFollowTextView.setOnClickListener(this);
        setOnFocusChange();
    }

    /**
     * 给控件设置焦点事件并设置颜色.
     */
    private void setOnFocusChange() {
        // Each listener acts only on gaining focus: the focused option gets white text on the
        // main-border background, and the other option is reset to the white-border style.
        allTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // An empty string stands for all items; it is also the starting value, before
                    // either option has been focused.
                    focusFlg = "";
                    allTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    alreadyFollowTextView.setTextColor(ContextCompat.getColor(mContext, R.color.trace_search_btn));
                    allTextView.setBackgroundResource(R.drawable.corners_2_main_border);
                    alreadyFollowTextView.setBackgroundResource(R.drawable.corners_2_white_border);
                }
            }
        });
        alreadyFollowTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // "1" selects followed items only.
                    focusFlg = "1";
                    allTextView.setTextColor(ContextCompat.getColor(mContext, R.color.trace_search_btn));
                    alreadyFollowTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    allTextView.setBackgroundResource(R.drawable.corners_2_white_border);
                    alreadyFollowTextView.setBackgroundResource(R.drawable.corners_2_main_border);
                }
            }
        });
    }

    /**
     * 该组件不做重置.
     */
    @Override
    public void setInitValue() {

    }

    @Override
    public void onClick(View v) {
        // A click is dropped when clickLock returns true; the selection itself is changed only by
        // the focus listeners.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        v.getId();
    }

    /**
     * 用于获取初始数据活赋值.
     *
     * @param text 文字常量.
     */
    private void initData(String text) {
        textView.setText(text);
    }

    /**
     * 返回当前筛选布局.
     *
     * @return 是否关注筛选布局.
     */
    public LinearLayout getSearchView() {
        return textLayout;
    }

    /**
     * 返回筛选条件.
     *
     * @return 筛选条件.
     */
    @Override
    public String getResult() {
        // Returns "" or "1" as last set by the focus listeners.
        return focusFlg;
    }
}
