/*
 * Fills one list row for each BillModel: the title, the sender with their department in brackets,
 * the start time, and a check mark that follows the model's chooseFlag.
 */
package com.oa8000.main.bill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.main.R;
import com.oa8000.main.bill.model.BillModel;

import java.util.List;

public class BillListAdapter extends BaseQuickAdapter<BillModel, BaseViewHolder> {
    public BillListAdapter(int layoutResId, List<BillModel> datas) {
        super(layoutResId, datas);
    }

    /**
     * Each call sets every text field and the check state, so nothing from the previous item stays
     * on a recycled row.
     */
    @Override
    protected void convert(BaseViewHolder helper, BillModel item) {
        helper.setText(R.id.billTitle, item.getTrace_title());
        if (item.getModelFlg() == 1) {
            //modelFlg为1时，发起人及部门均显示当前用户的信息
            helper.setText(R.id.billSendUser, App.UserFullInformation().getUserName());
            helper.setText(R.id.billSendUserDept, "[" + App.UserFullInformation().getDeptName() + "]");
        } else {
            helper.setText(R.id.billSendUser, item.getCreate_user_name());
            // The department is looked up in the in-memory contact cache by creator id; on a miss
            // the text is set to an empty string, so a recycled row does not keep the last bill's
            // department.
            CachedContact user = ChatMemCache.getContact(item.getCreate_user_id());
            if (user != null) {
                helper.setText(R.id.billSendUserDept, "[" + user.getOrgName() + "]");
            } else {
                helper.setText(R.id.billSendUserDept, "");
            }
        }
        helper.setText(R.id.billSendTime, item.getTrace_start_time());
        // The check state is set from chooseFlag on every bind, so the row shows a selection
        // change only after it is bound again.
        CheckView checkView = helper.getView(R.id.billCheckView);
        checkView.setState(item.isChooseFlag());
    }
}
