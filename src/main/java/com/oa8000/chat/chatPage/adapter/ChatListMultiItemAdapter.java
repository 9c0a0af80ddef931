/*
 * Binds each ImBaseMessage in the chat list to a row layout picked by its item type code. It draws
 * text, media, files, cards, replies, merged records, file-share notices, web cards and HtCard
 * cards on the left or right side. convert is the single entry point: it sets the time divider,
 * sends the row to one set* method per type, then adds the shared avatar, delivery status, read
 * count, pin banner, multi-select box and click wiring. Three types return early and skip that
 * shared part. Adapter state such as the multi-select flag, the checked list, the group flags and
 * the HtCard cache is read at bind time, so rows reflect a change only after they bind again.
 * HtCard and web cards also send user actions to the server, through Retrofit or a shared OkHttp
 * client, and re-render from the reply.
 */
package com.oa8000.chat.chatPage.adapter;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.cardkit.HtCardView;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentView;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.qa.QaMarkdownView;
import com.oa8000.chat.msgHelper.HIMMsgExtra;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.views.CheckView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import okhttp3.OkHttpClient;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import com.oa8000.chat.chatPage.qa.QaMarkdown;
import com.oa8000.chat.chatPage.qa.QaStreamManager;
import com.oa8000.chat.chatPage.qa.QaTextProgress;
import com.oa8000.chat.chatPage.ui.HtChatTextShowActivity;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.view.ChatClickSpanTextView;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.GifImageView;
import com.oa8000.libcore.views.progress.MyCircleProgressBar;
import org.json.JSONArray;
import android.util.TypedValue;
import android.view.Gravity;
import com.google.gson.Gson;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.utils.RxUtils;
import android.view.LayoutInflater;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.qa.QaMarkdownContentView;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.utils.StorageUtils;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import com.oa8000.chat.chatPage.dialog.ChatPressFileRankPopup;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.ui.ChatCardMsgWebViewActivity;
import com.oa8000.chat.chatPage.ui.HtChatPlusOneInfoActivity;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ChatMsgCardJsInterface;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.TextMeasureUtil;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import java.io.File;
import java.io.IOException;
import android.widget.Toast;
import com.oa8000.chat.common.util.AiCardActions;
import com.oa8000.chat.common.util.AiCardProtocol;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.service.OaNetService;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.oa8000.libcore.utils.AppUtils;
import java.util.Collection;

/**
 * Uses the base adapter's mData list and mContext. Several image and emoji loaders cast mContext
 * to Activity before calling Glide, so the adapter has to run under an Activity context.
 */
public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder>{


    /**
     * Owned by this adapter instance and limited to 30 entries; sizeOf is not overridden, so
     * each card counts as one entry. When an entry is pushed out by capacity, its card is detached
     * from its current parent so it is not left inside a recycled row. An explicit remove() or a
     * put() that replaces a key leaves the old card attached.
     */
    private final LruCache<String, HtCardView> sCardCache = new LruCache<String, HtCardView>(30) {
        @Override
        protected void entryRemoved(boolean evicted, String key, HtCardView oldValue, HtCardView newValue) {
            // The evicted flag limits the detach to capacity evictions. The parent is cast to
            // ViewGroup because the cached card is only ever added to the LinearLayout container
            // in setMsgNewCard.
            if (evicted && oldValue.getParent() != null) {
                ViewGroup parent = (ViewGroup) oldValue.getParent();
                parent.removeView(oldValue);
            }
        }
    };

    /**
     * Shared by every adapter instance. cardActionClient() builds it on first use, and it carries
     * only the callback submissions from submitCardCallbackAction.
     */
    private static OkHttpClient sCardActionClient;
    private ImGroup imGroup;
    /**
     * Read each time a row binds. setMultiSelect does not notify the adapter, so rows already on
     * screen keep their old check box and click behaviour until the caller refreshes them.
     */
    private boolean isMultiSelect = false;
    /**
     * 当前聊天是否是一对多
     */
    private boolean isBigGroupFlag = false;

    /**
     * Holds the selection across binds. addCheckedMessage keeps the list free of duplicates
     * through contains(), which depends on ImBaseMessage equality. convert reads the list to set
     * each row's check box.
     */
    private List<ImBaseMessage> checkedMessages = new ArrayList<>();
    /**
     * 为1时每条消息不显示是否已读，为0显示
     */
    private int groupHideReadG007 = 1;

    /**
     * Starts out hiding sender names in groups. setMsgHeadImg reads it for left-side group rows,
     * and a change appears only after those rows bind again.
     */
    private boolean isHideNickname=true;

    /**
     * Registers one layout for each item type code that getItemViewType can return. Codes without
     * a case in convert's switch, such as 65537 and 65538, still get a text layout and end in
     * setMsgNonsupportText. Several codes share one layout, so that layout must carry the view ids
     * used by every binder it serves. 131109 and 196645 reuse the text layouts for local mixed
     * messages.
     */
    public ChatListMultiItemAdapter(List<ImBaseMessage> data) {
        super(data);

        addItemType(131109, R.layout.item_message_left_text);
        addItemType(196645, R.layout.item_message_right_text);
        addItemType(65537, R.layout.item_message_left_text);
        addItemType(65538, R.layout.item_message_right_text);

        addItemType(131072, R.layout.item_message_left_text);
        //左 显示
        addItemType(131073, R.layout.item_message_left_image);
        addItemType(131074, R.layout.item_message_left_audio);
        addItemType(131075, R.layout.item_message_left_video);
        addItemType(131076, R.layout.item_message_left_loc);
        addItemType(131077, R.layout.item_message_left_file);
        addItemType(131078, R.layout.item_message_left_system);
        addItemType(131079, R.layout.item_message_left_document);
        addItemType(131080, R.layout.item_message_left_bill);
        addItemType(131081, R.layout.item_message_left_file);
        //图文消息
        addItemType(131088, R.layout.item_message_left_picmsg);
        addItemType(131089, R.layout.item_message_left_right_add_member);
        addItemType(131090, R.layout.item_message_left_confirm);
        addItemType(131091, R.layout.item_message_left_reply);
        addItemType(131092, R.layout.item_message_left_video_call);
        addItemType(131093, R.layout.item_message_left_audio_call);
        addItemType(131094, R.layout.item_message_left_right_add_member);

        addItemType(131095, R.layout.item_message_left_merge);
        addItemType(131096, R.layout.item_message_left_friend_card);
        addItemType(131097, R.layout.item_message_left_file_center);
        //定制消息扩展
        addItemType(131104, R.layout.item_message_left_custom_msg);
        //加载webview
        addItemType(131105, R.layout.item_message_left_webview);
        //自定义GIF表情
        addItemType(131106, R.layout.item_message_left_image);
        //加一功能
        addItemType(131107, R.layout.item_message_left_right_plus_one);
        addItemType(131108, R.layout.item_message_left_card_new);


        //右 显示
        addItemType(196608, R.layout.item_message_right_text);
        addItemType(196609, R.layout.item_message_right_image);
        addItemType(196610, R.layout.item_message_right_audio);
        addItemType(196611, R.layout.item_message_right_video);
        addItemType(196612, R.layout.item_message_right_loc);
        addItemType(196613, R.layout.item_message_right_file);
        addItemType(196614, R.layout.item_message_right_system);
        addItemType(196615, R.layout.item_message_right_document);
        addItemType(196616, R.layout.item_message_right_bill);
        addItemType(196617, R.layout.item_message_right_file);
        //图文消息
        addItemType(196624, R.layout.item_message_right_picmsg);
        addItemType(196625, R.layout.item_message_left_right_add_member);
        addItemType(196626, R.layout.item_message_right_confirm);
        addItemType(196627, R.layout.item_message_right_reply);
        addItemType(196628, R.layout.item_message_right_video_call);
        addItemType(196629, R.layout.item_message_right_audio_call);
        addItemType(196630, R.layout.item_message_left_right_add_member);
        addItemType(196631, R.layout.item_message_right_merge);
        addItemType(196632, R.layout.item_message_right_friend_card);
        addItemType(196633, R.layout.item_message_right_file_center);
        //定制消息扩展
        addItemType(196640, R.layout.item_message_right_custom_msg);
        //加载webview
        addItemType(196641, R.layout.item_message_right_webview);
        //自定义GIF表情
        addItemType(196642, R.layout.item_message_right_image);
        //加一功能
        addItemType(196643, R.layout.item_message_left_right_plus_one);
        addItemType(196644, R.layout.item_message_right_card_new);
    }

    public boolean isBigGroupFlag() {
        return isBigGroupFlag;
    }

    /**
     * Rows are recycled, so any markdown view left by an earlier bind is hidden before anything
     * else; setMsgText shows it again only for markdown text. The body binder runs first, and the
     * shared status, pin, selection and click parts follow. Some of those parts fill in from
     * asynchronous lookups after the method returns.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ImBaseMessage message) {
        //先隐藏富文本
        QaMarkdownView.hide(helper.itemView);

        // The first row always shows its time. Any other row shows it only when more than five
        // minutes, 300000 ms, passed since the row above. A row sent at 10:05:01 after one at
        // 10:00:00 differs by 301000 ms and shows the label; at exactly 10:05:00 the label is
        // hidden.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.chatMsgTime, true);
            String strTime = DateUtils.getTimeStringAutoShort(message.getSendTime(), true);
            helper.setText(R.id.chatMsgTime, strTime);
        } else {
            ImBaseMessage preMessage = mData.get(helper.getAdapterPosition() - 1);
            if (message.getSendTime().getTime() - preMessage.getSendTime().getTime() > 5 * 60 * 1000) {
                helper.setGone(R.id.chatMsgTime, true);
                String strTime = DateUtils.getTimeStringAutoShort(message.getSendTime(), true);
                helper.setText(R.id.chatMsgTime, strTime);
            } else {
                helper.setGone(R.id.chatMsgTime, false);
            }
        }


        KLog.i("zzc","ChatListMultiItemAdapter "+helper.getAdapterPosition()+" ImBaseMessage:"+message);
        // The side depends only on getIsSenderFlag: 0 puts the message on the left and any other
        // value on the right. Every set* method picks its L or R view ids from this flag.
        boolean isLeft = true;
        if (message.getIsSenderFlag()==0){
            isLeft = true;
        }else {
            isLeft = false;
        }
        // Dispatches on the registered layout type, not on the message's own type field, and each
        // case pairs a left code with its right twin. The add-hint and plus-one cases return
        // instead of break. They skip the avatar, delivery status, read count, pin, multi-select
        // and click wiring below, so those layouts need not carry the ids used there.
        switch (helper.getItemViewType()) {
            case 131072:
            case 196608:
                setMsgText(helper, message, isLeft);
                break;
            case 131073:
            case 196609:
                setMsgImg(helper, message, isLeft);
                break;
            case 131074:
            case 196610:
                setMsgAudio(helper, message, isLeft);
                break;
            case 131075:
            case 196611:
                setMsgVideo(helper, message, isLeft);
                break;
            case 131076:
            case 196612:
                setMsgLocation(helper, message, isLeft);
                break;
            case 131077:
            case 196613:
                setMsgFile(helper, message, isLeft);
                break;
            case 131081:
            case 196617:
                setMsgFolder(helper, message, isLeft);
                break;
            case 131078:
            case 196614:
                setMsgSystem(helper, message, isLeft);
                break;
            case 131079:
            case 196615:
                setMsgDocument(helper, message, isLeft);
                break;
            case 131080:
            case 196616:
                setMsgBill(helper, message, isLeft);
                break;
            case 196624:
            case 131088:
                setMsgPicMsg(helper, message, isLeft);
                break;
            case 131089:
            case 196625:
                setMsgAddHint(helper, message, isLeft);
                return;
            case 131090:
            case 196626:
                setMsgConfirm(helper, message, isLeft);
                break;
            case 131091:
            case 196627:
                setMsgReply(helper, message, isLeft);
                break;
            case 131092:
            case 196628:
                setMsgVideoCall(helper, message, isLeft);
                break;
            case 131093:
            case 196629:
                setMsgAudioCall(helper, message, isLeft);
                break;
            case 131094:
            case 196630:
                // Inline form of setMsgAddHint without the re-edit check: for these two codes the
                // re-edit view is always hidden and only the content is shown.
                helper.setGone(R.id.chatMsgAddHint, true);
                helper.setGone(R.id.chatMsgReedit, false);
                helper.setText(R.id.chatMsgAdd, message.getContent());
                return;
            case 196645:
            case 131109:
                setLocalMixedMessage(helper, message, isLeft);
                break;
            case 196631:
            case 131095:
                setMsgMerge(helper, message, isLeft);
                break;
            case 131096:
            case 196632:
                setMsgFriendCard(helper, message, isLeft);
                break;
            case 196633:
            case 131097:
                setMsgFileCenter(helper, message, isLeft);
                break;
            case 131104:
            case 196640:
                setMsgCustomMsg(helper, message, isLeft);
                break;
            case 131105:
            case 196641:
                setMsgWebView(helper, message, isLeft);
                break;
            case 131106:
            case 196642:
                setCustomEmojiMsg(helper, message, isLeft);
                break;
            case 131107:
            case 196643:
                setPlusOneMsg(helper, message, isLeft);
                return;
            case 196644:
            case 131108:
                setMsgNewCard(helper, message, isLeft);
                break;

            default:
                setMsgNonsupportText(helper, message, isLeft);
                break;
        }

        // Runs for every case that breaks out of the switch, after the body is bound. After it,
        // the failure icon shows for Error or Failed and the progress spinner shows for Sending,
        // each on the side's own ids.
        setMsgHeadImg(helper, message, isLeft);

        //提示发送失败按钮
        helper.setGone(isLeft ? R.id.chatSendFailL : R.id.chatSendFailR, message.getDeliveryState().equals(ImMessageDeliverStatus.Error)
                || message.getDeliveryState().equals(ImMessageDeliverStatus.Failed));
        //显示消息的发送状态
        helper.setGone(isLeft ? R.id.chatSendProgressL : R.id.chatSendProgressR, message.getDeliveryState().equals(ImMessageDeliverStatus.Sending));
        // Read receipts apply only to own messages. Failed, errored or still-sending messages hide
        // both labels. Otherwise single chats show a read or unread word, and groups show an
        // unread count or nothing.
        if (!isLeft) {

            //发送失败或发送中时不显示已读状态
            if (message.getDeliveryState().equals(ImMessageDeliverStatus.Error)
                    || message.getDeliveryState().equals(ImMessageDeliverStatus.Failed)
                    || message.getDeliveryState().equals(ImMessageDeliverStatus.Sending)) {
                helper.setGone(R.id.chatUnReadR, false);
                helper.setGone(R.id.chatGroupUnReadR, false);
            } else {
                //单聊
                if (ImMessageContactType.Contact.equals(message.getContactType())) {
                    helper.setGone(R.id.chatUnReadR, false);
                    // Message types 20 and 21 never show a read label in single chat. Every other
                    // type shows read when the status is HasDownload or HasRead, and unread
                    // otherwise.
                    if(message.getType()!=20 && message.getType()!=21){
                        helper.setGone(R.id.chatGroupUnReadR, true);
                        if(message.getStatus().equals(ImMessageState.HasDownload) || message.getStatus().equals(ImMessageState.HasRead)){
                            helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_read));
                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                        }else{
                            helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_unread));
                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.color_main));
                        }

                    }else {
                        helper.setGone(R.id.chatGroupUnReadR, false);
                    }
                    // The label is disabled, so a tap on it in single chat does nothing. Only the
                    // group branch below enables it and registers its click.
                    helper.setEnabled(R.id.chatGroupUnReadR, false);
                    // When the conversation uuid equals the current user's uuid, the label is
                    // hidden again, which overrides the choice made above.
                    if (App.Uuid().equals(message.getUuid())){
                        helper.setGone(R.id.chatGroupUnReadR, false);
                    }
                } else {
                    //群会话显示未读人数
                    helper.setGone(R.id.chatUnReadR, false);
                    // Group labels are hidden when both the version flag and groupHideReadG007 ==
                    // 1 hold, or when the chat is marked as a big group. Only the remaining groups
                    // compute an unread count.
                    if(ChatVersionManager.isHasV515Flag() && groupHideReadG007==1) {
                        helper.setGone(R.id.chatGroupUnReadR, false);

                    }else {
                        if ( isBigGroupFlag ) {
                            helper.setGone(R.id.chatGroupUnReadR, false);
                        } else {
                            helper.setGone(R.id.chatGroupUnReadR, true);
                            //消息中没有总人数时按群人数计算
                            if(message.getPAll()==null){
                                // Without a recipient total, the count comes from the group
                                // record: getNum() minus one for the sender, minus getPReaded().
                                // In a group of 10 with 4 reads this gives 5 unread; with 9 reads
                                // it gives 0 and shows the all-read text. The text is written when
                                // the lookup calls back, so it can appear after the row is drawn.
                                new ImSessionUtil(mContext).getImGroupByUuid(message.getUuid(), imGroup -> {
                                    if (imGroup!=null){
                                        int count = imGroup.getNum();
                                        int readCount = message.getPReaded();

                                        int unReadCount = count -1 - readCount;

                                        if (unReadCount <= 0) {
                                            helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_all_read));
                                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                                        } else {
                                            helper.setText(R.id.chatGroupUnReadR, String.format(Locale.getDefault(), mContext.getString(R.string.chat_unread_count), unReadCount));
                                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.color_main));
                                        }
                                    }
                                });
                            }else{
                                // With getPAll() present, the sender is not subtracted. Eight
                                // recipients with 3 reads show 5 unread, and any result of zero or
                                // below shows the all-read text in the hint colour.
                                int count = message.getPAll();
                                int readCount = message.getPReaded();

                                int unReadCount = count - readCount;

                                if (unReadCount <= 0) {
                                    helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_all_read));
                                    helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                                } else {
                                    helper.setText(R.id.chatGroupUnReadR, String.format(Locale.getDefault(), mContext.getString(R.string.chat_unread_count), unReadCount));
                                    helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.color_main));
                                }

                            }
                            // Click registration and enabling happen only here, so only group rows
                            // with a visible count report taps on the label.
                            helper.addOnClickListener(R.id.chatGroupUnReadR);

                            helper.setEnabled(R.id.chatGroupUnReadR, true);
                        }
                    }


                }
            }
        }

        //显示置顶块
        if (App.isImHavePin()){
            // The pin banner appears only when the app enables pins and this layout has the pin
            // view. It starts hidden on every bind and is shown when msgExtra parses to a pinned
            // HIMMsgExtra; malformed msgExtra is swallowed and leaves it hidden. The pinner's name
            // is filled in later, from the group contact name in groups or the contact record in
            // single chats. If the lookup finds nothing, the banner text is left as it was.
            LinearLayout layoutPin = helper.getView(R.id.chatPinLayout);
            if(layoutPin!=null){
                layoutPin.setVisibility(View.GONE);
                if(!StringUtils.isTrimEmpty(message.getMsgExtra())){
                    try{
                        HIMMsgExtra msgExtra = JSON.parseObject(message.getMsgExtra(), HIMMsgExtra.class);
                        if(msgExtra.isPin()){
                            helper.addOnClickListener(R.id.chatPinLayout);
                            layoutPin.setVisibility(View.VISIBLE);

                            if(msgExtra.getPinExtra()!=null){
                                String PinUuid = msgExtra.getPinExtra().getUserId();
                                if (Objects.equals(message.getContactType(), ImMessageContactType.Group)) {
                                    new ImSessionUtil(mContext).getGroupContactName(PinUuid, message.getUuid(),null, name -> {
                                        if(!StringUtils.isEmpty(name)){
                                            helper.setText(R.id.chatPinContent,name+" "+mContext.getString(R.string.chat_pin_this_message));
                                        }
                                    });
                                }else {

                                    new ImSessionUtil(mContext).getImContactByUuid(PinUuid, contact -> {
                                        if(contact!=null){
                                            String name=contact.getName();
                                            helper.setText(R.id.chatPinContent,name+" "+mContext.getString(R.string.chat_pin_this_message));

                                        }
                                    });
                                }
                            }
                        }
                    }catch (Exception ignored){
                    }

                }
            }
        }

        // The check box is visible only in multi-select. Its state comes from checkedMessages, and
        // each toggle updates that list through addCheckedMessage or removeCheckedMessage, so the
        // list stays the record of the selection as rows are recycled.
        helper.setGone(R.id.checkView, isMultiSelect);
        if (isMultiSelect) {
            CheckView uiCheckView = helper.getView(R.id.checkView);
            uiCheckView.setState(checkedMessages.contains(message));
            uiCheckView.setPopChooseClick(box -> {
                if (box.getState())
                    addCheckedMessage(message);
                else
                    removeCheckedMessage(message);
            });

        }

        // Registers child click and long-click ids with the base adapter, which passes them on to
        // the listeners set by the adapter's owner. The send-fail icon is made clickable only on
        // the right side, the only side where it can show.
        helper.addOnLongClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnLongClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
        helper.addOnClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatLeft : R.id.chatRight);
        helper.addOnClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
        if (!isLeft)
            helper.addOnClickListener(R.id.chatSendFailR);

    }

    /**
     * Local mixed messages are rebuilt from scratch on each bind. The container is emptied,
     * LocalMixedMessage.read parses the message, and LocalMixedAttachmentView.bind adds the parts.
     * A null result, null attachments, or any exception from parsing or binding replace the
     * content with a single invalid-message TextView.
     */
    private void setLocalMixedMessage(BaseViewHolder helper, ImBaseMessage message, boolean isLeft) {
        LinearLayout containerView = helper.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        if (isLeft) {
            //左侧消息设置起始边距
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            // Left rows get a 5 dp start margin on the container. Right rows keep the margin from
            // their layout.
            params.setMarginStart(ConvertUtils.dp2px(5));
            containerView.setLayoutParams(params);
        }

        containerView.removeAllViews();
        try {
            LocalMixedMessage localMixedMessage = LocalMixedMessage.read(message);
            if (localMixedMessage == null || localMixedMessage.attachments == null)
                throw new IllegalArgumentException();

            LocalMixedAttachmentView.bind(containerView, localMixedMessage);
        } catch (Exception e) {
            TextView textView = new TextView(mContext);
            textView.setText(R.string.chat_mixed_invalid);
            containerView.addView(textView);
        }

        // These registrations repeat the ones in convert for the container and bubble.
        // bindMixedChildActions then routes gestures on the inflated children to the container's
        // performClick and performLongClick.
        helper.addOnLongClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatLeft : R.id.chatRight);
        bindMixedChildActions(containerView, containerView);
    }

    /**
     * Walks the whole child tree depth first. Every child forwards long presses to owner. In
     * multi-select every click also goes to owner, replacing any listener the child had. Otherwise
     * only children with no click listener get one, which forwards to their direct parent. For
     * container > row > image, the image calls row.performClick, and the row's new listener then
     * calls container.performClick. A child gets its listener before its own children are visited.
     */
    private void bindMixedChildActions(ViewGroup parent, View owner) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setOnLongClickListener(v -> owner.performLongClick());
            if (isMultiSelect) {
                child.setOnClickListener(v -> owner.performClick());
            } else if (!child.hasOnClickListeners()){
                child.setOnClickListener(v -> parent.performClick());
            }
            if (child instanceof ViewGroup)
                bindMixedChildActions((ViewGroup) child, owner);
        }
    }







    /**
     * Affects only group read counts in convert. Rows use the new value when they next bind.
     */
    public void setBigGroupFlag(boolean bigGroupFlag) {
        isBigGroupFlag = bigGroupFlag;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public int getGroupHideReadG007() {
        return groupHideReadG007;
    }

    public void setGroupHideReadG007(int groupHideReadG007) {
        this.groupHideReadG007 = groupHideReadG007;
    }

    public boolean isHideNickname() {
        return isHideNickname;
    }

    public void setHideNickname(boolean hideNickname) {
        isHideNickname = hideNickname;
    }

    /**
     * Sorts the live selection in place by msgId, ascending, and returns that same list.
     * getCheckedMessages then sees the new order too, and later edits through either reference are
     * shared.
     */
    public List<ImBaseMessage> getAscCheckedMessages() {
        Collections.sort(checkedMessages, (o1, o2) -> o1.getMsgId().compareTo(o2.getMsgId()));
        return checkedMessages;
    }

    public List<ImBaseMessage> getCheckedMessages() {
        return checkedMessages;
    }

    //设置选中的消息对象
    public void setCheckedMessages(List<ImBaseMessage> checkedMessages) {
        // Clears before copying, so duplicates in the argument collapse to one entry. Passing the
        // list from getCheckedMessages empties the selection: it is this same list, and it is
        // cleared before the loop reads it.
        this.checkedMessages.clear();
        for (ImBaseMessage imBaseMessage : checkedMessages) {
            addCheckedMessage(imBaseMessage);
        }
    }

    public void addCheckedMessage(ImBaseMessage imBaseMessage) {
        if (!this.checkedMessages.contains(imBaseMessage)) {
            this.checkedMessages.add(imBaseMessage);
        }
    }

    /**
     * Relies on equals through List.remove(Object). Removing a message that is not selected leaves
     * the list unchanged.
     */
    public void removeCheckedMessage(ImBaseMessage imBaseMessage) {
        this.checkedMessages.remove(imBaseMessage);
    }

    public void clearCheckedMessages() {
        this.checkedMessages.clear();
    }



    public void setImGroup(ImGroup imGroup) {
        this.imGroup = imGroup;
    }

    /**
     * 设置头像
     *
     * @param helper
     * @param item
     * @param isLeft
     */
    private void setMsgHeadImg(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The avatar has two possible sources: a realSender JSON carried on the message, used as
        // it is, or a contact lookup by fromId. With realSender, the name label shows for left
        // single-chat messages whose sender type is 3. It also shows for left group messages
        // unless nicknames are hidden.
        SimCustomMessage.RealSender realSender = getRealSender(item);
        if (realSender != null) {
            CircleImageView headImgView = helper.getView(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
            String name = realSender.getSenderName();
            if (isLeft && !ImMessageContactType.Group.equals(item.getContactType()) && Integer.valueOf(3).equals(realSender.getSenderType())) {
                helper.setGone(R.id.chatUserNameL, true);//显示
                helper.setText(R.id.chatUserNameL, getRealSenderName(realSender));
            } else if (ImMessageContactType.Group.equals(item.getContactType()) && isLeft) {
                if (isHideNickname) {
                    helper.setGone(R.id.chatUserNameL, false);//隐藏
                    helper.setText(R.id.chatUserNameL, "");
                } else {
                    helper.setGone(R.id.chatUserNameL, true);//显示
                    helper.setText(R.id.chatUserNameL, getRealSenderName(realSender));
                }
            }
            String imUrl = realSender.getSenderIcon();

            // Without an icon URL, a blank name shows the default header. Any other name shows a
            // text avatar of its last two characters, with a colour picked from the full name, so
            // "Alexander" draws "er". removeText runs before the image paths so that a text avatar
            // from an earlier bind does not stay on top.
            if (StringUtils.isTrimEmpty(imUrl)) {
                if (StringUtils.isTrimEmpty(name)) {
                    headImgView.removeText();
                    headImgView.showImageResource(R.mipmap.default_user_header);
                } else {
                    String temp = name;
                    //裁剪名字
                    if (temp.length() > 2) {
                        temp = temp.substring(temp.length() - 2);
                    }
                    int what = App.RandomColor(name);
                    headImgView.showTextImage(temp, mContext.getResources().getColor(what),
                            mContext.getResources().getColor(R.color.oa_white));
                }

            } else {
                headImgView.removeText();
                GlideLoadUtils.loadRoundCornerImg(headImgView, App.ImagePath(imUrl),R.mipmap.default_user_header,0);
            }
        } else {
            // Left single-chat rows clear the name label here. Group rows leave it for the lookup
            // below to set.
            if (isLeft && !ImMessageContactType.Group.equals(item.getContactType())) {
                helper.setGone(R.id.chatUserNameL, false);//隐藏
                helper.setText(R.id.chatUserNameL, "");
            }

            // The avatar is drawn only when fromId is present. The lookup reports back
            // asynchronously, so the head view keeps whatever it showed until the callback runs.
            if (!StringUtils.isTrimEmpty(item.getFromId())) {
                CircleImageView headImgView = helper.getView(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
                ImSessionUtil util = new ImSessionUtil(mContext);
                util.getImContactByUuid(item.getFromId(), imContact -> {
                    if (imContact != null) {
                        String name = imContact.getName();
                        if (ImMessageContactType.Group.equals(item.getContactType())) {
                            if (isLeft) {
                                if (isHideNickname) {
                                    helper.setGone(R.id.chatUserNameL, false);//隐藏
                                    helper.setText(R.id.chatUserNameL, "");
                                } else {
                                    //优先取群昵称
                                    CachedGroup cachedGroup = ChatMemCache.getGroup(item.getUuid());
                                    // The group card name from ChatMemCache overrides the contact
                                    // name. The loop does not break, so if fromId appears more
                                    // than once in the cached list, the last match wins.
                                    if (cachedGroup != null) {
                                        List<CachedContact> list = cachedGroup.getPersonList();
                                        if (list != null && list.size() > 0) {
                                            for (CachedContact contact : list) {
                                                if (item.getFromId().equals(contact.getUuid())) {
                                                    name = contact.getName();
                                                }
                                            }
                                        }
                                    }
                                    helper.setGone(R.id.chatUserNameL, true);
                                    helper.setText(R.id.chatUserNameL, name);
                                }
                            }
                        }
                        // Contacts without an avatar get the same two-character text image. A
                        // blank name skips the trimming, and the colour is still derived from it.
                        if (StringUtils.isTrimEmpty(imContact.getAvator())) {
                            String temp = name;
                            //裁剪名字
                            if (!StringUtils.isTrimEmpty(name) && temp.length() > 2) {
                                temp = temp.substring(temp.length() - 2);
                            }
                            int what = App.RandomColor(name);
                            headImgView.showTextImage(temp, mContext.getResources().getColor(what),
                                    mContext.getResources().getColor(R.color.oa_white));
                        } else {
                            headImgView.removeText();
                            GlideLoadUtils.loadRoundCornerImg(headImgView, App.ImagePath(imContact.getAvator()),R.mipmap.default_user_header,0);
                        }

                    } else {
                        // Contact not found: left rows fall back to the name carried on the
                        // message, and right rows to the current user's own name from App. Group
                        // rows still apply the hide-nickname rule and the cached group card name
                        // first.
                        String name = "";
                        //获取不到就取接口返回的用户名
                        if (isLeft) {
                            name = item.getName();
                            if (ImMessageContactType.Group.equals(item.getContactType())) {
                                if (isHideNickname) {
                                    helper.setGone(R.id.chatUserNameL, false);//隐藏
                                    helper.setText(R.id.chatUserNameL, "");
                                } else {
                                    helper.setGone(R.id.chatUserNameL, true);//显示
                                    //优先取群昵称
                                    CachedGroup cachedGroup = ChatMemCache.getGroup(item.getUuid());
                                    if (cachedGroup != null) {
                                        List<CachedContact> list = cachedGroup.getPersonList();
                                        if (list != null && list.size() > 0) {
                                            for (CachedContact contact : list) {
                                                if (item.getFromId().equals(contact.getUuid())) {
                                                    name = contact.getName();
                                                }
                                            }
                                        }
                                    }
                                    helper.setGone(R.id.chatUserNameL, true);//显示
                                    helper.setText(R.id.chatUserNameL, name == null ? "" : name);
                                }
                            }
                        } else {
                            name = App.UserFullInformation().getUserName();
                        }

                        // A blank fallback name shows the default header image. Otherwise the last
                        // two characters are drawn as text in the name's colour.
                        if (StringUtils.isTrimEmpty(name)) {
                            headImgView.showImageResource(R.mipmap.default_user_header);
                        } else {
                            String temp = "";
                            if (!StringUtils.isTrimEmpty(name)) {
                                temp = name;
                                //裁剪名字
                                if (temp.length() > 2) {
                                    temp = temp.substring(temp.length() - 2);
                                }
                            }
                            int what = App.RandomColor(name);
                            headImgView.showTextImage(temp, mContext.getResources().getColor(what),
                                    mContext.getResources().getColor(R.color.oa_white));
                        }

                    }
                });
            }
        }
    }

    /**
     * Returns null for a missing message, a blank realSender, or JSON that fastjson cannot parse.
     * That null sends setMsgHeadImg to the contact lookup path.
     */
    private SimCustomMessage.RealSender getRealSender(ImBaseMessage item) {
        if (item != null && !StringUtils.isTrimEmpty(item.getRealSender())) {
            try {
                return JSON.parseObject(item.getRealSender(), SimCustomMessage.RealSender.class);
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Sender type 3 gets a styled tag after the name. For "Bot", the builder holds "Bot", a space,
     * then the group-robot string padded with spaces; the background, grey and 0.83 size spans
     * cover only that padded part, starting at index 4. An empty name gets no separating space, so
     * the tag starts at 0. Other types return the plain name, or an empty string.
     */
    private CharSequence getRealSenderName(SimCustomMessage.RealSender realSender) {
        String name = StringUtils.isTrimEmpty(realSender.getSenderName()) ? "" : realSender.getSenderName();
        if (Integer.valueOf(3).equals(realSender.getSenderType())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            if (builder.length() > 0) {
                builder.append(" ");
            }
            int start = builder.length();
            builder.append(" ").append(mContext.getString(R.string.chat_page_group_robot)).append(" ");
            builder.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.color_E9E9E9)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.oa_gray_hint)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.83f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            return name;
        }
    }

    /**
     * 设置不支持的消息类型提示
     *
     * @param helper
     * @param item
     * @param isLeft
     */
    private void setMsgNonsupportText(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        ChatClickSpanTextView contentView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        contentView.setText(mContext.getString(R.string.chat_msg_type_no_support));
    }

    /**
     * 设置会话的消息附加样式
     *
     * @param helper
     * @param item
     * @param isLeft
     */
    private void setMsgAddHint(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The hint shows the message content. Re-edit starts hidden on every bind and appears only
        // on own messages whose extraData has reqRecall equal to 1; its click is registered at the
        // same moment. Invalid JSON or a non-integer reqRecall leaves it hidden.
        helper.setGone(R.id.chatMsgAddHint, true);
        helper.setGone(R.id.chatMsgReedit, false);

        helper.setText(R.id.chatMsgAdd, item.getContent());

        if (!isLeft) {
            if (!TextUtils.isEmpty(item.getExtraData())) {
                try {
                    JSONObject extraObj = new JSONObject(item.getExtraData());
                    if (extraObj.has("reqRecall")) {
                        int recall = extraObj.getInt("reqRecall");
                        if (recall == 1) {
                            helper.setGone(R.id.chatMsgReedit, true);
                            helper.addOnClickListener(R.id.chatMsgReedit);
                        }
                    }
                } catch (JSONException e) {

                }
            }
        }
    }

    /**
     * 设置文本消息
     *
     * @param helper
     * @param item
     * @param isLeft
     */
    private void setMsgText(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Picks the text view first. Single chats use the plain view. Left group type-1 messages
        // whose alts contain the current uuid switch to the reply variant and show its reply
        // button. Other left group rows choose the button's visibility by the same test, and right
        // group rows use the right view. The alts test is a substring search on the raw string.
        ChatClickSpanTextView contentView = null;
        KLog.e("qwerty","memberList ImBaseMessage= "+item.getMsgId()+"  "+item.getContent()+"  domain="+item.getDomain());
        if (ImMessageContactType.Contact.equals(item.getContactType())) {
            contentView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        } else {
            if (isLeft) {
                if (item.getType() == 1) {
                    String alts = item.getAlts();
                    if (alts.contains(App.Uuid())) {
                        contentView = helper.getView(R.id.chatTextReplyContentL);

                        helper.setGone(R.id.chatTextLayoutL, false);
                        helper.setGone(R.id.chatTextReplyLayoutL, true);

                        helper.setGone(R.id.chatReplyBtnL, true);
                        helper.setGone(R.id.chatReplyBtnLineL, true);
                    } else {
                        contentView = helper.getView(R.id.chatTextContentL);

                        helper.setGone(R.id.chatTextLayoutL, true);
                        helper.setGone(R.id.chatTextReplyLayoutL, false);
                    }
                } else {
                    contentView = helper.getView(R.id.chatTextContentL);
                    if (item.getAlts().contains(App.Uuid())) {
                        helper.setGone(R.id.chatReplyBtnL, true);
                        helper.setGone(R.id.chatReplyBtnLineL, true);
                    } else {
                        helper.setGone(R.id.chatReplyBtnL, false);
                        helper.setGone(R.id.chatReplyBtnLineL, false);
                    }
                }
                //绑定点击回复事件
                helper.addOnClickListener(R.id.chatReplyBtnL);
            } else {
                contentView = helper.getView(R.id.chatTextContentR);
            }
        }

        ChatClickSpanTextView finalContentView = contentView;
        //QA流式文本优先使用Markdown渲染，普通文本继续走原来的表情和@解析逻辑。
        if (item.getType() == 1 || item.getType() == 11) {
            // Markdown text for types 1 and 11 is detected from extraData. When QaStreamManager
            // holds progress for this conversation and stream id, the content is fed into it as
            // complete before bindProgress; otherwise the content binds statically. The transcript
            // block is repeated in this branch because its return skips the emoji, mention and
            // transcript code further down.
            if (QaMarkdown.isMarkdown(item.getExtraData())) {
                String streamId = QaMarkdown.streamId(item.getExtraData());
                QaTextProgress progress = QaStreamManager.progress(item.getUuid(), streamId);
                if (progress != null) {
                    progress.update(item.getContent(), true);
                }
                (progress == null
                        ? QaMarkdownView.bind(helper.itemView, contentView, item.getContent(), false)
                        : QaMarkdownView.bindProgress(helper.itemView, contentView, progress))
                        .bindActions(helper.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR), isMultiSelect());
                if (item.getAudioToWordIsShow() == 2) {
                    helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
                    helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, false);
                    helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, true);
                    helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, true);
                    helper.setText(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, item.getAudioToWord());
                } else if (item.getAudioToWordIsShow() == 1) {
                    helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
                    helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, true);
                    helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, false);
                    helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, false);
                } else {
                    helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, false);
                }
                helper.addOnLongClickListener(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR);
                return;
            }
        }
        //多选模式下不处理@和emoji的点击
        //外部传入的，是否处于多选模式
        if (isMultiSelect()) {
            finalContentView.setClickable(false);
        } else {
            // Double tap opens the full text in HtChatTextShowActivity. Long press goes to the
            // adapter's child long-click listener, with the content view and the holder's current
            // position, so it reaches the same handler as the bubble. Single tap does nothing.
            finalContentView.setClickable(true);
            finalContentView.setTextClickListener(new ChatClickSpanTextView.TextClickListener() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onDoubleClick(View view) {
                    Intent intent = new Intent(mContext, HtChatTextShowActivity.class);
                    intent.putExtra("text", item.getContent());
                    mContext.startActivity(intent);
                }

                @Override
                public void onLongClick(View view) {
                    if (getOnItemChildLongClickListener() != null) {
                        getOnItemChildLongClickListener().onItemChildLongClick(ChatListMultiItemAdapter.this, finalContentView, helper.getAbsoluteAdapterPosition());
                    }
                }
            });
        }

        // Emoji conversion happens once, sized to the view's text size. Every later branch either
        // shows this spannable as it is or wraps it with @ highlights.
        SpannableString spannableString = EmojiUtils.text2Emoji(mContext, item.getContent(), contentView.getTextSize());

        if (item.getContactType().equals(ImMessageContactType.Contact)) {
            contentView.setText(spannableString);
        } else {
            //解析@列表
            boolean isRobot = false;

            // isRobot becomes true only when extraData parses and holds isRobot equal to 1. Blank
            // text, "{}" or invalid JSON leave it false.
            if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {

            } else {
                try {
                    JSONObject jsonObject = new JSONObject(item.getExtraData());
                    if (jsonObject.has("isRobot")) {
                        if (JsonUtil.getJasonIntValue(jsonObject, "isRobot") == 1) {//是机器人消息
                            isRobot = true;
                        }
                    }
                } catch (Exception e) {
                }
            }

            //显示
            if (isLeft) {
                // Left group rows: robot text goes through the single-argument checkChatTextAlts.
                // Other text passes the alts JSON list of ids, and "[]", blank alts or an empty
                // list show the text unchanged.
                if (isRobot) {
                    contentView.setText(new ImSessionUtil(mContext).checkChatTextAlts(spannableString));
                } else {
                    if (StringUtils.isTrimEmpty(item.getAlts()) || item.getAlts().equals("[]")) {
                        contentView.setText(spannableString);
                    } else {
                        List<String> list = JsonUtil.jsonToList(item.getAlts(), String.class);
                        if (list.size() > 0) {
                            contentView.setText(new ImSessionUtil(mContext).checkChatTextAlts(spannableString, list));
                        } else {
                            contentView.setText(spannableString);
                        }
                    }
                }
            } else {
                KLog.e("qwerty","memberList item.getAlts()= "+item.getAlts()+"  domain="+item.getDomain()+"   c="+item.getContent()+"   "+item.getMsgId());
                // Right rows: blank alts on a non-robot message show plain text. Otherwise alts is
                // parsed, and a non-empty list builds name entries for highlighting.
                if (StringUtils.isTrimEmpty(item.getAlts()) && !isRobot) {
                    contentView.setText(spannableString);
                } else {
                    List<String> list = JsonUtil.jsonToList(item.getAlts(), String.class);
                    if (list.size() > 0) {
                        ImSessionUtil util = new ImSessionUtil(mContext);
                        List<Map<String, Boolean>> atList = new ArrayList<>();
                        //判断是否有all
                        if (list.contains("all")) {
                            // An "all" id adds the localized all-members label with a false flag,
                            // ahead of the named entries.
                            Map<String, Boolean> datas = new HashMap<>();
                            datas.put(mContext.getString(R.string.contact_all), false);
                            atList.add(datas);
                        }

                        // domain lists the mentioned members as comma-separated "account:flag"
                        // pairs. Each account is resolved to a contact name and uuid, and entries
                        // whose name comes back empty are dropped. "u1:1,u2:0" yields two maps
                        // flagged true and false, since only the flag "1" gives true.
                        if (!StringUtils.isTrimEmpty(item.getDomain())) {
                            String[] split = item.getDomain().split(",");
                            if (split.length > 0) {
                                // Group members are read from the repository once per bind, before
                                // the loop, and reused for every mentioned account.
                                List<ImGroupMember> groupMember = new ImGroupMemberRepository(mContext).getAllMemberForGroup(item.getUuid());
                                for (String s : split) {
                                    Map<String, Boolean> datas = new HashMap<>();
                                    String[] info = s.split(":");
                                    String key = util.getContactNameBySimAccount(info[0]);
                                    String userUUID = util.getContactUuidBySimAccount(info[0]);
                                    if (!StringUtils.isEmpty(key)) {
                                        if (!StringUtils.isEmpty(userUUID)) {
                                            if (groupMember != null && groupMember.size() > 0) {
                                                // Under the version flag, the name prefers the
                                                // member's group nickname, then nickname, then name.
                                                // Without the flag only the member name is used. A
                                                // uuid not found among the members keeps the contact
                                                // name.
                                                if (ChatVersionManager.isHasV515Flag()) {
                                                    for (ImGroupMember groupMember1 : groupMember) {
                                                        if (userUUID.equals(groupMember1.getUuid())) {
                                                            //取群昵称，其次取用户绑定的昵称
                                                            key = groupMember1.getGnickName();
                                                            if (StringUtils.isEmpty(key)) {
                                                                key = groupMember1.getNickName();
                                                            }
                                                            if (StringUtils.isEmpty(key)) {
                                                                key = groupMember1.getName();
                                                            }
                                                            KLog.e("qwerty","memberList key= "+key+"  "+item.getMsgId());
                                                            break;
                                                        }
                                                    }

                                                } else {
                                                    for (ImGroupMember groupMember1 : groupMember) {
                                                        if (userUUID.equals(groupMember1.getUuid())) {
                                                            key = groupMember1.getName();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        datas.put(key, "1".equals(info[1]));
                                        atList.add(datas);
                                    }
                                }
                            }
                        }

                        // Named entries go to the three-argument checkChatTextAlts with the text
                        // size. If none survived, robot text still gets the single-argument
                        // highlight and other text shows plain.
                        if (atList.size() > 0) {
                            contentView.setText(util.checkChatTextAlts(spannableString, atList, contentView.getTextSize()));
                        } else {
                            if (isRobot) {
                                contentView.setText(new ImSessionUtil(mContext).checkChatTextAlts(spannableString));
                            } else {
                                contentView.setText(spannableString);
                            }
                        }
                    } else {
                        if (isRobot) {
                            contentView.setText(new ImSessionUtil(mContext).checkChatTextAlts(spannableString));
                        } else {
                            contentView.setText(spannableString);
                        }
                    }
                }
            }
        }

        //判断audioToWordIsShow
        //0  隐藏语音转文字图标
        //1  显示语音转文字图标，并且显示转换中
        //2  显示语音转文字图标和文字
        if (item.getAudioToWordIsShow() == 2) {
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
            helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, false);

            helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, true);
            helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, true);
            helper.setText(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, item.getAudioToWord());
        } else if (item.getAudioToWordIsShow() == 1) {
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
            helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, true);
            helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, false);
            helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, false);
        } else {
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, false);
        }

        // The long press on the transcript bubble is registered even while the bubble is hidden.
        helper.addOnLongClickListener(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR);
    }



    /**
     * 设置图片消息
     */
    private void setMsgImg(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The size comes from the attach attribute on the message or, if that is null, from
        // extraData.
        ImageView img = helper.getView(isLeft ? R.id.chatImageL : R.id.chatImageR);
        // 图片尺寸
        ImageSizeFormat formatUtils = new ImageSizeFormat();

        //获取附件属性
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        if (imAttachAttr == null) {
            imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        }

        // Width and height strings are parsed as doubles and truncated, so "640.0" gives 640. A
        // missing or bad value keeps the chat minimum size. getImageSize scales the result into
        // the view size, which also bounds the Glide override.
        if (imAttachAttr != null) {
            //获取最小宽高
            ImageSizeFormat.OaSize minSize = formatUtils.getChatImageMinSize(mContext);
            int minWidth = minSize.width;
            int minHeight = minSize.height;
            try {
                //读取附件宽度
                minWidth = (int) Double.parseDouble(imAttachAttr.getWidth());
            } catch (Exception ignore) {
            }
            try {
                //读取附件高度
                minHeight = (int) Double.parseDouble(imAttachAttr.getHeight());
            } catch (Exception ignore) {
            }
            //格式化宽高比例
            ImageSizeFormat.OaSize props = formatUtils.getImageSize(mContext, new ImageSizeFormat.OaSize(minWidth, minHeight));
            //设置宽高
            img.setLayoutParams(new RelativeLayout.LayoutParams(props.width, props.height));

            //如果原图正常则加载原图路径
            if (!StringUtils.isTrimEmpty(item.getFilePath()) && FileUtils.isFileNotNull(item.getFilePath())) {
                // This branch is the first of four sources: local original, then local thumbnail,
                // then a download of the thumbnail when the attribute says one exists, else a
                // download of the original. Every Glide call first checks that mContext, cast to
                // Activity, is not finishing.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext).load(item.getFilePath())
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(props.width, props.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                            .into(img);
                }
            } else if (!StringUtils.isTrimEmpty(item.getThumbnail()) && FileUtils.isFileNotNull(item.getThumbnail())) {
                //如果缩略图正常则加载缩略图
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext).load(item.getThumbnail())
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(props.width, props.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                            .into(img);
                }
            } else {
                if (imAttachAttr.getThumb() != null && imAttachAttr.getThumb()) {
                    //如果原图和缩略图都不正常的话，进行缩略图下载
                    ImSessionUtil util = new ImSessionUtil(mContext);
                    // The downloader reports only success or failure. On success
                    // item.getThumbnail() is read again and loaded; on failure the error image is
                    // set directly, without Glide.
                    util.downloadThumbnailImage(item, downloadResult -> {
                        if (downloadResult) {
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext).load(item.getThumbnail())
                                        .placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img)
                                        .override(props.width, props.height)
                                        .centerCrop()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                                        .into(img);
                            }
                        } else {
                            img.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });

                } else {
                    ImSessionUtil util = new ImSessionUtil(mContext);
                    //如果原图和缩略图都不正常的话，进行原图下载
                    util.downloadOriginImage(item, downloadResult -> {
                        if (downloadResult) {
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext).load(item.getFilePath())
                                        .placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img)
                                        .override(props.width, props.height)
                                        .centerCrop()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                                        .into(img);
                            }
                        } else {
                            img.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });

                }
            }
        } else {
            //获取默认图片最小宽高
            ImageSizeFormat.OaSize defaultSize = formatUtils.getMinSize(mContext);
            //设置宽高
            img.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, defaultSize.width),
                    (int) ScreenUtils.dip2px(mContext, defaultSize.height)));
            // Without any attribute, the view takes the default minimum size converted from dp and
            // shows the error image.
            img.setImageResource(R.mipmap.default_wrong_img);
        }
    }

    /**
     * 设置语音消息
     */
    private void setMsgAudio(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The five frame ids drive the GifImageView animation and reuse frame 2 between frames 1
        // and 3. extraData must parse to an attribute with a duration, which sets both the seconds
        // label and, through ChatUtils.getAudioLength, the bubble width.
        if (isLeft) {
            GifImageView audioIcon = helper.getView(R.id.chatAudioIconL);
            audioIcon.setImageIds(new int[]{R.mipmap.sound_left_0, R.mipmap.sound_left_2, R.mipmap.sound_left_1, R.mipmap.sound_left_2, R.mipmap.sound_left_3});
        } else {
            GifImageView audioIcon = helper.getView(R.id.chatAudioIconR);
            audioIcon.setImageIds(new int[]{R.mipmap.sound_right_0, R.mipmap.sound_right_2, R.mipmap.sound_right_1, R.mipmap.sound_right_2, R.mipmap.sound_right_3});
        }
        ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        helper.setText(isLeft ? R.id.chatAudioTimeL : R.id.chatAudioTimeR, imAttachAttr.getDuration() + "\"");
        // 按时长调整语音长度
        RelativeLayout audioBg = helper.getView(isLeft ? R.id.chatAudioBgL : R.id.chatAudioBgR);
        ViewGroup.LayoutParams bgParam = audioBg.getLayoutParams();
        bgParam.width = (int) ChatUtils.getAudioLength(imAttachAttr.getDuration());
        audioBg.setLayoutParams(bgParam);

        // Only received voice messages show the unread dot, and it stays until the status becomes
        // HasDownload. The transcript below follows the same three states as text messages.
        if (isLeft) {
            //录音未读状态
            helper.setGone(R.id.chatAudioUnRead, !Objects.equals(item.getStatus(), ImMessageState.HasDownload));
        }
        if (item.getAudioToWordIsShow() == 2) {
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
            helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, false);
            helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, true);
            helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, true);
            helper.setText(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, item.getAudioToWord());
        } else {
            if (item.getAudioToWordIsShow() == 1) {
                //显示进度条
                helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
                helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, true);
                helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, false);
                helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, false);
            } else {
                //隐藏转文字
                helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, false);
            }
        }
        helper.addOnLongClickListener(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR);
    }

    /**
     * 设置视频消息
     */
    private void setMsgVideo(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Thumbnail sizing follows the image rules: attribute from the message or from extraData,
        // parsed width and height with minimum fallback, scaled by getImageSize, and written into
        // the existing ConstraintLayout params.
        ImageView docImg = helper.getView(isLeft ? R.id.chatVideoBgL : R.id.chatVideoBgR);
        ImageSizeFormat formatUtils = new ImageSizeFormat();

        //获取附件属性
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        // The duration label is written only when getAttachAttr() was already set. When the
        // attribute comes from extraData, the label keeps its current text.
        if (imAttachAttr == null) {
            imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        } else {
            //视频时间格式化
            helper.setText(isLeft ? R.id.chatVideoTimeL : R.id.chatVideoTimeR, "" + DateUtils.formatSeconds(imAttachAttr.getDuration().longValue()));
        }
        if (imAttachAttr != null) {
            ImageSizeFormat.OaSize minSize = formatUtils.getChatImageMinSize(mContext);
            int minWidth = minSize.width;
            int minHeight = minSize.height;
            try {
                //读取附件宽度
                minWidth = (int) Double.parseDouble(imAttachAttr.getWidth());
            } catch (Exception ignore) {
            }
            try {
                //读取附件高度
                minHeight = (int) Double.parseDouble(imAttachAttr.getHeight());
            } catch (Exception ignore) {
            }
            //格式化宽高比例
            ImageSizeFormat.OaSize props = formatUtils.getImageSize(mContext, new ImageSizeFormat.OaSize(minWidth, minHeight));
            //设置宽高
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) docImg.getLayoutParams();
            layoutParams.width = props.width;
            layoutParams.height = props.height;
            docImg.setLayoutParams(layoutParams);
            // A thumbnail file on disk is loaded directly. Otherwise it is downloaded, and a
            // failed download shows the error image at the chat minimum size.
            if (FileUtils.isFileNotNull(item.getThumbnail())) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext).load(item.getThumbnail())
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(props.width, props.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                            .into(docImg);
                }
            } else {
                ImSessionUtil util = new ImSessionUtil(mContext);
                util.downloadThumbnailImage(item, downloadResult -> {
                    if (downloadResult) {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            Glide.with(mContext).load(item.getThumbnail())
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.default_wrong_img)
                                    .override(props.width, props.height)
                                    .centerCrop()
                                    .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                                    .into(docImg);
                        }
                    } else {
                        GlideLoadUtils.loadRoundCornerImg(docImg, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
                    }
                });
            }
        } else {
            ImageSizeFormat.OaSize minSize = formatUtils.getChatImageMinSize(mContext);
            GlideLoadUtils.loadRoundCornerImg(docImg, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
        }

        KLog.e("zzcc", "setMsgVideo() " + item.getDeliveryState() + "  progress:" + item.getIsTimeMark() + "  " + item);

        // The play icon hides while downloading, and the circle progress shows getIsTimeMark() as
        // the download percentage. Any other state hides the progress and resets it to 0 of 100.
        helper.setGone(isLeft ? R.id.chatVideoPlayL : R.id.chatVideoPlayR, !ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()));
        MyCircleProgressBar progress = helper.getView(isLeft ? R.id.chatVideoDownloadProL : R.id.chatVideoDownloadProR);
        //下载中显示进度条
        if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(item.getIsTimeMark().intValue());
        } else {
            progress.setVisibility(View.GONE);
            progress.setProgress(0);
            progress.setMax(100);
        }
    }

    /**
     * 设置位置消息
     */
    private void setMsgLocation(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Location rows use a fixed 180 by 90 dp preview. With neither an attach attribute nor
        // usable extraData, only the placeholder is drawn. Otherwise the attribute is parsed again
        // from extraData and stored on the message, replacing any earlier one, before its street
        // and name are shown. An empty street falls back to the generic location string.
        ImageView locationIcon = helper.getView(isLeft ? R.id.chatLocationImageL : R.id.chatLocationImageR);

        int minHeight = (int) ScreenUtils.dip2px(mContext, 90);
        int minWidth = (int) ScreenUtils.dip2px(mContext, 180);
        if (item.getAttachAttr() == null && (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData()))) {
            GlideLoadUtils.loadRoundCornerImg(locationIcon, R.mipmap.defaultpic, R.mipmap.defaultpic, 5);
        } else {
            item.setAttachAttr(JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class));
            String locationStreet = item.getAttachAttr().getLocationStreet();
            if (StringUtils.isTrimEmpty(locationStreet)) {
                locationStreet = mContext.getString(R.string.chat_msg_type_location);
            }
            helper.setText(isLeft ? R.id.chatLocationNameL : R.id.chatLocationNameR, locationStreet);
            helper.setText(isLeft ? R.id.chatLocationAddressL : R.id.chatLocationAddressR, item.getAttachAttr().getLocationName());

            // A local thumbnail loads right away. Otherwise it is downloaded, and it is loaded
            // only if the callback reports success and the file now exists. This path uses a 5 px
            // corner, not the dp-based corner used elsewhere.
            if (!StringUtils.isTrimEmpty(item.getThumbnail()) && FileUtils.isFileNotNull(item.getThumbnail())) {
                GlideLoadUtils.loadRoundCornerImg(locationIcon, item.getThumbnail(), R.mipmap.defaultpic, 5, minWidth, minHeight);
            } else {
                ImSessionUtil util = new ImSessionUtil(mContext);
                util.downloadThumbnailImage(item, downloadResult -> {
                    if (downloadResult && FileUtils.isFileNotNull(item.getThumbnail())) {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            Glide.with(mContext).load(item.getThumbnail())
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.defaultpic)
                                    .override(minWidth, minHeight)
                                    .centerCrop()
                                    .transform(new RoundedCorners(5))
                                    .into(locationIcon);
                        }
                    } else {
                        GlideLoadUtils.loadRoundCornerImg(locationIcon, R.mipmap.defaultpic, R.mipmap.defaultpic, 5);
                    }
                });
            }
        }

    }

    /**
     * 设置文件消息
     */
    private void setMsgFile(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // File rows need extraData. Blank text, "{}", or an attribute that parses to null leave
        // the row untouched. The attribute supplies the name, the formatted size and an icon
        // chosen from the file name.
        if (!(StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData()))) {
            ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
            if (imAttachAttr == null) {
                return;
            }
            helper.setText(isLeft ? R.id.chatFileNameL : R.id.chatFileNameR, imAttachAttr.getName());
            helper.setText(isLeft ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(imAttachAttr.getLength().longValue()));
            helper.setImageResource(isLeft ? R.id.chatFileIconL : R.id.chatFileIconR, ChatUtils.getFileIconByName(imAttachAttr.getName()));
            // The path test comes first, so a received file with no local path reads
            // click-to-download even while its state is Downloading. With a path, it reads
            // downloading or downloaded according to the delivery state.
            if (isLeft) {
                //左侧文件消息类型：点击下载，下载中，下载完成
                helper.setText(R.id.chatFileStateL, StringUtils.isTrimEmpty(item.getFilePath()) ?
                        mContext.getString(R.string.chat_file_click_download) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.common_downloaded))
                );
            } else {
                //右侧文件消息类型：发送中，发送失败，下载中，发送成功
                helper.setText(R.id.chatFileStateR, ImMessageDeliverStatus.Sending.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_sending) : (ImMessageDeliverStatus.Failed.equals(item.getDeliveryState()) ||
                        ImMessageDeliverStatus.Error.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_send_fail) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.chat_file_send_success))));
            }
            // The bar is visible only in the Downloading state, reading getIsTimeMark() as a
            // percent of 100. Other states hide it and reset it to 0.
            ProgressBar progress = helper.getView(isLeft ? R.id.chatFileProgressL : R.id.chatFileProgressR);
            progress.setMax(100);
            if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(item.getIsTimeMark().intValue());
            } else {
                progress.setVisibility(View.GONE);
                progress.setProgress(0);
            }

        }
    }

    /**
     * 设置系统消息
     */
    private void setMsgSystem(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // extraData wraps a "content" value that is itself JSON text, so it is parsed twice.
        // msgContent can be missing, empty or the string "null", and each of these leaves the
        // array empty. Each element becomes a grey 14 sp line. A parse error stops the binding at
        // that point, after the content layout was already cleared.
        try {
            LinearLayout llContent = helper.getView(isLeft ? R.id.chatSystemContentL : R.id.chatSystemContentR);
            llContent.removeAllViews();
            JSONObject json = new JSONObject(item.getExtraData());
            json = new JSONObject(JsonUtil.getJasonValue(json, "content"));
            JSONArray msgContent = new JSONArray();

            if (JsonUtil.getJasonValue(json, "msgContent") == null || "".equals(JsonUtil.getJasonValue(json, "msgContent")) || "null".equals(JsonUtil.getJasonValue(json, "msgContent"))) {

            } else {
                msgContent = json.getJSONArray("msgContent");
            }

            helper.setText(isLeft ? R.id.chatSystemNameL : R.id.chatSystemNameR, JsonUtil.getJasonValue(json, "msgCategory"));
            helper.setText(isLeft ? R.id.chatSystemTitleL : R.id.chatSystemTitleR, JsonUtil.getJasonValue(json, "msgTitle"));
            helper.setText(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, JsonUtil.getJasonValue(json, "msgStatus"));
            // Only the exact value "red" turns the status red. Any other value, including a
            // missing one, gives green.
            if ("red".equals(JsonUtil.getJasonValue(json, "msgColor"))) {
                helper.setTextColor(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, ContextCompat.getColor(mContext, R.color.oa_red));
            } else {
                helper.setTextColor(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, ContextCompat.getColor(mContext, R.color.oa_green));
            }
            for (int i = 0; i < msgContent.length(); i++) {
                TextView systemContent = new TextView(mContext);
                systemContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                systemContent.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
                systemContent.setTextSize(14);
                systemContent.setText(msgContent.get(i).toString());
                llContent.addView(systemContent);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 设置公文消息
     */
    private void setMsgDocument(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        //附件属性
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        // Document rows read only the attach attribute already set on the message, never
        // extraData. A missing attribute, content map or msgContent list returns early and leaves
        // the row's fields unchanged.
        if (imAttachAttr == null) {
            return;
        }
        //内容
        Map<String, Object> content = imAttachAttr.getContent();
        if (content == null) {
            return;
        }
        //标题
        helper.setText(isLeft ? R.id.chatDocumentNameL : R.id.chatDocumentNameR, (String) content.get("msgTitle"));
        //公文详情数组
        List<String> msgContent = (List<String>) content.get("msgContent");
        if (msgContent == null) {
            return;
        }
        try {
            // The details are written only when msgContent has at least three lines. Line one is
            // used as it is. Line two is cut to the text after its full-width colon with
            // parentheses removed, so "Size：(2 files)" shows "2 files". Line three keeps the text
            // after its colon. A line without that colon throws, and the exception is swallowed,
            // leaving the later fields unset.
            if (3 <= msgContent.size()) {
                //第1条：更新人
                String updaterInfo = msgContent.get(0);
                helper.setText(isLeft ? R.id.chatDocumentUpdaterL : R.id.chatDocumentUpdaterR, updaterInfo);
                //第2条：公文附件(****)，取冒号后括号内的内容
                String documentSize = msgContent.get(1);
                documentSize = documentSize.split("：")[1].replace("(", "").replace(")", "");
                helper.setText(isLeft ? R.id.chatDocumentSizeL : R.id.chatDocumentSizeR, documentSize);
                //第3条：下发时间，取冒号后的内容
                String updateTime = msgContent.get(2);
                helper.setText(isLeft ? R.id.chatDocumentDateL : R.id.chatDocumentDateR, updateTime.split("：")[1]);
            }
        } catch (Exception e) {
        }
    }



    /**
     * isMine receives convert's isLeft, so true selects the L views. extraData must hold a
     * "content" string that is itself JSON; a missing content is replaced by "{}", which gives an
     * empty title. Each msgContent element becomes a 14 sp line with pixel margins of 1 left and 4
     * top.
     */
    private void setMsgBill(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {

        if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {
            return;
        }
        // 获取到的json格式为：{"content": " "}
        String billContent = "{}";
        try {
            JSONObject json = new JSONObject(item.getExtraData());
            billContent = JsonUtil.getJasonValue(json, "content", "");
            // 由于获取不到content值，改为默认值
            if ("".equals(billContent)) {
                billContent = "{}";
            }
            // content的结构为：{"msgTitle":"","msgContent":[]}
            json = new JSONObject(billContent);

            // 装订标题
            if (isMine) {
                helper.setText(R.id.chatBillFileNameL, JsonUtil.getJasonValue(json, "msgTitle", ""));
            } else {
                helper.setText(R.id.chatBillFileNameR, JsonUtil.getJasonValue(json, "msgTitle", ""));
            }
            // 装订内容
            String billMsgContent = JsonUtil.getJasonValue(json, "msgContent", "");

            LinearLayout billLayout;
            if (isMine) {
                billLayout = helper.getView(R.id.chatBillContentLayoutL);
            } else {
                billLayout = helper.getView(R.id.chatBillContentLayoutR);
            }

            //先清空布局
            billLayout.removeAllViews();

            // 当装订内容不为空时，进行动态添加布局
            if (!"".equals(billMsgContent)) {
                TextView billContentView;
                JSONArray billContentArray = new JSONArray(billMsgContent);

                int jsonLength = billContentArray.length();

                if (jsonLength > 0) {
                    for (int i = 0; i < billContentArray.length(); i++) {
                        billContentView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 设置margin值
                        layoutParams.setMargins(1, 4, 0, 0);
                        billContentView.setLayoutParams(layoutParams);
                        billContentView.setGravity(Gravity.CENTER_VERTICAL);
                        billContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        billContentView.setTextColor(mContext.getResources().getColor(R.color.grey_a2a2a2));
                        billContentView.setText(billContentArray.get(i).toString());
                        billLayout.addView(billContentView);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 显示文件夹类型
     *
     * @param helper
     * @param item
     * @param isMine
     */
    private void setMsgFolder(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {

        // isMine receives isLeft. The folder attribute from extraData supplies the folder name and
        // size, and the icon is always the folder icon. The status wording follows setMsgFile, and
        // the progress bar shows getIsTimeMark() only while downloading.
        if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {
            return;
        }
        Gson gson = JsonUtil.instance().getGson();
        ImAttachAttr folderImAttachAttr = gson.fromJson(item.getExtraData(), ImAttachAttr.class);
        // 文件夹名
        helper.setText(isMine ? R.id.chatFileNameL : R.id.chatFileNameR, folderImAttachAttr.getFolder());
        // 文件大小
        helper.setText(isMine ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(folderImAttachAttr.getLength().longValue()));
        // 文件图标
        helper.setImageResource(isMine ? R.id.chatFileIconL : R.id.chatFileIconR, R.mipmap.attach_icon_folder);
        // 左侧消息显示下载状态，右侧消息显示发送状态
        if (isMine) {
            // 文件状态显示
            helper.setText(R.id.chatFileStateL,
                    StringUtils.isTrimEmpty(item.getFilePath()) ? mContext.getString(R.string.chat_file_click_download) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.common_downloaded)));
        } else {
            // 文件状态显示
            helper.setText(R.id.chatFileStateR, ImMessageDeliverStatus.Sending.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_sending) : (ImMessageDeliverStatus.Failed.equals(item.getDeliveryState()) || ImMessageDeliverStatus.Error.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_send_fail) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.chat_file_send_success))));
        }
        //下载进度的显示
        ProgressBar progressBar = helper.getView(isMine ? R.id.chatFileProgressL : R.id.chatFileProgressR);
        if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress(item.getIsTimeMark().intValue());
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图文消息
     *
     * @param helper
     * @param item
     * @param isMine
     */
    private void setMsgPicMsg(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {
        // isMine receives isLeft. extraData.content is JSON text holding msgTitle, msgImgUrl and a
        // required msgContent array. A missing array throws before the title or image are set,
        // leaving only the cleared layout. The image URL is the server URL with msgImgUrl appended
        // directly.
        LinearLayout chatSystemContent;
        try {
            if (isMine) {
                chatSystemContent = helper.getView(R.id.chatSystemContentL);
            } else {
                chatSystemContent = helper.getView(R.id.chatSystemContentR);
            }
            //先清空布局
            chatSystemContent.removeAllViews();

            JSONObject jsonObject = new JSONObject(item.getExtraData());
            JSONObject jsonObject1 = new JSONObject(JsonUtil.getJasonValue(jsonObject, "content"));
            JSONArray jsonArray = jsonObject1.getJSONArray("msgContent");
            helper.setText(isMine ? R.id.chatPicMsgContentL : R.id.chatPicMsgContentR, JsonUtil.getJasonValue(jsonObject1, "msgTitle"));
            ImageView msgImageL = helper.getView(isMine ? R.id.chatPicMsgImageL : R.id.chatPicMsgImageR);
            GlideLoadUtils.loadRoundCornerImg(msgImageL, App.ServerUrl() + JsonUtil.getJasonValue(jsonObject1, "msgImgUrl"), R.mipmap.defaultpic, 5);
            for (int i = 0; i < jsonArray.length(); i++) {
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(mContext.getResources().getColor(R.color.oa_gray_light));
                textView.setTextSize(14);
                textView.setText(jsonArray.get(i).toString());
                chatSystemContent.addView(textView);
            }
        } catch (JSONException e) {
        }

    }

    /**
     * isMine receives isLeft. Agree and cancel both call addMemberConfirm, with 1 and 0. fileKey
     * holds JSON with widgets; the text of the GROUP_CONFIRM_ADD_MEMBER widget becomes the body,
     * with its trailing agree/reject prompt removed. Once fileKey has a non-null agree value, the
     * buttons hide and the status shows rejected for 0 and agreed for any other value. Otherwise
     * the buttons show.
     */
    private void setMsgConfirm(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {

        TextView chatAddPersonTitle = helper.getView(isMine ? R.id.chatAddPersonTitleL : R.id.chatAddPersonTitleR);
        TextView chatAddPersonContent = helper.getView(isMine ? R.id.chatAddPersonContentL : R.id.chatAddPersonContentR);
        TextView chatAddPersonAgree = helper.getView(isMine ? R.id.chatAddPersonAgreeL : R.id.chatAddPersonAgreeR);
        TextView chatAddPersonCancel = helper.getView(isMine ? R.id.chatAddPersonCancelL : R.id.chatAddPersonCancelR);
        TextView chatAddPersonStatus = helper.getView(isMine ? R.id.chatAddPersonStatusL : R.id.chatAddPersonStatusR);

        chatAddPersonTitle.setText(item.getContent());

        chatAddPersonAgree.setOnClickListener(v -> addMemberConfirm(item, chatAddPersonAgree, chatAddPersonCancel, chatAddPersonStatus, 1));
        chatAddPersonCancel.setOnClickListener(v -> addMemberConfirm(item, chatAddPersonAgree, chatAddPersonCancel, chatAddPersonStatus, 0));

        try {
            JSONObject fileKeyJson = new JSONObject(item.getFileKey());
            JSONArray widgets = fileKeyJson.getJSONArray("widgets");
            for (int i = 0; i < widgets.length(); i++) {
                JSONObject object = widgets.getJSONObject(i);
                if ("GROUP_CONFIRM_ADD_MEMBER".equals(object.getString("key"))) {
                    String content = object.getString("text");
                    content = content.replace("，[同意] / [拒绝]", "");
                    chatAddPersonContent.setText(content);
                }
            }
            // The status counts as decided only when opt("agree") does not print as "null" and the
            // serialized fileKey contains "agree". A missing key and a JSON null both print as
            // "null" and keep the buttons visible.
            boolean containsAgree = !(String.valueOf(fileKeyJson.opt("agree")) == null)
                    && !("null").equals(String.valueOf(fileKeyJson.opt("agree")))
                    && (fileKeyJson.toString().contains("agree"));
            if (containsAgree) {
                int agreeStatus = fileKeyJson.getInt("agree");
                chatAddPersonAgree.setVisibility(View.GONE);
                chatAddPersonCancel.setVisibility(View.GONE);
                chatAddPersonStatus.setVisibility(View.VISIBLE);
                if (agreeStatus == 0) {
                    chatAddPersonStatus.setText(this.mContext.getString(R.string.oa_rejected));
                } else {
                    chatAddPersonStatus.setText(this.mContext.getString(R.string.oa_agreed));
                }
            } else {
                chatAddPersonAgree.setVisibility(View.VISIBLE);
                chatAddPersonCancel.setVisibility(View.VISIBLE);
                chatAddPersonStatus.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Sends the decision through ImGroupNetModel, with results delivered on the main thread. On
     * success the stored group message is loaded, agree is set to isAgree in its fileKey, and both
     * the database row and the in-memory item are updated, so a later bind shows the status; the
     * views passed in are then switched directly. An error changes nothing, so the buttons stay
     * visible.
     */
    private void addMemberConfirm(ImBaseMessage item, TextView chatAddPersonAgree, TextView chatAddPersonCancel, TextView chatAddPersonStatus, int isAgree) {
        new ImGroupNetModel().addMemberConfirm(item.getUuid(), item, isAgree)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String json) {
                        try {
                            ImGroupMessage data = new ImGroupMessageRepository(ChatListMultiItemAdapter.this.mContext).searchImMessage(item.getUuid(), item.getMsgId());
                            JSONObject fileKeyJson = new JSONObject(data.getFileKey());
                            fileKeyJson.put("agree", isAgree);
                            data.setFileKey(fileKeyJson.toString());
                            item.setFileKey(fileKeyJson.toString());
                            new ImGroupMessageRepository(ChatListMultiItemAdapter.this.mContext).updateImMessage(data);
                        } catch (JSONException e) {
                        }
                        chatAddPersonAgree.setVisibility(View.GONE);
                        chatAddPersonCancel.setVisibility(View.GONE);
                        chatAddPersonStatus.setVisibility(View.VISIBLE);
                        if (isAgree == 0) {
                            chatAddPersonStatus.setText(ChatListMultiItemAdapter.this.mContext.getString(R.string.oa_rejected));
                        } else {
                            chatAddPersonStatus.setText(ChatListMultiItemAdapter.this.mContext.getString(R.string.oa_agreed));
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }



    /**
     * Binds the new text first through setMsgText, then the quoted parent. replyInfo parses to
     * GroupReplySonEntity. A null parse returns after the text is bound and leaves the quote
     * layout as the previous bind left it. The switch on parent type inflates one preview view,
     * which replaces the quote layout's content, and the parent sender's name is filled in
     * asynchronously.
     */
    private void setMsgReply(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        //加载内容文字
        setMsgText(helper, item, isLeft);
        LinearLayout chatReplyContent = (LinearLayout) helper.getView(isLeft ? R.id.chatReplyContentL : R.id.chatReplyContentR);
        TextView replyName = (TextView) helper.getView(isLeft?R.id.chatReplyNameL:R.id.chatReplyNameR);
        if (!TextUtils.isEmpty(item.getReplyInfo())) {
            ImReplyParam.GroupReplySonEntity replySonEntity = JsonUtil.toBean(item.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class);
            if (replySonEntity == null) {
                return;
            }
            //回复内容布局
            View contentView;
            //显示回复布局
            chatReplyContent.setVisibility(View.VISIBLE);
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
                        // The adapter position is passed along and comes back as "path;position".
                        // The image is applied only when the holder's current position still
                        // equals that index, so "a.gif;7" loads only if the holder is still at 7.
                        // The file name has its separators replaced by toLocalFileName.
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
                                        if (mContext == null || ((Activity) mContext).isFinishing()) {
                                            return;
                                        }
                                        item.setFilePath(paths[0]);
                                        Glide.with(mContext).load(paths[0]).placeholder(R.mipmap.defaultpic)
                                                .error(R.mipmap.default_wrong_img).centerInside().transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                                                .into(imageView);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: {
                    //图片布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, chatReplyContent, false);
                    ImageView replyImageView = contentView.findViewById(R.id.chatItemView);
                    ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
                    // parentExtra is serialized with Gson and parsed back into ImAttachAttr. A
                    // null result shows the error image at 60 dp and skips the download.
                    String extraImage = JsonUtil.instance().getGson().toJson(replySonEntity.getParentExtra());
                    ImAttachAttr attachAttrImage = JsonUtil.instance().getGson().fromJson(extraImage, ImAttachAttr.class);
                    if (attachAttrImage == null) {
                        //解析失败，默认宽高显示默认图
                        replyImageView.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, 60f), (int) ScreenUtils.dip2px(mContext, 60f)));
                        replyImageView.setImageResource(R.mipmap.default_wrong_img);
                        break;
                    }
                    //获取尺寸，缺省为60
                    String imageWidth = StringUtils.isTrimEmpty(attachAttrImage.getWidth()) ? "60" : attachAttrImage.getWidth();
                    // A blank width or height defaults to 60. The strings are parsed as doubles
                    // and truncated, then getImageSize fits them using the 60 and 175 sizes passed
                    // in.
                    String imageHeight = StringUtils.isTrimEmpty(attachAttrImage.getHeight()) ? "60" : attachAttrImage.getHeight();
                    //格式化尺寸
                    ImageSizeFormat.OaSize oaSize = imageSizeFormat.getImageSize(mContext, new ImageSizeFormat.OaSize((int) Double.parseDouble(imageWidth), (int) Double.parseDouble(imageHeight)), new ImageSizeFormat.OaSize(60, 60), new ImageSizeFormat.OaSize(175, 175));
                    //设置图片尺寸
                    replyImageView.setLayoutParams(new LinearLayout.LayoutParams(oaSize.width, oaSize.height));
                    replyImageView.setVisibility(View.VISIBLE);
                    int imageRadius = 10;
                    // Thumbnail-flagged images download the thumbnail from the parent payload.
                    // Others go through downloadOriginImage with a temporary message whose fileKey
                    // is the payload, and the downloaded path is read back from that message.
                    if (attachAttrImage.getThumb() != null && attachAttrImage.getThumb()) {
                        //下载缩略图
                        new ImSessionUtil(mContext).downloadThumbnailImage(replySonEntity.getParentPayload(), path -> {
                            if (path == null) {
                                replyImageView.setImageResource(R.mipmap.default_wrong_img);
                                return;
                            }
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext).load(path).placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img).override(oaSize.width, oaSize.height).centerCrop()
                                        .transform(new RoundedCorners(imageRadius)).into(replyImageView);
                            }
                        });
                        break;
                    }
                    ImBaseMessage newItem = new ImBaseMessage();
                    newItem.setFileKey(replySonEntity.getParentPayload());
                    new ImSessionUtil(mContext).downloadOriginImage(newItem, result -> {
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
                    // File parents with empty parentExtra show only the bracketed file label.
                    // Otherwise the extra goes through Gson to read the name. Folder parents below
                    // follow the same rule and read the folder field instead.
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
                    if (attachAttrVideo != null) {
                        //显示时间
                        if (attachAttrVideo.getDuration() != null && attachAttrVideo.getDuration() > 0) {
                            chatVideoTimeView.setVisibility(View.VISIBLE);
                            chatVideoTimeView.setText(DateUtils.formatSeconds(attachAttrVideo.getDuration()));
                        } else {
                            chatVideoTimeView.setVisibility(View.GONE);
                        }
                        //设置图片宽高
                        ImageSizeFormat.OaSize oaSize = imageSizeFormatVideo.getImageSize(mContext, ImageSizeFormat.OaSize.of(attachAttrVideo.getWidth(), attachAttrVideo.getHeight()));
                        // Each side converts the scaled size plus 100 from px to dp and doubles
                        // it. At density 2, a 200 px width gives px2dip(300) = 150, so the view
                        // width is 300. The thumbnail itself is loaded at twice the scaled size.
                        chatVideoBgView.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(mContext, oaSize.width + 100) * 2, (int) ScreenUtils.px2dip(mContext, oaSize.height + 100) * 2));
                        //下载图片
                        ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                        imSessionUtil.downloadThumbnailImage(replySonEntity.getParentPayload(), path -> {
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
                    chatItemView.setText(String.format("[%s]", mContext.getString(R.string.chat_msg_type_bill)));
                    // Bill parents first show the bracketed bill label. parentExtra.content, which
                    // is JSON text holding msgTitle, then adds the title after it.
                    try {
                        JSONObject extra = new JSONObject(replySonEntity.getParentExtra());
                        String extraContent = JsonUtil.getJasonValue(extra, "content", "");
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
                    // Mixed-content parents show their payload, or the mixed-message string when
                    // the payload is empty.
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
                    // Type 30 shows the payload after the document label. Type 112 reads the title
                    // from parentExtra.content instead, with the same empty-content handling as
                    // bills.
                    documentTextView.setText(String.format("[%s] %s", mContext.getString(R.string.chat_msg_type_document), replySonEntity.getParentPayload()));
                    break;
                case 112:
                    //文档布局
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, chatReplyContent, false);
                    TextView chatItemView8 = contentView.findViewById(R.id.chatItemView);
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
                // Types 101, 103 to 111 and 113 share a generic preview, "[msgCategory] msgTitle",
                // read from parentExtra.content. A parse failure leaves the text view empty.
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
                // When the contact is not found, the name view is not touched, so it keeps
                // whatever visibility and text it already had.
                if(contact!=null){
                    replyName.setVisibility(View.VISIBLE);
                    replyName.setText(contact.getName());
                }
            });
        }else{
            // Messages without replyInfo hide both the quote and the name.
            chatReplyContent.setVisibility(View.GONE);
            replyName.setVisibility(View.GONE);
        }
    }

    /**
     * 本地缓存文件名不包含目录分隔符，保证文件保存在缓存目录内
     */
    private static String toLocalFileName(String name) {
        // "id9_a/b.gif" becomes "id9_a_b.gif", and backslashes are replaced the same way.
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Video and audio call notices only copy the message content into the text view.
     */
    private void setMsgVideoCall(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        TextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        //设置内容
        textView.setText(item.getContent());
    }

    /**
     * Same binding as setMsgVideoCall, on the same text view ids.
     */
    private void setMsgAudioCall(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        TextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        //设置内容
        textView.setText(item.getContent());

    }



    /**
     * 合并的消息
     */
    private void setMsgMerge(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // The title fills the chat-record string with the message content. The three preview lines
        // start hidden. replyInfo parses to GroupMergeEntity, and its first three entries fill the
        // lines in order; the loop returns at the fourth. A line becomes visible only when its
        // sender contact is found, and shows "name: text" or a bracketed type label chosen by the
        // entry type.
        TextView chatMergeTitle = holder.getView(isLeft ? R.id.chatMergeTitleL : R.id.chatMergeTitleR);
        chatMergeTitle.setText(String.format(mContext.getString(R.string.chat_msg_type_group_chat_record), item.getContent()));

        TextView chatContentFirst = holder.getView(isLeft ? R.id.chatMergeContentFirstL : R.id.chatMergeContentFirstR);
        TextView chatContentSecond = holder.getView(isLeft ? R.id.chatMergeContentSecondL : R.id.chatMergeContentSecondR);
        TextView chatContentThird = holder.getView(isLeft ? R.id.chatMergeContentThirdL : R.id.chatMergeContentThirdR);
        chatContentFirst.setVisibility(View.GONE);
        chatContentSecond.setVisibility(View.GONE);
        chatContentThird.setVisibility(View.GONE);
        if (item.getReplyInfo() != null) {
            ImMergeParam.GroupMergeEntity mergeEntity = JsonUtil.toBean(item.getReplyInfo(), ImMergeParam.GroupMergeEntity.class);
            if (mergeEntity != null) {
                if (mergeEntity.getData() != null && mergeEntity.getData().size() > 0) {

                    for (int i = 0; i < mergeEntity.getData().size(); i++) { //循环获取合并消息详情
                        ImMergeParam.GroupMergeSonEntity mergeSonEntity = mergeEntity.getData().get(i);
                        TextView tvMsg;
                        if (i == 0) {
                            tvMsg = chatContentFirst;
                        } else if (i == 1) {
                            tvMsg = chatContentSecond;
                        } else if (i == 2) {
                            tvMsg = chatContentThird;
                        } else {
                            return;
                        }
                        if (mergeSonEntity.getFromId() != null) {
                            new ImSessionUtil(mContext).getImContactByUuid(mergeSonEntity.getFromId(), contact -> {
                                if (contact != null) {
                                    tvMsg.setVisibility(View.VISIBLE);
                                    switch (mergeSonEntity.getType()) {
                                        case 1:
                                        case 11:
                                        case 17:
                                            tvMsg.setText(contact.getName() + ": " + mergeSonEntity.getPayload());
                                            break;
                                        case 2:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_image) + "]");
                                            break;
                                        case 3:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                                            break;
                                        case 4:
                                            // File entries add the extra "name" value after the
                                            // label when the extra map has it.
                                            if (mergeSonEntity.getExtra() != null && mergeSonEntity.getExtra().containsKey("name")) {
                                                tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_file) + "] " + mergeSonEntity.getExtra().get("name"));
                                            } else {
                                                tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_file) + "]");
                                            }
                                            break;
                                        case 5:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_folder) + "]");
                                            break;
                                        case 6:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_video) + "]");
                                            break;
                                        case 7:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_location) + "]");
                                            break;
                                        case 30:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_document) + "] " + mergeSonEntity.getPayload());
                                            break;
                                        case 13:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_merge) + "]");
                                            break;
                                        case 14:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_contact_card) + "]");
                                            break;
                                        case 18://混合消息
                                            String mixed = mContext.getString(R.string.menu_mixed);
                                            String text = mergeSonEntity.getPayload() == null ? "" : mergeSonEntity.getPayload();
                                            tvMsg.setText(contact.getName() + ": [" + mixed + "] " + text);
                                            break;
                                        default:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]"); //暂不支持
                                    }
                                }
                            });
                        }

                    }

                }
            }
        }
    }

    /**
     * 个人名片
     */
    private void setMsgFriendCard(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // The card data comes from the extraData fields avatar and uname. Without an avatar, a
        // two-character text image is drawn in the name's colour, so "Alexander" shows "er". With
        // one, the image path is loaded as a circle.
        if (!StringUtils.isEmpty(item.getExtraData())) {
            try {
                CircleImageView ivPic = holder.getView(isLeft ? R.id.chatFriendCardHeadL : R.id.chatFriendCardHeadR);
                JSONObject extraObject = new JSONObject(item.getExtraData());
                String picUrl = JsonUtil.getJasonValue(extraObject, "avatar");
                String uname = JsonUtil.getJasonValue(extraObject, "uname");
                if (StringUtils.isTrimEmpty(picUrl)) {
                    String text = uname;
                    if (!StringUtils.isTrimEmpty(uname) && uname.length() > 2) {
                        text = uname.substring(uname.length() - 2);
                    }
                    int color = App.RandomColor(uname);
                    ivPic.showTextImage(text, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                } else {
                    ivPic.removeText();
                    GlideLoadUtils.loadRoundCornerImg(ivPic, App.ImagePath(picUrl), R.mipmap.default_user_header, 0);
                }
                holder.setText(isLeft ? R.id.chatFriendCardNameL : R.id.chatFriendCardNameR, uname);
            } catch (JSONException ignored) {

            }
        }
    }

    /**
     * 文件文档共享
     * sType=0 ：共享消息
     * sType=1 ：权限申请消息
     * sType=2 ：权限处理消息
     */
    private void setMsgFileCenter(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // Both card kinds replace the whole container with a freshly inflated layout on each bind,
        // so no earlier children remain. Any exception while reading extraData or building the
        // views is swallowed, leaving whatever was added so far.
        if (!StringUtils.isEmpty(item.getExtraData())) {
            try {
                JSONObject extraObject = new JSONObject(item.getExtraData());
                int shareType = JsonUtil.getJasonIntValue(extraObject, "sType");//分享类型
                if (shareType == 0) {
                    LinearLayout chatContainer = holder.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
                    chatContainer.removeAllViews();
                    //布局初始化
                    View fileContainer = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file_center_share, null);
                    chatContainer.addView(fileContainer);
                    //控件初始化
                    String fileName = JsonUtil.getJasonValue(extraObject, "fileName");//文件名称
                    String fileSize = JsonUtil.getJasonValue(extraObject, "fileSize");//文件大小
                    int rankLevel = JsonUtil.getJasonIntValue(extraObject, "rankLevel");//权限等级
                    int senderRankLevel = JsonUtil.getJasonIntValue(extraObject, "senderRankLevel");
                    TextView tvFileName = fileContainer.findViewById(R.id.chatFileNameR);
                    tvFileName.setText(fileName);
                    TextView tvFileSize = fileContainer.findViewById(R.id.chatFileSizeR);
                    tvFileSize.setText(fileSize);
                    ImageView ivFileIcon = fileContainer.findViewById(R.id.chatFileIconR);
                    ivFileIcon.setImageResource(ChatUtils.getFileIconByName(fileName));
                    TextView tvSenderName = fileContainer.findViewById(R.id.chatRankUserNameR);
                    ImageView ivSenderIcon = fileContainer.findViewById(R.id.chatRankDownIconR);
                    ImageView ivPremissionBtn = fileContainer.findViewById(R.id.chatPermissionMoreBtn);
                    LinearLayout llyRankLevel = fileContainer.findViewById(R.id.chatRankLevelLayoutR);
                    TextView tvRankLevel = fileContainer.findViewById(R.id.chatRankLevelR);
                    TextView tvBtnView = fileContainer.findViewById(R.id.chatBtnViewR);
                    TextView tvBtnEdit = fileContainer.findViewById(R.id.chatBtnEditR);
                    TextView tvBtnDownload = fileContainer.findViewById(R.id.chatBtnDownloadR);
                    TextView tvBtnPermission = fileContainer.findViewById(R.id.chatBtnPermissionApplyR);
                    // rankLevel 1 to 4 map to show-only, view and download, edit, and manage. 0 or
                    // any other value reads as no permission.
                    String rankStr = mContext.getString(R.string.document_rank_no_permission); //无权限
                    if (rankLevel == 1) {
                        rankStr = mContext.getString(R.string.document_rank_only_show); //仅展示
                    } else if (rankLevel == 2) {
                        rankStr = mContext.getString(R.string.document_rank_view_download); //文件查看和下载
                    } else if (rankLevel == 3) {
                        rankStr = mContext.getString(R.string.document_rank_edit); //在线编辑
                    } else if (rankLevel == 4) {
                        rankStr = mContext.getString(R.string.document_rank_manage);
                    }
                    //左侧取自身权限，右侧取发送者权限
                    int temRankLevel = rankLevel;
                    if (isLeft) {
                        temRankLevel = rankLevel;
                    } else {
                        temRankLevel = senderRankLevel;
                    }

                    //检查是否满足提供在线编辑
                    if (App.getEditOnlineMark() == 0) { //不提供在线编辑
                        ivPremissionBtn.setVisibility(View.GONE);
                        llyRankLevel.setVisibility(View.GONE);
                    } else { //提供在线编辑
                        if (isLeft) {
                            ivPremissionBtn.setVisibility(View.VISIBLE);
                        } else {
                            ivPremissionBtn.setVisibility(View.GONE);
                        }
                        llyRankLevel.setVisibility(View.VISIBLE);
                        // With level 0 the rank row is disabled and reads "you: no permission".
                        // Otherwise left rows show "you: rankStr", disabled. Right rows enable the
                        // row and show the arrow only when senderRankLevel is at least 1, and show
                        // the sender name only in single chats, looked up by the conversation
                        // uuid.
                        if (temRankLevel == 0) { //无权限
                            tvSenderName.setVisibility(View.GONE);
                            ivSenderIcon.setVisibility(View.INVISIBLE);
                            llyRankLevel.setEnabled(false);
                            tvRankLevel.setText(mContext.getString(R.string.common_you) + ": " + mContext.getString(R.string.document_rank_no_permission)); //您：无权限
                        } else { //有权限
                            if (isLeft) { //自己
                                tvSenderName.setVisibility(View.GONE);
                                ivSenderIcon.setVisibility(View.INVISIBLE);
                                llyRankLevel.setEnabled(false);
                                tvRankLevel.setText(mContext.getString(R.string.common_you) + ": " + rankStr);
                            } else { //发送者
                                ivSenderIcon.setVisibility(senderRankLevel >= 1 ? View.VISIBLE : View.INVISIBLE);
                                llyRankLevel.setEnabled(senderRankLevel >= 1);
                                if (ImMessageContactType.Contact.equals(item.getContactType())) {
                                    tvSenderName.setVisibility(View.VISIBLE);
                                    //进行发送者名称展示
                                    new ImSessionUtil(mContext).getImContactByUuid(item.getUuid(), contact -> {
                                        if (contact != null) {
                                            tvSenderName.setText(contact.getName());
                                        }
                                    });
                                } else { //Group
                                    tvSenderName.setVisibility(View.GONE);
                                }
                                tvRankLevel.setText(rankStr);
                            }
                        }
                    }

                    //进行按钮展示
                    tvBtnView.setText(mContext.getString(R.string.common_open)); //打开
                    // Only the open button is shown. The edit, download and apply buttons are
                    // always hidden in this branch.
                    tvBtnView.setVisibility(View.VISIBLE); //查看按钮
                    tvBtnEdit.setVisibility(View.GONE);  //编辑按钮
                    tvBtnDownload.setVisibility(View.GONE); //下载按钮
                    tvBtnPermission.setVisibility(View.GONE); //申请权限按钮
                    //打开文档
                    tvBtnView.setOnClickListener(v -> {
                        // Opening reads fileId from extraData again at click time. fileName is the
                        // value captured when the row was bound.
                        try {
                            Map<String, String> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                            String fileUId = map.get("fileId");
                            new ImSessionUtil(mContext).showFileCenterDocument(fileUId, fileName, item, obj -> {

                            });
                        } catch (Exception ignored) {

                        }
                    });
                    //权限提升和降低，去申请
                    llyRankLevel.setOnClickListener(v -> {
                        // Opens the permission-change dialog by name through
                        // AppCallListener.jumpModuleListener, passing the whole extraData map.
                        // Nothing happens when no listener is registered.
                        try {
                            Map<String, Object> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                            if (AppCallListener.jumpModuleListener != null) {
                                AppCallListener.jumpModuleListener.showDialog(mContext, "HtDocumentSharePmUpdateDialog", map,
                                        new SharePermissionUpdateCallback(ChatListMultiItemAdapter.this));
                            }
                        } catch (Exception ignored) {

                        }

                    });
                    //权限查看
                    ivPremissionBtn.setOnClickListener(v -> {
                        // Fetches the user's current rank for the file before showing the popup. A
                        // changed rank is written into extraData, updateMsgId is set to the
                        // current time, the row is re-notified and the message is saved: cast to
                        // ImMessage for single chats or ImGroupMessage for groups, so the item
                        // must be that subclass. The popup then opens with the new rank.
                        Map map = JsonUtil.toBean(item.getExtraData(), Map.class);
                        String fileId = (String) map.get("fileId");
                        new ImSessionUtil(mContext).getFileRankLevel(fileId, App.Uuid(), newRankLevel -> {
                            if (newRankLevel.intValue() != rankLevel) {
                                map.put("rankLevel", newRankLevel);
                                item.setExtraData(JSON.toJSONString(map));
                                item.setUpdateMsgId(System.currentTimeMillis());
                                notifyItemChanged(holder.getAbsoluteAdapterPosition());
                                if (ImMessageContactType.Contact.equals(item.getContactType())) {
                                    new ImMessageRepository(mContext).updateImMessage((ImMessage) item);
                                } else { //Group
                                    new ImGroupMessageRepository(mContext).updateImMessage((ImGroupMessage) item);
                                }
                            }
                            ChatPressFileRankPopup chatPressFileRankPopup = new ChatPressFileRankPopup(mContext, newRankLevel.intValue());
                            chatPressFileRankPopup.setOnClickRankItemListener(position -> {
                                try {
                                    // Popup position 2 refreshes the rank. Position 3 opens the
                                    // file view activity with operateType 1. Any other position
                                    // opens the permission apply dialog.
                                    if (position == 2) {//刷新
                                        String fileName1 = (String) map.get("fileName");
                                        new ImSessionUtil(mContext).getMyFileRankLevel(fileId, fileName1, item, rankObj -> {

                                        });
                                    } else if (position == 3) {//操作
                                        String shareLogId = (String) map.get("shareLogId");
                                        String fileName1 = (String) map.get("fileName");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("fileId", fileId);
                                        bundle.putString("shareLogId", shareLogId);
                                        bundle.putString("fileName", fileName1);
                                        bundle.putInt("operateType", 1);
                                        if (AppCallListener.jumpModuleListener != null) {
                                            AppCallListener.jumpModuleListener.startActivity(mContext, "HtDocumentFileViewActivity", bundle);
                                        }
                                    } else { //申请权限
                                        if (AppCallListener.jumpModuleListener != null) {
                                            AppCallListener.jumpModuleListener.showDialog(mContext, "HtDocumentSharePermissionApplyDialog", map,
                                                    new SharePermissionApplyCallback(ChatListMultiItemAdapter.this));
                                        }
                                    }
                                } catch (Exception ignored) {

                                }
                            });
                            //显示
                            chatPressFileRankPopup.showBottom(v);
                        });
                    });
                } else if (shareType == 1 || shareType == 2) { //权限申请消息
                    // Apply and process messages read extraData.content, whose msgTitle becomes a
                    // clickable title. content must be a JSON object; otherwise the exception ends
                    // the binding.
                    JSONObject contentObj = extraObject.getJSONObject("content"); //消息主体
                    int applyStatus = JsonUtil.getJasonIntValue(extraObject, "applyStatus"); //文件申请状态(0待处理，1允许（查看或查看下载），2拒绝，3允许（管理员），4拒绝（管理员))
                    String msgTitle = contentObj.getString("msgTitle");//生成消息标题
                    LinearLayout chatContainer = holder.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
                    chatContainer.removeAllViews();
                    View fileContainer = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file_center_apply, null);
                    chatContainer.addView(fileContainer);
                    //初始化控件
                    LinearLayout llyFileContent = fileContainer.findViewById(R.id.chatFileContent);
                    //title
                    TextView textView = new TextView(mContext);
                    textView.setText(getFileNameTitle(msgTitle, v -> {
                        try {
                            Map<String, String> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                            String fileUId = map.get("fileId");
                            String fileName = map.get("fileName");
                            new ImSessionUtil(mContext).showFileCenterDocument(fileUId, fileName, item, obj -> {

                            });
                        } catch (Exception ignored) {

                        }
                    }));
                    // LinkMovementMethod lets the ClickableSpan from getFileNameTitle receive
                    // taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                    textView.setTextSize(16);
                    llyFileContent.addView(textView);
                    TextView tvRefuse = fileContainer.findViewById(R.id.chatBtnRefuse); //拒绝
                    TextView tvAgree = fileContainer.findViewById(R.id.chatBtnAgree); //同意
                    TextView tvBtnStatus = fileContainer.findViewById(R.id.chatBtnStatus); //事项状态
                    if (shareType == 1) { //权限申请消息
                        // Apply messages list each msgContent item as "keyStr: valueStr", at 16 sp
                        // with 5 dp top padding.
                        JSONArray contentArray = contentObj.getJSONArray("msgContent");
                        if (contentArray.length() > 0) {
                            for (int i = 0; i < contentArray.length(); i++) {
                                JSONObject tempObj = contentArray.getJSONObject(i);
                                if (tempObj != null) {
                                    String keyStr = tempObj.getString("keyStr"); //key
                                    String valueStr = tempObj.getString("valueStr"); //value
                                    TextView textItem = new TextView(mContext);
                                    textItem.setText(keyStr + ": " + valueStr);
                                    textItem.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                                    textItem.setTextSize(16);
                                    textItem.setPadding(0, (int) ScreenUtils.dip2px(mContext, 5), 0, 0);
                                    llyFileContent.addView(textItem);
                                }
                            }
                        }

                        // Pending requests show agree and refuse only on the left side. Each opens
                        // a confirm dialog whose OK listener receives this adapter and the parsed
                        // extraData. The right side shows a pending status instead. Settled
                        // requests show the status text for 1 to 4, and an empty text for any
                        // other value.
                        if (applyStatus == 0) { //待处理
                            if (isLeft) {
                                tvRefuse.setVisibility(View.VISIBLE);
                                tvAgree.setVisibility(View.VISIBLE);
                                tvBtnStatus.setVisibility(View.GONE);
                                //允许
                                tvAgree.setOnClickListener(v -> {
                                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                                            .setTitle(mContext.getString(R.string.common_confirm_action)) //确认操作
                                            .setOkText(mContext.getString(R.string.oa_confirm), new AgreeFileRankApplyListener(ChatListMultiItemAdapter.this, extraObject))
                                            .setCancelText(mContext.getString(R.string.oa_cancel))
                                            .setCancelable(true)
                                            .setCancelOnTouchOutside(true)
                                            .create();
                                    commonTipsDialog.show();
                                });
                                //拒绝
                                tvRefuse.setOnClickListener(v -> {
                                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                                            .setTitle(mContext.getString(R.string.common_confirm_action)) //确认操作
                                            .setOkText(mContext.getString(R.string.oa_confirm), new RefuseFileRankApplyListener(ChatListMultiItemAdapter.this, extraObject))
                                            .setCancelText(mContext.getString(R.string.oa_cancel))
                                            .setCancelable(true)
                                            .setCancelOnTouchOutside(true)
                                            .create();
                                    commonTipsDialog.show();
                                });
                            } else {
                                tvRefuse.setVisibility(View.GONE);
                                tvAgree.setVisibility(View.GONE);
                                tvBtnStatus.setVisibility(View.VISIBLE);
                                tvBtnStatus.setText(mContext.getString(R.string.oa_wait_process)); //待处理
                            }
                        } else {
                            tvRefuse.setVisibility(View.GONE);
                            tvAgree.setVisibility(View.GONE);
                            tvBtnStatus.setVisibility(View.VISIBLE);
                            String applyText = "";
                            if (applyStatus == 1) {
                                applyText = mContext.getString(R.string.oa_agreed); //已允许
                            } else if (applyStatus == 2) {
                                applyText = mContext.getString(R.string.oa_rejected); //已拒绝
                            } else if (applyStatus == 3) {
                                applyText = mContext.getString(R.string.oa_agreed_ta); //已允许TA
                            } else if (applyStatus == 4) {
                                applyText = mContext.getString(R.string.oa_rejected_ta); //已拒绝TA
                            }
                            tvBtnStatus.setText(applyText);
                        }
                    } else { //权限处理消息
                        // Process messages, sType 2, show no buttons and no status.
                        tvRefuse.setVisibility(View.GONE);
                        tvAgree.setVisibility(View.GONE);
                        tvBtnStatus.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 自定义消息
     */
    private void setMsgCustomMsg(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // Custom messages take their title from extraData, then parse its "content" JSON text for
        // msgImgUrl, loaded through App.ImagePath, and for an optional msgContent array drawn as
        // grey 14 sp lines. A missing, empty or "null" msgContent gives no lines. Any exception is
        // swallowed after the content layout was cleared.
        if (!StringUtils.isEmpty(item.getExtraData())) {
            try {
                JSONObject object = new JSONObject(item.getExtraData());
                holder.setText(isLeft ? R.id.chatMsgTitleL : R.id.chatMsgTitleR, JsonUtil.getJasonValue(object, "title"));
                JSONObject contentObject = new JSONObject(JsonUtil.getJasonValue(object, "content"));
                String picUrl = JsonUtil.getJasonValue(contentObject, "msgImgUrl");

                Glide.with(mContext).load(App.ImagePath(picUrl))
                        .placeholder(R.mipmap.defaultpic)
                        .error(R.mipmap.other)
                        .centerCrop()
                        .into((ImageView) holder.getView(isLeft ? R.id.chatMsgIconL : R.id.chatMsgIconR));
                LinearLayout contentView = holder.getView(isLeft ? R.id.chatMsgContentL : R.id.chatMsgContentR);
                contentView.removeAllViews();
                JSONArray array = new JSONArray();
                String jasonValue = JsonUtil.getJasonValue(contentObject, "msgContent");
                if (jasonValue != null && (!"".equals(jasonValue)) && (!"null".equals(jasonValue))) {
                    array = contentObject.getJSONArray("msgContent");
                }
                for (int i = 0; i < array.length(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                    textView.setTextSize(14);
                    textView.setText(array.get(i).toString());
                    contentView.addView(textView);
                }
            } catch (Exception ignored) {

            }
        }
    }





    /**
     * Web cards load a cached HTML bundle into the row's WebView. The bundle sits under the card
     * cache root in a folder named card_id plus "_1.0". Its phone_index.html is the page, and the
     * variables file is at variable_id/variable_id inside it. Both paths must resolve inside their
     * parents, otherwise the spinner hides and nothing loads.
     */
    private void setMsgWebView(BaseViewHolder helper, ImBaseMessage imBaseMessage,boolean isLeft){
        KLog.d("zzc", "extra = " + imBaseMessage.getExtraData());
        if(StringUtils.isEmpty(imBaseMessage.getExtraData())){
            return;
        }
        try {
            WebView WebView= helper.getView(isLeft?R.id.chatWebViewL:R.id.chatWebViewR);
            ProgressBar ProgressBar = helper.getView(isLeft?R.id.chatWebViewProgressL:R.id.chatWebViewProgressR);
            WebView.setVisibility(View.VISIBLE);
            int width =(int) ScreenUtils.dip2px(mContext,285);
            ProgressBar.setVisibility(View.VISIBLE);
            WebView.setTag(imBaseMessage.getMsgId());
            JSONObject jsonObject = new JSONObject(imBaseMessage.getExtraData());
            if (jsonObject.has("card_id")) {
                String card_id = jsonObject.getString("card_id");
                String cardCacheRoot = StorageUtils.getMsgCardCachePath(mContext);
                String cachePathAbs = cardCacheRoot + File.separator + card_id + "_" + "1.0";
                String variable_id = "";
                if (jsonObject.has("variable_id")) {
                    variable_id = jsonObject.getString("variable_id");
                }
                String indexHtmlPath = cachePathAbs + File.separator + "phone_index.html";
                String variablePath = cachePathAbs + File.separator + variable_id + File.separator + variable_id;
                if (!isPathInside(cardCacheRoot, cachePathAbs) || !isPathInside(cachePathAbs, variablePath)) {
                    ProgressBar.setVisibility(View.GONE);
                    return;
                }
                // The settings turn off zoom and enable JavaScript, file and content access and
                // DOM storage. ChatMsgCardJsInterface is exposed to the page under the name
                // "android" and is built with the card id, the variable id and the message.
                WebView.getSettings().setTextZoom(100);

                WebView.getSettings().setSupportZoom(false);
                WebView.getSettings().setBuiltInZoomControls(false);
                WebView.getSettings().setDisplayZoomControls(false);
                WebView.getSettings().setLoadWithOverviewMode(true);

                //是否使用js，默认是false
                WebView.getSettings().setJavaScriptEnabled(true);

                //允许访问本地文件
                WebView.getSettings().setAllowFileAccess(true);
                WebView.getSettings().setAllowContentAccess(true);

                WebView.getSettings().setDomStorageEnabled(true);
                ChatMsgCardJsInterface chatMsgCardJsInterface=new ChatMsgCardJsInterface(mContext,WebView,card_id,variable_id,imBaseMessage);
                WebView.addJavascriptInterface(chatMsgCardJsInterface, "android");
                String finalVariable_id = variable_id;
                WebView.setWebViewClient(new WebViewClient() {

                    // When the page finishes, the variables file is read and passed to the page's
                    // initJsFunction. The other arguments are false, the quoted variable id, an
                    // empty string, the width 285 and another empty string. The text read is also
                    // stored on the message through setFilePath.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        KLog.d("zzc","onPageFinished url = " +url);
                        WebView.setVisibility(View.VISIBLE);
                        ProgressBar.setVisibility(View.GONE);
                        if (StringUtils.isEmpty(variablePath)) {
                            return;
                        }
                        String readFileToString = FileUtils.readFileToString(variablePath);
                        imBaseMessage.setFilePath(readFileToString);
                        KLog.d("zzc","onPageFinished readFile cardJson = " +readFileToString);
                        WebView.loadUrl("javascript:initJsFunction(" + readFileToString +","+ "false,"+ JSONObject.quote(finalVariable_id) +",\"\"," + 285 + ",\"\");");
                    }

                    // Every navigation the page starts opens ChatCardMsgWebViewActivity with the
                    // URL and returns true, so the row's WebView stays on the card page.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        KLog.d("zzc","shouldOverrideUrlLoading request = " +request.getUrl());

                        Uri uri = request.getUrl();

                        Intent intent = new Intent(mContext, ChatCardMsgWebViewActivity.class);
                        intent.putExtra("url", uri.toString());
                        intent.putExtra("naviTitle", "消息卡片");
                        intent.putExtra("showNavi",1);
                        mContext.startActivity(intent);
                        return true;
                    }


                });
                WebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        KLog.e("zzc", "onConsoleMessage() " + consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }
                });

                // mobile_height, when present, sets the WebView height multiplied by its current
                // scale. The parent is always widened to 285 dp.
                if (jsonObject.has("mobile_height")) {

                    int mobile_height = jsonObject.getInt("mobile_height");
                        KLog.d("zzc",imBaseMessage.getMsgId() + " onPageFinished mobile_height = " + mobile_height);
                        ViewGroup.LayoutParams layoutParams = WebView.getLayoutParams();
                        layoutParams.height = (int) (mobile_height * WebView.getScale());
                        WebView.setLayoutParams(layoutParams);

                }
                View viewById =(View) WebView.getParent();
                ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                layoutParams.width = width;
                viewById.setLayoutParams(layoutParams);

                // With the variables file on disk, the page loads at once. Otherwise a new thread
                // asks getMsgCardInfos for the card. A null result only shows the view and hides
                // the spinner; any other result loads the page on the main thread if
                // phone_index.html now exists.
                if(FileUtils.isFileNotNull(variablePath)){
                    WebView.loadUrl("file:///" + indexHtmlPath);
                }else {
                    String finalCard_id = card_id;
                    new Thread(() -> {
                        new ImSessionUtil(mContext).getMsgCardInfos(finalCard_id, finalVariable_id, cardInfosDaoEntity -> {
                            if(cardInfosDaoEntity==null){
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    WebView.setVisibility(View.VISIBLE);
                                    ProgressBar.setVisibility(View.GONE);
                                });
                                return;
                            }
                            if(FileUtils.isFileNotNull(indexHtmlPath)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebView.loadUrl("file:///" + indexHtmlPath);
                                    }
                                });
                            }
                        });
                    }).start();
                }




            }
        } catch (JSONException jsonException) {

        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The base
     * gets a trailing separator before the prefix test, so "/data/cards2" is not inside
     * "/data/cards" while "/data/cards/x" is. Equal paths count as inside, and any IOException
     * gives false.
     */
    private static boolean isPathInside(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * isMy receives isLeft. The image is fixed at 100 by 100 dp and shows the placeholder first. A
     * stored file path that still exists loads directly. Otherwise the emoji is downloaded by
     * emojiFileId under a separator-free name, and the result is applied only when the returned
     * position matches the row's current one. The path is then stored on the message, so later
     * binds skip the download.
     */
    public void setCustomEmojiMsg(BaseViewHolder helper, ImBaseMessage imBaseMessage, boolean isMy){
        if(StringUtils.isEmpty(imBaseMessage.getExtraData())){
            return;
        }
        try {
            ImageView chat_image_view =(ImageView) (isMy?helper.getView(R.id.chatImageL):helper.getView(R.id.chatImageR));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chat_image_view.getLayoutParams();
            layoutParams.width = ConvertUtils.dp2px(100.0F);
            layoutParams.height = ConvertUtils.dp2px(100.0F);
            chat_image_view.setLayoutParams(layoutParams);

            chat_image_view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            chat_image_view.setImageResource(R.mipmap.defaultpic);
            chat_image_view.setBackgroundResource(R.color.transparent);

            JSONObject jsonObject = new JSONObject(imBaseMessage.getExtraData());
            String emojiFileId = JsonUtil.getJasonValue(jsonObject, "emojiFileId", "");
            String emojiFileName = JsonUtil.getJasonValue(jsonObject, "emojiFileName", "");
            JsonUtil.getJasonIntValue(jsonObject, "emojiFileType");
            if(StringUtils.isEmpty(imBaseMessage.getFilePath())||!FileUtils.isFileNotNull(imBaseMessage.getFilePath())) {
                new ImSessionUtil(mContext).emojiDownloadByFileId(emojiFileId, StorageUtils.getImageCachePath(mContext), toLocalFileName(emojiFileId + "_" + emojiFileName), helper.getAbsoluteAdapterPosition(), new ServiceCallback<String>() {
                    @Override
                    public void setResult(String pathAndPos) {
                        KLog.i("zzc", "ChatListMultiItemAdapter " + helper.getAbsoluteAdapterPosition() + " 下载回调2:" + pathAndPos);
                        if (!StringUtils.isTrimEmpty(pathAndPos)) {
                            String[] split = pathAndPos.split(";");
                            if (!((split.length<2)||!(""+helper.getAbsoluteAdapterPosition()).equals(split[1]))) {
                                if (mContext == null || ((Activity) mContext).isFinishing()) {
                                    return;
                                }
                                imBaseMessage.setFilePath(split[0]);
                                Glide.with(mContext).load(split[0]).placeholder(R.mipmap.defaultpic).error(R.mipmap.default_wrong_img).centerInside()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                                        .into(chat_image_view);
                            }
                        }
                    }
                });
            }else{
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                Glide.with(mContext).load(imBaseMessage.getFilePath()).placeholder(R.mipmap.defaultpic).error(R.mipmap.default_wrong_img).centerInside()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                        .into(chat_image_view);
            }
        } catch (JSONException jsonException) {
        }
    }

    /**
     * Plus-one rows show the text, a plus-one button only on the last row of the list, and user
     * tags from groupExtra. The tags wrap by hand. The line budget is the screen width minus 82
     * dp, and the total tag starts the first line. Each user tag costs its three measured texts
     * plus 14 dp, and an 8 dp gap when it joins a line.
     */
    private void setPlusOneMsg(BaseViewHolder helper, ImBaseMessage imBaseMessage, boolean isMy){
        TextView chat_text_view =helper.getView(R.id.chatTextContent);
        LinearLayout chat_plus_one_layout =helper.getView(R.id.chatPlusOneBtn);
        LinearLayout chat_plus_one_user_layout =helper.getView(R.id.chatPlusOneUserLayout);
        chat_plus_one_user_layout.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(mContext)-ConvertUtils.dp2px(82.0F);
        KLog.d("zzc","setPlusOneMsg  rowMaxWidth = " +screenWidth);
        String str=imBaseMessage.getContent();
        chat_text_view.setText(EmojiUtils.text2Emoji(mContext,str,chat_text_view.getTextSize()));
        //只有最后一条消息显示+1按钮
        if(helper.getAbsoluteAdapterPosition()!=getItemCount()-1){
            chat_plus_one_layout.setVisibility(View.GONE);
        }else{
            chat_plus_one_layout.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.isEmpty(imBaseMessage.getGroupExtra())){
            SimCustomMessage.GroupExtra groupExtra = com.alibaba.fastjson.JSONObject.parseObject( imBaseMessage.getGroupExtra(), SimCustomMessage.GroupExtra.class);
            if(groupExtra!=null&&groupExtra.getInfo()!=null) {
                SimCustomMessage.GroupAddOneInfo addOneInfo = groupExtra.getInfo().getAddOneInfo();
                if(addOneInfo!=null) {
                    LinearLayout line = new LinearLayout(mContext);
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    line.setGravity(Gravity.BOTTOM);
                    LinearLayout.LayoutParams userTagParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    line.setLayoutParams(userTagParams);
                    chat_plus_one_user_layout.addView(line);
                    View default_tag = LayoutInflater.from(mContext).inflate(R.layout.item_chat_plus_one_total_tag, line, false);
                    TextView tag_second = default_tag.findViewById(R.id.chatPlusOneNumber);
                    tag_second.setText((addOneInfo.getCount()+" "));
                    line.addView(default_tag);

                    float addWidth = TextMeasureUtil.measureTextViewWidth(tag_second);
                    KLog.d("zzc", "setPlusOneMsg  totalTextWidth = " + addWidth);
                    if(addOneInfo.getUsers()!=null&&addOneInfo.getUsers().size()>0) {

                        for (int i = 0; i < addOneInfo.getUsers().size(); i++) {
                            SimCustomMessage.GroupUserInfo userInfo = addOneInfo.getUsers().get(i);
                            default_tag = LayoutInflater.from(mContext).inflate(R.layout.item_chat_plus_one_user_tag, line, false);
                            TextView tag_first =default_tag.findViewById(R.id.tag_first);
                            tag_first.setText(userInfo.getAccount());
                            tag_second = default_tag.findViewById(R.id.tag_second);
                            tag_second.setText((userInfo.getCount()+" "));
                            TextView tag_second_pre = default_tag.findViewById(R.id.tag_second_pre);
                            CustomRoundAngleImageView tag_img = default_tag.findViewById(R.id.tag_img);

                            // Tags first show the account, then switch to the contact name and
                            // head image when getContactBySimAccount finds the person. The
                            // wrapping width is measured right after the lookup starts, from
                            // whatever text the tag holds at that moment.
                            new ImSessionUtil(mContext).
                                    getContactBySimAccount(imBaseMessage.getUuid(), userInfo.getAccount() , personEntity -> {
                                        if (personEntity != null) {
                                            tag_first.setText(personEntity.getName());
                                            tag_img.showHeadImage(personEntity.getName(),personEntity.getAvatar());
                                        }
                                    });
                            default_tag.setPadding(ConvertUtils.dp2px(5.0F),ConvertUtils.dp2px(2.0F),0,ConvertUtils.dp2px(2.0F));
                            float firstTextWidth = TextMeasureUtil.measureTextViewWidth(tag_first);
                            float secondTextWidth = TextMeasureUtil.measureTextViewWidth(tag_second);
                            float secondPreTextWidth = TextMeasureUtil.measureTextViewWidth(tag_second_pre);
                            float userTextWidth = firstTextWidth + secondTextWidth + secondPreTextWidth + ConvertUtils.dp2px(14.0F);

                            // A tag joins the current line while the running width plus the tag
                            // and its gap stays under the budget. With a 900 px budget, 100 px
                            // used plus a 300 px tag and a 24 px gap makes 424, so it fits. A tag
                            // that would pass 900 starts a new line, loses its left padding, and
                            // resets the running width to its own width.
                            if (addWidth + userTextWidth + ConvertUtils.dp2px(8.0F) < screenWidth) {
                                addWidth = addWidth + userTextWidth + ConvertUtils.dp2px(8.0F);
                                line.addView(default_tag);
                            } else {
                                line = new LinearLayout(mContext);
                                line.setOrientation(LinearLayout.HORIZONTAL);
                                line.setGravity(Gravity.BOTTOM);
                                line.setLayoutParams(userTagParams);
                                chat_plus_one_user_layout.addView(line);

                                default_tag.setPadding(0, ConvertUtils.dp2px(2.0F), 0, ConvertUtils.dp2px(2.0F));
                                line.addView(default_tag);
                                addWidth = userTextWidth;
                            }
                        }

                    }
                }
            }
        }

        //点击文本打开+1详情
        chat_text_view.setOnClickListener(v -> {
            // SingleClickSync.clickLock filters repeated taps. groupExtra is parsed again at tap
            // time, and its sameId opens HtChatPlusOneInfoActivity. A null parse does nothing.
            if(SingleClickSync.clickLock(v)){
                return;
            }
            SimCustomMessage.GroupExtra groupExtra = com.alibaba.fastjson.JSONObject.parseObject( imBaseMessage.getGroupExtra(), SimCustomMessage.GroupExtra.class);
            if(groupExtra==null){
                return;
            }
            String  sameId = groupExtra.getSameId();
            Intent intent = new Intent(mContext, HtChatPlusOneInfoActivity.class);
            intent.putExtra("sameId",sameId);
            mContext.startActivity(intent);
        });
        helper.addOnClickListener(R.id.chatPlusOneBtn);
        // The long press is registered on the message layout, the button and the text, so a press
        // on any of them reaches the adapter's long-click listener.
        helper.addOnLongClickListener(R.id.chatMsgLayout,R.id.chatPlusOneBtn,R.id.chatTextContent);
    }

    //发送plusOne文本
    private void sendTextPlusOne(String toId,String roomNo,ImCommCallback<String> callback){
        HIMMessage himMessage=new HIMMessage();

        himMessage.setPayload(roomNo);
        himMessage.setToId(toId);
        himMessage.setFromId(App.Uuid());

        himMessage.setAlts(new ArrayList<>());
        himMessage.setExtra(new HIMExtra.HIMExtraText());

        himMessage.setMsgId(""+System.currentTimeMillis()) ;
        new HIMMessageManager().htSendMessage(1,"100001", himMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                KLog.e("zzc", "sendTextPlusOne---" + success);
                if(callback!=null){
                    callback.onResult(""+success.getMsgId());
                }
            }

            @Override
            public void error(HIMResponseError error) {
                if(callback!=null){
                    callback.onResult("");
                }

            }
        });
    }



    /**
     * Sends operFlag for msgId through ImMessageNetModel. The reply is ignored, and no row is
     * refreshed here.
     */
    final void dealFileRankApply(String msgId,Integer operFlag){
        ImMessageNetModel imMessageNetModel =new ImMessageNetModel();
        imMessageNetModel.dealFileRankApply(msgId, operFlag).subscribe(new ApiDocDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
            }

        });
    }
    /**
     * 设置标题字段
     */
    private SpannableStringBuilder getFileNameTitle(String title, ImCommCallback<View> imCommCallback) {
        // Colours and makes clickable the span from the first "[" to the last "]", both included.
        // For "Apply for [Plan.doc] view", indices 10 to 19 cover "[Plan.doc]", and a tap passes
        // the widget to imCommCallback. Titles missing either bracket come back plain, and an
        // empty title returns an empty builder.
        if(StringUtils.isEmpty(title)){
            return new SpannableStringBuilder("");
        }
        int startIndex = title.indexOf("[");
        int endIndex = title.lastIndexOf("]");

        if (startIndex >= 0 && endIndex >= 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(title);
            // 设置字体前景色
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_169BD5)),
                    startIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 设置字体点击
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imCommCallback != null)
                        imCommCallback.onResult(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Underlines are turned off, so the span shows only its colour.
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return stringBuilder;
        }
        return new SpannableStringBuilder(title);
    }



    /**
     * HtCard 渲染缓存（按 (用户 + 消息 uuid + 消息 id + 卡片内容 hash [+ cardInstanceId + rev]) 复用 HtCardView）。
     * <p>
     * 选用 android.util.LruCache，容量 30；被淘汰的 view 从其 parent 上移除。
     */

    /**
     * 设置 newCard 卡片内容（HtCard 类型）。
     * <p>
     * 渲染路径：
     * 1. 解析 extraData，从 openParams 中提取：
     *    - openParams.card_schema  → 原始 Ht schema
     *    - openParams.variable_json → 变量值对象，注入到 schema 顶层 "variables" 节点
     * 2. 带 AI 卡片元数据的消息先规范化 schema，再序列化为 HtCard JSON
     * 3. LruCache 命中则 detach 复用，否则新建并渲染
     * 4. 容器 newCardContainerL/R 直接 addView
     */
    private void setMsgNewCard(BaseViewHolder helper, ImBaseMessage data, boolean isSelf) {
        // A layout without the container returns at once. The schema hash is taken from the
        // serialized schema after variables are merged and AI preparation runs, so changed
        // variables or a changed schema give a new cache key. Any parse error returns before the
        // container is touched, which leaves the previous card in it.
        LinearLayout container =
                helper.getView(isSelf ? R.id.newCardContainerL : R.id.newCardContainerR);
        if (container == null) {
            return;
        }

        String schemaStr;
        int schemaHash;
        try {
            String extraData = data.getExtraData();
            com.alibaba.fastjson.JSONObject extra = JSON.parseObject(extraData);
            if (extra == null) return;

            // 从 extraData.openParams 拿 schema / variables
            com.alibaba.fastjson.JSONObject openParams = extra.getJSONObject("openParams");
            if (openParams == null) return;
            String schemaJsonStr = openParams.getString("card_schema");
            if (StringUtils.isEmpty(schemaJsonStr)) return;

            JSONObject schema = new JSONObject(schemaJsonStr);
            com.alibaba.fastjson.JSONObject variableJson = openParams.getJSONObject("variable_json");
            if (variableJson != null) {
                schema.put("variables", new JSONObject(variableJson.toJSONString()));
            }

            // 仅带 AI 卡片元数据的消息才规范化 schema，其余按原样渲染
            if (AiCardActions.metadata(data) != null) {
                AiCardProtocol.prepareSchema(schema);
            }

            schemaStr = schema.toString();
            schemaHash = schemaStr != null ? schemaStr.hashCode()
                    : (extraData != null ? extraData.hashCode() : 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // cache key：唯一标识一条消息的卡片渲染，带上用户隔离；AI 卡片再带 cardInstanceId 与 rev
        JSONObject meta = AiCardActions.metadata(data);
        // User U, conversation C, message 42 and hash 123 give the key "U_C_42_123". An AI card
        // with instance "k" and rev 3 adds "_k_3", so a new rev renders a fresh view instead of
        // reusing the cached one.
        String cacheKey = App.Uuid()
                + "_" + data.getUuid() + "_" + data.getMsgId() + "_" + schemaHash
                + (meta != null ? "_" + meta.optString("cardInstanceId") + "_" + meta.optLong("rev") : "");

        // The cache is read before the container is cleared. If a cached card was already in this
        // container, the clear detaches it, and the parent check below then finds none.
        HtCardView cardView = sCardCache.get(cacheKey);
        //每次回收已存在的 HtCard View
        container.removeAllViews();

        if (cardView == null) {
            // A new card gets the server base URL for relative paths and a person provider backed
            // by ImSessionUtil and ChatMemCache. It is rendered once and then cached. Cached cards
            // are not rendered again here, so they keep whatever state earlier actions and
            // re-renders gave them.
            cardView = new HtCardView(mContext);
            // 相对路径按服务器地址补全
            cardView.setBaseUrl(App.ServerUrl());
            // 把宿主的通讯录缓存接到 HtCard 的 person 控件：prefetch() 交给 ImSessionUtil.getUserInfoList 拉取，
            // cached() 从内存缓存取姓名与头像。
            cardView.setPersonProvider(new HtCardView.PersonProvider() {
                @Override
                public void prefetch(List<String> ids) {
                    try {
                        new ImSessionUtil(mContext).getUserInfoList(ids);
                    } catch (Exception ignore) {}
                }

                @Override
                public HtCardView.Person cached(String code) {
                    CachedContact cc = ChatMemCache.getContact(code);
                    if (cc == null) {
                        return null;
                    }
                    String avatar = cc.getAvator();
                    // 无头像时传 null
                    String url = (avatar == null || avatar.isEmpty()) ? null : App.ImagePath(avatar);
                    return new HtCardView.Person(cc.getName(), url);
                }
            });
            cardView.render(schemaStr);
            sCardCache.put(cacheKey, cardView);
        } else {
            // cache 命中：HtCardView 已有 parent，removeView 脱离后 addView 重新挂载
            ViewGroup oldParent = (ViewGroup) cardView.getParent();
            if (oldParent != null) {
                oldParent.removeView(cardView);
            }
        }

        final HtCardView finalCardView = cardView;
        // Listeners are set on every bind, for cached and new cards alike, so they always hold
        // this bind's message. AI-card messages send the three button kinds to AiCardActions.
        // disabled_tip toasts value.text or the action text. button_click reports value unchanged.
        // request_callback reports under value._tag, or "button", without callbackUrl and _tag.
        // form_submit adds the current form values. open_url starts a view intent for value.url.
        cardView.setOnActionListener(action -> {
            // AI 卡片：本消息带 AI 卡片元数据时，按钮点击 / 回调 / 表单提交统一交 AiCardActions 处理；
            // 其余消息卡 meta==null，走下方原有处理。
            JSONObject aiMeta = AiCardActions.metadata(data);
            if (aiMeta != null && ("button_click".equals(action.type)
                    || "request_callback".equals(action.type)
                    || "form_submit".equals(action.type))) {
                AiCardActions.handle(mContext, new JSONObject(action.value),
                        null, finalCardView, data);
                return;
            }

            // 禁用按钮的提示文本
            if ("disabled_tip".equals(action.type)) {
                Object textObj = action.value.get("text");
                String msg = (textObj != null) ? textObj.toString() : action.text;
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if ("button_click".equals(action.type)) {
                // 普通按钮点击：原样上报 action.value
                Map<String, Object> reportValue = new HashMap<>(action.value);
                reportCardEvent("button", reportValue, action.text, null, null, finalCardView, data);
            } else if ("request_callback".equals(action.type)) {
                // 异步请求按钮：tag 取 value._tag，缺省 "button"
                Object tagObj = action.value.get("_tag");
                // Value {_tag:"agree", callbackUrl:"/cb", id:1} reports tag "agree" with value
                // {id:1} to "/cb", which reportCardEvent then joins to the server URL.
                String tag = (tagObj instanceof String && !((String) tagObj).isEmpty())
                        ? (String) tagObj : "button";

                Object callbackObj = action.value.get("callbackUrl");
                String callbackUrl = (callbackObj instanceof String) ? (String) callbackObj : null;

                Map<String, Object> reportValue = new HashMap<>(action.value);
                reportValue.remove("callbackUrl");  // 内部约定字段不入 value
                reportValue.remove("_tag");         // 控制字段不入 value

                reportCardEvent(tag, reportValue, action.text, null, callbackUrl, finalCardView, data);
            } else if ("form_submit".equals(action.type)) {
                // 表单提交按钮：过滤 callbackUrl 后保留业务字段
                Object callbackObj = action.value.get("callbackUrl");
                String callbackUrl = (callbackObj instanceof String) ? (String) callbackObj : null;

                Map<String, Object> reportValue = new HashMap<>(action.value);
                reportValue.remove("callbackUrl");

                // 各表单控件当前填的值，上报为 form_value 对象
                Map<String, Object> formValue = finalCardView.getCurrentFormValues();
                reportCardEvent("form_submit", reportValue, action.text, formValue, callbackUrl, finalCardView, data);
            } else if ("open_url".equals(action.type)) {
                Object urlObj = action.value.get("url");
                if (urlObj != null) {
                    String url = urlObj.toString();
                    if (!url.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // A second listener for the card's JSON action path; handleCardAction handles these by
        // behavior.
        cardView.setOnCardActionListener((actionJson, v) -> handleCardAction(actionJson, v, finalCardView, data));

        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(cardView, cardLp);
    }

    /**
     * HtCard 卡片内动作处理：AI 卡片交 AiCardActions，其余按 behavior 分发。
     */
    private void handleCardAction(JSONObject actionJson, View v, HtCardView finalCardView, ImBaseMessage data) {
        // 本消息带 AI 卡片元数据时统一交 AiCardActions 处理
        if (AiCardActions.metadata(data) != null) {
            // AI-card messages hand every action, whatever its behavior, to AiCardActions.
            AiCardActions.handle(mContext, actionJson, v, finalCardView, data);
            return;
        }
        // behavior counts only when it is a string. open_url tries payload.url, then pc_url.
        // open_page only shows a not-supported toast. callback posts to the conversation actions
        // endpoint. An empty behavior with a non-empty action reports the whole action as value
        // under tag "button", with the tapped TextView's text. Any other behavior does nothing.
        String behavior = actionJson.opt("behavior") instanceof String
                ? actionJson.optString("behavior") : "";
        JSONObject payload = actionJson.optJSONObject("payload");
        if (payload == null) payload = new JSONObject();
        KLog.d("MsgCard", "宿主收到动作 behavior=" + (behavior.isEmpty() ? "(空→忽略,展示型按钮)" : behavior)
                + " action=" + (actionJson.opt("action") != null ? actionJson.opt("action") : "(无)") + " payload=" + payload);

        if ("open_url".equals(behavior)) {
            String url = payload.optString("url", "");
            if (url.isEmpty()) url = payload.optString("pc_url", "");
            if (!url.isEmpty()) {
                // 指向本服务器的 URL 拼上 imToken，带上用户身份
                String imToken = App.IMToken();
                // imToken is added only for URLs on the app server's host. A URL ending in "p"
                // becomes "p?imToken=T", and one that already has a "?" gets "&imToken=T".
                if (imToken != null && !imToken.isEmpty() && isServerHost(url)) {
                    url = url + (url.contains("?") ? "&" : "?") + "imToken=" + imToken;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("open_page".equals(behavior)) {
            Toast.makeText(mContext, "暂不支持打开填单页", Toast.LENGTH_SHORT).show();
        } else if ("callback".equals(behavior)) {
            // callback：提交到服务端会话动作入口
            submitCardCallbackAction(actionJson, finalCardView, v, data);
        } else if (behavior.isEmpty() && actionJson.length() > 0) {
            // 没填 behavior 但动作非空：整份动作作为 value 上报事件
            Map<String, Object> actionValue = new HashMap<>();
            Iterator<String> iter = actionJson.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                actionValue.put(key, actionJson.opt(key));
            }
            String text = "";
            if (v instanceof TextView) {
                CharSequence cs = ((TextView) v).getText();
                text = cs != null ? cs.toString() : "";
            }
            reportCardEvent("button", actionValue, text, null, null, finalCardView, data);
        }
        // 其它 behavior 忽略
    }

    /** 判断 url 的主机是否与服务器地址的主机一致。 */
    private static boolean isServerHost(String url) {
        // Compares hosts without regard to case. An empty server URL, or a URL whose host cannot
        // be parsed, gives false.
        String server = App.ServerUrl();
        if (server == null || server.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(server).getHost();
        return host != null && serverHost != null && host.equalsIgnoreCase(serverHost);
    }

    // ---------- callback 动作入口 ----------
    // POST {serverBase}/frontend/api/v1/conversations/{convId}/actions，body={cardInstanceId, action, payload}，
    // 带 Frontend-Token 头；响应 data.card 重渲卡片，否则吐司 data.answer。


    private static OkHttpClient cardActionClient() {
        // Built once with 15 second connect, read and write timeouts, then reused for every
        // callback submission.
        if (sCardActionClient == null) {
            sCardActionClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sCardActionClient;
    }

    /** 后台回传：提交 body={cardInstanceId, action, payload} 到服务端会话动作入口，按响应更新按钮状态与卡片。 */
    private void submitCardCallbackAction(JSONObject actionJson, HtCardView finalCardView,
                                          View v, ImBaseMessage data) {
        // The context comes from openParams through cardActionContext. An empty server base or
        // conversation id stops the submission with a toast, before the button is touched.
        String[] ctx = cardActionContext(data); // serverBase, convId, frontendToken, cardInstanceId
        String serverBase = ctx[0], convId = ctx[1], frontendToken = ctx[2], cardInstanceId = ctx[3];
        if (serverBase.isEmpty() || convId.isEmpty()) {
            KLog.e("MsgCard",
                    "callback 提交中止：缺少会话上下文 serverBase=" + serverBase + " convId=" + convId);
            Toast.makeText(mContext, "卡片回传通道尚未接入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (v != null && finalCardView != null) {
            // Button states used here: 1 locks the button during the request, 0 unlocks it on
            // failure, and 2 marks success.
            finalCardView.setButtonState(v, 1); // 锁按钮
        }
        // A trailing slash is trimmed, so joining the endpoint path gives exactly one slash
        // whether or not serverBase ended with one.
        final String baseNoSlash = serverBase.endsWith("/") ? serverBase.substring(0, serverBase.length() - 1) : serverBase;
        // payload 缺省时传 {}
        JSONObject bodyJson = new JSONObject();
        try {
            // cardInstanceId is left out when empty. action becomes "" unless it is a string, and
            // a missing payload object becomes {}.
            if (!cardInstanceId.isEmpty()) bodyJson.put("cardInstanceId", cardInstanceId);
            Object act = actionJson.opt("action");
            bodyJson.put("action", act instanceof String ? actionJson.optString("action") : "");
            JSONObject pl = actionJson.optJSONObject("payload");
            bodyJson.put("payload", pl != null ? pl : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Builder rb = new Request.Builder()
                .url(baseNoSlash + "/frontend/api/v1/conversations/" + convId + "/actions")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), bodyJson.toString()));
        // The Frontend-Token header is added only when a token was found.
        if (!frontendToken.isEmpty()) {
            rb.header("Frontend-Token", frontendToken);
        }
        Handler h = new Handler(Looper.getMainLooper());
        cardActionClient().newCall(rb.build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                h.post(() -> {
                    if (v != null && finalCardView != null) {
                        finalCardView.setButtonState(v, 0); // 失败解锁
                    }
                    String msg = e.getMessage() != null ? e.getMessage() : "网络错误";
                    Toast.makeText(mContext, "提交失败: " + msg, Toast.LENGTH_SHORT).show();
                });
            }
            @Override public void onResponse(Call call, Response response) {
                // The body is read and the response closed on OkHttp's callback thread. Parsing
                // and view updates are posted to the main thread through h.
                String respStr = null;
                try {
                    if (response.body() != null) respStr = response.body().string();
                } catch (Exception ignored) {
                } finally {
                    response.close();
                }
                String finalResp = respStr;
                h.post(() -> {
                    com.alibaba.fastjson.JSONObject top = null;
                    try { top = JSON.parseObject(finalResp); } catch (Exception ignored) {}
                    if (top == null) {
                        if (v != null && finalCardView != null) {
                            finalCardView.setButtonState(v, 0); // 解析失败解锁
                        }
                        Toast.makeText(mContext, "提交失败: 响应解析错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Success needs code absent or 0, and data.success absent or true.
                    // {code:0,data:{success:false}} is a failure, while {data:{card:{…}}} is a
                    // success. A returned card re-renders the view; otherwise data.answer is
                    // toasted, or a default success or failure text.
                    com.alibaba.fastjson.JSONObject respData = top.getJSONObject("data");
                    if (respData == null) respData = new com.alibaba.fastjson.JSONObject();
                    // 有 code 且非 0，或 data.success 为 false 时视为失败
                    boolean success = (!top.containsKey("code") || top.getIntValue("code") == 0)
                            && (!respData.containsKey("success") || respData.getBooleanValue("success"));
                    if (v != null && finalCardView != null) {
                        finalCardView.setButtonState(v, success ? 2 : 0);
                    }
                    com.alibaba.fastjson.JSONObject card = respData.getJSONObject("card");
                    String answer = respData.getString("answer");
                    if (card != null && finalCardView != null) {
                        finalCardView.render(card.toJSONString()); // 按返回的卡片重渲
                    } else {
                        String toastMsg = (answer != null && !answer.isEmpty()) ? answer
                                : (success ? "✅ 已提交" : "提交失败");
                        Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 上报 HtCard 卡片事件到消息卡片事件接口。
     * <p>
     * body 格式：
     * <pre>
     * {
     *   "action": { "tag": "agree", "value": {...}, "text": "同意" },
     *   "card_vars": { "msg_id": "...", "session_id": "...", "key1": "val1", "key2": "val2" },
     *   "card_schema": "{\"version\":\"2.0\",...原样字串...}",
     *   "timestamp": 1234567890,
     *   "form_value": { "leaveReason": "出差申请", ... }
     * }
     * </pre>
     *
     * @param tag         动作标识，用于业务层分发（如 "agree" / "reject" / "submit_form"）
     * @param actionValue action.value 业务载荷（已过滤内部约定字段）
     * @param actionText  按钮文案
     * @param formValue   表单提交时各控件填的值，非表单卡片为 null
     * @param url         事件上报地址（null 或空走默认 /OAapp/v1/open-api/message-card/event）
     */
    private void reportCardEvent(String tag,
                                 Map<String, Object> actionValue,
                                 String actionText,
                                 Map<String, Object> formValue,
                                 String url,
                                 HtCardView cardView,
                                 ImBaseMessage data) {
        // An address starting with "http" is used as it is. Null or empty becomes the default
        // event path. Any other text is joined to the server URL with exactly one slash, so "cb/x"
        // becomes the server plus "/cb/x". With no server URL, the report is dropped.
        String serverDomain = App.ServerUrl() != null ? App.ServerUrl() : "";
        // 非 http 开头的地址拼到服务器地址上；未指定时用默认上报路径
        if (url == null || !url.startsWith("http")) {
            if (url == null || url.isEmpty()) url = "/OAapp/v1/open-api/message-card/event";
            String base = serverDomain;
            if (base.isEmpty()) {
                KLog.e("MsgCard", "事件上报中止：无服务器地址（App.ServerUrl 空）");
                return;
            }
            if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
            url = base + (url.startsWith("/") ? url : "/" + url);
        }

        JSONObject body = new JSONObject();
        try {
            // Each value passes through jsonWrapValue, so list values are sent as JSON arrays.
            // card_vars, the card's schema string and a timestamp follow, and form_value is added
            // only for form submits.
            JSONObject valueObj = new JSONObject();
            if (actionValue != null) {
                for (Map.Entry<String, Object> e : actionValue.entrySet()) {
                    valueObj.put(e.getKey(), jsonWrapValue(e.getValue()));
                }
            }

            JSONObject actionObj = new JSONObject();
            actionObj.put("tag", tag != null ? tag : "button");
            actionObj.put("value", valueObj);
            actionObj.put("text", actionText != null ? actionText : "");

            body.put("action", actionObj);
            body.put("card_vars", buildCardVars(cardView, data));
            // card_schema 原样字串上报
            body.put("card_schema", cardView != null ? cardView.getCardSchemaStr() : "");
            body.put("timestamp", System.currentTimeMillis());
            if (formValue != null) {
                JSONObject formValueObj = new JSONObject();
                for (Map.Entry<String, Object> e : formValue.entrySet()) {
                    formValueObj.put(e.getKey(), jsonWrapValue(e.getValue()));
                }
                body.put("form_value", formValueObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KLog.d("MsgCard", "事件上报 POST " + url + " action.tag=" + tag + " value=" + actionValue);

        // body 经 encodeDocParam 编码后上报
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                encodeDocParam(body.toString()));
        // Login auth and imToken are sent only to the app server's host; reports to other hosts
        // carry empty values. The body goes out wrapped by encodeDocParam, not as raw JSON.
        String auth = App.LoginAuthBean() != null ? App.LoginAuthBean().getFormatAuth() : "";
        String imToken = App.IMToken() != null ? App.IMToken() : "";
        if (!isServerHost(url)) {
            auth = "";
            imToken = "";
        }
        RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .reportMsgCardEvent(url, auth, imToken, requestBody)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResult(com.alibaba.fastjson.JSONObject result) {
                        // An empty result toasts a generic success. A toast.content is shown, and
                        // a returned card re-renders the view. The generic success toast appears
                        // only when neither a toast nor a card came back.
                        KLog.d("MsgCard", "事件上报响应：" + result);
                        if (result == null || result.isEmpty()) {
                            Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 后端可返回 toast 和 card 字段驱动客户端即时刷新卡片
                        com.alibaba.fastjson.JSONObject toastObj = result.getJSONObject("toast");
                        String toastContent = (toastObj != null) ? toastObj.getString("content") : null;
                        if (toastContent != null && !toastContent.isEmpty()) {
                            Toast.makeText(mContext, toastContent, Toast.LENGTH_SHORT).show();
                        }
                        com.alibaba.fastjson.JSONObject newCard = result.getJSONObject("card");
                        if (newCard != null && cardView != null) {
                            cardView.render(newCard.toJSONString());
                        } else if (toastContent == null || toastContent.isEmpty()) {
                            Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        KLog.e("MsgCard", "事件上报失败：" + ex);
                        super.onError(ex);
                    }
                });
    }

    /**
     * 构造 card_vars：
     * - 系统保留：msg_id、session_id、relation_key、card_id
     * - msg_id 取值规则：simMsgId > msgId > oaMsgId
     * - relation_key 取值规则：openParams.relation_key > msg_id 兜底
     * - card_id 取值规则：openParams.card_id
     * - 业务变量：从 HtCard 实例 getCardVariables 取，不覆盖已有的保留字段
     */
    private JSONObject buildCardVars(HtCardView cardView, ImBaseMessage data) {
        JSONObject cardVars = new JSONObject();
        try {
            // 业务消息 id：simMsgId > msgId > oaMsgId
            String msgId = "";
            // A null data gives an empty msg_id and session_id. The openParams read below then
            // fails inside its own catch and is treated as absent.
            if (data != null) {
                if (data.getSimMsgId() != null && !data.getSimMsgId().isEmpty()) {
                    msgId = data.getSimMsgId();
                } else if (data.getMsgId() != null) {
                    msgId = String.valueOf(data.getMsgId());
                } else if (data.getOaMsgId() != null) {
                    msgId = data.getOaMsgId();
                }
            }
            cardVars.put("msg_id", msgId);
            cardVars.put("session_id", data != null && data.getUuid() != null ? data.getUuid() : "");

            // 解析 extraData.openParams
            com.alibaba.fastjson.JSONObject openParams = null;
            try {
                com.alibaba.fastjson.JSONObject parsedExtra = JSON.parseObject(data.getExtraData());
                if (parsedExtra != null) {
                    openParams = parsedExtra.getJSONObject("openParams");
                }
            } catch (Exception e) {
                // 解析失败视为无 openParams
            }

            // relation_key：服务端声明优先，兜底 msg_id
            if (openParams != null) {
                String serverRelationKey = openParams.getString("relation_key");
                if (serverRelationKey != null && !serverRelationKey.isEmpty()) {
                    cardVars.put("relation_key", serverRelationKey);
                }
                // card_id：服务端声明的卡片模板 id
                String cardId = openParams.getString("card_id");
                if (cardId != null && !cardId.isEmpty()) {
                    cardVars.put("card_id", cardId);
                }
            }
            // relation_key falls back to msg_id when openParams gave none or gave an empty one.
            if (!(cardVars.opt("relation_key") instanceof String) || ((String) cardVars.opt("relation_key")).isEmpty()) {
                cardVars.put("relation_key", msgId);
            }
            // 卡片当前的业务变量（对象 / 数组转成字串，null 转空串）
            JSONObject cardVariables = cardView != null ? cardView.getCardVariables() : null;
            // Card variables never overwrite keys already set, so a variable named msg_id or
            // card_id is dropped and the reserved value stays.
            if (cardVariables != null) {
                Iterator<String> it = cardVariables.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    if (cardVars.has(k)) continue;
                    Object v = cardVariables.opt(k);
                    if (v instanceof JSONObject || v instanceof JSONArray) {
                        cardVars.put(k, v.toString());
                    } else {
                        cardVars.put(k, v != null ? v : "");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardVars;
    }



    // AppUtils.oaEncode 的加密偏移量（固定值）
    private static final int OA_ENCRYPT_LOCATION = 17;
    /**
     * The whole body is escaped, passed through AppUtils.oaEncode with the fixed offset, escaped
     * again and prefixed with "htoa", then sent as {data, clientType:"mobile"}. Empty input
     * returns the literal "{}" without any wrapping.
     */
    private String encodeDocParam(String data){
        if(StringUtils.isEmpty(data)){
            return "{}";
        }
        com.alibaba.fastjson.JSONObject attach = new com.alibaba.fastjson.JSONObject();
        // 参数先转义，再 oaEncode，再转义并加上 htoa 前缀
        attach.put("data", "htoa" + AppUtils.replaceSpecialDexAndEncode(String.valueOf(AppUtils.oaEncode(AppUtils.replaceSpecialDexAndEncode(data).toCharArray(), OA_ENCRYPT_LOCATION))));
        attach.put("clientType", "mobile");
        return attach.toJSONString();
    }

    private Object jsonWrapValue(Object v) {
        // Lists become org.json arrays, so list values are written as JSON arrays in the report
        // body. Anything else is returned unchanged.
        if (v instanceof List) {
            return new JSONArray((Collection) v);
        }
        return v;
    }

    /**
     * Always returns four strings, in the order server base, conversation id, frontend token, card
     * instance id, with "" for anything missing. Each field accepts several key spellings, checked
     * in the listed order.
     */
    private String[] cardActionContext(ImBaseMessage item) {
        com.alibaba.fastjson.JSONObject op = null;
        try {
            com.alibaba.fastjson.JSONObject ext = JSON.parseObject(item.getExtraData());
            if (ext != null) {
                op = ext.getJSONObject("openParams");
            }
        } catch (Exception ignored) {
        }
        if (op == null) {
            op = new com.alibaba.fastjson.JSONObject();
        }
        String server = firstNonEmptyStr(op, "serverBase", "server_base", "serverUrl", "server_url");
        String conv = firstNonEmptyStr(op, "conversationId", "conversation_id", "convId");
        String token = firstNonEmptyStr(op, "frontendToken", "frontend_token", "token");
        String inst = firstNonEmptyStr(op, "cardInstanceId", "card_instance_id", "instanceId");
        return new String[]{server, conv, token, inst};
    }

    private String firstNonEmptyStr(com.alibaba.fastjson.JSONObject o, String... keys) {
        // Returns the first key whose value is a non-empty String. Values of other types are
        // skipped, so a numeric conversationId 42 falls through to the next key. "" comes back
        // when no key matches.
        for (String k : keys) {
            Object v = o.get(k);
            if (v instanceof String && !((String) v).isEmpty()) {
                return (String) v;
            }
        }
        return "";
    }
}
