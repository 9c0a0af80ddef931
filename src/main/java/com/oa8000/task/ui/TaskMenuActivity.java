/*
 * Shows the task module's entry screen: a grid of task categories filtered by the user's rank
 * checks, and a list of saved task searches read from local storage. Saved searches live under two
 * stored JSON lists, one for entries given a remark title and one for those without. Each load
 * reads both lists back into the fields and shows remarked entries first. Long-press and delete
 * handlers edit those fields, write both lists back and reload. Tapping a category or a saved
 * search opens TaskListActivity with a category mark, plus the stored search model for saved
 * searches.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.dialog.InputDialog;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.adapter.TaskMenuButtonListItemAdapter;
import com.oa8000.task.adapter.TaskMenuHistoryListAdapter;
import com.oa8000.task.bean.TaskMenuButtonModel;
import com.oa8000.task.bean.TaskMenuSearchHistoryModel;
import com.oa8000.task.databinding.ActivityTaskMenuBinding;
import com.oa8000.task.vm.TaskMenuVM;

import java.util.ArrayList;
import java.util.List;

public class TaskMenuActivity extends BaseActivityMVVM<ActivityTaskMenuBinding, TaskMenuVM> {

    /**
     * Holds only the categories whose rank check passed, in display order; the grid click reads it
     * by position, so it must match the order given to the grid adapter.
     */
    private List<TaskMenuButtonModel> buttonList = new ArrayList<>();
    /**
     * Rows shown by the history adapter: remarked entries first, then unremarked. It is cleared
     * and refilled in place so the adapter keeps working on the same list object.
     */
    private List<TaskMenuSearchHistoryModel> historyList = new ArrayList<>();
    //点击哪一项
    private int index = 0;
    //有备注与无备注历史数据
    private List<TaskMenuSearchHistoryModel> listRemark = new ArrayList<>();
    /**
     * Both split lists are replaced with fresh objects on every load by getSearchHistory, so the
     * dialog and delete handlers always act on the lists from the most recent load.
     */
    private List<TaskMenuSearchHistoryModel> listUnRemark = new ArrayList<>();
    //搜索历史记录适配器
    private TaskMenuHistoryListAdapter listAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_menu;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //设置导航栏
        initNavLayout();
        initLoadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initLoadData calls listAdapter directly, so a reload is skipped until initNavLayout has
        // created the adapter; after that, each return to this screen picks up searches saved
        // elsewhere.
        if (listAdapter != null) {
            initLoadData();
        }
    }

    /**
     * 设置导航栏
     */
    private void initNavLayout() {
        binding.taskDetailNav.setOnBackClickInterface(this::onBackPressed);
        binding.taskDetailNav.setNavigationTitle(getString(R.string.task_title));
        //查询用户的权限
        if (OaBaseManager.checkRank("FUNCTask01002")) {//全部任务
            TaskMenuButtonModel taskMenuButtonModel = new TaskMenuButtonModel();
            // The mark is the category code sent to TaskListActivity and does not follow button
            // order (0, 1, 4, 3, 2 as added here), which is why clicks send the mark rather than
            // the position.
            taskMenuButtonModel.setMark(0);
            taskMenuButtonModel.setName(getString(R.string.allOfTask));
            taskMenuButtonModel.setImgPath(R.mipmap.task_all_b);
            buttonList.add(taskMenuButtonModel);
        }
        if (OaBaseManager.checkRank("FUNCTask0100101")) {//我负责的任务
            TaskMenuButtonModel taskMenuButtonModel = new TaskMenuButtonModel();
            taskMenuButtonModel.setMark(1);
            taskMenuButtonModel.setName(getString(R.string.performerTask));
            taskMenuButtonModel.setImgPath(R.mipmap.task_responsible_b);
            buttonList.add(taskMenuButtonModel);
        }
        if (OaBaseManager.checkRank("FUNCTask0100102")) {//相关任务
            TaskMenuButtonModel taskMenuButtonModel = new TaskMenuButtonModel();
            taskMenuButtonModel.setMark(4);
            taskMenuButtonModel.setName(getString(R.string.referenceTask));
            taskMenuButtonModel.setImgPath(R.mipmap.task_actor_b);
            buttonList.add(taskMenuButtonModel);
        }
        if (OaBaseManager.checkRank("FUNCTask0100103")) {//监控任务
            TaskMenuButtonModel taskMenuButtonModel = new TaskMenuButtonModel();
            taskMenuButtonModel.setMark(3);
            taskMenuButtonModel.setName(getString(R.string.monitorTask));
            taskMenuButtonModel.setImgPath(R.mipmap.task_monitor_b);
            buttonList.add(taskMenuButtonModel);
        }
        if (OaBaseManager.checkRank("FUNCTask0100104")) {//分派任务
            TaskMenuButtonModel taskMenuButtonModel = new TaskMenuButtonModel();
            taskMenuButtonModel.setMark(2);
            taskMenuButtonModel.setName(getString(R.string.assignTask));
            taskMenuButtonModel.setImgPath(R.mipmap.task_assigning_b);
            buttonList.add(taskMenuButtonModel);
        }
        //设置任务分类适配器
        viewModel.taskMenuButtonListItemAdapter = new TaskMenuButtonListItemAdapter(buttonList, this);
        binding.taskButtonList.setAdapter(viewModel.taskMenuButtonListItemAdapter);
        //跳转任务列表
        binding.taskButtonList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(TaskMenuActivity.this, TaskListActivity.class);
            // The position maps to buttonList, so the same permission filtering decides which mark
            // each grid cell sends.
            intent.putExtra("mark", buttonList.get(position).getMark());
            startActivity(intent);
        });
        //设置搜索记录适配器
        listAdapter = new TaskMenuHistoryListAdapter(this, R.layout.task_menu_history_list_adapter, historyList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.setLayoutManager(manager);
        binding.rvList.setAdapter(listAdapter);
        //列表点击事件
        listAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(TaskMenuActivity.this, TaskListActivity.class);
            // A saved search reopens the list in the category stored with it, and the whole search
            // model travels as a parcelable so its criteria can be applied again.
            intent.putExtra("mark", historyList.get(position).getTaskSearchModel().getTaskMark());
            Bundle bundle = new Bundle();
            bundle.putParcelable("taskSearchModel", historyList.get(position).getTaskSearchModel());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        //点击长按事件
        listAdapter.setOnItemLongClickListener((view, index) -> {
            // Remembered for showDialog's confirm handler, which maps this position in the
            // combined list back to one of the two stored lists.
            this.index = index;
            showDialog();
        });
        listAdapter.setDeleteListener(taskMenuSearchHistoryModel -> deleteDialog(taskMenuSearchHistoryModel));
    }

    /**
     * 点击添加备注对话弹
     */
    public void showDialog() {
        InputDialog inputDialog = new InputDialog(TaskMenuActivity.this);
        inputDialog.setCancelable(true);
        inputDialog.setShowSubTitle(true);
        inputDialog.setTitleStr(getString(R.string.traceRemarkTitle));
        inputDialog.setSubTitleStr(getString(R.string.trace_remark_sub_title));
        inputDialog.setHintStr(getString(R.string.tracePleaseWritMind));
        inputDialog.setNoOnclickListener(getString(R.string.oa_cancel), inputDialog::dismiss);
        //弹出框监听事件
        inputDialog.setYesOnclickListener(getString(R.string.oa_confirm), s -> {
            // Rows are listRemark then listUnRemark, so a higher position is in the unremarked
            // list. Example: 2 remarked and 3 unremarked entries, position 3 gives
            // listUnRemark.get(1).
            if (index > listRemark.size() - 1) {
                TaskMenuSearchHistoryModel taskMenuSearchHistoryModel = listUnRemark.get(index - listRemark.size());
                listUnRemark.remove(taskMenuSearchHistoryModel);
                taskMenuSearchHistoryModel.setTasksearchTitle(s);
                // Once it has a title, the entry moves to the front of the remarked list, so it
                // shows at the top after the reload.
                listRemark.add(0, taskMenuSearchHistoryModel);
            } else {
                TaskMenuSearchHistoryModel taskMenuSearchHistoryModel = listRemark.get(index);
                taskMenuSearchHistoryModel.setTasksearchTitle(s);
            }
            // Writes both lists and reloads, which rebuilds historyList so row positions match the
            // new order.
            setSearchHistory();
            inputDialog.dismiss();
        });
        inputDialog.show();
    }

    /**
     * 将列表数据保存到本地
     */
    private void setSearchHistory() {
        Gson gsonOne = new Gson();
        Gson gsonTwo = new Gson();
        // Each list is stored as its own JSON array under its own key, and getSearchHistory reads
        // the same keys back.
        String jsonOne = gsonOne.toJson(listUnRemark);
        String jsonTwo = gsonTwo.toJson(listRemark);
        SharedUtil.putString(this, "taskSearchHistoryUnremark", jsonOne);
        SharedUtil.putString(this, "taskSearchHistoryRemark", jsonTwo);
        initLoadData();
    }

    /**
     * 加载数据
     */
    protected void initLoadData() {
        // Rebuilt from storage rather than from the in-memory lists, so the display always
        // reflects what was last saved.
        historyList.clear();
        historyList.addAll(getSearchHistory());
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 查询搜索记录数据
     */
    private List<TaskMenuSearchHistoryModel> getSearchHistory() {
        String taskSearchHistoryUnRemark = SharedUtil.getString(this, "taskSearchHistoryUnremark");
        String taskSearchHistoryRemark = SharedUtil.getString(this, "taskSearchHistoryRemark");
        List<TaskMenuSearchHistoryModel> listData = new ArrayList<>();
        // A missing or empty stored value gives an empty list, so a first run shows no history.
        if ("".equals(taskSearchHistoryUnRemark) || taskSearchHistoryUnRemark == null) {
            listUnRemark = new ArrayList<>();
        } else {
            listUnRemark = JsonUtil.jsonToArrayList(taskSearchHistoryUnRemark, TaskMenuSearchHistoryModel.class);
        }
        if ("".equals(taskSearchHistoryRemark) || taskSearchHistoryRemark == null) {
            listRemark = new ArrayList<>();
        } else {
            listRemark = JsonUtil.jsonToArrayList(taskSearchHistoryRemark, TaskMenuSearchHistoryModel.class);
        }
        // This order defines how positions in the shown list map back to the two lists.
        listData.addAll(listRemark);
        listData.addAll(listUnRemark);
        return listData;
    }

    /**
     * 删除搜索历史记录
     */
    private void deleteDialog(final TaskMenuSearchHistoryModel taskMenuSearchHistoryModel) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setMessage(getString(R.string.commonSureToDelete));
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), deleteDialog::dismiss);
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            deleteDialog.dismiss();
            deleCall(taskMenuSearchHistoryModel);
        });
        deleteDialog.show();
    }

    private void deleCall(TaskMenuSearchHistoryModel taskMenuSearchHistoryModel) {
        // An entry matches when its Gson JSON equals the JSON of the one to delete, so the two
        // must agree field for field. Both lists are searched.
        for (int i = 0; i < listRemark.size(); i++) {
            Gson gson = new Gson();
            String jsonOne = gson.toJson(taskMenuSearchHistoryModel);
            String jsonTwo = gson.toJson(listRemark.get(i));
            if (jsonOne.equals(jsonTwo)) {
                listRemark.remove(taskMenuSearchHistoryModel);
            }
        }
        for (int i = 0; i < listUnRemark.size(); i++) {
            Gson gson = new Gson();
            String jsonOne = gson.toJson(taskMenuSearchHistoryModel);
            String jsonTwo = gson.toJson(listUnRemark.get(i));
            if (jsonOne.equals(jsonTwo)) {
                listUnRemark.remove(taskMenuSearchHistoryModel);
            }
        }
        // Saves both lists and reloads, so storage and the visible list reflect the deletion.
        setSearchHistory();
        listAdapter.notifyDataSetChanged();
    }
}
