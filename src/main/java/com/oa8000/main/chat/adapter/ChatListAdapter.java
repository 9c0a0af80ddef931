/*
 * Binds a list of chat message models to the rows of a conversation screen. For each row it
 * decides whether the signed-in user sent the message, and whether the message is a location,
 * image, voice, file or text. It then shows only the matching views. Rows are recycled through a
 * ViewHolder that getView resets to all-hidden before each bind. Missing images and voice files
 * are queued for a background download thread, and sent one-to-one messages awaiting a receipt are
 * queued for a second polling thread. Both threads, the long-press menu and the resend dialog
 * report back by posting Messages to the chat activity's handler.
 */
package com.oa8000.main.chat.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.utils.BitmapUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatMessageItemModel;
import com.oa8000.main.chat.ui.ChatImageActivity;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.chat.util.ChatUtil;
import com.oa8000.main.chat.util.OaPubDateManager;
import com.oa8000.main.chat.view.PromptOkCancel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private List<ChatMessageItemModel> list;
    /**
     * Ratio of this device's screen width to the activity's normWidth. Every pixel size computed
     * for the rows is multiplied by it.
     */
    private float scale;
    private int currentWidth;
    /**
     * Becomes true once any bound message has a non-empty group id, and this class never sets it
     * back. It selects the group branches of every config method.
     */
    private boolean isGroup;
    /**
     * Supplies normWidth, the handler and its message codes, the database helper and the voice
     * player used throughout the adapter.
     */
    private ChatTalkActivity chatTalkActivity;

    private boolean downImg = false;
    /**
     * Holders waiting for an image or voice download. addDownLoadImageVoice appends to it under a
     * lock on this list, and the download thread drains it into urlCustomer.
     */
    private List urlProducer = new ArrayList();
    /**
     * Working list touched only by the download thread. It is emptied after every pass, so an item
     * that fails is dropped until a later bind queues it again.
     */
    private List urlCustomer = new ArrayList();
    /**
     * Holders of sent one-to-one messages whose receipt state still has to be requested. It is
     * guarded by its own monitor, like urlProducer.
     */
    private List urlProducerReceiverState = new ArrayList();
    /**
     * Pending receipt holders owned by ThreadReceiverState. An entry leaves it only when the
     * server answer contains its message id.
     */
    private List urlCustomerReceiverState = new ArrayList();
    /**
     * True while a long-press menu is open and cleared by LongClickDialogListener. It is static,
     * so it is shared by every adapter instance.
     */
    public static boolean onLongClick;
    private DownLoadImgOrVoiceThread downLoadImgOrVoiceThread;
    private ThreadReceiverState threadReceiverState;
    /**
     * Loop flag of the download thread. The thread sets it when both queues are empty and then
     * exits; addDownLoadImageVoice reads it to decide whether a new thread must be started.
     */
    public boolean downStop;
    /**
     * Plays the same role as downStop, but for ThreadReceiverState and addReceiverState.
     */
    public boolean stop;
    /**
     * Rebuilt on every pass of ThreadReceiverState from the pending holders, keyed by message id,
     * and handed to the activity to request receipt states.
     */
    public HashMap<String, ChatMessageItemModel> stateMap = new HashMap<String, ChatMessageItemModel>();
    /**
     * Every holder ever inflated, kept so clearWebView can reach their WebViews. Nothing removes
     * entries, so it only grows.
     */
    private List<ViewHolder> holderList = new ArrayList<ViewHolder>();

    private OaPubDateManager oaPubDateManager;
    /**
     * Guards the one-time onSuccess callback in getView.
     */
    private boolean isNotified = false;
    private DataChangedListener dataChangedListener;

    /**
     * Reads normWidth from the chat activity, so that value must be set before the adapter is
     * built. A normWidth of zero makes the float division yield Infinity for scale.
     */
    public ChatListAdapter(List<ChatMessageItemModel> list, Activity activity, ChatTalkActivity chatTalkActivity) {
        this.list = list;
        this.activity = activity;
        mContext = activity;
        this.chatTalkActivity = chatTalkActivity;
        currentWidth = ScreenUtils.getScreenWidth(activity);
        // Example: a screen width of 1080 and a normWidth of 720 give 1080 / 720 = 1.5.
        scale = (float) currentWidth / (chatTalkActivity.normWidth * 1.0f);
    }

    /**
     * 获得列表总数
     *
     * @return 多少条记录
     */
    public int getCount() {
        return list.size();
    }

    /**
     * 获得当前条目对象
     *
     * @param position 当前条目位置
     * @return 获得条目对象
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 获得条目ID
     *
     * @param position 当前条目位置
     * @return 获得条目ID
     */
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever messages are inserted or
        // removed ahead of a row.
        return position;
    }

    /**
     * Builds or reuses a row and clears it with initConfigData. It then routes on the sender: a
     * message whose sender equals App.UserId() uses the right-hand "my" views, and every other
     * message uses the left-hand ones.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first bind of position 0 fires the listener exactly once. A listener set after that
        // moment never receives this callback.
        if(!isNotified && position == 0){
            isNotified = true;
            if(dataChangedListener != null){
                dataChangedListener.onSuccess();
            }
        }
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.fragment_chat_talk_list_item, null);
            holder = new ViewHolder();
            // Each new holder is recorded so that clearWebView can later destroy its two WebViews.
            holderList.add(holder);
            holder.datetime = (TextView) convertView.findViewById(R.id.datetime);
            holder.chatUserIconOther = (HeadImageView) convertView.findViewById(R.id.chat_user_icon_other);
            //----我
            holder.chatUserIcon = (HeadImageView) convertView.findViewById(R.id.chat_user_icon);
            holder.chatUserNameOther = (TextView) convertView.findViewById(R.id.chat_user_name_other);
            holder.chatUserName = (TextView) convertView.findViewById(R.id.chat_user_name);

            //----内容
            holder.chatContentOther = (TextView) convertView.findViewById(R.id.chat_content_other);
            holder.chatFileOther = (LinearLayout) convertView.findViewById(R.id.file_content_layout_other);
            holder.file_contentOther = (TextView) convertView.findViewById(R.id.file_content_other);// fileName
            holder.file_sizeOther = (TextView) convertView.findViewById(R.id.file_size_other);// fileSize
            holder.file_img_other = (ImageView) convertView.findViewById(R.id.file_img_other);// fileType
            holder.chatContent = (TextView) convertView.findViewById(R.id.chat_content);
            holder.chatImageOther = (ImageView) convertView.findViewById(R.id.chat_image_other);
            holder.chatImage = (ImageView) convertView.findViewById(R.id.chat_image);
            holder.chatVoiceTimeOrStateOther = (TextView) convertView.findViewById(R.id.chat_voice_time_other);
            holder.chatVoiceTime = (TextView) convertView.findViewById(R.id.chat_voice_time);
            holder.chatState = (TextView) convertView.findViewById(R.id.chat_state);
            holder.linerlayoutOther = (LinearLayout) convertView.findViewById(R.id.linearLayout_other);
            holder.linerlayoutMy = (LinearLayout) convertView.findViewById(R.id.linearLayout_my);
            holder.relativeLayoutMy = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_my);
            holder.relativeLayoutOther = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_other);
            holder.chatVoiceLongOther = (TextView) convertView.findViewById(R.id.chat_voice_long_other);
            holder.chatVoiceLong = (TextView) convertView.findViewById(R.id.chat_voice_long);
            holder.chatVoiceOtherUnclick = (TextView) convertView.findViewById(R.id.chat_voice_unclick);
            holder.chatOtherMapWebView = (WebView) convertView.findViewById(R.id.chat_web_view_other);
            holder.chatMyMapWebView = (WebView) convertView.findViewById(R.id.chat_web_view_my);
            holder.chatMyLocTextView = (TextView) convertView.findViewById(R.id.relative_my_loc);
            holder.chatOtherLocTextView = (TextView) convertView.findViewById(R.id.relative_other_loc);
            holder.myMapImageView = (ImageView) convertView.findViewById(R.id.my_map_show_img);
            holder.otherMapImageView = (ImageView) convertView.findViewById(R.id.other_map_img);
            holder.myMapTextView = (TextView) convertView.findViewById(R.id.cover_web_view_my);
            holder.otherMapTextView = (TextView) convertView.findViewById(R.id.cover_web_view_other);

            // 我发送的文件消息
            holder.file_content_layout = (LinearLayout) convertView.findViewById(R.id.file_content_layout);
            holder.file_content = (TextView) convertView.findViewById(R.id.file_content); //fileName
            holder.file_size = (TextView) convertView.findViewById(R.id.file_size); //fileSize
            holder.file_img = (ImageView) convertView.findViewById(R.id.file_img); //fileType

            // The holder rides on the view as its tag, which is how a recycled convertView finds
            // it again in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Must run before any config method, because those methods only switch views on. Without
        // this reset, a recycled row would keep the views of the message it showed before.
        initConfigData(holder);

        ChatMessageItemModel message = list.get(position);
        // Storing the message and position on the holder lets the background threads, the resend
        // dialog and the download callbacks read what this row currently shows.
        holder.message = message;
        holder.position = position;

        // 显示时间
        showDateTime(position, holder, message);

        // A single message with a group id flips isGroup for the whole adapter, including rows
        // bound later.
        if (!"".equals(message.getGroupId()) && message.getGroupId() != null) {
            isGroup = true;
        }

        // getSender must not be null here, because equals is called on it directly.
        if (message.getSender().equals(App.UserId())) {
            // 设置发送消息相关配置
            sendMessageConfig(position, holder, message);
        } else {
            // 设置接收消息相关配置
            receiveMessageConfig(position, holder, message);
        }
        return convertView;
    }

    /**
     * Hides every view the config methods may switch on, for both sides, including both map
     * WebViews, both snapshot images and their overlay texts.
     */
    private void initConfigData(ViewHolder holder) {
        holder.datetime.setVisibility(View.GONE);

        holder.chatUserIconOther.setVisibility(View.GONE);
        holder.chatUserIcon.setVisibility(View.GONE);

        //----我
        holder.chatUserNameOther.setVisibility(View.GONE);
        holder.chatUserName.setVisibility(View.GONE);
        //----内容
        holder.chatContentOther.setVisibility(View.GONE);
        holder.chatFileOther.setVisibility(View.GONE);
        holder.chatContent.setVisibility(View.GONE);
        holder.chatImageOther.setVisibility(View.GONE);
        holder.chatImage.setVisibility(View.GONE);

        holder.chatVoiceTimeOrStateOther.setVisibility(View.GONE);
        holder.chatVoiceTime.setVisibility(View.GONE);
        holder.chatState.setVisibility(View.GONE);

        holder.linerlayoutOther.setVisibility(View.GONE);
        holder.linerlayoutMy.setVisibility(View.GONE);
        holder.chatVoiceLongOther.setVisibility(View.GONE);
        holder.chatVoiceLong.setVisibility(View.GONE);
        holder.chatVoiceOtherUnclick.setVisibility(View.GONE);

        holder.chatOtherMapWebView.setVisibility(View.GONE);
        holder.chatMyMapWebView.setVisibility(View.GONE);
        holder.chatMyLocTextView.setVisibility(View.GONE);
        holder.chatOtherLocTextView.setVisibility(View.GONE);
        holder.myMapImageView.setVisibility(View.GONE);
        holder.otherMapImageView.setVisibility(View.GONE);

        holder.myMapTextView.setVisibility(View.GONE);
        holder.otherMapTextView.setVisibility(View.GONE);

        holder.file_content_layout.setVisibility(View.GONE);
    }

    /**
     * Decides whether the time header above a row is shown and what it says. Row 0 never gets a
     * header: initConfigData hid it, and this method does nothing for position 0.
     */
    private void showDateTime(int position, ViewHolder holder, ChatMessageItemModel message) {
        if (position != 0) {
            Date dateTimeTo = null;
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long dateToTime = 0;
            long dateFormTime = 0;
            try {
                // Both createTime strings are parsed with the pattern above, and a null string
                // counts as 0. If a parse throws, the header stays hidden: a failure on the
                // previous row leaves both values 0, and a failure on this row leaves dateToTime
                // 0, so the difference is zero or negative.
                dateFormTime = list.get(position - 1).getCreateTime() != null ? sDateFormat.parse(list.get(position - 1).getCreateTime()).getTime() : 0;
                dateToTime = message.getCreateTime() != null ? (dateTimeTo = sDateFormat.parse(message.getCreateTime())).getTime() : 0;
            } catch (ParseException e) {
            }
            long time = dateToTime - dateFormTime;
            // The header appears only when more than five minutes (300000 ms) separate this row
            // from the one above. For 10:00:00 followed by 10:06:00 the gap is 360000 ms, so it
            // shows; 10:04:59 would not.
            if (time > 5 * 60 * 1000) {
                holder.datetime.setVisibility(View.VISIBLE);
            }

            // The header text is formatted from chatTime through OaPubDateManager, while the day
            // checks below use dateTimeTo, which comes from createTime.
            oaPubDateManager = new OaPubDateManager(message.getChatTime());
            Date date = oaPubDateManager.currentDate();

            // If the time is the same calendar day as now, the header shows only HH:mm. Within
            // seven days it shows ChatUtil's week name; otherwise it shows the full yyyy-MM-dd
            // HH:mm. dateTimeTo stays null when createTime is null or fails to parse.
            if (ChatUtil.checkSameDayTime(new Date(), dateTimeTo)) {
                holder.datetime.setText(DateUtils.getTimeString(date, "HH:mm"));
            } else if (ChatUtil.checkDayTimeInSeven(dateTimeTo, new Date())) {
                holder.datetime.setText(ChatUtil.getWeekName(date));
            } else {
                holder.datetime.setText(DateUtils.getTimeString(date, "yyyy-MM-dd HH:mm"));
            }
        }
    }

    /**
     * Shows the user's own avatar, arms the resend marker and registers receipt polling, then
     * picks exactly one content branch for the message.
     */
    private void sendMessageConfig(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.linerlayoutMy.setVisibility(View.VISIBLE);
        holder.chatUserIcon.setVisibility(View.VISIBLE);
        holder.chatUserIcon.showHeadImage(App.UserId(), App.UserFullInformation().getUserName(), App.UserFullInformation().getHeadImg());

        // The unsend drawable is set on every bind, but the marker stays hidden unless a content
        // branch sees receiver state "5".
        holder.chatState.setBackgroundResource(R.mipmap.chat_chat_unsend);

        // A click on the marker opens the resend confirmation for whatever message this holder
        // shows at that time.
        holder.chatState.setOnClickListener(new SendFailImageOnclick(holder));
        if (!isGroup) {
            // In one-to-one chats, receiver states "1" and "2" queue the row for
            // ThreadReceiverState, which asks the activity for newer states.
            if ("1".equals(message.getReceiverState()) || "2".equals(message.getReceiverState())) {
                // 添加到接收回执状态
                addReceiverState(holder);
            }
        }

        // INVISIBLE keeps the name's space in the layout while hiding its text.
        holder.chatUserName.setVisibility(View.INVISIBLE);
        // The checks below run in a fixed order: location (latitude, reserve2 and type "4"), then
        // image path, then voice path, then reserve3 file data, with text as the fallback. A
        // location message that already has a snapshot path still takes the location branch.
        holder.chatUserName.setText(message.getSenderName());
        // 判断message类型-我
        if (message.getChatLatitude() != null && !"".equals(message.getChatLatitude())
                && message.getReserve2() != null && !"".equals(message.getReserve2()) && message.getType().equals("4")) {
            // 发送消息配置为地理位置
            sendMessageConfigForMap(position, holder, message);
        } else if (message.getImgPath() != null && !"".equals(message.getImgPath())) {
            // 发送消息配置为图片
            sendMessageConfigForImage(position, holder, message);
        } else if (message.getVoicePath() != null && !"".equals(message.getVoicePath())) {
            // 发送消息配置为音频
            sendMessageConfigForAudio(position, holder, message);
        } else if (message.getReserve3() != null && !"".equals(message.getReserve3())) {
            // 发送消息配置为文件
            sendMessageConfigForFile(position, holder, message);
        } else {
            // 发送消息配置为文本
            sendMessageConfigForText(position, holder, message);
        }
    }

    private void sendMessageConfigForImage(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContent.setVisibility(View.GONE);
        holder.file_content_layout.setVisibility(View.GONE);
        holder.chatImage.setVisibility(View.VISIBLE);
        LoggerUtil.e("ChatListAdapter", "message.getImgPath():" + message.getImgPath());
        Bitmap bmp = null;
        // A decode that throws is swallowed and handled like a decode that returned null.
        try {
            bmp = BitmapFactory.decodeFile(message.getImgPath());
        } catch (Exception e) {
        }
        int cutCnt = 0;
        // Retries the decode on the calling thread while cutCnt counts from 1 up to 101, so at
        // most 102 decodes run before the method gives up.
        while (bmp == null && cutCnt <= 100) {
            cutCnt++;
            bmp = BitmapFactory.decodeFile(message.getImgPath());
        }
        if (bmp != null) {
            // changeImageFactory crops extreme aspect ratios, bounds the size by scale and rounds
            // the corners before the bitmap is shown.
            Bitmap bitmap = changeImageFactory(bmp);
            holder.chatImage.setImageBitmap(bitmap);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 2, 0);
            holder.chatImage.setLayoutParams(params);
            holder.chatImage.setOnClickListener(new messageImageOnclick(message));
            // In a one-to-one chat, the read text is refreshed on every bind and the resend marker
            // shows for state "5". In a group, both happen only for state "5".
            if (!isGroup) {
                setReadState(holder, message);
                if ("5".equals(message.getReceiverState())) {
                    holder.chatState.setVisibility(View.VISIBLE);
                }
            } else {
                // 群聊
                if (isGroup && "5".equals(message.getReceiverState())) {
                    holder.chatState.setVisibility(View.VISIBLE);
                    setReadState(holder, message);
                }
            }
            // Long-press is wired only after a successful decode, so an image that never decodes
            // gets no menu.
            holder.chatImage.setOnLongClickListener(new messageOnLongClick(message, position));
        }
    }

    /**
     * Shows a sent file row: name, formatted size and type icon from reserve3, plus a click
     * handler that opens or downloads the file.
     */
    private void sendMessageConfigForFile(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContent.setVisibility(View.GONE);
        holder.chatImage.setVisibility(View.GONE);
        holder.file_content_layout.setVisibility(View.VISIBLE);
        try {
            // reserve3 holds the file's JSON. aSize is parsed as a long for
            // FileUtil.fileSizeToString, fileType selects the icon, and the display name comes
            // from the message text.
            JSONObject fileData = new JSONObject(message.getReserve3());
            holder.file_content.setText(message.getMessage());
            // A missing or empty aSize skips the size text entirely.
            if(JsonUtil.getJasonValue(fileData, "aSize") != null && !"".equals(JsonUtil.getJasonValue(fileData, "aSize"))){
                holder.file_size.setText(FileUtil.fileSizeToString(Long.parseLong(JsonUtil.getJasonValue(fileData, "aSize"))));
            }
            holder.file_img.setImageResource(FileUtil.getFileIcon(JsonUtil.getJasonValue(fileData, "fileType")));
        } catch (JSONException e) {
        }
        // The click handler is attached even when the JSON failed to parse here, because it parses
        // reserve3 again itself.
        holder.file_content_layout.setOnClickListener(new messageFileOnclick(message));
    }

    /**
     * Shows the saved snapshot of a sent location instead of the live WebView.
     */
    private void sendMessageConfigForMapImage(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContent.setVisibility(View.GONE);
        holder.myMapImageView.setVisibility(View.VISIBLE);
        // Unlike sendMessageConfigForImage, the snapshot is shown without changeImageFactory, so
        // it keeps its saved size and its corners are not rounded.
        Bitmap bmp = BitmapFactory.decodeFile(message.getImgPath());
        int cutCnt = 0;
        // Uses the same bounded retry as for images: at most 101 further decodes.
        while (bmp == null && cutCnt <= 100) {
            cutCnt++;
            bmp = BitmapFactory.decodeFile(message.getImgPath());
        }
        if (bmp != null) {
            holder.myMapImageView.setImageBitmap(bmp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 2, 0);
            holder.myMapImageView.setLayoutParams(params);
            holder.myMapImageView.setOnClickListener(new messageImageOnclick(message));
            if (!isGroup) {
                setReadState(holder, message);
                if ("5".equals(message.getReceiverState())) {
                    holder.chatState.setVisibility(View.VISIBLE);
                }
            } else {
                // 群聊
                if (isGroup && "5".equals(message.getReceiverState())) {
                    holder.chatState.setVisibility(View.VISIBLE);
                    setReadState(holder, message);
                }
            }
            holder.myMapImageView.setOnLongClickListener(new messageOnLongClick(message, position));
        }
    }

    /**
     * Lays out a sent voice row, with a bubble whose width reflects the clip length and a speaker
     * icon, both starting playback.
     */
    private void sendMessageConfigForAudio(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.file_content_layout.setVisibility(View.GONE);
        // For voice, the chatImage view shows a static speaker icon instead of a picture.
        holder.chatImage.setVisibility(View.VISIBLE);
        holder.chatImage.setImageResource(R.mipmap.chat_chat_my_voice3);
        // The bubble width grows linearly with length: 80 scaled units plus 200 scaled units per
        // 60 seconds. At scale 1.5, a 30-second clip gives 120 + 30 * 200 * 1.5 / 60 = 270 px.
        float ff = scale * 80 + JsonUtil.getObjectIntValue(message.getVoiceLength()) * 200 * scale / 60;
        LinearLayout.LayoutParams lltLayoutParams = new LinearLayout.LayoutParams((int) ff, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.chatVoiceLong.setLayoutParams(lltLayoutParams);
        holder.chatVoiceLong.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p2.setMargins(0, 0, 0, 0);
        holder.relativeLayoutMy.setLayoutParams(p2);

        LinearLayout.LayoutParams p3img = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 20 px right margin separates the speaker icon from what follows it.
        p3img.setMargins(0, 0, 20, 0);
        holder.chatImage.setLayoutParams(p3img);
        // Both the bubble and the icon get a listener, so a tap on either one plays the clip.
        holder.chatVoiceLong.setOnClickListener(new VoiceOnclickListener(holder, message));
        holder.chatImage.setOnClickListener(new VoiceOnclickListener(holder, message));

        // In a one-to-one chat, state "5" shows only the resend marker, and any other state fills
        // the duration text through setReadState. In a group, the duration text is written
        // directly as N" for N seconds.
        if (!isGroup) {
            if ("5".equals(message.getReceiverState())) {
                holder.chatState.setVisibility(View.VISIBLE);
            } else {
                setReadState(holder, message);
                holder.chatVoiceTime.setVisibility(View.VISIBLE);
            }
        } else {
            // 群聊
            if (isGroup && "5".equals(message.getReceiverState())) {
                holder.chatState.setVisibility(View.VISIBLE);
            } else {
                holder.chatVoiceTime.setText(message.getVoiceLength() + "\"");
                holder.chatVoiceTime.setVisibility(View.VISIBLE);
            }
        }
        holder.chatVoiceLong.setOnLongClickListener(new messageOnLongClick(message, position));
        holder.chatImage.setOnLongClickListener(new messageOnLongClick(message, position));
    }

    /**
     * Shows a sent location either as a saved snapshot or as a live WebView, which is later
     * captured to a file, together with the address text.
     */
    private void sendMessageConfigForMap(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContent.setVisibility(View.GONE);
        holder.file_content_layout.setVisibility(View.GONE);
        if (!isGroup) {
            setReadState(holder, message);
            if ("5".equals(message.getReceiverState())) {
                holder.chatState.setVisibility(View.VISIBLE);
            }
        } else {
            // 群聊
            if (isGroup && "5".equals(message.getReceiverState())) {
                holder.chatState.setVisibility(View.VISIBLE);
                setReadState(holder, message);
            }
        }
        // A stored snapshot path means the map was already captured, so that image is shown
        // instead of loading the WebView again.
        if (message.getImgPath() != null && !message.getImgPath().equals("")) {
            sendMessageConfigForMapImage(position, holder, message);
        } else {
            holder.chatMyMapWebView.setVisibility(View.VISIBLE);
            holder.myMapTextView.setVisibility(View.VISIBLE);
            // Below KitKat, images are blocked until ChatWebViewClient.onPageFinished switches
            // them back on; from KitKat on, they load right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4
                holder.chatMyMapWebView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                // 4.4 以下
                holder.chatMyMapWebView.getSettings().setLoadsImagesAutomatically(false);
            }
            // JavaScript is enabled so the page can call LoadHtml through the name "form".
            holder.chatMyMapWebView.getSettings().setJavaScriptEnabled(true);
            // The value is a percentage, so the page opens at 2.7 times its size.
            holder.chatMyMapWebView.setInitialScale(270);
            holder.chatMyMapWebView.setWebViewClient(new ChatWebViewClient());
            // The Chrome client captures a screenshot five seconds after progress reaches 100 and
            // saves it under the message id. reserve2 followed by the latitude, joined with no
            // separator, is passed as longLan.
            holder.chatMyMapWebView.setWebChromeClient(new ChatWebChromeClient(holder.chatMyMapWebView, (message.getReserve2() + message.getChatLatitude()), message.getMessageId(), message));
            Double.parseDouble(message.getReserve2());
            Double.parseDouble(message.getChatLatitude());
            // Loads an empty HTML document with no base URL into the WebView.
            holder.chatMyMapWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            holder.chatMyMapWebView.addJavascriptInterface(new LoadHtml(), "form");
        }
        // The location text comes from the message body and is shown both with the WebView and
        // with a saved snapshot.
        holder.chatMyLocTextView.setVisibility(View.VISIBLE);
        holder.chatMyLocTextView.setText(message.getMessage());

        // Click and long-press go to myMapTextView, which is made visible only in the WebView
        // path.
        holder.myMapTextView.setOnClickListener(new MessageImageLayoutOnClickListener(message));
        holder.myMapTextView.setOnLongClickListener(new messageOnLongClick(message, position));
    }

    /**
     * Shows a sent text bubble with links, phone numbers, emails and faces detected, plus read
     * state or resend marker.
     */
    private void sendMessageConfigForText(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.file_content_layout.setVisibility(View.GONE);
        holder.chatContent.setVisibility(View.VISIBLE);
        // Runs email detection, then phone detection, then face detection over the text. The
        // result is stored as the tag of the same view that ChatUtil.getURLContent then renders
        // into.
        List faceList = ChatUtil.checkPhoneNumber(ChatUtil.checkEmail(message.getMessage()));
        faceList = ChatUtil.checkFace(faceList);
        holder.chatContent.setTag(faceList);
        ChatUtil.getURLContent(holder.chatContent, mContext, chatTalkActivity, message.getMessage());
        holder.chatContent.setOnLongClickListener(new messageOnLongClick(message, position));
        if (!isGroup) {
            setReadState(holder, message);
            if ("5".equals(message.getReceiverState())) {
                holder.chatState.setVisibility(View.VISIBLE);
            }
        } else {
            // 群聊
            if (isGroup && "5".equals(message.getReceiverState())) {
                holder.chatState.setVisibility(View.VISIBLE);
                setReadState(holder, message);
            } else {
                // In a group, a text without state "5" hides the duration text but keeps its
                // space.
                holder.chatVoiceTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lays out the left-hand side for a received message: margin, sender name, an avatar loaded
     * asynchronously, then one content branch.
     */
    private void receiveMessageConfig(int position, ViewHolder holder, ChatMessageItemModel message) {
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A right margin of 100 scaled units (150 px at scale 1.5) keeps received bubbles away
        // from the right edge. The audio branch zeroes it through this same params object.
        lp2.setMargins(0, 0, (int)(scale * 100), 0);
        holder.relativeLayoutOther.setLayoutParams(lp2);
        holder.linerlayoutOther.setVisibility(View.VISIBLE);
        holder.relativeLayoutOther.setVisibility(View.VISIBLE);
        holder.chatUserNameOther.setVisibility(View.VISIBLE);
        holder.chatUserIconOther.setVisibility(View.VISIBLE);

        // A new OaContactNetApi is created on every bind. The tag check below is what keeps a late
        // answer from painting a recycled row.
        OaContactNetApi oaContactNetApi = new OaContactNetApi();
        // The message object itself is the tag, stored under the view id as key.
        holder.chatUserIconOther.setTag(R.id.chat_user_icon_other, message);
        oaContactNetApi.getContactBean(mContext, message.getSender(), contactBean -> {
            // This is a reference comparison: if the holder has since been bound to a different
            // message, the answer belongs to another row and is dropped.
            if(holder.chatUserIconOther.getTag(R.id.chat_user_icon_other) != message){
                return;
            }
            // Without a contact record, the avatar falls back to the sender id and name stored on
            // the message.
            if(contactBean != null){
                holder.chatUserIconOther.showHeadImage(contactBean.getUserId(), contactBean.getPersonnelName(), contactBean.getHeaderImg());
            }else{
                holder.chatUserIconOther.showHeadImage(message.getSender(), message.getSenderName());
            }
        });

        holder.chatUserNameOther.setVisibility(View.VISIBLE);
        holder.chatUserNameOther.setText(message.getSenderName());

        // Uses the same fixed branch order as for sent messages, with location checked first and
        // text as the fallback.
        if (message.getChatLatitude() != null && !"".equals(message.getChatLatitude())
                && message.getReserve2() != null && !"".equals(message.getReserve2()) && message.getType().equals("4")) {
            // 接收消息配置为地理位置
            receiveMessageConfigForMap(position, holder, message);
        } else if (message.getImgPath() != null && !"".equals(message.getImgPath())) {
            // 接收消息配置为图片
            receiveMessageConfigForImage(position, holder, message);
        } else if (message.getVoicePath() != null && !"".equals(message.getVoicePath())) {
            // 接收消息配置为音频
            receiveMessageConfigForAudio(position, holder, message, lp2);
        } else if (message.getReserve3() != null && !"".equals(message.getReserve3())) {
            // 接收消息配置为文件
            receiveMessageConfigForFile(position, holder, message);
        } else {
            // 接收消息配置为文本
            receiveMessageConfigForText(position, holder, message);
        }
    }

    /**
     * Shows a received picture if its file decodes, otherwise queues a download; it also sends or
     * records the read receipt once the picture is shown.
     */
    private void receiveMessageConfigForImage(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContentOther.setVisibility(View.GONE);
        holder.chatFileOther.setVisibility(View.GONE);
        // Clearing the bitmap first stops a recycled row from showing a previous image while a
        // download is pending.
        holder.chatImageOther.setImageBitmap(null);

        // There is no retry here: if the file is missing or unreadable, the holder is queued for
        // download and the image view stays hidden in this bind.
        Bitmap bmp = BitmapFactory.decodeFile(message.getImgPath());
        if (bmp == null) {
            addDownLoadImageVoice(holder);
            // 放入字符串下载
        }
        else {
            holder.chatImageOther.setVisibility(View.VISIBLE);
            Bitmap bitmap = changeImageFactory(bmp);
            holder.chatImageOther.setImageBitmap(bitmap);
            holder.chatImageOther.setOnClickListener(new messageImageOnclick(message));
            holder.chatImageOther.setOnLongClickListener(new messageOnLongClick(message, position));

            // In a one-to-one chat, an unread ("0") received message without a voice path is
            // handed to chatTalkActivity.addReadState. In a group, the read state is set to "1"
            // and written to the database on every bind.
            if (!isGroup) {
                if (message.getReadState() != null && message.getReadState().equals("0") && message.getVoicePath() == null) {
                    chatTalkActivity.addReadState(message);
                }
            } else {
                message.setReadState("1");
                updateReadState(message);
            }
        }
        LinearLayout.LayoutParams p3img = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p3img.setMargins(0, 0, 0, 0);
        holder.chatImageOther.setLayoutParams(p3img);
    }

    /**
     * Shows a received file row from reserve3 in the same way as sendMessageConfigForFile, using
     * the left-hand views.
     */
    private void receiveMessageConfigForFile(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContentOther.setVisibility(View.GONE);
        holder.chatImageOther.setVisibility(View.GONE);
        holder.chatFileOther.setVisibility(View.VISIBLE);
        try {
            JSONObject fileData = new JSONObject(message.getReserve3());
            holder.file_contentOther.setText(message.getMessage());
            if(JsonUtil.getJasonValue(fileData, "aSize") != null && !"".equals(JsonUtil.getJasonValue(fileData, "aSize"))){
                holder.file_sizeOther.setText(FileUtil.fileSizeToString(Long.parseLong(JsonUtil.getJasonValue(fileData, "aSize"))));
            }
            holder.file_img_other.setImageResource(FileUtil.getFileIcon(JsonUtil.getJasonValue(fileData, "fileType")));
        } catch (JSONException e) {
        }
        holder.chatFileOther.setOnClickListener(new messageFileOnclick(message));
    }

    /**
     * Shows a received location snapshot, or queues a download when its file does not decode. Like
     * the sending side, it skips changeImageFactory.
     */
    private void receiveMessageConfigForMapImage(int position, ViewHolder holder, ChatMessageItemModel message) {

        holder.chatContentOther.setVisibility(View.GONE);

        holder.otherMapImageView.setImageBitmap(null);
        Bitmap bmp = BitmapFactory.decodeFile(message.getImgPath());
        if (bmp == null) {
            addDownLoadImageVoice(holder);
            // 放入字符串下载
        }
        else {
            holder.otherMapImageView.setVisibility(View.VISIBLE);
            holder.otherMapImageView.setImageBitmap(bmp);
            holder.otherMapImageView.setOnClickListener(new messageImageOnclick(message));
            holder.otherMapImageView.setOnLongClickListener(new messageOnLongClick(message, position));

            if (!isGroup) {
                if (message.getReadState() != null && message.getReadState().equals("0") && message.getVoicePath() == null) {
                    chatTalkActivity.addReadState(message);
                }
            } else {
                message.setReadState("1");
                updateReadState(message);
            }
        }
        LinearLayout.LayoutParams p3img = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p3img.setMargins(0, 0, 0, 0);
        holder.otherMapImageView.setLayoutParams(p3img);
    }

    /**
     * Lays out a received voice row, marks it unplayed when readState is "0", and queues the clip
     * for download when its file is missing.
     */
    private void receiveMessageConfigForAudio(int position, ViewHolder holder, ChatMessageItemModel message, LinearLayout.LayoutParams lp2) {
        holder.chatFileOther.setVisibility(View.GONE);
        // lp2 is the params object that receiveMessageConfig already applied. Zeroing its margins
        // and applying it again removes the 100-unit right margin for voice rows.
        lp2.setMargins(0, 0, 0, 0);
        holder.relativeLayoutOther.setLayoutParams(lp2);
        holder.chatVoiceTimeOrStateOther.setVisibility(View.VISIBLE);

        holder.chatImageOther.setVisibility(View.VISIBLE);
        holder.chatImageOther.setImageResource(R.mipmap.chat_chat_other_voice3);
        // The width is the ceiling of 80 scaled units plus 240 scaled units per 60 seconds,
        // truncated. At scale 1.5, a 30-second clip gives 120 + (int)(30 * 240 * 1.5 / 60) = 120 +
        // 180 = 300 px, which grows faster per second than on the sending side.
        int voiceLengthImgWidth = (int) Math.ceil(80 * scale);
        float ff2 = voiceLengthImgWidth + (int) (JsonUtil.getObjectIntValue(message.getVoiceLength()) * 240 * scale / 60);
        LinearLayout.LayoutParams lltLayoutParams = new LinearLayout.LayoutParams((int)ff2, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.chatVoiceLongOther.setLayoutParams(lltLayoutParams);
        holder.chatVoiceLongOther.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams p3img = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p3img.setMargins(20, 0, 0, 0);
        holder.chatImageOther.setLayoutParams(p3img);
        holder.chatImageOther.setVisibility(View.VISIBLE);
        // readState "0" shows the unplayed marker, and VoiceOnclickListener hides it on play.
        // readState must not be null here, because equals is called on it.
        if (message.getReadState().equals("0")) {
            holder.chatVoiceOtherUnclick.setVisibility(View.VISIBLE);
        }
        holder.chatImageOther.setOnClickListener(new VoiceOnclickListener(holder, message));
        holder.chatVoiceLongOther.setOnClickListener(new VoiceOnclickListener(holder, message));
        holder.chatVoiceLongOther.setOnLongClickListener(new messageOnLongClick(message, position));
        holder.chatImageOther.setOnLongClickListener(new messageOnLongClick(message, position));
        // 判断是否存在
        File file = new File(message.getVoicePath());
        if (!file.exists()) {
            addDownLoadImageVoice(holder);
        }
        holder.chatVoiceTimeOrStateOther.setText(message.getVoiceLength() + "\"");
    }

    /**
     * Shows a received location as a snapshot or a live WebView, then handles the read receipt and
     * the address text.
     */
    private void receiveMessageConfigForMap(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatContentOther.setVisibility(View.GONE);
        holder.chatFileOther.setVisibility(View.GONE);
        if (message.getImgPath() != null && !message.getImgPath().equals("")) {
            receiveMessageConfigForMapImage(position, holder, message);
        } else {
            holder.chatOtherMapWebView.setVisibility(View.VISIBLE);
            holder.otherMapTextView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4
                holder.chatOtherMapWebView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                // 4.4 以下
                holder.chatOtherMapWebView.getSettings().setLoadsImagesAutomatically(false);
            }
            holder.chatOtherMapWebView.getSettings().setJavaScriptEnabled(true);
            holder.chatOtherMapWebView.setInitialScale(270);
            // Received snapshots pass the message id, so savePic names the file after it.
            holder.chatOtherMapWebView.setWebChromeClient(new ChatWebChromeClient(holder.chatOtherMapWebView, (message.getReserve2() + message.getChatLatitude()), message.getMessageId(), message));
            Double.parseDouble(message.getReserve2());
            Double.parseDouble(message.getChatLatitude());
            holder.chatOtherMapWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            holder.chatOtherMapWebView.addJavascriptInterface(new LoadHtml(), "form");
        }

        // The read receipt is handled for location messages whether the map is shown as a WebView
        // or as a snapshot.
        if (!isGroup) {
            if (message.getReadState() != null && message.getReadState().equals("0") && message.getVoicePath() == null) {
                chatTalkActivity.addReadState(message);
            }
        } else {
            message.setReadState("1");
            updateReadState(message);
        }
        holder.chatOtherLocTextView.setVisibility(View.VISIBLE);
        holder.chatOtherLocTextView.setText(message.getMessage());
        holder.otherMapTextView.setOnClickListener(new MessageImageLayoutOnClickListener(message));
        holder.otherMapTextView.setOnLongClickListener(new messageOnLongClick(message, position));
    }

    private void receiveMessageConfigForText(int position, ViewHolder holder, ChatMessageItemModel message) {
        holder.chatFileOther.setVisibility(View.GONE);
        if (!isGroup) {
            if (message.getReadState() != null && message.getReadState().equals("0") && message.getVoicePath() == null) {
                chatTalkActivity.addReadState(message);
            }
        } else {
            message.setReadState("1");
            updateReadState(message);
        }
        holder.chatContentOther.setVisibility(View.VISIBLE);
        List faceList = ChatUtil.checkPhoneNumber(ChatUtil.checkEmail(message.getMessage()));
        faceList = ChatUtil.checkFace(faceList);
        holder.chatContentOther.setTag(faceList);
        ChatUtil.getURLContent(holder.chatContentOther, mContext, chatTalkActivity, message.getMessage());
        holder.chatContentOther.setOnLongClickListener(new messageOnLongClick(message, position));
    }

    /**
     * Persists the message's current readState through the activity's database helper, keyed by
     * message id.
     */
    private void updateReadState(ChatMessageItemModel message) {
        chatTalkActivity.getChatTalkmDB().updateReadStateByMsgId(message.getMessageId(), message.getReadState());
    }

    /**
     * Looks for a cached avatar named after the user id with ".jpg" in the chat image cache.
     * Without that file, the received-side avatar gets the default image. With it, the bitmap goes
     * to the own or the other avatar view, depending on whether userId equals App.UserId().
     */
    private void setImage(ViewHolder holder, String userId) {
        File file = new File(StorageUtils.getAppChatCacheImagePath(mContext) + "/" + userId + ".jpg");
        if (!file.exists()) {
            holder.chatUserIconOther.setImageResource(R.mipmap.default_user_image);
        } else {
            Bitmap bmp = BitmapFactory.decodeFile(StorageUtils.getAppChatCacheImagePath(mContext) + "/" + userId + ".jpg");
            if (userId.equals(App.UserId())) {
                holder.chatUserIcon.setImageBitmap(bmp);
            } else {
                holder.chatUserIconOther.setImageBitmap(bmp);
            }

        }
    }

    private class MessageImageLayoutOnClickListener implements View.OnClickListener {

        private ChatMessageItemModel message;

        private MessageImageLayoutOnClickListener(ChatMessageItemModel message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            if (SingleClickSync.clickLock(v)) {
                return;
            }
        }
    }

    private class ChatUserSkipToContactOnClickListener implements View.OnClickListener {

        private String userId;

        public ChatUserSkipToContactOnClickListener(String userId) {
            this.userId = userId;
        }


        @Override
        public void onClick(View v) {
            if (SingleClickSync.clickLock(v)) {
                return;
            }
        }

    }

    /**
     * Shows an OK/Cancel prompt. Only OK leads to a resend.
     */
    private void sendAgain(ViewHolder viewHolder) {
        ChatListAdapterCustomDialog chatListAdapterCustomDialog = new ChatListAdapterCustomDialog(mContext, viewHolder);
        //返回  确定
        chatListAdapterCustomDialog.show(R.string.commonAlert, mContext.getResources().getString(R.string.chatResendMessage));
    }

    /**
     * Dialog whose OK posts SEND_AGAIN with the holder's message to the activity handler and hides
     * the resend marker at once.
     */
    private class ChatListAdapterCustomDialog extends PromptOkCancel {

        private ViewHolder viewHolder;

        public ChatListAdapterCustomDialog(Context context, ViewHolder viewHolder) {
            super(context);
            this.viewHolder = viewHolder;
        }

        @Override
        protected void onOk() {
            Message msg = chatTalkActivity.handler.obtainMessage();
            msg.what = chatTalkActivity.SEND_AGAIN;
            // The message is read from the holder when OK is pressed, so it is the one that row
            // shows at that moment.
            msg.obj = viewHolder.message;
            chatTalkActivity.handler.sendMessage(msg);
            viewHolder.chatState.setVisibility(View.GONE);
        }


    }

    /**
     * Caches every subview of one inflated row, plus the bound message and position. The
     * background threads read message and position, and the download thread writes bmp.
     */
    public class ViewHolder {

        public TextView datetime;
        public ChatMessageItemModel message;
        public HeadImageView chatUserIconOther;
        //----我
        public HeadImageView chatUserIcon;
        public TextView chatUserNameOther;
        public TextView chatUserName;
        //----内容
        public TextView chatContentOther;
        public LinearLayout chatFileOther;
        public TextView file_contentOther; //fileName
        public TextView file_sizeOther; //fileSize
        public ImageView file_img_other; //fileType
        public TextView chatContent;
        public ImageView chatImageOther;
        public ImageView chatImage;
        public TextView chatVoiceTimeOrStateOther;
        public TextView chatVoiceTime;
        public TextView chatState;
        public LinearLayout linerlayoutOther;
        public LinearLayout linerlayoutMy;
        public RelativeLayout relativeLayoutMy;
        public RelativeLayout relativeLayoutOther;
        public TextView chatVoiceLongOther;
        public TextView chatVoiceLong;
        public TextView chatVoiceOtherUnclick;
        public WebView chatOtherMapWebView;
        public WebView chatMyMapWebView;
        public TextView chatMyLocTextView;
        public TextView chatOtherLocTextView;
        public ImageView myMapImageView;
        public ImageView otherMapImageView;
        public TextView myMapTextView;
        public TextView otherMapTextView;
        public int position;
        /**
         * The processed bitmap that the download thread leaves here before posting UPDATE_IMAGE
         * with this holder.
         */
        public Bitmap bmp;
        // 传送文件MSG
        public LinearLayout file_content_layout;
        public TextView file_content; //fileName
        public TextView file_size; //fileSize
        public ImageView file_img; //fileType
    }

    /**
     * 修改图片形状
     */
    public Bitmap changeImageFactory(Bitmap bitmap) {
        // 取得图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 判断是否超出限定的大小
        int maxWidthHeight = countWidth();
        Bitmap temp1;
        // While the width is at least four times the height (integer division), the width is
        // halved and the picture is cropped from the top-left corner. For example, 1000 x 200 has
        // ratio 5, becomes 500 x 200 with ratio 2, and the loop stops.
        while (width > height && width / height >= 4) {
            width = width / 2;
            temp1 = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            bitmap = temp1;
        }
        // Applies the same crop to tall pictures, cutting off the bottom half on each step.
        while (height > width && height / width >= 4) {
            height = height / 2;
            temp1 = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            bitmap = temp1;
        }
        // If either side is at or above the bound, the bitmap goes through BitmapUtil.getBitmap
        // with that bound for both limits.
        if (width >= maxWidthHeight || height >= maxWidthHeight) {
            bitmap = BitmapUtil.getBitmap(bitmap, maxWidthHeight, maxWidthHeight);
        }
        // Uses width and height as they were before the bound step. A picture with a side of 95 or
        // less, such as 80 x 300, also goes through BitmapUtil.getBitmap with 95 x 95.
        if (width <= 95 || height <= 95) {
            bitmap = BitmapUtil.getBitmap(bitmap, 95, 95);
        }

        // scale is passed to BitmapUtil.getRoundedCornerBitmap as its second argument.
        return BitmapUtil.getRoundedCornerBitmap(bitmap, scale);

    }

    /**
     * Returns the bound used by changeImageFactory: 250 * scale, cast down to an int.
     */
    private int countWidth() {
        int maxWidthWindNum = (int) (250 * scale);
        return maxWidthWindNum;
    }

    /**
     * Opens ChatImageActivity with the picture path, the conversation partner and the group id.
     * Location messages are excluded by the inverse of getView's location test, so a tap on a map
     * snapshot opens nothing.
     */
    public class messageImageOnclick implements View.OnClickListener {
        ChatMessageItemModel message;

        public messageImageOnclick(ChatMessageItemModel message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // When SingleClickSync.clickLock reports true, the click is ignored.
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            Intent intent = new Intent();
            if (message.getChatLatitude() == null || "".equals(message.getChatLatitude())
                    || message.getReserve2() == null || "".equals(message.getReserve2())
                    || !message.getType().equals("4")) {
                intent.setClass(mContext, ChatImageActivity.class);
                intent.putExtra("chatPersonId", chatTalkActivity.getChatPersonId());
                intent.putExtra("groupId", chatTalkActivity.getGroupId());
                intent.putExtra("filePath", message.getImgPath());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Plays a voice clip through the activity's player, or shows a toast while the file is still
     * missing.
     */
    public class VoiceOnclickListener implements View.OnClickListener {

        private ViewHolder viewHolder;
        private ChatMessageItemModel messageItem;
        /**
         * The file is fixed at construction, and exists() is checked only at click time, so a
         * listener created before the download finished works once the file has been written.
         */
        File tempFile;

        public VoiceOnclickListener(ViewHolder viewHolder, ChatMessageItemModel messageItem) {
            this.viewHolder = viewHolder;
            this.messageItem = messageItem;
            tempFile = new File(messageItem.getVoicePath());
        }


        @Override
        public void onClick(View v) {
            // Playback starts only if the file exists now. The unplayed marker is hidden directly,
            // and HIDE_VOICE_UNCLICK is posted with the holder.
            if (tempFile.exists()) {
                chatTalkActivity.chatForAudioVoice.onPlay(messageItem, viewHolder);
                viewHolder.chatVoiceOtherUnclick.setVisibility(View.GONE);
                Message msg = chatTalkActivity.handler.obtainMessage();
                msg.what = chatTalkActivity.HIDE_VOICE_UNCLICK;
                msg.obj = viewHolder;
                chatTalkActivity.handler.sendMessage(msg);

            } else {
                // Both senders get the same "downloading" toast.
                if (messageItem.getSender().equals(App.UserId())) {
                    ToastUtils.showLong(R.string.chatVoiceDownloadingCantPlay);
                } else {
                    ToastUtils.showLong(R.string.chatVoiceDownloadingCantPlay);
                }
            }
        }
    }

    /**
     * Attached to chatState in sendMessageConfig. A tap opens the resend prompt for the holder.
     */
    private class SendFailImageOnclick implements View.OnClickListener {

        ViewHolder viewHolder;

        public SendFailImageOnclick(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            sendAgain(viewHolder);
        }

    }

    /**
     * Background worker that downloads queued images and voice clips into their local paths and
     * hands image results back through the activity handler.
     */
    public class DownLoadImgOrVoiceThread extends Thread {

        @Override
        public void run() {
            // Each pass sleeps 100 ms, moves the queued holders under the urlProducer lock,
            // downloads each one, and exits once both lists are empty.
            while (!downStop) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (urlProducer) {
                    urlCustomer.addAll(urlProducer);
                    urlProducer.clear();
                }
                for (int i = 0; i < urlCustomer.size(); i++) {
                    // The message is read from the holder when the thread reaches it, so a
                    // recycled holder downloads for whatever message it shows at that moment.
                    ViewHolder holder = (ViewHolder) urlCustomer.get(i);
                    ChatMessageItemModel message = holder.message;
                    URL url;
                    FileOutputStream outStream = null;
                    InputStream inputStream = null;
                    try {
                        // Without an SD card the item is skipped. Because urlCustomer is cleared
                        // after the pass, the item is dropped.
                        if (!ChatUtil.checkSDCard()) {
                            continue;
                        }
                        //画图片
                        if (message.getVoicePath() == null || "".equals(message.getVoicePath())) {
                            url = new URL(App.ServerUrl() + message.getDownLoadPath());
                            // The directory is everything before the last "/", and the file name
                            // starts at it. With "/a/b/c.jpg", the folders "/a/b" are created if
                            // they are missing.
                            File dir = new File(message.getImgPath().substring(0, message.getImgPath().lastIndexOf("/")));
                            if (!dir.exists()) {
                                boolean flag = dir.mkdirs();
                            }
                            File file = new File(dir.getPath(), message.getImgPath().substring(message.getImgPath().lastIndexOf("/")));
                            boolean isSucess = file.createNewFile();
                            outStream = new FileOutputStream(file);
                            inputStream = url.openStream();
                            // Copies the data in 1 KB chunks until read returns -1.
                            byte[] buffer = new byte[1024];
                            int length = -1;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, length);
                            }
                            outStream.flush();
                            outStream.close();
                            inputStream.close();
                            // The saved file is decoded and processed on this thread. The result
                            // is handed over through holder.bmp together with an UPDATE_IMAGE
                            // message.
                            Bitmap bmp = BitmapFactory.decodeFile(holder.message.getImgPath());
                            Bitmap bitmap = changeImageFactory(bmp);
                            holder.bmp = null;
                            holder.bmp = bitmap;

                            // Long-press goes on the map image or on the plain image view, chosen
                            // by the same location test that getView uses.
                            if (message.getChatLatitude() != null && !"".equals(message.getChatLatitude())
                                    && message.getReserve2() != null && !"".equals(message.getReserve2()) && message.getType().equals("4")) {
                                //添加长按事件
                                holder.otherMapImageView.setOnLongClickListener(new messageOnLongClick(holder.message, holder.position));
                            } else {
                                holder.chatImageOther.setOnLongClickListener(new messageOnLongClick(holder.message, holder.position));
                            }

                            Message msg = chatTalkActivity.handler.obtainMessage();
                            msg.what = chatTalkActivity.UPDATE_IMAGE;
                            msg.obj = holder;
                            chatTalkActivity.handler.sendMessage(msg);

                        } else {
                            //下载语音
                            url = new URL(App.ServerUrl() + message.getDownLoadPath());
                            File dir = new File(message.getVoicePath().substring(0, message.getVoicePath().lastIndexOf("/")));
                            if (!dir.exists()) {
                                boolean flag = dir.mkdirs();
                            }
                            File file = new File(dir.getPath(), message.getVoicePath().substring(message.getVoicePath().lastIndexOf("/")));
                            boolean isSucess = file.createNewFile();
                            outStream = new FileOutputStream(file);
                            inputStream = url.openStream();
                            byte[] buffer = new byte[1024];
                            int length = -1;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, length);
                            }
                            outStream.flush();
                            outStream.close();
                            inputStream.close();
                            //语音
                            holder.chatVoiceLongOther.setOnClickListener(new VoiceOnclickListener(holder, message));
                            if (holder.chatImageOther != null) {
                                holder.chatImageOther.setOnClickListener(new VoiceOnclickListener(holder, message));
                            }
                            holder.chatVoiceLongOther.setOnLongClickListener(new messageOnLongClick(holder.message, holder.position));
                            if (holder.chatImageOther != null) {
                                holder.chatImageOther.setOnLongClickListener(new messageOnLongClick(holder.message, holder.position));
                            }
                        }


                    } catch (Exception e) {
                        // On any failure, both streams are closed if they were opened, and a
                        // partial voice file is removed. The next bind of that row then finds no
                        // file and queues the download again.
                        try {
                            if (outStream != null) {
                                outStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        if (message.getVoicePath() != null && !"".equals(message.getVoicePath())) {
                            new File(message.getVoicePath()).delete();
                        }
                    }
                }
                // Everything from this pass is dropped, successes and failures alike.
                urlCustomer.clear();
                synchronized (urlProducer) {
                    // The check runs under the producer lock. A holder added at this moment is
                    // either seen here, which keeps the loop running, or finds downStop already
                    // true and starts a new thread.
                    if (urlProducer.size() == 0 && urlCustomer.size() == 0) {
                        downStop = true;
                        break;
                    }
                }
            }
        }


    }

    /**
     * Background poller that asks the activity for the receipt states of pending sent messages and
     * posts HEAR or READED updates.
     */
    public class ThreadReceiverState extends Thread {

        @Override
        public void run() {
            // Polls every 100 ms until both receipt lists are empty.
            while (!stop) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                synchronized (urlProducerReceiverState) {
                    if (urlProducerReceiverState.size() != 0) {
                        urlCustomerReceiverState.addAll(urlProducerReceiverState);
                        urlProducerReceiverState.clear();
                    }
                }
                // stateMap is rebuilt on each pass from all pending holders, so every unanswered
                // message is asked about again on the next pass.
                stateMap.clear();
                for (int i = 0; i < urlCustomerReceiverState.size(); i++) {
                    ViewHolder holder = (ViewHolder) urlCustomerReceiverState.get(i);
                    ChatMessageItemModel message = holder.message;
                    stateMap.put(message.getMessageId(), message);
                }
                HashMap<String, String> readMsgMap = null;
                // 发送接收状态
                readMsgMap = chatTalkActivity.sendReceiverStateForServiceAndGetReadMessageMap(stateMap);
                if (readMsgMap != null && readMsgMap.size() > 0) {
                    for (int j = 0; j < urlCustomerReceiverState.size(); j++) {
                        ViewHolder holder = (ViewHolder) urlCustomerReceiverState.get(j);
                        ChatMessageItemModel message = holder.message;
                        if (readMsgMap.get(message.getMessageId()) != null) {
                            // Code "4" posts HEAR and code "3" posts READED, each with the holder.
                            // Any returned code removes the holder from the pending list.
                            if (readMsgMap.get(message.getMessageId()).equals("4")) {
                                Message msg = chatTalkActivity.handler.obtainMessage();
                                msg.what = chatTalkActivity.HEAR;
                                msg.obj = holder;
                                chatTalkActivity.handler.sendMessage(msg);
                            }
                            if (readMsgMap.get(message.getMessageId()).equals("3")) {
                                Message msg = chatTalkActivity.handler.obtainMessage();
                                msg.what = chatTalkActivity.READED;
                                msg.obj = holder;
                                chatTalkActivity.handler.sendMessage(msg);
                            }
                            urlCustomerReceiverState.remove(j);
                        }

                    }
                }
                // Uses the same stop handshake as the download thread, under this list's lock.
                synchronized (urlProducerReceiverState) {
                    if (urlProducerReceiverState.size() == 0 && urlCustomerReceiverState.size() == 0) {
                        stop = true;
                    }
                }
            }

        }
    }

    /**
     * Enqueues a holder and starts a download thread if none exists or the last one stopped.
     * downStop is cleared before start so that the new thread's loop runs.
     */
    public void addDownLoadImageVoice(ViewHolder holder) {
        synchronized (urlProducer) {
            urlProducer.add(holder);
        }
        if (urlProducer.size() > 0) {
            // A holder is enqueued again each time its row is bound before the download ends, so
            // one row can appear in the queue several times.
            if (downLoadImgOrVoiceThread == null || downStop) {
                downLoadImgOrVoiceThread = new DownLoadImgOrVoiceThread();
                downStop = false;
                downLoadImgOrVoiceThread.start();
            }
        }
    }


    /**
     * Enqueues a holder for receipt polling and starts ThreadReceiverState under the same rules as
     * addDownLoadImageVoice.
     */
    public void addReceiverState(ViewHolder holder) {
        synchronized (urlProducerReceiverState) {
            urlProducerReceiverState.add(holder);
        }
        if (urlProducerReceiverState.size() > 0) {
            if (threadReceiverState == null || stop) {
                threadReceiverState = new ThreadReceiverState();
                stop = false;
                threadReceiverState.start();
            }
        }
    }

    /**
     * Writes the WebView snapshot as PNG to shareLoc/map_<id>.jpg under the app chat cache. It
     * then stores that path on the message and posts UPDATE_IMG_PATH, so a later bind takes the
     * snapshot branch instead of loading the WebView.
     */
    private void savePic(Bitmap bitmap, String longLan, final String id, final ChatMessageItemModel message) {
        if (bitmap == null) {
            // A null screenshot (no drawing cache) ends here without touching the message.
            return;
        }
        String sdPath = StorageUtils.getAppChatCachePath(mContext) + "/shareLoc/map_" + id + ".jpg";
        File dir = new File(StorageUtils.getAppChatCachePath(mContext) + "/shareLoc");
        if (!dir.exists()) {
            boolean flag = dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(sdPath);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            try {
                fos.flush();
            } catch (IOException e) {
            }
            try {
                fos.close();
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e) {
        }
        Message msg = chatTalkActivity.handler.obtainMessage();
        msg.what = chatTalkActivity.UPDATE_IMG_PATH;
        message.setImgPath(sdPath);
        msg.obj = message;
        chatTalkActivity.handler.sendMessage(msg);
    }

    /**
     * Copies the WebView's drawing cache into a new bitmap, so the result stays valid after
     * destroyDrawingCache. It returns null when no cache could be built.
     */
    private Bitmap takeScreenShot(WebView webView) {//webView这里是你要截取图片的view
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap bitmap = webView.getDrawingCache();
        Bitmap bitmap1 = null;
        if (bitmap != null) {
            bitmap1 = Bitmap.createBitmap(bitmap);
        }
        webView.destroyDrawingCache();
        return bitmap1;
    }

    /**
     * Turns image loading on once a page finishes. This matters only below KitKat, where the map
     * setup had turned it off.
     */
    private class ChatWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
        }
    }

    /**
     * Holds the WebView and the message so that a snapshot can be captured and stored for that
     * message once the page has loaded.
     */
    private class ChatWebChromeClient extends WebChromeClient {
        private WebView webView;
        private String longLan;
        private String id;
        private ChatMessageItemModel message;

        public ChatWebChromeClient(WebView webView, String longLan, String id, ChatMessageItemModel message) {
            this.webView = webView;
            this.longLan = longLan;
            this.id = id;
            this.message = message;
        }

        /**
         * On reaching 100 percent progress, schedules ChatDelayRunnable on the activity's handler
         * to run five seconds later.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                // 加载完成后延迟截图保存
                Runnable runnable = new ChatDelayRunnable(webView, longLan, id, message);
                chatTalkActivity.handler.postDelayed(runnable, 5000);
            }
        }
    }

    /**
     * Runs on the handler's thread: it takes the screenshot, then saves it through savePic.
     */
    private class ChatDelayRunnable implements Runnable {
        private WebView webView;
        private String longLan;
        private String id;
        private ChatMessageItemModel message;

        public ChatDelayRunnable(WebView webView, String longLan, String id, ChatMessageItemModel message) {
            this.webView = webView;
            this.longLan = longLan;
            this.id = id;
            this.message = message;
        }

        public void run() {
            savePic(takeScreenShot(webView), longLan, id, message);
        }
    }

    /**
     * Exposed to page JavaScript under the name "form". A call to send with an empty string shows
     * the location-failure toast, and any other value is ignored.
     */
    protected final class LoadHtml {
        @JavascriptInterface
        public void send(String result) {
            if ("".equals(result)) {
                ToastUtils.showShort(R.string.chatSendLocFail);
            }
        }
    }

    /**
     * Detaches the children of and destroys both WebViews of every holder ever inflated. Destroyed
     * WebViews cannot be bound again, so this belongs to the screen's teardown.
     */
    public void clearWebView() {
        for (ViewHolder holder : holderList) {
            if (holder.chatOtherMapWebView != null) {
                holder.chatOtherMapWebView.removeAllViews();
                holder.chatOtherMapWebView.destroy();
            }
            if (holder.chatMyMapWebView != null) {
                holder.chatMyMapWebView.removeAllViews();
                holder.chatMyMapWebView.destroy();
            }
        }
    }

    /**
     * Callback fired once, the first time row 0 is bound.
     */
    public interface DataChangedListener{
        void onSuccess();
    }

    public void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * The menu entries are fixed at construction: copy and delete when the message has text, only
     * delete otherwise.
     */
    public class messageOnLongClick implements View.OnLongClickListener {
        String[] selectContent;
        ChatMessageItemModel message;
        int position;

        public messageOnLongClick(ChatMessageItemModel message, int position) {
            this.message = message;
            this.position = position;
            if (message.getMessage() != null && !"".equals(message.getMessage()))
                selectContent = new String[]{mContext.getResources().getString(R.string.chatReplication), mContext.getResources().getString(R.string.delete)};
            else
                selectContent = new String[]{mContext.getResources().getString(R.string.delete)};
        }

        @Override
        public boolean onLongClick(View v) {
            String chatPersonName = message.getSenderName();
            // The static flag stays true until a menu item or Cancel is chosen.
            onLongClick = true;

            AlertDialog.Builder longClickResult = new AlertDialog.Builder(mContext);
            // The menu items and the Cancel button use separate LongClickDialogListener instances,
            // told apart by clickCanel.
            longClickResult.setTitle(chatPersonName).setItems(selectContent, new LongClickDialogListener(false, message, position)).
                    setNegativeButton(mContext.getResources().getString(R.string.oa_cancel), new LongClickDialogListener(true, message, position));
            longClickResult.create();
            longClickResult.show();
            return true;
        }

    }

    /**
     * Turns a long-press menu choice into a SELECT_CONTENT_MENU message for the activity handler.
     * Cancel only clears the static flag.
     */
    class LongClickDialogListener implements DialogInterface.OnClickListener {
        boolean clickCanel;
        ChatMessageItemModel message;
        int position;

        public LongClickDialogListener(boolean clickCanel, ChatMessageItemModel message, int position) {
            this.clickCanel = clickCanel;
            this.message = message;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (!clickCanel) {
                Message msg = chatTalkActivity.handler.obtainMessage();
                msg.what = chatTalkActivity.SELECT_CONTENT_MENU;
                msg.obj = message;
                // Normalizes the menu index to an action code. With text, 0 is copy and 1 is
                // delete; without text, the only entry (index 0) is sent as 1, so delete always
                // arrives as 1. The row position goes in arg2.
                if (message.getMessage() != null && !"".equals(message.getMessage()))
                    msg.arg1 = which;
                else
                    msg.arg1 = 1;
                msg.arg2 = position;
                chatTalkActivity.handler.sendMessage(msg);
                dialog.dismiss();
                onLongClick = false;
            } else
                onLongClick = false;
        }


    }

    /**
     * Opens a file message, either from its recorded local path or by downloading it first.
     */
    public class messageFileOnclick implements View.OnClickListener{
        ChatMessageItemModel message;

        public messageFileOnclick(ChatMessageItemModel message) {
            this.message = message;
        }

        @Override
        public void onClick(View v){
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            try {
                // Builds a FileEntity for the download request from reserve3's aSize,
                // fileStorageId and fileType, with the message text as the file name.
                final JSONObject  fileData = new JSONObject(message.getReserve3());
                FileEntity fileEntity = new FileEntity();
                if(JsonUtil.getJasonValue(fileData, "aSize") != null && !"".equals(JsonUtil.getJasonValue(fileData, "aSize"))){
                    fileEntity.setFileSize(Long.parseLong(JsonUtil.getJasonValue(fileData, "aSize")));
                }
                fileEntity.setFileName(message.getMessage());
                fileEntity.setFileId(JsonUtil.getJasonValue(fileData, "fileStorageId"));
                // 必填参数
                String fileType = JsonUtil.getJasonValue(fileData, "fileType");
                fileEntity.setFileType(fileType);

                // 打开文件路径
                String filePath = JsonUtil.getJasonValue(fileData, "filePath", "");
                if(!"".equals(filePath)){
                    File file = new File(filePath);
                    if (file.exists()) {
                        FileUploadApi.openFileByUrl(chatTalkActivity, filePath, fileType);
                    } else {
                        // 下载并打开文件
                        downloadAndOpenFile(fileData, message, fileType, fileEntity);
                    }
                }else{
                    // 下载并打开文件
                    downloadAndOpenFile(fileData, message, fileType, fileEntity);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * After a successful download, records the local path in the JSON as filePath and updates the
     * message and its database row, then opens the file. A later click then finds the path and
     * skips the download.
     */
    private void downloadAndOpenFile(final JSONObject  fileData, final ChatMessageItemModel myMessage, final String fileType, FileEntity fileEntity) {
        FileUploadApi.getUrlByDownload(chatTalkActivity, fileEntity, filePath -> {
            try {
                fileData.put("filePath", filePath);
                // 下载保存打开路径，同时更新本地数据
                myMessage.setReserve3(fileData.toString());

                chatTalkActivity.getChatTalkmDB().updateReserve3ByMsgId(myMessage.getMessageId(), fileData.toString());
                FileUploadApi.openFileByUrl(chatTalkActivity, filePath, fileType);

            } catch (JSONException e) {
            }
        });
    }
    /**
     * Clears the duration text's background and text first. For a message with a voice length,
     * receiver states "0", "1", "2" and "4" write N" (12 seconds gives 12"), while "3" and any
     * other code leave it empty. For a message without a voice length, only state "0" changes
     * anything: it hides the text.
     */
    public void setReadState(ViewHolder holder, ChatMessageItemModel message) {
        holder.chatVoiceTime.setBackgroundDrawable(null);
        holder.chatVoiceTime.setText("");
        if (message.getVoiceLength() != null) {
            if ("0".equals(message.getReceiverState())) {
                holder.chatVoiceTime.setText(message.getVoiceLength() + "\"");
            }
            if ("1".equals(message.getReceiverState())) {
                holder.chatVoiceTime.setText(message.getVoiceLength() + "\"");
            }
            if ("2".equals(message.getReceiverState())) {
                holder.chatVoiceTime.setText(message.getVoiceLength() + "\"");
            }
            if ("4".equals(message.getReceiverState())) {
                holder.chatVoiceTime.setText(message.getVoiceLength() + "\"");
            }
        } else {
            if ("0".equals(message.getReceiverState())) {
                holder.chatVoiceTime.setVisibility(View.GONE);
            }
            if ("1".equals(message.getReceiverState())) {
            }
            if ("2".equals(message.getReceiverState())) {
            }
            if ("3".equals(message.getReceiverState())) {
            }
            if ("4".equals(message.getReceiverState())) {
            }
        }
    }
}
