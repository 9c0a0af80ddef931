/*
 * Shows the circulation history of one trace instance: a header with the applicant's title, name,
 * optional remark, start time and attachments, followed by one row per step. initData builds a
 * TraceData from the intent's index id and page mark, inflates the header, and requests the record
 * from TraceNetApi. The views are filled only in initView, which runs from the request callback
 * once applyerModel and stepModelList are set.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceViewHistoryApplyerModel;
import com.oa8000.common.model.trace.TraceViewHistoryModel;
import com.oa8000.common.model.trace.TraceViewHistoryStepModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceCirculationRecordAdapter;
import com.oa8000.trace.databinding.ActivityTraceCirculationRecordBinding;
import com.oa8000.trace.service.TraceNetApi;

import java.util.List;

/**
 * 流转记录
 */
public class TraceCirculationRecordActivity extends BaseActivityMVVM<ActivityTraceCirculationRecordBinding, BaseViewModelMVVM> {


    private NavigationDetail navigationDetailFragment;

    private TraceData traceData;

    private List<TraceViewHistoryStepModel> stepModelList;

    private TraceViewHistoryModel viewHistoryModel;

    private TraceViewHistoryApplyerModel applyerModel;


    /**
     * Starts from the global value but is overwritten in initData with the intent extra,
     * defaulting to 0.
     */
    private int traceMark = TraceGlobalInfo.traceMark;//流程标记

    private ListView listView;
    private View headLay;
    private TextView titleText;
    private TextView proposerText;
    private TextView replyData;
    private TextView textDate;
    private ShowAttachmentView attachmentView;
    private LinearLayout replyDataLinear;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_circulation_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        traceMark = intent.getIntExtra("traceMark", 0);
        // 一个是流列索引id和流程页面标识
        traceData = new TraceData();
        // The index id and page mark from the intent are the only inputs the record request gets.
        traceData.setTraceInstanceIndexId(intent.getStringExtra("traceInstanceIndexId"));
        traceData.setTracePageMark(intent.getIntExtra("tracePageMark", 0));

        // The header is inflated before the request so initView can look up its child views as
        // soon as data arrives.
        headLay = LayoutInflater.from(this).inflate(R.layout.item_trace_circulation_head, null);

        // initView is called only from this callback, so every field it reads comes from the
        // returned model, which must not be null.
        TraceNetApi.getInstance().getCirculationRecordList(traceData, model -> {
            viewHistoryModel = model;
            applyerModel = viewHistoryModel.getApplyerModel();
            stepModelList = viewHistoryModel.getStepModelList();//步骤列表

            initView();
        });

    }

    private void initView() {
        navigationDetailFragment = (NavigationDetail) findViewById(R.id.trace_topPart);
        navigationDetailFragment.setNavigationTitle(getString(R.string.traceViewHistory));

        titleText = (TextView) headLay.findViewById(R.id.trace_record_title);
        titleText.setText(applyerModel.getTraceTitle());

        proposerText = (TextView) headLay.findViewById(R.id.trace_record_proposer);
        proposerText.setText(applyerModel.getUserName());


        replyData = (TextView) headLay.findViewById(R.id.trace_reply_date);
        replyDataLinear = (LinearLayout) headLay.findViewById(R.id.replyDataLinear);
        // A null or empty remark hides the whole remark row; otherwise the text is shown.
        if (applyerModel.getTraceRemark() == null || "".equals(applyerModel.getTraceRemark())) {//是否隐藏拟请示
            replyDataLinear.setVisibility(View.GONE);
        } else {
            replyData.setText(applyerModel.getTraceRemark());
        }

        textDate = (TextView) headLay.findViewById(R.id.trace_record_date);
        textDate.setText(applyerModel.getStartTime());


        attachmentView = (ShowAttachmentView) headLay.findViewById(R.id.attachment_list);
        // The applicant's attachments are listed inside the header, not as list rows.
        attachmentView.setFileModelList(applyerModel.getAttachmentList());

        listView = (ListView) findViewById(R.id.trace_record_list);
        // The header is added before setAdapter, the order older Android versions require for list
        // headers.
        listView.addHeaderView(headLay);

        // The adapter gets the steps plus the trace's overall state, which it can use when drawing
        // each step.
        TraceCirculationRecordAdapter adapter =
                new TraceCirculationRecordAdapter(
                        TraceCirculationRecordActivity.this,
                        R.layout.item_trace_circulation_record,
                        stepModelList,
                        applyerModel.getTraceState());

        listView.setAdapter(adapter);
    }
}
