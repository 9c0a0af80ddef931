package com.oa8000.main.chat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.service.OaException;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.BitmapUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.HomeWatcher;
import com.oa8000.libcore.fileupload.service.AudioRecorderEntity;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.roomdb.bean.ChatDb;
import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.AudioManagerUtil;
import com.oa8000.libcore.utils.Base64;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.adapter.ChatFaceAdapter;
import com.oa8000.main.chat.adapter.ChatGroupListAdapter;
import com.oa8000.main.chat.adapter.ChatListAdapter;
import com.oa8000.main.chat.adapter.FaceAdapter;
import com.oa8000.main.chat.adapter.FacePagerAdapter;
import com.oa8000.main.chat.interfacee.ChatRecieveMsgInterface;
import com.oa8000.main.chat.model.ChatMessageItemModel;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.util.ChatForAudioVoice;
import com.oa8000.main.chat.util.ChatGetMessageThread;
import com.oa8000.main.chat.util.ChatMessageManager;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.chat.util.ChatUtil;
import com.oa8000.main.chat.util.HttpConnect;
import com.oa8000.main.chat.view.ChatTalkFooter;
import com.oa8000.main.chat.view.PullToRefreshListViewForChatView;
import com.oa8000.main.chat.view.popmenu.PopuJar;
import com.oa8000.main.chat.vm.ChatTalkVM;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.databinding.ActivityChatTalkBinding;
import com.oa8000.main.service.MessageNetApi;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * desc   : 聊天界面
 * </pre>
 */
public class ChatTalkActivity extends BaseActivityMVVM<ActivityChatTalkBinding, ChatTalkVM> implements View.OnClickListener, View.OnTouchListener, ChatRecieveMsgInterface, HomeWatcher.OnHomePressedListener {
    /**
     * Points at the grid of whichever emoji page getPagerViewItem built last, because each call
     * overwrites it; after addViewPager that is the final page, and it is the grid the face2
     * button gives a FaceAdapter.
     */
    private GridView faceListView;
    /**
     * Created on first use by getAudioManagerUtil, which the recording code calls to request and
     * abandon audio focus; read it through that method so it is not null.
     */
    public AudioManagerUtil audioManagerUtil;
    /**
     * Root layout found in initConfig; groupListPop shows the member-list popup against it.
     */
    private RelativeLayout chatTalkLayout;
    /**
     * Shows the half-size thumbnail that memoryShotCut decodes for a recent screenshot, inside
     * shotCutLayout.
     */
    private ImageView shotCutImageView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_talk;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Setup order matters: the emoji data must exist before the pager, since screenCount is
     * derived from faceList; getChatPerson must run before initConfig and initInfo, because it
     * sets groupId (which picks the navigation buttons), otherId and the chatMessageManager both
     * later steps use; and navigationDetail is looked up first because getChatPerson writes the
     * title into it.
     */
    @Override
    public void initData() {
        //上下文
        ChatUtil.setContext(mContext);

        /** 输入法 **/
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //拿到屏幕宽度
        currentWidth = ScreenUtils.getScreenWidth(ChatTalkActivity.this);

        //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        //从而方便我们计算软件盘的位置。
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /** 拿到整个表情集合 **/
        mFaceMap = ChatUtil.mapFace;

        navigationDetail = (NavigationDetail) findViewById(R.id.navigation_detail_topPart);

        initFaceListData();
        initFaceViewPager();
        getChatPerson();
        initConfig();
        initInfo();

        // Registered last because its callback uses viewKeyboard from initConfig and myListView
        // and listAdapter from initInfo.
        initKeyboardListener();
    }

    /**
     * Each reported keyboard height is copied onto the viewKeyboard spacer, so the layout reserves
     * exactly that much room for the keyboard (a height of 0 collapses it), and the list then
     * jumps to its newest row and redraws.
     */
    private void initKeyboardListener() {
        Keyboard1Utils.registerKeyboardHeightListener(this, height -> {

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewKeyboard.getLayoutParams();
            linearParams.height = height;
            viewKeyboard.setLayoutParams(linearParams);

            myListView.setSelection(listAdapter.getCount() - 1);
            listAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Spacer sized by initKeyboardListener to the soft keyboard's height; assigned in initConfig.
     */
    private View viewKeyboard;

    /** 初始化表情数据 **/
    public void initFaceListData() {
        /** 将表情集合中的表情id放入列表 **/
        try {
            // Only the number of values collected matters below: it bounds the drawable lookup
            // loop and, in initFaceViewPager, the page count. Any exception here, such as a null
            // map, is swallowed and leaves faceList empty, which yields zero emoji pages.
            for (Map.Entry<String, Integer> entry : mFaceMap.entrySet()) {
                faceList.add(entry.getValue());
            }
        } catch (Exception e) {

        }

        // Drawables are found by position, not from the map: index i loads the resource named
        // smiley_ plus i, so with 3 entries it looks up smiley_0, smiley_1 and smiley_2. A missing
        // field is swallowed, and that index still gets a DataItem with a null drawable but no
        // entry in keys.
        for (int i = 0; i < faceList.size(); i++) {
            Drawable drawable = null;
            try {
                // getInt(null) reads the static int field of the generated R.drawable class, which
                // is the resource id.
                int ids = R.drawable.class.getDeclaredField("smiley_" + i).getInt(null);
                drawable = getResources().getDrawable(ids);
                // keys gets the display text that ChatUtil.mapChinese holds for the same resource
                // name; ChatFaceAdapter receives items and keys together.
                keys.add(ChatUtil.mapChinese.get("smiley_" + i));
            } catch (IllegalAccessException e) {

            } catch (NoSuchFieldException e) {

            }
            DataItem item = new DataItem();
            item.drawable = drawable;
            items.add(item);
        }
    }

    /** 初始化表情的viewpager **/
    public void initFaceViewPager() {

        /** 计算有多少个屏 **/
        screenCount = faceList.size() % NUMBER_PER_SCREEN == 0 ? faceList.size() / NUMBER_PER_SCREEN : faceList.size() / NUMBER_PER_SCREEN + 1;

        /** 表情的viewpager **/
        switcher = findViewById(R.id.viewSwitcher);

        //按屏幕宽度计算每个表情的宽度
        faceItemWidth = ScreenUtils.getScreenWidth(ChatTalkActivity.this) * 7 / 11 / 6;

        // screenCount is the page count rounded up: 50 faces at 21 per page give 2 full pages plus
        // 1 for the remaining 8, so 3, while 42 give exactly 2. faceItemWidth on a 720 px screen
        // is 720*7 = 5040, /11 = 458, /6 = 76 px in integer steps. Both must be set before this
        // call because every page adapter is built with them.
        addViewPager();

        // initDots sizes its dot array from viewList, so it has to run after addViewPager has
        // filled that list.
        initDots();
    }

    /**
     * Id of the person from the opened conversation item. Outgoing requests send it as the
     * receiver even in group chats, where groupId is sent alongside it.
     */
    private String chatPersonID = null;
    /**聊天人姓名**/
    private String chatPersonName = null;
    /**
     * Id of the conversation-summary row whose unread count chatTalkDoBack clears when this screen
     * came from a group member list; group chats replace the bundle value with the item's own id.
     */
    private String recordChatNewId = "";
    /**
     * Read from the bundle with -1 meaning absent, then stored as a string on new messages; a
     * value of 1 adds the add-person button to the member popup.
     */
    private int groupType;
    /**
     * Empty for a single chat and non-empty for a group; much of the class tests this emptiness to
     * choose between the two kinds of chat.
     */
    private String groupId = "";
    private String groupName = "";
    /**
     * The id local data is filed under: chatPersonID in a single chat, groupId in a group. Summary
     * rows use App.UserId() + otherId as their id, and the ChatUtil image and voice folder lookups
     * take otherId.
     */
    private String otherId = "";
    /**
     * Set from the bundle, or to "insert" or "update" by whether a summary row exists. The send
     * paths call updateChatNew when it is "update" and saveChatNew otherwise, turning "insert"
     * into "update" after the first save so the row is inserted once.
     */
    private String type;
    private boolean finish = false;
    private boolean stop = false;
    /**表情listview显示Flg**/
    private boolean isFaceShow = false;
    /**发送按钮是否隐藏**/
    private boolean isHideSend = true;
    /**是否是通信录跳转flg**/
    private boolean isContactSkipFlg;
    /**是否是部门状况跳转flg**/
    private boolean isDeptStateFlg;
    /**是否添加功能显示Flg**/
    private boolean isAddFunctionShow = false;

    /**
     * Set when the emoji or add panel is toggled; the next onScroll that finds the list idle and
     * longer than the screen scrolls to the last message and clears it, so opening a panel keeps
     * the newest message in view.
     */
    private boolean onClickFaceOrAdd = false;
    /**来自群成员列表的单聊标识flg**/
    private boolean fromGroupUserList;

    /**列表是否滚动到最后一条**/
    private boolean isLastItem = false;

    /**
     * Written by onScrollStateChanged: true only in SCROLL_STATE_IDLE.
     */
    private boolean isIdle = true;//控制listview的状态，是否是静止

    /**
     * Prepares the first recorder off the main thread when the screen opens. firstRecorde turns
     * true only if start succeeds, and the touch listener then calls doStart on this prepared
     * recorder instead of building a new one.
     */
    class AudioTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // otherId is already set because initInfo starts this task after getChatPerson; it is
            // the same id the later ChatUtil.getAmrSizeByChat and getAmrPathByChat lookups use.
            audioRecorder = new AudioRecorderEntity("voice", otherId);
            try {
                audioRecorder.start(ChatTalkActivity.this);
                firstRecorde = true;
            } catch (IllegalStateException | IOException | OaException e) {

            }
            return null;
        }
    }

    /** 初始化时获取聊天人姓名 **/
    private void getChatPerson() {
        // Reads the conversation from the bundle extra "bundle"; the screens launched from here
        // (member popup and new-message banner) build it the same way. Without that bundle none of
        // the fields below, chatMessageManager included, is assigned.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                // chatNewItem carries the conversation: sender id and name for a single chat,
                // group id and name for a group.
                ChatNewItemModel ci = (ChatNewItemModel) bundle.getSerializable("chatNewItem");
                fromGroupUserList = bundle.getBoolean("fromGroupUserList");
                chatPersonID = ci.getSenderId();
                chatPersonName = ci.getSenderName();
                recordChatNewId = bundle.getString("recordChatNewId");
                isContactSkipFlg = bundle.getBoolean("isContactSkipFlg", false);
                isDeptStateFlg = bundle.getBoolean("isDeptStateFlg", false);

                // -1 marks a missing bundle value; the type then comes from the item, and if that
                // parse throws the bundle is read again with a default of 2, which yields 2 when
                // the key is absent.
                groupType = bundle.getInt("groupType", -1);
                if (groupType == -1) {
                    try {
                        groupType = JsonUtil.getObjectIntValue(ci.getGroupType());
                    } catch (Exception e) {
                        groupType = bundle.getInt("groupType", 2);
                    }
                }

                // groupName is taken only together with a non-null groupId, so both keep their
                // empty defaults otherwise.
                if (ci.getGroupId() != null) {
                    groupId = ci.getGroupId();
                    groupName = ci.getGroupName();
                }
                // A single chat needs a non-empty partner id and an empty groupId; any non-empty
                // groupId makes it a group chat even when a partner id is present. If neither is
                // set, otherId stays empty.
                if (chatPersonID != null && !"".equals(chatPersonID) && "".equals(groupId)) {
                    otherId = chatPersonID;
                    navigationDetail.setNavigationTitle(chatPersonName);
                } else if (groupId != null && !"".equals(groupId)) {
                    otherId = groupId;
                    // In a group the summary id comes from the item itself, overriding any
                    // recordChatNewId from the bundle.
                    recordChatNewId = ci.getId();
                    navigationDetail.setNavigationTitle(groupName);
                    navigationDetail.reSetNavigationTitleSize();
                }

                // A caller can force "insert" or "update"; otherwise the choice comes from whether
                // a summary row with id App.UserId() + otherId already exists.
                type = bundle.getString("type");
                // Created here, not in initInfo, because the type lookup below needs it; initInfo
                // and the send paths use this same instance.
                chatMessageManager = new ChatMessageManager(mContext);
                if (type == null || "".equals(type)) {
                    boolean hasChatNew = chatMessageManager.hasChatNew(App.UserId() + otherId);
                    if (hasChatNew) {
                        type = "update";
                    } else {
                        type = "insert";
                    }
                }
            }
        }
    }

    /** 配置初始 **/
    private void initConfig() {
        // Screen wiring that depends on groupId from getChatPerson: back action, new-message
        // banner, screenshot shortcut, navigation right button, footer, panels and message list.
        viewKeyboard = findViewById(R.id.view_keyboard);
        chatTalkLayout = (RelativeLayout) findViewById(R.id.chat_talk);
        // Back sets the result for the caller and unregisters from the message thread; a
        // contact-launched chat returns RESULT_OK with no data, any other launch passes
        // isDeptStateFlg back.
        navigationDetail.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {

            @Override
            public void onBackClick() {
                if (isContactSkipFlg) {
                    ChatTalkActivity.this.setResult(RESULT_OK);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isDeptStateFlg", isDeptStateFlg);
                    ChatTalkActivity.this.setResult(RESULT_OK, intent);
                }
                removeRegister();
            }
        });

        // Banner for messages that belong to other conversations; handlerRecieveMsg fills it
        // through customToolTip, and tapping it opens that conversation.
        navTipLayout = (LinearLayout) findViewById(R.id.navigation_tip_layout);
        navTipLayout.setOnClickListener(new ChatTipsLayoutOnClickListener());
        navSenderTextView = (TextView) findViewById(R.id.navigation_tip_name);
        navMsgTextView = (TextView) findViewById(R.id.navigation_tip_msg);
        // Runs once after the first layout to record the banner's height.
        navTipLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TipOnGlobalLayoutListener());

        // Shortcut strip for a recent screenshot: memoryShotCut shows it, and tapping it uploads
        // shotCutPath as an image.
        shotCutLayout = (LinearLayout) findViewById(R.id.shot_cut_layout);
        shotCutImageView = (ImageView) findViewById(R.id.show_shot_cut);
        shotCutLayout.setOnClickListener(new ChatShotCutOnClickListener());

        //群聊显示群组人列表
        if (groupId != null && !"".equals(groupId)) {
            //群组人列表
            navigationDetail.showNavigationRightPart();
            // Group chat: the right part shows a member-list label and opens the member popup
            // loaded by getGroupUserList.
            navigationDetail.setNavigationRrghtPartTitle(getResources().getString(R.string.chatMemberList));

            navigationDetail.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
                @Override
                public void onRightClick() {
                    getGroupUserList();
                }
            });
        }
        //单聊显示创建群聊
        else {
            // Single chat: the right part shows an icon that opens ChatAddDiscussionGroup with the
            // current partner's id; request code 1006 lets onActivityResult finish this screen
            // when that screen names itself in its result.
            navigationDetail.showNavigationRightPart();
            navigationDetail.showNavigationRightImg();
            navigationDetail.setNavigationRightImg(R.mipmap.contact_name);
            //创建群聊
            navigationDetail.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
                @Override
                public void onRightClick() {
                    //跳转到创建群聊
                    Intent intent = new Intent(ChatTalkActivity.this, ChatAddDiscussionGroup.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", chatPersonID);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1006);
                }
            });
        }

        // The footer owns the input box and buttons; ChatForAudioVoice owns the recording dialog,
        // the recording state fields and the media player that the touch listener and executeClose
        // read.
        chatTalkFooter = new ChatTalkFooter(this);
        chatForAudioVoice = new ChatForAudioVoice(this, this);

        /** 输入框 **/
        chatTalkFooter.edityMessage.setOnTouchListener(this);
        /** 录音监听事件 **/
        chatTalkFooter.audioBtn.setOnTouchListener(new AudioOprationTouchListener());
        /** 点击事件监听 **/
        chatTalkFooter.setOnClickListener(new ChatFooterListener());

        //表情显示layout
        faceLinearLayout = (LinearLayout) findViewById(R.id.face_ll);
        //添加功能显示layout
        addFuctionLinearLayout = (LinearLayout) findViewById(R.id.chat_bottom_add_layout);

        // Touching the list closes panels and the keyboard through onTouch, pulling down loads
        // further pages inserted at the top, and scroll state decides whether new rows
        // auto-scroll.
        myListView = (PullToRefreshListViewForChatView) findViewById(R.id.msg_listView);
        myListView.setOnTouchListener(this);
        // One listener serves both roles because paging and scroll handling share currentPage and
        // the transcript mode.
        ListViewListener listViewListener = new ListViewListener();
        myListView.setOnRefreshListener(listViewListener);
        myListView.setOnScrollListener(listViewListener);

        // Overlay handed to the member popup through setIsTransparent.
        coverTextView = (TextView) findViewById(R.id.cover_layout);
        // Resolves img sources for Html rendering by parsing the source text as a drawable
        // resource id and sizing it to the face width.
        imageGetter = new ChatTalkActivityImageGetter();

    }

    /** 初始化 **/
    private void initInfo() {
        /** 电话服务 **/
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //屏幕高度的1/7
        changeHeight = ScreenUtils.getScreenHeight(ChatTalkActivity.this) / 7;

        // True at start so incoming messages (handler code 50) scroll to the bottom until the user
        // scrolls away.
        isLastItem = true;
        // Created before any worker starts, because SendFailThread below and the send threads post
        // through it.
        handler = new HHandler(this);

        // Prepares the first recorder in the background; see AudioTask.
        new AudioTask().execute();

        // Warns with a dialog when ChatUtil.checkSDCard reports no storage.
        toastAlert();

        /** 一个item的宽度 按照屏幕的比例来计算表情平铺开的宽度**/
        faceItemWidth = ScreenUtils.getScreenWidth(ChatTalkActivity.this) * 7 / 11 / 6;

        // Messages load 10 per page, so the page count is the total rounded up: 25 messages give 2
        // full pages plus 1, so 3, while 20 give 2.
        amount = chatMessageManager.getMessageCount(App.UserId(), chatPersonID, groupId);
        if (amount % 10 != 0) {
            pageCount = (amount / 10) + 1;
        } else {
            pageCount = amount / 10;
        }

        // Page 1 fills the list first; onRefresh fetches pages 2 and beyond and inserts them above
        // it.
        currentPage = 1;
        listDate = chatMessageManager.getMsg(App.UserId(), chatPersonID, currentPage, groupId);

        // Messages on this page still in state "5" are checked against the server on a background
        // thread, which updates their state in place.
        List sendFailList = getSendFailList(listDate);
        if (sendFailList.size() > 0) {
            new SendFailThread(sendFailList).start();
        }

        // The adapter renders listDate; code here changes listDate and then calls
        // notifyDataSetChanged or posts a refresh to the handler.
        listAdapter = new ChatListAdapter(listDate, ChatTalkActivity.this, this);
        // When the adapter reports a data change, the list scrolls to its last row 200 ms later
        // rather than at once.
        listAdapter.setDataChangedListener(new ChatListAdapter.DataChangedListener() {
            @Override
            public void onSuccess() {
                myListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myListView.setSelection(listAdapter.getCount() - 1);
                    }
                }, 200);
            }
        });
        myListView.setAdapter(listAdapter);
        /** 先显示信息，然后滚动到指定位置 **/
        listAdapter.notifyDataSetChanged();

        // The message thread is shared through ChatThreadManager; this screen gives it the context
        // and database and registers under a key, "chatTalkFromGroupUser" when opened from a group
        // member list and "chatTalk" otherwise, so removeRegister must pick the same key.
        chatGetMessageThread = ChatThreadManager.getInstance(mContext).getChatGetMessageThread();
        chatGetMessageThread.setContext(ChatTalkActivity.this);
        chatGetMessageThread.setMessageDb(chatMessageManager);
        if (fromGroupUserList) {
            chatGetMessageThread.registerObj("chatTalkFromGroupUser", this);
        } else {
            chatGetMessageThread.registerObj("chatTalk", this);
        }
        // Tells the thread which conversation is open, by group id or partner id; executeClose
        // resets this to an empty string.
        if (!"".equals(groupId)) {
            chatGetMessageThread.setChatGroupId(groupId);
        } else {
            chatGetMessageThread.setChatPersonId(chatPersonID);
        }
    }

    /** 将内容添加到viewpager上，每个gridview都是一页**/
    public void addViewPager() {
        /** 将要分页显示的View装入数组中 **/
        viewList = new ArrayList<View>();
        // One GridView page per screen; the face1 button calls this again, which rebuilds the
        // pages and pager adapter but leaves the dots as they were.
        for (int i = 0; i < screenCount; i++) {
            viewList.add(getPagerViewItem(i));
        }
        /** 每个页面的view数据 **/
        FacePagerAdapter facePagerAdapter = new FacePagerAdapter(viewList);
        switcher.setAdapter(facePagerAdapter);
    }

    /** 获取每一页表情的view **/
    public View getPagerViewItem(int position) {
        // contain serves only as the parent for layout parameters; inflate is told not to attach,
        // and the grid is returned into viewList.
        LayoutInflater mLiInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contain = (ViewGroup) findViewById(R.id.slide_grid_view);
        faceView = mLiInflater.inflate(R.layout.slidelistview, contain, false);
        this.faceListView = faceView.findViewById(R.id.slide_grid_view);
        faceListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Each page gets its index and the page count together with the full items and keys lists.
        chatFaceAdapter = new ChatFaceAdapter(ChatTalkActivity.this, this, faceItemWidth, position, screenCount, items, keys);
        faceListView.setAdapter(chatFaceAdapter);
        chatFaceAdapter.notifyDataSetChanged();
        return faceListView;
    }

    /** 装点点的ImageView数组 **/
    public void initDots() {
        // After n-1 dots are drawn, children 0 to n-1 are taken, so the layout must already hold
        // one dot. For 3 pages 2 are added; for 1 page none are drawn and the existing child is
        // used; with 0 pages nothing is done and no page listener is set.
        LinearLayout dot = (LinearLayout) findViewById(R.id.dot_layout);
        dots = new ImageView[viewList.size()];
        // 判断显示几个点点
        if (dots.length != 0) {
            // 多于一个的时候补画点点
            if (dots.length > 1) {
                for (int i = 0; i < dots.length - 1; i++) {
                    drawDots(dot);
                }
            }
            for (int i = 0; i < viewList.size(); i++) {
                dots[i] = (ImageView) dot.getChildAt(i);
                dots[i].setBackgroundResource(R.drawable.dot_normal);
            }
            currentIndex = 0;
            dots[currentIndex].setBackgroundResource(R.drawable.dot_focused);
            /** 设置监听事件 **/
            switcher.setOnPageChangeListener(new ChatTalkActivityOnPageChangeListener());
        }
    }

    /** 当点点滑动的时候会触发 **/
    class ChatTalkActivityOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int positon) {
        }

        @Override
        public void onPageScrolled(int positon, float f, int positionX) {
        }

        @Override
        public void onPageSelected(int postion) {
            setCurrentDot(postion);
        }
    }

    /** 当点点滑动的时候让点点跟着动画效果走 **/
    private void setCurrentDot(int position) {
        // Out-of-range positions and the page already marked are ignored; otherwise the new dot is
        // focused and the old one reset.
        if (position < 0 || position > viewList.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position].setBackgroundResource(R.drawable.dot_focused);
        dots[currentIndex].setBackgroundResource(R.drawable.dot_normal);
        currentIndex = position;
    }

    /** 画点点的方法 **/
    private void drawDots(LinearLayout layout) {
        ImageView imageView = new ImageView(this);
        imageView.setClickable(true);
        /** 默认点点是黑色 **/
        imageView.setImageResource(R.drawable.dot_normal);
        // Each extra dot is 8 dp square with a 20 dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ScreenUtils.dip2px(this, 8), (int) ScreenUtils.dip2px(this, 8));
        params.setMargins((int) ScreenUtils.dip2px(this, 20), 0, 0, 0);
        imageView.setLayoutParams(params);
        layout.addView(imageView);
    }

    /** 提示框 **/
    private void toastAlert() {
        // Only the case without storage shows anything: a dialog that cannot be cancelled and
        // closes through its confirm button.
        if (ChatUtil.checkSDCard()) {
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.commonAlertMsg)).setMessage(R.string.chatNoSdCard).setCancelable(false).setPositiveButton(getResources().getString(R.string.oa_confirm), new ToastAlertDialog()).show();
        }
    }

    class ToastAlertDialog implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** 表情图片的获取类 **/
    class ChatTalkActivityImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String s) {
            //s为表情图片的资源id
            int drawId = JsonUtil.getObjectIntValue(s);
            Drawable drawable = ContextCompat.getDrawable(mContext, drawId);
            // Face size scales with screen width as width * 40 / 720, so a 1080 px screen gives 60
            // px square bounds; the source string is turned into the resource id by JsonUtil.
            int length = ScreenUtils.getScreenWidth(ChatTalkActivity.this) * normFaceWidth / normWidth;
            drawable.setBounds(0, 0, length, length);
            return drawable;
        }
    }

    /** 在输入框中添加表情，找不到表情图片时插入表情文字 **/
    public void addFaceForEditText(int position, String faceKey) {
        // Looks the key up in ChatUtil.mapFace and decodes that resource; a null bitmap switches
        // to inserting the plain key text at the cursor.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ChatUtil.mapFace.get(faceKey).intValue());
        if (bitmap != null) {
            int rawHeight = bitmap.getHeight();
            int rawWidth = bitmap.getWidth();
            //按屏幕宽度缩放表情
            float newSize = ScreenUtils.getScreenWidth(this) * normFaceWidth / normWidth;
            // newSize is computed in integer steps before becoming a float: a 1080 px screen gives
            // 60, and a 120 px face is then scaled by 0.5 in each direction.
            Matrix matrix = new Matrix();
            matrix.postScale(newSize / rawWidth, newSize / rawHeight);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight, matrix, true);
            ImageSpan imageSpan = new ImageSpan(this, newBitmap);
            SpannableString spannableString = new SpannableString(faceKey);
            // The image span covers the key from its first '[' to its first ']' inclusive, so the
            // editor's text still holds the key itself, and that text is what
            // SendMessageForService and delFaceForEditText read.
            spannableString.setSpan(imageSpan, faceKey.indexOf('['), faceKey.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The image form is appended at the end of the text, whereas the fallback below
            // inserts at the cursor.
            chatTalkFooter.edityMessage.append(spannableString);
        } else {
            String text = chatTalkFooter.edityMessage.getText().toString();
            int selectionStart = chatTalkFooter.edityMessage.getSelectionStart();
            StringBuilder builder = new StringBuilder(text);
            // Inserts at the cursor and moves the cursor just past the key: for text "ab", cursor
            // 1 and key "[x]", the text becomes "a[x]b" with the cursor at 4.
            builder.insert(selectionStart, faceKey);
            chatTalkFooter.edityMessage.setText(builder.toString());
            chatTalkFooter.edityMessage.setSelection(selectionStart + faceKey.length());
        }
    }

    /** 表情删除时候的方法 需要知道删除的是图片还是文字  [];还是普通字符 **/
    private void delFaceForEditText() {
        // Deletes one face or one character before the cursor.
        int selectionCount = chatTalkFooter.edityMessage.getSelectionStart();
        String text = chatTalkFooter.edityMessage.getText().toString();
        if (selectionCount > 0) {
            // subText is everything from the character before the cursor to the end, so it equals
            // "]" only when the cursor is at the end and the text ends with "]".
            String subText = text.substring(selectionCount - 1);
            if ("]".equals(subText)) {
                // In that case the whole face is removed from the last '[' in the text up to the
                // cursor: "hi[smile]" with the cursor at 9 loses "[smile]" and keeps "hi".
                int start = text.lastIndexOf("[");
                int end = selectionCount;
                chatTalkFooter.edityMessage.getText().delete(start, end);
                return;
            }
            // Any other position removes just the character before the cursor; a cursor at 0
            // removes nothing.
            chatTalkFooter.edityMessage.getText().delete(selectionCount - 1, selectionCount);
        }
    }

    /** 当前页码 **/
    private int currentPage;
    /** 获取的消息总数 **/
    private int amount;
    /** 总页数 **/
    private int pageCount;
    /** 像素换算 **/
    public int normWidth = 720;
    /**
     * Together with normWidth this makes a face 40/720 of the screen width wide.
     */
    private int normFaceWidth = 40;
    /** 当前索引 **/
    private int currentIndex;

    /**表情显示layout**/
    private LinearLayout faceLinearLayout;
    /**加号功能的父亲view**/
    private LinearLayout addFuctionLinearLayout;

    /** 表情的adapter **/
    private FaceAdapter adapter;
    /**
     * Adapter of the last page built by getPagerViewItem; each page creates its own.
     */
    private ChatFaceAdapter chatFaceAdapter;
    /** 添加表情的View **/
    private View faceView;
    /** 图片View列表 **/
    private List<View> viewList;
    /** 点点 **/
    private ImageView[] dots;
    /** viewpager **/
    private ViewPager switcher;
    /** 数据表 **/
    private Map<String, Integer> mFaceMap;
    /** 数据表中的键值 **/
    private List<Integer> faceList = new ArrayList<Integer>();
    /**
     * Face key texts from ChatUtil.mapChinese, one per drawable found.
     */
    private List<String> keys = new ArrayList<String>();
    /** 数据列表 **/
    private ArrayList<DataItem> items = new ArrayList<DataItem>();
    /** 一页最多放多少张图片 **/
    private int NUMBER_PER_SCREEN = 21;
    /**
     * Pixel width for each face cell, from screen width * 7 / 11 / 6.
     */
    private int faceItemWidth;
    /** 一页屏幕 **/
    private int screenCount;
    private TelephonyManager mTelephonyManager;

    /**
     * One face cell; drawable is null when the smiley resource for that index was not found.
     */
    public static class DataItem {
        public Drawable drawable;
    }

    /** listview **/
    /** 项目中做了一个修改，继承了下拉更新的listview **/
    private PullToRefreshListViewForChatView myListView;
    /**
     * Rows shown by listAdapter. Background work adds to it under synchronized (listDate) or posts
     * the add to the UI thread, and the view is refreshed afterwards through notifyDataSetChanged.
     */
    public List<ChatMessageItemModel> listDate = new ArrayList<ChatMessageItemModel>();
    private ChatListAdapter listAdapter;

    /** 群成员列表的适配器 **/
    private ChatGroupListAdapter chatGroupListAdapter;

    /**
     * Local message and summary-row store, created in getChatPerson.
     */
    private ChatMessageManager chatMessageManager;

    /** 表情图片获取 **/
    public Html.ImageGetter imageGetter;

    /** 弹出框的遮罩 **/
    private TextView coverTextView;

    /** 聊天线程 **/
    private ChatGetMessageThread chatGetMessageThread;
    /**
     * Footer wrapper; its edityMessage supplies outgoing text and is cleared by the SEND_MESSAGE
     * handler branch.
     */
    private ChatTalkFooter chatTalkFooter;
    private InputMethodManager imm;

    /** 判断向上滑动取消录音的变量 **/
    private int changeHeight;

    /**
     * Recording and playback helper; its RECODE_STATE, recodeTime, dialog and voiceValue fields
     * are read and written directly from this class.
     */
    public ChatForAudioVoice chatForAudioVoice;

    /**
     * Current recorder: prepared by AudioTask for the first recording and replaced by a new
     * instance for each later one.
     */
    public AudioRecorderEntity audioRecorder;

    /** 检测第一次点击录音bug添加的变量，有的手机其start方法的处理需要一段时间，所以不能松开就停止 **/
    private boolean firstRecorde;

    /**
     * Target file of the camera capture, set when the camera is launched and checked when its
     * result returns.
     */
    public String picPath;

    /** 上传聊天文件数 **/
    private static int uploadFileNum;

    /** 是否是群聊标志 **/
    private boolean isGroupFlg;

    private NavigationDetail navigationDetail;
    /**
     * Conversation the banner opens: a group id for group messages, a sender id otherwise, with
     * isGroupFlg saying which.
     */
    private String tipsId;
    private String tipsName;
    /**
     * Banner label: getReserve1() joined to the sender name with a dash for group messages, the
     * sender name alone otherwise.
     */
    private String tipsGroupName;
    private String tipsMessage;
    private LinearLayout navTipLayout;
    private TextView navSenderTextView;
    private TextView navMsgTextView;

    /**
     * Kept in a field so the callback can hand itself to uploadFileAction for the next file.
     */
    private ServiceCallback<String> fileUploadCallback;
    private LinearLayout shotCutLayout;
    private int currentWidth;
    /** handler消息类型 **/
    public int SEND_MESSAGE = 0x00;
    /**
     * These codes are instance fields compared in HHandler.handleMessage; some senders use
     * literals instead, 0 for SEND_MESSAGE and 50 for a refresh that scrolls only when the list
     * rests on its last row.
     */
    public int CHANGE_DIALOG_IMAGE = 0x01;
    public int FINISH_AUDIO = 0x02;
    public int READED = 0x03;
    public int HEAR = 0x04;
    public int UPDATE_IMAGE = 0x05;
    public int SEND_AGAIN = 0x06;
    /**
     * handleMessage reads arg1 as the chosen menu entry and obj as the phone number
     * (SELECT_NUMBER_ITEM) or as the message, with arg2 its list position (SELECT_CONTENT_MENU).
     */
    public int SELECT_NUMBER_ITEM = 0x09;
    public int SELECT_CONTENT_MENU = 0x0A;
    public int HIDE_VOICE_UNCLICK = 0x0B;
    /** 接受到的消息是图片类型的Flg **/
    public int MESSAGE_RECEIVER_IS_IMAGE = 0x13;
    /**
     * Writes a message's image path back to its database row.
     */
    public int UPDATE_IMG_PATH = 0x14;

    public int ALERT_NOTICE = 0x63; // SD卡提醒
    /**
     * Banner update: a non-null obj fills in the sender and text, a null obj slides the banner
     * back to y 0.
     */
    private int CUS_TOOL_TIP = 0x62;
    /**
     * Hides the screenshot strip; posted 5 seconds after it is shown.
     */
    private int MEMORY_SHOT_CUT = 0x61;

    //位置分享相关
    private int LOC_SHARE = 101;
    /**
     * Last location returned by the share screen; uploadWebView sends these fields rather than its
     * own parameters, and onActivityResult sets both to the same values before calling it.
     */
    private String receiveAddress;
    private double receiveLongitude;
    private double receiveLatitude;


    /**
     * Runs the state check for failed messages off the main thread.
     */
    private class SendFailThread extends Thread {
        List list;

        public SendFailThread(List list) {
            this.list = list;
        }

        @Override
        public void run() {
            sendFailForServiceAndGetReadMessage(list);
        }
    }

    /**
     * Sends text off the main thread: with no message it creates a new one from the editor text,
     * with a message it resends that message's text.
     */
    class SendMessageThread extends Thread {
        public ChatMessageItemModel message = null;

        public SendMessageThread() {

        }

        public SendMessageThread(ChatMessageItemModel message) {
            this.message = message;
        }

        @Override
        public void run() {
            SendMessageForService(message);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /** 上传图片或语音 **/
    private void uploadImg(final String url, final boolean imgOrAudio, final ChatMessageItemModel message) {
        LoggerUtil.e("CHATTALKACTIVITY", "url:" + url);
        LoggerUtil.e("CHATTALKACTIVITY", "imgOrAudio:" + imgOrAudio);

        int title;
        if (imgOrAudio) {
            title = R.string.commonImgUpLoading;
        } else {
            title = R.string.commonAudioUploading;
        }
        try {
            // For a new image or voice file url is the local path; for a resend it is null and
            // doSingleUpload takes the path from the message. The IOException declared by
            // doSingleUpload is swallowed here.
            doSingleUpload(new ServiceCallback<Object>() {

                @Override
                public void setResult(Object o) {
                    LoggerUtil.e("CHATTALKACTIVITY", "doSingleUpload: result:" + o);
                    sendMessagNoticeToChatMain();
                }
            }, url, imgOrAudio, message);

        } catch (IOException e) {

        }
    }

    /** 按类型跳转到其他界面等 **/
    public void dialogItemSelected(String cellPhoneNumber, int typePosition) {
        // Acts on a long-pressed phone number: 0 calls it, 1 adds it as a new contact, 2 copies
        // it, 3 opens the contact picker so onActivityResult can add it to an existing contact.
        switch (typePosition) {
            //call process
            case 0:
                ChatUtil.call(cellPhoneNumber, mTelephonyManager, ChatTalkActivity.this);
                break;
            //create contract
            case 1:
                ChatUtil.addContact(cellPhoneNumber, null, mTelephonyManager, ChatTalkActivity.this);
                break;
            //copy process
            case 2:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(cellPhoneNumber);
                break;
            case 3:
                Intent intent = new Intent();
                // Kept because the number is needed when the picker's result arrives under
                // PICK_PERSON.
                telNumber = cellPhoneNumber;
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PICK_PERSON);
                break;
            default:
        }
    }

    private int PICK_PERSON = 50;
    private String telNumber;
    /**
     * Request code for SelectUserActivity; its result is handled by the "selectPerson" extra check
     * in onActivityResult, which does not test this code.
     */
    private int SELECTED_PEOPLE = 102;

    /** 将消息发送到handler中，主要用于更新界面 **/
    private void sendMessageToHandler(int mType, Object obj) {
        // Messages come from the handler's pool; obj is left at its default when null is passed,
        // and the update runs on the handler's thread.
        Message mMsg = handler.obtainMessage();
        mMsg.what = mType;
        if (obj != null) {
            mMsg.obj = obj;
        }
        handler.sendMessage(mMsg);
    }

    /**
     * Banner height, measured once after the first layout.
     */
    private int tipHeight;

    /** 截图路径 **/
    private String shotCutPath = "";

    /** 对象销毁的时候需要释放音频播放、停止线程等 **/
    private void executeClose() {
        // Teardown order: clear the playback flag, stop and release the player, flag all workers
        // through stop(), and finally clear the conversation id that initInfo gave the shared
        // message thread.
        chatForAudioVoice.playState = false;
        if (chatForAudioVoice.mediaPlayer != null) {
            if (chatForAudioVoice.mediaPlayer.isPlaying()) {
                chatForAudioVoice.mediaPlayer.stop();
            }
            chatForAudioVoice.mediaPlayer.release();
        }
        //停止
        stop();
        if (!"".equals(groupId)) {
            chatGetMessageThread.setChatGroupId("");
        } else {
            chatGetMessageThread.setChatPersonId("");
        }
    }

    /** 列表下拉刷新与滚动监听 **/
    class ListViewListener implements AbsListView.OnScrollListener, PullToRefreshListViewForChatView.OnRefreshListener {

        @Override
        public void onRefresh() {
            // currentPage is advanced before the check, so pulls past the last page load nothing;
            // with 3 pages, two pulls load pages 2 and 3, and the second also stops further
            // pulling because page 3 is the last.
            currentPage++;
            if (currentPage <= pageCount) {
                List<ChatMessageItemModel> list = chatMessageManager.getMsg(App.UserId(), otherId, currentPage, groupId);

                // 获取List中需要重发的消息
                List sendFailList = getSendFailList(list);
                if (sendFailList.size() > 0) {
                    // 与服务器联系，更新本页消息的状态
                    new SendFailThread(sendFailList).start();
                }

                // The prepend is locked because worker threads add to the same list.
                synchronized (listDate) {
                    listDate.addAll(0, list);
                }
                listAdapter.notifyDataSetChanged();
                // Selecting row list.size() keeps the row that was on top before the prepend in
                // view: after 10 new rows it is row 10.
                myListView.setSelection(list.size());

                //已到最后一页时停止下拉
                if (currentPage == pageCount) {
                    myListView.setStopPull(true);
                }

            }
            // Called whether or not a page was loaded, with the advanced page number.
            myListView.onRefreshComplete(currentPage);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    isIdle = true;
                    // At rest on the last row, new rows auto-scroll into view (ALWAYS_SCROLL);
                    // elsewhere NORMAL leaves the reader's position alone. isLastItem records the
                    // same fact for handler code 50.
                    if (myListView.getLastVisiblePosition() == (myListView.getCount() - 1)) {
                        isLastItem = true;
                        myListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    } else {
                        isLastItem = false;
                        myListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                    }
                    final int firstVisibleItem = myListView.getFirstVisiblePosition();
                    break;
                default:
                    isIdle = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Acts only when the list is idle and longer than the screen, and only once per panel
            // toggle.
            if ((totalItemCount > visibleItemCount) && isIdle) {
                if (onClickFaceOrAdd) {
                    myListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    myListView.setSelection(listDate.size() - 1);
                    onClickFaceOrAdd = false;
                }
            }
        }
    }

    /** 录音按钮的触摸监听 **/
    class AudioOprationTouchListener implements View.OnTouchListener {
        /**
         * Y of the press, against which ACTION_MOVE measures how far the finger has moved.
         */
        private float startY;
        /**
         * True while the finger is far enough away that releasing discards the recording.
         */
        private boolean cancel = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                //按下动作
                case MotionEvent.ACTION_DOWN:
                    // A press starts recording only when none is running. The first press uses the
                    // recorder prepared by AudioTask; later presses build and start a new one.
                    // doStart returns true on error, which calls setAudioErrorArgument and leaves
                    // the switch at once.
                    if (chatForAudioVoice.RECODE_STATE != chatForAudioVoice.RECORD_ING) {
                        chatForAudioVoice.RECODE_STATE = chatForAudioVoice.RECORD_ING;
                        chatForAudioVoice.showVoiceDialog();
                        //申请焦点
                        boolean error = false;
                        // Transient focus is taken before recording and abandoned when the
                        // recording ends, fails or is cancelled.
                        getAudioManagerUtil().requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        if (firstRecorde) {
                            error = audioRecorder.doStart();

                            firstRecorde = false;
                            if (error) {
                                setAudioErrorArgument();
                                break;
                            }
                        }
                        //非第一次录音时重新创建录音对象
                        else {
                            try {
                                audioRecorder = new AudioRecorderEntity("voice", otherId);
                                audioRecorder.start(ChatTalkActivity.this);
                                error = audioRecorder.doStart();
                                if (error) {
                                    setAudioErrorArgument();
                                    break;
                                }
                            } catch (IllegalStateException e) {

                            } catch (IOException e) {

                            } catch (OaException e) {

                            }
                        }
                        // Only a started recording changes the button text and starts
                        // chatForAudioVoice.mythread.
                        if (!error) {
                            chatTalkFooter.audioBtn.setText(getResources().getString(R.string.chatLoosenEnd));
                            chatForAudioVoice.mythread();
                        }
                    }

                    // Recorded on every press, even when a recording was already running.
                    startY = event.getY();

                    break;
                //移动动作
                case MotionEvent.ACTION_MOVE:

                    if (chatForAudioVoice.RECODE_STATE == chatForAudioVoice.RECORD_ING) {
                        // Moving at least changeHeight, a seventh of the screen height (274 px on
                        // a 1920 px screen), in either direction marks the recording for
                        // cancelling; moving back within range clears the mark.
                        if (Math.abs(event.getY() - startY) >= changeHeight) {
                            chatForAudioVoice.dialog_img.setVisibility(ImageView.GONE);
                            chatForAudioVoice.dialog_text.setText(getResources().getString(R.string.chatLoosenUnsend));
                            chatTalkFooter.audioBtn.setText(getResources().getString(R.string.chatLoosenUnsend));
                            cancel = true;
                        } else {
                            chatForAudioVoice.dialog_img.setVisibility(ImageView.VISIBLE);
                            chatForAudioVoice.dialog_text.setText(getResources().getString(R.string.chatUpwardsCancelSending));
                            chatTalkFooter.audioBtn.setText(getResources().getString(R.string.chatLoosenEnd));
                            cancel = false;
                        }

                    }

                    break;
                //抬起动作
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release ends only a recording that is running, so a press whose start failed
                    // is ignored here.
                    if (chatForAudioVoice.RECODE_STATE == chatForAudioVoice.RECORD_ING) {
                        chatForAudioVoice.RECODE_STATE = chatForAudioVoice.RECODE_ED;
                        chatTalkFooter.audioBtn.setText(getResources().getString(R.string.chatHoldTalk));
                        if (chatForAudioVoice.dialog.isShowing()) {
                            chatForAudioVoice.dialog.dismiss();
                        }

                        try {
                            long time = (new Date()).getTime();
                            // Spins until 100 ms have passed since release or 10000 iterations
                            // have run, whichever comes first, before the recorder is stopped.
                            for (int i = 0; i < 10000; i++) {
                                //最多延时100毫秒
                                if (((new Date()).getTime() - time) > 100) {
                                    break;
                                }
                            }
                            audioRecorder.stop();
                            chatForAudioVoice.voiceValue = 0.0;
                        } catch (IOException e) {

                        }

                        // Too short (recodeTime below MIX_TIME) or cancelled: a cancel calls
                        // scanOldFile, drops audio focus and returns at once, leaving RECODE_STATE
                        // at RECODE_ED; a too-short recording shows a toast, resets the state to
                        // RECORD_NO and calls scanOldFile.
                        if (chatForAudioVoice.recodeTime < chatForAudioVoice.MIX_TIME || cancel) {
                            if (!cancel) {
                                ToastUtils.showShort(getResources().getString(R.string.chatRecordingTime));
                            } else {
                                chatForAudioVoice.scanOldFile(otherId);
                                getAudioManagerUtil().abandonAudioFocus();
                                return false;
                            }
                            chatForAudioVoice.RECODE_STATE = chatForAudioVoice.RECORD_NO;
                            chatForAudioVoice.scanOldFile(otherId);
                        } else {
                            // A long enough recording is uploaded as voice unless the recorded
                            // file for this chat is empty.
                            if (ChatUtil.getAmrSizeByChat(otherId, null) == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.chatRecordingErr));

                            } else {
                                uploadImg(ChatUtil.getAmrPathByChat(otherId), false, null);
                            }
                        }

                        //释放
                        getAudioManagerUtil().abandonAudioFocus();
                    }
                    break;

            }
            return false;
        }
    }

    /** 设置录音异常信息 **/
    private void setAudioErrorArgument() {
        // Cleanup for a recording that failed to start: stop the recorder, mark the state ended,
        // reset the button, drop focus and close the dialog.
        try {
            audioRecorder.stop();
        } catch (IOException e) {

        }

        chatForAudioVoice.RECODE_STATE = chatForAudioVoice.RECODE_ED;
        chatTalkFooter.audioBtn.setText(getResources().getString(R.string.chatHoldTalk));
        getAudioManagerUtil().abandonAudioFocus();
        if (chatForAudioVoice.dialog.isShowing()) {
            chatForAudioVoice.dialog.dismiss();
        }
    }

    /** 隐藏输入法、表情和添加功能 **/
    private void hideFooterView() {
        // Closes the keyboard and whichever panel is open, keeping the flags in step with
        // visibility.
        imm.hideSoftInputFromWindow(chatTalkFooter.edityMessage.getWindowToken(), 0);
        if (isFaceShow) {
            faceLinearLayout.setVisibility(ListView.GONE);
            isFaceShow = false;
        }
        if (isAddFunctionShow) {
            addFuctionLinearLayout.setVisibility(ListView.GONE);
            isAddFunctionShow = false;
        }
    }

    /** 实现输入模块的所有监听 **/
    class ChatFooterListener implements ChatTalkFooter.ChatTalkFooterListener {
        @Override
        public void afterOnclick(View v) {
            // Face button: switches the list to ALWAYS_SCROLL and sets onClickFaceOrAdd so the
            // newest message stays visible, hides the keyboard, then toggles the face panel;
            // showing it also hides the add panel.
            int id = v.getId();
            /** 表情图标 **/
            if (id == R.id.face_btn) {
                /** 表情按钮 **/
                myListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                onClickFaceOrAdd = true;
                imm.hideSoftInputFromWindow(chatTalkFooter.edityMessage.getWindowToken(), 0);
                if (!isFaceShow) {
                    faceLinearLayout.setVisibility(ListView.VISIBLE);
                    isFaceShow = true;

                    addFuctionLinearLayout.setVisibility(ListView.GONE);
                    isAddFunctionShow = false;
                }
                //如果表情已经显示则隐藏
                else {
                    faceLinearLayout.setVisibility(ListView.GONE);
                    isFaceShow = false;
                }
            } else if (id == R.id.face_back) {

                /** 表情回删 **/
                imm.hideSoftInputFromWindow(chatTalkFooter.edityMessage.getWindowToken(), 0);
                // The face panel's back key removes a whole face or one character; see
                // delFaceForEditText.
                delFaceForEditText();
            }
            /** 切换语音 **/
            else if (id == R.id.change_audio_btn) {
                // For the voice toggle this class only closes the keyboard and panels.
                hideFooterView();
            } else if (id == R.id.share_location_layout) {
                // The share screen returns coordinates and an address under LOC_SHARE.
                startActivityForResult(new Intent(mContext, ChatShareLocationActivity.class).putExtra("isLocFlag", "location"), LOC_SHARE);
            } else if (id == R.id.player) {
                /** 发送按钮 **/
                if (!isHideSend) {
                    // If the input box was active, the keyboard is reopened unless the face panel
                    // is showing, and the box keeps focus.
                    if (!isFaceShow) {
                        imm.showSoftInput(chatTalkFooter.edityMessage, 0);
                    }
                    chatTalkFooter.edityMessage.setFocusable(true);
                    chatTalkFooter.edityMessage.requestFocus();
                }

                // A message-less SendMessageThread sends the current editor text as a new message.
                new SendMessageThread().start();
            }
            /** 点击添加按钮的时候，显示添加选项 **/
            else if (id == R.id.bottom_add) {
                myListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                onClickFaceOrAdd = true;
                imm.hideSoftInputFromWindow(chatTalkFooter.edityMessage.getWindowToken(), 0);
                //表情如果显示则隐藏
                if (isFaceShow) {
                    faceLinearLayout.setVisibility(ListView.GONE);
                    isFaceShow = false;
                }
                // Toggles the add panel, after closing the face panel.
                if (isAddFunctionShow) {
                    addFuctionLinearLayout.setVisibility(ListView.GONE);
                    isAddFunctionShow = false;
                } else {
                    addFuctionLinearLayout.setVisibility(ListView.VISIBLE);
                    isAddFunctionShow = true;
                }

                // With media read permission granted in full, memoryShotCut looks for a screenshot
                // taken in the last 30 seconds.
                XXPermissionsUtil.getInstance().with(mContext).mediaReadPermissions(true, false).showWindowTips(getString(R.string.permission_description_media), getString(R.string.permission_description_media_desc)).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> allGranted, boolean all) {
                        if (all) {
                            memoryShotCut();
                        } else {
                            ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean denied) {
                        ToastUtils.showShort(getString(R.string.manually_open_permission_storage));
                    }
                });

            }
            /** 选取已有照片 **/
            else if (id == R.id.select_photo) {
                //调用系统相册的接口
                ChatUtil.pickPhoto(ChatTalkActivity.this);

                // The picked image comes back through onActivityResult, where the 10001 branch
                // uploads it.
                hideFooterView();

            }
            /** 拍摄照片 **/
            else if (id == R.id.select_from_camera) {
                XXPermissionsUtil.getInstance().with(mContext).permission(Permission.CAMERA).showWindowTips(getString(R.string.permission_description_camera), getString(R.string.permission_description_camera_desc6)).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> allGranted, boolean all) {

                        if (all) {
                            // The photo goes into this chat's folder under a generated name ending
                            // in .jpg, and picPath keeps the full path for the 10002 branch of
                            // onActivityResult.
                            String path = ChatUtil.getImageOrVoicPath(otherId);
                            String filename = ChatUtil.gainedNo() + ".jpg";
                            ChatUtil.takePhoto(ChatTalkActivity.this, path, filename);
                            picPath = path + "/" + filename;
                            hideFooterView();
                        } else {
                            ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips));
                        }

                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean denied) {
                        ToastUtils.showShort(getString(R.string.permission_description_camera_manually_open_tips));
                    }
                });

            } else if (id == R.id.select_file) {
                //从文件选择
                Intent intent = new Intent();
                // Request code 2 returns the chosen files under "upload_attachments".
                intent.setClass(mContext, UploadMainActivity.class);
                startActivityForResult(intent, 2);
                hideFooterView();
            } else if (id == R.id.face1) {
                // Rebuilds the emoji pages.
                addViewPager();
            } else if (id == R.id.face2) {
                // Replaces the adapter of the last page's grid with a FaceAdapter.
                adapter = new FaceAdapter(ChatTalkActivity.this, ChatTalkActivity.this, faceItemWidth);
                faceListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /** 发送已读或已接收状态 **/
    public void addReadState(final ChatMessageItemModel message) {
        // Reports the state on a new thread after a 100 ms pause: messages with a voice path send
        // flag true, others false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                }
                if (message.getVoicePath() != null && !"".equals(message.getVoicePath())) {
                    sendStateForService(message, true);
                } else {
                    sendStateForService(message, false);
                }
            }
        }).start();
    }

    /** 向服务器发送已读或已接收状态，失败时重试，成功后更新本地已读状态 **/
    private boolean sendStateForService(ChatMessageItemModel message, boolean flag) {
        HttpConnect httpans = null;

        try {
            // The state report names the partner as sender and this user as receiver.
            URL url = new URL(com.oa8000.libcore.common.App.ServerUrl() + "/OAapp/HtClientServlet4");
            httpans = new HttpConnect(url, "POST", "UTF-8");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("sender", chatPersonID);
            map.put("receiver", App.UserId());
            map.put("clientId", message.getClientId());
            if (flag) {
                //表示已读
                map.put("state", 4);
            } else {
                //表示已接收
                map.put("state", 3);
            }
            // Up to 10 attempts 5 seconds apart; because the pause follows each failed attempt, 10
            // failures sleep about 50 seconds in all. Service-not-found calls stop() and returns
            // false, success marks the message read and ends the loop, and any exception returns
            // true.
            for (int i = 0; i < 10; i++) {
                httpans.request(map);
                if (httpans.checkServiceNotFoundError()) {
                    //服务不可用时停止
                    stop();
                    return false;
                }
                if (httpans.checkServiceReturnSuccess()) {
                    // The local read state becomes "1" for either flag.
                    message.setReadState("1");
                    chatMessageManager.updateReadStateByMsgId(message.getMessageId(), message.getReadState());
                    break;
                }
                Thread.sleep(5 * 1000);
            }
        } catch (Exception e) {
            return true;
        } finally {
            if (httpans != null) {
                httpans.closeConnection();
            }
        }
        return true;
    }

    /** 与服务器交互，把在线已读的消息发送给服务器，然后拿到服务器返回已读状态设置到信息中 **/
    public HashMap sendReceiverStateForServiceAndGetReadMessageMap(HashMap<String, ChatMessageItemModel> msgMap) {
        HashMap<String, String> map = null;
        HttpConnect httpans = null;
        try {
            // Sends the locally known receiver states and reads back the server's: each message
            // with a non-empty receiverState goes in as clientId set to its message id plus state.
            // The result maps clientId to state, also written into matching database rows, and is
            // null when the adapter has stopped, the service is missing, the reply type is not
            // "1", or an exception occurs before the map is made.
            URL url = new URL(com.oa8000.libcore.common.App.ServerUrl() + "/OAapp/HtClientServlet3");
            httpans = new HttpConnect(url, "POST", "UTF-8");
            JSONArray arr = new JSONArray();

            for (Object o : msgMap.keySet()) {
                JSONObject jsonitem = new JSONObject();
                ChatMessageItemModel msg = msgMap.get(o);
                jsonitem.put("clientId", msg.getMessageId());
                if (msg.getReceiverState() != null && !"".equals(msg.getReceiverState())) {
                    jsonitem.put("state", msg.getReceiverState());
                    arr.put(jsonitem);
                }
            }
            // Checked after building the array and before any network call.
            if (listAdapter.stop) {
                return null;
            }

            Map<String, Object> stateMap = new HashMap<String, Object>();
            stateMap.put("senderId", App.UserId());
            stateMap.put("receiverId", chatPersonID);
            stateMap.put("array", arr);
            httpans.request(stateMap);
            if (httpans.checkServiceNotFoundError()) {
                stop();
                return null;
            }
            JSONObject MapHttpans = httpans.responseByObjectForState();
            String returnType = JsonUtil.getJasonValue(MapHttpans, "type", "");

            if ("1".equals(returnType)) {
                map = new HashMap<String, String>();
                JSONArray readmMsg = new JSONArray(JsonUtil.getJasonValue(MapHttpans, "info", ""));
                for (int i = 0; i < readmMsg.length(); i++) {
                    JSONObject msg = readmMsg.getJSONObject(i);
                    String id = JsonUtil.getJasonValue(msg, "clientId", "");
                    String state = JsonUtil.getJasonValue(msg, "state", "");
                    map.put(id, state);
                    ChatDb chatDb = chatMessageManager.getChatDbByMsgId(id);
                    if (chatDb != null) {
                        chatDb.setReceiverState(state);
                        chatMessageManager.updateChatDbMsg(chatDb);
                    }
                }
            }

        } catch (Exception e) {

        } finally {
            if (httpans != null) {
                httpans.closeConnection();
            }
        }
        return map;
    }

    /** 对象销毁的话需要通知所有的线程都停止工作 **/
    private void stop() {
        // The flags read by the adapter's workers go up first, then a separate thread calls
        // noticeServiceLogout("kickStatus") on the shared message thread.
        finish = true;
        listAdapter.stop = true;
        stop = true;
        listAdapter.downStop = true;
        executeKickStatus();
    }

    /** 通知服务下线的线程 **/
    private void executeKickStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                chatGetMessageThread.noticeServiceLogout("kickStatus");
            }
        }).start();
    }

    /**
     * 发送文字消息到服务器，成功时更新接收状态，否则设置为发送失败
     */
    private String SendMessageForService(ChatMessageItemModel chatMessage) {
        HttpConnect httpans = null;
        try {
            // Posts one text message to HtClientServlet1 and records the outcome on the message
            // and its database row.
            URL url = new URL(com.oa8000.libcore.common.App.ServerUrl() + "/OAapp/HtClientServlet1");
            httpans = new HttpConnect(url, "POST", "UTF-8");
            Map<String, Object> map = new HashMap<String, Object>();
            byte[] bytes = null;
            // A new message takes the editor text; a resend takes the stored text.
            if (chatMessage == null) {
                bytes = chatTalkFooter.edityMessage.getText().toString().getBytes();
            } else {
                bytes = chatMessage.getMessage().getBytes();
            }

            // Example of the swap below: "hi" encodes to "aGk=" and is sent as "aGk#7x;".
            String messageStr = new String(Base64.encodeBytes(bytes));
            //由于Base64加密会有特殊字符需要替换
            if (messageStr.contains("+")) {
                messageStr = messageStr.replace("+", "#6x;");
            }
            if (messageStr.contains("=")) {
                messageStr = messageStr.replace("=", "#7x;");
            }
            // One timestamp format for message and summary-row times.
            SimpleDateFormat chatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A new message is built and saved before the request, so it is stored even if sending
            // then fails; a resend reuses the saved one.
            boolean isNewMessage = chatMessage == null;
            if (isNewMessage) {
                chatMessage = new ChatMessageItemModel();

                // The local id goes out as chatId and is what replies and later state checks match
                // against.
                chatMessage.setMessageId(ChatMessageManager.gainedNo());

                chatMessage.setSender(App.UserId());

                chatMessage.setReceiver(chatPersonID);

                chatMessage.setGroupId(groupId);

                // clientId stays empty and receiverState "0" until the server answers.
                chatMessage.setClientId("");

                chatMessage.setReceiverState("0");

                chatMessage.setReadState("0");

                chatMessage.setSenderName(App.UserFullInformation().getUserName());

                chatMessage.setType("0");

                chatMessage.setReceiverName(chatPersonName);

                chatMessage.setChatTime(chatTime.format(new Date()));

                chatMessage.setCreateTime(chatTime.format(new Date()));

                chatMessage.setGroupType(groupType + "");

                chatMessage.setMessage(chatTalkFooter.edityMessage.getText().toString());

                //表示给别人发信息
                chatMessageManager.saveMsg(chatMessage);
            }

            map.put("command", "sendAndroid");
            map.put("sender", App.UserId());
            map.put("receiver", chatPersonID);
            map.put("content", messageStr);
            map.put("groupId", groupId);
            map.put("chatId", chatMessage.getMessageId());

            // The summary row for this conversation shows the message text as its latest content.
            ChatNewItemModel cModel = new ChatNewItemModel();
            cModel.setId(App.UserId() + otherId);

            cModel.setSenderId(chatPersonID);

            cModel.setSenderName(chatPersonName);

            cModel.setContent(chatMessage.getMessage());

            cModel.setSendTime(chatTime.format(new Date()));

            cModel.setCreateTime(chatTime.format(new Date()));

            cModel.setUpdateTime(chatTime.format(new Date()));

            cModel.setUncheckNum("0");

            cModel.setGroupId(groupId);

            cModel.setGroupName(groupName);

            cModel.setUserId(App.UserId());

            cModel.setGroupType(groupType + "");

            if (groupId != null && !"".equals(groupId)) {
                cModel.setTypeFlg("1");
            } else {
                cModel.setTypeFlg("0");
            }

            if (type != null && "update".equals(type)) {
                chatMessageManager.updateChatNew(cModel);
            } else {
                chatMessageManager.saveChatNew(cModel);
                if ("insert".equals(type)) {
                    type = "update";
                }
            }

            // The list is the adapter's, so it grows on the main thread, before message 0's refresh.
            if (isNewMessage) {
                ChatMessageItemModel sent = chatMessage;
                runOnUiThread(() -> listDate.add(sent));
            }
            // First refresh, before the request: the SEND_MESSAGE branch redraws, scrolls to the
            // end and clears the input box.
            Message message = handler.obtainMessage();
            message.what = 0;
            handler.sendMessage(message);
            httpans.request(map);
            // An unsuccessful response marks the message failed, clientId empty and receiverState
            // "5", in memory and in the database, so getSendFailList picks it up on a later load.
            if (!httpans.checkServiceReturnSuccess()) {
                chatMessage.setClientId("");
                chatMessage.setReceiverState("5");
                ChatDb chatDb = chatMessageManager.getChatDbByMsgId(chatMessage.getMessageId());
                if (chatDb != null) {
                    chatDb.setClientId("");
                    chatDb.setReceiverState("5");
                    chatMessageManager.updateChatDbMsg(chatDb);
                }
            } else {
                JSONObject mapReply = null;
                try {
                    mapReply = httpans.responseByObjectForState();
                } catch (Exception e) {

                }

                //增加jsonObject是否为null的验证
                if (mapReply != null && !"".equals(mapReply)) {
                    String type = JsonUtil.getJasonValue(mapReply, "type", "");

                    if ("1".equals(type)) {
                        JSONObject msg;
                        String clientId = "";
                        String receiveState = "1";

                        //服务器返回“already exist”表示消息已存在
                        if ("already exist".equals(JsonUtil.getJasonValue(mapReply, "info", ""))) {
                            // An "already exist" reply means the server has the message: its own
                            // id becomes the clientId and the state stays "1".
                            clientId = chatMessage.getMessageId();
                        } else {
                            // Otherwise info holds a JSON object with the server's clientId and
                            // receiveState.
                            msg = new JSONObject(JsonUtil.getJasonValue(mapReply, "info", ""));
                            clientId = JsonUtil.getJasonValue(msg, "clientId", "");
                            receiveState = JsonUtil.getJasonValue(msg, "receiveState", "");
                            // A server state of "0" is stored as "5", the same failed state used
                            // above.
                            if (receiveState.equals("0")) {
                                receiveState = "5";
                            }
                        }

                        chatMessage.setClientId(clientId);
                        chatMessage.setReceiverState(receiveState);
                        ChatDb chatDb = chatMessageManager.getChatDbByMsgId(chatMessage.getMessageId());
                        if (chatDb != null) {
                            chatDb.setClientId(clientId);
                            chatDb.setReceiverState(receiveState);
                            chatMessageManager.updateChatDbMsg(chatDb);
                        }
                    }
                }
            }
            // Second refresh shows the updated state.
            message = handler.obtainMessage();
            message.what = 0;
            handler.sendMessage(message);
        } catch (Exception e) {
            // Any exception marks the message failed, if it was created by then.
            if (chatMessage != null) {
                uploadFail(chatMessage);
            }
        } finally {
            if (httpans != null) {
                httpans.closeConnection();
            }
            sendMessagNoticeToChatMain();
        }
        // The returned string is the same on every path.
        return "success";
    }

    /**
     * 取出状态为发送失败的消息放在list集合中
     */
    private List getSendFailList(List<ChatMessageItemModel> list) {
        // Collects messages whose receiverState is "5", skipping null entries; an empty list gives
        // an empty result.
        List sendFailList = new ArrayList();
        ChatMessageItemModel ms;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ms = list.get(i);
                if (ms != null) {
                    if (ms.getReceiverState() != null && ms.getReceiverState().equals("5")) {
                        sendFailList.add(ms);
                    }
                }
            }
        }
        return sendFailList;
    }

    /** 查询消息在服务器的接收状态并更新到本地 **/
    public void sendFailForServiceAndGetReadMessage(List<ChatMessageItemModel> sendFailList) {
        HttpConnect httpans = null;
        try {
            // Asks HtClientServlet6 for the current state of each failed message.
            URL url = new URL(com.oa8000.libcore.common.App.ServerUrl() + "/OAapp/HtClientServlet6");
            httpans = new HttpConnect(url, "POST", "UTF-8");
            String clientIds = "";
            // Local message ids are joined with a trailing ';': ids A and B become "A;B;".
            for (int i = 0; i < sendFailList.size(); i++) {
                clientIds = clientIds + sendFailList.get(i).getMessageId() + ";";
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("sender", App.UserId());
            map.put("clientId", clientIds);
            httpans.request(map);
            if (httpans.checkServiceNotFoundError()) {
                stop();
                return;
            }
            JSONArray mapHttpans = httpans.responseByArrayForState();
            for (int i = 0; i < mapHttpans.length(); i++) {
                JSONObject json = mapHttpans.getJSONObject(i);
                // Each reply entry carries the local id as chatId together with its receiveState.
                String clientId = JsonUtil.getJasonValue(json, "chatId", "");
                String state = JsonUtil.getJasonValue(json, "receiveState", "");
                //更新数据库
                ChatDb chatDb = chatMessageManager.getChatDbByMsgId(clientId);
                if (chatDb != null) {
                    chatDb.setReceiverState(state);
                    chatMessageManager.updateChatDbMsg(chatDb);
                }
                //更新本地列表
                for (int j = 0; j < sendFailList.size(); j++) {
                    // The entries came from listDate or from a page about to be added to it, so
                    // changing them here changes the rows on screen; MESSAGE_RECEIVER_IS_IMAGE
                    // below only redraws.
                    ChatMessageItemModel info = sendFailList.get(j);
                    if (info.getMessageId().equals(clientId)) {
                        info.setReceiverState(state);
                    }
                }
            }
            Message message = handler.obtainMessage();
            message.what = MESSAGE_RECEIVER_IS_IMAGE;
            handler.sendMessage(message);
        } catch (Exception e) {
        } finally {
            if (httpans != null) {
                httpans.closeConnection();
            }
        }
    }

    /**
     * Right button of the member popup: opens SelectUserActivity with companyFlg 0; the chosen
     * users come back as "selectPerson" and are added to this group in onActivityResult.
     */
    class addPersonOnclickListener implements PopuJar.OnPopuRightClickListener {

        List<ContactModel> list = null;


        public void setSelectedList(List<ContactModel> list) {
            this.list = list;
        }


        @Override
        public void onRightClick() {
            Intent intent = new Intent();
            intent.setClass(ChatTalkActivity.this, SelectUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("companyFlg", 0);
            intent.putExtras(bundle);
            startActivityForResult(intent, SELECTED_PEOPLE);
        }
    }

    /**
     * One class handles both item clicks and dismissal of the member popup; groupListPop creates a
     * separate instance for each.
     */
    class ChatPopMenuItemOnclickListener implements PopuJar.OnPopuItemClickListener, PopuJar.PopuJarOnDismissListener {
        List<ContactModel> listContact;


        public ChatPopMenuItemOnclickListener(List<ContactModel> list) {
            this.listContact = list;
        }

        @Override
        public void onItemClick(PopuJar parent, int pos, int resId) {
            //pos取得群list一行

            ContactModel contactModel = listContact.get(pos);
            // Picking yourself only shows a toast.
            if (contactModel.getId().equals(App.UserId())) {
                ToastUtils.showShort(getResources().getString(R.string.chatDoNotChooseSelf));
            } else {
                if (!listContact.isEmpty()) {

                    // Opens a new single chat with the picked member, whose summary id is
                    // App.UserId() + member id, then unregisters and finishes this screen.
                    ChatNewItemModel chatNewItemModel = new ChatNewItemModel();
                    chatNewItemModel.setId(App.UserId() + contactModel.getId());
                    chatNewItemModel.setSenderId(contactModel.getId());
                    chatNewItemModel.setSenderName(contactModel.getName());
                    Intent intent = new Intent();
                    intent.setClass(ChatTalkActivity.this, ChatTalkActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatNewItem", chatNewItemModel);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    removeRegister();
                    finish();
                    // Clears that conversation's unread count and then marks nested chat, so
                    // updateChatNewNum sees the flag as it was before this click.
                    updateChatNewNum(App.UserId() + contactModel.getId());
                    ChatThreadManager.isMultilevelChat = true;
                }
                sendMessagNoticeToChatMain();
            }
        }

        @Override
        public void popuJarOnDismiss() {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request-specific branches need RESULT_OK; the selectPerson and 1006 checks further
        // down run for any result code.
        if (resultCode == RESULT_OK) {
            /** 拍照返回 **/
            if (requestCode == 10002) {
                // Camera result: uploads the photo saved at picPath, or warns if no file is there.
                if (picPath == null || !new File(picPath).exists()) {
                    ToastUtils.showShort(R.string.chatSelectFileError);
                    return;
                }
                uploadImg(picPath, true, null);
            }
            /** 选择从相册上传文件 **/
            else if (requestCode == 10001) {
                if (intent == null) {
                    return;
                }
                // Gallery result: the URI is turned into a file path; a null URI or path ends
                // quietly, and a missing file or a directory shows a toast.
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }
                String path = ChatUtil.getPath(ChatTalkActivity.this, uri);
                if (path == null) {
                    return;
                }
                File file = new File(path);
                if (!file.exists() || file.isDirectory()) {
                    ToastUtils.showShort(R.string.chatNoFindFile);
                    return;
                }
                //execute upload file
                LoggerUtil.e("path");
                uploadImg(path, true, null);
            } else if (requestCode == PICK_PERSON) {
                if (intent == null) {
                    return;
                }
                // Contact picker result: reads the picked contact's _ID and passes it with
                // telNumber to ChatUtil.editContact.
                Uri contactData = intent.getData();
                Cursor c = getContentResolver().query(contactData, null, null, null, null);
                c.moveToFirst();
                String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                c.close();
                ChatUtil.editContact(ChatTalkActivity.this, telNumber, contactId);
            } else if (requestCode == LOC_SHARE) {
                if (intent == null) {
                    return;
                }
                // Fixed defaults are used when the share screen leaves out the coordinates.
                receiveLongitude = intent.getDoubleExtra("sendLongitude", 116.407525);
                receiveLatitude = intent.getDoubleExtra("sendLatitude", 39.904030);
                receiveAddress = intent.getStringExtra("sendAdd");
                uploadWebViewMethod(receiveLongitude, receiveLatitude, receiveAddress, null);
            } else if (requestCode == 2) {
                if (intent == null || intent.getExtras() == null) {
                    return;
                }
                // Attachments go one after another: the callback counts finished uploads and
                // starts the next, so for 3 files it starts index 1 after the first, index 2 after
                // the second, and stops once the count reaches 3.
                final List files = intent.getExtras().getParcelableArrayList("upload_attachments");
                if (files != null && files.size() > 0) {
                    uploadFileNum = 0;
                    fileUploadCallback = new ServiceCallback<String>() {

                        @Override
                        public void setResult(String s) {
                            uploadFileNum++;
                            if (uploadFileNum >= files.size()) {
                                return;
                            }
                            uploadFileAction(fileUploadCallback, (FileEntity) files.get(uploadFileNum));
                        }
                    };
                    //开始上传
                    uploadFileAction(fileUploadCallback, (FileEntity) files.get(uploadFileNum));
                }
            }
        }
        //选择人员列表（增加群组人）
        if (intent != null && intent.getExtras() != null && intent.getSerializableExtra("selectPerson") != null) {
            // Selected user ids are joined with a trailing ';', such as "u1;u2;", and added to the
            // current group.
            List<SelectModel> selectUser = (List<SelectModel>) intent.getSerializableExtra("selectPerson");
            String userId = "";
            for (int j = 0; j < selectUser.size(); j++) {
                userId += selectUser.get(j).getUserId() + ";";
            }

            //添加群成员
            addMoreUserInUserGroup(groupId, userId);
        }

        //从创建群聊返回时关闭当前界面
        if (requestCode == 1006) {
            // The add-discussion-group screen marks its result with fromActivity; this screen then
            // finishes.
            if (intent != null && "ChatAddDiscussionGroup".equals(intent.getStringExtra("fromActivity"))) {
                finish();
            }
        }
    }

    private void uploadFileAction(final ServiceCallback<String> fileUploadCallback, final FileEntity file) {
        // The local id is generated before the upload and sent as chatId, so the server and the
        // saved message share it.
        final String chatId = ChatMessageManager.gainedNo();
        // The file entity goes as a one-element JSON array built by Gson, with type "3".
        MessageNetApi
                .getInstance()
                .uploadImageFileForWapChat("[" + JsonUtil.instance().getGson().toJson(file) + "]", App.UserId(), chatPersonID, groupId, "3", "", chatId, response -> {
                    JSONObject object = new JSONObject();
                    try {
                        // The reply's info object supplies fileType, aSize and fileStorageId,
                        // stored as JSON in reserve3; a parse error keeps whatever was filled
                        // before it.
                        JSONObject attach = new JSONObject(response).getJSONObject("info");
                        object.put("fileType", JsonUtil.getJasonValue(attach, "fileType"));
                        object.put("aSize", JsonUtil.getJasonValue(attach, "aSize"));
                        object.put("fileStorageId", JsonUtil.getJasonValue(attach, "fileStorageId"));
                    } catch (JSONException e) {
                    }
                    SimpleDateFormat chatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    ChatMessageItemModel message = new ChatMessageItemModel();
                    message.setMessageId(chatId);
                    message.setSender(App.UserId());
                    message.setReceiver(chatPersonID);
                    message.setGroupId(groupId);
                    message.setClientId("");
                    message.setReceiverState("0");
                    message.setReadState("0");
                    message.setSenderName(App.UserFullInformation().getUserName());
                    message.setType("0");
                    message.setReceiverName(chatPersonName);
                    message.setChatTime(chatTime.format(new Date()));
                    message.setCreateTime(chatTime.format(new Date()));
                    message.setGroupType(groupType + "");
                    message.setMessage(file.getFileName().toString());
                    //文件信息
                    message.setReserve3(object.toString());
                    // Saved only after the upload has answered, unlike the text, image, voice and
                    // location paths.
                    chatMessageManager.saveMsg(message);
                    ChatNewItemModel cModel = new ChatNewItemModel();
                    cModel.setId(App.UserId() + otherId);
                    cModel.setSenderId(chatPersonID);
                    cModel.setSenderName(chatPersonName);
                    cModel.setContent(file.getFileName().toString());
                    cModel.setSendTime(chatTime.format(new Date()));
                    cModel.setCreateTime(chatTime.format(new Date()));
                    cModel.setUpdateTime(chatTime.format(new Date()));
                    cModel.setUncheckNum("0");
                    cModel.setGroupId(groupId);
                    cModel.setGroupName(groupName);
                    cModel.setUserId(App.UserId());
                    cModel.setGroupType(groupType + "");
                    if (groupId != null && !"".equals(groupId)) {
                        cModel.setTypeFlg("1");
                    } else {
                        cModel.setTypeFlg("0");
                    }
                    if (type != null && "update".equals(type)) {
                        chatMessageManager.updateChatNew(cModel);
                    } else {
                        chatMessageManager.saveChatNew(cModel);
                        if ("insert".equals(type)) {
                            type = "update";
                        }
                    }
                    // Added under the list lock, then the handler refreshes.
                    synchronized (listDate) {
                        listDate.add(message);
                    }
                    sendMessageToHandler(0, null);
                    sendMessagNoticeToChatMain();
                    // Starts the next file, so each file waits for the previous response.
                    fileUploadCallback.setResult("");
                });
    }

    /** 获取音频管理器 **/
    public synchronized AudioManagerUtil getAudioManagerUtil() {
        // synchronized so concurrent callers receive the same instance.
        if (audioManagerUtil == null) {
            audioManagerUtil = new AudioManagerUtil(ChatTalkActivity.this);
        }
        return audioManagerUtil;
    }

    /**
     * Created in initInfo; the no-argument Handler constructor binds it to the thread that runs
     * initInfo, and worker threads post here to change views.
     */
    public HHandler handler;

    /**
     * 处理消息的handler
     */
    public class HHandler extends Handler {
        WeakReference<Activity> weakReference;

        public HHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        /**
         * 根据消息类型更新界面
         */
        @Override
        public void handleMessage(Message msg) {
            // SEND_MESSAGE: redraw, scroll to the end and empty the input box.
            if (msg.what == SEND_MESSAGE) {
                listAdapter.notifyDataSetChanged();
                myListView.setSelection(listAdapter.getCount() - 1);
                chatTalkFooter.edityMessage.setText("");
            } else if (msg.what == CHANGE_DIALOG_IMAGE) {
                chatForAudioVoice.setDialogImage();
            } else if (msg.what == FINISH_AUDIO) {
                // Stops a recording that is still running, shows the time-limit toast and uploads
                // the file unless it is empty, as a normal release would.
                if (chatForAudioVoice.RECODE_STATE == chatForAudioVoice.RECORD_ING) {
                    chatForAudioVoice.RECODE_STATE = chatForAudioVoice.RECODE_ED;
                    if (chatForAudioVoice.dialog.isShowing()) {
                        chatForAudioVoice.dialog.dismiss();
                    }

                    try {
                        audioRecorder.stop();
                        chatForAudioVoice.voiceValue = 0.0;
                    } catch (IOException e) {

                    }
                    ToastUtils.showShort(R.string.chatMaximumTimeLimit);
                    //弹出提示信息
                    chatTalkFooter.audioBtn.setText(getResources().getString(R.string.chatHoldTalk));
                    if (ChatUtil.getAmrSizeByChat(otherId, null) == 0) {
                        ToastUtils.showShort(R.string.chatRecordingErr);
                    } else {
                        uploadImg(ChatUtil.getAmrPathByChat(otherId), false, null);
                    }
                    //释放
                    getAudioManagerUtil().abandonAudioFocus();
                }

            } else if (msg.what == HEAR) {
                // obj is the adapter's ViewHolder; the duration is shown with a trailing double
                // quote, so 5 shows as 5", and the receiver state becomes "4".
                ChatListAdapter.ViewHolder holder = (ChatListAdapter.ViewHolder) msg.obj;
                holder.chatVoiceTime.setText(holder.message.getVoiceLength() + "\"");
                holder.message.setReceiverState("4");
            } else if (msg.what == READED) {
                ChatListAdapter.ViewHolder holder = (ChatListAdapter.ViewHolder) msg.obj;
                holder.message.setReceiverState("3");
            } else if (msg.what == UPDATE_IMAGE) {
                // Shows the loaded image, keeps the view at the bottom if this is the last
                // message, and in a single chat reports an unread message without a voice path
                // through addReadState.
                ChatListAdapter.ViewHolder holder = (ChatListAdapter.ViewHolder) msg.obj;
                holder.chatImageOther.setImageBitmap(holder.bmp);
                holder.chatImageOther.setVisibility(View.VISIBLE);
                if (holder.message.getMessageId().equals(listDate.get(listAdapter.getCount() - 1).getMessageId())) {
                    myListView.setSelection(listAdapter.getCount() - 1);
                }
                if ((groupId == null || "".equals(groupId)) && (holder.message.getReadState() != null && holder.message.getReadState().equals("0")) && holder.message.getVoicePath() == null) {
                    addReadState(holder.message);
                }
                final String path = holder.message.getImgPath();
                // Tapping the image opens ChatImageActivity with the path, partner id and group
                // id.
                holder.chatImageOther.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        intent.setClass(ChatTalkActivity.this, ChatImageActivity.class);
                        intent.putExtra("filePath", path);
                        intent.putExtra("chatPersonId", getChatPersonId());
                        intent.putExtra("groupId", getGroupId());
                        startActivity(intent);
                    }
                });
                //重发消息
            } else if (msg.what == SEND_AGAIN) {
                //图片、语音或文字重发
                ChatMessageItemModel mesage = (ChatMessageItemModel) msg.obj;
                // A resend picks the image path first, then the voice path, and otherwise resends
                // the text.
                if (mesage.getImgPath() != null && !"".equals(mesage.getImgPath())) {
                    uploadImg(null, true, mesage);
                } else if (mesage.getVoicePath() != null && !"".equals(mesage.getVoicePath())) {
                    uploadImg(null, false, mesage);
                } else {
                    new SendMessageThread(mesage).start();
                }
            } else if (msg.what == SELECT_NUMBER_ITEM) {
                int type = msg.arg1;
                String cellPhoneNumber = (String) msg.obj;
                dialogItemSelected(cellPhoneNumber, type);
            } else if (msg.what == SELECT_CONTENT_MENU) {
                int type = msg.arg1;
                int pos = msg.arg2;
                ChatMessageItemModel message = (ChatMessageItemModel) msg.obj;
                contentItemSelected(message, type, pos);
            } else if (msg.what == HIDE_VOICE_UNCLICK) {

                // chatVoiceFlg 1 switches to in-call mode with the speaker off and microphone
                // muted, at full music volume with a wired headset and zero without; 0 turns the
                // speaker back on in normal mode and re-applies the current volume. Either way the
                // voice row's unclicked marker is hidden.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                if (ChatThreadManager.chatVoiceFlg == 1) {

                    audioManager.setMode(AudioManager.MODE_IN_CALL);

                    audioManager.setSpeakerphoneOn(false);

                    audioManager.setMicrophoneMute(true);

                    if (audioManager.isWiredHeadsetOn()) {

                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);

                    } else {

                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);

                    }

                } else if (ChatThreadManager.chatVoiceFlg == 0) {

                    audioManager.setSpeakerphoneOn(true);

                    audioManager.setMicrophoneMute(false);

                    audioManager.setMode(AudioManager.MODE_NORMAL);

                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);

                }

                ChatListAdapter.ViewHolder holder = (ChatListAdapter.ViewHolder) msg.obj;

                holder.chatVoiceOtherUnclick.setVisibility(View.GONE);
            } else if (msg.what == ALERT_NOTICE) {
                //子线程发来的SD卡提醒，在主线程弹出

                ToastUtils.showShort(R.string.chatNoSdCard);
            } else if (msg.what == MESSAGE_RECEIVER_IS_IMAGE) {
                // Plain redraw, used for image messages and for refreshed states.
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 50) {
                listAdapter.notifyDataSetChanged();
                if (isLastItem) {
                    myListView.setSelection(listAdapter.getCount() - 1);
                }
            } else if (msg.what == CUS_TOOL_TIP) {
                // A null obj, as sent by ChatTipsDelayThread, slides the banner back to y 0; any
                // other obj fills in the sender and text.
                if (msg.obj == null) {
                    navTipLayout.animate().y(ScreenUtils.dip2px(ChatTalkActivity.this, 0));
                } else {
                    navSenderTextView.setText(tipsGroupName + ":");
                    navMsgTextView.setText(tipsMessage);
                }
            } else if (msg.what == UPDATE_IMG_PATH) {
                ChatMessageItemModel message = (ChatMessageItemModel) msg.obj;
                ChatDb chatDb = chatMessageManager.getChatDbByMsgId(message.getMessageId());
                if (chatDb != null) {
                    chatDb.setImgPath(message.getImgPath());
                    chatMessageManager.updateChatDbMsg(chatDb);
                }
            } else if (msg.what == MEMORY_SHOT_CUT) {
                // Hides the screenshot strip when its 5-second timer fires.
                shotCutLayout.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    }

    /** 实现消息内容长按后功能实现 **/
    public void contentItemSelected(ChatMessageItemModel message, int typePosition, int position) {
        // Long-press menu on a message: 0 copies its text; 1 deletes it from the database and the
        // list, refreshes the summary row if it was the last message, and removes its local image
        // or voice file.
        String msgId = message.getMessageId();

        switch (typePosition) {

            case 0:
                //copy process
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                cm.setText(message.getMessage());
                break;

            case 1:
                chatMessageManager.deleteMsg(msgId);

                boolean isLastFlag = false;

                // Whether it was last has to be decided before remove shifts the list.
                if (position == listDate.size() - 1) {
                    isLastFlag = true;
                }

                listDate.remove(position);

                listAdapter.notifyDataSetChanged();

                if (isLastFlag) {
                    updateChatNew();
                }

                /**delete picture file that chatting by self to free memory**/
                if (message.getImgPath() != null && !"".equals(message.getImgPath())) {
                    String path = ChatUtil.getImageOrVoicPath(otherId);
                    // fileName keeps its leading '/': "/a/b/123.jpg" gives "/123.jpg", which is
                    // appended to this chat's folder path.
                    String fileName = message.getImgPath().substring(message.getImgPath().lastIndexOf("/"));

                    File file = new File(path + fileName);

                    if (file.exists()) {
                        file.delete();
                    }
                }

                /**delete voice file that chatting by self to free memory**/
                if (message.getVoicePath() != null && !"".equals(message.getVoicePath())) {
                    String path = ChatUtil.getImageOrVoicPath(otherId);

                    String fileName = message.getVoicePath().substring(message.getVoicePath().lastIndexOf("/"));

                    File file = new File(path + fileName);

                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateChatNew() {

        // Rebuilds the summary row from the new last message, with a bracketed label for image and
        // voice messages; an empty list deletes the row.
        if (listDate.size() > 0) {
            ChatMessageItemModel ms = listDate.get(listDate.size() - 1);

            ChatNewItemModel cModel = new ChatNewItemModel();

            cModel.setId(App.UserId() + otherId);

            cModel.setSenderId(chatPersonID);

            cModel.setSenderName(chatPersonName);

            if (ms.getImgPath() != null && !"".equals(ms.getImgPath())) {
                cModel.setContent("[" + getResources().getString(R.string.chatSelectPhoto) + "]");
            } else if (ms.getVoicePath() != null && !"".equals(ms.getVoicePath())) {
                cModel.setContent("[" + getResources().getString(R.string.chatVoice) + "]");
            } else {
                cModel.setContent(ms.getMessage());
            }
            cModel.setSendTime(ms.getChatTime());
            cModel.setUpdateTime(ms.getCreateTime());
            cModel.setUncheckNum("0");
            cModel.setGroupId(groupId);
            cModel.setGroupName(groupName);
            cModel.setUserId(App.UserId());
            if (groupId != null && !"".equals(groupId)) {
                cModel.setTypeFlg("1");
            } else {
                cModel.setTypeFlg("0");
            }
            chatMessageManager.updateChatNew(cModel);
        } else {
            chatMessageManager.deleteChatNew(App.UserId() + otherId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /** 界面不可见时隐藏输入法，并删除空的录音文件 **/
    @Override
    public void onStop() {
        super.onStop();
        // Closes the keyboard, then deletes zero-byte recordings from this chat's folder on a
        // background thread.
        imm.hideSoftInputFromWindow(chatTalkFooter.edityMessage.getWindowToken(), 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(ChatUtil.getImageOrVoicPath(otherId));
                if (file != null && file.exists()) {
                    File[] listFiles = file.listFiles();
                    for (int i = 0; i < listFiles.length; i++) {
                        // Only empty files whose names end in amr are deleted.
                        if (listFiles[i].getName().endsWith("amr") && listFiles[i].length() == 0) {
                            listFiles[i].delete();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 删除监听
     */

    public void removeRegister() {
        // Uses the same key choice as registerObj in initInfo.
        if (fromGroupUserList) {
            chatGetMessageThread.remove("chatTalkFromGroupUser");
        } else {
            chatGetMessageThread.remove("chatTalk");
        }

    }

    /** 销毁界面 **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference that onHomePressed stores and lets the adapter clear its web
        // views.
        ChatThreadManager.chatTalkAct = null;
        if (listAdapter != null) {
            listAdapter.clearWebView();
        }
    }


    @Override
    public void onBackPressed() {
        // Cleanup runs before super.onBackPressed finishes the activity.
        chatTalkDoBack();
        super.onBackPressed();
    }

    public void chatTalkDoBack() {
        //来自群用户列表
        if (fromGroupUserList) {
            // Opened from a group member list: clear the parent conversation's unread count and
            // end the nested-chat state.
            updateChatNewNum(recordChatNewId);
            sendMessagNoticeToChatMain();

            //多级聊天标志
            ChatThreadManager.isMultilevelChat = false;
        }
        executeClose();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in both cases, so the list still scrolls and the input box still takes
        // focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
            // Touching the list closes the panels and keyboard and records that the input box is
            // inactive.
            if (id == R.id.msg_listView) {
                faceLinearLayout.setVisibility(ListView.GONE);
                addFuctionLinearLayout.setVisibility(ListView.GONE);

                isFaceShow = false;
                isAddFunctionShow = false;
                imm.hideSoftInputFromWindow(chatTalkFooter.edityMessage.getWindowToken(), 0);
                isHideSend = true;
            } else if (id == R.id.edit_message) {
                // Touching the input box closes either panel and marks the box active.
                myListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                if (id == R.id.edit_message) {
                    if (isFaceShow) {
                        faceLinearLayout.setVisibility(ListView.GONE);
                        isFaceShow = false;
                    }
                }
                if (id == R.id.edit_message) {
                    if (isAddFunctionShow) {
                        addFuctionLinearLayout.setVisibility(ListView.GONE);
                        isAddFunctionShow = false;
                    }
                }

                isHideSend = false;
            }
        }
        return false;
    }

    /**
     * 更新聊天未读数
     */
    private void updateChatNewNum(final String msgId) {
        // Outside nested chats each call clears the row's unread count; inside one only a screen
        // opened from a group member list does.
        if (!ChatThreadManager.isMultilevelChat) {
            ChatNewDb chatDb = chatMessageManager.getChatNewDbByMsgId(msgId);
            if (chatDb != null) {

                chatDb.setUncheckNum("0");

                chatMessageManager.updateChatNewDbMsg(chatDb);
            }
        } else {
            if (fromGroupUserList) {
                ChatNewDb chatDb = chatMessageManager.getChatNewDbByMsgId(msgId);
                if (chatDb != null) {

                    chatDb.setUncheckNum("0");

                    chatMessageManager.updateChatNewDbMsg(chatDb);
                }
            }
        }
    }

    private void getGroupUserList() {
        // Loads the group's members and opens the popup, or shows a toast when there are none.
        MessageNetApi.getInstance().getGroupUserList(groupId, "", response -> {
            if (response.isEmpty()) {
                ToastUtils.showShort(R.string.chatGroupNone);
            } else {
                groupListPop(response);
            }
        });
    }

    private void groupListPop(List<ContactModel> listUser) {
        chatGroupListAdapter = new ChatGroupListAdapter(this, listUser);
        PopuJar popuJar = new PopuJar(this, getWindow(), chatGroupListAdapter, true, getResources().getString(R.string.chatMemberList), false, false);
        popuJar.setIsTransparent(coverTextView);
        // Separate listener instances handle item clicks and dismissal.
        popuJar.setOnPopuItemClickListener(new ChatPopMenuItemOnclickListener(listUser));
        popuJar.setOnDismissListener(new ChatPopMenuItemOnclickListener(listUser));
        addPersonOnclickListener personOnclickListener = new addPersonOnclickListener();
        personOnclickListener.setSelectedList(listUser);
        popuJar.setOnRightClickListener(personOnclickListener);
        // Only groupType 1 gets the add-person button.
        if (groupType == 1) {
            popuJar.setRightButton(getResources().getString(R.string.chatAddPerson));
        }

        popuJar.show(chatTalkLayout);
    }

    private class ChatShotCutOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            // Uploads the screenshot path as an image and hides the strip; shotCutPath starts as
            // an empty string.
            if (shotCutPath != null) {
                uploadImg(shotCutPath, true, null);
                shotCutLayout.setVisibility(View.GONE);
            }
        }

    }

    /** 聊天界面收到消息返回列表回调 **/
    @Override
    public void handlerRecieveMsg(Message msg) {
        //刷新List

        int id = 0;
        // Builds this conversation's key in the incoming map: "user:partner:0" for a single chat,
        // "user:group:1:groupName" for a group, so user u1 with partner u2 gives "u1:u2:0".
        String typeKey = "";

        if (!"".equals(groupId)) {
            id = 1;
        } else {
            id = 0;
        }

        if (id == 0) {
            typeKey = App.UserId() + ":" + chatPersonID + ":" + id;
        } else {
            typeKey = App.UserId() + ":" + groupId + ":" + id + ":" + groupName;
        }
        if (msg != null) {

            Bundle b = msg.getData();

            // The thread delivers a map from conversation key to new messages under "chatChat".
            HashMap chatMap = (HashMap) b.getSerializable("chatChat");

            if (chatMap.get(typeKey) != null) {

                List<ChatMessageItemModel> list = (List<ChatMessageItemModel>) chatMap.get(typeKey);

                // Sorted by the model's natural order before being appended at the end.
                Collections.sort(list);

                synchronized (listDate) {
                    listDate.addAll(list);
                }
                // The messages are now on screen, so this conversation's unread count is reset.
                updateChatNewNum(App.UserId() + otherId);

                Message msgNew = handler.obtainMessage();

                // The handler code follows the last new message: an image gives a plain redraw,
                // anything else code 50. An empty list leaves what at obtainMessage's default 0,
                // the SEND_MESSAGE branch.
                if (list != null && list.size() > 0) {
                    ChatMessageItemModel model = list.get(list.size() - 1);
                    if (model.getImgPath() != null && !"".equals(model.getImgPath())) {
                        msgNew.what = MESSAGE_RECEIVER_IS_IMAGE;
                    } else {
                        msgNew.what = 50;
                    }
                }
                handler.sendMessage(msgNew);
            }
            //非当前聊天的消息，显示提示
            else {
                // Messages for other conversations go to the banner: each message rewrites the
                // tips fields and calls customToolTip, so the banner ends up showing the last
                // message of the last list.
                Set set = chatMap.keySet();

                Iterator iter = set.iterator();

                while (iter.hasNext()) {

                    List<ChatMessageItemModel> list = (List<ChatMessageItemModel>) chatMap.get(iter.next());

                    for (ChatMessageItemModel messageItemModel : list) {

                        if (messageItemModel.getGroupId() != null && !messageItemModel.getGroupId().equals("")) {
                            tipsName = messageItemModel.getReserve1();

                            tipsGroupName = messageItemModel.getReserve1() + "—" + messageItemModel.getSenderName();

                            tipsId = messageItemModel.getGroupId();

                            isGroupFlg = true;
                        } else {
                            tipsName = messageItemModel.getSenderName();

                            tipsGroupName = messageItemModel.getSenderName();

                            tipsId = messageItemModel.getSender();
                            isGroupFlg = false;
                        }
                        // Type "0" shows the text; types "1" to "4" show a bracketed label for
                        // photo, voice, file or location.
                        if ("0".equals(messageItemModel.getType())) {
                            tipsMessage = messageItemModel.getMessage();
                        } else if ("1".equals(messageItemModel.getType())) {

                            tipsMessage = "[" + getResources().getString(R.string.chatSelectPhoto) + "]";
                        } else if ("2".equals(messageItemModel.getType())) {
                            tipsMessage = "[" + getResources().getString(R.string.chatVoice) + "]";
                        } else if ("3".equals(messageItemModel.getType())) {
                            tipsMessage = "[" + getResources().getString(R.string.chatFile) + "]";
                        } else if ("4".equals(messageItemModel.getType())) {
                            tipsMessage = "[" + getResources().getString(R.string.chatLocation) + "]";
                        }

                        customToolTip();

                    }

                }

            }

        }

    }

    private class ChatTipsLayoutOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //取消消息面的消息监听
            removeRegister();

            // Builds a summary item for the banner's conversation, reopens this activity on it and
            // finishes this one.
            ChatNewItemModel chatNewItemModel = new ChatNewItemModel();
            chatNewItemModel.setId(App.UserId() + tipsId);
            if (isGroupFlg) {
                chatNewItemModel.setGroupId(tipsId);
                chatNewItemModel.setGroupName(tipsName);
            } else {
                chatNewItemModel.setSenderId(tipsId);
                chatNewItemModel.setSenderName(tipsName);
            }

            Intent intent = new Intent();
            intent.setClass(ChatTalkActivity.this, ChatTalkActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("chatNewItem", chatNewItemModel);
            intent.putExtra("bundle", bundle);

            startActivity(intent);
            finish();
            // Clears the unread count of the opened conversation and marks nested chat.
            updateChatNewNum(App.UserId() + tipsId);

            ChatThreadManager.isMultilevelChat = true;

            sendMessagNoticeToChatMain();

        }
    }

    /** 提示栏布局完成后记录其高度 **/
    private class TipOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removed first, so the height is recorded only once.
            navTipLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            tipHeight = navTipLayout.getHeight();
        }
    }

    private void sendMessagNoticeToChatMain() {
    }

    /** 显示新消息提示 **/
    private void customToolTip() {

        // Slides the banner to 55 dp, fills its text through the handler, and posts the hide
        // message after 20 seconds.
        navTipLayout.animate().y(ScreenUtils.dip2px(ChatTalkActivity.this, 55));

        sendMessageToHandler(CUS_TOOL_TIP, "modifyTips");

        new ChatTipsDelayThread(CUS_TOOL_TIP, 20000).start();
    }

    private class ChatTipsDelayThread extends Thread {
        private int key;
        private int time;

        public ChatTipsDelayThread(int key, int time) {
            this.key = key;
            this.time = time;
        }

        @Override
        public void run() {
            super.run();
            try {
                // After the delay posts key with a null obj; for CUS_TOOL_TIP that hides the
                // banner.
                sleep(time);
                sendMessageToHandler(key, null);
            } catch (InterruptedException e) {

            }
        }
    }

    @Override
    public void onHomePressed() {
        // Stores this activity in ChatThreadManager.chatTalkAct, cleared again in onDestroy, and
        // stops the workers.
        ChatThreadManager.getInstance(mContext).onHomePressed();
        ChatThreadManager.chatTalkAct = this;
        stop();
    }

    @Override
    public void onHomeLongPressed() {
        ChatThreadManager.getInstance(mContext).onHomeLongPressed();
    }

    @Override
    public void onLockPressed() {
        ChatThreadManager.getInstance(mContext).onLockPressed();
        stop();
    }

    @Override
    public void onTellPhoneCallIn() {
        ChatThreadManager.getInstance(mContext).onTellPhoneCallIn();
    }

    public ChatMessageManager getChatTalkmDB() {
        return chatMessageManager;
    }

    public String getChatPersonId() {
        return chatPersonID;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * 检查最近拍摄的图片，30秒内的截图显示发送提示
     */
    private void memoryShotCut() {
        // Queries the external image store and takes its last row in the provider's default order.
        String[] imgInfo = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgInfo, null, null, null);
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        if (cursor.moveToLast()) {
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            long dateTaken = 0;
            if (dateTakenIndex >= 0) {
                dateTaken = cursor.getLong(dateTakenIndex);
            }
            Calendar calendar = Calendar.getInstance();
            long dataNow = calendar.getTimeInMillis();
            String imagePath = cursor.getString(index);
            // The same path as last time does nothing, so one screenshot is offered once.
            if (shotCutPath.equals(imagePath)) {
                cursor.close();
                return;
            } else {
                shotCutPath = imagePath;
            }
            // Shown only when DATE_TAKEN is within 30 seconds before now or lies after now; a
            // missing column counts as 0 and fails the test.
            boolean b = compareMin(dataNow, dateTaken);
            if (b) {
                shotCutLayout.setVisibility(View.VISIBLE);

                // inJustDecodeBounds is set and then cleared before decoding, so the file is
                // decoded in full at half size: 1080x2340 becomes 540x1170.
                final BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPurgeable = true;//同时设置才会有效
                opts.inJustDecodeBounds = true;//当为true的时候不去真正解析图片，只是获取图片的头部信息，包含宽高

                /** 对图片进行压缩，减少内存溢出 **/
                opts.inSampleSize = 2;
                opts.inJustDecodeBounds = false;//设置为false则去真正的解析图片
                Bitmap bitmap = BitmapFactory.decodeFile(shotCutPath, opts);

                shotCutImageView.setImageBitmap(bitmap);

                // The strip hides itself after 5 seconds.
                new ChatTipsDelayThread(MEMORY_SHOT_CUT, 5000).start();

            } else {
                shotCutLayout.setVisibility(View.GONE);
            }
        }
        cursor.close();
    }

    /**
     * True when data is at most 30 whole seconds before current or lies after it: a gap of 30999
     * ms divides to 30 and passes, 31999 ms divides to 31 and fails.
     */
    private boolean compareMin(long current, long data) {
        if (current > data) {
            return ((current - data) / 1000) <= 30;
        } else if (current < data) {
            return true;
        } else {
            return ((current - data) / 1000) <= 30;
        }
    }

    /**
     * 多人聊天添加组员
     *
     * @param id  聊天组ID
     * @param ids 成员ID
     */
    private void addMoreUserInUserGroup(String id, String ids) {
        // Shows the success toast once the server responds.
        MessageNetApi.getInstance().addMoreUserInUserGroup(ids, id, new ServiceCallback<String>() {
            @Override
            public void setResult(String response) {
                ToastUtils.showShort(R.string.chatAddPersonSuccess);
            }
        });
    }

    private void uploadWebViewMethod(double longitude, double latitude, String address, final ChatMessageItemModel chatMessageItem) {
        uploadWebView(longitude, latitude, address, chatMessageItem);
    }

    /**
     * 发送位置消息
     *
     * @param longitude       经度
     * @param latitude        纬度
     * @param address         具体位置
     * @param chatMessageItem
     */
    private void uploadWebView(double longitude, double latitude, String address, final ChatMessageItemModel chatMessageItem) {
        // Without storage nothing is saved or sent.
        if (!ChatUtil.checkSDCard()) {
            ToastUtils.showShort(R.string.chatSdErr);
            return;
        }
        ChatMessageItemModel sendChatMessageItem;

        // A new location message is saved and listed first; a given message is sent again as is.
        if (chatMessageItem == null) {
            final ChatMessageItemModel mssageItemNew = saveMessageDataForMap(longitude, latitude, address);
            sendChatMessageItem = mssageItemNew;

        } else {
            sendChatMessageItem = chatMessageItem;
        }

        final ChatMessageItemModel Sended = sendChatMessageItem;

        // Reads the reply like the text path: type "1" sets clientId and receiverState, "already
        // exist" keeps the message's own id with state "1", and a JSON error marks the message
        // failed.
        ServiceCallback<String> stringCallBack = new ServiceCallback<String>() {
            @Override
            public void setResult(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    String type = JsonUtil.getJasonValue(object, "type", "");

                    String clientId = "";

                    String receiveState = "1";

                    if ("1".equals(type)) {
                        //服务器返回“already exist”表示消息已存在
                        if ("already exist".equals(JsonUtil.getJasonValue(object, "info", ""))) {
                            clientId = Sended.getMessageId();
                        } else {
                            JSONObject msg = new JSONObject(JsonUtil.getJasonValue(object, "info", ""));
                            clientId = JsonUtil.getJasonValue(msg, "clientId", "");
                            receiveState = JsonUtil.getJasonValue(msg, "receiveState", "");
                        }

                        Sended.setClientId(clientId);

                        Sended.setReceiverState(receiveState);

                        ChatDb chatDb = chatMessageManager.getChatDbByMsgId(Sended.getMessageId());

                        if (chatDb != null) {
                            chatDb.setClientId(clientId);
                            chatDb.setReceiverState(receiveState);
                            chatMessageManager.updateChatDbMsg(chatDb);
                        }
                    }
                    sendMessageToHandler(0, null);
                    sendMessagNoticeToChatMain();
                } catch (JSONException e) {
                    uploadFail(Sended);
                }
            }
        };

        // Coordinates travel as "longitude;latitude", for example "12.5;45.25".
        MessageNetApi
                .getInstance()
                .sendLocationForChat(App.UserId(), chatPersonID, groupId, String.valueOf(receiveLongitude) + ";" + String.valueOf(receiveLatitude), receiveAddress, sendChatMessageItem.getMessageId(), stringCallBack);
    }

    /**
     * 位置消息数据保存
     *
     * @param longitude  经度
     * @param latitude   纬度
     * @param loc_detail 具体位置
     * @return 保存的位置消息
     */
    private ChatMessageItemModel saveMessageDataForMap(double longitude, double latitude, String loc_detail) {
        // Builds, saves and lists a type "4" message with the address as its text.
        ChatMessageItemModel chatMessageItem = new ChatMessageItemModel();
        chatMessageItem.setMessageId(ChatMessageManager.gainedNo());
        chatMessageItem.setSender(App.UserId());
        chatMessageItem.setSenderName(App.UserFullInformation().getUserName());
        chatMessageItem.setReceiver(chatPersonID);
        chatMessageItem.setGroupId(groupId);
        chatMessageItem.setReceiverName(chatPersonName);
        SimpleDateFormat chatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        chatMessageItem.setChatTime(chatTime.format(new Date()));
        chatMessageItem.setCreateTime(chatTime.format(new Date()));
        chatMessageItem.setMessage(loc_detail);
        // Latitude goes in chatLatitude and longitude in reserve2.
        chatMessageItem.setChatLatitude(String.valueOf(latitude));
        chatMessageItem.setReserve2(String.valueOf(longitude));
        chatMessageItem.setClientId("");
        chatMessageItem.setReceiverState("0");
        chatMessageItem.setReadState("0");
        chatMessageItem.setType("4");
        //组类型
        chatMessageItem.setGroupType(groupType + "");
        chatMessageManager.saveMsg(chatMessageItem);

        ChatNewItemModel cModel = new ChatNewItemModel();
        cModel.setId(App.UserId() + otherId);
        cModel.setSenderId(chatPersonID);
        cModel.setSenderName(chatPersonName);
        cModel.setContent("[" + getResources().getString(R.string.chatLocation) + "]");
        cModel.setSendTime(chatTime.format(new Date()));
        cModel.setCreateTime(chatTime.format(new Date()));
        cModel.setUpdateTime(chatTime.format(new Date()));
        cModel.setUncheckNum("0");
        cModel.setGroupId(groupId);
        cModel.setGroupName(groupName);
        cModel.setUserId(App.UserId());
        //组类型
        cModel.setGroupType(groupType + "");
        if (groupId != null && !"".equals(groupId)) {
            cModel.setTypeFlg("1");
        } else {
            cModel.setTypeFlg("0");
        }

        if (type != null && "update".equals(type)) {
            chatMessageManager.updateChatNew(cModel);
        } else {
            chatMessageManager.saveChatNew(cModel);
            if ("insert".equals(type)) {
                type = "update";
            }
        }

        synchronized (listDate) {
            listDate.add(chatMessageItem);
        }
        sendMessageToHandler(0, null);

        return chatMessageItem;
    }

    /** 上传失败时将消息设置为发送失败 **/
    public void uploadFail(ChatMessageItemModel chatMessage) {
        // Marks a message failed, empty clientId and receiverState "5", in memory and in the
        // database, then refreshes.
        chatMessage.setClientId("");
        chatMessage.setReceiverState("5");
        ChatDb chatDb = chatMessageManager.getChatDbByMsgId(chatMessage.getMessageId());
        if (chatDb != null) {
            chatDb.setClientId("");
            chatDb.setReceiverState("5");
            chatMessageManager.updateChatDbMsg(chatDb);
        }
        sendMessageToHandler(0, null);
    }

    /** 上传图片或语音消息 **/
    private void doSingleUpload(ServiceCallback<Object> callback, String url, boolean imgOrAudio, ChatMessageItemModel message) throws IOException {
        // Builds and uploads one image or voice message; missing storage reports null to the
        // callback at once.
        final boolean exitSDCard = ChatUtil.checkSDCard();
        LoggerUtil.e("CHATTALKACTIVITY", "exitSDCard:" + exitSDCard);
        if (!exitSDCard) {
            ToastUtils.showShort(R.string.chatSdErr);
            callback.setResult(null);
            return;
        }

        byte[] bytes = null;

        String imgPath = null;

        File file = null;
        String voicePath = url;
        // A new image is re-encoded into this chat's folder first; a resent image must still exist
        // at its stored path.
        if (imgOrAudio) {
            if (message == null) {
                int width;
                int height;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPurgeable = true;//同时设置才会有效
                opts.inJustDecodeBounds = true;//当为true的时候不去真正解析图片，只是获取图片的头部信息，包含宽高
                //按2倍缩小采样
                opts.inSampleSize = 2;
                opts.inJustDecodeBounds = false;//设置为false则去真正的解析图片
                LoggerUtil.e("CHATTALKACTIVITY", "path:" + url);
                LoggerUtil.e("CHATTALKACTIVITY", "path:" + new File(url).exists());
                Bitmap bf = BitmapFactory.decodeFile(url, opts);
                if (bf == null) {
                    ToastUtils.showShort(R.string.chatImageBreak2);
                    return;
                }
                width = bf.getWidth();
                height = bf.getHeight();

                // If either side exceeds 1080 the width becomes 1080, and the same value is passed
                // for both target dimensions: 4000x3000 gives 1080 by 1080, 800x600 gives 800 by
                // 800.
                if (width > 1080 || height > 1080) {
                    width = 1080;
                }
                ChatUtil.saveBmpToSd(BitmapUtil.getBitmap(bf, width, width), url.substring(url.lastIndexOf("/")), 30, otherId);

                // The re-encoded file is looked for under the original base name with a .jpg
                // extension, so "/DCIM/IMG_1.png" becomes "/IMG_1.jpg" in the chat folder; imgPath
                // stays null if that file is absent.
                file = new File(ChatUtil.getImageOrVoicPath(otherId), url.substring(url.lastIndexOf("/"), url.lastIndexOf(".")) + ".jpg");

                if (file.exists()) {
                    imgPath = ChatUtil.getImageOrVoicPath(otherId) + url.substring(url.lastIndexOf("/"), url.lastIndexOf(".")) + ".jpg";
                }
                LoggerUtil.e("CHATTALKACTIVITY", "imgPath:" + imgPath);
            } else {
                imgPath = message.getImgPath();
                file = new File(imgPath);
                boolean exists = file.exists();
                if (!exists) {
                    callback.setResult(null);
                    return;
                }
            }

        }

        ChatMessageItemModel messageItemNew = null;

        // A new message is saved and listed before the upload; a resend keeps its message and
        // takes the voice path from it.
        if (message == null) {
            messageItemNew = saveMessageData(imgPath, voicePath, imgOrAudio);
        } else {
            voicePath = message.getVoicePath();
            messageItemNew = message;
        }

        try {
            final ChatMessageItemModel senMessage = messageItemNew;

            final ServiceCallback responseCallback = new ServiceCallback<String>() {
                @Override
                public void setResult(String result) {
                    LoggerUtil.e("CHATTALKACTIVITY", "result:" + result);
                    // A null or "null" result marks the message failed and reports null to the
                    // outer callback.
                    if (result == null || result.equals("null")) {
                        uploadFail(senMessage);
                        callback.setResult(null);
                        return;
                    }
                    JSONObject msg = null;
                    JSONObject msgObject = null;
                    try {
                        msgObject = new JSONObject(result);
                    } catch (JSONException e) {

                    }

                    String type = JsonUtil.getJasonValue(msgObject, "type", "");

                    // type "1" means accepted: "already exist" keeps the message's own id and
                    // state "1", otherwise clientId and receiveState come from info.
                    if ("1".equals(type)) {

                        String clientId = "";
                        String receiveState = "1";


                        //服务器返回“already exist”表示消息已存在
                        if ("already exist".equals(JsonUtil.getJasonValue(msgObject, "info", ""))) {
                            clientId = senMessage.getMessageId();
                        } else {
                            try {
                                msg = new JSONObject(JsonUtil.getJasonValue(msgObject, "info", ""));
                            } catch (JSONException e) {

                            }
                            clientId = JsonUtil.getJasonValue(msg, "clientId", "");
                            receiveState = JsonUtil.getJasonValue(msg, "receiveState", "");
                        }

                        senMessage.setClientId(clientId);

                        senMessage.setReceiverState(receiveState);

                        ChatDb chatDb = chatMessageManager.getChatDbByMsgId(senMessage.getMessageId());

                        if (chatDb != null) {
                            chatDb.setClientId(clientId);
                            chatDb.setReceiverState(receiveState);
                            chatMessageManager.updateChatDbMsg(chatDb);
                        }
                    }
                    sendMessageToHandler(0, null);
                }
            };
            // Images upload with type "1"; voice uploads with type "2" plus the duration in whole
            // seconds.
            if (imgOrAudio) {
                bytes = new byte[(int) file.length()];
                int readLength = 0;
                LoggerUtil.e("CHATTALKACTIVITY", "readLength:" + readLength);
                MessageNetApi
                        .getInstance()
                        .uploadImageFileForWapChat(mContext, imgPath, App.UserId(), chatPersonID, groupId, "1", "", senMessage.getMessageId(), responseCallback);
            } else {
                String fileName = voicePath.substring(voicePath.lastIndexOf("/") + 1);
                // A duration of 0 means no fresh recording, so a resend takes it from the stored
                // voice length.
                if (chatForAudioVoice.recodeTime == 0.0f) {
                    chatForAudioVoice.recodeTime = JsonUtil.getObjectIntValue(message.getVoiceLength());
                }

                int length = (int) ChatUtil.getAmrSizeByChat(otherId, fileName);
                bytes = new byte[length];
                // An empty voice file reports "error" without changing the message state.
                if (length == 0) {
                    callback.setResult("error");
                    return;
                } else {
                    MessageNetApi
                            .getInstance()
                            .uploadImageFileForWapChat(mContext, voicePath, App.UserId(), chatPersonID, groupId, "2", (int) chatForAudioVoice.recodeTime + "", senMessage.getMessageId(), responseCallback);
                }
            }
            // From here the outcome arrives through responseCallback, which calls the outer
            // callback only for a null reply.
            return;
        } catch (Exception e) {
            // An exception while starting the upload marks the message failed and then reports
            // null.
            uploadFail(messageItemNew);
        } finally {
            //释放变量
            bytes = null;
        }
        callback.setResult(null);
    }

    /**
     * Saves a new image (type "1") or voice (type "2") message and its summary row, then adds it
     * to the list and refreshes.
     */
    private ChatMessageItemModel saveMessageData(String imgPath, String voicePath, boolean imgOrAudio) {
        ChatMessageItemModel chatMessageItem = new ChatMessageItemModel();
        chatMessageItem.setMessageId(ChatMessageManager.gainedNo());
        chatMessageItem.setSender(App.UserId());
        chatMessageItem.setSenderName(App.UserFullInformation().getUserName());
        chatMessageItem.setReceiver(chatPersonID);
        chatMessageItem.setGroupId(groupId);
        chatMessageItem.setReceiverName(chatPersonName);
        SimpleDateFormat chatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        chatMessageItem.setChatTime(chatTime.format(new Date()));
        chatMessageItem.setCreateTime(chatTime.format(new Date()));
        // The editor's current text is stored as the message text.
        chatMessageItem.setMessage(chatTalkFooter.edityMessage.getText().toString());
        if (imgOrAudio) {
            chatMessageItem.setImgPath(imgPath);
            chatMessageItem.setType("1");
        } else {
            chatMessageItem.setVoicePath(voicePath);
            // The duration is truncated to whole seconds: 3.7 becomes "3".
            chatMessageItem.setVoiceLength((int) chatForAudioVoice.recodeTime + "");
            chatMessageItem.setType("2");
        }
        chatMessageItem.setClientId("");
        //0为新增未发送状态
        chatMessageItem.setReceiverState("0");
        //0为未读状态
        chatMessageItem.setReadState("0");
        chatMessageItem.setGroupType(groupType + "");
        chatMessageManager.saveMsg(chatMessageItem);

        ChatNewItemModel cModel = new ChatNewItemModel();
        cModel.setId(App.UserId() + otherId);
        cModel.setSenderId(chatPersonID);
        cModel.setSenderName(chatPersonName);
        //不能直接显示图片
        if (imgOrAudio) {
            // The summary shows a bracketed label instead of the image or recording.
            cModel.setContent("[" + getResources().getString(R.string.chatSelectPhoto) + "]");
        } else {
            cModel.setContent("[" + getResources().getString(R.string.chatAudio) + "]");
        }
        cModel.setSendTime(chatTime.format(new Date()));
        cModel.setCreateTime(chatTime.format(new Date()));
        cModel.setUpdateTime(chatTime.format(new Date()));
        cModel.setUncheckNum("0");
        cModel.setGroupId(groupId);
        cModel.setGroupName(groupName);
        cModel.setGroupType(groupType + "");
        cModel.setUserId(App.UserId());
        if (groupId != null && !"".equals(groupId)) {
            cModel.setTypeFlg("1");
        } else {
            cModel.setTypeFlg("0");
        }

        if (type != null && "update".equals(type)) {
            chatMessageManager.updateChatNew(cModel);
        } else {
            chatMessageManager.saveChatNew(cModel);
            if ("insert".equals(type)) {
                type = "update";
            }
        }

        synchronized (listDate) {
            listDate.add(chatMessageItem);
        }
        sendMessageToHandler(0, null);

        return chatMessageItem;
    }
}
