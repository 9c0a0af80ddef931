/*
 * Binds chat-history rows for BaseMultiItemQuickAdapter. The constructor maps each item view type
 * to a left or right layout. For every row, convert first sets the parts all rows share: time
 * separator, avatar, delivery indicators, delay badge and child-click registrations. It then
 * passes the row to one filler chosen by view type. Multi-select state is a flag plus a list of
 * checked messages, reached only through public getters and setters. Each bind also starts a
 * background thread that reports a received, unread message as read and then hands it to
 * ImMessageSecurityManager.
 */
package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.ui.HtChatTextShowActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMMsgReq;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgReceiver.utils.ImMessageSecurityManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatClickSpanTextView;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.GifImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item is an ImBaseMessage. The generic bound requires it to supply an item type, and that
 * type picks one of the layouts registered in the constructor. Fillers reach views by IDs ending
 * in L or R, so every layout must contain the IDs for its side.
 */
public class ChatListMultiItemSecurityAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {
    //是否多选
    private boolean isMultiSelect = false;
    //多选选中的消息
    private List<ImBaseMessage> checkedMessages = new ArrayList<>();

    /**
     * Registers ten view types. Types starting 131 use item_message_left_* layouts and types
     * starting 196 use item_message_right_*. The two types starting 655 reuse the text layouts,
     * but convert has no case for them, so they take the default branch and show the
     * unsupported-type string.
     */
    public ChatListMultiItemSecurityAdapter(List<ImBaseMessage> data) {
        super(data);
        // This type shares its layout with 131072, so a change to item_message_left_text affects
        // both.
        addItemType(65537, R.layout.item_message_left_text);
        addItemType(65538, R.layout.item_message_right_text);
        // The four left layouts cover text, image, audio and video. The matching right layouts
        // follow the same order, and convert pairs each left type with its right counterpart.
        addItemType(131072, R.layout.item_message_left_text);
        addItemType(131073, R.layout.item_message_left_image);
        addItemType(131074, R.layout.item_message_left_audio);
        addItemType(131075, R.layout.item_message_left_video);
        addItemType(196608, R.layout.item_message_right_text);
        addItemType(196609, R.layout.item_message_right_image);
        addItemType(196610, R.layout.item_message_right_audio);
        addItemType(196611, R.layout.item_message_right_video);
    }

    /**
     * Runs on every bind, including rebinds of recycled rows. Every visibility and text that
     * varies by message is therefore set here or in a filler on each pass, so a recycled row keeps
     * no values from the message it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImBaseMessage item) {
        //设置消息日期显示
        if (helper.getAdapterPosition() == 0) {
            // Position 0 has no earlier message to compare with, so the first row always shows its
            // send time.
            helper.setGone(R.id.chatMsgTime, true);
            String formatStr = DateUtils.getTimeStringAutoShort(item.getSendTime(), true);
            helper.setText(R.id.chatMsgTime, formatStr);
        } else {
            // Reads the previous entry in getData() by adapter position. For example, a previous
            // send at 10:00:00 and this one at 10:05:01 differ by 301000 ms, which exceeds 300000,
            // so the time is shown. An exact five-minute gap of 300000 ms hides it.
            ImBaseMessage itemBefore = getData().get(helper.getAdapterPosition() - 1);
            //超过5分钟显示时间
            if (item.getSendTime().getTime() - itemBefore.getSendTime().getTime() > 5 * 60 * 1000) {
                helper.setGone(R.id.chatMsgTime, true);
                String formatStr = DateUtils.getTimeStringAutoShort(item.getSendTime(), true);
                helper.setText(R.id.chatMsgTime, formatStr);
            } else {
                helper.setGone(R.id.chatMsgTime, false);
            }
        }
        // Only a sender flag of 0 puts the row on the left. Any other value uses the right-hand
        // IDs throughout convert and the fillers.
        boolean isLeft;
        // isLeft also decides which of each L/R view pair the fillers write to. It has to match
        // the layout chosen by the view type, or getView would look up IDs that the inflated
        // layout may not contain.
        if (item.getIsSenderFlag() == 0) {
            isLeft = true;
        } else {
            isLeft = false;
        }

        //设置消息主体内容
        switch (helper.getItemViewType()) {
            // Each left/right pair shares one filler, and isLeft selects the side-specific IDs
            // inside it.
            case 131072:
            case 196608:
                setMsgText(helper, item, isLeft);
                break;
            case 131073:
            case 196609:
                setMsgImg(helper, item, isLeft);
                break;
            case 131074:
            case 196610:
                setMsgAudio(helper, item, isLeft);
                break;
            case 131075:
            case 196611:
                setMsgVideo(helper, item, isLeft);
                break;
            // Reached by the two 655xx text types and by any view type not listed above. It only
            // writes the unsupported-type text into the side's text view.
            default:
                //设置不支持的消息
                setMsgNonsupportText(helper, item, isLeft);
                break;
        }
        //设置用户头像
        setMsgHeadImg(helper, item, isLeft);

        //设置消息发送状态：失败
        helper.setGone(isLeft ? R.id.chatSendFailL : R.id.chatSendFailR, item.getDeliveryState().equals(ImMessageDeliverStatus.Error) || item.getDeliveryState().equals(ImMessageDeliverStatus.Failed));

        //设置消息发送状态：发送中
        helper.setGone(isLeft ? R.id.chatSendProgressL : R.id.chatSendProgressR, item.getDeliveryState().equals(ImMessageDeliverStatus.Sending));

        // Right rows always hide both unread views first. The delay block just below can then show
        // chatGroupUnReadR again for status 1 or 3.
        if (!isLeft) {
            // chatUnReadR is never shown again in this method, so on right rows it stays hidden
            // after every bind.
            helper.setGone(R.id.chatUnReadR, false);
            helper.setGone(R.id.chatGroupUnReadR, false);
        }
        // After sendMessageHasRead succeeds it sets the status to 1, so a row re-bound after a
        // read report becomes eligible for the delay badge.
        if (item.getStatus() == 1 || item.getStatus() == 3) {
            //状态为1或3时显示延时时间
            int time = item.getDelayTime();
            // A delay of 30 shows as "30'". Zero or a negative value hides the badge for that
            // side.
            if (time > 0) {
                helper.setGone(isLeft ? R.id.chatGroupUnReadL : R.id.chatGroupUnReadR, true);
                helper.setText(isLeft ? R.id.chatGroupUnReadL : R.id.chatGroupUnReadR, time + "'");
            } else {
                helper.setGone(isLeft ? R.id.chatGroupUnReadL : R.id.chatGroupUnReadR, false);
            }
        } else {
            helper.setGone(isLeft ? R.id.chatGroupUnReadL : R.id.chatGroupUnReadR, false);
        }

        //多选默认关闭选中状态
        helper.setGone(R.id.checkView, false);

        // Registering the child IDs routes long presses on the bubble container and the avatar to
        // the adapter's item-child long-click listener. Only the IDs for the side in use are
        // registered.
        helper.addOnLongClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnLongClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
        // Click registrations cover the bubble container, the side area and the avatar. The
        // listener tells them apart by view ID.
        helper.addOnClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        // chatLeft and chatRight are registered for click only, not for long click.
        helper.addOnClickListener(isLeft ? R.id.chatLeft : R.id.chatRight);
        helper.addOnClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);

        //发送消息已读
        if (!((Activity) mContext).isFinishing()) {
            // A new thread starts for every bind, so scrolling a row back into view starts another
            // one; sendMessageHasRead filters out messages that are already read. The item is cast
            // to ImMessage, so every row must be that subclass, and its uuid is passed as the chat
            // id.
            new Thread(() -> sendMessageHasRead((ImMessage) item, item.getUuid())).start();
        }
    }

    //是否多选
    public boolean isMultiSelect() {
        // Nothing in binding reads this flag. convert hides checkView unconditionally whatever the
        // flag holds.
        return isMultiSelect;
    }

    //设置是否多选
    public void setMultiSelect(boolean multiSelect) {
        // Only stores the flag. No rows are refreshed here, so the caller has to trigger a rebind
        // for any visible change.
        isMultiSelect = multiSelect;
    }

    //获取根据ID排序的选中消息
    public List<ImBaseMessage> getAscCheckedMessages() {
        // Sorts the internal list in place by msgId and returns that same list. Later calls to
        // getCheckedMessages also see the sorted order. For example, ids 9, 3, 5 become 3, 5, 9.
        // Every checked message needs a non-null msgId for compareTo.
        Collections.sort(checkedMessages, (o1, o2) -> o1.getMsgId().compareTo(o2.getMsgId()));
        return checkedMessages;
    }

    //多选选中的消息
    public List<ImBaseMessage> getCheckedMessages() {
        // Returns the internal list itself, not a copy, so changes made through it change the
        // adapter's selection.
        return checkedMessages;
    }

    //设置多选中
    public void setCheckedMessages(List<ImBaseMessage> checkedMessages) {
        // Clears and refills the existing list rather than swapping the reference, so lists handed
        // out earlier stay current. The argument must be a different list from the internal one,
        // because clear runs before addAll.
        this.checkedMessages.clear();
        this.checkedMessages.addAll(checkedMessages);
    }

    //选中此条消息
    public void addCheckedMessage(ImBaseMessage message) {
        // No duplicate check is made: adding the same message twice stores it twice, and one
        // remove call takes out only one copy.
        checkedMessages.add(message);
    }

    //删除选中
    public void removeCheckedMessage(ImBaseMessage message) {
        // List.remove(Object) compares with equals and removes only the first match. A message not
        // in the list is ignored.
        checkedMessages.remove(message);
    }

    //清空选中
    public void clearCheckedMessages() {
        // Empties the shared list in place, so any list reference handed out earlier becomes empty
        // as well.
        checkedMessages.clear();
    }

    /**
     * 设置用户头像
     *
     * @param isLeft 左右
     */
    private void setMsgHeadImg(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // When fromId is blank the whole avatar update is skipped, and the avatar view keeps
        // whatever it last showed.
        if (!StringUtils.isTrimEmpty(item.getFromId())) {
            // The side's avatar view is fetched before the asynchronous lookup and written from
            // inside the callback.
            CircleImageView imageView = helper.getView(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
            // The contact is looked up by the sender uuid. Both branches of the callback end with
            // either initials drawn on a color or a loaded picture, except that a blank name with
            // no contact shows the default header.
            new ImSessionUtil(mContext).getImContactByUuid(item.getFromId(), imContact -> {
                if (imContact != null) {
                    //设置群组接收方显示用户名
                    if (item.getContactType() == 1 && isLeft) {
                        // The sender name above a left bubble is shown only when the contact type
                        // is 1. No branch here hides chatUserNameL for other rows.
                        helper.setGone(R.id.chatUserNameL, true);
                        helper.setText(R.id.chatUserNameL, imContact.getName());
                    }
                    //设置头像
                    if (StringUtils.isTrimEmpty(imContact.getAvator())) {
                        // With no avatar URL, a text avatar is built from the contact's name.
                        String userName = imContact.getName();
                        //截取用户名后两位
                        String lastText = userName;
                        // Names longer than two characters keep their last two. For example,
                        // "Alexandra" becomes "ra", while a name of one or two characters is used
                        // whole.
                        if (!StringUtils.isTrimEmpty(userName) && userName.length() > 2) {
                            lastText = userName.substring(userName.length() - 2);
                        }
                        //随机颜色
                        int color = App.RandomColor(userName);
                        //显示文字
                        imageView.showTextImage(lastText, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                    } else {
                        //显示图片
                        imageView.removeText();
                        // removeText runs first so the text avatar does not stay over the loaded
                        // picture. The image path is built by App.ImagePath, with the default
                        // header as placeholder and a corner radius of 0.
                        GlideLoadUtils.loadRoundCornerImg(imageView, App.ImagePath(imContact.getAvator()), R.mipmap.default_user_header, 0);
                    }
                } else {
                    // Fallback when no local contact is found: left rows use the name stored on
                    // the message, and right rows use the current user's name.
                    String userName;
                    //本地找不到联系人时
                    if (isLeft) {
                        // item.getName() can be null. The label below guards against that, and
                        // isTrimEmpty later routes a blank name to the default header.
                        userName = item.getName();
                        //设置群组接收方显示用户名
                        if (item.getContactType() == 1) {
                            // Same group-name rule as the found-contact branch, but a null name
                            // shows an empty label.
                            helper.setGone(R.id.chatUserNameL, true);
                            helper.setText(R.id.chatUserNameL, userName == null ? "" : userName);
                        }
                    } else {
                        //自己发送的消息
                        userName = App.UserFullInformation().getUserName();
                    }
                    // A blank name cannot produce initials, so the bundled default header image is
                    // shown instead.
                    if (StringUtils.isTrimEmpty(userName)) {
                        //显示默认头像
                        imageView.showImageResource(R.mipmap.default_user_header);
                    } else {
                        //截取用户名后两位
                        String lastText = userName;
                        // Same two-character rule as above. For example, "Bo" stays "Bo" and
                        // "Maria" becomes "ia".
                        if (!StringUtils.isTrimEmpty(userName) && userName.length() > 2) {
                            lastText = userName.substring(userName.length() - 2);
                        }
                        //随机颜色
                        int color = App.RandomColor(userName);
                        //显示文字
                        imageView.showTextImage(lastText, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                    }
                }
            });

        }
    }

    /**
     * 设置不支持消息
     *
     * @param isLeft 左右
     */
    private void setMsgNonsupportText(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Used for any view type without its own case. It assumes the inflated layout has a
        // ChatClickSpanTextView under the side's text-content ID.
        ChatClickSpanTextView view = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        view.setText(mContext.getString(R.string.chat_msg_type_no_support));
    }

    /**
     * 设置消息添加提示
     *
     * @param isLeft 左右
     */
    private void setMsgAddHint(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        //添加和点击撤回的提示
        helper.setGone(R.id.chatMsgAddHint, true);
        //默认设置重新编辑按钮不显示
        helper.setGone(R.id.chatMsgReedit, false);

        // The message content itself is the hint text.
        helper.setText(R.id.chatMsgAdd, item.getContent());

        // The re-edit button is only considered on right rows. Left rows always end with it
        // hidden, because of the reset above.
        if (!isLeft) {
            if (!TextUtils.isEmpty(item.getExtraData())) {
                try {
                    // extraData must be a JSON object. A value such as {"reqRecall":1} shows the
                    // button, while malformed JSON is swallowed and leaves it hidden.
                    JSONObject extraJson = new JSONObject(item.getExtraData());
                    if (extraJson.has("reqRecall")) {
                        // Only an integer value of exactly 1 counts. getInt throws for a
                        // non-numeric value, which the catch absorbs.
                        if (extraJson.getInt("reqRecall") == 1) {
                            //设置重新编辑按钮显示
                            helper.setGone(R.id.chatMsgReedit, true);
                            // The click is routed through the item-child click listener, so the
                            // host tells re-edit apart by view ID.
                            helper.addOnClickListener(R.id.chatMsgReedit);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * 设置文本消息
     *
     * @param isLeft 左右
     */
    private void setMsgText(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The target view depends on the contact type, the side and, on the left, on whether the
        // current user is mentioned.
        ChatClickSpanTextView view;
        // Contact-type messages always use the plain content view and skip all reply-button
        // handling.
        if (ImMessageContactType.Contact.equals(item.getContactType())) {
            view = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        } else if (isLeft) {
            // For left rows of type 1, the alts string is tested with String.contains against the
            // current uuid or "all". For example, an alts value of ["all"] matches.
            if (item.getType() == 1) {
                //被@的消息
                if (item.getAlts().contains(App.Uuid()) || item.getAlts().contains("all")) {
                    // A mentioned message swaps in the reply layout and hides the normal one, so
                    // exactly one of the two is visible.
                    view = helper.getView(R.id.chatTextReplyContentL);
                    helper.setGone(R.id.chatTextLayoutL, false);
                    helper.setGone(R.id.chatTextReplyLayoutL, true);
                    helper.setGone(R.id.chatReplyBtnL, true);
                    helper.setGone(R.id.chatReplyBtnLineL, true);
                } else {
                    // When not mentioned, the normal layout is shown and the reply layout hidden.
                    // The reply button's visibility is left as it was.
                    view = helper.getView(R.id.chatTextContentL);
                    helper.setGone(R.id.chatTextLayoutL, true);
                    helper.setGone(R.id.chatTextReplyLayoutL, false);
                }
            } else {
                // Other left types keep the normal content view. Only the reply button and its
                // divider follow the mention test.
                view = helper.getView(R.id.chatTextContentL);
                //被@的消息
                if (item.getAlts().contains(App.Uuid()) || item.getAlts().contains("all")) {
                    // Same substring test as above. The button is registered for clicks on every
                    // left non-contact row, whether or not it is shown.
                    helper.setGone(R.id.chatReplyBtnL, true);
                    helper.setGone(R.id.chatReplyBtnLineL, true);
                } else {
                    helper.setGone(R.id.chatReplyBtnL, false);
                    helper.setGone(R.id.chatReplyBtnLineL, false);
                }
            }
            //回复按钮
            helper.addOnClickListener(R.id.chatReplyBtnL);
        } else {
            // Right rows of non-contact messages always use the plain content view.
            view = helper.getView(R.id.chatTextContentR);
        }

        //设置TextView
        view.setClickable(true);
        // The listener is replaced on each bind so it captures the current item and holder. A
        // single tap does nothing. A double tap opens HtChatTextShowActivity with the content
        // under the "text" extra.
        view.setTextClickListener(new ChatClickSpanTextView.TextClickListener() {
            @Override
            public void onClick(View v) {
            }

            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent(mContext, HtChatTextShowActivity.class);
                intent.putExtra("text", item.getContent());
                mContext.startActivity(intent);
            }

            @Override
            public void onLongClick(View v) {
                // Forwards long presses on the text to the same item-child long-click listener
                // that the container uses, passing this text view.
                if (getOnItemChildLongClickListener() != null) {
                    // The position is read when the press happens, so it matches where the row
                    // sits at that moment.
                    getOnItemChildLongClickListener().onItemChildLongClick(ChatListMultiItemSecurityAdapter.this, view, helper.getAbsoluteAdapterPosition());
                }
            }
        });

        // Emoji codes are turned into spans sized to the view's current text size, before any
        // mention highlighting is applied.
        SpannableString spannableString = EmojiUtils.text2Emoji(mContext, item.getContent(), view.getTextSize());

        // Contact messages get the emoji text with no mention processing.
        if (item.getContactType().equals(ImMessageContactType.Contact)) {
            view.setText(spannableString);
        } else {
            if (isLeft) {
                // Left rows with blank alts get plain emoji text. Otherwise alts is parsed as a
                // JSON array of strings.
                if (StringUtils.isTrimEmpty(item.getAlts())) {
                    view.setText(spannableString);
                } else {
                    // For example, ["u1","all"] gives a two-element list, and checkChatTextAlts
                    // decorates the spannable using those entries.
                    List<String> alts = JsonUtil.jsonToList(item.getAlts(), String.class);
                    // An empty array such as [] parses to size 0 and falls back to the plain
                    // spannable.
                    if (alts.size() > 0) {
                        ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                        view.setText(sessionUtil.checkChatTextAlts(spannableString, alts));
                    } else {
                        view.setText(spannableString);
                    }
                }
            } else {
                // Right rows build a list of single-entry maps from display name to a boolean
                // flag, rather than passing the raw ids.
                if (StringUtils.isTrimEmpty(item.getAlts())) {
                    view.setText(spannableString);
                } else {
                    List<String> alts = JsonUtil.jsonToList(item.getAlts(), String.class);
                    // An empty parsed array skips the map building and shows plain text.
                    if (alts.size() > 0) {
                        ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                        List<Map<String, Boolean>> alts1 = new ArrayList<>();
                        // "all" adds one map keyed by the localized contact_all string with the
                        // flag false.
                        if (alts.contains("all")) {
                            Map<String, Boolean> all = new HashMap<>();
                            //@所有人
                            all.put(mContext.getString(R.string.contact_all), false);
                            alts1.add(all);
                        }
                        // The domain is parsed as comma-separated account:flag pairs, and each
                        // pair must contain a colon. For example, "a1:1,b2:0" gives
                        // {name(a1)=true} and {name(b2)=false}.
                        if (!StringUtils.isTrimEmpty(item.getDomain())) {
                            //被人@消息
                            String[] atContacts = item.getDomain().split(",");
                            if (atContacts.length > 0) {
                                for (String at : atContacts) {
                                    Map<String, Boolean> atMap = new HashMap<>();
                                    String[] atContact = at.split(":");
                                    //@个人
                                    String name = sessionUtil.getContactNameBySimAccount(atContact[0]);
                                    // Only the exact string "1" gives true. Any other value, such
                                    // as "0" or "yes", gives false.
                                    boolean isTransmit = "1".equals(atContact[1]);
                                    atMap.put(name, isTransmit);
                                    alts1.add(atMap);
                                }
                            }
                        }
                        // If alts held only ids other than "all" and the domain was blank, no maps
                        // are built and plain text is shown.
                        if (alts1.size() > 0) {
                            // This overload also takes the text size, unlike the left-side call.
                            view.setText(sessionUtil.checkChatTextAlts(spannableString, alts1, view.getTextSize()));
                        } else {
                            view.setText(spannableString);
                        }
                    } else {
                        view.setText(spannableString);
                    }
                }
            }
        }
    }

    /**
     * 设置图片消息
     *
     * @param isLeft 左右
     */
    private void setMsgImg(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Image size is taken from attachAttr, or parsed from extraData when attachAttr is null.
        // The source is tried in order: local full image, local thumbnail, then a download.
        ImageView image = helper.getView(isLeft ? R.id.chatImageL : R.id.chatImageR);
        //设置图片
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        // When attachAttr is null the JSON in extraData is parsed instead. Gson returns null for a
        // null or empty string, which leads to the default-size branch.
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        if (imAttachAttr == null) {
            imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        }
        if (null != imAttachAttr) {
            //统一图片大小设置样式
            ImageSizeFormat.OaSize minSize = imageSizeFormat.getChatImageMinSize(mContext);
            // The minimum chat image size is the default when width or height cannot be parsed.
            int imageWidth = minSize.width;
            int imageHeight = minSize.height;

            try {
                // Values are parsed as doubles and truncated, so "640.7" gives 640. A null or
                // non-numeric value throws, the catch absorbs it, and the default stays.
                imageWidth = (int) Double.parseDouble(imAttachAttr.getWidth());
            } catch (Exception ignored) {
            }
            try {
                imageHeight = (int) Double.parseDouble(imAttachAttr.getHeight());
            } catch (Exception ignored) {
            }

            // The raw size goes to getImageSize, and its result is used both for the view's layout
            // params and for Glide's override, so the two match.
            ImageSizeFormat.OaSize imageSize = imageSizeFormat.getImageSize(mContext, new ImageSizeFormat.OaSize(imageWidth, imageHeight));

            // New RelativeLayout params replace the old ones, so the image's parent in the layout
            // must accept RelativeLayout params.
            image.setLayoutParams(new RelativeLayout.LayoutParams(imageSize.width, imageSize.height));

            // A local full-size file wins over a thumbnail. Both paths must be non-blank and pass
            // FileUtils.isFileNotNull.
            if (!StringUtils.isTrimEmpty(item.getFilePath()) && FileUtils.isFileNotNull(item.getFilePath())) {
                // The context is cast to Activity, so the adapter must be built with an Activity.
                // The finishing check avoids starting a Glide load for an Activity that is
                // closing.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    // centerCrop fills the computed size, and RoundedCorners takes 5 dp converted
                    // to pixels.
                    Glide.with(mContext)
                        .load(item.getFilePath())
                        .error(R.mipmap.default_wrong_img)
                        .placeholder(R.mipmap.defaultpic)
                        .override(imageSize.width, imageSize.height)
                        .centerCrop()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                        .into(image);
                }
            } else if (!StringUtils.isTrimEmpty(item.getThumbnail()) && FileUtils.isFileNotNull(item.getThumbnail())) {
                // Same load as above but from the local thumbnail path. It runs only when no
                // usable full-size file exists.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext)
                        .load(item.getThumbnail())
                        .error(R.mipmap.default_wrong_img)
                        .placeholder(R.mipmap.defaultpic)
                        .override(imageSize.width, imageSize.height)
                        .centerCrop()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                        .into(image);
                }
            } else {
                //下载：如果显示缩略图则下载缩略图，否则下载源原图
                if (imAttachAttr.getThumb() != null && imAttachAttr.getThumb()) {
                    //下载缩略图
                    new ImSessionUtil(mContext).downloadThumbnailImage(item, success -> {
                        // The callback reads item.getThumbnail() when it runs, so the path is
                        // taken from the item after the download completes.
                        if (success) {
                            // The finishing check is repeated because the callback can arrive
                            // after the Activity has begun to close.
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext)
                                    .load(item.getThumbnail())
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.default_wrong_img)
                                    .override(imageSize.width, imageSize.height)
                                    .centerCrop()
                                    .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                                    .into(image);
                            }
                        } else {
                            // On download failure the error image is set directly, without the
                            // finishing check.
                            image.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });
                } else {
                    //下载原图
                    new ImSessionUtil(mContext).downloadOriginImage(item, success -> {
                        // The original-image download is used when attachAttr says no thumbnail is
                        // available, or when its thumb flag is null.
                        if (success) {
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext)
                                    .load(item.getFilePath())
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.default_wrong_img)
                                    .override(imageSize.width, imageSize.height)
                                    .centerCrop()
                                    .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                                    .into(image);
                            }
                        } else {
                            // Failure of the original-image download shows the same error image as
                            // the thumbnail path.
                            image.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });
                }
            }
        } else {
            //默认图片大小
            ImageSizeFormat.OaSize minSIze = imageSizeFormat.getMinSize(mContext);
            // With no attachment data, getMinSize is treated as dp and converted with dip2px. The
            // branch above uses getImageSize's result directly as pixels.
            image.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, minSIze.width), (int) ScreenUtils.dip2px(mContext, minSIze.height)));
            // The error image stands in for the picture when no size or source is known.
            image.setImageResource(R.mipmap.default_wrong_img);
        }
    }

    /**
     * 设置语音消息
     *
     * @param isLeft 左右
     */
    private void setMsgAudio(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Five frame ids are given per side, with frame 2 appearing twice in the sequence.
        if (isLeft) {
            ((GifImageView) helper.getView(R.id.chatAudioIconL)).setImageIds(new int[]{R.mipmap.sound_left_0, R.mipmap.sound_left_2, R.mipmap.sound_left_1, R.mipmap.sound_left_2, R.mipmap.sound_left_3});
        } else {
            ((GifImageView) helper.getView(R.id.chatAudioIconR)).setImageIds(new int[]{R.mipmap.sound_right_0, R.mipmap.sound_right_2, R.mipmap.sound_right_1, R.mipmap.sound_right_2, R.mipmap.sound_right_3});
        }
        // extraData is parsed on every bind and must give a non-null attr, because getDuration is
        // used immediately.
        ImAttachAttr attr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        //语音
        helper.setText(isLeft ? R.id.chatAudioTimeL : R.id.chatAudioTimeR, attr.getDuration() + "\"");

        //设置语音背景长度
        RelativeLayout bg = helper.getView(isLeft ? R.id.chatAudioBgL : R.id.chatAudioBgR);
        // The existing layout params are changed and set again, so the bubble background keeps its
        // parent's params type.
        ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
        // The bubble width comes from ChatUtils.getAudioLength, so a longer duration can give a
        // different bubble width.
        layoutParams.width = (int) ChatUtils.getAudioLength(attr.getDuration());
        bg.setLayoutParams(layoutParams);

        if (isLeft) {
            // The unread dot shows on left rows when the status differs from
            // ImMessageState.HasDownload. Objects.equals also handles a null status.
            helper.setGone(R.id.chatAudioUnRead, !Objects.equals(item.getStatus(), ImMessageState.HasDownload));
        }

        //语音转文字
        if (item.getAudioToWordIsShow() == 2) {
            // Value 2 shows the transcript and tips and hides the progress bar.
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
            helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, false);
            helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, true);
            helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, true);
            //设置文字
            helper.setText(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, item.getAudioToWord());
        } else if (item.getAudioToWordIsShow() == 1) {
            // Value 1 shows only the progress bar inside the transcript block.
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
            helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, true);
            helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, false);
            helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, false);
        } else {
            // Any other value hides the whole speech-to-text block.
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, false);
        }
    }

    /**
     * 设置视频消息
     *
     * @param isLeft 左右
     */
    private void setMsgVideo(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Like setMsgImg, but it only uses the thumbnail path and adjusts the existing
        // ConstraintLayout params instead of creating new ones.
        ImageView image = helper.getView(isLeft ? R.id.chatVideoBgL : R.id.chatVideoBgR);
        //设置图片
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        // Preference order is attachAttr on the message, then Gson parsing of extraData.
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        if (imAttachAttr == null) {
            imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        } else {
            // formatSeconds gets the duration as a long, so getDuration must be non-null whenever
            // attachAttr is present.
            helper.setText(isLeft ? R.id.chatVideoTimeL : R.id.chatVideoTimeR, "" + DateUtils.formatSeconds(imAttachAttr.getDuration().longValue()));
        }
        if (null != imAttachAttr) {
            //统一视频大小设置样式
            ImageSizeFormat.OaSize minSize = imageSizeFormat.getChatImageMinSize(mContext);
            // The minimum chat size is the default whenever width or height is missing or
            // non-numeric.
            int imageWidth = minSize.width;
            int imageHeight = minSize.height;
            try {
                // Parsing and truncation match setMsgImg, so "360.9" gives 360.
                imageWidth = (int) Double.parseDouble(imAttachAttr.getWidth());
            } catch (Exception ignored) {
            }
            try {
                imageHeight = (int) Double.parseDouble(imAttachAttr.getHeight());
            } catch (Exception ignored) {
            }

            ImageSizeFormat.OaSize imageSize = imageSizeFormat.getImageSize(mContext, new ImageSizeFormat.OaSize(imageWidth, imageHeight));

            // The cast requires the thumbnail view's parent to be a ConstraintLayout. Width and
            // height are overwritten in place.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            layoutParams.width = imageSize.width;
            layoutParams.height = imageSize.height;
            image.setLayoutParams(layoutParams);

            //已有缩略图则直接显示
            if (FileUtils.isFileNotNull(item.getThumbnail())) {
                // A usable local thumbnail is loaded directly. Otherwise the thumbnail is
                // downloaded first.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext)
                        .load(item.getThumbnail())
                        .placeholder(R.mipmap.defaultpic)
                        .error(R.mipmap.default_wrong_img)
                        .override(imageSize.width, imageSize.height)
                        .centerCrop()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                        .into(image);
                }
            } else {
                //下载缩略图
                new ImSessionUtil(mContext).downloadThumbnailImage(item, success -> {
                    // On success the thumbnail path is read from the item again and loaded at the
                    // computed size.
                    if (success) {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            Glide.with(mContext)
                                .load(item.getThumbnail())
                                .placeholder(R.mipmap.defaultpic)
                                .error(R.mipmap.default_wrong_img)
                                .override(imageSize.width, imageSize.height)
                                .centerCrop()
                                .transform(new RoundedCorners(ConvertUtils.dp2px(5)))
                                .into(image);
                        }
                    } else {
                        // Download failure shows the error image at the minimum chat size, not at
                        // the computed size.
                        GlideLoadUtils.loadRoundCornerImg(image, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
                    }
                });
            }
        } else {
            //默认图片大小
            ImageSizeFormat.OaSize minSIze = imageSizeFormat.getChatImageMinSize(mContext);
            // Without attachment data the error image is shown at the minimum chat size.
            GlideLoadUtils.loadRoundCornerImg(image, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSIze.width, minSIze.height);
        }

        // The download progress and the play icon are mutually exclusive: Downloading shows the
        // progress and hides the play icon.
        helper.setGone(isLeft ? R.id.chatVideoDownloadProL : R.id.chatVideoDownloadProR, ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()));
        helper.setGone(isLeft ? R.id.chatVideoPlayL : R.id.chatVideoPlayR, !ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()));
    }

    /**
     * 设置位置消息
     *
     * @param isLeft 左右
     */
    private void setMsgLocation(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Location previews use a fixed 150 x 90 dp box.
        ImageView image = helper.getView(isLeft ? R.id.chatLocationImageL : R.id.chatLocationImageR);
        int imageHeight = (int) ScreenUtils.dip2px(mContext, 90);
        int imageWidth = (int) ScreenUtils.dip2px(mContext, 150);

        // With no attachAttr and extraData blank or "{}", only the default background is shown.
        // The name and address labels are left as they were.
        if (item.getAttachAttr() == null
            && (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData()))) {
            GlideLoadUtils.loadRoundCornerImg(image, R.mipmap.bg_img_defalut, R.mipmap.bg_img_defalut, 5, imageWidth, imageHeight);
        } else {
            // attachAttr is always replaced with a fresh parse of extraData, even when one was
            // already set.
            item.setAttachAttr(JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class));
            //位置缩略图
            String locationStreet = item.getAttachAttr().getLocationStreet();
            // A blank street falls back to the localized location label.
            if (StringUtils.isTrimEmpty(locationStreet)) {
                locationStreet = mContext.getString(R.string.chat_msg_type_location);
            }
            helper.setText(isLeft ? R.id.chatLocationNameL : R.id.chatLocationNameR, locationStreet);
            helper.setText(isLeft ? R.id.chatLocationAddressL : R.id.chatLocationAddressR, item.getAttachAttr().getLocationName());
            // Any non-blank local path is loaded directly. Unlike the image filler, the file's
            // existence is not checked first.
            if (!StringUtils.isTrimEmpty(item.getFilePath())) {
                GlideLoadUtils.loadRoundCornerImg(image, item.getFilePath(), R.mipmap.bg_img_defalut, 5);
            } else {
                //下载原图
                new ImSessionUtil(mContext).downloadOriginImage(item, success -> {
                    if (success) {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            // The corner radius here is 5 raw pixels, not 5 dp converted as in the
                            // image and video fillers.
                            Glide.with(mContext).load(item.getFilePath()).placeholder(R.mipmap.bg_img_defalut).error(R.mipmap.bg_img_defalut).override(imageWidth, imageHeight).centerCrop().transform(new RoundedCorners(5)).into(image);
                        }
                    } else {
                        // Download failure shows the default background at the fixed preview size.
                        GlideLoadUtils.loadRoundCornerImg(image, R.mipmap.bg_img_defalut, R.mipmap.bg_img_defalut, 5, imageWidth, imageHeight);
                    }
                });

            }
        }
    }

    /**
     * 设置文件消息
     *
     * @param isLeft 左右
     */
    private void setMsgFile(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Blank or "{}" extraData returns early, leaving the row's previous file views untouched.
        if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {
            return;
        }
        ImAttachAttr attr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        // A null parse result also returns early, before any view is written.
        if (attr == null) {
            return;
        }

        helper.setText(isLeft ? R.id.chatFileNameL : R.id.chatFileNameR, attr.getName());
        // getLength must be non-null, because it is converted with longValue.
        helper.setText(isLeft ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(attr.getLength().longValue()));
        //获取文件图标
        int res = ChatUtils.getFileIconByName(attr.getName());
        // The icon resource is chosen from the file name by ChatUtils.getFileIconByName.
        helper.setImageResource(isLeft ? R.id.chatFileIconL : R.id.chatFileIconR, res);
        if (isLeft) {
            // For left rows, no local path means "click to download". With a path, the label is
            // "downloading" while the delivery state is Downloading, and "downloaded" otherwise.
            helper.setText(R.id.chatFileStateL, StringUtils.isTrimEmpty(item.getFilePath()) ? mContext.getString(R.string.chat_file_click_download) : ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.common_downloaded));
        } else {
            // For right rows the checks run in order: Sending, then Failed or Error, then
            // Downloading. Anything else, including a null state, reads as sent successfully.
            helper.setText(R.id.chatFileStateR, ImMessageDeliverStatus.Sending.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_sending) : ImMessageDeliverStatus.Failed.equals(item.getDeliveryState()) || ImMessageDeliverStatus.Error.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_send_fail) : ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.chat_file_send_success));
        }
        ProgressBar progressBar = helper.getView(isLeft ? R.id.chatFileProgressL : R.id.chatFileProgressR);
        // The progress bar uses a 0–100 scale.
        progressBar.setMax(100);
        if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
            progressBar.setVisibility(View.VISIBLE);
            // isTimeMark holds the download percentage while downloading. For example, 45 fills 45
            // of 100.
            progressBar.setProgress(item.getIsTimeMark());
        } else {
            progressBar.setVisibility(View.GONE);
            // The progress is reset to 0 when hidden, so a recycled row does not keep a stale
            // value.
            progressBar.setProgress(0);
        }
    }

    /**
     * 设置系统消息
     *
     * @param isLeft 左右
     */
    private void setMsgSystem(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        try {
            // Old line views are removed first, because the container is reused when the row is
            // recycled.
            LinearLayout containerLayout = helper.getView(isLeft ? R.id.chatSystemContentL : R.id.chatSystemContentR);
            containerLayout.removeAllViews();
            // extraData must be a JSON object whose "content" value is itself a JSON object
            // string. For example, {"content":"{\"msgTitle\":\"T\",\"msgContent\":[\"a\"]}"}.
            JSONObject jsonStr = new JSONObject(item.getExtraData());
            JSONObject resource = new JSONObject(JsonUtil.getJasonValue(jsonStr, "content"));
            JSONArray jsonArray = new JSONArray();
            String msgContent = JsonUtil.getJasonValue(resource, "msgContent");
            // A missing, empty or "null" msgContent leaves an empty array. The header fields are
            // still filled.
            if (msgContent != null && !"".equals(msgContent) && !"null".equals(msgContent)) {
                jsonArray = resource.getJSONArray("msgContent");
            }

            helper.setText(isLeft ? R.id.chatSystemNameL : R.id.chatSystemNameR, JsonUtil.getJasonValue(resource, "msgCategory"));
            helper.setText(isLeft ? R.id.chatSystemTitleL : R.id.chatSystemTitleR, JsonUtil.getJasonValue(resource, "msgTitle"));
            helper.setText(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, JsonUtil.getJasonValue(resource, "msgStatus"));

            // Only the exact value "red" gives red. Any other value, including a missing one,
            // gives green.
            if ("red".equals(JsonUtil.getJasonValue(resource, "msgColor"))) {
                helper.setTextColor(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, ContextCompat.getColor(mContext, R.color.oa_red));
            } else {
                helper.setTextColor(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, ContextCompat.getColor(mContext, R.color.oa_green));
            }

            // One wrap-content TextView at 14 sp is added per array entry, in array order.
            for (int i = 0; i < jsonArray.length(); i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                textView.setLayoutParams(LayoutParams);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
                textView.setTextSize(14);
                // Each entry is shown through toString, so a nested object appears as its JSON
                // text.
                textView.setText(jsonArray.get(i).toString());

                containerLayout.addView(textView);

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * 设置文档消息
     *
     * @param isLeft 左右
     */
    private void setMsgDocument(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Only attachAttr is read here, and extraData is ignored. A null attachAttr or content
        // returns before any view is written.
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        if (imAttachAttr == null) {
            return;
        }

        Map<String, Object> content = imAttachAttr.getContent();
        if (content == null) {
            return;
        }

        helper.setText(isLeft ? R.id.chatDocumentNameL : R.id.chatDocumentNameR, (String) content.get("msgTitle"));
        // This is an unchecked cast: the value must be a List of String or null. Any other type
        // throws ClassCastException, which the surrounding code does not catch.
        List<String> constentList = (List<String>) content.get("msgContent");
        if (constentList == null) {
            return;
        }
        try {
            // At least three entries are needed: updater, size and date, in that order. Shorter
            // lists leave those views unchanged.
            if (3 <= constentList.size()) {
                String updater = constentList.get(0);
                helper.setText(isLeft ? R.id.chatDocumentUpdaterL : R.id.chatDocumentUpdaterR, updater);//修改人

                // The size entry is split on the full-width colon "：" and the second part has its
                // parentheses removed. For example, "Size：(1.2MB)" becomes "1.2MB".
                String size = constentList.get(1).split("：")[1];
                size = size.replace("(", "");
                size = size.replace(")", "");
                helper.setText(isLeft ? R.id.chatDocumentSizeL : R.id.chatDocumentSizeR, size);//文件大小

                String DateS = constentList.get(2);
                // An entry without the full-width colon throws here. The catch keeps the updater
                // and size that were already set.
                helper.setText(isLeft ? R.id.chatDocumentDateL : R.id.chatDocumentDateR, DateS.split("：")[1]);//修改日期
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置单据消息
     *
     * @param isLeft 左右
     */
    private void setMsgBill(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        String rtContent;
        // Blank extraData returns without touching the row.
        if (StringUtils.isTrimEmpty(item.getExtraData())) {
            return;
        } else {
            rtContent = item.getExtraData();
        }

        // Literal "{}" counts as unusable and also returns early.
        if ("{}".equals(rtContent)) {
            //不满足格式
            return;
        }
        // The label lets a break leave the try block after the container has been cleared but
        // before any lines are added.
        containerLayout:
        try {
            String content;
            JSONObject contentO = new JSONObject(item.getExtraData());
            // A missing content key defaults to "". That is mapped to "{}" so the JSONObject
            // constructor succeeds and the title shows as empty.
            content = JsonUtil.getJasonValue(contentO, "content", "");
            if ("".equals(content)) {
                content = "{}";
            }

            JSONObject js = new JSONObject(content);

            // The title defaults to an empty string when msgTitle is absent.
            helper.setText(isLeft ? R.id.chatBillFileNameL : R.id.chatBillFileNameR, JsonUtil.getJasonValue(js, "msgTitle", ""));
            String msgContent = JsonUtil.getJasonValue(js, "msgContent", "");

            LinearLayout containerLayout = helper.getView(isLeft ? R.id.chatBillContentLayoutL : R.id.chatBillContentLayoutR);
            containerLayout.removeAllViews();

            // An empty msgContent breaks out right after the clear, so the container stays empty.
            if ("".equals(msgContent)) {
                break containerLayout;
            }

            // msgContent must be a JSON array string such as ["a","b"]. Anything else throws
            // JSONException, which the catch absorbs.
            JSONArray rp = new JSONArray(msgContent);
            for (int i = 0; rp.length() > 0 && i < rp.length(); i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // The margins are raw pixels: 1 on the left and 4 on top.
                LayoutParams.setMargins(1, 4, 0, 0);
                textView.setLayoutParams(LayoutParams);

                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Text is 12 sp, set through the explicit unit form.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(mContext.getResources().getColor(R.color.grey_a2a2a2));

                textView.setText(rp.get(i).toString());

                containerLayout.addView(textView);
            }

        } catch (JSONException ignored) {
        }
    }

    /**
     * 设置文件夹消息
     *
     * @param isLeft 左右
     */
    private void setMsgFolder(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {
            return;
        }
        // attr must parse to non-null, because getFolder and getLength are used immediately.
        ImAttachAttr attr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);

        // The folder name reuses the file-name view, and the icon is fixed to the folder resource.
        helper.setText(isLeft ? R.id.chatFileNameL : R.id.chatFileNameR, attr.getFolder());
        helper.setText(isLeft ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(attr.getLength().longValue()));
        helper.setImageResource(isLeft ? R.id.chatFileIconL : R.id.chatFileIconR, R.mipmap.attach_icon_folder);
        if (isLeft) {
            // Same left-side state rule as setMsgFile.
            helper.setText(R.id.chatFileStateL, StringUtils.isTrimEmpty(item.getFilePath()) ? mContext.getString(R.string.chat_file_click_download) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.common_downloaded)));
        } else {
            // Same right-side state order as setMsgFile: Sending, then Failed or Error, then
            // Downloading, otherwise success.
            helper.setText(R.id.chatFileStateR, (ImMessageDeliverStatus.Sending.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_sending) : (ImMessageDeliverStatus.Failed.equals(item.getDeliveryState()) || ImMessageDeliverStatus.Error.equals(item.getDeliveryState())) ? mContext.getString(R.string.chat_file_send_fail) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.chat_file_send_success))));
        }
        ProgressBar progressBar = helper.getView(isLeft ? R.id.chatFileProgressL : R.id.chatFileProgressR);
        // Unlike setMsgFile, the max is set only while downloading, and the progress value is not
        // reset when hidden.
        if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress(item.getIsTimeMark());
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片推送消息
     *
     * @param isLeft 左右
     */
    private void setMsgPicMsg(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        try {
            // Reuses the system-message container IDs for its content lines.
            LinearLayout containerLayout = helper.getView(isLeft ? R.id.chatSystemContentL : R.id.chatSystemContentR);
            containerLayout.removeAllViews();
            JSONObject jsonStr = new JSONObject(item.getExtraData());
            JSONObject resource = new JSONObject(JsonUtil.getJasonValue(jsonStr, "content"));
            // msgContent must be a JSON array. If it is not, the exception skips the title, the
            // image and the lines together, because they come after this call.
            JSONArray jsonArray = resource.getJSONArray("msgContent");

            helper.setText(isLeft ? R.id.chatPicMsgContentL : R.id.chatPicMsgContentR, JsonUtil.getJasonValue(resource, "msgTitle"));
            // The image URL is App.ServerUrl() followed by the msgImgUrl value, with no separator
            // added.
            GlideLoadUtils.loadRoundCornerImg((ImageView) helper.getView(isLeft ? R.id.chatPicMsgImageL : R.id.chatPicMsgImageR), App.ServerUrl() + JsonUtil.getJasonValue(resource, "msgImgUrl"), R.mipmap.defaultpic, 5);
            for (int i = 0; i < jsonArray.length(); i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(LayoutParams);
                textView.setTextColor(mContext.getResources().getColor(R.color.oa_gray_light));
                textView.setTextSize(14);
                textView.setText(jsonArray.get(i).toString());

                containerLayout.addView(textView);

            }
        } catch (JSONException e) {
        }
    }

    /**
     * 设置确认消息
     *
     * @param isLeft 左右
     */
    private void setMsgConfirm(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The four views are captured by the click lambdas and later updated by addMemberConfirm.
        TextView chatAddPersonTitle = helper.getView(isLeft ? R.id.chatAddPersonTitleL : R.id.chatAddPersonTitleR);
        TextView chatAddPersonAgree = helper.getView(isLeft ? R.id.chatAddPersonAgreeL : R.id.chatAddPersonAgreeR);
        TextView chatAddPersonCancel = helper.getView(isLeft ? R.id.chatAddPersonCancelL : R.id.chatAddPersonCancelR);
        TextView chatAddPersonStatus = helper.getView(isLeft ? R.id.chatAddPersonStatusL : R.id.chatAddPersonStatusR);

        chatAddPersonTitle.setText(item.getContent());

        // Agree sends state 1 and reject sends state 0. The listeners are set on every bind, so
        // they always refer to the current item.
        chatAddPersonAgree.setOnClickListener(v -> addMemberConfirm(item, chatAddPersonAgree, chatAddPersonCancel, chatAddPersonStatus, 1));
        chatAddPersonCancel.setOnClickListener(v -> addMemberConfirm(item, chatAddPersonAgree, chatAddPersonCancel, chatAddPersonStatus, 0));

        try {
            // fileKey must hold a JSON object with a "widgets" array. Invalid JSON leaves the
            // buttons' visibility as it was before.
            JSONObject permissionJson = new JSONObject(item.getFileKey());
            JSONArray permissionJsonArray = permissionJson.getJSONArray("widgets");
            for (int i = 0; i < permissionJsonArray.length(); i++) {
                JSONObject permissionObj = permissionJsonArray.getJSONObject(i);
                String widgetsKey = permissionObj.getString("key");
                // Only widgets whose key is GROUP_CONFIRM_ADD_MEMBER fill the content view. If
                // several match, the last one wins.
                if ("GROUP_CONFIRM_ADD_MEMBER".equals(widgetsKey)) {
                    String ContentItem = permissionObj.getString("text");
                    // The trailing choice text is stripped, so only the request sentence remains.
                    ContentItem = ContentItem.replace("，[同意] / [拒绝]", "");
                    TextView name = helper.getView(isLeft ? R.id.chatAddPersonContentL : R.id.chatAddPersonContentR);
                    name.setText(ContentItem);
                }
            }

            // opt returns null for a missing key, and String.valueOf turns that into "null". A
            // missing or null agree value therefore shows the buttons.
            if (String.valueOf(permissionJson.opt("agree")) != null && !"null".equals(String.valueOf(permissionJson.opt("agree"))) && permissionJson.toString().contains("agree")) {
                // 0 shows "rejected" and any other integer shows "agreed". A non-integer value
                // throws here and is swallowed.
                int agree = permissionJson.getInt("agree");
                chatAddPersonAgree.setVisibility(View.GONE);
                chatAddPersonCancel.setVisibility(View.GONE);
                chatAddPersonStatus.setVisibility(View.VISIBLE);
                if (agree == 0) {
                    chatAddPersonStatus.setText(mContext.getString(R.string.oa_rejected));
                } else {
                    chatAddPersonStatus.setText(mContext.getString(R.string.oa_agreed));
                }
            } else {
                chatAddPersonAgree.setVisibility(View.VISIBLE);
                chatAddPersonCancel.setVisibility(View.VISIBLE);
                chatAddPersonStatus.setVisibility(View.GONE);
            }
        } catch (JSONException ignored) {
        }

    }

    /**
     * Sends the member decision for the group in item's uuid. On success it stores the decision in
     * both the database copy and the in-memory item, so later binds show the final state.
     */
    private void addMemberConfirm(ImBaseMessage item, TextView chatAddPersonAgree, TextView chatAddPersonCancel, TextView chatAddPersonStatus, int state) {
        // The request passes through the RxUtils transformers before onResult or onError receive
        // it.
        new ImGroupNetModel().addMemberConfirm(item.getUuid(), item, state)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(disposable -> {
            })
            .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                @Override
                public void onResult(String message) {
                    try {
                        // Reloads the stored group message by uuid and msgId, then edits its
                        // fileKey JSON.
                        ImGroupMessage groupMessage = new ImGroupMessageRepository(mContext).searchImMessage(item.getUuid(), item.getMsgId());
                        JSONObject permissionJson = new JSONObject(groupMessage.getFileKey());
                        // agree is written with the same 0/1 value that setMsgConfirm reads.
                        permissionJson.put("agree", state);
                        groupMessage.setFileKey(permissionJson.toString());
                        // Updating the in-memory item as well lets a rebind show the decision
                        // without reloading from the database.
                        item.setFileKey(permissionJson.toString());
                        new ImGroupMessageRepository(mContext).updateImMessage(groupMessage);
                    } catch (JSONException ignored) {
                    }

                    // The buttons are hidden even if the JSON update above failed, because the
                    // catch closes before this point.
                    chatAddPersonAgree.setVisibility(View.GONE);
                    chatAddPersonCancel.setVisibility(View.GONE);
                    chatAddPersonStatus.setVisibility(View.VISIBLE);
                    if (state == 0) {
                        chatAddPersonStatus.setText(mContext.getString(R.string.oa_rejected));
                    } else {
                        chatAddPersonStatus.setText(mContext.getString(R.string.oa_agreed));
                    }
                }

                // Errors are ignored, so the buttons stay visible and the user can try again.
                @Override
                public void onError(String errorMsg) {
                }


            });
    }

    /**
     * 设置回复消息
     *
     * @param isLeft 左右
     */
    private void setMsgReply(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        //回复消息，中间部分是正常聊天，下面部分是引用部分
        setMsgText(helper, item, isLeft);
        // The main text is filled by setMsgText first. The quoted original is then shown below it,
        // along with its sender's name.
        LinearLayout replyLayout = helper.getView(isLeft ? R.id.chatReplyContentL : R.id.chatReplyContentR);
        TextView replyName = helper.getView(isLeft ? R.id.chatReplyNameL : R.id.chatReplyNameR);
        if (!TextUtils.isEmpty(item.getReplyInfo())) {
            // A replyInfo that is non-empty but unparsable returns here, leaving the reply
            // layout's visibility as it was.
            ImReplyParam.GroupReplySonEntity groupReplySonEntity = JsonUtil.toBean(item.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class);
            if (groupReplySonEntity == null) {
                return;
            }
            replyLayout.setVisibility(View.VISIBLE);

            //回复的内容
            View replyView;
            // parentType selects the preview. Each case sets replyView, which is then placed in
            // replyLayout.
            switch (groupReplySonEntity.getParentType()) {
                // Types 1 and 11 show the quoted payload with emoji spans sized to the preview's
                // text.
                case 1:
                case 11:
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                    TextView view = replyView.findViewById(R.id.chatItemView);

                    SpannableString spannableString = EmojiUtils.text2Emoji(mContext, groupReplySonEntity.getParentPayload(), view.getTextSize());
                    view.setText(spannableString);
                    break;
                // Audio shows only a bracketed type label.
                case 3:
                    //语音
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                    TextView view2 = replyView.findViewById(R.id.chatItemView);
                    view2.setText("[" + mContext.getString(R.string.chat_msg_type_audio) + "]");
                    break;
                case 2:
                    //图片
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_image, replyLayout, false);
                    ImageView imageView = replyView.findViewById(R.id.chatItemView);
                    ImageSizeFormat imageSizeFormat = new ImageSizeFormat();

                    ImAttachAttr imAttachAttr;
                    // parentExtra is serialized with Gson and parsed back, turning whatever type
                    // it holds into an ImAttachAttr.
                    String tmp = JsonUtil.instance().getGson().toJson(groupReplySonEntity.getParentExtra());
                    imAttachAttr = JsonUtil.instance().getGson().fromJson(tmp, ImAttachAttr.class);
                    if (null != imAttachAttr) {

                        String imageWidth1 = imAttachAttr.getWidth();
                        String imageHeight1 = imAttachAttr.getHeight();
                        // A blank width or height defaults to "60". Non-blank values are parsed
                        // without a catch, so they must be numeric.
                        if (StringUtils.isTrimEmpty(imageWidth1)) {
                            imageWidth1 = "60";
                        }
                        if (StringUtils.isTrimEmpty(imageHeight1)) {
                            imageHeight1 = "60";
                        }

                        // The size is bounded by the 60 x 60 and 175 x 175 sizes passed in. For
                        // example, a 60 x 60 default stays at the lower bound.
                        ImageSizeFormat.OaSize imageSize2 = imageSizeFormat.getImageSize(mContext, new ImageSizeFormat.OaSize((int) Double.parseDouble(imageWidth1), (int) Double.parseDouble(imageHeight1)), new ImageSizeFormat.OaSize(60, 60), new ImageSizeFormat.OaSize(175, 175));

                        // LinearLayout params are set, so the image's parent in
                        // item_chat_view_image must accept them.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize2.width, imageSize2.height));
                        //显示图片
                        imageView.setVisibility(View.VISIBLE);
                        //下载：如果显示缩略图则下载缩略图，否则下载源原图
                        if (imAttachAttr.getThumb() != null && imAttachAttr.getThumb()) {
                            //下载缩略图
                            new ImSessionUtil(mContext).downloadThumbnailImage(groupReplySonEntity.getParentPayload(), path -> {
                                // The download is keyed by the quoted payload, and the callback
                                // gives a path or null.
                                if (path != null) {
                                    if (mContext != null && !((Activity) mContext).isFinishing()) {
                                        Glide.with(mContext)
                                            .load(path)
                                            .placeholder(R.mipmap.defaultpic)
                                            .error(R.mipmap.default_wrong_img)
                                            .override(imageSize2.width, imageSize2.height)
                                            .centerCrop()
                                            .transform(new RoundedCorners(10))
                                            .into(imageView);
                                    }
                                } else {
                                    // A null path shows the error image at the size already set.
                                    imageView.setImageResource(R.mipmap.default_wrong_img);
                                }
                            });
                        } else {
                            //下载原图
                            new ImSessionUtil(mContext).downloadOriginImage(groupReplySonEntity.getParentPayload(), path -> {
                                // Same as the thumbnail path but for the original image, loaded
                                // with 10-pixel corners.
                                if (path != null) {
                                    if (mContext != null && !((Activity) mContext).isFinishing()) {
                                        Glide.with(mContext)
                                            .load(path)
                                            .placeholder(R.mipmap.defaultpic)
                                            .error(R.mipmap.default_wrong_img)
                                            .override(imageSize2.width, imageSize2.height)
                                            .centerCrop()
                                            .transform(new RoundedCorners(10))
                                            .into(imageView);
                                    }
                                } else {
                                    imageView.setImageResource(R.mipmap.default_wrong_img);
                                }
                            });
                        }
                    } else {
                        // With no attachment data the preview is a fixed 60 x 60 dp error image.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, 60), (int) ScreenUtils.dip2px(mContext, 60)));
                        //显示默认图片
                        imageView.setImageResource(R.mipmap.default_wrong_img);
                    }
                    break;
                case 6:
                    //视频
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_video, replyLayout, false);
                    // The video preview shows a thumbnail and its duration label.
                    ImageView videoImage = replyView.findViewById(R.id.chatVideoBg);
                    TextView videoTime = replyView.findViewById(R.id.chatVideoTime);

                    ImAttachAttr data;
                    String dataTmp = JsonUtil.instance().getGson().toJson(groupReplySonEntity.getParentExtra());
                    data = JsonUtil.instance().getGson().fromJson(dataTmp, ImAttachAttr.class);
                    ImageSizeFormat thumbnailSize = new ImageSizeFormat();
                    //统一视频大小设置样式
                    if (null != data) {
                        // getDuration must be non-null here.
                        videoTime.setText(DateUtils.formatSeconds(data.getDuration().longValue()));

                        // A blank width or height defaults to 120 (OaSize.of); other values are
                        // parsed with no catch, so both must be numeric.
                        ImageSizeFormat.OaSize imageSize = thumbnailSize.getImageSize(mContext, ImageSizeFormat.OaSize.of(data.getWidth(), data.getHeight()));
                        // Each dimension has 100 added, goes through px2dip, and is cast to int
                        // before doubling. For example, a px2dip result of 75.6 becomes 75 and
                        // then 150.
                        videoImage.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(mContext, imageSize.width + 100) * 2, (int) ScreenUtils.px2dip(mContext, imageSize.height + 100) * 2));
                        //下载缩略图
                        new ImSessionUtil(mContext).downloadThumbnailImage(groupReplySonEntity.getParentPayload(), path -> {
                            // The finishing check wraps both outcomes here, so neither image is
                            // set once the Activity is finishing.
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                // On success the thumbnail loads at twice the computed size, with
                                // 10-pixel corners.
                                if (path != null) {
                                    //显示缩略图
                                    GlideLoadUtils.loadRoundCornerImg(videoImage, path, R.mipmap.defaultpic, 10, imageSize.width * 2, imageSize.height * 2);
                                } else {
                                    //下载失败，显示默认缩略图
                                    ImageSizeFormat.OaSize thmbSize = thumbnailSize.getChatImageMinSize(mContext);
                                    // On failure the error image uses twice the minimum chat size.
                                    GlideLoadUtils.loadRoundCornerImg(videoImage, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, thmbSize.width * 2, thmbSize.height * 2);
                                }
                            }
                        });
                    } else {
                        // With no parent extra, the same doubled minimum-size error image is
                        // shown.
                        ImageSizeFormat.OaSize imageSize = thumbnailSize.getChatImageMinSize(mContext);
                        GlideLoadUtils.loadRoundCornerImg(videoImage, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, imageSize.width * 2, imageSize.height * 2);
                    }
                    break;
                case 4:
                    //文件
                    cast:
                    {
                        // Files with no extra show a generic label. Otherwise the label is a fixed
                        // "[文件] " prefix followed by the file name.
                        if (groupReplySonEntity.getParentExtra() == null || groupReplySonEntity.getParentExtra().isEmpty()) {
                            replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                            TextView view3 = replyView.findViewById(R.id.chatItemView);
                            view3.setText("[" + mContext.getString(R.string.chat_msg_type_file) + "]");
                        } else {
                            replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                            TextView view3 = replyView.findViewById(R.id.chatItemView);
                            ImAttachAttr imqAttachAttr;
                            String data1 = JsonUtil.instance().getGson().toJson(groupReplySonEntity.getParentExtra());
                            imqAttachAttr = JsonUtil.instance().getGson().fromJson(data1, ImAttachAttr.class);

                            // This prefix is a literal string, not a string resource, so it is not
                            // localized.
                            view3.setText("[文件] " + imqAttachAttr.getName());
                        }
                    }
                    break;
                // Folders follow the same pattern as files, using the folder name and a literal
                // "[文件夹] " prefix.
                case 5:
                    //文件夹
                    cast:
                    {
                        if (groupReplySonEntity.getParentExtra() == null || groupReplySonEntity.getParentExtra().isEmpty()) {
                            replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                            TextView view4 = replyView.findViewById(R.id.chatItemView);
                            view4.setText("[" + mContext.getString(R.string.chat_msg_type_folder) + "]");
                        } else {
                            replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                            TextView view4 = replyView.findViewById(R.id.chatItemView);
                            ImAttachAttr imqAttachAttr;
                            String data2 = JsonUtil.instance().getGson().toJson(groupReplySonEntity.getParentExtra());
                            imqAttachAttr = JsonUtil.instance().getGson().fromJson(data2, ImAttachAttr.class);

                            view4.setText("[文件夹] " + imqAttachAttr.getFolder());
                        }
                    }
                    break;
                // These types read a category and title from the "content" JSON inside
                // parentExtra. For example, category "Notice" and title "Plan" give "[Notice]
                // Plan".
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
                    //显示分类和标题
                    {
                        replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                        TextView view10 = replyView.findViewById(R.id.chatItemView);
                        try {
                            String content;
                            // parentExtra must be valid JSON for the label to be filled. On
                            // failure the view keeps the layout's default text.
                            JSONObject contentO = new JSONObject(groupReplySonEntity.getParentExtra());
                            content = JsonUtil.getJasonValue(contentO, "content", "");
                            if ("".equals(content)) {
                                content = "{}";
                            }

                            JSONObject js = new JSONObject(content);
                            view10.setText("[" + JsonUtil.getJasonValue(js, "msgCategory", "") + "] " + JsonUtil.getJasonValue(js, "msgTitle", ""));
                        } catch (JSONException ignored) {
                        }
                    }
                    break;
                case 102:
                    //单据
                    cast:
                    {
                        replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                        TextView view5 = replyView.findViewById(R.id.chatItemView);
                        // The localized bill label shows first and is replaced when the JSON
                        // parses.
                        view5.setText("[" + mContext.getString(R.string.chat_msg_type_bill) + "]");
                        try {
                            String content;
                            JSONObject contentO = new JSONObject(groupReplySonEntity.getParentExtra());
                            content = JsonUtil.getJasonValue(contentO, "content", "");
                            if ("".equals(content)) {
                                content = "{}";
                            }

                            JSONObject js = new JSONObject(content);
                            // A missing title leaves only the literal "[单据] " prefix.
                            view5.setText("[单据] " + JsonUtil.getJasonValue(js, "msgTitle", ""));
                        } catch (JSONException ignored) {
                        }
                    }
                    break;
                case 112:
                    //文档
                    {
                        replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                        TextView view11 = replyView.findViewById(R.id.chatItemView);
                        // The localized document label is replaced by "[文档] " plus the title when
                        // the JSON parses.
                        view11.setText("[" + mContext.getString(R.string.chat_msg_type_document) + "]");
                        try {
                            String content;
                            JSONObject contentO = new JSONObject(groupReplySonEntity.getParentExtra());
                            content = JsonUtil.getJasonValue(contentO, "content", "");
                            if ("".equals(content)) {
                                content = "{}";
                            }

                            JSONObject js = new JSONObject(content);
                            view11.setText("[文档] " + JsonUtil.getJasonValue(js, "msgTitle", ""));
                        } catch (JSONException ignored) {
                        }
                    }
                    break;
                // Location, merged-record and contact-card quotes show only a bracketed type
                // label.
                case 7:
                    //位置
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                    TextView view6 = replyView.findViewById(R.id.chatItemView);
                    view6.setText("[" + mContext.getString(R.string.chat_msg_type_location) + "]");
                    break;
                case 13:
                    //合并消息
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                    TextView view7 = replyView.findViewById(R.id.chatItemView);
                    view7.setText("[" + mContext.getString(R.string.chat_msg_type_merge) + "]");
                    break;
                case 14:
                    //好友名片
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                    TextView view8 = replyView.findViewById(R.id.chatItemView);
                    view8.setText("[" + mContext.getString(R.string.chat_contact_card) + "]");
                    break;
                // Unlisted parent types show the unsupported label in brackets.
                default:
                    //其他类型都显示为不支持
                    replyView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_text, replyLayout, false);
                    TextView view9 = replyView.findViewById(R.id.chatItemView);
                    view9.setText("[" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                    break;
            }
            // Old preview views are cleared first, because the layout is reused when the row is
            // recycled.
            replyLayout.removeAllViews();
            replyLayout.addView(replyView);

            //名称
            new ImSessionUtil(mContext).getImContactByUuid(groupReplySonEntity.getParentFromID(), imContact -> {
                // The name is shown only when the contact resolves. Otherwise replyName keeps its
                // previous visibility and text.
                if (imContact != null) {
                    replyName.setVisibility(View.VISIBLE);
                    replyName.setText(imContact.getName());
                }
            });
        } else {
            // Without replyInfo, both the quote and its sender name are hidden.
            replyLayout.setVisibility(View.GONE);
            replyName.setVisibility(View.GONE);
        }
    }

    /**
     * 设置视频聊天消息
     *
     * @param isLeft 左右
     */
    private void setMsgVideoCall(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Shows the message content as plain text, without emoji conversion.
        TextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        textView.setText(item.getContent());
    }

    /**
     * 设置语音聊天消息
     *
     * @param isLeft 左右
     */
    private void setMsgAudioCall(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Same as setMsgVideoCall: the content goes straight into the side's text view.
        TextView textView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        textView.setText(item.getContent());
    }

    /**
     * 设置合并消息
     *
     * @param isLeft 左右
     */
    private void setMsgMerge(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        TextView chatMergeTitle = helper.getView(isLeft ? R.id.chatMergeTitleL : R.id.chatMergeTitleR);
        // The title is the format resource filled with the message content.
        chatMergeTitle.setText(String.format(mContext.getString(R.string.chat_msg_type_group_chat_record), item.getContent()));

        TextView chatMergeContentFirst = helper.getView(isLeft ? R.id.chatMergeContentFirstL : R.id.chatMergeContentFirstR);
        TextView chatMergeContentSecond = helper.getView(isLeft ? R.id.chatMergeContentSecondL : R.id.chatMergeContentSecondR);
        TextView chatMergeContentThird = helper.getView(isLeft ? R.id.chatMergeContentThirdL : R.id.chatMergeContentThirdR);

        // All three preview lines are hidden first, so a record with fewer entries leaves no stale
        // lines.
        chatMergeContentFirst.setVisibility(View.GONE);
        chatMergeContentSecond.setVisibility(View.GONE);
        chatMergeContentThird.setVisibility(View.GONE);

        // replyInfo holds the merge JSON here, not a reply.
        if (item.getReplyInfo() != null) {
            // An unparsable merge JSON returns, leaving the three lines hidden.
            ImMergeParam.GroupMergeEntity groupMergeEntity = JsonUtil.toBean(item.getReplyInfo(), ImMergeParam.GroupMergeEntity.class);
            if (groupMergeEntity == null) {
                return;
            }
            if (groupMergeEntity.getData() != null && groupMergeEntity.getData().size() > 0) {
                for (int i = 0; i < groupMergeEntity.getData().size(); i++) {
                    ImMergeParam.GroupMergeSonEntity groupMergeSonEntity = groupMergeEntity.getData().get(i);
                    TextView view;
                    // Entries 0, 1 and 2 go to the first, second and third lines.
                    if (i == 0) {
                        view = chatMergeContentFirst;
                    } else if (i == 1) {
                        view = chatMergeContentSecond;
                    } else if (i == 2) {
                        view = chatMergeContentThird;
                    } else {
                        // A fourth entry returns from the method, so at most three lines are
                        // filled.
                        return;
                    }
                    // An entry without a fromId stays hidden.
                    if (groupMergeSonEntity.getFromId() != null) {
                        new ImSessionUtil(mContext).getImContactByUuid(groupMergeSonEntity.getFromId(), imContact -> {
                            // A line becomes visible only after its sender resolves. An unknown
                            // sender keeps it hidden.
                            if (imContact == null) {
                                return;
                            }
                            view.setVisibility(View.VISIBLE);
                            // The type picks the label. Types 1 and 11 show the payload text;
                            // others show a bracketed type name after the sender's name.
                            switch (groupMergeSonEntity.getType()) {
                                case 1:
                                case 11:
                                    view.setText(imContact.getName() + ": " + groupMergeSonEntity.getPayload());
                                    break;
                                case 2:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_image) + "]");
                                    break;
                                case 3:
                                    //目前此消息和no_support一致
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                                    break;
                                case 4:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_file) + "]");
                                    break;
                                case 5:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_folder) + "]");
                                    break;
                                case 6:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_video) + "]");
                                    break;
                                case 7:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_location) + "]");
                                    break;
                                case 13:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_merge) + "]");
                                    break;
                                case 14:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_contact_card) + "]");
                                    break;
                                default:
                                    view.setText(imContact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                                    break;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 设置好友名片
     *
     * @param isLeft 左右
     */
    private void setMsgFriendCard(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // isEmpty is used rather than isTrimEmpty, so whitespace-only extraData reaches the JSON
        // parse and fails there.
        if (StringUtils.isEmpty(item.getExtraData())) {
            return;
        }
        try {
            CircleImageView imageView = helper.getView(isLeft ? R.id.chatFriendCardHeadL : R.id.chatFriendCardHeadR);
            // extraData must be a JSON object with avatar and uname.
            JSONObject resource = new JSONObject(item.getExtraData());
            String avatar = JsonUtil.getJasonValue(resource, "avatar");
            String uname = JsonUtil.getJasonValue(resource, "uname");
            // A blank avatar draws initials from uname, using the same two-character rule as the
            // row avatars.
            if (StringUtils.isTrimEmpty(avatar)) {
                //截取用户名后两位
                String lastText = uname;
                // For example, "Oliver" becomes "er".
                if (!StringUtils.isTrimEmpty(uname) && uname.length() > 2) {
                    lastText = uname.substring(uname.length() - 2);
                }
                //随机颜色
                int color = App.RandomColor(uname);
                //显示文字
                imageView.showTextImage(lastText, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
            } else {
                //显示图片
                imageView.removeText();
                // removeText runs first so the initials do not stay over the loaded picture.
                GlideLoadUtils.loadRoundCornerImg(imageView, App.ImagePath(avatar), R.mipmap.default_user_header, 0);

            }
            // uname is written even when it is blank.
            helper.setText(isLeft ? R.id.chatFriendCardNameL : R.id.chatFriendCardNameR, uname);
        } catch (JSONException ignored) {
        }
    }

    /*
     *发送消息已读
     *@params msgModel 消息
     *@params chatId 消息接受者标识String
     */
    public void sendMessageHasRead(ImMessage msgModel, String chatId) {
        // Runs on the thread started by convert. It sends one read report for a single message
        // when the conditions below hold.
        List<String> packetIds = new ArrayList<>();
        List<Long> msgIds = new ArrayList<>();

        //自己发送的消息、已读的消息、类型为3和6的消息不需要已读
        if (msgModel.getOtherReadFlag() == 0 && msgModel.getIsSenderFlag() == 0 &&
            msgModel.getType() != 3 && msgModel.getType() != 6
        ) {
            //如果是接收方&&不属于无需已读的消息类型

            msgIds.add(msgModel.getMsgId());
            // The packet id is added only when present, so packetIds can be empty while msgIds
            // holds one id.
            if (!StringUtils.isTrimEmpty(msgModel.getPacketId())) {
                packetIds.add(msgModel.getPacketId());
            }

            //消息来源
            String chatFrom = "";
            // The session id is the sender's sim account, or "" when that is empty.
            if (!TextUtils.isEmpty(msgModel.getSimAccount())) {
                chatFrom = msgModel.getSimAccount();
            }
            KLog.e("xyz==", "msgIds========" + msgIds);
            if (msgIds.size() == 0) {
                return;
            }
            KLog.e("xyz==", "packetIds========" + packetIds);
            KLog.e("xyz==", "simAccount========" + chatFrom);
            // The request carries the chat uuid, the session id, both id lists, status 1 and
            // secType 1.
            HIMMsgReq.HIMMsgReqRead param = new HIMMsgReq.HIMMsgReqRead();
            param.setChatId(chatId);
            param.setSessionId(chatFrom);
            param.setMsgIds(msgIds);
            param.setPacketIds(packetIds);
            param.setStatus(1);
            param.setSecType(1);

            // The result arrives through HIMCallBack success or error.
            new HIMMessageManager().htSetReadMessage(0, param, new HIMCallBack() {
                @Override
                public void success(HIMResponseSuccess respond) {
                    //标记为已读
                    msgModel.setStatus(1);
                    // Setting otherReadFlag to 1 makes later binds of this same object skip the
                    // report. Status 1 also makes the row eligible for the delay badge in convert.
                    msgModel.setOtherReadFlag(1);

                    // Only messages that were reported successfully are passed to
                    // ImMessageSecurityManager. The error callback does nothing, so the next bind
                    // tries again.
                    ImMessageSecurityManager.addSecurityMessage(msgModel);
                }

                @Override
                public void error(HIMResponseError errorObj) {

                }
            });
        }
    }
}
