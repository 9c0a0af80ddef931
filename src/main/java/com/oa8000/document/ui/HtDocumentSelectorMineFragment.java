/*
 * Lets the user browse their personal documents as a folder tree and pick one file. Folder rows,
 * the "..." back row and breadcrumb taps each set level and currentDirInfo, then call
 * onRefreshData. The result comes back through docDirInfoListEvent, whose observer reads level and
 * pageNum to rebuild the rows and to extend or trim the breadcrumb, so both fields must be set
 * before each request. The caller reads the chosen file with getSelectDocBean.
 */
package com.oa8000.document.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentFolderTitleAdapter;
import com.oa8000.document.adapter.HtDocumentSelectorAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.databinding.FragmentHtDocumentSelectorRecentBinding;
import com.oa8000.document.vm.HtDocumentMineVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentSelectorMineFragment extends BaseFragmentMVVM<FragmentHtDocumentSelectorRecentBinding,HtDocumentMineVM> {
    private HtDocumentSelectorAdapter htDocumentSelectorAdapter;
    /**
     * Rows of the folder now shown; the list adapter was built on this same list, so it is only
     * changed in place and then the adapter is notified.
     */
    private final List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    /**
     * Breadcrumb path where entry i is the folder at depth i and entry 0 is the root, so the
     * folder being listed sits at index level.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    /**
     * Folder being listed; its id is sent with every refresh and load more.
     */
    private DocDirInfoBean currentDirInfo;
    /**
     * level is the depth of the listed folder, with 0 as the root; pageNum is the page last
     * requested and is reset to 1 by a refresh.
     */
    private int level = 0, pageNum = 1, pageSize = 20;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_selector_recent;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        htDocumentSelectorAdapter = new HtDocumentSelectorAdapter(docDirInfoBeanList);
        htDocumentSelectorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // is_dir picks the action: 1 opens a folder, 2 is the "..." row that goes up one
                // level, and any other value is a file that becomes the checked row.
                if (position >= 0 && position < docDirInfoBeanList.size()) {
                    DocDirInfoBean docDirInfo = docDirInfoBeanList.get(position);
                    if (docDirInfo.getIs_dir() == 1) {
                        level++;
                        currentDirInfo = docDirInfo;
                        onRefreshData(level, docDirInfo.getId());
                    } else if (docDirInfo.getIs_dir() == 2) {
                        // After the decrement, docDirInfoTitle.get(level) is the parent: at level
                        // 2 with path [root, A, B] this gives A at level 1.
                        level--;
                        currentDirInfo = docDirInfoTitle.get(level);
                        onRefreshData(level, currentDirInfo.getId());
                    } else {
                        htDocumentSelectorAdapter.unSelectAll();
                        docDirInfo.setChecked(true);
                        htDocumentSelectorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentSelectorAdapter);
        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData(currentDirInfo.getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData(level,currentDirInfo.getId());
            }
        });


        // The root starts with no breadcrumb shown and a path holding only the root entry, whose
        // id is empty.
        binding.docRvTitle.setVisibility(View.GONE);
        currentDirInfo = new DocDirInfoBean();
        currentDirInfo.setIs_dir(1);
        currentDirInfo.setName(getString(R.string.documentMine));
        currentDirInfo.setId("");
        currentDirInfo.setModalLinkType("6");
        docDirInfoTitle.add(currentDirInfo);
        level = 0;
        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only crumbs before the current one lead anywhere; tapping the last crumb does
                // nothing.
                if (position >= level) {
                    return;
                }
                level = position;
                currentDirInfo = docDirInfoTitle.get(position);
                onRefreshData(level, currentDirInfo.getId());
            }
        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.docDirInfoListEvent.observe(this, docDirInfoBeans -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            // pageNum 1 marks a fresh listing, so rows and path are rebuilt; later pages are only
            // appended.
            if(pageNum == 1){
                docDirInfoBeanList.clear();
                if(level > 0){
                    DocDirInfoBean docDirInfo = new DocDirInfoBean();
                    docDirInfo.setIs_dir(2);
                    docDirInfo.setName("...");
                    docDirInfo.setId("");
                    docDirInfoBeanList.add(docDirInfo);
                    //处理标题头信息
                    if (level > docDirInfoTitle.size() - 1) {
                        docDirInfoTitle.add(currentDirInfo);
                    } else {
                        if (docDirInfoTitle.size() > level + 1)
                            docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                    }
                    binding.docRvTitle.setVisibility(View.VISIBLE);
                } else {
                    // At the root the path is reset to the single root entry and hidden.
                    docDirInfoTitle.clear();
                    DocDirInfoBean docDirInfo = new DocDirInfoBean();
                    docDirInfo.setIs_dir(1);
                    docDirInfo.setName(getString(R.string.documentMine));
                    docDirInfo.setId("");
                    docDirInfo.setModalLinkType("6");
                    docDirInfoTitle.add(docDirInfo);

                    binding.docRvTitle.setVisibility(View.GONE);

                }
                htDocumentFolderTitleAdapter.notifyDataSetChanged();
            }

            // A null or empty page turns further loading off; a non-empty one turns it back on.
            if(docDirInfoBeans!=null && docDirInfoBeans.size() > 0){
                docDirInfoBeanList.addAll(docDirInfoBeans);
                binding.documentRefresh.setNoMoreData(false);
            } else {
                binding.documentRefresh.setNoMoreData(true);
            }

            htDocumentSelectorAdapter.notifyDataSetChanged();
        });


    }

    /**
     * level is stored because the observer uses it to shape the result; the 6 and the blank
     * arguments are the same on every call.
     */
    public void onRefreshData(int level,String dirId) {
        pageNum = 1;
        this.level = level;
        viewModel.personalFileList(new PageBean(pageNum, pageSize), new SortBean("", ""), dirId, 6, "", "", "", "", "", "", "", "", "");
    }

    /**
     * pageNum is raised before the request, so the first load more after a refresh asks for page
     * 2; it is not lowered when that page comes back empty.
     */
    private void onLoadMoreData(String dirId) {
        pageNum++;
        viewModel.personalFileList(new PageBean(pageNum, pageSize), new SortBean("", ""), dirId, 6, "", "", "", "", "", "", "", "", "");
    }

    /**
     * Returns the first checked row of the listed folder, or null if there is none; rows are
     * cleared on every first-page result.
     */
    public DocDirInfoBean getSelectDocBean(){
        for(DocDirInfoBean docDirInfoBean:docDirInfoBeanList){
            if(docDirInfoBean.isChecked()){
                return docDirInfoBean;
            }
        }
        return null;
    }

}
