/*
 * Edits a single text value. It receives content and title extras, preloads the editor, and on
 * confirm returns the current text as "content" with RESULT_OK. Leaving any other way sets no
 * result. The clear button is disabled and dimmed while the text is empty, and it asks for
 * confirmation before clearing.
 */
package com.oa8000.chat.robot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotInputBinding;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;

/**
 * 机器人参数输入界面
 */
public class HtMyRobotInputActivity extends BaseActivityMVVM<ActivityHtMyRobotInputBinding, HtMyRobotListVM> {
    private String content = "";
    private String title = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_input;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        super.initData();
        // A null title falls back to the generic parameter value text.
        binding.navBar.setNavigationTitle(title != null ? title : getString(R.string.robot_param_value));
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        binding.navBar.setOnRightClickInterface(() -> {
            //返回保存数据
            content = binding.editInput.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.editInput.setText(content);
        // The watcher is added after setText, so it never sees the initial text; the disabled
        // state for empty content is set here by hand.
        if(StringUtils.isEmpty(content)){
            binding.cleanInput.setEnabled(false);
            binding.cleanInput.setAlpha(0.2f);
        }
        binding.cleanInput.setOnClickListener(v -> {
            new CommonTipsDialog.Builder(mContext).setTitle(getString(R.string.robot_clear_are_you_sure_tips)).setOkText(getString(R.string.oa_confirm),
                    (view, dialog) -> {
                        binding.editInput.setText("");
                        dialog.dismiss();
                    }).setCancelText(getString(R.string.oa_cancel)).setCancelable(true).setCancelOnTouchOutside(true).create().show();
        });
        binding.editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha 1 marks the button active and 0.2 marks it disabled.
                if (s.length() > 0) {
                    binding.cleanInput.setEnabled(true);
                    binding.cleanInput.setAlpha(1);
                } else {
                    binding.cleanInput.setEnabled(false);
                    binding.cleanInput.setAlpha(0.2f);
                }
            }
        });
    }
}
