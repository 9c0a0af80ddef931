/*
 * Backs an image picker grid for a single directory. Each cell shows a file name from mDatas,
 * loaded by joining the directory path and that name. A cell gets a check mark and a dark tint
 * when its full path is in mSelectedImage. Tapping a cell's image toggles that path in the list;
 * in single-select mode the tap replaces the previous pick instead, which is tracked through
 * lastPath and lastHolder. getView repaints every cell from the list, so the selection survives
 * view recycling.
 */
package com.oa8000.libcore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oa8000.common.utils.ImageUploadUtil;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.LinkedList;
import java.util.List;

/**
 * 图片文件选择适配器
 */
public class UploadImageFileAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<String> mDatas;

    /**
     * Holds full paths (directory + "/" + file name), not bare names. setMSelectedImage swaps in
     * the caller's list, so the adapter then reads and edits that list.
     */
    public List<String> mSelectedImage = new LinkedList<>();
    private String mDirPath;
    private boolean singleSelectFlg;
    /**
     * Full path of the latest pick in single-select mode, used to find and remove it on the next
     * tap.
     */
    private String lastPath;
    /**
     * Holder of the cell that shows lastPath, kept so the previous pick can be unmarked without
     * rebinding the grid.
     */
    private ViewHolder lastHolder;

    public UploadImageFileAdapter(Context context, List<String> datas, String path) {
        this.mContext = context;
        this.mDatas = datas;
        this.mDirPath = path;
    }

    /**
     * Passing true makes taps replace the selection. The three-argument constructor leaves
     * singleSelectFlg false, which gives multi-select.
     */
    public UploadImageFileAdapter(Context context, List<String> datas, String path, boolean single) {
        this.mContext = context;
        this.mDatas = datas;
        this.mDirPath = path;
        this.singleSelectFlg = single;
    }

    public void clearMSelectedImage(){
        if (mSelectedImage != null){
            mSelectedImage.clear();
        }
    }

    public void setMSelectedImage(List<String> mSelectedImage) {
        this.mSelectedImage = mSelectedImage;
    }

    public List<String> getMSelectedImage() {
        return mSelectedImage;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.upload_image_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image);
            holder.chooseImage = (CheckView) convertView.findViewById(R.id.id_item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ControlView(holder, (String) getItem(i));
        return convertView;
    }

    public void ControlView(ViewHolder viewHolder, String item) {
        // The placeholder, unchecked state and tint are reset first, because a recycled cell may
        // still carry another image's picture and selection.
        viewHolder.imageView.setImageResource(R.mipmap.pictures_no);
        viewHolder.chooseImage.setState(false);
        ImageUploadUtil.getInstance(3, ImageUploadUtil.Type.LIFO).loadImage(
                mDirPath + "/" + item, viewHolder.imageView);
        viewHolder.imageView.setColorFilter(null);
        // A fresh listener is made on each bind, so it captures this cell's current item and
        // holder rather than those of a recycled one.
        viewHolder.imageView.setOnClickListener(new ImageViewOnClickListener(item, viewHolder));
        // 已选中的图片加暗色遮罩
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            viewHolder.chooseImage.setState(true);
            // When a rebound cell shows the current single-select pick, lastHolder is moved to it,
            // so a later tap clears the cell that is actually visible.
            if ((mDirPath + "/" + item).equals(lastPath)) {
                lastHolder = viewHolder;
            }
            viewHolder.imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    public class ViewHolder {
        private ImageView imageView;
        private CheckView chooseImage;
    }

    /**
     * 点击图片时切换其选中状态（单选模式下取消上一次的选中）
     */
    class ImageViewOnClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private String item;

        public ImageViewOnClickListener(String item, ViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (singleSelectFlg) {
                // Removes the previous pick and clears its cell before adding the new one. For
                // example, with a.jpg picked, tapping b.jpg takes the list from [a] to [] to [b].
                // Tapping a.jpg again removes and re-adds it, so it stays selected.
                if (mSelectedImage.contains(lastPath)) {
                    mSelectedImage.remove(lastPath);
                    lastHolder.chooseImage.setState(false);
                    lastHolder.imageView.setColorFilter(null);
                }
                mSelectedImage.add(mDirPath + "/" + item);
                lastPath = mDirPath + "/" + item;
                lastHolder = holder;
                holder.chooseImage.setState(true);
                holder.imageView.setColorFilter(Color.parseColor("#77000000"));
            } else {
                // In multi-select mode a tap toggles: a present path is removed and its cell
                // cleared, and an absent path is added and tinted.
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    holder.chooseImage.setState(false);
                    holder.imageView.setColorFilter(null);
                } else {
                    mSelectedImage.add(mDirPath + "/" + item);
                    holder.chooseImage.setState(true);
                    holder.imageView.setColorFilter(Color.parseColor("#77000000"));
                }
            }

        }
    }

}
