/*
 * A navigation bar for list screens, built on NavigationLayout, that adds a search strip below the
 * title, a drop-down module list and, optionally, a per-user quick-search history. The
 * constructors inflate the views and wire the click handlers. onClick then sends each tap either
 * to internal actions (toggling the drop-down, quick search, advanced filter) or to the callbacks
 * the host screen registered. The drop-down position, the isNavFlg flag and the dimmed background
 * (show/hiddenNavigationBg) are shared state and are kept in step by every path that opens or
 * closes a panel. Quick-search history is stored through SPUtils as one delimited string per user
 * and key. It stays inactive until addSearchList has been called.
 */
package com.oa8000.libcore.views.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.SPUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.search.NavigationFilter;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sortfilter.NavigationSortFilterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The parent layout's containers and buttons are reached through its getters, and this class
 * registers itself as the click listener for them. Callback fields left null make the matching tap
 * a no-op, except for the back button, which still reaches the Activity.
 */
public class NavigationListLayout extends NavigationLayout implements View.OnClickListener {
    //上下文
    private Context mContext;
    //检索按钮布局文件
    private View navigationSearchLayoutView;
    //排序按钮
    private LinearLayout sortModelBtn;
    //快速检索输入框
    private EditText filterEdit;
    //检索按钮
    private LinearLayout searchButton;
    //导航列表布局文件
    private View navigationListLayout = null;
    //导航列表数据
    private List<NavigationTitleModel> navigationList = new ArrayList<NavigationTitleModel>();
    //导航列表
    private ListView navigationListView = null;
    //导航模块列表适配器
    protected NavigationListAdapter navigationListAdapter = null;
    //快速查询列表适配器
    protected NavigationSearchListAdapter navigationSearchListAdapter = null;
    //快速查询、查询记录列表跟布局文件
    protected LinearLayout navigationSearchListLayout = null;
    //快速查询列表
    protected ListView navigationSearchListView = null;
    //快速查询列表数据
    private List<NavigationTitleModel> navigationSearchList = new ArrayList<NavigationTitleModel>();
    //列表导航推下标志(默认不推下)
    protected boolean isNavFlg;

    //检索数据
    private List<SearchModel> searchModelList = new ArrayList<SearchModel>();
    //检索按钮
    private LinearLayout navigationDetailSearchLayout;
    //检索标题
    private TextView commNavigationDetailSearchTitle;
    //检索对象
    private NavigationFilter navigationFilter;
    //列表导航标题点击回调接口
    private OnNavigationClickInterface onNavigationClickInterface;
    //快速检索回调接口
    private OnFastSearchInterface onFastSearchInterface;
    //筛选按钮点击回调接口
    private NavigationSortFilterFragment.OnFilterClickInterface onFilterClickInterface;
    //批量编辑按钮回调接口
    private OnBatchButtonInterface batchButtonInterface;
    //创建按钮点击回调接口
    private OnCreateClickInterface onCreateClickInterface;
    //第二个右按钮点击回调接口
    private SecondButtonClick secondButtonClick;
    //快速检索输入变化回调接口
    private OnFastSearchInputChangeListener onFastSearchInputChangeListener;
    //是否重新赋值searchModelList
    private boolean navigationFilterFlg = false;
    //检索列表标志
    private boolean navigationSearchFlg = false;
    //切换标题按钮点击标志
    private boolean navigationSwitchCanClickFlg = false;
    /**
     * Selection flags for the second and third segments of the segmented title switch. A true flag
     * means that segment is the current one, so tapping it again does nothing.
     */
    private boolean navigationSwitchCanClickFlg2 = false;
    /**
     * Only setNavigationTitleThreeSwitch reads or writes this flag; the two-segment switch never
     * touches it.
     */
    private boolean navigationSwitchCanClickFlg3 = false;

    /**
     * Called by onSortBottonClick, which runs for taps on the sort button in the search strip.
     */
    private OnSortBtnClick onSortBtnClick;

    //快速查询列表存储Key
    private String navigationSearchRecordKey = "";
    //检索线布局
    private LinearLayout detailSeatchLine;


    //抽屉返回键点击接口
    private NavigationDetail.OnBackClickInterface onBackClickInterface;

    /**
     * 导航列表布局
     */
    public NavigationListLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mContext = ctx;
        // mContext must be assigned before init(), because initView inflates every layout from it.
        init();
    }


    public NavigationListLayout(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        mContext = ctx;
        init();
    }

    public NavigationListLayout(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    /**
     * 初始化页面控件和页面
     */
    private void init() {
        // initView must run first: initData attaches the adapter and listeners to
        // navigationListView, which only exists once initView has inflated it.
        initView();
        initData();
    }

    /**
     * 设默认创建按钮回调
     */
    public void setOnCreateClickInterface(OnCreateClickInterface onCreateClickInterface) {
        this.onCreateClickInterface = onCreateClickInterface;
    }

    /**
     * 默认右second按钮
     *
     * @param secondButtonClick
     */
    public void secondButtonClick(SecondButtonClick secondButtonClick) {
        this.secondButtonClick = secondButtonClick;
    }

    /**
     * 设置顶部分类切换点击回调
     */
    public void setOnNavigationClickInterface(OnNavigationClickInterface onNavigationClickInterface) {
        this.onNavigationClickInterface = onNavigationClickInterface;
    }

    /**
     * 设置快速检索回调
     */
    public void setOnFastSearchInterface(OnFastSearchInterface onFastSearchInterface) {
        this.onFastSearchInterface = onFastSearchInterface;
    }

    /**
     * 设置筛选按钮点击回调
     */
    public void setOnFilterClickInterface(NavigationSortFilterFragment.OnFilterClickInterface onFilterClickInterface) {
        this.onFilterClickInterface = onFilterClickInterface;
    }

    /**
     * 设置批量编辑按钮回调接口
     */
    public void setBatchButtonClickInterface(OnBatchButtonInterface batchButtonClickInterface) {
        this.batchButtonInterface = batchButtonClickInterface;
    }

    public void setOnSortBtnClickInterface(OnSortBtnClick onSortBtnClick) {
        this.onSortBtnClick = onSortBtnClick;
    }

    /**
     * 左返回按钮点击接口
     */
    public void setOnBackClickInterface(NavigationDetail.OnBackClickInterface onBackClickInterface) {
        this.onBackClickInterface = onBackClickInterface;
    }


    /**
     * 设置导航标题
     */
    @Override
    public void setNavigationTitle(String title) {
        getNavigationTitle().setText(title);
    }

    /**
     * 获取导航栏高度
     */
    public int getNavigationHeight() {
        // The bar is 44dp tall, plus 48.5dp when the search strip is visible. For example, at a
        // density of 2 with the strip shown, 88 + 97 = 185 px.
        int height = (int) ScreenUtils.dip2px(mContext, 44);
        int searchHeight = navigationSearchLayoutView.getVisibility() == VISIBLE ? (int) ScreenUtils.dip2px(mContext, 48.5f) : 0;
        // From Lollipop on, the status bar height is added as well, so the result covers the area
        // from the top of the screen to the bottom of the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            height = ScreenUtils.getStatusHeight(mContext) + height + searchHeight;
        } else {
            height = height + searchHeight;
        }
        return height;
    }

    /**
     * 设置筛选条件列表
     */
    public void setSearchModelList(List<SearchModel> searchModelList) {
        // Only the reference is stored. The list reaches the NavigationFilter the next time the
        // filter is opened.
        this.searchModelList = searchModelList;
        // Marks the list as changed, so detailSearchAction pushes it into the filter exactly once
        // and then clears the flag.
        navigationFilterFlg = true;
    }

    /**
     * 重置检索数据
     */
    public void resetSearchData() {
        // The filter is created lazily on the first advanced-search tap, so before that there is
        // nothing to reset and the call does nothing.
        if (navigationFilter != null) {
            navigationFilter.initSearchData();
        }
    }

    /**
     * 给EditText添加输入回调事件
     */
    public void setOnFastSearchInputChangeListener(OnFastSearchInputChangeListener onFastSearchInputChangeListener) {
        this.onFastSearchInputChangeListener = onFastSearchInputChangeListener;
    }


    private void initView() {
        //加载搜索按钮布局
        navigationSearchLayoutView = LayoutInflater.from(mContext)
                .inflate(R.layout.navigation_search_title, null);
        // The search strip goes into the parent's below-title container ahead of the drop-down
        // list, which initView adds to the same container afterwards.
        getNavigationOutLayoutdetailBelowLayout().addView(navigationSearchLayoutView);
        //加载检索按钮
        searchButton = (LinearLayout) navigationSearchLayoutView.findViewById(R.id.navigation_search_img);
        searchButton.setOnClickListener(this);
        //排序按钮
        sortModelBtn = (LinearLayout) navigationSearchLayoutView.findViewById(R.id.sortModelBtn);
        sortModelBtn.setOnClickListener(this);
        //加载搜索文本框
        filterEdit = (EditText) navigationSearchLayoutView.findViewById(R.id.filter_edit);
        // Any editor action, including the keyboard's search or enter key, runs a quick search.
        // Returning true consumes the event so the default action does not also run.
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                fastSearchAction();
                return true;
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering the history list only happens once addSearchList has enabled history,
                // and only when AppUtils.assertValidRequest accepts the context.
                if (s != null && AppUtils.assertValidRequest(mContext)) {
                    if (navigationSearchFlg) {
                        searchListChange(s.toString());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Every text change, including programmatic ones from setFilterText and
                // clearFilterEdit, is forwarded to the registered input listener.
                if (s != null && AppUtils.assertValidRequest(mContext)) {
                    if (null != onFastSearchInputChangeListener) {
                        onFastSearchInputChangeListener.afterTextChanged(s.toString());
                    }
                }
            }
        });
        //添加焦点切换监听事件
        filterEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (view != null && AppUtils.assertValidRequest(mContext)) {
                    // Gaining focus reloads the history from storage, which restores any entries
                    // that earlier typing filtered out. Losing focus hides both the history list
                    // and the dimmed background.
                    if (hasFocus) {
                        if (navigationSearchFlg) {
                            setNavigationSearchList();
                        }
                    } else {
                        hiddenSearchList();
                        hiddenNavigationBg();
                    }
                }
            }
        });

        detailSeatchLine = (LinearLayout) navigationSearchLayoutView.findViewById(R.id.detail_seatch_line);
        //加载检索模块
        navigationDetailSearchLayout = (LinearLayout) navigationSearchLayoutView.findViewById(R.id.navigation_detail_search_layout);
        navigationDetailSearchLayout.setOnClickListener(this);
        //加载标题文本框
        commNavigationDetailSearchTitle = (TextView) navigationSearchLayoutView.findViewById(R.id.comm_navigation_detail_search_title);
        // The advanced-search label starts with the default string resource. setSearchButtonText
        // can replace it later.
        commNavigationDetailSearchTitle.setText(
                mContext.getString(R.string.commNavigationDetailSearchTitle));
        //动态加载导航列表
        View navigationDrawerListLayView = LayoutInflater.from(mContext)
                .inflate(R.layout.navigation_listview, null);
        // The outer inflated view is what gets added to the container. navigationListLayout is the
        // inner panel that slides.
        navigationListLayout = navigationDrawerListLayView.findViewById(R.id.navigation_list_view_layout);
        // Starts the panel 250dp above its place so it is off-screen. navigationListClick and
        // hiddenNavigationList move it between this value and 0.
        navigationListLayout.setY(ScreenUtils.dip2px(mContext, -250));
        getNavigationOutLayoutdetailBelowLayout().addView(navigationDrawerListLayView);
        navigationListView = (ListView) navigationListLayout.findViewById(R.id.navigation_list_view);
    }


    /**
     * Registers this class as the click handler for the parent's title, left, right, second-right
     * and edit buttons and for the dim background, so every one of them goes through onClick.
     */
    private void initData() {
        //导航标题布局点击事件
        getNavigationCenterLayout().setOnClickListener(this);
        //导航默认右面一个按钮点击事件
        getRightButtonLayout().setOnClickListener(this);
        //导航默认右面第二个按钮点击事件
        getRightSecondButtonLayout().setOnClickListener(this);
        //导航默认左面一个按钮点击事件
        getLeftButtonLayout().setOnClickListener(this);
        //批量编辑按钮点击事件
        getNavigationEditLayout().setOnClickListener(this);
        //导航背景点击事件
        getNavigationBg().setOnClickListener(this);
        //导航表单点击事件
        navigationListView.setOnItemClickListener(new NavListOnItemClickListner());
        //导航表单适配器
        navigationListAdapter = new NavigationListAdapter(mContext, navigationList);
        // The adapter holds the navigationList field itself. setNavigationList therefore refills
        // that same list in place instead of replacing it, so the adapter stays bound.
        navigationListView.setAdapter(navigationListAdapter);
        navigationListAdapter.notifyDataSetChanged();
    }

    /**
     * 添加检索列表
     *
     * @param mark 检索列表KEY标记
     */
    public void addSearchList(String mark) {
        // Turns on history features everywhere: filtering as the user types, loading on focus, and
        // saving after each quick search.
        navigationSearchFlg = true;
        // The storage key joins the current user's id with the caller's mark, so each user and
        // each screen mark gets its own history.
        navigationSearchRecordKey = App.UserFullInformation().getUserId() + mark;
        //动态加载快速查询列表
        View navigationDrawerListLayView = LayoutInflater.from(mContext)
                .inflate(R.layout.navigation_search_list_layout, null);
        navigationSearchListLayout = (LinearLayout) navigationDrawerListLayView.findViewById(R.id.navigation_search_list_view_layout);
        getNavigationOutLayoutdetailBelowLayout().addView(navigationDrawerListLayView);
        navigationSearchListView = (ListView) navigationDrawerListLayView.findViewById(R.id.navigation_search_list_view);
        // This listener is replaced by the one set a few lines below, so taps on history rows are
        // handled by the anonymous listener.
        navigationSearchListView.setOnItemClickListener(new NavListOnItemClickListner());
        //导航表单适配器
        navigationSearchListAdapter = new NavigationSearchListAdapter(mContext, navigationSearchList);
        navigationSearchListView.setAdapter(navigationSearchListAdapter);
        navigationSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes navigationSearchList, the same list the adapter shows. That
                // list may have been narrowed by typing.
                NavigationTitleModel nav = navigationSearchList.get(position);
                // Putting the chosen entry into the box fires the text watcher, then the search
                // runs with that text and the entry is saved again at the front of the history.
                filterEdit.setText(nav.getTitleName());
                hiddenSearchList();
                fastSearchAction();
            }
        });
    }


    /**
     * 更改快速检索列表
     *
     * @param searchText
     */
    private void searchListChange(String searchText) {
        // Keeps the entries whose title contains the typed text as a case-sensitive substring. An
        // empty string matches every entry.
        List<NavigationTitleModel> searchListTemp = new ArrayList<>();
        for (NavigationTitleModel obj : navigationSearchList) {
            if (obj.getTitleName().indexOf(searchText) != -1) {
                searchListTemp.add(obj);
            }
        }
        // The filter works on the list that is already narrowed, so deleting characters never
        // brings back removed entries. Only setNavigationSearchList, run on focus, reloads the
        // full history.
        navigationSearchList.clear();
        navigationSearchList.addAll(searchListTemp);
        navigationSearchListAdapter.notifyDataSetChanged();
    }

    /**
     * 存入快速查询列表
     */
    private void saveSearchRecord(String value) {
        // The history panel is hidden even when the value is empty and nothing is saved.
        hiddenSearchList();
        if (value != null && !"".equals(value)) {
            String recordStr = SPUtils.getInstance().getString(navigationSearchRecordKey);
            if (recordStr == null) {
                recordStr = "";
            }
            // Removes an earlier copy of the same value, but only a whole entry: one that starts
            // at the beginning of the string or right after a separator and ends with a separator.
            // Pattern.quote makes any regex characters in the value match literally.
            recordStr = recordStr.replaceAll("(?<=^|@&\\*&@;)" + Pattern.quote(value) + "@&\\*&@;", "");
            // Puts the new value at the front. Java's split drops the trailing empty piece, so a
            // stored "bSEPaSEP" with value "a" becomes "bSEP" after removal, then the array [a,
            // b].
            String[] records = (value + "@&*&@;" + recordStr).split("@&\\*&@;");
            String saveStr = "";
            for (int i = 0; i < records.length; i++) {
                // Keeps at most 20 entries, newest first. Saving a 21st distinct value drops the
                // oldest one. Each kept entry is followed by the separator, so the stored string
                // always ends with one.
                if (i < 20) {
                    saveStr += records[i] + "@&*&@;";
                }
            }
            SPUtils.getInstance().put(navigationSearchRecordKey, saveStr);
            hiddenNavigationBg();
        }
    }

    //设置检索列表
    public void setNavigationSearchList() {
        //清空list
        navigationSearchList.clear();
        // Needs addSearchList to have run first, since it uses the history panel and adapter
        // created there. Before that the record key is still empty.
        String navigationSearchKey = navigationSearchRecordKey;
        String searchListStr = SPUtils.getInstance().getString(navigationSearchKey);
        if (searchListStr != null && !"".equals(searchListStr)) {
            // The separator is escaped here because split takes a regex. Each non-empty piece
            // becomes one row, most recent first.
            String[] searchListArr = searchListStr.split("@&\\*&@;");
            for (int i = 0; i < searchListArr.length; i++) {
                NavigationTitleModel nav = new NavigationTitleModel();
                nav.setTitleName(searchListArr[i]);
                navigationSearchList.add(nav);
            }
        }
        // The panel and the dimmed background appear only when at least one saved entry exists.
        // Otherwise both are hidden.
        if (navigationSearchList != null && navigationSearchList.size() >= 1) {
            navigationSearchListLayout.setVisibility(VISIBLE);
            showNavigationBg();
        } else {
            hiddenSearchList();
            hiddenNavigationBg();
        }
        navigationSearchListAdapter.notifyDataSetChanged();
    }

    //隐藏检索列表
    private void hiddenSearchList() {
        if (navigationSearchListLayout != null) {
            navigationSearchListLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置列表导航
     *
     * @param navigationList 列表导航数据
     */
    public void setNavigationList(List<NavigationTitleModel> navigationList) {
        // Copies the entries into the adapter's list rather than keeping the caller's list, so
        // later changes to the caller's list do not show up here.
        this.navigationList.clear();
        this.navigationList.addAll(navigationList);
        // The pull-down arrow is shown only when there are two or more modules to switch between.
        // A single entry gets no arrow.
        if (navigationList != null && navigationList.size() > 1) {
            showNavigationTitlePullDown();
        } else {
            hiddenNavigationTitlePullDown();
        }
        navigationListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置顶部控件不可点击
     */
    public void setNavigationUnclick() {
        // Removes the item listener from the module list, so rows stop responding even if the
        // panel is shown. The title tap still toggles the panel when there are at least two
        // entries.
        getNavigationPullDown().setVisibility(GONE);
        navigationListView.setOnItemClickListener(null);
    }

    /**
     * 设置筛选输入框初始值
     */
    public void setFilterInitText(int textId) {
        filterEdit.setHint(textId);
    }

    /**
     * 设置筛选输入框初始值
     */
    public void setFilterInitText(String textStr) {
        filterEdit.setHint(textStr);
    }

    /**
     * 设置筛选输入框文本
     */
    public void setFilterText(String text) {
        filterEdit.setText(text);
    }

    /**
     * 设置高级检索文本
     */
    public void setSearchButtonText(String text) {
        commNavigationDetailSearchTitle.setText(text);
    }

    @Override
    public void onClick(View v) {
        // When SingleClickSync.clickLock returns true for this view the tap is dropped, so none of
        // the branches below runs.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.navigation_center_layout) {
            //点击导航条标题
            //导航项多于一个时切换列表导航
            if (navigationList != null && navigationList.size() > 1) {
                // With zero or one module the title tap does not open the panel. Either way, the
                // tap takes focus away from the search box.
                navigationListClick();
            }
            clearFilterEditFocus();
        } else if (id == R.id.navigation_right_part_layout) {
            //点击默认上级页面一个右按钮->创建按钮点击
            if (onCreateClickInterface != null) {
                onCreateClickInterface.onCreateClick();
            }
        } else if (id == R.id.navigation_right_part_layout_two) {
            //点击默认上级页面第二个右按钮点击
            if (secondButtonClick != null) {
                secondButtonClick.secondButtonClick();
            }
        } else if (id == R.id.navigation_search_img) {
            //点击搜索按钮
            fastSearchAction();
        } else if (id == R.id.sortModelBtn) {
            //点击排序按钮
            onSortBottonClick();
        } else if (id == R.id.navigation_detail_search_layout) {
            //点击检索按钮
            detailSearchAction();
            //若快速查询记录还在显示则隐藏
            hiddenSearchList();
            // Closes the history panel and its dim background, so they do not sit under the filter
            // that detailSearchAction just opened.
            hiddenNavigationBg();
        } else if (id == R.id.navigation_right_part_edit_layout) {
            //点击列表导航推下状态下编辑按钮
            batchOperationAction();
        } else if (id == R.id.navigation_left_part_layout) {
            //点击默认左按钮,返回按钮
            doBack();
        } else if (id == R.id.navigation_bg) {
            //导航背景点击
            bgClick();
        }
    }

    /**
     * 导航背景点击
     */
    private void bgClick() {
        //隐藏背景
        hiddenNavigationBg();
        //隐藏列表导航
        hiddenNavigationList();
        //隐藏快速查询记录
        hiddenSearchList();
        //取消输入框焦点
        clearFilterEditFocus();
    }

    /**
     * 返回按钮点击回调
     */
    private void doBack() {
        // The registered callback runs first, and then the Activity's own back handling runs as
        // well. One does not replace the other.
        if (onBackClickInterface != null) {
            onBackClickInterface.onBackClick();
        }
        if (mContext instanceof Activity) {
            ((Activity) mContext).onBackPressed();
        }
    }

    /**
     * 批量操作方法
     */
    private void batchOperationAction() {
        //模块列表显示则先关闭模块列表
        if (isNavFlg) {
            // If the module drop-down is open, it is toggled closed before the batch-edit callback
            // fires, so the panel and background are not left showing.
            if (navigationList != null && navigationList.size() > 1) {
                navigationListClick();
            }
        }
        //点击批量编辑按钮回调
        if (batchButtonInterface != null) {
            batchButtonInterface.editButtonClick();
        }
    }

    public void onSortBottonClick() {
        if (onSortBtnClick != null) {
            onSortBtnClick.onSortBtnClick();
        }
    }

    /**
     * 检索动作
     */
    private void detailSearchAction() {
        // The filter is created once and reused. It is anchored to the parent's top navigation
        // layout.
        if (navigationFilter == null) {
            navigationFilter = new NavigationFilter(mContext, getNavigationLayout());
        }
        //点击筛选按钮回调
        navigationFilter.setOnFilterClickInterface(onFilterClickInterface);
        // The callback is set again on every open, so a listener registered later still takes
        // effect. The search model list is pushed only when setSearchModelList changed it since
        // the last open.
        if (navigationFilterFlg) {
            navigationFilter.setSearchModelList(searchModelList);
            navigationFilterFlg = false;
        }
        navigationFilter.show();
    }

    /**
     * 快速检索动作
     */
    private void fastSearchAction() {
        // The keyboard is closed only when a fast-search callback is registered. Without one, the
        // steps below still clear focus and save the text.
        if (onFastSearchInterface != null) {
            String searchContent = filterEdit.getText().toString();
            if (searchContent == null) {
                searchContent = "";
            }
            onFastSearchInterface.fastSearch(searchContent);
            //关闭键盘
            ScreenUtils.closeKeybord(mContext);
        }
        // Clearing focus fires the focus listener, which hides the history panel and background
        // before the record is saved.
        clearFilterEditFocus();
        if (navigationSearchFlg) {
            // Saving happens after the callback, so the text that was searched is the text stored.
            // Empty text is not stored.
            saveSearchRecord(filterEdit.getText().toString());
        }
    }

    /**
     * 清空输入框
     */
    public void clearFilterEdit() {
        if (filterEdit != null) {
            filterEdit.setText("");
        }
    }

    /**
     * 清空输入框焦点
     */
    private void clearFilterEditFocus() {
        if (filterEdit != null) {
            filterEdit.clearFocus();
        }
    }

    /**
     * 切换列表导航
     */
    private void navigationListClick() {

            // isNavFlg records whether the panel is open. Closing moves it back to -250dp and
            // resets the arrow. Opening moves it to 0, flips the arrow 180 degrees and dims the
            // background behind it.
            if (isNavFlg) {
            //列表导航滑出屏幕
            navigationListLayout.animate().y(ScreenUtils.dip2px(mContext, -250));
            //列表导航箭头复位
            getNavigationPullDown().animate().rotation(0);
            isNavFlg = false;
            //隐藏背景
            hiddenNavigationBg();
        } else {
            //列表导航滑入屏幕
            navigationListLayout.animate().y(ScreenUtils.dip2px(mContext, 0));
            //列表导航箭头翻转
            getNavigationPullDown().animate().rotation(180);
            isNavFlg = true;
            //显示背景
            showNavigationBg();
        }
    }

    /**
     * 隐藏列表导航
     */
    private void hiddenNavigationList() {
        //列表导航滑出屏幕
        navigationListLayout.animate().y(ScreenUtils.dip2px(mContext, -250));
        //列表导航箭头复位
        getNavigationPullDown().animate().rotation(0);
        // Unlike navigationListClick, this always closes the panel whatever its current state,
        // which is why bgClick uses it.
        isNavFlg = false;
        //隐藏背景
        hiddenNavigationBg();
    }

    /**
     * 设置两项切换导航标题
     *
     * @param navigationTitles         导航标题
     * @param onNavigationClickLiteners 导航标题按钮点击事件
     */
    public void setNavigationTitleTwoSwitch(final String[] navigationTitles, final Map<String, OnClickListener> onNavigationClickLiteners) {
        // Replaces the parent's centre title with a segmented switch. Segment one starts selected
        // (white text on the main color) and the others start unselected. Only the first two
        // titles are used.
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.component_navigation_switch_layout, null);
        final LinearLayout navigationCenterLayoutOne = (LinearLayout) mLayout.findViewById(R.id.navigation_center_layout_one);
        final TextView navigationModuleNameOne = (TextView) mLayout.findViewById(R.id.navigation_module_name_one);
        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.oa_white));
        navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
        final LinearLayout navigationCenterLayoutTwo = (LinearLayout) mLayout.findViewById(R.id.navigation_center_layout_two);
        final TextView navigationModuleNameTwo = (TextView) mLayout.findViewById(R.id.navigation_module_name_two);
        navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.oa_white));
        final LinearLayout navigationCenterLayoutThree = (LinearLayout) mLayout.findViewById(R.id.navigation_center_layout_there);
        final TextView navigationModuleNameThree = (TextView) mLayout.findViewById(R.id.navigation_module_name_there);
        navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.oa_white));
        // The two-segment version hides the middle segment and shows the titles in segments one
        // and three.
        navigationCenterLayoutTwo.setVisibility(GONE);
        // With an empty array, no segment gets a label or a listener, but the switch layout is
        // still installed.
        if (navigationTitles.length >= 1) {
            navigationModuleNameOne.setText(navigationTitles[0]);
            navigationCenterLayoutOne.setSelected(true);
            navigationCenterLayoutOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (SingleClickSync.clickLock(v)) {
                        return;
                    }
                    // The flags start false, so the first tap on segment one still fires its
                    // listener even though it already looks selected, unless
                    // setNavigationSwitchCanClickFlg(true) was called beforehand.
                    if (!navigationSwitchCanClickFlg) {
                        navigationSwitchCanClickFlg = true;
                        navigationSwitchCanClickFlg2 = false;
                        navigationCenterLayoutOne.setSelected(true);
                        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.oa_white));
                        navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationCenterLayoutTwo.setSelected(false);
                        navigationCenterLayoutThree.setSelected(false);
                        navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.oa_white));
                        navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.oa_white));
                        // Listeners are looked up by title text, so the map must hold a listener
                        // under each shown title. Two equal titles would share one listener.
                        onNavigationClickLiteners.get(navigationTitles[0]).onClick(v);
                    }

                }
            });
        }
        if (navigationTitles.length >= 2) {
            navigationModuleNameThree.setText(navigationTitles[1]);
            // For the second segment the listener is attached to the text view itself, not to its
            // enclosing layout as with segment one.
            navigationModuleNameThree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (SingleClickSync.clickLock(v)) {
                        return;
                    }
                    if (!navigationSwitchCanClickFlg2) {
                        navigationSwitchCanClickFlg2 = true;
                        // Clearing the first flag lets a later tap on segment one fire again.
                        // Tapping the same segment twice in a row fires only once.
                        navigationSwitchCanClickFlg = false;
                        navigationCenterLayoutOne.setSelected(false);
                        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.oa_white));
                        navigationCenterLayoutTwo.setSelected(false);
                        navigationCenterLayoutThree.setSelected(true);
                        navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.oa_white));
                        navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.oa_white));
                        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        onNavigationClickLiteners.get(navigationTitles[1]).onClick(v);
                    }

                }
            });
        }
        setNavigationCenterLayoutDefined(mLayout);
    }

    /**
     * 设置三项切换导航标题
     *
     * @param navigationTitles         导航标题
     * @param onNavigationClickLiteners 导航标题按钮点击事件
     */
    public void setNavigationTitleThreeSwitch(final String[] navigationTitles, final Map<String, OnClickListener> onNavigationClickLiteners) {
        // The three-segment variant uses the opposite color scheme: the selected segment gets
        // main-color text on white, and the others get white text on the main color.
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.component_navigation_switch_layout, null);
        final LinearLayout navigationCenterLayoutOne = (LinearLayout) mLayout.findViewById(R.id.navigation_center_layout_one);
        final TextView navigationModuleNameOne = (TextView) mLayout.findViewById(R.id.navigation_module_name_one);
        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        final LinearLayout navigationCenterLayoutTwo = (LinearLayout) mLayout.findViewById(R.id.navigation_center_layout_two);
        final TextView navigationModuleNameTwo = (TextView) mLayout.findViewById(R.id.navigation_module_name_two);
        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
        final LinearLayout navigationCenterLayoutThree = (LinearLayout) mLayout.findViewById(R.id.navigation_center_layout_there);
        final TextView navigationModuleNameThree = (TextView) mLayout.findViewById(R.id.navigation_module_name_there);
        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
        // Each segment is labelled and wired only when the array is long enough. With two titles,
        // the third segment keeps its layout default text and has no listener.
        if (navigationTitles.length >= 1) {
            navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_color));
            navigationModuleNameOne.setText(navigationTitles[0]);
            navigationCenterLayoutOne.setSelected(true);
            navigationCenterLayoutOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (SingleClickSync.clickLock(v)) {
                        return;
                    }
                    // Choosing a segment sets that segment's flag and clears the others, so only a
                    // different segment can fire next.
                    if (!navigationSwitchCanClickFlg) {
                        navigationSwitchCanClickFlg = true;
                        navigationSwitchCanClickFlg2 = false;
                        navigationSwitchCanClickFlg3 = false;
                        navigationCenterLayoutOne.setSelected(true);
                        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationCenterLayoutTwo.setSelected(false);
                        navigationCenterLayoutThree.setSelected(false);
                        navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        // As in the two-segment switch, the listener is looked up by the title
                        // text.
                        onNavigationClickLiteners.get(navigationTitles[0]).onClick(v);
                    }

                }
            });
        }
        if (navigationTitles.length >= 2) {
            navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
            navigationModuleNameTwo.setText(navigationTitles[1]);
            navigationCenterLayoutTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (SingleClickSync.clickLock(v)) {
                        return;
                    }
                    if (!navigationSwitchCanClickFlg2) {
                        // Selecting segment two clears the other two flags, so either of them can
                        // fire next.
                        navigationSwitchCanClickFlg2 = true;
                        navigationSwitchCanClickFlg3 = false;
                        navigationSwitchCanClickFlg = false;
                        navigationCenterLayoutOne.setSelected(false);
                        navigationCenterLayoutThree.setSelected(false);
                        navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationCenterLayoutTwo.setSelected(true);
                        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        onNavigationClickLiteners.get(navigationTitles[1]).onClick(v);
                    }
                }
            });
        }
        if (navigationTitles.length >= 3) {
            navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
            navigationModuleNameThree.setText(navigationTitles[2]);
            navigationCenterLayoutThree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (SingleClickSync.clickLock(v)) {
                        return;
                    }
                    if (!navigationSwitchCanClickFlg3) {
                        // Selecting segment three clears the other two flags. Only the newly
                        // selected segment's colors are inverted; the other two get the unselected
                        // scheme.
                        navigationSwitchCanClickFlg3 = true;
                        navigationSwitchCanClickFlg2 = false;
                        navigationSwitchCanClickFlg = false;
                        navigationCenterLayoutOne.setSelected(false);
                        navigationModuleNameOne.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationModuleNameOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationCenterLayoutTwo.setSelected(false);
                        navigationCenterLayoutThree.setSelected(true);
                        navigationModuleNameTwo.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                        navigationModuleNameTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameThree.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        navigationModuleNameThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_color));
                        onNavigationClickLiteners.get(navigationTitles[2]).onClick(v);
                    }

                }
            });
        }
        setNavigationCenterLayoutDefined(mLayout);
    }

    /**
     * 设置切换按钮点击标志
     * @param flg
     */
    public void setNavigationSwitchCanClickFlg(boolean flg) {
        // Lets a host mark segment one as already current, so the first tap on it does not fire
        // its listener again.
        this.navigationSwitchCanClickFlg = flg;
    }

    /**
     * 显示检索LAYOUT
     */
    public void showSearchLayoutView() {
        // getNavigationHeight reads this view's visibility, so the height it reports changes with
        // these show and hide calls.
        navigationSearchLayoutView.setVisibility(VISIBLE);
    }

    public LinearLayout getNavigationDetailSearchLayout() {
        return navigationDetailSearchLayout;
    }

    public void setNavigationDetailSearchLayout(LinearLayout navigationDetailSearchLayout) {
        this.navigationDetailSearchLayout = navigationDetailSearchLayout;
    }

    /**
     * 隐藏检索布局文件
     */
    public void hiddenSearchLayoutView() {
        navigationSearchLayoutView.setVisibility(GONE);
    }

    /**
     * 隐藏最上层布局
     */
    public void hiddenTopLayout() {
        // Hides the parent's whole top navigation layout, which is also the view the advanced
        // filter is anchored to.
        getNavigationLayout().setVisibility(GONE);
    }

    public void showTopLayout() {
        getNavigationLayout().setVisibility(VISIBLE);
    }

    //接口，列表导航项点击回调接口
    public interface OnNavigationClickInterface {
        void navigationClick(int position, NavigationTitleModel navigationTitleModel);
    }

    //接口，快速、高级检索点击回调接口
    public interface OnFastSearchInterface {
        void fastSearch(String query);
    }

    //接口，批量编辑按钮点击回调接口
    public interface OnBatchButtonInterface {
        void editButtonClick();
    }

    //默认上级页面一个右按钮回调接口
    public interface OnCreateClickInterface {
        void onCreateClick();
    }

    //默认上级页面第二个右按钮点击回调接口
    public interface SecondButtonClick {
        void secondButtonClick();
    }

    public interface OnSortBtnClick {
        void onSortBtnClick();
    }

    //模块和导航点击事件通用类
    public class NavListOnItemClickListner implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
            // Clears every selection mark first, so exactly one module ends up selected after the
            // tap.
            for (int i = 0; i < navigationList.size(); i++) {
                navigationList.get(i).setSelectedFlg(false);
            }
            //列表导航缩回屏幕
            navigationListLayout.animate().y(ScreenUtils.dip2px(mContext, -251));
            //列表导航箭头复位
            getNavigationPullDown().animate().rotation(0);
            isNavFlg = false;
            // position indexes navigationList, the module list. The chosen title replaces the
            // bar's title text.
            NavigationTitleModel nav = navigationList.get(position);
            getNavigationTitle().setText(nav.getTitleName());
            nav.setSelectedFlg(true);
            navigationListAdapter.notifyDataSetChanged();
            // The host is told about the choice after the list's selection has been updated, so an
            // adapter refresh in the callback sees the new state.
            if (onNavigationClickInterface != null) {
                onNavigationClickInterface.navigationClick(position, nav);
            }
            hiddenNavigationBg();
        }
    }


    //填完输入框回调
    public interface OnFastSearchInputChangeListener {
        void afterTextChanged(String s);
    }


    public LinearLayout getDetailSeatchLine() {
        return detailSeatchLine;
    }

    public void setDetailSeatchLine(LinearLayout detailSeatchLine) {
        this.detailSeatchLine = detailSeatchLine;
    }

    /**
     * 隐藏排序按钮
     */
    public void hiddenSortBen() {
        // Only hides the button. Its click handler stays attached, so showSortBtn brings it back
        // working.
        sortModelBtn.setVisibility(GONE);
    }

    /**
     * 显示排序按钮
     */
    public void showSortBtn() {
        sortModelBtn.setVisibility(VISIBLE);
    }

    public View getNavigationSearchLayoutView() {
        return navigationSearchLayoutView;
    }
}
