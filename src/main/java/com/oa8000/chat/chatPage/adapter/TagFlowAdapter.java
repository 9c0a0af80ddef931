package com.oa8000.chat.chatPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<ImCollectionTagParam> {
    private List<ImCollectionTagParam> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public TagFlowAdapter(Context context, List<ImCollectionTagParam> mDatas) {
        super(mDatas);
        this.context = context;
        list = mDatas;
    }

    @Override
    public View getView(FlowLayout parent, final int position, ImCollectionTagParam model) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_collection_tag_checked, null);
        TextView tvTagName = v.findViewById(R.id.tvTagName);
        tvTagName.setText(model.getContent());
        return v;
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, list.get(position));
        }
        list.remove(position);
        notifyDataChanged();
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ImCollectionTagParam model);
    }
}
