/*
 * Shows the incoming group video call screen. It reads the pending call from the ChatCallManager
 * singleton, fills the caller header and a grid of other participants from two meeting API calls,
 * and offers answer, hang-up and minimize. Answering first asks for camera and microphone, then
 * checks the overlay permission; only with both does it send the answer message, stop the ring and
 * close. While alive the page is registered as a call observer and as a receiver of the system
 * close-dialogs broadcast, and both are undone in onDestroy. It also flips the shared
 * GROUP_CHAT_CALL_ANSWER_PAGE_FLAG as it moves between foreground and background.
 */
package com.oa8000.chat.chatPage.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.vm.HtSingleAVChatVM;
import com.oa8000.chat.databinding.ActivityHtGroupChatCallAnswerBinding;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ChatCallObserverImpl;
import com.oa8000.chat.msgReceiver.ChatCallObserverManager;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 视频通话 - 群聊-接听电话
 */

public class HtChatCallGroupAnswerActivity extends BaseActivityMVVM<ActivityHtGroupChatCallAnswerBinding, HtSingleAVChatVM> implements ChatCallObserverImpl {

    /**
     * 视频通话参数
     */
    private ImCallParam imCallParam;
    /**
     * Created in registerBroadcastReceiver. It stays null when initData exits early, which
     * onDestroy checks before unregistering.
     */
    private BroadcastReceiver myBroadcastReceiver;
    /**
     * Avatar views built by addPeerView and placed in rows of five by resetPeerView. The list is
     * cleared before each rebuild, so a repeated list response does not duplicate avatars.
     */
    private List<View> peerViewList = new ArrayList<>();

    /**
     * Back presses are swallowed. The page closes through answer, hang-up, the permission dialogs'
     * exit or a finishPage notice, and the home key goes through the receiver below instead.
     */
    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_chat_call_answer;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // onRestart and onResume read this value again, so a value the manager changes while the
        // page is hidden is picked up before the click handlers read the field.
        imCallParam = ChatCallManager.getInstance(mContext).imCallParam;
    }

    @Override
    public void initData() {
        super.initData();

        // Without pending call data nothing can be shown or answered, so the page closes before
        // any observer or receiver is registered.
        if (imCallParam == null) {
            finish();
            return;
        }

        //观察者
        ChatCallObserverManager.getInstance().addNoticeListener(this);

        //注册广播
        registerBroadcastReceiver();

        //悬浮窗服务存在时关闭
        if (FloatAudioWindowService.serviceIsLive) {
            //关闭服务
            stopService(new Intent(HtChatCallGroupAnswerActivity.this, FloatAudioWindowService.class));
        }

        //获取呼叫人信息
        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // Fetches the caller's profile by meeting id and toId, and a null result leaves the header
        // as laid out. The participant list below can also write this header, so whichever
        // response arrives last wins.
        imChatMeetingApiNet.meetingGetUserInfo(imCallParam.getExtra().getMeetingId(), imCallParam.getToId(), bean -> {
            if (bean != null) {
                binding.tvName.setText(bean.getUserName());
                binding.ivHeadImg.showHeadImage(bean.getUserName(), bean.getAvatar());
            }
        });

        //获取其他人和自己再视频会议中信息
        new ImChatMeetingApiNet().meetingGetUserList(
                imCallParam.getExtra().getMeetingId(),
                imCallParam.getExtra().getMeetingNo(),
                imCallParam.getExtra().getRoom(),
                null,
                "", 0, 100, bean -> {
                    // A null or empty list hides the participant area. Otherwise the count is one
                    // less than the list: 4 users show 3. The entry whose id equals toId refreshes
                    // the caller header and every other entry becomes an avatar, so 3 avatars are
                    // built when the caller is in the list.
                    if (bean != null && bean.size() > 0) {
                        binding.tvOtherCount.setText(String.format(getString(R.string.chat_call_participant_count), bean.size() - 1));
                        binding.llOther.setVisibility(View.VISIBLE);
                        // Drops avatars from any earlier response before rebuilding.
                        peerViewList.clear();
                        for (int i = 0; i < bean.size(); i++) {
                            if (imCallParam.getToId().equals(bean.get(i).getUserId())) {
                                binding.tvName.setText(bean.get(i).getUserName());
                                binding.ivHeadImg.showHeadImage(bean.get(i).getUserName(), bean.get(i).getAvatar());
                            } else {
                                ChatMeetingPeerBean peerBean = new ChatMeetingPeerBean();
                                peerBean.setUuid(bean.get(i).getUserId());
                                peerBean.setName(bean.get(i).getUserName());
                                peerBean.setAvatar(bean.get(i).getAvatar());
                                peerBean.setJoinType(bean.get(i).getJoinType());
                                addPeerView(peerBean);
                            }
                        }
                        // The loop only collects avatars; this call places them into rows.
                        resetPeerView();
                    } else {
                        binding.llOther.setVisibility(View.GONE);
                    }
                });

        //接听电话
        binding.ivAnswer.setOnClickListener(v -> checkPermissions());

        //挂断电话
        binding.ivHangUp.setOnClickListener(v -> {
            // Sends the reject message and then tears down the RTC client before the page closes,
            // the same steps as the dialogs' exit button.
            ChatCallManager.getInstance(mContext).sendRejectMsg(imCallParam);
            ChatCallManager.getInstance(mContext).destroyUPRTCClient();
            finish();
        });

        //通话中，最小化
        binding.chatMinimizeBtn.setOnClickListener(v -> {
            // Minimizing needs the overlay permission for the floating window. Without it the user
            // is sent to the overlay settings screen and this page stays open.
            if (Settings.canDrawOverlays(mContext)) {
                //改变标识
                ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;

                //退到后台
                moveTaskToBack(false);

                //悬浮窗服务
                Intent intent = new Intent(mContext, FloatAudioWindowService.class);

                //标识来源页面
                FloatAudioWindowService.fromWindowType = 2;

                //Android 8.0 及以上启动前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8.0 a background start has to go through
                    // startForegroundService, and the started service must then call
                    // startForeground shortly after. Earlier versions use a plain start.
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } else {
                Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                //跳转悬浮窗权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // This intent carries no package URI, unlike the one in checkPermissions, so the
                // system shows the general overlay list rather than this app's entry.
                startActivity(intent);
            }
        });

    }

    /**
     * 检查权限的方法
     */
    private void checkPermissions() {
        // Requests camera and microphone together through the shared permission helper and shows
        // an explanation window while the prompt is up. The callbacks then choose between
        // answering, sending the user to settings, or rejecting.
        XXPermissionsUtil.getInstance()
                .with(mContext)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .showWindowTips(getString(R.string.permission_description_camera_record_phone_state), getString(R.string.permission_description_camera_record_desc2))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted. A partial
                        // grant falls into the same exit-or-settings dialog as a denial.
                        if (all) {
                            // With overlays still blocked the call is not answered: this app's
                            // overlay page opens and the user must tap answer again after granting
                            // it. With overlays allowed, answering sends the answer message, stops
                            // the ring and closes this page.
                            if (!Settings.canDrawOverlays(mContext)) {
                                //打开悬浮窗权限页面
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                Toast.makeText(
                                        mContext,
                                        String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                //发送接听通知
                                ChatCallManager.getInstance(mContext).sendAnswerMsg(imCallParam);

                                //停止铃声
                                ChatCallManager.getInstance(mContext).stopRing();

                                //关闭当前页
                                finish();
                            }
                        } else {
                            // Back and outside touches cannot dismiss the dialog, so the user must
                            // pick. Exit rejects the call and destroys the RTC client like
                            // hang-up. Settings sends a group error-leave message and opens this
                            // app's details page, but leaves this page open.
                            new CommonTipsDialog.Builder(mContext)
                                    .setTitle(getString(R.string.permission_description_camera_record_manually_open_tips2))
                                    .setCancelText(getString(R.string.chat_group_exit), (v, dialog) -> {
                                        dialog.dismiss();
                                        ChatCallManager.getInstance(mContext).sendRejectMsg(imCallParam);
                                        ChatCallManager.getInstance(mContext).destroyUPRTCClient();
                                        finish();
                                    })
                                    .setOkText(getString(R.string.oa_go_set), (v, dialog) -> {
                                        dialog.dismiss();
                                        //通知别人接受和自己连接错误，离开房间
                                        ChatCallManager.getInstance(mContext).sendGroupErrorLeaveMsg(imCallParam);
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }).setCancelable(false).setCancelOnTouchOutside(false)
                                    .create().show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Offers the same choice as the partial-grant dialog, here reached when
                        // the helper reports a denial.
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.permission_description_camera_record_manually_open_tips2))
                                .setCancelText(getString(R.string.chat_group_exit), (v, dialog) -> {
                                    dialog.dismiss();
                                    ChatCallManager.getInstance(mContext).sendRejectMsg(imCallParam);
                                    ChatCallManager.getInstance(mContext).destroyUPRTCClient();
                                    finish();
                                })
                                .setOkText(getString(R.string.oa_go_set), (v, dialog) -> {
                                    dialog.dismiss();
                                    //通知别人，我和自己进房间错误，被迫离开房间
                                    ChatCallManager.getInstance(mContext).sendGroupErrorLeaveMsg(imCallParam);
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }).setCancelable(false).setCancelOnTouchOutside(false)
                                .create().show();
                    }
                });
    }

    /**
     * On return from the background the floating window is stopped so it does not stay over the
     * restored page. The call parameters are read again because the manager's value may have
     * changed meanwhile.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //悬浮窗服务存在时关闭
        if (FloatAudioWindowService.serviceIsLive) {
            //关闭服务
            stopService(new Intent(HtChatCallGroupAnswerActivity.this, FloatAudioWindowService.class));
        }
        //返回页面的时候，更新下参数
        imCallParam = ChatCallManager.getInstance(mContext).imCallParam;
    }

    /**
     * Runs after onRestart as well, so the parameters are read on every return. The flag turns
     * true each time the page is in front and false on the paths that push it back: minimize, the
     * home or recent-apps keys, and finishPage.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取通话参数
        imCallParam = ChatCallManager.getInstance(mContext).imCallParam;
        //修改标识位无弹窗
        ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = true;
    }

    /**
     * Undoes both registrations made in initData before the base teardown. The receiver is null
     * when initData finished early.
     */
    @Override
    protected void onDestroy() {
        //销毁广播
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        //移除观察者
        ChatCallObserverManager.getInstance().removeNoticeListener(this);
        super.onDestroy();
    }

    /**
     * 广播注册
     */
    private void registerBroadcastReceiver() {
        //开启广播
        myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts arriving once the page is finishing are ignored, so no floating
                // window is started for a closing page.
                if (context == null || intent == null || isFinishing()) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    // 监听系统广播信息
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        // The system sends this broadcast for several reasons. Only the home and
                        // recent-apps presses start the floating window, and only when overlays
                        // are allowed. Unlike the minimize button, no moveTaskToBack is needed
                        // because the system is already leaving the page.
                        String reason = intent.getStringExtra("reason");
                        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                            if (Settings.canDrawOverlays(mContext)) {
                                //修改标识位开启弹窗
                                ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
                                //悬浮窗服务
                                Intent intent2 = new Intent(mContext, FloatAudioWindowService.class);
                                //标识来源页面
                                FloatAudioWindowService.fromWindowType = 2;
                                //Android 8.0 及以上启动前台服务
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent2);
                                } else {
                                    startService(intent2);
                                }
                            }
                        }
                        break;
                }
            }
        };

        // Only the close-system-dialogs action is filtered, so the switch above has a single case.
        IntentFilter intentFilter = new IntentFilter();
        //广播监听
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //开始广播
        registerReceiver(myBroadcastReceiver, intentFilter);
    }


    /**
     * 添加次要人员
     */
    private void addPeerView(ChatMeetingPeerBean peerBean) {
        //判断当前页面是否可用
        if (!AppUtils.assertValidRequest(mContext)) {
            // When the page check fails no avatar is created, so that participant is missing from
            // the grid.
            return;
        }

        // Each avatar is a 30 dp square with rounded corners. The margins are raw pixels, not dp.
        // The view is only stored in peerViewList, and resetPeerView attaches it.
        CustomRoundAngleImageView tv = new CustomRoundAngleImageView(getBaseContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
        params.leftMargin = 10;
        params.topMargin = 10;
        params.rightMargin = 10;
        params.bottomMargin = 10;
        tv.setLayoutParams(params);
        tv.setRadius(5);
        tv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tv.setTextSize(0.3f);
        tv.showHeadImage(peerBean.getName(), peerBean.getAvatar());
        peerViewList.add(tv);
    }

    /**
     * 重新设置布局
     */
    private void resetPeerView() {
        //判断当前页面是否可用
        if (!AppUtils.assertValidRequest(mContext)) {
            return;
        }
        // iMaxLine is count divided by 5, rounded up. With 7 avatars it is 7/5 + 1 = 2: row 0
        // takes indices 0 to 4 and row 1 takes 5 and 6. With 0 avatars no row is built and the
        // container is just emptied.
        int count = peerViewList.size();
        //计算放置视图的UI行数，只处理5个一行
        int COUNT_LINE = 5;
        int iMaxLine = count / COUNT_LINE + (count % COUNT_LINE == 0 ? 0 : 1);
        //依次填充行数据
        binding.llOtherLine1.removeAllViews();
        for (int iLines = 0; iLines < iMaxLine; iLines++) {
            LinearLayout lineLayout = new LinearLayout(mContext);
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lineLayoutParams.gravity = Gravity.CENTER;
            lineLayout.setLayoutParams(lineLayoutParams);
            int iTempCount = iLines * COUNT_LINE;
            int iBeginPosition = iTempCount;
            // On the last, partial row the bound stops at count rather than at the next multiple
            // of five.
            while (iBeginPosition < Math.min(count, (iLines + 1) * COUNT_LINE)) {
                View item = peerViewList.get(iBeginPosition);
                // A view can have only one parent, and addView throws if it already has one. An
                // avatar still sitting in an earlier row is therefore detached first.
                ViewParent parent = item.getParent();
                if (parent instanceof ViewManager) {
                    ((ViewManager) parent).removeView(item);
                }
                lineLayout.addView(item);
                iBeginPosition++;
            }
            binding.llOtherLine1.addView(lineLayout);
        }

    }


    /**
     * 关闭页面
     */
    @Override
    public void finishPage() {
        //关闭当前页
        ChatCallManager.GROUP_CHAT_CALL_ANSWER_PAGE_FLAG = false;
        // Observer callback that closes the page. The flag is cleared first, as on the other paths
        // that take the page out of the foreground.
        finish();
    }

    /**
     * This page acts only on finishPage; the remaining observer callbacks are left empty.
     */
    @Override
    public void noticeCamera(boolean isOpenCamera) {

    }

    @Override
    public void noticeMic(boolean isOpenMic) {

    }

    @Override
    public void noticeSpeakerphone(int mode) {

    }

    @Override
    public void switchCamera(boolean isFrontCamera) {

    }

    @Override
    public void joinRoom(String userId) {

    }

    @Override
    public void leaveRoom(String userId) {

    }

    @Override
    public void notifyNotice(String userId) {

    }
}
