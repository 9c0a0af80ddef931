/*
 * Shows a meeting's chat as a panel: it loads message pages into a RecyclerView, sends text typed
 * in the input view, and opens image, video and file messages, downloading them into cache folders
 * first when they are not there yet. Callers call show() to set the activity and meeting ids and
 * load the first page, and pair initObserver() with unObserver(). The two event-bus observers
 * react to new and revoked messages: a new message schedules a fetch of everything after the last
 * server-numbered message, and a revoke removes the matching row. chatMsgList is shared with the
 * adapter, and mShouldAutoScroll ties the user's scrolling to whether incoming messages scroll the
 * list down.
 */
package com.oa8000.chat.chatMeeting.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.config.SelectMimeType;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.HtChatMeetingChatPageAdapter;
import com.oa8000.chat.chatMeeting.dialog.ChatMeetingLongPressPopup;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingSelectFileActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatInputListener;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat panel for one meeting, driven by show() and hidden by hide(); closing is reported through
 * OnChatMeetingChatViewListener.
 */
public class ChatMeetingChatView extends RelativeLayout {

    /**
     * Context passed to the constructor; the picture, video and input-view calls cast it to
     * Activity, so the view must be created with an Activity context.
     */
    private Context mContext;

    private ConstraintLayout rootView;
    private View topSpaceView, leftSpaceView;
    private LinearLayout chatLayout;
    private ImageView ivDelete;

    private RecyclerView recyclerView;//消息列表
    private SmartRefreshLayout refreshLayout;//刷新
    private LinearLayout inputLayout;
    private ChatMeetingChatInputView chatInputView;

    private HtChatMeetingChatPageAdapter htChatMeetingChatPageAdapter;//聊天列表
    /**
     * Backing list handed to the adapter; adapter.addData() and direct removals both change this
     * same list, so its size always matches the rows shown.
     */
    List<ChatMeetingChatMsgBean> chatMsgList = new ArrayList<>();// 数据
    private int pageNum = 0;//消息获取分页，从0开始
    private int pageSize = 20;//消息分页数量

    private OnChatMeetingChatViewListener onChatMeetingChatViewListener;

    private Activity parentActivity;

    /**
     * Both ids are set by show(); until then they stay empty, so the event observers ignore every
     * message and fetches use an empty meeting id.
     */
    private String meetingId = "";
    private String roomId = "";

    public ChatMeetingChatView(Context context) {
        this(context, null);
    }

    public ChatMeetingChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every shorter constructor ends here, so init() runs exactly once whichever one is used.
     */
    public ChatMeetingChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChatMeetingChatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the panel layout without a parent and then adds it with MATCH_PARENT params, so it
     * fills this RelativeLayout; the child views are looked up later in onFinishInflate().
     */
    public void init(Context context) {
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ht_chat_meeting_chat_page, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    /**
     * Android calls this after XML inflation, so the child lookups, listeners and adapter are set
     * up only when this view itself comes from a layout file; built in code only, those fields
     * stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rootView = findViewById(R.id.rootView);
        topSpaceView = findViewById(R.id.topSpaceView);
        leftSpaceView = findViewById(R.id.leftSpaceView);
        chatLayout = findViewById(R.id.chatLayout);
        ivDelete = findViewById(R.id.ivDelete);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        inputLayout = findViewById(R.id.inputLayout);
        chatInputView = findViewById(R.id.chatInputView);

        initView();

        initChatListAdapter();
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Posts on every ACTION_DOWN before the children handle the touch, so any open operation
        // popups listening on that key get the event even when a child then consumes the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all").post((long)130);

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Held in fields because observeForever is not tied to a lifecycle; unObserver() needs these
     * exact instances to remove them.
     */
    private Observer<ChatMeetingChatMsgBean> updateObserver;
    private Observer<ChatMeetingChatMsgBean> revokeObserver;

    /**
     * Must be called once per show cycle and matched by unObserver(); calling it twice without
     * removing first would register a second pair and fetch twice per event.
     */
    public void initObserver() {
        updateObserver = new Observer<ChatMeetingChatMsgBean>() {
            @Override
            public void onChanged(ChatMeetingChatMsgBean bean) {
                // Events for other rooms are dropped; the bean's room id is compared with
                // meetingId, so nothing passes before show() has set it.
                if (bean == null || bean.getRoomId() == null || !bean.getRoomId().equals(meetingId))
                    return;

                if (null != bean.getSenderUid()) {
                    // A message the current user sent turns auto-scroll back on, so one's own
                    // messages always bring the list to the bottom.
                    if (bean.getSenderUid().equals(App.Uuid())) {
                        mShouldAutoScroll = true;
                    }
                }
                // tempList works as a debounce: the first event in a 200 ms window schedules one
                // fetch, later events in that window are ignored, and the single fetch picks them
                // up because it loads everything after the last known serialId.
                if (tempList.size() == 0) {
                    tempList.add(bean);

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before fetching so the next event after this point schedules
                            // a new fetch.
                            tempList.clear();

                            //从最后一条已有serialId的消息往后加载新消息
                            Integer serialId = null;
                            // Scans from the end for the last message with serialId above -1,
                            // skipping locally added unsent ones (serialId -1). Example: ids [10,
                            // 11, -1] gives 11; an empty list or only -1 entries leaves null.
                            if (chatMsgList.size() > 0) {
                                for (int index = chatMsgList.size() - 1; index >= 0; index--) {
                                    if (chatMsgList.get(index).getSerialId() > -1) {
                                        serialId = chatMsgList.get(index).getSerialId();
                                        break;
                                    }
                                }
                            }
                            getDataListDown(serialId);
                        }
                    }, 200);
                }
            }
        };
        // observeForever keeps the observer active regardless of lifecycle until removeObserver is
        // called in unObserver().
        LiveEventBus.get("im_chat_meeting_chat_message_update", ChatMeetingChatMsgBean.class).observeForever(updateObserver);

        revokeObserver = new Observer<ChatMeetingChatMsgBean>() {
            @Override
            public void onChanged(ChatMeetingChatMsgBean bean) {
                if (bean == null || bean.getRoomId() == null || !bean.getRoomId().equals(meetingId))
                    return;

                // Nothing can be removed from an empty list, so the adapter refresh is skipped
                // too.
                if (chatMsgList.size() <= 0)//列表为空时不处理
                    return;

                ChatMeetingChatMsgBean item = null;
                // Removes only the first row whose serialId matches, then stops; breaking right
                // after remove() also avoids iterating over the shifted list.
                for (int index = 0; index < chatMsgList.size(); index++) {
                    item = chatMsgList.get(index);
                    if (item.getSerialId() == bean.getSerialId()) {
                        chatMsgList.remove(item);
                        break;
                    }
                }
                // Refreshes the whole list even when no row matched.
                if (htChatMeetingChatPageAdapter != null) {
                    htChatMeetingChatPageAdapter.notifyDataSetChanged();
                }
            }
        };
        LiveEventBus.get("im_chat_meeting_chat_message_revoke", ChatMeetingChatMsgBean.class).observeForever(revokeObserver);
    }

    /**
     * Null checks let this run safely even if initObserver() was never called.
     */
    public void unObserver() {
        if (updateObserver != null) {
            LiveEventBus.get("im_chat_meeting_chat_message_update", ChatMeetingChatMsgBean.class).removeObserver(updateObserver);
        }
        if (revokeObserver != null) {
            LiveEventBus.get("im_chat_meeting_chat_message_revoke", ChatMeetingChatMsgBean.class).removeObserver(revokeObserver);
        }
    }

    private void initView() {
        // The landscape flag chooses the tap-to-close spacer: a left strip in landscape, a top
        // strip otherwise; show() repeats this so the flag is read again each time the panel
        // opens.
        if (HtChatMeetingManager.chatMeetingOrientationIsLandscape) {
            topSpaceView.setVisibility(View.GONE);
            leftSpaceView.setVisibility(View.VISIBLE);
        }
        else {
            topSpaceView.setVisibility(View.VISIBLE);
            leftSpaceView.setVisibility(View.GONE);
        }

        // The delete icon and both spacer strips all report the same close event; with no listener
        // set, taps do nothing.
        ivDelete.setOnClickListener(v -> {
            if (onChatMeetingChatViewListener != null)
                onChatMeetingChatViewListener.onChatMeetingClose();
        });
        topSpaceView.setOnClickListener(v -> {
            if (onChatMeetingChatViewListener != null)
                onChatMeetingChatViewListener.onChatMeetingClose();
        });
        leftSpaceView.setOnClickListener(v -> {
            if (onChatMeetingChatViewListener != null)
                onChatMeetingChatViewListener.onChatMeetingClose();
        });

        // Only pull-down refresh is used; it loads older history, and newer messages arrive
        // through the update observer instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Older messages are requested from the first row's serialId; an empty list asks
                // with null, the same request as the first load.
                if (chatMsgList.size() > 0) {
                    int serialId = chatMsgList.get(0).getSerialId();
                    getDataList(serialId);
                }
                else {
                    getDataList(null);
                }
            }
        });

        chatInputView.setOperateBoardData(1);
        chatInputView.setChatInputListener(new ChatInputListener() {
            @Override
            public void chatAudioInputError(String errorMessage) {

            }

            @Override
            public void chatAudioInputFinished(String audioPath, Long second) {

            }

            @Override
            public void chatInputAtPerson() {

            }

            @Override
            public void chatInputChooseBill() {

            }

            @Override
            public void chatInputChooseCamera() {

            }

            @Override
            public void chatInputChooseCollection() {

            }

            @Override
            public void chatInputChooseDocument() {

            }

            @Override
            public void chatInputChooseFile() {
                // parentActivity is set only in show(), so this needs show() to have run; the
                // result comes back to that activity with request code 24581.
                parentActivity.startActivityForResult(new Intent(mContext, HtChatMeetingSelectFileActivity.class), 24581);
            }

            @Override
            public void chatInputChooseLocation() {

            }

            @Override
            public void chatInputChoosePicture() {
                // Opens the picture selector for all media types with a limit of 1, using request
                // code 24577; the result is delivered to the activity in mContext.
                PictureSelectorUtil.pictureSelector((Activity)mContext, SelectMimeType.ofAll(), 1, 24577);
            }

            @Override
            public void chatInputChooseVideo() {

            }

            @Override
            public void chatInputChooseVideoCall(int isVideo) {

            }

            @Override
            public void chatInputEmoji(String code, String data, String msgContent, String json) {

            }

            @Override
            public void chatInputFixLayout() {

            }

            @Override
            public void chatInputPoundKey() {

            }

            @Override
            public void chatInputSecurity() {

            }

            @Override
            public void chatInputSendMessage(String msg) {
                // Builds the outgoing text message with the sender taken from the logged-in user
                // and the meeting id from HtChatMeetingManager rather than from the meetingId
                // field.
                ChatMeetingChatMsgBean bean = new ChatMeetingChatMsgBean();
                bean.setRoomId(HtChatMeetingManager.chatMeetingInfo.getId());
                bean.setSenderUid(App.Uuid());
                bean.setSenderName(App.ImUserInfo().getUser().getName());
                bean.setSenderAvatar(App.ImUserInfo().getUser().getAvatar());
                bean.setMsgType(1);
                bean.setMsgContent(msg);
                bean.setMsgContent2("{}");
                bean.setMsgTime(System.currentTimeMillis());
                bean.setMsgTimeLong(System.currentTimeMillis());
                bean.setIsPrivate(0);
                // serialId -1 marks a message with no server number yet; the update observer's
                // scan and the refresh paging both skip it for that reason.
                bean.setSerialId(-1);
                bean.setDeliveryState(ImMessageDeliverStatus.Sending);

                ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
                // Only a null result adds the bean here, marked Failed, and scrolls to it; a
                // non-null result adds nothing in this callback.
                imChatMeetingApiNet.meetingMessageSendText(bean, res -> {
                    if (res == null) {
                        bean.setDeliveryState(ImMessageDeliverStatus.Failed);
                        htChatMeetingChatPageAdapter.addData(bean);
                        mShouldAutoScroll = true;
                        recyclerView.scrollToPosition(chatMsgList.size() - 1);
                    }
                });
            }

            @Override
            public void chatMakeUploadEmoji(ImCommCallback<ChatEmojiBean> callback) {

            }

            @Override
            public void chatReplySendMessage(String targetUuid, String msg) {

            }

            @Override
            public void chatReplyShow() {

            }
        });
    }

    /**
     * The adapter gets chatMsgList itself, so every list change in this class must be followed by
     * an adapter notify or go through addData().
     */
    private void initChatListAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        htChatMeetingChatPageAdapter = new HtChatMeetingChatPageAdapter(chatMsgList);
        recyclerView.setAdapter(htChatMeetingChatPageAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging turns auto-scroll off so new messages don't pull the list away while
                // the user reads; it is switched back on only by checkIfAtBottom() or by a message
                // from the current user.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始拖动滚动条
                    mShouldAutoScroll = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滑动到底部
                    checkIfAtBottom(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 向下滚动检查
                if (dy > 0) {
                    checkIfAtBottom(layoutManager);
                }
            }
        });

        htChatMeetingChatPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guards against stale positions, such as a click arriving after the list changed.
                if (position < 0 || position >= chatMsgList.size())
                    return;

                ChatMeetingChatMsgBean bean = chatMsgList.get(position);
                // Type 9 rows get no click handling at all, not even the hide-input action below.
                if (bean.getMsgType() == 9)//通知消息不进行处理
                    return;

                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR) {
                    int type = bean.getMsgType();
                    switch (type) {
                        case 2: {//图片
                            // Cached image files are named after msgContent with a .jpg suffix;
                            // the path is rejected if it resolves outside the image cache folder.
                            String imageCacheDir = StorageUtils.getImageCachePath(parentActivity);
                            String filePath = imageCacheDir + File.separator + bean.getMsgContent() + ".jpg";
                            if (!isInsideFolder(imageCacheDir, filePath))
                                break;
                            // A cached file opens preview directly; otherwise the image is
                            // downloaded on a new thread behind a loading dialog, and the preview
                            // opens only if the download returns a path.
                            if (FileUtils.isFileNotNull(filePath)) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setPath(filePath);
                                Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                                intent.putExtra("FLAG", 8192);
                                intent.putExtra("IMAGE_ITEM", imageBean);
                                intent.putExtra("ONLY_SHOW", true);
                                parentActivity.startActivityForResult(intent, 24592);
                            }
                            else {
                                LoadingDialog loadingDialog = new LoadingDialog(parentActivity, parentActivity.getString(R.string.common_downloading));
                                loadingDialog.show();
                                Thread mThread = new Thread(() -> {
                                    ImSessionUtil imSessionUtil = new ImSessionUtil(parentActivity);
                                    imSessionUtil.downloadOriginImage(bean.getMsgContent(), downloadPath -> {
                                        loadingDialog.dismiss();
                                        if (downloadPath != null) {//下载成功，预览
                                            ImageBean imageBean1 = new ImageBean();
                                            imageBean1.setPath(downloadPath);
                                            Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                                            intent.putExtra("FLAG", 8192);
                                            intent.putExtra("IMAGE_ITEM", imageBean1);
                                            intent.putExtra("ONLY_SHOW", true);
                                            parentActivity.startActivityForResult(intent, 24592);
                                        }
                                    });
                                });
                                mThread.start();
                            }
                        }
                        break;

                        case 6: {//视频
                            // Same flow as images, using the video cache folder and an .mp4
                            // suffix, and VideoPlayActivity for playback.
                            String videoCacheDir = StorageUtils.getVideoCachePath(mContext);
                            String filePath = videoCacheDir + File.separator + bean.getMsgContent() + ".mp4";
                            if (!isInsideFolder(videoCacheDir, filePath))
                                break;
                            if (FileUtils.isFileNotNull(filePath)) {
                                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                intent.putExtra("path", filePath);
                                intent.putExtra("orientation", "0");
                                ((Activity)mContext).startActivityForResult(intent, 24592);
                            }
                            else {
                                LoadingDialog loadingDialog = new LoadingDialog(mContext, parentActivity.getString(R.string.common_downloading));
                                loadingDialog.show();
                                Thread mThread = new Thread(() -> {
                                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                                    // Download for the video case calls downloadFile with an empty
                                    // name, while the file case passes the original name.
                                    imSessionUtil.downloadFile(bean.getMsgContent(), 4, "", 0L, downloadPath -> {
                                        loadingDialog.dismiss();
                                        if (downloadPath != null) {
                                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                            intent.putExtra("path", downloadPath);
                                            intent.putExtra("orientation", "0");
                                            ((Activity)mContext).startActivityForResult(intent, 24592);
                                        }
                                    });
                                });
                                mThread.start();
                            }
                        }
                        break;

                        case 4: {//文件
                            // msgContent is used as the folder name and the default file name; a
                            // non-blank name in msgContent2 replaces the file name.
                            String originName = bean.getMsgContent();
                            //取出原文件名
                            HIMExtra.HIMExtraFile content2 = JSON.parseObject(bean.getMsgContent2(), HIMExtra.HIMExtraFile.class);
                            if (content2 != null && !StringUtils.isTrimEmpty(content2.getName())) {
                                // getName() keeps only the last path segment. Example: a stored
                                // name "docs/a.pdf" becomes "a.pdf".
                                originName = new File(content2.getName()).getName();
                            }
                            String fileCacheDir = StorageUtils.getFileCachePath(parentActivity);
                            // Files go in their own subfolder: file cache dir, then msgContent,
                            // then the original name.
                            String filePath = fileCacheDir + File.separator + bean.getMsgContent() + File.separator + originName;
                            if (!isInsideFolder(fileCacheDir, filePath))
                                break;
                            if (FileUtils.isFileNotNull(filePath)) {
                                FileUtils.openFileUsePath(parentActivity, filePath);
                            }
                            else {
                                LoadingDialog loadingDialog = new LoadingDialog(parentActivity, parentActivity.getString(R.string.common_downloading));
                                loadingDialog.show();
                                // Copied into a local variable because the lambda can capture only
                                // effectively final variables, and originName may be reassigned
                                // above.
                                String finalOriginName = originName;
                                Thread mThread = new Thread(() -> {
                                    ImSessionUtil imSessionUtil = new ImSessionUtil(parentActivity);
                                    imSessionUtil.downloadFile(bean.getMsgContent(), 4, finalOriginName, 0L, path -> {
                                        loadingDialog.dismiss();
                                        if (path != null) {
                                            // Redraws the row after download so it reflects that
                                            // the file is now present, then opens it.
                                            htChatMeetingChatPageAdapter.notifyItemChanged(position);
                                            FileUtils.openFileUsePath(parentActivity, path);
                                        }
                                    });
                                });
                                mThread.start();
                            }
                        }
                        break;

                        default:
                            break;
                    }
                }
                else if (view.getId() == R.id.chatUserHeadL || view.getId() == R.id.chatUserHeadR) {//点击头像

                } else if (view.getId() == R.id.chatLeft || view.getId() == R.id.chatRight) {//点击消息区域
                    // Taps on the message area close the input panel and keyboard; taps on avatars
                    // do nothing yet.
                    chatInputView.hideLayout();
                    chatInputView.hideKeyboard(mContext, chatInputView);
                }
            }
        });

        htChatMeetingChatPageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < 0 || position >= chatMsgList.size())
                    return false;

                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR
                        || view.getId() == R.id.chatTextContentL || view.getId() == R.id.chatTextContentR) {
                    //气泡定位的View
                    View msgContextView;
                    // For text bubbles the popup is anchored two parents up from the text view, so
                    // it lines up with the bubble rather than the text.
                    if (view.getId() == R.id.chatTextContentL || view.getId() == R.id.chatTextContentR) {//如果是消息文本，那么包裹层级再往上两层
                        msgContextView = (View) view.getParent().getParent();
                    }
                    else {
                        msgContextView = view;
                    }
                    ChatMeetingChatMsgBean msg = chatMsgList.get(position);
                    ChatMeetingLongPressPopup popup = new ChatMeetingLongPressPopup(mContext, msg);
                    popup.setOnLongPressListener(new ChatMeetingLongPressPopup.OnLongPressListener() {
                        @Override
                        public void onRevoke() {
                            ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
                            // Sends the recall request with the message id; the list is not
                            // changed here, and rows are removed only by the revoke observer when
                            // that bus event arrives.
                            imChatMeetingApiNet.meetingMessageSendRecall(meetingId, roomId, msg.getId(), new ServiceCallback<Object>() {
                                @Override
                                public void setResult(Object res) {

                                }
                            });
                        }

                        @Override
                        public void onDelete() {

                        }
                    });
                    popup.showPopupView(msgContextView);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
                return false;
            }
        });

        htChatMeetingChatPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                chatInputView.hideLayout();
                chatInputView.hideKeyboard(mContext, chatInputView);
            }
        });

        // Returns false so the RecyclerView still scrolls and dispatches clicks after the input is
        // hidden.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                chatInputView.hideLayout();
                chatInputView.hideKeyboard(mContext, chatInputView);
            }
            return false;
        });
    }

    /**
     * Checks that filePath, after resolving "..", symbolic links and the like, lies under baseDir.
     * Example: base /c/img and msgContent "../x" give /c/img/../x.jpg, which resolves to /c/x.jpg
     * and fails; any IOException also returns false.
     */
    private static boolean isInsideFolder(String baseDir, String filePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            // A trailing separator is added so a sibling folder with the same prefix does not
            // pass. Example: base /c/img does not match /c/img2/a.jpg, because "/c/img/" is not a
            // prefix of it.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 滚动监听，检测是否到达底部
     */
    private void checkIfAtBottom(LinearLayoutManager layoutManager) {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // 最后可见项为倒数第二条或之后即视为到达底部
        if (lastVisibleItemPosition >= itemCount - 2) {
            mShouldAutoScroll = true;
        }
    }

    /**
     * 加载消息记录
     */
    private void getDataList(Integer serialId) {
        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // Loads up to pageSize messages older than serialId, or the latest page when serialId is
        // null; the refresh spinner is stopped first, whether or not anything came back.
        imChatMeetingApiNet.meetingMessageGet(meetingId, serialId, 1, 0, pageSize, resultList -> {
            refreshLayout.finishRefresh();
            if (resultList != null && resultList.size() > 0) {
                List<ChatMeetingChatMsgBean> addList = new ArrayList<>();
                for (int resultIndex = 0; resultIndex < resultList.size(); resultIndex++) {
                    ChatMeetingChatMsgBean resultItem = resultList.get(resultIndex);
                    boolean isExist = false;
                    // Drops results whose serialId is already in the list, which keeps overlapping
                    // pages from creating duplicate rows.
                    for (int index = 0; index < chatMsgList.size(); index++) {
                        ChatMeetingChatMsgBean item = chatMsgList.get(index);
                        if (item.getSerialId() == resultItem.getSerialId()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {//不存在
                        // Inserting each new item at index 0 reverses the result order. Example:
                        // results [30, 29, 28] give addList [28, 29, 30], which is then placed
                        // above the existing rows.
                        addList.add(0, resultItem);
                    }
                }

                if (addList.size() > 0) {
                    htChatMeetingChatPageAdapter.addData(0, addList);

                    // Only the first load (null serialId) jumps to the bottom; paging older
                    // history keeps the current position.
                    if (serialId == null) {//首次加载，滚动到底部
                        recyclerView.scrollToPosition(chatMsgList.size() - 1);
                    }
                }
            }
        });
    }

    /**
     * Non-empty only while an update fetch is waiting in the 200 ms delay; see the update
     * observer.
     */
    List<ChatMeetingChatMsgBean> tempList = new ArrayList<>();

    /**
     * 从底部，加载消息记录
     */
    private void getDataListDown(Integer serialId) {
        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // Fetches up to 100 messages after serialId and appends new ones in the order returned,
        // skipping serialIds already listed.
        imChatMeetingApiNet.meetingMessageGet(meetingId, serialId, 0, 0, 100, resultList -> {
            if (resultList != null && resultList.size() > 0) {
                List<ChatMeetingChatMsgBean> addList = new ArrayList<>();
                for (int resultIndex = 0; resultIndex < resultList.size(); resultIndex++) {
                    ChatMeetingChatMsgBean resultItem = resultList.get(resultIndex);
                    boolean isExist = false;
                    for (int index = 0; index < chatMsgList.size(); index++) {
                        ChatMeetingChatMsgBean item = chatMsgList.get(index);
                        if (item.getSerialId() == resultItem.getSerialId()) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {//不存在
                        addList.add(resultItem);
                    }
                }

                if (addList.size() > 0) {
                    htChatMeetingChatPageAdapter.addData(addList);
                }

                // Scrolls smoothly to the last row only when auto-scroll is on; this runs whenever
                // results came back, even if every result was a duplicate.
                if (mShouldAutoScroll) {
                    recyclerView.smoothScrollToPosition(chatMsgList.size() - 1);
                }
            }
        });
    }

    /**
     * Starts true so the first messages appear at the bottom; set false on drag and true again by
     * checkIfAtBottom() or by the user's own message.
     */
    private boolean mShouldAutoScroll = true;

    private static final int SCROLL_THRESHOLD = 50;

    public void setOnChatMeetingChatViewListener(OnChatMeetingChatViewListener onChatMeetingChatViewListener) {
        this.onChatMeetingChatViewListener = onChatMeetingChatViewListener;
    }

    /**
     * 调起聊天界面
     * @param parentActivity
     * @param meetingId
     * @param roomId
     */
    public void show(Activity parentActivity, String meetingId, String roomId) {
        this.parentActivity = parentActivity;

        this.meetingId = meetingId;
        this.roomId = roomId;

        if (HtChatMeetingManager.chatMeetingOrientationIsLandscape) {
            topSpaceView.setVisibility(View.GONE);
            leftSpaceView.setVisibility(View.VISIBLE);
        }
        else {
            topSpaceView.setVisibility(View.VISIBLE);
            leftSpaceView.setVisibility(View.GONE);
        }

        getDataList(null);
    }

    /**
     * Only closes the input panel and keyboard; the observers stay registered until unObserver()
     * is called.
     */
    public void hide() {
        chatInputView.hideLayout();
        chatInputView.hideKeyboard(mContext, chatInputView);
    }

    /**
     * Receives the close request from the delete icon or either spacer strip; the owner decides
     * how to dismiss the panel.
     */
    public interface OnChatMeetingChatViewListener {
        void onChatMeetingClose();
    }
}
