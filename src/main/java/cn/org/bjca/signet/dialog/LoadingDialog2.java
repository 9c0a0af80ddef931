/*
 * Shows a small rounded loading box with a spinner and a label that animates trailing dots. show()
 * posts the first tick to a Handler, each tick rewrites the label and reschedules itself after 800
 * ms, and dismiss() removes the pending tick so the loop ends. The user cannot cancel it.
 */
package cn.org.bjca.signet.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.utils.CommonUtils;

public class LoadingDialog2 extends Dialog {
    private TextView messageText;
    private Context context;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                int count = (int) msg.obj;
                StringBuffer stringBuffer = new StringBuffer(context.getString(R.string.bjca_signet_please_wait));
                for (int i = 0; i < count; i++) {
                    stringBuffer.append(".");
                }
                messageText.setText(stringBuffer);
                // The count cycles 1, 2, 3, then back to 1: after three dots are shown, 4 exceeds
                // 3 and resets, so the label loops through one to three dots.
                count = count + 1;
                if (count > 3) {
                    count = 1;
                }
                handler.sendMessageDelayed(handler.obtainMessage(11, count), 800);
            }
        }
    };

    public LoadingDialog2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // Pending ticks are removed only while showing; since each tick reschedules itself,
        // skipping this would keep updating the label after dismissal.
        if (isShowing()) {
            handler.removeMessages(11);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is set, hence before setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        LinearLayout mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(layoutParams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad12 = (int) CommonUtils.dpToPx(context, 12);
        int pad16 = (int) CommonUtils.dpToPx(context, 16);
        mainLayout.setPadding(pad16, pad12, pad16, pad12);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size40 = (int) CommonUtils.dpToPx(context, 40);
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(size40, size40);
        progressBar.setLayoutParams(progressLayoutParams);
        // The white spinner tint needs API 21 (Lollipop); older devices keep the default spinner
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        }

        messageText = new TextView(context);
        Paint paint = new Paint();
        paint.setTextSize(CommonUtils.spToPx(context, 14));
        // The label width is fixed to the measured width of this sample text at 14 sp, so adding
        // and removing dots does not resize the dialog; the left margin is an eighth of that
        // width.
        String content = "请请稍后...";
        int size = (int) Math.ceil(paint.measureText(content));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.leftMargin = size / 8;
        messageText.setLayoutParams(linearLayoutParams);
        messageText.setTextColor(Color.WHITE);
        messageText.setPadding(0, pad12, 0, 0);
        messageText.setTextSize(14);

        mainLayout.addView(progressBar);
        mainLayout.addView(messageText);
        setContentView(mainLayout);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);


        // A background with 10 dp rounded corners replaces the default window frame.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CommonUtils.dpToPx(context, 10));
        gradientDrawable.setColor(Color.parseColor("#70000000"));
        getWindow().setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void show() {
        super.show();
        // The first tick shows one dot at once; later ticks follow every 800 ms until dismiss().
        handler.sendMessage(handler.obtainMessage(11, 1));
    }

}
