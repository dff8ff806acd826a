/*
 * Sets up the bootloader sequence editing module: it builds a SweseqView, a SweseqLogic and a
 * file-handling controller, and ties the view's text editing, tree editing and selection events
 * back to this controller. The model type SWERBD and the node type SweseqTreeNode tell the
 * inherited tree machinery what to load and how to show it. Files are opened only when their name
 * passes checkFileName. The menu is built from the actions of the file-handling and editing
 * support objects.
 */
package com.torvatec.esys.gui.sweseq;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.swe.SweseqLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;

import java.awt.Frame;
import java.io.File;

import javax.swing.Action;

/**
 * Controller for bootloader sequence definition.
 * 
 */
public class SweseqController extends AbstractTreeController implements IModuleController {

    private SweseqView view;

    public SweseqController(Frame frame){
        // Delegates with a null data directory.
        this(frame,null);
    }
    
    public SweseqController(Frame frame, String dataDirectory){
        super(frame,dataDirectory);
        // The cast requires getView to return a SweseqView, the type createTreeView builds; this
        // local shadows the field of the same name.
        SweseqView view=(SweseqView)getView();
        view.setControllerEditingText(this);
        view.setControllerEditingTree(this);
        view.addSelectionListener(this);
    }

    @Override
    protected final AbstractTreeView createTreeView(Frame frame, String dataDirectory) {
        // Keeps the created view in the field as well as returning it.
        view=new SweseqView(frame);
        return view;
    }

    @Override
    public Action[][] extendMenu() {
        FileHandlingSupport fileHandlingSupport =
                getControllerFileHandling().getFileHandlingSupport();
        EditingTreeSupport editingSupport = ((AbstractTreeView) getView()).getEditingSupport();
        // The first row holds the file actions and the second the editing actions; the null
        // entries and the null third row are handed on as they are.
        return new Action[][] {{fileHandlingSupport.getActionNew(),
                fileHandlingSupport.getActionOpen(), fileHandlingSupport.getActionOpenRecent(),
                fileHandlingSupport.getActionClose(), null, fileHandlingSupport.getActionSave(),
                fileHandlingSupport.getActionSaveAs()},
                   {editingSupport.getActionCut(), editingSupport.getActionCopy(),
                    editingSupport.getActionPaste(), null, editingSupport.getActionDelete()},
                   null};
    }

    class MyTreeFileHandlingController extends TreeFileHandlingController{

        public MyTreeFileHandlingController(ILogicXml logic, Class modelType, String dataSubDir){
            super(logic,modelType, dataSubDir);
        }

        /**
         * @pre The passed File object exists.
         */
        @Override
        public void checkFileName(File file) throws EsysException {
            // The name must be "sweseq_", eight hex digits, ".xml." and three groups of one to
            // three digits joined by underscores; for example "sweseq_0A1b2C3d.xml.1_20_300"
            // passes, while "sweseq_0A1b2C3d.xml" fails.
            if (!file.getName().matches("sweseq_([a-fA-F0-9]){8}\\.xml\\.(\\d{1,3})_(\\d{1,3})_(\\d{1,3})")) {
                InvalidFileNameException ex =
                        new InvalidFileNameException("G131", new Object[] {file.getName()});
                ex.setMessageType(10);
                throw ex;
            }
        }
    }

    @Override
    protected DefaultFileHandlingController createFileHandlingController() {
        // Returns the inner subclass so that every file this controller handles is checked by its
        // checkFileName.
        return new MyTreeFileHandlingController(getLogic(),getModelType(),getDataDirectory());
    }

    @Override
    protected final AbstractLogicJaxb2 createLogic() {
        return new SweseqLogic();
    }

    @Override
    protected final Class getModelType() {
        // SweseqTreeNode.createRootTreeNode casts its model object to this same type.
        return SWERBD.class;
    }

    @Override
    protected final Class getTreeNodeType() {
        return SweseqTreeNode.class;
    }

    @Override
    protected final String getDataDirectory(){
        // Overridden only to make it final; the value comes unchanged from the superclass.
        return super.getDataDirectory();
    }
}
