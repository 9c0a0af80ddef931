/*
 * Backs the search results list of process jobs, each row showing a name and a checkbox. Checking
 * a row appends its model to the shared chosen list; in single-select mode the visible rows are
 * unchecked and the list is cleared first. Unchecking removes every chosen entry with the same
 * roleId. Unlike the tree adapters, a row is drawn from its model's own checked flag, and no
 * selection count is reported.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

public class SearchJobsAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the one passed to the constructor; the list is mutated
     * in place from there on.
     */
    private List<ProcessJobsSelectModel> accomplishList = new ArrayList<ProcessJobsSelectModel>();
    private List<ProcessJobsSelectModel> lists;
    private Context context;

    /**
     * 1 means single-select; any other value means multi-select.
     */
    private int selectFlg; //默认0多选  1 单选
    /* 是否显示checkBox*/
    private boolean isNeedCheck;
    public boolean isNeedCheck() {
        return isNeedCheck;
    }
    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public SearchJobsAdapter(List<ProcessJobsSelectModel> lists, Context context, List<ProcessJobsSelectModel> accomplishLists,int selectFlg) {
        this.lists = lists;
        this.context = context;
        this.accomplishList = accomplishLists;
        this.selectFlg = selectFlg;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final ProcessJobsSelectModel m = lists.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_searchlist, null);
            viewHolder = new ViewHolder();

            viewHolder.searchName = convertView.findViewById(R.id.searchName);
            viewHolder.popChooseView = convertView.findViewById(R.id.selectView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /**单选和多选的逻辑：在集合中选择的多或是一个对象。在单选点击另一个对象的时候，
         * 先将集合中的对象设置为未选中的状态，然后清空集合中的全部数据，
         * 再将所选对象添加到集合中，保证单选时集合中只有一个对象。多选时，集合中的数量不由控制
         */
        viewHolder.popChooseView.setPopChooseClick(view -> {
            boolean state = view.getState();
            if (state) {
                // 单选时，在存入选中人员之前，将集合中的所有选中人员全部清空。
                if (selectFlg == 1) {
                    // Single-select reset: with A chosen, checking B unchecks every result,
                    // empties the list, then adds B, so the list holds only [B].
                    for (int i = 0; i < lists.size(); i++) {
                        ProcessJobsSelectModel processJobsSelectModel =lists.get(i);
                        processJobsSelectModel.setChecked(false);
                    }
                    accomplishList.clear();
                } // 之后再将选中人员进行存储。
                accomplishList.add(m);
                notifyDataSetChanged();

            } else {
                //点击删除按钮时，集合中没有该种对象的处理方式。
                for (int i = 0; i < accomplishList.size(); i++) {
                    // Every entry with this roleId is removed, and i-- revisits the slot that the
                    // next element shifted into. The list is redrawn after each removal, so it is
                    // not redrawn at all when nothing matches.
                    if (accomplishList.get(i).getRoleId().equals(m.getRoleId())) {
                        accomplishList.remove(i);
                        i--;
                        notifyDataSetChanged();
                    }
                }
            }
            m.setChecked(view.getState());
        });

        viewHolder.popChooseView.setState(m.isChecked());
        viewHolder.searchName.setText(m.getName());
        return convertView;
    }

    /**
     * ViewHolder
     */
    private static class ViewHolder {
        TextView searchName;
        CheckView popChooseView;
    }
}
