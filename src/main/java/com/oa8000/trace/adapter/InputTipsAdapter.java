/*
 * Backs a list of suggestion rows with a plain object list. It inflates one row layout that holds
 * a name and an address text, and it reuses rows through a holder stored as the view tag.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oa8000.trace.R;

import java.util.List;

/**
 * ClassName: InputTipsAdapter. <br/>
 * (EditText自动联想 适配器)
 */
public class InputTipsAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * list
     */
    private List<Object> mListTips;

    public InputTipsAdapter(Context context, List<Object> tips) {
        this.mContext = context;
        mListTips = tips;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mListTips != null ? mListTips.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list. A position past the end of a non-null list still
        // throws.
        return mListTips != null ? mListTips.get(position) : null;
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh row is inflated and has its text views looked up. A recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_search_item, null);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mAddress = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (mListTips != null) {
        }
        return convertView;
    }

    /**
     * ClassName: Holder. <br/>
     * (辅助类)
     */
    class Holder {
        /**
         * 标题
         */
        TextView mName;
        /**
         * 地址
         */
        TextView mAddress;
    }

}
