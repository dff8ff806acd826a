package com.torvatec.esys.gui;

import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

/**
 * Gets told when the text of a tree node was edited in place.
 */
public interface IEditingTextController {

    /**
     * @param node the node whose value was changed
     */
    void textChanged(DefaultValidatingTreeNode node);
}
