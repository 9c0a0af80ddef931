/*
 * Runs a contact search screen. A query goes to the view model when the keyboard's search action
 * or the search icon is used, and matches come back through the view model's imContacts live data.
 * The observer switches between the no-data text and the result list, loads the adapter and closes
 * the loading dialog that search opened. Tapping a result opens that contact's detail screen.
 */
package com.oa8000.chat.contacts.im.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactSearchVM;
import com.oa8000.chat.databinding.ActivityImContactSearchBinding;
import com.oa8000.chat.recentMsg.adapter.HtSearchContactAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.LoadingDialog;

import java.util.ArrayList;

public class ImContactSearchActivity extends BaseActivityMVVM<ActivityImContactSearchBinding, ImContactSearchVM> {

    private HtSearchContactAdapter baseQuickAdapter;
    private LoadingDialog loadingDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_im_contact_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        binding.searchStateBar.bgLayout.setBackgroundResource(R.color.oa_chat_bg);
        // This text button closes the screen; searches start only from the keyboard action or the
        // search icon.
        binding.tvSearchBtn.setOnClickListener(v -> finish());
        initSearch();
        baseQuickAdapter = new HtSearchContactAdapter(R.layout.item_search_contact_adapter, new ArrayList<>());
        // The detail screen gets both uuid and userName; a null item at the tapped position is
        // ignored.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImContact contact = baseQuickAdapter.getItem(position);
            if (contact != null) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", contact.getUuid());
                bundle.putString("userName", contact.getName());
                startActivity(ImContactDetailActivity.class, bundle);
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(baseQuickAdapter);
        // The imContacts observer uses both baseQuickAdapter and this dialog, so both must exist
        // before the first result arrives.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.imContacts.observe(this, imContacts -> {
            // A null or empty result shows the no-data text and hides the list.
            if (imContacts != null && imContacts.size() > 0) {
                binding.tvSearchNoData.setVisibility(View.GONE);
                binding.rvList.setVisibility(View.VISIBLE);
            } else {
                binding.tvSearchNoData.setVisibility(View.VISIBLE);
                binding.rvList.setVisibility(View.GONE);
            }
            baseQuickAdapter.setNewData(imContacts);
            // Closing the dialog here is what lets search() accept the next query.
            loadingDialog.dismiss();
        });
    }

    /**
     * 搜索
     */
    private void initSearch() {
        //设置内容变化监听
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only toggles the clear icon. Typing never starts a search, and clearing the
                // text leaves the earlier results on screen.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置键盘搜索动作
        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other editor actions fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        //设置输入框右侧取消按钮监听
        binding.ivCancel.setOnClickListener(v -> binding.etSearchContent.setText(""));
        //设置输入框右侧搜索按钮监听
        binding.ivSearchBtn.setOnClickListener(v -> search(binding.etSearchContent.getText().toString()));
    }

    /**
     * 搜索功能
     *
     * @param search 内容
     */
    private void search(String search) {
        // An empty query is ignored, and a query made while the dialog is still showing is
        // dropped, so this screen waits for one result before sending the next search.
        if (!TextUtils.isEmpty(search)) {
            if (loadingDialog != null && !loadingDialog.isShow()) {
                loadingDialog.show();
                viewModel.searchContactAll(search);//从此处查询
            }
        }
    }
}
