/*
 * Compound view that inflates a layout holding a five-column RecyclerView of emojis and forwards
 * item taps and long presses to two listeners set from outside. The adapter is built on the
 * emojiList field itself, so setEmojiList, addEmojiList and addEmoji change that list through the
 * adapter, and getItem and getEmojiList read what they added. Listeners may be set at any time,
 * since each callback checks for null when it fires.
 */
package com.oa8000.chat.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatEmojiLayout extends LinearLayout {
    private List<ChatEmojiBean> emojiList = new ArrayList<>();

    private RecyclerView emojiRecyclerView;
    private ChatEmojiGridAdapter emojiAdapter;

    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemLongClickListener;

    public ChatEmojiLayout(Context context) {
        this(context, null);
    }

    public ChatEmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout must be inflated and attached before init, because init configures
     * emojiRecyclerView found in it.
     */
    public ChatEmojiLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_chat_emoji, this, true);
        emojiRecyclerView = v.findViewById(R.id.emoji_recycler_view);
        init();
    }

    private void init() {
        // The adapter gets the same list object this view returns from getEmojiList, and names
        // start shown (mode 1).
        emojiAdapter = new ChatEmojiGridAdapter(emojiList, 1);
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        emojiRecyclerView.addItemDecoration(new CommonItemDecoration(0, ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10)));
        emojiRecyclerView.setAdapter(emojiAdapter);
        // The position passed on is the adapter position, which also indexes emojiList, so callers
        // can resolve it with getItem.
        emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        emojiAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemLongClickListener != null) {
                    // Long presses reuse the OnItemClickListener type, so the receiver tells a
                    // long press apart only by which setter registered it.
                    onItemLongClickListener.onItemClick(view, position);
                    return true;
                }
                // With no long-press listener, returning false leaves the long press unconsumed, so
                // the item's normal click can also fire when the finger lifts.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setEmojiList(List<ChatEmojiBean> data) {
        // Replaces the contents of the shared list and refreshes the grid; emojiList keeps its
        // identity.
        emojiAdapter.replaceData(data);
    }
    public void addEmojiList(List<ChatEmojiBean> data) {
        emojiAdapter.addData(data);
    }
    public void setShowName(int showName) {
        if (emojiAdapter != null) {
            emojiAdapter.setShowName(showName);
        }
    }

    /**
     * Indexes at or beyond the list size return null instead of throwing.
     */
    public ChatEmojiBean getItem(int index) {
        if (emojiList != null && index < emojiList.size()) {
            return emojiList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns the live list behind the adapter, not a copy; direct edits need notifyDataSetChanged
     * to show.
     */
    public List<ChatEmojiBean> getEmojiList() {
        return emojiList;
    }

    public void notifyDataSetChanged(){
        if (emojiAdapter!=null) {
            emojiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts at the given position and animates just that row, shifting later positions up by
     * one.
     */
    public void addEmoji(int position,ChatEmojiBean chatEmojiBean){
        emojiAdapter.addData(position,chatEmojiBean);
    }
}
