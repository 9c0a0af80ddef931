/*
 * Routes a portal quick-link item to the screen it points at. JumpToModule sends platform-trace,
 * macro-view and system-defined items to startTemp, and dispatches every other item on its module
 * string to one helper per module. Each helper reads the item's type, mark, detail id and other
 * fields, builds an Intent for a native activity or for a server page in CommonVebViewActivity,
 * and starts it on the given Context. Some helpers first make a network call or show a dialog, and
 * start the screen only from that callback. Trace screens get integer page marks derived from the
 * type string, and getFragmentByTraceMark maps a trace mark and an instance id to a create or
 * detail fragment.
 */
package com.oa8000.main.menu.manager;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.calendar.ui.HtCalendarActivity;
import com.oa8000.calendar.ui.HtCalendarCreateActivity;
import com.oa8000.car.ui.HtCarListActivity;
import com.oa8000.car.ui.fragment.HtApplyCarFragment;
import com.oa8000.car.ui.fragment.HtDetailCarFragment;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.WXApiUtil;
import com.oa8000.email.ui.EmailDetailActivity;
import com.oa8000.email.ui.EmailListActivity;
import com.oa8000.email.ui.EmailSendActivity;
import com.oa8000.filecenter.ui.FileCenterListActivity;
import com.oa8000.filecenter.ui.ReportCenterActivity;
import com.oa8000.hrwork.ui.HtHrWorkLocationSignTencentActivity;
import com.oa8000.hrwork.ui.HtHrworkListActivity;
import com.oa8000.information.ui.InformationActivity;
import com.oa8000.information.ui.InformationDetailActivity;
import com.oa8000.information.ui.InformationPictureDetailActivity;
import com.oa8000.information.ui.InformationPictureNewsActivity;
import com.oa8000.libcore.cfragment.information.InformationBuiltFragment;
import com.oa8000.libcore.cfragment.information.InformationDetailFragment;
import com.oa8000.libcore.cfragment.meeting.MeetingDetailFragment;
import com.oa8000.libcore.cfragment.meeting.MeetingSendFragment;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.main.R;
import com.oa8000.main.otherfunction.assets.ui.AssetListActivity;
import com.oa8000.main.otherfunction.salary.service.SalaryNetApi;
import com.oa8000.main.otherfunction.salary.ui.HtSalaryListActivity;
import com.oa8000.meeting.service.HtMeetingNetApi;
import com.oa8000.meeting.ui.HtMeetingDetailActivity;
import com.oa8000.meeting.ui.HtMeetingListActivity;
import com.oa8000.meeting.ui.HtMeetingSendActivity;
import com.oa8000.office.ui.HtOfficeListActivity;
import com.oa8000.office.ui.HtOfficeTraceActivity;
import com.oa8000.office.ui.fragment.HtOfficeApplyFragment;
import com.oa8000.office.ui.fragment.HtOfficeDetailFragment;
import com.oa8000.task.ui.TaskDetailActivity;
import com.oa8000.task.ui.TaskListActivity;
import com.oa8000.task.ui.TaskMenuActivity;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceAgencyActivity;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceExternalModulesActivity;
import com.oa8000.trace.ui.TraceListActivity;
import com.oa8000.trace.ui.TraceSDDetailActivity;
import com.oa8000.trace.ui.TraceTemplateSelectActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields of its own. The only shared state it touches is the
 * static SelectUserActivity.selectUserCallInterface, which the agent-trace path assigns. Every
 * public entry point needs a Context that can start activities, and the item's module, type and
 * mark strings decide the screen.
 */
public class JumpMenuManager {
    /**
     * 根据module跳转到对应界面
     */
    public static void JumpToModule(final Context context, GrantMenuEntity.QuickLinkItem model) {
        KLog.e("PortalManager", "jumpInfo:" + model);
        // A null item or a null module opens nothing. Because of this guard, the later getModule()
        // calls here and in startTemp never see null.
        if (model == null || model.getModule() == null) {
            return;
        }
        // These three kinds are tested before the module switch, so any item with either flag goes
        // to the web page, whatever its module. For example, an item with module "trace" and
        // systemDefinedFlg true opens startTemp, not getTraceActivity.
        if ("httracePlatform".equals(model.getModule()) || model.isSystemDefinedFlg() || model.isTraceMacroViewFlg()) {
            startTemp(context, model);
            return;
        }
        KLog.e("PortalManager", "model.module:" + model.getModule());
        // The match is exact and case-sensitive. Any module string not listed, including a
        // differently cased one such as "Mail", falls to default and opens nothing.
        switch (model.getModule()) {
            case "hrwork":
                getWorkActivity(context, model);
                break;
            case "work":
                getWorkCenterActivity(context, model);
                break;
            case "meeting":
                getMeetingActivity(context, model);
                break;
            case "task":
                getTask(context, model);
                break;
            case "msg":
                getInformationActivity(context, model);
                break;
            case "calendar":
                getCalendarActivity(context, model);
                break;
            case "salary":
                getSalaryActivity(context, model);
                break;
            case "car":
                getCarActivity(context, model);
                break;
            case "office":
                getOfficeActivity(context, model);
                break;
            case "report":
                getReport(context, model);
                break;
            case "questionnaire":
                getQuestionnaireActivity(context, model);
                break;
            case "onlinePostOffice":
                getOnlinePostOfficeActivity(context, model);
                break;
            case "mail"://邮件
                startMailActivity(context, model);
                break;
            case "file"://文件
                getFileActivity(context, model);
                break;
            case "asset_detail"://资产明细
                getAssetDetailActivity(context, model);
                break;
            case "asset"://扫码获取资产
                getAssetActivity(context, model);
                break;
            case "hrwork_location"://摇一摇定位
                getWorkLocationActivity(context, model);
                break;
            case "otherPlatform"://族系统
                getPlatformActivity(context, model);
                break;
            case "otherPlatformUrl"://族系统
                getPlatformActivityFromUrl(context, model);
                break;
            case "pictureNews":
                getPictureNewsActivity(context, model);
                break;
            case "trace":
                getTraceActivity(context, model);
                break;
            case "traceDefine":
                getTraceDefineActivity(context, model);
                break;
            case "office_trace":
                getOfficeTraceActivity(context, model);
                break;
            case "card":
                getH5Card(context, model);
                break;
            case "NBZJY":
                getNBZJY(context, model);
                break;
            default:
                break;
        }
    }

    /**
     * Opens either one trace instance (mark "detail") or a TraceListActivity list. The list is
     * chosen by the type string and passed as an integer tracePageMark: mine 1, wait 2, finish 3,
     * handle 4, read 6, transfer 8, focus 9, sameDeptMine 10, samedeptfinish 11. Types agentTrace,
     * draft and create take their own paths. Any other type opens nothing. The type must not be
     * null, because a switch on a null String throws NullPointerException.
     */
    private static void getTraceActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        String type = model.getType();
        // The item's own trace mark is forwarded to the list and create screens. The draft case
        // uses the global TraceGlobalInfo.traceMark instead.
        int traceMark = model.getTraceMark();
        if (model.getMark() != null && "detail".equals(model.getMark())) {//跳转具体的流程
            getDetailTraceActivity(context, model);
        } else {//跳转到流程列表
            int tracePageMark = 0;
            switch (type) {
                case "mine": // 我发起的
                    tracePageMark = 1;
                    Intent mineIntent = new Intent(context, TraceListActivity.class);
                    mineIntent.putExtra("traceMark", traceMark);
                    mineIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(mineIntent);
                    break;
                case "wait":// 待办
                    tracePageMark = 2;
                    Intent waitIntent = new Intent(context, TraceListActivity.class);
                    waitIntent.putExtra("traceMark", traceMark);
                    waitIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(waitIntent);
                    break;
                case "finish":// 已办
                    tracePageMark = 3;
                    Intent finishIntent = new Intent(context, TraceListActivity.class);
                    finishIntent.putExtra("traceMark", traceMark);
                    finishIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(finishIntent);
                    break;
                case "handle":// 我经办的
                    tracePageMark = 4;
                    Intent handleIntent = new Intent(context, TraceListActivity.class);
                    handleIntent.putExtra("traceMark", traceMark);
                    handleIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(handleIntent);
                    break;
                case "read":// 我阅读的
                    tracePageMark = 6;
                    Intent readIntent = new Intent(context, TraceListActivity.class);
                    readIntent.putExtra("traceMark", traceMark);
                    readIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(readIntent);
                    break;
                case "transfer":// 转交
                    tracePageMark = 8;
                    Intent transferIntent = new Intent(context, TraceListActivity.class);
                    transferIntent.putExtra("traceMark", traceMark);
                    transferIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(transferIntent);
                    break;
                case "focus":// 我关注的
                    tracePageMark = 9;
                    Intent focusIntent = new Intent(context, TraceListActivity.class);
                    focusIntent.putExtra("traceMark", traceMark);
                    focusIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(focusIntent);
                    break;
                case "sameDeptMine":// 同岗申请
                    tracePageMark = 10;
                    Intent deptIntent = new Intent(context, TraceListActivity.class);
                    deptIntent.putExtra("traceMark", traceMark);
                    // Only the two same-post lists get an explicit title extra. The other lists
                    // receive just the two marks.
                    deptIntent.putExtra("title", "同岗申请");
                    deptIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(deptIntent);
                    break;
                case "samedeptfinish":// 同岗经审
                    tracePageMark = 11;
                    Intent deptFinishIntent = new Intent(context, TraceListActivity.class);
                    deptFinishIntent.putExtra("traceMark", traceMark);
                    deptFinishIntent.putExtra("title", "同岗经审");
                    deptFinishIntent.putExtra("tracePageMark", tracePageMark);
                    context.startActivity(deptFinishIntent);
                    break;
                case "agentTrace":// 代理申请
                    // Loads the templates that can be applied for on someone's behalf. The rest of
                    // this case runs later, inside the callback, so nothing opens until the server
                    // answers.
                    TraceNetApi.getInstance().getTraceAskAgentTemplateList("", new ServiceCallback<List<TraceTemplateModel>>() {
                        @Override
                        public void setResult(final List<TraceTemplateModel> result) {
                            // The buffer starts with ";" and every id is followed by ";". Each id
                            // therefore sits between separators, and the contains check below
                            // matches whole ids only. Example: owners "1", "12", "1" give
                            // ";1;12;", and ";1;" does not match inside ";12;".
                            StringBuilder userId = new StringBuilder(";");
                            if (result != null && !result.isEmpty()) {

                                int size = result.size();

                                for (int i = 0; i < size; i++) {
                                    TraceTemplateModel traceTemplateModel = result.get(i);
                                    // Skips an owner already collected, so each owner id appears
                                    // once even when they own several templates.
                                    if (userId.toString().contains(";" + traceTemplateModel.getOwnerId() + ";")) {
                                        continue;
                                    }
                                    userId.append(traceTemplateModel.getOwnerId()).append(";");
                                }

                                Intent intent = new Intent(context, SelectUserActivity.class);
                                Bundle bundle = new Bundle();
                                // selectFlg 1 and the ";"-separated candidate list restrict the
                                // picker to the owners found above. The organization code and name
                                // are passed empty.
                                bundle.putInt("selectFlg", 1);
                                //选人ID
                                bundle.putString("selectUserIdList", userId.toString());
                                //选人机构码
                                bundle.putString("selectedId", "");
                                //选人机构名称
                                bundle.putString("selectedName", "");
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                // The picker reports its choice through this static callback
                                // field. startActivity returns before the picker can deliver a
                                // result, so assigning the field right after the launch still
                                // lands in time. A later assignment anywhere else replaces this
                                // one.
                                SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
                                    @Override
                                    public void selectUserCall(List<SelectModel> modelList) {
                                        // Only the first picked user counts. The templates from
                                        // the server result that this user owns are copied into
                                        // temp. Example: picking user "12" from owners 1, 12, 12
                                        // keeps the two templates owned by 12.
                                        if (modelList != null && modelList.size() > 0) {
                                            List<TraceTemplateModel> temp = new ArrayList<>();
                                            for (TraceTemplateModel traceTemplateModel : result) {
                                                if (modelList.get(0).getUserId().equals(traceTemplateModel.getOwnerId())) {
                                                    temp.add(traceTemplateModel);
                                                }
                                            }
                                            Intent intent = new Intent(context, TraceAgencyActivity.class);
                                            Bundle bundle = new Bundle();
                                            // ArrayList, the type the agency screen reads, is
                                            // Serializable, so the list travels inside the Bundle.
                                            bundle.putSerializable("templateList", (Serializable) temp);
                                            // The chosen user's id travels with the filtered
                                            // templates, so the agency screen knows whom the
                                            // application is for.
                                            bundle.putString("agentUserId", modelList.get(0).getUserId());
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    }
                                };
                            } else {
                                // Also shown when the server returns null instead of a list.
                                ToastUtils.showShortSafe("暂无可代理的申请");
                            }
                        }
                    });
                    break;
                case "draft":// 草稿箱
                    tracePageMark = 0;
                    // For a draft, the item's functionId serves as the template id. The server
                    // turns it into a new or existing instance id, which the callback then opens.
                    String temp = model.getFunctionId();
                    TraceNetApi.getInstance().getTraceInstanceIndexIdByTemplate(context, temp, TraceGlobalInfo.traceMark, "", new ServiceCallback<String>() {
                        @Override
                        public void setResult(String temp) {
                            Intent intent = new Intent(context, TraceDetailActivity.class);
                            intent.putExtra("traceInstanceIndexId", temp);
                            // Page mark 0 is the same value getDetailTraceActivity assigns to the
                            // "draft" type. The detail screen therefore opens the instance as a
                            // draft.
                            int tracePageMark = 0;
                            intent.putExtra("tracePageMark", tracePageMark);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case "create":// 申请流程
                    // Creating a trace starts from the template picker, which receives the item's
                    // trace mark.
                    Intent createIntent = new Intent(context, TraceTemplateSelectActivity.class);
                    createIntent.putExtra("traceMark", traceMark);
                    context.startActivity(createIntent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 跳转到流程的详情
     */
    private static void getDetailTraceActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // Chooses the detail screen from the trace mark. Marks 0 to 4 open the native
        // TraceDetailActivity. Mark 203 and marks 100 to 199 open TraceExternalModulesActivity
        // with the detail id as externalModulesId. Any other mark returns without opening
        // anything. Example: mark 150 opens the external screen, mark 202 opens nothing.
        Intent intent;
        String type = model.getType();
        int tracePageMark = 0;
        int traceMark = model.getTraceMark();
        if (traceMark == 0 ||
                model.getTraceMark() == 1 ||
                model.getTraceMark() == 2 ||
                model.getTraceMark() == 3 ||
                model.getTraceMark() == 4) {//原生流程

            intent = new Intent(context, TraceDetailActivity.class);
        } else if (model.getTraceMark() == 203 || (model.getTraceMark() >= 100 && model.getTraceMark() < 200)) {//典型模块
            intent = new Intent(context, TraceExternalModulesActivity.class);
            intent.putExtra("externalModulesId", model.getDetailId());
        } else {//其它模块
            return;
        }
        // This uses the same type-to-mark table as the list switch in getTraceActivity, except
        // that an unknown type falls back to 8 here instead of doing nothing. The type must not be
        // null for this switch.
        switch (type) {
            case "mine": // 我发起的
                tracePageMark = 1;
                break;
            case "wait":// 待办
                tracePageMark = 2;
                break;
            case "finish":// 已办
                tracePageMark = 3;
                break;
            case "handle":// 我经办的
                tracePageMark = 4;
                break;
            case "read":// 我阅读的
                tracePageMark = 6;
                break;
            case "transfer":// 转交
                tracePageMark = 8;
                break;
            case "focus":// 我关注的
                tracePageMark = 9;
                break;
            case "sameDeptMine":// 同岗申请
                tracePageMark = 10;
                break;
            case "samedeptfinish":// 同岗经审
                tracePageMark = 11;
                break;
            case "draft":// 草稿箱
                tracePageMark = 0;
                break;
            default:
                tracePageMark = 8;
                break;
        }
        // The trace mark is read again from the item, so both screen kinds receive the same value
        // that chose between them.
        intent.putExtra("traceMark", model.getTraceMark());
        // Both keys get the list mark first. For the focus list the next block overwrites
        // tracePageMark with 8, because a second putExtra with the same key replaces the value.
        // traceListPageMark keeps 9, so a focused item opens like a transferred one but still
        // knows which list it came from.
        intent.putExtra("traceListPageMark", tracePageMark);
        intent.putExtra("tracePageMark", tracePageMark);
        if (tracePageMark == 9) {//我关注的
            tracePageMark = 8;
            intent.putExtra("tracePageMark", tracePageMark);
        }
        intent.putExtra("traceInstanceIndexId", model.getDetailId());

        // For a pending item the server is asked first whether the state has changed. The detail
        // is started in the callback whatever the answer is, so the screen appears only after the
        // request returns. Other page marks open at once.
        if (tracePageMark == 2) {//待办
            Intent finalIntent = intent;
            TraceNetApi.getInstance().checkStateChangeOrNot(model.getDetailId(), "", new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    context.startActivity(finalIntent);
                }
            });
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Three independent conditions, tested in order. A "mine" item with view rank opens the
     * meeting list. A "new" item with create rank asks the server which meeting form to use.
     * Otherwise an item marked "meetingView" opens one meeting. If the user lacks the rank for
     * "mine" or "new", the item still reaches the meetingView test, and with any other mark
     * nothing opens.
     */
    private static void getMeetingActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        String type = model.getType();
        if ("mine".equals(type) && OaBaseManager.checkRank("FUNC2000104001")) {//有查看权限时跳转到我的会议列表
            Intent intent = new Intent(context, HtMeetingListActivity.class);
            context.startActivity(intent);
        } else if ("new".equals(type) && OaBaseManager.checkRank("FUNC2000104003")) {//有新建会议申请的权限时跳转到新建会议界面
            HtMeetingNetApi.getInstance().getMeetingTraceFlag(new ServiceCallback<String>() {
                @Override
                public void setResult(String meetingTraceFlag) {
                    // Flag "1" sends meeting creation through the external-module trace screen
                    // with mark 203. getFragmentByTraceMark maps that mark to the meeting
                    // fragments. Flag "0" opens the older send screen, and any other answer opens
                    // nothing.
                    if ("1".equals(meetingTraceFlag)) {//跳转到流程
                        Intent intent = new Intent(context, TraceExternalModulesActivity.class);
                        intent.putExtra("traceMark", 203);
                        context.startActivity(intent);
                    } else if ("0".equals(meetingTraceFlag)) {//旧版本会议
                        Intent intent = new Intent(context, HtMeetingSendActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (model.getMark() != null && "meetingView".equals(model.getMark())) {//跳转到会议详情界面
            Intent intent = new Intent(context, HtMeetingDetailActivity.class);
            // A non-empty meetingId wins over the generic detail id. Either way the value is
            // passed as "meetingId", with meetingMark 1.
            if (!StringUtils.isEmpty(model.getMeetingId())) {
                intent.putExtra("meetingId", model.getMeetingId());
            } else {
                intent.putExtra("meetingId", model.getDetailId());
            }
            intent.putExtra("meetingMark", 1);
            context.startActivity(intent);
        }
    }

    private static void getWorkActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // The functionId must not be null. When it contains this function code the attendance list
        // opens. Any other attendance item opens the location sign-in screen with locateFlg 0,
        // whereas getWorkLocationActivity uses 1 for the same screen.
        if (model.getFunctionId().contains("FUNC200010400701")) {
            Intent intent = new Intent(context, HtHrworkListActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HtHrWorkLocationSignTencentActivity.class);
            intent.putExtra("locateFlg", 0);
            context.startActivity(intent);
        }
    }

    private static void getWorkCenterActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // Only the "calendar" type is handled. Any other work-center type opens nothing.
        if ("calendar".equals(model.getType())) {
            if (model.getMark() != null && "detail".equals(model.getMark())) {
                // A detail item opens through HtCalendarCreateActivity's helper with the event id
                // and mode 2. Other calendar items open the calendar view.
                HtCalendarCreateActivity.jumpToCalendarDetail(context, model.getDetailId(), 2);
            } else {
                Intent intent = new Intent(context, HtCalendarActivity.class);
                context.startActivity(intent);
            }
        }
    }

    private static void getCalendarActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // Only type "new" opens anything, the create screen. Other calendar types are ignored.
        if ("new".equals(model.getType())) {
            Intent intent = new Intent(context, HtCalendarCreateActivity.class);
            context.startActivity(intent);
        }
    }

    private static void getInformationActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // The type string holds the message category as a number. It is parsed as a double and
        // later truncated to int. Example: "3" gives 3 and "2.9" gives 2. An empty or non-numeric
        // type keeps the default 0, because the parse failure is swallowed.
        double msgType = 0.0;
        try {
            if (!TextUtils.isEmpty(model.getType())) {
                msgType = Double.parseDouble(model.getType());
            }
        } catch (Exception ignored) {

        }
        //判断是否是信息详情
        if (model.getMark() != null && "detail".equals(model.getMark())) {
            Intent intent = new Intent(context, InformationDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("msgId", model.getDetailId());
            // informationPageMark 1 goes only to the detail screen. The category is passed to both
            // the detail and the list screens.
            bundle.putInt("informationPageMark", 1);
            bundle.putInt("msgType", (int) msgType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, InformationActivity.class);
            intent.putExtra("msgType", (int) msgType);
            context.startActivity(intent);
        }
    }

    private static void getPictureNewsActivity(Context context, GrantMenuEntity.QuickLinkItem model) {

        //判断是否是信息详情
        if (model.getMark() != null && "detail".equals(model.getMark())) {
            Intent intent = new Intent(context, InformationPictureDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("msgPictureId", model.getDetailId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, InformationPictureNewsActivity.class);
            context.startActivity(intent);
        }
    }

    private static void getFileActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        //判断是否是文件详情
        if (model.getMark() != null && "detail".equals(model.getMark())) {
            // A null link type is treated as empty, so none of the contains checks match and the
            // file is downloaded directly.
            String modalLinkType = model.getModalLinkType() != null ? model.getModalLinkType() : "";
            // The tests run in this order and use substring matching. Example: a link type
            // "meeting_trace" is refused as a meeting file and never reaches the trace branch.
            if (modalLinkType.contains("meeting")) {//会议类型的文件不能打开
                ToastUtils.showShort(context.getString(R.string.fileNotOpen));
                return;
            } else if (modalLinkType.contains("trace") || modalLinkType.contains("traceOnlyFile") ||
                    modalLinkType.contains("trace_1") || modalLinkType.contains("traceOnlyFile_1") ||
                    modalLinkType.contains("trace_2") || modalLinkType.contains("traceOnlyFile_2")
            ) {//流程附件
                // Trace attachments are not downloaded here. The global jump listener opens the
                // owning trace view ("traceView") by detail id. If no listener is registered,
                // nothing happens, and the method still returns without downloading.
                if (AppCallListener.jumpModuleListener != null) {
                    AppCallListener.jumpModuleListener.jump(context, null, "traceView", model.getDetailId(), 1, "");
                }
                return;
            } else if (modalLinkType.contains("msg")) {
                // Message attachments pass their own link type to the listener, unlike the fixed
                // "traceView" used for traces.
                if (AppCallListener.jumpModuleListener != null) {
                    AppCallListener.jumpModuleListener.jump(context, null, modalLinkType, model.getDetailId(), 1, "");
                }
                return;
            }
            // Any other detail item is downloaded directly. The item's function name becomes the
            // file name, its detail id the file id, and "temp" the download path.
            FileEntity fileEntity = new FileEntity();
            fileEntity.setFileName(model.getFunctionName());
            fileEntity.setFileId(model.getDetailId());
            fileEntity.setFileType(model.getFileType());
            fileEntity.setDownloadPath("temp");

            FileUploadApi fileUploadApi = new FileUploadApi();
            fileUploadApi.downloadFile(context, fileEntity, 0);
        } else {
            Intent intent = new Intent(context, FileCenterListActivity.class);
            //取出模块ID
            intent.putExtra("moduleId", JsonUtil.getObjectIntValue(model.getType()));
            context.startActivity(intent);
        }
    }

    /**
     * Public, so other code can open mail screens without going through JumpToModule. The type
     * must not be null for this switch. "list" and "receive" both open the inbox (type 0), "send"
     * opens the sent list (type 1), "detail" opens one mail with its mail type, and "new" or any
     * unknown type opens the compose screen.
     */
    public static void startMailActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        Intent mailIntent;
        switch (model.getType()) {
            case "new":
                mailIntent = new Intent(context, EmailSendActivity.class);
                break;
            case "list":
                mailIntent = new Intent(context, EmailListActivity.class);
                mailIntent.putExtra("type", 0);
                break;
            case "detail":
                mailIntent = new Intent(context, EmailDetailActivity.class);
                mailIntent.putExtra("mailDetailId", model.getDetailId());
                mailIntent.putExtra("mailType", model.getMailType());
                break;
            case "send":
                mailIntent = new Intent(context, EmailListActivity.class);
                mailIntent.putExtra("type", 1);
                break;
            case "receive":
                mailIntent = new Intent(context, EmailListActivity.class);
                mailIntent.putExtra("type", 0);
                break;
            default:
                mailIntent = new Intent(context, EmailSendActivity.class);
                break;
        }
        context.startActivity(mailIntent);
    }

    /**
     * Salary data is shown only after the server accepts the user's salary password, entered in a
     * cancellable password-style dialog. The dialog stays open across failed attempts, and it is
     * dismissed only on cancel or on success.
     */
    private static void getSalaryActivity(final Context context, GrantMenuEntity.QuickLinkItem model) {
        final InputDialog dialog = new InputDialog(context);
        dialog.setCancelable(true);//能否取消
        dialog.setTitleStr(context.getString(R.string.salary_password_check));
        dialog.setShowSubTitle(false);
        dialog.setHintStr(context.getString(R.string.salary_password_input_tips));
        dialog.setPasswordStateTrue(true);
        dialog.setNoOnclickListener(context.getString(R.string.oa_cancel), new InputDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener(context.getString(R.string.oa_confirm), new InputDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String value) {
                // An empty entry is rejected locally without a server call. The toast is raised
                // from the bottom by a third of the screen height, for example 640 px on a 1920 px
                // high display, likely so it stays clear of the dialog and keyboard.
                if (value == null || "".equals(value)) {
                    Toast toast = Toast.makeText(context, context.getString(R.string.salary_password_empty_tips), Toast.LENGTH_SHORT);
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Point outSize = new Point();
                    windowManager.getDefaultDisplay().getSize(outSize);
                    toast.setGravity(Gravity.BOTTOM, 0, (outSize.y / 3));
                    toast.show();
                } else {
                    SalaryNetApi.getInstance().checkSalaryPersonPassword(value, new ServiceCallback<String>() {

                        @Override
                        public void setResult(String returnValue) {
                            // The server answers "0" for a wrong password. The failure toast uses
                            // the same one-third offset as the empty-entry toast. Any other answer
                            // counts as success.
                            if ("0".equals(returnValue)) {
                                Toast toast =
                                        Toast.makeText(context, context.getString(R.string.salary_password_check_fail_tips), Toast.LENGTH_LONG);
                                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                Point outSize = new Point();
                                windowManager.getDefaultDisplay().getSize(outSize);
                                toast.setGravity(Gravity.BOTTOM, 0, (outSize.y / 3));
                                toast.show();
                                //获取InputMethodManager对象
                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                // After a failed check the soft keyboard is toggled. Because the
                                // dialog stays open, the user can type again at once.
                                if (inputMethodManager.isActive()) {
                                    //取消或显示软键盘
                                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            } else {
                                // The salary list is started before the dialog is dismissed. The
                                // dialog therefore stays until the new screen is on its way.
                                Intent intent = new Intent(context, HtSalaryListActivity.class);
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    private static void getCarActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // When App.ISYIQI is set, the car module is a server page instead of the native list. The
        // URL carries the login id, token and device UUID as query parameters, plus header=34 and
        // type=myCar.
        if (App.ISYIQI) {
            Intent mCarIntent = new Intent(context, CommonVebViewActivity.class);
            String yiQiCarUrl = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp" + "?loginType=" + "htApp" + "&loginId=" + App.LoginAuthBean().getLoginId() + "&htAppToken=" + App.LoginAuthBean().getToken() + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() + "&header=34&type=myCar";
            mCarIntent.putExtra("url", yiQiCarUrl);
            context.startActivity(mCarIntent);
        } else {
            Intent intent = new Intent(context, HtCarListActivity.class);
            context.startActivity(intent);
        }
    }

    private static void getOfficeActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // The office module always opens the same list, whatever the item's fields are.
        Intent intent = new Intent(context, HtOfficeListActivity.class);
        context.startActivity(intent);
    }

    private static void getOfficeTraceActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        Intent intent = new Intent(context, HtOfficeTraceActivity.class);
        context.startActivity(intent);
    }

    private static void getQuestionnaireActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // Builds the parameters for the shared h5main.jsp page: top 34, footer 0 and type 2, with
        // pageData holding {router, type}. pageData is stored as a JSON string nested inside the
        // outer object, not as an object, so the page reads it as text and parses it again.
        JSONObject tempJSO = new JSONObject();
        JSONObject otherParam = new JSONObject();
        try {
            //title
            tempJSO.put("top", 34);
            //off
            tempJSO.put("footer", 0);
            // 是否指自定义数据，1 指图标点击事件，2 自定义数据
            tempJSO.put("type", 2);

            otherParam.put("router", "htMpQuestionnaire0101");
            //问卷id
            otherParam.put("type", model.getType());

            tempJSO.put("pageData", otherParam.toString());
        } catch (JSONException ignored) {
        }
        Intent mCarIntent = new Intent(context, CommonVebViewActivity.class);

        // The session values are appended to the URL as query parameters, and otherParams is left
        // open so the encoded JSON can follow it.
        String tempUrl = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp" + "?loginType=" + "htApp" + "&loginId=" + App.LoginAuthBean().getLoginId() + "&htAppToken=" + App.LoginAuthBean().getToken() + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() + "&otherParams=";
        // 只记录不含登录凭证的地址
        KLog.e("getTemp url===" + App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp");
        String otherParamsJsonStr = tempJSO.toString();
        try {
            // The JSON is URL-encoded so its quotes, braces and colons survive inside the query
            // string. UTF-8 is a charset Java always supports, so the catch never leaves the raw
            // JSON in place in practice.
            otherParamsJsonStr = URLEncoder.encode(otherParamsJsonStr, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }
        // The trailing "#" ends the URL with an empty fragment after the encoded parameters.
        String targetStr = tempUrl + otherParamsJsonStr + "#";
        mCarIntent.putExtra("url", targetStr);
        context.startActivity(mCarIntent);
    }

    private static void getOnlinePostOfficeActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        JSONObject tempJSO = new JSONObject();
        JSONObject otherParam = new JSONObject();
        try {
            //title
            tempJSO.put("top", 34);
            //off
            tempJSO.put("footer", 0);
            // 是否指自定义数据，1 指图标点击事件，2 自定义数据
            tempJSO.put("type", 2);
            // Type "ONLINE_01" selects one route and any other type selects the second route. The
            // type itself is also passed on in pageData.
            if ("ONLINE_01".equals(model.getType())) {
                otherParam.put("router", "htMpOnline0101");
            } else {
                otherParam.put("router", "htMpOnline0102");
            }
            otherParam.put("type", model.getType());

            tempJSO.put("pageData", otherParam.toString());
        } catch (JSONException ignored) {

        }
        Intent mCarIntent = new Intent(context, CommonVebViewActivity.class);

        // Uses the same URL shape and encoding as getQuestionnaireActivity. Only the router and
        // type in pageData differ.
        String tempUrl = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp" + "?loginType=" + "htApp" + "&loginId=" + App.LoginAuthBean().getLoginId() + "&htAppToken=" + App.LoginAuthBean().getToken() + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() + "&otherParams=";
        // 只记录不含登录凭证的地址
        KLog.e("getTemp url===" + App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp");
        String otherParamsJsonStr = tempJSO.toString();
        try {
            otherParamsJsonStr = URLEncoder.encode(otherParamsJsonStr, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }

        String targetStr = tempUrl + otherParamsJsonStr + "#";
        mCarIntent.putExtra("url", targetStr);
        context.startActivity(mCarIntent);
    }

    private static void getPlatformActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        Intent platFormIntent = new Intent(context, CommonVebViewActivity.class);
        // The path is relative and gets the server URL prefixed below. It carries the item's app
        // module id, type 1, the formatted login info and a header height of 34.
        String mPlatformUrl = "/OAapp/v1/open-api/syn-redirect/get-app-module-redirect" + "?" + "app_module_id=" + model.getModuleId() + "&type=1" + "&clientUserInfo=" + App.LoginAuthBean().getFormatAuth() + "&head_high=34";
        platFormIntent.putExtra("url", App.ServerUrl() + mPlatformUrl);
        // When App.ISTONGQIAO is set, the title is used as given and the navigation bar is always
        // shown. Otherwise a blank title becomes "应用", and the hideHead setting decides the bar.
        if (App.ISTONGQIAO) {
            platFormIntent.putExtra("naviTitle", model.getFunctionName());
            platFormIntent.putExtra("showNavi", 1);
        } else {
            platFormIntent.putExtra("naviTitle", StringUtils.isTrimEmpty(model.getFunctionName()) ? "应用" : model.getFunctionName());
            // A "hideHead" entry in the depart-action map wins over the item's own flag. The cast
            // requires the map to hold it as a Double. The value 1 (1.0) hides the bar (showNavi
            // 0), and any other value shows it.
            if (model.getDepartActionClass() != null && model.getDepartActionClass().containsKey("hideHead")) {
                int it = ((Double) model.getDepartActionClass().get("hideHead")).intValue();
                platFormIntent.putExtra("showNavi", (it == 1) ? 0 : 1);
            } else {
                // Without a map entry, the boolean hideHead flag decides: true gives showNavi 0,
                // false gives 1.
                platFormIntent.putExtra("showNavi", model.getHideHead() ? 0 : 1);
            }

        }
        context.startActivity(platFormIntent);
    }

    private static void getPlatformActivityFromUrl(Context context, GrantMenuEntity.QuickLinkItem model) {
        Intent platFormIntent = new Intent(context, CommonVebViewActivity.class);
        // The item's URL is used exactly as stored. No server prefix or session values are added,
        // unlike getPlatformActivity.
        platFormIntent.putExtra("url", model.getUrl());

        platFormIntent.putExtra("naviTitle", StringUtils.isTrimEmpty(model.getFunctionName()) ? "应用" : model.getFunctionName());
        //是否有头部
        platFormIntent.putExtra("showNavi", model.getHideHead() ? 0 : 1);
        context.startActivity(platFormIntent);
    }

    /**
     * Public helper, reached from JumpToModule only when the module is "httracePlatform" or one of
     * the two flags is set, so one of the three branches always builds the URL there. The status
     * bar height is sent to the page as stateBarHeight, in the same units ScreenUtils returns.
     */
    public static void startTemp(Context context, GrantMenuEntity.QuickLinkItem model) {
        Intent mTemptad = new Intent(context, CommonVebViewActivity.class);
        String url = "";
        int statusHeight = ScreenUtils.getStatusHeight(context);
        // Branch order matters when several conditions hold. The platform module wins, then the
        // macro-view flag, then the system-defined flag. The module must not be null, which
        // JumpToModule guarantees.
        if (model.getModule().equals("httracePlatform")) {//流程平台
            String traceMacroViewId = model.getTraceMacroViewId();
            String tracePageDefineId = model.getTracePageDefineId();
            url = App.ServerUrl() +
                    "/OAapp/htapp/www/module/portal/view/h5main.jsp?" + "userInfo=" +
                    App.LoginAuthBean().getFormatAuth() + "&clickType=httracePlatform" +
                    "&styleType=" + App.STYLE_TYPE + "&stateBarHeight=" + statusHeight +
                    "&traceMacroViewId=" + traceMacroViewId + "&tracePageDefineId=" + tracePageDefineId;
        } else if (model.isTraceMacroViewFlg()) {//流程宏视图
            // A macro view takes its view id from the item's functionId and sends an empty
            // page-define id. The other two branches read both ids from the item's own fields.
            url = App.ServerUrl() +
                    "/OAapp/htapp/www/module/portal/view/h5main.jsp?" + "userInfo=" +
                    App.LoginAuthBean().getFormatAuth() + "&clickType=traceMacroViewFlg" +
                    "&styleType=" + App.STYLE_TYPE + "&stateBarHeight=" + statusHeight +
                    "&traceMacroViewId=" + model.getFunctionId() + "&tracePageDefineId=";
        } else if (model.isSystemDefinedFlg()) {//自定义页面
            String traceMacroViewId = model.getTraceMacroViewId();
            String tracePageDefineId = model.getTracePageDefineId();
            url = App.ServerUrl() +
                    "/OAapp/htapp/www/module/portal/view/h5main.jsp?" + "userInfo=" +
                    App.LoginAuthBean().getFormatAuth() + "&clickType=systemDefinedFlg" +
                    "&styleType=" + App.STYLE_TYPE + "&stateBarHeight=" + statusHeight +
                    "&traceMacroViewId=" + traceMacroViewId + "&tracePageDefineId=" + tracePageDefineId;
        }
        // 只记录不含登录凭证的地址
        KLog.e("getTemp url===" + App.ServerUrl() + "/OAapp/htapp/www/module/portal/view/h5main.jsp");
        // The full URL, which includes the formatted login info, goes only to the web view. The
        // log above prints just the base path.
        mTemptad.putExtra("url", url);
        context.startActivity(mTemptad);
    }

    /**
     * Opens a configured trace from the item's otherParamJson, after
     * StringUtils.replaceOASpecialCharsDecode has restored its special characters. noPathFlag
     * picks document mode (TraceSDDetailActivity with trace mark 3) or trace mode. Within each
     * mode operMark picks create, edit or view. Any JSONException, whether in the outer text or in
     * the nested "data", stops the method before anything is started.
     */
    public static void getTraceDefineActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        JSONObject jsonObject;
        try {
            String jsonStr = model.getOtherParamJson();
            jsonStr = StringUtils.replaceOASpecialCharsDecode(jsonStr);
            KLog.e("PortalManager", "otherParam:" + jsonStr);
            //{"functionId":"1","urlParams":"1","html5Flag":true,"traceInstanceIndexId":"","operMark":"",
            // "title":"我是标题","traceTemplateDictId":"","noPathFlag":true,"direct":0}
            jsonObject = new JSONObject(jsonStr);
            String operMark = JsonUtil.getJasonValue(jsonObject, "operMark");
            String traceInstanceIndexId = JsonUtil.getJasonValue(jsonObject, "traceInstanceIndexId");
            String traceTemplateDictId = JsonUtil.getJasonValue(jsonObject, "traceTemplateDictId");
            JsonUtil.getJasonValue(jsonObject, "html5Flag");
            // noPathFlag is read as a boolean and selects between the two modes below.
            boolean noPathFlag = JsonUtil.getJasonBooleanValue(jsonObject, "noPathFlag");
            String title = JsonUtil.getJasonValue(jsonObject, "title");
            // The raw "data" text is kept. It is forwarded unchanged as requestParam and may also
            // supply the instance id.
            String requestParam = JsonUtil.getJasonValue(jsonObject, "data");
            // When no instance id is given at the top level, it is read from the nested "data"
            // object, if one is given.
            if (StringUtils.isEmpty(traceInstanceIndexId) && !StringUtils.isEmpty(requestParam)) {
                JSONObject dataJsonObject = new JSONObject(requestParam);
                traceInstanceIndexId = JsonUtil.getJasonValue(dataJsonObject, "traceInstanceIndexId");
            }
            if (noPathFlag) {//单据模式
                Intent intent = new Intent(context, TraceSDDetailActivity.class);
                intent.putExtra("traceMark", 3);
                intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                intent.putExtra("traceTemplateDictId", traceTemplateDictId);
                intent.putExtra("requestParam", requestParam);
                intent.putExtra("title", title);
                intent.putExtra("operMark", operMark);
                // In document mode, "new" and "update" both use page mark 88 and "view" uses 99.
                // Any other operMark starts the screen without a page mark.
                switch (operMark) {
                    case "new":
                        intent.putExtra("tracePageMark", 88);
                        break;
                    case "update":
                        intent.putExtra("tracePageMark", 88);
                        break;
                    case "view":
                        intent.putExtra("tracePageMark", 99);
                        break;
                    default:
                        break;
                }
                context.startActivity(intent);
            } else {//流程模式
                // In trace mode only "new", "update" and "view" open a screen. Any other operMark
                // opens nothing.
                switch (operMark) {
                    case "new":
                        String temp = traceTemplateDictId;
                        // A new trace in trace mode asks the server to create an instance from the
                        // template dictionary id. The returned id opens in TraceDetailActivity
                        // with page mark 0, as in the draft path of getTraceActivity.
                        TraceNetApi.getInstance().getTraceInstanceIndexIdByTemplate(context, temp, TraceGlobalInfo.traceMark, "", new ServiceCallback<String>() {
                            @Override
                            public void setResult(String temp) {
                                Intent intent = new Intent(context, TraceDetailActivity.class);
                                intent.putExtra("traceInstanceIndexId", temp);
                                intent.putExtra("tracePageMark", 0);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case "update":
                        // Editing in trace mode still uses the document screen with page mark 88,
                        // the same as document-mode "update".
                        Intent intent = new Intent(context, TraceSDDetailActivity.class);
                        intent.putExtra("traceMark", 3);
                        intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                        intent.putExtra("traceTemplateDictId", traceTemplateDictId);
                        intent.putExtra("requestParam", requestParam);
                        intent.putExtra("tracePageMark", 88);
                        intent.putExtra("title", title);
                        intent.putExtra("operMark", operMark);
                        context.startActivity(intent);
                        break;
                    case "view":
                        // Viewing asks TraceNetApi to build a suitable Intent for the instance
                        // with page mark 8, and starts whatever Intent it hands back.
                        TraceNetApi.getInstance().getIntentForTrace(traceInstanceIndexId, 8, traceIntent -> context.startActivity(traceIntent));
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException ignored) {

        }
    }

    /**
     * The type checks come before the mark check. An item typed "alltask", "monitored" or
     * "assigned" therefore always opens the list even if it is also marked "detail". List marks:
     * all tasks 0, assigned 2, monitored 3. Items matching nothing open the task menu.
     */
    private static void getTask(Context context, GrantMenuEntity.QuickLinkItem model) {
        if (model.getType() != null && model.getType().equals("alltask")) {//跳转到全部任务
            Intent intent = new Intent(context, TaskListActivity.class);
            intent.putExtra("mark", 0);
            context.startActivity(intent);
        } else if (model.getType() != null && model.getType().equals("monitored")) {//跳转到我监控的
            Intent intent = new Intent(context, TaskListActivity.class);
            intent.putExtra("mark", 3);
            context.startActivity(intent);
        } else if (model.getType() != null && model.getType().equals("assigned")) {//跳转到我指派的
            Intent intent = new Intent(context, TaskListActivity.class);
            intent.putExtra("mark", 2);
            context.startActivity(intent);
        } else if (model.getMark() != null && model.getMark().equals("detail")) {//跳转到任务详情
            Intent intent = new Intent(context, TaskDetailActivity.class);
            intent.putExtra("taskListId", model.getDetailId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, TaskMenuActivity.class);
            context.startActivity(intent);
        }
    }

    private static void getReport(Context context, GrantMenuEntity.QuickLinkItem model) {
        // The report module always opens the report center, whatever the item's fields are.
        Intent intent = new Intent(context, ReportCenterActivity.class);
        context.startActivity(intent);
    }

    private static void getWorkLocationActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        Intent workLoactionIntent = new Intent(context, HtHrWorkLocationSignTencentActivity.class);
        //定位标志 1：摇一摇
        workLoactionIntent.putExtra("locateFlg", 1);
        context.startActivity(workLoactionIntent);
    }

    private static void getAssetActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // Reuses the general QR scanner. The boolean extra below tells it the scan is for looking
        // up an asset.
        Intent qrCodeIntent = new Intent(context, QRcodeActivity.class);
        //加个mark为了扫一扫界面做判断 用于区分是扫码获取资产还是扫一扫 true，扫码获取资产 false，扫一扫
        qrCodeIntent.putExtra("isAsset", true);
        context.startActivity(qrCodeIntent);

    }

    private static void getAssetDetailActivity(Context context, GrantMenuEntity.QuickLinkItem model) {
        // The asset detail module always opens the asset list, whatever the item's fields are.
        Intent myAssetIntent = new Intent(context, AssetListActivity.class);
        context.startActivity(myAssetIntent);

    }

    /**
     * The card module has three types: "sendcard" passes the raw otherParamJson to
     * WXApiUtil.sendH5ToWxShare, "callphone" dials a number, and "addphone" opens a prefilled new
     * contact. Any other type does nothing. In the two phone paths every exception, including a
     * missing JSON key, is swallowed, and nothing opens.
     */
    private static void getH5Card(Context context, GrantMenuEntity.QuickLinkItem model) {
        if ("sendcard".equals(model.getType())) {
            WXApiUtil.sendH5ToWxShare(context, model.getOtherParamJson());
        } else if ("callphone".equals(model.getType())) {
            try {
                String jsonStr = model.getOtherParamJson();
                JSONObject jsonObject = new JSONObject(jsonStr);
                // The "url" value is handed to Uri.parse as is. ACTION_CALL needs a tel: URI, so
                // the value must already carry that scheme.
                String tel = jsonObject.getString("url");
                // The call starts only from the grant callback. If the permission is refused, no
                // denial handler is set, so the tap simply ends.
                XXPermissionsUtil.getInstance().with(context).permission(Manifest.permission.CALL_PHONE)
                        .showWindowTips(
                                context.getString(R.string.permission_description_calling),
                                context.getString(R.string.permission_description_calling_desc))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                // The call starts only when every requested permission was
                                // granted.
                                if (allGranted) {
                                    //拨打电话
                                    Intent in = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
                                    context.startActivity(in);
                                }
                            }
                        });

            } catch (Exception ignored) {

            }
        } else if ("addphone".equals(model.getType())) {
            try {
                String jsonStr = model.getOtherParamJson();
                //{tel:...,name:...}
                JSONObject jsonObject = new JSONObject(jsonStr);
                String tel = jsonObject.getString("tel");
                String name = jsonObject.getString("name");
                // The contacts insert screen takes extra data rows as a list of ContentValues.
                // Here there is a single mobile-number row, and the name is passed separately as
                // the NAME extra.
                ArrayList<ContentValues> contacts = new ArrayList<>();
                //往data表入电话号码数据
                ContentValues values = new ContentValues();
                // The MIME type marks the row as a phone number, and TYPE_MOBILE labels it as a
                // mobile number.
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                //联系人号码
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, tel);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                //至少插入一个
                contacts.add(values);
                //创建Intent
                Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                //增加姓名
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contacts);
                // The new contact is not saved here. The contacts app opens prefilled and the user
                // confirms it there.
                context.startActivity(intent);
            } catch (Exception ignored) {

            }
        }


    }

    /**
     * A blank or null URL is replaced by the empty string, so the web view never receives null.
     * The navigation bar is always shown, and a blank title becomes "应用".
     */
    private static void getNBZJY(Context context, GrantMenuEntity.QuickLinkItem model) {
        String url = "";
        if (!StringUtils.isTrimEmpty(model.getUrl())) {
            url = model.getUrl();
        }
        Intent platFormIntent = new Intent(context, CommonVebViewActivity.class);
        platFormIntent.putExtra("url", url);

        platFormIntent.putExtra("naviTitle", StringUtils.isTrimEmpty(model.getFunctionName()) ? "应用" : model.getFunctionName());
        //是否有头部
        platFormIntent.putExtra("showNavi", 1);
        context.startActivity(platFormIntent);
    }

    /**
     * Public mapping from trace mark to the fragment that hosts a trace. Marks 100 to 199 give
     * information, 203 meeting, 202 car and 352 office. An empty instance id selects the create
     * fragment and any other id the detail fragment. Any other trace mark returns null, which
     * callers must handle.
     */
    public static Fragment getFragmentByTraceMark(int traceMark, String traceInstanceIndexId, int tracePageMark) {
        Fragment fragment = null;
        if (traceMark >= 100 && traceMark < 200) {//信息中心
            if (TextUtils.isEmpty(traceInstanceIndexId)) {
                fragment = new InformationBuiltFragment();
            } else {
                fragment = new InformationDetailFragment();
            }
        } else if (traceMark == 203) {//会议
            if (TextUtils.isEmpty(traceInstanceIndexId)) {
                fragment = new MeetingSendFragment();
            } else {
                fragment = new MeetingDetailFragment();
            }
        } else if (traceMark == 202) {//用车
            if (TextUtils.isEmpty(traceInstanceIndexId)) {
                fragment = new HtApplyCarFragment();
            } else {
                fragment = new HtDetailCarFragment();
            }
        } else if (traceMark == 352) {//行政申请
            if (TextUtils.isEmpty(traceInstanceIndexId)) {
                fragment = new HtOfficeApplyFragment();
            } else {
                // The office detail fragment gets true and whether the page is not the pending
                // list. Example: tracePageMark 2 gives (true, false), and 8 gives (true, true).
                fragment = new HtOfficeDetailFragment(true, tracePageMark != 2);
            }
        }
        return fragment;
    }
}
