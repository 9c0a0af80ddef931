/*
 * Shows the current selection as a list in which every row is drawn checked, and tapping a row's
 * check view removes that entry. The adapter edits the list reference it was given, so removals
 * change the caller's list. When an OnChangeCheckedListener is set, it receives the list after
 * each removal. companyFlg chooses which name field labels each row. The SectionIndexer methods
 * map between rows and the char codes of their first letters.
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

import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;

import java.util.List;

//已选人员adapter
public class AccomplishAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Caches a row's child views on the row through setTag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        LinearLayout selectCheckedView;   //选中集合
        CheckView popChooseView;          //选择图片
        TextView personDividerLine;       //分割线
        TextView name;                      //部门人员姓名
    }

    /**
     * Kept by reference and not copied, so the remove click in getView and setLists both change
     * what getCount and the rows read.
     */
    private List<SelectModel> accomplishLists;
    private Context context;
    private OnChangeCheckedListener onChangeCheckedListener;
    private int searchType;//区分多选和单选
    /**
     * Reset to the list size after each removal.
     */
    private int numCount;
    /**
     * Chooses the label in getView: 0 user name, 1 name, 2 post name, 4 group name.
     */
    private int companyFlg;

    public AccomplishAdapter(List<SelectModel> accomplishLists, Context context, int searchType, int companyFlg, int numCount) {
        this.accomplishLists = accomplishLists;
        this.context = context;
        this.searchType = searchType;
        this.companyFlg = companyFlg;
        this.numCount = numCount;
    }

    /**
     * Same as the five-argument constructor with companyFlg fixed to 1, so rows show getName().
     */
    public AccomplishAdapter(List<SelectModel> accomplishLists, Context context, int searchType, int numCount) {
        this.accomplishLists = accomplishLists;
        this.context = context;
        this.searchType = searchType;
        this.numCount = numCount;
        this.companyFlg = 1; //初始化为只选择人员
    }

    public void setOnChangeCheckedListener(OnChangeCheckedListener onChangeCheckedListener) {
        this.onChangeCheckedListener = onChangeCheckedListener;
    }

    public List<SelectModel> getLists() {
        return this.accomplishLists;
    }

    /**
     * Replaces the backing list without notifying, so call notifyDataSetChanged afterwards to
     * refresh the view.
     */
    public void setLists(List<SelectModel> lists) {
        this.accomplishLists = lists;
    }

    @Override
    public int getCount() {
        return this.accomplishLists.size();
    }

    @Override
    public Object getItem(int position) {
        return accomplishLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift once an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SelectModel contactPerson = accomplishLists.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_accomplish, null);

            holder = new ViewHolder();
            holder.selectCheckedView = convertView.findViewById(R.id.selectCheckedView);
            holder.popChooseView = convertView.findViewById(R.id.selectView);
            holder.personDividerLine = convertView.findViewById(R.id.personDividerLine);
            holder.name = convertView.findViewById(R.id.searchName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The handler is set on every bind, not only on inflate, because a recycled row must
        // remove the model now at this position; the lambda captures that model rather than the
        // position.
        holder.popChooseView.setPopChooseClick(view -> {
            contactPerson.setChecked(false);
            // remove(Object) drops the first element equal to contactPerson, not the element at a
            // position.
            accomplishLists.remove(contactPerson);
            numCount = accomplishLists.size();
            if (onChangeCheckedListener != null) {
                // The listener receives the same list instance after the removal.
                onChangeCheckedListener.onChange(accomplishLists);
            }
            // Redraws so the removed row goes away and the rows after it move up.
            notifyDataSetChanged();
        });

        // Every row here is a selected entry, so the check view is always drawn on.
        holder.popChooseView.setState(true);

        // Any other companyFlg value, such as 3, sets no text, so a recycled row keeps the label
        // it had before.
        if (companyFlg == 0) {
            holder.name.setText(contactPerson.getUserName());
        } else if (companyFlg == 1) {
            holder.name.setText(contactPerson.getName());
        } else if (companyFlg == 2) {
            holder.name.setText(contactPerson.getPostName());
        } else if (companyFlg == 4) {
            holder.name.setText(contactPerson.getGroupName());
        }
        return convertView;
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first row whose upper-cased first letter equals the
        // section code. For example, section 65 ('A') matches a row whose first letter is "a". It
        // returns -1 when no row matches, and each getFirstLetter must be non-empty or charAt(0)
        // throws.
        for (int i = 0; i < getCount(); i++) {
            if (accomplishLists.get(i).getFirstLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first letter's char code without upper-casing, so a row starting with "a"
        // yields 97 while getPositionForSection compares against 65.
        return accomplishLists.get(position).getFirstLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the two mapping methods carry index data.
        return new Object[0];
    }
}
