/*
 * Handles taps in the department tree shown by SelectDeptAdapter, and passes companyFlg on to the
 * server query. Person rows toggle their checked flag. A pick is appended to the shared selected
 * list, which single-select mode empties first, and getNumCount is told of each change. An open
 * department row collapses by removing the deeper-level rows that follow it. A closed one fetches
 * its children through SelectUserApi.getDeptAndUserList and splices them in after the clicked row.
 * The visible list belongs to the adapter and is fetched again on every tap.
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

/**
 * 部门选择点击事件监听
 */
public class DeptClickListener implements AdapterView.OnItemClickListener {
    private boolean closeFlg = true; //关闭当前所点击部门下的所有子部门
    /**
     * The empty default is replaced by the constructor's argument, so taps edit the caller's list.
     */
    private List<SelectModel> accomplishList = new ArrayList<>();  //已选列表
    private int selectFlg = 2;           //1 单选
    private SelectDeptAdapter selectDeptAdapter;
    private Context context;
    /**
     * Set on each tap before getDeptAndUserList reads it to find the clicked row.
     */
    private int position; //选则的位置
    private String otherData;
    /**
     * A new empty list on each expand, captured by that expand's callback.
     */
    private List<SelectModel> showList; //前端展示可选择的部门
    private String deptId;
    /**
     * Fetched from the adapter on every tap; the reply callback reads this field when the reply
     * arrives, not when the request starts.
     */
    private List<SelectModel> showVariousList; //前端展示的所有数据
    /**
     * Passed unchanged to every getDeptAndUserList request.
     */
    private int companyFlg = 0;        //是否显示公司
    private String selectUserIdList;      //0上一页选中人员部门id
    private String selectDeptIdList;     //1上一页选中人员人员id"
    private Boolean showAllGroupFlag;           //2是否显示所有下级人员

    public DeptClickListener(boolean closeFlg, List<SelectModel> accomplishList, int selectFlg,
                             SelectDeptAdapter selectDeptAdapter, Context context, String deptId,
                             String selectUserIdList, String selectDeptIdList,
                             Boolean showAllGroupFlag, String otherData, int companyFlg) {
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
        this.companyFlg = companyFlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectDeptAdapter.setCloseFlg(false);
        this.position = position;
        SelectModel item = (SelectModel) selectDeptAdapter.getItem(this.position);
        // Read before branching, because collapse and expand both edit this list.
        showVariousList = selectDeptAdapter.getShowVariousList();

        if (item.isPerson()) {//该项为人员
            if (!item.isChecked()) {
                // Single-select: every person in the selected list is unchecked and the list is
                // cleared before the new pick is added.
                if (selectFlg == 1 && accomplishList.size() != 0) {//单选模式
                    for (int i = 0; i < accomplishList.size(); i++) {
                        SelectModel personItem = accomplishList.get(i);
                        personItem.setChecked(false);
                    }
                    accomplishList.clear();
                }
                item.setChecked(true);
                accomplishList.add(item);
                // Hands the adapter the updated list, true for a pick, and the item.
                selectDeptAdapter.getNumCount(accomplishList, true, item);
            } else {
                // The entry is not taken out of accomplishList here; only the flag and the false
                // argument mark the uncheck.
                item.setChecked(false);
                selectDeptAdapter.getNumCount(accomplishList, false, item);
            }
        } else {//该项为部门
            if (item.isDeptOpen()) {//该部门已经展开
                // Collapse removes the unbroken run of deeper rows after the clicked one and stops
                // at the first row with the same or a lower level. Example: a level-2 row at 5
                // with rows 6 and 7 at level 3 and row 8 at level 2 loses rows 6 and 7. Removed
                // sub-departments keep their own open flag.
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
                // removeAll drops every element equal to a collected row, even one outside the
                // run.
                showVariousList.removeAll(tempList);
                selectDeptAdapter.notifyDataSetChanged();
            } else {//该部门未展开
                item.setDeptOpen(true);
                // Levels above 0 query by the row's department id and level; otherwise the query
                // uses an empty id and level 0.
                if (item.getLevel() > 0) {
                    deptId = item.getDeptId();
                    showList = new LinkedList<>();
                    int level = item.getLevel() ;
                    getDeptAndUserList(deptId, level, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData, companyFlg);
                } else {
                    deptId = "";
                    showList = new LinkedList<>();
                    getDeptAndUserList(deptId, 0, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData, companyFlg);
                }
            }
        }
    }

    //获取到部门下的部门列表和人员列表
    private void getDeptAndUserList(String deptId, int level, String selectUserIdList, String selectDeptIdList, boolean showAllGroupFlag, String otherData, int companyFlg) {

        // Looked up now, because position is overwritten by the next tap before the reply comes.
        final SelectModel clicked = showVariousList.get(position);
        final List<SelectModel> expandList = showList;
        SelectUserApi.getInstance().getDeptAndUserList(deptId, level, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData, companyFlg,
                (List<SelectModel> data) -> {
                    // expandList is this expand's fresh list, so only this reply is inserted. Rows
                    // go right after the clicked row, wherever it is by then, in reply order.
                    expandList.addAll(data);
                    // The rows go into whichever adapter list the latest tap fetched. A clicked
                    // row that is no longer there drops the reply and leaves the row marked open.
                    int clickedPosition = showVariousList.indexOf(clicked);
                    if (clickedPosition < 0) {
                        return;
                    }
                    int num = 0;
                    for (int i = 0; i < expandList.size(); i++) {
                        SelectModel deptItem = expandList.get(i);
                        // num always equals i, so the inserted rows stay contiguous.
                        showVariousList.add(clickedPosition + 1 + num, deptItem);
                        num += 1;
                    }
                    selectDeptAdapter.notifyDataSetChanged();
                });
    }
}
