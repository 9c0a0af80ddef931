package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CustomInputFilter;

public class CollectionAddTagDialog extends Dialog {
    private EditText etTagName;
    private ImageView[] tagImgViews = new ImageView[5];
    private TextView tvOkBtn;
    OnClickCreateTagListener onClickCreateTagListener;

    private ImMessageNetModel messageNetModel;

    public CollectionAddTagDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        messageNetModel = new ImMessageNetModel();
    }

    public void setOnClickCreateTagListener(OnClickCreateTagListener onClickCreateTagListener) {
        this.onClickCreateTagListener = onClickCreateTagListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_add_tag);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            dismiss();
        });
        //初始化标签 颜色选用
        tagImgViews[0] = findViewById(R.id.iv_tag_color_1);
        tagImgViews[1] = findViewById(R.id.iv_tag_color_2);
        tagImgViews[2] = findViewById(R.id.iv_tag_color_3);
        tagImgViews[3] = findViewById(R.id.iv_tag_color_4);
        tagImgViews[4] = findViewById(R.id.iv_tag_color_5);
        for (ImageView imageView : tagImgViews) {
            imageView.setSelected(false);
            imageView.setOnClickListener(v -> {
                for (ImageView tagImgView : tagImgViews) {
                    tagImgView.setSelected(false);
                }
                v.setSelected(true);
            });
        }
        tagImgViews[0].setSelected(true);

        etTagName = findViewById(R.id.et_tag_name);
        tvOkBtn = findViewById(R.id.tv_ok_btn);
        //默认设置灰色背景
        if (StringUtils.isTrimEmpty(etTagName.getText().toString())) {
            tvOkBtn.setBackgroundResource(R.drawable.shape_chat_gray_bg);
        }
        tvOkBtn.setOnClickListener(v -> {
            String tagName = etTagName.getText().toString();
            if (StringUtils.isTrimEmpty(tagName)) {
                ToastUtils.showShort(getContext().getString(R.string.chat_collect_tag_name_empty_tips));
                return;
            }
            //获取tab颜色id
            int color = 1;
            for (int i = 0; i < tagImgViews.length; i++) {
                if (tagImgViews[i].isSelected()) {
                    color = i + 1;
                    break;
                }
            }

            messageNetModel.sendCollectionAddTag(color, tagName)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object bean) {
                            if (onClickCreateTagListener != null) {
                                onClickCreateTagListener.onSuccess(tagName);
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            dismiss();
                        }
                    });
        });

        etTagName.setFilters(new InputFilter[]{new CustomInputFilter(10)});
        etTagName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (StringUtils.isTrimEmpty(content)) {
                    tvOkBtn.setBackgroundResource(R.drawable.shape_chat_gray_bg);
                } else {
                    tvOkBtn.setBackgroundResource(R.drawable.shape_blue_radius_btn);
                }
            }
        });
    }

    public interface OnClickCreateTagListener {
        void onSuccess(String tagName);
    }
}
