/*
 * Shows a full-width, focusable dropdown list of DropItem rows, either below the anchor or lifted
 * above it, aligned to the anchor's end edge. Touches on the popup's root view can dismiss it. A
 * tap on a row passes the DropItem and its position to a DropListPopViewListener and closes the
 * popup.
 */
package com.oa8000.chat.popview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;

import java.util.List;

/**
 * 向下滑动的弹框
 */
public class DropListPopView extends PopupWindow {

    private RecyclerView listView;
    private View popupView;
    private DropListAdapter adapter;
    private Context mContext;
    private DropListPopViewListener dropViewListener;
    private List<DropItem> items;


    public DropListPopView(List<DropItem> items, Context mContext) {
        this.items = items;
        this.mContext = mContext;
        initView();
    }


    public void setDropViewListener(DropListPopViewListener dropViewListener){
        this.dropViewListener=dropViewListener;
    }


    public void showDownDropPopView(View anchorView){
        // No offset, so the list starts right under the anchor with its end edge aligned to the
        // anchor's end.
        showAsDropDown(anchorView, 0, 0, Gravity.END);
    }


    public void showUpDropPopView(View anchorView){
        // Raised above the anchor by the anchor's and the measured list's heights, aligned to its end edge.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchorView, 0, -anchorView.getHeight() - popupView.getMeasuredHeight(), Gravity.END);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        popupView = inflater.inflate(R.layout.drop_list_pup_view_layout, null);
        listView = popupView.findViewById(R.id.dropList);

        setContentView(popupView);

        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(-11);
        // On finger release, dismisses when the touch y (relative to the popup root) lies below
        // the list's top offset. It always returns true, so the root consumes every touch it
        // receives.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = popupView.findViewById(R.id.dropList).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //当且仅当点击的地方在详情布局之外的时候消失
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        adapter = new DropListAdapter(R.layout.drop_list_pup_view_item, items);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(dropViewListener!=null) {
                    // The item comes from the same list the adapter displays, so position indexes
                    // both; with no listener the tap is ignored and the popup stays open.
                    dropViewListener.onItemClick(items.get(position),position);
                    dismiss();
                }
            }
        });

    }




    private class DropListAdapter extends BaseQuickAdapter<DropItem, BaseViewHolder>{

        public DropListAdapter(int res, List<DropItem> data) {
            super(res,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DropItem item) {
            helper.setImageResource(R.id.popMenuIcon,item.getIcon());
            helper.setText(R.id.popMenuTitle,item.getName());

        }
    }

    /**
     * Callback receiving the tapped DropItem and its adapter position.
     */
    public interface DropListPopViewListener{
        void onItemClick(DropItem item,int position);
    }

}
