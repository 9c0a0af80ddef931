/*
 * Grid of image paths that shows at most the first four. Each cell loads its path with Glide at
 * 400 by 400 and opens ImagePreviewActivity when tapped. Tapping a cell's delete view reports its
 * position through OnClickDeleteImage. The adapter itself never removes a path from the list.
 */
package com.oa8000.hrwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.hrwork.R;
import com.oa8000.libcore.imagePicker.activity.ImagePreviewActivity;

import java.util.List;

public class HtHrWorkShowImageAdapter extends ArrayAdapter<String> {
    private int resourceId;
    private List<String> list;
    private OnClickDeleteImage onClickDeleteImage;
    private Context mContext;


    public HtHrWorkShowImageAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        resourceId = resource;
        list = objects;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the cell count at four, so six paths give four cells and paths 5 and 6 are never
        // shown.
        if (list.size() <= 4) {
            return list.size();
        } else {
            return 4;
        }
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String item = getItem(position);
        ViewHondel viewHondel;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHondel = new ViewHondel();
            viewHondel.showImageView = (ImageView) convertView.findViewById(R.id.hrwork_show_image_gridview_img);
            viewHondel.delete = (ImageView) convertView.findViewById(R.id.hrwork_show_image_gridview_delete);
            convertView.setTag(viewHondel);
        } else {
            viewHondel = (ViewHondel) convertView.getTag();
        }
        // override(400, 400) asks Glide for a 400 by 400 pixel result instead of the full image
        // size.
        RequestOptions options = new RequestOptions().override(400, 400);
        Glide.with(mContext).load(item).apply(options).into(viewHondel.showImageView);

        // A new listener is set on each bind, so a recycled cell reports its current position;
        // with no callback set the tap is ignored.
        viewHondel.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteImage != null) {
                    onClickDeleteImage.deleteImage(position);
                }
            }
        });

        // Tapping the image opens the preview in show-only mode with the path passed as is, unlike
        // the server-prefixed paths in HtHrWorkRawDataAdapter.
        viewHondel.showImageView.setOnClickListener(view -> {
            ImageBean imageBean = new ImageBean();
            imageBean.setPath(item);
            Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
            intent.putExtra("FLAG", 8192);
            intent.putExtra("IMAGE_ITEM", imageBean);
            intent.putExtra("ONLY_SHOW", true);
            getContext().startActivity(intent);
        });
        return convertView;
    }

    class ViewHondel {
        private ImageView showImageView;
        private ImageView delete;
    }

    /**
     * 接口的回调
     *
     * @param onClickDeleteImage
     */
    public void setOnClickDeleteImage(OnClickDeleteImage onClickDeleteImage) {
        // Only one callback is kept: a later call replaces it, and null turns delete taps off.
        this.onClickDeleteImage = onClickDeleteImage;
    }

    /**
     * 拼接，点击删除时需要传一个序数做删除
     */
    public interface OnClickDeleteImage {
        /**
         * p is the tapped cell's adapter position, which equals that path's index in the list.
         */
        void deleteImage(int p);
    }

}
