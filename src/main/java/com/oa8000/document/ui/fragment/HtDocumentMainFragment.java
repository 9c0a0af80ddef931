/*
 * Builds the document-center screen, which hosts five child list fragments (mine, organization,
 * shared, recent access, notices) in a ViewPager that cannot be swiped, with a NavigationList
 * header for quick and detailed search. The tableType field records the active tab. Tab clicks and
 * page selection keep it current, and it decides which child fragment receives searches and
 * activity results and which filter fields the header shows. initData must create navigationList
 * before initViewPager, because initViewPager ends by calling updateSearchConfig, which drives
 * navigationList. The notice tab's status filter options come from a server call whose result is
 * written into a list that its search model already holds.
 */
package com.oa8000.document.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.databinding.FragmentHtDocumentMainBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.NavigationListLayout;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文档中心
 */
public class HtDocumentMainFragment extends BaseFragmentMVVM<FragmentHtDocumentMainBinding, HtDocumentVM> {

    /**
     * 选择列表 0：我的文档   1：单位文档   2：共享文档   3：最近访问  4：文档通知
     */
    private int tableType = 0;

    /**
     * Child pages in fixed order: the index of each page equals its tab's tableType value.
     * onSearchData and onFastSearchData cast by that index, so reordering this list breaks those
     * casts. It stays null until initViewPager runs.
     */
    private List<Fragment> mFragments;
    /**
     * Page titles passed to the adapter, parallel to mFragments by index.
     */
    private List<String> pagerTitles;

    /**
     * Header search and filter bar. It reads its filter definitions back through
     * NavigationListImp.setSearchModelList, which returns searchList.
     */
    private NavigationList navigationList;

    //筛选功能数据项
    private List<SearchModel> searchList = new ArrayList<>();

    //数据筛选的数据
    List<SearchInitModel> traceStateList = new ArrayList<>();

    //文件名
    private String name = "";
    //关键字
    private String keyWord = "";
    //创建开始时间
    private String createStartTime = "";
    //创建结束时间
    private String createEndTime = "";
    //修改开始时间
    private String updateStartTime = "";
    //修改结束时间
    private String updateEndTime = "";
    //创建者
    private String createPersonIdStr = "";
    //修改者
    private String updatePersonIdStr = "";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_main;
    }

    @Override
    public int initVariableId() {
        // Returns the generated data-binding id of the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Created before initViewPager because updateSearchConfig, called at the end of
        // initViewPager, uses navigationList.
        navigationList = new NavigationList(getContext(),
                binding.headNavParent, binding.headNavigationLayout, new NavigationListImp());
        //白色背景
        navigationList.setWhiteBg(true);
        //标题名
        navigationList.setNavigationTitle(getString(R.string.fileDocument));
        //输入框文本
        navigationList.setFilterInitText(getString(R.string.document_input_file_name_hint));
        //搜索按钮文本
        navigationList.setSearchButtonText(getString(R.string.common_more));
        //隐藏返回键
        navigationList.hiddenBack();
        //右侧按钮隐藏
        navigationList.hiddenNavigationRightPart();
        // Each text change sends a fuzzy search to the current tab with isClick false. An explicit
        // search press arrives through fastSearchCall with isClick true.
        navigationList.setOnFastSearchInputChangeListener(new NavigationListLayout.OnFastSearchInputChangeListener() {
            @Override
            public void afterTextChanged(String text) {
                //实时模糊搜索
                onFastSearchData(text, false);
            }
        });
        //我的文档
        binding.documentMine.setOnClickListener(view -> {
            // Pressing the tab that is already active does nothing, so the page change listener
            // and the child's reload do not run again.
            if (tableType == 0) {
                return;
            }
            // tableType is set here before the page change and again in onPageSelected. The value
            // is the same, so the order does not matter.
            tableType = 0;
            binding.viewPager.setCurrentItem(0);
        });
        //单位文档
        binding.documentOrg.setOnClickListener(view -> {
            if (tableType == 1) {
                return;
            }
            tableType = 1;
            binding.viewPager.setCurrentItem(1);
        });
        //共享文档
        binding.documentShare.setOnClickListener(view -> {
            if (tableType == 2) {
                return;
            }
            tableType = 2;
            binding.viewPager.setCurrentItem(2);
        });
        //最近访问
        binding.documentRecent.setOnClickListener(view -> {
            if (tableType == 3) {
                return;
            }
            tableType = 3;
            binding.viewPager.setCurrentItem(3);
        });
        //文档通知
        binding.documentNotice.setOnClickListener(view -> {
            if (tableType == 4) {
                return;
            }
            // tableType is set before the request starts, so the callback's tableType check sees 4
            // while the notice tab is still shown.
            tableType = 4;
            //获取申请状态列表
            HtDocumentApi api = new HtDocumentApi(getContext());
            // The status list is requested again on every switch into the notice tab. The result
            // arrives asynchronously and replaces traceStateList only when it is non-null and
            // non-empty. Otherwise the previous entries stay.
            api.getFileRankApplyStateList(new ServiceCallback<List>() {
                @Override
                public void setResult(List retData) {
                    if (retData != null && !retData.isEmpty()) {
                        // The list is cleared and refilled in place rather than replaced, because
                        // the notice tab's SearchModel holds this same list object. Replacing it
                        // would leave the filter showing stale options.
                        traceStateList.clear();
                        for (int i = 0; i < retData.size(); i++) {
                            // Each element is serialized to JSON and parsed back, so the state and
                            // stateName fields can be read whatever type the list elements have.
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(
                                    com.alibaba.fastjson.JSONObject.toJSONString(retData.get(i)));
                            String state = jsonObject.getString("state");
                            String stateName = jsonObject.getString("stateName");
                            // The entry with an empty state gets both flags true, the same flags
                            // the first option of each sort list below gets. Every other entry
                            // gets false for both.
                            if (state.equals("")) {
                                traceStateList.add(new SearchInitModel(state, stateName, true, true));
                            } else {
                                traceStateList.add(new SearchInitModel(state, stateName, false, false));
                            }
                        }
                        // The filter UI is refreshed only if the user is still on the notice tab
                        // when the response arrives. Otherwise the new options show the next time
                        // updateSearchConfig runs for tab 4.
                        if (tableType == 4) {
                            navigationList.reloadSearchData();
                        }
                    }
                }
            });
            // The page switches at once without waiting for the request. The status filter first
            // shows whatever traceStateList held before, which is empty on the first visit, and
            // reloads when the callback fills it.
            binding.viewPager.setCurrentItem(4);
        });
        initViewPager();
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragments.add(new HtDocumentMineFragment());
        mFragments.add(new HtDocumentOrgFragment());
        mFragments.add(new HtDocumentShareFragment());
        mFragments.add(new HtDocumentRecentFragment());
        mFragments.add(new HtDocumentNoticeFragment());
        pagerTitles = new ArrayList<>();
        pagerTitles.add(getString(R.string.documentMine));
        pagerTitles.add(getString(R.string.documentCenter));
        pagerTitles.add(getString(R.string.documentShare));
        pagerTitles.add(getString(R.string.documentRecent));
        pagerTitles.add(getString(R.string.documentNotice));
        // The adapter uses the child fragment manager, so the five pages belong to this fragment,
        // not to the activity.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, pagerTitles);
        binding.viewPager.setAdapter(baseFragmentPagerAdapter);
        // The first page is selected before the page change listener is added, so onPageSelected
        // does not fire for it. The search config for tab 0 is set up by the explicit
        // updateSearchConfig call at the end.
        tableType = 0;
        binding.viewPager.setCurrentItem(0);
        //禁止左右翻页
        binding.viewPager.setmIsScrollEnabled(false);
        // Every page change runs the same sequence: record the tab, move the underline, rebuild
        // the filter fields, then call the new child's onSearchData with null.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards tableType against positions outside mFragments.
                if (position >= 0 && position < mFragments.size()) {
                    tableType = position;
                    updateViewLine();
                    updateSearchConfig();
                    // Dispatches by runtime type rather than by index, because each child class
                    // declares its own onSearchData. A position whose fragment matches none of the
                    // five types is only recorded, and no search runs.
                    if (mFragments.get(position) instanceof HtDocumentMineFragment) {
                        ((HtDocumentMineFragment) mFragments.get(position)).onSearchData(null);
                    } else if (mFragments.get(position) instanceof HtDocumentOrgFragment) {
                        ((HtDocumentOrgFragment) mFragments.get(position)).onSearchData(null);
                    } else if (mFragments.get(position) instanceof HtDocumentShareFragment) {
                        ((HtDocumentShareFragment) mFragments.get(position)).onSearchData(null);
                    } else if (mFragments.get(position) instanceof HtDocumentRecentFragment) {
                        ((HtDocumentRecentFragment) mFragments.get(position)).onSearchData(null);
                    } else if (mFragments.get(position) instanceof HtDocumentNoticeFragment) {
                        ((HtDocumentNoticeFragment) mFragments.get(position)).onSearchData(null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Needed because the listener above was not registered when page 0 was first selected.
        updateSearchConfig();
    }

    //修改按键线条
    private void updateViewLine() {
        // Only the active tab's underline is visible. INVISIBLE instead of GONE keeps the space of
        // each underline, so the tab layout does not shift.
        binding.docLineMine.setVisibility((tableType == 0) ? View.VISIBLE : View.INVISIBLE);
        binding.docLineOrg.setVisibility((tableType == 1) ? View.VISIBLE : View.INVISIBLE);
        binding.docLineShare.setVisibility((tableType == 2) ? View.VISIBLE : View.INVISIBLE);
        binding.docLineRecent.setVisibility((tableType == 3) ? View.VISIBLE : View.INVISIBLE);
        binding.docLineNotice.setVisibility((tableType == 4) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 将回调结果转交给当前选中的页面
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips forwarding if the pages are not built yet or tableType is out of range. For
        // example, a result arriving before initViewPager finds mFragments null and returns.
        if (mFragments == null || mFragments.size() <= 0 || tableType < 0 || tableType >= mFragments.size()) {
            return;
        }
        // Only the currently selected child receives the result, so a request must be started and
        // answered while its tab stays active.
        Fragment fragment = mFragments.get(tableType);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //更新搜索数据
    private void updateSearchConfig() {
        // searchList is cleared and refilled in place because the navigation reads this same list
        // through setSearchModelList. Each call rebuilds it for the current tableType only. Any
        // other value leaves it empty.
        searchList.clear();
        // The type string of each SearchModel ("text", "person", "date",
        // "categoryMultipleNameAndId") picks the kind of input control. The first argument is the
        // key that shows up in the filter JSON handed back to onSearchData.
        if (tableType == 0) {
            //我的文档
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            searchList.add(new SearchModel("fileKey", getString(R.string.taskKeywordTitle), "text", new ArrayList<>()));
            searchList.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
            searchList.add(new SearchModel("modifyUser", getString(R.string.fileModifyer), "person", new ArrayList<>()));
            searchList.add(new SearchModel("createTime", getString(R.string.fileCreateTime), "date", new ArrayList<>()));
            searchList.add(new SearchModel("modifyTime", getString(R.string.fileModifyTime), "date", new ArrayList<>()));
            //排序
            List<SearchInitModel> traceSortList = new ArrayList<>();
            // The first sort option is built with both flags true, like the empty-state status
            // entry, and the other options with both false.
            traceSortList.add(new SearchInitModel("operateTime_desc", getString(R.string.document_search_operate_time_desc), true, true));
            traceSortList.add(new SearchInitModel("modifiedTime_desc", getString(R.string.search_update_time_desc), false, false));
            traceSortList.add(new SearchInitModel("modifiedTime_asc", getString(R.string.search_update_time_asc), false, false));
            // Sort order and folder-or-file priority are filter fields here, not the navigation's
            // sort list, which setSortModelList leaves null.
            searchList.add(new SearchModel("fileSort", getString(R.string.document_search_file_sort), "categoryMultipleNameAndId", traceSortList));
            List<SearchInitModel> fileShowList = new ArrayList<>();
            fileShowList.add(new SearchInitModel("0", getString(R.string.document_search_folder_priority), true, true));
            fileShowList.add(new SearchInitModel("1", getString(R.string.document_search_file_priority), false, false));
            searchList.add(new SearchModel("fileShow", getString(R.string.document_search_file_show), "categoryMultipleNameAndId", fileShowList));
            navigationList.showDetailSearchLayout();
        } else if (tableType == 1) {
            //单位文档
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            // The organization tab offers exactly the same fields and options as the "my
            // documents" tab, so a change to one list must be copied to the other.
            searchList.add(new SearchModel("fileKey", getString(R.string.taskKeywordTitle), "text", new ArrayList<>()));
            searchList.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
            searchList.add(new SearchModel("modifyUser", getString(R.string.fileModifyer), "person", new ArrayList<>()));
            searchList.add(new SearchModel("createTime", getString(R.string.fileCreateTime), "date", new ArrayList<>()));
            searchList.add(new SearchModel("modifyTime", getString(R.string.fileModifyTime), "date", new ArrayList<>()));
            //排序
            List<SearchInitModel> traceSortList = new ArrayList<>();
            traceSortList.add(new SearchInitModel("operateTime_desc", getString(R.string.document_search_operate_time_desc), true, true));
            traceSortList.add(new SearchInitModel("modifiedTime_desc", getString(R.string.search_update_time_desc), false, false));
            traceSortList.add(new SearchInitModel("modifiedTime_asc", getString(R.string.search_update_time_asc), false, false));
            searchList.add(new SearchModel("fileSort", getString(R.string.document_search_file_sort), "categoryMultipleNameAndId", traceSortList));
            List<SearchInitModel> fileShowList = new ArrayList<>();
            fileShowList.add(new SearchInitModel("0", getString(R.string.document_search_folder_priority), true, true));
            fileShowList.add(new SearchInitModel("1", getString(R.string.document_search_file_priority), false, false));
            searchList.add(new SearchModel("fileShow", getString(R.string.document_search_file_show), "categoryMultipleNameAndId", fileShowList));
            navigationList.showDetailSearchLayout();
        } else if (tableType == 2) {
            //共享文档
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            searchList.add(new SearchModel("fileKey", getString(R.string.taskKeywordTitle), "text", new ArrayList<>()));
            searchList.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
            // Shared documents filter on who shared and who received a file, instead of the
            // modifier, and have one share time range.
            searchList.add(new SearchModel("shareUserFrom", getString(R.string.document_search_share_user_from), "person", new ArrayList<>()));
            searchList.add(new SearchModel("shareUserTo", getString(R.string.document_search_share_user_to), "person", new ArrayList<>()));
            searchList.add(new SearchModel("shareTime", getString(R.string.document_search_share_time), "date", new ArrayList<>()));
            //排序
            List<SearchInitModel> traceSortList = new ArrayList<>();
            // Shared and recent tabs sort only by plain "desc"/"asc" keys, under the generic sort
            // label.
            traceSortList.add(new SearchInitModel("desc", getString(R.string.document_search_share_desc), true, true));
            traceSortList.add(new SearchInitModel("asc", getString(R.string.document_search_share_asc), false, false));
            searchList.add(new SearchModel("fileSort", getString(R.string.traceSort), "categoryMultipleNameAndId", traceSortList));
            navigationList.showDetailSearchLayout();
        } else if (tableType == 3) {
            //最近访问
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            searchList.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
            searchList.add(new SearchModel("createTime", getString(R.string.fileCreateTime), "date", new ArrayList<>()));
            // The recent tab has no keyword or modifier filters, only name, creator, creation time
            // and access time.
            searchList.add(new SearchModel("accessTime", getString(R.string.document_search_rencent_access_time), "date", new ArrayList<>()));
            //排序
            List<SearchInitModel> traceSortList = new ArrayList<>();
            traceSortList.add(new SearchInitModel("desc", getString(R.string.document_search_recent_desc), true, true));
            traceSortList.add(new SearchInitModel("asc", getString(R.string.document_search_recent_asc), false, false));
            searchList.add(new SearchModel("fileSort", getString(R.string.traceSort), "categoryMultipleNameAndId", traceSortList));
            navigationList.showDetailSearchLayout();
        } else if (tableType == 4) {
            //文档通知
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            //申请人
            searchList.add(new SearchModel("applyUser", getString(R.string.traceApplyName), "person", new ArrayList<>()));
            //申请日期
            searchList.add(new SearchModel("applyTime", getString(R.string.car_apply_time), "date", new ArrayList<>()));
            //申请状态
            searchList.add(new SearchModel("traceState", getString(R.string.document_search_trace_status), "categoryMultipleNameAndId", traceStateList));
            // traceStateList is passed by reference, so the asynchronous status fetch fills this
            // field's options after it has been added.
            navigationList.showDetailSearchLayout();
        }
        // Called for every tab so the header picks up the rebuilt searchList.
        navigationList.reloadSearchData();
    }

    /**
     * Adapter between the header bar and this fragment. Only the filter, the fast search and the
     * supply of searchList do anything. The other callbacks are empty.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {
        }

        @Override
        public void secondButtonClick() {
        }

        @Override
        public void onCreateClick() {
        }

        @Override
        public void onHideDetailSearch() {
        }

        @Override
        public void onShowDetailSearch() {
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {
        }

        @Override
        public List<SortModel> setSortModelList() {
            // Returning null gives the navigation no separate sort entries. Sorting is offered
            // only as a filter field in searchList.
            return null;
        }

        @Override
        public void onSortPartHidden() {
        }

        /**
         * The detailed filter result, keyed by the SearchModel keys, is passed on to whichever tab
         * is active.
         */
        @Override
        public void onFilterClick(JSONObject jsonObject) {
            //筛选区域点击点击事件
            onSearchData(jsonObject);
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            //查询框查询内容
            return searchList;
        }

        /**
         * Marks the search as an explicit press (isClick true), unlike the live typing listener,
         * which passes false.
         */
        @Override
        public void fastSearchCall(String filterStr) {
            //点击快速搜索框查询方法
            onFastSearchData(filterStr, true);
        }
    }

    //高级搜索
    private void onSearchData(JSONObject jsonObject) {
        // Casts mFragments by fixed index, relying on the order set in initViewPager. Any
        // tableType other than 0–4 is silently ignored.
        if (tableType == 0) {
            //我的文档
            ((HtDocumentMineFragment) mFragments.get(0)).onSearchData(jsonObject);
        } else if (tableType == 1) {
            //单位文档
            ((HtDocumentOrgFragment) mFragments.get(1)).onSearchData(jsonObject);
        } else if (tableType == 2) {
            //共享文档
            ((HtDocumentShareFragment) mFragments.get(2)).onSearchData(jsonObject);
        } else if (tableType == 3) {
            //最近访问
            ((HtDocumentRecentFragment) mFragments.get(3)).onSearchData(jsonObject);
        } else if (tableType == 4) {
            //文档通知
            ((HtDocumentNoticeFragment) mFragments.get(4)).onSearchData(jsonObject);
        }
    }

    //快捷模糊搜素
    private void onFastSearchData(String filterStr, boolean isClick) {
        // Same routing as onSearchData, passing the raw text and whether it came from a press or
        // from typing. It must not run before initViewPager, because mFragments is null until
        // then.
        if (tableType == 0) {
            //我的文档
            ((HtDocumentMineFragment) mFragments.get(0)).onFastSearchData(filterStr, isClick);
        } else if (tableType == 1) {
            //单位文档
            ((HtDocumentOrgFragment) mFragments.get(1)).onFastSearchData(filterStr, isClick);
        } else if (tableType == 2) {
            //共享文档
            ((HtDocumentShareFragment) mFragments.get(2)).onFastSearchData(filterStr, isClick);
        } else if (tableType == 3) {
            //最近访问
            ((HtDocumentRecentFragment) mFragments.get(3)).onFastSearchData(filterStr, isClick);
        } else if (tableType == 4) {
            //文档通知
            ((HtDocumentNoticeFragment) mFragments.get(4)).onFastSearchData(filterStr, isClick);
        }
    }
}
