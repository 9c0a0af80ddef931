/*
 * Lists the friends placed in do-not-disturb, loaded through HtMyFriendVM 20 at a time with
 * pull-to-refresh and load-more. refreshData and onLoadMoreData set pageNum and call
 * friendGetNoDisturbList. The allNoDisturbFriends observer then reads pageNum to decide whether to
 * replace friendNoDisturbList or append to it. Each row's move button asks for confirmation, then
 * asks the view model to take that friend out of do-not-disturb.
 */
package com.oa8000.chat.friend.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyFriendNotDisturbBinding;
import com.oa8000.chat.friend.adapter.FriendNotDisturbListAdapter;
import com.oa8000.chat.friend.vm.HtMyFriendVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtMyFriendNotDisturbActivity extends BaseActivityMVVM<ActivityHtMyFriendNotDisturbBinding, HtMyFriendVM> {

    private FriendNotDisturbListAdapter notDisturbListAdapter;
    /**
     * Backing rows for the adapter, changed in place by the observer and the move handler.
     */
    private List<ImContact> friendNoDisturbList = new ArrayList<>();
    /**
     * 0 on refresh and raised by one on each load-more; the observer reads it to decide between
     * clearing and appending.
     */
    private int pageNum = 0;
    private int pageSize = 20;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_friend_not_disturb;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_friend_not_disturb));

        notDisturbListAdapter = new FriendNotDisturbListAdapter(friendNoDisturbList);

        // The adapter shows this placeholder whenever the list is empty; it is inflated without a
        // parent because the adapter attaches it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        ((ImageView) emptyView.findViewById(R.id.placeImg)).setImageResource(R.mipmap.none_list_defult_img);

        notDisturbListAdapter.setEmptyView(emptyView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(notDisturbListAdapter);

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

        notDisturbListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_move) {
                    // The friend is taken out of the list now so the dialog callback still has it
                    // after positions shift.
                    final ImContact friend = friendNoDisturbList.get(position);
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.friend_remove_from_no_disturb_tips))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.oa_confirm), new CommonTipsDialog.OnTipsOkClickListener() {
                                @Override
                                public void onOk(View view, CommonTipsDialog commonDialog) {
                                    commonDialog.dismiss();
                                    // Uses the friend captured when the dialog opened. The row
                                    // is removed locally only when the result is null, then the
                                    // whole list is redrawn.
                                    viewModel.friendDelNoDisturb(friend.getUuid(), result -> {
                                        if (result == null) {
                                            // remove(Object) drops the first element that
                                            // ImContact.equals matches to the captured friend, so
                                            // the row's current position does not matter.
                                            friendNoDisturbList.remove(friend);
                                            notDisturbListAdapter.notifyDataSetChanged();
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

        refreshData();
    }

    private void onLoadMoreData() {
        // Raising the page before the request makes the observer append. After a refresh at page
        // 0, the first load-more asks for page 1, the next for page 2.
        pageNum++;
        // Both paths set the page size to 20 again before each request.
        pageSize = 20;
        viewModel.friendGetNoDisturbList("", pageNum, pageSize);
    }

    private void refreshData() {
        pageNum = 0;
        pageSize = 20;
        viewModel.friendGetNoDisturbList("", pageNum, pageSize);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allNoDisturbFriends.observe(this, new Observer<List<ImContact>>() {
            @Override
            public void onChanged(List<ImContact> applyFriends) {
                // A page-0 reply ends the refresh and replaces all rows; later pages only end the
                // load-more and add to the end.
                if (pageNum == 0) {
                    binding.refreshLayout.finishRefresh();
                    friendNoDisturbList.clear();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                // A null or empty page tells the refresh layout there is nothing more to load,
                // which stops further load-more calls.
                if (applyFriends == null || applyFriends.size() == 0) {
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.refreshLayout.setNoMoreData(false);
                    //成功获取到数据，再分析数据
                    friendNoDisturbList.addAll(applyFriends);
                }
                //更新列表
                notDisturbListAdapter.notifyDataSetChanged();
            }
        });
    }
}
