/*
 * Screen listing the user's downloaded emoticon packs, loaded once in initData with up to 1000
 * entries from offset 0. Tapping a row opens the pack detail with its emoticonId. Tapping the
 * row's button deletes the pack on the server, then deletes its local zip folder, removes the row
 * and posts an empty message on the im_chat_input_emoji_download_notice channel.
 */
package com.oa8000.chat.view.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.databinding.ActivityHtChatEmojiDownloadBinding;
import com.oa8000.chat.view.bean.ChatEmojiShopBean;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HtChatEmojiDownloadActivity extends BaseActivityMVVM<ActivityHtChatEmojiDownloadBinding, BaseViewModelMVVM> {

    private HtChatEmojiDownloadAdapter htChatEmojiDownloadAdapter;
    /**
     * The adapter is given this same list, so edits here followed by notify calls are what update
     * the rows.
     */
    private List<ChatEmojiShopBean> list = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_emoji_download;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();



        binding.navBar.setNavigationTitle(getString(R.string.chat_page_emoji_my_download_title));
        binding.emojiDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        htChatEmojiDownloadAdapter = new HtChatEmojiDownloadAdapter(list);
        binding.emojiDownloadRecyclerView.setAdapter(htChatEmojiDownloadAdapter);
        htChatEmojiDownloadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= 0) {
                // Re-checking bounds keeps a stale click position from reading past the end of the
                // list.
                if (list != null && list.size() > position) {
                    final ChatEmojiShopBean emoticonBean = list.get(position);
                    if (view.getId() == R.id.item_root) {
                        Intent intent = new Intent(mContext, HtChatEmojiZipInfoActivity.class);
                        intent.putExtra("emoticonId",emoticonBean.getEmoticonId());
                        startActivity(intent);
                    } else if (view.getId() == R.id.item_download) {
                        // Local files are removed only inside the success callback, so a failed
                        // server delete leaves the pack on disk and in the list.
                        new ImMessageApiManager().emojiDeleteMyEmoticon(emoticonBean.getId(), result -> {
                            // Same per-pack folder, keyed by emoticonFileId, that the shop screen
                            // downloads the zip into.
                            String zipUrl = StorageUtils.getEmoticonZipPath(mContext, emoticonBean.getEmoticonFileId());
                            FileUtils.deleteFiles(new File(zipUrl));
                            // Finds the bean again instead of reusing position, because rows
                            // removed while the request was pending shift later indexes; e.g. a
                            // row at 3 becomes 2 after row 0 goes.
                            int index = list.indexOf(emoticonBean);
                            if (index >= 0) {
                                list.remove(index);
                                htChatEmojiDownloadAdapter.notifyItemRemoved(index);
                            }
                            LiveEventBus.get("im_chat_input_emoji_download_notice").post("");
                        });
                    }
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // The callback parameter shadows the field, hence this.list when the field is meant.
        new ImMessageApiManager().emojiGetMyEmoticons(0, 1000, list -> {
            if (list != null && list.size() > 0) {
                binding.noneListImg.setVisibility(View.GONE);
                binding.emojiDownloadRecyclerView.setVisibility(View.VISIBLE);
                // Cleared and refilled in place so the adapter keeps pointing at the same list
                // object.
                this.list.clear();
                this.list.addAll(list);
            } else {
                // An empty or null result only swaps in the placeholder image; the previous
                // entries stay in the list.
                binding.noneListImg.setVisibility(View.VISIBLE);
                binding.emojiDownloadRecyclerView.setVisibility(View.GONE);
            }
            htChatEmojiDownloadAdapter.notifyDataSetChanged();
        });
    }
}
