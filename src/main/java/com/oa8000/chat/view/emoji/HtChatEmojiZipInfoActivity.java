/*
 * Shows one emoticon pack's details and a four-column grid of its emojis for the emoticonId given
 * in the starting Intent. initData requests the pack info. Its callback fills the labels, stores
 * the pack's zip file id in zipId, then walks the emoji list with downEmojiFile. That method
 * handles one emoji at a time and calls back only after the last index, when the grid list is
 * replaced and redrawn. Each emoji file lives in the folder StorageUtils gives for zipId and is
 * downloaded only when missing. The download button fetches the whole pack as <zipId>.zip into
 * that folder and posts an event on the im_chat_input_emoji_download_notice key.
 */
package com.oa8000.chat.view.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.databinding.ActivityHtChatEmojiZipInfoBinding;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HtChatEmojiZipInfoActivity extends BaseActivityMVVM<ActivityHtChatEmojiZipInfoBinding, BaseViewModelMVVM> {

    /**
     * Shared with emojiAdapter. It is filled only at the end of the downEmojiFile walk, so the
     * grid shows the emojis once every index has been processed.
     */
    private List<ChatEmojiBean> emojiList = new ArrayList<>();
    private ChatEmojiGridAdapter emojiAdapter;
    private String emoticonId;
    /**
     * Stays null until the pack info callback runs. Both downEmojiFile and the download button
     * read it.
     */
    private String zipId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_emoji_zip_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // Intent.getStringExtra returns null when the extra is absent.
        emoticonId = intent.getStringExtra("emoticonId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_page_emoji_info_title));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        binding.emojiInfoRecyclerView.setLayoutManager(layoutManager);
        binding.emojiInfoRecyclerView.addItemDecoration(new CommonItemDecoration(40, ConvertUtils.dp2px(10), ConvertUtils.dp2px(20)));
        emojiAdapter = new ChatEmojiGridAdapter(emojiList, 0);
        binding.emojiInfoRecyclerView.setAdapter(emojiAdapter);
        ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
        imMessageApiManager.emojiGetShopEmoticonInfo(0, 1000, emoticonId, bean -> {
            if (bean != null) {
                binding.emojiInfoName.setText(bean.getEmoticonName());
                binding.emojiInfoDesc.setText(bean.getEmoticonDescribe());
                // A flag of 0 shows the free label; any other value shows the paid one.
                binding.emojiInfoFree.setText(getString(bean.getIsFree() == 0 ? R.string.chat_page_emoji_free : R.string.chat_page_emoji_paid));
                // A blank price shows "<usage period>:<unlimited>"; otherwise it shows "<usage
                // period>:<price>".
                if (StringUtils.isTrimEmpty(bean.getEmoticonPrice())) {
                    binding.emojiInfoPrice.setText(String.format("%s:%s", getString(R.string.chat_page_emoji_usage_period), getString(R.string.chat_page_emoji_unlimited)));
                } else {
                    binding.emojiInfoPrice.setText(String.format("%s:%s", getString(R.string.chat_page_emoji_usage_period), bean.getEmoticonPrice()));
                }

                if (bean.getIsDownload() == 0) {
                    binding.emojiInfoDownload.setText(getString(R.string.common_download));
                    binding.emojiInfoDownload.setEnabled(true);
                    binding.emojiInfoDownload.setBackgroundResource(R.drawable.corners_5_2a71f6);
                } else {
                    binding.emojiInfoDownload.setText(getString(R.string.common_downloaded));
                    binding.emojiInfoDownload.setEnabled(false);
                    binding.emojiInfoDownload.setBackgroundResource(R.drawable.corners_5_2a71f6_33);
                }

                // This must be set before downEmojiFile runs, because that method builds each
                // file's folder from zipId.
                zipId = bean.getEmoticonFileId();
                if (bean.getEmojis() != null && !bean.getEmojis().isEmpty()) {
                    binding.noneListImg.setVisibility(View.GONE);
                    List<ChatEmojiBean> emojis = bean.getEmojis();
                    // The callback's argument is not read, so the list is filled whether the walk
                    // ends with "success" or "error".
                    downEmojiFile(emojis, 0, s -> {
                        emojiList.clear();
                        emojiList.addAll(emojis);
                        emojiAdapter.notifyDataSetChanged();
                    });
                } else {
                    binding.noneListImg.setVisibility(View.VISIBLE);
                }
            } else {
                binding.noneListImg.setVisibility(View.VISIBLE);
            }
        });
        binding.emojiInfoDownload.setOnClickListener(view -> {
            // The id becomes part of a path, so it must be non-blank and a single plain name.
            if (!StringUtils.isTrimEmpty(zipId) && isPlainFileName(zipId)) {
                LoadingDialog loadingDialog = new LoadingDialog(mContext, getString(R.string.common_downloading));
                loadingDialog.show();
                String emojiPath = StorageUtils.getEmoticonZipPath(mContext, zipId);
                String emojiFileName = zipId + ".zip";
                String emojiFilePath = emojiPath + File.separator + emojiFileName;
                // The request id 0 is not read back here, since only one download starts per tap.
                new ImSessionUtil(mContext).emojiDownloadByFileId(zipId, emojiPath, emojiFileName, 0, s -> {
                    KLog.i("zzc", "emojiList:下载" + emojiFilePath);
                    // A non-blank result counts as done. The button then switches to the
                    // downloaded state, the same as when the flag from the server is non-zero.
                    if (!StringUtils.isTrimEmpty(s)) {
                        binding.emojiInfoDownload.setText(getString(R.string.common_downloaded));
                        binding.emojiInfoDownload.setEnabled(false);
                        binding.emojiInfoDownload.setBackgroundResource(R.drawable.corners_5_2a71f6_33);
                        //发送EventBus
                        LiveEventBus.get("im_chat_input_emoji_download_notice").post("");
                    }
                    // The dialog is dismissed whenever the callback runs, whether the download
                    // succeeded or not.
                    loadingDialog.dismiss();
                });
            }
        });
    }

    /**
     * Processes emojiList from index i onward, one entry at a time. Each step recurses to i + 1
     * only after the current file is found or its download callback returns, so downloads never
     * overlap. Each processed bean gets its local file path set.
     */
    private void downEmojiFile(List<ChatEmojiBean> emojiList, int i, ImCommCallback<String> callback) {
        // The walk ends here. An empty list reports "success" at once.
        if (i >= emojiList.size()) {
            if (callback != null) {
                callback.onResult("success");
            }
            KLog.i("zzc", "emojiList:success");
        } else {
            try {
                ChatEmojiBean bean = emojiList.get(i);
                // For file id 12 and file name smile.gif this gives "12_smile.gif".
                String emojiFileName = bean.getEmojiFileId() + "_" + bean.getFileName();
                // Entries whose name, or a non-null zipId, is not a plain file name are skipped
                // and keep no file path. A null zipId still goes on to getEmoticonZipPath.
                if ((zipId != null && !isPlainFileName(zipId)) || !isPlainFileName(emojiFileName)) {
                    downEmojiFile(emojiList, i + 1, callback);
                    return;
                }
                String emojiPath = StorageUtils.getEmoticonZipPath(mContext, zipId);
                String emojiFilePath = emojiPath + File.separator + emojiFileName;
                if (FileUtils.isFileNotNull(emojiFilePath)) {
                    bean.setEmojiFilePath(emojiFilePath);
                    KLog.i("zzc", "emojiList:已下载" + emojiFilePath);
                    downEmojiFile(emojiList, i + 1, callback);
                } else {
                    // The download result is not checked, so the path is set and the walk
                    // continues even if the fetch failed.
                    new ImSessionUtil(mContext).emojiDownloadByFileId(bean.getEmojiFileId(), emojiPath, emojiFileName, i, s -> {
                        KLog.i("zzc", "emojiList:下载" + emojiFilePath);
                        bean.setEmojiFilePath(emojiFilePath);
                        downEmojiFile(emojiList, i + 1, callback);
                    });
                }
            } catch (Exception e) {
                // An exception stops the walk, leaving the later indexes unprocessed.
                if (callback != null) {
                    callback.onResult("error");
                }
            }
        }
    }

    /**
     * This is the same single-name check used by the shop adapter.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.equals(new File(name).getName())
                && !".".equals(name) && !"..".equals(name);
    }

}
