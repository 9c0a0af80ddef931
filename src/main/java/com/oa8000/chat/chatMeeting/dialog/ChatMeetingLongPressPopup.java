/*
 * Shows a long-press action menu for a single meeting-chat message as a PopupWindow whose items,
 * ChatLongPressBean entries, sit in a grid RecyclerView driven by LongPressAdapter. A caller first
 * fills the shared chatLongPressBeanList, through showPopupView, showPopupViewHistory or one of
 * the set*Data builders, and then calls a show* method. Each show* method runs initRecyclerView,
 * which sizes the menu body from the item count into menuViewWidth, and then places the window
 * above or below the anchor with the matching arrow. Most adapter callbacks close the popup and
 * forward to the OnLongPressListener. A LiveEventBus observer registered in init closes the popup
 * from elsewhere, and dismiss unregisters it.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatPage.adapter.LongPressAdapter;
import com.oa8000.common.bean.ChatLongPressBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议聊天长按菜单PopUp
 *
 */
public class ChatMeetingLongPressPopup extends PopupWindow {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 上箭头
     */
    private TextView tvTopArrow;
    /**
     * 下箭头
     */
    private TextView tvBottomArrow;
    /**
     * 替代分割线的view
     */
    private View viewLine;
    /**
     * 长按菜单列表
     */
    private RecyclerView rvMenuView;

    /**
     * Menu body whose width initRecyclerView sets to menuViewWidth; its layout params are cast to
     * LinearLayout.LayoutParams, so it must sit directly inside a LinearLayout in the inflated
     * layout or the cast fails.
     */
    private ConstraintLayout cl_pop_body;

    /**
     * 适配器
     */
    private LongPressAdapter longPressAdapter;

    /**
     * 长按菜单数据
     */
    private List<ChatLongPressBean> chatLongPressBeanList = new ArrayList<>();

    /**
     * 长按回调
     */
    private OnLongPressListener onLongPressListener;
    /**
     * IM消息实体
     */
    private ChatMeetingChatMsgBean imBaseMessage;

    /**
     * 菜单宽度
     */
    private int menuViewWidth;

    /**
     * 群组权限
     **/
    private int groupIdentity = 0, groupG012 = 0;

    /**
     * 是否有PIN
     */
    private boolean isHavePin = false, isPinOrUnPin = false;

    /**
     * Closes the popup when any value is posted on the "im_chat_textview_dismiss_operate_pop"
     * channel; the posted string itself is ignored.
     */
    private Observer<String> observerDismissPop = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            if (mContext != null) {
                dismiss();
            }
        }
    };

    /**
     * Besides closing the window, unregisters the forever observer added in init, because
     * observeForever is not tied to any lifecycle and would otherwise keep a reference to this
     * popup after it closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LiveEventBus.get("im_chat_textview_dismiss_operate_pop", String.class).removeObserver(observerDismissPop);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ChatMeetingLongPressPopup(final Context context, ChatMeetingChatMsgBean imBaseMessage) {
        // The message is fixed for this instance: showPopupView, showPopupViewHistory and the copy
        // action all read it. isHavePin starts false, so every builder below leaves out its
        // Pin/Unpin entry.
        super(context);
        mContext = context;
        this.imBaseMessage = imBaseMessage;
        isHavePin = false;
        init(context);
    }

    /**
     * 初始化界面
     *
     * @param context 上下文
     */
    private void init(final Context context) {
        // Inflated with a null root, so the root's own layout params are not applied; the window
        // size comes from the WRAP_CONTENT width and height set just below.
        View popView = LayoutInflater.from(context).inflate(R.layout.item_long_press_popu, null);
        tvTopArrow = popView.findViewById(R.id.tv_top_arrow);
        tvBottomArrow = popView.findViewById(R.id.tv_bottom_arrow);
        rvMenuView = popView.findViewById(R.id.recyclerView);
        // Turns off nested scrolling on the menu grid so it does not take part in nested scroll
        // handling.
        rvMenuView.setNestedScrollingEnabled(false);
        viewLine = popView.findViewById(R.id.view_more_line);
        cl_pop_body = popView.findViewById(R.id.cl_pop_body);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets outside touches close a PopupWindow on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the non-null background, lets a touch outside the menu close it.
        setOutsideTouchable(true);
        setTouchable(true);
        // Not focusable, so the popup does not take input focus from the window behind it and the
        // back key is not routed to it.
        setFocusable(false);
        setContentView(popView);

        // Registered once, at construction; dismiss is the only place that removes it.
        LiveEventBus.get("im_chat_textview_dismiss_operate_pop", String.class).observeForever(observerDismissPop);

    }

    /**
     * 初始化条目
     */
    private void initRecyclerView() {
        // Runs on every show* call and builds a new adapter over the same list object, so the list
        // has to be filled before any show* method. It must not be empty, because an empty list
        // leads to a GridLayoutManager with zero columns, which the library rejects.
        longPressAdapter = new LongPressAdapter(mContext, chatLongPressBeanList);
        longPressAdapter.setLongPressListener(new LongPressAdapter.LongPressListener() {
            @Override
            public void onCopy() {
                // Copies the message's getMsgContent() as plain text under the label "Label",
                // confirms with a toast, closes the popup and only then tells the listener.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", imBaseMessage.getMsgContent());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort(mContext.getString(R.string.chat_page_copy_success));
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onCopy();
                }
            }

            @Override
            public void onForward() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onForward();
                }
            }

            @Override
            public void onMultiSelect() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onMultiSelect();
                }
            }

            @Override
            public void onReply() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onReply();
                }
            }

            @Override
            public void onCollect() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onCollect();
                }
            }

            @Override
            public void onOpen() {
                dismiss();

                if (onLongPressListener != null) {
                    onLongPressListener.onOpen();
                }
            }

            @Override
            public void onDelete() {
                // The popup closes first and a confirmation dialog takes over; the listener's
                // onDelete runs only when the user confirms, while cancelling or touching outside
                // the dialog does nothing further.
                dismiss();
                new CommonTipsDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.deleteSure)).setOkText(mContext.getString(R.string.oa_confirm), (view, dialog) -> {
                    dialog.dismiss();
                    if (onLongPressListener != null) {
                        onLongPressListener.onDelete();
                    }

                }).setCancelText(mContext.getString(R.string.oa_cancel)).setCancelable(true).setCancelOnTouchOutside(true)
                        .create().show();


            }

            @Override
            public void onRevoke() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onRevoke();
                }
            }

            @Override
            public void onSave() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onSave();
                }
            }

            @Override
            public void onTurnText() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onTurnText();
                }
            }

            @Override
            public void onTopMsg() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onTopMsg();
                }
            }

            @Override
            public void onShare() {
                dismiss();

                if (onLongPressListener != null) {
                    onLongPressListener.onShare();
                }

            }

            @Override
            public void onPin() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onPin();
                }
            }

            @Override
            public void onAddEmoji() {
                dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onAddEmoji();
                }
            }

            // Unlike the other actions, the popup is not closed here; the message type given by
            // the adapter is passed on unchanged.
            @Override
            public void onRevokePlusOne(int msgType) {
                if (onLongPressListener != null) {
                    onLongPressListener.onRevokePlusOne(msgType);
                }
            }

            @Override
            public void onTranslate() {
                // The listener runs before the popup closes, the reverse of the order most actions
                // use.
                if (onLongPressListener != null) {
                    onLongPressListener.onTranslate();
                }

                dismiss();
            }

            @Override
            public void onTransmitSave() {
                // As with translate, the listener is told first and the popup closes afterwards.
                if (onLongPressListener != null){
                    onLongPressListener.onTransmitSave();
                }

                dismiss();
            }
        });

        // Converts the layout sizes from dp to pixels once: 10dp outer padding, 5dp spacing, 24dp
        // extra decoration value and 52dp per item.
        int dp10 = (int) (ScreenUtils.dip2px(mContext, 10f));
        int dp5 = (int) (ScreenUtils.dip2px(mContext, 5f));
        int dp24 = (int) (ScreenUtils.dip2px(mContext, 24f));
        int dpItemWidth = (int) (ScreenUtils.dip2px(mContext, 52f));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_pop_body.getLayoutParams();

        // With more than five items the grid is fixed at five columns and wraps into further rows,
        // and the width covers five items: 10*2 + 52*5 + 5*4 = 300dp. With seven items, for
        // example, the menu shows five on the first row and two on the second.
        if (chatLongPressBeanList.size() > 5) {
            viewLine.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
            rvMenuView.setLayoutManager(gridLayoutManager);
            // This decoration gets dp24 as its second value; the single-row branch passes 0 there
            // instead.
            CommonItemDecoration commonItemDecoration = new CommonItemDecoration(0, dp24, dp10, 0, dp10, 0);
            rvMenuView.addItemDecoration(commonItemDecoration);
            menuViewWidth = dp10 * 2 + dpItemWidth * 5 + dp5 * 4;
            layoutParams.width = menuViewWidth;
            cl_pop_body.setLayoutParams(layoutParams);
        } else {
            // The separator view is hidden in both branches.
            viewLine.setVisibility(View.GONE);
            // With five or fewer items there is one row with one column per item, and the width
            // works out to 20 + 57n dp: one item gives 77dp, two give 134dp and five give 305dp.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, chatLongPressBeanList.size());
            rvMenuView.setLayoutManager(gridLayoutManager);
            CommonItemDecoration commonItemDecoration = new CommonItemDecoration(0, 0, dp10, 0, dp10, 0);
            rvMenuView.addItemDecoration(commonItemDecoration);
            menuViewWidth = dp10 * 2 + dpItemWidth * chatLongPressBeanList.size() + dp5 * (chatLongPressBeanList.size() - 1) + dp5;
            layoutParams.width = menuViewWidth;
            cl_pop_body.setLayoutParams(layoutParams);
        }

        // The adapter is attached last, after the layout manager and the body width are in place.
        rvMenuView.setAdapter(longPressAdapter);
    }


    /** ------------------------ 数据 初始化 start ----------------------------------------*/
    /**
     * 设置是否群成员
     *
     * @param groupIdentity
     */
    public void setGroupIdentity(int groupIdentity, int groupG012) {
        // Stores both group values in fields as they are given.
        this.groupIdentity = groupIdentity;
        this.groupG012 = groupG012;
    }

    /**
     * PopUpWindow展示
     *
     * @param view 点击的item view
     */
    public void showPopupView(View view) {
        // Clears any earlier items first. Types 1 and 11 get the Copy entry; types 2, 4 and 6 add
        // nothing here; every other type closes the popup and returns without showing anything.
        chatLongPressBeanList.clear();
        switch (imBaseMessage.getMsgType()) {
            case 1:
            case 11:
                //文本消息
                setTextData();
                break;
            case 2:
            case 4:
            case 6:
                break;
            default:
                dismiss();
                return;
        }

        //撤回
        if (imBaseMessage.getSenderUid().equals(App.Uuid()))
            addRevokeData();

        // Shows the menu only when it has at least one item. For example, a type 2 message from
        // another user ends up with an empty list and is closed, which also keeps initRecyclerView
        // from ever getting zero columns.
        if (chatLongPressBeanList.size() > 0) {
            show(view);
        } else {
            dismiss();
        }
    }

    /**
     * Menu for history messages: only text types 1 and 11 are shown, always with the single Copy
     * entry and never with Revoke. setTextData replaces the list, so no explicit clear is needed.
     */
    public void showPopupViewHistory(View view) {
        int msgType = imBaseMessage.getMsgType();
        switch (msgType) {

            case 1:
            case 11:
                //文本消息
                setTextData();
                show(view);
                break;
            default:
                dismiss();
                break;
        }
    }


    /**
     * 设置数据
     */
    public void setData(List<ChatLongPressBean> chatLongPressBeans) {
        // Replaces the contents instead of swapping the list object, so an adapter built on
        // chatLongPressBeanList keeps seeing the current items.
        chatLongPressBeanList.clear();
        chatLongPressBeanList.addAll(chatLongPressBeans);
    }

    /**
     * popupwindow左对齐显示(若高度不足直接显示在底部)
     *
     * @param anchor 对齐的锚点view
     */
    public void showLeft(View anchor) {

        // The menu is placed relative to the anchor's grandparent; getTop and getLeft give
        // parent-relative values, not screen coordinates.
        initRecyclerView();

        View centerView = (View) anchor.getParent().getParent();
        int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
        int dpGap = (int) (ScreenUtils.dip2px(mContext, 10));
        //左边cl距离原点的下方距离距离
        int topY = centerView.getTop() + centerView.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) (ScreenUtils.dip2px(mContext, 40));
        //viewTop距离原点的下方距离距离
        int bottomY = ScreenUtils.getScreenRealHeight(mContext) - topY + ((View) anchor.getParent()).getHeight() - ((View) anchor.getParent()).getPaddingTop() - anchor.getTop();

        //左边距离，viewcenter左上点距离起点X距离
        int topCenterPointLeftX = (int) (anchor.getLeft() + anchor.getWidth() * 0.5);

        int gap = 0;
        int arrowOffsetLeftBottom = 0;
        // Centers the menu on the anchor when half the menu fits to the left of the anchor's
        // center, and puts the arrow in the middle. Otherwise the menu is pinned 10dp from the
        // left and the arrow moves to the anchor center. Example: a 200px center and a 300px menu
        // give gap 50 and arrow 150; a 100px center fails the test, so gap is 10dp and the arrow
        // sits at 100 minus that gap.
        if (menuViewWidth <= topCenterPointLeftX * 2) {
            gap = (int) (topCenterPointLeftX - menuViewWidth * 0.5);
            arrowOffsetLeftBottom = (int) (menuViewWidth * 0.5);
        } else {
            gap = (int) ScreenUtils.dip2px(mContext, 10);
            arrowOffsetLeftBottom = (topCenterPointLeftX - gap);
        }

        // If bottomY is no more than half the real screen height, the menu is drawn upward from
        // the bottom with the bottom arrow; otherwise it hangs from topY with the top arrow.
        if (bottomY <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            //下箭头显示
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            // The arrow's left margin is its center position minus half the 15dp arrow width, so
            // the arrow's middle lines up with arrowOffsetLeftBottom.
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            // With BOTTOM gravity the y offset bottomY is counted up from the bottom edge of the
            // screen, and gap is counted from the left edge.
            this.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, gap, bottomY);
        } else {
            //上箭头显示
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);
            // With TOP gravity the window's top sits at topY below the top edge of the screen.
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, gap, topY);
        }
    }

    /**
     * popupwindow右对齐显示(若高度不足直接显示在底部)
     *
     * @param anchor 对齐的锚点view
     */
    public void showRight(View anchor) {

        // Mirror of showLeft for anchors placed toward the right: the horizontal offsets are
        // counted from the right edge, since END gravity is used.
        initRecyclerView();

        View centerView = (View) anchor.getParent().getParent();
        int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
        int dpGap = (int) (ScreenUtils.dip2px(mContext, 10));
        //左边cl距离原点的下方距离距离
        int topY = centerView.getTop() + centerView.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) (ScreenUtils.dip2px(mContext, 40));
        //viewTop距离原点的下方距离距离
        int bottomY = ScreenUtils.getScreenRealHeight(mContext) - topY + ((View) anchor.getParent()).getHeight() - ((View) anchor.getParent()).getPaddingTop() - anchor.getTop();


        //右边距离，viewcenter上点距离终点X距离
        int topCenterPointRightX = (int) (ScreenUtils.getScreenWidth(mContext) - anchor.getLeft() - anchor.getWidth() * 0.5 - dpGap);

        int gap = 0;
        int arrowOffsetLeftBottom = 0;
        // The same fit test as showLeft but measured to the right. When the menu cannot be
        // centered it is pinned 10dp from the right edge, and the arrow's offset from the menu's
        // left is menuWidth + gap - rightX. Example: menu 300, gap 30, rightX 100 puts the arrow
        // at 230.
        if (menuViewWidth <= topCenterPointRightX * 2) {
            gap = (int) (topCenterPointRightX - menuViewWidth * 0.5);
            arrowOffsetLeftBottom = (int) (menuViewWidth * 0.5);
        } else {
            gap = (int) ScreenUtils.dip2px(mContext, 10);
            arrowOffsetLeftBottom = (menuViewWidth + gap - topCenterPointRightX);
        }

        if (bottomY <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            //下箭头显示
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            // END gravity makes gap an offset from the right edge of the screen instead of the
            // left.
            this.showAtLocation(anchor, Gravity.END | Gravity.BOTTOM, gap, bottomY);
        } else {
            //上箭头显示
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);
            this.showAtLocation(anchor, Gravity.END | Gravity.TOP, gap, topY);
        }
    }


    /**
     * popupwindow动态对齐显示
     *
     * @param anchor 对齐的锚点view
     */
    public void show(View anchor) {

        // Positions the menu from the anchor's on-screen window coordinates instead of
        // parent-relative values, clamping it inside the screen width.
        initRecyclerView();
        //屏幕宽
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        //菜单显示在view上方或下方的分界高度
        int screenHalfHeight = (int) (((ScreenUtils.getScreenHeight(mContext) * 0.4)));
        if (HtChatMeetingManager.chatMeetingOrientationIsLandscape)
            screenHalfHeight = (int) (((ScreenUtils.getScreenHeight(mContext) * 0.3)));
        int[] location = new int[2];
        // 获取view的位置
        anchor.getLocationInWindow(location);
        // 获取view左上角坐标
        int x = location[0];
        int y = location[1];
        // The y position for drawing above the anchor is its top minus the popup's measured
        // height, clamped to 0 so the menu never starts above the window.
        y = y - getMeasureHeight();
        if (y < 0) {
            y = 0;
        }

        // tempX centers the menu on the anchor and is then clamped to [0, screenWidth -
        // menuWidth]. Example: x=600, anchor width 200, menu 300, screen 1080 gives 700 - 150 =
        // 550, which needs no clamping.
        int tempX = (x + anchor.getWidth() / 2) - (this.menuViewWidth / 2);

        if (tempX <= 0) {
            tempX = 0;
        } else if ((tempX + this.menuViewWidth) > screenWidth) {
            tempX = screenWidth - this.menuViewWidth;
        }

        if (location[1] < screenHalfHeight) {

            // Below the anchor, the window's top is the anchor's bottom edge, location[1] +
            // height.
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, tempX, location[1] + anchor.getHeight());
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
            // tempX > x only when the menu is narrower than the anchor and not clamped, so both
            // share a center and the arrow goes to the menu's middle. Otherwise the arrow points
            // at the anchor's center: in the example, 50 + 100 - 22 = 128 with a 45px arrow.
            if (tempX > x) {
                layoutParams.leftMargin = (this.menuViewWidth - dpArrow) / 2;
            } else {
                layoutParams.leftMargin = (x - tempX) + (anchor.getWidth() / 2) - (dpArrow / 2);
            }

            // Caps the arrow at menuWidth - 1.5 arrow widths so it stays inside the menu's right
            // end when the menu has been pushed against the screen edge.
            if (layoutParams.leftMargin > (this.menuViewWidth - dpArrow * 1.5)) {
                layoutParams.leftMargin = (int) (this.menuViewWidth - dpArrow * 1.5);
            }
            tvTopArrow.setLayoutParams(layoutParams);

        } else {

            // Above the anchor, using the clamped y from getMeasureHeight; the arrow math below is
            // the same as the branch above but uses the bottom arrow.
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, tempX, y);
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();

            int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
            if (tempX > x) {
                layoutParams.leftMargin = (this.menuViewWidth - dpArrow) / 2;
            } else {
                layoutParams.leftMargin = (x - tempX) + (anchor.getWidth() / 2) - (dpArrow / 2);
            }

            if (layoutParams.leftMargin > (this.menuViewWidth - dpArrow * 1.5)) {
                layoutParams.leftMargin = (int) (this.menuViewWidth - dpArrow * 1.5);
            }
            tvBottomArrow.setLayoutParams(layoutParams);
        }

    }


    /**
     * 音转文左对齐显示(若高度不足直接显示在底部)
     *
     * @param anchor 对齐的锚点view
     */
    public void showLeftAudioToWord(View anchor) {
        // Same layout rules as showLeft, except that bottomY adds only the anchor's own height
        // instead of using the parent height, padding and the anchor's offset.
        initRecyclerView();
        View centerView = (View) anchor.getParent().getParent();
        int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
        int dpGap = (int) (ScreenUtils.dip2px(mContext, 10));
        //左边cl距离原点的下方距离距离
        int topY = centerView.getTop() + centerView.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) (ScreenUtils.dip2px(mContext, 40));
        //viewTop距离原点的下方距离距离
        int bottomY = ScreenUtils.getScreenRealHeight(mContext) - topY + anchor.getHeight();
        //左边距离，viewcenter左上点距离起点X距离
        int topCenterPointLeftX = (int) (anchor.getLeft() + anchor.getWidth() * 0.5);

        int gap = 0;
        int arrowOffsetLeftBottom = 0;
        if (menuViewWidth <= topCenterPointLeftX * 2) {
            gap = (int) (topCenterPointLeftX - menuViewWidth * 0.5);
            arrowOffsetLeftBottom = (int) (menuViewWidth * 0.5);
        } else {
            gap = (int) ScreenUtils.dip2px(mContext, 10);
            arrowOffsetLeftBottom = (topCenterPointLeftX - gap);
        }

        if (bottomY <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            //下箭头显示
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            this.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, gap, bottomY);
        } else {
            //上箭头显示
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, gap, topY);
        }
    }

    /**
     * 音转文右对齐显示(若高度不足直接显示在底部)
     *
     * @param anchor 对齐的锚点view
     */
    public void showRightAudioToWord(View anchor) {
        // Same layout rules as showRight, with the anchor-height-only bottomY used by the
        // voice-to-text variant on the left.
        initRecyclerView();
        View centerView = (View) anchor.getParent().getParent();
        int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
        int dpGap = (int) (ScreenUtils.dip2px(mContext, 10));
        //左边cl距离原点的下方距离距离
        int topY = centerView.getTop() + centerView.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) (ScreenUtils.dip2px(mContext, 40));
        //viewTop距离原点的下方距离距离
        int bottomY = ScreenUtils.getScreenRealHeight(mContext) - topY + anchor.getHeight();

        //右边距离，viewcenter上点距离终点X距离
        int topCenterPointRightX = (int) (ScreenUtils.getScreenWidth(mContext) - anchor.getLeft() - anchor.getWidth() * 0.5 - dpGap);

        int gap = 0;
        int arrowOffsetLeftBottom = 0;
        if (menuViewWidth <= topCenterPointRightX * 2) {
            gap = (int) (topCenterPointRightX - menuViewWidth * 0.5);
            arrowOffsetLeftBottom = (int) (menuViewWidth * 0.5);
        } else {
            gap = (int) ScreenUtils.dip2px(mContext, 10);
            arrowOffsetLeftBottom = (menuViewWidth + gap - topCenterPointRightX);
        }

        if (bottomY <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            //下箭头显示
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            this.showAtLocation(anchor, Gravity.END | Gravity.BOTTOM, gap, bottomY);
        } else {
            //上箭头显示
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);
            this.showAtLocation(anchor, Gravity.END | Gravity.TOP, gap, topY);
        }
    }

    /**
     * PopupWindow居中显示
     *
     * @param anchor 对齐的锚点view
     */
    public void showCenter(View anchor) {

        initRecyclerView();
        // Unlike showLeft, the reference view is the anchor's direct parent, so topY uses the
        // parent's bottom edge; the rest follows showLeft.
        View centerView = (View) anchor.getParent();
        int dpArrow = (int) (ScreenUtils.dip2px(mContext, 15));
        int dpGap = (int) (ScreenUtils.dip2px(mContext, 10));
        //左边cl距离原点的下方距离距离
        int topY = centerView.getTop() + centerView.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) (ScreenUtils.dip2px(mContext, 40));
        //viewTop距离原点的下方距离距离
        int bottomY = ScreenUtils.getScreenRealHeight(mContext) - topY + ((View) anchor.getParent()).getHeight() - ((View) anchor.getParent()).getPaddingTop() - anchor.getTop();


        //左边距离，viewcenter左上点距离起点X距离
        int topCenterPointLeftX = (int) (anchor.getLeft() + anchor.getWidth() * 0.5);

        int gap = 0;
        int arrowOffsetLeftBottom = 0;
        if (menuViewWidth <= topCenterPointLeftX * 2) {
            gap = (int) (topCenterPointLeftX - menuViewWidth * 0.5);
            arrowOffsetLeftBottom = (int) (menuViewWidth * 0.5);
        } else {
            gap = (int) ScreenUtils.dip2px(mContext, 10);
            arrowOffsetLeftBottom = (topCenterPointLeftX - gap);
        }

        if (bottomY <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            //下箭头显示
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            this.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, gap, bottomY);
        } else {
            //上箭头显示
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (arrowOffsetLeftBottom - dpArrow * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, gap, topY);
        }
    }

    /**
     * popup布局高度
     */
    public int getMeasureHeight() {
        // Measures with a spec of 0, which is UNSPECIFIED mode, so the height is the content's
        // natural size, including the body width initRecyclerView has just set.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    /**
     * popup布局宽度
     */
    public int getMeasuredWidth() {
        // Same unspecified measurement as getMeasureHeight, returning the width instead.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }


    /** ------------------------ 数据 初始化 end ------------------------------------------*/

    /**
     * 添加撤回按钮
     */
    public void addRevokeData(){
        // Appends Revoke to whatever the list already holds instead of replacing it; showPopupView
        // relies on this to put it after Copy.
        ChatLongPressBean chatLongPressBean = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_recall), R.mipmap.icon_revoke, 1008);
        chatLongPressBeanList.add(chatLongPressBean);
    }

    /**
     * 添加删除按钮
     */
    public void addDeleteData(){

        // Appends a Delete entry with the same label, icon and code 1007 that the builders below
        // use for delete.
        ChatLongPressBean chatLongPressBean = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);
        chatLongPressBeanList.add(chatLongPressBean);
    }

    /**
     * 添加置顶按钮
     */
    public void addTopData(){

        // Appends an entry labelled by chat_long_press_on_top with code 1011 to the current list.
        ChatLongPressBean chatLongPressBean = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_on_top), R.mipmap.icon_chat_top, 1011);
        chatLongPressBeanList.add(chatLongPressBean);
    }

    /** ------------------------ 数据 设置 start ----------------------------------------*/

    /**
     * 文字消息类型
     *
     */
    public void setTextData() {
        // Replaces the list with a single Copy entry, code 1001, which with one column makes a
        // 77dp menu.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean1 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_copy), R.mipmap.icon_copy, 1001);
        chatLongPressBeans.add(chatLongPressBean1);

        setData(chatLongPressBeans);
    }


    /**
     * 音频消息
     */
    public void setAudioData() {
        // Order: turn-text, multi-select, reply, collect, an optional Pin, delete. That is five
        // items in one row, or six with Pin, which switches to the five-column grid with a second
        // row.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_turn_text), R.mipmap.icon_turn_text, 1010);

        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);

        ChatLongPressBean chatLongPressBean4 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004);

        ChatLongPressBean chatLongPressBean5 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005);

        // isPinOrUnPin picks the Unpin label and cancel icon; otherwise the literal "Pin" label is
        // used. Both use code 1013.
        ChatLongPressBean chatLongPressBean6 = isPinOrUnPin ?  //是否是固定消息
                new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013) :
                new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013);

        ChatLongPressBean chatLongPressBean7 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        chatLongPressBeans.add(chatLongPressBean2);
        chatLongPressBeans.add(chatLongPressBean3);
        chatLongPressBeans.add(chatLongPressBean4);
        chatLongPressBeans.add(chatLongPressBean5);

        // The Pin entry is added only when isHavePin is true.
        if (isHavePin)
            chatLongPressBeans.add(chatLongPressBean6);

        chatLongPressBeans.add(chatLongPressBean7);

        setData(chatLongPressBeans);
    }

    /**
     * 图片消息
     */
    public void setImageData() {
        // Image messages offer only Delete.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean7 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        chatLongPressBeans.add(chatLongPressBean7);
        setData(chatLongPressBeans);
    }


    /**
     * 自定义表情消息
     */
    public void setCustomEmojiData() {
        // Order: add emoji, forward, multi-select, reply, collect, an optional Pin, delete. That
        // gives six or seven items, so this menu always uses the five-column, multi-row grid.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_add), R.mipmap.icon_chat_emoji, 1014);

        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002);

        ChatLongPressBean chatLongPressBean4 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);

        ChatLongPressBean chatLongPressBean5 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004);

        ChatLongPressBean chatLongPressBean6 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005);

        ChatLongPressBean chatLongPressBean7 = isPinOrUnPin ?  //是否是固定消息
                new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013) :
                new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013);

        ChatLongPressBean chatLongPressBean8 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        chatLongPressBeans.add(chatLongPressBean2);
        chatLongPressBeans.add(chatLongPressBean3);
        chatLongPressBeans.add(chatLongPressBean4);
        chatLongPressBeans.add(chatLongPressBean5);
        chatLongPressBeans.add(chatLongPressBean6);

        if (isHavePin)
            chatLongPressBeans.add(chatLongPressBean7);
        chatLongPressBeans.add(chatLongPressBean8);
        setData(chatLongPressBeans);
    }

    /**
     * 文件消息
     */
    public void setFileData() {
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        // Multi-select comes first and the optional transmit-save entry second, ahead of reply,
        // collect, forward, the optional Pin and delete, giving five to seven items.
        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);
        chatLongPressBeans.add(chatLongPressBean2);

        //判断有回传文件中心的权限
        if (ChatVersionManager.isHasV534Flag() && App.IsHaveFileCenterFlag() && App.ImUserInfo() != null && App.ImUserInfo().getOaOff() != 1){
            //回传文件中心开关
            ChatLongPressBean chatLongPressBean = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_transmit_save), R.mipmap.icon_transmit_save, 1018);
            chatLongPressBeans.add(chatLongPressBean);
        }

        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004);

        ChatLongPressBean chatLongPressBean4 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005);
        ChatLongPressBean chatLongPressBean5 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002);

        ChatLongPressBean chatLongPressBean6 = isPinOrUnPin ?  //是否是固定消息
                new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013) :
                new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013);

        ChatLongPressBean chatLongPressBean7 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        chatLongPressBeans.add(chatLongPressBean3);
        chatLongPressBeans.add(chatLongPressBean4);
        chatLongPressBeans.add(chatLongPressBean5);

        if (isHavePin)
            chatLongPressBeans.add(chatLongPressBean6);

        chatLongPressBeans.add(chatLongPressBean7);
        setData(chatLongPressBeans);
    }

    /**
     * 合并转发消息
     */
    public void setMergeData() {
        // Order: forward, multi-select, reply, collect, an optional Pin, delete. That is five
        // items, or six with Pin, which wraps onto a second row.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002);
        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);
        ChatLongPressBean chatLongPressBean4 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004);

        ChatLongPressBean chatLongPressBean5 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005);

        ChatLongPressBean chatLongPressBean6 = isPinOrUnPin ?  //是否是固定消息
                new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013) :
                new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013);

        ChatLongPressBean chatLongPressBean7 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        chatLongPressBeans.add(chatLongPressBean2);
        chatLongPressBeans.add(chatLongPressBean3);
        chatLongPressBeans.add(chatLongPressBean4);
        chatLongPressBeans.add(chatLongPressBean5);
        if (isHavePin)
            chatLongPressBeans.add(chatLongPressBean6);
        chatLongPressBeans.add(chatLongPressBean7);

        setData(chatLongPressBeans);
    }

    /**
     * OA消息菜单
     */
    public void setOaData() {
        // Four fixed items, multi-select, reply, collect and delete, for one 248dp row.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);
        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004);

        ChatLongPressBean chatLongPressBean5 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005);
        ChatLongPressBean chatLongPressBean6 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        chatLongPressBeans.add(chatLongPressBean2);
        chatLongPressBeans.add(chatLongPressBean3);
        chatLongPressBeans.add(chatLongPressBean5);
        chatLongPressBeans.add(chatLongPressBean6);
        setData(chatLongPressBeans);
    }

    /**
     * 特殊消息菜单（多选、删除）
     */
    public void setSpecialData() {
        // Two fixed items, multi-select then delete.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);

        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);


        chatLongPressBeans.add(chatLongPressBean2);
        chatLongPressBeans.add(chatLongPressBean3);

        setData(chatLongPressBeans);
    }

    /**
     * 通话消息
     */
    public void setCallData() {
        // Same two items and order as setSpecialData.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);
        ChatLongPressBean chatLongPressBean3 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);
        chatLongPressBeans.add(chatLongPressBean2);
        chatLongPressBeans.add(chatLongPressBean3);

        setData(chatLongPressBeans);
    }


    /**
     * 好友名片.
     */
    public void setFriendCardData() {
        // Order: forward, reply, an optional Pin, delete, with multi-select last. Four or five
        // items, so always a single row.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        ChatLongPressBean chatLongPressBean1 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002);

        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004);

        ChatLongPressBean chatLongPressBean3 = isPinOrUnPin ?  //是否是固定消息
                new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013) :
                new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013);

        ChatLongPressBean chatLongPressBean4 = new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007);

        ChatLongPressBean chatLongPressBean5 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003);

        chatLongPressBeans.add(chatLongPressBean1);
        chatLongPressBeans.add(chatLongPressBean2);

        if (isHavePin)
            chatLongPressBeans.add(chatLongPressBean3);

        chatLongPressBeans.add(chatLongPressBean4);
        chatLongPressBeans.add(chatLongPressBean5);

        setData(chatLongPressBeans);
    }

    /**
     * +1 消息
     */
    public void setPlusOneData(){
        // Copy then forward, replacing any earlier items.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();

        ChatLongPressBean chatLongPressBean1 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_copy), R.mipmap.icon_copy, 1001);
        ChatLongPressBean chatLongPressBean2 = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002);

        chatLongPressBeans.add(chatLongPressBean1);
        chatLongPressBeans.add(chatLongPressBean2);

        setData(chatLongPressBeans);
    }

    /** ------------------------ 数据 设置 end ----------------------------------------*/


    /**
     * 长按回调
     *
     * @param onLongPressListener 长按回调
     */
    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        // May be set to null; every callback checks for null before calling it.
        this.onLongPressListener = onLongPressListener;
    }

    /**
     * 消息长按回调
     */
    public interface OnLongPressListener {
        /**
         * Every method has an empty default body, so an implementation overrides only the actions
         * it handles; the lone semicolons between them are empty members the language allows.
         */
        default void onReply() {
        }

        ;

        default void onAddEmoji() {
        }

        ;

        default void onCollect() {
        }

        ;

        default void onForward() {
        }

        ;

        default void onCopy() {
        }

        ;

        default void onMultiSelect() {
        }

        ;

        default void onOpen() {
        }

        ;

        default void onDelete() {
        }

        ;

        default void onRevoke() {
        }

        ;

        default void onSave() {
        }

        ;

        default void onTurnText() {
        }

        ;

        default void onTopMsg() {
        }

        ;

        default void onShare() {
        }

        ;

        default void onPin() {
        }

        ;

        /**
         * Receives the message type passed through by the popup, which stays open for this action.
         */
        default void onRevokePlusOne(int msgType) {

        }

        ;

        default void onTranslate() {

        }

        ;

        /**
         * Called after a transmit-save choice, before the popup closes.
         */
        default void onTransmitSave(){

        }
    }
}
