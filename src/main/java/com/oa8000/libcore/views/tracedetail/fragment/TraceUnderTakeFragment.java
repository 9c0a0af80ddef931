/*
 * A skinnable pop-up panel that lets the user choose handling (undertake) users and reading users
 * for a trace and then submit them to a listener. Nothing is built in the constructors.
 * setTraceHandleData stores the data, inflates the layout, wraps it in a TraceMoreButtonPopFrame
 * and adds that frame. Tapping either selector row records which side is being edited in
 * selectFlg, installs a static callback on SelectUserActivity and starts that activity. The
 * callback turns the returned users into semicolon-joined ID and name strings. The submit button
 * copies those ID strings into the TraceHandleData, sets a link type and hands the data to
 * PopSetResultInterface.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceHandleData;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 待办和阅办片段
 */
public class TraceUnderTakeFragment extends SkinCompatLinearLayout implements View.OnClickListener, TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    /**
     * 请求码
     */
    private static final int requestCodeIn = 1;

    private static final int _requestCodeIn = 2;

    private TextView traceReading;

    private TextView traceUndertake;

    private RelativeLayout underTakeSelectPerson;

    private TextView underTakeTextView;

    private RelativeLayout readingSelectPerson;

    private TextView readingTextView;

    /**
     * 待办数据
     */
    private List<SelectModel> selectUndertakeList = new ArrayList<SelectModel>();
    /**
     * 阅办数据
     */
    private List<SelectModel> selectReadList = new ArrayList<SelectModel>();
    /**
     * 待办人员ID
     */
    private String idUnderTakeStr = "";
    /**
     * 阅办人员ID
     */
    private String idReadingTakeStr = "";
    /**
     * 选择类型标记（0：待办，1：阅办）
     */
    private int selectFlg = 0;
    /**
     * 焦点查看数据列表
     */
    private ListView listView;
    /**
     * 回调对象
     */
    private PopSetResultInterface popSetResultInterface;
    /**
     * 弹出页面的数据对象
     */
    private TraceHandleData traceData;
    /**
     * 背景View
     */
    private View bgView;
    /**
     * 环境上下文
     */
    private Context mContext;
    /**
     * 弹出页面组件帧容器
     */
    private TraceMoreButtonPopFrame popFrame;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public TraceUnderTakeFragment(Context context) {
        // No content is inflated here, so the panel stays empty and popFrame stays null until
        // setTraceHandleData is called.
        super(context);
        this.mContext = context;
    }

    public TraceUnderTakeFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TraceUnderTakeFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 初始化
     */
    private void init() {
        // The layout is inflated without a parent. Only the frame's own view is attached to this
        // layout, at the end of init.
        View traceDetailPopView = LayoutInflater.from(mContext).inflate(R.layout.trace_undertake, null);
        // The frame gets a title, a small icon and two buttons, in this order: submit, which runs
        // the callback below, and back.
        popFrame = new TraceMoreButtonPopFrame(mContext, traceDetailPopView, mContext.getString(R.string.traceSelectUser),
                R.mipmap.trace_sendtodo_small, new TraceDetailPopButtonModel(mContext.getString(R.string.traceUnderTakeToWork), R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (popSetResultInterface != null) {
                    // Both ID strings start as "" and change only through the selection callback.
                    // An empty pick also sets a string back to "". Submitting is refused until at
                    // least one side has a user.
                    if (StringUtils.isEmpty(idUnderTakeStr) && StringUtils.isEmpty(idReadingTakeStr)) {
                        ToastUtils.showShort(R.string.pleaseSelectUser);
                        return;
                    }
                    // The detail user list is always overwritten, even with "" when only readers
                    // were picked. The view user list is set only when non-empty, so any value
                    // traceData already held stays otherwise.
                    traceData.setDetailUserList(idUnderTakeStr);
                    if (!"".equals(idReadingTakeStr)) {
                        traceData.setViewUserList(idReadingTakeStr);
                    }

                    // Detail mark "2" is the same case in which initView hides the reading row, so
                    // only undertake users can be picked there.
                    if ("2".equals(traceData.getDetailMark())) {
                        traceData.setLinkType("UNDERTAKEFORNOTTRACE");
                    } else {
                        traceData.setLinkType("UNDERTAKE");
                    }
                    traceData.setReadyForServiceFlag(true);
                    popSetResultInterface.buttonClick("submit", traceData);
                }
            }
        }), new TraceDetailPopButtonModel(mContext.getString(R.string.traceBack), R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (popSetResultInterface != null) {
                    // Back reports no data, only the "back" action.
                    popSetResultInterface.buttonClick("back", null);
                }
            }
        }));
        // initView reads traceData.getDetailMark(), so traceData must be assigned before init
        // runs.
        initView(traceDetailPopView);
        addView(popFrame.getTracePopView());
    }

    /**
     * 设置轨迹数据信息
     *
     * @param traceData 数据对象
     */
    public void setTraceHandleData(TraceData traceData) {
        // Any TraceData is accepted. A plain one is wrapped in a new TraceHandleData and a
        // TraceHandleData is used as is. Every call runs init again, which inflates and adds
        // another frame view.
        if (traceData instanceof TraceHandleData) {
            this.traceData = (TraceHandleData) traceData;
        } else {
            this.traceData = new TraceHandleData(traceData);
        }
        init();
    }

    /**
     * 初始化界面布局
     *
     * @param v 布局view
     */
    public void initView(View v) {
        traceReading = (TextView) v.findViewById(R.id.traceReading);
        traceReading.setText(R.string.traceReadingPerson);
        traceUndertake = (TextView) v.findViewById(R.id.traceUndertake);
        traceUndertake.setText(R.string.traceUndertakePerson);
        underTakeSelectPerson = (RelativeLayout) v.findViewById(R.id.underTakeSelectPerson);
        underTakeTextView = (TextView) v.findViewById(R.id.underTakeTextView);
        readingSelectPerson = (RelativeLayout) v.findViewById(R.id.readingSelectPerson);
        readingTextView = (TextView) v.findViewById(R.id.readingTextView);
        View secondTitleIcon2 = v.findViewById(R.id.second_title_2);
        // Hiding the row, its text and the second title icon for mark "2" means only undertake
        // users can be chosen in that case.
        if ("2".equals(traceData.getDetailMark())) {
            readingSelectPerson.setVisibility(View.GONE);
            readingTextView.setVisibility(View.GONE);
            secondTitleIcon2.setVisibility(View.GONE);
        } else {
            readingSelectPerson.setVisibility(View.VISIBLE);
            readingTextView.setVisibility(View.VISIBLE);
            secondTitleIcon2.setVisibility(View.VISIBLE);
        }
        // Both rows send their clicks to this object's onClick.
        initSelectPerson(v);
    }

    /**
     * 初始化选择人员
     *
     * @param v view
     */
    public void initSelectPerson(View v) {
        underTakeSelectPerson.setOnClickListener(this);
        readingSelectPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // selectFlg records which row opened the picker, because one shared callback fills
        // whichever list the flag names.
        if (id == R.id.underTakeSelectPerson) {
            selectFlg = 0;
            Intent underTakeSelectIntent = new Intent(mContext,
                    SelectUserActivity.class);
            Bundle underTakeBundle = new Bundle();
            // The current selection for this side is passed as "accomplishList". The cast to
            // Serializable holds for the initial ArrayList and, afterwards, for whatever list the
            // picker returned.
            underTakeBundle.putInt("companyFlg", 0);
            underTakeBundle.putSerializable("accomplishList", (Serializable) selectUndertakeList);
            underTakeSelectIntent.putExtras(underTakeBundle);
            // The callback lives in a static field of SelectUserActivity, so it is replaced on
            // every click just before the activity starts. The last installer receives the result.
            initSelectUserCall();
            // Plain startActivity is used, so the result arrives through the static callback, not
            // through onActivityResult.
            mContext.startActivity(underTakeSelectIntent);
        } else if (id == R.id.readingSelectPerson) {
            selectFlg = 1;
            Intent readingSelectIntent = new Intent(mContext,
                    SelectUserActivity.class);
            Bundle readingBundle = new Bundle();
            readingBundle.putInt("companyFlg", 0);
            readingBundle.putSerializable("accomplishList", (Serializable) selectReadList);
            readingSelectIntent.putExtras(readingBundle);
            initSelectUserCall();
            mContext.startActivity(readingSelectIntent);
        }

    }

    /**
     * 初始化回调
     */
    private void initSelectUserCall() {
        // Each returned user adds "name;" and "id;". For example, users A (id 7) and B (id 9) give
        // names "A;B;" and IDs "7;9;", with a trailing semicolon. The list replaces the stored
        // selection so it is offered again on the next click.
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> o) {
                if (selectFlg == 0) {
                    selectUndertakeList = o;
                    String undertakeName = "";
                    String undertakeId = "";
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < selectUndertakeList.size(); i++) {
                        undertakeName += selectUndertakeList.get(i).getUserName()
                                + ";";
                        undertakeId += selectUndertakeList.get(i).getUserId()
                                + ";";
                    }
                    idUnderTakeStr = undertakeId;
                    underTakeTextView.setText(undertakeName);
                }
                // selectFlg only ever holds 0 or 1, so at most one of these two blocks runs.
                if (selectFlg == 1) {
                    selectReadList = o;
                    String undertakeName = "";
                    String readingId = "";
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < selectReadList.size(); i++) {
                        undertakeName += selectReadList.get(i).getUserName()
                                + ";";
                        readingId += selectReadList.get(i).getUserId()
                                + ";";
                    }
                    idReadingTakeStr = readingId;
                    readingTextView.setText(undertakeName);
                }
            }
        };
    }

    /**
     * 设置回调方法
     *
     * @param popSetResultInterface 回调方法对象
     */
    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        // Both frame buttons do nothing while no listener is set.
        this.popSetResultInterface = popSetResultInterface;
    }

    /**
     * 设置背景
     *
     * @param bgView 背景
     */
    public void setBgView(View bgView) {
        // popFrame is created in init, so this may only be called after setTraceHandleData.
        this.bgView = bgView;
        popFrame.setBgView(bgView);
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
}
