/*
 * Shows the templates passed in through the intent, grouped under the template categories fetched
 * from TraceNetApi. initData reads traceMark, the serialized template list and agentUserId from
 * the intent. initView then builds the navigation bar with a search button, and AgencyModel starts
 * the category fetch and attaches the adapter. When the categories arrive, the callback sorts the
 * passed templates into their categories, drops categories left empty and refreshes the list.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceTemplateCategoryAdapter;
import com.oa8000.trace.databinding.ActivityTraceAgencyBinding;
import com.oa8000.trace.service.TraceNetApi;

import java.util.ArrayList;
import java.util.List;

public class TraceAgencyActivity extends BaseActivityMVVM<ActivityTraceAgencyBinding, BaseViewModelMVVM> {

    private ListView listView;
    private List<TraceTemplateCategoryModel> list;
    private ArrayList<TraceTemplateModel> tracePersonAgencyList = new ArrayList<>();
    private TraceTemplateCategoryAdapter traceTemplateCategoryAdapter;
    private NavigationDetail  navigation;
    protected int traceMark = TraceGlobalInfo.traceMark;
    private String agentUserId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_agency;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to 0 when the extra is absent; the next line also writes it into the global
            // TraceGlobalInfo.traceMark so other screens read the same value.
            traceMark = intent.getIntExtra("traceMark", 0);
            traceMark = TraceGlobalInfo.traceMark = traceMark;
        }
        tracePersonAgencyList = new ArrayList<>();
        // The templateList extra must be present, since its size is read right away and the
        // category callback iterates it.
        tracePersonAgencyList =  (ArrayList<TraceTemplateModel>)getIntent().getSerializableExtra("templateList");
        agentUserId = getIntent().getStringExtra("agentUserId");
        KLog.e("tracePersonAgencyListhhhh"+tracePersonAgencyList.size());
        initView();
    }

    protected void initView() {

        navigation = (NavigationDetail)findViewById(R.id.trace_agency_top);
        navigation.setNavigationTitle(getString(R.string.traceAgency));

        navigation.showNavigationLeftPart();
        navigation.showNavigationRightImg();
        navigation.setNavigationRightImg(R.mipmap.white_search);
        // The search screen gets the same agentUserId plus an isAgency flag so it searches in the
        // agency context.
        navigation.setOnRightClickInterface(() -> {
            Intent searchIntent = new Intent(TraceAgencyActivity.this, TraceTemplateSearchActivity.class);
            searchIntent.putExtra("agentUserId", agentUserId);
            searchIntent.putExtra("isAgency", true);
            startActivity(searchIntent);
        });

        listView = (ListView)findViewById(R.id.trace_list);
        AgencyModel();

    }

    /**
     * The fetch starts before list and adapter are assigned, so its callback depends on running
     * after this method has returned.
     */
    public void AgencyModel(){
     //获取全部模板
         getTemplateCategory();

        list = new ArrayList<>();

        traceTemplateCategoryAdapter = new TraceTemplateCategoryAdapter(TraceAgencyActivity.this,R.layout.item_trace_template_category,list,agentUserId);

        traceTemplateCategoryAdapter.setTraceAgencyActivity(TraceAgencyActivity.this);

        listView.setAdapter(traceTemplateCategoryAdapter);

    }

    /**
     * Scrolls the list so its last row is shown.
     */
    public void setRollDown(){
        listView.setSelection(listView.getCount() - 1);
    }

    public void getTemplateCategory(){

        TraceNetApi.getInstance().getTemplateCategory(0, "", traceTemplateCategoryModels -> {

            // For each category, collects the templates whose category id matches; e.g. templates
            // in A, A, B and categories A, B, C give A two templates, B one and C none.
            for(int a = 0 ; a < traceTemplateCategoryModels.size() ; a++){

                List<TraceTemplateModel> traceTemplateModels = new ArrayList<>();
                for (int i = 0; i < tracePersonAgencyList.size(); i++) {
                    if (tracePersonAgencyList.get(i).getTraceCategoryId().equals(traceTemplateCategoryModels.get(a).getTraceCategoryId())) {
                        traceTemplateModels.add(tracePersonAgencyList.get(i));
                    }
                }
                traceTemplateCategoryModels.get(a).setTemplateModelList(traceTemplateModels);
                list.add(traceTemplateCategoryModels.get(a));
            }

            // Removes categories with no templates; i is decremented after a removal so the row
            // shifted into slot i is also checked (C in the example is removed).
            for(int i = 0 ; i < list.size() ; i++){
                if(list.get(i).getTemplateModelList().size() == 0){
                    list.remove(i);
                    i--;
                }
            }

            traceTemplateCategoryAdapter.notifyDataSetChanged();
        });
    }
}
