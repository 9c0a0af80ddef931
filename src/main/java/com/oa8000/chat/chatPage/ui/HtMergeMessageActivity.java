/*
 * Displays the messages inside a merged chat record and lets the user forward or collect it. A
 * top-level screen gets the merged ImBaseMessage from the intent. A nested screen, opened for a
 * type 13 item, also gets that item as secondMergeInfo along with the same outer message. initData
 * chooses the ids for viewModel.getMergeMsgDetail, and initViewObservable receives the result,
 * puts a date-range header first and fills mergeInfoResponseList, which the adapter renders.
 * Tapping an item opens an image preview, a nested record, a map, a downloaded file or a video
 * player, depending on its type.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtMergeDetailAdapter;
import com.oa8000.chat.chatPage.net.params.ImMergeInfoResponse;
import com.oa8000.chat.chatPage.vm.HtMergeMsgVM;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.ActivityHtMergeMessageBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.FileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtMergeMessageActivity extends BaseActivityMVVM<ActivityHtMergeMessageBinding, HtMergeMsgVM> {

    /**
     * Shared with the adapter and refilled in place, so it is final and never reassigned.
     */
    private final List<ImMergeInfoResponse> mergeInfoResponseList = new ArrayList<>();
    private final Map<String, ImBaseMessage> folderMaps = new HashMap<>();
    private HtMergeDetailAdapter htMergeDetailAdapter;
    /**
     * True for a nested record. Only then is secondMergeInfo read, and it supplies both the title
     * and the ids for the detail request.
     */
    private boolean isSecond;
    private ImMergeInfoResponse secondMergeInfo;
    /**
     * The outer merged message. Nested screens receive the same object, so forward and collect act
     * on the top-level record at any depth.
     */
    private ImBaseMessage imBaseMessage;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_merge_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        imBaseMessage = (ImBaseMessage) getIntent().getSerializableExtra("imBaseMessage");
        isSecond = getIntent().getBooleanExtra("isSecond", false);
        if (isSecond) {
            secondMergeInfo = (ImMergeInfoResponse) getIntent().getSerializableExtra("secondMergeInfo");
        }
    }

    @Override
    public void initData() {
        super.initData();

        if (isSecond) {
            binding.chatNav.setTitle(secondMergeInfo.getPayload());
        } else {
            binding.chatNav.setTitle(imBaseMessage.getContent());
        }

        binding.chatNav.showRightIcon(R.mipmap.add_more, v -> {
            new BottomFillDialog.Builder(mContext)
                    .addMenu(getString(R.string.chat_long_press_forward), v1 -> {
                        // Forwarding serializes a one-item list holding the outer message with
                        // Gson. The value 2097156 is used both as the "type" extra and as the
                        // request code, and mContext is cast to Activity to start the picker.
                        List<ImBaseMessage> msgList = new ArrayList<>();
                        msgList.add(imBaseMessage);
                        //转发及发送本地对象
                        String message = JsonUtil.instance().getGson().toJson(msgList);

                        Intent intent = new Intent(mContext, ContactSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2097156);
                        //发送合并转发消息
                        bundle.putString("mergeInfo", message);
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivityForResult(intent, 2097156);
                    })
                    .addMenu(getString(R.string.chat_long_press_collect), v1 -> {
                        // Collect sends the same one-item list with the nav bar view to the view
                        // model.
                        List<ImBaseMessage> msgList = new ArrayList<>();
                        msgList.add(imBaseMessage);
                        viewModel.batchMessageCollection(msgList, binding.chatNav);
                    })
                    .setMenuTextColor(R.color.text_black)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.text_black)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();
        });

        htMergeDetailAdapter = new HtMergeDetailAdapter(mergeInfoResponseList);
        binding.rvMergeList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvMergeList.setAdapter(htMergeDetailAdapter);
        htMergeDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes mergeInfoResponseList, so it counts the date header at index 0.
            ImMergeInfoResponse imMergeInfoResponse = mergeInfoResponseList.get(position);
            //对消息类型进行处理
            int messageType = imMergeInfoResponse.getType();
            switch (messageType) {
                case 2:
                    //图片
                    ImBaseMessage tempIM = new ImBaseMessage();
                    tempIM.setFileKey(imMergeInfoResponse.getPayload());
                    Intent intent = new Intent(HtMergeMessageActivity.this, ChatImagePreviewActivity.class);
                    intent.putExtra("ImMessage", tempIM);
                    intent.putExtra("isFromMerge", true);
                    startActivity(intent);
                    break;
                case 13:
                    //嵌套聊天记录
                    Bundle bundle = new Bundle();
                    // The outer message is passed on so the nested screen's forward and collect
                    // still use it.
                    bundle.putSerializable("imBaseMessage", imBaseMessage);
                    bundle.putBoolean("isSecond", true);
                    bundle.putSerializable("secondMergeInfo", imMergeInfoResponse);
                    startActivity(HtMergeMessageActivity.class, bundle);
                    break;
                case 7:
                    //位置信息
                    if (imMergeInfoResponse.getExtra() != null) {
                        Bundle locationBundle = new Bundle();
                        // String.valueOf turns a missing key into "null", which is mapped to "0",
                        // so a location with no latitude opens at latitude 0.0.
                        String latitudeStr = String.valueOf(imMergeInfoResponse.getExtra().get("latitude"));
                        String longitudeStr = String.valueOf(imMergeInfoResponse.getExtra().get("longitude"));
                        locationBundle.putDouble("latitude", Double.parseDouble(latitudeStr.equals("null") ? "0" : latitudeStr));
                        locationBundle.putDouble("longitude", Double.parseDouble(longitudeStr.equals("null") ? "0" : longitudeStr));
                        // name is taken from locationStreet and address from locationName.
                        locationBundle.putString("name", (String) imMergeInfoResponse.getExtra().get("locationStreet"));
                        locationBundle.putString("address", (String) imMergeInfoResponse.getExtra().get("locationName"));
                        startActivity(LocationShowActivity.class, locationBundle);
                    }
                    break;
                case 4:
                    //文件消息
                    String fileName = "";
                    if (imMergeInfoResponse.getExtra() != null) {
                        fileName = (String) imMergeInfoResponse.getExtra().get("name");
                    }
                    ImSessionUtil fileUtil = new ImSessionUtil(mContext);
                    fileUtil.downloadFileForMerge(imMergeInfoResponse.getPayload(), imMergeInfoResponse.getType(), fileName,
                            filePath -> FileUtils.openFileUsePath(HtMergeMessageActivity.this, filePath));
                    break;
                case 6:
                    //视频消息
                    String videoName = "";
                    String orientation = "";
                    if (imMergeInfoResponse.getExtra() != null) {
                        videoName = (String) imMergeInfoResponse.getExtra().get("name");
                        orientation = (String) imMergeInfoResponse.getExtra().get("orientation");
                    }
                    // The lambda below can only capture effectively final locals, so the
                    // orientation is copied.
                    String finalOrientation = orientation;
                    ImSessionUtil videoFileUtil = new ImSessionUtil(mContext);
                    videoFileUtil.downloadFileForMerge(imMergeInfoResponse.getPayload(), imMergeInfoResponse.getType(), videoName, filePath -> {
                        Intent videoIntent = new Intent(HtMergeMessageActivity.this, VideoPlayActivity.class);
                        videoIntent.putExtra("path", filePath);
                        // Falls back to "0" when StringUtils.isTrimEmpty reports the orientation
                        // as empty.
                        if (!StringUtils.isTrimEmpty(finalOrientation)) {
                            videoIntent.putExtra("orientation", finalOrientation);
                        } else {
                            videoIntent.putExtra("orientation", "0");
                        }
                        startActivity(videoIntent);
                    });
                    break;
                default:
                    //其他类型
                    break;
            }
        });

        // Nested records use the item's chatId and simMsgId. A group message uses its own uuid. A
        // one-to-one message uses its uuid when the current user (App.Uuid()) sent it, and
        // otherwise the current user's own id. Both of these cases pass the packetId.
        if (isSecond) {
            viewModel.getMergeMsgDetail(secondMergeInfo.getChatId(), secondMergeInfo.getSimMsgId());
        } else {
            if (imBaseMessage.getContactType().equals(ImMessageContactType.Group)) {
                viewModel.getMergeMsgDetail(imBaseMessage.getUuid(), imBaseMessage.getPacketId());
            } else {
                if (imBaseMessage.getFromId().equals(App.Uuid())) {
                    viewModel.getMergeMsgDetail(imBaseMessage.getUuid(), imBaseMessage.getPacketId());
                } else {
                    viewModel.getMergeMsgDetail(App.Uuid(), imBaseMessage.getPacketId());
                }
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mergeInfoListEvent.observe(this, imMergeInfoResponses -> {
            // A null or empty result leaves the current list unchanged.
            if (imMergeInfoResponses != null && imMergeInfoResponses.size() > 0) {
                // The msgId of the first and last items is parsed as epoch milliseconds and
                // formatted with a pattern built from the localized year, month and day suffixes.
                // Two messages from the same day give the same date on both sides of " - ".
                String startDateStr = imMergeInfoResponses.get(0).getMsgId();
                String endDateStr = imMergeInfoResponses.get(imMergeInfoResponses.size() - 1).getMsgId();
                String resultStr = DateUtils.getTimeString(new Date(Long.parseLong(startDateStr)), "yyyy" + getString(R.string.commDateSelectYear) + "MM" + getString(R.string.commDateSelectMonth) + "dd" + getString(R.string.commDateSelectDay)) + " - ";
                resultStr = resultStr + DateUtils.getTimeString(new Date(Long.parseLong(endDateStr)), "yyyy" + getString(R.string.commDateSelectYear) + "MM" + getString(R.string.commDateSelectMonth) + "dd" + getString(R.string.commDateSelectDay));

                // A header entry of type -13 carries the range text as both msgId and payload. It
                // is placed before the messages, so message positions are shifted by one.
                ImMergeInfoResponse timeInfo = new ImMergeInfoResponse();
                timeInfo.setMsgId(resultStr);
                timeInfo.setPayload(resultStr);
                timeInfo.setType(-13);
                mergeInfoResponseList.clear();
                mergeInfoResponseList.add(timeInfo);
                mergeInfoResponseList.addAll(imMergeInfoResponses);
                htMergeDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The URI path is opened directly. Other request codes, including the forward code
                // 2097156, are ignored here.
                case 28676:
                    //文件类型
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String path = uri.getPath();
                            FileUtils.openFileUsePath(HtMergeMessageActivity.this, path);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
