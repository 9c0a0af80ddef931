/*
 * Draws letter-group headers for a contact RecyclerView whose adapter is a BaseQuickAdapter.
 * getItemOffsets reserves one header height above each item that starts a letter group, and
 * onDrawOver paints that group's header into the gap. The first visible child always gets a header
 * pinned at the top padding, which is pushed upward as the last item of its group scrolls off.
 * Data positions are adapter positions minus the adapter's header views. The listener supplies
 * both the full list, used to find group boundaries, and each contact whose letter is drawn.
 */
package com.oa8000.chat.contacts.im.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.List;

public class StickyHeaderContactDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private Paint mLinePaint;
    private OnHeaderContactListener onHeaderContactListener;
    /**
     * Holds the contact for the child currently being drawn and is reassigned on every pass of the
     * drawing loop.
     */
    private ImContact imContact;
    /**
     * The constructor replaces this with 30dp in pixels, and because the field is static, every
     * instance shares the last value set.
     */
    private static int headerHeight = 80;
    private static final int divider = 1;
    private Paint textPaint;

    public StickyHeaderContactDecoration(OnHeaderContactListener onHeaderContactListener) {
        this.onHeaderContactListener = onHeaderContactListener;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(Color.parseColor("#F8F8F8"));
        //分割线画笔
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setAntiAlias(true);//抗锯齿
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        //文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dip2px(Utils.getContext(), 12));
        textPaint.setTypeface(Typeface.DEFAULT); //设置字体
        textPaint.setFakeBoldText(true);   //设置是否为粗体文字
        textPaint.setColor(Color.parseColor("#999999"));
        headerHeight = (int) ScreenUtils.dip2px(Utils.getContext(), 30);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int headerCount;
        // The position may be -1 for a view that has no adapter position; getLetterIsFirst returns
        // false for negative values, so such a view gets no offset.
        int position = parent.getChildAdapterPosition(view);
        try {
            headerCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
            position = position - headerCount;
        } catch (Exception e) {
            headerCount = 0;
        }
        // Only group starts get space on top, and that gap is exactly where onDrawOver draws the
        // non-pinned headers.
        if (getLetterIsFirst(position)) {
            outRect.top = headerHeight;
        }
    }

    /**
     * 根据position判断是否是头字母
     */
    private boolean getLetterIsFirst(int position) {

        List<ImContact> contactBeanList = onHeaderContactListener.getAllContactBean();

        // With a missing or empty list, no position counts as a group start.
        if (contactBeanList == null || contactBeanList.size() <= 0) {
            return false;
        }
        if (position < 0) {
            return false;
        } else if (position == 0) {
            // Example: letters A, A, B give true for positions 0 and 2 and false for 1. Here
            // equals is case-sensitive, unlike the adapters' equalsIgnoreCase scan.
            return true;
        } else if (position < contactBeanList.size()) {
            return !contactBeanList.get(position).getLetter().equals(contactBeanList.get(position - 1).getLetter());
        }
        return false;
    }

    private boolean getLetterIsLast(int position) {
        List<ImContact> contactBeanList = onHeaderContactListener.getAllContactBean();
        if (contactBeanList == null || contactBeanList.size() <= 0) {
            return false;
        } else {
            // The final item, and any position past the end, counts as the last of its group, so
            // the pinned header can be pushed there too.
            if (position >= contactBeanList.size() - 1) {
                return true;
            } else {
                return !contactBeanList.get(position).getLetter().equals(contactBeanList.get(position + 1).getLetter());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int count = parent.getChildCount();
        // 此处获取的是延伸携带的header数量
        int headerCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();

        // 此处的i是子view的索引，头布局通过position小于0跳过
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view) - headerCount;
            // Negative positions belong to the adapter's header views or to views without a
            // position, and both are skipped.
            if (position < 0) {
                continue;
            }
            if (onHeaderContactListener == null) {
                continue;
            }
            imContact = onHeaderContactListener.getContactBean(position);
            if (imContact == null) {
                continue;
            }
            int left = view.getLeft();
            int right = view.getRight();

            // Child index 0 is the top visible row and always gets the pinned header; other
            // children draw a header only when they start a group.
            if (i != 0) {
                boolean isFirst = getLetterIsFirst(position);
                if (isFirst) {
                    // The header is drawn in the gap that getItemOffsets reserved directly above
                    // the view.
                    int top = view.getTop() - headerHeight;
                    int bottom = view.getTop();
                    drawHeaderRect(c, imContact, left, top, right, bottom);
                }
            } else {
                int paddingTop = parent.getPaddingTop();

                int top = paddingTop;
                int bottom;
                //如果是在改头部view换下一个view时，会有个推动效果
                boolean isLast = getLetterIsLast(position);
                if (isLast) {
                    // Push example: with headerHeight 90px, paddingTop 0 and a view bottom of 60,
                    // temp is -30, so the header spans -30 to 60 and slides off as the next
                    // group's header rises. Once the bottom is at least 90, the header stays at
                    // the padding.
                    int temp = view.getBottom() - headerHeight;
                    if (temp < paddingTop) {
                        top = temp;
                    } else {
                        top = paddingTop;
                    }
                }
                bottom = top + headerHeight;
                drawHeaderRect(c, imContact, left, top, right, bottom);
            }
        }
    }


    /**
     * 绘制头部颜色和文字
     */
    private void drawHeaderRect(Canvas c, ImContact item, int left, int top, int right, int bottom) {
        // Fills the header band in the light background colour, then draws the letter 20dp in from
        // the left edge. Its baseline sits 20dp below the top (a 15dp offset plus 5dp padding).
        c.drawRect(left, top, right, bottom, mPaint);
        //头部字母位置的一些处理
        int leftOffset = (int) ScreenUtils.dip2px(Utils.getContext(), 15);
        int textSize = (int) ScreenUtils.dip2px(Utils.getContext(), 12);
        int matchPadding = (int) ScreenUtils.dip2px(Utils.getContext(), 5);
        int lineHeight = (int) ScreenUtils.dip2px(Utils.getContext(), 1);
        c.drawText(item.getLetter(), left + leftOffset + matchPadding, top + leftOffset + matchPadding, textPaint);
    }
}
