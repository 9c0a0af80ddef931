/*
 * Quick adapter typed on Fragments whose convert binds nothing. Each row is only the given layout
 * inflated, with no data from its Fragment.
 */
package com.oa8000.chat.chatPage.adapter;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatPicturePreviewAdapter extends BaseQuickAdapter<Fragment, BaseViewHolder> {


    public ChatPicturePreviewAdapter(int layoutResId, List<Fragment> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Fragment fragment) {

    }
}
