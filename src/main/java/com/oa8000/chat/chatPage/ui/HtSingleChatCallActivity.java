/*
 * Shows the single chat audio call screen, driven entirely by shared state in ChatCallManager:
 * isBusy, isCalling, isPlayCall, isVoiceEnable, callTime and imCallParam. When no call is busy it
 * finishes at once; otherwise it picks one of three layouts: call in progress with a timer, caller
 * waiting, or callee being invited. Buttons forward hang-up, cancel, reject, answer and mute to
 * ChatCallManager. The close button minimizes the call into FloatAudioWindowService, which is
 * stopped again whenever this screen is shown. A broadcast receiver updates the timer and status
 * tips and can finish the screen.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtSingleAVChatVM;
import com.oa8000.chat.databinding.ActivityHtSingleChatCallFullBinding;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;

/**
 * 单聊音视频通话界面
 */
public class HtSingleChatCallActivity extends BaseActivityMVVM<ActivityHtSingleChatCallFullBinding, HtSingleAVChatVM> {

	private BroadcastReceiver myBroadcastReceiver;
	/**
	 * Set true in onResume; cleared when the screen is minimized, when a call-ending broadcast
	 * arrives or when the finish broadcast arrives.
	 */
	public static boolean returnHtSingleChatCallActivity = false;

	@Override
	public int initContentView(Bundle savedInstanceState) {
		return R.layout.activity_ht_single_chat_call_full;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initParam() {
		super.initParam();
	}

	@Override
	public void initData() {
		super.initData();
		KLog.e("zzc", "HtSingleChatCallActivity initData()");

		// Registered before the busy check, so the unregister in onDestroy also succeeds when the
		// screen finishes immediately at 526.
		registerBroadcastReceiver();
		// The floating window and this full screen are not shown together, so an existing float
		// service is stopped.
		if (FloatAudioWindowService.serviceIsLive){
			stopService(new Intent(this, FloatAudioWindowService.class));
		}
		if (ChatCallManager.isBusy){
			// A call in progress shows the call controls and the elapsed time, which
			// DateUtils.getChatTime formats from the manager's callTime.
			if (ChatCallManager.isCalling){
				binding.ivClose.setVisibility(View.VISIBLE);
				binding.clPlayCallLayout.setVisibility(View.VISIBLE);
				binding.clAnswerCallLayout.setVisibility(View.GONE);
				binding.tvWaitTips.setVisibility(View.GONE);
				binding.dotView.setVisibility(View.GONE);
				binding.tvTime.setVisibility(View.VISIBLE);
				binding.tvTime.setText(DateUtils.getChatTime(ChatCallManager.getInstance(mContext).callTime));
			}else if(ChatCallManager.getInstance(mContext).isPlayCall){
				binding.ivClose.setVisibility(View.VISIBLE);
				binding.clPlayCallLayout.setVisibility(View.VISIBLE);
				binding.clAnswerCallLayout.setVisibility(View.GONE);
				binding.tvWaitTips.setText("正在等待对方接受邀请");
				binding.dotView.setVisibility(View.VISIBLE);
			}else {
				binding.ivClose.setVisibility(View.GONE);
				binding.clPlayCallLayout.setVisibility(View.GONE);
				binding.clAnswerCallLayout.setVisibility(View.VISIBLE);
				binding.tvWaitTips.setText("邀请你语音通话…");
				binding.dotView.setVisibility(View.GONE);
			}

			// The mic icon mirrors the manager's current audio state, so it is correct when the
			// screen is reopened mid-call.
			if (ChatCallManager.getInstance(mContext).isVoiceEnable){
				binding.ivVoice.setImageResource(R.mipmap.icon_call_voice);
			}else {
				binding.ivVoice.setImageResource(R.mipmap.icon_call_voice_mute);
			}
			ImSessionUtil imSessionUtil = new ImSessionUtil(getBaseContext());
			imSessionUtil.getImContactByUuid(ChatCallManager.getInstance(mContext).imCallParam.getToId(), (contact -> {
				//在主线程中执行
				if (contact != null){
					binding.tvName.setText(contact.getName());
					binding.ivHeadImg.showHeadImage(contact.getName(),contact.getAvator());
				}
			}));
			//挂断
			binding.ivHangUp.setOnClickListener((v)->{
				//如果是发起方，点击挂断按钮 挂断电话
				if (ChatCallManager.getInstance(mContext).isPlayCall){
					// Caller side: during a call the hangup is sent with 0; before an answer the
					// call is cancelled and the ring and call timer are stopped. Either way the
					// NERtc channel is left.
					if (ChatCallManager.isCalling){
						//发起方挂断
						ChatCallManager
								.getInstance(mContext)
								.sendHangupMsg(0,ChatCallManager
										.getInstance(mContext)
										.imCallParam);
					}else {
						//对方尚未接听，取消呼叫
						ChatCallManager.getInstance(mContext).sendCancelMsg(ChatCallManager.getInstance(mContext).imCallParam);
						ChatCallManager.getInstance(mContext).stopRing();
						ChatCallManager.getInstance(mContext).cancelCallTimeHandler();
					}
					ChatCallManager.getInstance(mContext).leaveChannelNERtc();
				}else {
					//接受方挂断
					ChatCallManager.getInstance(this)
							.sendHangupMsg(1,ChatCallManager
									.getInstance(mContext)
									.imCallParam);
					// Callee side sends the hangup with 1, the same value the overlay service
					// uses, then leaves the channel.
					ChatCallManager.getInstance(mContext).leaveChannelNERtc();
				}
			});
			//点击麦克风
			binding.ivVoice.setOnClickListener((v)->{
				// Passes the negation of the current flag, then reads isVoiceEnable back to choose
				// the icon, so the icon shows whatever state the manager holds after the call.
				ChatCallManager.getInstance(mContext).enableLocalAudioNERtc(!ChatCallManager.getInstance(mContext).isVoiceEnable);
				if (ChatCallManager.getInstance(mContext).isVoiceEnable){
					binding.ivVoice.setImageResource(R.mipmap.icon_call_voice);
				}else {
					binding.ivVoice.setImageResource(R.mipmap.icon_call_voice_mute);
				}
			});
			//被呼叫挂断接听界面
			binding.ivHangUpAnswer.setOnClickListener((v)->{
				// Rejecting finishes the screen straight away; the ring is stopped but no channel
				// is left.
				ChatCallManager.getInstance(this).sendRejectMsg(ChatCallManager.getInstance(mContext).imCallParam);
				ChatCallManager.getInstance(mContext).stopRing();
				finish();
			});
			//被呼叫接听
			binding.ivAnswer.setOnClickListener((v)->{
				//点击接听 停止响铃
				ChatCallManager.getInstance(mContext).stopRing();
				// Joins the channel and switches to the in-call layout with "00:00" until
				// update_time broadcasts replace it.
				ChatCallManager.getInstance(mContext).joinChannelNERtc();
				binding.ivClose.setVisibility(View.VISIBLE);
				binding.clPlayCallLayout.setVisibility(View.VISIBLE);
				binding.clAnswerCallLayout.setVisibility(View.GONE);
				binding.tvWaitTips.setVisibility(View.GONE);
				binding.tvTime.setVisibility(View.VISIBLE);
				binding.tvTime.setText("00:00");
			});
			//关闭通话界面
			binding.ivClose.setOnClickListener((v)->{
				KLog.e("zzc"," isTaskRoot() = "+isTaskRoot());
				// Without overlay permission it opens the system overlay settings for this package
				// and stays put. With permission it moves the task to the back, which with false
				// only works when this activity is the task root, then starts the float service.
				boolean powerGranted = Settings.canDrawOverlays(mContext);
				if (!powerGranted) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
					ToastUtils.showShort("请手动打开小天精灵悬浮窗权限");
				} else {
					returnHtSingleChatCallActivity = false;
					moveTaskToBack(false);
					Intent serviceIntent = new Intent(this, FloatAudioWindowService.class);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// From Android O a background-started service must be a foreground service
						// and must call startForeground promptly.
						startForegroundService(serviceIntent);
					} else {
						startService(serviceIntent);
					}
				}
			});
		}else {
			// No call is busy, so there is nothing to show.
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen replaces the floating window, matching the check in initData.
		if (FloatAudioWindowService.serviceIsLive){
			stopService(new Intent(this, FloatAudioWindowService.class));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		returnHtSingleChatCallActivity = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadcastReceiver, which initData always calls before any early
		// finish.
		unregisterReceiver(myBroadcastReceiver);
	}

	private void registerBroadcastReceiver(){
		myBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				KLog.e("zzc","监听广播 action: "+ action);
				// The five call-ending actions only clear the return flag; the screen is finished
				// only by "chat_call_single_activity_finish".
				switch (action){
					case "chat_call_play_call_close":
					case "chat_call_play_call_busy":
					case "chat_call_play_call_finish":
					case "chat_call_answer_call_finish":
					case "chat_call_answer_call_close":
						returnHtSingleChatCallActivity = false;
						break;
					//被叫方接听后，显示通话时长
					case "chat_call_play_call_join":
						// The callee answered: the caller's waiting dots and tips give way to a
						// timer starting at "00:00".
						binding.dotView.setVisibility(View.GONE);
						binding.tvWaitTips.setVisibility(View.GONE);
						binding.tvTime.setVisibility(View.VISIBLE);
						binding.tvTime.setText("00:00");
						break;
					case "chat_call_single_activity_finish":
						returnHtSingleChatCallActivity = false;
						finish();
						break;
					case "chat_call_single_activity_update_time":
						binding.tvTime.setVisibility(View.VISIBLE);
						// Each tick broadcast re-reads callTime from the manager instead of
						// counting locally.
						binding.tvTime.setText(DateUtils.getChatTime(ChatCallManager.getInstance(mContext).callTime));
						break;
					case "chat_call_single_activity_timeout":
						// The timeout tip stays visible until the matching timeout_end action
						// hides it.
						binding.tvStatusTips.setVisibility(View.VISIBLE);
						break;
					case "chat_call_single_activity_timeout_end":
						binding.tvStatusTips.setVisibility(View.GONE);
						break;
				}
			}
		};

		// Lists exactly the ten actions handled in onReceive; any new case must also be added
		// here.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("chat_call_play_call_close");
		intentFilter.addAction("chat_call_play_call_join");
		intentFilter.addAction("chat_call_play_call_finish");
		intentFilter.addAction("chat_call_play_call_busy");
		intentFilter.addAction("chat_call_answer_call_close");
		intentFilter.addAction("chat_call_answer_call_finish");
		intentFilter.addAction("chat_call_single_activity_finish");
		intentFilter.addAction("chat_call_single_activity_update_time");
		intentFilter.addAction("chat_call_single_activity_timeout");
		intentFilter.addAction("chat_call_single_activity_timeout_end");
		// API 33 and above accept an export flag; RECEIVER_NOT_EXPORTED keeps broadcasts from
		// other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myBroadcastReceiver, intentFilter);
		}
	}
}
