package com.oa8000.chat.chatPage.adapter;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.qa.QaMarkdown;
import com.oa8000.chat.chatPage.qa.QaMarkdownView;
import com.oa8000.chat.chatPage.qa.QaStreamManager;
import com.oa8000.chat.chatPage.qa.QaTextProgress;
import com.oa8000.chat.chatPage.ui.HtChatTextShowActivity;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatClickSpanTextView;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    //是否多选的标志
    private boolean isMultiSelect = false;
    //是否大群
    private boolean isBigGroupFlag = false;

    //绑定操作时,保存选中的消息对象
    private List<ImBaseMessage> checkedMessages = new ArrayList<>();

    //群聊记录是否隐藏已读
    private int groupHideReadG007 = 1;

    //群聊中是否隐藏真实昵称
    private boolean isHideNickname = true;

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

    public List<ImBaseMessage> getAscCheckedMessages() {
        // This sorts the live list in place by the natural order of msgId, so later calls to
        // getCheckedMessages() also see the sorted order. A null msgId would throw.
        Collections.sort(checkedMessages, (o1, o2) -> o1.getMsgId().compareTo(o2.getMsgId()));
        return checkedMessages;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made by the caller change the selection.
     */
    public List<ImBaseMessage> getCheckedMessages() {
        return checkedMessages;
    }

    //设置选中的消息对象
    public void setCheckedMessages(List<ImBaseMessage> checkedMessages) {
        // The list is cleared before the loop. Passing the list returned by getCheckedMessages()
        // therefore leaves the selection empty.
        this.checkedMessages.clear();
        for (ImBaseMessage imBaseMessage : checkedMessages) {
            // Adding through addCheckedMessage drops entries that are equal to ones already added.
            addCheckedMessage(imBaseMessage);
        }
    }

    public void addCheckedMessage(ImBaseMessage imBaseMessage) {
        // contains() relies on equals() and scans the whole list on every add.
        if (!this.checkedMessages.contains(imBaseMessage)) {
            this.checkedMessages.add(imBaseMessage);
        }
    }

    public void removeCheckedMessage(ImBaseMessage imBaseMessage) {
        this.checkedMessages.remove(imBaseMessage);
    }

    public void clearCheckedMessages() {
        this.checkedMessages.clear();
    }


    private ImGroup imGroup;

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
        // A parsable realSender takes priority; the fromId contact lookup is used only when it is
        // absent or fails to parse.
        SimCustomMessage.RealSender realSender = getRealSender(item);
        if (realSender != null) {
            CircleImageView headImgView = helper.getView(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
            String name = realSender.getSenderName();
            // Outside group chats the name row appears on the left only for senderType 3, which
            // getRealSenderName() tags with the robot label.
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

            if (StringUtils.isTrimEmpty(imUrl)) {
                if (StringUtils.isTrimEmpty(name)) {
                    headImgView.removeText();
                    headImgView.showImageResource(R.mipmap.default_user_header);
                } else {
                    String temp = name;
                    //裁剪名字
                    if (temp.length() > 2) {
                        // Only the last two characters go into the text avatar, e.g. "Alice" shows
                        // "ce".
                        temp = temp.substring(temp.length() - 2);
                    }
                    // The background colour is chosen from the full name, not from the two
                    // characters shown.
                    int what = App.RandomColor(name);
                    headImgView.showTextImage(temp, mContext.getResources().getColor(what),
                            mContext.getResources().getColor(R.color.oa_white));
                }

            } else {
                headImgView.removeText();
                GlideLoadUtils.loadRoundCornerImg(headImgView, App.ImagePath(imUrl),R.mipmap.default_user_header,0);
            }
        } else {
            // With no realSender, a non-group left row hides the name. Group rows get their name
            // in the lookup callback below.
            if (isLeft && !ImMessageContactType.Group.equals(item.getContactType())) {
                helper.setGone(R.id.chatUserNameL, false);//隐藏
                helper.setText(R.id.chatUserNameL, "");
            }

            // With an empty fromId the head view is not updated, so it keeps whatever an earlier
            // bind put there.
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
                        // Contact not found: the left side uses the name carried by the message,
                        // the right side uses the current user's name.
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
                                    // item.getName() may be null and is shown as "".
                                    helper.setText(R.id.chatUserNameL, name == null ? "" : name);
                                }
                            }
                        } else {
                            name = App.UserFullInformation().getUserName();
                        }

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

    private SimCustomMessage.RealSender getRealSender(ImBaseMessage item) {
        // Parse failures are swallowed and return null, which sends the caller down the fromId
        // lookup path.
        if (item != null && !StringUtils.isTrimEmpty(item.getRealSender())) {
            try {
                return JSON.parseObject(item.getRealSender(), SimCustomMessage.RealSender.class);
            } catch (Exception e) {

            }
        }
        return null;
    }

    private CharSequence getRealSenderName(SimCustomMessage.RealSender realSender) {
        // A null or blank sender name becomes "", so the robot tag can stand alone.
        String name = StringUtils.isTrimEmpty(realSender.getSenderName()) ? "" : realSender.getSenderName();
        if (Integer.valueOf(3).equals(realSender.getSenderType())) {
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            // The separator space is added only after a non-empty name. For example "Bot" becomes
            // "Bot " and the tag span starts at index 4.
            if (builder.length() > 0) {
                builder.append(" ");
            }
            // The span starts after the separator, so the separator is not highlighted.
            int start = builder.length();
            builder.append(" ").append(mContext.getString(R.string.chat_page_group_robot)).append(" ");
            // All three spans cover the same range, and EXCLUSIVE_EXCLUSIVE keeps text appended
            // later from inheriting them.
            builder.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.color_E9E9E9)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.oa_gray_hint)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The tag is drawn at 83% of the surrounding text size.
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
        // The item is not used; every unsupported type shows the same localized hint.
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
        // Both views are set on every bind because rows are recycled; the re-edit button starts
        // hidden.
        helper.setGone(R.id.chatMsgAddHint, true);
        helper.setGone(R.id.chatMsgReedit, false);

        helper.setText(R.id.chatMsgAdd, item.getContent());

        // Only own messages (right side) whose extraData has reqRecall equal to 1 show the re-edit
        // button.
        if (!isLeft) {
            if (!TextUtils.isEmpty(item.getExtraData())) {
                try {
                    JSONObject extraObj = new JSONObject(item.getExtraData());
                    if (extraObj.has("reqRecall")) {
                        // A non-numeric reqRecall throws JSONException, which is caught, so the
                        // button stays hidden.
                        int recall = extraObj.getInt("reqRecall");
                        if (recall == 1) {
                            helper.setGone(R.id.chatMsgReedit, true);
                            // Taps reach the adapter's item-child click listener.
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
        ChatClickSpanTextView contentView = null;
        KLog.e("qwerty","memberList ImBaseMessage= "+item.getMsgId()+"  "+item.getContent()+"  domain="+item.getDomain());
        if (ImMessageContactType.Contact.equals(item.getContactType())) {
            contentView = helper.getView(isLeft ? R.id.chatTextContentL : R.id.chatTextContentR);
        } else {
            if (isLeft) {
                // For a type 1 message on the left, the reply layout is used when the raw alts
                // string contains the current user's Uuid. alts must be non-null here.
                if (item.getType() == 1) {
                    String alts = item.getAlts();
                    if (alts.contains(App.Uuid())) {
                        contentView = helper.getView(R.id.chatTextReplyContentL);

                        // Both layouts are toggled explicitly so a recycled row does not keep the
                        // other layout visible.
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
                    // For other types the reply button is shown only when the current user is
                    // mentioned in alts.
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
            if (QaMarkdown.isMarkdown(item.getExtraData())) {
                String streamId = QaMarkdown.streamId(item.getExtraData());
                // A non-null progress means a stream is being tracked for this session and
                // streamId. It is fed the latest content and bound incrementally; otherwise the
                // whole content is rendered once.
                QaTextProgress progress = QaStreamManager.progress(item.getUuid(), streamId);
                if (progress != null) {
                    progress.update(item.getContent(), true);
                }
                (progress == null
                        ? QaMarkdownView.bind(helper.itemView, contentView, item.getContent(), false)
                        : QaMarkdownView.bindProgress(helper.itemView, contentView, progress))
                        .bindActions(helper.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR), isMultiSelect());
                // This block repeats the audio-to-word handling at the end of the method, because
                // the early return skips it. Keep both copies in step.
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
            finalContentView.setClickable(true);
            // The listener is replaced on every bind so it captures the current item and holder.
            finalContentView.setTextClickListener(new ChatClickSpanTextView.TextClickListener() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onDoubleClick(View view) {
                    // A double tap opens the full-text screen with the raw content, before any
                    // emoji or @ conversion.
                    Intent intent = new Intent(mContext, HtChatTextShowActivity.class);
                    intent.putExtra("text", item.getContent());
                    mContext.startActivity(intent);
                }

                @Override
                public void onLongClick(View view) {
                    // A long press is forwarded as an item-child long click on the content view,
                    // at the holder's absolute adapter position.
                    if (getOnItemChildLongClickListener() != null) {
                        getOnItemChildLongClickListener().onItemChildLongClick(ChatListMultiItemAdapter.this, finalContentView, helper.getAbsoluteAdapterPosition());
                    }
                }
            });
        }

        // Emoji images are sized to the content view's current text size.
        SpannableString spannableString = EmojiUtils.text2Emoji(mContext, item.getContent(), contentView.getTextSize());

        // One-to-one chats show the emoji text directly, without parsing @ or robot data.
        if (item.getContactType().equals(ImMessageContactType.Contact)) {
            contentView.setText(spannableString);
        } else {
            //解析@列表
            boolean isRobot = false;

            // A blank extraData or "{}" means not a robot message, without trying to parse it.
            if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {

            } else {
                try {
                    JSONObject jsonObject = new JSONObject(item.getExtraData());
                    if (jsonObject.has("isRobot")) {
                        // Only isRobot equal to 1 marks a robot message. Parse errors leave it
                        // false.
                        if (JsonUtil.getJasonIntValue(jsonObject, "isRobot") == 1) {//是机器人消息
                            isRobot = true;
                        }
                    }
                } catch (Exception e) {
                }
            }

            //显示
            if (isLeft) {
                if (isRobot) {
                    // Robot messages on the left get @ highlighting without an explicit name list.
                    contentView.setText(new ImSessionUtil(mContext).checkChatTextAlts(spannableString));
                } else {
                    // An empty alts value, blank or "[]", shows plain text.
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
                // On the right side, plain text is used only when alts is blank and the message is
                // not from a robot.
                if (StringUtils.isTrimEmpty(item.getAlts()) && !isRobot) {
                    contentView.setText(spannableString);
                } else {
                    List<String> list = JsonUtil.jsonToList(item.getAlts(), String.class);
                    if (list.size() > 0) {
                        ImSessionUtil util = new ImSessionUtil(mContext);
                        List<Map<String, Boolean>> atList = new ArrayList<>();
                        //判断是否有all
                        if (list.contains("all")) {
                            Map<String, Boolean> datas = new HashMap<>();
                            datas.put(mContext.getString(R.string.contact_all), false);
                            atList.add(datas);
                        }

                        // Domain is a comma-separated list of "account:flag" entries. For example
                        // "a1:1,b2:0" gives {nameOfA1=true} and {nameOfB2=false}. Every entry must
                        // contain ':' or info[1] goes out of bounds.
                        if (!StringUtils.isTrimEmpty(item.getDomain())) {
                            String[] split = item.getDomain().split(",");
                            if (split.length > 0) {
                                // All members of the group item.getUuid() are loaded from the
                                // repository once for each bound message that reaches this point.
                                List<ImGroupMember> groupMember = new ImGroupMemberRepository(mContext).getAllMemberForGroup(item.getUuid());
                                for (String s : split) {
                                    Map<String, Boolean> datas = new HashMap<>();
                                    String[] info = s.split(":");
                                    String key = util.getContactNameBySimAccount(info[0]);
                                    String userUUID = util.getContactUuidBySimAccount(info[0]);
                                    // Accounts with no resolvable contact name are left out of the
                                    // @ list entirely.
                                    if (!StringUtils.isEmpty(key)) {
                                        if (!StringUtils.isEmpty(userUUID)) {
                                            if (groupMember != null && groupMember.size() > 0) {
                                                // With the V515 flag the display name falls back
                                                // from group nickname to nickname to name. Without
                                                // it only the member's name is used.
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
                                        // Only the flag "1" maps to true; any other value,
                                        // including "0", maps to false.
                                        datas.put(key, "1".equals(info[1]));
                                        atList.add(datas);
                                    }
                                }
                            }
                        }

                        // If no @ entry could be resolved, this falls back to the same
                        // robot-or-plain rendering used when alts is empty.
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

        // The long click is registered even when the audio-to-word view is hidden.
        helper.addOnLongClickListener(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR);
    }
}
