/*
 * Handles taps on the rows of a SingleSelectGroupAdapter. A person tap toggles that person in the
 * shared selection list, and a group tap expands or collapses the group. Expanding fetches the
 * members through SelectUserApi, turns them into SingleSelectModel rows, and inserts them right
 * after the group row. Collapsing removes the deeper-level rows that follow it. showList carries
 * the last expanded group's members from one tap to the next, for clearing in single select.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.oa8000.common.model.selectuser.SingleSelectModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.ui.SingleSelectUserActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 组适配监听器
 */

public class SingleGroupClickListener implements AdapterView.OnItemClickListener {
    private int position;
    private Context context;
    private List<SingleSelectModel> accomplishList = new ArrayList<SingleSelectModel>();// 选中的人员
    private List<SingleSelectModel> showList;
    private List<SingleSelectModel> showVariousList;
    private SingleSelectGroupAdapter selectGroupAdapter;
    private String userGroupId;
    private int selectFlg = 2;// 单选/多选 1：单选 2:多选
    private Boolean showAllGroupFlag;// 显示所有组标志：true显示
    private String selectUserIdList;// 选择用户ID列表
    private String selectDeptIdList;// 选择部门ID列表
    private String otherData;// 额外数据
    private int companyFlg = 0;//0:零碎，1：nc，2：hr
    private SingleSelectUserActivity singleSelectUserActivity;


    public SingleGroupClickListener(List<SingleSelectModel> accomplishList, int selectFlg,
                                    SingleSelectGroupAdapter selectGroupAdapter, Context context,
                                    String userGroupId, String selectUserIdList, String selectDeptIdList,
                                    Boolean showAllGroupFlag, String otherData, int companyFlg,
                                    SingleSelectUserActivity singleSelectUserActivity) {
        super();
        // The selection list is kept by reference, so additions and removals here change the
        // caller's list.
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
        this.singleSelectUserActivity = singleSelectUserActivity;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clears the adapter's close flag before any row change is made.
        selectGroupAdapter.setCloseFlg(false);
        this.position = position;
        SingleSelectModel model = (SingleSelectModel) selectGroupAdapter.getItem(position);
        showVariousList = selectGroupAdapter.getShowVariousList();
        // 判断是否人员
        if (model.isPerson()) {

            if (!model.isChecked()) { // 判断是否已选中(false未选中，true选中)
                if (selectFlg == 1) {
                    // showList is null until a group has been expanded. After that it holds the
                    // members of the last expanded group; single select unchecks those rows and
                    // every selected person before clearing the selection.
                    if (showList != null && showList.size() !=0) {
                        for(int i = 0; i < showList.size(); i++) {
                            showList.get(i).setChecked(false);
                        }
                    }
                    for (int i = 0; i < accomplishList.size(); i++) {
                        accomplishList.get(i).setChecked(false);
                    }
                    accomplishList.clear();
                }
                // The person is flagged and added, the activity's accomplish is called, and then
                // getNumCount tells the listener and redraws.
                model.setChecked(true);
                accomplishList.add(model);
                singleSelectUserActivity.accomplish();
                selectGroupAdapter.getNumCount(accomplishList, true, model);
            } else {
                // Unchecking removes every selected entry with this userId through the adapter.
                model.setChecked(false);
                selectGroupAdapter.getNumCount(accomplishList, false, model);

            }

        } else {// 不是人员

            // Collapsing removes every row after the group until the first row at the same or a
            // shallower level. Example: a level-1 group at position 2, level-2 rows at 3 and 4,
            // and a level-1 row at 5 give nodeLists of rows 3 and 4. Rows of deeper open groups
            // inside it are removed as well.
            if (model.isDeptOpen()) {

                model.setDeptOpen(false);
                // 当前位置
                int startpos = position + 1;
                // 当前节点下的子节点
                List<SingleSelectModel> nodeLists = new ArrayList<SingleSelectModel>();
                int nextLevel = model.getLevel();
                // 收集到下一个同级节点为止
                for (int i = startpos; i < showVariousList.size(); i++) {
                    SingleSelectModel nextModel = showVariousList.get(i);
                    if (nextLevel < nextModel.getLevel()) {
                        nodeLists.add(nextModel);
                    } else {
                        break;
                    }

                }

                showVariousList.removeAll(nodeLists);
                selectGroupAdapter.notifyDataSetChanged();

            } else if (!model.isDeptOpen()) { // 判断是否已打开


                // The group is marked open before the request, so the callback can tell whether it
                // was collapsed again in the meantime.
                model.setDeptOpen(true);
                // 获取选中id向添加的列表中
                userGroupId = model.getUserGroupId();
                //获取组下的列表
                final List<SingleSelectModel> groupList = new LinkedList<SingleSelectModel>();
                // showList points at the list the callback fills, so later single-select taps can
                // uncheck this group's members.
                showList = groupList;
                SelectUserApi.getInstance().getUserGroupUserList(
                        userGroupId,
                        selectUserIdList,
                        selectDeptIdList,
                        userList -> {
                            // The members are turned into SingleSelectModel objects by writing
                            // userList to JSON with Gson and reading it back.
                            Gson gson = new Gson();
                            List<SingleSelectModel> textBeans = JsonUtil.jsonToArrayList(
                                    gson.toJson(userList),
                                    SingleSelectModel.class);
                            groupList.addAll(textBeans);
                            // Members are inserted in order right after the group row. For a group
                            // at position 3 with two members, they land at 4 and 5, using the
                            // group row's current position.
                            int groupPos = showVariousList.indexOf(model);
                            // Nothing is inserted if the group was collapsed again or its row is
                            // no longer in the list.
                            if (!model.isDeptOpen() || groupPos < 0) {
                                return;
                            }
                            // Counts the members inserted so far, so each new member goes one slot
                            // after the one before.
                            int management_location = 0;
                            for (int i = 0; i < groupList.size(); i++) {
                                showVariousList.add(groupPos + 1 + management_location,
                                        groupList.get(i));
                                management_location = management_location + 1;

                            }

                            // Redraws once after all members are inserted.
                            selectGroupAdapter.notifyDataSetChanged();
                        });
            }

        }


    }
}
