/*
 * Base class for confirm dialogs built from custom layouts. Subclasses implement onOk and may
 * override onCancel and onDismiss. The show overloads resolve resource ids into strings and all
 * end in show(String, String, int, int), while showOkButton builds a single-button variant. Both
 * store the dialog in one field that onClick uses to close it, so only the most recently shown
 * dialog is closed. A button click cancels the dialog, which also makes the cancel listener call
 * onDismiss, and then calls the matching hook.
 */
package com.oa8000.main.chat.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.oa8000.main.R;

/**
 *
 * 确定取消
 *
 */
public abstract class PromptOkCancel implements View.OnClickListener {

    private Context mContext;
    private AlertDialog dialog;
    public PromptOkCancel(Context context) {
        this.mContext = context;
    }
    protected abstract void onOk();
    protected void onCancel() {}
    protected void onDismiss() {}

    /**
     * Runs onDismiss when the dialog is cancelled, and onClick cancels it on every button press.
     */
    class CancelDialogOnclickListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            onDismiss();
        }
    }

    /**
     * ok and cancel are string resource ids, passed to TextView.setText(int), not literal text.
     */
    public void show(String title, String message, int ok, int cancel) {
        AlertDialog.Builder dialogBulider = new AlertDialog.Builder(mContext);
        dialogBulider.setTitle(title);
        View view = View.inflate(mContext, R.layout.prompt_ok_cancel, null);
        TextView okText = (TextView) view.findViewById(R.id.btn_dialog_ok);
        TextView cancelText = (TextView) view.findViewById(R.id.btn_dialog_cancel);
        TextView messageText = (TextView) view.findViewById(R.id.txt_dialog_message);
        dialogBulider.setView(view);
        // Non-cancelable, so the back key cannot cancel the dialog; closing happens through the
        // buttons in onClick.
        dialogBulider.setCancelable(false);
        messageText.setText(message);
        okText.setText(ok);
        cancelText.setText(cancel);
        dialog = dialogBulider.create();
        dialog.setOnCancelListener(new CancelDialogOnclickListener());
        okText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Any exception from show() is swallowed, so a failed show leaves no dialog on screen and
        // no callback runs.
        if (!dialog.isShowing()) {
        	try {
            	dialog.show();
			} catch (Exception e) {
			}
        }
    }
    public void show(int title, int message, int ok, int cancel) {
        show(mContext.getString(title), mContext.getString(message), ok, cancel);
    }

    public void show(int title, int message) {
        show(mContext.getString(title), mContext.getString(message), R.string.oa_confirm, R.string.oa_cancel);
    }

    public void show(String title, int message) {
        show(title, mContext.getString(message), R.string.oa_confirm, R.string.oa_cancel);
    }

    public void show(String title, String message) {
        show(title, message, R.string.oa_confirm, R.string.oa_cancel);
    }

    public void show(int title, String message) {
        show(mContext.getString(title), message, R.string.oa_confirm, R.string.oa_cancel);
    }

    /**
     * Uses a separate layout whose ok id is dialog_ok, which onClick handles in its own branch
     * with the same effect as btn_dialog_ok.
     */
    public void showOkButton(String title, String message) {
        AlertDialog.Builder dialogBulider = new AlertDialog.Builder(mContext);
        dialogBulider.setTitle(title);
        View view = View.inflate(mContext, R.layout.prompt_ok, null);
        TextView okText = (TextView) view.findViewById(R.id.dialog_ok);
        TextView messageText = (TextView) view.findViewById(R.id.txt_dialog_msg);
        dialogBulider.setView(view);
        dialogBulider.setCancelable(false);
        messageText.setText(message);
        dialog = dialogBulider.create();
        dialog.setOnCancelListener(new CancelDialogOnclickListener());
        okText.setOnClickListener(this);
        if (!dialog.isShowing()) {
        	dialog.show();
        }
    }
    @Override
    public void onClick(View v) {
        // Cancel is called before the hook, so the dialog is already closing when onOk or onCancel
        // runs.
        int id = v.getId();
        if (id == R.id.btn_dialog_ok) {
             dialog.cancel();
             onOk();
        } else if (id == R.id.btn_dialog_cancel) {
             dialog.cancel();
             onCancel();
        } else if (id == R.id.dialog_ok) {
            dialog.cancel();
            onOk();
        }
    }
}
