/*
 * Lets the user search posts by name, pick one or more of them, and send the picks back to the
 * caller. initParam seeds accomplishList and selectFlg from the launching intent, and initData
 * installs the search listeners and the two button handlers. Each edit or keyboard search sets
 * searchString and calls doContact. doContact's reply refills personLists and calls searchList,
 * which restores checks and builds a new adapter. accomplishList is shared by the click handler,
 * the restore loop and the adapter, and accomplish hands it back to the caller.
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

import com.oa8000.common.model.selectuser.ProcessJobsSelectModel;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.SelectSearchBinding;
import com.oa8000.libcore.selectuser.adapter.SearchJobsAdapter;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.vm.SearchUserVM;
import com.oa8000.libcore.utils.SingleClickSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchJobsActivity extends BaseActivityMVVM<SelectSearchBinding, SearchUserVM> implements View.OnClickListener {

    /**
     * Rows of the current search result. doContact clears and refills this one list object in
     * place, so the adapter built in searchList and the click handler read the same rows.
     */
    private List<ProcessJobsSelectModel> personLists;
    /**
     * Query of the most recent request. doContact compares a reply's captured query against it to
     * drop stale replies. It holds plain text after typing and a JSON array string after the
     * keyboard search action.
     */
    private String searchString;
    private SearchJobsAdapter searchJobsAdapter;
    /**
     * A value of 1 keeps a single pick; any other value allows several. That includes 0, which
     * initParam stores when the extra is absent because Bundle.getInt defaults to 0.
     */
    private int selectFlg = 1;
    /**
     * Posts chosen so far, seeded by the caller and returned by accomplish. When checks are
     * restored or a row is unchecked, entries are matched to rows by roleId.
     */
    private List<ProcessJobsSelectModel> accomplishList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.select_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        // The cast is raw because getSerializable returns Serializable. A missing extra gives
        // null, which leaves the selection empty.
        List<ProcessJobsSelectModel> accomplishListT = (List) bundle.getSerializable("accomplishList");
        if (accomplishListT != null) {
            accomplishList.addAll(accomplishListT);
        }
        selectFlg = bundle.getInt("selectFlg");
    }

    @Override
    public void initData() {
        super.initData();
        // search() must run before any typing: it creates personLists, which doContact and
        // searchList use, and it installs the listeners.
        search();
        binding.accomplish.setOnClickListener(this);
        binding.back.setOnClickListener(this);
    }

    public void search() {
        personLists = new ArrayList<ProcessJobsSelectModel>();

        //设置文本框内容改变监听
        binding.filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rows are cleared in all three watcher callbacks, so the list is empty for the
                // whole edit.
                personLists.clear();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                personLists.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button shows only while there is text. Each non-empty change sets a
                // fresh click listener on it, replacing the previous one.
                if (s.length() == 0) {
                    binding.delete.setVisibility(View.GONE);
                } else {
                    binding.delete.setVisibility(View.VISIBLE);
                    // Setting empty text runs afterTextChanged again, which hides this button and
                    // sends a query with empty text.
                    binding.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SingleClickSync.clickLock(v)) {
                                return;
                            }
                            //执行删除
                            binding.filterEdit.setText("");
                        }
                    });
                }
                // The list is emptied before each new query.
                personLists.clear();
                if (searchJobsAdapter != null) {
                    searchJobsAdapter.notifyDataSetChanged();
                }
                // Typing sends the raw text as the query, while the keyboard search action below
                // wraps the same text in JSON.
                String value = binding.filterEdit.getText().toString();
                //给搜索条件赋值
                searchString = value;
                doContact();
            }
        });

        //设置键盘搜索按钮事件
        binding.filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                //如果actionId是搜索的id，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏输入法
                    InputMethodManager require = (InputMethodManager) binding.filterEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    require.hideSoftInputFromWindow(SearchJobsActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    personLists.clear();
                    String value = binding.filterEdit.getText().toString();
                    //这里进行搜索
                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    // Builds a one-element JSON array holding an object with keys modelValue,
                    // encodeFlg 0, dbName, modelType and searchMode like. For input ab, modelValue
                    // is ab.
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
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecking removes every selection entry with this row's roleId, walking
                // backwards so a removal never shifts an index still to be visited. It then also
                // removes the row object by equality.
                if (personLists.get(position).isChecked()) {
                    personLists.get(position).setChecked(false);
                    for (int i = accomplishList.size() - 1; i >= 0; i--) {
                        if (accomplishList.get(i).getRoleId().equals(personLists.get(position).getRoleId())) {
                            accomplishList.remove(i);

                        }
                    }
                    accomplishList.remove(personLists.get(position));
                } else {
                    switch (selectFlg) {
                        // Any selectFlg other than 1 adds the row without touching earlier picks,
                        // so default and case 2 behave alike.
                        default://多选
                            personLists.get(position).setChecked(true);
                            accomplishList.add(personLists.get(position));
                            break;
                        // Single mode clears every row's check and the whole selection, leaving
                        // exactly one post picked. Clicking that row again takes the checked
                        // branch above and empties the selection.
                        case 1://单选
                            for (int i = 0; i < personLists.size(); i++) {
                                personLists.get(i).setChecked(false);
                            }
                            personLists.get(position).setChecked(true);

                            accomplishList.clear();
                            accomplishList.add(personLists.get(position));
                            break;
                        case 2://多选
                            personLists.get(position).setChecked(true);
                            accomplishList.add(personLists.get(position));
                            break;
                    }
                }

                // The adapter built by searchList holds these same lists, so notifying it redraws
                // the new check states.
                searchJobsAdapter.notifyDataSetChanged();
            }
        });


        //当进行选择的时候进行配置job-0多选，1-单选，2多选
        if (accomplishList != null && accomplishList.size() != 0 && personLists.size() != 0) {
            for (int j = 0; j < accomplishList.size(); j++) {
                for (int k = 0; k < personLists.size(); k++) {


                    //根据岗位id进行对应
                    String userId = accomplishList.get(j).getRoleId();
                    if (personLists.get(k).getRoleId().equals(userId)) {
                        personLists.get(k).setChecked(true);
                    }

                }
            }
        } else {
            for (int k = 0; k < personLists.size(); k++) {
                personLists.get(k).setChecked(false);
            }
        }
        //主页面数据适配器
        searchJobsAdapter = new SearchJobsAdapter(personLists, this, accomplishList, selectFlg);
        //搜索的所有结果显示列表
        binding.searchPersonList.setAdapter(searchJobsAdapter);
    }

    /**
     * 此方法用于按名称搜索岗位
     */
    public void doContact() {
        // The callback replaces the contents of personLists with the reply for the latest query
        // and rebuilds the list UI; replies for older queries are ignored.
        final String query = searchString;
        SelectUserApi.getInstance().getTracePostListByName(searchString, "", list -> {
            if (!query.equals(searchString)) {
                return;
            }
            personLists.clear();
            personLists.addAll(list);
            searchList();
        });
    }

    @Override
    public void onClick(View view) {
        // A click for which SingleClickSync.clickLock returns true is ignored.
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.back) {
            cancel();
        } else if (viewId == R.id.accomplish) {
            accomplish();
        }
    }

    public void cancel() {
        finish();

    }

    public void accomplish() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accomplishList", (Serializable) accomplishList);
        Intent intent = getIntent();
        intent.putExtras(bundle);
        // The picks travel back in the launching intent under the accomplishList key with result
        // code 2. The back button finishes without setting a result, so the caller gets
        // RESULT_CANCELED instead.
        setResult(2, intent);
        finish();
    }
}
