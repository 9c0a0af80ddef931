/*
 * Backs the list of roles that have already been chosen: each row shows the role name with a
 * checkbox forced into the checked state. Tapping a row's checkbox unchecks that model and removes
 * it from the list passed in. It then reports the new size to ProcessJobsActivity.setAccomplish
 * and redraws. The adapter keeps the caller's list object, so removals are visible to anyone else
 * holding it. The section-index methods report no sections.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.ProcessJobsActivity;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

public class ProcessJobsAccomplishAdapter extends BaseAdapter implements SectionIndexer {
    public List<ProcessJobsSelectModel> getLists() {
        return accomplishLists;
    }

    public void setLists(List<ProcessJobsSelectModel> lists) {
        this.accomplishLists = lists;
    }

    /**
     * Held by reference, not copied; rows are removed from it in place by the click handler in
     * getView.
     */
    private List<ProcessJobsSelectModel> accomplishLists;
    private Context context;
    private int searchType;
    /**
     * Set to the list size after each removal.
     */
    private int numCount;
    private int companyFlg;
    private ProcessJobsActivity processJobsActivity;

    public ProcessJobsAccomplishAdapter(List<ProcessJobsSelectModel> lists, Context context,ProcessJobsActivity processJobsActivity,int searchType,int companyFlg,int numCount) {
        this.accomplishLists = lists;
        this.context = context;
        this.searchType = searchType;
        this.companyFlg = companyFlg;
        this.processJobsActivity = processJobsActivity;
        this.numCount = numCount;
    }

    @Override
    public int getCount() {
        return accomplishLists.size();
    }

    @Override
    public Object getItem(int i) {
        return accomplishLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured by the click lambda below, so the handler acts on the model bound to this
        // position.
        ProcessJobsSelectModel selectP =accomplishLists.get(position);
        ViewHolder mHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_accomplish, null);
            mHolder = new ViewHolder();
            mHolder.selectCheckedView = convertView.findViewById(R.id.selectCheckedView);
            mHolder.popChooseView = convertView.findViewById(R.id.selectView);
            mHolder.personDividerLine = convertView.findViewById(R.id.personDividerLine);
            mHolder.name = convertView.findViewById(R.id.searchName);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Reinstalled on every bind so a recycled row acts on its current model rather than on the
        // one it first showed.
        mHolder.popChooseView.setPopChooseClick(view -> {
            //在已选信息条中删除选中人员的时，改变最下方选中人员数量的个数。
            selectP.setChecked(false);
            // List.remove(Object) drops only the first element equal to selectP.
            accomplishLists.remove(selectP);
            int count = accomplishLists.size();
            numCount = count;
            //这里的调用是去改变已选中的人员数量的数量。
            processJobsActivity.setAccomplish(count);
            //刷新该控件本身。
            notifyDataSetChanged();
        });
        // Every row here stands for a chosen role, so the box is always drawn checked.
        mHolder.popChooseView.setState(true);
        mHolder.name.setText(selectP.getRoleName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No sections: an empty array, and position/section lookups always return 0.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }
    /**
     * ViewHolder
     */
    private static class ViewHolder{
        LinearLayout selectCheckedView;
        TextView personDividerLine;
        TextView name;
        CheckView popChooseView;
    }
}
