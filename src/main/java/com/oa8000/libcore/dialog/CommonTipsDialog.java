/*
 * Builds a centered confirmation dialog with plain text buttons separated by a vertical line, and
 * with optional text colors for the title, the message and both buttons. Builder setters store
 * text, listeners, flags and color ints that are already resolved. create() inflates the layout,
 * hides the empty parts, applies only the colors that were set and wires the clicks. A given
 * button listener replaces the default dismissal, so it must close the dialog itself through the
 * instance passed to it.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * 通用提示框：按钮显示文字按钮样式
 */
public class CommonTipsDialog extends Dialog {

    public CommonTipsDialog(Context context) {
        // The theme is fixed here, so every instance uses the same window style.
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }


    /**
     * Like CommonTips2Dialog.Builder, but the buttons are plain text and every text color can be
     * set. Color fields hold resolved color ints, with null meaning unset, so the layout's own
     * color is kept.
     */
    public static class Builder {
        private String cancelText;
        private String okText;
        private String title;
        private String message;
        /**
         * Both flags start false, so by default the dialog closes only through its buttons.
         */
        private boolean cancelable;
        private boolean cancelOnTouchOutside;
        private Context context;
        private OnTipsCancelClickListener onTipsCancelClickListener;
        private OnTipsOkClickListener onTipsOkClickListener;
        private Integer titleTextColor;
        private Integer messageTextColor;
        private Integer okTextColor;
        private Integer cancelTextColor;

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
         * Sets the text and listener but not a color. Any color set earlier through the
         * three-argument overload is kept.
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

        /**
         * The color resource is resolved at once, so an unknown id throws
         * Resources.NotFoundException here. This overload is the only way to color the cancel
         * button, and the three-argument setOkText is the only way to color the OK button.
         */
        public Builder setCancelText(String cancelText, int cancelTextColorId, OnTipsCancelClickListener onTipsCancelClickListener) {
            this.cancelText = cancelText;
            this.cancelTextColor = ContextCompat.getColor(context, cancelTextColorId);
            this.onTipsCancelClickListener = onTipsCancelClickListener;
            return this;
        }

        public Builder setOkText(String okText, int okTextColorId, OnTipsOkClickListener onTipsOkClickListener) {
            this.okText = okText;
            this.okTextColor = ContextCompat.getColor(context, okTextColorId);
            this.onTipsOkClickListener = onTipsOkClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The int is a color resource id, not an ARGB value, because it goes through
         * ContextCompat.getColor. Passing a color such as 0xFF000000 would therefore be looked up
         * as a resource id.
         */
        public Builder setTitle(String title, int titleTextColor) {
            this.title = title;
            this.titleTextColor = ContextCompat.getColor(context, titleTextColor);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message, int messageTextColor) {
            this.message = message;
            this.messageTextColor = ContextCompat.getColor(context, messageTextColor);
            return this;
        }

        /**
         * This writes the same field as setTitle(String, int), so whichever call runs last decides
         * the title color.
         */
        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = ContextCompat.getColor(context, titleTextColor);
            return this;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for text it does not recognise, such as
         * a name or format it lacks.
         */
        public Builder setTitleTextColor(String titleTextColorString) {
            this.titleTextColor = Color.parseColor(titleTextColorString);
            return this;
        }

        public Builder setMessageTextColor(int messageTextColor) {
            this.messageTextColor = ContextCompat.getColor(context, messageTextColor);
            return this;
        }

        public Builder setMessageTextColor(String messageTextColorString) {
            this.messageTextColor = Color.parseColor(messageTextColorString);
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

        public CommonTipsDialog create() {
            Window window;
            //创建
            final CommonTipsDialog dialog = new CommonTipsDialog(context);
            window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 70% of the screen, truncated, for example 756px on a 1080px-wide
            // screen. The height wraps to the content.
            attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_tips, null);
            TextView tipsTitle = contentView.findViewById(R.id.tipsTitle);
            TextView tipsText = contentView.findViewById(R.id.tipsText);
            TextView btnOk = contentView.findViewById(R.id.btnOk);
            TextView btnCancel = contentView.findViewById(R.id.btnCancel);
            //按钮间的竖线
            View viewVerticalLine = contentView.findViewById(R.id.viewVerticalLine);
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
            //标题颜色
            if (titleTextColor != null) {
                tipsTitle.setTextColor(titleTextColor);
            }
            //内容颜色
            if (messageTextColor != null) {
                tipsText.setTextColor(messageTextColor);
            }
            // Hiding the cancel button also hides the vertical line, so no divider is left beside
            // the OK button.
            if (TextUtils.isEmpty(cancelText)) {
                btnCancel.setVisibility(View.GONE);
                viewVerticalLine.setVisibility(View.GONE);
            } else {
                viewVerticalLine.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(cancelText);
                //取消按钮点击监听
                btnCancel.setOnClickListener(v -> {
                    if (onTipsCancelClickListener != null) {
                        onTipsCancelClickListener.onCancel(v, dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }

            if (TextUtils.isEmpty(okText)) {
                btnOk.setVisibility(View.GONE);
            } else {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setText(okText);
                //确定按钮点击监听
                btnOk.setOnClickListener(v -> {
                    // With a listener set, the dialog stays open unless the listener dismisses it
                    // through the instance it receives.
                    if (onTipsOkClickListener != null) {
                        onTipsOkClickListener.onOk(v, dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }
            // Only the three-argument button setters fill these fields, so without them both
            // buttons keep the layout's colors.
            if (cancelTextColor != null) {
                btnCancel.setTextColor(cancelTextColor);
            }
            if (okTextColor != null) {
                btnOk.setTextColor(okTextColor);
            }
            dialog.setContentView(contentView);
            // 设置点击旁边可以取消
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            // setCancelable governs the back key, separately from the outside-touch flag above.
            // Both default to false.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    public interface OnTipsCancelClickListener {
        void onCancel(View view, CommonTipsDialog dialog);
    }

    public interface OnTipsOkClickListener {
        void onOk(View view, CommonTipsDialog dialog);
    }


}
