/*
 * Supplies an AdapterView with a list of image folders, where each row shows the folder's first
 * image, its name and its image count. Inflated rows are reused through a holder stored in the
 * row's tag.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.file.ImageModel;
import com.oa8000.common.utils.ImageUploadUtil;
import com.oa8000.libcore.R;

import java.util.List;

/**
 * 图片目录选择适配器
 */
public class UploadImageDirAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * The backing list is read on every call. getCount and getItem index it directly, so it must
     * be non-null and positions must stay within its size.
     */
    protected List<ImageModel> mDatas;

    public UploadImageDirAdapter(Context context, List<ImageModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ImageModel getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ImageDirHolder holder;
        // With no recycled row, a new one is inflated and its child views are cached in a holder
        // set as the tag. A recycled row yields that holder, so findViewById is not repeated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.upload_image_dir_item, null);
            holder = new ImageDirHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
            holder.dirName = (TextView) convertView.findViewById(R.id.id_dir_item_name);
            holder.fileCount = (TextView) convertView.findViewById(R.id.id_dir_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ImageDirHolder) convertView.getTag();
        }
        // New and recycled rows are both rebound here, so a reused row never keeps the previous
        // folder's data.
        ControlView(holder, getItem(i));
        return convertView;
    }

    public void ControlView(ImageDirHolder viewHolder, ImageModel item) {
        ImageUploadUtil.getInstance(3, ImageUploadUtil.Type.LIFO).loadImage(item.getFirstImagePath(), viewHolder.image);
        viewHolder.dirName.setText(item.getName());
        // The count is concatenated with an empty string because setText with a bare int would be
        // taken as a string resource id.
        viewHolder.fileCount.setText(item.getCount() + "");

    }

    private class ImageDirHolder {
        public ImageView image;
        public TextView dirName;
        public TextView fileCount;

    }

}
