/*
 * A full-screen PopupWindow that lists HtPlatformPopItem entries in a RecyclerView and reports
 * taps to a PopViewListener. The constructor stores the items before calling initView, because
 * initView builds the adapter from them. The adapter and the click handler share that list, so a
 * tapped position maps straight to its item. Touches that reach the root view are all consumed. An
 * ACTION_UP below the list's top edge dismisses the window.
 */
package com.oa8000.main.platform.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.main.R;
import com.oa8000.main.platform.entity.HtPlatformPopItem;

import java.util.List;

/*
 * 描述：自定义PopupWindow，代码实现
 */
public class HtSearchLayoutPopup extends PopupWindow {
    private Context mContext;

    //上下文
    public HtSearchLayoutPopup(Context context, List<HtPlatformPopItem> items) {
        super(context);
        mContext = context;
        // Must be set before initView, which reads items to build the adapter.
        this.items = items;
        initView();

    }

    /**
     * May stay null; the item click handler then does nothing.
     */
    private PopViewListener popViewListener;

    public void setPopViewListener(PopViewListener popViewListener) {
        this.popViewListener = popViewListener;
    }


    public interface PopViewListener {
        void onItemClick(BaseQuickAdapter adapter,HtPlatformPopItem item,int position);

    }

    private List<HtPlatformPopItem> items;

    private void initView() {
        // Inflated with no parent, so the window's own width and height settings decide the size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_ht_search_layout, null);


        //设置弹出窗体的View
        this.setContentView(view);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupWindowAnimation);

        //设置弹出窗体可点击
        this.setFocusable(true);

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x30000000));

        //设置弹出窗体的长
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Together with focusable and a non-null background, this lets touches outside the content
        // dismiss the window.
        this.setOutsideTouchable(true);

        //view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            // Every touch is consumed by returning true. Only an ACTION_UP whose y is greater than
            // the list's top dismisses. With the list's top at 200, a release at y 350 closes the
            // window, while one at y 100 leaves it open.
            public boolean onTouch(View v, MotionEvent event) {

                // The list is looked up on each touch, and its current top is used as the
                // threshold.
                RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                final int yp = recyclerView.getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y>yp){
                        dismiss();
                    }
                }
                return true;
            }
        });

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same items list that the click handler indexes, so both see the
        // same order.
        HtSearchLayoutAdapter adapter = new HtSearchLayoutAdapter(items);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popViewListener!=null){
                    // The caller receives the adapter, the tapped item and its position, and
                    // decides what to do, including whether to dismiss.
                    popViewListener.onItemClick(adapter,items.get(position),position);
                }
            }
        });
    }

    static class HtSearchLayoutAdapter extends BaseQuickAdapter<HtPlatformPopItem, BaseViewHolder> {
        public HtSearchLayoutAdapter(List<HtPlatformPopItem> list) {
            super(R.layout.item_search_layout_pop_list, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HtPlatformPopItem item) {
            helper.setText(R.id.tv_name, item.getName());
            // setGone shows the check icon only when isCheck is true. Otherwise the icon is
            // removed from the layout.
            helper.setGone(R.id.iv_check, item.isCheck());
        }
    }
}
