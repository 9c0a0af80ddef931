/*
 * RecyclerView adapter that shows a list of EmailEntity rows, each inflated from a layout the
 * caller passes in. onBindViewHolder sets the important and attachment icons, the title colour
 * from the sent and read flags, the formatted time, and the sender's name with department and head
 * image. For the current user, the sender details come from App at once; for anyone else they come
 * from an asynchronous OaContactNetApi lookup. Row clicks go to the optional OnItemClickListener
 * with the row position.
 */
package com.oa8000.email.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.entity.EmailEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.email.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.views.HeadImageView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @Description :列表adapter
 */
public class EmailListAdapter extends RecyclerView.Adapter<EmailListAdapter.ViewHolder> {

    /**
     * Held by reference and may be null, in which case getItemCount reports 0 rows.
     */
    private List<EmailEntity> pageList;
    private Context context;
    /**
     * Layout resource inflated for every row. It must contain the six view ids that ViewHolder
     * looks up.
     */
    private int resourceId;
    private ContactRepository contactRepository;

    public EmailListAdapter(Context context, int resourceId, List<EmailEntity> pageList) {
        this.context = context;
        this.resourceId = resourceId;
        this.pageList = pageList;
        contactRepository = new ContactRepository(context);
    }

    /**
     * item点击事件
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The click handler reads this field when a click happens, so a listener set later also works
     * for rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(resourceId,parent,false);
        return new ViewHolder(view);
    }

    //用来展示每个布局中的内容
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int curPos) {
        // If the position lies beyond the list, nothing is set and the row keeps whatever it
        // showed before.
        if (pageList != null && pageList.size() > curPos) {
            EmailEntity emailEntity = pageList.get(curPos);
            if(emailEntity.isImportantFlg()){
                holder.importantImageView.setVisibility(View.VISIBLE);
            }else {
                holder.importantImageView.setVisibility(View.GONE);
            }
            // Sent mail always gets text_black. Received mail gets trace_read once it has been
            // read and trace_unread before that.
            if(!emailEntity.isSendFlg()){
                if(emailEntity.isReadFlg()){
                    holder.internalMailTitle.setTextColor(context.getResources().getColor(R.color.trace_read));
                } else {
                    holder.internalMailTitle.setTextColor(context.getResources().getColor(R.color.trace_unread));
                }
            }else {
                holder.internalMailTitle.setTextColor(context.getResources().getColor(R.color.text_black));
            }
            if(emailEntity.isAttachmentFlg()){
                holder.attachmentImageView.setVisibility(View.VISIBLE);
            }else {
                holder.attachmentImageView.setVisibility(View.GONE);
            }

            // The tag records which entity this row currently shows, so the asynchronous callback
            // below can tell whether its result still applies.
            holder.internalMailName.setTag(emailEntity);
            // When the current user is the sender, the name, department and head image come from
            // the logged-in user's information with no network lookup.
            if (App.UserId().equals(emailEntity.getSender())){
                holder.internalMailName.setText(emailEntity.getSenderName()+"["+App.UserFullInformation().getDeptName()+"]");
                holder.sendNameHead.showHeadImage(App.UserFullInformation().getUserId(),App.UserFullInformation().getUserName(),App.UserFullInformation().getHeadImg());
            } else {
                // The result may arrive after this holder has been recycled and bound to another
                // row.
                new OaContactNetApi().getContactBean(context, emailEntity.getSender(), new ServiceCallback<ContactBean>() {
                    @Override
                    public void setResult(ContactBean bean) {
                        // This is a reference comparison, so a rebind to any other entity object
                        // drops the late result, even if that entity has the same content.
                        if (holder.internalMailName.getTag() != emailEntity) {
                            return;
                        }
                        // With no contact found, the department shown is the current user's, and
                        // the head image is drawn from the sender id and name alone.
                        if (bean != null) {
                            // A contact with no department also falls back to the current user's
                            // department.
                            if (bean.getDeptName() != null){
                                holder.internalMailName.setText(emailEntity.getSenderName()+ "[" + bean.getDeptName() + "]");
                            }else {
                                holder.internalMailName.setText(emailEntity.getSenderName()+"["+App.UserFullInformation().getDeptName()+"]");
                            }
                            holder.sendNameHead.showHeadImage(emailEntity.getSender(),emailEntity.getSenderName(),bean.getHeaderImg());
                        }else {
                            holder.internalMailName.setText(emailEntity.getSenderName()+"["+App.UserFullInformation().getDeptName()+"]");
                            holder.sendNameHead.showHeadImage(emailEntity.getSender(),emailEntity.getSenderName());
                        }
                    }
                });
            }
            holder.internalMailTitle.setText(AppUtils.replaceSpecialDexAndDecode(emailEntity.getMsgTitle()));
            // A new formatter is made on every bind. The pattern shows the date plus hours and
            // minutes, without seconds.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.time.setText(ft.format(emailEntity.getTime()));
            /**
             * 设置Item的点击事件
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position this row had when it was bound, not a value looked
                        // up at click time.
                        onItemClickListener.onItemClick(curPos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the whole list, which can differ from what the bind guard accepts only if the
        // list changes between calls.
        return pageList == null ? 0 : pageList.size();
    }

    //对应布局文件中的控件
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView internalMailTitle;
        TextView  time;
        TextView internalMailName;
        HeadImageView sendNameHead;
        ImageView importantImageView;
        ImageView attachmentImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // If the row layout lacks any of these ids, findViewById returns null, and
            // onBindViewHolder fails when it uses that view.
            internalMailTitle = itemView.findViewById(R.id.internalMailTitle);
            time =  itemView.findViewById(R.id.time);
            internalMailName = itemView.findViewById(R.id.internalMailName);
            sendNameHead = itemView.findViewById(R.id.sendNameHead);
            importantImageView = itemView.findViewById(R.id.internal_list_item_important);
            attachmentImageView = itemView.findViewById(R.id.internal_list_attachment_img);
        }
    }

}
