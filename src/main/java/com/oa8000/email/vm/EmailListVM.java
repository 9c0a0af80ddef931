/*
 * Keeps a paged list of mails for EmailListAdapter. onRefresh resets to page 1 and starts a new
 * refresh generation, while onLoadMore moves to the next page. Both go through queryMailList,
 * which drops responses from before the latest refresh, clears the list when page 1 arrives,
 * appends the rows and reconciles pageNum with the server's page count. adapter must be assigned
 * before any response arrives, since every handled result calls notifyDataSetChanged on it.
 */
package com.oa8000.email.vm;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.common.entity.EmailEntity;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.email.InternalMailListSearch;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.email.adapter.EmailListAdapter;
import com.oa8000.email.service.EmailNetModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EmailListVM extends BaseViewModelMVVM {

    public EmailListAdapter adapter;
    public List<EmailEntity> pageList=new LinkedList<>();
    /**
     * Number of the page last requested; starts at 1, and onRefresh resets it to 1.
     */
    private int pageNum=1;
    /**
     * Counts refreshes, so that a response to a request sent before the latest refresh is ignored.
     */
    private int refreshGeneration=0;

    private final EmailNetModel emailNetModel=new EmailNetModel();

    public EmailListVM(Application application) {
        super(application);

    }

    public void onLoadMore(InternalMailListSearch search,int type){
        // The page number moves ahead before the request, and onResult corrects it if the server
        // has no such page. onError steps it back if the request fails.
        pageNum++;
        queryMailList(search,type);
    }
    public void onRefresh(InternalMailListSearch search,int type){
        pageNum=1;
        refreshGeneration++;
        queryMailList(search,type);
    }
    private void  queryMailList(InternalMailListSearch search,int type){
        // Both values are captured when the request is sent, so the handlers can tell whether a
        // newer refresh or another page move has happened since.
        final int requestPage=pageNum;
        final int requestGeneration=refreshGeneration;
        emailNetModel.queryMailList(search,type,pageNum).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                if(requestGeneration!=refreshGeneration){
                    return;
                }
                OaBasePageModel oaBasePageModel= JsonUtil.instance().mapToObject((Map) o, OaBasePageModel.class);
                List<EmailEntity> list=JsonUtil.jsonToList(new Gson().toJson((ArrayList) oaBasePageModel.getPageList()),EmailEntity.class);
                KLog.d("response list ",list);
                // Only a page-1 response clears the list, so old rows stay on screen until the
                // refreshed page arrives.
                if(requestPage==1){
                    pageList.clear();
                }
                // The check uses the current pageNum against the server's count. With pageCount 3,
                // a load-more to page 4 gives 4>3, so pageNum takes the page number the server
                // reports. A page in range that comes back empty steps pageNum back by one.
                if(pageNum<=oaBasePageModel.getPageCount()){
                    if(list.size()>0){
                        pageList.addAll(list);
                    }else{
                        pageNum--;
                    }
                }else {
                    pageNum=oaBasePageModel.getPageNum();
                }

                KLog.d("response pageNum ",pageNum);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                // The page is stepped back only if no refresh has happened since, the page hasn't
                // moved, and it is above 1. For example, a failed load-more of page 3 returns
                // pageNum to 2, while a failed page 1 stays at 1.
                if(requestGeneration==refreshGeneration&&requestPage==pageNum&&pageNum>1){
                    pageNum--;
                }
                super.onError(e);
            }

        });


    }
}
