/*
 * Fills the rows of a chat message search with the sender's avatar and name, a short send time and
 * a small preview of the content. convert picks the content layout by message type: images (2) and
 * videos (6) get their own layouts, and every other type is shown as one emoji line of text. It
 * then puts the new view in place of whatever the content container held before. The sender's name
 * and avatar come back through an ImSessionUtil callback. For group messages, the member name
 * cached in ChatMemCache replaces the contact name. Image and video previews use local files first
 * and otherwise download through ImSessionUtil, then load the result with Glide.
 */
package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.util.Date;
import java.util.List;

/**
 * 查找群信息adapter
 */
public class HtChatSearchAdapter extends BaseQuickAdapter<ImBaseMessage,BaseViewHolder> {

    /**
     * The item layout must contain chatTime, chatUserHead, chatUserName and chatContentLayout,
     * because convert looks up each of them.
     */
    public HtChatSearchAdapter(int layoutResId, List<ImBaseMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImBaseMessage item) {
        setMsgHeadImg(helper, item);
        Date msgTime = item.getSendTime();
        String timeStringConcise = DateUtils.getTimeStringConcise(mContext, msgTime);
        helper.setText(R.id.chatTime, timeStringConcise);
        LinearLayout views = helper.getView(R.id.chatContentLayout);
        // The text layout is inflated first as the default, so types 4 and 8 and any unknown type
        // reuse it, while image and video replace it. It is inflated without attaching, because it
        // is added only after the container is cleared.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, views, false);

        // 2:图片 6:视频 其余按文本显示
        int type = item.getType();
        switch (type) {
            case 2:
                // The root of the image layout, like the video layout below, must be a
                // LinearLayout or this cast throws ClassCastException.
                view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, views, false);
                setImageMsg(view, item);
                break;
            case 6:
                view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_video, views, false);
                setVideoMsg(view, item);
                break;
            case 4:
            case 8:
                setTextMsg(view, item);
                break;
            default:
                //未知类型，默认设置为文本
                setTextMsg(view,item);

                break;

        }


        // Recycled holders still hold the content view added on an earlier bind, so the container
        // is cleared before the new view is added. Without this, the previews would stack up.
        views.removeAllViews();
        views.addView(view);
    }

    /**
     * 设置消息头像的函数
     *
     * @param helper
     * @param item
     */
    private void setMsgHeadImg(BaseViewHolder helper, ImBaseMessage item) {
        // When the sender id is blank, nothing in the header is set, and the row keeps whatever
        // avatar and name its holder showed before.
        if (!StringUtils.isTrimEmpty(item.getFromId())) {
            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
            // The contact comes back through a callback that writes into the captured holder, so
            // the name and avatar are set only when the callback runs.
            imSessionUtil.getImContactByUuid(item.getFromId(), imContact -> {
                CircleImageView circleImageView = helper.getView(R.id.chatUserHead);
                if (null != imContact) {
                    String name = imContact.getName();
                    //判断消息类型，如果是普通消息则使用IM头像和名称
                    if (ImMessageContactType.Group.equals(item.getContactType())) {
                        //群聊才需要获取群对应成员的名字，如果是公众号一样使用IM头像即可
                        CachedGroup group = ChatMemCache.getGroup(item.getUuid());
                        if (group != null) {
                            List<CachedContact> contacts = group.getPersonList();
                            if (contacts != null && contacts.size() > 0) {
                                // The loop does not break, so if more than one member has the
                                // sender's uuid, the last one's name is used. The group is looked
                                // up by the message's own uuid.
                                for (CachedContact contact : contacts) {
                                    if (item.getFromId().equals(contact.getUuid())) {
                                        name = contact.getName();
                                    }
                                }
                            }
                        }
                    }
                    helper.setText(R.id.chatUserName, name);
                    // With no avatar id, a text avatar is drawn. For example, the name "王小明" shows
                    // "小明", and a name of two characters or fewer is shown whole. The background
                    // color resource is chosen by App.RandomColor from the full name.
                    if (StringUtils.isTrimEmpty(imContact.getAvator())) {
                        //现在假如没有头像编号就使用名称的后两位
                        String substring = name;
                        if (!StringUtils.isTrimEmpty(name)) {
                            if (name.length() > 2) {
                                substring = name.substring(name.length() - 2);
                            }
                        }

                        int color = App.RandomColor(name);
                        circleImageView.showTextImage(substring, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                    } else {
                        circleImageView.removeText();
                        // The text is removed before the image loads, so a text avatar from an
                        // earlier bind does not stay on top of the picture.
                        GlideLoadUtils.loadRoundCornerImg(circleImageView, App.ImagePath(imContact.getAvator()), R.mipmap.default_user_header, 0);
                    }
                } else {
                    // No contact was found, so the name stored on the message is the starting
                    // point, and the group member name can still replace it.
                    String messageName = item.getName();
                    //判断消息类型，如果是普通消息则使用IM头像和名称
                    if (ImMessageContactType.Group.equals(item.getContactType())) {
                        //群聊才需要获取群对应成员的名字，如果是公众号一样使用IM头像即可
                        CachedGroup group = ChatMemCache.getGroup(item.getUuid());
                        if (group != null) {
                            List<CachedContact> contacts = group.getPersonList();
                            if (contacts != null && contacts.size() > 0) {
                                for (CachedContact contact : contacts) {
                                    if (item.getFromId().equals(contact.getUuid())) {
                                        messageName = contact.getName();
                                    }
                                }
                            }
                        }
                    }
                    if (!StringUtils.isTrimEmpty(messageName)) {
                        int color = App.RandomColor(messageName);
                        // Unlike the contact branch, the whole name is drawn on the avatar here,
                        // not just its last two characters.
                        circleImageView.showTextImage(messageName, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                    } else {
                        circleImageView.removeText();
                        helper.setImageResource(R.id.chatUserHead, R.mipmap.default_user_header);
                    }

                    helper.setText(R.id.chatUserName, messageName);
                }
            });

        }
    }

    /**
     * 设置文本消息
     *
     * @param view
     * @param imBaseMessage
     */
    public void setTextMsg(View view,ImBaseMessage imBaseMessage) {
        TextView chatItemView = view.findViewById(R.id.chatItemView);
        // The size is set in sp first, and getTextSize then returns it in pixels, so the emoji are
        // scaled to match the 12sp text.
        chatItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        chatItemView.setMaxLines(1);
        String msgContent = imBaseMessage.getContent();
        chatItemView.setText(EmojiUtils.text2Emoji(mContext, msgContent, chatItemView.getTextSize()));

    }

    /**
     * 设置图片消息
     *
     * @param view
     * @param item
     */
    public void setImageMsg(View view, ImBaseMessage item) {
        ImageView chatItemView = view.findViewById(R.id.chatItemView);
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        // The attachment size is read from the message's extra JSON. If that gives null, the image
        // view is left as it is and no load is started.
        ImAttachAttr imAttachAttr = JSONObject.parseObject(item.getExtraData(), ImAttachAttr.class);
        if (imAttachAttr != null) {
            // Blank width or height defaults to 120 (OaSize.of) before scaling.
            ImageSizeFormat.OaSize newSize = imageSizeFormat.getImageSize(mContext, ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight()));
            // The view gets its final size before any load starts, so the row does not change
            // height when the picture arrives.
            chatItemView.setLayoutParams(new LinearLayout.LayoutParams(newSize.width, newSize.height));
            // The order of choice is: the local original file, then the local thumbnail, then a
            // download of the thumbnail or of the original, depending on the attachment's thumb
            // flag.
            if (!StringUtils.isTrimEmpty(item.getFilePath()) && FileUtils.isFileNotNull(item.getFilePath())) {
                // mContext is cast to Activity, so this adapter must be created from an Activity.
                // The isFinishing check skips the Glide load while that activity is closing.
                if(null != mContext && !((Activity) mContext).isFinishing()){
                    //加载原图
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(newSize.width, newSize.height)
                            .centerCrop()
                            .transform(new RoundedCorners(10)); //圆角图片;
                    Glide.with(mContext)
                            .load(item.getFilePath()).apply(options)
                            .into(chatItemView);
                }
            } else if (!StringUtils.isTrimEmpty(item.getThumbnail()) && FileUtils.isFileNotNull(item.getThumbnail())) {
                //本地缩略图存在加载缩略图
                if(null != mContext && !((Activity) mContext).isFinishing()){
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(newSize.width, newSize.height)
                            .centerCrop()
                            .transform(new RoundedCorners(10)); //圆角图片;
                    Glide.with(mContext)
                            .load(item.getThumbnail()).apply(options)
                            .into(chatItemView);
                }

            } else {
                // A null thumb flag counts as false, so the original image is downloaded.
                if (imAttachAttr.getThumb()!=null && imAttachAttr.getThumb()) {
                    //缩略图
                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    imSessionUtil.downloadThumbnailImage(item, imBaseMessage -> {
                        if (imBaseMessage != null) {
                            // The image is loaded from item.getThumbnail() after the callback, so
                            // this relies on the download having stored the local path on the same
                            // item object.
                            GlideLoadUtils.loadRoundCornerImg(chatItemView, item.getThumbnail(), R.mipmap.default_wrong_img, 10, newSize.width, newSize.height);
                        } else {
                            chatItemView.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });
                } else {
                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    imSessionUtil.downloadOriginImage(item, imBaseMessage -> {
                        if (imBaseMessage != null) {
                            // This likewise reads item.getFilePath() after the download, and a
                            // null callback result shows the error image.
                            GlideLoadUtils.loadRoundCornerImg(chatItemView, item.getFilePath(), R.mipmap.default_wrong_img, 10, newSize.width, newSize.height);
                        } else {
                            chatItemView.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });

                }
            }
        }
    }


    public void setVideoMsg(View view, ImBaseMessage item) {
        String msgContent = item.getExtraData();
        // Without extra data, the method returns at once, so the duration and background keep the
        // layout's defaults.
        if (StringUtils.isEmpty(msgContent)) {
            return;
        }
        ImAttachAttr imAttachAttr = JSONObject.parseObject(msgContent, ImAttachAttr.class);
        ImageView chatVideoBg = view.findViewById(R.id.chatVideoBg);
        TextView chatVideoTime = view.findViewById(R.id.chatVideoTime);
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        if (imAttachAttr != null) {
            // The duration is formatted with DateUtils.formatSeconds.
            chatVideoTime.setText(DateUtils.formatSeconds(imAttachAttr.getDuration().longValue()));
            //设置视频缩略图的尺寸
            ImageSizeFormat.OaSize oaSize = imageSizeFormat.getImageSize(mContext, ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight()));
            //放大一倍显示
            chatVideoBg.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(mContext, oaSize.width + 100) * 2, (int) ScreenUtils.px2dip(mContext, oaSize.height + 100) * 2));
            // A local thumbnail is loaded straight away, and its decode size is twice the scaled
            // size so it matches the doubled view.
            if (FileUtils.isFileNotNull(item.getThumbnail())) {
                if(null != mContext && !((Activity) mContext).isFinishing()) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(oaSize.width * 2, oaSize.height * 2)
                            .centerCrop()
                            .transform(new RoundedCorners(10)); //圆角图片;
                    Glide.with(mContext)
                            .load(item.getThumbnail())
                            .apply(options)
                            .into(chatVideoBg);
                }
            } else {
                //缩略图
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                // Without a local thumbnail, the thumbnail is downloaded first and then loaded
                // from the path stored on item.
                imSessionUtil.downloadThumbnailImage(item, imBaseMessage -> {
                    if (imBaseMessage != null) {
                        GlideLoadUtils.loadRoundCornerImg(chatVideoBg, item.getThumbnail(), R.mipmap.default_wrong_img, 10, oaSize.width * 2, oaSize.height * 2);
                    } else {
                        // When the download fails, the error image is drawn at twice the smallest
                        // chat image size, with a corner radius of 5 instead of 10.
                        ImageSizeFormat.OaSize chatImageMinSize = imageSizeFormat.getChatImageMinSize(mContext);
                        //取最小宽高的两倍
                        GlideLoadUtils.loadRoundCornerImg(chatVideoBg, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5, chatImageMinSize.width * 2, chatImageMinSize.height * 2);
                    }
                });
            }
        } else {
            // Attachment data that does not parse gets the same error image at twice the minimum
            // size.
            ImageSizeFormat.OaSize chatImageMinSize = imageSizeFormat.getChatImageMinSize(mContext);
            //取最小宽高的两倍
            GlideLoadUtils.loadRoundCornerImg(chatVideoBg, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5, chatImageMinSize.width * 2, chatImageMinSize.height * 2);
        }
    }
}
