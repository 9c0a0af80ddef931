/*
 * Bottom action bar for a trace detail view: one row of buttons whose taps become a TraceData
 * carrying the button's action mark as link type, passed to the popDataCallback inherited from the
 * base menu. Every constructor runs init, which inflates the layout, hands it to addLayout and
 * wires the grid; setViewBottomButtonList has to be called afterwards to fill it.
 */
package com.oa8000.libcore.views.tracedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.TraceDetailViewBottomAdpter;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.List;

public class TraceDetailViewBottomMenu extends TraceDetailBottomMenuBase implements View.OnClickListener {

    private LinearLayout bottomLayout;

    private GridView bottomGridview;

    private Context mContext;

    private List<TraceDetailMoreModel> viewBottomButtonList;

    public TraceDetailViewBottomMenu(Context context) {
        super(context);
        init(context);
    }

    public TraceDetailViewBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceDetailViewBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.trace_detail_view_bottom, null);
        addLayout(view);
        initView(view);
        initDate();
    }

    private void initView(View view) {
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_menu_layout);
        bottomGridview = (GridView) view.findViewById(R.id.gridView);
        // Taps are ignored when clickLock returns true, when the item is not a
        // TraceDetailMoreModel or when no popDataCallback is set; otherwise only the action mark
        // is copied into a new TraceData.
        bottomGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                Object itemAtPosition = bottomGridview.getItemAtPosition(position);
                if (itemAtPosition == null || !(itemAtPosition instanceof TraceDetailMoreModel) || popDataCallback == null) {
                    return;
                }
                TraceData traceData = new TraceData();
                traceData.setLinkType(((TraceDetailMoreModel) itemAtPosition).getActionMark());
                popDataCallback.popDataCallback(traceData);
            }
        });
    }

    private void initDate() {
    }

    public void setViewBottomButtonList(List<TraceDetailMoreModel> viewBottomButtonList) {
        this.viewBottomButtonList = viewBottomButtonList;
        // One column per button keeps every button on a single row; side padding is set first so
        // that fewer buttons sit nearer the middle.
        int col = viewBottomButtonList.size();
        if (!setBottomPaddingByCol(col)) return;

        bottomGridview.setNumColumns(col);
        bottomGridview.setAdapter(new TraceDetailViewBottomAdpter(mContext.getApplicationContext(), viewBottomButtonList));
    }

    private boolean setBottomPaddingByCol(int col) {
        // Side padding in dp by column count: 2 and 3 use 78, 4 uses 54, 5 uses 47, and any other
        // count keeps the current padding.
        switch (col) {
            case 2: {
                setBottomPadding(78, 0, 78, 0);
                break;
            }
            case 3: {
                setBottomPadding(78, 0, 78, 0);
                break;
            }
            case 4: {
                setBottomPadding(54, 0, 54, 0);
                break;
            }
            case 5: {
                setBottomPadding(47, 0, 47, 0);
                break;
            }
            default: {
                return true;
            }
        }
        return true;
    }

    private void setBottomPadding(int fL, int fT, int fR, int fB) {
        // The dp values are turned into pixels through ScreenUtils.dip2px with the application
        // context and cut to int.
        bottomLayout.setPadding(
                (int) ScreenUtils.dip2px(mContext.getApplicationContext(), fL),
                (int) ScreenUtils.dip2px(mContext.getApplicationContext(), fT),
                (int) ScreenUtils.dip2px(mContext.getApplicationContext(), fR),
                (int) ScreenUtils.dip2px(mContext.getApplicationContext(), fB)
        );
    }

    @Override
    public void onClick(View v) {
        // Clicks on this view go through the same click lock before the base class handles them.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        super.onClick(v);
    }
}
