/*
 * Shows a modal confirmation dialog with a title, a scrollable message and one or two buttons,
 * built from the constructor's strings when onCreate runs. Each button click first dismisses the
 * dialog and then forwards the click to the matching listener, if one was given. An empty cancel
 * text turns it into a single-button dialog.
 */
package cn.org.bjca.signet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.utils.CommonUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener sureListener;
    private final String title;
    private final String okText;
    private final String cancelText;

    /**
     * 构造函数
     *
     * @param message     提示内容
     * @param cancelText  取消按钮
     * @param sureText    确认按钮
     * @param cancelListener    取消监听
     * @param sureListener    确认监听
     */
    public ConfirmDialog(
            Context context,
            String title,
            String message,
            String cancelText,
            String sureText,
            View.OnClickListener cancelListener,
            View.OnClickListener sureListener) {
        super(context, R.style.BJCA_Signet_DialogTheme);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.okText = sureText;
        this.cancelListener = cancelListener;
        this.sureListener = sureListener;
    }

    @Override
    public void onClick(View view) {
        // Either button dismisses first, then calls its listener; a null listener leaves only the
        // dismissal.
        int id = view.getId();

        if (id == R.id.btn_cancel) {
            this.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
        } else if (id == R.id.btn_ok) {
            this.dismiss();
            if (sureListener != null) {
                sureListener.onClick(view);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_signet_dialog);

        Button canCelButton = (Button) this.findViewById(R.id.btn_cancel);
        Button okButton = (Button) this.findViewById(R.id.btn_ok);
        TextView titleTextView = (TextView)this.findViewById(R.id.tv_title);
        TextView messageTextView = (TextView) this.findViewById(R.id.tv_content);
        messageTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        View line= this.findViewById(R.id.line);

        okButton.setOnClickListener(this);
        canCelButton.setOnClickListener(this);

        // A null or empty title or message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTextView.setText(message);
        }

        okButton.setText(okText);
        // With no cancel text, the cancel button and its divider line are removed from layout
        // (GONE), leaving only the OK button.
        if (TextUtils.isEmpty(cancelText)) {
            canCelButton.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else{
            canCelButton.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            canCelButton.setText(cancelText);
        }
        // The back key and outside touches cannot close it, so one of the buttons is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is 80% of the screen width, truncated: on a 1080 px wide screen that is 864 px;
        // height follows the content.
        layoutParams.width = (int) (CommonUtils.getScreenWidth(getContext()) * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }
}
