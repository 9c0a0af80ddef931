/*
 * Joins a small meeting by its number. The screen fills in the user's display name and an optional
 * meeting number from the intent, keeps the join button enabled only while the number field has
 * text, and offers a choice of bitrate. A tap on join goes through an overlay-permission check, a
 * busy check, a meeting lookup, an optional password prompt and then the join call. The join
 * result is written to HtChatMeetingManager's static fields before the play screen opens. A shared
 * LoadingDialog in viewModel.progressDialog is shown for the lookup and each join attempt, and is
 * dismissed on every outcome path.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingSelectorDialog;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingSelectorBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.ActivityHtChatMeetingAddBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入小型会议
 */
public class HtChatMeetingAddActivity extends BaseActivityMVVM<ActivityHtChatMeetingAddBinding, HtChatMeetingVM> {

    /**
     * Meeting number read from the "meetingNo" intent extra. It only fills in the number field,
     * because the join reads the field's current text.
     */
    private String meetingNo;
    /**
     * Bitrate options shown in the selector dialog, filled once by configBitrate in ascending
     * order.
     */
    private List<ChatMeetingSelectorBean> bitrateList=new ArrayList<>();
    /**
     * Currently chosen bitrate option. It starts as the 300000 entry and is read by meetingJoin
     * when a join succeeds.
     */
    ChatMeetingSelectorBean selectBeanBitrate;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_add;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The extra may be absent, which leaves meetingNo null; the empty check in initData then
        // disables the button.
        if(getIntent()!=null){
            meetingNo = getIntent().getStringExtra("meetingNo");
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_meeting_add));
        binding.navBar.setBackIconListener(v -> {
            finish();
        });

        binding.myName.setText(App.ImUserInfo().getUser().getName());

        // The button's first state comes from the intent extra. After that, the TextWatcher below
        // keeps it in step with the field, using the full-colour background when enabled and the
        // _33 background when disabled.
        if(!StringUtils.isEmpty(meetingNo)){
            binding.chatMeetingNumber.setText(meetingNo);

            binding.chatAddMeeting.setEnabled(true);
            binding.chatAddMeeting.setBackgroundResource(R.drawable.corners_5_2a71f6);
        }else {
            binding.chatAddMeeting.setEnabled(false);
            binding.chatAddMeeting.setBackgroundResource(R.drawable.corners_5_2a71f6_33);
        }

        // configBitrate runs before the click listener is set, so selectBeanBitrate already has a
        // value when any join can complete.
        configBitrate();

        binding.chatAddMeeting.setOnClickListener(v -> {
            // When clickLock returns true the click is dropped, so a repeated tap does not start a
            // second join sequence.
            if(SingleClickSync.clickLock(v)) {
                return;
            }

            // Joining needs permission to draw over other apps. Without it, the user gets a toast
            // naming the app and is sent to the system overlay settings, and no join is attempted
            // until they tap again.
            if(!Settings.canDrawOverlays(mContext)){
                Toast.makeText(mContext,String.format(getString(R.string.chat_enable_overlay_permission_tips),getString(R.string.app_name)),Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                startActivity(intent);
            }else {
                ImChatMeetingApiNet imChatMeetingApiNet=new ImChatMeetingApiNet();
                // The busy check answers with a string. Empty or "next" means join straight away.
                // Any other text becomes the title of a confirm dialog: OK still goes on to
                // addMeetingBtn, and cancel drops the join.
                imChatMeetingApiNet.meetingCheckIsBusy(null, res -> {
                    if (!StringUtils.isEmpty(res) && !"next".equals(res)) {
                        CommonTipsDialog commonTipsDialog=new CommonTipsDialog.Builder(mContext)
                                .setTitle(res)
                                .setCancelText(getString(R.string.oa_cancel), (view, dialog) -> {
                                    dialog.dismiss();
                                })
                                .setOkText(getString(R.string.oa_confirm), (view, dialog) -> {
                                    dialog.dismiss();
                                    addMeetingBtn();
                                })
                                .setCancelable(false)
                                .setCancelOnTouchOutside(false)
                                .create();
                        commonTipsDialog.show();
                    } else {
                        addMeetingBtn();
                    }
                });
            }
        });

        binding.chatMeetingNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty after trimming counts as empty here, matching the trim
                // applied to the number in addMeetingBtn.
                if(StringUtils.isTrimEmpty(s.toString())){
                    binding.chatAddMeeting.setEnabled(false);
                    binding.chatAddMeeting.setBackgroundResource(R.drawable.corners_5_2a71f6_33);
                }else {
                    binding.chatAddMeeting.setEnabled(true);
                    binding.chatAddMeeting.setBackgroundResource(R.drawable.corners_5_2a71f6);
                }
            }
        });


        // While HtChatMeetingManager.CHAT_MEETING_FLAG is set, another small meeting is running.
        // This dialog cannot be dismissed by touch: the user either leaves this screen or goes
        // back to the play screen, which is started without extras. Both choices finish this
        // activity.
        if (HtChatMeetingManager.CHAT_MEETING_FLAG) {//小型会议正在进行
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
              .setTitle(getString(R.string.chat_meeting_exist_meeting_tips))
              .setCancelText(getString(R.string.oa_cancel), (view, dialog1) -> {
                  dialog1.dismiss();
                  finish();
              })
              .setOkText(getString(R.string.chat_meeting_exist_meeting_go), (view, dialog12) -> {
                  Intent intent=new Intent(mContext, HtChatMeetingPlayActivity.class);
                  startActivity(intent);
                  dialog12.dismiss();
                  finish();
              })
              .setCancelable(false)
              .setCancelOnTouchOutside(false)
              .create();
            commonTipsDialog.show();
        }
    }

    /**
     * Looks up the meeting typed in the field and routes the answer. A String is an error message
     * shown in a dialog. A closed meeting shows its info and finishes this screen once
     * acknowledged. An open meeting goes on to meetingJoin, after a password prompt when one is
     * required and the user is not the host.
     */
    private void addMeetingBtn(){

        viewModel.progressDialog = new LoadingDialog(mContext);
        viewModel.progressDialog.show();

        // The number is trimmed so spaces typed around it are not sent in the lookup or the join.
        String _meetingNo =  binding.chatMeetingNumber.getText().toString().trim();

        ImChatMeetingApiNet net=new ImChatMeetingApiNet();
        net.meetingGetAndHisInfo("", _meetingNo,   "", (Object o) -> {

            if (o instanceof String) {
                if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                    viewModel.progressDialog.dismiss();
                }

                String msg = (String) o;
                // Dialogs are skipped once the activity is finishing, because the answer can
                // arrive after the screen has closed.
                if (!isFinishing()) {
                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                            .setTitle(msg)
                            .setOkText(getString(R.string.common_i_got_it), (view, dialog) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(false)
                            .setCancelOnTouchOutside(false)
                            .create();
                    commonTipsDialog.show();
                }
            } else if (o instanceof ChatMeetingDtoResponse) {
                ChatMeetingDtoResponse meetingDto = (ChatMeetingDtoResponse) o;

                if (meetingDto.isClose()) {//已关闭
                    if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                        viewModel.progressDialog.dismiss();
                    }
                    if (!isFinishing()) {
                        CommonTipsDialog dialog = new CommonTipsDialog.Builder(mContext)
                          .setTitle(meetingDto.getInfo())
                          .setOkText(getString(R.string.common_i_got_it), (v1, dialog12) -> {
                              dialog12.dismiss();
                              finish();
                          })
                          .setCancelable(false)
                          .setCancelOnTouchOutside(false)
                          .create();
                        dialog.show();
                    }
                } else {
                    // Switch states are sent as 1 or 0; for example, mic on and video off give
                    // myOnAudio 1 and myOnVideo 0.
                    int myOnAudio = binding.chatStartMic.isChecked() ? 1 : 0;
                    int myOnVideo = binding.chatStartVideo.isChecked() ? 1 : 0;
                    String myName = binding.myName.getText().toString();
                    // An empty name stops the join with a toast. The loading dialog must be
                    // dismissed here, because no later callback will close it.
                    if (StringUtils.isEmpty(myName)) {
                        ToastUtils.showShort(getString(R.string.chat_meeting_input_name));
                        if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                            viewModel.progressDialog.dismiss();
                        }
                        return;
                    }
                    String meetingId = meetingDto.getId();

                    //主持人进入房间密码，默认0未开启,1开启
                    Integer onPassword = meetingDto.getOnPassword();

                    // A password is asked for only when onPassword is 1 and the host differs from
                    // App.Uuid(). For example, onPassword 1 with the host equal to the user's own
                    // id skips the prompt and joins with an empty password.
                    if (onPassword == 1 && !meetingDto.getHost().equals(App.Uuid())) {  // 弹框输入密码
                        // The loading dialog is closed before the input dialog opens so the user
                        // can type; a new one is created when they confirm.
                        if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                            viewModel.progressDialog.dismiss();
                        }
                        final InputDialog inputDialog = new InputDialog(mContext);
                        inputDialog.setCancelable(true);
                        inputDialog.setCanceledOnTouchOutside(true);
                        inputDialog.setTitleStr(getString(R.string.chat_meeting_join_password));
                        inputDialog.setShowSubTitle(false);
                        inputDialog.setHintStr(getString(R.string.chat_meeting_input_password));

                        inputDialog.setPasswordStateTrue(true);
                        inputDialog.setInputEditLayoutBgRes(R.drawable.corners_5_tran_border_blue);
                        inputDialog.setInputEmptyYesBgRes(R.color.color_332A71F6);

                        inputDialog.setNoOnclickListener(getString(R.string.oa_cancel), inputDialog::dismiss);
                        inputDialog.setYesOnclickListener(getString(R.string.chat_call_join), new InputDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick(String input) {
                                // Blank input keeps the dialog open and shows a toast. Otherwise
                                // the input dialog is passed to meetingJoin, which closes it once
                                // the join call answers, whatever the outcome.
                                if (StringUtils.isTrimEmpty(input)) {
                                    ToastUtils.showShort(getString(R.string.chat_meeting_password_empty_tips));
                                } else {
                                    viewModel.progressDialog = new LoadingDialog(mContext);
                                    viewModel.progressDialog.show();
                                    meetingJoin(meetingId, _meetingNo,input, myOnAudio, myOnVideo, myName,inputDialog );
                                }
                            }
                        });

                        inputDialog.show();

                        // Returning here leaves the join to the password dialog's confirm button.
                        return;
                    }
                    // An open meeting with no password prompt joins with an empty password and has
                    // no extra dialog to close.
                    meetingJoin(meetingId, _meetingNo,"", myOnAudio, myOnVideo, myName, null);
                }
            }
        });

    }

    /**
     * Calls the join API. Both the passed dialog (if any) and the loading dialog are dismissed
     * first. On a non-null result, it stores the meeting info, the name and the chosen bitrate in
     * HtChatMeetingManager, starts the play screen with the meeting details as extras, and
     * finishes. A null result shows an error toast and keeps this screen open.
     */
    final void meetingJoin(String meetingId,final String meetingNo,String password, int myOnAudio, int myOnVideo, String myName,Dialog dialog){
        new ImChatMeetingApiNet().meetingJoin(meetingId, meetingNo, "", password, myOnAudio, myOnVideo, myName, chatMeetingInfoBean -> {
            if (dialog != null) {
                dialog.dismiss();
            }

            if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                viewModel.progressDialog.dismiss();
            }

            if (chatMeetingInfoBean != null) {

                HtChatMeetingManager.chatMeetingInfo=chatMeetingInfoBean;
                HtChatMeetingManager.myMeetingName=myName;
                // Reads the last option picked in the selector, or the 300000 default if none was
                // picked.
                HtChatMeetingManager.myMeetingBitrate=selectBeanBitrate.getIdInt();
                Intent intent = new Intent(mContext, HtChatMeetingPlayActivity.class);
                intent.putExtra("meetingId", chatMeetingInfoBean.getId());
                intent.putExtra("meetingNo",chatMeetingInfoBean.getMeetingNo());
                intent.putExtra("meetingName",chatMeetingInfoBean.getMeetingName());
                // The server address is the server URL and the invitation code joined by a slash;
                // for example, base S and code C give "S/C".
                intent.putExtra("serverUrl",chatMeetingInfoBean.getServerUrl()+"/"+chatMeetingInfoBean.getInvitationCode());
                intent.putExtra("roomId",chatMeetingInfoBean.getRoomId());
                // The mic and camera flags come from the server's echo of myOnAudio and myOnVideo,
                // while the loudspeaker flag is read from the local switch.
                intent.putExtra("isMic",chatMeetingInfoBean.getMyOnAudio()==1);
                intent.putExtra("isCamera",chatMeetingInfoBean.getMyOnVideo()==1);
                intent.putExtra("isLoudspeaker",binding.chatStartLoud.isChecked());
                intent.putExtra("myName",myName);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShort(getString(R.string.chat_meeting_join_error_tips));
            }
        });
    }

    /**
     * Builds four bitrate options, 300000, 600000, 1000000 and 1500000, labelled from low to
     * ultra-high definition. It marks the lowest as selected, shows its name, and opens a new
     * selector dialog over the same list on each tap of the bitrate row.
     */
    private void configBitrate(){
        selectBeanBitrate = new ChatMeetingSelectorBean(300000,getString(R.string.chat_meeting_resolution_ld),true);
        bitrateList.add(selectBeanBitrate);
        bitrateList.add(new ChatMeetingSelectorBean(600000,getString(R.string.chat_meeting_resolution_sd),false));
        bitrateList.add(new ChatMeetingSelectorBean(1000000,getString(R.string.chat_meeting_resolution_hd),false));
        bitrateList.add(new ChatMeetingSelectorBean(1500000,getString(R.string.chat_meeting_resolution_uhd),false));

        //设置默认
        binding.chatConfigBitrateTv.setText(selectBeanBitrate.getName());

        binding.chatConfigBitrateLayout.setOnClickListener(v -> {
            HtChatMeetingSelectorDialog htChatMeetingSelectorDialog=new HtChatMeetingSelectorDialog(mContext);
            htChatMeetingSelectorDialog.setTitle(getString(R.string.chat_meeting_resolution_select_title));
            htChatMeetingSelectorDialog.setList(bitrateList);
            htChatMeetingSelectorDialog.setOnSelectItemListener(new HtChatMeetingSelectorDialog.OnSelectItemListener() {
                @Override
                public void onSelectItem(List<ChatMeetingSelectorBean> list, ChatMeetingSelectorBean chatMeetingSelectorBean, int position) {
                    // A null selection leaves both the label and selectBeanBitrate unchanged.
                    if(chatMeetingSelectorBean!=null){
                        binding.chatConfigBitrateTv.setText(chatMeetingSelectorBean.getName());
                        selectBeanBitrate=chatMeetingSelectorBean;
                    }
                }
            });
            htChatMeetingSelectorDialog.show();
        });
    }
}
