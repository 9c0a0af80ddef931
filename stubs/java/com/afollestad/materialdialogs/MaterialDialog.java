// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs): the Builder API over the framework's
// AlertDialog: title (own gravity and colour), content, positive/negative buttons with colours and
// callbacks, background colour, light or dark theme, auto-dismiss, and show/cancel/dismiss listeners.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Extends the framework AlertDialog and uses its standard layout, unlike the library's
 * MaterialDialog, which is a plain Dialog subclass that inflates its own layout.
 */
public class MaterialDialog extends AlertDialog {
    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        this.builder = builder;
        if (builder.title != null) {
            TextView title = new TextView(getContext());
            int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad / 2);
            title.setTextSize(18);
            title.setText(builder.title);
            title.setGravity(builder.titleGravity.gravity);
            if (builder.titleColor != null) {
                title.setTextColor(builder.titleColor);
            }
            setCustomTitle(title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        // Click handling is set after show(), so the callbacks decide about dismissing (autoDismiss).
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        setOnShowListener(dialog -> {
            styleAndBind(BUTTON_POSITIVE, builder.positiveColor, builder.onPositive, DialogAction.POSITIVE);
            styleAndBind(BUTTON_NEGATIVE, builder.negativeColor, builder.onNegative, DialogAction.NEGATIVE);
            TextView message = findViewById(android.R.id.message);
            if (message != null && builder.contentColor != null) {
                message.setTextColor(builder.contentColor);
            }
            if (builder.showListener != null) {
                builder.showListener.onShow(dialog);
            }
        });
        setOnCancelListener(builder.cancelListener);
        setOnDismissListener(builder.dismissListener);
    }

    private void styleAndBind(int which, Integer color, SingleButtonCallback callback, DialogAction action) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (builder.backgroundColor != null && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Has no neutral button text or callback, unlike the library's Builder, so a
     * SingleButtonCallback here only ever receives POSITIVE or NEGATIVE.
     */
    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        Integer positiveColor;
        Integer negativeColor;
        Integer titleColor;
        Integer contentColor;
        Integer backgroundColor;
        GravityEnum titleGravity = GravityEnum.START;
        Theme theme = Theme.LIGHT;
        boolean autoDismiss = true;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        OnShowListener showListener;
        OnCancelListener cancelListener;
        OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        private int color(int res) {
            return ContextCompat.getColor(context, res);
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = color(colorRes);
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColor = color(colorRes);
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColor = color(colorRes);
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            this.contentColor = color(colorRes);
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColor = color(colorRes);
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder showListener(OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder dismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
