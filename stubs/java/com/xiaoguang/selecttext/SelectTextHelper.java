// Stand-in for SelectTextHelper (com.xiaoguang.selecttext): text selection on a TextView. A long press
// selects the whole text (setSelectAll) or setSelectTextLength characters from the pressed one, paints the
// selection, and shows two draggable cursor handles (with the framework Magnifier while dragging) and a pop
// of the added items above it. With setSelectedAllNoPop a selection of the whole text shows no pop: after a
// long press the caller's own long click shows its menu, and a later select-all asks for the caller's pop
// (onSelectAllShowCustomPop). Taps report URLs or plain clicks, scrolling is reported, reset() clears it all.
package com.xiaoguang.selecttext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Magnifier;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectTextHelper {
    private final Builder b;
    private final TextView textView;
    private final float density;
    private OnSelectListener listener;
    private BackgroundColorSpan span;
    private int start;
    private int end;
    private boolean selecting;
    private boolean customPopShown;
    private PopupWindow operatePop;
    private PopupWindow startHandle;
    private PopupWindow endHandle;
    private Magnifier magnifier;

    private SelectTextHelper(Builder builder) {
        this.b = builder;
        this.textView = builder.textView;
        this.density = textView.getResources().getDisplayMetrics().density;
        final GestureDetector gestures = new GestureDetector(textView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongClick(textView);
                }
                int offset = textView.getOffsetForPosition(e.getX(), e.getY());
                int length = textView.getText().length();
                if (b.selectAll) {
                    select(0, length, false);
                } else {
                    select(Math.min(offset, length), Math.min(length, offset + Math.max(1, b.selectTextLength)), false);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (selecting) {
                    reset();
                    return false;
                }
                if (listener != null) {
                    int offset = textView.getOffsetForPosition(e.getX(), e.getY());
                    URLSpan[] urls = textView.getText() instanceof Spannable
                            ? ((Spannable) textView.getText()).getSpans(offset, offset, URLSpan.class) : new URLSpan[0];
                    if (urls.length > 0) {
                        listener.onClickUrl(urls[0].getURL());
                    } else {
                        listener.onClick(textView, textView.getText());
                    }
                }
                return false;
            }
        });
        // The listener only watches: the TextView still handles every touch itself.
        textView.setOnTouchListener((v, event) -> {
            gestures.onTouchEvent(event);
            return false;
        });
        textView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (!selecting) {
                return;
            }
            if (listener != null) {
                listener.onScrolling();
            }
            if (b.scrollShow) {
                showPops();
            } else {
                dismissPops();
            }
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void selectAll() {
        select(0, textView.getText().length(), true);
    }

    /** Clears the selection, its handles and pops. */
    public void reset() {
        boolean hadCustomPop = customPopShown;
        customPopShown = false;
        selecting = false;
        if (span != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(span);
        }
        span = null;
        dismissPops();
        if (listener != null) {
            if (hadCustomPop) {
                listener.onDismissCustomPop();
            }
            listener.onReset();
        }
    }

    private void select(int from, int to, boolean askPop) {
        if (!(textView.getText() instanceof Spannable)) {
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        }
        Spannable text = (Spannable) textView.getText();
        start = Math.max(0, Math.min(from, to));
        end = Math.min(text.length(), Math.max(from, to));
        if (span == null) {
            span = new BackgroundColorSpan(b.selectedColor);
        }
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selecting = true;
        if (listener != null) {
            listener.onTextSelected(text.subSequence(start, end));
        }
        if (b.selectedAllNoPop && start == 0 && end == text.length()) {
            dismissPops();
            customPopShown = true;
            if (listener != null && askPop) {
                listener.onSelectAllShowCustomPop();
            }
        } else {
            textView.postDelayed(() -> {
                if (selecting) {
                    showPops();
                }
            }, b.popDelay);
        }
    }

    // ---- pops and handles ----

    private int[] pointOf(int offset, boolean bottom) {
        Layout layout = textView.getLayout();
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        if (layout == null) {
            return location;
        }
        int line = layout.getLineForOffset(offset);
        int x = location[0] + textView.getTotalPaddingLeft() - textView.getScrollX() + (int) layout.getPrimaryHorizontal(offset);
        int y = location[1] + textView.getTotalPaddingTop() - textView.getScrollY()
                + (bottom ? layout.getLineBottom(line) : layout.getLineTop(line));
        return new int[]{x, y};
    }

    private void showPops() {
        int handleSize = (int) (b.cursorHandleSize * density);
        if (startHandle == null) {
            startHandle = newHandle(handleSize, true);
            endHandle = newHandle(handleSize, false);
        }
        place(startHandle, pointOf(start, true), -handleSize, 0);
        place(endHandle, pointOf(end, true), 0, 0);
        if (b.items.isEmpty() || customPopShown) {
            return;
        }
        if (operatePop == null) {
            operatePop = newOperatePop();
        }
        View content = operatePop.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] top = pointOf(start, false);
        place(operatePop, top, 0, -content.getMeasuredHeight());
    }

    private void place(PopupWindow pop, int[] point, int dx, int dy) {
        if (pop.isShowing()) {
            pop.update(point[0] + dx, point[1] + dy, -1, -1);
        } else {
            pop.showAtLocation(textView, Gravity.NO_GRAVITY, point[0] + dx, point[1] + dy);
        }
    }

    private void dismissPops() {
        for (PopupWindow pop : new PopupWindow[]{operatePop, startHandle, endHandle}) {
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
        }
    }

    private PopupWindow newOperatePop() {
        LinearLayout grid = new LinearLayout(textView.getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundResource(b.popBackground);
        LinearLayout row = null;
        int pad = (int) (8 * density);
        for (int i = 0; i < b.items.size(); i++) {
            if (i % Math.max(1, b.popSpanCount) == 0) {
                row = new LinearLayout(textView.getContext());
                grid.addView(row);
            }
            final Item item = b.items.get(i);
            TextView cell = new TextView(textView.getContext());
            cell.setText(item.text);
            cell.setTextColor(0xffffffff);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad, pad, pad);
            cell.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableId, 0, 0);
            cell.setOnClickListener(v -> item.listener.onClick());
            row.addView(cell);
        }
        LinearLayout content = new LinearLayout(textView.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(grid);
        if (b.popArrow != 0) {
            ImageView arrow = new ImageView(textView.getContext());
            arrow.setImageResource(b.popArrow);
            content.addView(arrow);
        }
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (b.popAnimationStyle != 0) {
            pop.setAnimationStyle(b.popAnimationStyle);
        }
        pop.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        return pop;
    }

    private PopupWindow newHandle(int size, final boolean isStart) {
        View handle = new View(textView.getContext());
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(b.cursorHandleColor);
        handle.setBackground(dot);
        handle.setOnTouchListener((v, e) -> {
            int[] location = new int[2];
            textView.getLocationOnScreen(location);
            float x = e.getRawX() - location[0];
            float y = e.getRawY() - location[1] - size;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int offset = textView.getOffsetForPosition(x, y);
                    if (isStart && offset < end) {
                        select(offset, end, true);
                    } else if (!isStart && offset > start) {
                        select(start, offset, true);
                    }
                    if (b.magnifierShow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (magnifier == null) {
                            magnifier = new Magnifier(textView);
                        }
                        magnifier.show(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (magnifier != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        magnifier.dismiss();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        return new PopupWindow(handle, size, size);
    }

    public interface OnSelectListener {
        void onClick(View v, CharSequence text);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private static final class Item {
        final int drawableId;
        final String text;
        final onSeparateItemClickListener listener;

        Item(int drawableId, String text, onSeparateItemClickListener listener) {
            this.drawableId = drawableId;
            this.text = text;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final TextView textView;
        private int cursorHandleColor = 0xff1379d6;
        private float cursorHandleSize = 24;
        private int selectedColor = 0xffafe1f4;
        private boolean selectAll = true;
        private boolean scrollShow = true;
        private boolean selectedAllNoPop;
        private boolean magnifierShow = true;
        private int selectTextLength = 2;
        private int popDelay = 100;
        private int popAnimationStyle;
        private int popSpanCount = 5;
        private int popBackground;
        private int popArrow;
        private final List<Item> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            this.cursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float dp) {
            this.cursorHandleSize = dp;
            return this;
        }

        public Builder setSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            this.selectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder setMagnifierShow(boolean magnifierShow) {
            this.magnifierShow = magnifierShow;
            return this;
        }

        public Builder setSelectTextLength(int length) {
            this.selectTextLength = length;
            return this;
        }

        public Builder setPopDelay(int delayMillis) {
            this.popDelay = delayMillis;
            return this;
        }

        public Builder setPopAnimationStyle(int style) {
            this.popAnimationStyle = style;
            return this;
        }

        public Builder addItem(int drawableId, String itemText, onSeparateItemClickListener listener) {
            items.add(new Item(drawableId, itemText, listener));
            return this;
        }

        public Builder setPopSpanCount(int spanCount) {
            this.popSpanCount = spanCount;
            return this;
        }

        public Builder setPopStyle(int background, int arrow) {
            this.popBackground = background;
            this.popArrow = arrow;
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
