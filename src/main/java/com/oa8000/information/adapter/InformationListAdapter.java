/*
 * Plain RecyclerView adapter over InformationReceiveModel rows that inflates a caller-supplied
 * layout for each row and keeps that row's views in a ViewHolder. onBindViewHolder passes row
 * clicks to an optional OnItemClickListener, ties each row's check view to the item's chooseFlg
 * while popChooseFlg is set, and picks one of three avatar sources. It also colors unread titles
 * red, shows an importance icon and formats the time. popChooseFlg is shared by all rows and takes
 * effect at the next bind.
 */
package com.oa8000.information.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.information.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.HeadImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.ViewHolder> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * The layout inflated for every row; it must contain each view id that ViewHolder looks up.
     */
    private int resourceId;
    private List<InformationReceiveModel> list;

    /**
     * 是否可以进行批量选择
     */
    private boolean popChooseFlg;

    public boolean isPopChooseFlg() {
        return popChooseFlg;
    }

    public void setPopChooseFlg(boolean popChooseFlg) {
        this.popChooseFlg = popChooseFlg;
    }

    public InformationListAdapter(Context context,int resourceId, List<InformationReceiveModel> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        InformationReceiveModel model = list.get(position);
        // Each bind replaces the row's click listener, so the listener reports the position bound
        // here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });

        // When clickLock reports true the tap is ignored. Checking the box sets chooseFlg and
        // redraws every row, while unchecking sets it to false with no redraw. The last line then
        // copies the view's state again, so the flag always ends equal to the check view.
        holder.popChooseView.setPopChooseClick(checkView -> {
            boolean state = SingleClickSync.clickLock(checkView);
            if (state) {
                return;
            }
            if (checkView.getState()) {
                model.setChooseFlg(true);
                notifyDataSetChanged();
            } else {
                model.setChooseFlg(false);
            }
            model.setChooseFlg(checkView.getState());
        });

        holder.userName.setText(model.getSenderName());
        // The row remembers which model it was bound to, under the sendNameHead id, so the
        // asynchronous contact callback below can tell whether the row has since been reused.
        holder.itemView.setTag(R.id.sendNameHead, model);
        // Avatar source, in order: the signed-in user's own head image when they are the sender; a
        // contact lookup when the item has no author image; otherwise the item's own author image.
        if (App.UserId().equals(model.getSender())) {
            holder.headImage.showHeadImage(model.getSender(), model.getSenderName(), App.UserFullInformation().getHeadImg());
        } else if (StringUtils.isEmpty(model.getAuthorImgSrc())) {
            OaContactNetApi api = new OaContactNetApi();
            api.getContactBean(context, model.getSender(), resultBean -> {
                // If the row now holds a different model, the late result is dropped so that it
                // cannot draw another item's avatar.
                if (holder.itemView.getTag(R.id.sendNameHead) != model) {
                    return;
                }
                // A null contact result falls back to the sender fields stored on the item itself.
                if (resultBean != null) {
                    holder.headImage.showHeadImage(resultBean.getUserId(), resultBean.getPersonnelName(), resultBean.getHeaderImg());
                } else {
                    holder.headImage.showHeadImage(model.getSender(), model.getSenderName(), model.getAuthorImgSrc());
                }
            });
        } else {
            String headImg = model.getAuthorImgSrc();
            // When the author image contains the server's head-image path, only the text after its
            // last occurrence is kept; the path is used as a regular expression by split. Example:
            // "h/upload/head/a.png" with the path "/upload/head/" splits into ["h", "a.png"],
            // which keeps "a.png".
            if (headImg.contains(App.ServerInitBean().getHeadImgPath())) {
                String[] headUrl = headImg.split(App.ServerInitBean().getHeadImgPath());
                if (headUrl.length > 0) {
                    headImg = headUrl[headUrl.length - 1];
                }
            }
            holder.headImage.showHeadImage(model.getSender(), model.getSenderName(), headImg);
        }

        if (model.isImportantFlg()) {
            holder.important.setVisibility(View.VISIBLE);
        } else {
            holder.important.setVisibility(View.GONE);
        }
        // Read titles are drawn black and unread ones red_f4333c, so the color alone marks unread
        // items.
        if (model.isReadFlg()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.black_color));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.red_f4333c));
        }
        holder.title.setText(model.getMsgTitle());
        // Outside selection mode the check view is hidden and the item's chooseFlg is left as it
        // is.
        if (isPopChooseFlg()) {
            holder.popChooseView.setVisibility(View.VISIBLE);
            if (model.isChooseFlg()) {
                holder.popChooseView.setState(true);
            } else {
                holder.popChooseView.setState(false);
            }
        } else {
            holder.popChooseView.setVisibility(View.GONE);
        }

        // Same pattern as InformationAdapter: localized year, month and day suffixes after yyyy,
        // MM and dd, then HH:mm, with the time read as epoch milliseconds.
        String dateFormat = "yyyy" + context.getString(R.string.commDateSelectYear) +
                "MM" + context.getString(R.string.commDateSelectMonth) +
                "dd" + context.getString(R.string.commDateSelectDay) + " HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(
                dateFormat, java.util.Locale.getDefault());
        holder.startTime.setText(formatter.format(new Date(model.getTime())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Looks up the row's views once, so that each bind only sets their values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckView popChooseView;
        TextView title;
        TextView startTime;
        TextView userName;
        HeadImageView headImage;
        ImageView important;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            popChooseView = itemView.findViewById(R.id.selectView);
            title = itemView.findViewById(R.id.informationTitle);
            startTime = itemView.findViewById(R.id.time);
            userName = itemView.findViewById(R.id.receiveName);
            headImage = itemView.findViewById(R.id.sendNameHead);
            important = itemView.findViewById(R.id.important);
        }
    }
}
