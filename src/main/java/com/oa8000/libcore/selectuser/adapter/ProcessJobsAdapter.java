/*
 * Shows a tree of process jobs (roles), indenting each row by its level and showing an open or
 * closed icon, with a checkbox on every row. Checking a row appends it to the shared
 * accomplishList; in single-select mode (selectFlg == 1) the list is cleared and all visible rows
 * are unchecked first. Unchecking removes every entry with the same roleId. After each change the
 * list size is sent to ProcessJobsActivity.setAccomplish. Each bind recomputes a row's checked
 * state by matching its roleId against accomplishList, so the list, not the model flag, decides
 * what is drawn. Setting closeFlg collapses each row as it is bound.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.ProcessJobsActivity;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

public class ProcessJobsAdapter extends BaseAdapter {
    /**
     * 1 means single-select; any other value means multi-select.
     */
    private int selectFlg;//默认0多选  1 单选
    private List<SelectModel> accomplishLists;
    private Context context;
    private String postId;
    /**
     * Left padding per tree level, in pixels; only the six-argument constructor sets it, to 80.
     */
    private int indentionbase;
    private String selectUserIdList = "";// 已选人员id
    private String selectDeptIdList = "";//已选部门id
    private Boolean showAllGroupFlag = true;
    private String otherData = "";
    private int numCount;
    private int companyFlg = 0;
    private boolean showSubFlg = true;//是否显示子部门人员
    private boolean showHr = true;//是否显示隐藏人员

    public List<ProcessJobsSelectModel> getAccomplishList() {
        return accomplishList;
    }

    public void setAccomplishList(List<ProcessJobsSelectModel> accomplishList) {
        this.accomplishList = accomplishList;
    }

    /**
     * Chosen roles, shared by reference with whoever supplied it through the constructor or
     * setter, and mutated by the row click handler.
     */
    private List<ProcessJobsSelectModel> accomplishList = new ArrayList<ProcessJobsSelectModel>();
    private List<ProcessJobsSelectModel> showList;
    private ProcessJobsActivity selectActivity;
    /**
     * Starts true, so rows are collapsed as they bind until setCloseFlg(false) is called.
     */
    private boolean closeFlg = true;
    /**
     * Leaves showList, context and selectActivity null, so they must be supplied before the
     * adapter is bound to a list view.
     */
    public ProcessJobsAdapter() {
    }
    public ProcessJobsAdapter(int selectFlg,List<ProcessJobsSelectModel> list, Context context,List<ProcessJobsSelectModel> accomplishList,ProcessJobsActivity selectActivity,int companyFlg) {
        this.selectFlg = selectFlg;
        this.showList = list;
        this.context = context;
        this.indentionbase = 80;
        this.accomplishList = accomplishList;
        this.selectActivity = selectActivity;
        this.companyFlg = companyFlg;
    }

    public boolean isCloseFlg() {
        return closeFlg;
    }

    public void setCloseFlg(boolean closeFlg) {
        this.closeFlg = closeFlg;
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public Object getItem(int i) {
        return showList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<ProcessJobsSelectModel> getShowPostList() {
        return showList;
    }

    public void setShowPostList(List<ProcessJobsSelectModel> showPostList) {
        this.showList = showPostList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click lambda acts on this position's model even after the row view is
        // recycled.
        final ProcessJobsSelectModel processJobsSelectModel =showList.get(position);
        viewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.process_jobs_list, null);
            viewHolder.treeText = (TextView) convertView.findViewById(R.id.treeText);
            viewHolder.homeImg = (ImageView) convertView.findViewById(R.id.homeImg);
            viewHolder.variousDeptLine = (TextView) convertView.findViewById(R.id.variousDeptLine);
            viewHolder.variousList = (LinearLayout) convertView.findViewById(R.id.variousList);
            viewHolder.popChooseView = (CheckView) convertView.findViewById(R.id.selectViewProcess);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }
        viewHolder.popChooseView.setVisibility(View.VISIBLE);
        // Reinstalled on every bind so a recycled row's checkbox acts on the model now shown.
        viewHolder.popChooseView.setPopChooseClick(view -> {
            // The view's state has already toggled when the callback runs, so true means the user
            // has just checked the row.
            boolean state = view.getState();
            if (state) {
                // 单选时，在存入选中人员之前，将集合中的所有选中人员全部清空。
                if (selectFlg == 1) {
                    // Single-select reset. Example: A is chosen and the user checks B; every
                    // visible row is unchecked, the list is cleared, and B is then appended,
                    // leaving [B].
                    for (int i = 0; i < showList.size(); i++) {
                        ProcessJobsSelectModel processJobsSelectModel1 =showList.get(i);
                        processJobsSelectModel1.setChecked(false);
                    }
                    accomplishList.clear();
                }
                // 之后再将选中人员进行存储。
                accomplishList.add(processJobsSelectModel);
                //改变已选中人员的数量
                getNumCount(accomplishList,true,processJobsSelectModel);


            } else {
                //点击删除按钮时，集合中没有该种对象的处理方式。
                for (int i = 0; i < accomplishList.size(); i++) {
                    // Removes every entry with this roleId; i-- keeps the index on the element
                    // that shifted into slot i. Example: [X(r1), Y(r2), Z(r1)] with r1 unchecked
                    // gives [Y]. The activity is told the new size after each removal; if nothing
                    // matches, it is not told, but the list still redraws.
                    if (accomplishList.get(i).getRoleId().equals(processJobsSelectModel.getRoleId())) {
                        accomplishList.remove(i);
                        i--;
                        // 快速删除选中人员的时候，获取集合的长度。
                        int count = accomplishList.size();
                        selectActivity.setAccomplish(count);
                    }

                }
                //刷新控件本身，
                notifyDataSetChanged();

            }

            // Written after the list update; the sync step in the next bind recomputes it from
            // accomplishList.
            processJobsSelectModel.setChecked(view.getState());
        });

        // closeFlg 为 true 时全部收起
        if (closeFlg) {
            // Collapsing is done on the model, so the row stays collapsed after closeFlg is
            // cleared until something reopens it.
            processJobsSelectModel.setDeptOpen(false);
        }
        if (processJobsSelectModel.isDeptOpen()) {
            viewHolder.homeImg.setImageResource(R.mipmap.open);
        } else {
            if (!processJobsSelectModel.isDeptOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.close);
            }
        }
        int level = processJobsSelectModel.getLevel();
        // Indentation grows linearly with depth: level 2 gives 80 * 2 = 160 px of left padding.
        viewHolder.variousList.setPadding(indentionbase * level + 0, 0, 0, 0);

        // 根据已选集合同步勾选状态
        if(companyFlg == 2){
            // A row is checked only if some chosen entry has an equal roleId; a row whose roleId
            // is null is left unchecked. When nothing is chosen, rows with a roleId are unchecked
            // and rows without one keep their flag.
            if(accomplishList.size() != 0){
                processJobsSelectModel.setChecked(false);
                for (int j = 0; j < accomplishList.size(); j++) {
                    String roleId = accomplishList.get(j).getRoleId();
                    if(processJobsSelectModel.getRoleId() != null){
                        if(processJobsSelectModel.getRoleId().equals(roleId)){
                            processJobsSelectModel.setChecked(true);
                        }
                    }

                }
            }else{
                if(processJobsSelectModel.getRoleId() != null){
                    processJobsSelectModel.setChecked(false);
                }
            }
        }else{
            /**根据右边选中人数的集合中（accomplishList），遍历左侧列表，
             * 让左侧列表与右侧选中列表重复的对象checkbox变成选中状态
             */
            if(accomplishList.size() != 0){
                processJobsSelectModel.setChecked(false);
                for (int j = 0; j < accomplishList.size(); j++) {
                    String roleId = accomplishList.get(j).getRoleId();
                    if(processJobsSelectModel.getRoleId() != null){
                        if(processJobsSelectModel.getRoleId().equals(roleId)){
                            processJobsSelectModel.setChecked(true);
                        }
                    }

                }
            }else{
                if(processJobsSelectModel.getRoleId() != null){
                    processJobsSelectModel.setChecked(false);
                }
            }

        }
        // Draws the state computed above, not the one set by the last click.
        viewHolder.popChooseView.setState(processJobsSelectModel.isChecked());
        viewHolder.treeText.setText(processJobsSelectModel.getName());

        return convertView;
    }

    /**
     * 获取存储在集合中的人员的个数。
     */
    public int getNumCount(List<ProcessJobsSelectModel> accomplishList,boolean isHasUserId, ProcessJobsSelectModel model){
        // With isHasUserId true the caller has already appended the model, so this only reports
        // and returns the current size. With false it removes every entry whose roleId equals the
        // model's, reporting the size after each removal, and returns the last size or 0 when
        // nothing matched. The list is redrawn in both cases.
        int count = 0;

        if(isHasUserId){
            // 集合中没有该对象，集合中的数据进行累计加一。获取集合的数值改变已选人员数量的值。
            count = accomplishList.size();
            selectActivity.setAccomplish(count);

        }else {
            //集合中存在该对象，集合中该对象进行移出。同时改变已选人员数量的值。
            for (int i = 0; i < accomplishList.size(); i++) {
                if(accomplishList.get(i).getRoleId().equals(model.getRoleId())){
                    accomplishList.remove(i);
                    i--;
                    // 快速删除选中人员的时候，获取集合的长度。
                    int userNum =accomplishList.size();
                    count = userNum;
                    selectActivity.setAccomplish(userNum);
                }

            }
        }
        notifyDataSetChanged();
        return count;
    }

    /**
     * ViewHolder类
     *
     */
    private static class viewHolder {
        TextView treeText;
        ImageView homeImg;
        TextView variousDeptLine;
        LinearLayout variousList;
        CheckView popChooseView;
    }

}
