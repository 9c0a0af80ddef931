/*
 * Shows the user's collection entries in a paged, searchable list that can be filtered by free
 * text and by one tag, and acts on a tapped entry according to how the screen was opened.
 * searchList resets pageNum to 0 and asks the view model for page 0. The collectionList observer
 * either replaces or appends rows and advances pageNum, and load-more requests the page that
 * pageNum names. In COLLECTION_TYPE_CHAT_SELECT mode a tap turns the entry into an ImBaseMessage
 * for toId, confirms it in a dialog, sends it as a transmit, stores the returned message locally,
 * posts save events and finishes the activity. Audio playback state lives in three fields shared
 * by playAudio and onDestroy.
 */
package com.oa8000.chat.chatPage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.audiobtn.AudioPlayManager;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtCollectionListAdapter;
import com.oa8000.chat.chatPage.dialog.CollectionLongPressPopup;
import com.oa8000.chat.chatPage.dialog.FileConfirmDialog;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.chat.chatPage.vm.HtCollectionListVM;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.databinding.ActivityHtCollectionListBinding;
import com.oa8000.chat.msgHelper.HIMMerge;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMMsgReq;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseTransmit;
import com.oa8000.chat.msgHelper.HIMTransmitCallBack;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.helper.EmptyViewHelper;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.GifImageView;
import com.oa8000.libcore.views.SearchTagView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 收藏列表
 **/
public class HtCollectionListActivity extends BaseActivityMVVM<ActivityHtCollectionListBinding, HtCollectionListVM> {

    /**
     * 默认类型，不带功能，只查看收藏
     */
    public static final int COLLECTION_TYPE_DEFAULT = 0;
    /**
     * 会话消息被选择，被选择后可以发送给某人
     */
    public static final int COLLECTION_TYPE_CHAT_SELECT = 1;

    /**
     * Number of pages received so far, which is also the index of the next page to ask for. After
     * pages 0 and 1 have arrived it is 2, so the next load-more requests page 2.
     */
    private int pageNum = 0;//第几页
    // 收藏列表
    private HtCollectionListAdapter htCollectionListAdapter;
    /**
     * The adapter is built on this same list object, so the observer clears and appends to it in
     * place rather than assigning a new list.
     */
    private List<ImCollectionInfoResponse> collectionList = new ArrayList<>();
    // 当前查询
    private String searchKey = "";
    // 当前搜索标签
    private String searchTagKey = "";
    /**
     * Indexed by a tag's icon value minus one, so icon 1 maps to the first color and icon 5 to the
     * last. Tag icons are expected to lie in the range 1 to 5.
     */
    private int[] tagColors = new int[]{R.color.chat_collection_3296FA, R.color.chat_collection_FA6575, R.color.chat_collection_F2B62D, R.color.chat_collection_50B782, R.color.chat_collection_8400FF};
    // 标签参数
    private ImCollectionTagParam searchTagParam;

    private final Map<String, ImBaseMessage> folderMaps = new HashMap<>();

    /**
     * Read from the intent. In COLLECTION_TYPE_CHAT_SELECT a tap sends the entry to toId instead
     * of opening it, and long presses are ignored.
     */
    private int fromType = COLLECTION_TYPE_DEFAULT;
    /**
     * Target chat id for select mode. ChatUtils.isGroupId decides whether it is treated as a group
     * or a single contact.
     */
    private String toId = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_collection_list;
    }

    @Override
    public int initVariableId() {
        // Binds the view model to the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // getStringExtra gives null when no toId was passed, and fromType falls back to the
        // default viewing mode when absent.
        super.initParam();

        // 携带查询参数
        searchTagParam = (ImCollectionTagParam) getIntent().getSerializableExtra("searchTagKey");
        // 收藏来源，默认为正常查看列表
        fromType = getIntent().getIntExtra("fromType", COLLECTION_TYPE_DEFAULT);
        // 发送目标id
        toId = getIntent().getStringExtra("toId");
    }

    @Override
    public void initData() {
        super.initData();

        // 设置标题
        binding.navBar.setTitle(getString(R.string.chat_input_collect));
        // 设置返回监听
        binding.navBar.setBackIconListener(v -> {
            // Back closes the screen without setting a result.
            finish();
        });

        // 初始化列表
        initCollectionRecyclerView();
        // 初始化搜索输入框
        initEtSearch();

        // 点击清除按钮
        binding.ivSearchCancel.setOnClickListener(v -> {
            // Emptying the field goes through the TextWatcher below, whose onTextChanged runs
            // searchList, so no explicit search call is needed here.
            searchKey = "";
            binding.etSearch.setText("");
        });
        // 点击取消按钮
        binding.tvSearchCancelBtn.setOnClickListener(v -> {
            // 清空搜索标签
            searchTagKey = "";
            // Setting the text to empty triggers a search through the TextWatcher with the tag
            // already cleared. clearFocus then runs the focus listener's else branch, which hides
            // the keyboard and the tag panel and shows the list again.
            binding.etSearch.setText("");
            binding.etSearch.clearFocus();
            binding.tvSearchCancelBtn.setVisibility(View.GONE);
            binding.llSearchTag.setVisibility(View.GONE);
        });
        // 点击标签关闭按钮
        binding.ivSearchTagClose.setOnClickListener(v -> {
            // Removing the tag chip only searches while the list is visible. When the tag panel is
            // showing, the next search happens on typing, the search key or picking a tag.
            searchTagKey = "";
            binding.llSearchTag.setVisibility(View.GONE);
            if (binding.refreshLayout.getVisibility() == View.VISIBLE) {
                binding.etSearch.clearFocus();
                searchList();
            }
        });

        // A tag passed in through the intent preselects the filter. It must be applied before the
        // first searchList below so that the initial page is already filtered.
        if (searchTagParam != null) {
            searchTagKey = searchTagParam.getTagIndex();
            binding.tvSearchTagContent.setText(searchTagParam.getContent());
            binding.llSearchTag.setVisibility(View.VISIBLE);
        }

        // Initial query for page 0 with the current text and tag.
        searchList();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 收藏列表
        viewModel.collectionList.observe(this, collectionsList -> {
            // Both indicators are finished because the observer cannot tell whether a refresh or a
            // load-more produced this result.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();

            // pageNum 0 means a new search, so the old rows are dropped; a later page is appended
            // to them.
            if (pageNum == 0) {
                collectionList.clear();
            }
            // A non-empty page is appended and advances pageNum, for example from 0 to 1, and more
            // loading stays enabled. A null or empty page disables load-more, and the empty view
            // is installed only when no rows exist at all.
            if (collectionsList != null && collectionsList.size() > 0) {
                collectionList.addAll(collectionsList);
                pageNum++;
                binding.refreshLayout.setNoMoreData(false);
            } else {
                if (collectionList.size() == 0) {
                    // 数据为空
                    EmptyViewHelper helper = new EmptyViewHelper(mContext, getString(R.string.traceNoData));
                    // 显示空布局
                    htCollectionListAdapter.setEmptyView(helper.getEmptyView());
                }
                binding.refreshLayout.setNoMoreData(true);
            }

            // The whole list may have been replaced, so the adapter is told to redraw everything.
            htCollectionListAdapter.notifyDataSetChanged();
        });

        // Tag results arrive after the search field gains focus. Each tag becomes a hot word
        // carrying its label, its color and its tagIndex as the id that becomes searchTagKey.
        viewModel.tagListEvent.observe(this, tagList -> {
            List<SearchTagView.HotWord> hotWordList = new ArrayList<>();

            for (ImCollectionTagParam tag : tagList) {
                // An icon value of 3 picks tagColors[2].
                hotWordList.add(new SearchTagView.HotWord(tag.getContent(), tagColors[tag.getIcon() - 1], tag.getTagIndex()));
            }

            binding.searchTagView.setHotWordContents(hotWordList);
            // The click listener is installed again on every emission. Picking a tag keeps the
            // current search text, because searchList reads it from the field.
            binding.searchTagView.setItemClickListener((item, position, word) -> {
                searchTagKey = word.id;
                // 设置搜索标签
                binding.tvSearchTagContent.setText(word.hotWord);
                binding.llSearchTag.setVisibility(View.VISIBLE);

                // 隐藏标签布局
                binding.llTagLayout.setVisibility(View.GONE);
                // 显示列表布局
                binding.refreshLayout.setVisibility(View.VISIBLE);

                // 搜索
                searchList();
            });
        });

        // 监听收藏列表更新事件
        LiveEventBus.get("im_collection_list_update").observe(this, data -> {
            // Another screen can post this event to force a reload from page 0 with the current
            // filters.
            searchList();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any audio started by playAudio so playback does not continue after the screen is
        // destroyed.
        if (audioPlaying) {
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
        }
        super.onDestroy();
    }

    /**
     * 获取列表发起查询
     */
    private void searchList() {
        // The text is read from the field every time, so searchKey always matches it. Resetting
        // pageNum to 0 makes the observer replace rather than append the rows.
        searchKey = binding.etSearch.getText().toString();
        pageNum = 0;
        viewModel.getCollectionList(pageNum, searchTagKey, searchKey);
    }

    /**
     * 初始化收藏列表
     */
    private void initCollectionRecyclerView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the stored keys and the page index advanced by the observer,
                // without re-reading the field.
                viewModel.getCollectionList(pageNum, searchTagKey, searchKey);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 0.
                searchList();
            }
        });

        htCollectionListAdapter = new HtCollectionListAdapter(collectionList);
        htCollectionListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the data, so such taps are ignored.
            ImCollectionInfoResponse collectionInfo = (ImCollectionInfoResponse) adapter.getItem(position);
            if (collectionInfo == null) {
                return;
            }
            if (fromType == COLLECTION_TYPE_CHAT_SELECT) {
                // 来源是会话跳转过来的，点击后应该发到选择的聊天
                sendCollectionInfoToChat(collectionInfo);
            } else {
                // The type code picks the action, following the code's own labels: a file is
                // downloaded and opened, an image previewed, a video downloaded and played, a
                // location shown, audio toggled, a document opened through ImSessionUtil, and
                // anything unlisted shown in the detail screen.
                switch (collectionInfo.getType()) {
                    case 4: {// 文件
                        // Without an extra map the download gets an empty display name.
                        String showName = collectionInfo.getExtra() != null ? (String) collectionInfo.getExtra().get("name") : "";
                        // The file is opened only when the callback delivers a non-null path.
                        new ImSessionUtil(mContext).downloadFile(collectionInfo.getPayload(), collectionInfo.getType(), showName, 0L, path -> {
                            if (path != null) {
                                FileUtils.openFileUsePath(this, path);
                            }
                        });
                    }
                    break;
                    case 2: {// 图片
                        // The preview screen receives a bare message that carries only the file
                        // key.
                        ImBaseMessage baseMessage = new ImBaseMessage();
                        baseMessage.setFileKey(collectionInfo.getPayload());
                        Intent intent = new Intent(this, ChatImagePreviewActivity.class);
                        intent.putExtra("ImMessage", baseMessage);
                        startActivity(intent);
                    }
                    break;
                    case 6:// 视频
                        // Both values stay empty when there is no extra map. A blank orientation
                        // is later sent to the player as "0".
                        String name = "";
                        String orientation = "";
                        if (collectionInfo.getExtra() != null) {
                            name = (String) collectionInfo.getExtra().get("name");
                            orientation = (String) collectionInfo.getExtra().get("orientation");
                        }
                        // The lambda below needs an effectively final copy of orientation.
                        String finalOrientation = orientation;
                        new ImSessionUtil(mContext).downloadFile(collectionInfo.getPayload(), collectionInfo.getType(), name, 0L, path -> {
                            if (path != null) {
                                Intent videoIntent = new Intent(this, VideoPlayActivity.class);
                                videoIntent.putExtra("path", path);
                                if (!StringUtils.isTrimEmpty(finalOrientation)) {
                                    videoIntent.putExtra("orientation", finalOrientation);
                                } else {
                                    videoIntent.putExtra("orientation", "0");
                                }
                                startActivity(videoIntent);
                            }
                        });
                        break;
                    case 7:// 位置
                        if (collectionInfo.getExtra() != null) {
                            Bundle bundle = new Bundle();
                            // String.valueOf turns an absent coordinate into the text "null",
                            // which is mapped to "0". A missing latitude therefore becomes 0.0
                            // instead of failing to parse.
                            String latitude = String.valueOf(collectionInfo.getExtra().get("latitude"));
                            String longitude = String.valueOf(collectionInfo.getExtra().get("longitude"));
                            bundle.putDouble("latitude", Double.parseDouble(latitude.equals("null") ? "0" : latitude));
                            bundle.putDouble("longitude", Double.parseDouble(longitude.equals("null") ? "0" : longitude));
                            String address = (String) collectionInfo.getExtra().get("locationStreet");
                            String name2 = (String) collectionInfo.getExtra().get("locationName");
                            bundle.putString("name", address);
                            bundle.putString("address", name2);
                            startActivity(LocationShowActivity.class, bundle);
                        }
                        break;
                    case 3:// 音频
                        // After the download the row's audio icon and the entry's collection key
                        // are handed to playAudio, which starts or stops playback.
                        new ImSessionUtil(mContext).downloadFile(collectionInfo.getPayload(), collectionInfo.getType(), "", 0L, filePath -> {
                            if (filePath != null) {
                                playAudio(view, collectionInfo.getCollectionKey(), filePath);
                            }
                        });
                        break;
                    // Types 5 and 18 do nothing on tap.
                    case 5:
                    case 18:
                        break;
                    case 30://文库
                        // A missing extra map or a failure inside this block is caught and
                        // reported with the no-data toast.
                        try {
                            String fileId = (String) collectionInfo.getExtra().get("fileId");
                            String fileName = (String) collectionInfo.getExtra().get("fileName");
                            ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                            // The result callback is given an empty body.
                            imSessionUtil.showFileCenterDocument(fileId, fileName, null, path -> {
                            });
                        } catch (Exception ex) {
                            ToastUtils.showShortSafe(getString(R.string.traceNoData));
                        }
                        break;
                    default:
                        // 其他跳转至详情界面查看
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("collectionInfo", collectionInfo);
                        startActivity(HtCollectionDetailActivity.class, bundle);
                        break;
                }
            }
        });

        htCollectionListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Returning false leaves the long press unconsumed in select mode.
            if (fromType == COLLECTION_TYPE_CHAT_SELECT) {
                // 会话消息被选择
                return false;
            }
            ImCollectionInfoResponse collectionInfo = (ImCollectionInfoResponse) adapter.getItem(position);
            if (collectionInfo == null) {
                return false;
            }
            // The popup is anchored to the pressed row.
            CollectionLongPressPopup popup = new CollectionLongPressPopup(mContext, collectionInfo);
            popup.showTop(view);
            return true;
        });

        htCollectionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (fromType == COLLECTION_TYPE_CHAT_SELECT) {
                    // 会话消息被选择
                    return;
                }
            }
        });

        binding.rvCollectionList.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing values are converted from 10dp to pixels for the current screen density.
        binding.rvCollectionList.addItemDecoration(new CommonItemDecoration(0, (int) ScreenUtils.dip2px(mContext, 10), (int) ScreenUtils.dip2px(mContext, 10)));
        binding.rvCollectionList.setAdapter(htCollectionListAdapter);
    }

    /**
     * 初始化搜索输入框
     */
    private void initEtSearch() {
        // 搜索聚焦监听
        binding.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the field swaps the list for the tag panel and requests the tags. The list
            // comes back when focus is lost, non-blank text is typed or a tag is picked.
            if (hasFocus) {
                // 获取标签列表
                viewModel.getTagList();

                // 显示搜索取消按钮
                binding.tvSearchCancelBtn.setVisibility(View.VISIBLE);
                // 显示标签布局
                binding.llTagLayout.setVisibility(View.VISIBLE);
                // 隐藏列表布局
                binding.refreshLayout.setVisibility(View.GONE);
                // The clear icon appears on focus only if text is already present.
                if (binding.etSearch.getText().toString().length() > 0) {
                    binding.ivSearchCancel.setVisibility(View.VISIBLE);
                }
            } else {
                // 关闭键盘
                ScreenUtils.closeKeybord(mContext);
                // 隐藏搜索取消按钮
                binding.tvSearchCancelBtn.setVisibility(View.GONE);
                // 隐藏标签布局
                binding.llTagLayout.setVisibility(View.GONE);
                // 显示列表布局
                binding.refreshLayout.setVisibility(View.VISIBLE);
                // 隐藏叉
                binding.ivSearchCancel.setVisibility(View.GONE);
            }
        });

        // 搜索输入框监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text hides the clear icon but keeps the current panels. Any real
                // text switches from the tag panel back to the list.
                if (StringUtils.isTrimEmpty(s.toString())) {
                    // 隐藏清除按钮
                    binding.ivSearchCancel.setVisibility(View.GONE);
                } else {
                    // 显示清除按钮
                    binding.ivSearchCancel.setVisibility(View.VISIBLE);
                    // 隐藏标签布局
                    binding.llTagLayout.setVisibility(View.GONE);
                    // 显示列表布局
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                }

                // Every text change, clearing included, starts a new search from page 0.
                searchList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 搜索输入法回车监听
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Clearing focus first restores the list through the focus listener, and then the
            // search runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.clearFocus();
                searchList();
                return true;
            }
            // Other editor actions are left to the default handling.
            return false;
        });
    }

    /**
     * 发送收藏信息到聊天
     */
    private void sendCollectionInfoToChat(ImCollectionInfoResponse collectionInfo) {
        // Select mode without a target id ignores the tap silently.
        if (StringUtils.isEmpty(toId)) {
            // 没有对象id不能发给对象
            return;
        }

        // This local message drives both the confirmation dialog and the transmit that is sent
        // later.
        ImBaseMessage message = new ImBaseMessage();
        // 设置对象id
        message.setUuid(toId);
        if (ChatUtils.isGroupId(toId)) {
            // 是群组
            message.setContactType(ImMessageContactType.Group);
        } else {
            // 是单人
            message.setContactType(ImMessageContactType.Contact);
        }
        // 设置消息类型
        message.setType(collectionInfo.getType());
        // 设置消息内容
        message.setContent(collectionInfo.getPayload());
        // Content and payload both start as the collection payload. The cases below replace
        // content with a bracketed type label, for example "[" plus the image label plus "]" for
        // an image.
        message.setPayload(collectionInfo.getPayload());
        switch (collectionInfo.getType()) {
            case 30://文档
                // A document's content becomes its label followed by the payload. With no file key
                // set, this labeled text is also what is sent as the payload.
                String docInfo = "[" + getString(R.string.chat_msg_type_document) + "] " + collectionInfo.getPayload();
                message.setContent(docInfo);
                break;
            case 18: {//合并转发
                try {
                    // If the merged data cannot be applied, a toast is shown and no dialog opens.
                    LocalMixedMessage.applyCollection(message, collectionInfo);
                } catch (RuntimeException e) {
                    ToastUtils.showShortSafe(getString(R.string.chat_mixed_forward_missing_data));
                    return;
                }
            }
            break;
            case 2: {// 图片
                // 设置文件标识
                message.setFileKey(collectionInfo.getPayload());
                String imageContent = "[" + getString(R.string.chat_msg_type_image) + "]";
                message.setContent(imageContent);
                break;
            }
            // Text keeps the payload as both content and what is sent.
            case 1:// 文本
                break;
            case 4: {// 文件
                String fileContent = "[" + getString(R.string.chat_msg_type_file) + "]";
                message.setContent(fileContent);
                // 文件标识
                message.setFileKey(collectionInfo.getPayload());
                // 文件名称
                if (collectionInfo.getExtra() != null) {
                    // An absent name becomes the text "null" and is skipped. Extra {"name":
                    // "a.pdf"} yields content "[" plus the file label plus "] a.pdf" and file name
                    // a.pdf.
                    String name = String.valueOf(collectionInfo.getExtra().get("name"));
                    if (!"null".equals(name)) {
                        String contentName = "[" + getString(R.string.chat_msg_type_file) + "] " + name ;
                        message.setContent(contentName);
                        message.setFileName(name);
                    }
                }
                break;
            }
            case 7: { //位置
                message.setFileKey(collectionInfo.getPayload());//文件标识
                String locationContent = "[" + getString(R.string.chat_msg_type_location) + "]";
                message.setContent(locationContent);
                if (collectionInfo.getExtra() != null) {
                    String locationStreet = String.valueOf(collectionInfo.getExtra().get("locationStreet"));
                    // The street is preferred, and an empty street falls back to locationName. If
                    // neither exists the content stays the plain location label.
                    if (!"null".equals(locationStreet) && locationStreet.length() != 0) {
                        //如果周边地址存在
                        String contentLocationStreet = "[" + getString(R.string.chat_msg_type_location) + "] " + locationStreet;
                        message.setContent(contentLocationStreet);
                    } else {
                        String location = String.valueOf(collectionInfo.getExtra().get("locationName"));
                        if (!"null".equals(location)) {
                            //如果地址存在
                            String contentLocation = "[" + getString(R.string.chat_msg_type_location) + "] " + location;
                            message.setContent(contentLocation);
                        }
                    }
                }
            }
            break;
            case 6: {//视频
                message.setFileKey(collectionInfo.getPayload());//文件标识
                String videoContent = "[" + getString(R.string.chat_msg_type_video) + "]";
                message.setContent(videoContent);
            }
            break;
            case 13:{// 聊天记录
                // The merge info is stored as JSON in replyInfo. The send step later parses it
                // back into an HIMMerge.
                message.setReplyInfo(JsonUtil.instance().getGson().toJson(collectionInfo.getMergeInfo()));
            }
            break;
            case 20:// 视频通话
                // Video call records are sent as type 1 with only the label as content.
                message.setType(1);
                String contentVideoCall = "[" + getString(R.string.chat_msg_type_video_call) + "]";
                message.setContent(contentVideoCall);
                break;
            case 21:// 语音通话
                // Voice call records are sent the same way, as type 1 with their own label.
                message.setType(1);
                String contentAudioCall = "[" + getString(R.string.chat_msg_type_audio_call) + "]";
                message.setContent(contentAudioCall);
                break;
            case 11:
                // Type 11 is sent as type 1 while keeping the payload as content.
                message.setType(1);
                break;
            default:
                // Unsupported types show a notice and nothing is sent.
                new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.chat_collect_no_support_forward))
                        .setOkText(getString(R.string.common_i_got_it), (v, dialog) -> {
                            dialog.dismiss();
                        })
                        .setCancelable(true)
                        .setCancelOnTouchOutside(true)
                        .create()
                        .show();
                return;
        }
	    if (message.getType() != 18) {
		    // The extra map travels as JSON and is parsed back into a Map for the transmit.
		    message.setExtraData(JsonUtil.instance().getGson().toJson(collectionInfo.getExtra()));
	    }
        message.setAlts(JsonUtil.instance().getGson().toJson(collectionInfo.getAlts()));
        // Nothing is sent until the dialog's send action fires.
        FileConfirmDialog dialog = new FileConfirmDialog(mContext);
        dialog.setSendMessage(message);

        dialog.setOnFileSendClickListener(() -> {
            // The transmit is built from the prepared message, not from the raw entry, so changes
            // made above, such as type 1 for call records, take effect.
            HIMMsgReq.HIMMsgReqTransmit transmit = new HIMMsgReq.HIMMsgReqTransmit();

            // There is exactly one recipient, toId.
            transmit.setToIds(new ArrayList<>(Collections.singleton(toId)));
            transmit.setType(message.getType());
            transmit.setExtra(JsonUtil.toBean(message.getExtraData(), Map.class));
            transmit.setMergeInfo(JsonUtil.toBean(message.getReplyInfo(), HIMMerge.class));
            // A message with a file key (image, file, location or video) sends the key as its
            // payload. Any other message sends its content: the text for type 1, the bracketed
            // label for call records, and the labeled payload for documents.
            if (message.getType() == 18) {
                LocalMixedMessage.applyForward(message, transmit);
            } else if (message.getFileKey() != null) {
                transmit.setPayload(message.getFileKey());
            } else {
                transmit.setPayload(message.getContent());
            }

            List<HIMMsgReq.HIMMsgReqTransmit> transmits = new ArrayList<>();
            transmits.add(transmit);

            HIMMessageManager himMessageManager = new HIMMessageManager();
            // The send callbacks both end by finishing this activity: RESULT_OK on success and
            // RESULT_CANCELED on error.
            himMessageManager.htSendTransmitMessage(transmits, new HIMTransmitCallBack() {
                @Override
                public void success(HIMResponseTransmit responseTransmit) {
                    // Only one of these two lists gets the saved message. Which one is chosen from
                    // the chat id returned by the server.
                    List<ImGroupMessage> groupMessageList = new ArrayList<>();
                    List<ImMessage> messageList = new ArrayList<>();

                    // Only the first response entry is read, matching the single recipient.
                    HIMResponseTransmit.TransmitSon transmitSon = responseTransmit.getMsgs().get(0);

                    boolean groupChat = ChatUtils.isGroupId(transmitSon.getChatId());
                    ImBaseMessage msgData;
                    if (groupChat) {
                        msgData = new ImGroupMessage();
                        groupMessageList.add((ImGroupMessage) msgData);

                        // The local group or contact record supplies the account value when it
                        // exists; otherwise that value is left unset.
                        ImGroupRepository imGroupRepository = new ImGroupRepository(mContext);
                        ImGroup imGroup = imGroupRepository.getOneByUuid(transmitSon.getChatId());
                        if (imGroup != null) {
                            msgData.setSimAccount(imGroup.getSimGroupId());
                        }
                    } else {
                        msgData = new ImMessage();
                        messageList.add((ImMessage) msgData);

                        ImContactRepository imContactRepository = new ImContactRepository(mContext);
                        ImContact imContact = imContactRepository.getContactByUserId(transmitSon.getChatId());
                        if (imContact != null) {
                            msgData.setSimAccount(imContact.getSimAccount());
                        }
                    }

                    // ImBaseMessage相关属性
                    msgData.setUuid(responseTransmit.getMsgs().get(0).getChatId());
                    // Only local fields of the prepared message are copied here; ids and timing
                    // come from the server response below.
                    msgData.setContent(message.getContent());
                    msgData.setType(message.getType());
                    msgData.setContactType(groupChat ? ImMessageContactType.Group : ImMessageContactType.Contact);
                    if (!TextUtils.isEmpty(message.getExtraData())) {
                        msgData.setExtraData(message.getExtraData());
                    }
                    msgData.setFilePath(message.getFilePath());
                    msgData.setFileKey(message.getFileKey());
                    msgData.setFileName(message.getFileName());
                    msgData.setFilePath(message.getFilePath());
                    // The stored copy always gets an empty alts array, whatever the message
                    // carried.
                    msgData.setAlts(JsonUtil.instance().getGson().toJson(new ArrayList<>()));
                    msgData.setReplyInfo(message.getReplyInfo());
                    msgData.setThumbnail(message.getThumbnail());

                    // 使用服务返回的
                    msgData.setMsgId(transmitSon.getMsgId());
                    // The message id and packet id come from the server, so the local row matches
                    // the delivered message.
                    msgData.setPacketId(transmitSon.getSimMsgId());
                    // msgId is passed to Date as epoch milliseconds to derive the send time.
                    msgData.setSendTime(new Date(transmitSon.getMsgId()));

                    // The message is stored as already sent.
                    msgData.setDeliveryState(ImMessageDeliverStatus.HasSend);

                    // 自己发送的消息
                    msgData.setFromId(App.Uuid());
                    // These flags mark the row as the user's own outgoing message.
                    msgData.setIsSenderFlag(1);
                    msgData.setOtherReadFlag(0);
                    msgData.setStatus(ImMessageState.NotRead);
                    msgData.setSimType(2);
                    msgData.setPReaded(0);

                    // 保存数据库
                    if (Objects.equals(msgData.getContactType(), ImMessageContactType.Group)) {
                        ImGroupMessageRepository repository = new ImGroupMessageRepository(mContext);
                        repository.insertImMessage(((ImGroupMessage) msgData));
                    } else {
                        ImMessageRepository repository = new ImMessageRepository(mContext);
                        repository.insertImMessage((ImMessage) msgData);
                    }

                    // 保存最近会话
                    RecentContactUtil recentContactUtil = RecentContactUtil.instance(mContext);
                    // The recent-conversation entry is updated with the new message.
                    recentContactUtil.addRecentMessage(msgData);

                    // 数据库操作结束后，消息UI刷新，需要手动通知
                    android.os.Handler refreshHandler = new android.os.Handler(Looper.getMainLooper());
                    // The events, setResult and finish all run on the main thread through a
                    // Handler.
                    refreshHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the event for the list that received the message is posted.
                            if (groupMessageList.size() > 0) {
                                LiveEventBus.get("im_group_message_saved").post(groupMessageList);
                            }
                            if (messageList.size() > 0) {
                                LiveEventBus.get("im_p2p_message_saved").post(messageList);
                            }

                            ((Activity) mContext).setResult(RESULT_OK);
                            ((Activity) mContext).finish();
                        }
                    });
                }

                @Override
                public void error(HIMResponseError responseError) {
                    // On failure a toast is shown and the screen still closes, with
                    // RESULT_CANCELED.
                    ToastUtils.showShortSafe(getString(R.string.chat_file_send_fail));
                    ((Activity) mContext).setResult(RESULT_CANCELED);
                    ((Activity) mContext).finish();
                }
            });
        });

        // Only showing the dialog happens here; the sending runs later in its click listener.
        dialog.show();
    }

    /**
     * The row icon that animates during playback. It is replaced on each new playback.
     */
    private GifImageView currentImageView;   //正在播放的音频图标
    /**
     * Set only when onPlay fires, so it stays false until playback has actually started.
     */
    private Boolean audioPlaying = false;   //是否正在播放音频
    /**
     * The collection key of the entry playing now, or empty when nothing plays.
     */
    private String currentAudioPlayKey = "";   //正在播放的音频标识

    /**
     * 播放音频
     */
    private void playAudio(View view, String key, String audioPath) {
        // Anything playing is stopped first. Tapping the same key again only stops it, while a
        // different key goes on to start new playback.
        if (audioPlaying) {
            AudioPlayManager.pause();
            AudioPlayManager.release();
            audioPlaying = false;
            if (currentImageView != null) {
                currentImageView.stopAnimate();
            }
            if (key.equals(currentAudioPlayKey)) {
                currentAudioPlayKey = "";
                return;
            }
        }
        //播放音频
        currentImageView = view.findViewById(R.id.chatAudioIconL);
        // The icon is looked up by id inside the tapped row. The callbacks below keep the playing
        // flag, the key and the icon animation in step.
        AudioPlayManager.playAudio(mContext, audioPath, 0, new AudioPlayManager.OnPlayAudioListener() {
            @Override
            public void onPlay() {
                audioPlaying = true;
                currentAudioPlayKey = key;
                currentImageView.startAnimate();
            }

            @Override
            public void onComplete() {
                // Finished playback clears the state so the next tap starts audio again.
                audioPlaying = false;
                currentAudioPlayKey = "";
                currentImageView.stopAnimate();
            }

            @Override
            public void onError(String show) {
                // An error clears the same state and shows the message supplied by the player.
                audioPlaying = false;
                currentAudioPlayKey = "";
                currentImageView.stopAnimate();
                ToastUtils.showShortSafe(show);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 28676 with an OK result and a returned Uri, the file at the Uri's path
        // is opened.
        if (resultCode == RESULT_OK) {
            if (requestCode == 28676 && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    FileUtils.openFileUsePath(this, uri.getPath());
                }
            }
        }
    }
}
