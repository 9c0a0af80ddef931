// Stand-in for Jitsi Meet SDK's conference options (Jitsi Meet SDK): values are kept.
package org.jitsi.meet.sdk;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class JitsiMeetConferenceOptions {
    final URL serverURL;
    final String room;
    final boolean audioOnly, audioMuted;
    final JitsiMeetUserInfo userInfo;
    final Map<String, Boolean> featureFlags;

    private JitsiMeetConferenceOptions(Builder b) {
        serverURL = b.serverURL;
        room = b.room;
        audioOnly = b.audioOnly;
        audioMuted = b.audioMuted;
        userInfo = b.userInfo;
        featureFlags = new HashMap<>(b.featureFlags);
    }

    public static class Builder {
        private URL serverURL;
        private String room;
        private boolean audioOnly, audioMuted;
        private JitsiMeetUserInfo userInfo;
        private final Map<String, Boolean> featureFlags = new HashMap<>();

        public Builder setServerURL(URL url) { serverURL = url; return this; }
        public Builder setRoom(String room) { this.room = room; return this; }
        public Builder setAudioOnly(boolean audioOnly) { this.audioOnly = audioOnly; return this; }
        public Builder setAudioMuted(boolean audioMuted) { this.audioMuted = audioMuted; return this; }
        public Builder setUserInfo(JitsiMeetUserInfo userInfo) { this.userInfo = userInfo; return this; }
        public Builder setFeatureFlag(String flag, boolean value) { featureFlags.put(flag, value); return this; }
        public JitsiMeetConferenceOptions build() { return new JitsiMeetConferenceOptions(this); }
    }
}
