/*
 * Shows search results for picking contacts, one row per SelectModel with its name and a
 * CheckView. Ticking a row adds its model to the caller-owned accomplishList. When selectFlg is 1,
 * it first unticks every row and clears that list, so only one pick remains. Unticking removes
 * each entry with the same user id. The checked flag is written back into the model, and each bind
 * restores the box from it.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

/**
 * 页面名称
 * 搜索页面（选择联系人）
 * <p/>
 * 每个item控件
 * 搜索名字、选择控件
 * <p/>
 * 数据来源：搜索后的数据
 *
 */

public class SearchUserAdapter extends BaseAdapter {

    private boolean isNeedCheck;
    private List<SelectModel> lists;
    private List<SelectModel> accomplishList; //圈选的数据
    private Context context;
    /**
     * 1 means single choice. Any other value lets picks build up in accomplishList.
     */
    private int selectFlg;//单选还是多选

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public SearchUserAdapter(List<SelectModel> list, Context context,
                             List<SelectModel> accomplishList, int selectFlg) {
        this.lists = list;
        this.context = context;
        this.accomplishList = accomplishList;
        this.selectFlg = selectFlg;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final SelectModel model = lists.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_searchlist, null);
            viewHolder = new ViewHolder();
            viewHolder.searchName = convertView.findViewById(R.id.searchName);
            viewHolder.popChooseView = convertView.findViewById(R.id.selectView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rebound on each bind so the lambda refers to this row's model, not the one a recycled
        // row first held.
        viewHolder.popChooseView.setPopChooseClick(v -> {
            if (v.getState()) {
                //点击选中
                if (selectFlg == 1) {
                    // In single choice, clearing every flag and the picked list before adding
                    // keeps one model at most. For example, picking B after A leaves
                    // accomplishList as [B].
                    for (int i = 0; i < lists.size(); i++) {
                        SelectModel selectModels = lists.get(i);
                        selectModels.setChecked(false);
                    }
                    accomplishList.clear();
                }
                accomplishList.add(model);
                notifyDataSetChanged();

            } else {
                //取消选中
                for (int i = 0; i < accomplishList.size(); i++) {
                    // Matching is by user id, not by object identity, so an equal-id copy is
                    // removed too. The i-- keeps the index on the element that slid into the
                    // removed slot.
                    if (accomplishList.get(i).getUserId().equals(model.getUserId())) {
                        accomplishList.remove(i);
                        i--;
                        notifyDataSetChanged();
                    }
                }
            }
            // Written after the list update so the flag agrees with the box in both branches. In
            // single choice this re-ticks the model that the loop above had cleared.
            model.setChecked(v.getState());
        });

        viewHolder.popChooseView.setState(model.isChecked());

        // 显示内容
        viewHolder.searchName.setText(model.getName());
        return convertView;
    }

    private static class ViewHolder {
        TextView searchName;
        // 选择按钮自定义控件
        CheckView popChooseView;
    }
}
