package com.oa8000.information.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.information.InformationPictureModel;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.information.R;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

/**
 * Rows of received picture messages, each showing its first picture as a preview.
 */
public class InformationPictureMsgAdapter extends BaseQuickAdapter<InformationPictureNewsModel, BaseViewHolder> {
    public InformationPictureMsgAdapter(@Nullable List<InformationPictureNewsModel> data) {
        super(R.layout.information_receive, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationPictureNewsModel item) {
        // A readFlg of 0 shows the unread marker; any other value hides it.
        if (item.getReadFlg() == 0) {
            helper.setGone(R.id.informationUnread, true);
        } else {
            helper.setGone(R.id.informationUnread, false);
        }
        helper.setText(R.id.name, item.getSenderName());
        helper.setText(R.id.titleName, item.getMsgTitle());
        HeadImageView headImageView = helper.getView(R.id.head);
        headImageView.showHeadImage(item.getSenderId(), item.getSenderName());
        helper.setText(R.id.time, item.getTime(mContext));
        // The picture view is made visible on every row. getPictureModelList must not be null, and
        // only element 0 is loaded.
        helper.setGone(R.id.newsPicture, true);
        if (item.getPictureModelList().size() > 0) {
            Glide.with(mContext).load(item.getPictureModelList().get(0).getFullPath()).into((ImageView) helper.getView(R.id.newsPicture));
        }
    }
}
