/*
 * Shows a full-screen bottom dialog listing the contacts chosen for an @ mention, with a title
 * that counts them. Clicking a child view inside a row removes that contact, refreshes the adapter
 * and recounts. The OK button, the back icon and the root area all close the dialog. On every
 * dismiss the listener receives the same list object, so any removals reach the caller.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.AtMemberDetailAdapter;
import com.oa8000.libcore.roomdb.bean.ImContact;

import java.util.List;
import java.util.Locale;

/**
 * 详情列表
 */
public class SelectAtDetailDialog extends Dialog implements View.OnClickListener {


    private TextView tv_title;
    private RecyclerView rv_selected;
    private TextView tv_ok_btn;
    private AtMemberDetailAdapter atMemberDetailAdapter;

    /**
     * Held by reference and never copied. The adapter shares it, and removals here change the
     * caller's list directly.
     */
    private List<ImContact> list;
    public SelectAtDetailDialog(Context context, List<ImContact> list) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_at_member_detail);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        initView();

    }

    private void initView() {
        findViewById(R.id.ll_root).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.cl_bottom).setOnClickListener(view -> {
            //无需处理，防止点击穿透
        });
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            dismiss();
        });
        tv_title = findViewById(R.id.tv_title);

        tv_ok_btn = findViewById(R.id.tv_ok_btn);
        tv_ok_btn.setOnClickListener(this);
        rv_selected = findViewById(R.id.rv_selected);
        atMemberDetailAdapter = new AtMemberDetailAdapter(R.layout.item_at_member_detail_list, list);
        rv_selected.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_selected.setAdapter(atMemberDetailAdapter);
        // Any child click removes the row at that position. The position indexes the list directly
        // because the adapter is backed by it. The title is then recounted, for example from 3
        // down to 2.
        atMemberDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            list.remove(position);
            atMemberDetailAdapter.notifyDataSetChanged();
            selectText();
        });

        // Sets the initial count before any removal.
        selectText();

    }

    private OnDismissResultListener onDismissResultListener;


    /**
     * 设置回调监听器
     */
    public void setOnDismissResultListener(OnDismissResultListener onDismissResultListener) {
        this.onDismissResultListener = onDismissResultListener;
    }

    /**
     * The result callback fires after the window has closed, on every dismissal including a
     * back-key cancel. It passes the list, which may have been shortened.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onDismissResultListener != null) {
            onDismissResultListener.onResult(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tv_ok_btn) {
            dismiss();

        }

    }

    /**
     * Fills the single integer placeholder of the localized count string, formatted with the
     * default locale.
     */
    private void selectText() {
        int size = list.size();
        tv_title.setText(String.format(Locale.getDefault(), getContext().getString(R.string.chat_at_selected_count), size));
    }


    /**
     * 定义Dismiss的回调接口
     */
    public interface OnDismissResultListener {
        void onResult(List<ImContact> selectedUsers);
    }


}
