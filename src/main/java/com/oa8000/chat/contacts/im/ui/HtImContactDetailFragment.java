/*
 * Shows one IM contact's details for a user uuid kept in the fragment arguments. initData reads
 * the uuid and asks ImContactDetailVM to query the contact, and the contact LiveData observer
 * draws the avatar. If a local conversation exists for that uuid, the observer also copies the
 * name, avatar, pinning and notification settings into it, saves it and passes it to
 * RecentContactUtil. The call and chat buttons use the loaded contact or the stored userId and
 * userName, so they act on whatever the last query delivered.
 */
package com.oa8000.chat.contacts.im.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.chat.databinding.FragmentHtImContactDetailBinding;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import java.util.List;

/**
 * IM 通讯录 成员详情页
 * @ClassName: HtImContactDetailFragment
 */
public class HtImContactDetailFragment extends BaseFragmentMVVM<FragmentHtImContactDetailBinding, ImContactDetailVM> {
    /**
     * The contact's uuid; initData re-reads it from the arguments so it survives re-creation.
     */
    private String userId;
    /**
     * Set only once the contact loads. Before that, sendMessage passes a null userName.
     */
    private String userName;

    /**
     * A public no-arg constructor lets the framework re-create the fragment; initData then reads
     * userId back from the arguments that the other constructor set.
     */
    public HtImContactDetailFragment() {

    }

    /**
     * 创建fragment
     *
     * @param userId 用户的UUID
     */
    public HtImContactDetailFragment(String userId) {
        this.userId = userId;
        // The bundle is attached before the put, so getArguments returns this same bundle and the
        // uuid is stored in it.
        setArguments(new Bundle());
        getArguments().putString("userId", userId);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_im_contact_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments take precedence over the field, so an instance re-created through the no-arg
        // constructor still finds the uuid.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        this.viewModel.queryContact(this.userId);
        // Lets a long remark scroll inside its own view.
        binding.userRemark.setMovementMethod(new ScrollingMovementMethod());
        // Both phone fields dial the same number, the contact's getPhone value.
        binding.userPhone.setOnClickListener(v -> {
            //拨打手机号
            callPhone();
        });
        binding.userTelephone.setOnClickListener(v -> {
            //拨打手机号
            callPhone();
        });
        binding.userChat.setOnClickListener(v -> {
            sendMessage();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        this.viewModel.contact.observe(this, contact -> {
            if (contact == null) {
                return;
            }
            this.userName = contact.getName();
            // With no avatar, a text avatar is drawn from at most the last two characters of the
            // name, e.g. a four-character name "ABCD" shows "CD". The background colour is derived
            // from the full name by App.RandomColor.
            if (StringUtils.isTrimEmpty(contact.getAvatar())) {
                String name = contact.getName();
                String viewName = name;
                //姓名超过两个字，则只显示最后两位
                if (!StringUtils.isTrimEmpty(viewName) && viewName.length() > 2) {
                    viewName = viewName.substring(viewName.length() - 2);
                }
                int color = App.RandomColor(name);
                binding.userHead.showTextImage(viewName, ContextCompat.getColor(getContext(), color), ContextCompat.getColor(getContext(), R.color.oa_white));
            } else {
                GlideLoadUtils.loadRoundCornerImg(binding.userHead, App.ImagePath(contact.getAvatar()),
                        R.mipmap.default_user_header, 0);
            }
            //查询本地数据库，更新会话列表
            ImRecentMessageSetRepository repository = new ImRecentMessageSetRepository(getContext());
            ImMessageSet messageSet = repository.getMessageSetByUuid(userId);
            // Only an existing conversation is updated; none is created for a contact with no
            // conversation.
            if (messageSet != null) {
                //更新数据库会话信息
                messageSet.setName(contact.getName());
                messageSet.setAvatar(contact.getAvatar());
                messageSet.setOnTop(contact.getOnTop());
                messageSet.setNoDisturb(contact.getNoDisturb());
                messageSet.setNotifyType(contact.getNotifyType());
                repository.updateMessageSets(messageSet);
                //更新观察者会话列表
                RecentContactUtil.instance(getContext()).updateMessageSets(messageSet);
            }
        });
    }

    /**
     * 发信息
     */
    public void sendMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", this.userId);
        bundle.putString("userName", this.userName);
        startActivity(SingleChatActivity.class, bundle);
    }

    /***
     * 拨打电话
     */
    public void callPhone(){
        // Does nothing until the contact query has produced a value.
        if (viewModel.contact.getValue() == null){
            return;
        }
        String phoneNum = viewModel.contact.getValue().getPhone();
        // Empty numbers and numbers shorter than five characters are ignored, e.g. "1234" never
        // dials.
        if (StringUtils.isEmpty(phoneNum) || phoneNum.length() < 5) {
            return;
        }

        XXPermissionsUtil.getInstance()
                .with(getActivity())
                .permission("android.permission.CALL_PHONE")
                .showWindowTips(getString(R.string.permission_description_calling), getString(R.string.permission_description_calling_desc))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // ACTION_CALL dials without further confirmation and needs CALL_PHONE, so
                        // it starts only when every requested permission was granted. Only
                        // onGranted is overridden here, so a denial does nothing.
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                            startActivity(intent);
                        }
                    }
                });
    }
}
