/*
 * Shows a text-input dialog with a title, an optional subtitle and confirm and cancel buttons.
 * Callers configure it through setters before the first show; onCreate then runs initView,
 * initData and initEvent, in that order, which read those fields once. On confirm, the listener
 * receives the current input text. Neither button dismisses the dialog, so the caller's listeners
 * must do that. When a disabled color is set, confirm is enabled only while the input is
 * non-empty.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;

/**
 * 输入dialog
 * App对话框
 */
public class InputDialog extends Dialog {

    /**
     * 消息内容
     */
    private String messageStr;

    /**
     * 提示信息
     */
    private String hintStr;

    /**
     * 密码方式
     */
    private boolean passwordState;

    /**
     * 主标题栏
     */
    private String titleStr;

    /**
     * 子标题栏
     */
    private String subTitleStr;

    /**
     * 取消Btn文字
     */
    private String noStr;

    /**
     * 确定Btn文字
     */
    private String yesStr;

    /**
     * 输入框
     */
    private EditText inputEditText;

    /**
     * 主标题
     */
    private TextView input_title;

    /**
     * 子标题
     */
    private TextView input_sub_title;

    /**
     * 输入框布局背景
     */
    private int inputEditLayoutBgRes = -1;
    /**
     * 是否显示取消按钮
     */
    private boolean isShowCancelBtn = true;

    /**
     * 是否显示子标题栏
     */
    private boolean isShowSubTitle;
    /**
     * 确认点击监听器,外边的监听器
     */
    private onYesOnclickListener yesOnclickListener;

    /**
     * 取消点击监听器，外边的监听器
     */
    private onNoOnclickListener noOnclickListener;

    private Button yes;

    private Button no;

    /**
     * -1 means "not set". A real value turns on the empty-input gating of the confirm button in
     * initEvent and is used as a color resource.
     */
    private int yesBtnDisableRes = -1;
    /**
     * A color resource for the cancel text; -1 keeps the layout's color.
     */
    private int noBtnTextColorRes = -1;

    /**
     * true单行显示消息（默认），false多行显示
     */
    private boolean isMessageSingleLine = true;


    /**
     * dialog构造
     *
     * @param context c
     */
    public InputDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }


    /**
     * 设置取消按钮
     *
     * @param noStr 不确认按钮显示标题
     * @param o     点击事件
     */
    public void setNoOnclickListener(String noStr, onNoOnclickListener o) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = o;
    }

    /**
     * 设置取消按钮
     *
     * @param noStr 不确认按钮显示标题
     * @param color 取消按钮字体颜色
     * @param o     点击事件
     */
    public void setNoOnclickListener(String noStr, int color, onNoOnclickListener o) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        // Negative values are ignored and keep the earlier color. A null title is also ignored,
        // while the listener is always replaced.
        if (color >= 0) {
            this.noBtnTextColorRes = color;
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
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = o;
    }

    public interface onYesOnclickListener {
        /**
         * 点击确定方法
         *
         * @param inputStr 输入的文字
         */
        void onYesClick(String inputStr);
    }

    public interface onNoOnclickListener {
        /**
         * 点击取消方法
         */
        void onNoClick();
    }

    /**
     * 创建布局数据
     *
     * @param savedInstanceState s
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        // initData must run before initEvent, because the gating check below looks at the text
        // that setMessage placed in the box.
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
                // This only reports the text. With no listener, tapping confirm does nothing, and
                // the dialog stays open either way.
                if (yesOnclickListener != null) {
                    String inputStr = InputDialog.this.inputEditText.getText().toString();
                    yesOnclickListener.onYesClick(inputStr);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cancel also leaves the dialog open; the listener is responsible for dismissing
                // it.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        // With a disabled color set, Yes is disabled while the box is empty and is enabled only
        // while the box holds at least one character.
        if (yesBtnDisableRes != -1) {
            // This is the starting state only. If a preset message filled the box, confirm stays
            // enabled with its layout color until the text first changes.
            if (inputEditText.length() == 0) {
                yes.setEnabled(false);
                yes.setTextColor(ContextCompat.getColor(getContext(), yesBtnDisableRes));
            }

            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For example, typing "a" enables confirm in color_main, and deleting back to
                    // "" disables it and greys it with the configured color.
                    if (editable.length() == 0) {
                        yes.setEnabled(false);
                        yes.setTextColor(ContextCompat.getColor(getContext(), yesBtnDisableRes));
                    } else {
                        yes.setEnabled(true);
                        yes.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                    }
                }
            });
        }

    }

    /**
     * 初始化组件数据
     *
     */
    private void initData() {
        // Visibility comes only from isShowSubTitle; setting subtitle text alone does not show it.
        if (isShowSubTitle) {
            input_sub_title.setVisibility(View.VISIBLE);
        } else {
            input_sub_title.setVisibility(View.GONE);
        }
        // Null and empty strings are both skipped here, so an empty title cannot blank out the
        // layout's default text.
        if (!TextUtils.isEmpty(titleStr)) {
            input_title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(subTitleStr)) {
            input_sub_title.setText(subTitleStr);
        }

        if (!TextUtils.isEmpty(messageStr)) {
            inputEditText.setText(messageStr);
        }
        if (!TextUtils.isEmpty(hintStr)) {
            inputEditText.setHint(hintStr);
        }
        if (!TextUtils.isEmpty(yesStr)) {
            yes.setText(yesStr);
        }

        if (!TextUtils.isEmpty(noStr)) {
            no.setText(noStr);
        }

        if (passwordState) {
            // The password variation makes the keyboard treat the field as a password.
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        if (inputEditLayoutBgRes != -1) {
            inputEditText.setBackgroundResource(inputEditLayoutBgRes);
        }

        if (noBtnTextColorRes != -1) {
            no.setTextColor(ContextCompat.getColor(getContext(), noBtnTextColorRes));
        }

        // setSingleLine installs its own transformation method, which would replace a password
        // mask set earlier. That is why the password transformation is applied after it.
        inputEditText.setSingleLine(isMessageSingleLine);
        if (passwordState) {
            inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 初始化组件
     *
     */
    private void initView() {

        yes = findViewById(R.id.input_dialog_yes);
        no = findViewById(R.id.input_dialog_no);
        if (!isShowCancelBtn) {
            // INVISIBLE keeps the button's space in the row, unlike GONE, so the confirm button
            // stays in place.
            no.setVisibility(View.INVISIBLE);
        }
        inputEditText = findViewById(R.id.input_dialog_input);
        input_title = findViewById(R.id.input_title);
        input_sub_title = findViewById(R.id.input_sub_title);
    }

    /**
     * 消息内容
     *
     * @param messageStr 加载信息
     */
    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }


    /**
     * 编辑框没输入时灰色提示
     *
     * @param hintStr 提示信息
     */
    public void setHintStr(String hintStr) {
        this.hintStr = hintStr;
    }

    /**
     * @param state 设置密码
     */
    public void setPasswordStateTrue(boolean state) {
        // True masks the input and sets a password input type; it is read only in initData.
        this.passwordState = state;
    }

    /**
     * 设置主标题
     *
     * @param titleStr 标题
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    /**
     * 设置子标题
     *
     * @param subTitleStr 子标题
     */
    public void setSubTitleStr(String subTitleStr) {
        this.subTitleStr = subTitleStr;
    }

    /**
     * 设置显示子标题栏
     *
     * @param isShowSubTitle true显示
     */
    public void setShowSubTitle(boolean isShowSubTitle) {
        this.isShowSubTitle = isShowSubTitle;
    }

    /**
     * @param flag 不显示取消按钮设置false
     */
    public void setNoCancelBtn(boolean flag) {
        this.isShowCancelBtn = flag;
    }


    /**
     * 修改输入框布局的背景
     *
     * @param inputEditLayoutBgRes resource
     */
    public void setInputEditLayoutBgRes(int inputEditLayoutBgRes) {
        this.inputEditLayoutBgRes = inputEditLayoutBgRes;
    }

    public void setInputEmptyYesBgRes(int inputEmptyYesBgRes) {
        // Despite the setter's name, the value is used as a color resource for the disabled
        // confirm text, and setting it turns on the empty-input gating.
        this.yesBtnDisableRes = inputEmptyYesBgRes;
    }

    /**
     * 是否单行
     *
     * @return 单行返回true
     */
    public boolean isMessageSingleLine() {
        return isMessageSingleLine;
    }

    /**
     * 设置是否单行，默认单行
     *
     * @param messageSingleLine true单行显示消息（默认），false多行显示
     */
    public void setMessageSingleLine(boolean messageSingleLine) {
        // Read only in initData, so it must be set before the first show.
        isMessageSingleLine = messageSingleLine;
    }
}
