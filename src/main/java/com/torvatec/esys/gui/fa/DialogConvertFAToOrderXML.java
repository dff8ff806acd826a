/*
 * Builds a modal dialog that loads an FA file, turns it into order data and writes that data to an
 * XML file, in three user steps tied to three actions. The open action hands a picked, existing
 * file to the FA controller and enables Convert. The convert action takes the FA model from that
 * controller and passes it to the OrderDataLogic owned by the order-data controller, then enables
 * Save. The save action asks for a target file, lets the order-data controller write it and closes
 * the dialog. The two controllers are the state carried between steps, the buttons' enabled flags
 * keep the order open, convert, save, and a missing file or failed conversion resets the field and
 * both buttons.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.OrderDataLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.math.BigInteger;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * This is the Order Data creation dialog.
 * A FA object must be loaded first and is then projected onto an OrderData object.
 * This object can later be persisted.
 * 
 */
public class DialogConvertFAToOrderXML extends DialogEscape {

    /** width of the dialog. */
    private final static int XSIZE_DIALOG = 463;
    
    /** height of the dialog. */
    private final static int YSIZE_DIALOG = 150;
    
    /** reference to the main application frame. */
    private JFrame frame = null;
      
	/** container panel. */
    private JPanel jContentPane = null;
    
    /** the file chooser for open file dialog. */
    private JFileChooser fcOpen = null;
    
    /** the file chooser for save file dialog. */
    private JFileChooser fcSave = null;
    
    /** the current directory of the file handling . */
    private File currentDirectory = null;

    /** the controller for the Order Data. Used for save. */
    private DefaultFileHandlingController ctrlOrderData = null;

    /** the controller for the FA data. */
    private DefaultFileHandlingController ctrlFa = null;
    
    /** the utility class */
    private final EsysUtil util = new EsysUtil();

    /** the convert button. */
    private JButton jButtonConvert = null;
    
    /** the save button. */
    private JButton jButtonSave = null;
    
    /** the cancel button. */
    private JButton jButtonCancel = null;
    
    /**
     * Created lazily in getFilenamePanel; shows the absolute path of the opened FA file, and its
     * open control is wired to actionOpen.
     */
    private AbstractFileNamePanel fileNamePanel;
    
    /**
     * Final, so they must be assigned in the constructor; the panel and the button getters bind to
     * them during initialize().
     */
    private final Action actionOpen;
    private final Action actionConvert;            
    private final Action actionSave;
    
	/**
	 * Creates the panels and initializes them.
	 *
	 * @param parentframe the main frame
	 */
	public DialogConvertFAToOrderXML(JFrame parentframe) {
	    		
		super(parentframe);
		frame = parentframe;
		setModal(true);
		
		// Start folder for the first open dialog, e.g. a Path.Home of /home/u gives /home/u/FA;
		// openFa replaces it with the last folder the chooser was in.
		currentDirectory = new File(PropertyManager.getProperty("Path.Home")+"/FA");

		// ctrlOrderData owns the OrderDataLogic that convertFA fills and saveOrderXML writes;
		// ctrlFa holds the FA file read by openFa.
		ctrlOrderData = new DefaultFileHandlingController(new OrderDataLogic(), OrderData.class, "FA");
		ctrlFa = new DefaultFileHandlingController(new FalLogic(), TFaList.class, "FA"); 
	 
		// The actions must exist before initialize() runs, because getFilenamePanel and the button
		// getters attach them to components.
		actionOpen = new OpenAction();
		actionOpen.setEnabled(true);

		actionConvert = new ConvertAction();
		// The action is enabled, but getJButtonConvert disables the button itself, so the button's
		// own flag decides when Convert can be clicked.
		actionConvert.setEnabled(true);

		actionSave = new SaveAction();
		
		initialize();
        super.centerDialog();
		setResizable(false);		
	}		

	/**
	 * This method initializes this dialog.
	 */
	private void initialize() {
	     
		this.setSize(XSIZE_DIALOG, YSIZE_DIALOG);					
		this.setTitle(Messages.getString("DialogConvertOrderXML.DialogTitle.ConvertFaToOrderXml"));	
		this.setContentPane(getJContentPane());					
	}
	
    /**
     * This method initializes jContentPane.
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
    	
        if (jContentPane == null) {
            jContentPane = new JPanel();

    		// Vertical stack with a 10 px empty border: 10 px gap, file name panel, 20 px gap,
    		// then the button row.
    		Box box = Box.createVerticalBox();
    		box.setBorder(new EmptyBorder(10, 10, 10, 10));
    		
    		box.add(Box.createVerticalStrut(10));    		    			    		
    		box.add(getFilenamePanel());
    		box.add(Box.createVerticalStrut(20));    		    	
    		box.add(getButtonPanel());
    		
    		jContentPane.add( box );            
        }
        return jContentPane;
    }

    /**
	 * This method initializes the filename panel.
	 */
	private JPanel getFilenamePanel() {

		if( fileNamePanel == null ) {		
	        fileNamePanel = new DefaultFileNamePanel();
	        fileNamePanel.setActionOpen(actionOpen);
	        fileNamePanel.setFileNameLabel(Messages.getString("DialogConvertOrderXML.FAFilename"));
		}
		return fileNamePanel;
	}

	/**
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel() {

    	JPanel panel = new JPanel();   
        panel.add(getJButtonConvert());
        panel.add(getJButtonSave());
        panel.add(getJButtonCancel());
        return panel;
    }

    /**
     * This method initializes jButtonConvert.
     *
     * @return javax.swing.JButton
     */
    private JButton getJButtonConvert() {
        
    	if (jButtonConvert == null) {
            jButtonConvert = new JButton();
            jButtonConvert.setPreferredSize(new Dimension(100, 21));
            jButtonConvert.setAction(actionConvert);
            // Stays disabled until openFa loads an existing file.
            jButtonConvert.setEnabled(false);
        }
        return jButtonConvert;
    }

    /**
     * This method initializes jButtonSave.
     *
     * @return javax.swing.JButton
     */
    private JButton getJButtonSave() {
        
    	if (jButtonSave == null) {
            jButtonSave = new JButton();
            jButtonSave.setPreferredSize(new Dimension(130, 21));
            jButtonSave.setAction(actionSave);
            // Stays disabled until convertFA succeeds.
            jButtonSave.setEnabled(false);
        }
        return jButtonSave;
    }

    /**
     * This method initializes the cancel button.
     *
     * @return javax.swing.JButton
     */
    private JButton getJButtonCancel() {
        
    	if (jButtonCancel == null) {
            jButtonCancel = new JButton();
            jButtonCancel.setPreferredSize(new Dimension(80, 21));
            // Close only hides the dialog; the save path disposes it instead.
            jButtonCancel.addActionListener(e -> setVisible(false));
            jButtonCancel.setText(Messages.getString("gui.CLOSE"));
        }
        return jButtonCancel;
    }
    
    /**
     * Clears the shown path and disables Convert and Save, so the user must open a file again; it
     * relies on the panel and buttons built by initialize().
     */
    private void resetAllFields()	{

		fileNamePanel.setTextFieldText ( "" );
		jButtonConvert.setEnabled(false);
		jButtonSave.setEnabled(false);			
    }

	private class OpenAction extends AbstractView.AbstractGuiAction {

		public OpenAction() {

			// AbstractGuiAction is an inner class of AbstractView, so this qualified super call
			// makes the object returned by getView() its enclosing instance.
			DialogConvertFAToOrderXML.this.getView().super();

			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/open16.gif"));
			putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/open.gif"));
			putValue(NAME, Messages.getString("gui.OPEN"));
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.OPEN.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			openFa();
		}        
	}

	/** 
	 * 1. read FA file 
	 * 2. enable convert button.
	 * @throws EsysException 
	 */
	private void openFa() throws EsysException {

		// The chooser is created once and reused, but title, filter, start folder and selection
		// mode are set again on every call.
		if (fcOpen == null) { fcOpen = new JFileChooser(); }
		fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
		fcOpen.setFileFilter(util.getXmlFileFilter());
		fcOpen.setCurrentDirectory(currentDirectory);			
		fcOpen.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int result = fcOpen.showOpenDialog(frame);
        
		if (result == JFileChooser.APPROVE_OPTION) {

            File file = fcOpen.getSelectedFile();
            
            // A name typed into the chooser need not exist; in that case an error naming the path
            // is shown and the dialog is reset.
            if (file.exists()) {

                // Opened before any field changes, so if open throws, the previous path and button
                // states stay as they were and the exception goes to the action.
                ctrlFa.open (file);
                fileNamePanel.setTextFieldText(file.getAbsolutePath());                
                // Remembers the folder the chooser ended in, so the next open starts there.
                currentDirectory = fcOpen.getCurrentDirectory();
                jButtonConvert.setEnabled(true);
                // Any earlier conversion belongs to the previous file, so Save waits for a fresh
                // Convert.
                jButtonSave.setEnabled(false);
            }
            else {
            	
                JOptionPane.showMessageDialog(frame,
                    Messages.getString("G280", new Object[] {file.getAbsolutePath() }, com.torvatec.esys.commons.Messages.GUI_MSG), 
                    Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
                resetAllFields();
            }
        }        	
	}
	
	private class ConvertAction extends AbstractView.AbstractGuiAction   {

		public ConvertAction() {

			DialogConvertFAToOrderXML.this.getView().super();
			putValue(NAME, Messages.getString("DialogConvertOrderXML.ButtonConvert"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			convertFA();
		}
	}
		
	/**
	 * Exception handling is done in AbstractGuiAction Super
	 * @throws EsysException 
	 */
	private void convertFA() throws EsysException {
		
		// Without a loaded FA there is nothing to convert; the dialog is put back to its initial
		// state instead.
		if( ! ctrlFa.isFileOpen() ) {
			
			resetAllFields();
			return;
		}

		try {
			OrderDataLogic ml = (OrderDataLogic) ctrlOrderData.getLogic();
			// Reads the TFaList model from the FA controller, extracts an FA from it with
			// FalLogic.getFa using BigInteger.ZERO as second argument, and generates order data
			// into the logic that ctrlOrderData.saveAs later writes.
			ml.generateOrderXmlFromFa(FalLogic.getFa((TFaList) ctrlFa.getLogic().getModel(), BigInteger.ZERO ));
			jButtonSave.setEnabled(true);
		}
		catch(Exception ex) {
			
			// Resets before rethrowing so Save cannot be clicked after a failed conversion.
			resetAllFields();
			throw ex;
		}
	}
	
	private class SaveAction extends AbstractView.AbstractGuiAction {

		public SaveAction() {

			DialogConvertFAToOrderXML.this.getView().super();
			putValue(NAME, Messages.getString("DialogConvertOrderXML.SaveOrderXml"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			// This is skipped when the save dialog was cancelled. If saving throws, it is skipped
			// and the dialog stays open.
			if (saveOrderXML()) {
				// Disposing releases the dialog, unlike Close, which only hides it.
				dispose();
			}
		}        
	}
	
	private boolean saveOrderXML() throws EsysException	{

		if (fcSave == null) { fcSave = new JFileChooser(); }

		fcSave.setDialogTitle(Messages.getString("DialogConvertOrderXML.SaveOrderXml"));
		fcSave.setFileFilter(util.getXmlFileFilter());
		// Unlike the open chooser, the save chooser always starts in Path.Home/FA, not in the last
		// folder used.
		fcSave.setCurrentDirectory( new File(PropertyManager.getProperty("Path.Home")+"/FA"));

        File file = EsysUtil.showSaveDialog(frame, fcSave, "xml");

		// A null file means the user cancelled; returning false keeps the dialog open so the user
		// can save again.
		if( file == null )	return false;
		ctrlOrderData.saveAs( file );
		return true;
	}
}
