/*
 * Adapts a list of FileEntity objects to rows built from the given layout, which must contain the
 * name view and the delete image ids used here. Row count and items come from the adapter's own
 * list field, so setSourseDataList can swap the data. setDeleteFlg toggles the delete buttons, and
 * both setters refresh the list. Delete buttons only report their position; removing the file is
 * left to the listener.
 */
package com.oa8000.libcore.views.showattachment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.libcore.R;

import java.util.List;

/**
 * Rows of attachment names; while deleting is allowed each row shows a delete button that hands
 * its position to the listener.
 */
public class ShowAttachmentAdapter extends ArrayAdapter<FileEntity> {
    private final int resource;
    private final ShowAttachmentView.AttachmentDelListener delListener;
    /**
     * Kept apart from ArrayAdapter's own storage; getCount and getItem read this field, so it
     * defines what the list shows.
     */
    private List<FileEntity> list;
    private boolean deleteFlg;

    public ShowAttachmentAdapter(Context context, int resource, List<FileEntity> list,
                                 ShowAttachmentView.AttachmentDelListener delListener, boolean deleteFlg) {
        super(context, resource, list);
        this.resource = resource;
        this.list = list;
        this.delListener = delListener;
        this.deleteFlg = deleteFlg;
    }

    public void setDeleteFlg(boolean deleteFlg) {
        this.deleteFlg = deleteFlg;
        notifyDataSetChanged();
    }

    public void setSourseDataList(List<FileEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows, which also keeps getItem from being called on null.
        return list == null ? 0 : list.size();
    }

    @Override
    public FileEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused, so the visibility and click handler below are set again on
            // every bind.
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.show_attachment_item_name)).setText(getItem(position).getFileName());
        ImageView delete = convertView.findViewById(R.id.show_attachment_item_delete);
        delete.setVisibility(deleteFlg ? View.VISIBLE : View.GONE);
        // A new handler is set on each bind so that the position it reports matches the row's
        // current data.
        delete.setOnClickListener(v -> {
            if (delListener != null) {
                delListener.delAction(position);
            }
        });
        return convertView;
    }
}
