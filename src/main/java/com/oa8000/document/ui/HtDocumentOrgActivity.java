/*
 * Lists the organization document modules and opens a module's contents when a row is tapped.
 * Refresh and load-more are both disabled, so the list is filled only by the single queryOrganize
 * call at the end of initData. The observer on docOrgModEvent replaces the shared list wholesale.
 * The click handler reads that same list by position and passes the module's directory id, serial
 * and name to HtDocumentOrgInnerActivity as intent extras.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentOrgAdapter;
import com.oa8000.document.bean.DocOrgModuleBean;
import com.oa8000.document.databinding.ActivityHtDocumentOrgBinding;
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentOrgActivity extends BaseActivityMVVM<ActivityHtDocumentOrgBinding, HtDocumentOrgVM> {

    private HtDocumentOrgAdapter htDocumentOrgAdapter;

    /**
     * The adapter is constructed with this list, and the observer refills it in place rather than
     * replacing the reference.
     */
    private List<DocOrgModuleBean> docOrgModuleBeanList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_org;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle("组织文档");
        binding.navBar.setOnBackClickInterface(() -> finish());
        // With both gestures off, the user cannot reload the list from this screen.
        binding.documentRefresh.setEnableLoadMore(false);
        binding.documentRefresh.setEnableRefresh(false);
        htDocumentOrgAdapter = new HtDocumentOrgAdapter(docOrgModuleBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentOrgAdapter);
        htDocumentOrgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes this list directly, which assumes it matches the
                // adapter's rows as last notified.
                DocOrgModuleBean docOrgModuleBean = docOrgModuleBeanList.get(position);
                Intent intent = new Intent(mContext, HtDocumentOrgInnerActivity.class);
                // These extra keys are the contract with HtDocumentOrgInnerActivity. Note that the
                // module serial travels under the key "moduleLink".
                intent.putExtra("parentDirId",docOrgModuleBean.getDirId());
                intent.putExtra("moduleLink",docOrgModuleBean.getModuleSerial());
                intent.putExtra("parentName",docOrgModuleBean.getModuleName());
                startActivity(intent);
            }
        });

        viewModel.queryOrganize();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.docOrgModEvent.observe(this, docOrgModuleBeans -> {
            // The list is cleared first, so a null or empty result shows an empty list instead of
            // stale modules.
            docOrgModuleBeanList.clear();
            if (docOrgModuleBeans != null && docOrgModuleBeans.size() > 0) {
                docOrgModuleBeanList.addAll(docOrgModuleBeans);
            }
            htDocumentOrgAdapter.notifyDataSetChanged();
        });
    }
}
