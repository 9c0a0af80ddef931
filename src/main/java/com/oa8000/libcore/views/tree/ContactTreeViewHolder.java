/*
 * Inflates a user row for a DeptUser node, fills the head image and the name from the user's name,
 * and shows the role in brackets. It indents the row by the node's depth as IconTreeViewHolder
 * computes it, so users line up with departments at the same level.
 */
package com.oa8000.libcore.views.tree;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.tree.entity.DeptUser;

/**
 * Draws a user node: the head image, the name and the role.
 */
public class ContactTreeViewHolder extends TreeNode.BaseNodeViewHolder<DeptUser> {

    public ContactTreeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, DeptUser value) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_contact_item, null, false);
        CircleImageView header = view.findViewById(R.id.contactHeader);
        header.setSingleImage(value.getName(), null);
        ((TextView) view.findViewById(R.id.contactName)).setText(value.getName());
        ((TextView) view.findViewById(R.id.contactRoleName)).setText(TextUtils.isEmpty(value.getRoleName()) ? "" : "(" + value.getRoleName() + ")");
        // A child of a root child has depth 1, so it is indented 40 pixels.
        view.setPadding(IconTreeViewHolder.depth(node) * 40, 0, 0, 0);
        return view;
    }
}
