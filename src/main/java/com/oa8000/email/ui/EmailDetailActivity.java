/*
 * Shows one internal mail, loaded by the id and box type from the launching Intent. From here the
 * user can forward, reply, reply to all, delete or permanently delete it, or send a quick reply.
 * initData wires the navigation bar, labels and listeners, installs view-model callbacks that
 * render the body in a WebView and fill the attachment list, then asks the view model to load the
 * mail. The top-right menu stores the chosen action in applyFly or isForeverDelete before opening
 * the compose screen or a delete confirmation, because those next steps read the field. A
 * successful delete or quick reply shows a toast and closes the screen.
 */
package com.oa8000.email.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.email.BR;
import com.oa8000.email.R;
import com.oa8000.email.bean.EmailDetailBean;
import com.oa8000.email.databinding.ActivityEmailDetailBinding;
import com.oa8000.email.vm.EmailDetailVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;
import com.oa8000.libcore.views.popmenu.PopMenuList;

import java.util.ArrayList;
import java.util.List;

public class EmailDetailActivity extends BaseActivityMVVM<ActivityEmailDetailBinding, EmailDetailVM> implements View.OnClickListener {
    /**
     * 邮件状态  0 收件箱，1发件箱
     */
    private int mailType;
    /**
     * 应用到的功能    *1：转发  *2：回复   *3：回复全部 默认是0
     */
    private int applyFly;
    /**
     * 邮件id
     */
    private String mailDetailId;


    /**
     * 彻底删除
     */
    private boolean isForeverDelete;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_email_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Stays null if the launcher gave no mailDetailId, and that null is then sent to the load
        // and delete calls as is.
        mailDetailId = intent.getStringExtra("mailDetailId");
        mailType = intent.getIntExtra("mailType", 0);
        // The right-hand icon opens the action menu instead of a fixed action.
        binding.emailDetailNav.setOnRightClickInterface(() -> showPop());
        binding.emailDetailNav.setOnBackClickInterface(this::onBackPressed);
        binding.emailDetailNav.showNavigationRightImg();
        binding.emailDetailNav.setNavigationTitle(getString(R.string.email_internal));
        binding.emailDetailNav.setNavigationRightImg(R.drawable.more_black);

        // Sent mail gets no quick-reply area, since replying to one's own sent mail is not offered
        // here.
        if (mailType == 1) {
            binding.mailBuiltFragmentQuickReplyPart.setVisibility(View.GONE);
        }

        binding.mailBuiltFragmentDetail.setText(R.string.email_detail);
        binding.mailBuiltFragmentDetail.setOnClickListener(this);
        binding.mailDetailFragmentBccT.setText(getString(R.string.email_bcc_receiver));
        binding.mailBuiltFragmentSend.setText(getString(R.string.email_send_send));
        binding.mailBuiltFragmentSend.setOnClickListener(this);
        binding.mailBuiltFragmentCancel.setText(getString(R.string.oa_cancel));
        binding.mailBuiltFragmentCancel.setOnClickListener(this);


        // 触摸快速回复输入框时收起详情
        binding.mailDetailFragmentQuickReply.setOnTouchListener((view, motionEvent) -> {
            binding.mailBuiltFragmentHideContent.setVisibility(View.GONE);
            binding.mailBuiltFragmentDetail.setText(R.string.email_detail);
            return false;
        });

        // 快速回复输入框 设置hint
        binding.mailDetailFragmentQuickReply.setHint(getString(R.string.email_quickly_reply));
        binding.mailDetailFragmentQuickReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any text change, including clearing the box, makes the send and cancel buttons
            // visible.
            @Override
            public void afterTextChanged(Editable s) {
                // 监听快速回复的输入状态
                binding.mailBuiltFragmentQuicklypart.setVisibility(View.VISIBLE);
            }
        });

        // 设置主题标识
        binding.mailDetailFragmentSubjectT.setText(getString(R.string.subject));
        // 设置发件人标识
        binding.mailDetailFragmentSenderT.setText(getString(R.string.senderNameDetail));
        // 设置收件人标识
        binding.mailDetailFragmentReceiveT.setText(getString(R.string.receiveNameDetail));
        // 设置抄送标识
        binding.mailDetailFragmentCcT.setText(getString(R.string.email_cc_receiver));
        binding.mailDetailFragmentTimeT.setText(getString(R.string.email_send_time));

        /**
         * webView初始化
         */
        viewModel.webCallback = new ServiceCallback<String>() {
            @Override
            public void setResult(String result) {
                WebViewInit webViewInit = new WebViewInit(mContext, binding.mailDetailFragmentContentInternalMail, result);
                //设置webView文字大小
                webViewInit.setTextZoom(100);
                // 开始初始化webView内容
                webViewInit.initWebView();
            }
        };

        // 附件回调监听
        viewModel.accCallback = new ServiceCallback<List<FileEntity>>() {
            @Override
            public void setResult(List<FileEntity> result) {
                binding.mailBuiltFragmentAttachment.setFileModelList(result);
            }
        };

        // Both display callbacks are assigned above, before the load starts, so the first result
        // can already reach them.
        viewModel.getEmailData(mailDetailId, true, mailType);

        // Assigned after the load request because it is only used once the user confirms a delete,
        // which finishes this screen.
        viewModel.deleteCallback = new ServiceCallback<Object>() {
            @Override
            public void setResult(Object result) {
                ToastUtils.showShort(R.string.mailSeleteSuccess);
                finish();
            }
        };
    }

    /**
     * 显示pop菜单，设置选择监听。
     */
    private void  showPop(){
        // The values "1" to "5" are the keys the switch below matches, so they must stay in step
        // with it.
        List<DropDownModel> dropDownModels = new ArrayList<>();

        DropDownModel meetingApplyForChange = new DropDownModel(getString(R.string.transmit), "1");
        dropDownModels.add(meetingApplyForChange);
        if (mailType == 0) {
            DropDownModel meetingSummaryMore = new DropDownModel(getString(R.string.reply), "2");
            dropDownModels.add(meetingSummaryMore);
            DropDownModel meetingSummaryApply = new DropDownModel(getString(R.string.replyAll), "3");
            dropDownModels.add(meetingSummaryApply);
        }
        DropDownModel meetingSummaryDelete = new DropDownModel(getString(R.string.delete), "4");
        dropDownModels.add(meetingSummaryDelete);
        DropDownModel meetingSummaryForeverDelete = new DropDownModel(getString(R.string.mailForeverDelete), "5");
        dropDownModels.add(meetingSummaryForeverDelete);
        PopMenuList popMenuList = new PopMenuList(this, dropDownModels);
        popMenuList.show(binding.emailDetailNav);

        popMenuList.setOnItemChooseistener(new DropDownSelectedInterface() {
            @Override
            public void selectedCall(DropDownModel dropDownModel) {
                // A second tap in quick succession is ignored, so one choice cannot open two
                // compose screens or two dialogs.
                if (SingleClickSync.isFastDoubleClick()) {
                    return;
                }
                switch (dropDownModel.getRealValue()) {
                    case "1":
                        applyFly = 1;
                        startInternalMailBuiltActivity();
                        break;
                    case "2":
                        applyFly = 2;
                        startInternalMailBuiltActivity();
                        break;
                    case "3":
                        applyFly = 3;
                        startInternalMailBuiltActivity();
                        break;
                    case "4":
                        isForeverDelete = false;
                        deleteDialog();
                        break;
                    case "5":
                        isForeverDelete = true;
                        deleteDialog();
                        break;

                    default:
                        break;
                }
            }
        });


    }

    /**
     * 跳转发送邮件
     */
    private void startInternalMailBuiltActivity(){
        // The mail id, the chosen action and the box type are passed on so the compose screen can
        // fill itself from this mail.
        Intent intent = new Intent(this, EmailSendActivity.class);
        intent.putExtra("mailDetailId",mailDetailId );
        intent.putExtra("applyFly",applyFly);
        intent.putExtra("mailType", mailType);
        startActivity(intent);
        // This screen closes after starting the compose screen, so going back from it does not
        // return here.
        finish();
    }

    /**
     * 删除邮件|彻底删邮件
     */
    private void deleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setMessage(getString(R.string.meetingDeleteSure));
        deleteDialog.setCancelable(true);
        // A null listener lets the cancel button only close the dialog.
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), null);
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            // The current mail id is sent as the receive-id list, with an empty send-id list,
            // whatever mailType is; on success deleteCallback closes the screen.
            viewModel.deleteReceiveList(mailDetailId, isForeverDelete, "");
        });
        deleteDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==  R.id.mail_built_fragment_send) {
            saveMail();
        } else if (id == R.id.mail_built_fragment_detail) {
            // The keyboard is closed before toggling, so the expanded header is not hidden behind
            // it.
            ScreenUtils.closeKeybord(mContext);
            // Toggles the header details and swaps the button text between "detail" and "hide" to
            // match.
            if (binding.mailBuiltFragmentHideContent.getVisibility() == View.GONE) {
                binding.mailBuiltFragmentHideContent.setVisibility(View.VISIBLE);
                binding.mailBuiltFragmentDetail.setText(R.string.email_hidden);
            } else {
                binding.mailBuiltFragmentHideContent.setVisibility(View.GONE);
                binding.mailBuiltFragmentDetail.setText(R.string.email_detail);
            }
        } else if (id == R.id.mail_built_fragment_cancel) {
            // Clearing the text fires afterTextChanged, which shows the button panel again, so the
            // panel has to be hidden after the clear, not before.
            binding.mailDetailFragmentQuickReply.setText("");
            binding.mailBuiltFragmentQuicklypart.setVisibility(View.GONE);
        }
    }

    /**
     * 快速回复
     */
    public void saveMail() {
        // 快速回复内容
        String quicklyContent = binding.mailDetailFragmentQuickReply.getText().toString();
        // Special characters in the typed reply are encoded before sending, and the built title
        // below gets the same treatment.
        String replyString = StringUtils.replaceOASpecialCharsEncode(quicklyContent);
        EmailDetailBean value = viewModel.emailEntity.getValue();
        // The original mail's important flag is copied as 1 or 0 onto the reply.
        int importantFlgInt = 0;
        if (value.isImportantFlg()) {
            importantFlgInt = 1;
        }
        // The reply goes only to the original sender, with "Re:" put before the original title,
        // and it also passes the original mail id; success shows a toast and closes the screen.
        viewModel.saveMail("", StringUtils.replaceOASpecialCharsEncode("Re:" + value.getMsgTitle()), replyString, value.getSender(), "", "", importantFlgInt,  0, 1, 1, 0, "", true, value.getMailId(), new ServiceCallback<Object>() {
            @Override
            public void setResult(Object result) {
                ToastUtils.showShort(getString(R.string.email_reply_success));
                finish();
            }
        });
    }


}
