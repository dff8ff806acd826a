package com.torvatec.esys.gui;

import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

/**
 * Listens for changes of the selected nodes of a tree view.
 */
public interface ITreeNodeSelectionListener {

    /**
     * @param selectedNodes the selected nodes, never null
     */
    void selectionChanged(DefaultValidatingTreeNode[] selectedNodes);
}
