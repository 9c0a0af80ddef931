/*
 * A chat message text view that turns raw touch events into single tap, double tap and long press
 * callbacks, and attaches a text selection helper with copy and select-all actions. onTouchEvent
 * times each press. A short tap waits 600 ms for a second tap before it resolves to a
 * ClickableSpan or to the listener's onClick. A held press fires onLongClick, either from a
 * delayed message or from a move after 500 ms. The selection is reset on demand through a
 * LiveEventBus channel that the view observes while attached, and the helper's own reset and
 * dismiss events are sent out on a sibling channel.
 */
package com.oa8000.chat.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.utils.ToastUtils;
import com.xiaoguang.selecttext.SelectTextHelper;

/**
 * TextView的点击和长按事件
 */
public class ChatClickSpanTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Armed on ACTION_DOWN and cleared on up, on cancel, or once a long press fires, so each press
     * yields at most one onLongClick.
     */
    boolean canLongClick;
    private long moveTime;
    private long downTime;
    /**
     * Also read by onSelectAllShowCustomPop to tell a short tap from a long press.
     */
    private long upTime;
    private TextClickListener textClickListener;
    /**
     * Base tap window; the long-press message and the single-tap resolution both wait CLICK_DELAY
     * + 100 = 600 ms.
     */
    private static final long CLICK_DELAY = 500;

    public static final long RESET_DELAY = 130;
    /**
     * Runs the deferred single-tap resolution posted from ACTION_UP.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private long lastClickTime;
    /**
     * Fires 600 ms after a press unless ACTION_UP or ACTION_CANCEL removed message 1 first. Like
     * the move path, it passes this view to onLongClick.
     */
    Handler longClickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                if (canLongClick) {
                    canLongClick = false;
                    if (textClickListener != null) {
                        textClickListener.onLongClick(ChatClickSpanTextView.this);
                    }
                }
            }

        }
    };

    /**
     * Number of ACTION_DOWNs in the current tap sequence: 1 at ACTION_UP means a possible single
     * tap and 2 or more a double tap. It returns to 0 when a sequence resolves or is dropped.
     */
    private int clickCount = 0;

    private SelectTextHelper selectTextHelper;

    public ChatClickSpanTextView(Context context) {
        super(context);
        init();
    }

    public ChatClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            canLongClick = true;
            downTime = System.currentTimeMillis();
            clickCount = clickCount + 1;
            // Message 1 is the long-press timer that longClickHandler handles; its 600 ms delay is
            // longer than the 500 ms move threshold below.
            longClickHandler.sendEmptyMessageDelayed(1, CLICK_DELAY + 100);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveTime = System.currentTimeMillis();
            // A finger that has stayed down past 500 ms and then moves counts as a long press at
            // once; returning false skips super.onTouchEvent for this move.
            if (moveTime - downTime > 500 && canLongClick) {
                canLongClick = false;
                if (textClickListener != null) {
                    textClickListener.onLongClick(this);
                }
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Removing message 1 stops a pending long press whenever the finger lifts, whatever
            // the press length.
            longClickHandler.removeMessages(1);
            canLongClick = false;
            upTime = System.currentTimeMillis();
            // Only presses shorter than 300 ms count as taps; longer ones just end the sequence in
            // the else branch.
            if (upTime - downTime < 300) {
                if (clickCount == 1) {
                    // Wait to see whether a second tap turns this into a double click
                    handler.postDelayed(() -> {
                        // Still 1 after the wait means no second tap came, because a second tap
                        // raises the count and is handled as a double click that leaves 0 here.
                        // Example: taps 200 ms apart give count 2 at the second ACTION_UP, so
                        // onDoubleClick fires and this runnable does nothing.
                        if (clickCount == 1) {
                            clickCount = 0;
                            float x = event.getX();
                            float y = event.getY();
                            int mx = (int) x;
                            int my = (int) y;
                            Layout layout = getLayout();
                            int line = 0;
                            // Converts the touch point to layout coordinates by removing the
                            // padding and adding the scroll. E.g. x = 50 with 16 px total left
                            // padding and no scroll gives mx = 34.
                            mx -= getTotalPaddingLeft();
                            my -= getTotalPaddingTop();

                            mx += getScrollX();
                            my += getScrollY();

                            // Find the line at that height, then the character offset nearest mx
                            // on it; getSpans(off, off) then returns the spans covering that
                            // character.
                            line = layout.getLineForVertical(my);

                            int off = layout.getOffsetForHorizontal(line, mx);

                            if (getText() instanceof Spannable) {
                                Spannable spannable = (Spannable) getText();

                                // The ClickableSpan under the tap is clicked. A tap on no span
                                // goes to the listener instead.
                                // Text that is neither type gets no click at all.
                                ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
                                if (links.length != 0) {
                                    links[0].onClick(this);
                                } else {
                                    if (textClickListener != null) {
                                        textClickListener.onClick(this);
                                    }
                                }
                            } else if (getText() instanceof SpannedString) {
                                SpannedString spannable = (SpannedString) getText();

                                ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
                                if (links.length != 0) {
                                    links[0].onClick(this);
                                } else {
                                    if (textClickListener != null) {
                                        textClickListener.onClick(this);
                                    }
                                }

                            }
                        }
                    }, CLICK_DELAY + 100);
                } else {
                    // A second short tap inside the window; resetting the count also makes the
                    // pending single-tap runnable do nothing.
                    clickCount = 0;
                    if (textClickListener != null) {
                        textClickListener.onDoubleClick(this);
                    }
                }
            } else {
                // A press of 300 ms or more is not a tap and ends any sequence.
                clickCount = 0;
            }
            // ACTION_UP returns true without calling super.onTouchEvent.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel, for example when a parent takes over the gesture, drops both the
            // long-press timer and the tap sequence.
            longClickHandler.removeMessages(1);
            canLongClick = false;
            clickCount = 0;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reports the select-all pop as a long click on the root view; postShowCustomPop replaces any
     * pending run, so only the latest request fires.
     */
    private Runnable mShowCustomPopRunnable = new Runnable() {
        @Override
        public void run() {
            if (textClickListener != null) {
                textClickListener.onLongClick(getRootView());
            }
        }
    };

    private void postShowCustomPop(long delayMillis) {
        getRootView().removeCallbacks(mShowCustomPopRunnable);
        getRootView().postDelayed(mShowCustomPopRunnable, delayMillis);
    }

    /**
     * Resets the selection later. postReset keeps at most one pending run, and
     * removeShowSelectView cancels it while the user scrolls.
     */
    private Runnable mShowSelectViewRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                if (selectTextHelper!=null){
                    selectTextHelper.reset();
                }
            }catch (Exception e){

            }

        }
    };

    private void postReset(long delayMillis) {
        getRootView().removeCallbacks(mShowSelectViewRunnable);
        getRootView().postDelayed(mShowSelectViewRunnable, delayMillis);
    }

    private void removeShowSelectView() {
        getRootView().removeCallbacks(mShowSelectViewRunnable);
    }

    /**
     * Latest selection from onTextSelected; the copy action puts this on the clipboard.
     */
    private CharSequence selectText;

    /**
     * Kept in a field so the same instance can be removed on detach and added again on attach.
     */
    private Observer<Long> dismissAllObserver;

    /**
     * Builds the selection helper, wires its callbacks and starts observing the dismiss-all
     * channel; each constructor calls this once.
     */
    private void init() {
        selectTextHelper = new SelectTextHelper.Builder(this)
                .setCursorHandleColor(ContextCompat.getColor(getContext(), R.color.chat_cursor_handle_color))
                .setCursorHandleSizeInDp(22)
                .setSelectedColor(ContextCompat.getColor(getContext(), R.color.chat_selected_blue))
                .setSelectAll(true)
                .setScrollShow(true)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(true)
                .setSelectTextLength(2)
                .setPopDelay(100)
                .setPopAnimationStyle(R.style.Base_Animation_AppCompat_Dialog)
                .addItem(R.mipmap.icon_copy, "复制", () -> {
                    KLog.d("SelectTextHelper", "复制");
                    // Copies whatever onTextSelected last reported, then clears the selection and
                    // confirms with a toast.
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", selectText);
//                    将ClipData内容放到系统剪贴板里
                    cm.setPrimaryClip(mClipData);

                    if (selectTextHelper!=null){
                        selectTextHelper.reset();
                    }
                    ToastUtils.showShort(getContext().getString(R.string.chat_page_copy_success));
                })
                .addItem(R.mipmap.icon_multi_select, "全选", () -> {
                    KLog.d("SelectTextHelper", "全选");
                    selectTextHelper.selectAll();
                })
                .setPopSpanCount(5)
                .setPopStyle(R.drawable.shape_color_4c4c4c_radius_8,R.drawable.ic_arrow)
                .build();

        selectTextHelper.setSelectListener(new SelectTextHelper.OnSelectListener() {
            @Override
            public void onClick(View v, CharSequence url) {
                KLog.d("SelectTextHelper", "onClick()");
            }

            @Override
            public void onLongClick(View v) {
                KLog.d("SelectTextHelper", "onLongClick() " + canLongClick);
            }

            @Override
            public void onTextSelected(CharSequence content) {
                selectText = content;
            }

            @Override
            public void onDismiss() {
                KLog.d("SelectTextHelper", "onDismiss()");
            }

            @Override
            public void onClickUrl(String url) {
                KLog.d("SelectTextHelper", "onClickUrl() " + url);
            }

            @Override
            public void onSelectAllShowCustomPop() {
                KLog.d("SelectTextHelper", "onSelectAllShowCustomPop() " + (upTime - downTime));
                // A press between 0 and 300 ms long was a tap, so the selection is dropped instead
                // of showing the pop. While a press is still held, upTime belongs to the previous
                // gesture and is earlier than downTime, so the difference is negative and the pop
                // is posted after SHOW_DELAY.
                if (upTime - downTime > 0 && (upTime - downTime) < 300) {
                    if (selectTextHelper!=null){
                        selectTextHelper.reset();
                    }
                } else {
                    postShowCustomPop(ChatClickSpanTextView.SHOW_DELAY);
                }
            }

            @Override
            public void onReset() {
                // Helper reset and custom-pop dismissal are announced on a separate channel, with
                // the event name as the payload.
                LiveEventBus
                        .get("im_chat_textview_dismiss_operate_pop")
                        .post("onReset");
            }

            @Override
            public void onDismissCustomPop() {
                LiveEventBus
                        .get("im_chat_textview_dismiss_operate_pop")
                        .post("onDismissCustomPop");

            }

            @Override
            public void onScrolling() {
                // A pending delayed reset is cancelled while the selection scrolls.
                removeShowSelectView();
            }
        });

        dismissAllObserver = new Observer<Long>() {
                    @Override
                    public void onChanged(Long state) {
                        // The payload is a delay in ms: 0 or less resets now, and a positive value
                        // schedules a reset that replaces any earlier pending one.
                        if (state<=0){
                            try{
                                if (selectTextHelper!=null){
                                    selectTextHelper.reset();
                                }
                            }catch (Exception e){

                            }

                        }else{
                            postReset(state);
                        }

                    }
                };
        LiveEventBus
                .get("im_chat_textview_dismiss_operate_pop_all", Long.class)
                .observeForever(dismissAllObserver);
    }

    private static final long SHOW_DELAY = 100;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration when the view is attached after init
        // has already registered it.
        LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all", Long.class)
                .removeObserver(dismissAllObserver);
        LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all", Long.class)
                .observeForever(dismissAllObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or the
        // bus keeps this view reachable.
        LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all", Long.class)
                .removeObserver(dismissAllObserver);
        super.onDetachedFromWindow();
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Callbacks for the gestures decoded in onTouchEvent; onLongClick may receive this view or,
     * from the select-all pop, the root view.
     */
    public interface TextClickListener {
        void onClick(View viewContent);

        void onDoubleClick(View viewContent);

        void onLongClick(View viewContent);
    }
}
