/*
 * Shows a pop-up panel where the user picks people for a trace step and then submits or goes back.
 * The constructor inflates the panel layout, wraps it in a TraceMoreButtonPopFrame with a submit
 * and a back button, and adds the frame's view to this layout. Tapping the picker row puts a
 * result callback in SelectUserActivity's static field and starts that activity. The callback
 * stores the picked users, builds semicolon-ended name and id strings, and shows the names. Submit
 * copies the id string into the trace data and reports it through the PopSetResultInterface, so
 * setTraceUserSelectData and setPopSetResultInterface must be called before the buttons can do
 * anything.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceUserSelectData;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 流程跟踪中，选择人员公用类
 */
public class TraceSelectUserFragment extends SkinCompatLinearLayout implements View.OnClickListener, TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    /**
     * 初始化布局所需参数
     */
    private Context mContext;
    /**
     * 人员选择单击
     */
    private LinearLayout selectUserLay;
    /**
     * 人员选择标识
     */
    private ImageView traceUserArrowImg;
    /**
     * 展示 所选人员姓名
     */
    private TextView showUserText;
    /**
     * 标题
     */
    private TextView textViewReader;
    /**
     * 所选人员id字符串
     */
    private String idStr = "";
    /**
     * 传入的参数
     */
    private TraceUserSelectData traceData;
    /**
     * 请求码
     */
    public static final int requestCodeIn = 3;

    /**
     * Receives the submit and back results; while it is null, both buttons return at once.
     */
    private PopSetResultInterface popSetResultInterface;

    /**
     * Users from the last pick, sent back to the picker under "accomplishList" each time it is
     * opened.
     */
    private List<SelectModel> selectUserList = new ArrayList<>();


    public TraceSelectUserFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceSelectUserFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceSelectUserFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        //动态加载弹出框布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_fragment_select_user, null);
        String title = context.getString(R.string.traceSelectUser);
        String traceSubmit = context.getString(R.string.traceSubmit);
        String traceBack = context.getString(R.string.traceBack);
        // The frame is built in the constructor, so getPopFrame and setBgView can be used as soon
        // as this view exists.
        popFrame = new TraceMoreButtonPopFrame(mContext
                , view
                , title
                , R.mipmap.trace_select_user_small
                , new TraceDetailPopButtonModel(traceSubmit, R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (null == popSetResultInterface) {
                    return;
                }
                // idStr holds each picked id followed by ';', so ids a and b give "a;b;". An empty
                // string or a lone ';' counts as nothing picked, and only a toast is shown.
                // traceData must already be set by setTraceUserSelectData when this runs.
                if (!StringUtils.isEmpty(idStr) && !";".equals(idStr)) {
                    traceData.setUserIdList(idStr);
                    traceData.setReadyForServiceFlag(true);
                    popSetResultInterface.buttonClick("submit", traceData);

                } else {
                    ToastUtils.showShort(R.string.pleaseSelectUser);
                }
            }
        })
                , new TraceDetailPopButtonModel(traceBack, R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (null == popSetResultInterface) {
                    return;
                }
                // Back sends only the "back" action, with no data.
                popSetResultInterface.buttonClick("back", null);
            }
        })
        );
        initView(view);
        // The inflated layout was handed to the frame, so the frame's view, not the layout itself,
        // is what gets added here.
        addView(popFrame.getTracePopView());
    }

    /**
     * 设置传入参数
     * @param traceData 需要传入的参数
     */
    public void setTraceUserSelectData(TraceData traceData) {
        // Any other TraceData is wrapped in a new TraceUserSelectData, and in that case the title
        // is left as it is.
        if (traceData instanceof TraceUserSelectData) {
            this.traceData = (TraceUserSelectData) traceData;
            // The title becomes the select-user text, a '-', and the path title, but only when the
            // path title is not empty.
            if (null != textViewReader && !StringUtils.isEmpty(this.traceData.getPathTitle())) {
                textViewReader.setText(mContext.getString(R.string.traceSelectUser) + "-" + this.traceData.getPathTitle());
            }
        } else {
            this.traceData = new TraceUserSelectData(traceData);
        }
    }

    /**
     * 初始化布局
     *
     * @param view
     */
    protected void initView(View view) {
        selectUserLay = (LinearLayout) view.findViewById(R.id.trace_layout_reader);
        // Only the picker row is given this listener, so the id check in onClick matches just this
        // row.
        selectUserLay.setOnClickListener(this);
        showUserText = (TextView) view.findViewById(R.id.trace_text_reader);
        traceUserArrowImg = (ImageView) view.findViewById(R.id.trace_reader_arrow);
        textViewReader = view.findViewById(R.id.textViewReader);
    }

    @Override
    public void onClick(View v) {

        //单击不响应
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        //阅读人
        if (v.getId() == R.id.trace_layout_reader) {
            // The arrow points down while the picker is open and is turned right again when the
            // callback delivers a result.
            traceUserArrowImg.setImageResource(R.mipmap.comm_arrow_down_gray);
            // The ids already held in the trace data go to the picker as one string under
            // "selectUserIdList".
            String currentUserId = traceData.getSelectUserIdList();
            Intent selectUserIntent = new Intent(mContext, SelectUserActivity.class);
            Bundle selectUserLayBundle = new Bundle();
            selectUserLayBundle.putInt("companyFlg", 0);
            selectUserLayBundle.putString("selectUserIdList", currentUserId);
            // The list starts as an ArrayList; after a pick it is whatever list the picker
            // returned.
            selectUserLayBundle.putSerializable("accomplishList", (Serializable) selectUserList);
            //控制人员选择是否显示全部按钮
            selectUserLayBundle.putBoolean("showAllGroupFlag", false);
            selectUserIntent.putExtras(selectUserLayBundle);
            // The callback is set before the activity starts. Because it lives in a static field,
            // whichever view sets it last receives the result.
            initSelectUserCall();
            mContext.startActivity(selectUserIntent);
        }
    }


    /**
     * 选择人员处理
     */
    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> accomplishList) {

                // The new pick replaces the old one entirely. Users Li and Wang with ids 7 and 9
                // give the text "Li;Wang;" and set idStr to "7;9;". An empty list gives empty
                // strings, which submit then rejects.
                selectUserList = accomplishList;
                String userName = "";
                String userId = "";
                for (int i = 0; i < selectUserList.size(); i++) {
                    //取出人员名字
                    userName = userName + selectUserList.get(i).getUserName() + ";";
                    userId = userId + selectUserList.get(i).getUserId() + ";";
                }
                idStr = userId;
                showUserText.setText(String.valueOf(userName));
                //箭头修改为向右箭头
                traceUserArrowImg.setImageResource(R.mipmap.right_arrow);
            }
        };
    }

    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    private View bgView;

    /**
     * Keeps the background view and also hands it to the frame.
     */
    public void setBgView(View bgView){
        this.bgView = bgView;
        popFrame.setBgView(bgView);
    }
    private TraceMoreButtonPopFrame popFrame;

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }



}
