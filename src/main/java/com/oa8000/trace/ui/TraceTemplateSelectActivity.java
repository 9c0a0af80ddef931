/*
 * Opens the template category screen. initData reads traceMark, stores it in the shared
 * TraceGlobalInfo, sets up the navigation bar with a search icon and loads the category list with
 * an empty name filter. Empty groups are dropped and the rest go to an adapter that also receives
 * this activity. setRollDown scrolls the list to its last row.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceTemplateCategoryAdapter;
import com.oa8000.trace.databinding.ActivityTraceSelectBinding;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.vm.TraceTemplateSelectVM;

/**
 * 模板分类
 *
 */
public class TraceTemplateSelectActivity extends BaseActivityMVVM<ActivityTraceSelectBinding, TraceTemplateSelectVM> {


    /**
     * Set only when the category response arrives.
     */
    private TraceTemplateCategoryAdapter adapter;
    protected int traceMark = TraceGlobalInfo.traceMark;

    @Override
    public int initContentView(Bundle paramBundle) {
        return R.layout.activity_trace_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, and that value also becomes the shared traceMark that the
            // search screen starts from.
            traceMark = intent.getIntExtra("traceMark", 0);
            TraceGlobalInfo.traceMark = traceMark;
        }
        binding.navDetailTop.setNavigationTitle(getString(R.string.traceApply));
        binding.navDetailTop.showNavigationLeftPart();
        binding.navDetailTop.showNavigationRightImg();
        // The right-hand icon opens the search screen.
        binding.navDetailTop.setNavigationRightImg(R.mipmap.black_search);
        // Opens search without traceMark or agent extras, so the search screen keeps the shared
        // traceMark set above.
        binding.navDetailTop.setOnRightClickInterface(() -> {
            Intent intent1 = new Intent(this, TraceTemplateSearchActivity.class);
            startActivity(intent1);
        });
        initApiData();
    }

    protected void initApiData() {
        // With an empty name and an empty agent id the server is asked for categories using only
        // traceMark.
        TraceNetApi.getInstance().getTemplateCategoryList("", traceMark, "", entityList -> {
            //自定义过滤掉没有模板的分组信息
            for (int i = 0; i < entityList.size(); i++) {
                // Stepping i back after each removal makes sure the element that moves into slot i
                // is also checked.
                if (entityList.get(i).getTemplateModelList().size() == 0) {
                    entityList.remove(i);
                    i = i - 1;
                }
            }
            adapter = new TraceTemplateCategoryAdapter(this, R.layout.item_trace_template_category,
                    entityList, "");
            // The adapter holds a reference to this activity, so it can call its public methods
            // such as setRollDown.
            adapter.setActivity(this);
            binding.traceApplyList.setAdapter(adapter);
        });
    }

    public void setRollDown() {
        // Selects the last row, at index count - 1, so the list scrolls to the bottom.
        binding.traceApplyList.setSelection(binding.traceApplyList.getCount() - 1);
    }
}
