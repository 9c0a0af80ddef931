/*
 * Search screen that builds a NavigationList header with a white background, a fixed title, a back
 * action that closes the screen and right-hand text showing the select-all label. The header
 * reports its events through NavigationListImp. All of its event handlers are empty, it supplies
 * null sort models and an empty search-model list, and so no sort or search entries come from this
 * screen.
 */
package com.oa8000.document.ui;

import android.os.Bundle;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.databinding.ActivityHtDocumentSearchBinding;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HtDocumentSearchActivity extends BaseActivityMVVM<ActivityHtDocumentSearchBinding, HtDocumentVM> {

    /**
     * Created in initData with the two header views from the binding; it calls back into
     * NavigationListImp.
     */
    private NavigationList navigationList;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        navigationList = new NavigationList(mContext, binding.headNavParent, binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        // The title is a literal string here, while the right-hand label comes from resources.
        navigationList.setNavigationTitle("搜索文档");
        navigationList.showBack(() -> finish());
        navigationList.showNavigationRightText();
        navigationList.setNavigationRrghtPartTitle(getString(R.string.common_select_all));
    }

    /**
     * Non-static inner class, so each instance belongs to this activity; none of its handlers
     * react to header events.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public List<SortModel> setSortModelList() {
            // Returns null rather than an empty list, unlike setSearchModelList below.
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel orderByModel) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onCreateClick() {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return new ArrayList<>();
        }

        @Override
        public void fastSearchCall(String content) {

        }

        @Override
        public void onFilterClick(JSONObject filterParam) {

        }

        @Override
        public void navigationClick(int second, NavigationTitleModel orderByModel) {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }
    }
}
