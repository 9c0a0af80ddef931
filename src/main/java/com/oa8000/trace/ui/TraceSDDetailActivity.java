/*
 * Shows a workflow detail form and its bottom action bar. initData reads the intent extras and
 * asks TraceSDManager for the form's init data, passing ShowDataCallbackImp. That callback stores
 * the result in the inherited traceInitData, takes tracePageMark and the yes button from it, fills
 * traceData and only then calls initView, so initView must not run before the callback. The web
 * form reports its state through jsLoadFinish and jsLoadError, and doTrace checks both flags
 * before it routes an action to the upload screen, the edit pop-up or the manager.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.model.trace.TraceInitData;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.manager.TraceSDManager;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.TraceDetailVM;

/**
 * 流程详情
 *
 */
public class TraceSDDetailActivity extends TraceDetailActivity {
    /**
     * Read from the extra spelled "traceTemplateDictId"; it goes to both the init-data request and
     * the web view set-up.
     */
    private String traceTemplateDictid;
    private String initDataCode;
    /**
     * Set only by the web form callbacks below; doTrace refuses every action until this is true.
     */
    private boolean jsLoadFinishFlag;
    /**
     * Once true it is never reset, so every later doTrace call shows the load-error message.
     */
    private boolean jsLoadErrorFlag;
    private String title;
    private String operMark;
    private LinearLayout traceDetailLayout;

    /**
     * Built when the field is initialised, with this activity as its context, so it exists before
     * initData runs.
     */
    private TraceSDManager traceSDManager = new TraceSDManager(this);

    @Override
    public int initContentView(Bundle paramBundle) {
        return R.layout.activity_trace_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public TraceDetailVM initViewModel() {
        return createViewModel(this, TraceDetailVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        traceTemplateDictid = getIntent().getStringExtra("traceTemplateDictId");
        initDataCode = getIntent().getStringExtra("initDataCode");
        title = getIntent().getStringExtra("title");
        operMark = getIntent().getStringExtra("operMark");
        requestParam = getIntent().getStringExtra("requestParam");
        // The view is built in the callback, not here, so initData itself touches no view; the
        // request sends operMark and requestParam as they were read, which may be null.
        traceSDManager.getTraceInitDataByTracePageMark(new ShowDataCallbackImp(), traceInstanceIndexId, traceTemplateDictid, tracePageMark, operMark, requestParam, null);
    }

    /**
     * Called only from ShowDataCallbackImp.setResult, so traceInitData, yesButton and traceData
     * are already set when it runs.
     */
    protected void initView() {
        traceDetailLayout = findViewById(R.id.trace_detail_layout);

        // yesButton is assigned in the callback before initView, so this reflects the button from
        // the current init data.
        if (null != yesButton) {
            showRightFlag = true;
        }
        navigationDetailFragment = findViewById(R.id.trace_detail_topPart);
        // An explicit title wins; otherwise operMark picks the title. A switch on a null String
        // throws NullPointerException, so operMark must be present whenever title is empty, and
        // any unlisted mark leaves the title unchanged.
        if (StringUtils.isEmpty(title)) {
            switch (operMark) {
                case "new":
                    navigationDetailFragment.setNavigationTitle(getString(R.string.commonNew));
                    break;
                case "update":
                    navigationDetailFragment.setNavigationTitle(getString(R.string.commonUpdate));
                    break;
                case "view":
                    navigationDetailFragment.setNavigationTitle(getString(R.string.commonViewContent));
                    break;
                default:
                    break;
            }
        } else {
            navigationDetailFragment.setNavigationTitle(title);
        }
        // The manager fills the bottom menu from the init data, and the menu calls back into this
        // activity for its pop-up data.
        traceSDManager.getTraceViewButtomMenu(binding.traceViewBottomMenu, traceInitData);
        binding.traceViewBottomMenu.setPopDataCallback(this);
        //如果不存在编辑权限就不显示下边栏
        if (!traceInitData.isExistFileEditFlg() && !traceInitData.isUploadAttachmentFlg()) {
            binding.traceViewBottomMenu.setVisibility(View.GONE);
            traceDetailLayout.setPadding(0, 0, 0, 0);
        } else {
            binding.traceViewBottomMenu.setVisibility(View.VISIBLE);
        }

        // The menu gets the traceData that setTraceDataByInit filled just before initView.
        binding.traceViewBottomMenu.setTraceData(traceData);
        // The web view gets the page mark and HTML5 flag from the returned init data, not from the
        // request.
        webViewInit = new TraceDetailWebViewInit(this, this, binding.traceWebview, traceInstanceIndexId,
                traceTemplateDictid, initDataCode, (ProgressBar) findViewById(R.id.navigation_progress_bar),
                tracePageMark, traceInitData.isHtml5Flag());
        // Attachments can be deleted only when upload is allowed.
        binding.showAttachmentView.setDeleteFlg(traceInitData.isUploadAttachmentFlg());
        // A null or empty file list leaves the attachment view as it is.
        if (traceInitData.getFileListJson() != null && !traceInitData.getFileListJson().isEmpty()) {
            // With the upload-alone flag, each file has deletion turned off even though the view
            // allowed deletion just above.
            if (traceInitData.isUploadAloneFlg()) {
                for (int i = 0; i < traceInitData.getFileListJson().size(); i++) {
                    traceInitData.getFileListJson().get(i).setDeleteFlg(false);
                }
            }
            binding.showAttachmentView.setFileModelList(traceInitData.getFileListJson());

        }
        setFloatBallRange();
    }

    /**
     * @param traceData 执行主动数据
     */
    @Override
    public void doTrace(TraceData traceData) {
        // The loading check comes first, so until the form finishes loading the user sees the
        // loading message even if an error was already reported.
        if (!jsLoadFinishFlag) {
            alert(getString(R.string.traceFormLoading));
            return;
        }
        if (jsLoadErrorFlag) {
            alert(getString(R.string.traceFormLoadError));
            return;
        }
        // Attachments open the upload screen with request code 2, so its result returns through
        // onActivityResult with that code.
        if ("ATTACHMENT".equals(traceData.getLinkType())) {
            Intent intent = new Intent();
            /* 指定intent要启动的类 */
            intent.setClass(mContext, UploadMainActivity.class);
            /* 启动一个新的Activity */
            startActivityForResult(intent, 2);
        } else if ("EDITTEXT".equals(traceData.getLinkType())) {
            // Edit-text actions pass the link type as both text arguments of the model and open
            // the bottom menu's pop-up instead of calling the server.
            TraceDetailMoreModel traceDetailMoreModel =
                    new TraceDetailMoreModel(0, traceData.getLinkType(), traceData.getLinkType());

            binding.traceViewBottomMenu.gotoPop(traceDetailMoreModel, traceData);
        } else {
            // Every other link type goes to the manager together with the current init data.
            traceSDManager.doTrace(this, traceData, traceInitData);
        }
    }

    @Override
    public void jsLoadFinish() {
        this.jsLoadFinishFlag = true;
    }

    @Override
    public void jsLoadError() {
        this.jsLoadErrorFlag = true;
    }

    /**
     * Receives the init data requested in initData and drives the rest of the screen set-up.
     */
    class ShowDataCallbackImp implements ServiceCallback<TraceInitData> {
        /**
         * 设置回调结果
         *
         * @param result 结果对象
         */
        @Override
        public void setResult(TraceInitData result) {
            // Stored first because everything below, including initView, reads traceInitData.
            traceInitData = result;
            if (traceInitData.isHtml5Flag()) {
                binding.idText.setVisibility(View.VISIBLE);
            }
            // The list page mark is copied into the result, and then the page mark from the result
            // replaces the one that was sent in the request.
            traceInitData.setTraceListPageMark(traceListPageMark);
            tracePageMark = traceInitData.getTracePageMark();
            // May be null; initView and the block below both check for that.
            yesButton = traceSDManager.getYesButtonModel(traceInitData);
            // Must run before initView, which hands traceData to the bottom menu.
            setTraceDataByInit(traceData);
            initView();

            // The right part of the navigation bar appears only when there is a yes button, and it
            // is labelled with that button's name.
            if (yesButton != null) {
                navigationDetailFragment.showNavigationRightPart();
                navigationDetailFragment.setNavigationRrghtPartTitle(yesButton.getName());
                navigationDetailFragment.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
                    @Override
                    public void onRightClick() {
                        // Each click first sets the button's action mark as the link type; only
                        // page mark 88 then confirms and closes, and for any other mark the click
                        // only changes the link type.
                        traceData.setLinkType(yesButton.getActionMark());
                        if (tracePageMark == 88) {
                            confirmAndFinish();
                        }
                    }
                });
            }
        }
    }
}
