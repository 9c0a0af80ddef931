/*
 * Binds a list of saved task searches to RecyclerView rows, each showing a task-kind icon and
 * label plus a one-line summary of the search. onCreateViewHolder inflates the row layout given to
 * the constructor, and MyHolder caches its child views. onBindViewHolder fills those views and
 * wires the click, long-click and delete callbacks, each of which fires only if the owner has
 * registered it through its setter. For a row without a saved title, the summary is built in the
 * shared lastStr and nowStr fields through textMsg, so that method depends on the reset at the
 * start of each such bind.
 */
package com.oa8000.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.task.R;
import com.oa8000.task.bean.TaskMenuSearchHistoryModel;

import java.util.List;

public class TaskMenuHistoryListAdapter extends RecyclerView.Adapter<TaskMenuHistoryListAdapter.MyHolder> {
    /**
     * Layout resource inflated for every row; it must contain all the view ids MyHolder looks up.
     */
    private int resourceId;
    private Context context;
    private List<TaskMenuSearchHistoryModel> list;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private DeleteListener deleteListener;

    /**
     * Scratch state for the summary built in onBindViewHolder: nowStr accumulates the joined text,
     * and lastStr holds the last piece appended, which decides whether textMsg adds a separator.
     */
    private String lastStr = "";
    private String nowStr = "";

    public TaskMenuHistoryListAdapter(Context context, int textViewResourceId, List<TaskMenuSearchHistoryModel> list) {
        resourceId = textViewResourceId;
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // The position is captured at bind time, so the click callbacks report the index the row
        // had when it was last bound.
        final int i = position;
        final TaskMenuSearchHistoryModel tmshm = list.get(i);
        holder.history_list_item.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, i);
            }
        });

        holder.history_list_item.setOnLongClickListener(view -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onLongClick(holder.itemView, i);
            }
            // The long press is consumed when a listener handled it, so the view's normal click
            // does not also fire on release.
            return onItemLongClickListener != null;
        });

        // The delete callback receives the bound model object itself rather than an index.
        holder.tvHistoryDelete.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDeleteItem(tmshm);
            }
        });

        // Odd adapter positions get the grey background and even ones white; both branches are
        // needed because a recycled holder keeps its previous colour.
        if (holder.getAdapterPosition() % 2 != 0) {
            holder.history_list_item.setBackgroundResource(R.color.color_grey_selectuser);
        } else {
            holder.history_list_item.setBackgroundResource(R.color.white_color);
        }
        // Picks label and icon from taskMark, where 0, 1, 4, 3 and 2 each have their own pair; any
        // other value, including the model default of -1, sets neither, so those views keep what
        // they showed before.
        if (tmshm.getTaskSearchModel().getTaskMark() == 0) {
            holder.task_type_text.setText(context.getString(R.string.allOfTask));
            holder.task_type_img.setImageResource(R.mipmap.task_all_s);
        } else if (tmshm.getTaskSearchModel().getTaskMark() == 1) {
            holder.task_type_text.setText(context.getString(R.string.performerTask));
            holder.task_type_img.setImageResource(R.mipmap.task_responsible_s);
        } else if (tmshm.getTaskSearchModel().getTaskMark() == 4) {
            holder.task_type_text.setText(context.getString(R.string.referenceTask));
            holder.task_type_img.setImageResource(R.mipmap.task_actor_s);
        } else if (tmshm.getTaskSearchModel().getTaskMark() == 3) {
            holder.task_type_text.setText(context.getString(R.string.monitorTask));
            holder.task_type_img.setImageResource(R.mipmap.task_monitor_s);
        } else if (tmshm.getTaskSearchModel().getTaskMark() == 2) {
            holder.task_type_text.setText(context.getString(R.string.assignTask));
            holder.task_type_img.setImageResource(R.mipmap.task_assigning_s);
        }
        // An empty saved title means the summary is rebuilt from the conditions; a non-empty or
        // null title goes to the else branch and is shown as it is.
        if ("".equals(tmshm.getTasksearchTitle())) {
            holder.history_symbol.setVisibility(View.VISIBLE);
            holder.task_type_text.setVisibility(View.VISIBLE);
            // Reset on every bind, since these fields are shared by all rows and would otherwise
            // carry text from the previously bound row.
            lastStr = "";
            nowStr = "";
            if (!"".equals(tmshm.getTaskSearchModel().getCategoryName())) {
                this.textMsg(tmshm.getTaskSearchModel().getCategoryName());
                lastStr = tmshm.getTaskSearchModel().getCategoryName();
            }
            // The state part is always added, either its name or the traceAll string. For example,
            // category "A", no state name and performer "P" give "A", then "A/" plus the traceAll
            // text, then that plus "/P".
            if (!"".equals(tmshm.getTaskSearchModel().getStateName())) {
                this.textMsg(tmshm.getTaskSearchModel().getStateName());
                lastStr = tmshm.getTaskSearchModel().getStateName();
            } else {
                this.textMsg(context.getString(R.string.traceAll));
                lastStr = context.getString(R.string.traceAll);
            }

            if (!"".equals(tmshm.getTaskSearchModel().getPerformerName())) {
                this.textMsg(tmshm.getTaskSearchModel().getPerformerName());
                lastStr = tmshm.getTaskSearchModel().getPerformerName();
            }
            if (!"".equals(tmshm.getTaskSearchModel().getAssignerName())) {
                this.textMsg(tmshm.getTaskSearchModel().getAssignerName());
                lastStr = tmshm.getTaskSearchModel().getAssignerName();
            }
            if (!"".equals(tmshm.getTaskSearchModel().getTitle())) {
                this.textMsg(tmshm.getTaskSearchModel().getTitle());
                lastStr = tmshm.getTaskSearchModel().getTitle();
            }
            // The date range is added when startTime is set; substring(5) drops the first five
            // characters of both startTime and endTime, so each must be at least five characters
            // long here.
            if (!"".equals(tmshm.getTaskSearchModel().getStartTime())) {
                this.textMsg(tmshm.getTaskSearchModel().getStartTime().substring(5) + "--" + tmshm.getTaskSearchModel().getEndTime().substring(5));
                lastStr = tmshm.getTaskSearchModel().getStartTime().substring(5) + "--" + tmshm.getTaskSearchModel().getEndTime().substring(5);
            }
            if (!"".equals(tmshm.getTaskSearchModel().getKeywordName())) {
                this.textMsg(tmshm.getTaskSearchModel().getKeywordName());
                lastStr = tmshm.getTaskSearchModel().getKeywordName();
            }
            holder.task_search_history.setText(nowStr);
        } else {
            // Hiding these views here and showing them in the other branch matters because holders
            // are reused between rows.
            holder.task_search_history.setText(tmshm.getTasksearchTitle());
            holder.history_symbol.setVisibility(View.GONE);
            holder.task_type_text.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callers set lastStr to the piece just appended, so the first piece of a summary gets no "/"
     * before it and each later piece does.
     */
    public void textMsg(String str) {
        if (!"".equals(lastStr)) {
            nowStr += "/" + str;
        } else {
            nowStr += str;
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface DeleteListener {
        void onDeleteItem(TaskMenuSearchHistoryModel taskMenuSearchHistoryModel);
    }

    public interface OnItemLongClickListener {
        void onLongClick(View view, int position);
    }

    /**
     * Looks up the row's child views once per holder so each bind reuses them; an id missing from
     * the layout leaves its field null.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout history_list_item;
        TextView tvHistoryDelete;
        TextView task_type_text;
        ImageView task_type_img;
        TextView history_symbol;
        TextView task_search_history;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            history_list_item = itemView.findViewById(R.id.history_list_item);
            tvHistoryDelete = itemView.findViewById(R.id.tvHistoryDelete);
            task_type_text = itemView.findViewById(R.id.task_type_text);
            task_type_img = itemView.findViewById(R.id.task_type_img);
            history_symbol = itemView.findViewById(R.id.history_symbol);
            task_search_history = itemView.findViewById(R.id.task_search_history);
        }
    }
}
