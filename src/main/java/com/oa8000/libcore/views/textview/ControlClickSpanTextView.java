package com.oa8000.libcore.views.textview;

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

/**
 * A text view that sorts touches into single tap, double tap and long press itself, reports them
 * through TextClickListener, and on a single tap gives the ClickableSpan under the finger the
 * click when one is there. Down counts a tap and schedules a long-press message 600 ms ahead; that
 * message or a move more than 500 ms after down reports the long press, and canLongClick makes
 * sure it is reported once. An up within 300 ms of down either waits 600 ms to confirm a single
 * tap, or, on the second tap, reports a double tap. clickCount is shared by all touch events and
 * the delayed runnable, which reads it when it runs.
 */
public class ControlClickSpanTextView extends AppCompatTextView {
    /**
     * Timestamps in milliseconds from System.currentTimeMillis, compared against down to measure
     * press length.
     */
    long downTime;
    long moveTime;
    long upTime;

    /**
     * Runs the delayed single-tap check on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    //长按消息
    Handler longClickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // canLongClick is cleared so a later move cannot report the same long press a second
            // time.
            if (msg.what == 1 && canLongClick) {
                canLongClick = false;
                if (textClickListener != null) {
                    textClickListener.onLongClick(ControlClickSpanTextView.this);
                }
            }
        }
    };

    //是否可以长按
    boolean canLongClick;
    private TextClickListener textClickListener;

    public ControlClickSpanTextView(Context context) {
        super(context);
        init();
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public interface TextClickListener {
        void onLongClick(View view);

        void onDoubleClick(View view);

        void onClick(View view);
    }

    private int clickCount = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            canLongClick = true;
            downTime = System.currentTimeMillis();
            // A second down before the 600 ms check runs raises this to 2, which the up handler
            // reads as a double tap.
            clickCount++;
            // Cancelled on up and on cancel, so a press released before 600 ms never fires it.
            longClickHandler.sendEmptyMessageDelayed(1, 600);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveTime = System.currentTimeMillis();
            // Example: down at 1000 ms and a move at 1520 ms gives 520 > 500, so the long press is
            // reported here.
            if (moveTime - downTime > 500 && canLongClick) {
                //长按
                canLongClick = false;
                if (textClickListener != null) {
                    textClickListener.onLongClick(this);
                }
                // Returns without calling super, so the base view does not handle this move.
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            longClickHandler.removeMessages(1);
            upTime = System.currentTimeMillis();
            // Example: down at 1000 ms and up at 1250 ms gives 250 < 300, a tap; up at 1400 ms
            // gives 400, and clickCount is reset.
            if (upTime - downTime < 300) {
                //按下时间小于300毫秒视为点击
                if (clickCount == 1) {
                    //延迟一段时间来判断点击是否为单点击
                    handler.postDelayed(() -> {
                        //判断单击事件
                        if (clickCount == 1) {
                            clickCount = 0;
                            // 记录点击的坐标
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            // 获取点击坐标的文本偏移量
                            x -= getTotalPaddingLeft();
                            y -= getTotalPaddingTop();
                            x += getScrollX();
                            y += getScrollY();
                            Layout layout = getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);
                            // SpannedString does not implement Spannable, so the second branch
                            // covers immutable styled text; text of any other kind gets no click
                            // callback.
                            if (getText() instanceof Spannable) {
                                Spannable text = (Spannable) getText();
                                ClickableSpan[] spans = text.getSpans(off, off, ClickableSpan.class);
                                if (spans.length != 0) {
                                    // Only the first span found at that offset is clicked, and the
                                    // listener's onClick is skipped.
                                    spans[0].onClick(this);
                                } else {
                                    if (textClickListener != null) {
                                        textClickListener.onClick(this);
                                    }
                                }

                            } else if (getText() instanceof SpannedString) {
                                SpannedString text = (SpannedString) getText();
                                ClickableSpan[] spans = text.getSpans(off, off, ClickableSpan.class);
                                if (spans.length != 0) {
                                    spans[0].onClick(this);
                                } else {
                                    if (textClickListener != null) {
                                        textClickListener.onClick(this);
                                    }
                                }

                            }
                        }
                    }, 600);
                } else {
                    // Reached when clickCount is 2 or more; the pending single-tap check then
                    // finds a count other than 1 and does nothing.
                    clickCount = 0;
                    //双击
                    if (textClickListener != null) {
                        textClickListener.onDoubleClick(this);
                    }
                }
            } else {
                // A press of 300 ms or longer resets the count, so the next tap starts fresh.
                clickCount = 0;
            }
            // Every up is consumed, so the base view never receives ACTION_UP.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            longClickHandler.removeMessages(1);
            // Undoes this gesture's tap count without going below 0.
            if (clickCount > 0) {
                clickCount--;
            }
        }
        return super.onTouchEvent(event);
    }
}
