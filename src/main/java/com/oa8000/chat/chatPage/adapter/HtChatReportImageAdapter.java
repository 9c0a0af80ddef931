/*
 * Shows the images attached to a report as a grid of tiles, where an item with id "add" is the
 * tile for adding another image. Real images load through Glide with rounded corners and show a
 * delete icon. Taps on the image and on the delete icon go to the item child click listener.
 */
package com.oa8000.chat.chatPage.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImChatReportImage;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.List;

public class HtChatReportImageAdapter extends BaseQuickAdapter<ImChatReportImage, BaseViewHolder> {

    public HtChatReportImageAdapter(List<ImChatReportImage> list) {
        super(R.layout.item_chat_report_image, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImChatReportImage imChatReportImage) {
        // "add" is a marker id: that item stands for the add tile, not an attached picture.
        if ("add".equals(imChatReportImage.getId())) {
            // setGone with false hides the delete icon, since the add tile has nothing to remove.
            baseViewHolder.setGone(R.id.report_delete_img, false);
            baseViewHolder.setImageResource(R.id.report_image, R.mipmap.icon_chat_report_add);
        } else {
            baseViewHolder.setGone(R.id.report_delete_img, true);
            // Corner radius is 2dp turned into pixels for the screen's density.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) ScreenUtils.dip2px(mContext, 2.0F)));
            Glide.with(mContext).load(imChatReportImage.getPath()).apply(requestOptions).into(((ImageView) baseViewHolder.getView(R.id.report_image)));
        }
        // Both clicks are registered on every tile, the add tile included, so the handler has to
        // check the item's id to tell adding from viewing.
        baseViewHolder.addOnClickListener(R.id.report_delete_img);
        baseViewHolder.addOnClickListener(R.id.report_image);
    }
}
