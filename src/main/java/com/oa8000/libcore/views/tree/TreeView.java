/*
 * Builds views for a TreeNode tree on demand. getView wraps a vertical root container in a
 * ScrollView and adds a block for each child of the root. Each block holds the row drawn by the
 * node's view holder and a hidden container for the node's children, which expandNode fills and
 * shows. Every drawn node needs a view holder, and getView must run before addNode can show
 * anything under the root. Expanded state lives in the nodes, so getSaveState and restoreState
 * write and read it as path strings.
 */
package com.oa8000.libcore.views.tree;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows a TreeNode tree as nested rows. A click on a row calls the node's or the default click
 * listener and, for a node with children, opens or closes it.
 */
public class TreeView {
    private final Context mContext;
    private final TreeNode mRoot;
    private int containerStyle;
    private TreeNode.TreeNodeClickListener nodeClickListener;
    private boolean useDefaultAnimation;
    /**
     * Null until getView runs; addNode shows new children of the root only once it exists, and
     * each getView call replaces it.
     */
    private LinearLayout rootContainer;

    public TreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultContainerStyle(int style, boolean zoomEnabled) {
        containerStyle = style;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.useDefaultAnimation = defaultAnimation;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        nodeClickListener = listener;
    }

    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        Context containerContext = containerStyle != 0 ? new ContextThemeWrapper(mContext, containerStyle) : mContext;
        rootContainer = new LinearLayout(containerContext, null, containerStyle);
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootContainer);
        for (TreeNode child : mRoot.getChildren()) {
            addNodeView(rootContainer, child);
        }
        return scrollView;
    }

    /** Adds a node under parent; shown at once when the parent's children are shown. */
    public void addNode(TreeNode parent, TreeNode nodeToAdd) {
        parent.addChild(nodeToAdd);
        // For the root, the container must exist; for any other parent, the parent must be
        // expanded and already drawn. Otherwise the child is only linked, and it is drawn when the
        // parent next expands.
        if (parent.isRoot() ? rootContainer != null : parent.isExpanded() && parent.getViewHolder() != null
                && parent.getViewHolder().isInitialized()) {
            ViewGroup container = parent.isRoot() ? rootContainer : parent.getViewHolder().getNodeItemsView();
            addNodeView(container, nodeToAdd);
        }
    }

    private TreeNode.BaseNodeViewHolder holderOf(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            // Every node that is drawn, opened or closed needs a view holder set beforehand.
            throw new IllegalStateException("TreeNode without a view holder");
        }
        holder.setTreeViev(this);
        return holder;
    }

    private void addNodeView(ViewGroup container, final TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = holderOf(node);
        LinearLayout nodeView = new LinearLayout(mContext);
        nodeView.setOrientation(LinearLayout.VERTICAL);
        View row = holder.getNodeView();
        LinearLayout children = new LinearLayout(mContext);
        children.setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until expandNode fills it.
        children.setVisibility(View.GONE);
        nodeView.addView(row);
        nodeView.addView(children);
        holder.setView(nodeView, children);
        container.addView(nodeView);
        // The node's own listener takes precedence over the default one; either way the node then
        // toggles, including a leaf, whose container is simply empty.
        row.setOnClickListener(v -> {
            if (node.getClickListener() != null) {
                node.getClickListener().onClick(node, node.getValue());
            } else if (nodeClickListener != null) {
                nodeClickListener.onClick(node, node.getValue());
            }
            toggleNode(node);
        });
        // A node marked expanded before it is drawn, for example by restoreState, opens as soon as
        // its row exists.
        if (node.isExpanded()) {
            expandNode(node);
        }
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    public void expandNode(TreeNode node) {
        node.setExpanded(true);
        TreeNode.BaseNodeViewHolder holder = holderOf(node);
        ViewGroup children = holder.getNodeItemsView();
        // A node not yet drawn is only marked expanded, so addNodeView opens it later.
        if (children == null) {
            return;
        }
        // Child views are rebuilt on every expand, so each child's holder gets new views each
        // time.
        children.removeAllViews();
        for (TreeNode child : node.getChildren()) {
            addNodeView(children, child);
        }
        holder.toggle(true);
        children.setVisibility(View.VISIBLE);
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder holder = holderOf(node);
        if (holder.getNodeItemsView() != null) {
            holder.getNodeItemsView().setVisibility(View.GONE);
        }
        holder.toggle(false);
    }

    /** The paths of the open nodes, joined by ';'. */
    public String getSaveState() {
        StringBuilder builder = new StringBuilder();
        collectExpanded(mRoot, builder);
        // Drops the trailing ';': open nodes "0" and "0:2" give "0;0:2".
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    private void collectExpanded(TreeNode node, StringBuilder builder) {
        for (TreeNode child : node.getChildren()) {
            if (child.isExpanded()) {
                builder.append(child.getPath()).append(';');
                // Recurses only into open nodes, so an open node under a closed one is not saved.
                collectExpanded(child, builder);
            }
        }
    }

    /** Opens again the nodes whose paths getSaveState gave. */
    public void restoreState(String saveState) {
        if (TextUtils.isEmpty(saveState)) {
            return;
        }
        restoreNodeState(mRoot, new HashSet<>(Arrays.asList(saveState.split(";"))));
    }

    private void restoreNodeState(TreeNode node, Set<String> openNodes) {
        for (TreeNode child : node.getChildren()) {
            if (openNodes.contains(child.getPath())) {
                if (child.getViewHolder() != null && child.getViewHolder().isInitialized()) {
                    expandNode(child);
                } else {
                    child.setExpanded(true);
                }
                // Descends only through listed nodes, matching the way getSaveState writes them.
                restoreNodeState(child, openNodes);
            }
        }
    }
}
