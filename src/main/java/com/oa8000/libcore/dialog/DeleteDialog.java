/*
 * Shows a confirmation dialog with a message, an optional time line and a confirm button with an
 * optional cancel button. The setters only store text, listeners and layout flags in fields.
 * onCreate then inflates the layout, and initView, initData and initEvent read those fields once.
 * Dialog runs onCreate on the first show() or create(), so every setter must be called before that
 * to take effect. Each button calls its listener, if one is set, and then dismisses the dialog.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;

/**
 * 删除dialog
 * App对话框
 */
public class DeleteDialog extends Dialog {

    /**
     * 消息内容
     */
    private String messageStr = "";

    /**
     * 消息时间
     */
    private String messageTime = "";

    /**
     * 取消Btn文字
     */
    private String noStr;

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
     * 取消点击监听器，外边的监听器
     */
    private onNoOnclickListener noOnclickListener;

    /**
     * 确认
     */
    private Button yes;

    /**
     * 取消
     */
    private Button no;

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
     * Spacer views that initView swaps when the cancel button is hidden: empty is hidden and
     * empty2 is shown.
     */
    private View empty;
    private View empty2;

    /**
     * 是否显示取消按钮
     */
    private boolean isShowCancelBtn = true;

    /**
     * 消息内容
     *
     * @param messageStr 提示消息
     */
    public void setMessage(final String messageStr) {
        // Only stored; initData reads it once at creation, so a later call does not change the
        // shown text. The field starts as "", so only an explicit null leaves the layout's own
        // text in place.
        this.messageStr = messageStr;
    }

    /**
     * A null or empty value makes initView hide the time view with GONE.
     */
    public void setMessageTime(final String messageTime) {
        this.messageTime = messageTime;
    }

    /**
     * @param flag 不显示取消按钮设置false
     */
    public void setNoCancelBtn(boolean flag) {
        // True keeps the cancel button and false hides it; initView reads the value once.
        isShowCancelBtn = flag;
    }

    /**
     * 设置取消按钮
     *
     * @param noStr 不确认按钮显示标题
     * @param o     不确认按钮点击事件
     */
    public void setNoOnclickListener(String noStr, onNoOnclickListener o) {
        // A null title keeps the earlier or layout text, but the listener is always replaced, so
        // passing null clears it.
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = o;
    }

    /**
     * 设置确认按钮
     *
     * @param yesStr 确认按钮显示标题
     * @param o      确认按钮点击事件
     */
    public void setYesOnclickListener(String yesStr, onYesOnclickListener o) {
        // Same rule as the cancel setter: a null title is ignored, while a null listener clears
        // the old one.
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = o;
    }

    public interface onYesOnclickListener {
        /**
         * 点击删除方法
         */
        void onYesClick();
    }

    public interface onNoOnclickListener {
        /**
         * 点击取消方法
         */
        void onNoClick();
    }

    /**
     * dialog构造
     *
     * @param context c
     */
    public DeleteDialog(Context context) {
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
        setContentView(R.layout.dialog_delete);
        setCanceledOnTouchOutside(false);
        // This order is required because initView looks up the views that initData and initEvent
        // then use; either of those running first would meet null fields.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化组件事件
     *
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a listener, the window is hidden before the callback runs, so it is off
                // screen during the callback. The dismiss below then closes it whether or not a
                // listener is set.
                if (yesOnclickListener != null) {
                    DeleteDialog.this.hide();
                    yesOnclickListener.onYesClick();
                }
                DeleteDialog.this.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    // Without a listener, the cancel button still closes the dialog.
                    noOnclickListener.onNoClick();
                }
                DeleteDialog.this.dismiss();

            }
        });
    }

    /**
     * 初始化组件数据
     *
     */
    private void initData() {
        // Text is applied as plain text; a null yes or no title leaves the layout's default label.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }

        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * 初始化组件
     *
     */
    private void initView() {
        bgLinearLayout = (LinearLayout) findViewById(R.id.deleteDialogBg);

        if (isSetBgPaddingBottom) {
            // This sets left, top and right padding to 0 as well, not only the bottom.
            bgLinearLayout.setPadding(0, 0, 0, paddingBottom);
        }

        yes = (Button) findViewById(R.id.delete_dialog_yes);
        no = (Button) findViewById(R.id.delete_dialog_no);
        empty = findViewById(R.id.delete_dialog_empty);
        empty2 = findViewById(R.id.delete_dialog_empty2);
        // Hiding cancel removes the button and its spacer with GONE and shows the other spacer, so
        // the confirm button fills the row.
        if (!isShowCancelBtn) {
            no.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
            empty2.setVisibility(View.VISIBLE);
        }
        messageTv = (TextView) findViewById(R.id.delete_dialog_message);
        // This lets a long message scroll inside the text view instead of growing the dialog.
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
