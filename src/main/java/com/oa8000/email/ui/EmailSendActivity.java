/*
 * Composes and sends an internal mail in one of four modes taken from the launching intent: new,
 * forward, reply or reply-all. Setup in initData wires the send button, the attachment launcher
 * and the timed-send switch, and fetches templates and signatures. initEntity then either starts a
 * blank draft for the current user or loads the source mail, after which setDetailData builds the
 * quoted body, subject prefix, recipients and attachments. Edits go into viewModel.entity and are
 * republished through viewModel.emailEntity after each change. The Presenter methods, called from
 * the layout, open the user picker with request codes that onActivityResult routes back to the
 * receiver, cc or bcc fields, and also handle templates, attachments and the send-time picker.
 */
package com.oa8000.email.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.oa8000.common.entity.EmailEntity;
import com.oa8000.common.model.email.InternalMailSign;
import com.oa8000.common.model.email.InternalMailTemplateModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.email.BR;
import com.oa8000.email.R;
import com.oa8000.email.databinding.ActivityEmailSendBinding;
import com.oa8000.email.vm.EmailSendVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.service.SelectUserManager;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.dropdown.DropDownSelectedInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description 邮件发送
 */
public class EmailSendActivity extends BaseActivityMVVM<ActivityEmailSendBinding, EmailSendVM> {
    /**
     * Toggled by chooseCcBccAction; it starts false, so the first tap sets it true and shows the
     * cc/bcc block.
     */
    private Boolean showCcBccState = false;//显示抄送密送
    /**
     * Read from the intent; setDetailData, chooseReceiver and the signature callback all branch on
     * it.
     */
    private int applyFly = 0;//0新建 1转发 2回复 3回复全部
    /**
     * Filled by the template callback in initData; it starts empty, so chooseTemplate shows an
     * empty list if opened before that data arrives.
     */
    private List<InternalMailTemplateModel> categoryList = new ArrayList<>();
    /**
     * Replaced by the signature callback; setContentDefaultSign reads it, and while it is still
     * the initial empty list no signature is appended.
     */
    private List<InternalMailSign> mailSignList = new ArrayList<>();
    /**
     * Set only in the non-new modes when getEmailData returns; setDetailData and
     * replyAllUserSetting read its title, sender, recipients, content and files.
     */
    public EmailEntity originalEmail;//源邮件
    private String mailDetailId;//邮件详情id
    /**
     * Passed unchanged to getEmailData together with mailDetailId when the source mail is loaded.
     */
    private int mailType;//邮件类型
    /**
     * Registered in initData; chooseAttach launches it and its callback merges the uploaded
     * attachments into the draft.
     */
    private ActivityResultLauncher<Intent> resultLauncherFile;
    /**
     * Null until the timed switch is first checked or the picker submits; once set, it survives
     * unchecking the switch and seeds the next picker.
     */
    private String sendDate = null;//定时发送时间

    public EmailSendActivity() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_email_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Sets the Presenter that the layout's click handlers call; its methods rely on fields
        // such as applyFly that are read just below.
        binding.setPresenter(new Presenter());
        Intent intent = getIntent();
        // With no extras, applyFly defaults to 0 (a new mail), so the screen opens a blank draft
        // and mailDetailId stays null.
        applyFly = intent.getIntExtra("applyFly", 0);
        mailDetailId = intent.getStringExtra("mailDetailId");
        mailType = intent.getIntExtra("mailType", 0);
        //导航栏设置
        binding.navBar.setNavigationTitle(getString(R.string.send_mail));
        binding.navBar.showNavigationLeftPart();
        binding.navBar.showNavigationRightPart();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.email_send_send));
        binding.navBar.setOnRightClickInterface(() -> {
            //发送邮件操作
            viewModel.progressDialog = new LoadingDialog(mContext);
            viewModel.progressDialog.show(getString(R.string.common_sending_dialog) + "……");
            // The editor's current HTML is sent as the body. On success a toast shows and the
            // screen closes; on failure only the dialog is dismissed and the draft stays editable.
            viewModel.sendEmail(applyFly, binding.mailContent.getHtml(), sendSuccess -> {
                if (viewModel.progressDialog != null) {
                    viewModel.progressDialog.dismiss();
                }
                if (sendSuccess) {
                    ToastUtils.showShort(getString(R.string.email_send_success));
                    finish();
                }
            });
        });
        //附件回调页面
        resultLauncherFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //文件选择
            KLog.d("resultLauncherFile", "result" + result.toString());
            // A cancelled result, or one without data, leaves the attachment list untouched.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                // Raw list of the parcelables that the upload screen returns under
                // upload_attachments.
                ArrayList uploadData = result.getData()
                        .getExtras().getParcelableArrayList("upload_attachments");
                //回填附件
                if (viewModel.entity.getFileList() != null && viewModel.entity.getFileList().size() > 0) {
                    viewModel.entity.getFileList().addAll(uploadData);
                } else {
                    viewModel.entity.setFileList(uploadData);
                }
                //获取list刷新列表
                binding.lineAttachWrapper.setVisibility(View.VISIBLE);
                binding.mailAttachList.setFileModelList(viewModel.entity.getFileList());
                // Deletion is enabled on the attachment view once it holds the merged list.
                binding.mailAttachList.setDeleteFlg(true);
                viewModel.emailEntity.setValue(viewModel.entity);
            }
        });

        // The switch state goes into timedSend; the time string in timingSend is kept when the
        // switch is unchecked.
        binding.mailTimedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //定时发送开关
            if (isChecked) {
                //定时发送选中处理
                if (sendDate == null) {
                    // First check only: seeds the send time with the current moment at minute
                    // precision, in the same pattern the picker later receives through sendDate.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    sendDate = sdf.format(new Date());
                    viewModel.entity.setTimingSend(sendDate);
                }
                binding.lineSelectTime.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the newly visible time row has been laid out;
                // scrolling at once would stop short of that row.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            } else {
                binding.lineSelectTime.setVisibility(View.GONE);
            }
            viewModel.entity.setTimedSend(isChecked);
            viewModel.emailEntity.setValue(viewModel.entity);
        });
        //模板数据获取
        viewModel.getMailTemplateList(data -> {
            categoryList = data;
            if (categoryList == null || categoryList.isEmpty()) {
                binding.contentTemplate.setVisibility(View.GONE);
            }
        });
        //签名获取
        viewModel.getMailSignList(data -> {
            mailSignList = data;
            if (applyFly == 0) {
                StringBuilder contentBuilder = new StringBuilder();
                setContentDefaultSign(contentBuilder);
            }
        });

        // Runs after both fetches are requested; for replies the body is built from mailSignList
        // as it stands when the source mail returns.
        initEntity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results carry display names in selectShow and ids in selectShowId; a cancelled
        // picker changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            String showNames = data.getStringExtra("selectShow");
            String ids = data.getStringExtra("selectShowId");
            switch (requestCode) {
                // Request code used by chooseReceiver.
                case 15002:
                    //收件人
                    viewModel.entity.setReceiverName(showNames);
                    viewModel.entity.setReceiverId(ids);
                    viewModel.emailEntity.setValue(viewModel.entity);
                    break;
                // Request code used by chooseCcReceiver.
                case 15003:
                    //抄送人
                    viewModel.entity.setCcName(showNames);
                    viewModel.entity.setCc(ids);
                    viewModel.emailEntity.setValue(viewModel.entity);
                    break;
                // Request code used by chooseBccReceiver.
                case 15004:
                    //密送人
                    viewModel.entity.setBccName(showNames);
                    viewModel.entity.setBcc(ids);
                    viewModel.emailEntity.setValue(viewModel.entity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化entity
     */
    private void initEntity() {
        // Any non-zero mode loads the source mail first, and the draft is filled only inside the
        // callback.
        if (applyFly != 0) {
            //邮件 -- 转发/回复
            viewModel.getEmailData(mailDetailId, true, mailType, new ServiceCallback<EmailEntity>() {
                @Override
                public void setResult(EmailEntity result) {
                    // Stored before setDetailData runs, because that method dereferences it
                    // throughout.
                    originalEmail = result;
                    // The time row starts hidden in both branches and is made visible only by
                    // checking the timed switch.
                    binding.lineSelectTime.setVisibility(View.GONE);
                    viewModel.entity.setSenderName(App.UserFullInformation().getUserName());
                    viewModel.entity.setSender(App.UserFullInformation().getUserId());
                    //源邮件数据获取并整理
                    setDetailData();
                }
            });
        } else {
            //新建邮件
            viewModel.entity = new EmailEntity();
            binding.lineSelectTime.setVisibility(View.GONE);
            viewModel.entity.setSenderName(App.UserFullInformation().getUserName());
            viewModel.entity.setSender(App.UserFullInformation().getUserId());
            viewModel.emailEntity.setValue(viewModel.entity);
        }
    }

    /**
     * 源邮件数据获取并整理
     */
    private void setDetailData() {
        //源邮件数据获取并整理
        StringBuilder contentBuilder = new StringBuilder();
        // Formats the source mail's time for the quoted header, using the same pattern as the
        // timed-send value.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Quoted header: the reply title, then the sender, receivers, formatted time and subject,
        // each with a label from resources and separated by <br>.
        contentBuilder
                .append("<br>").append(getString(R.string.replytitle)).append("<br>")
                .append(getString(R.string.senderNameDetail)).append(originalEmail.getSenderName()).append("<br>").append("<br>")
                .append(getString(R.string.receiveNameDetail)).append(originalEmail.getReceiverName()).append("<br>").append("<br>")
                .append(getString(R.string.sendDateDetail)).append(sf.format(originalEmail.getTime())).append("<br>").append("<br>")
                .append(getString(R.string.subjectDetail)).append(originalEmail.getMsgTitle()).append("<br>");
        // The source content follows the header; setContentDefaultSign appends the signature after
        // it and writes the whole string to the editor.
        setContentDefaultSign(contentBuilder.append(originalEmail.getMsgContent()));//默认签名
        // Forward: prefixed subject, source attachments, and cleared cc and bcc. Receivers are
        // left for the user to choose, and chooseReceiver clears them before picking.
        if (applyFly == 1) {
            //邮件内容转发
            viewModel.entity.setMsgTitle("Fw:" + originalEmail.getMsgTitle());
            if (originalEmail.getFileList() != null && originalEmail.getFileList().size() != 0) {
                binding.lineAttachWrapper.setVisibility(View.VISIBLE);
                binding.mailAttachList.setFileModelList(originalEmail.getFileList());
                viewModel.entity.setFileList(originalEmail.getFileList());
            }
            viewModel.entity.setCc("");
            viewModel.entity.setBcc("");
            viewModel.entity.setCcName("");
            viewModel.entity.setBccName("");
        } else if (applyFly == 2) {
            //邮件回复
            viewModel.entity.setMsgTitle("Re:" + originalEmail.getMsgTitle());
            // A reply goes only to the source sender; cc and bcc are cleared.
            viewModel.entity.setReceiverId(originalEmail.getSender());
            viewModel.entity.setReceiverName(originalEmail.getSenderName());
            viewModel.entity.setCc("");
            viewModel.entity.setBcc("");
            viewModel.entity.setCcName("");
            viewModel.entity.setBccName("");
            if (originalEmail.getFileList() != null && originalEmail.getFileList().size() != 0) {
                binding.lineAttachWrapper.setVisibility(View.VISIBLE);
                binding.mailAttachList.setFileModelList(originalEmail.getFileList());
                viewModel.entity.setFileList(originalEmail.getFileList());
            }
        } else if (applyFly == 3) {
            //邮件回复全部
            viewModel.entity.setMsgTitle("Re:" + originalEmail.getMsgTitle());
            viewModel.entity.setCc(originalEmail.getCc());
            viewModel.entity.setCcName(originalEmail.getCcName());
            viewModel.entity.setBcc("");
            viewModel.entity.setBccName("");
            viewModel.entity.setMailId("");
            // The code treats the receiver id ";;" as everyone: it is kept and shown with the
            // selectAll label instead of being split into single users.
            if (!";;".equals(originalEmail.getReceiverId())) {
               replyAllUserSetting();
            } else {
                viewModel.entity.setReceiverId(";;");
                viewModel.entity.setReceiverName(getString(R.string.selectAll));
            }
            if (originalEmail.getFileList() != null && originalEmail.getFileList().size() != 0) {
                binding.lineAttachWrapper.setVisibility(View.VISIBLE);
                binding.mailAttachList.setFileModelList(originalEmail.getFileList());
                viewModel.entity.setFileList(originalEmail.getFileList());
            }
        }
        // Published once, after all fields for the chosen mode are set.
        viewModel.emailEntity.setValue(viewModel.entity);
    }


    /**
     * 回复全部 处理收件人
     */
    private void replyAllUserSetting() {
        //用户自己名字筛除，添加原邮件发件人
        StringBuilder sb = new StringBuilder();
        // Names are split on ';', the current user's first match is removed, and the source sender
        // is appended. Example: names A;B;Me, user Me and sender S give A;B;S; when Me is absent,
        // A;B becomes A;B;S.
        List<String> names = Arrays.asList(originalEmail.getReceiverName().split(";"));
        if (names.contains(App.UserFullInformation().getUserName())) {
            //原邮件收件人包含用户名字时，筛除自己名字
            List<String> timeRemove = new ArrayList<>(names);
            // List.remove(Object) drops only the first occurrence, so a name listed twice leaves
            // one copy behind.
            timeRemove.remove(App.UserFullInformation().getUserName());
            for (String timeRemoveName : timeRemove) {
                sb.append(timeRemoveName + ";");
            }
            viewModel.entity.setReceiverName(sb.append(originalEmail.getSenderName()).toString());
        } else {
            //名字直接保留，添加发件人名字
            viewModel.entity.setReceiverName(originalEmail.getReceiverName() + ";" + originalEmail.getSenderName());
        }
        //用户自己id筛除，添加原邮件发件人id
        StringBuilder sb2 = new StringBuilder();
        // Ids go through the same steps as names but separately, so the two strings line up only
        // when the source name and id lists match one to one.
        List<String> ids = Arrays.asList(originalEmail.getReceiverId().split(";"));
        if (ids.contains(App.UserFullInformation().getUserId())) {
            //原邮件收件人包含用户id时，筛除自己id
            List<String> timeRemove = new ArrayList<>(ids);
            timeRemove.remove(App.UserFullInformation().getUserId());
            for (String timeRemoveName : timeRemove) {
                sb2.append(timeRemoveName + ";");
            }
            viewModel.entity.setReceiverId(sb2.append(originalEmail.getSender()).toString());
        } else {
            //id直接保留，添加发件人id
            viewModel.entity.setReceiverId(originalEmail.getReceiverId() + ";" + originalEmail.getSender());
        }
    }

    /**
     * 签名设置
     *
     * @param contentBuilder StringBuilder
     */
    private void setContentDefaultSign(StringBuilder contentBuilder) {
        //签名
        if (mailSignList.size() != 0) {
            //获取默认
            String sign = "";
            // Takes the first signature flagged as default and stops at that entry.
            for (int i = 0; i < mailSignList.size(); i++) {
                if (mailSignList.get(i).isDefault()) {
                    sign = mailSignList.get(i).getContent();
                    break;
                }
            }
            // A missing default, or a default with empty content, falls back to the first
            // signature in the list.
            if (StringUtils.isEmpty(sign)) {
                //没找到默认签名，直接获取第一条签名数据
                sign = mailSignList.get(0).getContent();
            }
            // Three blank lines, a separator line and then the decoded signature are appended
            // after whatever the builder already holds.
            contentBuilder
                    .append("<br>").append("<br>").append("<br>")
                    .append(getString(R.string.email_separate_line)).append("<br>")
                    .append(StringUtils.replaceOASpecialCharsDecode(sign)).append("<br>");
        }
        // setHtml replaces the whole editor body, so each caller's builder must already hold
        // everything to keep; with no signatures, the builder is written as it is.
        binding.mailContent.setHtml(contentBuilder.toString());
    }

    /**
     * Bound to the layout in initData; its methods reach the activity's fields and viewModel
     * directly.
     */
    @SuppressLint("SetTextI18n")
    public class Presenter {

        /**
         * 获取收件人
         */
        public void chooseReceiver() {
            KLog.e("chooseReceiver");
            // In forward mode the receivers are wiped each time the picker opens, so it starts
            // with no preselection.
            if (applyFly == 1) {
                viewModel.entity.setReceiverId("");
                viewModel.entity.setReceiverName("");
                viewModel.emailEntity.setValue(viewModel.entity);
            }
            // The current ids and names are passed as the preselection; 15002 brings the result
            // back into the receiver branch of onActivityResult.
            SelectUserManager selectUserManager = new SelectUserManager(EmailSendActivity.this, null,
                    null,
                    viewModel.entity.getReceiverId(),
                    viewModel.entity.getReceiverName(),
                    viewModel.entity.getReceiverId(),
                    viewModel.entity.getReceiverName(),
                    15002);
            // When get812VersionRank is true, the view model's select-all flag decides between the
            // select-all picker and the plain one; otherwise the plain picker opens with its last
            // flag set to true.
            if (VersionControl.get812VersionRank()) {
                viewModel.getSelectAllUserFlag(isShow -> {
                    if ("1".equals(isShow)) {
                            SelectUserApi.getInstance().getUserCount(userCount -> {
                                // An empty user count opens the select-all picker with its count
                                // flag off and an empty count string.
                                if (StringUtils.isEmpty(userCount)) {
                                    selectUserManager.createSelectUserAllMark(15002,
                                            true, true, true, false, "");
                                } else {
                                    selectUserManager.createSelectUserAllMark(15002,
                                            true, true, true, true, userCount);
                                }
                            });
                    } else {
                        selectUserManager.createSelectUser(15002, true, true, true, false);
                    }
                });
            } else {
                selectUserManager.createSelectUser(15002, true, true, true, true);
            }
        }

        /**
         * 隐藏/显示抄送密送人列表
         */
        public void chooseCcBccAction() {
            // Flipping the state toggles the cc/bcc block, while the separator switches to
            // INVISIBLE rather than GONE, so it keeps its space.
            showCcBccState = !showCcBccState;
            binding.lineMailCopyWrapper.setVisibility(showCcBccState ? View.VISIBLE : View.GONE);
            binding.mailSenderLine.setVisibility(showCcBccState ? View.VISIBLE : View.INVISIBLE);
            // The title label switches between the two string resources along with the state.
            if (showCcBccState) {
                binding.mailSenderTitle.setText(R.string.senderName);
            } else {
                binding.mailSenderTitle.setText(R.string.email_secret_receiver);
            }
        }

        /**
         * 获取抄送人
         */
        public void chooseCcReceiver() {
            // Same flow as chooseReceiver, but with the cc values and request code 15003, and
            // without the forward-mode clearing.
            SelectUserManager selectUserManager = new SelectUserManager(EmailSendActivity.this, null,
                    null,
                    viewModel.entity.getCc(),
                    viewModel.entity.getCcName(),
                    viewModel.entity.getCc(),
                    viewModel.entity.getCcName(),
                    15003);
            if (VersionControl.get812VersionRank()) {
                viewModel.getSelectAllUserFlag(isShow -> {
                    if ("1".equals(isShow)) {
                            SelectUserApi.getInstance().getUserCount(userCount -> {
                                if (StringUtils.isEmpty(userCount)) {
                                    selectUserManager.createSelectUserAllMark(15003,
                                            true, true, true, false, "");
                                } else {
                                    selectUserManager.createSelectUserAllMark(15003,
                                            true, true, true, true, userCount);
                                }
                            });
                    } else {
                        selectUserManager.createSelectUser(15003, true, true, true, false);
                    }
                });
            } else {
                selectUserManager.createSelectUser(15003, true, true, true, true);
            }
        }

        /**
         * 获取密送人
         */
        public void chooseBccReceiver() {
            // Same flow again, with the bcc values and request code 15004.
            SelectUserManager selectUserManager = new SelectUserManager(EmailSendActivity.this, null,
                    null,
                    viewModel.entity.getBcc(),
                    viewModel.entity.getBccName(),
                    viewModel.entity.getBcc(),
                    viewModel.entity.getBccName(),
                    15004);
            if (VersionControl.get812VersionRank()) {
                viewModel.getSelectAllUserFlag(isShow -> {
                    if ("1".equals(isShow)) {
                            SelectUserApi.getInstance().getUserCount(userCount -> {
                                if (StringUtils.isEmpty(userCount)) {
                                    selectUserManager.createSelectUserAllMark(15004,
                                            true, true, true, false, "");
                                } else {
                                    selectUserManager.createSelectUserAllMark(15004,
                                            true, true, true, true, userCount);
                                }
                            });
                    } else {
                        selectUserManager.createSelectUser(15004, true, true, true, false);
                    }
                });
            } else {
                selectUserManager.createSelectUser(15004, true, true, true, true);
            }
        }

        /**
         * 模板选择，模板数据填写
         */
        public void chooseTemplate() {
            //模板选择
            DropDownList mailTemplateTitle = new DropDownList(EmailSendActivity.this);
            List<DropDownModel> mailListModel = new ArrayList<>();
            // Each template becomes a drop-down row, with its id as the real value and its name as
            // the shown text.
            for (int i = 0; i < categoryList.size(); i++) {
                InternalMailTemplateModel mailTemplateList = categoryList.get(i);
                DropDownModel categoryShow = new DropDownModel();
                categoryShow.setRealValue(mailTemplateList.getMailTemplateId());
                categoryShow.setShowValue(mailTemplateList.getTemplateName());
                mailListModel.add(categoryShow);
            }
            mailTemplateTitle.setListData(mailListModel);
            mailTemplateTitle.show();
            mailTemplateTitle.setOnItemChooseistener(new DropDownSelectedInterface() {
                @Override
                public void selectedCall(DropDownModel model) {
                    //模板信息获取
                    viewModel.getMailTemplatInfo(model.getRealValue(), new ServiceCallback<String>() {
                        @Override
                        public void setResult(String mailContentHtml) {
                            StringBuilder content = new StringBuilder();
                            // The decoded template HTML plus the default signature replace the
                            // whole editor body, discarding any typed or quoted text.
                            content.append(StringUtils.replaceOASpecialCharsDecode(mailContentHtml));
                            setContentDefaultSign(content);
                        }
                    });
                }
            });
        }

        /**
         * 文件选择
         */
        public void chooseAttach() {
            // Rapid repeated taps are ignored, so the upload screen is not launched twice.
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, UploadMainActivity.class);
            // The result arrives in the resultLauncherFile callback registered in initData.
            intent.putExtra("mode", 0);
            resultLauncherFile.launch(intent);
        }

        /**
         * 日期时间选择器
         */
        public void chooseDate() {
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            // Opens at sendDate, which the timed switch seeds with the current minute when it was
            // still null.
            DateTimePickerDialog mDateTimePickerDialog = new DateTimePickerDialog(mContext,
                    sendDate, 1);
            mDateTimePickerDialog.setOnSubmitListener(dateTimeRet -> {
                // sendDate, the stored timing value and the label change here, and the next picker
                // opens at this value.
                sendDate = dateTimeRet;
                binding.mailSendTime.setText(dateTimeRet);
                viewModel.entity.setTimingSend(dateTimeRet);
                viewModel.emailEntity.setValue(viewModel.entity);
            });
            mDateTimePickerDialog.show();
        }
    }

}
