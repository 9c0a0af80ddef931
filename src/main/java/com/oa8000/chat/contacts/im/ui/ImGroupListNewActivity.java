/*
 * Shows two collapsible sections, groups the user manages and groups the user has joined, in one
 * RecyclerView built from showGroupList. Each section header is a GroupSortBean whose expand flag
 * decides whether reloadData inserts that section's cached groups after it. The first expansion of
 * a section loads all its groups by chaining page requests of 200 until an empty page arrives, and
 * a flag stops a second chain from starting. Header counts come from separate count requests, and
 * a group-creation event on the event bus reloads the managed section.
 */
package com.oa8000.chat.contacts.im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.adapter.HtImGroupSortListAdapter;
import com.oa8000.chat.contacts.im.entity.GroupSortBean;
import com.oa8000.chat.contacts.im.vm.ImGroupListVM;
import com.oa8000.chat.databinding.ActivityImGroupNewListBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;

import java.util.ArrayList;
import java.util.List;

public class ImGroupListNewActivity extends BaseActivityMVVM<ActivityImGroupNewListBinding, ImGroupListVM> {
    // 我管理的群数据
    private final List<GroupSortBean> manageGroupList = new ArrayList<>();
    // 我加入的群数据
    private final List<GroupSortBean> addGroupList = new ArrayList<>();
    // 最终展示的群数据结构
    private final List<GroupSortBean> showGroupList = new ArrayList<>();
    // 列表显示 适配器
    private HtImGroupSortListAdapter htImGroupSortListAdapter;
    // 我管理的群
    private GroupSortBean manageGroupTitle;
    // 我加入的群
    private GroupSortBean addGroupTitle;



    /**
     * Next page to request for each section; setting it to 0 restarts a full load.
     */
    private int managePageNum = 0;  // 我管理的页码
    private int addPageNum = 0;  // 我参与的页码
    /**
     * True while a page chain is running for that section. It blocks a new chain from page 0, but
     * the chain's own next-page calls get through because their page number is above 0.
     */
    private boolean isManagePageFlag = false;
    private boolean isAddPageFlag = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_im_group_new_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.chatNav.setNavigationTitle(getString(R.string.my_chat_group));
        binding.chatNav.setNavigationRightImg(R.mipmap.icon_add_black);
        binding.chatNav.showNavigationRightImg();
        binding.chatNav.setOnRightClickInterface(()->{
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2097158);
            List<String> baseInfo = new ArrayList<>();
            baseInfo.add(App.Uuid());
            ContactSelectActivity.banSelectNewList = baseInfo;
            startActivity(ContactSelectActivity.class, bundle);
        });
        binding.chatNav.setOnBackClickInterface(this::finish);

        manageGroupTitle = new GroupSortBean("manage", getString(R.string.contact_group_my_manage), 0, false,1);
        addGroupTitle = new GroupSortBean("add", getString(R.string.contact_group_my_join), 0, false,1);

        // Fills showGroupList before the adapter exists; reloadData skips the notify call while
        // the adapter is null.
        reloadData();
        htImGroupSortListAdapter = new HtImGroupSortListAdapter(showGroupList);
        binding.rvMyGroupList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvMyGroupList.setAdapter(htImGroupSortListAdapter);
        htImGroupSortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 1 is a header and 0 a group row. A header toggles its section and
                // starts a load only when it expands with an empty cache.
                if (adapter.getItemViewType(position)== 1){
                    // 展开列表
                    if ("manage".equals(showGroupList.get(position).getUuid())){
                        // 我管理的群
                        manageGroupTitle.setExpand(!manageGroupTitle.isExpand());
                        if (manageGroupTitle.isExpand() && manageGroupList.size() == 0){
                            searchManageGroupList();
                        }
                    }else if ("add".equals(showGroupList.get(position).getUuid())){
                        addGroupTitle.setExpand(!addGroupTitle.isExpand());
                        if (addGroupTitle.isExpand() && addGroupList.size() == 0){
                            searchAddGroupList();
                        }
                    }
                    // Rebuilds at once so the toggle shows immediately; the loader calls
                    // reloadData again when its chain ends.
                    reloadData();
                }else if (adapter.getItemViewType(position) == 0){
                    // 打开 群聊
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId" , showGroupList.get(position).getUuid());
                    bundle.putString("groupName" , showGroupList.get(position).getGroupName());
                    startActivity(GroupChatActivity.class, bundle);
                }
            }
        });

        viewModel.getMyGroupCnt(1,(cnt)->{
            manageGroupTitle.setGroupCount(cnt);
            // reloadData always puts the managed header first, so position 0 is refreshed.
            htImGroupSortListAdapter.notifyItemChanged(0);
        });

        viewModel.getMyGroupCnt(0,(cnt)->{
            addGroupTitle.setGroupCount(cnt);
            // The joined header's position depends on how many managed groups are expanded above
            // it, so it is looked up with indexOf.
            htImGroupSortListAdapter.notifyItemChanged(showGroupList.indexOf(addGroupTitle));
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveEventBus.get("im_group_session_create", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                reloadMyManageGroup();
            }
        });
    }

    // 刷新我管理的群
    private void reloadMyManageGroup(){
        // Refreshes the count and restarts the managed list from page 0, even while the section is
        // collapsed. If a chain is already running, searchManageGroupList returns early and the
        // pending callback sees the changed page and starts over.
        viewModel.getMyGroupCnt(1,(cnt)->{
            manageGroupTitle.setGroupCount(cnt);
            htImGroupSortListAdapter.notifyItemChanged(0);
        });
        managePageNum = 0;
        searchManageGroupList();
    }

    // 搜索 我管理的群
    private void searchManageGroupList(){
        if (isManagePageFlag && managePageNum == 0){
            return;
        }
        isManagePageFlag = true;
        // The captured page lets the callback notice that reloadMyManageGroup reset paging while
        // this request was pending.
        final int requestPage = managePageNum;
        // 列出 我管理的群
        viewModel.searchMyGroupList(1, requestPage, 200,"" , (result)->{
            // A reload reset the paging while this page was in flight, so start again from page 0.
            if (managePageNum != requestPage){
                isManagePageFlag = false;
                searchManageGroupList();
                return;
            }
            // Page 0 replaces the cache instead of appending to it, so a restarted chain does not
            // duplicate groups.
            if (managePageNum == 0){
                manageGroupList.clear();
            }
            // A non-empty page is appended and the next page requested; an empty page ends the
            // chain, rebuilds the list once and clears the flag. Example: pages of 200, 37 and
            // then 0 groups take three requests and leave 237 cached groups.
            if (result.size() > 0){
                manageGroupList.addAll(result);
                managePageNum++;
                searchManageGroupList();
            }else {
                reloadData();
                isManagePageFlag = false;
            }
        });
    }

    // 搜索 我加入的群
    private void searchAddGroupList(){
        // Same page chain for joined groups, without the restart check used for managed groups.
        if (isAddPageFlag && addPageNum == 0){
            return;
        }
        isAddPageFlag = true;
        // 列出 我加入的群
        viewModel.searchMyGroupList(0, addPageNum, 200, "",(result)->{
            if (addPageNum == 0){
                addGroupList.clear();
            }
            if (result.size() > 0){
                addGroupList.addAll(result);
                addPageNum++;
                searchAddGroupList();
            }else {
                reloadData();
                isAddPageFlag = false;
            }
        });
    }

    // 重新加载群 列表
    private void reloadData(){
        // Rebuilds the flat list in a fixed order: the managed header, its groups if expanded, the
        // joined header, then its groups if expanded.
        showGroupList.clear();
        showGroupList.add(manageGroupTitle);
        if (manageGroupTitle.isExpand()){
            showGroupList.addAll(manageGroupList);
        }
        showGroupList.add(addGroupTitle);
        if (addGroupTitle.isExpand()){
            showGroupList.addAll(addGroupList);
        }
        if (htImGroupSortListAdapter != null){
            htImGroupSortListAdapter.notifyDataSetChanged();
        }
    }
}
