/*
 * Shows every item of a ListAdapter as an equal-width child in one row, without recycling views.
 * The observer rebuilds all the children whenever the adapter reports a change. setAdapter moves
 * the observer from the old adapter to the new one before filling the row.
 */
package com.oa8000.libcore.views.bottombtn;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's item views laid out side by side; a click on an item reaches the
 * item click listener with its position.
 */
public class HorizontalListView extends LinearLayout {
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Registered only on the current adapter, so a change reported by that adapter rebuilds the
     * whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from rebuilding this view later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void fillItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passes convertView as null and asks for a fresh view each time, since every child
            // was removed just before.
            View item = adapter.getView(i, null, this);
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The AdapterView argument is passed as null because this class is not an
                    // AdapterView, so listeners get no parent through it.
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
