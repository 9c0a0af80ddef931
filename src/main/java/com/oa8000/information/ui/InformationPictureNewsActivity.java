/*
 * Shows a paged list of picture news items with pull-to-refresh and load-more, and opens the
 * detail or compose screen from it. Every fetch goes through initLoadData, whose callback hands
 * the page to reloadData. The pageNum and isRefreshingFlg fields are shared state: onRefresh and
 * onLoadingMore set them before fetching, and reloadData reads them to decide whether to replace
 * or append and which indicator to stop. A bus event under "oa_information_picture_list_update"
 * triggers the same refresh path.
 */
package com.oa8000.information.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.information.BR;
import com.oa8000.information.R;
import com.oa8000.information.adapter.InformationPictureAdapter;
import com.oa8000.information.databinding.ActivityInformationPictureListBinding;
import com.oa8000.information.service.InformationNetApi;
import com.oa8000.information.vm.InformationVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.SingleClickSync;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文采打印页面
 */
public class InformationPictureNewsActivity extends BaseActivityMVVM<ActivityInformationPictureListBinding, InformationVM> {

    /**
     * reloadData clears or appends to this same instance before notifying the adapter, and item
     * clicks read from it by position.
     */
    private List<InformationPictureNewsModel> pageList = new ArrayList<InformationPictureNewsModel>();
    private InformationPictureAdapter adapter;
    private int pageNum;
    /**
     * True for a refresh and false for load-more; it starts false, so the first load from initData
     * takes the append branch and calls finishLoadMore.
     */
    private boolean isRefreshingFlg;
    protected OaBasePageModel<InformationPictureNewsModel> pageListModel;
    /**
     * Stored by onRefresh and passed back to it on each pull refresh or bus event.
     */
    private int informationPageMark = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_information_picture_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        pageNum = 1;
        initView();

        initLoadData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveEventBus.get("oa_information_picture_list_update").observe(this, type -> onRefresh(informationPageMark));
    }

    /**
     * 初始化界面
     */
    private void initView() {
        binding.newsPicture.setNavigationTitle(getResources().getString(R.string.informationoPrint));
        binding.newsPicture.setOnBackClickInterface(() -> finish());
        // The add button is shown and wired only when checkRank accepts this permission code.
        if (OaBaseManager.checkRank("FUNCPicNews0101")) {
            binding.newsPicture.showNavigationRightPart();
            binding.newsPicture.setNavigationRightImg(R.mipmap.icon_add_black);
            binding.newsPicture.showNavigationRightImg();
            binding.newsPicture.setOnRightClickInterface(() -> {
                Intent intent = new Intent(InformationPictureNewsActivity.this, InformationPictureSendActivity.class);
                startActivity(intent);
            });
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                InformationPictureNewsActivity.this.onRefresh(informationPageMark);
            }
        });

        adapter = new InformationPictureAdapter(this, pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);

        // When SingleClickSync.clickLock returns true the tap is dropped; otherwise the
        // msgPictureId of the item at position i is passed to the detail activity.
        adapter.setOnItemClickListener((View view, int i) -> {
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            InformationPictureNewsModel informationPictureNewsModel = pageList.get(i);
            KLog.e("informationPictureNewsModel+" + informationPictureNewsModel.getMsgTitle());
            Intent intent = new Intent(InformationPictureNewsActivity.this, InformationPictureDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("msgPictureId", informationPictureNewsModel.getMsgPictureId());
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * 初始化加载数据
     */
    private void initLoadData() {
        // Every request passes the empty string as its second argument; a null model is ignored,
        // so reloadData is not called and no indicator is finished.
        InformationNetApi.getInstance().fetchMsgPictureList(pageNum, "", model -> {
            if (model != null) {
                List<InformationPictureNewsModel> list = new ArrayList<>();
                // Reverses the page: inserting each item at index 0 turns [A, B, C] into [C, B,
                // A], and on load-more each page is reversed on its own before being appended.
                for (int i = 0; i < model.getPageList().size(); i++) {
                    list.add(0, model.getPageList().get(i));
                }
                model.setPageList(list);
                reloadData(model);
            }
        });
    }

    /**
     * 加载刷新界面
     * 设置刷新
     */
    public void onRefresh(int informationPageMark) {
        this.informationPageMark = informationPageMark;
        isRefreshingFlg = true;
        pageNum = 1;
        initLoadData();
    }

    /**
     * 加载加载更多界面
     * 设置加载更多
     */
    public void onLoadingMore() {
        isRefreshingFlg = false;
        pageNum++;
        initLoadData();
    }

    /**
     * 加载刷新数据
     */
    public void reloadData(OaBasePageModel<InformationPictureNewsModel> model) {
        this.pageListModel = model;
        // On a refresh the old items are dropped first, so the list holds only page 1; otherwise
        // the new page is appended after what is shown.
        if (isRefreshingFlg) {
            pageList.clear();
        }
        pageList.addAll(model.getPageList());
        adapter.notifyDataSetChanged();
        if (isRefreshingFlg) {
            binding.refreshLayout.finishRefresh();
            binding.rvList.scrollToPosition(0);
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        // Disables load-more once the last page is reached: with pageNum 2 and a page count of 2,
        // 2 >= 2 marks no more data.
        binding.refreshLayout.setNoMoreData(pageNum >= pageListModel.getPageCount());
    }
}
