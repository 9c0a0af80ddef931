package com.oa8000.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.office.OfficeChooseModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.adapter.HtOfficeChooseAdapter;
import com.oa8000.office.databinding.ActivityHtOfficeSelectBinding;
import com.oa8000.office.service.OfficeNetApi;
import com.oa8000.office.vm.HtOfficeListVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick office goods from a searchable stock list and returns the picks to the screen
 * that started it. A keyboard search action stores the text and calls
 * fetchKeyWordCategoryTreeList. That method replaces showSubjectList with the server result and
 * rebuilds the adapter through initLoadData. Each new adapter gets the same accomplishList, which
 * holds the chosen items across searches. The finish button returns accomplishList as the
 * "selectModel" extra with RESULT_OK, or shows a toast and stays open when nothing is chosen.
 */
public class HtOfficeSelectActivity extends BaseActivityMVVM<ActivityHtOfficeSelectBinding, HtOfficeListVM> {

    private HtOfficeChooseAdapter officeChooseAdapter;

    //办公用品选择列表
    private List<OfficeChooseModel> showSubjectList = new ArrayList<>();
    //已完成页面选中的数据
    private List<OfficeChooseModel> accomplishList = new ArrayList<>();

    /**
     * This is the search text sent with each fetch. It is empty at start and after the clear icon
     * is tapped.
     */
    private String searchTitle = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_office_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.selectBack.setOnClickListener(v -> finish());

        binding.accomplish.setText(getString(R.string.oa_finish));
        binding.subject.setText(getString(R.string.office_goods_selection));

        binding.accomplish.setOnClickListener(v -> {
            // With nothing chosen, the screen stays open and only shows a toast.
            if(accomplishList == null || accomplishList.size() == 0){
                ToastUtils.showShort(getString(R.string.traceCategoryChooseData));
            }else {
                // The launching intent is reused, so the extras it arrived with go back to the
                // caller alongside "selectModel".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The cast holds because the field is created as an ArrayList and is never
                // reassigned in this class.
                bundle.putSerializable("selectModel", (Serializable) accomplishList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the search box has text.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Only the keyboard's search action starts a fetch, and typing alone does
                        // not. Other editor actions return false, so the system handles them.
                        searchTitle =binding.etSearch.getText().toString();
                        fetchKeyWordCategoryTreeList();
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Clearing empties the box and the stored text but starts no fetch, so the current results
        // stay until the next search.
        binding.ivCancel.setOnClickListener(view -> {
            binding.etSearch.setText("");
            searchTitle="";
        });
        searchTitle="";

        fetchKeyWordCategoryTreeList();
    }

    public void fetchKeyWordCategoryTreeList() {
        // Every fetch asks for page 1 with "0" as the fifth argument. The callback replaces the
        // list contents instead of appending to them.
        OfficeNetApi.getInstance().fetchOfficeGoodsTakeStockList(searchTitle,"","","","0","",1,officeChooseModels -> {
            showSubjectList.clear();
            showSubjectList.addAll(officeChooseModels);
            initLoadData();
        });
    }

    public void initLoadData() {
        //重置选中状态
        for (int i = 0; i < showSubjectList.size(); i++) {
            showSubjectList.get(i).check = false;
        }
        // A new adapter is built after each fetch and is given the same accomplishList as every
        // earlier one.
        officeChooseAdapter = new HtOfficeChooseAdapter(this, R.layout.item_ht_office_choose, showSubjectList,accomplishList);

        binding.subjectList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.subjectList.setAdapter(officeChooseAdapter);
    }
}
