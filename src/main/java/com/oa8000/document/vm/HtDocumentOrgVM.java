/*
 * Fetches organisation modules and the files of one organisation folder, converting each untyped
 * server list into beans and publishing it on a SingleLiveEvent. queryOrganize picks between two
 * endpoints by a version flag from ChatVersionManager: with the flag it delegates to the paged
 * queryOrganize521, otherwise it calls the older unpaged request. Both paths end on
 * docOrgModEvent, so observers need not know which one ran. Every empty, past-the-end or failed
 * outcome is reported by call() with no list, and a real list is sent with postValue.
 */
package com.oa8000.document.vm;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocOrgModuleBean;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentOrgVM extends BaseViewModelMVVM {
    /**
     * Shared result of both organisation-module requests; only one of them runs for each
     * queryOrganize call.
     */
    public SingleLiveEvent<List<DocOrgModuleBean>> docOrgModEvent = new SingleLiveEvent<>();
    /**
     * Receives the results of organizeFileList only.
     */
    public SingleLiveEvent<List<DocDirInfoBean>> docDirInfoListEvent = new SingleLiveEvent<>();

    public HtDocumentOrgVM(Application application) {
        super(application);
    }

    public void queryOrganize() {
        // The flag decides the server protocol: with it, the single fixed PageBean(1, 200) and
        // empty sort fields are sent, so only that one page of modules is loaded.
        if (ChatVersionManager.isHasV521Flag()) {
            queryOrganize521(new PageBean(1, 200), new SortBean("", ""));
        } else {
            new HtDocumentModel()
                    .queryOrganize()
                    .doOnSubscribe(this)
                    .subscribe(new ApiDocDisposableObserver<List>() {
                        @Override
                        public void onResult(List list) {
                            if (list != null && list.size() > 0) {
                                List<DocOrgModuleBean> docOrgModuleBeans = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    Object object = list.get(i);
                                    DocOrgModuleBean docOrgModuleBean = JSON.parseObject(JSON.toJSONString(object), DocOrgModuleBean.class);
                                    docOrgModuleBeans.add(docOrgModuleBean);
                                }
                                docOrgModEvent.postValue(docOrgModuleBeans);
                            } else {
                                // call() fires the event without a list to mark an empty result.
                                docOrgModEvent.call();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            docOrgModEvent.call();
                        }
                    });
        }

    }

    /**
     * Paged variant used when the version flag is set; being public, it can also be called
     * directly with any page and sort.
     */
    public void queryOrganize521(PageBean pageBean, SortBean sortBean) {
        new HtDocumentModel()
                .queryOrganizeV521(pageBean, sortBean)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel model) {
                        // Unlike the other handlers in this view model, this one checks for a null
                        // page model before reading its list.
                        if (model != null) {
                            List list = model.getPageList();
                            if (list != null && list.size() > 0) {
                                // A page number beyond pageCount is reported as empty even when
                                // rows came back, for example page 4 of 3.
                                if (pageBean.getPageNum() > model.getPageCount()) {
                                    docOrgModEvent.call();
                                } else {
                                    List<DocOrgModuleBean> docOrgModuleBeans = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        Object object = list.get(i);
                                        DocOrgModuleBean docOrgModuleBean = JSON.parseObject(JSON.toJSONString(object), DocOrgModuleBean.class);
                                        docOrgModuleBeans.add(docOrgModuleBean);
                                    }
                                    docOrgModEvent.postValue(docOrgModuleBeans);
                                }
                            } else {
                                docOrgModEvent.call();
                            }
                        } else {
                            docOrgModEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docOrgModEvent.call();
                    }
                });
    }

    /**
     * 组织文件列表
     */
    public void organizeFileList(PageBean pageBean, SortBean sortBean, String title, int version, String dirId,
                                 String fileType, String tag, String keyword, String securityControl, String status,
                                 String dept, String endTime, String startTime) {
        // Same flow as queryOrganize521 but for folder contents: rows become DocDirInfoBean items
        // on docDirInfoListEvent, and empty pages, pages past the end and failures each end in
        // call().
        new HtDocumentModel()
                .organizeFileList(pageBean, sortBean, title, version, dirId,
                        fileType, tag, keyword, securityControl, status,
                        dept, endTime, startTime)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        List list = oaBasePageModel.getPageList();
                        if (list != null && list.size() > 0) {
                            // Example: pageNum 5 with pageCount 4 sends call() instead of the rows
                            // the server returned.
                            if (pageBean.getPageNum() > oaBasePageModel.getPageCount()) {
                                docDirInfoListEvent.call();
                            } else {
                                List<DocDirInfoBean> docOrgInfoLists = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    Object object = list.get(i);
                                    DocDirInfoBean docDirInfoBean = JSON.parseObject(JSON.toJSONString(object), DocDirInfoBean.class);
                                    docOrgInfoLists.add(docDirInfoBean);
                                }
                                docDirInfoListEvent.postValue(docOrgInfoLists);
                            }
                        } else {
                            docDirInfoListEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docDirInfoListEvent.call();
                    }
                });
    }
}
