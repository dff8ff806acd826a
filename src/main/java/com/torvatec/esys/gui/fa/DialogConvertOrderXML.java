/*
 * Builds a modal dialog that reads an order XML file, converts it to FA data and saves that FA to
 * a chosen XML file. The "..." button picks an existing source file and enables Convert; the
 * convert action calls convertOrderXmlToFa on the dialog's one FalLogic, shows the returned value
 * in the VIN field and enables Save. The save action asks for a target file, shows its path and
 * has the same FalLogic write it, then closes the dialog. The FA filename field doubles as saved
 * state: after conversion it holds a fixed not-saved message, once a target is chosen it holds
 * that path, and the save action compares it with the message to decide whether to close.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for converting an Order XML file into a FA file.
 * The resulting FA can then be persisted.
 * 
 */
public class DialogConvertOrderXML extends DialogEscape {

    private static final long serialVersionUID = 7474974201252422271L;

	/**
	 * Row positions for the null layout, 24 px apart; each row's label, text field and buttons
	 * share its y value.
	 */
	private final static int YPOS_ORDERXML = 24;
	private final static int YPOS_VIN = 48;
	private final static int YPOS_FA = 72;
	private final static int YPOS_BUTTONS = 96;
	
    /** size of the dialog. */
    private final static int YSIZE_DIALOG = 175;
    /**
     * The widest row ends at x 446 (the "..." button at 412 plus width 34), inside the 465 px
     * dialog.
     */
    private final static int XSIZE_DIALOG = 465;
    
    /** reference to the main application frame. */
    private JFrame frame = null;
      
	/** container panel. */
    private JPanel jContentPane = null;

    /** the business logic unit. */
    private final transient FalLogic logic = new FalLogic();
    
    /** the utility class */
    private final transient EsysUtil util = new EsysUtil();
    
    // the input order XML file
    private JLabel jLabelOrderXMLSourcePath = null;
    /**
     * Not editable, so its text only comes from the chooser in selectOrderXMLSource; the convert
     * action reads the source path back from it.
     */
    private JTextField jTextFieldOrderXMLSourcePath = null;
    
    /** resolved vin. */
    private JLabel jLabelVIN;
    /**
     * Shows the string returned by convertOrderXmlToFa.
     */
    private JTextField jTextFieldVIN = null;

    /** the FA file name. */
    private JLabel jLabelFAFilename;
    /**
     * Holds the not-saved message after a conversion and the target path once a save file is
     * chosen; SaveFaAction reads it to decide whether to close.
     */
    private JTextField jTextFieldFAFilename = null;

    /** the current directory of the file handling . */
    private File currentDirectory = new File(PropertyManager.getProperty("Path.Home"));
    /**
     * The button bounds below place Convert, Save and Close at x 60, 178 and 296, each 110 wide
     * with 8 px gaps.
     */
    private JButton jButtonSelectOrderXMLSourcePath = null;
    private JButton jButtonCancel = null;
    private JButton jButtonConvert = null;
    private JButton jButtonSaveFA = null;
    
	/**
	 * Transient like logic and util, so they are left out if the dialog is serialized.
	 */
	private final transient Action actionConvert;
	private final transient Action actionSaveFa;
    
	/**
	 * Dialog for converting an Order XML input file to a FA xml file.
	 *
	 * @param parentframe the main frame
	 */
	public DialogConvertOrderXML(JFrame parentframe) {
	    		
		super(parentframe);
		frame = parentframe;
		setModal(true);
			
		// Created before initialize(), because getJButtonConvert and getJButtonSaveFA bind these
		// actions to their buttons.
		actionConvert = new ConvertAction();
		actionConvert.setEnabled(true);

		// Its button is disabled in getJButtonSaveFA until a conversion succeeds.
		actionSaveFa = new SaveFaAction();

		initialize();
        super.centerDialog();
		setResizable(false);		
	}		

	/**
	 * Goes through the lazy getter, so the field is created if it does not exist yet.
	 */
	protected void setFAFilename(String text) {
		getJTextFieldFAFilename().setText(text);
	}

	/**
	 * Uses the field directly, so it must only run after getJContentPane has built the buttons.
	 */
	protected void enableButtonSaveFa() {
		jButtonSaveFA.setEnabled( true );
	}

	/**
	 * Clears all three text fields and disables Convert and Save, leaving only the "..." and Close
	 * buttons usable.
	 */
	protected void resetAllFields()	{

		jTextFieldOrderXMLSourcePath.setText("");
		jTextFieldVIN.setText( "" );
		jTextFieldFAFilename.setText( "" );
		jButtonConvert.setEnabled(false);
		jButtonSaveFA.setEnabled(false);			
    }
    
	/**
	 * This method initializes this dialog.
	 */
	private void initialize() {
	     
		this.setSize(XSIZE_DIALOG, YSIZE_DIALOG);					
		this.setTitle(Messages.getString("DialogConvertOrderXML.DialogTitle.ConvertOrderXmlToFa"));	
		this.setContentPane(getJContentPane());					
	}
	
    
    /**
	 * This method initializes jContentPane.
	 */
	private JPanel getJContentPane() {
	     
		if (jContentPane == null) {

			jLabelOrderXMLSourcePath = new JLabel();
			jLabelOrderXMLSourcePath.setBounds(8, YPOS_ORDERXML, 105, 16);
			jLabelOrderXMLSourcePath.setText(Messages.getString("DialogConvertOrderXML.OrderXMLFilename"));

			jLabelVIN = new JLabel();
			jLabelVIN.setBounds(7, YPOS_VIN, 97, 16);
			jLabelVIN.setText(Messages.getString("DialogConvertOrderXML.VIN"));
			
			jLabelFAFilename = new JLabel();
			jLabelFAFilename.setBounds(7, YPOS_FA, 97, 16);
			jLabelFAFilename.setText(Messages.getString("DialogConvertOrderXML.FAFilename"));
	
			jContentPane = new JPanel();
			// The null layout makes the setBounds values of each component the only positioning.
			jContentPane.setLayout(null);
			
			jContentPane.add(jLabelOrderXMLSourcePath, null);
			jContentPane.add(getJTextFieldOrderXMLSourcePath(), null);
			jContentPane.add(jLabelVIN, null);
			jContentPane.add(getJTextFieldVIN(), null);
			jContentPane.add(getJButtonConvert(), null);
			jContentPane.add(getJButtonSaveFA(), null);
			jContentPane.add(getJButtonCancel(), null);			
	        jContentPane.add(jLabelFAFilename, null);
	        jContentPane.add(getJTextFieldFAFilename(), null);
	        jContentPane.add(getJButtonSelectOrderXMLSourcePath(), null);
		}
		
		return jContentPane;	
	}
            
    private JTextField getJTextFieldOrderXMLSourcePath() {
	
        if (jTextFieldOrderXMLSourcePath == null) {
    		jTextFieldOrderXMLSourcePath = new JTextField();
    		// Spans x 116 to 405, leaving room for the "..." button at 412 on the same row.
    		jTextFieldOrderXMLSourcePath.setBounds(116,YPOS_ORDERXML, 289, 20);
    		jTextFieldOrderXMLSourcePath.setEditable(false);
        }
        return jTextFieldOrderXMLSourcePath;
    }
    
    private JTextField getJTextFieldVIN() {
    	
        if (jTextFieldVIN == null) {
        	
    		jTextFieldVIN = new JTextField();
    		jTextFieldVIN.setBounds(116,YPOS_VIN, 289, 20);
    		jTextFieldVIN.setEditable(false);
       }
       return jTextFieldVIN;
    }
    
    /**
	 * This method initializes jTextField.
	 */
	private JTextField getJTextFieldFAFilename() {
    
		if (jTextFieldFAFilename == null) {
			
			jTextFieldFAFilename = new JTextField();
			jTextFieldFAFilename.setBounds(116, YPOS_FA, 289, 20);
			jTextFieldFAFilename.setEditable(false);
		}
		return jTextFieldFAFilename;
	}

	/**
     * This method initializes jButton.
     * @return javax.swing.JButton
     */
    private JButton getJButtonSelectOrderXMLSourcePath() {
        
    	if (jButtonSelectOrderXMLSourcePath == null) {
            jButtonSelectOrderXMLSourcePath = new JButton();
            jButtonSelectOrderXMLSourcePath.setBounds(412, YPOS_ORDERXML, 34, 21);
            jButtonSelectOrderXMLSourcePath.addActionListener(e -> selectOrderXMLSource());
            jButtonSelectOrderXMLSourcePath.setText("...");
        }
        return jButtonSelectOrderXMLSourcePath;
    }

    /**
     * This selects the source file name.
     */
    private void selectOrderXMLSource() {
        
    	// A new chooser each time; only currentDirectory carries over from one selection to the
    	// next.
    	final JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(Messages.getString("DialogConvertOrderXML.DialogTitleOpenOrderXMLFile"));
        fc.setCurrentDirectory(currentDirectory);
        fc.setFileFilter(util.getXmlFileFilter());		
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int returnVal = fc.showOpenDialog(this);
        
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            
        	final File file = fc.getSelectedFile();
        	
            if (verifyOrderXMLFile(file))	{
            	
                final String filename = file.getAbsolutePath();
                jTextFieldOrderXMLSourcePath.setText( filename );
                // Only a valid pick moves the start folder for the next selection.
                currentDirectory = fc.getCurrentDirectory();
                jButtonConvert.setEnabled(true);
            }
            else {
            	
                // verifyOrderXMLFile already cleared the path; Convert is disabled too so an
                // earlier selection cannot be converted after a failed pick.
                jTextFieldOrderXMLSourcePath.setText("");
                jButtonConvert.setEnabled(false);
            }
        }        	
    }

    private boolean verifyOrderXMLFile(final File file) {
        	
		// Only existence is checked here; an unreadable or malformed file only fails later in
		// convertOrderXmlToFa.
		if (!file.exists()) {
			
	        final String text = Messages.getString("DialogConvertOrderXML.FileNotFound");
	        final String title = Messages.getString("DialogConvertOrderXML.ErrorOrderXMLFileNotFoundTitle");
			
			JOptionPane.showMessageDialog(frame, text, title, JOptionPane.ERROR_MESSAGE);			
			jTextFieldOrderXMLSourcePath.setText("");
			return false;
		}
		return true;
	}
	    
    /**
	 * This method initializes this button.
	 */
	private JButton getJButtonCancel() {
    
		if (jButtonCancel == null) {
			
			jButtonCancel = new JButton();
			// Close hides the dialog, whereas a completed save disposes it.
			jButtonCancel.setBounds(296, YPOS_BUTTONS, 110, 21);
			jButtonCancel.addActionListener(e -> setVisible(false));
			jButtonCancel.setText(Messages.getString("gui.CLOSE"));
		}
		return jButtonCancel;
	}

    
    /**
     * This method initializes jButtonSaveFA.
     * @return javax.swing.JButton
     */
    private JButton getJButtonSaveFA() {
        
    	if (jButtonSaveFA == null) {
    		jButtonSaveFA = new JButton();
    		jButtonSaveFA.setBounds(178, YPOS_BUTTONS, 110, 21);
    		jButtonSaveFA.setAction(actionSaveFa);
    		jButtonSaveFA.setEnabled(false);
        }
        return jButtonSaveFA;
    }    
    
    /**
     * This method initializes jButtonConvert.
     * @return javax.swing.JButton
     */
    private JButton getJButtonConvert() {
        
    	if (jButtonConvert == null) {
    		jButtonConvert = new JButton();
    		jButtonConvert.setBounds(60, YPOS_BUTTONS, 110, 21);
    		jButtonConvert.setAction(actionConvert);
    		jButtonConvert.setEnabled(false);
        }
        return jButtonConvert;
    }    
	
	private class ConvertAction extends AbstractView.AbstractGuiAction   {

        private static final long serialVersionUID = 7046766705652060409L;

		public ConvertAction() {

			// The object returned by getView() becomes the enclosing instance that the inner
			// AbstractGuiAction superclass needs.
			DialogConvertOrderXML.this.getView().super();
		}

		@Override
		protected void init() {
			// setAction on the button takes its text from this NAME value.
			putValue(NAME, Messages.getString("DialogConvertOrderXML.ButtonConvert"));
		}

        /**
         * Exception handling is done in AbstractGuiAction Super
         * @throws EsysException 
         */
		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			convertOrderXML();
		}

        private void convertOrderXML() throws EsysException	{
    		
    		// An empty path means no valid source is selected, because a failed pick clears the
    		// field; the dialog is reset instead of converting.
    		if(jTextFieldOrderXMLSourcePath.getText().length() == 0) {
    			
    			resetAllFields();
    			return;
    		}
    		
    		try	{
    			// The path comes from the non-editable field, so it is always a file that existed
    			// when it was picked.
    			jTextFieldVIN.setText( logic.convertOrderXmlToFa(new File(jTextFieldOrderXMLSourcePath.getText() ))	);
    			// Sets the not-saved marker that SaveFaAction later compares against.
    			jTextFieldFAFilename.setText(Messages.getString("DialogConvertOrderXML.FANotSaved"));    		 
    			enableButtonSaveFa();
    		}
    		catch(Exception e) {
    			
    			// Clears every field and disables Save before rethrowing, so a failed conversion
    			// cannot be saved.
    			resetAllFields();
    			throw e;
    		}
	    }        
	}

	private class SaveFaAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1372529139058778158L;

		public SaveFaAction() {

			DialogConvertOrderXML.this.getView().super();
		}

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("DialogConvertOrderXML.SaveFA"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
    		// saveFa changes the FA filename field only when a target file was chosen, which is
    		// what the check below relies on.
    		saveFa();
    		// This is skipped when the save dialog was cancelled. If saveFa() throws, it is skipped
    		// and the dialog stays open.
    		if (!Messages.getString("DialogConvertOrderXML.FANotSaved").equals(jTextFieldFAFilename.getText())) {
    			// Example: after Convert the field holds the not-saved message; cancelling the
    			// chooser leaves it unchanged, so the dialog stays open, while choosing
    			// /data/fa.xml puts that path in the field and closes the dialog.
    			dispose();
    		}
		}        
	}
	
    private void saveFa() throws EsysException	{
		
		final JFileChooser fcSave = new JFileChooser();
		fcSave.setDialogTitle(Messages.getString("DialogConvertOrderXML.SaveTitle"));
		fcSave.setFileFilter(util.getXmlFileFilter());
		fcSave.setCurrentDirectory( new File(PropertyManager.getProperty("Path.Home")+"/FA"));

        final File file = EsysUtil.showSaveDialog(frame, fcSave, "xml");

		// Returning here leaves the not-saved message in place, which keeps the dialog open.
		if( file == null )	return;
		// The path is shown before logic.save writes the FA held by the same FalLogic that did the
		// conversion.
		setFAFilename(file.getAbsolutePath());
		logic.save(file);
    }
	
}
