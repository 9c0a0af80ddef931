package com.oa8000.libcore.views.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a TreeView: a value, its children, whether it is expanded or selected, and the view
 * holder that draws it.
 */
public class TreeNode {

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    private final Object mValue;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode mParent;
    private int mId;
    private boolean mSelected;
    private boolean mSelectable = true;
    private boolean mExpanded;
    private BaseNodeViewHolder mViewHolder;
    private TreeNodeClickListener mClickListener;

    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.setSelectable(false);
        return root;
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    public TreeNode addChild(TreeNode childNode) {
        childNode.mParent = this;
        childNode.mId = children.size();
        children.add(childNode);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public boolean isRoot() {
        return mParent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public Object getValue() {
        return mValue;
    }

    /** This node's place in the tree, the sibling indexes from the root down, joined by ':'. */
    public String getPath() {
        return isRoot() ? "" : (mParent.isRoot() ? "" : mParent.getPath() + ":") + mId;
    }

    public boolean isSelected() {
        return mSelectable && mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public TreeNode setClickListener(TreeNodeClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public TreeNodeClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Draws one node: createNodeView makes the node's own row; the holder also keeps the row
     * together with the container of the children's views.
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;
        protected TreeNode mNode;
        protected TreeView tView;
        private View mView;
        private ViewGroup mNodeItemsView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        @SuppressWarnings("unchecked")
        View getNodeView() {
            return createNodeView(mNode, (E) mNode.getValue());
        }

        /** The node's row, with the container of its children below it. */
        public View getView() {
            return mView;
        }

        void setView(View view, ViewGroup nodeItemsView) {
            mView = view;
            mNodeItemsView = nodeItemsView;
        }

        public ViewGroup getNodeItemsView() {
            return mNodeItemsView;
        }

        public void setTreeViev(TreeView treeView) {
            this.tView = treeView;
        }

        public TreeView getTreeView() {
            return tView;
        }

        public boolean isInitialized() {
            return mView != null;
        }

        /** Called when the node opens or closes. */
        public void toggle(boolean active) {
        }
    }
}
