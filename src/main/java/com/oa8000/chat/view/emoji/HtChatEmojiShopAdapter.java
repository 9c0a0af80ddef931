/*
 * Binds each emoticon pack entry to a list row: its name and description, a download button whose
 * label, background and enabled state follow the item's download flag, and a thumbnail. The
 * thumbnail is read from the shop cache folder when a file named after the thumbnail id plus
 * ".png" exists there. Otherwise it is fetched through ImSessionUtil and loaded once the callback
 * reports the saved path. The row position travels with that request and is checked on return, so
 * a recycled row does not take another item's image. Clicks on the download button and on the row
 * root go to the adapter's child-click listener.
 */
package com.oa8000.chat.view.emoji;

import android.app.Activity;
import android.widget.ImageView;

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

public class HtChatEmojiShopAdapter extends BaseQuickAdapter<ChatEmojiShopBean, BaseViewHolder> {


    public HtChatEmojiShopAdapter(List<ChatEmojiShopBean> data) {
        super(R.layout.item_chat_emoji_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEmojiShopBean item) {
        helper.setText(R.id.item_name, item.getEmoticonName());
        helper.setText(R.id.item_desc, item.getEmoticonDescribe());
        // A flag of 0 leaves the button clickable; any other value shows the downloaded state and
        // disables it.
        if (item.getIsDownload() == 0) {
            helper.setText(R.id.item_download, mContext.getString(R.string.common_download));
            helper.setBackgroundRes(R.id.item_download, R.drawable.corners_5_2a71f6);
            helper.setEnabled(R.id.item_download, true);
        } else {
            helper.setText(R.id.item_download, mContext.getString(R.string.common_downloaded));
            helper.setBackgroundRes(R.id.item_download, R.drawable.corners_5_2a71f6_33);
            helper.setEnabled(R.id.item_download, false);
        }
        //加载展示图片
        try {
            String emojiPath = StorageUtils.getEmoticonShopPath(mContext);
            String emojiFileName = item.getEmoticonThumbnail() + ".png";
            // For thumbnail id abc this gives <shop folder>/abc.png. The same name is handed to
            // the downloader below, so a later bind of this item finds the saved file and skips
            // the download.
            String emojiFilePath = emojiPath + File.separator + emojiFileName;
            if (FileUtils.isFileNotNull(emojiFilePath)) {
                Glide.with(mContext)
                        .load(emojiFilePath)
                        .placeholder(R.mipmap.defaultpic)
                        .error(R.mipmap.default_wrong_img)
                        .fitCenter()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                        .into((ImageView) helper.getView(R.id.item_icon));
            } else if (isPlainFileName(emojiFileName)) {
                //如果文件不存在
                new ImSessionUtil(mContext).emojiDownloadByFileId(item.getEmoticonThumbnail(), emojiPath, emojiFileName, helper.getAbsoluteAdapterPosition(),
                        s -> {
                            KLog.i("zzc", "emojiList:下载" + emojiFilePath);
                            // A blank result leaves the image view as it was.
                            if (!StringUtils.isTrimEmpty(s)) {
                                // The result is read as "<path>;<request id>", where the id is the
                                // position passed above. For example, "/x/abc.png;3" loads
                                // /x/abc.png only if this holder is still at position 3.
                                String[] split = s.split(";");
                                if (split.length >= 2) {
                                    String requestId = split[1];
                                    if ((helper.getAbsoluteAdapterPosition() + "").equals(requestId)) {
                                        //页面已关闭时不再加载，否则可能报错
                                        if (mContext == null || ((Activity) mContext).isFinishing()) {
                                            return;
                                        }
                                        Glide.with(mContext)
                                                .load(split[0])
                                                .placeholder(R.mipmap.defaultpic)
                                                .error(R.mipmap.default_wrong_img)
                                                .fitCenter()
                                                .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                                                .into((ImageView) helper.getView(R.id.item_icon));
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {

        }
        // These are registered on every bind, because recycled holders are reused for other items.
        helper.addOnClickListener(R.id.item_download);
        helper.addOnClickListener(R.id.item_root);
    }

    /**
     * A name is accepted only if it equals its own last path component, so any separator rejects
     * it, as do "." and "..". For example, "a.png" passes but "../a.png" does not.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.equals(new File(name).getName())
                && !".".equals(name) && !"..".equals(name);
    }

}
