/*
 * Builds and sends an information message: the screen collects receivers, subject, category,
 * attachments, a body (typed HTML or an uploaded Word file shown as PDF or web content) and flags,
 * then either posts it or returns it as JSON for an approval trace. Input arrives through
 * setInformationSendMsg or, when the activity intent carries fromTrace, from intent extras read in
 * onCreateView. initText runs in two passes: while config is true it only requests the server
 * configuration, and the callback clears config and calls initText again to fill the views. Clicks
 * and activity results update fields such as the receiver ids, category id, upload lists and flag
 * values. getValue copies those fields into the shared informationSendModel and must run before
 * saveMsg, while getEntityData calls it itself.
 */
package com.oa8000.libcore.cfragment.information;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.information.InformationCategoryModel;
import com.oa8000.common.model.information.InformationConfigModel;
import com.oa8000.common.model.information.InformationDefaultTitleModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.service.OaException;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.http.SSLSocketClient;
import com.oa8000.libcore.selectuser.service.SelectUserApi;
import com.oa8000.libcore.selectuser.service.SelectUserManager;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.libcore.views.dropdown.DropDownList;
import com.oa8000.libcore.views.dropdown.DropDownModel;
import com.oa8000.libcore.views.richEditor.RichEditor;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.libcore.views.viewpicture.HtViewPdfActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

/**
 * 信息发布页面
 */
public class InformationBuiltFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, TraceFragmentInterface {

    /**
     * Attachment list view; shown with delete enabled whenever files is non-empty.
     */
    private ShowAttachmentView attachmentView;

    private ScrollView scrollView;
    private EditText subjectContent;
    private TextView contentTitle, receivePerson, informationReceivePerson, subjectWord, attachmentTitle, textTitle;
    private SwitchCompat isTime, isImportant, isDiscuss, isPhoneMessage;
    private TextView isTimeShow, importantTitle, discussTitle, phoneMessageTitle, categoryTitle, timeTitle, timeShowTitle, categoryMessage, deleteText;
    private RelativeLayout receiveClick, time, timeShow, attachmentClick, attachment, textClick, text, important, discuss, phoneMessage, categoryClick;
    private View view;
    private RichEditor contentMessageReply;
    private ScrollWebView contentInformation;
    private PDFView pdfView;
    private RelativeLayout contentWeb;

    // 附件是否可浏览标识
    private int attachmentViewMark = 0;

    // 发布附件是否必填标识
    private int attachmentUploadMark = 0;

    // 是否允许上传正文标识
    private int allowUploadText = 0;

    //是否可评论标识
    private int commentaryMark = 0;

    //重要性标识
    private int importanceMark = 0;

    //短信标识
    private int bysms = 0;

    /**
     * When true, initText only fetches the server configuration; getMsgConfigList's callback
     * resets it to false before calling initText again.
     */
    private boolean config = false;

    //由审批页面跳转过来时为true
    private boolean fromTrace = false;

    /**
     * Message being composed; every view handler and network callback reads or writes it, and
     * getValue fills its final values.
     */
    private InformationSendModel informationSendModel = new InformationSendModel();
    /**
     * Filled by getCategory; an empty list makes the category click show a toast instead of the
     * drop-down.
     */
    private List<InformationCategoryModel> categoryList = new ArrayList<>();
    /**
     * Server configuration that sets which optional rows are shown and holds the default title
     * template; it stays a blank instance until getMsgConfigList returns.
     */
    private InformationConfigModel informationConfigModel = new InformationConfigModel();
    /**
     * Filled by fetchDefaultTitle; its date, user name and department name make up the subject
     * when the subject field is cleared.
     */
    private InformationDefaultTitleModel informationDefaultTitleModel = new InformationDefaultTitleModel();

    /**
     * Attachments to send; items from the incoming model and from each upload result are appended,
     * never replaced.
     */
    private List<FileEntity> files = new ArrayList<FileEntity>();
    /**
     * Uploaded Word body files; only the first entry is used, and a non-empty list tells getValue
     * not to read the rich editor.
     */
    private List<FileEntity> filesText = new ArrayList<FileEntity>();
    //正文网页显示
    private WebViewInit webViewInit;

    //消息的类型
    private int msgType = 2;
    //判断是发布 转发 还是回复 的标示符 0:发布 1:回复 2:转发传递
    private Integer applyFly = 0;

    /**
     * Subject to send, set by the text watcher, by fetchDefaultTitle, and by the fallback chain in
     * getValue when it is still empty.
     */
    private String subject = "", date = "";

    // 是否可评论标识
    private int allowCommentFlg = 0;

    // 短信是否发送标识
    private boolean sendMessageFlg = false;

    // 重要性标识类型
    private int importantFlg = 0;
    //接收人 id
    private String selectShow = "";
    /**
     * Receiver ids returned by the user picker; getValue overwrites the model's receiver only when
     * this is non-empty.
     */
    private String selectShowId = "";
    private String selectShowDept = "";
    private String selectShowDeptId = "";
    private String selectShowAll = "";
    private String selectShowAllId = "";
    /**
     * Chosen category id, copied into the model by getValue.
     */
    private String selectrUndertakeId = "";
    //定时发送
    private String sendDate = "";

    //如果传正文文本，用来接收
    private String tempMsgContent = "";


    /**
     * 选人返回的公司标识
     */
    private int companyFlg;


    /**
     * Appends the incoming attachments to files instead of replacing them, so calling this twice
     * adds the same attachments twice. initText then reaches views (directly, or in the config
     * callback), so the views must already be bound by onCreateView.
     */
    public void setInformationSendMsg(boolean config, InformationSendModel informationSendModel, int msgType, Integer applyFly) {
        this.informationSendModel = informationSendModel;
        // 有附件时加入附件列表
        if (informationSendModel.getAttachment() != null && !informationSendModel.getAttachment().isEmpty()) {
            files.addAll(informationSendModel.getAttachment());
        }
        this.msgType = msgType;
        this.config = config;
        // 赋值前端页面判断是接收还是回复的标识
        this.applyFly = applyFly;
        initText();
    }

    /**
     * 审批跳转发布页面
     */
    public void forwardFromTrace() {
        // Runs initText again with whatever model and flags are already set.
        initText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_information_built, container, false);
        // For a trace launch the model, type and mode come from intent extras, and config is
        // forced to true so the server configuration is loaded before the form is filled.
        fromTrace = getActivity().getIntent().getBooleanExtra("fromTrace", false);
        if (fromTrace) {
            informationSendModel = getActivity().getIntent().getParcelableExtra("informationSendModel");
            msgType = getActivity().getIntent().getIntExtra("msgType", 0);
            applyFly = getActivity().getIntent().getIntExtra("applyFly", 0);
            config = true;
            if (informationSendModel != null) {
                tempMsgContent = informationSendModel.getMsgContent();
                // Attachments from the intent model are added to files whenever the list is
                // non-null.
                if (informationSendModel.getAttachment() != null && !"".equals(informationSendModel.getAttachment())) {
                    files.addAll(informationSendModel.getAttachment());
                }
            } else {
                // A missing parcel is replaced by an empty model, so later getters are called on
                // an object rather than on null.
                informationSendModel = new InformationSendModel();
            }
        }
        // Binds every view and listener; for a trace launch it also calls initText at its end,
        // because the intent data arrived before any view existed.
        initDate();
        return view;
    }


    /**
     * 实例化一切数据
     */

    private void initDate() {
        scrollView = view.findViewById(R.id.scrollView);

        //正文
        contentTitle = view.findViewById(R.id.contentTitle);
        contentTitle.setText(R.string.content);
        //设置接收人
        informationReceivePerson = view.findViewById(R.id.informationReceivePerson);
        informationReceivePerson.setText(R.string.informationReceivePerson);
        //主题
        subjectWord = view.findViewById(R.id.subject);
        subjectWord.setText(R.string.subjectWord);
        attachmentTitle = view.findViewById(R.id.attachmentTitle);
        attachmentTitle.setText(R.string.attachmentTitle);
        textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(R.string.upLoadingText);
        categoryTitle = view.findViewById(R.id.categoryTitle);
        categoryTitle.setText(R.string.categoryTitle);
        importantTitle = view.findViewById(R.id.importantTitle);
        importantTitle.setText(R.string.importantTitle);
        discussTitle = view.findViewById(R.id.discussTitle);
        discussTitle.setText(R.string.discussTitle);
        phoneMessageTitle = view.findViewById(R.id.phoneMessageTitle);
        phoneMessageTitle.setText(R.string.phoneMessageTitle);
        timeTitle = view.findViewById(R.id.timeTitle);
        timeTitle.setText(R.string.timeTitle);
        timeShowTitle = view.findViewById(R.id.timeShowTitle);
        timeShowTitle.setText(R.string.timeShowTitle);
        /**
         * =================== [设置接收人]==========================
         */

        // 选择接收人
        receiveClick = view.findViewById(R.id.receiveClick);
        receiveClick.setOnClickListener(this);

        receivePerson = view.findViewById(R.id.receivePerson);
        //正文总体
        contentWeb = view.findViewById(R.id.contentWeb);

        //章程显示pdf
        pdfView = view.findViewById(R.id.pdfView);
        pdfView.setOnClickListener(this);

        //显示word转换h5正文
        contentInformation = view.findViewById(R.id.contentInformation);
        contentInformation.setWebViewCanScrollInScrollViewFlg(true);

        /**
         * =====================[编辑主题设置]============================
         */
        subjectContent = view.findViewById(R.id.subjectContent);
        subjectContent.setHint(getResources().getString(R.string.subjectHintWord));
        // Keeps subject in step with the field; clearing the field replaces subject with the raw
        // date + user name + department text rather than the configured template used for the
        // hint.
        subjectContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    // If fetchDefaultTitle has not returned yet, the getters here read a blank
                    // InformationDefaultTitleModel.
                    subject = informationDefaultTitleModel.getNowDate() + informationDefaultTitleModel.getUserName() + informationDefaultTitleModel.getDeptName();
                } else {
                    subject = subjectContent.getText().toString();
                }
            }
        });
        /**
         * =====================[选择类别点击事件]============================
         */
        categoryClick = view.findViewById(R.id.categoryClick);
        // Opens the single-choice category drop-down through onClick.
        categoryClick.setOnClickListener(this);

        categoryMessage = view.findViewById(R.id.categoryMessage);

        /**
         * =====================[定时设置]============================
         */
        time = view.findViewById(R.id.time);
        isTime = view.findViewById(R.id.isTime);
        // The switch's click, not a checked-change listener, drives the timed-send logic in
        // onClick.
        isTime.setOnClickListener(this);
        timeShow = view.findViewById(R.id.timeShow);
        timeShow.setOnClickListener(this);
        isTimeShow = view.findViewById(R.id.isTimeShow);

        contentMessageReply = view.findViewById(R.id.contentMessageReply);

        /**
         * =====================[发布附件]============================
         */

        attachmentClick = view.findViewById(R.id.attachmentClick);
        attachmentClick.setOnClickListener(this);

        attachment = view.findViewById(R.id.attachment);

        attachmentView = view.findViewById(R.id.attachmentShow);

        //删除文本正文
        deleteText = view.findViewById(R.id.deleteText);
        deleteText.setText(R.string.deleteTextTitle);
        // The delete control is shown only once a Word body exists; clicking it reverts to typed
        // HTML.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteText();
            }
        });
        // 发布正文（文本）
        textClick = view.findViewById(R.id.textClick);
        textClick.setOnClickListener(this);

        text = view.findViewById(R.id.text);

        /**
         * ===========================[重要性]======================
         */
        isImportant = view.findViewById(R.id.isImportant);
        isImportant.setOnClickListener(this);
        important = view.findViewById(R.id.important);

        /**
         * =========================[是否可讨论]==================
         */
        isDiscuss = view.findViewById(R.id.isDiscuss);
        isDiscuss.setOnClickListener(this);
        discuss = view.findViewById(R.id.discuss);

        /**
         * ========================[短信通信]=======================
         */
        isPhoneMessage = view.findViewById(R.id.isPhoneMessage);
        isPhoneMessage.setOnClickListener(this);
        phoneMessage = view.findViewById(R.id.phoneMessage);

        // Only trace launches fill the form here; other callers call setInformationSendMsg after
        // the views exist.
        if (fromTrace) {
            initText();
        }

    }

    /**
     * =====================================[删除正文]===================================
     */

    private void deleteText() {
        // Clears the uploaded body file list, the converted content and the PDF path, and shows
        // the rich editor again, so getValue goes back to reading the editor's HTML.
        this.filesText = new ArrayList<FileEntity>();
        //恢复上传正文标题
        textTitle.setText(R.string.upLoadingText);
        contentWeb.setVisibility(View.GONE);
        contentMessageReply.setVisibility(View.VISIBLE);
        this.contentMessageReply.setHtml("");
        tempMsgContent = "";
        informationSendModel.setMsgContent("");
        informationSendModel.setHtmlFilePath("");
        deleteText.setVisibility(View.GONE);
    }

    /**++++++++++++++++++++++++++++++++++++。[发布]+++++++++++++++++++++++++++++++++++++++++++++++
     * ============================================================================
     * =============================================================================
     * =============================================================================
     * =============================================================================
     * ====================================[发布]=====================================
     * []
     * []
     * []
     * []
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */

    /**
     * 初始化正文初始，动态显示
     */

    private void initText() {

        // First pass: fetch the configuration and stop; the callback calls initText again with
        // config false so the form is built with the loaded settings.
        if (config) {
            //先获取配置参数
            getMsgConfigList();
        } else {
            //数据获取
            getCategory();
            // applyFly 1 (reply) shows the stored receiver names. 3 (reply to all) adds the
            // original sender to both the shown names and the receiver ids, unless the sender name
            // equals the select-all label, in which case the sender alone is used.
            if (applyFly == 1) {
                receivePerson.setText(informationSendModel.getReceiverName());
            } else if (applyFly == 3) {
                if (!informationSendModel.getSenderName().equals(getString(R.string.selectAll))) {
                    receivePerson.setText(informationSendModel.getReceiverName() + ";" + informationSendModel.getSenderName());
                    informationSendModel.setReceiver(informationSendModel.getReceiver() + ";" + informationSendModel.getSender());
                } else {
                    receivePerson.setText(informationSendModel.getSenderName());
                    informationSendModel.setReceiver(informationSendModel.getSender());
                }
            } else {
                // Publish (0) and forward (2) start with no receivers.
                receivePerson.setText("");
                informationSendModel.setReceiver("");
            }

            // Forward and reply prefix the original title with "Fw:" or "Re:"; only publish mode
            // asks the server for a default title. Every mode applies the configuration flags to
            // the rows.
            if (applyFly == 2) {
                subjectContent.setText("Fw:" + informationSendModel.getMsgTitle());
                getConfigHandle(informationConfigModel);
            } else if (applyFly == 1 || applyFly == 3) {
                subjectContent.setText("Re:" + informationSendModel.getMsgTitle());
                getConfigHandle(informationConfigModel);
            } else if (applyFly == 0) {
                //默认标题 发布模式下才进入
                fetchDefaultTitle();
                getConfigHandle(informationConfigModel);
            }

            // Attachments carried over from the incoming model are listed and can be deleted.
            if (files == null || files.size() == 0) {
                attachmentView.setVisibility(View.GONE);
            } else {
                attachmentView.setVisibility(View.VISIBLE);
                attachmentView.setFileModelList(files);
                attachmentView.setDeleteFlg(true);

            }

            StringBuffer sb = new StringBuffer();
            // A Word-based body is dropped on a plain reply (1), leaving an empty editor. Other
            // modes show the converted body: the PDF when a PDF path exists, otherwise the
            // converted HTML in the web view.
            if (informationSendModel.isWordFlg()) {
                if (applyFly == 1) {
                    contentWeb.setVisibility(View.GONE);
                    deleteText.setVisibility(View.GONE);
                    contentMessageReply.setVisibility(View.VISIBLE);
                    contentMessageReply.setHtml(null);
                } else {
                    contentWeb.setVisibility(View.VISIBLE);
                    // The delete-body control appears only when the configuration allows body
                    // uploads, since deleting a body without that row would leave no way to add
                    // one back.
                    if (allowUploadText == 1) {
                        deleteText.setVisibility(View.VISIBLE);
                    } else {
                        deleteText.setVisibility(View.GONE);
                    }
                    contentMessageReply.setVisibility(View.GONE);
                    //有转换后的pdf地址时显示pdf

                    if (!StringUtils.isTrimEmpty(informationSendModel.getHtmlFilePath())) {
                        pdfView.setVisibility(View.VISIBLE);
                        contentInformation.setVisibility(View.GONE);
                        showHtmlContent(informationSendModel.getHtmlFilePath());
                    } else {
                        contentInformation.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                        //否则显示转换后的网页内容
                        webViewInit = new WebViewInit(getActivity(), contentInformation, informationSendModel.getMsgContent());
                        webViewInit.setInitialScale(100);
                        webViewInit.initWebView();
                    }

                }

            } else {
                // Typed-HTML body: for any mode other than publish a quoted header (title line,
                // two name lines, time and subject, each followed by <br><br>) is put above the
                // original content.
                contentWeb.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                contentMessageReply.setVisibility(View.VISIBLE);
                //正文信息
                if (applyFly != 0) {
                    sb.append("<br>" + getString(R.string.replytitle) + "<br>");

                    sb.append(getString(R.string.senderNameDetail) + informationSendModel.getReceiverName() + "<br>" + "<br>");
                    sb.append(getString(R.string.receiveNameDetail) + informationSendModel.getSenderName() + "<br>" + "<br>");
                    sb.append(getString(R.string.sendDateDetail) + informationSendModel.getTime(getActivity()) + "<br>" + "<br>");

                    sb.append(getString(R.string.subjectDetail) + informationSendModel.getMsgTitle() + "<br>" + "<br>");
                }
                // The original content is appended after the header, so a reply or forward starts
                // with the quoted message already in the editor.
                sb.append(informationSendModel.getMsgContent());
                contentMessageReply.setHtml(sb.toString());
            }
            //回复时清空HtmlFilePath地址
            if (applyFly == 1 || applyFly == 3) {
                // Replies drop the original converted file path so the outgoing model does not
                // point at the earlier message's PDF; this runs after the view has already used
                // the path.
                informationSendModel.setHtmlFilePath("");
            }
        }
    }

    /**
     * 灵活性公用地方法 mark 值 改变视图的灵活性
     *
     * @param model
     */
    public void getConfigHandle(InformationConfigModel model) {
        //读取配置标记
        attachmentViewMark = model.getAttachmentViewMark();
        // Only a value of exactly 1 shows a row; 0 or any other value hides it.
        // attachmentUploadMark does not affect the layout here; saveMsg and getEntityData use it
        // to make attachments required.
        attachmentUploadMark = model.getAttachmentUploadMark();
        allowUploadText = model.getAllowUploadText();
        commentaryMark = model.getCommentaryMark();
        importanceMark = model.getImportanceMark();
        bysms = model.getBysms();
        if (attachmentViewMark == 1) {
            attachment.setVisibility(View.VISIBLE);
        } else {
            attachment.setVisibility(View.GONE);
        }
        if (allowUploadText == 1) {
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
        if (importanceMark == 1) {
            important.setVisibility(View.VISIBLE);
        } else {
            important.setVisibility(View.GONE);
        }
        if (commentaryMark == 1) {
            discuss.setVisibility(View.VISIBLE);
        } else {
            discuss.setVisibility(View.GONE);
        }
        if (bysms == 1) {
            phoneMessage.setVisibility(View.VISIBLE);
        } else {
            phoneMessage.setVisibility(View.GONE);
        }
    }

    /**
     * ========================================[时间条控制]====================================
     * ================================================================================
     * ======================================================================================
     * []
     * []
     * []
     * []
     * [=====================================]
     */
    private void timeHandle() {
        // The current sendDate goes into the picker; a submitted value is kept only if it parses
        // as "yyyy-MM-dd HH:mm" and is not earlier than now.
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(getActivity(), sendDate, 1);
        dateTimePickerDialog.setOnSubmitListener(text -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date now = new Date();
            try {
                Date date = sdf.parse(text);
                if (date.getTime() >= now.getTime()) {
                    sendDate = text;
                    isTimeShow.setText(sendDate);
                } else {
                    // A past time leaves sendDate and its label as they were; a value that does
                    // not parse is ignored the same way.
                    ToastUtils.showShort(R.string.informationTimeAlert);
                    return;
                }
            } catch (ParseException e) {
                //时间格式不合格时不处理
            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * 获取当前时间
     */
    public void getNowTime() {
        // The scroll is posted so it runs after the timed-send row becomes visible, bringing that
        // row into view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        Date now = new Date();
        //初始化时间条
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int year = now.getYear();
        int month = now.getMonth();
        int day = now.getDate();
        // Rounds the preset time to the next half hour: at 14:20 it becomes 14:30, at 14:45 it
        // becomes 15:00.
        int minute = now.getMinutes() <= 30 ? 30 : 0;
        // In the 23:xx case after half past, hour+1 is 24, so day is increased and the expression
        // yields hour 0, giving midnight of the next day; java.util.Date normalizes a day past the
        // month's end.
        int hour = now.getMinutes() <= 30 ? now.getHours() : (now.getHours() + 1 == 24 ? (day += 1) * 0 : now.getHours() + 1);
        now = new Date(year, month, day, hour, minute);
        long time = now.getTime() + (3600 * 1000);
        Date nostTime = new Date(time);
        // The rounded time becomes the default sendDate and is also written straight into the
        // model.
        sendDate = dateFormat.format(now);
        isTimeShow.setText(sendDate);
        informationSendModel.setSendDate(dateFormat.format(now));
    }


    /**
     * *************************[点击事件监听器]**********************************************
     * ===========================================================================
     * =============================================================================
     * =============================================================================
     * * []
     * []
     * []
     * []
     * *******************************************************************************
     */

    @Override
    public void onClick(final View v) {
        // 处理多次同时点击事件
        if (SingleClickSync.clickLock(v)) {
            // Ignores a click while SingleClickSync still holds the lock for this view.
            return;
        }
        //根视图获取焦点
        v.getRootView().requestFocus();
        int id = v.getId();
        //设置接收人
        if (id == R.id.receiveClick) {
            //创建选人管理对象
            final SelectUserManager selectUserManager = new SelectUserManager(getActivity(), this, null, selectShowId, selectShow, selectShowId, selectShow, 15002);
            //获取传入人员数量
            SelectUserApi.getInstance().getUserCount(companyUserNames -> {
                // The company-wide option is offered, with the returned names, only when the user
                // count call returns a non-empty string.
                if (StringUtils.isEmpty(companyUserNames)) {
                    selectUserManager.createSelectUserAllMark(15002, true, true, true, false, "");
                } else {
                    selectUserManager.createSelectUserAllMark(15002, true, true, true, true, companyUserNames);
                }
            });
        //选择类别
        } else if (id == R.id.categoryClick) {
            if (categoryList.size() > 0) {
                //选择模式单选
                setBoardroom();
            } else {
                // With no categories loaded, any previous category choice is cleared from both the
                // field and the model.
                ToastUtils.showShort(R.string.informationNullCategory);
                categoryMessage.setText("");
                selectrUndertakeId = "";
                informationSendModel.setCategoryId("");
            }
        //是否重点发布
        } else if (id == R.id.isImportant) {
            // Switch states are only stored as flags here; getValue copies them into the model.
            if (isImportant.isChecked()) {
                importantFlg = 1;
            } else {
                importantFlg = 0;
            }
        //是否可讨论
        } else if (id == R.id.isDiscuss) {
            if (isDiscuss.isChecked()) {
                allowCommentFlg = 1;
            } else {
                allowCommentFlg = 0;
            }
        //短信通知
        } else if (id == R.id.isPhoneMessage) {
            if (isPhoneMessage.isChecked()) {
                sendMessageFlg = true;
            } else {
                sendMessageFlg = false;
            }
        //定时发送
        } else if (id == R.id.isTime) {
            // Turning timed send on sets the model's delay flag and presets the time through
            // getNowTime; turning it off clears the flag and hides the row, but sendDate keeps its
            // last value.
            if (isTime.isChecked()) {
                timeShow.setVisibility(View.VISIBLE);
                informationSendModel.setDelaySendFlg(1);
                getNowTime();
            } else {
                informationSendModel.setDelaySendFlg(0);
                timeShow.setVisibility(View.GONE);
            }
        //定时发送事件
        } else if (id == R.id.timeShow) {
            timeShow.setVisibility(View.VISIBLE);
            timeHandle();
        //发布附件
        } else if (id == R.id.attachmentClick) {
            //上传附件
            Intent intent = new Intent();
            intent.setClass(getContext(), UploadMainActivity.class);
            intent.putExtra("mode", 0);
            // Request code 2 marks attachment uploads in onActivityResult; mode 0 is passed to the
            // upload screen.
            startActivityForResult(intent, 2);
        //发布文本正文
        } else if (id == R.id.textClick) {
            //上传正文文本
            Intent intent2 = new Intent();
            intent2.setClass(getContext(), UploadMainActivity.class);
            intent2.putExtra("mode", 1);
            intent2.putExtra("fileTypeLimit", ".doc.docx");
            // Request code 1221 marks body uploads; the extras pass mode 1 and limit the choice to
            // .doc and .docx files.
            startActivityForResult(intent2, 1221);
        } else if (id == R.id.pdfView) {
            // Tapping the PDF opens the full viewer only when a converted PDF path exists, using
            // the server URL plus that path.
            if (!StringUtils.isTrimEmpty(informationSendModel.getHtmlFilePath())) {
                Intent intent1 = new Intent(getContext(), HtViewPdfActivity.class);
                intent1.putExtra("url", App.ServerUrl() + informationSendModel.getHtmlFilePath());
                getContext().startActivity(intent1);
            }
        }
    }

    /**
     * *************************[上传下载]*****************************************
     * =========================================================================
     * =========================================================================
     * =========================================================================
     * []
     * []
     * []
     * []
     * *****************************************************************************
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as from a cancelled screen, changes nothing for any request code.
        if (data == null) {
            return;
        }
        if (requestCode == 2) {
            // 上传附件回调
            Bundle bundle = data.getExtras();
            List<FileEntity> fileEntities = new ArrayList<>();
            fileEntities = bundle.getParcelableArrayList("upload_attachments");
            KLog.e("shangchuanzhengwen+++++++" + fileEntities);
            // New uploads are appended to the existing attachments and the whole list is shown
            // again.
            files.addAll(fileEntities);
            attachmentView.setVisibility(View.VISIBLE);
            attachmentView.setFileModelList(files);
            attachmentView.setDeleteFlg(true);
        } else if (requestCode == 1221) {
            // 上传正文回调
            filesText = data.getExtras().getParcelableArrayList("upload_attachments");
            KLog.e("shangchuanzhengwen+++++++" + filesText);
            // Only the first uploaded body file is converted; without a file id its temporary file
            // name is sent instead.
            String fileId = filesText.get(0).getFileId();
            if (fileId == null || "".equals(fileId)) {
                getFilePreviewPath(filesText.get(0).getTempFileName());
            } else {
                getFilePreviewPath(fileId);
            }
            //需要经过网络获取正文地址显示显示，网络回调初始正文
            deleteText.setVisibility(View.VISIBLE);
            textTitle.setText(R.string.upLoadingTextAgain);
        } else if (requestCode == 15002) {
            //选人回调
            companyFlg = data.getIntExtra("companyFlg", 0);
            selectShow = data.getStringExtra("selectShow");
            selectShowId = data.getStringExtra("selectShowId");
            receivePerson.setText(selectShow);
        }
    }

    /**
     * ======================================[默认标题]================================================
     * ==============================================================================
     * ===============================================================================
     * ===============================================================================
     * []
     * []
     * []
     * []
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    public void fetchDefaultTitle() {
        // Runs after the configuration load in the normal flow, so a configured template is
        // already in informationConfigModel. The expanded title is both the subject and the field
        // hint, so leaving the field untouched still sends it.
        InformationCommNetApi.getInstance().fetchDefaultTitle(model -> {
            informationDefaultTitleModel = model;
            if (informationConfigModel.getDeflutTitle() != null && !"".equals(informationConfigModel.getDeflutTitle())) {
                subject = defaultTitle(informationConfigModel.getDeflutTitle(), informationDefaultTitleModel);
                subjectContent.setHint(subject);
            }
        });
    }

    /**
     * 默认标题改变
     *
     * @param defaultTitle
     * @param model
     * @return
     */
    public String defaultTitle(String defaultTitle, InformationDefaultTitleModel model) {
        // Expects nowDate shaped like yyyy-MM-dd: year is characters 0-3, month characters 5-6,
        // day the last two.
        String nowDate = model.getNowDate();
        String day = nowDate.substring(nowDate.length() - 2, nowDate.length());
        //年
        String year = nowDate.substring(0, 4);
        //月
        String month = nowDate.substring(5, 7);
        //用户名
        String userName = model.getUserName();
        //部门名称
        String dept = model.getDeptName();
        // A Base64 template is decoded first; if decoding throws or gives an empty string, the
        // template is used as it was.
        if (StringUtils.isBase64EncodeString(defaultTitle)) {
            String decoded;
            try {
                decoded = StringUtils.decodeBase64String(defaultTitle);
            } catch (Exception e) {
                decoded = defaultTitle;
            }
            //解码结果为空时保留原标题
            if (!StringUtils.isEmpty(decoded)) {
                defaultTitle = decoded;
            }
        }
        // Replaces each placeholder, e.g. "$DEPT notice $MONTH/$DAY" becomes the department name,
        // " notice ", the two month digits, "/" and the two day digits.
        defaultTitle = defaultTitle.replace("$DAY", day).replace("$YEAR", year).replace("$MONTH", month).replace("$USERNAME", userName).replace("$DEPT", dept);
        return defaultTitle;
    }

    /**
     * word正文转换，转换网页表文
     */
    public void getFilePreviewPath(String tempFileName) {
        // Converts the uploaded Word file on the server; a null result leaves the current body
        // view unchanged.
        InformationCommNetApi.getInstance().getContentMemoByUploadFile(tempFileName, model -> {
            if (model != null) {
                contentWeb.setVisibility(View.VISIBLE);
                contentMessageReply.setVisibility(View.GONE);
                //先判断是否能显示pdf
                if (!StringUtils.isTrimEmpty(model.getHtmlFilePath())) {
                    pdfView.setVisibility(View.VISIBLE);
                    contentInformation.setVisibility(View.GONE);
                    // The PDF is preferred: tempMsgContent is emptied and the path is stored in
                    // the model, so getValue sends an empty content string and the body is carried
                    // by the PDF path.
                    showHtmlContent(model.getHtmlFilePath());
                    //字符串置空，使用pdf地址
                    tempMsgContent = "";
                    informationSendModel.setHtmlFilePath(model.getHtmlFilePath());
                } else {
                    pdfView.setVisibility(View.GONE);
                    contentInformation.setVisibility(View.VISIBLE);
                    //显示转换后的网页内容
                    webViewInit = new WebViewInit(getActivity(), contentInformation, model.getMsgContent());
                    webViewInit.setInitialScale(100);
                    webViewInit.initWebView();
                    // Without a PDF the converted HTML is shown and kept in tempMsgContent, which
                    // getValue sends as the body.
                    tempMsgContent = model.getMsgContent();
                }
            }
        });
    }

    /**
     * 获取类别数据
     */
    private void getCategory() {
        // Categories depend on msgType. In publish mode a category marked default is preselected;
        // if several are marked, the last one wins because the loop keeps overwriting.
        InformationCommNetApi.getInstance().getMsgCategoryList(msgType, informationCategoryModels -> {
            categoryList = informationCategoryModels;
            if (applyFly == 0) {
                if (categoryList == null || categoryList.size() == 0) {
                    return;
                } else {
                    for (int i = 0; i < categoryList.size(); i++) {
                        //选中默认类别
                        if (categoryList.get(i).isDefaultFlg()) {
                            categoryMessage.setText(categoryList.get(i).getClassName());
                            selectrUndertakeId = categoryList.get(i).getClassDictDetailId();
                            informationSendModel.setCategoryId(categoryList.get(i).getClassDictDetailId());
                        }
                    }
                    // If no category is marked default, the first category is used.
                    if (informationSendModel.getCategoryId() == null || "".equals(informationSendModel.getCategoryId())) {
                        //默认值不存在，选择第一个
                        categoryMessage.setText(categoryList.get(0).getClassName());
                        selectrUndertakeId = categoryList.get(0).getClassDictDetailId();
                        informationSendModel.setCategoryId(categoryList.get(0).getClassDictDetailId());
                    }
                }
            } else {
                //非发布模式使用传入的类别
                categoryMessage.setText(informationSendModel.getCategoryName());
                selectrUndertakeId = informationSendModel.getCategoryId();
            }
        });
    }

    /**
     * 选择类别
     */
    public void setBoardroom() {
        // Each drop-down entry shows the category name and keeps its id; a choice updates only
        // selectrUndertakeId and the label, and getValue copies the id into the model.
        DropDownList dropDownList = new DropDownList(getContext());
        List<DropDownModel> listData = new ArrayList<DropDownModel>();
        for (int i = 0; i < categoryList.size(); i++) {
            InformationCategoryModel model = categoryList.get(i);
            DropDownModel dp = new DropDownModel();
            dp.setRealValue(model.getClassDictDetailId());
            KLog.e("realValue" + dp.getRealValue());
            dp.setShowValue(model.getClassName());
            listData.add(dp);
        }
        dropDownList.setListData(listData);
        dropDownList.show();
        dropDownList.setOnItemChooseistener(itemText -> {
            String name = itemText.getShowValue();
            selectrUndertakeId = itemText.getRealValue();
            categoryMessage.setText(name);
        });
    }

    /**
     * Fetches the configuration for this msgType, then runs the second initText pass; config must
     * be cleared first, or initText would request the configuration again on every callback.
     */
    public void getMsgConfigList() {
        InformationCommNetApi.getInstance().getMsgConfigList(msgType, configModel -> {
            informationConfigModel = configModel;
            //参数取得开关
            config = false;
            //重新判断
            initText();
        });
    }

    //判断EditText可划动方法
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the text exactly fits, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With text height 500 and visible height 300 the difference is 200, and a scrollY of 0
        // gives 0 < 199, true. With text height 250 the difference is -50 and scrollY 0 gives
        // false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * 取值
     */

    public void getValue() {
        //发布消息的类型
        informationSendModel.setMsgType(msgType);
        //特殊字符替换
        if (!StringUtils.isEmpty(tempMsgContent)) {
            // Body priority: tempMsgContent (converted HTML or the trace-supplied content), then
            // the rich editor's HTML when no Word body was uploaded, otherwise an empty string
            // because the PDF path carries the body. Each value is passed through
            // replaceOASpecialCharsEncode.
            informationSendModel.setMsgContent(StringUtils.replaceOASpecialCharsEncode(tempMsgContent));
        } else {
            if (filesText.size() == 0) {
                informationSendModel.setMsgContent(StringUtils.replaceOASpecialCharsEncode(contentMessageReply.getHtml()));
            } else {
                informationSendModel.setMsgContent(StringUtils.replaceOASpecialCharsEncode(tempMsgContent));
            }
        }

        //主题为空或者长度为0的时候
        if (subject == null || "".equals(subject)) {
            // An empty subject falls back to the body file's name, then the first attachment's
            // name, then the default-title string.
            if (filesText != null && filesText.size() != 0 && !"".equals(filesText.get(0).getActualFileName()) && filesText.get(0).getActualFileName() != null) {
                //使用正文文件名
                subject = filesText.get(0).getActualFileName();
            } else if (files != null && files.size() != 0 && !"".equals(files.get(0).getActualFileName()) && files.get(0).getActualFileName() != null) {
                //使用附件文件名
                subject = files.get(0).getActualFileName();
            } else {
                //默认标题，提示为主题
                subject = getString(R.string.defaultTitle);
            }
        }
        informationSendModel.setMsgTitle(subject);

        // The attachment list is stored as is, so any later change to files also shows in the
        // model.
        informationSendModel.setAttachment(files);
        KLog.e("<------------------->" + informationSendModel.getHtmlFilePath());
        //发送时间
        informationSendModel.setSendDate(sendDate);
        //重要性
        informationSendModel.setImportantFlg(importantFlg);

        //可评论性
        informationSendModel.setAllowCommentFlg(allowCommentFlg);
        //短信通知
        informationSendModel.setSendMessageFlag(sendMessageFlg);

        //收件人赋值
        if (!StringUtils.isEmpty(selectShowId)) {
            // A non-empty pick from the user picker replaces the receivers; otherwise the
            // receivers set by initText, such as those of a reply, are kept.
            informationSendModel.setReceiver(selectShowId);
        }

        //所选类别
        if (!"".equals(selectrUndertakeId)) {
            informationSendModel.setCategoryId(selectrUndertakeId);
        } else {
            informationSendModel.setCategoryId("");
        }
    }

    /**
     * ============================[发送]========================================
     * ==================================================================================
     * ======================================================================================
     * []
     * []
     * []
     * []
     * ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    public void saveMsg() {
        // Reply-to-all is sent to the server as an ordinary reply (1); the receivers were already
        // widened in initText. Reads the model as getValue left it, so getValue must run first.
        if (applyFly == 3) {
            applyFly = 1;
        }
        //主题错误
        if (informationSendModel.getMsgTitle() == null || informationSendModel.getMsgTitle().length() == 0) {
            ToastUtils.showShort(getString(R.string.topicalNull));
            return;
        } else {
            //附件上传检验
            if (attachmentUploadMark == 1 && (informationSendModel.getAttachment().size() == 0)) {
                ToastUtils.showShort(getString(R.string.attachmentNull));
                //姓名为空错误
            } else if (informationSendModel.getReceiver() == null || "".equals(informationSendModel.getReceiver())) {
                ToastUtils.showShort(getString(R.string.nameNull));
            } else {
                final LoadingDialog loadingDialog = new LoadingDialog(getContext(), getString(R.string.common_sending_dialog));
                loadingDialog.show();
                InformationCommNetApi.getInstance().saveMsg(msgType, applyFly, informationSendModel, o -> {
                    loadingDialog.dismiss();
                    // A Throwable result dismisses the dialog and keeps the screen open for
                    // another try.
                    if (o instanceof Throwable) {
                        return;
                    }
                    ToastUtils.showShort(getString(R.string.send_succeed));
                    //关闭并刷新
                    getActivity().finish();
                    LiveEventBus.get("oa_information_list_update").post(o);
                });
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches are not consumed and reach the views' own handlers.
        return false;
    }

    //Trace 关联
    @Override
    public void initView(String traceId) {

    }

    @Override
    public String getEntityData(TraceData taceData) throws com.oa8000.common.service.OaException {
        // The trace path fills the model itself and reports missing receivers, subject or required
        // attachments as OaException instead of toasts, then returns the model's JSON.
        getValue();
        if (informationSendModel.getReceiver() == null || informationSendModel.getReceiver().trim().length() == 0) {
            throw new com.oa8000.common.service.OaException("请选择接收人");
        }
        if (informationSendModel.getMsgTitle() == null || informationSendModel.getMsgTitle().trim().length() == 0) {
            throw new com.oa8000.common.service.OaException("请输入主题");
        }
        KLog.e("attachment++=============>" + attachmentUploadMark);
        KLog.e("getMsgTitle++=============>" + informationSendModel.getMsgTitle());

        if (attachmentUploadMark == 1 && (informationSendModel.getAttachment().size() == 0)) {
            throw new com.oa8000.common.service.OaException(getString(R.string.attachmentNull));
        }
        KLog.e("inforsendModel========》" + informationSendModel.getJsonString());
        return informationSendModel.getJsonString();
    }


    /**
     * 正文pdf显示
     */

    public void showHtmlContent(String url) {
        // Downloads the converted PDF off the main thread from the server URL plus the given path,
        // then hands the stream to pdfView on the main thread.
        AsyncTask<String, Void, InputStream> asyncTask = new AsyncTask<String, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(String... params) {
                InputStream iss = null;
                try {
                    URL url = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // HTTPS links use SSLSocketClient's socket factory and hostname verifier
                    // instead of the connection defaults.
                    if (params[0].startsWith("https")) {
                        HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                        httpsConn.setSSLSocketFactory(SSLSocketClient.getSSLSocketFactory());
                        httpsConn.setHostnameVerifier(SSLSocketClient.getHostnameVerifier());
                    }
                    conn.setRequestMethod("GET"); // 设置获取信息方式
                    conn.setDoInput(true);
                    // Connecting and reading each wait at most 10 seconds.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect(); //连接设置获取的方式
                    int requestCode = conn.getResponseCode();
                    // Any status other than 200, or an IOException, leaves the stream null, and
                    // that null is passed on to onPostExecute.
                    if (requestCode == HttpURLConnection.HTTP_OK) {
                        iss = conn.getInputStream();
                    } else {
                        conn.disconnect();
                    }
                } catch (IOException e) {


                }
                return iss;
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                super.onPostExecute(inputStream);
                // Shows the PDF scrolling vertically from the first page with double-tap zoom;
                // load errors show a short "error" toast.
                pdfView.fromStream(inputStream)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onPageScroll(new OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {
                            }
                        })
                        // allows to listen to errors during load
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Toast.makeText(InformationBuiltFragment.this.getContext(), "error", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                        .password(null)
                        .scrollHandle(null)
                        .load();
            }
        };
        // App.ServerUrl() is prefixed here, so callers pass only the path returned by the server.
        asyncTask.execute(App.ServerUrl() + url);
    }
}
