package com.oa8000.libcore.imagePicker.activity;

import android.os.Bundle;

import com.oa8000.common.bean.ImageBean;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.databinding.ActivityImagePreviewBinding;
import com.oa8000.libcore.imagePicker.fragment.ImageDisplayFragment;

/**
 * Shows the image of the extra IMAGE_ITEM (an ImageBean; its path is a file or a url) full screen,
 * zoomable, in an ImageDisplayFragment.
 */
public class ImagePreviewActivity extends BaseActivityMVVM<ActivityImagePreviewBinding, BaseViewModelMVVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_image_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        ImageBean imageBean = (ImageBean) getIntent().getSerializableExtra("IMAGE_ITEM");
        if (imageBean == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ImageDisplayFragment(imageBean.getPath()))
                .commit();
    }

    /**
     * Handler object the preview layouts bind as "presenter"; the preview has no actions of its own.
     */
    public class Presenter {
    }
}
