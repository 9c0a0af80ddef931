/*
 * Binds a mixed search result list of section titles, contact or group rows, and 'more' rows, each
 * drawn with its own layout. Contact and group rows look up avatars the same way as the recent
 * list, and person rows also get a department line. Disabled entries are greyed out and locked,
 * and toggling a box posts the uuid on im_select_contact or im_remove_contact. unSelectAll clears
 * every checked flag and redraws.
 */
package com.oa8000.chat.contactSelect.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.bean.ContactSearchBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectSearchAdapter extends BaseMultiItemQuickAdapter<ContactSearchBean, BaseViewHolder> {

    /**
     * TYPE_TITLE --> title
     * TYPE_LIST --> item
     * TYPE_MORE --> title more(已选择多个项，查看其他)
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_MORE = 3;

    /**
     * Each type id is bound to a layout. List rows reuse the recent select row layout, so they are
     * filled through its view ids such as contactName and contactCheckView.
     */
    public ContactSelectSearchAdapter(List<ContactSearchBean> dataList) {
        super(dataList);
        addItemType(TYPE_TITLE, R.layout.item_contact_search_title);
        addItemType(TYPE_LIST, R.layout.item_contact_recent_select);
        addItemType(TYPE_MORE, R.layout.item_contact_search_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactSearchBean item) {
        // The switch binds only the three declared types, chosen by each item's own type.
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                helper.setText(R.id.item_title, item.getTypeTitleLabel());
                break;
            case TYPE_LIST:
                helper.setText(R.id.contactName, item.getName());
                GroupHeadImageView headImageView = helper.getView(R.id.contactHeader);
                // The tag marks the item this recycled view now shows. The group callback draws
                // only while the tag still matches, so a late lookup cannot paint another row's
                // head.
                headImageView.setTag(R.id.contactHeader, item);
                if (item.isGroup()) {//群
                    if (StringUtils.isEmpty(item.getAvatar())) {
                        new ImSessionUtil(mContext).getImGroupByUuid(item.getUuid(), cachedGroup -> {
                            if (headImageView.getTag(R.id.contactHeader) != item) {
                                return;
                            }
                            if (cachedGroup != null) {
                                if (StringUtils.isEmpty(cachedGroup.getAvator())) {
                                    List<CachedContact> users = cachedGroup.getPersonList();
                                    if (users != null && users.size() > 0) {
                                        headImageView.setContactData(users);
                                    } else {
                                        //为空，无成员信息
                                        headImageView.setEmptyData(R.mipmap.default_user_header);
                                    }
                                } else {
                                    //有头像
                                    headImageView.setGroupImage(cachedGroup.getAvator());
                                }
                            } else {
                                headImageView.setEmptyData(R.mipmap.default_user_header);
                            }
                        });
                    } else {
                        headImageView.setGroupImage(item.getAvatar());
                    }
                    // Group rows clear the department text, because a recycled row may still show
                    // a person's department.
                    helper.setText(R.id.contactDept, "");
                } else {//人
                    // A person with an avatar is drawn straight from it. Only a person without one
                    // is looked up by uuid, with the default head as the fallback.
                    if (StringUtils.isEmpty(item.getAvatar())) {
                        new ImSessionUtil(mContext).getImContactByUuid(item.getUuid(), cachedContact -> {
                            if (cachedContact != null) {
                                List<CachedContact> contactList = new ArrayList<>();
                                contactList.add(cachedContact);
                                headImageView.setContactData(contactList);
                            } else {
                                headImageView.setEmptyData(R.mipmap.default_user_header);
                            }
                        });
                    } else {
                        headImageView.setSingleImage(item.getAvatar());
                    }
                    // Builds the text from organisation and role. 'Sales' and 'Manager' give
                    // '(Sales - Manager)', an empty organisation with 'Manager' gives '(Manager)',
                    // and 'Sales' with a blank role gives '(Sales)'. When both are empty the
                    // result is an empty string with no brackets.
                    String deptName;
                    if (!StringUtils.isEmpty(item.getOrgName())) {
                        deptName = item.getOrgName();
                        if (!StringUtils.isTrimEmpty(item.getRoleName())) {
                            deptName = deptName + " - " + item.getRoleName();
                        }
                    } else {
                        deptName = StringUtils.isTrimEmpty(item.getRoleName()) ? "" : item.getRoleName();
                    }
                    if (!StringUtils.isEmpty(deptName)) {
                        deptName = "(" + deptName + ")";
                    }
                    helper.setText(R.id.contactDept, deptName);
                }

                CheckView popChoose = helper.getView(R.id.contactCheckView);
                popChoose.setState(item.isChecked());

                // The event follows the box state after the click; the item's checked flag itself
                // is not updated here.
                popChoose.setPopChooseClick((popChoose1) ->
                        LiveEventBus.get(popChoose1.getState() ? "im_select_contact" : "im_remove_contact", String.class)
                                .post(item.getUuid()));

                // Both branches set the background and the enabled state, so a recycled row never
                // keeps the greyed, locked look of a disabled entry, and a disabled entry never
                // keeps a normal row's look.
                if (item.isDisable()) {
                    helper.setBackgroundColor(R.id.person_message, ContextCompat.getColor(mContext, R.color.color_grey));
                    helper.itemView.setEnabled(false);
                    popChoose.setEnabled(false);
                } else {
                    helper.itemView.setEnabled(true);
                    popChoose.setEnabled(true);
                    helper.setBackgroundColor(R.id.person_message, ContextCompat.getColor(mContext, R.color.oa_white));
                }
                break;
            case TYPE_MORE:
                helper.setText(R.id.tv_contact_more, item.getTypeMoreLabel());
                break;
        }

    }

    /**
     * Clears every checked flag, including those on title and 'more' items, then rebinds all rows;
     * no remove events are posted.
     */
    public void unSelectAll() {
        for (ContactSearchBean item : getData()) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
