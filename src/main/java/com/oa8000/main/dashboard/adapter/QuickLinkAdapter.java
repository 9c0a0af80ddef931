/*
 * Binds quick-link menu items to list rows: each row shows the item's function name as its title
 * and a rounded icon loaded through GlideLoadUtils, with the launcher mipmap as placeholder. Every
 * icon URL starts with RetrofitClient.baseUrl, and what follows depends on whether the item's img
 * value already carries a server path.
 */
package com.oa8000.main.dashboard.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.main.R;

import java.util.List;

/**
 * 快捷链接adapter
 */
public class QuickLinkAdapter extends BaseQuickAdapter<GrantMenuEntity.QuickLinkItem, BaseViewHolder> {

    public QuickLinkAdapter(int layoutResId, List<GrantMenuEntity.QuickLinkItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrantMenuEntity.QuickLinkItem item) {
        helper.setText(R.id.quickLinkItemTitle, item.getFunctionName());
        // An img containing "OAapp" is taken as a full server path and appended to baseUrl
        // unchanged; a null or empty img skips this branch.
        if (!TextUtils.isEmpty(item.getImg()) && item.getImg().contains("OAapp")) {
            GlideLoadUtils.loadRoundCornerImg(helper.getView(R.id.quickLinkItemIcon),
                    RetrofitClient.baseUrl + item.getImg(),
                    R.mipmap.ic_launcher_mvvmsmart, 0);
        } else {
            // Otherwise img is a bare slice name, so "home" becomes baseUrl +
            // ".../slice/home.png", and an empty img yields ".../slice/.png".
            GlideLoadUtils.loadRoundCornerImg(helper.getView(R.id.quickLinkItemIcon),
                    RetrofitClient.baseUrl + "/OAapp/htapp/www/css/comm/BLUE/comm/Dvpt/img/slice/" + item.getImg() + ".png",
                    R.mipmap.ic_launcher_mvvmsmart, 0);
        }
    }

    @Override
    public void setNewData(List<GrantMenuEntity.QuickLinkItem> data) {
        // Only passes the list on to the base adapter, which takes over the data and refreshes the
        // rows.
        super.setNewData(data);
    }

}
