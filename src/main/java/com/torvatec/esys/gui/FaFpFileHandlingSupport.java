/*
 * Adds FA import and export actions to the common file handling; the actions convert files with
 * XSLT stylesheets through a FalLogic instance. The actions exist only when the module being
 * opened is the FA/FP editor view; otherwise both getters return null. Import validates the chosen
 * file, transforms it into a timestamped XML file in the default FA data directory, loads it into
 * a TFaList, deletes the intermediate file, then gives the list to the controller and marks the
 * document dirty. Export transforms the controller's current file into the same kind of
 * timestamped file and then throws EsysAppException with message code G195 and that file's path.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;

import java.awt.event.ActionEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FaFpFileHandlingSupport extends FileHandlingSupport {

    private final FalLogic logic;
    private Action actionImport;
    private Action actionExport;
    
	public FaFpFileHandlingSupport(final AbstractView view, final String moduleToOpen,
			final String moduleName, final String fileExtension) {
		super(view, moduleToOpen, moduleName, fileExtension);
		this.logic = new FalLogic();
		
        // The actions are registered with the program frame name registration service for both
        // toolbar and menu bar, keyed by action class under fixed identifiers.
        if (moduleToOpen != null && moduleToOpen.equals(ModuleId.FAFPEDITORVIEW.getKey())) {
            this.actionImport = new ImportAction();
            this.actionExport = new ExportAction();
            ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(Map.of(
            		this.actionImport.getClass(), "B7",
            		this.actionExport.getClass(), "B8"
            		));
            ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, Map.of(
            		this.actionImport.getClass(), "M4",
            		this.actionExport.getClass(), "M5"
            		));
        }
	}
	
    /**
     * Second-level timestamp used in the intermediate file names, formatted as eight digits, an
     * underscore, then six digits; two runs in the same second produce the same name.
     */
    private String getTimestamp() {
    	Date date= new Date();
    	SimpleDateFormat f= new SimpleDateFormat("yyyyMMdd_HHmmss");
    	String timestamp= f.format(date);
    	return timestamp;
    }

    public final Action getActionImportFaISTAP() {
        return this.actionImport;
    }

    public final Action getActionExportFaISTAP() {
        return this.actionExport;
    }
    
    private class ImportAction extends AbstractView.AbstractGuiAction {
        protected ImportAction() {
            // AbstractGuiAction is an inner class of AbstractView, so its constructor needs the
            // view as the enclosing instance.
            FaFpFileHandlingSupport.this.getView().super();
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/import16.gif"));
            putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/import.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.FA_IMPORT"));
            putValue(Action.NAME, Messages.getString("gui.FA_IMPORT"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Runs preCloseFile before the file chooser opens.
            preCloseFile(null);
            
            getFileChooserOpen().setCurrentDirectory(getControllerFileHandling().getCurrentDirectory());
            final int result = getFileChooserOpen().showOpenDialog(getView().getFrame());
            if (result == JFileChooser.APPROVE_OPTION) {
                final File file = getFileChooserOpen().getSelectedFile();
                // A missing file shows the G280 error dialog with its absolute path, and nothing
                // is loaded.
                if (file.exists()) {
                	File faPsdz= new File(
                			DefaultFileHandlingController.createDefaultDataDirectory("FA")+File.separator+
                			"FA_ISTAP_"+getTimestamp()+".xml");
    				// Validation runs first, on the user's file, before anything is written to the
    				// data directory.
    				logic.validate(file);
    				faPsdz= logic.XSLTransform(file, faPsdz, "FA-PSdZ.xsl");
    				logic.open(faPsdz);
    				TFaList falist = logic.setFalist();
                	// The intermediate file is removed once the list is built; if any earlier step
                	// throws, it stays on disk.
                	EsysFileUtils.removeRecursive(faPsdz);
                	//1. assign falist to the faFile
    				//2. setDirty to true
                	if (getControllerFileHandling() instanceof DefaultFileHandlingController) {
                		((DefaultFileHandlingController)getControllerFileHandling()).setFaFile(falist);
                	}
                	// Marks the document dirty even when the controller is not a
                	// DefaultFileHandlingController, in which case it did not receive the list.
                	getControllerFileHandling().setDirty(true);
                } else {
                    // File not found message
                	JOptionPane.showMessageDialog(getView().getFrame(),
                            Messages.getString("G280", new Object[] {file.getAbsolutePath()}, com.torvatec.esys.commons.Messages.GUI_MSG),
                            Messages.getString("file.open.error.title"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
    
    private class ExportAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = -8904630436976722847L;

        protected ExportAction() {
            FaFpFileHandlingSupport.this.getView().super();
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/export16.gif"));
            putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/export.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.FA_EXPORT"));
            putValue(Action.NAME, Messages.getString("gui.FA_EXPORT"));
        }
        
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
        	File file= getControllerFileHandling().getFile();
        	
        	File faPsdz= new File(
        			DefaultFileHandlingController.createDefaultDataDirectory("FA")+File.separator+
        			"FA_ISTAP_"+getTimestamp()+".xml");
			// Uses the FA-ISTAP.xsl stylesheet, the counterpart of FA-PSdZ.xsl used by import, on
			// the file the controller currently holds.
			faPsdz= logic.XSLTransform(file, faPsdz, "FA-ISTAP.xsl");
            // Every completed export ends here, throwing EsysAppException with code G195 and the
            // absolute path of the written file.
            throw new EsysAppException("G195", new Object[] {faPsdz.getAbsoluteFile()}, null, 1);
        }
    }

}
