/*
 * Group management settings screen. initParam copies the group id, the caller's role and each
 * setting's stored value from the launching Intent. initData loads the group through the view
 * model, shows or hides rows by version and feature flags, big-group status and group type, and
 * sets each switch. Only then does it attach this activity as the listener of every switch. A
 * toggle reaches onCheckedChanged, which routes by view id to a Presenter method that sends 0 or 1
 * with its setting code through the view model. Other Presenter methods open sub-screens, and the
 * owner-transfer picker returns through onActivityResult.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupSettingVM;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.databinding.ActivityHtGroupSettingBinding;
import com.oa8000.chat.robot.ui.HtMyImWebhookActivity;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImGroup;

/**
 * 群管理设置页面
 * Presenter对view中的各种事件监听
 **/
public class HtGroupSettingActivity   extends BaseActivityMVVM<ActivityHtGroupSettingBinding, HtGroupSettingVM> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Initial values of the G001 to G004 switches as passed in by the caller. A value of 1 starts
     * the switch on and any other value leaves it off. They are read only while building the
     * screen and are never updated when a switch is toggled.
     */
    private int changeNameStatus = 0;
    private int  altAllStatus = 0;
    private int quitGroupStatus = 0;
    private int removeMemberStatus = 0;

    /**
     * G006 群内加好友，为1时开关为开
     */
    private int groupFriendG006 = 0;

    /**
     * G007 隐藏群内已读未读，为0时开关为开，大群没有该开关
     */
    private int groupHideReadG007 = 0;


    /**
     * G009 允许添加群成员
     */
    private int groupAddMemberG009 = 0;


    /**
     * G010 禁止群内发文件
     */
    private int groupForbiddenFileG010 = 0;


    /**
     * G011 允许添加机器人
     */
    private int groupAddRobotG011 = 0;


    /**
     * G012 是否可以被设置置顶
     */
    private int groupSetPinG012 = 0;


    /**
     * G013 是否可以被截屏
     */
    private int groupSetCurtailG013 = 0;

    /**
     * G014 群成员退群是否可以删除所有聊天记录。开关开-可以删除全部，关-不可以删除
     */
    private int groupQuitDeleteG014= 0;

    /**
     * Request code for the owner-transfer picker. onActivityResult matches it to know that the
     * returned selection is the new group owner.
     */
    public static int CHANGE_GROUP_MASTER = 10010;

    /**
     * 群聊邀请成员开关 0:关  1:开
     */
    private int inviteMode = 0;

    /**
     * 群成员身份 0:群主
     */
    private int groupRole = 0;

    /**
     * Empty until initParam runs. If the Intent has no groupId extra, getStringExtra yields null
     * and every later view-model call and sub-screen receives null.
     */
    private String groupId = "";
    /**
     * Group record loaded in initData. It may be null, in which case isBigFlag stays 0 and
     * inviteMode keeps the Intent value.
     */
    private ImGroup imGroup;

    /**
     * Group type from the Intent, defaulting to 2. Only the value 1 is acted on: it hides the
     * management rows at the end of the visibility logic in initData.
     */
    private int groupType = 2;

    /**
     * A value of 1 marks a big group, which hides the all-mute row and the read/unread row. It is
     * taken from the loaded group, otherwise it stays 0.
     */
    private int isBigFlag = 0;

    /**
     * Layout resource this screen uses for its binding.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_setting;
    }

    /**
     * Returns the generated binding id of the layout variable named viewModel.
     */
    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    /**
     * Copies the launch extras into the fields that initData reads. A missing extra falls back to
     * 0, except groupType, which falls back to 2.
     */
    @Override
    public void initParam() {
        super.initParam();

        //获取群id
        groupId = getIntent().getStringExtra("groupId");
        //获取是否开启邀请
        inviteMode = getIntent().getIntExtra("inviteMode", 0);
        //获取群成员身份
        groupRole = getIntent().getIntExtra("groupRole", 0);
        //获取变更群名称开启状态
        changeNameStatus = getIntent().getIntExtra("changeNameStatus", 0);
        //获取全员禁言开启状态
        altAllStatus = getIntent().getIntExtra("altAllStatus", 0);
        //获取成员退群通知
        quitGroupStatus = getIntent().getIntExtra("quitGroupStatus", 0);
        //获取移除群成员通知
        removeMemberStatus = getIntent().getIntExtra("removeMemberStatus", 0);
        //获取群聊类型
        groupType = getIntent().getIntExtra("groupType", 2);

        // The G006 to G014 extras follow the same pattern: each holds the setting's current stored
        // value, which later sets its switch if the row is shown.
        groupFriendG006 = getIntent().getIntExtra("groupFriendG006", 0);

        groupHideReadG007 = getIntent().getIntExtra("groupHideReadG007", 0);

        groupAddMemberG009 = getIntent().getIntExtra("groupAddMemberG009", 0);

        groupForbiddenFileG010 = getIntent().getIntExtra("groupForbiddenFileG010", 0);

        groupAddRobotG011 = getIntent().getIntExtra("groupAddRobotG011", 0);

        groupSetPinG012 = getIntent().getIntExtra("groupSetPinG012", 0);

        groupSetCurtailG013 = getIntent().getIntExtra("groupSetCurtailG013", 0);

        groupQuitDeleteG014 = getIntent().getIntExtra("groupQuitDeleteG014", 0);
    }

    @Override
    public void initData() {

        // onCheckedChanged reaches every Presenter method through binding.getPresenter(), so this
        // must be set before any switch listener is attached below.
        binding.setPresenter(new Presenter());

        binding.chatNav.setTitle(getString(R.string.chat_group_contro));


        //获取群详情
        imGroup = viewModel.getImGroup(groupId);
        // The stored group overrides the Intent's inviteMode, so the invite switch reflects the
        // group record when one is found. With no record, the Intent value stands.
        if (imGroup != null) {
            isBigFlag = imGroup.getIsBigFlg();
            inviteMode = imGroup.getInviteMode();
        }

        //邀请开关初始化
        binding.switchInvite.setChecked(inviteMode == 1);

        // Only the owner (role 0) sees the transfer-owner entry. groupType 1 hides it again
        // further down.
        if(groupRole==0){
            binding.tvGroupMasterChange.setVisibility(View.VISIBLE);
        }else {
            binding.tvGroupMasterChange.setVisibility(View.GONE);
        }


        // The management rows depend on the group-manage version flag. Without that flag, the
        // invite-apply row's visibility is not set here and stays as the layout defines it.
        if (ChatVersionManager.isHasGroupManageFlag()) {
            //群管理
            binding.llGroupNameChange.setVisibility(View.VISIBLE);

            //G001 群名称修改  G002 全员禁言
            if (isBigFlag == 1) {
                // 大群没有禁言
                binding.llGroupAltAllChange.setVisibility(View.GONE);
            } else {
                //小群
                binding.llGroupAltAllChange.setVisibility(View.VISIBLE);
            }

            binding.tvGroupMute.setVisibility(View.VISIBLE);

            // Switch states are set before the listeners are attached at the end of initData.
            // These calls therefore do not fire onCheckedChanged and send nothing through the view
            // model.
            binding.switchGroupNameChange.setChecked(changeNameStatus==1?true:false);

            binding.switchGroupAltAllChange.setChecked(altAllStatus==1?true:false);

            // The quit-notice and remove-member-notice rows need the V444 flag in addition to the
            // group-manage flag.
            if (ChatVersionManager.isHasV444Flag()) {

                //G003 群成员退群通知
                binding.llGroupQuitGroupChange.setVisibility(View.VISIBLE);
                //G004 移除群成员通知
                binding.llGroupRemoveMemberChange.setVisibility(View.VISIBLE);

                binding.switchGroupQuitGroupChange.setChecked(quitGroupStatus==1?true:false);

                binding.switchGroupRemoveMemberChange.setChecked(removeMemberStatus==1?true:false);
            } else {
                binding.llGroupQuitGroupChange.setVisibility(View.GONE);
                binding.llGroupRemoveMemberChange.setVisibility(View.GONE);
            }


            //邀请开关 判断是否显示申请列表抬头
            if (binding.switchInvite.isChecked()) {
                // The application list row follows the invite switch's initial state here.
                // onCheckedChanged keeps it in step afterwards.
                binding.llInviteApplyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.llInviteApplyLayout.setVisibility(View.GONE);
            }
        } else {
            //没有群管理时隐藏群名称修改、全员禁言和群禁言
            binding.llGroupNameChange.setVisibility(View.GONE);
            binding.llGroupAltAllChange.setVisibility(View.GONE);
            binding.tvGroupMute.setVisibility(View.GONE);
        }


        // With V515, the read/unread row appears only for small groups, while the add-friend,
        // add-member and forbid-file rows appear regardless of group size.
        if (ChatVersionManager.isHasV515Flag()) {

            if (isBigFlag == 0) {
                //G007 小群显示
                //  大群没有群内显示已读未读开关
                binding.llGroupShowReadUnreadChange.setVisibility(View.VISIBLE);
                // G007 is inverted. A stored 0 means read state is not hidden, so the switch
                // starts on; a stored 1 starts it off.
                binding.switchGroupShowReadUnreadChange.setChecked(groupHideReadG007 == 0 ? true : false);
            } else {
                //大群不显示
                binding.llGroupShowReadUnreadChange.setVisibility(View.GONE);
            }


            //根据开关判断是否禁止群内加好友 G006
            binding.llGroupDisableAddChange.setVisibility(View.VISIBLE);
            //开关开-可以加 关-不可以加
            binding.switchGroupDisableAddChange.setChecked(groupFriendG006 == 1);


            //G009 允许添加群成员
            binding.llGroupAddMemberChange.setVisibility(View.VISIBLE);
            //开关开-可以添加 关-不可以添加
            binding.switchGroupAddMemberChange.setChecked(groupAddMemberG009 == 1);

            //G010 禁止群内发文件
            binding.llGroupForbiddenSendFileChange.setVisibility(View.VISIBLE);
            //开关开-禁止发送 关-可以发送
            binding.switchGroupForbiddenSendFileChange.setChecked(groupForbiddenFileG010 == 1);
        } else {
            //不支持时这部分不展示
            binding.llGroupShowReadUnreadChange.setVisibility(View.GONE);
            binding.llGroupDisableAddChange.setVisibility(View.GONE);
            binding.llGroupAddMemberChange.setVisibility(View.GONE);
            binding.llGroupForbiddenSendFileChange.setVisibility(View.GONE);
        }

        //G012  群设置
        /**
         * 判断当前APP是否有置顶功能
         * 开关开-可以被设置置顶 关-不可以被设置置顶
         */
        if(App.isImHavePin()){
            binding.llGroupSetPinChange.setVisibility(View.VISIBLE);
            binding.switchGroupSetPinChange.setChecked(groupSetPinG012 == 1);

        }else {
            binding.llGroupSetPinChange.setVisibility(View.GONE);
        }

        /**
         * G013  群设置
         * 没有群截屏功能时，不显示截屏开关和群历史记录
         */
        if(ChatVersionManager.isHasV531Flag()&&App.isCurtailGroup()){
            // The screenshot switch and the history entry share one condition: both the V531 flag
            // and the app's screenshot feature must be present.
            binding.llGroupSetCurtailChange.setVisibility(View.VISIBLE);
            binding.tvGroupHistoryRecord.setVisibility(View.VISIBLE);
            binding.switchGroupSetCurtailChange.setChecked(groupSetCurtailG013 == 1);
        }else {
            binding.llGroupSetCurtailChange.setVisibility(View.GONE);
            binding.tvGroupHistoryRecord.setVisibility(View.GONE);
        }


        /**
         * G014 群设置
         * 根据开关判断群成员退群是否可以删除所有聊天记录。开关开-可以删除全部，关-不可以删除
         */
        if(App.isImMsgExpand()){
            // Shown whenever the app has the message-expand feature, independent of the version
            // flags.
            binding.llGroupQuitDeleteMsgLayout.setVisibility(View.VISIBLE);
            binding.switchGroupQuitDeleteMsgChange.setChecked(groupQuitDeleteG014 == 1);
        }else {
            //没有展示开关的话
            binding.llGroupQuitDeleteMsgLayout.setVisibility(View.GONE);
        }


        //群聊类型为1时隐藏群管理相关项
        if (groupType == 1) {
            // This block runs after all earlier visibility decisions, so it overrides them; moving
            // it earlier would let those branches show these rows again. Rows not listed here,
            // such as read/unread, add-friend, forbid-file, pin, screenshot and quit-delete, keep
            // their earlier visibility.
            binding.llInviteConfirm.setVisibility(View.GONE);
            binding.llInviteApplyLayout.setVisibility(View.GONE);
            binding.tvGroupManagerLayout.setVisibility(View.GONE);
            binding.llGroupNameChange.setVisibility(View.GONE);
            binding.llGroupAltAllChange.setVisibility(View.GONE);
            binding.tvGroupMasterChange.setVisibility(View.GONE);
            binding.llGroupQuitGroupChange.setVisibility(View.GONE);
            binding.llGroupRemoveMemberChange.setVisibility(View.GONE);
            binding.llGroupAddMemberChange.setVisibility(View.GONE);
        }


        /**
         * G011
         * 判断当前APP是否有机器人
         * 是否群内允许添加机器人，开关开-可以添加机器人 关-不可以添加机器人
         */
        if (ChatVersionManager.isHasV518Flag()&&App.isImHaveRobot()) {
            // The robot row needs both the V518 flag and the app's robot feature. Its state is set
            // just before its listener is attached, so the initial value sends nothing.
            binding.llGroupAddRobotChange.setVisibility(View.VISIBLE);
            binding.switchGroupAddRobotChange.setChecked(groupAddRobotG011 == 1);
            binding.switchGroupAddRobotChange.setOnCheckedChangeListener(this);
        } else {
            binding.llGroupAddRobotChange.setVisibility(View.GONE);
        }

        //是否有Webhook功能
        if(App.isImHaveWebhook()){
            binding.tvGroupWebhookRobot.setVisibility(View.VISIBLE);
        }else {
            binding.tvGroupWebhookRobot.setVisibility(View.GONE);
        }

        // Every switch gets a listener, including switches in hidden rows, and none of these
        // listeners is attached until all setChecked calls above have run. Attaching a listener
        // earlier would make the initial states fire onCheckedChanged and resend each setting.
        binding.switchInvite.setOnCheckedChangeListener(this);
        binding.switchGroupNameChange.setOnCheckedChangeListener(this);
        binding.switchGroupAltAllChange.setOnCheckedChangeListener(this);
        binding.switchGroupQuitGroupChange.setOnCheckedChangeListener(this);
        binding.switchGroupRemoveMemberChange.setOnCheckedChangeListener(this);


        binding.switchGroupShowReadUnreadChange.setOnCheckedChangeListener(this);
        binding.switchGroupDisableAddChange.setOnCheckedChangeListener(this);
        binding.switchGroupAddMemberChange.setOnCheckedChangeListener(this);
        binding.switchGroupForbiddenSendFileChange.setOnCheckedChangeListener(this);
        binding.switchGroupAddRobotChange.setOnCheckedChangeListener(this);
        binding.switchGroupSetPinChange.setOnCheckedChangeListener(this);
        binding.switchGroupSetCurtailChange.setOnCheckedChangeListener(this);
        binding.switchGroupQuitDeleteMsgChange.setOnCheckedChangeListener(this);




    }

    /**
     * Holds the action behind each row. Click entries start other screens with the group id.
     * Switch methods read the switch's current state and send it with its setting code. The switch
     * methods are called from onCheckedChanged after the switch has changed, so isChecked already
     * reports the new state.
     */
    public class Presenter {

        //群聊邀请开关
        public void invite() {
            // Flips the field rather than reading the switch, so it relies on inviteMode matching
            // the switch. Both start equal in initData and each toggle changes both. Example: with
            // the field at 0 and the switch unchecked, the user checks it, and this sets 1 and
            // sends 1.
            if (inviteMode == 0) {
                inviteMode = 1;
            } else {
                inviteMode = 0;
            }
            viewModel.updateGroupInviteMode(groupId, inviteMode);
        }

        //变更群主
        public void groupMasterChange() {
            // Opens the contact picker in select type 103 for this group. The choice comes back to
            // onActivityResult under CHANGE_GROUP_MASTER.
            Intent intent = new Intent(mContext, ContactDeleteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupId);
            bundle.putInt("selectType", 103);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHANGE_GROUP_MASTER);
        }


        //群主，群管理 tvGroupManager
        public void groupAdmin() {
            // With the group-manage flag, the newer admin screen also receives the caller's role.
            // Otherwise the older screen gets only the group id.
            if (ChatVersionManager.isHasGroupManageFlag()) {
                //群管理
                Intent intent = new Intent(mContext, HtGroupAdminNewActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupRole", groupRole);
                startActivity(intent);
            } else {
                //版本判断
                Intent intent = new Intent(mContext, HtGroupAdminActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        }

        //群禁言(只有字)
        public void groupMute() {
            //群禁言
            Intent intent = new Intent(mContext, HtGroupSettingMuteActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupRole", groupRole);
            startActivity(intent);
        }


        /**
         群历史记录页面    tv_group_historyRecord
         */
        public void groupHistoryChatRecords() {
            Intent intent = new Intent(mContext, HtGroupSettingHistoryRecordActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupRole", groupRole);
            startActivity(intent);
        }
        /**
         群机器人
         */
        public void groupWebhookRobot(){
            // 群机器人
            Intent intent = new Intent(mContext, HtMyImWebhookActivity.class);
            intent.putExtra("title",getString(R.string.chat_group_webhook_robot));
            intent.putExtra("groupId", groupId);
            startActivity(intent);

        }

        /**
         * 群名称变更开关  G001
         */
        public void groupNameChange() {
            // Checked sends 1 and unchecked sends 0. G002 to G004, G006 and G009 to G014 below use
            // the same mapping; only G007 is reversed.
            int status = binding.switchGroupNameChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G001", status);
        }

        /**
         * 群禁言回执 G002
         */
        public void groupAltAllChange() {
            int status = binding.switchGroupAltAllChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G002", status);

        }

        /**
         * 成员退群通知 G003
         */

        public void groupQuitGroupChange() {
            int status = binding.switchGroupQuitGroupChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G003", status);
        }

        /**
         * 移除群成员通知 G004
         */
        public void groupRemoveMemberChange() {
            int status = binding.switchGroupRemoveMemberChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G004", status);
        }

        /**
         * 邀请申请列表页面--群申请页面
         */
        public void groupInviteApply() {
            Intent intent = new Intent(mContext, HtGroupInviteApplyListActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }

        /**
         * 关闭群内显示已读未读 G007
         */
        public void groupShowReadUnreadChange() {
            //大群没有此属性
            /**
             开关开 群聊天内可以显示已读未读； 开关关 群聊天内不显示已读未读；
             开-0不隐藏，关-1隐藏
             */
            int status = binding.switchGroupShowReadUnreadChange.isChecked() ? 0 : 1;
            // Example: the user turns the switch on, status becomes 0 (not hidden) and G007=0 is
            // sent. Turning it off sends 1.
            viewModel.setGroupManager(groupId, "G007", status);
        }

        /**
         * 群禁止加好友 G006
         */
        public void groupDisableAddFriendChange() {
            /**
             开关开 可通过群加好友； 开关关 不可通过群加好友；
             开-1，关-0
             */
            int status = binding.switchGroupDisableAddChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G006", status);
        }

        /**
         * 群内允许添加群成员 G009
         */
        public void groupAddMemberChange() {
            int status = binding.switchGroupAddMemberChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G009", status);
        }

        /**
         * 群内禁止发文件 G010
         */

        public void groupDisableSendFileChange() {
            /**
             * 开关开 不可发文件； 开关关 可发文件；
             开-1，关-0
             */
            int status = binding.switchGroupForbiddenSendFileChange.isChecked() ? 1 : 0;
            // Unlike G006 and G009, a 1 here turns a restriction on: checked forbids sending files
            // in the group.
            viewModel.setGroupManager(groupId, "G010", status);
        }

        /**
         * 群内允许添加机器人 G011
         */
        public void groupAddRobotChange() {
            int status = binding.switchGroupAddRobotChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G011", status);

        }

        /**
         * 群设置 - 是否支持置顶 G012
         */
        public void groupSetPinChange() {
            int status = binding.switchGroupSetPinChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G012", status);
        }

        /**
         * 是否支持截屏 G013
         */
        public void groupSetCurtailChange() {
            int status = binding.switchGroupSetCurtailChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G013", status);
        }

        /**
         * 退群时是否支持删除该群的所有聊天记录 G014
         */
        public void groupQuitDeleteMsgChange() {
            int status = binding.switchGroupQuitDeleteMsgChange.isChecked() ? 1 : 0;
            viewModel.setGroupManager(groupId, "G014", status);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled. If the picker is cancelled,
        // ownership is left unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CHANGE_GROUP_MASTER) {
                String selectModel = data.getStringExtra("selectModel");
                // An empty or missing selection is ignored. Otherwise the view model transfers
                // ownership to the selected value, and this screen is finished from the callback
                // whatever result it carries.
                if (selectModel != null && selectModel.length() > 0) {
                    viewModel.transferMaster(groupId, selectModel, result -> {
                        HtGroupSettingActivity.this.finish();
                    });
                }
            }

        }
    }

    /**
     * Routes each switch by view id to its Presenter method, and ids not listed are ignored. It
     * fires only for changes made after initData attached the listeners.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //邀请开关
        if (buttonView.getId() == R.id.switch_invite) {
            //判断是否显示申请列表抬头
            if (isChecked) {
                // Visibility is updated here because invite() reads only its field, not the
                // switch. This keeps the application list row in step with the new switch state.
                binding.llInviteApplyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.llInviteApplyLayout.setVisibility(View.GONE);
            }
            binding.getPresenter().invite();
        }
        //群名称变更开关
        else if (buttonView.getId() == R.id.switch_group_name_change) {
            binding.getPresenter().groupNameChange();
        }
        //群禁言回执
        else if (buttonView.getId() == R.id.switch_group_alt_all_change) {
            binding.getPresenter().groupAltAllChange();
        }
        //成员退群通知
        else if (buttonView.getId() == R.id.switch_group_quit_group_change) {
            binding.getPresenter().groupQuitGroupChange();
        }
        //移除群成员通知
        else if (buttonView.getId() == R.id.switch_group_remove_member_change) {
            binding.getPresenter().groupRemoveMemberChange();
        }
        //关闭群内显示已读未读
        else if (buttonView.getId() == R.id.switch_group_show_read_unread_change) {
            binding.getPresenter().groupShowReadUnreadChange();
        }
        //群禁止加好友
        else if (buttonView.getId() == R.id.switch_group_disable_add_change) {
            binding.getPresenter().groupDisableAddFriendChange();
        }
        //群内允许添加群成员
        else if (buttonView.getId() == R.id.switch_group_add_member_change) {
            binding.getPresenter().groupAddMemberChange();
        }
        //群内禁止发文件
        else if (buttonView.getId() == R.id.switch_group_forbidden_send_file_change) {
            binding.getPresenter().groupDisableSendFileChange();
        }
        //群内允许添加机器人
        else if (buttonView.getId() == R.id.switch_group_add_robot_change) {
            binding.getPresenter().groupAddRobotChange();
        }
        //群设置-是否支持置顶
        else if (buttonView.getId() == R.id.switch_group_set_pin_change) {
            binding.getPresenter().groupSetPinChange();
        }
        //群设置-是否支持截屏
        else if (buttonView.getId() == R.id.switch_group_set_curtail_change) {
            binding.getPresenter().groupSetCurtailChange();
        }
        //群设置-是否支持退群时删除聊天记录
        else if(buttonView.getId()==R.id.switch_group_quit_delete_msg_change){
            binding.getPresenter().groupQuitDeleteMsgChange();
        }
    }
}
