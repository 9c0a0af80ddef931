// Stand-in for the UPRTC native media engine (libuprtc, libjingle_peerconnection_so), which can't run on this
// host: a Robolectric shadow of UPRTCClient's native methods that keeps state only. Rooms live in this process, so
// two clients joining one room see each other (onRoomJoined with 0, success, as the app's handlers read it, then
// onPeerTotalNum, onPeerJoined, onPeerExited); tracks are open, paused
// or closed and the bitrate is kept; no media is captured or sent.
package com.sydezo.uprtc.android.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

@Implements(UPRTCClient.class)
public class ShadowUPRTCClient {

    /** One native client: its listener, the room it joined as which peer, its tracks and bitrate. */
    public static final class Engine {
        UPRTCClientListener listener;
        public String room;
        public String peerId;
        public boolean joined;
        public final Map<String, String> tracks = new LinkedHashMap<>();
        public int maxBitrate;
    }

    private static final AtomicLong LAST = new AtomicLong();
    public static final Map<Long, Engine> ENGINES = new HashMap<>();

    @Implementation
    protected static long nativeNewURtcClient() {
        long handle = LAST.incrementAndGet();
        ENGINES.put(handle, new Engine());
        return handle;
    }

    @Implementation
    protected static long nativeSetListener(long client, UPRTCClientListener listener) {
        ENGINES.get(client).listener = listener;
        return client;
    }

    /** Joins roomId (the room URL the app passes) as userId; those already there and the newcomer meet. */
    @Implementation
    protected static void nativeJoinRoom(long client, String roomId, String token, String userId) {
        Engine me = ENGINES.get(client);
        me.room = roomId + "/" + token;
        me.peerId = userId;
        me.joined = true;
        int count = 0;
        for (Engine other : ENGINES.values()) {
            if (other != me && other.joined && me.room.equals(other.room)) {
                count++;
                other.listener.onPeerJoined(userId);
                me.listener.onPeerJoined(other.peerId);
            }
        }
        me.listener.onRoomJoined(0);
        me.listener.onPeerTotalNum(count + 1);
    }

    @Implementation
    protected static void nativeExitRoom(long client) {
        Engine me = ENGINES.get(client);
        if (me == null || !me.joined) {
            return;
        }
        me.joined = false;
        for (Engine other : ENGINES.values()) {
            if (other.joined && me.room.equals(other.room)) {
                other.listener.onPeerExited(me.peerId);
            }
        }
        me.tracks.replaceAll((id, state) -> "closed");
        me.listener.onRoomExited();
    }

    @Implementation
    protected static boolean nativeIsJoined(long client) {
        Engine me = ENGINES.get(client);
        return me != null && me.joined;
    }

    @Implementation
    protected static boolean nativeCanProduce(long client) {
        return nativeIsJoined(client);
    }

    @Implementation
    protected static String[] nativeGetCodecCapability(long client) {
        return new String[] {"{\"kind\":\"audio\",\"mimeType\":\"audio/opus\"}", "{\"kind\":\"video\",\"mimeType\":\"video/VP8\"}"};
    }

    @Implementation
    protected static String nativeSendTrack(long client, long track, String trackInfo, org.webrtc.RtpParameters.Encoding[] encodings,
            String encodingsJson, String preferredCodec) {
        Engine me = ENGINES.get(client);
        String id = "track" + LAST.incrementAndGet();
        me.tracks.put(id, "open");
        return id;
    }

    @Implementation
    protected static void nativeCloseTrack(long client, String id, boolean tellServer) {
        ENGINES.get(client).tracks.put(id, "closed");
    }

    @Implementation
    protected static void nativePauseTrack(long client, String id) {
        ENGINES.get(client).tracks.put(id, "paused");
    }

    @Implementation
    protected static void nativeResumeTrack(long client, String id) {
        ENGINES.get(client).tracks.put(id, "open");
    }

    @Implementation
    protected static boolean nativeIsTrackClosed(long client, String id) {
        return "closed".equals(ENGINES.get(client).tracks.get(id));
    }

    @Implementation
    protected static void nativeSetMaxBitrate(long client, int maxBitrate) {
        ENGINES.get(client).maxBitrate = maxBitrate;
    }

    @Implementation
    protected static void nativeDispose(long client, long listener) {
        nativeExitRoom(client);
        ENGINES.remove(client);
    }
}
