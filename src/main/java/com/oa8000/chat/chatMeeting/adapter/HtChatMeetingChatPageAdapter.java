/*
 * Binds chat-meeting messages into left or right bubbles of text, image, video or file, using the
 * layout registered for the item type in the constructor. convert first decides whether to show a
 * time header by comparing with the previous item, then dispatches on view type to one setMsg
 * method, and finally sets avatar, send state and click targets. The side comes from comparing the
 * sender uid with App.Uuid(), so an item's type must select a layout that holds that side's view
 * ids. Image and video binding tag the view with the item so late thumbnail downloads are dropped
 * for a recycled row.
 */
package com.oa8000.chat.chatMeeting.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatClickSpanTextView;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.List;

public class HtChatMeetingChatPageAdapter extends BaseMultiItemQuickAdapter<ChatMeetingChatMsgBean, BaseViewHolder> {

    /**
     * Each type code maps to a left or right layout; 65537 and 65538 reuse the text layouts but
     * have no case in convert, so setMsgNonsupportText binds them.
     */
    public HtChatMeetingChatPageAdapter(List<ChatMeetingChatMsgBean> data) {
        super(data);
        addItemType(65537, R.layout.item_message_left_text);
        addItemType(65538, R.layout.item_message_right_text);

        addItemType(131072, R.layout.item_message_left_text);
        addItemType(196608, R.layout.item_message_right_text);

        addItemType(131073, R.layout.item_message_left_image);
        addItemType(196609, R.layout.item_message_right_image);

        addItemType(131075, R.layout.item_message_left_video);
        addItemType(196611, R.layout.item_message_right_video);

        addItemType(131077, R.layout.item_message_left_file);
        addItemType(196613, R.layout.item_message_right_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMeetingChatMsgBean item) {
        // The first row always shows the time; later rows show it only when more than 5 minutes
        // (300000 ms) passed since the previous item, e.g. 10:00:00 then 10:06:00 gives 360000 ms
        // and shows it, while 10:04:00 gives 240000 ms and hides it. A true second argument to
        // setGone shows the view and false hides it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.chatMsgTime, true);
            String time = DateUtils.getTimeStringAutoShort(new Date(item.getMsgTimeLong()), true);
            helper.setText(R.id.chatMsgTime, time);
        } else {
            // The previous item is read straight from mData, so the absolute position minus one
            // must be a valid data index.
            ChatMeetingChatMsgBean perBean = mData.get(helper.getAbsoluteAdapterPosition() - 1);
            if ((item.getMsgTimeLong() - perBean.getMsgTimeLong()) > 1000 * 60 * 5) {
                helper.setGone(R.id.chatMsgTime, true);
                String time = DateUtils.getTimeStringAutoShort(new Date(item.getMsgTimeLong()), true);
                helper.setText(R.id.chatMsgTime, time);
            } else {
                helper.setGone(R.id.chatMsgTime, false);
            }
        }

        // Messages from anyone but the current user go on the left; this flag picks every L or R
        // view id below.
        boolean isLeft = !App.Uuid().equals(item.getSenderUid());

        switch (helper.getItemViewType()) {
            case 196608:
            case 131072:
                setMsgText(helper, item, isLeft);
                break;
            case 196609:
            case 131073:
                setMsgImg(helper, item, isLeft);
                break;
            case 196613:
            case 131077:
                setMsgFile(helper, item, isLeft);
                break;
            case 196611:
            case 131075:
                setMsgVideo(helper, item, isLeft);
                break;
            default:
                setMsgNonsupportText(helper, item, isLeft);
                break;
        }

        // 头像
        setMsgHeadImg(helper, item, isLeft);
        // 发送圈
        helper.setGone(isLeft ? R.id.chatSendProgressL : R.id.chatSendProgressR, false);
        // 重发
        if (!isLeft) {
            // Only own messages have the failure icon, shown exactly when the delivery state
            // equals Failed; the sending spinner above is always hidden.
            helper.setGone(R.id.chatSendFailR, item.getDeliveryState() == ImMessageDeliverStatus.Failed.intValue());
        }

        // Long press and tap on the container, plus taps on the bubble and the avatar, reach the
        // host through the adapter's item-child listeners.
        helper.addOnLongClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatLeft : R.id.chatRight);
        helper.addOnClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
    }

    /**
     * 头像
     */
    private void setMsgHeadImg(BaseViewHolder helper, ChatMeetingChatMsgBean item, boolean isLeft) {
        // Without an avatar the head shows the last two characters of the sender name on a colour
        // derived from that name, e.g. "Alex Chen" becomes "en"; names of two characters or fewer
        // are shown whole. With an avatar, earlier text is removed first so a recycled view does
        // not draw text over the image.
        CircleImageView imageView = helper.getView(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
        if (StringUtils.isTrimEmpty(item.getSenderAvatar())) {
            String name = item.getSenderName();
            if (!StringUtils.isTrimEmpty(name) && name.length() > 2) {
                name = name.substring(name.length() - 2);
            }
            int color = App.RandomColor(item.getSenderName());
            imageView.showTextImage(name, ContextCompat.getColor(mContext, color), ContextCompat.getColor(mContext, R.color.oa_white));
        } else {
            imageView.removeText();
            GlideLoadUtils.loadRoundCornerImg(imageView, App.ImagePath(item.getSenderAvatar()), R.mipmap.default_user_header, 0);
        }

        // Only incoming messages show the sender name.
        if (isLeft) {
            helper.setGone(R.id.chatUserNameL, true);
            helper.setText(R.id.chatUserNameL, item.getSenderName());
        }
    }

    /**
     * 文本
     */
    private void setMsgNonsupportText(BaseViewHolder helper, ChatMeetingChatMsgBean item, boolean isLeft) {
        // Fallback for item types without their own case: a fixed "not supported" string replaces
        // the content.
        ChatClickSpanTextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);

        textView.setText(mContext.getString(R.string.chat_msg_type_no_support));
    }

    /**
     * 文本
     */
    private void setMsgText(BaseViewHolder helper, ChatMeetingChatMsgBean item, boolean isLeft) {
        // A long press on the text is forwarded as an item-child long click with this view and the
        // current absolute position; single and double taps do nothing here.
        ChatClickSpanTextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        textView.setClickable(true);
        textView.setTextClickListener(new ChatClickSpanTextView.TextClickListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onLongClick(View view) {
                if (getOnItemChildLongClickListener() != null) {
                    getOnItemChildLongClickListener().onItemChildLongClick(HtChatMeetingChatPageAdapter.this, textView, helper.getAbsoluteAdapterPosition());
                }
            }

            @Override
            public void onDoubleClick(View view) {

            }
        });

        // Emoji codes in the content become images sized to the view's text size.
        textView.setText(EmojiUtils.text2Emoji(mContext, item.getMsgContent(), textView.getTextSize()));
    }

    /**
     * 文件
     */
    private void setMsgFile(BaseViewHolder helper, ChatMeetingChatMsgBean item, boolean isLeft) {
        // msgContent2 holds the attachment attributes as JSON; an empty value, an empty JSON
        // object or JSON that fails to parse leaves the file views unchanged.
        if (StringUtils.isTrimEmpty(item.getMsgContent2()) || "{}".equals(item.getMsgContent2())) {
            return;
        }

        ImAttachAttr attrBean = null;
        try {
            attrBean = JSON.parseObject(item.getMsgContent2(), ImAttachAttr.class);
        } catch (Exception e) {
        }

        if (null == attrBean) {
            return;
        }

        helper.setText(isLeft ? R.id.chatFileNameL : R.id.chatFileNameR, attrBean.getName());
        helper.setText(isLeft ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(attrBean.getLength()));
        helper.setImageResource(isLeft ? R.id.chatFileIconL : R.id.chatFileIconR, ChatUtils.getFileIconByName(attrBean.getName()));

        if (isLeft) {
            // 判断是否下载
            String filePath = attrBean.getName();
            // An incoming file counts as downloaded when it exists at file cache dir / msgContent
            // / attachment name; outgoing files always show the sent text.
            if (FileUtils.isFileNotNull(StorageUtils.getFileCachePath(mContext) + File.separator + item.getMsgContent() + File.separator + filePath)) {
                helper.setText(R.id.chatFileStateL, mContext.getString(R.string.common_downloaded));
            } else {
                helper.setText(R.id.chatFileStateL, mContext.getString(R.string.chat_file_click_download));
            }
        } else {
            helper.setText(R.id.chatFileStateR, mContext.getString(R.string.chat_file_send_success));
        }
    }

    /**
     * 图片
     **/
    private void setMsgImg(BaseViewHolder helper, ChatMeetingChatMsgBean item, boolean isLeft) {
        ImageView imageView = helper.getView(isLeft ? R.id.chatImageL : R.id.chatImageR);
        // The item is stored under the key R.id.chatImageL for both sides, and the download
        // callback compares it by reference to skip results for a row rebound to another message.
        imageView.setTag(R.id.chatImageL, item);

        ImageSizeFormat format = new ImageSizeFormat();

        ImAttachAttr attrBean = null;
        try {
            attrBean = JSON.parseObject(item.getMsgContent2(), ImAttachAttr.class);
        } catch (Exception e) {
        }

        if (null != attrBean) {
            // Starts from the chat minimum size and replaces each dimension parsed from the
            // attributes, truncating decimals, e.g. width "640.5" gives 640; an unparsable value
            // keeps the minimum. getImageSize then scales the pair for display.
            ImageSizeFormat.OaSize minSize = format.getChatImageMinSize(mContext);
            int width = minSize.width;
            int height = minSize.height;

            try {
                width = (int) Double.parseDouble(attrBean.getWidth());
            } catch (Exception e) {
            }
            try {
                height = (int) Double.parseDouble(attrBean.getHeight());
            } catch (Exception e) {
            }

            ImageSizeFormat.OaSize oldSize = new ImageSizeFormat.OaSize(width, height);
            ImageSizeFormat.OaSize newSize = format.getImageSize(mContext, oldSize);

            // New RelativeLayout params replace the old ones, so the image's parent must be a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newSize.width, newSize.height);
            imageView.setLayoutParams(params);

            // Thumbnails are cached at image cache dir / msgContent + ".jpg"; a missing file is
            // downloaded and loaded from the returned path, otherwise the cached file is loaded
            // directly.
            String path = StorageUtils.getImageCachePath(mContext) + File.separator + item.getMsgContent() + ".jpg";
            if (!FileUtils.isFileNotNull(path)) {
                // 下载
                new ImSessionUtil(mContext).downloadThumbnailImage(item.getMsgContent(), filePath -> {
                    if (imageView.getTag(R.id.chatImageL) != item) {
                        return;
                    }
                    if (null != filePath) {
                        // 显示
                        if (null != mContext && !((Activity) mContext).isFinishing()) {
                            // Loading starts only while the context, cast to Activity, is not
                            // finishing; this path rounds by 10 pixels, the cached path below by 5
                            // dp.
                            Glide.with(mContext)
                                    .load(filePath)
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.default_wrong_img)
                                    .override(newSize.width, newSize.height)
                                    .centerCrop()
                                    .transform(new RoundedCorners(10))
                                    .into(imageView);
                        }
                    } else {
                        // A null path means the download failed, so the error image is shown.
                        imageView.setImageResource(R.mipmap.default_wrong_img);
                    }
                });

            } else {
                if (null != mContext && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext)
                            .load(path)
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(newSize.width, newSize.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                            .into(imageView);
                }
            }
        } else {
            // Without attributes the minimum size is treated as dp and converted to pixels before
            // the error image is set.
            ImageSizeFormat.OaSize minSize = format.getMinSize(mContext);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, minSize.width), (int) ScreenUtils.dip2px(mContext, minSize.height)));
            imageView.setImageResource(R.mipmap.default_wrong_img);
        }
    }

    /**
     * 视频
     **/
    private void setMsgVideo(BaseViewHolder helper, ChatMeetingChatMsgBean item, boolean isLeft) {
        ImageView imageView = helper.getView(isLeft ? R.id.chatVideoBgL : R.id.chatVideoBgR);
        // The same stale-callback guard as for images, keyed by R.id.chatVideoBgL on both sides.
        imageView.setTag(R.id.chatVideoBgL, item);
        ImageSizeFormat format = new ImageSizeFormat();

        ImAttachAttr attrBean = null;
        try {
            attrBean = JSON.parseObject(item.getMsgContent2(), ImAttachAttr.class);
        } catch (Exception e) {
        }

        if (null != attrBean) {
            // 设置时长
            helper.setText(isLeft ? R.id.chatVideoTimeL : R.id.chatVideoTimeR, "" + DateUtils.formatSeconds(attrBean.getDuration()));

            // Size is derived as for images, from the attributes' width and height over the chat
            // minimum.
            ImageSizeFormat.OaSize minSize = format.getChatImageMinSize(mContext);
            int width = minSize.width;
            int height = minSize.height;

            try {
                width = (int) Double.parseDouble(attrBean.getWidth());
            } catch (Exception e) {
            }
            try {
                height = (int) Double.parseDouble(attrBean.getHeight());
            } catch (Exception e) {
            }

            ImageSizeFormat.OaSize oldSize = new ImageSizeFormat.OaSize(width, height);
            ImageSizeFormat.OaSize newSize = format.getImageSize(mContext, oldSize);

            // The existing params are edited in place and cast, so the video background must sit
            // in a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            params.width = newSize.width;
            params.height = newSize.height;
            imageView.setLayoutParams(params);

            // 下载
            new ImSessionUtil(mContext).downloadThumbnailImage(item.getMsgContent(), filePath -> {
                // The thumbnail is requested on every bind with no cache check here; this check
                // drops results for a rebound row.
                if (imageView.getTag(R.id.chatVideoBgL) != item) {
                    return;
                }
                if (null != filePath) {
                    // 显示
                    if (null != mContext && !((Activity) mContext).isFinishing()) {
                        Glide.with(mContext)
                                .load(filePath)
                                .placeholder(R.mipmap.defaultpic)
                                .error(R.mipmap.default_wrong_img)
                                .override(newSize.width, newSize.height)
                                .centerCrop()
                                .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                                .into(imageView);
                    }
                } else {
                    // A failed download, like missing attributes below, loads the error image at
                    // the chat minimum size with rounded corners.
                    GlideLoadUtils.loadRoundCornerImg(imageView, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
                }
            });
        } else {
            // 显示
            ImageSizeFormat.OaSize minSize = format.getChatImageMinSize(mContext);
            GlideLoadUtils.loadRoundCornerImg(imageView, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
        }
    }
}
