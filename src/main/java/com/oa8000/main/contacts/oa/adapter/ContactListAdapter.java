/*
 * Binds each ContactBean to one contact row, showing the name, the department and role in
 * brackets, the company, a pinyin letter header and an avatar. The header appears only on the
 * first row of each pinyin group, so the data must already be grouped by pinyin for each letter to
 * show once. Without an image path, the avatar draws part of the name on a color picked from the
 * full name; otherwise the image is loaded from the path.
 */
package com.oa8000.main.contacts.oa.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.main.R;

import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ContactListAdapter(int layoutResId, List<ContactBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        //名字
        helper.setText(R.id.contactName, item.getPersonnelName());

        // Dept "Sales" with role "Lead" gives "(Sales - Lead)", no dept with role "Lead" gives
        // "(Lead)", and neither gives "" with no brackets; a whitespace-only role is skipped, but
        // a whitespace-only dept is kept.
        String dep = "";
        //部门
        if (StringUtils.isEmpty(item.getDeptName())) {
            if (!StringUtils.isTrimEmpty(item.getPersonalRoleName())) {
                dep = item.getPersonalRoleName();
            }
        } else {
            dep = item.getDeptName();
            if (!StringUtils.isTrimEmpty(item.getPersonalRoleName())) {
                dep = dep + " - " + item.getPersonalRoleName();
            }
        }
        if (!StringUtils.isEmpty(dep)) {
            dep = "(" + dep + ")";
        }
        helper.setText(R.id.contactDept, dep);

        //公司
        helper.setText(R.id.contactCompany, item.getCompanyName());

        // Subtracting the header count turns the holder position into a getData() index; with
        // pinyin A, A, B, rows 0 and 2 are first occurrences and get the header, while row 1 does
        // not.
        if (helper.getAbsoluteAdapterPosition() - getHeaderLayoutCount() == getPositionForLetter(item)) {
            helper.setGone(R.id.contactLetterWrapper, true);
            helper.setText(R.id.contactLetter, item.getPersonnelPy());
        } else {
            helper.setGone(R.id.contactLetterWrapper, false);
        }

        CircleImageView headerImg = helper.getView(R.id.contactHeader);

        if (StringUtils.isTrimEmpty(item.getHeaderImg())) {
            //显示自定义头像
            String fullName = item.getPersonnelName();
            // Longer names keep only their last two characters; names of two or fewer characters
            // are drawn whole.
            if (!StringUtils.isTrimEmpty(fullName) && fullName.length() > 2) {
                fullName = fullName.substring(fullName.length() - 2);
            }
            int imgColor = App.RandomColor(item.getPersonnelName());
            headerImg.showTextImage(fullName, mContext.getResources().getColor(imgColor),
                    mContext.getResources().getColor(R.color.oa_white));
        } else {
            // Clears initials left from an earlier bind of this view before the image loads.
            headerImg.removeText();
            GlideLoadUtils.loadRoundCornerImg(headerImg, App.ImagePath(item.getHeaderImg()), R.mipmap.default_user_header, 0);
        }

    }

    /**
     * 获取汉字首字母索引
     */
    private int getPositionForLetter(ContactBean model) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getPersonnelPy().equalsIgnoreCase(model.getPersonnelPy())) {
                return i;
            }
        }
        return -1;
    }


}
