/*
 * RecyclerView adapter for picking contacts from a list grouped by letter, with optional
 * multi-select. Each contact's checked flag lives on the ImContact itself: rows read it when
 * bound, and unSelectAll, setSelectItem and getSelectCount read or write it across the whole list.
 * Taps flip the flag and redraw the row, then pass the contact to OnSelectListener.
 */
package com.oa8000.chat.chatPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.HeadImageView;

import java.util.List;

public class AtMemberListAdapter extends RecyclerView.Adapter<AtMemberListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Controls whether check boxes show and whether taps toggle checks, and setMultiSelect rebinds
     * every row when it changes.
     */
    private boolean isMultiSelect = false;
    private List<ImContact> list;
    private AtMemberListAdapter.OnSelectListener onSelectListener;

    public AtMemberListAdapter(Context context, List<ImContact> contactList) {
        this.mContext = context;
        this.list = contactList;
    }

    @Override
    public AtMemberListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_at_member_list, parent, false);
        AtMemberListAdapter.MyViewHolder myViewHolder = new AtMemberListAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(AtMemberListAdapter.MyViewHolder holder, int position) {
        // A position past the list's end leaves the row as it was.
        if (list == null || list.size() <= position) {
            return;
        }
        final ImContact contact = list.get(position);
        holder.tvName.setText(contact.getName());
        holder.ivHead.showHeadImage(contact.getUserId(), contact.getName(), contact.getAvatar());
        holder.tvLetter.setText(contact.getLetter());
        // The letter header shows only on the first row with that letter. For letters A, A, B, row
        // 0 finds A at 0 and shows it, row 1 finds A at 0 and hides it, and row 2 finds B at 2 and
        // shows it. Headers sit at the start of each group only if the list is grouped by letter.
        if (position == getPositionForLetter(contact.getLetter())) {
            holder.tvLetter.setVisibility(View.VISIBLE);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        if (isMultiSelect) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setState(contact.isChecked());

        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // The check box takes its new state from the CheckView and reports a change only in
        // multi-select mode. In single-select mode the tap is ignored.
        holder.ivCheck.setPopChooseClick(v -> {
            if (isMultiSelect) {
                contact.setChecked(v.getState());
                // Uses the position captured at bind time to redraw this row.
                notifyItemChanged(position);
                if (onSelectListener != null) {
                    onSelectListener.onItemSelect(contact);
                }
            }
        });
        // A row tap flips the check only in multi-select mode, but it notifies the listener in
        // both modes, which acts as a single pick when multi-select is off.
        holder.clMember.setOnClickListener(v -> {
            if (isMultiSelect) {
                contact.setChecked(!contact.isChecked());
                notifyItemChanged(position);
            }
            if (onSelectListener != null) {
                onSelectListener.onItemSelect(contact);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
        notifyDataSetChanged();
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void unSelectAll() {
        for (ImContact contact : list) {
            contact.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Checks each listed contact found in data by List.contains, and so by ImContact.equals, and
     * unchecks the rest. A null or empty data unchecks all.
     */
    public void setSelectItem(List<ImContact> data) {
        for (ImContact contact : list) {
            if (data != null && data.size() > 0) {
                if (data.contains(contact)) {
                    contact.setChecked(true);
                } else {
                    contact.setChecked(false);
                }
            } else {
                contact.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts checked flags over the whole list, including rows that are not on screen.
     */
    public int getSelectCount() {
        int i = 0;
        for (ImContact contact : list) {
            if (contact.isChecked()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns the first index whose letter matches, ignoring case, or -1 when none does. This is a
     * linear scan, run once per bound row.
     */
    public int getPositionForLetter(String firstLetter) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLetter().equalsIgnoreCase(firstLetter)) {
                return i;
            }
        }

        return -1;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private HeadImageView ivHead;
        private TextView tvName;
        private CheckView ivCheck;
        private TextView tvLetter;
        private ConstraintLayout clMember;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivCheck = itemView.findViewById(R.id.iv_check);
            this.ivHead = itemView.findViewById(R.id.iv_head_picture);
            this.tvName = itemView.findViewById(R.id.tv_member_name);
            this.tvLetter = itemView.findViewById(R.id.tv_letter);
            this.clMember = itemView.findViewById(R.id.cl_member);
            // Starts hidden, and onBindViewHolder sets the real visibility for each row.
            ivCheck.setVisibility(View.GONE);
            tvLetter.setVisibility(View.GONE);
        }
    }

    public void setOnSelectListener(AtMemberListAdapter.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onItemSelect(ImContact contact);
    }
}
