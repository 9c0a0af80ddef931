/*
 * Shows a mixed tree of department rows (view type 0) and person rows (type 1) built from
 * BigImDeptBean items. Department rows show an open or closed icon taken from the expand flag, the
 * name and an employee count. Person rows show name and role, then fill the avatar either from the
 * logged-in user's profile or from a contact lookup by user id. A view tag guards that lookup so a
 * late result does not land on a recycled row.
 */
package com.oa8000.chat.contacts.imbig.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.entity.BigImDeptBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.GroupHeadCornerView;

import java.util.List;

//部门列表的适配器类
public class BigImDepartmentListAdapter extends BaseMultiItemQuickAdapter<BigImDeptBean, BaseViewHolder> {
    /**
     * Each bean's item type must be 0 or 1 to match one of the two layouts registered here.
     */
    public BigImDepartmentListAdapter(List<BigImDeptBean> data) {
        super(data);
        // 0: 部门, 1: 人员
        addItemType(0, R.layout.item_tree_dept);
        addItemType(1, R.layout.item_tree_contact);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BigImDeptBean item) {
        if (viewHolder.getItemViewType() == 0) {
            // A null expand flag is drawn as collapsed.
            if ((item.getDept().getExpand()) != null && (item.getDept().getExpand())) {//判断属性expand的值,为true则展开,为false则折叠
                viewHolder.setImageResource(R.id.deptTreeIcon, R.mipmap.open);
            } else {
                viewHolder.setImageResource(R.id.deptTreeIcon, R.mipmap.close);
            }
            viewHolder.setText(R.id.deptTreeName, item.getDept().getName());
            // A null or zero count leaves the label empty; 12 employees shows (12).
            if (item.getDept().getNumEmploye() == null || item.getDept().getNumEmploye() == 0) {
                viewHolder.setText(R.id.deptNum, "");
            } else
                viewHolder.setText(R.id.deptNum, "(" + item.getDept().getNumEmploye() + ")");
        } else {
            viewHolder.setText(R.id.contactName, item.getDeptUser().getName());
            if (!StringUtils.isTrimEmpty(item.getDeptUser().getRoleName()))
                viewHolder.setText(R.id.contactRoleName, "(" + item.getDeptUser().getRoleName() + ")");
            else
                viewHolder.setText(R.id.contactRoleName, "");
            GroupHeadCornerView headView = viewHolder.getView(R.id.contactHeader);
            // The item itself is stored as the tag so the lookup callback can check, by reference,
            // that this view still shows it.
            headView.setTag(R.id.contactHeader, item);
            if (App.UserId().equals(item.getDeptUser().getUserId()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                headView.setSingleImage(item.getDeptUser().getName(), App.UserFullInformation().getHeadImg());
            } else {
                // A new ImSessionUtil is created for each bind, and its callback may arrive after
                // the row has been rebound.
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                imSessionUtil.getImContactByUuid(item.getDeptUser().getUserId(), obj -> {
                    if (headView.getTag(R.id.contactHeader) != item) {
                        // The row view has been rebound to another item; skip the stale result.
                    } else if (obj != null && !StringUtils.isTrimEmpty(obj.getAvator())) {
                        headView.setSingleImage(obj.getName(), obj.getAvator());
                    } else {
                        // When no contact is found or its avator is blank, only the department
                        // user's name is passed, with a null image.
                        headView.setSingleImage(item.getDeptUser().getName(), null);
                    }
                });
            }
        }
    }
}
