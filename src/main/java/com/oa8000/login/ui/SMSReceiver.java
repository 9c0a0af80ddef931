/*
 * Listens for incoming SMS broadcasts and decodes each PDU into a message body. It copies the
 * first run of four to six digits in each body to the clipboard as a verification code, then shows
 * a toast saying whether a code was found.
 */
package com.oa8000.login.ui;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        getMsg(context, intent);
    }

    private void getMsg(Context context, Intent intent) {
        // Other broadcast actions are ignored.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

            // 获取广播携带的数据
            Bundle bundle = intent.getExtras();
            // 接受短信内容
            Object[] objects = (Object[]) bundle.get("pdus");

            // 解析短信内容
            for (Object object : objects) {
                // 获取短信对象
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) object);
                // 获取短信对象的地址
                sms.getOriginatingAddress();
                // 获取短信对象的内容
                String body = sms.getMessageBody();

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();

                // Runs once per PDU, so a message split into several parts is scanned part by
                // part, and each part can overwrite the clipboard.
                getCode(context, body);
            }
        }
    }

    private void getCode(Context context, String body) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Matches the first run of 4 to 6 digits, taking as many as possible. "code 123456" yields
        // "123456", and "12345678" yields "123456", because the match stops at six digits.
        Pattern pattern = Pattern.compile("(\\d{4,6})");
        Matcher matcher = pattern.matcher(body);
        if (matcher.find()){
            String code = matcher.group(0);

            ClipData clip = ClipData.newPlainText("Label", code);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("验证码复制成功，请粘贴");
            KLog.d("TAG", "onReceive: 验证码已复制");
        }else {
            Toast.makeText(context, "未检测到验证码，请手动输入", Toast.LENGTH_SHORT).show();
            KLog.d("TAG", "onReceive: 未检测到验证码");
        }
    }
}
