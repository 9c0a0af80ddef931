/*
 * Pop-up with a single reader row that opens a user picker and submits the picked users' ids. The
 * constructor builds the TraceMoreButtonPopFrame right away, while setTraceUserSelectData must run
 * before submit, which writes the ready flag and ids into that data. Tapping the row turns its
 * arrow down, opens SelectUserActivity with the current selection and installs a callback. That
 * callback stores the users, joins their ids into idStr, shows their names and turns the arrow
 * back to the right. Submit checks idStr and hands the data to PopSetResultInterface; back passes
 * null.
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

public class TraceDistributionFragment extends SkinCompatLinearLayout implements View.OnClickListener, TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    private TraceMoreButtonPopFrame popFrame;
    private Context mContext;
    private PopSetResultInterface popSetResultInterface;
    private TraceUserSelectData traceData;
    private View bgView;
    /**
     * Package-private; holds the picker's last result, which is sent back to the picker as the
     * prior selection.
     */
    List<SelectModel> selectUserList = new ArrayList<SelectModel>();
    /**
     * Semicolon-joined ids from the last selection, e.g. "u1;u2;"; it is empty until the picker
     * returns.
     */
    private String idStr = "";
    private LinearLayout selectReaderLay;
    private TextView showReaderText;
    private ImageView traceReaderArrowImg;


    public TraceDistributionFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceDistributionFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceDistributionFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * layout初始化
     * @param context
     */
    private void init(Context context){
        mContext = context;
        //布局view
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_fragment_distribution,null);
        String title = mContext.getString(R.string.traceDistributionChoice);
        String submitStr = mContext.getString(R.string.traceSubmit);
        String backString = mContext.getString(R.string.traceBack);
        popFrame = new TraceMoreButtonPopFrame(mContext,view,title,R.mipmap.trace_distribute,
                new TraceDetailPopButtonModel(submitStr,R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
                    @Override
                    public void buttonClickCallback() {
                        // Without a listener, submit does nothing.
                        if(popSetResultInterface != null) {
                                // Needs a non-empty id string other than a lone ";"; otherwise a
                                // toast asks for a user and nothing is sent.
                                if (!StringUtils.isEmpty(idStr) && !";".equals(idStr)) {
                                    traceData.setReadyForServiceFlag(true);
                                    traceData.setUserIdList(idStr);
                                    traceData.setReadyForServiceFlag(true);
                                    popSetResultInterface.buttonClick("submit", traceData);
                                } else {
                                    ToastUtils.showShort(R.string.pleaseSelectUser);
                                }
                        }
                    }
                }),
                new TraceDetailPopButtonModel(backString,R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
                    @Override
                    public void buttonClickCallback() {
                        if (popSetResultInterface != null){
                            // Back passes null, not the trace data.
                            popSetResultInterface.buttonClick("back",null);
                        }
                    }
                }));
        initView(view);
        addView(popFrame.getTracePopView());
    }

    public void setTraceUserSelectData(TraceData traceData){
        // Other data types are wrapped so that submit can set the ready flag and ids on a
        // TraceUserSelectData.
        if(traceData instanceof TraceUserSelectData){
            this.traceData = (TraceUserSelectData)traceData;
        } else {
            this.traceData = new TraceUserSelectData(traceData);
        }
    }

    /**
     * 设置遮罩层
     * @param bgView
     */
    public void setBgView(View bgView){
        this.bgView = bgView;
        // popFrame is created in the constructor, so this works straight after construction.
        popFrame.setBgView(bgView);
    }

    protected void initView(View view) {
        //选人部分
        selectReaderLay = (LinearLayout) view.findViewById(R.id.trace_layout_reader);
        // This row is the click target, and onClick recognises it by its id.
        selectReaderLay.setOnClickListener(this);
        showReaderText = (TextView) view.findViewById(R.id.trace_text_reader);
        traceReaderArrowImg = (ImageView) view.findViewById(R.id.trace_reader_arrow);
    }


    @Override
    public void onClick(View v) {
        //快速点击监控
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        // Only the reader row is handled; any other view routed here is ignored once past the
        // click lock.
        if (v.getId() == R.id.trace_layout_reader) {
            //改变箭头的图片
            traceReaderArrowImg.setImageResource(R.mipmap.comm_arrow_down_gray);
            Intent intent = new Intent(mContext, SelectUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("companyFlg", 0);
            // Passed as a Serializable extra, so the stored list object must itself be
            // Serializable; the initial ArrayList is.
            bundle.putSerializable("accomplishList", (Serializable) selectUserList);
            intent.putExtras(bundle);
            // The listener goes into a static field of SelectUserActivity before the activity
            // starts, and each open replaces the previous listener.
            initSelectUserCall();
            mContext.startActivity(intent);
        }
    }

    /**
     * 选人后返回的回调
     */
    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> list) {
                selectUserList = list;
                String nameStr = "";
                String idStrTmp = "";
                // Each user adds its name and id plus ";", e.g. users A (u1) and B (u2) show
                // "A;B;" and store "u1;u2;"; an empty list stores "", which submit rejects.
                for (int i = 0; i < selectUserList.size(); i++) {
                    nameStr += selectUserList.get(i).getUserName() + ";";
                    idStrTmp += selectUserList.get(i).getUserId() + ";";
                }

                // The whole id string is replaced, so a new selection does not add to the old one.
                idStr = idStrTmp;
                showReaderText.setText(String.valueOf(nameStr));
                traceReaderArrowImg.setImageResource(R.mipmap.right_arrow);
            }
        };
    }

    /**
     * 设置跳转逻辑箭头激活接口
     * @param popSetResultInterface
     */
    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
}
