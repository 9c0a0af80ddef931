/*
 * Requests a paged file list and sends an upload request, both built by HtDocumentModel and bound
 * to this view model through doOnSubscribe. A page of results becomes a list of DocDirInfoBean
 * items published on docDirInfoListEvent, where null means there is nothing to show: an empty
 * page, a page number past the last page, or a failed request. A successful upload returns no data
 * to this view model; it posts on a LiveEventBus key instead, so any observer of that key can
 * refresh.
 */
package com.oa8000.document.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentMineVM extends BaseViewModelMVVM {


    /**
     * Plain MutableLiveData rather than a single-shot event, so an observer that attaches later
     * still receives the last list or null.
     */
    public MutableLiveData<List<DocDirInfoBean>> docDirInfoListEvent = new MutableLiveData<>();

    public HtDocumentMineVM(Application application) {
        super(application);
    }

    /**
     * 个人文件夹列表
     */
    public void personalFileList(PageBean pageBean, SortBean sortBean, String title, int version,
                                 String folderId, String ownerId, String fileName, String fileType, String tag, String remark,
                                 String department, String status, String startTime) {
        new HtDocumentModel()
                .personalFileList(pageBean, sortBean, title, version,
                        folderId, ownerId, fileName, fileType, tag, remark,
                        department, status, startTime, 0)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<OaBasePageModel>() {
                    @Override
                    public void onResult(OaBasePageModel model) {
                        // pageList comes back untyped, so each element is written back to JSON and
                        // parsed into a DocDirInfoBean below.
                        List list = model.getPageList();
                        if (list != null && list.size() > 0) {
                            // A request beyond the last page counts as empty: with pageCount 2,
                            // asking for page 3 yields null even if the server still sent rows.
                            if (pageBean.getPageNum() > model.getPageCount()) {
                                docDirInfoListEvent.setValue(null);
                            } else {
                                List<DocDirInfoBean> docDirInfoList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    Object object = list.get(i);
                                    DocDirInfoBean docDirInfoBean = JSON.parseObject(JSON.toJSONString(object), DocDirInfoBean.class);
                                    docDirInfoList.add(docDirInfoBean);
                                }
                                // setValue delivers at once on the calling thread, while postValue
                                // hands the list over to the main thread, so a list reaches
                                // observers slightly later than a null would.
                                docDirInfoListEvent.postValue(docDirInfoList);
                            }
                        } else {
                            docDirInfoListEvent.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        docDirInfoListEvent.setValue(null);
                    }
                });
    }

    /**
     * Forwards every argument unchanged to the model's upload call; onError is not overridden, so
     * a failure is handled only by the base observer and nothing is posted.
     */
    public void personalUploadFile(String url, String title, String remark, String type, String fileName, String tags,
                                   String name, List<DocTempFileBean> fileList, String dirId, int version,
                                   String networkHardDiskId, String businessId, String dicId, String packCategory,
                                   String packPlatform) {
        new HtDocumentModel()
                .personalUploadFile(url, title, remark, type, fileName, tags,
                        name, fileList, dirId, version,
                        networkHardDiskId, businessId, dicId, packCategory, packPlatform)
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        // The payload is an empty string, so the post serves only as a bare signal
                        // on this key.
                        LiveEventBus.get("doc_mine_document_folder_list_update").post("");
                    }
                });
    }
}
