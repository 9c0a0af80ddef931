/*
 * Shows an incoming friend request from the FriendApplyBean in the intent and lets the user act on
 * it. The user can accept it, with an optional remark, through viewModel.friendPassApply, or
 * handle it through viewModel.friendAddNoDisturb. Both calls identify the request by the bean's
 * id.
 */
package com.oa8000.chat.friend.ui;

import android.os.Bundle;

import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtFriendConfirmBinding;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.vm.HtFriendApplyVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.GlideLoadUtils;

public class HtFriendConfirmActivity extends BaseActivityMVVM<ActivityHtFriendConfirmBinding, HtFriendApplyVM> {

    private FriendApplyBean friendApplyBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_friend_confirm;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        friendApplyBean = (FriendApplyBean) getIntent().getSerializableExtra("friendApplyBean");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_friend_confirm));

        // The request text is shown as received, with no default greeting filled in.
        binding.etApplyContent.setText(friendApplyBean.getContent());
        binding.tvName.setText(friendApplyBean.getFrName());


        if (!StringUtils.isTrimEmpty(friendApplyBean.getOrgName())) {
            binding.tvDept.setText(friendApplyBean.getOrgName());
        }

        // Same avatar rule as the other friend screens: the last two characters of a longer name
        // as text, or the remote image when an avatar path exists.
        if (StringUtils.isTrimEmpty(friendApplyBean.getFrAvatar())) {
            String userName = friendApplyBean.getFrName();
            if (!StringUtils.isTrimEmpty(userName) && userName.length() > 2) {
                userName = userName.substring(userName.length() - 2);
            }
            int random = App.RandomColor(friendApplyBean.getFrName());
            binding.headImg.showTextImage(userName,mContext.getResources().getColor(random), mContext.getResources().getColor(R.color.oa_white));
        } else {
            binding.headImg.removeText();
            GlideLoadUtils.loadRoundCornerImg(binding.headImg,App.ImagePath(friendApplyBean.getFrAvatar()), R.mipmap.default_user_header, 0);
        }

        binding.tvSendBtn.setOnClickListener(v -> {
            // Accepting is keyed by the request id, not the sender's uid, and sends the remark
            // currently in the edit box.
            viewModel.friendPassApply(friendApplyBean.getId(), "" + binding.etRemark.getText().toString());
        });
        binding.tvAddNotDisturb.setOnClickListener(v -> {
            // This action sends both the sender's uid and the request id.
            viewModel.friendAddNoDisturb(friendApplyBean.getFrUid(), friendApplyBean.getId());
        });
    }
}
