package com.oa8000.chat.chatPage.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImUnReadResponse;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class UnReadDetailAdapter extends BaseQuickAdapter<ImUnReadResponse.UnReadContact, BaseViewHolder> {

    public UnReadDetailAdapter(int layoutResId, List<ImUnReadResponse.UnReadContact> list) {
        super(layoutResId, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ImUnReadResponse.UnReadContact item) {
        //同组（替代人员 / 其他人员）的第一项显示标题

        if (helper.getAbsoluteAdapterPosition() == getPositionForFirst(item)) {
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.isAlt() ? mContext.getString(R.string.chat_alts_recipients) : mContext.getString(R.string.chat_other_recipients));
        } else {
            helper.setGone(R.id.tv_title, false);
        }

        helper.setText(R.id.tv_member_name, item.getUserName());

        HeadImageView headImageView = helper.getView(R.id.iv_head_picture);
        //联系人无头像
        if (StringUtils.isTrimEmpty(item.getAvatar())) {
            new ImSessionUtil(mContext).getImContactByUuid(item.getUuid(), result -> {
                if (result != null) {
                    headImageView.showHeadImage(item.getUuid(), item.getUserName(), result.getAvator());
                } else {
                    Glide.with(mContext).load(R.mipmap.default_user_header)
                            .placeholder(R.mipmap.default_user_header)
                            .into(headImageView);
                }
            });
        } else {
            headImageView.showHeadImage(item.getUuid(), item.getUserName(), item.getAvatar());
        }
    }

    /**
     * 返回与该联系人 isAlt 相同的第一项位置，没有则返回 -1
     */
    private int getPositionForFirst(ImUnReadResponse.UnReadContact contact) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isAlt() == contact.isAlt()) {
                return i;
            }
        }
        return -1;
    }
}
