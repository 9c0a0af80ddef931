/*
 * Handles taps in the process-job list shown by ProcessJobsAdapter, working on
 * ProcessJobsSelectModel rows. Only non-person rows change anything. An open one collapses by
 * removing the deeper rows after it. A closed one loads its entries through
 * SelectUserApi.getTracePostList by role id and level and inserts them after it. A tap on a person
 * row only clears the adapter's close flag and updates the stored position and list.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

//岗位点击监听事件
public class ProcessJobClickListener implements AdapterView.OnItemClickListener {

    /**
     * The empty default is replaced by the constructor's argument.
     */
    private List<ProcessJobsSelectModel> accomplishList = new ArrayList<>();  //已选岗位List
    private ProcessJobsAdapter postAdapter;
    private Context context;
    private int position; //选则的位置
    private String otherData;
    private List<ProcessJobsSelectModel> showList; //前端展示可选择的人员

    private String postId;
    /**
     * Fetched from the adapter on every tap; the getTracePostList callback reads this field when
     * the reply arrives.
     */
    private List<ProcessJobsSelectModel> showPostList; //前端展示的所有数据
    private int companyFlg = 0;
    private int selectFlg = 2;
    private int numCount;

    private Boolean showAllGroupFlag;           //2是否显示所有下级人员
    private SelectUserActivity selectActivity;

    public ProcessJobClickListener(ProcessJobsAdapter postAdapter, Context context, String postId, Boolean showAllGroup, String otherData, int companyFlg, List<ProcessJobsSelectModel> accomplishList, int selectFlg) {
        this.accomplishList = accomplishList;
        this.selectFlg = selectFlg;
        this.postAdapter = postAdapter;
        this.context = context;
        this.postId = postId;
        this.showAllGroupFlag = showAllGroup;
        this.otherData = otherData;
        this.companyFlg = companyFlg;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Runs on every tap, person rows included.
        postAdapter.setCloseFlg(false);
        this.position = position;
        ProcessJobsSelectModel item = (ProcessJobsSelectModel) postAdapter.getItem(this.position);
        showPostList = postAdapter.getShowPostList();
        // Person rows skip this block, so tapping them changes no selection.
        if (!item.isPerson()) {//该项为岗位

            if (item.isDeptOpen()) {//岗位已经展开
                item.setDeptOpen(false);

                // Collapse removes the unbroken run of rows after the clicked one whose level is
                // greater, and stops at the first row of equal or lower level. Example: a level-0
                // job at 0 with rows 1 and 2 at level 1 and row 3 at level 0 loses rows 1 and 2.
                ArrayList<ProcessJobsSelectModel> tempList = new ArrayList<>();
                for (int i = this.position + 1; i < showPostList.size(); i++) {
                    ProcessJobsSelectModel postItem = showPostList.get(i);
                    if (item.getLevel() < postItem.getLevel()) {
                        tempList.add(postItem);
                    } else {
                        break;
                    }
                }
                // removeAll drops every element equal to a collected row, wherever it sits.
                showPostList.removeAll(tempList);
                postAdapter.notifyDataSetChanged();
            } else if (!item.isDeptOpen()) { //岗位未展开
                item.setDeptOpen(true);
                // The role id is sent as the post id. The request carries the level, the show-all
                // flag, otherData and companyFlg, but no previous-page id lists.
                postId = item.getRoleId();
                // A new list per expand, so each reply inserts only its own rows.
                final List<ProcessJobsSelectModel> loadList = new LinkedList<>();
                showList = loadList;
                int level = item.getLevel();
                SelectUserApi.getInstance().getTracePostList(postId, level, showAllGroupFlag, otherData, companyFlg, (List<ProcessJobsSelectModel> data) -> {
                    loadList.addAll(data);
                    // If the clicked row is gone when the reply comes, nothing is inserted and the
                    // row stays marked open.
                    int base = showPostList.indexOf(item);
                    if (base < 0) {
                        return;
                    }
                    int num = 0;
                    for (int i = 0; i < loadList.size(); i++) {
                        ProcessJobsSelectModel postItem = loadList.get(i);
                        // num always equals i, so the rows land right after the clicked row in
                        // reply order.
                        showPostList.add(base + 1 + num, postItem);
                        num += 1;
                    }
                    postAdapter.notifyDataSetChanged();
                });
            }
        }
    }
}
