/*
 * Sets up the delegation settings screen's navigation bar and search fields. Two rank checks
 * decide whether the title shows one label or a two-way switch. currentMark records which side is
 * active: 1 when the first check passes, otherwise 2 if the second does, and -1 if neither passes.
 * Switching sides or initial setup calls reloadSearchData, which asks NavigationListImp for the
 * search fields; the template-type field appears only when currentMark is 1. The list gets a
 * vertical layout manager and a refresh listener.
 */
package com.oa8000.trace.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.databinding.ActivityTraceDelegateSetBinding;
import com.oa8000.trace.vm.TraceDelegateSetVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Delegation settings screen; its search fields change with the active approval or application
 * side.
 */
public class TraceDelegateSetActivity extends BaseActivityMVVM<ActivityTraceDelegateSetBinding, TraceDelegateSetVM> {
    private NavigationList navigationList;
    private List<SearchModel> searchList = new ArrayList<>();
    //点击切换标示 1 代表委托审批 2 代表委托申请
    private int currentMark = -1;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_delegate_set;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        super.initParam();
    }

    /**
     * Trace of the rank checks. If both pass, currentMark is 1 and the two-way switch is used. If
     * only the first passes, the title is "委托审批" with mark 1. If only the second passes, the title
     * is "委托申请" with mark 2. If neither passes, the title is empty and currentMark stays -1.
     */
    @Override
    public void initData() {
        super.initData();
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout, new NavigationListImp());
        navigationList.showBack(TraceDelegateSetActivity.this::finish);
        navigationList.setNavigationRrghtPartTitle("设置");
        navigationList.showNavigationRightText();
        // Both slots are filled only when both checks pass, and that is the only case in which the
        // array reaches setNavigationTitleTwoSwitch.
        String[] title = new String[2];
        Map<String, View.OnClickListener> map = new HashMap<>();
        String title2 = "委托审批";
        // Tapping this side sets mark 1 and rebuilds the search fields.
        if (OaBaseManager.checkRank("FUNC200010800201")) {
            currentMark = 1;
            title[0] = "委托审批";
            map.put(title[0], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentMark = 1;
                    navigationList.reloadSearchData();
                }
            });
        } else {
            title2 = "";
        }
        // The first check takes priority for the initial mark. This branch sets 2 only if the
        // first check did not already set 1.
        if (OaBaseManager.checkRank("FUNC200010800202")) {
            if (currentMark ==-1){
                currentMark =2;
            }
            title[1] = "委托申请";
            map.put(title[1], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentMark = 2;
                    navigationList.reloadSearchData();
                }
            });
            title2 = "委托申请";
        }
        // Two map entries mean both ranks are held. Otherwise a single plain title is shown, using
        // whichever label was last assigned to title2.
        if (map.size() == 2) {
            navigationList.setNavigationTitleTwoSwitch(title, map);
        } else {
            navigationList.setNavigationTitle(title2);
        }
        // Called after currentMark is settled, so the first search-field list matches the initial
        // side.
        navigationList.reloadSearchData();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));

    }


    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void onCreateClick() {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {


        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void navigationClick(int titlePosition, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void onFilterClick(JSONObject object) {

        }

        @Override
        public void secondButtonClick() {
        }

        /**
         * The shared list is cleared and refilled on each call. Mark 1 yields four fields (name,
         * type, category, template), and any other mark yields three, without the type field.
         */
        @Override
        public List<SearchModel> setSearchModelList() {
            searchList.clear();
            searchList.add(new SearchModel("templateName", "模板名称", "text", new ArrayList<>()));
            if (currentMark ==1){
                searchList.add(new SearchModel("templateType", "模板类型", "categoryMultipleNameAndId", new ArrayList<>()));
            }
            searchList.add(new SearchModel("templateCategoryId", "模板类别", "categoryMultipleNameAndId", new ArrayList<>()));
            searchList.add(new SearchModel("templateId", "模板", "categoryMultipleNameAndId", new ArrayList<>()));
            return searchList;
        }

        @Override
        public void fastSearchCall(String fastSearchParams) {

        }

        @Override
        public void onHideDetailSearch() {

        }

        /**
         * Hides the soft keyboard when the detailed search opens. peekDecorView returns null if
         * the window has no decor view yet, so the hide call is skipped in that case.
         */
        @Override
        public void onShowDetailSearch() {
            View v = getWindow().peekDecorView();
            if (v != null) {
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

    }
}
