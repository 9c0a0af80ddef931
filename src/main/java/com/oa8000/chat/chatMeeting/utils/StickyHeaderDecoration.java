/*
 * Draws date group headers for a RecyclerView of ReserveMeetingBean rows, getting each row's bean
 * from OnReserveMeetingListener by adapter position. getItemOffsets opens a gap of headerHeight
 * above every row flagged as first in its group. onDrawOver paints headers into those gaps, plus
 * one header pinned at the top padding for the topmost visible row. When that row is the last of
 * its group, the pinned header is pushed up with it so the next group's header can take its place.
 */
package com.oa8000.chat.chatMeeting.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.utils.ScreenUtils;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private OnReserveMeetingListener onReserveMeetingListener;
    private ReserveMeetingBean reserveMeetingBean;
    /**
     * Static, so all instances share one value; each constructor call replaces the initial 200
     * with 45dp in pixels.
     */
    private static int headerHeight = 200;
    private static final int divider = 1;

    private Paint mPaint;
    private Paint mLinePaint;
    private Paint textPaint;

    public StickyHeaderDecoration(OnReserveMeetingListener onReserveMeetingListener) {
        this.onReserveMeetingListener = onReserveMeetingListener;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F8F8F8"));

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
        headerHeight = (int)ScreenUtils.dip2px(Utils.getContext(), 45);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,@NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        ReserveMeetingBean reserveMeetingBean = onReserveMeetingListener.getReserveMeetingBean(position);
        // Rows that are not first in their group get no offset, so they sit directly under one
        // another.
        if (reserveMeetingBean.isFirstInGroup()) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // This runs after the items are drawn, so headers paint over rows that scroll beneath the
        // pinned one.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(childView);
            if (onReserveMeetingListener != null) {
                // The field is overwritten for each child and holds only the bean of the row being
                // drawn.
                reserveMeetingBean = onReserveMeetingListener.getReserveMeetingBean(pos);

                int left = childView.getLeft();
                int right = childView.getRight();

                // Children other than the topmost draw their header into the gap that
                // getItemOffsets reserved above them.
                if (i != 0) {
                    if (reserveMeetingBean.isFirstInGroup()) {
                        int top = childView.getTop() - headerHeight;
                        int bottom = childView.getTop();
                        drawHeaderRect(c, reserveMeetingBean, left, top, right, bottom);
                    }
                } else {
                    // The topmost child always gets a header pinned at the top padding, whatever
                    // its position in its group.
                    int top = parent.getPaddingTop();
                    int bottom;
                    // Example with paddingTop 0 and headerHeight 135px: a last-in-group row whose
                    // bottom is at 100 gives bottom -35, so top becomes -35 and the header spans
                    // -35 to 100, ending flush with the row as it scrolls away.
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

    /**
     * Positions are offsets in dp from the header's top-left: a separator line at 5dp, an icon
     * scaled into a 15dp square spanning 15 to 30dp across and 20 to 35dp down, and the begin date
     * starting at 35dp across with its baseline at 32dp.
     */
    private void drawHeaderRect(Canvas c, ReserveMeetingBean reserveMeetingBean, int left, int top, int right, int bottom) {

        c.drawRect(left, top, right, bottom, mPaint);
        int padding = (int) ScreenUtils.dip2px(Utils.getContext(), 15);
        int basePadding = (int)ScreenUtils.dip2px(Utils.getContext(), 12);
        int space = (int)ScreenUtils.dip2px(Utils.getContext(), 5);
        int textSize = (int)ScreenUtils.dip2px(Utils.getContext(), 1);

        c.drawLine(left + padding, top + space, right - padding, top + space,  mLinePaint);

        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getContext().getResources(), R.mipmap.icon_doc_menu_info);
        int textW = bitmap.getWidth();
        int textH = bitmap.getHeight();
        Rect src = new Rect(0, 0, textW, textH);
        Rect dst = new Rect(left + padding, top + padding + space, left + padding + padding, top + padding + space + padding);
        c.drawBitmap(bitmap, src, dst, textPaint);
        c.drawText(reserveMeetingBean.getBeginDate(), left + padding + padding + space, top + padding + basePadding + space, textPaint);

    }
}
