/*
 * Shows a message in a height-capped scroll area with positive and negative buttons, each of which
 * dismisses the dialog and then runs its listener. The back key and outside touches cannot close
 * it.
 */
package cn.org.bjca.signet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.org.bjca.signet.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ScrollView scrollView;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public MessageDialog(Context context, String message, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        super(context);
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    /**
     * Runs after layout through post(), when the scroll view's width is known; it measures the
     * content at that exact width with unbounded height and, if it is taller than three fifths of
     * the screen, caps the view at that height.
     */
    private void limitScrollHeight() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Integer math, multiplied before dividing: a 2000 px tall display gives 2000 × 3
                // / 5 = 1200 px.
                int maxHeight = getContext().getResources().getDisplayMetrics().heightPixels * 3 / 5;
                scrollView.measure(
                        View.MeasureSpec.makeMeasureSpec(scrollView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                if (scrollView.getMeasuredHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = maxHeight;
                    scrollView.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both listeners are called without null checks, so each button that can be clicked needs
        // a listener from the constructor.
        if (view.getId() == R.id.btnPos) {
            dismiss();
            positiveListener.onClick(view);
        } else if (view.getId() == R.id.btnNeg) {
            dismiss();
            negativeListener.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_signet_custom_dialog_layout);
        messageView = findViewById(R.id.contentTextView);
        scrollView = findViewById(R.id.scrollView);
        positiveButton = findViewById(R.id.btnPos);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(this);
        negativeButton = findViewById(R.id.btnNeg);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(this);
        messageView.setText(message);
        // Called after the message text is set, so the measurement includes the content.
        limitScrollHeight();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
