/*
 * Binds internal contacts into rows with a name, an avatar and an organisation and role label,
 * showing the letter index header only on the first row of each letter group. The group start is
 * found by scanning linearly for the first item with the same letter and comparing it with the
 * row's data position. That position is the adapter position minus the adapter's header views.
 */
package com.oa8000.chat.contacts.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.GroupHeadCornerView;

import java.util.List;

public class ImContactListAdapter extends BaseQuickAdapter<ImContact, BaseViewHolder> {

    private int contactType;

    public ImContactListAdapter(int layoutResId, List<ImContact> data, int type) {
        super(layoutResId, data);
        this.contactType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImContact item) {

        holder.setText(R.id.contactName, item.getName());

        // Header views shift adapter positions: with one header view, the first data item is bound
        // at adapter position 1, which becomes position 0 here.
        int position = holder.getAbsoluteAdapterPosition() - getHeaderLayoutCount();
        // The scan restarts from the beginning of the data on every bind and expects items with
        // the same letter to be adjacent. Example: letters A, A, B show the letter on positions 0
        // and 2 only.
        int letterPosition = getPositionForLetter(item);
        if (position == letterPosition) {
            // 头字母显示
            holder.setGone(R.id.contactLetterWrapper, true);
            holder.setText(R.id.contactLetter, item.getLetter());
        } else {
            holder.setGone(R.id.contactLetterWrapper, false);
        }

        // 头像生成逻辑
        GroupHeadCornerView groupHeadCornerView = holder.getView(R.id.contactHeader);
        // 我,有头像,则使用自己的头像
        if (App.UserId().equals(item.getUuid()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            // The signed-in user's own row uses the profile image even when the contact record
            // carries a different avatar.
            groupHeadCornerView.setSingleImage(item.getName(), App.UserFullInformation().getHeadImg());
        }   // 其他情况使用人员自身头像
        else {
            groupHeadCornerView.setSingleImage(item.getName(), item.getAvatar());
        }

        // Builds "(org - role)", "(org)" or "(role)"; when neither is present the label is empty
        // and has no parentheses.
        String deptStr = "";
        if (!StringUtils.isEmpty(item.getOrgName())) {
            deptStr = item.getOrgName();
            if (!StringUtils.isTrimEmpty(item.getRoleName())) {
                deptStr = deptStr + " - " + item.getRoleName();
            }
        } else if (!StringUtils.isTrimEmpty(item.getRoleName())) {
            deptStr = item.getRoleName();
        }

        if (!StringUtils.isEmpty(deptStr)) {
            deptStr = "(" + deptStr + ")";
        }
        holder.setText(R.id.contactDept, deptStr);
    }

    /**
     * 添加头页头字母显示
     *
     * @param item 携带的字母信息
     * @return 返回第一次出现该字母的index
     */
    private int getPositionForLetter(ImContact item) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getLetter().equalsIgnoreCase(item.getLetter())) {
                return i;
            }
        }
        return -1;
    }
}
