/*
 * Looks up an organization by the code the user types. Each edit mirrors the trimmed text into
 * tvSearchPhone and shows a tappable result row when the text is not blank; tapping that row or
 * pressing the keyboard's search key runs onSearch with the mirrored text. A match opens
 * HtMyOrganizeInfoActivity with the result under the "searchOrg" extra and closes this screen; no
 * match shows the no-result label instead.
 */
package com.oa8000.chat.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeAddBinding;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;

public class HtMyOrganizeAddActivity extends BaseActivityMVVM<ActivityHtMyOrganizeAddBinding, HtMyOrganizeVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_organize_add;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int navigationColor() {
        return R.color.oa_gray_seg_bg;
    }

    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Gives the status bar strip the same color that navigationColor returns.
        binding.stateBar.bgLayout.setBackgroundResource(R.color.oa_gray_seg_bg);
        binding.tvCancel.setOnClickListener(v -> {
            finish();
        });
        // Clearing the text also triggers afterTextChanged with empty text, which hides the clear
        // button itself.
        binding.ivSearchClear.setOnClickListener(v -> {
            binding.etSearchKey.setText("");
            binding.llSearchLayout.setVisibility(View.GONE);
            binding.tvNoPerson.setVisibility(View.GONE);
        });
        // Hidden at start because the input starts empty; afterTextChanged shows it once text is
        // typed.
        binding.ivSearchClear.setVisibility(View.GONE);
        binding.tvSearchLabel.setText(getString(R.string.chat_search) + ": ");
        binding.etSearchKey.setHint(getString(R.string.organize_search_org_code));
        binding.etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so typing "   " hides the result row and
                // the clear button.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    binding.llSearchLayout.setVisibility(View.GONE);
                    binding.tvNoPerson.setVisibility(View.GONE);
                    binding.ivSearchClear.setVisibility(View.GONE);
                } else {
                    binding.llSearchLayout.setVisibility(View.VISIBLE);
                    binding.tvNoPerson.setVisibility(View.GONE);
                    binding.ivSearchClear.setVisibility(View.VISIBLE);
                }
                // Runs for every edit, so tvSearchPhone always holds exactly what a search will
                // send; " A1 " becomes "A1".
                binding.tvSearchPhone.setText(s.toString().trim());
            }
        });
        binding.llSearchLayout.setOnClickListener(view -> {
            // Searches with the trimmed mirror text rather than the raw input.
            onSearch(binding.tvSearchPhone.getText().toString());
        });
        binding.etSearchKey.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false leaves other actions
            // to their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch(binding.tvSearchPhone.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Blank input shows a toast and sends no request.
     */
    private void onSearch(String orgNumber) {
        if (StringUtils.isTrimEmpty(orgNumber)) {
            ToastUtils.showShort(getString(R.string.organize_input_org_code_tips));
            return;
        }
        viewModel.orgSearch(orgNumber, result -> {
            // A result counts as found only when it is non-null and carries an org number.
            if(result!=null&&result.getOrgNum()!=null){
                Intent intent = new Intent(this, HtMyOrganizeInfoActivity.class);
                Bundle bundle = new Bundle();
                // The key "searchOrg" must match the key read in
                // HtMyOrganizeInfoActivity.initParam, and the bean travels as a Serializable
                // extra.
                bundle.putSerializable("searchOrg", result);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing the search screen makes back from the info screen return past it.
                finish();
            }else{
                binding.tvNoPerson.setVisibility(View.VISIBLE);
                binding.llSearchLayout.setVisibility(View.GONE);
            }
        });
    }
}
