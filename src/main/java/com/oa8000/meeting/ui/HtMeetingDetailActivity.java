/*
 * Shows one meeting's details and the actions the current user may take on it. initData reads
 * meetingId, msgFlg and meetingMark from the intent, adds a MeetingDetailFragment to the page and
 * requests the meeting info. When the reply carries a meeting id, the model is kept, setMenuList
 * builds the action entries, and initView shows the "more" button and passes the id to the
 * fragment. showPop maps a chosen entry's code either to another screen or to a cancel, finish or
 * delete request, and a server close flag of 1 closes this page. Forwarding opens a user picker
 * with request code 1405, and onActivityResult sends the picked user to the server.
 */
package com.oa8000.meeting.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.common.model.meeting.MeetingDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cfragment.meeting.MeetingDetailFragment;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.popmenu.PopMenuList;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.databinding.ActivityHtMeetingDetailBinding;
import com.oa8000.meeting.service.HtMeetingNetApi;
import com.oa8000.meeting.vm.HtMeetingDetailVM;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会议详情页.
 */
public class HtMeetingDetailActivity extends BaseActivityMVVM<ActivityHtMeetingDetailBinding, HtMeetingDetailVM> {
    /**
     * Latest confirmation dialog, replaced on each deleteDialog call; kept in a field so the "no"
     * button's lambda can dismiss it.
     */
    private DeleteDialog dialog;
    /**
     * 是否拿到数据
     */
    private boolean isBeenData = false;
    protected NavigationDetail navigation;
    private MeetingDetailFragment meetingDetailFragment;
    /**
     * Server detail, null until the info request returns a non-empty meeting id; the menu entries
     * that read it are only built after it is set.
     */
    private MeetingDetailModel model;
    /**
     * Intent extra, 0 when absent; any nonzero value hides the modify, cancel, finish, summary,
     * delete and sign-record entries.
     */
    private int meetingMark;
    /**
     * Intent extra, 0 when absent; any nonzero value hides every entry except receipt ("7"), scan
     * sign ("8") and forwarding ("10").
     */
    private int msgFlg;
    /**
     * Menu entries built by setMenuList; the second DropDownModel argument is the code that
     * showPop switches on.
     */
    private List<DropDownModel> list = new ArrayList<>();
    private String meetingId;
    /**
     * Never reassigned in this class, so the cancel request is always sent 0.
     */
    private int roomManagerFlag = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        meetingId = intent.getStringExtra("meetingId");
        msgFlg = intent.getIntExtra("msgFlg", 0);
        meetingMark = intent.getIntExtra("meetingMark", 0);
        // Created here, before the info request, so initView can later hand the meeting id to this
        // same instance.
        meetingDetailFragment = new MeetingDetailFragment();
        // 加入FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.meeting_detail_fragment, meetingDetailFragment);
        // Unlike commit(), this does not throw if the activity state is already saved; the
        // fragment is attached asynchronously.
        transaction.commitAllowingStateLoss();
        initLoadData();
    }

    private void initLoadData() {
        isBeenData = true;
        // On an empty meeting id only a toast shows, so the menu and navigation stay unset and the
        // page stays blank.
        HtMeetingNetApi.getInstance().getMeetingInfor(meetingId, "", model -> {
            if (TextUtils.isEmpty(model.getMeetingId()) || "".equals(model.getMeetingId())) {
                ToastUtils.showShort(getString(R.string.meetingAlreadyDelete));
                return;
            }
            isBeenData = false;
            this.model = model;
            // Must run before initView, which only shows the "more" button when list is non-empty.
            setMenuList();
            initView();
        });
    }

    private void initView() {
        navigation = findViewById(R.id.meeting_navigation);
        navigation.setNavigationTitle(getString(R.string.meetingDetail));
        //初始化右侧菜单
        if (model.getOrderFlag() != -1) {
            if (list.size() != 0) {
                navigation.setNavigationRightImg(R.drawable.more_black);
                navigation.showNavigationRightImg();
                navigation.setOnRightClickInterface(() -> {
                    showPop();
                });
            }
        }
        meetingDetailFragment.setMeetingId(meetingId);
    }

    /**
     * 设置popmenu.
     */
    private void showPop() {
        PopMenuList popMenuList = new PopMenuList(this, list);
        popMenuList.show(navigation);
        // The lambda's model is the chosen menu entry, not the meeting detail held in the field.
        popMenuList.setOnItemChooseistener(model -> {
            // 防止快速点击跳转
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            String realValue = model.getRealValue();
            // Codes match those given in setMenuList; an unknown code does nothing.
            switch (realValue) {
                // 修改会议
                case "1":
                    this.initPopModify();
                    break;
                // 取消会议
                case "2":
                    this.deleteDialog(getString(R.string.meetingCancelSure), 1);
                    break;
                // 结束会议
                case "3":
                    this.finishMeetingIndex();
                    break;
                // 会议总结
                case "4":
                    this.saveMeetingSummary();
                    break;
                // 获取回执信息
                case "5":
                    this.getReceiptInfor();
                    break;
                // 删除会议
                case "6":
                    this.deleteDialog(getString(R.string.meetingDeleteSure), 2);
                    break;
                // 会议回执
                case "7":
                    this.receipt();
                    break;
                // 扫码签到
                case "8":
                    this.ScanSign();
                    break;
                // 签到记录
                case "9":
                    // setMenuList never adds "9" when this flag is set, so this check only matters
                    // if the list is built another way.
                    if (App.ISDALIANJIANTOU) {
                        break;
                    }
                    this.signRecord();
                    break;
                case "10":
                    forwarding();
                    break;
                default:
                    break;
            }
        });
    }

    private void setMenuList() {
        list.clear();
        boolean isMember = false;
        // A user list of exactly ";;" counts everyone as a member. Any other value is searched for
        // the user id as a whole ';'-separated entry.
        if (!";;".equals(model.getUserList())) {
            // Wrapping both sides in ';' matches whole ids only: for user list "12;34", id "34"
            // finds ";34;" in ";12;34;", while id "3" matches nothing.
            isMember = (";" + model.getUserList() + ";").contains(";" + App.UserId() + ";");
        } else {
            isMember = true;
        }
        // 添加会议回执
        if (0 == model.getOrderFlag() && isMember && getNowDate().before(getEndDate())) {
            list.add(new DropDownModel(getString(R.string.meetingReceiptX), "7"));
        }
        // 待开始满足条件 修改会议
        if (getNowDate().before(getStartDate()) && model.getOrderFlag() != 2
                && (OaBaseManager.checkRank("FUNCMeeting0100202") || OaBaseManager.checkRank("FUNC200010400302"))
                && 0 == msgFlg && 0 == meetingMark) {
            list.add(new DropDownModel(getString(R.string.meetingModif), "1"));
        }
        // 待开始满足条件 取消会议
        if (getNowDate().before(getStartDate()) && model.getOrderFlag() != 2 && model.getOrderFlag() != 1
                && (OaBaseManager.checkRank("FUNCMeeting0100204") || OaBaseManager.checkRank("FUNC200010400304"))
                && 0 == msgFlg && 0 == meetingMark) {
            list.add(new DropDownModel(getString(R.string.meetingCancel), "2"));
        }
        // 结束会议
        if (getNowDate().after(getStartDate()) && getNowDate().before(getEndDate()) && 0 == model.getOrderFlag()
                && OaBaseManager.checkRank("FUNCMeeting0100205") && 0 == msgFlg && 0 == meetingMark) {
            list.add(new DropDownModel(getString(R.string.meetingFinish), "3"));
        }
        //已开始 会议总结
        if (getNowDate().after(getStartDate()) && model.getOrderFlag() != -1
                && (OaBaseManager.checkRank("FUNCMeeting0100206") || OaBaseManager.checkRank("FUNC200010400101"))
                && 0 == msgFlg && 0 == meetingMark) {
            list.add(new DropDownModel(getString(R.string.meetingSummary), "4"));
        }
        // 获取回执信息
        if (getNowDate().before(getEndDate())
                && (OaBaseManager.checkRank("FUNCMeeting0100203") || OaBaseManager.checkRank("FUNC200010400303"))
                && 0 == msgFlg) {
            list.add(new DropDownModel(getString(R.string.meetingReceipt), "5"));
        }
        // 满足条件 删除会议
        if (OaBaseManager.checkRank("FUNCMeeting0100207") && 0 == msgFlg && 0 == meetingMark
                && (1 == model.getOrderFlag() || 2 == model.getOrderFlag() || getNowDate().after(getEndDate()))) {
            list.add(new DropDownModel(getString(R.string.meetingDelete), "6"));
        }
        if (VersionControl.get810VersionRank() && !App.ISDALIANJIANTOU) {
            // Scan sign is hidden for orderFlag 2, 1, 4, -1, -911 and -999; any other value, such
            // as 0, shows it.
            if (model.getOrderFlag() != 2 && model.getOrderFlag() != 1 && model.getOrderFlag() != 4 && model.getOrderFlag() != -1 && model.getOrderFlag() != -911 && model.getOrderFlag() != -999 ) {
                list.add(new DropDownModel(getString(R.string.meetingScanToSign), "8"));
            }
            if (0 == meetingMark && 0 == msgFlg) {
                list.add(new DropDownModel(getString(R.string.meetingSignRecord), "9"));
            }
        }
        // Forwarding is the only entry added when App.ISDALIANJIANTOU is set; scan sign and sign
        // record are never added then.
        if (App.ISDALIANJIANTOU) {
            list.add( new DropDownModel(getString(R.string.transmit), "10") );
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored; 1405 is the request code used by forwarding.
        if (null != data && null != data.getExtras()) {
            if (1405 == requestCode) {
                // Every ';' is stripped from the picked id string, so "u1;" is sent as "u1"; the
                // reply of saveTransmit is not handled here.
                String UserRealId = data.getStringExtra("selectShowId").replace(";","");
                HtMeetingNetApi.getInstance().saveTransmit(meetingId, UserRealId,"");
            }
        }
    }
    private void forwarding(){
        Bundle bundle = new Bundle();
        Intent intent1 = new Intent(this, SelectUserActivity.class);
        bundle.putInt("companyFlg",0);
        bundle.putInt("selectFlg",1);
        intent1.putExtras(bundle);
        // The result returns through onActivityResult with request code 1405.
        startActivityForResult(intent1, 1405);
    }
    /**
     * 会议回执.
     */
    private void receipt() {
        Intent intent = new Intent(this, HtMeetingReceiptActivity.class);
        intent.putExtra("meetingId", meetingId);
        // The receipt id comes from the loaded detail; the receipt screen gets both ids.
        intent.putExtra("receiptId", model.getReceiptId());
        startActivity(intent);
    }

    /**
     * 获取回执信息.
     */
    private void getReceiptInfor() {
        Intent intent = new Intent(this, HtMeetingReceiptListActivity.class);
        intent.putExtra("meetingId", meetingId);
        startActivity(intent);
    }

    /**
     * 修改会议.
     */
    private void initPopModify() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, HtMeetingSendActivity.class);
        bundle.putString("meetingId", meetingId);
        bundle.putParcelable("meetingDetailModel", model);
        intent.putExtras(bundle);
        startActivity(intent);
        // Closing this page after starting the edit screen removes the detail page from the back
        // stack.
        finish();
    }

    /**
     * 会议总结.
     */
    private void saveMeetingSummary() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, HtMeetingSummaryActivity.class);
        bundle.putString("meetingId", meetingId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 扫码签到判断授权 跳转.
     */
    private void ScanSign() {
        final String permission = Manifest.permission.CAMERA;
        // Requests camera access with an explanation window; the QR scanner opens only if every
        // requested permission is granted, and partial grant or denial shows the same
        // manual-enable toast.
        XXPermissionsUtil.getInstance()
                .with(mContext)
                .permission(permission)
                .showWindowTips(getString(R.string.permission_description_camera), getString(R.string.permission_description_camera_desc5))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(mContext, QRcodeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                    }
                });
    }

    private void signRecord() {
        Intent intent = new Intent(this, HtMeetingSignRecordActivity.class);
        intent.putExtra("meetingId", meetingId);
        startActivity(intent);
    }

    /**
     * type 1 confirms a cancel and type 2 a delete; any other type makes "yes" do nothing.
     */
    private void deleteDialog(final String message, final int type) {
        dialog = new DeleteDialog(this);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> HtMeetingDetailActivity.this.dialog.dismiss());
        dialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            if (1 == type) {
                cancelMeetingIndex();
            } else if (2 == type) {
                delMeetingIndex();
            }
        });
        dialog.show();
    }

    /**
     * 获取当前时间.
     *
     * @return Date
     */
    private Date getNowDate() {
        return new Date();
    }


    private Date getStartDate() {
        // Parses minute-precision "yyyy-MM-dd HH:mm" text; text that cannot be parsed yields null.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date startDate = null;
        try {
            startDate = sdf.parse(model.getStartTime());
        } catch (ParseException e) {
            // 时间无法解析时返回 null
        }
        return startDate;
    }

    private Date getEndDate() {
        // Same pattern and null result as getStartDate, applied to the end time.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date endDate = null;
        try {
            endDate = sdf.parse(model.getEndTime());
        } catch (ParseException e) {
            // 时间无法解析时返回 null
        }
        return endDate;
    }

    /**
     * 取消会议.
     */
    private void cancelMeetingIndex() {
        //处理之后，界面改变
        HtMeetingNetApi.getInstance().cancelMeetingIndex(meetingId, roomManagerFlag, "", model -> {
            if (1 == model.getCloseFlg()) {
                ToastUtils.showShort(model.getAlertMsg());
                finish();
            } else {
                if (TextUtils.isEmpty(model.getAlertMsg2())) {
                    ToastUtils.showShort(model.getAlertMsg1());
                } else {
                    ToastUtils.showShort(model.getAlertMsg1() + model.getAlertMsg2());
                }
            }
        });
    }

    /**
     * 结束会议.
     */
    private void finishMeetingIndex() {
        //处理之后，界面改变
        HtMeetingNetApi.getInstance().finishMeetingIndex(meetingId, "", model -> {
            if (1 == model.getCloseFlg()) {
                ToastUtils.showShort(model.getAlertMsg());
                finish();
            } else {
                if (TextUtils.isEmpty(model.getAlertMsg2())) {
                    ToastUtils.showShort(model.getAlertMsg1());
                } else {
                    ToastUtils.showShort(model.getAlertMsg1() + model.getAlertMsg2());
                }
            }
        });
    }

    /**
     * 删除.
     */
    private void delMeetingIndex() {
        // Same reply handling as the cancel and finish requests.
        HtMeetingNetApi.getInstance().delMeetingIndex(meetingId, "", model -> {
            if (1 == model.getCloseFlg()) {
                ToastUtils.showShort(model.getAlertMsg());
                finish();
            } else {
                if (TextUtils.isEmpty(model.getAlertMsg2())) {
                    ToastUtils.showShort(model.getAlertMsg1());
                } else {
                    ToastUtils.showShort(model.getAlertMsg1() + model.getAlertMsg2());
                }
            }
        });
    }

}
