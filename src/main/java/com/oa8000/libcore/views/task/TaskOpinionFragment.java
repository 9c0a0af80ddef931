/*
 * An opinion-entry panel with a text box and agree and disagree buttons; a button tap hides the
 * keyboard and reports "YES" or "NO" with the box's text through the PopActionMarkCallback. The
 * constructors only inflate and attach the layout; child views are looked up and listeners bound
 * in initView, which setApproveContent calls. So setApproveContent must run before a click can be
 * handled or initListView is called, since until then those fields are null. initListView shows
 * the list field as common opinions, and picking one copies its text into the box and hides the
 * list. setMind calls the callback directly, so it must be set before either button is tapped.
 */
package com.oa8000.libcore.views.task;

import android.content.Context;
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

import com.oa8000.common.model.trace.TraceOpinionModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.TraceOpinionAdapter;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 *  任务意见输入栏
 */
public class TaskOpinionFragment extends SkinCompatLinearLayout implements View.OnClickListener {

    private View view;

    //不同意及同意按钮布局
    private LinearLayout reject, approval;

    //新意见填的输入框
    private EditText editText;

    //常用意见的布局
    private RelativeLayout opinion;

    //常用意见一级界面的listview
    private ListView listView;

    //常用意见点开的二级界面
    private RelativeLayout listViewPart;

    //常用意见的文字
    private TextView title;

    //常用意见点击后的下拉图标
    private ImageView titleImageView;

    //加入意见布局
    private LinearLayout addMark;

    private String approveContent;

    /**
     * Backs the common-opinion adapter; a row tap reads the item at the tapped position from this
     * same list.
     */
    private List<TraceOpinionModel> list = new ArrayList<>();

    private InputMethodManager imm;

    private Context mContext;

    private TaskDelayBottomMenu.PopActionMarkCallback popActionMarkCallback;

    /**
     * Every call also reruns initView, which looks up the views and binds the listeners again;
     * null content leaves the box's current text in place.
     */
    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
        initView();
    }

    public TaskOpinionFragment(Context context) {
        super(context);
        init(context);
    }

    public TaskOpinionFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TaskOpinionFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflated without a parent and kept in a field so initView can look its children up
        // later.
        view = LayoutInflater.from(context).inflate(R.layout.task_opinion_fragment, null);
        addView(view);

    }

    /**
     * 设置意见选择框的回调（外层页面，签署意见栏与当前fragment通讯的桥梁）
     *
     * @param popActionMarkCallback
     */
    public void setPopActionMarkCallback(TaskDelayBottomMenu.PopActionMarkCallback popActionMarkCallback) {
        this.popActionMarkCallback = popActionMarkCallback;
    }


    /**
     * 初始化控件
     */
    public void initView() {

        //拦截根布局的点击，不做处理
        view.findViewById(R.id.task_opinion_root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //加入意见布局
        addMark = view.findViewById(R.id.opinion_add_mark_part);
        // Hidden again on each initView call.
        addMark.setVisibility(View.GONE);
        //不同意布局
        reject = view.findViewById(R.id.opinion_reject_part);
        //不同意布局绑定事件
        reject.setOnClickListener(this);
        //用于同意的布局
        approval = view.findViewById(R.id.opinion_approval_part);
        //同意布局绑定点击事件
        approval.setOnClickListener(this);

        //同意----
        TextView sure = view.findViewById(R.id.opinion_approval_part_sure);
        sure.setText(R.string.taskAgree);
        //不同意-----
        TextView refuse = view.findViewById(R.id.opinion_reject_part_refuse);
        refuse.setText(R.string.taskDisagree);

        //常用意见布局--意见框旁边的含有文字，右箭头，常用意见图标的布局
        opinion = view.findViewById(R.id.common_opinion_part);
        //常用意见布局绑定事件
        opinion.setOnClickListener(this);
        //常用意见布局点击后的二级界面
        listViewPart = view.findViewById(R.id.opinion_text_listview_part);
        // listViewPart, editText and opinion are given this class as their listener, but onClick
        // acts only on the reject and approval ids; taps on these other views only go through the
        // click lock.
        listViewPart.setOnClickListener(this);
        //常用意见的标题文字
        title = view.findViewById(R.id.opinion_text);
        //常用意见图标布局---
        titleImageView = view.findViewById(R.id.opinion_title_img);
        //填写意见布局--编辑框
        editText = view.findViewById(R.id.opinion_editText);
        editText.setOnClickListener(this);
        if (approveContent != null) {
            editText.setText(approveContent);
        }
        //常用意见二级界面的listview
        listView = view.findViewById(R.id.opinion_text_listview);
        //设置常用意见标题的文本
        title.setText(R.string.taskDelayApproveIdea);
        //常用意见标题的图标布局
        titleImageView.setVisibility(View.GONE);
    }

    //初始化listview
    public void initListView() {
        // The adapter reads the list field directly, so items added to it later appear only after
        // the adapter refreshes or this method runs again.
        TraceOpinionAdapter adapter = new TraceOpinionAdapter(mContext, R.layout.trace_opinion_item, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the box with the chosen phrase, replacing any typed text.
                editText.setText(list.get(position).getQuicklyIdea());
                listViewPart.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        //快速多次点击 不响应事件
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.opinion_reject_part) {
            closeSoftInput(v);
            //点击不同意
            reject();
        } else if (id == R.id.opinion_approval_part) {
            closeSoftInput(v);
            //点击同意
            approval();
        }
    }

    /**
     * 关闭键盘
     *
     * @param v
     */
    private void closeSoftInput(View v) {
        if (imm != null) {
            // HIDE_NOT_ALWAYS asks the system to hide the keyboard only if the user did not
            // explicitly open it.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 不同意
     */
    private void reject() {
        setMind("NO");
    }

    /**
     * 同意
     */
    public void approval() {
        setMind("YES");
    }

    private void setMind(String approvalState) {
        String content2 = editText.getText().toString().trim();
        // Sends the untrimmed text, so leading and trailing spaces reach the callback.
        popActionMarkCallback.popActionMarkCallback(approvalState, editText.getText().toString());
    }

}
