/*
 * Binds each downloaded-pack row with name, description, a grey remove button and a thumbnail. The
 * thumbnail is loaded from the emoticon shop folder as the thumbnail id plus .png when cached;
 * otherwise it is downloaded by file id and drawn when the callback message names the row's
 * current position. Both the button and the row register child clicks that the hosting activity
 * handles by view id.
 */
package com.oa8000.chat.view.emoji;

import android.app.Activity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.bean.ChatEmojiShopBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;
import java.util.List;

public class HtChatEmojiDownloadAdapter extends BaseQuickAdapter<ChatEmojiShopBean, BaseViewHolder> {

    public HtChatEmojiDownloadAdapter(List<ChatEmojiShopBean> data) {
        super(R.layout.item_chat_emoji_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEmojiShopBean item) {

        helper.setText(R.id.item_name, item.getEmoticonName());
        helper.setText(R.id.item_desc, item.getEmoticonDescribe());
        // Every row shows the remove action, since this adapter serves only the downloaded list.
        helper.setText(R.id.item_download, mContext.getString(R.string.common_remove));
        helper.setBackgroundRes(R.id.item_download,R.drawable.corners_5_grey);
        helper.setTextColor(R.id.item_download, ContextCompat.getColor(mContext,R.color.oa_gray_dark));

        try {
            //获取缩略图
            String unzipUrl =  StorageUtils.getEmoticonShopPath(mContext);
            String thumbName = item.getEmoticonThumbnail()+ ".png";
            String thumbUrl = unzipUrl + File.separator + thumbName;

            if (FileUtils.isFileNotNull(thumbUrl)) {
                Glide.with(mContext).load(thumbUrl).placeholder(R.mipmap.defaultpic)
                        .error(R.mipmap.default_wrong_img)
                        .fitCenter()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                        .into((ImageView) helper.getView(R.id.item_icon));
            } else {
                // The row's current adapter position goes in as the request tag, so the callback
                // can tell whether this holder still shows the same item.
                new ImSessionUtil(mContext).emojiDownloadByFileId(item.getEmoticonThumbnail(), unzipUrl,thumbName, helper.getAbsoluteAdapterPosition(), message -> {
                    KLog.i("zzc", "emojiList:下载" + thumbUrl);
                    if (!StringUtils.isTrimEmpty(message)) {
                        // The message is path;position, e.g. dir/abc.png;3 is drawn only if the
                        // holder is still at position 3, so a recycled row never gets another
                        // item's thumbnail.
                        String[] messageSplit = message.split(";");
                        if (messageSplit.length >= 2) {
                            String id = helper.getAbsoluteAdapterPosition() + "";
                            if (id.equals(messageSplit[1])) {

                                if (null != mContext) {
                                    // The download can finish after the screen closes, so Glide is
                                    // not started for a finishing activity.
                                    if (!((Activity) mContext).isFinishing()) {
                                        Glide.with(mContext).load(messageSplit[0]).placeholder(R.mipmap.defaultpic)
                                                .error(R.mipmap.default_wrong_img)
                                                .fitCenter()
                                                .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                                                .into((ImageView) helper.getView(R.id.item_icon));
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }catch (Exception e){

        }

        // Registering both ids routes taps to the activity's child-click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.item_download);
        helper.addOnClickListener(R.id.item_root);
    }

}
