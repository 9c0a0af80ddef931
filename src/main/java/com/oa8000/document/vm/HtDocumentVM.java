/*
 * Supplies three kinds of document lists and a paged operation log. queryRecently,
 * queryShareMeUser and fetchFileRankApply all publish on the same docLateListEvent and mark each
 * DocumentBean with a different item type (101, 102 and 104), so the observer can tell the lists
 * apart. The first two go through HtDocumentModel and Rx and use call() for empty or failed
 * results, while fetchFileRankApply uses a callback on HtDocumentApi and always posts a list,
 * which is empty when nothing came back. Log pages go to docLogListEvent, where null stands for an
 * empty page, a page past the end or a failure.
 */
package com.oa8000.document.vm;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.bean.DocLogBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentVM extends BaseViewModelMVVM {

    /**
     * Shared by three requests; the item type set on each bean is the only mark of which request
     * produced a list.
     */
    public SingleLiveEvent<List<DocumentBean>> docLateListEvent = new SingleLiveEvent<>();
    /**
     * Uses postValue(null) rather than call() for every empty outcome.
     */
    public SingleLiveEvent<List<DocLogBean>> docLogListEvent = new SingleLiveEvent<>();

    public HtDocumentVM(Application application) {
        super(application);
    }

    /**
     * Convenience overload that leaves every other filter as an empty string and passes an empty
     * SortBean("", "").
     */
    public void queryRecently(String fileName, String creator) {
        queryRecently(fileName, creator, "", "", "",
                "", "", new SortBean("", ""));
    }

    /**
     * 最近访问的文件列表
     */
    public void queryRecently(String fileName, String creator, String dept, String ownly, String documentType,
                              String tag, String timePeriod, SortBean sortBean) {
        new HtDocumentModel()
                .queryRecently(fileName, creator, dept, ownly,
                        documentType, tag, timePeriod, sortBean)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        List list = oaBasePageModel.getPageList();
                        if (list != null && list.size() > 0) {
                            List<DocumentBean> docoumentList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Object object = list.get(i);
                                DocumentBean documentBean = JSON.parseObject(JSON.toJSONString(object), DocumentBean.class);
                                // Item type 101 tags rows from this request so the observer of the
                                // shared event can separate them from the 102 and 104 lists.
                                documentBean.setItemType(101);
                                docoumentList.add(documentBean);
                            }
                            docLateListEvent.postValue(docoumentList);
                        } else {
                            docLateListEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docLateListEvent.call();
                    }
                });
    }

    public void queryShareMeUser() {
        new HtDocumentModel()
                .queryShareMeUser()
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List list) {
                        if (list != null && list.size() > 0) {
                            List<DocumentBean> docoumentList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Object object = list.get(i);
                                DocumentBean documentBean = JSON.parseObject(JSON.toJSONString(object), DocumentBean.class);
                                // Same conversion as queryRecently but tagged 102; the response is
                                // a bare list without page data, so no paging check applies.
                                documentBean.setItemType(102);
                                docoumentList.add(documentBean);
                            }
                            docLateListEvent.postValue(docoumentList);
                        } else {
                            docLateListEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docLateListEvent.call();
                    }
                });
    }

    /**
     * 查询日志列表
     */
    public void queryLogList(PageBean pageBean, SortBean sortBean, String peopleId, String keyword) {
        new HtDocumentModel()
                .queryLogList(pageBean, sortBean, peopleId, keyword)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        List list = oaBasePageModel.getPageList();
                        if (list != null && list.size() > 0) {
                            // Asking for a page past pageCount, for example page 6 when pageCount
                            // is 5, posts null just as an empty page does.
                            if (pageBean.getPageNum() > oaBasePageModel.getPageCount()) {
                                docLogListEvent.postValue(null);
                            } else {
                                List<DocLogBean> docLogBeans = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    Object object = list.get(i);
                                    DocLogBean docLogBean = JSON.parseObject(JSON.toJSONString(object), DocLogBean.class);
                                    docLogBeans.add(docLogBean);
                                }
                                docLogListEvent.postValue(docLogBeans);
                            }
                        } else {
                            docLogListEvent.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docLogListEvent.postValue(null);
                    }
                });
    }

    public void fetchFileRankApply(int type, int pageSize, String pageOffset, String orderField, String orderType, String startTime, String endTime) {
        // Unlike the other requests, this one goes through HtDocumentApi with the view model's
        // mContext and a callback rather than an Rx observer, is not bound with doOnSubscribe, and
        // handles no error path itself.
        new HtDocumentApi(mContext).fetchFileRankApply(type, pageSize, pageOffset, orderField, orderType, startTime, endTime, list -> {
            List<DocumentBean> docoumentList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (DocFileRankApplyBean docFileRankApplyBean : list) {
                    // Rank-apply rows are not converted through JSON; each one is wrapped whole
                    // inside a new DocumentBean tagged 104.
                    DocumentBean documentBean = new DocumentBean();
                    documentBean.setDocFileRankApplyBean(docFileRankApplyBean);
                    documentBean.setItemType(104);
                    docoumentList.add(documentBean);
                }
            }
            // Posted even when the list is empty, so observers receive an empty list here instead
            // of the call() signal that the other two requests use.
            docLateListEvent.postValue(docoumentList);
        });
    }
}
