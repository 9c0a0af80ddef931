/*
 * Feeds a list of InformationDigestModel items to a list view, showing each picture as a small
 * thumbnail with its digest text and a delete button. The adapter keeps the very list reference it
 * was given, so a delete removes the item from the caller's list, hands that same list to
 * InformationPictureSendFragment and redraws.
 */
package com.oa8000.information.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.common.model.information.InformationDigestModel;
import com.oa8000.information.R;
import com.oa8000.information.ui.fragment.InformationPictureSendFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InformationPictureSendItemAdapter extends BaseAdapter {

    private Context context;

    private InformationPictureSendFragment informationPictureSendFragment;

    /**
     * Holds the caller's list itself, not a copy; getCount treats null as an empty list.
     */
    private List<InformationDigestModel> pictures = new ArrayList<>();


    public InformationPictureSendItemAdapter(InformationPictureSendFragment informationPictureSendFragment, List<InformationDigestModel> pictures, Context context) {
        this.informationPictureSendFragment = informationPictureSendFragment;
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so position must be below getCount.
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift after a delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; recycled rows carry their
        // ViewHolder in the tag, which saves the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information_picture_send, null);
            holder.pictureDelete = convertView.findViewById(R.id.pictureDelete);
            holder.image = convertView.findViewById(R.id.img_icon);
            holder.digest = convertView.findViewById(R.id.digest);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind so the click removes the row's current position.
        // Example: with three pictures, deleting at 1 drops the second, getCount becomes 2 and the
        // former third item is drawn at position 1.
        holder.pictureDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pictures.remove(position);
                informationPictureSendFragment.setInformationDigestModelList(pictures);
                notifyDataSetChanged();
            }
        });


        final InformationDigestModel picture = pictures.get(position);
        Uri uri = Uri.fromFile(new File(picture.getFileLocalPath()));

        // Asks Glide to load the image at a 120 by 120 pixel target size instead of the view's
        // size.
        RequestOptions options = new RequestOptions().override(120,120);
        Glide.with(context).load(uri).apply(options).into(holder.image);
        holder.digest.setText(picture.getPictureContent());

        return convertView;
    }

    class Picture {
        private int imageId;
        private String title;

        public Picture(String title, Integer imageId) {
            this.imageId = imageId;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getImageId() {
            return imageId;
        }

    }

    /**
     * Row views cached in the row's tag by getView.
     */
    class ViewHolder {
        public RelativeLayout pictureDelete;
        public ImageView image;
        public TextView digest;
    }
}
