package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * The title bar of a screen, on top of NavigationDetail: besides NavigationDetail's own setters it
 * takes a title, a back part (icon and/or text) with a click listener, a right part (text or
 * icon) that answers clicks only while enabled, and a row of switchable titles in the middle.
 */
public class NavigationBar extends NavigationDetail {

    public interface NavigationBarListener {
        void navCenterRightTextAction();

        void navCenterOperateAction(int index);
    }

    private TextView backText;
    private LinearLayout centerOperate;
    private OnClickListener rightListener;
    private NavigationBarListener barListener;
    private boolean rightEnabled = true;

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setNavigationTitle(title);
    }

    public void showBackIcon(boolean show) {
        if (show) {
            showNavigationLeftPart();
        } else {
            hiddenNavigationLeftPart();
        }
    }

    /** Shows text in the back part; with hideIcon the back icon goes. */
    public void showBackText(String text, boolean hideIcon) {
        if (backText == null) {
            backText = new TextView(getContext());
            backText.setTextColor(Color.BLACK);
            getLeftButtonLayout().getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            getLeftButtonLayout().addView(backText);
        }
        backText.setText(text);
        showNavigationLeftPart();
        if (hideIcon) {
            getLeftButtonLayout().getChildAt(0).setVisibility(GONE);
        }
    }

    /** The listener takes the place of the default back action (closing the screen). */
    public void setBackIconListener(OnClickListener listener) {
        setNeedFinish(false);
        setOnBackClickInterface(() -> listener.onClick(getLeftButtonLayout()));
    }

    /** Shows text in the right part in the given colour, bold or not. */
    public void showRightText(String text, int color, boolean bold) {
        setNavigationRrghtPartTitle(text);
        getNavigationRightPartText().setTextColor(color);
        hiddenNavigationRightImg();
        showNavigationRightText();
        getNavigationRightPartText().getPaint().setFakeBoldText(bold);
    }

    /** The icon carries its word beside it (setNavigationRightImg puts it there), where there is one. */
    public void showRightIcon(int resId, OnClickListener listener) {
        setNavigationRightImg(resId);
        if (rightIconWord(resId) != 0) {
            showNavigationRightText();
        } else {
            hiddenNavigationRightText();
        }
        showNavigationRightImg();
        setRightWrapperListener(listener);
        setEnableRightWrapper(true);
    }

    /** The listener is handed the bar: the tap guard of NavigationDetail has already taken the right part itself. */
    public void setRightWrapperListener(OnClickListener listener) {
        rightListener = listener;
        setOnRightClickInterface(() -> {
            if (rightEnabled && rightListener != null) {
                rightListener.onClick(this);
            }
            if (rightEnabled && barListener != null) {
                barListener.navCenterRightTextAction();
            }
        });
    }

    public void setEnableRightWrapper(boolean enable) {
        rightEnabled = enable;
        getRightButtonLayout().setAlpha(enable ? 1f : 0.5f);
    }

    /** Replaces the title by a row of titles; clicking one marks it and tells the bar listener. */
    public void setShowCenterOperateWithTitles(String[] titles) {
        centerOperate = new LinearLayout(getContext());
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
        setNavigationCenterLayoutDefined(centerOperate);
    }

    private void chooseCenter(int index) {
        for (int i = 0; i < centerOperate.getChildCount(); i++) {
            ((TextView) centerOperate.getChildAt(i)).setTextColor(i == index ? 0xFF3296FA : Color.DKGRAY);
        }
    }

    public void setBarListener(NavigationBarListener barListener) {
        this.barListener = barListener;
        if (rightListener == null) {
            setRightWrapperListener(null);
        }
    }
}
