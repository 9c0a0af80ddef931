/*
 * Drives the long-press menu of a chat message as a RecyclerView grid. Each ChatLongPressBean
 * supplies a label, an icon and a numeric type. Tapping an item maps the type to one
 * LongPressListener callback and then posts to a LiveEventBus channel, so the operate popup can be
 * dismissed. That post happens even when no listener is set or the type matches no case. The
 * caller supplies the list at construction and sets the listener, which is read only when a tap
 * happens.
 */
package com.oa8000.chat.chatPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.common.bean.ChatLongPressBean;

import java.util.List;

/**
 * @描述 长按菜单面板
 */
public class LongPressAdapter extends RecyclerView.Adapter<LongPressAdapter.LongViewHolder> {


    /**
     * Kept by reference. getItemCount treats null as empty, while onBindViewHolder reads it
     * directly.
     */
    private List<ChatLongPressBean> list;
    private Context mContext;

    public LongPressAdapter(Context mContext, List<ChatLongPressBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public LongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view. The holder looks up its icon and text views once at
        // construction.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_long_press_menu, null);
        return new LongViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(@NonNull LongViewHolder holder, int position) {
        // Guards against a position beyond the list. Such a holder is left with its previous
        // label, icon and click handler.
        if (list.size() > position) {
            holder.textView.setText(list.get(position).getName());
            holder.imageView.setImageResource(list.get(position).getIconResId());
            // Each bind installs a fresh click listener, replacing the one a recycled holder had.
            holder.itemView.setOnClickListener(view -> {
                if (longPressListener != null) {
                    // Types 1001 to 1018 each call one callback. 1015 and 1016 share
                    // onRevokePlusOne, passing 0 and 1 respectively. Any other type calls nothing.
                    switch (list.get(position).getType()){
                        case 1001:
                            longPressListener.onCopy();
                            break;
                        case 1002:
                            longPressListener.onForward();
                            break;
                        case 1003:
                            longPressListener.onMultiSelect();
                            break;
                        case 1004:
                            longPressListener.onReply();
                            break;
                        case 1005:
                            longPressListener.onCollect();
                            break;
                        case 1006:
                            longPressListener.onOpen();
                            break;
                        case 1007:
                            longPressListener.onDelete();
                            break;
                        case 1008:
                            longPressListener.onRevoke();
                            break;
                        case 1009:
                            longPressListener.onSave();
                            break;
                        case 1010:
                            longPressListener.onTurnText();
                            break;
                        case 1011:
                            longPressListener.onTopMsg();
                            break;
                        case 1012:
                            longPressListener.onShare();
                            break;
                        case 1013:
                            longPressListener.onPin();
                            break;
                        case 1014:
                            longPressListener.onAddEmoji();
                            break;
                        case 1015:
                            longPressListener.onRevokePlusOne(0);
                            break;
                        case 1016:
                            longPressListener.onRevokePlusOne(1);
                            break;
                        case 1017:
                            longPressListener.onTranslate();
                            break;
                        case 1018:
                            longPressListener.onTransmitSave();
                            break;
                    }
                }
                // Posted after the switch on every tap, with 0L as payload, so the menu closes
                // whether or not an action ran.
                LiveEventBus.get("im_chat_textview_dismiss_operate_pop_all").post(0L);
            });

        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so nothing is bound.
        return list == null ? 0 : list.size();
    }


    /**
     * Caches the two child views so that binding does not repeat findViewById calls.
     */
    static class LongViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;

        public LongViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            textView = itemView.findViewById(R.id.tv_text);

        }
    }

    /**
     * Stays null until setLongPressListener is called. Until then a tap only posts the dismiss
     * event.
     */
    private LongPressListener longPressListener;

    /**
     * Can be set or replaced at any time, because each click reads the field when it fires.
     */
    public void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    /**
     * Each method corresponds to one type code handled in onBindViewHolder. A new menu action
     * needs both a method here and a matching case there, or its tap only dismisses the menu.
     */
    public interface LongPressListener {
        //复制
        void onCopy();

        //转发
        void onForward();

        //多选
        void onMultiSelect();

        //回复
        void onReply();

        //收藏
        void onCollect();

        //打开
        void onOpen();

        //删除
        void onDelete();

        //撤回
        void onRevoke();

        //保存
        void onSave();

        //转文字
        void onTurnText();

        //置顶信息
        void onTopMsg();

        //分享
        void onShare();

        //pin
        void onPin();

        //添加表情
        void onAddEmoji();

        //机器人撤回 0重新发送 1删除原消息
        void onRevokePlusOne(int revokeType);

        //翻译
        void onTranslate();

        //转发保存
        void onTransmitSave();
    }
}
