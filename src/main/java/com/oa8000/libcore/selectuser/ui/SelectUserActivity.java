/*
 * Lets the user pick employees, departments, posts or user groups and returns the choice to the
 * caller. Intent extras choose the mode (companyFlg), single or multiple choice, and an existing
 * selection, which getResult parses into accomplishList. accomplishList is the one shared
 * selection: the staff list, the department, post and group adapters, their click listeners and
 * the selected tab all read and change that same instance. The confirm button joins the names and
 * ids with ';', puts them in the result intent and in a JSON string on webviewDataModel, then
 * calls the static callback. Mode 3 shows no screen and returns a "select all" entry at once.
 */
package com.oa8000.libcore.selectuser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.SelectUserAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.SelectPersonBinding;
import com.oa8000.libcore.selectuser.adapter.AccomplishAdapter;
import com.oa8000.libcore.selectuser.adapter.DeptClickListener;
import com.oa8000.libcore.selectuser.adapter.GroupClickListener;
import com.oa8000.libcore.selectuser.adapter.PostClickListener;
import com.oa8000.libcore.selectuser.adapter.SelectDeptAdapter;
import com.oa8000.libcore.selectuser.adapter.SelectGroupAdapter;
import com.oa8000.libcore.selectuser.adapter.SelectPostAdapter;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.vm.SelectUserVM;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectUserActivity extends BaseActivityMVVM<SelectPersonBinding, SelectUserVM> {

    /**
     * Created only by initBodyList, which runs for companyFlg 0; in other modes it stays null, so
     * the select-all handlers check it first.
     */
    private SelectUserAdapter selectUserAdapter;

    //已选 0:员工  1:部门 2岗位 3组处理 4用户组
    private AccomplishAdapter accomplishAdapter;
    /**
     * The selection shared by every tab. The adapters and click listeners keep this reference, so
     * later changes clear and refill it in place instead of assigning a new list. getResult, which
     * runs before any adapter exists, is the only code that replaces it.
     */
    private List<SelectModel> accomplishList = new ArrayList<>();
    private SelectDeptAdapter selectDeptAdapter;
    private SelectPostAdapter postAdapter;
    private SelectGroupAdapter selectGroupAdapter;
    /**
     * One listener serves all five tab views and tells them apart by view id.
     */
    private myTabClickListener myTab = new myTabClickListener();//页面所选项
    /**
     * Also read by the asynchronous load callbacks, which re-render only if their tab is still the
     * current one. The tab handler skips reloading when the tapped tab already matches this value.
     */
    private int searchType = 1;//默认搜索全部联系人 0:已选 1:全部成员 2:部门  3:岗位 4:用户组
    /**
     * Loaded once from the server by fetchAllUserList. Later visits only re-sync the check flags
     * against accomplishList.
     */
    private List<SelectModel> selectModelList = new ArrayList<>(); //全员数据

    /**
     * Chooses which SelectModel fields are read and written: userId/userName for 0, deptId/name
     * for 1, hrPostId/postName for 2, userGroupId/groupName for 4. Mode 3 finishes inside
     * initData.
     */
    private int companyFlg;//Integer companyFlg  0:员工  1:部门 2岗位 3组处理 4用户组
    /**
     * Not used for any logic here; it goes back to the caller under "mark" in both result paths.
     */
    private int emailMark;
    private String idListStr; //idList
    private String nameListStr; //nameList
    /**
     * In mode 3 this becomes the id of the returned "select all" entry, or ";;" when the extra is
     * absent.
     */
    private String showAllMark;

    /**
     * initData overwrites this default with the "selectFlg" extra, whose default is 0. Only the
     * value 1 is treated as single choice; any other value takes the multi-choice branches.
     */
    private int selectFlg = 2;//是否单选 1单选  2多选
    private String[] stringIdList; //string idList
    private String[] stringNameList; //string nameList
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    /**
     * Passed to the user, department and post requests and to the search screen. initData turns
     * the value ";;" into "".
     */
    private String selectUserIdList = ""; //已选人员
    private String selectDeptIdList = "";  //已选部门
    /**
     * The confirm button does nothing while this is 1. It is read with Bundle.getInt, so it
     * becomes 0 when the extra is missing.
     */
    private int unActivity = 1;
    private boolean showAllGroupFlag = true;//用户组

    /**
     * Selection count handed to the adapters when they are built. Every handler that changes
     * accomplishList sets it again.
     */
    private int numCount = 0;

    /**
     * BaseActivityMVVM takes the layout and the binding variable for the view model from these two
     * overrides.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.select_person;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * One static slot for all instances. A caller sets it before launching; confirm passes it
     * accomplishList and onDestroy clears it.
     */
    public static SelectUserCallInterface selectUserCallInterface;

    @Override
    public void initData() {
        super.initData();
        // getExtras is used below without a null check, so the launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();

        emailMark = getIntent().getIntExtra("mark", 15002);
        companyFlg = getIntent().getIntExtra("companyFlg", 0);
        selectFlg = getIntent().getIntExtra("selectFlg", 0);

        unActivity = bundle.getInt("unActivity");
        showAllGroupFlag = bundle.getBoolean("showAllGroupFlag");
        idListStr = bundle.getString("selectedId");
        nameListStr = bundle.getString("selectedName");
        showAllMark = bundle.getString("showAllMark");


        // When the parcelable has JSON data, its "selectedId" and "selectedName" replace the
        // bundle strings. getString throws if a key is missing. If only "selectedName" is missing,
        // idListStr has already been replaced while nameListStr keeps the bundle value.
        webviewDataModel = bundle.getParcelable("webviewDataModel");
        if (webviewDataModel != null && !TextUtils.isEmpty(webviewDataModel.getData())) {
            try {
                JSONObject jsonObject = new JSONObject(webviewDataModel.getData());
                idListStr = jsonObject.getString("selectedId");
                nameListStr = jsonObject.getString("selectedName");
            } catch (JSONException e) {
            }
        }
        // Must run after companyFlg and both strings are set, because it picks fields by mode. It
        // also runs before the serialized list below is appended.
        getResult();//0:员工  1:部门 2岗位 3组处理 4用户组

        //已选id名单和姓名名单
        selectUserIdList = bundle.getString("selectUserIdList");
        selectDeptIdList = bundle.getString("selectDeptIdList");

        if (";;".equals(selectUserIdList)) {
            selectUserIdList = "";
        }
        if (";;".equals(selectDeptIdList)) {
            selectDeptIdList = "";
        }

        // Entries from this extra go after the ones parsed from the id and name strings.
        // Duplicates between the two sources are not removed.
        List<SelectModel> list = (List<SelectModel>) bundle.getSerializable("accomplishList");
        if (list != null) {
            accomplishList.addAll(list);
        }

        numCount = accomplishList.size();

        // Mode 3 opens no screen: it adds a "select all" entry to the selection and finishes at
        // once with RESULT_OK.
        if (companyFlg == 3) {
            // The new bundle is merged into the launching intent, which is then used as the
            // result. The caller therefore gets its own extras back along with these keys.
            bundle = new Bundle();
            Intent intent = getIntent();
            SelectModel selectModel = new SelectModel();
            if (showAllMark != null) {
                selectModel.setUserId(showAllMark);
            } else {
                selectModel.setUserId(";;");
            }
            selectModel.setUserName(getString(R.string.selectAll));
            accomplishList.add(selectModel);
            bundle.putSerializable("selectPerson", (Serializable) accomplishList);

            bundle.putString("selectShow", getString(R.string.selectAll));
            if (showAllMark != null) {
                bundle.putString("selectShowId", showAllMark);
            } else {
                bundle.putString("selectShowId", ";;");
            }
            bundle.putInt("companyFlg", companyFlg);
            bundle.putInt("mark", emailMark);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The tabs are set up first; then only the loader for the current mode runs. A
            // companyFlg outside 0 to 4 gets the tab setup but no list.
            initTab();
            if (companyFlg == 0) {
                searchType = 1;
                initBodyList();
            } else if (companyFlg == 1) {
                searchType = 2;
                initDatas();
            } else if (companyFlg == 2) {
                searchType = 3;
                initQuarter();
            } else if (companyFlg == 4) {
                searchType = 4;
                initGroup();
            }
        }
    }

    /**
     * Mode 0 shows all four tabs (addressView3 to addressView6) and the side bar. Modes 1, 2 and 4
     * show only their own tab. All click listeners are attached here.
     */
    private void initTab() {
        binding.selectPersonBar.showWhiteBar();
        initTabState();
        // All four tabs are hidden first, and the branches below show only those that fit the
        // mode.
        binding.addressView3.setVisibility(View.GONE);
        binding.addressView4.setVisibility(View.GONE);
        binding.addressView5.setVisibility(View.GONE);
        binding.addressView6.setVisibility(View.GONE);
        if (companyFlg != 0) {
            if (companyFlg == 1) {
                binding.addressList.setText(R.string.selectDepr);
                binding.dept.setText(R.string.selecterDeptTit);
                binding.dept.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                binding.addressView4.setVisibility(View.VISIBLE);
                binding.viewDept.setVisibility(View.VISIBLE);
            } else if (companyFlg == 2) {
                binding.addressList.setText(R.string.selectPost);
                binding.quarter.setText(R.string.selecterPostTit);
                binding.quarter.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                binding.addressView5.setVisibility(View.VISIBLE);
                binding.viewQuarter.setVisibility(View.VISIBLE);
            } else if (companyFlg == 4) {
                binding.addressList.setText(R.string.selectGroup);
                binding.group.setText(R.string.selecterGroupTitle);
                binding.group.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                binding.addressView6.setVisibility(View.VISIBLE);
                binding.viewGroup.setVisibility(View.VISIBLE);
            }
        } else {
            //默认员工
            binding.addressList.setText(R.string.selectPerson);
            binding.dept.setText(R.string.selecterDeptTitle);
            binding.quarter.setText(R.string.selecterPostTitle);
            binding.group.setText(R.string.selecterGroupTitle);
            binding.personage.setText(R.string.selecterUserTitle);
            binding.personage.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            binding.addressView3.setVisibility(View.VISIBLE);
            binding.addressView4.setVisibility(View.VISIBLE);
            binding.addressView5.setVisibility(View.VISIBLE);
            binding.addressView6.setVisibility(View.VISIBLE);
            binding.viewPersonage.setVisibility(View.VISIBLE);
            if (selectFlg == 1) {
                binding.chooseAllLayout.setVisibility(View.GONE);//隐藏
            } else {
                binding.chooseAllLayout.setVisibility(View.GONE);
            }
            binding.sideBar.setVisibility(View.VISIBLE);
        }


        // Back sets no extras and does not call the static callback.
        binding.backFinish.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        //已选中 切换
        binding.selectOver.setOnClickListener(myTab);
        binding.personage.setOnClickListener(myTab);
        binding.dept.setOnClickListener(myTab);
        binding.quarter.setOnClickListener(myTab);
        binding.group.setOnClickListener(myTab);

        binding.selectAccomplish.setOnClickListener(v -> {
            if (unActivity != 1) {
                // A selection larger than 200 shows a toast and keeps the screen open. Exactly 200
                // entries is still accepted.
                if (accomplishList.size() > 200) {
                    ToastUtils.showShort("\u6700\u591a\u9009\u62e9200\u6761\u6570\u636e");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("mark", emailMark);
                bundle.putSerializable("selectPerson", (Serializable) accomplishList);
                StringBuilder userName = new StringBuilder();
                StringBuilder userId = new StringBuilder();
                // In single-choice mode each pass replaces the builders instead of appending, so
                // no ';' is added. Mode 0 always takes entry 0, while modes 1, 2 and 4 keep the
                // last entry visited. A companyFlg outside these values leaves both strings empty.
                for (SelectModel selectModel : accomplishList) {
                    // 0:员工  1:部门 2岗位 3组处理 4用户组
                    if (companyFlg == 0) {
                        if (selectFlg == 1) {
                            userName = new StringBuilder(accomplishList.get(0).getUserName());
                            userId = new StringBuilder(accomplishList.get(0).getUserId());
                        } else {
                            userName.append(selectModel.getUserName()).append(";");
                            userId.append(selectModel.getUserId()).append(";");
                        }
                    } else if (companyFlg == 1) {
                        if (selectFlg == 1) {
                            userName = new StringBuilder(selectModel.getName());
                            userId = new StringBuilder(selectModel.getDeptId());
                        } else {
                            userName.append(selectModel.getName()).append(";");
                            userId.append(selectModel.getDeptId()).append(";");
                        }
                    } else if (companyFlg == 2) {
                        if (selectFlg == 1) {
                            userName = new StringBuilder(selectModel.getPostName());
                            userId = new StringBuilder(selectModel.getHrPostId());
                        } else {
                            userName.append(selectModel.getPostName()).append(";");
                            userId.append(selectModel.getHrPostId()).append(";");
                        }
                    } else if (companyFlg == 4) {
                        if (selectFlg == 1) {
                            userName = new StringBuilder(selectModel.getGroupName());
                            userId = new StringBuilder(selectModel.getUserGroupId());
                        } else {
                            userName.append(selectModel.getGroupName()).append(";");
                            userId.append(selectModel.getUserGroupId()).append(";");
                        }
                    }
                }
                // This drops the separator after the last item; for example "A;B;" becomes "A;B"
                // and "u1;u2;" becomes "u1;u2".
                if (userName.toString().endsWith(";")) {
                    userName = new StringBuilder(userName.substring(0, userName.length() - 1));
                }
                if (userId.toString().endsWith(";")) {
                    userId = new StringBuilder(userId.substring(0, userId.length() - 1));
                }
                bundle.putString("selectShow", userName.toString());
                bundle.putString("selectShowId", userId.toString());
                bundle.putInt("companyFlg", companyFlg);

                // The builders are stored as values; the resulting string looks like
                // {"idList":"u1;u2","nameList":"A;B"}.
                JSONObject selectDataObject = new JSONObject();
                try {
                    selectDataObject.put("idList", userId);
                    selectDataObject.put("nameList", userName);
                } catch (JSONException e) {
                }
                String data = selectDataObject.toString();
                // With no "webviewDataModel" extra this stays null, and the bundle below then
                // carries a null parcelable.
                if (webviewDataModel != null) {
                    webviewDataModel.setSelectData(data);
                }
                bundle.putParcelable("webviewDataModel", webviewDataModel);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                // The callback runs after the result is set and before finish, and it gets the
                // same list object that was placed in the bundle.
                selectUserComCall();

                finish();
            }
        });
        binding.selectSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickLock returns true for a repeated tap, so only one search screen is opened.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // 已选联系人
                bundle.putSerializable("accomplishList", (Serializable) accomplishList);
                bundle.putInt("companyFlg", companyFlg);
                bundle.putInt("selectFlg", selectFlg);
                // 已选中的人员id字符串
                bundle.putString("selectUserIdList", selectUserIdList);
                Intent intent = new Intent(SelectUserActivity.this, SearchUserActivity.class);
                intent.putExtras(bundle);
                // 10010 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 10010);
            }
        });

        // Flips the select-all icon, then copies the adapter's checked items over accomplishList.
        // Selections that are not among those items are dropped.
        binding.chooseAllLayout.setOnClickListener(view -> {
            //全选
            binding.ivSelectAll.setState(!binding.ivSelectAll.getState());
            if (selectUserAdapter != null) {
                selectUserAdapter.selectedAll(binding.ivSelectAll.getState());
                accomplishList.clear();
                accomplishList.addAll(selectUserAdapter.getCheckedList());
                rightText();//修改已选人数
            }

        });
        // Unlike the layout click above, this handler does not flip the icon; it uses the state
        // the view reports.
        binding.ivSelectAll.setPopChooseClick(view -> {
            if (selectUserAdapter != null) {
                selectUserAdapter.selectedAll(view.getState());
                //全选后主动调用刷新当前界面已选人员小组件
                accomplishList.clear();
                accomplishList.addAll(selectUserAdapter.getCheckedList());
                rightText();//修改已选人数
            }
        });

    }

    private void initBodyList() {
        binding.peopleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selectUserAdapter = new SelectUserAdapter(R.layout.item_select_user, selectModelList);
        binding.peopleList.setAdapter(selectUserAdapter);
        // Single choice: every row is unchecked, the tapped row is checked, and it becomes the
        // whole selection. Multi choice reads isChecked as the row's state after the tap: false
        // removes the first entry with the same userId, true appends the row. The position check
        // skips taps past the end of the list.
        selectUserAdapter.setOnCheckListener(position -> {
            if (selectModelList != null && selectModelList.size() > position) {
                if (selectFlg == 1) {
                    //单选本组的为选中  其他为不选中
                    for (int i = 0; i < selectModelList.size(); i++) {
                        selectModelList.get(i).setChecked(false);
                    }
                    selectModelList.get(position).setChecked(true);
                    accomplishList.clear();
                    accomplishList.add(selectModelList.get(position));
                } else {
                    if (!selectModelList.get(position).isChecked()) {
                        for (int j = 0; j < accomplishList.size(); j++) {
                            String userId = accomplishList.get(j).getUserId();
                            if (selectModelList.get(position).getUserId().equals(userId)) {
                                //选中减去
                                accomplishList.remove(j);
                                break;
                            }
                        }
                    } else {
                        accomplishList.add(selectModelList.get(position));
                    }
                }
                selectUserAdapter.notifyDataSetChanged();
                rightText();
            }
        });

        // Scrolls to the first person whose first letter matches the tapped letter, ignoring case.
        // If nobody matches, the list does not move.
        binding.sideBar.setOnStrSelectCallBack((position, str) -> {
            for (int j = 0; j < selectModelList.size(); j++) {
                if (str.equalsIgnoreCase(selectModelList.get(j).getFirstLetter())) {
                    binding.peopleList.scrollToPosition(j);
                    return;
                }
            }
        });

        fetchAllUserList();
    }

    /**
     * Resets every tab's underline and text colour and hides the select-all bar and the side bar.
     * Each caller then shows what its tab needs.
     */
    private void initTabState() {
        binding.viewAllSelected.setVisibility(View.INVISIBLE);
        binding.viewPersonage.setVisibility(View.INVISIBLE);
        binding.viewDept.setVisibility(View.INVISIBLE);
        binding.viewQuarter.setVisibility(View.INVISIBLE);
        binding.viewGroup.setVisibility(View.INVISIBLE);
        binding.selectOver.setTextColor(getResources().getColor(R.color.text_black));
        binding.personage.setTextColor(getResources().getColor(R.color.text_black));
        binding.dept.setTextColor(getResources().getColor(R.color.text_black));
        binding.quarter.setTextColor(getResources().getColor(R.color.text_black));
        binding.group.setTextColor(getResources().getColor(R.color.text_black));
        binding.chooseAllLayout.setVisibility(View.GONE);
        binding.sideBar.setVisibility(View.GONE);
    }

    /**
     * The header shows the label and the count, for example "label(3)". The select-all icon is
     * checked when the count equals the number of staff, for example 5 of 5. Only the counts are
     * compared, not which people are selected.
     */
    private void rightText() {
        //已选
        int size = accomplishList.size();
        binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.accomplishSearch), size));
        binding.ivSelectAll.setState(size == selectModelList.size());
    }

    // 获取全员
    private void fetchAllUserList() {
        binding.peopleList.setVisibility(View.VISIBLE);
        binding.lvPeopleList.setVisibility(View.GONE);
        if (selectModelList.size() == 0) {
            viewModel.fetchAllUserList(selectUserIdList, selectDeptIdList, showAllGroupFlag, list -> {
                selectModelList.clear();
                selectModelList.addAll(list);
                selectUserAdapter.notifyDataSetChanged();
                if (selectModelList.size() > 0) {
                    fetchAllUserList();
                }
            });
        } else {
            if (accomplishList.size() == 0) {
                for (int i = 0; i < selectModelList.size(); i++) {
                    selectModelList.get(i).setChecked(false);
                }
            } else {
                for (int i = 0; i < selectModelList.size(); i++) {
                    selectModelList.get(i).setChecked(false);
                    for (int j = 0; j < accomplishList.size(); j++) {
                        String userId = accomplishList.get(j).getUserId();
                        // Matches by userId across both lists, one nested pass per person. Each
                        // loaded person needs a non-null userId.
                        if (selectModelList.get(i).getUserId().equals(userId)) {
                            selectModelList.get(i).setChecked(true);
                        }
                    }
                }
            }
            selectUserAdapter.notifyDataSetChanged();
            rightText();//修改已选人数
        }
    }


    /*-----------------------------------------部门-----------------------------------------*/
    private String deptId = "0";

    /**
     * showList collects both department answers; showVariousList is rebuilt on each render and
     * handed to the adapter.
     */
    private List<SelectModel> showList = new LinkedList<>();
    private List<SelectModel> showVariousList = new LinkedList<>();

    /**
     * Set before the first request and again in its callback, so initDatas starts at most one
     * load.
     */
    private boolean deptIsSearch = false;

    /**
     * Two-step load. The "0" request appends its results and asks again with "". The second answer
     * also appends and renders through initDatas when the department tab is shown. deptIsSearch
     * stops initDatas from starting a new load.
     */
    public void treeList() {
        SelectUserApi.getInstance().getDeptAndUserList(deptId, 0, selectUserIdList, selectDeptIdList,
                showAllGroupFlag, "", companyFlg, list -> {
                    deptIsSearch = true;
                    showList.addAll(list);

                    if (!"0".equals(deptId) && searchType == 2) {
                        initDatas();
                    }
                    if ("0".equals(deptId)) {
                        //全员赋值为空
                        deptId = "";
                        treeList();
                    }
                });
    }

    /**
     * Shows the department list. With nothing loaded yet, it starts treeList and renders what it
     * already has, possibly nothing. The second answer in treeList calls this method again while
     * the department tab is shown.
     */
    public void initDatas() {
        binding.peopleList.setVisibility(View.GONE);
        binding.lvPeopleList.setVisibility(View.VISIBLE);
        // A new list on each render, so the adapter built below never shares a list with an
        // earlier adapter.
        showVariousList = new ArrayList<>();
        if (showList.size() == 0 && !deptIsSearch) {
            deptIsSearch = true;
            treeList();
        }
        showVariousList.addAll(showList);
        // Check marks are matched against the selection only in department mode. In mode 0 the
        // department rows keep whatever flags they already had.
        if (companyFlg == 1) {
            if (accomplishList == null || accomplishList.size() == 0 || showVariousList.size() == 0) {
                for (int i = 0; i < showVariousList.size(); i++) {
                    showVariousList.get(i).setChecked(false);
                }
            } else {
                for (int i = 0; i < showVariousList.size(); i++) {
                    showVariousList.get(i).setChecked(false);
                    for (int j = 0; j < accomplishList.size(); j++) {
                        String deptId = accomplishList.get(j).getDeptId();
                        if (showVariousList.get(i).getDeptId().equals(deptId)) {
                            showVariousList.get(i).setChecked(true);
                        }
                    }
                }
                numCount = accomplishList.size();
                binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                        getString(R.string.accomplishSearch), accomplishList.size()));
            }
        }
        // A new adapter and click listener are built on every render. deptId is passed as it is at
        // this moment: "0" before the first answer, "" after it.
        selectDeptAdapter = new SelectDeptAdapter(showVariousList, this, accomplishList,
                companyFlg, numCount, selectFlg);
        selectDeptAdapter.setCloseFlg(false);
        DeptClickListener deptClickListener = new DeptClickListener(true, accomplishList, selectFlg, selectDeptAdapter,
                this, deptId, selectUserIdList, selectDeptIdList, showAllGroupFlag, "", companyFlg);
        binding.lvPeopleList.setOnItemClickListener(deptClickListener);
        binding.lvPeopleList.setAdapter(selectDeptAdapter);

        // The adapter changes accomplishList itself; this callback only refreshes the count and
        // the header.
        selectDeptAdapter.setOnChangeCheckedListener(list -> {
            if (list != null) {
                //已选当前选中条目并赋值在头部
                numCount = accomplishList.size();
                binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                        getString(R.string.accomplishSearch), accomplishList.size()));
            }
        });
    }

    /*-----------------------------------------岗位-----------------------------------------*/
    private String postId = "0";

    /**
     * postList holds every post that came back; showPostList is rebuilt from it on each render.
     */
    private List<SelectModel> showPostList = new LinkedList<>();
    private List<SelectModel> postList = new LinkedList<>();
    private boolean postLoading = false;

    /**
     * The first request with "0" fills postList. postId then becomes the first result's hrPostId
     * and the method asks again. That answer is also appended, and initQuarter renders when the
     * post tab is shown. An empty
     * first answer stops here with postId still "0".
     */
    public void treeQuarter() {
        // Marks a request in flight so initQuarter does not send a second one until the answer
        // arrives.
        postLoading = true;
        SelectUserApi.getInstance().getPostList(postId, 0, selectUserIdList, selectDeptIdList,
                showAllGroupFlag, "", companyFlg, list -> {
                    postLoading = false;
                    postList.addAll(list);
                    if (!"0".equals(postId)) {
                        showPostList.addAll(postList);
                        if (searchType == 3) {
                            initQuarter();
                        }
                    }
                    if ("0".equals(postId) && postList.size() > 0) {
                        postId = postList.get(0).getHrPostId();
                        treeQuarter();
                    }
                });
    }

    /**
     * Shows the post list. Check marks are matched against the selection only in post mode
     * (companyFlg 2), by hrPostId.
     */
    public void initQuarter() {
        binding.peopleList.setVisibility(View.GONE);
        binding.lvPeopleList.setVisibility(View.VISIBLE);
        showPostList = new ArrayList<>();
        // There is no "already searched" flag here. While postList stays empty and no request is
        // pending, every visit to this tab sends the request again.
        if (postList.size() == 0 && !postLoading) {
            treeQuarter();
        }
        showPostList.addAll(postList);
        if (companyFlg == 2) {
            if (accomplishList == null || accomplishList.size() == 0 || showPostList.size() == 0) {
                for (int i = 0; i < showPostList.size(); i++) {
                    showPostList.get(i).setChecked(false);
                }
            } else {
                for (int i = 0; i < showPostList.size(); i++) {
                    showPostList.get(i).setChecked(false);
                    for (int j = 0; j < accomplishList.size(); j++) {
                        String hrPostId = accomplishList.get(j).getHrPostId();
                        if (showPostList.get(i).getHrPostId().equals(hrPostId)) {
                            showPostList.get(i).setChecked(true);
                        }
                    }
                }
                numCount = accomplishList.size();
                binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                        getString(R.string.accomplishSearch), accomplishList.size()));
            }
        }

        // postId is passed as it is now; before the first answer it is still "0".
        postAdapter = new SelectPostAdapter(selectFlg, showPostList, this, accomplishList, companyFlg);
        postAdapter.setCloseFlg(false);
        PostClickListener deptClickListener = new PostClickListener(postAdapter, this, postId, selectUserIdList,
                selectDeptIdList, showAllGroupFlag, "", companyFlg, accomplishList, selectFlg);
        binding.lvPeopleList.setOnItemClickListener(deptClickListener);
        binding.lvPeopleList.setAdapter(postAdapter);

        postAdapter.setOnChangeCheckedListener(list -> {
            if (list != null) {
                //已选当前选中条目并赋值在头部
                numCount = accomplishList.size();
                binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                        getString(R.string.accomplishSearch), accomplishList.size()));
            }
        });
    }

    /*-----------------------------------------用户组-----------------------------------------*/
    private List<SelectModel> showGroupList = new LinkedList<>();
    /**
     * Filled only by a non-empty answer in getUserGroupListByName.
     */
    private List<SelectModel> groupList = new LinkedList<>();

    /**
     * groupIsSearch is set even on an empty or null answer, so initGroup never requests again. The
     * list is re-rendered only when groups arrived and the group tab is shown.
     */
    public void getUserGroupListByName() {
        SelectUserApi.getInstance().getUserGroupListByName("", list -> {
            groupIsSearch = true;
            if (list != null && list.size() != 0) {
                groupList.addAll(list);
                showGroupList.addAll(groupList);
                if (searchType == 4) {
                    initGroup();
                }
            }
        });
    }

    /**
     * Shows the current selection. Tapping a row removes it from accomplishList. Because that list
     * is shared, the other tabs see the removal the next time they render.
     */
    public void accomplishPerson() {
        binding.peopleList.setVisibility(View.GONE);
        binding.lvPeopleList.setVisibility(View.VISIBLE);
        accomplishAdapter = new AccomplishAdapter(accomplishList, this, searchType, companyFlg, numCount);
        binding.lvPeopleList.setOnItemClickListener((parent, view, position, id) -> {
            //选中改变
            accomplishList.get(position).setChecked(false);
            accomplishList.remove(position);
            numCount = accomplishList.size();
            binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                    getString(R.string.accomplishSearch), numCount));
            accomplishAdapter.notifyDataSetChanged();
        });
        binding.lvPeopleList.setAdapter(accomplishAdapter);
        accomplishAdapter.setOnChangeCheckedListener(list -> {
            if (list != null) {
                //已选当前选中条目并赋值在头部
                numCount = accomplishList.size();
                binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                        getString(R.string.accomplishSearch), accomplishList.size()));
            }
        });
    }

    /**
     * Set before the request and again in its callback, so initGroup asks the server at most once.
     */
    private boolean groupIsSearch = false;

    /**
     * Shows the user groups. Unlike the department and post tabs, there is no step here that
     * matches rows against the selection before rendering. The group adapter gets closeFlg true,
     * while the others get false.
     */
    public void initGroup() {
        binding.peopleList.setVisibility(View.GONE);
        binding.lvPeopleList.setVisibility(View.VISIBLE);
        showGroupList = new ArrayList<>();
        if (groupList.size() == 0 && !groupIsSearch) {
            groupIsSearch = true;
            getUserGroupListByName();
        }
        showGroupList.addAll(groupList);
        selectGroupAdapter = new SelectGroupAdapter(companyFlg, showGroupList, this, accomplishList, numCount, selectFlg);
        selectGroupAdapter.setCloseFlg(true);
        // This gets deptId from the department section, not a group value.
        GroupClickListener deptClickListener = new GroupClickListener(accomplishList, selectFlg, selectGroupAdapter, this, deptId, selectUserIdList, selectDeptIdList, showAllGroupFlag, "", companyFlg);
        binding.lvPeopleList.setOnItemClickListener(deptClickListener);
        binding.lvPeopleList.setAdapter(selectGroupAdapter);
        selectGroupAdapter.setOnChangeCheckedListener(list -> {
            if (list != null) {
                //已选当前选中条目并赋值在头部
                numCount = accomplishList.size();
                binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                        getString(R.string.accomplishSearch), accomplishList.size()));
            }
        });
    }

    /**
     * Turns the ';'-joined id and name strings into SelectModel entries using the fields for the
     * current mode. One leading and one trailing ';' are removed before splitting. For example
     * ";u1;u2;" with ";A;B;" gives u1/A and u2/B. If the two strings split into different counts,
     * for example "u1;u2" and "A", nothing is prefilled.
     */
    public void getResult() {
        // A null, empty or ";;" id string, or a null name string, leaves an empty selection.
        if (idListStr != null && !"".equals(idListStr)
                && !";;".equals(idListStr) && nameListStr != null) {
            if (idListStr.endsWith(";")) {
                idListStr = idListStr.substring(0, idListStr.length() - 1);
            }
            if (idListStr.startsWith(";")) {
                idListStr = idListStr.substring(1);
            }
            if (nameListStr.endsWith(";")) {
                nameListStr = nameListStr.substring(0, nameListStr.length() - 1);
            }
            if (nameListStr.startsWith(";")) {
                nameListStr = nameListStr.substring(1);
            }
            // String.split drops trailing empty pieces but keeps inner ones, so "u1;;u2" gives
            // three ids, one of them empty.
            stringIdList = idListStr.split(";");
            stringNameList = nameListStr.split(";");
            // 0 人员 1部门，2岗位
            if (stringIdList.length != stringNameList.length) {
                accomplishList = new ArrayList<>();
            } else {
                for (int i = 0; i < stringIdList.length; i++) {
                    SelectModel selectModel = new SelectModel();
                    if (companyFlg == 0) {
                        selectModel.setUserId(stringIdList[i]);
                        if (i < stringNameList.length) {
                            selectModel.setUserName(stringNameList[i]);
                        }
                    } else if (companyFlg == 1) {
                        selectModel.setDeptId(stringIdList[i]);
                        if (i < stringNameList.length) {
                            selectModel.setName(stringNameList[i]);
                        }
                    } else if (companyFlg == 2) {
                        selectModel.setHrPostId(stringIdList[i]);
                        if (i < stringNameList.length) {
                            selectModel.setPostName(stringNameList[i]);
                        }
                    } else if (companyFlg == 4) {
                        selectModel.setUserGroupId(stringIdList[i]);
                        if (i < stringNameList.length) {
                            selectModel.setGroupName(stringNameList[i]);
                        }
                    }
                    // This appends to the existing list. Only the mismatch branch and the else
                    // branch replace accomplishList with a new list.
                    accomplishList.add(selectModel);
                }
                numCount = accomplishList.size();
            }
        } else {
            accomplishList = new ArrayList<>();
        }
    }

    /**
     * Tapping the current tab still repaints its highlight but does not reload its list, because
     * each branch first compares searchType.
     */
    public class myTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            initTabState();
            int id = view.getId();
            // Each branch first resets the tab bar through initTabState, then highlights its own
            // tab.
            if (id == R.id.select_over) {
                // 已选中
                binding.viewAllSelected.setVisibility(View.VISIBLE);
                binding.selectOver.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                if (searchType != 0) {
                    searchType = 0;
                    binding.chooseAllLayout.setVisibility(View.GONE);
                    binding.sideBar.setVisibility(View.GONE);
                    accomplishPerson();//已选中界面
                }
            } else if (id == R.id.personage) {
                //全部成员
                binding.viewPersonage.setVisibility(View.VISIBLE);
                binding.personage.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                // Both branches hide the select-all bar; only the side bar is shown for the staff
                // tab.
                if (selectFlg == 1) {
                    binding.chooseAllLayout.setVisibility(View.GONE);//隐藏
                } else {
                    binding.chooseAllLayout.setVisibility(View.GONE);
                }
                binding.sideBar.setVisibility(View.VISIBLE);
                if (searchType != 1) {
                    searchType = 1;
                    fetchAllUserList();//全局
                }
            } else if (id == R.id.dept) {
                //部门
                binding.viewDept.setVisibility(View.VISIBLE);
                binding.dept.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                if (searchType != 2) {
                    searchType = 2;
                    binding.chooseAllLayout.setVisibility(View.GONE);//隐藏
                    binding.sideBar.setVisibility(View.GONE);
                    initDatas();//部门
                }
            } else if (id == R.id.quarter) {
                //岗位
                binding.viewQuarter.setVisibility(View.VISIBLE);
                binding.quarter.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                if (searchType != 3) {
                    searchType = 3;
                    binding.chooseAllLayout.setVisibility(View.GONE);//隐藏
                    binding.sideBar.setVisibility(View.GONE);
                    initQuarter();//岗位
                }
            } else if (id == R.id.group) {
                //用户组
                binding.viewGroup.setVisibility(View.VISIBLE);
                binding.group.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                if (searchType != 4) {
                    searchType = 4;
                    binding.chooseAllLayout.setVisibility(View.GONE);//隐藏
                    binding.sideBar.setVisibility(View.GONE);
                    initGroup();//用户组
                }
            }
        }
    }

    /**
     * Called only from the confirm handler, after setResult.
     */
    private void selectUserComCall() {
        if (selectUserCallInterface != null) {
            selectUserCallInterface.selectUserCall(accomplishList);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static field drops the reference to the caller's callback when the screen
        // is destroyed.
        selectUserCallInterface = null;
        super.onDestroy();
    }

    /**
     * Gets the live accomplishList instance, not a copy.
     */
    public interface SelectUserCallInterface {
        public void selectUserCall(List<SelectModel> accomplishList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10010) {
                if (data != null) {
                    //返回已选中人员
                    List<SelectModel> list = (List<SelectModel>) data.getSerializableExtra("accomplishList");
                    // The selection is replaced in place so the adapters and listeners that hold
                    // this list see the search result. The current tab is then rendered again.
                    accomplishList.clear();
                    accomplishList.addAll(list);
                    numCount = accomplishList.size();
                    binding.accomplish.setText(String.format(Locale.getDefault(), "%s(%d)",
                            getString(R.string.accomplishSearch), accomplishList.size()));
                    if (searchType == 0) {
                        accomplishPerson();//已选中界面
                    } else if (searchType == 1) {
                        fetchAllUserList();//全局
                    } else if (searchType == 2) {
                        initDatas();//部门
                    } else if (searchType == 3) {
                        initQuarter();//岗位
                    } else if (searchType == 4) {
                        initGroup();//用户组
                    }
                }
            }

        }
    }
}
