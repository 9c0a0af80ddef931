/*
 * Builds the bottom area of a workflow detail screen: a row of common menu buttons, a covering
 * background, and a frame that holds one detail panel at a time. gotoPop maps an action mark to a
 * panel view and gives it the shared PopSetResult callback, the background and the workflow data.
 * jumpToDetailPop then swaps that panel into the frame and slides it up. Panels report back
 * through PopSetResult: "back" slides the frame away, and "submit" also passes the panel's data to
 * the PopDataCallback set by the host. Tapping the background first runs the optional outside
 * listener, then bgAction hides the background and shows the menu again.
 */
package com.oa8000.libcore.views.tracedetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.trace.PopDataCallback;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.manager.FileDownloadManager;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.tracedetail.fragment.ConcurrentTracePathFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceClerkNodeFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceDistributionFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceFreeFlowFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceRetreatFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceSelectFunctionFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceSelectUserFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceSettingProcessFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceTranspondFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceUnderTakeFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceUserRoleSelectFragment;
import com.oa8000.libcore.views.tracedetail.fragment.TraceVoteFragment;

import java.io.Serializable;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 流程详情底部常用菜单性View基础类
 */
public class TraceDetailBottomMenuBase extends SkinCompatLinearLayout implements View.OnClickListener {

    /** 传递数据动作 */
    protected PopDataCallback popDataCallback;
    /** 常用功能菜单 */
    protected LinearLayout detailMoreButtonLayout;
    /** 内容页面与菜单部分都在改背景区域内 */
    protected LinearLayout tracePopBg;
    /** 内容页面父布局 */
    protected FrameLayout popFragement;
    /** 流程信息 */
    protected TraceData traceData;

    /** view­ */
    private View view;
    /** 展开过菜单标识 */
    protected boolean isUpFlg = false;
    /** 常用菜单区域在变换时候 必要移动距离 */
    protected final float layoutTranslationY = 228;
    /** 常用菜单区域弹出页面在变换时候 必要移动距离 */
    protected final float popTranslationY = 278;
    /** 详细页面点击回调类 */
    protected PopSetResult popSetResult;

    /**
     * Context given to the constructor, kept for building panels and for the dp values passed to
     * ScreenUtils.dip2px.
     */
    private Context mContext;

    /**
     * Every constructor ends in init, so the layout is built the same way whichever inflation path
     * Android uses.
     */
    public TraceDetailBottomMenuBase(Context context) {
        super(context);
        init(context);
    }

    public TraceDetailBottomMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceDetailBottomMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * 方法功能说明:初始化
     *
     * @参数：@param context
     * @return void
     */
    private void init(Context context) {
        // The context must be stored before initView and the panels need it.
        mContext = context;
        // The layout is inflated with no parent, so the layout params on the XML root are not
        // applied; addView then attaches it with this layout's default params.
        view = LayoutInflater.from(context).inflate(R.layout.trace_detail_bottom_menu_base, null);
        addView(view);
        // initView must run before initDate, because initDate puts a listener on tracePopBg, which
        // only exists once it is found here.
        initView();
        initDate();
    }

    /**
     * 方法功能说明:初始化view
     * @参数：
     * @return void
     */
    private void initView() {
        // All three lookups depend on these ids being in trace_detail_bottom_menu_base; a missing
        // id gives null and fails on first use.
        detailMoreButtonLayout = (LinearLayout) view.findViewById(R.id.trace_detail_more_button_layout);
        tracePopBg = (LinearLayout) view.findViewById(R.id.trace_pop_bg);
        popFragement = (FrameLayout) view.findViewById(R.id.trace_detail_pop_fragement);

    }

    /**
     * 方法功能说明:初始化data
     * @参数：
     * @return void
     */
    private void initDate() {
        //背景点击事件
        tracePopBg.setOnClickListener(this);
        // One PopSetResult instance is shared by every panel this view opens, so all panels route
        // their "back" and "submit" clicks through the same handler.
        popSetResult = new PopSetResult();
    }

    /**
     * 方法功能说明:执行属性动画
     *
     * @参数：@param view 回调view
     * @参数：@param name 动画name
     * @参数：@param startY 起始位置
     * @参数：@param endY 终止位置
     * @return void
     */
    protected void startAnmator(View view, String name, float startY, float endY) {
        // The property name is resolved on the target view by its setter, so "translationY" drives
        // setTranslationY; the animation always runs 300 ms from startY to endY.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, name, startY, endY);
        mAnimator.setDuration(300);
        mAnimator.start();
    }

    /**
     * 方法功能说明:控制常用菜单状态变化动作
     *
     * @return void
     */
    protected void bgAction() {
        // isUpFlg is the only state that decides whether the menu row is slid back. It is
        // protected, so any code that raises the menu must set it to true for this reset to run.
        if (isUpFlg) {
            //如果菜单已显示
            //重置动画位置 隐藏动画控制部分
            startAnmator(detailMoreButtonLayout, "translationY", ScreenUtils.dip2px(mContext, -layoutTranslationY), 0);
            //如果当前显示的菜单功能是详细功能
            if (null != popFrameTranslationInterface
                    && popFrameTranslationInterface.getPopFrame().isDetailPopFlg()) {
                //关闭菜单
                popFrameTranslationInterface.getPopFrame().backAction();
            }
            // The flag is cleared only after the open detail panel has been asked to close, so a
            // second tap takes the else branch and does not animate the menu again.
            isUpFlg = false;
        } else {
            //如果当前显示的菜单功能是详细功能
            if (null != popFrameTranslationInterface
                    && popFrameTranslationInterface.getPopFrame().isDetailPopFlg()) {
                //关闭菜单
                popFrameTranslationInterface.getPopFrame().backAction();
            }
        }
        // Runs on both branches: the background always ends hidden and the menu row visible,
        // whatever state the tap found.
        tracePopBg.setVisibility(GONE);
        detailMoreButtonLayout.setVisibility(VISIBLE);
    }

    /**
     * 方法功能说明:跳转到详细页面
     *
     * @参数：@param traceDetailMoreModel 跳出设置
     * @return void
     */
    public void gotoPop(TraceDetailMoreModel traceDetailMoreModel, TraceData traceData) {
        //显示详细功能区域-背景布局
        tracePopBg.setVisibility(View.VISIBLE);
        // Switching on a String throws NullPointerException if the action mark is null, so callers
        // must always set one. Marks that match no case leave the background shown with no panel
        // placed.
        switch (traceDetailMoreModel.getActionMark()) {
            // Each case below passes the same three things to its panel: the shared callback, the
            // background layer and the traceData argument. The traceData field is not used here.
            case "BACK":
//退回界面
                jumpToRetreat(popSetResult, tracePopBg, traceData);
                break;
            case "ADD":
//加签界面
                jumpToSignOrConsultation(popSetResult, tracePopBg, traceData);
                break;
            // "SENDTO" has no break, so it falls through to the same screen as "SENDTOBYREAD". For
            // example, both marks open the clerk node panel.
            case "SENDTO":
            case "SENDTOBYREAD":
//办事员节点界面
                jumpToClerkNode(popSetResult, tracePopBg, traceData);
                break;
            // The same fall-through as above: both hand-out marks open the distribution panel.
            case "HANDOUT":
            case "HANDOUTBYREAD":
//分发界面
                jumpToDistribution(popSetResult, tracePopBg, traceData);
                break;
            case "FORWARD":
//转发界面
                jumpToTranspond(popSetResult, tracePopBg, traceData);
                break;
            case "VOTE":
//投票界面
                jumpToVote(popSetResult, tracePopBg, traceData);
                break;
            case "NEXTTRACEMAN":
//选择办理人界面
                jumpToSelectNextTraceMan(popSetResult, tracePopBg, traceData);
                break;
            case "UNDERTAKEREADING":
//承办阅示界面
                jumpToUndertake(popSetResult, tracePopBg, traceData);
                break;
            case "CONCURRENT":
//并发界面
                jumpToConcurrent(popSetResult, tracePopBg, traceData);
                break;
            // The only case that opens no panel in the frame. It goes to a file view or download
            // instead.
            case "EDITTEXT":
//点评文件查看界面
                downLoadText(traceData);
                break;
            case "SELECTROLE":
//选择角色界面
                jumpToRoleSelect(popSetResult, tracePopBg, traceData);
                break;
            // "MODIFYPROCESS" and "SETPROCESS" both go to jumpToSettingProcess, so they share the
            // one cached panel held in traceSettingProcessFragment.
            case "MODIFYPROCESS":
//设定流程界面
                jumpToSettingProcess(popSetResult, tracePopBg, traceData);
                break;
            case "YESFORFREEFLG":
//无模自由流界面
                jumpToFreeFlow(popSetResult, tracePopBg, traceData);
                break;
            case "ADDTRACE":
//加签界面
                jumpToSignOrConsultationForTrace(popSetResult, tracePopBg, traceData);
                break;
            case "SETPROCESS":
//设定流程界面
                jumpToSettingProcess(popSetResult, tracePopBg, traceData);
                break;
            default:
                break;
        }
    }

    /**
     * 方法功能说明:详细页面关闭
     *
     * @return void
     */
    public void popBackAction() {
        // Hides the background right away, then slides the frame down by its own measured height.
        // For example, a 600 px frame animates from 0 to 600. The frame's visibility is left as
        // is; jumpToDetailPop sets it visible again next time.
        tracePopBg.setVisibility(View.GONE);
        //移动隐藏
        startAnmator(popFragement, "translationY", 0, popFragement.getHeight());
    }

    /**
     * 显示详细页面
     */
    private void jumpToDetailPop(View view) {
        //重置页面view
        popFragement.removeAllViews();
        //设定页面view
        popFragement.addView(view);
        //显示页面
        popFragement.setVisibility(VISIBLE);
        //移动显示
        startAnmator(popFragement, "translationY", ScreenUtils.dip2px(mContext, popTranslationY), 0);
        // The frame's panel is remembered only if it implements PopFrameTranslationInterface.
        // Otherwise the reference from an earlier panel stays in place, and bgAction keeps using
        // it.
        if (view instanceof TraceMoreButtonPopFrame.PopFrameTranslationInterface) {
            popFrameTranslationInterface = (TraceMoreButtonPopFrame.PopFrameTranslationInterface) view;
        }
    }

    /**
     * 加签跳转详细页面
     *
     * @param popSetResult 回调类
     * @param bg           主布局覆盖背景panel
     */
    private void jumpToSignOrConsultation(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // A new panel is built on every call, so nothing typed in an earlier add-sign panel is
        // kept.
        TraceSelectFunctionFragment traceSelectFunctionFragment = new TraceSelectFunctionFragment(mContext);
        //设定流程是否为加签元素节点标识
        traceSelectFunctionFragment.setAddBeforeShowMindFlg(traceData.isAddBeforeShowMindFlg());
        //设定回调类
        traceSelectFunctionFragment.setPopSetResultInterface(popSetResult);
        //设定背景布局
        traceSelectFunctionFragment.setBgView(bg);
        // The App.ISDALIANJIANTOU flag picks the setTraceAddData overload: when true the
        // two-argument form gets false, otherwise the one-argument form is used.
        if (App.ISDALIANJIANTOU) {
            traceSelectFunctionFragment.setTraceAddData(traceData, false);
        } else {
            traceSelectFunctionFragment.setTraceAddData(traceData);
        }
        // Shows the panel only after all of its inputs are set, so it has its callback, background
        // and data when it appears.
        jumpToDetailPop(traceSelectFunctionFragment);
    }

    /**
     * 加签跳转详细页面
     *
     * @param popSetResult 回调类
     * @param bg           主布局覆盖背景panel
     */
    private void jumpToSignOrConsultationForTrace(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        //加签页面
        TraceSelectFunctionFragment traceSelectFunctionFragment = new TraceSelectFunctionFragment(mContext);
        //设定流程是否为加签元素节点标识
        traceSelectFunctionFragment.setAddBeforeShowMindFlg(traceData.isAddBeforeShowMindFlg());
        //设定回调类
        traceSelectFunctionFragment.setPopSetResultInterface(popSetResult);
        //设定背景布局
        traceSelectFunctionFragment.setBgView(bg);
        //设定数据
        traceSelectFunctionFragment.setTraceAddData(traceData, true);
        // Differs from jumpToSignOrConsultation only in always passing true as the second
        // setTraceAddData argument, whatever the App flag says.
        jumpToDetailPop(traceSelectFunctionFragment);
    }

    /**
     * 方法功能说明:并发跳转详细页面
     *
     * @画面描述：@param popSetResult 回调类
     * @画面描述：@param bg 主布局覆盖背景panel
     * @参数：@param traceData 流程详细信息数据
     * @return void
     */
    private void jumpToConcurrent(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        //并发跳转详细页面
        ConcurrentTracePathFragment concurrentTracePathFragment = new ConcurrentTracePathFragment(mContext);
        //设定回调类
        concurrentTracePathFragment.setPopSetResultInterface(popSetResult);
        //设定流程数据
        concurrentTracePathFragment.setTraceData(traceData);
        //设定背景布局
        concurrentTracePathFragment.setBgView(bg);
        //显示详细页面
        jumpToDetailPop(concurrentTracePathFragment);
    }

    /**
     * 方法功能说明:分发跳转详细页面
     *
     * @画面描述：@param popSetResult 回调类
     * @画面描述：@param bg 主布局覆盖背景panel
     * @参数：@param traceData 流程详细信息数据
     * @return void
     */
    private void jumpToDistribution(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        //分发跳转详细页面
        TraceDistributionFragment traceDistributionFragment = new TraceDistributionFragment(mContext);
        //设定回调类
        traceDistributionFragment.setPopSetResultInterface(popSetResult);
        //设定背景布局
        traceDistributionFragment.setBgView(bg);
        //设定流程详细流程数据
        traceDistributionFragment.setTraceUserSelectData(traceData);
        //显示详细页面
        jumpToDetailPop(traceDistributionFragment);
    }

    /**
     * 方法功能说明:跳转到选择办理人界面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @return void
     */
    private void jumpToSelectNextTraceMan(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // Same pattern as the other jumpTo methods: create the panel, give it the callback,
        // background and data, then show it.
        TraceSelectUserFragment userFragment = new TraceSelectUserFragment(mContext);
        userFragment.setPopSetResultInterface(popSetResult);
        userFragment.setBgView(bg);
        userFragment.setTraceUserSelectData(traceData);
        jumpToDetailPop(userFragment);
    }

    /**
     * 方法功能说明:跳转到承办阅示界面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @参数：@param traceData
     * @return void
     */
    private void jumpToUndertake(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // Here the data goes in through setTraceHandleData rather than setTraceUserSelectData.
        TraceUnderTakeFragment traceUnderTakeFragment = new TraceUnderTakeFragment(mContext);
        traceUnderTakeFragment.setPopSetResultInterface(popSetResult);
        traceUnderTakeFragment.setTraceHandleData(traceData);
        traceUnderTakeFragment.setBgView(bg);
        jumpToDetailPop(traceUnderTakeFragment);
    }

    /**
     * 方法功能说明:跳转到转发界面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @参数：@param traceData
     * @return void
     */
    private void jumpToTranspond(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // The forward panel takes its data through setTraceUserSelectData, like the vote, clerk
        // node and free flow panels.
        TraceTranspondFragment traceTranspondFragment = new TraceTranspondFragment(mContext);
        traceTranspondFragment.setPopSetResultInterface(popSetResult);
        traceTranspondFragment.setBgView(bg);
        traceTranspondFragment.setTraceUserSelectData(traceData);
        jumpToDetailPop(traceTranspondFragment);
    }

    /**
     * 方法功能说明:跳转到投票界面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @参数：@param traceData
     * @return void
     */
    private void jumpToVote(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // The vote panel is set up exactly like the forward panel, apart from its class.
        TraceVoteFragment traceVoteFragment = new TraceVoteFragment(mContext);
        traceVoteFragment.setPopSetResultInterface(popSetResult);
        traceVoteFragment.setBgView(bg);
        traceVoteFragment.setTraceUserSelectData(traceData);
        jumpToDetailPop(traceVoteFragment);
    }

    /**
     * 方法功能说明:跳转到办事员节点界面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @参数：@param traceData
     * @return void
     */
    private void jumpToClerkNode(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // Reached from both "SENDTO" and "SENDTOBYREAD", so the panel gets the same setup for
        // either mark.
        TraceClerkNodeFragment traceClerkNodeFragment = new TraceClerkNodeFragment(mContext);
        traceClerkNodeFragment.setPopSetResultInterface(popSetResult);
        traceClerkNodeFragment.setBgView(bg);
        traceClerkNodeFragment.setTraceUserSelectData(traceData);
        jumpToDetailPop(traceClerkNodeFragment);
    }

    /**
     * 方法功能说明:跳转到拒批界面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @参数：@param traceData
     * @return void
     */
    private void jumpToReject(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {

    }

    /**
     * 方法功能说明:跳转到自由流页面
     *
     * @参数：@param popSetResult
     * @参数：@param bg
     * @参数：@param traceData
     * @return void
     */
    private void jumpToFreeFlow(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // Opened for the "YESFORFREEFLG" mark.
        TraceFreeFlowFragment traceFreeFlowFragment = new TraceFreeFlowFragment(mContext);
        traceFreeFlowFragment.setPopSetResultInterface(popSetResult);
        traceFreeFlowFragment.setBgView(bg);
        traceFreeFlowFragment.setTraceUserSelectData(traceData);
        jumpToDetailPop(traceFreeFlowFragment);
    }

    /**
     * 方法功能说明:跳转到退回界面
     *
     * @画面描述：@param popSetResult 回调类
     * @画面描述：@param bg 背景覆盖层
     * @参数：@param traceData  流程详细数据
     * @return void
     */
    private void jumpToRetreat(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        //退回显示页面
        TraceRetreatFragment traceRetreatFragment = new TraceRetreatFragment(mContext);
        //设定回调类
        traceRetreatFragment.setPopSetResultInterface(popSetResult);
        //设定流程数据
        traceRetreatFragment.setTraceData(traceData);
        //设定背景布局
        traceRetreatFragment.setBgView(bg);
        //显示详细页面
        jumpToDetailPop(traceRetreatFragment);
    }

    /**
     * 方法功能说明: 跳转选择角色
     *
     * @画面描述：@param popSetResult 回调类
     * @画面描述：@param bg 背景容器
     * @参数：@param traceData 流程数据
     * @return void
     */
    private void jumpToRoleSelect(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        // The role panel takes the whole TraceData through setTraceData.
        TraceUserRoleSelectFragment traceUserRoleSelectFragment = new TraceUserRoleSelectFragment(mContext);
        traceUserRoleSelectFragment.setPopSetResultInterface(popSetResult);
        traceUserRoleSelectFragment.setBgView(bg);
        traceUserRoleSelectFragment.setTraceData(traceData);
        jumpToDetailPop(traceUserRoleSelectFragment);
    }

    /**
     * Cached setting-process panel. It is created on first use and reused afterwards, so later
     * calls keep the callback, data and background given at creation.
     */
    private TraceSettingProcessFragment traceSettingProcessFragment;

    /**
     * 方法功能说明:跳转到设定流程界面
     *
     * @参数：
     * @return void
     */
    private void jumpToSettingProcess(PopSetResult popSetResult, LinearLayout bg, TraceData traceData) {
        //设定流程显示页面，只创建一次
        if (traceSettingProcessFragment == null) {
            // Only runs while the cache is empty. On later calls the traceData argument is not
            // passed to the panel.
            traceSettingProcessFragment = new TraceSettingProcessFragment(mContext);
            //设定回调类
            traceSettingProcessFragment.setPopSetResultInterface(popSetResult);
            //设定流程数据
            traceSettingProcessFragment.setTraceData(traceData);
            //设定背景容器
            traceSettingProcessFragment.setBgView(bg);
        }
        //显示详细页面
        jumpToDetailPop(traceSettingProcessFragment);
    }

    /**
     * 返回节点页面状态变换页面树接口
     */
    private TraceMoreButtonPopFrame.PopFrameTranslationInterface popFrameTranslationInterface;

    /**
     * 方法功能说明:详细页面点击回调类
     *
     * @return void
     */
    private class PopSetResult implements PopSetResultInterface, Serializable {
        /**
         * Runs on the panel's click. Its traceData parameter hides the outer field and holds what
         * the panel produced.
         */
        @Override
        public void buttonClick(String str, TraceData traceData) {
            // Only "back" and "submit" do anything; any other string is ignored.
            switch (str) {
                case "back":
//返回常用菜单
                    popBackAction();
                    break;
                // The frame is slid away before the host callback runs, so the host gets the data
                // with the panel already closing. If no callback is set, "submit" only closes the
                // panel.
                case "submit":
//按键业务逻辑完成时候
                    popBackAction();
                    //跳转到流程按键后台处理类
                    if (null != popDataCallback) {
                        //返回数据给流程界面
                        popDataCallback.popDataCallback(traceData);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 方法功能说明:跳转到手写批注界面
     *
     * @参数：
     * @return void
     */
    protected void jumpToHandWrite() {
        // Builds a fresh TraceData that carries only the "SIGN" link type for the host to act on.
        // popDataCallback must be set first, since it is called without a null check.
        TraceData traceData = new TraceData();
        traceData.setLinkType("SIGN");
        popDataCallback.popDataCallback(traceData);
    }

    /**
     * 方法功能说明:跳转到评论界面
     *
     * @参数：
     * @return void
     */
    protected void jumpToComment() {
        // The same as jumpToHandWrite, but the link type is "COMMENT". The callback must be set
        // beforehand.
        TraceData traceData = new TraceData();
        traceData.setLinkType("COMMENT");
        popDataCallback.popDataCallback(traceData);
    }

    /**
     * 外部调用-设置数据动作回调类
     *
     * @参数：@param popDataCallback
     * @return void
     */
    public void setPopDataCallback(PopDataCallback popDataCallback) {
        // Hosts set this before any panel submits or a hand-write or comment call is made.
        // jumpToHandWrite and jumpToComment call it with no null check.
        this.popDataCallback = popDataCallback;
    }

    /**
     * 方法功能说明:设定流程数据
     *
     * @参数：@param traceData 流程数据
     * @return void
     */
    public void setTraceData(TraceData traceData) {
        // Stored for subclasses and other callers. The shown methods of this class read their data
        // from parameters instead.
        this.traceData = traceData;
    }

    /**
     * 方法功能说明:点击事件
     *
     * @参数：@param v
     * @return void
     */
    @Override
    public void onClick(View v) {
        // Only the background id is handled here, even though subclasses may use this listener for
        // other views.
        if (v.getId() == R.id.trace_pop_bg) {
            //处理点击事件的回调接口
            if (null != tracePopBgClickInterface) {
                //调用点击事件
                tracePopBgClickInterface.bgClick();
            }
            //点击空白处理
            bgAction();
        }
    }

    /**
     * 方法功能说明:常用功能菜单按键里添加view
     *
     * @参数：@param view 添加view
     * @return void
     */
    protected void addLayout(View view) {
        // Menu buttons are added in call order, so the first view added is first in the row.
        detailMoreButtonLayout.addView(view);
    }

    /**
     * 方法功能说明:文件下载
     *
     * @参数：
     * @return void
     */
    private void downLoadText(TraceData traceData) {
        // When App.ISDALIANJIANTOU is true, opening is handed to the module listener with the
        // instance id, page mark and html5Flag false. If that listener is null, nothing happens.
        if (App.ISDALIANJIANTOU) {
            if (AppCallListener.jumpModuleListener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("traceInstanceIndexId", traceData.getTraceInstanceIndexId());
                bundle.putInt("tracePageMark", traceData.getTracePageMark());
                bundle.putBoolean("html5Flag", false);
                AppCallListener.jumpModuleListener.startActivity(getContext(), "TraceOpenTextActivity", bundle);
            }
        } else {
            // Otherwise the first entry of the received file list is viewed. The file name is only
            // tried if that list is null or empty.
            if (traceData.getReceiveFileListJson() != null && !traceData.getReceiveFileListJson().isEmpty()) {
                FileUploadApi objFileUploadApi = new FileUploadApi();
                objFileUploadApi.viewFileAction(mContext, traceData.getReceiveFileListJson().get(0));
            } else if (!StringUtils.isEmpty(traceData.getOpenFileName())) {
                // If both the list and the file name are empty, the method ends without doing
                // anything.
                FileDownloadManager fileDownloadManager = new FileDownloadManager(getContext());
                fileDownloadManager.downloadByUrl(traceData.getOpenFileName());
            }
        }
    }

    /** 流程屏蔽交互事 设定接口 */
    private TracePopBgClickInterface tracePopBgClickInterface;

    /**
     * 方法功能说明:流程屏蔽交互事 设定接口
     *
     * @参数：@param tracePopBgClickInterface
     * @return void
     */
    public void setTracePopBgClickInterface(TracePopBgClickInterface tracePopBgClickInterface) {
        // Optional. onClick checks it for null and calls it before bgAction runs.
        this.tracePopBgClickInterface = tracePopBgClickInterface;
    }

    /**
     * 流程屏蔽交互事
     */
    public interface TracePopBgClickInterface {
        /**
         * 方法功能说明:点击事件
         *
         * @return void
         */
        public void bgClick();
    }
}
