/*
 * A scrollable picker wheel of strings. Scroll state is totalScrollY, the pixels moved away from
 * initPosition, and drawing places each item relative to the resulting fractional position. Touch
 * moves change totalScrollY within the list bounds. On release, a task is scheduled every 10 ms on
 * a background executor with the distance to the nearest item. Redraws and the final selection go
 * through the main-thread handler's messages, and MSG_SELECTED snaps totalScrollY to a whole item
 * and notifies the listener.
 */
package com.oa8000.libcore.views.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wheel of text items: dragging scrolls it, and on release it settles on the nearest item,
 * which becomes the selected one and is reported to the listener.
 */
public class LoopView extends View {
    /**
     * Message codes the handler understands; being package-private, other classes in this package
     * can send them to the handler.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SELECTED = 3000;

    /**
     * Bound to the main looper, so messages sent from the executor thread redraw the wheel and
     * report the selection on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SELECTED) {
                // Rounds the scroll to the nearest item and clamps it. For example, with
                // itemHeight 84, initPosition 3 and totalScrollY 130, 130/84 is about 1.55, which
                // rounds to 2, giving item 5; totalScrollY then becomes 168 so the item sits
                // exactly centred.
                selectedItem = clamp(Math.round((float) totalScrollY / itemHeight) + initPosition);
                totalScrollY = (selectedItem - initPosition) * itemHeight;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selectedItem);
                }
            }
        }
    };
    /**
     * Pixels scrolled past initPosition; a positive value brings later items to the centre.
     */
    int totalScrollY;

    /**
     * Single thread; onTouchEvent replaces it if detaching has shut it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int initPosition;
    private int selectedItem;
    private int visibleCount = 7;
    private int itemHeight;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(Color.BLACK);
        outerPaint.setColor(Color.GRAY);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    /**
     * Resets the scroll so the given item is centred. Negative values become 0; the value is not
     * checked against the item count.
     */
    public void setInitPosition(int initPosition) {
        this.initPosition = Math.max(0, initPosition);
        this.selectedItem = this.initPosition;
        this.totalScrollY = 0;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        this.visibleCount = count;
        requestLayout();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        // Each slot is twice the text height in pixels; for example, 42px text gives 84px slots.
        itemHeight = (int) (px * 2);
        requestLayout();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Stops a running settle task, interrupting it, so a new touch or a new settle does not run
     * alongside it.
     */
    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    private int clamp(int index) {
        // With an empty list this returns 0.
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for visibleCount slots, and the width takes whatever the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(itemHeight * visibleCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float center = getHeight() / 2f;
        // Fractional item index at the centre line; for example, initPosition 3, totalScrollY 42
        // and itemHeight 84 give 3.5.
        float position = initPosition + (float) totalScrollY / itemHeight;
        // Starts one slot beyond half the visible count and covers visibleCount + 3 indices, so
        // partly visible items at both edges are drawn too. For example, position 3.5 with
        // visibleCount 7 gives first = 3 - 3 - 1 = -1, and the loop runs from -1 to 9, skipping
        // out-of-range indices.
        int first = (int) Math.floor(position) - visibleCount / 2 - 1;
        for (int i = first; i <= first + visibleCount + 2; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = center + (i - position) * itemHeight;
            // Only the item within half a slot of the centre gets the centre paint.
            Paint paint = Math.abs(i - position) < 0.5f ? centerPaint : outerPaint;
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (future != null) {
            // A wheel still settling settles at once, so its item is still reported.
            handler.sendEmptyMessage(MSG_SELECTED);
        }
        // The message is handled later on the main thread using the scroll reached so far. The
        // executor is shut down here, and onTouchEvent creates a new one if the wheel is touched
        // again.
        cancelFuture();
        executor.shutdownNow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because getAction is not masked, a second finger's pointer events fall into the default
        // branch and start a settle.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes raw Y decrease, which increases totalScrollY and brings
                // later items into view.
                totalScrollY += (int) (lastY - event.getRawY());
                // The bounds keep the centre between the first and last items; for example,
                // initPosition 3, 10 items and itemHeight 84 give -252 to 504.
                int min = -initPosition * itemHeight;
                int max = (items.size() - 1 - initPosition) * itemHeight;
                totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                // The default branch covers up, cancel and any other action. The target is the
                // scroll offset of the nearest valid item, and the task receives the remaining
                // distance, target - totalScrollY.
                int target = (clamp(Math.round((float) totalScrollY / itemHeight) + initPosition) - initPosition) * itemHeight;
                cancelFuture();
                if (executor.isShutdown()) {
                    executor = Executors.newSingleThreadScheduledExecutor();
                }
                // Starts at once, then repeats 10 ms after each run finishes.
                future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, target - totalScrollY), 0, 10, TimeUnit.MILLISECONDS);
                break;
        }
        return true;
    }
}
