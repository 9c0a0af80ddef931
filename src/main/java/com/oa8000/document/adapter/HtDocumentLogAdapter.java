/*
 * Binds operation-log rows with the operator, operation name, version and the operation time
 * formatted to minute precision as "yyyy-MM-dd HH:mm".
 */
package com.oa8000.document.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocLogBean;

import java.util.List;

public class HtDocumentLogAdapter extends BaseQuickAdapter<DocLogBean, BaseViewHolder> {

    public HtDocumentLogAdapter(List<DocLogBean> data) {
        super(R.layout.item_document_log_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DocLogBean item) {
        helper.setText(R.id.tvName, item.getOperateUserName());
        // getOperateTime() must be non-null here, because it is dereferenced directly.
        String time = DateUtils.formateDate(item.getOperateTime().currentDate(), "yyyy-MM-dd HH:mm");
        helper.setText(R.id.tvTime, time);
        helper.setText(R.id.tvOperate, item.getOperateTypeName());
        helper.setText(R.id.tvVersion, item.getVer());
    }
}
