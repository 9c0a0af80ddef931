/*
 * Feeds a RecyclerView with one row per MeetingModel in pageList. onCreateViewHolder inflates the
 * layout id given to the constructor, and ViewHolder looks up the row's six child views once.
 * onBindViewHolder then fills them from the model at that position: an attachment icon, the topic,
 * the contract name, the start time, a bracketed class name and a coloured status text chosen from
 * the order flag. A listener set through setOnItemClickListener receives row clicks; it is read
 * when the click happens, so it may be set before or after rows are bound.
 */
package com.oa8000.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.meeting.MeetingModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.meeting.R;

import java.util.List;

/**
 * HtMeetingListAdapter
 *
 */
public class HtMeetingListAdapter extends RecyclerView.Adapter<HtMeetingListAdapter.ViewHolder> {
    /**
     * Backing list shared by reference with the caller. getItemCount treats null as empty, so
     * onBindViewHolder is only reached for positions below its size.
     */
    private List<MeetingModel> pageList;
    /**
     * Layout resource inflated for every row; it must contain all six ids that ViewHolder looks
     * up.
     */
    private int resourceId;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public HtMeetingListAdapter(Context context, int resourceId, List<MeetingModel> pageList) {
        this.context = context;
        this.resourceId = resourceId;
        this.pageList = pageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       MeetingModel meetingModel = pageList.get(position);
        // A new listener is set on every bind, so the click reports the position captured at bind
        // time; if items move without a rebind, that position can lag behind the row's real place.
        holder.itemView.setOnClickListener((View view) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView,position);
            }
        });
        // The icon is both shown and hidden here because a recycled holder keeps the visibility of
        // its previous row; a null or empty attachment list hides it.
        if(meetingModel.getAttachmentList() != null && !meetingModel.getAttachmentList().isEmpty()){
            holder.attachmentImg.setVisibility(View.VISIBLE);
        }else{
            holder.attachmentImg.setVisibility(View.GONE);
        }
        holder.title.setText(meetingModel.getMeetingTopic());
        holder.contractName.setText(meetingModel.getContractName());
        holder.createTime.setText(meetingModel.getStartTime());

        // A non-empty class name is shown wrapped in square brackets; otherwise the text is
        // cleared so a recycled row does not keep the old label.
        if (meetingModel.getMeetingClassName()!=null && !meetingModel.getMeetingClassName().isEmpty()) {
            holder.type.setText("[" + meetingModel.getMeetingClassName() + "]");
        } else {
            holder.type.setText("");
        }

        // Each of the eight listed order flags picks a string resource and a text colour; for
        // example, a flag of 2 shows meetingAlreadyCencal in the importantLevel colour. Any other
        // flag clears the text and sets the msg_meeting_fail colour.
        if ( meetingModel.getOrderFlg() == 0) {
            holder.state.setText(context.getResources().getString(R.string.meetingWaitConvene));
            holder.state.setTextColor(context.getResources().getColor(R.color.msg_meeting_trace));
        }else if ( meetingModel.getOrderFlg() == 2 ) {
            holder.state.setText(context.getResources().getString(R.string.meetingAlreadyCencal));
            holder.state.setTextColor(context.getResources().getColor(R.color.importantLevel));
        }else if ( meetingModel.getOrderFlg() == 1 ) {
            holder.state.setTextColor(context.getResources().getColor(R.color.meeting_type_finish));
            holder.state.setText(context.getResources().getString(R.string.meetingAlreadyFinish));
        }else if ( meetingModel.getOrderFlg() == -1 ) {
            holder.state.setTextColor(context.getResources().getColor(R.color.msg_meeting_trace));
            holder.state.setText(context.getResources().getString(R.string.meetingTraceing));
        }else if ( meetingModel.getOrderFlg() == 4 ) {
            holder.state.setTextColor(context.getResources().getColor(R.color.importantLevel));
            holder.state.setText(context.getResources().getString(R.string.meetingNotSend));
        }else if ( meetingModel.getOrderFlg() == 5 ) {
            holder.state.setTextColor(context.getResources().getColor(R.color.msg_meeting_trace));
            holder.state.setText(context.getResources().getString(R.string.meetingWaitConfirm));
        }else if ( meetingModel.getOrderFlg() == -911 ) {
            holder.state.setTextColor(context.getResources().getColor(R.color.importantLevel));
            holder.state.setText(context.getResources().getString(R.string.meetingAlreadyRetreat));
        }else if ( meetingModel.getOrderFlg() == -999 ) {
            holder.state.setTextColor(context.getResources().getColor(R.color.msg_meeting_fail));
            holder.state.setText(context.getResources().getString(R.string.meetingAlreadyNO));
        } else {
            holder.state.setTextColor(context.getResources().getColor(R.color.msg_meeting_fail));
            holder.state.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is bound until a list is supplied.
        return pageList == null ? 0 : pageList.size();
    }

    /**
     * Non-static holder that caches the child views of one inflated row, so repeated binds avoid
     * calling findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView contractName;
        TextView type;
        TextView state;
        TextView title;
        TextView createTime;
        ImageView attachmentImg;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.meeting_list_title);
            contractName = view.findViewById(R.id.meeting_list_contract_name);
            createTime = view.findViewById(R.id.meeting_list_create_time);
            type = view.findViewById(R.id.meeting_list_type);
            state = view.findViewById(R.id.meeting_list_state);
            attachmentImg = view.findViewById(R.id.meeting_list_attachment_img);
        }
    }

    /**
     * Sets the listener that is notified when an item is clicked.
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; with null, row clicks do nothing because of the check in
        // onBindViewHolder.
        this.onItemClickListener = onItemClickListener;
    }


}
