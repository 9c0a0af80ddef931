// Stand-in for Jitsi Meet SDK's conference screen (Jitsi Meet SDK; no media and no host). launch opens
// this plain, empty screen; it joins the room at once (CONFERENCE_WILL_JOIN, then CONFERENCE_JOINED with
// the room's url, on the local broadcast channel the app listens on) and, on a hang-up intent or when
// closed, ends it (CONFERENCE_TERMINATED, READY_TO_CLOSE). Needs a manifest entry.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetActivity extends Activity {
    private static JitsiMeetConferenceOptions pending;

    private JitsiMeetConferenceOptions options;
    private boolean ended;
    private final BroadcastReceiver hangUp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            end();
            finish();
        }
    };

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        pending = options;
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        options = pending;
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(hangUp, new IntentFilter(BroadcastIntentHelper.HANG_UP));
        Map<String, String> data = new HashMap<>();
        data.put("url", url());
        lbm.sendBroadcast(BroadcastEvent.intent(BroadcastEvent.Type.CONFERENCE_WILL_JOIN, data));
        lbm.sendBroadcast(BroadcastEvent.intent(BroadcastEvent.Type.CONFERENCE_JOINED, data));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hangUp);
        end();
        super.onDestroy();
    }

    private void end() {
        if (ended) {
            return;
        }
        ended = true;
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        Map<String, String> data = new HashMap<>();
        data.put("url", url());
        lbm.sendBroadcast(BroadcastEvent.intent(BroadcastEvent.Type.CONFERENCE_TERMINATED, data));
        lbm.sendBroadcast(BroadcastEvent.intent(BroadcastEvent.Type.READY_TO_CLOSE, new HashMap<>()));
    }

    private String url() {
        JitsiMeetConferenceOptions defaults = JitsiMeet.getDefaultConferenceOptions();
        Object server = options != null && options.serverURL != null ? options.serverURL
                : defaults != null ? defaults.serverURL : null;
        String room = options != null && options.room != null ? options.room : "";
        return server == null ? room : server + "/" + room;
    }
}
