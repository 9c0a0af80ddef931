/*
 * Receives callbacks from the push SDK. It logs incoming payloads and notification events, and
 * stores the client id the SDK assigns in App through both a field write and a setter. Two helper
 * methods each send feedback for a task and message through PushManager, each with its own fixed
 * action code. The service-pid, online-state and command-result callbacks are empty, so those
 * events are ignored.
 */
package com.melvirex.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;

public class HtGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // The bytes are decoded with the platform default charset, which on Android is UTF-8.
        String data = new String(payload);
        KLog.d(TAG, "receiver payload = " + data);
        msg.getTaskId();
        msg.getMessageId();
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        KLog.e(TAG, "onReceiveClientId -> clientid = " + clientid);
        // TextUtils.isEmpty is true for both null and "", so an empty id leaves any token already
        // held in App unchanged.
        if (!TextUtils.isEmpty(clientid)) {
            // The field is assigned first and then passed to the setter, so both hold the same id.
            App.cidDeviceToken = clientid;
            App.setCidDeviceToken(App.cidDeviceToken);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        KLog.e(TAG, "onNotificationMessageArrived -> msg = " + msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        KLog.e(TAG, "onNotificationMessageClicked -> msg = " + msg);
    }

    /**
     * Returns the boolean that sendFeedbackMessage reports; pushGtClick differs only in the action
     * code it passes.
     */
    public boolean pushGtShow(Context context, String taskId, String messageId) {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60001);
    }

    public boolean pushGtClick(Context context, String taskId, String messageId) {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60002);
    }
}
