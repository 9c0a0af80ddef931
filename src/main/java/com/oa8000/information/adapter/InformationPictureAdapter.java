/*
 * Shows picture-news items in one of two row layouts, chosen by how many pictures an item carries.
 * getItemViewType sorts each position into few (under three pictures) or more (three or more).
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the title, sender,
 * time and images, loading them with Glide. Row taps go to an optional OnItemClickListener.
 */
package com.oa8000.information.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oa8000.common.model.information.InformationPictureModel;
import com.oa8000.common.model.information.InformationPictureNewsModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.information.R;

import java.util.List;

/**
 * @description : 图片信息类列表
 */
public class InformationPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 三个以下的显示类型
     */
    private static final int few = 0;

    /**
     * 三个及三个以上的显示类型
     */
    private static final int more = 1;

    /**
     * 图集数据
     */
    private List<InformationPictureNewsModel> pictureList;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public InformationPictureAdapter(Context context, List<InformationPictureNewsModel> list) {
        this.pictureList = list;
        this.mContext = context;
    }

    /**
     * getItemViewType only ever returns few or more, so for this adapter's own items the final
     * null return is not reached.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == few) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_picture_few, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(view);
            return viewHolder;
        } else if (viewType == more) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_picture_more, parent, false);
            ViewHolder2 viewHolder = new ViewHolder2(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        InformationPictureNewsModel model = pictureList.get(position);
        // The listener is replaced on every bind and reports the position that was bound here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });

        // The holder type follows getItemViewType, so a ViewHolder1 always holds an item with 0 to
        // 2 pictures and a ViewHolder2 one with 3 or more.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            /**
             * 设置标题或者章节
             */
            holder1.fewPictureTitle.setText(model.getMsgTitle());
            /**
             * 作者
             */
            holder1.senderName.setText(model.getSenderName());
            /**
             * 时间
             */
            holder1.time.setText(model.getTime(mContext));
            // The few layout shows only the first picture. An empty list clears the ImageView.
            if (model.getPictureModelList().size() > 0) {
                Glide.with(mContext).load(model.getPictureModelList().get(0).getFullPath()).into(holder1.fewPicture);
            } else {
                // Clearing stops a recycled row from still showing the previous item's picture.
                Glide.with(mContext).clear(holder1.fewPicture);
            }
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 holder1 = (ViewHolder2) holder;
            holder1.morePictureTitle.setText(model.getMsgTitle());

            /**
             * 作者
             */
            holder1.senderName.setText(model.getSenderName());
            /**
             * 时间
             */
            holder1.time.setText(model.getTime(mContext));

            // Only ViewHolder2 rows reach here, so indices 0 to 2 exist; only the first three
            // pictures show. For example, five pictures leave the fourth and fifth unshown.
            if (model.getPictureModelList().size() > 0) {
                Glide.with(mContext).load(model.getPictureModelList().get(0).getFullPath()).into(holder1.morePictureFr);
                Glide.with(mContext).load(model.getPictureModelList().get(1).getFullPath()).into(holder1.morePictureSe);
                Glide.with(mContext).load(model.getPictureModelList().get(2).getFullPath()).into(holder1.morePictureTh);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 2 pictures gives few and 5 gives more; an empty picture list also gives few.
        if (pictureList.get(position).getPictureModelList().size() < 3) {
            return few;
        } else {
            return more;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are not called on
        // it.
        return pictureList == null ? 0 : pictureList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 三个以下的显示核心
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView fewPictureTitle;
        ImageView fewPicture;
        TextView senderName;
        TextView time;
        RelativeLayout fewPictureLayout;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            fewPictureTitle = itemView.findViewById(R.id.fewPictureTitle);
            fewPicture = itemView.findViewById(R.id.fewPicture);
            senderName = itemView.findViewById(R.id.senderName);
            time = itemView.findViewById(R.id.time);
            fewPictureLayout = itemView.findViewById(R.id.fewPictureLayout);
        }
    }

    /**
     * 三个及三个以上的显示核心
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView morePictureTitle;
        ImageView morePictureFr;
        ImageView morePictureSe;
        ImageView morePictureTh;
        TextView senderName;
        TextView time;
        RelativeLayout morePictureLayout;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            morePictureTitle = itemView.findViewById(R.id.morePictureTitle);
            morePictureFr = itemView.findViewById(R.id.morePictureFr);
            morePictureSe = itemView.findViewById(R.id.morePictureSe);
            morePictureTh = itemView.findViewById(R.id.morePictureTh);
            senderName = itemView.findViewById(R.id.senderName);
            time = itemView.findViewById(R.id.time);
            morePictureLayout = itemView.findViewById(R.id.morePictureLayout);
        }
    }
}
