/*
 * Shows a configurable list in the roll style, with a header row of column titles built at runtime
 * from the phone field list in the configuration model passed in the intent. initData copies the
 * intent extras into inherited fields and binds the navigation bar, list and refresh layout. It
 * then calls initView, initOther and initData1 in that order, so the model and views exist before
 * the header and adapter are built. In select mode a tap toggles the row's check view through the
 * inherited itemClick; otherwise it opens the trace detail page for the row's
 * trace_instance_index_id. When category mode is on, a category bar opens the category chooser and
 * waits for its result.
 */
package com.oa8000.trace.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceViewSelectionRollAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卷轴列表多选、单选通用
 */
public class TraceViewSelectionRollActivity extends TraceViewSelectionBaseActivity {



    /**
     * Category bar, made visible and clickable only when categoryFlg is true.
     */
    private LinearLayout  traceViewCategoryLayout;



    /**
     * Header row that initOther fills with a blank spacer followed by one title view per phone
     * field.
     */
    private LinearLayout mTitleLayout;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_view_selection_roll;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The extras are read without a null check, so this page must be started with an extras
        // bundle.
        Bundle bundle = getIntent().getExtras();
        //列表配置信息model
        traceCustomViewOverallModel = bundle.getParcelable("traceCustomViewOverallModel");
        //是否单选 标记
        numFlag = bundle.getInt("numFlag");

        //链接参数
        traceMacroViewId = bundle.getString("traceMacroViewId");

        formBondStr = bundle.getString("formBondStr");

        webviewDataModel = bundle.getParcelable("webviewDataModel");

        traceCategoryFlg = bundle.getBoolean("categoryFlg");

        //是否为宏表单请求
        isSelect = bundle.getBoolean("isSelect",true);

        // The extra key is categoryFlg; only when it is true are the three tree extras below read
        // from the intent.
        if (traceCategoryFlg) {
            traceTreeViewId = bundle.getString("traceTreeViewId");

            viewField = bundle.getString("viewField");

            treeField = bundle.getString("treeField");
        }


        // 初始化ActionBar
        navigationList = new NavigationList(this, (RelativeLayout) findViewById(R.id.appliances),(LinearLayout) findViewById(R.id.appliances_head), new NavigationListImp());

        // The model is dereferenced here with no null check, so the caller must always pass
        // traceCustomViewOverallModel.
        queryCondition = traceCustomViewOverallModel.getQueryCondition();
        listView = (RecyclerView) findViewById(R.id.ledger_list_view);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        KLog.e("traceCustomViewOverallModel++++>" + traceCustomViewOverallModel.getModelName() + traceCustomViewOverallModel.getStyleMark());

        traceViewCategoryLayout = (LinearLayout) findViewById(R.id.trace_view_category_layout);
        // Only in category mode does the bar become visible, get a click handler and have its
        // label view looked up; otherwise traceViewCategoryText is not assigned here.
        if (traceCategoryFlg) {
            traceViewCategoryLayout.setVisibility(View.VISIBLE);

            //点击进入分类选择
            traceViewCategoryLayout.setOnClickListener(new CategoryNavClickImp());
            traceViewCategoryText = (TextView) findViewById(R.id.trace_view_category);
        }


        // initOther sets the layout manager and adapter on listView and refreshLayout, so both
        // must already be assigned above.
        initView();

        initOther();

        //判断是否为条子列表
        isStrip = false;

        // isStrip is set to false just before initData1, so it already holds the roll-style value
        // when initData1 runs.
        initData1();

    }



    /**
     * 页面初始化
     */
    public void initOther() {
        //条子头设置
        mTitleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        //条子头布局， 只有宽和高，没有内容
        TextView t一View = new TextView(this);
        //标题项 高度宽度
        t一View.setHeight(dip2px(this, 40F));
        t一View.setWidth(dip2px(this, 40F));
        // The spacer is invisible rather than gone, so it still takes its 40dp by 40dp space ahead
        // of the column titles.
        t一View.setVisibility(View.INVISIBLE);
        mTitleLayout.addView(t一View);

        //添加标题以及标题宽高
        for (int i = 0; i < traceCustomViewOverallModel.getPhoneFieldList().size(); i++) {
            // Titles are added in phone field list order; an empty field list leaves only the
            // spacer.
            mTitleLayout.addView(addView(i));
        }
        // The adapter is given the inherited pageList and isSelect, and isSelect decides the tap
        // behaviour below.
        adapter = new TraceViewSelectionRollAdapter(this, R.layout.item_trace_view_selection_roll, isSelect, pageList, traceCustomViewOverallModel);
        //多选单选 item点击事件
        ((TraceViewSelectionRollAdapter)adapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In select mode the row's check view and the raw adapter position go to the
                // inherited itemClick.
                if (isSelect) {
                    CheckView checkView = view.findViewById(R.id.trace_roll_popchoose);
                    itemClick(checkView, position);
                } else {
                    Intent intent = new Intent(TraceViewSelectionRollActivity.this, TraceDetailActivity.class);
                    String templateId = "";

                    try {
                        // Here position indexes pageList directly, while the square and strip
                        // pages subtract one.
                        JSONObject obj = new JSONObject(pageList.get(position).getContent());
                        templateId = JsonUtil.getJasonValue(obj, "trace_instance_index_id");
                    } catch (JSONException e) {

                    }
                    // A JSON parse error is swallowed above and leaves templateId as the empty
                    // string, so it reaches the toast, as does a null or empty id.
                    if (templateId != null && !"".equals(templateId)) {
                        intent.putExtra("traceInstanceIndexId", templateId);
                        intent.putExtra("tracePageMark", 8);
                        intent.putExtra("traceListPageMark", 8);
                        startActivity(intent);
                    } else {
                        Toast.makeText(TraceViewSelectionRollActivity.this, getString(R.string.trace_miss_template_id), Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);

        listView.setAdapter(adapter);

        // The refresh layout is set up only after the adapter is attached to the list.
        initRefreshLayout();

    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // The result is rounded to the nearest pixel: at density 3.0, 40dp gives 40 × 3.0 + 0.5 =
        // 120.5, truncated to 120; at density 1.5, 15dp gives 23.
        final float scale1 = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale1 + 0.5f);
    }

    /**
     * 动态添加条子列表 顶部控件
     * @param i 顶部控件下标
     * @return
     */
    public TextView addView(int i) {
        // Builds the title for field i from that field's style; height and width go through
        // dip2px, so they are read as dp.
        TextView textView = new TextView(this);

        //标题项 高度宽度
        textView.setHeight(dip2px(this, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getHeight())));
        textView.setWidth(dip2px(this, JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getWidth())));
        //标题项内边距
        KLog.e("padding===>"+traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getPaddingLeft()+"<=====>"+traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getPaddingRight());
        // Empty paddings are replaced by "0" in the model itself, so the stored style changes and
        // later readers see "0" instead of an empty string.
        if( "".equals( traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getPaddingLeft())){
            traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().setPaddingLeft("0");
        }
        if( "".equals( traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getPaddingRight())){
            traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().setPaddingRight("0");
        }
        // Padding values go to setPadding without conversion, so unlike height and width they act
        // as pixels; top and bottom padding are zero.
        textView.setPadding(JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getPaddingLeft()),0,JsonUtil.getObjectIntValue(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getPaddingRight()),0);
        //字体颜色
        textView.setTextColor(Color.parseColor(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getColor()));
        //字体大小
        if("".equals(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getFontSize())){
            // An empty font size defaults to 16pt, which is also written back into the model.
            traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().setFontSize("16pt");
        }
        // The last two characters are cut off as the unit and the number is scaled by 4/3, so the
        // size must end in a two-character suffix: "16pt" becomes 16 / 3 × 4 ≈ 21.33, which
        // setTextSize reads in its default sp unit.
        textView.setTextSize(Float.parseFloat(traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getFontSize().substring(0, traceCustomViewOverallModel.getPhoneFieldList().get(i).getStyle().getFontSize().length() - 2)) /3*4);
        //显示值
        textView.setText(traceCustomViewOverallModel.getPhoneFieldList().get(i).getShowText());

        return textView;
    }

    //选择分类标题
    public class CategoryNavClickImp implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //跳转至分类选择页面
            Intent categoryIntent = new Intent(TraceViewSelectionRollActivity.this, TraceViewCategoryChooseActivity.class);
            // The tree view id, both field names and the current choice go to the chooser, which
            // is started with request code 10001 so its result returns through onActivityResult.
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
