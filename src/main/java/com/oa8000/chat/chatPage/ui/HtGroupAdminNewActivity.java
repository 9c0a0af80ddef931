/*
 * Lists a group's administrators as rows, with an "add" row only when groupRole is 0. initData
 * draws the first list from members cached in ImGroupMemberRepository through getAdminList. The
 * groupDetail observer rebuilds the same list whenever the view model publishes a group and posts
 * it on "im_group_detail_update_reload". Row child clicks open the member picker, confirm a
 * removal in a bottom dialog, or open the contact detail screen. Both adding and removing go
 * through updateGroupManager with the flag 1 or 0.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupAdminNewAdapter;
import com.oa8000.chat.chatPage.vm.HtGroupAdminVM;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtGroupAdminNewBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;

import java.util.ArrayList;
import java.util.List;

public class HtGroupAdminNewActivity extends BaseActivityMVVM<ActivityHtGroupAdminNewBinding, HtGroupAdminVM> {

    private String groupId = "";

    //当前用户在群聊中的角色-创建为0
    private int groupRole = 0;
    /**
     * Backing list of the adapter: the administrators in member order, followed by the add row
     * when groupRole is 0.
     */
    private List<ImContact> imContactList = new ArrayList<>();
    private List<ImContact> groupAdminList = new ArrayList<>();
    private List<ImContact> groupGeneralList = new ArrayList<>();
    /**
     * Members read once from the local repository in initData; getAdminList builds the first list
     * from them.
     */
    private List<ImContact> allImContactList = new ArrayList<>();


    private HtGroupAdminNewAdapter htGroupAdminNewAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_admin_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
        // A missing extra yields 0, which shows the add row.
        groupRole = getIntent().getIntExtra("groupRole", 0);
    }

    @Override
    public void initData() {
        super.initData();
        binding.chatNav.setTitle(getString(R.string.chat_group_admin));
        if (groupRole == 0){
            ImContact imContact = new ImContact();
            imContact.setUuid("addPersonForGroup");
            imContact.setName(getString(R.string.chat_group_administrator_add));
            imContactList.add(imContact);
        }
        htGroupAdminNewAdapter = new HtGroupAdminNewAdapter(imContactList,0);
        htGroupAdminNewAdapter.setGroupRole(groupRole);
        binding.rvAdminList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvAdminList.setAdapter(htGroupAdminNewAdapter);
        htGroupAdminNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views are told apart by id: the add layout, the row's end control
                // (removal), and the person area (details).
                if (view.getId() == R.id.contactAddLayout) {
                    Intent intent = new Intent(mContext, ContactDeleteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId",groupId);
                    bundle.putInt("selectType", 102);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ADD_GROUP_ADMIN);
                } else if (view.getId() == R.id.contactEnd) {
                    //移除群管理员
                    new BottomFillDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_group_administrator_remove_title_tips))
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), v -> {
                                // The position is read when confirm is tapped, so it indexes
                                // imContactList as it is at that moment; the single uuid is sent
                                // with flag 0, which removes.
                                List<String> result = new ArrayList<>();
                                result.add(imContactList.get(position).getUuid());
                                viewModel.updateGroupManager(groupId,result,0);
                            })
                            .setMenuTextColor(R.color.color_red)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create()
                            .show();
                } else if (view.getId() == R.id.person_message) {
                    Intent intent =  new Intent(mContext, ImContactDetailActivity.class);
                    intent.putExtra("uuid",imContactList.get(position).getUuid());
                    intent.putExtra("groupId",groupId);
                    startActivity(intent);
                }
            }
        });
        binding.llGroupSendMsgChange.setVisibility(View.GONE);
        // This local variable shadows the field of the same name and only fills allImContactList;
        // a null result leaves the snapshot empty.
        List<ImContact> imContactList = new ImGroupMemberRepository(mContext).getAllContactForGroup(groupId);
        if (imContactList != null) {
            allImContactList.addAll(imContactList);
        }
        getAdminList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.groupDetail.observe(this, new Observer<ImGroup>() {
            @Override
            public void onChanged(ImGroup group) {
                groupAdminList.clear();
                groupGeneralList.clear();
                for (ImContact members : group.getMembers()) {
                    if (members.getGroupPosition().equals(99)) {
                        groupAdminList.add(members);
                    } else if (!(members.getGroupPosition().equals(100) || members.getUuid().equals(App.Uuid()))) {
                        groupGeneralList.add(members);
                    }
                }
                imContactList.clear();
                imContactList.addAll(groupAdminList);
                if (groupRole == 0){
                    ImContact imContact = new ImContact();
                    imContact.setUuid("addPersonForGroup");
                    imContact.setName(getString(R.string.chat_group_administrator_add));
                    imContactList.add(imContact);
                }
                htGroupAdminNewAdapter.notifyDataSetChanged();
                //通知群详情页面刷新
                LiveEventBus.get("im_group_detail_update_reload").post(group);
            }
        });
    }

    /**
     * With an empty snapshot and groupRole 0 the list holds only the add row; with three cached
     * administrators and groupRole 1 it holds just those three rows.
     */
    private void getAdminList(){
        groupAdminList.clear();
        groupGeneralList.clear();
        if (allImContactList != null && allImContactList.size() > 0){
            for (ImContact members : allImContactList) {
                if (members.getGroupPosition().equals(99)) {
                    groupAdminList.add(members);
                } else if (!(members.getGroupPosition().equals(100) || members.getUuid().equals(App.Uuid()))) {
                    groupGeneralList.add(members);
                }
            }
        }
        imContactList.clear();
        imContactList.addAll(groupAdminList);
        if (groupRole == 0){
            ImContact imContact = new ImContact();
            imContact.setUuid("addPersonForGroup");
            imContact.setName(getString(R.string.chat_group_administrator_add));
            imContactList.add(imContact);
        }
        htGroupAdminNewAdapter.notifyDataSetChanged();
    }

    /**
     * The value matches HtGroupAdminActivity.ADD_GROUP_ADMIN; only additions come back through
     * onActivityResult, because removal happens in the bottom dialog.
     */
    public static int ADD_GROUP_ADMIN = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with data is parsed from the "selectModel" JSON array of uuids; a null or
        // empty list sends nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                String selectModel = data.getStringExtra("selectModel");
                List<String> result = JSONObject.parseObject(selectModel, new TypeReference<List<String>>() {
                });
                if (requestCode == ADD_GROUP_ADMIN) {
                    if (result != null && result.size() > 0) {
                        viewModel.updateGroupManager(groupId,result,1);
                    }
                }
            }
        }
    }
}
