/*
 * One screen serves three edits, chosen by the "type" intent extra: nickname, real name, or an
 * invite code whose label comes from the "title" extra. initParam reads the extras before initData
 * sets the title, tip, hint and length limit for that type. The finish button then trims the
 * input, rejects blanks, and calls the matching MySettingVM method, which closes the screen in its
 * callback. A type matching none of the constants leaves the texts unset and submits nothing.
 */
package com.oa8000.main.dashboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CustomInputFilter;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.MySettingVM;
import com.oa8000.main.databinding.ActivityHtChangeUserSignBinding;

/**
 * Describe 修改昵称、姓名或邀请码
 */
public class HtChangeUserNicknameActivity extends BaseActivityMVVM<ActivityHtChangeUserSignBinding, MySettingVM> {

    private String type;
    private String nickname;
    private String title;

    /**
     * The "type" extra must equal one of these strings exactly; each check calls equals on the
     * constant, so a missing extra falls through without a NullPointerException.
     */
    public static final String TYPE_NICKNAME = "Nickname";
    public static final String TYPE_TRUE_NAME = "TrueName";
    public static final String TYPE_INVITE_CODE = "InviteCode";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_change_user_sign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        nickname = intent.getStringExtra("nickname");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initData() {
        if (TYPE_NICKNAME.equals(type)) {
            binding.chatNav.setTitle(getString(R.string.change_nickname));
            binding.tvTips.setText(getString(R.string.change_nickname_set));
            // Nickname input is filtered with a limit of 32 and real name input with 20, while
            // invite codes get no filter.
            binding.etSign.setFilters(new InputFilter[]{new CustomInputFilter(32)});
            binding.etSign.setHint(getString(R.string.change_nickname_input_hint));
        } else if (TYPE_TRUE_NAME.equals(type)) {
            binding.chatNav.setTitle(getString(R.string.change_name));
            binding.tvTips.setText(getString(R.string.change_name_set));
            binding.etSign.setFilters(new InputFilter[]{new CustomInputFilter(20)});
            binding.etSign.setHint(getString(R.string.change_name_input_hint));
        } else if (TYPE_INVITE_CODE.equals(type)) {
            binding.chatNav.setTitle(title);
            // "%s%s" joins the localized prefix and the title with no space between them.
            binding.tvTips.setText(String.format("%s%s", getString(R.string.change_any_set), title));
            binding.etSign.setHint(String.format("%s%s", getString(R.string.change_any_input_hint), title));
        }
        binding.chatNav.showBackIcon(true);
        binding.chatNav.showRightText(getString(R.string.oa_finish),
                ContextCompat.getColor(mContext, R.color.oa_gray_dark), false);
        binding.chatNav.setRightWrapperListener(v -> {
            String msg = binding.etSign.getText().toString().trim();
            // The blank check uses the trimmed text, so input of only spaces counts as empty: the
            // field is cleared and a type-specific hint appears as a toast.
            if (msg.length() <= 0) {
                binding.etSign.setText("");
                if (TYPE_NICKNAME.equals(type)) {
                    ToastUtils.showShort(getString(R.string.change_nickname_input_hint));
                } else if (TYPE_TRUE_NAME.equals(type)) {
                    ToastUtils.showShort(getString(R.string.change_name_input_hint));
                } else if (TYPE_INVITE_CODE.equals(type)) {
                    ToastUtils.showShort(String.format("%s%s", getString(R.string.change_any_input_hint), title));
                }
                return;
            }
            if (TYPE_NICKNAME.equals(type)) {
                // finish runs in the view model's callback, so the screen stays open until the
                // view model invokes it.
                viewModel.modifyNickname(msg, event -> finish());
            } else if (TYPE_TRUE_NAME.equals(type)) {
                viewModel.modifyName(msg, event -> finish());
            } else if (TYPE_INVITE_CODE.equals(type)) {
                viewModel.bindInviteCode(msg, event -> finish());
            }
        });
        binding.ivDelete.setOnClickListener(v -> binding.etSign.setText(""));
        // The prefill comes after the filters are set, so the existing value passes through them;
        // a missing extra gives an empty field.
        binding.etSign.setText(nickname == null ? "" : nickname);
    }
}
