package com.oa8000.libcore.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;

/**
 * The title bar of a screen: a back part on the left (icon and/or text; without a listener it
 * closes the activity), a title or a row of switchable titles in the middle, and a right part
 * (text or icon) that calls its listener while enabled.
 */
public class NavigationBar extends RelativeLayout {

    public interface NavigationBarListener {
        void navCenterRightTextAction();

        void navCenterOperateAction(int index);
    }

    private final LinearLayout backWrapper;
    private final TextView backIcon;
    private final TextView backText;
    private final TextView titleView;
    private final LinearLayout centerOperate;
    private final LinearLayout rightWrapper;
    private final TextView rightText;
    private final ImageView rightIcon;
    private OnClickListener backListener;
    private OnClickListener rightListener;
    private NavigationBarListener barListener;
    private boolean rightEnabled = true;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(pad * 4);

        backWrapper = new LinearLayout(context);
        backWrapper.setGravity(Gravity.CENTER_VERTICAL);
        backWrapper.setPadding(pad, 0, pad, 0);
        backIcon = new TextView(context);
        backIcon.setText(R.string.navigationBarBack);
        backText = new TextView(context);
        backText.setVisibility(GONE);
        backWrapper.addView(backIcon);
        backWrapper.addView(backText);
        backWrapper.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backWrapper, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        centerOperate = new LinearLayout(context);
        centerOperate.setVisibility(GONE);
        addView(centerOperate, new LayoutParams(titleParams));

        rightWrapper = new LinearLayout(context);
        rightWrapper.setGravity(Gravity.CENTER_VERTICAL);
        rightWrapper.setPadding(pad, 0, pad, 0);
        rightText = new TextView(context);
        rightText.setVisibility(GONE);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        rightWrapper.addView(rightText);
        rightWrapper.addView(rightIcon);
        rightWrapper.setOnClickListener(v -> {
            if (rightEnabled && rightListener != null) {
                rightListener.onClick(v);
            }
            if (barListener != null) {
                barListener.navCenterRightTextAction();
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightWrapper, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        centerOperate.setVisibility(GONE);
    }

    public void showBackIcon(boolean show) {
        backIcon.setVisibility(show ? VISIBLE : GONE);
        backWrapper.setVisibility(show || backText.getVisibility() == VISIBLE ? VISIBLE : INVISIBLE);
    }

    /** Shows text in the back part; with hideIcon the back icon goes. */
    public void showBackText(String text, boolean hideIcon) {
        backText.setText(text);
        backText.setVisibility(VISIBLE);
        backWrapper.setVisibility(VISIBLE);
        if (hideIcon) {
            backIcon.setVisibility(GONE);
        }
    }

    public void setBackIconListener(OnClickListener listener) {
        backListener = listener;
    }

    /** Shows text in the right part in the given colour; it answers clicks only while enabled. */
    public void showRightText(String text, int color, boolean enable) {
        rightText.setText(text);
        rightText.setTextColor(color);
        rightText.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        setEnableRightWrapper(enable);
    }

    public void showRightIcon(int resId, OnClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        rightListener = listener;
        setEnableRightWrapper(true);
    }

    public void setRightWrapperListener(OnClickListener listener) {
        rightListener = listener;
    }

    public void setEnableRightWrapper(boolean enable) {
        rightEnabled = enable;
        rightWrapper.setAlpha(enable ? 1f : 0.5f);
    }

    /** Replaces the title by a row of titles; clicking one marks it and tells the bar listener. */
    public void setShowCenterOperateWithTitles(String[] titles) {
        centerOperate.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(titles[i]);
            item.setPadding(24, 8, 24, 8);
            item.setOnClickListener(v -> {
                chooseCenter(index);
                if (barListener != null) {
                    barListener.navCenterOperateAction(index);
                }
            });
            centerOperate.addView(item);
        }
        chooseCenter(0);
        titleView.setVisibility(GONE);
        centerOperate.setVisibility(VISIBLE);
    }

    private void chooseCenter(int index) {
        for (int i = 0; i < centerOperate.getChildCount(); i++) {
            ((TextView) centerOperate.getChildAt(i)).setTextColor(i == index ? 0xFF3296FA : Color.DKGRAY);
        }
    }

    public void setBarListener(NavigationBarListener barListener) {
        this.barListener = barListener;
    }
}
