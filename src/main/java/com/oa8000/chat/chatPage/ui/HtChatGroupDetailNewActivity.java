/*
 * Shows a chat group's details and lets the user change its settings. initData asks the view model
 * for the group detail and members. The detail observer then works out the user's role and the
 * permission flags, fills the avatar grid, shows or hides each section and writes the result into
 * the locally stored message set. Reposting that message set drives the mute, fold and pin
 * switches. Presenter methods handle clicks and open other screens with the group id and flags.
 * Event-bus updates either merge changed fields and rerun the observer, or load everything again.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupHeadImgAdapter;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.chat.chatPage.net.params.ImGroupRobotResponse;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailNewBinding;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupManager;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.viewpicture.HtViewPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 群成员设置页面
 */
public class HtChatGroupDetailNewActivity extends BaseActivityMVVM<ActivityHtChatGroupDetailNewBinding, HtChatGroupDetailVM> {
    /**
     * Built once in initData over imContactList. The detail observer refills that same list and
     * then calls notifyDataSetChanged on this adapter.
     */
    private HtGroupHeadImgAdapter groupHeadImgAdapter;
    /**
     * Latest server detail, null until the first response arrives. Most Presenter actions and the
     * grid click handler return early while it is null.
     */
    private ImGroupDetailResponse groupDetail;

    private String groupId;                                 // 群id
    private String groupName;                               // 群名称
    /**
     * Request code for the album picker in groupHeadImageUpdate. onActivityResult reads the picked
     * image under this code.
     */
    private final int REQUEST_CODE_GROUP_NAME = 10001;     // 相册选择群头像
    /**
     * onActivityResult treats this code as the camera result and uploads the photo from the app's
     * camera cache path.
     */
    private final int REQUEST_CODE_GROUP_ANNOUNCEMENT = 10002;  // 拍照群头像
    private final int REQUEST_CODE_GROUP_MANAGE = 10003;

    /**
     * Contacts shown in the avatar grid: a slice of the members plus placeholder entries whose
     * uuid is "addPersonForGroup" or "deletePersonForGroup".
     */
    private List<ImContact> imContactList = new ArrayList<>();  // 用于展示成员头像
    /**
     * Holds the current user's own Uuid when the server reports position 100, otherwise "". Owner
     * checks compare App.Uuid() against this value.
     */
    private String groupMasterUuid = "";                    // 群主
    /**
     * Gets the current user's Uuid added when the server reports position 99, so admin checks use
     * contains(App.Uuid()).
     */
    private List<String> groupAdminUuidList = new ArrayList<>();   // 群管理员
    /**
     * Each status field below takes the status of the matching manager type code in the detail. A
     * field keeps its last value, starting at 0, when its code is absent. The values are forwarded
     * to the settings screen.
     */
    private int changeNameStatus = 0;                       // 修改群名权限
    /**
     * Filled from code G002 and only passed on to the settings screen.
     */
    private int altAllStatus = 0;
    private int quitGroupStatus = 0;                        // 退出群权限
    private int removeMemberStatus = 0;                     // 移除成员权限（踢人）
    private int groupMuteG005 = 0;                          // 禁言
    private int groupFriendG006 = 0;                        // 开通好友聊天
    private int groupHideReadG007 = 0;                      // 已读未读人员名单可见
    private int groupAddMemberG009 = 0;                     // 普通成员邀请
    private int groupForbiddenFileG010 = 0;                 // 文件群内下载控制
    private int groupAddRobotG011 = 0;                      // 添加机器人
    private int groupSetPinG012 = 0;                        // 是否允许置顶消息
    private int groupSetCurtailG013 = 0;                    // 是否允许设置消息过期
    private int groupQuitDeleteG014 = 0;                    // 退出群/解散群，是否删除信息
    /**
     * Guards the pin-location event subscription so it is registered once, even though the detail
     * observer runs on every refresh.
     */
    private boolean isPinNoticeObserved = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated by the MVVM base class.
        return R.layout.activity_ht_chat_group_detail_new;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the base class sets the view model.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Both extras are read without a null check, so the launching intent must supply the
        // "uuid" and "userName" keys.
        Bundle extras = getIntent().getExtras();
        // The chat uuid is this screen's group id for every request and event.
        groupId = extras.getString("uuid");
        // Initial name shown by other actions until the detail response replaces it.
        groupName = extras.getString("userName");
    }

    @Override
    public void initData() {
        super.initData();
        // Layout click bindings and the switch listeners call into this Presenter through
        // binding.getPresenter().
        binding.setPresenter(new Presenter());

        binding.chatNav.setTitle(getString(R.string.chat_info_detail_title));
        // Like onBackPressed, the back icon posts the current detail so other screens can refresh
        // locally before this one closes.
        binding.chatNav.setBackIconListener(v -> {
            if (groupDetail != null) {
                //发送本地更新事件
                LiveEventBus.get("im_group_detail_update").post(groupDetail);
            }
            finish();
        });
        // The report row is shown when the global report flag is set, or when the 5.15 feature
        // flag is present and the user info allows complaints.
        if (App.IS_HAS_REPORT || ( ChatVersionManager.isHasV515Flag() && App.ImUserInfo().isShowComplaint())) {
            binding.reportContentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.reportContentLayout.setVisibility(View.GONE);
        }

        // The adapter gets the same list instance that the observer later mutates in place.
        groupHeadImgAdapter = new HtGroupHeadImgAdapter(mContext, imContactList);
        binding.groupHeadimgList.setParentScrollView(binding.parentScrollWebView);
        binding.groupHeadimgList.setAdapter(groupHeadImgAdapter);
        binding.groupHeadimgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until the detail has loaded, because the delete branch needs
                // the group position.
                if (groupDetail == null) {
                    return;
                }
                // A true result from clickLock drops the tap, which prevents double launches.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }

                // The placeholder uuids are set by the detail observer. The add entry exists for
                // owners and admins, or for members when G009 is 0. The delete entry exists only
                // for owners and admins.
                if (imContactList.get(position).getUuid().equals("addPersonForGroup")) {
                    //添加群成员
                    Bundle bundle = new Bundle();
                    // Opens contact selection in the type used for adding to this group.
                    bundle.putInt("type", 2097153);
                    bundle.putString("groupId", groupId);
                    startActivity(ContactSelectActivity.class, bundle);
                } else if (imContactList.get(position).getUuid().equals("deletePersonForGroup")) {
                    //移除群成员
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    // The delete screen receives the caller's position (100 owner, 99 admin) so it
                    // can scope what may be removed.
                    bundle.putInt("groupPosition", groupDetail.getGroupPosition());
                    bundle.putInt("selectType", 101);//群内删除人员
                    startActivity(ContactDeleteActivity.class, bundle);
                } else {
                    //头像点击进入联系人详情
                    Bundle bundle = new Bundle();
                    // Any other cell is a real member, so its uuid opens that member's detail in
                    // the group context.
                    bundle.putString("uuid", imContactList.get(position).getUuid());
                    bundle.putString("groupId", groupId);
                    startActivity(ImContactDetailActivity.class, bundle);
                }

            }
        });
        // The robot section needs both the 5.18 feature flag and IM robot support.
        if(ChatVersionManager.isHasV518Flag() && App.isImHaveRobot()){
            binding.groupRobotLayout.setVisibility(View.VISIBLE);
        }else{
            binding.groupRobotLayout.setVisibility(View.GONE);
        }
        // Both requests are reissued by the reload event at the end of initViewObservable.
        viewModel.getGroupDetailV44(groupId, 16);
        viewModel.searchGroupMember(groupId);
    }

    /**
     * 观察群详情、消息设置及群信息更新事件
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs for every server response and for every repost from the update event. All of the
        // screen's derived state is rebuilt here.
        viewModel.imGroupDetailEvent.observe(this, new Observer<ImGroupDetailResponse>() {
            @Override
            public void onChanged(ImGroupDetailResponse it) {
                // A null response leaves the previous detail and UI untouched.
                if (it == null) {
                    return;
                }
                groupDetail = it;
                // Maps each manager entry to its status field by code. Codes not listed here, such
                // as G008, are ignored.
                for (int i = 0; i < groupDetail.getGroupManager().size(); i++) {
                    switch (groupDetail.getGroupManager().get(i).getManagerType()) {
                        case "G001":
                            changeNameStatus = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G002":
                            altAllStatus = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G003":
                            quitGroupStatus = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G004":
                            removeMemberStatus = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G005":
                            groupMuteG005 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G006":
                            groupFriendG006 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G007":
                            groupHideReadG007 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G009":
                            groupAddMemberG009 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G010":
                            groupForbiddenFileG010 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G011":
                            groupAddRobotG011 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G012":
                            groupSetPinG012 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G013":
                            groupSetCurtailG013 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G014":
                            groupQuitDeleteG014 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                    }
                }
                // From here on the server name replaces the one from the intent extras.
                groupName = it.getName();
                // Title shows the member count, for example "title(23)" for a group of 23.
                String title = getString(R.string.chat_info_detail_title) + "(" + groupDetail.getNum() + ")";
                binding.chatNav.setTitle(title);
                KLog.e("zzc", "ImGroup:" + groupDetail);
                //由服务器数据可以判断当前用户的角色【100-群主/99-群助理/其他-普通成员】
                if (groupDetail.getGroupPosition().equals(100)) {
                    // Position 100 (owner) stores the user's own Uuid so the owner checks below
                    // match. Position 99 adds the user to the admin list. Any other position
                    // clears both.
                    groupMasterUuid = App.Uuid();
                } else if (groupDetail.getGroupPosition().equals(99)) {
                    groupMasterUuid = "";
                    groupAdminUuidList.add(App.Uuid());
                } else {
                    groupMasterUuid = "";
                    groupAdminUuidList.clear();
                }
                // The grid list is rebuilt from scratch each time. The branches below cap it at 15
                // cells, placeholders included.
                imContactList.clear();
                //通过群类型展示一些业务逻辑
                if (it.getType() == 1) {//组织群
                    // Organization groups never offer the QR entry, disband or leave, and get no
                    // add or delete placeholders. Up to 15 members fill the grid.
                    binding.groupQrLayout.setVisibility(View.GONE);
                    // For example, 20 members gives the first 15 plus the show-more row, while 12
                    // members shows all 12 and hides it.
                    if (groupDetail.getMembers().size() > 15) {
                        binding.groupShowMoreMember.setVisibility(View.VISIBLE);
                        imContactList.addAll(groupDetail.getMembers().subList(0, 15));
                    } else {
                        binding.groupShowMoreMember.setVisibility(View.GONE);
                        imContactList.addAll(groupDetail.getMembers());
                    }
                    binding.disbandGroup.setVisibility(View.GONE);
                    binding.deleteGroup.setVisibility(View.GONE);
                    // Owners and admins of organization groups still get the management section.
                    if (App.Uuid().equals(groupMasterUuid) || groupAdminUuidList.contains(App.Uuid())) {
                        binding.groupControLayout.setVisibility(View.VISIBLE); //群主、助理都能管理群
                    } else {
                        binding.groupControLayout.setVisibility(View.GONE);
                    }
                    binding.groupTypeIcon.setVisibility(View.VISIBLE);
                    // Uses the English badge image only when the app language is exactly "EN".
                    if("EN".equals(App.language())){
                        binding.groupTypeIcon.setImageResource(R.mipmap.icon_group_type_organizational_en);
                    }else {
                        binding.groupTypeIcon.setImageResource(R.mipmap.icon_group_type_organizational);
                    }
                } else {
                    //普通群逻辑
                    if (ChatVersionManager.isHasV515Flag()) {
                        // Nickname rows exist only with the 5.15 feature flag. The switch shows
                        // "visible", which is the inverse of isHideNickname.
                        binding.llGroupMyNicknameLayout.setVisibility(View.VISIBLE);
                        binding.llGroupShowOtherNicknameChange.setVisibility(View.VISIBLE);
                        binding.groupMyNickname.setText(groupDetail.getMyGroupNickname());
                        // The listener is removed before setChecked so the programmatic update
                        // does not send a setHideNickname request. It is attached again
                        // afterwards.
                        binding.switchShowOtherNicknameChange.setOnCheckedChangeListener(null);
                        binding.switchShowOtherNicknameChange.setChecked(!groupDetail.isHideNickname());
                        binding.switchShowOtherNicknameChange.setOnCheckedChangeListener((buttonView, isChecked) -> binding.getPresenter().groupShowOtherNicknameChange());
                    } else {
                        binding.llGroupMyNicknameLayout.setVisibility(View.GONE);
                        binding.llGroupShowOtherNicknameChange.setVisibility(View.GONE);
                    }

                    // The QR join entry needs the scan-join feature flag and a group that does not
                    // hide its QR code.
                    if (ChatVersionManager.isHasScanJoinGroupFlag()) {
                        if (groupDetail.isHideGroupER()) {
                            binding.groupQrLayout.setVisibility(View.GONE);
                        } else {
                            binding.groupQrLayout.setVisibility(View.VISIBLE); //扫码进群
                        }
                    } else {
                        binding.groupQrLayout.setVisibility(View.GONE); //扫码进群
                    }

                    // Placeholder for the add cell, recognized by uuid in the grid click handler.
                    ImContact imContact = new ImContact();
                    imContact.setUuid("addPersonForGroup");//添加成员
                    // Owners and admins get 13 members plus the add and delete cells, which makes
                    // 15. For example, 30 members gives members 0–12, add and delete, with
                    // show-more visible.
                    if (App.Uuid().equals(groupMasterUuid) || groupAdminUuidList.contains(App.Uuid())) {
                        if (groupDetail.getMembers().size() > 13) {
                            binding.groupShowMoreMember.setVisibility(View.VISIBLE);
                            imContactList.addAll(groupDetail.getMembers().subList(0, 13));
                        } else {
                            binding.groupShowMoreMember.setVisibility(View.GONE);
                            imContactList.addAll(groupDetail.getMembers());
                        }
                        // The add and delete cells always come after the members so they end the
                        // grid.
                        imContactList.add(imContact);
                        ImContact imContact2 = new ImContact();
                        imContact2.setUuid("deletePersonForGroup"); //踢人
                        imContactList.add(imContact2);
                        //如果是群主则可以解散群
                        if (App.Uuid().equals(groupMasterUuid)) {
                            // Only the owner gets disband. An admin gets the leave button instead.
                            binding.disbandGroup.setVisibility(View.VISIBLE);
                            binding.deleteGroup.setVisibility(View.GONE);
                        } else {
                            binding.disbandGroup.setVisibility(View.GONE);
                            binding.deleteGroup.setVisibility(View.VISIBLE);
                        }

                        binding.groupControLayout.setVisibility(View.VISIBLE); //群主、助理都能管理群
                    } else {
                        // Ordinary members get 14 members and possibly an add cell, which also
                        // caps the grid at 15.
                        if (groupDetail.getMembers().size() > 14) {
                            binding.groupShowMoreMember.setVisibility(View.VISIBLE);
                            imContactList.addAll(groupDetail.getMembers().subList(0, 14));
                        } else {
                            binding.groupShowMoreMember.setVisibility(View.GONE);
                            imContactList.addAll(groupDetail.getMembers());
                        }
                        //判断普通群员能否邀请
                        if (groupAddMemberG009 == 0) {
                            // A G009 status of 0 lets ordinary members invite, so the add cell is
                            // appended.
                            imContactList.add(imContact);
                        } else {
                            //不能邀请时，用一个成员补上加号的位置
                            if (groupDetail.getMembers().size() > 14) {
                                // Without the add cell, the 15th member (index 14) takes its slot.
                                // With 20 members the grid then shows indices 0–14.
                                imContactList.addAll(groupDetail.getMembers().subList(14, 15));
                            }
                            // With exactly 15 members, indices 0–14 already show everyone, so
                            // show-more is hidden again even though the earlier check set it
                            // visible.
                            if (groupDetail.getMembers().size() <= 15) {
                                binding.groupShowMoreMember.setVisibility(View.GONE);
                            }
                        }
                        binding.disbandGroup.setVisibility(View.GONE);
                        binding.deleteGroup.setVisibility(View.VISIBLE);

                        binding.groupControLayout.setVisibility(View.GONE); //普通群员不能管理群
                    }
                    binding.groupTypeIcon.setVisibility(View.GONE);
                }

                // Five cells per row, clamped to 1–3 rows. For example, 7 cells gives ceil(1.4)=2
                // rows (170dip), 15 cells gives 3 rows (255dip), and an empty list still gets 1
                // row (85dip).
                int rows = Math.max(Math.min((int) Math.ceil(imContactList.size() / 5.0), 3), 1);   // 每行5个，1到3行
                int heightDip = 85 * rows;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dip2px(mContext, heightDip));//高度DP单位
                binding.groupHeadimgList.setLayoutParams(params);
                // Refreshes the grid only after the list and its height are final.
                groupHeadImgAdapter.notifyDataSetChanged();
                binding.groupName.setText(groupName);
                // With no notice the content view hides and the row shows the "not set" text.
                // Otherwise the text goes into the content view and the row label is cleared.
                if (TextUtils.isEmpty(it.getNotice())) {
                    binding.groupNoticeContent.setVisibility(View.GONE);
                    binding.groupNotice.setText(getString(R.string.common_not_set));
                } else {
                    binding.groupNoticeContent.setVisibility(View.VISIBLE);
                    binding.groupNoticeContent.setText(it.getNotice());
                    binding.groupNotice.setText("");
                }

                //大群显示群类型图标
                if (groupDetail.getIsBigFlg() == 1) {
                    // Big groups (flag 1) get a badge, localized the same way as the organization
                    // badge.
                    binding.groupTypeBigIcon.setVisibility(View.VISIBLE);
                    if("EN".equals(App.language())){
                        binding.groupTypeBigIcon.setImageResource(R.mipmap.icon_group_type_big_en);
                    }else {
                        binding.groupTypeBigIcon.setImageResource(R.mipmap.icon_group_type_big);
                    }

                } else {
                    binding.groupTypeBigIcon.setVisibility(View.GONE);
                }
                //顶部群信息显示逻辑
                binding.llGroupLayoutTop.setVisibility(View.VISIBLE);
                // The top header is always visible once a detail arrives.
                binding.groupNameTop.setText(groupDetail.getName());
                // Without a group avatar, the header composes one from members.
                if (StringUtils.isEmpty(groupDetail.getAvatar())) {
                    //没有群头像时，用前5个群员头像组合
                    List<CachedContact> items = new ArrayList<>();
                    // Copies members into cached contacts. The break after index 4 keeps at most
                    // 5, so a 3-member group yields 3.
                    for (int i = 0; i < groupDetail.getMembers().size(); i++) {
                        ImContact imContact = groupDetail.getMembers().get(i);
                        items.add(new CachedContact(imContact.getUuid(), imContact.getName(), imContact.getAvatar(), imContact.getPhone(),
                                imContact.getOrgName(), imContact.getOrgId(), imContact.getNoDisturb(), (int) imContact.getOnTop(), imContact.getNotifyType()));
                        if (i >= 4) {
                            break;
                        }
                    }
                    binding.groupHeadimgIconTop.setContactData(items);
                } else {
                    binding.groupHeadimgIconTop.setGroupImage(groupDetail.getAvatar());
                }
                // Only the owner (100) and admins (99) can tap the header, and only they see its
                // arrow. INVISIBLE keeps the arrow's space in the layout.
                if (groupDetail.getGroupPosition().equals(100) || groupDetail.getGroupPosition().equals(99)) {
                    binding.llGroupLayoutTop.setEnabled(true);   //  群主、助理都能管理群
                    binding.groupRightArrowTop.setVisibility(View.VISIBLE);
                } else {
                    binding.llGroupLayoutTop.setEnabled(false);
                    binding.groupRightArrowTop.setVisibility(View.INVISIBLE);
                }

                // The robot count and icons are refreshed only under the 5.18 feature flag,
                // whatever the layout visibility.
                if (ChatVersionManager.isHasV518Flag()) {
                    // Null or empty robot lists clear old icons and show a count of 0.
                    if(groupDetail.getRobots() == null || groupDetail.getRobots().isEmpty()){
                        binding.groupRobotShowLayout.removeAllViews();
                        // The count is formatted as a number followed by the localized suffix, for
                        // example "3" plus the suffix for three robots.
                        binding.groupRobotNum.setText(String.format(Locale.getDefault(), "%d%s", 0, getString(R.string.chat_page_group_robot_num)));
                    }else{
                        binding.groupRobotNum.setText(String.format(Locale.getDefault(), "%d%s", groupDetail.getRobots().size(), getString(R.string.chat_page_group_robot_num)));
                        binding.groupRobotShowLayout.removeAllViews();
                        // Icons are rebuilt from scratch at 30dip each, with a 10dip start margin
                        // on every icon but the first.
                        for (int i = 0; i < groupDetail.getRobots().size(); i++) {
                            ImGroupRobotResponse robotResponse = groupDetail.getRobots().get(i);
                            HeadImageView headImageView = new HeadImageView(mContext);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, 30), (int) ScreenUtils.dip2px(mContext, 30));
                            if(i > 0){
                                lp.setMarginStart((int) ScreenUtils.dip2px(mContext, 10));
                            }
                            headImageView.setLayoutParams(lp);
                            // The robot icon path is the robot's icon prefixed with "system/".
                            headImageView.showHeadImage(robotResponse.getRobotId(), robotResponse.getName(), "system/" + robotResponse.getIcon());
                            binding.groupRobotShowLayout.addView(headImageView);
                            //最多显示8个机器人头像
                            if( i >= 7){
                                // The break after index 7 shows at most 8 icons, although the
                                // count text above uses the full list size.
                                break;
                            }
                        }
                    }
                }
                // The pinned-messages row depends on the app-level pin support flag.
                if (App.isImHavePin()) {
                    binding.pinMsgLayout.setVisibility(View.VISIBLE);
                    //监听到跳转聊天页面关闭此页面
                    if (!isPinNoticeObserved) {
                        // When the chat page jumps to a pinned message location, this screen
                        // finishes. The flag keeps repeated refreshes from adding more observers.
                        isPinNoticeObserved = true;
                        LiveEventBus.get("im_chat_pin_message_location_notice", Long.class).observe(HtChatGroupDetailNewActivity.this, it12 -> finish());
                    }
                } else {
                    binding.pinMsgLayout.setVisibility(View.GONE);
                }

                //群状态更新后同步数据库
                ImMessageSet imMessageSet = viewModel.messageSetRepository.getMessageSetByUuid(groupId);
                // Groups with no stored message set skip the sync.
                if (imMessageSet != null) {
                    imMessageSet.setName(groupDetail.getName());
                    imMessageSet.setAvatar(groupDetail.getAvatar());
                    imMessageSet.setOnTop(groupDetail.getOnTop());
                    imMessageSet.setNoDisturb(groupDetail.getNoDisturb());
                    imMessageSet.setNotifyType(groupDetail.getNotifyType());
                    imMessageSet.setGroupPosition(groupDetail.getGroupPosition());
                    imMessageSet.setGroupType(groupDetail.getType());
                    imMessageSet.setIsBigFlg(groupDetail.getIsBigFlg());
                    imMessageSet.setIsForbidden(groupDetail.getIsForbidden());
                    imMessageSet.setIsForbiddenSys(groupDetail.getIsForbiddenSys());
                    viewModel.messageSetRepository.updateMessageSets(imMessageSet);
                    RecentContactUtil.instance(mContext).updateMessageSets(imMessageSet);
                }
                // Posted even when null. The switch observer then falls back to groupDetail's own
                // flags.
                viewModel.messageSet.postValue(imMessageSet);
            }
        });

        //观察最近联系人数据
        viewModel.messageSet.observe(HtChatGroupDetailNewActivity.this, imMessageSet -> {
            //设置监听前务必清空监听，否则会由数据的修改导致监听被回调，然后产生API调用循环
            binding.msgNotNotice.setOnCheckedChangeListener(null);
            // All three switches are detached before being set, then reattached at the end of this
            // block.
            binding.msgFoldGroup.setOnCheckedChangeListener(null);
            binding.makeMsgTop.setOnCheckedChangeListener(null);
            // Pin and mute switches prefer the stored message set and fall back to the server
            // detail. A noDisturb value of 1 or 2 counts as muted.
            if (imMessageSet != null) {
                binding.makeMsgTop.setChecked(imMessageSet.getOnTop() != 0);
                binding.msgNotNotice.setChecked(!imMessageSet.getNoDisturb().equals(0));
            } else {
                // With no message set and no detail yet, the switches keep their current state.
                if (groupDetail != null) {
                    binding.makeMsgTop.setChecked(groupDetail.getOnTop() != 0);
                    binding.msgNotNotice.setChecked(!groupDetail.getNoDisturb().equals(0));
                }
            }
            // Fold handling needs the scan-join feature flag. A noDisturb value of 2 means folded.
            if (ChatVersionManager.isHasScanJoinGroupFlag()) {
                //设置折叠
                binding.msgFoldGroup.setChecked(groupDetail.getNoDisturb().equals(2));
                // The fold row is shown only while mute is on.
                if (binding.msgNotNotice.isChecked()) {
                    binding.tvFold.setVisibility(View.VISIBLE);
                } else {
                    binding.tvFold.setVisibility(View.GONE);
                }
                // Folding forces pin off and disables it. Because the listeners are detached here,
                // this does not send an unpin request.
                if (binding.msgFoldGroup.isChecked()) {
                    binding.tvOnTop.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                    // Order matters: unchecking happens before the pin listener is attached at the
                    // end of this block.
                    binding.makeMsgTop.setChecked(false);
                    binding.makeMsgTop.setEnabled(false);
                } else {
                    binding.tvOnTop.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                    binding.makeMsgTop.setEnabled(true);
                }
            }
            // Reattaches the listeners only after all programmatic changes, so only user taps
            // reach the Presenter.
            setOnCheckedChangeListener();
        });
        // Receives partial group changes, such as a new name or notice from the edit screens.
        // These fields are merged into the current detail and reposted, so the observer above
        // rebuilds the whole screen.
        LiveEventBus.get("im_group_detail_update", ImGroup.class).observe(this, it -> {
            // Without a loaded detail there is nothing to merge into, so the full detail is
            // requested again.
            if (groupDetail != null) {
                groupDetail.setName(it.getName());
                groupDetail.setNotice(it.getNotice());
                groupDetail.setInviteMode(it.getInviteMode());
                groupDetail.setMembers(it.getMembers());
                groupDetail.setGroupMembers(it.getGroupMembers());
                // postValue delivers on the main thread, where the detail observer runs.
                viewModel.imGroupDetailEvent.postValue(groupDetail);
            } else {
                viewModel.getGroupDetailV44(groupId, 16);
            }
        });
        // 需要重新加载时，重新获取群详情和群成员
        LiveEventBus.get("im_group_detail_update_reload", ImGroup.class).observe(this, it -> {
            // Reload events refetch both the detail and the member list, unlike the merge path
            // above.
            viewModel.getGroupDetailV44(groupId, 16);
            viewModel.searchGroupMember(groupId);
        });
    }

    /**
     * Click handlers bound from the layout and from the switch listeners. Permission checks rely
     * on the role fields the detail observer fills.
     */
    public class Presenter {

        //更多群成员
        public void showAllMember() {
            // Does nothing until the detail has loaded.
            if (groupDetail == null) {
                return;
            }

            Intent intent = new Intent(mContext, HtChatGroupMoreMemberActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupNum", groupDetail.getNum());
            // Role code passed on: 0 for owner, 1 for admin, 2 for an ordinary member.
            intent.putExtra("groupRole", (App.Uuid().equals(groupMasterUuid)) ? 0 : (groupAdminUuidList.contains(App.Uuid())) ? 1 : 2);
            intent.putExtra("groupType", groupDetail.getType());
            intent.putExtra("groupAddMemberG009", groupAddMemberG009);
            startActivity(intent);
        }

        //修改群名称
        public void groupNameChange() {
            // Does nothing until the detail has loaded.
            if (groupDetail == null) {
                return;
            }

            // Organization group names cannot be changed here, whatever the user's role.
            if (groupDetail.getType() == 1) {     //组织群
                new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.chat_info_org_group_no_authority_modify_name))
                        .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(true)
                        .setCancelOnTouchOutside(true)
                        .create().show();
            } else {
                // A G001 status of 0 lets anyone rename. Any other status limits renaming to
                // owners and admins.
                if (changeNameStatus == 0) {//可以修改群名称
                    Intent intent = new Intent(mContext, HtGroupNameActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", groupName);
                    startActivity(intent);
                } else {
                    // Owners and admins open the same rename screen. Everyone else gets the tip
                    // dialog.
                    if (App.Uuid().equals(groupMasterUuid) || groupAdminUuidList.contains(App.Uuid())) {
                        //群主、助理可以修改群名称
                        Intent intent = new Intent(mContext, HtGroupNameActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("groupName", groupName);
                        startActivity(intent);
                    } else {
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.chat_info_only_owner_admin_modify_name))
                                .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                                    dialog.dismiss();
                                })
                                .setCancelable(true)
                                .setCancelOnTouchOutside(true)
                                .create().show();
                    }
                }
            }
        }

        //群公告
        public void groupAnnouncement() {
            // Does nothing until the detail has loaded.
            if (groupDetail == null) {
                return;
            }
            // Editing is refused only when the notice is empty and the user is an ordinary member.
            // Members can still open and read an existing notice.
            if (TextUtils.isEmpty(groupDetail.getNotice()) && !App.Uuid().equals(groupMasterUuid) && !groupAdminUuidList.contains(App.Uuid())) {  //公告为空且是普通成员时不能编辑
                new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.chat_info_only_owner_admin_edit_notice))
                        .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(true)
                        .setCancelOnTouchOutside(true)
                        .create().show();
            } else {
                Intent intent = new Intent(mContext, HtGroupNoticeActivity.class);
                // The notice screen is told whether the user may edit, meaning owner or admin.
                intent.putExtra("isMaster", App.Uuid().equals(groupMasterUuid) || groupAdminUuidList.contains(App.Uuid()));
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupNotice", groupDetail.getNotice());
                startActivity(intent);
            }
        }

        //扫码进群
        public void groupQrJoin() {
            // Needs no loaded detail, only the group id.
            Intent intent = new Intent(mContext, HtGroupQrCodeActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }

        //群管理设置
        public void groupSetting() {
            // Does nothing until the detail has loaded.
            if (groupDetail == null) {
                return;
            }
            Intent intent = new Intent(mContext, HtGroupSettingActivity.class);
            intent.putExtra("groupId", groupId);
            // Any non-owner is sent as 1 (admin). The screen also passes the raw status of every
            // manager code parsed in the detail observer.
            intent.putExtra("groupRole", App.Uuid().equals(groupMasterUuid) ? 0 : 1);   //区分是群主还是群助理
            intent.putExtra("changeNameStatus", changeNameStatus);
            intent.putExtra("altAllStatus", altAllStatus);
            intent.putExtra("quitGroupStatus", quitGroupStatus);
            intent.putExtra("removeMemberStatus", removeMemberStatus);
            intent.putExtra("groupType", groupDetail.getType());
            intent.putExtra("groupFriendG006", groupFriendG006);
            intent.putExtra("groupHideReadG007", groupHideReadG007);
            intent.putExtra("groupAddMemberG009", groupAddMemberG009);
            intent.putExtra("groupForbiddenFileG010", groupForbiddenFileG010);
            intent.putExtra("groupAddRobotG011", groupAddRobotG011);
            intent.putExtra("groupSetPinG012", groupSetPinG012);
            intent.putExtra("groupSetCurtailG013", groupSetCurtailG013);
            intent.putExtra("groupQuitDeleteG014", groupQuitDeleteG014);
            startActivity(intent);
        }

        //消息免打扰
        public void setNoDisturb() {
            // Sends "1" to mute and "0" to unmute, based on the switch state after the tap.
            String noDisturb = binding.msgNotNotice.isChecked() ? "1" : "0";
            // The callback status drives the fold row: a nonzero status shows it, and zero hides
            // it.
            viewModel.onNoDisturb(noDisturb, status -> {
                if (ChatVersionManager.isHasScanJoinGroupFlag()) {
                    // When mute is turned off, the fold switch is unchecked as well. Its listener
                    // is attached, so this can trigger setFoldGroup.
                    if (status != 0) {
                        binding.tvFold.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvFold.setVisibility(View.GONE);
                        //关闭免打扰时同时取消折叠
                        binding.msgFoldGroup.setChecked(false);
                    }
                }
            });
        }

        //折叠
        public void setFoldGroup() {
            // Folding is stored as noDisturb value "2". Pin is turned off and disabled only after
            // the request's callback.
            if (binding.msgFoldGroup.isChecked()) {
                // The pin switch's listener is attached here, so unchecking it also sends an unpin
                // request.
                viewModel.onNoDisturb("2", it -> {
                    binding.tvOnTop.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                    binding.makeMsgTop.setChecked(false);
                    binding.makeMsgTop.setEnabled(false);
                });
            } else {
                // Unfolding re-enables pin right away.
                binding.tvOnTop.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                binding.makeMsgTop.setEnabled(true);
                // If mute is still on, "1" brings the group back from folded to plain mute. If
                // mute is off, nothing is sent, because setNoDisturb already sent "0".
                if (binding.msgNotNotice.isChecked()) {
                    viewModel.onNoDisturb("1", it -> {
                    });
                }
            }
        }

        //置顶
        public void setOnTop() {
            // Sends "1" or "0" from the switch state after the tap.
            String onTop = binding.makeMsgTop.isChecked() ? "1" : "0";
            viewModel.onPlacedTop(onTop);
        }

        //在本群的昵称
        public void groupMyNickname() {
            // Needs no loaded detail. The current nickname text is handed to the edit screen.
            Intent intent = new Intent(mContext, HtGroupNicknameActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupNickname", binding.groupMyNickname.getText().toString());
            startActivity(intent);
        }

        //显示群成员昵称
        public void groupShowOtherNicknameChange() {
            // The switch means "show others' nicknames", so checked sends 0 and unchecked sends 1,
            // matching the inverted isHideNickname.
            int isShow = binding.switchShowOtherNicknameChange.isChecked() ? 0 : 1;
            viewModel.setHideNickname(groupId, isShow);
        }

        //查看置顶消息
        public void showPinMessageList() {
            // Opens the pinned-message list for this group by its uuid.
            Intent intent = new Intent(mContext, HtChatMsgPinListActivity.class);
            intent.putExtra("uuid", groupId);
            startActivity(intent);
        }

        //查找聊天记录
        public void lookupChatRecord() {
            // The search screen gets content type "1" with the group id and current name.
            Intent intent = new Intent(mContext, HtChatSearchRecordActivity.class);
            intent.putExtra("uuid", groupId);
            intent.putExtra("contentType", "1");
            intent.putExtra("name", groupName);
            startActivity(intent);
        }

        //举报聊天
        public void reportChat() {
            // Without the 5.15 feature flag and complaint permission, the row can still be visible
            // through the global report flag. In that case only a success toast is shown and no
            // report screen opens.
            if (ChatVersionManager.isHasV515Flag() && App.ImUserInfo().isShowComplaint()) {
                Intent intent = new Intent(mContext, HtChatReportActivity.class);
                intent.putExtra("uuid", groupId);
                startActivity(intent);
            } else {
                ToastUtils.showShort(getString(R.string.chat_report_success));
            }
        }

        //清空聊天记录
        public void cleanChatRecord() {
            // Clearing needs confirmation. Cancel passes a null listener and just closes the
            // dialog.
            DeleteDialog deleteDialog = new DeleteDialog(mContext);
            deleteDialog.setMessage(getString(R.string.chat_info_clear_chat_history));
            // Only confirmation triggers the view model's history clear for this group.
            deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                viewModel.clearHistoryMsg(groupId);
            });
            deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), null);
            deleteDialog.show();
        }

        //退出群
        public void quitGroup() {
            // Leaving needs confirmation from the bottom sheet.
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_info_exit_group_title_tips))
                    .setTitleTextColor(R.color.oa_gray_hint)
                    .addMenu(getString(R.string.oa_confirm), view -> {
                        // The screen closes only in the success callback, so a failed request
                        // leaves it open.
                        viewModel.quitGroup(groupId, it -> {
                            // RESULT_OK tells the caller the user is no longer in this group.
                            setResult(Activity.RESULT_OK);
                            finish();
                        });
                    })
                    .setMenuTextColor(R.color.color_red)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.text_black)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();
        }

        //解散群
        public void dissolutionGroup() {
            // Disbanding is shown only to the owner, and it also needs confirmation.
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_info_disband_group_title_tips))
                    .setTitleTextColor(R.color.oa_gray_hint)
                    .addMenu(getString(R.string.chat_disbandGroup), view -> {
                        // As with leaving, the screen finishes with RESULT_OK only from the
                        // success callback.
                        viewModel.disbandGroup(groupId, it -> {
                            setResult(Activity.RESULT_OK);
                            finish();
                        });
                    })
                    .setMenuTextColor(R.color.color_red)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.text_black)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();
        }

        //修改群头像
        public void groupHeadImageUpdate() {
            // Offers camera or album as the source of the new avatar.
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_info_change_group_avatar))
                    .setTitleTextColor(R.color.oa_gray_hint)
                    .addMenu(getString(R.string.common_take_camera), view -> {
                        // The camera result arrives in onActivityResult under the announcement
                        // code and is read from the camera cache file.
                        UploadUtils.uploadCameraFuction(HtChatGroupDetailNewActivity.this);
                    })
                    .addMenu(getString(R.string.select_phone_album), view -> {
                        // Picks a single image under REQUEST_CODE_GROUP_NAME.
                        PictureSelectorUtil.pictureSelector(HtChatGroupDetailNewActivity.this, SelectMimeType.ofImage(), 1, REQUEST_CODE_GROUP_NAME);
                    })
                    .setMenuTextColor(R.color.oa_gray_dark)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.text_black)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();

        }

        //点击跳转查看、预览图片
        public void groupHeadImageShow() {
            // Does nothing until the detail has loaded.
            if (groupDetail == null) {
                return;
            }
            // The avatar field holds a relative path, which App.GroupImagePath turns into the full
            // URL for viewing.
            String groupAvatar = groupDetail.getAvatar();
            // With no avatar, owners and admins go straight to the upload menu. Ordinary members
            // get no response.
            if (StringUtils.isEmpty(groupAvatar)) {
                if (groupDetail.getGroupPosition().equals(100) || groupDetail.getGroupPosition().equals(99)) {
                    //没有群头像时，群主、助理可以设置群头像
                    groupHeadImageUpdate();
                }
            } else {
                //查看图片、头像
                Intent intent = new Intent(mContext, HtViewPictureActivity.class);
                // Opens the viewer in head-image mode with the resolved URL.
                intent.putExtra("isHeadImg", true);
                // Resolves the relative avatar path to the URL the viewer loads.
                intent.putExtra("URL", App.GroupImagePath(groupAvatar));
                startActivity(intent);
            }
        }

        //群机器人管理
        public void groupRobotSetting() {
            // Opens robot management for this group. No role check is made here.
            Intent intent = new Intent(mContext, HtGroupRobotManagerActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }


    }

    /**
     * The group detail is posted after the normal back handling starts. The back icon in initData
     * posts it too, before finishing.
     */
    @Override
    public void onBackPressed() {
        // The event still goes out because finishing happens after this method returns.
        super.onBackPressed();
        // Nothing is posted if the detail never loaded.
        if (groupDetail != null) {
            //发送本地更新事件
            LiveEventBus.get("im_group_detail_update").post(groupDetail);
        }
    }

    /**
     * Handles both avatar sources. Either path ends in groupHeadImageUpload, and the refreshed
     * avatar is expected to come back through the view model.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base class and libraries still see the result.
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: needs RESULT_OK, a data intent and extras. Otherwise it returns without
        // uploading.
        if (requestCode == REQUEST_CODE_GROUP_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or missing extras means nothing was picked.
                if (data == null) {
                    return;
                }
                if (data.getExtras() == null) {
                    return;
                }
                // Only the first selected item is used, since the picker was opened with a limit
                // of 1.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() > 0) {
                    // Prefers the real file path. When it is empty, the content path is parsed as
                    // a Uri and resolved to a file path.
                    String requestImgPath = selectList.get(0).getRealPath();
                    // The fallback matters on systems where the picker returns only a content Uri.
                    String uploadFilePath = StringUtils.isEmpty(requestImgPath) ? FileUtils.getFilePathByUri(mContext, Uri.parse(selectList.get(0).getPath())) : requestImgPath;
                    viewModel.groupHeadImageUpload(groupId, uploadFilePath);
                }
            }
        } else if (requestCode == REQUEST_CODE_GROUP_ANNOUNCEMENT) {
            // The camera writes to a fixed file name in the app camera cache, so the path is
            // rebuilt here instead of read from data.
            String path = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;//原图
            // A cancelled capture deletes any partial file. Every other result code uploads the
            // file at this path.
            if (resultCode == Activity.RESULT_CANCELED) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                // Uploads the photo from the cache path for this group.
                viewModel.groupHeadImageUpload(groupId, path);
            }
        }
    }

    /**
     * Attaches the listeners for the mute, fold and pin switches. It is called at the end of each
     * message-set update, after programmatic changes, so only later taps send requests.
     */
    private void setOnCheckedChangeListener() {
        // Each listener logs the state and hands off to the Presenter, which reads the switch
        // itself rather than the isChecked argument.
        binding.msgNotNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KLog.e("zzc", "免打扰 isCheck: " + buttonView.isChecked() +
                        " id: " + buttonView.getId() + " b: " + isChecked + " vb: " + binding.msgNotNotice.isChecked());
                // Mute changes can uncheck the fold switch, which then runs its own listener.
                binding.getPresenter().setNoDisturb();
            }
        });

        // Fold changes call setFoldGroup, which may also change the pin switch.
        binding.msgFoldGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KLog.e("zzc", "折叠 isCheck: " + buttonView.isChecked() +
                        " id: " + buttonView.getId() + " b: " + isChecked);
                binding.getPresenter().setFoldGroup();
            }
        });

        // Pin changes send onPlacedTop, including the uncheck caused by folding.
        binding.makeMsgTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KLog.e("zzc", "置顶 isCheck: " + buttonView.isChecked() +
                        " id: " + buttonView.getId() + " b: " + isChecked);
                binding.getPresenter().setOnTop();
            }
        });
    }
}
