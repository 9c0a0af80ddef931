package com.oa8000.chat.chatPage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.FragmentSingleChatVideoBinding;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * The small window of a single video call: its layout is the view that ChatCallManager plays the
 * local (or, after a switch, the remote) video in.
 */
public class SingleChatVideoFragment extends BaseFragmentMVVM<FragmentSingleChatVideoBinding, BaseViewModelMVVM> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_single_chat_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        ChatCallManager.getInstance(getContext()).uprtcLocalView = binding.uprtcLocalUser;
    }

    /**
     * Null until the fragment's view exists.
     */
    public View getVideoLayout() {
        return binding == null ? null : binding.uprtcLocalUser;
    }
}
