/*
 * Lets the user pick which fields a trace template's classified view shows, and in what order,
 * then saves that choice. initData reads the template and mode flag from the intent, initView
 * wires the list, navigation bar and confirm button, and initLoadData fills the shared list from
 * two chained requests. Tapping a row toggles its chosen flag. The navigation bar's right action
 * switches to a drag-sort mode, and back leaves that mode before it closes the screen. Confirm
 * saves the chosen rows either to the existing view or to a new one, depending on isExist, viewId
 * and traceInstanceIndexId as set during loading.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.forward.androids.utils.ViewUtil;
import cn.forward.androids.views.DragListView;

import com.google.gson.Gson;
import com.oa8000.common.model.trace.TraceClassifiedSettingModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.utils.ActivityManagerUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.PluginListAdapter;
import com.oa8000.trace.databinding.ActivityTraceClassifiedApprovalListSettingBinding;
import com.oa8000.trace.service.TraceNetApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceClassifiedSettingActivity extends BaseActivityMVVM<ActivityTraceClassifiedApprovalListSettingBinding, BaseViewModelMVVM> implements View.OnClickListener {

    private NavigationDetail navigationDetail;
    private DragListView mListView;
    private PluginListAdapter mAdapter;
    private LinearLayout confirmBtn;
    private TraceTemplateModel traceTemplateModel;
    //是否存在视图
    private boolean isExist = false;
    /**
     * Fields saved in the existing view, parsed from viewCondition.showFields; filled only when
     * isExist is true.
     */
    private List<TraceClassifiedSettingModel> isChooseList = new ArrayList<>();
    /**
     * Stays empty unless loading finds an existing view; saving sends it so that view is updated.
     */
    private String viewId = "";
    /**
     * Set first from the existing view's condition, then overwritten by the "indexId" of the field
     * response, so the later value is what gets saved.
     */
    private String traceInstanceIndexId = "";
    /**
     * Backing list shared with the adapter and changed in place; its order is both the display
     * order and the saved field order.
     */
    private List<TraceClassifiedSettingModel> list = new ArrayList<>();
    /**
     * False means selection mode; true means drag-sort mode.
     */
    private boolean isSortView = false;
    private boolean isFromApproval = false;
    /**
     * Replaced by the "modelMark" extra; passed to the field query and forwarded as functionId to
     * the new view screen.
     */
    private int traceInitFlg = 2;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_classified_approval_list_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        Bundle bundle = this.getIntent().getExtras();
        // The template must arrive as a Serializable under "TraceTemplateModel"; titles, ids and
        // requests below all read it.
        traceTemplateModel = (TraceTemplateModel)bundle.getSerializable("TraceTemplateModel");
        traceInitFlg = bundle.getInt("modelMark",2);
        // initView must come first because the load callbacks call notifyDataSetChanged on
        // mAdapter.
        initView();
        initLoadData();
    }


    /**
     * Rebuilds the navigation bar for the current mode; called at setup and after every mode
     * switch.
     */
    private void makeTopView(){
        // Sort mode hides confirm and the right action, leaving back as the only way out of
        // sorting.
        if(isSortView){
            confirmBtn.setVisibility(View.GONE);
            navigationDetail.setNavigationTitle(getString(R.string.traceHoleRightMove));
            navigationDetail.hiddenNavigationRightPart();

        }else{
            confirmBtn.setVisibility(View.VISIBLE);
            navigationDetail.setNavigationTitle(traceTemplateModel.getTemplateTitle());
            navigationDetail.showNavigationRightPart();
            navigationDetail.setNavigationRrghtPartTitle(getString(R.string.traceSort));
            // Entering sort mode flags every row to show its sort image, refreshes the list and
            // rebuilds the bar.
            navigationDetail.setOnRightClickInterface(() -> {
                isSortView = true;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setShowSortImg(isSortView);
                }
                mAdapter.notifyDataSetChanged();
                makeTopView();
            });
        }

    }



    private void initView(){

        mListView = findViewById(R.id.traceClassifiedApprovalListSetting);
        mListView.setDragItemListener(new DragListView.SimpleAnimationDragItemListener() {
            private boolean mIsSelected;
            private Rect mFrame = new Rect();
            // A drag starts only when the touch falls inside the visible handle. The list-relative
            // point is shifted into item coordinates first: an item at y=200 touched at y=230
            // gives ty=30, which is tested against the handle's hit rect.
            @Override
            public boolean canDrag(View v, int x, int y) {
                boolean canDrag = false;
                View handleView = v.findViewById(R.id.dl_plugin_icon);
                if(handleView != null && handleView.getVisibility() == View.VISIBLE){
                    int tx = (int)(x - ViewUtil.getX(v));
                    int ty = (int)(y - ViewUtil.getY(v));
                    handleView.getHitRect(mFrame);
                    if(mFrame.contains(tx, ty)){
                        canDrag = true;
                    }
                }
                return canDrag;
            }
            @Override
            public void beforeDrawingCache(View itemView) {
                mIsSelected = itemView.isSelected();
                View handleView = itemView.findViewById(R.id.dl_plugin_icon);
                itemView.setSelected(true);
                if(handleView != null){
                    handleView.setSelected(true);
                }
            }
            @Override
            public Bitmap afterDrawingCache(View itemView, Bitmap cache) {
                itemView.setSelected(mIsSelected);
                View handleView = itemView.findViewById(R.id.dl_plugin_icon);
                if (handleView != null) {
                    handleView.setSelected(false);
                }
                return cache;
            }
            @Override
            public boolean canExchange(int from, int to) {
                // The adapter performs the swap, and its result decides whether the move is
                // accepted.
                return mAdapter.exchange(from, to);
            }
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Toggles the tapped row in either mode; the flag is read again when confirm collects
            // results.
            list.get(position).setChoosed(!list.get(position).isChoosed());
            mAdapter.notifyDataSetChanged();
        });
        // isSortView is still false here, so the adapter starts in selection mode.
        mAdapter = new PluginListAdapter(TraceClassifiedSettingActivity.this, list, isSortView);
        mListView.setAdapter(mAdapter);

        navigationDetail = findViewById(R.id.traceClassifiedApprovalSettingTop);
        // Turning off automatic finishing lets back leave sort mode first; it finishes only from
        // selection mode.
        navigationDetail.setNeedFinish(false);
        navigationDetail.setOnBackClickInterface(() -> {
            if(isSortView){
                isSortView = false;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setShowSortImg(isSortView);
                }
                mAdapter.notifyDataSetChanged();
                makeTopView();
            }else {
                finish();
            }
        });

        confirmBtn = findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(this);

        makeTopView();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.confirmBtn){

            //判断是否至少选择了1个要显示的字段
            List<TraceClassifiedSettingModel> resultList = new ArrayList<>();
            // Collects chosen rows in current list order, so any reordering done in sort mode
            // carries into the saved field list.
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isChoosed()){
                    resultList.add(list.get(i));
                }
            }
            // With nothing chosen, a toast is shown and no request is made.
            if(resultList.size() < 1){
                ToastUtils.showShort(getString(R.string.trace_select_fields_display));
                return;
            }


            // An existing view is updated under its viewId and the screen simply closes.
            if(isExist){

                // The chosen models are serialized to a JSON array with Gson and Base64-encoded
                // before sending.
                TraceNetApi.getInstance().saveMacroViewForPhone(viewId,traceTemplateModel.getTemplateTitle(),StringUtils.encodeBase64String((new Gson()).toJson(resultList)),traceTemplateModel.getTraceTemplateDictId(),traceInstanceIndexId,onAsynSuccessStringListener -> {
                    finish();
                });

            }else{

                // An empty view id creates a new view; the response is parsed for its "viewId" so
                // the new view can be opened.
                TraceNetApi.getInstance().saveMacroViewForPhone("",traceTemplateModel.getTemplateTitle(),StringUtils.encodeBase64String((new Gson()).toJson(resultList)),traceTemplateModel.getTraceTemplateDictId(),traceInstanceIndexId,onAsynSuccessStringListener -> {
                    //新建视图ID
                    try {
                        JSONObject jsonObject = new JSONObject(onAsynSuccessStringListener);
                        String newViewId = JsonUtil.getJasonValue(jsonObject,"viewId");

                        //跳转到分类视图
                        Intent intent = new Intent(TraceClassifiedSettingActivity.this,TraceClassifiedViewActivity.class);
                        intent.putExtra("traceMarcoViewId",newViewId);
                        intent.putExtra("functionId",traceInitFlg);
                        intent.putExtra("tempDictId",traceTemplateModel.getTraceTemplateDictId());
                        intent.putExtra("pageTitle",traceTemplateModel.getTemplateTitle());
                        startActivity(intent);

                    } catch (JSONException e) {
                    }
                    // Runs outside the try block, so the list screen is destroyed and this one
                    // finishes even when the response fails to parse.
                    ActivityManagerUtil.destroyActivity("TraceListActivity");

                    finish();
                });

            }

        }
    }

    /**
     * Chains two requests: the field request is issued only inside the first callback, after its
     * JSON parsed, so a parse failure there leaves the list empty.
     */
    public void initLoadData(){

        //获取是否存在首页视图
        TraceNetApi.getInstance().getInitViewDataForPhoneByTemplateIdAndUserId(traceTemplateModel.getTraceTemplateDictId(),"",onAsynSuccessStringListener -> {
            try {
                JSONObject jsonObject = new JSONObject(onAsynSuccessStringListener);
                isExist = JsonUtil.getJasonBooleanValue(jsonObject,"isExist");
                if(isExist){
                    // viewCondition is itself a JSON string and is parsed a second time for its
                    // index id and showFields.
                    viewId = JsonUtil.getJasonValue(jsonObject,"viewId");
                    String viewCondition = JsonUtil.getJasonValue(jsonObject,"viewCondition");
                    JSONObject mJsonObject = new JSONObject(viewCondition);
                    traceInstanceIndexId = JsonUtil.getJasonValue(mJsonObject,"traceInstanceIndexId");
                    isChooseList = JsonUtil.jsonToArrayList(mJsonObject.getJSONArray("showFields").toString(),TraceClassifiedSettingModel.class);
                }


                // Queries usable fields using the template's first trace instance index id and
                // traceInitFlg.
                TraceNetApi.getInstance().getTraceViewSetCanUseField(traceTemplateModel.getTraceTemplateDictId(),traceTemplateModel.getFirstTraceInstanceIndexId(),traceInitFlg,"",onAsynSuccessStringListener1 -> {

                    try {
                        JSONObject mJsonObject = new JSONObject(onAsynSuccessStringListener1);
                        traceInstanceIndexId = JsonUtil.getJasonValue(mJsonObject,"indexId");
                        List<TraceClassifiedSettingModel> mList = JsonUtil.jsonToArrayList(mJsonObject.getJSONArray("data").toString(),TraceClassifiedSettingModel.class);
                        // Cleared before rebuilding, so a repeated load does not duplicate rows.
                        list.clear();
                        // With a saved view, its fields come first and are marked chosen, followed
                        // by the remaining available fields.
                        if(isExist){
                            for (int i = 0; i < isChooseList.size(); i++) {
                                isChooseList.get(i).setChoosed(true);
                            }
                            list.addAll(isChooseList);
                            //将已选字段从全部字段中移除
                            for (int i = 0; i < isChooseList.size(); i++) {
                                for (int j = 0; j < mList.size(); j++) {
                                    if(isChooseList.get(i).getFieldName().equals(mList.get(j).getFieldName())){
                                        mList.remove(j);
                                    }
                                }
                            }
                            list.addAll(mList);

                        }else{
                            // Without a saved view, all available fields appear in server order
                            // with their chosen flags as received.
                            list.addAll(mList);
                        }

                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                    }


                });

            } catch (JSONException e) {
            }

        });

    }

}
