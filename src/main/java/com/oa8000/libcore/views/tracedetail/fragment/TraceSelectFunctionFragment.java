/*
 * Builds the add-signer or consultation panel of the trace pop-up. The user picks pre-sign,
 * post-sign or consultation, then an approval method and a list of people, and submits. The
 * constructors inflate the layout and wrap it in a TraceMoreButtonPopFrame with submit and back
 * buttons. One of the setTraceAddData overloads must then be called to store the data, copy its
 * permission flags, set the header and show only the permitted options. The select methods keep
 * linkType, mark and traceMethod in step with the check views, and the user picker fills signer
 * through a static callback. Submit validates these strings before it passes a TraceAddData or a
 * TraceUserSelectData to the PopSetResultInterface.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceAddData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceUserSelectData;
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
 * 更多-》流程控制-》选择功能布局页
 */
public class TraceSelectFunctionFragment extends SkinCompatLinearLayout implements View.OnClickListener, TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    public static final int requestCodeIn = 4;
    Context mContext;
    private PopSetResultInterface popSetResultInterface;
    private TraceAddData traceData;
    private TraceMoreButtonPopFrame popFrame;
    private View bgView;
    private LinearLayout preSignLay;
    private LinearLayout postSignLay;
    private LinearLayout consultationLay;
    private LinearLayout selectUserLay;
    private LinearLayout methodOptionAll;
    private LinearLayout methodOptionSingle;
    private LinearLayout background;
    private LinearLayout methodOuter;
    private TextView methodTitle;
    private TextView selectTitle;
    private TextView selectContent;
    private CheckView preSignChoose;
    private CheckView postSignChoose;
    private CheckView consultationChoose;
    private CheckView methodAllChoose;
    private CheckView methodAllSingle;
    private ImageView selectArrowImg;
    /**
     * These permission flags are copied from the data by setTraceAddData; initAuthority uses them
     * to show or hide the three option rows and to pick a default.
     */
    private boolean preSignFlg;
    private boolean postSignFlg;
    private boolean consultationFlg;
    private boolean addBeforeShowMindFlg = false;

    private List<SelectModel> selectUserList = new ArrayList<>();
    /**
     * Set to "before" for pre-sign, "after" for post-sign and "" for consultation.
     */
    private String mark = "";         //处理类型
    /**
     * Set to "ADD" for either sign option and "ADDTRACE" for consultation; it stays "" until an
     * option is chosen.
     */
    private String linkType = "";    //流转方向
    /**
     * Set to "0" for the all method and "1" for the single method, and passed to the data as its
     * order field on submit.
     */
    private String traceMethod = "";  //流转方式
    /**
     * The picker callback fills this with each id followed by ";". For example, two users with ids
     * 12 and 34 give "12;34;", and no users give "".
     */
    private String signer = "";      //选择人id（多个人，;拼接）
    /**
     * This is still "" when init builds the frame, because field initializers run before the
     * constructor body calls init; setTraceAddData later writes the real title into the header
     * view.
     */
    private String title = "";       //头部标题


    public boolean isAddBeforeShowMindFlg() {
        return addBeforeShowMindFlg;
    }

    public void setAddBeforeShowMindFlg(boolean addBeforeShowMindFlg) {
        this.addBeforeShowMindFlg = addBeforeShowMindFlg;
    }

    public TraceSelectFunctionFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceSelectFunctionFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceSelectFunctionFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_fragment_select_function, null);
        String submit = mContext.getString(R.string.oa_submit);
        String back = mContext.getString(R.string.traceBack);
        // The callbacks read linkType, mark, traceMethod and signer only when pressed, so they see
        // choices made after construction.
        popFrame = new TraceMoreButtonPopFrame(mContext, view, title, R.mipmap.trace_sign_small,
                new TraceDetailPopButtonModel(submit, R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
                    @Override
                    public void buttonClickCallback() {
                        //点击按钮的回调：提交
                        if (null == popSetResultInterface) {
                            return;
                        }
                        // If no option has been chosen, linkType is still "", neither branch runs,
                        // and submit does nothing.
                        if ("ADD".equals(linkType)) {
                            if (TextUtils.isEmpty(mark) || ";".equals(mark)) {
                                ToastUtils.showShort("请选择加签类型");
                                return;
                            }
                            // With only one of pre-sign or post-sign permitted, initAuthority
                            // selects no method, so traceMethod stays "" and submit stops here
                            // until the user taps all or single.
                            if (TextUtils.isEmpty(traceMethod) || ";".equals(traceMethod)) {
                                ToastUtils.showShort("请选择审批方式");
                                return;
                            }
                            if (TextUtils.isEmpty(signer) || ";".equals(signer)) {
                                ToastUtils.showShort(R.string.pleaseSelectUser);
                                return;
                            } else {
                                // Copies every choice into the shared TraceAddData and marks it
                                // ready before handing it on.
                                traceData.setLinkType(linkType);
                                traceData.setJqCategory(mark);
                                traceData.setJqOrder(traceMethod);
                                traceData.setAddBeforeShowMindFlg(addBeforeShowMindFlg);
                                traceData.setUserList(signer);
                                traceData.setReadyForServiceFlag(true);
                                popSetResultInterface.buttonClick("submit", traceData);
                            }
                        } else if ("ADDTRACE".equals(linkType)) {
                            if (TextUtils.isEmpty(signer) || ";".equals(signer)) {
                                ToastUtils.showShort(R.string.pleaseSelectUser);
                                return;
                            } else {
                                // Consultation sends a new TraceUserSelectData built from the add
                                // data, carrying only the link type and the user ids.
                                TraceUserSelectData traceUserData = new TraceUserSelectData(traceData);
                                traceUserData.setLinkType(linkType);
                                traceUserData.setUserIdList(signer);
                                traceUserData.setReadyForServiceFlag(true);
                                popSetResultInterface.buttonClick("submit", traceUserData);
                            }
                        }

                    }
                }
                ), new TraceDetailPopButtonModel(back, R.mipmap.trace_go_back, new TraceDetailPopButtonModel.ButtonClickCallback() {
            @Override
            public void buttonClickCallback() {
                //点击按钮的回调：返回
                if (null == popSetResultInterface) {
                    return;
                }
                popSetResultInterface.buttonClick("back", null);
            }
        }));
        initView(view);
        addView(popFrame.getTracePopView());
    }

    /**
     * Wraps any argument that is not a TraceAddData in a new one and shows every option the data
     * permits. When pre-sign and post-sign are both allowed, initAuthority then preselects
     * pre-sign and the all method.
     */
    public void setTraceAddData(TraceData traceData) {
        if (traceData instanceof TraceAddData) {
            this.traceData = (TraceAddData) traceData;
        } else {
            this.traceData = new TraceAddData(traceData);
        }
        this.preSignFlg = this.traceData.isPreSignFlg();
        this.postSignFlg = this.traceData.isPostSignFlg();
        this.consultationFlg = this.traceData.isConsultationFlg();
        this.title = mContext.getString(R.string.traceSign);
        ((TextView) findViewById(R.id.trece_pop_title)).setText(title);
        initAuthority();
    }

    /**
     * When showConsultationFlg is true only consultation can appear; otherwise only pre-sign and
     * post-sign can. Each option is still gated by the data's own flag.
     */
    public void setTraceAddData(TraceData traceData, boolean showConsultationFlg) {
        if (traceData instanceof TraceAddData) {
            this.traceData = (TraceAddData) traceData;
        } else {
            this.traceData = new TraceAddData(traceData);
        }
        if (showConsultationFlg) {//如果只显示协商权限
            this.title = mContext.getString(R.string.traceConsultation);
            this.consultationFlg = this.traceData.isConsultationFlg();
            this.preSignFlg = false;
            this.postSignFlg = false;
        } else {
            this.title = mContext.getString(R.string.traceSign);
            this.preSignFlg = this.traceData.isPreSignFlg();
            this.postSignFlg = this.traceData.isPostSignFlg();
            this.consultationFlg = false;
        }
        ((TextView) findViewById(R.id.trece_pop_title)).setText(title);
        initAuthority();
    }

    /**
     * 初始化布局view和控件
     *
     * @param view
     */
    protected void initView(View view) {
        // Each row and its check view share this class as click listener, so tapping either one
        // selects the option.
        preSignLay = (LinearLayout) view.findViewById(R.id.trace_lay_one);
        preSignLay.setOnClickListener(this);
        preSignChoose = (CheckView) view.findViewById(R.id.trace_choose_one);
        preSignChoose.setOnClickListener(this);
        postSignLay = (LinearLayout) view.findViewById(R.id.trace_lay_two);
        postSignLay.setOnClickListener(this);
        postSignChoose = (CheckView) view.findViewById(R.id.trace_choose_two);
        postSignChoose.setOnClickListener(this);
        consultationLay = (LinearLayout) view.findViewById(R.id.trace_lay_three);
        consultationLay.setOnClickListener(this);
        consultationChoose = (CheckView) view.findViewById(R.id.trace_choose_three);
        consultationChoose.setOnClickListener(this);

        background = (LinearLayout) view.findViewById(R.id.trace_background);
        // The person and method section stays hidden until one of the select methods shows it.
        background.setVisibility(GONE);
        selectUserLay = (LinearLayout) view.findViewById(R.id.trace_select_person);
        selectUserLay.setOnClickListener(this);
        selectTitle = (TextView) view.findViewById(R.id.textViewPerson);
        selectContent = (TextView) view.findViewById(R.id.trace_text_person);
        selectArrowImg = (ImageView) view.findViewById(R.id.trace_person_arrow);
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
    }

    /**
     * 设置权限
     */
    private void initAuthority() {
        if (preSignFlg) {
            preSignLay.setVisibility(VISIBLE);
        } else {
            preSignLay.setVisibility(GONE);
        }

        if (postSignFlg) {
            postSignLay.setVisibility(VISIBLE);
        } else {
            postSignLay.setVisibility(GONE);
        }

        if (consultationFlg) {
            consultationLay.setVisibility(VISIBLE);
        } else {
            consultationLay.setVisibility(GONE);
        }

        // Only the case where both sign options are allowed and the consultation-only case get a
        // default. With a single sign option nothing is selected, and the section stays hidden
        // until the user taps a row.
        if (preSignFlg && postSignFlg) {
            //默认选择前加签
            selectPreSign();
            selectOptionAll();
        } else if (!preSignFlg && !postSignFlg && consultationFlg) {
            //显示协商功能 默认选择协商
            selectConsultation();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.trace_lay_one) {
            //选择前加签
           selectPreSign();
        } else if (id == R.id.trace_lay_two) {
            //选择后加签
            selectPostSign();
        } else if (id == R.id.trace_lay_three) {
            //选择协商
            selectConsultation();
        } else if (id == R.id.trace_choose_one) {
            //选择前加签
            selectPreSign();
        } else if (id == R.id.trace_choose_two) {
            //选择后加签
            selectPostSign();
        } else if (id == R.id.trace_choose_three) {
            //选择协商
            selectConsultation();
        } else if (id == R.id.trace_select_person) {
            //选择人
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            Intent it = new Intent(mContext, SelectUserActivity.class);
            //打包数据传递给SelectUserActivity
            Bundle bundle = new Bundle();
            bundle.putInt("companyFlg", 0);
            // Passes the current selection, so the picker receives the users chosen earlier.
            bundle.putSerializable("accomplishList", (Serializable) selectUserList);
            it.putExtras(bundle);
            // The callback is a static field on SelectUserActivity, so it is set just before the
            // picker starts; whichever panel set it last receives the result.
            initSelectUserCall();
            mContext.startActivity(it);
        } else if (id == R.id.trace_option_all) {
            selectOptionAll();
        } else if (id == R.id.trace_option_single) {
            selectOptionSingle();
        } else if (id == R.id.trace_choose_all) {
            selectOptionAll();
        } else if (id == R.id.trace_choose_single) {
            selectOptionSingle();
        }
    }

    /**
     * 选择前加签
     */
    private void selectPreSign() {
        // Pre-sign and post-sign share linkType "ADD" and differ only by mark; both reveal the
        // method section.
        linkType = "ADD";
        mark = "before";
        preSignChoose.setState(true);
        postSignChoose.setState(false);
        consultationChoose.setState(false);
        background.setVisibility(VISIBLE);
        selectTitle.setText(R.string.traceSigner);
        methodTitle.setVisibility(VISIBLE);
        methodOuter.setVisibility(VISIBLE);
    }

    /**
     * 选择后加签
     */
    private void selectPostSign() {
        linkType = "ADD";
        mark = "after";
        preSignChoose.setState(false);
        postSignChoose.setState(true);
        consultationChoose.setState(false);
        background.setVisibility(VISIBLE);
        selectTitle.setText(R.string.traceSigner);
        methodTitle.setVisibility(VISIBLE);
        methodOuter.setVisibility(VISIBLE);
    }

    /**
     * 选择协商
     */
    private void selectConsultation() {
        // Consultation clears mark and hides the method section, because its submit path uses
        // neither.
        linkType = "ADDTRACE";
        mark = "";
        preSignChoose.setState(false);
        postSignChoose.setState(false);
        consultationChoose.setState(true);
        background.setVisibility(VISIBLE);
        selectTitle.setText(R.string.traceSelectDiscusser);
        methodTitle.setVisibility(GONE);
        methodOuter.setVisibility(GONE);
    }

    private void selectOptionAll() {
        methodAllChoose.setState(true);
        methodAllSingle.setState(false);
        traceMethod = "0";
    }

    private void selectOptionSingle() {
        methodAllChoose.setState(false);
        methodAllSingle.setState(true);
        traceMethod = "1";
    }

    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> list) {
                // Replaces the stored selection and rebuilds both the displayed names and signer
                // from it, with each entry ending in ";".
                selectUserList = list;
                String name = "";
                String id = "";
                for (int i = 0; i < selectUserList.size(); i++) {
                    name += selectUserList.get(i).getUserName() + ";";
                    id += selectUserList.get(i).getUserId() + ";";
                }
                signer = id;
                selectContent.setText(String.valueOf(name));
            }
        };
    }

    /**
     * 设置背景View
     *
     * @param bgView
     */
    public void setBgView(View bgView) {
        this.bgView = bgView;
        // popFrame is created by the constructors, so this can be called at any time after
        // construction.
        popFrame.setBgView(bgView);
    }

    /**
     * 设置回调事件
     *
     * @param popSetResultInterface
     */
    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    /**
     * 转发类获取弹出页的Frame
     *
     * @return
     */
    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }

}
