package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oa8000.common.model.trace.PopDataCallback;
import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceOpinionModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.TraceOpinionAdapter;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dotrace.service.DoTraceModel;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.tracedetail.TraceRejectPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 意见页面
 */
public class TraceOpinionFragment extends SkinCompatLinearLayout implements View.OnClickListener {

    private Context mContext;

    private View view;

    private ListView listView;

    private LinearLayout addMark;

    private LinearLayout reject;

    private LinearLayout approval;

    private List<TraceOpinionModel> list = new ArrayList<>();

    private TextView title;

    private EditText editText;

    private ImageView titleImageView;

    private RelativeLayout opinion;

    private RelativeLayout listViewPart;

    private TraceData traceData;

    private PopSetResult popSetResult;

    private PopDataCallback popDataCallback;

    private InputMethodManager imm;

    public TraceOpinionFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceOpinionFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceOpinionFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.trace_opinion_fragment, null);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        addView(view);
        popSetResult = new PopSetResult();

    }

    public void setTraceData(TraceData traceData) {
        this.traceData = traceData;
        initView();
    }

    public void setPopDataCallback(PopDataCallback popDataCallback) {
        this.popDataCallback = popDataCallback;
    }

    public void initView() {
        // Attaching a listener makes the root clickable, so taps on empty space are consumed here
        // instead of reaching views underneath.
        view.findViewById(R.id.trace_opinion_root_view).setOnClickListener(v -> {
            //不点击上面的地方
        });

        addMark = (LinearLayout) view.findViewById(R.id.opinion_add_mark_part);
        // The part is visible only with the add-path flag. The listener is also attached when only
        // the add-trace-show flag is set, but the part stays hidden then.
        if (traceData.isAddPathFlag()) {
            addMark.setVisibility(View.VISIBLE);
        } else {
            addMark.setVisibility(View.GONE);
        }
        if (traceData.isAddPathFlag() || traceData.isAddTraceShowFlag()) {
            addMark.setOnClickListener(this);
        } else {
            addMark.setVisibility(View.GONE);
        }

        reject = (LinearLayout) view.findViewById(R.id.opinion_reject_part);
        // The part shows only if back, back-to-last or no is allowed.
        if (traceData.isBackflag() || traceData.isBackToLast() || traceData.isNoFlag()) {
            reject.setOnClickListener(this);
        } else {
            reject.setVisibility(View.GONE);
        }


        approval = (LinearLayout) view.findViewById(R.id.opinion_approval_part);
        // The part is hidden under this flag, but its listener is still set below.
        if (App.ISDALIANJIANTOU) {
            approval.setVisibility(GONE);
        }
        approval.setOnClickListener(this);
        TextView approvalText = (TextView) view.findViewById(R.id.opinion_approval_part_sure);

        // Label precedence: custom yes-name first, then page mark 0 → send, 4 → handling,
        // otherwise approval. approval() sends the custom link type first when a custom yes-name
        // and link type are both set, then checks the page mark.
        if (!TextUtils.isEmpty(traceData.getYesBtnName())) {
            approvalText.setText(traceData.getYesBtnName());
        } else {
            if (traceData.getTracePageMark() == 0) {
                approvalText.setText(R.string.traceSend);
            } else {
                if (4 == traceData.getTracePageMark()) {
                    approvalText.setText(R.string.traceHandling);
                } else {
                    approvalText.setText(R.string.traceApproval);
                }
            }
        }

        // 代办职务--增加功能按钮。
        if (traceData.getTracePageMark() == 2) {
            TextView opinionButtonText = (TextView) view.findViewById(R.id.opinion_button_part_text);
            CompButtonClick compButtonClick = new CompButtonClick();
            // 结束职务
            if (traceData.isFreePathFlg()) {
                opinionButtonText.setText(R.string.oa_finish);
                compButtonClick.setLinkType("FINISH");
                opinionButtonText.setVisibility(View.VISIBLE);
            }
            //承接职务
            if (traceData.isHanderSelectFlg() || "1".equals(traceData.getDetailMark())) {
                opinionButtonText.setText(R.string.traceUnderTakeOff);
                compButtonClick.setLinkType("YESFORUNDERTAKE");
                opinionButtonText.setVisibility(View.VISIBLE);
            }
            //主任职务--未流转
            if (traceData.isSecretaryFlg()) {
                opinionButtonText.setText(R.string.traceSendTo);
                compButtonClick.setLinkType("SENDTO");
                opinionButtonText.setVisibility(View.VISIBLE);
            } else if (traceData.isSecretaryGoonFlg()) {  // 主任职务--已流转
                opinionButtonText.setText(R.string.traceSendTo);
                compButtonClick.setLinkType("SENDTO");
                opinionButtonText.setVisibility(View.VISIBLE);
            }
            // 主任职务--未流转--阅知
            if (traceData.isSecretaryReaderFlg()) {
                opinionButtonText.setText(R.string.traceReadSendTo);
                compButtonClick.setLinkType("SENDTO");
                opinionButtonText.setVisibility(View.VISIBLE);
            } else if (traceData.isSecretaryGoonReaderFlg()) {  // 主任职务--已流转--阅知
                opinionButtonText.setText(R.string.traceReadSendTo);
                compButtonClick.setLinkType("SENDTO");
                opinionButtonText.setVisibility(View.VISIBLE);
            }
            // If no flag matched, the text keeps its layout visibility and the listener carries an
            // empty link type.
            opinionButtonText.setOnClickListener(compButtonClick);
        }

        if (traceData.getTracePageMark() == 4) {
            TextView opinionButtonText = (TextView) view.findViewById(R.id.opinion_button_part_text);
            CompButtonClick compButtonClick = new CompButtonClick();
            if ("2".equals(traceData.getDetailMark())) {
                opinionButtonText.setText(R.string.traceUnderTakeOff);
                compButtonClick.setLinkType("YESFORUNDERTAKENOTTRACE");
                opinionButtonText.setVisibility(View.VISIBLE);
            }
            opinionButtonText.setOnClickListener(compButtonClick);
        }

        opinion = (RelativeLayout) view.findViewById(R.id.common_opinion_part);
        opinion.setOnClickListener(this);

        listViewPart = (RelativeLayout) view.findViewById(R.id.opinion_text_listview_part);
        listViewPart.setOnClickListener(this);

        title = (TextView) view.findViewById(R.id.opinion_text);
        titleImageView = (ImageView) view.findViewById(R.id.opinion_title_img);

        editText = (EditText) view.findViewById(R.id.opinion_editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is written straight into traceData, so it always reflects the box
                // without a separate save step.
                setMind();
            }
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        // Initial text precedence: saved detail remark, then remark, then default opinion.
        if (traceData.getDetailRemarkForSave() != null) {
            editText.setText(traceData.getDetailRemarkForSave());
        } else if (traceData.getRemark() != null) {
            editText.setText(traceData.getRemark());
        } else if (traceData.getDefaultMind() != null) {
            editText.setText(traceData.getDefaultMind());
        }

        listView = (ListView) view.findViewById(R.id.opinion_text_listview);

        fetchInitDataForQuicklyIdeaList();
    }

    public void initListView() {
        TraceOpinionAdapter adapter = new TraceOpinionAdapter(mContext, R.layout.trace_opinion_item, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the text fires the watcher, which calls setMind, so picking a quick
                // opinion updates traceData too.
                editText.setText(list.get(i).getQuicklyIdea());
                listViewPart.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Repeated taps are dropped while the click lock is held, so one action is not sent twice.
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        // The keyboard is closed before any action so it does not stay over the next pop or
        // screen.
        closeSoftInput(view);
        int id = view.getId();
        if (id == R.id.opinion_add_mark_part) {
            //添加批示
            addMark();
        } else if (id == R.id.opinion_reject_part) {
            //驳回
            reject();
        } else if (id == R.id.opinion_approval_part) {
            approval();
        } else if (id == R.id.common_opinion_part) {
            opinionText();
        } else if (id == R.id.opinion_text_listview_part) {
            listViewPart.setVisibility(View.GONE);
        }
    }

    private void closeSoftInput(View view) {
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 添加批示
     */
    private void addMark() {
        // setMind runs first, then remark is overwritten with the trimmed text regardless of the
        // write-opinion mode.
        setMind();
        String remark = editText.getText().toString().trim();
        traceData.setRemark(remark);
        popSetResult.buttonClick("ADD", traceData);
    }

    /**
     * 驳回
     */
    private void reject() {
        setMind();
        // A direct link type is sent only when exactly one of back, back-to-last and no is set.
        // Any other combination, including several flags, opens the reject pop to let the user
        // choose.
        if (traceData.isBackflag() && (!traceData.isBackToLast() && !traceData.isNoFlag())) {
            popSetResult.buttonClick("BACKBEFORE", traceData);
        } else if (!traceData.isBackflag() && (traceData.isBackToLast() && !traceData.isNoFlag())) {
            popSetResult.buttonClick("BackToLast", traceData);
        } else if (!traceData.isBackflag() && !traceData.isBackToLast() && traceData.isNoFlag()) {
            popSetResult.buttonClick("NO", traceData);
        } else {
            TraceRejectPop rejectPop = new TraceRejectPop(mContext, reject);
            rejectPop.setTraceData(traceData, popDataCallback);
            rejectPop.showPop();
        }
    }

    /**
     * 同意/待办
     */
    private void approval() {
        KLog.e( "approval==>");
        setMind();
        if (!TextUtils.isEmpty(traceData.getYesBtnName()) && !TextUtils.isEmpty(traceData.getYesBtnLinkType())) {
            popSetResult.buttonClick(traceData.getYesBtnLinkType(), traceData);
        } else if (traceData.getTracePageMark() == 0) {
            popSetResult.buttonClick("SEND", traceData);
        } else if (4 == traceData.getTracePageMark()) {
            popSetResult.buttonClick("UNDERTAKEREADING", traceData);
        } else if (!TextUtils.isEmpty(traceData.getYesBtnLinkType())) {
            popSetResult.buttonClick(traceData.getYesBtnLinkType(), traceData);
        } else {
            popSetResult.buttonClick("YES", traceData);
        }
    }

    /**
     * 意见
     */
    public void setMind() {
        String remark = editText.getText().toString().trim();
        KLog.e( "setMind:remark==>" + remark);
        KLog.e( "traceData.isWriteMindFlag()==>" + traceData.isWriteMindFlag());
        // In write-opinion mode the text goes to remark and the written flag is cleared. Otherwise
        // it goes to the detail remark for saving.
        if (traceData.isWriteMindFlag()) {
            traceData.setWritedMindFlag(false);
            traceData.setRemark(remark);
            // otherData is replaced only for non-empty text. Clearing the box leaves the earlier
            // otherData in place.
            if (!"".equals(remark) && remark != null) {
                // 转义引号和反斜杠，避免破坏JSON结构
                String otherData = "{'remark':'" + escapeRemark(remark) + "'}";
                traceData.setOtherData(otherData);
            }
        } else {
            if (!"".equals(remark) && remark != null) {
                String otherData = "{'remark':'" + escapeRemark(remark) + "'}";
                traceData.setOtherData(otherData);
            }
            traceData.setDetailRemarkForSave(remark);
        }
    }

    private static String escapeRemark(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(c < 0x10 ? "\\u000" : "\\u00").append(Integer.toHexString(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 意见文本框
     */
    private void opinionText() {
        if (listViewPart.getVisibility() == View.GONE) {
            listViewPart.setVisibility(View.VISIBLE);
        } else {
            listViewPart.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化常用意见
     */
    private void fetchInitDataForQuicklyIdeaList() {
        // Cleared first because setTraceData calls initView, and so this fetch, each time it is
        // called.
        list.clear();

        DoTraceModel doTraceModel = new DoTraceModel();
        doTraceModel.fetchInitDataForQuicklyIdeaList("").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object data) {
                List<TraceOpinionModel> returnList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    // The result is re-serialized with Gson and parsed as an array. Non-array data
                    // throws JSONException and is handled as an empty list; entries read before an
                    // error are kept.
                    String json = gson.toJson(data);
                    JSONArray quicklyIdeaList = new JSONArray(json);
                    JSONObject jsonObject;
                    for (int i = 0; i < quicklyIdeaList.length(); i++) {
                        jsonObject = (JSONObject) quicklyIdeaList.get(i);
                        returnList.add(new TraceOpinionModel(JsonUtil.getJasonValue(jsonObject, "quicklyIdea"), JsonUtil.getJasonBooleanValue(jsonObject, "default")));
                    }
                } catch (JSONException e) {
                    // 这里异常不做处理
                }
                // With no entries, the dropdown arrow and its tap are removed. Only write-opinion
                // mode with at least one entry keeps the list reachable.
                if (returnList.size() == 0) {
                    titleImageView.setVisibility(View.GONE);
                    opinion.setOnClickListener(null);
                    if (traceData.isWriteMindFlag()) {
                        editText.setHint(mContext.getString(R.string.tracePleaseWritOpinion));
                        title.setText(mContext.getString(R.string.traceMindX));
                    } else {
                        editText.setHint(mContext.getString(R.string.tracePleaseWritMind));
                        title.setText(mContext.getString(R.string.traceRemarkTitle));
                    }
                } else {
                    list.addAll(returnList);
                    initListView();
                    if (traceData.isWriteMindFlag()) {
                        editText.setHint(mContext.getString(R.string.tracePleaseWritOpinion));
                        title.setText(mContext.getString(R.string.traceCommOpinion));
                    } else {
                        titleImageView.setVisibility(View.GONE);
                        opinion.setOnClickListener(null);
                        editText.setHint(mContext.getString(R.string.tracePleaseWritMind));
                        title.setText(mContext.getString(R.string.traceRemarkTitle));
                    }
                }
            }
        });
    }

    public void setRequestFocus() {
        editText.requestFocus();
    }

    public String getEditRemark() {
        return editText.getText().toString();
    }

    /**
     * 承接职务、结束职务、主任职务 监听事件重写
     */
    class CompButtonClick implements OnClickListener {
        private String linkType = "";

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        @Override
        public void onClick(View v) {
            // The current text is captured before the link type is sent.
            setMind();
            popSetResult.buttonClick(linkType, traceData);
        }
    }

    /**
     * 选择确定回传结果
     */
    private class PopSetResult implements PopSetResultInterface, Serializable {

        @Override
        public void buttonClick(String linkType, TraceData dataForReturn) {
            // The link type is set on the passed data before forwarding. popDataCallback must be
            // set before any button is used.
            dataForReturn.setLinkType(linkType);
            popDataCallback.popDataCallback(dataForReturn);
        }
    }
}
