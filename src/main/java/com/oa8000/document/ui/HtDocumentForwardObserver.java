/*
 * Handles the reply to the forward-right query started from HtDocumentSelectorActivity. If the
 * rights allow download, it asks the document API to forward the selected document to the
 * activity's userId. When a non-empty reply comes back, it shows a success toast and closes the
 * activity. Otherwise it only shows the not-download tip.
 */
package com.oa8000.document.ui;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.utils.ToastUtils;

class HtDocumentForwardObserver extends ApiDocDisposableObserver<DocOperateRightBean> {
    /**
     * Reads mContext, selectDocBean and userId from this activity only when the result arrives, so
     * selectDocBean must already be set by then.
     */
    final HtDocumentSelectorActivity activity;

    HtDocumentForwardObserver(HtDocumentSelectorActivity htDocumentSelectorActivity) {
        this.activity = htDocumentSelectorActivity;
    }

    @Override
    public void onResult(DocOperateRightBean docOperateRightBean) {
        if (docOperateRightBean.isDownLoadRight()) {
            new HtDocumentApi(activity.mContext).forwardFile(activity.selectDocBean.getId(), activity.userId, data -> {
                // A null or empty reply leaves the screen open and shows no message.
                if (!StringUtils.isEmpty(data)) {
                    ToastUtils.showShort(activity.getString(R.string.common_forward_success));
                    activity.finish();
                }
            });
        } else {
            ToastUtils.showShort(activity.getString(R.string.common_forward_not_download_tips));
        }

    }
}
