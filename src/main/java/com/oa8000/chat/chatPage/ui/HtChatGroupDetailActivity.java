/*
 * Shows a group chat's detail screen: the member avatar grid, the group name and notice, the pin
 * and no-disturb switches, and actions to clear history, report, quit or disband. initParam reads
 * the group id and name from the intent, initData wires the grid and asks the view model for the
 * group, and initViewObservable reacts to the group and message-setting LiveData plus two
 * LiveEventBus channels. Each group emission rebuilds the grid list with synthetic add/delete
 * tiles, finds the master and admin uuids, and syncs the stored ImMessageSet. Edits made in child
 * screens come back through onActivityResult and are pushed to the view model.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupHeadImgAdapter;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailBinding;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;

public class HtChatGroupDetailActivity extends BaseActivityMVVM<ActivityHtChatGroupDetailBinding, HtChatGroupDetailVM> {
    private String groupId;

    /**
     * Latest group from the view model, null until the first emission or after a null group is
     * posted. Grid clicks, groupNameChange, groupAnnouncement, groupSetting and onActivityResult
     * all return early while it is null.
     */
    private ImGroup groupDetail;
    private HtGroupHeadImgAdapter groupHeadImgAdapter;
    /**
     * The three request codes let onActivityResult tell which child screen returned; the manage
     * code has no case there, so its result is ignored.
     */
    private final int REQUEST_CODE_GROUP_NAME = 10001;
    private final int REQUEST_CODE_GROUP_ANNOUNCEMENT = 10002;
    private final int REQUEST_CODE_GROUP_MANAGE = 10003;
    /**
     * Reset on every group emission, then taken from the member whose group position is 100 or 1;
     * comparing it with App.Uuid() decides all master-only UI and actions.
     */
    private String groupMasterUuid;// 群主id
    private String groupName;//群名称
    /**
     * Grid data: the members, then an "addPersonForGroup" tile and, for the master only, a
     * "deletePersonForGroup" tile. It is refilled in place and followed by notifyDataSetChanged.
     */
    private List<ImContact> imContactList = new ArrayList<>();
    /**
     * Filled from members whose group position is 99; admins and the master may both edit the
     * notice.
     */
    private List<String> groupAdminUuidList = new ArrayList<>();//群管理员uuid

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_group_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        // The caller passes the group id as "uuid" and a starting name as "userName"; the name is
        // replaced once the group loads.
        groupId = bundle.getString("uuid");
        groupName = bundle.getString("userName");
    }

    @Override
    public void initData() {
        super.initData();

        binding.setPresenter(new Presenter());
        binding.chatNav.setTitle(getString(R.string.chat_info_detail_title));
        groupHeadImgAdapter = new HtGroupHeadImgAdapter(mContext, imContactList);

        binding.groupHeadimgList.setParentScrollView(binding.parentScrollWebView);
        binding.groupHeadimgList.setAdapter(groupHeadImgAdapter);
        binding.groupHeadimgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (groupDetail == null)
                    return;
                // A true result from clickLock drops the click, so rapid taps do not open a screen
                // twice.
                if (SingleClickSync.clickLock(view))
                    return;
                // The synthetic uuids mark the add and delete tiles; any other position is a real
                // member and opens that contact's detail. Both tile actions finish this screen.
                if (imContactList.get(position).getUuid().equals("addPersonForGroup")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2097153);
                    bundle.putString("groupId", groupId);
                    startActivity(ContactSelectActivity.class, bundle);
                    finish();
                } else if (imContactList.get(position).getUuid().equals("deletePersonForGroup")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    // Sends 100 when the current user is the master and 99 otherwise, the same
                    // values the observer reads as master and admin positions; since only the
                    // master gets this tile, it is normally 100.
                    bundle.putInt("groupPosition", App.Uuid().equals(groupMasterUuid) ? 100 : 99);
                    bundle.putInt("selectType", 101);
                    startActivity(ContactDeleteActivity.class, bundle);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", imContactList.get(position).getUuid());
                    startActivity(ImContactDetailActivity.class, bundle);
                }
            }
        });
        // The report row and its divider appear only when App.IS_HAS_REPORT is set.
        if (App.IS_HAS_REPORT) {
            binding.reportContentLayout.setVisibility(View.VISIBLE);
            binding.reportContentLayoutLine.setVisibility(View.VISIBLE);
        } else {
            binding.reportContentLayout.setVisibility(View.GONE);
            binding.reportContentLayoutLine.setVisibility(View.GONE);
        }

        // The result arrives through viewModel.groupDetail, handled in initViewObservable.
        viewModel.getGroupDetail(groupId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.groupDetail.observe(this, groupDetail -> {
            // Roles are cleared before the null check, so a null group also drops the previous
            // master and admin state.
            groupMasterUuid = "";
            groupAdminUuidList.clear();
            this.groupDetail = groupDetail;
            if (groupDetail == null) return;
            groupName = groupDetail.getName();
            // The count in the title uses the real members only, not the synthetic tiles added
            // below.
            String title = getString(R.string.chat_info_detail_title) + "(" + groupDetail.getMembers().size() + ")";
            binding.chatNav.setTitle(title);
            KLog.e("devlog", "ImGroup:" + groupDetail);
            imContactList.clear();
            imContactList.addAll(this.groupDetail.getMembers());
            ImContact imAddContact = new ImContact();
            imAddContact.setUuid("addPersonForGroup");
            imContactList.add(imAddContact);
            // If several members carry position 100 or 1, the last one wins as groupMasterUuid.
            for (ImContact imContact : this.groupDetail.getMembers()) {
                if (imContact.getGroupPosition().equals(100) || imContact.getGroupPosition().equals(1)) {
                    groupMasterUuid = imContact.getUuid();
                } else if (imContact.getGroupPosition().equals(99)) {
                    groupAdminUuidList.add(imContact.getUuid());
                }
            }
            // The master gets the delete tile, the disband button and the control layout; everyone
            // else sees deleteGroup instead.
            if (App.Uuid().equals(groupMasterUuid)) {
                ImContact imDeleteContact = new ImContact();
                imDeleteContact.setUuid("deletePersonForGroup");
                imContactList.add(imDeleteContact);
                binding.disbandGroup.setVisibility(View.VISIBLE);
                binding.deleteGroup.setVisibility(View.GONE);
                binding.groupControLayout.setVisibility(View.VISIBLE);
            } else {
                binding.disbandGroup.setVisibility(View.GONE);
                binding.deleteGroup.setVisibility(View.VISIBLE);
                binding.groupControLayout.setVisibility(View.GONE);
            }
            // Five tiles per row, clamped to 1..4 rows. Example: 8 members plus the add and delete
            // tiles make 10 items, ceil(10 / 5.0) = 2 rows; 25 items give 5, capped to 4.
            int rowNumber = (int) Math.ceil(imContactList.size() / 5.0);
            rowNumber = Math.min(rowNumber, 4);//一页最多4行
            rowNumber = Math.max(rowNumber, 1);//一页最少1行

            // Each row is 85 dp high, so 2 rows give a grid of 170 dp converted to pixels.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dip2px(mContext, rowNumber * 85));
            binding.groupHeadimgList.setLayoutParams(linearParams);
            groupHeadImgAdapter.notifyDataSetChanged();
            binding.groupName.setText(this.groupDetail.getName());
            // A "{}" notice is treated the same as an empty one and shows the not-set text.
            if (TextUtils.isEmpty(groupDetail.getNotice()) || "{}".equals(groupDetail.getNotice())) {
                binding.groupNoticeContent.setVisibility(View.GONE);
                binding.groupNotice.setText(getString(R.string.common_not_set));
            } else {
                binding.groupNoticeContent.setVisibility(View.VISIBLE);
                binding.groupNoticeContent.setText(groupDetail.getNotice());
                binding.groupNotice.setText("");
            }

            // The stored message set for this group is refreshed from the group's fields, then
            // saved both to the repository and through RecentContactUtil, so both copies stay in
            // step with the server data.
            ImMessageSet set = viewModel.messageSetRepository.getMessageSetByUuid(groupId);
            if (null != set) {
                set.setName(this.groupDetail.getName());
                set.setAvatar(this.groupDetail.getAvatar());
                set.setOnTop(this.groupDetail.getOnTop());
                set.setNoDisturb(this.groupDetail.getNoDisturb());
                set.setNotifyType(this.groupDetail.getNotifyType());
                set.setGroupPosition(this.groupDetail.getGroupPosition());
                set.setGroupType(this.groupDetail.getType());
                //添加上群是否加锁和大群的判断
                set.setIsBigFlg(this.groupDetail.getIsBigFlg());
                set.setIsForbidden(this.groupDetail.getIsForbidden());
                set.setIsForbiddenSys(this.groupDetail.getIsForbiddenSys());
                viewModel.messageSetRepository.updateMessageSets(set);
                RecentContactUtil.instance(mContext).updateMessageSets(set);
            }
            // Posted even when no set exists, so the switches observer can fall back to
            // groupDetail.
            viewModel.messageSet.postValue(set);
        });
        viewModel.messageSet.observe(this, messageSet -> {
            if (null != messageSet) {
                // Pinned when onTop is any nonzero long; no-disturb when the value is anything but
                // 0.
                binding.makeMsgTop.setChecked(messageSet.getOnTop() != 0L);
                binding.msgNotNotice.setChecked(!messageSet.getNoDisturb().equals(0));
            } else if (null != groupDetail) {
                binding.makeMsgTop.setChecked(groupDetail.getOnTop() != 0L);
                binding.msgNotNotice.setChecked(!groupDetail.getNoDisturb().equals(0));
            }
        });
        // This channel carries a ready ImGroup straight into the same observer; the reload channel
        // ignores its payload and fetches again by groupId.
        LiveEventBus.get("im_group_detail_update", ImGroup.class).observe(this, imGroup -> {
            viewModel.groupDetail.postValue(imGroup);
        });
        LiveEventBus.get("im_group_detail_update_reload", ImGroup.class).observe(this, imGroup -> {
            viewModel.getGroupDetail(groupId);
        });
    }

    /**
     * Click handlers handed to the layout through binding.setPresenter; they read the role fields
     * set by the group observer.
     */
    public class Presenter {
        public void groupNameChange() {
            if (groupDetail == null)
                return;
            // For anyone but the master the tap does nothing.
            if (App.Uuid().equals(groupMasterUuid)) {
                Intent intent = new Intent(mContext, HtGroupNameActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupName);
                startActivityForResult(intent, REQUEST_CODE_GROUP_NAME);
            }
        }

        public void groupAnnouncement() {
            if (groupDetail == null)
                return;
            Intent intent = new Intent(mContext, HtGroupNoticeActivity.class);
            // isMaster is true for the master or any admin, letting the notice screen allow
            // editing.
            intent.putExtra("isMaster", App.Uuid().equals(groupMasterUuid) || groupAdminUuidList.contains(App.Uuid()));
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupNotice", groupDetail.getNotice());
            startActivityForResult(intent, REQUEST_CODE_GROUP_ANNOUNCEMENT);
        }

        public void groupSetting() {
            if (groupDetail == null)
                return;
            if (App.Uuid().equals(groupMasterUuid)) {
                Intent intent = new Intent(mContext, HtGroupSettingActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupName);
                intent.putExtra("inviteMode", groupDetail.getInviteMode());
                startActivityForResult(intent, REQUEST_CODE_GROUP_MANAGE);
            }
        }

        public void setNoDisturb() {
            // Sends the switch's checked state as "1" or "0"; the result callback does nothing.
            String isNoDisturb = binding.msgNotNotice.isChecked() ? "1" : "0";
            viewModel.onNoDisturb(isNoDisturb, result -> {
            });
        }

        public void setOnTop() {
            // Same "1"/"0" mapping as no-disturb, taken from the pin switch.
            String isOnTop = binding.makeMsgTop.isChecked() ? "1" : "0";
            viewModel.onPlacedTop(isOnTop);
        }

        public void lookupChatRecord() {
            Intent intent = new Intent(mContext, HtChatSearchRecordActivity.class);
            intent.putExtra("uuid", groupId);
            // contentType "1" is passed with the group id so the search screen looks in this
            // conversation.
            intent.putExtra("contentType", "1");
            intent.putExtra("name", groupName);
            startActivity(intent);
        }

        public void reportChat() {
            // The report screen opens only when a jumpModuleListener has been registered;
            // otherwise the tap does nothing.
            if (AppCallListener.jumpModuleListener != null) {
                Bundle bundle = new Bundle();
                // The fixed menu id is passed on as-is to the report screen.
                bundle.putString("functionId", "3f12c8df10ff45058bed7b8d");//菜单id
                AppCallListener.jumpModuleListener.startActivity(mContext, "TraceDetailActivity", bundle);
            }
        }

        public void cleanChatRecord() {
            DeleteDialog deleteDialog = new DeleteDialog(mContext);
            deleteDialog.setMessage(getString(R.string.chat_info_clear_chat_history));
            // History is cleared only after the user confirms; the cancel button just closes the
            // dialog.
            deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                viewModel.clearHistoryMsg(groupId);
            });

            deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), null);
            deleteDialog.show();
        }

        public void quitGroup() {
            DeleteDialog deleteDialog = new DeleteDialog(mContext);
            deleteDialog.setMessage("确定要退出群组吗");
            deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                // Only when the view model reports back does the screen set RESULT_OK and close,
                // so the caller can react to the group being left.
                viewModel.quitGroup(groupId, result -> {
                    setResult(RESULT_OK);
                    finish();
                });
            });
            deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), null);
            deleteDialog.show();
        }

        public void dissolutionGroup() {
            DeleteDialog deleteDialog = new DeleteDialog(mContext);
            deleteDialog.setMessage("确定要解散群组吗");
            deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                // Same pattern as quitting: RESULT_OK and finish only after the disband call
                // returns.
                viewModel.disbandGroup(groupId, result -> {
                    setResult(RESULT_OK);
                    finish();
                });
            });
            deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), null);
            deleteDialog.show();
        }
    }

    /**
     * Results are ignored while no group is loaded or when the child screen did not return
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (groupDetail == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GROUP_NAME:
                    if (data != null) {
                        String newGroupName = data.getStringExtra("newGroupName");
                        // Updating groupName as well as groupDetail keeps later intents (setting,
                        // record search) on the new name.
                        groupName = newGroupName;
                        groupDetail.setName(newGroupName);
                        binding.groupName.setText(groupName);
                        viewModel.updateGroupName(groupId, groupName);
                    }
                    break;
                case REQUEST_CODE_GROUP_ANNOUNCEMENT:
                    if (data != null) {
                        String newGroupNotice = data.getStringExtra("newGroupNotice");
                        // The local group gets the new notice first, so reopening the notice
                        // screen shows it without a reload.
                        groupDetail.setNotice(newGroupNotice);
                        // An empty notice hides the content view and shows the not-set text, as
                        // the observer does.
                        if (TextUtils.isEmpty(newGroupNotice)) {
                            binding.groupNoticeContent.setVisibility(View.GONE);
                            binding.groupNotice.setText(getString(R.string.common_not_set));
                        } else {
                            binding.groupNoticeContent.setVisibility(View.VISIBLE);
                            binding.groupNoticeContent.setText(newGroupNotice);
                            binding.groupNotice.setText("");
                        }
                        viewModel.updateGroupNotice(groupId, newGroupNotice);
                    }
                    break;
            }
        }
    }
}
