package com.oa8000.chat.chatPage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.roomdb.bean.ImContact;

import java.util.ArrayList;
import java.util.List;

public class SelectContactHeadAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    public SelectContactHeadAdapter(int layoutResId, List<ImContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImContact item) {
        GroupHeadImageView groupHeadImageView = holder.getView(R.id.contactHeader);
        //没有头像去查找头像
        if (StringUtils.isEmpty(item.getAvatar())) {
            new ImSessionUtil(mContext).getImContactByUuid(item.getUuid(), result -> {
                //找到头像
                if (result != null) {
                    List<CachedContact> list = new ArrayList<>();
                    list.add(result);
                    groupHeadImageView.setContactData(list);
                } else {
                    groupHeadImageView.setEmptyData(R.mipmap.default_user_header);
                }
            });
        } else {
            List<CachedContact> list = new ArrayList<>();
            list.add(new CachedContact(
                    item.getUuid(),
                    item.getName(),
                    item.getAvatar(),
                    item.getPhone(),
                    item.getOrgName(),
                    item.getOrgId(),
                    item.getNoDisturb(),
                    (int) item.getOnTop(),
                    item.getNotifyType()
            ));
            groupHeadImageView.setContactData(list);
        }
    }
}
