/*
 * Shows the string from the "text" extra in a full view and closes the screen when either the root
 * layout or the text itself is tapped.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtChatTextShowVM;
import com.oa8000.chat.databinding.ActivityTextShowBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;

public class HtChatTextShowActivity extends BaseActivityMVVM<ActivityTextShowBinding, HtChatTextShowVM> {

    String text = "";
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_text_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Null when the extra is absent, and that is what the text view is then given.
        text = getIntent().getStringExtra("text");
    }

    @Override
    public void initData() {
        super.initData();

        binding.textView.setText(text);
        binding.llRoot.setOnClickListener(v -> {
           this.finish();
        });

        binding.textView.setOnClickListener(v -> {
            this.finish();
        });
    }

    /**
     * Requests dark status bar icons, so they stay readable over a light background.
     */
    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

    @Override
    public int navigationColor() {
        return super.navigationColor();
    }
}
