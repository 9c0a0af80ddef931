/*
 * A bottom menu for delaying a task whose one wired button slides an opinion-entry panel up into
 * the popup container it inherits. init inflates the layout, hands it to the base class through
 * addLayout, then binds the opinion button. A click first goes through the click lock and the base
 * class's onClick, then reaches jumpToOpinion, which builds a single TaskOpinionFragment the first
 * time, passes it the stored callback and animates it in. Tapping the translucent background runs
 * bgAction, which slides the panel back down while isTraceMind marks it open.
 * setPopActionMarkCallback must run before the first open, because the fragment receives the
 * callback only when it is created.
 */
package com.oa8000.libcore.views.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.tracedetail.TraceDetailBottomMenuBase;

/**
 * 任务延期底部菜单
 */
public class TaskDelayBottomMenu extends TraceDetailBottomMenuBase implements View.OnClickListener {
    private Context mContext;

    private PopActionMarkCallback popActionMarkCallback;

    /**
     * Created on the first open and reused by every later open, so text typed into it carries over
     * between openings.
     */
    TaskOpinionFragment taskOpinionFragment;

    //意见栏是否已打开
    private boolean isTraceMind = false;

    //更多按钮的View
    private LinearLayout bottomMoreLayout;

    //意见按钮
    private TextView opinion;

    public TaskDelayBottomMenu(Context context) {
        super(context);
        init(context);
    }

    public TaskDelayBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TaskDelayBottomMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TaskOpinionFragment getTaskOpinionFragment() {
        return taskOpinionFragment;
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        //渲染
        View view = LayoutInflater.from(context).inflate(R.layout.task_delay_bottom_menu, null);
        //把菜单栏布局添加到父布局
        addLayout(view);
        initView(view);
        initDate();

    }

    private void initView(View view) {
        //签署意见
        opinion = view.findViewById(R.id.task_delay_edit_message);
    }

    private void initDate() {
        //绑定事件
        opinion.setOnClickListener(this);
    }

    //按钮被点击时的逻辑
    private void buttonButtonAction(String buttonAction) {
        // isUpFlg comes from the base class; both branches open the panel, but only when the flag
        // is still false is tracePopBg shown, and the flag is set afterwards so later taps skip
        // showing it again.
        if (isUpFlg) {
            switch (buttonAction) {
                case "mind":
                    jumpToOpinion();
                    break;
            }
        } else {
            switch (buttonAction) {
                case "mind":
                    jumpToOpinion();
                    break;
            }
            tracePopBg.setVisibility(VISIBLE);
        }
        isUpFlg = true;
    }

    @Override
    public void onClick(View view) {
        //快速多次点击 不响应事件
        if (SingleClickSync.clickLock(view)) {
            // Rapid repeat taps stop here, before the base class or the panel sees them.
            return;
        }
        super.onClick(view);
        if (view.getId() == R.id.task_delay_edit_message) {
            buttonButtonAction("mind");
        }
    }

    /**
     * 点击半透明背景
     */
    @Override
    protected void bgAction() {
        super.bgAction();
        //简单版意见点开点关闭，直接执行关闭动画
        if (isTraceMind) {
            isTraceMind = false;
            // Animates from 0 down by the panel's own height, which moves it fully out of view.
            startAnmator(popFragement, "translationY", 0, popFragement.getHeight());
        }

    }

    /**
     * 打开意见输入栏
     */
    protected void jumpToOpinion() {
        isTraceMind = true;
        if (taskOpinionFragment == null) {
            taskOpinionFragment = new TaskOpinionFragment(mContext);
            taskOpinionFragment.setApproveContent("");
            //此方法需要注意顺序，必在addView()方法之前
            taskOpinionFragment.setPopActionMarkCallback(popActionMarkCallback);
        }
        // The reused fragment may still be attached from an earlier open, so the container is
        // emptied first; adding a view that already has a parent would throw.
        popFragement.removeAllViews();
        popFragement.addView(taskOpinionFragment);
        popFragement.setVisibility(View.VISIBLE);
        // Starts 278 dp below its resting place and slides up to 0.
        startAnmator(popFragement, "translationY", ScreenUtils.dip2px(mContext, 278), 0);
    }

    /**
     * Receives the approval state as the first argument and the typed opinion text as the second.
     */
    public interface PopActionMarkCallback {
        void popActionMarkCallback(String finalMind, String approval);
    }

    public void setPopActionMarkCallback(PopActionMarkCallback popActionMarkCallback) {
        this.popActionMarkCallback = popActionMarkCallback;
    }
}
