// Stand-in for Jitsi Meet SDK's conference event broadcast (Jitsi Meet SDK): an event type read from
// the intent's action, with the intent's extras as data.
package org.jitsi.meet.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class BroadcastEvent {
    public enum Type {
        CONFERENCE_JOINED, CONFERENCE_TERMINATED, CONFERENCE_WILL_JOIN, AUDIO_MUTED_CHANGED, PARTICIPANT_JOINED,
        PARTICIPANT_LEFT, ENDPOINT_TEXT_MESSAGE_RECEIVED, SCREEN_SHARE_TOGGLED, PARTICIPANTS_INFO_RETRIEVED,
        CHAT_MESSAGE_RECEIVED, CHAT_TOGGLED, VIDEO_MUTED_CHANGED, READY_TO_CLOSE, INVITE;

        public String getAction() {
            return "org.jitsi.meet." + name();
        }

        static Type of(String action) {
            for (Type t : values()) {
                if (t.getAction().equals(action)) {
                    return t;
                }
            }
            return null;
        }
    }

    private final Type type;
    private final HashMap<String, Object> data = new HashMap<>();

    public BroadcastEvent(Intent intent) {
        type = Type.of(intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.get(key));
            }
        }
    }

    public Type getType() {
        return type;
    }

    public Map<String, Object> getData() {
        return data;
    }

    static Intent intent(Type type, Map<String, String> data) {
        Intent intent = new Intent(type.getAction());
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        return intent;
    }
}
