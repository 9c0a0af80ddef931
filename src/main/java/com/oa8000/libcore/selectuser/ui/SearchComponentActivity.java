/*
 * Searches departments by typed name, lets the user check or uncheck results, and returns the
 * picks gathered so far. initData reads the prior picks and the selection mode from the extras.
 * search attaches input listeners, so every edit or press of the keyboard search key calls
 * doContact. Its response fills personLists and calls searchList, which marks results whose dept
 * id is already picked and rebuilds the adapter. The finish button returns accomplishList under
 * "accomplishList" with result code 2; the back button closes without setting a result.
 */
package com.oa8000.libcore.selectuser.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.SearchUserAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.utils.SingleClickSync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchComponentActivity extends BaseActivityMVVM implements View.OnClickListener {
    private ListView listView;
    private TextView accomplish;
    private LinearLayout delete;
    private EditText filterEdit;
    private ImageView back;
    private List<SelectModel> personLists;
    private LinearLayout searchListLayout;
    private String searchString;
    //已选所有的人员
    private List<SelectModel> accomplishList = new ArrayList<>();
    //已被选择的用户ID，排除重复
    private String selectUserIdList = "";
    //已操作的岗位ID
    private String selectDeptIdList = "";
    //按钮标记
    private int searchType = 1;
    //版本标记
    private int companyFlg = 1;
    //是否多选标记。  单选 1    多选 2
    private int selectFlg = 1;
    /**
     * Rebuilt for every response in searchList, so it may be null until the first response
     * arrives.
     */
    private SearchUserAdapter searchUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_search);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.select_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The layout draws behind a transparent status bar. selectFlg is read without a default, so a
     * missing extra yields 0, which the click handler treats like multi-select through its default
     * case.
     */
    @Override
    public void initData() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Prior picks are appended to the field's empty list; a missing extra leaves it empty.
        List<SelectModel> list = (List<SelectModel>) bundle.getSerializable("accomplishList");
        if (list != null) {
            accomplishList.addAll(list);
        }

        selectFlg = bundle.getInt("selectFlg");
        selectUserIdList = bundle.getString("selectUserIdList");
        searchListLayout = findViewById(R.id.searchListLayout);
        initView();
    }

    /**
     * search must run after filterEdit and delete are found, because its listeners use both.
     */
    private void initView() {
        filterEdit = findViewById(R.id.filter_edit);
        listView = findViewById(R.id.searchPersonList);
        delete = findViewById(R.id.delete);
        searchListLayout = findViewById(R.id.searchListLayout);
        search();

        accomplish = findViewById(R.id.accomplish);
        accomplish.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * Every text change clears personLists and queries again. The response to the latest query
     * replaces the list and the adapter is rebuilt; responses to older queries are ignored.
     */
    public void search() {
        // The list is created once here; the watchers and searchList all work on this same
        // instance.
        personLists = new ArrayList<>();

        //文本输入监听
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                personLists.clear();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                personLists.clear();
            }

            //文字变化后按输入内容查询
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. Its click empties the field,
                // which runs this method again and starts a query for the empty string.
                if (s.length() == 0) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            //禁用重复点击
                            if (SingleClickSync.clickLock(v)) {
                                return;
                            }
                            filterEdit.setText("");
                        }
                    });
                }
                // Old rows are cleared and the adapter notified before the query, so stale results
                // vanish while the new ones load.
                personLists.clear();
                if (searchUserAdapter != null) {
                    searchUserAdapter.notifyDataSetChanged();
                }

                searchString = filterEdit.getText().toString();
                doContact();
            }
        });

        //点击键盘搜索键后收起键盘并查询
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and runs the same query as typing; returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) filterEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    personLists.clear();

                    String result = filterEdit.getText().toString();
                    searchString = result.toString();

                    //查询
                    doContact();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A tap on a checked row unchecks it and removes both the row object and every pick with the
     * same deptId. A tap on an unchecked row picks it: mode 1 unchecks all rows and makes it the
     * only pick, while other modes append it.
     */
    public void searchList() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KLog.e("username" + personLists.get(position).getUserName());

                //假如点击已勾选，然后取消
                if (personLists.get(position).isChecked()) {
                    personLists.get(position).setChecked(false);
                    //在list中循环，并删除
                    for (int i = accomplishList.size() - 1; i >= 0; i--) {
                        if ((accomplishList.get(i).getDeptId()).equals(personLists.get(position).getDeptId())) {
                            accomplishList.remove(i);
                        }
                    }

                    accomplishList.remove(personLists.get(position));
                } else {
                    //按选择模式勾选
                    switch (selectFlg) {
                        //单选
                        case 1:
                            //先全部取消勾选
                            for (int i = 0; i < personLists.size(); i++) {
                                personLists.get(i).setChecked(false);
                            }
                            personLists.get(position).setChecked(true);
                            accomplishList.clear();
                            accomplishList.add(personLists.get(position));
                            break;
                        //多选
                        case 2:
                            personLists.get(position).setChecked(true);
                            accomplishList.add(personLists.get(position));
                            break;
                        default:
                            personLists.get(position).setChecked(true);
                            accomplishList.add(personLists.get(position));
                            break;
                    }
                }
                searchUserAdapter.notifyDataSetChanged();
            }
        });

        //判断组织List与accomplishList关联
        if (accomplishList != null && accomplishList.size() != 0 && personLists.size() != 0) {
            //循环已选组织
            for (int i = 0; i < accomplishList.size(); i++) {
                //找寻所有组织list
                for (int j = 0; j < personLists.size(); j++) {
                    //获取已选中组织ID
                    String postIdList = accomplishList.get(i).getDeptId();
                    //假如组织ID相同  就选中
                    if (personLists.get(j).getDeptId().equals(postIdList)) {
                        personLists.get(j).setChecked(true);
                    }
                }
            }
        } else {
            //组织list
            for (int i = 0; i < personLists.size(); i++) {
                //默认都没有被选中  false
                personLists.get(i).setChecked(false);
            }
        }
        // The adapter receives the picks and the mode alongside the results.
        searchUserAdapter = new SearchUserAdapter(personLists, this, accomplishList, selectFlg);
        listView.setAdapter(searchUserAdapter);
    }

    /**
     * Queries only while companyFlg is 1, which is its initial value. The search text is captured,
     * so a response for an older query returns early instead of overwriting newer results.
     */
    public void doContact() {
        if (companyFlg == 1) {
            //查询组织
            final String query = searchString;
            SelectUserApi.getInstance().getDeptListByName(searchString,
                    selectDeptIdList, "", new ServiceCallback<List<SelectModel>>() {
                        @Override
                        public void setResult(List<SelectModel> result) {
                            if (!query.equals(searchString)) {
                                return;
                            }
                            personLists.clear();
                            personLists.addAll(result);
                            searchList();
                        }
                    });
        }
    }

    /**
     * clickLock blocks repeated taps before either button acts.
     */
    @Override
    public void onClick(View v) {
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            cancel();
        } else if (id == R.id.accomplish) {
            accomplish();
        }
    }

    //取消
    public void cancel() {
        finish();
    }

    //已完成
    public void accomplish() {
        // The picks travel back on the launching intent with result code 2, which the caller
        // reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("accomplishList", (Serializable) accomplishList);
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

}
