/*
 * Sets up the tree view for the bootloader sequence editor. The constructor first creates file
 * handling for the module's key and label with the "xml" extension, then a file-name panel whose
 * open action is the one file handling provides, and only then initializes the tree. Initializing
 * installs a validating cell editor and renderer and allows one selected node at a time.
 */
package com.torvatec.esys.gui.sweseq;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Frame;

import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * View for bootloader sequence definition.
 * 
 */
public class SweseqView extends AbstractTreeView {

    private static final long serialVersionUID = 17883548236146536L;

    public SweseqView(Frame frame){
        super(frame);
    
        setFileHandlingSupport(new FileHandlingSupport(this, ModuleId.SWESEQEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.SWESEQEDITORVIEW.getKey()), "xml"));
        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(getFileHandlingSupport().getActionOpen());
        setFileNamePanel(fileNamePanel);
        // Runs after file handling and the file-name panel exist, so the tree is initialized with
        // both in place.
        initialize();
    }
    
    /**
     * Initialize the tree control.
     */
    @Override
    protected final void initialize() {
        super.initialize();
        // The editor is given the renderer installed at this point, before the next statement
        // replaces it with a ValidatingTreeCellRenderer.
        getTree().setCellEditor(
                new DefaultValidatingTreeCellEditor(getTree(),
                        (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
        getTree().setCellRenderer(new ValidatingTreeCellRenderer());                
        // One node at a time, so selection handlers see a single selected path.
        getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }
}
