/*
 * Binds plain group rows with a name, a member count and a header image. A group with its own
 * avatar shows it directly. Otherwise the cached group is fetched by uuid through ImSessionUtil,
 * and the callback applies its avatar, a composite of its members or the default header. The
 * callback is guarded by the view tag.
 */
package com.oa8000.chat.contacts.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;

import java.util.List;

public class ImGroupListAdapter extends BaseQuickAdapter<ImGroup, BaseViewHolder> {
    public ImGroupListAdapter(int layoutResId, List<ImGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImGroup item) {
        helper.setText(R.id.groupName, item.getName());

        // 头像生成逻辑
        GroupHeadImageView view = helper.getView(R.id.groupHeader);
        // The tag ties the view to this item, so the callback can tell whether the row was rebound
        // while the lookup was running.
        view.setTag(R.id.groupHeader, item);
        // The lookup is asynchronous; the callback writes into the header view only while it is
        // still bound to this item.
        if (StringUtils.isEmpty(item.getAvatar())) {
            new ImSessionUtil(mContext).getImGroupByUuid(item.getUuid(), cachedGroup -> {
                // Identity comparison: a recycled view that is now bound to another group keeps
                // that group's image instead of taking this stale result.
                if (view.getTag(R.id.groupHeader) != item) {
                    return;
                }
                if (cachedGroup != null) {
                    // 缓存图片为空则使用成员头像创建群头像
                    if (StringUtils.isEmpty(cachedGroup.getAvator())) {
                        List<CachedContact> contactList = cachedGroup.getPersonList();
                        // 成员列表不为空
                        if (contactList != null && contactList.size() > 0) {
                            view.setContactData(contactList);
                        } else {
                            view.setEmptyData(R.mipmap.default_user_header);
                        }
                    } else {
                        view.setGroupImage(cachedGroup.getAvator());
                    }
                } else {
                    // No cached group was found, so the default user header is shown.
                    view.setEmptyData(R.mipmap.default_user_header);
                }
            });
        } else {
            view.setGroupImage(item.getAvatar());
        }
        helper.setText(R.id.groupNumber, item.getNum() + " " + mContext.getString(R.string.people));
    }
}
