/*
 * Drives a tree-shaped subject list for filtering. Each row is indented by its level and shows
 * either an open/closed icon for branch rows or a CheckView for selectable subject words. showList
 * is the flat set of rows currently shown; the adapter only displays isOpen and never changes it.
 * Ticking a box sets the model's flag, appends the model to accomplishList, and pushes the new
 * count to the activity through getNumCount. Unticking removes matching entries by trace key id
 * and pushes the count again.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.subject.SubjectChooseModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.subject.ui.SubjectChooseActivity;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

/**
 * 页面名称
 * 跟踪按事项查询（管理员筛选）树型的adapter
 * <p/>
 * 每个item控件
 * 事项名称、分割线、选择按钮、
 * <p/>
 * 数据来源：请求索引
 */

public class SubjectChooseAdapter extends BaseAdapter {

    private List<SubjectChooseModel> showList;
    private Context context;
    /**
     * Left padding in pixels per tree level, fixed at 80 in the constructor. The indent grows
     * linearly: level 2 gives 2 * 80 = 160 px on the row container.
     */
    private int indentionbase;
    private List<SubjectChooseModel> accomplishList; //圈选的数据
    private SubjectChooseActivity subjectChooseActivity;
    private int numCount;

    public List<SubjectChooseModel> getAccomplishList() {
        return accomplishList;
    }

    public void setAccomplishList(List<SubjectChooseModel> accomplishList) {
        this.accomplishList = accomplishList;
    }

    public SubjectChooseAdapter(List<SubjectChooseModel> showList, Context context, List<SubjectChooseModel> accomplishList, SubjectChooseActivity subjectChooseActivity, int numCount) {
        this.showList = showList;
        this.context = context;
        this.indentionbase = 80;
        this.accomplishList = accomplishList;
        this.subjectChooseActivity = subjectChooseActivity;
        this.numCount = numCount;
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public Object getItem(int position) {
        return showList.get(position);
    }

    public List<SubjectChooseModel> getShowList() {
        return showList;
    }

    public void setShowList(List<SubjectChooseModel> showList) {
        this.showList = showList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder;
        final SubjectChooseModel model = showList.get(position);

        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.subject_item, null);
            viewHolder.treeText = convertView.findViewById(R.id.treeText);
            viewHolder.homeImg = convertView.findViewById(R.id.homeImg);
            viewHolder.subjectLine = convertView.findViewById(R.id.subjectLine);
            viewHolder.subjectList = convertView.findViewById(R.id.subjectList);
            viewHolder.popChooseView = convertView.findViewById(R.id.selectView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }
        // 展开、闭合
        if (model.isSubjectWord()) {
            // Subject words are the pickable rows, so they get the box and no icon. Every other
            // row gets the open or closed icon instead of a box.
            viewHolder.popChooseView.setVisibility(View.VISIBLE);
            viewHolder.homeImg.setVisibility(View.GONE);
        } else {
            viewHolder.popChooseView.setVisibility(View.GONE);
            viewHolder.homeImg.setVisibility(View.VISIBLE);
            if (model.isOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.open);
            } else if (!model.isOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.close);
            }
        }
        // 此处0是最外层.1是第一层 2,3级别自增
        int level = model.getLevel();
        // 按层级增加左边间隙
        viewHolder.subjectList.setPadding(level * indentionbase + 0, 0, 0, 0);
        // 判断是否被选中
        viewHolder.popChooseView.setPopChooseClick(v -> {
            // The listener is rebound on each bind, so this lambda captures the current row's
            // model rather than the one a recycled row was created for.
            if (v.getState()) {
                //点击选中
                model.setChecked(v.getState());
                accomplishList.add(model);
                getNumCount(accomplishList, true, model);
            } else {
                //取消选中
                model.setChecked(v.getState());
                getNumCount(accomplishList, false, model);
            }
        });

        // The box is restored from the model after the listener is set, so a recycled row shows
        // this item's state rather than its previous item's.
        viewHolder.popChooseView.setState(model.isChecked());
        // 显示内容
        if (model.getCategoryTitle() != null && !model.getCategoryTitle().isEmpty()) {
            // A non-empty category title takes priority; rows without one fall back to the key
            // name.
            viewHolder.treeText.setText(model.getCategoryTitle());
        } else {
            viewHolder.treeText.setText(model.getKeyName());
        }
        return convertView;
    }

    //判断是否需要增加完成件数
    public int getNumCount(List<SubjectChooseModel> accomplishList, boolean isAdd, SubjectChooseModel model) {
        // Returns the size of accomplishList and also pushes it to the activity. When adding, the
        // model is already in the list, so the size is read as it is. When removing, entries with
        // the same trace key id are taken out. If none matched, the result stays 0 and the
        // activity is not told.
        int size;
        if (isAdd) {
            size = accomplishList.size();
            subjectChooseActivity.setAccomplish(size);
        } else {
            size = 0;
            for (int i = 0; i < accomplishList.size(); i++) {
                if (accomplishList.get(i).getTraceKeyId().
                        equals(model.getTraceKeyId())) {
                    accomplishList.remove(i);
                    size = accomplishList.size();
                    subjectChooseActivity.setAccomplish(size);
                }
            }
        }
        return size;
    }

    private static class viewHolder {
        TextView treeText;
        LinearLayout subjectList;
        TextView subjectLine;
        ImageView homeImg;
        // 选择按钮自定义控件
        CheckView popChooseView;
    }

}
