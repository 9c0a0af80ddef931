/*
 * Handles taps in the post list shown by SelectPostAdapter. Person rows toggle their checked flag;
 * a pick joins the shared selected list, which single-select mode empties first, and getNumCount
 * hears of each change. An open post row collapses by removing the deeper rows after it. A closed
 * one requests its entries through SelectUserApi.getPostList with its post id, its level and the
 * stored filters, then inserts them after the clicked row. showPostList is the adapter's list and
 * is read again on every tap.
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

//岗位点击监听事件
public class PostClickListener implements AdapterView.OnItemClickListener {
    
    
    /**
     * The empty default is replaced by the constructor's argument, so taps edit the caller's list.
     */
    private List<SelectModel> accomplishList = new ArrayList<>();  //已选岗位List
    private SelectPostAdapter postAdapter;
    private Context context;
    private int position; //选则的位置
    private String otherData;
    private List<SelectModel> showList; //前端展示可选择的人员

    private String postId;
    /**
     * Fetched from the adapter on every tap; the getPostList callback reads this field when the
     * reply arrives.
     */
    private List<SelectModel> showPostList; //前端展示的所有数据
    /**
     * Passed unchanged to every getPostList request.
     */
    private int companyFlg = 0;
    private int selectFlg = 2;
    private int numCount ;

    private String selectUserIdList;      //0上一页选中人员部门id
    private String selectDeptIdList;     //1上一页选中人员人员id"
    /**
     * Sent as the show-all flag of each getPostList request; the constructor boxes the boolean it
     * receives.
     */
    private Boolean showAllGroupFlag;           //2是否显示所有下级人员


    public PostClickListener(SelectPostAdapter postAdapter, Context context, String postId, String selectUserIdList, String selectDeptIdList, boolean showAllGroup, String otherData, int companyFlg, List<SelectModel> accomplishList, int selectFlg) {
        this.accomplishList = accomplishList;
        this.selectFlg = selectFlg;
        this.postAdapter = postAdapter;
        this.context = context;
        this.postId = postId;
        this.selectUserIdList = selectUserIdList;
        this.selectDeptIdList = selectDeptIdList;
        this.showAllGroupFlag = showAllGroup;
        this.otherData = otherData;
        this.companyFlg = companyFlg;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        postAdapter.setCloseFlg(false);
        this.position = position;
        SelectModel item = (SelectModel) postAdapter.getItem(this.position);
        // Read before branching, because collapse and expand both edit this list.
        showPostList = postAdapter.getShowPostList();

        if (item.isPerson()) {//该项为人员
            if (!item.isChecked()) {
                // Single-select unchecks every entry of the selected list and empties it.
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
                postAdapter.getNumCount(accomplishList, true, item);
            } else {
                // The entry stays in accomplishList; only the flag and the false argument mark the
                // uncheck.
                item.setChecked(false);
                postAdapter.getNumCount(accomplishList, false, item);
            }
        } else if (!item.isPerson()) {//该项为岗位

            if (item.isDeptOpen()) {//岗位已经展开
                item.setDeptOpen(false);

                // Collapse removes the unbroken run of deeper rows after the clicked row and stops
                // at the first row of equal or lower level. Example: a level-1 post at 3 with rows
                // 4 and 5 at level 2 and row 6 at level 1 loses rows 4 and 5.
                ArrayList<SelectModel> tempList = new ArrayList<>();
                for (int i = this.position + 1; i < showPostList.size(); i++) {
                    SelectModel postItem = showPostList.get(i);
                    if (item.getLevel() < postItem.getLevel()) {
                        tempList.add(postItem);
                    } else {
                        break;
                    }
                }
                // removeAll drops every element equal to a collected row, wherever it sits.
                showPostList.removeAll(tempList);
                postAdapter.notifyDataSetChanged();
            } else { //岗位未展开
                item.setDeptOpen(true);
                // The request uses the row's HR post id and its level.
                postId = item.getHrPostId();
                // A new list per expand, so each reply inserts only its own rows.
                final List<SelectModel> loadList = new LinkedList<>();
                showList = loadList;
                int level = item.getLevel();
                // The reply is inserted in order right after the clicked row, wherever it is by
                // then.
                SelectUserApi.getInstance().getPostList(postId, level, selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData, companyFlg, (List<SelectModel> data) -> {
                    loadList.addAll(data);
                    // If the clicked row is gone by the time of the reply, nothing is inserted and
                    // the row stays marked open.
                    int base = showPostList.indexOf(item);
                    if (base < 0) {
                        return;
                    }
                    int num = 0;
                    for (int i = 0; i < loadList.size(); i++) {
                        SelectModel postItem = loadList.get(i);
                        // num always equals i, so the reply keeps its order in one block.
                        showPostList.add(base + 1 + num, postItem);
                        num += 1;
                    }
                    postAdapter.notifyDataSetChanged();
                });
            }
        }

    }
}
