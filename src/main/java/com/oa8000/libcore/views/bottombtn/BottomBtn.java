/*
 * Shows a horizontal row of bottom buttons built from a list of BottomBtnModel entries and reports
 * each tap as that entry's flag string. init creates a BottomBtnAdapter over the list and installs
 * a click listener. Each click looks up the model at the clicked position and passes its
 * getBottomBtnFlg() value to the registered BottomBtnCallInterface, if one is set. init must run
 * before taps do anything, while setCallInterface may be called before or after it.
 */
package com.oa8000.libcore.views.bottombtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.BottomBtnModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏
 */
public class BottomBtn extends HorizontalListView {
    private View mView;
    //底部图片
    private ImageView bottomImg;
    //底部名称
    private TextView bottomBtn;
    //选项内容图片放置集合
    private List<BottomBtnModel> bottomBtnList = new ArrayList<BottomBtnModel>();

    //序号
    private int position;

    private Context context;

    //回调接口
    private BottomBtnCallInterface bottomBtnCallInterface;


    public BottomBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, List<BottomBtnModel> pBottomBtnList) {
        // The same list object is handed to the adapter, so the clicked position and the rendered
        // row index into one list.
        this.bottomBtnList = pBottomBtnList;
        this.context = context;
        initView(context);
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    private void initView(Context context) {
        setAdapter(new BottomBtnAdapter(context, bottomBtnList));

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleClick(view, bottomBtnList.get(position).getBottomBtnFlg());
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     * @param id
     */
    private void titleClick(View view, String id) {

        // Taps that arrive before setCallInterface has been called are dropped silently.
        if (null != bottomBtnCallInterface) {
            bottomBtnCallInterface.BottomBtnClickCall(id);
        }
    }

    /**
     * 设置回调接口
     */
    public void setCallInterface(BottomBtnCallInterface pBottomBtnCallInterface) {

        this.bottomBtnCallInterface = pBottomBtnCallInterface;
    }

    /**
     * 创建回调接口
     */
    public interface BottomBtnCallInterface {
        void BottomBtnClickCall(String pBottomBtnId);
    }
}
