/*
 * Listener for audio/video call events: network notices, joining and leaving a channel, mic,
 * camera and speaker changes, and closing the call page.
 */
package com.oa8000.chat.msgReceiver;

public interface ChatCallObserverImpl {
    void notifyNotice(String content); //网络波动提示

    void joinRoom(String channelName); //加入音视频会议

    void leaveRoom(String channelName); //离开音视频会议

    void noticeMic(boolean closeMic); //静音

    void noticeCamera(boolean closeCam); //关摄像头

    void switchCamera(boolean isFront); //切换摄像头

    void noticeSpeakerphone(int status); //扬声器

    void finishPage(); //关闭音视频会议页面
}
