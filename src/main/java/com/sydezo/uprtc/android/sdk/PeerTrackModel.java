/*
 * Fields are filled in layers: the constructor seeds both ids with the one id given and takes kind
 * from the track, fromJson then overrides whatever keys the track info carries, and
 * fromUPRTCPeerTrack instead copies every field of an existing track. deviceId and isMe never come
 * from JSON; they are set through their setters or copied. The track and client are fixed at
 * construction and are not taken from another track.
 */
package com.sydezo.uprtc.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.SurfaceViewRenderer;

/**
 * Fields of one track, gathered before a {@link UPRTCPeerTrack} is made from them. The id passed
 * in is the sent track's id for own tracks and the peer id for remote ones; the track info JSON
 * (keys dn, dt, w, h, r, kind, peerId, and for remote tracks trackId, msl, mtl) fills the rest.
 */
class PeerTrackModel {
    /**
     * May be null; kind then stays null until the track info supplies one.
     */
    private final MediaStreamTrack track;
    private final UPRTCClient client;
    private String trackId;
    private String peerId;
    private String kind;
    private String deviceType;
    private String deviceId;
    private String deviceName;
    private boolean isMe;
    private int spatialLayer;
    private int temporalLayer;
    private int width;
    private int height;
    private int rotation;
    private SurfaceViewRenderer renderer;

    PeerTrackModel(MediaStreamTrack track, String id, UPRTCClient client) {
        this.track = track;
        // Both ids start equal because the one id may be either; fromJson later replaces whichever
        // differs through its trackId and peerId keys.
        this.trackId = id;
        this.peerId = id;
        this.client = client;
        this.kind = track == null ? null : track.kind();
    }

    /**
     * Each opt call passes the current value as its default, so keys absent from the info leave
     * fields as they were: {"w":640} changes only width. Null info is a no-op, and text that is
     * not a JSON object fails in the constructor and leaves every field untouched, the error only
     * being printed.
     */
    void fromJson(String trackInfo) {
        if (trackInfo == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(trackInfo);
            deviceName = json.optString("dn", deviceName);
            deviceType = json.optString("dt", deviceType);
            kind = json.optString("kind", kind);
            peerId = json.optString("peerId", peerId);
            trackId = json.optString("trackId", trackId);
            width = json.optInt("w", width);
            height = json.optInt("h", height);
            rotation = json.optInt("r", rotation);
            spatialLayer = json.optInt("msl", spatialLayer);
            temporalLayer = json.optInt("mtl", temporalLayer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fields of a track this one replaces, as when switching cameras.
     */
    void fromUPRTCPeerTrack(UPRTCPeerTrack peerTrack) {
        trackId = peerTrack.getId();
        peerId = peerTrack.getPeerId();
        kind = peerTrack.getKind();
        deviceType = peerTrack.getDeviceType();
        deviceId = peerTrack.getDeviceId();
        deviceName = peerTrack.getDeviceName();
        isMe = peerTrack.isMe();
        spatialLayer = peerTrack.getMaxSpatialLayer();
        temporalLayer = peerTrack.getMaxTemporalLayer();
        // getResolution must not be null here, and its size overrides any width and height set
        // earlier.
        width = peerTrack.getResolution().getWidth();
        height = peerTrack.getResolution().getHeight();
        rotation = peerTrack.getRotation();
        // The cast throws ClassCastException if the surface view is any other view type; null
        // passes through.
        renderer = (SurfaceViewRenderer) peerTrack.getSurfaceView();
    }

    MediaStreamTrack getTrack() {
        return track;
    }

    UPRTCClient getClient() {
        return client;
    }

    String getTrackId() {
        return trackId;
    }

    String getPeerId() {
        return peerId;
    }

    String getKind() {
        return kind;
    }

    String getDeviceType() {
        return deviceType;
    }

    String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    String getDeviceName() {
        return deviceName;
    }

    boolean isMe() {
        return isMe;
    }

    void setMe(boolean me) {
        isMe = me;
    }

    int getSpatialLayer() {
        return spatialLayer;
    }

    int getTemporalLayer() {
        return temporalLayer;
    }

    int getWidth() {
        return width;
    }

    void setWidth(int width) {
        this.width = width;
    }

    int getHeight() {
        return height;
    }

    void setHeight(int height) {
        this.height = height;
    }

    int getRotation() {
        return rotation;
    }

    SurfaceViewRenderer getRenderer() {
        return renderer;
    }
}
