/*
 * Shows a pop-up panel for forwarding a trace: the user picks recipients, may type a remark, and
 * submits or goes back. The constructor inflates the panel, wraps it in a TraceMoreButtonPopFrame
 * with submit and back buttons, and adds the frame's view to this layout. Tapping the picker row
 * puts a result callback in SelectUserActivity's static field and starts that activity. The
 * callback keeps the picked users, shows their names, and stores their ids as one semicolon-ended
 * string. Submit copies those ids and the remark into the trace data, reports it through the
 * PopSetResultInterface, and hides the background view; setTraceUserSelectData must be called
 * first.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.LinkedHashMap;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * @function 流程跟踪转发
 */
public class TraceTranspondFragment extends SkinCompatLinearLayout implements View.OnClickListener, TraceMoreButtonPopFrame.PopFrameTranslationInterface {

    /**
     * 标题
     */
    private TextView tracePersonTitle;
    /**
     * 转发选择人员标签
     */
    private RelativeLayout transpondSelectPerson;
    /**
     * 显示转发选择的人名
     */
    private TextView transpondTextView;

    /**
     * Kept from the constructor for inflation, strings and the picker intent.
     */
    private Context mContext;

    /**
     * 所选人员id
     */
    private String idStr = "";
    /**
     * 请求进入选人页面 请求码
     */
    private static final int requestCodeIn = 1;

    /**
     * 已选中的人员
     */
    private List<SelectModel> selectUserList = new ArrayList<>();

    private ListView listView;

    /**
     * 传入参数
     */
    private TraceUserSelectData traceData;

    /**
     * 备注
     */
    private EditText remarkText;

    public TraceTranspondFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceTranspondFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceTranspondFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        //动态加载流程跟踪转发布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_transpond, null);
        //popFrame赋值
        popFrame = new TraceMoreButtonPopFrame(mContext
                , view
                , mContext.getString(R.string.traceTranspond)
                , R.mipmap.trace_forward
                , new TraceDetailPopButtonModel(mContext.getString(R.string.traceSubmit), R.mipmap.trace_submit,
                new TraceDetailPopButtonModel.ButtonClickCallback() {
                    @Override
                    public void buttonClickCallback() {
                        if (null == popSetResultInterface) {
                            return;
                        }
                        // idStr ends each id with ';', so ids 4 and 8 give "4;8;". An empty string
                        // or a lone ';' counts as no recipient, and only a toast is shown.
                        if (!StringUtils.isEmpty(idStr) && !";".equals(idStr)) {
                            //回传参数
                            traceData.setUserIdList(idStr);
                            traceData.setReadyForServiceFlag(true);
                            //备注内容
                            String textRemark = remarkText.getText().toString();
                            traceData.setRemark(textRemark);
                            popSetResultInterface.buttonClick("submit", traceData);
                            // The background view is hidden only after a submit that passed the
                            // check, and only if setBgView supplied one.
                            if (bgView != null) {
                                bgView.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showShort(R.string.pleaseSelectUser);
                        }

                    }
                })
                , new TraceDetailPopButtonModel(mContext.getString(R.string.traceBack), R.mipmap.trace_go_back,
                new TraceDetailPopButtonModel.ButtonClickCallback() {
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
        addView(popFrame.getTracePopView());
    }

    /**
     * 设置传入参数
     * @param traceData
     */
    public void setTraceUserSelectData(TraceData traceData){
        // Any other TraceData is wrapped in a new TraceUserSelectData; no title is changed here.
        if(traceData instanceof TraceUserSelectData){
            this.traceData = (TraceUserSelectData) traceData;
        }else{
            this.traceData = new TraceUserSelectData(traceData);
        }

    }

    /**
     * 初始化布局
     *
     * @param view 视图
     */
    public void initView(View view) {
        //人员标题名称
        tracePersonTitle = (TextView) view.findViewById(R.id.tracePersonTitle);
        // The shared title label is set to the forward-person text.
        tracePersonTitle.setText(R.string.traceTranspondPerson);
        //选择人员
        transpondSelectPerson = (RelativeLayout) view.findViewById(R.id.transpondSelectPerson);
        //显示所选人员名称
        transpondTextView = (TextView) view.findViewById(R.id.transpondTextView);
        //备注内容
        remarkText = (EditText) view.findViewById(R.id.transition_remark);
        // Must run after transpondSelectPerson is found, since it registers the click listener on
        // that view.
        initSelectPerson(view);
    }

    /**
     * 设置选择人员监听事件
     */
    public void initSelectPerson(View view) {
        // This row is the only view given this listener, so onClick does not check the view id.
        transpondSelectPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //单击不响应
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        //选择用户
        Intent selectUserIntent = new Intent(mContext, SelectUserActivity.class);
        Bundle selectUserBundle = new Bundle();
        selectUserBundle.putInt("companyFlg", 0);
        // The previous pick is sent back to the picker under "accomplishList".
        selectUserBundle.putSerializable("accomplishList", (Serializable) selectUserList);
        selectUserIntent.putExtras(selectUserBundle);
        // The callback goes in before the activity starts. Because it is a static field, the view
        // that set it last receives the result.
        initSelectUserCall();
        mContext.startActivity(selectUserIntent);
    }

    /**
     * 选择人员处理
     */
    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> accomplishList) {
                List<LinkedHashMap<Integer, String>> paramsUserList = new ArrayList<LinkedHashMap<Integer, String>>();
                // The new pick replaces the old one. Users Zhao and Sun with ids 2 and 6 show as
                // "Zhao;Sun;" and set idStr to "2;6;". An empty pick clears both, which submit
                // then rejects.
                selectUserList = accomplishList;
                String userName = "";
                String userId = "";
                for (int i = 0; i < selectUserList.size(); i++) {
                    //取出人员名字
                    userName = userName + selectUserList.get(i).getUserName() + ";";
                    userId = userId + selectUserList.get(i).getUserId() + ";";
                }
                idStr = userId;
                //更新页面显示内容
                transpondTextView.setText(String.valueOf(userName));
            }
        };
    }

    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    private PopSetResultInterface popSetResultInterface;
    private View bgView;
    /**
     * Besides going to the frame, the view is kept so submit can hide it.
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
