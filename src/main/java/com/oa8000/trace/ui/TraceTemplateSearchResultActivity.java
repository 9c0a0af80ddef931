/*
 * Lists the template categories that match the "templateName" extra, using traceMark and the agent
 * id from the intent. Groups that have no templates are removed before the list is handed to
 * TraceTemplateCategoryAdapter, which also receives agentUserId.
 */
package com.oa8000.trace.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceTemplateCategoryAdapter;
import com.oa8000.trace.service.TraceNetApi;

/**
 * 模板分类
 *
 */
public class TraceTemplateSearchResultActivity extends BaseActivityMVVM {
    private ListView listView;
    /**
     * 带方法的导航栏视图
     */
    private NavigationDetail navigation;
    /**
     * The shared value is overwritten in initData whenever an intent is present.
     */
    protected int traceMark = TraceGlobalInfo.traceMark;
    /**
     * 委托人ID
     */
    private String agentUserId;

    @Override
    public int initContentView(Bundle paramBundle) {
        return R.layout.activity_trace_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // A missing extra gives 0 here, not the current value, and that 0 is also written into
            // the shared TraceGlobalInfo.traceMark.
            traceMark = getIntent().getIntExtra("traceMark", 0);
            TraceGlobalInfo.traceMark = traceMark;
            agentUserId = getIntent().getStringExtra("agentUserId");
        }
        // Falls back to an empty string, so the adapter never receives null.
        if (agentUserId == null) {
            agentUserId = "";
        }
        initView();
    }

    protected void initView() {
        navigation = (NavigationDetail) findViewById(R.id.trace_apply_top);
        navigation.setNavigationTitle(getString(R.string.traceApply));
        navigation.showNavigationLeftPart();
        listView = (ListView) findViewById(R.id.trace_apply_list);
        // Read here rather than in initData; a missing extra gives null.
        String templateName = getIntent().getStringExtra("templateName");
        TraceNetApi.getInstance().getTemplateCategoryList(templateName, traceMark, "", entityList -> {
            //自定义过滤掉没有模板的分组信息
            for (int i = 0; i < entityList.size(); i++) {
                // After a removal, i is stepped back so the next element, which moves into slot i,
                // is still checked. Example: for [A empty, B empty, C], A is removed, i goes from
                // -1 back to 0, B is removed, and C is kept.
                if (entityList.get(i).getTemplateModelList().size() == 0) {
                    entityList.remove(i);
                    i = i - 1;
                }
            }
            TraceTemplateCategoryAdapter adapter = new TraceTemplateCategoryAdapter(this,
                    R.layout.item_trace_template_category, entityList, agentUserId);

            listView.setAdapter(adapter);
        });
    }
}
