/*
 * Runs a one-to-one conversation screen. It shows the message list for the contact whose uuid
 * arrives in the intent, turns each kind of user input (text, voice, reply, image, video, file,
 * location, emoji, bill, document, call) into an ImMessage for SingleChatVM, and opens the
 * matching viewer when a row is tapped. The shared `messages` list backs ChatListMultiItemAdapter
 * directly, so every LiveData observer and bus observer that changes it follows with a notify or
 * setData. showActivity registers forever-observers and destroyActivity removes them. onResume
 * restores the draft and starts a one-minute read-status poll, and onPause stops the poll and
 * saves drafts. Queued voice messages are transcribed one at a time by a speech recognizer on
 * worker threads, serialized by a start flag and a lock.
 */
package com.oa8000.chat.chatPage.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.audiobtn.AudioPlayManager;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingWaitActivity;
import com.oa8000.chat.chatPage.adapter.ChatListMultiItemAdapter;
import com.oa8000.chat.chatPage.dialog.FileConfirmDialog;
import com.oa8000.chat.chatPage.dialog.HtChatDeleteTipsDialog;
import com.oa8000.chat.chatPage.dialog.ReplyMessageDialog;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentController;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.qa.QaStreamController;
import com.oa8000.chat.chatPage.vm.SingleChatVM;
import com.oa8000.chat.common.util.MediaUtils;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.htMap.ui.MapSearchTencentActivity;
import com.oa8000.chat.msgHelper.HIMMsgExtra;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.popview.ChatSortVerticalPopup;
import com.oa8000.chat.popview.DropItem;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.service.RobotConversationController;
import com.oa8000.chat.robot.service.RobotStore;
import com.oa8000.chat.robot.ui.HtMyRobotSearchDetailActivity;
import com.oa8000.chat.view.ChatInputListener;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.AppResultCall;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImDraftMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImDraftMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.utils.audio.FucUtil;
import com.oa8000.libcore.utils.audio.JsonParser;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.GifImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 消息
 */
public class SingleChatActivity extends BaseActivityMVVM<ActivitySingleChatBinding, SingleChatVM> {
    private static final int PERMISSION_STORAGE = 4132;
    private static final int PIN_MESSAGE_REQUEST_CODE = 4133;
    /**
     * Code for the single-picture picker opened by chatMakeUploadEmoji; its result uploads the
     * picture as a collected emoji and hands the stored entry back to the waiting callback.
     */
    private static final int EMOJI_UPLOAD_REQUEST_CODE = 4134;

    /**
     * Request codes matched in onActivityResult, one branch each; codes 2, 10004, 27186, 27187,
     * 2097155 and 2097156 are matched there as literals alongside these constants.
     */
    private static final int SELECT_PHOTO = 24577;
    private static final int REQUEST_CAMERA = 24578;
    private static final int REQUEST_VIDEO = 24579;
    private static final int SELECT_LOCATION = 24580;
    private static final int SELECT_FILE = 24581;
    private static final int REQUEST_FOLDER = 24582;
    private static final int OPEN_FOLDER = 28676;
    /**
     * Conversation key: read from the intent in initParam and replaced by the contact observer
     * once the detail loads. Every outgoing message uses it as the receiver, and every bus
     * observer drops events whose uuid differs from it.
     */
    String uuid;
    /**
     * Rows of the chat, oldest first. The adapter is built over this same list, so every edit here
     * must be followed by a notify call. Index 0 supplies the msgId anchor when the next page of
     * history is requested.
     */
    List<ImBaseMessage> messages = new ArrayList<>();
    /**
     * Target paths chosen by startCamera before the capture app opens. The REQUEST_CAMERA result
     * carries no path, so that branch reads both back from these fields.
     */
    private String cameraPath;
    private String cameraThumbPath;
    private String videoPath;
    /**
     * Animated voice icon of the row now playing; playAudio stops it before it starts another
     * clip.
     */
    private GifImageView imageView;
    /**
     * Playback state for voice rows. currentAudioPlayId holds the local id of the playing message,
     * or -1 for none, and a tap on the row that is already playing only stops it.
     */
    private Boolean audioPlaying = false;
    private Long currentAudioPlayId = -1L;

    private String userName;
    private ImMessage lastMsg = null;
    /**
     * Built lazily in onResume and then kept for the life of the activity; later resumes only
     * refresh it.
     */
    RobotConversationController robotConversation;

    /**
     * Queue of voice messages awaiting transcription. executeStream always works on the head, and
     * either printResult (on the last result) or finishAudioToWord removes it.
     */
    List<ImMessage> chatAudioMessageList = new ArrayList<>();
    List<ImMessage> chatTextMessageTranslateList = new ArrayList<>();
    /**
     * isAudioToWordStart is true while one transcription runs and holds the next back in
     * executeStream; isAudioToWordStop, raised in onDestroy, makes waiting threads give up. Both
     * are volatile because worker threads poll them while other threads write them.
     */
    private volatile boolean isAudioToWordStart = false;
    private volatile boolean isAudioToWordStop = false;
    private final Object audioToWordLock = new Object();
    /**
     * Reset at the start of each transcription.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Partial recognition texts keyed by each result's sn value. The linked map keeps arrival
     * order, so joining its values gives the sentence in order, and a repeated sn replaces its
     * earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Return code of startListening; 0 means the session started and audio may be written.
     */
    private int ret = 0;
    private SpeechRecognizer mIat;
    private SharedPreferences mSharedPreferences;
    /**
     * Engine type and result format handed to the recognizer by setParam; printResult is reached
     * only while resultType is "json".
     */
    private String mEngineType = "cloud";
    private String resultType = "json";

    /**
     * msgId of the message quoted by the reply bar; saveDraftMsg stores it while that bar is
     * visible.
     */
    Long replyMsgId;

    /**
     * Null until the contact LiveData delivers; each message builder checks it before copying the
     * simAccount onto the message.
     */
    ImContact currentImContact;

    /**
     * Message picked from a search, or null. When set, the first load jumps to it instead of the
     * newest page, the scroll to the bottom is skipped, the QA stream controller is not attached
     * and the contact detail icon stays hidden.
     */
    private ImMessage searchMessage;

    /**
     * Callback from chatMakeUploadEmoji, held until the EMOJI_UPLOAD_REQUEST_CODE result arrives
     * and cleared after it is called once.
     */
    private ImCommCallback<ChatEmojiBean> makeAddEmojiCallback;

    /**
     * Created on first use by getMixedAttachments; onPause and onDestroy touch it only when it
     * already exists.
     */
    private LocalMixedAttachmentController mixedAttachments;

    @Override
    public Boolean isEnableSocketNetState() {
        return true;
    }

    /**
     * Clears the stop flag that onDestroy raises, so transcription threads started by this
     * instance are not turned away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAudioToWordStop = false;
        KLog.e("zzcc", "onCreate() ");
    }

    /**
     * Reopens the one-to-one call screen when the call manager is still busy and that screen's
     * static flag asks for a return, so coming back to the chat does not hide a running call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (HtChatCallSingleActivity.returnHtSingleChatCallActivity && ChatCallManager.isBusy) {
            Intent intent = new Intent(this, HtChatCallSingleActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_single_chat;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Order matters: the record button and audio player are reset first, then the robot bar, the
     * saved text draft and the attachment controller are brought up, and finally the read-status
     * poll restarts with its first run 60 000 ms later.
     */
    @Override
    protected void onResume() {
        binding.chatInput.resetRecordButton(mContext);
        AudioPlayManager.resume();
        super.onResume();
        if (robotConversation == null) {
            robotConversation = new RobotConversationController(this, uuid,
                    binding.chatInput,
                    binding.robotSubscriptionBar);
        }
        robotConversation.refresh();
        setEditorFromDraftMsg();
        getMixedAttachments();

        // onPause nulls the handler and raises isBreak, so both are reset here; with isBreak still
        // true the runnable would return at once without posting its next run.
        isBreak = false;
        if (readUnreadHandler == null) {
            readUnreadHandler = new Handler();
        }
        readUnreadHandler.postDelayed(readUnreadRunnable, 1000 * 60);
    }

    /**
     * Reverse of onResume: stop the robot controller, stop the poll, save both drafts while the
     * editor still holds its text, then release the audio player after the base pause.
     */
    @Override
    protected void onPause() {
        if (robotConversation != null) {
            robotConversation.pause();
        }
        isBreak = true;
        // Removing the pending run and dropping the handler also ends the chain, because the
        // runnable posts its next run only while readUnreadHandler is non-null.
        if (readUnreadHandler != null) {
            readUnreadHandler.removeCallbacks(readUnreadRunnable);
            readUnreadHandler = null;
        }

        // Saved on every pause, so leaving the screen by any route keeps typed text and an open
        // reply.
        saveDraftMsg();
        if (mixedAttachments != null) {
            mixedAttachments.saveDraft();
        }

        binding.chatInput.getMsgEditor().clearFocus();
        super.onPause();
        AudioPlayManager.release();
    }

    /**
     * Raises the stop flag before cancelling and destroying the recognizer, so a thread waiting in
     * executeStream exits instead of starting on a destroyed recognizer; destroyActivity then
     * removes the bus observers.
     */
    @Override
    protected void onDestroy() {
        if (mixedAttachments != null) {
            mixedAttachments.release();
        }
        KLog.e("zzcc", "onDestroy() ");
        isAudioToWordStop = true;
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        destroyActivity();
        super.onDestroy();
    }

    /**
     * showActivity runs first so the forever-observers exist before the lifecycle-bound observers
     * below start feeding the list.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        showActivity();
        // The contact detail replaces uuid and userName. The user's own uuid is titled as the
        // user's computer, and the detail icon stays hidden for a chat opened from search.
        viewModel.contact.observe(this, userInfo -> {
            if (userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())) {
                currentImContact = userInfo;
                uuid = currentImContact.getUuid();
                userName = currentImContact.getName();
                if (App.Uuid().equals(uuid)) {
                    userName = getString(R.string.my_computer);
                }
                binding.navTitle.setText(userName);
                if (StringUtils.isEmpty(uuid)) {
                    binding.navRightIconFirst.setVisibility(View.GONE);
                } else {
                    if (searchMessage != null) {
                        binding.navRightIconFirst.setVisibility(View.GONE);
                    } else {
                        binding.navRightIconFirst.setVisibility(View.VISIBLE);
                        binding.navRightIconFirst.setOnClickListener(v -> {
                            Intent intent = new Intent(this, HtChatDetailActivity.class);
                            intent.putExtra("uuid", uuid);
                            intent.putExtra("userName", userName);
                            startActivity(intent);
                        });
                    }
                }
            } else {
                binding.navRightIconFirst.setVisibility(View.GONE);
            }
        });
        viewModel.addMessage.observe(this, message -> {
            KLog.e("zzc", "addMessage msg:" + message);
            // New messages go to the end of the list; the scroll to the last row is delayed 150 ms
            // so it runs after the list has laid out the new row.
            messages.add(message);
            chatListAdapter.notifyDataSetChanged();
            // 延迟 150 毫秒执行
            new Handler(Looper.getMainLooper()).postDelayed(() -> binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1), 150);
        });
        // Matches rows by local id, not msgId, and replaces every match. When the matched row is
        // the user's own message (sender flag 1) at the end of the list, the view scrolls to the
        // bottom after 50 ms.
        viewModel.updateMessage.observe(this, message -> {
            KLog.e("zzc", "updateMessage msg:" + message);
            for (int i = 0; i < messages.size(); i++) {
                ImMessage imMessage = (ImMessage) messages.get(i);
                if (imMessage.getId().equals(message.getId())) {
                    chatListAdapter.setData(i, message);

                    if (imMessage.getIsSenderFlag() == 1 && i == (messages.size() - 1)) {
                        // 延迟 50 毫秒执行
                        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1), 50);
                    }
                }
            }
        });
        // A page of history. The first page (adapter still empty) is scrolled to the bottom unless
        // the chat was opened from search; later pages are prepended without moving the view. An
        // empty or null page only stops the refresh spinner.
        viewModel.queryMessages.observe(this, messages -> {
            if (messages != null && messages.size() > 0) {
                KLog.e("zzc", "msg queryMessages:time:" + System.currentTimeMillis());
                if (chatListAdapter.getData().size() == 0) {
                    if (searchMessage != null) {
                        addMessageList(messages, false);
                    } else {
                        addMessageList(messages, true);
                    }
                } else {
                    addMessageList(messages, false);
                }
            } else {
                binding.chatRefresh.finishRefresh();
                KLog.e("zzc", "queryMessages msg:没有数据了");
            }
        });
        // Results of long-press actions such as a revoke come back here, matched by msgId; when
        // the changed row is the last one, the recent-conversation entry is updated as well.
        viewModel.longPressMessage.observe(this, message -> {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                    chatListAdapter.setData(i, message);
                    if (i == (messages.size() - 1)) {
                        RecentContactUtil.instance(mContext).addRecentMessage(message);
                    }
                }
            }
        });

        // Pin-location events are handled only when pinning is enabled; the posted value is the
        // msgId to bring into view.
        if (App.isImHavePin()) {
            LiveEventBus.get("im_chat_pin_message_location_notice", Long.class).observe(this, pinMsgId -> {
                if (pinMsgId != null && pinMsgId > 0) {
                    // messages.size() serves as the not-found value; any index below it means the
                    // pinned message is already loaded and only a scroll is needed.
                    int localLocationPosition = messages.size();
                    for (int i = 0; i < messages.size(); i++) {
                        ImBaseMessage message = messages.get(i);
                        Long msgId = message.getMsgId();
                        if (pinMsgId.equals(msgId)) {
                            localLocationPosition = i;
                            break;
                        }
                    }
                    if (localLocationPosition < messages.size()) {
                        binding.chatContainer.smoothScrollToPosition(localLocationPosition);
                    } else {
                        // Not loaded yet: two repository queries keyed by the pinned msgId, the
                        // first capped at 10 rows, rebuild the list around it.
                        List<ImMessage> upperMessage = new ImMessageRepository(mContext).searchMessagesByMsgId(uuid, pinMsgId, 10);
                        List<ImMessage> lowerMessage = new ImMessageRepository(mContext).searchMessagesByMsgId(uuid, pinMsgId);

                        List<ImMessage> showMessage = new ArrayList<>();
                        if (lowerMessage != null && lowerMessage.size() > 0) {
                            showMessage.addAll(lowerMessage);
                        }
                        // The second query's rows are added first and the first query's after
                        // them, then the whole list is reversed, so the first query's rows end up
                        // on top. Example: 3 and 10 rows give [L0..L2, U0..U9], reversed to
                        // [U9..U0, L2, L1, L0]; newMessagePosition is 10, the first row that came
                        // from the second query.
                        int newMessagePosition = 0;
                        if (upperMessage != null && upperMessage.size() > 0) {
                            showMessage.addAll(upperMessage);
                            newMessagePosition = upperMessage.size();
                        }
                        if (showMessage.size() > 0) {
                            Collections.reverse(showMessage);
                            // The current rows are dropped and the rebuilt list takes their place
                            // before the scroll.
                            chatListAdapter.getData().clear();
                            chatListAdapter.addData(0, showMessage);
                            binding.chatContainer.smoothScrollToPosition(newMessagePosition);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initParam() {
        // The intent must carry a uuid extra; it is dereferenced at once when compared with the
        // user's own uuid.
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        userName = bundle.getString("userName", getString(R.string.chat_message));
        if (uuid.equals(App.Uuid())) {
            userName = getString(R.string.my_computer);
        }

        // Optional; without a searchMsg extra the chat opens on its newest page.
        searchMessage = (ImMessage) bundle.getSerializable("searchMsg");
    }

    @Override
    public void initData() {
        // Order: request the contact detail, fix keyboard spacing, mark the conversation read,
        // wire the title and refresh, the nav icons, the list adapter, the input board and its
        // listener, the multi-select bar, then load the first page and set up speech recognition.
        viewModel.getDetail(uuid);

        //初始化键盘监听，防止键盘超出一点导致聊天内容窗口上移
        initKeyboardListener();

        //设置当前会话已读
        RecentContactUtil.instance(mContext).setMessageSetHasRead(uuid);

        binding.navTitle.setText(userName);
        binding.chatRefresh.setEnableLoadMore(false);
        // Pull-to-refresh loads the next page back. In filter 1 the trace-wait query is used, from
        // the start when the list is empty or anchored at the first row's msgId otherwise; in
        // filter 0 the normal history query runs.
        binding.chatRefresh.setOnRefreshListener(refreshlayout -> {
            if (isSortFilterId == 1) {
                if (messages.size() == 0) {
                    viewModel.searchDbTraceMsgWait(uuid, 0);
                } else {
                    Long firstMessageMsgId = messages.get(0).getMsgId();
                    viewModel.searchDbTraceMsgWaitNext(uuid, firstMessageMsgId);
                }
            } else {
                loadHistoryMessage();
            }
        });
        if (StringUtils.isEmpty(uuid)) {
            binding.navRightIconFirst.setVisibility(View.GONE);
        } else {
            binding.navRightIconFirst.setVisibility(View.VISIBLE);
            binding.navRightIconFirst.setOnClickListener(v -> {
                Intent intent = new Intent(this, HtChatDetailActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("userName", userName);
                startActivity(intent);
            });
        }

        //系统消息筛选待办
        if ("system102".equals(uuid)) {
            binding.navRightIconSecond.setVisibility(View.VISIBLE);
            binding.navRightIconSecond.setImageResource(R.mipmap.icon_black_search_sort);
            binding.navRightIconSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<DropItem> list = new ArrayList<>();
                    list.add(new DropItem(0, getString(R.string.traceAll), R.mipmap.icon_chat_sort_trace_all));
                    list.add(new DropItem(1, getString(R.string.traceWaitToDo), R.mipmap.icon_chat_sort_trace_wait));
                    ChatSortVerticalPopup filterPopup = new ChatSortVerticalPopup(mContext, list);
                    filterPopup.setOnItemClickListener((popview, positionIn) -> {
                        isSortFilterId = list.get(positionIn).getId();
                        switch (isSortFilterId) {
                            case 0:
                                messages.clear();
                                chatListAdapter.notifyDataSetChanged();
                                viewModel.searchHistoryMessages(uuid, 0);
                                break;
                            case 1:
                                messages.clear();
                                chatListAdapter.notifyDataSetChanged();
                                viewModel.searchDbTraceMsgWait(uuid, 0);
                                break;
                        }
                    });
                    filterPopup.showBottomEnd(binding.chatNavNew);
                }
            });
        } else {
            binding.navRightIconSecond.setVisibility(View.GONE);
        }

        // Back first leaves multi-select; only a press outside multi-select unregisters the bus
        // observers and closes the screen.
        binding.navBackIcon.setOnClickListener(v -> {
            if (chatListAdapter != null && chatListAdapter.isMultiSelect()) {
                closeMultiSelect();
            } else {
                // 关闭界面对于相关信息的处理
                destroyActivity();
                finish();
            }
        });
        initChatListAdapter();
        // An ordinary contact (not the user, not a system account) gets board 11 when the user's
        // security delay time is -1 or more and the Contact board otherwise; the user's own chat
        // and system chats get the Robot board.
        if (!TextUtils.isEmpty(uuid) && !App.Uuid().equals(uuid) && !uuid.contains("system")) {
            if (App.ImUserInfo() != null && App.ImUserInfo().getSecurityDelayTime() > -1) {
                binding.chatInput.setOperateBoardData(11);
            } else {
                binding.chatInput.setOperateBoardData(ImMessageContactType.Contact);
            }
        } else {
            binding.chatInput.setOperateBoardData(ImMessageContactType.Robot);
        }
        binding.chatInput.setChatInputListener(new ChatInputListener() {
            @Override
            public void chatInputFixLayout() {
                if (binding.chatContainer.getAdapter() != null) {
                    binding.chatContainer.scrollToPosition(binding.chatContainer.getAdapter().getItemCount() - 1);
                }
            }

            // Text is type 1 with an empty JSON object as extra, saved in the Sending state; the
            // list is scrolled to the last row right after the save call.
            @Override
            public void chatInputSendMessage(String content) {
                ImMessage msg = new ImMessage();
                msg.setContent(content);
                msg.setType(1);//设置文本类型
                msg.setUuid(uuid);//设置接收人
                msg.setExtraData("{}");//设置扩展
                if (currentImContact != null) {
                    msg.setSimAccount(currentImContact.getSimAccount());
                }
                viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending);
                binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
            }

            @Override
            public void chatInputChoosePicture() {
                // Opens the picker for up to 9 images or videos; the result arrives under
                // SELECT_PHOTO.
                PictureSelectorUtil.pictureSelector(SingleChatActivity.this, SelectMimeType.ofAll(), 9, SELECT_PHOTO);
            }

            @Override
            public void chatInputChooseMixedAttachment() {
                getMixedAttachments().choose();
            }

            @Override
            public void chatInputChooseCamera() {
                // A partial grant counts as refusal: the camera opens only when every requested
                // permission is granted, and both outcomes of refusal show the same toast.
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission(Manifest.permission.CAMERA)
                        .showWindowTips(getString(R.string.permission_description_camera), getString(R.string.permission_description_camera_desc6))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startCamera();
                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_description_camera_not_grant));
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_not_grant));
                            }
                        });
            }

            @Override
            public void chatInputChooseVideo() {
                // Video recording needs both camera and microphone; the recorder screen returns
                // its paths under REQUEST_VIDEO.
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .showWindowTips(getString(R.string.permission_description_camera_record), getString(R.string.permission_description_camera_record_desc1))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startVideoCamera();
                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_description_camera_not_grant));
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_not_grant));
                            }
                        });
            }

            @Override
            public void chatInputChooseFile() {
                chooseFile();
            }

            @Override
            public void chatInputChooseLocation() {
                // With location permission granted in full, the map picker opens and its pick
                // returns under SELECT_LOCATION.
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .showWindowTips(getString(R.string.permission_description_location), getString(R.string.permission_description_location_desc))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(SingleChatActivity.this, MapSearchTencentActivity.class);
                                    startActivityForResult(intent, SELECT_LOCATION);
                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_description_location_denial_tips));
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(getString(R.string.permission_description_location_denial_tips));
                            }
                        });
            }

            @Override
            public void chatInputChooseBill() {
                // Bill and document pickers are supplied from outside through static listeners;
                // when a listener is not set, the tap does nothing.
                if (AppCallListener.sendBillsCallListener != null) {
                    AppCallListener.sendBillsCallListener.startActivityForChooseBills(SingleChatActivity.this);
                }
            }

            @Override
            public void chatInputChooseDocument() {
                // With both the V515 flag and the file-center flag, the document selector module
                // opens with this chat's id and name; otherwise the document listener's own picker
                // is used.
                if (ChatVersionManager.isHasV515Flag() && App.IsHaveFileCenterFlag()) {//判断是什么版本
                    if (AppCallListener.jumpModuleListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", uuid);
                        if (currentImContact != null) {
                            bundle.putString("userName", currentImContact.getName());
                        } else {
                            bundle.putString("userName", userName);
                        }
                        bundle.putBoolean("isFromGroup", false);
                        AppCallListener.jumpModuleListener.startActivity(mContext, "HtDocumentSelectorActivity", bundle);
                    }
                } else {
                    if (AppCallListener.sendDocumentCallListener != null) {
                        AppCallListener.sendDocumentCallListener.startActivityForChooseDocument(SingleChatActivity.this);
                    }
                }
            }

            @Override
            public void chatInputChooseVideoCall(int callType) {
                // A call needs camera and microphone, and then the overlay permission. Without
                // overlay the system settings screen opens with a tip, and the call is not retried
                // here, so the user taps again after granting it.
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .showWindowTips(getString(R.string.permission_description_camera_record_phone_state), getString(R.string.permission_description_camera_record_phone_state_desc1))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    //判断是否显示悬浮窗权限界面
                                    if (!Settings.canDrawOverlays(mContext)) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);

                                        Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                                    } else {
                                        viewModel.sendVideoCall(uuid);
                                    }
                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                            }
                        });
            }

            @Override
            public void chatInputChooseCollection() {
                // Opens the collection list with fromType 1 and this chat as the target.
                Intent intent = new Intent(mContext, HtCollectionListActivity.class);
                intent.putExtra("fromType", 1);
                intent.putExtra("toId", uuid);
                startActivity(intent);
            }

            @Override
            public void chatInputSecurity() {
                // Opens the security chat for the same contact, passing simAccount only when the
                // contact is loaded.
                Intent securityIntent = new Intent(SingleChatActivity.this, SingleChatSecurityActivity.class);
                securityIntent.putExtra("uuid", uuid);
                securityIntent.putExtra("userName", userName);
                if (currentImContact != null) {
                    securityIntent.putExtra("simAccount", currentImContact.getSimAccount());
                }
                startActivity(securityIntent);
            }

            @Override
            public void chatAudioInputError(String error) {
            }

            @Override
            public void chatAudioInputFinished(String path, Long length) {
                //添加audio类型数据库
                ImMessage msg = new ImMessage();
                // Voice is type 3. The recorder reports length in milliseconds and the stored
                // duration is in seconds by integer division, so 4 500 ms becomes 4; the byte
                // length is filled only when the file exists.
                msg.setType(3);
                msg.setUuid(uuid);
                if (currentImContact != null) {
                    msg.setSimAccount(currentImContact.getSimAccount());
                }
                msg.setFilePath(path);
                msg.setContent("[" + getString(R.string.chat_msg_type_audio) + "]");
                ImAttachAttr attachAttr = new ImAttachAttr();
                attachAttr.setDuration(length / 1000);
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    attachAttr.setLength(file.length());
                }

                //设置消息扩展
                String extraData = JsonUtil.instance().getGson().toJson(attachAttr);
                msg.setExtraData(extraData);
                msg.setAttachAttr(attachAttr);
                viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending);
            }

            @Override
            public void chatReplySendMessage(String content, String reply) {//回复消息
                //设置消息类型
                ImMessage msg = new ImMessage();
                // Reply is type 11. The reply JSON must parse and its parent and root ids must be
                // numeric strings, because Long.valueOf throws on anything else.
                msg.setContent(content);
                msg.setType(11);
                msg.setUuid(uuid);//设置接收人
                if (currentImContact != null) {
                    msg.setSimAccount(currentImContact.getSimAccount());
                }

                //设置回复消息内容
                msg.setReplyInfo(reply);
                ImReplyParam.GroupReplySonEntity m = JsonUtil.toBean(reply, ImReplyParam.GroupReplySonEntity.class);
                msg.setReplyParentMsgId(Long.valueOf(m.getParentMsgID()));
                msg.setReplyRootMsgId(Long.valueOf(m.getRootMsgID()));
                viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending);
            }

            @Override
            public void chatReplyShow() {

            }

            @Override
            public void chatInputAtPerson() {

            }

            @Override
            public void chatInputPoundKey() {

            }

            @Override
            public void chatInputEmoji(String id, String path, String fileName, String emojiName) {
                ImMessage msg = new ImMessage();
                // Emoji is type 17. A ".gif" name in any letter case gets the animated label, any
                // other name the still-picture label.
                msg.setType(17);
                msg.setUuid(uuid);
                if (fileName.toLowerCase().endsWith(".gif")) {
                    msg.setContent("[" + getString(R.string.chat_msg_type_emoji) + "] " + emojiName);
                } else {
                    msg.setContent("[" + getString(R.string.chat_msg_type_emoji_jpg) + "] " + emojiName);
                }
                // The picked file is copied into the image cache as id_fileName, so the message
                // points at its own copy; the extra holds only the emojiFileId.
                String newEmojiFilePath = StorageUtils.getImageCachePath(mContext) + File.separator + id + "_" + fileName;
                FileUtil.copyFile(path, newEmojiFilePath);
                msg.setFilePath(newEmojiFilePath);
                JSONObject extObj = new JSONObject();
                extObj.put("emojiFileId", id);
                msg.setExtraData(extObj.toJSONString());
                viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending);
            }

            @Override
            public void chatMakeUploadEmoji(ImCommCallback<ChatEmojiBean> callback) {
                // Opens the picker for a single picture and keeps the callback; the upload and the
                // callback happen in the EMOJI_UPLOAD_REQUEST_CODE branch of onActivityResult.
                PictureSelectorUtil.pictureSelector(SingleChatActivity.this, SelectMimeType.ofAll(), 1, EMOJI_UPLOAD_REQUEST_CODE);
                makeAddEmojiCallback = callback;
            }
        });

        //多选底部操作栏的点击事件
        binding.chatMultiSelect.findViewById(R.id.ll_forward).setOnClickListener(v -> {
            // Only messages already sent or being downloaded are forwarded, in ascending order.
            // isAllSending stays true only when every selected message qualifies, so with none
            // forwardable it picks the toast: an empty selection gives the nothing-selected text,
            // a selection of unsent messages the still-sending text.
            List<ImBaseMessage> selectList = chatListAdapter.getAscCheckedMessages();
            List<ImBaseMessage> canForwardList = new ArrayList<>();
            boolean isAllSending = true;
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    if (ImMessageDeliverStatus.HasSend.equals(selectList.get(i).getDeliveryState()) || ImMessageDeliverStatus.Downloading.equals(selectList.get(i).getDeliveryState())) {
                        canForwardList.add(selectList.get(i));
                    } else {
                        isAllSending = false;
                    }
                }
            }
            if (canForwardList.size() == 0) {
                if (isAllSending) {
                    ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
                } else {
                    ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing_sending));
                }
            } else {
                //多选转发
                viewModel.batchMessageForward(canForwardList, uuid, userName);
            }
        });
        binding.chatMultiSelect.findViewById(R.id.ll_save).setOnClickListener(v -> {
            // Save, collect and delete need at least one checked message and act on the checked
            // list in ascending order; save and collect leave multi-select when their callback
            // reports.
            if (chatListAdapter.getCheckedMessages().size() == 0) {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
            } else {
                viewModel.batchMessageSave(chatListAdapter.getAscCheckedMessages(), new ServiceCallback<String>() {
                    @Override
                    public void setResult(String ret) {
                        closeMultiSelect();
                    }
                });
            }
        });
        binding.chatMultiSelect.findViewById(R.id.ll_collect).setOnClickListener(v -> {
            if (chatListAdapter.getCheckedMessages().size() == 0) {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
            } else {
                viewModel.batchMessageCollection(chatListAdapter.getAscCheckedMessages(), binding.chatMultiSelect, new ServiceCallback<String>() {
                    @Override
                    public void setResult(String ret) {
                        closeMultiSelect();
                    }
                });
            }
        });
        binding.chatMultiSelect.findViewById(R.id.ll_delete).setOnClickListener(v -> {
            if (chatListAdapter.getCheckedMessages().size() == 0) {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
            } else {
                batchMessageDelete(chatListAdapter.getAscCheckedMessages());
            }
        });
        if (App.isImMsgExpand()) {
            // The recall button is shown only when the message-expansion flag is on, and it leaves
            // multi-select after the batch revoke reports back.
            LinearLayout recall = binding.chatMultiSelect.findViewById(R.id.ll_recall);
            recall.setVisibility(View.VISIBLE);
            recall.setOnClickListener(v -> {
                viewModel.batchMessageRevoke(chatListAdapter.getAscCheckedMessages(), uuid, new ImCommCallback<String>() {
                    @Override
                    public void onResult(String ret) {
                        closeMultiSelect();
                    }
                });
            });
        } else {
            binding.chatMultiSelect.findViewById(R.id.ll_recall).setVisibility(View.GONE);
        }

        // First load: a search jumps to that message, any other open loads the newest page from
        // anchor 0.
        if (searchMessage != null) {
            viewModel.jumpToMessage(searchMessage);
        } else {
            loadHistoryMessage();
        }

        //语音转文字
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        //使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mSharedPreferences = this.getSharedPreferences("com.iflytek.setting", Activity.MODE_PRIVATE);
        // The speech utility has to be created before createRecognizer; the preferences opened
        // above feed setParam on each transcription.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
    }

    private LocalMixedAttachmentController getMixedAttachments() {
        // Built on first call with a draft key from uuid and the Contact type, so uuid must
        // already be set. Its send callback stores the mixed message through the view model,
        // reports the outcome back to the controller and, on success, saves the text draft again.
        if (mixedAttachments == null) {
            mixedAttachments = new LocalMixedAttachmentController(this,
                    binding.chatInput,
                    LocalMixedMessage.draftKey(uuid, ImMessageContactType.Contact),
                    uuid,
                    (content, result) -> viewModel.saveLocalMixedMessage(uuid, content, success -> {
                        result.setResult(success);
                        if (success) {
                            saveDraftMsg();
                        }
                    }));
        }
        return mixedAttachments;
    }

    /**
     * A file chosen under SELECT_FILE may first need importing; importSelectedDocument then
     * returns true and later calls this method again with the new data, so the first pass stops
     * before super and only the second pass builds the message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择的文件需先导入时，导入完成后会带着新的数据重新进入
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK
                && FileUtils.importSelectedDocument(this, data, newData -> onActivityResult(requestCode, resultCode, newData))) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 混合附件相关的请求交由附件控制器处理
        if (requestCode == 27186 || requestCode == 27187) {
            // Mixed-attachment codes go to the controller before the RESULT_OK check, so it also
            // receives cancelled results.
            getMixedAttachments().onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Every branch below runs only for RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            if (SELECT_PHOTO == requestCode && null != data) {//选择图片
                // The picked items are turned into messages on a worker thread.
                sendImageAndVideoMsg(PictureSelector.obtainSelectorList(data));
            } else if (REQUEST_VIDEO == requestCode) {
                if (null == data) {
                    return;
                }
                // The recorder returns the video path and a thumbnail path; a blank path or an
                // empty file drops the result without a message.
                videoPath = data.getStringExtra("videoUrl");
                if (StringUtils.isTrimEmpty(videoPath)
                        || !FileUtils.isFileNotNull(videoPath)) {
                    return;
                }
                String thumbnail = data.getStringExtra("thumbnailUrl");
                ImMessage msg = new ImMessage();
                msg.setType(6);//设置视频类型
                msg.setThumbnail(thumbnail);//视频预览图
                msg.setFilePath(videoPath);//文件路径
                msg.setUuid(uuid);//设置接收人
                if (currentImContact != null) {
                    msg.setSimAccount(currentImContact.getSimAccount());
                }
                msg.setContent("[" + getString(R.string.chat_msg_type_video) + "]");//设置文本
                // Duration comes from the media file; the byte length is added when the file
                // exists, and the same attributes go both on the message and, as JSON, into its
                // extra.
                ImAttachAttr imAttachAttr = MediaUtils.getPlayTime(this, videoPath);
                File file = new File(videoPath);
                if (file.exists() && file.isFile()) {
                    imAttachAttr.setLength(file.length());
                }
                msg.setAttachAttr(imAttachAttr);
                msg.setExtraData(JSON.toJSONString(imAttachAttr));//设置扩展
                viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending);
            } else if (REQUEST_CAMERA == requestCode) {
                // The capture app writes to cameraPath, so an empty or missing file there means
                // nothing was taken.
                if (StringUtils.isTrimEmpty(cameraPath)
                        || !FileUtils.isFileNotNull(cameraPath)) {
                    return;
                }
                List<ImMessage> msgList = new ArrayList<>();
                ImMessage msg = new ImMessage();
                msg.setType(2);//设置图片类型
                msg.setUuid(uuid);//设置接收人
                if (currentImContact != null) {
                    msg.setSimAccount(currentImContact.getSimAccount());
                }
                msg.setContent("[" + getString(R.string.chat_msg_type_image) + "]");//设置文本
                // With the V515 flag the photo is rewritten in place so neither side exceeds 1024;
                // the thumbnail is saved from an orientation-corrected bitmap with the value 32,
                // and the extra is the image config plus thumb=true.
                if (ChatVersionManager.isHasV515Flag()) {
                    ImageUtils.saveCompressQualityBitmap(cameraPath, cameraPath, 1024);//原图不压缩质量 但尺寸宽或高大于1024则对图片进行处理
                }
                msg.setFilePath(cameraPath);//设置文件路径
                Bitmap bitmap = ImageUtils.getCompressImageWithOrientation(cameraPath, 0, this);//缩略图
                ImageUtils.saveCompressBitmap(bitmap, 32, cameraThumbPath);
                msg.setThumbnail(cameraThumbPath);
                Map<String, Object> fileMap = ImageUtils.getImageConfig(cameraPath);
                fileMap.put("thumb", true);
                String extraData = JsonUtil.instance().getGson().toJson(fileMap);//设置扩展
                msg.setExtraData(extraData);
                msgList.add(msg);
                viewModel.saveMsgListToDb(msgList);
            } else if (SELECT_FILE == requestCode && null != data) {//选择文件
                Uri uri = data.getData();//获取文件的路径
                if (uri == null) {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                    return;
                }
                // The path is resolved from the uri, falling back to the uri's own path; a missing
                // file or one over 838860800 bytes is refused with a toast.
                String filePath = FileUtils.getFilePathByUri(this, uri);
                if (filePath == null) {
                    filePath = uri.getPath();
                }
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                        return;
                    }
                    if (file.length() > 838860800L) {
                        ToastUtils.showShort(getString(R.string.common_max_limit_file));
                        return;
                    }
                    // The readable size text is optional; a formatting error leaves it null
                    // instead of stopping the send.
                    String daxiao = null;
                    try {
                        daxiao = FileUtils.FormatFileSize(file.length());
                    } catch (Exception e) {
                        daxiao = null;
                    }
                    ImMessage msg = new ImMessage();
                    msg.setType(4);//文件Type
                    msg.setFilePath(filePath);//文件路径
                    msg.setContent("[" + getString(R.string.chat_msg_type_file) + "] " + file.getName());//文本
                    msg.setUuid(uuid);//设置接收人
                    if (currentImContact != null) {
                        msg.setSimAccount(currentImContact.getSimAccount());
                    }
                    ImAttachAttr fbean = new ImAttachAttr();
                    fbean.setDaxiao(daxiao);
                    fbean.setName(file.getName());
                    fbean.setLength(file.length());
                    String extraData = JsonUtil.instance().getGson().toJson(fbean);
                    msg.setExtraData(extraData);
                    msg.setContactType(ImMessageContactType.Contact);
                    // Nothing is saved until the user confirms in the dialog; its send click
                    // stores the message in the Sending state.
                    FileConfirmDialog fileDialog = new FileConfirmDialog(mContext);
                    fileDialog.setSendMessage(msg);
                    fileDialog.setOnFileSendClickListener(() -> viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending));
                    fileDialog.show();
                }
            } else if (SELECT_LOCATION == requestCode) {//选择位置
                // The map picker returns a snapshot image path, the street, the name and
                // coordinates; coordinates default to 0.0 when absent, and a blank image path
                // drops the result.
                String imagePath = data.getStringExtra("imagePath");
                if (StringUtils.isTrimEmpty(imagePath)) {
                    return;
                }

                ImMessage msg = new ImMessage();
                msg.setUuid(uuid);//设置接收人
                if (currentImContact != null) {
                    msg.setSimAccount(currentImContact.getSimAccount());
                }
                msg.setType(7);//设置地图类型
                msg.setFilePath(imagePath);//文件路径
                String locationStreet = data.getStringExtra("locationStreet");
                msg.setContent("[" + getString(R.string.chat_msg_type_location) + "] " + locationStreet);//文本

                Map<String, Object> fileMap = ImageUtils.getImageConfig(imagePath);
                fileMap.put("latitude", data.getDoubleExtra("latitude", 0.0d));
                fileMap.put("longitude", data.getDoubleExtra("longitude", 0.0d));
                fileMap.put("locationName", data.getStringExtra("locationName"));
                fileMap.put("locationStreet", locationStreet);
                String extraData = JsonUtil.instance().getGson().toJson(fileMap);//设置扩展
                msg.setExtraData(extraData);
                viewModel.saveMsgToDb(msg, ImMessageDeliverStatus.Sending);
            } else if (10004 == requestCode) {//选择单据
                // Bills come back through the listener as a JSON array string. Each entry becomes
                // a type 102 message whose payload is a page path built from the entry's id and
                // pageMark, and whose extra is {msgId, content:{msgCategory, msgTitle,
                // msgViewDetails, msgContent:[applicant, time]}}. A JSON error drops the whole
                // batch, and all entries are saved in one call.
                if (null == data || null == data.getExtras()) {
                    return;
                }
                if (null != AppCallListener.sendBillsCallListener) {
                    AppCallListener.sendBillsCallListener.chooseBillsCall(data, new AppResultCall() {
                        @Override
                        public <T> void resultCall(T t) {
                            String saveSendBillString = (String) t;
                            try {
                                org.json.JSONArray array = new org.json.JSONArray(saveSendBillString);
                                List<ImMessage> messageList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    org.json.JSONObject jsonObject = array.getJSONObject(i);
                                    ImMessage msg = new ImMessage();
                                    msg.setType(102);
                                    msg.setUuid(uuid);//设置接收人
                                    if (currentImContact != null) {
                                        msg.setSimAccount(currentImContact.getSimAccount());
                                    }
                                    msg.setPayload("/OAapp/htpages/app/module/trace/view/trace05/htNgTrace05ModalNew.jsp?id=" + jsonObject.get("id") + "&pageMark=" + jsonObject.get("pageMark") + "&languageType=CN&assistant=1");
                                    org.json.JSONObject extraJsonObject = new org.json.JSONObject();
                                    extraJsonObject.put("msgCategory",getString(R.string.chat_long_press_share));
                                    extraJsonObject.put("msgTitle", JsonUtil.getJasonValue(jsonObject, "title", ""));
                                    extraJsonObject.put("msgViewDetails", getString(R.string.chat_click_view_details)  + ">>");

                                    JSONArray jsonArray = new JSONArray();
                                    String value = JsonUtil.getJasonValue(jsonObject, "applyName", "");
                                    jsonArray.put(getString(R.string.traceApplyName) + ": " + value);
                                    jsonArray.put(getString(R.string.car_apply_time) + ": " + JsonUtil.getJasonValue(jsonObject, "startTime", ""));
                                    extraJsonObject.put("msgContent", jsonArray);

                                    org.json.JSONObject json = new org.json.JSONObject();
                                    json.put("msgId", JsonUtil.getJasonValue(jsonObject, "id", ""));
                                    json.put("content", extraJsonObject);

                                    msg.setExtraData(json.toString());
                                    msg.setContent("[" + getString(R.string.chat_long_press_share) + "] " + JsonUtil.getJasonValue(jsonObject, "title", ""));
                                    messageList.add(msg);
                                }
                                viewModel.saveMsgListToDb(messageList);
                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            } else if (2 == requestCode) {//选择文档
                // Documents follow the same shape as bills but as type 112, with modifier, size
                // and modified-time lines in msgContent and the title as payload.
                if (null == data || null == data.getExtras()) {
                    return;
                }
                if (null != AppCallListener.sendDocumentCallListener) {
                    AppCallListener.sendDocumentCallListener.chooseDocumentCall(data, new AppResultCall() {
                        @Override
                        public <T> void resultCall(T t) {
                            try {
                                String saveSendString = (String) t;
                                org.json.JSONArray array = new org.json.JSONArray(saveSendString);
                                List<ImMessage> messageList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    org.json.JSONObject jsonObject = array.getJSONObject(i);
                                    ImMessage msg = new ImMessage();
                                    msg.setType(112);
                                    msg.setUuid(uuid);//设置接收人
                                    if (currentImContact != null) {
                                        msg.setSimAccount(currentImContact.getSimAccount());
                                    }

                                    org.json.JSONObject extraJsonObject = new org.json.JSONObject();
                                    extraJsonObject.put("msgCategory",getString(R.string.chat_long_press_share));
                                    extraJsonObject.put("msgTitle", JsonUtil.getJasonValue(jsonObject, "msgTitle", ""));
                                    extraJsonObject.put("msgViewDetails", getString(R.string.chat_file_save_to) + ">>");

                                    JSONArray jsonArray = new JSONArray();
                                    jsonArray.put(getString(R.string.chat_file_modify) + ": " + JsonUtil.getJasonValue(jsonObject, "modifyUser", ""));
                                    jsonArray.put(getString(R.string.chat_file_size) + ": " + JsonUtil.getJasonValue(jsonObject, "fileSize", ""));
                                    jsonArray.put(getString(R.string.chat_file_modify_time) + ": " + JsonUtil.getJasonValue(jsonObject, "modifyTime", ""));
                                    extraJsonObject.put("msgContent", jsonArray);

                                    org.json.JSONObject json = new org.json.JSONObject();
                                    json.put("msgId", JsonUtil.getJasonValue(jsonObject, "msgId", ""));
                                    json.put("content", extraJsonObject);

                                    msg.setExtraData(json.toString());

                                    msg.setContent("[" + getString(R.string.chat_long_press_share) + "] " + JsonUtil.getJasonValue(jsonObject, "msgTitle", ""));
                                    msg.setPayload(JsonUtil.getJasonValue(jsonObject, "msgTitle", ""));
                                    messageList.add(msg);
                                }
                                viewModel.saveMsgListToDb(messageList);
                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            } else if (2097156 == requestCode) {
                // Both codes end multi-select when their screen returns OK.
                closeMultiSelect();
            } else if (2097155 == requestCode) {
                closeMultiSelect();
            } else if (OPEN_FOLDER == requestCode) {
                if (data != null) {
                    // The returned item is opened by the uri's path.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = uri.getPath();
                        FileUtils.openFileUsePath(this, path);
                    }
                }
            } else if (requestCode == EMOJI_UPLOAD_REQUEST_CODE) {//上传表情
                // Only the first picked image is used, by its real path or a path resolved from
                // its uri; without a path nothing happens and the callback stays pending.
                List<LocalMedia> imageList = PictureSelector.obtainSelectorList(data);
                if (imageList != null && imageList.size() > 0) {
                    LocalMedia image = imageList.get(0);
                    String imagePathOrig;
                    if (!StringUtils.isEmpty(image.getRealPath())) {
                        imagePathOrig = image.getRealPath();
                    } else {
                        imagePathOrig = FileUtils.getFilePathByUri(mContext, Uri.parse(image.getPath()));
                    }
                    if (StringUtils.isEmpty(imagePathOrig)) {
                        return;
                    }
                    // A millisecond prefix keeps the local name unique; the picture is compressed
                    // into the collection folder with the value 200 and then uploaded.
                    String newFilename = System.currentTimeMillis() + "_" + image.getFileName();
                    String newImagePath = StorageUtils.getEmoticonMyCollectionPath(mContext) + File.separator + newFilename;
                    ImageUtils.getCompressImageByQS(imagePathOrig, newImagePath, 200);
                    new ImMessageApiManager().emojiAddMyCollection(newImagePath, responseBean -> {
                        if (responseBean != null) {
                            // After upload the file is copied under the server's emojiFileId as
                            // prefix, matching the id_fileName naming used when emojis are sent,
                            // and the waiting callback is invoked once and cleared.
                            String newEmojiFilePath = StorageUtils.getEmoticonMyCollectionPath(mContext) + File.separator + responseBean.getEmojiFileId() + "_" + newFilename;
                            responseBean.setFileName(newFilename);
                            FileUtil.copyFile(newImagePath, newEmojiFilePath);
                            responseBean.setEmojiFilePath(newEmojiFilePath);

                            if (makeAddEmojiCallback != null) {
                                makeAddEmojiCallback.onResult(responseBean);
                                makeAddEmojiCallback = null;
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down anywhere posts a dismiss for all open bubble popups before normal
        // dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//清除所有气泡窗口
            LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all").post(130L);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initChatListAdapter() {
        // The adapter wraps `messages` itself; the layout manager is set through the binding.
        chatListAdapter = new ChatListMultiItemAdapter(messages);
        binding.chatContainer.setAdapter(chatListAdapter);
        binding.setLayoutManager(new LinearLayoutManager(this));
        if (searchMessage == null) {
            // The QA stream controller is attached only for a normal open, never for a chat opened
            // from search.
            new QaStreamController(this, binding.chatContainer, chatListAdapter, () -> uuid, false);
        }

        chatListAdapter.setOnItemChildLongClickListener((adapter, v, position) -> {
            // In multi-select a long press is not consumed; out-of-range positions are consumed
            // with no action.
            if (chatListAdapter.isMultiSelect()) {
                return false;
            }
            if (position < 0 || messages.size() <= position) {
                return true;
            }
            if (v.getId() == R.id.chatUserHeadL || v.getId() == R.id.chatUserHeadR) {
                // 长按头像不处理
            } else if (v.getId() == R.id.chatContainerL || v.getId() == R.id.chatContainerR || v.getId() == R.id.chatTextContentL || v.getId() == R.id.chatTextContentR) {
                // Text views sit two levels inside the bubble, so their grandparent anchors the
                // popup just as the bubble itself does.
                View view = v;
                if (v.getId() == R.id.chatTextContentL || v.getId() == R.id.chatTextContentR) {
                    view = (View) view.getParent().getParent();
                }
                ImMessage imMessage = (ImMessage) messages.get(position);
                LongPressPopup longPressPopup = new LongPressPopup(mContext, imMessage);

                longPressPopup.setOnLongPressListener(new LongPressPopup.LongPressPopupListener() {
                    @Override
                    public void multiSelect(ImMessage longPressMsg) {
                        // Multi-select swaps the input for the action bar and tells the robot
                        // controller that selection is on; closeMultiSelect undoes each of these
                        // steps.
                        binding.chatInput.setVisibility(View.GONE);
                        binding.chatInput.hideKeyboard(mContext);
                        chatListAdapter.setMultiSelect(true);
                        if (robotConversation != null) {
                            robotConversation.setSelecting(true);
                        }
                        binding.chatMultiSelect.setVisibility(View.VISIBLE);
                        binding.chatSelectMsgLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void delete(ImMessage longPressMsg) {
                        // Dialog position 1 deletes on both sides through deleteOneMessage; any
                        // other position deletes locally. The row leaves the list only when the
                        // view model reports success.
                        new HtChatDeleteTipsDialog(mContext, getString(R.string.chat_page_delete_msg_tips), getString(R.string.chat_page_delete_msg_sync_check), new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (position == 1) {
                                    viewModel.deleteOneMessage(longPressMsg, success -> {
                                        if (success) {
                                            messages.remove(longPressMsg);
                                            chatListAdapter.notifyDataSetChanged();
                                            ToastUtils.showShort(getString(R.string.deleteSucceed));
                                        }
                                    });
                                } else {
                                    viewModel.deleteOneMessageLocal(longPressMsg, success -> {
                                        if (success) {
                                            messages.remove(longPressMsg);
                                            chatListAdapter.notifyDataSetChanged();
                                            ToastUtils.showShort(getString(R.string.deleteSucceed));
                                        }
                                    });
                                }
                            }
                        }).show();
                    }

                    @Override
                    public void revoked(ImMessage longPressMsg) {
                        // On success the longPressMessage observer redraws the row and, for the
                        // last row, the recent-contact entry.
                        viewModel.revokeOneMessage(longPressMsg);
                    }

                    @Override
                    public void reply(ImMessage longPressMsg) {
                        // As in a group: the text input with the keyboard, and the bar quoting the
                        // message, which the next send answers.
                        binding.chatInput.hideLayout();
                        binding.chatInput.showEditLayout();
                        ChatInputView.showKeyboard(mContext, binding.chatInput.getMsgEditor());
                        binding.chatInput.showReplyLayout(longPressMsg, null);
                        // Stored so that a draft saved while the reply bar is open keeps the
                        // quoted msgId.
                        replyMsgId = longPressMsg.getMsgId();
                    }

                    @Override
                    public void collect(ImMessage longPressMsg) {
                        viewModel.batchMessageCollection(Collections.singletonList(longPressMsg), findViewById(android.R.id.content), null);
                    }

                    @Override
                    public void pin(ImMessage longPressMsg) {
                        // A pinned message is unpinned by its pinId (flag 0); any other is pinned (flag 1).
                        HIMMsgExtra msgExtra = StringUtils.isTrimEmpty(longPressMsg.getMsgExtra()) ? null : JSON.parseObject(longPressMsg.getMsgExtra(), HIMMsgExtra.class);
                        if (msgExtra != null && msgExtra.isPin()) {
                            viewModel.pinMessage(uuid, longPressMsg.getPacketId(), msgExtra.getPinExtra().getPinId(), 0);
                        } else {
                            viewModel.pinMessage(uuid, longPressMsg.getPacketId(), "", 1);
                        }
                    }
                });
                longPressPopup.showPopupView(view);
            } else if (v.getId() == R.id.chatAudioToWordL || v.getId() == R.id.chatAudioToWordR) {
                ImMessage imMessage = (ImMessage) messages.get(position);
                // Only a shown transcription (state 2) opens a popup. It is offered as a type 1
                // text message carrying the sender, flags and state of the voice message, so the
                // text actions apply to the transcribed words.
                if (imMessage.getAudioToWordIsShow() == 2) {
                    // 语音转出的文字按文本消息弹出操作窗口
                    ImBaseMessage wordMessage = new ImBaseMessage();
                    wordMessage.setFromId(MessageSenderUtils.getSenderId(imMessage));
                    wordMessage.setUuid(imMessage.getUuid());
                    wordMessage.setName(MessageSenderUtils.getSenderName(imMessage));
                    wordMessage.setType(1);
                    wordMessage.setContent(imMessage.getAudioToWord());
                    wordMessage.setPayload(imMessage.getAudioToWord());
                    wordMessage.setIsSenderFlag(imMessage.getIsSenderFlag());
                    wordMessage.setContactType(imMessage.getContactType());
                    wordMessage.setDeliveryState(imMessage.getDeliveryState());
                    wordMessage.setSimAccount(imMessage.getSimAccount());
                    new LongPressPopup(mContext, wordMessage).showPopupAudioToWordView(v);
                }
            }
            return true;
        });
        chatListAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // Positions outside the list are ignored; the row itself is read from the adapter's
            // data.
            if (position < 0 || position >= messages.size()) {
                return;
            }
            ImMessage item = (ImMessage) chatListAdapter.getData().get(position);
            // A revoked message (type 9) only offers re-editing: the oldContent kept in its extra
            // is put back into the editor. In multi-select taps on it do nothing, which also keeps
            // it out of the checked set.
            if (item.getType() == 9) {//撤销
                if (chatListAdapter.isMultiSelect()) {
                    return;
                }
                if (v.getId() == R.id.chatMsgReedit) {
                    try {
                        org.json.JSONObject replyObj = new org.json.JSONObject(item.getExtraData());
                        String oldContent = replyObj.getString("oldContent");
                        if (TextUtils.isEmpty(oldContent)) {
                            oldContent = "";
                        }
                        binding.chatInput.setEditTextAtMsg(oldContent);
                    } catch (JSONException e) {
                    }
                }
                return;
            }
            if (chatListAdapter.isMultiSelect()) {
                // In multi-select a tap flips the row's check view, found through the tapped
                // view's parent, and adds or removes the message to match.
                CheckView checkView = (CheckView) ((View) v.getParent()).findViewById(R.id.checkView);
                checkView.setState(!checkView.getState());
                if (checkView.getState()) {
                    chatListAdapter.addCheckedMessage(item);
                } else {
                    chatListAdapter.removeCheckedMessage(item);
                }
            } else {
                if (v.getId() == R.id.chatContainerL || v.getId() == R.id.chatContainerR) {
                    int imType = item.getType();
                    // A reply message opens a dialog with its thread instead of a viewer.
                    if (imType == 11) {//回复消息
                        new ReplyMessageDialog(this, item).show();
                    } else {
                        switch (imType) {
                            case 2: {//图片
                                ImageBean imageBean = new ImageBean();
                                // The preview shows the local file, or the thumbnail when no local
                                // file is set.
                                imageBean.setPath(StringUtils.isEmpty(item.getFilePath()) ? item.getThumbnail() : item.getFilePath());
                                Intent intent = new Intent(this, ChatImagePreviewActivity.class);
                                intent.putExtra("IMAGE_ITEM", imageBean);
                                intent.putExtra("ImMessage", item);
                                startActivity(intent);
                                // 点击图片后如果本地原图不存在则下载原图
                                if (StringUtils.isTrimEmpty(item.getFilePath())) {
                                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                                    String fileKey = item.getFileKey();
                                    // The download stores the path and state on item and in the database.
                                    imSessionUtil.downloadOriginImage(item, success -> {
                                        if (success) {
                                            viewModel.updateDbMessage(item);
                                        }
                                    });
                                }
                                break;
                            }
                            case 3: {//语音
                                // Voice plays only once sent. A missing file is first downloaded
                                // with the row marked Downloading, and playback then runs on the
                                // UI thread when the downloaded file exists. The read receipt is
                                // sent on every tap either way.
                                if (item.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                    if (!StringUtils.isTrimEmpty(item.getFilePath())
                                            && FileUtils.isFileNotNull(item.getFilePath())) {
                                        playAudio(v, item);
                                    } else {
                                        item.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                        new ImSessionUtil(mContext).downloadFile(item, new ImCommCallback<ImMessage>() {
                                            @Override
                                            public void onResult(ImMessage data) {
                                                // The download result's state, status and path are
                                                // copied onto the row object and saved before
                                                // playback is tried.
                                                item.setDeliveryState(data.getDeliveryState());
                                                item.setStatus(data.getStatus());
                                                item.setFilePath(data.getFilePath());
                                                viewModel.updateDbMessage(item);
                                                if (!StringUtils.isTrimEmpty(item.getFilePath())
                                                        && FileUtils.isFileNotNull(item.getFilePath())) {
                                                    runOnUiThread(() -> playAudio(v, item));
                                                }
                                            }
                                        });
                                    }
                                    // 已读语音消息，发送消息已读回执
                                    viewModel.sendMessagesHasRead(item, uuid);
                                }
                                break;
                            }
                            case 4: {//文件
                                if (item.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                    // A missing file downloads on a new thread: the row is marked
                                    // Downloading with its time mark cleared and redrawn, then
                                    // redrawn again when the download reports. A present file
                                    // opens directly; either way a read receipt is sent.
                                    if (StringUtils.isTrimEmpty(item.getFilePath())
                                            || !FileUtils.isFileNotNull(item.getFilePath())) {
                                        new Thread(() -> {
                                            item.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                            item.setIsTimeMark(0);
                                            runOnUiThread(() -> chatListAdapter.notifyItemChanged(position));
                                            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                                            imSessionUtil.downloadFile(item, new ImCommCallback<ImMessage>() {
                                                @Override
                                                public void onResult(ImMessage data) {
                                                    runOnUiThread(() -> chatListAdapter.notifyItemChanged(position));
                                                }
                                            });
                                        }).start();
                                    } else {
                                        FileUtils.openFileUsePath(this, item.getFilePath());
                                    }

                                    // 已读文件消息，发送消息已读回执
                                    viewModel.sendMessagesHasRead(item, uuid);
                                }
                                break;
                            }
                            case 5: {
                                ToastUtils.showShort(getString(R.string.chat_page_phone_no_support));
                                break;
                            }
                            case 6: {//视频
                                // Video downloads the same way as files; a present file plays with
                                // the stored orientation, or "0" when the message has no
                                // attributes.
                                if (item.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                    if (StringUtils.isTrimEmpty(item.getFilePath())
                                            || !FileUtils.isFileNotNull(item.getFilePath())) {
                                        new Thread(() -> {
                                            item.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                            item.setIsTimeMark(0);
                                            runOnUiThread(() -> chatListAdapter.notifyItemChanged(position));
                                            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                                            imSessionUtil.downloadFile(item, new ImCommCallback<ImMessage>() {
                                                @Override
                                                public void onResult(ImMessage data) {
                                                    runOnUiThread(() -> chatListAdapter.notifyItemChanged(position));
                                                }
                                            });
                                        }).start();
                                    } else {
                                        Intent intent = new Intent(this, VideoPlayActivity.class);
                                        intent.putExtra("path", item.getFilePath());
                                        if (item.getAttachAttr() != null) {
                                            intent.putExtra("orientation", item.getAttachAttr().getOrientation());
                                        } else {
                                            intent.putExtra("orientation", "0");
                                        }
                                        startActivity(intent);
                                    }
                                    // 已读视频消息，发送消息已读回执
                                    viewModel.sendMessagesHasRead(item, uuid);
                                }
                                break;
                            }
                            case 7: {//位置
                                // Opens the map viewer from the location attributes stored on the
                                // message.
                                Bundle locationBundle = new Bundle();
                                locationBundle.putDouble("latitude", item.getAttachAttr().getLatitude());
                                locationBundle.putDouble("longitude", item.getAttachAttr().getLongitude());
                                locationBundle.putString("name", item.getAttachAttr().getLocationStreet());
                                locationBundle.putString("address", item.getAttachAttr().getLocationName());
                                startActivity(LocationShowActivity.class, locationBundle);
                                break;
                            }
                            case 13: {//查看合并转发消息
                                // Opens the merged-forward viewer at its first level.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("imBaseMessage", item);
                                bundle.putBoolean("isSecond", false);
                                startActivity(HtMergeMessageActivity.class, bundle);
                                break;
                            }
                            case 14: {//打开名片
                                try {
                                    // The extra's uuid opens that contact's detail; an extra that
                                    // fails to parse is ignored.
                                    org.json.JSONObject json = new org.json.JSONObject(item.getExtraData());
                                    String userId = JsonUtil.getJasonValue(json, "uuid");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uuid", userId);
                                    startActivity(ImContactDetailActivity.class, bundle);
                                } catch (Exception e) {

                                }
                                break;
                            }
                            case 102: {//单据
                                // In system conversations the extra map, plus a send time
                                // formatted from msgId as epoch milliseconds and the message type,
                                // goes to the system message listener; elsewhere the bill listener
                                // shows it.
                                if (uuid.contains("system")) {
                                    if (AppCallListener.systemMsgCallListener != null) {
                                        try {
                                            String sendTime = DateUtils.formateDate(new Date(item.getMsgId()), "yyyy-MM-dd HH:mm");
                                            Map<String, Object> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                                            map.put("sendTime", sendTime);
                                            map.put("type", item.getType());
                                            AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this, JsonUtil.instance().getGson().toJson(map));
                                        } catch (Exception e) {

                                        }
                                    }
                                } else {
                                    if (AppCallListener.sendBillsCallListener != null) {
                                        AppCallListener.sendBillsCallListener.viewBillsCall(item.getExtraData(), mContext);
                                    }
                                }
                                break;
                            }
                            case 112: {//文档
                                if (uuid.contains("system")) {
                                    if (AppCallListener.systemMsgCallListener != null) {
                                        try {
                                            String sendTime = DateUtils.formateDate(new Date(item.getMsgId()), "yyyy-MM-dd HH:mm");
                                            Map<String, Object> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                                            map.put("sendTime", sendTime);
                                            map.put("type", item.getType());
                                            AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this, JsonUtil.instance().getGson().toJson(map));
                                        } catch (Exception e) {

                                        }
                                    }
                                } else {
                                    // In ordinary chats the document listener shows it and hands
                                    // back a local path, which is stored on the row with the
                                    // HasSend state.
                                    if (AppCallListener.sendDocumentCallListener != null) {
                                        AppCallListener.sendDocumentCallListener.viewDocumentCall(mContext, item.getExtraData(), item.getFilePath(), new AppResultCall() {
                                            @Override
                                            public <T> void resultCall(T t) {
                                                // The listeners hand back the document's local path, as the group chat reads it.
                                                item.setFilePath((String) t);
                                                item.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                                viewModel.updateDbMessage(item);
                                            }
                                        });
                                    }
                                }
                                break;
                            }
                            case 100: {//移动端会议邀约；
                                try {
                                    // Only extras with stype 1 open the meeting wait screen for
                                    // their meetingNo; anything else, or a parse error, does
                                    // nothing.
                                    if (!StringUtils.isEmpty(item.getExtraData())) {
                                        org.json.JSONObject json = new org.json.JSONObject(item.getExtraData());
                                        int sTypes = JsonUtil.getJasonIntValue(json, "stype");
                                        if (sTypes == 1) {//会议邀约
                                            String meetingNo = JsonUtil.getJasonValue(json, "meetingNo");
                                            Intent meetingIntent = new Intent(mContext, HtChatMeetingWaitActivity.class);
                                            meetingIntent.putExtra("meetingNo", meetingNo);
                                            startActivity(meetingIntent);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                break;
                            }
                            case 30: {//文件中心
                                try {
                                    Map<String, Object> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                                    // sType is cast to Double, so any other value type throws into
                                    // the empty catch; only sType 0 opens the file-center
                                    // document.
                                    Double sType = (Double) map.get("sType");
                                    if (sType != null && sType == 0) {
                                        String fileId = (String) map.get("fileId");
                                        String fileName = (String) map.get("fileName");
                                        new ImSessionUtil(mContext).showFileCenterDocument(fileId, fileName, item, new ImCommCallback<String>() {
                                            @Override
                                            public void onResult(String s) {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                }
                                break;
                            }
                            case 20:
                            case 21: {
                                // Call records (types 20 and 21) call the contact back after the
                                // same camera, microphone and overlay checks as the input's call
                                // button.
                                XXPermissionsUtil.getInstance().with(mContext)
                                        .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                        .showWindowTips(getString(R.string.permission_description_camera_record_phone_state), getString(R.string.permission_description_camera_record_phone_state_desc1))
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    //判断是否显示悬浮窗权限界面
                                                    if (!Settings.canDrawOverlays(mContext)) {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                                        startActivity(intent);

                                                        Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        try {
                                                            org.json.JSONObject extraDataObj = new org.json.JSONObject(item.getExtraData());
                                                            String apimMsgId = JsonUtil.getJasonValue(extraDataObj, "apimMsgId");
                                                            // A call record calls the contact back, as the input's call button does.
                                                            viewModel.sendVideoCall(uuid);
                                                        } catch (JSONException e) {
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                                            }
                                        });
                                break;
                            }
                            default: {//其他系统消息
                                // Other types above 100 go to the system message listener with
                                // send time and type added; lower unknown types do nothing.
                                if (item.getType() > 100 && AppCallListener.systemMsgCallListener != null) {
                                    try {
                                        String sendTime = DateUtils.formateDate(new Date(item.getMsgId()), "yyyy-MM-dd HH:mm");
                                        Map<String, Object> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                                        map.put("sendTime", sendTime);
                                        map.put("type", item.getType());
                                        AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this, JsonUtil.instance().getGson().toJson(map));
                                    } catch (Exception e) {

                                    }
                                }
                                break;
                            }
                        }
                    }
                } else if (v.getId() == R.id.chatUserHeadL || v.getId() == R.id.chatUserHeadR) {
                    // Head taps first look for a subscribed robot by the real sender's senderId,
                    // falling back to fromId. A robot opens its detail, passing this chat as
                    // source only when uuid equals the robot's muid; otherwise a non-system sender
                    // opens the contact detail.
                    ImRobotSubscribeBean subscribe = RobotStore.find(mContext, MessageSenderUtils.getValue(item.getRealSender(), "senderId", item.getFromId()));
                    if (subscribe != null) {
                        // 机器人 对话详情
                        startActivity(new Intent(mContext, HtMyRobotSearchDetailActivity.class)
                                .putExtra("muid", subscribe.getRobotId())
                                .putExtra("sourceChatRobotId", (!TextUtils.isEmpty(uuid) && uuid.equals(subscribe.getMuid())) ? subscribe.getMuid() : null));
                    } else {
                        if (item.getFromId() != null && !item.getFromId().contains("system")) {//点击单聊人员头像
                            Bundle bundle = new Bundle();
                            bundle.putString("uuid", item.getFromId());
                            startActivity(ImContactDetailActivity.class, bundle);
                        }
                    }
                } else if (v.getId() == R.id.chatLeft || v.getId() == R.id.chatRight) {
                    // Taps on a row's empty side areas close the input panel and the keyboard.
                    binding.chatInput.hideLayout();
                    binding.chatInput.hideKeyboard(mContext);
                } else if (v.getId() == R.id.chatPinLayout) {
                    Intent intent = new Intent(mContext, HtChatMsgPinListActivity.class);
                    intent.putExtra("uuid", uuid);
                    startActivity(intent);
                } else if (v.getId() == R.id.chatSendFailR) {//重发消息
                    // Call records are never resent. Other failed messages are resent in the
                    // Sending state after confirmation, and the row is redrawn.
                    if (item.getType() == 21 || item.getType() == 20) {
                        return;
                    }
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_msg_resend_msg))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.chat_msg_resend_btn), (v2, dialog) -> {
                                viewModel.resendMsg(item, ImMessageDeliverStatus.Sending);
                                chatListAdapter.notifyItemChanged(position);
                                dialog.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(false)
                            .create()
                            .show();
                }
            }
        });

        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps, like any touch-down on the list, close the input panel and the
                // keyboard.
                binding.chatInput.hideLayout();
                binding.chatInput.hideKeyboard(mContext);
            }
        });

        binding.chatContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the list still receives the touch and scrolls.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.chatInput.hideLayout();
                    binding.chatInput.hideKeyboard(mContext);
                }
                return false;
            }
        });

        binding.chatSelectMsgLayout.setOnClickListener(v -> {
            // Select from here: the row under the point 180 dp down the list's left edge is the
            // start, and every message from it to the end is checked except revoked ones (type 9).
            // With no row at that point, nothing is checked.
            View view = binding.chatContainer.findChildViewUnder(0, ScreenUtils.dip2px(mContext, 180));
            if (view != null) {
                multiSelectPosition = binding.chatContainer.getChildAdapterPosition(view);
            } else {
                multiSelectPosition = -1;
            }
            if (multiSelectPosition >= 0 && messages.size() > 0) {
                chatListAdapter.clearCheckedMessages();
                for (int i = multiSelectPosition; i < messages.size(); i++) {
                    if (messages.get(i).getType() != 9) { // 撤销消息不能多选
                        chatListAdapter.addCheckedMessage(messages.get(i));
                    }
                }
                chatListAdapter.notifyDataSetChanged();
            }
        });
        // No item animator, so setData and notify calls redraw rows without change animations.
        binding.chatContainer.setItemAnimator(null);
    }

    private void loadHistoryMessage() {
        // Anchor 0 asks for the newest page; otherwise the first row's msgId anchors the next
        // page.
        if (chatListAdapter != null && chatListAdapter.getData().size() != 0) {
            Long firstMessageMsgId = messages.get(0).getMsgId();
            viewModel.searchHistoryMessages(uuid, firstMessageMsgId);
        } else {
            viewModel.searchHistoryMessages(uuid, 0);
        }
    }

    private void addMessageList(List<ImMessage> addMessages, Boolean isPositioning) {
        // Pages arrive in the opposite order to the list, so each is reversed (the caller's list
        // is reversed in place) and inserted at index 0. Example: a page [m30 … m21] becomes [m21
        // … m30] ahead of the old first row, which moves to index 10 and is redrawn there.
        Collections.reverse(addMessages);
        chatListAdapter.addData(0, addMessages);
        if (chatListAdapter.getData().size() > addMessages.size()) {
            chatListAdapter.notifyItemChanged(addMessages.size());
        }
        if (isPositioning) {
            binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
        }

        binding.chatRefresh.finishRefresh();
    }

    /**
     * 避免键盘高度与键盘同时出现导致聊天内容框和输入框频繁抖动
     */
    private void initKeyboardListener() {
        // A keyboard height of 0 leaves a 10 dp spacer; any other height resizes the spacer to
        // match, so the list and input shift once instead of twice.
        Keyboard1Utils.registerKeyboardHeightListener(this, height -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            if (height == 0) {
                params.height = ConvertUtils.dp2px(10);
            } else {
                params.height = height;
            }
            binding.viewKeyboard.setLayoutParams(params);
        });
    }

    @Override
    public Boolean keyboardEnable() {
        return false;
    }

    private void startCamera() {
        // One timestamp names both the photo and its "_thumbnail" file; the capture app gets a uri
        // for the photo file from FileUtils.getUri.
        String cameraName = "" + System.currentTimeMillis();
        cameraPath = StorageUtils.getImageCachePath(mContext) + File.separator + cameraName + ".jpg";
        cameraThumbPath = StorageUtils.getImageCachePath(mContext) + File.separator + cameraName + "_thumbnail.jpg";
        Uri imageUri = null;
        File file = new File(cameraPath);
        imageUri = FileUtils.getUri(mContext, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//拍照
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void startVideoCamera() {
        // The recorder saves into the video cache and returns its paths under REQUEST_VIDEO.
        Intent intent = new Intent(mContext, WheelCameraActivity.class);
        intent.putExtra("savePath", StorageUtils.getVideoCachePath(this));
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * 播放音频
     */
    final void playAudio(View view, final ImMessage msg) {
        // Toggle: while something plays it is stopped and released first; if the tapped message is
        // the one playing, the method ends there, so a second tap stops it. Otherwise the tapped
        // clip starts, and the callbacks keep audioPlaying, currentAudioPlayId and the icon
        // animation in step.
        if (audioPlaying) {
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
            if (imageView != null)
                imageView.stopAnimate();
            if (msg.getId().equals(currentAudioPlayId)) {
                currentAudioPlayId = -1L;
                return;
            }
        }
        // Sender flag 0 uses the left row's icon, any other flag the right row's.
        imageView = view.findViewById(msg.getIsSenderFlag() == 0 ? R.id.chatAudioIconL : R.id.chatAudioIconR);
        AudioPlayManager.playAudio(SingleChatActivity.this, msg.getFilePath(), 0, new AudioPlayManager.OnPlayAudioListener() {
            @Override
            public void onPlay() {
                audioPlaying = true;
                currentAudioPlayId = msg.getId();
                imageView.startAnimate();
            }

            @Override
            public void onComplete() {
                audioPlaying = false;
                currentAudioPlayId = -1L;
                imageView.stopAnimate();
            }

            @Override
            public void onError(String error) {
                audioPlaying = false;
                currentAudioPlayId = -1L;
                imageView.stopAnimate();
                ToastUtils.showShortSafe(error);
            }
        });
    }

    /**
     * 选择文件
     */
    private void chooseFile() {
        // Any openable type; the result passes the import check at the top of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, SELECT_FILE);
    }

    private void saveDraftMsg() {
        // Saved even when the text is empty, so clearing the editor overwrites an older draft. A
        // visible reply bar makes it a type 11 draft with replyMsgId, otherwise a type 1 draft
        // with reply id 0.
        String msgContent = binding.chatInput.getMsgEditor().getText().toString();
        ImDraftMessage msg = new ImDraftMessage();
        msg.setUuid(uuid);
        msg.setMsgContent(msgContent);
        if (binding.chatInput.getChatReplyLayout().getVisibility() == View.VISIBLE) {
            msg.setType(11);
            msg.setReplyMsgId(this.replyMsgId);
        } else {
            msg.setType(1);
            msg.setReplyMsgId(0L);
        }
        if (currentImContact != null) {
            msg.setSimAccount(currentImContact.getSimAccount());
        }
        new ImDraftMessageRepository(mContext).insertOrUpdateDraftMessage(msg);
    }

    private void setEditorFromDraftMsg() {
        // An empty or missing draft leaves the editor as is; otherwise emoji codes are turned back
        // into images at the editor's text size.
        ImDraftMessageRepository imDraftMessageRepository = new ImDraftMessageRepository(mContext);
        ImDraftMessage draftMessage = imDraftMessageRepository.getDraftMessageByUuid(uuid);
        if (draftMessage != null && !StringUtils.isEmpty(draftMessage.getMsgContent())) {
            SpannableString spannableString = EmojiUtils.text2Emoji(mContext, draftMessage.getMsgContent(), binding.chatInput.getMsgEditor().getTextSize());
            binding.chatInput.getMsgEditor().setText(spannableString);
        }
    }

    // 监听消息已读状态
    private Handler readUnreadHandler = new Handler();
    /**
     * Raised by onPause so a run that still fires returns at once without posting the next run.
     */
    private boolean isBreak = false;
    /**
     * Every 60 seconds, gathers the packetIds of the user's own messages (sender flag 1) whose
     * status is not yet read, and asks the view model for their read state. Rows without a
     * packetId are skipped. It posts its next run while readUnreadHandler is set.
     */
    private final Runnable readUnreadRunnable = new Runnable() {
        @Override
        public void run() {
            if (isBreak) {
                return;
            }
            // Before the contact arrives it returns without posting the next run.
            if (currentImContact == null) {
                return;
            }

            if (messages.size() > 0) {
                List<String> msgPacketIdList = new ArrayList<>();
                for (int i = 0; i < messages.size(); i++) {
                    boolean isOtherReadFlag = messages.get(i).getIsSenderFlag() == 1;
                    if (isOtherReadFlag) {
                        boolean isRead = false;
                        // Voice, file and type 5 count as read once HasDownload, call records (20,
                        // 21) always count as read, and every other type needs HasRead.
                        if (messages.get(i).getType() == 3 || messages.get(i).getType() == 4 || messages.get(i).getType() == 5) {
                            isRead = ImMessageState.HasDownload.equals(messages.get(i).getStatus());
                        } else if (messages.get(i).getType() == 20 || messages.get(i).getType() == 21) {
                            isRead = true;
                        } else {
                            isRead = ImMessageState.HasRead.equals(messages.get(i).getStatus());
                        }
                        if (!isRead) {
                            if (!StringUtils.isEmpty(messages.get(i).getPacketId())) {
                                msgPacketIdList.add(messages.get(i).getPacketId());
                            }
                        }
                    }
                }

                if (msgPacketIdList.size() > 0) {
                    viewModel.getMsgsReadUnread(uuid, msgPacketIdList);
                }
            }
            if (readUnreadHandler != null) {
                // 继续监听
                readUnreadHandler.postDelayed(readUnreadRunnable, 1000 * 60);
            }
        }
    };

    /**
     * 语音转换 文字
     */
    public void executeStream() {
        // Transcribes the head of chatAudioMessageList on a new thread. It waits in 100 ms steps
        // while another transcription runs, gives up when the stop flag rises, then feeds the file
        // to the recognizer at 8000 Hz; results arrive through mRecognizerListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (chatAudioMessageList.size() == 0) {
                    return;
                }
                synchronized (audioToWordLock) {
                    while (isAudioToWordStart) {
                        if (isAudioToWordStop) {
                            return;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                    }
                    if (isAudioToWordStop) {
                        return;
                    }
                    // Checking and setting the flag inside audioToWordLock keeps two threads from
                    // claiming the slot together.
                    isAudioToWordStart = true;
                }
                buffer.setLength(0);
                mIatResults.clear();
                // 设置参数
                setParam();
                mIat.setParameter("audio_source", "-1");
                mIat.setParameter("sample_rate", "8000");
                ret = mIat.startListening(mRecognizerListener);
                // When listening fails to start, or the file cannot be read, the head is dropped
                // and the slot freed so the queue can move on.
                if (ret == 0) {
                    byte[] audioData = FucUtil.readAudioFile(chatAudioMessageList.get(0).getFilePath());
                    if (audioData != null) {
                        // 音频数据分三段依次写入
                        ArrayList<byte[]> buffers = FucUtil.splitBuffer(audioData, audioData.length, audioData.length / 3);
                        // Chunks are about a third of the file each, written with one-second
                        // pauses; example: 9 000 bytes give a chunk size of 3 000.
                        for (int i = 0; i < buffers.size(); i++) {
                            mIat.writeAudio(buffers.get(i), 0, buffers.get(i).length);
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {
                            }
                        }
                        // 写音频流时,说明数据全部写完，参数可置空
                        mIat.stopListening();
                    } else {
                        mIat.cancel();
                        finishAudioToWord();
                    }
                } else {
                    finishAudioToWord();
                }
            }
        }).start();
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            KLog.e("zzc", "mInitListener code = " + code);
            if (code != 0) {
                KLog.e("zzc", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);
        // The parameters are cleared first and then set: engine type, JSON results, Chinese with
        // "mandarin" as default accent, and begin and end silence timeouts and punctuation read
        // from the preferences with defaults 10000, 10000 and "1".
        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", lag);
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "10000"));
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "10000"));
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            KLog.e("zzc", "科大讯飞：onBeginOfSpeech() ");
        }

        @Override
        public void onError(SpeechError error) {
            KLog.e("zzc", "科大讯飞：onError() " + error);
            finishAudioToWord();
        }

        @Override
        public void onEndOfSpeech() {
            KLog.e("zzc", "科大讯飞：onEndOfSpeech() ");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            KLog.e("zzc", "科大讯飞：onResult() results=" + results + "  isLast=" + isLast);
            // Only JSON results are parsed.
            if (resultType.equals("json")) {
                printResult(results, isLast);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            KLog.e("zzc", "科大讯飞：onVolumeChanged() volume=" + volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each result carries text and an sn; storing by sn and joining all stored texts rebuilds
        // the full sentence so far.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            org.json.JSONObject resultJson = new org.json.JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
        }

        mIatResults.put(sn, text);

        StringBuffer stringBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            stringBuffer.append(mIatResults.get(key));
        }

        // On the last result the head message is marked shown (2) with the joined text, or the
        // not-recognized text when it is empty; the list is redrawn, the row saved to the
        // database, the head removed and the slot freed for the next executeStream.
        if (isLast) {
            if (chatAudioMessageList.size() > 0) {
                chatAudioMessageList.get(0).setAudioToWordIsShow(2);
                if (TextUtils.isEmpty(stringBuffer.toString())) {
                    chatAudioMessageList.get(0).setAudioToWord(getString(R.string.chat_page_audio_not_recognized));
                } else {
                    chatAudioMessageList.get(0).setAudioToWord(stringBuffer.toString());
                }
                chatListAdapter.notifyDataSetChanged();
                new ImMessageRepository(mContext).updateImMessage(chatAudioMessageList.get(0));
                chatAudioMessageList.remove(0);
            }
            isAudioToWordStart = false;
        }
    }

    private void finishAudioToWord() {
        // Used by every failure path; removing the head keeps one failing file from blocking the
        // queue.
        if (chatAudioMessageList.size() > 0) {
            chatAudioMessageList.remove(0);
        }
        isAudioToWordStart = false;
    }

    /**
     * 关闭多选模式
     */
    private void closeMultiSelect() {
        // Does nothing unless multi-select is on; otherwise undoes each step of the multiSelect
        // action and resets the start position.
        if (chatListAdapter != null && chatListAdapter.isMultiSelect()) {
            chatListAdapter.setMultiSelect(false);
            chatListAdapter.clearCheckedMessages();
            chatListAdapter.notifyDataSetChanged();
            binding.chatInput.setVisibility(View.VISIBLE);
            if (robotConversation != null) {
                robotConversation.setSelecting(false);
            }
            binding.chatInput.hideKeyboard(mContext);
            binding.chatMultiSelect.setVisibility(View.GONE);
            binding.chatSelectMsgLayout.setVisibility(View.GONE);
            multiSelectPosition = -1;
        }
    }

    /**
     * Created in initChatListAdapter over `messages`; several observers check it for null before
     * touching the list.
     */
    ChatListMultiItemAdapter chatListAdapter;
    /**
     * Row index chosen by the select-from-here bar; -1 means none.
     */
    int multiSelectPosition = -1;
    /**
     * Filter chosen in the system102 popup: 0 for all messages, 1 for waiting-to-do traces;
     * refresh follows it.
     */
    private int isSortFilterId = 0;

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: leave multi-select first, close only outside it.
        if (chatListAdapter != null && chatListAdapter.isMultiSelect()) {
            closeMultiSelect();
        } else {
            destroyActivity();
            super.onBackPressed();
        }
    }

    public void batchMessageDelete(List<ImBaseMessage> imMessages) {
        new HtChatDeleteTipsDialog(mContext, getString(R.string.chat_page_delete_select_msg_tips), getString(R.string.chat_page_delete_select_msg_sync_check), new OnItemClickListener() {
            // Position 1 deletes each message on both sides, any other only locally. Rows leave
            // the list as each callback reports success, while the toast and closing multi-select
            // happen at once, without waiting for those callbacks.
            @Override
            public void onItemClick(View view, int position) {
                if (position == 1) {
                    for (ImBaseMessage baseMessage : imMessages) {
                        viewModel.deleteOneMessage((ImMessage) baseMessage, success -> {
                            if (success) {
                                messages.remove(baseMessage);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    ToastUtils.showShort(getString(R.string.deleteSucceed));
                    closeMultiSelect();
                } else {
                    for (ImBaseMessage baseMessage : imMessages) {
                        viewModel.deleteOneMessageLocal((ImMessage) baseMessage, success -> {
                            if (success) {
                                messages.remove(baseMessage);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    ToastUtils.showShort(getString(R.string.deleteSucceed));
                    closeMultiSelect();
                }
            }
        }).show();
    }

    public void showActivity() {
        // Marks this uuid as the conversation now open in the app, then registers
        // forever-observers for this chat's bus events. Forever observers fire even while the
        // screen is paused, so destroyActivity must remove each one.
        App.instance().ImNowTalkingUUID = uuid;
        KLog.e("zzcc", "当前聊天对象 showActivity() " + App.instance().ImNowTalkingUUID);

        // A clear event empties the whole list.
        clearObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (chatListAdapter != null) {
                    messages.clear();
                    chatListAdapter.notifyDataSetChanged();
                }
            }
        };
        LiveEventBus.get("im_p2p_message_clear", Object.class).observeForever(clearObserver);

        removedObserver = new Observer<ImMessage>() {
            @Override
            public void onChanged(ImMessage message) {
                // Revoked messages for this chat replace their row by local id; the last row also
                // updates the recent-conversation entry.
                if (message != null && uuid.equals(message.getUuid())) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getId().equals(message.getId())) {
                            chatListAdapter.setData(i, message);
                            if (i == (messages.size() - 1)) {
                                RecentContactUtil.instance(mContext).addRecentMessage(message);
                            }
                        }
                    }
                }
            }
        };
        LiveEventBus.get("im_message_revoked", ImMessage.class).observeForever(removedObserver);

        /**
         * 观察者，保存完数据之后会发送一个通知。
         */
        savedObserver = new Observer<List>() {
            // Saved messages for this chat replace the row with the same msgId or, when none
            // matches, are appended with a scroll to the end. Read receipts for them go out from a
            // new thread after 100 ms, only while the screen is not finishing and the app is in
            // the foreground.
            @Override
            public void onChanged(List list) {
                List<ImMessage> readMessageList = new ArrayList<>();
                for (Object object : list) {
                    ImMessage message = (ImMessage) object;
                    if (message.getUuid().equals(uuid)) {
                        KLog.e("zzctag=", "insertImMessage() savedObserver = " + message);
                        readMessageList.add(message);
                        int j = 0;
                        for (; j < messages.size(); j++) {
                            if (messages.get(j).getMsgId().equals(message.getMsgId())) {
                                chatListAdapter.setData(j, message);
                                break;
                            }
                        }
                        if (j == messages.size()) {
                            messages.add(message);
                            chatListAdapter.notifyDataSetChanged();
                            binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
                        }
                    }
                }
                if (!isFinishing() && App.IS_APP_FOREGROUND && readMessageList.size() > 0) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                        viewModel.sendMessagesHasRead(readMessageList, uuid);
                    }).start();
                }
            }
        };
        LiveEventBus.get("im_p2p_message_saved", List.class).observeForever(savedObserver);

        // Updated messages replace the row with the same msgId; messages of other chats and rows
        // not in the list are ignored.
        updatedObserver = new Observer<List>() {
            @Override
            public void onChanged(List list) {
                KLog.e("zzc", "updateMessage updatedObserver list:" + list);
                if (list != null) {
                    List<ImMessage> readMessageList = new ArrayList<>();
                    for (Object object : list) {
                        ImMessage message = (ImMessage) object;
                        if (message.getUuid().equals(uuid)) {
                            readMessageList.add(message);
                            for (int j = 0; j < messages.size(); j++) {
                                if (messages.get(j).getMsgId().equals(message.getMsgId())) {
                                    chatListAdapter.setData(j, message);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        };
        LiveEventBus.get("im_p2p_message_updated", List.class).observeForever(updatedObserver);

        // System deletions for this chat remove the first row with the same local id.
        deletedObserver = new Observer<List>() {
            @Override
            public void onChanged(List list) {
                if (chatListAdapter != null) {
                    for (Object object : list) {
                        ImMessage message = (ImMessage) object;
                        if (message.getUuid().equals(uuid)) {
                            int j = 0;
                            for (; j < messages.size(); j++) {
                                if (messages.get(j).getId().equals(message.getId())) {
                                    break;
                                }
                            }
                            if (j < messages.size()) {
                                ImMessage updateMessage = (ImMessage) messages.get(j);
                                messages.remove(updateMessage);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        };
        LiveEventBus.get("im_p2p_message_system_delete", List.class).observeForever(deletedObserver);

        // The event carries packetIds; for each, the first row with that packetId is removed, and
        // ids with no matching row are ignored.
        deleteSimMsgIdObserver = new Observer<List>() {
            @Override
            public void onChanged(List list) {
                if (chatListAdapter != null) {
                    for (Object simMsgId : list) {
                        for (int i = 0; i < messages.size(); i++) {
                            ImBaseMessage message = messages.get(i);
                            String packetId = message.getPacketId();
                            if (packetId != null && packetId.equals(simMsgId)) {
                                messages.remove(message);
                                chatListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }
                }
            }
        };
        LiveEventBus.get("im_delete_message_by_simmsgid", List.class).observeForever(deleteSimMsgIdObserver);
    }

    /**
     * Kept so destroyActivity can remove exactly the observers showActivity registered.
     */
    private Observer<List> savedObserver;
    private Observer<List> updatedObserver;
    private Observer<List> deletedObserver;
    private Observer<ImMessage> removedObserver;
    private Observer<List> deleteSimMsgIdObserver;
    private Observer<Object> clearObserver;

    /**
     * Called from the back icon, onBackPressed and onDestroy; undoes what showActivity registered
     * and clears the open conversation.
     */
    public void destroyActivity() {
        // Clears the open-conversation key first, then removes the six observers.
        App.instance().ImNowTalkingUUID = "";
        KLog.e("zzcc", "当前聊天对象 destroyActivity() " + App.instance().ImNowTalkingUUID);

        LiveEventBus.get("im_message_revoked", ImMessage.class).removeObserver(removedObserver);
        LiveEventBus.get("im_p2p_message_saved", List.class).removeObserver(savedObserver);
        LiveEventBus.get("im_p2p_message_updated", List.class).removeObserver(updatedObserver);
        LiveEventBus.get("im_p2p_message_system_delete", List.class).removeObserver(deletedObserver);
        LiveEventBus.get("im_delete_message_by_simmsgid", List.class).removeObserver(deleteSimMsgIdObserver);
        LiveEventBus.get("im_p2p_message_clear", Object.class).removeObserver(clearObserver);
    }

    private void sendImageAndVideoMsg(List<LocalMedia> imageList) {
        // Runs on a new thread because compressing and copying files can be slow; the loading
        // dialog is shown and dismissed through the main looper.
        new Thread(() -> {
            if (imageList != null && imageList.size() > 0) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    viewModel.progressDialog = new LoadingDialog(mContext, getString(R.string.common_uploading));
                    viewModel.progressDialog.show();
                });

                List<ImMessage> msgList = new ArrayList<>();
                boolean isHasLargeFile = false;
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia localMedia = imageList.get(i);
                    String strCompressPath = null;
                    // Items without a resolvable path are skipped; items over 838860800 bytes are
                    // skipped too and reported by one toast after the loop.
                    if (!StringUtils.isEmpty(localMedia.getRealPath())) {
                        strCompressPath = localMedia.getRealPath();
                    } else {
                        String path = localMedia.getPath();
                        strCompressPath = FileUtils.getFilePathByUri(mContext, Uri.parse(path));
                    }
                    if (StringUtils.isEmpty(strCompressPath)) {
                        continue;
                    }
                    if (localMedia.getSize() > 838860800L) {
                        isHasLargeFile = true;
                        continue;
                    }
                    ImMessage msg = new ImMessage();
                    // Images are copied into the image cache under a name of the current
                    // milliseconds followed by the item index, so items done in the same
                    // millisecond differ (123 with index 2 gives "1232"). With the V515 flag the
                    // copy keeps quality but is limited to 1024 per side; otherwise the bitmap is
                    // saved as is. A thumbnail saved with 32 and the image config with thumb=true
                    // complete it.
                    if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                        msg.setType(2);//设置图片类型
                        msg.setContent("[" + getString(R.string.chat_msg_type_image) + "]");//设置文本
                        String newFileName = "" + System.currentTimeMillis() + i;
                        String newFilePath = StorageUtils.getImageCachePath(mContext) + File.separator + newFileName + ".jpg";
                        // 原图不压缩质量 但尺寸宽或高大于1024则对图片进行处理
                        if (ChatVersionManager.isHasV515Flag()) {
                            ImageUtils.saveCompressQualityBitmap(strCompressPath, newFilePath, 1024);
                        } else {
                            Bitmap bitmap = ImageUtils.getBitmapByPath(strCompressPath);
                            ImageUtils.saveBitmap(mContext, bitmap, newFilePath);
                        }
                        msg.setFilePath(newFilePath);//设置文件路径
                        String newThumbFilePath = StorageUtils.getImageCachePath(mContext) + File.separator + newFileName + "_thumbnail.jpg";
                        Bitmap bitmapThumb = ImageUtils.getCompressImageWithOrientation(strCompressPath, 0, this);
                        ImageUtils.saveCompressBitmap(bitmapThumb, 32, newThumbFilePath);
                        msg.setThumbnail(newThumbFilePath);
                        Map<String, Object> fileMap = ImageUtils.getImageConfig(strCompressPath);
                        fileMap.put("thumb", true);
                        String extraData = JsonUtil.instance().getGson().toJson(fileMap);//设置扩展
                        msg.setExtraData(extraData);
                    } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        // Videos keep their original path; the thumbnail comes from the picker or
                        // the first frame and is saved with 256. The extra holds byte length,
                        // duration in seconds (milliseconds / 1000), width and height.
                        msg.setType(6);//设置视频类型
                        msg.setContent("[" + getString(R.string.chat_msg_type_video) + "]");
                        String firstImagePath = localMedia.getVideoThumbnailPath();
                        if (StringUtils.isEmpty(firstImagePath)) {
                            firstImagePath = MediaUtils.getFirstImageForVideo(mContext, strCompressPath);
                        }
                        String newFileName = "" + System.currentTimeMillis() + i;
                        String newFilePath = StorageUtils.getImageCachePath(mContext) + File.separator + newFileName + "_thumbnail.jpg";
                        Bitmap bitmap = ImageUtils.getCompressImageWithOrientation(firstImagePath, 0, this);
                        ImageUtils.saveCompressBitmap(bitmap, 256, newFilePath);
                        msg.setThumbnail(newFilePath);
                        msg.setFilePath(strCompressPath);
                        Map<String, Object> extraDataMap = new HashMap<>();
                        extraDataMap.put("length", localMedia.getSize());
                        extraDataMap.put("duration", localMedia.getDuration() / 1000);
                        extraDataMap.put("width", localMedia.getWidth());
                        extraDataMap.put("height", localMedia.getHeight());
                        msg.setExtraData(JSONObject.toJSONString(extraDataMap));
                    } else {
                        // Items that are neither image nor video are left out.
                        continue;
                    }
                    msg.setUuid(uuid);
                    if (currentImContact != null) {
                        msg.setSimAccount(currentImContact.getSimAccount());
                    }
                    msgList.add(msg);
                }
                if (isHasLargeFile) {
                    ToastUtils.showShort(getString(R.string.common_has_max_limit_file));
                }
                // Only a non-empty list is saved, in one call for all items.
                if (msgList.size() > 0) {
                    viewModel.saveMsgListToDb(msgList);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (viewModel.progressDialog != null) {
                        viewModel.progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    private void sendMessageHasRead(List<ImMessage> messageList, int size) {
    }

}
