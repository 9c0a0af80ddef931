/*
 * A search header that inflates a quick-filter box and a button that opens a detail filter, and
 * forwards both kinds of search to the NavigationListInterface set from outside. Typing plus the
 * IME search action runs a quick search with the box text, while the button lazily builds one
 * NavigationFilter and relays its callbacks. After addSearchList is called, quick searches are
 * also stored as a per-user, per-app history in SPUtils. That history is shown in an outside
 * container while the box has focus and is narrowed as the user types.
 * setNavigationOutLayoutdetailBelowLayout must be called before addSearchList, or the history list
 * is never attached and the show and hide calls do nothing.
 */
package com.oa8000.libcore.views.navigation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.SPUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.navigation.search.NavigationFilter;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sortfilter.NavigationSortFilterFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NavigationSearchMoreLayout extends LinearLayout{
    private View linearLayoutView;
    //过滤搜索输入框
    private EditText filterEdit;
    //打开详细搜索视图
    private LinearLayout layoutSearchMore;

    private Context mContext;
    /**
     * Container that receives the history list; its visibility alone shows or hides the list, and
     * while it is null every show or hide call is skipped.
     */
    private ViewGroup navigationOutLayoutdetailBelowLayout;
    /**
     * Built on the first detail-search click and reused afterwards, so the listener wiring below
     * runs only once.
     */
    private NavigationFilter navigationFilter;
    private NavigationListNew.NavigationListInterface navigationListInterface;
    /**
     * The caller's list is held by reference, not copied; it reaches the filter only on the next
     * detail-search click.
     */
    private List<SearchModel> searchModelList;
    //搜索条件列表是否需要传给详细搜索
    private boolean navigationFilterFlg = false;
    //是否启用列表形式的搜索缓存
    private boolean navigationSearchFlg = false;
    private PopupWindow searchHistoryPopupWindow;

    //搜索缓存在sp中，用于缓存key
    private String navigationSearchRecordKey = "";
    //搜索列表布局
    protected LinearLayout navigationSearchListLayout = null;
    //搜索列表
    protected ListView navigationSearchListView = null;
    //搜索缓存列表
    private List<NavigationTitleModel> navigationSearchList = new ArrayList<NavigationTitleModel>();
    /**
     * Full history as loaded from preferences; navigationSearchList is the filtered subset and is
     * the same list instance the adapter holds.
     */
    private List<NavigationTitleModel> navigationSearchListAll= new ArrayList<NavigationTitleModel>();

    private NavigationSearchListAdapter navigationSearchListAdapter;
    public NavigationSearchMoreLayout(Context context) {
        this(context,null);
    }

    public NavigationSearchMoreLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NavigationSearchMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public NavigationSearchMoreLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext=context;
        initView();
    }

    private void initView(){
        searchModelList = new ArrayList<>();
        linearLayoutView = LayoutInflater.from(mContext).inflate(R.layout.navigation_search_title_new, this);
        filterEdit = linearLayoutView.findViewById(R.id.et_search);
        layoutSearchMore= linearLayoutView.findViewById(R.id.item_search_more);
        layoutSearchMore.setOnClickListener(v->detailSearchAction());

        filterEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes every editor action,
            // including the ones that do not start a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fastSearchAction();
            }
            return true;
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires on programmatic setText, such as clearFilterEdit and a history-row
                // click, so the history list is refiltered then too.
                if (s != null && AppUtils.assertValidRequest(mContext)) {
                    if (navigationSearchFlg) {
                        //列表形式搜索列表更新逻辑
                        searchListChange(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Gaining focus reloads the history from preferences each time; losing focus hides it, so
        // the clearFocus call in fastSearchAction also closes the list.
        filterEdit.setOnFocusChangeListener((v,hasFocus) -> {
            if (v != null && AppUtils.assertValidRequest(mContext)) {
                if (hasFocus) {
                    if (navigationSearchFlg) {
                        //列表形式搜索列表获取焦点时显示
                        setNavigationSearchList();
                    }
                } else {
                    hiddenSearchList();
                }
            }
        });
    }
    public void setNavigationOutLayoutdetailBelowLayout(ViewGroup navigationOutLayoutdetailBelowLayout){
        this.navigationOutLayoutdetailBelowLayout=navigationOutLayoutdetailBelowLayout;
    }

    public void setNavigationListInterface(NavigationListNew.NavigationListInterface navigationListInterface){
        this.navigationListInterface=navigationListInterface;
    }

    //将列表从外部传入
    public void setSearchModelList(List<SearchModel> searchModelList){
        this.searchModelList=searchModelList;
        // Marks the list as pending; detailSearchAction passes it to the filter once and then
        // clears the flag.
        navigationFilterFlg=true;
    }

    //重置搜索条件
    public void resetSearchData(){
        if(navigationFilter!=null){
            navigationFilter.initSearchData();
        }
    }

    /**
     * 过滤搜索执行逻辑
     */
    private void fastSearchAction(){
        // Without a listener no search is sent and the keyboard stays open, but focus is still
        // cleared and the text is still saved to history.
        if (navigationListInterface != null) {
            String filterTc = filterEdit.getText().toString();
            navigationListInterface.fastSearchCall(filterTc);
            ScreenUtils.closeKeybord(mContext);
        }
        clearFilterEditFocus();
        if (navigationSearchFlg) {
            // The text is read again here rather than reusing filterTc, which exists only when a
            // listener is set.
            saveSearchRecord(filterEdit.getText().toString());
        }
    }

    /**
     * 过滤搜索输入框焦点消失
     */
    public void clearFilterEditFocus(){
        if(filterEdit!=null){
            filterEdit.clearFocus();
        }
    }

    /**
     * 清空过滤输入
     */
    public void clearFilterEdit() {
        if (filterEdit != null) {
          filterEdit.setText("");
        }
    }

    /**
     * 详细过滤搜索逻辑
     */
    private void detailSearchAction() {
        // The filter is created with a null second argument and keeps these callbacks for the life
        // of this view.
        if (navigationFilter == null) {
            navigationFilter = new NavigationFilter(mContext, null);
            navigationFilter.setOnFilterClickInterface(new NavigationSortFilterFragment.OnFilterClickInterface() {
                @Override
                public void onFilterClick(JSONObject conditionJO) {
                    // Emptying the box fires onTextChanged; with history enabled, the empty string
                    // matches every entry, so the full history is restored to the list.
                    clearFilterEdit();
                    if (navigationListInterface != null) {
                        navigationListInterface.onFilterClick(conditionJO);
                    }
                }

                @Override
                public void onShowDetailSearch() {
                    clearFilterEditFocus();
                    if (navigationListInterface != null) {
                        navigationListInterface.onShowDetailSearch();
                    }
                }

                @Override
                public void onHideDetailSearch() {
                    if (navigationListInterface != null) {
                        navigationListInterface.onHideDetailSearch();
                    }
                }
            });
        }
        // Passes the models only on the first opening after each setSearchModelList call; later
        // openings reuse what the filter already holds.
        if (navigationFilterFlg && searchModelList != null) {
            navigationFilter.setSearchModelList(searchModelList);
            navigationFilterFlg = false;
        }
        navigationFilter.show();
    }

    /**
     * 添加列表形式搜索列表
     *
     * @param appId id 用于key
     */
    public void addSearchList(String appId) {
        navigationSearchFlg = true;
        // Combining the user id with appId keeps each user's history for each app under its own
        // preference key.
        navigationSearchRecordKey = App.UserFullInformation().getUserId() + appId;
        View navigationListView = LayoutInflater.from(mContext).inflate(R.layout.navigation_search_list_layout, null);
        navigationSearchListLayout = (LinearLayout) navigationListView.findViewById(R.id.navigation_search_list_view_layout);
        // The inflated list layout's own layout params are reused with only the top margin zeroed,
        // so its other parameters stay as inflated.
        LinearLayout.LayoutParams itemParam = (LinearLayout.LayoutParams) navigationSearchListLayout.getLayoutParams();
        itemParam.topMargin = 0;
        navigationSearchListLayout.setLayoutParams(itemParam);
        navigationSearchListLayout.setVisibility(VISIBLE);
        if (navigationOutLayoutdetailBelowLayout != null) {
            navigationOutLayoutdetailBelowLayout.addView(navigationListView);
            // A tap on the container outside the rows closes the list and runs a quick search with
            // whatever text is in the box.
            navigationOutLayoutdetailBelowLayout.setOnClickListener(view -> {
                hiddenSearchList();
                fastSearchAction();
            });
        }
        navigationSearchListView = (ListView) navigationListView.findViewById(R.id.navigation_search_list_view);
        navigationSearchListAdapter=new NavigationSearchListAdapter(mContext,navigationSearchList);
        navigationSearchListView.setAdapter(navigationSearchListAdapter);
        navigationSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read before setText because setText triggers searchListChange, which
                // rebuilds navigationSearchList.
                NavigationTitleModel navigationTitleModel = navigationSearchList.get(position);
                filterEdit.setText(navigationTitleModel.getTitleName());
                hiddenSearchList();
                fastSearchAction();
            }
        });
    }

    /***
     * 搜索框无论点击还是手动删除输入的文字 都需要实时刷新
     * **/
    private void searchListChange(String showString){
        List<NavigationTitleModel> tempList=new ArrayList<>();
        for(NavigationTitleModel item:navigationSearchListAll){
            // Case-sensitive substring match: "ab" matches "xabc" but not "AB", and an empty
            // string matches every entry.
            if(item.getTitleName().contains(showString)){
                tempList.add(item);
            }
        }
        //清空后重新填充，保持适配器持有的列表引用
        navigationSearchList.clear();
        navigationSearchList.addAll(0,tempList);
        navigationSearchListAdapter.notifyDataSetChanged();
    }

    /**
     * 保存过滤构建完成的名称，用作搜索缓存
     */
    private void saveSearchRecord(String filterTc) {
        //收起缓存列表
        hiddenSearchList();
        // Empty or null text is never stored, though the history list is still hidden.
        if (filterTc != null && !"".equals(filterTc)) {
            String oldRecord = SPUtils.getInstance().getString(navigationSearchRecordKey);
            if (oldRecord == null) {
                oldRecord = "";
            }
            //记录以@&*&@;分隔，新记录置于最前，最多保留20条
            oldRecord = ("@&*&@;" + oldRecord).replace("@&*&@;" + filterTc + "@&*&@;", "@&*&@;").substring("@&*&@;".length());
            // The new entry goes in front: "b;a;" for the example above, so the newest search is
            // listed first and appears only once.
            oldRecord = filterTc + "@&*&@;" + oldRecord;
            // The separator is a regex here, so the '*' is escaped; split also drops the trailing
            // empty piece left by the final separator.
            String[] recordData = oldRecord.split("@&\\*&@;");
            String newRecord = "";
            // Keeps at most the 20 newest entries, each followed by the separator, so the stored
            // string always ends with one.
            for (int i = 0; i < recordData.length && i < 20; i++) {
                newRecord += recordData[i] + "@&*&@;";
            }
            SPUtils.getInstance().put(navigationSearchRecordKey, newRecord);
        }
    }

    /**
     * 根据key获取缓存记录
     *
     */
    public void setNavigationSearchList() {
        // Both lists are rebuilt from preferences, so any text filter applied before is dropped
        // until the next text change.
        navigationSearchList.clear();
        navigationSearchListAll.clear();
        String oldRecord = SPUtils.getInstance().getString(navigationSearchRecordKey);
        if (oldRecord != null && !"".equals(oldRecord)) {
            String[] recordData = oldRecord.split("@&\\*&@;");
            for (String record : recordData) {
                NavigationTitleModel navigationTitleModel = new NavigationTitleModel();
                navigationTitleModel.setTitleName(record);
                navigationSearchList.add(navigationTitleModel);
            }
        }
        navigationSearchListAll.addAll(navigationSearchList);
        // An empty history hides the container instead of showing an empty list.
        if (navigationSearchList == null || navigationSearchList.size() < 1) {
            hiddenSearchList();
        } else {
            if(navigationOutLayoutdetailBelowLayout!=null){
                navigationOutLayoutdetailBelowLayout.setVisibility(VISIBLE);
            }
        }
        // Relies on the adapter created in addSearchList, so this public method must not run
        // before addSearchList.
        navigationSearchListAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏列表形式的缓存列表
     */
    private void hiddenSearchList() {
        if(navigationOutLayoutdetailBelowLayout!=null){
            navigationOutLayoutdetailBelowLayout.setVisibility(GONE);
        }
    }
}
