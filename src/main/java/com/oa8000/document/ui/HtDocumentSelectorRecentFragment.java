/*
 * Shows recently used documents as a single-choice list of file entries. initData builds the
 * adapter over a shared list, wires pull-to-refresh and asks the view model for data. The reply
 * arrives through docLateListEvent, whose observer turns each DocumentBean into a DocDirInfoBean
 * with is_dir 0 and replaces the list contents. A tap checks one entry and clears the rest, and
 * getSelectDocBean lets the host read that choice.
 */
package com.oa8000.document.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentSelectorAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.databinding.FragmentHtDocumentSelectorRecentBinding;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentSelectorRecentFragment extends BaseFragmentMVVM<FragmentHtDocumentSelectorRecentBinding, HtDocumentVM> {

    /**
     * The adapter, the click handler and getSelectDocBean all read this one list instance, so it
     * is cleared and refilled in place and never reassigned.
     */
    private final List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    private HtDocumentSelectorAdapter htDocumentSelectorAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
                // Skips a click whose position no longer fits the list, such as a stale position
                // after a refresh shrank it.
                if (position >= 0 && position < docDirInfoBeanList.size()) {
                    DocDirInfoBean bean = docDirInfoBeanList.get(position);
                    // Only entries with is_dir 0 can be selected, and the observer builds every
                    // entry with is_dir 0.
                    if (bean.getIs_dir() == 0) {
                        // Clearing other selections first keeps at most one entry checked, which
                        // lets getSelectDocBean return a single choice.
                        htDocumentSelectorAdapter.unSelectAll();

                        // 选中
                        bean.setChecked(true);
                        htDocumentSelectorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentSelectorAdapter);
        // This list only refreshes and never pages.
        binding.documentRefresh.setEnableLoadMore(false);
        binding.documentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        // Starts the first load; the result comes back through docLateListEvent, not as a return
        // value.
        onRefreshData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.docLateListEvent.observe(this, new Observer<List<DocumentBean>>() {
            @Override
            public void onChanged(List<DocumentBean> documentBeans) {
                // Ends the refresh indicator for every reply, empty ones included.
                binding.documentRefresh.finishRefresh();
                // The list is cleared before the null or empty check, so an empty reply leaves an
                // empty list and drops any earlier selection.
                docDirInfoBeanList.clear();
                if (null != documentBeans && documentBeans.size() > 0) {
                    for (DocumentBean documentBean : documentBeans) {
                        DocDirInfoBean bean = new DocDirInfoBean();
                        bean.setIs_dir(0);
                        bean.setName(documentBean.getName());
                        bean.setId(documentBean.getFileStorageId());
                        bean.setDispPath(documentBean.getDispPath());
                        bean.setParentFolderName(documentBean.getModuleName());
                        bean.setUpdateTime(documentBean.getOperateTime());
                        // Concatenating with an empty string turns the module type into a string.
                        bean.setModalLinkType(documentBean.getModuleType() + "");
                        bean.setParent_id(documentBean.getPatentDictId());
                        bean.setFinalFileSize(documentBean.getFinalFileSize());

                        docDirInfoBeanList.add(bean);
                    }
                }
                htDocumentSelectorAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onRefreshData() {
        // Both arguments are fixed, and results are delivered only through docLateListEvent.
        viewModel.queryRecently("10", "");
    }

    /**
     * Scans in order and returns the first checked entry, or null when the list is empty or
     * nothing is checked.
     */
    public DocDirInfoBean getSelectDocBean() {
        for (DocDirInfoBean bean : docDirInfoBeanList) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }
}
