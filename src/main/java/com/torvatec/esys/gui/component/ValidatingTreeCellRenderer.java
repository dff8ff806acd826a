/*
 * Renderer that colours the label of an invalid ValidatingTreeNode red; for a branch node,
 * invalidity anywhere below it counts.
 */
package com.torvatec.esys.gui.component;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows invalid nodes, and nodes with invalid nodes below them, in red.
 */
public class ValidatingTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = -4218815262003519316L;

    private static final Color COLOR_INVALID = Color.RED;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Selected rows keep the selection colours.
        if (value instanceof ValidatingTreeNode && !sel) {
            ValidatingTreeNode node = (ValidatingTreeNode) value;
            // A leaf checks only its own content; a branch uses hasChildError, which covers the
            // node itself and every ValidatingTreeNode below it.
            if (leaf ? !node.isValid() : node.hasChildError()) {
                setForeground(COLOR_INVALID);
            }
        }
        return c;
    }
}
