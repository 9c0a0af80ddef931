/*
 * Routes a message or notification to the screen or dialog that can show it. The jumpToModule
 * overloads all end in one private dispatcher. It first checks the JSON extra passed as msgId for
 * an appId web redirect, then switches on appType. Each case either builds an Intent for a module
 * detail screen, fetches data asynchronously and launches in the callback, or shows a dialog when
 * the item cannot be opened here. goModule decides between a fragment launch, an
 * activity-for-result launch or a new-task launch, based on the context. startActivity and
 * showDialog map a plain name to a screen or document dialog, and showTextDialog renders HTML
 * message text in a WebView; all of it is static, driven only by arguments and App's global login
 * and server settings.
 */
package com.oa8000.main.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.oa8000.calendar.ui.HtCalendarCreateActivity;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.ui.HtCarDetailActivity;
import com.oa8000.car.ui.HtCarSendActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingWaitActivity;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.ui.HtScanJoinGroupActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.bean.FriendBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.friend.ui.HtFriendApplyActivity;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.service.AppResultCall;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.dialog.HtDocumentSharePermissionApplyDialog;
import com.oa8000.document.dialog.HtDocumentSharePmDealDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.ui.HtDocumentSelectorActivity;
import com.oa8000.document.ui.HtDocumentTranSaveActivity;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.email.ui.EmailDetailActivity;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.information.ui.InformationDetailActivity;
import com.oa8000.information.ui.InformationPictureDetailActivity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.dialog.ImageDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.dialog.NonsupportDialog;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.main.R;
import com.oa8000.main.otherfunction.assets.ui.AssetActivity;
import com.oa8000.main.otherfunction.salary.service.SalaryNetApi;
import com.oa8000.main.otherfunction.salary.ui.HtSalaryDetailActivity;
import com.oa8000.main.platform.ui.HtPlatformTodoActivity;
import com.oa8000.meeting.ui.HtMeetingDetailActivity;
import com.oa8000.meeting.ui.HtMeetingSummaryActivity;
import com.oa8000.office.ui.HtOfficeDetailActivity;
import com.oa8000.task.ui.TaskDetailActivity;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceOpenTextActivity;
import com.oa8000.trace.ui.TraceRelevanceListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块详情跳转的一些公共方法
 */
public class HtModuleJumpUtil {


    /**
     * @param msgId 附加的消息数据（JSON）
     * @desc appType: HR(HR通知)／ mail01（邮件）
     */
    public static void jumpToModule(Context context, String appType, String linkId, int requestCode, String msgId) {
        // Defaults fragment to null and isAlert to false, so results go back to the Activity when
        // context is one.
        jumpToModuleDetail(context, null, appType, linkId, requestCode, msgId, false);
    }

    /**
     * Same as the five-argument overload, but the caller sets isAlert; it only matters in the
     * "file" branch, where true suppresses the unsupported-message dialog.
     */
    public static void jumpToModule(Context context, String appType, String linkId, int requestCode, String msgId, boolean isAlert) {
        jumpToModuleDetail(context, null, appType, linkId, requestCode, msgId, isAlert);
    }

    /**
     * 信息，邮件，日程，任务 详情跳转
     *
     * @desc appType: HR(HR通知)／ mail01（邮件）
     */
    public static void jumpToModule(Context context, Fragment fragment, String appType, String linkId, int requestCode, String msgId) {
        // Fragment variant: when context is an Activity and fragment is non-null, goModule starts
        // the screen from the fragment, so the fragment's onActivityResult receives requestCode.
        jumpToModuleDetail(context, fragment, appType, linkId, requestCode, msgId, false);
    }


    //isChat: 是否从聊天页跳转
    public static void jumpToModule(Context context, String appType, String linkId,
                                    int requestCode, String msgId, boolean isAlert, boolean isChat) {
        // isChat is only forwarded to TraceNetApi for the trace app types; every other branch
        // ignores it.
        jumpToModuleDetail(context, null, appType, linkId, requestCode, msgId, isAlert, isChat);
    }

    //信息，邮件，日程，任务 详情跳转
    private static void jumpToModuleDetail(Context context, Fragment fragment, String appType, String linkId, int requestCode, String msgId, boolean isAlert) {
        // Callers without a chat origin get isChat false.
        jumpToModuleDetail(context, fragment, appType, linkId, requestCode, msgId, isAlert, false);
    }

    //isChat: 是否从聊天页跳转
    private static void jumpToModuleDetail(Context context, Fragment fragment, String appType, String linkId, int requestCode, String msgId, boolean isAlert, boolean isChat) {
        // msgId is not a plain id here but an optional JSON string of extra data; when it parses
        // and contains appId, the message opens as a web redirect on the IM server and appType is
        // never looked at.
        if (!TextUtils.isEmpty(msgId)) {
            try {
                // Any parse failure or other exception is swallowed by the empty catch, so
                // malformed JSON simply falls through to the appType switch below.
                JSONObject params = new JSONObject(msgId);
                if (params.has("appId")) {
                    String appId = JsonUtil.getJasonValue(params, "appId");
                    String mId = JsonUtil.getJasonValue(params, "msgId");
                    String msgTitle = JsonUtil.getJasonValue(params, "msgCategory");
                    boolean hideHead = JsonUtil.getJasonBooleanValue(params, "hideHead");
                    Intent intent = new Intent(context, CommonVebViewActivity.class);
                    // The redirect URL is built by plain concatenation: appId "a1" and inner msgId
                    // "m9" give
                    // ".../v1/ai/external/getRedirect?appId=a1&msgId=m9&type=1&access_token="
                    // followed by the IM token and "&headHigh=34".
                    intent.putExtra("url", App.IMServerURL()
                            + "/v1/ai/external/getRedirect?appId="
                            + appId + "&msgId="
                            + mId + "&type=1&access_token="
                            + App.IMToken() + "&headHigh=34");


                    // msgCategory becomes the title either way; with App.ISTONGQIAO set the
                    // navigation bar is always shown, otherwise hideHead true passes showNavi 0.
                    if (App.ISTONGQIAO) {
                        intent.putExtra("naviTitle", msgTitle);
                        intent.putExtra("showNavi", 1);
                    } else {
                        intent.putExtra("naviTitle", msgTitle);
                        intent.putExtra("showNavi", hideHead ? 0 : 1);
                    }
                    // Launched with plain startActivity, so requestCode is unused on this path and
                    // no result comes back; the return skips the switch entirely.
                    context.startActivity(intent);
                    return;
                }
            } catch (Exception e) {

            }
        }

        // Switching on a String throws NullPointerException when appType is null, so callers must
        // always pass a type.
        switch (appType) {
            case "QATASK":
                // QATASK opens an H5 portal page: json carries layout values (top, footer, type)
                // and pageData carries the detail id and module mark.
                JSONObject json = new JSONObject();
                JSONObject pageData = new JSONObject();

                try {
                    json.put("top", 34);
                    json.put("footer", 34);
                    json.put("type", 2);

                    pageData.put("router", "");//详情页跳转默认空
                    pageData.put("detailId", linkId);
                    pageData.put("moduleMark", "Qa");
                    // pageData is stored as its string form, so the page receives JSON text nested
                    // inside the outer JSON rather than a nested object.
                    json.put("pageData", pageData.toString());
                    JSONObject jsonType = new JSONObject(msgId);

                } catch (JSONException jsonException) {

                }

                Intent intent = new Intent(context, CommonVebViewActivity.class);
                // The portal URL carries loginId, token and deviceUUID from App.LoginAuthBean();
                // otherParams is left open at the end to receive the encoded JSON.
                String baseURL = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp?loginType=htApp&loginId=" + App.LoginAuthBean().getLoginId()
                        + "&htAppToken=" + App.LoginAuthBean().getToken()
                        + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID()
                        + "&otherParams=";
                KLog.e("getTemp url===" + App.ServerUrl());
                String encodedEntity = json.toString();
                // Encoding keeps the JSON's braces, quotes and colons from breaking the query,
                // e.g. {"top":34 becomes %7B%22top%22%3A34; if encoding fails the raw JSON text is
                // used unchanged.
                try {
                    encodedEntity = URLEncoder.encode(json.toString(), "UTF-8");

                } catch (UnsupportedEncodingException e) {

                }
                // A trailing "#" follows the encoded parameters.
                intent.putExtra("url", baseURL + encodedEntity + "#");
                goModule(context, fragment, intent, requestCode);
                break;
            // All ten trace types share one path: TraceNetApi resolves the target Intent
            // asynchronously from appType, linkId and isChat, and the launch happens in the
            // callback.
            case "traceMe":
            case "traceWait":
            case "traceHandle":
            case "traceComment":
            case "traceHandout":
            case "traceReaded":
            case "traceFinish":
            case "traceView":
            case "traceIssue":
            case "traceReply":
                TraceNetApi.getIntentForOtherModule(context, appType, linkId, isChat, new ServiceCallback<Intent>() {
                    @Override
                    public void setResult(Intent mIntent) {
                        // A null Intent means the item cannot be opened in this app; msgTitle and
                        // sendTime from the JSON extra fill the unsupported dialog, and nothing is
                        // shown when msgId is empty or not JSON.
                        if (mIntent == null) {
                            if (!TextUtils.isEmpty(msgId)) {
                                try {
                                    JSONObject params = new JSONObject(msgId);
                                    String msgTitle = JsonUtil.getJasonValue(params, "msgTitle");
                                    String sendTime = JsonUtil.getJasonValue(params, "sendTime");
                                    noSupportDialog(context, msgTitle, sendTime, false);

                                } catch (JSONException e) {

                                }
                            }
                        } else {
                            // The callback captured context, fragment and requestCode, so the
                            // launch uses them after the network call returns.
                            goModule(context, fragment, mIntent, requestCode);

                        }
                    }
                });
                break;
            case "mail01":

                // otherInfo defaults to empty and stays empty when msgId is missing or unparsable,
                // which leads to the normal email detail screen.
                String otherInfo = "";
                if (msgId != null && !"".equals(msgId)) {
                    try {
                        JSONObject params = new JSONObject(msgId);
                        otherInfo = JsonUtil.getJasonValue(params, "otherInfo", "");

                    } catch (JSONException e) {
                        otherInfo = "";
                    }

                }

                // otherInfo "mailRe" shows a one-button notice instead of opening the mail; the
                // break leaves the switch without launching anything.
                if ("mailRe".equals(otherInfo)) {
                    //已参与邮件的信息
                    DeleteDialog deleteDialog = new DeleteDialog(context);
                    deleteDialog.setMessage(context.getString(R.string.commShowMsgContent));
                    deleteDialog.setCancelable(true);
                    deleteDialog.setNoCancelBtn(false);
                    deleteDialog.setYesOnclickListener(context.getString(R.string.oa_confirm), () -> {
                        deleteDialog.dismiss();
                    });
                    deleteDialog.show();

                    break;
                }

                // The email detail receives linkId as the mail id and mailType 0.
                Intent mailHintIntent = new Intent(context, EmailDetailActivity.class);
                mailHintIntent.putExtra("mailDetailId", linkId);//设置邮件详情id
                mailHintIntent.putExtra("mailType", 0);//邮件
                goModule(context, fragment, mailHintIntent, requestCode);

                break;
            case "office":
                //文件
                Intent officeIntent = new Intent(context, HtOfficeDetailActivity.class);

                // msgId2 stays empty when msgId is empty or not JSON; the office screen still
                // opens in that case.
                String msgId2 = "";
                try {
                    JSONObject params = new JSONObject(msgId);
                    msgId2 = JsonUtil.getJasonValue(params, "msgId");

                } catch (JSONException e) {

                }


                // The office screen gets officeId from linkId and the inner message id under
                // "msgId".
                Bundle officeBundle = new Bundle();
                officeBundle.putString("officeId", linkId);
                officeBundle.putString("msgId", msgId2);
                officeIntent.putExtras(officeBundle);
                goModule(context, fragment, officeIntent, requestCode);

                // After the launch, deleteMsgList is asked to remove the message from the queue,
                // with a callback that does nothing; it is skipped when no inner msgId was found.
                if (!StringUtils.isEmpty(msgId2)) {
                    /**批量删除队列*/
                    InformationNetApi.getInstance().deleteMsgList(msgId2, "", result -> {
                    });
                }

                break;
            // The payslip is gated by a password dialog; nothing opens until the server check
            // succeeds.
            case "salary":
                //工资单
                final InputDialog inputDialog = new InputDialog(context);
                inputDialog.setCancelable(true);
                inputDialog.setTitleStr(context.getString(R.string.salary_password_check));
                inputDialog.setShowSubTitle(false);
                inputDialog.setHintStr(context.getString(R.string.salary_password_input_tips));
                inputDialog.setPasswordStateTrue(true);
                inputDialog.setNoOnclickListener(context.getString(R.string.oa_cancel), new InputDialog.onNoOnclickListener() {

                    @Override
                    public void onNoClick() {
                        inputDialog.dismiss();
                    }
                });
                inputDialog.setYesOnclickListener(context.getString(R.string.oa_confirm), new InputDialog.onYesOnclickListener() {

                    @Override
                    public void onYesClick(String password) {
                        // A null or empty password only shows a short toast, and the dialog stays
                        // open.
                        if (password != null && !"".equals(password)) {
                            SalaryNetApi.getInstance().checkSalaryPersonPassword(password, new ServiceCallback<String>() {

                                @Override
                                public void setResult(String result) {
                                    // The server answers "0" for a failed check; any other result,
                                    // null included, is treated as success.
                                    if ("0".equals(result)) {
                                        Toast.makeText(context, context.getString(R.string.salary_password_check_fail_tips), Toast.LENGTH_LONG).show();
                                        //切换软键盘
                                        InputMethodManager manage = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // The keyboard is toggled only while the input method is
                                        // active, after the failure toast.
                                        if (manage.isActive()) {
                                            manage.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                                        }
                                    } else {
                                        // On success the inner msgId, if present, is deleted from
                                        // the queue before the detail opens; a JSON error skips
                                        // only the delete, not the launch.
                                        try {
                                            JSONObject params = new JSONObject(msgId);
                                            String msgId1 = JsonUtil.getJasonValue(params, "msgId");
                                            if (!StringUtils.isEmpty(msgId1)) {
                                                /**批量删除队列*/
                                                InformationNetApi.getInstance().deleteMsgList(msgId1, "", r -> {
                                                });
                                            }
                                        } catch (JSONException e) {


                                        }


                                        // This launch uses startActivity directly rather than
                                        // goModule, so requestCode and fragment play no part.
                                        Intent salaryIntent = new Intent(context, HtSalaryDetailActivity.class);
                                        salaryIntent.putExtra("salaryBillId", linkId);
                                        salaryIntent.putExtra("isFirstFlg", "0");
                                        context.startActivity(salaryIntent);
                                        // The dialog is dismissed only after success, so a wrong
                                        // password leaves it up for another try.
                                        inputDialog.dismiss();

                                    }
                                }
                            });
                        } else {
                            Toast.makeText(context, context.getString(R.string.salary_password_empty_tips), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                inputDialog.show();
                break;
            case "calendar":
                //日程
                if (fragment != null) {
                    // HtCalendarCreateActivity performs the launch itself; the fragment overload
                    // is used when a fragment was given so the result reaches it.
                    HtCalendarCreateActivity.jumpToCalendarDetail(context, fragment, linkId, requestCode);
                } else {
                    HtCalendarCreateActivity.jumpToCalendarDetail(context, linkId, requestCode);
                }
                break;
            case "meeting":
                //会议
                Intent meetingIntent = new Intent(context, HtMeetingDetailActivity.class);
                meetingIntent.putExtra("meetingId", linkId);
                meetingIntent.putExtra("msgFlg", 1);
                goModule(context, fragment, meetingIntent, requestCode);

                break;
            // Both spellings of the summary type open the same screen with linkId as
            // meetingSummaryId.
            case "meetingsummary":
            case "meetingSummary":
                //会议纪要
                Intent meetingSummaryIntent = new Intent(context, HtMeetingSummaryActivity.class);
                meetingSummaryIntent.putExtra("meetingSummaryId", linkId);
                goModule(context, fragment, meetingSummaryIntent, requestCode);

                break;
            case "TraceRelevanceListActivity":
                //关联流程列表
                Intent relevanceIntent = new Intent(context, TraceRelevanceListActivity.class);
                // Here msgId is the current trace instance id, not JSON; the context is cast to
                // Activity, so a non-Activity context throws ClassCastException.
                relevanceIntent.putExtra("tracePageMark", 1);
                relevanceIntent.putExtra("traceMark", TraceGlobalInfo.traceMark);
                relevanceIntent.putExtra("currentTraceInstanceIndexId", msgId);
                ((Activity) context).startActivityForResult(relevanceIntent, requestCode);
                break;
            case "car":
                //车辆
                try {
                    // The car type is only known after HtCarNetApi.getMsgObj answers, so the
                    // launch happens inside its callback; an empty or non-JSON msgId skips the
                    // branch silently.
                    JSONObject params = new JSONObject(msgId);
                    String msgId1 = JsonUtil.getJasonValue(params, "msgId");

                    HtCarNetApi.getInstance().getMsgObj(msgId1, "", carType -> {

                        // With App.ISYIQI set the H5 portal is used: carType "apply" with linkId
                        // "c7" appends "&type=carSend&pageDetailId=c7", while any other value
                        // appends type=carView.
                        if (App.ISYIQI) {//走H5页面
                            Intent aIntent = new Intent(context, CommonVebViewActivity.class);
                            String url = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp?loginType=htApp&loginId=" + App.LoginAuthBean().getLoginId()
                                    + "&htAppToken=" + App.LoginAuthBean().getToken()
                                    + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() + "&header=34&fromMsg=1";
                            if ("apply".equals(carType)) {
                                url = url + "&type=carSend&pageDetailId=" + linkId;
                            } else {
                                url = url + "&type=carView&pageDetailId=" + linkId;
                            }
                            aIntent.putExtra("url", url);
                            context.startActivity(aIntent);
                        } else {
                            // Native path: "apply" opens the send screen, and every other value,
                            // null included, opens the detail screen; both get linkId as carId.
                            Intent carIntent = null;
                            if ("apply".equals(carType)) {
                                carIntent = new Intent(context, HtCarSendActivity.class);
                            } else {
                                carIntent = new Intent(context, HtCarDetailActivity.class);
                            }

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("carId", linkId);
                            carIntent.putExtras(bundle2);
                            goModule(context, fragment, carIntent, requestCode);
                        }

                    });


                } catch (JSONException e) {

                }

                break;
            case "chat":
                // 即时通讯消息在此不做处理
                break;
            case "picMsg":
                //图片
                Intent pictureIntent2 = new Intent(context, InformationPictureDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("msgPictureId", linkId);
                pictureIntent2.putExtras(bundle2);
                goModule(context, fragment, pictureIntent2, requestCode);

                break;
            case "file":
                try {
                    JSONObject params = new JSONObject(msgId);
                    // A non-zero msgViewOnly means the document cannot be opened here, so the
                    // branch shows either the permission dialog or the unsupported dialog; zero
                    // takes the circulation path below.
                    int is7X = JsonUtil.getJasonIntValue(params, "msgViewOnly");
                    if (is7X != 0) {
                        if (params.has("openParams")) {//文件权限设置
                            String openParams = JsonUtil.getJasonValue(params, "openParams");
                            if (!StringUtils.isEmpty(openParams)) {
                                JSONObject paramsObj = new JSONObject(openParams);
                                int sType = JsonUtil.getJasonIntValue(paramsObj, "sType");
                                // With sType 1, the permission application named by applyDetailId
                                // is fetched and shown in the approval dialog; the break skips the
                                // unsupported dialog.
                                if (sType == 1) {//展示权限审批处理的dialog
                                    String applyDetailId = JsonUtil.getJasonValue(paramsObj, "applyDetailId");
                                    HtDocumentApi htNetworkApi = new HtDocumentApi(context);
                                    htNetworkApi.getFileRankApplyInfo(applyDetailId, new ServiceCallback<DocFileRankApplyBean>() {
                                        @Override
                                        public void setResult(DocFileRankApplyBean docFileRankApplyBean) {
                                            // The approval dialog's callback is empty, so nothing
                                            // runs here after the dialog is handled.
                                            HtDocumentSharePmDealDialog htDocumentSharePmDealDialog = new HtDocumentSharePmDealDialog(context, docFileRankApplyBean, new ServiceCallback<Object>() {
                                                @Override
                                                public void setResult(Object array) {
                                                }
                                            });
                                            htDocumentSharePmDealDialog.show();
                                        }
                                    });
                                    break;
                                }
                            }


                        }
                        String msgContent = JsonUtil.getJasonValue(params, "msgContent");
                        String msgTitle = JsonUtil.getJasonValue(params, "msgTitle");
                        String sendTime = JsonUtil.getJasonValue(params, "sendTime");
                        // msgContent is preferred for the dialog text, with msgTitle used when
                        // content is empty; isAlert true suppresses the dialog entirely.
                        if (msgContent == null || "".equals(msgContent)) {
                            noSupportDialog(context, msgTitle, sendTime, isAlert);
                        } else {
                            noSupportDialog(context, msgContent, sendTime, isAlert);
                        }
                    } else {//文档传阅
                        // Circulated document: fileName comes from the JSON extra, and linkId is
                        // the file id.
                        String fileName = JsonUtil.getJasonValue(params, "fileName");
                        // Edit-online marks 1 and 2 open the document through ImSessionUtil's file
                        // center view instead of FileUploadApi, with an empty result callback.
                        if (App.getEditOnlineMark() == 1 || App.getEditOnlineMark() == 2) {
                            ImSessionUtil mImSessionUtil = new ImSessionUtil(context);
                            mImSessionUtil.showFileCenterDocument(linkId, fileName, null, result -> {
                            });
                            break;
                        }


                        FileEntity entity = new FileEntity();
                        entity.setFileName(fileName);
                        entity.setFileId(linkId);
                        // The file type is the text after the last dot: "plan.v2.docx" gives
                        // "docx"; a name without a dot leaves the type unset.
                        if (!StringUtils.isEmpty(fileName) && fileName.contains(".")) {
                            entity.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
                        }
                        // The entity is then handed to FileUploadApi.viewFileAction with the
                        // download path set to "temp".
                        entity.setDownloadPath("temp");
                        FileUploadApi fileUploadApi = new FileUploadApi();
                        fileUploadApi.viewFileAction(context, entity);
                    }
                } catch (JSONException e) {

                }

                break;
            case "HR":

                if (!TextUtils.isEmpty(msgId)) {

                    try {
                        JSONObject params = new JSONObject(msgId);
                        String awakeAttPhonePath = JsonUtil.getJasonValue(params, "awakeAttPhonePath");
                        String msgContent = JsonUtil.getJasonValue(params, "msgContent");
                        // An attached image path takes priority and is shown by prefixing the
                        // server URL; otherwise non-empty msgContent goes to showTextDialog; both
                        // paths return.
                        if (!StringUtils.isTrimEmpty(awakeAttPhonePath)) {
                            ImageDialog imageDialog = new ImageDialog(context, App.ServerUrl() + awakeAttPhonePath);
                            imageDialog.show();
                            return;
                        }else if(!StringUtils.isEmpty(msgContent)){
                            showTextDialog(context,msgContent);
                            return;
                        }


                    } catch (JSONException e) {

                    }
                }

                // 没有可展示的内容时，按其他类型继续处理
            default:

                // "HTMSG" types carry the number after the five-character prefix: "HTMSG3" gives 3
                // and opens the information detail, while a result of 1 or less opens the picture
                // detail.
                if (appType.startsWith("HTMSG")) {

                    int msgType = JsonUtil.getObjectIntValue(appType.substring(5));
                    if (msgType > 1) {
                        //公告信息
                        Intent infromationIntent2 = new Intent(context, InformationDetailActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("msgId", linkId);
                        // Only this information path adds informationPageMark 1; the "msg" path
                        // below omits it.
                        bundle3.putInt("informationPageMark", 1);
                        bundle3.putInt("msgType", msgType);
                        infromationIntent2.putExtras(bundle3);
                        goModule(context, fragment, infromationIntent2, requestCode);
                    } else {
                        //消息类图片
                        Intent pictureIntent3 = new Intent(context, InformationPictureDetailActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("msgPictureId", linkId);
                        pictureIntent3.putExtras(bundle3);
                        goModule(context, fragment, pictureIntent3, requestCode);
                    }

                } else if (appType.startsWith("task")) {
                    //任务
                    if (VersionControl.get805VersionRank()) {
                        // Tasks open only when VersionControl.get805VersionRank() allows them;
                        // otherwise the unsupported dialog uses msgTitle and sendTime from the
                        // JSON extra, or shows nothing when msgId is empty.
                        Intent taskIntent = new Intent(context, TaskDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("taskListId", linkId);
                        taskIntent.putExtras(bundle);
                        goModule(context, fragment, taskIntent, requestCode);
                    } else {
                        //版本不支持弹窗
                        if (!TextUtils.isEmpty(msgId)) {
                            try {
                                JSONObject params = new JSONObject(msgId);
                                String msgTitle = JsonUtil.getJasonValue(params, "msgTitle");
                                String sendTime = JsonUtil.getJasonValue(params, "sendTime");
                                noSupportDialog(context, msgTitle, sendTime, false);
                            } catch (JSONException e) {

                            }

                        }
                    }

                } else if (appType.startsWith("msg")) {
                    //  单条消息

                    String type = appType.replace("msg", "");
                    // replace removes every "msg" in appType, not just the prefix, so "msg12"
                    // gives "12"; msgType stays -1 when parsing throws NumberFormatException.
                    int msgType = -1;
                    try {
                        msgType = JsonUtil.getObjectIntValue(type);
                    } catch (NumberFormatException e) {

                    }
                    // The information detail receives msgType and linkId even when msgType is -1.
                    Intent infromationIntent2 = new Intent(context, InformationDetailActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("msgType", msgType);
                    bundle3.putString("msgId", linkId);
                    infromationIntent2.putExtras(bundle3);
                    goModule(context, fragment, infromationIntent2, requestCode);

                } else {

                    // Any other appType is handled only when msgId carries JSON; with an empty
                    // msgId nothing happens.
                    if (!TextUtils.isEmpty(msgId)) {
                        try {
                            JSONObject params = new JSONObject(msgId);
                            String customSign = JsonUtil.getJasonValue(params, "customSign");
                            // A customSign of "tongqiao" marks an external link: the message is
                            // deleted from the queue, a ticket is fetched, and mobileurl opens
                            // with that ticket in a web view.
                            if (!TextUtils.isEmpty(customSign) && "tongqiao".equals(customSign)) {
                                String msgId1 = JsonUtil.getJasonValue(params, "msgId");
                                if (!StringUtils.isEmpty(msgId1)) {
                                    /**批量删除队列*/
                                    InformationNetApi.getInstance().deleteMsgList(msgId1, "", result -> {
                                    });
                                }
                                String mobileurl = JsonUtil.getJasonValue(params, "mobileurl");
                                // getTicket results are delivered on the main thread by
                                // observableToMain; onError is empty, so a failed request shows
                                // nothing.
                                new ImMessageNetModel().getTicket().compose(RxUtils.observableToMain())
                                        .compose(RxUtils.exceptionTransformer())
                                        .subscribe(new ApiNonEncodeDisposableObserver<Map>(){
                                            @Override
                                            public void onResult(Map map) {
                                                KLog.e("getTicket===>" + (map == null ? null : map.keySet()));
                                                if (map != null && !map.isEmpty()){
                                                    try {
                                                        String ticket = (String)map.get("ticket");
                                                        String url;
                                                        // The ticket is joined with "&" when mobileurl
                                                        // already has a query and with "?" otherwise:
                                                        // "p?a=1" becomes "p?a=1&ticket=T", and "p" becomes
                                                        // "p?ticket=T".
                                                        if (mobileurl.contains("?")){
                                                            url = mobileurl + "&ticket=" + ticket;
                                                        }else{
                                                            url = mobileurl + "?ticket=" + ticket;
                                                        }


                                                        Intent intent = new Intent(context, CommonVebViewActivity.class);
                                                        intent.putExtra("url", url);
                                                        intent.putExtra("naviTitle", "致远OA");
                                                        intent.putExtra("showNavi", 1);
                                                        context.startActivity(intent);
                                                    }catch (Exception e){
                                                        ToastUtils.showShort("无法打开当前网址，请检查您的访问地址。");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {

                                            }
                                        });

                                // The return ends processing here, so the unsupported dialog below
                                // is not shown for this case.
                                return;
                            }
                            KLog.e("moduleType===>"+appType);
                            String msgContent = JsonUtil.getJasonValue(params, "msgContent");
                            String msgTitle = JsonUtil.getJasonValue(params, "msgTitle");
                            String sendTime = JsonUtil.getJasonValue(params, "sendTime");
                            int type = JsonUtil.getJasonIntValue(params,"type");
                            // Types 103, 104, 111 and 113 also delete the inner message from the
                            // queue; every type then ends at noSupportTipsDialog.
                            if (type == 103 || type==104 || type == 111 || type ==113){
                                String msgId1 = JsonUtil.getJasonValue(params, "msgId");
                                if (!StringUtils.isEmpty(msgId1)) {
                                    /**批量删除队列*/
                                    InformationNetApi.getInstance().deleteMsgList(msgId1, "", result -> {
                                    });
                                }

                            }
                            // Any exception in this block, including a JSONException or an error
                            // thrown while building the prompt, is swallowed.
                            noSupportTipsDialog(context, msgTitle, msgContent, sendTime);

                        } catch (Exception e) {
                        }

                    }
                }

                break;
        }
    }

    private static void goChat(Context context, String linkId, String msgId) {
    }

    private static void goModule(Context context, Intent intent, int requestCode) {
        // Only an Activity can start for a result; any other context gets FLAG_ACTIVITY_NEW_TASK,
        // which a launch from outside an Activity requires, and no result comes back.
        if (context instanceof Activity) {
            Activity alertActivity = (Activity) context;
            alertActivity.startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void goModule(Context context, Fragment fragment, Intent intent, int requestCode) {
        // Same rule as above, but a non-null fragment starts the launch so its own
        // onActivityResult receives requestCode; fragment is ignored for non-Activity contexts.
        if (context instanceof Activity) {
            Activity alertActivity = (Activity) context;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                alertActivity.startActivityForResult(intent, requestCode);
            }

        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //提示用户当前版本不支持该消息，须升级APP。
    private static void noSupportDialog(Context context, String msgTitle, String sendTime, boolean silence) {
        // silence true shows nothing at all; callers pass isAlert or false.
        if (!silence) {
            NonsupportDialog nonsupportDialog = new NonsupportDialog(context);
            // An empty title falls back to the generic notSupport string.
            if (TextUtils.isEmpty(msgTitle)) {
                nonsupportDialog.setMessage(context.getString(R.string.notSupport));
            } else {
                nonsupportDialog.setMessage(msgTitle);
            }
            nonsupportDialog.setMessageTime(sendTime);


            nonsupportDialog.setCancelable(true);
            nonsupportDialog.setYesOnclickListener(context.getString(R.string.oa_confirm), () -> {
                nonsupportDialog.dismiss();

            });
            nonsupportDialog.show();
        }

    }

    //提示用户当前版本不支持该消息，并展示消息标题与内容。
    private static void noSupportTipsDialog(Context context, String msgTitle, String msgContent, String sendTime) {
        // The prompt is the title, then "<br />", then the content; content starting with "[" is
        // parsed as a JSON array joined by "<br />", so title "T" with ["a","b"] gives "T<br
        // />a<br />b".
        String promptContent = "";
        if (!StringUtils.isEmpty(msgTitle)) {
            promptContent = msgTitle + "<br />";
        }

        if (!StringUtils.isEmpty(msgContent)) {
            if (msgContent.startsWith("[")) {
                // A "[" that does not start valid JSON makes parseArray throw; the only caller
                // catches and swallows the exception.
                JSONArray array = JSONArray.parseArray(msgContent);
                for (int i = 0; i < array.size(); i++) {

                    promptContent += array.getString(i);
                    if (i < (array.size() - 1)) {
                        promptContent += "<br />";

                    }

                }
            } else {
                promptContent += msgContent;
            }

        }

        NonsupportDialog nonsupportDialog = new NonsupportDialog(context);
        // The generic notSupport text appears only when both title and content are empty.
        if (TextUtils.isEmpty(promptContent)) {
            nonsupportDialog.setMessage(context.getString(R.string.notSupport));
        } else {
            nonsupportDialog.setMessage(promptContent);
        }
        nonsupportDialog.setMessageTime(sendTime);


        nonsupportDialog.setCancelable(true);
        nonsupportDialog.setYesOnclickListener(context.getString(R.string.oa_confirm), () -> {
            nonsupportDialog.dismiss();

        });
        nonsupportDialog.show();
    }


    public static void startActivity(Context context, String activityName, Bundle bundle) {
        // Maps a screen name to a launch; unknown names do nothing, and most entries accept a null
        // bundle.
        switch (activityName) {
            case "TraceDetailActivity": {
                // Fallback function id used when there is no bundle or no functionId in it.
                String id = "3f12c8df10ff45058bed7b8d";
                //如果没有传入ID，则使用上面的ID进行处理
                if (bundle != null) {
                    // getString with a default keeps the fallback when functionId is absent or
                    // mapped to null.
                    id = bundle.getString("functionId", id);
                    //type 为 atxqr 时直接打开流程详情
                    if (bundle.containsKey("type") && "atxqr".equals(bundle.getString("type"))) {
                        Intent traceDetailIntent = new Intent(context, TraceDetailActivity.class);
                        traceDetailIntent.putExtra("traceInstanceIndexId", id);
                        traceDetailIntent.putExtra("tracePageMark", 8);
                        traceDetailIntent.putExtra("traceListPageMark", 8);
                        traceDetailIntent.putExtra("traceMark", 0);
                        context.startActivity(traceDetailIntent);
                        return;
                    }

                }
                //通过模板功能ID获取模板
                TraceNetApi.getInstance().getTraceInstanceIndexIdByTemplate(context, id, 0, "", new ServiceCallback<String>() {
                    @Override
                    public void setResult(String result) {
                        // The instance id resolved from the template opens the trace detail with
                        // tracePageMark 0.
                        Intent traceDetailIntent = new Intent(context, TraceDetailActivity.class);
                        traceDetailIntent.putExtra("traceInstanceIndexId", result);
                        traceDetailIntent.putExtra("tracePageMark", 0);
                        context.startActivity(traceDetailIntent);
                    }
                });

                break;
            }
            case "TraceOpenTextActivity": {
                // The caller's bundle is forwarded unchanged when present.
                Intent traceOpenTextIntent = new Intent(context, TraceOpenTextActivity.class);
                if (bundle != null) {
                    traceOpenTextIntent.putExtras(bundle);
                }
                context.startActivity(traceOpenTextIntent);
                break;
            }

            case "AssetActivity": {
                Intent aIntent = new Intent(context, AssetActivity.class);
                if (bundle != null) {
                    aIntent.putExtras(bundle);
                }
                context.startActivity(aIntent);
                break;
            }
            case "HtChatMeetingWaitActivity": {
                // The chat meeting wait screen always receives a Bundle, an empty one when none
                // was given.
                Bundle chatMeetingBundle = bundle;
                if (bundle == null) {
                    chatMeetingBundle = new Bundle();
                }
                Intent aIntent = new Intent(context, HtChatMeetingWaitActivity.class);
                aIntent.putExtras(chatMeetingBundle);
                context.startActivity(aIntent);
                break;
            }
            case "HtPlatformTodoActivity": {
                // The bundle is ignored for this screen.
                Intent aIntent = new Intent(context, HtPlatformTodoActivity.class);
                context.startActivity(aIntent);
                break;
            }
            case "HtFriendApplyActivity": {
                String uid = "";
                if (bundle != null) {
                    uid = bundle.getString("userShowId", "");
                }
                // userShowId is required; when it is missing, or the V515 chat flag is off, only
                // the "not found" toast appears.
                if (StringUtils.isEmpty(uid)) {
                    ToastUtils.showShort("未查询到相关人员");
                    break;
                }

                if (ChatVersionManager.isHasV515Flag()) {

                    ImFriendNetModel mImFriendNetModel = new ImFriendNetModel();
                    mImFriendNetModel.friendFind(uid).compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer())
                            .subscribe(new ApiNonEncodeDisposableObserver<FriendBean>() {
                                @Override
                                public void onResult(FriendBean user) {
                                    // A null user or a null uuid shows the not-found toast;
                                    // onError does nothing.
                                    if (user != null && user.getUuid() != null) {
                                        Intent intent = new Intent();
                                        // An existing chat contact opens the contact detail by
                                        // uuid; anyone else opens a friend application prefilled
                                        // with isSend 1 and applyType 0, with deptName used for
                                        // both dept and org.
                                        if (user.isChatFlag()) {
                                            intent.setClass(context, ImContactDetailActivity.class);
                                            intent.putExtra("uuid", user.getUuid());
                                        } else {
                                            intent.setClass(context, HtFriendApplyActivity.class);
                                            FriendApplyBean friendApplyBean = new FriendApplyBean();
                                            friendApplyBean.setFrUid(user.getUuid());
                                            friendApplyBean.setPhoneNumber("");
                                            friendApplyBean.setFrName(user.getUserName());
                                            friendApplyBean.setFrAvatar(user.getAvatar());
                                            friendApplyBean.setFrDept(user.getDeptName());
                                            friendApplyBean.setOrgName(user.getDeptName());
                                            friendApplyBean.setContent("");
                                            friendApplyBean.setIsSend(1);
                                            friendApplyBean.setApplyType(0);
                                            friendApplyBean.setRemark(user.getRemark());

                                            Bundle applyBundle = new Bundle();
                                            applyBundle.putSerializable("friendApplyBean", friendApplyBean);
                                            intent.putExtras(applyBundle);
                                        }
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtils.showShort("未查询到相关人员");
                                    }
                                }

                                @Override
                                public void onError(String s) {

                                }
                            });

                } else {
                    ToastUtils.showShort("未查询到相关人员");
                }
                break;
            }
            case "ContactSelectActivity": {
                Intent aIntent = new Intent(context, ContactSelectActivity.class);
                // requestCode defaults to 0 when absent, and the cast means this entry needs an
                // Activity context.
                int requestCode = 0;
                if (bundle != null) {
                    requestCode = bundle.getInt("requestCode", 0);
                }
                // 选择类型标记
                aIntent.putExtra("type", 2097160);
                ((Activity) context).startActivityForResult(aIntent, requestCode);
                break;
            }
            case "HtDocumentFileViewActivity": {//文件分享信息打开，重定向到共享文件
                Intent aIntent = new Intent(context, HtDocumentFileViewActivity.class);
                Bundle filePreviewBundle = bundle;
                if (bundle == null) {
                    filePreviewBundle = new Bundle();
                }
                // isShare true is written into the caller's own Bundle when one is passed, so that
                // object is modified.
                filePreviewBundle.putBoolean("isShare", true);
                aIntent.putExtras(filePreviewBundle);
                context.startActivity(aIntent);
                break;
            }
            case "HtDocumentTranSaveActivity": {
                Intent aIntent = new Intent(context, HtDocumentTranSaveActivity.class);
                // The transfer-save screen always gets a Bundle, empty when none was given.
                Bundle filePreviewBundle = bundle;
                if (bundle == null) {
                    filePreviewBundle = new Bundle();
                }
                aIntent.putExtras(filePreviewBundle);
                context.startActivity(aIntent);
                break;
            }
            case "HtDocumentSelectorActivity": {
                Intent aIntent = new Intent(context, HtDocumentSelectorActivity.class);
                // The selector screen always gets a Bundle, empty when none was given.
                Bundle filePreviewBundle = bundle;
                if (bundle == null) {
                    filePreviewBundle = new Bundle();
                }
                aIntent.putExtras(filePreviewBundle);
                context.startActivity(aIntent);
                break;
            }
            case "HtScanJoinGroupActivity": {
                //群二维码加群
                Intent joinGroupIntent = new Intent(context, HtScanJoinGroupActivity.class);
                joinGroupIntent.putExtras(bundle);
                context.startActivity(joinGroupIntent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 根据名称弹出对应的对话框
     */
    public static void showDialog(Context context, String actionName, Map<String, Object> bundle, AppResultCall call) {
        // Opens a document dialog by name; unknown names and a null map do nothing.
        switch (actionName) {
            case "HtDocumentSharePermissionApplyDialog": {
                if (bundle != null) {
                    // Map values are cast to String, so a non-String value throws
                    // ClassCastException.
                    String detailId = (String) bundle.get("detailId");
                    String fileId = (String) bundle.get("fileId");
                    String fileName = (String) bundle.get("fileName");
                    DocDirInfoBean mDocDirInfoBean = new DocDirInfoBean();
                    // The bean describes a file (is_dir 0) built from fileId and fileName.
                    mDocDirInfoBean.setIs_dir(0);
                    mDocDirInfoBean.setId(fileId);
                    mDocDirInfoBean.setName(fileName);
                    HtDocumentSharePermissionApplyDialog htDocumentSharePermissionApplyDialog = new HtDocumentSharePermissionApplyDialog(context, mDocDirInfoBean, detailId);
                    htDocumentSharePermissionApplyDialog.show();
                }
                break;
            }
            case "HtDocumentSharePmUpdateDialog": {
                if (bundle != null) {
                    String fileId = (String) bundle.get("fileId");
                    String detailId = (String) bundle.get("detailId");
                    Object rankLevelObj = bundle.get("rankLevel");
                    Integer rankLevel = null;
                    // rankLevel may arrive as Double, Integer or String; Double and String are
                    // truncated, so 2.0 gives 2 and "3.7" gives 3, and any other type leaves null.
                    if (rankLevelObj instanceof Double) {
                        rankLevel = ((Double) rankLevelObj).intValue();
                    } else if (rankLevelObj instanceof Integer) {
                        rankLevel = (Integer) rankLevelObj;
                    } else if (rankLevelObj instanceof String) {
                        rankLevel = (int) Double.parseDouble((String) rankLevelObj);
                    }
                    DocumentManager mDocumentManager = new DocumentManager();
                    mDocumentManager.updateShareFile(context, fileId, detailId, "", rankLevel, new ServiceCallback<Object>() {
                        @Override
                        public void setResult(Object object) {
                            if (call != null) {
                                // After the update the same map is handed back through call, when
                                // one is given.
                                call.resultCall(bundle);
                            }

                        }
                    });

                }
                break;
            }
            default:
                break;
        }
    }

    public static void showTextDialog(Context context,String msgContent){
        View mAlertDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_login_prompt, null);
        // The dialog cannot be cancelled by back or outside touch and closes only via iv_close;
        // after show(), its width is set to 80% of the screen, so 1080 px gives 864, and its
        // height wraps content.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(mAlertDialogView).setCancelable(false).show();
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        attributes.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setWindowAnimations(R.style.Animation_Bottom);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);

        //标题图按固定宽高比缩放
        ImageView imageTitle = mAlertDialogView.findViewById(R.id.imageTitleTips);
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) imageTitle.getLayoutParams();
        mLayoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        // The title image height follows its width: 864 px wide gives about 204 px.
        mLayoutParams.height = (int) (mLayoutParams.width * 0.2369281045751634);
        imageTitle.setLayoutParams(mLayoutParams);

        mAlertDialogView.findViewById(R.id.iv_close).setOnClickListener((v -> {
            alertDialog.dismiss();
        }));


        // msgContent is placed into the body as given, followed by a script that sets every img to
        // 90% width and auto height; the script only runs because JavaScript is enabled below.
        String content = "<html><body>" + msgContent + "</body>" +
                "\n\t<script>\n" +
                "\t\tvar imgs = document.getElementsByTagName('img');\n" +
                "\t\t\n" +
                "\t\tfor(var i in imgs)\n" +
                "\t\t{\t\n" +
                "\t\t\tvar img = imgs[i];\n" +
                "\t\t\timg.style.width='90%';\n" +
                "\t\t\timg.style.height='auto';\n" +
                "\t\t}\n" +
                "    </script>\n" +
                "</html>";
        WebView webView = (WebView) mAlertDialogView.findViewById(R.id.webView);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Wide viewport with overview mode fits the page to the dialog width, and text zoom 300
        // triples the text size.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(300);
        // Using the server URL as base lets relative paths in the content, such as image sources,
        // resolve against the server.
        webView.loadDataWithBaseURL(App.ServerUrl(), content, "text/html", "UTF-8", null);
    }
}
