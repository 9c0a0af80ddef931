/*
 * Sets each item's offsets in a RecyclerView so that columns and rows have equal gaps and the
 * whole list has set outer margins. getItemOffsets finds an item's column and row from its adapter
 * position and span count, which is 1 unless the layout is a GridLayoutManager.
 */
package com.oa8000.libcore.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a list or grid: horizontalSpace between columns, verticalSpace between rows, and
 * the given margins around the whole list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0, 0, 0, 0);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int edge) {
        this(horizontalSpace, verticalSpace, edge, edge, edge, edge);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position is given no offsets here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Column and row come from the position alone, so they match the grid only when each item
        // takes one span.
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        // Every item gives up the same width, so the columns stay equal.
        int each = (left + right + horizontalSpace * (spanCount - 1)) / spanCount;
        // With 2 columns, horizontalSpace 10 and left = right = 20, each is 25: column 0 gets 20
        // left and 5 right, column 1 gets 5 left and 20 right, so the gap is 10.
        outRect.left = left + column * (horizontalSpace - each);
        outRect.right = each - outRect.left;
        // Only the first row takes the top margin, and only the row holding the last item counted
        // by state takes the bottom margin.
        outRect.top = row == 0 ? top : verticalSpace;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
