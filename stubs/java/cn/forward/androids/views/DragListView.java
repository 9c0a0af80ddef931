// Stand-in for cn.forward.androids (forward's Android utils): a ListView whose rows can be dragged to a new
// place. A press that the DragItemListener lets drag lifts a picture of the row; as it passes other rows the
// listener is asked to exchange them (the adapter moves its data), and the picture follows the finger.
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DragListView extends ListView {
    private DragItemListener dragItemListener;
    private Bitmap dragImage;
    private int dragPosition = INVALID_POSITION;
    private int imageTop;
    private int touchOffset;
    private final Paint paint = new Paint();

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragItemListener(DragItemListener listener) {
        this.dragItemListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dragItemListener != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (item != null && dragItemListener.canDrag(item, x, y)) {
                startDrag(item, position, y);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDrag(View item, int position, int y) {
        dragItemListener.beforeDrawingCache(item);
        Bitmap cache = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(cache));
        dragImage = dragItemListener.afterDrawingCache(item, cache);
        dragPosition = position;
        touchOffset = y - item.getTop();
        imageTop = item.getTop();
        item.setVisibility(INVISIBLE);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragImage == null) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageTop = y - touchOffset;
                int target = pointToPosition((int) ev.getX(), y);
                if (target != INVALID_POSITION && target != dragPosition
                        && dragItemListener.canExchange(dragPosition, target)) {
                    dragPosition = target;
                }
                showDraggedRowHidden();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragImage = null;
                dragPosition = INVALID_POSITION;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setVisibility(VISIBLE);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /** After the adapter moved its rows, the row now at the dragged place is the one being carried. */
    private void showDraggedRowHidden() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getFirstVisiblePosition() + i == dragPosition ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            paint.setAlpha(200);
            canvas.drawBitmap(dragImage, 0, imageTop, paint);
        }
    }

    public interface DragItemListener {
        boolean canDrag(View itemView, int x, int y);

        void beforeDrawingCache(View itemView);

        Bitmap afterDrawingCache(View itemView, Bitmap cache);

        boolean canExchange(int from, int to);
    }

    /** Default listener: any row can be dragged, no exchange is allowed until canExchange says so. */
    public static class SimpleAnimationDragItemListener implements DragItemListener {
        @Override
        public boolean canDrag(View itemView, int x, int y) {
            return true;
        }

        @Override
        public void beforeDrawingCache(View itemView) {
        }

        @Override
        public Bitmap afterDrawingCache(View itemView, Bitmap cache) {
            return cache;
        }

        @Override
        public boolean canExchange(int from, int to) {
            return false;
        }
    }
}
