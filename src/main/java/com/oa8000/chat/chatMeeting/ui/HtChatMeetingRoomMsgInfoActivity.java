/*
 * Shows a meeting's message history in a pull-to-refresh list, and opens image, video and file
 * messages on tap, downloading them first when the local cache lacks them. initParam reads the
 * meeting id from the launching intent, and getDataList uses it to fetch messages through
 * ImChatMeetingApiNet. getDataList prepends new messages to chatMsgList, the list the adapter is
 * built over, then notifies the adapter. Pulling down asks for messages before the serial of the
 * top item. Child click and long-press listeners on the adapter handle the message bubbles, and
 * any touch-down posts an event that closes open operation popups.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.HtChatMeetingChatPageAdapter;
import com.oa8000.chat.chatMeeting.dialog.ChatMeetingLongPressPopup;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingRoomMsgInfoBinding;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.StorageUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 现场记录详情
 */
public class HtChatMeetingRoomMsgInfoActivity extends BaseActivityMVVM<ActivityHtChatMeetingRoomMsgInfoBinding, HtChatMeetingVM> {

    /**
     * Created in initChatListAdapter, which initData calls before the first fetch, so the fetch
     * callback always finds it set.
     */
    private HtChatMeetingChatPageAdapter htChatMeetingChatPageAdapter;
    //会议Id
    private String meetingId = "";
    //会议室Id
    private String roomId = "";
    /**
     * Backing list handed to the adapter; getDataList mutates it in place and then calls
     * notifyDataSetChanged, so the adapter must keep working over this instance.
     */
    private List<ChatMeetingChatMsgBean> chatMsgList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_room_msg_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getStringExtra returns null when the extra is absent, so these fields can become null
        // despite their empty-string defaults.
        meetingId = getIntent().getStringExtra("meetingId");
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_msg_type_merge));
        // Load-more is off, so older messages arrive only through pull-down refresh.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The top item holds the serial to page back from; with an empty list the refresh
                // falls back to the latest-messages request.
                if (chatMsgList.size() > 0) {
                    int serialId = chatMsgList.get(0).getSerialId();
                    getDataList(serialId);
                } else {
                    getDataList(null);
                }
            }
        });
        // The adapter must exist before getDataList runs, because its callback calls
        // notifyDataSetChanged on it.
        initChatListAdapter();
        getDataList(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Posted only on ACTION_DOWN and before super dispatch, so open popups close at the start
        // of any touch anywhere on the screen.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //让所有操作弹窗消失
            LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all").post(130L);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 创建chatListAdapter
     */
    private void initChatListAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        htChatMeetingChatPageAdapter = new HtChatMeetingChatPageAdapter(chatMsgList);
        binding.recyclerView.setAdapter(htChatMeetingChatPageAdapter);
        htChatMeetingChatPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against stale positions that fall outside the list after it changes.
                if (position < 0 || position >= chatMsgList.size())
                    return;

                ChatMeetingChatMsgBean item = chatMsgList.get(position);
                // Messages of type 9 ignore bubble clicks entirely.
                if (item.getMsgType() == 9)
                    return;

                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR) {
                    int msgType = item.getMsgType();
                    switch (msgType) {
                        case 2:
                            // Cached images are looked up by message content plus ".jpg" in the
                            // image cache directory; on a miss the original is downloaded and the
                            // preview opens with the downloaded path.
                            String imagePath = StorageUtils.getImageCachePath(mContext) + File.separator + item.getMsgContent() + ".jpg";
                            if (FileUtils.isFileNotNull(imagePath)) {
                                ImageBean imageBean = new ImageBean();
                                imageBean.setPath(imagePath);
                                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                                intent.putExtra("FLAG", 8192);
                                intent.putExtra("IMAGE_ITEM", imageBean);
                                intent.putExtra("ONLY_SHOW", true);
                                startActivity(intent);
                            } else {
                                LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_downloading));
                                loadingDialog.show();
                                // The download runs on a new thread; the dialog is dismissed in
                                // the callback whether or not a path came back, and a null path
                                // simply opens nothing.
                                new Thread(() -> {
                                    new ImSessionUtil(mContext).downloadOriginImage(item.getMsgContent(), originPath -> {
                                        loadingDialog.dismiss();
                                        if (originPath != null) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.setPath(originPath);
                                            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                                            intent.putExtra("FLAG", 8192);
                                            intent.putExtra("IMAGE_ITEM", imageBean);
                                            intent.putExtra("ONLY_SHOW", true);
                                            startActivity(intent);
                                        }
                                    });
                                }).start();
                            }
                            break;
                        case 6:
                            // Same cache-then-download flow as images, keyed by message content
                            // plus ".mp4" in the video cache directory.
                            String videoPath = StorageUtils.getVideoCachePath(mContext) + File.separator + item.getMsgContent() + ".mp4";
                            if (FileUtils.isFileNotNull(videoPath)) {
                                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                intent.putExtra("path", videoPath);
                                intent.putExtra("orientation", "0");
                                startActivity(intent);
                            } else {
                                LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_downloading));
                                loadingDialog.show();
                                new Thread(() -> {
                                    new ImSessionUtil(mContext).downloadFile(item.getMsgContent(), 4, "", 0L, savePath -> {
                                        loadingDialog.dismiss();
                                        if (savePath != null) {
                                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                            intent.putExtra("path", savePath);
                                            intent.putExtra("orientation", "0");
                                            startActivity(intent);
                                        }
                                    });
                                }).start();
                            }
                            break;
                        case 4:
                            String fileName = item.getMsgContent();
                            // The display name comes from the JSON extra in msgContent2;
                            // File.getName keeps only the last path component, so a name like
                            // "docs/report.pdf" becomes "report.pdf".
                            HIMExtra.HIMExtraFile himExtraFile = JSON.parseObject(item.getMsgContent2(), HIMExtra.HIMExtraFile.class);
                            if (himExtraFile != null && !StringUtils.isTrimEmpty(himExtraFile.getName())) {
                                String extraName = new File(himExtraFile.getName()).getName();
                                // Blank, "." and ".." names are rejected, leaving the message
                                // content as the file name.
                                if (!StringUtils.isTrimEmpty(extraName) && !".".equals(extraName) && !"..".equals(extraName))
                                    fileName = extraName;
                            }
                            String fileCacheDir = StorageUtils.getFileCachePath(mContext);
                            // Files are cached under fileCacheDir/<msgContent>/<fileName>, so two
                            // files with the same name from different messages do not collide.
                            String filePath = fileCacheDir + File.separator + item.getMsgContent() + File.separator + fileName;
                            // If the resolved path escapes the file cache directory, the tap does
                            // nothing.
                            if (!isInsideDir(fileCacheDir, filePath))
                                break;
                            if (FileUtils.isFileNotNull(filePath)) {
                                FileUtils.openFileUsePath(mContext, filePath);
                            } else {
                                LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.common_downloading));
                                loadingDialog.show();
                                // fileName is reassigned above and so is not effectively final;
                                // the lambda needs this final copy.
                                String downloadName = fileName;
                                new Thread(() -> {
                                    new ImSessionUtil(mContext).downloadFile(item.getMsgContent(), 4, downloadName, 0L, savePath -> {
                                        loadingDialog.dismiss();
                                        if (savePath != null) {
                                            FileUtils.openFileUsePath(mContext, savePath);
                                        }
                                    });
                                }).start();
                            }
                            break;
                    }
                }
            }
        });
        htChatMeetingChatPageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed.
                if (position < 0 || position >= chatMsgList.size())
                    return false;

                if (view.getId() == R.id.chatContainerL || view.getId() == R.id.chatContainerR
                        || view.getId() == R.id.chatTextContentL || view.getId() == R.id.chatTextContentR) {
                    View longPressView = view;
                    // Text views sit two levels inside their bubble container, so the popup is
                    // anchored to that container rather than to the text itself.
                    if (longPressView.getId() == R.id.chatTextContentL || longPressView.getId() == R.id.chatTextContentR)
                        longPressView = (View) longPressView.getParent().getParent();

                    ChatMeetingChatMsgBean item = chatMsgList.get(position);
                    ChatMeetingLongPressPopup popup = new ChatMeetingLongPressPopup(mContext, item);
                    popup.setOnLongPressListener(new ChatMeetingLongPressPopup.OnLongPressListener() {
                    });
                    popup.showPopupViewHistory(longPressView);
                    // Returning true consumes the long press, so no other long-click handling runs
                    // for this view.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symlinks, so a path that only
     * looks like it sits under baseDir fails the check. Any IOException during resolution returns
     * false.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator suffix makes "/cache/files/a/b.pdf" pass while the sibling
            // "/cache/files2/x" and baseDir itself fail.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取会话消息列表
     *
     * @param serial 从该序号往前加载，为null时加载最新消息
     */
    private void getDataList(Integer serial) {

        // serial is null for the initial load and otherwise the top item's serial; the callback
        // runs whether or not messages came back.
        new ImChatMeetingApiNet().meetingMessageGet(meetingId, serial, 1, 0, 20, meetingMsgList -> {
            // The refresh indicator stops before the empty check, so an empty or null result still
            // ends the spinner.
            binding.refreshLayout.finishRefresh();
            if (meetingMsgList != null && meetingMsgList.size() > 0) {
                for (int i = 0; i < meetingMsgList.size(); i++) {
                    ChatMeetingChatMsgBean chatMeetingChatMsgBean = meetingMsgList.get(i);
                    boolean isExit = false;
                    // Linear scan by serialId skips messages already present, so repeated
                    // refreshes over overlapping ranges add no duplicates.
                    for (int j = 0; j < chatMsgList.size(); j++) {
                        if (chatMsgList.get(j).getSerialId() == chatMeetingChatMsgBean.getSerialId()) {
                            isExit = true;
                            break;
                        }
                    }
                    if (!isExit) {
                        // Each new message goes to index 0, which reverses the fetched order at
                        // the head. For example, with [5,6] present and [3,4,5] fetched, the list
                        // becomes [4,3,5,6].
                        chatMsgList.add(0, chatMeetingChatMsgBean);
                    }
                }
                htChatMeetingChatPageAdapter.notifyDataSetChanged();
                // Only the initial load jumps to the last item; paging back keeps the current
                // scroll position.
                if (serial == null) {
                    binding.recyclerView.scrollToPosition(chatMsgList.size() - 1);
                }
            }
        });
    }
}
