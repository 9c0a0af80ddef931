/*
 * Fills a grid of menu buttons for one category, each an icon loaded with Glide above the
 * function's name. The constructor copies the given items into its own list, so later changes to
 * the caller's list don't reach this adapter. Icon URLs always start with App.ServerUrl(). Image
 * values that already contain a server path segment are appended as they are. Other values are
 * treated as icon names under a fixed slice folder, with ".png" added.
 */
package com.oa8000.main.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.main.R;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuBtnAdapter extends BaseAdapter {
    /**
     * Own copy of the items, created with the field and never reassigned.
     */
    private List<GrantMenuEntity.QuickLinkItem> quickMenuBtnList = new ArrayList<>();
    private Context context;


    public QuickMenuBtnAdapter(List<GrantMenuEntity.QuickLinkItem> menuList, Context context) {
        this.context = context;
        quickMenuBtnList.clear();
        // Copies the items instead of keeping the reference, so the grid shows the items as they
        // were when this adapter was built.
        quickMenuBtnList.addAll(menuList);
    }


    @Override
    public int getCount() {
        if (quickMenuBtnList == null) {
            return 0;
        }
        return quickMenuBtnList.size();
    }

    @Override
    public GrantMenuEntity.QuickLinkItem getItem(int position) {
        return quickMenuBtnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched once because both the icon and the name come from this item.
        GrantMenuEntity.QuickLinkItem item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quick_menu, null);
            holder.img_icon =  convertView.findViewById(R.id.img_icon);
            holder.functionName =  convertView.findViewById(R.id.functionName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //requestmanager 加载图片
        RequestOptions options = new RequestOptions()
                .override(84, 84);
        // Icons are requested at 84x84 pixels. A non-blank image value containing "OAapp" or
        // "htoa/FileSend/" is a server path: "/OAapp/x.png" loads ServerUrl() + "/OAapp/x.png".
        if (!StringUtils.isTrimEmpty(item.getImg()) && (item.getImg().contains("OAapp") || item.getImg().contains("htoa/FileSend/"))) {
            Glide.with(context)
                    .load(App.ServerUrl() + item.getImg())
                    .apply(options)
                    .into(holder.img_icon);
        } else {
            // Any other value, blank ones included, is an icon name: "home" loads ServerUrl() +
            // ".../img/slice/home.png".
            Glide.with(context)
                    .load(App.ServerUrl() + "/OAapp/htapp/www/css/comm/BLUE/comm/Dvpt/img/slice/" + item.getImg() + ".png")
                    .apply(options)
                    .into(holder.img_icon);
        }
        //设置文字描述
        holder.functionName.setText(item.getFunctionName());
        return convertView;
    }

    class ViewHolder {
        public ImageView img_icon;
        public TextView functionName;
    }
}
