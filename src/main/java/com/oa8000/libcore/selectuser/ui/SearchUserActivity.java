/*
 * Searches people, departments or posts by name, chosen by companyFlg, and returns the rows the
 * user checks. initData reads the caller's earlier picks and modes from the intent, wires back and
 * done, and calls search to install the listeners. Each edit or keyboard search builds
 * searchString in the form the current mode needs and calls doContact. doContact appends the reply
 * to personLists and calls searchList to restore checks and rebuild the adapter. searchSeq numbers
 * the requests so only the latest reply is shown, and accomplishList is returned with RESULT_OK.
 */
package com.oa8000.libcore.selectuser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.SearchUserAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.SelectSearchBinding;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.vm.SearchUserVM;
import com.oa8000.libcore.utils.SingleClickSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserActivity extends BaseActivityMVVM<SelectSearchBinding, SearchUserVM> {

    //要搜索的人员列表
    private List<SelectModel> personLists;
    //搜索的条件
    private String searchString;
    /**
     * Rebuilt in each searchList call around personLists and accomplishList. It stays null until
     * the first reply arrives, hence the null check before notifying it in the text watcher.
     */
    private SearchUserAdapter searchUserAdapter;
    //最近一次搜索的序号
    private int searchSeq;
    /**
     * Rows picked so far, seeded by the caller and returned by the done button. Unchecking matches
     * entries by userId, and restoring checks matches them by userId or deptId.
     */
    private List<SelectModel> accomplishList = new ArrayList<>();
    //0：人员，1：部门，2：岗位
    private int companyFlg = 1;
    /**
     * Passed to the people search. It is read with getString and no default, so it is null when
     * the extra is absent.
     */
    private String selectUserIdList = "";
    /**
     * A value of 1 keeps a single pick; any other value allows several. That includes 0, which is
     * stored when the extra is missing because getInt defaults to 0.
     */
    private int selectFlg = 1;
    /**
     * Passed to the people and department searches. Nothing in this class assigns it, so it is
     * always sent as empty text.
     */
    private String selectDeptIdList = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.select_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.stateBar.showWhiteBar();
        Bundle bundle = getIntent().getExtras();
        List<SelectModel> accomplishListT = (List) bundle.getSerializable("accomplishList");
        if (accomplishListT != null) {
            accomplishList.addAll(accomplishListT);
        }

        // companyFlg chooses both the query format and the API: 0 is people with a JSON query, 1
        // is departments and 2 is posts, both with plain text. A missing extra gives 0, overriding
        // the field's initial 1.
        companyFlg = bundle.getInt("companyFlg");
        selectFlg = bundle.getInt("selectFlg");
        selectUserIdList = bundle.getString("selectUserIdList");

        //返回键
        binding.back.setOnClickListener(view -> {
            // Back reports RESULT_CANCELED and returns no list.
            setResult(RESULT_CANCELED);//取消人员选择的操作结果
            finish();
        });

        //完成按钮
        binding.accomplish.setOnClickListener(view -> {
            // Done puts accomplishList into the launching intent under the same key it was read
            // from and reports RESULT_OK.
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("accomplishList", (Serializable) accomplishList);
            Intent intent = getIntent();
            intent.putExtras(bundle1);
            setResult(RESULT_OK, intent);
            finish();
        });
        // search is called last, after companyFlg, selectFlg and the id list have been read, so
        // the listeners it installs see those values.
        search();
    }

    /**
     * 条件搜索
     */
    public void search() {
        //用户所有数据
        personLists = new ArrayList<>();

        //设置文本框内容改变监听
        binding.filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rows are cleared in all three watcher callbacks, so the list stays empty
                // throughout an edit.
                personLists.clear();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                personLists.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button shows only while there is text. Clicking it sets empty text,
                // which runs this method again and hides the button.
                if (s.length() == 0) {
                    binding.delete.setVisibility(View.GONE);
                } else {
                    binding.delete.setVisibility(View.VISIBLE);
                    binding.delete.setOnClickListener(view -> {
                        if (SingleClickSync.clickLock(view))
                            return;
                        binding.filterEdit.setText("");
                    });
                }

                // Clearing before each request matters because doContact appends replies rather
                // than replacing the rows.
                personLists.clear();
                if (searchUserAdapter != null) {
                    searchUserAdapter.notifyDataSetChanged();
                }
                String value = binding.filterEdit.getText().toString();
                // A companyFlg outside 0 to 2 leaves searchString as it was, and doContact then
                // sends no request at all.
                switch (companyFlg) {
                    case 0:
                        //根据人员搜索，传的是json
                        JSONArray jsonArray;
                        // For people, the text is wrapped as a one-element JSON array whose object
                        // holds modelValue, encodeFlg 0, dbName, modelType and searchMode like.
                        // Typing ab makes modelValue ab.
                        JSONObject jsonObject;
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("modelValue", value);
                            jsonObject.put("encodeFlg", 0);
                            jsonObject.put("dbName", "pinYinOrUserName");
                            jsonObject.put("modelType", "String");
                            jsonObject.put("searchMode", "like");
                        } catch (JSONException e) {
                        }
                        jsonArray = new JSONArray();
                        jsonArray.put(jsonObject);

                        //给搜索条件赋值
                        searchString = jsonArray.toString();
                        break;
                    case 1:
                        //根据部门搜索，传的是文本值
                        searchString = value;
                        break;
                    case 2:
                        //根据岗位搜索，传的是文本值
                        searchString = value;
                        break;
                }
                doContact();
            }
        });

        //设置键盘搜索按钮事件
        binding.filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //如果actionId是搜索的id，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏输入法
                    InputMethodManager require = (InputMethodManager) binding.filterEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard search action builds the query the same way as the watcher, but
                    // it neither touches the delete button nor refreshes the adapter before the
                    // request.
                    require.hideSoftInputFromWindow(SearchUserActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    personLists.clear();
                    String value = binding.filterEdit.getText().toString();
                    switch (companyFlg) {
                        case 0:
                            //根据人员搜索，传的是json
                            JSONArray jsonArray;
                            JSONObject jsonObject;
                            jsonObject = new JSONObject();
                            try {
                                jsonObject.put("modelValue", value);
                                jsonObject.put("encodeFlg", 0);
                                jsonObject.put("dbName", "pinYinOrUserName");
                                jsonObject.put("modelType", "String");
                                jsonObject.put("searchMode", "like");
                            } catch (JSONException e) {
                            }
                            jsonArray = new JSONArray();
                            jsonArray.put(jsonObject);

                            //给搜索条件赋值
                            searchString = jsonArray.toString();
                            break;
                        case 1:
                            //根据部门搜索，传的是文本值
                            searchString = value;
                            break;
                        case 2:
                            //根据岗位搜索，传的是文本值
                            searchString = value;
                            break;
                    }
                    doContact();
                    // Returning true consumes the search action; any other action returns false so
                    // default handling runs.
                    return true;
                }
                return false;
            }


        });
    }

    /*页面信息赋值*/
    public void searchList() {

        //列表项点击事件
        binding.searchPersonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * 如果checkbox被选中，并判断是多选还是单选，如果是多选，则允许同时
             多个选中，单选，则判断之前是否有选中项，如果有，则将其设为未选中状态，
             将新的选中项设为选中状态
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A checked row is unchecked and every selection entry with its userId is removed.
                // The i-- step revisits the index the next entry shifts into, so adjacent matches
                // are all removed. The row object is then also removed by equality.
                if (personLists.get(position).isChecked()) {
                    personLists.get(position).setChecked(false);
                    for (int i = 0; i < accomplishList.size(); i++) {
                        if (accomplishList.get(i).getUserId().equals(personLists.get(position).getUserId())) {
                            accomplishList.remove(i);
                            i--;
                        }
                    }
                    accomplishList.remove(personLists.get(position));
                } else {
                    switch (selectFlg) {
                        // Any selectFlg other than 1 simply adds the row, so default and case 2
                        // act the same.
                        default:
                            personLists.get(position).setChecked(true);
                            accomplishList.add(personLists.get(position));
                            break;
                        // Single mode clears all row checks and the whole selection, so exactly
                        // one row stays picked. Clicking that row again goes through the checked
                        // branch and empties the selection.
                        case 1:
                            for (int i = 0; i < personLists.size(); i++) {
                                personLists.get(i).setChecked(false);
                            }
                            personLists.get(position).setChecked(true);
                            accomplishList.clear();
                            accomplishList.add(personLists.get(position));
                            break;
                        case 2:

                            personLists.get(position).setChecked(true);
                            accomplishList.add(personLists.get(position));
                            break;
                    }
                }

                // The adapter built below holds these same lists, so notifying it redraws the new
                // check states.
                searchUserAdapter.notifyDataSetChanged();
            }
        });


        //当进行选择的时候进行配置
        if (accomplishList != null && accomplishList.size() != 0 && personLists.size() != 0) {
            // Restores checks from accomplishList: people match by userId and departments by
            // deptId. For companyFlg 2 no case matches, so rows keep the checked state they
            // arrived with. Only when nothing is selected or there are no rows is every row
            // unchecked.
            for (int j = 0; j < accomplishList.size(); j++) {
                for (int k = 0; k < personLists.size(); k++) {

                    switch (companyFlg) {
                        case 0:
                            //根据人员id进行对应
                            String userId = accomplishList.get(j).getUserId();
                            if (personLists.get(k).getUserId().equals(userId)) {
                                personLists.get(k).setChecked(true);
                            }
                            break;
                        case 1:
                            String deptId = accomplishList.get(j).getDeptId();
                            if (personLists.get(k).getDeptId().equals(deptId)) {
                                personLists.get(k).setChecked(true);
                            }
                            break;
                    }
                }
            }
        } else {
            for (int k = 0; k < personLists.size(); k++) {
                personLists.get(k).setChecked(false);
            }
        }
        //主页面数据适配器
        searchUserAdapter = new SearchUserAdapter(personLists, this, accomplishList, selectFlg);
        //搜索的所有结果显示列表
        binding.searchPersonList.setAdapter(searchUserAdapter);
    }

    /**
     * 此方法用户联系人搜索
     */
    public void doContact() {
        // Numbering each request lets a callback tell whether a newer search has started. Typing a
        // then ab sends requests 1 and 2; if reply 1 arrives last, it finds searchSeq at 2 and is
        // dropped.
        final int seq = ++searchSeq;
        switch (companyFlg) {
            case 0:
                // Replies are appended, so this relies on the listeners having cleared personLists
                // before the request. Only the people search receives selectUserIdList.
                SelectUserApi.getInstance().getUserListBySearchModelOld(searchString, selectUserIdList, selectDeptIdList, "", list -> {
                    if (seq != searchSeq) return;
                    personLists.addAll(list);
                    searchList();
                });
                break;
            case 1:
                // Departments and posts take the plain text. The department search also receives
                // selectDeptIdList, while the post search receives neither id list.
                SelectUserApi.getInstance().getDeptListByName(searchString, selectDeptIdList, "", list -> {
                    if (seq != searchSeq) return;
                    personLists.addAll(list);
                    searchList();
                });

                break;
            case 2:
                SelectUserApi.getInstance().getPostListByName(searchString, "", list -> {
                    if (seq != searchSeq) return;
                    personLists.addAll(list);
                    searchList();
                });

                break;
        }
    }
}
