/*
 * Binds each ChatEmojiBean into an image cell of a grid, optionally with its name label. The image
 * comes from the emoji's file path when that is non-blank and the file exists, else from its
 * drawable resource id when positive, else from a default picture. Both loads use Glide with 2dp
 * rounded corners, and nothing is bound while the host activity is finishing.
 */
package com.oa8000.chat.view.emoji;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;

import java.util.List;

public class ChatEmojiGridAdapter extends BaseQuickAdapter<ChatEmojiBean, BaseViewHolder> {

    // 0 不显示 1 显示
    private int mShowName = 0;

    /**
     * showName follows the field's codes: 1 shows the name label, any other value hides it.
     */
    public ChatEmojiGridAdapter(List<ChatEmojiBean> data, int showName) {
        super(R.layout.item_chat_emoji_image, data);
        mShowName = showName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEmojiBean item) {

        // mContext is cast to Activity, so the grid must live in a RecyclerView whose context is
        // an Activity.
        if (null != mContext) {
            if (!((Activity) mContext).isFinishing()) {
                if (!StringUtils.isTrimEmpty(item.getEmojiFilePath()) && FileUtils.isFileNotNull(item.getEmojiFilePath())) {
                    Glide.with(mContext).load(item.getEmojiFilePath()).placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .fitCenter()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.item_emoji_image));
                } else if (item.getEmojiFileRes() > 0) {
                    Glide.with(mContext).load(item.getEmojiFileRes()).placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .fitCenter()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(2)))
                            .into((ImageView) helper.getView(R.id.item_emoji_image));
                } else {
                    helper.setImageResource(R.id.item_emoji_image, R.mipmap.defaultpic);
                }

                if (mShowName == 1) {
                    helper.setText(R.id.item_emoji_name, item.getEmojiName());
                    // In this holder, setGone with true makes the view visible, so only mode 1
                    // shows the name.
                    helper.setGone(R.id.item_emoji_name, true);
                } else {
                    helper.setGone(R.id.item_emoji_name, false);
                }
            }
        }
    }

    /**
     * Only updates the field; rows already bound keep their label state until the adapter is
     * notified to rebind them.
     */
    public void setShowName(int showName) {
        mShowName = showName;
    }
}
