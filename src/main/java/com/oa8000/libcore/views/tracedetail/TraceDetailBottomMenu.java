/*
 * Builds the bottom bar of a trace detail screen: an opinion field, plus an "add" and a "more"
 * button that each open a panel of buttons, and a pop-up that holds an opinion editor. Clicks go
 * from onClick to buttonButtonAction, which swaps panels and raises the bar, or to jumpToOpinion,
 * which fills the pop-up with a TraceOpinionFragment. Panel buttons built from setMoreList and
 * setDetailList start uploads, open other screens, or report a link type on traceData through
 * popDataCallback. traceData, isUpFlg, popFragement, tracePopBg, detailMoreButtonLayout and
 * popDataCallback come from the base class and are shared with it.
 */
package com.oa8000.libcore.views.tracedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.manager.FileUploadManager;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.views.tracedetail.fragment.TraceOpinionFragment;

import java.util.List;

/*********评论，反馈部分********/
public class TraceDetailBottomMenu extends TraceDetailBottomMenuBase implements View.OnClickListener {


    // 评论，反馈 布局
    private LinearLayout bottomAddLayout;        //more 按钮节点
    private LinearLayout bottomMoreLayout;        //more 按钮节点

    //more button 按钮
    private LinearLayout addButton;
    private LinearLayout moreButton;

    //写评论按钮
    private TextView opinion;


    /**
     * Each list is rendered into the panel with the other name: bottomAddLayout holds the buttons
     * from moreBtnList, and bottomMoreLayout holds those from addBtnList.
     */
    private List<TraceDetailMoreModel> moreBtnList;
    private List<TraceDetailMoreModel> addBtnList;


    /**
     * Kept from the constructor and cast to Activity for the attachment and camera actions, so
     * those actions need the view to be built with an Activity context.
     */
    private Context mContext;

    public TraceDetailBottomMenu(Context context) {
        super(context);
        init(context);
    }

    public TraceDetailBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceDetailBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stored by setTracePageMark and holds 2 until that setter is called.
     */
    private int tracePageMark = 2;

    /**
     * 设置工作点页面标识，并根据traceData刷新意见栏文字
     *
     * @param tracePageMark 工作点页面标识
     */
    public void setTracePageMark(int tracePageMark) {
        this.tracePageMark = tracePageMark;
        KLog.e("TraceDetailBottomMenu", "traceData==>" + traceData);
        KLog.e("TraceDetailBottomMenu", "opinion==>" + opinion);
        if (opinion != null) {
            if (traceData != null) {
                KLog.e("TraceDetailBottomMenu", "isWritedMindFlag==>" + traceData.isWriteMindFlag());
                KLog.e("TraceDetailBottomMenu", "getDetailRemarkForSave==>" + traceData.getDetailRemarkForSave());
                KLog.e("TraceDetailBottomMenu", "getRemark==>" + traceData.getRemark());
                // With the write-mind flag set, the saved detail remark is shown, otherwise the
                // plain remark. When the chosen text is empty, a hint is set instead. setHint
                // leaves any existing text in place, so the hint only appears if the field is
                // already empty.
                if (traceData.isWriteMindFlag()) {
                    if (!TextUtils.isEmpty(traceData.getDetailRemarkForSave())) {
                        opinion.setText(traceData.getDetailRemarkForSave());
                    } else {
                        opinion.setHint(mContext.getString(R.string.tracePleaseWritOpinion));
                    }
                } else {
                    if (!TextUtils.isEmpty(traceData.getRemark())) {
                        opinion.setText(traceData.getRemark());
                    } else {
                        opinion.setHint(mContext.getString(R.string.tracePleaseWritMind));
                    }
                }
            } else {
                opinion.setHint(mContext.getString(R.string.tracePleaseWritMind));
            }
        }
    }

    /**
     * Set by jumpToOpinion while the opinion pop-up is open, so that bgAction knows to slide the
     * pop-up away; bgAction then clears it.
     */
    private boolean isTraceMind = false;

    /**
     * Every constructor ends here. The layout is handed to the base addLayout before its views are
     * looked up, and listeners are attached only after initView has found those views.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.trace_detail_bottom_menu, null);
        addLayout(view);
        initView(view);
        initDate();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        bottomAddLayout = (LinearLayout) view.findViewById(R.id.trace_detail_bottom_add);
        bottomMoreLayout = (LinearLayout) view.findViewById(R.id.trace_detail_bottom_more);
        addButton = (LinearLayout) view.findViewById(R.id.trace_detail_bottom_add_button);
        moreButton = (LinearLayout) view.findViewById(R.id.trace_detail_bottom_more_button);
        opinion = (TextView) view.findViewById(R.id.edit_message);
    }

    private void initDate() {
        addButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        opinion.setOnClickListener(this);
    }

    /**
     * Handles the three bar actions in two modes, keyed on isUpFlg. While the bar is down, "add"
     * or "more" picks the visible panel; then detailMoreButtonLayout slides from 0 to -228dp, the
     * background shows, and isUpFlg becomes true. While the bar is up, tapping the button of the
     * panel already showing collapses through bgAction, and tapping the other button swaps the
     * panels and slides the new one in from 228dp below. Example: with the bar down, tapping add
     * raises the bar with the add panel, and tapping more then swaps in the more panel.
     */
    private void buttonButtonAction(String actionMark) {
        if (isUpFlg) {
            switch (actionMark) {
                case "add":
                    if (bottomAddLayout.getVisibility() == VISIBLE) {
                        bgAction();
                    } else {
                        bottomMoreLayout.setVisibility(GONE);
                        bottomAddLayout.setVisibility(VISIBLE);
                        startAnmator(bottomAddLayout, "translationY", ScreenUtils.dip2px(mContext, 228), 0);
                    }
                    break;
                case "more":
                    if (bottomMoreLayout.getVisibility() == VISIBLE) {
                        bgAction();
                    } else {
                        // While the bar is up, "more" swaps panels only when the add panel is the
                        // one showing.
                        if (bottomAddLayout.getVisibility() == VISIBLE) {
                            bottomMoreLayout.setVisibility(VISIBLE);
                            bottomAddLayout.setVisibility(GONE);
                            startAnmator(bottomMoreLayout, "translationY", ScreenUtils.dip2px(mContext, 228), 0);
                        }
                    }
                    break;
                // "mind" returns early in both modes, so opening the opinion editor never raises
                // the bar or sets isUpFlg; it only hides the button area and opens the pop-up.
                case "mind":
                    detailMoreButtonLayout.setVisibility(GONE);
                    jumpToOpinion();
                    return;
            }
        } else {
            switch (actionMark) {
                case "add":
                    bottomMoreLayout.setVisibility(GONE);
                    bottomAddLayout.setVisibility(VISIBLE);
                    break;
                case "more":
                    bottomMoreLayout.setVisibility(VISIBLE);
                    bottomAddLayout.setVisibility(GONE);
                    break;
                case "mind":
                    detailMoreButtonLayout.setVisibility(GONE);
                    jumpToOpinion();
                    return;
            }
            startAnmator(detailMoreButtonLayout, "translationY", 0, ScreenUtils.dip2px(mContext, -228));
            tracePopBg.setVisibility(VISIBLE);
            isUpFlg = true;
        }
    }

    /**
     * Runs the action of a button from bottomAddLayout, chosen by its action mark; a null model or
     * an unmatched mark does nothing.
     */
    private void addButtonAction(TraceDetailMoreModel traceDetailMoreModel) {
        if (null != traceDetailMoreModel) {
            String actionMark = traceDetailMoreModel.getActionMark();
            switch (actionMark) {
                case "ATTACHMENT":  // 添加附件按钮
                    // The hosting Activity receives this upload screen's result in
                    // onActivityResult under request code 2.
                    Intent intent = new Intent();
                    intent.setClass(mContext, UploadMainActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 2);
                    break;
                case "ALBUM":       // 从相册中选择图片按钮
                    FileUploadManager.uploadImageFuction(mContext);
                    break;
                case "PHOTOGRAPH":  // 拍照按钮
                    UploadUtils.uploadCameraFuction((Activity) mContext);
                    break;
                case "COMMENT":     //  评论按钮
                    jumpToComment();
                    break;
                case "VOICE":       //  语音按钮
                    FileUploadManager.uploadVoiceFuction(mContext, true);
                    break;
                case "HANDWRITESIGN":   //  手写签名按钮
                    jumpToHandWrite();
                    break;
                case "RELEVANCE":
                    if (AppCallListener.jumpModuleListener != null) {
                        // Without traceData, an empty instance id is passed. The jump uses request
                        // code 10004 and happens only when a jumpModuleListener is set.
                        String traceInstanceIndexId = traceData != null ? traceData.getTraceInstanceIndexId() : "";
                        AppCallListener.jumpModuleListener.jump(mContext, null, "TraceRelevanceListActivity", "TraceRelevanceListActivity", 10004, traceInstanceIndexId);
                    }
                    break;
            }
        }
    }

    /**
     * 设置更多页面按钮是否显示
     *
     * @param moreBtnList 更多页面按钮列表
     */
    public void setMoreList(List<TraceDetailMoreModel> moreBtnList) {
        this.moreBtnList = moreBtnList;
        if (moreBtnList != null && !moreBtnList.isEmpty()) {
            // The TraceDetailMoreButton instance is not stored; it receives the add panel, the
            // list, and a callback that routes each click to addButtonAction. A null or empty list
            // hides the add button instead, so that panel cannot be opened.
            new TraceDetailMoreButton(mContext, bottomAddLayout, this.moreBtnList, new TraceDetailMoreButton.ButtonClickCall() {
                @Override
                public void clickCall(TraceDetailMoreModel traceDetailMoreModel) {
                    addButtonAction(traceDetailMoreModel);
                }
            });
        } else {
            addButton.setVisibility(GONE);
        }
    }

    /**
     * 设置添加页面工作点类别按钮是否显示
     *
     * @param addBtnList 工作点类别按钮列表
     */
    public void setDetailList(List<TraceDetailMoreModel> addBtnList) {
        this.addBtnList = addBtnList;

        // Unlike setMoreList, there is no empty check here. Each click first collapses the bar;
        // then, if a callback is set, it writes the clicked action mark as the link type on
        // traceData, creating a blank one if needed, and passes it on.
        new TraceDetailMoreButton(mContext, bottomMoreLayout, this.addBtnList, new TraceDetailMoreButton.ButtonClickCall() {
            @Override
            public void clickCall(TraceDetailMoreModel traceDetailMoreModel) {
                bgAction();
                if (popDataCallback != null) {
                    if (traceData == null) {
                        traceData = new TraceData();
                    }
                    traceData.setLinkType(traceDetailMoreModel.getActionMark());
                    popDataCallback.popDataCallback(traceData);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click for which clickLock returns true is dropped before the base handler or any
        // action runs.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        // The base class handles every unlocked click first; the ids below are then matched
        // against this bar's own three views.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.trace_detail_bottom_add_button) {
            buttonButtonAction("add");
        } else if (id == R.id.edit_message) {
            buttonButtonAction("mind");
        } else if (id == R.id.trace_detail_bottom_more_button) {
            buttonButtonAction("more");
        }
    }

    @Override
    protected void bgAction() {
        super.bgAction();
        if (isTraceMind) {
            isTraceMind = false;
            // The pop-up slides from 0 down by its own current height, so it ends fully below its
            // resting place.
            startAnmator(popFragement, "translationY", 0, popFragement.getHeight());
        }
        // Once the opinion fragment exists, every collapse copies its edited remark into the
        // opinion field, even when the pop-up was not open.
        if (null != traceOpinionFragment) {
            opinion.setText(traceOpinionFragment.getEditRemark());
        }
    }


    /**
     * Created on the first jumpToOpinion and reused afterwards.
     */
    TraceOpinionFragment traceOpinionFragment;

    /**
     * A blank TraceData is created when none is set, and popDataCallback is only called when set.
     */
    protected void jumpToOpinion() {
        isTraceMind = true;
        if (this.traceData == null) {
            this.traceData = new TraceData();
        }
        TraceData traceData = this.traceData;
        traceData.setLinkType("MIND");
        if (popDataCallback != null) {
            popDataCallback.popDataCallback(traceData);
        }
        // setTraceData and setPopDataCallback run only when the fragment is created, so a later
        // replacement of the traceData object or of the callback does not reach it.
        if (traceOpinionFragment == null) {
            traceOpinionFragment = new TraceOpinionFragment(mContext);
            traceOpinionFragment.setTraceData(traceData);
            traceOpinionFragment.setPopDataCallback(popDataCallback);
        }
        // Clearing first leaves the pop-up holding only this fragment and avoids adding a view
        // that already has this parent, which Android rejects.
        popFragement.removeAllViews();
        popFragement.addView(traceOpinionFragment);
        popFragement.setVisibility(VISIBLE);
        traceOpinionFragment.setRequestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is toggled right after focus is requested, so typing can start in the
        // fragment; the pop-up then rises from 278dp below to its resting place.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        startAnmator(popFragement, "translationY", ScreenUtils.dip2px(mContext, 278), 0);
    }

}
