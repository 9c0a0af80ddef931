/*
 * Renders a user's collected chat items as rows of a multi-type RecyclerView list. The constructor
 * maps each item type code to a row layout, and convert dispatches on the holder's view type to a
 * per-kind binder that fills the content area, then calls setNameTimeTag for name, date and tags.
 * Most binders re-serialize the item's extra map with fastjson into ImAttachAttr or a JSONObject
 * and return early when extra is null or empty, leaving the layout's default content. Image, video
 * and emoji binders download through ImSessionUtil and, in the callback, check the holder's
 * current adapter position so a recycled row is not overwritten by an older download. Tags appear
 * as up to three icon slots or a horizontal nested list, and tapping one opens a bubble popup
 * stored in the shared popupWindow field.
 */
package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentView;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.qa.QaMarkdownContentView;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.msgReceiver.ImCommCallback;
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
import com.oa8000.libcore.views.GifImageView;
import com.oa8000.libcore.views.bubble.BubblePopupWindow;

import java.util.List;
import java.util.Map;

/**
 * mContext comes from the base adapter; setCustomEmojiMsg casts it to Activity, so this adapter is
 * built around an Activity context.
 */
public class HtCollectionListAdapter extends BaseMultiItemQuickAdapter<ImCollectionInfoResponse, BaseViewHolder> {

    /**
     * Replaced by a new instance on every tag tap in setTagPopupWindow; the previous instance is
     * not dismissed by this class.
     */
    private BubblePopupWindow popupWindow;

    /**
     * Several codes share the text layout. Codes 131088, 131090 and 131092 to 131094 have a layout
     * here but no case in convert, so they reach its default branch and show the unsupported-type
     * label in col_content_text.
     */
    public HtCollectionListAdapter(List<ImCollectionInfoResponse> data) {
        super(data);
        addItemType(131072, R.layout.item_collection_list_text);
        addItemType(131073, R.layout.item_collection_list_image);
        addItemType(131074, R.layout.item_collection_list_audio);
        addItemType(131075, R.layout.item_collection_list_video);
        addItemType(131076, R.layout.item_collection_list_text);
        addItemType(131077, R.layout.item_collection_list_file);
        addItemType(131078, R.layout.item_collection_list_text);
        addItemType(131079, R.layout.item_collection_list_text);
        addItemType(131080, R.layout.item_collection_list_text);
        addItemType(131081, R.layout.item_collection_list_file);
        addItemType(131088, R.layout.item_collection_list_text);
        addItemType(131090, R.layout.item_collection_list_text);
        addItemType(131091, R.layout.item_collection_list_text);
        addItemType(131092, R.layout.item_collection_list_text);
        addItemType(131093, R.layout.item_collection_list_text);
        addItemType(131094, R.layout.item_collection_list_text);
        addItemType(131095, R.layout.item_collection_list_merge);
        addItemType(131097, R.layout.item_collection_list_text);
        addItemType(131106, R.layout.item_collection_list_image);
        addItemType(131109, R.layout.item_collection_list_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImCollectionInfoResponse item) {
        // Holders are reused across items, so any markdown rendering left on the content text view
        // is cleared before every bind; only the two plain-text cases below bind markdown again.
        QaMarkdownContentView.hide((TextView) holder.itemView.findViewById(R.id.col_content_text));
        // 根据不同类型进行分发
        switch (holder.getItemViewType()) {
            case 131073:
                setMsgImage(holder, item);
                break;
            case 131072:
            case 131091:
                TextView textView = holder.getView(R.id.col_content_text);
                // bind returns false when it does not render the payload itself; the plain payload
                // is then shown with emoji codes replaced by images scaled to the view's current
                // text size.
                if (!QaMarkdownContentView.bind(textView, item.getPayload(), item.getExtra(), 120)) {
                    textView.setText(EmojiUtils.text2Emoji(mContext, item.getPayload(), textView.getTextSize()));
                }
                break;
            case 131074:
                setMsgAudio(holder, item);
                break;
            case 131075:
                setMsgVideo(holder, item);
                break;
            case 131081:
                setMsgFolder(holder, item);
                break;
            case 131077:
                setMsgFile(holder, item);
                break;
            case 131076:
                setMsgLoc(holder, item);
                break;
            case 131095:
                setMsgMerge(holder, item);
                break;
            case 131080:
                setMsgBills(holder, item);
                break;
            case 131079:
                setMsgDocument(holder, item);
                break;
            case 131078:
                setMsgSystem(holder, item);
                break;
            case 131097:
                setMsgFileCenter(holder, item);
                break;
            // Any view type without its own case lands here, including the registered text-layout
            // codes that convert does not handle.
            default:
                //未处理消息
                holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                break;
            // A case placed after default still matches by value; default runs only when none of
            // the cases match.
            case 131106:
                setCustomEmojiMsg(holder, item);
                break;
            case 131109: {
                // The content area is emptied and rebuilt on every bind, because a recycled holder
                // may still contain the previous item's mixed views.
                ViewGroup contentLayout = holder.getView(R.id.col_content);
                contentLayout.removeAllViews();
                LinearLayout mixedLayout = new LinearLayout(mContext);
                contentLayout.addView(mixedLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                try {
                    // Parsing the payload together with getMixedInfo and binding the views both
                    // run inside the try; a RuntimeException from either replaces the content with
                    // one text view holding the raw payload, or the mixed menu label when the
                    // payload is empty.
                    LocalMixedAttachmentView.bind(mixedLayout, LocalMixedMessage.fromServer(item.getPayload(), item.getMixedInfo()));
                } catch (RuntimeException e) {
                    // 解析失败时以文本展示
                    TextView fallbackText = new TextView(mContext);
                    fallbackText.setText(TextUtils.isEmpty(item.getPayload()) ? mContext.getString(R.string.menu_mixed) : item.getPayload());
                    mixedLayout.addView(fallbackText);
                }
                break;
            }
        }
        // Runs after every branch, including default, so name, date and tags are refreshed for all
        // row kinds.
        setNameTimeTag(holder, item);
    }

    /**
     * Sizes the image view from the attachment's width and height, then downloads either the
     * thumbnail or the original file named by the payload. When extra does not parse to an
     * ImAttachAttr the view keeps its previous size and image.
     */
    private void setMsgImage(BaseViewHolder holder, ImCollectionInfoResponse item) {
        final ImageView imageView = holder.getView(R.id.colImageView);

        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(item.getExtra()), ImAttachAttr.class);
        if (imAttachAttr != null) {
            // Blank sizes default to 120 (OaSize.of), so getImageSize always receives a size.
            ImageSizeFormat.OaSize oaSize = imageSizeFormat.getImageSize(mContext, ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight()));
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(oaSize.width, oaSize.height));


            // 检查是否是缩略图
            Boolean thumb = imAttachAttr.getThumb();
            // A missing thumb flag counts as false, which selects the original-image download
            // below.
            if (thumb == null) {
                thumb = false;
            }
            // The position is captured at bind time and compared again in each download callback.
            // Example: bound at position 4, the row scrolls away and is rebound to position 12;
            // when the download finishes the callback sees 12, not 4, and drops the result.
            final int position = holder.getAbsoluteAdapterPosition();
            if (thumb) {
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                // The payload serves as the thumbnail key; the callback receives a local path, or
                // null on failure, in which case the error image is shown.
                imSessionUtil.downloadThumbnailImage(item.getPayload(), filePath -> {
                    if (holder.getAbsoluteAdapterPosition() != position) {
                        return;
                    }
                    if (filePath != null) {
                        GlideLoadUtils.loadRoundCornerImg(imageView, filePath, R.mipmap.default_wrong_img, 0, oaSize.width, oaSize.height);
                    } else {
                        imageView.setImageResource(R.mipmap.default_wrong_img);
                    }
                });
            } else {
                // The original download is keyed by a throwaway ImBaseMessage carrying the payload
                // as its file key; the success branch reads the loaded file's path back from this
                // same object through getFilePath.
                ImBaseMessage imBaseMessage = new ImBaseMessage();
                imBaseMessage.setFileKey(item.getPayload());
                ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                imSessionUtil.downloadOriginImage(imBaseMessage, flag -> {
                    if (holder.getAbsoluteAdapterPosition() != position) {
                        return;
                    }
                    if (flag) {
                        GlideLoadUtils.loadRoundCornerImg(imageView, imBaseMessage.getFilePath(), R.mipmap.default_wrong_img, 0, oaSize.width, oaSize.height);
                    } else {
                        imageView.setImageResource(R.mipmap.default_wrong_img);
                    }
                });


            }
        }
    }

    /**
     * Shows the clip duration and installs the animation frames on the GIF-style icon; nothing is
     * set when extra is null or empty.
     */
    private void setMsgAudio(BaseViewHolder holder, ImCollectionInfoResponse item) {
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        ImAttachAttr anAttr = JSONObject.parseObject(JSONObject.toJSONString(item.getExtra()), ImAttachAttr.class);
        // The duration is multiplied by 1000 before getChatTime; for example a duration of 7 is
        // passed as 7000.
        holder.setText(R.id.chatAudioTimeL, DateUtils.getChatTime(anAttr.getDuration().longValue() * 1000L));
        GifImageView chatAudioIconL = holder.getView(R.id.chatAudioIconL);
        // Frames are handed to setImageIds in this order, so frame 2 appears twice: 0, 2, 1, 2, 3.
        int[] res = new int[]{
                R.mipmap.sound_left_0,
                R.mipmap.sound_left_2,
                R.mipmap.sound_left_1,
                R.mipmap.sound_left_2,
                R.mipmap.sound_left_3
        };
        chatAudioIconL.setImageIds(res);
    }

    /**
     * Sets the duration label, sizes the preview from the attachment size, then loads the video
     * thumbnail into the preview; without parseable attributes only the error image is shown at
     * the minimum chat size.
     */
    public void setMsgVideo(BaseViewHolder holder, ImCollectionInfoResponse item) {
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(item.getExtra()), ImAttachAttr.class);
        final ImageView videoBg = holder.getView(R.id.chatVideoBg);
        TextView chatVideoTime = holder.getView(R.id.chatVideoTime);

        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        if (imAttachAttr != null) {
            // Unlike the audio row, the raw duration goes to formatSeconds without scaling.
            chatVideoTime.setText(DateUtils.formatSeconds(imAttachAttr.getDuration().longValue()));
            ImageSizeFormat.OaSize oaSize = imageSizeFormat.getImageSize(mContext, ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight()));
            // Each side is the formatted size plus 100, passed through px2dip, truncated to int
            // and then doubled; for example a formatted width of 200 sends 300 to px2dip and the
            // truncated result is multiplied by 2.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(mContext, (float) (oaSize.width + 100)) * 2, (int) ScreenUtils.px2dip(mContext, (float) (oaSize.height + 100)) * 2);
            videoBg.setLayoutParams(lp);
            final int position = holder.getAbsoluteAdapterPosition();
            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
            imSessionUtil.downloadThumbnailImage(item.getPayload(), filePath -> {
                if (holder.getAbsoluteAdapterPosition() != position) {
                    return;
                }
                if (filePath != null) {
                    // The thumbnail is requested at twice the formatted size, matching the
                    // doubling applied to the layout params.
                    GlideLoadUtils.loadRoundCornerImg(videoBg, filePath, R.mipmap.default_wrong_img, 0, oaSize.width * 2, oaSize.height * 2);
                } else {
                    // When no thumbnail path comes back, the error image is loaded at twice the
                    // minimum chat image size with corner value 5.
                    ImageSizeFormat.OaSize oaSizeTemp = imageSizeFormat.getChatImageMinSize(mContext);
                    GlideLoadUtils.loadRoundCornerImg(videoBg, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5, oaSizeTemp.width * 2, oaSizeTemp.height * 2);
                }
            });
        } else {
            // Same fallback as a failed thumbnail download, used when extra does not parse to
            // attributes.
            ImageSizeFormat.OaSize oaSizeTemp = imageSizeFormat.getChatImageMinSize(mContext);
            GlideLoadUtils.loadRoundCornerImg(videoBg, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5, oaSizeTemp.width * 2, oaSizeTemp.height * 2);
        }
    }

    /**
     * Fills name, formatted length and an icon chosen from the file name's extension by ChatUtils.
     */
    private void setMsgFile(BaseViewHolder holder, ImCollectionInfoResponse item) {
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(item.getExtra()), ImAttachAttr.class);
        holder.setText(R.id.chatFileNameL, (imAttachAttr.getName()));
        holder.setText(R.id.chatFileSizeL, FileUtils.FormatFileSize(imAttachAttr.getLength().longValue()));
        holder.setImageResource(R.id.chatFileIconL, ChatUtils.getFileIconByName(imAttachAttr.getName()));
    }

    /**
     * Reuses the file row's views but shows the folder field as the name and always uses the
     * folder icon.
     */
    private void setMsgFolder(BaseViewHolder holder, ImCollectionInfoResponse item) {
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(item.getExtra()), ImAttachAttr.class);
        holder.setText(R.id.chatFileNameL, (imAttachAttr.getFolder()));
        holder.setText(R.id.chatFileSizeL, FileUtils.FormatFileSize(imAttachAttr.getLength().longValue()));
        holder.setImageResource(R.id.chatFileIconL, R.mipmap.attach_icon_folder);
    }

    /**
     * The bare location label is set first so the row still shows it when extra is missing or
     * unparseable.
     */
    private void setMsgLoc(BaseViewHolder holder, ImCollectionInfoResponse item) {
        holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_location) + "]");

        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(item.getExtra()), ImAttachAttr.class);
        if (imAttachAttr != null) {
            String locationStreet = imAttachAttr.getLocationStreet();
            // A street that is null, empty or only whitespace falls back to the location name.
            if (StringUtils.isTrimEmpty(locationStreet)) {
                locationStreet = imAttachAttr.getLocationName();
            }

            // For example a street value of "Main St" gives the label in brackets followed by a
            // space and "Main St".
            holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_location) + "] " + locationStreet);
        }
    }

    /**
     * Shows a merged-chat preview: a title naming the original conversation and up to three
     * "sender: content" lines, each filled after the sender's contact is looked up.
     */
    private void setMsgMerge(BaseViewHolder holder, ImCollectionInfoResponse item) {
        TextView chatMergeTitle = holder.getView(R.id.chatMergeTitle);
        TextView chatMergeContentFirstL = holder.getView(R.id.chatMergeContentFirstL);
        TextView chatMergeContentSecondL = holder.getView(R.id.chatMergeContentSecondL);
        TextView chatMergeContentThirdL = holder.getView(R.id.chatMergeContentThirdL);
        //隐藏默认提示文本
        chatMergeTitle.setVisibility(View.GONE);
        chatMergeContentFirstL.setVisibility(View.GONE);
        chatMergeContentSecondL.setVisibility(View.GONE);
        chatMergeContentThirdL.setVisibility(View.GONE);
        //获取合并数据对象
        ImMergeParam.GroupMergeEntity groupMergeEntity = item.getMergeInfo();
        if (groupMergeEntity != null) {
            //显示合并标题文本
            chatMergeTitle.setVisibility(View.VISIBLE);
            chatMergeTitle.setText(String.format(mContext.getString(R.string.chat_msg_type_group_chat_record), groupMergeEntity.getToName()));
            //判断是否有聊天文本显示内容
            if (groupMergeEntity.getData() == null) {
                return;
            }
            if (groupMergeEntity.getData().size() > 0) {
                to:
                for (int i = 0; i < groupMergeEntity.getData().size(); i++) {
                    ImMergeParam.GroupMergeSonEntity groupMergeSonEntity = groupMergeEntity.getData().get(i);
                    TextView contentTextView;
                    if (i == 0) {
                        contentTextView = chatMergeContentFirstL;
                    } else if (i == 1) {
                        contentTextView = chatMergeContentSecondL;
                    } else if (i == 2) {
                        contentTextView = chatMergeContentThirdL;
                    } else {
                        break to;//跳出for循环
                    }
                    //查询发送人信息
                    if (groupMergeSonEntity.getFromId() != null) {
                        //查询联系人名称
                        final TextView finalContentTextView = contentTextView;
                        // The contact lookup is asynchronous; if it yields null the line stays
                        // hidden, and an entry with no fromId never triggers a lookup, so its line
                        // also stays hidden.
                        new ImSessionUtil(mContext).getImContactByUuid(groupMergeSonEntity.getFromId(), contact -> {
                            if (contact == null) {
                                return;
                            }

                            finalContentTextView.setVisibility(View.VISIBLE);
                            //显示文本拼接
                            switch (groupMergeSonEntity.getType()) {
                                // Codes 1, 11 and 17 show the message payload as text after the
                                // sender's name; the other listed codes show a bracketed type
                                // label instead.
                                case 1:
                                case 11:
                                case 17:
                                    finalContentTextView.setText(contact.getName() + ": " + groupMergeSonEntity.getPayload());
                                    break;
                                case 2:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_image) + "]");
                                    break;
                                case 6:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_video) + "]");
                                    break;
                                case 4:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_file) + "]");
                                    break;
                                case 5:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_folder) + "]");
                                    break;
                                case 7:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_location) + "]");
                                    break;
                                case 13:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_merge) + "]");
                                    break;
                                case 14:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_contact_card) + "]");
                                    break;
                                case 18:
                                    // Mixed entries show the label plus the payload, with a null
                                    // payload rendered as an empty string.
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.menu_mixed) + "] " + (groupMergeSonEntity.getPayload() == null ? "" : groupMergeSonEntity.getPayload()));
                                    break;
                                // Any other entry type shows the unsupported-type label after the
                                // sender name.
                                default:
                                    finalContentTextView.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shows the bill label, then appends msgTitle read from extra's "content" value when present.
     */
    private void setMsgBills(BaseViewHolder holder, ImCollectionInfoResponse item) {
        holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_bill) + "]");
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        Object content = extra.get("content");
        String title = "";
        try {
            // The content value is serialized and parsed back to get a JSONObject; any failure,
            // including a null parse result reaching getString, is swallowed and leaves the title
            // as "".
            JSONObject jo = JSONObject.parseObject(JSONObject.toJSONString(content));
            title = jo.getString("msgTitle");
        } catch (Exception e) {
        }

        // For example msgTitle "Travel" produces the bill label in brackets, a space, then
        // "Travel"; an empty title leaves just the label and a trailing space.
        holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_bill) + "] " + title);
    }

    /**
     * Same shape as the bill row but with the document label.
     */
    private void setMsgDocument(BaseViewHolder holder, ImCollectionInfoResponse item) {
        holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_document) + "]");
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        Object content = extra.get("content");
        String title = "";
        try {
            JSONObject jo = JSONObject.parseObject(JSONObject.toJSONString(content));
            title = jo.getString("msgTitle");
        } catch (Exception e) {
        }
        holder.setText(R.id.col_content_text, "[" + mContext.getString(R.string.chat_msg_type_document) + "] " + title);
    }

    /**
     * Shows a fixed system label, then replaces it with "[category] title" built from extra's
     * content.
     */
    private void setMsgSystem(BaseViewHolder holder, ImCollectionInfoResponse item) {
        holder.setText(R.id.col_content_text, "[系统]");
        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        Object content = extra.get("content");
        // There is no try here, unlike the bill and document rows; a null parse result simply
        // returns and keeps the fixed label.
        JSONObject jo = JSONObject.parseObject(JSONObject.toJSONString(content));
        if (jo == null) {
            return;
        }
        String category = jo.getString("msgCategory");
        String title = jo.getString("msgTitle");
        // For example msgCategory "Notice" and msgTitle "Holiday" produce "[Notice] Holiday".
        holder.setText(R.id.col_content_text, "[" + category + "] " + title);
    }

    /**
     * Builds a file-center card inside col_content. An sType of 1 or 2 inflates the approval card
     * with a clickable title, and sType 1 also adds key/value rows and a status label; any other
     * value inflates the share card with name, size, icon and a permission label. The old children
     * are removed and the new card is added only at the end, so an exception caught midway still
     * shows whichever layout was last inflated, partly filled.
     */
    private void setMsgFileCenter(final BaseViewHolder holder, ImCollectionInfoResponse item) {
        ConstraintLayout constraintLayout = holder.getView(R.id.col_content);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The share layout is inflated up front so a view exists to add even if the try block
        // fails before inflating another one.
        View inflateView = layoutInflater.inflate(R.layout.item_chat_view_file_center_share, constraintLayout, false);

        Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            // With no extra data the area is left empty rather than keeping a previous item's
            // card.
            constraintLayout.removeAllViews();
            return;
        }
        try {
            // sType defaults to 0, which selects the share card. The stored value is cast to
            // Integer, so a value of another type throws and the outer catch adds the
            // still-unfilled default share layout.
            Integer sType = 0;
            if (item.getExtra().containsKey("sType")) {
                sType = (Integer) item.getExtra().get("sType");//消息类型
            }
            // The Integer is unboxed for these comparisons.
            if (sType == 1 || sType == 2) {
                //审批
                layoutInflater = LayoutInflater.from(mContext);
                inflateView = layoutInflater.inflate(R.layout.item_chat_view_file_center_apply, constraintLayout, false);

                //解析
                Object o = item.getExtra().get("content");
                JSONObject jo = null;
                String title = "";
                int applyRes = 0;
                try {
                    // Any parse failure leaves jo null, title empty and applyRes 0.
                    jo = JSONObject.parseObject(JSONObject.toJSONString(o));
                    title = jo.getString("msgTitle");
                    applyRes = jo.getIntValue("applyStatus");
                } catch (Exception e) {
                }

                LinearLayout fileContentLayout = inflateView.findViewById(R.id.chatFileContent);
                TextView defaultTextView = new TextView(mContext);
                // The bracketed part of the title becomes a link; tapping it opens the document
                // using fileId and fileName from extra, and any exception from the lookup or
                // opening is swallowed.
                defaultTextView.setText(getFileNameTitle(title, (view) -> {
                    try {
                        Map<String, Object> extra1 = item.getExtra();
                        String fileId = (String) extra1.get("fileId");
                        String fileName = (String) extra1.get("fileName");
                        ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                        imSessionUtil.showFileCenterDocument(fileId, fileName, null, aBoolean -> {
                        });
                    } catch (Exception ex) {
                    }
                }));
                // LinkMovementMethod is what makes the ClickableSpan inside the title respond to
                // taps.
                defaultTextView.setMovementMethod(LinkMovementMethod.getInstance());
                defaultTextView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                defaultTextView.setTextSize(16);
                fileContentLayout.addView(defaultTextView);


                TextView chatBtnRefuse = inflateView.findViewById(R.id.chatBtnRefuse);
                TextView chatBtnAgree = inflateView.findViewById(R.id.chatBtnAgree);
                TextView chatBtnStatus = inflateView.findViewById(R.id.chatBtnStatus);

                // If jo stayed null after a failed parse, reading msgContent throws here and the
                // outer catch leaves the apply card with only its title added.
                if (sType == 1) {
                    //数组
                    JSONArray ja = jo.getJSONArray("msgContent");
                    // Each non-null array element adds one "keyStr: valueStr" line with 5dp top
                    // padding; null elements are skipped.
                    if (ja.size() > 0) {
                        for (int i = 0; i < ja.size(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            if (jsonObject != null) {
                                String keyStr = jsonObject.getString("keyStr");
                                String valueStr = jsonObject.getString("valueStr");

                                TextView textView = new TextView(mContext);
                                textView.setText(keyStr + ": " + valueStr);
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                                textView.setTextSize(16);
                                textView.setPadding(0, (int) ScreenUtils.dip2px(mContext, 5), 0, 0);
                                fileContentLayout.addView(textView);
                            }
                        }
                    }

                    // The agree and refuse buttons are hidden in both branches, so only the status
                    // label shows. A status of 0 shows the waiting text; 1 to 4 pick the agreed or
                    // rejected variants, and any other value shows an empty status.
                    if (applyRes == 0) {
                        //未处理
                        chatBtnRefuse.setVisibility(View.GONE);
                        chatBtnAgree.setVisibility(View.GONE);
                        chatBtnStatus.setVisibility(View.VISIBLE);
                        chatBtnStatus.setText(mContext.getString(R.string.oa_wait_process));
                    } else {
                        //已处理
                        chatBtnRefuse.setVisibility(View.GONE);
                        chatBtnAgree.setVisibility(View.GONE);
                        chatBtnStatus.setVisibility(View.VISIBLE);
                        String text = "";
                        if (applyRes == 1) {
                            text = mContext.getString(R.string.oa_agreed);
                        } else if (applyRes == 2) {
                            text = mContext.getString(R.string.oa_rejected);
                        } else if (applyRes == 3) {
                            text = mContext.getString(R.string.oa_agreed_ta);
                        } else if (applyRes == 4) {
                            text = mContext.getString(R.string.oa_rejected_ta);
                        }
                        chatBtnStatus.setText(text);
                    }

                } else {
                    // An sType of 2 keeps only the title and hides all three buttons.
                    chatBtnRefuse.setVisibility(View.GONE);
                    chatBtnAgree.setVisibility(View.GONE);
                    chatBtnStatus.setVisibility(View.GONE);
                }
            } else {
                layoutInflater = LayoutInflater.from(mContext);
                inflateView = layoutInflater.inflate(R.layout.item_chat_view_file_center_share, constraintLayout, false);

                // Each value is cast straight from extra, so fileSize must already be a String and
                // both rank values Integers.
                String fileName = (String) item.getExtra().get("fileName");
                String fileSize = (String) item.getExtra().get("fileSize");
                Integer rankLevel = (Integer) item.getExtra().get("rankLevel");
                Integer senderRankLevel = (Integer) item.getExtra().get("senderRankLevel");//发送人权限
                String shareUserId = (String) item.getExtra().get("shareUserId");//分享人

                // When the current user shared the file, senderRankLevel is shown, otherwise
                // rankLevel; a null value stays 0 and shows the no-permission label. Example:
                // shareUserId equal to App.Uuid() with senderRankLevel 3 shows the edit label.
                int rankLevelShow = 0;
                if (App.Uuid().equals(shareUserId)) {
                    //是自己
                    if (senderRankLevel != null) {
                        rankLevelShow = senderRankLevel.intValue();
                    }
                } else {
                    if (rankLevel != null) {
                        rankLevelShow = rankLevel.intValue();
                    }
                }

                String rankTextStr = "";
                switch (rankLevelShow) {
                    case 1:
                        rankTextStr = mContext.getString(R.string.document_rank_only_show);
                        break;
                    case 2:
                        rankTextStr = mContext.getString(R.string.document_rank_view_download);
                        break;
                    case 3:
                        rankTextStr = mContext.getString(R.string.document_rank_edit);
                        break;
                    case 4:
                        rankTextStr = mContext.getString(R.string.document_rank_manage);
                        break;
                    default:
                        rankTextStr = mContext.getString(R.string.document_rank_no_permission);

                }
                TextView chatFileName = inflateView.findViewById(R.id.chatFileNameR);
                chatFileName.setText(fileName);
                TextView chatFileSize = inflateView.findViewById(R.id.chatFileSizeR);
                chatFileSize.setText(fileSize);
                ImageView chatFileIcon = inflateView.findViewById(R.id.chatFileIconR);
                chatFileIcon.setImageResource(ChatUtils.getFileIconByName(fileName));
                TextView chatRankUserName = inflateView.findViewById(R.id.chatRankUserNameR);
                ImageView chatRankDownIcon = inflateView.findViewById(R.id.chatRankDownIconR);
                ImageView chatPermissionMoreBtn = inflateView.findViewById(R.id.chatPermissionMoreBtn);
                LinearLayout chatRankLevelLayout = inflateView.findViewById(R.id.chatRankLevelLayoutR);
                TextView chatRankLevel = inflateView.findViewById(R.id.chatRankLevelR);

                TextView chatBtnView = inflateView.findViewById(R.id.chatBtnViewR);
                TextView chatBtnEdit = inflateView.findViewById(R.id.chatBtnEditR);
                TextView chatBtnDownload = inflateView.findViewById(R.id.chatBtnDownloadR);
                TextView chatBtnPermissionApply = inflateView.findViewById(R.id.chatBtnPermissionApplyR);


                // A mark of 0 hides the whole rank row. Otherwise the rank text is shown in a
                // disabled row with the user name removed and the arrow made INVISIBLE, so the
                // arrow still keeps its space.
                if (App.getEditOnlineMark() == 0) {
                    chatPermissionMoreBtn.setVisibility(View.GONE);
                    chatRankLevelLayout.setVisibility(View.GONE);
                } else {

                    chatPermissionMoreBtn.setVisibility(View.GONE);
                    chatRankLevelLayout.setVisibility(View.VISIBLE);
                    chatRankUserName.setVisibility(View.GONE);
                    chatRankDownIcon.setVisibility(View.INVISIBLE);
                    chatRankLevelLayout.setEnabled(false);

                    chatRankLevel.setText(rankTextStr);
                }


                // Only the open button is visible on the share card; no click listener is attached
                // to it in this method.
                chatBtnView.setText(mContext.getString(R.string.common_open));
                chatBtnView.setVisibility(View.VISIBLE);
                chatBtnEdit.setVisibility(View.GONE);
                chatBtnDownload.setVisibility(View.GONE);
                chatBtnPermissionApply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }


        // Old children are removed only at the end, after the new card has been built.
        constraintLayout.removeAllViews();
        constraintLayout.addView(inflateView);
    }

    /**
     * Shows a custom emoji at a fixed 100dp square and loads it from the image cache after
     * downloading by emojiFileId. Any exception in the setup is swallowed, leaving whatever the
     * view held.
     */
    private void setCustomEmojiMsg(final BaseViewHolder holder, ImCollectionInfoResponse item) {
        final Map<String, Object> extra = item.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }

        try {
            final ImageView imageView = holder.getView(R.id.colImageView);

            // 图片的宽高进行统一处理
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = ConvertUtils.dp2px(100);
            layoutParams.height = ConvertUtils.dp2px(100);
            imageView.setLayoutParams(layoutParams);
            // 修改展示模式
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 设置默认图片
            imageView.setImageResource(R.mipmap.defaultpic);
            // 设置背景透明
            imageView.setBackgroundResource(R.color.transparent);

            JSONObject jo = JSONObject.parseObject(JSONObject.toJSONString(extra));
            String fileId = jo.getString("emojiFileId");
            String fileName = jo.getString("emojiFileName");
            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
            // The cache file name joins fileId and fileName with "_" and replaces both slash kinds
            // with "_"; for example fileId "a1" and fileName "x/y.gif" become "a1_x_y.gif". The
            // bind-time position is passed along and echoed back in the callback.
            imSessionUtil.emojiDownloadByFileId(fileId, StorageUtils.getImageCachePath(mContext), (fileId + "_" + fileName).replace('/', '_').replace('\\', '_'), holder.getAbsoluteAdapterPosition(), handleContent -> {
                if (StringUtils.isTrimEmpty(handleContent)) {
                    return;
                }
                // The callback content is "path;position"; anything with fewer than two parts is
                // ignored.
                String[] contentList = handleContent.split(";");
                if (contentList.length < 2) {
                    return;
                }

                String idx = contentList[1];
                String filePath = contentList[0];
                // The echoed position is compared as text with the holder's current position; for
                // example "12" equals "12" and the image loads, while a row rebound to 13 skips
                // it.
                if (("" + holder.getAbsoluteAdapterPosition()).equals(idx)) {
                    // Glide is not started for an Activity that is already finishing.
                    if (mContext == null || ((Activity) mContext).isFinishing()) {
                        return;
                    }

                    Glide.with(mContext)
                            .load(filePath)
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .centerInside()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                            .into(imageView);
                }

            });
        } catch (Exception ex) {
        }
    }

    /**
     * 设置名称时间以及标签
     */
    private void setNameTimeTag(final BaseViewHolder holder, ImCollectionInfoResponse item) {
        //名字
        holder.setText(R.id.col_name, item.getMemberName());
        //时间
        holder.setText(R.id.col_time, item.getCreateTime().substring(0, 10));
        //标签
        LinearLayout colTagLayout = holder.getView(R.id.col_tag_layout);
        // Tags use either the fixed icon slots in colTagLayout, for one to three tags, or the
        // horizontal list, for more than three; the two are never visible together.
        RecyclerView tagListRV = holder.getView(R.id.rv_tag_list);

        // The list is hidden by default and shown again only in the more-than-three branch.
        tagListRV.setVisibility(View.GONE);
        if (item.getTags() != null && item.getTags().size() > 0) {
            colTagLayout.setVisibility(View.VISIBLE);

            //显示内容
            holder.getView(R.id.col_tag_icon1).setClickable(false);
            holder.getView(R.id.col_tag_icon2).setClickable(false);
            holder.getView(R.id.col_tag_icon3).setClickable(false);
            if (item.getTags().size() == 1) {
                // In this BaseViewHolder, passing true to setGone keeps the view visible and false
                // hides it.
                holder.setGone(R.id.col_tag_icon1, true);
                holder.setGone(R.id.col_tag_icon2, false);
                holder.setGone(R.id.col_tag_icon3, false);
                holder.setGone(R.id.col_tag_content1, true);
                holder.setGone(R.id.col_tag_content2, false);

                // Tag icons are 1-based: icon 1 maps to tagColors[0] and icon 5 to tagColors[4].
                holder.setImageResource(R.id.col_tag_icon1, tagColors[item.getTags().get(0).getIcon() - 1]);
                holder.setText(R.id.col_tag_content1, item.getTags().get(0).getContent());
            } else if (item.getTags().size() == 2) {
                holder.setGone(R.id.col_tag_icon1, true);
                holder.setGone(R.id.col_tag_icon2, true);
                holder.setGone(R.id.col_tag_icon3, false);
                holder.setGone(R.id.col_tag_content1, true);
                holder.setGone(R.id.col_tag_content2, true);

                holder.setImageResource(R.id.col_tag_icon1, tagColors[item.getTags().get(0).getIcon() - 1]);
                holder.setText(R.id.col_tag_content1, item.getTags().get(0).getContent());
                holder.setImageResource(R.id.col_tag_icon2, tagColors[item.getTags().get(1).getIcon() - 1]);
                holder.setText(R.id.col_tag_content2, item.getTags().get(1).getContent());
            } else if (item.getTags().size() == 3) {
                holder.setGone(R.id.col_tag_icon1, true);
                holder.setGone(R.id.col_tag_icon2, true);
                holder.setGone(R.id.col_tag_icon3, true);
                holder.setGone(R.id.col_tag_content1, false);
                holder.setGone(R.id.col_tag_content2, false);

                holder.setImageResource(R.id.col_tag_icon1, tagColors[item.getTags().get(0).getIcon() - 1]);
                holder.setImageResource(R.id.col_tag_icon2, tagColors[item.getTags().get(1).getIcon() - 1]);
                holder.setImageResource(R.id.col_tag_icon3, tagColors[item.getTags().get(2).getIcon() - 1]);

                // With three tags the content texts are hidden and each icon shows its tag's text
                // in a popup when tapped.
                holder.getView(R.id.col_tag_icon1).setOnClickListener((view) -> setTagPopupWindow(view, item.getTags().get(0)));
                holder.getView(R.id.col_tag_icon2).setOnClickListener((view) -> setTagPopupWindow(view, item.getTags().get(1)));
                holder.getView(R.id.col_tag_icon3).setOnClickListener((view) -> setTagPopupWindow(view, item.getTags().get(2)));
            } else {
                colTagLayout.setVisibility(View.GONE);
                tagListRV.setVisibility(View.VISIBLE);
                //水平
                tagListRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
                // A new adapter and layout manager are created on every bind of a row with more
                // than three tags.
                TagReAdapter tagReAdapter = new HtCollectionListAdapter.TagReAdapter(item.getTags());
                tagReAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The clicked position indexes directly into item's tag list, and the popup is
                    // anchored to that row's icon.
                    setTagPopupWindow(view.findViewById(R.id.iv_tag_icon), item.getTags().get(position));
                });

                tagListRV.setAdapter(tagReAdapter);
            }
        } else {
            // With no tags both the icon layout and the list end up hidden.
            colTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Five backgrounds, so getIcon is expected to lie in the range 1 to 5.
     */
    private int[] tagColors = {R.drawable.shape_chat_collection_tag_bg1, R.drawable.shape_chat_collection_tag_bg2, R.drawable.shape_chat_collection_tag_bg3, R.drawable.shape_chat_collection_tag_bg4, R.drawable.shape_chat_collection_tag_bg5};

    /**
     * Non-static inner class so it can read the outer adapter's tagColors.
     */
    class TagReAdapter extends BaseQuickAdapter<ImCollectionTagParam, BaseViewHolder> {
        public TagReAdapter(List<ImCollectionTagParam> data) {
            super(R.layout.item_collection_list_tag_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImCollectionTagParam item) {
            // Only the colour icon is shown in the list; the tag text appears through the popup
            // set up by the outer adapter.
            helper.setImageResource(R.id.iv_tag_icon, tagColors[item.getIcon() - 1]);
        }
    }

    /**
     * Each call builds a new popup whose text view holds the tag content with padding of 20 left
     * and right and 10 top and bottom, in pixels, and shows it aligned to the top end of the
     * anchor view.
     */
    private void setTagPopupWindow(View view, ImCollectionTagParam item) {
        popupWindow = new BubblePopupWindow(mContext);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View inflateView = layoutInflater.inflate(R.layout.item_chat_view_text, null);
        TextView textView = inflateView.findViewById(R.id.chatItemView);
        textView.setText(item.getContent());
        textView.setPadding(20, 10, 20, 10);
        popupWindow.setBubbleViewXml(inflateView);
        popupWindow.showTopAlignEnd(view, popupWindow.getMeasuredWidth());
    }

    /**
     * Returns the title with the part from the first "[" through the last "]" coloured and
     * clickable; an empty title gives an empty builder and a title missing either bracket comes
     * back unstyled.
     */
    private SpannableStringBuilder getFileNameTitle(String title, ImCommCallback<View> callback) {
        if (StringUtils.isEmpty(title)) {
            return new SpannableStringBuilder("");
        }

        int indexStart = title.indexOf("[");
        int indexEnd = title.lastIndexOf("]");

        if (indexStart < 0 || indexEnd < 0) {
            return new SpannableStringBuilder(title);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_169BD5));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onResult(view);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is switched off; the link colour comes from the
                // ForegroundColorSpan set alongside.
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // The end index is exclusive, hence +1 to include the closing bracket. Example: in "Please
        // review [Plan.docx] now" the "[" is at 14 and "]" at 24, so both spans cover 14 to 25.
        spannableStringBuilder.setSpan(fcs, indexStart, indexEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, indexStart, indexEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
