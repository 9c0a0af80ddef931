/*
 * Renders the rows of a merged chat record (a bundle of forwarded messages) in a multi-type list.
 * Rows of type MERGE_TIME are plain time labels that show msgId as text. Every other row gets a
 * header (avatar, sender name, time parsed from msgId as epoch milliseconds). It also gets one
 * message view: convert picks a layout from the message type, a set*Msg method fills it, and the
 * result is swapped into the row's chatContentLayout. Attachment rows parse the entity's extra map
 * with fastjson. Their images come through ImSessionUtil download callbacks, so the pictures
 * appear after the row is bound.
 */
package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentView;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.params.ImMergeInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.qa.QaMarkdownContentView;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.views.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Each row's layout is chosen from ImMergeInfoResponse.getItemType(), and only the two item types
 * registered in the constructor have a layout.
 */
public class HtMergeDetailAdapter extends BaseMultiItemQuickAdapter<ImMergeInfoResponse, BaseViewHolder> {
    /**
     * Item type for a time-separator row; for these rows msgId carries the text to show, not a
     * timestamp.
     */
    public final static  int MERGE_TIME = -13;//合并消息时间
    /**
     * Item type for a message row; the content area of its layout is filled at bind time by
     * convert.
     */
    public final  static int IS_COLLECTION_FROM_TYPE = 1;
    private int fromType = 0;

    /**
     * Both registered layouts must match the item types the data reports, or the base adapter has
     * no layout to inflate for a row.
     */
    public HtMergeDetailAdapter(List<ImMergeInfoResponse> data) {
        super(data);
        addItemType(MERGE_TIME, R.layout.item_chat_merge_detail_time);
        addItemType(IS_COLLECTION_FROM_TYPE, R.layout.item_chat_merge_detail_text);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Binds one row: time rows get a single text set, message rows get a header plus a freshly
     * inflated content view chosen by entity.getType().
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ImMergeInfoResponse entity) {
        if (entity.getItemType() == MERGE_TIME) {
            baseViewHolder.setText(R.id.tv_time,entity.getMsgId());
        } else {
            // The header is filled before the content so both parts are refreshed on every bind of
            // a recycled holder.
            setHeadImg(baseViewHolder, entity);
            LinearLayout chatContentLayout = baseViewHolder.getView(R.id.chatContentLayout);
            // The auto-link text layout is inflated up front as the default; cases 1, 11, 3, the
            // default case and the fallback of case 18 all write into it, the other cases replace
            // it.
            View agentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text_auto_link, chatContentLayout, false);//消息布局
            switch (entity.getType()) {
                case 1:
                    setTextMsg(agentView, entity);
                    break;
                case 11:
                    setTextMsg(agentView, entity);
                    break;
                case 2:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, chatContentLayout, false);//消息布局
                    setImageMsg(agentView, entity);
                    break;
                case 4:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file, chatContentLayout, false);
                    setFileMsg(agentView, entity);
                    break;
                case 5:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file, chatContentLayout, false);
                    setFolderMsg(agentView, entity);
                    break;
                case 6:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_video, chatContentLayout, false);
                    setVideoMsg(agentView, entity);
                    break;
                case 7:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_local, chatContentLayout, false);
                    setLocalMsg(agentView, entity);
                    break;
                case 13:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_merge, chatContentLayout, false);
                    setMergeMsg(agentView, entity);
                    break;
                case 14:
                    agentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_friend_card, chatContentLayout, false);
                    setMsgFriendCard(agentView, entity);
                    break;
                case 17:
                    agentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, chatContentLayout, false);
                    setCustomEmojiMsg(agentView, entity);
                    break;
                case 18: {
                    try {
                        // Mixed messages are rebuilt from payload, mixed info and extra, and drawn
                        // by LocalMixedAttachmentView into a plain wrap-content LinearLayout.
                        LocalMixedMessage message = LocalMixedMessage.readMerged(entity.getPayload(),
                                entity.getMixedInfo(), entity.getExtra());
                        LinearLayout mixedView = new LinearLayout(mContext);
                        mixedView.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        LocalMixedAttachmentView.bind(mixedView, message);
                        agentView = mixedView;
                    } catch (RuntimeException e) {
                        TextView textView = agentView.findViewById(R.id.chatItemView);
                        String text = entity.getPayload();
                        if (TextUtils.isEmpty(text)) {
                            text = mContext.getString(R.string.menu_mixed);
                        }
                        textView.setText(text);
                    }
                    break;
                }
                case 30:
                    agentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file_center_share, chatContentLayout, false);
                    setMsgFileCenter(agentView, entity);
                    break;
                case 3:
                    // The unsupported label is written into the entity's payload itself, so the
                    // list data is changed and any later bind of this row shows the same label.
                    entity.setPayload("[" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                    setTextMsg(agentView, entity);
                    break;
                // Any type not listed above gets the unsupported-type placeholder text.
                default:
                    setSpecialMsg(agentView, entity);
            }

            // Holders are recycled, so the old content view must be removed or a rebound row would
            // show two messages.
            chatContentLayout.removeAllViews();
            chatContentLayout.addView(agentView);

            // Taps on the content area are reported through the adapter's item-child click
            // listener, not handled here.
            baseViewHolder.addOnClickListener(R.id.chatContentLayout);
        }
    }

    /**
     * Draws the sender header; without an avatar a text avatar is built from the name, with one
     * the image is loaded through App.ImagePath.
     */
    public void setHeadImg(BaseViewHolder baseViewHolder, ImMergeInfoResponse entity) {
        //头像
        CircleImageView headImg = baseViewHolder.getView(R.id.chatUserHead);
        if (TextUtils.isEmpty(entity.getMemberAvatar())) {
            String headStr = entity.getMemberName();
            // Only the last two characters are kept for the text avatar, so a name "ABCD" shows
            // "CD"; names of one or two characters are kept whole.
            if (!StringUtils.isTrimEmpty(headStr) && headStr.length() > 2) {
                headStr = headStr.substring(headStr.length() - 2);
            }
            // App.RandomColor returns a colour resource id derived from the name, which is then
            // resolved to a colour value.
            int bgColor = App.RandomColor(entity.getMemberName());
            headImg.showTextImage(headStr, mContext.getResources().getColor(bgColor), mContext.getResources().getColor(R.color.oa_white));
        } else {
            headImg.removeText();
            // Senders whose id starts with "system" have their avatar looked up under a "system/"
            // prefix; everyone else uses the avatar path as given.
            if (entity.getMemberId().startsWith("system")) {
                GlideLoadUtils.loadRoundCornerImg(headImg, App.ImagePath("system/" + entity.getMemberAvatar()), R.mipmap.default_user_header, 0);
            } else {
                GlideLoadUtils.loadRoundCornerImg(headImg, App.ImagePath(entity.getMemberAvatar()), R.mipmap.default_user_header, 0);
            }

        }
        baseViewHolder.setText(R.id.chatUserName, entity.getMemberName());

        // The pattern inserts the localized month and day labels, giving month, label, day, label,
        // then the 24-hour time.
        String format = "MM" + mContext.getString(R.string.commDateSelectMonth) + "dd" + mContext.getString(R.string.commDateSelectDay) + " HH:mm:ss";
        // For message rows msgId must be a numeric millisecond timestamp; a non-numeric value
        // makes parseLong throw a NumberFormatException.
        Date createDate = new Date(Long.parseLong(entity.getMsgId()));
        String sendTime = DateUtils.getTimeString(createDate, format);
        baseViewHolder.setText(R.id.chatSendTime, sendTime);
    }

    /**
     * Placeholder for message types this adapter cannot draw; it uses the same 14sp,
     * unlimited-line styling as plain text.
     */
    public void setSpecialMsg(View agentView, ImMergeInfoResponse entity) {
        TextView textView = agentView.findViewById(R.id.chatItemView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText("[" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
    }

    /**
     * Fills the text layout; types 1 and 11 may be rendered as markdown, everything else as plain
     * text with emoji codes turned into images.
     */
    public void setTextMsg(View agentView, ImMergeInfoResponse entity) {
        TextView textView = agentView.findViewById(R.id.chatItemView);
        // The size is set before getTextSize is read below, so the emoji images are scaled to 14sp
        // in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(Integer.MAX_VALUE);
        // QaMarkdownContentView.bind returning false means it did not render the content, and the
        // emoji text path is used instead.
        if ((entity.getType() != 1 && entity.getType() != 11)
                || !QaMarkdownContentView.bind(textView, entity.getPayload(), entity.getExtra(), 0)) {
            textView.setText(EmojiUtils.text2Emoji(mContext, entity.getPayload(), textView.getTextSize()));
        }
    }

    /**
     * Sizes the image view from the width and height in extra, then loads either a thumbnail or
     * the original image once its download finishes.
     */
    public void setImageMsg(View agentView, ImMergeInfoResponse entity) {
        ImageView imgM = agentView.findViewById(R.id.chatItemView);
        ImageSizeFormat imgSize = new ImageSizeFormat();
        // extra is serialized to JSON and parsed back so its map fields land in an ImAttachAttr;
        // when that yields null the view keeps its default size and image.
        ImAttachAttr attr = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()), ImAttachAttr.class);
        if (attr != null) {
            // A missing width or height defaults to 120 (OaSize.of). The raw size is scaled by
            // ImageSizeFormat, and the result sets both the view's layout size and the size Glide
            // loads at.
            ImageSizeFormat.OaSize oaImgSize = imgSize.getImageSize(mContext,
                    ImageSizeFormat.OaSize.of(attr.getWidth(), attr.getHeight()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(oaImgSize.width, oaImgSize.height);

            imgM.setLayoutParams(layoutParams);

            // The thumb flag is a Boolean, so it is null-checked first; only an explicit true
            // takes the thumbnail route.
            if (attr.getThumb() != null && attr.getThumb()) {
                ImSessionUtil util = new ImSessionUtil(mContext);
                util.downloadThumbnailImageForMerge(entity.getPayload(), downloadPath -> {
                    if (downloadPath != null) {
                        GlideLoadUtils.loadRoundCornerImg(imgM, downloadPath, R.mipmap.default_wrong_img, 10, oaImgSize.width, oaImgSize.height);
                    } else {
                        imgM.setImageResource(R.mipmap.default_wrong_img);
                    }
                });
            } else {
                // The payload is used as the file key of a temporary message, and the download is
                // told about the file through that message.
                ImBaseMessage baseMessage = new ImBaseMessage();
                baseMessage.setFileKey(entity.getPayload());
                ImSessionUtil imSession = new ImSessionUtil(mContext);
                imSession.downloadOriginImage(baseMessage, result -> {
                    if (result != null) {
                        // The path is read from baseMessage when the callback runs, not from
                        // result, so the download is expected to record the local file path on
                        // that message.
                        GlideLoadUtils.loadRoundCornerImg(imgM, baseMessage.getFilePath(), R.mipmap.default_wrong_img, 10, oaImgSize.width, oaImgSize.height);
                    } else {
                        imgM.setImageResource(R.mipmap.default_wrong_img);
                    }
                });
            }
        }
    }

    /**
     * Shows the file name, formatted size and a downloaded-or-tap-to-view state, all taken from
     * extra; with empty extra the layout keeps its defaults.
     */
    public void setFileMsg(View agentView, ImMergeInfoResponse entity) {
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {
            ImAttachAttr attr = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()), ImAttachAttr.class);

            TextView nameFile = agentView.findViewById(R.id.chatFileNameL);
            nameFile.setText(attr.getName());
            TextView sizeFile = agentView.findViewById(R.id.chatFileSizeL);
            sizeFile.setText(FileUtils.FormatFileSize(attr.getLength()));
            String filePath = StorageUtils.getFileCachePath(this.mContext) + File.separator +  entity.getPayload() + File.separator + attr.getName();
            TextView chatFileState = agentView.findViewById(R.id.chatFileStateL);
            // The state label only checks whether that cached file exists; no download starts
            // here.
            chatFileState.setText(FileUtils.isFileNotNull(filePath) ? this.mContext.getString(R.string.common_downloaded) : this.mContext.getString(R.string.common_file_click_view));
            ImageView icon = agentView.findViewById(R.id.chatFileIconL);
            icon.setImageResource(ChatUtils.getFileIconByName(attr.getName()));
        }
    }

    /**
     * Same as setFileMsg but uses the folder name for the label and cache path, and always shows
     * the folder icon.
     */
    public void setFolderMsg(View agentView, ImMergeInfoResponse entity) {
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {
            ImAttachAttr attr = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()), ImAttachAttr.class);

            TextView nameFile = agentView.findViewById(R.id.chatFileNameL);
            nameFile.setText(attr.getFolder());
            TextView sizeFile = agentView.findViewById(R.id.chatFileSizeL);
            sizeFile.setText(FileUtils.FormatFileSize(attr.getLength()));
            String filePath = StorageUtils.getFileCachePath(this.mContext) + File.separator +  entity.getPayload() + File.separator + attr.getFolder();
            TextView chatFileState = agentView.findViewById(R.id.chatFileStateL);
            chatFileState.setText(FileUtils.isFileNotNull(filePath) ? this.mContext.getString(R.string.common_downloaded) : this.mContext.getString(R.string.common_file_click_view));
            ImageView icon = agentView.findViewById(R.id.chatFileIconL);
            icon.setImageResource(R.mipmap.attach_icon_folder);
        }
    }

    /**
     * Shows the video duration and a thumbnail sized from extra; the thumbnail is fetched by
     * payload and loaded at twice the computed size.
     */
    public void setVideoMsg(View agentView, ImMergeInfoResponse entity) {
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {
            ImAttachAttr attr = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()), ImAttachAttr.class);

            ImageView videoImage = agentView.findViewById(R.id.chatVideoBg);
            TextView videoTime = agentView.findViewById(R.id.chatVideoTime);

            ImageSizeFormat imgSize = new ImageSizeFormat();

            if (attr != null) {
                // A blank video width or height defaults to 120. A non-numeric value makes
                // parseDouble throw.
                videoTime.setText(com.oa8000.common.utils.DateUtils.formatSeconds(attr.getDuration()));
                ImageSizeFormat.OaSize oaImgSize = imgSize.getImageSize(mContext,
                                ImageSizeFormat.OaSize.of(attr.getWidth(), attr.getHeight()));
                //视频消息大小
                videoImage.setLayoutParams(
                        new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(mContext, oaImgSize.width + 100) * 2,
                                (int) ScreenUtils.px2dip(mContext, oaImgSize.height + 100) * 2));

                // 下载缩略图
                ImSessionUtil util = new ImSessionUtil(mContext);
                // The thumbnail download is keyed by payload; on success Glide decodes at double
                // the computed width and height.
                util.downloadThumbnailImageForMerge(entity.getPayload(), downloadPath -> {
                    if (downloadPath != null) {
                        GlideLoadUtils.loadRoundCornerImg(videoImage, downloadPath, R.mipmap.default_wrong_img, 10, oaImgSize.width * 2, oaImgSize.height * 2);
                    } else {
                        // A failed download shows the error image at double the chat minimum image
                        // size.
                        ImageSizeFormat.OaSize oaImgSize1 = imgSize.getChatImageMinSize(mContext);
                        GlideLoadUtils.loadRoundCornerImg(videoImage, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5, oaImgSize1.width * 2, oaImgSize1.height * 2);
                    }
                });

            } else {
                // When extra cannot be turned into an ImAttachAttr, the duration stays unset and
                // the same error image is shown.
                ImageSizeFormat.OaSize oaImgSize1 = imgSize.getChatImageMinSize(mContext);
                GlideLoadUtils.loadRoundCornerImg(videoImage, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5, oaImgSize1.width * 2, oaImgSize1.height * 2);
            }
        }
    }

    /**
     * Shows the nested merged record's title and up to three preview lines, each prefixed with the
     * sender's contact name.
     */
    public void setMergeMsg(View agentView, ImMergeInfoResponse entity) {
        TextView chatTitle = agentView.findViewById(R.id.chatMergeTitleL);
        chatTitle.setText(String.format(mContext.getString(R.string.chat_msg_type_group_chat_record), entity.getPayload()));
        TextView chatFirst = agentView.findViewById(R.id.chatMergeContentFirstL);
        TextView chatSecond = agentView.findViewById(R.id.chatMergeContentSecondL);
        TextView chatThird = agentView.findViewById(R.id.chatMergeContentThirdL);
        // All three preview lines start hidden so a recycled view never keeps lines from another
        // record; each is made visible only when its contact lookup returns.
        chatFirst.setVisibility(View.GONE);
        chatSecond.setVisibility(View.GONE);
        chatThird.setVisibility(View.GONE);
        if (entity.getMergeInfo() == null) {
            return;
        }
        ImMergeParam.GroupMergeEntity da = entity.getMergeInfo();

        if (da == null) {
            return;
        }
        // A missing or empty list of nested messages leaves only the title visible.
        if (da.getData() == null || da.getData().size() <= 0) {
            return;
        }

        for (int i = 0; i < da.getData().size(); i++) {
            TextView tv;
            final ImMergeParam.GroupMergeSonEntity textEntity = da.getData().get(i);

            // Entries map by index to the three preview lines; from the fourth entry on the loop
            // stops.
            if (i == 0) {
                tv = chatFirst;
            } else if (i == 1) {
                tv = chatSecond;
            } else if (i == 2) {
                tv = chatThird;
            } else {
                break;
            }

            // Entries without a sender id get no lookup, so their line stays hidden.
            if (textEntity.getFromId() != null) {
                ImSessionUtil util = new ImSessionUtil(mContext);
                TextView finalTv = tv;
                // The line text is set inside the lookup callback because the sender's display
                // name comes from the contact record.
                util.getImContactByUuid(textEntity.getFromId(), result -> {
                    finalTv.setVisibility(View.VISIBLE);
                    final String userName = result.getName();
                    // Text, type 11 and custom-emoji entries show their payload as-is; other known
                    // types show a bracketed type label.
                    switch (textEntity.getType()) {
                        case 1:
                        case 11:
                        case 17:
                            finalTv.setText(userName + ": " + textEntity.getPayload());
                            break;
                        case 2:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_image) + "]");
                            break;
                        case 4:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_file) + "]");
                            break;
                        case 5:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_folder) + "]");
                            break;
                        case 6:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_video) + "]");
                            break;
                        case 7:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_location) + "]");
                            break;
                        case 13:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_merge) + "]");
                            break;
                        case 14:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_contact_card) + "]");
                            break;
                        // Mixed entries show the mixed label followed by the payload, with a null
                        // payload shown as nothing.
                        case 18:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.menu_mixed) + "] "
                                    + (textEntity.getPayload() == null ? "" : textEntity.getPayload()));
                            break;
                        case 3:
                        default:
                            finalTv.setText(userName + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                    }
                });
            }
        }
    }

    /**
     * Shows a location's street as the title and its location name as the address line, plus a map
     * image downloaded by payload.
     */
    public void setLocalMsg(View agentView, ImMergeInfoResponse entity) {
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {

            ImAttachAttr attr = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()), ImAttachAttr.class);
            if (attr != null) {
                // A blank street falls back to the generic location label, so the title line is
                // never empty.
                String locationName = attr.getLocationStreet();
                if (StringUtils.isTrimEmpty(locationName)) {
                    locationName = mContext.getString(R.string.chat_msg_type_location);
                }
                String finalLocationName = locationName;

                ImageView chatLocationImage = agentView.findViewById(R.id.chatLocationImageL);
                TextView chatLocationName = agentView.findViewById(R.id.chatLocationNameL);
                TextView chatLocationAddress = agentView.findViewById(R.id.chatLocationAddressL);

                chatLocationName.setText(finalLocationName);
                chatLocationAddress.setText(attr.getLocationName());

                // The 150 by 90 dp size is used only for the fallback image when the download
                // fails.
                int height = (int) ScreenUtils.dip2px(mContext, 90);
                int width = (int) ScreenUtils.dip2px(mContext, 150);

                ImSessionUtil util = new ImSessionUtil(mContext);
                // On success the downloaded image is loaded without an explicit size, so Glide
                // sizes it from the view.
                util.downloadOriginImageForMerge(entity.getPayload(), downloadPath -> {
                    if (downloadPath != null) {
                        GlideLoadUtils.loadRoundCornerImg(chatLocationImage, downloadPath, R.mipmap.bg_img_defalut, 5);
                    } else {
                        GlideLoadUtils.loadRoundCornerImg(chatLocationImage, R.mipmap.bg_img_defalut, R.mipmap.bg_img_defalut, 5, width, height);
                    }
                });
            }

        }
    }

    //正常和接收的名片信息
    private void setMsgFriendCard(View agentView, ImMergeInfoResponse entity) {
        // Fills a contact card from the avatar, uname and uuid keys of extra; a card with empty
        // extra is left as inflated.
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {

            CircleImageView mFriendCardHead = agentView.findViewById(R.id.chatFriendCardHeadL);

            // extra is parsed into a fastjson JSONObject so its keys can be read as strings; a
            // missing key gives null.
            JSONObject contant = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()));

            String avatar = contant.getString("avatar");

            String uname = contant.getString("uname");

            // Without an avatar the card uses the same two-character text avatar and name-derived
            // colour as the sender header.
            if (StringUtils.isTrimEmpty(avatar)) {
                String headStr = uname;
                if (!StringUtils.isTrimEmpty(headStr) && headStr.length() > 2) {
                    headStr = headStr.substring(headStr.length() - 2);
                }
                int bgColor = App.RandomColor(uname);
                mFriendCardHead.showTextImage(headStr, ContextCompat.getColor(mContext, bgColor), ContextCompat.getColor(mContext, R.color.oa_white));
            } else {
                mFriendCardHead.removeText();
                GlideLoadUtils.loadRoundCornerImg(mFriendCardHead, App.ImagePath(avatar), R.mipmap.default_user_header, 0);
            }
            TextView mFriendCardName = agentView.findViewById(R.id.chatFriendCardNameL);
            mFriendCardName.setText(uname);
            // The uuid is read from extra when the card is tapped and passed to
            // ImContactDetailActivity under the key "uuid".
            agentView.findViewById(R.id.chatItemView).setOnClickListener(v -> {
                String uuid = contant.getString("uuid");
                Intent intent = new Intent(mContext, ImContactDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });

        }
    }

    //自定义表情
    private void setCustomEmojiMsg(View agentView, final ImMergeInfoResponse entity) {
        // Shows a custom emoji in a fixed 100dp square, starting with a placeholder and replacing
        // it once the emoji file has downloaded.
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {
            try {
                final ImageView chatItemView = agentView.findViewById(R.id.chatItemView);
                LinearLayout.LayoutParams paramsCustom = (LinearLayout.LayoutParams) chatItemView.getLayoutParams();

                // The square size overrides whatever size the image layout declares, so every
                // custom emoji has the same footprint.
                paramsCustom.width = ConvertUtils.dp2px(100);
                paramsCustom.height = ConvertUtils.dp2px(100);
                chatItemView.setLayoutParams(paramsCustom);
                chatItemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                chatItemView.setImageResource(R.mipmap.defaultpic);
                chatItemView.setBackgroundResource(R.color.transparent);

                JSONObject contant = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()));

                String emojiFileId = contant.getString("emojiFileId");

                String emojiFileName = contant.getString("emojiFileName");
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                // The local file name is emojiFileId, an underscore, then emojiFileName, with both
                // slash kinds replaced; id "e1" and name "a/b.gif" give "e1_a_b.gif", so the name
                // cannot create subfolders.
                imSessionUtil.emojiDownloadByFileId(emojiFileId, StorageUtils.getImageCachePath(mContext), (emojiFileId + "_" + emojiFileName).replace('/', '_').replace('\\', '_'), 0L, result -> {
                    if (StringUtils.isTrimEmpty(result)) {
                        return;
                    }
                    // The download result holds fields separated by ";" and the first field is
                    // used as the image path to load.
                    String[] results = result.split(";");
                    if (results.length < 1) {
                        return;
                    }
                    // mContext is cast to Activity here, and no Glide load starts once that
                    // activity is finishing.
                    if (mContext == null || ((Activity) mContext).isFinishing()) {
                        return;
                    }
                    Glide.with(mContext) //配置上下文
                            .load(results[0])
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .centerInside()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                            .into(chatItemView);
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills a shared document card from extra: name, size text, file icon, the viewer's permission
     * label when online editing is on, and an open button.
     */
    private void setMsgFileCenter(View agentView, ImMergeInfoResponse entity) {
        if (entity.getExtra() != null && !entity.getExtra().isEmpty()) {
            try {

                // Any failure while reading extra or filling the card is caught, leaving the card
                // partly filled.
                JSONObject contant = JSONObject.parseObject(JSONObject.toJSONString(entity.getExtra()));

                String fileName = contant.getString("fileName");
                // fileSize is shown exactly as stored; it is not formatted like the byte counts of
                // ordinary files.
                String fileSize = contant.getString("fileSize");
                String shareUserId = contant.getString("shareUserId");
                int rankLevel = contant.getIntValue("rankLevel");
                int senderRankLevel = contant.getIntValue("senderRankLevel");
                // When the current user is the sharer, the sender's rank level is shown instead of
                // the receiver's; e.g. rankLevel 1 and senderRankLevel 4 show the manage label for
                // the sharer.
                if (App.Uuid().equals(shareUserId)) {
                    rankLevel = senderRankLevel;
                }
                String rankLevelStr;
                // Levels 1 to 4 map to view only, view and download, edit and manage labels.
                switch (rankLevel) {
                    case 1:
                        rankLevelStr = mContext.getString(R.string.document_rank_only_show);
                        break;
                    case 2:
                        rankLevelStr = mContext.getString(R.string.document_rank_view_download);
                        break;
                    case 3:
                        rankLevelStr = mContext.getString(R.string.document_rank_edit);
                        break;
                    case 4:
                        rankLevelStr = mContext.getString(R.string.document_rank_manage);
                        break;
                    // getIntValue gives 0 for a missing key, so a card without a rank falls into
                    // the no-permission label.
                    default:
                        rankLevelStr = mContext.getString(R.string.document_rank_no_permission);
                        break;
                }

                TextView chatFileNameR = agentView.findViewById(R.id.chatFileNameR);
                chatFileNameR.setText(fileName);

                TextView chatFileSizeR = agentView.findViewById(R.id.chatFileSizeR);
                chatFileSizeR.setText(fileSize);

                ImageView icon = agentView.findViewById(R.id.chatFileIconR);
                icon.setImageResource(ChatUtils.getFileIconByName(fileName));

                TextView mChatRankUserNameR = agentView.findViewById(R.id.chatRankUserNameR);
                ImageView mChatRankDownIconR = agentView.findViewById(R.id.chatRankDownIconR);
                ImageView mChatPermissionMoreBtn = agentView.findViewById(R.id.chatPermissionMoreBtn);
                LinearLayout mChatRankLevelLayoutR = agentView.findViewById(R.id.chatRankLevelLayoutR);
                TextView mChatRankLevelR = agentView.findViewById(R.id.chatRankLevelR);
                TextView mChatBtnViewR = agentView.findViewById(R.id.chatBtnViewR);
                TextView mChatBtnEditR = agentView.findViewById(R.id.chatBtnEditR);
                TextView mChatBtnDownloadR = agentView.findViewById(R.id.chatBtnDownloadR);
                TextView mChatBtnPermissionApplyR = agentView.findViewById(R.id.chatBtnPermissionApplyR);

                // With online editing off, both the more button and the permission row are hidden.
                if (App.getEditOnlineMark() == 0) {
                    mChatPermissionMoreBtn.setVisibility(View.GONE);
                    mChatRankLevelLayoutR.setVisibility(View.GONE);
                } else {
                    // With online editing on, the permission row is shown read-only: disabled,
                    // with the user name hidden and the drop arrow invisible.
                    mChatPermissionMoreBtn.setVisibility(View.GONE);
                    mChatRankLevelLayoutR.setVisibility(View.VISIBLE);
                    mChatRankUserNameR.setVisibility(View.GONE);
                    mChatRankDownIconR.setVisibility(View.INVISIBLE);
                    mChatRankLevelLayoutR.setEnabled(false);
                    mChatRankLevelR.setText(rankLevelStr);
                }

                // Only the open button is shown; edit, download and permission-request buttons are
                // always hidden in this view.
                mChatBtnViewR.setText(mContext.getString(R.string.common_open));
                mChatBtnViewR.setVisibility(View.VISIBLE);
                mChatBtnEditR.setVisibility(View.GONE);
                mChatBtnDownloadR.setVisibility(View.GONE);
                mChatBtnPermissionApplyR.setVisibility(View.GONE);

                // Opening reads fileId from the raw extra map at tap time and passes it with the
                // file name to ImSessionUtil.showFileCenterDocument, whose callback does nothing
                // here.
                mChatBtnViewR.setOnClickListener(v -> {
                    try {
                        // The cast requires fileId to be stored as a String; any other type throws
                        // and is caught below, so the tap does nothing.
                        String fileId = (String) entity.getExtra().get("fileId");
                        ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                        imSessionUtil.showFileCenterDocument(fileId, fileName, null, result -> {

                        });
                    } catch (Exception e) {
                    }
                });

            } catch (Exception e) {
            }
        }
    }
}
