/*
 * A custom input bar for the meeting chat. It lets the user type, choose built-in or downloaded
 * emoji, record audio, pick a picture or file, and answer a message with a reply. One layout is
 * inflated when the view is built, and its widgets are wired in onFinishInflate. The editor, the
 * more button and the voice button then switch between the keyboard, the emoji panel and the
 * operation menu, using the layoutType field plus the visibility of each panel. User actions go
 * out through the ChatInputListener set by the host. Emoji packs and the user's collection are
 * fetched through ImMessageApiManager, and their files are downloaded one at a time before they
 * are shown.
 */
package com.oa8000.chat.chatMeeting.view;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.audiobtn.AudioRecordButton;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.common.util.SoftKeyboardStateHelper;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatExpressionTabAdapter;
import com.oa8000.chat.view.ChatInputBottomHolderView;
import com.oa8000.chat.view.ChatInputListener;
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
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.ConvertUtils;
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

/**
 * Extends RelativeLayout so it can be placed directly in an XML layout. It also receives keyboard
 * open and close events and handles clicks on its own buttons, so onClick tells the senders apart
 * by view id.
 */
public class ChatMeetingChatInputView extends RelativeLayout implements SoftKeyboardStateHelper.SoftKeyboardStateListener, View.OnClickListener {

    /**
     * Created in setExpressionTabBar around chatExpressionTabBeanList. That list must stay the
     * same instance while the adapter is alive, because emojiGetMyEmoticons only clears and
     * refills it and then calls notifyDataSetChanged.
     */
    private ChatExpressionTabAdapter chatExpressionTabAdapter;

    /**
     * 软键盘弹出辅助类
     */
    private SoftKeyboardStateHelper mKeyboardHelper;

    /**
     * 当前显示底部界面
     */
    private int layoutType = LAYOUT_TYPE_HIDE;
    /**
     * 隐藏布局
     */
    public static final int LAYOUT_TYPE_HIDE = 0;
    /**
     * 表情键盘
     */
    public static final int LAYOUT_TYPE_FACE = 1;
    /**
     * 功能布局
     */
    public static final int LAYOUT_TYPE_MORE = 2;
    /**
     * 语音按钮布局
     */
    private RelativeLayout voiceLayout;
    /**
     * 语音图标
     */
    private ImageView chatVoiceIcon;
    /**
     * 表情图标
     */
    private RelativeLayout expressionLayout;
    /**
     * 输入布局包装器
     */
    private RelativeLayout msgEditorWrapper;
    /**
     * 编辑框
     */
    private AppCompatEditText msgEditor;
    /**
     * 语音输入
     */
    private RelativeLayout audioInputWrapper;
    /**
     * 语音录入布局
     */
    private AudioRecordButton audioRecordButton;
    /**
     * 功能按钮
     */
    private RelativeLayout moreLayout;
    /**
     * 发送按钮
     */
    private RelativeLayout sendLayout;
    /**
     * 操作菜单
     */
    private ConvenientBanner<List<ChatMenuBean>> operateBoard;
    /**
     * 表情键盘
     */
    private ExpressLayout expressionBoard;
    /**
     * 表情标签栏
     */
    private LinearLayout expressionTabLayout;
    /**
     * 表情删除
     */
    private ImageView expressionDelete;
    /**
     * 表情布局
     */
    private LinearLayout emojiExpressionLayout;
    /**
     * 表情标签列表
     */
    private RecyclerView expressionTabRvLayout;
    //自定义表情
    private ChatEmojiLayout chatEmojiLayout;

    //回复消息布局
    private LinearLayout chatReplyLayout;
    //回复消息内容
    private TextView chatReplyText;
    //清除回复
    private ImageView chatReplyCancel;
    //输入区域可以编辑
    private ConstraintLayout chatInputLayout;
    //输入区域不可编辑
    private TextView chatInputDisableLayout;

    //内容菜单数据集合
    private List<List<ChatMenuBean>> menuListList = new ArrayList<>();

    /**
     * Kept from the constructor. It is used for inflating, strings, starting activities and system
     * services. hideKeyboard and the landscape check in onEditorAction cast it to Activity.
     */
    private Context context;

    /**
     * Every callback guards against this being null, so actions taken before setChatInputListener
     * are silently dropped.
     */
    private ChatInputListener chatInputListener;

    //选中表情集合id
    private String selectEmojiId;
    //可用sticker集合
    private List<ChatExpressionTabBean> chatExpressionTabBeanList = new ArrayList<>();
    //固定的3个(商店、表情、收藏)
    private List<ChatExpressionTabBean> chatExpressionTabBeanThreeList = new ArrayList<>();

    /**
     * Set only by setForbiddenFile and read nowhere else in this class.
     */
    private int groupForbiddenFileG010 = 0;
    //回复消息
    private String replyMsg = "";
    /**
     * Stored by setOperateBoardData; this class does not read it.
     */
    private int chatType;

    /**
     * Chains to the three-argument constructor, so every construction path inflates the board.
     */
    public ChatMeetingChatInputView(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is declared in XML, which is the path that later leads to
     * onFinishInflate.
     */
    public ChatMeetingChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the child layout right away. Widget lookups wait for onFinishInflate, which Android
     * calls only for views inflated from XML. A view built purely in code therefore leaves every
     * widget field null.
     */
    public ChatMeetingChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Does the same work as the three-argument constructor but forwards a style resource. Like the
     * other constructors, it only inflates the layout and leaves widget lookup to onFinishInflate.
     */
    public ChatMeetingChatInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Runs after inflation from XML. By this point the child layout added in initViews can be
     * searched with findViewById.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initData is currently empty. It runs before initWidget, so any code added there cannot
        // yet use the widget fields.
        initData();
        initWidget();
    }

    /**
     * Adds the shared input-board layout as the only child of this RelativeLayout.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the board is given the full width here.
        View view = inflater.inflate(R.layout.layout_input_board, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Looks up every widget field from the inflated layout. It must run before any public method
     * is called, because they all use these fields without null checks, except for the
     * operateBoard check in setOperateBoardData.
     */
    private void initWidget() {
        //控件初始化
        voiceLayout = findViewById(R.id.chatVoiceInput);
        chatVoiceIcon = findViewById(R.id.chatVoiceIcon);
        expressionLayout = findViewById(R.id.chatExpression);
        msgEditorWrapper = findViewById(R.id.chatInputWrapper);
        audioInputWrapper = findViewById(R.id.audioInputWrapper);
        audioRecordButton = findViewById(R.id.audioInputBtn);
        moreLayout = findViewById(R.id.chatMoreOperate);
        sendLayout = findViewById(R.id.chatBtnSend);
        msgEditor = findViewById(R.id.chatInputContent);
        // Tapping the editor closes any open emoji or menu panel, so the keyboard does not share
        // the screen with a panel.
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

        // Listeners are attached only after every field is found, because initListener sizes
        // operateBoard and fills it straight away.
        initListener();
    }

    /**
     * Wires all interaction. This includes the button clicks, the text watcher that swaps the send
     * and more buttons, emoji insertion, the reply bar, the operation menu pages, and the editor's
     * DONE action.
     */
    private void initListener() {
        // The voice slot shows the expression icon, and its click opens the emoji panel through
        // LAYOUT_TYPE_FACE in onClick rather than starting a recording.
        chatVoiceIcon.setImageResource(R.mipmap.chat_input_expression);

        // The separate expression button is hidden. Its onClick branch does nothing.
        expressionLayout.setVisibility(GONE);
        moreLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        //焦点监听
        msgEditor.setOnFocusChangeListener(new OnFocusChangeListener() {
            // Gaining focus closes any open panel, just as a direct tap on the editor does.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does nothing. Panels are only closed here, never opened.
                if (hasFocus) hideLayout();
            }
        });

        //编辑框文本监听
        msgEditor.addTextChangedListener(new TextWatcher() {
            // Left empty. The text watcher only reacts in onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text at all, including spaces, shows the send button in place of the more
                // button. The check for blank content happens later, on send.
                if (s.toString().length() > 0) {
                    moreLayout.setVisibility(INVISIBLE);
                    sendLayout.setVisibility(VISIBLE);
                } else {
                    moreLayout.setVisibility(VISIBLE);
                    sendLayout.setVisibility(INVISIBLE);
                }

                // Fires only when exactly one character was typed into empty space. For example,
                // typing '@' after "hi" gives start=2, before=0, count=1, so the person picker
                // opens. Pasting "@bob" gives count=4 and does not open it.
                if (before == 0 && count == 1) {
                    // charAt(start) is the newly typed character, because before==0 and count==1
                    // mean that one character was inserted at start.
                    if (s.toString().charAt(start) == '@') {
                        //监听到@后 打开选人界面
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

        //表情包 点击事件
        expressionBoard.setOnExpressSelListener(new ExpressLayout.OnExpressSelListener() {
            // Override for an emoji picked from the built-in board.
            @Override
            public void onEmojiSelect(EmojiBean emoji) {
                // The name is inserted as text at the cursor, and then the whole string is
                // re-parsed so that every emoji name becomes an image span.
                int start = msgEditor.getSelectionStart();
                // The builder starts from plain text, so any existing spans are dropped and
                // rebuilt by text2Emoji below.
                StringBuilder stringBuilder = new StringBuilder(msgEditor.getText().toString());
                String emojiData;
                // In English mode the English emoji name is inserted. Otherwise the default name
                // is used, so the stored text follows the app language.
                if ("EN".equals(App.language())) {
                    emojiData = emoji.getEmojiNameEn();
                } else {
                    emojiData = emoji.getEmojiName();
                }
                // Inserting in the middle keeps the text after the cursor. For example, with "ab"
                // and the cursor at 1, a 6-character name gives "a" + name + "b".
                stringBuilder.insert(start, emojiData);
                // Converts every recognised emoji name in the full text into spans sized to the
                // editor's font.
                SpannableString spannableString = EmojiUtils.text2Emoji(getContext(), stringBuilder.toString(), msgEditor.getTextSize());
                // setText replaces the whole content, which also runs the text watcher with the
                // new length.
                msgEditor.setText(spannableString);
                // Puts the cursor just after the inserted name. For a cursor at 1 and a
                // 6-character name, the cursor ends at 7.
                msgEditor.setSelection(start + emojiData.length());
            }

            @Override
            public void onEmojiDelete() {
                // Sends a key-down DEL to the editor, so deletion behaves like the keyboard's
                // backspace and removes one character or one span at the cursor.
                msgEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        //回复消息点击与取消
        chatReplyLayout.setOnClickListener(this);
        chatReplyCancel.setOnClickListener(this);

        //底部功能布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) operateBoard.getLayoutParams();
        // The cast assumes operateBoard sits inside a LinearLayout. Its height is fixed at 120 dp
        // before the pages are set.
        layoutParams.height = ConvertUtils.dp2px(120);
        operateBoard.setLayoutParams(layoutParams);
        // Fills menuListList before setPages is called. The banner keeps that same list instance,
        // so later refills must reuse it.
        setBottomMenuData(initBottomMenuData());
        // Each page is a List<ChatMenuBean> rendered by ChatInputBottomHolderView with the meeting
        // menu layout. The two drawables are the normal and focused page dots.
        operateBoard.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ChatInputBottomHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_input_board_bottom_menu_meeting;
            }
        }, menuListList).setPageIndicator(new int[]{
                R.drawable.shape_ic_page_indicator, R.drawable.shape_ic_page_indicator_focused});

        // Handles the keyboard's action key.
        msgEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the DONE action is handled here; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // In landscape meeting mode, pressing DONE hides the system bars again.
                    if (HtChatMeetingManager.chatMeetingOrientationIsLandscape && context instanceof Activity) {
                        ImmersionBar.with((Activity) context).hideBar(BarHide.FLAG_HIDE_BAR).init();
                    }
                }
                // Returning false lets the default editor action still run after the bars are
                // hidden.
                return false;
            }
        });

    }

    /**
     * Builds the menu items, picture and file. Each item forwards its click to the listener only
     * when one is set.
     */
    private List<ChatMenuBean> initBottomMenuData() {
        List<ChatMenuBean> listData = new ArrayList<>();
        // The picture menu item.
        listData.add(new ChatMenuBean(context.getString(R.string.chat_input_picture), R.mipmap.chat_input_picture, v -> {
            if (chatInputListener != null) chatInputListener.chatInputChoosePicture();
        }));
        listData.add(new ChatMenuBean(context.getString(R.string.chat_input_file), R.mipmap.chat_input_file, v -> {
            if (chatInputListener != null) chatInputListener.chatInputChooseFile();
        }));
        return listData;
    }

    /**
     * Splits the items into banner pages of at most eight. Indexes 0–7 go to page one and 8–15 to
     * page two, and anything from index 16 on is dropped. For example, 10 items give pages of 8
     * and 2, while the current 2 items give a single page.
     */
    private void setBottomMenuData(List<ChatMenuBean> listData) {
        // Cleared and refilled in place, because the banner holds this exact list.
        menuListList.clear();
        List<ChatMenuBean> pageOne = new ArrayList<>();
        List<ChatMenuBean> pageTwo = new ArrayList<>();
        // Walks the items by index so each one lands on the page its index selects.
        for (int i = 0; i < listData.size(); i++) {
            // The boundaries are inclusive: index 7 is still page one and index 8 starts page two.
            if (i <= 7) {
                pageOne.add(listData.get(i));
            } else if (i <= 15) {
                pageTwo.add(listData.get(i));
            }
        }
        // Page two is added only after a non-empty page one, so an empty input leaves the banner
        // with no pages.
        if (pageOne.size() > 0) {
            menuListList.add(pageOne);
            if (pageTwo.size() > 0) menuListList.add(pageTwo);
        }
    }

    /**
     * Builds the emoji tab bar. The first three tabs are fixed: shop, built-in emoji and
     * collection. It selects the built-in tab, installs the click handling, and then asks the
     * server for the user's packs, which are appended after the fixed tabs.
     */
    private void setExpressionTabBar() {
        expressionTabLayout.setVisibility(View.VISIBLE);
        // Both lists are replaced with new instances, so the adapter created below is bound to the
        // new chatExpressionTabBeanList.
        chatExpressionTabBeanList = new ArrayList<>();
        chatExpressionTabBeanThreeList = new ArrayList<>();
        //商店 表情 收藏 固定3个
        chatExpressionTabBeanThreeList.add(new ChatExpressionTabBean("1", "商店", R.mipmap.chat_input_emoji_shop,"1"));
        chatExpressionTabBeanThreeList.add(new ChatExpressionTabBean("2", "表情", R.mipmap.chat_input_expression,"1"));
        chatExpressionTabBeanThreeList.add(new ChatExpressionTabBean("3", "收藏", R.mipmap.chat_input_emoji_collection,"1"));
        // The built-in tab at index 1 is selected first. Its id "2" is what emojiGetMyEmoticons
        // later searches for to restore the selection.
        selectEmojiId = chatExpressionTabBeanThreeList.get(1).getId();
        chatExpressionTabBeanThreeList.get(1).setSelected(true);
        // The working list starts with only the three fixed tabs. Server packs are appended after
        // them, so positions 0–2 always mean shop, built-in and collection.
        chatExpressionTabBeanList.addAll(chatExpressionTabBeanThreeList);
        expressionBoard.setVisibility(View.VISIBLE);
        chatEmojiLayout.setVisibility(GONE);
        expressionTabRvLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter shares chatExpressionTabBeanList, so changes to the selected flag in place
        // show up after notifyDataSetChanged.
        chatExpressionTabAdapter = new ChatExpressionTabAdapter(chatExpressionTabBeanList);
        expressionTabRvLayout.setAdapter(chatExpressionTabAdapter);

        // Tab clicks rely on position: 0 opens the shop, 1 shows the built-in board, 2 shows the
        // collection, and 3 or higher load a downloaded pack by its id.
        chatExpressionTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the list, which can happen if a click arrives while the
            // list is being rebuilt.
            if (position >= 0 && position < chatExpressionTabBeanList.size()) {
                // The shop tab only opens the shop activity. It never becomes selected, so the
                // current tab stays highlighted.
                if (position == 0) {
                    //表情商店
                    Intent intent = new Intent(context, HtChatEmojiShopActivity.class);
                    context.startActivity(intent);
                } else {
                    ChatExpressionTabBean item = chatExpressionTabBeanList.get(position);
                    // Tapping the tab that is already selected does nothing, which avoids fetching
                    // its content again.
                    if (item.isSelected()) return;
                    // Clears every selected flag first, so exactly one tab ends up selected.
                    for (ChatExpressionTabBean stickerInfo1 : chatExpressionTabBeanList) {
                        stickerInfo1.setSelected(false);
                    }
                    item.setSelected(true);
                    selectEmojiId = item.getId();
                    // Position 1 swaps back to the built-in board. The custom emoji grid is
                    // hidden.
                    if (position == 1) {
                        //默认表情
                        expressionBoard.setVisibility(View.VISIBLE);
                        chatEmojiLayout.setVisibility(GONE);
                    } else if (position == 2) {
                        //我的收藏，带添加表情和长按事件
                        expressionBoard.setVisibility(View.GONE);
                        // The collection grid keeps a synthetic "add" item at index 0, so real
                        // emoji start at index 1.
                        chatEmojiLayout.setVisibility(VISIBLE);
                        // Replaces the grid's click handler each time this tab opens, because the
                        // handler differs between the collection and packs.
                        chatEmojiLayout.setOnItemClickListener((view1, position1) -> {
                            if (position1 >= 0) {
                                ChatEmojiBean chatEmojiBean1 = chatEmojiLayout.getItem(position1);
                                // Index 0 is the add item. It asks the host to upload a new emoji
                                // instead of sending one.
                                if (position1 == 0) {
                                    //点击添加表情
                                    if (chatInputListener != null) {
                                        // The uploaded emoji is inserted at index 1, right after
                                        // the add item. This only happens if the collection tab is
                                        // still selected when the upload finishes, so it never
                                        // lands in a pack's grid.
                                        chatInputListener.chatMakeUploadEmoji(emojiBean -> {
                                            // Reads position 2, which is always the collection tab
                                            // because the three fixed tabs lead the list.
                                            if (chatExpressionTabBeanList.get(2).isSelected()) {
                                                chatEmojiLayout.addEmoji(1, emojiBean);
                                            }
                                        });
                                    }
                                } else {
                                    //发送表情
                                    if (chatInputListener != null)
                                        chatInputListener.chatInputEmoji(chatEmojiBean1.getEmojiFileId(), chatEmojiBean1.getEmojiFilePath(), chatEmojiBean1.getFileName(), "");
                                }
                            }
                        });
                        // Long press starts at index 1, so the add item never gets the move-first
                        // or delete popup.
                        chatEmojiLayout.setOnItemLongClickListener((view12, position12) -> {
                            //前置一个、取消收藏
                            if (position12 >= 1 && position12 < chatEmojiLayout.getEmojiList().size()) {
                                // Passes the grid position along so the popup can choose its
                                // alignment from the column.
                                setTagPopupWindow(view12, chatEmojiLayout.getItem(position12), position12);
                            }
                        });
                        //添加加号
                        List<ChatEmojiBean> emojiList = new ArrayList<>();
                        // A local add item with only a file name and icon. The same object is
                        // placed again at the front once the real collection arrives.
                        ChatEmojiBean addEmoji = new ChatEmojiBean();
                        addEmoji.setFileName("add");
                        addEmoji.setEmojiFileRes(R.mipmap.icon_chat_emoji_add);
                        emojiList.add(addEmoji);
                        // Shows the add item alone at once, so the grid is not empty while the
                        // collection loads.
                        chatEmojiLayout.setEmojiList(emojiList);
                        //请求收藏 //下载 //显示
                        ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                        // Fetches the collection with 0 and 1000. An empty or null result leaves
                        // only the add item showing.
                        imMessageApiManager.emojiGetMyCollection(0, 1000, collectionList -> {
                            if (collectionList != null && !collectionList.isEmpty()) {
                                // An empty zipId makes downEmojiFile use the collection folder.
                                downEmojiFile(collectionList, 0, "", s -> {
                                    if (!StringUtils.isTrimEmpty(s) && "success".equals(s)) {
                                        // The add item is put back at index 0 only after every
                                        // file is ready, so positions keep matching the click rule
                                        // above.
                                        collectionList.add(0, addEmoji);
                                        chatEmojiLayout.setEmojiList(collectionList);
                                    }
                                });
                            }
                        });
                    } else {
                        //请求表情包 //下载 //显示
                        expressionBoard.setVisibility(GONE);
                        // Packs use the same grid as the collection, but with no add item.
                        chatEmojiLayout.setVisibility(VISIBLE);
                        // Pack grid clicks send the emoji at that index directly and include its
                        // name. The collection sends an empty name instead.
                        chatEmojiLayout.setOnItemClickListener((view13, position13) -> {
                            if (position13 >= 0) {
                                ChatEmojiBean chatEmojiBean = chatEmojiLayout.getItem(position13);
                                if (chatInputListener != null)
                                    chatInputListener.chatInputEmoji(chatEmojiBean.getEmojiFileId(), chatEmojiBean.getEmojiFilePath(), chatEmojiBean.getFileName(), chatEmojiBean.getEmojiName());
                            }
                        });
                        // Removes the collection's long-press popup, because pack emoji cannot be
                        // reordered or deleted here.
                        chatEmojiLayout.setOnItemLongClickListener(null);
                        // Clears the grid, so the previous tab's emoji do not stay visible while
                        // this pack loads.
                        chatEmojiLayout.setEmojiList(new ArrayList<>());
                        //请求表情包 //下载 //显示
                        ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                        // Fetches the clicked pack by its tab id.
                        imMessageApiManager.emojiGetDownloadCollectionInfo(0, 1000, item.getId(), emojiCollections -> {
                            if (emojiCollections != null) {
                                List<ChatEmojiBean> emojiList = emojiCollections.getEmojis();
                                if (emojiList != null && !emojiList.isEmpty()) {
                                    // Downloads the pack's files into that pack's own zip folder,
                                    // named by getEmoticonFileId.
                                    downEmojiFile(emojiList, 0, emojiCollections.getEmoticonFileId(), s -> {
                                        // Shows the emoji only if this pack is still the selected
                                        // tab. Without the selectEmojiId check, a slow reply could
                                        // fill the grid of a tab the user has already left.
                                        if (!StringUtils.isTrimEmpty(s) && "success".equals(s)
                                                && TextUtils.equals(item.getId(), selectEmojiId)) {
                                            chatEmojiLayout.setEmojiList(emojiList);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                // Refreshes the tab bar so the new selected flags are drawn. The shop click
                // reaches this too, without changing any flag.
                chatExpressionTabAdapter.notifyDataSetChanged();
            }
        });
        //请求可用收藏
        emojiGetMyEmoticons();
    }

    /**
     * Only records which panel to show. showLayout reads the value later, when its delayed task
     * runs.
     */
    private void changeLayout(int layoutType) {
        this.layoutType = layoutType;
    }

    private View.OnClickListener editTextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLayout();
            }
        };
    }

    /**
     * Closes both panels and resets the mode to hidden. A following tap on the voice or more
     * button then always opens its panel again instead of toggling it closed.
     */
    public void hideLayout() {
        // Resetting the mode here is what makes the toggle checks in onClick see a closed state.
        layoutType = LAYOUT_TYPE_HIDE;
        operateBoard.setVisibility(GONE);
        emojiExpressionLayout.setVisibility(GONE);
    }

    public void setChatInputListener(ChatInputListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    /**
     * Rebuilds the menu pages and resets the emoji area to the built-in board with the tab bar
     * hidden. So packs and the collection are not reachable after this call.
     */
    public void setOperateBoardData(int chatType) {
        this.chatType = chatType;
        if (operateBoard != null) {
            // Refills the same list the banner holds and then tells the banner to redraw.
            setBottomMenuData(initBottomMenuData());
            operateBoard.notifyDataSetChanged();
        }
        // Called after initWidget has run. Unlike operateBoard, expressionBoard is used here
        // without a null check.
        expressionBoard.setVisibility(View.VISIBLE);
        chatEmojiLayout.setVisibility(GONE);
        expressionTabLayout.setVisibility(GONE);
    }

    /**
     * Only stores the value.
     */
    public void setForbiddenFile(int forbiddenFile) {
        groupForbiddenFileG010 = forbiddenFile;
    }

    /**
     * Swaps the editable input row for the disabled notice and hides both panels and the reply
     * bar. A pending replyMsg is kept, not cleared.
     */
    public void showInputDisableLayout() {
        chatInputLayout.setVisibility(GONE);
        chatInputDisableLayout.setVisibility(VISIBLE);
        operateBoard.setVisibility(GONE);
        emojiExpressionLayout.setVisibility(GONE);
        chatReplyLayout.setVisibility(GONE);
    }

    /**
     * Restores the input row. Panels and the reply bar stay hidden until they are opened again.
     */
    public void hideInputDisableLayout() {
        chatInputLayout.setVisibility(VISIBLE);
        chatInputDisableLayout.setVisibility(GONE);
    }

    /**
     * Opens the panel chosen by layoutType. If recording is active, it first switches back to the
     * text editor and hides the keyboard.
     */
    public void showLayout() {
        //如果在录音，则需要关闭
        if (audioInputWrapper.getVisibility() == VISIBLE) {
            // Swaps back from the record button to the editor, so the panel opens under a normal
            // input row.
            msgEditorWrapper.setVisibility(VISIBLE);
            audioInputWrapper.setVisibility(GONE);
        }
        //隐藏键盘
        hideKeyboard(context, msgEditor);

        //延时60ms后显示对应布局
        postDelayed(new Runnable() {
            // The delayed task that shows the chosen panel.
            @Override
            public void run() {
                // layoutType is read when the task runs, 60 ms after the keyboard was asked to
                // hide, not when it was posted. A later hideLayout in that window wins and both
                // panels stay closed.
                if (layoutType == LAYOUT_TYPE_FACE) {
                    //显示表情布局
                    emojiExpressionLayout.setVisibility(VISIBLE);
                    operateBoard.setVisibility(GONE);
                    if (chatInputListener != null) chatInputListener.chatInputFixLayout();
                } else if (layoutType == LAYOUT_TYPE_MORE) {
                    //显示更多布局
                    operateBoard.setVisibility(VISIBLE);
                    emojiExpressionLayout.setVisibility(GONE);
                    if (chatInputListener != null) chatInputListener.chatInputFixLayout();
                } else {
                    //隐藏所有
                    operateBoard.setVisibility(GONE);
                    emojiExpressionLayout.setVisibility(GONE);
                }
            }
        }, 60);


    }

    /**
     * 隐藏软键盘
     *
     * @param context 联系上下文
     */
    public void hideKeyboard(Context context, View v) {
        // With no view, the token comes from the activity's decor view, which requires that
        // context is an Activity.
        if (v == null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
                imm.hideSoftInputFromWindow(((Activity) context)
                        .getWindow().getDecorView().getWindowToken(), 0);
            }
        } else {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the root view's window token, so any view attached to the same window
                // works.
                imm.hideSoftInputFromWindow(v.getRootView().getWindowToken(), 0);
            }
        }
    }

    /**
     * Asks the input method to show the keyboard for view v.
     */
    public static void showKeyboard(Context context, View v) {
        // The cast expects an Activity context. The null check after it only covers a null
        // context.
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput works only when v can take focus. This method does not request focus
            // itself.
            imm.showSoftInput(v, 0);
        }
    }


    /**
     * Switches to audio recording after the record-audio permission is granted. The keyboard is
     * hidden and the icon swapped before the permission answer arrives.
     */
    public void showVoiceLayout() {
        // Hides the keyboard before the permission prompt, so the prompt is not drawn above an
        // open keyboard.
        hideKeyboard(context, msgEditor);
        // The icon shows the keyboard even when permission is later denied, because it is set
        // before the request.
        chatVoiceIcon.setImageResource(R.mipmap.keyboard);
        // Requests RECORD_AUDIO and shows an explanation window with the given title and text
        // while it asks.
        XXPermissionsUtil.getInstance().with(context).permission("android.permission.RECORD_AUDIO")
                .showWindowTips(context.getString(R.string.permission_description_record_storage),
                        context.getString(R.string.permission_description_record_storage_desc))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted. Partial
                        // grants fall to the toast.
                        if (all) {
                            // Hides the text editor and shows the record button in its place.
                            msgEditorWrapper.setVisibility(GONE);
                            audioInputWrapper.setVisibility(VISIBLE);
                            hideLayout();
                            hideKeyboard(context, msgEditor);
                        } else {
                            // Shown when only some permissions were granted. It uses the same
                            // message as an outright denial.
                            ToastUtils.showShort(context.getString(R.string.permission_description_record_storage_manually_open_tips));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Denied, including "never ask again"; the user is told to enable the
                        // permission by hand.
                        ToastUtils.showShort(context.getString(R.string.permission_description_record_storage_manually_open_tips));
                    }
                });
    }

    /**
     * Undoes showVoiceLayout: voice icon, editor visible, record button hidden.
     */
    public void showEditLayout() {
        chatVoiceIcon.setImageResource(R.mipmap.chat_input_voice);
        msgEditorWrapper.setVisibility(VISIBLE);
        audioInputWrapper.setVisibility(GONE);
        // Focusing the editor also triggers the focus listener, which closes any open panel.
        msgEditor.requestFocus();
    }

    /**
     * True while the picture and file menu is visible.
     */
    public boolean isOperateBoardShow() {
        return (operateBoard.getVisibility() == View.VISIBLE);
    }

    /**
     * Checks the whole emoji area, including the tab bar and grid, not only the built-in board.
     */
    public boolean isExpressBoardShow() {
        return (emojiExpressionLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the live editor, so callers can change its text directly.
     */
    public EditText getMsgEditor() {
        return msgEditor;
    }

    public LinearLayout getChatReplyLayout() {
        return chatReplyLayout;
    }

    /**
     * Sets up the record button with the audio cache folder and forwards its results to the
     * listener. Recordings can reach the host only after this has run.
     */
    public void resetRecordButton(Context context) {
        //创建录音目录
        audioRecordButton.init(StorageUtils.getAudioCachePath(context));
        // Replaces any earlier recording listener, so calling this again does not duplicate
        // callbacks.
        audioRecordButton.setRecordingListener(new AudioRecordButton.OnRecordingListener() {
            @Override
            public void recordFinish(String audioPath, long length) {
                if (chatInputListener != null)
                    chatInputListener.chatAudioInputFinished(audioPath, length);
            }

            @Override
            public void recordError(String message) {
                if (chatInputListener != null) chatInputListener.chatAudioInputError(message);
            }
        });
    }

    /**
     * Opening the keyboard closes any panel, so the keyboard and a panel are never both visible.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        hideLayout();
    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * Dispatches by view id for the send, voice/emoji, more, reply-bar, reply-cancel, expression
     * and delete views.
     */
    @Override
    public void onClick(View v) {
        // Send: takes the text, clears the editor, then forwards non-blank text as either a reply
        // or a plain message.
        if (v.getId() == R.id.chatBtnSend) {
            // The text is read first, because the next line clears the editor.
            String content = msgEditor.getText().toString();
            // The editor is cleared even when the text is blank, so pressing send on spaces just
            // empties the field.
            msgEditor.getText().clear();
            // isTrimEmpty drops whitespace-only input. With no listener set, the text is lost.
            if (chatInputListener != null && !StringUtils.isTrimEmpty(content)) {
                // A non-empty replyMsg means a reply is pending. That message goes out as a reply,
                // and the reply state is cleared afterwards.
                if (!TextUtils.isEmpty(replyMsg)) {
                    chatInputListener.chatReplySendMessage(content, replyMsg);
                    chatReplyLayout.setVisibility(GONE);
                    replyMsg = "";
                } else {
                    chatInputListener.chatInputSendMessage(content);
                }
            }
        } else if (v.getId() == R.id.chatVoiceInput) {
            // Acts as a toggle. If the emoji mode is already active and a panel is showing, the
            // panel is hidden instead of reopened.
            if (LAYOUT_TYPE_FACE == layoutType && (isExpressBoardShow() || isOperateBoardShow())) {
                hideLayout();
                return;
            }
            // Sets the mode before showLayout, because its delayed task reads layoutType.
            changeLayout(LAYOUT_TYPE_FACE);
            showLayout();
        } else if (v.getId() == R.id.chatReplyLayout) {
            if (chatInputListener != null) chatInputListener.chatReplyShow();
        } else if (v.getId() == R.id.iv_reply_cancel) {
            chatReplyLayout.setVisibility(GONE);
            replyMsg = "";
        } else if (v.getId() == R.id.chatMoreOperate) {
            // Same toggle for the picture and file menu. A second tap closes it.
            if (LAYOUT_TYPE_MORE == layoutType && (isExpressBoardShow() || isOperateBoardShow())) {
                hideLayout();
                return;
            }
            changeLayout(LAYOUT_TYPE_MORE);
            showLayout();
        } else if (v.getId() == R.id.chatExpression) {

        } else if (v.getId() == R.id.expressionDelete) {
            // Deletes one character or span before the cursor, just like the board's own delete
            // callback.
            msgEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    /*--------------注标处理---------------*/
    public void setEditTextAtMsg(String msg) {
        // Inserts the mention at the cursor when the cursor is inside the text. Otherwise it
        // appends it. For example, with "hi" and the cursor at 1 the text becomes "h@x i"; with
        // the cursor at 2, which equals the length, it is appended.
        Editable msgEdit = msgEditor.getEditableText();
        // getSelectionStart returns -1 when there is no cursor, which the range check sends to
        // append.
        int editStart = msgEditor.getSelectionStart();
        // The upper bound is strict, so a cursor at the very end takes the append branch; both
        // give the same result.
        if (editStart >= 0 && editStart < msgEdit.length()) {
            msgEdit.insert(editStart, msg);
        } else {
            msgEdit.append(msg);
        }
    }

    /*--------------消息回复状态---------------*/
    public void showReplyLayout(ImBaseMessage message, List<ImContact> members) {
        // Builds the reply payload that describes the parent message. It is serialized into
        // replyMsg and sent with the next send tap.
        ImReplyParam.GroupReplySonEntity groupReplySon = new ImReplyParam.GroupReplySonEntity();
        groupReplySon.setParentMsgID(String.valueOf(message.getMsgId()));
        groupReplySon.setParentSimMsgID(message.getPacketId());
        // Preview text shown in the reply bar after the sender's name.
        String replyStr;
        // Type 13 is previewed with the merge label instead of its content. The message itself is
        // the root, and its replyInfo becomes the parent extra.
        if (message.getType() == 13) {
            replyStr = "[" + context.getString(R.string.chat_msg_type_merge) + "]";
            groupReplySon.setRootMsgID(String.valueOf(message.getMsgId()));
            groupReplySon.setRootSimMsgID(message.getSimMsgId());
            if (TextUtils.isEmpty(message.getReplyInfo())) {
                groupReplySon.setParentExtra(new HashMap<String, Object>());
            } else {
                // Parses replyInfo as a generic map. Blank replyInfo gets an empty map instead.
                groupReplySon.setParentExtra(JsonUtil.toBean(message.getReplyInfo(), HashMap.class));
            }
        } else if (message.getType() == 11) {
            // Type 11 keeps the root of an existing reply chain. If the message carries replyInfo
            // that parses, the root ids come from it; otherwise the message becomes the root.
            replyStr = message.getContent();
            // No replyInfo means this message starts the chain.
            if (TextUtils.isEmpty(message.getReplyInfo())) {
                groupReplySon.setRootMsgID(String.valueOf(message.getMsgId()));
                groupReplySon.setRootSimMsgID(message.getSimMsgId());
            } else {
                // If replyInfo exists but does not parse into the entity, the code falls back to
                // using this message as the root.
                ImReplyParam.GroupReplySonEntity replyInfoEntity = JsonUtil.toBean(message.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class);
                // Handles replyInfo that did not parse.
                if (replyInfoEntity == null) {
                    groupReplySon.setRootMsgID(String.valueOf(message.getMsgId()));
                    groupReplySon.setRootSimMsgID(message.getSimMsgId());
                } else {
                    // Copies the chain's root ids, so replies to replies still point at the first
                    // message.
                    groupReplySon.setRootMsgID(replyInfoEntity.getRootMsgID());
                    groupReplySon.setRootSimMsgID(replyInfoEntity.getRootSimMsgID());
                }

            }
            // replyInfo is read a second time, now as a map, to fill the parent extra.
            if (TextUtils.isEmpty(message.getReplyInfo())) {
                groupReplySon.setParentExtra(new HashMap<String, Object>());
            } else {
                groupReplySon.setParentExtra(JsonUtil.toBean(message.getReplyInfo(), HashMap.class));
            }
        } else if (message.getType() == 3) {
            // Type 3 copies the "duration" field from extraData into a new extra map.
            replyStr = message.getContent();
            // Only the root message id is set for this type; the root sim id is not set.
            groupReplySon.setRootMsgID(String.valueOf(message.getMsgId()));
            if (TextUtils.isEmpty(message.getExtraData())) {
                groupReplySon.setParentExtra(new HashMap<String, Object>());
            } else {
                // getLongValue returns 0 when the key is missing, so an extra without "duration"
                // gives length and duration of 0.
                long replyAudioDuration = JSONObject.parseObject(message.getExtraData()).getLongValue("duration");
                Map<String, Object> extra = new HashMap<>();
                extra.put("length", replyAudioDuration);
                // The same value is stored under both "length" and "duration".
                extra.put("duration", replyAudioDuration);
                groupReplySon.setParentExtra(extra);
            }
        } else {
            // Every other type uses its content as the preview, itself as the root, and its
            // extraData map as the parent extra.
            replyStr = message.getContent();
            groupReplySon.setRootMsgID(String.valueOf(message.getMsgId()));
            if (TextUtils.isEmpty(message.getExtraData())) {
                groupReplySon.setParentExtra(new HashMap<String, Object>());
            } else {
                // Empty extraData becomes an empty map, so the parent extra is never left unset.
                groupReplySon.setParentExtra(JsonUtil.toBean(message.getExtraData(), HashMap.class));
            }
        }
        // Fields below are common to all types: type, sender, mention list and payload.
        groupReplySon.setParentType(message.getType());
        groupReplySon.setParentFromID(MessageSenderUtils.getSenderId(message));
        // A missing mention list is sent as an empty list rather than null.
        if (TextUtils.isEmpty(message.getAlts())) {
            groupReplySon.setParentAlts(new ArrayList<>());
        } else {
            groupReplySon.setParentAlts(JsonUtil.jsonToList(message.getAlts(), String.class));
        }
        //文件key-fileKey 其他-content
        if (StringUtils.isTrimEmpty(message.getFileKey())) {
            // A blank fileKey means the payload is the message content. Otherwise the file key is
            // used, as the existing note says.
            groupReplySon.setParentPayload(message.getContent());
        } else {
            groupReplySon.setParentPayload(message.getFileKey());
        }
        // Serialized with Gson. A non-empty replyMsg is what onClick uses to pick the reply path.
        replyMsg = JsonUtil.instance().getGson().toJson(groupReplySon);
        // The bar shows at once, while its text is filled in once the sender name resolves.
        chatReplyLayout.setVisibility(VISIBLE);
        // Resolves the sender's display name from the member list through a callback. The preview
        // text and mention are set only when it returns.
        new ImSessionUtil(context).getReplySenderName(message, members, senderName -> {
            // Preview format is "name: text", for example "Ann: see you".
            chatReplyText.setText(String.format("%s: %s", senderName, replyStr));

            // Mentions are added only in group chats.
            if (ImMessageContactType.Group.equals(message.getContactType())) {
                //如果是回复自己消息不注标
                if (!App.Uuid().equals(MessageSenderUtils.getSenderId(message))) {
                    // Adds "@name " at the cursor. The trailing space separates the mention from
                    // the next word.
                    setEditTextAtMsg("@" + senderName + " ");
                }
            }
        });
    }

    /*--------------表情相关---------------*/

    /**
     * 下载表情
     *
     * @param emojiList 表情列表
     */
    private void downEmojiFile(List<ChatEmojiBean> emojiList, int index, String zipId, ImCommCallback<String> callback) {
        //循环结束
        if (index >= emojiList.size()) {
            // Reached after the last index. It reports success even when some downloads finished
            // without a usable file, because the download callback's result is not checked.
            if (callback != null) callback.onResult("success");
            KLog.i("zzc", "emojiList:" + "success");
            return;
        }
        // Processes one emoji per call and moves to the next only after the current one is
        // resolved, so downloads run one at a time in list order.
        try {
            // Fetches the emoji for this step of the walk.
            ChatEmojiBean chatEmojiBean = emojiList.get(index);
            //表情收藏文件夹
            String emojiFolderPath = StorageUtils.getEmoticonMyCollectionPath(context);
            //表情商店文件夹
            if (!StringUtils.isTrimEmpty(zipId)) {
                // A non-blank zipId switches from the collection folder to that pack's folder.
                emojiFolderPath = StorageUtils.getEmoticonZipPath(context, zipId);
            }
            //读取文件路径，有的话映射路径，没的话下载
            String emojiPath = chatEmojiBean.getEmojiFileId() + "_" + chatEmojiBean.getFileName();
            // Full path that is checked for an existing file and set on the bean either way.
            String directPath = emojiFolderPath + File.separator + emojiPath;
            //文件映射
            if (FileUtils.isFileNotNull(directPath)) {
                //直接添加文件路径
                chatEmojiBean.setEmojiFilePath(directPath);
                KLog.i("zzc", "emojiList:" + "已下载" + directPath);
                //下载下一个
                downEmojiFile(emojiList, index + 1, zipId, callback);
            } else {
                //发起下载
                ImSessionUtil imSessionUtil = new ImSessionUtil(context);
                // The download callback moves on to the next item. The bean's path is set to the
                // expected location whatever result comes back.
                imSessionUtil.emojiDownloadByFileId(chatEmojiBean.getEmojiFileId(), emojiFolderPath, emojiPath, index, result -> {
                    KLog.i("zzc", "emojiList:" + "下载" + directPath);
                    // Sets the path the file was asked to download to.
                    chatEmojiBean.setEmojiFilePath(directPath);
                    //下载下一个
                    downEmojiFile(emojiList, index + 1, zipId, callback);
                });
            }
        } catch (Exception e) {
            // Any exception stops the walk and reports "error". Callers only act on "success", so
            // the grid is not updated.
            if (callback != null) callback.onResult("error");
        }

    }

    /**
     * 获取可用于我的表情集合
     */
    private void emojiGetMyEmoticons() {
        // Loads the user's available packs and rebuilds the tab list as the three fixed tabs plus
        // one tab per pack. It then restores the previous selection or falls back to the built-in
        // tab.
        ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
        // Fetches the available packs with 0 and 1000.
        imMessageApiManager.emojiGetMyEmoticons(0, 1000, emojiShopBeans -> {
            // Rebuilds the list in place, so the adapter, which holds this instance, sees the
            // change.
            if (chatExpressionTabBeanList != null) {
                // Clearing first keeps repeated calls from adding the same pack tabs twice.
                chatExpressionTabBeanList.clear();
                chatExpressionTabBeanList.addAll(chatExpressionTabBeanThreeList);
            }
            // An empty or null result leaves just the three fixed tabs.
            if (emojiShopBeans != null && !emojiShopBeans.isEmpty()) {
                for (ChatEmojiShopBean emojiShopBean : emojiShopBeans) {
                    ChatExpressionTabBean chatExpressionTabBean = new ChatExpressionTabBean();
                    chatExpressionTabBean.setId(emojiShopBean.getId());
                    chatExpressionTabBean.setName(emojiShopBean.getEmoticonName());
                    // Pack tabs get -1 as their icon resource and carry the pack thumbnail as
                    // iconKey.
                    chatExpressionTabBean.setIconRes(-1);
                    chatExpressionTabBean.setIconKey(emojiShopBean.getEmoticonThumbnail());
                    chatExpressionTabBean.setDescribe(emojiShopBean.getEmoticonDescribe());
                    chatExpressionTabBean.setPayType(emojiShopBean.getPayType());
                    chatExpressionTabBean.setUserId(emojiShopBean.getUserId());
                    chatExpressionTabBean.setIsDefault(emojiShopBean.getIsDefault());
                    if (chatExpressionTabBeanList != null) {
                        chatExpressionTabBeanList.add(chatExpressionTabBean);
                    }
                }
            }
            // Tracks whether the previously selected id still exists in the rebuilt list.
            boolean selectShop = false;
            if (chatExpressionTabBeanList != null) {
                //默认表情选中
                for (ChatExpressionTabBean chatExpressionTabBean : chatExpressionTabBeanList) {
                    // selectEmojiId must already be set, which setExpressionTabBar does before
                    // this request.
                    if (selectEmojiId.equals(chatExpressionTabBean.getId())) {
                        chatExpressionTabBean.setSelected(true);
                        selectShop = true;
                    } else {
                        chatExpressionTabBean.setSelected(false);
                    }
                }
                // If the selected pack is gone, the built-in tab at index 1 is selected again and
                // its board is shown. Size is above 2 whenever the three fixed tabs are present.
                if ((!selectShop) && chatExpressionTabBeanList.size() > 2) {
                    chatExpressionTabBeanList.get(1).setSelected(true);
                    selectEmojiId = chatExpressionTabBeanList.get(1).getId();
                    expressionBoard.setVisibility(View.VISIBLE);
                    chatEmojiLayout.setVisibility(GONE);
                }
            }
            // The adapter exists only after setExpressionTabBar has run.
            if (chatExpressionTabAdapter != null) {
                chatExpressionTabAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a bubble popup over a collection emoji with two actions, move to the front or delete.
     * Its alignment follows the emoji's column.
     */
    private void setTagPopupWindow(View anchorView, ChatEmojiBean chatEmojiBean, int position) {
        BubblePopupWindow bubblePop = new BubblePopupWindow(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated without a parent; the bubble window takes it as its content.
        View loadPopWindow = inflate.inflate(com.oa8000.chat.R.layout.item_chat_input_emoji_long_press_layout, null);

        //前置
        loadPopWindow.findViewById(com.oa8000.chat.R.id.item_move_before).setOnClickListener(v -> {
            // Move to the front: after the server confirms, the grid is reset to the add item and
            // the whole collection is fetched and downloaded again.
            ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
            // The grid is rebuilt only after this reply arrives.
            imMessageApiManager.emojiMoveMyCollectionBefore(chatEmojiBean.getId(), emojiFileId -> {
                List<ChatEmojiBean> emojiList = new ArrayList<>();
                ChatEmojiBean addEmoji = new ChatEmojiBean();
                addEmoji.setFileName("add");
                addEmoji.setEmojiFileRes(R.mipmap.icon_chat_emoji_add);
                emojiList.add(addEmoji);
                // The grid briefly shows only the add item until the refreshed collection is
                // downloaded.
                chatEmojiLayout.setEmojiList(emojiList);
                //请求收藏 //下载 //显示
                new ImMessageApiManager().emojiGetMyCollection(0, 1000, collectionList -> {
                    if (collectionList != null && !collectionList.isEmpty()) {
                        downEmojiFile(collectionList, 0, "", s -> {
                            if (!StringUtils.isTrimEmpty(s) && "success".equals(s)) {
                                collectionList.add(0, addEmoji);
                                chatEmojiLayout.setEmojiList(collectionList);
                            }
                        });
                    }
                });
            });
            // Dismissed right away, without waiting for the server.
            bubblePop.dismiss();
        });
        //删除
        loadPopWindow.findViewById(com.oa8000.chat.R.id.item_delete).setOnClickListener(v -> {
            ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
            // Delete: the item is removed from the grid only after the server callback.
            imMessageApiManager.emojiDeleteMyCollection(chatEmojiBean.getId(), emojiFileId -> {
                // Removes by object identity, using the bean captured when the popup opened. The
                // item is found even if the list shifted in the meantime.
                chatEmojiLayout.getEmojiList().remove(chatEmojiBean);
                chatEmojiLayout.notifyDataSetChanged();
            });
            // Dismissed right away, before the delete reply arrives.
            bubblePop.dismiss();
        });

        // Sets the bubble content before showing it, so the measured width used for the offsets is
        // known.
        bubblePop.setBubbleViewXml(loadPopWindow);

        //按所在列决定对齐方式
        int modePosition = position % 5;
        // Column 0 aligns to the start with an offset of a quarter of the popup width. Column 4
        // aligns to the end at three quarters, and the others are centred. For example, position 7
        // gives 7 % 5 = 2, so it is centred at half the width.
        if (modePosition == 0) {
            // The leftmost column opens toward the right, so the popup stays on screen.
            bubblePop.showTopAlignStart(anchorView, (int) (bubblePop.getMeasuredWidth() * 0.25));
        } else if (modePosition == 4) {
            // The rightmost column opens toward the left.
            bubblePop.showTopAlignEnd(anchorView, (int) (bubblePop.getMeasuredWidth() * 0.75));
        } else {
            // Middle columns are centred on the anchor.
            bubblePop.showTopAlign(anchorView, (int) (bubblePop.getMeasuredWidth() * 0.50));
        }
    }

    /**
     * Called from onFinishInflate before initWidget. It is currently empty.
     */
    private void initData(){

    }
}
