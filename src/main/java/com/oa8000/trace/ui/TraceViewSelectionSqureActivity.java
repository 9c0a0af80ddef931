/*
 * Shows the configurable list in the square style, with the same startup order as the roll page:
 * intent extras fill inherited fields, the navigation bar and list views are bound, then initView,
 * initOther and initData1 run. Unlike the roll page it builds no header row here, and its click
 * handler reads pageList one slot behind the adapter position. In select mode a tap toggles the
 * row's check view; otherwise it opens the trace detail page. When enabled, the category bar opens
 * the category chooser and waits for its result.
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
import com.oa8000.trace.adapter.TraceViewSelectionSquareAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方块列表页面（多选、单选通用）
 */
public class TraceViewSelectionSqureActivity extends TraceViewSelectionBaseActivity {

    /**
     * Category bar, shown and made clickable only when categoryFlg is true.
     */
    private LinearLayout traceViewCategoryLayout;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_view_selection_square;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Extras are read without a null check, and the configuration model is used right away
        // below, so the caller must always supply it.
        Bundle bundle = getIntent().getExtras();

        //列表配置model
        traceCustomViewOverallModel = bundle.getParcelable("traceCustomViewOverallModel");
        //是否单选
        numFlag = bundle.getInt("numFlag");

        //链接参数
        traceMacroViewId = bundle.getString("traceMacroViewId");

        formBondStr = bundle.getString("formBondStr");

        webviewDataModel = bundle.getParcelable("webviewDataModel");

        //判断是否为分类展开列表
        traceCategoryFlg = bundle.getBoolean("categoryFlg");

        //是否为宏表单调用
        isSelect = bundle.getBoolean("isSelect",true);

        // Tree view id and field names are read only in category mode.
        if (traceCategoryFlg) {
            traceTreeViewId = bundle.getString("traceTreeViewId");
            viewField = bundle.getString("viewField");
            treeField = bundle.getString("treeField");
        }

        // 初始化ActionBar
        navigationList = new NavigationList(this, (RelativeLayout) findViewById(R.id.trace_view_list_menu), (LinearLayout) findViewById(R.id.trace_square_head), new NavigationListImp());

        queryCondition = traceCustomViewOverallModel.getQueryCondition();
        listView = (RecyclerView) findViewById(R.id.trace_view_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        KLog.e("traceCustomViewOverallModel++++>" + traceCustomViewOverallModel.getModelName() + traceCustomViewOverallModel.getStyleMark());

        traceViewCategoryLayout = (LinearLayout) findViewById(R.id.trace_view_category_layout);

        if (traceCategoryFlg) {
            traceViewCategoryLayout.setVisibility(View.VISIBLE);

            //点击进入分类选择
            traceViewCategoryLayout.setOnClickListener(new CategoryNavClickImp());
            traceViewCategoryText = (TextView) findViewById(R.id.trace_view_category);
        }

        initView();

        // initOther attaches the layout manager and adapter to listView and refreshLayout, so both
        // must already be assigned above.
        initOther();
        //判断是否为条子列表
        isStrip = false;

        // isStrip is false for square pages and is set just before initData1 runs.
        initData1();

    }

    public void initOther() {

        // The adapter shares the inherited pageList and receives isSelect, which picks the tap
        // behaviour.
        adapter = new TraceViewSelectionSquareAdapter(this, R.layout.item_trace_view_selection_squre, isSelect, pageList, traceCustomViewOverallModel);
        //多选单选条目点击事件 标题item下标为0
        ((TraceViewSelectionSquareAdapter)adapter).setOnItemClickListener((view, position) -> {
            if (isSelect) {
                // In select mode the adapter position goes to itemClick unchanged.
                CheckView checkView = view.findViewById(R.id.trace_choose);
                itemClick(checkView, position);
            } else {
                Intent intent = new Intent(TraceViewSelectionSqureActivity.this, TraceDetailActivity.class);
                String templateId = "";
                try {
                    // Position 0 is the title item, so the data row is position - 1: a tap on
                    // position 3 reads pageList index 2.
                    JSONObject obj = new JSONObject(pageList.get(position-1).getContent());
                    templateId = JsonUtil.getJasonValue(obj, "trace_instance_index_id");
                } catch (JSONException e) {

                }
                // A swallowed JSON error, or a null or empty id, falls through to the toast.
                if (templateId != null && !"".equals(templateId)) {
                    intent.putExtra("traceInstanceIndexId", templateId);
                    intent.putExtra("tracePageMark", 8);
                    intent.putExtra("traceListPageMark", 8);
                    startActivity(intent);

                } else {
                    Toast.makeText(TraceViewSelectionSqureActivity.this, getString(R.string.trace_miss_template_id), Toast.LENGTH_LONG).show();
                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);

        listView.setAdapter(adapter);
        // The refresh layout is set up after the adapter is attached.
        initRefreshLayout();
    }

    //选择分类标题
    public class CategoryNavClickImp implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //跳转至分类选择页面
            Intent categoryIntent = new Intent(TraceViewSelectionSqureActivity.this, TraceViewCategoryChooseActivity.class);
            // Same handoff as the other list pages: the tree view id, field names and current
            // choice go to the chooser, whose result returns to onActivityResult with request code
            // 10001.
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
