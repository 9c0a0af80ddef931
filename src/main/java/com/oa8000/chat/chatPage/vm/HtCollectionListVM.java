/*
 * Pages through saved collection items and fetches the available collection tags for a list
 * screen. Both methods call ImMessageNetModel and turn the untyped response body into a typed list
 * through a JSON round trip. Items are posted on collectionList and tags on tagListEvent, and a
 * failed request posts nothing on either.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;

public class HtCollectionListVM extends BaseViewModelMVVM {

    private ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
    public SingleLiveEvent<List<ImCollectionInfoResponse>> collectionList = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ImCollectionTagParam>> tagListEvent = new SingleLiveEvent<>();
    /**
     * Fixed page size, also used to turn a page index into an item offset.
     */
    private final int pageSize = 20;

    public HtCollectionListVM(Application application) {super(application);}

    /**
     * pageIndex is zero-based and becomes an offset of pageIndex * pageSize, so page 0 starts at
     * item 0 and page 3 asks for items 60 to 79. queryContent and tagName are passed through
     * unchanged as filters.
     */
    public void getCollectionList(int pageIndex, String queryContent, String tagName) {
        imMessageNetModel.sendCollectionGet(pageIndex * pageSize, pageSize, queryContent, tagName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtCollectionListVM.this).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
            @Override
            public void onResult(Object response) {
                KLog.e("zzc", "getCollectionList()-1--"+response);
                // fastjson serializes the raw body and parses it back as an array of
                // ImCollectionInfoResponse; the whole page is posted as one list.
                List<ImCollectionInfoResponse> list = JSONObject.parseArray(JSONObject.toJSONString(response), ImCollectionInfoResponse.class);
                collectionList.postValue(list);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void getTagList() {
        imMessageNetModel.sendCollectionGetTag()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtCollectionListVM.this).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
            @Override
            public void onResult(Object response) {
                // Unlike the collection list, this path uses Gson: the body becomes JSON text, and
                // JsonUtil.jsonToList then parses it into ImCollectionTagParam items.
                String output= JsonUtil.instance().getGson().toJson(response);
                KLog.e("zzc", "getTagAll()-1--"+output);
                List<ImCollectionTagParam> list = JsonUtil.jsonToList(output, ImCollectionTagParam.class);
                tagListEvent.postValue(list);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
