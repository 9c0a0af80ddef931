/*
 * Builds and sends remote calls for a workflow ("trace") screen, along with a few calls for
 * quick-idea lists, voting, attachments and form-data saving. Each public method fills a new
 * RequestBean with a service name, a method name and a positional list of values, usually read
 * from a TraceData or a subclass of it. It then marks the request as non-whitelist and posts it
 * through a new OaNetModel, returning that call's Observable<String>. The class has no fields, so
 * calls share no state and need no set order. Slot order is the contract: the order of addParam
 * calls alone decides which value lands in which position.
 */
package com.oa8000.libcore.dotrace.service;

import android.text.TextUtils;

import com.oa8000.common.model.trace.TraceAddData;
import com.oa8000.common.model.trace.TraceBackData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFreeData;
import com.oa8000.common.model.trace.TraceFreeOrderData;
import com.oa8000.common.model.trace.TraceHandleData;
import com.oa8000.common.model.trace.TraceStepSelectedData;
import com.oa8000.common.model.trace.TraceUserSelectData;
import com.oa8000.common.model.trace.TraceVoteModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.VersionControl;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless model: every method builds its own RequestBean and OaNetModel, so one instance can be
 * reused for any number of calls from any screen.
 */
public class DoTraceModel implements IModelMVVM {
    /**
     * Posts the seven-slot "create and send" request: instance id, commit code, external module
     * JSON, real user role, file list JSON, other instance view and other data. Unlike the
     * waiting-stage variants, it carries no update time, remark or state.
     */
    public Observable<String> doCreatSendTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();

        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreatSendTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOtherData());//6
        // Every request in this class passes false here; the flag is set after the parameters and
        // before the OaNetModel takes the bean.
        requestBean.setWhiteListService(false);
        // A new OaNetModel is built per call and never kept, so the returned Observable is the
        // only handle the caller gets on the request.
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Same seven slots in the same order as doCreatSendTrace; only the remote method name differs,
     * so a change to one layout likely needs the same change here.
     */
    public Observable<String> doCreateSendFreeOrderTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreateSendFreeOrderTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOtherData());//6
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Eleven-slot waiting-stage send for the free-order variant. Slots 6 to 9 add the older update
     * time, the saved detail remark, the remark and the state, which pushes other data to slot 10.
     */
    public Observable<String> doWaitingSendTraceForFreeOrderTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingSendTraceForFreeOrderTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        requestBean.addParam(param.getState());//9
        requestBean.addParam(param.getOtherData());//10
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Same eleven-slot layout as doWaitingSendTraceForFreeOrderTrace; state stays in slot 9 and
     * other data in slot 10.
     */
    public Observable<String> doWaitingSendTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingSendTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        requestBean.addParam(param.getState());//9
        requestBean.addParam(param.getOtherData());//10
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }



    /**
     * Eleven slots like doWaitingSendTrace, except slot 9 is a boolean derived from the page mark
     * rather than the state value.
     */
    public Observable<String> doWaitingFinishFreePath(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingFinishFreePath");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        // Sends a Boolean, not the mark itself: a page mark of 0 gives true, and any other value,
        // such as 1 or 2, gives false.
        requestBean.addParam(param.getTracePageMark() == 0);//9
        requestBean.addParam(param.getOtherData());//10
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Builds a twelve-slot "go on to next step" request. It needs handling-only fields (detail
     * mark, undertake remark) even when the caller passes a plain TraceData, and it also sends the
     * link type wrapped as a JSON key.
     */
    public Observable<String> doWaitingHandleGoOnNextStep(TraceData param) {
        // When param already is a TraceHandleData it is used directly, so the undertake-remark
        // default below writes into the caller's own object. Otherwise a new TraceHandleData is
        // built from param and the caller's object is left as it was.
        TraceHandleData traceHandleData=null;
        if(param instanceof TraceHandleData) {
            traceHandleData = (TraceHandleData) param;
        }else{
            traceHandleData=new TraceHandleData(param);
        }
        // Turns the link type into a one-key JSON object with an empty value; for example, a link
        // type of "A" is sent as {"A":""}. If put throws, the exception is swallowed and slot 11
        // carries the empty object "{}".
        JSONObject linkTypeObject = new JSONObject();
        try {
            linkTypeObject.put(param.getLinkType(),"");
        }catch (JSONException e){
            //ignore
        }
        // An empty or missing undertake remark falls back to the saved detail remark, so slots 7
        // and 10 then carry the same text.
        if(StringUtils.isEmpty(traceHandleData.getUndertakeRemark())) {
            traceHandleData.setUndertakeRemark(param.getDetailRemarkForSave());
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingHandleGoOnNextStep");
        // Slots 0 to 8 are read from param and slots 9 to 10 from traceHandleData; when param is a
        // TraceHandleData both are the same object.
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        requestBean.addParam(traceHandleData.getDetailMark());//9
        requestBean.addParam(traceHandleData.getUndertakeRemark());//10
        requestBean.addParam(linkTypeObject.toString());//11
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Four-slot cancel request: instance id, commit code, external module JSON and other data,
     * with no user role, files or remarks.
     */
    public Observable<String> doMeCancelMyTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doMeCancelMyTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getOtherData());//3
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }


    /**
     * Two-slot request carrying only the instance id and other data.
     */
    public Observable<String> doFinishBackTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doFinishBackTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getOtherData());//1
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Nine common slots, then the selected user ids in slot 9, the page-mark boolean in slot 10
     * (true only for a mark of 0) and other data in slot 11. param must really be a
     * TraceUserSelectData, or the cast throws ClassCastException before any request is built.
     */
    public Observable<String> doCreatAndWaitingSendSelectUser(TraceData param) {
        TraceUserSelectData traceUserSelectData=(TraceUserSelectData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreatAndWaitingSendSelectUser");
        requestBean.addParam(traceUserSelectData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceUserSelectData.getCommitCode());//1
        requestBean.addParam(traceUserSelectData.getExternalModulesDataJsonStr());//2
        requestBean.addParam(traceUserSelectData.getRealUserRole());//3
        requestBean.addParam(traceUserSelectData.getFileListJson());//4
        requestBean.addParam(traceUserSelectData.getOtherInstanceView());//5
        requestBean.addParam(traceUserSelectData.getOlderUpdateTime());//6
        requestBean.addParam(traceUserSelectData.getDetailRemarkForSave());//7
        requestBean.addParam(traceUserSelectData.getRemark());//8
        requestBean.addParam(traceUserSelectData.getUserIdList());//9
        requestBean.addParam(traceUserSelectData.getTracePageMark() == 0);//10
        requestBean.addParam(traceUserSelectData.getOtherData());//11
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Same twelve-slot shape as doCreatAndWaitingSendSelectUser, but slot 9 carries the selected
     * path-detail array string instead of user ids. param must be a TraceStepSelectedData or the
     * cast throws.
     */
    public Observable<String> doCreatAndWaitingSelectStep(TraceData param) {
        TraceStepSelectedData traceStepSelectedData=(TraceStepSelectedData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreatAndWaitingSelectStep");
        requestBean.addParam(traceStepSelectedData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceStepSelectedData.getCommitCode());//1
        requestBean.addParam(traceStepSelectedData.getExternalModulesDataJsonStr());//2
        requestBean.addParam(traceStepSelectedData.getRealUserRole());//3
        requestBean.addParam(traceStepSelectedData.getFileListJson());//4
        requestBean.addParam(traceStepSelectedData.getOtherInstanceView());//5
        requestBean.addParam(traceStepSelectedData.getOlderUpdateTime());//6
        requestBean.addParam(traceStepSelectedData.getDetailRemarkForSave());//7
        requestBean.addParam(traceStepSelectedData.getRemark());//8
        requestBean.addParam(traceStepSelectedData.getSelectedTracePathDetailAryStr());//9
        requestBean.addParam(traceStepSelectedData.getTracePageMark() == 0);//10
        requestBean.addParam(traceStepSelectedData.getOtherData());//11
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }


    /**
     * Ten-slot waiting-stage save: like doWaitingSendTrace without the state slot, so other data
     * sits in slot 9 instead of 10.
     */
    public Observable<String> doWaitingSaveTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingSaveTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        requestBean.addParam(param.getOtherData());//9
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Same seven slots as doCreatSendTrace, sent to the save method instead of the send method.
     */
    public Observable<String> doCreatSaveTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreatSaveTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOtherData());//6
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Six slots only: the real user role is left out, so the file list moves to slot 3, the
     * instance view to 4 and other data to 5, one position earlier than in doCreatSaveTrace.
     */
    public Observable<String> doCreateSaveFreeOrderTrace(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreateSaveFreeOrderTrace");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getFileListJson());//3
        requestBean.addParam(param.getOtherInstanceView());//4
        requestBean.addParam(param.getOtherData());//5
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Two-slot read of the path message, keyed by the instance id plus other data.
     */
    public Observable<String> getTracePathMessageForPhone(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("getTracePathMessageForPhone");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getOtherData());//1
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Back-to-selected-step request, eleven slots. It reuses param when it is already a
     * TraceBackData and otherwise wraps it, so a plain TraceData is accepted without a cast
     * failure.
     */
    public Observable<String> doWaitingBackToSelectStep(TraceData param) {
        TraceBackData traceBackData=null;
        if(param instanceof TraceBackData) {
            traceBackData = (TraceBackData) param;
        }else{
            traceBackData=new TraceBackData(param);
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingBackToSelectStep");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        // The only value taken from the TraceBackData; when param was wrapped, this comes from
        // whatever the TraceBackData(param) constructor sets.
        requestBean.addParam(traceBackData.getBackToStepId());//9
        requestBean.addParam(param.getOtherData());//10
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Same ten-slot layout as doWaitingSaveTrace, sent to the back-to-last-step method; no target
     * step is passed.
     */
    public Observable<String> doWaitingBackToLastStep(TraceData param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingBackToLastStep");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getDetailRemarkForSave());//7
        requestBean.addParam(param.getRemark());//8
        requestBean.addParam(param.getOtherData());//9
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Fifteen slots: the nine common waiting-stage values, then next user id, selected action dict
     * id, and/or type, the page-mark boolean (true only when the mark is 0), detail id and other
     * data. param must be a TraceFreeData or the cast throws.
     */
    public Observable<String> doCreatAndWaitingSendFreePath(TraceData param) {
        TraceFreeData traceFreeData=(TraceFreeData) param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doCreatAndWaitingSendFreePath");
        requestBean.addParam(traceFreeData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceFreeData.getCommitCode());//1
        requestBean.addParam(traceFreeData.getExternalModulesDataJsonStr());//2
        requestBean.addParam(traceFreeData.getRealUserRole());//3
        requestBean.addParam(traceFreeData.getFileListJson());//4
        requestBean.addParam(traceFreeData.getOtherInstanceView());//5
        requestBean.addParam(traceFreeData.getOlderUpdateTime());//6
        requestBean.addParam(traceFreeData.getDetailRemarkForSave());//7
        requestBean.addParam(traceFreeData.getRemark());//8
        requestBean.addParam(traceFreeData.getNextUserId());//9
        requestBean.addParam(traceFreeData.getSelectedTraceActionDictId());//10
        requestBean.addParam(traceFreeData.getAndOrType());//11
        requestBean.addParam(traceFreeData.getTracePageMark() == 0);//12
        requestBean.addParam(traceFreeData.getDetailId());//13
        requestBean.addParam(traceFreeData.getOtherData());//14
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }


    /**
     * Thirteen slots; unlike most waiting-stage calls it leaves out the saved detail remark, so
     * the remark sits in slot 7, followed by add memo, user list, the two jq values and other
     * data. data must be a TraceAddData or the cast throws.
     */
    public Observable<String> doWaitingAddPath(TraceData data) {
        TraceAddData param=(TraceAddData)data;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingAddPath");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(param.getCommitCode());//1
        requestBean.addParam(param.getExternalModulesDataJsonStr());//2
        requestBean.addParam(param.getRealUserRole());//3
        requestBean.addParam(param.getFileListJson());//4
        requestBean.addParam(param.getOtherInstanceView());//5
        requestBean.addParam(param.getOlderUpdateTime());//6
        requestBean.addParam(param.getRemark());//7
        requestBean.addParam(param.getAddMemo());//8
        requestBean.addParam(param.getUserList());//9
        requestBean.addParam(param.getJqCategory());//10
        requestBean.addParam(param.getJqOrder());//11
        requestBean.addParam(param.getOtherData());//12
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Sends the commit code inside a JSON object in the last slot instead of in slot 1. Which
     * slots are sent depends on the server version check, so the positions after slot 2 are not
     * fixed.
     */
    public Observable<String> doWaitingAddBQPath(TraceData param) {
        TraceUserSelectData traceUserSelectData=(TraceUserSelectData)param;
        // Builds {"commitCode": value}; if put throws, the exception is swallowed and "{}" is sent
        // instead.
        JSONObject jo = new JSONObject();
        try {
            jo.put("commitCode", traceUserSelectData.getCommitCode());
        } catch (JSONException e) {
            //ignore
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingAddBQPath");
        requestBean.addParam(traceUserSelectData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceUserSelectData.getRealUserRole());//1
        requestBean.addParam(traceUserSelectData.getOlderUpdateTime());//2
        // the file list is only sent to servers of version 902 and above
        if(VersionControl.get902VersionRank()){
            requestBean.addParam(traceUserSelectData.getFileListJson());//3
        }
        // With the version check true this empty string is slot 4, the user ids slot 5 and the
        // JSON slot 6, seven values in all. With it false everything shifts down one, to slots 3,
        // 4 and 5, and six values are sent.
        requestBean.addParam("");
        requestBean.addParam(traceUserSelectData.getUserIdList());
        requestBean.addParam(jo.toString());
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Twelve slots, with the nine common waiting-stage values first. param must be a
     * TraceUserSelectData or the cast throws.
     */
    public Observable<String> doWaitingSecretary(TraceData param) {
        TraceUserSelectData traceUserSelectData=(TraceUserSelectData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingSecretary");
        requestBean.addParam(traceUserSelectData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceUserSelectData.getCommitCode());//1
        requestBean.addParam(traceUserSelectData.getExternalModulesDataJsonStr());//2
        requestBean.addParam(traceUserSelectData.getRealUserRole());//3
        requestBean.addParam(traceUserSelectData.getFileListJson());//4
        requestBean.addParam(traceUserSelectData.getOtherInstanceView());//5
        requestBean.addParam(traceUserSelectData.getOlderUpdateTime());//6
        requestBean.addParam(traceUserSelectData.getDetailRemarkForSave());//7
        requestBean.addParam(traceUserSelectData.getRemark());//8
        // A fixed literal, not read from param, so every call sends the same value in slot 9 and
        // the user ids in slot 10.
        requestBean.addParam("01");//9
        requestBean.addParam(traceUserSelectData.getUserIdList());//10
        requestBean.addParam(traceUserSelectData.getOtherData());//11
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Four slots: instance id, user ids, remark and other data; no commit code or user role is
     * sent. param must be a TraceUserSelectData.
     */
    public Observable<String> doTranspond(TraceData param) {
        TraceUserSelectData traceUserSelectData=(TraceUserSelectData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doTranspond");
        requestBean.addParam(traceUserSelectData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceUserSelectData.getUserIdList());//1
        requestBean.addParam(traceUserSelectData.getRemark());//2
        requestBean.addParam(traceUserSelectData.getOtherData());//3
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Eleven slots: the nine common waiting-stage values, then user ids in slot 9 and other data
     * in slot 10. param must be a TraceUserSelectData or the cast throws.
     */
    public Observable<String> doWaitingHandout(TraceData param) {
        TraceUserSelectData traceUserSelectData=(TraceUserSelectData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingHandout");
        requestBean.addParam(traceUserSelectData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceUserSelectData.getCommitCode());//1
        requestBean.addParam(traceUserSelectData.getExternalModulesDataJsonStr());//2
        requestBean.addParam(traceUserSelectData.getRealUserRole());//3
        requestBean.addParam(traceUserSelectData.getFileListJson());//4
        requestBean.addParam(traceUserSelectData.getOtherInstanceView());//5
        requestBean.addParam(traceUserSelectData.getOlderUpdateTime());//6
        requestBean.addParam(traceUserSelectData.getDetailRemarkForSave());//7
        requestBean.addParam(traceUserSelectData.getRemark());//8
        requestBean.addParam(traceUserSelectData.getUserIdList());//9
        requestBean.addParam(traceUserSelectData.getOtherData());//10
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Fourteen slots, and unlike doWaitingHandleGoOnNextStep there is no wrapping. param must
     * already be a TraceHandleData or the cast throws, and the undertake remark is sent as-is,
     * with no fallback to the detail remark.
     */
    public Observable<String> doWaitingHandleSendToUser(TraceData param) {
        TraceHandleData traceHandleData=(TraceHandleData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doWaitingHandleSendToUser");
        requestBean.addParam(traceHandleData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceHandleData.getCommitCode());//1
        requestBean.addParam(traceHandleData.getExternalModulesDataJsonStr());//2
        requestBean.addParam(traceHandleData.getRealUserRole());//3
        requestBean.addParam(traceHandleData.getFileListJson());//4
        requestBean.addParam(traceHandleData.getOtherInstanceView());//5
        requestBean.addParam(traceHandleData.getOlderUpdateTime());//6
        requestBean.addParam(traceHandleData.getDetailRemarkForSave());//7
        requestBean.addParam(traceHandleData.getRemark());//8
        requestBean.addParam(traceHandleData.getDetailMark());//9
        requestBean.addParam(traceHandleData.getUndertakeRemark());//10
        requestBean.addParam(traceHandleData.getDetailUserList());//11
        requestBean.addParam(traceHandleData.getViewUserList());//12
        requestBean.addParam(traceHandleData.getOtherData());//13
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Three-slot hand-out: instance id, user ids and other data. param must be a
     * TraceUserSelectData or the cast throws.
     */
    public Observable<String> doHandOut(TraceData param) {
        TraceUserSelectData traceUserSelectData=(TraceUserSelectData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doHandOut");
        requestBean.addParam(traceUserSelectData.getTraceInstanceIndexId());//0
        requestBean.addParam(traceUserSelectData.getUserIdList());//1
        requestBean.addParam(traceUserSelectData.getOtherData());//2
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Three slots, where slot 0 is chosen at run time. The hand-out view list id is preferred, and
     * the instance id is used when that id is null or "", since TextUtils.isEmpty treats both as
     * empty.
     */
    public Observable<String> doReadHandout(TraceData param) {
        String traceInstanceIndexId="";
        // For example, a view list id of "v1" sends "v1" even when an instance id is set, and a
        // view list id of "" sends the instance id.
        if(TextUtils.isEmpty(param.getTraceHandOutViewListId())) {
            traceInstanceIndexId = param.getTraceInstanceIndexId();
        }else{
            traceInstanceIndexId=param.getTraceHandOutViewListId();
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("doReadHandout");
        requestBean.addParam(traceInstanceIndexId);//0
        requestBean.addParam(param.getRemark());//1
        requestBean.addParam(param.getOtherData());//2
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Four slots: instance id, next trace user list, current step id and other data. The middle
     * two come from the TraceFreeOrderData cast, which throws if param is another type.
     */
    public Observable<String> saveTracePathForFreeOrderPath(TraceData param) {
        TraceFreeOrderData traceFreeOrderData=(TraceFreeOrderData)param;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceHandleService");
        requestBean.setMethodName("saveTracePathForFreeOrderPath");
        requestBean.addParam(param.getTraceInstanceIndexId());//0
        requestBean.addParam(traceFreeOrderData.getNextTraceUserList());//1
        requestBean.addParam(traceFreeOrderData.getCurrentStepId());//2
        requestBean.addParam(param.getOtherData());//3
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Calls templateSqlService instead of traceHandleService, with the template id as its only
     * slot.
     */
    public Observable<String> fetchInitDataForQuicklyIdeaList(String templateId) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("templateSqlService");
        requestBean.setMethodName("fetchInitDataForQuicklyIdeaList");
        requestBean.addParam(templateId);
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Serializes the whole vote model with the shared Gson instance and sends that JSON text as
     * the only slot, so every serialized field of the model reaches the server.
     */
    public Observable<String> doVote(TraceVoteModel param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceBbsService");
        requestBean.setMethodName("doVote");
        requestBean.addParam(JsonUtil.instance().getGson().toJson(param));
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);

    }

    /**
     * Same one-slot Gson serialization as doVote, sent to the reVote method.
     */
    public Observable<String> reVote(TraceVoteModel param) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceBbsService");
        requestBean.setMethodName("reVote");
        requestBean.addParam(JsonUtil.instance().getGson().toJson(param));
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }



    /**
     * Stamps the logged-in user's id into param before serializing. This changes the caller's
     * model, and any user id set beforehand is overwritten.
     */
    public Observable<String> getTraceVoteInfo(TraceVoteModel param) {
        param.setUserId(App.UserId());
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceBbsService");
        requestBean.setMethodName("getTraceVoteInfo");
        requestBean.addParam(JsonUtil.instance().getGson().toJson(param));
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Sends two slots: the business id first, then the module name.
     */
    public Observable<String> getAttachmentsList(String businessId, String moduleName, String moduleType) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("getAttachmentsList");
        requestBean.addParam(businessId);
        requestBean.addParam(moduleName);
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);
    }

    /**
     * Six slots in argument order, all passed through unchanged.
     */
    public Observable<String> saveSystemInstanceData(String uId, String webPageId, String userId, String instanceDataJson, Boolean submit, String externalModulesDataJson) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemDefineService");
        requestBean.setMethodName("saveSystemInstanceData");
        requestBean.addParam(uId);
        requestBean.addParam(webPageId);
        requestBean.addParam(userId);
        requestBean.addParam(instanceDataJson);
        // A boxed Boolean, so a null submit is handed to addParam as null rather than defaulting
        // to false.
        requestBean.addParam(submit);
        requestBean.addParam(externalModulesDataJson);
        requestBean.setWhiteListService(false);
        OaNetModel oaNetModel = new OaNetModel();
        return oaNetModel.doPostMethodName(requestBean);

    }


    /**
     * Nothing is released here because the class holds no fields, subscriptions or network objects
     * between calls.
     */
    @Override
    public void onCleared() {

    }
}
