/*
 * Loads shared folders for a person id and keyword, and the contents of one shared folder,
 * converting each raw server list into beans through a JSON round trip. Folder results go to
 * docShareLiveEvent and folder contents to docDirInfoListEvent, and both requests are bound to
 * this view model through doOnSubscribe. Neither request sends a page, so the contents call takes
 * whatever single page the server returns and applies no past-the-end check.
 */
package com.oa8000.document.vm;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocShareFolderBean;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDocDisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentShareVM extends BaseViewModelMVVM {

    /**
     * Each event gets call() when the server returns nothing, and a list otherwise.
     * docDirInfoListEvent also gets call() when its request fails.
     */
    public SingleLiveEvent<List<DocShareFolderBean>> docShareLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<DocDirInfoBean>> docDirInfoListEvent = new SingleLiveEvent<>();

    public HtDocumentShareVM(Application application) {
        super(application);
    }

    /**
     * 查询共享文件夹
     */
    public void queryShareFolderMe(String peopleId, String keyword) {
        // Only onResult is overridden, so a failed request reaches the base observer alone and
        // docShareLiveEvent does not fire.
        new HtDocumentModel()
                .queryShareFolderMe(peopleId, keyword)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List list) {
                        // A null list and an empty list both take the call() branch, so observers
                        // get no list in either case.
                        if (list == null || list.isEmpty()) {
                            docShareLiveEvent.call();
                        } else {
                            List<DocShareFolderBean> docShareFolderBeans = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Object object = list.get(i);
                                // Each element is written back to JSON and parsed as
                                // DocShareFolderBean, so fields the bean does not declare are
                                // dropped.
                                DocShareFolderBean docShareFolderBean = JSON.parseObject(JSON.toJSONString(object), DocShareFolderBean.class);
                                docShareFolderBeans.add(docShareFolderBean);
                            }
                            docShareLiveEvent.postValue(docShareFolderBeans);
                        }
                    }
                });
    }

    /**
     * 查询共享文件夹及文件列表
     */
    public void queryShareDirAndFile(String dirId) {
        new HtDocumentModel()
                .queryShareDirAndFile(dirId)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel oaBasePageModel) {
                        // Only pageList is used here; the page count the model carries is ignored,
                        // since no page number was sent.
                        List list = oaBasePageModel.getPageList();
                        if (list != null && list.size() > 0) {
                            List<DocDirInfoBean> docDirInfoBeans = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Object object = list.get(i);
                                DocDirInfoBean docDirInfoBean = JSON.parseObject(JSON.toJSONString(object), DocDirInfoBean.class);
                                docDirInfoBeans.add(docDirInfoBean);
                            }
                            docDirInfoListEvent.postValue(docDirInfoBeans);
                        } else {
                            docDirInfoListEvent.call();
                        }
                    }

                    // Errors also end in call(), so the folder screen keeps its breadcrumb in step
                    // with the level it has already moved to.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docDirInfoListEvent.call();
                    }
                });
    }
}
