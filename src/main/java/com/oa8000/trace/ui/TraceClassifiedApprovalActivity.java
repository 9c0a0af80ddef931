/*
 * Lists trace templates from one of two server lists, chosen by the modelMark intent extra: 2
 * loads the wait list, any other value the finish list. initData reads modelMark and builds the
 * swipe-menu list and its adapter. onResume reloads templates every time the screen comes to the
 * front, refilling templateModelList in place so the adapter keeps the same list object. Tapping a
 * row asks the server whether a view exists for that template and opens either
 * TraceClassifiedViewActivity or TraceListActivity. Swiping a row shows an update item that opens
 * TraceClassifiedSettingActivity.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.swipemenulistview.SwipeMenu;
import com.oa8000.libcore.views.swipemenulistview.SwipeMenuCreator;
import com.oa8000.libcore.views.swipemenulistview.SwipeMenuItem;
import com.oa8000.libcore.views.swipemenulistview.SwipeMenuListView;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceClassifiedApprovalAdapter;
import com.oa8000.trace.databinding.ActivityTraceClassifiedApprovalListBinding;
import com.oa8000.trace.service.TraceNetApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceClassifiedApprovalActivity extends BaseActivityMVVM<ActivityTraceClassifiedApprovalListBinding, BaseViewModelMVVM> {


    private NavigationDetail navigationDetail;
    private TraceClassifiedApprovalAdapter adapter;

    private SwipeMenuListView listView;
    private List<TraceTemplateModel> templateModelList = new ArrayList<TraceTemplateModel>();
    /**
     * 2 selects the wait list and the traceCate title; 0, the default when the extra is missing,
     * takes the finish branch. It is also forwarded to the next screens.
     */
    private int modelMark;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_classified_approval_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume; relies on initView having created the adapter before the first
        // onResume.
        initLoadData();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        modelMark = intent.getIntExtra("modelMark",0);
        initView();
    }


    protected void initLoadData() {
        if(2==modelMark){
            TraceNetApi.getInstance().getWaitTraceTemplateList("0", templateModels -> {
                // A null result leaves the current rows untouched instead of emptying the list.
                if(null != templateModels){
                    // Clearing and refilling the same list keeps it shared with the adapter, so
                    // notifyDataSetChanged is enough.
                    templateModelList.clear();
                    templateModelList.addAll(templateModels);
                    adapter.notifyDataSetChanged();
                }
            });

        }else{

            // Same refill as the wait branch, but from the finish list.
            TraceNetApi.getInstance().getFinishTraceTemplateList("0", templateModels -> {
                if(null != templateModels){
                    templateModelList.clear();
                    templateModelList.addAll(templateModels);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    protected void initView() {
        navigationDetail = (NavigationDetail) findViewById(R.id.traceClassifiedApprovalTop);
        if(2==modelMark){
            navigationDetail.setNavigationTitle(getString(R.string.traceCate));
        }else {
            navigationDetail.setNavigationTitle(getString(R.string.traceCateDetail));
        }
        listView = (SwipeMenuListView) findViewById(R.id.traceClassifiedApprovalList);

        listView.setMenuCreator( new CustomSwipeMenuCreator());
        listView.setOnItemClickListener((parent, view, position, id) -> {

            // clickLock returns true for a tap that comes too soon after the last one on this
            // view, and such a tap is ignored.
            if (SingleClickSync.clickLock(view)) return;

            // Asks the server about the tapped template's dict id with an empty second argument;
            // the JSON reply decides which screen opens.
            TraceNetApi.getInstance().getInitViewDataForPhoneByTemplateIdAndUserId(templateModelList.get(position).getTraceTemplateDictId(), "", result -> {

                JSONObject jsonObject = null;
                Intent intent;
                try {
                    jsonObject = new JSONObject(result);
                    // isExist chooses the screen: true opens the view screen with the returned
                    // viewId, false opens the plain trace list.
                    boolean isExist = JsonUtil.getJasonBooleanValue(jsonObject,"isExist");

                    if(isExist){
                        String marcoViewId = JsonUtil.getJasonValue(jsonObject,"viewId");
                        intent = new Intent(TraceClassifiedApprovalActivity.this,TraceClassifiedViewActivity.class);
                        intent.putExtra("traceMarcoViewId",marcoViewId);
                        // modelMark is passed as functionId here and as tracePageMark in the list
                        // branch.
                        intent.putExtra("functionId",modelMark);
                        intent.putExtra("tempDictId",templateModelList.get(position).getTraceTemplateDictId());
                        intent.putExtra("pageTitle",templateModelList.get(position).getTemplateTitle());
                        startActivity(intent);

                    }else{
                        // The list screen gets the page mark, template dict id, title, two display
                        // flags and the whole template serialized under TraceTemplateModel.
                        intent = new Intent(TraceClassifiedApprovalActivity.this,TraceListActivity.class);
						intent.putExtra("tracePageMark",modelMark);//流程页面标识
						intent.putExtra("tempDictId",templateModelList.get(position).getTraceTemplateDictId());//流程列表的流程id
						intent.putExtra("title",templateModelList.get(position).getTemplateTitle());//标题
						intent.putExtra("isFloatBallShow",true);
						intent.putExtra("isFromList",true);
						Bundle args = new Bundle();
						args.putSerializable("TraceTemplateModel", templateModelList.get(position));
						intent.putExtras(args);
						startActivity(intent);

                    }

                } catch (JSONException exc) {
                    // A reply that is not valid JSON opens nothing and only shows a short toast.
                    Toast.makeText(TraceClassifiedApprovalActivity.this, "Unable to open this template, please try again", Toast.LENGTH_SHORT).show();
                }
            });

        });

        //绑定侧滑菜单点击事件
        listView.setOnMenuItemClickListener(new CustomSwipeMenuItemClickListener());
        // Created after the listeners but over the same templateModelList that initLoadData
        // refills.
        adapter = new TraceClassifiedApprovalAdapter(TraceClassifiedApprovalActivity.this,templateModelList,modelMark);
        listView.setAdapter(adapter);

    }

    /**
     * Builds one swipe item per row: an update button with id 0, yellow background and white
     * 15-size title, 70 dp wide after dip2px converts it to pixels.
     */
    private class CustomSwipeMenuCreator implements SwipeMenuCreator {

        @Override
        public void create(SwipeMenu menu, int position) {
            TraceTemplateModel selectTemplate = templateModelList.get(position);
            // Clears the menu first so items from a previous build are not kept.
            menu.clear();
            SwipeMenuItem settingItem = new SwipeMenuItem(TraceClassifiedApprovalActivity.this);
            settingItem.setId(0);
            settingItem.setTitle(getString(R.string.commonUpdate));
            settingItem.setBgColor(getResources().getColor(R.color.sideslip_bg_yellow));
            settingItem.setTitleColor(Color.WHITE);
            settingItem.setTitleSize(15);
            settingItem.setWidth((int) ScreenUtils.dip2px(TraceClassifiedApprovalActivity.this,70));
            menu.addMenuItem(settingItem);
        }
    }

    private class CustomSwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

            TraceTemplateModel traceTemplateModel = templateModelList.get(position);
            // Closes the open swipe menu before acting, so the row is back in place when the user
            // returns.
            listView.getTouchView().closeMenu();

            // Only id 0 exists; it opens the settings screen with the template and modelMark and
            // returns true, and any other id returns false.
            switch (menu.getMenuItem(index).getId()) {
                case 0:
                    Intent intent = new Intent(TraceClassifiedApprovalActivity.this, TraceClassifiedSettingActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("TraceTemplateModel", traceTemplateModel);
                    args.putInt("modelMark", modelMark);
                    intent.putExtras(args);
                    startActivity(intent);
                    return true;
                default:
                    return false;
            }
        }

    }
}
