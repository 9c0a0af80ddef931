/*
 * Shows one workflow instance as a web form plus native floating buttons, navigation buttons,
 * bottom menus, attachment and related-form lists. The activity reads its ids from the intent and
 * asks the view model for init data. When that arrives, it fills the shared traceData and builds
 * the menus and the web view wrapper. Menu actions come back through popDataCallback. Most of them
 * reach doTrace, whose JSON reply decides whether to toast, finish, reopen or show a popup through
 * other and gotoPop. Form fields call doCallApp to open pickers, and their results return in
 * onActivityResult and go back into the form through setElementValue.
 */
package com.oa8000.trace.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.trace.ClickNoRepeatCallback;
import com.oa8000.common.model.trace.ConcurrentTracePathModel;
import com.oa8000.common.model.trace.PopDataCallback;
import com.oa8000.common.model.trace.SendLocationModel;
import com.oa8000.common.model.trace.TraceActivityInterface;
import com.oa8000.common.model.trace.TraceBackData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.model.trace.TraceFreeData;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceInitData;
import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.common.model.trace.TracePathIndexModel;
import com.oa8000.common.model.trace.TraceReadInitData;
import com.oa8000.common.model.trace.TraceRetreatModel;
import com.oa8000.common.model.trace.TraceStepSelectedData;
import com.oa8000.common.model.trace.TraceUserSelectData;
import com.oa8000.common.model.trace.TraceWaitInitData;
import com.oa8000.common.model.trace.TraceWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.dialog.SelectKeyDialog;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.manager.FileDownloadManager;
import com.oa8000.libcore.manager.TraceFlowManager;
import com.oa8000.libcore.selectuser.ui.SelectComponentActivity;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.subject.ui.SubjectChooseActivity;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.dragtouch.DragTouchListener;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenuBase;
import com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceMorePathChoiceAdapter;
import com.oa8000.trace.databinding.ActivityTraceDetailBinding;
import com.oa8000.trace.dialog.TraceCommentDialog;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.location.ShowLocActivity;
import com.oa8000.trace.view.RelatedFormView;
import com.oa8000.trace.vm.TraceDetailVM;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lym.image.select.PictureSelector;

/**
 * Serves as the callback target for the bottom menus (PopDataCallback), taps on the popup
 * background, the web form bridge (TraceWebViewInterface) and the flow manager
 * (TraceActivityInterface), so several components call back into the same traceData and navigation
 * state held here.
 */
public class TraceDetailActivity extends BaseActivityMVVM<ActivityTraceDetailBinding, TraceDetailVM> implements View.OnClickListener, PopDataCallback, TraceDetailBottomMenuBase.TracePopBgClickInterface, TraceWebViewInterface, TraceActivityInterface {

    /**
     * Assigned only in initView, which runs after the init data arrives; every later use of the
     * navigation buttons depends on that order.
     */
    protected NavigationDetail navigationDetailFragment;
    /**
     * When the page mark is 6 and this id is non-empty, it replaces traceInstanceIndexId as the id
     * used to load init data, and it stops initView from calling doBatchRead.
     */
    private String traceHandoutViewListId;
    protected String traceInstanceIndexId;
    /**
     * Pushed into the web form on every webViewLoadFinish through setMainDataForPhone; null means
     * nothing is pushed.
     */
    private String initDataStr;
    /**
     * Starts as the intent value but is overwritten by the page mark in the init data, and that
     * server value picks the bottom menu, the right-button behaviour and which fields
     * setTraceDataByInit copies.
     */
    protected int tracePageMark;
    /**
     * Picks the navigation title and is copied into the init data; it is never replaced by the
     * server value the way tracePageMark is.
     */
    protected int traceListPageMark;
    /**
     * Replaced on every traceInitLiveData emission; for page marks 2 and 4 it is cast to
     * TraceWaitInitData and for 6 to TraceReadInitData, so those page marks need the matching
     * subclass.
     */
    protected TraceInitData traceInitData;
    protected String requestParam;
    /**
     * The one mutable request object for this screen: each action sets its link type before
     * dispatch, and popBackAction merges returned data back into it.
     */
    protected TraceData traceData;
    /**
     * Copied into the static TraceGlobalInfo.traceMark, which the open-text branch of onClick
     * reads.
     */
    private int traceMark;
    private boolean isChat;
    protected TraceDetailWebViewInit webViewInit;
    private String createId = "";
    private String createName = "";
    /**
     * Chosen by TraceFlowManager from the init data; null means no right navigation button, and
     * every path that re-shows that button checks it first.
     */
    protected TraceDetailMoreModel yesButton;
    /**
     * Holds the form field whose answer arrives later (formBtn, searchForm, uploadImg,
     * uploadAttachment) so onActivityResult and the view launchers can write the answer back into
     * the same field.
     */
    private WebviewDataModel webviewDataModel;
    /**
     * Non-null only while the comment dialog is open; its dismiss listener clears it, and results
     * for request codes 3, 4 and 5 are dropped when it is null.
     */
    TraceCommentDialog traceCommentDialog;
    /**
     * Makes initTraceDataByInitDataStr run on the first webViewLoadFinish only, even if the page
     * loads again.
     */
    protected boolean intDataFlg = false;
    /**
     * Set true whenever the right navigation part is shown again and false when a bottom popup
     * opens.
     */
    protected boolean showRightFlag;
    /**
     * One-shot gate for the right button on page marks 0 and 2: a tap clears it, and
     * noRepeatCallback, initView and the early returns of doTrace set it again, so a second tap is
     * ignored until the first action finishes or fails.
     */
    private boolean rightButtomClickFlg;
    /**
     * Handed to the web view wrapper and to TraceFlowManager.doTrace so they can re-arm
     * rightButtomClickFlg when an action completes.
     */
    private ClickNoRepeatCallback noRepeatCallback;
    /**
     * Sent as numFlag to the view selection screens; defaults to 1 and is replaced by the
     * fieldLength of the last searchForm request.
     */
    private int chooseSingleFlg = 1;
    /**
     * Taken from the formBtn request data and passed by goTraceView, but not by
     * goTraceViewByButton, to the view selection screens.
     */
    private String formBondStr;
    private BottomSheetDialog bottomSheet;
    /**
     * Set once by jsLoadFinish and never cleared; doTrace refuses to run until it is true.
     */
    private boolean jsLoadFinishFlag;

    /**
     * Set once by jsLoadError and never cleared, so after a script error every doTrace call stops
     * with the load-error toast.
     */
    private boolean jsLoadErrorFlag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Reads the intent extras, places the floating buttons, and requests the init data; everything
     * that needs the server data waits for traceInitLiveData in initViewObservable.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        traceInstanceIndexId = intent.getStringExtra("traceInstanceIndexId");
        initDataStr = intent.getStringExtra("initDataStr");
        traceHandoutViewListId = intent.getStringExtra("traceHandoutViewListId");
        tracePageMark = intent.getIntExtra("tracePageMark", 0);
        traceListPageMark = intent.getIntExtra("traceListPageMark", 0);
        traceMark = intent.getIntExtra("traceMark", 0);
        isChat = intent.getBooleanExtra("traceIsChat", false);
        // Stored in a static so that onClick, and any other code reading TraceGlobalInfo, sees
        // this screen's trace mark.
        TraceGlobalInfo.traceMark = traceMark;

        // Starts empty and is filled by setTraceDataByInit once the init data arrives.
        traceData = new TraceData();

        // The open-text ball sits on the right edge and just above the vertical middle: leftMargin
        // is screen width minus ball width and topMargin is half the height minus 25, so on a 1080
        // by 2160 screen with a 120 px ball it lands at 960, 1055. It stays hidden until the init
        // data decides.
        binding.idTextOpen.fromText(getString(R.string.trace_view_text));
        binding.idTextOpen.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.getScreenWidth(this) - binding.idTextOpen.width;
        params.topMargin = ScreenUtils.getScreenHeight(this) / 2 - 25;
        binding.idTextOpen.setLayoutParams(params);
        binding.idTextOpen.setOnClickListener(this);

        // The record ball sits 150 px below the vertical middle (1230 on a 2160 px screen) and is
        // made visible only when App.ISDALIANJIANTOU is set.
        binding.idFlowRecord.fromText(getString(R.string.trace_circulation_record));
        binding.idFlowRecord.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = ScreenUtils.getScreenWidth(this) - binding.idFlowRecord.width;
        params1.topMargin = ScreenUtils.getScreenHeight(this) / 2 + 150;
        binding.idFlowRecord.setLayoutParams(params1);
        binding.idFlowRecord.setOnClickListener(this);

        // The form switch ball uses the same position as the open-text ball, and the init-data
        // handler shows it only for html5 forms without App.ISDALIANJIANTOU.
        binding.idText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = ScreenUtils.getScreenWidth(this) - binding.idText.width;
        params2.topMargin = ScreenUtils.getScreenHeight(this) / 2 - 25;
        binding.idText.setLayoutParams(params2);
        binding.idText.setOnClickListener(this);

        // The chat ball is positioned only for page mark 2, one ball height below the vertical
        // middle; setFloatBallRange also bounds it only for that page mark.
        if (tracePageMark == 2) {
            binding.idChat.setBitmap(R.mipmap.trace_chat);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.leftMargin = ScreenUtils.getScreenWidth(this) - binding.idChat.width;
            params3.topMargin = ScreenUtils.getScreenHeight(this) / 2 + binding.idChat.height;
            binding.idChat.setLayoutParams(params3);
            binding.idChat.setOnClickListener(this);

            if (!App.ISDALIANJIANTOU) {
                binding.idChat.setVisibility(View.GONE);
            } else {
                binding.idChat.setVisibility(View.GONE);
            }
            KLog.e("userChatFlag5===" + App.ServerInitBean().getUserChatFlag());
            if (App.ServerInitBean().getUserChatFlag()) {
                binding.idChat.setVisibility(View.GONE);
            }
        }

        // For page mark 6, the handout id is used when present, else the instance id; every other
        // page mark uses the instance id. For example, page mark 6 with an empty handout id loads
        // by traceInstanceIndexId.
        String instanceId = (tracePageMark == 6) ? TextUtils.isEmpty(traceHandoutViewListId) ? traceInstanceIndexId : traceHandoutViewListId : traceInstanceIndexId;
        // Clears the related-form list before loading, so nothing stale shows until initView sets
        // the real list.
        binding.showRelatedForm.setRelatedFormList(null);
        // The answer is delivered through traceInitLiveData, observed in initViewObservable.
        viewModel.getTraceInitDataByTracePageMark(instanceId, tracePageMark);

        // Grows two spacer views to the keyboard height so form content can sit above the
        // keyboard; in landscape the height is forced to 0. The listener is removed in onDestroy.
        Keyboard1Utils.registerKeyboardHeightListener(this, height -> {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = 0;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            layoutParams.height = height;
            binding.viewKeyboard.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.viewKeyboardWeb.getLayoutParams();
            layoutParams1.height = height;
            binding.viewKeyboardWeb.setLayoutParams(layoutParams1);
        });
    }

    /**
     * Handles each init-data emission. The order matters: the server page mark replaces the intent
     * one, then yesButton is chosen, then traceData is filled, and initView builds the views that
     * the navigation setup below relies on.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.traceInitLiveData.observe(this, traceInitData -> {

            this.traceInitData = traceInitData;
            if (tracePageMark == 6) {// 传阅
                // The draggable remark button appears only when comments are allowed; the drag
                // listener tells drags from taps, and a tap sends a COMMENT action through
                // popDataCallback, which opens the comment dialog.
                if (traceInitData.isAllowCommentFlg()) {
                    binding.rlRemarkLayout.setVisibility(View.VISIBLE);
                    DragTouchListener remarkBtnTouchListener = new DragTouchListener(binding.rlRemarkLayout, new DragTouchListener.OnDraggableClickListener() {
                        @Override
                        public void onDragged(View v, int left, int top) {
                        }

                        @Override
                        public void onClick(View v) {
                            traceData.setLinkType("COMMENT");
                            popDataCallback(traceData);
                        }
                    });
                    remarkBtnTouchListener.setTouchTwoZoomEnable(false);
                    binding.idRemarkBtn.setOnTouchListener(remarkBtnTouchListener);
                }
            }
            createId = traceInitData.getCreateUserId();
            createName = traceInitData.getRealUserName();
            // The open-text ball is shown for trace mark 1 or 2 on page mark 6, and only when file
            // editing exists or the received file list is non-empty.
            if ((traceInitData.getTraceMark() == 2 || traceInitData.getTraceMark() == 1) && traceInitData.getTracePageMark() == 6) {
                if (traceInitData.isExistFileEditFlg() || (traceInitData.getReceiveFileListJson() != null && !traceInitData.getReceiveFileListJson().isEmpty())) {
                    binding.idTextOpen.setVisibility(View.VISIBLE);
                }
            }
            if (App.ISDALIANJIANTOU) {
                binding.idFlowRecord.setVisibility(View.VISIBLE);
            }
            if (traceInitData.isHtml5Flag() && !App.ISDALIANJIANTOU) {
                binding.idText.setVisibility(View.VISIBLE);
            }
            // Copies the list page mark into the init data so the object handed to
            // TraceFlowManager and the menus carries it too.
            traceInitData.setTraceListPageMark(traceListPageMark);

            KLog.e("TraceDetailActivity", "result:" + traceInitData.getTracePageMark());
            KLog.e("TraceDetailActivity", "openFileName:" + traceInitData.getOpenFileName());
            KLog.e("TraceDetailActivity", "fileName:" + traceInitData.getFileName());
            // From here on the server page mark wins; setTraceDataByInit, initView and the
            // right-button switch all read this value.
            tracePageMark = traceInitData.getTracePageMark();
            // Must run before setTraceDataByInit, which copies the yes button's action mark and
            // name into traceData.
            yesButton = TraceFlowManager.getInstance(mContext).getYesButtonModel(traceInitData);

            setTraceDataByInit(traceData);

            // Creates navigationDetailFragment and webViewInit, so the navigation calls below must
            // come after it.
            initView();

            // Rebuilds the semicolon-joined related-form id string in traceData from the freshly
            // loaded list.
            otherInstanceViewArrToStr();

            // The scan button exists only on page mark 0 when the init data enables it; the
            // scanner answers with request code 13001, whose result is passed into the form.
            if (tracePageMark == 0 && traceInitData.isQrcodeFlag()) {
                navigationDetailFragment.showNavigationRightSecondPart();
                navigationDetailFragment.setRightSecondButtonImgResource(R.mipmap.trace_scan);
                navigationDetailFragment.setOnRightSecondClickInterface(() -> {
                    Intent intent = new Intent(this, QRcodeActivity.class);
                    intent.putExtra("isReturnResult", true);
                    startActivityForResult(intent, 13001);
                });
            }

            // Right-side navigation buttons are set up only when the init data yields a yes
            // button.
            if (yesButton != null) {
                try {
                    // The cast works only when the init data is TraceWaitInitData; otherwise the
                    // ClassCastException is caught and the second button keeps its earlier
                    // handler. When the cast works, the second button always switches to a
                    // BackToLast action, whether or not its text was shown.
                    TraceWaitInitData traceWaitInitData = (TraceWaitInitData) traceInitData;
                    if (App.ISDALIANJIANTOU) {
                        if (traceWaitInitData.isBackToLast()) {
                            navigationDetailFragment.showNavigationRightSecendText();
                            navigationDetailFragment.setNavigationRrghtPartSecondTitle(getString(R.string.trace_return));
                        }
                    }
                    navigationDetailFragment.setOnRightSecondClickInterface(() -> {
                        traceData.setLinkType("BackToLast");
                        popDataCallback(traceData);
                    });
                } catch (Exception ignored) {
                }

                navigationDetailFragment.showNavigationRightPart();
                navigationDetailFragment.setNavigationRrghtPartTitle(yesButton.getName());
                // A right tap sets the yes action as link type; page mark 0 submits through the
                // web form and page mark 2 calls doTrace, both behind the one-shot gate, page mark
                // 4 calls doTrace without the gate, and any other page mark does nothing.
                navigationDetailFragment.setOnRightClickInterface(() -> {
                    traceData.setLinkType(yesButton.getActionMark());
                    switch (tracePageMark) {
                        case 0:
                            if (rightButtomClickFlg) {
                                rightButtomClickFlg = false;
                                webViewInit.submitButton(yesButton.getActionMark(), traceData);
                            }
                            break;
                        case 2:
                            if (rightButtomClickFlg) {
                                rightButtomClickFlg = false;
                                doTrace(traceData);
                            }
                            break;
                        case 4:
                            doTrace(traceData);
                            break;
                        default:
                            break;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // clickLock returns true for a repeated tap on the same view, which is dropped here.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.id_text) {
            KLog.e("click swichBtn");
            webViewInit.switchFormShow();

        } else if (i == R.id.id_text_open) {
            // With App.ISDALIANJIANTOU set, a separate text screen opens; otherwise trace mark 2
            // previews the first received file and any other trace mark downloads openFileName,
            // doing nothing when it is empty.
            if (App.ISDALIANJIANTOU) {
                Intent intent = new Intent(this, TraceOpenTextActivity.class);
                intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                intent.putExtra("tracePageMark", tracePageMark);
                intent.putExtra("html5Flag", false);
                startActivity(intent);
            } else {
                if (TraceGlobalInfo.traceMark == 2) {
                    if (traceData.getReceiveFileListJson() != null && !traceData.getReceiveFileListJson().isEmpty()) {
                        new FileUploadApi().viewFileAction(mContext, traceData.getReceiveFileListJson().get(0));
                    }
                } else {
                    if (StringUtils.isEmpty(traceData.getOpenFileName())) {
                        return;
                    }
                    new FileDownloadManager(mContext).downloadByUrl(traceData.getOpenFileName());
                }
            }
        } else if (i == R.id.id_flow_record) {
            // Opens the record screen with the id and page mark from traceData, which
            // setTraceDataByInit filled from the activity's own values.
            Intent intent = new Intent(this, TraceCirculationRecordActivity.class);
            intent.putExtra("traceInstanceIndexId", traceData.getTraceInstanceIndexId());
            intent.putExtra("tracePageMark", traceData.getTracePageMark());
            startActivity(intent);

        } else if (i == R.id.id_chat) {
            KLog.e("click chatBtn");
            showBottomSheetDialog();
        }
    }

    private void showBottomSheetDialog() {

    }

    /**
     * Builds the page from the init data: the bottom menu that fits the page mark and trace state,
     * the web view wrapper, attachment lists, related forms and the ball range. It expects
     * traceInitData and traceData to be filled already.
     */
    private void initView() {

        if (yesButton != null) {
            showRightFlag = true;
        }

        // Page mark 6 opened without a handout id marks the instance read through doBatchRead;
        // with a handout id nothing is sent.
        if (tracePageMark == 6 && TextUtils.isEmpty(traceHandoutViewListId)) {
            viewModel.doBatchRead(traceInstanceIndexId);
        }
        navigationDetailFragment = findViewById(R.id.trace_detail_topPart);
        // The title comes from the list page mark, not the page mark, so the same detail screen is
        // titled after the list it was opened from.
        navigationDetailFragment.setNavigationTitle(TraceFlowManager.getInstance(mContext).getNavigationTitleByPageMark(traceListPageMark));

        // In chat mode no bottom menu is shown at all.
        if (!isChat) {
            // For page marks 1, 3 and 8, servers at the 901 rank are asked for a trace state. With
            // current trace state 3, a state of "0" gets the view-only menu and the right button
            // is hidden, and any other state gets the full operation menu. Every other case gets
            // the view-only menu.
            if (tracePageMark == 3 || tracePageMark == 8 || tracePageMark == 1) {
                if (VersionControl.get901VersionRank()) {
                    viewModel.fetchTraceInfo(traceState -> {
                        if (traceInitData.getCurrentTraceState() == 3) {
                            if ("1".equals(traceState)) {
                                binding.traceBottomMenu.setTraceData(traceData);
                                TraceFlowManager.getInstance(mContext).getTraceButtomMenu(binding.traceBottomMenu, traceInitData);
                                binding.traceBottomMenu.setTracePageMark(tracePageMark);
                                binding.traceBottomMenu.setPopDataCallback(this);
                                binding.traceBottomMenu.setVisibility(View.VISIBLE);
                                binding.traceBottomMenu.setTracePopBgClickInterface(TraceDetailActivity.this);
                            } else if ("0".equals(traceState)) {
                                TraceFlowManager.getInstance(mContext).getTraceViewButtomMenu(binding.traceViewBottomMenu, traceInitData);
                                binding.traceViewBottomMenu.setPopDataCallback(this);
                                binding.traceViewBottomMenu.setVisibility(View.VISIBLE);
                                binding.traceViewBottomMenu.setTraceData(traceData);
                                navigationDetailFragment.hiddenNavigationRightPart();
                            } else {
                                binding.traceBottomMenu.setTraceData(traceData);
                                TraceFlowManager.getInstance(mContext).getTraceButtomMenu(binding.traceBottomMenu, traceInitData);
                                binding.traceBottomMenu.setTracePageMark(tracePageMark);
                                binding.traceBottomMenu.setPopDataCallback(this);
                                binding.traceBottomMenu.setVisibility(View.VISIBLE);
                                binding.traceBottomMenu.setTracePopBgClickInterface(TraceDetailActivity.this);
                            }
                        } else {
                            TraceFlowManager.getInstance(mContext).getTraceViewButtomMenu(binding.traceViewBottomMenu, traceInitData);
                            binding.traceViewBottomMenu.setPopDataCallback(this);
                            binding.traceViewBottomMenu.setVisibility(View.VISIBLE);
                            binding.traceViewBottomMenu.setTraceData(traceData);
                        }
                    });
                } else {
                    TraceFlowManager.getInstance(mContext).getTraceViewButtomMenu(binding.traceViewBottomMenu, traceInitData);
                    binding.traceViewBottomMenu.setPopDataCallback(this);
                    binding.traceViewBottomMenu.setVisibility(View.VISIBLE);
                    binding.traceViewBottomMenu.setTraceData(traceData);
                }
            } else if (tracePageMark == 6) {
                // Page mark 6 needs TraceReadInitData because the remark for the opinion menu
                // comes only from that subclass.
                TraceReadInitData traceReadInitData = (TraceReadInitData) traceInitData;
                binding.traceMindBottomMenu.setRemark(traceReadInitData.getRemark());
                binding.traceMindBottomMenu.setPopDataCallback(this);
                binding.traceMindBottomMenu.setVisibility(View.VISIBLE);
            } else {
                // Every other page mark gets the full operation menu with this activity as both
                // the pop-data and background-tap listener.
                binding.traceBottomMenu.setTraceData(traceData);
                TraceFlowManager.getInstance(mContext).getTraceButtomMenu(binding.traceBottomMenu, traceInitData);
                binding.traceBottomMenu.setTracePageMark(tracePageMark);
                binding.traceBottomMenu.setPopDataCallback(this);
                binding.traceBottomMenu.setVisibility(View.VISIBLE);
                binding.traceBottomMenu.setTracePopBgClickInterface(TraceDetailActivity.this);
            }
        }

        // The callback only re-arms the right button; the flag also starts armed so the first tap
        // after load is accepted.
        noRepeatCallback = () -> rightButtomClickFlg = true;
        rightButtomClickFlg = true;
        // The flow manager gets the web view before the wrapper is built around it.
        TraceFlowManager.getInstance(mContext).setTraceWebView(binding.traceWebview);
        // The activity implements TraceWebViewInterface, so the jsLoadFinish, jsLoadError,
        // webViewLoadFinish and doCallApp overrides below are how form events reach this screen.
        webViewInit = new TraceDetailWebViewInit(this, this, binding.traceWebview, traceInstanceIndexId,
                findViewById(R.id.navigation_progress_bar), tracePageMark, traceInitData.isHtml5Flag(), noRepeatCallback);

        // Whether attachments can be deleted follows the upload flag; when the init data marks
        // them as standalone, each file is also made non-deletable one by one.
        binding.showAttachmentView.setDeleteFlg(traceInitData.isUploadAttachmentFlg());
        if (traceInitData.getFileListJson() != null && !traceInitData.getFileListJson().isEmpty()) {
            if (traceInitData.isUploadAloneFlg()) {//独立附件,不能删除
                for (int i = 0; i < traceInitData.getFileListJson().size(); i++) {
                    traceInitData.getFileListJson().get(i).setDeleteFlg(false);
                }
            }
            binding.showAttachmentView.setFileModelList(traceInitData.getFileListJson());
        }

        // Only page mark 0 can delete related forms. The listener writes the reduced list back and
        // rebuilds the id string; an empty list is cleared to "" here because
        // otherInstanceViewArrToStr leaves the string unchanged for an empty list.
        if (tracePageMark == 0) {
            binding.showRelatedForm.setDeleteFlg(true);
            binding.showRelatedForm.setDeleteClickListener(new RelatedFormView.DeleteClickListener() {
                @Override
                public void delete(List<TraceOtherViewModel> otherInstances) {
                    traceInitData.setOtherInstanceView(otherInstances);
                    if (otherInstances == null || otherInstances.isEmpty()) {
                        traceData.setOtherInstanceView("");
                    }
                    otherInstanceViewArrToStr();
                }
            });
        }
        binding.showRelatedForm.setRelatedFormList(traceInitData.getOtherInstanceView());
        // The feedback attachment list is used only with App.ISDALIANJIANTOU, with the same delete
        // rules as the main attachments.
        if (App.ISDALIANJIANTOU) {
            binding.showFeedback.setDeleteFlg(traceInitData.isUploadFeedbackAttachmentFlg());
            if (traceInitData.getFeedbackFileListJson() != null && !traceInitData.getFeedbackFileListJson().isEmpty()) {
                if (traceInitData.isUploadAloneFlg()) {//独立附件,不能删除
                    for (int i = 0; i < traceInitData.getFeedbackFileListJson().size(); i++) {
                        traceInitData.getFeedbackFileListJson().get(i).setDeleteFlg(false);
                    }
                }
                binding.showFeedback.setFileModelList(traceInitData.getFeedbackFileListJson());
                binding.showFeedback.setAttachmentTitle("办文反馈");
            }
        }

        // Bounds the draggable balls to the web view's span; doCallApp calls it again after each
        // form request.
        setFloatBallRange();
    }

    /**
     * 初始化数据传入traceData
     *
     * @param traceData
     */
    protected void setTraceDataByInit(TraceData traceData) {
        // Missing lists are replaced with empty ones so later code can add to them (request codes
        // 2 and 10002) and test their size without null checks.
        if (traceInitData.getFileListJson() == null) {
            traceInitData.setFileListJson(new LinkedList<>());
        }
        if (traceInitData.getFeedbackFileListJson() == null) {
            traceInitData.setFeedbackFileListJson(new LinkedList<>());
        }
        // Ids and page mark come from the activity, not from the passed object, which lets
        // popDataCallback fill a TraceData that arrived without an instance id.
        traceData.setTraceInstanceIndexId(traceInstanceIndexId);
        traceData.setTracePageMark(tracePageMark);
        traceData.setSelectRoleId(traceInitData.getSelectUserRoleId());
        traceData.setDefaultRoleId(traceInitData.getDefaultUserRoleId());
        traceData.setTraceUserRoleList(traceInitData.getTraceUserRoleList());
        traceData.setDetailMark(traceInitData.getDetailMark());
        traceData.setTraceHandOutViewListId(traceHandoutViewListId);
        traceData.setDefaultMind(traceInitData.getDefaultMind());
        traceData.setWriteMindFlag(traceInitData.isWriteMindFlag());
        traceData.setMustWriteMindFlag(traceInitData.isMustWriteMindFlag());
        traceData.setCurrentStepId(traceInitData.getCurrentStepId());
        traceData.setFreeOrderPathFlg(traceInitData.isFreeOrderPathFlg());
        traceData.setNextTraceUserInfo(traceInitData.getNextTraceUserInfo());
        traceData.setOpenFileName(traceInitData.getOpenFileName());
        traceData.setReceiveFileListJson(traceInitData.getReceiveFileListJson());
        traceData.setTraceTemplateDictId(traceInitData.getTraceTemplateDictId());
        traceData.setSignMindFlg(traceInitData.isSignMindFlg());
        traceData.setAllowCommentFlg(traceInitData.isAllowCommentFlg());
        // The yes button's link type and name are copied only when one exists; otherwise the
        // earlier values stay.
        if (yesButton != null) {
            traceData.setYesBtnLinkType(yesButton.getActionMark());
            traceData.setYesBtnName(yesButton.getName());
        }

        // Page marks 2 and 4 copy the extra flow flags from TraceWaitInitData; the update time is
        // turned into text by joining it with an empty string.
        switch (tracePageMark) {
            case 2:
            case 4:
                TraceWaitInitData traceWaitInitData = (TraceWaitInitData) traceInitData;
                traceData.setOlderUpdateTime(traceWaitInitData.getOlderUpdateTime() + "");
                traceData.setNoFlag(traceWaitInitData.isNoFlg());
                traceData.setBackflag(traceWaitInitData.isBackFlg());
                traceData.setBackToLast(traceWaitInitData.isBackToLast());
                traceData.setRealUserRole(traceInitData.getSelectUserRoleId());
                traceData.setAddPathFlag(traceWaitInitData.isAddPathFlg());
                traceData.setAddTraceShowFlag(traceWaitInitData.isAddTraceShowFlg());
                traceData.setDetailRemarkForSave(traceWaitInitData.getRemarkDetail());
                traceData.setRemark(traceWaitInitData.getTraceMind());
                traceData.setFreePathFlg(traceWaitInitData.isFreePathFlg());
                traceData.setHanderSelectFlg(traceWaitInitData.isHanderSelectFlg());
                traceData.setSecretaryFlg(traceWaitInitData.isSecretaryFlg());
                traceData.setSecretaryGoonFlg(traceWaitInitData.isSecretaryGoonFlg());
                traceData.setSecretaryGoonReaderFlg(traceWaitInitData.isSecretaryGoonReaderFlg());
                break;
            case 0:
                // For page mark 0 the remark is set only when the init data has one, so an
                // existing remark is not replaced with null.
                if (traceInitData.getRemarkDetail() != null) {
                    traceData.setRemark(traceInitData.getRemarkDetail());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Joins the related-form ids with a trailing semicolon each, for example ids a and b give
     * "a;b;". A null or empty list leaves traceData's value as it was.
     */
    private void otherInstanceViewArrToStr() {
        if (traceInitData.getOtherInstanceView() != null && traceInitData.getOtherInstanceView().size() != 0) {
            List<TraceOtherViewModel> otherInstanceViewArr = traceInitData.getOtherInstanceView();
            String ids = "";
            for (int i = 0; i < otherInstanceViewArr.size(); i++) {
                ids += otherInstanceViewArr.get(i).getTraceInstanceIndexId() + ";";
            }
            traceData.setOtherInstanceView(ids);
        }
    }

    @Override
    public void popDataCallback(TraceData t) {
        KLog.e("----------popDataCallback start-------------");
        KLog.e("callBackLinkType:" + t.getLinkType());
        KLog.e("instanceIndexId:" + t.getTraceInstanceIndexId());
        KLog.e("----------popDataCallback end-------------");

        // An object with no instance id is filled from the init data first, which also replaces
        // its page mark, roles and flags with this screen's values.
        if (t.getTraceInstanceIndexId() == null) {
            setTraceDataByInit(t);
        }
        // The link type must not be null, because a switch on a String cannot take null.
        switch (t.getLinkType()) {
            case "APPLYPROCESS":
                //办理流程
                Intent traceFlowChartIntent = new Intent(this, TraceFlowChartActivity.class);
                traceFlowChartIntent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                startActivity(traceFlowChartIntent);
                return;
            case "FORWARDRECORD":
                //转发记录
                Intent traceForwardingIntent = new Intent(this, TraceForwardingActivity.class);
                traceForwardingIntent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                startActivity(traceForwardingIntent);
                return;
            case "READRECORD":
                //阅读记录
                Intent traceHandoutReadHistoryIntent = new Intent(this, TraceHandoutReadHistoryActivity.class);
                traceHandoutReadHistoryIntent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                startActivity(traceHandoutReadHistoryIntent);
                return;
            case "MARKRECORD":
                //标记查看
                Intent traceCirculationRecordIntent = new Intent(this, TraceCirculationRecordActivity.class);
                // Unlike the forwarding and reading records, the mark and undertake records use
                // the id from the passed object rather than the activity's own id.
                traceCirculationRecordIntent.putExtra("traceInstanceIndexId", t.getTraceInstanceIndexId());
                traceCirculationRecordIntent.putExtra("tracePageMark", t.getTracePageMark());
                startActivity(traceCirculationRecordIntent);
                return;
            case "UNDERTAKECORD":
                //承办状态
                Intent traceUndertakeAlreadyReadViewHistoryIntent = new Intent(this, TraceUndertakeAlreadyReadViewHistoryActivity.class);
                traceUndertakeAlreadyReadViewHistoryIntent.putExtra("traceInstanceIndexId", t.getTraceInstanceIndexId());
                startActivity(traceUndertakeAlreadyReadViewHistoryIntent);
                return;
            case "SIGN":
                //手写签字
                Intent intent;
                // A saved preference picks the landscape signature screen, which also gets the
                // form title from the intent; both screens answer on request code 11004, which
                // goes to getTraceSignImage.
                if (SharedUtil.getBoolean(this, "signatureHorizontalScreenFlg", false)) {
                    intent = new Intent(this, TraceSignatureHorizontalActivity.class);
                    intent.putExtra("traceFormTitle", getIntent().getStringExtra("traceDetailTitle"));
                } else {
                    intent = new Intent(this, TraceSignatureActivity.class);
                }
                startActivityForResult(intent, 11004);
                return;
            case "COMMENT":
                //评论
                traceCommentDialog = new TraceCommentDialog(this, t.getTraceInstanceIndexId());
                traceCommentDialog.setOnItemClickListener((view, position) -> {
                    if (position == 0) {
                        startActivityForResult(new Intent(mContext, UploadMainActivity.class), 3);
                    } else if (position == 1) {
                        webViewInit.getWebView().loadUrl("javascript:refreshCommentArea()");
                    } else if (position == 2) {
                        UploadUtils.pictureSelector(this, UploadUtils.maxChooseImgNum, 4);
                    } else if (position == 3) {
                        UploadUtils.uploadCameraFunction((Activity) mContext, 5);
                    }
                });
                traceCommentDialog.show();
                // Clearing the field on dismiss makes late upload results for codes 3, 4 and 5 go
                // nowhere instead of into a closed dialog.
                traceCommentDialog.setOnDismissListener(dialogInterface -> traceCommentDialog = null);
                return;
            default:
                break;
        }
        doTrace(t);
    }

    @Override
    public void bgClick() {// 点击弹窗外的灰色区域
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (yesButton != null) {
                showRightFlag = true;
                navigationDetailFragment.showNavigationRightPart();
                traceData.setWritedMindFlag(false);
            }
        });
    }

    /**
     * 悬球范围恢复
     */
    public void setFloatBallRange() {
        // Takes the web view's top from its screen position and limits the balls to top through
        // top plus height; for example a top of 200 and a height of 1600 give 200 to 1800. The
        // record ball is not bounded here.
        int[] location = new int[2];
        binding.traceWebview.getLocationOnScreen(location);
        int y = location[1];
        int y1 = y + binding.traceWebview.getHeight();
        binding.idText.setMoveRange(0, y, 0, y1);
        // The chat ball is bounded only on page mark 2, the only page mark where initData placed
        // it.
        if (tracePageMark == 2) {
            binding.idChat.setMoveRange(0, y, 0, y1);
        }

        binding.idTextOpen.setMoveRange(0, y, 0, y1);
    }

    /**
     * Sends an action through TraceFlowManager once the form script has loaded. The reply is
     * checked for a save or back-before link type first, then for close, error, KEY, initTraceFlg,
     * alertMsg and error fields in that order, and the first match decides what happens.
     */
    @Override
    public void doTrace(TraceData traceData) {
        //解决js没加载完成就流转问题
        if (!jsLoadFinishFlag) {
            // Re-arms the right button so the user can try again after the toast.
            rightButtomClickFlg = true;
            ToastUtils.showShort(R.string.traceFormLoading);
            return;
        } else if (jsLoadErrorFlag) {
            // The error flag is never reset, so every later call ends here.
            rightButtomClickFlg = true;
            ToastUtils.showShort(R.string.traceFormLoadError);
            return;
        }

        KLog.e("doTrace:" + traceData.getLinkType());
        // The flow manager gets the navigation view through the data object.
        traceData.setNavigationDetail(navigationDetailFragment);
        TraceFlowManager.getInstance(mContext).doTrace(info -> {
            try {
                // A save counts as done only when the reply is exactly "{}"; any other reply to a
                // save shows nothing.
                if ("SAVEPROCESS".equals(traceData.getLinkType())) {
                    KLog.e("SAVEPROCESS:");
                    if ("{}".equals(info)) {
                        other(info, traceData);
                    }

                } else if ("BACKBEFORE".equals(traceData.getLinkType())) {
                    // A back-before reply is a JSON list of retreat records, which other parses
                    // into the back popup.
                    other(info, traceData);

                } else {
                    // A reply that is not a JSON object goes to the catch below, which shows the
                    // raw text and brings back the right button.
                    JSONObject jsonNode = new JSONObject(info);
                    String closeFlag = JsonUtil.getJasonValue(jsonNode, "closeFlg");
                    String errorFlg = JsonUtil.getJasonValue(jsonNode, "errorFlg");
                    String error = JsonUtil.getJasonValue(jsonNode, "error");
                    String errorInfo1 = JsonUtil.getJasonValue(jsonNode, "info");
                    // Here errorInfo holds the alertMsg field, while errorInfo1 holds the info
                    // field, used only when error is "1".
                    String errorInfo = JsonUtil.getJasonValue(jsonNode, "alertMsg");
                    String initTraceFlg = JsonUtil.getJasonValue(jsonNode, "initTraceFlg");
                    String traceInstanceIndexId = JsonUtil.getJasonValue(jsonNode, "traceInstanceIndexId");
                    String newInitData = JsonUtil.getJasonValue(jsonNode, "initDataStr");

                    String key = JsonUtil.getJasonValue(jsonNode, "KEY");
                    // A jumpToPage of HtTrace08FreePath forces the FREE key, so other opens the
                    // free-path popup.
                    if ("HtTrace08FreePath".equals(JsonUtil.getJasonValue(jsonNode, "jumpToPage"))) {
                        key = "FREE";
                    }
                    KLog.e("TraceHandleServiceCallback", "closeFlag:" + closeFlag);
                    KLog.e("TraceHandleServiceCallback", "errorFlg:" + errorFlg);
                    KLog.e("TraceHandleServiceCallback", "key:" + key);
                    KLog.e("TraceHandleServiceCallback", "initTraceFlg:" + initTraceFlg);
                    KLog.e("TraceHandleServiceCallback", "traceInstanceIndexId:" + traceInstanceIndexId);

                    // closeFlg "1" shows the message, tells the list screens to refresh and closes
                    // this screen.
                    if ("1".equals(closeFlag)) {
                        alert(errorInfo);
                        backForFinish();
                    } else if ("1".equals(errorFlg)) {
                        alert(errorInfo);
                    } else if (!TextUtils.isEmpty(key)) {
                        other(info, traceData);
                    } else if ("1".equals(initTraceFlg)) {
                        // With at most one path and a new instance id, the screen reopens on that
                        // instance at once; otherwise the path list is offered.
                        if (JsonUtil.getJasonIntValue(jsonNode, "pathCount") <= 1 && !StringUtils.isEmpty(traceInstanceIndexId)) {
                            setTraceJumpData(newInitData, traceInstanceIndexId, errorInfo);
                        } else {
                            if (jsonNode.has("pathJsonAry")) {
                                JSONArray pathArrayJsonAry = jsonNode.getJSONArray("pathJsonAry");
                                String traceTemplateDictId = JsonUtil.getJasonValue(jsonNode, "traceTemplateDictId");
                                // Picking a path dismisses the sheet first, and the dismiss
                                // listener already finishes this activity and posts the list
                                // update; when the create call answers, setTraceJumpData starts
                                // the new detail screen. A reply that is not JSON is shown as a
                                // toast.
                                if (pathArrayJsonAry.length() > 0) {
                                    List<TracePathIndexModel> pathModels = JSON.parseArray(pathArrayJsonAry.toString(), TracePathIndexModel.class);
                                    TraceMorePathChoiceAdapter pathChoiceAdapter = new TraceMorePathChoiceAdapter(mContext, R.layout.item_trace_more_path_choice, pathModels);
                                    com.oa8000.trace.dialog.BottomSheetDialog dialog1 = new com.oa8000.trace.dialog.BottomSheetDialog(mContext, pathChoiceAdapter);
                                    pathChoiceAdapter.setSelectPathListener(model -> {
                                        //更多发起
                                        dialog1.dismiss();

                                        TraceNetApi.getInstance().getCreatTraceInstanceIndexData(traceTemplateDictId, model.getTracePathIndexId(), "", "", new ServiceCallback<String>() {
                                            @Override
                                            public void setResult(String result) {
                                                try {
                                                    JSONObject json = new JSONObject(result);
                                                    setTraceJumpData(newInitData, JsonUtil.getJasonValue(json, "traceInstanceIndexId"),
                                                            JsonUtil.getJasonValue(json, "alertMsg"));
                                                } catch (JSONException e) {
                                                    alert(result);
                                                }
                                            }
                                        });

                                    });
                                    dialog1.setOnDismissListener(dialog -> backForFinish());
                                    dialog1.show();
                                }

                            }

                            // Runs whether or not the path sheet was shown, so the alertMsg text
                            // appears alongside the sheet.
                            alert(errorInfo);
                        }

                    } else if (!TextUtils.isEmpty(errorInfo)) {
                        // A plain alertMsg is shown, then popBackAction merges the data and shows
                        // the right button again.
                        alert(errorInfo);
                        popBackAction(traceData);
                    } else {
                        // With no other marker, error "1" shows the info field and anything else
                        // shows the whole raw reply.
                        if ("1".equals(error)) {
                            alert(errorInfo1);
                        } else {
                            alert(info);
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse failure shows the raw reply and, when a yes button exists, gives the right
                // button back so the user can retry.
                alert(info);
                if (yesButton != null) {
                    showRightFlag = true;
                    navigationDetailFragment.showNavigationRightPart();
                }
            }

        }, this, traceData, traceInitData, noRepeatCallback);
    }


    @Override
    public void jsLoadFinish() {
        // Read by doTrace; it is never reset, even if the page loads again.
        jsLoadFinishFlag = true;
    }

    @Override
    public void jsLoadError() {
        jsLoadErrorFlag = true;
    }

    @Override
    public void doCallApp(WebviewDataModel webviewDataModel) {
        // Fast repeated requests from the form are dropped before any dialog or screen opens.
        if (SingleClickSync.isFastDoubleClick()) {
            return;
        }
        KLog.e("------------doFormEdit1 commit msg start--------------");
        KLog.e("model.getOperateType():" + new Gson().toJson(webviewDataModel));
        KLog.e("------------doFormEdit1 commit msg start--------------");
        // Dispatches on the form's operate type; picker screens answer through onActivityResult
        // with a WebviewDataModel, and after any case the ball range is computed again.
        switch (webviewDataModel.getOperateType()) {
            case "selectedUser":
                //组织机构人员
                Intent selectUserIntent = new Intent(this, SelectUserActivity.class);
                Bundle selectUserBundle = new Bundle();
                selectUserBundle.putInt("companyFlg", 0);
                KLog.e("model.setMulChoiceFlag" + webviewDataModel);
                if ("false".equals(webviewDataModel.getMulChoiceFlag())) {
                    selectUserBundle.putInt("selectFlg", 1);
                } else {
                    selectUserBundle.putInt("selectFlg", 2);
                }
                selectUserBundle.putString("selectUserIdList", webviewDataModel.getSelectIdList());
                selectUserBundle.putBoolean("showAllGroupFlag", webviewDataModel.isShowAllGroupFlag());
                selectUserBundle.putParcelable("webviewDataModel", webviewDataModel);
                selectUserIntent.putExtras(selectUserBundle);
                startActivityForResult(selectUserIntent, 11003);
                break;
            case "selectedDept":
                //组织机构部门
                Intent selectDeptIntent = new Intent(this, SelectUserActivity.class);
                Bundle selectDeptBundle = new Bundle();
                selectDeptBundle.putInt("companyFlg", 1);
                if ("false".equals(webviewDataModel.getMulChoiceFlag())) {
                    selectDeptBundle.putInt("selectFlg", 1);
                } else {
                    selectDeptBundle.putInt("selectFlg", 2);
                }
                selectDeptBundle.putParcelable("webviewDataModel", webviewDataModel);
                selectDeptBundle.putBoolean("showAllGroupFlag", webviewDataModel.isShowAllGroupFlag());
                selectDeptBundle.putString("selectDeptIdList", webviewDataModel.getSelectDeptList());
                selectDeptIntent.putExtras(selectDeptBundle);
                startActivityForResult(selectDeptIntent, 11003);
                break;
            case "selectedHr":
                //通讯录
                Intent selectHrIntent = new Intent(this, SelectUserActivity.class);
                Bundle selectHrBundle = new Bundle();
                selectHrBundle.putInt("companyFlg", 2);
                if ("false".equals(webviewDataModel.getMulChoiceFlag())) {
                    selectHrBundle.putInt("selectFlg", 1);
                } else {
                    selectHrBundle.putInt("selectFlg", 2);
                }
                selectHrBundle.putParcelable("webviewDataModel", webviewDataModel);
                selectHrIntent.putExtras(selectHrBundle);
                startActivityForResult(selectHrIntent, 11003);
                break;
            case "selectedCompany":
                //机构
                Intent selectCompanyIntent = new Intent(this, SelectComponentActivity.class);
                Bundle selectCompanyBundle = new Bundle();
                selectCompanyBundle.putInt("companyFlg", 1);
                if ("false".equals(webviewDataModel.getMulChoiceFlag())) {
                    selectCompanyBundle.putInt("selectFlg", 1);
                } else {
                    selectCompanyBundle.putInt("selectFlg", 2);
                }
                selectCompanyBundle.putParcelable("webviewDataModel", webviewDataModel);
                selectCompanyBundle.putBoolean("showAllGroupFlag", webviewDataModel.isShowAllGroupFlag());
                selectCompanyBundle.putString("selectDeptIdList", webviewDataModel.getSelectIdList());
                selectCompanyIntent.putExtras(selectCompanyBundle);
                startActivityForResult(selectCompanyIntent, 11003);
                break;
            case "keyWord":
                //选择关键题
                Intent subjectChooseIntent = new Intent(this, SubjectChooseActivity.class);
                Bundle subjectChooseBundle = new Bundle();
                subjectChooseBundle.putInt("subjectFlg", 0);
                subjectChooseBundle.putParcelable("webviewDataModel", webviewDataModel);
                subjectChooseIntent.putExtras(subjectChooseBundle);
                startActivityForResult(subjectChooseIntent, 11001);
                break;
            case "select-one":
                //单选下拉框
                DropDownList dropDownList = new DropDownList(this);
                try {
                    List<DropDownModel> dropDownModelList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(webviewDataModel.getData());
                    boolean tempFlag = false;
                    int index = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tempObject = jsonArray.getJSONObject(i);
                        DropDownModel item = new DropDownModel();
                        String realValue = JsonUtil.getJasonValue(tempObject, "key", "");
                        KLog.e("realValue" + realValue);
                        item.setRealValue(realValue);
                        item.setShowValue(JsonUtil.getJasonValue(tempObject, "text", ""));
                        boolean selectFlag = JsonUtil.getJasonBooleanValue(tempObject, "selected");
                        if (selectFlag) {
                            tempFlag = true;
                            index = i;
                        }
                        dropDownModelList.add(item);
                    }

                    if (dropDownModelList.isEmpty()) {
                        DropDownModel item = new DropDownModel();
                        item.setRealValue("");
                        item.setShowValue(getString(R.string.commonPleaseSelect));

                        dropDownModelList.add(item);
                    }

                    if (tempFlag) {
                        dropDownList.setListData(dropDownModelList, index);
                    } else {
                        dropDownList.setListData(dropDownModelList);
                    }
                } catch (JSONException e) {
                }
                dropDownList.show();
                dropDownList.setOnItemChooseistener(new DropDownSelectedInterface() {
                    @Override
                    public void selectedCall(DropDownModel dropDownModle) {
                        // The choice goes back as {"idList": key, "nameList": text} in the field's
                        // select data.
                        String selectValue = dropDownModle.getShowValue();
                        String selectKey = dropDownModle.getRealValue();
                        JSONObject selectJson = new JSONObject();
                        try {
                            selectJson.put("idList", selectKey);
                            selectJson.put("nameList", selectValue);
                        } catch (JSONException e) {
                        }

                        String selectResult = selectJson.toString();
                        webviewDataModel.setSelectData(selectResult);
                        setElementValue(webviewDataModel);
                    }
                });
                break;
            case "multiple-choice":
                //多选下拉框
                SelectKeyDialog dialog = new SelectKeyDialog(this, webviewDataModel, "");
                // Only a non-null edited model is written back; a null one leaves the form as it
                // was.
                dialog.setOnSelectKeyListener((edit, editMark, editId, editValue) -> {
                    if (edit != null) {
                        setElementValue(edit);
                    }
                });
                dialog.show();
                break;
            case "openQrcode":
                //打开扫描二维码
                XXPermissionsUtil.getInstance().with(mContext).permission("android.permission.CAMERA").showWindowTips(
                        getString(R.string.permission_description_camera),
                        getString(R.string.permission_description_camera_desc3)
                ).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                        if (allGranted) {
                            Intent intent = new Intent(TraceDetailActivity.this, QRcodeActivity.class);
                            intent.putExtra("isReturnResult", true);
                            startActivityForResult(intent, 13001);

                        } else {
                            ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips2));
                    }
                });
                break;
            case "dateOrTime":
                DateTimePickerDialog dialog1 = new DateTimePickerDialog(mContext, webviewDataModel);
                // The picked date or time string becomes the select data as it is.
                dialog1.setOnSubmitListener(selectValue -> {
                    webviewDataModel.setSelectData(selectValue);
                    setElementValue(webviewDataModel);
                });
                dialog1.show();
                break;
            case "formBtn":
                // The model is kept so the view screens can answer into the same field. The server
                // maps the form's bond string and template id to instances; exactly one result
                // opens another detail screen with page mark 8 for both marks, anything else shows
                // a not-supported toast. Errors in the reply are ignored.
                this.webviewDataModel = webviewDataModel;
                try {
                    JSONObject dataJson = new JSONObject(webviewDataModel.getData());
                    String type = JsonUtil.getJasonValue(dataJson, "templateId");
                    formBondStr = JsonUtil.getJasonValue(dataJson, "formBondStr");
                    TraceNetApi.getInstance().getTraceIndexForFormBtn(formBondStr, type, new ServiceCallback<String>() {
                        @Override
                        public void setResult(String result) {
                            try {
                                JSONObject json = new JSONObject(result);
                                String traceInstanceIndexId = JsonUtil.getJasonValue(json, "traceIndex");
                                int size = JsonUtil.getJasonIntValue(json, "size");
                                if (size == 1) {
                                    //跳转到该页面
                                    Intent intent = new Intent(TraceDetailActivity.this, TraceDetailActivity.class);
                                    intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
                                    intent.putExtra("tracePageMark", 8);
                                    intent.putExtra("traceListPageMark", 8);
                                    startActivity(intent);
                                } else {
                                    alert(getString(R.string.not_support_view));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } catch (JSONException e) {
                }

                break;
            case "searchForm":
                this.webviewDataModel = webviewDataModel;
                String viewId = "";
                // Needs the 805 rank. fieldLength becomes numFlag for the picker; with the 808
                // rank, the tree info picks the view style. A parse error leaves viewId as "" and
                // still continues.
                if (VersionControl.get805VersionRank()) {
                    try {
                        JSONObject model = new JSONObject(webviewDataModel.getData());
                        viewId = JsonUtil.getJasonValue(model, "templateId");
                        chooseSingleFlg = JsonUtil.getJasonIntValue(model, "fieldLength");
                    } catch (JSONException e) {

                    }
                    if (VersionControl.get808VersionRank()) {
                        goToTraceViewByInfo(viewId);
                    } else {
                        goTraceView(viewId, false, "", "", "");
                    }
                } else {
                    alert(getString(R.string.notSupport));
                }
                break;
            case "uploadImg":
                //选择图片
                UploadUtils.pictureSelector(this, 1, 11009);
                this.webviewDataModel = webviewDataModel;
                break;
            case "uploadAttachment":
                //从移动端附件上传
                this.webviewDataModel = webviewDataModel;
                String filterStr = "";
                try {
                    // fieldTypeGeneral "MImages" opens the multi-picture picker (code 11014).
                    // Otherwise fileTypes "*.*" means no limit and any other value has its commas
                    // removed, for example ".doc,.pdf" becomes ".doc.pdf"; code 11008 uploads the
                    // chosen files.
                    JSONObject model = new JSONObject(webviewDataModel.getModel());
                    String fileTypeGeneral = null;
                    if (model.has("fieldTypeGeneral") && JsonUtil.getJasonValue(model, "fieldTypeGeneral") != null) {
                        fileTypeGeneral = JsonUtil.getJasonValue(model, "fieldTypeGeneral");
                    }
                    if ("MImages".equals(fileTypeGeneral)) {
                        UploadUtils.pictureSelector(this, UploadUtils.maxChooseImgNum, 11014);
                    } else {
                        if (model.has("fileTypes")) {
                            String filterContent = JsonUtil.getJasonValue(model, "fileTypes");// 文件限制类型

                            if ("*.*".equals(filterContent)) {// 不限制
                                filterStr = null;
                            } else {
                                filterStr = filterContent != null ? filterContent.replaceAll(",", "") : null;
                            }
                        }

                        Intent uploadMainIntent = new Intent(this, UploadMainActivity.class);// 调用附件类型网页选择
                        if (filterStr != null) {
                            uploadMainIntent.putExtra("fileTypeLimit", filterStr);
                        }
                        uploadMainIntent.putExtra("mode", 0);
                        startActivityForResult(uploadMainIntent, 11008);
                    }
                } catch (JSONException e) {
                }
                break;
            case "COMMImages":
                KLog.e("COMMImages===", webviewDataModel.getData());
                // Each array entry's fieldId, fullPath and fieldName make one image entry; on a
                // parse error the entries read so far are still shown, and the pager opens only
                // when there is at least one.
                List<FileEntity> viewImagesList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(webviewDataModel.getData());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FileEntity item = new FileEntity();
                        JSONObject tempObject = jsonArray.getJSONObject(i);
                        String fieldId = JsonUtil.getJasonValue(tempObject, "fieldId");
                        String fullPath = JsonUtil.getJasonValue(tempObject, "fullPath");
                        String fieldName = JsonUtil.getJasonValue(tempObject, "fieldName");

                        item.setFileId(fieldId);
                        item.setFullPath(fullPath);
                        item.setFileName(fieldName);

                        viewImagesList.add(item);
                    }
                } catch (JSONException e) {
                }

                if (!viewImagesList.isEmpty()) {
                    Intent intent = new Intent(this, ViewPagerImageViewActivity.class);
                    intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) viewImagesList);
                    startActivity(intent);
                }
                break;
            case "COMMAttachment":
                // A body that cannot be mapped to FileEntity is ignored; the preview is posted to
                // the main looper so it runs on the UI thread.
                final FileEntity fileModel = JsonUtil.toBean(webviewDataModel.getData(), FileEntity.class);
                if (fileModel == null) {
                    break;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new FileUploadApi().viewFileAction(mContext, fileModel);
                    }
                });
                break;
            case "viewTask":
                // The task screen is reached by an action string built from the package name, and
                // it opens only for a non-empty taskId.
                Intent intentTask = new Intent(mContext.getPackageName() + ".com.oa8000.task.ui.TaskDetailActivity");
                try {
                    JSONObject data = new JSONObject(webviewDataModel.getData());
                    String taskId = JsonUtil.getJasonValue(data, "taskId");
                    if (taskId != null && !"".equals(taskId)) {
                        intentTask.putExtra("taskListId", taskId);
                        intentTask.putExtra("isTraceViewTask", true);
                        intentTask.putExtra("titleBtnFlg", "taskRetroactionList");
                        startActivity(intentTask);
                    }
                } catch (JSONException e) {
                }
                break;
            case "invoiceDel":
                //查看小票删除
                Intent detailInvoiceListIntent = new Intent(this, DetailInvoiceListActivity.class);
                Bundle detailInvoiceBundle = new Bundle();
                detailInvoiceBundle.putParcelable("webviewDataModel", webviewDataModel);
                detailInvoiceListIntent.putExtras(detailInvoiceBundle);
                startActivityForResult(detailInvoiceListIntent, 11015);
                break;
            case "invoice":
            case "invoicList":
                //查看小票
                Intent chooseInvoiceListIntent = new Intent(this, ChooseInvoiceListActivity.class);
                Bundle chooseInvoiceListBundle = new Bundle();
                chooseInvoiceListBundle.putParcelable("webviewDataModel", webviewDataModel);
                chooseInvoiceListIntent.putExtras(chooseInvoiceListBundle);
                startActivityForResult(chooseInvoiceListIntent, 11016);
                break;
            case "showLoaction":
                SendLocationModel locationModel = new SendLocationModel();
                try {
                    JSONObject data = new JSONObject(webviewDataModel.getData());
                    // fieldRank 1 leaves the switch without opening the map, so the ball range is
                    // still computed; otherwise the location screen opens with no result expected.
                    int isSubmit = JsonUtil.getJasonIntValue(data, "fieldRank");
                    if (isSubmit == 1) {
                        break;
                    }
                    Intent intentLoc = new Intent(this, ShowLocActivity.class);
                    Bundle localtionBundle = new Bundle();
                    localtionBundle.putParcelable("webviewDataModel", webviewDataModel);
                    intentLoc.putExtras(localtionBundle);
                    startActivity(intentLoc);

                } catch (JSONException e) {

                }
                break;
            case "invoicePop":
                KLog.e("e=====false");
                // The receipt popup opens with no result expected, so nothing is written back
                // here.
                Intent inviceDialogIntent = new Intent(this, InvoiceDialogActivity.class);
                Bundle invoiceDialogBundle = new Bundle();
                invoiceDialogBundle.putParcelable("webviewDataModel", webviewDataModel);
                inviceDialogIntent.putExtras(invoiceDialogBundle);
                startActivity(inviceDialogIntent);
                break;
            default:
                break;
        }

        setFloatBallRange();
    }

    @Override
    public void doFinishToLastPage() {
        // Unlike backForFinish, this closes the screen without telling the list screens to
        // refresh.
        finish();
    }

    public void goToTraceViewByInfo(String viewId) {
        // The tree info decides the view: typeFlg 1 opens the categorized style view, 2 opens the
        // tree screen, and any other value opens the plain style view.
        viewModel.getTreeViewInfo(viewId, model -> {
            String treeViewId = model.getTraceTreeViewId();
            String viewField = model.getViewField();
            String treeField = model.getTreeField();
            int flag = model.getTypeFlg();
            //1 自定义视图 2树状自定义视图
            if (flag == 1) {
                goTraceView(viewId, true, treeViewId, viewField, treeField);
            } else if (flag == 2) {
                goTraceViewNav(treeViewId, viewField, treeField);
            } else {
                goTraceView(viewId, false, "", "", "");
            }
        });
    }

    //按视图风格选择
    public void goTraceView(String viewCode, boolean categoryFlg, String treeViewId, String viewField,
                            String treeField) {

        // The style mark picks the strip (code 11011), roll (11012) or square (11013) screen, and
        // all three answer with the model through setElementValue. Category extras are added only
        // when categoryFlg is true, and any other style mark opens nothing.
        viewModel.getPhoneSet(viewCode, model -> {
            int mark = model.getStyleMark();

            switch (mark) {
                case 1:
                    Intent intent = new Intent(this, TraceViewSelectionStripActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("traceCustomViewOverallModel", model);
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    bundle.putString("traceMacroViewId", viewCode);
                    bundle.putString("formBondStr", formBondStr);
                    bundle.putInt("numFlag", chooseSingleFlg);
                    if (categoryFlg) {
                        bundle.putBoolean("categoryFlg", categoryFlg);
                        bundle.putString("traceTreeViewId", treeViewId);
                        bundle.putString("viewField", viewField);
                        bundle.putString("treeField", treeField);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11011);
                    break;
                case 2:
                    intent = new Intent(this, TraceViewSelectionRollActivity.class);
                    bundle = new Bundle();
                    bundle.putParcelable("traceCustomViewOverallModel", model);
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    bundle.putString("traceMacroViewId", viewCode);
                    bundle.putString("formBondStr", formBondStr);
                    bundle.putInt("numFlag", chooseSingleFlg);
                    if (categoryFlg) {
                        bundle.putBoolean("categoryFlg", categoryFlg);
                        bundle.putString("traceTreeViewId", treeViewId);
                        bundle.putString("viewField", viewField);
                        bundle.putString("treeField", treeField);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11012);
                    break;
                case 3:
                    intent = new Intent(this, TraceViewSelectionSqureActivity.class);
                    bundle = new Bundle();
                    bundle.putParcelable("traceCustomViewOverallModel", model);
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    bundle.putString("traceMacroViewId", viewCode);
                    bundle.putString("formBondStr", formBondStr);
                    bundle.putBoolean("queryFlag", true);
                    bundle.putInt("numFlag", chooseSingleFlg);
                    if (categoryFlg) {
                        bundle.putBoolean("categoryFlg", categoryFlg);
                        bundle.putString("traceTreeViewId", treeViewId);
                        bundle.putString("viewField", viewField);
                        bundle.putString("treeField", treeField);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11013);
                    break;
                default:
                    break;
            }
        });
    }

    //树状视图
    public void goTraceViewNav(String viewId, String viewField, String treeViewField) {
        // The tree screen shares request code 11011 with the strip style, so both answers use the
        // same handler.
        Intent intent = new Intent(this, TraceViewNavActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("traceTreeViewId", viewId);
        bundle.putString("viewField", viewField);
        bundle.putString("treeField", treeViewField);
        bundle.putParcelable("webviewDataModel", webviewDataModel);
        intent.putExtras(bundle);
        startActivityForResult(intent, 11011);
    }

    public void goTraceViewByButton(String viewCode, boolean categoryFlg, String treeViewId, String viewField,
                                    String treeField, boolean isSelect) {

        // Same style dispatch as goTraceView, except it passes isSelect and no formBondStr.
        viewModel.getPhoneSet(viewCode, model -> {
            KLog.e("styleMark==>" + model.getStyleMark());
            KLog.e("TraceCustomViewOverallModel==>" + model.getQueryCondition());
            int mark = model.getStyleMark();
            switch (mark) {
                case 1:
                    Intent intent = new Intent(this, TraceViewSelectionStripActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("traceCustomViewOverallModel", model);
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    bundle.putString("traceMacroViewId", viewCode);
                    bundle.putInt("numFlag", chooseSingleFlg);
                    bundle.putBoolean("isSelect", isSelect);
                    if (categoryFlg) {
                        bundle.putBoolean("categoryFlg", categoryFlg);
                        bundle.putString("traceTreeViewId", treeViewId);
                        bundle.putString("viewField", viewField);
                        bundle.putString("treeField", treeField);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11011);
                    break;
                case 2:
                    intent = new Intent(this, TraceViewSelectionRollActivity.class);
                    bundle = new Bundle();
                    bundle.putParcelable("traceCustomViewOverallModel", model);
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    bundle.putString("traceMacroViewId", viewCode);
                    bundle.putInt("numFlag", chooseSingleFlg);
                    bundle.putBoolean("isSelect", isSelect);
                    if (categoryFlg) {
                        bundle.putBoolean("categoryFlg", categoryFlg);
                        bundle.putString("traceTreeViewId", treeViewId);
                        bundle.putString("viewField", viewField);
                        bundle.putString("treeField", treeField);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11012);
                    break;
                case 3:
                    intent = new Intent(this, TraceViewSelectionSqureActivity.class);
                    bundle = new Bundle();
                    bundle.putParcelable("traceCustomViewOverallModel", model);
                    bundle.putParcelable("webviewDataModel", webviewDataModel);
                    bundle.putString("traceMacroViewId", viewCode);
                    bundle.putBoolean("queryFlag", true);
                    bundle.putInt("numFlag", chooseSingleFlg);
                    bundle.putBoolean("isSelect", isSelect);
                    if (categoryFlg) {
                        bundle.putBoolean("categoryFlg", categoryFlg);
                        bundle.putString("traceTreeViewId", treeViewId);
                        bundle.putString("viewField", viewField);
                        bundle.putString("treeField", treeField);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11013);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void webViewLoadFinish() {
        String requestParam = getIntent().getStringExtra("requestParam");
        this.requestParam = requestParam;
        if (!intDataFlg) {
            intDataFlg = true;
            webViewInit.initTraceDataByInitDataStr(requestParam);
        }
        if (initDataStr != null) {
            binding.traceWebview.loadUrl("javascript:setMainDataForPhone(" + JSONObject.quote(initDataStr) + ");");
        }
    }

    @Override
    public void alert(String msg) {
        // Toasts are skipped once the activity is finishing.
        if (!isFinishing()) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void backForFinish() {
        LiveEventBus.get("oa_trace_list_update").post("update");
        finish();
    }

    @Override
    public void popBackAction(TraceData data) {
        if (data != null) {
            traceData.setTraceData(data);
        }

        if (yesButton != null) {
            showRightFlag = true;
            navigationDetailFragment.showNavigationRightPart();
        }
    }

    @Override
    public void gotoPop(TraceData traceData) {
        gotoPop(traceData.getLinkType(), traceData);
    }

    @Override
    public void gotoPop(String linkType, TraceData t) {
        if ("CHECKLOGIN".equals(linkType)) {
            viewModel.checkLogin(traceInstanceIndexId, error -> {
                if (TextUtils.isEmpty(error)) {
                    t.setCheckedLoginFlag(true);
                    doTrace(t);
                } else {
                    alert(error);
                }
            });
            return;
        }
        KLog.e("gotoPop1:" + t.getLinkType());
        TraceDetailMoreModel data = new TraceDetailMoreModel(0, linkType, linkType);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showRightFlag = false;
                if (!App.ISDALIANJIANTOU) {
                    navigationDetailFragment.hiddenNavigationRightPart();
                }

                // Page marks 0, 2 and 4 use the operation menu with the add-before-show-mind flag;
                // 1, 3, 8 and 9 use the view menu; any other page mark opens no popup.
                if (tracePageMark == 2
                        || tracePageMark == 0
                        || tracePageMark == 4) {
                    t.setAddBeforeShowMindFlg(traceInitData.isAddBeforeShowMindFlg());
                    binding.traceBottomMenu.gotoPop(data, t);
                } else if (tracePageMark == 1
                        || tracePageMark == 3
                        || tracePageMark == 8
                        || tracePageMark == 9) {
                    binding.traceViewBottomMenu.gotoPop(data, t);
                }
            }
        });
    }

    @Override
    public void getEntityData(TraceData traceData) {
        webViewInit.submitButton(traceData.getLinkType(), traceData);
    }

    @Override
    public void writeMind(TraceData traceData) {
        webViewInit.writeTraceForPhone(traceData);
    }

    /**
     * Every picker result returns here and is handed to the web view wrapper to write into the
     * form field.
     */
    public void setElementValue(WebviewDataModel model) {
        webViewInit.setElementValue(model);
    }

    /**
     * 关闭当前页面，再次打开办理页面
     *
     * @param initData
     * @param traceInstanceIndexId
     * @param info
     */
    public void setTraceJumpData(String initData, String traceInstanceIndexId, String info) {
        KLog.e("errorInfo1111:" + info);
        // The toast and the list-refresh finish come first; finish does not stop the method, so
        // the new detail screen still starts with page mark 0 and the given init data.
        alert(info);
        backForFinish();

        Intent intent = new Intent(this, TraceDetailActivity.class);
        intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
        intent.putExtra("initDataStr", initData);
        intent.putExtra("tracePageMark", 0);
        startActivity(intent);
    }

    /**
     * Turns a flow reply into the next step: a save confirms and merges, a back-before opens the
     * retreat popup, a KEY reply opens the matching choice popup, and any other text opens the
     * popup named by the data's own link type.
     */
    public void other(String info, TraceData traceData) {
        KLog.e("info:" + info);
        if ("SAVEPROCESS".equals(traceData.getLinkType())) {
            //保存的数据结果为{}
            traceData.setSetPathFlag(true);
            alert(getString(R.string.commonSaveSuccess));
            popBackAction(traceData);
        } else if ("BACKBEFORE".equals(traceData.getLinkType())) {
            //退回无退回记录也是info为JSON组装数据
            try {
                // An existing TraceBackData is reused, and anything else is wrapped, so the
                // retreat list and the BACK link type travel with the popup; any failure is shown
                // as a toast.
                ArrayList<TraceRetreatModel> backList = JsonUtil.jsonToArrayList(info, TraceRetreatModel.class);
                TraceBackData traceBackData;
                if (traceData instanceof TraceBackData) {
                    traceBackData = (TraceBackData) traceData;
                } else {
                    traceBackData = new TraceBackData(traceData);
                }
                traceBackData.setRetreatList(backList);
                traceBackData.setLinkType("BACK");
                gotoPop(traceBackData);
            } catch (Exception e) {
                alert(e.getMessage());
            }
        } else {
            //info 为不规则JSON 根据KEY返回的值进行解析
            if (info.startsWith("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String key = JsonUtil.getJasonValue(jsonObject, "KEY");
                    // This test looks at the whole raw reply, so the text anywhere in it forces
                    // the FREE popup.
                    if (info.contains("HtTrace08FreePath")) {
                        key = "FREE";
                    }
                    switch (key) {
                        case "CON":
                        case "STEP":
                            // CON and STEP share a popup; only CON sets the concurrent flag.
                            // pathDetailAry and mustConFlg must be present, or the JSONException
                            // becomes a toast.
                            String pathDetailArr = jsonObject.get("pathDetailAry").toString();
                            boolean mustConFlg = jsonObject.getBoolean("mustConFlg");
                            KLog.e("tracePathAry===>" + pathDetailArr);
                            ArrayList<ConcurrentTracePathModel> concurrentTracePathModel = JsonUtil.jsonToArrayList(pathDetailArr, ConcurrentTracePathModel.class);
                            TraceStepSelectedData stepSelectedData = new TraceStepSelectedData(traceData);
                            stepSelectedData.setLinkType("CONCURRENT");
                            stepSelectedData.setConPathList(concurrentTracePathModel);
                            stepSelectedData.setConFlag("CON".equals(key));
                            stepSelectedData.setMustConFlg(mustConFlg);
                            gotoPop(stepSelectedData);
                            break;
                        case "FREE":
                            // The free-path popup is opened with a copy built from the current
                            // data.
                            TraceFreeData traceFreeData = new TraceFreeData(traceData);
                            traceFreeData.setLinkType("YESFORFREEFLG");
                            gotoPop(traceFreeData);
                            break;
                        case "USER":
                            // The user picker gets the free-order flag, the select flag,
                            // preselected ids and path title from the reply.
                            TraceUserSelectData userSelectData = new TraceUserSelectData(traceData);
                            userSelectData.setLinkType("NEXTTRACEMAN");
                            userSelectData.setFreePathOrder(JsonUtil.getJasonBooleanValue(jsonObject, "isFreePathOrder"));
                            userSelectData.setSelectUserFlg(JsonUtil.getJasonBooleanValue(jsonObject, "selectUserFlg"));
                            userSelectData.setSelectUserIdList(JsonUtil.getJasonValue(jsonObject, "selectUserIdList"));
                            userSelectData.setPathTitle(JsonUtil.getJasonValue(jsonObject, "pathTitle"));
                            gotoPop(userSelectData);
                            break;
                        default:
                            gotoPop(traceData);
                            break;
                    }

                } catch (JSONException e) {
                    alert(e.getMessage());
                }
            } else {
                //正常字符串
                gotoPop(traceData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3) {//评论上传文件
            if (data == null || data.getExtras() == null) {
                return;
            }

            // The uploaded list goes to the dialog only if it is still open.
            ArrayList<FileEntity> uploadEntityList = data.getExtras().getParcelableArrayList("upload_attachments");
            if (traceCommentDialog != null) {
                traceCommentDialog.setFileModelList(uploadEntityList);
            }
        } else if (requestCode == 4) {//评论上传照片
            if (data == null || data.getExtras() == null) {
                return;
            }
            // Picked paths are copied into an array, uploaded together, and the entries go to the
            // dialog if it is still open.
            List<String> cameraList = PictureSelector.obtainPathResult(data);
            String[] photoList = new String[cameraList.size()];
            for (int i = 0; i < cameraList.size(); i++) {
                photoList[i] = cameraList.get(i);
            }
            UploadUtils.uploadMutiPhoto(this, photoList, uploadEntityList -> {
                if (traceCommentDialog != null) {
                    traceCommentDialog.setFileModelList(uploadEntityList);
                }
            });
        } else if (requestCode == 5) {//评论上传相机照片
            // The camera writes to a fixed cache file; on cancel that file is deleted, otherwise
            // it is uploaded for the comment dialog.
            String cameraMedia = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;
            File cameraFile = new File(cameraMedia);
            if (resultCode != RESULT_CANCELED) {
                UploadUtils.uploadPhoto(this, cameraMedia, uploadEntityList -> {
                    if (traceCommentDialog != null) {
                        traceCommentDialog.setFileModelList(uploadEntityList);
                    }
                });
            } else {
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }
            }
        } else if (requestCode == 2) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            // New attachments are appended to the init list, which setTraceDataByInit made
            // non-null, and the view is refreshed.
            ArrayList<FileEntity> arrayList = data.getExtras().getParcelableArrayList("upload_attachments");
            traceInitData.getFileListJson().addAll(arrayList);
            binding.showAttachmentView.setFileModelList(traceInitData.getFileListJson());
        } else if (requestCode == 10002) {//扫描详情页拍照 不进行入库
            // Same camera cache file as code 5, but the upload is added to the main attachment
            // list.
            String cameraMedia = StorageUtils.getAppCameraCachePath(mContext) + "/" + UploadUtils.photoFileName;
            File cameraFile = new File(cameraMedia);
            if (resultCode != RESULT_CANCELED) {
                UploadUtils.uploadPhoto(this, cameraMedia, new ServiceCallback<List<FileEntity>>() {
                    @Override
                    public void setResult(List<FileEntity> uploadEntityList) {
                        traceInitData.getFileListJson().addAll(uploadEntityList);
                        binding.showAttachmentView.setFileModelList(traceInitData.getFileListJson());
                    }
                });
            } else {
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }
            }
        } else if (requestCode == 10003) {
            if (data == null) {
                return;
            }
            // The audio URL replaces any handwritten signature after confirmation.
            String img = data.getStringExtra("audioUrl");
            getTraceSignAudio(img);
        } else if (requestCode == 11004) {
            if (data == null) {
                return;
            }
            // The signature image replaces any audio signature after confirmation.
            String img = data.getStringExtra("traceSignImg");
            getTraceSignImage(img);
        } else if (requestCode == 11011) {
            if (data == null) {
                return;
            }
            // Codes 11011, 11001, 11002, 11003, 11006, 11012, 11013, 11015, 11016 and 13002 all
            // just write the returned model back into the form.
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11001) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11002) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11003) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11006) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11012) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11013) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11015) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11016) {
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        } else if (requestCode == 11008) {//表单附件上传后入库
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The chosen files are turned into JSON with Gson and saved; the server reply becomes
            // the select data of the pending field, and nothing is written when no field is
            // pending.
            ArrayList<FileEntity> attachmentList = data.getExtras().getParcelableArrayList("upload_attachments");
            String fileStr = JsonUtil.instance().getGson().toJson(attachmentList);
            TraceNetApi.getInstance().saveAttachmentFile(null, fileStr, null, new ServiceCallback<String>() {
                @Override
                public void setResult(String s) {
                    if (webviewDataModel != null) {
                        webviewDataModel.setSelectData(s);
                        setElementValue(webviewDataModel);
                    }
                }
            });
        } else if (requestCode == 11014) {
            if (data == null || data.getExtras() == null) {
                return;
            }

            // Picked images are uploaded together, saved as attachments, and the reply is written
            // into the pending field.
            List<String> uploadEntityList = PictureSelector.obtainPathResult(data);
            String[] photoList = new String[uploadEntityList.size()];
            for (int i = 0; i < uploadEntityList.size(); i++) {
                photoList[i] = uploadEntityList.get(i);
            }

            UploadUtils.uploadMutiPhoto(this, photoList, uploadEntityList1 -> {

                String fileStr = JsonUtil.instance().getGson().toJson(uploadEntityList1);
                TraceNetApi.getInstance().saveAttachmentFile(null, fileStr, null, new ServiceCallback<String>() {
                    @Override
                    public void setResult(String s) {
                        if (webviewDataModel != null) {
                            webviewDataModel.setSelectData(s);
                            setElementValue(webviewDataModel);
                        }
                    }
                });
            });
        } else if (requestCode == 11009) {
            if (data == null || data.getExtras() == null) {
                return;
            }

            // Uses the first picked path. Exactly one uploaded entry is required; the first entry
            // of the saved attachmentList then joins the field's imgWidth and imgHeight as
            // {imgWidth, imgHeight, imgPath, imgFileId, fileName}. With no attachmentList, the
            // path, id and name stay "".
            String filePath = PictureSelector.obtainPathResult(data).get(0);
            File photoFile = new File(filePath);

            if (resultCode != RESULT_CANCELED) {
                UploadUtils.uploadPhoto(this, filePath, uploadEntityList -> {
                    if (uploadEntityList == null || uploadEntityList.size() != 1) {
                        alert(getString(R.string.commonOnlyOnePic));
                        return;
                    }
                    String fileStr = JsonUtil.instance().getGson().toJson(uploadEntityList);
                    TraceNetApi.getInstance().saveAttachmentFile(null, fileStr, null, new ServiceCallback<String>() {
                        @Override
                        public void setResult(String s) {
                            String selectWord = "";
                            if (webviewDataModel != null) {
                                String id = "";
                                String mediaName = "";
                                String path = "";
                                try {
                                    JSONObject json = new JSONObject(s);
                                    if (json.has("attachmentList")) {
                                        JSONArray array = json.getJSONArray("attachmentList");
                                        JSONObject fileJson = array.getJSONObject(0);
                                        path = JsonUtil.getJasonValue(fileJson, "fullPath");
                                        id = JsonUtil.getJasonValue(fileJson, "fileId");
                                        mediaName = JsonUtil.getJasonValue(fileJson, "fileName");
                                    }

                                    JSONObject dataJson = new JSONObject(webviewDataModel.getData());
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("imgWidth", JsonUtil.getJasonValue(dataJson, "imgWidth"));
                                    jsonObject.put("imgHeight", JsonUtil.getJasonValue(dataJson, "imgHeight"));
                                    jsonObject.put("imgPath", path);
                                    jsonObject.put("imgFileId", id);
                                    jsonObject.put("fileName", mediaName);
                                    selectWord = jsonObject.toString();
                                } catch (JSONException e) {
                                    alert(e.getMessage());
                                    return;
                                }
                                webviewDataModel.setSelectData(selectWord);
                                setElementValue(webviewDataModel);
                            }

                        }
                    });
                });

            } else {
                // On cancel, the file at the first returned path is deleted when it exists.
                if (photoFile.exists()) {
                    photoFile.delete();
                }
            }
        } else if (requestCode == 10004) { //选择关联表单请求码
            if (data != null) {
                try {
                    // Merges picked related forms by instance id and needs a non-null existing
                    // list. Each new item is compared with the existing items and is appended only
                    // when the last index is reached with no match: existing [a, b] plus new [b,
                    // c] gives [a, b, c]. An empty list takes all new items.
                    JSONArray array = new JSONArray(data.getStringExtra("relevanceFormModel"));

                    List<TraceOtherViewModel> otherInstanceViewArr = JsonUtil.jsonToArrayList(data.getStringExtra("relevanceFormModel"), TraceOtherViewModel.class);
                    if (traceInitData.getOtherInstanceView().size() != 0) {
                        for (int i = 0; i < otherInstanceViewArr.size(); i++) {
                            for (int j = 0; j < traceInitData.getOtherInstanceView().size(); j++) {
                                KLog.e("关联表单22:" + traceInitData.getOtherInstanceView().get(j).getTraceInstanceIndexId());
                                KLog.e("关联表单33:" + otherInstanceViewArr.get(i).getTraceInstanceIndexId());
                                if (traceInitData.getOtherInstanceView().get(j).getTraceInstanceIndexId().equals(otherInstanceViewArr.get(i).getTraceInstanceIndexId())) {
                                    break;
                                }
                                if (j == traceInitData.getOtherInstanceView().size() - 1) {
                                    traceInitData.getOtherInstanceView().add(otherInstanceViewArr.get(i));
                                }
                            }
                        }
                    } else {
                        traceInitData.getOtherInstanceView().addAll(otherInstanceViewArr);
                    }

                    // Rebuilds the id string and refreshes the list view after the merge.
                    otherInstanceViewArrToStr();
                    KLog.e("关联表单44:" + traceInitData.getOtherInstanceView().size());
                    binding.showRelatedForm.setRelatedFormList(traceInitData.getOtherInstanceView());
                } catch (JSONException e) {
                    return;
                }
            }
        } else if (requestCode == 13001) {//扫描二维码
            if (data != null) {
                // String.valueOf turns a missing extra into the text "null", which is what the
                // form then receives.
                String result = data.getStringExtra("traceScanResult");
                // 扫码内容作为JS字符串字面量传入，防止注入脚本
                binding.traceWebview.loadUrl("javascript:setMainDataByQrcodeForPhoto(" + JSONObject.quote(String.valueOf(result)) + ");");
            }
        } else if (requestCode == 13002) { //消息加签
            if (data == null) {
                return;
            }
            setElementValue((WebviewDataModel) data.getParcelableExtra("webviewDataModel"));
        }
    }

    /**
     * Audio and handwritten signatures are exclusive: with an image present the user confirms
     * first. Then the audio is set, the image cleared, the written flag reset and the opinion
     * written into the form again.
     */
    private void getTraceSignAudio(String img) {
        // 当前选择的是手写签字
        if (traceData.getSignImg() != null) {
            final DeleteDialog deleteDialog = new DeleteDialog(this);
            deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                traceData.setAudioUrl(img);
                traceData.setSignImg(null);
                traceData.setWritedMindFlag(false);
                webViewInit.writeTraceForPhone(traceData);
                deleteDialog.dismiss();
            });
            deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), deleteDialog::dismiss);
            deleteDialog.setMessage(getString(R.string.traceConformCoverSign));
            deleteDialog.show();
        } else { //没有选择手写签字
            traceData.setAudioUrl(img);
            traceData.setWritedMindFlag(false);
            webViewInit.writeTraceForPhone(traceData);
        }
    }

    /**
     * Mirror of getTraceSignAudio: an existing audio signature needs confirmation before the image
     * replaces it and the opinion is written again.
     */
    private void getTraceSignImage(String img) {
        // 当前选择的是快速签字
        if (traceData.getAudioUrl() != null) {
            final DeleteDialog deleteDialog = new DeleteDialog(this);
            deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                traceData.setSignImg(img);
                traceData.setAudioUrl(null);
                traceData.setWritedMindFlag(false);
                webViewInit.writeTraceForPhone(traceData);
                deleteDialog.dismiss();
            });
            deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), deleteDialog::dismiss);
            deleteDialog.setMessage(getString(R.string.traceConformCoverAudio));
            deleteDialog.show();
        } else { //没有选择快速签字
            traceData.setSignImg(img);
            traceData.setWritedMindFlag(false);
            webViewInit.writeTraceForPhone(traceData);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the keyboard listener registered in initData before the activity goes away.
        Keyboard1Utils.unregisterKeyboardHeightListener(this);
        super.onDestroy();
    }

    /**
     * Asks the user to confirm a submit. Cancel posts to the web view to remove the form's
     * signature and reset the written flag and commit code; confirm submits through the form on
     * page mark 0, which needs yesButton, and through doTrace otherwise.
     */
    protected void confirmAndFinish() {
        final DeleteDialog dialog = new DeleteDialog(this);
        dialog.setMessage(getString(R.string.traceSubmitConfirm));
        dialog.setCancelable(true);
        dialog.setNoOnclickListener(getString(R.string.oa_cancel), new DeleteDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                binding.traceWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.traceWebview.loadUrl("javascript:deleteSignForTrace();");
                        traceData.setWritedMindFlag(false);
                        traceData.setCommitCode(null);
                    }
                });

                dialog.dismiss();
            }
        });

        dialog.setYesOnclickListener(getString(R.string.oa_confirm), new DeleteDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                if (tracePageMark == 0) {
                    webViewInit.submitButton(yesButton.getActionMark(), traceData);
                } else {
                    doTrace(traceData);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
