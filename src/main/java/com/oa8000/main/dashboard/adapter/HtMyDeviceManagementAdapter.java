/*
 * Shows the user's bound devices one per row, each with a display name, device code, bind time and
 * last-login time. Each row also shows either an unbind button or a current-device marker. Taps on
 * the unbind button go to the base adapter's child-click listener, so the hosting screen decides
 * what unbinding does.
 */
package com.oa8000.main.dashboard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.entity.HtMyDeviceInfoBean;

import java.util.Date;
import java.util.List;

public class HtMyDeviceManagementAdapter extends BaseQuickAdapter<HtMyDeviceInfoBean, BaseViewHolder> {
    public HtMyDeviceManagementAdapter(List<HtMyDeviceInfoBean> list) {
        super(R.layout.item_ht_my_device_info_list, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, HtMyDeviceInfoBean htMyDeviceInfoBean) {
        // The name falls back from device name to model to client type, taking the first one
        // StringUtils reports as non-empty. If all three are empty, the client type is shown as it
        // is.
        String deviceName = htMyDeviceInfoBean.getDeviceName();
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = htMyDeviceInfoBean.getDeviceModel();
        }
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = htMyDeviceInfoBean.getClientType();
        }
        baseViewHolder.setText(R.id.deviceName, deviceName);
        baseViewHolder.setText(R.id.deviceCode, htMyDeviceInfoBean.getDeviceCode());
        String bindDatePrefix = this.mContext.getString(R.string.device_bind_date);
        // Both times are epoch milliseconds held as boxed Longs and must be non-null, because
        // longValue() is called on them directly. Each is shown after a localized label and a
        // space, in "yyyy-MM-dd HH:mm" form.
        baseViewHolder.setText(R.id.deviceBindDate, (bindDatePrefix + " ") + DateUtils.formateDate(new Date(htMyDeviceInfoBean.getBindTime().longValue()), "yyyy-MM-dd HH:mm"));
        String loginDatePrefix = this.mContext.getString(R.string.device_login_date);
        baseViewHolder.setText(R.id.deviceLoginDate, loginDatePrefix + " " + DateUtils.formateDate(new Date(htMyDeviceInfoBean.getLastLoginTime().longValue()), "yyyy-MM-dd HH:mm"));
        // Only an isCurrent value of 1 marks this device, and the current device is never offered
        // for unbinding. Both views are set in each branch because row views are reused for other
        // devices.
        if (htMyDeviceInfoBean.getIsCurrent().intValue() == 1) {
            baseViewHolder.setVisible(R.id.deviceUnbindBtn, false);
            baseViewHolder.setVisible(R.id.deviceCurrent, true);
        } else {
            baseViewHolder.setVisible(R.id.deviceUnbindBtn, true);
            baseViewHolder.setVisible(R.id.deviceCurrent, false);
        }
        // The unbind button is registered on every row, even where it is hidden, and it only
        // reaches the listener while visible.
        baseViewHolder.addOnClickListener(R.id.deviceUnbindBtn);
    }
}
