/*
 * Shows the configurable list in the strip style, with the same startup as the roll and square
 * pages: intent extras fill inherited fields, the navigation bar, list and refresh layout are
 * bound, then initView, initOther and initData1 run in order. It is the only one of these pages
 * that sets isStrip to true. In select mode a tap toggles the row's check view through itemClick.
 * Otherwise the row's trace_instance_index_id opens the trace detail page, with pageList read one
 * slot behind the adapter position. The category bar opens the chooser when category mode is on.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceViewSelectionStripAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  条子列表页面（多选、单选通用）
 */
public class TraceViewSelectionStripActivity extends TraceViewSelectionBaseActivity {
    private LinearLayout traceViewCategoryLayout;//分类布局


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_view_selection_strip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // There is no null check on the extras, and the configuration model is used right away
        // below.
        Bundle bundle = getIntent().getExtras();

        //列表配置数据model
        traceCustomViewOverallModel = bundle.getParcelable("traceCustomViewOverallModel");
        //是否单选 标记
        numFlag = bundle.getInt("numFlag");

        //链接参数
        traceMacroViewId = bundle.getString("traceMacroViewId");

        //链接参数
        formBondStr = bundle.getString("formBondStr");

        webviewDataModel = bundle.getParcelable("webviewDataModel");

        //判断是否为分类展开列表
        traceCategoryFlg = bundle.getBoolean("categoryFlg");

        //是否为宏表单调用
        isSelect = bundle.getBoolean("isSelect",true);

        // Tree view id and field names come from the intent only in category mode.
        if (traceCategoryFlg) {
            traceTreeViewId = bundle.getString("traceTreeViewId");
            viewField = bundle.getString("viewField");
            treeField = bundle.getString("treeField");
        }

        // 初始化ActionBar
        navigationList = new NavigationList(this, (RelativeLayout) findViewById(R.id.ledger_list_menu), (LinearLayout) findViewById(R.id.head_navigation_layout), new NavigationListImp());

        queryCondition = traceCustomViewOverallModel.getQueryCondition();
        listView = (RecyclerView) findViewById(R.id.ledger_list_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        KLog.e("traceCustomViewOverallModel++++>" + traceCustomViewOverallModel.getModelName() + traceCustomViewOverallModel.getStyleMark());

        traceViewCategoryLayout = (LinearLayout) findViewById(R.id.trace_view_category_layout);

        // The category label view is looked up only in category mode.
        if (traceCategoryFlg) {
            traceViewCategoryLayout.setVisibility(View.VISIBLE);

            //点击进入分类选择
            traceViewCategoryLayout.setOnClickListener(new CategoryNavClickImp());
            traceViewCategoryText = (TextView) findViewById(R.id.trace_view_category);
        }

        // These calls run after the views above are found, because initOther attaches the layout
        // manager and adapter to listView.
        initView();
        initOther();
        //判断是否为条子列表
        isStrip = true;

        // isStrip is set to true before initData1, marking this page as the strip list.
        initData1();
    }


    public void initOther() {


        // The adapter shares the inherited pageList, and isSelect decides whether a tap selects a
        // row or opens its detail page.
        adapter = new TraceViewSelectionStripAdapter(this, R.layout.item_trace_view_selection_strip, isSelect, pageList, traceCustomViewOverallModel);
        ((TraceViewSelectionStripAdapter)adapter).setOnItemClickListener((view, position) -> {
            if (isSelect) {
                // The check view id differs per layout; here it is trace_strip_popchoose inside
                // the tapped row.
                CheckView checkView = view.findViewById(R.id.trace_strip_popchoose);
                itemClick(checkView, position);
            } else {
                Intent intent = new Intent(TraceViewSelectionStripActivity.this, TraceDetailActivity.class);
                String templateId = "";

                try {
                    // As in the square page, pageList is indexed at position - 1, so position 1
                    // maps to the first data row.
                    JSONObject obj = new JSONObject(pageList.get(position-1).getContent());
                    templateId = JsonUtil.getJasonValue(obj, "trace_instance_index_id");
                } catch (JSONException e) {

                }

                // A parse error caught above leaves the id empty, so it reaches the toast, as does
                // a null id.
                if (templateId != null && !"".equals(templateId)) {
                    intent.putExtra("traceInstanceIndexId", templateId);
                    intent.putExtra("tracePageMark", 8);
                    intent.putExtra("traceListPageMark", 8);
                    startActivity(intent);

                } else {
                    Toast.makeText(TraceViewSelectionStripActivity.this, getString(R.string.trace_miss_template_id), Toast.LENGTH_LONG).show();
                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        // The refresh layout is set up after the adapter is attached.
        initRefreshLayout();
    }

    //选择分类点击
    public class CategoryNavClickImp implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //跳转至分类选择页面
            Intent categoryIntent = new Intent(TraceViewSelectionStripActivity.this, TraceViewCategoryChooseActivity.class);
            // Hands the tree view id, field names and current choice to the chooser; its result
            // returns to onActivityResult with request code 10001.
            Bundle categoryBundle = new Bundle();
            categoryBundle.putString("traceTreeViewId", traceTreeViewId);
            categoryBundle.putString("viewField", viewField);
            categoryBundle.putString("treeField", treeField);
            categoryBundle.putString("chooseCategory", chooseCategoryValue);
            categoryIntent.putExtras(categoryBundle);
            startActivityForResult(categoryIntent, 10001);
        }
    }

}
