/*
 * Shows a paged, pull-to-refresh list of tasks for one tab chosen by mark, and lets the user drill
 * down into subtasks using in-memory stacks. initParam fixes mark, selectFlg and the title from
 * the intent or stored preferences, and initData wires the header, the refresh layout and the
 * adapter. onResume, filters, fast search and accepting a task all go through onRefreshData to
 * initLoadData, whose network callback feeds reloadData; reloadData fills pageList, the list the
 * adapter displays. After each list request, a chain of three loaders rebuilds the keyword,
 * category and state option lists used by the filter panel. Opening a subtask pushes the current
 * page model, title, page number and a copy of the rows, and onBackPressed pops them in the same
 * order to restore the parent level.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.task.TaskCategoryModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.task.TaskListModel;
import com.oa8000.common.model.task.TaskSonModel;
import com.oa8000.common.model.task.TaskStateModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.adapter.TaskListAdapter;
import com.oa8000.task.bean.TaskMenuSearchHistoryModel;
import com.oa8000.task.bean.TaskSearchModel;
import com.oa8000.task.databinding.ActivityTaskListBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONObject;

/**
 * 个人任务列表
 */
public class TaskListActivity extends BaseActivityMVVM<ActivityTaskListBinding, TaskListVM> {

    private List<NavigationTitleModel> titleList = new ArrayList<>();

    private TaskListAdapter taskListAdapter;

    /**
     * Tab selector. It stays -1 until initParam resolves it, is sent with every list request, and
     * chooses both the title and the filter fields.
     */
    private int mark = -1;
    private NavigationList navigationList;
    /**
     * True while the list shows the children of taskSelectId instead of a paged tab. It hides
     * search, makes initLoadData call getSunTask, and makes the create button open a subtask form.
     */
    private boolean selectFlg = false;

    /**
     * Criteria sent with each tab request. onFilterClick replaces the whole object, and
     * fastSearchCall changes only its title.
     */
    private TaskSearchModel taskSearchModel = new TaskSearchModel();
    /**
     * Id of the parent task whose subtasks are listed while selectFlg is true.
     */
    private String taskSelectId = "";

    private String navigationTitle = "";
    //加载数据
    private OaBasePageModel<TaskListModel> countModel = new OaBasePageModel<>();
    //多条数据
    private List<TaskListModel> pageList = new ArrayList<>();
    //页码
    private int pageNum = 1;
    //下拉列表数据
    private List<SearchInitModel> selectList = new ArrayList<>();
    //分类全集
    private List<TaskCategoryModel> taskCategoryModelList = new ArrayList<>();
    //分类list
    private List<SearchInitModel> categoryModelList = new ArrayList<>();
    //状态list
    private List<SearchInitModel> stateModelList = new ArrayList<>();

    //存放search列表
    private List<SearchModel> searchList = new ArrayList<>();

    /**
     * One entry for each level of subtask drill-down, holding the parent's page model, header
     * title and tapped position. An empty stack means the top-level tab is showing.
     */
    private Stack<TaskSonModel> stack = new Stack<>();
    /**
     * Page number of each level. It is pushed and popped in step with stack, so both must always
     * have the same size.
     */
    private Stack<Integer> pageNumStack = new Stack<>();
    /**
     * Row copies, one per level, pushed together with stack. The last element holds the rows of
     * the level whose entry sits on top of stack.
     */
    private List<List<TaskListModel>> pageInList = new ArrayList<>();
    /**
     * Row most recently used as a subtask parent or accepted.
     */
    private TaskListModel taskListModel = new TaskListModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        //获取传递参数
        Intent gData = getIntent();

        selectFlg = gData.getBooleanExtra("selectFlg",false);
        // An explicit mark extra wins. Otherwise the value last stored under taskListMark is used,
        // and 1 is used when nothing is stored.
        if(gData.getIntExtra("mark",-1)!=-1){
            mark = gData.getIntExtra("mark",-1);
        }else{
            mark = getTaskMark();
            if(mark == -1){
                mark = 1;
            }
        }
        // getParcelableExtra returns null when the extra is absent. A fresh model is substituted
        // so that later getter calls have an object to work on.
        taskSearchModel = gData.getParcelableExtra("taskSearchModel");
        if(taskSearchModel == null){
            taskSearchModel = new TaskSearchModel();
        }
        // In subtask mode the title comes from the caller's task title. Otherwise it comes from
        // mark, and a mark outside 0 to 4 leaves the title empty.
        if(selectFlg){
            taskSelectId = gData.getStringExtra("taskId");
            navigationTitle = gData.getStringExtra("taskTitle");
        }else {
            switch (mark) {
                case 0:
                    navigationTitle = getString(R.string.allOfTask);
                    break;
                case 1:
                    navigationTitle = getString(R.string.performerTask);
                    break;
                case 2:
                    navigationTitle = getString(R.string.assignTask);
                    break;
                case 4:
                    navigationTitle = getString(R.string.referenceTask);
                    break;
                case 3:
                    navigationTitle = getString(R.string.monitorTask);
                    break;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Header and filter events come back through NavigationListImp. sonTaskClick calls
        // initData again, so this method rebuilds the header, the refresh listener and the adapter
        // each time it runs.
        navigationList = new NavigationList(this, binding.taskListMenu, binding.headNavigationLayout, new NavigationListImp());

        //设置头部背景颜色
        navigationList.setWhiteBg(true);
        //设置导航右侧样式
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        //设置筛选的初始化显示
        if(selectFlg){
            navigationList.hiddenSearch();
        }else{
            navigationList.showSearch();
        }

        navigationList.setFilterInitText(R.string.taskSearchHint);
        /*设置不可点击*/
        navigationList.setNavigationUnclick();
        // The create button is shown only when checkRank accepts this key. onBackPressed repeats
        // the same check when it returns to the top level.
        if (OaBaseManager.checkRank("FUNCTask0100106")) {
            navigationList.showNavigationRightPart();
        }
        /*设置返回图标和事件*/
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {

            }
        });

        //设置头部标题
        navigationList.setNavigationTitle(navigationTitle);
        // Pulling down restarts at page 1 and pulling up asks for the next page. Both paths end in
        // reloadData, which finishes the matching animation.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        //适配器数据初始化
        taskListAdapter = new TaskListAdapter(mContext, R.layout.item_task_list,pageList);
        //设置布局管理
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(taskListAdapter);
        //单条数据点击事件
        taskListAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(TaskListActivity.this, TaskDetailActivity.class);
            // position indexes pageList, which is exactly what the adapter shows.
            intent.putExtra("taskListId", pageList.get(position).getTaskListId());
            startActivity(intent);
        });
        // Both handlers read the row position from tags on the tapped child view rather than from
        // the position argument.
        taskListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.subtask_click){
                sonTaskClick(view);
            }else if(view.getId() == R.id.need_receive){
                receiveTask(view);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, because initData requests no data. Returning from the
        // detail or create screens therefore reloads page 1.
        onRefreshData();
    }

    /**
     * A missing stored value becomes "-1", so initParam falls back to 1. Any stored value must be
     * an integer string for parseInt.
     */
    private int getTaskMark() {
        String mark = SharedUtil.getString(this, "taskListMark");
        if (mark == null) {
            mark = "-1";
        }
        int i = Integer.parseInt(mark);
        return i;
    }


    /**
     * Writes under the same key that getTaskMark reads.
     */
    private void setTaskMark(String taskMark) {
        SharedUtil.putString(this, "taskListMark", taskMark);
    }


    private void initLoadData() {
        //初始化请求数据
        if(selectFlg){
            // The whole child list of the parent is requested by parent id and mark. The callback
            // clears pageList before reloadData appends to it.
            navigationList.hiddenNavigationRightPart();
            TaskNetApi.getInstance().getSunTask(
                    taskSelectId,
                    mark,
                    model -> {
                        countModel = model;
                        pageList.clear();
                        navigationList.setNavigationTitle(navigationTitle);
                        reloadData(countModel);
                    }
            );
        }else {
            // Tab mode requests page pageNum with every filter field. A null page list is replaced
            // by an empty one so that reloadData can read its size and append. Only a non-null
            // result replaces countModel, the model that sonTaskClick saves.
            TaskNetApi.getInstance().fetchTabTaskList(
                    pageNum,
                    mark,
                    taskSearchModel.StateToInteger(),
                    taskSearchModel.getAssigner(),
                    taskSearchModel.getTitle(),
                    taskSearchModel.getCategory(),
                    taskSearchModel.getStartTime(),
                    taskSearchModel.getEndTime(),
                    taskSearchModel.getKeyword(),
                    taskSearchModel.getPerformer(),
                    pageModel -> {
                        if (pageModel.getPageList() != null) {
                            countModel = pageModel;
                            reloadData(countModel);
                        } else {
                            List<TaskListModel> l = new LinkedList<>();
                            pageModel.setPageList(l);
                            reloadData(pageModel);
                        }
                    }
            );
        }
        // Runs on every load without waiting for the list response. It starts the chain keyword
        // options, then category tree, then state list.
        fetchVariableClassDataByKey();

    }

    //设置筛选下拉
    private void fetchVariableClassDataByKey() {

        // Each returned name becomes both the shown and the real value of one keyword option. A
        // null or empty result leaves the option list empty. selectList is cleared and refilled
        // rather than reassigned.
        TaskNetApi.getInstance().fetchVariableClassDataByKey(pageModel -> {
            selectList.clear();
            if (pageModel != null && !pageModel.isEmpty()) {
                for (int i = 0; i < pageModel.size(); i++) {
                    TaskCategoryModel t = pageModel.get(i);
                    SearchInitModel s = new SearchInitModel();
                    s.setRealValue(t.getName());
                    s.setShowValue(t.getName());
                    selectList.add(s);
                }
            }
            //拿树形列表 再设置状态列表
            fetchClassDictDetailToTree();
        });
    }

    //拿树形列表
    private void fetchClassDictDetailToTree() {
        // Keeps the raw tree in taskCategoryModelList. Each entry then maps classTypeId to the
        // real value and classType to the shown value of a category option.
        TaskNetApi.getInstance().fetchClassDictDetailToTree(pageModel -> {
            //保存结果为分类list备用
            taskCategoryModelList = pageModel;
            categoryModelList.clear();
            //设置分类显示list
            SearchInitModel s = new SearchInitModel();
            for (int i = 0; i < taskCategoryModelList.size(); i++) {
                s = new SearchInitModel();
                s.setRealValue(taskCategoryModelList.get(i).getClassTypeId());
                s.setShowValue(taskCategoryModelList.get(i).getClassType());
                categoryModelList.add(s);
            }

            //设置状态state
            getStateList();
        });

    }

    //设置状态列表
    private void getStateList() {
        // The state options are built locally with ids "1", "3" and "4". Only the first entry, id
        // "1", ends up preselected: the i == 0 test and the id test both select it, and both leave
        // the other two unselected.
        List<TaskStateModel> stateModels = new ArrayList<>();
        stateModels.add(new TaskStateModel("1", getString(R.string.TaskDoing)));
        stateModels.add(new TaskStateModel("3", getString(R.string.TaskFinished)));
        stateModels.add(new TaskStateModel("4", getString(R.string.TaskClosed)));
        stateModelList.clear();
        SearchInitModel s;
        for (int i = 0; i < stateModels.size(); i++) {
            s = new SearchInitModel();
            s.setChoosedFlg(i == 0);
            s.setShowValue(stateModels.get(i).getStateName());
            s.setRealValue(stateModels.get(i).getStateId());
            if(stateModels.get(i).getStateId().equals("1")){
                s.setChoosedFlg(true);
            }
            stateModelList.add(s);
        }
    }

    private void sonTaskClick(View v){
        // The row position and the child task's title come from two tagged values on the tapped
        // view.
        int position = (int)v.getTag(R.id.tag_first);
        String title = (String)v.getTag(R.id.tag_second);

        //子任务记录栈保存数据
        navigationTitle = title;
        // The header's current title, which belongs to the parent, is saved together with the
        // parent's page model and the tapped position. onBackPressed restores them.
        TaskSonModel model = new TaskSonModel();
        //在跳入子页后先记录的是父页面所处于的位置所以跳出至上一页时需要position+1
        model.setCountModel(countModel);
        model.setNavigationTitle(navigationList.getNavigationTitle());
        model.setPosition(position);

        // The three pushes must stay together, because onBackPressed pops one entry from each.
        stack.push(model);
        pageNumStack.push(pageNum);
        // pageList is about to be cleared and refilled with children, so a copy is saved. Without
        // it the parent rows could not be restored.
        List<TaskListModel> pushList = new ArrayList<>();
        pushList.addAll(pageList);
        List<List<TaskListModel>> lists = new ArrayList<>();
        lists.add(pushList);
        pageInList.addAll(lists);
        //清空导航
        List<NavigationTitleModel> titleModels = new ArrayList<>();

        // An empty list clears the header's navigation items for the subtask level.
        navigationList.setNavigationList(titleModels);
        // The tapped row becomes the parent. Setting selectFlg switches initLoadData to the
        // subtask request, and initData rebuilds the header before onRefreshData fetches the
        // children.
        taskListModel = pageList.get(position);
        taskSelectId = taskListModel.getTaskListId();
        selectFlg = true;
        navigationList.hiddenSearch();
        initData();
        onRefreshData();
    }

    private void receiveTask(View v){
        // This handler reads the position from the view's default tag, not from tag_first.
        int position = (int)v.getTag();
        taskListModel = pageList.get(position);
        String tastId = taskListModel.getTaskListId();

        // Used as a confirmation dialog. On confirm, acceptTask runs and page 1 is reloaded in its
        // callback, while the dialog closes at once without waiting for the response.
        final DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setMessage(getString(R.string.taskConfirmAndReceive));
        deleteDialog.setCancelable(true);

        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), deleteDialog::dismiss);
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            TaskNetApi.getInstance().acceptTask(
                    tastId,
                    o -> onRefreshData()
            );
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    @Override
    public void onBackPressed() {
        // With no saved levels the normal back behaviour runs. Otherwise one subtask level is
        // undone.
        if(stack.empty()){
            super.onBackPressed();
        }else {
            TaskSonModel model = stack.pop();
            pageNum = pageNumStack.pop();
            navigationTitle = model.getNavigationTitle();
            countModel = model.getCountModel();
            navigationList.setNavigationTitle(model.getNavigationTitle());
            // When the last level has been popped the tab view is back, so search and the create
            // button are restored.
            if(stack.empty()){
                selectFlg = false;
                navigationList.showSearch();
                if (OaBaseManager.checkRank("FUNCTask0100106")) {
                    navigationList.showNavigationRightPart();
                }
            }
            // The saved rows become the page list of the restored model. reloadData then uses the
            // restored pageNum. For example, if the user drilled in from page 3, pageNum becomes
            // 3, the load-more animation is finished, the saved rows are appended to the now-empty
            // pageList, and no-more-data is decided from the saved page count.
            pageList.clear();
            countModel.setPageList(pageInList.remove(pageInList.size()-1));
            // While still nested, the parent id of the restored level is the row at the top
            // entry's position in the level above. Example: tab, then A at row 2, then B at row 5.
            // Going back from B shows A's rows, and tabRows.get(2) gives A's id.
            if(!stack.empty()){
                taskSelectId = pageInList.get(pageInList.size()-1).get(stack.peek().getPosition()).getTaskListId();
            }
            reloadData(countModel);
            // For example, if the tapped row was 4, the list scrolls to 5.
            binding.rvList.scrollToPosition(model.getPosition()+1);//如果只录入列表pagelist而没有录入滚动位置的单子进行跳转则会从最顶端开始滚动
        }

    }

    /**
     * Only the create, filter, search-field and fast-search callbacks do anything here.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void secondButtonClick() {

        }

        @Override
        public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void onCreateClick() {

            // In subtask mode the parent id and title are passed in a TaskDetailModel so that the
            // new task is created under the current parent.
            if(selectFlg){
                //获取当前父任务，在初始化intent变量时需要带入父任务信息
                Intent it = new Intent(TaskListActivity.this, TaskBuiltActivity.class);
                TaskDetailModel tl = new TaskDetailModel();
                tl.setTaskListId(taskSelectId);
                tl.setTaskTitle(navigationTitle);
                it.putExtra("taskDetailModel", tl);
                //0为新增 1为子任务
                it.putExtra("addChangeFlg", 1);
                startActivity(it);
            }else {
                Intent it = new Intent(TaskListActivity.this, TaskBuiltActivity.class);
                //0为新增 1为子任务
                it.putExtra("addChangeFlg", 0);
                startActivity(it);
            }

        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {
            // Ignores a second tap that arrives too quickly.
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            // Builds a new model from the filter JSON, so criteria from earlier, including a
            // fast-search title, are replaced by what the JSON holds. receiveTime is read
            // separately.
            taskSearchModel = JsonUtil.toBean(jsonObject.toString(), TaskSearchModel.class);
            taskSearchModel.setReceiveTime(JsonUtil.getJasonValue(jsonObject,"receiveTime"));
            //判断开始结束时间是否合法
            //获取字符串
            String startTime = taskSearchModel.getStartTime();
            String endTime = taskSearchModel.getEndTime();

            //要转换成的时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            //获取时间
            Date dateStart = null;
            // A start date later than the end date shows a toast and aborts without reloading. A
            // date that fails to parse skips the comparison, and the filter is still applied.
            try {
                dateStart = sdf.parse(startTime);
                Date dateEnd = sdf.parse(endTime);
                if (dateStart.getTime() > dateEnd.getTime()) {
                    ToastUtils.showShort(R.string.informationTimeAlert);
                    return;
                }
            } catch (ParseException e) {
            }

            //判断类别是否为空 类别搜索的时候不穿name 只穿值
            String[] category = taskSearchModel.getCategoryDouble().split(";");
            if (category.length > 1) {
                taskSearchModel.setCategory(category[1]);
                taskSearchModel.setCategoryName(category[0]);
            } else if (category.length > 0) {
                taskSearchModel.setCategory("");
                taskSearchModel.setCategoryName(category[0]);
            } else {
                taskSearchModel.setCategory("");
            }

            //判断状态是否为空 类别搜索的时候不穿name 只穿值
            String[] state = taskSearchModel.getStateDouble().split(";");
            if (state.length > 1) {
                taskSearchModel.setState(state[1]);
                taskSearchModel.setStateName(state[0]);
            } else {
                taskSearchModel.setState("");
            }
            //判断关键字是否为空 类别搜索的时候不穿name 只穿值
            String[] keyword = taskSearchModel.getKeywordDouble().split(";");
            if (keyword.length > 1) {
                taskSearchModel.setKeyword(keyword[1]);
                taskSearchModel.setKeywordName(keyword[0]);
            } else if (keyword.length > 0) {
                taskSearchModel.setKeyword("");
                taskSearchModel.setKeywordName(keyword[0]);
            } else {
                taskSearchModel.setKeyword("");
            }
            //判断任务发布者是否为空 类别搜索的时候不穿name 只穿值
            String[] assigner = taskSearchModel.getAssigner().split(";");
            if (assigner.length > 1) {
                taskSearchModel.setAssignerName(assigner[1]);
                taskSearchModel.setAssigner(assigner[0]);
            } else {
                taskSearchModel.setAssigner("");
            }
            //生成任务负责人
            String[] performer = taskSearchModel.getPerformer().split(";");
            if (performer.length > 1) {
                taskSearchModel.setPerformerName(performer[1]);
                taskSearchModel.setPerformer(performer[0]);
            } else {
                taskSearchModel.setPerformer("");
            }
            //任务类型
            taskSearchModel.setTaskMark(mark);
            // Compares the filled model's toString with that of a default model. Only a difference
            // is written to the search history.
            String s = taskSearchModel.toString();
            String s1 = new TaskSearchModel().toString();
            //匹配新旧信息是否相同
            if (!s1.equals(s)) {
                // 在历史中记录
                searchHistoryToNative();
            }
            // Reloads page 1 with the new criteria.
            onRefreshData();
        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public List<SortModel> setSortModelList() {

            // No sort options are offered.
            return new ArrayList<>();
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return initSearchModeList();
        }

        @Override
        public void fastSearchCall(String title) {
            // Only the title changes. All other criteria from the last filter stay as they are.
            taskSearchModel.setTitle(title);
            onRefreshData();
        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }


    }

    /**
     * Builds the filter panel fields for the current tab. Marks 0, 2 and 4 get seven fields, mark
     * 1 leaves out the performer, and mark 3 leaves out the assigner. Any other mark returns
     * searchList unchanged. Each key matches a TaskSearchModel JSON field that onFilterClick reads
     * back. The category, state and keyword choices are the lists filled by the loader chain, so
     * they hold only what those loads have returned so far.
     */
    private List<SearchModel> initSearchModeList() {

        //显示搜索框下列,根据不同搜索界面匹配不同的条件
        if(mark==1){
            searchList.clear();
            //分类
            searchList.add(new SearchModel("categoryDouble", getString(R.string.category), "categoryMultipleNameAndId", categoryModelList));
            //状态
            searchList.add(new SearchModel("stateDouble", getString(R.string.taskDetailBaseStatus), "categoryMultipleNameAndId", stateModelList));
            //派发人
            searchList.add(new SearchModel("assigner", getString(R.string.taskDetailBaseAssigner), "personName", new ArrayList<>()));
            //名称
            searchList.add(new SearchModel("title", getString(R.string.taskNameTitle), "text", new ArrayList<>()));
            //时间
            searchList.add(new SearchModel("receiveTime", getString(R.string.taskDetailBaseDate), "date", new ArrayList<>()));
            //关键词
            searchList.add(new SearchModel("keywordDouble", getString(R.string.taskKeywordTitle), "categoryMultipleNameAndId", selectList));
        }else if(mark==4){
            //分类
            searchList.clear();
            searchList.add(new SearchModel("categoryDouble", getString(R.string.category), "categoryMultipleNameAndId", categoryModelList));
            //状态
            searchList.add(new SearchModel("stateDouble", getString(R.string.taskDetailBaseStatus), "categoryMultipleNameAndId", stateModelList));
            //负责人
            searchList.add(new SearchModel("performer", getString(R.string.taskDetailBaseLiable), "personName", new ArrayList<>()));
            //派发人
            searchList.add(new SearchModel("assigner", getString(R.string.taskDetailBaseAssigner), "personName", new ArrayList<>()));
            //名称
            searchList.add(new SearchModel("title", getString(R.string.taskNameTitle), "text", new ArrayList<>()));
            //时间
            searchList.add(new SearchModel("receiveTime", getString(R.string.taskDetailBaseDate), "date", new ArrayList<>()));
            //关键词
            searchList.add(new SearchModel("keywordDouble", getString(R.string.taskKeywordTitle), "categoryMultipleNameAndId", selectList));

        }else if(mark==3) {
            searchList.clear();
            //分类
            searchList.add(new SearchModel("categoryDouble", getString(R.string.category), "categoryMultipleNameAndId", categoryModelList));
            //状态
            searchList.add(new SearchModel("stateDouble", getString(R.string.taskDetailBaseStatus), "categoryMultipleNameAndId", stateModelList));
            //负责人
            searchList.add(new SearchModel("performer", getString(R.string.taskDetailBaseLiable), "personName", new ArrayList<>()));
            //名称
            searchList.add(new SearchModel("title", getString(R.string.taskNameTitle), "text", new ArrayList<>()));
            //时间
            searchList.add(new SearchModel("receiveTime", getString(R.string.taskDetailBaseDate), "date", new ArrayList<>()));
            //关键词
            searchList.add(new SearchModel("keywordDouble", getString(R.string.taskKeywordTitle), "categoryMultipleNameAndId", selectList));

        }else if(mark==2){
            searchList.clear();
            //分类
            searchList.add(new SearchModel("categoryDouble", getString(R.string.category), "categoryMultipleNameAndId", categoryModelList));
            //状态
            searchList.add(new SearchModel("stateDouble", getString(R.string.taskDetailBaseStatus), "categoryMultipleNameAndId", stateModelList));
            //负责人
            searchList.add(new SearchModel("performer", getString(R.string.taskDetailBaseLiable), "personName", new ArrayList<>()));
            //派发人
            searchList.add(new SearchModel("assigner", getString(R.string.taskDetailBaseAssigner), "personName", new ArrayList<>()));
            //名称
            searchList.add(new SearchModel("title", getString(R.string.taskNameTitle), "text", new ArrayList<>()));
            //时间
            searchList.add(new SearchModel("receiveTime", getString(R.string.taskDetailBaseDate), "date", new ArrayList<>()));
            //关键词
            searchList.add(new SearchModel("keywordDouble", getString(R.string.taskKeywordTitle), "categoryMultipleNameAndId", selectList));
        }else if(mark==0){
            searchList.clear();
            //分类
            searchList.add(new SearchModel("categoryDouble", getString(R.string.category), "categoryMultipleNameAndId", categoryModelList));
            //状态
            searchList.add(new SearchModel("stateDouble", getString(R.string.taskDetailBaseStatus), "categoryMultipleNameAndId", stateModelList));
            //负责人
            searchList.add(new SearchModel("performer", getString(R.string.taskDetailBaseLiable), "personName", new ArrayList<>()));
            //派发人
            searchList.add(new SearchModel("assigner", getString(R.string.taskDetailBaseAssigner), "personName", new ArrayList<>()));
            //名称
            searchList.add(new SearchModel("title", getString(R.string.taskNameTitle), "text", new ArrayList<>()));
            //时间
            searchList.add(new SearchModel("receiveTime", getString(R.string.taskDetailBaseDate), "date", new ArrayList<>()));
            //关键词
            searchList.add(new SearchModel("keywordDouble", getString(R.string.taskKeywordTitle), "categoryMultipleNameAndId", selectList));
        }
        return searchList;
    }

    //搜索信息json
    private void searchHistoryToNative() {
        String s = "taskSearchHistoryUnremark";
        List<TaskMenuSearchHistoryModel> jsonSearchList = new ArrayList<>();
        String s1 = SharedUtil.getString(this, s);
        if (!"".equals(s1) && s1 != null) {
            jsonSearchList = JsonUtil.jsonToArrayList(s1.toString(), TaskMenuSearchHistoryModel.class);
        }
        JSONObject j = new JSONObject();
        Gson gson = new Gson();
        TaskMenuSearchHistoryModel taskMenuSearchHistoryModel = new TaskMenuSearchHistoryModel();

            if (jsonSearchList.size() != 0) {
                taskMenuSearchHistoryModel.setTaskSearchModel(taskSearchModel);
                taskMenuSearchHistoryModel.setTasksearchTitle("");
                jsonSearchList.add(0, taskMenuSearchHistoryModel);
                if (jsonSearchList.size() > 5) {
                    jsonSearchList.remove(5);
                }
                s1 = gson.toJson(jsonSearchList);
            } else {
                List<TaskMenuSearchHistoryModel> list = new ArrayList<>();
                taskMenuSearchHistoryModel.setTaskSearchModel(taskSearchModel);
                taskMenuSearchHistoryModel.setTasksearchTitle("");
                list.add(taskMenuSearchHistoryModel);
                s1 = gson.toJson(list);

            }
        SharedUtil.putString(this, s, s1);
    }

    /**
     * Every full reload goes through this method, so the request and reloadData both see page 1.
     */
    public void onRefreshData() {
        //重新记载数据 page=1
        pageNum = 1;
        initLoadData();
    }

    public void onLoadingMore() {
        // A non-positive page is reset before the increment, so the next request is at least page
        // 2. Example: from page 1 the request asks for page 2.
        if (pageNum <= 0) {
            pageNum = 1;
        }
        pageNum++;
        initLoadData();

    }

    /**
     * Page 1 replaces the rows, finishes the refresh animation and shows a toast when nothing came
     * back. Any later page finishes the load-more animation and appends. Pull-up stops once
     * pageNum reaches pageCount; for example, page 3 of 3 sets no-more-data, while page 2 of 3
     * keeps it enabled.
     */
    public void reloadData(OaBasePageModel<TaskListModel> pageModel) {
        if (pageNum == 1) {
            pageList.clear();
            binding.refreshLayout.finishRefresh();
            if (pageModel.getPageList().size() <= 0) {
                ToastUtils.showShort(getString(R.string.traceNoData));
            }
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        if (pageNum >= pageModel.getPageCount()) {
            binding.refreshLayout.setNoMoreData(true);
        } else {
            binding.refreshLayout.setNoMoreData(false);

        }
        pageList.addAll(pageModel.getPageList());

        //刷新列表
        taskListAdapter.notifyDataSetChanged();
    }

}
