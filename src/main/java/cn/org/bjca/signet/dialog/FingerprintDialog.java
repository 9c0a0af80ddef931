/*
 * Shows a fixed-size fingerprint verification prompt whose views are built in code: a title, a
 * fingerprint icon, a hint, a divider and a Cancel button stacked vertically. The views are
 * created in onCreate, and callers then update them through setHint, setTitleText and showFailIcon
 * while the prompt stays up. Cancel only dismisses the dialog and reports nothing.
 */
package cn.org.bjca.signet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.utils.CommonUtils;

public class FingerprintDialog extends Dialog {
    public FingerprintDialog(Context context) {
        super(context);
        this.context = context;
    }

    private final Context context;
    /**
     * These three views stay null until onCreate runs buildLayout; the public setters dereference
     * them, so calling them before the dialog is first created throws NullPointerException.
     */
    private TextView titleText;
    private ImageView iconView;
    private TextView hintText;

    /**
     * Children share the vertical space by weight with zero height: title 0.2, icon 0.45, hint
     * 0.15 and cancel button 0.2, plus a fixed 2 px divider, so their sizes follow the dialog
     * height set in onCreate.
     */
    private LinearLayout buildLayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(context.getString(R.string.bjca_signet_verify_fingerprint));
        titleText.setTextColor(0xff656565);
        titleText.setTextSize(20);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        titleLayoutParams.weight = 0.2f;
        titleText.setLayoutParams(titleLayoutParams);

        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.bjca_signet_finger_check);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        iconLayoutParams.weight = 0.45f;
        iconView.setLayoutParams(iconLayoutParams);
        // 20 dp of vertical padding keeps the icon apart from the title and hint.
        int pad20 = (int) CommonUtils.dpToPx(context, 20);
        iconView.setPadding(0, pad20, 0, pad20);


        hintText = new TextView(context);
        hintText.setGravity(Gravity.CENTER);
        hintText.setText(context.getString(R.string.bjca_signet_fingerprint_hint));
        hintText.setTextSize(18);
        hintText.setTextColor(0xff656565);
        LinearLayout.LayoutParams hintLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        hintLayoutParams.weight = 0.15f;
        hintText.setLayoutParams(hintLayoutParams);

        View lineView = new View(context);
        lineView.setBackgroundColor(0xffe4e4e4);
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        lineView.setLayoutParams(lineLayoutParams);

        Button cancelBtn = new Button(context);
        cancelBtn.setBackgroundColor(0xffffff);
        cancelBtn.setText(context.getString(R.string.bjca_signet_cancel));
        cancelBtn.setTextSize(20);
        cancelBtn.setTextColor(0xff1b6aa5);
        // The button reuses the title's layout params, so it gets the same 0.2 weight.
        cancelBtn.setLayoutParams(titleLayoutParams);
        cancelBtn.setOnClickListener(this::onCancelClicked);

        linearLayout.addView(titleText);
        linearLayout.addView(iconView);
        linearLayout.addView(hintText);
        linearLayout.addView(lineView);
        linearLayout.addView(cancelBtn);

        return linearLayout;
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    public void setHint(String hint) {
        hintText.setText(hint);
    }

    /**
     * Swaps the icon for the failure image; nothing in this class switches it back.
     */
    public void showFailIcon() {
        iconView.setImageResource(R.mipmap.bjca_signet_finger_fail);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout mainLayout = buildLayout();
        setContentView(mainLayout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The window size is based on the shorter screen side so it fits either orientation: on a
        // 1080 by 2340 screen the minimum is 1080, giving width 864 and height 691 (864 × 0.8,
        // truncated).
        int width = CommonUtils.getScreenWidth(context);
        int height = CommonUtils.getScreenHeight(context);
        double min = height;
        if (height > width) {
            min = width;
        }
        int dLength = (int) (min * 0.8);
        int dHeight = (int) (dLength * 0.8);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dLength;
        params.height = dHeight;
        // A dim amount of zero leaves the content behind the dialog undimmed.
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);

        // The default window background is replaced with a white fill and a 1 px stroke.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(1, Color.parseColor("#ffe4e4e4"));
        getWindow().setBackgroundDrawable(gradientDrawable);
    }

}
