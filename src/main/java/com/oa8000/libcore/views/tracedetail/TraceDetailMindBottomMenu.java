/*
 * Bottom bar for entering a workflow opinion. Tapping the collapsed bar hides it, shows a
 * background, and slides the button area up by 230 dp to show the text editor. Tapping the
 * background or "back" slides it down and shows the collapsed bar again. "save" does the same,
 * then sends the typed text to the host's PopDataCallback as a TraceData with link type
 * "SAVEFORWAITREAD". Clicks pass through SingleClickSync before they are handled.
 */
package com.oa8000.libcore.views.tracedetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.PopDataCallback;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 意见完成点击操作菜单性View
 */
public class TraceDetailMindBottomMenu extends SkinCompatLinearLayout implements View.OnClickListener {
    /**
     * 控件
     */
    private LinearLayout traceBottomMind;
    /**
     * All four views are found in initView. bgLayout's visibility tells whether the editor is
     * open.
     */
    LinearLayout traceBottomLayout, bgLayout, returnPartLayout, savePartLayout; //流程详情底部菜单区域隐藏区域
    /**
     * Holds the text that saveClick reads; setRemark fills it with existing text.
     */
    EditText traceRemarkEditText;

    /**
     * 流程过程评论内容
     */
    private String traceRemarkStr;
    /**
     * Kept for the dp values passed to ScreenUtils.dip2px and for loading the button strings.
     */
    private Context mContext;
    /**
     * Shows the same remark as the editor; it is filled only by initView and setRemark, not by
     * typing.
     */
    TextView traceRemarkTextView;
    /** 流程详细信息 */
    protected TraceData traceData;
    /** 数据回调类 */
    private PopDataCallback popDataCallback;

    /**
     * Each constructor calls init, so the layout is built the same way whichever inflation path
     * Android uses.
     */
    public TraceDetailMindBottomMenu(Context context) {
        super(context);
        init(context);
    }

    public TraceDetailMindBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceDetailMindBottomMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated with no parent, so the params on its XML root are not applied
        // when addView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.trace_detail_mind_bottom_menu, null);
        addView(view);
        initView(view);
        initDate();
    }

    /**
     * Click listeners go on the collapsed bar, the background, back and save. onClick uses their
     * ids to send each tap to its handler.
     */
    private void initView(View view) {
        //意见底部处理部分
        traceBottomMind = (LinearLayout) view.findViewById(R.id.trace_bottom_mind);
        traceBottomMind.setOnClickListener(this);
        traceBottomLayout = (LinearLayout) view.findViewById(R.id.trace_detail_more_button_layout);
        bgLayout = (LinearLayout) view.findViewById(R.id.trace_pop_bg);
        bgLayout.setOnClickListener(this);
        //返回部分
        returnPartLayout = (LinearLayout) view.findViewById(R.id.return_part);
        returnPartLayout.setOnClickListener(this);
        //保存部分
        savePartLayout = (LinearLayout) view.findViewById(R.id.save_part_layout);
        savePartLayout.setOnClickListener(this);
        //流程处理意见
        traceRemarkEditText = (EditText) view.findViewById(R.id.trace_remark_editText);
        traceRemarkTextView = (TextView) view.findViewById(R.id.edit_message);
        if (!TextUtils.isEmpty(traceRemarkStr)) {
            traceRemarkEditText.setText(traceRemarkStr);
            traceRemarkTextView.setText(traceRemarkStr);
        }
        TextView backTextView = (TextView) view.findViewById(R.id.backTextView);
        // The back and save labels are set from string resources here, not from the layout file.
        backTextView.setText(mContext.getString(R.string.traceBack));
        TextView saveTextView = (TextView) view.findViewById(R.id.saveTextView);
        saveTextView.setText(mContext.getString(R.string.traceSave));
    }

    private void initDate() {
    }

    /**
     * 方法功能说明:设定流程数据
     *
     * @参数：@param traceData 流程数据
     * @return void
     */
    public void setTraceData(TraceData traceData) {
        // Stored only; none of the shown methods read it.
        this.traceData = traceData;
    }

    /**
     * 方法功能说明:执行属性动画
     *
     * @参数：@param view 回调view
     * @参数：@param name 动画name
     * @参数：@param startY 起始位置
     * @参数：@param endY 终止位置
     * @return void
     */
    private void startAnmator(View view, String name, float startY, float endY) {
        // Animates the named float property from startY to endY over 300 ms. Here it is always
        // translationY of traceBottomLayout.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, name, startY, endY);
        mAnimator.setDuration(300);
        mAnimator.start();
    }

    /**
     * 方法功能说明:点击事件
     *
     * @参数：@param v
     * @return void
     */
    @Override
    public void onClick(View v) {
        // When clickLock reports true for this view, the tap is dropped before any handler runs.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.trace_bottom_mind) {
            //处理评论区域
            titleClick();
        } else if (id == R.id.trace_pop_bg) {
            // 处理点击背景事件
            bgClick();
        } else if (id == R.id.return_part) {
            //处理返回动作
            goBack();
        } else if (id == R.id.save_part_layout) {
            //处理保存
            saveClick();
        }
    }

    /**
     * 方法功能说明:保存事件
     *
     * @参数：
     * @return void
     */
    private void saveClick() {
        // Slides the area down only if it is open. Reversing the -230 dp offset set by titleClick
        // returns it to 0.
        if (bgLayout.isShown()) {
            bgLayout.setVisibility(View.GONE);
            startAnmator(traceBottomLayout, "translationY", ScreenUtils.dip2px(mContext, -230), 0);
        }
        traceBottomMind.setVisibility(View.VISIBLE);
        // The text is read when save is tapped; setRemark is the only shown code that writes into
        // the editor.
        String remarkStr = traceRemarkEditText.getText().toString();
        TraceData traceData = new TraceData();
        traceData.setRemark(remarkStr);
        traceData.setLinkType("SAVEFORWAITREAD");
        // popDataCallback must be set before save is tapped, because it is called here with no
        // null check.
        popDataCallback.popDataCallback(traceData);
    }

    /**
     * 方法功能说明:点击返回部分
     *
     * @参数：
     * @return void
     */
    private void goBack() {
        // The same close as in saveClick, but nothing is sent to the host.
        if (bgLayout.isShown()) {
            bgLayout.setVisibility(View.GONE);
            startAnmator(traceBottomLayout, "translationY", ScreenUtils.dip2px(mContext, -230), 0);
        }
        traceBottomMind.setVisibility(View.VISIBLE);
    }

    /**
     * 方法功能说明:控制常用菜单状态变化动作
     *
     * @return void
     */
    private void bgClick() {
        // Does nothing if the background is already hidden, so a second tap cannot start another
        // animation.
        if (bgLayout.isShown()) {
            //如果菜单已显示
            //重置动画位置 隐藏动画控制部分
            bgLayout.setVisibility(View.GONE);
            startAnmator(traceBottomLayout, "translationY", ScreenUtils.dip2px(mContext, -230), 0);
            traceBottomMind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法功能说明:评论区域点击
     *
     * @参数：
     * @return void
     */
    private void titleClick() {
        //点击评论隐藏掉
        traceBottomMind.setVisibility(View.GONE);
        //评论区域拉伸
        bgLayout.setVisibility(View.VISIBLE);
        // Opening always animates from 0 to the -230 dp offset that the three close paths animate
        // back from.
        startAnmator(traceBottomLayout, "translationY", 0, ScreenUtils.dip2px(mContext, -230));
    }

    /**
     * 外部调用-设置数据动作回调类
     *
     * @参数：@param popDataCallback
     * @return void
     */
    public void setPopDataCallback(PopDataCallback popDataCallback) {
        // Must be called before the user can tap save.
        this.popDataCallback = popDataCallback;
    }

    /**
     * 方法功能说明:设置评论内容
     *
     * @参数：@param remark 评论意见内容
     * @return void
     */
    public void setRemark(String remark) {
        // Fills both the editor and the text view only when the remark is non-empty. A null or
        // empty remark is stored but leaves the shown text unchanged.
        traceRemarkStr = remark;
        if (!TextUtils.isEmpty(traceRemarkStr)) {
            traceRemarkEditText.setText(traceRemarkStr);
            traceRemarkTextView.setText(traceRemarkStr);
        }
    }

}
