/*
 * Loads paged lists of messages from msgService, either the general message list or the messages
 * sent by the user. Both methods build a positional RequestBean from an InformationSearchModel
 * plus extra filters, post it through a shared OaNetModel, and hand the result to a
 * ServiceCallback. The raw response map is turned into an OaBasePageModel whose page list is then
 * converted into typed InformationReceiveEntity items. On failure the callback receives null, so
 * callers must treat null as an error or an empty result.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.oa8000.common.entity.InformationReceiveEntity;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.information.InformationSearchModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtNoticeListVM extends BaseViewModelMVVM {

    private OaNetModel netModel = new OaNetModel();

    public HtNoticeListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 功能简述:用于取得信息,例如处理事宜,通知公告,信息调查,知识文档.0:消息1:事宜
     *
     * @param informationSearchModel 查询实体类
     * @param currentPageNumber      当前页数
     * @param msgTypeInt             取哪块信息（"所有"、"知识文档"、"通知公告"、"信息调查"、"事宜待办"）类型 0:消息1:事宜
     * @param defaultType            查询类型,默认为：0表示仅主题 查询,1表示全文查询,2表示附件名查询
     * @param category               查询字符串，通过词库查询后获得的数据
     * @param topic1                 信息的分类作为查询条件
     * @param orderBy                显示方式（全部信息、未读信息、已读信息）
     * @param serviceCallback        服务回调
     */
    public void fetchMsgList(InformationSearchModel informationSearchModel, int currentPageNumber, int msgTypeInt, int defaultType, String category, String topic1, int orderBy, ServiceCallback<OaBasePageModel<InformationReceiveEntity>> serviceCallback) {
        // Fifteen values are added in a fixed order, mixing search model fields, the caller's
        // arguments and constant fillers, so each value's meaning depends on its position.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("fetchMsgList");
        requestBean.setSortBean(new SortBean("", ""));
        // The page number comes from the caller, while the second PageBean argument is fixed at 20
        // for both methods in this class.
        requestBean.setPageBean(new PageBean(currentPageNumber, 20));
        // The message type is sent first here, whereas fetchMyMessageSended always sends -1 in
        // this slot.
        requestBean.addParam(msgTypeInt);
        requestBean.addParam(informationSearchModel.getTitle());//标题
        requestBean.addParam(informationSearchModel.getContent());//内容
        requestBean.addParam(category);//（所选的分类）topic1
        requestBean.addParam(informationSearchModel.getAttachmentName());//附件名attachName
        requestBean.addParam(informationSearchModel.getStartTime());//开始时间beginDateString
        requestBean.addParam(informationSearchModel.getEndTime());//结束时间endDateString
        requestBean.addParam(topic1);//类别topic1
        requestBean.addParam(orderBy);//排序
        requestBean.addParam(defaultType);//搜索条件（全部关键字，任一关键字）
        // These placeholder values, an empty string, -1 and another empty string further down,
        // keep the later sender and receiver values in their expected positions.
        requestBean.addParam("");//不详
        requestBean.addParam(-1);//不详
        requestBean.addParam(informationSearchModel.getSenderName());//发送人
        requestBean.addParam(informationSearchModel.getReceiveName());//接收人
        requestBean.addParam("");//不详
        requestBean.setWhiteListService(false);//白名单
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtNoticeListVM.this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The mapping uses the raw OaBasePageModel class, so the page list is not
                        // yet typed. The next lines cast it to a list of maps, serialize it back
                        // to JSON with Gson, and parse it again as InformationReceiveEntity, so
                        // callers receive typed items.
                        OaBasePageModel<InformationReceiveEntity> basePageModel = JsonUtil.instance().mapToObject((Map) o, OaBasePageModel.class);

                        Gson gson = new Gson();
                        List<InformationReceiveEntity> jsonToList = new ArrayList<>();
                        ArrayList<Map<String, Object>> object = (ArrayList) basePageModel.getPageList();
                        jsonToList = JsonUtil.jsonToList(gson.toJson(object), InformationReceiveEntity.class);
                        basePageModel.setPageList(jsonToList);
                        // The callback is optional, and a null callback simply discards the page.
                        if (serviceCallback != null) {
                            serviceCallback.setResult(basePageModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then the caller is notified with
                        // a null result instead of an exception.
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });
    }

    /**
     * 功能简述:我的工作-我发送的消息搜
     *
     * @param currentPageNumber      当前页数
     * @param informationSearchModel 查询实体类
     * @param category               查询字符串，通过词库查询后获得的数据
     * @param serviceCallback        服务回调
     */

    public void fetchMyMessageSended(int currentPageNumber, InformationSearchModel informationSearchModel, String category, ServiceCallback<OaBasePageModel<InformationReceiveEntity>> serviceCallback) {
        // This builds the same kind of request as fetchMsgList but with eleven values. The message
        // type, type filter and order slots are fixed at -1, the caller's category fills the topic
        // slot, and no sender value is sent.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("msgService");
        requestBean.setMethodName("fetchMyMessageSended");
        requestBean.setPageBean(new PageBean(currentPageNumber, 20));
        requestBean.setSortBean(new SortBean("", ""));
        // -1 is sent in place of a specific type, whereas fetchMsgList passes the caller's
        // msgTypeInt in this position.
        requestBean.addParam(-1); // msgTypeInt: 类型(消息-100 0:消息 1:事宜)
        requestBean.addParam(informationSearchModel.getTitle());  // title: 标题
        requestBean.addParam(informationSearchModel.getContent()); // beContent: 内容
        requestBean.addParam(category); // topic1: 分类
        requestBean.addParam(informationSearchModel.getAttachmentName()); // attachName: 附件名称
        requestBean.addParam(informationSearchModel.getStartTime()); // beginDateString: 开始日期
        requestBean.addParam(informationSearchModel.getEndTime()); // endDateString: 结束日期
        requestBean.addParam(-1); // topic1: 类别
        requestBean.addParam(-1); // order: 排序
        // Only the receiver name is sent as a person filter here, followed by one trailing empty
        // string.
        requestBean.addParam(informationSearchModel.getReceiveName()); // receiveName
        requestBean.addParam("");
        requestBean.setWhiteListService(false);
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtNoticeListVM.this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The page list is converted from maps to InformationReceiveEntity in the
                        // same way as in fetchMsgList, so changes to that conversion belong in
                        // both places.
                        OaBasePageModel<InformationReceiveEntity> basePageModel = JsonUtil.instance().mapToObject((Map) o, OaBasePageModel.class);
                        Gson gson = new Gson();
                        List<InformationReceiveEntity> jsonToList = new ArrayList<>();

                        ArrayList<Map<String, Object>> object = (ArrayList) basePageModel.getPageList();
                        jsonToList = JsonUtil.jsonToList(gson.toJson(object), InformationReceiveEntity.class);
                        basePageModel.setPageList(jsonToList);

                        if (serviceCallback != null) {
                            serviceCallback.setResult(basePageModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error the callback gets null after the base handler runs, which is
                        // the same contract as fetchMsgList.
                        super.onError(e);
                        if (serviceCallback != null) {
                            serviceCallback.setResult(null);
                        }
                    }
                });

    }
}
