/*
 * Binds a reply thread in a RecyclerView. The item whose contact type equals REPLY_PARENT_TYPE
 * gets an empty container, and on each bind a view for its message type is inflated, filled by one
 * of the set…Msg methods and placed in it. Every other item is shown as a left or right text
 * bubble, with its avatar and name filled in later by an asynchronous contact lookup. Adapter-wide
 * fields hold shared state: audioPlaying and playingAudioIcon let playAudio and stopAudio toggle
 * one clip at a time, and folderMessage blocks a second folder download while one runs. Click
 * handlers open other screens, and some download or result callbacks call notifyDataSetChanged so
 * every row is bound again with the new state.
 */
package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.oa8000.audiobtn.AudioPlayManager;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentView;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.qa.QaMarkdown;
import com.oa8000.chat.chatPage.qa.QaMarkdownContentView;
import com.oa8000.chat.chatPage.qa.QaMarkdownView;
import com.oa8000.chat.chatPage.ui.ChatImagePreviewActivity;
import com.oa8000.chat.chatPage.ui.HtMergeMessageActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.AppResultCall;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.base.AppManagerMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.GifImageView;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the caller's list reference as passed, so changes the owner makes to that list show up
 * after the owner calls a notify method. Rows are always built from that list by position.
 */
public class HtReplyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, resources and starting activities. The location, custom emoji, system
     * message and bill paths cast it to Activity, so those paths need an Activity here.
     */
    private Context context;
    private List<ImBaseMessage> list;
    /**
     * Serves two purposes: it is the contact type value that marks the parent message in the list,
     * and it is the view type returned for that item. Because it is negative, it can never clash
     * with the view type 1 that every other row uses.
     */
    public static final int REPLY_PARENT_TYPE = -11;

    /**
     * The list may be null. getItemCount then reports zero, so no bind or view-type lookup indexes
     * it.
     */
    public HtReplyDetailAdapter(Context mContext, List<ImBaseMessage> mList) {
        this.context = mContext;
        this.list = mList;
    }

    /**
     * Only two layouts exist. The parent item gets a holder with an empty container, and any other
     * view type falls through to the two-sided text bubble layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == REPLY_PARENT_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_parent_info, viewGroup, false);
            return new ReplyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_text_left_right, viewGroup, false);
            return new ReplyTextHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Returns without binding when the position is past the end of the list, which can happen
        // if the list shrank before the adapter was notified.
        if (list.size() <= position) {
            return;
        }
        ImBaseMessage model = list.get(position);
        if (viewHolder instanceof ReplyHolder) {
            // Inflated up front as the default view. Cases 1 and 11, the case 18 fallback and the
            // default case fill it with setTextMsg; every other case replaces it with its own
            // layout. attachToRoot is false because the view is added to the container by hand at
            // the end.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_view_text_auto_link, ((ReplyHolder) viewHolder).adapter_reply_view, false);
            int type = model.getType();
            switch (type) {
                // Types 1 and 11 both go through setTextMsg. That method only tries markdown
                // rendering for these two types.
                case 1:
                    setTextMsg(itemView, model);
                    break;
                case 2:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_image, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setImageMsg(itemView, model);
                    break;
                case 3:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_audio, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setAudioMsg(itemView, model);
                    break;
                case 4:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_file, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setFileMsg(itemView, model);
                    break;
                case 6:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_video, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setVideoMsg(itemView, model);
                    break;
                case 7:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_local, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setLocationMsg(itemView, model);
                    break;
                case 11:
                    setTextMsg(itemView, model);
                    break;
                case 18:
                    // Builds a wrap-content LinearLayout and lets LocalMixedAttachmentView fill it
                    // from the parsed message. If reading or binding throws a RuntimeException,
                    // the text view inflated above is shown with the raw content instead.
                    LinearLayout ll = new LinearLayout(context);
                    ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    try {
                        LocalMixedMessage mixed = LocalMixedMessage.read(model);
                        LocalMixedAttachmentView.bind(ll, mixed);
                        itemView = ll;
                    } catch (RuntimeException e) {
                        setTextMsg(itemView, model);
                    }
                    break;
                case 13:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_merge, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setMsgMerge(itemView, model);
                    break;
                case 17:
                    // Reuses the image layout without the LinearLayout cast. setCustomEmojiMsg
                    // then resizes that layout's chatItemView to a fixed 100 dp square.
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_view_image, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setCustomEmojiMsg(itemView, model);
                    break;
                case 14:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_friend_card, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setMsgFriendCard(itemView, model);
                    break;
                case 30:
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_view_file_center_share, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setMsgFileCenter(itemView, model);
                    break;
                // These codes share the system layout and setMsgSystem. Code 102 uses the same
                // layout but goes through setMsgBill, and 112 has its own document layout.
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
                case 113:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_system, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setMsgSystem(itemView, model);
                    break;
                case 112:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_document, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setMsgDocument(itemView, model);
                    break;
                case 102:
                    itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_chat_view_system, ((ReplyHolder) viewHolder).adapter_reply_view, false);
                    setMsgBill(itemView, model);
                    break;
                default:
                    // Writes the placeholder into the list item itself, not into a copy. Any later
                    // bind of the same item therefore reads the placeholder instead of the earlier
                    // content.
                    model.setContent("[" + context.getString(R.string.chat_msg_type_no_support) + "]");
                    setTextMsg(itemView, model);
                    break;
            }
            ((ReplyHolder) viewHolder).adapter_reply_view.removeAllViews();
            ((ReplyHolder) viewHolder).adapter_reply_view.addView(itemView);
            // The container was emptied and then given the freshly built view just above. Clearing
            // it first means a recycled holder never keeps the previous message's view.
            return;
        }
        if (viewHolder instanceof ReplyTextHolder) {
            // Clears any markdown rendering left from an earlier bind of this recycled holder
            // before deciding again below.
            QaMarkdownView.hide(viewHolder.itemView);
            // A sender flag of 0 shows the left bubble, the one with a name label. Any other value
            // shows the right bubble. Exactly one of the two sides is visible after these lines.
            boolean send = model.getIsSenderFlag() == 0;
            ((ReplyTextHolder) viewHolder).chatLeft.setVisibility(send ? View.VISIBLE : View.GONE);
            ((ReplyTextHolder) viewHolder).chatRight.setVisibility(!send ? View.VISIBLE : View.GONE);
            // The text view, the avatar view and the name handling below all follow this same side
            // choice, so content and avatar always land in the same bubble.
            TextView contentTextView = send ? ((ReplyTextHolder) viewHolder).chatTextContentL : ((ReplyTextHolder) viewHolder).chatTextContentR;
            // The markdown decision reads the message's extra data, not its content. When it is
            // true, QaMarkdownView renders the content with false as its last argument.
            if (QaMarkdown.isMarkdown(model.getExtraData())) {
                QaMarkdownView.bind(viewHolder.itemView, contentTextView, model.getContent(), false);
            } else {
                // Plain messages are converted by EmojiUtils, sized to the text view's current
                // text size so emoji match the surrounding text.
                contentTextView.setText(EmojiUtils.text2Emoji(context, model.getContent(), contentTextView.getTextSize()));
            }
            // Avatar and name are only filled in when the lookup by sender id calls back, so the
            // bubble text appears before them.
            new ImSessionUtil(context).getImContactByUuid(model.getFromId(), contact -> {

                CircleImageView imageView = send ? ((ReplyTextHolder) viewHolder).chatUserHeadL : ((ReplyTextHolder) viewHolder).chatUserHeadR;
                if (contact != null) {
                    // The name label is only made visible and filled when the contact type is 1
                    // and the bubble is on the left. Right-side bubbles never show a name.
                    if (model.getContactType().intValue() == 1) {
                        if (send) {
                            ((ReplyTextHolder) viewHolder).chatUserNameL.setVisibility(View.VISIBLE);
                            ((ReplyTextHolder) viewHolder).chatUserNameL.setText(contact.getName());
                        }
                    }
                    // With no avatar path, a text avatar shows at most the last two characters of
                    // the name, e.g. "Alexander" shows "er" and "Li" shows "Li". Its background
                    // color is picked by App.RandomColor from the name, with white text.
                    if (StringUtils.isTrimEmpty(contact.getAvator())) {
                        String name = contact.getName();
                        String showContent = name;
                        if (!StringUtils.isTrimEmpty(name)) {
                            if (name.length() > 2) {
                                showContent = name.substring(name.length() - 2);
                            }
                        }
                        int rId = App.RandomColor(name);
                        imageView.showTextImage(showContent, context.getResources().getColor(rId), context.getResources().getColor(R.color.oa_white));
                    } else {
                        // The avatar path goes through App.ImagePath before loading, and the
                        // default header image covers both loading and failure.
                        GlideLoadUtils.loadRoundCornerImg(imageView, App.ImagePath(contact.getAvator()), R.mipmap.default_user_header, 0);
                    }
                } else {

                    // When no contact is found: a right-side bubble draws a text avatar from the
                    // signed-in user's name, using the same last-two-characters rule. A left-side
                    // bubble gets the default header, and for contact type 1 the label falls back
                    // to the name stored on the message.
                    if (!send) {
                        String name = App.UserFullInformation().getUserName();
                        String showContent = name;
                        if (!StringUtils.isTrimEmpty(name)) {
                            if (name.length() > 2) {
                                showContent = name.substring(name.length() - 2);
                            }
                        }
                        int rId = App.RandomColor(name);
                        imageView.showTextImage(showContent, context.getResources().getColor(rId), context.getResources().getColor(R.color.oa_white));
                    } else {
                        imageView.setImageResource(R.mipmap.default_user_header);
                        if (model.getContactType().intValue() == 1) {
                            if (send) {
                                ((ReplyTextHolder) viewHolder).chatUserNameL.setVisibility(View.VISIBLE);
                                ((ReplyTextHolder) viewHolder).chatUserNameL.setText(model.getName());
                            }
                        }
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. This keeps onBindViewHolder and getItemViewType, which
        // index the list directly, from ever being called.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The Integer contact type is unboxed and compared with -11. Only the item carrying that
        // marker gets the container layout.
        if (list.get(position).getContactType() == REPLY_PARENT_TYPE) {
            return REPLY_PARENT_TYPE;
        }
        // Every non-parent item shares view type 1, so all of them are recycled through
        // ReplyTextHolder.
        return 1;
    }

    /**
     * Holds only the container. Its content is rebuilt on every bind, so the holder itself keeps
     * no per-message views.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {

        private LinearLayout adapter_reply_view;

        public ReplyHolder(@NonNull View itemView) {
            super(itemView);
            adapter_reply_view = itemView.findViewById(R.id.adapter_reply_view);
        }
    }

    /**
     * Both bubble sides live in one layout, and each bind makes exactly one side visible. This is
     * why the holder keeps left and right copies of the head and content views.
     */
    class ReplyTextHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout chatLeft, chatRight;
        private CircleImageView chatUserHeadL, chatUserHeadR;
        private TextView chatUserNameL, chatTextContentL, chatTextContentR;

        public ReplyTextHolder(@NonNull View itemView) {
            super(itemView);
            chatLeft = itemView.findViewById(R.id.chatLeft);
            chatRight = itemView.findViewById(R.id.chatRight);
            chatUserHeadL = itemView.findViewById(R.id.chatUserHeadL);
            chatUserHeadR = itemView.findViewById(R.id.chatUserHeadR);
            chatUserNameL = itemView.findViewById(R.id.chatUserNameL);
            chatTextContentL = itemView.findViewById(R.id.chatTextContentL);
            chatTextContentR = itemView.findViewById(R.id.chatTextContentR);
        }
    }

    /**
     * 纯文本
     */
    public void setTextMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        TextView textView = view.findViewById(R.id.chatItemView);
        // Forces 14 sp and unlimited lines on the shared chatItemView, overriding whatever the
        // inflated layout set.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(Integer.MAX_VALUE);
        // Markdown is only tried for types 11 and 1. If QaMarkdownContentView.bind reports that it
        // rendered the text, the method stops there. Any other type, or a false result, falls
        // through to plain emoji text.
        if (imBaseMessageWrapper.getType().intValue() == 11 || imBaseMessageWrapper.getType().intValue() == 1) {
            if (QaMarkdownContentView.bind(textView, imBaseMessageWrapper.getContent(), imBaseMessageWrapper.getExtraData(), 0)) {
                return;
            }
        }

        // The emoji conversion is sized to the text size set above, so emoji glyphs scale with the
        // 14 sp text.
        textView.setText(EmojiUtils.text2Emoji(context, imBaseMessageWrapper.getContent(), textView.getTextSize()));
    }

    /**
     * 图片消息内容
     */
    public void setImageMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        // The extra data is parsed with Gson into ImAttachAttr. A null result skips sizing and
        // loading entirely, leaving only the click handler attached.
        ImageView imageView = view.findViewById(R.id.chatItemView);
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        // Blank width or height defaults to 120 (OaSize.of).
        ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(imBaseMessageWrapper
                .getExtraData(), ImAttachAttr.class);
        if (imAttachAttr != null) {
            ImageSizeFormat.OaSize temp = ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight());
            // The stored width and height are scaled by ImageSizeFormat into the bounds used for
            // chat images. The same size is used both for the view and for the Glide request.
            ImageSizeFormat.OaSize imageSize = imageSizeFormat.getImageSize(context, temp);

            // The view gets its final size before the download starts, so it takes up the same
            // space while loading as after.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize.width, imageSize.height));

            // The original image is fetched by the key held in the message content. A non-null
            // path loads with corner radius 10 at the computed size; a null path shows the error
            // image.
            new ImSessionUtil(context).downloadOriginImage(imBaseMessageWrapper.getContent(), filePath -> {
                if (filePath != null) {
                    GlideLoadUtils.loadRoundCornerImg(imageView, filePath, R.mipmap.default_wrong_img,
                            10, imageSize.width, imageSize.height);
                } else {
                    imageView.setImageResource(R.mipmap.default_wrong_img);
                }
            });
        }
        // The preview only receives a blank message with its file key set from the content. The
        // preview screen resolves the image from that key alone.
        imageView.setOnClickListener(v -> {
            ImBaseMessage temp = new ImBaseMessage();
            temp.setFileKey(imBaseMessageWrapper.getContent());
            Intent intent = new Intent(context, ChatImagePreviewActivity.class);
            intent.putExtra("ImMessage", temp);
            context.startActivity(intent);
        });
    }

    /**
     * 录音
     */
    public void setAudioMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        LinearLayout chatItemView = view.findViewById(R.id.chatItemView);
        GifImageView chatAudioIconL = view.findViewById(R.id.chatAudioIconL);
        TextView chatAudioTimeL = view.findViewById(R.id.chatAudioTimeL);
        // The animation frames play in the order 0, 2, 1, 2, 3, so frame 2 appears twice in each
        // cycle.
        int resids[] = new int[]{R.mipmap.sound_left_0, R.mipmap.sound_left_2, R.mipmap.sound_left_1, R.mipmap.sound_left_2, R.mipmap.sound_left_3};
        chatAudioIconL.setImageIds(resids);
        // The duration is read from "duration" and falls back to "length", then multiplied by
        // 1000. For example, 7 becomes 7000 ms passed to DateUtils.getChatTime.
        JSONObject json = JSONObject.parseObject(imBaseMessageWrapper.getExtraData());
        Long time = json.getLong("duration");
        if (time == null) {
            time = json.getLong("length");
        }
        chatAudioTimeL.setText(DateUtils.getChatTime(time.longValue() * 1000));
        // Each click downloads the audio by key, type and message id with an empty file name, and
        // hands the path to playAudio only when the download returns one.
        chatItemView.setOnClickListener(v -> {
            new ImSessionUtil(context).downloadFile(imBaseMessageWrapper.getContent(), imBaseMessageWrapper.getType().intValue(), "",
                    imBaseMessageWrapper.getMsgId().longValue(), filePath -> {
                        if (filePath != null) {
                            playAudio(chatItemView, filePath);
                        }
                    });
        });
    }

    /**
     * 播放语音
     */
    public void playAudio(View view, String path) {
        // Acts as a toggle across the whole adapter. If any clip is playing, the click stops it,
        // stops the animated icon of whichever row started it, and returns without playing the new
        // file, so a second tap is needed to start another clip.
        GifImageView chatAudioIconL = (GifImageView) view.findViewById(R.id.chatAudioIconL);
        if (audioPlaying) {
            stopAudio();
            if (playingAudioIcon != null) {
                playingAudioIcon.stopAnimate();
            }
            return;
        }

        // The flag and the remembered icon are set in onPlay, not before the call. Until playback
        // actually begins, another click still takes the start path.
        AudioPlayManager.playAudio(context, path, 0, new AudioPlayManager.OnPlayAudioListener() {
            @Override
            public void onPlay() {
                audioPlaying = true;
                playingAudioIcon = chatAudioIconL;
                chatAudioIconL.startAnimate();
            }

            @Override
            public void onComplete() {
                // Completion clears the flag and stops only this row's icon, so the next click on
                // any row starts a clip again.
                audioPlaying = false;
                chatAudioIconL.stopAnimate();
            }

            @Override
            public void onError(String s) {
                audioPlaying = false;
                chatAudioIconL.stopAnimate();
                // Errors clear the flag like completion does, and show the player's message as a
                // short toast.
                ToastUtils.showShortSafe(s);
            }
        });
    }

    /**
     * 停止播放录音
     */
    public void stopAudio() {
        // Does nothing unless the flag is set. Otherwise it pauses and releases AudioPlayManager
        // and clears the flag. It leaves icon animation to playAudio, and it is public so the
        // owning screen can call it.
        if (audioPlaying) {
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
        }
    }

    /**
     * Boxed Boolean shared by every row, so at most one row is treated as playing at a time.
     */
    public Boolean audioPlaying = false;

    /**
     * The icon of the row that most recently started playing. playAudio uses it to stop that row's
     * animation when another row's click stops playback.
     */
    private GifImageView playingAudioIcon;

    /**
     * 文件
     */
    public void setFileMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        // Blank or "{}" extra data returns at once, leaving the layout's default name, size and
        // state text.
        if (StringUtils.isTrimEmpty(imBaseMessageWrapper.getExtraData()) || "{}".equals(imBaseMessageWrapper.getExtraData())) {
            return;
        }

        ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(imBaseMessageWrapper.getExtraData(), ImAttachAttr.class);
        TextView chatFileNameL = view.findViewById(R.id.chatFileNameL);
        chatFileNameL.setText(imAttachAttr.getName());
        TextView chatFileSizeL = view.findViewById(R.id.chatFileSizeL);
        chatFileSizeL.setText(FileUtils.FormatFileSize(imAttachAttr.getLength()));

        String name = imAttachAttr.getName();

        // The expected local file is the file cache folder, then the content key, then the name.
        // With content "k1" and name "a.pdf" this is <cache>/k1/a.pdf; a blank name uses the key
        // again as the file name.
        String folderPath = StorageUtils.getFileCachePath(context) + File.separator + imBaseMessageWrapper.getContent();
        if (StringUtils.isTrimEmpty(name)) {
            name = imBaseMessageWrapper.getContent();
        }
        String filePath = folderPath + File.separator + name;
        TextView chatFileStateL = view.findViewById(R.id.chatFileStateL);
        // The downloaded or tap-to-view label reflects the file's presence only at bind time. A
        // later download changes it on the next bind.
        if (FileUtils.isFileNotNull(filePath)) {
            chatFileStateL.setText(context.getString(R.string.common_downloaded));
        } else {
            chatFileStateL.setText(context.getString(R.string.common_file_click_view));
        }
        ImageView chatFileIconL = view.findViewById(R.id.chatFileIconL);
        // The icon is chosen from the parsed attachment name's extension via ChatUtils.
        chatFileIconL.setImageResource(ChatUtils.getFileIconByName(imAttachAttr.getName()));
        View chatItemView = view.findViewById(R.id.chatItemView);
        // The click reads the name from the message's getAttachAttr rather than from the extra
        // data parsed above. It downloads through ImSessionUtil and opens the returned path with
        // FileUtils.
        chatItemView.setOnClickListener(v -> {
            String fileName = "";
            if (imBaseMessageWrapper.getAttachAttr() != null) {
                fileName = imBaseMessageWrapper.getAttachAttr().getName();
            }
            new ImSessionUtil(context).downloadFile(imBaseMessageWrapper.getContent(), imBaseMessageWrapper.getType(), fileName,
                    imBaseMessageWrapper.getMsgId(), filePath1 -> {
                        if (filePath1 != null) {
                            FileUtils.openFileUsePath(context, filePath1);
                        }
                    });
        });
    }


    /**
     * Non-null while a folder download is running. Any folder row clicked meanwhile only shows a
     * toast. It is cleared on both success and error.
     */
    ImBaseMessage folderMessage = null;

    /**
     * Works like setFileMsg but uses the attachment's folder name. The local path is
     * <cache>/<content>/<folder>, and the icon is always the folder icon.
     */
    public void setFolderMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        if (StringUtils.isTrimEmpty(imBaseMessageWrapper.getExtraData()) || "{}".equals(imBaseMessageWrapper.getExtraData())) {
            return;
        }

        ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(imBaseMessageWrapper.getExtraData(), ImAttachAttr.class);
        TextView chatFileNameL = view.findViewById(R.id.chatFileNameL);
        chatFileNameL.setText(imAttachAttr.getFolder());
        TextView chatFileSizeL = view.findViewById(R.id.chatFileSizeL);
        chatFileSizeL.setText(FileUtils.FormatFileSize(imAttachAttr.getLength()));

        String folderPath = StorageUtils.getFileCachePath(context) + File.separator + imBaseMessageWrapper.getContent() + File.separator + imAttachAttr.getFolder();
        TextView chatFileStateL = view.findViewById(R.id.chatFileStateL);
        // The state label depends on whether the folder path exists at bind time.
        if (FileUtils.isFileNotNull(folderPath)) {
            chatFileStateL.setText(context.getString(R.string.common_downloaded));
        } else {
            chatFileStateL.setText(context.getString(R.string.common_file_click_view));
        }
        ImageView chatFileIconL = view.findViewById(R.id.chatFileIconL);
        chatFileIconL.setImageResource(R.mipmap.attach_icon_folder);
        View chatItemView = view.findViewById(R.id.chatItemView);
        chatItemView.setOnClickListener(v -> {
            if (folderMessage != null) {
                ToastUtils.showShort("正在下载文件夹");
                return;
            }
            String fileName = "";
            if (imBaseMessageWrapper.getAttachAttr() != null) {
                fileName = imBaseMessageWrapper.getAttachAttr().getFolder();
            }
            // When the folder is missing, a message carrying key, name and target path is built
            // and downloaded with downloadFolderSubs. Otherwise the existing folder is opened.
            if (StringUtils.isTrimEmpty(folderPath) || !FileUtils.isFileNotNull(folderPath)) {
                folderMessage = new ImBaseMessage();
                folderMessage.setFileKey(imBaseMessageWrapper.getContent());
                folderMessage.setFileName(fileName);
                folderMessage.setFilePath(folderPath);
                ToastUtils.showShort("正在下载文件夹");
                // Progress updates are ignored. Success clears the guard, shows a toast and
                // rebinds every row so the state labels change to downloaded. Errors only clear
                // the guard.
                new ImSessionUtil(context).downloadFolderSubs(folderMessage, new ProgressCallBack()
                {
                    @Override
                    public void onSuccess(Object result)
                    {
                        folderMessage = null;
                        ToastUtils.showShort("文件夹已下载完成");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void progress(long progress, long total)
                    {

                    }

                    @Override
                    public void onError(Throwable ex)
                    {
                        folderMessage = null;
                    }
                });
            } else {
                // Opens the folder through the activity AppManagerMVVM reports as current, not
                // through this adapter's context.
                FileUtils.openFolderUsePath(AppManagerMVVM.getAppManager().currentActivity(), folderPath);
            }
        });
    }

    /**
     * 视频
     */
    public void setVideoMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        ImageView chatVideoBg = view.findViewById(R.id.chatVideoBg);
        TextView chatVideoTime = view.findViewById(R.id.chatVideoTime);
        ImageView chatVideoPlay = view.findViewById(R.id.chatVideoPlay);
        ProgressBar chatVideoDownloadPro = view.findViewById(R.id.chatVideoDownloadPro);
        // Here the attachment comes from getAttachAttr, not from parsing the extra data as the
        // image path does. Its absence leads straight to the placeholder.
        ImAttachAttr attachAttr = imBaseMessageWrapper.getAttachAttr();
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        if (attachAttr != null) {
            chatVideoTime.setText(DateUtils.formatSeconds(attachAttr.getDuration()));
            // Blank width or height defaults to 120 (OaSize.of).
            ImageSizeFormat.OaSize temp = ImageSizeFormat.OaSize.of(attachAttr.getWidth(), attachAttr.getHeight());
            ImageSizeFormat.OaSize imageSize = imageSizeFormat.getImageSize(context, temp);
            // Each side gets 100 added, goes through ScreenUtils.px2dip and is doubled before
            // being used as the layout size. The thumbnail below is also requested at twice the
            // computed size.
            chatVideoBg.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(context, imageSize.width + 100) * 2, (int) ScreenUtils.px2dip(context, imageSize.height + 100) * 2));
            // The thumbnail is fetched by the content key. On failure, the error image is shown at
            // twice the minimum chat image size with radius 5, the same as when no attachment data
            // exists.
            new ImSessionUtil(context).downloadThumbnailImage(imBaseMessageWrapper.getContent(), filePath -> {
                if (filePath != null) {
                    GlideLoadUtils.loadRoundCornerImg(chatVideoBg, filePath, R.mipmap.default_wrong_img, 10, imageSize.width * 2, imageSize.height * 2);
                } else {
                    ImageSizeFormat.OaSize iSize = imageSizeFormat.getChatImageMinSize(context);
                    GlideLoadUtils.loadRoundCornerImg(chatVideoBg, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5,
                            iSize.width * 2, iSize.height * 2);
                }
            });
        } else {
            ImageSizeFormat.OaSize iSize = imageSizeFormat.getChatImageMinSize(context);
            GlideLoadUtils.loadRoundCornerImg(chatVideoBg, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img, 5,
                    iSize.width * 2, iSize.height * 2);
        }
        View chatItemView = view.findViewById(R.id.chatItemView);
        // The visible progress bar serves as the in-flight flag: clicks during a download are
        // ignored. The play icon is hidden while the download runs.
        chatItemView.setOnClickListener(v -> {
            if (chatVideoDownloadPro.getVisibility() == View.VISIBLE) {
                return;
            }
            chatVideoPlay.setVisibility(View.GONE);
            chatVideoDownloadPro.setVisibility(View.VISIBLE);
            String fileName = "";
            String orientation = "";
            if (imBaseMessageWrapper.getAttachAttr() != null) {
                fileName = imBaseMessageWrapper.getAttachAttr().getName();
                orientation = String.valueOf(imBaseMessageWrapper.getAttachAttr().getOrientation());
            }
            // A final copy is made so the download callback lambda can capture the orientation.
            String finalOrientation = orientation;
            new ImSessionUtil(context).downloadFile(imBaseMessageWrapper.getContent(), imBaseMessageWrapper.getType(), fileName,
                    imBaseMessageWrapper.getMsgId(), filePath -> {
                        if (filePath != null) {
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("path", filePath);
                            // A blank orientation is sent as "0", so the player always receives an
                            // orientation extra.
                            if (!StringUtils.isTrimEmpty(finalOrientation)) {
                                intent.putExtra("orientation", finalOrientation);
                            } else {
                                intent.putExtra("orientation", "0");
                            }
                            context.startActivity(intent);
                        }
                        // The play button comes back and the spinner hides whether or not the
                        // download produced a file.
                        chatVideoPlay.setVisibility(View.VISIBLE);
                        chatVideoDownloadPro.setVisibility(View.GONE);
                    });
        });
    }

    /**
     * 定位
     */
    private void setLocationMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        ImageView chatLocationImageL = view.findViewById(R.id.chatLocationImageL);
        TextView chatLocationNameL = view.findViewById(R.id.chatLocationNameL);
        TextView chatLocationAddressL = view.findViewById(R.id.chatLocationAddressL);
        // The snapshot is always requested at a fixed 150 by 90 dp, converted to pixels once and
        // reused by every load below.
        int mHeight = (int) ScreenUtils.dip2px(context, 90);
        int mWidth = (int) ScreenUtils.dip2px(context, 150);
        if (imBaseMessageWrapper.getAttachAttr() != null) {
            String locationName = imBaseMessageWrapper.getAttachAttr().getLocationStreet();
            // Shows the street if present, otherwise the generic location label. The second line
            // holds the location name.
            chatLocationNameL.setText(StringUtils.isTrimEmpty(locationName) ? context.getString(R.string.chat_msg_type_location) : locationName);
            chatLocationAddressL.setText(imBaseMessageWrapper.getAttachAttr().getLocationName());
            // The map image is downloaded by content key. Glide is only started when the context's
            // activity is not finishing, because Glide rejects loads for a destroyed activity.
            new ImSessionUtil(context).downloadOriginImage(imBaseMessageWrapper.getContent(), filePath -> {
                if (filePath != null) {
                    if (context != null && !((Activity) context).isFinishing()) {
                        Glide.with(context).load(filePath).placeholder(R.mipmap.bg_img_defalut)
                                .error(R.mipmap.bg_img_defalut).override(mWidth, mHeight)
                                .centerCrop().transform(new RoundedCorners(5)).into(chatLocationImageL);
                    }
                } else {
                    GlideLoadUtils.loadRoundCornerImg(chatLocationImageL,
                            R.mipmap.bg_img_defalut, R.mipmap.bg_img_defalut, 5, mWidth, mHeight);
                }
            });
        } else {
            GlideLoadUtils.loadRoundCornerImg(chatLocationImageL,
                    R.mipmap.bg_img_defalut, R.mipmap.bg_img_defalut, 5, mWidth, mHeight);
        }
        View chatItemView = view.findViewById(R.id.chatItemView);
        // Clicks do nothing without attachment data. Otherwise the coordinates, street and
        // location name go to LocationShowActivity under the keys name and address, the same
        // pairing the row displays.
        chatItemView.setOnClickListener(v -> {
            if (imBaseMessageWrapper.getAttachAttr() == null) {
                return;
            }
            Bundle bunde = new Bundle();
            bunde.putDouble("latitude", imBaseMessageWrapper.getAttachAttr().getLatitude());
            bunde.putDouble("longitude", imBaseMessageWrapper.getAttachAttr().getLongitude());
            bunde.putString("name", imBaseMessageWrapper.getAttachAttr().getLocationStreet());
            bunde.putString("address", imBaseMessageWrapper.getAttachAttr().getLocationName());
            Intent intent = new Intent(context, LocationShowActivity.class);
            intent.putExtras(bunde);
            context.startActivity(intent);
        });
    }


    private void setMsgMerge(View view, ImBaseMessage model) {
        // 标题
        TextView chatMergeTitleL = view.findViewById(R.id.chatMergeTitleL);
        // The content fills the title first. It is overwritten below when the extra data carries a
        // non-null target name.
        chatMergeTitleL.setText(String.format(context.getString(R.string.chat_msg_type_group_chat_record), model.getContent()));

        TextView chatMergeContentFirstL = view.findViewById(R.id.chatMergeContentFirstL);
        TextView chatMergeContentSecondL = view.findViewById(R.id.chatMergeContentSecondL);
        TextView chatMergeContentThirdL = view.findViewById(R.id.chatMergeContentThirdL);

        // 重置
        chatMergeContentFirstL.setVisibility(View.GONE);
        chatMergeContentSecondL.setVisibility(View.GONE);
        chatMergeContentThirdL.setVisibility(View.GONE);

        if (model.getExtraData() != null) {
            ImMergeParam.GroupMergeEntity tmp = JsonUtil.toBean(model.getExtraData(),
                    ImMergeParam.GroupMergeEntity.class);
            if (tmp != null) {
                if (tmp.getToName() != null) {
                    chatMergeTitleL.setText(String.format(context.getString(R.string.chat_msg_type_group_chat_record), tmp.getToName()));
                }

                if (tmp.getData() != null && tmp.getData().size() > 0) {
                    // At most three entries are previewed, one per fixed line, and the loop breaks
                    // at the fourth. An entry with no sender id leaves its line hidden.
                    for (int index = 0; index < tmp.getData().size(); index++) {
                        ImMergeParam.GroupMergeSonEntity son = tmp.getData()
                                .get(index);
                        TextView userText;
                        if (index == 0) {
                            userText = chatMergeContentFirstL;
                        } else if (index == 1) {
                            userText = chatMergeContentSecondL;
                        } else if (index == 2) {
                            userText = chatMergeContentThirdL;
                        } else {
                            break;
                        }
                        if (son.getFromId() != null) {
                            new ImSessionUtil(context).getImContactByUuid(son.getFromId(), contact -> {
                                if (contact == null) {
                                    return;
                                }
                                userText.setVisibility(View.VISIBLE);
                                // Types 1, 11 and 17 show the raw payload after the name; 18 shows
                                // a mixed label plus the payload, or nothing if it is null. The
                                // other listed types show a bracketed type label, and unknown
                                // types show the unsupported label.
                                switch (son.getType()) {
                                    case 1:
                                    case 11:
                                    case 17:
                                        userText.setText(contact.getName() + ": " + son.getPayload());
                                        break;
                                    case 2:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_image) + "]");
                                        break;
                                    case 4:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_file) + "]");
                                        break;
                                    case 5:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_folder) + "]");
                                        break;
                                    case 6:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_video) + "]");
                                        break;
                                    case 7:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_location) + "]");
                                        break;
                                    case 18:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.menu_mixed) + "] " + (son.getPayload() == null ? "" : son.getPayload()));
                                        break;
                                    case 13:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_merge) + "]");
                                        break;
                                    case 14:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_contact_card) + "]");
                                        break;
                                    default:
                                        userText.setText(contact.getName() + ": [" + context.getString(R.string.chat_msg_type_no_support) + "]");
                                        break;
                                }

                            });
                        }
                    }
                }
            }
        }

        view.findViewById(R.id.chatItemView).setOnClickListener(v -> {
            // Clicking changes the list item itself. It sets the contact type from the uuid and
            // moves extraData into replyInfo. It then replaces extraData with "{}" before handing
            // the model to the next screen. Both are put back once the screen has been started.
            Integer contactType = model.getContactType();
            String extraData = model.getExtraData();
            if (ChatUtils.isGroupId(model.getUuid())) {
                model.setContactType(ImMessageContactType.Group);
            } else {
                model.setContactType(ImMessageContactType.Contact);
            }
            model.setReplyInfo(extraData);
            model.setExtraData("{}");
            Intent intent = new Intent(context, HtMergeMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("imBaseMessage", model);
            bundle.putBoolean("isSecond", false);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // startActivity parcels the intent extras before it returns, so restoring the list
            // item's fields here does not change what the next screen received.
            model.setExtraData(extraData);
            model.setContactType(contactType);
        });
    }


    /**
     * 推荐好友
     */
    private void setMsgFriendCard(View view, ImBaseMessage imBaseMessageWrapper) {
        // Parse failures are swallowed, so a malformed card leaves the view as far as it was
        // filled and without a click handler.
        if (StringUtils.isEmpty(imBaseMessageWrapper.getExtraData())) {
            return;
        }
        try {
            CircleImageView friendCardHead = view.findViewById(R.id.chatFriendCardHeadL);
            org.json.JSONObject jsonObject = new org.json.JSONObject(imBaseMessageWrapper.getExtraData());
            String avatar = JsonUtil.getJasonValue(jsonObject, "avatar");
            String uname = JsonUtil.getJasonValue(jsonObject, "uname");
            // With no avatar, the card shows at most the last two characters of the name on a
            // color picked from the name.
            if (StringUtils.isTrimEmpty(avatar)) {
                String newUserName = uname;
                if (!StringUtils.isTrimEmpty(newUserName)) {
                    if (newUserName.length() > 2) {
                        newUserName = newUserName.substring(newUserName.length() - 2);
                    }
                }
                int rId = App.RandomColor(uname);
                friendCardHead.showTextImage(newUserName, ContextCompat.getColor(context, rId), ContextCompat.getColor(context, R.color.oa_white));
            } else {
                // Any text avatar is cleared before the image loads, so text and picture are never
                // drawn together.
                friendCardHead.removeText();
                GlideLoadUtils.loadRoundCornerImg(friendCardHead, App.ImagePath(avatar), R.mipmap.default_user_header, 0);
            }
            TextView friendCardName = view.findViewById(R.id.chatFriendCardNameL);
            friendCardName.setText(uname);
            View chatItemView = view.findViewById(R.id.chatItemView);
            // The uuid is read from the parsed JSON at click time, and the contact detail screen
            // gets it in a bundle.
            chatItemView.setOnClickListener(v -> {
                String uuid = JsonUtil.getJasonValue(jsonObject, "uuid");
                Intent intent = new Intent(context, ImContactDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        } catch (JSONException e) {
        }
    }

    // 卡片分享
    private void setMsgFileCenter(View view, ImBaseMessage imBaseMessageWrapper) {
        // Empty extra data returns before any view is touched. A JSONException while reading
        // fields leaves the view partly filled.
        if (StringUtils.isEmpty(imBaseMessageWrapper.getExtraData())) {
            return;
        }
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(imBaseMessageWrapper.getExtraData());
            String fileName = JsonUtil.getJasonValue(jsonObject, "fileName");
            String fileSize = JsonUtil.getJasonValue(jsonObject, "fileSize");
            int rankLevel = JsonUtil.getJasonIntValue(jsonObject, "rankLevel");
            int senderRankLevel = JsonUtil.getJasonIntValue(jsonObject, "senderRankLevel");
            String shareUserId = JsonUtil.getJasonValue(jsonObject, "shareUserId");

            // When the signed-in user is the sharer, the sender's rank replaces the recipient's.
            // For example, rankLevel 1 with senderRankLevel 4 shows the manage label to the
            // sharer.
            if (App.Uuid().equals(shareUserId)) {
                rankLevel = senderRankLevel;
            }

            String rankValue;
            // Ranks 1 to 4 map to view only, view and download, edit, and manage. Any other value
            // shows the no-permission label.
            switch (rankLevel) {
                case 1:
                    rankValue = context.getString(R.string.document_rank_only_show);
                    break;
                case 2:
                    rankValue = context.getString(R.string.document_rank_view_download);
                    break;
                case 3:
                    rankValue = context.getString(R.string.document_rank_edit);
                    break;
                case 4:
                    rankValue = context.getString(R.string.document_rank_manage);
                    break;
                default:
                    rankValue = context.getString(R.string.document_rank_no_permission);
                    break;
            }
            TextView chatFileNameR = view.findViewById(R.id.chatFileNameR);
            chatFileNameR.setText(fileName);
            TextView chatFileSizeR = view.findViewById(R.id.chatFileSizeR);
            chatFileSizeR.setText(fileSize);
            ImageView chatFileIconR = view.findViewById(R.id.chatFileIconR);
            chatFileIconR.setImageResource(ChatUtils.getFileIconByName(fileName));

            TextView chatRankUserNameR = view.findViewById(R.id.chatRankUserNameR);
            ImageView chatRankDownIconR = view.findViewById(R.id.chatRankDownIconR);

            ImageView chatPermissionMoreBtn = view.findViewById(R.id.chatPermissionMoreBtn);
            LinearLayout chatRankLevelLayoutR = view.findViewById(R.id.chatRankLevelLayoutR);
            TextView chatRankLevelR = view.findViewById(R.id.chatRankLevelR);

            TextView chatBtnViewR = view.findViewById(R.id.chatBtnViewR);
            TextView chatBtnEditR = view.findViewById(R.id.chatBtnEditR);
            TextView chatBtnDownloadR = view.findViewById(R.id.chatBtnDownloadR);
            TextView chatBtnPermissionApplyR = view.findViewById(R.id.chatBtnPermissionApplyR);

            // An edit-online mark of 0 hides the rank row. Any other value shows it read-only:
            // disabled, with its user name and more button hidden and the dropdown icon made
            // invisible.
            if (App.getEditOnlineMark() == 0) {
                chatPermissionMoreBtn.setVisibility(View.GONE);
                chatRankLevelLayoutR.setVisibility(View.GONE);
            } else {
                chatPermissionMoreBtn.setVisibility(View.GONE);
                chatRankLevelLayoutR.setVisibility(View.VISIBLE);
                chatRankUserNameR.setVisibility(View.GONE);
                chatRankDownIconR.setVisibility(View.INVISIBLE);
                chatRankLevelLayoutR.setEnabled(false);
                chatRankLevelR.setText(rankValue);
            }
            // Whatever the rank, only the open button is shown. Edit, download and permission
            // apply stay hidden.
            chatBtnViewR.setText(context.getString(R.string.common_open));
            chatBtnViewR.setVisibility(View.VISIBLE);
            chatBtnEditR.setVisibility(View.GONE);
            chatBtnDownloadR.setVisibility(View.GONE);
            chatBtnPermissionApplyR.setVisibility(View.GONE);

            chatBtnViewR.setOnClickListener(v -> {
                try {
                    // The file id is read again from the extra data as a Map, and the document is
                    // opened through ImSessionUtil with an empty result callback. Any exception,
                    // including a missing or non-string id, is swallowed.
                    Map contentMap = JsonUtil.toBean(imBaseMessageWrapper.getExtraData(), Map.class);
                    String fileId = (String) contentMap.get("fileId");
                    new ImSessionUtil(context).showFileCenterDocument(fileId, fileName,
                            imBaseMessageWrapper, obj -> {
                            });

                } catch (Exception ex) {
                }
            });
        } catch (JSONException e) {
        }

    }

    /**
     * Empty extra data returns before the image view is resized, so such an emoji keeps the image
     * layout's own size.
     */
    private void setCustomEmojiMsg(View view, ImBaseMessage imBaseMessageWrapper) {
        if (StringUtils.isEmpty(imBaseMessageWrapper.getExtraData())) {
            return;
        }
        try {
            ImageView iv = view.findViewById(R.id.chatItemView);
            // The image view becomes a 100 dp transparent square with fit-center scaling and the
            // default picture, before any source is known.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
            lp.width = ConvertUtils.dp2px(100);
            lp.height = ConvertUtils.dp2px(100);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.mipmap.defaultpic);
            iv.setBackgroundResource(R.color.transparent);
            org.json.JSONObject jsonObject = new org.json.JSONObject(imBaseMessageWrapper.getExtraData());
            String fileId = JsonUtil.getJasonValue(jsonObject, "emojiFileId", "");
            String fileName = JsonUtil.getJasonValue(jsonObject, "emojiFileName", "");
            JsonUtil.getJasonIntValue(jsonObject, "emojiFileType");
            // A cached local file from an earlier bind loads directly. Otherwise the emoji is
            // downloaded into the image cache.
            if (!StringUtils.isEmpty(imBaseMessageWrapper.getFilePath()) && FileUtils.isFileNotNull(imBaseMessageWrapper.getFilePath())) {
                if (context != null && !((Activity) context).isFinishing()) {
                    Glide.with(context).load(imBaseMessageWrapper.getFilePath()).placeholder(R.mipmap.defaultpic).error(R.mipmap.default_wrong_img).centerInside().transform(new RoundedCorners(ConvertUtils.dp2px(1))).into(iv);
                }
            } else {
                new ImSessionUtil(context).emojiDownloadByFileId(fileId, StorageUtils.getImageCachePath(context),
                        (fileId + "_" + fileName).replace('/', '_').replace('\\', '_'), 0L, new ServiceCallback<String>() {
                            @Override
                            public void setResult(String s) {
                                if (!StringUtils.isTrimEmpty(s)) {
                                    // The result may hold several ;-separated paths, and only the
                                    // first is used. Storing it on the message sends later binds
                                    // down the local-file branch instead of downloading again.
                                    String[] filePaths = s.split(";");
                                    if (filePaths.length >= 1) {
                                        if (context != null && !((Activity) context).isFinishing()) {
                                            imBaseMessageWrapper.setFilePath(filePaths[0]);
                                            Glide.with(context).load(filePaths[0]).placeholder(R.mipmap.defaultpic).error(R.mipmap.default_wrong_img).centerInside().transform(new RoundedCorners(ConvertUtils.dp2px(1))).into(iv);
                                        }
                                    }
                                }
                            }
                        });
            }

        } catch (Exception e) {
        }
    }


    // 系统消息or 邮件通知
    private void setMsgSystem(View view, ImBaseMessage imBaseMessageWrapper) {

        try {
            LinearLayout chatSystemContentL = view.findViewById(R.id.chatSystemContentL);
            chatSystemContentL.removeAllViews();
            // The "content" field holds a JSON string that is parsed a second time. A
            // JSONException anywhere leaves the view partly filled and without a click handler.
            org.json.JSONObject jsonObject = new org.json.JSONObject(imBaseMessageWrapper.getExtraData());
            org.json.JSONObject jsonContent = new org.json.JSONObject(JsonUtil.getJasonValue(jsonObject, "content"));
            JSONArray contentList = new JSONArray();
            String tmpContent = JsonUtil.getJasonValue(jsonContent, "msgContent");
            // The content lines are only read as an array when the field is non-empty and not the
            // literal "null". Otherwise the empty array produces no rows.
            if (tmpContent != null && !"".equals(tmpContent) && !"null".equals(tmpContent)) {
                contentList = jsonContent.getJSONArray("msgContent");
            }


            TextView chatSystemNameL = (TextView) view.findViewById(R.id.chatSystemNameL);
            TextView chatSystemTitleL = (TextView) view.findViewById(R.id.chatSystemTitleL);
            TextView chatSystemShareL = (TextView) view.findViewById(R.id.chatSystemShareL);

            chatSystemNameL.setText(JsonUtil.getJasonValue(jsonContent, "msgCategory"));
            chatSystemTitleL.setText(JsonUtil.getJasonValue(jsonContent, "msgTitle"));
            chatSystemShareL.setText(JsonUtil.getJasonValue(jsonContent, "msgStatus"));
            String colorString = JsonUtil.getJasonValue(jsonContent, "msgColor");
            // Only the value "red" turns the status red. Any other value, including a missing one,
            // shows it green.
            if ("red".equals(colorString)) {
                chatSystemShareL.setTextColor(ContextCompat.getColor(context, R.color.oa_red));
            } else {
                chatSystemShareL.setTextColor(ContextCompat.getColor(context, R.color.oa_green));
            }


            // Each array entry becomes its own wrap-content gray 14 sp TextView, appended in array
            // order to the container cleared above.
            for (int b = 0; b < contentList.length(); b++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams MP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(MP);
                textView.setTextColor(ContextCompat.getColor(context, R.color.oa_gray_light));
                textView.setTextSize(14);

                String content = contentList.get(b).toString();
                textView.setText(content);

                chatSystemContentL.addView(textView);
            }

            // Clicks only act when a system-message listener is registered. The message id is
            // formatted as a date for sendTime, added with the type to the map parsed from the
            // extra data, and the map is passed on as JSON. Any exception in this is swallowed.
            view.findViewById(R.id.chatItemView).setOnClickListener(v -> {
                if (AppCallListener.systemMsgCallListener != null) {
                    // 点击后，跳转系统消息or 邮件通知
                    try {
                        String sendTime = DateUtils.formateDate(new Date(imBaseMessageWrapper.getMsgId()), "yyyy-MM-dd HH:mm");
                        Map contentMap = JsonUtil.toBean(imBaseMessageWrapper.getExtraData(), Map.class);
                        contentMap.put("sendTime", sendTime);
                        contentMap.put("type", imBaseMessageWrapper.getType());
                        AppCallListener.systemMsgCallListener.startActivityForSystemMsg((Activity) context, JsonUtil.instance().getGson().toJson(contentMap));
                    } catch (Exception e) {
                    }
                }

            });

        } catch (JSONException e) {

        }

    }

    private void setMsgDocument(View view, ImBaseMessage imBaseMessageWrapper) {
        try {
            // The "content" field is itself a JSON string and is parsed a second time. A
            // JSONException here skips the click handler too.
            org.json.JSONObject jsonObject = new org.json.JSONObject(imBaseMessageWrapper.getExtraData());
            org.json.JSONObject jsonContent = new org.json.JSONObject(JsonUtil.getJasonValue(jsonObject, "content"));
            TextView chatDocumentNameL = (TextView) view.findViewById(R.id.chatDocumentNameL);
            chatDocumentNameL.setText(JsonUtil.getJasonValue(jsonContent, "msgTitle"));

            String tmpContent = JsonUtil.getJasonValue(jsonContent, "msgContent");
            // msgContent is read as a list of strings.
            List<String> subList = JsonUtil.jsonToList(tmpContent, String.class);
            try {
                TextView chatDocumentUpdaterL = (TextView) view.findViewById(R.id.chatDocumentUpdaterL);
                TextView chatDocumentSizeL = (TextView) view.findViewById(R.id.chatDocumentSizeL);
                TextView chatDocumentDateL = (TextView) view.findViewById(R.id.chatDocumentDateL);
                // Detail fields need at least three entries. The second and third keep only the
                // text after a full-width colon, and the second also loses its parentheses:
                // "X：(12KB)" gives "12KB". Failures are swallowed, leaving the layout's text.
                if (subList.size() >= 3) {
                    chatDocumentUpdaterL.setText(subList.get(0));
                    chatDocumentSizeL.setText(subList.get(1).split("：")[1].replace("(", "").replace(")", ""));
                    chatDocumentDateL.setText(subList.get(2).split("：")[1]);
                }
            } catch (Exception e) {
            }

            view.findViewById(R.id.chatItemView).setOnClickListener(v -> {
                if (AppCallListener.sendDocumentCallListener != null) {
                    // The document listener receives the extra data and current file path. It
                    // reports back a path, which is stored on the message, and then every row is
                    // bound again.
                    AppCallListener.sendDocumentCallListener.viewDocumentCall(context, imBaseMessageWrapper.getExtraData(), imBaseMessageWrapper.getFilePath(), new AppResultCall() {
                        @Override
                        public <T> void resultCall(T res) {
                            String filePath = (String) res;
                            imBaseMessageWrapper.setFilePath(filePath);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

        } catch (JSONException e) {
        }
    }

    // 行程、账单
    private void setMsgBill(View view, ImBaseMessage imBaseMessageWrapper) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(imBaseMessageWrapper.getExtraData());
            // A missing or empty content field becomes "{}", so parsing still succeeds and the
            // title and lines below fall back to empty.
            String billContent = JsonUtil.getJasonValue(jsonObject, "content", "");
            if ("".equals(billContent)) {
                billContent = "{}";
            }
            org.json.JSONObject jsonContent = new org.json.JSONObject(billContent);

            TextView chatSystemNameL = (TextView) view.findViewById(R.id.chatSystemNameL);
            TextView chatSystemTitleL = (TextView) view.findViewById(R.id.chatSystemTitleL);
            TextView chatSystemShareL = (TextView) view.findViewById(R.id.chatSystemShareL);
            // The category and share labels are fixed strings. Only the title and the lines come
            // from the message.
            chatSystemNameL.setText(context.getString(R.string.common_trace));
            chatSystemShareL.setText(context.getString(R.string.chat_long_press_share));
            chatSystemTitleL.setText(JsonUtil.getJasonValue(jsonContent, "msgTitle", ""));

            String str = JsonUtil.getJasonValue(jsonContent, "msgContent", "");
            LinearLayout chatSystemContentL = (LinearLayout) view.findViewById(R.id.chatSystemContentL);
            chatSystemContentL.removeAllViews();
            // Each array entry becomes a 12 sp grey TextView. The margins are in pixels: 1 left
            // and 4 top.
            if (!"".equals(str)) {
                JSONArray jSONArray = new JSONArray(str);
                for (int i = 0; jSONArray.length() > 0 && i < jSONArray.length(); i++) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams MP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    MP.setMargins(1, 4, 0, 0);
                    textView.setLayoutParams(MP);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(context.getResources().getColor(R.color.grey_a2a2a2));
                    String newStr = jSONArray.get(i).toString();
                    textView.setText(newStr);
                    chatSystemContentL.addView(textView);
                }
            }
            view.findViewById(R.id.chatItemView).setOnClickListener(v -> {
                // A uuid containing "system" takes the same system-message route as setMsgSystem.
                // Any other uuid goes to the bills listener with the raw extra data, if one is
                // registered.
                if (imBaseMessageWrapper.getUuid().contains("system")) {
                    if (AppCallListener.systemMsgCallListener != null) {
                        // 点击后，跳转系统消息or 邮件通知
                        try {
                            String sendTime = DateUtils.formateDate(new Date(imBaseMessageWrapper
                                    .getMsgId()), "yyyy-MM-dd HH:mm");
                            Map contentMap = JsonUtil.toBean(imBaseMessageWrapper.getExtraData(), Map.class);
                            contentMap.put("sendTime", sendTime);
                            contentMap.put("type", imBaseMessageWrapper.getType());
                            AppCallListener.systemMsgCallListener.startActivityForSystemMsg((Activity) context, JsonUtil.instance().getGson().toJson(contentMap));
                        } catch (Exception e) {
                        }
                    }
                } else {
                    //调用上层的方法
                    if (AppCallListener.sendBillsCallListener != null) {
                        AppCallListener.sendBillsCallListener.viewBillsCall(imBaseMessageWrapper.getExtraData(), context);
                    }
                }
            });

        } catch (JSONException e) {
        }
    }

}
