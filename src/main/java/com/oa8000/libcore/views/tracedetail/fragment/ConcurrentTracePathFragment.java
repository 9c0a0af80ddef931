/*
 * Shows a pop-up list of next trace paths and lets the user choose where the item goes, either any
 * number of paths (concurrent mode) or exactly one (branch mode), then reports the choice through
 * PopSetResultInterface. setTraceData must be called first: it wraps the data as
 * TraceStepSelectedData, copies the two mode flags and runs init, which builds the
 * TraceMoreButtonPopFrame that setBgView and getPopFrame rely on. The path list is shared by the
 * adapter, the row click handler, the user picker callback and the submit handler. Each of them
 * reads or changes each model's choice flag and user ids. getSelectUser takes a row position,
 * opens SelectUserActivity and writes the picked users back into that row.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.ConcurrentTracePathModel;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceStepSelectedData;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;
import com.oa8000.libcore.views.tracedetail.adapter.ConcurrentTracePathAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 并流转步骤选择类
 */
public class ConcurrentTracePathFragment extends SkinCompatLinearLayout implements
        TraceMoreButtonPopFrame.PopFrameTranslationInterface{
    /**
     * Replaced in init by the trace data's path list, and the adapter, row clicks, the picker
     * callback and submit all read this same field.
     */
    private List<ConcurrentTracePathModel> list = new ArrayList<ConcurrentTracePathModel>();
    private ListView listView;
    private ConcurrentTracePathAdapter adapter;
    private TraceMoreButtonPopFrame popFrame;
    private Context mContext;
    private PopSetResultInterface popSetResultInterface;
    private TraceStepSelectedData traceData;
    private View bgView;
    /**
     * Holds the waiting-user string last passed to the picker; starts empty.
     */
    private String selectUserIdList = "";
    /**
     * 该标志位为true，代表并流转，为false代表分支，默认为false
     */
    private boolean isConFlag;
    /**
     * 必须全部流转标志位
     */
    private boolean mustConFlg;
    /**
     * 用于接收反填人员
     */
    private List<SelectModel> selectUserList = new ArrayList<SelectModel>();


    /**
     * Only stores the context; the content view is built later, when setTraceData runs init.
     */
    public ConcurrentTracePathFragment(Context context) {
        super(context);
        this.mContext = context;
    }

    public ConcurrentTracePathFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ConcurrentTracePathFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    protected void initData(){

    }

    private void init(){
        // Inflated without a parent; the view becomes the body of TraceMoreButtonPopFrame, and
        // only the frame's pop view is added to this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_concurrent_follow_fragment,null);
        String title;
        int tracImgRes;
        // Title and icon follow the concurrent flag: concurrent data gets the concurrent title and
        // icon, anything else gets the branch ones.
        if(traceData.isConFlag()) {
            title = mContext.getString(R.string.traceConcurrentTracePath);
            tracImgRes = R.mipmap.trace_concurrent;
        } else {
            title = mContext.getString(R.string.traceBranchTracePath);
            tracImgRes = R.mipmap.trace_brance_small;
        }
        String submitStr = mContext.getString(R.string.traceSubmit);
        String backStr = mContext.getString(R.string.traceBack);


        list = traceData.getConPathList();

        //当从代办标记为强制全流转时，把所有的分支配置为true
        if(mustConFlg){
            // In forced-all mode every path starts selected, and the row click handler then
            // refuses changes, so all paths stay selected through submit.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChoiceFlg(true);
            }

        }
        popFrame = new TraceMoreButtonPopFrame(mContext,view,title,tracImgRes,new TraceDetailPopButtonModel(submitStr,R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                // Without a listener the submit button does nothing.
                if (popSetResultInterface != null) {
                    // Each chosen path becomes one map holding its tracePathDetailId and, when
                    // that path needs users, its picked ids under hasSelectUserIdList.
                    List<Map<String, String>> selectedList = new LinkedList<Map<String, String>>();
                    for (int i = 0; i < list.size(); i++) {
                        ConcurrentTracePathModel model = list.get(i);
                        if (model.getChoiceFlg()) {
                            Map<String, String> selectedInfo = new HashMap<String, String>();
                            selectedInfo.put("tracePathDetailId", model.getTracePathDetailId());
                            //如果此步骤要选人从model中获取ids值
                            if(model.getShowSelectUserFlg()){
                                // A chosen path that needs users but has null or empty ids stops
                                // the whole submit with a toast, even if other paths are complete,
                                // and nothing is sent.
                                String hasSelectUserIdList = model.getiDStr();
                                if(hasSelectUserIdList == null){
                                    ToastUtils.showShort(R.string.pleaseSelectUser);
                                    return;
                                }
                                if(hasSelectUserIdList.length() == 0){
                                    ToastUtils.showShort(R.string.pleaseSelectUser);
                                    return;
                                }
                                selectedInfo.put("hasSelectUserIdList", hasSelectUserIdList);
                            }
                            selectedList.add(selectedInfo);
                        }
                    }
                    // If no path is chosen at all, a toast is shown instead of a submit.
                    if(selectedList.isEmpty()){
                        ToastUtils.showShort(R.string.pleaseSelectStep);
                    } else {
                        // Serialized as a JSON array of objects, e.g. chosen paths d1 and d2 where
                        // only d2 needs users give
                        // [{"tracePathDetailId":"d1"},{"tracePathDetailId":"d2","hasSelectUserIdList":"u1;u2;"}],
                        // with key order inside each object not fixed.
                        traceData.setSelectedTracePathDetailAryStr(new JSONArray(selectedList).toString());
                        // The ready flag is set only here, after every chosen path has passed the
                        // checks.
                        traceData.setReadyForServiceFlag(true);
                        popSetResultInterface.buttonClick("submit",traceData);
                    }
                }
            }
        }),new TraceDetailPopButtonModel(backStr,R.mipmap.trace_go_back,new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if(popSetResultInterface != null){
                    // Back hands over the same trace data and, unlike submit, sets no flags on it.
                    popSetResultInterface.buttonClick("back",traceData);
                }
            }
        }));

        // initView must run after list is assigned above, because the adapter is built over the
        // current list field.
        initView(view);
        addView(popFrame.getTracePopView());
    }

    /**
     * 赋值
     * @param traceData
     */
    public void setTraceData(TraceData traceData){
        if(traceData != null){
            if(traceData instanceof TraceStepSelectedData){
                this.traceData = (TraceStepSelectedData)traceData;
            } else {
                // Data that is not already TraceStepSelectedData is wrapped in one, and the mode
                // flags are copied here so that init and initView see them.
                this.traceData = new TraceStepSelectedData(traceData);
            }
            isConFlag = this.traceData.isConFlag();
            mustConFlg = this.traceData.isMustConFlg();
        }
        // init creates popFrame here, so setBgView and getPopFrame must be called after this
        // method.
        init();
    }

    /**
     * 设置遮罩层
     * @param bgView
     */
    public void setBgView(View bgView){
        this.bgView = bgView;
        // Needs setTraceData first, since popFrame is only created in init.
        popFrame.setBgView(bgView);
    }

    /**
     * 设置跳转逻辑箭头激活接口
     * @param popSetResultInterface
     */
    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    protected void initView(View view){
        listView = (ListView) view.findViewById(R.id.concurrent_follow_list);
        // The adapter receives this fragment and both mode flags along with the shared list.
        adapter = new ConcurrentTracePathAdapter(mContext,R.layout.trace_concurrent_follow_item,list);
        adapter.setConcurrentTracePathFragment(this,isConFlag,mustConFlg);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //快速点击监控
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                //必须全部流转时不允许更改选中项
                if(mustConFlg) {
                    return;
                }
                //并行时的操作
                if (isConFlag) {
                    // Concurrent mode toggles only the tapped row, so any number of paths can be
                    // chosen.
                    if (list.get(position).getChoiceFlg()) {
                        list.get(position).setChoiceFlg(false);
                    } else {
                        list.get(position).setChoiceFlg(true);
                    }
                } else {//分支时的操作
                    // Branch mode clears every row and then selects the tapped one, so exactly one
                    // path is chosen; tapping a row that is already chosen keeps it chosen.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoiceFlg(false);
                    }
                    list.get(position).setChoiceFlg(true);
                }
                // Refresh so the rows redraw their choice state from the changed models.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 步骤中有选人时，弹出选人框
     */
    public void getSelectUser(int position){
        // Only a chosen row may open the picker and an unchosen row shows a tip instead; a chosen
        // row that needs no users does nothing.
        if(list.get(position).getChoiceFlg()){
            //如果此步骤要选人，启动选人界面
            if(list.get(position).getShowSelectUserFlg()){
                selectUserIdList = list.get(position).getWaitSelectUserStr();
                //准备跳转的 bundle
                Bundle bundle = new Bundle();
                //准备跳转的 intent
                Intent intent = new Intent(mContext, SelectUserActivity.class);
                // The picker receives the row's waiting-user string and the row's current ids and
                // names under these keys; companyFlg is always 0 here.
                bundle.putString("selectUserIdList", selectUserIdList);
                bundle.putInt("companyFlg", 0);
                bundle.putString("selectedId",list.get(position).getiDStr());
                bundle.putString("selectedName",list.get(position).getNameStr());
                intent.putExtras(bundle);
                // The result listener is installed before the activity starts and captures this
                // position.
                initSelectUserCall(position);
                mContext.startActivity(intent);
            }
        } else {
            ToastUtils.showShort(mContext.getString(R.string.trace_select_current_process_tips));
        }
    }

    /**
     * 选人后返回的回调
     */
    private void initSelectUserCall(final int position) {
        // The listener lives in a static field of SelectUserActivity, so each call replaces the
        // previous one, and only the row from the most recent getSelectUser call receives the
        // result.
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> list) {
                selectUserList = list;
                String idStr = "";
                String nameStr = "";
                // Names and ids are each joined with a trailing semicolon, e.g. users A (u1) and B
                // (u2) give names "A;B;" and ids "u1;u2;"; an empty list leaves both empty, and
                // submit then rejects the row.
                for (int i = 0; i < selectUserList.size(); i++) {
                    nameStr += selectUserList.get(i).getUserName() + ";";
                    idStr += selectUserList.get(i).getUserId() + ";";
                }
                // The outer field is named in full because the parameter called list hides it.
                ConcurrentTracePathFragment.this.list.get(position).setNameStr(nameStr);
                ConcurrentTracePathFragment.this.list.get(position).setiDStr(idStr);
                adapter.notifyDataSetChanged();
            }
        };
    }
    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
}
