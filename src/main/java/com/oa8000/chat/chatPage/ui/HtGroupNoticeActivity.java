/*
 * Shows a group's notice and, for masters, lets it be edited and published. initParam reads the
 * master flag, group id and passed-in notice from the intent. initData fills the views either from
 * a view-model fetch or from that passed text, and the fetched result arrives through
 * noticeLiveEvent in initViewObservable. For masters, the right nav button first switches into
 * edit mode and then confirms and sends content to updateAnnouncement, and a back press in edit
 * mode after changes asks before leaving. The fields content, isEditModel and isUpdated are shared
 * by the text watcher, the nav listeners and the observer.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupNoticeVM;
import com.oa8000.chat.databinding.ActivityHtGroupNoticeBinding;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.GlideLoadUtils;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * @description:  群公告
 */
public class HtGroupNoticeActivity extends BaseActivityMVVM<ActivityHtGroupNoticeBinding, HtGroupNoticeVM> {

    /**
     * 是否为管理员
     */
    private boolean isMaster = false;

    /**
     * 群grouoId
     */
    String groupId = "";

    /**
     * 编辑的公告内容
     */
    String content = "";

    /**
     * 原始公告内容
     */
    private String oldContent = "";

    /**
     * 是否编辑模式
     */
    private boolean isEditModel = false;

    /**
     * 是否编辑过公告
     */
    private boolean isUpdated = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_notice;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        isMaster = intent.getBooleanExtra("isMaster", false);
        groupId = intent.getStringExtra("groupId");
        oldContent = intent.getStringExtra("groupNotice");
        // A missing extra becomes an empty string, so the character counter can call
        // oldContent.length() without a null check.
        oldContent = oldContent == null ? "":oldContent;
    }

    @Override
    public void initData() {
        // Starts each init unmodified, so the back button finishes directly until the user types.
        isUpdated = false;
        binding.chatNav.setTitle(getString(R.string.chat_group_notice));
        // With the group-manage flag, the notice and updater row come from the view model. Without
        // it, the intent text is used and the updater row stays hidden.
        if (ChatVersionManager.isHasGroupManageFlag()) {
            viewModel.getGroupNotice(groupId);
            binding.updateUserLayout.setVisibility(View.VISIBLE);
        } else {
            binding.updateUserLayout.setVisibility(View.GONE);
            // This setText runs before the TextWatcher is attached further down, so it does not
            // set isUpdated.
            binding.etGroupNotice.setText(oldContent);
            binding.tvGroupNotice.setText(oldContent);
            content = oldContent;
        }
        // Always opens in read mode: the edit panel is hidden and the scrolling text panel is
        // shown.
        binding.llSetGroupNotice.setVisibility(View.GONE);
        binding.llGroupNoticeLayout.setVisibility(View.VISIBLE);

        //使textview可以滑动
        binding.tvGroupNotice.setMovementMethod(new ScrollingMovementMethod());


        // Non-masters get no edit button, counter or watcher, and their back button is left at its
        // default.
        if (isMaster) {
            binding.chatNav.setBackIconListener(v -> {
                // Prompts only in edit mode with unsaved typing. The exit button dismisses and
                // finishes. The continue button has no action here, so the activity stays open.
                if (isEditModel && isUpdated) {
                    new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.chat_group_notice_exit_tips))
                            .setCancelText(getString(R.string.chat_group_exit),(v1, dialog) -> {
                                dialog.dismiss();
                                finish();
                            })
                            .setOkText(getString(R.string.chat_group_notice_continue))
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create().show();
                }else {
                    finish();
                }
            });

            binding.chatNav.setEnableRightWrapper(true);
            // The right button starts out labelled as edit. The listener below relabels it to
            // finish when entering edit mode.
            binding.chatNav.showRightText(getString(R.string.commonListEdit),getResources().getColor(R.color.oa_gray_dark),false);
            binding.chatNav.setRightWrapperListener(v -> {
                // Two-step button: the first tap switches panels, and taps made in edit mode ask
                // for confirmation and publish. An empty content gets a clear-notice prompt, but
                // both branches send content as is, even when it is empty.
                if (isEditModel) {
                    if (StringUtils.isEmpty(content)) {
                        // 公告内容已消除,仍要发布?
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.chat_group_clear_notice_tips))
                                .setCancelText(getString(R.string.oa_cancel))
                                .setOkText(getString(R.string.traceClear), new CommonTipsDialog.OnTipsOkClickListener() {
                                    @Override
                                    public void onOk(View v, CommonTipsDialog dialog) {
                                        dialog.dismiss();
                                        viewModel.updateAnnouncement(groupId, content);
                                    }
                                })
                                .setCancelable(true)
                                .setCancelOnTouchOutside(true)
                                .create().show();
                    } else {
                        new CommonTipsDialog.Builder(mContext)
                                .setTitle(getString(R.string.chat_group_publish_notice_tips))
                                .setCancelText(getString(R.string.oa_cancel))
                                .setOkText(getString(R.string.chat_group_publish), new CommonTipsDialog.OnTipsOkClickListener() {
                                    @Override
                                    public void onOk(View v, CommonTipsDialog dialog) {
                                        dialog.dismiss();
                                        viewModel.updateAnnouncement(groupId, content);
                                    }
                                })
                                .setCancelable(true)
                                .setCancelOnTouchOutside(true)
                                .create().show();
                    }
                } else {
                    // Edit mode swaps the read-only panel for the edit panel and changes the
                    // button text to finish.
                    isEditModel = true;
                    binding.chatNav.showRightText(getString(R.string.oa_finish), getResources().getColor(R.color.oa_gray_dark),false);
                    binding.llSetGroupNotice.setVisibility(View.VISIBLE);
                    binding.llGroupNoticeLayout.setVisibility(View.GONE);

                }
            });

            //输入字数统计
            binding.tvNumber.setText(oldContent.length() + "/1024");
            binding.etGroupNotice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable edit) {
                    // Any change to the edit box marks the notice as edited. The notice observer
                    // clears the flag again after its own setText.
                    isUpdated = true;
                    // Counts String characters, not UTF-8 bytes. For example, typing "你好" shows
                    // 2/1024.
                    int length = edit.toString().length();
                    binding.tvNumber.setText(length + "/1024");
                    // Keeping content in step with the box means publish sends exactly what is
                    // typed.
                    content = edit.toString();
                }
            });
        }


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A non-empty notice is shown with its updater and time. A missing or empty notice
        // switches a master straight into edit mode with an empty original.
        viewModel.noticeLiveEvent.observe(HtGroupNoticeActivity.this, response -> {
            if (response != null && !StringUtils.isEmpty(response.getNotice())) {
                binding.updateUserLayout.setVisibility(View.VISIBLE);
                oldContent = response.getNotice();
                content = response.getNotice();
                binding.etGroupNotice.setText(content);
                binding.tvGroupNotice.setText(content);
                isUpdated = false;
                //设置头像
                if (StringUtils.isTrimEmpty(response.getAvatar())) {
                    // With no avatar, a text avatar is drawn from the last two characters of the
                    // name. For example, "张三丰" becomes "三丰", and names of two or fewer characters
                    // are used whole.
                    String nameStr = response.getName();
                    if (!StringUtils.isTrimEmpty(nameStr) && nameStr.length() > 2) {
                        nameStr = nameStr.substring(nameStr.length() - 2);
                    }

                    // The colour is chosen from the full name, not the shortened text.
                    int color = App.RandomColor(response.getName());
                    binding.updateUserHead.showTextImage(nameStr, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                } else {
                    // Clears any earlier text avatar before the image is loaded into the same
                    // view.
                    binding.updateUserHead.removeText();
                    GlideLoadUtils.loadRoundCornerImg(binding.updateUserHead, App.ImagePath(response.getAvatar()), R.mipmap.default_user_header, 0);
                }

                //更新人
                binding.updateUserName.setText(response.getName());

                //更新时间
                String formatTime = DateUtils.formateDate(new Date(response.getUpdateTime()), "yyyy-MM-dd HH:mm");
                // updateTime is treated as epoch milliseconds and shown as year-month-day
                // hour:minute.
                binding.updateTime.setText(formatTime);
            } else if (isMaster) {
                isEditModel = true;
                // Clears the original text. For non-masters an empty result changes nothing, so
                // the panels stay as initData left them.
                oldContent = "";
                binding.chatNav.showRightText(getString(R.string.oa_finish), getResources().getColor(R.color.oa_gray_dark),false);
                binding.llSetGroupNotice.setVisibility(View.VISIBLE);
                binding.llGroupNoticeLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 获取字符串的字节长度，1个汉字按3个字节算。
     *
     * @param text 要获取字节长度的字符串
     * @return UTF-8 编码下的字节数
     */
    private int getLimitInput(String text) {
        // Counts UTF-8 bytes. For example, "a汉" gives 1 + 3 = 4.
        return text.getBytes(StandardCharsets.UTF_8).length;
    }

}
