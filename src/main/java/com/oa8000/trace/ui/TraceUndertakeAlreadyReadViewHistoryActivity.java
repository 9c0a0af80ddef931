/*
 * Shows the undertake-record history screen for one trace instance. It reads the instance id from
 * the launching intent, titles the navigation bar and shows its left part, then binds the ListView
 * to an adapter over the activity's own list. initListView runs last, once the adapter is
 * attached, so anything it puts in that list reaches the view through the shared reference.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.TraceUndertakeAlreadyReadViewHistoryModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceUndertakeAlreadyReadViewHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TraceUndertakeAlreadyReadViewHistoryActivity extends BaseActivityMVVM {

    /**
     * Handed to the adapter in initData; change its contents rather than reassigning the field so
     * the adapter and activity keep the same list.
     */
    private List<TraceUndertakeAlreadyReadViewHistoryModel> list = new ArrayList<>();

    private TraceUndertakeAlreadyReadViewHistoryAdapter adapter;

    private ListView listView;

    private String traceInstanceIndexId;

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
        // Read but not passed to anything else in this class.
        traceInstanceIndexId = intent.getStringExtra("traceInstanceIndexId");

        navigation = findViewById(R.id.trace_read_history_top);
        navigation.setNavigationTitle(getString(R.string.traceUndertakeRecord));
        navigation.showNavigationLeftPart();

        listView = findViewById(R.id.read_history_listview);
        adapter = new TraceUndertakeAlreadyReadViewHistoryAdapter(this, R.layout.item_trace_undertake_history, list);
        listView.setAdapter(adapter);

        initListView();
    }

    protected void initListView(){
    }

}
