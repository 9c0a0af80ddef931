/*
 * Pop-up that lets the user pick one or more people for a clerk step and submits their ids. The
 * constructor inflates the layout and builds the TraceMoreButtonPopFrame at once, so setBgView and
 * getPopFrame work right after construction. setTraceUserSelectData must be called before submit,
 * because the submit handler writes into that data. Tapping the select row opens
 * SelectUserActivity with the current selection and installs a callback. That callback stores the
 * picked users, keeps their semicolon-joined ids in idStr and shows their names. Submit reads
 * idStr and passes the data to PopSetResultInterface.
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
 * 
 * 文员节点选人
 */
public class TraceClerkNodeFragment extends SkinCompatLinearLayout implements  View.OnClickListener
        ,TraceMoreButtonPopFrame.PopFrameTranslationInterface{

    private TextView tracePersonTitle;
    private RelativeLayout clerkSelectPerson;
    private TextView clerkTextView;
    private ListView listView;
    private TraceUserSelectData traceUserSelectData;
    private TraceMoreButtonPopFrame popFrame;
    private View bgView;
    private Context mContext;
    private PopSetResultInterface popSetResultInterface;
    /**
     * Last list delivered by the picker; it is sent back to the picker as the prior selection.
     */
    private List<SelectModel> selectUserList = new ArrayList<SelectModel>();
    /**
     * Semicolon-joined ids of the picked users, e.g. "u1;u2;"; it stays empty until a selection
     * arrives.
     */
    private String idStr = "";
    private final static int requestCodeIn = 1;

    public TraceClerkNodeFragment(Context context) {
        super(context);
        init(context);

    }

    public TraceClerkNodeFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceClerkNodeFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setTraceUserSelectData(TraceData traceUserSelectData) {
        // Data of any other type is wrapped in a new TraceUserSelectData so the submit handler can
        // set the user id list on it.
        if(traceUserSelectData instanceof TraceUserSelectData){
            this.traceUserSelectData = (TraceUserSelectData) traceUserSelectData;
        }else{
            this.traceUserSelectData = new TraceUserSelectData(traceUserSelectData);
        }
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_clerknode, null);
        String title = mContext.getString(R.string.traceSelectUser);
        String submit = mContext.getString(R.string.traceSubmit);
        String back = mContext.getString(R.string.traceBack);
        popFrame = new TraceMoreButtonPopFrame(mContext, view, title, R.mipmap.trace_sign, new TraceDetailPopButtonModel(submit, R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if(popSetResultInterface != null){
                    // Submit goes ahead only when ids were picked; an empty string, or a lone ";"
                    // such as one user with an empty id would give, shows a toast instead.
                    if (!StringUtils.isEmpty(idStr) && !";".equals(idStr)) {
                        // The ready flag and the ids are set on the stored data only after the
                        // check passes.
                        traceUserSelectData.setReadyForServiceFlag(true);
                        traceUserSelectData.setUserIdList(idStr);
                        popSetResultInterface.buttonClick("submit",traceUserSelectData);
                    } else {
                        ToastUtils.showShort(R.string.pleaseSelectUser);
                    }
                }
            }
        }), new TraceDetailPopButtonModel(back, R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if(popSetResultInterface != null){
                    // Back sends null rather than the trace data.
                    popSetResultInterface.buttonClick("back",null);
                }
            }
        }));
        initView(view);
        addView(popFrame.getTracePopView());
    }

    public void initView(View view) {
        tracePersonTitle = (TextView) view.findViewById(R.id.tracePersonTitle);
        // The title text is always the traceAssesing string, whatever the data holds.
        tracePersonTitle.setText(R.string.traceAssesing);
        clerkSelectPerson = (RelativeLayout) view.findViewById(R.id.clerkSelectPerson);
        clerkTextView = (TextView) view.findViewById(R.id.clerkTextView);
        initSelectPerson(view);
    }


    public void initSelectPerson(View view) {
        clerkSelectPerson.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        //快速点击监控
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        Intent intent = new Intent(mContext, SelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("companyFlg", 0);
        // Passed as a Serializable extra, so the stored list object must itself be Serializable;
        // the initial ArrayList is.
        bundle.putSerializable("accomplishList", (Serializable) selectUserList);
        intent.putExtras(bundle);
        // The listener is installed before the activity starts; it sits in a static field of
        // SelectUserActivity, so each open replaces whatever listener was there.
        initSelectUserCall();
        mContext.startActivity(intent);
    }

    /**
     * 选人后返回的回调
     */
    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> list) {
                selectUserList = list;
                List<String> nameList = new ArrayList<String>();
                String nameStr = "";
                String idStrTmp = "";
                // Names and ids each get a trailing semicolon, e.g. two users give ids "u1;u2;";
                // an empty list gives "", which submit rejects.
                for (int i = 0; i < selectUserList.size(); i++) {
                    nameStr += selectUserList.get(i).getUserName()+";";
                    idStrTmp += selectUserList.get(i).getUserId()+";";
                }
                // idStr is replaced as a whole, so a new selection discards the previous one
                // rather than adding to it.
                idStr = idStrTmp;
                clerkTextView.setText(String.valueOf(nameStr));
            }
        };
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
    public void setPopSetResultInterface(
            PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    /**
     * 设置遮罩层
     *
     * @param bgView
     */
    public void setBgView(View bgView) {
        this.bgView = bgView;
        // popFrame exists from construction, so this may be called any time after the constructor.
        popFrame.setBgView(bgView);
    }
}
