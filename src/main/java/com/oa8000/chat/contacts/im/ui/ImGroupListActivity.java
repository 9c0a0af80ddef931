/*
 * Lists the user's chat groups and opens a group chat when one is tapped. initData sets up the
 * toolbar, the adapter and pull-to-refresh, then requests all groups. initViewObservable copies
 * each non-empty result into imGroupList, the list the adapter was built on.
 */
package com.oa8000.chat.contacts.im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.contacts.im.adapter.ImGroupListAdapter;
import com.oa8000.chat.contacts.im.vm.ImGroupListVM;
import com.oa8000.chat.databinding.ActivityImGroupListBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImGroup;

import java.util.ArrayList;
import java.util.List;

public class ImGroupListActivity extends BaseActivityMVVM<ActivityImGroupListBinding, ImGroupListVM> {

    private ImGroupListAdapter groupAdapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<ImGroup> imGroupList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_im_group_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.chatNav.setTitle(getString(R.string.my_chat_group));

        binding.chatNav.setBackIconListener((v) -> finish());

        groupAdapter = new ImGroupListAdapter(R.layout.item_my_group_list, imGroupList);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the group by adapter position and passes its uuid and name as the
                // "groupId" and "groupName" extras.
                bundle.putString("groupId" , imGroupList.get(position).getUuid());
                bundle.putString("groupName" , imGroupList.get(position).getName());
                startActivity(GroupChatActivity.class, bundle);
            }
        });

        binding.groupList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.groupList.setAdapter(groupAdapter);

        binding.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> viewModel.searchAllGroup());
        // Each refresh replaces the whole list, so only pull-to-refresh is enabled and load-more
        // is switched off.
        binding.swipeRefreshLayout.setEnableLoadMore(false);
        viewModel.searchAllGroup();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.groupLiveData.observe(this, (list)->{
            // The refresh indicator stops on every emission, but a null or empty result leaves the
            // previous list on screen.
            binding.swipeRefreshLayout.finishRefresh();
            if (list != null && list.size() != 0){
                imGroupList.clear();
                imGroupList.addAll(list);
                groupAdapter.notifyDataSetChanged();
            }
        });
    }
}
