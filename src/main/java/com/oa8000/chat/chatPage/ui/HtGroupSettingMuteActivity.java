/*
 * Manages a group's list of muted members and, on newer chat versions, a group-wide mute switch.
 * The adapter renders imContactList, which ends with a placeholder contact whose uuid is
 * "addPersonForGroup". Tapping its add layout opens ContactDeleteActivity, and the picked ids come
 * back through onActivityResult and are added through the view model. Adding or removing members
 * both end in searchStart, which pages through the muted users into tempMemberList and only then
 * rebuilds imContactList and refreshes the adapter. The group-wide switch starts from the local
 * ImGroupManagerRepository record "G005", and each toggle sends the new value at once.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupAdminNewAdapter;
import com.oa8000.chat.chatPage.vm.HtGroupAdminVM;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtGroupAdminNewBinding;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroupManager;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class HtGroupSettingMuteActivity extends BaseActivityMVVM<ActivityHtGroupAdminNewBinding, HtGroupAdminVM> {
    /**
     * Request code for the member picker; onActivityResult acts only on this code.
     */
    public static int ADD_GROUP_MUTE = 10001;

    String groupId = "";//群组ID
    int groupRole = 0;//群组身份

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so replacing the object would detach it from the adapter.
     */
    List<ImContact> imContactList = new ArrayList<>();
    /**
     * Collects the pages of muted users during a search. It is also sent to the picker as the
     * already-selected list, so it holds the result of the last finished search.
     */
    List<ImContact> tempMemberList = new ArrayList<>();

    private HtGroupAdminNewAdapter htGroupAdminNewAdapter;
    /**
     * Paging state for searchGroupMember. searchStart resets pageNum to 0 and sets pageSize to 500
     * before every search, so the initial 200 is never sent.
     */
    private int pageNum = 0;
    private int pageSize = 200;
    /**
     * 1 means group mute is on, matching the switch. It stays 0 when there is no usable local G005
     * record.
     */
    private int groupMuteG005 = 0;//群禁言--默认为0:关闭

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
        groupId = getIntent().getStringExtra("groupId");//群ID
        groupRole = getIntent().getIntExtra("groupRole", 0);//群身份
    }

    @Override
    public void initData() {
        super.initData();
        binding.chatNav.setTitle(getString(R.string.chat_group_setting_mute));
        binding.tvAdminTitle.setText(getString(R.string.chat_group_mute_list));

        // Placeholder row for adding members, shown before the first search completes;
        // searchGroupMember appends it again after each rebuild.
        ImContact imContact = new ImContact();
        imContact.setUuid("addPersonForGroup");
        imContact.setName(getString(R.string.chat_group_mute_add));
        imContactList.add(imContact);

        htGroupAdminNewAdapter = new HtGroupAdminNewAdapter(imContactList, 1);
        htGroupAdminNewAdapter.setGroupRole(groupRole);
        binding.rvAdminList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvAdminList.setAdapter(htGroupAdminNewAdapter);
        /*---------------------添加子控件事件------------------------*/
        htGroupAdminNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.contactAddLayout) {
                    //选择添加人员
                    Intent intent = new Intent(mContext, ContactDeleteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);//群ID
                    // The current muted members are passed as JSON so the picker knows who is
                    // already chosen.
                    bundle.putString("selectedPersonId", JSON.toJSONString(tempMemberList));
                    bundle.putInt("groupPosition", groupRole == 0 ? 100 : 99);
                    bundle.putInt("selectType", 104);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ADD_GROUP_MUTE);//----------选人界面回调-------------------------------
                } else if (view.getId() == R.id.contactEnd) {
                    new BottomFillDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_group_mute_remove_title_tips))
                            .setTitleTextColor(R.color.oa_gray_hint)
                            .addMenu(getString(R.string.oa_confirm), v1 -> {
                                List<String> uuidList = new ArrayList<>();
                                // position indexes imContactList, the same list the adapter
                                // renders, so the uuid of the tapped row is the one removed.
                                uuidList.add(imContactList.get(position).getUuid());
                                viewModel.delGroupMuteUsers(groupId, uuidList, new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String s) {
                                        //重新查询禁言人员
                                        searchStart();
                                    }
                                });
                            })
                            .setMenuTextColor(R.color.color_red)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelTextColor(R.color.text_black)
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .create()
                            .show();

                } else if (view.getId() == R.id.person_message) {
                    Intent intent = new Intent(mContext, ImContactDetailActivity.class);
                    intent.putExtra("uuid", imContactList.get(position).getUuid());
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            }
        });

        //获取群禁言状态: V5.15 版本以上版本才支持
        if (ChatVersionManager.isHasV515Flag()) {
            ImGroupManagerRepository imGroupManagerRepository = new ImGroupManagerRepository(mContext);
            ImGroupManager imGroupManager = imGroupManagerRepository.searchGroupManagerByOne(groupId, "G005");
            // The stored status is used only when a record is found and has a manager type;
            // otherwise the switch starts off.
            if (imGroupManager != null && imGroupManager.getManagerType() != null) {
                groupMuteG005 = imGroupManager.getStatus();
            }
            binding.llGroupSendMsgChange.setVisibility(View.VISIBLE);
            // The checked state is set before the listener is attached, so restoring it does not
            // send a request.
            binding.switchGroupSendMsgChange.setChecked(groupMuteG005 == 1);
            //群禁言监听
            binding.switchGroupSendMsgChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //调用接口
                    viewModel.setGroupManager(groupId, "G005", isChecked ? 1 : 0);
                }
            });
        } else {
            binding.llGroupSendMsgChange.setVisibility(View.GONE);
        }

        searchStart();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result does nothing. The "selectModel" extra is parsed as a JSON
        // array of ids.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> groupMemberList = JSONObject.parseObject(data.getStringExtra("selectModel"), new TypeReference<List<String>>() {
            });
            if (requestCode == ADD_GROUP_MUTE) {
                //----------------------添加人员---------------------------------------
                if (groupMemberList != null && groupMemberList.size() > 0) {
                    viewModel.addGroupMuteUsers(groupId, groupMemberList, new ServiceCallback<String>() {
                        @Override
                        public void setResult(String s) {
                            //重新查询禁言人员
                            searchStart();
                        }
                    });
                }
            }
        }

    }

    /**
     * 搜索人员
     */
    final void searchStart() {
        // Each search creates and shows a new loading dialog; searchGroupMember dismisses it only
        // after the last page.
        viewModel.progressDialog = new LoadingDialog(mContext);
        viewModel.progressDialog.show();
        pageNum = 0;
        pageSize = 500;
        searchGroupMember();
    }

    private void searchGroupMember() {
        viewModel.getGroupMuteUser(groupId, pageNum, pageSize, result -> {
            // The first page clears the results of any earlier search.
            if (pageNum == 0) {
                tempMemberList.clear();
            }
            // Each non-empty page is appended, and the next page is requested from inside its
            // callback, so requests run one at a time. Example: pages of 500, 500 and 120 members
            // followed by an empty page take four requests and leave 1120 entries.
            if (result != null && result.size() > 0) {
                tempMemberList.addAll(result);
                pageNum++;
                searchGroupMember();
            } else {
                // The shown list is replaced only after the final empty or null page, so partial
                // results are never displayed. The add placeholder is appended again at the end.
                if (htGroupAdminNewAdapter != null) {
                    imContactList.clear();
                    imContactList.addAll(tempMemberList);
                    ImContact imContact = new ImContact();
                    imContact.setUuid("addPersonForGroup");
                    imContact.setName(getString(R.string.chat_group_mute_add));
                    imContactList.add(imContact);
                    htGroupAdminNewAdapter.notifyDataSetChanged();
                }
                if (viewModel.progressDialog != null) {
                    viewModel.progressDialog.dismiss();
                }
            }
        });
    }

}
