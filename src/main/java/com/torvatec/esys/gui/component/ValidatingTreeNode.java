package com.torvatec.esys.gui.component;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that knows whether its content is valid.
 */
public abstract class ValidatingTreeNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = -7723493360113581566L;

    protected ValidatingTreeNode(Object userObject) {
        super(userObject);
    }

    /**
     * @return true if the node's own content is valid
     */
    public abstract boolean isValid();

    /**
     * @return true if this node or any node below it is invalid
     */
    public boolean hasChildError() {
        if (!isValid()) {
            return true;
        }
        for (int i = 0; i < super.getChildCount(); i++) {
            Object child = super.getChildAt(i);
            if (child instanceof ValidatingTreeNode && ((ValidatingTreeNode) child).hasChildError()) {
                return true;
            }
        }
        return false;
    }
}
