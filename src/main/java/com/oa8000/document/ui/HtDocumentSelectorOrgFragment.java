/*
 * Lets the user pick one file from the organisation's document modules, browsed as a folder tree.
 * Level 0 lists the modules, fetched by queryOrganize and delivered through docOrgModEvent.
 * Entering a module stores its link type in moduleLink, and every deeper level is fetched by
 * organizeFileList with that value and handled by docDirInfoListEvent. That observer uses level
 * and pageNum to rebuild the rows and the breadcrumb path. Navigation sets level and
 * currentDirInfo before calling onRefreshData, and getSelectDocBean returns the chosen file.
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
import com.oa8000.document.bean.DocOrgModuleBean;
import com.oa8000.document.databinding.FragmentHtDocumentSelectorRecentBinding;
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentSelectorOrgFragment extends BaseFragmentMVVM<FragmentHtDocumentSelectorRecentBinding, HtDocumentOrgVM> {
    private HtDocumentSelectorAdapter htDocumentSelectorAdapter;
    private final List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    /**
     * Breadcrumb path indexed by depth; entry 0 is the root entry that docOrgModEvent creates.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    private DocDirInfoBean currentDirInfo;
    /**
     * Unlike the personal view, pageNum here is the next page to fetch: a refresh sets it to 1 and
     * each non-empty page raises it.
     */
    private int level = 0, pageNum = 1, pageSize = 20;
    /**
     * Link type of the top-level module entered; it is sent with every request below level 0.
     */
    private int moduleLink = 0;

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
                if (position >= 0 && position < docDirInfoBeanList.size()) {
                    DocDirInfoBean docDirInfo = docDirInfoBeanList.get(position);
                    if (docDirInfo.getIs_dir() == 1) {
                        // Only a module row at the root sets the link type; folders inside keep
                        // the value already stored. For module rows, modalLinkType holds the
                        // module serial as text, so it is parsed back to an int.
                        if (level == 0)
                            moduleLink = Integer.parseInt(docDirInfo.getModalLinkType());
                        level++;
                        currentDirInfo = docDirInfo;
                        onRefreshData(level, docDirInfo.getId());
                    } else if (docDirInfo.getIs_dir() == 2) {
                        // After the decrement, docDirInfoTitle.get(level) is the parent; returning
                        // to level 0 makes onRefreshData reload the module list instead of a
                        // folder.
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
                onRefreshData(level, currentDirInfo.getId());
            }
        });

        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only crumbs before the current one respond; choosing entry 0 reloads the
                // modules.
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

        // A module list always means the root: the path is reset to one hidden root entry, and
        // each module becomes a folder row whose id is its dirId and whose link type is its
        // serial. No "..." row is added and pageNum is left alone.
        viewModel.docOrgModEvent.observe(this, docDirInfoBeans -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            binding.docRvTitle.setVisibility(View.GONE);
            docDirInfoTitle.clear();
            currentDirInfo = new DocDirInfoBean();
            currentDirInfo.setIs_dir(1);
            currentDirInfo.setName(getString(R.string.documentCenter));
            currentDirInfo.setId("");
            docDirInfoTitle.add(currentDirInfo);
            htDocumentFolderTitleAdapter.notifyDataSetChanged();
            docDirInfoBeanList.clear();
            if (docDirInfoBeans != null && docDirInfoBeans.size() > 0) {
                for (DocOrgModuleBean docOrgModuleBean : docDirInfoBeans) {
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setId(docOrgModuleBean.getDirId());
                    docDirInfoBean.setIs_dir(1);
                    docDirInfoBean.setModalLinkType("" + docOrgModuleBean.getModuleSerial());
                    docDirInfoBean.setName(docOrgModuleBean.getModuleName());
                    docDirInfoBeanList.add(docDirInfoBean);
                }
            }

            htDocumentSelectorAdapter.notifyDataSetChanged();


        });

        viewModel.docDirInfoListEvent.observe(this, docDirInfoBeans -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            // First page of a folder: rows and path are rebuilt. The path grows by currentDirInfo
            // when level equals its size and is cut after index level otherwise. Example: path
            // [center, M, F], tapping "..." sets level 1; size 3 > 2, so F is dropped.
            if (pageNum == 1) {
                docDirInfoBeanList.clear();
                if (level > 0) {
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
                    // This branch also sets currentDirInfo, so later refreshes target the root
                    // entry.
                    docDirInfoTitle.clear();
                    DocDirInfoBean docDirInfo = new DocDirInfoBean();
                    docDirInfo.setIs_dir(1);
                    docDirInfo.setName(getString(R.string.documentCenter));
                    docDirInfo.setId("");
                    currentDirInfo = docDirInfo;
                    docDirInfoTitle.add(docDirInfo);

                    binding.docRvTitle.setVisibility(View.GONE);

                }
                htDocumentFolderTitleAdapter.notifyDataSetChanged();
            }

            if (docDirInfoBeans != null && docDirInfoBeans.size() > 0) {
                // Counting up after a non-empty page means the next load more asks for the page
                // after the one received; an empty page leaves pageNum as is and turns loading
                // off.
                pageNum++;
                docDirInfoBeanList.addAll(docDirInfoBeans);
                binding.documentRefresh.setNoMoreData(false);
            } else {
                binding.documentRefresh.setNoMoreData(true);
            }

            htDocumentSelectorAdapter.notifyDataSetChanged();
        });


    }

    /**
     * Level 0 goes to queryOrganize and is answered by docOrgModEvent; deeper levels list the
     * folder using moduleLink. this.level is assigned only for 0, since every caller has already
     * set level before calling.
     */
    public void onRefreshData(int level, String dirId) {
        pageNum = 1;
        if (level == 0) {
            this.level = 0;
            viewModel.queryOrganize();
        } else {
            viewModel.organizeFileList(new PageBean(pageNum, pageSize), new SortBean("", ""), dirId, moduleLink, "", "", "", "", "", "", "", "", "");
        }
    }

    private void onLoadMoreData(String dirId) {
        // The module list is not paged, so at the root load more only stops the refresh layout's
        // loading state.
        if (level > 0)
            viewModel.organizeFileList(new PageBean(pageNum, pageSize), new SortBean("", ""), dirId, moduleLink, "", "", "", "", "", "", "", "", "");
        else
            binding.documentRefresh.finishLoadMore();
    }

    /**
     * Returns the first checked row among those shown, or null; folder and "..." rows are never
     * checked here because tapping them navigates instead.
     */
    public DocDirInfoBean getSelectDocBean() {
        for (DocDirInfoBean docDirInfoBean : docDirInfoBeanList) {
            if (docDirInfoBean.isChecked()) {
                return docDirInfoBean;
            }
        }
        return null;
    }

}
