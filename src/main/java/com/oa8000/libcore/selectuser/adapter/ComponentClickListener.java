/*
 * Handles taps in the department-and-person tree shown by SelectDeptAdapter. A tap on a person
 * toggles its checked flag. When checking, it appends the person to the shared selected list,
 * emptying that list first in single-select mode, and tells the adapter through getNumCount either
 * way. A tap on an open department removes the rows beneath it. A tap on a closed department
 * requests its children from SelectUserApi and splices the reply in after it. The visible list is
 * the adapter's own and is read again on every tap.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.selectuser.service.SelectUserApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

//成员选择监听
public class ComponentClickListener implements AdapterView.OnItemClickListener {

    private boolean closeFlg = true; //关闭当前所点击部门下的所有子部门
    /**
     * The caller's list, changed in place by person taps.
     */
    private List<SelectModel> accomplishList;  //已选列表
    private int selectFlg = 2;           //1 单选
    private SelectDeptAdapter selectDeptAdapter;
    private Context context;
    /**
     * Set by onItemClick before getDeptAndUserList reads it, so that call has to stay after the
     * assignment.
     */
    private int position; //选则的位置
    private String otherData;
    /**
     * Replaced with a new empty list on each expand, so one reply never mixes with an earlier one.
     */
    private List<SelectModel> showList; //前端展示可选择的人员
    private String deptId;
    /**
     * Taken from the adapter on every tap; edits here change what the adapter shows.
     */
    private List<SelectModel> showVariousList; //前端展示的所有数据
    private int companyFlg = 1;        //是否显示公司    0部门 ,1人员 ,2岗位 3常用用户组
    private String selectUserIdList;      //0上一页选中人员部门id
    private String selectDeptIdList;     //1上一页选中人员人员id"
    private Boolean showAllGroupFlag;           //2是否显示所有下级人员
    public ComponentClickListener(boolean closeFlg, List<SelectModel> accomplishList, int selectFlg, SelectDeptAdapter selectDeptAdapter, Context context, String deptId, String selectUserIdList, String selectDeptIdList, Boolean showAllGroupFlag, String otherData) {
        this.closeFlg = closeFlg;
        this.accomplishList = accomplishList;
        this.selectFlg = selectFlg;
        this.selectDeptAdapter = selectDeptAdapter;
        this.context = context;
        this.deptId = deptId;
        this.selectUserIdList = selectUserIdList;
        this.selectDeptIdList = selectDeptIdList;
        this.showAllGroupFlag = showAllGroupFlag;
        this.otherData = otherData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectDeptAdapter.setCloseFlg(false);
        this.position = position;
        SelectModel item = (SelectModel) selectDeptAdapter.getItem(this.position);
        // Read before the branches, because both collapse and expand edit this list.
        showVariousList = selectDeptAdapter.getShowVariousList();

        if (item.isPerson()) {//该项为人员
            if (!item.isChecked()) {
                // In single-select mode, picking a person unchecks every person in the selected
                // list and empties it.
                if (selectFlg == 1 && accomplishList.size() != 0) {//单选模式
                    for (int i = 0; i < accomplishList.size(); i++) {
                        SelectModel personItem = accomplishList.get(i);
                        personItem.setChecked(false);
                    }
                    accomplishList.clear();
                }
                item.setChecked(true);
                accomplishList.add(item);
                // Hands the adapter the updated list, true for a pick, and the picked item.
                selectDeptAdapter.getNumCount(accomplishList, true, item);
            } else {
                // The entry stays in accomplishList at this point; only its flag and the false
                // argument mark the uncheck.
                item.setChecked(false);
                selectDeptAdapter.getNumCount(accomplishList, false, item);
            }
        } else {//该项为部门

            if (item.isDeptOpen()) {//该部门已经展开

                // Collapse removes the unbroken run after the clicked row whose level is greater
                // than its own, and stops at the first row of equal or lower level. Example: a
                // level-1 row at 2 with rows 3 and 4 at levels 2 and 3 and row 5 at level 1 loses
                // rows 3 and 4; row 5 stays. Removed sub-departments keep their own open flag.
                item.setDeptOpen(false);

                ArrayList<SelectModel> tempList = new ArrayList<>();
                for (int i = this.position + 1; i < showVariousList.size(); i++) {
                    SelectModel deptItem = showVariousList.get(i);
                    if (item.getLevel() < deptItem.getLevel()) {
                        tempList.add(deptItem);
                    } else {
                        break;
                    }
                }
                // removeAll drops every element equal to a collected row, wherever that element
                // sits in the list.
                showVariousList.removeAll(tempList);
                selectDeptAdapter.notifyDataSetChanged();
            } else if (!item.isDeptOpen()) {//该部门未展开
                item.setDeptOpen(true);
                // Levels above 0 load the clicked department by its id and level; level 0 or below
                // asks with an empty id and level 0.
                if (item.getLevel() > 0) {
                    deptId = item.getDeptId();
                    showList = new LinkedList<>();
                    int level = item.getLevel() ;
                    getDeptAndUserList(deptId, level, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData);
                } else {
                    deptId = "";
                    showList = new LinkedList<>();
                    getDeptAndUserList(deptId, 0, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData);
                }
            }
        }
    }
    //获取到部门下的部门列表和人员列表
    private void getDeptAndUserList(String deptId, int level, String selectUserIdList, String selectDeptIdList, boolean showAllGroupFlag, String otherData) {

        // The reply comes later and is inserted in order right after the clicked row, wherever
        // that row is by then. For example, a row at 3 with 2 results places them at 4 and 5.
        final SelectModel clicked = showVariousList.get(position);
        final List<SelectModel> expandList = showList;
        final List<SelectModel> targetList = showVariousList;
        SelectUserApi.getInstance().getAllCompanyList(deptId, level, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData, (List<SelectModel> data) -> {
            // showList is new for each expand, so it holds only this expand's rows. The lists are
            // taken when the request starts.
            expandList.addAll(data);
            // If the clicked row has left the list before the reply arrives, the reply is dropped
            // and the row stays marked open.
            int insertPosition = targetList.indexOf(clicked);
            if (insertPosition < 0) {
                return;
            }
            int num = 0;
            for (int i = 0; i < expandList.size(); i++) {
                SelectModel deptItem = expandList.get(i);
                // num always equals i, so the rows land one after another.
                targetList.add(insertPosition + 1 + num, deptItem);
                num += 1;
            }
            selectDeptAdapter.notifyDataSetChanged();
        });
    }
}
