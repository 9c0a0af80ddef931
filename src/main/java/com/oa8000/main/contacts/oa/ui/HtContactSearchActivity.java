/*
 * Searches contacts as the user types and keeps a saved search history. initData reads the
 * caller's topLists and the stored history, then initView wires the views and search() registers
 * the text watcher, the keyboard action and the adapter. Each text change ends in doContact, which
 * asks the view model to search; the allContacts observer turns the returned ContactBean rows into
 * personLists and refreshes the adapter. showHistory decides whether a tapped row is read from
 * personLists or historyLists. Picking a result opens HtContactDetailActivity for request 133, and
 * the topLists it returns is passed on to this screen's caller with result code 1.
 */
package com.oa8000.main.contacts.oa.ui;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.oa8000.common.utils.SharedUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.adapter.ContactSearchAdapter;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.contacts.oa.util.ContactManager;
import com.oa8000.main.contacts.oa.vm.HtContactSearchVM;
import com.oa8000.main.databinding.ActivityHtContactSearchBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>通讯录 搜索</p>
 */

public class HtContactSearchActivity extends BaseActivityMVVM<ActivityHtContactSearchBinding, HtContactSearchVM> implements View.OnClickListener{

    private List<ContactModel> personLists;
    private ListView listView;
    private ContactSearchAdapter contactSearchAdapter;
    private EditText filterEdit;//搜索输入框
    private TextView cancel;
    /**
     * Passed as the first argument of every searchContacts call; nothing in this class changes it.
     */
    private int searchType = 1;
    private String searchString;
    private TextView historyTitle;
    private LinearLayout delete;
    private LinearLayout searchListLayout;
    /**
     * True while the edit box is empty: the list then shows history strings, and a tap refills the
     * query instead of opening a contact.
     */
    private boolean showHistory = true;
    private List<ContactModel> topLists = new ArrayList<ContactModel>();
    /**
     * Search history handed to the adapter in search(); later additions append to this same list,
     * and getHistoryLists writes it to storage.
     */
    private List<String> historyLists = new ArrayList<String>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_contact_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Read here so it can be forwarded to the detail screen and replaced by the list that
        // screen returns.
        topLists = (ArrayList<ContactModel>) getIntent().getSerializableExtra("topLists");
        searchListLayout = (LinearLayout) findViewById(R.id.searchListLayout);
        // History must be loaded before initView, because search() passes historyLists to the
        // adapter.
        getHistoryLists(false, historyLists);
        initView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.allContacts.observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> contactBeans) {
                // Each emission replaces the whole result list, and null or empty input leaves it
                // empty. personLists and contactSearchAdapter must already exist; both are created
                // in search().
                personLists.clear();
                ContactManager contactManager = new ContactManager(mContext);
                if (contactBeans != null && contactBeans.size() > 0) {
                    for (ContactBean contactBean : contactBeans) {
                        ContactModel contactModel = contactManager.dbToModel(contactBean);
                        personLists.add(contactModel);
                    }
                }
                /**添加通知视图更改**/
                contactSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    protected void initView() {
        /**获得控件**/
        filterEdit = (EditText) findViewById(R.id.filter_edit);
        filterEdit.setHint(R.string.filterEdit);
        listView = (ListView) findViewById(R.id.searchPersonList);
        historyTitle = (TextView) findViewById(R.id.historyTitle);
        historyTitle.setVisibility(View.VISIBLE);
        delete = (LinearLayout) findViewById(R.id.delete);
        searchListLayout = (LinearLayout) findViewById(R.id.searchListLayout);
        search();
        cancel = findViewById(R.id.cancel);
        cancel.setText(R.string.oa_cancel);
        cancel.setOnClickListener(this);
    }

    public void search() {
        personLists = new ArrayList<ContactModel>();
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit switches the list out of history mode; afterTextChanged then decides
                // the final mode from the new length.
                searchString = filterEdit.getText().toString();
                personLists.clear();
                showHistory = false;
                contactSearchAdapter.setShowHistory(false);
                historyTitle.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchString = filterEdit.getText().toString();
                personLists.clear();
                personLists.clear();
                showHistory = false;
                contactSearchAdapter.setShowHistory(false);
                historyTitle.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                /**在添加搜索key 应该遍历数据库，跟key相匹配得添加到页面中去 */
                showHistory = false;
                contactSearchAdapter.setShowHistory(false);
                historyTitle.setVisibility(View.GONE);
                // An emptied box returns to history mode and hides the clear button. Any text
                // shows the clear button, whose listener is set again on each change; it empties
                // the box, which runs this watcher again.
                if (s.length() == 0) {
                    delete.setVisibility(View.GONE);
                    showHistory = true;
                    contactSearchAdapter.setShowHistory(true);
                    historyTitle.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                    personLists.clear();
                    showHistory = false;
                    contactSearchAdapter.setShowHistory(false);
                    historyTitle.setVisibility(View.GONE);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SingleClickSync.clickLock(v)) {
                                return;
                            }
                            filterEdit.setText("");
                        }
                    });
                }
                searchString = filterEdit.getText().toString();
                // A search request goes out on every change, including when the box becomes empty.
                doContact();
            }
        });
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key hides the keyboard, appends the query to the history
                // (repeats are kept) and saves it before searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) filterEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(HtContactSearchActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchString = filterEdit.getText().toString();
                    historyLists.add(searchString);
                    getHistoryLists(true, historyLists);
                    doContact();
                    return true;
                }
                return false;
            }
        });
        /**初始化adapter**/
        contactSearchAdapter = new ContactSearchAdapter(personLists, HtContactSearchActivity.this, this, historyLists);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // position indexes personLists in search mode and historyLists in history mode, so
                // showHistory must match what the adapter is showing.
                if (!showHistory) {//在搜索列表中
                    // Opening a contact needs the FUNC2000107 rank; without it only a toast is
                    // shown and nothing is added to the history.
                    if (OaBaseManager.checkRank("FUNC2000107")) {
                        /**点击后添加到历史记录里面去*/
                        historyLists.add(personLists.get(position).getName());
                        getHistoryLists(true, historyLists);
                        Intent intent = new Intent(HtContactSearchActivity.this, HtContactDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mId", personLists.get(position).getId());
                        bundle.putInt("deptFlg", 1);
                        // deptFlg 1 tells the detail screen to use the passed contactModel for its
                        // first paint.
                        bundle.putSerializable("contactModel", personLists.get(position));
                        bundle.putSerializable("topLists", (Serializable) topLists);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 133);
                    } else {
                        ToastUtils.showShort(R.string.contractsNORank);
                    }
                } else {//历史记录
                    // Putting the history text into the box fires the watcher, which leaves
                    // history mode and runs the search.
                    String filter = historyLists.get(position);
                    filterEdit.setText(filter);
                }
            }
        });
        listView.setAdapter(contactSearchAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
                // The detail screen's topLists replaces the local list and is set at once as this
                // screen's result, so the caller receives the change when this screen closes.
                topLists = (List<ContactModel>) data.getSerializableExtra("topLists");
                Bundle bundle = new Bundle();
                bundle.putSerializable("topLists", (Serializable) topLists);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(1, intent);
                break;
            default:
                break;
        }
    }

    public void doContact() {
        // The third argument is always an empty string here.
        viewModel.searchContacts(searchType,searchString,"");
    }

    /**
     * 存或取搜索历史
     * 联系人历史搜索。flag为true 在保存进SharedUtil。flag为false 从SharedUtil取出
     *
     * @param flag
     * @param historyLists
     */
    public void getHistoryLists(boolean flag, List<String> historyLists) {
        // History is saved with List.toString and read back by removing brackets and spaces and
        // splitting on commas, so ["Li", "Wang"] is saved as "[Li, Wang]" and reloaded as Li and
        // Wang.
        if (flag) {
            SharedUtil.putString(this, "historySearchPerson",
                    historyLists.toString());
        } else {
            String history = SharedUtil.getString(this, "historySearchPerson");
            // A missing value or "[]" gives a new empty list; otherwise the stored entries are
            // appended to the current field list.
            if (history == null || "[]".equals(history)) {
                this.historyLists = new ArrayList<String>();
            } else {
                history = history.replace("[", "");
                history = history.replace("]", "");
                history = history.replace(" ", "");
                String[] historyArray = history.split(",");
                for(int i=0;i<historyArray.length;i++){
                    this.historyLists.add(historyArray[i]);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // clickLock returning true drops a repeated tap on the same view.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        if (v.getId() == R.id.cancel) {
            cancel();
        }
    }

    public void cancel(){
        finish();
    }
}
