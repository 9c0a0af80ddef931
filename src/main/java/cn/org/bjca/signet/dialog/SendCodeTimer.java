/*
 * Counts down on a send-code button: each tick disables it and shows the remaining whole seconds,
 * and when time runs out it restores the send-code label and re-enables it.
 */
package cn.org.bjca.signet.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.org.bjca.signet.R;

public class SendCodeTimer extends CountDownTimer {
    private final TextView sendCodeButton;

    /**
     *
     * @param sendCodeView 按钮
     * @param millisInFuture 总时间
     * @param countDownInterval 间隔时间
     */
    public SendCodeTimer(TextView sendCodeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        sendCodeButton = sendCodeView;
    }

    @Override
    public void onFinish() {
        sendCodeButton.setText(sendCodeButton.getContext().getString(R.string.bjca_signet_send_code));
        sendCodeButton.setClickable(true);
    }

    /**
     *
     * @param l 传递过来的剩余时间
     */
    @Override
    public void onTick(long l) {
        sendCodeButton.setClickable(false);
        // Integer division truncates: 59,800 ms left shows 59.
        sendCodeButton.setText(l / 1000 + "");
    }
}
