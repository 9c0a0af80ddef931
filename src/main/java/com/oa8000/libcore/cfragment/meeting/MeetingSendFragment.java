/*
 * Builds and submits a meeting-creation form in a Fragment. onCreateView inflates one of three
 * layouts chosen by App flags. initView pre-fills department, contact, phone, host and rounded
 * start and end times from the signed-in user, and three MeetingCommNetApi calls load rooms,
 * resources and meeting types in the background. Picker rows open selector activities, and
 * onActivityResult writes the chosen ids and names into one MeetingDetailModel, which the pickers,
 * sendMeetingIndex, sendMeeting and getEntityData all read and write. Submission runs
 * sendMeetingIndex, a confirmation dialog, then sendMeeting; getEntityData validates the same
 * fields by throwing OaException and returns the model as JSON.
 */
package com.oa8000.libcore.cfragment.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.MoreSelectModel;
import com.oa8000.common.model.meeting.CommDeptUserModel;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.common.model.meeting.MeetingResourceModel;
import com.oa8000.common.model.meeting.MeetingRoomModel;
import com.oa8000.common.model.meeting.MeetingTypeModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.service.OaException;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTips2Dialog;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.dialog.SelectKeyDialog;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.selectuser.service.SelectUserManager;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.richEditor.RichEditor;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会议发起窗口
 */
public class MeetingSendFragment extends Fragment implements View.OnClickListener, TraceFragmentInterface {
    /**
     * Request codes that onActivityResult uses to tell each picker's result apart;
     * MEETING_SELECT_USER is also handed to SelectUserManager.
     */
    private static final int REQUEST_UPLOAD_CODE = 2;
    private static final int MEETING_SELECT_USER = 1401;
    private static final int MEETING_SELECT_HOST_DEPT = 1404;
    private static final int MEETING_SELECT_HOST = 1405;
    private static final int MEETING_SELECT_SUMMARY_USER = 1407;
    private static final int MEETING_SELECT_CONTRACT = 1408;

    /**
     * The single record every picker and both submit paths write to; setMeetingDetailModel swaps
     * in a new instance, so values initView wrote into the previous one are not carried over.
     */
    private MeetingDetailModel model = new MeetingDetailModel();
    private EditText themeEditText;
    private TextView userTextView;
    private TextView hostDeptTextView;
    private TextView summaryUserTextView;
    private TextView startTimeTextView;
    private TextView endTimeTextView;
    /**
     * userId and userName come from a person-mode attendee pick; userDeId and userDeName hold the
     * semicolon-terminated member ids and names gathered when departments are picked. userId +
     * userDeId is the candidate list for the summary-user picker on a new meeting.
     */
    private String userId = "";
    private String userName = "";
    private String userDeId = "";
    private String userDeName = "";
    private String hostDeptId;
    private String hostDeptName;
    /**
     * Selection mode reported by the attendee picker (999 if the extra is missing); 3 means a
     * company-wide pick and stops the summary-user picker from getting a candidate list.
     */
    private int companyFlg;
    private TextView hostTextView;


    private TextView typeTextView;
    private EditText contactTextView;
    private ShowAttachmentView attachmentView;
    private RelativeLayout uploadRelativeLayout;
    private RelativeLayout goOutRelativeLayout;
    private SwitchCompat otherSwitchView;
    private SwitchCompat goOutSwitchView;
    private LinearLayout popLinearLayout;
    private RichEditor contentRichEditor;
    private EditText goOutEditText;
    private TextView resourceTextView;
    private TextView boardroomTextView;

    private TextView userTextViewTitle;
    private TextView themeTextViewTitle;
    private TextView hostDeptTextViewTitle;
    private TextView summaryUserTextViewTitle;
    private TextView startTimeTextViewTitle;
    private TextView endTimeTextViewTitle;
    private TextView typeTextViewTitle;
    private TextView contentTextViewTitle;
    private TextView uploadTextViewTitle;
    private TextView otherTextViewTitle;
    private TextView goOutTextViewTitle;
    private TextView resourceTextViewTitle;
    private TextView hostTextViewTitle;
    private TextView contactTextViewTitle;
    private TextView contractTextView;
    private TextView contractTextViewTitle;
    private TextView boardroomTextViewTitle;
    private RelativeLayout choiceSummaryUser;
    private RelativeLayout choiceMeetingUser;
    private LinearLayout choiceResource;
    private RelativeLayout choiceStartTime;
    private RelativeLayout choiceEndTime;
    private RelativeLayout choiceBoardroom;
    private RelativeLayout choiceHost;
    private RelativeLayout choiceType;
    private RelativeLayout choiceHostDept;
    private RelativeLayout choiceContract;

    /**
     * When true, the summary-user picker takes its candidates from model.getUserList() instead of
     * userId + userDeId.
     */
    private boolean modifyFlg;
    private List<MeetingRoomModel> roomList = new ArrayList<>();
    private List<MeetingTypeModel> typeList = new ArrayList<>();
    private List<MeetingResourceModel> resourceList = new ArrayList<>();
    /**
     * Checkable options for the resource dialog; setResource rebuilds it and sets the flags for
     * the chosen room's preset resources.
     */
    private List<MoreSelectModel> moreSelecList = new ArrayList<>();
    /**
     * Attachments gathered so far; after each upload or delete it is serialized into file and set
     * on the model.
     */
    List<FileEntity> attachmentfiles = new ArrayList<>();
    /**
     * Read once when the fragment object is created, so later changes to the signed-in user are
     * not seen here.
     */
    UserInformation user = App.UserFullInformation();

    /**
     * Previous attendee picks split into people, departments and company-wide, passed back to
     * SelectUserManager so it reopens with them; a company-wide pick clears the people and
     * department pairs, and a people or department pick clears the company-wide pair.
     */
    private String selectShow = "";
    private String selectShowId = "";
    private String selectShowDept = "";
    private String selectShowDeptId = "";
    private String selectShowAll = "";
    private String selectShowAllId = "";
    /**
     * JSON of attachmentfiles, sent to the server as its own argument next to the model.
     */
    private String file;
    /**
     * These values go to sendMeetingIndex unchanged; in this class only traceFlag and meetingId
     * are assigned after construction.
     */
    private int sendMessageFlag = 1;
    private int reserveFlag = 0;
    private String tracePathIndexId = "";
    private String memo = "";
    private boolean traceFlag = true;
    private String meetingId = "";

    //周期性会议
    private int isPeriodic = 0;
    /**
     * Periodic-meeting arguments; this class always sends them with the defaults set here.
     */
    private int periodicType = 0;
    private String periodicInterval = "";
    private int periodicStrategy = 0;
    private String periodicStart = "";
    private String periodicEnd = "";
    private String periodicPublish = "";

    /**
     * 0 on the first submit; set to 1 when the user accepts the server's warning dialog so the
     * resend skips those reminders, and it stays 1 for any later submit.
     */
    private int checkFlag = 0;
    private String otherData = "";

    public MeetingSendFragment() {
    }

    /**
     * Loads an existing meeting into the form; showMeetingDetail writes to views, so call this
     * only after onCreateView has run initView.
     */
    public void setMeetingDetailModel(MeetingDetailModel model, String meetingId, boolean modifyFlg, boolean traceFlag) {
        this.model = model;
        this.meetingId = meetingId;
        this.modifyFlg = modifyFlg;
        this.traceFlag = traceFlag;
        showMeetingDetail();
    }

    public void setTraceFlag(boolean traceFlg) {
        this.traceFlag = traceFlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (App.ISDALIANJIANTOU){
            view = inflater.inflate(R.layout.meeting_send_dalianjiantou_fragment, container, false);

        }else if (App.ISYIQI){
            view = inflater.inflate(R.layout.meeting_send_yiqi_fragment, container, false);
        }else{
            view = inflater.inflate(R.layout.meeting_send_fragment, container, false);
        }
        initView(view);
        queryMeetingRoom();
        queryMeetingResource();
        fetchClassDetailList();

        // Some layouts have no keyboard spacer, hence the null check. The listener sets the
        // spacer's height to the keyboard height so the form can scroll above the keyboard. When
        // the keyboard opens and the focused view's top plus its parent's top is below half the
        // screen, it scrolls to that sum minus the keyboard height. Example: screen 2000, tops 300
        // + 900 = 1200 > 1000, keyboard 800, so it scrolls to 400.
        Space keyboardSpace = view.findViewById(R.id.spaceKeyboardView);
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        if (null != keyboardSpace){
            Keyboard1Utils.registerKeyboardHeightListener(getActivity(), height -> {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyboardSpace.getLayoutParams();
                layoutParams.height = height;
                keyboardSpace.setLayoutParams(layoutParams);
                if (height > 0){
                    View focusView = getActivity().getCurrentFocus();
                    int top = focusView.getTop();
                    int topY = ((View)focusView.getParent()).getTop();
                    if (top + topY > ScreenUtils.getScreenHeight(getContext()) * 0.5) {
                        // Posted so the scroll happens after the layout pass that applies the new
                        // spacer height.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, top + topY - height);
                            }
                        });
                    }
                }
            });
        }
        return view;
    }

    /**
     * Finds the views, wires click listeners and pre-fills model and labels from the user. The
     * switch lambdas use goOutRelativeLayout and popLinearLayout, which are assigned further down;
     * this works because the lambdas only run when a switch changes.
     */
    private void initView(View view) {
        choiceMeetingUser = view.findViewById(R.id.meeting_send_user_part);
        choiceMeetingUser.setOnClickListener(this);
        userTextView = view.findViewById(R.id.meeting_send_user);
        themeEditText = view.findViewById(R.id.meeting_send_theme);
        themeEditText.setHint(R.string.meetingPleaseWriteTheme);
        choiceHostDept = view.findViewById(R.id.meeting_send_dept_part);
        choiceHostDept.setOnClickListener(this);
        hostDeptTextView = view.findViewById(R.id.meeting_send_dept);
        // Pre-filled from the signed-in user so a new meeting is valid without opening these
        // pickers; a later pick overwrites them.
        model.setDeptId(user.getDeptId());
        model.setDeptName(user.getDeptName());
        hostDeptTextView.setText(user.getDeptName());
        choiceSummaryUser = view.findViewById(R.id.meeting_send_summary_user_part);
        choiceSummaryUser.setOnClickListener(this);
        //联系人信息
        choiceContract = view.findViewById(R.id.meeting_send_contract_part);
        choiceContract.setOnClickListener(this);
        contractTextView = view.findViewById(R.id.meeting_send_contract);
        model.setContractId(user.getUserId());
        model.setContractName(user.getUserName());
        contractTextView.setText(user.getUserName());
        summaryUserTextView = view.findViewById(R.id.meeting_summary_user_host);
        choiceStartTime = view.findViewById(R.id.meeting_send_starttime_part);
        choiceStartTime.setOnClickListener(this);
        choiceEndTime = view.findViewById(R.id.meeting_send_endtime_part);
        choiceEndTime.setOnClickListener(this);
        choiceResource = view.findViewById(R.id.meeting_send_resource_part);
        choiceResource.setOnClickListener(this);
        resourceTextView = view.findViewById(R.id.meeting_send_resource);
        choiceBoardroom = view.findViewById(R.id.meeting_send_boardroom_part);
        choiceBoardroom.setOnClickListener(this);
        boardroomTextView = view.findViewById(R.id.meeting_send_boardroom);
        otherSwitchView = view.findViewById(R.id.meeting_send_other);
        otherSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                popLinearLayout.setVisibility(View.VISIBLE);
            } else {
                popLinearLayout.setVisibility(View.GONE);
            }
        });
        goOutSwitchView = view.findViewById(R.id.meeting_send_choice_goout);
        // The go-out switch shows either a free-text place field or the room picker, never both;
        // submit reads the place text only while the switch is on.
        goOutSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //切换外出地点和会议室选择
            if (isChecked) {
                goOutRelativeLayout.setVisibility(View.VISIBLE);
                choiceBoardroom.setVisibility(View.GONE);
            } else {
                goOutRelativeLayout.setVisibility(View.GONE);
                choiceBoardroom.setVisibility(View.VISIBLE);
            }
        });
        goOutRelativeLayout = view.findViewById(R.id.meeting_send_goout_part);
        goOutEditText = view.findViewById(R.id.meeting_send_goout_edittext);
        goOutEditText.setHint(R.string.meetingPleaseWritePlace);
        popLinearLayout = view.findViewById(R.id.meeting_send_other_pop);
        startTimeTextView = view.findViewById(R.id.meeting_send_starttime);
        endTimeTextView = view.findViewById(R.id.meeting_send_endtime);
        choiceHost = view.findViewById(R.id.meeting_send_host_part);
        choiceHost.setOnClickListener(this);
        hostTextView = view.findViewById(R.id.meeting_send_host);

        // In ISYIQI builds the host starts empty and must be picked; all other builds default it
        // to the current user.
        if (!App.ISYIQI){
            model.setCompereId(user.getUserId());
            model.setCompereName(user.getUserName());
            hostTextView.setText(user.getUserName());
        }
        choiceType = view.findViewById(R.id.meeting_send_type_part);
        choiceType.setOnClickListener(this);
        typeTextView = view.findViewById(R.id.meeting_send_type);
        contactTextView = view.findViewById(R.id.meeting_send_contact);
        model.setContractTel(user.getMobilePhone());
        contactTextView.setText(user.getMobilePhone());
        contactTextView.setHint(R.string.meetingPleaseWriteTel);
        contentRichEditor = (RichEditor) view.findViewById(R.id.meeting_send_content);
        uploadRelativeLayout = view.findViewById(R.id.meeting_send_upload_part);
        uploadRelativeLayout.setOnClickListener(this);
        attachmentView = view.findViewById(R.id.meeting_send_upload_show_attachment_view);
        attachmentView.setDeleteFlg(true);
        // Re-serializes attachmentfiles after the view removes a file, so file and the model's
        // attachment list match what is shown.
        attachmentView.setAfterDeleteListener(new ShowAttachmentView.AfterDeleteListener() {
            @Override
            public void afterDeleteAction() {
                //存放文件信息
                Gson gson = new Gson();
                file = gson.toJson(attachmentfiles);
                model.setAttachmentList(attachmentfiles);
            }
        });
        userTextViewTitle = view.findViewById(R.id.meeting_send_user_title);
        userTextViewTitle.setText(R.string.meetingUser);
        themeTextViewTitle = view.findViewById(R.id.meeting_send_theme_t);
        themeTextViewTitle.setText(R.string.meetingTheme);
        hostDeptTextViewTitle = view.findViewById(R.id.meeting_send_dept_t);
        hostDeptTextViewTitle.setText(R.string.meetingDept);
        summaryUserTextViewTitle = view.findViewById(R.id.meeting_summary_user_host_t);
        if (App.ISDALIANJIANTOU) {
            summaryUserTextViewTitle.setText("会议记录员");
        } else {
            summaryUserTextViewTitle.setText(R.string.meetingSummaryUser);
        }
        resourceTextViewTitle = view.findViewById(R.id.meeting_send_resource_t);
        if (App.ISDALIANJIANTOU) {
            resourceTextViewTitle.setText("会议服务");
        } else {
            resourceTextViewTitle.setText(R.string.meetingResource);
        }
        boardroomTextViewTitle = view.findViewById(R.id.meeting_send_boardroom_t);
        boardroomTextViewTitle.setText(R.string.meetingBoardroom);
        startTimeTextViewTitle = view.findViewById(R.id.meeting_send_starttime_t);
        startTimeTextViewTitle.setText(R.string.meetingStartTime);
        endTimeTextViewTitle = view.findViewById(R.id.meeting_send_endtime_t);
        endTimeTextViewTitle.setText(R.string.meetingEndTime);
        hostTextViewTitle = view.findViewById(R.id.meeting_send_host_t);
        if (App.ISDALIANJIANTOU) {
            hostTextViewTitle.setText("召集人");
        } else {
            hostTextViewTitle.setText(R.string.meetingHost);
        }
        typeTextViewTitle = view.findViewById(R.id.meeting_send_type_t);
        typeTextViewTitle.setText(R.string.meetingType);
        contactTextViewTitle = view.findViewById(R.id.meeting_send_contact_t);
        contactTextViewTitle.setText(R.string.meetingContact);
        //联系人信息
        contractTextViewTitle = view.findViewById(R.id.meeting_send_contract_t);
        contractTextViewTitle.setText(R.string.meetingContract);
        goOutTextViewTitle = view.findViewById(R.id.meeting_send_goout_t);
        goOutTextViewTitle.setText(R.string.meetingGoOut);
        otherTextViewTitle = view.findViewById(R.id.meeting_send_other_t);
        if (App.ISDALIANJIANTOU) {
            otherTextViewTitle.setText("更多");
        } else {
            otherTextViewTitle.setText(R.string.meetingOther);
        }
        uploadTextViewTitle = view.findViewById(R.id.meeting_send_upload_t);
        uploadTextViewTitle.setText(R.string.meetingUpload);
        contentTextViewTitle = view.findViewById(R.id.meeting_send_content_t);
        contentTextViewTitle.setText(getString(R.string.meetingContent));
        // Runs last, after startTimeTextView and endTimeTextView are found, because it writes the
        // default times into them.
        getNowTime();

    }

    /**
     * Rounds now up to the next half or full hour for the start, and makes the end one hour later.
     * minute <= 30 gives :30 of the same hour (09:10 -> 09:30-10:30, and 09:30 stays 09:30);
     * otherwise the next full hour (09:45 -> 10:00-11:00). 23:45 moves to 00:00 of date + 1, and
     * the lenient Date constructor rolls an overflowing day into the next month. getYear() returns
     * year - 1900, which is what this Date constructor expects.
     */
    public void getNowTime() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        int year = d.getYear();
        int month = d.getMonth();
        int date = d.getDate();
        int hours = d.getHours();
        int minute = d.getMinutes();
        int nhour = hours;
        int nminute;
        if (minute <= 30) {
            nminute = 30;
        } else {
            if (hours + 1 == 24) {
                nhour = 0;
                nminute = 0;
                date = date + 1;
            } else {
                nhour = hours + 1;
                nminute = 0;
            }
        }
        Date nd = new Date(year, month, date, nhour, nminute);
        long t = nd.getTime();
        // One hour in milliseconds.
        long ht = 3600000 * 1;
        Date nendTime = new Date(t + ht);
        startTimeTextView.setText(sdf.format(nd));
        endTimeTextView.setText(sdf.format(nendTime));

    }

    @Override
    public void onClick(View view) {
        // clickLock returns true for a repeated click on the same view, which is then ignored.
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        if (view.getId() == R.id.meeting_send_user_part) {
            getSelectUser();
        } else if (view.getId() == R.id.meeting_send_dept_part) {
            getSelectHostDept();
        } else if (view.getId() == R.id.meeting_send_summary_user_part) {
            getSelectSummaryUser();
        } else if (view.getId() == R.id.meeting_send_starttime_part) {
            getStartTime();
        } else if (view.getId() == R.id.meeting_send_endtime_part) {
            getEndTime();
        } else if (view.getId() == R.id.meeting_send_contract_part) {
            //会议联系人
            getContract();
        } else if (view.getId() == R.id.meeting_send_resource_part) {
            //物料独立选择
            getResourcePreparation();
        } else if (view.getId() == R.id.meeting_send_boardroom_part) {
            setBoardroom();
        } else if (view.getId() == R.id.meeting_send_host_part) {
            //会议主持人
            getSelectHost();
        } else if (view.getId() == R.id.meeting_send_type_part) {
            setMeetingType();
        } else if (view.getId() == R.id.meeting_send_upload_part) {
            //上传控件
            Intent intent = new Intent();
            // Opens the upload screen in mode 0; its files come back under REQUEST_UPLOAD_CODE.
            intent.setClass(getContext(), UploadMainActivity.class);
            intent.putExtra("mode", 0);
            startActivityForResult(intent, REQUEST_UPLOAD_CODE);
        }
    }

    //物料独立选择
    private void getResourcePreparation() {
        if (!StringUtils.isEmpty(model.getResourcePreparation())) {
            String[] ids = model.getResourcePreparation().split(";");
            for (int m = 0; m < moreSelecList.size(); m++) {
                moreSelecList.get(m).setSelected(false);
            }
            for (int m = 0; m < moreSelecList.size(); m++) {
                for (String str : ids) {
                    if (str.equals(moreSelecList.get(m).getKey())) {
                        moreSelecList.get(m).setSelected(true);
                        break;
                    }
                }
            }
        }
        SelectKeyDialog dialog = new SelectKeyDialog(getContext(), moreSelecList, "", "");
        // The lambda's model parameter shadows the field, hence this.model. The returned key and
        // text strings become the stored ids and the label.
        dialog.setOnSelectKeyListener((model, moreSelectModelList, key, text) -> {
            if (moreSelectModelList != null) {
                resourceTextView.setText(text);
                this.model.setResourcePreparation(key);
            }
        });
        dialog.show();
    }

    /**
     * The picker starts from the label's current text, and the chosen value only goes to the
     * label; sendMeetingIndex and getEntityData copy it into the model.
     */
    private void getStartTime() {
        String time = startTimeTextView.getText().toString();
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(getActivity(), time, 1);
        dateTimePickerDialog.setOnSubmitListener(iso8601String -> startTimeTextView.setText(iso8601String));
        dateTimePickerDialog.show();
    }

    private void getEndTime() {
        String time = endTimeTextView.getText().toString();
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(getActivity(), time, 1);
        dateTimePickerDialog.setOnSubmitListener(iso8601String -> endTimeTextView.setText(iso8601String));
        dateTimePickerDialog.show();
    }

    //选择会议成员
    private void getSelectUser() {
        SelectUserManager selectUserManager = new SelectUserManager(getActivity(), this, null, selectShowId, selectShow, selectShowDeptId, selectShowDept, MEETING_SELECT_USER);
        selectUserManager.createSelectUser(MEETING_SELECT_USER, true, true, true, true);
    }

    //选择主办部门
    private void getSelectHostDept() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), SelectUserActivity.class);
        bundle.putInt("companyFlg", 1);
        bundle.putInt("selectFlg", 1);
        bundle.putString("selectedId", model.getDeptId());
        bundle.putString("selectedName", model.getDeptName());
        intent.putExtras(bundle);
        startActivityForResult(intent, MEETING_SELECT_HOST_DEPT);
    }

    //选择会议主持人
    private void getSelectHost() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), SelectUserActivity.class);
        bundle.putInt("companyFlg", 0);
        bundle.putInt("selectFlg", 1);
        bundle.putString("selectedId", model.getCompereId());
        bundle.putString("selectedName", model.getCompereName());
        intent.putExtras(bundle);
        startActivityForResult(intent, MEETING_SELECT_HOST);

    }

    //选择会议联系人
    private void getContract() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), SelectUserActivity.class);
        bundle.putInt("companyFlg", 0);
        bundle.putInt("selectFlg", 1);
        bundle.putString("selectedId", model.getContractId());
        bundle.putString("selectedName", model.getContractName());
        intent.putExtras(bundle);
        startActivityForResult(intent, MEETING_SELECT_CONTRACT);

    }
    //选择会议记录人
    private void getSelectSummaryUser() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), SelectUserActivity.class);
        bundle.putInt("companyFlg", 0);
        bundle.putInt("selectFlg", 2);
        if (companyFlg != 3) {
            if (modifyFlg) {
                bundle.putString("selectUserIdList", model.getUserList());
            } else {
                bundle.putString("selectUserIdList", userId + userDeId);
            }
        }
        bundle.putString("selectedId", model.getSummaryUserList());
        bundle.putString("selectedName", model.getSummaryUserNameList());
        intent.putExtras(bundle);
        startActivityForResult(intent, MEETING_SELECT_SUMMARY_USER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == MEETING_SELECT_USER) {
            String selectShowT = "";
            String selectShowIdT = "";
            companyFlg = data.getIntExtra("companyFlg", 999);
            // 0 is a people pick, 1 and 2 are department picks, 3 is company-wide. Any other
            // value, including the 999 default, skips to the merge below using the remembered
            // picks.
            switch (companyFlg) {
                case 0:
                    selectShowAll = "";
                    selectShowAllId = "";

                    selectShow = data.getStringExtra("selectShow");
                    userId = data.getStringExtra("selectShowId");
                    userName = selectShow;
                    selectShowId = userId;
                    setMeetingSummary(companyFlg);
                    break;
                case 1:
                case 2:
                    selectShowAll = "";
                    selectShowAllId = "";
                    selectShowDept = data.getStringExtra("selectShow");
                    selectShowDeptId = data.getStringExtra("selectShowId");
                    userDeId = "";
                    userDeName = "";
                    // Each department id starts its own async member lookup. All callbacks append
                    // to the same two builders, so after every callback userDeId holds all members
                    // received so far; for "d1;d2" returning u1,u2 and u3, it ends as "u1;u2;u3;".
                    // An empty first id, as from an empty pick, skips the lookups.
                    String[] departmentIdArray = selectShowDeptId.split(";");
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilder1 = new StringBuilder();
                    //根据部门Id拿到部门下人员的id
                    if (TextUtils.isEmpty(departmentIdArray[0]) || "".equals(departmentIdArray[0])) {
                        setMeetingSummary(companyFlg);
                    } else {
                        for (String deptId : departmentIdArray) {
                            MeetingCommNetApi.getInstance().getUserArrayAndSubByDeptId(deptId, list -> {
                                if (null == list || list.isEmpty()) {
                                    return;
                                }
                                for (int m = 0; m < list.size(); m++) {
                                    CommDeptUserModel model = list.get(m);
                                    stringBuilder.append(model.getUserId()).append(";");
                                    stringBuilder1.append(model.getUserName()).append(";");
                                }
                                userDeId = stringBuilder.toString();
                                userDeName = stringBuilder1.toString();
                                setMeetingSummary(companyFlg);

                            });

                        }
                    }

                    break;
                case 3:
                    selectShowDept = "";
                    selectShowDeptId = "";
                    selectShow = "";
                    selectShowId = "";
                    selectShowAll = data.getStringExtra("selectShow");
                    selectShowAllId = data.getStringExtra("selectShowId");
                    userTextView.setText(selectShowAll);
                    model.setUserList(selectShowAllId);
                    // Returns before the merge below because a company-wide pick replaces the
                    // people and department picks instead of joining them.
                    return;
            }
            // Joins the people pick and the department pick. Example: names "Li" and "Sales", ids
            // "u1" and "d1" give the label "Li;Sales" and the user list "u1;d1", so the model's
            // user list holds both user and department ids.
            if (!StringUtils.isEmpty(selectShow) && !StringUtils.isEmpty(selectShowId)) {
                selectShowT += selectShow + ";";
                selectShowIdT += selectShowId + ";";
            }
            if (!StringUtils.isEmpty(selectShowDept) && !StringUtils.isEmpty(selectShowDeptId)) {
                selectShowT += selectShowDept + ";";
                selectShowIdT += selectShowDeptId + ";";
            }
            //去掉末尾的;
            if (!StringUtils.isEmpty(selectShowT)) {
                if (selectShowT.endsWith(";")) {
                    selectShowT = selectShowT.substring(0, selectShowT.length() - 1);
                }
            }
            if (!StringUtils.isEmpty(selectShowIdT)) {
                if (selectShowIdT.endsWith(";")) {
                    selectShowIdT = selectShowIdT.substring(0, selectShowIdT.length() - 1);
                }
            }
            userTextView.setText(selectShowT);
            model.setUserList(selectShowIdT);
        } else if (requestCode == MEETING_SELECT_HOST_DEPT) {
            // If several entries come back, the loop keeps the last one.
            List<SelectModel> list = (ArrayList) data.getSerializableExtra("selectPerson");
            for (int m = 0; m < list.size(); m++) {
                hostDeptName = list.get(m).getName();
                hostDeptId = list.get(m).getDeptId();
            }
            hostDeptTextView.setText(hostDeptName);
            model.setDeptId(hostDeptId);
            model.setDeptName(hostDeptName);
        } else if (requestCode == MEETING_SELECT_HOST) {
            String id = data.getStringExtra("selectShowId");
            String name = data.getStringExtra("selectShow");
            // Removes every semicolon so a single id and name are stored, e.g. "u5;" becomes "u5".
            id = id.replace(";", "");
            name = name.replace(";", "");
            model.setCompereId(id);
            model.setCompereName(name);
            hostTextView.setText(name);
        } else if (requestCode == MEETING_SELECT_CONTRACT) {
            List<SelectModel> list = (ArrayList) data.getSerializableExtra("selectPerson");
            if (list == null || list.size() == 0) {
                return;
            }
            // Besides the contact's id and name, the mobile number replaces both the model's phone
            // and the phone field.
            SelectModel model = list.get(0);
            String id = model.getUserId();
            String name = model.getUserName();
            this.model.setContractId(id);
            this.model.setContractName(name);
            contractTextView.setText(name);
            this.model.setContractTel(model.getMobile());
            contactTextView.setText(model.getMobile());
        } else if (requestCode == MEETING_SELECT_SUMMARY_USER) {
            // Stored as the picker returned them, semicolon-joined.
            String selectShowId = data.getStringExtra("selectShowId");
            String selectShow = data.getStringExtra("selectShow");
            this.model.setSummaryUserList(selectShowId);
            this.model.setSummaryUserNameList(selectShow);
            summaryUserTextView.setText(selectShow);
        } else if (requestCode == REQUEST_UPLOAD_CODE) {
            // Appends to the files already there, so repeated uploads add up.
            List<FileEntity> fileEntityList = data.getExtras().getParcelableArrayList("upload_attachments");
            if (fileEntityList == null || fileEntityList.isEmpty()) {
                return;
            }
            attachmentfiles.addAll(fileEntityList);
            //存放文件信息
            Gson gson = new Gson();
            file = gson.toJson(attachmentfiles);
            attachmentView.setFileModelList(attachmentfiles);
            model.setAttachmentList(attachmentfiles);
        }
    }

    /**
     * roomList fills asynchronously, so until queryMeetingRoom's callback has run this shows the
     * no-room toast. Choosing a room stores its id and name, offers the room-details dialog,
     * updates the label and resets the resources to that room's presets.
     */
    private void setBoardroom() {
        if (roomList == null || roomList.size() == 0) {
            ToastUtils.showShort(getString(R.string.meetingNoRoom));
            return;
        }
        DropDownList downList = new DropDownList(getActivity());
        List<DropDownModel> modelList = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            MeetingRoomModel roomModel = roomList.get(i);
            DropDownModel model = new DropDownModel();
            model.setRealValue(roomModel.getMeetingRoomId());
            model.setShowValue(roomModel.getRoomName());
            modelList.add(model);
        }
        downList.setListData(modelList);
        downList.show();
        downList.setOnItemChooseistener(downModel -> {
            String text = downModel.getShowValue();
            String code = downModel.getRealValue();
            this.model.setMeetingRoomId(code);
            this.model.setMeetingRoomName(text);
            confirmAndFinish();
            boardroomTextView.setText(text);
            setResource(code);
        });

    }

    /**
     * On confirm, starts an activity by implicit intent whose action is the app's package name
     * plus a fixed suffix, passing the chosen room id as "roomId".
     */
    protected void confirmAndFinish() {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.setMessage(getString(R.string.meetingUseMessageConfirm));
        dialog.setCancelable(true);
        dialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> dialog.dismiss());
        dialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            Intent meeting = new Intent(getContext().getPackageName() + ".com.oa8000.meeting.ui.HtMeetingRoomMessageActivity");
            meeting.putExtra("roomId", model.getMeetingRoomId());
            startActivity(meeting);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Clears the resource choice and rebuilds the options from resourceList with none selected.
     * Then it finds the room by id, and returns with nothing selected if the id is not found or
     * the room has no preset ids.
     */
    private void setResource(String code) {
        resourceTextView.setText("");
        model.setResourcePreparation("");
        moreSelecList.clear();
        for (int i = 0; i < resourceList.size(); i++) {
            MeetingResourceModel resourceModel = resourceList.get(i);
            MoreSelectModel selectModel = new MoreSelectModel(resourceModel.getMeetingResourceId(), resourceModel.getName(), false);
            moreSelecList.add(selectModel);
        }
        int sdj = 0;
        for (; sdj < roomList.size(); sdj++) {
            MeetingRoomModel model = roomList.get(sdj);
            if (code.equals(model.getMeetingRoomId())) {
                break;
            }
        }
        if (sdj == roomList.size()) {
            return;
        }
        MeetingRoomModel roomModel = roomList.get(sdj);
        String resourcePreparationNames = roomModel.getRoomDesc();
        String resourcePreparationIds = roomModel.getRoomDescIds();
        if (TextUtils.isEmpty(resourcePreparationIds) || "".equals(resourcePreparationNames)) {
            return;
        }
        //去掉前后;，防止报错
        try {
            if (resourcePreparationIds.startsWith(";")) {
                resourcePreparationIds = resourcePreparationIds.substring(1);
            }
            if (resourcePreparationIds.endsWith(";")) {
                resourcePreparationIds = resourcePreparationIds.substring(0, resourcePreparationIds.length() - 1);
            }
            if (resourcePreparationNames.startsWith(";")) {
                resourcePreparationNames = resourcePreparationNames.substring(1);
            }
            if (resourcePreparationNames.endsWith(";")) {
                resourcePreparationNames = resourcePreparationNames.substring(0, resourcePreparationNames.length() - 1);
            }
        } catch (Exception e) {
        }
        // Walks the ids from last to first. A matching option is checked; an unknown id is
        // inserted at the front, checked. Walking backwards keeps those inserts in their original
        // order. The name array is indexed in step with the id array. Example: ids "r9;r1", names
        // "X;Y", options [r1, r2] give [r9(X) checked, r1 checked, r2].
        String[] descArray = resourcePreparationIds.split(";");
        String[] descNameArray = resourcePreparationNames.split(";");
        for (int i = descArray.length - 1; i >= 0; i--) {
            String desc = descArray[i];
            int j = 0;
            for (; j < moreSelecList.size(); j++) {
                MoreSelectModel moreSelectModel = moreSelecList.get(j);
                if (desc.equals(moreSelectModel.getKey())) {
                    moreSelectModel.setSelected(true);
                    break;
                }
            }
            if (j == moreSelecList.size()) {
                moreSelecList.add(0, new MoreSelectModel(desc, descNameArray[i], true));
            }
        }
        // At least one option is selected, since the id array always has an element and each
        // element is either checked or inserted checked, so keys and texts are never empty when
        // the trailing semicolon is cut off.
        String keys = "";
        String texts = "";
        for (int j = 0; j < moreSelecList.size(); j++) {
            if (moreSelecList.get(j).isSelected()) {
                keys += moreSelecList.get(j).getKey() + ";";
                texts += moreSelecList.get(j).getText() + ";";
            }
        }
        keys = keys.substring(0, keys.length() - 1);
        texts = texts.substring(0, texts.length() - 1);
        resourceTextView.setText(texts);
        this.model.setResourcePreparation(keys);

    }

    /**
     * Only the chosen type's id goes into the model; the name is shown on the label.
     */
    private void setMeetingType() {
        if (typeList == null || typeList.size() == 0) {
            ToastUtils.showShort(getString(R.string.meetingNoTemplate));
            return;
        }
        DropDownList downList = new DropDownList(getActivity());
        List<DropDownModel> modelList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            MeetingTypeModel type = typeList.get(i);
            DropDownModel model = new DropDownModel();
            model.setRealValue(type.getDetailId());
            model.setShowValue(type.getClassName());
            modelList.add(model);
        }
        downList.setListData(modelList);
        downList.show();
        downList.setOnItemChooseistener(downModel -> {
            String text = downModel.getShowValue();
            String code = downModel.getRealValue();
            model.setMeetingTypeId(code);
            typeTextView.setText(text);
        });
    }

    /**
     * Adds every loaded resource as an unchecked option; setResource later rebuilds the options
     * from resourceList when a room is chosen.
     */
    private void queryMeetingResource() {
        MeetingCommNetApi.getInstance().queryMeetingResource("{flag:\"0\"}", pageModel -> {
            resourceList.addAll(pageModel.getPageList());
            for (int i = 0; i < resourceList.size(); i++) {
                MeetingResourceModel resourceModel = resourceList.get(i);
                MoreSelectModel selectModel = new MoreSelectModel(resourceModel.getMeetingResourceId(), resourceModel.getName(), false);
                moreSelecList.add(selectModel);
            }
        });

    }

    /**
     * Appends the rooms used by setBoardroom and setResource; an empty or null result leaves
     * roomList as it was.
     */
    private void queryMeetingRoom() {
        MeetingCommNetApi.getInstance().queryMeetingRoom("", list -> {
            if (list == null || list.size() == 0) {
                return;
            }
            String jsonString = new Gson().toJson(list);
            roomList.addAll(list);
        });
    }

    /**
     * If the first type carries a default id, that id is stored, and the matching type's name is
     * set on the model and the label.
     */
    private void fetchClassDetailList() {
        MeetingCommNetApi.getInstance().fetchClassDetailList(list -> {
            typeList.addAll(list);
            if (typeList != null && typeList.size() != 0 && !TextUtils.isEmpty(typeList.get(0).getDefaultSelected())) {
                String defaultValue = typeList.get(0).getDefaultSelected();
                model.setMeetingTypeId(defaultValue);
                for (int ik = 0; ik < typeList.size(); ik++) {
                    MeetingTypeModel initType = typeList.get(ik);
                    if (defaultValue.equals(initType.getDetailId())) {
                        model.setMeetingType(initType.getClassName());
                        typeTextView.setText(initType.getClassName());
                    }
                }
            }
        });
    }

    /**
     * 验证输入内容
     */
    public void sendMeetingIndex() {
        model.setMeetingTopic(themeEditText.getText().toString());
        model.setStartTime(startTimeTextView.getText().toString());
        model.setEndTime(endTimeTextView.getText().toString());
        model.setContractTel(contactTextView.getText().toString());
        // With go-out on, the typed place becomes the room name and the room id is cleared;
        // showMeetingDetail reads an empty room id as a go-out meeting.
        if (goOutSwitchView.isChecked()) {
            model.setMeetingRoomName(goOutEditText.getText().toString().trim());
            model.setMeetingRoomId("");
        }
        if (TextUtils.isEmpty(model.getMeetingRoomName()) && "".equals(model.getMeetingRoomName())) {
            if (goOutSwitchView.isChecked()) {
                ToastUtils.showShort(getString(R.string.meetingPleaseWritePlace));
            } else {
                ToastUtils.showShort(getString(R.string.meetingPleaseChoiceRoom));
            }

            return;

        }

        if (TextUtils.isEmpty(model.getUserList()) && "".equals(model.getUserList())) {
            ToastUtils.showShort(getString(R.string.meetingPleaseChooseMeetingUser));
            return;
        }
        String meetingContent = StringUtils.replaceOASpecialCharsEncode(contentRichEditor.getHtml());
        model.setMeetingRemark(meetingContent);

        new CommonTips2Dialog.Builder(getContext())
                .setTitle(getString(R.string.create_meeting_are_you_sure))
                .setCancelText(getString(R.string.oa_cancel))
                .setOkText(getString(R.string.oa_confirm), (view, dialog) -> {
                    dialog.dismiss();
                    sendMeeting();
                })
                .setCancelable(true)
                .setCancelOnTouchOutside(true)
                .create()
                .show();
    }

    /**
     * Sends the model, attachments JSON and all flag fields. closeFlg 1 means success: toast, then
     * finish the host activity. Otherwise the busy-user text and the two alerts are joined in that
     * order into one dialog; confirming sets checkFlag to 1 and resends the same model, and
     * cancelling does nothing.
     */
    private void sendMeeting() {
        MeetingCommNetApi.getInstance().sendMeetingIndex(sendMessageFlag, model, file, model.getMeetingRemark(), reserveFlag, tracePathIndexId, memo, traceFlag, meetingId, isPeriodic, periodicType, periodicInterval, periodicStrategy, periodicStart, periodicEnd, periodicPublish, checkFlag, otherData, result -> {
            if (result.getCloseFlg() == 1) {
                ToastUtils.showShort(getString(R.string.meetingSendOK));
                getActivity().finish();
            } else {
                String text = result.getUserBusy();
                String alertMsg1 = result.getAlertMsg1();
                String alertMsg2 = result.getAlertMsg2();
                String message = "";
                if (!TextUtils.isEmpty(text)) {
                    message += text;
                }
                if (!TextUtils.isEmpty(alertMsg1)) {
                    message += alertMsg1;
                }
                if (!TextUtils.isEmpty(alertMsg2)) {
                    message += alertMsg2;
                }
                DeleteDialog dialog = new DeleteDialog(getContext());
                dialog.setMessage(message);
                dialog.setCancelable(true);
                dialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> {
                });
                dialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                    //确认后跳过提醒再次提交
                    checkFlag = 1;
                    sendMeeting();
                });
                dialog.show();
            }
        });
    }

    private void setMeetingSummary(int companyFlg) {
    }

    /**
     * Fills the views from the loaded model. An empty room id means a go-out meeting: the switch
     * is turned on, which also fires its listener, and the place is shown in the text field.
     */
    private void showMeetingDetail() {
        //会议室显示与否
        if ("".equals(model.getMeetingRoomId())) {
            goOutSwitchView.setChecked(true);
            goOutRelativeLayout.setVisibility(View.VISIBLE);
            choiceBoardroom.setVisibility(View.GONE);
            goOutEditText.setText(model.getMeetingRoomName());
        } else {
            boardroomTextView.setText(model.getMeetingRoomName());
        }
        themeEditText.setText(model.getMeetingTopic());
        userTextView.setText(model.getUserNameList());
        startTimeTextView.setText(model.getStartTime());
        endTimeTextView.setText(model.getEndTime());
        hostDeptTextView.setText(model.getDeptName());
        summaryUserTextView.setText(model.getSummaryUserNameList());
        resourceTextView.setText(model.getResourceName());
        hostTextView.setText(model.getCompereName());
        typeTextView.setText(model.getMeetingType());
        contactTextView.setText(model.getContractTel());
        contractTextView.setText(model.getContractName());
        contentRichEditor.setHtml(model.getMeetingRemark());
        //存放文件信息
        Gson gson = new Gson();
        file = gson.toJson(model.getAttachmentList());
        attachmentfiles.addAll(model.getAttachmentList());
        if (attachmentfiles == null || attachmentfiles.size() == 0) {
            return;
        }
        attachmentView.setFileModelList(attachmentfiles);
    }

    @Override
    public void initView(String htmlUrl) {

    }

    @Override
    public String getEntityData(TraceData data) throws OaException {
        model.setMeetingTopic(themeEditText.getText().toString());
        model.setStartTime(startTimeTextView.getText().toString());
        model.setEndTime(endTimeTextView.getText().toString());
        // A null meeting id is sent as a single space; otherwise the given id is used.
        if (meetingId == null) {
            model.setMeetingId(" ");
        } else {
            model.setMeetingId(meetingId);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // If either time does not parse, the ParseException is swallowed and the order check is
        // skipped. Example: start 10:30 and end 10:00 on the same day throws the choose-again
        // message.
        try {
            Date startTime = sdf.parse(model.getStartTime());
            Date endTime = sdf.parse(model.getEndTime());
            if (startTime.getTime() > endTime.getTime()) {
                throw new OaException(getString(R.string.meetingPleaseAgainChoiceDate));
            }
        } catch (ParseException e) {
        }
        model.setContractTel(contactTextView.getText().toString());
        String meetingContent = StringUtils.replaceOASpecialCharsEncode(contentRichEditor.getHtml());
        model.setMeetingRemark(meetingContent);
        if (goOutSwitchView.isChecked()) {
            model.setMeetingRoomName(goOutEditText.getText().toString().trim());
            model.setMeetingRoomId("");
        }
        if (model.getMeetingTopic() == null || model.getMeetingTopic().trim().length() == 0) {
            throw new OaException(getString(R.string.meetingPleaseWriteTheme));
        }
        if (model.getMeetingRoomName() == null || model.getMeetingRoomName().trim().length() == 0) {
            if (goOutSwitchView.isChecked()) {
                throw new OaException(getString(R.string.meetingPleaseWritePlace));
            } else {
                throw new OaException(getString(R.string.meetingPleaseChoiceRoom));
            }
        }
        if (model.getUserList() == null || model.getUserList().trim().length() == 0) {
            throw new OaException(getString(R.string.meetingPleaseChoiceUser));
        }

        return model.getJsonString();
    }

}
