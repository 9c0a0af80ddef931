/*
 * Shows one group's pending join requests as a pull-to-refresh, load-more list and lets the user
 * open the inviting user's contact page, accept, reject or delete each request. The group id comes
 * from the launching intent and is passed to every view model call. Results arrive through
 * allInviteListLiveData, whose observer reads pageNum to decide whether to replace or extend
 * inviteList, the list the adapter displays. Each accept or reject resets pageNum to 0 before
 * reloading, so its answer is treated as a fresh first page.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupInviteApplyListAdapter;
import com.oa8000.chat.chatPage.net.params.ImGroupInviteApplyResponse;
import com.oa8000.chat.chatPage.vm.HtGroupInviteApplyVM;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtGroupInviteApplyListBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtGroupInviteApplyListActivity extends BaseActivityMVVM<ActivityHtGroupInviteApplyListBinding, HtGroupInviteApplyVM> {

    /**
     * Zero-based page index of the most recent list request; load-more raises it by one (0, 1, 2,
     * ...), while refresh, accept, reject and the first load set it back to 0.
     */
    private int pageNum = 0;
    /**
     * Rows asked for per page; with 200, page 1 asks for the requests after the first 200.
     */
    private int pageSize = 200;
    private String groupId;
    /**
     * Passed to the adapter when it is built; the observer and the delete callback change it in
     * place and then notify the adapter.
     */
    private List<ImGroupInviteApplyResponse> inviteList = new ArrayList<>();
    private HtGroupInviteApplyListAdapter inviteApplyListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_invite_apply_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // If the extra is absent this stays null and is still sent unchanged to every view model
        // call.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.chatNav.setTitle(this.getString(R.string.chat_group_join_request));

        // Both callbacks only change pageNum and ask again; ending the refresh or load-more
        // animation happens in the observer when the list arrives.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                viewModel.getGroupInviteList(groupId, pageNum, pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                viewModel.getGroupInviteList(groupId, pageNum, pageSize);
            }
        });

        inviteApplyListAdapter = new HtGroupInviteApplyListAdapter(inviteList);
        inviteApplyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The positions used below are the row positions at the moment of the click and
                // index straight into inviteList.
                if (view.getId() == R.id.applyContent) {
                    Intent intent = new Intent(mContext, ImContactDetailActivity.class);
                    intent.putExtra("uuid", inviteList.get(position).getInvtieUid());
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                } else if (view.getId() == R.id.apply_ok) {
                    String alertTitle;
                    // The scan wording, with only the inviter's name, is chosen when the request's
                    // uuid equals its inviter uid; otherwise the invite wording names both. For
                    // example, uuid "u1" with inviter uid "u1" gives the scan text.
                    if (inviteList.get(position).getUuid().equals(inviteList.get(position).getInvtieUid())){
                        alertTitle = String.format(getString(R.string.chat_page_group_scan_agree_join_title_tips), inviteList.get(position).getInvtieUName());
                    } else{
                        alertTitle = String.format(getString(R.string.chat_page_group_invite_agree_join_title_tips), inviteList.get(position).getName(), inviteList.get(position).getInvtieUName());
                    }
                    BottomFillDialog dialog = new BottomFillDialog.Builder(mContext)
                            .setTitle(alertTitle)
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), v -> {
                                // The accept menu passes 1 as the fourth argument, while the
                                // reject menu passes 0; both send the request's invite key and
                                // inviter uid.
                                viewModel.addMemberConfirm(groupId, inviteList.get(position).getInvtieKey(), inviteList.get(position).getInvtieUid(), 1, sp -> {
                                    pageNum = 0;
                                    viewModel.getGroupInviteList(groupId, pageNum, pageSize);
                                    // Only accepting reads the group again from local storage by
                                    // groupId and posts it under "im_group_detail_update_reload",
                                    // so listeners on that key get the stored group.
                                    ImGroup group = new ImGroupRepository(mContext).getOneByUuid(groupId);
                                    LiveEventBus.get("im_group_detail_update_reload").post(group);
                                });
                            })
                            .setMenuTextColor(R.color.color_red)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create();
                    dialog.show();
                } else if (view.getId() == R.id.apply_reject) {
                    String alertTitle;
                    if (inviteList.get(position).getUuid().equals(inviteList.get(position).getInvtieUid())){
                        alertTitle = String.format(getString(R.string.chat_page_group_scan_disagree_join_title_tips), inviteList.get(position).getInvtieUName());
                    } else{
                        alertTitle = String.format(getString(R.string.chat_page_group_invite_disagree_join_title_tips), inviteList.get(position).getName(), inviteList.get(position).getInvtieUName());
                    }
                    BottomFillDialog dialog = new BottomFillDialog.Builder(mContext)
                            .setTitle(alertTitle)
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), v -> {
                                // After a reject only the list is reloaded from page 0; no group
                                // update is posted.
                                viewModel.addMemberConfirm(groupId, inviteList.get(position).getInvtieKey(), inviteList.get(position).getInvtieUid(), 0, sp -> {
                                    pageNum = 0;
                                    viewModel.getGroupInviteList(groupId, pageNum, pageSize);
                                });
                            })
                            .setMenuTextColor(R.color.color_red)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create();
                    dialog.show();
                } else if (view.getId() == R.id.tv_delete) {
                    String alertTitle = getString(R.string.meetingDeleteSure);
                    BottomFillDialog dialog = new BottomFillDialog.Builder(mContext)
                            .setTitle(alertTitle)
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), v -> {
                                // The delete uses the entry at the position captured at the click;
                                // its row is looked up again when the response arrives.
                                ImGroupInviteApplyResponse item = inviteList.get(position);
                                viewModel.delGroupInvite(item.getInvtieKey(), s -> {
                                    if (s == null) {
                                        // The row is removed only when the callback value is null.
                                        // Looking the item up again means that if a reload has
                                        // already replaced the list and the item is gone, indexOf
                                        // returns -1 and nothing is removed.
                                        int index = inviteList.indexOf(item);
                                        if (index >= 0) {
                                            inviteList.remove(index);
                                            // A single-row removal notice keeps the other rows in
                                            // place instead of redrawing the whole list.
                                            inviteApplyListAdapter.notifyItemRemoved(index);
                                        }
                                    }
                                });
                            })
                            .setMenuTextColor(R.color.color_red)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create();
                    dialog.show();
                }
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(inviteApplyListAdapter);
        // The first request uses page 0, so its answer takes the observer's replace branch.
        pageNum = 0;
        viewModel.getGroupInviteList(groupId, pageNum, pageSize);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allInviteListLiveData.observe(this, list -> {
            // pageNum is read when the answer arrives, not when it was requested. On page 0 the
            // list is cleared and refilled, and a null or empty answer leaves it empty and stops
            // load-more. On later pages rows are appended, and an empty answer keeps the current
            // rows but marks that no more data exists.
            if (pageNum == 0) {
                binding.refreshLayout.finishRefresh();
                if (list == null || list.size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                    inviteList.clear();
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                    inviteList.clear();
                    inviteList.addAll(list);
                }
            } else {
                binding.refreshLayout.finishLoadMore();
                if (list == null || list.size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                    inviteList.addAll(list);
                }
            }
            // Runs after every answer, including empty ones, so a cleared first page also clears
            // the shown rows.
            inviteApplyListAdapter.notifyDataSetChanged();
        });
    }

}
