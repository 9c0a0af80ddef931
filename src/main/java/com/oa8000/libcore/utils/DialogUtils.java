/*
 * Builder-style wrapper that collects a title, content, button texts and button listeners, then
 * shows a light material dialog with fixed colors. The with* setters only store values and return
 * this, so they can be chained in any order, as long as they are called before show() reads the
 * fields. Button clicks are forwarded to the stored View.OnClickListener with a null view, and
 * autoDismiss closes the dialog after either button.
 */
package com.oa8000.libcore.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.oa8000.libcore.R;

public class DialogUtils {
    private Context context;
    private String title;
    private String confirm;
    private String content;
    private String cancel;

    /**
     * Optional; when a listener is null its button just closes the dialog.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * 对话框最上方的提示标题
     * @param title
     * @return
     */
    public DialogUtils withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 对话框中间的内容
     * @param content
     * @return
     */
    public DialogUtils withContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 确认按钮
     * @param confirm
     * @param listener
     * @return
     */
    public DialogUtils withConfirm(String confirm, View.OnClickListener listener) {
        this.confirm = confirm;
        this.confirmListener = listener;
        return this;
    }

    /**
     * 取消按钮
     * @param cancel
     * @param listener
     * @return
     */
    public DialogUtils withCancel(String cancel, View.OnClickListener listener) {
        this.cancel = cancel;
        this.cancelListener = listener;
        return this;
    }

    /**
     * 显示对话框，单纯的点击dialog以外的区域为空操作。
     */
    public void show() {
        // Each call builds and shows a new dialog from the current field values, so setters called
        // afterwards do not change a dialog already on screen. Null title, content or button texts
        // are passed straight to the builder.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(confirm)
                .negativeText(cancel)
                .positiveColorRes(R.color.oa_blue_normal)
                .negativeColorRes(R.color.oa_gray_A)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.oa_gray)
                .contentColorRes(R.color.oa_gray_A)
                .backgroundColorRes(R.color.oa_white)
                .theme(Theme.LIGHT)
                .autoDismiss(true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (confirmListener != null) {
                            // Listeners receive null instead of a View, so they must not rely on
                            // their argument.
                            confirmListener.onClick(null);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (cancelListener != null) {
                            // Runs only for the negative button; dismissing by tapping outside or
                            // pressing back does not call cancelListener.
                            cancelListener.onClick(null);
                        }
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show();

    }
}
