/*
 * Builds the chat composer bar: a text editor with send, voice-record, emoji and "more" toggles, a
 * paged attachment menu, a tabbed emoji panel, a reply banner and a host frame for a
 * mixed-attachment bar. The constructors only inflate the layout; onFinishInflate then registers
 * the keyboard watcher and event-bus observers, looks up child views and installs listeners, so
 * view fields are usable only after inflation finishes. User actions are forwarded to a
 * ChatInputListener, while chatType, groupForbiddenFileG010, isBigFlag and hasMixedAttachments
 * decide which menu entries and panels appear. Emoji tabs load content through
 * ImMessageApiManager, download files one after another in downEmojiFile, and only then fill the
 * grid.
 */
package com.oa8000.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.audiobtn.AudioRecordButton;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.local.MixedAttachmentFeature;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.qa.QaMarkdown;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.common.util.SoftKeyboardStateHelper;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.chat.view.bean.ChatEmojiShopBean;
import com.oa8000.chat.view.bean.ChatExpressionTabBean;
import com.oa8000.chat.view.bean.ChatMenuBean;
import com.oa8000.chat.view.emoji.ChatEmojiLayout;
import com.oa8000.chat.view.emoji.HtChatEmojiShopActivity;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiBean;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.emoji.ExpressLayout;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.bubble.BubblePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 添加聊天输入框布局
 */
public class ChatInputView extends RelativeLayout implements SoftKeyboardStateHelper.SoftKeyboardStateListener, View.OnClickListener {
    /**
     * Toolbar buttons and the two input areas that take turns: msgEditorWrapper holds the text
     * editor and audioInputWrapper the hold-to-record button; showVoiceLayout and showEditLayout
     * swap their visibility.
     */
    private RelativeLayout voiceLayout, expressionLayout, moreLayout, sendLayout,
            msgEditorWrapper, audioInputWrapper;
    /**
     * Receives every user action; each call site checks it for null, so actions taken before
     * setChatInputListener reach no one.
     */
    private ChatInputListener chatInputListener;
    private ConstraintLayout chatInputLayout;
    /**
     * Shown in place of chatInputLayout by showInputDisableLayout; isMixedAttachmentAllowed also
     * reads chatInputLayout's visibility, so this swap affects the mixed-attachment host too.
     */
    private TextView chatInputDisableLayout;

    /**
     * Which bottom panel onClick asked for; showLayout reads layoutType after a 50 ms delay, and
     * hideLayout resets it to LAYOUT_TYPE_HIDE.
     */
    public final static int LAYOUT_TYPE_HIDE = 0;
    public final static int LAYOUT_TYPE_FACE = 1;
    public final static int LAYOUT_TYPE_MORE = 2;
    private int layoutType = LAYOUT_TYPE_HIDE;

    private AppCompatEditText msgEditor;

    private ConvenientBanner<List<ChatMenuBean>> operateBoard;  //输入框底部菜单布局
    /*
     * 数据结构
     */
    private List<List<ChatMenuBean>> menuListList = new ArrayList<>();
    /**
     * expressionDelete gets its click listener only when the tabbed emoji mode is set up in
     * setOperateBoardData.
     */
    private ImageView chatVoiceIcon, expressionDelete;
    private ExpressLayout expressionBoard;
    private LinearLayout emojiExpressionLayout, expressionTabLayout, chatReplyLayout;
    private RecyclerView expressionTabRvLayout;
    private ChatExpressionTabAdapter chatExpressionTabAdapter;
    /**
     * Tabs in the emoji tab strip: the three fixed tabs first, then one tab per sticker pack added
     * by emojiGetMyEmoticons. The click handlers rely on positions: 0 opens the shop screen, 1
     * shows the built-in board, 2 the collection, 3 and up a pack.
     */
    private List<ChatExpressionTabBean> chatExpressionTabBeanList = new ArrayList<>();
    /**
     * Holds only the three fixed tabs so emojiGetMyEmoticons can rebuild the full tab list from
     * them each time the packs are reloaded.
     */
    private List<ChatExpressionTabBean> chatExpressionTabBeanThreeList = new ArrayList<>();
    private ChatEmojiLayout chatEmojiLayout;
    private TextView chatReplyText;
    private ImageView chatReplyCancel;
    private AudioRecordButton audioRecordButton;
    /**
     * Any non-zero value leaves the file and mixed-attachment entries out of the menu and makes
     * isMixedAttachmentConfigured false; set through setForbiddenFile.
     */
    private int groupForbiddenFileG010 = 0; //群禁止发文件

    /**
     * When equal to 1, the video-meeting entry is left out of the group menu; set through
     * setIsBigFlag.
     */
    private int isBigFlag = 0;
    private SoftKeyboardStateHelper mKeyboardHelper;
    /**
     * JSON of the pending reply target built by showReplyLayout; a non-empty value makes the next
     * text send go through chatReplySendMessage, and it is cleared on that send, on cancel, and in
     * clearAfterMixedSend.
     */
    private String replyMsg = "";
    /**
     * Conversation kind compared with ImMessageContactType values and the literals 11 and 99; it
     * shapes the menu and the emoji tab bar and is set only by setOperateBoardData, so it stays 0
     * until then.
     */
    private int chatType;
    /**
     * Id of the selected emoji tab; used to restore the selection after the tab list is rebuilt
     * and to discard pack downloads that finish after the user moved to another tab.
     */
    private String selectEmojiId;
    /**
     * Supplied by installMixedAttachmentBar; when present, the send button asks it first and a
     * true result means the send was handled, so the typed text is not sent on its own.
     */
    private Callable<Boolean> mixedSendHandler;
    private boolean hasMixedAttachments;
    /**
     * The editor's IME options as inflated, restored when mixed-attachment mode ends.
     */
    private int normalImeOptions;

    /**
     * Later cast to Activity and LifecycleOwner, so the view must be created with a context that
     * is both.
     */
    private Context context;

    /**
     * Code-built instances chain to the three-argument constructor, which only inflates the
     * layout; the rest of the setup lives in onFinishInflate, which the framework calls after XML
     * inflation.
     */
    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Runs once the XML children are attached: initData first registers the keyboard watcher and
     * emoji event observers, then initWidget looks up child views and installs listeners, so every
     * view field stays null until this point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initData();
        initWidget();
    }

    /**
     * Called from the constructors, before onFinishInflate, so the board's child views exist by
     * the time initWidget looks them up.
     */
    private void initViews() {
        // Inflated without a parent, so the board is given the full width here.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_input_board, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void initData() {
        //监听键盘
        mKeyboardHelper = new SoftKeyboardStateHelper(((Activity) getContext()).getWindow().getDecorView());
        // The helper watches the window's decor view; getContext() must be an Activity for that
        // cast. onSoftKeyboardOpened then closes any open bottom panel.
        mKeyboardHelper.addSoftKeyboardStateListener(this);

        // Both observers are bound to the host through the LifecycleOwner cast. The download
        // notice reloads the sticker-pack tabs; the add-to-collection notice reloads the
        // collection grid, but only when that tab is showing.
        if (App.isImHaveEmoji()) {
            //监听表情下载完成
            LiveEventBus.get("im_chat_input_emoji_download_notice", String.class)
                    .observe((LifecycleOwner) context, s -> emojiGetMyEmoticons());

            //监听我的表情添加了表情
            LiveEventBus.get("im_chat_input_emoji_add_mine_notice", String.class)
                    .observe((LifecycleOwner) context, s -> {
                        // The size check makes sure the three fixed tabs exist before index 2, the
                        // collection tab, is read.
                        if (chatExpressionTabBeanList != null && chatExpressionTabBeanList.size() > 2 && chatExpressionTabBeanList.get(2).isSelected()) {
                            // Shows just the leading "add" cell at once, then requests the
                            // collection (arguments 0 and 1000), downloads missing files in order,
                            // and replaces the grid with the add cell followed by the collection.
                            // setExpressionTabBar and setTagPopupWindow run the same sequence.
                            List<ChatEmojiBean> emojiList = new ArrayList<>();
                            ChatEmojiBean bean = new ChatEmojiBean();
                            bean.setFileName("add");
                            bean.setEmojiFileRes(R.mipmap.icon_chat_emoji_add);
                            emojiList.add(bean);
                            chatEmojiLayout.setEmojiList(emojiList);
                            new ImMessageApiManager().emojiGetMyCollection(0, 1000, myEmojiList -> {
                                // A null or empty collection leaves only the add cell in the grid.
                                if (myEmojiList != null && !myEmojiList.isEmpty()) {
                                    downEmojiFile(myEmojiList, 0, "", result -> {
                                        // An "error" result from downEmojiFile keeps the grid at
                                        // just the add cell.
                                        if (!StringUtils.isTrimEmpty(result) && "success".equals(result)) {
                                            myEmojiList.add(0, bean);
                                            chatEmojiLayout.setEmojiList(myEmojiList);
                                        }
                                    });
                                }
                            });
                        }
                    });
        }
    }

    private void initWidget() {
        voiceLayout = findViewById(R.id.chatVoiceInput);
        chatVoiceIcon = findViewById(R.id.chatVoiceIcon);
        expressionLayout = findViewById(R.id.chatExpression);
        msgEditorWrapper = findViewById(R.id.chatInputWrapper);
        audioInputWrapper = findViewById(R.id.audioInputWrapper);
        audioRecordButton = findViewById(R.id.audioInputBtn);
        moreLayout = findViewById(R.id.chatMoreOperate);
        sendLayout = findViewById(R.id.chatBtnSend);
        msgEditor = findViewById(R.id.chatInputContent);
        // Captured before any mode switch so setHasMixedAttachments(false) can put the original
        // options back.
        normalImeOptions = msgEditor.getImeOptions();
        // Intercepts only while attachments are pending; otherwise it returns false and the editor
        // handles the action itself.
        msgEditor.setOnEditorActionListener((v, actionId, event) -> {
            // Because && binds tighter than ||, the key test is one group: a non-null event,
            // Enter, ACTION_DOWN and no Shift. The IME send action alone also qualifies.
            if (hasMixedAttachments && (actionId == EditorInfo.IME_ACTION_SEND
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN && !event.isShiftPressed())) {
                sendMixedIfActive();
                // The event is consumed whatever sendMixedIfActive returns, so in this mode Enter
                // or Send never reaches the editor's default handling.
                return true;
            }
            return false;
        });
        // Tapping the editor closes any open panel; this covers taps on an editor that already has
        // focus, where the focus listener would not fire.
        msgEditor.setOnClickListener(editTextClickListener());
        operateBoard = findViewById(R.id.operateBoard);
        expressionBoard = findViewById(R.id.expressionLayout);
        expressionTabLayout = findViewById(R.id.expressionTabLayout);
        expressionDelete = findViewById(R.id.expressionDelete);
        expressionTabRvLayout = findViewById(R.id.expressionTabRvLayout);
        chatEmojiLayout = findViewById(R.id.chatEmojiLayout);
        emojiExpressionLayout = findViewById(R.id.emojiExpressionLayout);
        chatReplyLayout = findViewById(R.id.chatReplyLayout);
        chatReplyText = findViewById(R.id.chatReplyContentL);
        chatReplyCancel = findViewById(R.id.iv_reply_cancel);
        chatInputLayout = findViewById(R.id.chatInputLayout);
        chatInputDisableLayout = findViewById(R.id.chatInputDisableLayout);

        initListener();
    }

    private void initListener() {
        //表情布局
        expressionLayout.setOnClickListener(this);
        //更多功能布局
        moreLayout.setOnClickListener(this);
        //语音布局
        voiceLayout.setOnClickListener(this);
        // All four toolbar buttons, and the reply banner and its cancel icon below, route into
        // onClick, which dispatches on the view id.
        sendLayout.setOnClickListener(this);
        msgEditor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes both bottom panels so they do not stay open under the
                // keyboard.
                if (hasFocus) {
                    hideLayout();
                }
            }
        });

        msgEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button replaces the more button whenever there is any text, even only
                // spaces; onClick then discards blank content.
                if (s.toString().length() > 0) {
                    moreLayout.setVisibility(View.INVISIBLE);
                    sendLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.INVISIBLE);
                }
                // Fires only when one character is inserted without replacing anything, so pasting
                // or replacing text never triggers it. For example typing '@' after "hi " gives
                // start 3, before 0, count 1, and charAt(3) is '@'.
                if (before == 0 && count == 1) {
                    if (s.toString().charAt(start) == '@') {
                        //这里进行@人的操作
                        if (chatInputListener != null) {
                            chatInputListener.chatInputAtPerson();
                        }
                    } else if (s.toString().charAt(start) == '#') {
                        if (chatInputListener != null) {
                            chatInputListener.chatInputPoundKey();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        expressionBoard.setOnExpressSelListener(new ExpressLayout.OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean emojiBean) {
                // Rebuilds the whole text: inserts the emoji name at the cursor, converts all
                // emoji names in the string to image spans through EmojiUtils.text2Emoji, then
                // moves the cursor past the insert. With the cursor at 2 and a 4-character name,
                // the selection ends at 6.
                int startSelect = msgEditor.getSelectionStart();
                StringBuilder stringBuilder = new StringBuilder(msgEditor.getText().toString());
                String addEmojiName = "";
                // An English UI inserts the English emoji name; any other language inserts the
                // default name.
                if ("EN".equals(App.language())) {
                    addEmojiName = emojiBean.getEmojiNameEn();
                } else {
                    addEmojiName = emojiBean.getEmojiName();
                }
                stringBuilder.insert(startSelect, addEmojiName);
                SpannableString spannableString = EmojiUtils.text2Emoji(getContext(), stringBuilder.toString(), msgEditor.getTextSize());
                msgEditor.setText(spannableString);
                msgEditor.setSelection(startSelect + addEmojiName.length());
            }

            @Override
            public void onEmojiDelete() {
                // Deleting goes through a synthetic DEL key-down so the editor applies its normal
                // backspace handling at the cursor.
                msgEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        chatReplyLayout.setOnClickListener(this);
        chatReplyCancel.setOnClickListener(this);
        //底部菜单
        setBottomMenuData(initBottomMenuData());

        // The initial menu was built just before this with chatType still 0; setOperateBoardData
        // rebuilds it later. setPages receives menuListList itself, so later rebuilds refill that
        // list and notifyDataSetChanged updates the pages. The two drawables are the unselected
        // and selected page dots.
        operateBoard.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View p0) {
                return new ChatInputBottomHolderView(p0);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_input_board_bottom_menu;
            }
        }, menuListList).setPageIndicator(new int[]{R.drawable.shape_ic_page_indicator,
                R.drawable.shape_ic_page_indicator_focused});
    }

    // 默认底部菜单数据
    private List<ChatMenuBean> initBottomMenuData() {
        // Entries are appended in display order and setBottomMenuData pages them by position, so
        // the order here decides page placement. Every click lambda checks the listener at click
        // time, so the menu can be built before setChatInputListener.
        List<ChatMenuBean> menuBeans = new ArrayList<>();
        // Call entries need a server URL and user id, user info, multimedia support from
        // ChatVersionManager, neither multiControl nor multiType equal to 9, and not multiType 0
        // with a blank multiAppId. One specific server address and user id pair is also excluded.
        boolean isShowCall = false;
        if (!StringUtils.isEmpty(App.ServerUrl()) && !TextUtils.isEmpty(App.getImUserId())) {
            if (App.ImUserInfo() != null && !(App.ServerUrl().contains("chat-demo.example") && "oash".equals(App.getImUserId()))
                    && ChatVersionManager.isHasMultimediaFlag()) {
                if (App.ImUserInfo().getMultiControl() != 9 && App.ImUserInfo().getMultiType() != 9) {
                    if (App.ImUserInfo().getMultiType() == 0 && StringUtils.isTrimEmpty(App.ImUserInfo().getMultiAppId())) {
                        isShowCall = false;
                    } else {
                        isShowCall = true;
                    }
                }
            }
        }
        menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_picture), R.mipmap.chat_input_picture, view -> {
            if (chatInputListener != null) {
                chatInputListener.chatInputChoosePicture();
            }
        }));
        menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_camera), R.mipmap.chat_input_camera, view -> {
            if (chatInputListener != null) {
                chatInputListener.chatInputChooseCamera();
            }
        }));
        // Contact chats and chatType 11 get the voice call only through isShowCall; groups use
        // their own flags below.
        if (isShowCall && (chatType == ImMessageContactType.Contact.intValue() || chatType == 11)) {
            menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_voice_call), R.mipmap.caht_input_audio_call, view -> {
                if (chatInputListener != null) {
                    // Argument 0 goes with the voice-call entry; the meeting entry below passes 1.
                    chatInputListener.chatInputChooseVideoCall(0);
                }
            }));
        }
        if (chatType == ImMessageContactType.Group.intValue()) {
            // Group voice calls depend on ChatVersionManager and the app's group multimedia
            // switch, not on isShowCall.
            if (ChatVersionManager.isHasV530Flag() && App.isImGroupMultiMedia()) {
                menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_voice_call), R.mipmap.caht_input_audio_call, view -> {
                    if (chatInputListener != null) {
                        chatInputListener.chatInputChooseVideoCall(0);
                    }
                }));
            }
            // The meeting entry is skipped when ISTONGQIAO is set, meetings are switched off, or
            // isBigFlag is 1.
            if (!App.ISTONGQIAO && App.IsOpenChatMeetingFlag() && isBigFlag != 1) {
                menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_video_meeting), R.mipmap.caht_input_video_meeting, view -> {
                    if (chatInputListener != null) {
                        chatInputListener.chatInputChooseVideoCall(1);
                    }
                }));
            }
        }
        menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_video), R.mipmap.chat_input_video, view -> {
            if (chatInputListener != null) {
                chatInputListener.chatInputChooseVideo();
            }
        }));
        // chatType 99 stops after picture, camera, any call entries and video: no file, mixed,
        // location, bill, document, collection or secret-chat entries.
        if (chatType == 99) {
            return menuBeans;
        }
        // The file entry and the mixed-attachment entry both disappear when files are forbidden.
        if (groupForbiddenFileG010 == 0) {
            menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_file), R.mipmap.chat_input_file, view -> {
                if (chatInputListener != null) {
                    chatInputListener.chatInputChooseFile();
                }
            }));
            if (isMixedAttachmentConfigured()) {
                menuBeans.add(new ChatMenuBean(context.getString(R.string.menu_mixed), R.drawable.ic_chat_mixed_attachment, view -> {
                    // The click checks isMixedAttachmentAllowed again, because the input row may
                    // have been disabled after the menu was built.
                    if (chatInputListener != null && isMixedAttachmentAllowed()) {
                        chatInputListener.chatInputChooseMixedAttachment();
                    }
                }));
            }
        }
        menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_location), R.mipmap.chat_input_location, view -> {
            if (chatInputListener != null) {
                chatInputListener.chatInputChooseLocation();
            }
        }));
        // The bill entry sits before document when ISTONGQIAO is false and after collection when
        // it is true; both places need no user info or oaOff 0.
        if (!App.ISTONGQIAO) {
            if (App.ImUserInfo() == null || App.ImUserInfo().getOaOff() == 0) {
                menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_bill), R.mipmap.chat_input_bills, view -> {
                    if (chatInputListener != null) {
                        chatInputListener.chatInputChooseBill();
                    }
                }));
            }
        }
        // Document needs no user info, oaOff 0, or the file-center switch, so it can appear when
        // the bill entry does not.
        if (App.ImUserInfo() == null || App.ImUserInfo().getOaOff() == 0 || App.IsHaveFileCenterFlag()) {
            menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_doc), R.mipmap.chat_input_doc, view -> {
                if (chatInputListener != null) {
                    chatInputListener.chatInputChooseDocument();
                }
            }));
        }
        menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_collect), R.mipmap.chat_input_collection, view -> {
            if (chatInputListener != null) {
                chatInputListener.chatInputChooseCollection();
            }
        }));
        if (App.ISTONGQIAO) {
            if (App.ImUserInfo() == null || App.ImUserInfo().getOaOff() == 0) {
                menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_input_bill), R.mipmap.chat_input_bills, view -> {
                    if (chatInputListener != null) {
                        chatInputListener.chatInputChooseBill();
                    }
                }));
            }
        }
        // Only chatType 11 gets the secret-chat entry, always last.
        if (chatType == 11) {
            menuBeans.add(new ChatMenuBean(context.getString(R.string.chat_msg_secret_chat), R.mipmap.chat_input_security, view -> {
                if (chatInputListener != null) {
                    chatInputListener.chatInputSecurity();
                }
            }));
        }

        return menuBeans;
    }

    /**
     * Splits the entries into pages of eight: indexes 0 to 7 form the first page, 8 to 15 the
     * second, and entries from index 16 on are dropped. With 11 entries the pages hold 8 and 3; an
     * empty list leaves no pages.
     */
    private void setBottomMenuData(List<ChatMenuBean> menuList) {
        // Cleared in place rather than replaced, because operateBoard holds this exact list from
        // setPages.
        menuListList.clear();
        List<ChatMenuBean> menuBeans1 = new ArrayList<>();
        List<ChatMenuBean> menuBeans2 = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            if (i <= 7) {
                menuBeans1.add(menuList.get(i));
            } else if (i <= 15) {
                menuBeans2.add(menuList.get(i));
            }
        }
        if (menuBeans1.size() > 0) {
            menuListList.add(menuBeans1);
            if (menuBeans2.size() > 0) {
                menuListList.add(menuBeans2);
            }
        }
    }

    private void setExpressionTabBar() {
        expressionTabLayout.setVisibility(VISIBLE);

        // Fresh lists replace the old ones on each call, and a new adapter is built below over the
        // new tab list.
        chatExpressionTabBeanList = new ArrayList<>();
        chatExpressionTabBeanThreeList = new ArrayList<>();
        chatExpressionTabBeanThreeList.add(new ChatExpressionTabBean("1", "商店", R.mipmap.chat_input_emoji_shop, "1"));
        chatExpressionTabBeanThreeList.add(new ChatExpressionTabBean("2", "表情", R.mipmap.chat_input_expression, "1"));
        chatExpressionTabBeanThreeList.add(new ChatExpressionTabBean("3", "收藏", R.mipmap.chat_input_emoji_collection, "1"));
        // Tab 1, the built-in emoji board, starts selected, which matches the board being visible
        // and the custom grid hidden just below.
        selectEmojiId = chatExpressionTabBeanThreeList.get(1).getId();
        chatExpressionTabBeanThreeList.get(1).setSelected(true);
        chatExpressionTabBeanList.addAll(chatExpressionTabBeanThreeList);

        expressionBoard.setVisibility(VISIBLE);
        chatEmojiLayout.setVisibility(GONE);
        expressionTabRvLayout.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        chatExpressionTabAdapter = new ChatExpressionTabAdapter(chatExpressionTabBeanList);
        expressionTabRvLayout.setAdapter(chatExpressionTabAdapter);

        chatExpressionTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores stale positions, for instance after emojiGetMyEmoticons shrank the list.
            if (position < 0 || position >= chatExpressionTabBeanList.size()) {
                return;
            }
            // The shop tab never becomes selected; it only opens the emoji shop screen.
            if (position == 0) {
                Intent intent = new Intent(context, HtChatEmojiShopActivity.class);
                context.startActivity(intent);
            } else {
                ChatExpressionTabBean item = chatExpressionTabBeanList.get(position);
                // Tapping the selected tab again returns early, so its content is not reloaded.
                if (item.isSelected()) {
                    return;
                }
                for (ChatExpressionTabBean bean : chatExpressionTabBeanList) {
                    bean.setSelected(false);
                }
                item.setSelected(true);
                selectEmojiId = item.getId();
                if (position == 1) {
                    expressionBoard.setVisibility(View.VISIBLE);
                    chatEmojiLayout.setVisibility(View.GONE);
                } else if (position == 2) {
                    expressionBoard.setVisibility(View.GONE);
                    chatEmojiLayout.setVisibility(View.VISIBLE);
                    // Both the click and long-click handlers are reinstalled on the shared
                    // chatEmojiLayout each time this tab is chosen, replacing the pack handlers.
                    chatEmojiLayout.setShowName(0);
                    chatEmojiLayout.setOnItemClickListener((v, pos) -> {
                        if (pos >= 0) {
                            ChatEmojiBean chatEmojiBean = chatEmojiLayout.getItem(pos);
                            // Cell 0 of the collection grid is the add cell: tapping it asks the
                            // host to upload an emoji, and the new emoji goes in at index 1, right
                            // after the add cell, only if the collection tab is still selected.
                            if (pos == 0) {
                                if (chatInputListener != null) {
                                    chatInputListener.chatMakeUploadEmoji(chatEmojiBean1 -> {
                                        if (chatExpressionTabBeanList.get(2).isSelected()) {
                                            chatEmojiLayout.addEmoji(1, chatEmojiBean1);
                                        }
                                    });
                                }
                            } else {
                                if (chatInputListener != null) {
                                    // Collection emoji are sent with an empty name; pack emoji
                                    // below pass their emoji name.
                                    chatInputListener.chatInputEmoji(chatEmojiBean.getEmojiFileId(), chatEmojiBean.getEmojiFilePath(), chatEmojiBean.getFileName(), "");
                                }
                            }
                        }
                    });
                    chatEmojiLayout.setOnItemLongClickListener((v, pos) -> {
                        // Long-press ignores the add cell at 0 and positions past the end of the
                        // grid.
                        if (pos >= 1 && pos < chatEmojiLayout.getEmojiList().size()) {
                            ChatEmojiBean chatEmojiBean = chatEmojiLayout.getItem(pos);
                            setTagPopupWindow(v, chatEmojiBean, pos);
                        }
                    });

                    List<ChatEmojiBean> emojiList = new ArrayList<>();
                    ChatEmojiBean bean = new ChatEmojiBean();
                    bean.setFileName("add");
                    bean.setEmojiFileRes(R.mipmap.icon_chat_emoji_add);
                    emojiList.add(bean);
                    chatEmojiLayout.setEmojiList(emojiList);
                    new ImMessageApiManager().emojiGetMyCollection(0, 1000, myEmojiList -> {
                        if (myEmojiList != null && !myEmojiList.isEmpty()) {
                            downEmojiFile(myEmojiList, 0, "", result -> {
                                if (!StringUtils.isTrimEmpty(result) && "success".equals(result)) {
                                    myEmojiList.add(0, bean);
                                    chatEmojiLayout.setEmojiList(myEmojiList);
                                }
                            });
                        }
                    });
                } else {
                    expressionBoard.setVisibility(View.GONE);
                    chatEmojiLayout.setVisibility(View.VISIBLE);
                    // Pack tabs use setShowName(1) where the collection uses 0, and long-press is
                    // switched off because pack emoji have no move or delete actions.
                    chatEmojiLayout.setShowName(1);
                    chatEmojiLayout.setOnItemClickListener((view1, pos) -> {
                        if (pos >= 0) {
                            ChatEmojiBean chatEmojiBean = chatEmojiLayout.getItem(pos);
                            if (chatInputListener != null) {
                                chatInputListener.chatInputEmoji(chatEmojiBean.getEmojiFileId(), chatEmojiBean.getEmojiFilePath(), chatEmojiBean.getFileName(), chatEmojiBean.getEmojiName());
                            }
                        }
                    });
                    chatEmojiLayout.setOnItemLongClickListener(null);

                    // Clears the grid so the previous tab's emoji are not shown while this pack
                    // loads.
                    chatEmojiLayout.setEmojiList(new ArrayList<>());
                    new ImMessageApiManager().emojiGetDownloadCollectionInfo(0, 1000, item.getId(), messageChatEmoticonInfo -> {
                        if (messageChatEmoticonInfo != null) {
                            List<ChatEmojiBean> emojiList = messageChatEmoticonInfo.getEmojis();
                            if (emojiList != null && !emojiList.isEmpty()) {
                                // Passing the pack's emoticonFileId makes downEmojiFile store
                                // files under that pack's folder instead of the collection folder.
                                downEmojiFile(emojiList, 0, messageChatEmoticonInfo.getEmoticonFileId(), result -> {
                                    if (!StringUtils.isTrimEmpty(result) && "success".equals(result)
                                            && TextUtils.equals(item.getId(), selectEmojiId)) {
                                        chatEmojiLayout.setEmojiList(emojiList);
                                    }
                                });
                            }
                        }
                    });
                }
            }
            // Redraws the strip so the selection marks follow the tap; this also runs after the
            // shop tab is tapped.
            chatExpressionTabAdapter.notifyDataSetChanged();
        });

        // Starts the asynchronous load that appends one tab per sticker pack after the three fixed
        // tabs.
        emojiGetMyEmoticons();
    }

    private void changeLayout(int layoutType) {
        this.layoutType = layoutType;
    }

    private View.OnClickListener editTextClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayout();
            }
        };
    }

    /**
     * Resets the panel state and hides both panels but leaves the voice/text mode and keyboard as
     * they are; called on editor focus or tap, on keyboard open and when voice mode starts.
     */
    public void hideLayout() {
        layoutType = LAYOUT_TYPE_HIDE;
        operateBoard.setVisibility(GONE);
        emojiExpressionLayout.setVisibility(GONE);
    }

    public void setChatInputListener(ChatInputListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    /**
     * Must be called once the chat kind is known: it rebuilds the menu for the new chatType and
     * sets up the emoji area. With chatType 99, or when the app has no custom emoji, only the
     * built-in board shows, with no tab strip.
     */
    public void setOperateBoardData(int chatType) {
        this.chatType = chatType;
        if (operateBoard != null) {
            setBottomMenuData(initBottomMenuData());
            operateBoard.notifyDataSetChanged();
        }
        // Each call rebuilds the tab strip from scratch through setExpressionTabBar and reloads
        // the sticker packs.
        if (App.isImHaveEmoji() && this.chatType != 99) {
            expressionDelete.setOnClickListener(this);
            setExpressionTabBar();
        } else {
            expressionBoard.setVisibility(VISIBLE);
            chatEmojiLayout.setVisibility(GONE);
            expressionTabLayout.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the menu so the file and mixed entries follow the new value, then re-evaluates
     * whether the mixed-attachment host may show.
     */
    public void setForbiddenFile(int groupForbiddenFileG010) {
        this.groupForbiddenFileG010 = groupForbiddenFileG010;
        if (operateBoard != null) {
            setBottomMenuData(initBottomMenuData());
            operateBoard.notifyDataSetChanged();
        }
        refreshMixedAttachmentVisibility();
    }

    /**
     * Before any menu pages exist it only stores the flag, since the first build reads it;
     * afterwards the menu is rebuilt only when the value actually changes.
     */
    public void setIsBigFlag(int isBigFlag) {
        if (menuListList.size() <= 0) {
            this.isBigFlag = isBigFlag;
            return;
        }

        if (this.isBigFlag != isBigFlag) {
            this.isBigFlag = isBigFlag;

            if (operateBoard != null) {
                setBottomMenuData(initBottomMenuData());
                operateBoard.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hides the input row, both panels and the reply banner; replyMsg itself is kept. The
     * mixed-attachment host then hides too, because isMixedAttachmentAllowed needs the input row
     * visible.
     */
    public void showInputDisableLayout() {
        chatInputLayout.setVisibility(GONE);
        chatInputDisableLayout.setVisibility(VISIBLE);
        operateBoard.setVisibility(GONE);
        emojiExpressionLayout.setVisibility(GONE);
        chatReplyLayout.setVisibility(GONE);
        refreshMixedAttachmentVisibility();
    }

    /**
     * Shows the input row again; the panels and reply banner stay hidden until the user reopens
     * them.
     */
    public void hideInputDisableLayout() {
        chatInputLayout.setVisibility(VISIBLE);
        chatInputDisableLayout.setVisibility(GONE);
        refreshMixedAttachmentVisibility();
    }

    /**
     * Leaves voice mode first so the editor row is visible, asks the keyboard to hide, then shows
     * the panel chosen by layoutType 50 ms later. If the keyboard opens within that delay,
     * hideLayout resets layoutType and the delayed run hides both panels instead.
     */
    public void showLayout() {
        if (audioInputWrapper.getVisibility() == VISIBLE) {
            chatVoiceIcon.setImageResource(R.mipmap.chat_input_voice);
            msgEditorWrapper.setVisibility(VISIBLE);
            audioInputWrapper.setVisibility(GONE);
        }
        // 隐藏软键盘
        hideKeyboard(context);
        // 显示自定义布局
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The literals 1 and 2 equal LAYOUT_TYPE_FACE and LAYOUT_TYPE_MORE; each branch
                // shows one panel, hides the other and then calls the listener's layout callback.
                if (layoutType == 1) {
                    emojiExpressionLayout.setVisibility(VISIBLE);
                    operateBoard.setVisibility(GONE);
                    if (chatInputListener != null) {
                        chatInputListener.chatInputFixLayout();
                    }
                } else if (layoutType == 2) {
                    operateBoard.setVisibility(VISIBLE);
                    emojiExpressionLayout.setVisibility(GONE);
                    if (chatInputListener != null) {
                        chatInputListener.chatInputFixLayout();
                    }
                } else {
                    operateBoard.setVisibility(GONE);
                    emojiExpressionLayout.setVisibility(GONE);
                }
            }
        }, 50);
    }

    // 隐藏软键盘
    public void hideKeyboard(Context context) {
        // The context must be an Activity for this cast; only a null context reaches the early
        // return.
        Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the input method is inactive or no view in the activity has
        // focus.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }

        // Expects a focused view in the activity, since getCurrentFocus() is dereferenced
        // directly, and then toggles the soft input.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context, View view) {
        Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request targets the given view, which should already hold focus.
        inputMethodManager.showSoftInput(view, 0);
    }

    public void showVoiceLayout() {
        hideKeyboard(context);
        // Asks for RECORD_AUDIO with an explanation dialog; only when all requested permissions
        // are granted does it switch to the record button, otherwise a toast tells the user to
        // enable it by hand.
        XXPermissionsUtil.getInstance().with(context).permission("android.permission.RECORD_AUDIO")
                .showWindowTips(context.getString(R.string.permission_description_record_storage),
                        context.getString(R.string.permission_description_record_storage_desc))
                .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if(all){
                    // The voice icon turns into a keyboard icon so the same button leads back to
                    // text input through onClick.
                    chatVoiceIcon.setImageResource(R.mipmap.keyboard);
                    msgEditorWrapper.setVisibility(GONE);
                    audioInputWrapper.setVisibility(VISIBLE);
                    hideLayout();
                    hideKeyboard(context);
                }else{
                    ToastUtils.showShort(context.getString(R.string.permission_description_record_storage_manually_open_tips));
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.showShort(context.getString(R.string.permission_description_record_storage_manually_open_tips));
            }
        });
    }

    /**
     * Requesting focus also fires the editor's focus listener, which closes any open panel.
     */
    public void showEditLayout() {
        chatVoiceIcon.setImageResource(R.mipmap.chat_input_voice);
        msgEditorWrapper.setVisibility(VISIBLE);
        audioInputWrapper.setVisibility(GONE);
        msgEditor.requestFocus();
    }

    public boolean isOperateBoardShow() {
        return operateBoard.getVisibility() == VISIBLE;
    }

    public boolean isExpressBoardShow() {
        return emojiExpressionLayout.getVisibility() == VISIBLE;
    }

    public EditText getMsgEditor() {
        return msgEditor;
    }

    /**
     * Replaces whatever bar was in the host frame with barView and stores the send handler;
     * visibility is left to refreshMixedAttachmentVisibility.
     */
    public void installMixedAttachmentBar(View barView, Callable<Boolean> sendHandler) {
        FrameLayout hostView = findViewById(R.id.chatMixedAttachmentHost);
        hostView.removeAllViews();
        hostView.addView(barView);
        mixedSendHandler = sendHandler;
    }

    /**
     * Adds to isMixedAttachmentConfigured the need for the input row to be visible, so a disabled
     * input blocks mixed attachments without rebuilding the menu.
     */
    public boolean isMixedAttachmentAllowed() {
        return isMixedAttachmentConfigured()
                && chatInputLayout.getVisibility() == VISIBLE;
    }

    /**
     * True only when the feature switch is on, files are not forbidden, and the chat is a contact
     * or group chat or chatType 11.
     */
    private boolean isMixedAttachmentConfigured() {
        return MixedAttachmentFeature.isEnabled()
                && groupForbiddenFileG010 == 0
                && (chatType == ImMessageContactType.Contact.intValue()
                || chatType == ImMessageContactType.Group.intValue()
                || chatType == 11);
    }

    /**
     * Moves the editor in or out of mixed-attachment mode: the ChatMessageEditText gets the flag,
     * so msgEditor must be that type, and the IME action becomes Send while attachments are
     * pending.
     */
    public void setHasMixedAttachments(boolean hasAttachments) {
        boolean changed = hasMixedAttachments != hasAttachments;
        hasMixedAttachments = hasAttachments;
        ((ChatMessageEditText) msgEditor).setMixedAttachmentMode(hasAttachments);
        msgEditor.setImeOptions(hasAttachments ? EditorInfo.IME_ACTION_SEND : normalImeOptions);
        // Input restarts only when the value changed and the editor has focus, so an open keyboard
        // picks up the new IME action.
        if (changed && msgEditor.hasFocus()) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .restartInput(msgEditor);
        }
        refreshMixedAttachmentVisibility();
    }

    private void refreshMixedAttachmentVisibility() {
        View hostView = findViewById(R.id.chatMixedAttachmentHost);
        // Returns early if the layout is not inflated yet, since both views come from initWidget.
        if (hostView == null || chatInputLayout == null) {
            return;
        }
        hostView.setVisibility(hasMixedAttachments && isMixedAttachmentAllowed()
                ? VISIBLE : GONE);
        // Posted so the listener's layout callback runs after the visibility change above has been
        // applied.
        post(() -> {
            if (chatInputListener != null) {
                chatInputListener.chatInputFixLayout();
            }
        });
    }

    /**
     * Returns false when no handler is installed, so the caller falls back to a plain text send.
     */
    private boolean sendMixedIfActive() {
        if (mixedSendHandler == null) {
            return false;
        }
        try {
            return mixedSendHandler.call();
        } catch (Exception e) {
            ToastUtils.showShort(context.getString(R.string.chat_mixed_save_failed));
            // A failure counts as handled after the toast, so the typed text is not sent on its
            // own as a normal message.
            return true;
        }
    }

    /**
     * Resets the editor text, the pending reply and mixed mode together; the last step also
     * restores the normal IME options and hides the host.
     */
    public void clearAfterMixedSend() {
        msgEditor.getText().clear();
        replyMsg = "";
        chatReplyLayout.setVisibility(GONE);
        setHasMixedAttachments(false);
    }

    public LinearLayout getChatReplyLayout() {
        return chatReplyLayout;
    }

    /**
     * 语音点击事件初始化
     */
    public void resetRecordButton(Context context) {
        // Records into the app's audio cache folder and forwards each finished recording, with
        // path and duration, or any error to the listener.
        audioRecordButton.init(StorageUtils.getAudioCachePath(context));
        audioRecordButton.setRecordingListener(new AudioRecordButton.OnRecordingListener() {
            @Override
            public void recordFinish(String filePath, long duration) {
                if (chatInputListener != null) {
                    chatInputListener.chatAudioInputFinished(filePath, duration);
                }
            }

            @Override
            public void recordError(String error) {
                if (chatInputListener != null) {
                    chatInputListener.chatAudioInputError(error);
                }
            }
        });
    }

    /**
     * The keyboard and a bottom panel are never left open together: opening the keyboard closes
     * the panel.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        //键盘打开
        hideLayout();
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chatBtnSend) {
            // Pending mixed content takes the send first; when the handler returns false, or none
            // is installed, the typed text is sent normally.
            if (sendMixedIfActive()) {
                return;
            }
            String content = msgEditor.getText().toString();
            // The editor is cleared even when the content is blank or no listener is set, so
            // whitespace-only input is simply discarded.
            msgEditor.getText().clear();
            if (chatInputListener != null && !StringUtils.isTrimEmpty(content)) {
                // 点击发送按钮
                if (!TextUtils.isEmpty(replyMsg)) {
                    // A pending reply sends the text together with replyMsg, then the banner hides
                    // and the reply is used up.
                    chatInputListener.chatReplySendMessage(content, replyMsg);
                    chatReplyLayout.setVisibility(GONE);
                    replyMsg = "";
                } else {
                    chatInputListener.chatInputSendMessage(content);
                }
            }
        } else if (view.getId() == R.id.chatVoiceInput) {
            // 点击语音按钮
            if (msgEditorWrapper.getVisibility() == VISIBLE) {
                // The editor row being visible means text mode, so the button switches to voice;
                // otherwise it switches back to text.
                showVoiceLayout();
            } else {
                showEditLayout();
            }
        } else if (view.getId() == R.id.chatReplyLayout) {
            if (chatInputListener != null) {
                // 点击回复消息
                chatInputListener.chatReplyShow();
            }
        } else if (view.getId() == R.id.iv_reply_cancel) {
            // 点击取消回复消息
            chatReplyLayout.setVisibility(GONE);
            replyMsg = "";
        } else if (view.getId() == R.id.chatMoreOperate) {
            //点击更多
            if (LAYOUT_TYPE_MORE == layoutType && (isExpressBoardShow() || isOperateBoardShow())) {
                // Pressing the more button while its panel is open closes it; pressing it in any
                // other state switches to the more panel.
                hideLayout();
            } else {
                changeLayout(LAYOUT_TYPE_MORE);
                showLayout();
            }
        } else if (view.getId() == R.id.chatExpression) {
            // 点击表情
            if (LAYOUT_TYPE_FACE == layoutType && (isExpressBoardShow() || isOperateBoardShow())) {
                // Same toggle for the emoji button: closes the emoji panel if it is the open one,
                // otherwise switches to it.
                hideLayout();
            } else {
                changeLayout(LAYOUT_TYPE_FACE);
                showLayout();
            }
        } else if (view.getId() == R.id.expressionDelete) {
            // 表情删除
            msgEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    public void setEditTextAtMsg(String str) {
        int position = msgEditor.getSelectionStart();
        Editable editable = msgEditor.getEditableText();

        if (position >= 0 && position < editable.length()) {
            editable.insert(position, str);
        } else {
            editable.append(str);
        }
    }

    /**
     * Builds the reply descriptor for item, stores it as JSON in replyMsg, shows the banner, and
     * fills the banner text once the sender name arrives.
     */
    public void showReplyLayout(ImBaseMessage item, List<ImContact> atUserList) {
        final ImReplyParam.GroupReplySonEntity data = new ImReplyParam.GroupReplySonEntity();
        data.setParentMsgID(String.valueOf(item.getMsgId()));
        data.setParentSimMsgID(item.getPacketId());
        String summary = item.getContent();
        // Type 13 shows a fixed label as summary, uses the item as the root, and takes the parent
        // extra from the item's reply info.
        if (item.getType().intValue() == 13) {
            summary = "[" + context.getString(R.string.chat_msg_type_merge) + "]";
            data.setRootMsgID(String.valueOf(item.getMsgId()));
            data.setRootSimMsgID(item.getSimMsgId());
            if (TextUtils.isEmpty(item.getReplyInfo())) {
                data.setParentExtra(new HashMap<>());
            } else {
                data.setParentExtra(JsonUtil.toBean(item.getReplyInfo(), HashMap.class));
            }
        } else if (item.getType().intValue() == 11) {
            // Type 11 inherits its root ids from the reply info when present, so replies to a
            // reply keep pointing at the same root; otherwise the item itself is the root.
            summary = item.getContent();
            if (TextUtils.isEmpty(item.getReplyInfo())) {
                data.setRootMsgID(String.valueOf(item.getMsgId()));
                data.setRootSimMsgID(item.getSimMsgId());
            } else {
                // 设置当前消息的RootMsgID和RootSimMsgID为被回复消息的RootMsgID和RootSimMsgID
                ImReplyParam.GroupReplySonEntity lastGroupReplySonEntity = JsonUtil.toBean(item.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class);
                // If the reply info does not convert to an entity, the item itself becomes the
                // root.
                if (lastGroupReplySonEntity == null) {
                    data.setRootMsgID(String.valueOf(item.getMsgId()));
                    data.setRootSimMsgID(item.getSimMsgId());
                } else {
                    data.setRootMsgID(lastGroupReplySonEntity.getRootMsgID());
                    data.setRootSimMsgID(lastGroupReplySonEntity.getRootSimMsgID());
                }
            }
            if (TextUtils.isEmpty(item.getReplyInfo())) {
                data.setParentExtra(new HashMap<>());
            } else {
                data.setParentExtra(JsonUtil.toBean(item.getReplyInfo(), HashMap.class));
            }
        } else if (item.getType().intValue() == 3) {
            // Type 3 keeps only the duration in the parent extra, stored under both "length" and
            // "duration"; extraData {"duration":12} gives 12 under each key.
            data.setRootMsgID(String.valueOf(item.getMsgId()));
            if (TextUtils.isEmpty(item.getExtraData())) {
                data.setParentExtra(new HashMap<>());
            } else {
                long duration = JSONObject.parseObject(item.getExtraData()).getLongValue("duration");
                Map<String, Object> extra = new HashMap<>();
                extra.put("length", duration);
                extra.put("duration", duration);
                data.setParentExtra(extra);
            }
        } else {
            // Any other type uses the item as root and passes its whole extraData map as the
            // parent extra; the root sim id is left unset here.
            data.setRootMsgID(String.valueOf(item.getMsgId()));
            if (TextUtils.isEmpty(item.getExtraData())) {
                data.setParentExtra(new HashMap<>());
            } else {
                data.setParentExtra(JsonUtil.toBean(item.getExtraData(), HashMap.class));
            }
        }
        if (QaMarkdown.isMarkdown(item.getExtraData())) {
            // The map is created if the conversion above produced null, so the markdown flag
            // always has a place.
            if (data.getParentExtra() == null) {
                data.setParentExtra(new HashMap<>());
            }
            data.getParentExtra().put("format", "markdown");
        }
        data.setParentType(item.getType());
        data.setParentFromID(MessageSenderUtils.getSenderId(item));
        // Alts become an empty list when absent, so the parent always has a list.
        if (TextUtils.isEmpty(item.getAlts())) {
            data.setParentAlts(new ArrayList<>());
        } else {
            data.setParentAlts(JsonUtil.jsonToList(item.getAlts(), String.class));
        }
        // Type 18 takes its summary and payload from LocalMixedMessage and resets the parent extra
        // to an empty map, overriding the branches above, including the markdown flag.
        if (item.getType().intValue() == 18) {
            LocalMixedMessage localMixed = LocalMixedMessage.read(item);
            summary = localMixed.summary();
            data.setParentPayload(summary);
            data.setParentMixedInfo(localMixed.serverInfo());
            data.setParentExtra(new HashMap<>());
        } else if (StringUtils.isTrimEmpty(item.getFileKey())) {
            // Without a file key the payload is the message text; with one, the file key.
            data.setParentPayload(item.getContent());
        } else {
            data.setParentPayload(item.getFileKey());
        }

        // Serialized with Gson; onClick passes this string along with the text through
        // chatReplySendMessage.
        replyMsg = JsonUtil.instance().getGson().toJson(data);
        chatReplyLayout.setVisibility(VISIBLE);
        String finalSummary = summary;
        // Markdown content is shortened to a preview for the banner only; the payload keeps the
        // full content.
        if (QaMarkdown.isMarkdown(item.getExtraData())) {
            finalSummary = QaMarkdown.preview(finalSummary);
        }
        String finalSummary1 = finalSummary;
        // In group chats, replying to someone else also inserts "@name " at the cursor; replying
        // to one's own message inserts nothing.
        new ImSessionUtil(context).getReplySenderName(item, atUserList, fromName -> {
            chatReplyText.setText(String.format("%s: %s", fromName, finalSummary1));
            if (ImMessageContactType.Group.equals(item.getContactType())
                    && !App.Uuid().equals(MessageSenderUtils.getSenderId(item))) {
                setEditTextAtMsg("@" + fromName + " ");
            }
        });
    }

    /***
     * 下载表情文件
     */
    private void downEmojiFile(List<ChatEmojiBean> emojiList, int index, String emoticonFileId, ImCommCallback<String> callback) {
        // Works through emojiList by recursion: each entry's emojiFilePath is set, and the next
        // entry starts only after the current file exists or its download callback fires. Reaching
        // the end, immediately for an empty list, reports "success"; an exception while handling
        // an entry reports "error" and stops the chain.
        if (index >= emojiList.size()) {
            if (callback != null) {
                callback.onResult("success");
            }
            KLog.i("ChatEmoji", "emojiList:success");
            return;
        }
        try {
            ChatEmojiBean chatEmojiBean = emojiList.get(index);
            // A blank emoticonFileId stores files in the collection folder; otherwise they go to
            // that pack's folder.
            String emojiPath = StorageUtils.getEmoticonMyCollectionPath(context);
            if (!StringUtils.isTrimEmpty(emoticonFileId)) {
                emojiPath = StorageUtils.getEmoticonZipPath(context, emoticonFileId);
            }
            // Files are named emojiFileId_fileName, so id 42 with a.gif is stored as 42_a.gif.
            String emojiName = chatEmojiBean.getEmojiFileId() + "_" + chatEmojiBean.getFileName();
            String emojiUrlPath = emojiPath + File.separator + emojiName;
            // A file already on disk is not downloaded again; the path is recorded and the next
            // entry starts at once.
            if (FileUtils.isFileNotNull(emojiUrlPath)) {
                chatEmojiBean.setEmojiFilePath(emojiUrlPath);
                KLog.i("ChatEmoji", "emojiList:已下载" + emojiUrlPath);
                downEmojiFile(emojiList, index + 1, emoticonFileId, callback);
                return;
            }
            ImSessionUtil imSessionUtil = new ImSessionUtil(context);
            // The next entry starts from inside the download callback, keeping downloads
            // sequential.
            imSessionUtil.emojiDownloadByFileId(chatEmojiBean.getEmojiFileId(), emojiPath, emojiName, index, filePath -> {
                KLog.i("ChatEmoji", "emojiList:下载" + emojiUrlPath);
                chatEmojiBean.setEmojiFilePath(emojiUrlPath);
                downEmojiFile(emojiList, index + 1, emoticonFileId, callback);
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult("error");
            }
        }
    }

    /**
     * Fetches the user's sticker packs and rebuilds the tab list in place: the three fixed tabs,
     * then one tab per pack with iconRes -1 and the thumbnail as iconKey.
     */
    private void emojiGetMyEmoticons() {
        new ImMessageApiManager().emojiGetMyEmoticons(0, 1000, messageChatEmoticonInfoList -> {
            if (chatExpressionTabBeanList != null) {
                chatExpressionTabBeanList.clear();
                chatExpressionTabBeanList.addAll(chatExpressionTabBeanThreeList);
            }
            if (messageChatEmoticonInfoList != null && !messageChatEmoticonInfoList.isEmpty()) {
                for (ChatEmojiShopBean chatEmojiShopBean : messageChatEmoticonInfoList) {
                    ChatExpressionTabBean chatExpressionTabBean = new ChatExpressionTabBean();
                    chatExpressionTabBean.setId(chatEmojiShopBean.getId());
                    chatExpressionTabBean.setName(chatEmojiShopBean.getEmoticonName());
                    chatExpressionTabBean.setIconRes(-1);
                    chatExpressionTabBean.setIconKey(chatEmojiShopBean.getEmoticonThumbnail());
                    chatExpressionTabBean.setDescribe(chatEmojiShopBean.getEmoticonDescribe());
                    chatExpressionTabBean.setPayType(chatEmojiShopBean.getPayType());
                    chatExpressionTabBean.setUserId(chatEmojiShopBean.getUserId());
                    chatExpressionTabBean.setIsDefault(chatEmojiShopBean.getIsDefault());
                    if (chatExpressionTabBeanList != null) {
                        chatExpressionTabBeanList.add(chatExpressionTabBean);
                    }
                }
            }
            // Restores the selection by selectEmojiId; if that tab is gone, for example after a
            // pack was removed, tab 1 is selected and the built-in board shown.
            if (chatExpressionTabBeanList != null) {
                boolean select = false;
                for (ChatExpressionTabBean bean : chatExpressionTabBeanList) {
                    if (selectEmojiId != null && selectEmojiId.equals(bean.getId())) {
                        select = true;
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                }
                // The size check makes sure index 1 exists before it is read.
                if (!select && chatExpressionTabBeanList.size() > 2) {
                    chatExpressionTabBeanList.get(1).setSelected(true);
                    selectEmojiId = chatExpressionTabBeanList.get(1).getId();
                    expressionBoard.setVisibility(View.VISIBLE);
                    chatEmojiLayout.setVisibility(View.GONE);
                }
            }
            if (chatExpressionTabAdapter != null) {
                chatExpressionTabAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Long-press menu for a collected emoji: moving it to the front reloads the whole collection
     * once the server confirms, and deleting removes just this bean from the grid. Both actions
     * dismiss the popup right away, before the server replies.
     */
    private void setTagPopupWindow(View v, ChatEmojiBean chatEmojiBean, int pos) {
        BubblePopupWindow popupWindow = new BubblePopupWindow(context);
        View bubbleView = LayoutInflater.from(context).inflate(R.layout.item_chat_input_emoji_long_press_layout, null);
        TextView item_move_before = bubbleView.findViewById(R.id.item_move_before);
        item_move_before.setOnClickListener(v1 -> {
            new ImMessageApiManager().emojiMoveMyCollectionBefore(chatEmojiBean.getId(), messageChatEmoticonInfo -> {
                List<ChatEmojiBean> emojiList = new ArrayList<>();
                ChatEmojiBean bean = new ChatEmojiBean();
                bean.setFileName("add");
                bean.setEmojiFileRes(R.mipmap.icon_chat_emoji_add);
                emojiList.add(bean);
                chatEmojiLayout.setEmojiList(emojiList);
                new ImMessageApiManager().emojiGetMyCollection(0, 1000, myEmojiList -> {
                    if (myEmojiList != null && !myEmojiList.isEmpty()) {
                        downEmojiFile(myEmojiList, 0, "", result -> {
                            if (!StringUtils.isTrimEmpty(result) && "success".equals(result)) {
                                myEmojiList.add(0, bean);
                                chatEmojiLayout.setEmojiList(myEmojiList);
                            }
                        });
                    }
                });
            });
            popupWindow.dismiss();
        });
        TextView item_delete = bubbleView.findViewById(R.id.item_delete);
        item_delete.setOnClickListener(v1 -> {
            new ImMessageApiManager().emojiDeleteMyCollection(chatEmojiBean.getId(), messageChatEmoticonInfo -> {
                chatEmojiLayout.getEmojiList().remove(chatEmojiBean);
                chatEmojiLayout.notifyDataSetChanged();
            });
            popupWindow.dismiss();
        });
        popupWindow.setBubbleViewXml(bubbleView);
        // Placement depends on pos % 5: 0 aligns the bubble to the start, 4 to the end, any other
        // value centers it, each with an offset of 0.25, 0.75 or 0.5 of the popup's measured
        // width. For example pos 7 gives 2, centered.
        int index = pos % 5;
        if (index == 0) {
            popupWindow.showTopAlignStart(v, (int) (popupWindow.getMeasuredWidth() * 0.25));
        } else if (index == 4) {
            popupWindow.showTopAlignEnd(v, (int) (popupWindow.getMeasuredWidth() * 0.75));
        } else {
            popupWindow.showTopAlign(v, (int) (popupWindow.getMeasuredWidth() * 0.5));
        }
    }
}
