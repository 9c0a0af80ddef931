/*
 * Confirmation dialog with a message, an optional time line, a text input and yes/no buttons,
 * where each button hands the typed text to its callback. The text and layout setters must be
 * called before the dialog is first shown. onCreate reads the message, time, labels, padding and
 * cancel-button setting once, in initView and then initData, and initEvent wires the clicks.
 * Listener fields are read at click time, but later text or layout changes do not reach views
 * already built.
 */
package com.oa8000.trace.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.utils.KLog;
import com.oa8000.trace.R;

/**
 * 输入全局提示框
 */
public class TraceOpinionDialog extends Dialog {
    private EditText edittext;
    private TextView messageTv;
    private TextView messageTimeTv;
    private Button yes;
    private Button no;
    private View empty;
    private View empty2;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private LinearLayout bgLinearLayout;
    /**
     * The message and time start empty, while yesStr and noStr start null so the layout's own
     * button labels stay unless a label is supplied.
     */
    private String messageStr = "" ,messageTime = "", yesStr, noStr;
    private boolean isSetBgPaddingBottom = false;
    private boolean isShowCancelBtn = true;
    private int paddingBottom = 0;

    public TraceOpinionDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    /**
     * A null label keeps the previous one, but the listener is replaced even when null.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.e("DeleteDialog", "onCreate");
        setContentView(R.layout.dialog_trace_opinion);
        // Touching outside does not close the dialog, so the user has to choose a button.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no yes listener the click only dismisses; with one, the dialog is hidden
                // first, the callback gets the input, and dismiss then closes it.
                if(yesOnclickListener != null){
                    TraceOpinionDialog.this.hide();
                    // String.valueOf turns the Editable into plain text; an empty box gives an
                    // empty string.
                    String text = String.valueOf(edittext.getText());
                    yesOnclickListener.onYesClick(text);
                }
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the yes path, this path does not hide the dialog before calling back.
                if(noOnclickListener != null){
                    String text = String.valueOf(edittext.getText());
                    noOnclickListener.onNoClick(text);
                }
                dismiss();
            }
        });
    }

    private void initData() {
        // messageStr is null only if setMessage(null) was called.
        if(messageStr != null){
            messageTv.setText(messageStr);
        }
        if(yesStr != null){
            yes.setText(yesStr);
        }
        if(noStr != null){
            no.setText(noStr);
        }

    }

    private void initView() {
        bgLinearLayout = (LinearLayout)findViewById(R.id.deleteDialogBg);
        // Only the bottom padding is set from paddingBottom; the other three sides are set to 0.
        if (isSetBgPaddingBottom) {
            bgLinearLayout.setPadding(0, 0, 0, paddingBottom);
        }
        yes = (Button)findViewById(R.id.delete_dialog_yes);
        no = (Button)findViewById(R.id.delete_dialog_no);
        empty = findViewById(R.id.delete_dialog_empty);
        empty2 = findViewById(R.id.delete_dialog_empty2);
        edittext = (EditText)findViewById(R.id.edittext);
        // When the cancel button is hidden the spacers swap: empty is hidden and empty2 is shown.
        if (!isShowCancelBtn) {
            no.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
            empty2.setVisibility(View.VISIBLE);
        }
        messageTv = (TextView)findViewById(R.id.delete_dialog_message);
        // Lets a long message scroll inside its TextView.
        messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageTimeTv = (TextView) findViewById(R.id.delete_dialog_time);

        // A null or empty time hides the time line completely.
        if(!TextUtils.isEmpty(messageTime)){
            messageTimeTv.setText(messageTime);
            messageTimeTv.setVisibility(View.VISIBLE);
        }else{
            messageTimeTv.setVisibility(View.GONE);
        }

    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setMessageTime(String time) {
        messageTime = time;
    }

    public interface onNoOnclickListener {
        void onNoClick(String input);
    }

    public interface onYesOnclickListener {
        void onYesClick(String input);
    }

    /**
     * false hides the cancel button; this takes effect only if set before the first show.
     */
    public void setNoCancelBtn(boolean isShow) {
        isShowCancelBtn=isShow;
    }

    /**
     * The padding value is applied only when the flag is true.
     */
    public void setBgPaddingBottom(boolean isSetPaddingBottom, int paddingBottomValue) {
        isSetBgPaddingBottom=isSetPaddingBottom;
        paddingBottom=paddingBottomValue;
    }
}
