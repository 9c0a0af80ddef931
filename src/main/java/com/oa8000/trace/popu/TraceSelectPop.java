/*
 * Shows a full-screen popup that offers a draft-creation entry and a list of agents whose
 * approvals can be handled by proxy. The constructor inflates the layout, wires the views, starts
 * the network fetch and shows the popup at once, so the agent list stays empty until the fetch
 * callback sets its adapter. That callback reduces the fetched templates to one row per owner ID.
 * Tapping a row gathers every template of that owner and opens TraceAgencyActivity with them. Each
 * navigation out of the popup also dismisses it.
 */
package com.oa8000.trace.popu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceAgencyAdapter;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceAgencyActivity;
import com.oa8000.trace.ui.TraceTemplateSelectActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 新建草稿 / 代理审批选择弹窗
 */
public class TraceSelectPop implements View.OnClickListener {
    // 悬浮窗
    private PopupWindow popup;
    // 界面
    private View tracePopView;
    // 创建者基于上下文
    private Context context;
    // 是否显示新建草稿入口
    private boolean canShowAgency = false;
    // 新建草稿
    private RelativeLayout traceDraft;
    // 新建草稿
    private TextView traceSelectDraft;
    // 代理审批
    private RelativeLayout traceAgency;
    // 代理审批
    private TextView traceSelectAgency;
    // 选中代理人的审批列表
    private List<TraceTemplateModel> tracePersonAgencyList = new ArrayList<>();
    // 代理审批用户
    private List<TraceTemplateModel> traceAgencyUserList;
    // 代理审批列表
    private List<TraceTemplateModel> traceAgencyList;
    // 父控件
    private View currentView;
    //选中代理人的位置
    public static int selectPosition = -1;
    //代理人ID
    private String name;
    // 代理人列表
    private ListView traceAgencyListView;
    // 代理人列表 适配器
    private TraceAgencyAdapter traceAgencyAdapter;
    // 显示内容layout
    private LinearLayout showContentLayout;

    /**
     * 构造器
     */
    public TraceSelectPop(boolean canShowAgency, Context context, View currentView) {
        this.context = context;
        this.canShowAgency = canShowAgency;
        this.currentView = currentView;
        // Inflated with a null parent, so the root's own layout params are not applied; the
        // PopupWindow sizes the view to match the parent in both directions instead.
        tracePopView = LayoutInflater.from(context).inflate(R.layout.pop_trace_select, null);
        popup = new PopupWindow(tracePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView has to run before traceAgency, because the fetch callback sets its adapter on
        // traceAgencyListView, which is looked up in initView.
        initView();
        // 获取追溯代理模板数据
        traceAgency();
        // The popup is shown right away, before the fetch returns; rows appear only once the
        // callback installs the adapter.
        showPop();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //新建草稿
        traceDraft = tracePopView.findViewById(R.id.traceDraft);
        traceDraft.setOnClickListener(this);
        traceSelectDraft = tracePopView.findViewById(R.id.traceSelectDraft);
        traceSelectDraft.setText(R.string.traceApply);
        // canShowAgency decides only whether the draft entry is shown; GONE also removes its space
        // from the layout, while the agency list is set up either way.
        if (canShowAgency) {
            traceDraft.setVisibility(View.VISIBLE);
        } else {
            traceDraft.setVisibility(View.GONE);
        }

        //代理审核
        traceAgency = tracePopView.findViewById(R.id.traceAgency);
        traceSelectAgency = tracePopView.findViewById(R.id.traceSelectAgency);
        traceSelectAgency.setText(R.string.traceAgency);
        traceAgencyListView = tracePopView.findViewById(R.id.traceAgencyList);
        showContentLayout = tracePopView.findViewById(R.id.showListView);

        // 屏蔽点击事件
        tracePopView.findViewById(R.id.showListView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A click on agencyBg dismisses the popup, unless clickLock returns true, in which case
        // the click is ignored.
        tracePopView.findViewById(R.id.agencyBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClickSync.clickLock(v)) {
                    return;
                }
                popup.dismiss();
            }
        });
    }

    /**
     * 显示悬浮窗
     */
    public void showPop() {
        popup.showAtLocation(currentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // When clickLock returns true the click is dropped, so nothing opens and the popup stays
        // up.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.traceDraft) {
            // Opens the template selection screen from the popup's context, then dismisses; the
            // popup passes no data to that screen.
            Intent intent = new Intent(context, TraceTemplateSelectActivity.class);
            // 新建草稿
            context.startActivity(intent);
            popup.dismiss();
        } else if (i == R.id.traceAgency) {
            // 代理审核
        }
    }

    /**
     * Replaces traceAgencyList with an empty list before fetching, so a repeat call adds into a
     * fresh list rather than onto the results of an earlier call.
     */
    public void traceAgency() {
        traceAgencyList = new ArrayList<>();
        getTraceAskAgentTemplateList();
    }

    /**
     * 查询所有代理人的审批
     */
    public void getTraceAskAgentTemplateList() {
        TraceNetApi.getInstance().getTraceAskAgentTemplateList("", list -> {
            traceAgencyList.addAll(list);
            traceAgencyUserList = new LinkedList<>();
            // 以";"分隔记录已加入的代理人，用于去重
            StringBuilder ownerIds = new StringBuilder(";");
            if (traceAgencyList != null) {
                int len = traceAgencyList.size();
                for (int i = 0; i < len; i++) {
                    TraceTemplateModel traceTemplateModel = traceAgencyList.get(i);
                    // The first template seen for an owner becomes that owner's row, so rows
                    // follow the fetch order of first appearances.
                    if (!ownerIds.toString().contains(";" + traceTemplateModel.getOwnerId() + ";")) {
                        traceAgencyUserList.add(traceTemplateModel);
                        ownerIds.append(traceTemplateModel.getOwnerId()).append(";");
                    }
                }
            }
            name = "";
            // The adapter gets the de-duplicated list, so a list position indexes
            // traceAgencyUserList, not traceAgencyList.
            traceAgencyAdapter = new TraceAgencyAdapter(traceAgencyUserList, context);
            traceAgencyListView.setAdapter(traceAgencyAdapter);
            traceAgencyListView.setOnItemClickListener((parent, view, position, id) -> {
                //点击事件的实现
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // selectPosition is static, so the chosen row stays readable after this popup is
                // gone and across later instances until it is overwritten; it holds -1 until a row
                // is tapped.
                selectPosition = position;
                name = traceAgencyUserList.get(position).getOwnerId();
                tracePersonAgencyList = new ArrayList<>();
                // Gathers, from the full list, every template whose owner matches the tapped row.
                // Example: templates owned by A, B, A with row A tapped give a list of the first
                // and third templates.
                for (int i = 0; i < traceAgencyList.size(); i++) {
                    String owerId = traceAgencyList.get(i).getOwnerId();
                    if (name.equals(owerId)) {
                        tracePersonAgencyList.add(traceAgencyList.get(i));
                    }
                }
                Intent intent = new Intent(context, TraceAgencyActivity.class);
                Bundle bundleObject = new Bundle();
                // The ArrayList is cast to Serializable for the bundle, so the TraceTemplateModel
                // elements must be serializable as well for the extra to be written.
                bundleObject.putSerializable("templateList", (Serializable) tracePersonAgencyList);
                bundleObject.putString("agentUserId", name);
                intent.putExtras(bundleObject);
                intent.putExtra("agentUserId", name);
                context.startActivity(intent);
                popup.dismiss();
            });
            traceAgencyAdapter.notifyDataSetChanged();
        });
    }

}
