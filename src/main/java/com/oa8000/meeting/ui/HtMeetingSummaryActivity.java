/*
 * Shows a meeting summary read-only. initParam reads a meeting id and a summary id from the
 * extras. With a meeting id, initData loads the meeting details and copies them into request
 * fields. It then searches the summary list, filtered by topic and department, for the entry whose
 * meeting id matches, and loads that summary. With only a summary id, it loads that summary
 * directly. The summary body goes into a WebView wrapper and header values fill text views; a
 * no-summary message appears when no entry matches. The copied fields are also the arguments
 * saveMeetingSummary sends.
 */
package com.oa8000.meeting.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.meeting.MeetingAlertModel;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.meeting.MeetingSummaryListModel;
import com.oa8000.common.model.meeting.MeetingSummaryModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.databinding.ActivityHtMeetingSummaryBinding;
import com.oa8000.meeting.service.HtMeetingNetApi;
import com.oa8000.meeting.vm.HtMeetingDetailVM;

/**
 * 描述:会议纪要
 */
public class HtMeetingSummaryActivity extends BaseActivityMVVM<ActivityHtMeetingSummaryBinding, HtMeetingDetailVM> {

    private MeetingDetailModel model;
    private MeetingSummaryListModel summaryListmodel;
    private MeetingSummaryModel summarymodel;
    private WebViewInit webViewInit;
    private String meetingId;

    //传入的纪要id参数，用以获取纪要详情
    private int sendFlag = 2;
    /**
     * Comes from the intent, or is set from the matching list entry before the detail request.
     */
    private String meetingSummaryId = "";

    //保存时参数，默认为false
    private boolean finishFlg = false;

    /**
     * Sent with a save. No code here changes it from 0.
     */
    private int sendFlg = 0;
    /**
     * Passed as an empty string to every request here.
     */
    private String otherData = "";

    //会议纪要请求参数
    private String meetingTopic;////会议主题
    private String startTime;////会议开始时间
    private String endTime;////会议结束时间
    private String deptIdList;////参会部门id
    private String fileList;////附件id
    private String meetingAddress;////会议室id；其他id
    private String userList;////参会人员id
    private String meetingSummary;////正文
    private String sendUserList;////发送人员id
    private String meetingType;////会议类别
    private String selectedHrDept;////主办部门id

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_summary;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        // Either id is null when its key is missing.
        meetingId=bundle.getString("meetingId");
        meetingSummaryId=bundle.getString("meetingSummaryId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.meetingSummaryNavigation.setNavigationTitle(getString(R.string.meetingSummaryX));
        binding.meetingSummaryNavigation.hiddenNavigationRightText();

        // A meeting id wins over a summary id. If both are empty, nothing loads and the fields
        // stay blank.
        if(!StringUtils.isEmpty(meetingId)){
            initLoadData();
        }else if(!StringUtils.isEmpty(meetingSummaryId)){
            getMeetingSummaryInfor();
        }
    }

    /**
     * 获取会议详情
     */
    public void initLoadData() {
        // Each step of the chain runs in the previous request's callback, so meeting details are
        // set before the summary list is queried.
        HtMeetingNetApi.getInstance().getMeetingInfor(meetingId, "", new ServiceCallback<MeetingDetailModel>() {
            @Override
            public void setResult(MeetingDetailModel data) {
                model = data;
                initParameter();
                // The summary list is filtered by the topic and department just set.
                queryMeetingSummary();
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initParameter() {
        // Copies the meeting details into the request fields. deptIdList and selectedHrDept both
        // receive getDeptId, and meetingAddress receives the room name. fileList, meetingSummary
        // and sendUserList are not set here and stay null.
        startTime = model.getStartTime();
        endTime = model.getEndTime();
        deptIdList = model.getDeptId();
        meetingTopic = model.getMeetingTopic();
        meetingAddress = model.getMeetingRoomName();
        userList = model.getUserList();
        meetingType = model.getMeetingType();
        selectedHrDept = model.getDeptId();
    }

    /**
     * 会议纪要列表
     */
    private void queryMeetingSummary() {
        HtMeetingNetApi.getInstance().queryMeetingSummary(meetingTopic, selectedHrDept, sendFlag, otherData,
                new ServiceCallback<OaBasePageModel<MeetingSummaryListModel>>() {
                    @Override
                    public void setResult(OaBasePageModel<MeetingSummaryListModel> data) {
                        // Linear search over the returned page only. The first entry whose meeting
                        // id equals meetingId is used, and return skips the no-summary view.
                        if (null != data.getPageList() && !data.getPageList().isEmpty()) {
                            for (int i = 0; i < data.getPageList().size(); i++) {
                                // meetingId is non-empty on this path, because initData only calls
                                // initLoadData in that case.
                                if (meetingId.equals(data.getPageList().get(i).getMeetingId())) {

                                    summaryListmodel = data.getPageList().get(i);
                                    meetingSummaryId = summaryListmodel.getMeetingSummaryId();
                                    getMeetingSummaryInfor();

                                    return;
                                }
                            }
                        }
                        // Reached when the list is null, empty or has no matching entry. The web
                        // view then shows the no-summary text instead of a body.
                        webViewInit = new WebViewInit(HtMeetingSummaryActivity.this, binding.meetingSummaryEdittext,
                                getString(R.string.meetingNoSummary));
                        webViewInit.setInitialScale(70);
                        webViewInit.setTextZoom(200);
                        webViewInit.initWebView();
                    }
                });
    }

    /**
     * 会议纪要详情
     */
    private void getMeetingSummaryInfor() {
        HtMeetingNetApi.getInstance().getMeetingSummaryInfor(meetingSummaryId, otherData,
                new ServiceCallback<MeetingSummaryModel>() {
                    @Override
                    public void setResult(MeetingSummaryModel data) {
                        summarymodel = data;
                        // A new WebViewInit is built for each detail response, with the same scale
                        // 70 and text zoom 200 as the no-summary case.
                        webViewInit = new WebViewInit(HtMeetingSummaryActivity.this, binding.meetingSummaryEdittext,
                                summarymodel.getMeetingSummary());
                        webViewInit.setInitialScale(70);
                        webViewInit.setTextZoom(200);
                        webViewInit.initWebView();

                        binding.meetingDetailTheme.setText(summarymodel.getMeetingTopic());
                        binding.meetingDept.setText(summarymodel.getDeptName());
                        binding.meetingDetailBoardroom.setText(summarymodel.getMeetingAddressName());

                        binding.meetingDetailStarttime.setText(summarymodel.getTimeS());
                        binding.meetingDetailEndtime.setText(summarymodel.getTimeE());

                        binding.meetingDetailContractIn.setText(summarymodel.getUserNameList());
                        binding.meetingDetailContactReceive.setText(summarymodel.getSendUserNameList());

                        // Attachments are set only when the list is non-empty; otherwise the
                        // attachment view is left untouched.
                        if (null != summarymodel.getAttachmentList()
                                && summarymodel.getAttachmentList().size() != 0) {
                            binding.meetingDetailAttachment.setFileModelList(summarymodel.getAttachmentList());
                        }
                    }
                });
    }

    /**
     * 保存会议纪要
     */
    private void saveMeetingSummary() {
        // Arguments are positional, so their order must match the saveMeetingSummary parameters
        // exactly.
        HtMeetingNetApi.getInstance().saveMeetingSummary(meetingSummaryId, finishFlg, startTime, endTime, deptIdList,
                fileList, sendFlg, meetingId, meetingTopic, meetingAddress, userList, meetingSummary, sendUserList,
                meetingType, otherData, new ServiceCallback<MeetingAlertModel>() {
                    @Override
                    public void setResult(MeetingAlertModel data) {
                        // A close flag of 1 shows the main message and leaves the screen. Any
                        // other value keeps the screen open and shows each non-empty message in
                        // turn.
                        if (data.getCloseFlg() == 1) {
                            ToastUtils.showShort(data.getAlertMsg());
                            onBackPressed();
                        } else {
                            if (!TextUtils.isEmpty(data.getAlertMsg1())) {
                                ToastUtils.showShort(data.getAlertMsg1());
                            }
                            if (!TextUtils.isEmpty(data.getAlertMsg2())) {
                                ToastUtils.showShort(data.getAlertMsg2());
                            }
                        }
                    }
                });
    }
}
