package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.qa.QaMarkdownContentView;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天列表适配器
 */
public  class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    /**
     * Binds the reply quote under a message. The main text is set first, so an unparsable reply
     * still shows the message body. The quote area is then rebuilt for the replied-to message's
     * type.
     */
    private void setMsgReply(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        //加载内容文字
        setMsgText(helper, item, isLeft);
        LinearLayout chatReplyContent = (LinearLayout) helper.getView(isLeft ? R.id.chatReplyContentL : R.id.chatReplyContentR);
        TextView replyName = (TextView) helper.getView(isLeft?R.id.chatReplyNameL:R.id.chatReplyNameR);
        if (!TextUtils.isEmpty(item.getReplyInfo())) {
            ImReplyParam.GroupReplySonEntity replySonEntity = JsonUtil.toBean(item.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class);
            // If the reply JSON does not parse, this returns before touching the quote views, so
            // their visibility stays as it was.
            if (replySonEntity == null) {
                return;
            }
            //回复内容布局
            View contentView;
            //显示回复布局
            chatReplyContent.setVisibility(View.VISIBLE);
            // The parent type picks the quote layout. 11 and 1 both render as plain text, and any
            // unknown type falls to the unsupported label.
            switch (replySonEntity.getParentType()){
                case 11:
                case 1:
                    //普通文本
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView textView = contentView.findViewById(R.id.chatItemView);
                    //文本显示表情，增加表情支持
                    if (!QaMarkdownContentView.bind(textView, replySonEntity.getParentPayload(), replySonEntity.getParentExtra(), 120)) {
                        textView.setText(EmojiUtils.text2Emoji(mContext, replySonEntity.getParentPayload(), textView.getTextSize()));
                    }
                    break;
                case 17:
                    //表情布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, chatReplyContent, false);
                    ImageView imageView = contentView.findViewById(R.id.chatItemView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    imageView.setVisibility(View.VISIBLE);
                    // Emoji quotes are fixed at 60dp square with the default picture until the
                    // download returns.
                    layoutParams.width = ConvertUtils.dp2px(60);
                    layoutParams.height = ConvertUtils.dp2px(60);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageResource(R.mipmap.defaultpic);
                    imageView.setBackgroundResource(R.color.transparent);
                    try {
                        //获取到表情信息
                        JSONObject emojiInfo = new JSONObject(replySonEntity.getParentExtra());
                        String fileId = JsonUtil.getJasonValue(emojiInfo, "emojiFileId", "");
                        String fileName = JsonUtil.getJasonValue(emojiInfo, "emojiFileName", "");
                        // The adapter position at request time goes in with the download, and the
                        // callback gets it back as "path;position". The file id and name are
                        // joined and stripped of separators, e.g. "a/b" and "c" give "a_b_c".
                        new ImSessionUtil(mContext).emojiDownloadByFileId(fileId, StorageUtils.getImageCachePath(mContext), toLocalFileName(fileId + "_" + fileName), helper.getAbsoluteAdapterPosition(), new ServiceCallback<String>() {
                            @Override
                            public void setResult(String resultString) {
                                KLog.i("zzc", "ChatListMultiItemAdapter " + helper.getAbsoluteAdapterPosition() + " 下载回调2:" + resultString);
                                if (StringUtils.isTrimEmpty(resultString)) {
                                    return;
                                }
                                String[] paths = resultString.split(";");
                                if (paths.length >= 2) {
                                    //位置可能会偏移变化，根据index判断，是不是当前view
                                    if (("" + helper.getAbsoluteAdapterPosition()).equals(paths[1])) {
                                        // mContext is cast to Activity, so this adapter must be
                                        // created with an Activity context. Glide.with rejects a
                                        // destroyed Activity, so a finishing one is skipped.
                                        if (mContext == null || ((Activity) mContext).isFinishing()) {
                                            return;
                                        }
                                        // The downloaded emoji path is written onto the replying
                                        // message item itself.
                                        item.setFilePath(paths[0]);
                                        // The emoji is drawn centered inside with a 1dp corner
                                        // radius.
                                        Glide.with(mContext).load(paths[0]).placeholder(R.mipmap.defaultpic)
                                                .error(R.mipmap.default_wrong_img).centerInside().transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                                                .into(imageView);
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: {
                    //图片布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, chatReplyContent, false);
                    ImageView replyImageView = contentView.findViewById(R.id.chatItemView);
                    ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
                    String extraImage = JsonUtil.instance().getGson().toJson(replySonEntity.getParentExtra());
                    ImAttachAttr attachAttrImage = JsonUtil.instance().getGson().fromJson(extraImage, ImAttachAttr.class);
                    // If the attachment can't be read, the view gets a fixed 60dp square and the
                    // error image.
                    if (attachAttrImage == null) {
                        //解析失败，默认宽高显示默认图
                        replyImageView.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, 60f), (int) ScreenUtils.dip2px(mContext, 60f)));
                        replyImageView.setImageResource(R.mipmap.default_wrong_img);
                        break;
                    }
                    //获取尺寸，缺省为60
                    String imageWidth = StringUtils.isTrimEmpty(attachAttrImage.getWidth()) ? "60" : attachAttrImage.getWidth();
                    String imageHeight = StringUtils.isTrimEmpty(attachAttrImage.getHeight()) ? "60" : attachAttrImage.getHeight();
                    //格式化尺寸
                    ImageSizeFormat.OaSize oaSize = imageSizeFormat.getImageSize(mContext, new ImageSizeFormat.OaSize((int) Double.parseDouble(imageWidth), (int) Double.parseDouble(imageHeight)), new ImageSizeFormat.OaSize(60, 60), new ImageSizeFormat.OaSize(175, 175));
                    //设置图片尺寸
                    replyImageView.setLayoutParams(new LinearLayout.LayoutParams(oaSize.width, oaSize.height));
                    replyImageView.setVisibility(View.VISIBLE);
                    // RoundedCorners takes pixels, so this radius is 10 px and not dp.
                    int imageRadius = 10;
                    // getThumb returns a Boolean, so it is null-checked before unboxing. Only an
                    // explicit true takes the thumbnail route. Null or false downloads the
                    // original.
                    if (attachAttrImage.getThumb() != null && attachAttrImage.getThumb()) {
                        //下载缩略图
                        new ImSessionUtil(mContext).downloadThumbnailImage(replySonEntity.getParentPayload(), path -> {
                            if (path == null) {
                                replyImageView.setImageResource(R.mipmap.default_wrong_img);
                                return;
                            }
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                // The thumbnail is cropped to the formatted size so it fills the
                                // view sized above.
                                Glide.with(mContext).load(path).placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img).override(oaSize.width, oaSize.height).centerCrop()
                                        .transform(new RoundedCorners(imageRadius)).into(replyImageView);
                            }
                        });
                        break;
                    }
                    // A throwaway message carries only the file key. The download writes the local
                    // path back onto it, and the success branch reads that path.
                    ImBaseMessage newItem = new ImBaseMessage();
                    newItem.setFileKey(replySonEntity.getParentPayload());
                    new ImSessionUtil(mContext).downloadOriginImage(newItem, result -> {
                        // A null or false result means the download failed, so the error image is
                        // shown instead of loading a path.
                        if (result == null || !result) {
                            replyImageView.setImageResource(R.mipmap.default_wrong_img);
                            return;
                        }
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            //图片加载成功,显示大图
                            Glide.with(mContext).load(newItem.getFilePath()).placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.default_wrong_img).override(oaSize.width, oaSize.height).centerCrop()
                                    .transform(new RoundedCorners(imageRadius)).into(replyImageView);
                        }
                    });
                    break;
                }
                case 4:
                    //文件布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView fileTextView = contentView.findViewById(R.id.chatItemView);
                    // With no extra JSON, only the "[file]" label is shown.
                    if (replySonEntity.getParentExtra() == null || replySonEntity.getParentExtra().isEmpty()) {
                        fileTextView.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_file)));
                        break;
                    }
                    String extraFile = JsonUtil.instance().getGson().toJson(replySonEntity.getParentExtra());
                    ImAttachAttr attachAttrFile = JsonUtil.instance().getGson().fromJson(extraFile, ImAttachAttr.class);
                    fileTextView.setText(String.format("[%s] %s", mContext.getString(R.string.chat_msg_type_file), attachAttrFile.getName()));
                    break;
                case 5:
                    //文件夹布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView folderTextView = contentView.findViewById(R.id.chatItemView);
                    // With no extra JSON, only the "[folder]" label is shown.
                    if (replySonEntity.getParentExtra() == null || replySonEntity.getParentExtra().isEmpty()) {
                        folderTextView.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_folder)));
                        break;
                    }
                    String extraFolder = JsonUtil.instance().getGson().toJson(replySonEntity.getParentExtra());
                    ImAttachAttr attachAttrFolder = JsonUtil.instance().getGson().fromJson(extraFolder, ImAttachAttr.class);
                    folderTextView.setText(String.format("[%s] %s", mContext.getString(R.string.chat_msg_type_folder), attachAttrFolder.getFolder()));
                    break;
                case 3:
                    //语音布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView audioTextView = contentView.findViewById(R.id.chatItemView);
                    audioTextView.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_audio)));
                    break;
                case 6:
                    //视频布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_video, chatReplyContent, false);
                    ImageView chatVideoBgView = contentView.findViewById(R.id.chatVideoBg);
                    TextView chatVideoTimeView = contentView.findViewById(R.id.chatVideoTime);
                    String extraVideo = JsonUtil.instance().getGson().toJson(replySonEntity.getParentExtra());
                    ImAttachAttr attachAttrVideo = JsonUtil.instance().getGson().fromJson(extraVideo, ImAttachAttr.class);
                    ImageSizeFormat imageSizeFormatVideo = new ImageSizeFormat();
                    // If the video attachment can't be read, the minimum chat image size and the
                    // error image are used.
                    if (attachAttrVideo != null) {
                        //显示时间
                        if (attachAttrVideo.getDuration() != null && attachAttrVideo.getDuration() > 0) {
                            chatVideoTimeView.setVisibility(View.VISIBLE);
                            chatVideoTimeView.setText(DateUtils.formatSeconds(attachAttrVideo.getDuration()));
                        } else {
                            chatVideoTimeView.setVisibility(View.GONE);
                        }
                        //设置图片宽高
                        ImageSizeFormat.OaSize oaSize = imageSizeFormatVideo.getImageSize(mContext, new ImageSizeFormat.OaSize((int) Double.parseDouble(attachAttrVideo.getWidth()), (int) Double.parseDouble(attachAttrVideo.getHeight())));
                        chatVideoBgView.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(mContext, oaSize.width + 100) * 2, (int) ScreenUtils.px2dip(mContext, oaSize.height + 100) * 2));
                        //下载图片
                        ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                        imSessionUtil.downloadThumbnailImage(replySonEntity.getParentPayload(), path -> {
                            // The callback may arrive after the Activity is finishing, and loading
                            // is skipped then.
                            if (mContext == null || ((Activity) mContext).isFinishing()) {
                                return;
                            }
                            if (path != null) {
                                //图片加载成功,显示大图
                                GlideLoadUtils.loadRoundCornerImg(chatVideoBgView, path, R.mipmap.defaultpic, 10, oaSize.width * 2, oaSize.height * 2);
                            } else {
                                //图片加载失败,显示默认图
                                ImageSizeFormat.OaSize defaultSize = imageSizeFormatVideo.getChatImageMinSize(mContext);
                                GlideLoadUtils.loadRoundCornerImg(chatVideoBgView, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, defaultSize.width * 2, defaultSize.height * 2);
                            }
                        });
                    } else {
                        //失败默认宽高显示默认图
                        ImageSizeFormat.OaSize defaultSize = imageSizeFormatVideo.getChatImageMinSize(mContext);
                        GlideLoadUtils.loadRoundCornerImg(chatVideoBgView, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, defaultSize.width * 2, defaultSize.height * 2);
                    }
                    break;
                case 102:
                    //单据布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView = contentView.findViewById(R.id.chatItemView);
                    // The bare label is set before parsing, so a JSONException leaves "[bill]"
                    // showing.
                    chatItemView.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_bill)));
                    try {
                        JSONObject extra = new JSONObject(replySonEntity.getParentExtra());
                        String extraContent = JsonUtil.getJasonValue(extra, "content", "");
                        // An empty "content" becomes "{}" so the second parse succeeds and
                        // msgTitle falls back to "".
                        if ("".equals(extraContent)) {
                            //内容为空，设置格式
                            extraContent = "{}";
                        }
                        JSONObject content = new JSONObject(extraContent);
                        chatItemView.setText(String.format("[%s] %s", mContext.getString(R.string.chat_msg_type_bill), JsonUtil.getJasonValue(content, "msgTitle", "")));
                    } catch (JSONException e) {
                        //解析失败时保留已设置的文字
                    }
                    break;
                case 18:
                    //富文本布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView richTextView = contentView.findViewById(R.id.chatItemView);
                    // An empty payload shows the generic mixed-content label instead of blank
                    // text.
                    richTextView.setText(TextUtils.isEmpty(replySonEntity.getParentPayload()) ? mContext.getString(R.string.menu_mixed) : replySonEntity.getParentPayload());
                    break;
                case 13:
                    //合并布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView2 = contentView.findViewById(R.id.chatItemView);
                    chatItemView2.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_merge)));
                    break;
                case 14:
                    //名片布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView cardTextView = contentView.findViewById(R.id.chatItemView);
                    cardTextView.setText(String.format("[%s]", mContext.getString(R.string.chat_contact_card)));
                    break;
                case 7:
                    //位置布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView7 = contentView.findViewById(R.id.chatItemView);
                    chatItemView7.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_location)));
                    break;
                case 30:
                    //文档布局，显示文档内容
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView documentTextView = contentView.findViewById(R.id.chatItemView);
                    // The document label is followed directly by the raw parent payload.
                    documentTextView.setText(String.format("[%s] %s", mContext.getString(R.string.chat_msg_type_document), replySonEntity.getParentPayload()));
                    break;
                case 112:
                    //文档布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView8 = contentView.findViewById(R.id.chatItemView);
                    // As with bills, the bare document label stays if parsing throws.
                    chatItemView8.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_document)));
                    try {
                        JSONObject extra = new JSONObject(replySonEntity.getParentExtra());
                        String extraContent = JsonUtil.getJasonValue(extra, "content", "");
                        if ("".equals(extraContent)) {
                            //内容为空，设置格式
                            extraContent = "{}";
                        }
                        JSONObject content = new JSONObject(extraContent);
                        chatItemView8.setText(String.format("[%s] %s", mContext.getString(R.string.chat_msg_type_document), JsonUtil.getJasonValue(content, "msgTitle", "")));
                    } catch (JSONException e) {
                        //解析失败时保留已设置的文字
                    }
                    break;
                // These dynamic types show category and title from the nested content JSON. If
                // parsing fails, the freshly inflated view stays blank.
                case 101:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                case 110:
                case 111:
                case 113: {
                    //动态布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView11 = contentView.findViewById(R.id.chatItemView);
                    try {
                        JSONObject extra = new JSONObject(replySonEntity.getParentExtra());
                        String extraContent = JsonUtil.getJasonValue(extra, "content", "");
                        if ("".equals(extraContent)) {
                            //内容为空，设置格式
                            extraContent = "{}";
                        }
                        JSONObject content = new JSONObject(extraContent);
                        chatItemView11.setText(String.format("[%s] %s", JsonUtil.getJasonValue(content, "msgCategory", ""), JsonUtil.getJasonValue(content, "msgTitle", "")));
                    } catch (JSONException e) {
                        //解析失败时不显示内容
                    }
                }
                break;
                default:
                    //未知类型布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView9 = contentView.findViewById(R.id.chatItemView);
                    chatItemView9.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_no_support)));
                    break;
            }
            //移除所有布局
            chatReplyContent.removeAllViews();
            chatReplyContent.addView(contentView);
            //获取发送者信息
            new ImSessionUtil(mContext).getImContactByUuid(replySonEntity.getParentFromID(), contact -> {
                if(contact!=null){
                    replyName.setVisibility(View.VISIBLE);
                    replyName.setText(contact.getName());
                }
            });
        }else{
            // With no reply info, both the quote and the name are hidden so a recycled row does
            // not show an old quote.
            chatReplyContent.setVisibility(View.GONE);
            replyName.setVisibility(View.GONE);
        }
    }

    /**
     * 本地缓存文件名不包含目录分隔符，保证文件保存在缓存目录内
     */
    private static String toLocalFileName(String name) {
        // Both slash kinds become underscores, e.g. "x\\y/z" gives "x_y_z".
        return name.replace('/', '_').replace('\\', '_');
    }

    private void setMsgVideoCall(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Video call records show only the stored content text, in the left or right bubble by
        // direction.
        TextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        //设置内容
        textView.setText(item.getContent());
    }

    private void setMsgAudioCall(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Audio call records show only the stored content text, in the left or right bubble by
        // direction.
        TextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        //设置内容
        textView.setText(item.getContent());

    }

}
