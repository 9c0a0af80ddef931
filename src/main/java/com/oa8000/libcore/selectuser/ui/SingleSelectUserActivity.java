/*
 * Lets the user pick a single person or group and hands the pick back to the screen that opened
 * it. initData reads the preselected ids and names from the intent, and from a webview JSON
 * payload when one is present, into accomplishList; that list is then shared with the adapters and
 * the group click listener. The person tab loads users either from a search request or as the full
 * list. It marks the entries whose id is in accomplishList, and a tap on an unchecked row replaces
 * the selection and ends the screen through accomplish(). The group tab loads groups once and
 * shows them in the same list view.
 */
package com.oa8000.libcore.selectuser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oa8000.common.model.selectuser.SingleSelectModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.SingleSelectPersonBinding;
import com.oa8000.libcore.selectuser.adapter.SingleGroupClickListener;
import com.oa8000.libcore.selectuser.adapter.SingleSelectGroupAdapter;
import com.oa8000.libcore.selectuser.adapter.SingleSelectUserAdapter;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.vm.SelectUserVM;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.LetterSideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleSelectUserActivity extends BaseActivityMVVM<SingleSelectPersonBinding, SelectUserVM> {
    /**
     * Users returned by the latest search or full fetch; every text change clears it before the
     * new request fills it again.
     */
    private List<SingleSelectModel> personLists = new ArrayList<>();
    /**
     * The current selection, matched to list rows by user id; it is passed by reference to both
     * adapters and to SingleGroupClickListener.
     */
    private List<SingleSelectModel> accomplishList = new ArrayList<>();
    private SingleSelectUserAdapter contactPersonAdapter;
    private List<SingleSelectModel> groupList = new LinkedList<>();
    private List<SingleSelectModel> showGroupList = new LinkedList<>();
    private SingleSelectGroupAdapter selectGroupAdapter;
    private String idListStr;
    private String nameListStr;
    private boolean closeFlg = true;
    /**
     * The rows the person adapter actually shows; it is rebuilt from personLists on every
     * initPersonAll() call, so item click positions index into it.
     */
    private List<SingleSelectModel> showPersonList;
    /**
     * JSON array text holding one search condition, built from the filter box and sent with every
     * contact request.
     */
    private String searchString;
    /**
     * Current tab: 1 for the person list, 4 for the group list; tab clicks only reload when this
     * value changes.
     */
    private int searchType = 1;
    private int companyFlg = 0;
    private int selectFlg = 1;
    /**
     * When it is 1, accomplish() returns at once, so a tap updates the selection but neither sets
     * a result nor finishes.
     */
    private int unActivity = 1;
    private myTabClickListener myTab = new myTabClickListener();
    private String selectUserIdList = "";
    private String selectDeptIdList = "";
    private Boolean showAllGroupFlag = true;
    /**
     * Static, so a caller can set it before starting the screen; onDestroy clears it.
     */
    public static SelectUserCallInterface singleSelectUserCallInterface;
    private String otherData = "";
    private String groupName = "";
    private String[] stringIdList;
    private String[] stringNameList;
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    /**
     * Makes sure the filter listeners are attached once even though initTab() runs again after
     * each deselection; a second TextWatcher would send a duplicate request on every keystroke.
     */
    private boolean searchAdded = false;
    //群组加载中标记
    private boolean groupLoading = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.single_select_person;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Assumes the intent carries extras; getExtras() can return null, and every read below
        // depends on it.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        selectFlg = bundle.getInt("selectFlg");
        unActivity = bundle.getInt("unActivity");
        showAllGroupFlag = bundle.getBoolean("showAllGroupFlag");
        idListStr = bundle.getString("selectedId");
        nameListStr = bundle.getString("selectedName");

        // Parses the ids and names from the intent first; a webview payload, when present, is
        // parsed as well and its entries are appended to the same list.
        getResult();

        webviewDataModel = bundle.getParcelable("webviewDataModel");
        if (webviewDataModel != null) {
            try {
                JSONObject currModelOptionJsonObject = new JSONObject(webviewDataModel.getData());
                idListStr = JsonUtil.getJasonValue(currModelOptionJsonObject, "selectedId", "");
                nameListStr = JsonUtil.getJasonValue(currModelOptionJsonObject, "selectedName", "");

                // getResult() only replaces accomplishList when the id string is empty, so the
                // intent entries above stay in place and the payload entries follow them.
                getResult();
            } catch (JSONException e) {
            }
        }

        selectUserIdList = bundle.getString("selectUserIdList");
        selectDeptIdList = bundle.getString("selectDeptIdList");
        // ";;" stands for an empty list, so it is normalised to "" before it is sent with any
        // request.
        if (";;".equals(selectUserIdList)) {
            selectUserIdList = "";
        }
        if (";;".equals(selectDeptIdList)) {
            selectDeptIdList = "";
        }
        // An already built selection list can also come in directly; it is added after the parsed
        // ids.
        List<SingleSelectModel> singleSelectUserModel = (List<SingleSelectModel>) bundle.getSerializable("accomplishList");
        if (singleSelectUserModel != null) {
            accomplishList.addAll(singleSelectUserModel);
        }

        initTab();
    }

    /**
     * Turns the ';'-separated idListStr and nameListStr into SingleSelectModel entries. Each id is
     * paired with the name at the same index, so nameListStr must hold at least as many entries as
     * idListStr. Example: ids ";u1;u2;" lose the trailing and then the leading ';', giving "u1;u2"
     * and the entries (u1, name0) and (u2, name1). An empty, null or ";;" id string resets the
     * selection to a fresh empty list.
     */
    public void getResult(){
        if (idListStr != null && !"".equals(idListStr) && !";;".equals(idListStr)) {
            if (idListStr.endsWith(";")) {
                idListStr = idListStr.substring(0, idListStr.length() - 1);
            }

            if (idListStr.charAt(0) == ';') {
                idListStr = idListStr.substring(1);
            }
            stringIdList = idListStr.split(";");
            stringNameList = nameListStr.split(";");
            for (int i = 0; i < stringIdList.length; i++) {
                SingleSelectModel singleSelectUserModel = new SingleSelectModel();
                singleSelectUserModel.setUserId(stringIdList[i]);
                singleSelectUserModel.setUserName(stringNameList[i]);
                accomplishList.add(singleSelectUserModel);
            }
        } else {
            accomplishList = new ArrayList<>();
        }
    }

    /**
     * Sets up the header, the tab labels and the listeners. It runs again after each deselection,
     * so everything except the filter listeners is simply set a second time.
     */
    private void initTab() {
        binding.selectPersonBar.showWhiteBar();

        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The title follows companyFlg: 0 person, 1 department, 2 post, 4 group; any other value
        // leaves the layout text as it is.
        if (companyFlg == 0) {
            binding.addressList.setText(R.string.selectPerson);
        } else if (companyFlg == 1) {
            binding.addressList.setText(R.string.selectDepr);
        } else if (companyFlg == 2) {
            binding.addressList.setText(R.string.selectPost);
        } else if (companyFlg == 4) {
            binding.addressList.setText(R.string.selectGroup);
        }

        binding.personage.setText(R.string.selecterUserTitle);
        binding.group.setText(R.string.selecterGroupTitle);
        binding.personage.setOnClickListener(myTab);
        binding.group.setOnClickListener(myTab);

        // Forwards list touches to the activity's own touch handling, and returning false lets the
        // list still scroll and receive clicks.
        binding.peopleList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SingleSelectUserActivity.this.onTouchEvent(event);
                return false;
            }
        });
        if (!searchAdded) {
            searchAdded = true;
            search();
        }
    }

    /**
     * Attaches the live filter and the keyboard search action. Both build the same one-item
     * condition array: a "like" match of the typed text against pinYinOrUserName, with encodeFlg
     * 0. Both store it in searchString and call doContact().
     */
    public void search() {
        binding.filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is cleared in before, on and after the change so that results from the
                // old text are never merged into the new ones.
                personLists.clear();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                personLists.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text; its listener is set again on
                // each change, and clicking it empties the box, which fires this watcher once
                // more.
                if (s.length() == 0) {
                    binding.delete.setVisibility(View.GONE);
                } else {
                    binding.delete.setVisibility(View.VISIBLE);
                    binding.delete.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // clickLock returns true for a repeated quick click, and that click is
                            // ignored.
                            if (SingleClickSync.clickLock(v)) {
                                return;
                            }
                            binding.filterEdit.setText("");
                        }
                    });
                }
                // 清空List
                personLists.clear();

                String filterText = binding.filterEdit.getText().toString();
                JSONArray searchModelJsonArray = new JSONArray();
                JSONObject currModelOptionJsonObject = new JSONObject();
                try {
                    currModelOptionJsonObject.put("modelValue", filterText);
                    currModelOptionJsonObject.put("encodeFlg", 0);
                    currModelOptionJsonObject.put("dbName", "pinYinOrUserName");
                    currModelOptionJsonObject.put("modelType", "String");
                    currModelOptionJsonObject.put("searchMode", "like");
                } catch (JSONException e) {
                }
                searchModelJsonArray.put(currModelOptionJsonObject);
                searchString = searchModelJsonArray.toString();

                //通讯录
                doContact();

            }
        });

        binding.filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the keyboard's Search key is handled here; returning false for other
                // actions leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {


                    InputMethodManager imm = (InputMethodManager) binding.filterEdit.getContext().getSystemService(

                            Context.INPUT_METHOD_SERVICE);


                    // getCurrentFocus() must not be null here; the filter box has focus while it
                    // takes keyboard input.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    // 清空List
                    personLists.clear();

                    String filterText = binding.filterEdit.getText().toString();
                    JSONArray searchModelJsonArray = new JSONArray();
                    JSONObject currModelOptionJsonObject = new JSONObject();
                    try {
                        currModelOptionJsonObject.put("modelValue", filterText);
                        currModelOptionJsonObject.put("encodeFlg", 0);
                        currModelOptionJsonObject.put("dbName", "pinYinOrUserName");
                        currModelOptionJsonObject.put("modelType", "String");
                        currModelOptionJsonObject.put("searchMode", "like");
                    } catch (JSONException e) {
                    }
                    searchModelJsonArray.put(currModelOptionJsonObject);
                    searchString = searchModelJsonArray.toString();

                    //通讯录
                    doContact();
                    return true;

                }
                return false;

            }

        });
    }

    /**
     * Requests the users that match searchString within the user and department limits, appends
     * them to personLists and rebuilds the person list. Results are appended, not assigned, so the
     * list must have been cleared beforehand, as the filter listeners do.
     */
    public void doContact() {
        SelectUserApi.getInstance().getUserListBySearchModel(
                searchString,
                selectUserIdList,
                selectDeptIdList,
                "",
                list -> {
                    personLists.addAll(list);
                initPersonAll();
        });
    }

    //通讯录 所有人员列表初始化
    public void initPersonAll() {
        binding.sideBar.setVisibility(View.VISIBLE);
        // A new list each time, so the adapter built below never shares rows with one built
        // earlier.
        showPersonList = new ArrayList<>();
        // With nothing loaded and no search text, all users are fetched. The fetch callback calls
        // initPersonAll() again, and this pass goes on with an empty list.
        if (personLists.size() == 0 && binding.filterEdit.getText().length() == 0) {
            fetchAllUserList();
        }

        showPersonList.addAll(personLists);
        // A tap on a checked row removes every selection entry with that user id, refreshes the
        // rows and calls initTab() again. A tap on an unchecked row makes it the only checked row
        // and the only selection entry, then calls accomplish().
        binding.peopleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showPersonList.get(position).isChecked()) {
                    showPersonList.get(position).setChecked(false);
                    for (int i = 0; i < accomplishList.size(); i++) {
                        if (accomplishList.get(i).getUserId().equals(showPersonList.get(position).getUserId())) {
                            accomplishList.remove(i);
                            i--;
                        }
                    }
                    accomplishList.remove(showPersonList.get(position));
                    contactPersonAdapter.notifyDataSetChanged();
                    initTab();
                } else {
                    for (int i = 0; i < showPersonList.size(); i++) {
                        showPersonList.get(i).setChecked(false);
                    }
                    showPersonList.get(position).setChecked(true);
                    accomplishList.clear();
                    accomplishList.add(showPersonList.get(position));
                    accomplish();
                }
            }
        });

        // Jumps to the first row of the chosen letter; -1 means no row starts with it, and the
        // list then stays where it is.
        binding.sideBar.setOnStrSelectCallBack(new LetterSideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                int position = contactPersonAdapter.getPositionForSection(selectStr.charAt(0));
                if (position != -1) {
                    binding.peopleList.setSelection(position);
                }
            }
        });

        // Ends as the index of the last row whose id is in accomplishList, or 0 when nothing
        // matches. Example: selection {u2} and rows [u1, u2, u3] check u2 alone and scroll to 1.
        int DEFAULT_POSITION =0 ;
        // Every row's checked flag is reset before matching, because SingleSelectModel objects
        // keep their flag between rebuilds.
        if (accomplishList == null || accomplishList.size() == 0 || showPersonList.size() == 0) {
            for (int i = 0; i < showPersonList.size(); i++) {
                showPersonList.get(i).setChecked(false);
            }
        } else {
            for (int i = 0; i < showPersonList.size(); i++) {
                showPersonList.get(i).setChecked(false);
                for (int a = 0; a < accomplishList.size(); a++) {
                    String str = accomplishList.get(a).getUserId();
                    if (showPersonList.get(i).getUserId().equals(str)) {
                        showPersonList.get(i).setChecked(true);
                        //默认选中显示
                        DEFAULT_POSITION = i;
                    }
                }
            }
        }

        contactPersonAdapter = new SingleSelectUserAdapter(showPersonList, this, searchType, this.accomplishList, this, selectFlg);
        binding.peopleList.setAdapter(contactPersonAdapter);
        //将最后一个选中人员置于显示状态
        binding.peopleList.setSelection(DEFAULT_POSITION);

    }

    /**
     * Loads the full user list through the view model. The result goes through a Gson round trip
     * to become SingleSelectModel objects. It is only used if nothing filled personLists in the
     * meantime, and the list is redrawn only when it then holds users, so an empty result ends the
     * cycle.
     */
    public void fetchAllUserList() {
        viewModel.fetchAllUserList(selectUserIdList, selectDeptIdList, showAllGroupFlag, list -> {
            if (personLists.size() == 0) {
                ArrayList userList = JsonUtil.jsonToArrayList(new Gson().toJson(list), SingleSelectModel.class);
                personLists.addAll(userList);
                showPersonList.addAll(personLists);
            }
            if (personLists.size() != 0) {
                initPersonAll();
            }
        });
    }

    /**
     * Sends the chosen user back to the caller: in the result bundle, in the webview payload as
     * {"idList", "nameList"} JSON, and through the static callback. It then closes the screen with
     * result code 2.
     */
    public void accomplish() {
        if (unActivity == 1) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putSerializable("selectPerson", (Serializable) accomplishList);
        String selectShow = "";
        String selectShowId = "";
        // Every pass reads index 0, so the result is always the first selected entry; with an
        // empty selection both values stay "".
        for (int s = 0; s < accomplishList.size(); s++) {
            selectShow = accomplishList.get(0).getUserName();
            selectShowId = accomplishList.get(0).getUserId();
        }
        bd.putString("selectShow", selectShow);
        bd.putString("selectShowId", selectShowId);
        bd.putInt("companyFlg", companyFlg);
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("idList", selectShowId);
            resultJson.put("nameList", selectShow);
        } catch (JSONException e) {
        }
        String returnData = resultJson.toString();
        // The payload is null when the intent carried none; the null is still put into the bundle
        // below.
        if (webviewDataModel != null) {
            webviewDataModel.setSelectData(returnData);
        }

        bd.putParcelable("webviewDataModel", webviewDataModel);

        // The starting intent is reused, so the returned extras also hold everything the caller
        // sent in.
        Intent it = getIntent();
        it.putExtras(bd);
        setResult(2, it);

        selectUserComCall();

        finish();
    }

    /**
     * Highlights the tapped tab's underline and text after resetting both tabs; ids other than the
     * two tabs leave both reset.
     */
    private void onFocused(int viewId) {
        initTabState();

        if (viewId == R.id.personage) {
            binding.viewPersonage.setVisibility(View.VISIBLE);
            binding.personage.setTextColor(getColor(R.color.color_main));
        } else if (viewId == R.id.group) {
            binding.viewGroup.setVisibility(View.VISIBLE);
            binding.group.setTextColor(getColor(R.color.color_main));
        }
    }

    private void initTabState() {
        binding.viewPersonage.setVisibility(View.INVISIBLE);
        binding.viewGroup.setVisibility(View.INVISIBLE);
        binding.personage.setTextColor(getResources().getColor(R.color.text_black));
        binding.group.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * Switches between the person and group tabs; tapping the tab that is already shown does no
     * reload.
     */
    public class myTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onFocused(v.getId());
            int id = v.getId();
            if (id == R.id.personage) {
                //通讯录标志
                if (searchType != 1) {
                    searchType = 1;
                    initPersonAll();
                }
            } else if (id == R.id.group) {
                //群组标志
                if (searchType == 4)
                    return;
                searchType = 4;
                initGroup();
                binding.sideBar.setVisibility(View.GONE);

            }
        }
    }

    //群组初始化
    public void initGroup() {
        binding.sideBar.setVisibility(View.GONE);
        showGroupList = new ArrayList<SingleSelectModel>();
        // With no groups loaded and none on the way, they are fetched. The callback re-enters
        // initGroup() only for a non-empty result while the group tab is shown, so an empty server
        // list does not loop.
        if (groupList.size() == 0 && !groupLoading) {
            groupLoading = true;
            getUserGroupListByName();
        }
        // Groups that are still being fetched are missing here; the fetch callback calls
        // initGroup() again when it returns groups.
        showGroupList.addAll(groupList);

        selectGroupAdapter = new SingleSelectGroupAdapter(companyFlg, showGroupList, this, accomplishList, this, selectFlg);
        selectGroupAdapter.setCloseFlg(true);
        // The click listener gets the same accomplishList, adapter and limits, so a selection made
        // in a group works on the list this screen returns.
        SingleGroupClickListener singleGroupClickListener = new SingleGroupClickListener(accomplishList, selectFlg, selectGroupAdapter, this, "0", selectUserIdList, selectDeptIdList, showAllGroupFlag, otherData, companyFlg, this);
        binding.peopleList.setOnItemClickListener(singleGroupClickListener);
        binding.peopleList.setAdapter(selectGroupAdapter);
    }

    /**
     * Requests the groups that match groupName, empty by default. It clears the loading flag first
     * so that a later initGroup() can retry after an empty result. Non-empty results are added and
     * redrawn only if the group tab is still shown.
     */
    public void getUserGroupListByName() {
        SelectUserApi.getInstance().getUserGroupListByName(groupName, list -> {
            groupLoading = false;
            if (list != null && list.size() != 0) {
                ArrayList userList = JsonUtil.jsonToArrayList(new Gson().toJson(list), SingleSelectModel.class);
                groupList.addAll(userList);
                showGroupList.addAll(groupList);
                if (searchType == 4) {
                    initGroup();
                }
            }
        });
    }

    /**
     * Passes the same accomplishList object that goes into the result bundle.
     */
    private void selectUserComCall() {
        if (singleSelectUserCallInterface != null) {
            singleSelectUserCallInterface.singleSelectUserCall(accomplishList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the tab that matches companyFlg each time the screen comes back into view; for a
        // value other than 0 or 4 nothing is drawn here.
        if (companyFlg == 0) {
            initPersonAll();
        } else if (companyFlg == 4) {
            initGroup();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the screen goes away, so the static field does not keep the caller's
        // callback for later screens.
        singleSelectUserCallInterface = null;
        super.onDestroy();

    }

    /**
     * Implemented by a caller that wants the selection directly instead of through the activity
     * result.
     */
    public interface SelectUserCallInterface {
        // 定义抽象消息发送方法，具体消息由调用者决定
        public void singleSelectUserCall(List<SingleSelectModel> selectPersonList);
    }
}
