/*
 * Searches the stored message history of one chat, either a single chat (contentType "0") or a
 * group (any other value). The tab in use picks the search: all messages by text, files, or images
 * and videos. Results arrive through two LiveData observers that share one list and one adapter.
 * pageNum decides whether a result replaces the list (page 0) or is appended, and every fresh
 * search resets pageNum and the no-more-data flag before calling searchBtn. Tapping a result opens
 * the single or group chat activity with that message passed as "searchMsg".
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtChatSearchAdapter;
import com.oa8000.chat.chatPage.vm.HtChatSearchRecordVM;
import com.oa8000.chat.databinding.ActivityHtChatSearchRecordBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtChatSearchRecordActivity extends BaseActivityMVVM<ActivityHtChatSearchRecordBinding, HtChatSearchRecordVM> {
    /**
     * Id of the chat or group. It goes to every query and is forwarded as "uuid" or "groupId" when
     * a result is opened.
     */
    private String uuid = "";
    private String contentType = "0"; //默认为0 单聊 1 群组
    private String name = "";

    private List<ImBaseMessage>  imBaseMessageList = new ArrayList<>();
    private HtChatSearchAdapter htChatSearchAdapter;
    /**
     * Zero-based page index: a new search sets it to 0, and each load-more adds one, so the
     * observers know whether to replace or append.
     */
    private int pageNum = 0;
    private String searchContent = "";
    private int searchType = 0; //0搜索所有  1搜索文件  2搜索图片和视频


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_search_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // If this extra is absent the field becomes null, and every "0".equals check then takes
        // the group branch.
        contentType = intent.getStringExtra("contentType");
        name = intent.getStringExtra("name");
        searchContent = intent.getStringExtra("searchContent");
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to a generic title when no name was passed.
        binding.navBar.setTitle(TextUtils.isEmpty(name) ? getString(R.string.chat_search_message) : name);

        binding.tvSearchBtn.setOnClickListener(v -> {
            // A new search restarts at page 0 and re-enables load-more before reading the box.
            pageNum = 0;
            binding.refreshLayout.setNoMoreData(false);
            searchContent = binding.etSearchContent.getText().toString();
            searchBtn();
        });

        htChatSearchAdapter = new HtChatSearchAdapter(R.layout.item_chat_search_record_list, imBaseMessageList);
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvContentList.setAdapter(htChatSearchAdapter);

        // The cast relies on the list holding ImMessage entries for a single chat and
        // ImGroupMessage entries for a group, matching contentType.
        htChatSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent1 = new Intent();
            Bundle bundle = new Bundle();
            if ("0".equals(contentType)){
                ImMessage imMessage = (ImMessage)imBaseMessageList.get(position);
                intent1.setClass(mContext, SingleChatActivity.class);
                bundle.putString("uuid", uuid);
                bundle.putString("userName", name);
                bundle.putSerializable("searchMsg", imMessage);
            }else {
                ImGroupMessage imGroupMessage = (ImGroupMessage)imBaseMessageList.get(position);
                intent1.setClass(mContext, GroupChatActivity.class);
                bundle.putString("groupId", uuid);
                bundle.putString("groupName", name);
                bundle.putSerializable("searchMsg", imGroupMessage);
            }
            intent1.putExtras(bundle);
            startActivity(intent1);
        });

        // Pull-to-refresh is off; paging happens only through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page with the current search type and the stored searchContent.
                pageNum ++;
                searchBtn();
            }
        });

        //设置键盘监听
        binding.etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key behaves like the button; returning true consumes the
            // action, while any other action falls through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNum = 0;
                binding.refreshLayout.setNoMoreData(false);
                searchContent = binding.etSearchContent.getText().toString();
                searchBtn();
                return true;
            }
            return false;
        });

        //顶部搜索选项
        binding.searchAll.setOnClickListener(v -> {
            // Tapping the active tab does nothing. A tab change reuses the stored searchContent,
            // so unsubmitted edits in the box are not searched.
            if (searchType != 0){
                searchType = 0;
                switchTitle(binding.searchAll);
                pageNum = 0;
                binding.refreshLayout.setNoMoreData(false);
                searchBtn();
            }
        });
        binding.searchFile.setOnClickListener(v -> {
            if (searchType != 1){
                searchType = 1;
                switchTitle(binding.searchFile);
                pageNum = 0;
                binding.refreshLayout.setNoMoreData(false);
                searchBtn();
            }
        });
        binding.searchImageVideo.setOnClickListener(v -> {
            if (searchType != 2){
                searchType = 2;
                switchTitle(binding.searchImageVideo);
                pageNum = 0;
                binding.refreshLayout.setNoMoreData(false);
                searchBtn();
            }
        });


        // Normalises a missing initial query to "" before filling the box and running the first
        // page-0 search.
        if (TextUtils.isEmpty(searchContent)) searchContent = "";
        binding.etSearchContent.setText(searchContent);
        pageNum = 0;
        binding.refreshLayout.setNoMoreData(false);
        searchBtn();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.queryImMessage.observe(this, list -> {
            // Ends the load-more spinner for both the first page and later pages.
            binding.refreshLayout.finishLoadMore();
            if (pageNum == 0){
                imBaseMessageList.clear();
            }
            if (list != null && list.size() > 0) {
                imBaseMessageList.addAll(list);
            } else {
                // An empty or null page stops further load-more until a new search resets the
                // flag. For example, 20 results on page 0, then nothing on page 1, ends paging.
                binding.refreshLayout.setNoMoreData(true);
            }
            htChatSearchAdapter.notifyDataSetChanged();
        });

        viewModel.queryImGroupMessage.observe(this, list -> {
            binding.refreshLayout.finishLoadMore();
            if (pageNum == 0){
                imBaseMessageList.clear();
            }
            if (list != null && list.size() > 0) {
                imBaseMessageList.addAll(list);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
            htChatSearchAdapter.notifyDataSetChanged();
        });
    }

    private void searchBtn() {
        // The image and video queries take no search text, so they ignore the typed query.
        if ("0".equals(contentType)){ //单聊
            if (searchType == 0){
                //搜索消息文本内容
                viewModel.fuzzySearchImMessage(uuid, searchContent, pageNum);
            }else if (searchType == 1){
                //搜索消息文件内容
                viewModel.fuzzySearchImMessageFile(uuid,searchContent,pageNum);
            }else if (searchType == 2){
                //搜索消息图片和视频
                viewModel.fuzzySearchImMessageImageVideo(uuid, pageNum);
            }
        }else {
            if (searchType == 0){
                //搜索消息文本内容
                viewModel.fuzzySearchImGroupMessage(uuid, searchContent, pageNum);
            }else if (searchType == 1){
                //搜索消息文件内容
                viewModel.fuzzySearchImGroupMessageFile(uuid,searchContent,pageNum);
            }else if (searchType == 2){
                //搜索消息图片和视频
                viewModel.fuzzySearchImGroupMessageImageVideo(uuid, pageNum);
            }
        }
    }

    private void switchTitle(TextView textView) {
        // Resets all three tabs to the plain grey style, then bolds and darkens only the tapped
        // one.
        binding.searchAll
                .setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
        binding.searchAll.setTypeface(Typeface.DEFAULT);

        binding.searchFile
                .setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
        binding.searchFile.setTypeface(Typeface.DEFAULT);

        binding.searchImageVideo
                .setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
        binding.searchImageVideo.setTypeface(Typeface.DEFAULT);

        textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
