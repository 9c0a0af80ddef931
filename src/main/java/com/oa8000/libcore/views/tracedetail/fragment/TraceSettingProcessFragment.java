/*
 * Shows a pop-up panel for setting, in order, the people a free trace passes to next, then saving
 * or going back. The constructors only keep the context. setTraceData stores the data, inflates
 * the panel, fills the grid list from the trace's existing next users, and wraps everything in a
 * TraceMoreButtonPopFrame with save and back buttons. The list is built with a blank entry at its
 * end, and real users are inserted just before it, both from the trace data and from
 * SelectUserActivity results delivered through its static callback. Save joins the ids of every
 * entry but the last and reports them through the PopSetResultInterface. setTraceData must
 * therefore run before setBgView or getPopFrame have a frame to use.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceFreeOrderData;
import com.oa8000.common.model.trace.TraceNextUserInfo;
import com.oa8000.common.model.trace.TraceSettingProcessModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.TraceSettingProcessAdapter;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 自由跟踪设置流程
 */
public class TraceSettingProcessFragment extends SkinCompatLinearLayout implements TraceMoreButtonPopFrame.PopFrameTranslationInterface {


    /**
     * 选择人员列表
     */
    private GridView selectUserGridView;

    /**
     * 自由跟踪人员数据源
     */
    private List<TraceSettingProcessModel> list = new ArrayList<TraceSettingProcessModel>();
    /**
     * 自由跟踪人员适配器
     */
    private TraceSettingProcessAdapter adapter = null;
    /**
     * 已选中的人员
     */
    private List<SelectModel> selectUserList = new ArrayList<>();
    /**
     * 参数容器
     */
    private TraceFreeOrderData traceData;
    /**
     * 已设置的后续跟踪人员
     */
    private List<TraceNextUserInfo> nextTraceUserInfo;

    /**
     * Kept from the constructor; inflation, strings and the picker intent all use it.
     */
    private Context mContext;

    public TraceSettingProcessFragment(Context context) {
        super(context);
        this.mContext = context;
    }

    public TraceSettingProcessFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TraceSettingProcessFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * 设置传入参数
     *
     * @param traceData
     */
    public void setTraceData(TraceData traceData) {
        // A null argument leaves the field unchanged. The first call must therefore pass a
        // non-null value, or init fails when it reads the next users.
        if (traceData != null) {
            // Any other TraceData is wrapped in a new TraceFreeOrderData.
            if (traceData instanceof TraceFreeOrderData) {
                this.traceData = (TraceFreeOrderData) traceData;
            } else {
                this.traceData = new TraceFreeOrderData(traceData);
            }
        }
        init();
    }

    private void init() {
        //动态的加载弹出框布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_setting_process, null);
        // This blank entry is added first and kept last; it is the entry getNextTraceUserList
        // leaves out.
        TraceSettingProcessModel traceSettingProcessModel = new TraceSettingProcessModel("", "", true);
        list.add(traceSettingProcessModel);
        // The next-user list must not be null, since its size is read right away.
        nextTraceUserInfo = traceData.getNextTraceUserInfo();
        String title = mContext.getString(R.string.traceSetProcess);
        String traceSave = mContext.getString(R.string.traceSave);
        String traceBack = mContext.getString(R.string.traceBack);

        // When users are already set, they fill the list and the title switches to the modify
        // text; otherwise the set text stays.
        if (nextTraceUserInfo.size() != 0) {
            for (int i = 0; i < nextTraceUserInfo.size(); i++) {
                String userName = nextTraceUserInfo.get(i).getUserName();
                String userId = nextTraceUserInfo.get(i).getUserId();
                // Inserting at size minus one keeps the blank entry last and the order unchanged:
                // [blank] becomes [A, blank], then [A, B, blank].
                list.add(list.size() - 1, new TraceSettingProcessModel(userName, userId, false));
            }
            title = mContext.getString(R.string.traceModifyProcess);
        }
        popFrame = new TraceMoreButtonPopFrame(mContext
                , view
                , title
                , R.mipmap.trace_procedure_setting
                , new TraceDetailPopButtonModel(traceSave, R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (null == popSetResultInterface) {
                    return;
                }

                // An empty result means only the blank entry is left, so a toast asks for a
                // process and nothing is sent.
                String nextTraceUserList = getNextTraceUserList();
                if (TextUtils.isEmpty(nextTraceUserList)) {
                    ToastUtils.showShort(R.string.tracePleaseSetProcess);
                    return;
                }
                traceData.setNextTraceUserList(nextTraceUserList);
                // The link type depends on the goon flag: "SAVEPROCESSANDSEND" when it is set,
                // "SAVEPROCESS" otherwise.
                if (traceData.isGoonFlag()) {
                    traceData.setLinkType("SAVEPROCESSANDSEND");
                } else {
                    traceData.setLinkType("SAVEPROCESS");
                }
                popSetResultInterface.buttonClick("submit", traceData);
            }
        })
                , new TraceDetailPopButtonModel(traceBack, R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                if (null == popSetResultInterface) {
                    return;
                }
                // Unlike the other panels' back buttons, this one passes the trace data along
                // unchanged.
                popSetResultInterface.buttonClick("back", traceData);
            }
        })
        );
        initView(view);
        addView(popFrame.getTracePopView());
    }

    /**
     * While this is null, both buttons return at once.
     */
    private PopSetResultInterface popSetResultInterface;

    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    private View bgView;

    public void setBgView(View bgView) {
        this.bgView = bgView;
        // popFrame exists only after setTraceData has run, so this call must come after it.
        popFrame.setBgView(bgView);
    }


    protected void initView(View view) {

        //选择人员
        selectUserGridView = (GridView) view.findViewById(R.id.free_select_gridview);
        // The adapter gets the same list object, so every later change to list shows up after
        // notifyDataSetChanged. The adapter is also given this view.
        adapter = new TraceSettingProcessAdapter(mContext, list);
        adapter.setTraceFreeOrderSelectUserActivity(this);
        selectUserGridView.setAdapter(adapter);
    }

    /**
     * 遍历list，获取送阅人id
     */
    private String getNextTraceUserList() {
        String userId = "";
        // The loop stops one short of the end to skip the blank entry. For [A with id 3, B with id
        // 5, blank] the result is "3;5;", and for [blank] alone it is empty.
        for (int i = 0; i < list.size() - 1; i++) {
            String id = list.get(i).getUserId();
            userId = userId + id + ";";
        }
        return userId;
    }

    private TraceMoreButtonPopFrame popFrame;

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }

    public void getSelectUser() {
        // Only companyFlg is passed; no earlier selection goes to the picker.
        Bundle selectUserLayBundle = new Bundle();
        Intent selectUserIntent = new Intent(mContext, SelectUserActivity.class);
        selectUserLayBundle.putInt("companyFlg", 0);
        selectUserIntent.putExtras(selectUserLayBundle);
        // The callback must be in place before the activity starts. Because it is static, it is
        // replaced by whichever view sets it last.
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

                // Each returned user is inserted before the blank entry, after those already
                // listed. Picking a user who is already in the list adds a second entry.
                selectUserList = accomplishList;
                for (int i = 0; i < selectUserList.size(); i++) {
                    //取出人员名字
                    String userName = selectUserList.get(i).getUserName();
                    //取出UserId
                    String userId = selectUserList.get(i).getUserId();
                    list.add(list.size() - 1, new TraceSettingProcessModel(userName, userId, false));
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void deleteUser(int position){
        // position must be a valid index into list, or List.remove throws; the grid is refreshed
        // after the removal.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }
}
