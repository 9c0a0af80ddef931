/*
 * Lets the user pick departments from a loaded list and returns the picks to the caller. initData
 * reads the preselected entries from the launch extras into accomplishList, which is the one list
 * shared by both tabs, the adapters, the item click listener and the search screen. onResume
 * switches to the department tab and calls initDatas, which starts the two-step load in treeList
 * on first use and marks already-selected rows. The done button joins the selection into strings
 * and JSON, sets result code 2, calls the static callback and closes the screen.
 */
package com.oa8000.libcore.selectuser.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.selectuser.adapter.AccomplishAdapter;
import com.oa8000.libcore.selectuser.adapter.ComponentClickListener;
import com.oa8000.libcore.selectuser.adapter.SelectDeptAdapter;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.StateBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择常用公用组件
 */
public class SelectComponentActivity extends BaseActivityMVVM {
    /**
     * Count of entries in accomplishList; it is resynced after every change to the list and is
     * passed to both adapters.
     */
    private int numCount = 0;

    /**
     * 已选 成员
     */
    private TextView accomplish;
    /**
     * 已选 tab
     */
    private TextView selectOver;
    /**
     * 已选
     */
    private TextView addressList;
    /**
     * 第四部分
     */
    private LinearLayout addressView4;
    /**
     * 选择部门
     */
    private TextView dept;
    /**
     * 返回事件
     */
    private RelativeLayout backFinish;
    /**
     * 通讯录搜索
     */
    private RelativeLayout contactSearch;
    /**
     * 下部ListView
     */
    private ListView listView;
    /**
     * 已选中人员列表
     */
    private List<SelectModel> accomplishList = new ArrayList<>();
    /**
     * 已选 列表适配器
     */
    private AccomplishAdapter accomplishAdapter;
    /**
     * 树形列表数组
     */
    private List<SelectModel> showList = new LinkedList<>();
    /**
     * Per-render copy of showList with checked flags applied; initDatas replaces it on each call.
     */
    private List<SelectModel> showVariousList = new LinkedList<>();
    /**
     * 树形列表适配器
     */
    private SelectDeptAdapter selectDeptAdapter;
    /**
     * Passed unchanged to ComponentClickListener on each rebuild of the department list.
     */
    private boolean closeFlg = true;
    /**
     * Which tab is showing: 0 for the selected list and 2 for the department list. The starting
     * value 1 matches neither, so the first tap on either tab always builds its list.
     */
    private int searchType = 1;
    /**
     * 选择标识，为1时只返回最后一项
     */
    private int selectFlg = 2;
    /**
     * 为1时点击完成不返回数据
     */
    private int unActivity = 1;
    /**
     * tab 指示器
     */
    private ImageView viewAllSelected, viewDept;
    /**
     * Both tabs share this one listener, which tells them apart by view id.
     */
    private myTabClickListener myTab = new myTabClickListener();
    /**
     * Created once and reused, because initSearch can run again after the search screen returns.
     */
    private searchOnClickListener searchClick = new searchOnClickListener();
    /**
     * 预选人列表
     */
    private String[] stringIdList;
    /**
     * These hold the raw preselected strings from the extras or the web data, and the same-index
     * pieces from splitting them.
     */
    private String[] stringNameList;
    private String idListStr;
    private String nameListStr;
    /**
     * 公司级别
     */
    private int level;
    /**
     * 当前选择部门/岗位ID
     */
    private String selectDeptIdList = "";
    /**
     * 是否显示全部分组通讯录
     */
    private Boolean showAllGroupFlag = true;
    /**
     * Always empty here; it is forwarded to the load request and to the click listener.
     */
    private String otherData = "";
    /**
     * 加载的公司id
     */
    private String deptId = "0";
    //部门已请求标记
    private boolean deptIsSearch = false;
    /**
     * initData overwrites this with the parcel from the extras, which can be null. The done
     * handler then checks for null before storing the result on it.
     */
    private WebviewDataModel webviewDataModel = new WebviewDataModel();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.select_component;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;

    }

    /**
     * Reads the launch extras in order. Plain id/name strings come first, then any web JSON
     * strings are appended through a second getResult pass, then a serialized list is added, so
     * entries from all three sources build up in accomplishList. Bundle.getInt returns 0 for a
     * missing key, so unActivity becomes 0 when absent and the done button then returns data.
     */
    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        selectFlg = bundle.getInt("selectFlg");
        unActivity = bundle.getInt("unActivity");
        idListStr = bundle.getString("selectedId");
        nameListStr = bundle.getString("selectedName");
        getResult();
        webviewDataModel = bundle.getParcelable("webviewDataModel");
        if (webviewDataModel != null) {
            try {
                JSONObject jsonObject = new JSONObject(webviewDataModel.getData());
                idListStr = JsonUtil.getJasonValue(jsonObject, "selectedId", "");
                nameListStr = JsonUtil.getJasonValue(jsonObject, "selectedName", "");
                getResult();
            } catch (JSONException e) {

            }
        }
        //设置默认传入部门id集合列表
        selectDeptIdList = bundle.getString("selectDeptIdList");
        // A value of ";;" means no preselected department ids and is treated like an empty string.
        if (";;".equals(selectDeptIdList)) {
            selectDeptIdList = "";
        }
        //传入数据显示在已选
        List<SelectModel> temp = (List) bundle.getSerializable("accomplishList");
        if (temp != null) {
            accomplishList.addAll(temp);
        }
        //已选 数量
        numCount = accomplishList.size();
        // On Lollipop and later the layout extends under a transparent status bar; StateBarLayout
        // in initView supplies the bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //初始化 tab布局
        initView();
    }

    /**
     * Turns the semicolon-separated id and name strings into SelectModel entries and appends them
     * to accomplishList. For example, ids ";d1;d2;" and names ";A;B;" are trimmed to "d1;d2" and
     * "A;B;", then split to [d1,d2] and [A,B]. The trailing empty piece is dropped by split, which
     * gives two entries.
     */
    public void getResult() {
        // Empty input and ";;" both count as "nothing preselected" and add no entries.
        if (idListStr != null && !"".equals(idListStr) && !";;".equals(idListStr)) {
            // 对传入的idList 处理
            if (idListStr.substring(idListStr.length() - 1, idListStr.length()).equals(";")) {
                idListStr = idListStr.substring(0, idListStr.length() - 1);
            }
            if (idListStr.substring(0, 1).equals(";")) {
                idListStr = idListStr.substring(1, idListStr.length());
            }
            if (nameListStr.startsWith(";")) {
                nameListStr = nameListStr.substring(1, nameListStr.length());
            }

            //idList和nameList转换为列表
            stringIdList = idListStr.split(";");
            stringNameList = nameListStr.split(";");

            //idList和nameList组合传递
            for (int i = 0; i < stringIdList.length; i++) {
                SelectModel model = new SelectModel();
                model.setDeptId(stringIdList[i]);
                model.setName(stringNameList[i]);
                accomplishList.add(model);
            }
            numCount = accomplishList.size();
        } else {
            // With nothing to parse, the list is only replaced by a copy of itself and keeps its
            // entries.
            accomplishList = new ArrayList<>(accomplishList);
        }
    }

    /**
     * 初始化 tab布局
     */
    protected void initView() {
        // Rebuilds the header and tabs. The department tab is highlighted by default because
        // onResume shows that tab.
        StateBarLayout stateBarLayout = findViewById(R.id.select_person_bar);
        stateBarLayout.showWhiteBar();//选人tab白色背景下使用这个方法
        initTab();
        viewDept.setVisibility(View.VISIBLE);
        dept.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        //搜索布局
        initSearch();
    }

    /**
     * Request 10010 comes from the search screen, which sends back the whole edited selection. It
     * replaces the list, and a new list object is created here. initView rebinds the views.
     * onResume runs after this and rebuilds the department list, so the new list reaches the fresh
     * adapter and click listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                accomplishList = new ArrayList<>();
                accomplishList.addAll((List<SelectModel>) bundle.getSerializable("accomplishList"));
            }
            numCount = accomplishList.size();
            initView();
        }
    }

    /**
     * 选人中搜索布局和操作
     */
    private void initSearch() {
        // 搜索栏
        contactSearch = findViewById(R.id.select_search);
        contactSearch.setOnClickListener(searchClick);
    }


    /**
     * 初始化 tab 及下部列表
     */
    public void initTab() {
        //返回事件处理
        backFinish = (RelativeLayout) findViewById(R.id.backFinish);
        backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //基础数据统计
        accomplish = (TextView) findViewById(R.id.accomplish);
        // Nothing is returned when unActivity is 1. Otherwise names and ids are joined. With
        // selectFlg 1 only the last entry is kept, with no separator. In other cases each entry
        // ends with ";", for example ids d1 and d2 give "d1;d2;".
        accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回数据
                if (unActivity != 1) {
                    Bundle bundle = new Bundle();
                    //返回已选列表
                    bundle.putSerializable("selectPerson", (Serializable) accomplishList);
                    //返回姓名
                    String selectShow = "";
                    //选中的id
                    String selectShowId = "";
                    for (int i = 0; i < accomplishList.size(); i++) {
                        if (selectFlg == 1) {
                            selectShow = accomplishList.get(i).getName();
                            selectShowId = accomplishList.get(i).getDeptId();
                        } else {
                            if (selectShowId == "") {
                                selectShow = accomplishList.get(i).getName() + ";";
                                selectShowId = accomplishList.get(i).getDeptId() + ";";
                            } else {
                                selectShow += accomplishList.get(i).getName() + ";";
                                selectShowId += accomplishList.get(i).getDeptId() + ";";
                            }
                        }
                    }
                    bundle.putString("selectShow", selectShow);
                    bundle.putString("selectShowId", selectShowId);
                    //返回给页面的数据
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("idList", selectShowId);
                        jsonObject.put("nameList", selectShow);
                    } catch (JSONException e) {

                    }
                    String data = jsonObject.toString();
                    if (webviewDataModel != null) {
                        webviewDataModel.setSelectData(data);
                    }
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    // The extras are added to the launching intent, so the caller gets the
                    // original extras back along with the new ones under result code 2.
                    Intent intent = getIntent();
                    intent.putExtras(bundle);
                    setResult(2, intent);
                    // The static callback runs before finish, while the activity still holds it;
                    // onDestroy clears it afterwards.
                    selectUserComCall();//调用接口返回数据
                    finish();
                }
            }
        });
        numCount = accomplishList.size();
        // The count is placed after the accomplish string, followed by a closing parenthesis. For
        // example, three selected entries put 3 between the string and ")".
        accomplish.setText(getString(R.string.accomplish) + numCount + ")");
        //选择人员
        selectOver = (TextView) findViewById(R.id.select_over);
        selectOver.setText(R.string.alreadySelect);
        //已选中人员
        addressList = (TextView) findViewById(R.id.addressList);
        addressList.setText(R.string.selectDepr);
        //第四部分
        addressView4 = (LinearLayout) findViewById(R.id.addressView4);
        //待选部门
        dept = (TextView) findViewById(R.id.dept);
        dept.setText(R.string.selecterDeptTit);
        //深色指示器
        viewAllSelected = (ImageView) findViewById(R.id.viewAllSelected);
        viewDept = (ImageView) findViewById(R.id.viewDept);

        //默认已选人员列表
        selectOver.setOnClickListener(myTab);
        //默认待选部门列表
        dept.setOnClickListener(myTab);
        //公用选人列表
        listView =
                (ListView) findViewById(R.id.people_list);
        //监听列表是否在动
        listView
                .setOnTouchListener(new View.OnTouchListener() {

                    // Touches on the list are forwarded to the activity's onTouchEvent. Returning
                    // false leaves the event unconsumed, so the list still scrolls and handles
                    // item clicks.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        SelectComponentActivity.this.onTouchEvent(event);
                        return false;
                    }
                });
    }

    /**
     * 选人tab和文本框 事件切换
     */
    private void onFocused(int tabText) {
        initTabState();
        if (tabText == R.id.select_over) {
            //深蓝色
            viewAllSelected.setVisibility(View.VISIBLE);
            selectOver.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        } else if (tabText == R.id.dept) {
            //深蓝色
            viewDept.setVisibility(View.VISIBLE);
            dept.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        }

    }

    /**
     * 调用这个初始化tab
     */
    private void initTabState() {
        viewAllSelected.setVisibility(View.INVISIBLE);
        viewDept.setVisibility(View.INVISIBLE);
        //灰色

        //全部选择
        selectOver.setTextColor(getResources().getColor(R.color.text_black));
        //选择部门
        dept.setTextColor(getResources().getColor(R.color.text_black));
    }


    /**
     * 显示已选列表
     */
    public void accomplishPerson() {

        // 调用适配器
        accomplishAdapter = new AccomplishAdapter(accomplishList, SelectComponentActivity.this, searchType, numCount);

        // 设置已选数据的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 改变了accomplish列表中选中人员的状态
                accomplishList.get(position)
                        .setChecked(false);
                // 移除accomplish中的该人员
                accomplishList.remove(position);
                numCount = accomplishList.size();
                accomplishAdapter.notifyDataSetChanged();
                // initTab rewrites the count label from the new size.
                initTab();


            }
        });
        listView.setAdapter(accomplishAdapter);
    }


    /**
     * 改变已选人员总数
     */
    public void setAccomplish(int num) {
        accomplish.setText(getString(R.string.accomplish)
                + num + ")");
    }


    /**
     * This rebuilds the department list from showList. When showList is empty and no load has
     * started yet, it starts the async load, so this pass shows nothing until the second reply
     * calls back here.
     */
    public void initDatas() {
        showVariousList = new ArrayList<>();
        // deptIsSearch is set before the request so that later calls made while the reply is
        // pending do not start a second load.
        if (showList.size() == 0 && !deptIsSearch) {
            deptIsSearch = true;
            treeList();
        }
        showVariousList.addAll(showList);
        // A row is marked checked when its deptId equals the deptId of any selected entry. Every
        // row is cleared first, so rows removed from the selection lose their earlier mark.
        if (accomplishList != null && accomplishList.size() != 0) {
            if (showVariousList.size() != 0) {
                for (int i = 0; i < showVariousList.size(); i++) {
                    showVariousList.get(i).setChecked(false);
                    for (int j = 0; j < accomplishList.size(); j++) {
                        String checkedId = accomplishList.get(j).getDeptId();
                        if (showVariousList.get(i).getDeptId().equals(checkedId)) {
                            showVariousList.get(i).setChecked(true);
                        }
                    }
                }
            }
        }
        // 往适配器中添加数据
        selectDeptAdapter = new SelectDeptAdapter(showVariousList, SelectComponentActivity.this, accomplishList, 1, numCount, selectFlg);
        selectDeptAdapter.setCloseFlg(false);
        // 设置点击事件
        ComponentClickListener listener = new ComponentClickListener(closeFlg, accomplishList, selectFlg, selectDeptAdapter, SelectComponentActivity.this, deptId, "", selectDeptIdList, showAllGroupFlag, otherData);
        listView.setOnItemClickListener(listener);
        listView.setAdapter(selectDeptAdapter);
        // Keeps the done-button count in step with checks made inside the adapter.
        selectDeptAdapter.setOnChangeCheckedListener(models -> {
            setAccomplish(models.size());
        });
    }

    /**
     * 请求选人通讯录
     */
    public void treeList() {
        // Loads in two steps. The first reply, with deptId "0", is appended to showList, then
        // deptId becomes "" and a second request is sent. The second reply is appended too, and
        // because deptId is no longer "0" it calls initDatas to render. showList ends up holding
        // the results of both requests.
        SelectUserApi.getInstance().getAllCompanyList(deptId, level, "", selectDeptIdList, showAllGroupFlag, otherData, selectData -> {
            showList.addAll(selectData);
            if (!"0".equals(deptId)) {
                showVariousList.addAll(showList);
                initDatas();
            }
            if ("0".equals(deptId)) {
                deptId = "";
                treeList();
            }
        });
    }

    /**
     * 选人tab点击事件
     */
    public class myTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onFocused(v.getId());
            int viewId = v.getId();
            // Each branch rebuilds only when switching from the other tab; a repeat tap on the
            // active tab just re-highlights it.
            if (viewId == R.id.select_over) {
                //已选
                if (searchType != 0) {
                    searchType = 0;
                    accomplishPerson();
                }
            } else if (viewId == R.id.dept) {
                //待选部门
                if (searchType != 2) {
                    searchType = 2;
                    initDatas();
                }
            }

        }
    }

    /**
     * 进入选人搜索界面
     */
    public class searchOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // When clickLock reports the view as locked, the tap is ignored, so one burst of taps
            // opens one search screen.
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            Bundle bundle = new Bundle();
            // The search screen gets the live selection and selectFlg. Its result comes back
            // through request code 10010 in onActivityResult.
            bundle.putSerializable("accomplishList", (Serializable) accomplishList);
            bundle.putInt("selectFlg", selectFlg);
            Intent intent;
            bundle.putString("selectUserIdList", "");
            intent = new Intent(SelectComponentActivity.this, SearchComponentActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10010);
        }
    }

    /**
     * Runs on every return to the screen. It forces the department tab and sets searchType to 2,
     * so the next tap on the department tab does not rebuild the list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchType = 2;
        onFocused(R.id.dept);
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback field is static and so outlives this activity. Clearing it means each
        // launch needs a newly set callback to receive a selection.
        selectUserCallInterface = null;
    }

    /**
     * Passes the selected list itself to the registered callback. Nothing happens when no callback
     * is set.
     */
    private void selectUserComCall() {
        if (selectUserCallInterface != null) {
            selectUserCallInterface.selectUserCall(accomplishList);
        }
    }

    /**
     * 暴露回调，选择完用户返回数据后，调用这个方法
     */
    public interface SelectUserCallInterface {
        /**
         * 选择用户回调
         *
         * @param userList 已选列表
         */
        void selectUserCall(List<SelectModel> userList);
    }

    /**
     * 回调接口
     */
    public static SelectUserCallInterface selectUserCallInterface = null;

}
