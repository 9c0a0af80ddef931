/*
 * Shows one contact's details and lets the user call, chat, share the contact, edit a remark or
 * apply to add the contact as a friend. initData reads userId and groupId from the arguments, asks
 * the view model to load the contact, and wires the click handlers. initViewObservable redraws the
 * screen each time the view model's contact LiveData emits. It picks which action rows to show
 * from version flags, the contact's chat and friend state and a group setting, then copies the
 * contact's name, avatar and notification settings into the matching recent-conversation record.
 * The remark editor reports back through onActivityResult, which reloads or patches the contact so
 * the observer redraws.
 */
package com.oa8000.chat.contacts.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.chat.databinding.FragmentHtImContactDetailNewBinding;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.ui.HtFriendApplyActivity;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroupManager;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.viewpicture.HtViewPictureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 新版本 联系人详情
 */
public class HtImContactDetailNewFragment extends BaseFragmentMVVM<FragmentHtImContactDetailNewBinding, ImContactDetailVM> {

    /**
     * 用户的userId
     */
    private String userId;
    /**
     * 用户的名字
     */
    private String userName;
    /**
     * Tags the remark editor started by updateUserRemark; onActivityResult acts only when this
     * code comes back with RESULT_OK.
     */
    private final int remarkRequestCode=101;
    /**
     * A blank or null value means the screen was opened outside a group. A non-blank value
     * switches on the group lookup and the G006 group-setting check.
     */
    private String groupId;

    /**
     * Used when the system rebuilds the fragment; initData reads userId and groupId back from the
     * arguments that the two-argument constructor set.
     */
    public HtImContactDetailNewFragment(){

    }
    /**
     * The fields are also set here, but initData overwrites them from the arguments Bundle, so the
     * Bundle is the copy that counts.
     */
    public HtImContactDetailNewFragment(String userId,String groupId) {
        this.userId = userId;
        this.groupId =  groupId;
        setArguments(new Bundle());
        getArguments().putString("userId", userId);
        getArguments().putString("groupId", groupId);
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.fragment_ht_im_contact_detail_new;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            groupId = getArguments().getString("groupId");
        }
        // With the V515 flag and a non-blank groupId, the contact is loaded in the context of that
        // group; in every other case it is a plain contact query.
        if(ChatVersionManager.isHasV515Flag()){
            if(StringUtils.isTrimEmpty(groupId)){
                viewModel.queryContact(userId);
            }else{
                viewModel.getGroupContact(userId,groupId);
            }
        }else{
            viewModel.queryContact(userId);
        }
        // Lets a long remark scroll inside its own view instead of being clipped.
        binding.userRemark.setMovementMethod(new ScrollingMovementMethod());
        binding.userPhone.setOnClickListener(v -> callPhone());
        binding.userTelephone.setOnClickListener(v -> callPhone());
        binding.userChat.setOnClickListener(v -> sendMessage());
        binding.userChatShare.setOnClickListener(v -> shareUser());
        // On the user's own profile the remark row is hidden and disabled, so updateUserRemark can
        // only be reached for other users.
        if (App.Uuid().equals(userId)) {
            binding.userRemark.setEnabled(false);
            binding.rlRemarkLayout.setVisibility(View.GONE);
        } else {
            binding.userRemark.setEnabled(true);
            binding.userRemark.setOnClickListener(v -> updateUserRemark());
        }

        // The listener is always attached; whether the row can be tapped depends on the visibility
        // that the observer sets.
        binding.chatApplyLayout.setOnClickListener(v -> addApplyFriend());

    }

    @Override
    public void initViewObservable() {
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed. Each emission rewrites every field, so a later value fully replaces the
        // earlier display.
        viewModel.contact.observe(this, imContact -> {
            // A null emission leaves the previous contact on screen.
            if (imContact == null) {
                return;
            }
            binding.userName.setText(imContact.getName());
            binding.userDept.setText(imContact.getOrgName());

            if(!StringUtils.isEmpty(imContact.getCompanyName())){
                binding.userCompany.setVisibility(View.VISIBLE);
                binding.userCompany.setText(imContact.getCompanyName());
            }else{
                binding.userCompany.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(imContact.getRoleName())){
                binding.userRole.setVisibility(View.VISIBLE);
                binding.userRole.setText(imContact.getRoleName());
            }else{
                binding.userRole.setVisibility(View.GONE);
            }
            // An empty remark shows the "not set" text in the hint colour; a real remark uses the
            // dark colour.
            if (StringUtils.isEmpty(imContact.getRemark())) {
                binding.userRemark.setText(getString(R.string.common_not_set));
                binding.userRemark.setTextColor(ContextCompat.getColor(getContext(),R.color.oa_gray_hint));
            } else {
                binding.userRemark.setText(imContact.getRemark());
                binding.userRemark.setTextColor(ContextCompat.getColor(getContext(),R.color.oa_gray_dark));
            }

            // The signature row exists only with the V501 flag. An empty signature clears the text
            // instead of showing a placeholder.
            if (ChatVersionManager.isHasV501Flag()) {
                binding.rlSign.setVisibility(View.VISIBLE);
                if(StringUtils.isEmpty(imContact.getUserSign())){
                    binding.userSign.setText("");
                    binding.userSign.setTextColor(ContextCompat.getColor(getContext(),R.color.oa_gray_hint));
                }else{
                    binding.userSign.setText(imContact.getUserSign());
                    binding.userSign.setTextColor(ContextCompat.getColor(getContext(),R.color.oa_gray_dark));
                }
            } else {
                binding.rlSign.setVisibility(View.GONE);
            }
            // With the V515 flag the group nickname is shown as the label text, then ": ", then
            // the nickname, and only when it is non-empty. Without the flag, both the nickname and
            // the real-name row are hidden.
            if(ChatVersionManager.isHasV515Flag()){
                if(StringUtils.isEmpty(imContact.getGnickname())){
                    binding.userGNickname.setVisibility(View.GONE);
                }else{
                    binding.userGNickname.setText(getString(R.string.contact_group_nickname)+": "+imContact.getGnickname());
                    binding.userGNickname.setVisibility(View.VISIBLE);
                }
                binding.rlUserNameTrue.setVisibility(View.VISIBLE);
            }else{
                binding.rlUserNameTrue.setVisibility(View.GONE);
                binding.userGNickname.setVisibility(View.GONE);
            }
            // In this branch the chat row shows only when the chat flag is set. Otherwise the
            // apply row shows only outside a group, and inside a group neither row shows.
            if(App.ISTONGQIAO){
                //同桥版本联系人详情
                if (imContact.isChartFlg()) {
                    binding.chatSendLayout.setVisibility(View.VISIBLE);
                    binding.chatApplyLayout.setVisibility(View.GONE);
                } else {
                    if(!StringUtils.isEmpty(groupId)){
                        //群聊中
                        binding.chatSendLayout.setVisibility(View.GONE);
                        binding.chatApplyLayout.setVisibility(View.GONE);
                    }else{
                        //其他
                        binding.chatSendLayout.setVisibility(View.GONE);
                        binding.chatApplyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // In this branch the chat flag shows the chat row. Otherwise the apply row shows,
                // unless the V515 flag is set and the contact reports that it cannot be added as a
                // friend.
                if (imContact.isChartFlg()) {
                    binding.chatSendLayout.setVisibility(View.VISIBLE);
                    binding.chatApplyLayout.setVisibility(View.GONE);
                } else {
                    binding.chatSendLayout.setVisibility(View.GONE);
                    binding.chatApplyLayout.setVisibility(View.VISIBLE);
                    if(ChatVersionManager.isHasV515Flag()){
                        //查看接口上的字段 canAddFriend 如果true则是可以添加好友
                        if(!imContact.isCanAddFriend()){
                            binding.chatApplyLayout.setVisibility(View.GONE);
                        }

                    }
                }

                // This runs after the rows are chosen above, so group setting G006 with status 1
                // hides both rows whatever the chat flag says. The setting is read directly inside
                // the observer callback.
                if(ChatVersionManager.isHasV515Flag()){
                    if(!StringUtils.isEmpty(groupId)){
                        //群聊中
                        ImGroupManagerRepository groupManagerRepository = new ImGroupManagerRepository(getContext());
                        //查询群设置 G006
                        ImGroupManager imGroupManager= groupManagerRepository.searchGroupManagerByOne(groupId, "G006");
                        // A missing record, or one with no manager type, leaves the rows as chosen
                        // above.
                        if(imGroupManager!=null&&imGroupManager.getManagerType()!=null){
                            if(imGroupManager.getStatus()==1){
                                //G006 开启时隐藏发消息和加好友
                                binding.chatSendLayout.setVisibility(View.GONE);
                                binding.chatApplyLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
            // On the user's own profile, with the system-setting flag set and the hideMyComputer
            // switch on, the chat button and its divider are hidden. Nothing in this observer
            // makes them visible again.
            if(App.Uuid().equals(imContact.getUuid())&& ChatVersionManager.isHasSystemSettingFlag()){
                if(App.ImUserInfo()!=null){
                    //隐藏本人开关
                    if(App.ImUserInfo().isHideMyComputer()){
                        binding.userChat.setVisibility(View.GONE);
                        binding.userLineView.setVisibility(View.GONE);
                    }
                }

            }
            // Cached for sendMessage and addApplyFriend. It stays null until the first contact is
            // emitted.
            userName = imContact.getName();
            // A gender value of 1 picks the "share her" wording; any other value picks the "share
            // him" wording.
            if (JsonUtil.getObjectIntValue(imContact.getGender()) == 1) {
                binding.userChatShare.setText(getString(R.string.my_chat_friend_share_woman));
            } else {
                binding.userChatShare.setText(getString(R.string.my_chat_friend_share_man));
            }
            // Without an avatar, the head shows a text image of the name's last two characters,
            // with a colour derived from the name. For example, "ABCDE" shows "DE", and names of
            // one or two characters are shown whole. The click listener is cleared so no picture
            // viewer opens.
            if(StringUtils.isTrimEmpty(imContact.getAvatar())){
                String userShowName = imContact.getName();
                if(!StringUtils.isTrimEmpty(userShowName)&&userShowName.length()>2){
                    userShowName = userShowName.substring(userShowName.length()-2);
                }
                int colorId = App.RandomColor(imContact.getName());
                binding.userHead.showTextImage(userShowName, ContextCompat.getColor(getContext(),colorId), ContextCompat.getColor(getContext(),
                        R.color.oa_white));
                binding.userHead.setOnClickListener(null);
            }else{
                GlideLoadUtils.loadRoundCornerImg(binding.userHead, App.ImagePath(imContact.getAvatar()),
                        R.mipmap.default_user_header, 0);
                // When this is the user's own profile, the stored full user information gets this
                // avatar as its head image, which keeps it in step with the server copy.
                if (App.Uuid().equals(imContact.getUuid())) {
                    UserInformation userInformation = App.UserFullInformation();
                    userInformation.setHeadImg(imContact.getAvatar());
                    App.saveUserFullInformation(userInformation);
                }
                binding.userHead.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), HtViewPictureActivity.class);
                    intent.putExtra("isHeadImg", true);
                    String ImgUrl = imContact.getAvatar();
                    // Only the first "s_" prefix is removed, so "s_abc.jpg" opens as "abc.jpg".
                    // The avatar value is read at click time from the contact captured by this
                    // emission.
                    if(ImgUrl.startsWith("s_")){
                        ImgUrl = ImgUrl.replaceFirst("s_","");
                    }
                    intent.putExtra("URL", App.ImagePath(ImgUrl));
                    startActivity(intent);
                });
            }

            /**
             * 同步到最近会话中
             */
            ImRecentMessageSetRepository imRecentMessageSetRepository = new ImRecentMessageSetRepository(getContext());
            // The recent conversation is looked up by userId. If there is no record, nothing is
            // synced.
            ImMessageSet imMessageSet = imRecentMessageSetRepository.getMessageSetByUuid(userId);
            if (imMessageSet!=null){
                imMessageSet.setName(imContact.getName());
                imMessageSet.setAvatar(imContact.getAvatar());

                imMessageSet.setOnTop(imContact.getOnTop());
                imMessageSet.setNoDisturb(imContact.getNoDisturb());
                imMessageSet.setNotifyType(imContact.getNotifyType());

                // The change is written both to the stored record and to RecentContactUtil, so the
                // two copies agree.
                imRecentMessageSetRepository.updateMessageSets(imMessageSet);
                RecentContactUtil.instance(getContext()).updateMessageSets(imMessageSet);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled edit or a null data Intent are ignored.
        if(requestCode == remarkRequestCode&&resultCode==Activity.RESULT_OK){
            if(data != null){
                String remark = data.getStringExtra("newRemark");
                // With the V515 flag the contact is fetched again, using the same choice as
                // initData.
                if(ChatVersionManager.isHasV515Flag()){
                    if(StringUtils.isTrimEmpty(groupId)){
                        viewModel.queryContact(userId);
                    }else{
                        viewModel.getGroupContact(userId,groupId);
                    }
                }else{
                    // Without the V515 flag the cached contact gets the new remark and is posted
                    // again, so the observer redraws. If the contact never loaded, nothing
                    // happens.
                    if(viewModel.contact!=null&&viewModel.contact.getValue()!=null){
                        ImContact imContact=viewModel.contact.getValue();
                        imContact.setRemark(remark);
                        viewModel.contact.postValue(imContact);
                    }
                }

            }
        }
    }

    /**
     * Opens the single chat by uuid. The userName passed is null if no contact has been emitted
     * yet.
     */
    public void sendMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", userId);
        bundle.putString("userName", userName);
        startActivity(SingleChatActivity.class, bundle);
    }

    /**
     * Does nothing until a contact is loaded.
     */
    public void callPhone() {
        if(viewModel.contact.getValue()!=null){
            ImContact imContact = viewModel.contact.getValue();
            String phone = imContact.getPhone();
            // Phone numbers shorter than 5 characters are ignored without a message; for example,
            // "1234" never dials.
            if (!StringUtils.isEmpty(phone)&&phone.length()>=5){
                XXPermissionsUtil.getInstance().with(getActivity())
                        .permission("android.permission.CALL_PHONE")
                        .showWindowTips(getString(R.string.permission_description_calling),getString(R.string.permission_description_calling_desc))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The call starts only when every requested permission was
                                // granted. ACTION_CALL places the call directly, without a dialer
                                // confirmation step.
                                if (all){
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        });


            }
        }
    }

    /**
     * Builds a JSON object with uuid, uname and avatar, and opens the contact selector with it and
     * a fixed type code. If no contact is loaded, a failure toast is shown instead.
     */
    public void shareUser() {
        ImContact imContact = viewModel.contact.getValue();
        if (imContact != null) {
            Map<String, String> shareModle = new HashMap<>();
            shareModle.put("uuid", userId);
            shareModle.put("uname", imContact.getName());
            // Concatenating with "" makes the value a String even when the avatar is null.
            shareModle.put("avatar", "" + imContact.getAvatar());
            String shareUser = JsonUtil.instance().getGson().toJson(shareModle);

            Intent intent = new Intent(getActivity(), ContactSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2097157);
            bundle.putString("shareUser", shareUser);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtils.showShort(getString(R.string.contact_get_contact_fail));
        }
    }

    /**
     * Passes the current remark, or "" when it is missing, to the editor. The answer returns to
     * onActivityResult under remarkRequestCode.
     */
    public void updateUserRemark(){
        String remark = "";
        ImContact imContact = viewModel.contact.getValue();
        if(imContact!=null&&!StringUtils.isEmpty(imContact.getRemark())){
            remark = imContact.getRemark();
        }
        Intent intent = new Intent(getActivity(),HtImContactRemarkActivity.class);
        intent.putExtra("uuid",userId);
        intent.putExtra("remark",remark);
        startActivityForResult(intent,remarkRequestCode);
    }

    /**
     * 申请添加好友
     */
    public void addApplyFriend(){
        // Fills an application from the loaded contact and opens the friend-apply screen. If the
        // contact has not loaded, the tap does nothing.
        ImContact imContact = viewModel.contact.getValue();
        if (imContact != null) {
            FriendApplyBean friendApplyBean = new FriendApplyBean();
            friendApplyBean.setFrUid(userId);
            friendApplyBean.setPhoneNumber(imContact.getPhone());
            friendApplyBean.setFrName(userName);
            friendApplyBean.setFrAvatar(imContact.getAvatar());
            // The contact's organisation name fills both the department field and the organisation
            // field.
            friendApplyBean.setFrDept(imContact.getOrgName());
            friendApplyBean.setOrgName(imContact.getOrgName());
            friendApplyBean.setContent("");
            friendApplyBean.setIsSend(1);
            friendApplyBean.setApplyType(0);
            friendApplyBean.setRemark(imContact.getRemark());

            Intent intent = new Intent(getActivity(), HtFriendApplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("friendApplyBean", friendApplyBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
