/*
 * Hosts a workflow detail screen whose form is a plugin fragment supplied by another module. The
 * screen loads workflow init data, builds the bottom menus and the top-right action button from
 * it, and runs workflow actions through TraceFlowManager. initData reads the intent extras and
 * asks AppCallListener.jumpModuleListener for the fragment, and it starts loading data only when a
 * fragment comes back. Init data arrives either through the create callback or through the view
 * model's traceInitLiveData, and both routes end in initByTraceInitData. Menu actions come back
 * through popDataCallback, gotoPop, getEntityData and writeMind, which all lead to doTrace. Its
 * JSON reply decides whether to close, alert, open a follow-up popup through other, or offer a
 * path choice.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.trace.ConcurrentTracePathModel;
import com.oa8000.common.model.trace.PopDataCallback;
import com.oa8000.common.model.trace.TraceActivityInterface;
import com.oa8000.common.model.trace.TraceBackData;
import com.oa8000.common.model.trace.TraceCreateInitData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.model.trace.TraceFreeData;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceInitData;
import com.oa8000.common.model.trace.TracePathIndexModel;
import com.oa8000.common.model.trace.TraceReadInitData;
import com.oa8000.common.model.trace.TraceRetreatModel;
import com.oa8000.common.model.trace.TraceStepSelectedData;
import com.oa8000.common.model.trace.TraceUserSelectData;
import com.oa8000.common.model.trace.TraceWaitInitData;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.OaException;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.TraceFlowManager;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenuBase;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceMorePathChoiceAdapter;
import com.oa8000.trace.databinding.ActivityTraceExternalModuleBinding;
import com.oa8000.trace.dialog.BottomSheetDialog;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.vm.TraceDetailVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载外部模块界面的流转详情页
 * @see com.oa8000.common.model.trace.TraceActivityInterface
 */
public class TraceExternalModulesActivity extends BaseActivityMVVM<ActivityTraceExternalModuleBinding, TraceDetailVM> implements View.OnClickListener, PopDataCallback, TraceDetailBottomMenuBase.TracePopBgClickInterface, TraceActivityInterface {
    /**
     * Top navigation bar. It is assigned only in initView, so code that shows or hides its right
     * part depends on init data having been processed first.
     */
    private NavigationDetail navigationDetailFragment;
    /**
     * Kept in step with every showNavigationRightPart and hiddenNavigationRightPart call in this
     * class.
     */
    private boolean showRightFlag;
    /**
     * Starts as the intent extra and is then overwritten by the page mark in the init data. It
     * chooses the bottom menu, which init-data subclass is cast, and whether the right button
     * acts. 6 is the pending-read page and 0 the create page.
     */
    private int tracePageMark;
    /**
     * Used to look up the navigation title, and copied into traceInitData before the views are
     * built.
     */
    private int traceListPageMark;
    /**
     * Starts from the global value, then initData replaces it with the intent extra and writes it
     * back to TraceGlobalInfo.traceMark so both hold the same mark.
     */
    protected int traceMark = TraceGlobalInfo.traceMark;
    private TraceInitData traceInitData;
    /**
     * Primary action taken from the init data. Null means no right-side button, and every place
     * that restores the right part checks it first.
     */
    private TraceDetailMoreModel yesButton;
    /**
     * One payload object shared across all actions. Each step mutates it, for example its link
     * type, its flags and the plugin JSON, before passing it to doTrace.
     */
    protected TraceData traceData;
    /**
     * Empty or null means a new workflow is being created. onActivityResult can replace it later.
     */
    private String traceInstanceIndexId;
    private String traceHandoutViewListId;
    private TraceFragmentInterface traceInterface;//插件界面接口
    private String externalModulesId;//插件唯一标识符
    /**
     * Stays null unless the intent carries "msgType". It is passed along when an index id is
     * fetched for GETINDEXID.
     */
    private Integer msgType;
    private String createId = "";
    private String createName = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated and bound by the MVVM base class.
        return R.layout.activity_trace_external_module;
    }

    @Override
    public int initVariableId() {
        // Binding variable that receives the TraceDetailVM instance.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The extras are read before the fragment lookup and before initLoadData, because both use
        // externalModulesId, tracePageMark and traceInstanceIndexId.
        super.initData();
        //获取参数
        Intent intent = getIntent();
        // A missing extra gives mark 0, and that value is also pushed to the global.
        traceMark = intent.getIntExtra("traceMark", 0);
        TraceGlobalInfo.traceMark = traceMark;

        externalModulesId = intent.getStringExtra("externalModulesId");
        if (intent.hasExtra("msgType")) {
            // The -1 default only applies if the extra has the wrong type. When the key is absent,
            // msgType stays null.
            msgType = intent.getIntExtra("msgType", -1);
        }
        traceInstanceIndexId = intent.getStringExtra("traceInstanceIndexId");

        traceHandoutViewListId = intent.getStringExtra("traceHandoutViewListId");
        tracePageMark = intent.getIntExtra("tracePageMark", 0);
        traceListPageMark = intent.getIntExtra("traceListPageMark", 0);
        traceData = new TraceData();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        // Without a registered listener, or when the listener returns no fragment, no plugin is
        // shown and initLoadData never runs, so the menus and right button are never built.
        if (AppCallListener.jumpModuleListener != null) {
            fragment = AppCallListener.jumpModuleListener.getFragmentByTraceMark(traceMark, externalModulesId, tracePageMark);
        }
        if (fragment != null) {
            // The cast requires the module's fragment to implement TraceFragmentInterface. Any
            // other fragment type throws ClassCastException here.
            traceInterface = (TraceFragmentInterface) fragment;
            //传进插件唯一标识符
            traceInterface.initView(externalModulesId);
            transaction.replace(R.id.external_module_fragment_container, fragment);
            transaction.commit();
            // Loading starts only after the plugin is attached, because getEntityData later calls
            // traceInterface to read the plugin's form.
            initLoadData();
        }

        KLog.e(getClass().getSimpleName(), getPackageName() + getClass().getName() + "   " + fragment);
        // Resizes the spacer view to the reported keyboard height so the content above it is
        // pushed clear of the soft keyboard.
        Keyboard1Utils.registerKeyboardHeightListener(this, (keyHeight) -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            params.height = keyHeight;
            binding.viewKeyboard.setLayoutParams(params);
        });
    }

    /**
     * Picks one of two loading routes. With no instance id, create-page data comes back through a
     * callback. Otherwise the view model is asked to load existing-instance data, and the shown
     * observer on traceInitLiveData delivers it.
     */
    public void initLoadData() {
        if (TextUtils.isEmpty(traceInstanceIndexId)) {
            //新增时获取路径列表
            traceInitData = new TraceCreateInitData();
            viewModel.getInitDataForMoreTraceUserRoleForPlugCreate(traceInitData -> {
                //标识为创建页
                this.traceInitData = traceInitData;
                // The create route forces page mark 0 whatever the returned data holds, so
                // initByTraceInitData builds the create-page menus.
                this.traceInitData.setTracePageMark(0);
                this.traceInitData.setTraceMark(traceMark);
                initByTraceInitData();
            });

        } else {
            //不需要获取路径列表
            String key = traceInstanceIndexId;
            // On the pending-read page, a handout view list id takes precedence as the lookup key.
            // For example, page 6 with list id "h1" loads by "h1"; page 2 loads by
            // traceInstanceIndexId.
            if (tracePageMark == 6 && !TextUtils.isEmpty(traceHandoutViewListId)) {
                key = traceHandoutViewListId;
            }
            viewModel.getTraceInitDataByTracePageMark(key, tracePageMark);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //获取初始化数据
        viewModel.traceInitLiveData.observe(this, traceInitData -> {
            this.traceInitData = traceInitData;
            initByTraceInitData();
        });
    }

    @Override
    public void bgClick() {
        //显示底部菜单时空白区域添加监听，可关闭底部菜单
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper makes the navigation-bar change run on the UI thread after
        // the current work finishes.
        handler.post(() -> {
            if (yesButton != null) {
                showRightFlag = true;
                navigationDetailFragment.showNavigationRightPart();
                // Closing the menu by tapping outside throws away the opinion already written in
                // it, so a later action does not submit it.
                traceData.setWritedMindFlag(false); // 点击空白处删除已经有底部菜单已经写过的意见
            }
        });
    }


    @Override
    public void popDataCallback(TraceData traceData) {
        KLog.e("----------popDataCallback start-------------");
        KLog.e("callBackLinkType:" + traceData.getLinkType());
        KLog.e("instanceIndexId:" + traceData.getTraceInstanceIndexId());
        KLog.e("----------popDataCallback end-------------");
        // A payload without an instance id is refilled from the init data first. That copies this
        // activity's traceInstanceIndexId, which can itself still be null on the create page.
        if (traceData.getTraceInstanceIndexId() == null) {
            setTraceDataByInit(traceData);
        }
        // Record and chart links open their own screens and return without running doTrace. The
        // first three pass this activity's instance id, while MARKRECORD and UNDERTAKECORD pass
        // the payload's id.
        if ("APPLYPROCESS".equals(traceData.getLinkType())) {
            Intent intent = new Intent(this, TraceFlowChartActivity.class);
            intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
            startActivity(intent);
            return;
        }
        if ("FORWARDRECORD".equals(traceData.getLinkType())) {
            Intent intent = new Intent(this, TraceForwardingActivity.class);
            intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
            startActivity(intent);
            return;
        }

        if ("READRECORD".equals(traceData.getLinkType())) {
            Intent intent = new Intent(this, TraceHandoutReadHistoryActivity.class);
            intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
            startActivity(intent);
            return;
        }
        if ("MARKRECORD".equals(traceData.getLinkType())) {
            Intent intent = new Intent(this, TraceCirculationRecordActivity.class);
            intent.putExtra("traceInstanceIndexId", traceData.getTraceInstanceIndexId());
            intent.putExtra("tracePageMark", traceData.getTracePageMark());
            startActivity(intent);
            return;
        }
        if ("UNDERTAKECORD".equals(traceData.getLinkType())) {
            Intent intent = new Intent(this, TraceUndertakeAlreadyReadViewHistoryActivity.class);
            intent.putExtra("traceInstanceIndexId", traceData.getTraceInstanceIndexId());
            startActivity(intent);
            return;
        }
        if ("SIGN".equals(traceData.getLinkType())) {
            Intent intent;
            // A stored preference, false by default, chooses the landscape signature screen. That
            // screen also receives the detail title from this activity's launch intent.
            boolean isChirography = SharedUtil.getBoolean(this, "signatureHorizontalScreenFlg", false);
            if (isChirography) {
                intent = new Intent(this, TraceSignatureHorizontalActivity.class);
                intent.putExtra("traceFormTitle", getIntent().getStringExtra("traceDetailTitle"));
            } else {
                intent = new Intent(this, TraceSignatureActivity.class);
            }
            startActivityForResult(intent, 11004);
            return;
        }

        // Every link type not matched above is run as a workflow action.
        doTrace(traceData);
    }


    @Override
    public void backForFinish() {
        // Posts "update" on the "oa_trace_list_update" bus key so that list screens observing it
        // can refresh, then closes this screen.
        LiveEventBus.get("oa_trace_list_update").post("update");
        finish();
    }

    @Override
    public void popBackAction(TraceData traceData) {
        if (traceData != null) {
            // Values returned from a popup are merged into the shared payload rather than
            // replacing the reference, so later actions see them.
            this.traceData.setTraceData(traceData);
        }
        if (yesButton != null) {
            showRightFlag = true;
            navigationDetailFragment.showNavigationRightPart();
        }
    }

    @Override
    public void gotoPop(TraceData traceData) {
        // Routes by the payload's own link type.
        gotoPop(traceData.getLinkType(), traceData);
    }

    @Override
    public void gotoPop(String linkType, TraceData traceData) {
        // GETINDEXID fetches an instance id by traceMark and msgType, stores it on the payload and
        // re-runs doTrace. The bottom menu is not shown for it.
        if ("GETINDEXID".equals(linkType)) {
            //获取流程实例IndexId后继续办理
            TraceNetApi.getInstance().getTraceInstanceIndexIdByTraceMark(mContext,
                    traceMark,msgType,"",  traceInstanceIndexIdReturn -> {
                        traceData.setTraceInstanceIndexId(traceInstanceIndexIdReturn);
                        doTrace(traceData);
                    });
            return;
        }
        // Every link type other than GETINDEXID pads the layout and shows the edit bottom menu
        // before branching further.
        showBottom();
        if ("CHECKLOGIN".equals(linkType)) {
            // An empty error message means the login check passed. The payload is then flagged as
            // checked and the same action is re-run through doTrace; otherwise only the message is
            // shown.
            viewModel.checkLogin(traceInstanceIndexId, errorMsg -> {
                if (TextUtils.isEmpty(errorMsg)) {
                    traceData.setCheckedLoginFlag(true);
                    doTrace(traceData);
                } else {
                    alert(errorMsg);
                }
            });
            return;
        }

        KLog.e("gotoPop1:" + traceData.getLinkType());

        // The link type serves as both the name and the action mark of the popup model, with id 0.
        TraceDetailMoreModel traceDetailMoreModel = new TraceDetailMoreModel(0, linkType, linkType);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                //隐藏右侧按钮
                showRightFlag = false;
                // Under App.ISDALIANJIANTOU the right button stays visible while a popup is open.
                if (!App.ISDALIANJIANTOU) {
                    navigationDetailFragment.hiddenNavigationRightPart();
                }

                // Pages 0, 2 and 4 use the edit menu and first copy the show-opinion-before flag
                // from the init data. Pages 1, 3, 8 and 9 use the view menu. Any other mark, such
                // as 6, opens no popup here.
                if (tracePageMark == 2 ||
                        tracePageMark == 0 ||
                        tracePageMark == 4) {
                    traceData.setAddBeforeShowMindFlg(traceInitData.isAddBeforeShowMindFlg());
                    binding.traceBottomMenu.gotoPop(traceDetailMoreModel, traceData);
                } else if (tracePageMark == 1 ||
                        tracePageMark == 3 ||
                        tracePageMark == 8 ||
                        tracePageMark == 9) {
                    binding.traceViewBottomMenu.gotoPop(traceDetailMoreModel, traceData);
                }
            }
        });
    }

    @Override
    public void getEntityData(TraceData traceData) {
        // Asks the plugin to serialize its form. An OaException shows its message and aborts the
        // action, and a null result shows the no-data message. Only a non-null string is attached
        // to the payload before doTrace resumes.
        String entityData = "";
        try {
            entityData = traceInterface.getEntityData(traceData);
        } catch (OaException e) {
            alert(e.message());
            return;
        }
        if (entityData == null) {
            alert(getString(R.string.traceNoData));
            return;
        }
        traceData.setExternalModulesDataJsonStr(entityData);
        doTrace(traceData);
    }

    @Override
    public void writeMind(TraceData traceData) {
        // An opinion written in a popup is already stored on the payload, so the action simply
        // resumes.
        doTrace(traceData);
    }

    public void doTrace(TraceData traceData) {
        KLog.e("doTrace:" + traceData.getLinkType());
        // TraceFlowManager runs the action using this activity as the TraceActivityInterface, the
        // shared payload and traceInitData, so init data must already be loaded. The lambda
        // receives the server reply as a string.
        TraceFlowManager.getInstance(mContext).doTrace(info -> {
            try {
                if ("SAVEPROCESS".equals(traceData.getLinkType())) {
                    //保存路径
                    KLog.e("SAVEPROCESS:");
                    // For SAVEPROCESS only the exact reply "{}" counts as success and goes to
                    // other. Any other reply is ignored without a message.
                    if ("{}".equals(info)) {
                        other(info, traceData);
                    }
                } else if ("BACKBEFORE".equals(traceData.getLinkType())) {
                    // For BACKBEFORE the reply is passed on unparsed, because other reads it as a
                    // JSON array of retreat steps.
                    other(info, traceData);
                } else {
                    JSONObject jsonObject = new JSONObject(info);
                    String closeFlg = JsonUtil.getJasonValue(jsonObject, "closeFlg");
                    String errorFlg = JsonUtil.getJasonValue(jsonObject, "errorFlg");
                    String errorInfo = JsonUtil.getJasonValue(jsonObject, "alertMsg");
                    String initTraceFlg = JsonUtil.getJasonValue(jsonObject, "initTraceFlg");
                    String defaultTraceInstanceIndexId = JsonUtil.getJasonValue(jsonObject, "traceInstanceIndexId");
                    String defaultInitDataStr = JsonUtil.getJasonValue(jsonObject, "initDataStr");
                    String key = JsonUtil.getJasonValue(jsonObject, "KEY");
                    String jumpToPage = JsonUtil.getJasonValue(jsonObject, "jumpToPage");
                    // A jumpToPage of "HtTrace08FreePath" overrides whatever KEY the reply carried
                    // and forces the free-path popup.
                    if ("HtTrace08FreePath".equals(jumpToPage)) {
                        key = "FREE";
                    }

                    KLog.e("TraceHandleServiceCallback", "closeFlag:" + closeFlg);
                    KLog.e("TraceHandleServiceCallback", "errorFlg:" + errorFlg);
                    KLog.e("TraceHandleServiceCallback", "key:" + key);
                    KLog.e("TraceHandleServiceCallback", "initTraceFlg:" + initTraceFlg);
                    KLog.e("TraceHandleServiceCallback", "traceInstanceIndexId:" + defaultTraceInstanceIndexId);

                    // Checks run in this order: close, error, follow-up KEY, init-trace, a plain
                    // alert message, and finally the raw reply. For example,
                    // {"errorFlg":"1","alertMsg":"x"} shows "x" and restores the right button
                    // without closing.
                    if ("1".equals(closeFlg)) {

                        alert(errorInfo);
                        backForFinish();

                    } else if ("1".equals(errorFlg)) {
                        //弹出错误信息
                        alert(errorInfo);
                        if (yesButton != null) {
                            showRightFlag = true;
                            navigationDetailFragment.showNavigationRightPart();
                        }
                    } else if (!TextUtils.isEmpty(key)) {
                        other(info, traceData);
                    } else if ("1".equals(initTraceFlg)) {
                        // Treated as multi-path when pathCount exceeds 1 or no default instance id
                        // came back. For example, pathCount 2 with an id still shows the chooser,
                        // while pathCount 1 with id "t1" goes straight to setTraceJumpData.
                        if (JsonUtil.getJasonIntValue(jsonObject, "pathCount") > 1 || StringUtils.isEmpty(defaultTraceInstanceIndexId)) {
                            //多路径
                            if (jsonObject.has("pathJsonAry")) {
                                JSONArray pathJsonAry = jsonObject.getJSONArray("pathJsonAry");
                                String traceTemplateDictId = JsonUtil.getJasonValue(jsonObject, "traceTemplateDictId");
                                if (pathJsonAry.length() > 0) {
                                    // fastjson turns the path array into the models listed in the
                                    // bottom-sheet chooser.
                                    List<TracePathIndexModel> comItemIdNameList = JSON.parseArray(pathJsonAry.toString(),
                                            TracePathIndexModel.class);
                                    //显示底部路径选择框
                                    TraceMorePathChoiceAdapter itemsContentAdapter = new TraceMorePathChoiceAdapter(mContext, R.layout.item_trace_more_path_choice, comItemIdNameList);
                                    BottomSheetDialog sheetDialog = new BottomSheetDialog(mContext, itemsContentAdapter);
                                    itemsContentAdapter.setSelectPathListener(item -> {
                                        sheetDialog.dismiss();
                                        //重新创建不同路径的流转
                                        TraceNetApi.getInstance().getCreatTraceInstanceIndexData(traceTemplateDictId, item.getTracePathIndexId(), "", "", new ServiceCallback<String>() {
                                            @Override
                                            public void setResult(String indexId) {
                                                //跳转详情界面
                                                Intent intent1 = new Intent(mContext, TraceDetailActivity.class);
                                                intent1.putExtra("traceInstanceIndexId", indexId);
                                                intent1.putExtra("initDataStr", defaultInitDataStr);
                                                intent1.putExtra("tracePageMark", 0);
                                                mContext.startActivity(intent1);
                                            }
                                        });
                                    });
                                    // Dismissing the sheet in any way, including the dismiss after
                                    // a pick, closes this screen and posts the list-refresh event.
                                    sheetDialog.setOnDismissListener(dialog -> backForFinish());
                                    sheetDialog.show();
                                }
                            }
                            // Runs whether or not a chooser was shown, including when pathJsonAry
                            // is missing or empty.
                            alert(errorInfo);
                        } else {
                            setTraceJumpData(defaultInitDataStr, defaultTraceInstanceIndexId, errorInfo);
                        }
                    } else if (!TextUtils.isEmpty(errorInfo)) {
                        // A reply that carries only an alert message is shown and then handled
                        // like a popup return, which restores the right button.
                        alert(errorInfo);
                        popBackAction(traceData);
                    } else {
                        alert(info);
                    }
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object is shown to the user unchanged.
                alert(info);
            }
        }, this, traceData, traceInitData);
    }

    public void alert(String info) {
        // Skips the toast once the activity is finishing, for example after backForFinish has
        // already run.
        if (!isFinishing()) {
            ToastUtils.showShort(info);

        }

    }

    public void setTraceJumpData(String defaultInitDataStr, String defaultTraceInstanceIndexId, String errorInfo) {
        KLog.e("errorInfo1111:" + errorInfo);
        // Shows the message and finishes this screen before starting the detail screen. finish()
        // only schedules the close, so the start below still runs.
        alert(errorInfo);
        backForFinish();
        //默认流程的创建或者待读详情页
        Intent intent1 = new Intent(mContext, TraceDetailActivity.class);
        // Opens the default instance as a create page (mark 0) with the init data string from the
        // reply.
        intent1.putExtra("traceInstanceIndexId", defaultTraceInstanceIndexId);
        intent1.putExtra("initDataStr", defaultInitDataStr);
        intent1.putExtra("tracePageMark", 0);
        startActivity(intent1);
    }

    public void other(String info, TraceData traceData) {
        KLog.e("info:" + info);
        // A successful save marks the path as set and merges the payload back, which also restores
        // the right button.
        if ("SAVEPROCESS".equals(traceData.getLinkType())) {
            traceData.setSetPathFlag(true);
            alert(getString(R.string.commonSaveSuccess));
            popBackAction(traceData);
            return;
        }

        if ("BACKBEFORE".equals(traceData.getLinkType())) {
            try {
                // The reply must be a JSON array of retreat steps. Any parse or conversion failure
                // is shown as a toast instead of opening the popup.
                ArrayList<TraceRetreatModel> traceRetreatModelArray = JsonUtil.jsonToArrayList(info, TraceRetreatModel.class);

                TraceBackData gotoData;
                // A payload that is already a TraceBackData is reused, and any other payload is
                // wrapped. Either way the BACK popup receives the retreat list.
                if (traceData instanceof TraceBackData) {
                    gotoData = (TraceBackData) traceData;
                } else {
                    gotoData = new TraceBackData(traceData);
                }
                gotoData.setRetreatList(traceRetreatModelArray);
                gotoData.setLinkType("BACK");
                gotoPop(gotoData);
            } catch (Exception e) {
                alert(e.getMessage());
            }

            return;
        }

        // Only replies that look like a JSON object are inspected for a KEY. Any other text
        // reopens the popup with the payload's current link type.
        if (info.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                String expandJason = JsonUtil.getJasonValue(jsonObject, "KEY");
                // Any occurrence of this marker anywhere in the reply text forces FREE. This is a
                // wider test than the jumpToPage check in doTrace.
                if (info.contains("HtTrace08FreePath")) {
                    expandJason = "FREE";
                }
                switch (expandJason) {
                    case "STEP":
                    case "CON": {

                        // STEP and CON both open the CONCURRENT popup with the path list from
                        // pathDetailAry. conFlag is true only for CON.
                        String tracePathAry = jsonObject.get("pathDetailAry").toString();
                        KLog.e("tracePathAry===>" + tracePathAry);
                        ArrayList<ConcurrentTracePathModel> conPathList = JsonUtil.jsonToArrayList(tracePathAry, ConcurrentTracePathModel.class);

                        TraceStepSelectedData stepSelectedData = new TraceStepSelectedData(traceData);
                        stepSelectedData.setLinkType("CONCURRENT");
                        stepSelectedData.setConPathList(conPathList);
                        stepSelectedData.setConFlag("CON".equals(expandJason));
                        gotoPop(stepSelectedData);
                        break;
                    }


                    case "FREE": {
                        // A free-path reply reopens the popup as YESFORFREEFLG on a TraceFreeData
                        // built from the current payload.
                        TraceFreeData freeData = new TraceFreeData(traceData);
                        freeData.setLinkType("YESFORFREEFLG");
                        gotoPop(freeData);
                        break;
                    }


                    case "USER": {
                        // The user-selection popup gets three values from the reply: the
                        // free-path-order flag, the select-user flag, and the id list.
                        TraceUserSelectData selectUserData = new TraceUserSelectData(traceData);
                        selectUserData.setLinkType("NEXTTRACEMAN");
                        selectUserData.setFreePathOrder(JsonUtil.getJasonBooleanValue(jsonObject, "isFreePathOrder"));
                        selectUserData.setSelectUserFlg(JsonUtil.getJasonBooleanValue(jsonObject, "selectUserFlg"));
                        selectUserData.setSelectUserIdList(JsonUtil.getJasonValue(jsonObject, "selectUserIdList"));
                        gotoPop(selectUserData);
                        break;
                    }

                    default:
                        // An unrecognized KEY reopens the popup with the payload's current link
                        // type.
                        gotoPop(traceData);
                        break;
                }
            } catch (JSONException e) {
                alert(e.getMessage());
            }
        } else {
            gotoPop(traceData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent must carry extras with "traceInstanceIndexId". The new id replaces the
        // activity's id and the payload's id, and then the pending action re-runs.
        if (requestCode == 11007) {
            traceInstanceIndexId = data.getExtras().getString("traceInstanceIndexId");
            traceData.setTraceInstanceIndexId(traceInstanceIndexId);
            doTrace(traceData);
        }
    }

    @Override
    public void onClick(View v) {


    }

    private void initView() {
        if (yesButton != null) {
            // Starts the right button as shown whenever a primary action exists.
            showRightFlag = true;
        }
        //交互待阅批量查阅
        if (tracePageMark == 6) {
            // Pending-read items opened by instance id, rather than from a handout view list, are
            // marked read in a batch call as soon as the page is built.
            if (TextUtils.isEmpty(traceHandoutViewListId)) {
                viewModel.doBatchRead(traceInstanceIndexId);
            }
        }
        // The navigation bar is looked up here, so initByTraceInitData must call initView before
        // it touches navigationDetailFragment.
        navigationDetailFragment = findViewById(R.id.trace_detail_topPart);
        navigationDetailFragment.setNavigationTitle(TraceFlowManager.getInstance(mContext)
                .getNavigationTitleByPageMark(traceListPageMark));

        switch (tracePageMark) {
            //待读阅
            case 6:
                // Page 6 requires the init data to be a TraceReadInitData. Its remark is shown in
                // the opinion-only menu.
                TraceReadInitData traceReadInitData = (TraceReadInitData) traceInitData;
                binding.traceMindBottomMenu.setRemark(traceReadInitData.getRemark());
                binding.traceMindBottomMenu.setPopDataCallback(this);
                binding.traceMindBottomMenu.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 3:
            case 8:
                // When VersionControl.get901VersionRank() is true, the menu depends on the current
                // node state and on fetchTraceInfo. States other than 3 and -3 get the view menu.
                // For those two states, result "1" gives the edit menu, "0" gives the view menu
                // and hides the right part, and any other result gives the edit menu.
                if (VersionControl.get901VersionRank()) {
                    //根据当前节点状态显示底部菜单
                    viewModel.fetchTraceInfo(traceInfoResult -> {
                        if (traceInitData.getCurrentTraceState() != 3
                                && traceInitData.getCurrentTraceState() != -3) {
                            TraceFlowManager.getInstance(mContext).getTraceViewButtomMenu(binding.traceViewBottomMenu, traceInitData);
                            binding.traceViewBottomMenu.setPopDataCallback(this);
                            binding.traceViewBottomMenu.setVisibility(View.VISIBLE);
                            binding.traceViewBottomMenu.setTraceData(traceData);
                        } else {
                            if ("1".equals(traceInfoResult)) {
                                binding.traceBottomMenu.setTraceData(traceData);
                                TraceFlowManager.getInstance(mContext).getTraceButtomMenu(binding.traceBottomMenu, traceInitData);
                                binding.traceBottomMenu.setTracePageMark(tracePageMark);
                                binding.traceBottomMenu.setPopDataCallback(this);
                                binding.traceBottomMenu.setVisibility(View.VISIBLE);
                                binding.traceBottomMenu.setTracePopBgClickInterface(this);
                            } else if ("0".equals(traceInfoResult)) {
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
                                binding.traceBottomMenu.setTracePopBgClickInterface(this);
                            }

                        }
                    });
                } else {
                    TraceFlowManager.getInstance(mContext).getTraceViewButtomMenu(binding.traceViewBottomMenu, traceInitData);
                    binding.traceViewBottomMenu.setPopDataCallback(this);
                    binding.traceViewBottomMenu.setVisibility(View.VISIBLE);
                    binding.traceViewBottomMenu.setTraceData(traceData);

                }

                break;
            //其它界面
            default:
                // Every page mark not listed above gets the edit menu with background-click
                // closing.
                binding.traceBottomMenu.setTraceData(traceData);
                TraceFlowManager.getInstance(mContext).getTraceButtomMenu(binding.traceBottomMenu, traceInitData);
                binding.traceBottomMenu.setTracePageMark(tracePageMark);
                binding.traceBottomMenu.setPopDataCallback(this);
                binding.traceBottomMenu.setVisibility(View.VISIBLE);
                binding.traceBottomMenu.setTracePopBgClickInterface(this);
                break;
        }
        // While no instance id exists, as on a create page before the id is fetched, the bottom
        // menu is hidden and the padding is removed.
        if (traceInstanceIndexId == null) {
            hiddenBottom();
        }
    }

    private void initByTraceInitData() {
        // Copies the list page mark into the init data, then lets the init data's page mark
        // replace the intent's.
        traceInitData.setTraceListPageMark(traceListPageMark);
        KLog.e("result:" + traceInitData.getTracePageMark());
        tracePageMark = traceInitData.getTracePageMark();

        // yesButton is computed before setTraceDataByInit because that method copies the button's
        // action mark and name into the payload. initView has to run before the navigation bar is
        // used below.
        yesButton = TraceFlowManager.getInstance(mContext).getYesButtonModel(traceInitData);
        setTraceDataByInit(traceData);
        initView();
        if (yesButton != null) {
            navigationDetailFragment.showNavigationRightPart();
            // Under App.ISDALIANJIANTOU, list mark 0 with traceMark 203 gets a fixed send label
            // and title. Every other case shows the yes button's own name.
            if (App.ISDALIANJIANTOU && traceListPageMark == 0 && traceMark == 203) {
                navigationDetailFragment.setNavigationRrghtPartTitle(getString(R.string.traceSend));
                navigationDetailFragment.setNavigationTitle("新建会议");

            } else {
                navigationDetailFragment.setNavigationRrghtPartTitle(yesButton.getName());
            }
            navigationDetailFragment.setOnRightClickInterface(() -> {
                // Each click clears the plugin JSON from the previous action and sets the link
                // type to the button's action. Only pages 0 to 4 then run doTrace; on any other
                // page the click does nothing more.
                traceData.setExternalModulesDataJsonStr(null);
                traceData.setLinkType(yesButton.getActionMark());
                if (tracePageMark == 0) {
                    traceData.setLinkType(yesButton.getActionMark());
                    doTrace(traceData);
                } else if (tracePageMark == 1
                        || tracePageMark == 2
                        || tracePageMark == 3
                        || tracePageMark == 4) {
                    doTrace(traceData);
                }
            });
        }
    }

    /**
     * 显示底部菜单
     */
    private void showBottom() {
        // Reserves 50dp at the bottom so the detail content is not covered by the menu.
        binding.traceDetailLayout.setPadding(0, 0, 0, (int) ScreenUtils.dip2px(this, 50));
        binding.traceBottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部菜单
     */
    private void hiddenBottom() {
        // Removes the reserved bottom space together with the menu.
        binding.traceDetailLayout.setPadding(0, 0, 0, 0);
        binding.traceBottomMenu.setVisibility(View.GONE);
    }

    protected void setTraceDataByInit(TraceData traceData) {

        //附件
        if (traceInitData.getFileListJson() == null) {

            traceInitData.setFileListJson(new LinkedList<>());
        }
        //回退反馈附件
        if (traceInitData.getFeedbackFileListJson() == null) {
            traceInitData.setFeedbackFileListJson(new LinkedList<>());
        }

        // The instance id and handout list id come from this activity, not from the init data, so
        // a payload refilled on the create page keeps a null id until one is fetched.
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


        // Copied only when a primary action exists, so a payload built without one keeps whatever
        // yes-button values it already had.
        if (null != yesButton) {
            traceData.setYesBtnLinkType(yesButton.getActionMark());
            traceData.setYesBtnName(yesButton.getName());
        }


        // Pages 2 and 4 require TraceWaitInitData, and the cast fails for any other subclass. The
        // old update time is stored as a string built by concatenation.
        if (tracePageMark == 2
                || tracePageMark == 4) {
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
        } else if (tracePageMark == 0) {
            // On the create page the remark is copied only when present, so an existing remark is
            // never replaced with null.
            if (traceInitData.getRemarkDetail() != null) {
                traceData.setRemark(traceInitData.getRemarkDetail());
            }

        }
    }
}
