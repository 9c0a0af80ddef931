/*
 * Shows the details of one meeting before joining it and drives the join flow. initParam reads the
 * meeting number and the link flag from the launching Intent and clears two external-meeting
 * fields in HtChatMeetingManager. initData then builds the resolution choices, fetches the meeting
 * through ImChatMeetingApiNet and, in that callback, fills the labels, sets up the join button and
 * keeps a small meetingInfo copy for the copy-link button. A join starts from the button or from
 * the link auto-join, passes a busy check, then goes through joinChatMeeting, which asks for a
 * password when needed, and finally meetingJoin. On success the result, the user name and the
 * chosen bitrate are written into static HtChatMeetingManager fields before
 * HtChatMeetingPlayActivity starts and this screen finishes.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingJoinConfigDialog;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingSelectorDialog;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingSelectorBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.ActivityHtChatMeetingWaitBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 即时会议入会/会议等待室
 */
public class HtChatMeetingWaitActivity extends BaseActivityMVVM<ActivityHtChatMeetingWaitBinding, HtChatMeetingVM> {

    /**
     * Meeting number from the launching Intent. initData closes the screen at once when it is null
     * or empty. It is the number sent on join and copied to the clipboard.
     */
    private String meetingNo;
    /**
     * True when the screen was opened with the isLink extra. It turns on auto-join after loading
     * and switches the password step to HtChatMeetingJoinConfigDialog, whose cancel closes the
     * screen.
     */
    private boolean isLink;

    /**
     * Stays null until the fetch returns a meeting, so the copy-link button does nothing before
     * then. It holds only the number, the name and the resolved begin and end times.
     */
    private ChatMeetingDtoResponse meetingInfo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_wait;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        meetingNo = getIntent().getStringExtra("meetingNo");
        isLink = getIntent().getBooleanExtra("isLink", false);
        // Both external-meeting fields in HtChatMeetingManager are reset to empty each time this
        // screen is set up.
        HtChatMeetingManager.externalMeetingNo = "";
        HtChatMeetingManager.externalMeetingHost = "";
    }


    @Override
    public void initData() {
        super.initData();
        // Without a number there is nothing to fetch, so the screen closes before any view is
        // touched.
        if (StringUtils.isEmpty(meetingNo)) {
            finish();
            return;
        }
        binding.navBar.setTitle(getString(R.string.chat_meeting_info));
        binding.navBar.setBackIconListener(view -> finish());
        binding.meetingNoLabel.setText(getString(R.string.chat_meeting_meeting_number) + ":");

        // Must run before any join can happen, because meetingJoin reads selectBeanBitrate and
        // configBitrate is what first sets it. A second call would append another four choices to
        // bitrateList.
        configBitrate();

        // The callback gets either a String, which is treated as an error message, or a
        // ChatMeetingDtoResponse. A result of any other type, including null, leaves the screen as
        // it is.
        new ImChatMeetingApiNet().meetingGetAndHisInfo("", meetingNo, "", result -> {
            if (result instanceof String) {
                String message = (String) result;
                // The dialog is skipped if the activity is already finishing. Its only button
                // closes the screen, and neither back nor an outside touch dismisses it.
                if (!isFinishing()) {
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(message)
                            .setOkText(getString(R.string.common_i_got_it), (dialogClick, dialog) -> {
                                dialog.dismiss();
                                finish();
                            })
                            .setCancelable(false)
                            .setCancelOnTouchOutside(false)
                            .create()
                            .show();
                }
            } else if (result instanceof ChatMeetingDtoResponse) {
                ChatMeetingDtoResponse meetingResponse = (ChatMeetingDtoResponse) result;
                // A closed meeting shows its info text in the same close-on-OK dialog, but the
                // fields below are still filled behind it. Only the link auto-join checks isClose
                // again.
                if (meetingResponse.isClose() && !isFinishing()) {
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(meetingResponse.getInfo())
                            .setOkText(getString(R.string.common_i_got_it), (dialogClick, dialog) -> {
                                dialog.dismiss();
                                finish();
                            })
                            .setCancelable(false)
                            .setCancelOnTouchOutside(false)
                            .create()
                            .show();

                }

                // An onPassword value of 1 shows the password hint. joinChatMeeting uses the same
                // value to decide whether to ask for a password.
                if (meetingResponse.getOnPassword() == 1) {
                    binding.meetingPasswordTips.setVisibility(View.VISIBLE);
                } else {
                    binding.meetingPasswordTips.setVisibility(View.GONE);
                }
                binding.meetingWaitTitle.setText(meetingResponse.getMeetingName());
                binding.meetingNo.setText(meetingResponse.getMeetingNo());
                // When the response has no creator name, the contact is looked up by creator id.
                // If no contact is found, the raw id is shown instead.
                if (StringUtils.isEmpty(meetingResponse.getCreateUserName())) {
                    ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                    sessionUtil.getImContactByUuid(meetingResponse.getCreateUserId(), item -> {
                        if (item != null) {
                            binding.meetingWaitCreateUser.setText(item.getName());
                        } else {
                            binding.meetingWaitCreateUser.setText(meetingResponse.getCreateUserId());
                        }
                    });
                } else {
                    binding.meetingWaitCreateUser.setText(meetingResponse.getCreateUserName());
                }

                binding.meetingWaitTimeLayout.setVisibility(View.VISIBLE);
                long beginMillis, endMillis;
                // Meeting type 1 uses the reserved times and other types use the actual begin and
                // end. A missing begin falls back to the begin time and then to the create time. A
                // missing end defaults to the begin plus 3,600,000 ms. For example, a meeting
                // created at 09:00 with no times shows 09:00 to 10:00 and a one-hour duration.
                // These defaults are written back into meetingResponse.
                if (meetingResponse.getMeetingType() == 1) {
                    if (meetingResponse.getReserveBeginTime() == null) {
                        if (meetingResponse.getBeginTime() == null) {
                            meetingResponse.setReserveBeginTime(meetingResponse.getCreateTime());
                        } else {
                            meetingResponse.setReserveBeginTime(meetingResponse.getBeginTime());
                        }
                    }
                    if (meetingResponse.getReserveEndTime() == null) {
                        meetingResponse.setReserveEndTime(meetingResponse.getReserveBeginTime() + 60 * 60 * 1000);
                    }
                    beginMillis = meetingResponse.getReserveBeginTime();
                    endMillis = meetingResponse.getReserveEndTime();
                } else {
                    if (meetingResponse.getBeginTime() == null) {
                        meetingResponse.setBeginTime(meetingResponse.getCreateTime());
                    }
                    if (meetingResponse.getEndTime() == null) {
                        meetingResponse.setEndTime(meetingResponse.getBeginTime() + 60 * 60 * 1000);
                    }
                    beginMillis = meetingResponse.getBeginTime();
                    endMillis = meetingResponse.getEndTime();
                }

                // Hours and dates are formatted separately so that each goes to its own label. The
                // duration comes from getDiffTime applied to the millisecond difference.
                String hourStart = DateUtils.formateDate(new Date(beginMillis), "HH:mm");
                String hourEnd = DateUtils.formateDate(new Date(endMillis), "HH:mm");
                binding.meetingStartTime.setText(hourStart);
                binding.meetingEndTime.setText(hourEnd);

                // The date pattern places the localized year, month and day labels after the yyyy,
                // MM and dd fields.
                String dateFormat = "yyyy" + getString(R.string.commDateSelectYear) +
                        "MM" + getString(R.string.commDateSelectMonth) +
                        "dd" + getString(R.string.commDateSelectDay);
                String dateStart = DateUtils.formateDate(new Date(beginMillis), dateFormat);
                String dateEnd = DateUtils.formateDate(new Date(endMillis), dateFormat);

                binding.meetingStartDate.setText(dateStart);
                binding.meetingEndDate.setText(dateEnd);
                binding.meetingDuration.setText(getDiffTime(endMillis - beginMillis));

                // The short name of the device zone, in its daylight form when the begin time
                // falls in daylight saving, so it matches the times shown. The link text below
                // does the same.
                String timeZone = TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date(beginMillis)), TimeZone.SHORT);
                binding.meetingTimeZone.setText("(" + timeZone + ")");

                // 设置会议状态
                if (meetingResponse.getMeetingState() == 0) {
                    // State 0 means upcoming, 1 means in progress, and every other value is shown
                    // as ended.
                    binding.meetingStatus.setText(getString(R.string.chat_meeting_status_upcoming));
                    binding.meetingStatus.setTextColor(getColor(R.color.oa_red));
                } else if (meetingResponse.getMeetingState() == 1) {
                    binding.meetingStatus.setText(getString(R.string.chat_meeting_status_in_progress));
                    binding.meetingStatus.setTextColor(getColor(R.color.color_main));
                } else {
                    binding.meetingStatus.setText(getString(R.string.chat_meeting_status_ended));
                    binding.meetingStatus.setTextColor(getColor(R.color.oa_gray_hint));
                }

                // 设置按钮状态
                if (meetingResponse.getMeetingState() == 0 || meetingResponse.getMeetingState() == 1) {
                    // For upcoming or in-progress meetings, joinType 0 enables the join button, 1
                    // shows a disabled joined label, and any other value hides the button. Ended
                    // meetings get a disabled ended label instead.
                    if (meetingResponse.getJoinType() == 0) {
                        binding.meetingJoinBtn.setEnabled(true);
                        binding.meetingJoinBtn.setText(getString(R.string.chat_meeting_join_meeting));
                        binding.meetingJoinBtn.setTextColor(getColor(R.color.oa_white));
                        binding.meetingJoinBtn.setBackgroundResource(R.drawable.corners_5_main_border);
                        binding.meetingJoinBtn.setVisibility(View.VISIBLE);

                        // Link launches auto-join only for joinType 0 on a meeting that is not
                        // closed. If HtChatMeetingManager.CHAT_MEETING_FLAG is set, the user is
                        // offered HtChatMeetingPlayActivity instead. Otherwise the join goes
                        // straight to joinChatMeeting, without the busy check the button performs.
                        if (isLink && !isFinishing() && !meetingResponse.isClose()) {
                            // 调起系统会议，自动入会
                            if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
                                new CommonTipsDialog.Builder(mContext)
                                        .setTitle(getString(R.string.chat_meeting_exist_meeting_tips))
                                        .setCancelText(getString(R.string.oa_cancel), (dialogClick, dialog) -> {
                                            dialog.dismiss();
                                        })
                                        .setOkText(getString(R.string.chat_meeting_exist_meeting_go), (dialogClick, dialog) -> {
                                            startActivity(new Intent(mContext, HtChatMeetingPlayActivity.class));
                                            dialog.dismiss();
                                        })
                                        .setCancelable(false)
                                        .setCancelOnTouchOutside(false)
                                        .create()
                                        .show();
                            } else {
                                joinChatMeeting(meetingResponse);
                            }
                        }

                    } else if (meetingResponse.getJoinType() == 1) {
                        binding.meetingJoinBtn.setEnabled(false);
                        binding.meetingJoinBtn.setText(getString(R.string.chat_meeting_joined_meeting));
                        binding.meetingJoinBtn.setTextColor(getColor(R.color.oa_white));
                        binding.meetingJoinBtn.setBackgroundResource(R.drawable.corners_5_3296fa);
                        binding.meetingJoinBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.meetingJoinBtn.setVisibility(View.GONE);
                    }
                } else {
                    binding.meetingJoinBtn.setEnabled(false);
                    binding.meetingJoinBtn.setText(getString(R.string.chat_meeting_ended_meeting));
                    binding.meetingJoinBtn.setTextColor(getColor(R.color.oa_gray_hint));
                    binding.meetingJoinBtn.setBackgroundResource(R.color.oa_white);
                    binding.meetingJoinBtn.setVisibility(View.VISIBLE);
                }

                // The listener is attached in every state, but a disabled or hidden button
                // delivers no clicks, so it runs only for joinType 0. It captures this fetch's
                // response, and joins use those values.
                binding.meetingJoinBtn.setOnClickListener(v -> {
                    if (SingleClickSync.clickLock(v)) return;
                    // Joining needs the draw-over-other-apps permission. Without it, a toast names
                    // the app and the system settings page opens, and the user must tap join again
                    // after granting it.
                    if (!Settings.canDrawOverlays(mContext)) {
                        Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivity(intent);
                        return;
                    }

                    // 已有会议进行中
                    if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.chat_meeting_exist_meeting_tips))
                                .setCancelText(getString(R.string.oa_cancel), (dialogClick, dialog) -> {
                                    dialog.dismiss();
                                })
                                .setOkText(getString(R.string.chat_meeting_exist_meeting_go), (dialogClick, dialog) -> {
                                    startActivity(new Intent(mContext, HtChatMeetingPlayActivity.class));
                                    dialog.dismiss();
                                })
                                .setCancelable(false)
                                .setCancelOnTouchOutside(false)
                                .create()
                                .show();
                    } else {
                        // The busy check answers with empty text or "next" when the join can go
                        // ahead. Any other text is shown as a question, and the join happens only
                        // if the user confirms.
                        new ImChatMeetingApiNet().meetingCheckIsBusy(null, result1 -> {
                            if (StringUtils.isEmpty(result1) || "next".equals(result1)) {
                                joinChatMeeting(meetingResponse);
                            } else {
                                new CommonTipsDialog.Builder(mContext)
                                        .setTitle(result1)
                                        .setCancelText(getString(R.string.oa_cancel), (dialogClick, dialog) -> {
                                            dialog.dismiss();
                                        })
                                        .setOkText(getString(R.string.oa_confirm), (dialogClick, dialog) -> {
                                            dialog.dismiss();
                                            joinChatMeeting(meetingResponse);
                                        })
                                        .setCancelable(false)
                                        .setCancelOnTouchOutside(false)
                                        .create()
                                        .show();
                            }
                        });
                    }
                });

                // A fresh object keeps only what the copy-link button needs. It takes the resolved
                // begin and end values rather than the raw response fields.
                meetingInfo = new ChatMeetingDtoResponse();
                meetingInfo.setMeetingNo(meetingResponse.getMeetingNo());
                meetingInfo.setMeetingName(meetingResponse.getMeetingName());
                meetingInfo.setBeginTime(beginMillis);
                meetingInfo.setEndTime(endMillis);
            }
        });

        binding.meetingNoCopyBtn.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the current title text, a full-width colon and the meeting number. Before the
            // fetch fills the title, the layout's own title text is used.
            ClipData clip = ClipData.newPlainText("Label", binding.meetingWaitTitle.getText().toString() + "：" + meetingNo);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort(getString(R.string.chat_meeting_copy_number_tips));
        });

        binding.meetingNoLinkBtn.setOnClickListener(v -> {
            if (meetingInfo == null) return;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The link is the server address from App.ServerUrl() plus a fixed page path, with the
            // meeting number as the id parameter.
            String mainUrl = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5mainForMeet.jsp?id=";
            String meetLink = mainUrl + meetingNo;

            String hourStart = DateUtils.formateDate(new Date(meetingInfo.getBeginTime()), "HH:mm");
            String hourEnd = DateUtils.formateDate(new Date(meetingInfo.getEndTime()), "HH:mm");
            String dateStart = DateUtils.formateDate(new Date(meetingInfo.getBeginTime()), "yyyy-MM-dd");
            String dateEnd = DateUtils.formateDate(new Date(meetingInfo.getEndTime()), "yyyy-MM-dd");
            String timeZone = TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date(meetingInfo.getBeginTime())), TimeZone.SHORT);
            String timeInfo;
            // When begin and end fall on the same day, the date is written once, as in "D 09:00 -
            // 10:00 (zone)". Across days, both dates are written, each before its own time.
            if (dateStart.equals(dateEnd)) {
                timeInfo = dateStart + " " + hourStart + " - " + hourEnd + " (" + timeZone + ")";
            } else {
                timeInfo = dateStart + " " + hourStart + " - " + dateEnd + " " + hourEnd + " (" + timeZone + ")";
            }

            // The format arguments are, in order, the meeting name, the time text, the link and
            // the number.
            String copyContent = String.format(getString(R.string.chat_meeting_copy_link_content),
                    meetingInfo.getMeetingName(), timeInfo, meetLink, meetingNo);

            ClipData clip = ClipData.newPlainText("Label", copyContent);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort(getString(R.string.chat_meeting_copy_link_tips));
        });

    }

    /**
     * Chooses how to join one meeting. Mic and camera come from the screen's switches as 1 or 0. A
     * password is asked for only when onPassword is 1 and the host differs from App.Uuid(), so the
     * host joins as if the meeting were open.
     */
    private void joinChatMeeting(ChatMeetingDtoResponse meetingResponse) {
        int audioOn = binding.chatStartMic.isChecked() ? 1 : 0;
        int videoOn = binding.chatStartVideo.isChecked() ? 1 : 0;
        // 非主持人入会且设置会议密码
        if (meetingResponse.getOnPassword() == 1 && !meetingResponse.getHost().equals(App.Uuid())) {
            // Link launches use HtChatMeetingJoinConfigDialog. It supplies its own name, password,
            // mic, camera and speaker choices in place of the screen's switches, runs the busy
            // check again, and closes the screen when cancelled.
            if (isLink) {
                HtChatMeetingJoinConfigDialog joinDialog = new HtChatMeetingJoinConfigDialog(mContext);
                joinDialog.setOnJoinClickListener(new HtChatMeetingJoinConfigDialog.OnJoinClickListener() {
                    @Override
                    public void onJoin(String name, String pwd, int myOnAudio, int myOnVideo, boolean isLoudspeaker) {
                        new ImChatMeetingApiNet().meetingCheckIsBusy(null, resultStr -> {
                            if (StringUtils.isEmpty(resultStr) || "next".equals(resultStr)) {
                                // The loading dialog is stored on the view model so that
                                // meetingJoin can close it when the server answers. joinDialog is
                                // passed along and stays open until a join succeeds.
                                viewModel.progressDialog = new LoadingDialog(mContext);
                                viewModel.progressDialog.show();
                                meetingJoin(meetingResponse.getId(), meetingNo, pwd, myOnAudio, myOnVideo, name, isLoudspeaker, joinDialog);
                            } else {
                                new CommonTipsDialog.Builder(mContext)
                                        .setTitle(resultStr)
                                        .setCancelText(getString(R.string.oa_cancel), (dialogClick, dialog) -> {
                                            dialog.dismiss();
                                        })
                                        .setOkText(getString(R.string.oa_confirm), (dialogClick, dialog) -> {
                                            dialog.dismiss();
                                            viewModel.progressDialog = new LoadingDialog(mContext);
                                            viewModel.progressDialog.show();
                                            meetingJoin(meetingResponse.getId(), meetingNo, pwd, myOnAudio, myOnVideo, name, isLoudspeaker, joinDialog);
                                        })
                                        .setCancelable(false)
                                        .setCancelOnTouchOutside(false)
                                        .create()
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
                joinDialog.show();
            } else {
                // Other launches ask only for the password. An all-blank entry is refused with a
                // toast and the dialog stays open. The name comes from the logged-in user, and the
                // speaker setting comes from the screen's switch.
                InputDialog inputDialog = new InputDialog(mContext);
                inputDialog.setCancelable(true);
                inputDialog.setCanceledOnTouchOutside(true);
                inputDialog.setTitleStr(getString(R.string.chat_meeting_join_password));
                inputDialog.setShowSubTitle(false);
                inputDialog.setHintStr(getString(R.string.chat_meeting_input_password));
                inputDialog.setPasswordStateTrue(true);  // 输入框以密码形式显示
                inputDialog.setInputEditLayoutBgRes(R.drawable.corners_5_tran_border_blue);
                inputDialog.setInputEmptyYesBgRes(R.color.color_332A71F6);
                inputDialog.setNoOnclickListener(getString(R.string.oa_cancel), inputDialog::dismiss);
                inputDialog.setYesOnclickListener(getString(R.string.chat_call_join), input -> {
                    if (StringUtils.isTrimEmpty(input)) {
                        ToastUtils.showShort(getString(R.string.chat_meeting_password_empty_tips));
                    } else {
                        viewModel.progressDialog = new LoadingDialog(mContext);
                        viewModel.progressDialog.show();
                        String myName = App.ImUserInfo().getUser().getName();
                        meetingJoin(meetingResponse.getId(), meetingNo, input, audioOn, videoOn, myName, binding.chatStartLoud.isChecked(), inputDialog);
                    }
                });
                inputDialog.show();
            }
        } else {
            // No password is needed here, so the join starts at once with an empty password and no
            // dialog to close.
            viewModel.progressDialog = new LoadingDialog(mContext);
            viewModel.progressDialog.show();
            String myName = App.ImUserInfo().getUser().getName();
            meetingJoin(meetingResponse.getId(), meetingNo, "", audioOn, videoOn, myName, binding.chatStartLoud.isChecked(), null);
        }
    }

    /**
     * Turns a duration in ms into hour and minute text, dropping leftover seconds. Zero or
     * negative gives 0 min, and up to 60 s gives 1 min. Otherwise 5,400,000 ms is 5400 s, which
     * gives 1 hour and 30 min, while 3,630,000 ms gives only 1 hour because the minute part is 0.
     * Above 60 s at least one part is non-zero, so the text is never empty.
     */
    private String getDiffTime(long duration) {
        String result = "";
        if (duration <= 0) {
            return "0" + getString(R.string.common_min_m);
        }

        long second = duration / 1000;
        if (second <= 60) {
            result = "1" + getString(R.string.common_min_m);
            return result;
        }

        int hours = (int) (second / 3600);
        int minutes = (int) ((second % 3600) / 60);

        if (hours > 0) {
            result += hours + getString(R.string.common_hour_h);
        }
        if (minutes > 0) {
            result += minutes + getString(R.string.common_min_m);
        }

        return result;
    }


    /**
     * Sends the join request and, on a non-null result, hands the meeting to
     * HtChatMeetingPlayActivity. The loading dialog closes whatever the answer. The dialog passed
     * in closes only on success, so a wrong password can be retyped. A null result shows the join
     * error toast and keeps this screen open.
     */
    private void meetingJoin(String id, String no, String password, int audioMyOn, int videoMyOn,
                             String userName, boolean isLoudspeaker, Dialog dialog) {
        new ImChatMeetingApiNet().meetingJoin(id, no, "", password, audioMyOn, videoMyOn, userName, result -> {
            // The check covers the case where no loading dialog was ever shown or it is already
            // closed.
            if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                viewModel.progressDialog.dismiss();
            }

            // 请求接口成功
            if (result != null) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // These static fields are set before the play activity starts. The bitrate is the
                // id of the current resolution choice, 300000 unless the user picked another.
                HtChatMeetingManager.chatMeetingInfo = result;
                HtChatMeetingManager.myMeetingName = userName;
                HtChatMeetingManager.myMeetingBitrate = selectBeanBitrate.getIdInt();
                Intent intent = new Intent(mContext, HtChatMeetingPlayActivity.class);
                intent.putExtra("meetingId", result.getId());
                intent.putExtra("meetingNo", result.getMeetingNo());
                intent.putExtra("meetingName", result.getMeetingName());
                // The server address passed on is the result's server URL and its invitation code
                // joined with a slash.
                intent.putExtra("serverUrl", result.getServerUrl() + "/" + result.getInvitationCode());
                intent.putExtra("roomId", result.getRoomId());
                // Mic and camera flags come from the server result's own values, not from the
                // switches or dialog choices. The speaker flag and the name come from the caller.
                intent.putExtra("isMic", result.getMyOnAudio() == 1);
                intent.putExtra("isCamera", result.getMyOnVideo() == 1);
                intent.putExtra("isLoudspeaker", isLoudspeaker);
                intent.putExtra("myName", userName);
                startActivity(intent);
                // This screen finishes once the play screen has been started, so back does not
                // return to it.
                finish();
            } else {
                ToastUtils.showShort(getString(R.string.chat_meeting_join_error_tips));
            }
        });
    }

    /**
     * The four resolution choices, filled once by configBitrate and handed to the selector dialog
     * each time it opens.
     */
    private List<ChatMeetingSelectorBean> bitrateList = new ArrayList<>();
    /**
     * The choice currently in effect. Its id is the bitrate stored in HtChatMeetingManager on
     * join.
     */
    ChatMeetingSelectorBean selectBeanBitrate;

    /**
     * Builds the choices 300000, 600000, 1000000 and 1500000, marks the first one selected, shows
     * its name, and opens the selector when the layout is tapped.
     */
    private void configBitrate() {
        // 分辨率
        selectBeanBitrate = new ChatMeetingSelectorBean(300000, getString(R.string.chat_meeting_resolution_ld), true);
        bitrateList.add(selectBeanBitrate);
        bitrateList.add(new ChatMeetingSelectorBean(600000, getString(R.string.chat_meeting_resolution_sd), false));
        bitrateList.add(new ChatMeetingSelectorBean(1000000, getString(R.string.chat_meeting_resolution_hd), false));
        bitrateList.add(new ChatMeetingSelectorBean(1500000, getString(R.string.chat_meeting_resolution_uhd), false));

        binding.chatConfigBitrateTv.setText(selectBeanBitrate.getName());
        binding.chatConfigBitrateLayout.setOnClickListener(view -> {

            // A new selector dialog is built on each tap, but it always shows the same
            // bitrateList.
            HtChatMeetingSelectorDialog sp = new HtChatMeetingSelectorDialog(mContext);
            sp.setTitle(getString(R.string.chat_meeting_resolution_select_title));
            sp.setList(bitrateList);
            sp.setOnSelectItemListener(new HtChatMeetingSelectorDialog.OnSelectItemListener() {
                @Override
                public void onSelectItem(List<ChatMeetingSelectorBean> list, ChatMeetingSelectorBean selectBean, int position) {
                    // A null selection leaves the current choice and its label unchanged.
                    if (selectBean != null) {
                        binding.chatConfigBitrateTv.setText(selectBean.getName());
                        selectBeanBitrate = selectBean;
                    }
                }
            });
            sp.show();

        });
    }

}
