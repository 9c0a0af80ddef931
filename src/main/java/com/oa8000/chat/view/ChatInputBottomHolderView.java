/*
 * Page holder for a banner of input-board menus, where each page gets a list of ChatMenuBean shown
 * in a four-column grid. updateUI builds a fresh adapter on each call and forwards each item click
 * to the click listener carried by that item, so the holder itself holds no menu logic.
 */
package com.oa8000.chat.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.view.bean.ChatMenuBean;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.List;

public class ChatInputBottomHolderView extends Holder<List<ChatMenuBean>> {
    private RecyclerView recyclerView;

    public ChatInputBottomHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_list);
    }

    @Override
    public void updateUI(List<ChatMenuBean> data) {
        ChatMenuAdapter adapter = new ChatMenuAdapter(R.layout.layout_input_board_bottom_menu_item, data);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        // The holder is reused across pages, so the spacing decoration is added only once; adding
        // it on each update would stack the spacing.
        if (recyclerView.getItemDecorationCount()<=0){
            recyclerView.addItemDecoration(new CommonItemDecoration(dp2px(20), dp2px(20), dp2px(10),
                    dp2px(20), dp2px(10), dp2px(20)));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Clicks on items without a listener are ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ChatMenuBean item = (ChatMenuBean) adapter1.getItem(position);
            if (item!=null&&item.getOnClickListener()!=null){
                item.getOnClickListener().onClick(view);
            }
        });
    }

    /**
     * Converts dp to px with the item view's context, truncating any fraction.
     */
    private int dp2px(int dp) {
        return (int) ScreenUtils.dip2px(itemView.getContext(), dp);
    }

    /**
     * Shows one menu item as its text and icon resource.
     */
    class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuBean, BaseViewHolder> {
        public ChatMenuAdapter(int layoutResId, List<ChatMenuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChatMenuBean item) {
            holder.setText(R.id.chat_text, item.getText());
            holder.setImageResource(R.id.chat_icon, item.getIconRes());
        }
    }
}
