/*
 * Lets the user edit and send a friend request for the person described by the FriendApplyBean
 * passed in the intent. initParam reads the bean, initData fills the request text, remark, name,
 * department, avatar and phone from it, and the send button hands the edited values to
 * viewModel.friendApply.
 */
package com.oa8000.chat.friend.ui;

import android.os.Bundle;

import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtFriendApplyBinding;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.vm.HtFriendApplyVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.GlideLoadUtils;

public class HtFriendApplyActivity extends BaseActivityMVVM<ActivityHtFriendApplyBinding, HtFriendApplyVM> {

    private FriendApplyBean friendApplyBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_friend_apply;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Reads the extra that HtFriendAddActivity packs under "friendApplyBean"; a missing extra
        // leaves the field null.
        friendApplyBean = (FriendApplyBean) getIntent().getSerializableExtra("friendApplyBean");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_friend_apply));

        // With no bean, only the title is set and the send button gets no listener.
        if (friendApplyBean == null) {
            return;
        }

        if (StringUtils.isEmpty(friendApplyBean.getContent())) {
            //"我是" + name
            if (StringUtils.isEmpty(App.ImUserInfo().getUser().getNickName())) {
                binding.etApplyContent.setText(getString(R.string.friend_apply_content_i_am) + App.ImUserInfo().getUser().getName());
            } else {
                binding.etApplyContent.setText(getString(R.string.friend_apply_content_i_am) + App.ImUserInfo().getUser().getNickName());
            }
        } else {
            binding.etApplyContent.setText(friendApplyBean.getContent());
        }

        if (!StringUtils.isEmpty(friendApplyBean.getRemark())) {
            binding.etRemark.setText(friendApplyBean.getRemark());
        }

        binding.tvName.setText(friendApplyBean.getFrName());

        if (!StringUtils.isEmpty(friendApplyBean.getOrgName())) {
            binding.tvDept.setText(friendApplyBean.getOrgName());
        }
        // Same text-avatar fallback as the search screen: the last two characters of a longer
        // name, on a colour chosen from the full name.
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
        if (!StringUtils.isEmpty(friendApplyBean.getPhoneNumber())) {
            binding.tvPhone.setText("" + friendApplyBean.getPhoneNumber());
        }

        binding.tvSendBtn.setOnClickListener(v -> {

            String applyContent = binding.etApplyContent.getText().toString();
            String remark = binding.etRemark.getText().toString();

            // Sends the target's uid with whatever the user left in the two edit boxes; the last
            // two arguments are passed as null.
            viewModel.friendApply(friendApplyBean.getFrUid(), applyContent, remark, null, null);
        });

    }
}
