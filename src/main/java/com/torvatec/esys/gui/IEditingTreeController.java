/*
 * Declares tree editing on DefaultValidatingTreeNode items: cut, copy, paste and delete; inserting
 * a new node or one loaded from a file; and listing the names of possible new items for a node. It
 * also receives tree selection events.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.io.File;

public interface IEditingTreeController extends IController, ITreeNodeSelectionListener {

    void cut(DefaultValidatingTreeNode selectedItem);

    void copy(DefaultValidatingTreeNode selectedItem);

    void paste(DefaultValidatingTreeNode selectedItem) throws EsysException;

    void delete(DefaultValidatingTreeNode selectedItem);

    DefaultValidatingTreeNode insertNew(DefaultValidatingTreeNode selectedItem, String modulename);

    void insertNewFile(DefaultValidatingTreeNode selectedItem, String moduleName, File file)
            throws EsysException;

    String[] getPossibleNewItems(DefaultValidatingTreeNode selectedItem);

    void startEditing();

    void clearInsertableNodes();

}
