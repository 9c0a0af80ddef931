/*
 * Hosts a sort bar and a filter bar as child fragments, along with a dropdown list of sort
 * choices, a pull-down panel of filter components and one shared dim background. Taps on the child
 * bars come back through their interfaces: the sort bar toggles the list through
 * navigationSortListClick, and the filter bar toggles the panel through navigationSearchClick.
 * isNavSortFlg and isNavSearchFlg track whether each is open. Choosing a sort row marks it and
 * reports it to OnSortClickInterface. Confirming the panel collects each component's getResult
 * into a JSONObject for OnFilterClickInterface. sortModelList is shared with the list adapter, and
 * searchComMap links each filter key to the component built for it.
 */
package com.oa8000.libcore.views.navigation.sortfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.navigation.search.NavigationSearchFragment;
import com.oa8000.libcore.views.navigation.search.SearchBaseCom;
import com.oa8000.libcore.views.navigation.search.SearchCategory;
import com.oa8000.libcore.views.navigation.search.SearchDate;
import com.oa8000.libcore.views.navigation.search.SearchFollow;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.search.SearchPerson;
import com.oa8000.libcore.views.navigation.search.SearchPrice;
import com.oa8000.libcore.views.navigation.search.SearchProcessJobs;
import com.oa8000.libcore.views.navigation.search.SearchText;
import com.oa8000.libcore.views.navigation.search.SearchUserName;
import com.oa8000.libcore.views.navigation.sort.NavigationSortFragment;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排序筛选fragment
 */
public class NavigationSortFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * 排序Fragment
     */
    private NavigationSortFragment sortFragment;

    /**
     * 筛选Fragment
     */
    private NavigationSearchFragment searchFragment;

    /**
     * 排序筛选列表
     */
    private ListView navigationSortListView = null;

    /**
     * 排序筛选阴影背景
     */
    private LinearLayout sortFilterBg;

    /**
     * 排序筛选列表
     */
    private LinearLayout navigationSortListViewLayout;

    /**
     * 排序列表标记
     */
    protected boolean isNavSortFlg;

    /**
     * 搜索列表标记
     */
    protected boolean isNavSearchFlg;

    /**
     * 筛选重置按钮
     */
    private RelativeLayout navigationSearchResetLayout;

    /**
     * 筛选确认按钮
     */
    private RelativeLayout navigationSearchConfirmLayout;

    /**
     * 筛选组件
     */
    private LinearLayout navigationFilterLayout;

    /**
     * 下拉布局
     */
    private LinearLayout navigationSearchPullDownLayout;

    /**
     * 排序adapter
     */
    private NavigationSortListAdapter navigationSortAdapter;

    /**
     * 排序筛选列表点击事件接口
     */
    private OnSortClickInterface onSortClickInterface;

    /**
     * 筛选列表点击事件接口
     */
    private OnFilterClickInterface onFilterClickInterface;

    /**
     * 排序数组
     */
    private List<SortModel> sortModelList = new ArrayList<>();

    /**
     * 筛选列表
     */
    private List<SearchModel> searchModelList = new ArrayList<>();

    /**
     * 筛选组件map
     */
    private Map<String, SearchBaseCom> searchComMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.component_navigation_sort_filter_fragment, container, false);
        // Views must be looked up in initView before initData attaches listeners and builds the
        // filter components into them.
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        // Reuses child fragments already registered under these container ids, for instance after
        // the fragment is recreated. New ones are added only when none is found, so the bars are
        // not added twice.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        sortFragment = (NavigationSortFragment) fragmentManager.findFragmentById(R.id.navigation_sort_fragment);
        searchFragment = (NavigationSearchFragment) fragmentManager.findFragmentById(R.id.navigation_searcg_fragment);
        if (sortFragment == null) {
            sortFragment = new NavigationSortFragment();
            fragmentTransaction.add(R.id.navigation_sort_fragment, sortFragment);
        }
        if (searchFragment == null) {
            searchFragment = new NavigationSearchFragment();
            fragmentTransaction.add(R.id.navigation_searcg_fragment, searchFragment);
        }
        // commit is applied later rather than at once. setSortInterface only stores a field, so
        // calling it in initData does not need the child's view yet.
        fragmentTransaction.commit();
        navigationSortListView = (ListView) view.findViewById(R.id.navigation_sort_list_view);
        navigationSortListViewLayout = view.findViewById(R.id.navigation_sort_list_view_layout);
        sortFilterBg = view.findViewById(R.id.sort_filter_bg);
        navigationSearchResetLayout = view.findViewById(R.id.navigation_search_reset_layout);
        navigationSearchConfirmLayout = view.findViewById(R.id.navigation_search_confirm_layout);
        navigationFilterLayout = view.findViewById(R.id.navigation_filter_layout);
        navigationSearchPullDownLayout = view.findViewById(R.id.navigation_search_pull_down_layout);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        sortFilterBg.setOnClickListener(this);
        navigationSearchResetLayout.setOnClickListener(this);
        navigationSearchConfirmLayout.setOnClickListener(this);
        navigationSortListView.setOnItemClickListener(new NavSortListOnItemClickListner());
        // The adapter holds this same list object, which is why setSortModelList refills the list
        // instead of replacing the field.
        navigationSortAdapter = new NavigationSortListAdapter(getActivity(), sortModelList);
        navigationSortListView.setAdapter(navigationSortAdapter);
        navigationSortAdapter.notifyDataSetChanged();
        // Moves the panel upward by an amount derived from the display height so it starts
        // collapsed; navigationSearchClick later brings it down to y = 49dp.
        navigationSearchPullDownLayout.animate().y(ScreenUtils.dip2px(getActivity(), -getActivity().getWindowManager().getDefaultDisplay().getHeight()));

        sortFragment.setSortInterface(new NavigationSortFragment.SortInterface() {
            @Override
            public void sortClick() {
                navigationSortListClick();
            }
        });

        searchFragment.setSearchInterface(new NavigationSearchFragment.SearchInterface() {
            @Override
            public void searchClick() {
                navigationSearchClick();
            }
        });

        // Runs after navigationFilterLayout is found, so any list given earlier through
        // setSearchModelList is built now.
        initSearchData();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sort_filter_bg) {
            bgClick();
        } else if (id == R.id.navigation_search_reset_layout) {
            // 重置按钮暂无处理
        } else if (id == R.id.navigation_search_confirm_layout) {
            searchConfirmClick();
        }
    }

    /**
     * Handles a tap on a sort row: only one row can be chosen, the list closes and the row is
     * reported.
     */
    public class NavSortListOnItemClickListner implements AdapterView.OnItemClickListener {
        /**
         * 按排序列表点击事件
         *
         * @param parent
         * @param view
         * @param position
         * @param id
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // All flags are cleared first so that exactly one row carries the check. For example,
            // tapping position 2 of three rows leaves rows 0 and 1 unmarked and row 2 marked after
            // the adapter refresh.
            for (int i = 0; i < sortModelList.size(); i++) {
                sortModelList.get(i).setChooseFlg(false);
            }
            sortFilterBg.setVisibility(View.GONE);
            // Collapses the list to the same -200dp position used by navigationSortListClick and
            // bgClick. It also resets isNavSortFlg so the next header tap opens the list again.
            navigationSortListViewLayout.animate().y(ScreenUtils.dip2px(getActivity(), -200));
            isNavSortFlg = false;
            SortModel sortModel = sortModelList.get(position);
            sortModel.setChooseFlg(true);
            // The header shows the chosen row's title, and the listener receives both the position
            // and the model.
            sortFragment.setSortTitle(sortModel.getTitle());
            navigationSortAdapter.notifyDataSetChanged();
            if (onSortClickInterface != null) {
                onSortClickInterface.onSortClick(position, sortModel);
            }
        }
    }

    /**
     * 设置点击事件接口
     *
     * @param onSortClickInterface
     */
    public void setOnSortClickInterface(OnSortClickInterface onSortClickInterface) {
        this.onSortClickInterface = onSortClickInterface;
    }

    /**
     * 设置排列列表
     *
     * @param sortModelList
     */
    public void setSortModelList(List<SortModel> sortModelList) {
        // navigationSortAdapter is created in initData, so this must be called after onCreateView;
        // before that, the notify call throws a NullPointerException.
        this.sortModelList.clear();
        this.sortModelList.addAll(sortModelList);
        navigationSortAdapter.notifyDataSetChanged();
    }

    /**
     * 排序列表点击事件
     */
    private void navigationSortListClick() {
        // Toggles between y = -200dp (collapsed) and y = 49dp (open), showing the dim background
        // only while the list is open.
        if (isNavSortFlg) {
            sortFilterBg.setVisibility(View.GONE);
            navigationSortListViewLayout.animate().y(ScreenUtils.dip2px(getActivity(), -200));
            isNavSortFlg = false;
        } else {
            sortFilterBg.setVisibility(View.VISIBLE);
            navigationSortListViewLayout.animate().y(ScreenUtils.dip2px(getActivity(), 49));
            isNavSortFlg = true;
        }
    }

    /**
     * 设置筛选接口
     *
     * @param onFilterClickInterface
     */
    public void setOnFilterClickInterface(OnFilterClickInterface onFilterClickInterface) {
        this.onFilterClickInterface = onFilterClickInterface;
    }

    /**
     * 设置筛选列表
     *
     * @param searchModelList
     */
    public void setSearchModelList(List<SearchModel> searchModelList) {
        this.searchModelList.clear();
        this.searchModelList.addAll(searchModelList);
        // If this is called before onCreateView, navigationFilterLayout is null and no components
        // are built here. The list is stored and built when the view is created.
        initSearchData();
    }

    /**
     * 初始化筛选列表
     */
    private void initSearchData() {
        // Does nothing until the view exists. Views and map entries are cleared before rebuilding,
        // so repeated calls do not duplicate components. A model whose type matches no case yields
        // null, so no view is added and no key is stored. If two models share a key, both views
        // appear but the map keeps only the later component, so only its value is submitted.
        if (navigationFilterLayout != null) {
            navigationFilterLayout.removeAllViews();
            searchComMap.clear();
            for (int i = 0; i < searchModelList.size(); i++) {
                SearchModel searchModel = searchModelList.get(i);
                View view = getSearchCom(searchModel);
                if (view != null) {
                    navigationFilterLayout.addView(view);
                }
            }
        }

    }

    /**
     * 获取筛选组件
     *
     * @param searchModel
     * @return
     */
    private View getSearchCom(SearchModel searchModel) {
        View view = null;
        // Dispatches on the model's searchType string; a null type makes the String switch throw a
        // NullPointerException. Each case builds one component, registers it under the model's key
        // and returns its view.
        switch (searchModel.getSearchType()) {
            case "categoryMultiple":
                // The two multiple-choice category types differ only in the last argument, 1 or 2,
                // and both take getInitModelList, while plain "category" uses
                // getCategoryModelList.
                SearchCategory searchCategory = new SearchCategory(getActivity(), searchModel.getTitle(), searchModel.getInitModelList(), 1);
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(), searchCategory);
                break;
            case "categoryMultipleName":
                searchCategory = new SearchCategory(getActivity(), searchModel.getTitle(), searchModel.getInitModelList(), 2);
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(), searchCategory);
                break;
            case "category":
                searchCategory = new SearchCategory(getActivity(), searchModel.getTitle(), searchModel.getCategoryModelList());
                view = searchCategory.getSearchView();
                searchComMap.put(searchModel.getKey(), searchCategory);
                break;
            case "date":
                SearchDate searchDate = new SearchDate(getActivity(), searchModel.getTitle());
                view = searchDate.getSearchView();
                searchComMap.put(searchModel.getKey(), searchDate);
                break;
            case "person":
                SearchPerson searchPerson = new SearchPerson(getActivity(), searchModel.getTitle());
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(), searchPerson);
                break;
            case "dept":
                // person, dept and post all use SearchPerson, passing no flag, 1 and 2
                // respectively.
                searchPerson = new SearchPerson(getActivity(), searchModel.getTitle(), 1);
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(), searchPerson);
                break;
            case "post":
                searchPerson = new SearchPerson(getActivity(), searchModel.getTitle(), 2);
                view = searchPerson.getSearchView();
                searchComMap.put(searchModel.getKey(), searchPerson);
                break;
            case "choice":
                SearchFollow searchFollow = new SearchFollow(getActivity(), searchModel.getTitle());
                view = searchFollow.getSearchView();
                searchComMap.put(searchModel.getKey(), searchFollow);
                break;
            case "text":
                SearchText searchText = new SearchText(getActivity(), searchModel.getTitle());
                view = searchText.getSearchView();
                searchComMap.put(searchModel.getKey(), searchText);
                break;
            case "name":
                // Uses the two-argument constructor, so companyFlg stays 0.
                SearchUserName searchUserName = new SearchUserName(getActivity(), searchModel.getTitle());
                view = searchUserName.getSearchView();
                searchComMap.put(searchModel.getKey(), searchUserName);
                break;
            case "price":
                SearchPrice searchPrice = new SearchPrice(getActivity(), searchModel.getTitle());
                view = searchPrice.getSearchView();
                searchComMap.put(searchModel.getKey(), searchPrice);
                break;
            case "processjobs":
                SearchProcessJobs searchProcessJobs = new SearchProcessJobs(getActivity(), searchModel.getTitle());
                view = searchProcessJobs.getSearchView();
                searchComMap.put(searchModel.getKey(), searchProcessJobs);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * 筛选确认按钮点击事件
     */
    private void searchConfirmClick() {
        // Collects the current value of every registered component under its key. For example,
        // components keyed creator and status that return "A;B" and "" give
        // {"creator":"A;B","status":""}. HashMap order is unspecified, which does not matter
        // because the output is keyed.
        JSONObject jsonObject = new JSONObject();
        Iterator<Map.Entry<String, SearchBaseCom>> iterator = searchComMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, SearchBaseCom> entry = iterator.next();
            String searchKey = entry.getKey();
            SearchBaseCom searchBaseCom = entry.getValue();
            String result = searchBaseCom.getResult();
            try {
                // A failed put is ignored and that key is left out; the other entries are still
                // added.
                jsonObject.put(searchKey, result);
            } catch (JSONException e) {
            }
        }
        if (onFilterClickInterface != null) {
            onFilterClickInterface.onFilterClick(jsonObject);
        }
        // With the panel open, isNavSearchFlg is true, so this call collapses the panel and hides
        // the background after the result is sent.
        navigationSearchClick();
    }

    /**
     * 筛选背板颜色点击事件
     */
    private void bgClick() {
        // One background serves both the sort list and the filter panel, so a tap on it closes
        // both and resets both flags.
        sortFilterBg.setVisibility(View.GONE);
        navigationSortListViewLayout.animate().y(ScreenUtils.dip2px(getActivity(), -200));
        isNavSortFlg = false;
        navigationSearchPullDownLayout.animate().y(ScreenUtils.dip2px(getActivity(), -getActivity().getWindowManager().getDefaultDisplay().getHeight()));
        isNavSearchFlg = false;
    }

    /**
     * 筛选点击事件
     */
    private void navigationSearchClick() {

        // On opening, the panel is made visible before it slides to 49dp, and the shared
        // background is shown. Closing hides the background and moves the panel back up by the
        // same display-derived amount used in initData.
        if (isNavSearchFlg) {
            sortFilterBg.setVisibility(View.GONE);
            navigationSearchPullDownLayout.animate().y(ScreenUtils.dip2px(getActivity(), -getActivity().getWindowManager().getDefaultDisplay().getHeight()));
            isNavSearchFlg = false;
        } else {
            navigationSearchPullDownLayout.setVisibility(View.VISIBLE);
            navigationSearchPullDownLayout.animate().y(ScreenUtils.dip2px(getActivity(), 49));
            sortFilterBg.setVisibility(View.VISIBLE);
            isNavSearchFlg = true;
        }
    }

    /**
     * 排序列表点击事件接口
     */
    public interface OnSortClickInterface {
        /**
         * Receives the tapped row's position and its model, which is already marked as chosen.
         */
        void onSortClick(int position, SortModel sortModel);
    }

    /**
     * 筛选点击事件接口
     */
    public interface OnFilterClickInterface {
        /**
         * filterResult maps each SearchModel key to its component's getResult string.
         */
        void onFilterClick(JSONObject filterResult);

        void onShowDetailSearch();

        void onHideDetailSearch();
    }
}
