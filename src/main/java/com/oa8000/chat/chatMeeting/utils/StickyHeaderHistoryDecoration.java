/*
 * Draws date group headers and thin row separators for a RecyclerView of ReserveMeetingBean rows,
 * reading each row's bean through OnReserveMeetingListener. getItemOffsets reserves a
 * header-height gap above rows that start a group and a divider-height gap above all others.
 * onDrawOver fills those gaps, pins the topmost row's header at the top padding and slides it up
 * as its group's last row leaves. Headers are 40dp tall, with the date text centred vertically.
 */
package com.oa8000.chat.chatMeeting.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.utils.ScreenUtils;

public class StickyHeaderHistoryDecoration extends RecyclerView.ItemDecoration {

    private OnReserveMeetingListener onReserveMeetingListener;
    private ReserveMeetingBean reserveMeetingBean;
    /**
     * Both values are static and shared by all instances; the constructor replaces them with 40dp
     * and 1dp in pixels.
     */
    private static int headerHeight = 200;
    private static int divider = 1;

    private Paint mPaint;
    private Paint mLinePaint;
    private Paint textPaint;

    public StickyHeaderHistoryDecoration(OnReserveMeetingListener onReserveMeetingListener) {
        this.onReserveMeetingListener = onReserveMeetingListener;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F0F0F0"));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        // 字体大小
        textPaint.setTextSize(ScreenUtils.dip2px(Utils.getContext(), 12));
        // 字体样式
        textPaint.setTypeface(Typeface.DEFAULT);
        // 字体加粗
        textPaint.setFakeBoldText(true);
        // 字体颜色
        textPaint.setColor(Color.parseColor("#999999"));
        headerHeight = (int)ScreenUtils.dip2px(Utils.getContext(), 40);
        divider = (int) ScreenUtils.dip2px(Utils.getContext(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,@NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        ReserveMeetingBean reserveMeetingBean = onReserveMeetingListener.getReserveMeetingBean(position);
        // Every row gets a top gap: the header height when it starts a group, otherwise the
        // divider thickness that drawDividerRect draws into.
        if (reserveMeetingBean.isFirstInGroup()) {
            outRect.top = headerHeight;
        } else {
            outRect.top = divider;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(childView);
            if (onReserveMeetingListener != null) {
                reserveMeetingBean = onReserveMeetingListener.getReserveMeetingBean(pos);

                int left = childView.getLeft();
                int right = childView.getRight();

                if (i != 0) {
                    if (reserveMeetingBean.isFirstInGroup()) {
                        int top = childView.getTop() - headerHeight;
                        int bottom = childView.getTop();
                        drawHeaderRect(c, reserveMeetingBean, left, top, right, bottom);
                    } else {
                        // Example with paddingTop 0 and headerHeight 120px: a line at 100 lies
                        // under the pinned header and is skipped, while a line at 121 is drawn.
                        int top = childView.getTop() - divider;
                        //当top小于顶部标题的高度，不显示
                        if (top > parent.getPaddingTop() + headerHeight) {
                            drawDividerRect(c, left, top, right, childView.getTop());
                        }
                    }
                } else {
                    // Pinned header for the topmost child; a last-in-group row with bottom 80 and
                    // headerHeight 120 moves the header to span -40 to 80.
                    int top = parent.getPaddingTop();
                    int bottom;
                    if (reserveMeetingBean.isLastInGroup()) {
                        bottom = childView.getBottom() - headerHeight;
                        if (bottom < parent.getPaddingTop()) {
                            top = bottom;
                        }
                    }
                    bottom = top + headerHeight;
                    drawHeaderRect(c, reserveMeetingBean, left, top, right, bottom);
                }

            }
        }
    }

    private void drawHeaderRect(Canvas c, ReserveMeetingBean reserveMeetingBean, int left, int top, int right, int bottom) {

        c.drawRect(left, top, right, bottom, mPaint);
        int padding = (int) ScreenUtils.dip2px(Utils.getContext(), 15);
        // 计算出绘制文本的中心位置的y坐标
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The baseline is the header's midpoint plus half of the absolute value of fontMetrics top
        // plus bottom. For example, a header from 0 to 120 with metric top -40 and bottom 10 gives
        // 60 + 15, a baseline at 75.
        float baseline = (float) ((top + bottom) / 2.0 + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2.0);
        c.drawText(reserveMeetingBean.getBeginDate(), left + padding, baseline, textPaint);
    }

    /**
     * Draws a single horizontal line at top, inset 15dp on each side.
     */
    private void drawDividerRect(Canvas c, int left, int top, int right, int bottom) {
        int padding = (int) ScreenUtils.dip2px(Utils.getContext(), 15);
        c.drawLine(left + padding, top, right - padding, top,  mLinePaint);
    }
}
