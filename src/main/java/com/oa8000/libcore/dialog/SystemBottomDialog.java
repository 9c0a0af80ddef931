/*
 * Builds a bottom-anchored prompt dialog with an optional title, an optional message and up to two
 * buttons. The Builder setters only record text and listeners. create() inflates the layout, hides
 * every part whose text is empty, wires the button clicks, and returns a cancelable dialog that
 * the caller must show. A button with no listener just dismisses the dialog. A listener instead
 * receives the clicked view and the dialog, and takes over dismissal.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ConvertUtils;

/**
 * 底部弹出提示Dialog
 */
public class SystemBottomDialog extends Dialog {

    public SystemBottomDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    /**
     * Each setter returns the builder so calls can be chained; nothing is built until create().
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private OnTipsOkClickListener onTipsOkClickListener;
        private OnTipsCancelClickListener onTipsCancelClickListener;
        private String cancelText;
        private String okText;



        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets only the label; a listener passed earlier through the two-argument overload is
         * kept.
         */
        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setOkText(String text) {
            okText = text;
            return this;
        }

        /**
         * The listener replaces the default dismiss, so it must dismiss the dialog itself if the
         * dialog should close.
         */
        public Builder setCancelText(String text, OnTipsCancelClickListener listener) {
            cancelText = text;
            onTipsCancelClickListener = listener;
            return this;
        }

        public Builder setOkText(String text, OnTipsOkClickListener listener) {
            okText = text;
            onTipsOkClickListener = listener;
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
         * 创建一个系统风格的dialog
         *
         * @return SystemBottomDialog
         */
        public SystemBottomDialog create() {
            SystemBottomDialog dialog = new SystemBottomDialog(context);
            Window window1 = dialog.getWindow();
            window1.setWindowAnimations(R.style.Animation_Bottom);
            // Insets of 26dp left and right and 20dp top and bottom keep the content away from the
            // screen edges while the window still spans the full width.
            window1.getDecorView().setPadding(ConvertUtils.dp2px(26.0F), ConvertUtils.dp2px(20.0F), ConvertUtils.dp2px(26.0F), ConvertUtils.dp2px(20.0F));

            WindowManager.LayoutParams attributes = window1.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window1.setAttributes(attributes);
            window1.setGravity(Gravity.BOTTOM);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_system ,
                    null);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView messageTx = (TextView) view.findViewById(R.id.message);
            TextView okBtn = (TextView) view.findViewById(R.id.positiveBtn);
            TextView cancelBtn = (TextView) view.findViewById(R.id.negativeBtn);

            // TextUtils.isEmpty treats null and "" alike, so an unset title or message hides its
            // view instead of leaving blank space.
            if (TextUtils.isEmpty(this.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(this.title);
            }

            if (TextUtils.isEmpty(this.message)) {
                messageTx.setVisibility(View.GONE);
            } else {
                messageTx.setVisibility(View.VISIBLE);
                messageTx.setText(this.message);
            }

            // A button is shown only when its label was set; with both labels unset the dialog has
            // no buttons and closes only by back press or an outside touch.
            if (TextUtils.isEmpty(cancelText)) {
                cancelBtn.setVisibility(View.GONE);
            } else {
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(cancelText);
                // The lambda reads the builder's listener field at click time, so setting a new
                // listener on this builder after create() also changes this dialog's behavior.
                cancelBtn.setOnClickListener((View v) -> {
                        if (onTipsCancelClickListener != null) {
                            onTipsCancelClickListener.onCancel(v, dialog);
                        } else {
                            dialog.dismiss();
                        }

                });
            }

            if (TextUtils.isEmpty(okText)) {
                okBtn.setVisibility(View.GONE);
            } else {
                okBtn.setVisibility(View.VISIBLE);
                okBtn.setText(okText);
                okBtn.setOnClickListener((View v) -> {
                    if (onTipsOkClickListener != null) {
                        onTipsOkClickListener.onOk(v, dialog);
                    } else {
                        dialog.dismiss();
                    }

                });
            }

            dialog.setContentView(view);
            // Both flags are set so that a back press or a tap outside the sheet closes it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            return dialog;
        }
    }

    public interface OnTipsCancelClickListener {
        void onCancel(View view, SystemBottomDialog dialog);
    }

    public interface OnTipsOkClickListener {
        void onOk(View view, SystemBottomDialog dialog);
    }
}
