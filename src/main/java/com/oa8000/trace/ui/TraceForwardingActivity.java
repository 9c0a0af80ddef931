/*
 * Lists the forwarding history records for a trace. initData takes traceMark and the instance id
 * from the intent. initView then sets up the title bar, initTab finds the list, and forward fills
 * and binds it. traceMark is also written to the static TraceGlobalInfo.traceMark, so the value is
 * shared with any code that reads that global.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.TraceForwardingModel;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceForwardAdapter;
import com.oa8000.trace.databinding.ActivityTraceForwardingBinding;
import com.oa8000.trace.vm.TraceForwardingVM;

import java.util.ArrayList;
import java.util.List;

public class TraceForwardingActivity extends BaseActivityMVVM<ActivityTraceForwardingBinding, TraceForwardingVM> {

    private ListView listView;
    private TraceForwardAdapter traceForwardAdapter;
    private List<TraceForwardingModel> forwardList = new ArrayList<>();
    private String traceInstanceIndexId;
    /**
     * Starts from the global mark; initData overwrites it whenever an intent is present.
     */
    private int traceMark = TraceGlobalInfo.traceMark;
    private NavigationDetail navigation;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_forwarding;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no intent, the id stays null and the global mark is left unchanged.
        if (intent != null) {
            traceMark = intent.getIntExtra("traceMark",0);
            TraceGlobalInfo.traceMark = traceMark;

            traceInstanceIndexId=intent.getStringExtra("traceInstanceIndexId");
        }
        initView();
    }

    private void initView() {
        navigation = findViewById(R.id.trace_forwarding_top);
        navigation.setNavigationTitle(getString(R.string.traceForwarding));
        navigation.showNavigationLeftPart();
        initTab();
    }

    private void initTab() {
        listView = findViewById(R.id.traceForwardList);
        forward();
    }


    public void forward() {
        // The history loader runs only while the list is empty, so later calls reuse records
        // already loaded.
        if (forwardList.isEmpty()) {
            getTraceTranspondViewHistoryList();
        }
        // A new adapter is built and set on every call.
        traceForwardAdapter = new TraceForwardAdapter(TraceForwardingActivity.this, forwardList);
        listView.setAdapter(traceForwardAdapter);
    }

    public void getTraceTranspondViewHistoryList() {
    }


}
