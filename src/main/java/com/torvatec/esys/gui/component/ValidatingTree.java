/*
 * JTree for validating nodes that opens a branch to a chosen depth or closes a whole branch
 * recursively. Both operations start from createPath, which builds a node's displayed path by
 * leaving out hidden ancestors. Tooltips come from the node description, or else from the format
 * of an attribute the node wraps.
 */
package com.torvatec.esys.gui.component;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree of validating nodes: expands and collapses whole branches and shows the node
 * descriptions as tooltips.
 */
public class ValidatingTree extends JTree {

    private static final long serialVersionUID = -8180733012591934012L;

    public ValidatingTree() {
        super();
        // A JTree asks getToolTipText only after it is registered with the shared ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * Expands the node and its children down to the given depth; -1 expands all levels.
     */
    public void expandNode(TreeNode node, int depth) {
        if (node == null || getModel() == null) {
            return;
        }
        expand(createPath(node), node, depth);
    }

    private void expand(TreePath path, TreeNode node, int depth) {
        // Depth counts down per level: 1 expands only this node and 2 also its children. A
        // negative depth is passed on unchanged, so it never reaches 0 and the walk goes to the
        // leaves.
        if (depth == 0 || getModel().isLeaf(node)) {
            return;
        }
        expandPath(path);
        int count = getModel().getChildCount(node);
        for (int i = 0; i < count; i++) {
            TreeNode child = (TreeNode) getModel().getChild(node, i);
            expand(path.pathByAddingChild(child), child, depth < 0 ? depth : depth - 1);
        }
    }

    /**
     * Collapses the node and every branch below it.
     */
    public void collapseNode(TreeNode node) {
        if (node == null || getModel() == null) {
            return;
        }
        collapse(createPath(node), node);
    }

    /**
     * Children are collapsed before the node itself, so every expanded branch below is closed, not
     * just hidden under a collapsed parent.
     */
    private void collapse(TreePath path, TreeNode node) {
        int count = getModel().getChildCount(node);
        for (int i = 0; i < count; i++) {
            TreeNode child = (TreeNode) getModel().getChild(node, i);
            collapse(path.pathByAddingChild(child), child);
        }
        collapsePath(path);
    }

    /**
     * @return the path of the node as the tree shows it, without hidden nodes
     */
    public static TreePath createPath(TreeNode node) {
        List<TreeNode> nodes = new ArrayList<>();
        TreeNode current = node;
        while (current != null) {
            // Invisible DefaultValidatingTreeNode ancestors are left out because the tree does not
            // show them; the node passed in is always kept, even when hidden.
            boolean hidden = current instanceof DefaultValidatingTreeNode
                    && !((DefaultValidatingTreeNode) current).isVisible() && current != node;
            if (!hidden) {
                nodes.add(current);
            }
            current = current.getParent();
        }
        // Nodes were collected from the node up to the root, and TreePath needs root-first order.
        Collections.reverse(nodes);
        return new TreePath(nodes.toArray());
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        TreePath path = getPathForLocation(event.getX(), event.getY());
        if (path != null && path.getLastPathComponent() instanceof DefaultValidatingTreeNode) {
            DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) path.getLastPathComponent();
            // The node's own description takes precedence over the short description of an
            // attribute's format.
            if (node.getDescription() != null) {
                return node.getDescription();
            }
            Object obj = node.getUserObject();
            if (obj instanceof AttributeWrapper && ((AttributeWrapper) obj).getFormat() != null) {
                return ((AttributeWrapper) obj).getFormat().getShortDescription();
            }
        }
        return super.getToolTipText(event);
    }
}
