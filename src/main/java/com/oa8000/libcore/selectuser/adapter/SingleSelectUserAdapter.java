/*
 * Shows a flat list of users grouped by first letter, with a header on the first row of each
 * letter run. Rows in the same run get a short divider and the last row gets a long one. Headers
 * appear wherever the letter differs from the row above, so the list has to be ordered by first
 * letter for each letter to get a single header. The SectionIndexer methods use the first letter's
 * character code as the section number, which lets a side index jump to a letter. Checked users
 * are shown in the highlight colour.
 */
package com.oa8000.libcore.selectuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.oa8000.common.model.selectuser.SingleSelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.ui.SingleSelectUserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表adapter
 */
public class SingleSelectUserAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<SingleSelectModel> lists;
    private int searchType;
    private List<SingleSelectModel> accomplishList = new ArrayList<>();
    private SingleSelectUserActivity selectActivity;
    private int selectFlg;
    private boolean isNeedCheck;

    public SingleSelectUserAdapter(List<SingleSelectModel> lists, Context ctx,
                                   int searchType, List<SingleSelectModel> accomplishList,
                                   SingleSelectUserActivity selectActivity, int selectFlg) {
        super();
        this.lists = lists;
        this.context = ctx;
        this.searchType = searchType;
        this.accomplishList = accomplishList;
        this.selectActivity = selectActivity;
        this.selectFlg = selectFlg;
    }

    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        isNeedCheck = needCheck;
    }

    public List<SingleSelectModel> getLists() {
        return lists;
    }

    public void setLists(List<SingleSelectModel> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SingleSelectModel listModel = lists.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.single_select_person_list, null);
            holder = new ViewHolder();

            holder.personDividerLine = (TextView) convertView
                    .findViewById(R.id.personDividerLine);
            holder.personDividerLineLong = (TextView) convertView.findViewById(R.id.personDividerLineLong);
            holder.searchName = (TextView) convertView.findViewById(R.id.searchName);
            holder.firstLetter = (TextView) convertView.findViewById(R.id.firstletter);
            holder.firstLetterLayout = (LinearLayout) convertView.findViewById(R.id.firstletterlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // The letter text is always set, even when the header is hidden, so a recycled row never
        // keeps another row's letter.
        holder.firstLetter.setText(listModel.getFirstLetter());
        // For letters A, A, B, row 1 hides its header because it matches row 0, while row 2 shows
        // the B header.
        if (position > 0) {
            String firstLatterStr = lists.get(position - 1).getFirstLetter();
            if (listModel.getFirstLetter().equals(firstLatterStr)) {
                holder.firstLetterLayout.setVisibility(View.GONE);
                holder.firstLetter.setVisibility(View.GONE);
            } else {
                holder.firstLetterLayout.setVisibility(View.VISIBLE);
                holder.firstLetter.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row has no previous row to compare with, so its header shows only when its
            // letter is non-null and non-empty.
            if (listModel.getFirstLetter() != null && !listModel.getFirstLetter().equals("")) {
                holder.firstLetterLayout.setVisibility(View.VISIBLE);
                holder.firstLetter.setVisibility(View.VISIBLE);
            } else {
                holder.firstLetterLayout.setVisibility(View.GONE);
                holder.firstLetter.setVisibility(View.GONE);
            }
        }
        holder.searchName.setText(listModel.getUserName());

        // 被选中用户高亮显示
        if (listModel.isChecked()) {
            holder.searchName.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            holder.searchName.setTextColor(context.getResources().getColor(R.color.text_black));
        }


        // Every row except the last hides the long divider. It shows the short divider only when
        // the next row has the same letter, so the last row of a run has no divider before the
        // next header.
        if (position + 1 < getCount()) {
            holder.personDividerLineLong.setVisibility(View.GONE);

            SingleSelectModel nextPerson = lists.get(position + 1);
            if (nextPerson != null) {
                if (listModel.getFirstLetter().equals(nextPerson.getFirstLetter())) {
                    holder.personDividerLine.setVisibility(View.VISIBLE);
                } else {
                    holder.personDividerLine.setVisibility(View.GONE);
                }
            }
        } else {
            // The final row gets only the long divider, which closes the list.
            holder.personDividerLineLong.setVisibility(View.VISIBLE);
            holder.personDividerLine.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Compares the requested section with the character code of each row's upper-cased first
     * letter, and returns the first matching index or -1. For example, section 66 ('B') finds the
     * first row whose letter starts with b or B. Each row's letter must be non-empty, because
     * charAt(0) is read.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            SingleSelectModel model = lists.get(i);

            String l = model.getFirstLetter().toUpperCase();
            char firstChar = l.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the raw character code of the row's first letter without changing its case, for
     * example "B" gives 66.
     */
    @Override
    public int getSectionForPosition(int position) {
        SingleSelectModel model = lists.get(position);
        String firstLetter = model.getFirstLetter();
        return firstLetter.charAt(0);
    }

    /**
     * No section labels are supplied; callers work with the character-code section numbers
     * directly.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    private static class ViewHolder {
        TextView personDividerLine;
        TextView searchName;
        TextView personDividerLineLong;
        TextView firstLetter;
        LinearLayout firstLetterLayout;
    }


}
