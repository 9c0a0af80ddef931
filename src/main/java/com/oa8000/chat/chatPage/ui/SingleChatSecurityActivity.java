/*
 * Runs a one-to-one secret chat screen: it loads history through SingleChatSecurityVM and keeps
 * the loaded entries in `messages`, the list the chat adapter is built over. It sends text, voice,
 * picked-image, camera-photo and recorded-video messages through saveMsgToSecurity or
 * saveMsgListToSecurity. LiveEventBus channels bring history pages, read receipts, countdown ticks
 * and expiry removals for secret messages into that list, while showActivity and destroyActivity
 * add and remove forever-observers and publish the current secret chat uuid in App. Voice-to-text
 * queues messages in chatAudioMessageList, executeStream feeds the queue head to the speech
 * recognizer under the isAudioToWordStart flag, and printResult stores the text and advances the
 * queue.
 */
package com.oa8000.chat.chatPage.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.audiobtn.AudioPlayManager;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.ChatListMultiItemSecurityAdapter;
import com.oa8000.chat.chatPage.vm.SingleChatSecurityVM;
import com.oa8000.chat.common.util.MediaUtils;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.htMap.ui.MapSearchTencentActivity;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImMessageSecurityManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatInputListener;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.imagePicker.activity.ImagePickerActivity;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImDraftMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImDraftMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageSetSecurityRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.utils.audio.FucUtil;
import com.oa8000.libcore.utils.audio.JsonParser;
import com.oa8000.libcore.views.GifImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用途说明 ：保密消息单聊界面
 *
 */
public class SingleChatSecurityActivity extends BaseActivityMVVM<ActivitySingleChatBinding, SingleChatSecurityVM> {
    //关联的uuid
    String uuid;
    //显示的用户姓名
    private String userName;
    //对方的simAccount
    private String simAccount;

    //保存的消息
    private List<ImBaseMessage> messages = new ArrayList<>();
    //聊天列表的适配器
    private ChatListMultiItemSecurityAdapter chatListAdapter;

    //拍照图片路径
    private String cameraPath;
    /**
     * Set together with cameraPath in startCamera from the same timestamp; the REQUEST_CAMERA
     * result writes the photo's thumbnail to this path.
     */
    private String cameraThumbPath;

    // gif动画图片
    private GifImageView imageView;
    /**
     * Opened in initData; setParam reads the accent, the front and back silence limits and the
     * punctuation switch from it, with a default for each key that is missing.
     */
    private SharedPreferences mSharedPreferences;
    // 讯飞语音识别对象
    private SpeechRecognizer mIat;

    // 回复的消息
    private Long replyMsgId;
    //搜索的消息
    private ImMessage searchMessage;

    /**
     * The revoke, saved and clear observers are kept in fields because showActivity registers them
     * with observeForever, which is not bound to this activity's lifecycle, so destroyActivity
     * needs the same instances to remove them.
     */
    private Observer<ImMessage> removedObserver;
    private Observer<List> savedObserver;
    private Observer<List> updatedObserver;
    private Observer<List> deletedObserver;
    private Observer<Object> clearObserver;

    //存储权限
    private static final int PERMISSION_STORAGE = 0x1024;

    //照相
    private static final int REQUEST_CAMERA = 0x6002;
    //录制视频
    private static final int REQUEST_VIDEO = 0x6003;
    //选择图片
    private static final int SELECT_PHOTO = 0x6001;
    //选择位置
    private static final int SELECT_LOCATION = 0x6004;
    //选择文件
    private static final int SELECT_FILE = 0x6005;
    //是否正在播放语音
    private Boolean audioPlaying = false;
    /**
     * msgId of the voice message now playing, or -1 when none is; playAudio compares the tapped
     * message with it so that a second tap on the same bubble only stops playback.
     */
    private Long currentAudioPlayId = -1L;
    //本地视频路径
    private String videoPath;
    //最新一条语言消息
    private ImMessage lastMsg = null;
    //待转文字的语音消息
    List<ImMessage> chatAudioMessageList = new ArrayList<>();
    /**
     * True while one conversion job owns the recognizer; waiting threads poll it, and it is
     * cleared by skipCurrentAudioToWord and by the final result in printResult. It is volatile so
     * the polling threads see changes made on other threads.
     */
    private volatile boolean isAudioToWordStart = false;
    /**
     * Set in onDestroy so conversion threads that are still waiting, or have just claimed the
     * recognizer, return before touching it.
     */
    private volatile boolean isAudioToWordStop = false;

    /**
     * Emptied at the start of each conversion job together with mIatResults, so no text carries
     * over from the previous voice message.
     */
    private StringBuffer buffer = new StringBuffer();

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private int ret = 0;// 函数调用返回值

    // 引擎类型
    private String mEngineType = "cloud";

    /**
     * onResult parses results only while this equals "json", and setParam passes the same value to
     * the recognizer as its result type.
     */
    private String resultType = "json";

    private static final int OPEN_FOLDER = 0x7004;
    //多选时选择的位置
    private int multiSelectPosition = -1;
    private static final int REQUEST_FOLDER = 0x6006;

    //是否是安全模式
    private boolean isSecurityModel = false;

    @Override
    public Boolean isEnableSocketNetState() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pairs with onDestroy, which sets the stop flag again and stops the read thread, so each
        // instance of this screen starts the read thread once and stops it once.
        super.onCreate(savedInstanceState);
        //语音转文字未停止
        isAudioToWordStop = false;
        //开启保密信息接收服务
        ImMessageSecurityManager.startSecurityMsgReadThread();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //通话进行中时返回通话界面
        if (HtChatCallSingleActivity.returnHtSingleChatCallActivity && ChatCallManager.isBusy) {
            // Runs on every onStart, so even coming back from a picker or the camera brings the
            // call screen forward whenever both the return flag and ChatCallManager.isBusy are
            // set.
            Intent htSingleChatCallIntent = new Intent(this, HtChatCallSingleActivity.class);
            startActivity(htSingleChatCallIntent);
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

    @Override
    protected void onResume() {
        // The record button is reset before super.onResume, and AudioPlayManager is resumed so
        // that playback paused by onPause can continue.
        binding.chatInput.resetRecordButton(mContext);
        AudioPlayManager.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player when the screen leaves the foreground; a voice bubble has to be
        // tapped again to restart it through playAudio.
        AudioPlayManager.release();
    }

    @Override
    protected void onDestroy() {
        // Order on teardown: stop the secret read thread, raise the stop flag so conversion
        // threads quit at their next check, cancel and destroy the recognizer if initData created
        // it, then unregister the forever-observers.
        ImMessageSecurityManager.stopSecurityMsgReadThread();
        isAudioToWordStop = true;
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        destroyActivity();
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        // showActivity runs first so the forever-observers and the current secret chat uuid are in
        // place before the lifecycle-bound observers below start receiving.
        showActivity();
        //添加消息
        viewModel.addMessage.observe(this, msg -> {
            KLog.e("ImChat", "addMessage msg:" + msg);
            // A new message from the view model goes at the end of the list, which is the newest
            // position, and the list scrolls to it.
            messages.add(msg);
            chatListAdapter.notifyDataSetChanged();
            binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
        });
        //更新消息
        viewModel.updateMessage.observe(this, msg -> {
            KLog.e("ImChat", "updateMessage msg:" + msg);
            // Every entry with the same msgId is replaced; the loop does not stop at the first
            // match, and each entry is cast to ImMessage, so the list must hold only ImMessage
            // objects.
            for (int i = 0; i < messages.size(); i++) {
                if (((ImMessage) messages.get(i)).getMsgId().equals(msg.getMsgId())) {
                    messages.set(i, msg);
                    chatListAdapter.notifyDataSetChanged();
                }
            }
        });
        //删除消息
        viewModel.deleteMessage.observe(this, msg -> {
            // Only the first entry with a matching msgId is removed, through the adapter so the
            // row disappears from the view; the loop ends at the break.
            for (int i = 0; i < messages.size(); i++) {
                if (((ImMessage) messages.get(i)).getMsgId().equals(msg.getMsgId())) {
                    chatListAdapter.remove(i);
                    break;
                }
            }
        });
        //上滑刷新历史记录
        LiveEventBus.get("im_p2p_message_security_load_end", List.class).observe(this, list -> {
            // Handles a page of older history from loadHistoryMessage. An empty or null page just
            // ends the refresh spinner; otherwise the page is merged at the top of the list,
            // depending on whether the list is empty and whether the page overlaps the current top
            // entry.
            if (list != null && list.size() > 0) {
                //判断是否是插入数据库(有这个交流的历史记录)
                if (chatListAdapter.getData().size() == 0) {
                    // First page for an empty list: it is scrolled to the bottom (newest) unless
                    // searchMessage is set, in which case the scroll position is left where it is.
                    if (searchMessage != null) {
                        addMessageList(list, false);
                    } else {
                        addMessageList(list, true);
                    }
                } else {
                    // When the page's first entry has the same packetId as the current top entry,
                    // no rows are added; only that entry's serialId is copied, and the spinner is
                    // stopped here because addMessageList is not called.
                    if (((ImMessage) list.get(0)).getPacketId().equals(chatListAdapter.getData().get(0).getPacketId())) {
                        chatListAdapter.getData().get(0).setSerialId(((ImMessage) list.get(0)).getSerialId());
                        chatListAdapter.notifyItemChanged(0);
                        binding.chatRefresh.finishRefresh();
                    } else {
                        // When the page's last entry duplicates the current top entry, its
                        // serialId is copied onto the top entry and the duplicate is dropped
                        // before prepending. Example: top entry P and page [A, B, P] gives P the
                        // page's serialId and inserts [A, B] above it.
                        if (((ImMessage) list.get(list.size() - 1)).getPacketId().equals(chatListAdapter.getData().get(0).getPacketId())) {
                            chatListAdapter.getData().get(0).setSerialId(((ImMessage) list.get(list.size() - 1)).getSerialId());
                            chatListAdapter.notifyItemChanged(0);
                            list.remove(list.size() - 1);
                        }
                        addMessageList(list, false);
                    }
                }
            } else {
                // No older messages were returned, so only the refresh animation is ended.
                binding.chatRefresh.finishRefresh();
            }
        });

        //信息安全阅读
        LiveEventBus.get("im_p2p_message_security_read", Map.class).observe(this, map -> {
            if (map != null) {
                List<ImBaseMessage> adapterDatas = chatListAdapter.getData();
                if (adapterDatas.size() > 0) {
                    try {
                        String packetId = (String) map.get("packetId");
                        // Countdown length in seconds from the two millisecond times in the event.
                        // Example: packetTime 5000 and securityEndTime 35000 give (35000 - 5000) /
                        // 1000 = 30. A missing time or a value that is not a Long throws inside
                        // the try, and the event is then ignored.
                        int delayTime = (int) (((Long) map.get("securityEndTime") - (Long) map.get("packetTime")) / 1000);
                        for (int i = 0; i < adapterDatas.size(); i++) {
                            ImBaseMessage message = adapterDatas.get(i);
                            // The packetId from the event must be non-empty and equal to the
                            // entry's packetId; the matching entry gets the delay, status 1 and a
                            // countdown registered with ImMessageSecurityManager.
                            if (!StringUtils.isEmpty(packetId) && packetId.equals(message.getPacketId())) {
                                message.setDelayTime(delayTime);
                                message.setStatus(1);
                                //保存倒计时
                                ImMessageSecurityManager.addSecurityMessage(message);
                                chatListAdapter.notifyItemChanged(i);
                                // A packetId matches at most one entry here, so the handler
                                // returns after redrawing the first match.
                                return;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        //安全消息时间更新
        LiveEventBus.get("im_p2p_message_security_time_update", Map.class).observe(this, map -> {
            // The map is keyed by packetId and holds messages carrying their remaining delay; each
            // listed entry takes the new delayTime, entries not in the map keep theirs, and the
            // whole list is redrawn once.
            if (map != null && map.size() > 0) {
                for (ImBaseMessage message : messages) {
                    ImBaseMessage message1 = (ImBaseMessage) map.get(message.getPacketId());
                    if (message1 != null) {
                        message.setDelayTime(message1.getDelayTime());
                    }
                }
                chatListAdapter.notifyDataSetChanged();
            }
        });
        //删除已过期安全消息
        LiveEventBus.get("im_p2p_message_security_remove", Map.class).observe(this, map -> {
            if (map != null && map.size() > 0) {
                // Expired entries are removed by packetId lookup in the map; removal is done while
                // walking the list by index, so the index has to be adjusted.
                for (int i = 0; i < messages.size(); i++) {
                    ImBaseMessage message = (ImBaseMessage) map.get(messages.get(i).getPacketId());
                    if (message != null) {
                        messages.remove(i);
                        // After removing at i the next entry has shifted into slot i, so i is
                        // stepped back to examine it rather than skip it.
                        i--;
                    }
                }
                chatListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        // The uuid extra is required: it is dereferenced just below, and it keys the unread
        // record, drafts, the view model's messages and the saved-message filter.
        uuid = bundle.getString("uuid");
        userName = bundle.getString("userName", getString(R.string.chat_message));
        simAccount = bundle.getString("simAccount", "");
        // The chat with one's own uuid is titled as the personal computer chat instead of the
        // passed user name.
        if (uuid.equals(App.Uuid())) {
            //如果是自己的聊天窗口要显示为文件传输助手
            userName = getString(R.string.my_computer);
        }
        //simAccount为空时从联系人中获取
        if (StringUtils.isEmpty(simAccount)) {
            // Fallback for a missing simAccount: the contact is looked up by uuid; if it is absent
            // or has no simAccount, simAccount stays an empty string.
            ImSessionUtil util = new ImSessionUtil(mContext);
            ImContact contact = util.getImContactByUuid(uuid);
            if (contact != null && !StringUtils.isEmpty(contact.getSimAccount())) {
                simAccount = contact.getSimAccount();
            }
        }
    }

    @Override
    public void initData() {
        //清除未读消息在信息列表显示的数量
        //本地清除
        ImMessageSetSecurity security = new ImMessageSetSecurityRepository(mContext).getMessageSetByUuid(uuid);
        // Unread counts are cleared only when a secret message set exists for this uuid: locally,
        // on the server through ChatClient, and by posting the updated set so other screens can
        // refresh their badge.
        if (security != null) {
            security.setUnReadNum(0);
            new ImMessageSetSecurityRepository(mContext).updateMessageSets(security);
            //清除服务器未读消息
            ChatClient.instance().setClearUnreadMessageCountSecurity(security.getSimAccount(), security.getMsgType());
            LiveEventBus.get("im_p2p_message_security_unread_num").post(security);
        }
        //监听键盘变化
        initKeyboardListener();
        String title = String.format(getString(R.string.chat_page_secret_chat_title), userName);
        //设置标题
        binding.navTitle.setText(title);
        // Only pull-down refresh is used; each pull asks for the page of messages older than the
        // current top entry.
        binding.chatRefresh.setEnableLoadMore(false);
        binding.chatRefresh.setOnRefreshListener(refreshLayout -> {
            loadHistoryMessage();
        });
        //设置UI
        binding.navRightIconFirst.setVisibility(View.GONE);
        binding.navRightIconSecond.setVisibility(View.GONE);
        binding.chatMsgUnreadNum.setVisibility(View.GONE);
        //点击返回按钮
        binding.navBackIcon.setOnClickListener(v -> {
            // The observers are removed and the current chat uuid cleared before finish, rather
            // than waiting for onDestroy.
            destroyActivity();
            this.finish();
        });
        //初始化聊天列表的适配器
        initChatListAdapter();
        //显示扩展的聊天
        binding.chatInput.setOperateBoardData(99);
        //发送消息的回调
        binding.chatInput.setChatInputListener(new ChatInputListener() {
            @Override
            public void chatInputSendMessage(String content) {
                // The typed text becomes a type 1 message for this uuid and simAccount and is
                // handed to the view model with status Sending.
                ImMessage message = new ImMessage();
                message.setContent(content);
                message.setType(1);
                message.setUuid(uuid);
                message.setSimAccount(simAccount);
                viewModel.saveMsgToSecurity(message, ImMessageDeliverStatus.Sending);
            }

            @Override
            public void chatInputFixLayout() {
                if (binding.chatContainer.getAdapter() != null) {
                    binding.chatContainer.scrollToPosition(binding.chatContainer.getAdapter().getItemCount() - 1);
                }
            }

            @Override
            public void chatInputChoosePicture() {
                Intent pickIntent = new Intent(SingleChatSecurityActivity.this, ImagePickerActivity.class);
                startActivityForResult(pickIntent, SELECT_PHOTO);
            }

            // Taking a photo needs the camera permission; a partial grant shows the same toast as
            // a refusal, and only a full grant starts the camera.
            @Override
            public void chatInputChooseCamera() {
                //申请相机权限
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

            // Recording video needs both the camera and the microphone permission;
            // startVideoCamera runs only if all of them are granted.
            @Override
            public void chatInputChooseVideo() {
                //申请相机和录音的权限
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
            public void chatInputChooseVideoCall(int type) {
            }

            @Override
            public void chatInputEmoji(String emoji, String type, String smallType, String bigType) {
            }

            @Override
            public void chatInputChooseCollection() {
            }

            @Override
            public void chatInputChooseLocation() {
                //选择位置
                Intent intent = new Intent(SingleChatSecurityActivity.this, MapSearchTencentActivity.class);
                startActivityForResult(intent, SELECT_LOCATION);

            }

            @Override
            public void chatInputChooseBill() {

                //选择单据
                if (AppCallListener.sendBillsCallListener != null) {
                    AppCallListener.sendBillsCallListener.startActivityForChooseBills(SingleChatSecurityActivity.this);
                }
            }

            // With both the V515 flag and the file center flag, documents are picked by jumping to
            // the selector module with this chat's uuid and name; otherwise the document callback
            // is used. If the listener that path needs is not set, nothing happens.
            @Override
            public void chatInputChooseDocument() {
                //选择文档
                if (ChatVersionManager.isHasV515Flag() && App.IsHaveFileCenterFlag()) {
                    //通过模块跳转选择文档
                    if (AppCallListener.jumpModuleListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", uuid);
                        bundle.putString("userName", userName);
                        bundle.putBoolean("isFromGroup", false);
                        AppCallListener.jumpModuleListener.startActivity(mContext, "HtDocumentSelectorActivity", bundle);
                    }
                } else {
                    //通过回调选择文档
                    if (AppCallListener.sendDocumentCallListener != null) {
                        AppCallListener.sendDocumentCallListener.startActivityForChooseDocument(SingleChatSecurityActivity.this);
                    }
                }

            }

            @Override
            public void chatInputChooseFile() {
            }

            @Override
            public void chatAudioInputError(String error) {

            }

            @Override
            public void chatAudioInputFinished(String filePath, Long audioTime) {
                // A recorded voice clip becomes a type 3 message. audioTime arrives in
                // milliseconds and is divided by 1000 as a long, so 3500 ms is stored as a
                // duration of 3 s; the file size is added only if the file exists.
                ImMessage message = new ImMessage();
                message.setType(3);
                message.setUuid(uuid);
                message.setSimAccount(simAccount);
                message.setFilePath(filePath);
                message.setContent("[" + getString(R.string.chat_msg_type_audio) + "]");
                //extraData保存key为duration的Json字符串，单位为秒
                ImAttachAttr attr = new ImAttachAttr();
                //audioTime为毫秒
                attr.setDuration(audioTime / 1000);
                //设置文件大小
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    attr.setLength(file.length());
                }
                // The same ImAttachAttr is stored twice: as a Gson JSON string in extraData and as
                // an object in attachAttr.
                message.setExtraData(JsonUtil.instance().getGson().toJson(attr));
                message.setAttachAttr(attr);
                viewModel.saveMsgToSecurity(message, ImMessageDeliverStatus.Sending);
            }

            @Override
            public void chatInputAtPerson() {

            }

            @Override
            public void chatInputPoundKey() {
            }

            @Override
            public void chatInputSecurity() {

            }

            @Override
            public void chatReplySendMessage(String content, String replyId) {

            }

            @Override
            public void chatReplyShow() {

            }

            @Override
            public void chatMakeUploadEmoji(ImCommCallback<ChatEmojiBean> callback) {
            }
        });
        //初始化消息列表
        loadHistoryMessage();
        //科大讯飞要在使用之前就创建实例。
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);
        // The speech utility is created first, as the comment above requires; the recognizer
        // created here is the one executeStream, setParam and onDestroy use.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked file is first passed to FileUtils.importSelectedDocument; when it returns true
        // this call ends, and its callback re-enters onActivityResult with the intent it supplies.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
            if (FileUtils.importSelectedDocument(this, data, result -> {
                //再次重启该方法
                onActivityResult(requestCode, resultCode, result);
            })) {
                return;
            }
        }
        // Every other result reaches super before the local handling; all branches below act only
        // on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (SELECT_PHOTO == requestCode && null != data) {
                //发图片
                String[] mImgList = data.getStringArrayExtra("images");
                // The picker returns paths in the "images" string array; a null or empty array
                // sends nothing, and a null entry is skipped while the others are still sent.
                if (mImgList != null && mImgList.length > 0) {
                    List<ImMessage> messages = new ArrayList<>();
                    for (int i = 0; i < mImgList.length; i++) {
                        String filePath = mImgList[i];
                        if (filePath == null) {
                            continue;
                        }
                        ImMessage message = new ImMessage();
                        message.setType(2);
                        message.setUuid(uuid);
                        message.setSimAccount(simAccount);
                        message.setContent("[" + getString(R.string.chat_msg_type_image) + "]");
                        //给图片命名
                        String timeName = "" + System.currentTimeMillis() + i;
                        //压缩图片
                        String fileNamePath = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + ".jpg";
                        // Each file is named from the current millisecond time plus its index, so
                        // one batch cannot collide: time 1234 with index 1 gives "12341.jpg". With
                        // the V515 flag the image is quality-compressed with limit 1024, otherwise
                        // it is decoded and saved again.
                        if (ChatVersionManager.isHasV515Flag()) {
                            ImageUtils.saveCompressQualityBitmap(filePath, fileNamePath, 1024);
                        } else {
                            Bitmap bitmap = ImageUtils.getBitmapByPath(filePath);
                            ImageUtils.saveBitmap(mContext, bitmap, fileNamePath);
                        }
                        message.setFilePath(fileNamePath);
                        //生成缩略图
                        String thumbNamePath = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + "_thumbnail.jpg";
                        // The thumbnail is decoded with orientation correction from the original
                        // file, not from the compressed copy, and saved beside it with a
                        // "_thumbnail" suffix.
                        Bitmap bitmap1 = ImageUtils.getCompressImageWithOrientation(filePath, 0, this);
                        ImageUtils.saveCompressBitmap(bitmap1, 32, thumbNamePath);
                        message.setThumbnail(thumbNamePath);
                        //设置扩展属性 图片的长宽比
                        Map<String, Object> configMap = ImageUtils.getImageConfig(filePath);
                        // The image config map from ImageUtils, extended with "thumb": true, is
                        // stored as JSON in extraData for the receiving side.
                        configMap.put("thumb", true);
                        message.setExtraData(JsonUtil.instance().getGson().toJson(configMap));
                        // The whole batch is collected first and then saved with one view-model
                        // call below.
                        messages.add(message);
                    }
                    //保存消息加队列
                    viewModel.saveMsgListToSecurity(messages);
                }
            } else if (REQUEST_VIDEO == requestCode) {
                //处理录制的视频
                if (data == null) {
                    // The recorder result is ignored when there is no intent, when videoUrl is
                    // blank, or when the file is not present.
                    return;
                }
                videoPath = data.getStringExtra("videoUrl");
                if (StringUtils.isTrimEmpty(videoPath) || !FileUtils.isFileNotNull(videoPath)) {
                    return;
                }
                // The thumbnail path comes from the recorder's "thumbnailUrl" extra and is used as
                // given.
                String videoTextPath = data.getStringExtra("thumbnailUrl");
                ImMessage message = new ImMessage();
                message.setType(6);
                message.setThumbnail(videoTextPath);
                message.setFilePath(videoPath);
                message.setUuid(uuid);
                message.setSimAccount(simAccount);
                message.setContent("[" + getString(R.string.chat_msg_type_video) + "]");
                //设置视频的长和宽和视频格式
                ImAttachAttr videoConfig = MediaUtils.getPlayTime(this, videoPath);
                //设置视频的文件大小
                File videoFile = new File(videoPath);
                // The video attributes come from MediaUtils.getPlayTime; the byte length is added
                // only for an existing regular file before the attributes are serialized to
                // extraData.
                if (videoFile.exists() && videoFile.isFile()) {
                    videoConfig.setLength(videoFile.length());
                }
                message.setAttachAttr(videoConfig);
                String extraData = JsonUtil.instance().getGson().toJson(videoConfig);
                message.setExtraData(extraData);
                // A recorded video is sent as a single type 6 message with status Sending.
                viewModel.saveMsgToSecurity(message, ImMessageDeliverStatus.Sending);
            } else if (REQUEST_CAMERA == requestCode && !StringUtils.isTrimEmpty(cameraPath) && FileUtils.isFileNotNull(cameraPath)) {
                //现场拍照
                List<ImMessage> messages = new ArrayList<>();
                // Reached only when cameraPath was set by startCamera and the file exists, so a
                // cancelled capture sends nothing.
                ImMessage message = new ImMessage();
                message.setType(2);
                message.setUuid(uuid);
                message.setSimAccount(simAccount);
                message.setContent("[" + mContext.getString(R.string.chat_msg_type_image) + "]");
                if (ChatVersionManager.isHasV515Flag()) {
                    // With the V515 flag the photo is compressed in place, overwriting cameraPath
                    // with the compressed version.
                    ImageUtils.saveCompressQualityBitmap(cameraPath, cameraPath, 1024);
                }
                message.setFilePath(cameraPath);
                //生成缩略图
                Bitmap bitmap1 = ImageUtils.getCompressImageWithOrientation(cameraPath, 0, this);
                // The thumbnail goes to cameraThumbPath, computed in startCamera from the same
                // timestamp as the photo.
                ImageUtils.saveCompressBitmap(bitmap1, 32, cameraThumbPath);
                message.setThumbnail(cameraThumbPath);
                //设置扩展属性 图片的长宽比
                Map<String, Object> configMap = ImageUtils.getImageConfig(cameraPath);
                configMap.put("thumb", true);
                message.setExtraData(JsonUtil.instance().getGson().toJson(configMap));
                messages.add(message);
                //保存记录
                viewModel.saveMsgListToSecurity(messages);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down anywhere in the window, the dismiss-popup event is posted before the
        // touch is dispatched, so open text-operation popups close first.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all").post(130L);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * description 初始化聊天窗口的消息列表
     */
    private void initChatListAdapter() {
        // The adapter is built over the `messages` field; other methods read rows from both
        // `messages` and chatListAdapter.getData(), so they are expected to stay in step.
        chatListAdapter = new ChatListMultiItemSecurityAdapter(messages);
        //设置给RecycleView
        binding.chatContainer.setAdapter(chatListAdapter);
        // The layout manager is set through the data binding, not directly on the RecyclerView.
        binding.setLayoutManager(new LinearLayoutManager(this));
        //添加onItemChildLongClickListener
        chatListAdapter.setOnItemChildLongClickListener((adapter, view, i) -> {
            // Guards against stale positions, such as a row removed by the expiry event while a
            // long press was under way.
            if (i < 0 || messages.size() <= i) {
                return false;
            }
            // Long-pressing an avatar shows no popup.
            if (view.getId() == R.id.chatUserHeadL || view.getId() == R.id.chatUserHeadR) {
                return false;
            } else if (view.getId() == R.id.chatContainerL
                    || view.getId() == R.id.chatContainerR
                    || view.getId() == R.id.chatTextContentL
                    || view.getId() == R.id.chatTextContentR
            ) {
                //如果长点击的是消息背景
                View popView = view;
                if (view.getId() == R.id.chatTextContentL || view.getId() == R.id.chatTextContentR) {
                    // For a text view the popup is anchored two levels up, on the bubble
                    // container, so it lines up with the bubble background.
                    popView = (View) view.getParent().getParent();
                }
                //经过修改，这里调用ImMessage类型的集合
                ImMessage message = (ImMessage) messages.get(i);
                // Of the popup's actions only turn-to-text does anything on this screen; the other
                // callbacks are left empty.
                LongPressPopup longPressPopup = new LongPressPopup(mContext, message);
                longPressPopup.setOnLongPressListener(new LongPressPopup.OnLongPressListener() {
                    @Override
                    public void onSave() {
                    }

                    @Override
                    public void onMultiSelect() {
                    }

                    @Override
                    public void onDelete() {
                    }

                    @Override
                    public void onRevoke() {
                    }

                    @Override
                    public void onReply() {
                    }

                    @Override
                    public void onShare() {
                    }

                    @Override
                    public void onCollect() {
                    }

                    // Turns a voice message into text only when it has status HasSend. A missing
                    // local file is downloaded first; existing text is just shown (state 2),
                    // otherwise the message is queued, marked 1 (converting) and executeStream is
                    // started. The download is then reported to the view model.
                    @Override
                    public void onTurnText() {
                        //转文字
                        if (!message.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                            return;
                        }

                        //本地没有语音文件，先下载语音文件
                        if (StringUtils.isTrimEmpty(message.getFilePath()) || !FileUtils.isFileNotNull(message.getFilePath())) {
                            // Marked Downloading during the fetch; onError sets it back to HasSend
                            // so the action can be tried again.
                            message.setDeliveryState(ImMessageDeliverStatus.Downloading);
                            new ImSessionUtil(mContext).downloadFile(message, new ProgressCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    //判断是否已经存在转文字的内容（存在的话就不走语音识别了）
                                    if (!TextUtils.isEmpty(message.getAudioToWord())) {
                                        // Text from an earlier conversion is reused instead of
                                        // running the recognizer again.
                                        message.setAudioToWordIsShow(2);
                                        adapter.notifyItemChanged(i);
                                    } else {
                                        // The message is queued before executeStream starts,
                                        // because the worker thread returns at once when the queue
                                        // is empty.
                                        chatAudioMessageList.add(message);
                                        message.setAudioToWordIsShow(1);
                                        adapter.notifyItemChanged(i);
                                        executeStream();
                                    }
                                    //通知消息已下载
                                    viewModel.sendMessageHasDownload(message, uuid);

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                }

                                @Override
                                public void progress(long l, long l1) {

                                }
                            });
                        } else {
                            //判断是否已经存在转文字的内容（存在的话就不走语音识别了）
                            if (!TextUtils.isEmpty(message.getAudioToWord())) {
                                message.setAudioToWordIsShow(2);
                                adapter.notifyItemChanged(i);
                            } else {
                                chatAudioMessageList.add(message);
                                message.setAudioToWordIsShow(1);
                                adapter.notifyItemChanged(i);
                                executeStream();
                            }
                            //本地有语音文件，直接进行语音识别
                            viewModel.sendMessageHasDownload(message, uuid);
                        }
                    }
                });

                longPressPopup.showSecurityPopupView(popView);
            }
            //return true 后就不会执行单击接口了
            return false;
        });
        //添加onItemChildClick事件
        chatListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Same position guard as the long press; the message is read from the adapter's data
            // for this position.
            if (i >= 0 && i < messages.size()) {
                //当前聊天消息
                ImMessage message = (ImMessage) chatListAdapter.getData().get(i);
                //判断是否是撤回消息
                if (message.getType() == 9) {
                    // For a revoked message (type 9) only the re-edit button acts: it puts the
                    // "oldContent" from the extraData JSON back into the input box. A missing key
                    // or bad JSON throws JSONException, which is caught, leaving the box
                    // unchanged.
                    if (view.getId() == R.id.chatMsgReedit) {
                        try {
                            JSONObject jsonObject = new JSONObject(message.getExtraData());
                            String oldContentStr = jsonObject.getString("oldContent");
                            // A missing or empty old content is written as an empty string.
                            if (TextUtils.isEmpty(oldContentStr)) {
                                oldContentStr = "";
                            }
                            binding.chatInput.setEditTextAtMsg(oldContentStr);
                        } catch (JSONException e) {
                        }
                    }
                    // Revoked rows never fall through to the playback or avatar handling below.
                    return;
                }
                // Taps on the bubble container are dispatched by message type; types other than
                // voice, image and video do nothing here.
                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR) {
                    //判断消息的类型
                    switch (message.getType()) {
                        // Voice plays only when the message has status HasSend; if the local file
                        // is missing it is downloaded first and played from the download's success
                        // callback.
                        case 3:
                            //点击播放语音(如果已经下载好了，点击语音就会播放)
                            if (message.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                if (StringUtils.isTrimEmpty(message.getFilePath()) || !FileUtils.isFileNotNull(message.getFilePath())) {
                                    // Downloading is set before the request; onError sets HasSend
                                    // again, so a later tap can retry.
                                    message.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                    new ImSessionUtil(mContext).downloadFile(message, new ProgressCallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            //播放语音
                                            playAudio(view, message);
                                            //通知消息已下载
                                            viewModel.sendMessageHasDownload(message, uuid);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                                        }

                                        @Override
                                        public void progress(long l, long l1) {

                                        }
                                    });
                                } else {
                                    //本地有语音文件，直接播放语音
                                    playAudio(view, message);
                                    //通知消息已下载
                                    viewModel.sendMessageHasDownload(message, uuid);
                                }
                            }
                            break;
                        // Image preview receives the whole ImMessage as the "ImMessage" extra.
                        case 2:
                            Intent imagePreview = new Intent(SingleChatSecurityActivity.this, ChatImagePreviewActivity.class);
                            imagePreview.putExtra("ImMessage", message);
                            startActivity(imagePreview);
                            break;
                        // Video behaves like voice but in two taps: a missing file is downloaded
                        // and only reported as downloaded, and a later tap with the file present
                        // plays it.
                        case 6:
                            //播放视频
                            if (message.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                                //如果本地不存在视频文件，就下载视频
                                if (StringUtils.isTrimEmpty(message.getFilePath()) || !FileUtils.isFileNotNull(message.getFilePath())) {
                                    //开启子线程下载视频文件
                                    new Thread(() -> {
                                        // The status and isTimeMark change on the worker thread,
                                        // and the row is redrawn through runOnUiThread because
                                        // views may only be touched on the main thread.
                                        message.setDeliveryState(ImMessageDeliverStatus.Downloading);
                                        message.setIsTimeMark(0);
                                        SingleChatSecurityActivity.this.runOnUiThread(() -> {
                                            chatListAdapter.notifyItemChanged(i);
                                        });
                                        new ImSessionUtil(mContext).downloadFile(message, new ProgressCallBack() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                //通知消息已下载
                                                viewModel.sendMessageHasDownload(message, uuid);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {

                                            }

                                            @Override
                                            public void progress(long l, long l1) {

                                            }

                                            @Override
                                            public void progress(long l, long l1, String s) {

                                            }
                                        });
                                    }).start();
                                } else {
                                    //播放视频
                                    Intent videoIntent = new Intent(SingleChatSecurityActivity.this, VideoPlayActivity.class);
                                    // The player gets the local path and the orientation from the
                                    // attachment attributes, or "0" when there are none.
                                    videoIntent.putExtra("path", message.getFilePath());
                                    if (message.getAttachAttr() != null) {
                                        videoIntent.putExtra("orientation", message.getAttachAttr().getOrientation());
                                    } else {
                                        videoIntent.putExtra("orientation", "0");
                                    }
                                    startActivity(videoIntent);
                                    //通知消息已下载
                                    viewModel.sendMessageHasDownload(message, uuid);
                                }
                            }
                            break;
                    }
                } else if (view.getId() == R.id.chatUserHeadL || view.getId() == R.id.chatUserHeadR) {
                    //点击个人头像【显示成员资料的按钮】
                    if (message.getFromId() != null && !message.getFromId().contains("system")) {
                        //跳转到成员资料界面
                        Bundle bundle1 = new Bundle();
                        // Opens contact details for the sender's fromId, unless it is null or
                        // contains "system".
                        bundle1.putString("uuid", message.getFromId());
                        startActivity(ImContactDetailActivity.class, bundle1);
                    }
                } else if (view.getId() == R.id.chatLeft || view.getId() == R.id.chatRight) {
                    // Tapping the empty left or right area of a row closes the input panel and the
                    // keyboard.
                    binding.chatInput.hideLayout();
                    binding.chatInput.hideKeyboard(mContext);
                }
            }
        });
        //添加OnItemClickListener
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap on a row itself also closes the input panel and the keyboard.
                binding.chatInput.hideLayout();
                binding.chatInput.hideKeyboard(mContext);
            }
        });
        // A touch-down anywhere on the list closes the input panel and keyboard; returning false
        // leaves scrolling and row clicks working.
        binding.chatContainer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.chatInput.hideLayout();
                binding.chatInput.hideKeyboard(mContext);
            }
            return false;
        });
    }

    /**
     * description 加载历史记录
     * <p>
     */
    private void loadHistoryMessage() {
        // With no adapter or an empty list the latest history is requested by simAccount; the
        // result comes back on the load-end bus channel.
        if (chatListAdapter == null || chatListAdapter.getData().size() == 0) {
            viewModel.searchHistoryMessages(simAccount);
        } else {
            // Later pages are requested from the top entry's packetId and serialId, the oldest
            // message shown so far.
            String packetId = messages.get(0).getPacketId();
            String serialId = messages.get(0).getSerialId();
            viewModel.searchHistoryMessages(packetId, serialId, simAccount);
        }
    }

    /**
     * description 将历史记录从数据库中放到聊天列表中
     * <p>
     *
     * @param addMessageList 加载的信息集合
     */
    private void addMessageList(List<ImMessage> addMessageList, Boolean scrollBottom) {
        //将数据从一个集合中放到另一个集合中
        chatListAdapter.addData(0, addMessageList);
        //滚动到底部
        if (scrollBottom) {
            // Only the first page scrolls to the bottom; older pages are inserted at index 0 so
            // the newest messages stay last.
            binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
        }
        // Ends the pull-down animation after every insert, including a page for which nothing is
        // scrolled.
        binding.chatRefresh.finishRefresh();
    }


    /**
     * description 监听键盘高度
     */
    private void initKeyboardListener() {
        // The spacer under the input grows to the reported keyboard height so the input stays
        // above the keyboard, and the list is scrolled to the newest message.
        Keyboard1Utils.registerKeyboardHeightListener(this, height -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            layoutParams.height = height;
            binding.viewKeyboard.setLayoutParams(layoutParams);
            binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
        });
    }

    /**
     * 是否启用基类的键盘监听
     */
    @Override
    public Boolean keyboardEnable() {
        // Returning false turns off the base activity's keyboard handling, leaving
        // initKeyboardListener as the only keyboard listener.
        return false;
    }


    /**
     * description 照相方法
     */
    private void startCamera() {

        //生成图片路径
        String timeName = "" + System.currentTimeMillis();
        // Both paths share one timestamp so the REQUEST_CAMERA branch can pair the photo with its
        // thumbnail.
        cameraPath = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + ".jpg";
        cameraThumbPath = StorageUtils.getImageCachePath(mContext) + File.separator + timeName + "_thumbnail.jpg";
        File file = new File(cameraPath);
        //获取文件Uri
        Uri imageUri = FileUtils.getUri(mContext, file);
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full photo to the Uri from FileUtils.getUri, so
        // onActivityResult checks cameraPath rather than reading the returned intent.
        in.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(in, REQUEST_CAMERA);
    }

    /**
     * description 录制视频
     * <p>
     */
    private void startVideoCamera() {
        //进入录制视频的界面
        Intent videoIntent = new Intent(mContext, WheelCameraActivity.class);
        // The recorder gets the video cache folder as "savePath" and returns the "videoUrl" and
        // "thumbnailUrl" extras read in onActivityResult.
        videoIntent.putExtra("savePath", StorageUtils.getVideoCachePath(this));
        startActivityForResult(videoIntent, REQUEST_VIDEO);
    }

    /**
     * description 播放语音
     * <p>
     *
     * @param view 语音View
     */
    final void playAudio(View view, ImMessage msg) {
        // Playback toggles. Tapping message A while A plays stops it and returns; tapping B while
        // A plays stops A, stops A's animation and then starts B.
        if (audioPlaying) {
            //先停止当前的语音播放
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
            if (imageView != null) {
                imageView.stopAnimate();
            }
            //如果点击的是正在播放的语音，只停止播放
            if (msg.getMsgId().equals(currentAudioPlayId)) {
                // The tapped message was the one playing, so the stop is the whole action.
                currentAudioPlayId = -1L;
                return;
            }
        }

        // The animated icon is looked up inside the tapped bubble: the left icon when isSenderFlag
        // is 0, otherwise the right one.
        imageView = view.findViewById(msg.getIsSenderFlag() == 0 ? R.id.chatAudioIconL : R.id.chatAudioIconR);
        //通知本地语音播放
        AudioPlayManager.playAudio(this, msg.getFilePath(), 0, new AudioPlayManager.OnPlayAudioListener() {
            @Override
            public void onPlay() {
                //开始播放
                audioPlaying = true;
                // The flag and id are set only once playback has really started; onComplete and
                // onError clear both and stop the animation.
                currentAudioPlayId = msg.getMsgId();
                imageView.startAnimate();
            }

            @Override
            public void onComplete() {
                //语音播放完毕
                audioPlaying = false;
                currentAudioPlayId = -1L;
                imageView.stopAnimate();
            }

            @Override
            public void onError(String s) {
                //语音播放出错
                audioPlaying = false;
                currentAudioPlayId = -1L;
                imageView.stopAnimate();
                ToastUtils.showShortSafe(s);
            }
        });
    }

    private void chooseFile() {
        // Lets the user pick any openable file of any type; the result returns as SELECT_FILE and
        // goes through importSelectedDocument first.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，任意类型，任意后缀
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, SELECT_FILE);
    }


    /**
     * 保存草稿
     */
    private void saveDraftMsg() {
        // Saves the editor text for this uuid as a draft. The reply layout's visibility selects
        // the draft type: 11 with replyMsgId when it is visible, otherwise 1 with reply id 0.
        String msgEditContent = binding.chatInput.getMsgEditor().getText().toString();
        ImDraftMessage draftMessage = new ImDraftMessage();
        draftMessage.setUuid(uuid);
        draftMessage.setMsgContent(msgEditContent);
        if (binding.chatInput.getChatReplyLayout().getVisibility() == View.VISIBLE) {
            draftMessage.setType(11);
            draftMessage.setReplyMsgId(replyMsgId);
        } else {
            draftMessage.setType(1);
            draftMessage.setReplyMsgId(0L);
        }
        draftMessage.setSimAccount(simAccount);
        ImDraftMessageRepository repository = new ImDraftMessageRepository(mContext);
        // insertOrUpdateDraftMessage writes this uuid's draft, either inserting a new row or
        // updating an existing one.
        repository.insertOrUpdateDraftMessage(draftMessage);
    }

    /**
     * 设置草稿
     */
    private void setEditorFromDraftMsg() {
        ImDraftMessageRepository repository = new ImDraftMessageRepository(mContext);
        ImDraftMessage draftMessage = repository.getDraftMessageByUuid(uuid);
        // The editor is filled only when a draft exists with non-empty content, so an empty draft
        // leaves the current text alone.
        if (draftMessage != null && !StringUtils.isEmpty(draftMessage.getMsgContent())) {
            binding.chatInput.getMsgEditor().setText(draftMessage.getMsgContent());
        }
    }

    /**
     * 解析语音转文字
     */
    public void executeStream() {
        // Each call starts one worker thread that converts at most the queue head; a message
        // queued while another is converting waits in the loop below until the flag is released.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Nothing is queued, so the thread ends without touching the recognizer.
                if (chatAudioMessageList.size() == 0) {
                    return;
                }
                while (true) {
                    // Checking and setting the start flag under the activity's lock lets only one
                    // waiting thread claim the recognizer at a time.
                    synchronized (SingleChatSecurityActivity.this) {
                        if (isAudioToWordStop) {
                            return;
                        }
                        if (!isAudioToWordStart) {
                            isAudioToWordStart = true;
                            break;
                        }
                    }
                    try {
                        // Polls every 100 ms until the current job ends or onDestroy raises the
                        // stop flag.
                        Thread.sleep(100);
                    } catch (Exception e) {

                    }
                }

                // Rechecked after the claim in case onDestroy raised the stop flag in the
                // meantime.
                if (isAudioToWordStop) {
                    return;
                }
                isAudioToWordStart = true;

                // Results are cleared per message so printResult's joined text holds only this
                // clip's words.
                buffer.setLength(0);
                mIatResults.clear();
                // 设置参数
                setParam();

                // An audio source of "-1" is set before startListening; the clip is then supplied
                // through writeAudio calls below rather than recorded.
                mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");

                // The clip is passed to the recognizer as 8000 Hz audio.
                mIat.setParameter(SpeechConstant.SAMPLE_RATE, "8000");
                //返回值0为正常
                ret = mIat.startListening(mRecognizerListener);
                // When startListening does not return 0, nothing is written and the queue head
                // is dropped.
                if (ret == 0) {
                    // Only the queue head is read; it stays in the queue until printResult or
                    // skipCurrentAudioToWord removes it.
                    byte[] audioData = FucUtil.readAudioFile(chatAudioMessageList.get(0).getFilePath());
                    if (audioData != null) {
                        // Pieces are one third of the file long: a 9000-byte file is split by
                        // FucUtil.splitBuffer into 3000-byte pieces, written in order.
                        ArrayList<byte[]> bds = FucUtil.splitBuffer(audioData, audioData.length, audioData.length / 3);
                        for (int i = 0; i < bds.size(); i++) {
                            mIat.writeAudio(bds.get(i), 0, bds.get(i).length);
                            // 每段音频写入后延时1秒
                            try {
                                // A one-second pause follows every write before the next piece.
                                Thread.sleep(1000);
                            } catch (Exception e) {

                            }
                        }

                        // 音频写入完毕，停止识别
                        mIat.stopListening();

                    } else {
                        //音频文件无法读入时，取消识别
                        mIat.cancel();
                        // An unreadable file still releases the recognizer and the queue head, so
                        // later queued messages can be converted.
                        skipCurrentAudioToWord();
                    }
                } else {
                    skipCurrentAudioToWord();
                }
            }
        }).start();

    }

    private void skipCurrentAudioToWord() {
        if (chatAudioMessageList.size() > 0) {
            // Drops the failed message from the front of the queue, if any, and clears the flag so
            // the next waiting thread can claim the recognizer; used on start failure, unreadable
            // audio and recognizer errors.
            chatAudioMessageList.remove(0);
        }
        isAudioToWordStart = false;
    }

    /**
     * 参数设置
     *
     */
    public void setParam() {
        // Passing null for PARAMS clears earlier parameters before engine type, result type,
        // language, accent, silence limits and punctuation are set again for each job.
        mIat.setParameter(SpeechConstant.PARAMS, null);
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);

        // The accent preference defaults to "mandarin"; the language itself is always set to
        // "zh_cn".
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, lag);
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "10000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入,
        // 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "10000"));

        // 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "1"));

    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            KLog.e("ImChat", "mInitListener code = " + code);
            // A failed initialisation is only logged; later calls on mIat go ahead without
            // checking it.
            if (code != ErrorCode.SUCCESS) {
                KLog.e("ImChat", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            KLog.e("ImChat", "科大讯飞：onBeginOfSpeech() ");
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onError(SpeechError error) {
            KLog.e("ImChat", "科大讯飞：onError() " + error);
            // Any recognition error ends the current job through skipCurrentAudioToWord, so the
            // queue moves on.
            skipCurrentAudioToWord();
        }

        @Override
        public void onEndOfSpeech() {
            KLog.e("ImChat", "科大讯飞：onEndOfSpeech() ");
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            KLog.e("ImChat", "科大讯飞：onResult() results=" + results + "  isLast=" + isLast);
            // Results are parsed only while resultType is "json".
            if (resultType.equals("json")) {
                printResult(results, isLast);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            KLog.e("ImChat", "科大讯飞：onVolumeChanged() volume=" + volume);

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results, boolean isLast) {
        // The text of each partial result is stored under the "sn" field of its JSON, so a repeat
        // sn replaces its earlier text. If the JSON cannot be parsed, sn stays null and the text
        // goes under a null key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
        }
        // mIatResults is a LinkedHashMap, so joining its values keeps the order in which the sn
        // keys first arrived.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        //将识别的文字赋值给当前转换的消息
        if (isLast) {
            // Only the final result completes the job: the head message gets the joined text and
            // state 2, the list is redrawn, and the message is saved and removed from the queue.
            if (chatAudioMessageList.size() > 0) {
                //iSAudioToWord设置为2（存在转文字内容）
                chatAudioMessageList.get(0).setAudioToWordIsShow(2);
                // An empty recognition result is stored as the "not recognized" string, so a
                // finished job always leaves some text on the message.
                if (TextUtils.isEmpty(resultBuffer.toString())) {
                    chatAudioMessageList.get(0).setAudioToWord(getString(R.string.chat_page_audio_not_recognized));
                } else {
                    chatAudioMessageList.get(0).setAudioToWord(resultBuffer.toString());
                }
                chatListAdapter.notifyDataSetChanged();
                // The text is saved to the database so a later turn-to-text on this message reuses
                // it instead of running recognition again.
                new ImMessageRepository(mContext).updateImMessage(chatAudioMessageList.get(0));
                //移除已处理的消息
                chatAudioMessageList.remove(0);
            }
            // The flag is cleared even when the queue was already empty, so the next waiting
            // thread can start.
            isAudioToWordStart = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Tears down the observers before the default back handling finishes the activity.
        destroyActivity();
        super.onBackPressed();
    }

    /**
     * 显示页面
     */
    public void showActivity() {
        // Publishes this chat's uuid as the current secret chat in App; destroyActivity clears it
        // again.
        App.instance().ImNowSecurityTalkingUUID = uuid;
        KLog.e("ImChatPage", "当前聊天对象 showActivity() " + App.instance().ImNowSecurityTalkingUUID);
        //清除所有聊天记录
        clearObserver = object -> {
            // A clear event empties the list only after the adapter has been created.
            if (chatListAdapter != null) {
                messages.clear();
                chatListAdapter.notifyDataSetChanged();
            }
        };
        LiveEventBus.get("im_p2p_message_clear", Object.class).observeForever(clearObserver);
        //撤回消息暂不处理
        removedObserver = msg -> {};
        // Revoke events are received but ignored, with a no-op observer.
        LiveEventBus.get("im_message_revoked", ImMessage.class).observeForever(removedObserver);
        //保存消息后加入当前会话列表
        savedObserver = list -> {
            List<ImMessage> messageList = new ArrayList<>();
            for (ImMessage message : (List<ImMessage>) list) {
                // Saved messages arrive for every conversation; only those whose uuid equals this
                // chat's are appended, and the list scrolls to the bottom after each one.
                if (message.getUuid().equals(uuid)) {
                    messageList.add(message);
                    messages.add(message);
                    chatListAdapter.notifyDataSetChanged();
                    binding.chatContainer.scrollToPosition(chatListAdapter.getItemCount() - 1);
                }
            }
        };
        LiveEventBus.get("im_p2p_message_security_saved", List.class).observeForever(savedObserver);
    }

    public void destroyActivity() {
        // This runs from the back button, onBackPressed and onDestroy, and undoes what showActivity set up.
        App.instance().ImNowSecurityTalkingUUID = "";
        // The uuid is cleared before the observers are removed; this may run more than once, for
        // example from the back icon and again from onDestroy.
        KLog.e("ImChatPage", "当前聊天对象 destroyActivity() " + App.instance().ImNowSecurityTalkingUUID);
        //撤回消息监听
        LiveEventBus.get("im_message_revoked", ImMessage.class).removeObserver(removedObserver);
        //移除保存消息监听
        LiveEventBus.get("im_p2p_message_security_saved", List.class).removeObserver(savedObserver);
        // The clear observer is removed along with the other two forever-observers registered by
        // showActivity.
        LiveEventBus.get("im_p2p_message_clear", Object.class).removeObserver(clearObserver);
    }

    /**
     * 发送消息已读状态
     */
    private void sendMessageHasRead(List<ImMessage> messages, int end) {
    }

}
