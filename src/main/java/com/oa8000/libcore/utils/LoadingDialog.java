/*
 * Shows a non-cancelable loading dialog with a message, using either the constructor's text or the
 * commLoading resource string as the default. Each show call dismisses any dialog it already holds
 * and builds a new one in the shared dialog field. dismiss closes that dialog and clears the
 * field, and isShow reads the same field. show does nothing when the context is null or is a
 * finishing Activity.
 */
package com.oa8000.libcore.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;

public class LoadingDialog {

    private Context context;

    /**
     * Both constructors overwrite this initial value.
     */
    private String message = "加载中...";

    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        message = context.getString(R.string.commLoading);
    }

    public LoadingDialog(Context context, String message) {
        this.context = context;
        // A null, empty or whitespace-only message falls back to the resource string.
        if (!StringUtils.isTrimEmpty(message)) {
            this.message = message;
        } else {
            this.message = context.getString(R.string.commLoading);
        }
    }

    public void show() {
        show("");
    }

    public void show(String msg) {
        if (context == null) return;
        // This check keeps a window from being opened on an Activity that is already finishing.
        if (context instanceof Activity) {
            if (((Activity)context).isFinishing()) return;
        }
        // A blank msg, as passed by show(), falls back to the message chosen at construction.
        if (StringUtils.isTrimEmpty(msg)) {
            msg = message;
        }
        // Each call builds a new Dialog and replaces the field; any earlier one is dismissed
        // first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, R.style.LoadingDialogMsgStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null, false);
        TextView tv = (TextView) v.findViewById(R.id.loadingMsg);
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.show();
        tv.setText(msg);
        // After the dialog is shown, its window is resized to wrap content so that it fits the
        // inflated layout.
        WindowManager.LayoutParams par = dialog.getWindow().getAttributes();
        par.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        par.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(par);
    }

    public void dismiss() {
        if (dialog != null) {
            // When this check returns false, nothing is dismissed and the field keeps its dialog,
            // so isShow can still report true.
            if (!AppUtils.assertValidRequest(context)) {
                return;
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isShow() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

}
