/*
 * Binds workflow list items to RecyclerView rows that can swipe open a delete or unfollow button,
 * be tapped or long-pressed, and be ticked in a multi-select mode. onBindViewHolder first wires
 * clicks to the two listener interfaces and picks which action button shows from the model's
 * modelFlg and state. It then fills the row in one of two layouts chosen by App.ISDALIANJIANTOU,
 * and finally applies the select mode and showFormState. For rows created by someone else it shows
 * a local name at once and then asks OaContactNetApi for the contact. A tag on the user name view
 * lets it drop answers that arrive after the holder was rebound to another item.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceListModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.newSwipeMenu.SwipeMenuLayout;
import com.oa8000.trace.R;

import java.util.List;

/**
 * @description: 待办列表适配器
 */
public class TraceListAdapter extends RecyclerView.Adapter<TraceListAdapter.ViewHolder> {

    /**
     * Held by reference and indexed directly in onBindViewHolder. Callers that change it must
     * notify the adapter themselves.
     */
    private List<TraceListModel> list;

    private int resourceId;

    private Context context;
    /**
     * When true, every row shows its check view and swiping is turned off. The flag is read at
     * bind time, so a change takes effect only once rows are rebound.
     */
    private boolean popChooseFlg;
    private OnTraceItemClickListener onTraceItemClickListener;
    private OnTraceItemLongClickListener onTraceItemLongClickListener;

    private ContactRepository contactRepository;

    public TraceListAdapter(Context context, int textViewResourceId, List<TraceListModel> objects) {
        this.resourceId = textViewResourceId;
        this.context = context;
        this.list = objects;
        contactRepository = new ContactRepository(context);
    }

    public boolean isPopChooseFlg() {
        return popChooseFlg;
    }

    public void setPopChooseFlg(boolean popChooseFlg) {
        this.popChooseFlg = popChooseFlg;
    }

    /**
     * Resets the title color to black first. Then modelFlg 1 or 3 shows a state label, modelFlg 6
     * recolors the title by read flag, and any other value hides the label. The reset keeps a
     * recycled holder from showing the read or unread color left by an earlier modelFlg 6 row.
     */
    private void showFormState(TraceListModel traceListModel, ViewHolder viewHolder) {
        int modelFlg = traceListModel.getModelFlg();
        viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_black));
        if (modelFlg == 1 || modelFlg == 3) {
            String traceState = "";
            // States not listed in the switch keep the empty text and this color, so the label is
            // shown but blank.
            int stateTextColor = context.getResources().getColor(R.color.msg_meeting_fail);
            switch (traceListModel.getCurrent_trace_state()) {
                case -3://已退回
                    traceState = context.getString(R.string.traceBacktostart);
                    stateTextColor = context.getResources().getColor(R.color.msg_meeting_no);
                    break;
                case -2://已作废
                    traceState = context.getString(R.string.traceAlreadyCancel);
                    stateTextColor = context.getResources().getColor(R.color.msg_meeting_no);
                    break;
                case -1://拟稿
                    traceState = context.getString(R.string.traceNosend);
                    stateTextColor = context.getResources().getColor(R.color.msg_meeting_no);
                    break;
                case 1://办理中
                    traceState = context.getString(R.string.traceDoing);
                    stateTextColor = context.getResources().getColor(R.color.msg_meeting_trace);
                    break;
                case 2://结束
                    traceState = context.getString(R.string.traceDonePass);
                    stateTextColor = context.getResources().getColor(R.color.msg_meeting_over);
                    break;
                case 3://不通过
                    traceState = context.getString(R.string.traceDoneNoPass);
                    stateTextColor = context.getResources().getColor(R.color.msg_meeting_fail);
                    break;
            }
            viewHolder.showState.setText(traceState);
            viewHolder.showState.setTextColor(stateTextColor);
            viewHolder.showState.setVisibility(View.VISIBLE);
        } else if (modelFlg == 6) {
            // Flag 1 colors the title trace_read, and any other value colors it trace_unread.
            if (traceListModel.getFlag() == 1) {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.trace_read));
            } else {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.trace_unread));
            }
            viewHolder.showState.setVisibility(View.GONE);
        } else {
            viewHolder.showState.setVisibility(View.GONE);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TraceListModel traceListModel = list.get(position);
        // Listeners are set again on every bind so their lambdas capture this position's model,
        // not the one the holder was first bound to. With no listener registered, the tap does
        // nothing.
        holder.itemTraceBody.setOnClickListener(v -> {
            if (onTraceItemClickListener != null) {
                onTraceItemClickListener.onItemClick(traceListModel);
            }
        });
        holder.itemTraceBody.setOnLongClickListener(view -> {
            if (onTraceItemLongClickListener != null) {
                onTraceItemLongClickListener.onItemLongClick(holder.itemView, traceListModel);
            }
            // Returning true consumes the long press even without a listener, so no click is
            // delivered after it.
            return true;
        });
        holder.itemTraceDelete.setOnClickListener(v -> {
            if (onTraceItemClickListener != null) {
                onTraceItemClickListener.onItemDeleteClick(traceListModel);
            }
        });

        // && binds tighter than ||, so for modelFlg 1 the delete button shows for state -1 or -2
        // unconditionally, and for -3 only when back_delete_flg is 1. For example, modelFlg 1 with
        // state -3 and back_delete_flg 0 falls through to the last branch and hides the button.
        if (traceListModel.getModelFlg() == 1
                && (traceListModel.getCurrent_trace_state() == -1 || traceListModel.getCurrent_trace_state() == -2
                || traceListModel.getCurrent_trace_state() == -3 && traceListModel.getBack_delete_flg() == 1)) {
            holder.itemTraceDelete.setText(context.getString(R.string.delete));
            holder.itemTraceDelete.setVisibility(View.VISIBLE);
        } else if (traceListModel.getModelFlg() == 9) {
            holder.itemTraceDelete.setText(context.getString(R.string.traceCancelAttention));
            holder.itemTraceDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTraceDelete.setVisibility(View.GONE);
        }

        // Ticking stores the check view's state on the model and redraws every row. This works
        // because the checked state is rebuilt from the model in the select-mode block below.
        holder.popChooseView.setPopChooseClick(view -> {
            traceListModel.setChooseFlag(view.getState());
            notifyDataSetChanged();
        });

        holder.title.setText(traceListModel.getTrace_title());
        // The model is stored as a tag under the user name view's id. The contact callbacks
        // compare it by identity to skip results for a holder that has since been bound to another
        // item.
        holder.userName.setTag(R.id.trace_list_user_name, traceListModel);
        holder.startTime.setText(traceListModel.getTrace_start_time());
        // Switches between two row layouts. This branch hides the name, department and start time
        // lines and shows a third line with the urgency level and a date.
        if (App.ISDALIANJIANTOU) {
            holder.userName.setVisibility(View.GONE);
            holder.userDeptno.setVisibility(View.GONE);
            holder.startTime.setVisibility(View.GONE);
            holder.thirdLineLayout.setVisibility(View.VISIBLE);
            holder.tracePriorityStateTitle.setVisibility(View.VISIBLE);
            holder.tracePriorityState.setVisibility(View.VISIBLE);
            holder.tracePriorityStateTitle.setText(context.getString(R.string.trace_urgent_level));
            // Priority 0 shows "normal" in the hint color, and 1 ("important") and 2 ("urgent")
            // show in red.
            if (traceListModel.getTrace_priority() == 0) {
                holder.tracePriorityState.setText("一般");
                holder.tracePriorityState.setTextColor(context.getResources().getColor(R.color.color_hint));
            } else if (traceListModel.getTrace_priority() == 1) {
                holder.tracePriorityState.setText("重要");
                holder.tracePriorityState.setTextColor(context.getResources().getColor(R.color.red_f3323b));
            } else if (traceListModel.getTrace_priority() == 2) {
                holder.tracePriorityState.setText("紧急");
                holder.tracePriorityState.setTextColor(context.getResources().getColor(R.color.red_f3323b));
            }

            // Here the head image shows a type badge taken from trace_mark rather than a person.
            // For example, mark 203 maps to badge key "3" with the meeting label.
            if (traceListModel.getTrace_mark() == 0) {
                holder.headImage.showHeadImage("0", "审批");
            } else if (traceListModel.getTrace_mark() == 1) {
                holder.headImage.showHeadImage("1", "发文");
            } else if (traceListModel.getTrace_mark() == 2) {
                holder.headImage.showHeadImage("2", "收文");
            } else if (traceListModel.getTrace_mark() == 203) {
                holder.headImage.showHeadImage("3", "会议");
            }

            // Items with modelFlg 1, or created by the current user, show the holder's cached user
            // information, read once when the holder was created.
            if (traceListModel.getModelFlg() == 1 || traceListModel.getCreate_user_id().equals(App.UserId())) {
                holder.userName.setText(holder.user.getUserName());
                holder.userDeptno.setText("[" + holder.user.getDeptName() + "]");
            } else {
                holder.userName.setText(traceListModel.getCreate_user_name());
                holder.userDeptno.setText("");
                // The lookup can finish after the row has been reused. Until it does, the row
                // shows the creator name with an empty department.
                new OaContactNetApi().getContactBean(context, traceListModel.getCreate_user_id(), contactBean -> {
                    if (holder.userName.getTag(R.id.trace_list_user_name) != traceListModel) {
                        return;
                    }
                    if (contactBean != null) {
                        if (contactBean.getPersonnelName() != null) {
                            holder.userName.setText(contactBean.getPersonnelName());
                        }
                        if (contactBean.getDeptName() != null) {
                            holder.userDeptno.setText("[" + contactBean.getDeptName() + "]");
                        }
                    }
                });
            }

            // This layout never shows the important icon, so it is hidden for every item.
            holder.importantState.setVisibility(View.GONE);
            // modelFlg 3 shows the end time under the processing-date title. Every other modelFlg
            // shows the start time under the history-date title.
            if (traceListModel.getModelFlg() == 3) {
                holder.trace_do_time_title.setText(context.getString(R.string.traceProcessingDate));
                holder.trace_do_time.setText(traceListModel.getEnd_time());
            } else {
                holder.trace_do_time_title.setText(context.getString(R.string.traceHistoryDate));
                holder.trace_do_time.setText(traceListModel.getTrace_start_time());
            }
        } else {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userDeptno.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.VISIBLE);
            holder.tracePriorityStateTitle.setVisibility(View.GONE);
            holder.thirdLineLayout.setVisibility(View.GONE);
            holder.tracePriorityState.setVisibility(View.GONE);

            // Priority 1 or 2 shows the important icon, and 0 hides it.
            if (traceListModel.getTrace_priority() == 0) {
                holder.importantState.setVisibility(View.GONE);
            } else if (traceListModel.getTrace_priority() == 1) {
                holder.importantState.setVisibility(View.VISIBLE);
            } else if (traceListModel.getTrace_priority() == 2) {
                holder.importantState.setVisibility(View.VISIBLE);
            }

            // This branch reads the current user from App on each bind rather than from the
            // holder's cached copy, and shows the user's own head picture.
            if (traceListModel.getModelFlg() == 1 || traceListModel.getCreate_user_id().equals(App.UserId())) {
                holder.userName.setText(App.UserFullInformation().getUserName());
                holder.userDeptno.setText("[" + App.UserFullInformation().getDeptName() + "]");
                holder.headImage.showHeadImage(App.UserFullInformation().getUserId(), App.UserFullInformation().getUserName(), App.UserFullInformation().getHeadImg());
            } else {

                // Name fallback: with head data, use its user_name unless empty, else the item's
                // user_name. Without head data, use create_user_name unless null or empty, else
                // user_name. For example, null head data, create_user_name "" and user_name "X"
                // gives "X".
                String name = null;
                if (traceListModel.getUserHeadData() != null) {
                    name = traceListModel.getUserHeadData().getUser_name();
                    if (StringUtils.isEmpty(name)) {
                        name = traceListModel.getUser_name();
                    }
                } else {
                    name = traceListModel.getCreate_user_name();
                    if (name == null || "".equals(name)) {
                        name = traceListModel.getUser_name();
                    }
                }
                holder.userName.setText(name);
                holder.userDeptno.setText("");
                // A provisional head image built from the creator id and the chosen name shows
                // while the contact lookup runs.
                holder.headImage.showHeadImage(traceListModel.getCreate_user_id(), name);
                new OaContactNetApi().getContactBean(context, traceListModel.getCreate_user_id(), bean -> {
                    if (holder.userName.getTag(R.id.trace_list_user_name) != traceListModel) {
                        return;
                    }
                    if (bean != null) {
                        if (bean.getPersonnelName() != null) {
                            holder.userName.setText(bean.getPersonnelName());
                        }
                        if (bean.getDeptName() != null) {
                            holder.userDeptno.setText("[" + bean.getDeptName() + "]");
                        }
                        // The picture is replaced only when the contact has a non-empty header
                        // image. Name and department are each updated separately when non-null.
                        if (!StringUtils.isEmpty(bean.getHeaderImg())) {
                            holder.headImage.showHeadImage(bean.getUserId(), bean.getPersonnelName(), bean.getHeaderImg());
                        }
                    }
                });

            }
        }
        // Select mode turns swiping off so the action button cannot be opened while rows are being
        // ticked. The check state is set from the model on every bind because holders are reused.
        if (isPopChooseFlg()) {
            holder.popChooseView.setVisibility(View.VISIBLE);
            holder.itemTraceRoot.setSwipeEnable(false);
            if (traceListModel.isChooseFlag()) {
                holder.popChooseView.setState(true);
            } else {
                holder.popChooseView.setState(false);
            }
        } else {
            holder.popChooseView.setVisibility(View.GONE);
            holder.itemTraceRoot.setSwipeEnable(true);

        }

        // Runs after both layout branches and sets the title color and the state label for every
        // row.
        showFormState(traceListModel, holder);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnTraceItemClickListener(OnTraceItemClickListener onTraceItemClickListener) {
        this.onTraceItemClickListener = onTraceItemClickListener;
    }

    public void setOnTraceItemLongClickListener(OnTraceItemLongClickListener onTraceItemLongClickListener) {
        this.onTraceItemLongClickListener = onTraceItemLongClickListener;
    }

    /**
     * onItemDeleteClick fires for both the delete button and the unfollow button.
     */
    public interface OnTraceItemClickListener {
        void onItemClick(TraceListModel data);

        void onItemDeleteClick(TraceListModel data);
    }

    public interface OnTraceItemLongClickListener {
        void onItemLongClick(View view, TraceListModel data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Captured once, when the holder is created, and read only in the ISDALIANJIANTOU branch.
         */
        UserInformation user = App.UserFullInformation();

        CheckView popChooseView;
        TextView title;
        TextView showState;
        ImageView importantState;
        TextView startTime;
        TextView userName;
        TextView userDeptno;
        HeadImageView headImage;
        TextView tracePriorityStateTitle;
        TextView tracePriorityState;
        LinearLayout thirdLineLayout;
        TextView trace_do_time_title;
        TextView trace_do_time;
        SwipeMenuLayout itemTraceRoot;
        LinearLayout itemTraceBody;
        TextView itemTraceDelete;

        /**
         * Looks up every child view once. The layout passed to the adapter must contain all these
         * ids.
         */
        public ViewHolder(View view) {
            super(view);
            popChooseView = view.findViewById(R.id.selectView);
            title = view.findViewById(R.id.trace_list_title);
            showState = view.findViewById(R.id.trace_list_state);
            importantState = view.findViewById(R.id.importantState);
            startTime = view.findViewById(R.id.trace_list_start_time);
            userName = view.findViewById(R.id.trace_list_user_name);
            userDeptno = view.findViewById(R.id.trace_list_user_deptno);
            headImage = view.findViewById(R.id.trace_user_headImg);
            tracePriorityStateTitle = view.findViewById(R.id.trace_priority_state_title);
            tracePriorityState = view.findViewById(R.id.trace_priority_state);
            thirdLineLayout = view.findViewById(R.id.thirdLineLayout);
            trace_do_time_title = view.findViewById(R.id.trace_do_time_title);
            trace_do_time = view.findViewById(R.id.trace_do_time);
            itemTraceRoot = view.findViewById(R.id.itemTraceRoot);
            itemTraceBody = view.findViewById(R.id.itemTraceBody);
            itemTraceDelete = view.findViewById(R.id.itemTraceDelete);
        }
    }
}
