/*
 * Searches workflow templates as the user types. Each non-blank edit sends a request; a sequence
 * number makes sure only the latest response rebuilds the list. In agency mode the agent template
 * list is fetched and narrowed to the delegating user's templates; otherwise the normal template
 * list is fetched with the shared traceMark. Tapping a row opens TraceTemplateSearchResultActivity
 * with the template title, traceMark and agent id.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceSelectListAdapter;
import com.oa8000.trace.service.TraceNetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class TraceTemplateSearchActivity extends BaseActivityMVVM implements View.OnClickListener {
    private EditText editText;
    private TextView goBack;
    private ListView listView;
    /**
     * Replaced by a new adapter on each accepted response.
     */
    private TraceSelectListAdapter adapter;
    /**
     * Starts from the shared value; initData overwrites it only with a traceMark extra.
     */
    protected int traceMark = TraceGlobalInfo.traceMark;
    private RelativeLayout traceTemplateTop;

    /**
     * 委托人ID
     */
    private String agentUserId;
    /**
     * 是否是请人代办
     */
    private boolean isAgency = false;
    /**
     * Sequence number of the latest search request
     */
    private int requestSeq;

    @Override
    public int initContentView(Bundle paramBundle) {
        return R.layout.activity_trace_select_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the current value, which is also written to the shared
            // TraceGlobalInfo.traceMark. The template select screen opens this one without the
            // extra.
            traceMark = intent.getIntExtra("traceMark", traceMark);
            TraceGlobalInfo.traceMark = traceMark;
            agentUserId = intent.getStringExtra("agentUserId");
            // Selects the agent template request in initApiData; it is false when the extra is
            // missing.
            isAgency = intent.getBooleanExtra("isAgency", false);
        }
        initView();
    }

    protected void initView() {
        traceTemplateTop = findViewById(R.id.traceTemplateTop);
        goBack = (TextView) findViewById(R.id.trace_select_layout_goback);
        goBack.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.trace_select_layout_edit);
        editText.addTextChangedListener(textWatcher);
        listView = (ListView) findViewById(R.id.trace_select_layout_list);

    }

    @Override
    public void onClick(View v) {
        // A locked click, such as a quick repeat tap, is ignored.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        if (v.getId() == R.id.trace_select_layout_goback) {
            onBackPressed();
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit. A blank or all-space keyword sends no request, so the list
            // keeps the last results. Each non-blank change starts a new request, and only the
            // response to the latest request replaces the adapter.
            String keyword = editText.getText().toString().trim();
            if (keyword.length() == 0) {
                return;
            }

            initApiData(keyword);
        }
    };

    protected void initApiData(String keyword) {
        // The counter goes up before the request is sent. Example: typing "a" then "ab" sends
        // requests 1 and 2; if response 1 comes back after request 2 was sent, 1 != 2 and it is
        // dropped.
        final int seq = ++requestSeq;

        if (isAgency) {
            TraceNetApi.getInstance().getTraceAskAgentTemplateList(keyword, traceTemplateModelList -> {
                if (seq != requestSeq) {
                    return;
                }
                List<TraceTemplateModel> traceTemplateModels = new ArrayList<>();
                for (int i = 0; i < traceTemplateModelList.size(); i++) {
                    // Only templates whose owner id equals agentUserId are kept; when the
                    // agentUserId extra was missing, equals(null) is false and the list comes out
                    // empty.
                    if (traceTemplateModelList.get(i).getOwnerId().equals(agentUserId)) {
                        traceTemplateModels.add(traceTemplateModelList.get(i));
                    }
                }
                adapter = new TraceSelectListAdapter(this, R.layout.item_trace_select_list, traceTemplateModels);

                listView.setAdapter(adapter);
                // The listener uses the filtered list, so a row's position indexes that same list.
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    if (SingleClickSync.clickLock(view)) {
                        return;
                    }
                    // The template title, agent id and traceMark are passed to the result screen.
                    Intent intent = new Intent(this, TraceTemplateSearchResultActivity.class);
                    intent.putExtra("templateName", traceTemplateModels.get(position).getTemplateTitle());
                    intent.putExtra("traceMark", traceMark);
                    intent.putExtra("agentUserId", agentUserId);
                    startActivity(intent);
                });
            });
        } else {
            // The version rank flag and the shared traceMark go with the keyword; the other two
            // arguments are sent empty.
            boolean newTemplateFlag = VersionControl.get1020VersionRank();
            TraceNetApi.getInstance().getTraceTemplateList(keyword, "", traceMark, newTemplateFlag, "", traceTemplateModelList -> {
                if (seq != requestSeq) {
                    return;
                }
                adapter = new TraceSelectListAdapter(this, R.layout.item_trace_select_list, traceTemplateModelList);

                listView.setAdapter(adapter);
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    if (SingleClickSync.clickLock(view)) {
                        return;
                    }
                    Intent intent = new Intent(this, TraceTemplateSearchResultActivity.class);
                    // The position indexes the same response list that the adapter shows.
                    intent.putExtra("templateName", traceTemplateModelList.get(position).getTemplateTitle());
                    intent.putExtra("traceMark", traceMark);
                    intent.putExtra("agentUserId", agentUserId);
                    startActivity(intent);
                });
            });
        }


    }
}
