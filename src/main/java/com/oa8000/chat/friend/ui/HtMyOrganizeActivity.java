/*
 * Lists the organization invitations sent to the current user, lets them accept or reject a
 * pending one, and routes the add button to either their organization's details or an organization
 * search. initData wires the nav bar, the refresh layout and the adapter, then loads the first
 * page. refreshData resets to page 0 and replaces the list contents; onLoadMoreData asks for the
 * next page and appends to the same list. All network work goes through the view model's
 * callbacks, and each callback updates the shared list, the placeholder image and the refresh
 * indicators.
 */
package com.oa8000.chat.friend.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeBinding;
import com.oa8000.chat.friend.adapter.MyOrganizeListAdapter;
import com.oa8000.chat.friend.bean.MyOrganizeInviteBean;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtMyOrganizeActivity extends BaseActivityMVVM<ActivityHtMyOrganizeBinding, HtMyOrganizeVM> {
    /**
     * The same instance is handed to the adapter in initData and afterwards only changed in place
     * with clear and addAll, so notifyDataSetChanged shows the current contents.
     */
    private List<MyOrganizeInviteBean> myOrganizeBeanList = new ArrayList<>();
    private MyOrganizeListAdapter myOrganizeListAdapter;

    /**
     * Zero-based page index: refreshData sets it to 0 and onLoadMoreData increments it before
     * asking, so the first pull-up requests page 1.
     */
    private int pageNum = 0;
    /**
     * Both loaders overwrite this with 100 before each request, so the starting value of 200 is
     * never sent.
     */
    private int pageSize = 200;

    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_organize;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_organize));
        binding.navBar.showRightIcon(R.mipmap.icon_add_black, v -> onAddClick());
        // Pull-down restarts from page 0 through refreshData; pull-up fetches the next page
        // through onLoadMoreData.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myOrganizeListAdapter = new MyOrganizeListAdapter(mContext, myOrganizeBeanList);
        binding.recyclerView.setAdapter(myOrganizeListAdapter);
        // The bounds check drops clicks whose position is outside the current list. Only
        // invitations with applyType 0 open the dialog; any other type is ignored.
        myOrganizeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (myOrganizeBeanList == null) return;
            if (myOrganizeBeanList.size() > position && position >= 0) {
                MyOrganizeInviteBean myOrganizeInviteBean = myOrganizeBeanList.get(position);
                if (myOrganizeInviteBean.getApplyType() == 0) {
                    new CommonTipsDialog.Builder(mContext).setTitle(getString(R.string.common_tips))
                            .setMessage(getString(R.string.organize_join_tips))
                            .setCancelText(getString(R.string.oa_reject), (v, dialog) -> {
                                // Rejecting sends status 2 and accepting sends status 1 with the
                                // invitation id; either way the screen closes once the view model
                                // calls back.
                                viewModel.myOrgSetInvite(myOrganizeInviteBean.getId(), 2, o -> {
                                    finish();
                                });
                            }).setOkText(getString(R.string.oa_agree), (view1, dialog) -> {
                                dialog.dismiss();
                                viewModel.myOrgSetInvite(myOrganizeInviteBean.getId(), 1, o -> {
                                    finish();
                                });
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create().show();
                }
            }
        });
        // First load, done after the adapter is attached so the callback can notify it.
        refreshData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }


    /**
     * Replaces the list with page 0. An empty or null result hides the list, shows the placeholder
     * image and marks no more data, which stops pull-up loading until a later refresh returns
     * rows.
     */
    private void refreshData() {
        pageNum = 0;
        pageSize = 100;
        viewModel.myOrgGetInvites(pageNum, pageSize, resultList -> {
            // Clearing before adding makes a refresh replace the rows rather than duplicate them.
            myOrganizeBeanList.clear();
            if (resultList != null && resultList.size() > 0) {
                binding.noneListImg.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                myOrganizeBeanList.addAll(resultList);
                binding.refreshLayout.setNoMoreData(false);
            } else {
                binding.noneListImg.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.refreshLayout.setNoMoreData(true);
            }
            // Both indicators are finished because the refresh layout may be showing either one
            // when this callback arrives.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            myOrganizeListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Appends the next page. An empty or null page only marks no more data; the existing rows and
     * pageNum's new value are kept.
     */
    private void onLoadMoreData() {
        // Example: after a refresh pageNum is 0, so this first load-more requests page 1, the next
        // one page 2.
        pageNum++;
        pageSize = 100;
        viewModel.myOrgGetInvites(pageNum, pageSize, resultList -> {
            if (resultList != null && resultList.size() > 0) {
                binding.noneListImg.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                myOrganizeBeanList.addAll(resultList);
                myOrganizeListAdapter.notifyDataSetChanged();
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        });
    }

    /**
     * A result with a non-null org number means the user already has an organization, so the info
     * screen opens without extras and loads it itself; otherwise the search screen opens.
     */
    private void onAddClick() {
        viewModel.myOrgGetMyOrgInfo(result -> {
            if(result!=null&&result.getOrgNum()!=null){
                startActivity(HtMyOrganizeInfoActivity.class);
            }else{
                startActivity(HtMyOrganizeAddActivity.class);
            }
        });
    }
}
