/*
 * Binds a list of TraceOtherViewModel items into rows showing each item's title and an optional
 * delete icon. getCount and getItem read the adapter's own list field rather than ArrayAdapter's
 * storage, and setSourseDataList swaps that field and redraws. deleteFlg decides delete-icon
 * visibility for every row. A tap on a row's icon reports that row's position to the
 * FormClickListener supplied by RelatedFormView, which removes the item itself.
 */
package com.oa8000.trace.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.libcore.R;

import java.util.List;

/**
 * 相关表单的适配。
 */

public class RelatedFormAdapter extends ArrayAdapter<TraceOtherViewModel> {

    /**
     * The list that getCount and getItem use; changes made to it by the owner show only after
     * notifyDataSetChanged.
     */
    private List<TraceOtherViewModel> list;
    private Context context;
    private int resourceId;
    /**
     * Read at bind time for all rows; setDeleteFlg does not notify, so the caller must refresh for
     * the change to appear.
     */
    private boolean deleteFlg = false;
    private RelatedFormView.FormClickListener clickListener;

    public RelatedFormAdapter(Context context, int resource, List<TraceOtherViewModel> objects, RelatedFormView.FormClickListener clickListener) {
        super(context, resource, objects);
        this.list = objects;
        this.context = context;
        this.resourceId = resource;
        this.clickListener = clickListener;
    }

    public void setDeleteFlg(boolean deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    /**
     * Replaces the backing reference without copying, so later changes the caller makes to the
     * list also reach the rows.
     */
    public void setSourseDataList(List<TraceOtherViewModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TraceOtherViewModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TraceOtherViewModel traceOtherViewModel = getItem(position);
        ViewHolder mViewHolder;
        // Recycled rows reuse the ViewHolder stored in the view tag instead of repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.formName = (TextView) convertView.findViewById(R.id.form_name);
            mViewHolder.formIcon = (ImageView) convertView.findViewById(R.id.form_icon);
            mViewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.form_delete);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (deleteFlg) {
            mViewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.deleteIcon.setVisibility(View.GONE);
        }
        mViewHolder.formName.setText(traceOtherViewModel.getTraceTitle());
        // A new listener is set on each bind so that a recycled row reports its current position,
        // not the one it was created for.
        mViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickAction(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {

        TextView formName;
        ImageView formIcon;
        ImageView deleteIcon;

    }
}
