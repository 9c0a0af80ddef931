/*
 * Shows the folders one user shares as a vertical list, and opens a folder's contents in
 * HtDocumentSharingInnerActivity when the folder is tapped. initParam reads the user's id and name
 * from the launching intent. initData builds the header and the list, then asks the view model for
 * that user's shared folders. The docShareLiveEvent observer set up in initViewObservable replaces
 * the list contents. The adapter is bound to docShareFolderBeanList itself, so rows change only
 * when that list is changed in place and the adapter is notified.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentShareFolderAdapter;
import com.oa8000.document.bean.DocShareFolderBean;
import com.oa8000.document.databinding.ActivityHtDocumentShareBinding;
import com.oa8000.document.vm.HtDocumentShareVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 共享文档-从个人进入
 */
public class HtDocumentSharingActivity extends BaseActivityMVVM<ActivityHtDocumentShareBinding, HtDocumentShareVM> {
    //人员信息
    private String userId;
    private String userName;
    //人员分享文件夹
    private HtDocumentShareFolderAdapter htDocumentShareFolderAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled but never reassigned, so
     * the adapter keeps seeing the same instance.
     */
    private List<DocShareFolderBean> docShareFolderBeanList = new ArrayList<>();

    private NavigationList navigationList;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_share;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // These values are passed on unchanged to each folder the user opens, and userId keys the
        // folder query in initData.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    public void initData() {
        super.initData();
        // The header offers only a title and a back button here: search is hidden and every
        // NavigationListImp callback is empty.
        navigationList = new NavigationList(mContext, binding.headNavParent,
                binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle(userName + "共享");
        navigationList.showBack(() -> finish());
        navigationList.hiddenSearch();

        htDocumentShareFolderAdapter = new HtDocumentShareFolderAdapter(docShareFolderBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentShareFolderAdapter);
        htDocumentShareFolderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HtDocumentSharingInnerActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("userName",userName);
                // The position indexes docShareFolderBeanList directly, which matches the adapter
                // rows because both refer to the same list.
                intent.putExtra("parentDirId",docShareFolderBeanList.get(position).getCommonDirId());
                intent.putExtra("parentDirName",docShareFolderBeanList.get(position).getDispName());
                startActivity(intent);
            }
        });
        // The second argument is an empty string; rows appear only once docShareLiveEvent delivers
        // a result to the observer.
        viewModel.queryShareFolderMe( userId, "");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.docShareLiveEvent.observe(this, docShareFolderBeans -> {
            // A null or empty result leaves the list empty, and the adapter is still notified so
            // that old rows disappear.
            docShareFolderBeanList.clear();
            if (docShareFolderBeans != null && !docShareFolderBeans.isEmpty()) {
                docShareFolderBeanList.addAll(docShareFolderBeans);
            }
            htDocumentShareFolderAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Required by NavigationList; no callback acts, setSearchModelList gives an empty list and
     * setSortModelList gives null.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int position, NavigationTitleModel model) {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onCreateClick() {

        }

        @Override
        public void fastSearchCall(String search) {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return new ArrayList<>();
        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onShowDetailSearch() {

        }
    }

}
