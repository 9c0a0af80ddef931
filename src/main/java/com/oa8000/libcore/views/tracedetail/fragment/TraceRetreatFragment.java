/*
 * Builds a rollback pop-up panel that lists the steps a trace can be sent back to and lets the
 * user pick one. setTraceData must be called before anything else. It stores the TraceBackData,
 * and only then does init inflate the layout, create the TraceMoreButtonPopFrame with submit and
 * back buttons, load the retreat list and add the frame's view to this layout. The list is shared
 * by the adapter, the row click handler and the submit callback, which each read or write the
 * per-item choice flags. Results go out through the PopSetResultInterface, as "submit" with the
 * updated data or as "back" with null.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceBackData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceRetreatModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;
import com.oa8000.libcore.views.tracedetail.adapter.TraceRetreatAdapter;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 跟有选择项的布局页面
 */
public class TraceRetreatFragment extends SkinCompatLinearLayout implements TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    /**
     * init replaces this with the data's retreat list, and that same list instance is handed to
     * the adapter, so choice flags set on it show up in the rows.
     */
    private List<TraceRetreatModel> list = new ArrayList<>();
    private Context mContext;
    private PopSetResultInterface popSetResultInterface;
    private TraceBackData traceData;
    private ListView listView;
    private TraceMoreButtonPopFrame popFrame;
    private View bgView;

    /**
     * None of the constructors builds the view; init runs only from setTraceData.
     */
    public TraceRetreatFragment(Context context) {
        super(context);
        mContext = context;
    }

    public TraceRetreatFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TraceRetreatFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.trace_retreat_fragment, null);
        String titleTraceRetreat = mContext.getString(R.string.traceRetreat);
        String submit = mContext.getString(R.string.traceSubmit);
        String back = mContext.getString(R.string.traceBack);
        // The frame is built before the list is loaded, but its callbacks read list and traceData
        // only when pressed, so they see the loaded values.
        popFrame = new TraceMoreButtonPopFrame(mContext, view, titleTraceRetreat, R.mipmap.trace_retreat_small,
                new TraceDetailPopButtonModel(submit, R.mipmap.trace_submit, new TraceDetailPopButtonModel.ButtonClickCallback() {
                    @Override
                    public void buttonClickCallback() {
                        //点击按钮的回调：提交
                        if (null == popSetResultInterface) {
                            return;
                        }
                        // With an empty list no step fields are set, and the data goes out
                        // unchanged.
                        if (list.size() != 0) {
                            //未选中任何项时按第一项处理
                            int retreatStepId = list.get(0).getStepId();
                            int listPos = 0;
                            // Takes the first flagged item; the row click handler leaves at most
                            // one flag set, so that item is the user's choice.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getChoiceFlg()) {
                                    retreatStepId = list.get(i).getStepId();
                                    listPos = i;
                                    break;
                                }
                            }
                            traceData.setBackToStepId(retreatStepId + "");
                            // The flags follow the chosen position. In a three-item list, position
                            // 0 gives create true and last false, position 2 gives create false
                            // and last true, and position 1 gives both false. A one-item list is
                            // both first and last, so both flags are true.
                            if (list.size() == 1) {
                                //传"from create = true";传last step = true;
                                traceData.setBackToCreateFlag(true);
                                traceData.setBackToLastFlag(true);
                            } else if (listPos == 0) {
                                //退回到origin
                                traceData.setBackToCreateFlag(true);
                                traceData.setBackToLastFlag(false);
                            } else if (listPos == list.size() - 1) {
                                //退回到上一步
                                traceData.setBackToCreateFlag(false);
                                traceData.setBackToLastFlag(true);
                            } else {
                                traceData.setBackToCreateFlag(false);
                                traceData.setBackToLastFlag(false);
                            }
                        }
                        popSetResultInterface.buttonClick("submit", traceData);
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
        //获取列表数据
        if (null != traceData) {
            // The list is only replaced when data is present, so with null data it stays empty.
            list = traceData.getRetreatList();
        }
        //设置默认选择项
        if (!list.isEmpty()) {
            // Marks the first step so that submit finds a flagged item even if the user never taps
            // a row.
            list.get(0).setChoiceFlg(true);
        }
        initView(view);
        addView(popFrame.getTracePopView());
    }

    public void setTraceData(TraceData traceData) {
        if (null != traceData) {
            // The cast means any other TraceData subtype throws ClassCastException; init still
            // runs when the argument is null.
            this.traceData = (TraceBackData) traceData;
        }
        init();
    }

    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    /**
     * 设置背景View
     *
     * @param bgView
     */
    public void setBgView(View bgView) {
        this.bgView = bgView;
        // popFrame exists only after setTraceData has run, so this must be called after it.
        popFrame.setBgView(bgView);
    }

    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.retreat_listview);

        final TraceRetreatAdapter adapter = new TraceRetreatAdapter(mContext, R.layout.trace_more_trace_path_item, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置选择模式
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoiceFlg(false);
                }
                list.get(position).setChoiceFlg(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
}
