/*
 * Reacts to the RTC SDK's room, peer and media events for a one-to-one call by changing the shared
 * ChatCallManager and its static flags; the handler keeps no state of its own. A successful join
 * either leaves at once, if the call is no longer busy, or marks the join, answers or starts the
 * manager's timers, fills in the local peer and opens the mic and camera tracks. A failed join or
 * a room exit ends the call and releases the engine. Peer and media events keep remotePeerTrack in
 * step with the other side's camera and audio tracks and play them into the manager's views.
 */
package com.oa8000.chat.msgReceiver;

import android.content.Intent;

import com.sydezo.uprtc.android.sdk.UPRTCClientHandler;
import com.sydezo.uprtc.android.sdk.UPRTCPeerTrack;
import com.sydezo.uprtc.android.sdk.model.UPeerTrackScore;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;

import org.webrtc.RendererCommon;

class UPRtcRoomHandler implements UPRTCClientHandler {
   final ChatCallManager manager;

   UPRtcRoomHandler(ChatCallManager manager) {
      this.manager = manager;
   }

   public void onRoomJoined(int code) {
      KLog.e("zzc", "onRoomJoined()=" + code);
      // Code 0 is a successful join; any other code takes the failure branch, which sends the
      // error finish message, stops the ring and the timers, and releases the engine.
      if (code == 0) {
         // The call stopped being busy while the join was in progress, so the ring stops and the
         // channel is left without setting isJoin.
         if (!ChatCallManager.isBusy) {
            this.manager.stopRing();
            this.manager.leaveChannelUPRtc();
            return;
         }

         this.manager.isJoin = true;
         // When isPlayCall is false, this side answers: the answer message goes out, callTime is
         // reset to 0 and timer message 5 is queued one second later. Otherwise timer message 7 is
         // queued only while isCalling is false.
         if (!this.manager.isPlayCall) {
            manager.sendAnswerMsg(manager.imCallParam);
            this.manager.callTime = 0L;
            this.manager.timeHandler.sendEmptyMessageDelayed(5, 1000L);
            ChatCallManager.context.sendBroadcast(new Intent("chat_call_answer_call_join"));
         } else if (!ChatCallManager.isCalling) {
            this.manager.timeHandler.sendEmptyMessageDelayed(7, 1000L);
         }

         if (this.manager.localPeerTrack == null) {
            this.manager.localPeerTrack = new ChatMeetingPeerBean();
         }

         this.manager.localPeerTrack.setUuid(App.Uuid());
         this.manager.localPeerTrack.setName(App.ImUserInfo().getUser().getName());
         this.manager.localPeerTrack.setAvatar(App.ImUserInfo().getUser().getAvatar());
         if (this.manager.isVoiceEnable) {
            this.manager.createMicTrack();
         }

         // Call type 20 also opens a camera track. The mic track depends on isVoiceEnable alone.
         if (this.manager.imCallParam.getType() == 20) {
            this.manager.createCameraTrack();
         }

         this.manager.onEarphone();
      } else {
         this.manager.isJoin = false;
         manager.sendErrorFinishMsg(manager.imCallParam);
         this.manager.stopRing();
         this.manager.cancelCallTimeHandler();
         this.manager.releaseNERtc();
      }

   }

   /**
    * Only the uuid is set here; onPeerMediaJoined attaches the tracks.
    */
   public void onPeerJoined(String peerId) {
      if (this.manager.remotePeerTrack == null) {
         this.manager.remotePeerTrack = new ChatMeetingPeerBean();
      }

      this.manager.remotePeerTrack.setUuid(peerId);
   }

   public void onPeerExited(String peerId) {
      this.manager.remotePeerTrack = null;
      // While busy, timer message 8 is queued two seconds later. onRoomExited removes it if the
      // room closes first.
      if (ChatCallManager.isBusy) {
         this.manager.timeHandler.sendEmptyMessageDelayed(8, 2000L);
      }

      KLog.d("zzc", "onPeerExited peerId=" + peerId + " isBusy=" + ChatCallManager.isBusy);
   }

   public void onMediaEnable(String message) {
   }

   public void onMediaDisable() {
   }

   public void onPeerMediaJoined(UPRTCPeerTrack track) {
      // A media track can arrive before onPeerJoined, so the remote peer is created from the
      // track's peer id.
      if (this.manager.remotePeerTrack == null) {
         this.manager.remotePeerTrack = new ChatMeetingPeerBean();
         this.manager.remotePeerTrack.setUuid(track.getPeerId());
      }

      // Only camera video from the current remote peer is played; video from other device types is
      // ignored.
      if ("video".equals(track.getKind())) {
         if ("camera".equals(track.getDeviceType())) {
            if (this.manager.remotePeerTrack.getUuid().equals(track.getPeerId())) {
               this.manager.remotePeerTrack.setVideoPeerTrack(track);
               if (this.manager.uprtcRemoteView != null) {
                  track.startPlay(ChatCallManager.context, this.manager.uprtcRemoteView, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
               }

               // The local preview is restarted after the remote view and set as a media overlay,
               // so it is drawn above the remote surface.
               if (this.manager.localPeerTrack != null && this.manager.localPeerTrack.getVideoPeerTrack() != null && this.manager.uprtcLocalView != null) {
                  this.manager.localPeerTrack.getVideoPeerTrack().startPlay(ChatCallManager.context, this.manager.uprtcLocalView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, this.manager.isFrontCamera);
                  this.manager.localPeerTrack.getVideoPeerTrack().getSurfaceView().setZOrderMediaOverlay(true);
               }

               this.manager.isVideoSwitchWindow = false;
            }
         }
      } else if ("audio".equals(track.getKind()) && this.manager.remotePeerTrack.getUuid().equals(track.getPeerId())) {
         this.manager.remotePeerTrack.setAudioPeerTrack(track);
         track.startPlay();
      }

   }

   public void onPeerMediaExited(UPRTCPeerTrack track) {
      if ("video".equals(track.getKind())) {
         // A track is stopped and detached only when it belongs to the current remote peer; if
         // there is no remote peer, nothing happens.
         if ("camera".equals(track.getDeviceType()) && this.manager.remotePeerTrack != null && track.getPeerId().equals(this.manager.remotePeerTrack.getUuid())) {
            track.stop();
            this.manager.remotePeerTrack.setVideoPeerTrack(null);
         }
      } else if ("audio".equals(track.getKind()) && this.manager.remotePeerTrack != null && track.getPeerId().equals(this.manager.remotePeerTrack.getUuid())) {
         track.stop();
         this.manager.remotePeerTrack.setAudioPeerTrack(null);
      }

   }

   public void onPeerTotalNum(int total) {
   }

   public void onMessage(String message) {
   }

   public void onRoomExited() {
      KLog.e("zzc", "onRoomExited()=" + ChatCallManager.isBusy);
      this.manager.localPeerTrack = null;
      this.manager.timeHandler.removeMessages(8);
      // Leaving the room while busy ends the call locally. If the call was already running, the
      // payload says "interrupted" and the extra type is 99. Otherwise the payload says
      // "cancelled", with extra type 21 for call type 20 and 28 for call type 21; any other call
      // type keeps its extra type.
      if (ChatCallManager.isBusy) {
         if (ChatCallManager.isCalling) {
            this.manager.imCallParam.setPayload(ChatCallManager.context.getString(R.string.chat_call_interrupted));
            this.manager.imCallParam.getExtra().setType(99);
         } else {
            this.manager.imCallParam.setPayload(ChatCallManager.context.getString(R.string.chat_call_cancel));
            if (this.manager.imCallParam.getType() == 20) {
               this.manager.imCallParam.getExtra().setType(21);
            } else if (this.manager.imCallParam.getType() == 21) {
               this.manager.imCallParam.getExtra().setType(28);
            }
         }

         manager.localErrorFinish(manager.imCallParam);
         this.manager.stopRing();
         this.manager.cancelCallTimeHandler();
      }

      // The engine is released on every exit, whether or not the call was busy.
      this.manager.releaseNERtc();
      KLog.d("zzc", "onRoomExited  isBusy=" + ChatCallManager.isBusy);
   }

   public void onTrackScoreChange(UPRTCPeerTrack track, UPeerTrackScore score) {
   }
}
