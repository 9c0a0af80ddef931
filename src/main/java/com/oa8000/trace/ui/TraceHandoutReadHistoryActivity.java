/*
 * Shows read-history records for a trace in a list. initData copies traceMark and the instance id
 * from the intent, stores the mark in the static TraceGlobalInfo.traceMark, and then runs initView
 * and initListView in that order. initView binds a TraceHandoutReadHistoryAdapter over the list
 * field with the item_trace_handout_read_history row layout. This means the list view and adapter
 * exist before initListView runs.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceHandoutReadHistoryModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceHandoutReadHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TraceHandoutReadHistoryActivity extends BaseActivityMVVM {

    private ListView listView;

    private TraceHandoutReadHistoryAdapter adapter;

    /**
     * Starts empty; initView builds the adapter over this list.
     */
    private List<TraceHandoutReadHistoryModel> list = new ArrayList<>();

    private String traceInstanceIndexId;

    private int traceMark = TraceGlobalInfo.traceMark;

    private NavigationDetail navigation;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_handout_read_history;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing traceMark extra reads as 0, and that 0 is also written to the global.
            traceMark = intent.getIntExtra("traceMark",0);
            TraceGlobalInfo.traceMark = traceMark;

            traceInstanceIndexId=intent.getStringExtra("traceInstanceIndexId");

        }
        initView();
        initListView();
    }

    protected void initView() {
        navigation = findViewById(R.id.trace_read_history_top);
        navigation.setNavigationTitle(getString(R.string.traceReadRecord));
        navigation.showNavigationLeftPart();
        listView = findViewById(R.id.read_history_listview);
        adapter = new TraceHandoutReadHistoryAdapter(TraceHandoutReadHistoryActivity.this, R.layout.item_trace_handout_read_history, list);
        listView.setAdapter(adapter);
    }

    protected void initListView() {
    }

}
