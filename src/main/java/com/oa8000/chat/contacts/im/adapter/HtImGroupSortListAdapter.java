/*
 * Binds a mixed list of category header rows and group rows from GroupSortBean items, picking each
 * row's layout by the bean's item type. Header rows show a title, a count in parentheses and an
 * open or closed arrow taken from the bean's expand flag. Group rows show the name, the member
 * count, badges for department, big and muted groups, and an avatar. The avatar comes from the
 * bean or, when the bean has none, from an asynchronous cached-group lookup. That result is
 * applied only while the row's header view still carries the same bean as its tag.
 */
package com.oa8000.chat.contacts.im.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.entity.GroupSortBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.common.App;

import java.util.List;

/**
 * 分组群组列表
 */
public class HtImGroupSortListAdapter extends BaseMultiItemQuickAdapter<GroupSortBean, BaseViewHolder> {

    /**
     * These are the only item types convert handles; for any other type it binds nothing.
     */
    public static final int ITEM_GROUP_TYPE = 0;
    public static final int ITEM_SORT_TYPE = 1;

    /**
     * Registers the header layout for ITEM_SORT_TYPE and the row layout for ITEM_GROUP_TYPE, so
     * the bean's item type alone decides which layout a row inflates.
     */
    public HtImGroupSortListAdapter(List<GroupSortBean> data) {
        super(data);
        addItemType(ITEM_SORT_TYPE, R.layout.item_my_group_sort_list);
        addItemType(ITEM_GROUP_TYPE, R.layout.item_my_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSortBean item) {

        if (helper.getItemViewType() == ITEM_SORT_TYPE) {
            helper.setText(R.id.tv_my_sort_group_title, item.getGroupName());
            helper.setText(R.id.tv_my_sort_group_num, "(" + item.getGroupCount() + ")");


            // The arrow only mirrors the bean's expand flag; after that flag changes, the row must
            // be bound again for the icon to follow.
            if (item.isExpand()) {
                helper.setImageResource(R.id.iv_my_sort_group, R.mipmap.open);
            } else {
                helper.setImageResource(R.id.iv_my_sort_group, R.mipmap.close);
            }
        } else if (helper.getItemViewType() == ITEM_GROUP_TYPE) {
            // 名字
            helper.setText(R.id.groupName, item.getGroupName());
            // 群组类型标识 1-部门群 | 0-自建群
            if (item.getType() == 1) {
                // With this view holder, true makes the view visible and false hides it. The
                // artwork is picked by App.language(), and only the exact, case-sensitive value
                // "EN" gets the English image.
                helper.setGone(R.id.groupTypeIcon, true);
                if ("EN".equals(App.language())) {
                    helper.setImageResource(R.id.groupTypeIcon, R.mipmap.icon_group_type_organizational_en);
                } else {
                    helper.setImageResource(R.id.groupTypeIcon, R.mipmap.icon_group_type_organizational);
                }
            } else {
                helper.setGone(R.id.groupTypeIcon, false);
            }

            // 大群标识 1-是 | 0-否
            if (item.getIsBigFlg() == 1) {
                // Same visibility and language rule as the department badge, driven by the
                // big-group flag.
                helper.setGone(R.id.groupTypeBigIcon, true);
                if ("EN".equals(App.language())) {
                    helper.setImageResource(R.id.groupTypeBigIcon, R.mipmap.icon_group_type_big_en);
                } else {
                    helper.setImageResource(R.id.groupTypeBigIcon, R.mipmap.icon_group_type_big);
                }
            } else {
                helper.setGone(R.id.groupTypeBigIcon, false);
            }

            // 群组禁言标识 1-是 | 0-否
            if (item.getIsForbidden() == 1) {
                helper.setGone(R.id.recentMsgGroupDisable, true);
            } else {
                helper.setGone(R.id.recentMsgGroupDisable, false);
            }

            // 群组人数
            helper.setText(R.id.groupNumber, item.getGroupCount() + " " + mContext.getString(R.string.people));
            GroupHeadImageView view = helper.getView(R.id.groupHeader);
            // With no avatar on the item, the cached group is looked up and the header is filled
            // in the callback; when the cache returns null the default header is shown.
            view.setTag(R.id.groupHeader, item);
            if (StringUtils.isEmpty(item.getGroupAvatar())) {
                new ImSessionUtil(mContext).getImGroupByUuid(item.getUuid(), cachedGroup -> {
                    // RecyclerView reuses row views, so the lookup can finish after this view has
                    // been bound to a different bean. Comparing by identity against the tag drops
                    // that stale result instead of drawing one group's avatar on another group's
                    // row.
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
                        // No cached group was found for the uuid, so the default user header is
                        // shown.
                        view.setEmptyData(R.mipmap.default_user_header);
                    }
                });
            } else {
                // A bean that carries its own avatar skips the cache lookup entirely and sets the
                // image right away.
                view.setGroupImage(item.getGroupAvatar());
            }
        }
    }
}
