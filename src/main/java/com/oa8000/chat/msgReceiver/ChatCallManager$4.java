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

class ChatCallManager$4 implements UPRTCClientHandler {
   final ChatCallManager this$0;

   ChatCallManager$4(ChatCallManager manager) {
      this.this$0 = manager;
   }

   /**
    * Code 0 is a successful join; any other code takes the failure branch.
    */
   public void onRoomJoined(int code) {
      KLog.e("zzc", "onRoomJoined()=" + code);
      if (code == 0) {
         // Joined after the call stopped being busy: stop ringing and leave at once without
         // starting media.
         if (!ChatCallManager.isBusy) {
            this.this$0.stopRing();
            this.this$0.leaveChannelUPRtc();
            return;
         }

         this.this$0.isJoin = true;
         // With isPlayCall false this side answers: it sends the answer, resets callTime and
         // queues the 1 s timer message. Otherwise a delayed message is queued only while not yet
         // calling.
         if (!this.this$0.isPlayCall) {
            ChatCallManager manager = this.this$0;
            manager.sendAnswerMsg(manager.imCallParam);
            this.this$0.callTime = 0L;
            this.this$0.timeHandler.sendEmptyMessageDelayed(5, 1000L);
            ChatCallManager.context.sendBroadcast(new Intent("chat_call_answer_call_join"));
         } else if (!ChatCallManager.isCalling) {
            this.this$0.timeHandler.sendEmptyMessageDelayed(7, 1000L);
         }

         // The local bean is reused if present; its uuid, name and avatar are refreshed from the
         // current user on every join.
         if (this.this$0.localPeerTrack == null) {
            this.this$0.localPeerTrack = new ChatMeetingPeerBean();
         }

         this.this$0.localPeerTrack.setUuid(App.Uuid());
         this.this$0.localPeerTrack.setName(App.ImUserInfo().getUser().getName());
         this.this$0.localPeerTrack.setAvatar(App.ImUserInfo().getUser().getAvatar());
         if (this.this$0.isVoiceEnable) {
            this.this$0.createMicTrack();
         }

         // Only type 20 creates a camera track; the mic track depends on isVoiceEnable alone.
         if (this.this$0.imCallParam.getType() == 20) {
            this.this$0.createCameraTrack();
         }

         this.this$0.onEarphone();
      } else {
         // Join failed: send an error finish, stop ringing and the call timer, then release RTC.
         this.this$0.isJoin = false;
         ChatCallManager manager = this.this$0;
         manager.sendErrorFinishMsg(manager.imCallParam);
         this.this$0.stopRing();
         this.this$0.cancelCallTimeHandler();
         this.this$0.releaseNERtc();
      }

   }

   public void onPeerJoined(String peerId) {
      if (this.this$0.remotePeerTrack == null) {
         this.this$0.remotePeerTrack = new ChatMeetingPeerBean();
      }

      this.this$0.remotePeerTrack.setUuid(peerId);
   }

   /**
    * While still busy, a message is queued 2 s later; onRoomExited removes it.
    */
   public void onPeerExited(String peerId) {
      this.this$0.remotePeerTrack = null;
      if (ChatCallManager.isBusy) {
         this.this$0.timeHandler.sendEmptyMessageDelayed(8, 2000L);
      }

      KLog.d("zzc", "onPeerExited peerId=" + peerId + " isBusy=" + ChatCallManager.isBusy);
   }

   public void onMediaEnable(String message) {
   }

   public void onMediaDisable() {
   }

   public void onPeerMediaJoined(UPRTCPeerTrack track) {
      // The bean may already exist from onPeerJoined; if it is made here, its uuid comes from the
      // track.
      if (this.this$0.remotePeerTrack == null) {
         this.this$0.remotePeerTrack = new ChatMeetingPeerBean();
         this.this$0.remotePeerTrack.setUuid(track.getPeerId());
      }

      if ("video".equals(track.getKind())) {
         if ("camera".equals(track.getDeviceType())) {
            if (this.this$0.remotePeerTrack.getUuid().equals(track.getPeerId())) {
               this.this$0.remotePeerTrack.setVideoPeerTrack(track);
               if (this.this$0.uprtcRemoteView != null) {
                  track.startPlay(ChatCallManager.context, this.this$0.uprtcRemoteView, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
               }

               // Restarts the local preview, and the overlay flag keeps the local surface above
               // the remote view.
               if (this.this$0.localPeerTrack != null && this.this$0.localPeerTrack.getVideoPeerTrack() != null && this.this$0.uprtcLocalView != null) {
                  this.this$0.localPeerTrack.getVideoPeerTrack().startPlay(ChatCallManager.context, this.this$0.uprtcLocalView, RendererCommon.ScalingType.SCALE_ASPECT_FILL, this.this$0.isFrontCamera);
                  this.this$0.localPeerTrack.getVideoPeerTrack().getSurfaceView().setZOrderMediaOverlay(true);
               }

               this.this$0.isVideoSwitchWindow = false;
            }
         }
      } else if ("audio".equals(track.getKind()) && this.this$0.remotePeerTrack.getUuid().equals(track.getPeerId())) {
         this.this$0.remotePeerTrack.setAudioPeerTrack(track);
         track.startPlay();
      }

   }

   public void onPeerMediaExited(UPRTCPeerTrack track) {
      if ("video".equals(track.getKind())) {
         if ("camera".equals(track.getDeviceType()) && this.this$0.remotePeerTrack != null && track.getPeerId().equals(this.this$0.remotePeerTrack.getUuid())) {
            track.stop();
            this.this$0.remotePeerTrack.setVideoPeerTrack(null);
         }
      } else if ("audio".equals(track.getKind()) && this.this$0.remotePeerTrack != null && track.getPeerId().equals(this.this$0.remotePeerTrack.getUuid())) {
         track.stop();
         this.this$0.remotePeerTrack.setAudioPeerTrack(null);
      }

   }

   public void onPeerTotalNum(int total) {
   }

   public void onMessage(String message) {
   }

   public void onRoomExited() {
      KLog.e("zzc", "onRoomExited()=" + ChatCallManager.isBusy);
      this.this$0.localPeerTrack = null;
      this.this$0.timeHandler.removeMessages(8);
      // While busy, the call message is rewritten before the local finish. It becomes interrupted
      // if calling, otherwise cancel, with extra type mapped from the call type (20 to 21, 21 to
      // 28).
      if (ChatCallManager.isBusy) {
         if (ChatCallManager.isCalling) {
            this.this$0.imCallParam.setPayload(ChatCallManager.context.getString(R.string.chat_call_interrupted));
            this.this$0.imCallParam.getExtra().setType(99);
         } else {
            this.this$0.imCallParam.setPayload(ChatCallManager.context.getString(R.string.chat_call_cancel));
            if (this.this$0.imCallParam.getType() == 20) {
               this.this$0.imCallParam.getExtra().setType(21);
            } else if (this.this$0.imCallParam.getType() == 21) {
               this.this$0.imCallParam.getExtra().setType(28);
            }
         }

         ChatCallManager manager = this.this$0;
         manager.localErrorFinish(manager.imCallParam);
         this.this$0.stopRing();
         this.this$0.cancelCallTimeHandler();
      }

      // Release runs on every exit, busy or not.
      this.this$0.releaseNERtc();
      KLog.d("zzc", "onRoomExited  isBusy=" + ChatCallManager.isBusy);
   }

   public void onTrackScoreChange(UPRTCPeerTrack track, UPeerTrackScore score) {
   }
}
