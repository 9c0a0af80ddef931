/*
 * Shows friend applications sent and received, loaded through HtFriendApplyVM 20 per page and
 * reloaded from page 0 on every onResume. Returning from the detail, apply or confirm screens
 * therefore shows current state. A tap on a row picks a screen from the row's isSend and applyType
 * values. The delete button asks for confirmation, calls friendDeleteApply, and removes the row
 * locally on a null result. The allApplyFriends observer reads pageNum to decide whether to
 * replace friendApplyBeanList or append to it.
 */
package com.oa8000.chat.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtMyNewFriendBinding;
import com.oa8000.chat.friend.adapter.NewFriendListAdapter;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.vm.HtFriendApplyVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtMyNewFriendActivity extends BaseActivityMVVM<ActivityHtMyNewFriendBinding, HtFriendApplyVM> {

    private NewFriendListAdapter newFriendListAdapter;
    /**
     * Backing rows for the adapter, changed in place by the observer and the delete handler.
     */
    private List<FriendApplyBean> friendApplyBeanList = new ArrayList<>();
    /**
     * 0 on refresh and raised by one on each load-more; the observer reads it to decide between
     * clearing and appending.
     */
    private int pageNum = 0;
    private int pageSize = 20;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_new_friend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.my_chat_friend_new));
        binding.navBar.setNavigationRightImg(R.mipmap.icon_add_black);
        binding.navBar.showNavigationRightImg();

        // The right image opens the screen for adding a friend.
        binding.navBar.setOnRightClickInterface(() -> {
            startActivity(HtFriendAddActivity.class);
        });

        newFriendListAdapter = new NewFriendListAdapter(friendApplyBeanList);

        // The adapter shows this placeholder whenever there are no applications.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        ((ImageView) emptyView.findViewById(R.id.placeImg)).setImageResource(R.mipmap.none_list_defult_img);

        newFriendListAdapter.setEmptyView(emptyView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(newFriendListAdapter);


        newFriendListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item区域
                if (view.getId() == R.id.item_apply_layout) {
                    FriendApplyBean tempBean = friendApplyBeanList.get(position);
                    // For isSend 1, applyType 0 and 2 do nothing and 1 opens the contact's
                    // details. Any other value opens HtFriendApplyActivity with the whole bean;
                    // for example, applyType 3 goes there.
                    if (tempBean.getIsSend() == 1) {
                        switch (tempBean.getApplyType()) {
                            case 0://默认待处理
                                break;
                            case 1://已处理，显示用户信息页面
                                Intent farFriendInfoIntent = new Intent(mContext, ImContactDetailActivity.class);
                                farFriendInfoIntent.putExtra("uuid", tempBean.getFrUid());
                                startActivity(farFriendInfoIntent);
                                break;
                            case 2://未处理/过期
                                break;
                            default:
                                Intent friendApplyIntent = new Intent(mContext, HtFriendApplyActivity.class);
                                // Passing the bean as an extra requires FriendApplyBean to be
                                // Serializable or Parcelable, since those are the putExtra
                                // overloads that take objects.
                                friendApplyIntent.putExtra("friendApplyBean", tempBean);
                                startActivity(friendApplyIntent);
                                break;
                        }
                    } else {
                        // For any other isSend value, applyType 0 opens the confirm screen and 1
                        // opens the contact's details. Any other value does nothing.
                        switch (tempBean.getApplyType()) {
                            case 0://默认待处理，显示好友确认页
                                Intent friendConfirmIntent = new Intent(mContext, HtFriendConfirmActivity.class);
                                friendConfirmIntent.putExtra("friendApplyBean", tempBean);
                                startActivity(friendConfirmIntent);
                                break;
                            case 1://已处理，显示用户信息页面
                                Intent farFriendInfoIntent = new Intent(mContext, ImContactDetailActivity.class);
                                farFriendInfoIntent.putExtra("uuid", tempBean.getFrUid());
                                startActivity(farFriendInfoIntent);
                                break;
                        }
                    }

                } else if (view.getId() == R.id.tv_delete) {
                    //点击删除区域
                    final FriendApplyBean apply = friendApplyBeanList.get(position);
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.meetingDeleteSure))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.oa_confirm), new CommonTipsDialog.OnTipsOkClickListener() {
                                @Override
                                public void onOk(View view, CommonTipsDialog commonDialog) {
                                    commonDialog.dismiss();
                                    // The application is deleted on the server by its id, not by
                                    // the applicant's uid.
                                    viewModel.friendDeleteApply(apply.getId(), result -> {
                                        // The index is looked up when the callback runs, because
                                        // onResume may have reloaded the list meanwhile. indexOf
                                        // returns -1 if no element is equal to the captured bean,
                                        // and then nothing is removed. If the bean is at index 2,
                                        // that row alone is removed and animated out.
                                        int at = friendApplyBeanList.indexOf(apply);
                                        if (result == null && at >= 0) {
                                            friendApplyBeanList.remove(at);
                                            newFriendListAdapter.notifyItemRemoved(at);
                                        }
                                    });
                                }
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create().show();

                }
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData issues no request here, so this call also performs the first load, and every
        // later return to the screen reloads from page 0.
        refreshData();
    }

    private void onLoadMoreData() {
        // Raising the page before the request makes the observer append; after a refresh, the
        // first load-more asks for page 1.
        pageNum = pageNum + 1;
        pageSize = 20;
        viewModel.friendGetApply(pageNum, pageSize);
    }

    private void refreshData() {
        pageNum = 0;
        pageSize = 20;
        viewModel.friendGetApply(pageNum, pageSize);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.allApplyFriends.observe(this, new Observer<List<FriendApplyBean>>() {
            @Override
            public void onChanged(List<FriendApplyBean> friendApplyBeans) {
                // A page-0 reply ends the refresh and replaces all rows; later pages only end the
                // load-more and add to the end.
                if (pageNum == 0) {
                    binding.refreshLayout.finishRefresh();
                    friendApplyBeanList.clear();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                // A null or empty page turns off further load-more; on page 0 the list is already
                // cleared, so the empty placeholder appears.
                if (friendApplyBeans == null || friendApplyBeans.size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                    //成功获取到数据，再分析数据
                    friendApplyBeanList.addAll(friendApplyBeans);
                }
                //更新列表
                newFriendListAdapter.notifyDataSetChanged();
            }
        });
    }
}
