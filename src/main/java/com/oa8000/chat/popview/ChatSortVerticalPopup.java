/*
 * Shows a list of DropItem entries in a wrap-content popup next to an anchor view, behind a
 * full-screen translucent mask window. The popup is a toggle: each show method dismisses it if it
 * is already open, otherwise computes a screen position from the anchor's on-screen location and
 * the popup's measured size. Every show goes through the overridden showAtLocation, which adds the
 * mask first. Every dismiss removes the mask first. Tapping an item forwards the view and position
 * to the registered listener, then closes the popup.
 */
package com.oa8000.chat.popview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述
 * 聊天界面排序弹出窗
 */
public class ChatSortVerticalPopup extends PopupWindow {

    private WindowManager windowManager;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    /**
     * Holds the dim mask window while the popup is shown; null when no mask is attached.
     */
    private View maskView;
    private List<DropItem> list = new ArrayList<>();

    /**
     * Uses the empty default list, so this popup shows no rows.
     */
    public ChatSortVerticalPopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The given list is handed directly to the adapter, so it is the same list the rows display.
     */
    public ChatSortVerticalPopup(Context context, List<DropItem> list) {
        super(context);
        this.list = list;
        initView(context);
    }

    private void initView(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        View contentView = LayoutInflater.from(context).inflate(R.layout.item_chat_sort_vertical_popu,null);
        //设置弹出窗的宽度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可触摸
        this.setTouchable(true);
        // The background is fully transparent, so only the content layout shows.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出窗口可获取焦点
        this.setFocusable(true);
        this.setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ChatSortVerticalAdapter mAdapter = new ChatSortVerticalAdapter(R.layout.drop_list_pup_view_item, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, a tap does nothing and the popup stays open.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                    ChatSortVerticalPopup.this.dismiss();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Opens below the anchor, centered horizontally, unless twice the popup height would reach the
     * screen bottom; then it opens just above. Example: anchor top 1500, popup height 300, screen
     * 1920 gives 1500 + 600 >= 1920, so y = 1200. With anchor x 100, width 200 and popup width
     * 160, x = 100 + 100 - 80 = 120.
     */
    public void showBottom(View anchorView) {

        if (isShowing()) {
            this.dismiss();
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            if (location[1] + getMeasureHeight() * 2 >= ScreenUtils.getScreenHeight(anchorView.getContext())) {
                this.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) ((location[0] + anchorView.getWidth() * 0.5) - (getMeasuredWidth() * 0.5)), location[1] - getMeasureHeight());
            } else {
                this.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) ((location[0] + anchorView.getWidth() * 0.5) - (getMeasuredWidth() * 0.5)), location[1] + anchorView.getHeight());
            }
        }
    }

    /**
     * Centers the popup horizontally on the anchor with its top 0.7 of its height above the
     * anchor's top, so its lower 30% overlaps the anchor.
     */
    public void showTop(View anchorView) {

        if (isShowing()) {
            this.dismiss();
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);

            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) ((location[0] + anchorView.getWidth() * 0.5) - (getMeasuredWidth() * 0.5)), (int) (location[1] - getMeasureHeight() * 0.7));

        }
    }

    /**
     * Same above-or-below choice as showBottom, but the popup's right edge lines up with the
     * anchor's right edge (x = anchor left + anchor width - popup width).
     */
    public void showBottomEnd(View anchorView) {

        if (isShowing()) {
            this.dismiss();
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            if (location[1] + getMeasureHeight() * 2 >= ScreenUtils.getScreenHeight(anchorView.getContext())) {
                this.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() - getMeasuredWidth(), location[1] - getMeasureHeight());
            } else {
                this.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() - getMeasuredWidth(), location[1] + anchorView.getHeight());
            }
        }

    }


    /**
     * The mask is added before the popup so the popup window stacks above it; the mask uses the
     * parent's window token.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMask(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);

    }

    /**
     * Removing the mask first keeps dismiss paired with showAtLocation, so no mask is left on
     * screen after the popup closes.
     */
    @Override
    public void dismiss() {
        removeMask();
        super.dismiss();

    }

    /**
     * Measures the content with unspecified specs (0) because a wrap-content popup has no size
     * before it is shown; the size is recomputed on every call.
     */
    public int getMeasureHeight() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

    /**
     * 添加蒙层
     *
     * @param tocken
     */
    private void addMask(IBinder tocken) {
        // Builds a match-parent translucent application panel attached to the anchor's window,
        // drawn full screen with no layout limits, to dim everything behind the popup.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token = tocken;
        maskView = new View(getContentView().getContext());
        maskView.setBackgroundResource(R.color.color_bigger_transparent);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on the mask removes only the mask; the popup itself is left for its own
                // focus handling.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, lp);
    }

    /**
     * 移除蒙层
     */
    private void removeMask() {
        // The null check lets dismiss run after the mask is already gone (for example after Back)
        // without removing a view twice.
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }


    /**
     * Binds each DropItem's name and icon into a row.
     */
    private class ChatSortVerticalAdapter extends BaseQuickAdapter<DropItem, BaseViewHolder> {


        public ChatSortVerticalAdapter(int res, List<DropItem> list) {
            super(res,list);
        }


        @Override
        protected void convert(BaseViewHolder helper, DropItem item) {
            helper.setText(R.id.popMenuTitle,item.getName());
            helper.setImageResource(R.id.popMenuIcon,item.getIcon());
        }
    }
}
