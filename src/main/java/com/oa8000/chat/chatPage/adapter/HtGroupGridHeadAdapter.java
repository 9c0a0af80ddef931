/*
 * Binds each contact uuid in a grid to a small head cell. The contact is looked up asynchronously
 * through ImSessionUtil, and the callback fills the cell in one of two ways. With an avatar it
 * loads the image with Glide into ivImg; without one it shows tvImg as a coloured text badge built
 * from the name. The first grid position hides its DotPollingView, while every other position
 * shows it.
 */
package com.oa8000.chat.chatPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.DotPollingView;

import java.util.List;

public class HtGroupGridHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HtGroupGridHeadAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        TextView tvImg = baseViewHolder.getView(R.id.tvImg);
        ImageView ivImg = baseViewHolder.getView(R.id.ivImg);
        DotPollingView dotView = baseViewHolder.getView(R.id.dot_view);

        // Position 0 is the only cell whose dot view is hidden. Both branches set visibility on
        // every bind, so a recycled holder never keeps the previous position's dot state.
        if (baseViewHolder.getBindingAdapterPosition() == 0) {
            dotView.setVisibility(View.GONE);
        } else {
            dotView.setVisibility(View.VISIBLE);
        }

        //按uuid查询联系人
        ImSessionUtil imSessionUtil = new ImSessionUtil(baseViewHolder.itemView.getContext());
        // The views are filled only when getImContactByUuid calls back. A null contact drops to
        // the default-name branch instead of any avatar handling.
        imSessionUtil.getImContactByUuid(s, imContact -> {
            if (imContact != null) {
                if (StringUtils.isTrimEmpty(imContact.getAvator())) {
                    //大于4个字的只取最后四个字显示
                    String contactName = imContact.getName();
                    // Keeps the last four characters, so a six-character name ABCDEF shows as
                    // CDEF. Null, blank or short names pass through unchanged.
                    if (!StringUtils.isTrimEmpty(contactName) && contactName.length() > 4) {
                        contactName = contactName.substring(contactName.length() - 4);
                    }
                    // The badge colour is derived from the full, untrimmed name rather than the
                    // shortened display text.
                    int res = App.RandomColor(imContact.getName());
                    tvImg.setVisibility(View.VISIBLE);
                    ivImg.setVisibility(View.GONE);
                    tvImg.setText(contactName);
                    tvImg.setBackgroundResource(res);
                } else {
                    tvImg.setVisibility(View.GONE);
                    ivImg.setVisibility(View.VISIBLE);
                    Glide.with(baseViewHolder.itemView.getContext())
                            .load(App.ImagePath(imContact.getAvator()))
                            .into(ivImg);
                }

            } else {
                // For an unknown contact, only the text and visibility are set. The background is
                // not touched here, so it keeps whatever the layout or an earlier bind left.
                tvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
                tvImg.setText("默认名字");

            }
        });
    }
}
