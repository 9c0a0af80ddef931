/*
 * Shows a tree of departments and people, indenting by level, giving department rows an open or
 * closed icon, and keeping a shared list of chosen entries. How a click works depends on
 * companyFlg. Person rows are always added, or removed by userId. When companyFlg is 0 in
 * multi-select mode, a department row asks SelectUserApi for that department's users, then adds
 * those not yet chosen or removes those already chosen, by userId. When companyFlg is 1, a
 * department row is itself a chosen item, removed by deptId. Every change is reported through
 * OnChangeCheckedListener with the whole list. Each bind recomputes checked state from the list,
 * by deptId when companyFlg is 1 and by userId otherwise.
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

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

public class SelectDeptAdapter extends BaseAdapter {
    /**
     * Scratch copy of the latest department user list from the server; replaced on every response
     * and separate from accomplishList.
     */
    private List<SelectModel> accomplishLists;
    private Context context;
    private int indentionbase;
    /**
     * Department id of the most recent server request.
     */
    private String deptId;
    /**
     * This field and the three below are passed unchanged to getUserArrayAndSubByDeptId; nothing
     * shown here changes them.
     */
    private String selectUserIdList = "";
    private String selectDeptIdList = "";
    private Boolean showAllGroupFlag = true;
    private String otherData = "";
    /**
     * Set to the list size after each department-driven removal.
     */
    private int numCount;
    private int companyFlg;
    private boolean showSubFlg = true;//是否显示子部门人员
    private boolean showHr = true;//是否显示隐藏人员
    /**
     * Optional; every call site checks it for null before notifying.
     */
    private OnChangeCheckedListener onChangeCheckedListener;
    private int selectFlg;//默认0多选  1 单选

    public void setOnChangeCheckedListener(OnChangeCheckedListener onChangeCheckedListener) {
        this.onChangeCheckedListener = onChangeCheckedListener;
    }

    public List<SelectModel> getAccomplishList() {
        return accomplishList;
    }

    public void setAccomplishList(List<SelectModel> accomplishList) {
        this.accomplishList = accomplishList;
    }

    /**
     * Held by reference, not copied, and mutated by the click handlers and getNumCount.
     */
    private List<SelectModel> accomplishList = new ArrayList<SelectModel>();
    private List<SelectModel> showList;
    /**
     * Starts false here, so rows keep their open state unless setCloseFlg(true) is called.
     */
    private boolean closeFlg = false;

    /**
     * Leaves showList and context null; they must be supplied before the adapter is bound to a
     * list view.
     */
    public SelectDeptAdapter() {
    }

    public SelectDeptAdapter(List<SelectModel> list, Context context, List<SelectModel> accomplishList, int companyFlg, int numCount, int selectFlg) {
        this.showList = list;
        this.context = context;
        this.indentionbase = 80;
        this.accomplishList = accomplishList;
        this.companyFlg = companyFlg;
        this.numCount = numCount;
        this.selectFlg = selectFlg;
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

    public List<SelectModel> getShowVariousList() {
        return showList;
    }

    public void setShowVariousList(List<SelectModel> showVariousList) {
        this.showList = showVariousList;
    }

    public boolean isCloseFlg() {
        return closeFlg;
    }

    public void setCloseFlg(boolean closeFlg) {
        this.closeFlg = closeFlg;
    }

    /**
     * getView(获取view)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectModel selectModel = showList.get(position);
        viewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_dept_list, null);
            viewHolder.treeText = (TextView) convertView.findViewById(R.id.treeText);
            viewHolder.homeImg = (ImageView) convertView.findViewById(R.id.homeImg);
            viewHolder.variousDeptLine = (TextView) convertView.findViewById(R.id.variousDeptLine);
            viewHolder.variousList = (LinearLayout) convertView.findViewById(R.id.variousList);
            viewHolder.popChooseView = (CheckView) convertView.findViewById(R.id.selectView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) convertView.getTag();
        }
        // When companyFlg is 1, every row has a checkbox. Otherwise only person rows do, and
        // department rows hide it.
        if(companyFlg == 1){
            viewHolder.popChooseView.setVisibility(View.VISIBLE);
        }else if(!selectModel.isPerson()){
            viewHolder.popChooseView.setVisibility(View.GONE);
        }else{
            viewHolder.popChooseView.setVisibility(View.VISIBLE);
        }



        //如果选择框变化了。
        viewHolder.popChooseView.setPopChooseClick(view -> {
            // The model flag is written before the list changes; the sync step in the next bind
            // recomputes it from accomplishList.
            selectModel.setChecked(view.getState());
            boolean state = view.getState();
            if (state) {
                if (selectModel.isPerson()) {
                    // 单选时，在存入选中人员之前，将集合中的所有选中人员全部清空。
                    if (selectFlg == 1) {
                        // Single-select reset: every visible row is unchecked and the chosen list
                        // is emptied before the new person is appended.
                        for (int i = 0; i < showList.size(); i++) {
                            SelectModel listModel=showList.get(i);
                            listModel.setChecked(false);
                        }
                        accomplishList.clear();
                    }
                    // 之后再将选中人员进行存储。
                    accomplishList.add(selectModel);
                    //改变已选中人员的数量
                    getNumCount(accomplishList, true, selectModel);
                } else {
                    if(companyFlg == 0){
                        // The department fetch runs only in multi-select mode; in single-select
                        // mode checking a department here changes nothing but its flag.
                        if(selectFlg != 1){
                            this.deptId = selectModel.getDeptId();
                            // The callback runs when the response arrives, so accomplishList has
                            // not changed yet when the click handler returns.
                            SelectUserApi.getInstance().getUserArrayAndSubByDeptId(deptId, selectUserIdList, selectDeptIdList, showAllGroupFlag, showSubFlg, showHr, otherData, selectList -> {
                                accomplishLists = new ArrayList<>();
                                accomplishLists.addAll(selectList);
                                for (int j = 0; j < accomplishLists.size(); j++) {
                                    SelectModel selectModel1=accomplishLists.get(j);
                                    // Every fetched user is marked checked before the merge.
                                    selectModel1.setChecked(true);
                                }
                                //获取该部门下的所有人员数据
                                for (SelectModel added : accomplishLists) {
                                    boolean exists = false;
                                    for (SelectModel chosen : accomplishList) {
                                        if (chosen.getUserId().equals(added.getUserId())) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        accomplishList.add(added);
                                    }
                                }
                                // With true, getNumCount only reports the merged list to the
                                // listener and redraws.
                                getNumCount(accomplishList, true, selectModel);
                            });
                        }
                    }else if(companyFlg == 1){
                        // 单选时，在存入选中人员之前，将集合中的所有选中人员全部清空。
                        if (selectFlg == 1) {
                            // When companyFlg is 1 the department model itself is stored, after
                            // the same single-select reset as for people.
                            for (int i = 0; i < showList.size(); i++) {
                                SelectModel listModel=showList.get(i);
                                listModel.setChecked(false);
                            }
                            accomplishList.clear();
                        }
                        // 之后再将选中人员进行存储。
                        accomplishList.add(selectModel);
                        getNumCount(accomplishList, true, selectModel);
                    }
                }
            } else { // 移除集合中的人员
                if (selectModel.isPerson()) {
                    // Removes every chosen entry whose userId equals this person's.
                    getNumCount(accomplishList, false, selectModel);
                } else {
                    //点击删除按钮时，集合中没有该种对象的处理方式。
                    if(companyFlg == 0){
                        //通过服务端返回来对象，从已选中的集合中拿到相同的对象，然后从已选中的集合中进行删除。
                        this.deptId = selectModel.getDeptId();
                        // Removal by department also waits for the server's user list and runs in
                        // the callback.
                        SelectUserApi.getInstance().getUserArrayAndSubByDeptId(deptId, selectUserIdList, selectDeptIdList, showAllGroupFlag, showSubFlg, showHr, otherData, deptPersonList -> {
                            accomplishLists = new ArrayList<>();
                            accomplishLists.addAll(deptPersonList);
                            // On a match, entry j is removed, j is stepped back and the inner loop
                            // stops, so the element that shifted into j is checked next. Example:
                            // chosen [u1, u3, u2], department [u1, u2]; u1 goes, u3 stays, u2
                            // goes, leaving [u3]. The list is redrawn and the listener notified
                            // after each removal.
                            for (int j = 0; j < accomplishList.size(); j++) {
                                for (int i = 0; i < accomplishLists.size(); i++) {
                                    if (accomplishList.get(j).getUserId().equals(accomplishLists.get(i).getUserId())) {
                                        accomplishList.remove(j);
                                        numCount = accomplishList.size();
                                        // 快速删除选中人员的时候，获取集合的长度。
                                        notifyDataSetChanged();
                                        if (null != onChangeCheckedListener) {
                                            onChangeCheckedListener.onChange(accomplishList);
                                        }
                                        // 删除后重新检查当前下标的元素
                                        j--;
                                        break;
                                    }
                                }
                            }
                        });
                    }else if(companyFlg == 1){
                        // Removes every chosen entry with this deptId, notifying the listener per
                        // removal and redrawing once at the end.
                        for (int i = 0; i < accomplishList.size(); i++) {
                            if (accomplishList.get(i).getDeptId().equals(selectModel.getDeptId())) {
                                accomplishList.remove(i);
                                i--;
                                if (null != onChangeCheckedListener) {
                                    onChangeCheckedListener.onChange(accomplishList);
                                }

                            }

                        }
                        notifyDataSetChanged();
                    }

                }
            }
        });

        // closeFlg 为 true 时全部收起
        if (closeFlg) {
            // Collapsing is done on the model, so it outlasts closeFlg being cleared until the row
            // is reopened.
            selectModel.setDeptOpen(false);
        }
        // Only department rows get an icon; person rows hide it.
        if (!selectModel.isPerson()) {
            viewHolder.homeImg.setVisibility(View.VISIBLE);
            if (selectModel.isDeptOpen()) {
                viewHolder.homeImg.setImageResource(R.mipmap.open);
            } else {
                viewHolder.homeImg.setImageResource(R.mipmap.close);
            }
        } else {
            // 如果isPerson的值为true,隐藏打开的docheader的显示图片。
            viewHolder.homeImg.setVisibility(View.GONE);

        }
        int level = selectModel.getLevel();
        // Indentation is 80 px per level: level 3 gives 240 px of left padding.
        viewHolder.variousList.setPadding(indentionbase * level + 0, 0, 0, 0);

        // 根据已选集合同步勾选状态
        if(companyFlg == 1){
            // A row is checked only if some chosen entry has an equal deptId; a row whose deptId
            // is null stays unchecked. When nothing is chosen, rows with a deptId are unchecked
            // and rows without one keep their flag.
            if(accomplishList.size() != 0){
                selectModel.setChecked(false);
                for (int j = 0; j < accomplishList.size(); j++) {
                    String deptId = accomplishList.get(j).getDeptId();
                    if(selectModel.getDeptId() != null){
                        if(selectModel.getDeptId().equals(deptId)){
                            selectModel.setChecked(true);
                        }
                    }

                }
            }else{
                if(selectModel.getDeptId() != null){
                    selectModel.setChecked(false);
                }
            }
        }else{
            /**根据右边选中人数的集合中（accomplishList），遍历左侧列表，
             * 让左侧列表与右侧选中列表重复的对象checkbox变成选中状态
             */
            if(accomplishList.size() != 0){
                // Same rule keyed by userId, so a department row without a userId is drawn
                // unchecked whenever anything is chosen.
                selectModel.setChecked(false);
                for (int j = 0; j < accomplishList.size(); j++) {
                    String userId = accomplishList.get(j).getUserId();
                    if(selectModel.getUserId() != null){
                        if(selectModel.getUserId().equals(userId)){
                            selectModel.setChecked(true);
                        }
                    }

                }
            }else{
                if(selectModel.getUserId() != null){
                    selectModel.setChecked(false);
                }
            }
        }
        // Draws the state computed above rather than the click's.
        viewHolder.popChooseView.setState(selectModel.isChecked());
        viewHolder.treeText.setText(selectModel.getName());

        return convertView;
    }

    /**
     * 获取存储在集合中的人员的个数。
     */
    public int getNumCount(List<SelectModel> accomplishList, boolean isHasUserId, SelectModel selectModel) {
        // With isHasUserId true the caller has already appended, so this returns the current size
        // and hands the list to the listener. With false it removes every entry whose userId
        // equals the model's, notifying after each removal, and returns the last size or 0 when
        // nothing matched. The list is redrawn in both cases.
        int count = 0;

        if (isHasUserId) {
            // 集合中没有该对象，集合中的数据进行累计加一。获取集合的数值改变已选人员数量的值。
            count = accomplishList.size();
            if (null != onChangeCheckedListener) {
                onChangeCheckedListener.onChange(accomplishList);
            }

        } else {
            //集合中存在该对象，集合中该对象进行移出。同时改变已选人员数量的值。
            for (int i = 0; i < accomplishList.size(); i++) {
                if (accomplishList.get(i).getUserId().equals(selectModel.getUserId())) {
                    accomplishList.remove(i);
                    i--;
                    // 快速删除选中人员的时候，获取集合的长度。
                    int userNum = accomplishList.size();
                    count = userNum;
                    if (null != onChangeCheckedListener) {
                        onChangeCheckedListener.onChange(accomplishList);
                    }
                }

            }
        }
        notifyDataSetChanged();
        return count;
    }

    /**
     * ViewHolder类
     */
    private static class viewHolder {
        TextView treeText;
        ImageView homeImg;
        TextView variousDeptLine;
        LinearLayout variousList;
        CheckView popChooseView;
    }
}
