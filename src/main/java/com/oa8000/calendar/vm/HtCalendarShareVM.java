/*
 * Keeps a paged list of calendar share entries for a list view, driven by pull-to-refresh and
 * load-more calls. onRefresh and onLoadMore set the page counter and then call
 * fetchCalendarListForList. That method requests the page, turns the reply into
 * CalendarShareEntity objects, and updates pageList and the adapter on the main thread. A refresh
 * counter lets replies to older requests be dropped.
 */
package com.oa8000.calendar.vm;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.calendar.Entity.CalendarShareEntity;
import com.oa8000.calendar.adapter.CalendarShareItemAdapter;
import com.oa8000.calendar.service.HtCalendarNetModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.calendar.CalendarShareListSearch;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HtCalendarShareVM extends BaseViewModelMVVM {

    /**
     * Backing list shown through adapter; it is cleared only when a page-1 reply arrives and is
     * appended to otherwise.
     */
    public List<CalendarShareEntity> pageList = new LinkedList<>();
    /**
     * Must be assigned before any reply arrives, because onResult calls notifyDataSetChanged on
     * it.
     */
    public CalendarShareItemAdapter adapter;
    /**
     * 1-based page to request; onResult moves it back when a page is empty or beyond the last one.
     */
    private int pageNum = 1;
    /**
     * Counts refreshes, so that a response to a request sent before the latest refresh is ignored.
     */
    private int refreshGeneration = 0;
    private final HtCalendarNetModel htCalendarNetModel = new HtCalendarNetModel();

    public HtCalendarShareVM(Application application) {
        super(application);
    }


    // 下拉刷新
    public void onRefresh(CalendarShareListSearch params) {
        pageNum = 1;
        // Bumping the generation makes replies still pending from earlier requests be ignored once
        // they arrive.
        refreshGeneration++;
        fetchCalendarListForList(params);
    }

    // 上拉加载
    public void onLoadMore(CalendarShareListSearch params) {
        // Advanced before the request is sent; onResult rolls it back if that page holds nothing.
        pageNum++;
        fetchCalendarListForList(params);
    }

    private void fetchCalendarListForList(CalendarShareListSearch params) {
        // Snapshots taken at send time, because pageNum and refreshGeneration may change before
        // onResult runs.
        final int requestPage = pageNum;
        final int requestGeneration = refreshGeneration;
        htCalendarNetModel.fetchCalendarListForList(pageNum, params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                //绑定生命周期
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // A refresh happened after this request was sent, so its rows must not mix
                        // into the refreshed list.
                        if (requestGeneration != refreshGeneration) {
                            return;
                        }
                        KLog.d("response list ", o.toString());
                        // Round-trips the loosely typed body through JSON to get an
                        // OaBasePageModel, then converts its page list the same way into typed
                        // entries.
                        OaBasePageModel pageModel = JsonUtil.toBean(JsonUtil.instance().getGson().toJson(o), OaBasePageModel.class);
                        List<CalendarShareEntity> list = JsonUtil.jsonToList(new Gson().toJson(
                                (ArrayList<?>) pageModel.getPageList()), CalendarShareEntity.class);
                        KLog.d("response list ", list);
                        if (requestPage == 1) {
                            pageList.clear();
                        }
                        // Compares the current pageNum, not requestPage, with the server's page
                        // count. Example: with pageCount 3, a load-more to page 4 takes the else
                        // branch and pageNum becomes the page number the server reports; page 2
                        // returning an empty list drops pageNum back to 1.
                        if (pageNum <= pageModel.getPageCount()) {
                            if (list.size() > 0) {
                                pageList.addAll(list);
                            } else {
                                pageNum--;
                            }
                        } else {
                            pageNum = pageModel.getPageNum();
                        }
                        KLog.d("response pageNum ", Integer.valueOf(pageNum));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
