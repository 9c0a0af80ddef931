/*
 * Keeps a copy of the current section header drawn over the top of the list while it scrolls. On
 * each scroll, updatePinned walks back from the first visible row to the nearest row whose view
 * type is pinned. It then builds, measures and lays out a detached view for that row through
 * getSectionView, rebuilding only when the section changes. dispatchDraw paints this view over the
 * children once the real section row has scrolled off. Touch handling claims a down on the header:
 * a tap becomes clickPinnedSection, while a drag hands the gesture back to the list.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows (the view types the adapter pins) stay as a header at the top
 * while their items scroll under them; a click on that header reaches the adapter.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapter contract: which view types are section rows, how to build the floating copy of one,
     * and what happens when that copy is tapped.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);

        View getSectionView(int position, View convertView, ViewGroup parent);

        void clickPinnedSection(int position);
    }

    private View pinnedView;
    /**
     * -1 while no section is pinned.
     */
    private int pinnedPosition = -1;
    private android.view.MotionEvent pinnedDownEvent;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinned(firstVisibleItem);
            }
        });
    }

    private void updatePinned(int firstVisibleItem) {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListAdapter) || adapter.getCount() == 0) {
            pinnedView = null;
            return;
        }
        PinnedSectionListAdapter pinned = (PinnedSectionListAdapter) adapter;
        int section = -1;
        // Searches backwards from the first visible row, capped at the last index, so the pinned
        // row is the section the top rows belong to. For example, with section rows at 0 and 5 and
        // first visible row 7, it pins 5.
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (pinned.isItemViewTypePinned(adapter.getItemViewType(i))) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            pinnedView = null;
        } else if (section != pinnedPosition || pinnedView == null) {
            pinnedView = pinned.getSectionView(section, null, this);
            // The view is never added as a child and gets no layout pass from the list, so it is
            // measured here at the list's exact width with unconstrained height and laid out at
            // the top-left.
            int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            pinnedView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        pinnedPosition = section;
        invalidate();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn only after the section's own row has scrolled past the top; while that row is
        // still the first visible one, the real row shows instead.
        if (pinnedView != null && getFirstVisiblePosition() > pinnedPosition) {
            drawChild(canvas, pinnedView, getDrawingTime());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // Claims only a down inside the header's height while the header is shown. It keeps a copy
        // through obtain because the dispatched event object is reused afterwards.
        if (pinnedView != null && getFirstVisiblePosition() > pinnedPosition
                && ev.getAction() == android.view.MotionEvent.ACTION_DOWN && ev.getY() < pinnedView.getHeight()) {
            pinnedDownEvent = android.view.MotionEvent.obtain(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        if (pinnedDownEvent != null) {
            int action = ev.getActionMasked();
            int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Movement beyond the touch slop on either axis turns the gesture into a scroll. The
            // saved down is fed to the list first so it has a starting point, then recycled.
            if (action == android.view.MotionEvent.ACTION_MOVE
                    && (Math.abs(ev.getY() - pinnedDownEvent.getY()) > slop
                    || Math.abs(ev.getX() - pinnedDownEvent.getX()) > slop)) {
                android.view.MotionEvent down = pinnedDownEvent;
                pinnedDownEvent = null;
                super.onTouchEvent(down);
                down.recycle();
                return super.onTouchEvent(ev);
            }
            if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                pinnedDownEvent.recycle();
                pinnedDownEvent = null;
                // A click fires only on an up still inside the header; a cancel just discards the
                // saved down.
                if (action == android.view.MotionEvent.ACTION_UP && pinnedView != null
                        && ev.getY() < pinnedView.getHeight()) {
                    ((PinnedSectionListAdapter) getAdapter()).clickPinnedSection(pinnedPosition);
                }
            }
            // Every event of a header gesture is consumed here, so the rows under the header
            // receive none of them.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
