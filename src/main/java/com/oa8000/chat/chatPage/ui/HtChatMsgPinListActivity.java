/*
 * Shows the pinned messages of one conversation, whose id arrives as the "uuid" intent extra, as a
 * paged list loaded through the view model's pinGetInfos. A refresh resets to page 0 with the
 * current search text and "only me" switch and replaces the whole list. Load-more appends the next
 * page, unless a refresh has started since it was sent; refreshGeneration detects that case.
 * Tapping an item's content, or choosing "locate" in its menu, checks the local message store and,
 * if the message is there, posts its id on the "im_chat_pin_message_location_notice" bus and
 * closes the screen. The menu also forwards the message through ContactSelectActivity or unpins it
 * and then refreshes.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtChatMsgPinInfoListAdapter;
import com.oa8000.chat.chatPage.net.params.ImChatMsgPinInfoResponse;
import com.oa8000.chat.chatPage.vm.HtChatPinMsgListVM;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.ActivityHtChatPinMsgListBinding;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtChatMsgPinListActivity extends BaseActivityMVVM<ActivityHtChatPinMsgListBinding, HtChatPinMsgListVM> {

    /**
     * Conversation id used for every query. ChatUtils.isGroupId(uuid) decides whether the group
     * store or the one-to-one store is searched.
     */
    String uuid;
    /**
     * Page to request next. A refresh resets it to 0, and it advances only when a page comes back
     * non-empty.
     */
    private int pageNum = 0;
    /**
     * A returned page shorter than this marks the end of the data. For example, 150 items after a
     * refresh sets no-more-data.
     */
    private int pageSize = 200;
    /**
     * Incremented by each refresh. Load-more captures it and drops its result if it has changed.
     * For example, a load-more sent at generation 3 whose reply arrives after the switch was
     * toggled (generation 4) is not appended to the new list.
     */
    private int refreshGeneration = 0;

    /**
     * 1 when the switch is checked, 0 otherwise; passed to pinGetInfos as is.
     */
    private int onlyMe = 0;
    /**
     * Search text sent with each query. Typing alone never changes it: only the IME search action
     * sets it, and only the cancel icon clears it.
     */
    private String condition = "";

    /**
     * The adapter holds this same list instance. It is cleared and refilled in place before
     * notifyDataSetChanged, so reassigning the field would leave the adapter showing the old list.
     */
    List<ImChatMsgPinInfoResponse> pinMsgList = new ArrayList<>();

    private HtChatMsgPinInfoListAdapter htChatMsgPinInfoListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_pin_msg_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        uuid = getIntent().getStringExtra("uuid");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_pin_message));

        htChatMsgPinInfoListAdapter = new HtChatMsgPinInfoListAdapter(pinMsgList);
        binding.rvPinMsgList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvPinMsgList.setAdapter(htChatMsgPinInfoListAdapter);
        binding.rvPinMsgList.addItemDecoration(new CommonItemDecoration(0, 0, 0, 0, 0, ConvertUtils.dp2px(15f)));

        htChatMsgPinInfoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (i < 0 || i >= pinMsgList.size()) {
                    //下坐标小于0或者大于集合的大小
                    return;
                }
                if (view.getId() == R.id.chatContentLayout) {
                    // The item's message field is JSON. Only its "data" object is turned into a
                    // SimCustomMessage, by serialising it back to a string and parsing it again.
                    // With no "data" key the tap does nothing.
                    JSONObject jsonObject = JSON.parseObject(pinMsgList.get(i).getMesseage());
                    if (jsonObject != null && jsonObject.containsKey("data")) {
                        SimCustomMessage message = JSON.parseObject(JSON.toJSONString(jsonObject.getJSONObject("data")), SimCustomMessage.class);
                        if (message != null) {
                            // A null search result means the message is not in the local store, so
                            // a toast is shown and the screen stays open.
                            if (ChatUtils.isGroupId(uuid)) {
                                if (new ImGroupMessageRepository(mContext).searchImMessage(uuid, message.getMsgId()) == null) {
                                    ToastUtils.showShort(getString(R.string.chat_pin_msg_no_exist));
                                } else {
                                    // Posts only the message id and then finishes, so the listener
                                    // on that channel must find and show the message itself.
                                    LiveEventBus.get("im_chat_pin_message_location_notice").post(message.getMsgId());
                                    HtChatMsgPinListActivity.this.finish();
                                }
                            } else {
                                if (new ImMessageRepository(mContext).searchImMessage(uuid, message.getMsgId()) == null) {
                                    ToastUtils.showShort(getString(R.string.chat_pin_msg_no_exist));
                                } else {
                                    LiveEventBus.get("im_chat_pin_message_location_notice").post(message.getMsgId());
                                    HtChatMsgPinListActivity.this.finish();
                                }
                            }
                        }
                    }
                } else if (view.getId() == R.id.chatPinMore) {
                    // Captured now, so the menu actions below act on the item that was tapped even
                    // if the list is refreshed while the dialog is open.
                    ImChatMsgPinInfoResponse pinItem = pinMsgList.get(i);
                    // "Locate" runs the same lookup-then-post steps as tapping the content.
                    new BottomFillDialog.Builder(mContext).addMenu(getString(R.string.chat_pin_locate_this_message), view1 -> {
                        JSONObject jsonObject = JSON.parseObject(pinItem.getMesseage());
                        if (jsonObject != null && jsonObject.containsKey("data")) {
                            SimCustomMessage message = JSON.parseObject(JSON.toJSONString(jsonObject.getJSONObject("data")), SimCustomMessage.class);
                            if (message != null) {
                                if (ChatUtils.isGroupId(uuid)) {
                                    if (new ImGroupMessageRepository(mContext).searchImMessage(uuid, message.getMsgId()) == null) {
                                        ToastUtils.showShort(getString(R.string.chat_pin_msg_no_exist));
                                    } else {
                                        LiveEventBus.get("im_chat_pin_message_location_notice").post(message.getMsgId());
                                        HtChatMsgPinListActivity.this.finish();
                                    }
                                } else {
                                    if (new ImMessageRepository(mContext).searchImMessage(uuid, message.getMsgId()) == null) {
                                        ToastUtils.showShort(getString(R.string.chat_pin_msg_no_exist));
                                    } else {
                                        LiveEventBus.get("im_chat_pin_message_location_notice").post(message.getMsgId());
                                        HtChatMsgPinListActivity.this.finish();
                                    }
                                }
                            }
                        }
                    }).addMenu(getString(R.string.chat_long_press_forward), view1 -> {
                        JSONObject jsonObject = JSON.parseObject(pinItem.getMesseage());
                        if (jsonObject != null && jsonObject.containsKey("data")) {
                            SimCustomMessage message = JSON.parseObject(JSON.toJSONString(jsonObject.getJSONObject("data")), SimCustomMessage.class);
                            if (message != null) {
                                //发送消息处理
                                ImBaseMessage imMessage;
                                // A blank groupKey does not rule out a group. If the receiver id
                                // is a group id, it is copied into groupKey before the group
                                // conversion. Only when both tests fail is the message built as a
                                // one-to-one ImMessage.
                                if (!StringUtils.isTrimEmpty(message.getGroupKey())) {
                                    //群聊
                                    imMessage = new ImGroupMessage();
                                    new ImSessionUtil(mContext).toGroupMessage((ImGroupMessage) imMessage, message);
                                } else if (!StringUtils.isTrimEmpty(message.getReceiverUserId()) && ChatUtils.isGroupId(message.getReceiverUserId())) {
                                    message.setGroupKey(message.getReceiverUserId());
                                    //群聊
                                    imMessage = new ImGroupMessage();
                                    new ImSessionUtil(mContext).toGroupMessage((ImGroupMessage) imMessage, message);
                                } else {
                                    //单聊
                                    imMessage = new ImMessage();
                                    new ImSessionUtil(mContext).toP2PImMessage((ImMessage) imMessage, message);
                                }
                                // The one converted message is wrapped in a list and serialised
                                // with Gson as the "mergeInfo" extra for the contact picker.
                                List<ImBaseMessage> records = new ArrayList<>();
                                records.add(imMessage);
                                String mergeInfo = JsonUtil.instance().getGson().toJson(records);
                                Intent intent = new Intent(mContext, ContactSelectActivity.class);
                                Bundle bundle = new Bundle();
                                // The same constant, 2097156, is used both as the picker's "type"
                                // extra and as the request code.
                                bundle.putInt("type", 2097156);
                                bundle.putString("mergeInfo", mergeInfo);
                                intent.putExtras(bundle);
                                ((Activity) mContext).startActivityForResult(intent, 2097156);
                            }
                        }
                    }).addTextColorMenu(getString(R.string.chat_pin_cancel_this_message), R.color.color_red, view1 -> {
                        new CommonTipsDialog.Builder(mContext)
                                .setMessage(getString(R.string.chat_pin_cancel_pin_tips))
                                .setOkText(getString(R.string.oa_confirm), (view2, dialog) -> {
                                    // Called with 0 for this cancel action, using the item's
                                    // message id and pin id. The callback refreshes from page 0
                                    // whatever result it receives.
                                    viewModel.pinMessage(uuid, pinItem.getMesseageId(), pinItem.getId(), 0,
                                            new ImCommCallback<Object>() {
                                                @Override
                                                public void onResult(Object result) {
                                                    onRefreshData();
                                                }
                                            });
                                    // Closes the dialog at once, without waiting for the unpin
                                    // request to finish.
                                    dialog.dismiss();
                                }).setCancelText(getString(R.string.oa_not_yet), (view2, dialog) -> {
                            dialog.dismiss();
                        }).setCancelable(true).setCancelOnTouchOutside(true).create().show();
                    }).setCanCancel(true).setIsClickDismiss(true).create().show();
                }
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        // The filter state is set from the switch before the first load, so the initial query
        // matches what is on screen.
        condition = "";
        onlyMe = binding.switchOnlyMe.isChecked() ? 1 : 0;
        // Any toggle discards the loaded pages and reloads from page 0.
        binding.switchOnlyMe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onlyMe = isChecked ? 1 : 0;
            onRefreshData();
        });
        binding.etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only toggles the clear icon and never triggers a query.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivCancel.setVisibility(View.GONE);
                } else {
                    binding.ivCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.etSearchContent.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Commits the typed text as the filter. Returning true consumes the search action.
                condition = binding.etSearchContent.getText().toString();
                onRefreshData();
                return true;
            }
            return false;
        });

        binding.ivCancel.setOnClickListener(view -> {
            // setText("") also fires afterTextChanged, which hides the clear icon.
            binding.etSearchContent.setText("");
            condition = "";
            onRefreshData();
        });

        // First load, run after all listeners and the filter state are set up.
        onRefreshData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Bumps refreshGeneration before sending, so any load-more still in flight is ignored when it
     * returns. On an empty result the empty image replaces the list. Otherwise pageNum becomes 1
     * and no-more-data is set when fewer than pageSize items arrive. Both finishRefresh and
     * finishLoadMore are called, which also ends a load-more spinner whose own result was dropped.
     */
    public void onRefreshData() {
        refreshGeneration++;
        pageNum = 0;
        viewModel.pinGetInfos(uuid, condition, onlyMe, pageNum, pageSize, new ImCommCallback<List<ImChatMsgPinInfoResponse>>() {
            @Override
            public void onResult(List<ImChatMsgPinInfoResponse> result) {
                pinMsgList.clear();
                if (result == null || result.isEmpty()) {
                    //没有数据
                    binding.noneListImg.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                } else {
                    pinMsgList.addAll(result);
                    pageNum++;
                    binding.refreshLayout.setNoMoreData(result.size() < pageSize);
                    binding.noneListImg.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                }

                htChatMsgPinInfoListAdapter.notifyDataSetChanged();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests the current pageNum. For example, after a refresh that returned 200 items, pageNum
     * is 1, so this asks for the second page.
     */
    public void onLoadMoreData() {
        final int generation = refreshGeneration;
        viewModel.pinGetInfos(uuid, condition, onlyMe, pageNum, pageSize, new ImCommCallback<List<ImChatMsgPinInfoResponse>>() {
            @Override
            public void onResult(List<ImChatMsgPinInfoResponse> result) {
                // A stale reply returns without touching the list or the spinner. The newer
                // refresh's callback ends the spinner instead.
                if (generation != refreshGeneration) {
                    return;
                }
                // An empty page leaves pageNum and the no-more-data flag unchanged and only ends
                // the spinner.
                if (result != null && !result.isEmpty()) {
                    pinMsgList.addAll(result);
                    pageNum++;
                    binding.refreshLayout.setNoMoreData(result.size() < pageSize);
                    htChatMsgPinInfoListAdapter.notifyDataSetChanged();
                }
                binding.refreshLayout.finishLoadMore();
            }
        });
    }
}
