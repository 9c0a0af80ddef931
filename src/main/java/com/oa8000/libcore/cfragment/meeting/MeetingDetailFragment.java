/*
 * Shows one meeting's details for reading. A meeting id arrives through setMeetingId or
 * initView(String), and initDataLoad asks MeetingCommNetApi for the meeting. The callback stores
 * the model and showMeetingDetail fills the text views, the attachment list and the web view. The
 * layout and several title labels depend on App.ISDALIANJIANTOU and App.ISYIQI. showMeetingDetail
 * reads the views found by initView(View), so a load must complete only after onCreateView has
 * run. For tracing, getEntityData copies four displayed texts back into the stored model and
 * returns it as JSON.
 */
package com.oa8000.libcore.cfragment.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.service.OaException;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.databinding.MeetingDetailFragmentBinding;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

/**
 * Implements TraceFragmentInterface so a trace host can pass a key through initView(String) and
 * collect data with getEntityData.
 */
public class MeetingDetailFragment extends BaseFragmentMVVM<MeetingDetailFragmentBinding, BaseViewModelMVVM> implements TraceFragmentInterface {

    private ScrollWebView scrollWebView;
    private String meetingId;
    /**
     * Stays null until the first load returns; getEntityData checks for this.
     */
    private MeetingDetailModel model;

    private ShowAttachmentView attachment;
    private WebViewInit contentWebView;

    private TextView userTextViewTitle;
    private TextView themeTextViewTitle;
    private TextView hostDeptTextViewTitle;
    private TextView summaryUserTextViewTitle;
    private TextView resourceTextViewTitle;
    private TextView boardroomTextViewTitle;
    private TextView startTimeTextViewTitle;
    private TextView endTimeTextViewTitle;
    private TextView hostTextViewTitle;
    private TextView typeTextViewTitle;
    private TextView contactTextViewTitle;

    private TextView contractTextViewTitle;
    private TextView contentTextViewTitle;

    private TextView userTextView;
    private TextView hostDeptTextView;
    private TextView summaryUserTextView;
    private TextView resourceTextView;
    private TextView boardroomTextView;
    private TextView themeTextView;
    private TextView startTimeTextView;
    private TextView endTimeTextView;
    private TextView hostTextView;
    private TextView typeTextView;
    private TextView contactTextView;
    private TextView contractTextView;

    private LinearLayout contentPart;

    private ScrollView scrollView;
    private String codePrefixOne = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=\"><style type=\"text/css\">";
    private String codePrefixTwo = "</style></head><body></body></html>";
    private String codeSubfix = "</body></html>";
    /**
     * Setting the id starts a network load at once; the result replaces model and redraws the
     * views.
     */
    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        initDataLoad();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must come first, because initView uses lastView right after it.
        super.onCreateView(inflater, container, savedInstanceState);
        initView(lastView);
        return lastView;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ISDALIANJIANTOU takes priority, so if both flags are set the first layout is used. With
        // neither flag set, the default meeting_detail_fragment layout is used.
        return App.ISDALIANJIANTOU? R.layout.meeting_detail__dalianjiantou_fragment:App.ISYIQI?R.layout.meeting_detail_yiqi_fragment:R.layout.meeting_detail_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void initView(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.meeting_detail_fragment_scrollView);
        userTextView = (TextView) view.findViewById(R.id.meeting_detail_user);
        themeTextView = (TextView) view.findViewById(R.id.meeting_detail_theme);
        hostDeptTextView = (TextView) view.findViewById(R.id.meeting_detail_dept);
        summaryUserTextView = (TextView) view.findViewById(R.id.meeting_summary_user_host);
        resourceTextView = (TextView) view.findViewById(R.id.meeting_detail_resource);
        boardroomTextView = (TextView) view.findViewById(R.id.meeting_detail_boardroom);
        startTimeTextView = (TextView) view.findViewById(R.id.meeting_detail_starttime);
        endTimeTextView = (TextView) view.findViewById(R.id.meeting_detail_endtime);
        hostTextView = (TextView) view.findViewById(R.id.meeting_detail_host);
        typeTextView = (TextView) view.findViewById(R.id.meeting_detail_type);
        contactTextView = (TextView) view.findViewById(R.id.meeting_detail_contact);
        contractTextView = (TextView) view.findViewById(R.id.meeting_detail_contract);
        scrollWebView = (ScrollWebView) view.findViewById(R.id.meeting_detail_content);
        // Sets the ScrollWebView's flag that permits scrolling inside a scroll view.
        scrollWebView.setWebViewCanScrollInScrollViewFlg(true);
        attachment = (ShowAttachmentView) view.findViewById(R.id.meeting_detail_attachment);
        contentPart = (LinearLayout) view.findViewById(R.id.meeting_detail_content_part);

        userTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_user_t);
        userTextViewTitle.setText(R.string.meetingUser);
        themeTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_theme_t);
        themeTextViewTitle.setText(R.string.meetingTheme);
        hostDeptTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_dept_t);
        hostDeptTextViewTitle.setText(R.string.meetingDept);
        summaryUserTextViewTitle = (TextView) view.findViewById(R.id.meeting_summary_user_host_t);
        // With ISDALIANJIANTOU set, this title and the resource and host titles use fixed literal
        // text instead of string resources.
        if(App.ISDALIANJIANTOU){
            summaryUserTextViewTitle.setText("会议记录员");
        }else {
            summaryUserTextViewTitle.setText(R.string.meetingSummaryUser);
        }

        resourceTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_resource_t);
        if(App.ISDALIANJIANTOU){

            resourceTextViewTitle.setText("会议服务");

        }else{

            resourceTextViewTitle.setText(R.string.meetingResource);

        }

        boardroomTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_boardroom_t);
        boardroomTextViewTitle.setText(R.string.meetingBoardroom);
        startTimeTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_starttime_t);
        startTimeTextViewTitle.setText(R.string.meetingStartTime);
        endTimeTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_endtime_t);
        endTimeTextViewTitle.setText(R.string.meetingEndTime);
        hostTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_host_t);
        if(App.ISDALIANJIANTOU){

            hostTextViewTitle.setText("召集人");

        }else{

            hostTextViewTitle.setText(R.string.meetingHost);

        }

        typeTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_type_t);
        typeTextViewTitle.setText(R.string.meetingType);
        contactTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_contact_t);
        contactTextViewTitle.setText(R.string.meetingContact);
        contractTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_contract_t);
        contractTextViewTitle.setText(R.string.meetingContract);

        contentTextViewTitle = (TextView) view.findViewById(R.id.meeting_detail_content_t);
        contentTextViewTitle.setText(R.string.meetingContent);


    }

    private void showMeetingDetail() {
        // TextUtils.isEmpty already covers both null and empty. With no room id, the room title
        // switches to the place label while the value view still shows the room name.
        if(TextUtils.isEmpty(model.getMeetingRoomId()) || "".equals(model.getMeetingRoomId())){
            boardroomTextViewTitle.setText(getString(R.string.meetingPlace));
        }
        themeTextView.setText(model.getMeetingTopic());
        userTextView.setText(model.getUserNameList());
        startTimeTextView.setText(model.getStartTime());
        endTimeTextView.setText(model.getEndTime());
        hostDeptTextView.setText(model.getDeptName());
        summaryUserTextView.setText(model.getSummaryUserNameList());
        resourceTextView.setText(model.getResourceName());
        boardroomTextView.setText(model.getMeetingRoomName());
        hostTextView.setText(model.getCompereName());
        typeTextView.setText(model.getMeetingType());
        contactTextView.setText(model.getContractTel());
        contractTextView.setText(model.getContractName());
        // Attachments are set only for a non-empty list; otherwise the attachment view is left
        // untouched.
        if (model.getAttachmentList() != null && model.getAttachmentList().size() != 0) {
            attachment.setFileModelList(model.getAttachmentList());
        }

        // The remark has already had its src attributes prefixed by getMeetingInfor, so relative
        // image paths point at the server. A new WebViewInit is built on each load, and the zoom
        // is set before initWebView.
        contentWebView = new WebViewInit(getActivity(), scrollWebView, model.getMeetingRemark());
        contentWebView.setTextZoom(300);
        contentWebView.initWebView();
        // Posted so the scroll to the top runs after the current pass, once the newly filled views
        // have been handled.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void initDataLoad() {
        // Sends an empty meeting index id. The lambda replaces the stored model before drawing, so
        // getEntityData reflects the most recently delivered response.
        MeetingCommNetApi.getInstance().getMeetingInfor(meetingId, "", meetingModel -> {
            model = meetingModel;
            showMeetingDetail();
        });
    }

    @Override
    public String getEntityData(TraceData entity) throws OaException {
        // Returns null when no load has finished yet.
        if (model == null) {
            return null;
        }
        // Only the topic, start time, end time and contact phone are copied back from the text
        // views; every other field keeps the value from the server.
        model.setMeetingTopic(themeTextView.getText().toString());

        model.setStartTime(startTimeTextView.getText().toString());

        model.setEndTime(endTimeTextView.getText().toString());

        model.setContractTel(contactTextView.getText().toString());

        return model.getJsonString();
    }

    @Override
    public void initView(String fragmentKey) {
        // The trace key is used as the meeting id and triggers the same load as setMeetingId.
        meetingId = fragmentKey;
        initDataLoad();
    }
}
