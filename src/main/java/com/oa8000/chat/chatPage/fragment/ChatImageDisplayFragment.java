package com.oa8000.chat.chatPage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.FragmentImageDisplayChatBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.GlideLoadUtils;

/**
 * One page of the chat image preview: the image's local file when it has one, else the original
 * downloaded by its file key first.
 */
public class ChatImageDisplayFragment extends BaseFragmentMVVM<FragmentImageDisplayChatBinding, BaseViewModelMVVM> {

    private ImageBean imageBean;

    /**
     * Used when the system rebuilds the fragment; initData reads the image back from the arguments
     * that the other constructor set.
     */
    public ChatImageDisplayFragment() {
    }

    public ChatImageDisplayFragment(ImageBean imageBean) {
        this.imageBean = imageBean;
        setArguments(new Bundle());
        getArguments().putSerializable("imageBean", imageBean);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_image_display_chat;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            imageBean = (ImageBean) getArguments().getSerializable("imageBean");
        }
        binding.photoView.setMinimumScale(1f);
        binding.photoView.setMaximumScale(8f);
        binding.photoView.setZoomable(true);
        if (FileUtils.isFileNotNull(imageBean.getPath())) {
            showImage(imageBean.getPath());
        } else if (!StringUtils.isTrimEmpty(imageBean.getFileKey())) {
            new ImSessionUtil(getContext()).downloadOriginImage(imageBean.getFileKey(), path -> {
                if (path != null) {
                    imageBean.setPath(path);
                    showImage(path);
                }
            });
        }
    }

    private void showImage(String path) {
        // Loading is skipped once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int[] wh = GlideLoadUtils.getWhFromPath(path);
        if (wh == null) {
            wh = new int[]{6 * 1024, 6 * 1024};
        }
        GlideLoadUtils.loadRoundCornerImg(binding.photoView, path, R.mipmap.bg_img_defalut, 0, wh[0], wh[1]);
    }
}
