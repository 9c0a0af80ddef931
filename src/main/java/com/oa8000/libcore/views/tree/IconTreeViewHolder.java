/*
 * Inflates a department row for a Dept node, shows its name and, when known, its employee count in
 * brackets, indents the row by depth, and turns the arrow to match the node's expanded state.
 * TreeView calls toggle as the node opens or closes.
 */
package com.oa8000.libcore.views.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.tree.entity.Dept;

/**
 * Draws a department node: an arrow that turns when the node opens, the name and the number of
 * employees.
 */
public class IconTreeViewHolder extends TreeNode.BaseNodeViewHolder<Dept> {
    /**
     * Set by the latest createNodeView; before any row exists, toggle does nothing.
     */
    private TextView arrowView;

    public IconTreeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, Dept value) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_dept_item, null, false);
        arrowView = view.findViewById(R.id.tree_dept_arrow);
        ((TextView) view.findViewById(R.id.tree_dept_name)).setText(value.getName());
        ((TextView) view.findViewById(R.id.tree_dept_count)).setText(value.getNumEmploye() == null ? "" : "(" + value.getNumEmploye() + ")");
        view.setPadding(depth(node) * 40, 0, 0, 0);
        toggle(node.isExpanded());
        return view;
    }

    static int depth(TreeNode node) {
        int depth = 0;
        // Counts ancestors below the root: a child of the root gives 0, and that child's own child
        // gives 1.
        for (TreeNode n = node.getParent(); n != null && !n.isRoot(); n = n.getParent()) {
            depth++;
        }
        return depth;
    }

    @Override
    public void toggle(boolean active) {
        if (arrowView != null) {
            arrowView.setRotation(active ? 90 : 0);
        }
    }
}
