/*
 * A modal two-button dialog whose title, body and button labels are stored at construction and
 * applied only when onCreate builds the view. Both buttons route through one onClick, which may
 * dismiss the dialog and then forwards the click to the caller's listener. The back key and
 * outside taps are disabled, so the user can close it only with a button. An empty left label
 * hides the left button and its divider, which gives a single-button dialog.
 */
package cn.org.bjca.baseutillib.networksdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.org.bjca.baseutillib.networksdk.utils.Utils;
import cn.org.bjca.unifysdk.R;

/**
 * SDK 内部统一弹窗控件。
 */
public class BjcaDialog extends Dialog implements View.OnClickListener {

    /** 弹窗标题。 */
    private String title;
    /** 弹窗正文内容。 */
    private String content;
    /** 左侧按钮点击监听。 */
    private View.OnClickListener leftClickListener;
    /** 右侧按钮点击监听。 */
    private View.OnClickListener rightClickListener;
    /** 左侧按钮文案。 */
    private String leftText;
    /** 右侧按钮文案。 */
    private String rightText;
    /** 点击左侧按钮后是否自动关闭弹窗。 */
    private boolean leftButtonDismiss = true;
    /** 控件引用在 onCreate 完成初始化。 */
    private TextView tvContent;
    private TextView tvTitle;
    private Button btnCancel;
    private Button btnOk;

    /**
     * @param context SDK 内部 Activity 或当前宿主 Activity 的上下文。
     * @param title 弹窗标题，可为空。
     * @param content 弹窗正文，可为空。
     * @param leftText 左侧按钮文案，为空时隐藏左侧按钮。
     * @param rightText 右侧按钮文案。
     * @param leftClickListener 左侧按钮点击监听。
     * @param rightClickListener 右侧按钮点击监听。
     */
    public BjcaDialog(Context context, String title, String content, String leftText, String rightText, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        // The constructor only stores values, because the views do not exist until onCreate.
        super(context, R.style.BJCA_NW_DialogTheme);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The right button always dismisses first and then calls its listener if one is set, so
        // listener code runs with the dialog already closed.
        if (i == R.id.btn_ok) {
            dismiss();
            if (null == rightClickListener) return;
            rightClickListener.onClick(v);

        } else if (i == R.id.btn_cancel) {
            // The left button dismisses only while leftButtonDismiss is true, which is the
            // default. When it is false, the dialog stays open and the listener still receives the
            // click.
            if (leftButtonDismiss) {
                dismiss();
            }
            if (null == leftClickListener) return;
            leftClickListener.onClick(v);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_nw_dialog);
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Scrolling movement lets the content view scroll when its text is taller than the view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        View divider = findViewById(R.id.line);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // An empty title or content leaves whatever text the layout defines for that view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // The right label is set even when it is empty, so a null rightText produces an unlabeled
        // button.
        btnOk.setText(rightText);

        if (TextUtils.isEmpty(leftText)) {
            btnCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            btnCancel.setText(leftText);
        }

        // Turning off cancelable blocks the back key, and the outside-touch flag blocks taps
        // beside the dialog, so onClick is the only way the user can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 80% of the screen, truncated to an int; for example, 1080 px gives 864 px.
        // The height wraps the content.
        layoutParams.width = (int) (Utils.getScreenWidth(getContext()) * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Read on each left-button click, so it can be changed at any time before the user taps.
     */
    public void setLeftButtonDismiss(boolean leftButtonDismiss) {
        this.leftButtonDismiss = leftButtonDismiss;
    }
}
