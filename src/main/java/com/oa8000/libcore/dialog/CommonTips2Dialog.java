/*
 * Builds a centered confirmation dialog from a layout, with an optional title, an optional message
 * and up to two colored-background buttons. Builder setters only store text, listeners and flags.
 * create() inflates the layout, hides each part whose text is empty, wires the button clicks and
 * applies the cancel flags. A button listener, when given, replaces the default dismissal, so it
 * must close the dialog itself through the instance it receives.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * 通用提示框样式：按钮显示彩色背景
 */
public class CommonTips2Dialog extends Dialog {

    public CommonTips2Dialog(Context context) {
        // The theme is fixed here, so every instance uses the same window style.
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }


    public static class Builder {
        private String cancelText;
        private String okText;
        private String title;
        private String message;
        /**
         * Both flags start false. Unless they are set, the dialog ignores the back key and outside
         * touches and closes only through a button. If both button texts are also empty, nothing
         * in the dialog closes it.
         */
        private boolean cancelable;
        private boolean cancelOnTouchOutside;
        private Context context;
        private OnTipsCancelClickListener onTipsCancelClickListener;
        private OnTipsOkClickListener onTipsOkClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        /**
         * Sets the text and listener together. The one-argument overload only changes the text and
         * leaves any earlier listener in place.
         */
        public Builder setCancelText(String cancelText, OnTipsCancelClickListener onTipsCancelClickListener) {
            this.cancelText = cancelText;
            this.onTipsCancelClickListener = onTipsCancelClickListener;
            return this;
        }

        public Builder setOkText(String okText, OnTipsOkClickListener onTipsOkClickListener) {
            this.okText = okText;
            this.onTipsOkClickListener = onTipsOkClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置是否能以按键取消
         *
         * @param cancelable
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置是否能以点击外部取消
         *
         * @param cancelOnTouchOutside
         */
        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public CommonTips2Dialog create() {
            Window window;
            //创建
            final CommonTips2Dialog dialog = new CommonTips2Dialog(context);
            window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 70% of the screen, truncated, for example 756px on a 1080px-wide
            // screen. The height follows the content.
            attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_tips2, null);
            TextView tipsTitle = (TextView) contentView.findViewById(R.id.tipsTitle);
            TextView tipsText = (TextView) contentView.findViewById(R.id.tipsText);
            TextView btnOk = (TextView) contentView.findViewById(R.id.btnOk);
            TextView btnCancel = (TextView) contentView.findViewById(R.id.btnCancel);
            //取消按钮布局
            LinearLayout tipsCancelLayout = (LinearLayout) contentView.findViewById(R.id.tipsCancelLayout);
            LinearLayout tipsOkLayout = (LinearLayout) contentView.findViewById(R.id.tipsOkLayout);
            //是否显示标题
            if (TextUtils.isEmpty(title)) {
                tipsTitle.setVisibility(View.GONE);
            } else {
                tipsTitle.setVisibility(View.VISIBLE);
                tipsTitle.setText(title);
            }
            //是否显示内容
            if (TextUtils.isEmpty(message)) {
                tipsText.setVisibility(View.GONE);
            } else {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(message);
            }
            // Null or empty text hides the whole button layout, so that button can be neither seen
            // nor tapped.
            if (TextUtils.isEmpty(cancelText)) {
                tipsCancelLayout.setVisibility(View.GONE);
            } else {
                tipsCancelLayout.setVisibility(View.VISIBLE);
                btnCancel.setText(cancelText);
                //取消按钮点击监听, 取消按钮布局
                tipsCancelLayout.setOnClickListener(v -> {
                    if (onTipsCancelClickListener != null) {
                        onTipsCancelClickListener.onCancel(v, dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }

            if (TextUtils.isEmpty(okText)) {
                tipsOkLayout.setVisibility(View.GONE);
            } else {
                tipsOkLayout.setVisibility(View.VISIBLE);
                btnOk.setText(okText);
                //确定按钮点击监听
                tipsOkLayout.setOnClickListener(v -> {
                    // With a listener set, the dialog stays open unless the listener dismisses it.
                    // Without one, the click only dismisses.
                    if (onTipsOkClickListener != null) {
                        onTipsOkClickListener.onOk(v, dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(contentView);
            // 设置点击旁边可以取消
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    public interface OnTipsCancelClickListener {
        void onCancel(View view, CommonTips2Dialog dialog);
    }

    public interface OnTipsOkClickListener {
        void onOk(View view, CommonTips2Dialog dialog);
    }


}
