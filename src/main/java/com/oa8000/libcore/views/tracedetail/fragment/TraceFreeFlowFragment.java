/*
 * Builds a free-flow trace panel: an inflated layout is wrapped in a TraceMoreButtonPopFrame that
 * has a submit button and a back button, and that frame's view is added to this layout. The user
 * picks next users through SelectUserActivity and picks a flow method, either all ("0") or single
 * ("1"). Submit checks that users were chosen, then fills the TraceFreeData with link type
 * YESFORFREE, the user ids, the and-or type and the ready flag, and hands it to
 * popSetResultInterface. setTraceUserSelectData supplies that data object, so it is set before
 * submit is used.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceFreeData;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 自由流转流转页面
 */
public class TraceFreeFlowFragment extends SkinCompatLinearLayout implements View.OnClickListener, TraceMoreButtonPopFrame.PopFrameTranslationInterface {

    private static final int requestCodeIn = 1;
    private Context mContext;
    private TraceMoreButtonPopFrame popFrame;

    private TextView tracePersonTitle;

    private TextView traceMethodTitle;

    private TextView traceOptionFirst;

    private TextView traceOptionSecond;

    private TextView clerkTextView;

    private TextView methodTitle;

    private RelativeLayout clerkSelectPerson;

    private LinearLayout methodOuter;

    private LinearLayout methodOptionAll;

    private LinearLayout methodOptionSingle;

    private CheckView methodAllChoose;

    private CheckView methodAllSingle;

    private PopSetResultInterface popSetResultInterface;

    /**
     * Semicolon-joined user ids built by the selection callback; empty means no user is chosen
     * yet, and submit then shows a toast instead of sending.
     */
    private String idStr = "";

    /**
     * Holds "0" or "1" from selectOptionAll or selectOptionSingle; initView selects all during
     * construction, so it is "0" before any click.
     */
    private String traceMethod = "";

    private View bgView;

    private ListView listView;

    /**
     * Last list returned by the selection screen, sent back to it as accomplishList so earlier
     * picks appear there again.
     */
    private List<SelectModel> selectUserList = new ArrayList<>();

    private TraceFreeData traceData;

    public TraceFreeFlowFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceFreeFlowFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceFreeFlowFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View freeFlowView = LayoutInflater.from(mContext).inflate(R.layout.trace_freeflow, null);
        // The frame gets this view, a title, an icon and two buttons; the submit callback reads
        // idStr, traceMethod and traceData at click time, not at construction.
        popFrame = new TraceMoreButtonPopFrame(mContext, freeFlowView, mContext.getString(R.string.traceFreeFlow), R.mipmap.trace_free_procedure_small, new TraceDetailPopButtonModel(mContext.getString(R.string.traceSubmit), R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (popSetResultInterface != null) {
                    // The user check runs before the method check, so with neither set only the
                    // select-user toast shows.
                    if (idStr == null || idStr.isEmpty()) {
                        ToastUtils.showShort(R.string.pleaseSelectUser);
                    } else {
                        if (traceMethod == null || traceMethod.isEmpty()) {
                            ToastUtils.showShort(R.string.pleaseSelectTraceType);
                        } else {
                            traceData.setLinkType("YESFORFREE");
                            traceData.setNextUserId(idStr);
                            // Parses "0" or "1" into the and-or type, so "0" means all and "1"
                            // means single.
                            traceData.setAndOrType(Integer.valueOf(traceMethod));
                            traceData.setReadyForServiceFlag(true);
                            popSetResultInterface.buttonClick("submit", traceData);
                        }
                    }
                }
            }
        }), new TraceDetailPopButtonModel(mContext.getString(R.string.traceBack), R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (popSetResultInterface != null) {
                    // Back sends a null data object, so the receiver must not read data for
                    // "back".
                    popSetResultInterface.buttonClick("back", null);
                }
            }
        }));
        // The views are looked up and wired before the frame's view is added to this layout.
        initView(freeFlowView);
        addView(popFrame.getTracePopView());
    }

    /**
     * 流转需要客户端数据
     *
     * @param data
     */
    public void setTraceUserSelectData(TraceData data) {
        // A TraceFreeData is kept as is; any other TraceData is wrapped in a new TraceFreeData, so
        // setters at submit act on that object.
        if (data instanceof TraceFreeData) {
            traceData = (TraceFreeData) data;
        } else {
            traceData = new TraceFreeData(data);
        }

    }

    /**
     * 对view初始化
     *
     * @param view
     */
    public void initView(View view) {
        tracePersonTitle = (TextView) view.findViewById(R.id.tracePersonTitle);
        tracePersonTitle.setText(R.string.traceAssesing);

        traceMethodTitle = (TextView) view.findViewById(R.id.traceMethodTitle);
        traceMethodTitle.setText(R.string.traceMethod);

        traceOptionFirst = (TextView) view.findViewById(R.id.traceOptionFirst);
        traceOptionFirst.setText(R.string.traceAllMethodGone);

        traceOptionSecond = (TextView) view.findViewById(R.id.traceOptionSecond);
        traceOptionSecond.setText(R.string.traceSingleMethodGone);

        clerkSelectPerson = (RelativeLayout) view.findViewById(R.id.clerkSelectPerson);
        clerkTextView = (TextView) view.findViewById(R.id.clerkTextView);
        methodTitle = (TextView) view.findViewById(R.id.trace_method_title);
        methodOuter = (LinearLayout) view.findViewById(R.id.trace_popup_method_outer);
        methodOptionAll = (LinearLayout) view.findViewById(R.id.trace_option_all);
        methodOptionAll.setOnClickListener(this);
        methodAllChoose = (CheckView) view.findViewById(R.id.trace_choose_all);
        methodAllChoose.setOnClickListener(this);
        methodOptionSingle = (LinearLayout) view.findViewById(R.id.trace_option_single);
        methodOptionSingle.setOnClickListener(this);
        methodAllSingle = (CheckView) view.findViewById(R.id.trace_choose_single);
        methodAllSingle.setOnClickListener(this);
        // Makes "all" the default choice and sets both check views to match.
        selectOptionAll();
        initSelectPerson(view);
    }

    /**
     * 初始化选择人元素
     *
     * @param view
     */
    public void initSelectPerson(View view) {
        clerkSelectPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the person row opens the selection screen; the four method views toggle between the
        // two options, row and check view alike.
        if (id == R.id.clerkSelectPerson) {
            //单击事件锁
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            //跳转选择人页面。
            Intent intent = new Intent(mContext, SelectUserActivity.class);
            Bundle bundle = new Bundle();
            //传递是否单位
            bundle.putInt("companyFlg", 0);
            bundle.putSerializable("accomplishList", (Serializable) selectUserList);
            intent.putExtras(bundle);
            // The callback is stored in a static field on SelectUserActivity before the screen
            // starts, so results go to the last panel that opened it.
            initSelectUserCall();
            mContext.startActivity(intent);
        } else if (id == R.id.trace_option_all) {
            //全部流转
            selectOptionAll();
        } else if (id == R.id.trace_option_single) {
            //单次流转
            selectOptionSingle();
        } else if (id == R.id.trace_choose_all) {
            //全部流转
            selectOptionAll();
        } else if (id == R.id.trace_choose_single) {
            //单次流转
            selectOptionSingle();
        }
    }

    /**
     * 选择全部流转
     */
    private void selectOptionAll() {
        // The two check views are always set opposite, so exactly one method shows as chosen.
        methodAllChoose.setState(true);
        methodAllSingle.setState(false);
        traceMethod = "0";
    }

    /**
     * 选择单次流转
     */
    private void selectOptionSingle() {
        methodAllChoose.setState(false);
        methodAllSingle.setState(true);
        traceMethod = "1";
    }

    /**
     * 选择人之前回调
     */
    private void initSelectUserCall() {
        // Replaces any earlier callback in the static field; the selection screen delivers its
        // list through this field.
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> selectUserList1) {
                // The returned list is kept for the next visit, and idStr and the label are
                // rebuilt from it.
                selectUserList = selectUserList1;
                List<String> userNameFormatList = new ArrayList<>();
                String userNameStr = "";
                String idStr1 = "";
                // Each entry adds its name and id with a trailing ";", e.g. users A (id 7) and B
                // (id 9) give "A;B;" and "7;9;"; an empty list gives "" and clears idStr.
                for (int i = 0; i < selectUserList.size(); i++) {
                    userNameStr = userNameStr + selectUserList.get(i).getUserName() + ";";
                    idStr1 = idStr1 + selectUserList.get(i).getUserId() + ";";
                }
                idStr = idStr1;
                clerkTextView.setText(String.valueOf(userNameStr));
            }
        };
    }

    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    public void setBgView(View bgView) {
        this.bgView = bgView;
        // The background view is forwarded to the frame; this class keeps its own reference too.
        popFrame.setBgView(bgView);
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
}
