/*
 * Builds and runs the actions for workflow ("trace") detail screens. It produces the server form
 * URL, the navigation title and the bottom-menu buttons for a page mark, then checks a chosen
 * action and sends it as DoTraceModel requests. getInstance keeps one shared instance, which is
 * rebuilt when the logged-in user id or server URL changes; onCleared drops it. The
 * Activity-taking doTrace overloads run a chain of precondition checks. When a check fails,
 * control goes back to the activity through gotoPop or getEntityData, and the activity calls
 * doTrace again once that is resolved. When every check passes, the two-argument doTrace maps the
 * link type to a request, some actions behind a confirm dialog, and doResult turns each result
 * into a string for the ServiceCallback.
 */
package com.oa8000.libcore.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.oa8000.common.R;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.meeting.MeetingAlertModel;
import com.oa8000.common.model.trace.ClickNoRepeatCallback;
import com.oa8000.common.model.trace.TraceActionButton;
import com.oa8000.common.model.trace.TraceActivityInterface;
import com.oa8000.common.model.trace.TraceCreateInitData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.model.trace.TraceFinishInitData;
import com.oa8000.common.model.trace.TraceFreeOrderData;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceInitData;
import com.oa8000.common.model.trace.TraceMineInitData;
import com.oa8000.common.model.trace.TraceVoteModel;
import com.oa8000.common.model.trace.TraceWaitInitData;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cfragment.meeting.MeetingCommNetApi;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.HtBaseInstance;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.dotrace.service.DoTraceModel;
import com.oa8000.libcore.dotrace.vm.DoTraceVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ResponseThrowable;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenu;
import com.oa8000.libcore.views.tracedetail.TraceDetailViewBottomMenu;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * @描述 流程管理器
 */
public class TraceFlowManager extends HtBaseInstance {

    /**
     * Context used for string lookups and dialogs. It is set at construction and replaced by the
     * Activity on every Activity-taking doTrace call, so the dialogs in confirmAndFinish and
     * checkMeetingIndex use the Activity most recently passed to doTrace.
     */
    private Context mContext;
    /**
     * Shared instance handed out by getInstance; set to null in onCleared so the next getInstance
     * call builds a new one.
     */
    private static TraceFlowManager mTraceFlowManager;
    /**
     * Snapshot of App.UserId() and App.ServerUrl() taken at construction. getInstance compares it
     * with the current values to tell whether the cached instance belongs to the current login.
     */
    private final String curUserId;
    private final String curServerUrl;

    /**
     * Source of every Observable request that the dispatcher, confirm dialog, meeting check and
     * vote methods subscribe to; created once per instance.
     */
    private DoTraceModel doTraceModel;
    private DoTraceVM doTraceVM;
    //js调用webView对象
    private ScrollWebView traceWebView;


    /**
     * Private, so instances come only from getInstance; both identity fields are fixed here and
     * never change afterwards.
     */
    private TraceFlowManager(Context context) {
        mContext = context;
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
        doTraceModel = new DoTraceModel();
    }

    /**
     * Creates the instance lazily. On later calls it compares the current user id and server URL
     * with the snapshot, for example after a re-login as another user or to another server, and
     * builds a replacement when either differs. When the cached instance is kept, the context
     * argument is ignored, so mContext stays whatever it was last set to. The equals calls assume
     * App.UserId() and App.ServerUrl() are non-null.
     */
    public static TraceFlowManager getInstance(Context context) {
        if (mTraceFlowManager == null) {
            mTraceFlowManager = new TraceFlowManager(context);
        } else {
            //判断是否有异常的登录数据.
            if (!App.UserId().equals(mTraceFlowManager.curUserId) || !App.ServerUrl().equals(mTraceFlowManager.curServerUrl)) {
                mTraceFlowManager = new TraceFlowManager(context);
            }
        }
        return mTraceFlowManager;
    }

    /**
     * Web view that receives the rollback script when the user cancels the confirm dialog in
     * confirmAndFinish; if it was never set, cancelling there changes nothing.
     */
    public void setTraceWebView(ScrollWebView webView) {
        this.traceWebView = webView;
    }

    /**
     * 获取流程连接
     *
     * @param traceInstanceIndexId
     * @param tracePageMark
     * @param h5Flag
     * @return
     */
    public String getTraceUrlByPage(String traceInstanceIndexId, int tracePageMark, boolean h5Flag) {
        // Joins the server root, "/OAapp/jsp/trace/httraceformshow.jsp", the instance id, the
        // formatted login auth and the page mark into one query string; "&html5Flag=true" is
        // appended only when h5Flag is true. The values are inserted exactly as given, so a null
        // instance id appears as the text "null".
        String url = App.ServerUrl() + "/" + "OAapp" + "/jsp/trace/httraceformshow.jsp?traceInstanceIndexId=" + traceInstanceIndexId + "&checkUserInfo=" + App.LoginAuthBean().getFormatAuth() +
                "&tracePageMark=" + tracePageMark + (h5Flag ? "&html5Flag=true" : "");
        return url;
    }

    /**
     * Same endpoint as the three-argument version, plus traceTemplateDictId. initDataCode is
     * appended only when it is non-empty, so both null and "" leave the parameter out.
     * StringBuilder writes a null template id as the text "null".
     */
    public String getTraceUrlByPage(String traceInstanceIndexId, String traceTemplateDictId, String initDataCode, int tracePageMark, boolean h5Flag) {
        StringBuilder url;
        url = new StringBuilder(App.ServerUrl()).append("/").append("OAapp").append("/jsp/trace/httraceformshow.jsp?");
        url.append("traceInstanceIndexId=").append(traceInstanceIndexId)
                .append("&traceTemplateDictId=").append(traceTemplateDictId)
                .append("&checkUserInfo=").append(App.LoginAuthBean().getFormatAuth())
                .append("&tracePageMark=").append(tracePageMark)
                .append(h5Flag ? "&html5Flag=true" : "");
        if (!TextUtils.isEmpty(initDataCode)) {
            url.append("&initDataCode=").append(initDataCode);
        }
        return url.toString();
    }

    /**
     * 获取主操作(同意/提交)按钮
     */
    public TraceDetailMoreModel getYesButtonModel(TraceInitData traceInitData) {
        // Defaults kept unless a branch below overrides them. text starts null so the final check
        // returns null for any page mark not handled.
        String yesMark = "UNDERTAKEREADING";
        int logo = R.mipmap.trace_send_out;
        String text = null;
        // Each branch casts traceInitData to the subclass for its page mark (TraceCreateInitData
        // for 0, TraceWaitInitData for 2), so passing another subclass with that page mark throws
        // ClassCastException.
        switch (traceInitData.getTracePageMark()) {
            case 0:
                TraceCreateInitData initData = (TraceCreateInitData) traceInitData;
                // Free-order path is tested before free path, so an object with both flags gets
                // "FREETRACESEND" and keeps the send-out icon.
                if (initData.isFreeOrderPathFlg()) {
                    yesMark = "FREETRACESEND";
                } else if (initData.isFreePathFlg()) {
                    yesMark = "YESFORFREE";
                    logo = R.mipmap.trace_sumbit_next;
                } else {
                    yesMark = "SEND";
                }
                text = mContext.getString(R.string.traceSubmit);
                break;
            case 2:
                TraceWaitInitData waitData = (TraceWaitInitData) traceInitData;
                // Added-signer branch: text is already set, so the break skips the yesLang
                // fallback at the end of this case; after-add and plain add differ only in the
                // mark.
                if (waitData.isAddFlg()) {
                    if (waitData.isAddAfterFlg()) {
                        logo = R.mipmap.trace_done;
                        yesMark = "ADDPATHIDEAAFTER";
                    } else {
                        logo = R.mipmap.trace_done;
                        yesMark = "ADDPATHIDEA";
                    }
                    text = mContext.getString(R.string.traceFinishSign);
                    break;
                } else if (waitData.isHandOutFlg()) {
                    logo = R.mipmap.trace_distribute;
                    yesMark = "HANDOUT";
                } else if (waitData.isCheckFlg()) {
                    yesMark = "CHECKOVER";
                } else if (waitData.isReadFlg()) {
                    yesMark = "READ";
                } else if (waitData.isFreeOrderPathFlg()) {
                    yesMark = "YES";
                } else {
                    // Free path sets its own "go next" text and breaks early, bypassing the custom
                    // yes-text fallback.
                    if (waitData.isFreePathFlg()) {
                        text = mContext.getString(R.string.traceGoNext);
                        logo = R.mipmap.trace_sumbit_next;
                        yesMark = "YES";
                        break;
                    } else {
                        // Handler-select or detail mark "1" sets the send-to-handle text and icon
                        // but does not reassign yesMark, so the button carries the default
                        // "UNDERTAKEREADING" mark. Otherwise the agree icon and mark "YES" are
                        // used.
                        if (waitData.isHanderSelectFlg() || "1".equals(waitData.getDetailMark())) {
                            text = mContext.getString(R.string.traceSendHandle);
                            logo = R.mipmap.trace_sumbit_next;
                        } else {
                            logo = R.mipmap.trace_agree;
                            yesMark = "YES";
                        }
                    }
                }
                //没有指定文字时,使用自定义的同意文字或默认文字
                if (text == null) {
                    // Only reached when no branch set text. A blank yesLang from the server falls
                    // back to the bundled agree string; otherwise the server's wording is shown as
                    // is.
                    if (TextUtils.isEmpty(waitData.getYesLang())) {
                        text = mContext.getString(R.string.traceAgree);
                    } else {
                        text = waitData.getYesLang();
                    }
                }
                break;
            case 4:
                // Page mark 4 uses its own handling icon and text; the mark matches the default.
                yesMark = "UNDERTAKEREADING";
                logo = R.mipmap.trace_undertake_information;
                text = mContext.getString(R.string.traceHandling);
                break;
            default:
                // Page marks other than 0, 2 and 4 have no primary button; the null check below
                // turns this into a null return.
                yesMark = null;
                text = null;
                break;
        }
        // Callers must handle null. getTraceButtomMenu adds the model only when it is non-null.
        if (yesMark == null || text == null) {
            return null;
        }
        return new TraceDetailMoreModel(logo, text, yesMark);
    }


    /**
     * 获取标题
     *
     * @param tracePageMark
     * @return
     */
    public String getNavigationTitleByPageMark(int tracePageMark) {
        // The send/receive variant is chosen by the global TraceGlobalInfo.traceMark, not by the
        // page's own init data. Marks 1 and 2 pick the "...Send" and "...Receive" strings; any
        // other mark falls through to the plain title.
        int traceMark = TraceGlobalInfo.traceMark;
        switch (tracePageMark) {
            case 0:
                if (traceMark == 1) {
                    return mContext.getString(R.string.traceApplySend);
                }
                return mContext.getString(R.string.traceApply);
            case 1:
                if (traceMark == 1) {
                    return mContext.getString(R.string.traceMineApplySend);
                } else if (traceMark == 2) {
                    return mContext.getString(R.string.traceMineApplyReceive);
                }
                return mContext.getString(R.string.traceMineApply);
            case 2:
                if (traceMark == 1) {
                    return mContext.getString(R.string.traceWaitSend);
                } else if (traceMark == 2) {
//					维权待收
                    return mContext.getString(R.string.traceWaitReceive);
                } else if (App.ISDALIANJIANTOU) {
                    return mContext.getString(R.string.jiantoutraceWait);
                }
                return mContext.getString(R.string.traceWait);
            case 3:
                if (traceMark == 1) {
                    return mContext.getString(R.string.traceFinishSend);
                } else if (traceMark == 2) {
                    return mContext.getString(R.string.traceFinishReceive);
                } else if (App.ISDALIANJIANTOU) {
                    // Same precedence as the wait page: traceMark 1 or 2 wins over the
                    // App.ISDALIANJIANTOU title.
                    return mContext.getString(R.string.jiantoutraceFinish);
                }
                return mContext.getString(R.string.traceFinish);
            case 4:
                // The handle page has only a receive variant; traceMark 1 gets the plain handle
                // title.
                if (traceMark == 2) {
//					维权经办
                    return mContext.getString(R.string.traceHandleReceive);
                }
                return mContext.getString(R.string.traceHandle);

            // Page marks 5, 8, 10 and 11 all map to the view title. Mark 7 and any unlisted value
            // reach the default and show the apply title.
            case 5:
                return mContext.getString(R.string.traceView);
            case 6:
                if (traceMark == 1) {
                    return mContext.getString(R.string.traceReadSend);
                } else if (traceMark == 2) {
                    return mContext.getString(R.string.traceReadReceive);
                }
                return mContext.getString(R.string.traceRead);
            case 8:
                return mContext.getString(R.string.traceView);
            case 9:
                if (traceMark == 1) {
//					流程外/发起流程 阅读
                    return mContext.getString(R.string.traceMarkSend);
                } else if (traceMark == 2) {
//					收到流程 阅读
                    return mContext.getString(R.string.traceMarkReceive);
                }
                return mContext.getString(R.string.traceMark);
            case 10:
                return mContext.getString(R.string.traceView);
            case 11:
                return mContext.getString(R.string.traceView);
            default:
                return mContext.getString(R.string.traceApply);
        }
    }

    /**
     * 获取底部按钮
     *
     * @param menu
     * @param traceInitData
     * @return
     */
    public TraceDetailBottomMenu getTraceButtomMenu(TraceDetailBottomMenu menu, TraceInitData traceInitData) {
        // Entries for the overflow ("more") list, built in display order. Whether the list is used
        // depends on the traceMark check further down.
        List<TraceDetailMoreModel> moreList = new ArrayList<>();
        // Annotate, handwriting and voice entries exist only on page mark 2, and the cast assumes
        // a TraceWaitInitData there.
        if (traceInitData.getTracePageMark() == 2) {
            if (((TraceWaitInitData) traceInitData).isShowWordToPdfFlag()) {
                moreList.add(new TraceDetailMoreModel(R.mipmap.trace_all_comment, mContext.getString(R.string.traceFullTextAnnotate), "FULLTEXTANNOTATE"));
            }
            if (traceInitData.isWriteMindFlag()) {
                moreList.add(new TraceDetailMoreModel(R.mipmap.trace_hand_mark, mContext.getString(R.string.traceHandWriteSign), "HANDWRITESIGN"));
                moreList.add(new TraceDetailMoreModel(R.mipmap.trace_voice, mContext.getString(R.string.traceVoice), "VOICE"));
            }
        }
        // Upload permission adds album, photograph and attachment. Relevance is added on every
        // page except page mark 0 with a traceMark other than 0. For example, a create page with
        // traceMark 1 gets the three upload entries but no relevance entry.
        if (traceInitData.isUploadAttachmentFlg()) {
            TraceDetailMoreModel trace_album = new TraceDetailMoreModel(R.mipmap.trace_album,
                    mContext.getString(R.string.traceAlbum), "ALBUM");
            TraceDetailMoreModel trace_photograph = new TraceDetailMoreModel(R.mipmap.trace_photograph,
                    mContext.getString(R.string.tracePhotograph), "PHOTOGRAPH");
            TraceDetailMoreModel trace_uploads = new TraceDetailMoreModel(R.mipmap.trace_uploads,
                    mContext.getString(R.string.traceUpload), "ATTACHMENT");
            TraceDetailMoreModel trace_relevance = new TraceDetailMoreModel(R.mipmap.trace_relevance,
                    mContext.getString(R.string.traceRelevance), "RELEVANCE");
            moreList.add(trace_album);
            moreList.add(trace_photograph);
            moreList.add(trace_uploads);
            if (traceInitData.getTracePageMark() == 0) {
                if (traceInitData.getTraceMark() == 0) {
                    moreList.add(trace_relevance);

                }
            } else {
                moreList.add(trace_relevance);

            }
        }
        // The comment entry is independent of the page mark and is added whenever the instance
        // allows comments.
        if (traceInitData.isAllowCommentFlg()) {
            moreList.add(new TraceDetailMoreModel(R.mipmap.trace_send_comment,
                    mContext.getString(R.string.traceComment), "COMMENT"));
        }
        // The overflow list is published only for traceMark 0, 1, 2, 3, 351 or 999. For any other
        // mark an empty LinkedList is set instead, and every entry built above is discarded.
        if (traceInitData.getTraceMark() == 0 || traceInitData.getTraceMark() == 1 || traceInitData.getTraceMark() == 2 || traceInitData.getTraceMark() == 999 || traceInitData.getTraceMark() == 351 || traceInitData.getTraceMark() == 3) {
            menu.setMoreList(moreList);
        } else {
            menu.setMoreList(new LinkedList<>());
        }
        // Edit-text is offered when file editing is allowed or at least one received file exists;
        // a null or empty received list alone gives false.
        boolean canWriteFlg = traceInitData.isExistFileEditFlg() || (traceInitData.getReceiveFileListJson() != null && !traceInitData.getReceiveFileListJson().isEmpty());

        List<TraceDetailMoreModel> detailList = new ArrayList<>();
        // The primary button is computed once and reused for page marks 0, 2 and 4. Entries are
        // appended to detailList in the order below, so moving a block changes where its button
        // appears.
        TraceDetailMoreModel underTakeModel = getYesButtonModel(traceInitData);
        if (traceInitData.getTracePageMark() == 2 || (traceInitData.getTracePageMark() == 0)) {
            if (traceInitData.isFreeOrderPathFlg()) {
                // Free-order paths get a process button first. It is labelled modify on the
                // waiting page (mark "MODIFYPROCESS") and set on the create page (mark
                // "SETPROCESS"); both marks lead to the same popup configuration in
                // getTraceActionButton.
                String modifyStr = traceInitData.getTracePageMark() == 2 ? mContext.getString(R.string.traceModifyProcess) : mContext.getString(R.string.traceSetProcess);
                String modifyMark = traceInitData.getTracePageMark() == 2 ? "MODIFYPROCESS" : "SETPROCESS";
                detailList.add(new TraceDetailMoreModel(R.mipmap.trace_procedure_setting,
                        modifyStr, modifyMark));
            }
            // On pages 0 and 2 the primary button is omitted when App.ISDALIANJIANTOU is set,
            // while page 4 below still adds it.
            if (underTakeModel != null && !App.ISDALIANJIANTOU) {
                detailList.add(underTakeModel);
            }
            if (traceInitData.getTracePageMark() == 0) {
                // The create page always gets a save entry, with the free-order save mark when the
                // path is free-order, followed by the process-record entries.
                if (traceInitData.isFreeOrderPathFlg()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_save, mContext.getString(R.string.traceSave), "FREEORDERSAVE"));

                } else {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_save, mContext.getString(R.string.traceSave), "SAVE"));
                }
                //判断是否展示【步骤流转记录】
                setTraceRecordButton(traceInitData, detailList, false);
            }
            //待办页面
            if (traceInitData.getTracePageMark() == 2) {
                // Waiting-page section; the cast requires a TraceWaitInitData.
                TraceWaitInitData trace = (TraceWaitInitData) traceInitData;
                // Free path offers "FINISH" here. The later overFlg "FINISH" is guarded by
                // !isFreePathFlg, so these two checks add at most one FINISH entry.
                if (trace.isFreePathFlg()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_done,
                            mContext.getString(R.string.traceAccomplish), "FINISH"));
                }
                // The undertake-off entry uses the same condition (handler select or detail mark
                // "1") that gave the primary button its send-to-handle text.
                if (trace.isHanderSelectFlg()
                        || "1".equals(trace.getDetailMark())
                ) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_handle_done,
                            mContext.getString(R.string.traceUnderTakeOff), "YESFORUNDERTAKE"));
                }
                // Secretary and secretary-reader entries both use the mark "SENDTO" with different
                // labels; each needs its pair of flags, and both can appear together.
                if (trace.isSecretaryFlg() && trace.isSecretaryGoonFlg()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_instructions,
                            mContext.getString(R.string.traceSendTo), "SENDTO"));
                }
                if (trace.isSecretaryReaderFlg() && trace.isSecretaryGoonReaderFlg()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_instructions,
                            mContext.getString(R.string.traceReadSendTo), "SENDTO"));
                }
                // Disagree text is the instance's noLang unless it is blank after trimming, in
                // which case the bundled string is used.
                if (trace.isNoFlg()) {
                    if (StringUtils.isTrimEmpty(trace.getNoLang())) {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_disagree,
                                mContext.getString(R.string.traceNoAgree), "NO"));
                    } else {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_disagree,
                                trace.getNoLang(), "NO"));
                    }
                }
                // Free-order save takes priority. Otherwise plain "SAVE" appears only when addFlg,
                // free-order, free-path, secretary, secretary-reader and secretary-goon flags are
                // all false.
                if (traceInitData.isFreeOrderPathFlg()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_save, mContext.getString(R.string.traceSave), "FREEORDERSAVE"));

                } else {
                    if (!trace.isAddFlg()) {
                        if (!trace.isFreeOrderPathFlg()
                                && !trace.isFreePathFlg()
                                && !trace.isSecretaryFlg()
                                && !trace.isSecretaryReaderFlg()
                                && !trace.isSecretaryGoonFlg()
                        ) {
                            detailList.add(new TraceDetailMoreModel(R.mipmap.trace_save, mContext.getString(R.string.traceSave), "SAVE"));
                        }
                    }
                }
                // With App.ISDALIANJIANTOU, the add-path and add-trace flags each get their own
                // button ("ADD" and "ADDTRACE"); otherwise either flag produces a single "ADD"
                // button.
                if (App.ISDALIANJIANTOU) {
                    if ((trace.isAddPathFlg())) {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_sign, mContext.getString(R.string.traceSign), "ADD"));
                    }
                    if ((trace.isAddTraceShowFlg())) {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_sign, mContext.getString(R.string.traceSelectDiscusser), "ADDTRACE"));
                    }
                } else {
                    if ((trace.isAddTraceShowFlg()) || (trace.isAddPathFlg())) {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_sign, mContext.getString(R.string.traceSign), "ADD"));
                    }
                }
                if (canWriteFlg) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_view_text, mContext.getString(R.string.traceEditText), "EDITTEXT"));
                }
                //判断是否展示【步骤流转记录】
                setTraceRecordButton(traceInitData, detailList, false);
                // The record and forward entries are already appended at this point. Step-back
                // ("BACKBEFORE") follows, and "BackToLast" is left out when App.ISDALIANJIANTOU is
                // set.
                if (trace.isBackFlg()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_retreat,
                            mContext.getString(R.string.traceRetreat), "BACKBEFORE"));
                }
                if (!App.ISDALIANJIANTOU) {
                    if (trace.isBackToLast()) {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_retreat_last,
                                mContext.getString(R.string.traceBackToLast), "BackToLast"));
                    }
                }
                // No-sign approval reuses the agree icon under its own mark "YESNOSIGNTRACE".
                if (trace.isNoSignTrace()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_agree,
                            mContext.getString(R.string.noSignTrace), "YESNOSIGNTRACE"));
                }
                if (!trace.isFreePathFlg()) {
                    if (trace.isOverFlg()) {
                        detailList.add(new TraceDetailMoreModel(R.mipmap.trace_end_trace,
                                mContext.getString(R.string.traceFinishProcess), "FINISH"));
                    }
                }
                // Vote button when a vote has started; setTraceRecordButton, called above, already
                // hides the forward entry in that state.
                if (trace.isStartVote()) {
                    detailList.add(new TraceDetailMoreModel(R.mipmap.trace_done,
                            mContext.getString(R.string.vote), "VOTE"));
                }
            }

        }
        // Handle page: the primary button when present, then always the undertake-off entry with
        // mark "YESFORUNDERTAKENOTTRACE", optional edit-text, and the record entries.
        if (traceInitData.getTracePageMark() == 4) {
            if (underTakeModel != null) {
                detailList.add(underTakeModel);
            }
            detailList.add(new TraceDetailMoreModel(R.mipmap.trace_handle_done,
                    mContext.getString(R.string.traceUnderTakeOff), "YESFORUNDERTAKENOTTRACE"));
            if (canWriteFlg) {
                detailList.add(new TraceDetailMoreModel(R.mipmap.trace_view_text, mContext.getString(R.string.traceEditText), "EDITTEXT"));
            }
            //判断是否展示【步骤流转记录】
            setTraceRecordButton(traceInitData, detailList, false);
        }
        // The same menu object passed in is filled and returned.
        menu.setDetailList(detailList);
        return menu;
    }


    /**
     * 获取查看页面的底部按钮
     *
     * @param menu
     * @param traceInitData
     */
    public void getTraceViewButtomMenu(TraceDetailViewBottomMenu menu, TraceInitData traceInitData) {
        // View-page variant: fills the view bottom bar directly and returns nothing. Comment comes
        // first whenever allowed.
        List<TraceDetailMoreModel> detailList = new ArrayList<>();
        if (traceInitData.isAllowCommentFlg()) {
            detailList.add(new TraceDetailMoreModel(R.mipmap.trace_send_comment_detail,
                    mContext.getString(R.string.traceComment), "COMMENT"));
        }
        // Page mark 1 requires a TraceMineInitData. Cancel-apply appears while the instance is
        // still in progress, and hand-out when re-distribution for reading is allowed.
        if (traceInitData.getTracePageMark() == 1) {
            //我的申请页面
            TraceMineInitData traceMineInitData = (TraceMineInitData) traceInitData;
            if (traceMineInitData.isDoingFlg()) {
                detailList.add(new TraceDetailMoreModel(R.mipmap.trace_revoke_bottom,
                        mContext.getString(R.string.traceCancelApply), "CANCELAPPLY"));
            }
            if (traceMineInitData.isHandOutReadFlg()) {
                detailList.add(new TraceDetailMoreModel(R.mipmap.trace_distribute_bottom,
                        mContext.getString(R.string.traceHandOut), "HANDOUTBYREAD"));
            }
        }
        // Page mark 3 requires a TraceFinishInitData. Revoke and hand-out both depend on flags
        // from the server.
        if (traceInitData.getTracePageMark() == 3) {
            //已办页面
            TraceFinishInitData finish = (TraceFinishInitData) traceInitData;
            if (finish.isShowBackTraceFlg()) {
                detailList.add(new TraceDetailMoreModel(R.mipmap.trace_revoke_bottom,
                        mContext.getString(R.string.traceRevoke), "REVOKE"));
            }
            if (finish.isNewHandoutFlg()) {
                detailList.add(new TraceDetailMoreModel(R.mipmap.trace_distribute_bottom,
                        mContext.getString(R.string.traceHandOut), "HANDOUTBYREAD"));
            }
        }
        // Same edit-text rule as the bottom menu: editable files, or a non-empty received-file
        // list.
        boolean canWriteFlg = traceInitData.isExistFileEditFlg() || (traceInitData.getReceiveFileListJson() != null && !traceInitData.getReceiveFileListJson().isEmpty());
        if (canWriteFlg) {
            detailList.add(new TraceDetailMoreModel(R.mipmap.trace_view_text_bottom, mContext.getString(R.string.traceEditText), "EDITTEXT"));
        }
        //判断是否展示【步骤流转记录】
        setTraceRecordButton(traceInitData, detailList, true);
        menu.setViewBottomButtonList(detailList);

    }

    /**
     * 根据条件展示【步骤流转记录】
     *
     * @param traceInitData
     * @param detailList
     * @param isViewButton
     */
    private void setTraceRecordButton(TraceInitData traceInitData, List detailList, boolean isViewButton) {
        //所有的页面都需要展示
        detailList.add(new TraceDetailMoreModel(isViewButton ? R.mipmap.trace_procedure_bottom : R.mipmap.trace_procedure, mContext.getString(R.string.traceApplyProcess), "APPLYPROCESS"));
        // Every caller gets the apply-process entry first; the history entry ("MARKRECORD") is
        // skipped when App.ISDALIANJIANTOU is set. isViewButton only switches to the bottom-bar
        // icon variants and does not change which entries appear.
        if (!App.ISDALIANJIANTOU) {
            detailList.add(new TraceDetailMoreModel(isViewButton ? R.mipmap.trace_circulation_record_bottom : R.mipmap.trace_circulation_record, mContext.getString(R.string.traceViewHistory), "MARKRECORD"));
        }
        //判断是否展示【转发】
        //我的申请界面
        if (traceInitData.getTracePageMark() == 1) {
            //具有外部权限时.才具有对应的权限.
            boolean isShowForward = (TraceGlobalInfo.traceMark == 0 && OaBaseManager.checkRank("FUNC200010300201"))
                    || (TraceGlobalInfo.traceMark == 1 && OaBaseManager.checkRank("FUNCTrace040202"));
            // On page 1, forward needs global traceMark 0 or 1 together with that mark's rank
            // code; traceMark 2 never shows forward on this page.
            if (isShowForward) {
                detailList.add(new TraceDetailMoreModel(isViewButton ? R.mipmap.trace_forword_bottom : R.mipmap.trace_forword, mContext.getString(R.string.traceTranspond), "FORWARD"));
            }
        }
        //待办页面,并且不在投票中
        if (traceInitData.getTracePageMark() == 2) {
            // On page 2 each of traceMark 0, 1 and 2 is paired with its own rank code; the cast
            // requires a TraceWaitInitData.
            boolean isShowForward = (TraceGlobalInfo.traceMark == 0 && OaBaseManager.checkRank("FUNC200010300301"))
                    || (TraceGlobalInfo.traceMark == 1 && OaBaseManager.checkRank("FUNCTrace040302"))
                    || (TraceGlobalInfo.traceMark == 2 && OaBaseManager.checkRank("FUNCTrace030202"));
            TraceWaitInitData waitInitData = (TraceWaitInitData) traceInitData;
            // Even with the rank, forward is hidden while a vote is started or when canForwardFlg
            // is exactly the string "false"; null or any other value allows it.
            isShowForward = isShowForward && !waitInitData.isStartVote() && !"false".equals(waitInitData.getCanForwardFlg());
            if (isShowForward) {
                detailList.add(new TraceDetailMoreModel(isViewButton ? R.mipmap.trace_forword_bottom : R.mipmap.trace_forword, mContext.getString(R.string.traceTranspond), "FORWARD"));
            }
        }
        //已办页面
        if (traceInitData.getTracePageMark() == 3) {
            //具有外部权限时.才具有对应的权限.
            boolean isShowForward = (TraceGlobalInfo.traceMark == 0 && OaBaseManager.checkRank("FUNC200010300401"))
                    || (TraceGlobalInfo.traceMark == 1 && OaBaseManager.checkRank("FUNCTrace040602")
                    || (TraceGlobalInfo.traceMark == 2 && OaBaseManager.checkRank("FUNCTrace030402")));
            // Page 3 covers traceMark 0, 1 and 2 with separate rank codes. Because && binds
            // tighter than ||, the nested parentheses give the same result as three plain
            // alternatives.
            if (isShowForward) {
                detailList.add(new TraceDetailMoreModel(isViewButton ? R.mipmap.trace_forword_bottom : R.mipmap.trace_forword, mContext.getString(R.string.traceTranspond), "FORWARD"));
            }
        }
    }

    /**
     * 执行流程
     *
     * @param serviceCallback 流程执行结果回调，返回JSON字符串
     * @param activity        入参，上下文
     * @param traceData       主要数据，补充TraceInitData数据
     * @param traceInitData   流程初始化数据
     */
    public void doTrace(ServiceCallback<String> serviceCallback, Activity activity, TraceData traceData, TraceInitData traceInitData) {
        // Precondition chain for a button press. Each early return hands traceData to the
        // activity, which resolves that step (login, role, process, opinion, form data, index id)
        // and calls doTrace again with the updated data; only a pass through every check reaches
        // the dispatcher. The Activity must implement TraceActivityInterface, or the cast throws.
        mContext = activity;
        TraceActivityInterface anInterface = (TraceActivityInterface) activity;

        // Diagnostic dump at error log level; it has no effect on the flow.
        KLog.e("------------------FlowManager traceData start-------------------");
        KLog.e("getCommitCode===>" + traceData.getCommitCode());
        KLog.e("getLinkType===>" + traceData.getLinkType());
        KLog.e("isReadyForServiceFlag===>" + traceData.isReadyForServiceFlag());
        KLog.e("getTracePageMark===>" + traceData.getTracePageMark());
        KLog.e("getDetailRemarkForSave===>" + traceData.getDetailRemarkForSave());
        KLog.e("getExternalModulesDataJsonStr===>" + traceData.getExternalModulesDataJsonStr());
        KLog.e("getFileListJson===>" + new Gson().toJson(traceData.getFileListJson()));
        KLog.e("getOlderUpdateTime===>" + traceData.getOlderUpdateTime());
        KLog.e("getOtherData===>" + traceData.getOtherData());
        KLog.e("getOtherInstanceView===>" + traceData.getOtherInstanceView());
        KLog.e("getRealUserRole===>" + traceData.getRealUserRole());
        KLog.e("getRemark===>" + traceData.getRemark());
        KLog.e("getTraceInstanceIndexId===>" + traceData.getTraceInstanceIndexId());
        KLog.e("getState===>" + traceData.getState());
        KLog.e("getDetailMark===>" + traceData.getDetailMark());
        KLog.e("fileList===>" + new Gson().toJson(traceInitData.getFileListJson()));
        KLog.e("isSetPathFlag===>" + traceData.isSetPathFlag());
        //传入空集合
        List fileList = new ArrayList();
        //只提交已标记删除的文件
        if (traceInitData.getFileListJson() != null && !traceInitData.getFileListJson().isEmpty()) {
            fileList.clear();
            // Only entries with deleteFlg set are kept. For example, three files with one marked
            // deleted give a one-element JSON array; no files at all give "[]".
            for (int i = 0; i < traceInitData.getFileListJson().size(); i++) {
                FileEntity obj = traceInitData.getFileListJson().get(i);
                KLog.e("isDeleteFlg===>" + obj.isDeleteFlg());
                if (obj.isDeleteFlg()) {
                    fileList.add(obj);
                }
            }
        }
        // Overwritten on every call, so each retry after a popup rebuilds the list from
        // traceInitData.
        traceData.setFileListJson(new Gson().toJson(fileList));
        TraceActionButton traceActionButton = getTraceActionButton(traceData, traceInitData);
        // A null button means getTraceActionButton has no entry for this link type (or none for
        // this page), so the link type itself is passed to gotoPop as the popup name.
        if (traceActionButton == null) {
            anInterface.gotoPop(traceData.getLinkType(), traceData);
            return;
        }
        // The activity must set checkedLoginFlag before calling again; otherwise every retry lands
        // back on "CHECKLOGIN".
        if (traceActionButton.isCheckLogInFlag() && !traceData.isCheckedLoginFlag()) {
            anInterface.gotoPop("CHECKLOGIN", traceData);
            return;
        }
        KLog.e("isWriteMindFlag===>" + traceActionButton.isWriteMindFlag());
        KLog.e("------------------FlowManager traceData end-------------------");

        //赋值state参数
        traceData.setState(traceActionButton.getState());

        //选择角色.
        if (traceData.getTraceUserRoleList() != null && !traceData.getTraceUserRoleList().isEmpty()) {
            //角色两个以上需要弹出角色选择框
            if (traceData.getTraceUserRoleList().size() == 1) {
                // Role choice: a single role is taken automatically. With several roles and no
                // real role yet, either a selection popup opens or the selected role id is used,
                // falling back to the default role id. A real role that is already set is kept
                // when there are several roles.
                traceData.setRealUserRole(traceData.getTraceUserRoleList().get(0).getRoleId());
            } else if (traceData.getRealUserRole() == null) {
                if (traceActionButton.isNeedSelectRoleFlag()) {
                    anInterface.gotoPop("SELECTROLE", traceData);
                    return;
                } else {
                    traceData.setRealUserRole(traceData.getSelectRoleId() != null ? traceData.getSelectRoleId() : traceData.getDefaultRoleId());
                }

            }
        }


        //是否设置流程
        if (traceActionButton.isSetPathFlag()) {
            // The set-process popup receives a new TraceFreeOrderData wrapping traceData rather
            // than traceData itself.
            if (!traceData.isSetPathFlag()) {
                ToastUtils.showShort(R.string.tracePleaseSetProcess);
                anInterface.gotoPop("SETPROCESS", new TraceFreeOrderData(traceData));
                return;
            }
        }
        //必须要写意见
        if (traceActionButton.isMustWriteMindFlag()) {
            // A null or empty remark counts as no opinion: a toast is shown and the opinion popup
            // opens.
            if (TextUtils.isEmpty(traceData.getRemark())) {
                ToastUtils.showShort(R.string.tracePleaseWritOpinion);
                anInterface.gotoPop("MIND", traceData);
                return;
            }
        }
        //进行跳转
        if (traceActionButton.isNeedGoToPopFlag() && !traceData.isReadyForServiceFlag()) {
            // Actions flagged for a popup open it first; the activity sets readyForServiceFlag
            // before calling again, so the second pass goes past this check.
            anInterface.gotoPop(traceData.getLinkType(), traceData);
            return;
        }
        //赋值是否写过意见
        traceData.setWriteMindFlag(traceActionButton.isWriteMindFlag());
        //老版本表单跳转不带出数据
        if ((traceInitData.getTraceMark() == 0 || traceInitData.getTraceMark() == 1 || traceInitData.getTraceMark() == 2 || traceInitData.getTraceMark() == 3 || traceInitData.getTraceMark() == 999 || traceInitData.getTraceMark() == 351)) {
            // For traceMark 0, 1, 2, 3, 999 and 351, form data is fetched when there is no commit
            // code yet and the button commits data. When VersionControl.get803VersionRank() is
            // true, isHtmlFlg must also be true. For example, with rank true and htmlFlg false the
            // fetch is skipped and the chain continues. Other traceMarks test
            // externalModulesDataJsonStr instead of the commit code.
            boolean htmlCheckPassed = true;
            if (VersionControl.get803VersionRank()) {
                htmlCheckPassed = traceInitData.isHtmlFlg();
            }
            if (htmlCheckPassed && traceData.getCommitCode() == null && traceActionButton.isCommitDataFlag()) {
                anInterface.getEntityData(traceData);
                return;
            }
        } else {
            if (traceActionButton.isCommitDataFlag() && traceData.getExternalModulesDataJsonStr() == null) {
                anInterface.getEntityData(traceData);
                return;
            }
        }
        //进行索引赋值
        if (traceData.getTraceInstanceIndexId() == null) {
            // A missing instance id is requested from the activity under "GETINDEXID".
            anInterface.gotoPop("GETINDEXID", traceData);
            return;
        }
        // Every precondition is met; the link type decides the request.
        doTrace(serviceCallback, traceData);
    }

    /**
     * 执行流程
     *
     * @param serviceCallback 流程执行结果回调，返回JSON字符串
     * @param activity        入参，上下文
     * @param traceData       主要数据，补充TraceInitData数据
     * @param traceInitData   流程初始化数据
     */
    public void doTrace(ServiceCallback<String> serviceCallback, Activity activity, TraceData traceData, TraceInitData traceInitData, ClickNoRepeatCallback clickNoRepeatCallback) {
        // Same chain as the four-argument doTrace. The differences: the debounce callback is
        // released with canClick before each gotoPop and before dispatch, and the form-data step
        // is skipped for "FORWARD".
        mContext = activity;
        TraceActivityInterface anInterface = (TraceActivityInterface) activity;

        KLog.e("------------------FlowManager traceData start-------------------");
        KLog.e("getCommitCode===>" + traceData.getCommitCode());
        KLog.e("getLinkType===>" + traceData.getLinkType());
        KLog.e("isReadyForServiceFlag===>" + traceData.isReadyForServiceFlag());
        KLog.e("getTracePageMark===>" + traceData.getTracePageMark());
        KLog.e("getDetailRemarkForSave===>" + traceData.getDetailRemarkForSave());
        KLog.e("getExternalModulesDataJsonStr===>" + traceData.getExternalModulesDataJsonStr());
        KLog.e("getFileListJson===>" + traceData.getFileListJson());
        KLog.e("getOlderUpdateTime===>" + traceData.getOlderUpdateTime());
        KLog.e("getOtherData===>" + traceData.getOtherData());
        KLog.e("getOtherInstanceView===>" + traceData.getOtherInstanceView());
        KLog.e("getRealUserRole===>" + traceData.getRealUserRole());
        KLog.e("getRemark===>" + traceData.getRemark());
        KLog.e("getTraceInstanceIndexId===>" + traceData.getTraceInstanceIndexId());
        KLog.e("getState===>" + traceData.getState());
        KLog.e("getDetailMark===>" + traceData.getDetailMark());
        KLog.e("fileList===>" + traceInitData.getFileListJson());
        KLog.e("isSetPathFlag===>" + traceData.isSetPathFlag());
        //赋予防抖回调
        if (clickNoRepeatCallback != null) {
            // Kept on traceData so that confirmAndFinish's cancel handler can re-enable clicks
            // after the dialog is dismissed.
            traceData.setCallback(clickNoRepeatCallback);
        } else {
            // Without a debounce callback there is nothing to release below.
            clickNoRepeatCallback = () -> { };
        }

        //传入空集合
        List fileList = new ArrayList();
        //只提交已标记删除的文件
        if (traceInitData.getFileListJson() != null && !traceInitData.getFileListJson().isEmpty()) {
            fileList.clear();
            // Same delete-flag filter as the other overload: only files marked deleted are sent,
            // and an empty or null source list gives "[]".
            for (int i = 0; i < traceInitData.getFileListJson().size(); i++) {
                FileEntity obj = traceInitData.getFileListJson().get(i);
                if (obj.isDeleteFlg()) {
                    fileList.add(obj);
                }
            }
        }
        traceData.setFileListJson(new Gson().toJson(fileList));

        TraceActionButton traceActionButton = getTraceActionButton(traceData, traceInitData);
        if (traceActionButton == null) {
            // No configuration for this link type: clicks are re-enabled before the activity opens
            // the popup named by the link type.
            clickNoRepeatCallback.canClick();
            anInterface.gotoPop(traceData.getLinkType(), traceData);
            return;
        }
        if (traceActionButton.isCheckLogInFlag() && !traceData.isCheckedLoginFlag()) {
            clickNoRepeatCallback.canClick();
            anInterface.gotoPop("CHECKLOGIN", traceData);
            return;
        }
        KLog.e("isWriteMindFlag===>" + traceActionButton.isWriteMindFlag());
        KLog.e("------------------FlowManager traceData end-------------------");

        //赋值state参数
        traceData.setState(traceActionButton.getState());

        //选择角色.
        if (traceData.getTraceUserRoleList() != null && !traceData.getTraceUserRoleList().isEmpty()) {
            //角色两个以上需要弹出角色选择框
            if (traceData.getTraceUserRoleList().size() == 1) {
                // Same role rule: one role is taken automatically, and several with none chosen
                // either open the selection popup or fall back to the selected, then default, role
                // id.
                traceData.setRealUserRole(traceData.getTraceUserRoleList().get(0).getRoleId());
            } else if (traceData.getRealUserRole() == null) {
                if (traceActionButton.isNeedSelectRoleFlag()) {
                    clickNoRepeatCallback.canClick();
                    anInterface.gotoPop("SELECTROLE", traceData);
                    return;
                } else {
                    traceData.setRealUserRole(traceData.getSelectRoleId() != null ? traceData.getSelectRoleId() : traceData.getDefaultRoleId());
                }
            }
        }


        //是否设置流程
        if (traceActionButton.isSetPathFlag()) {
            if (!traceData.isSetPathFlag()) {
                ToastUtils.showShort(R.string.tracePleaseSetProcess);
                // The wrapper is built before clicks are re-enabled, and the popup receives that
                // wrapper.
                TraceFreeOrderData data = new TraceFreeOrderData(traceData);
                clickNoRepeatCallback.canClick();
                anInterface.gotoPop("SETPROCESS", data);
                return;
            }
        }
        //必须要写意见
        if (traceActionButton.isMustWriteMindFlag()) {
            if (TextUtils.isEmpty(traceData.getRemark())) {
                clickNoRepeatCallback.canClick();
                ToastUtils.showShort(R.string.tracePleaseWritOpinion);
                anInterface.gotoPop("MIND", traceData);
                return;
            }
        }
        //进行跳转
        if (traceActionButton.isNeedGoToPopFlag() && !traceData.isReadyForServiceFlag()) {
            clickNoRepeatCallback.canClick();
            anInterface.gotoPop(traceData.getLinkType(), traceData);
            return;
        }
        //赋值是否写过意见
        traceData.setWriteMindFlag(traceActionButton.isWriteMindFlag());
        // Forwarding never fetches form data. getLinkType() must be non-null here, which the
        // switch in getTraceActionButton already requires.
        if (!traceData.getLinkType().equals("FORWARD")) {
            //老版本表单跳转不带出数据
            if (traceInitData.getTraceMark() == 0 || traceInitData.getTraceMark() == 1 || traceInitData.getTraceMark() == 2 || traceInitData.getTraceMark() == 3 || traceInitData.getTraceMark() == 999 || traceInitData.getTraceMark() == 351) {
                boolean htmlCheckPassed = true;
                if (VersionControl.get803VersionRank()) {
                    htmlCheckPassed = traceInitData.isHtmlFlg();
                }
                if (htmlCheckPassed && traceData.getCommitCode() == null && traceActionButton.isCommitDataFlag()) {
                    anInterface.getEntityData(traceData);
                    return;
                }
            } else {
                if (traceActionButton.isCommitDataFlag() && traceData.getExternalModulesDataJsonStr() == null) {
                    anInterface.getEntityData(traceData);
                    return;
                }
            }
        }
        //进行索引赋值
        if (traceData.getTraceInstanceIndexId() == null) {
            // Without an instance id, clicks are released and the index-id popup is opened.
            clickNoRepeatCallback.canClick();
            anInterface.gotoPop("GETINDEXID", traceData);
            return;
        }
        // Clicks are released before dispatch, so the button is usable again while the request or
        // confirm dialog is still pending.
        clickNoRepeatCallback.canClick();
        doTrace(serviceCallback, traceData);
    }


    /**
     * 设置流程的配置
     *
     * @param traceData
     * @param traceInitData
     * @return
     */
    private TraceActionButton getTraceActionButton(TraceData traceData, TraceInitData traceInitData) {
        // Maps the link type to a TraceActionButton whose flags drive the checks in doTrace; types
        // not listed return null. Switching on a null link type throws NullPointerException.
        TraceActionButton traceActionButton = null;
        switch (traceData.getLinkType()) {
            // Cases listed together fall through and share one configuration.
            case "SAVEFORWAITREAD":
            //取待办
            case "REVOKE":
            //保存到设置流程界面
            case "SAVEPROCESS":
                traceActionButton = new TraceActionButton(0, false, false, false, false, false);
                break;
            // 加签(有想法)
            case "ADDPATHIDEA":
                // Added-signer opinion uses its own state value and takes the write flag from the
                // instance, with no must-write requirement.
                traceActionButton = new TraceActionButton(7, false, false, traceInitData.isWriteMindFlag(), false, true);
                break;
            //交办
            case "SENDTO":
            //承办-经办
            case "UNDERTAKEFORNOTTRACE":
            //意见分发选人
            case "ADDTRACE":
            case "SENDTOBYREAD":
                // Send-to, undertake, add-trace and send-to-by-read share one configuration with a
                // fixed true write flag.
                traceActionButton = new TraceActionButton(0, true, false, true, false, true);
                break;
            case "NEXTTRACEMAN":
            case "CONCURRENT":
            //修改流程
            case "MODIFYPROCESS":
            case "YESFORFREEFLG":
            case "SETPROCESS":
            case "HANDOUTBYREAD":
                // Process, concurrent and hand-out-by-read share one configuration with no opinion
                // settings.
                traceActionButton = new TraceActionButton(0, true, false, false, false, false);
                break;
            //自由流程通过
            case "YESFORFREE":
                traceActionButton = new TraceActionButton(0, false, false, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true);
                break;
            case "CHECKOVER":
                traceActionButton = new TraceActionButton(3, false, true, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true);
                break;
            case "ADDPATHIDEAAFTER":
                traceActionButton = new TraceActionButton(8, false, false, traceInitData.isWriteMindFlag(), false, true);
                break;
            //退回至选择步骤
            case "BACKBEFORE":
                traceActionButton = new TraceActionButton(0, false, false, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), false);
                break;
            case "YESNOSIGNTRACE":
                traceActionButton = new TraceActionButton(0, false, true, false, false, true);
                break;
            //承办
            case "YESFORUNDERTAKENOTTRACE":
            //设置流程
            case "SAVEPROCESSANDSEND":
            case "FINISH":
                traceActionButton = new TraceActionButton(0, false, false, true, false, true);
                break;
            //不同意
            case "NO":
                // Disagree needs a TraceWaitInitData. Writing an opinion requires both the
                // instance's disagree flag and its write flag.
                traceActionButton = new TraceActionButton(1, false, true, ((TraceWaitInitData) traceInitData).isDisAgreeFlg() && traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true);
                break;
            //加签无想法
            case "ADD": {
                TraceWaitInitData traceWaitInitData = (TraceWaitInitData) traceInitData;
                traceActionButton = new TraceActionButton(0, true, true, traceWaitInitData.isWriteMindFlag(), false, true);
                break;
            }
            //同意
            case "YES":
                traceActionButton = new TraceActionButton(0, false, true, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true);
                break;
            //退回
            case "BACK":
            //退回到上一步
            case "BackToLast": {
                // For both back types, writing and must-write follow isBackShowSignFlg. If it is
                // false, both are false whatever the instance's own mind flags are.
                boolean writeFlg = ((TraceWaitInitData) traceInitData).isBackShowSignFlg() && traceInitData.isWriteMindFlag();
                traceActionButton = new TraceActionButton(1, false, false, writeFlg, writeFlg && traceInitData.isMustWriteMindFlag(), true);
                break;
            }
            //阅知
            case "READ":
                traceActionButton = new TraceActionButton(2, false, true, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true);
                break;
            //保存
            case "SAVE":
            //我的申请 撤销申请
            case "CANCELAPPLY":
            case "FREEORDERSAVE":
                // Save, cancel-apply and free-order save share one configuration.
                traceActionButton = new TraceActionButton(0, false, false, false, false, true);
                break;
            //发送
            case "SEND":
                traceActionButton = new TraceActionButton(0, false, true, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true);
                break;
            //转发
            case "FORWARD":
                traceActionButton = new TraceActionButton(0, true, false, false, false, true);
                break;
            //承办个人选择
            case "YESFORUNDERTAKE": {
                TraceWaitInitData traceWaitInitData = (TraceWaitInitData) traceInitData;
                // Only page mark 2 (read from traceData) gets a button; elsewhere this stays null
                // and doTrace routes the type straight to gotoPop. For example, handler select
                // false gives write true and must-write false.
                if (traceData.getTracePageMark() == 2) {
                    boolean mustWriteFlg = traceWaitInitData.isHanderSelectFlg() && traceInitData.isMustWriteMindFlag();
                    boolean writeFlg = traceInitData.isWriteMindFlag() || !traceWaitInitData.isHanderSelectFlg();
                    traceActionButton = new TraceActionButton(0, false, traceWaitInitData.isHanderSelectFlg(), writeFlg, mustWriteFlg, true);
                }
                break;
            }
            case "HANDOUT": {
                // Hand-out allows an opinion only on page mark 2, and must-write only where
                // writing is allowed.
                boolean writeFlg = traceData.getTracePageMark() == 2 && traceInitData.isWriteMindFlag();
                traceActionButton = new TraceActionButton(0, true, true, writeFlg, writeFlg && traceInitData.isMustWriteMindFlag(), true);
                break;
            }
            //承办
            case "UNDERTAKE": {
                TraceWaitInitData traceWaitInitData = (TraceWaitInitData) traceInitData;
                if (traceData.getTracePageMark() == 2) {
                    boolean mustWriteFlg = traceWaitInitData.isHanderSelectFlg() && traceInitData.isMustWriteMindFlag();
                    boolean writeFlg = traceInitData.isWriteMindFlag() || !traceWaitInitData.isHanderSelectFlg();
                    // Same rules as "YESFORUNDERTAKE", differing only in the second constructor
                    // argument.
                    traceActionButton = new TraceActionButton(0, true, traceWaitInitData.isHanderSelectFlg(), writeFlg, mustWriteFlg, true);
                }
                break;
            }
            //完成自由流程
            case "FREETRACESEND":
                // The only type built with the seven-argument constructor.
                traceActionButton = new TraceActionButton(0, false, false, traceInitData.isWriteMindFlag(), traceInitData.isMustWriteMindFlag(), true, true);
                break;
            default:
                break;
        }
        if (null != traceActionButton) {
            // For these eight link types on page mark 2 (read from traceInitData), the instance's
            // checkLogIn flag switches on the login check; no other type gets it here. The cast
            // assumes a TraceWaitInitData on that page.
            if ((("YES".equals(traceData.getLinkType())) || ("NO".equals(traceData.getLinkType())) || ("CHECKOVER".equals(traceData.getLinkType()))
                    || ("READ".equals(traceData.getLinkType())) || ("ADD".equals(traceData.getLinkType())) || ("ADDPATHIDEA".equals(traceData.getLinkType()))
                    || ("ADDPATHIDEAAFTER".equals(traceData.getLinkType())) || ("FINISH".equals(traceData.getLinkType())))
                    && traceInitData.getTracePageMark() == 2) {
                if (((TraceWaitInitData) traceInitData).isCheckLogIn()) {
                    traceActionButton.setCheckLogInFlag(true);
                }
            }
        }

        return traceActionButton;
    }

    /**
     * 执行流程
     *
     * @param serviceCallback 流程执行结果回调，返回JSON字符串
     * @param traceData       主要数据，补充TraceInitData数据
     */
    public void doTrace(ServiceCallback<String> serviceCallback, TraceData traceData) {
        // Dispatcher for requests that need no further checks. Each link type maps to one
        // DoTraceModel request passed to doResult. The final-submit types go through
        // confirmAndFinish instead, and unknown types do nothing, so the callback is never called
        // for them.
        switch (traceData.getLinkType()) {
            case "SAVEFORWAITREAD":
                doResult(doTraceModel.doReadHandout(traceData), serviceCallback);
                break;
            case "ADDPATHIDEA":
            case "REVOKE":
            case "CHECKOVER":
            case "ADDPATHIDEAAFTER":
            case "YESNOSIGNTRACE":
            case "YESFORUNDERTAKENOTTRACE":
            case "NO":
            case "YES":
            case "READ":
            case "SEND":
            //我的申请 撤销申请
            case "CANCELAPPLY":
            case "YESFORUNDERTAKE":
            case "FREETRACESEND":
            case "FINISH":
                // These submit types only run after the user confirms the dialog, and the request
                // is chosen inside it.
                confirmAndFinish(serviceCallback, traceData);
                break;
            //交办
            case "SENDTO":
            case "SENDTOBYREAD":
                doResult(doTraceModel.doWaitingSecretary(traceData), serviceCallback);
                break;
            case "NEXTTRACEMAN":
                doResult(doTraceModel.doCreatAndWaitingSendSelectUser(traceData), serviceCallback);
                break;
            //自由流程通过
            case "YESFORFREE":
                doResult(doTraceModel.doCreatAndWaitingSendFreePath(traceData), serviceCallback);
                break;
            //承办
            case "UNDERTAKEFORNOTTRACE":
            case "UNDERTAKE":
                doResult(doTraceModel.doWaitingHandleSendToUser(traceData), serviceCallback);
                break;
            //退回至选择步骤
            case "BACKBEFORE":
                // Step-back first asks the server for the path message that the caller uses to
                // pick a step, rather than moving the instance.
                doResult(doTraceModel.getTracePathMessageForPhone(traceData), serviceCallback);
                break;
            //会签选人
            case "CONCURRENT":
                doResult(doTraceModel.doCreatAndWaitingSelectStep(traceData), serviceCallback);
                break;
            //意见分发选人
            case "ADDTRACE":
                doResult(doTraceModel.doWaitingAddBQPath(traceData), serviceCallback);
                break;
            case "ADD":
                doResult(doTraceModel.doWaitingAddPath(traceData), serviceCallback);
                break;
            //退回
            case "BACK":
                doResult(doTraceModel.doWaitingBackToSelectStep(traceData), serviceCallback);
                break;
            //保存
            case "SAVE":
                // Save uses the waiting-page endpoint on page mark 2 and the create endpoint on
                // any other mark.
                if (traceData.getTracePageMark() == 2) {
                    doResult(doTraceModel.doWaitingSaveTrace(traceData), serviceCallback);
                } else {
                    doResult(doTraceModel.doCreatSaveTrace(traceData), serviceCallback);
                }
                break;
            case "FORWARD":
                //流程转发
                doResult(doTraceModel.doTranspond(traceData), serviceCallback);
                break;
            case "BackToLast":
                doResult(doTraceModel.doWaitingBackToLastStep(traceData), serviceCallback);
                break;
            //设置流程,需要时继续发送
            case "SAVEPROCESSANDSEND":
            case "SAVEPROCESS": {
                // For these two types traceData must be a TraceFreeOrderData, or the cast throws.
                Observable<String> observable = doTraceModel.saveTracePathForFreeOrderPath(traceData);
                if (((TraceFreeOrderData) traceData).isGoonFlag()) {
                    // With goonFlag set, the path is saved first and the send starts only in the
                    // save's onResult. The callback receives only the send's result, and a failed
                    // save means the send never starts.
                    observable.compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer())
                            .subscribe(new ApiDisposableObserver<String>() {
                                @Override
                                public void onResult(String o) {
                                    Observable<String> observable = doTraceModel.doCreateSendFreeOrderTrace(traceData);
                                    doResult(observable, serviceCallback);
                                }
                            });
                } else {
                    // Without goonFlag, only the saved path's result reaches the callback.
                    doResult(observable, serviceCallback);
                }
                break;
            }
            case "FREEORDERSAVE":
                doResult(doTraceModel.doCreateSaveFreeOrderTrace(traceData), serviceCallback);
                break;
            case "HANDOUT":
                doResult(doTraceModel.doWaitingHandout(traceData), serviceCallback);
                break;
            //已办再次分发
            case "HANDOUTBYREAD":
                doResult(doTraceModel.doHandOut(traceData), serviceCallback);
                break;
            default:
                break;
        }
    }

    /**
     * 确认框并且进行执行
     *
     * @param serviceCallback
     * @param traceData
     */
    private void confirmAndFinish(ServiceCallback serviceCallback, TraceData traceData) {
        // Shows the submit confirmation on mContext, the Activity most recently passed to doTrace.
        // Confirm chooses the request by link type; cancel rolls back the page state.
        DeleteDialog deleteDialog = new DeleteDialog(mContext);
        deleteDialog.setMessage(mContext.getString(R.string.traceSubmitConfirm));
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(mContext.getString(R.string.oa_cancel), () -> {
            //取消回退
            if (traceWebView != null) {
                traceWebView.post(() -> {
                    traceWebView.loadUrl("javascript:deleteSignForTrace();");
                    traceData.setWritedMindFlag(false);
                    traceData.setCommitCode(null);
                    // The real role goes back to the selected role id, possibly null, so the role
                    // step in doTrace runs again next time.
                    traceData.setRealUserRole(traceData.getSelectRoleId());
                    traceData.setExternalModulesDataJsonStr(null);
                    // Clicks are re-enabled only when both a debounce callback and a navigation
                    // detail are present; the right-hand navigation part is restored only for a
                    // NavigationDetail.
                    if (traceData.getCallback() != null && traceData.getNavigationDetail() != null) {
                        traceData.getCallback().canClick();
                        //设置标题按钮
                        if (traceData.getNavigationDetail() instanceof NavigationDetail) {
                            ((NavigationDetail) traceData.getNavigationDetail()).showNavigationRightPart();
                        }
                    }
                });
            }
        });
        deleteDialog.setYesOnclickListener(mContext.getString(R.string.oa_confirm), () -> {
            Observable<String> observable = null;
            switch (traceData.getLinkType()) {
                case "YES":
                case "READ":
                case "CHECKOVER":
                case "ADDPATHIDEA":
                case  "NO":
                case "ADDPATHIDEAAFTER":
                case "YESNOSIGNTRACE":
                    // The waiting-send types use the free-order endpoint when traceData's own
                    // free-order flag is set.
                    if (traceData.isFreeOrderPathFlg()) {
                        observable = doTraceModel.doWaitingSendTraceForFreeOrderTrace(traceData);
                    } else {
                        observable = doTraceModel.doWaitingSendTrace(traceData);
                    }
                    break;
                //取待办
                case "REVOKE":
                    observable = doTraceModel.doFinishBackTrace(traceData);
                    break;
                //承办
                case "YESFORUNDERTAKENOTTRACE":
                //承办
                case "YESFORUNDERTAKE":
                    observable = doTraceModel.doWaitingHandleGoOnNextStep(traceData);
                    break;
                //完成自由流程
                case "FINISH":
                    observable = doTraceModel.doWaitingFinishFreePath(traceData);
                    break;
                //我的申请 撤销申请
                case "CANCELAPPLY":
                    observable = doTraceModel.doMeCancelMyTrace(traceData);
                    break;
                //完成自由流程通过
                case "FREETRACESEND":
                    observable = doTraceModel.doCreateSendFreeOrderTrace(traceData);

                    break;

                //发送
                case "SEND":
                    //会议流程在发起页面发送前需要检查会议安排
                    if (TraceGlobalInfo.traceMark == 203 && traceData.getTracePageMark() == 0) {
                        checkMeetingIndex(traceData, serviceCallback);
                        return;
                    } else {
                        observable = doTraceModel.doCreatSendTrace(traceData);
                    }
                    break;
                default:
                    break;
            }
            // Every link type that doTrace routes here has a case above, so observable is set
            // before this call.
            doResult(observable, serviceCallback);
        });
        deleteDialog.show();
    }

    /**
     * 执行板块业务逻辑
     *
     * @param flowableCall
     * @param serviceCallback
     */
    private void doResult(Observable<String> flowableCall, ServiceCallback<String> serviceCallback) {
        // The RxUtils transformers deliver on the main thread and turn failures into the errors
        // handled in onError below.
        flowableCall.compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        //为null字符串转义
                        if (o == null) {
                            // A null result becomes "" and goes through fastjson like any other
                            // value, so the callback receives the JSON text of the result. For
                            // example, a String result comes back wrapped in quotes; toString is
                            // used only when serialising gives empty text or "null", or throws.
                            o = "";
                        }
                        String result = "";
                        try {
                            result = JSON.toJSONString(o);
                            if (StringUtils.isEmpty(result) || "null".equals(result)) {
                                result = o.toString();
                            }
                        } catch (Exception e) {
                            result = o.toString();
                        }
                        //赋值回调
                        serviceCallback.setResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResponseThrowable) {
                            ResponseThrowable exception = (ResponseThrowable) e;
                            String errorMsg = exception.message;
                            // A ResponseThrowable becomes a JSON object with the escaped message
                            // under "alertMsg" and "errorFlg" set to "1". A null message becomes
                            // the text "null". Other errors go to the base observer and never
                            // reach serviceCallback.
                            serviceCallback.setResult("{\"alertMsg\":" + JSON.toJSONString(String.valueOf(errorMsg)) + ",\"errorFlg\":\"1\"}");
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }


    /**
     * 发起投票
     * 提交投票信息
     *
     * @param serviceCallback 投票结果回调
     */
    public void doVote(ServiceCallback<TraceVoteModel> serviceCallback, TraceVoteModel voteModel) {
        // Submits the vote; the callback receives the model parsed from the response's "data"
        // field.
        doTraceModel.doVote(voteModel).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        try {
                            String json = new Gson().toJson(o);
                            JSONObject jsonObject = new JSONObject(json);
                            // The result is re-serialised with Gson so org.json can read it.
                            // Without a "data" key the callback is never called; a parse failure
                            // is reported through onError.
                            if (jsonObject.has("data")) {
                                // The nested value is turned back into JSON text so that JsonUtil
                                // can map it onto TraceVoteModel.
                                TraceVoteModel traceVoteModel = JsonUtil.toBean(jsonObject.get("data").toString(), TraceVoteModel.class);
                                //赋值回调
                                serviceCallback.setResult(traceVoteModel);
                            }
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 重新投票
     *
     * @param serviceCallback 重新投票结果回调
     */
    public void reVote(ServiceCallback<Object> serviceCallback, TraceVoteModel voteModel) {
        // Unlike doVote and getTraceVoteInfo, the raw result object is passed on without parsing;
        // errors are left to the base observer.
        doTraceModel.reVote(voteModel).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        //赋值回调
                        serviceCallback.setResult(o);
                    }
                });
    }

    /**
     * 获取投票result
     *
     * @param serviceCallback 投票信息回调
     */
    public void getTraceVoteInfo(ServiceCallback<TraceVoteModel> serviceCallback, TraceVoteModel voteModel) {
        // Loads the current vote state; the model comes from the "voteJsonStr" field of the
        // response.
        doTraceModel.getTraceVoteInfo(voteModel).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        try {
                            String json = new Gson().toJson(o);
                            JSONObject jsonObject = new JSONObject(json);
                            // Same as doVote but reads "voteJsonStr". A missing key leaves the
                            // callback uncalled; a parse failure is reported through onError.
                            if (jsonObject.has("voteJsonStr")) {
                                // toString on the value gives the text stored under that key,
                                // which JsonUtil then maps onto TraceVoteModel.
                                TraceVoteModel traceVoteModel = JsonUtil.toBean(jsonObject.get("voteJsonStr").toString(), TraceVoteModel.class);
                                //赋值回调
                                serviceCallback.setResult(traceVoteModel);
                            }
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * @描述 检查会议安排相关请求
     */
    private void checkMeetingIndex(TraceData traceData, ServiceCallback serviceCallback) {
        // Asks the meeting API about the arrangement in externalModulesDataJsonStr before the
        // create-page send. A null result or a closeFlg other than 0 sends at once. closeFlg 0
        // builds a warning from the non-empty userBusy, alertMsg1 and alertMsg2 texts, in that
        // order, followed by a continue question.
        String externalModulesDataJsonStr = traceData.getExternalModulesDataJsonStr();
        MeetingCommNetApi.getInstance().checkMeetingIndex(externalModulesDataJsonStr, (MeetingAlertModel result) -> {
            if (result != null) {
                if (result.getCloseFlg() == 0) {
                    String userBusy = result.getUserBusy();
                    String alertMsg1 = result.getAlertMsg1();
                    String alertMsg2 = result.getAlertMsg2();
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(userBusy)) {
                        stringBuilder.append(userBusy);
                    }
                    if (!TextUtils.isEmpty(alertMsg1)) {
                        stringBuilder.append(alertMsg1);
                    }
                    if (!TextUtils.isEmpty(alertMsg2)) {
                        stringBuilder.append(alertMsg2);
                    }
                    stringBuilder.append(mContext.getString(R.string.common_is_continue_send));
                    DeleteDialog deleteDialog = new DeleteDialog(mContext);
                    deleteDialog.setMessage(stringBuilder.toString());
                    deleteDialog.setCancelable(true);
                    // Cancelling only closes the dialog; nothing is sent and serviceCallback is
                    // not called.
                    deleteDialog.setNoOnclickListener(mContext.getString(R.string.oa_cancel), () -> {
                    });
                    deleteDialog.setYesOnclickListener(mContext.getString(R.string.oa_confirm), () -> {
                        // Confirming adds checkFlag=1 to the external data before sending. The
                        // string must parse as a JSON object, otherwise jsonObject is null and put
                        // fails.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(traceData.getExternalModulesDataJsonStr());
                        jsonObject.put("checkFlag", 1);
                        traceData.setExternalModulesDataJsonStr(jsonObject.toJSONString());
                        Observable<String> observable = doTraceModel.doCreatSendTrace(traceData);
                        doResult(observable, serviceCallback);
                    });
                    deleteDialog.show();
                } else {
                    // No warning to show: the send goes ahead with the external data unchanged.
                    Observable<String> observable = doTraceModel.doCreatSendTrace(traceData);
                    doResult(observable, serviceCallback);
                }
            } else {
                Observable<String> observable = doTraceModel.doCreatSendTrace(traceData);
                doResult(observable, serviceCallback);
            }
        });

    }

    @Override
    public void onCleared() {
        // Only the static reference is cleared; the next getInstance call builds a new instance
        // with a fresh identity snapshot and DoTraceModel.
        mTraceFlowManager = null;
    }
}
