/*
 * Wraps one audio or video media track of a peer, local or remote, and drives its playback on top
 * of a UPRTCClient. Two flags, isPlaying and isPaused, record the state; startPlay, stop, pause
 * and resume check them so that repeated calls do nothing, and send pause and resume requests to
 * the client by track id. For video, startPlay creates a SurfaceViewRenderer inside a container
 * given by the caller and adds it as a sink of the track; stop detaches and releases it. Audio
 * tracks can also get periodic level callbacks through a listener registered with the client, and
 * getScore turns the client's JSON score string into a UPeerTrackScore.
 */
package com.sydezo.uprtc.android.sdk;

import android.content.Context;
import android.util.Size;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.sydezo.uprtc.android.sdk.model.UPeerTrackScore;
import com.sydezo.uprtc.android.sdk.model.USimulcastScore;
import com.sydezo.uprtc.android.sdk.utils.ULog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RTCUtils;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class UPRTCPeerTrack {

    public static final String UPRTC_KIND_AUDIO = "audio";
    public static final String UPRTC_KIND_VIDEO = "video";
    public static final String UPRTC_DEVICE_CAMERA = "camera";
    public static final String UPRTC_DEVICE_MIC = "mic";
    public static final String UPRTC_DEVICE_FILE = "file";
    public static final String UPRTC_DEVICE_DESKTOP = "desktop";
    private static final String tag = UPRTCPeerTrack.class.toString();
    private final String kind;//媒体类型(audio or video)
    private final String deviceType;//媒体设备类型(camera/desktop/mic/file)
    private final String deviceId;//设备id
    private final String deviceName;
    private final String id;//track id
    private final String peerId;
    private final boolean isMe;
    private final int maxSpatialLayer;
    private final int maxTemporalLayer;
    private final Size resolution;
    private final UPRTCClient client;
    private final int rotation;//旋转的角度
    protected final MediaStreamTrack track;
    /**
     * Per-track EGL context set through setEglBaseContext; while it is null, startPlay falls back
     * to the shared root EGL context. It must be set before the first video startPlay to take
     * effect, because only that call initializes the renderer.
     */
    private EglBase.Context eglBaseContext = null;
    /**
     * Handle of the native audio level sink. A value of 0 means no level listener is registered
     * with the client, and stop() puts it back to 0 after unregistering.
     */
    protected long nativeUAudioTrackSink = 0;
    private boolean isMirror;
    private RendererCommon.ScalingType scalingType;
    private UAudioTrackDBListener audioTrackDBListener = null;
    /**
     * Video view. It is null until a video startPlay creates one, unless the model supplied one,
     * and it is null again after stop() releases it.
     */
    private SurfaceViewRenderer renderer;
    /**
     * True between a startPlay and the next stop, and local audio starts true. It is separate from
     * isPaused, so a track can be playing and paused at once.
     */
    protected boolean isPlaying;
    protected boolean isPaused; //remote默认pause，local默认resume

    /**
     * Takes an untyped argument but casts it to PeerTrackModel, so any other type throws
     * ClassCastException. Starting states: local audio is playing and unpaused, local video is
     * stopped and unpaused, and every remote track is stopped and paused, so its first startPlay
     * asks the client to resume it.
     */
    UPRTCPeerTrack(Object trackModel) {
        PeerTrackModel model = (PeerTrackModel) trackModel;
        this.peerId = model.getPeerId();
        this.track = model.getTrack();
        this.kind = model.getKind();
        this.deviceType = model.getDeviceType();
        this.deviceId = model.getDeviceId();
        this.deviceName = model.getDeviceName();
        this.renderer = null;
        this.isMe = model.isMe();
        if (isMe && kind.equals(UPRTC_KIND_AUDIO)) {
            // local audio default play
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        this.id = model.getTrackId();
        this.maxSpatialLayer = model.getSpatialLayer();
        this.maxTemporalLayer = model.getTemporalLayer();
        this.resolution = new Size(model.getWidth(), model.getHeight());
        this.isPaused = !isMe;
        this.client = model.getClient();
        this.renderer = model.getRenderer();
        this.rotation = model.getRotation();
    }

    /**
     * 开始播放，音频播放
     */
    public void startPlay(Context context, ViewGroup container,
                          RendererCommon.ScalingType scalingType, boolean mirror) {
        boolean isVideo = kind.equals(UPRTC_KIND_VIDEO);
        // When the track is already playing, nothing is restarted. An existing video renderer is
        // only moved to a different container with the new scaling and mirror settings, and no
        // renderer is created on this path.
        if (isPlaying) {
            if (isVideo && renderer != null && container != renderer.getParent()) {
                replaceRenderView(container, scalingType, mirror);
            }
            return;
        }
        // Resumes through the client if paused and marks the track playing; audio needs nothing
        // more.
        startPlay();
        if (!isVideo) {
            return;
        }
        this.scalingType = scalingType;
        this.isMirror = mirror;
        renderer = new SurfaceViewRenderer(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(renderer, lp);
        // A context set through setEglBaseContext takes precedence over the shared root one.
        EglBase.Context mEglContext = this.eglBaseContext == null ?
                UPRTCClient.mRootEglBase.getEglBaseContext() : this.eglBaseContext;
        renderer.setMirror(mirror);
        renderer.setScalingType(scalingType);
        // No renderer event callbacks are registered.
        renderer.init(mEglContext, null);
        ((VideoTrack) track).addSink(renderer);
    }

    /**
     * 开始播放，音频播放
     */
    public void startPlay(Context context, ViewGroup container,
                          RendererCommon.ScalingType scalingType) {
        startPlay(context, container, scalingType, false);
    }

    /**
     * 开始播放，音频播放
     */
    public void startPlay(Context context, ViewGroup container) {
        startPlay(context, container, RendererCommon.ScalingType.SCALE_ASPECT_FIT, false);
    }

    /**
     * 开始播放，音频播放
     */
    public void startPlay() {
        // A second call does nothing. The client is asked to resume only when the track is paused,
        // for example on a remote track's first start or after stop(), which leaves the track
        // paused.
        if (isPlaying) {
            return;
        }
        if (isPaused) {
            client.resumeTrack(id);
        }
        isPlaying = true;
        isPaused = false;
    }

    /**
     * 开始播放，并添加音量监听器
     */
    public void startPlay(UAudioTrackDBListener audioTrackDBListener, int interval) {
        // Only audio tracks get level callbacks; for video the call does nothing, and playback
        // does not start either.
        if (!UPRTC_KIND_AUDIO.equals(kind)) return;
        startPlay();
        this.audioTrackDBListener = audioTrackDBListener;
        // The client registration happens only while no sink exists. Later calls only swap the
        // listener object, and their interval argument is then unused.
        if (nativeUAudioTrackSink == 0) {
            client.addAudioTrackDBListener(this, interval, db -> {
                if (this.audioTrackDBListener != null) {
                    // The listener field is read when the callback fires, so a replaced listener
                    // takes effect at once; while the track is paused the level is reported as 0.
                    this.audioTrackDBListener.onAudioTrackDB(isPaused ? 0 : db, this);
                }
            });
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (!isPlaying) {
            return;
        }
        // pause() must run while isPlaying is still true, because otherwise it does nothing.
        // isPaused stays true after stop, so the next startPlay resumes the track through the
        // client.
        pause();
        removeRenderView();
        if (nativeUAudioTrackSink != 0) {
            client.removeAudioTrackDBListener(this);
            nativeUAudioTrackSink = 0;
        }
        isPlaying = false;
    }

    /**
     * 暂停该消息流
     */
    public void pause() {
        // The closed check asks the client on each call by track id; a closed track keeps its
        // flags unchanged.
        if (isClosed()) {
            ULog.w(tag, "pause fail: The track is closed");
            return;
        }
        // Only a playing, unpaused track is paused, so repeated calls send a single request to the
        // client.
        if (isPlaying && !isPaused) {
            if (UPRTC_KIND_VIDEO.equals(kind) && renderer != null) {
                renderer.pauseVideo();
            }
            client.pauseTrack(id);
            isPaused = true;
        }
    }

    /**
     * 恢复该消息流
     */
    public void resume() {
        if (isClosed()) {
            ULog.w(tag, "resume fail: The track is closed");
            return;
        }
        // Mirrors pause: only a playing, paused track is resumed.
        if (isPlaying && isPaused) {
            if (UPRTC_KIND_VIDEO.equals(kind) && renderer != null) {
                // pauseVideo works by setting the frame-rate reduction to zero. Disabling the
                // reduction undoes that and restores the unlimited rate.
                renderer.disableFpsReduction();
            }
            client.resumeTrack(id);
            isPaused = false;
        }
    }

    /**
     * 设置流媒体层优先级
     * @param spatialLayer 播放流画面最大空间层
     * @param temporalLayer 播放流最大时间层
     */
    public void setPlayPreferredLayers(int spatialLayer, int temporalLayer) {
        // Layer preferences apply only to open video tracks; audio or closed tracks are ignored
        // without a warning.
        if (!kind.equals(UPRTC_KIND_VIDEO) || isClosed()) return;
        client.setPlayPreferredLayers(spatialLayer, temporalLayer, id);
    }

    /**
     * 获取该消息流类型
     *
     * @return audio或video
     */
    public String getKind() {
        return kind;
    }

    /**
     * 获取该消息流媒体设备类型：
     * camera摄像头{@link #UPRTC_DEVICE_CAMERA}，mic话筒{@link #UPRTC_DEVICE_MIC}，file文件{@link #UPRTC_DEVICE_FILE}，desktop桌面{@link #UPRTC_DEVICE_DESKTOP}
     *
     * @return String
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * 获取该消息流媒体设备id
     *
     * @return String
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取该消息流媒体设备名称
     *
     * @return String
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 是否正在播放:{@link #startPlay()}
     *
     * @return boolean
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 获取该消息流id
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * 获取该消息流userId
     *
     * @return String
     */
    public String getPeerId() {
        return peerId;
    }

    /**
     * 是否为自己的消息流
     */
    public boolean isMe() {
        return isMe;
    }

    /**
     * 消息流是否已关闭
     */
    public boolean isClosed() {
        // Not cached: each call queries the client.
        return client.isTrackClosed(id);
    }

    /**
     * 消息流是否被暂停
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * 获取该消息流最大空间层(仅支持视频)
     *
     * @return int
     */
    public int getMaxSpatialLayer() {
        return maxSpatialLayer;
    }

    /**
     * 获取该消息流最大时间层(仅支持视频)
     *
     * @return int
     */
    public int getMaxTemporalLayer() {
        return maxTemporalLayer;
    }

    /**
     * 获取该消息流分辨率(仅支持视频)
     *
     * @return Size {@link android.util.Size#getWidth()}{@link android.util.Size#getHeight()}
     */
    public Size getResolution() {
        return resolution;
    }

    /**
     * 获取当前的视频缩放类型
     *
     * @return {@link org.webrtc.RendererCommon.ScalingType}
     */
    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    /**
     * 设置当前的视频缩放类型
     *
     * @param type {@link org.webrtc.RendererCommon.ScalingType}
     */
    public void setScalingType(RendererCommon.ScalingType type) {
        // The stored value is what getScalingType returns, and the next video startPlay overwrites
        // it with its own argument.
        scalingType = type;
        if (renderer != null) {
            renderer.setScalingType(type);
        }
    }

    /**
     * 是否镜像
     *
     * @return 是否镜像
     */
    public boolean isMirror() {
        return isMirror;
    }

    /**
     * 设置镜像
     *
     * @param mirror 是否镜像
     */
    public void setMirror(boolean mirror) {
        // Applied at once to a live renderer; otherwise it is only remembered, and the next video
        // startPlay replaces it with its mirror argument.
        isMirror = mirror;
        if (renderer != null) {
            renderer.setMirror(mirror);
        }
    }

    /**
     * 获取当前的视频消息流旋转角度
     * @return rotation
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * 获取消息流分数
     *
     * @return 媒体流分数{@link UPeerTrackScore}
     */
    public UPeerTrackScore getScore() {
        // The client returns a JSON string whose "score" member has a different shape for local
        // and remote tracks. Any JSONException, including one from a missing key, is printed and
        // null is returned.
        String score = client.getScore(id);
        try {
            JSONObject root = new JSONObject(score);
            UPeerTrackScore uPeerTrackScore = new UPeerTrackScore();
            uPeerTrackScore.setTrackId(id);
            uPeerTrackScore.setDeviceType(deviceType);
            // Local track: "score" is an array of per-layer objects, each parsed by
            // USimulcastScore, and the overall score is taken from the first entry. An empty array
            // leaves the overall score unset.
            if (isMe) {
                JSONArray array = root.getJSONArray("score");
                List<USimulcastScore> scores = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    USimulcastScore uSimulcastScore = new USimulcastScore(json);
                    scores.add(uSimulcastScore);
                }
                uPeerTrackScore.setScores(scores);
                if (scores.size() > 0) {
                    uPeerTrackScore.setScore(scores.get(0).getScore());
                }
            } else {
                // Remote track: "score" is an object whose members are all optional. For
                // {"score":10,"producerScore":9,"producerScores":[9,7]} the result has score 10,
                // remote score 9, and two entries: index 0 with score 9 and index 1 with score 7.
                JSONObject json = root.getJSONObject("score");
                if (json.has("producerScore")) {
                    uPeerTrackScore.setRemoteScore(json.getInt("producerScore"));
                }
                if (json.has("score")) {
                    uPeerTrackScore.setScore(json.getInt("score"));
                }
                if (json.has("producerScores")) {
                    JSONArray scoreArray = json.getJSONArray("producerScores");
                    List<USimulcastScore> scoreList = new ArrayList<>(scoreArray.length());
                    for (int i = 0; i < scoreArray.length(); i++) {
                        int s = scoreArray.getInt(i);
                        USimulcastScore scoreModel = new USimulcastScore();
                        scoreModel.setScore(s);
                        scoreModel.setIndex(i);
                        scoreList.add(scoreModel);
                    }
                    uPeerTrackScore.setScores(scoreList);
                }
            }
            return uPeerTrackScore;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否开启track分数监听
     * 请在{@link UPRTCEventListener#onTrackScore(List)}获取回调
     *
     * @param enable 是否开启监听
     */
    public void setScoreChangeListenEnable(boolean enable) {
        client.observedTrackScore(id, enable);
    }

    /**
     * 获取该消息流播放视图的View
     * {@link #startPlay(Context, ViewGroup)}
     */
    public SurfaceView getSurfaceView() {
        // Null until a video startPlay creates the renderer or the model supplied one, and null
        // again after stop().
        return renderer;
    }

    void setEglBaseContext(EglBase.Context context) {
        this.eglBaseContext = context;
    }

    long getNativeMediaStreamTrack() {
        return RTCUtils.getNativeMediaStreamTrack(track);
    }

    /**
     * Moves the existing renderer from its current parent into the new container. The renderer
     * stays a sink of the track and keeps its EGL setup. A null container only detaches it and
     * does not release it.
     */
    private void replaceRenderView(ViewGroup container, RendererCommon.ScalingType scalingType, boolean mirror) {
        this.scalingType = scalingType;
        this.isMirror = mirror;
        ViewGroup oldGroup = (ViewGroup) renderer.getParent();
        if (oldGroup != null) {
            oldGroup.removeView(renderer);
        }
        if (container != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            renderer.setMirror(mirror);
            renderer.setScalingType(scalingType);
            container.addView(renderer, lp);
        }
    }

    /**
     * The sink is removed before release, so the track stops pushing frames into the renderer
     * before its resources are freed. Setting the field to null lets a later startPlay build a new
     * renderer.
     */
    private void removeRenderView() {
        if (renderer == null) return;
        ViewGroup oldGroup = (ViewGroup) renderer.getParent();
        if (oldGroup != null) {
            oldGroup.removeView(renderer);
        }
        ((VideoTrack) track).removeSink(renderer);
        renderer.release();
        renderer = null;
    }
}
