/*
 * Emoticon shop screen that lists up to 1000 shop packs matching condition and reloads them on
 * every onResume, so download states are current when the user comes back to it. The nav bar's
 * right icon opens the downloaded list. A row tap opens the pack detail with the pack's id.
 * Tapping the download button of a pack not yet downloaded fetches its zip by file id, then marks
 * it downloaded, refreshes that row and posts the same notice the downloaded list posts on
 * removal.
 */
package com.oa8000.chat.view.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.databinding.ActivityHtChatEmojiShopBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.bean.ChatEmojiShopBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HtChatEmojiShopActivity extends BaseActivityMVVM<ActivityHtChatEmojiShopBinding, BaseViewModelMVVM> {

    private HtChatEmojiShopAdapter htChatEmojiShopAdapter;
    /**
     * The adapter shares this list, so loadData refills it in place before notifying.
     */
    private List<ChatEmojiShopBean> list = new ArrayList<>();
    /**
     * Search filter sent with the shop query; nothing in this class changes it from empty.
     */
    private String condition = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_emoji_shop;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setNavigationTitle(getString(R.string.chat_page_emoji_shop_title));
        binding.navBar.setNavigationRightImg(R.mipmap.icon_doc_manager);
        binding.navBar.showNavigationRightImg();
        binding.navBar.setOnRightClickInterface(() -> {
            startActivity(new Intent(mContext, HtChatEmojiDownloadActivity.class));
        });

        binding.emojiShopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        htChatEmojiShopAdapter = new HtChatEmojiShopAdapter(list);
        binding.emojiShopRecyclerView.setAdapter(htChatEmojiShopAdapter);
        htChatEmojiShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0) {
                    if (list != null && list.size() > position) {
                        final ChatEmojiShopBean emoticonBean = list.get(position);
                        if (view.getId() == R.id.item_root) {
                            Intent intent = new Intent(mContext, HtChatEmojiZipInfoActivity.class);
                            // Sends id, whereas the downloaded list sends emoticonId under the
                            // same extra name.
                            intent.putExtra("emoticonId",emoticonBean.getId());
                            startActivity(intent);
                        } else if (view.getId() == R.id.item_download) {
                            // Any non-zero value ignores the tap, so a pack already marked
                            // downloaded is not fetched again from this screen.
                            if (emoticonBean.getIsDownload() != 0) {
                                return;
                            }
                            // Per-pack folder plus archive name, e.g. file id abc gives abc.zip
                            // inside the folder for abc.
                            String unzipUrl = StorageUtils.getEmoticonZipPath(mContext, emoticonBean.getEmoticonFileId());
                            String zipName = emoticonBean.getEmoticonFileId() + ".zip";

                            String zipUrl = unzipUrl + File.separator + zipName;
                            // The tap position is passed as the request tag and reused below to
                            // refresh the row.
                            new ImSessionUtil(mContext).emojiDownloadByFileId(emoticonBean.getEmoticonFileId(), unzipUrl,zipName, position, message -> {
                                KLog.i("zzc", "emojiList:下载" + zipUrl);
                                // A blank message leaves isDownload at 0, so the button can be
                                // tapped again to retry.
                                if (!StringUtils.isTrimEmpty(message)) {
                                    emoticonBean.setIsDownload(1);
                                    // Refreshes only this row, using the position captured at tap
                                    // time.
                                    htChatEmojiShopAdapter.notifyItemChanged(position);
                                    LiveEventBus.get("im_chat_input_emoji_download_notice").post("");
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once means downloads or removals made on other screens show
        // up on return.
        loadData();
    }

    private void loadData() {
        new ImMessageApiManager().emojiGetShopEmoticons(condition,0, 1000, list -> {
            if (list != null && list.size() > 0) {
                binding.noneListImg.setVisibility(View.GONE);
                binding.emojiShopRecyclerView.setVisibility(View.VISIBLE);
                this.list.clear();
                // A non-empty result replaces all current entries; an empty one keeps the old
                // entries but hides the list.
                this.list.addAll(list);
            } else {
                binding.noneListImg.setVisibility(View.VISIBLE);
                binding.emojiShopRecyclerView.setVisibility(View.GONE);
            }
            htChatEmojiShopAdapter.notifyDataSetChanged();
        });
    }
}
