/*
 * Handles taps in the user-group list shown by SelectGroupAdapter. Member rows toggle their
 * checked flag and join the shared selected list on a pick; single-select mode empties that list
 * first, and getNumCount is told of each change. An open group row collapses by removing the
 * deeper rows after it. A closed one loads its members through SelectUserApi.getUserGroupUserList
 * and splices them in after it. The visible list is the adapter's and is read again on each tap.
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

//用户组点击监听事件
public class GroupClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * The caller's list, changed in place by member taps.
     */
    private List<SelectModel> accomplishList;  //已选用户组List  
    private int selectFlg = 2;           //1 单选
    private SelectGroupAdapter selectGroupAdapter;
    private Context context;
    /**
     * Set on each tap and used by the collapse scan as its starting point.
     */
    private int position; //选则的位置
    private String otherData;
    /**
     * Points at the newest expand's load list; each callback uses its own captured list instead.
     */
    private List<SelectModel> showList; //前端展示可选择的用户组
    private String userGroupId;
    /**
     * Fetched from the adapter on every tap; the member callback reads this field when the reply
     * arrives.
     */
    private List<SelectModel> showVariousList; //前端展示的所有数据
    private int companyFlg = 0;        //是否显示公司
    private String selectUserIdList;      //0上一页选中人员部门id
    private String selectDeptIdList;     //1上一页选中人员人员id"
    private Boolean showAllGroupFlag;           //2是否显示所有下级人员

    public GroupClickListener(List<SelectModel> accomplishList, int selectFlg, SelectGroupAdapter selectGroupAdapter, Context context, String userGroupId, String selectUserIdList, String selectDeptIdList,  Boolean showAllGroupFlag, String otherData, int companyFlg) {
        this.accomplishList = accomplishList;
        this.selectFlg = selectFlg;
        this.selectGroupAdapter = selectGroupAdapter;
        this.context = context;
        this.userGroupId = userGroupId;
        this.selectUserIdList = selectUserIdList;
        this.selectDeptIdList = selectDeptIdList;
        this.showAllGroupFlag = showAllGroupFlag;
        this.otherData = otherData;
        this.companyFlg = companyFlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectGroupAdapter.setCloseFlg(false);
        this.position = position;
        SelectModel item = (SelectModel) selectGroupAdapter.getItem(this.position);
        // Read before branching, because collapse and expand both edit this list.
        showVariousList = selectGroupAdapter.getShowVariousList();

        if (item.isPerson()) {//该项为人员
            if (!item.isChecked()) {
                // Single-select unchecks every entry of the selected list and clears it before
                // adding the new pick.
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
                selectGroupAdapter.getNumCount(accomplishList, true, item);
            } else {
                // The entry stays in accomplishList here; the flag and the false argument carry
                // the uncheck.
                item.setChecked(false);
                selectGroupAdapter.getNumCount(accomplishList, false, item);
            }
        } else {//该项为用户组

            if (item.isDeptOpen()) {//该用户组已经展开
                item.setDeptOpen(false);

                // Collapse removes the unbroken run after the clicked row whose level exceeds its
                // own, stopping at the first row of equal or lower level. Example: a level-0 group
                // at 1 with members at 2 and 3 (level 1) and a group at 4 (level 0) loses rows 2
                // and 3.
                ArrayList<SelectModel> tempList = new ArrayList<>();
                for (int i = this.position + 1; i < showVariousList.size(); i++) {
                    SelectModel deptItem = showVariousList.get(i);
                    if (item.getLevel() < deptItem.getLevel()) {
                        tempList.add(deptItem);
                    } else {
                        break;
                    }
                }
                // removeAll drops every element equal to a collected row, wherever it sits.
                showVariousList.removeAll(tempList);
                selectGroupAdapter.notifyDataSetChanged();
            } else if (!item.isDeptOpen()) {//该用户组未展开
                item.setDeptOpen(true);

                // The member request carries only the group id and the two previous-page id
                // strings, with no level.
                userGroupId = item.getUserGroupId();
                // A new list per expand, so each reply inserts only its own members.
                final List<SelectModel> loadList = new LinkedList<>();
                showList = loadList;
                // Members are inserted after the clicked row, wherever it is by then, in reply
                // order, e.g. 3 members after a row at 2 land at 3, 4 and 5.
                SelectUserApi.getInstance().getUserGroupUserList(userGroupId, selectUserIdList, selectDeptIdList, (List<SelectModel> data) -> {
                    loadList.addAll(data);
                    // indexOf finds the clicked row by equals when the reply comes. If the row is
                    // gone, nothing is inserted and the row stays marked open.
                    int base = showVariousList.indexOf(item);
                    if (base < 0) {
                        return;
                    }
                    int num = 0;
                    for (int i = 0; i < loadList.size(); i++) {
                        SelectModel deptItem = loadList.get(i);
                        showVariousList.add(base + 1 + num, deptItem);
                        num += 1;
                    }
                    selectGroupAdapter.notifyDataSetChanged();
                });
            }
        }
    }
}
