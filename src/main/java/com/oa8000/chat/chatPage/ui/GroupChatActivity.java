/*
 * Group chat screen for one group: it loads that group's stored messages through the view model
 * and shows them in a multi-type list adapter that is built over the shared `messages` list.
 * Outgoing text, reply, voice, image, video, location, file, emoji, bill and document messages are
 * built as ImGroupMessage objects and handed to viewModel.saveMsgToDb or saveMsgListToDb. Updates
 * reach the list in two ways: LiveData on the view model, observed in initViewObservable, and
 * LiveEventBus channels registered in showActivity, whose forever observers are removed again in
 * destroyActivity. Group settings taken from the group's manager entries (mute, file ban, hidden
 * read state, pinning) control the input view, the title bar and the adapter. The editor text and
 * pending mentions are saved as a draft in onPause and restored in onResume. A worker-thread
 * pipeline turns queued voice messages into text through the speech recognizer, one message at a
 * time.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingQuickActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingReserveActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingWaitActivity;
import com.oa8000.chat.chatPage.adapter.ChatListMultiItemAdapter;
import com.oa8000.chat.chatPage.dialog.FileConfirmDialog;
import com.oa8000.chat.chatPage.dialog.HtChatDeleteTipsDialog;
import com.oa8000.chat.chatPage.dialog.OnTopMessageDialog;
import com.oa8000.chat.chatPage.dialog.ReplyMessageDialog;
import com.oa8000.chat.chatPage.dialog.SelectAtMemberDialog;
import com.oa8000.chat.chatPage.dialog.SelectPoundRobotDialog;
import com.oa8000.chat.chatPage.dialog.UnReadDetailDialog;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentController;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.chat.chatPage.net.params.ImGroupOnTopResponse;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.qa.QaStreamController;
import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.chat.common.util.GroupReadReceiptPolicy;
import com.oa8000.chat.common.util.MediaUtils;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.htMap.ui.MapSearchTencentActivity;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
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
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImDraftMessage;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupManager;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImDraftMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.utils.audio.FucUtil;
import com.oa8000.libcore.utils.audio.JsonParser;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.oa8000.libcore.views.GifImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The binding and viewModel fields used throughout come from BaseActivityMVVM, parameterised here
 * with the generated ActivityGroupChatBinding and GroupChatVM; initContentView and initVariableId
 * tell the base class which layout to inflate and which binding variable receives the view model.
 */
public class GroupChatActivity extends BaseActivityMVVM<ActivityGroupChatBinding, GroupChatVM> {
    /**
     * Message passed in the "searchMsg" extra. When it is non-null the screen opens at that
     * message through viewModel.jumpToMessage instead of loading the newest history, does not
     * scroll to the bottom on the first page, does not attach the QaStreamController and does not
     * show the group detail button.
     */
    private ImGroupMessage searchMessage;
    /**
     * Created over the `messages` list in initChatListAdapter; the code adds rows both with
     * messages.add and with chatListAdapter.addData, treating the two as one list, so any change
     * to `messages` must be followed by a notify call on this adapter.
     */
    ChatListMultiItemAdapter chatListAdapter;
    /**
     * Stays null until the local database copy (initData) or a detail response (groupDetail
     * observer, detailObserver) supplies it; readUnreadRunnable and the unread-detail click check
     * for null before using it.
     */
    ImGroup groupDetail;
    /**
     * Written into the draft as its reply id when the reply bar is visible at the time
     * saveDraftMsg runs.
     */
    Long replyMsgId;
    private ImReplyParam.GroupReplySonEntity replyInfo;//回复消息
    /**
     * The observers below are stored in fields because observeForever registrations must be undone
     * with the same instances; showActivity assigns them and destroyActivity passes them to
     * removeObserver.
     */
    private Observer<ImGroupMessage> removedObserver;
    private Observer<List> savedObserver;
    private Observer<List> updatedObserver;
    private Observer<List> deletedObserver;
    private Observer<List> deleteSimMsgIdObserver;
    private Observer<ImCallParam> callBannerObserver;
    private Observer<ImGroup> detailObserver;
    /**
     * 聊天内容集合
     */
    List<ImBaseMessage> messages = new ArrayList<>();
    /**
     * 当前播放的语音或视频
     */
    private GifImageView imageView;
    /**
     * 当前语音播放状态
     */
    private Boolean audioPlaying = false;
    /**
     * 当前正在播放语音的messageid
     */
    private Long currentAudioPlayId = -1l;
    /**
     * Request codes routed through onActivityResult. They must stay distinct from one another and
     * from the literal codes also switched on there (27186, 27187, 10004, 2, 2097155, 2097156), or
     * one result would be handled as another.
     */
    private static final int SELECT_PHOTO = 0X6001;
    private static final int REQUEST_CAMERA = 0X6002;
    private static final int REQUEST_VIDEO = 0X6003;
    private static final int SELECT_LOCATION = 0X6004;
    private static final int SELECT_FILE = 0X6005;
    private static final int REQUEST_FOLDER = 0X6006;
    private static final int REQUEST_DETAIL_GROUP = 0X6007;
    private static final int PERMISSION_STORAGE = 0X1024;
    private static final int EMOJI_UPLOAD_REQUEST_CODE = 0X1026;//添加表情
    private static final int PIN_MESSAGE_REQUEST_CODE = 0X1025;//添加置顶
    private static final int OPEN_FOLDER = 0X7004;
    /**
     * Set by startCamera just before the capture intent is launched and read back in the
     * REQUEST_CAMERA result; both names share one timestamp, e.g. T.jpg and T_thumbnail.jpg.
     */
    private String cameraPath, cameraThumbPath;
    private String videoPath;
    private SelectAtMemberDialog selectAtMemberDialog;
    /**
     * Parallel lists: atNames.get(i) is the mention text for atIds.get(i), e.g. atIds ["all"] with
     * atNames ["@<all label> "]. At send time an id is kept only if its name still appears in the
     * content, so a mention the user deleted from the editor is dropped. Both lists are cleared
     * after a send and replaced when a draft with mentions is restored.
     */
    List<String> atIds = new ArrayList<>();
    List<String> atNames = new ArrayList<>();
    //机器人
    private String robotIds = "";
    private String robotNames = "";
    String groupId;
    //群音视频通话人数
    private int cnt = 0;

    /**
     * Queue for voice-to-text; index 0 is the message executeStream is converting. printResult
     * removes the head when the final result arrives and skipAudioToWord removes it on failure, so
     * exactly one of them must run for every started conversion or the queue stalls.
     */
    List<ImGroupMessage> chatAudioMessageList = new ArrayList<>();//语音转文字待发送队列
    List<ImGroupMessage> chatTextMessageTranslateList = new ArrayList<>();//文本转语音待转换队列
    /**
     * Slot flag for the single running conversion: claimed through the synchronized
     * tryStartAudioToWord by a worker thread and cleared by printResult or skipAudioToWord;
     * volatile so the polling worker sees the cleared value.
     */
    private volatile boolean isAudioToWordStart = false;//语音转文字是否已在执行
    /**
     * Set true in onDestroy so a worker still polling for the slot in executeStream gives up
     * instead of starting the recognizer after teardown.
     */
    private boolean isAudioToWordStop = false;//语音转文字是否已停止
    private SharedPreferences mSharedPreferences;
    /**
     * Emptied at the start of each conversion together with mIatResults.
     */
    private StringBuffer buffer = new StringBuffer();
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 语音听写对象
    private SpeechRecognizer mIat;
    /**
     * Holds the value returned by startListening; executeStream treats 0 as a successful start and
     * anything else as failure.
     */
    private int ret = 0;// 函数调用返回值
    private String mEngineType = "cloud";
    /**
     * onResult only parses results while this is "json", and setParam passes the same value as the
     * recognizer's result_type.
     */
    private String resultType = "json";
    private String groupName;
    private boolean cyclic = false;//音频文件是否循环
    /**
     * Callback handed over by chatMakeUploadEmoji; the EMOJI_UPLOAD_REQUEST_CODE result calls it
     * once with the uploaded emoji and then clears it.
     */
    private ImCommCallback<ChatEmojiBean> makeAddEmojiCallback;
    //多选
    int multiSelectPosition = -1; // 多选开始引用位置
    /**
     * Copied from groupDetail.getIsBigFlg(); when it is 1 the @ picker does not open, and the
     * value is also passed to the input view and the adapter.
     */
    private int isBigFlag = 0;//是否大群 0否 1是
    /**
     * The G005–G012 fields hold the status of the matching group manager entry; all default to 0,
     * so a group without manager entries behaves as unmuted, with files allowed and pinning
     * enabled.
     */
    int groupMuteG005 = 0;//群组禁言    0：允许发言，1：禁言
    private int groupFriendG006 = 0;//群组好友可见    0：不可见，1：可见
    private int groupHideReadG007 = 0;//对方未读不可见
    private int groupForbiddenFileG010 = 0;//文件下载禁用   1：禁用
    private int groupSetPinG012 = 0;//群消息置顶  禁用:1
    /**
     * True when the user's group position is 100 or 99; such users keep the input enabled even
     * when G005 mutes the group.
     */
    boolean isManager = false;//是否是管理员
    /**
     * Set in initData and cleared the first time a group detail arrives while no search message is
     * set.
     */
    private boolean isFirstJoin = false;
    /**
     * 初始化语音识别回调器。
     */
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
     * 语音听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onError(SpeechError error) {
            skipAudioToWord();
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult results, boolean islast) {

            if (resultType.equals("json")) {
                printResult(results, islast);
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * 是否显示未读，是否切换后台
     */
    private boolean isBreak = false;
    /**
     * 循环更新未读消息的读状态
     */
    private Handler readUnreadHandler = new Handler();

    /**
     * Refreshes read counts once a minute: it collects the packet ids of loaded messages for which
     * GroupReadReceiptPolicy.needsRefresh(message, member count) is true and requests their read
     * and unread state in a single call. For example, with 30 loaded messages of which 2 qualify,
     * one request carries those 2 packet ids, and the runnable posts itself again 60,000 ms later.
     */
    private final Runnable readUnreadRunnable = new Runnable() {
        @Override
        public void run() {
            if (isBreak)
                return;
            // Returning here also skips the repost, so when no group detail is available the loop
            // stays stopped until the next onResume starts it again.
            if (groupDetail == null)
                return;
            if (messages.size() > 0) {
                List<String> messagePacketIds = new ArrayList<>();
                for (int i = 0; i < messages.size(); i++) {
                    if (GroupReadReceiptPolicy.needsRefresh(messages.get(i), groupDetail.getNum())) {
                        messagePacketIds.add(messages.get(i).getPacketId());
                    }
                }
                if (messagePacketIds.size() > 0) {
                    viewModel.getMsgsReadUnread(groupId, messagePacketIds);
                }
            }
            // The null check matters because onPause sets the handler to null; a run that is
            // already executing then ends without scheduling another.
            if (readUnreadHandler != null) {
                readUnreadHandler.postDelayed(readUnreadRunnable, 60 * 1000);
            }
        }
    };

    @Override
    public Boolean isEnableSocketNetState() {
        //显示socket网络状态
        return true;
    }

    /**
     * The keyboard height listener is registered here, after the base class's onCreate; its
     * callback reads binding and the adapter only when the keyboard height changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initKeyboardListener();
        isAudioToWordStop = false;
    }
    /**
     * The record button is reset before super.onResume so a press that stayed held when the screen
     * was left does not block the keyboard. The draft restore runs before getMixedAttachments, and
     * the read-state loop is started with its first run 60 seconds after resuming.
     */
    @Override
    protected void onResume() {
        //防止会话界面键盘弹不起来，需重置输入框按键状态，触摸超出区域后此按钮处于按住的状态
        binding.chatInput.resetRecordButton(mContext);
        AudioPlayManager.resume();
        super.onResume();
        //显示草稿消息
        setEditorFromDraftMsg();
        getMixedAttachments();
        if (ChatVersionManager.isHasGroupOnTopFlag()) {
            if (!StringUtils.isEmpty(groupId)) {
                viewModel.getGroupTops(groupId);
            }
        }
        isBreak = false;
        if (readUnreadHandler == null) {
            readUnreadHandler = new Handler();
        }
        readUnreadHandler.postDelayed(readUnreadRunnable, 60 * 1000);
    }
    /**
     * Stops the read-state loop, saves the text draft and the mixed-attachment draft, and releases
     * audio playback after the base class pauses; clearing focus from the editor keeps the
     * keyboard from popping up over the next screen.
     */
    @Override
    protected void onPause() {
        isBreak = true;
        if (readUnreadHandler != null) {
            readUnreadHandler.removeCallbacks(readUnreadRunnable);
            readUnreadHandler = null;
        }
        //保存草稿消息
        saveDraftMsg();
        if (mixedAttachments != null) {
            mixedAttachments.saveDraft();
        }
        //防止从聊天界面切换到其他界面会弹键盘
        binding.chatInput.getMsgEditor().clearFocus();
        super.onPause();
        AudioPlayManager.release();
    }
    /**
     * Order matters: the stop flag is set before the recognizer is cancelled and destroyed so a
     * waiting executeStream worker leaves instead of using it, and destroyActivity removes the
     * forever bus observers before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mixedAttachments != null) {
            mixedAttachments.release();
        }
        isAudioToWordStop = true;
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        destroyActivity();
        super.onDestroy();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_chat;
    }
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    /**
     * Reads the screen's inputs; groupId is the key for every query, send and bus filter in this
     * class, and groupName is the title shown until a group detail arrives.
     */
    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        groupId = bundle.getString("groupId");
        groupName = bundle.getString("groupName");
        searchMessage = (ImGroupMessage) bundle.getSerializable("searchMsg");
    }
    /**
     * showActivity is called first so the bus observers are in place and this group is recorded as
     * the one currently open.
     */
    @Override
    public void initViewObservable() {// 自定义ViewMode的观察者
        super.initViewObservable();
        showActivity();
        // Runs for the cached database copy posted in initData and for each detail fetched from
        // the network, so every field set here is recomputed on each delivery.
        viewModel.groupDetail.observe(this, groupDetail -> {
            // With no detail, only an adapter that exists but is still empty is given the current
            // hide-read value and shown nicknames; the rest of the handler is skipped.
            if (groupDetail == null) {
                if (chatListAdapter == null || chatListAdapter.getData().size() == 0) {
                    if (chatListAdapter != null) {
                        chatListAdapter.setGroupHideReadG007(groupHideReadG007);
                        chatListAdapter.setHideNickname(false);
                    }
                }
                return;
            }
            this.groupDetail = groupDetail;
            isManager = this.groupDetail.getGroupPosition() == 100 || this.groupDetail.getGroupPosition() == 99;
            // Manager settings are read only with the V515 flag and a non-empty manager list. The
            // switch ignores unknown types, and if a type appears twice the later entry wins.
            if (ChatVersionManager.isHasV515Flag() && groupDetail.getGroupManager() != null && groupDetail.getGroupManager().size() > 0) {
                for (int i = 0; i < groupDetail.getGroupManager().size(); i++) {
                    switch (groupDetail.getGroupManager().get(i).getManagerType()) {
                        case "G005": //群组禁言
                            groupMuteG005 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G006": //群组好友可见
                            groupFriendG006 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G007": //对方未读不可见
                            groupHideReadG007 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G010": //文件下载禁用
                            groupForbiddenFileG010 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                        case "G012": //群消息置顶
                            groupSetPinG012 = groupDetail.getGroupManager().get(i).getStatus();
                            break;
                    }
                }
                if (chatListAdapter != null) {
                    // The hide-read value is set only when it differs, while hideNickname is
                    // reapplied on every delivery.
                    if (chatListAdapter.getGroupHideReadG007() != groupHideReadG007) {
                        chatListAdapter.setGroupHideReadG007(groupHideReadG007);
                    }
                    chatListAdapter.setHideNickname(groupDetail.isHideNickname());
                }
                // Only non-managers see the disabled input when G005 is 1; managers keep the input
                // in either case.
                if (!isManager) {
                    if (groupMuteG005 == 1) {
                        binding.chatInput.showInputDisableLayout();
                    } else {
                        binding.chatInput.hideInputDisableLayout();
                    }
                } else {
                    binding.chatInput.hideInputDisableLayout();
                }
                binding.chatInput.setForbiddenFile(groupForbiddenFileG010);
                binding.chatInput.setOperateBoardData(ImMessageContactType.Group);
            }
            // Applied with or without the V515 flag; the adapter flag is compared first so it is
            // only changed when it differs, and notifyDataSetChanged redraws rows with the new
            // group.
            isBigFlag = this.groupDetail.getIsBigFlg();

            binding.chatInput.setIsBigFlag(isBigFlag);
            if (chatListAdapter != null) {
                if (chatListAdapter.isBigGroupFlag() != (isBigFlag == 1)) {
                    chatListAdapter.setBigGroupFlag(isBigFlag == 1);
                }
                //传入群组信息用于转发校验群禁言
                chatListAdapter.setImGroup(this.groupDetail);
                chatListAdapter.notifyDataSetChanged();
            }
            //初始化IM群聊配置信息
            viewModel.setGroupHideReadG007(groupHideReadG007);
            groupName = groupDetail.getName();
            // The title shows the name and a count: by default the size of the member list, with
            // the group-manage flag the server's num, e.g. "Team(12)".
            String groupNameSize = groupName + "(" + groupDetail.getMembers().size() + ")";
            if (ChatVersionManager.isHasGroupManageFlag()) {
                groupNameSize = groupName + "(" + groupDetail.getNum() + ")";
            }
            binding.navTitle.setText(groupNameSize);
            // With group files enabled, the files button appears only when G010 is not 1 and opens
            // the file list with the user's group position.
            if (ChatVersionManager.isHasGroupFilesFlag()) {
                if (groupForbiddenFileG010 == 1) {
                    binding.navRightIconSecond.setVisibility(View.GONE);
                } else {
                    binding.navRightIconSecond.setVisibility(View.VISIBLE);
                    binding.navRightIconSecond.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, HtGroupFilesActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("groupPosition", this.groupDetail.getGroupPosition());
                        startActivity(intent);
                    });
                }
            }
            updateGroupInviteCount();
            if (ChatVersionManager.isHasGroupOnTopFlag()) {
                // 查看群置顶列表
                viewModel.getGroupTops(groupId);
            }
            // Outside search mode the detail button opens the new or old detail screen; an OK
            // result for REQUEST_DETAIL_GROUP closes this chat in onActivityResult.
            if (searchMessage == null) {
                binding.navRightIconFirst.setVisibility(View.VISIBLE);
                binding.navRightIconFirst.setOnClickListener(view -> {
                    Intent intent;
                    if (ChatVersionManager.isHasGroupManageFlag()) {
                        intent = new Intent(this, HtChatGroupDetailNewActivity.class);
                    } else {
                        intent = new Intent(this, HtChatGroupDetailActivity.class);
                    }
                    intent.putExtra("uuid", groupId);
                    intent.putExtra("userName", groupName);
                    startActivityForResult(intent, REQUEST_DETAIL_GROUP);
                });
                if (isFirstJoin) {
                    isFirstJoin = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 100);

                }
            }
        });

        // Appends the message the view model saved and scrolls to it; the scroll is posted 150 ms
        // later so it runs after the list has handled the change.
        viewModel.addMessage.observe(this, message -> {
            //新增消息
            messages.add(message);
            chatListAdapter.notifyDataSetChanged();
            new Handler(Looper.getMainLooper()).postDelayed(() -> binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1), 150);
        });
        // Replaces every loaded row with the same id; the list only jumps to the bottom when the
        // replaced row is the user's own message and the last one.
        viewModel.updateMessage.observe(this, message -> {
            //修改消息
            for (int i = 0; i < messages.size(); i++) {
                ImGroupMessage item = (ImGroupMessage) messages.get(i);
                if (Objects.equals(item.getId(), message.getId())) {
                    chatListAdapter.setData(i, message);
                    if (item.getIsSenderFlag() == 1 && i == messages.size() - 1) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1), 50);
                    }
                }
            }
        });
        // Receives a history page from searchHistoryMessages or jumpToMessage. The first page
        // scrolls to the bottom unless the screen was opened from search, later pages keep the
        // position, and an empty page only stops the refresh spinner because there is no older
        // history.
        viewModel.queryMessages.observe(this, messages -> {
            if (messages != null && messages.size() > 0) {
                if (chatListAdapter.getData().size() == 0) {
                    //初次聊天记录
                    if (searchMessage != null) {
                        addMessageList(messages, false);
                    } else {
                        addMessageList(messages, true);
                    }
                } else {
                    addMessageList(messages, false);
                }
            } else {
                //没有数据了
                binding.chatRefresh.finishRefresh();
                KLog.e("zzc", "queryMessages msg:没有数据了");
            }
        });
        // Replaces the row whose id matches; if it is the last row, the recent-conversation entry
        // is updated so the conversation list preview matches the change.
        viewModel.longPressMessage.observe(this, message -> {
            //修改消息
            for (int i = 0; i < messages.size(); i++) {
                if (((ImGroupMessage) messages.get(i)).getId().equals(message.getId())) {
                    chatListAdapter.setData(i, message);
                    if (i == messages.size() - 1) {
                        // 更新会话与通讯列表信息
                        RecentContactUtil.instance(mContext).addRecentMessage(message);
                    }
                }
            }
        });
        if (ChatVersionManager.isHasGroupOnTopFlag()) {
            viewModel.onTopMessageEvent.observe(this, onTopMessage -> {
                //消息置顶
                updateGroupOnTop(onTopMessage);
            });
            // A non-empty list expands the pinned area with one row per pinned item; the fold
            // button then calls getGroupTops again, the same call used to show the collapsed
            // summary. An empty list hides the pinned area and the fold button.
            viewModel.onTopListMessageEvent.observe(this, onTopMessages -> {
                if (onTopMessages != null && onTopMessages.size() > 0) {
                    // 显示折叠状态群置顶列表
                    binding.chatTopListLayout.setVisibility(View.VISIBLE);
                    binding.chatTopUnfoldLayout.removeAllViews();
                    for (ImGroupOnTopResponse.GroupOnTopData onTopData : onTopMessages) {
                        updateGroupOnTopList(onTopData);
                    }
                    binding.chatTopFoldUpBtn.setVisibility(View.VISIBLE);
                    binding.chatTopFoldUpBtn.setOnClickListener(view ->
                            viewModel.getGroupTops(groupId));
                } else {
                    binding.chatTopUnfoldLayout.removeAllViews();
                    binding.chatTopListLayout.setVisibility(View.GONE);
                    binding.chatTopFoldUpBtn.setVisibility(View.GONE);
                }
            });
        }

        // Only registered when App.isImHavePin() is true; the event carries the msgId to scroll
        // to.
        if (App.isImHavePin()) { //判断需要开启
            //加载PIN位置
            LiveEventBus.get("im_chat_pin_message_location_notice", Long.class)
                    .observe(this, msgId -> {
                        if (msgId != null && msgId > 0L) {
                            // After the loop locationIndex is the index of the match, or equals
                            // messages.size() when the message is not loaded.
                            int locationIndex = 0;
                            for (ImBaseMessage msg : messages) {
                                if (msgId.equals(msg.getMsgId())) {
                                    break;
                                }
                                locationIndex++;
                            }
                            if (locationIndex < messages.size()) {
                                binding.chatContainer.smoothScrollToPosition(locationIndex);
                            } else {
                                // Not loaded: the target message is read from the database by
                                // msgId, plus up to 10 neighbours from searchImMessage.
                                List<ImGroupMessage> resultsUp = new ImGroupMessageRepository(mContext).searchImMessage(groupId, msgId, 10);
                                //获取当前父节点数据，用户点击引用消息。
                                List<ImGroupMessage> resultsData = new ImGroupMessageRepository(mContext).searchMessagesByMsgId(groupId, msgId);
                                //整理数据
                                List<ImGroupMessage> results = new ArrayList<>();
                                if (resultsData != null && resultsData.size() > 0) {
                                    //把父节点加入
                                    results.addAll(resultsData);
                                }
                                int downSize = 0;
                                if (resultsUp != null && resultsUp.size() > 0) {
                                    results.addAll(resultsUp);
                                    downSize = resultsUp.size();
                                }
                                // The list holds the target first and then the neighbours, so
                                // after reversing the target sits at index downSize. For example,
                                // with 1 target and 10 neighbours the reversed list has the
                                // neighbours at 0–9 and the target at 10, which is where the list
                                // scrolls; the current history is replaced by this slice.
                                if (results.size() > 0) {
                                    Collections.reverse(results);
                                    //加载数据
                                    chatListAdapter.getData().clear();
                                    chatListAdapter.addData(0, results);
                                    //滚动数据
                                    binding.chatContainer.smoothScrollToPosition(downSize);
                                }
                            }
                        }
                    });
        }
    }
    /**
     * Clears the unread marker, then shows the cached group before the network answers so the mute
     * state, file ban and manager status are set before the input view is configured below.
     */
    @Override
    public void initData() {
        isFirstJoin = true;
        //清除未读标记
        RecentContactUtil.instance(mContext).setMessageSetHasRead(groupId);
        binding.navTitle.setText(groupName);
        //防止由于接口请求慢，后续判断会提前进入。
        if (ChatVersionManager.isHasGroupManageFlag()) {
            // The database copy seeds isBigFlag, isManager and the G005 and G010 flags, and is
            // posted to viewModel.groupDetail so the detail observer also runs for it; the network
            // fetch that follows delivers the fresh copy through the same observer.
            groupDetail = new ImGroupRepository(mContext).getOneByUuid(groupId);
            if (groupDetail != null) {
                isBigFlag = groupDetail.getIsBigFlg();
                ImGroupDetailResponse imGroupDetail = new ImGroupDetailResponse();
                imGroupDetail.setImGroup(groupDetail);
                List<ImGroupManager> groupManagerDbList = new ImGroupManagerRepository(mContext).searchGroupManagerByGroupId(groupId);
                if (groupManagerDbList != null) {
                    imGroupDetail.setGroupManagerDbList(groupManagerDbList);
                    if (groupManagerDbList.size() > 0) {
                        for (int i = 0; i < groupManagerDbList.size(); i++) {
                            if ("G005".equals(groupManagerDbList.get(i).getManagerType())) {
                                groupMuteG005 = groupManagerDbList.get(i).getStatus();
                            }
                            if ("G010".equals(groupManagerDbList.get(i).getManagerType())) {
                                groupForbiddenFileG010 = groupManagerDbList.get(i).getStatus();
                            }
                        }
                    }
                }
                isManager = groupDetail.getGroupPosition() == 100 || groupDetail.getGroupPosition() == 99;
                viewModel.groupDetail.postValue(imGroupDetail);
            }
            viewModel.getGroupDetailV44(groupId, 0);
        } else {
            viewModel.getGroupDetail(groupId);
        }
        // Loading more at the bottom is turned off; a pull-down refresh loads the next older page
        // through loadHistoryMessage.
        binding.chatRefresh.setEnableLoadMore(false);
        binding.chatRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHistoryMessage();
            }
        });
        // The back icon first leaves multi-select mode if it is on, and only otherwise unregisters
        // the bus observers and closes the screen.
        binding.navBackIcon.setOnClickListener(view -> {
            if (chatListAdapter != null && chatListAdapter.isMultiSelect()) {
                closeMultiSelect();
            } else {
                destroyActivity();
                finish();
            }
        });
        // Both title-bar icons stay hidden until a group detail decides whether they are shown.
        binding.navRightIconFirst.setVisibility(View.GONE);
        binding.navRightIconSecond.setVisibility(View.GONE);
        initChatListAdapter();
        binding.chatInput.setForbiddenFile(groupForbiddenFileG010);
        binding.chatInput.setIsBigFlag(isBigFlag);
        binding.chatInput.setOperateBoardData(ImMessageContactType.Group);
        binding.chatInput.setChatInputListener(new ChatInputListener() {
            @Override
            public void chatInputFixLayout() {//修正APP在底部位置
                //解决降低输入框位置后最后一条消息下移到键盘下的情况
                binding.chatContainer.scrollToPosition(chatListAdapter.getData().size() - 1);
            }
            @Override
            public void chatInputAtPerson() {//艾特成员
                if (isBigFlag == 1) { //大群不展示艾特
                    return;
                }
                KLog.d("zzc", "@@@@@@@@：chatInputAtPerson()");
                //弹窗选人
                selectAtMemberDialog = new SelectAtMemberDialog(mContext, groupId);
                selectAtMemberDialog.setOnDismissResultListener((isAtAllPerson, users) -> {
                    if (isAtAllPerson) {
                        atIds.add("all");
                        atNames.add("@" + getString(R.string.contact_all) + " ");
                        binding.chatInput.setEditTextAtMsg(getString(R.string.contact_all) + " ");
                    } else {
                        StringBuilder names = new StringBuilder();
                        if (users.size() > 0) {
                            // With the V515 flag a member's display name falls back from group
                            // nickname to nickname to account name; without it only the name is
                            // used.
                            if (ChatVersionManager.isHasV515Flag()) {
                                for (int i = 0; i < users.size(); i++) {
                                    String userName = users.get(i).getGnickname();
                                    if (StringUtils.isEmpty(userName)) {
                                        userName = users.get(i).getNickName();
                                    }
                                    if (StringUtils.isEmpty(userName)) {
                                        userName = users.get(i).getName();
                                    }
                                    if (i == 0) {
                                        names.append(userName).append(" ");
                                    } else {
                                        names.append("@").append(userName).append(" ");
                                    }
                                    atIds.add(users.get(i).getUuid());
                                    atNames.add("@" + userName + " ");
                                }
                            } else {
                                for (int i = 0; i < users.size(); i++) {
                                    String userName = users.get(i).getName();
                                    if (i == 0) {
                                        names.append(userName).append(" ");
                                    } else {
                                        names.append("@").append(userName).append(" ");
                                    }
                                    atIds.add(users.get(i).getUuid());
                                    atNames.add("@" + userName + " ");
                                }
                            }
                        }
                        binding.chatInput.setEditTextAtMsg(names.toString());
                    }
                    binding.chatInput.hideLayout();
                    binding.chatInput.showEditLayout();
                    // The keyboard is requested 50 ms later, after the edit layout has been made
                    // visible.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        ChatInputView.showKeyboard(GroupChatActivity.this, binding.chatInput.getMsgEditor());
                    }, 50);
                });
                selectAtMemberDialog.show();
            }
            @Override
            public void chatInputSendMessage(String content) {//发送消息
                ImGroupMessage message = new ImGroupMessage();
                message.setContent(content);
                //support type 1
                message.setType(1);
                message.setUuid(groupId);
                // ALT节点
                List<String> altIds = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                for (int i = 0; i < atNames.size(); i++) {
                    if (content.contains(atNames.get(i))) {
                        altIds.add(atIds.get(i));
                        ImContact atContact = sessionUtil.getImContactByUuid(atIds.get(i));
                        if (atContact != null) {
                            sb.append(atContact.getSimAccount()).append(":0").append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                }
                String alts = new Gson().toJson(altIds);
                message.setDomain(sb.toString());
                message.setAlts(alts);
                // extraData carries {"alts":[...]} and, when a robot was chosen and its "#Name "
                // text is still in the content, isRobot 1 with the robot id and the full content;
                // a JSONException leaves whatever keys were already added.
                JSONObject altJsonObject = new JSONObject();
                try {
                    altJsonObject.put("alts", new JSONArray(alts));
                    if (!StringUtils.isEmpty(robotIds) && content.contains(robotNames)) {
                        altJsonObject.put("isRobot", 1);
                        altJsonObject.put("robotId", robotIds);
                        altJsonObject.put("robotContent", content);
                    }
                } catch (JSONException e) {
                }
                message.setExtraData(altJsonObject.toString());

                viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);
                // Mentions and the robot selection are cleared only after the message has been
                // handed to the view model, so the lists cover exactly one message.
                atIds.clear();
                atNames.clear();
                robotIds = "";
                robotNames = "";
            }
            @Override
            public void chatInputChoosePicture() {//相册
                // Opens the picker for up to 9 images or videos; the result arrives as
                // SELECT_PHOTO and is sent by sendImageAndVideoMsg.
                PictureSelectorUtil.pictureSelector(GroupChatActivity.this, SelectMimeType.ofAll(), 9, SELECT_PHOTO);
            }
            @Override
            public void chatInputChooseMixedAttachment() {
                getMixedAttachments().choose();
            }
            @Override
            public void chatInputChooseCamera() {//相机
                // The camera opens only when every requested permission is granted; a partial
                // grant and a denial show the same toast.
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission("android.permission.CAMERA")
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
            public void chatInputChooseVideo() {//视频
                // Video recording needs both camera and microphone; the recorder returns its
                // result under REQUEST_VIDEO.
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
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
            public void chatInputChooseFile() { //文件
                chooseFile();
            }
            @Override
            public void chatInputChooseLocation() { //位置
                //动态权限
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .showWindowTips(getString(R.string.permission_description_location), getString(R.string.permission_description_location_desc))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(GroupChatActivity.this, MapSearchTencentActivity.class);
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
            public void chatInputChooseBill() { //业务单据
                if (AppCallListener.sendBillsCallListener != null) {
                    AppCallListener.sendBillsCallListener.startActivityForChooseBills(GroupChatActivity.this);
                }
            }
            @Override
            public void chatInputChooseDocument() { //企业文档
                if (ChatVersionManager.isHasV515Flag() && App.IsHaveFileCenterFlag()) {
                    //支持新版模块跳转的
                    if (AppCallListener.jumpModuleListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", groupId);
                        bundle.putString("userName", groupName);
                        bundle.putBoolean("isFromGroup", true);
                        AppCallListener.jumpModuleListener.startActivity(mContext, "HtDocumentSelectorActivity", bundle);
                    }
                } else {
                    if (AppCallListener.sendDocumentCallListener != null) {
                        AppCallListener.sendDocumentCallListener.startActivityForChooseDocument(GroupChatActivity.this);
                    }
                }
            }
            @Override
            public void chatInputChooseVideoCall(int callType) { //视频通话
                XXPermissionsUtil.getInstance().with(mContext)
                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        .showWindowTips(getString(R.string.permission_description_camera_record_phone_state), getString(R.string.permission_description_camera_record_phone_state_desc1))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (callType == 0) {
                                        //群通话
                                        if (ChatCallManager.getInstance(mContext).isTelephonyCalling()) {
                                            // 重新尝试发起一次
                                            ToastUtils.showShort(getString(R.string.chat_page_video_call_retry_tips));
                                            return;
                                        }
                                        if (ChatCallManager.isBusy || ChatCallManager.GROUP_CHAT_CALL_FLAG) {
                                            ToastUtils.showShort(getString(R.string.chat_page_video_call_busy_tips));
                                            return;
                                        }
                                        // The group call status is queried only with the V530
                                        // flag. A null response means no call is running, so the
                                        // invite page opens to start one with the user's own uuid
                                        // disabled; otherwise the banner is updated and, when
                                        // inMeetingFlg is -1, the user is offered to join.
                                        if (ChatVersionManager.isHasV530Flag()) {
                                            viewModel.getChatGroupInfo(groupId, new ServiceCallback<ChatMeetingDtoResponse>() {
                                                @Override
                                                public void setResult(ChatMeetingDtoResponse chatMeetingDtoResponse) {
                                                    if (chatMeetingDtoResponse == null) {
                                                        cnt = 0;
                                                        //返回值为null，拉起群邀请页面
                                                        binding.chatCallBannerLayout.setVisibility(View.GONE);
                                                        Intent intent = new Intent(mContext, HtGroupInviteMemberActivity.class);
                                                        intent.putExtra("uuid", groupId);
                                                        intent.putExtra("type", "create_type");
                                                        intent.putExtra("disableUuidStr", App.Uuid());
                                                        startActivity(intent);
                                                    } else {
                                                        cnt = chatMeetingDtoResponse.getUserAllCount();
                                                        if (cnt >= 2 && chatMeetingDtoResponse.getInMeetingFlg() == -1) {
                                                            binding.chatCallBannerLayout.setVisibility(View.VISIBLE);
                                                            binding.chatCallBannerText.setText(String.format(Locale.getDefault(), getString(R.string.chat_page_voice_call_banner), cnt));
                                                        } else {
                                                            binding.chatCallBannerLayout.setVisibility(View.GONE);
                                                        }
                                                        if (chatMeetingDtoResponse.getInMeetingFlg() == -1) {
                                                            //返回值不为null，群内有正在聊天的
                                                            new CommonTipsDialog.Builder(mContext).setMessage(getString(R.string.chat_page_video_call_join_dialog_title)).setMessageTextColor(R.color.oa_gray_dark).setOkText(getString(R.string.chat_call_join), (view, dialog) -> {
                                                                dialog.dismiss();
                                                                ImCallParam callParam = ChatCallManager.getInstance(mContext).getGroupChatCount(groupId);
                                                                if (callParam != null) {
                                                                    ChatCallManager.getInstance(mContext).sendGroupJoinMsg(callParam);
                                                                }
                                                            }).setCancelText(getString(R.string.oa_cancel), (view, dialog) -> {
                                                                dialog.dismiss();
                                                            }).setCancelable(true).setCancelOnTouchOutside(true).create().show();
                                                        } else {
                                                            ToastUtils.showShort(getString(R.string.chat_page_video_call_group_retry_tips));
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        //会议
                                        BottomFillDialog.Builder builder = new BottomFillDialog.Builder(mContext);
                                        builder.addMenu(getString(R.string.chat_meeting_quick_meeting), view -> {
                                            // clickLock swallows a second tap on the same menu
                                            // item so the meeting screen is not started twice.
                                            if (SingleClickSync.clickLock(view)) {
                                                return;
                                            }
                                            //快速会议
                                            Intent intent = new Intent(mContext, HtChatMeetingQuickActivity.class);
                                            intent.putExtra("uuid", groupId);
                                            startActivity(intent);
                                        });
                                        builder.addMenu(getString(R.string.chat_meeting_schedule_meeting), view -> {
                                            if (SingleClickSync.clickLock(view)) {
                                                return;
                                            }
                                            //预约会议
                                            Intent intent = new Intent(mContext, HtChatMeetingReserveActivity.class);
                                            intent.putExtra("uuid", groupId);
                                            startActivity(intent);
                                        });
                                        BottomFillDialog bottomDialog = builder.setMenuTextColor(R.color.text_black).setCancelText(R.string.oa_cancel).setCancelTextColor(R.color.text_black)
                                                .setCanCancel(true).setIsClickDismiss(true).create();
                                        bottomDialog.show();
                                    }
                                } else {
                                    ToastUtils.showShort(getString(R.string.permission_description_camera_record_manually_open_tips2));
                                }
                            }
                        });

            }
            @Override
            public void chatInputChooseCollection() { //收藏
                Intent intent = new Intent(mContext, HtCollectionListActivity.class);
                intent.putExtra("fromType", 1);
                intent.putExtra("toId", groupId);
                startActivity(intent);
            }
            @Override
            public void chatAudioInputFinished(String filePath, Long duration) { //语音输入完毕
                ImGroupMessage message = new ImGroupMessage();
                message.setType(3);
                message.setUuid(groupId);
                message.setFilePath(filePath);
                message.setContent("[" + getString(R.string.chat_msg_type_audio) + "]");
                ImAttachAttr attachAttr = new ImAttachAttr();
                //传的单位是毫秒
                attachAttr.setDuration(duration / 1000);
                File audioFile = new File(filePath);
                if (audioFile.exists() && audioFile.isFile()) {
                    attachAttr.setLength(audioFile.length());
                }
                message.setExtraData(JsonUtil.instance().getGson().toJson(attachAttr));
                message.setAttachAttr(attachAttr);
                viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);

            }
            @Override
            public void chatReplySendMessage(String content, String replyJson) {
                //发送消息
                ImGroupMessage message = new ImGroupMessage();
                message.setContent(content);
                message.setType(11);//不调整type可能导致气泡显示以文本显示
                message.setUuid(groupId);
                // ALT节点
                List<String> altIds = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                for (int i = 0; i < atNames.size(); i++) {
                    if (content.contains(atNames.get(i))) {
                        altIds.add(atIds.get(i));
                        ImContact atContact = sessionUtil.getImContactByUuid(atIds.get(i));
                        if (atContact != null) {
                            sb.append(atContact.getSimAccount()).append(":0").append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                }
                message.setDomain(sb.toString());
                String alts = new Gson().toJson(altIds);
                message.setAlts(alts);
                JSONObject altJsonObject = new JSONObject();
                try {
                    altJsonObject.put("alts", new JSONArray(alts));
                    if (!StringUtils.isEmpty(robotIds) && content.contains(robotNames)) {
                        altJsonObject.put("isRobot", 1);
                        altJsonObject.put("robotId", robotIds);
                        altJsonObject.put("robotContent", content);
                    }
                } catch (JSONException e) {
                }
                message.setExtraData(altJsonObject.toString());
                message.setReplyInfo(replyJson);
                //获取回复的消息类型
                ImReplyParam.GroupReplySonEntity replyParamEntity = JsonUtil.toBean(replyJson, ImReplyParam.GroupReplySonEntity.class);
                message.setReplyParentMsgId(Long.valueOf(replyParamEntity.getParentMsgID()));
                message.setReplyRootMsgId(Long.valueOf(replyParamEntity.getRootMsgID()));
                viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);
                atIds.clear();
                atNames.clear();
                robotIds = "";
                robotNames = "";
            }
            @Override
            public void chatReplyShow() {
            }
            @Override
            public void chatInputPoundKey() {
                //判断是否开启智慧问
                if (ChatVersionManager.isHasV518Flag() && App.isImHaveRobot()) {
                    //打开弹窗，选择机器人
                    SelectPoundRobotDialog selectPoundRobotDialog = new SelectPoundRobotDialog(mContext, groupId);
                    selectPoundRobotDialog.setOnDismissResultListener(contact -> {
                        StringBuilder names = new StringBuilder();
                        if (contact != null && contact.getUuid() != null) {
                            names.append(contact.getName()).append(" ");
                            robotIds = contact.getUuid();
                            robotNames = "#" + contact.getName() + " ";
                        }
                        binding.chatInput.setEditTextAtMsg(names.toString());
                    });
                    selectPoundRobotDialog.show();
                }
            }
            @Override
            public void chatInputSecurity() {
            }
            @Override
            public void chatAudioInputError(String error) {
            }
            @Override
            public void chatInputEmoji(String emojiId, String emojiPath, String emojiImgName, String emojiImgExt) {
                //发送表情
                ImGroupMessage message = new ImGroupMessage();
                message.setType(17);//表情消息
                message.setUuid(groupId);
                if (emojiImgName.toLowerCase().endsWith(".gif")) {
                    message.setContent("[" + getString(R.string.chat_msg_type_emoji) + "] " + emojiImgExt);
                } else {//其他格式转jpg
                    message.setContent("[" + getString(R.string.chat_msg_type_emoji_jpg) + "] " + emojiImgExt);
                }
                String imageFile = StorageUtils.getImageCachePath(mContext) + File.separator + emojiId + "_" + emojiImgName;
                FileUtil.copyFile(emojiPath, imageFile);
                message.setFilePath(imageFile);
                com.alibaba.fastjson.JSONObject emojiJsonObject = new com.alibaba.fastjson.JSONObject();
                emojiJsonObject.put("emojiFileId", emojiId);
                message.setExtraData(emojiJsonObject.toJSONString());
                viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);
            }
            @Override
            public void chatMakeUploadEmoji(ImCommCallback<ChatEmojiBean> payload) {
                //添加自定义表情
                PictureSelectorUtil.pictureSelector(GroupChatActivity.this, SelectMimeType.ofAll(), 1, EMOJI_UPLOAD_REQUEST_CODE);
                makeAddEmojiCallback = payload;
            }
        });

        // Applies the mute state known so far, from the database copy loaded above; the detail
        // observer applies it again when fresh data arrives.
        if (!isManager) {
            if (groupMuteG005 == 1) {
                binding.chatInput.showInputDisableLayout();
            } else {
                binding.chatInput.hideInputDisableLayout();
            }
        } else {
            binding.chatInput.hideInputDisableLayout();
        }
        // Only messages that have been sent or are downloading are forwarded; the others are
        // dropped and a toast is shown if nothing is left.
        binding.chatMultiSelect.findViewById(R.id.ll_forward).setOnClickListener(view -> {
            // 消息转发
            List<ImBaseMessage> checkedMessages = chatListAdapter.getAscCheckedMessages();
            List<ImBaseMessage> filteredMessages = new ArrayList<>();
            if (checkedMessages != null && checkedMessages.size() > 0) {
                boolean isAllMessagesSending = true;
                for (int i = 0; i < checkedMessages.size(); i++) {
                    if (ImMessageDeliverStatus.HasSend.equals(checkedMessages.get(i).getDeliveryState()) || ImMessageDeliverStatus.Downloading.equals(checkedMessages.get(i).getDeliveryState())) {
                        isAllMessagesSending = false;
                        filteredMessages.add(checkedMessages.get(i));
                    }
                }
                if (filteredMessages.size() == 0) {
                    // 全部消息发送中
                    if (isAllMessagesSending) {
                        ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing_sending));
                    } else {
                        ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
                    }
                    return;
                }
                viewModel.batchMessageForward(filteredMessages, groupId, groupName);
            } else {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
            }
        });
        binding.chatMultiSelect.findViewById(R.id.ll_save).setOnClickListener(view -> {
            // 保存
            if (chatListAdapter.getCheckedMessages().size() == 0) {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
                return;
            }
            // 退出多选状态
            viewModel.batchMessageSave(chatListAdapter.getAscCheckedMessages(), o -> closeMultiSelect());
        });
        binding.chatMultiSelect.findViewById(R.id.ll_collect).setOnClickListener(view -> {
            // 收藏
            if (chatListAdapter.getCheckedMessages().size() == 0) {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
                return;
            }
            viewModel.batchMessageCollection(chatListAdapter.getAscCheckedMessages(), binding.chatMultiSelect, o -> closeMultiSelect());
            // 退出多选状态
            closeMultiSelect();
        });
        binding.chatMultiSelect.findViewById(R.id.ll_delete).setOnClickListener(view -> {
            // 删除
            if (chatListAdapter.getCheckedMessages().size() == 0) {
                ToastUtils.showShort(getString(R.string.chat_page_multi_select_nothing));
                return;
            }
            batchMessageDelete(chatListAdapter.getAscCheckedMessages());
        });
        // The recall button is shown only when extended message features are enabled; the recall
        // callback also closes multi-select.
        if (App.isImMsgExpand()) {
            LinearLayout linearLayout = binding.chatMultiSelect.findViewById(R.id.ll_recall);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(view -> {
                // 撤回
                viewModel.batchMessageRevoke(chatListAdapter.getAscCheckedMessages(), groupId, v -> {
                    // 退出多选状态
                    closeMultiSelect();
                });
            });
        } else {
            binding.chatMultiSelect.findViewById(R.id.ll_recall).setVisibility(View.GONE);
        }
        // Opening from search jumps to that message; otherwise the newest page is loaded with
        // cursor 0.
        if (searchMessage != null) {
            viewModel.jumpToMessage(searchMessage);
        } else {
            loadHistoryMessage();
        }
        //查询群组音视频通话状态，在则显示会议室通知
        setChatCallBannerLayout();
        initChatCallBannerLayout();
        // 请勿在“=”与 appid 之间添加任何空字符或者转义符
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        //初始化识别无UI识别对象
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
    }

    /**
     * Created lazily by getMixedAttachments and kept for the life of the screen; onPause saves its
     * draft and onDestroy releases it.
     */
    private LocalMixedAttachmentController mixedAttachments;

    /**
     * Creates the controller on first use, keyed by a draft key built from the group id and the
     * group contact type. Its send callback decodes the mixed message, collects mentions that
     * still appear in its text the same way text sending does, joining domain entries with commas
     * without a trailing one, and saves it through saveLocalMixedMessage.
     */
    private LocalMixedAttachmentController getMixedAttachments() {
        if (mixedAttachments == null) {
            mixedAttachments = new LocalMixedAttachmentController(this,
                    binding.chatInput,
                    LocalMixedMessage.draftKey(groupId, ImMessageContactType.Group),
                    groupId,
                    (message, callback) -> {
                        LocalMixedMessage localMessage = LocalMixedMessage.decode(message);
                        List<String> altIds = new ArrayList<>();
                        StringBuilder alts = new StringBuilder();
                        ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                        for (int i = 0; i < atNames.size(); i++) {
                            if (localMessage.text.contains(atNames.get(i))) {
                                altIds.add(atIds.get(i));
                                ImContact atContact = sessionUtil.getImContactByUuid(atIds.get(i));
                                if (atContact != null) {
                                    if (alts.length() > 0) {
                                        alts.append(",");
                                    }
                                    alts.append(atContact.getSimAccount()).append(":0");
                                }
                            }
                        }
                        String jsonAlt = new Gson().toJson(altIds);
                        viewModel.saveLocalMixedMessage(groupId, message, jsonAlt, alts.toString(), result -> {
                            // On success the mentions and robot are cleared before saveDraftMsg
                            // runs, so the draft stored afterwards holds no stale mentions; on
                            // failure they stay for a retry.
                            if (result) {
                                atIds.clear();
                                atNames.clear();
                                robotIds = "";
                                robotNames = "";
                            }
                            callback.setResult(result);
                            if (result) {
                                saveDraftMsg();
                            }
                        });
                    });
        }
        return mixedAttachments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a picked file, importSelectedDocument may take the result over; when it returns true
        // this call stops and the importer calls onActivityResult again later with its own intent.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
            if (FileUtils.importSelectedDocument(this, data, intent -> onActivityResult(requestCode, resultCode, intent))) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 混合附件的文件、文件夹选择结果
        if (requestCode == 27186 || requestCode == 27187) {
            getMixedAttachments().onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Cancelled results for the codes below are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Opens the returned folder entry by its URI path.
                case OPEN_FOLDER:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = uri.getPath();
                            FileUtils.openFileUsePath(this, path);
                        }
                    }
                    break;
                case SELECT_PHOTO: {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    //图片视频合并到一起
                    sendImageAndVideoMsg(selectList);
                }
                break;
                // A missing or empty capture file means the camera returned nothing, so nothing is
                // sent. With the V515 flag the photo is recompressed in place before a separate
                // thumbnail is written to cameraThumbPath; the extraData holds the image config
                // with "thumb" set to true.
                case REQUEST_CAMERA: {
                    if (StringUtils.isTrimEmpty(cameraPath) || !FileUtils.isFileNotNull(cameraPath)) {
                        return;
                    }
                    List<ImGroupMessage> messageList = new ArrayList<>();
                    ImGroupMessage message = new ImGroupMessage();
                    message.setType(2);
                    message.setUuid(groupId);
                    message.setContent("[" + getString(R.string.chat_msg_type_image) + "]");
                    if (ChatVersionManager.isHasV515Flag()) {
                        ImageUtils.saveCompressQualityBitmap(cameraPath, cameraPath, 1024);
                    }
                    message.setFilePath(cameraPath);
                    //生成缩略图
                    ImageUtils.saveCompressBitmap(ImageUtils.getCompressImageWithOrientation(cameraPath, 0, mContext), 32, cameraThumbPath);
                    message.setThumbnail(cameraThumbPath);
                    Map<String, Object> config = ImageUtils.getImageConfig(cameraPath);
                    config.put("thumb", true);
                    message.setExtraData(JsonUtil.instance().getGson().toJson(config));
                    messageList.add(message);
                    viewModel.saveMsgListToDb(messageList);
                }
                break;
                // The recorder returns the video path in "videoUrl" and its cover in
                // "thumbnailUrl"; the play time and file size from the file go into the attachment
                // and its JSON.
                case REQUEST_VIDEO: {
                    if (data == null) {
                        return;
                    }
                    videoPath = data.getStringExtra("videoUrl");
                    if (StringUtils.isTrimEmpty(videoPath) || !FileUtils.isFileNotNull(videoPath)) {
                        return;
                    }
                    String videoCoverPath = data.getStringExtra("thumbnailUrl");
                    ImGroupMessage message = new ImGroupMessage();
                    message.setType(6);
                    message.setThumbnail(videoCoverPath);
                    message.setFilePath(videoPath);
                    message.setUuid(groupId);
                    message.setContent("[" + getString(R.string.chat_msg_type_video) + "]");
                    ImAttachAttr attachAttr = MediaUtils.getPlayTime(this, videoPath);
                    File audioFile = new File(videoPath);
                    if (audioFile.exists() && audioFile.isFile()) {
                        attachAttr.setLength(audioFile.length());
                    }
                    message.setAttachAttr(attachAttr);
                    message.setExtraData(JsonUtil.instance().getGson().toJson(attachAttr));
                    viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);
                }
                break;
                // The location picker returns a map image path; without it nothing is sent.
                // Latitude and longitude fall back to 0 when the extras are missing.
                case SELECT_LOCATION: {
                    //地点信息
                    String cameraPath = data.getStringExtra("imagePath");
                    if (!StringUtils.isTrimEmpty(cameraPath)) {
                        ImGroupMessage message = new ImGroupMessage();
                        message.setUuid(groupId);
                        message.setType(7);
                        message.setFilePath(cameraPath);
                        String locationStreet = data.getStringExtra("locationStreet");
                        message.setContent("[" + getString(R.string.chat_msg_type_location) + "] " + locationStreet);
                        Map<String, Object> locationMap = ImageUtils.getImageConfig(cameraPath);
                        locationMap.put("latitude", data.getDoubleExtra("latitude", 0));
                        locationMap.put("longitude", data.getDoubleExtra("longitude", 0));
                        locationMap.put("locationName", data.getStringExtra("locationName"));
                        locationMap.put("locationStreet", locationStreet);
                        message.setExtraData(JsonUtil.instance().getGson().toJson(locationMap));
                        viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);
                    }
                }
                break;
                // The URI is resolved to a file path, falling back to the URI's own path. Files
                // over 800 * 1024 * 1024 = 838,860,800 bytes are refused, and the message is only
                // saved after the user confirms it in the file dialog.
                case SELECT_FILE: {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            ToastUtils.showShort(getString(R.string.common_reselect_file));
                            return;
                        }
                        String path = FileUtils.getFilePathByUri(this, uri);
                        if (path == null) {
                            path = uri.getPath();
                        }
                        if (path != null) {
                            File file = new File(path);
                            if (!file.exists()) {
                                ToastUtils.showShort(getString(R.string.common_reselect_file));
                                return;
                            }
                            if (file.length() > 800 * 1024 * 1024) {
                                ToastUtils.showShort(getString(R.string.common_max_limit_file));
                                return;
                            }
                            String fileSize = null;
                            try {
                                fileSize = FileUtils.FormatFileSize(file.length());
                            } catch (Exception e) {
                            }
                            ImGroupMessage message = new ImGroupMessage();
                            message.setType(4);
                            message.setFilePath(path);
                            message.setContent("[" + getString(R.string.chat_msg_type_file) + "] " + file.getName());
                            message.setUuid(groupId);
                            ImAttachAttr attachAttr = new ImAttachAttr();
                            attachAttr.setDaxiao(fileSize);
                            attachAttr.setName(file.getName());
                            attachAttr.setLength(file.length());
                            message.setExtraData(JsonUtil.instance().getGson().toJson(attachAttr));
                            message.setContactType(ImMessageContactType.Group);
                            FileConfirmDialog fileConfirmDialog = new FileConfirmDialog(mContext);
                            fileConfirmDialog.setSendMessage(message);
                            fileConfirmDialog.setOnFileSendClickListener(() -> {
                                viewModel.saveMsgToDb(message, ImMessageDeliverStatus.Sending);
                            });
                            fileConfirmDialog.show();
                        }
                    }
                }
                break;
                // An OK result from the group detail screen closes this chat and unregisters its
                // observers.
                case REQUEST_DETAIL_GROUP:
                    destroyActivity();
                    finish();
                    break;
                // The picked image is compressed into the cache under a millisecond-prefixed name
                // so repeated picks of one file do not overwrite each other, then uploaded. On
                // success the file is copied into the collection folder as
                // "<emojiFileId>_<fileName>" and the stored callback receives the result once.
                case EMOJI_UPLOAD_REQUEST_CODE:
                    List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                    if (localMedia != null && localMedia.size() > 0) {
                        LocalMedia media = localMedia.get(0);
                        String emojiPath;
                        if (!StringUtils.isEmpty(media.getRealPath())) {
                            emojiPath = media.getRealPath();
                        } else {
                            emojiPath = FileUtils.getFilePathByUri(mContext, Uri.parse(media.getPath()));
                        }
                        if (StringUtils.isEmpty(emojiPath)) {
                            return;
                        }
                        String fileName = System.currentTimeMillis() + "_" + media.getFileName();
                        String emojiNewPath = StorageUtils.getImageCachePath(mContext) + File.separator + fileName;
                        ImageUtils.getCompressImageByQS(emojiPath, emojiNewPath, 200);
                        ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                        imMessageApiManager.emojiAddMyCollection(emojiNewPath, result -> {
                            if (result != null) {
                                String filePath = StorageUtils.getEmoticonMyCollectionPath(mContext) + File.separator + result.getEmojiFileId() + "_" + fileName;
                                result.setFileName(fileName);
                                FileUtil.copyFile(emojiNewPath, filePath);
                                result.setEmojiFilePath(filePath);
                                if (makeAddEmojiCallback != null) {
                                    makeAddEmojiCallback.onResult(result);
                                    makeAddEmojiCallback = null;
                                }
                            }

                        });
                    }
                    break;
                // Each selected bill becomes a type 102 message. The payload is a page path built
                // from the bill's id and pageMark, and the extraData is {"msgId",
                // "content":{msgCategory, msgTitle, msgViewDetails, msgContent:[applicant line,
                // time line]}}; malformed JSON sends nothing.
                case 10004:
                    if (data == null || data.getExtras() == null) {
                        return;
                    }
                    if (AppCallListener.sendBillsCallListener != null) {
                        AppCallListener.sendBillsCallListener.chooseBillsCall(data, new AppResultCall() {
                            @Override
                            public <T> void resultCall(T bean) {
                                String alertId = (String) bean;
                                try {
                                    List<ImGroupMessage> messageList = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(alertId);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        //新建对象
                                        ImGroupMessage message = new ImGroupMessage();
                                        message.setType(102);
                                        message.setUuid(groupId);
                                        String bill_url =
                                                "/OAapp/htpages/app/module/trace/view/trace05/htNgTrace05ModalNew.jsp" +
                                                        "?id=" + jsonObject.get("id") +
                                                        "&pageMark=" + jsonObject.get("pageMark") +
                                                        "&languageType=" + "CN" +
                                                        "&assistant=" + "1";
                                        message.setPayload(bill_url);
                                        //组合消息体
                                        JSONObject content = new JSONObject();
                                        content.put("msgCategory", getString(R.string.chat_long_press_share));
                                        content.put("msgTitle", JsonUtil.getJasonValue(jsonObject, "title", ""));
                                        content.put("msgViewDetails", getString(R.string.chat_click_view_details) + ">>");

                                        JSONArray contentArray = new JSONArray();
                                        String applyName = JsonUtil.getJasonValue(jsonObject, "applyName", "");
                                        contentArray.put(getString(R.string.traceApplyName) + ": " + applyName);
                                        String startTime = JsonUtil.getJasonValue(jsonObject, "startTime", "");
                                        contentArray.put(getString(R.string.car_apply_time) + ": " + startTime);

                                        content.put("msgContent", contentArray);

                                        JSONObject extra = new JSONObject();
                                        extra.put("msgId", JsonUtil.getJasonValue(jsonObject, "id", ""));
                                        extra.put("content", content);

                                        //设置ExtraData信息
                                        message.setExtraData(extra.toString());

                                        //要把展示内容添加一下进去
                                        message.setContent("[" + getString(R.string.chat_long_press_share) + "] " + JsonUtil.getJasonValue(jsonObject, "title", ""));
                                        messageList.add(message);
                                    }
                                    viewModel.saveMsgListToDb(messageList);
                                } catch (JSONException e) {
                                }
                            }
                        });
                    }
                    break;
                // Each selected document becomes a type 112 message with the same extraData shape,
                // its msgContent listing modifier, size and modification time, and the title as
                // payload; malformed JSON sends nothing.
                case 2:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            if (AppCallListener.sendDocumentCallListener != null) {
                                AppCallListener.sendDocumentCallListener.chooseDocumentCall(data, new AppResultCall() {
                                    @Override
                                    public <T> void resultCall(T bean) {
                                        try {
                                            String jsonStr = (String) bean;
                                            List<ImGroupMessage> messageList = new ArrayList<>();
                                            JSONArray jsonArray = new JSONArray(jsonStr);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                //新建对象
                                                ImGroupMessage message = new ImGroupMessage();
                                                message.setType(112);
                                                message.setUuid(groupId);
                                                //组合消息体
                                                JSONObject content = new JSONObject();
                                                content.put("msgCategory", getString(R.string.chat_long_press_share));
                                                content.put("msgTitle", JsonUtil.getJasonValue(jsonObject, "msgTitle", ""));
                                                content.put("msgViewDetails", getString(R.string.chat_file_save_to) + ">>");

                                                JSONArray contentArray = new JSONArray();
                                                String modifyUser = JsonUtil.getJasonValue(jsonObject, "modifyUser", "");
                                                contentArray.put(getString(R.string.chat_file_modify) + ": " + modifyUser);
                                                String fileSize = JsonUtil.getJasonValue(jsonObject, "fileSize", "");
                                                contentArray.put(getString(R.string.chat_file_size) + ": " + fileSize);
                                                String modifyTime = JsonUtil.getJasonValue(jsonObject, "modifyTime", "");
                                                contentArray.put(getString(R.string.chat_file_modify_time) + ": " + modifyTime);

                                                content.put("msgContent", contentArray);

                                                JSONObject extra = new JSONObject();
                                                extra.put("msgId", JsonUtil.getJasonValue(jsonObject, "msgId", ""));
                                                extra.put("content", content);

                                                //设置ExtraData信息
                                                message.setExtraData(extra.toString());

                                                //要把展示内容添加一下进去
                                                message.setContent("[" + getString(R.string.chat_long_press_share) + "] " + JsonUtil.getJasonValue(jsonObject, "msgTitle", ""));
                                                message.setPayload(JsonUtil.getJasonValue(jsonObject, "msgTitle", ""));
                                                messageList.add(message);
                                            }
                                            viewModel.saveMsgListToDb(messageList);
                                        } catch (JSONException e) {
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                // Both codes end multi-select mode.
                case 2097155:
                case 2097156:
                    closeMultiSelect();
                    break;
            }
        }
    }
    /**
     * Each touch down first posts a bus event that dismisses open text-operation popups, then
     * dispatches the touch as usual, so a popup closes as soon as the user touches anywhere.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KLog.e("zzc", "点击键盘消息问题 dispatchTouchEvent() 触摸分发 MotionEvent.ACTION_DOWN=");
                LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all").post(130L);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void initChatListAdapter() {
        chatListAdapter = new ChatListMultiItemAdapter(messages);
        if (groupDetail != null) {
            chatListAdapter.setBigGroupFlag(isBigFlag == 1);
        }
        binding.setLayoutManager(new LinearLayoutManager(this));
        binding.setChatListAdapter(chatListAdapter);
        // The Q&A stream controller is attached only in normal mode, not when the screen was
        // opened from search.
        if (searchMessage == null) {
            new QaStreamController(GroupChatActivity.this, binding.chatContainer, chatListAdapter,
                    () -> groupId, true);
        }
        // The returned value tells the adapter whether the long press was consumed; in
        // multi-select mode it returns false and does nothing else.
        chatListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            KLog.e("zzc", "长按 setOnItemChildLongClickListener ");
            if (position < 0 || messages.size() <= 0) {
                return true;
            }
            if (chatListAdapter.isMultiSelect()) {
                return false;
            }
            if (messages.size() > position) {
                //长按头像 @某人
                if (view.getId() == R.id.chatUserHeadL || view.getId() == R.id.chatUserHeadR) {
                    if (view.getId() == R.id.chatUserHeadL) {
                        ImGroupMessage message = (ImGroupMessage) messages.get(position);
                        if (message.getFromId() == null || message.getFromId().contains("system")) {
                            return false;
                        }
                        binding.chatInput.hideLayout();
                        binding.chatInput.showEditLayout();
                        ChatInputView.showKeyboard(GroupChatActivity.this, binding.chatInput.getMsgEditor());
                        if (ChatVersionManager.isHasV515Flag()) {
                            ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                            sessionUtil.getGroupContactName(message.getFromId(), groupId, groupDetail.getMembers(), s -> {
                                if (!StringUtils.isEmpty(s)) {
                                    atIds.add(message.getFromId());
                                    atNames.add("@" + s + " ");
                                    binding.chatInput.setEditTextAtMsg("@" + s + " ");
                                }
                            });
                        } else {
                            new ImSessionUtil(mContext).getImContactByUuid(message.getFromId(), contact -> {
                                if (contact != null) {
                                    atIds.add(contact.getUuid());
                                    atNames.add("@" + contact.getName() + " ");
                                    binding.chatInput.setEditTextAtMsg("@" + contact.getName() + " ");
                                }
                            });
                        }
                        return true;
                    }
                }
                //长按事件类型
                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR || view.getId() == R.id.chatTextContentL || view.getId() == R.id.chatTextContentR || view.getId() == R.id.chatTextReplyContentL || view.getId() == R.id.chatMsgLayout || view.getId() == R.id.chatPlusOneBtn || view.getId() == R.id.chatTextContent) {
                    if (view.getId() == R.id.chatTextContentL || view.getId() == R.id.chatTextContentR || view.getId() == R.id.chatTextReplyContentL) {
                        view = (View) view.getParent().getParent();// 文本类型view重新赋值为容器
                    } else if (view.getId() == R.id.chatPlusOneBtn || view.getId() == R.id.chatTextContent) {
                        view = (View) view.getParent();
                    }
                    ImGroupMessage message = (ImGroupMessage) messages.get(position);
                    LongPressPopup longPressPopup = new LongPressPopup(mContext, message);
                    if (ChatVersionManager.isHasSystemSettingFlag()) {
                        // With system settings enabled, the popup receives the user's group
                        // position and the G012 pin setting.
                        longPressPopup.setGroupIdentity(groupDetail.getGroupPosition(), groupSetPinG012);
                    }
                    longPressPopup.setOnLongPressListener(new MessageLongPressListener(this, view, message, position, chatListAdapter));
                    longPressPopup.showPopupView(view);
                    return true;
                } else {
                    // A long press on shown voice-to-text (state 2) opens a popup for a text copy
                    // of the converted words, with the sender, delivery state and account of the
                    // original message.
                    if (view.getId() == R.id.chatAudioToWordL || view.getId() == R.id.chatAudioToWordR) {//长按语音转文字
                        ImGroupMessage message = (ImGroupMessage) messages.get(position);
                        if (message.getAudioToWordIsShow() == 2) {
                            ImBaseMessage imMessage = new ImBaseMessage();
                            imMessage.setFromId(MessageSenderUtils.getSenderId(message));
                            imMessage.setUuid(message.getUuid());
                            imMessage.setName(MessageSenderUtils.getSenderName(message));
                            imMessage.setType(1);
                            imMessage.setContent(message.getAudioToWord());
                            imMessage.setPayload(message.getAudioToWord());
                            imMessage.setIsSenderFlag(message.getIsSenderFlag());
                            imMessage.setContactType(message.getContactType());
                            imMessage.setDeliveryState(message.getDeliveryState());
                            imMessage.setSimAccount(message.getSimAccount());
                            LongPressPopup longPressPopup = new LongPressPopup(mContext, imMessage);
                            longPressPopup.showPopupAudioToWordView(view);
                        }
                    }
                }
            }
            return true;
        });
        // Clicks on message children are handled by type and by which child view was tapped.
        chatListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KLog.e("zzc", "点击 setOnItemChildClickListener isLongClickHeadImg=");
            if (position < 0 || messages.size() <= 0) {
                return;
            }
            ImGroupMessage message = (ImGroupMessage) chatListAdapter.getData().get(position);
            // For type 9 rows only the re-edit button acts: it copies "oldContent" from the
            // extraData back into the editor; nothing else happens in multi-select mode.
            if (message.getType() == 9) {
                if (chatListAdapter.isMultiSelect()) {
                    return;
                }
                if (view.getId() == R.id.chatMsgReedit) {
                    try {
                        JSONObject jsonObject = new JSONObject(message.getExtraData());
                        String oldContent = jsonObject.getString("oldContent");
                        if (TextUtils.isEmpty(oldContent)) oldContent = "";
                        binding.chatInput.setEditTextAtMsg(oldContent);
                    } catch (JSONException e) {
                    }
                }
                return;
            }
            // In multi-select mode a tap toggles the row's check box; the reply button is nested
            // three levels deep, so the row is reached through three parents instead of one.
            if (chatListAdapter.isMultiSelect()) {
                if (message.getType() == 16) {// 多选状态下，对未读消息分隔线不做处理
                    return;
                }
                CheckView checkView;
                if (view.getId() == R.id.chatReplyBtnL) {
                    checkView = (CheckView) ((View) view.getParent().getParent().getParent()).findViewById(R.id.checkView);
                } else {
                    checkView = (CheckView) ((View) view.getParent()).findViewById(R.id.checkView);
                }
                checkView.setState(!checkView.getState());
                if (checkView.getState()) {
                    chatListAdapter.addCheckedMessage(message);
                } else {
                    chatListAdapter.removeCheckedMessage(message);
                }
            } else {
                //点击事件类型
                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR) {
                    // 点击详情，更多类型消息打开
                    switch (message.getType()) {
                        // The preview opens with the original file if present, else with the
                        // thumbnail, and when no original exists it is downloaded in the
                        // background and its path stored in the database.
                        case 2: {//图片消息
                            ImageBean imageItem = new ImageBean();
                            if (StringUtils.isEmpty(message.getFilePath())) {
                                imageItem.setPath(message.getThumbnail());
                            } else {
                                imageItem.setPath(message.getFilePath());
                            }
                            Intent intentImagePreview = new Intent(GroupChatActivity.this, ChatImagePreviewActivity.class);
                            intentImagePreview.putExtra("IMAGE_ITEM", imageItem);
                            intentImagePreview.putExtra("ImMessage", message);
                            startActivity(intentImagePreview);
                            if (StringUtils.isTrimEmpty(message.getFilePath())) {
                                ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                                sessionUtil.downloadOriginImage(message.getFileKey(), new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String result) {
                                        if (result != null) {
                                            // 更新本地数据库
                                            message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                            message.setFilePath(result);
                                            viewModel.updateDbMessage(message);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                        // Voice plays only once sent; a missing local file is downloaded first and
                        // played from the downloaded copy. The message is reported as read in both
                        // cases.
                        case 3://音频事件
                            if (message.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                if (!StringUtils.isTrimEmpty(message.getFilePath()) && FileUtils.isFileNotNull(message.getFilePath())) {
                                    playAudio(view, message);
                                } else {
                                    //重新下载
                                    //设置下载状态
                                    message.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                    ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                                    sessionUtil.downloadFile(message, new ImCommCallback<ImBaseMessage>() {
                                        @Override
                                        public void onResult(ImBaseMessage result) {
                                            if (result != null) {
                                                // 更新本地数据库
                                                viewModel.updateDbMessage((ImGroupMessage) result);
                                                playAudio(view, (ImGroupMessage) result);
                                            }
                                        }
                                    });
                                }
                                viewModel.sendMessagesHasRead(message, groupId);
                            }

                            break;
                        // A missing file is downloaded on a new thread; isTimeMark is set to 0
                        // while downloading and -1 afterwards, and the row's state is reset to
                        // sent even when the download fails.
                        case 4://文件
                            if (message.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                if (!StringUtils.isTrimEmpty((message.getFilePath())) && FileUtils.isFileNotNull(message.getFilePath())) {
                                    FileUtils.openFileUsePath(GroupChatActivity.this, message.getFilePath());
                                } else {
                                    //重新下载
                                    new Thread(() -> {
                                        //设置下载状态
                                        message.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                        message.setIsTimeMark(0);
                                        runOnUiThread(() -> {
                                            chatListAdapter.notifyDataSetChanged();
                                        });
                                        ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                                        String path = StorageUtils.getFileCachePath(mContext) + File.separator + message.getFileKey();
                                        path += message.getAttachAttr() != null && !StringUtils.isTrimEmpty(message.getAttachAttr().getName()) ? message.getAttachAttr().getName() : "";
                                        sessionUtil.downloadFile(message, new ImCommCallback<ImBaseMessage>() {
                                            @Override
                                            public void onResult(ImBaseMessage result) {
                                                if (result != null) {
                                                    //设置下载状态
                                                    message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                                    message.setFilePath(result.getFilePath());
                                                    message.setIsTimeMark(-1);
                                                    runOnUiThread(() -> {
                                                        chatListAdapter.notifyDataSetChanged();
                                                    });
                                                    // 更新本地数据库
                                                    viewModel.updateDbMessage(message);
                                                } else {
                                                    //直接通知当前状态
                                                    message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                                    message.setIsTimeMark(-1);
                                                    runOnUiThread(() -> {
                                                        chatListAdapter.notifyDataSetChanged();
                                                    });
                                                }
                                            }
                                        });
                                    }).start();
                                }
                                viewModel.sendMessagesHasRead(message, groupId);
                            }
                            break;
                        case 5://含有文件夹的文件
                            ToastUtils.showShort(getString(R.string.chat_page_phone_no_support));

                            break;
                        // Same flow as files, but only the tapped row is refreshed and the player
                        // receives the recorded orientation, or "0" when there is no attachment
                        // info.
                        case 6://视频消息
                            if (message.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                if (!StringUtils.isTrimEmpty(message.getFilePath()) && FileUtils.isFileNotNull(message.getFilePath())) {
                                    Intent intent = new Intent(this, VideoPlayActivity.class);
                                    intent.putExtra("path", message.getFilePath());
                                    // 直接通过视频播放方向判断
                                    if (message.getAttachAttr() != null) {
                                        intent.putExtra("orientation", message.getAttachAttr().getOrientation());
                                    } else {
                                        intent.putExtra("orientation", "0");
                                    }
                                    startActivity(intent);
                                } else {
                                    //重新下载
                                    new Thread(() -> {
                                        //设置下载状态
                                        message.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                        message.setIsTimeMark(0);
                                        runOnUiThread(() -> {
                                            chatListAdapter.notifyItemChanged(position);
                                        });
                                        ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                                        sessionUtil.downloadFile(message, new ImCommCallback<ImBaseMessage>() {
                                            @Override
                                            public void onResult(ImBaseMessage result) {
                                                if (result != null) {
                                                    //设置下载状态
                                                    message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                                    message.setFilePath(result.getFilePath());
                                                    message.setIsTimeMark(-1);
                                                    runOnUiThread(() -> {
                                                        chatListAdapter.notifyItemChanged(position);
                                                    });
                                                    // 更新本地数据库
                                                    viewModel.updateDbMessage(message);
                                                } else {
                                                    //直接通知当前状态
                                                    message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                                    message.setIsTimeMark(-1);
                                                    runOnUiThread(() -> {
                                                        chatListAdapter.notifyItemChanged(position);
                                                    });
                                                }
                                            }
                                        });
                                    }).start();
                                }
                                viewModel.sendMessagesHasRead(message, groupId);
                            }
                            break;
                        case 7: {//地理位置消息
                            Bundle mapBundle = new Bundle();
                            mapBundle.putDouble("latitude", message.getAttachAttr().getLatitude());
                            mapBundle.putDouble("longitude", message.getAttachAttr().getLongitude());
                            mapBundle.putString("name", message.getAttachAttr().getLocationStreet());
                            mapBundle.putString("address", message.getAttachAttr().getLocationName());
                            startActivity(LocationShowActivity.class, mapBundle);
                        }
                        break;
                        case 11://引用人的信息
                            new ReplyMessageDialog(this, message).show();
                            break;
                        case 13://合并转发
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("imBaseMessage", message);
                            bundle.putBoolean("isSecond", false);
                            startActivity(HtMergeMessageActivity.class, bundle);
                            break;
                        case 14://名片
                            try {
                                JSONObject jsonObject = new JSONObject(message.getExtraData());
                                String contactUuid = JsonUtil.getJasonValue(jsonObject, "uuid");
                                Bundle contactBundle = new Bundle();
                                contactBundle.putString("uuid", contactUuid);
                                startActivity(ImContactDetailActivity.class, contactBundle);
                            } catch (Exception e) {

                            }
                            break;
                        // sType 0 opens the document in the file center; numbers parsed from the
                        // JSON come back as Double, hence the cast and the comparison with 0.
                        case 30:
                            //企业文档
                            JSONObject jsonObject;
                            try {
                                // sType为0时打开文件中心文档
                                Map<String, Object> docMap = JsonUtil.toBean(message.getExtraData(), Map.class);
                                Double sType = (Double) docMap.get("sType");
                                if (sType != null && sType == 0) {
                                    String fileId = (String) docMap.get("fileId");
                                    String fileName = (String) docMap.get("fileName");
                                    ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                                    sessionUtil.showFileCenterDocument(fileId, fileName, message, result -> {
                                    });
                                }
                            } catch (Exception e) {

                            }
                            break;
                        // A stype of 1 opens the meeting waiting screen for the meetingNo in the
                        // extraData.
                        case 100:
                            try {
                                if (!StringUtils.isEmpty(message.getExtraData())) {
                                    jsonObject = new JSONObject(message.getExtraData());
                                    int stype = JsonUtil.getJasonIntValue(jsonObject, "stype");
                                    if (stype == 1) {
                                        String modelUrl =
                                                JsonUtil.getJasonValue(jsonObject, "meetingNo");

                                        Intent intent = new Intent(mContext, HtChatMeetingWaitActivity.class);
                                        intent.putExtra("meetingNo", modelUrl);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {

                            }
                            break;
                        // Bills from a system sender open the system message screen with a send
                        // time formatted from msgId as epoch milliseconds and the message type;
                        // bills from users open in the bill viewer.
                        case 102:  //业务单据 显示日志
                            if (message.getFromId().contains("system")) {
                                if (AppCallListener.systemMsgCallListener != null) {
                                    try {
                                        String timeStr = DateUtils.formateDate(new Date(message.getMsgId()), "yyyy-MM-dd HH:mm");
                                        Map<String, Object> map = JsonUtil.toBean(message.getExtraData(), Map.class);
                                        map.put("sendTime", timeStr);
                                        map.put("type", message.getType());
                                        AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this, JsonUtil.instance().getGson().toJson(map));
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                if (AppCallListener.sendBillsCallListener != null) {
                                    AppCallListener.sendBillsCallListener.viewBillsCall(message.getExtraData(), mContext);
                                }
                            }
                            break;
                        case 112:  //文件中心
                            if (message.getFromId().contains("system")) {
                                if (AppCallListener.systemMsgCallListener != null) {
                                    try {
                                        String timeStr = DateUtils.formateDate(new Date(message.getMsgId()), "yyyy-MM-dd HH:mm");
                                        Map<String, Object> map = JsonUtil.toBean(message.getExtraData(), Map.class);
                                        map.put("sendTime", timeStr);
                                        map.put("type", message.getType());
                                        AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this, JsonUtil.instance().getGson().toJson(map));
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                if (AppCallListener.sendDocumentCallListener != null) {
                                    AppCallListener.sendDocumentCallListener.viewDocumentCall(mContext, message.getExtraData(), message.getFilePath(), new AppResultCall() {
                                        @Override
                                        public <T> void resultCall(T t) {
                                            String result = (String) t;
                                            if (result != null) {
                                                // 更新本地数据库
                                                message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                                message.setFilePath(result);
                                                viewModel.updateDbMessage(message);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        // Other types above 100 go to the system message screen the same way, if
                        // the host provides a listener.
                        default:
                            if (message.getType() > 100) {
                                if (AppCallListener.systemMsgCallListener != null) {
                                    try {
                                        String timeStr = DateUtils.formateDate(new Date(message.getMsgId()), "yyyy-MM-dd HH:mm");
                                        Map<String, Object> map = JsonUtil.toBean(message.getExtraData(), Map.class);
                                        map.put("sendTime", timeStr);
                                        map.put("type", message.getType());
                                        AppCallListener.systemMsgCallListener.startActivityForSystemMsg(this, JsonUtil.instance().getGson().toJson(map));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            break;
                    }
                } else if (view.getId() == R.id.chatUserHeadL || view.getId() == R.id.chatUserHeadR) {
                    if (message.getFromId() != null && !message.getFromId().contains("system")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", message.getFromId());
                        bundle.putString("groupId", groupId);
                        startActivity(ImContactDetailActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.chatGroupUnReadR) {
                    if (groupDetail == null) {
                        return;
                    }
                    List<String> alts = new ArrayList<>();
                    if (!TextUtils.isEmpty(message.getAlts()) && !"null".equals(message.getAlts())) {
                        alts = JsonUtil.jsonToList(message.getAlts(), String.class);
                    }
                    boolean isAtAllFlag = false;
                    for (String s : alts) {
                        if (s.equals("all")) {
                            isAtAllFlag = true;
                            break;
                        }
                    }
                    UnReadDetailDialog unReadDetailDialog = new UnReadDetailDialog(groupDetail.getSimGroupId(), message.getPacketId(), alts, isAtAllFlag);
                    unReadDetailDialog.show(getSupportFragmentManager(), "tag");
                } else if (view.getId() == R.id.chatLeft || view.getId() == R.id.chatRight) {
                    //消息点击事件
                    binding.chatInput.hideLayout();
                    binding.chatInput.hideKeyboard(mContext);
                } else if (view.getId() == R.id.chatReplyBtnL) {
                    binding.chatInput.hideLayout();
                    binding.chatInput.showEditLayout();
                    ChatInputView.showKeyboard(GroupChatActivity.this, binding.chatInput.getMsgEditor());
                    binding.chatInput.showReplyLayout(message, groupDetail.getMembers());
                    new ImSessionUtil(mContext).getReplySenderName(message, groupDetail.getMembers(), senderName -> {
                        // 添加@列表
                        String fromId = MessageSenderUtils.getSenderId(message);
                        if (!App.Uuid().equals(fromId) && !StringUtils.isTrimEmpty(senderName)) {
                            atIds.add(fromId);
                            atNames.add("@" + senderName + " ");
                        }
                    });
                } else if (view.getId() == R.id.chatPinLayout) { //群pin消息
                    Intent intent = new Intent(mContext, HtChatMsgPinListActivity.class);
                    intent.putExtra("uuid", groupId);
                    startActivity(intent);
                } else if (view.getId() == R.id.chatPlusOneBtn) { //点击+1
                    SimCustomMessage.GroupExtra groupExtra = com.alibaba.fastjson.JSONObject.parseObject(message.getGroupExtra(), SimCustomMessage.GroupExtra.class);
                    int currentNumber = 0;//当前点击的次数
                    if (groupExtra != null) {
                        List<SimCustomMessage.GroupUserInfo> groupUserInfo = groupExtra.getInfo().getAddOneInfo().getUsers();
                        if (groupUserInfo != null && groupUserInfo.size() > 0) {
                            //先对比当前的群中有没有记录
                            for (int i = 0; i < groupUserInfo.size(); i++) {
                                if (App.getImSimAccount().equals(groupUserInfo.get(i).getAccount())) {
                                    currentNumber = groupUserInfo.get(i).getCount();
                                    break;
                                }
                            }
                        }
                    }
                    currentNumber++;
                    String plusOneStr = "+" + currentNumber;
                    viewModel.sendTextPlusOne(groupId, message.getContent(), result -> {
                        KLog.e("zzc", "sendTextPlusOne view.getY()=" + view.getY() + "  view.getTop()=" + view.getTop());
                        //动画显示在外侧
                        TextView plusOneBtn = new TextView(mContext);
                        plusOneBtn.setText(plusOneStr);
                        plusOneBtn.setTextSize(28);
                        plusOneBtn.setTypeface(Typeface.DEFAULT_BOLD);
                        plusOneBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_F26B23));
                        ConstraintLayout.LayoutParams _layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        _layoutParams.startToStart = 0;
                        _layoutParams.endToEnd = 0;
                        _layoutParams.topToTop = 0;
                        _layoutParams.topMargin = view.getTop() + ((View) view.getParent().getParent()).getTop() - view.getHeight();
                        binding.chatListLayout.addView(plusOneBtn, _layoutParams);
                        // 设置 TextView 可见
                        plusOneBtn.setVisibility(View.VISIBLE);
                        // 使用 Handler 延迟移除 TextView
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            // 启动动画
                            plusOneBtn.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_plus_one_translate_alpha));
                            Handler removeView = new Handler(Looper.getMainLooper());
                            removeView.postDelayed(() -> {
                                plusOneBtn.setVisibility(View.GONE);
                                binding.chatListLayout.removeView(plusOneBtn);
                            }, 500);
                        }, 100);
                    });

                } else if (view.getId() == R.id.chatSendFailR) {
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_msg_resend_msg))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.chat_msg_resend_btn), (view2, dialog) -> {
                                // 重发消息
                                viewModel.resendMsg(message, ImMessageDeliverStatus.Sending);
                                chatListAdapter.notifyItemChanged(position);
                                dialog.dismiss();
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(false)
                            .create().show();
                }
            }
        });
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                binding.chatInput.hideLayout();
                binding.chatInput.hideKeyboard(mContext);
            }
        });
        // Returning false leaves the touch to the list, so scrolling still works while the input
        // panel and keyboard close.
        binding.chatContainer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.chatInput.hideLayout();
                binding.chatInput.hideKeyboard(mContext);
            }
            return false;
        });
        // Checks every message from the row under the 180 dp line down to the newest, skipping
        // recall notices and unread dividers; earlier selections are cleared first.
        binding.chatSelectMsgLayout.setOnClickListener(v -> {
            View view = binding.chatContainer.findChildViewUnder(0, ScreenUtils.dip2px(mContext, 180));
            if (view != null) {
                multiSelectPosition = binding.chatContainer.getChildAdapterPosition(view);
            } else {
                multiSelectPosition = -1;
            }
            if (multiSelectPosition < 0 || messages.size() <= 0) {
                return;
            }
            //选择当前及以下消息
            chatListAdapter.clearCheckedMessages();
            for (int i = multiSelectPosition; i < messages.size(); i++) {
                if (messages.get(i).getType() == 9 || messages.get(i).getType() == 16) {  // 撤回消息，未读消息不做选择
                    continue;
                }
                chatListAdapter.addCheckedMessage(messages.get(i));
            }
            chatListAdapter.notifyDataSetChanged();
        });
        //禁止动画处理
        binding.chatContainer.setItemAnimator(null);
    }
    // 加载聊天历史记录
    private void loadHistoryMessage() {
        //查询历史记录
        if (chatListAdapter == null || chatListAdapter.getData().size() == 0) {
            viewModel.searchHistoryMessages(groupId, 0);
        } else {
            Long downMsgId = messages.get(0).getMsgId();
            viewModel.searchHistoryMessages(groupId, downMsgId);
        }
    }

    /**
     * Pages arrive newest first and are reversed before insertion at the top, so the list stays
     * oldest to newest. The row that was first before the insert is refreshed: with 20 rows loaded
     * and a page of 10, the old first row moves to index 10 and is redrawn.
     */
    private void addMessageList(List<ImGroupMessage> messageList, Boolean isFirstOpen) {
        Collections.reverse(messageList);
        //倒序后插入到当前显示数据的前面
        chatListAdapter.addData(0, messageList);
        if (chatListAdapter.getData().size() > messageList.size()) {
            chatListAdapter.notifyItemChanged(messageList.size());
        }
        if (isFirstOpen) {
            //第一次打开界面时滚动到底部
            binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
        }
        binding.chatRefresh.finishRefresh();
    }

    /**
     * Sizes the spacer below the input to the keyboard height, or to 10 dp when it is closed, and
     * keeps the last message in view when the keyboard opens; an open @ picker is told the new
     * height to hold its position.
     */
    private void initKeyboardListener() {
        Keyboard1Utils.registerKeyboardHeightListener(this, new Keyboard1Utils.OnKeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
                if (height == 0) {
                    layoutParams.height = ConvertUtils.dp2px(10);
                } else {
                    layoutParams.height = height;
                }
                binding.viewKeyboard.setLayoutParams(layoutParams);
                if (height > 10) {
                    //解决降低输入框位置会挡住最后一条消息的情况
                    binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
                }
                if (selectAtMemberDialog != null) {
                    //固定选择框窗口位置
                    selectAtMemberDialog.onKeyboardHeightListener(height);
                }
            }
        });
    }
    @Override
    public Boolean keyboardEnable() {
        return false;
    }
    /**
     * Names the photo and its thumbnail with one timestamp and passes a content URI for the photo
     * file under the "output" extra, which the camera app uses as the file to write to.
     */
    private void startCamera() {
        String camera_tmp = System.currentTimeMillis() + "";
        cameraPath = StorageUtils.getImageCachePath(mContext) + File.separator + camera_tmp + ".jpg";
        cameraThumbPath = StorageUtils.getImageCachePath(mContext) + File.separator + camera_tmp + "_thumbnail.jpg";
        File cameraFile = new File(cameraPath);
        Uri imageUri = FileUtils.getUri(mContext, cameraFile);
        //启动相机程序
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void startVideoCamera() {
        //启动相机程序
        Intent intent = new Intent(mContext, WheelCameraActivity.class);
        intent.putExtra("savePath", StorageUtils.getVideoCachePath(this));
        startActivityForResult(intent, REQUEST_VIDEO);
    }
    /**
     * 播放音频
     *
     * @param view
     * @param message
     */
    final void playAudio(View view, ImGroupMessage message) {
        if (audioPlaying) {//正在播放
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
            if (imageView != null) {
                imageView.stopAnimate();
            }
            if (message.getId().equals(currentAudioPlayId)) {//如果点击的是当前正在播放中的语音则不再播放
                currentAudioPlayId = -1l;
                return;
            }
        }
        imageView = (GifImageView) view.findViewById(message.getIsSenderFlag() == 0 ? R.id.chatAudioIconL : R.id.chatAudioIconR);
        AudioPlayManager.playAudio(this, message.getFilePath(), 0, new AudioPlayManager.OnPlayAudioListener() {
            @Override
            public void onPlay() {
                audioPlaying = true;
                currentAudioPlayId = message.getId();
                imageView.startAnimate();
            }
            @Override
            public void onComplete() {
                audioPlaying = false;
                currentAudioPlayId = -1l;
                imageView.stopAnimate();
            }
            @Override
            public void onError(String s) {
                audioPlaying = false;
                currentAudioPlayId = -1l;
                imageView.stopAnimate();
                ToastUtils.showShortSafe(s);
            }
        });
    }
    /**
     * 调用系统api选择文件
     */
    private void chooseFile() {
        Intent inboundIntent = new Intent(Intent.ACTION_GET_CONTENT);
        inboundIntent.setType("*/*");
        inboundIntent.addCategory(Intent.CATEGORY_OPENABLE); // 添加CATEGORY_OPENABLE过滤标签
        startActivityForResult(inboundIntent, SELECT_FILE);
    }
    /**
     * 保存草稿消息
     */
    private void saveDraftMsg() {
        String content = binding.chatInput.getMsgEditor().getText().toString();
        ImDraftMessage messageDraft = new ImDraftMessage();
        messageDraft.setUuid(groupId);
        messageDraft.setMsgContent(content);
        if (binding.chatInput.getChatReplyLayout().getVisibility() == View.VISIBLE) {
            messageDraft.setType(11);
            messageDraft.setReplyMsgId(replyMsgId);
        } else {
            messageDraft.setType(1);
            messageDraft.setReplyMsgId(0l);
        }
        if (groupDetail != null) {
            messageDraft.setSimAccount(groupDetail.getSimGroupId());
        }
        if (atIds.size() > 0) {
            messageDraft.setAlts(new Gson().toJson(atIds));
            messageDraft.setAltNames(new Gson().toJson(atNames));
        }
        //插入或者更新草稿消息
        ImDraftMessageRepository draftMessageRepository = new ImDraftMessageRepository(mContext);
        draftMessageRepository.insertOrUpdateDraftMessage(messageDraft);
    }
    /**
     * 设置草稿消息
     */
    private void setEditorFromDraftMsg() {
        ImDraftMessageRepository draftMessageRepository = new ImDraftMessageRepository(mContext);
        ImDraftMessage draftMessage = draftMessageRepository.getDraftMessageByUuid(groupId);
        if (draftMessage != null && !StringUtils.isEmpty(draftMessage.getMsgContent())) {
            if ("@".equals(draftMessage.getMsgContent())) {
                binding.chatInput.getMsgEditor().setText(draftMessage.getMsgContent() + " "); // 避免触发输入监听
                binding.chatInput.getMsgEditor().setText(draftMessage.getMsgContent());
            } else {
                SpannableString spannableString = EmojiUtils.text2Emoji(mContext, draftMessage.getMsgContent(), binding.chatInput.getMsgEditor().getTextSize());
                binding.chatInput.getMsgEditor().setText(spannableString);
            }
            if (!StringUtils.isEmpty(draftMessage.getAlts())) {
                // Restored mentions replace the in-memory lists, keeping the index pairing
                // that sending relies on.
                atIds.clear();
                atNames.clear();
                atIds.addAll(JsonUtil.jsonToList(draftMessage.getAlts(), String.class));
                atNames.addAll(JsonUtil.jsonToList(draftMessage.getAltNames(), String.class));
            }
        }
    }
    /**
     * Only with the V530 flag. For a running call with at least 2 participants the banner shows
     * the count and loads up to 100 participants, building one avatar per participant; if the
     * screen is no longer valid, avatar creation returns null and the update stops.
     */
    private void setChatCallBannerLayout() {
        //查询群组通讯通话信息
        if (ChatVersionManager.isHasV530Flag()) {
            viewModel.getChatGroupInfo(groupId, new ServiceCallback<ChatMeetingDtoResponse>() {
                @Override
                public void setResult(ChatMeetingDtoResponse chatMeetingDtoResponse) {
                    KLog.e("zzc", "callBannerObserver 横幅 onCreate() " + chatMeetingDtoResponse);
                    if (chatMeetingDtoResponse == null) {
                        cnt = 0;
                        binding.chatCallBannerLayout.setVisibility(View.GONE);
                        binding.chatCallBannerExtLayout.setVisibility(View.GONE);
                        binding.chatCallBannerJoinIcon.setImageResource(R.mipmap.comm_arrow_right_gray);
                    } else {
                        cnt = chatMeetingDtoResponse.getUserAllCount();
                        if (cnt >= 2 && chatMeetingDtoResponse.getInMeetingFlg() == -1) {
                            binding.chatCallBannerLayout.setVisibility(View.VISIBLE);
                            binding.chatCallBannerText.setText(String.format(Locale.getDefault(), getString(R.string.chat_page_voice_call_banner), cnt));
                            ImChatMeetingApiNet chatMeetingApiNet = new ImChatMeetingApiNet();
                            chatMeetingApiNet.meetingGetUserList(chatMeetingDtoResponse.getId(), chatMeetingDtoResponse.getMeetingNo(), chatMeetingDtoResponse.getRoomId(), null, "", 0, 100,
                                    meetingUserList -> {
                                        if (meetingUserList != null && meetingUserList.size() > 0) {
                                            List<View> peerViews = new ArrayList<>();
                                            for (int i = 0; i < meetingUserList.size(); i++) {
                                                ChatMeetingPeerBean fromPeer = new ChatMeetingPeerBean();
                                                fromPeer.setUuid(meetingUserList.get(i).getUserId());
                                                fromPeer.setName(meetingUserList.get(i).getUserName());
                                                fromPeer.setAvatar(meetingUserList.get(i).getAvatar());
                                                fromPeer.setJoinType(meetingUserList.get(i).getJoinType());
                                                View peerView = addPeerView(fromPeer);
                                                if (peerView == null) {
                                                    return;
                                                }
                                                peerViews.add(peerView);
                                            }
                                            resetPeerView(peerViews);
                                        }
                                    });
                        } else {
                            binding.chatCallBannerLayout.setVisibility(View.GONE);
                            binding.chatCallBannerExtLayout.setVisibility(View.GONE);
                            binding.chatCallBannerJoinIcon.setImageResource(R.mipmap.comm_arrow_right_gray);
                        }
                    }
                }
            });
        }
    }
    /**
     * Expanding the banner is refused once cnt reaches the configured maximum. The join button
     * repeats the phone and busy checks, hides the banner if the call is gone, and joins through
     * the V530 meeting flow when meetings are enabled, otherwise through a join message.
     */
    private void initChatCallBannerLayout() {
        binding.chatCallBannerFirstLayout.setOnClickListener(v -> {
            if (binding.chatCallBannerExtLayout.getVisibility() == View.GONE) {
                if (cnt >= App.getGroupMeetingUserMaxCnt()) {
                    ToastUtils.showShort(String.format(getString(R.string.chat_meeting_support_max_number_tips), App.getGroupMeetingUserMaxCnt()));
                    return;
                }
                binding.chatCallBannerExtLayout.setVisibility(View.VISIBLE);
                binding.chatCallBannerJoinIcon.setImageResource(R.mipmap.arrow_up);
            } else {
                binding.chatCallBannerExtLayout.setVisibility(View.GONE);
                binding.chatCallBannerJoinIcon.setImageResource(R.mipmap.comm_arrow_right_gray);
            }
        });
        binding.chatCallBannerJoinBtn.setOnClickListener(v -> {
            XXPermissionsUtil.getInstance().with(mContext)
                    .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                    .showWindowTips(getString(R.string.permission_description_camera_record_phone_state), getString(R.string.permission_description_camera_record_phone_state_desc1))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                if (ChatCallManager.getInstance(mContext).isTelephonyCalling()) {
                                    // 重新尝试发起一次
                                    ToastUtils.showShort(getString(R.string.chat_page_video_call_retry_tips));
                                    return;
                                }
                                if (ChatCallManager.isBusy || ChatCallManager.GROUP_CHAT_CALL_FLAG) {
                                    ToastUtils.showShort(getString(R.string.chat_page_video_call_busy_tips));
                                    return;
                                }
                                ImCallParam callParam = ChatCallManager.getInstance(mContext).getGroupChatCount(groupId);
                                if (callParam == null) {
                                    ToastUtils.showShort(getString(R.string.permission_description_camera_record_closed_tips1));
                                    binding.chatCallBannerLayout.setVisibility(View.GONE);
                                } else {
                                    if (ChatVersionManager.isHasV530Flag() && App.isImHaveMeeting()) {
                                        ChatCallManager.getInstance(mContext).setGroupChatCount(callParam);
                                        ChatCallManager.getInstance(mContext).setJoinGroupV530(callParam.getExtra().getMeetingNo(), callParam.getExtra().getRoom());
                                    } else {
                                        ChatCallManager.getInstance(mContext).sendGroupJoinMsg(callParam);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.permission_description_camera_record_desc1));
                            }
                        }
                    });
        });
    }

    /**
     * Returns null when the context is no longer valid so callers stop. The avatar is 35 dp
     * square; its margins are set in raw pixels.
     */
    private View addPeerView(ChatMeetingPeerBean chatMeetingPeerBean) {
        //判断是否可执行
        if (!AppUtils.assertValidRequest(mContext)) {
            return null;
        }
        CustomRoundAngleImageView peerView = new CustomRoundAngleImageView(getBaseContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(35), ConvertUtils.dp2px(35));
        layoutParams.leftMargin = 12;
        layoutParams.topMargin = 10;
        layoutParams.rightMargin = 12;
        layoutParams.bottomMargin = 10;
        peerView.setLayoutParams(layoutParams);
        peerView.setRadius(5);
        peerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        peerView.setTextSize(0.3f);
        peerView.showHeadImage(chatMeetingPeerBean.getName(), chatMeetingPeerBean.getAvatar());
        return peerView;
    }

    /**
     * Lays avatars out in centred rows of 6 when the meeting limit is above 10, else 5. The row
     * count rounds up: 13 avatars at 6 per row give 13/6 = 2 plus 1 for the remainder, so rows of
     * 6, 6 and 1. Each avatar is detached from any earlier parent before being added.
     */
    private void resetPeerView(List<View> peerViews) {
        //判断是否可执行
        if (!AppUtils.assertValidRequest(mContext)) {
            return;
        }
        binding.chatCallBannerMemberLayout.removeAllViews();
        int totalItemCount = peerViews.size();
        int itemsPerRow = App.getGroupMeetingUserMaxCnt() > 10 ? 6 : 5; // 每行的Item数量
        int totalRows = (totalItemCount / itemsPerRow) + (totalItemCount % itemsPerRow == 0 ? 0 : 1); // 计算总行数
        for (int i = 0; i < totalRows; i++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayoutParams.gravity = Gravity.CENTER; // 使每行居中显示
            rowLayout.setLayoutParams(rowLayoutParams);
            for (int j = i * itemsPerRow; j < Math.min(totalItemCount, (i + 1) * itemsPerRow); j++) {
                View peerView = peerViews.get(j);
                ViewParent parent = peerView.getParent();
                if (parent instanceof ViewManager) {
                    ViewManager viewManager = (ViewManager) parent;
                    viewManager.removeView(peerView);
                }
                rowLayout.addView(peerView);
            }

            binding.chatCallBannerMemberLayout.addView(rowLayout);
        }
    }
    /**
     * Converts the first queued voice message to text on a worker thread. A running conversion is
     * awaited by polling every 100 ms, and isAudioToWordStop ends the wait. printResult removes the
     * queue head when the last result arrives; skipAudioToWord drops it when the conversion fails.
     */
    public void executeStream() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (chatAudioMessageList.size() == 0) {
                    return;
                }
                while (!tryStartAudioToWord()) {
                    if (isAudioToWordStop) {
                        break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
                if (isAudioToWordStop) {
                    return;
                }
                // 清空听写缓存
                buffer.setLength(0);
                mIatResults.clear();
                // 设置参数
                setParam();
                //设置音频来源为外部文件
                mIat.setParameter("audio_source", "-1");
                //设置采样率
                mIat.setParameter("sample_rate", "8000");
                // 非阻塞，成功返回0,失败返回错误码
                ret = mIat.startListening(mRecognizerListener);
                // A non-zero value means the start failed; the queue head is dropped.
                if (ret != 0) {
                    //启动听写失败
                    skipAudioToWord();
                    return;
                } else { //写入音频流
                    // The file is split into chunks of length/3 bytes, so a 9,000-byte file is
                    // written as three 3,000-byte chunks, one per second; after the last chunk
                    // stopListening lets the recognizer deliver its final result.
                    byte[] content = FucUtil.readAudioFile(chatAudioMessageList.get(0).getFilePath());
                    if (content != null) {
                        int length = content.length;
                        byte[] buffer = new byte[length / 3];
                        // 将音频数据分批传入听写服务
                        ArrayList<byte[]> audioData = FucUtil.splitBuffer(content, length, buffer.length);
                        for (int i = 0; i < audioData.size(); i++) {
                            // 向听写服务写入音频流数据
                            mIat.writeAudio(audioData.get(i), 0, audioData.get(i).length);
                            try {
                                Thread.sleep(1 * 1000);
                            } catch (Exception e) {
                            }
                        }
                        // 音频流数据写完后应停止听写，否则候选词服务资源不会释放
                        mIat.stopListening();
                    } else {
                        // An unreadable file cancels the session and drops the queue head so the
                        // next conversion can claim the slot.
                        mIat.cancel();
                        skipAudioToWord();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Claims the conversion slot; returns false while another conversion holds it.
     */
    private synchronized boolean tryStartAudioToWord() {
        if (isAudioToWordStart) {
            return false;
        }
        isAudioToWordStart = true;
        return true;
    }

    /**
     * Drops the queue head whose conversion failed, so no final result will remove it, and frees
     * the slot for the next run.
     */
    private void skipAudioToWord() {
        if (chatAudioMessageList.size() > 0) {
            chatAudioMessageList.remove(0);
        }
        isAudioToWordStart = false;
    }

    /**
     * Reads the accent, the front and back silence timeouts (default 10000) and the punctuation
     * setting from the recognizer preferences; the language is fixed to zh_cn.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);
        // 设置语言
        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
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

    /**
     * Each piece is stored under its sn and all pieces so far are joined, e.g. sn 1 "Hello" and sn
     * 2 " world" give "Hello world". On the last piece the queue head is marked shown (state 2),
     * given the text or the not-recognized message when empty, saved to the database and removed,
     * and the slot is freed.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            if (chatAudioMessageList.size() > 0) {
                chatAudioMessageList.get(0).setAudioToWordIsShow(2);
                if (TextUtils.isEmpty(resultBuffer.toString())) {
                    chatAudioMessageList.get(0).setAudioToWord(getString(R.string.chat_page_audio_not_recognized));
                } else {
                    chatAudioMessageList.get(0).setAudioToWord(resultBuffer.toString());
                }
                chatListAdapter.notifyDataSetChanged();
                // 更新本地数据库
                new ImGroupMessageRepository(mContext).updateImMessage(chatAudioMessageList.get(0));
                chatAudioMessageList.remove(0);
            }
            isAudioToWordStart = false;
        }
    }
    /**
     * Like the back icon: leaves multi-select first, otherwise unregisters the observers and goes
     * back.
     */
    @Override//点击返回键，监控 “退出多选” 状态
    public void onBackPressed() {
        if (chatListAdapter != null && chatListAdapter.isMultiSelect()) {
            closeMultiSelect();
        } else {
            destroyActivity();
            super.onBackPressed();
        }
    }
    /**
     * 关闭“多选”状态
     */
    private void closeMultiSelect() {
        if (chatListAdapter != null && chatListAdapter.isMultiSelect()) {
            chatListAdapter.setMultiSelect(false);
            chatListAdapter.clearCheckedMessages();
            chatListAdapter.notifyDataSetChanged();

            binding.chatInput.setVisibility(View.VISIBLE);
            binding.chatInput.hideKeyboard(mContext);
            binding.chatMultiSelect.setVisibility(View.GONE);
            binding.chatSelectMsgLayout.setVisibility(View.GONE);
            // 恢复状态
            multiSelectPosition = -1;
            //退出多选重新展示
            if (cnt >= 2) {
                binding.chatCallBannerLayout.setVisibility(View.VISIBLE);
                binding.chatCallBannerText.setText(String.format(Locale.getDefault(), getString(R.string.chat_page_voice_call_banner), cnt));
            }
        }
    }
    // 批量删除消息
    public void batchMessageDelete(List<ImBaseMessage> messages) {
        HtChatDeleteTipsDialog deleteTipsDialog = new HtChatDeleteTipsDialog(mContext, getString(R.string.chat_page_delete_select_msg_tips),
                getString(R.string.chat_page_delete_select_msg_sync_check), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 1) {// 同步删除
                    for (ImBaseMessage baseMessage : messages) {
                        viewModel.deleteOneMessage((ImGroupMessage) baseMessage, o -> {
                            if (o) {
                                GroupChatActivity.this.messages.remove(baseMessage);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    ToastUtils.showShort(getString(R.string.deleteSucceed));
                    // 退出多选状态
                    closeMultiSelect();
                } else {// 移除
                    for (ImBaseMessage baseMessage : messages) {
                        viewModel.deleteOneMessageLocal((ImGroupMessage) baseMessage, o -> {
                            if (o) {
                                GroupChatActivity.this.messages.remove(baseMessage);
                                chatListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    ToastUtils.showShort(getString(R.string.deleteSucceed));
                    // 退出多选状态
                    closeMultiSelect();
                }
            }
        });
        deleteTipsDialog.show();
    }
    //更新群邀请数量
    public void updateGroupInviteCount() {
        if (ChatVersionManager.isHasGroupManageFlag()) {
            viewModel.getGroupInviteCount(groupId, inviteCount -> {
                if (inviteCount > 0) {
                    binding.chatInviteApplyLayout.setVisibility(View.VISIBLE);
                    binding.chatInviteApplyText.setText(String.format(getString(R.string.chat_page_join_group_apply_banner), inviteCount));
                } else {
                    binding.chatInviteApplyLayout.setVisibility(View.GONE);
                }
            });
            binding.chatInviteApplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HtGroupInviteApplyListActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            });
        }
    }
    // 更新群置顶状态
    private void updateGroupOnTop(ImGroupOnTopResponse onTopResponse) {
        if (onTopResponse != null) {
            binding.chatTopUnfoldLayout.removeAllViews();
            // 关闭折叠按钮
            binding.chatTopFoldUpBtn.setVisibility(View.GONE);
            if (onTopResponse.getCount() > 0 && onTopResponse.getData() != null) {
                ImGroupOnTopResponse.GroupOnTopData onTopData = onTopResponse.getData();
                // 显示折叠状态群置顶列表
                binding.chatTopListLayout.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_chat_top_list, binding.chatTopUnfoldLayout, false);
                ImageView topLeftIcon = view.findViewById(R.id.iv_top_icon);
                TextView topContentTv = view.findViewById(R.id.tv_top_content);
                TextView topCountTv = view.findViewById(R.id.tv_top_count);
                ImageView topRightIcon = view.findViewById(R.id.iv_top_right_icon);
                topRightIcon.setVisibility(View.GONE);
                if (onTopData.getStatus() == 1) {
                    topLeftIcon.setImageResource(R.mipmap.icon_group_chat_top_notice);
                } else {
                    topLeftIcon.setImageResource(R.mipmap.icon_group_chat_top_msg);
                }
                // 显示置顶数量
                topCountTv.setVisibility(View.VISIBLE);
                topCountTv.setText(String.format(getString(R.string.chat_page_on_top_banner), onTopResponse.getCount()));
                topContentTv.setText(getOnTopMsgContent(onTopData));
                binding.chatTopUnfoldLayout.addView(view);
                view.setOnClickListener(v ->
                        viewModel.getGroupTopList(groupId));
            } else {
                binding.chatTopListLayout.setVisibility(View.GONE);
            }
        } else {
            binding.chatTopListLayout.setVisibility(View.GONE);
        }
    }
    // 显示群置顶列表
    private void updateGroupOnTopList(ImGroupOnTopResponse.GroupOnTopData onTopData) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_chat_top_list, binding.chatTopUnfoldLayout, false);
        ImageView topLeftIcon = view.findViewById(R.id.iv_top_icon);
        TextView topContentTv = view.findViewById(R.id.tv_top_content);
        TextView topCountTv = view.findViewById(R.id.tv_top_count);
        ImageView topRightIcon = view.findViewById(R.id.iv_top_right_icon);
        // 显示置顶取消
        topRightIcon.setVisibility(View.VISIBLE);
        topCountTv.setVisibility(View.INVISIBLE);
        topRightIcon.setOnClickListener(null);
        if (onTopData.getStatus() == 1) {
            topLeftIcon.setImageResource(R.mipmap.icon_group_chat_top_notice);
            // 群公告
            topRightIcon.setImageResource(R.mipmap.right_arrow);
            view.setOnClickListener(v -> {
                // 查看群公告
                Intent intent = new Intent(mContext, HtGroupNoticeActivity.class);
                //是否管理员
                boolean isMaster = ((groupDetail.getGroupPosition() == 100) || (groupDetail.getGroupPosition() == 99));
                intent.putExtra("isMaster", isMaster);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupNotice", groupDetail.getNotice());
                startActivity(intent);
            });
            topRightIcon.setOnClickListener(v -> {
                // 查看群公告
                Intent intent = new Intent(mContext, HtGroupNoticeActivity.class);
                //是否管理员
                boolean isMaster = ((groupDetail.getGroupPosition() == 100) || (groupDetail.getGroupPosition() == 99));
                intent.putExtra("isMaster", isMaster);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupNotice", groupDetail.getNotice());
                startActivity(intent);
            });
        } else {
            topLeftIcon.setImageResource(R.mipmap.icon_group_chat_top_msg);
            // 群消息置顶的是管理员可以删除
            if (groupDetail.getGroupPosition() == 100 || (groupDetail.getGroupPosition() == 99)) {
                topRightIcon.setImageResource(R.mipmap.icon_group_chat_top_delete);
                // 取消置顶
                topRightIcon.setOnClickListener(v -> {
                    viewModel.removeGroupTop(groupId, onTopData.getStatus(), onTopData.getSimMsgId());
                });
            } else {
                topRightIcon.setImageResource(R.mipmap.right_arrow);
                topRightIcon.setOnClickListener(v -> {
                    OnTopMessageDialog onTopMessageDialog = new OnTopMessageDialog(mContext, onTopData);
                    onTopMessageDialog.show();
                });
            }
            // 查看群消息置顶
            view.setOnClickListener(v -> {
                OnTopMessageDialog onTopMessageDialog = new OnTopMessageDialog(mContext, onTopData);
                onTopMessageDialog.show();
            });
        }
        topContentTv.setText(getOnTopMsgContent(onTopData));
        binding.chatTopUnfoldLayout.addView(view);
    }
    // 获取群置顶内容
    private String getOnTopMsgContent(ImGroupOnTopResponse.GroupOnTopData onTopData) {
        String content = "";
        if (!StringUtils.isEmpty(onTopData.getPayload())) {
            //去掉回车换行符
            content = onTopData.getPayload().replace("\r\n", " ").replace("\r", " ").replace("\n", " ");
        }
        switch (onTopData.getType()) {
            case 0:
            case 1:
            case 11:
            case 17:
                return onTopData.getFromName() + ": " + content;
            case 18: {
                return onTopData.getFromName() + ": [" + getString(R.string.menu_mixed) + "] " + content;
            }
            case 2:
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_image) + "]";
            case 3: {
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_audio) + "]";
            }
            case 30:
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_document) + "]" + content;
            case 4: {
                String fileName = onTopData.getExtra() != null ? (" " + onTopData.getExtra().get("name")) : "";
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_file) + "]" + fileName;
            }
            case 5: {
                String folder = onTopData.getExtra() != null ? (" " + onTopData.getExtra().get("folder")) : "";
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_folder) + "]" + folder;
            }
            case 6:
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_video) + "]";
            case 7:

                String location = onTopData.getExtra() != null ? (" " + onTopData.getExtra().get("locationStreet")) : "";
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_location) + "]" + location;
            case 13:
                return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_merge) + "]";
            case 14:
                return onTopData.getFromName() + ": [" + getString(R.string.chat_contact_card) + "]";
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
                //来自模块扩展，动态解析对应的 msgCategory 进行显示
                try {
                    JSONObject jsonObject1 = new JSONObject(onTopData.getExtra());
                    String extra = JsonUtil.getJasonValue(jsonObject1, "content", "");
                    if ("".equals(extra)) {
                        extra = "{}";
                    }
                    JSONObject jsonObject = new JSONObject(extra);
                    String msgCategoryName = JsonUtil.getJasonValue(jsonObject, "msgCategory", "");
                    String msgTitle = JsonUtil.getJasonValue(jsonObject, "msgTitle", "");
                    return onTopData.getFromName() + ": [" + msgCategoryName + "] " + msgTitle;
                } catch (Exception e) {
                }
                break;
            // Bill and document types start from a default label that extra.content may override;
            // if parsing fails, only the label is returned.
            case 102:
                //来自模块扩展，动态解析对应的 msgCategory 进行显示，且不跳转
                String msgCategoryBill = getString(R.string.chat_msg_type_bill);
                try {
                    JSONObject jsonObject1 = new JSONObject(onTopData.getExtra());
                    String extra = JsonUtil.getJasonValue(jsonObject1, "content", "");
                    if ("".equals(extra)) {
                        extra = "{}";
                    }

                    JSONObject jsonObject = new JSONObject(extra);
                    if (jsonObject.has("msgCategory")) {
                        msgCategoryBill = jsonObject.getString("msgCategory");
                    }
                    //下面是JSON格式解析
                    String msgTitle = JsonUtil.getJasonValue(jsonObject, "msgTitle", "");
                    return onTopData.getFromName() + ": [" + msgCategoryBill + "] " + msgTitle;
                } catch (Exception e) {
                }
                return onTopData.getFromName() + ": [" + msgCategoryBill + "]";
            case 112:
                //来自模块扩展，动态解析对应的 msgCategory 进行显示，且不跳转
                String msgCategory = getString(R.string.chat_msg_type_document);
                try {
                    JSONObject jsonObject1 = new JSONObject(onTopData.getExtra());
                    String extra = JsonUtil.getJasonValue(jsonObject1, "content", "");
                    if ("".equals(extra)) {
                        extra = "{}";
                    }
                    JSONObject jsonObject = new JSONObject(extra);
                    if (jsonObject.has("msgCategory")) {
                        msgCategory = jsonObject.getString("msgCategory");
                    }
                    //下面是JSON格式解析
                    String msgTitle = JsonUtil.getJasonValue(jsonObject, "msgTitle", "");
                    return onTopData.getFromName() + ": [" + msgCategory + "] " + msgTitle;
                } catch (Exception e) {
                }
                return onTopData.getFromName() + ": [" + msgCategory + "]";
            default:
                break;
        }
        return onTopData.getFromName() + ": [" + getString(R.string.chat_msg_type_no_support) + "]";
    }

    /**
     * Records this group as the open conversation and builds the bus observers. The forever
     * observers are kept in fields so destroyActivity can remove them; the others are bound to
     * this activity's lifecycle.
     */
    public void showActivity() {
        App.instance().ImNowTalkingUUID = groupId;
        KLog.e("zzcc", "当前聊天对象 showActivity() " + App.instance().ImNowTalkingUUID);
        /*注册类的消息观察者*/
        //消息撤回
        removedObserver = msg -> {
            if (msg != null && groupId.equals(msg.getUuid())) {
                for (int i = 0; i < messages.size(); i++) {
                    if (((ImGroupMessage) messages.get(i)).getId().equals(msg.getId())) {
                        chatListAdapter.setData(i, msg);
                        if (i == (messages.size() - 1)) {
                            // 更新会话与通讯列表信息
                            RecentContactUtil.instance(mContext).addRecentMessage(msg);
                        }
                    }
                }
            }
        };
        //新增消息
        savedObserver = imMessageInfo -> {
            List<ImGroupMessage> readBaseMessages = new ArrayList<>();
            for (Iterator<ImGroupMessage> iterable = imMessageInfo.iterator(); iterable.hasNext(); ) {
                ImGroupMessage item = iterable.next();
                if (item.getUuid().equals(groupId)) {
                    readBaseMessages.add(item);
                    messages.add(item);
                    chatListAdapter.notifyDataSetChanged();
                    binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
                    //根据不同状态刷新置顶列表或公告
                    if (ChatVersionManager.isHasGroupOnTopFlag()) {
                        if (item.getType() == 9 && !StringUtils.isTrimEmpty(item.getExtraData())) {
                            try {
                                JSONObject jsonObject = new JSONObject(item.getExtraData());
                                int imType = JsonUtil.getJasonIntValue(jsonObject, "sType");
                                switch (imType) {
                                    case 15://增加置顶
                                    case 16: {//群全员禁言或者取消群全员禁言
                                        if (binding.chatTopFoldUpBtn.getVisibility() == View.VISIBLE) {
                                            // 只刷新显示列表
                                            viewModel.getGroupTopList(groupId);
                                        } else {
                                            viewModel.getGroupTops(groupId);
                                        }
                                    }
                                    break;
                                    case 18: {// 更新群邀请数量
                                        updateGroupInviteCount();
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
            //消息已读
            if (!isFinishing() && App.IS_APP_FOREGROUND && readBaseMessages.size() > 0) {
                new Thread(() -> {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                    viewModel.sendMessagesHasRead(readBaseMessages, groupId);
                }).start();
            }
        };
        //修改消息
        updatedObserver = imMessageInfo -> {
            for (Iterator<ImGroupMessage> iterable = imMessageInfo.iterator(); iterable.hasNext(); ) {
                ImGroupMessage item = iterable.next();
                if (item.getUuid().equals(groupId)) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getId().equals(item.getId())) {
                            chatListAdapter.setData(i, item);
                            if (item.getType() == 16 && item.getIsSenderFlag() == 0 && !isFinishing() && App.IS_APP_FOREGROUND) {
                                new Thread(() -> {
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                    }
                                    viewModel.sendMessagesHasRead(Collections.singletonList(item), groupId);
                                }).start();
                            }
                            break;
                        }
                    }
                }
            }
        };
        //删除消息
        deletedObserver = imMessageInfo -> {
            for (Iterator<ImGroupMessage> iterable = imMessageInfo.iterator(); iterable.hasNext(); ) {
                ImGroupMessage item = iterable.next();
                if (item.getUuid().equals(groupId)) {
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        ImBaseMessage msg = messages.get(i);
                        if (msg.getId().equals(item.getId())) {
                            messages.remove(msg);
                            break;
                        }
                    }
                }
            }
            chatListAdapter.notifyDataSetChanged();
        };
        //修改群组
        detailObserver = groupDetail -> {
            // Updates for other groups are ignored.
            if (groupDetail == null || !groupId.equals(groupDetail.getUuid())) {
                return;
            }
            this.groupDetail = groupDetail;
            groupName = groupDetail.getName();
            String groupNameSize = groupName + "(" + groupDetail.getMembers().size() + ")";
            if (ChatVersionManager.isHasGroupManageFlag()) {
                groupNameSize = groupName + "(" + groupDetail.getNum() + ")";
            }
            binding.navTitle.setText(groupNameSize);
        };
        // 音视频通讯通话状态通知
        callBannerObserver = meetingClueCount -> {
            KLog.e("zzc", "callBannerObserver 横幅 " + meetingClueCount);
            if (meetingClueCount != null && groupId.equals(meetingClueCount.getExtra().getGroupId())) {
                setChatCallBannerLayout();
            }
        };
        //清除群消息通知
        LiveEventBus.get("im_group_message_clear", Object.class).observe(this, value -> {
            if (groupId.equals(value)) {
                if (chatListAdapter != null) {
                    messages.clear();
                    chatListAdapter.notifyDataSetChanged();
                }
                // 重新获取消息置顶
                if (ChatVersionManager.isHasGroupOnTopFlag()) {
                    if (!StringUtils.isEmpty(groupId)) {
                        viewModel.getGroupTops(groupId);
                    }
                }
            }
        });
        //清除群消息通通知
        LiveEventBus.get("im_group_message_clear_message_notice", String.class).observe(this, message -> {
            //判断是否可显示
            if (!AppUtils.assertValidRequest(mContext)) {
                return;
            }
            if (chatListAdapter != null) {
                messages.clear();
                chatListAdapter.notifyDataSetChanged();
            }
            //移除置顶信息
            binding.chatTopUnfoldLayout.removeAllViews();
            binding.chatTopListLayout.setVisibility(View.GONE);
            binding.chatTopFoldUpBtn.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(message)) {
                ToastUtils.showShortSafe(message);
            }
        });
        // observeForever is not tied to the lifecycle, so each of these observers must be removed
        // in destroyActivity. This screen calls destroyActivity from onDestroy, the back button,
        // back press and the group detail result.
        LiveEventBus.get("im_message_revoked", ImGroupMessage.class).observeForever(removedObserver);
        LiveEventBus.get("im_group_message_saved", List.class).observeForever(savedObserver);
        LiveEventBus.get("im_group_message_updated", List.class).observeForever(updatedObserver);
        LiveEventBus.get("im_group_message_delete", List.class).observeForever(deletedObserver);
        LiveEventBus.get("im_group_detail_update", ImGroup.class).observeForever(detailObserver);
        // Reloads the group detail with the same call initData uses, which delivers it to the
        // detail observer again.
        LiveEventBus.get("im_group_detail_update_reload", ImGroup.class).observe(this, o -> {
            //重新加载群组信息
            if (ChatVersionManager.isHasGroupManageFlag()) {
                viewModel.getGroupDetailV44(groupId, 0);
            } else {
                viewModel.getGroupDetail(groupId);
            }
        });
        LiveEventBus.get("im_group_chat_call_banner", ImCallParam.class).observeForever(callBannerObserver);
        LiveEventBus.get("im_group_invite_apply_banner", String.class).observe(this, message -> {
            // 更新群进群邀请数量
            updateGroupInviteCount();
        });
        // For each id, removes the first loaded row whose packet id matches and refreshes the
        // list.
        LiveEventBus.get("im_delete_message_by_simmsgid", List.class).observeForever(deleteSimMsgIdObserver = simMsgIds -> {
            if (chatListAdapter != null) {
                for (Object simMsgId : simMsgIds) {
                    for (int i = 0; i < messages.size(); i++) {
                        ImBaseMessage msg = messages.get(i);
                        if (msg.getPacketId() != null && msg.getPacketId().equals(simMsgId)) {
                            messages.remove(msg);
                            chatListAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the open-conversation marker and removes each forever observer with the instance
     * stored when it was registered.
     */
    public void destroyActivity() {
        App.instance().ImNowTalkingUUID = "";
        KLog.e("zzcc", "当前聊天对象 destroyActivity() " + App.instance().ImNowTalkingUUID);
        LiveEventBus.get("im_message_revoked", ImGroupMessage.class).removeObserver(removedObserver);
        LiveEventBus.get("im_group_message_saved", List.class).removeObserver(savedObserver);
        LiveEventBus.get("im_group_message_updated", List.class).removeObserver(updatedObserver);
        LiveEventBus.get("im_group_message_delete", List.class).removeObserver(deletedObserver);
        LiveEventBus.get("im_group_detail_update", ImGroup.class).removeObserver(detailObserver);
        LiveEventBus.get("im_group_chat_call_banner", ImCallParam.class).removeObserver(callBannerObserver);
        LiveEventBus.get("im_delete_message_by_simmsgid", List.class).removeObserver(deleteSimMsgIdObserver);
    }
    /**
     * Runs on a new thread and shows the upload dialog through the main thread. Each item's path
     * is its real path or resolved from its URI; items over 800 MB are skipped and reported with
     * one toast, and types that are neither image nor video are skipped.
     */
    private void sendImageAndVideoMsg(List<LocalMedia> selectList) {
        new Thread(() -> {
            List<ImGroupMessage> messages = new ArrayList<>();
            if (selectList != null && selectList.size() > 0) {
                // 提示用户正在上传选择的内容
                new Handler(Looper.getMainLooper()).post(() -> {
                    viewModel.progressDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_uploading));
                    viewModel.progressDialog.show();
                });
                boolean maxSize = false;// 是否超过上限大小
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia item = selectList.get(i);
                    String uri;
                    if (!StringUtils.isEmpty(item.getRealPath())) {
                        uri = item.getRealPath();
                    } else {
                        uri = FileUtils.getFilePathByUri(mContext, Uri.parse(item.getPath()));
                    }
                    if (!StringUtils.isEmpty(uri)) {
                        if (item.getSize() > 800 * 1024 * 1024) {//上限800MB
                            maxSize = true;
                            continue;
                        }
                        ImGroupMessage imMessage = new ImGroupMessage();
                        Map<String, Object> config = null;
                        if (PictureMimeType.isHasImage(item.getMimeType())) {
                            imMessage.setType(2);
                            imMessage.setContent("[" + getString(R.string.chat_msg_type_image) + "]");
                            // The file name is the current milliseconds followed by the item
                            // index, e.g. timestamp T and index 3 give "T3", so two items
                            // processed in the same millisecond get different names.
                            String timeName = "" + System.currentTimeMillis() + i;
                            String imageFile = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + ".jpg";
                            if (ChatVersionManager.isHasV515Flag()) {
                                ImageUtils.saveCompressQualityBitmap(uri, imageFile, 1024);
                            } else {
                                Bitmap bitmap = ImageUtils.getBitmapByPath(uri);
                                ImageUtils.saveBitmap(mContext, bitmap, imageFile);
                            }
                            imMessage.setFilePath(imageFile);
                            //生成缩略图
                            String cameraThumbPath = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + "_thumbnail.jpg";
                            ImageUtils.saveCompressBitmap(ImageUtils.getCompressImageWithOrientation(uri, 0, GroupChatActivity.this), 32, cameraThumbPath);
                            imMessage.setThumbnail(cameraThumbPath);
                            config = ImageUtils.getImageConfig(uri);
                            config.put("thumb", true);
                            imMessage.setExtraData(JsonUtil.instance().getGson().toJson(config));
                        } else if (PictureMimeType.isHasVideo(item.getMimeType())) {
                            // Videos keep their original file; the cover is taken from the picker
                            // or the first frame and compressed, and extraData holds length,
                            // duration in seconds, width and height.
                            imMessage.setType(6);
                            imMessage.setContent("[" + getString(R.string.chat_msg_type_video) + "]");
                            //视频消息
                            String videoCoverPath = item.getVideoThumbnailPath();
                            if (StringUtils.isEmpty(videoCoverPath)) {
                                videoCoverPath = MediaUtils.getFirstImageForVideo(mContext, uri);
                            }
                            String timeName = "" + System.currentTimeMillis() + i;
                            String videoCoverFile = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + "_thumbnail.jpg";
                            ImageUtils.saveCompressBitmap(ImageUtils.getCompressImageWithOrientation(videoCoverPath, 0, mContext), 256, videoCoverFile);
                            imMessage.setThumbnail(videoCoverFile);
                            imMessage.setFilePath(uri);
                            Map<String, Object> fileConfig = new HashMap<>();
                            fileConfig.put("length", item.getSize());
                            fileConfig.put("duration", item.getDuration() / 1000);
                            fileConfig.put("width", item.getWidth());
                            fileConfig.put("height", item.getHeight());
                            imMessage.setExtraData(com.alibaba.fastjson.JSONObject.toJSONString(fileConfig));
                        } else {
                            continue;
                        }
                        imMessage.setUuid(groupId);
                        messages.add(imMessage);
                    }
                }
                if (maxSize) {
                    ToastUtils.showShort(getString(R.string.common_has_max_limit_file));
                }
                //发送消息
                viewModel.saveMsgListToDb(messages);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (viewModel.progressDialog != null) {
                        viewModel.progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    public class Presenter {
    }
}
