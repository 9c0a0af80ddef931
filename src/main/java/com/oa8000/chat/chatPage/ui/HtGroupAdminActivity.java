/*
 * Shows a group's administrators as a grid of head images, followed by tiles that open
 * ContactDeleteActivity to add or remove administrators. initData requests the group detail. The
 * groupDetail observer sorts the members by group position, rebuilds the grid list with
 * placeholder tiles and posts the group on the "im_group_detail_update" event. The picker returns
 * a JSON list of uuids, which onActivityResult forwards to updateGroupManager with 1 for add and 0
 * for remove.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupHeadImgAdapter;
import com.oa8000.chat.chatPage.vm.HtGroupAdminVM;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.databinding.ActivityHtGroupAdminBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;

import java.util.ArrayList;
import java.util.List;

public class HtGroupAdminActivity extends BaseActivityMVVM<ActivityHtGroupAdminBinding, HtGroupAdminVM> {

    private String groupId = "";
    private List<ImContact> groupAdminList = new ArrayList<>();
    private List<ImContact> groupGeneralList = new ArrayList<>();
    /**
     * Backing list of the grid adapter: the administrators, then placeholder contacts that are
     * recognized only by their marker uuid strings.
     */
    private List<ImContact> groupAdminShowList = new ArrayList<>();

    private HtGroupHeadImgAdapter htGroupHeadImgAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_admin;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initViewObservable() {
        viewModel.groupDetail.observe(this, new Observer<ImGroup>() {
            @Override
            public void onChanged(ImGroup group) {
                groupAdminList.clear();
                groupGeneralList.clear();
                // Position 99 marks an administrator. Every other member goes to the general list
                // unless its position is 100 or 1, or it is the current user (App.Uuid()).
                for (ImContact members : group.getMembers()) {
                    if (members.getGroupPosition().equals(99)) {
                        groupAdminList.add(members);
                    } else if (!(members.getGroupPosition().equals(100) || members.getGroupPosition().equals(1) || App.Uuid().equals(members.getUuid()))) {
                        groupGeneralList.add(members);
                    }
                }
                // The placeholders carry only a marker uuid that the click handler compares. With
                // two administrators the grid shows four tiles (two people, add, remove); with
                // none it shows only the add tile.
                ImContact imContact = new ImContact();
                imContact.setUuid("addPersonForGroup");
                ImContact imContact1 = new ImContact();
                imContact1.setUuid("deletePersonForGroup");
                groupAdminShowList.clear();
                if (groupAdminList.size() > 0) {
                    groupAdminShowList.addAll(groupAdminList);
                    groupAdminShowList.add(imContact);
                    groupAdminShowList.add(imContact1);
                } else {
                    groupAdminShowList.add(imContact);
                }
                htGroupHeadImgAdapter.notifyDataSetChanged();
                //通知群详情页面刷新
                LiveEventBus.get("im_group_detail_update").post(group);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        binding.chatNav.setTitle(getString(R.string.chat_group_admin));
        htGroupHeadImgAdapter = new HtGroupHeadImgAdapter(mContext, groupAdminShowList);
        binding.rvAdminList.setAdapter(htGroupHeadImgAdapter);
        viewModel.getGroupDetail(groupId);

        // Only the placeholder tiles react, and they open the picker with selectType 102 (add) or
        // 106 (remove); taps on administrator heads do nothing.
        binding.rvAdminList.setOnItemClickListener((parent, view, position, id) -> {
            if ("addPersonForGroup".equals(groupAdminShowList.get(position).getUuid())) {
                Intent intent = new Intent(mContext, ContactDeleteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("groupId",groupId);
                bundle.putInt("selectType", 102);
                intent.putExtras(bundle);
                startActivityForResult(intent, ADD_GROUP_ADMIN);
            } else if ("deletePersonForGroup".equals(groupAdminShowList.get(position).getUuid())) {
                Intent intent = new Intent(mContext, ContactDeleteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("groupId",groupId);
                bundle.putInt("selectType", 106);
                intent.putExtras(bundle);
                startActivityForResult(intent, DELETE_GROUP_ADMIN);
            }
        });
    }


    /**
     * The request codes tell the two picker results apart in onActivityResult; they are public
     * static but not final.
     */
    public static int ADD_GROUP_ADMIN = 10001;
    public static int DELETE_GROUP_ADMIN = 10002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled; "selectModel" is parsed as a JSON array of uuid
        // strings, and a null or empty result sends no request.
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                String selectModel = data.getStringExtra("selectModel");
                List<String> result = JSONObject.parseObject(selectModel, new TypeReference<List<String>>() {
                });
                if (requestCode == ADD_GROUP_ADMIN) {
                    if (result != null && result.size() > 0) {
                        viewModel.updateGroupManager(groupId,result,1);
                    }
                } else if (requestCode == DELETE_GROUP_ADMIN) {
                    if (result != null && result.size() > 0) {
                        viewModel.updateGroupManager(groupId,result,0);
                    }
                }
            }
        }
    }
}
