/*
 * Shows a one-button notice whose message is rendered as HTML, in a centered, full-width window
 * with no decor padding. Setters store the message, optional time, button title and listener;
 * onCreate then sizes the window and runs initView, initData and initEvent, which read those
 * fields once. Setters therefore must be called before the first show. Pressing the button calls
 * the listener, if set, and always dismisses the dialog.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;

/**
 * App提示对话框
 *
 */
public class NonsupportDialog extends Dialog {

    /**
     * 消息内容
     */
    private String messageStr = "";

    /**
     * 消息时间
     */
    private String messageTime = "";

    /**
     * 确定Btn文字
     */
    private String yesStr;

    /**
     * 消息Tv
     */
    private TextView messageTv;

    /**
     * 消息时间
     */
    private TextView messageTimeTv;

    /**
     * 确认点击监听器,外边的监听器
     */
    private onYesOnclickListener yesOnclickListener;
    /**
     * 确认
     */
    private Button yes;
    /**
     * 设置底部padding
     */
    private boolean isSetBgPaddingBottom = false;

    /**
     * 底部padding大小
     */
    private int paddingBottom = 0;

    /**
     * 背景布局
     */
    private LinearLayout bgLinearLayout;

    /**
     * 消息内容
     *
     * @param messageStr 提示消息
     */
    public void setMessage(final String messageStr) {
        // A null value skips the text; the default "" gives an empty message.
        this.messageStr = messageStr;
    }

    public void setMessageTime(final String messageTime) {
        // A null or empty value hides the time view with GONE.
        this.messageTime = messageTime;
    }


    /**
     * 设置确认按钮
     *
     * @param yesStr 确认按钮显示标题
     * @param o      确认按钮点击事件
     */
    public void setYesOnclickListener(String yesStr, onYesOnclickListener o) {
        if (yesStr != null) {
            // A null title keeps the layout's label, while the listener is always replaced.
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = o;
    }

    public interface onYesOnclickListener {
        /**
         * 点击确定方法
         */
        void onYesClick();
    }

    /**
     * dialog构造
     *
     * @param context c
     */
    public NonsupportDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);

    }

    /**
     * 创建布局数据
     *
     * @param savedInstanceState s
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去掉 dialog padding
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Together with the zero decor padding, this makes the dialog span the full screen width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_delete2);
        // Outside touches do not close it; the button, or back since cancelable is left unchanged,
        // is the way out.
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        // initView must run first because it looks up the views the other two use.
        initEvent();

    }

    /**
     * 初始化组件事件
     *
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (yesOnclickListener != null) {
                    // With a listener, the window is hidden before the callback runs; dismiss
                    // below then closes it in either case.
                    NonsupportDialog.this.hide();
                    yesOnclickListener.onYesClick();
                }

                NonsupportDialog.this.dismiss();
            }
        });
    }

    /**
     * 初始化组件数据
     */
    private void initData() {
        if (messageStr != null) {
            // The message is parsed as HTML, so markup such as <br> or <b> is rendered rather than
            // shown as text.
            messageTv.setText(Html.fromHtml(messageStr));
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
    }

    /**
     * 初始化组件
     *
     */
    private void initView() {
        bgLinearLayout = (LinearLayout) findViewById(R.id.deleteDialogBg);

        if (isSetBgPaddingBottom) {
            // Left, top and right padding are also set to 0.
            bgLinearLayout.setPadding(0, 0, 0, paddingBottom);
        }

        yes = (Button) findViewById(R.id.delete_dialog_yes);
        messageTv = (TextView) findViewById(R.id.delete_dialog_message);
        // Long messages scroll inside the text view.
        messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageTimeTv = (TextView) findViewById(R.id.delete_dialog_time);
        if (!TextUtils.isEmpty(messageTime)) {
            messageTimeTv.setText(messageTime);
            messageTimeTv.setVisibility(View.VISIBLE);
        } else {
            messageTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 設置底部按钮区域,是否在消息窗口预留paddingbottom,或是底部标题区域下部
     *
     * @param isSetBgPaddingBottom 是否设置paddingBottom
     * @param paddingBottom        paddingBottom高度大小(单位px)
     */
    public void setBgPaddingBottom(boolean isSetBgPaddingBottom, int paddingBottom) {
        // Read only in initView, so it must be set before the first show; the value is in pixels.
        this.isSetBgPaddingBottom = isSetBgPaddingBottom;
        this.paddingBottom = paddingBottom;
    }
}
