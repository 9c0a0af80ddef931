// Stand-in for Jitsi Meet SDK's action intents (Jitsi Meet SDK): the app sends these on the local
// broadcast channel; the stand-in JitsiMeetActivity acts on them.
package org.jitsi.meet.sdk;

import android.content.Intent;

public class BroadcastIntentHelper {
    static final String HANG_UP = "org.jitsi.meet.HANG_UP";
    static final String SET_AUDIO_MUTED = "org.jitsi.meet.SET_AUDIO_MUTED";

    public static Intent buildHangUpIntent() {
        return new Intent(HANG_UP);
    }

    public static Intent buildSetAudioMutedIntent(boolean muted) {
        return new Intent(SET_AUDIO_MUTED).putExtra("muted", muted);
    }
}
