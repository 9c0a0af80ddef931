/*
 * Binds each BottomBtnModel to an inflated bottom_btn layout by setting its name text and image
 * resource. Item ids are simply positions. Rows are reused through a ViewHolder stored in the
 * view's tag, so findViewById only runs when a row is first inflated.
 */
package com.oa8000.libcore.views.bottombtn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.BottomBtnModel;
import com.oa8000.libcore.R;

import java.util.List;

public class BottomBtnAdapter extends BaseAdapter {

    private Context mContext = null;

    private List<BottomBtnModel> mData = null;

    public BottomBtnAdapter(Context mContext, List<BottomBtnModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        BottomBtnModel model = new BottomBtnModel();
        model = mData.get(position);


        // A null convertView means no recycled row is available; otherwise the tag set below is
        // read back, so every recycled row must have come from this adapter.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.bottom_btn, null);

            viewHolder = new ViewHolder();
            viewHolder.bottom_img = (ImageView) convertView.findViewById(R.id.bottom_img);
            viewHolder.bottom_name = (TextView) convertView.findViewById(R.id.bottom_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both the name and the image are set on every call, because a recycled row still shows
        // its previous item's data.
        viewHolder.bottom_name.setText(model.getBottomBtnName());

        viewHolder.bottom_img.setImageResource(model.getImgResource());

        return convertView;
    }

    class ViewHolder {
        TextView bottom_name;
        ImageView bottom_img;
    }
}
