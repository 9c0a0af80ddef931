/*
 * Lets the user pick process posts from a list fetched through SelectUserApi, or review and remove
 * posts already picked, and hands the final picks back to the caller. initParam seeds
 * accomplishList from semicolon-separated id and name strings (from extras or from the JSON in
 * webviewDataModel) and from an optional serialized list. onResume always opens the post tab,
 * whose loader first fetches the ROOT level and then the children of its first entry. The two tabs
 * share one ListView and swap its adapter and item-click listener. The search button opens
 * SearchJobsActivity and replaces the picks with its result. The completion button returns them
 * through result code 2, webviewDataModel and the static callback.
 */
package com.oa8000.libcore.selectuser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.ProcessJobsBinding;
import com.oa8000.libcore.selectuser.adapter.ProcessJobClickListener;
import com.oa8000.libcore.selectuser.adapter.ProcessJobsAccomplishAdapter;
import com.oa8000.libcore.selectuser.adapter.ProcessJobsAdapter;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.vm.SelectUserVM;
import com.oa8000.libcore.utils.SingleClickSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

//流程岗位选择
public class ProcessJobsActivity extends BaseActivityMVVM<ProcessJobsBinding, SelectUserVM> {

    /**
     * Callback that receives the current picks when the completion button is pressed.
     */
    public interface SelectUserCallInterface {
        void selectUserCall(List<ProcessJobsSelectModel> accomplishList);
    }
    /**
     * Static so the caller can set it before the activity starts; onDestroy resets it to null, so
     * every launch has to set it again.
     */
    public static SelectUserCallInterface selectUserCallInterface;
    //计算人数
    private int numCount = 0;
    /**
     * Placeholder only; initQuarter replaces it with a fully configured adapter every time the
     * post tab is built.
     */
    private ProcessJobsAdapter postAdapter = new ProcessJobsAdapter();
    private ProcessJobsAccomplishAdapter accomplishAdapter;
    //已选岗位对象list
    private List<ProcessJobsSelectModel> accomplishList = new ArrayList<>();
    //岗位list
    private List<ProcessJobsSelectModel> postList = new LinkedList<>();
    //岗位展示list
    private List<ProcessJobsSelectModel> showPostList = new LinkedList<>();
    /**
     * Parallel arrays filled by getResult: index i of the ids pairs with index i of the names.
     */
    private String[] stringIdList;
    private String[] stringNameList;
    //按钮标记
    private int searchType = 1;
    //版本标记
    private int companyFlg = 1;
    //是否多选标记。  单选 1    多选 2
    private int selectFlg = 2;
    //是否可操作标记。 为 1 时完成按钮不可用
    private int unActivity = 1;
    //选择人员传递的id列表
    private String idListStr;
    //选择人员传递的NAME列表
    private String nameListStr;
    /**
     * One listener instance serves both tab headers and dispatches on the clicked view's id.
     */
    private myTabClickListener myTab = new myTabClickListener();
    private searchOnClickListener searchClick = new searchOnClickListener();

    //true 全局，false 同级
    private Boolean showAllGroupFlag = true;
    /**
     * Query parameters for getTracePostList; postId starts as "ROOT" and treeQuarter overwrites it
     * with the first top-level post's id.
     */
    private String otherData = "";
    private String deptId = "0";
    private String postId = "ROOT";
    //岗位加载中标记
    private boolean postLoading = false;

    /**
     * Replaced in initParam by the "webviewDataModel" extra, which may be null; the completion
     * handler writes selectData only when it is not null.
     */
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.process_jobs;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // If an extra is missing, the defaults are multi-select (2) and a disabled completion
        // button (1).
        selectFlg = bundle.getInt("selectFlg", 2);
        unActivity = bundle.getInt("unActivity", 1);
        idListStr = bundle.getString("selectedId");
        nameListStr = bundle.getString("selectedName");

        // The extras are parsed first; the JSON values then parse again into the same list.
        // Example: extras "r1;r2" followed by JSON "r3" gives r1, r2, r3. An empty JSON id string
        // resets the list, so the extras' picks are dropped.
        getResult();
        webviewDataModel = bundle.getParcelable("webviewDataModel");
        if (webviewDataModel != null) {
            try {
                JSONObject object = new JSONObject(webviewDataModel.getData());
                idListStr = JsonUtil.getJasonValue(object, "selectedId", "");
                nameListStr = JsonUtil.getJasonValue(object, "selectedName", "");
                getResult();
            } catch (JSONException e) {
                //忽略json解析异常
            }
        }

        // The serialized list is appended after the string-based picks, and numCount counts both.
        List<ProcessJobsSelectModel> list = (List<ProcessJobsSelectModel>) bundle.getSerializable("accomplishList");
        if (list != null) {
            accomplishList.addAll(list);
        }
        numCount = accomplishList.size();
    }

    @Override
    public void initData() {
        super.initData();
        //初始化view
        initView();
    }

    /**
     * Strips one trailing and one leading ";", splits ids and names on ";", and appends one model
     * per id. Example: ";r1;r2;" with "A;B" gives (r1,A) and (r2,B). Names are read at the same
     * index, so nameListStr must split into at least as many parts as the ids.
     */
    public void getResult() {
        if(idListStr == null || "".equals(idListStr)) {
            accomplishList = new ArrayList<>();
            return ;
        }
        if (idListStr.endsWith(";")) {
            idListStr = idListStr.substring(0, idListStr.length() - 1);
        }
        char str = idListStr.charAt(0);
        if (str == ';') {
            idListStr = idListStr.substring(1);
        }
        stringIdList = idListStr.split(";");
        stringNameList = nameListStr.split(";");
        for (int i = 0; i < stringIdList.length; i++) {
            ProcessJobsSelectModel selectModel = new ProcessJobsSelectModel();
            selectModel.setRoleId(stringIdList[i]);
            selectModel.setRoleName(stringNameList[i]);
            accomplishList.add(selectModel);
        }
        numCount = accomplishList.size();
    }

    protected void initView() {
        //沉浸式状态栏
        binding.selectPersonBar.showWhiteBar();
        //头部tab按钮
        initTab();
        // Highlights the post tab from the start, matching the tab that onResume focuses.
        binding.quarter.setTextColor(getColor(R.color.color_main));
        //搜索按钮
        initSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10010 is the request code used by searchOnClickListener. When data is present, the
        // returned list replaces the picks instead of merging with them; the view is rebuilt
        // either way.
        if (requestCode == 10010) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                accomplishList = new ArrayList<>();
                List<ProcessJobsSelectModel> list = (List<ProcessJobsSelectModel>) bundle.getSerializable("accomplishList");
                accomplishList.addAll(list);
            }
            numCount = accomplishList.size();

            //页面初始化
            initView();
        }
    }

    //初始化搜索
    private void initSearch() {
        binding.selectSearch.setOnClickListener(searchClick);
    }

    //初始化按钮
    public void initTab() {
        binding.backFinish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Completion does nothing while unActivity is 1.
        binding.accomplish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unActivity != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectPerson", (Serializable) accomplishList);

                    //变量
                    String selectShow = "";
                    String selectShowId = "";
                    // In single mode only the last entry survives, with no separator:
                    // (r1,A),(r2,B) gives "B" and "r2". In multi mode every entry gets a trailing
                    // ";": "A;B;" and "r1;r2;".
                    for (int i = 0; i < accomplishList.size(); i++) {
                        //判断是否单选
                        if (selectFlg == 1) {
                            selectShow = accomplishList.get(i).getRoleName();
                            selectShowId = accomplishList.get(i).getRoleId();
                        } else {
                            if (Objects.equals(selectShowId, "")) {
                                selectShow = accomplishList.get(i).getRoleName() + ";";
                                selectShowId = accomplishList.get(i).getRoleId() + ";";
                            } else {
                                //获取选择人员名相加
                                selectShow = selectShow + accomplishList.get(i).getRoleName() + ";";
                                //获取选择人员ID相加
                                selectShowId = selectShowId + accomplishList.get(i).getRoleId() + ";";
                            }
                        }
                    }

                    bundle.putString("selectShow", selectShow);
                    bundle.putString("selectShowId", selectShowId);

                    // The same strings go into a JSON object with keys idList and nameList, stored
                    // on webviewDataModel as selectData for the web caller.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("idList", selectShowId);
                        jsonObject.put("nameList", selectShow);
                    } catch (JSONException e) {
                        //忽略异常
                    }

                    String dataStr = jsonObject.toString();
                    if (webviewDataModel != null) {
                        webviewDataModel.setSelectData(dataStr);
                    }
                    bundle.putParcelable("webviewDataModel", webviewDataModel);

                    // The launching intent is reused as the result carrier, with result code 2,
                    // and the static callback is notified before finish.
                    Intent intent = getIntent();
                    intent.putExtras(bundle);
                    setResult(2, intent);
                    selectUserComCall();
                    finish();
                }
            }
        });

        // initTab runs again after removals and after a search result, so the count and label are
        // refreshed here. Each call also installs fresh listeners on the same views.
        numCount = accomplishList.size();
        binding.accomplish.setText(getString(R.string.accomplish) + numCount + ")");

        binding.selectOver.setText(R.string.alreadySelect);
        binding.addressList.setText(R.string.selectPost);

        // Picks the post-tab title variant according to companyFlg.
        if (companyFlg == 2) {
            binding.quarter.setText(R.string.selecterPostTit);
        } else {
            binding.quarter.setText(R.string.selecterPostTitle);
        }
        binding.selectOver.setOnClickListener(myTab);
        binding.quarter.setOnClickListener(myTab);

        // Touches are forwarded to the activity's onTouchEvent; returning false leaves scrolling
        // and item clicks to the list.
        binding.processJobsList.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Resets both tab underlines and colours, then highlights only the matching tab; any other id
     * leaves both tabs plain.
     */
    private void onFocused(int id) {
        initTabState();
        if (id == R.id.select_over) {
            binding.viewAllSelected.setVisibility(View.VISIBLE);
            binding.selectOver.setTextColor(getColor(R.color.color_main));
        } else if (id == R.id.quarter) {
            binding.viewQuarter.setVisibility(View.VISIBLE);
            binding.quarter.setTextColor(getColor(R.color.color_main));
        }
    }

    private void initTabState() {
        binding.viewAllSelected.setVisibility(View.INVISIBLE);
        binding.viewQuarter.setVisibility(View.INVISIBLE);
        binding.selectOver.setTextColor(getResources().getColor(R.color.text_black));
        binding.quarter.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * Shows the current picks; tapping a row unchecks it, removes it, and calls initTab so the
     * completion label shows the new count.
     */
    public void accomplishPerson() {
        accomplishAdapter = new ProcessJobsAccomplishAdapter(
                accomplishList, this, this, searchType, companyFlg, numCount);

        binding.processJobsList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                accomplishList.get(position).setChecked(false);
                accomplishList.remove(position);
                numCount = accomplishList.size();
                accomplishAdapter.notifyDataSetChanged();
                initTab();
            }
        });

        binding.processJobsList.setAdapter(accomplishAdapter);
    }

    /**
     * Sets the completion label to the traceAccomplish text followed by the given number in
     * parentheses.
     */
    public void setAccomplish(int position) {
        binding.accomplish.setText(getString(R.string.traceAccomplish) + "(" + position + ")");
    }

    /**
     * The fetch is asynchronous, so the first call shows an empty list; treeQuarter calls this
     * again once the data arrives. postLoading stops onResume and tab clicks from starting a
     * second fetch while one is running.
     */
    public void initQuarter() {
        showPostList = new ArrayList<>();
        if (postList.size() == 0 && !postLoading) {
            postLoading = true;
            treeQuarter();
        }

        showPostList.addAll(postList);

        // Only for companyFlg 2 are check marks recomputed, by matching each post's roleId against
        // every pick; otherwise the models keep their existing checked state.
        if (companyFlg == 2) {
            //判断岗位List与accomplishList关联
            if (accomplishList != null && accomplishList.size() != 0 && showPostList.size() != 0) {
                for (int i = 0; i < showPostList.size(); i++) {
                    //默认都没有被选中  false
                    showPostList.get(i).setChecked(false);
                    //循环已选中的岗位
                    for (int j = 0; j < accomplishList.size(); j++) {
                        //获取已选中岗位ID
                        String postIdList = accomplishList.get(j).getRoleId();
                        //假如岗位ID相同  就选中
                        if (showPostList.get(i).getRoleId().equals(postIdList)) {
                            showPostList.get(i).setChecked(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < showPostList.size(); i++) {
                    //默认都没有被选中  false
                    showPostList.get(i).setChecked(false);
                }
            }
        }

        // A new adapter and click listener are built on every call; both receive accomplishList,
        // postId and the selection mode.
        postAdapter = new ProcessJobsAdapter(selectFlg, showPostList, this, accomplishList, this, companyFlg);
        postAdapter.setCloseFlg(false);
        ProcessJobClickListener processJobClickListener = new ProcessJobClickListener(
                postAdapter, this, postId, showAllGroupFlag, otherData, companyFlg, accomplishList, selectFlg);
        binding.processJobsList.setOnItemClickListener(processJobClickListener);
        binding.processJobsList.setAdapter(postAdapter);
    }

    /**
     * Loads posts in two steps. With postId "ROOT", the results go into postList, postId becomes
     * the first entry's id, and the method calls itself. Example: ROOT gives [P1,P2], then P1's
     * children give [c1,c2], so postList ends as [P1,P2,c1,c2], postLoading is cleared, and
     * initQuarter displays it.
     */
    public void treeQuarter() {
        SelectUserApi.getInstance().getTracePostList(postId, 0, showAllGroupFlag, otherData
                , companyFlg, new ServiceCallback<List<ProcessJobsSelectModel>>() {
                    @Override
                    public void setResult(List<ProcessJobsSelectModel> result) {
                        postList.addAll(result);

                        //非根节点查询时展示岗位
                        if (!"ROOT".equals(postId)) {
                            showPostList.addAll(postList);
                            postLoading = false;
                            initQuarter();
                        }

                        //假如是第一次查询岗位
                        if ("ROOT".equals(postId)) {
                            //用第一层岗位ID进行递归查询
                            postId = postList.get(0).getRoleId();
                            //递归
                            treeQuarter();
                        }
                    }
                });
    }

    /**
     * Every return to the screen, including coming back from search, switches to and rebuilds the
     * post tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchType = 3;
        onFocused(R.id.quarter);
        initQuarter();
    }

    /**
     * searchType records which tab's content is loaded (0 picks, 3 posts), so tapping the tab
     * already shown does not rebuild it.
     */
    public class myTabClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            onFocused(v.getId());
            int id = v.getId();
            if (id == R.id.select_over) {
                if (searchType != 0) {
                    searchType = 0;
                    accomplishPerson();
                }
            } else if (id == R.id.quarter) {
                if (searchType != 3) {
                    searchType = 3;
                    initQuarter();
                }
            }
        }
    }

    /**
     * SingleClickSync.clickLock blocks repeated taps; the search screen receives the current picks
     * and the selection mode.
     */
    public class searchOnClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            //禁用重复点击
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            Bundle bundle = new Bundle();

            bundle.putSerializable("accomplishList", (Serializable) accomplishList);
            bundle.putInt("selectFlg", selectFlg);
            //搜索页面
            Intent intent = new Intent(ProcessJobsActivity.this, SearchJobsActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10010);
        }
    }

    /**
     * Drops the static callback so it does not keep the caller alive after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectUserCallInterface = null;
    }

    /**
     * Sends the caller the current picks list itself, only if a callback was registered.
     */
    private void selectUserComCall() {
        if (selectUserCallInterface != null) {
            selectUserCallInterface.selectUserCall(accomplishList);
        }
    }
}
