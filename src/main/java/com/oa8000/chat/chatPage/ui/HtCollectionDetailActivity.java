/*
 * Shows one saved chat record in detail. The serialized record is read from the launching Intent,
 * a "collected from" header is written, and then a view matching the record's type is built inside
 * llCollectLayout; text-like records go into llCollectText instead. Merged records are requested
 * through the view model, and the observer in initViewObservable renders the returned list in a
 * RecyclerView. That observer also routes taps on list items to file, image, location, video or
 * nested-merge screens and builds the title from the senders. The audioPlaying flag is shared by
 * playAudio, stopAudio and onDestroy, so audio started here is stopped when the screen closes.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.oa8000.audiobtn.AudioPlayManager;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtMergeDetailAdapter;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImMergeInfoResponse;
import com.oa8000.chat.chatPage.qa.QaMarkdownContentView;
import com.oa8000.chat.chatPage.vm.HtCollectionDetailVM;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.databinding.ActivityHtCollectionDetailBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.GifImageView;

import java.util.List;

/**
 * 收藏详情
 */
public class HtCollectionDetailActivity extends BaseActivityMVVM<ActivityHtCollectionDetailBinding, HtCollectionDetailVM> {

    /**
     * Record deserialized in initParam and read by every builder and click handler. initData
     * dereferences it without a null check, so the activity must be started with a
     * "collectionInfo" extra and initParam must run before initData.
     */
    private ImCollectionInfoResponse collectionInfo;
    /**
     * Boxed flag that starts as false, so unboxing it in the if checks never meets null. It
     * becomes true only in the player's onPlay callback, not when playAudio is called, and is
     * reset on completion, on error or by stopAudio.
     */
    private Boolean audioPlaying = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout resource behind the data binding; the binding fields used below (navBar,
        // tvCollectionFrom, llCollectLayout, llCollectText) come from it.
        return R.layout.activity_ht_collection_detail;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the view model is exposed to the layout.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // The cast requires the extra to be an ImCollectionInfoResponse. The nested-merge tap in
        // the observer reopens this same activity with a new record under the same key.
        collectionInfo = (ImCollectionInfoResponse) intent.getSerializableExtra("collectionInfo");
    }

    @Override
    public void initData() {
        super.initData();
        // Default title; for merged records the observer replaces it with the sender-based title
        // once a non-empty list arrives.
        binding.navBar.setTitle(getString(R.string.common_details));
        binding.navBar.setBackIconListener(view -> {
            // 返回事件
            finish();
        });

        // Joins the localized prefix, the member name and the create time with single spaces;
        // string concatenation prints a null name or time as the text "null".
        String collectUserFromTime = getString(R.string.chat_collect_from) + " " + collectionInfo.getMemberName() + " " + collectionInfo.getCreateTime();
        binding.tvCollectionFrom.setText(collectUserFromTime);

        // Runs after the header is set, so each content builder can clear and refill
        // llCollectLayout without touching the header.
        setContent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 获取收藏合并转发详情
        viewModel.mergeInfoListEvent.observe(this, list -> {
            // 先移除所有子view
            binding.llCollectLayout.removeAllViews();

            // 将chat_item_view_recycler元素添加到父容器
            View chatItemRecyclerView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_chat_view_recycler, binding.llCollectLayout, false);
            // Each emission clears llCollectLayout and inflates a fresh recycler container (not
            // attached at inflate time), so a repeated result replaces the earlier list instead of
            // appending to it.
            RecyclerView chatItemView = chatItemRecyclerView.findViewById(R.id.chatItemView);
            // A null or empty list skips the adapter, the click handler and the title, but the
            // empty container is still added at the end and the title stays the default one.
            if (list != null && list.size() > 0) {
                // 设置适配器
                HtMergeDetailAdapter htMergeDetailAdapter = new HtMergeDetailAdapter(list);
                htMergeDetailAdapter.setFromType(1);
                chatItemView.setLayoutManager(new LinearLayoutManager(mContext));
                chatItemView.setAdapter(htMergeDetailAdapter);

                // The handler indexes the same list given to the adapter, so a position maps
                // straight to its message; types not matched by the switch are ignored on tap.
                htMergeDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // 点击item事件
                    ImMergeInfoResponse item = list.get(position);
                    switch (item.getType()) {
                        case 4:
                            // 文件
                            String fileName = "";
                            // Without extra the file name stays empty. The payload is passed to
                            // the download helper as the file key along with the type, and the
                            // returned local path is opened with the system file opener.
                            if (item.getExtra() != null) {
                                fileName = (String) item.getExtra().get("name");
                            }

                            String finalFileName = fileName;
                            new ImSessionUtil(mContext).downloadFileForMerge(item.getPayload(), item.getType(),
                                    finalFileName, s -> FileUtils.openFileUsePath(mContext, s));
                            break;
                        case 2:
                            // Image
                            ImBaseMessage imBaseMessage = new ImBaseMessage();
                            // Only the file key is set on a fresh message; the isFromMerge flag
                            // tells the preview screen that the image comes from a merged record
                            // rather than a live chat.
                            imBaseMessage.setFileKey(item.getPayload());

                            Intent sendIntent = new Intent(mContext, ChatImagePreviewActivity.class);
                            sendIntent.putExtra("ImMessage", imBaseMessage);
                            sendIntent.putExtra("isFromMerge", true);
                            startActivity(sendIntent);
                            break;
                        case 7:
                            if (item.getExtra() != null) {
                                // Location
                                Bundle bundle = new Bundle();
                                // String.valueOf turns a missing key into the text "null", which
                                // is mapped to "0" before parsing. For example, a latitude of 31.5
                                // becomes "31.5" and then 31.5, while a missing longitude becomes
                                // "null", then "0", then 0.0.
                                String mergeForwardLatitude = String.valueOf(item.getExtra().get("latitude"));
                                String mergeForwardLongitude = String.valueOf(item.getExtra().get("longitude"));
                                bundle.putDouble("latitude", Double.parseDouble(mergeForwardLatitude.equals("null")?"0":mergeForwardLatitude));
                                bundle.putDouble("longitude", Double.parseDouble(mergeForwardLongitude.equals("null")?"0":mergeForwardLongitude));
                                bundle.putString("name", (String) item.getExtra().get("locationStreet"));
                                bundle.putString("address", (String) item.getExtra().get("locationName"));
                                startActivity(LocationShowActivity.class, bundle);
                            }
                            break;
                        case 6:
                            // Video
                            String name = "";
                            String orientation = "";
                            if (item.getExtra() != null) {
                                // Both casts require these extra values to be strings or absent;
                                // without extra both stay empty strings.
                                name = (String) item.getExtra().get("name");
                                orientation = (String) item.getExtra().get("orientation");
                            }
                            // The download runs asynchronously, and the player is only opened from
                            // its callback with the local path it returns.
                            ImSessionUtil session = new ImSessionUtil(mContext);
                            String finalOrientation = orientation;
                            session.downloadFileForMerge(item.getPayload(), item.getType(), name, s -> {
                                Intent videoIntent = new Intent(mContext, VideoPlayActivity.class);
                                videoIntent.putExtra("path", s);
                                // A blank or missing orientation is sent as "0", so the player
                                // always receives an orientation extra.
                                if (!StringUtils.isTrimEmpty(finalOrientation)) {
                                    videoIntent.putExtra("orientation", finalOrientation);
                                } else {
                                    videoIntent.putExtra("orientation", "0");
                                }
                                startActivity(videoIntent);
                            });
                            break;
                        case 13:
                            // MsgMerge
                            ImCollectionInfoResponse infoResp = new ImCollectionInfoResponse();
                            infoResp.setType(13);
                            infoResp.setChatId(item.getChatId());
                            infoResp.setMsgId(item.getSimMsgId());
                            // Copies the outer record's member name and time so the nested screen
                            // shows the same "collected from" header.
                            infoResp.setMemberName(collectionInfo.getMemberName());
                            infoResp.setCreateTime(collectionInfo.getCreateTime());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("collectionInfo", infoResp);
                            startActivity(HtCollectionDetailActivity.class, bundle);
                            break;
                    }
                });

                // 修改群标题
                String sessionTitle = "";
                // Non-group chats are titled with up to two distinct sender names; group chat ids
                // get the fixed group-chat string.
                if (!ChatUtils.isGroupId(collectionInfo.getChatId())) {
                    String firstFromName = "";
                    String secondFromName = "";
                    // Scans in list order and stops at the first name that differs from the first
                    // non-blank one. For senders A, A, B, C: first is A, the second A is skipped,
                    // second becomes B, and the title is "A" + the joining string + "B". For A, A
                    // the second stays empty and the title is just "A".
                    for (ImMergeInfoResponse item : list) {
                        // A blank leading name is not kept, so the next item's name becomes the
                        // first name instead.
                        if (StringUtils.isTrimEmpty(firstFromName)) {
                            firstFromName = item.getMemberName();
                        } else {
                            if (firstFromName.equals(item.getMemberName())) {
                                continue;
                            }
                            secondFromName = item.getMemberName();
                            break;
                        }
                    }

                    if (StringUtils.isTrimEmpty(secondFromName) || secondFromName.equals(firstFromName)) {
                        sessionTitle = firstFromName;
                    } else {
                        sessionTitle = firstFromName + getString(R.string.chat_msg_type_group_chat_and) + secondFromName;
                    }
                } else {
                    sessionTitle = getString(R.string.chat_msg_type_group_chat);
                }

                binding.navBar.setTitle(sessionTitle);
            }
            // Added whether or not the list had items, after any adapter setup, so the list
            // appears only once it is configured.
            binding.llCollectLayout.addView(chatItemRecyclerView);
        });
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base teardown so audio started on this screen does not keep
        // playing; stopAudio does nothing unless onPlay has set the flag.
        stopAudio();
        super.onDestroy();
    }

    /**
     * 设置收藏内容
     */
    private void setContent() {

        // Picks one builder per record type. Each builder clears llCollectLayout and adds its own
        // item view, except setMsgMerge, which only starts the request and leaves rendering to the
        // observer.
        switch (collectionInfo.getType()) {
            case 13:
                setMsgMerge();
                break;
            case 3:
                setMsgAudio();
                break;
            case 102:
                setMsgBills();
                break;
            case 112:
                setMsgDocument();
                break;
            // All of these types share the system-card builder.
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
                setMsgSystem();
                break;
            case 17:
                setCustomEmojiMsg();
                break;
            default:
                // For types 1 and 11 the markdown view tries to bind first. The payload falls back
                // to plain text with emoji spans, sized to the text view's current font, when bind
                // returns false or the type is any other unlisted value.
                if ((collectionInfo.getType() == 1
                        || collectionInfo.getType() == 11)
                        && QaMarkdownContentView.bind(binding.llCollectText, collectionInfo.getPayload(),
                        collectionInfo.getExtra(), 0)) {
                    break;
                }
                // 文字
                binding.llCollectText.setText(EmojiUtils.text2Emoji(mContext,
                        collectionInfo.getPayload(), binding.llCollectText.getTextSize()));
                break;
        }
    }

    /**
     * 设置消息音频
     */
    private void setMsgAudio() {
        // The row is inflated with the container only as the parent for its layout params (not
        // attached), then added explicitly once it is configured.
        binding.llCollectLayout.removeAllViews();
        View chatItemAudioView = LayoutInflater.from(mContext).inflate(
                R.layout.item_chat_view_audio, binding.llCollectLayout, false);
        LinearLayout chatItemView = chatItemAudioView.findViewById(R.id.chatItemView);

        // 设置item的margin
        LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) chatItemView.getLayoutParams();
        // 20dp start and end margins, converted to pixels and truncated to int. The cast above
        // requires chatItemView's parent in the item layout to be a LinearLayout.
        itemLayoutParams.setMarginStart((int) ScreenUtils.dip2px(mContext,20));
        itemLayoutParams.setMarginEnd((int) ScreenUtils.dip2px(mContext,20));
        chatItemView.setLayoutParams(itemLayoutParams);

        // 设置音频的图片
        GifImageView imageView = chatItemAudioView.findViewById(R.id.chatAudioIconL);
        // Five frame resources, played in this order by the animated icon when playAudio starts
        // it.
        int[] idArray = new int[5];
        idArray[0] = R.mipmap.sound_left_0;
        idArray[1] = R.mipmap.sound_left_2;
        idArray[2] = R.mipmap.sound_left_1;
        idArray[3] = R.mipmap.sound_left_2;
        idArray[4] = R.mipmap.sound_left_3;
        imageView.setImageIds(idArray);

        // 设置audio的显示时长
        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(collectionInfo.getExtra()),
                ImAttachAttr.class);
        TextView audioTimeTextView = chatItemAudioView.findViewById(R.id.chatAudioTimeL);
        // The extra map is serialized and parsed back to map it onto ImAttachAttr. The duration is
        // multiplied by 1000 before formatting, so 12 becomes 12000, and it must be non-null for
        // longValue.
        audioTimeTextView.setText(DateUtils.getChatTime(imAttachAttr.getDuration().longValue() * 1000L));

        // 将chat_item_view_audio元素添加到父容器
        binding.llCollectLayout.addView(chatItemAudioView);

        // 设置播放事件
        chatItemView.setOnClickListener(v -> {
            // Each tap resolves the payload file through the download helper again. Playback
            // starts only when a non-null path comes back, and the row itself is passed so
            // playAudio can animate its icon.
            ImSessionUtil session = new ImSessionUtil(mContext);
            session.downloadFile(collectionInfo.getPayload(), collectionInfo.getType(), "", 0,s ->{
                if (s !=null){
                    playAudio(chatItemView, s);
                }
            });
        });
    }

    /**
     * 设置混合转发
     */
    private void setMsgMerge() {
        // 调用接口获取消息详情
        viewModel.getMergeMsgDetail(collectionInfo.getChatId(), collectionInfo.getMsgId());
    }

    /**
     * 设置设置消息票据
     */
    private void setMsgBills() {
        // Bill cards reuse the system item layout and fill its category, title and share fields
        // with fixed strings and the record's title.
        binding.llCollectLayout.removeAllViews();
        View chatItemBillView = LayoutInflater.from(mContext).inflate(
                R.layout.item_chat_view_system, binding.llCollectLayout, false);
        ConstraintLayout chatItemView = chatItemBillView.findViewById(R.id.chatItemView);

        // 设置item的margin
        LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) chatItemView.getLayoutParams();
        itemLayoutParams.setMarginStart((int) ScreenUtils.dip2px(mContext,20));
        itemLayoutParams.setMarginEnd((int) ScreenUtils.dip2px(mContext,20));
        // MATCH_PARENT width makes the card span the space between the 20dp margins.
        itemLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        chatItemView.setLayoutParams(itemLayoutParams);

        // 设置类型
        TextView billsCategory = chatItemBillView.findViewById(R.id.chatSystemNameL);

        // 标题
        TextView billsTitle = chatItemBillView.findViewById(R.id.chatSystemTitleL);

        // 查看明细
        TextView billsCheck = chatItemBillView.findViewById(R.id.chatSystemShareL);

        // 设置类型
        billsCategory.setText(getString(R.string.common_trace));
        // 设置查看明细
        billsCheck.setText(getString(R.string.chat_long_press_share));
        // 设置标题
        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(collectionInfo.getExtra()),
                ImAttachAttr.class);
        // Title and content lines come from the content map of the parsed attributes. That map
        // must be non-null and msgTitle must be a string.
        String strTitle = (String) imAttachAttr.getContent().get("msgTitle");
        billsTitle.setText(strTitle);

        // 内容
        List arrContent = (List) imAttachAttr.getContent().get("msgContent");

        // Cleared before filling, so only this record's lines are shown.
        LinearLayout contentLayout = chatItemBillView.findViewById(R.id.chatSystemContentL);

        // 移除所有child
        contentLayout.removeAllViews();
        // Adds one 12sp grey TextView per entry, casting each entry to CharSequence; a null or
        // empty list leaves the content area blank.
        if (arrContent != null && !arrContent.isEmpty()) {
            for (int i = 0; i < arrContent.size(); i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Raw pixel margins of 1 on the left and 4 on top, not converted from dp.
                layoutParams.setMargins(1,4, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_a2a2a2));
                textView.setText((CharSequence) arrContent.get(i));
                contentLayout.addView(textView);
            }
        }

        // 将chat_item_view_system元素添加到父容器
        binding.llCollectLayout.addView(chatItemBillView);

        // Chat ids containing "system" go to the system-message callback and all others to the
        // bill viewer. Both are static listeners, and a tap does nothing when the chosen one is
        // null.
        chatItemView.setOnClickListener(v -> {
            if (collectionInfo.getChatId().contains("system")) {

                // 系统消息回调
                if (AppCallListener.systemMsgCallListener != null) {
                    // Writes the record type into the extra map itself before serializing, so the
                    // receiver finds it in the JSON; repeated taps overwrite the same key.
                    collectionInfo.getExtra().put("type", collectionInfo.getType());
                    AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this,
                            JSONObject.toJSONString(collectionInfo.getExtra()));
                }
            } else {
                // 票据回调
                if (AppCallListener.sendBillsCallListener != null) {
                    AppCallListener.sendBillsCallListener.viewBillsCall(
                            JSONObject.toJSONString(collectionInfo.getExtra()), mContext);
                }
            }
        });
    }

    /**
     * 设置文档消息
     */
    private void setMsgDocument() {
        // Builds a document card with the same margin and width handling as the bill card, but
        // with its own layout and fields.
        binding.llCollectLayout.removeAllViews();
        View chatItemDocumentView = LayoutInflater.from(mContext).inflate(
                R.layout.item_chat_view_document, binding.llCollectLayout, false);
        ConstraintLayout chatItemView = chatItemDocumentView.findViewById(R.id.chatItemView);

        // 设置item的margin
        LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) chatItemView.getLayoutParams();
        itemLayoutParams.setMarginStart((int) ScreenUtils.dip2px(mContext,20));
        itemLayoutParams.setMarginEnd((int) ScreenUtils.dip2px(mContext,20));
        itemLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        chatItemView.setLayoutParams(itemLayoutParams);

        // 标题
        TextView documentTitle = chatItemDocumentView.findViewById(R.id.chatDocumentNameL);
        // 设置标题
        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(collectionInfo.getExtra()),
                ImAttachAttr.class);
        // Like the bill card, this reads the title from the content map, which must be present,
        // with msgTitle as a string.
        String strTitle = (String) imAttachAttr.getContent().get("msgTitle");
        documentTitle.setText(strTitle);

        // 内容
        List arrContent = (List) imAttachAttr.getContent().get("msgContent");

        TextView chatDocumentUpdaterL = chatItemDocumentView.findViewById(R.id.chatDocumentUpdaterL);
        TextView chatDocumentSizeL = chatItemDocumentView.findViewById(R.id.chatDocumentSizeL);
        TextView chatDocumentDateL = chatItemDocumentView.findViewById(R.id.chatDocumentDateL);

        // Needs at least three entries: uploader at index 0, size at 1 and date at 2. With fewer
        // entries the three fields keep whatever the layout defines.
        if (arrContent != null && arrContent.size() >= 3) {
            // 上传人
            chatDocumentUpdaterL.setText((String) arrContent.get(0));
            // 大小
            String strSize = ((String) arrContent.get(1)).split("：")[1];
            // Entries 1 and 2 are split on the full-width colon and the part after it is kept, so
            // each must contain that colon. For example, "size：(2MB)" yields "(2MB)", and
            // stripping the brackets gives "2MB".
            strSize = strSize.replace("(", "").replace(")", "");
            chatDocumentSizeL.setText(strSize);
            // 日期
            String strDate = ((String) arrContent.get(2)).split("：")[1];
            chatDocumentDateL.setText(strDate);
        }

        // 将chat_item_view_document元素添加到父容器
        binding.llCollectLayout.addView(chatItemDocumentView);

        // Same routing as the bill card, except that non-system chats go to the document viewer,
        // which also receives the record's message id.
        chatItemView.setOnClickListener(v -> {
            if (collectionInfo.getChatId().contains("system")) {
                // 系统消息
                // 系统消息回调
                if (AppCallListener.systemMsgCallListener != null) {
                    // Same as the bill card: the type is added to the shared extra map so the
                    // system receiver can read it from the JSON.
                    collectionInfo.getExtra().put("type", collectionInfo.getType());
                    AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this,
                            JSONObject.toJSONString(collectionInfo.getExtra()));
                }
            } else {
                // 文档回调
                if (AppCallListener.sendDocumentCallListener != null) {
                    AppCallListener.sendDocumentCallListener.viewDocumentCall(mContext,
                            JSONObject.toJSONString(collectionInfo.getExtra()),
                            collectionInfo.getMsgId(), null);
                }
            }
        });
    }

    /**
     * 设置系统消息
     */
    private void setMsgSystem() {
        // Builds the system card shared by the type list in setContent: category, title, coloured
        // status and one line per content entry.
        binding.llCollectLayout.removeAllViews();
        View chatItemSystemView = LayoutInflater.from(mContext).inflate(
                R.layout.item_chat_view_system, binding.llCollectLayout, false);
        ConstraintLayout chatItemView = chatItemSystemView.findViewById(R.id.chatItemView);

        // 设置item的margin
        LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) chatItemView.getLayoutParams();
        itemLayoutParams.setMarginStart((int) ScreenUtils.dip2px(mContext,20));
        itemLayoutParams.setMarginEnd((int) ScreenUtils.dip2px(mContext,20));
        itemLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        chatItemView.setLayoutParams(itemLayoutParams);

        // 设置类型
        TextView systemCategory = chatItemSystemView.findViewById(R.id.chatSystemNameL);
        // 标题
        TextView systemTitle = chatItemSystemView.findViewById(R.id.chatSystemTitleL);
        // 设置状态
        TextView systemShare = chatItemSystemView.findViewById(R.id.chatSystemShareL);

        // 设置标题
        ImAttachAttr imAttachAttr = JSONObject.parseObject(JSONObject.toJSONString(collectionInfo.getExtra()),
                ImAttachAttr.class);
        // 类型
        String strCategory = (String) imAttachAttr.getContent().get("msgCategory");
        systemCategory.setText(strCategory);
        // 标题
        String strTitle = (String) imAttachAttr.getContent().get("msgTitle");
        systemTitle.setText(strTitle);
        // 状态
        String strState = (String) imAttachAttr.getContent().get("msgStatus");
        systemShare.setText(strState);
        // Only the exact string "red" under msgColor gives red status text; any other value,
        // including a missing one, gives green.
        if ("red".equals(imAttachAttr.getContent().get("msgColor"))) {
            systemShare.setTextColor(ContextCompat.getColor(mContext, R.color.oa_red));
        } else {
            systemShare.setTextColor(ContextCompat.getColor(mContext, R.color.oa_green));
        }

        // 内容
        List arrContent = (List) imAttachAttr.getContent().get("msgContent");

        LinearLayout contentLayout = chatItemSystemView.findViewById(R.id.chatSystemContentL);

        // 移除所有child
        contentLayout.removeAllViews();
        if (arrContent != null && !arrContent.isEmpty()) {
            for (int i = 0; i < arrContent.size(); i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
                // setTextSize without a unit uses sp, so these lines are 14sp. Unlike the bill
                // lines they get no extra margin.
                textView.setTextSize(14);
                textView.setText((CharSequence) arrContent.get(i));
                contentLayout.addView(textView);
            }
        }

        // 将chat_item_view_system元素添加到父容器
        binding.llCollectLayout.addView(chatItemSystemView);

        // 设置点击事件
        chatItemView.setOnClickListener(v -> {
            // 系统消息点击事件
            if (AppCallListener.systemMsgCallListener != null) {
                // Unlike bill and document cards, every system card uses the system-message
                // callback regardless of chat id, again with the type added to extra.
                collectionInfo.getExtra().put("type", collectionInfo.getType());
                AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this,
                        JSONObject.toJSONString(collectionInfo.getExtra()));
            }
        });
    }

    /**
     * 自定义表情
     */
    private void setCustomEmojiMsg() {
        // With no extra there is nothing to download, so only the header is shown.
        if (collectionInfo.getExtra() == null || collectionInfo.getExtra().isEmpty()) {
            return;
        }

        // Any exception while building is swallowed. Because the container is cleared first, a
        // failure after that point leaves the content area empty.
        try {
            // 先移除所有子view
            binding.llCollectLayout.removeAllViews();

            // 将chat_item_view_image元素添加到父容器
            View chatItemImageView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_chat_view_image, binding.llCollectLayout, false);

            ImageView imageView = chatItemImageView.findViewById(R.id.chatItemView);
            // 设置item的width和height
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Fixed 100dp square that shows the placeholder until the download callback loads the
            // real image.
            itemLayoutParams.width = ConvertUtils.dp2px(100);
            itemLayoutParams.height = ConvertUtils.dp2px(100);
            imageView.setLayoutParams(itemLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.mipmap.defaultpic);
            imageView.setBackgroundResource(R.color.transparent);

            JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(collectionInfo.getExtra()));
            String emojiFileId = jsonObject.getString("emojiFileId");
            String emojiFileName = jsonObject.getString("emojiFileName");
            ImSessionUtil session = new ImSessionUtil(mContext);
            // The cache file name joins the id and name with an underscore and replaces slashes
            // and backslashes, so it stays one file name. For example, id "a/b" and name "x.gif"
            // give "a_b_x.gif".
            session.emojiDownloadByFileId(emojiFileId, StorageUtils.getImageCachePath(mContext),
                    (emojiFileId + "_" + emojiFileName).replace('/', '_').replace('\\', '_'), 0, s ->{
                        if (!StringUtils.isTrimEmpty(s)) {
                            // The callback may return several paths separated by semicolons; only
                            // the first one is loaded.
                            String[] paths = s.split(";");
                            // Skips loading once the activity is finishing, since the download can
                            // complete after the user has left; the cast requires mContext to be
                            // an Activity.
                            if (paths.length >= 1 && mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext)
                                        .load(paths[0]).placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img)
                                        .centerInside()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                                        .into(imageView);
                            }
                        }
                    });

            // 将chat_item_view_image元素添加到父容器
            binding.llCollectLayout.addView(chatItemImageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * 播放声音
     *
     * @param audioView 点击的音频控件对象
     * @param path 音频路径
     */
    private void playAudio(View audioView, String path){
        // The icon is looked up inside the tapped row, so the animation runs on the same row that
        // was clicked.
        GifImageView gifImageView = audioView.findViewById(R.id.chatAudioIconL);
        // Toggle: a tap while the flag is set stops playback and the animation. Otherwise playback
        // starts, and the callbacks below drive both the flag and the animation.
        if (audioPlaying) {
            stopAudio();
            gifImageView.stopAnimate();
        } else {
            AudioPlayManager.playAudio(this, path, 0, new AudioPlayManager.OnPlayAudioListener() {
                @Override
                public void onPlay() {
                    // Flag and animation change only once the player reports that playback has
                    // started.
                    audioPlaying = true;
                    gifImageView.startAnimate();
                }

                @Override
                public void onComplete() {
                    // Completion resets the flag so the next tap starts playback again instead of
                    // stopping it.
                    audioPlaying = false;
                    gifImageView.stopAnimate();
                }

                @Override
                public void onError(String message) {
                    // Error clears the state in the same way as completion and shows the player's
                    // message as a short toast.
                    audioPlaying = false;
                    gifImageView.stopAnimate();
                    ToastUtils.showShortSafe(message);
                }
            });
        }
    }

    /**
     * 停止音频
     */
    private void stopAudio() {
        // Pauses and releases the player only when the flag says it is playing, then resets the
        // flag so a later tap starts fresh playback.
        if (audioPlaying) {
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
        }
    }
}
