/*
 * Shows a tappable name field in the filter panel and opens SelectUserActivity to pick people. A
 * tap registers a callback in SelectUserActivity's static selectUserCallInterface, then starts the
 * picker with the current accomplishList. The picker's reply comes back through personList, which
 * stores the list and calls showPerson. showPerson rewrites both the visible text and
 * selectedUserName, and getResult hands that semicolon-joined string to the owning panel. Both
 * constructors run initView before initData and showPerson, because those two write to views that
 * initView creates.
 */
package com.oa8000.libcore.views.navigation.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户名组件（通过用户姓名进行筛选）
 */
public class SearchUserName implements SearchBaseCom, View.OnClickListener {
    /**
     * 组件框体
     */
    private LinearLayout textLayout;

    /**
     * 组件标题
     */
    private TextView textView;

    /**
     * 编辑框
     */
    private TextView textDetail;

    /**
     * 父级容器
     */
    private Context mContext;

    /**
     * 传递或者回显的人员数组
     */
    private ArrayList<SelectModel> accomplishList = new ArrayList<>();

    /**
     * 是否可以选择已经离职的人员 0不能选择已经离职被删除的人 1可以选择已经离职被删除的人
     */
    private int unActivity = 1;

    /**
     * 公司/部门选择标志，传递给人员选择页面
     */
    private int companyFlg = 0;

    /**
     * 人员选择方式，传递给人员选择页面
     */
    private int selectFlg = 1;

    /**
     * 当前人员组件选中的人员
     */
    private String selectedUserName = "";

    /**
     * 根据姓名进行筛选
     * @param mContext 父级容器
     * @param title 当前组件标题
     */
    public SearchUserName(Context mContext, String title) {
        this.mContext = mContext;
        initView();
        initData(title);
        // While the list is still empty, this sets the field text and selectedUserName to empty
        // strings.
        showPerson();
        getResult();
    }

    /**
     * 根据姓名进行筛选
     *
     * @param mContext    父级容器
     * @param title       当前组件标题
     * @param companyFlag 公司/部门选择标志
     */
    public SearchUserName(Context mContext, String title, int companyFlag) {
        this.mContext = mContext;
        this.companyFlg = companyFlag;
        initView();
        initData(title);
        showPerson();
        getResult();
    }

    /**
     * 初始化视图
     */
    @SuppressLint("InflateParams")
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        textLayout = (LinearLayout) inflater.inflate(R.layout.component_filter_person, null);
        textDetail = textLayout.findViewById(R.id.textEdit);
        textDetail.setOnClickListener(this);
        textView = textLayout.findViewById(R.id.textView_id);

    }

    /**
     * 初始化数据
     *
     * @param title 组件标题
     */
    private void initData(String title) {
        textView.setText(title);
    }

    /**
     * 获取查询组件
     * @return LinearLayout
     */
    public LinearLayout getSearchView() {
        return textLayout;
    }

    /**
     * 获取内部功能初始化的值
     */
    @Override
    public void setInitValue() {

    }

    /**
     * 获取选中值
     * @return String
     */
    @Override
    public String getResult() {
        return selectedUserName;
    }

    /**
     * 显示人员
     */
    public void showPerson() {
        // result is the displayed text and joins names with nothing between them; result2 is the
        // returned value and adds ';' after each name. For names A and B, result is "AB" and
        // result2 is "A;B;", which becomes "A;B" after the trailing strip below.
        String result = "";
        String result2 = "";
        if (accomplishList != null && !accomplishList.isEmpty()) {
            for (int i = 0; i < accomplishList.size(); i++) {
                result += accomplishList.get(i).getName();
                result2 += accomplishList.get(i).getName() + ";";
            }
        }
        if (textDetail != null) {
            textDetail.setText(result);
        }
        // A leading ';' appears only when the first name is empty: names "" and B give ";B;",
        // which ends as "B".
        if (result2.startsWith(";")) {
            result2 = result2.substring(1, result2.length());
        }
        if (result2.endsWith(";")) {
            result2 = result2.substring(0, result2.length() - 1);
        }
        selectedUserName = result2;
    }

    /**
     * 设置显示人员
     */
    public List<SelectModel> personList(List<SelectModel> selList) {
        // The cast needs an ArrayList, otherwise a ClassCastException is thrown. The caller's list
        // object itself is kept, and it is later sent to the picker as the already-selected
        // people.
        accomplishList = (ArrayList<SelectModel>) selList;
        showPerson();
        return selList;
    }

    /**
     * 点击事件方法
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // When SingleClickSync.clickLock returns true, the tap is ignored and no picker is opened.
        if (SingleClickSync.clickLock(v)) {
            return;
        }else{
            if(v.getId() == R.id.textEdit){
                Bundle bundle2 = new Bundle();
                Intent intent1 = new Intent(mContext, SelectUserActivity.class);
                bundle2.putInt("companyFlg", companyFlg);
                bundle2.putInt("selectFlg", selectFlg);
                bundle2.putSerializable("accomplishList", accomplishList);//已选中人员数组
                intent1.putExtras(bundle2);
                // The callback is registered before startActivity so it is in place when the
                // picker replies. Because it lives in a static field, the most recently tapped
                // component receives the next selection.
                initSelectUserCall();
                mContext.startActivity(intent1);
            }
        }
    }

    /**
     * 监听回调
     */
    private void initSelectUserCall() {
        SelectUserActivity.selectUserCallInterface = new SelectUserActivity.SelectUserCallInterface() {
            @Override
            public void selectUserCall(List<SelectModel> selectList) {
                personList(selectList);

            }
        };
    }
}
