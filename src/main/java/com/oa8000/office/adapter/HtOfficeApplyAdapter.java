/*
 * A ListView adapter that shows one row per office item with its number, name and class text and
 * an editable quantity field. Each row's TextSwitcher writes what the user types back into that
 * item's number and into dataMap, keyed by the row index as a string. getView sets the item's
 * intercepter flag just before it fills the field itself, so the watcher skips that one change and
 * treats only later ones as user input. The list passed in is kept by reference, so those edits
 * show in the caller's list and in getUpdateList.
 */
package com.oa8000.office.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.oa8000.common.model.office.OfficeDetailItemModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.office.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物品申领界面物品详情适配器
 */
public class HtOfficeApplyAdapter extends BaseAdapter {

    private Context context;
    private List<OfficeDetailItemModel> pageList;
    /**
     * Keys are row indexes as strings ("0", "1", ...), values are quantity text; filled from the
     * list at construction and on every recorded edit.
     */
    private Map<String, String> dataMap = new HashMap<>();

    public HtOfficeApplyAdapter(Context context, List<OfficeDetailItemModel> pageList) {
        this.context = context;
        // A null list becomes an empty one so getCount and getItem work; dataMap then starts
        // empty.
        if (pageList == null) {
            this.pageList = new ArrayList<>();
        } else {
            this.pageList = pageList;
            setUpdateList(pageList);
        }
    }

    public List<OfficeDetailItemModel> getUpdateList() {
        return pageList;
    }

    /**
     * Only writes into dataMap: pageList is not replaced, and keys past the new list's size are
     * kept, e.g. 3 items then a 2-item list leaves key "2".
     */
    public void setUpdateList(List<OfficeDetailItemModel> pageList) {
        if (pageList != null) {
            for (int i = 0; i < pageList.size(); i++) {
                dataMap.put("" + i, pageList.get(i).number);
            }
        }
    }

    @Override
    public int getCount() {
        return pageList == null ? 0 : pageList.size();
    }

    @Override
    public OfficeDetailItemModel getItem(int position) {
        // No bounds check; a position outside the list throws IndexOutOfBoundsException.
        return pageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are reused for other positions, so the holder and its single watcher go with
        // the view rather than with one item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ht_office_detail_list, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.office_number_show.setText(pageList.get(position).officeNum);
        holder.office_name_show.setText(pageList.get(position).officeName);
        holder.office_other_num_show.setText(pageList.get(position).className);
        // Must come before setText below: setText fires onTextChanged, which sees the flag, clears
        // it and skips storing the text it just set.
        pageList.get(position).intercepter = true;
        // The watcher reads the position from this tag, so it must be updated before setText when
        // a recycled view shows a new row.
        holder.apply_num.setTag(position);
        // A null number shows as the text "null", since "" + null gives that string.
        holder.apply_num.setText("" + pageList.get(position).number);
        return convertView;
    }

    /**
     * Updates only the model; dataMap keeps its old value for that index.
     */
    public void saveEditData(int index, String number) {
        pageList.get(index).number = number;
    }

    class ViewHolder {
        TextView office_number_show;
        TextView office_name_show;
        TextView office_other_num_show;
        EditText apply_num;

        public ViewHolder(View view, int position) {
            office_number_show = view.findViewById(R.id.office_number_show);
            office_name_show = view.findViewById(R.id.office_name_show);
            office_other_num_show = view.findViewById(R.id.office_other_num_show);
            apply_num = view.findViewById(R.id.apply_num);
            // The watcher is added after this setText, so this first fill is never reported as an
            // edit.
            apply_num.setTag(position);
            apply_num.setText("" + pageList.get(position).number);
            apply_num.addTextChangedListener(new TextSwitcher(this));
        }
    }

    class TextSwitcher implements TextWatcher {

        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Taken from the tag instead of fixed at creation because the same field serves
            // whichever row it now shows.
            int position = (int) mHolder.apply_num.getTag();
            // The flag is consumed once: the first change after getView only clears it, and the
            // next keystroke is recorded.
            if (pageList.get(position).intercepter) {
                pageList.get(position).intercepter = false;
            } else {
                KLog.e("dev", "onTextChanged-  3 --> text=" + s.toString().trim() + "  position=" + position);
                // Trimmed text goes to the model and to dataMap, so "  5 " is stored as "5".
                pageList.get(position).number = s.toString().trim();
                dataMap.put("" + position, s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
