package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.LcsValueObject;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.sfa.controller.SfaExpertLcsController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * The <code>SfaExpertLcsView</code> class implements the graphical user interface for the SFA module.
 *
 */
public class SfaExpertLcsView extends AbstractView {

	/** The serial version UID. */
	private static final long serialVersionUID = -4782067249040181145L;

	private static final int BUTTON_MIN_WIDTH = 100;
	private static final int BUTTON_WIDTH = 150;
	private static final int COMBOBOX_MIN_WIDTH = 100;
	private static final int COMBOBOX_WIDTH = 120;
	private static final int LABEL_MIN_WIDTH = 40;
	private static final int LABEL_WIDTH = 90;
	private static final int TEXTFIELD_WIDTH = 25;
	private static final int HORIZONTAL_INSET = 20;
	
 	/** Support the operation with the help of response files and this panel is used to read or write of the token file */
	private final transient FileHandlingSupport jsonTokenFileHandlingSupport;
	
	/** Action for the button 'Lcs read' to be executed */
	private final transient Action lcsReadAction;
	/** Action for the button 'Lcs value write' to be executed */
	private final transient Action lcsValueWriteAction;
	/** Action for the button 'Lcs value write with token' to be executed */
	private final transient Action lcsValueWriteWithTokenAction;
	/** The controller of the SfaExpertLcs view. */
	private transient SfaExpertLcsController controller;
 
 	/** The text-field for the entering of lcs number 'read' */
	private transient ValidatingTextField jTextFieldLcsNumberRead = null;
 	/** The text-field for the entering of lcs number 'write' */
	private transient ValidatingTextField jTextFieldLcsNumberWrite = null;
	/** The text-field for the entering of lcs value */
	private transient ValidatingTextField jTextFieldLcsValue = null;
 	
	/** The checkbox for reset ECU */
	private transient JCheckBox checkBoxResetEcu;
 
 	/** The combo box to select predefined lcs values */
	private transient JComboBox<LcsValueObject.LcsValue> jComboBoxLcsNumberRead = null;
 	/** The combo box to select predefined lcs values */
	private transient JComboBox<LcsValueObject.LcsValue> jComboBoxLcsNumberWrite = null;
	
 	/** The button to read the LCS value by number */
	private transient JButton lcsReadButton;
	/** The button to write the LCS value by number */
	private transient JButton lcsWriteViaDiagnosisButton;
	/** The button to reset the token file */
	private transient JButton resetJsonFileButton;
	/** The button to set the Lcs-Value with the help of a token file */
	private transient JButton lcsWriteViaTokenButton;

	
	/**
	 * Creates a SfaExpertLcsView object.
	 *
	 * @param frame The frame to be associated with this view.
	 */
	public SfaExpertLcsView(Frame frame) {
		super(frame);
		// The token file support and the three actions must exist before getContentPanel runs. The
		// panel builders read the support's file name panel and attach these actions to their
		// buttons.
		jsonTokenFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()), "json");
		AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
		fileNamePanel.setActionOpen(jsonTokenFileHandlingSupport.getActionOpen());
		jsonTokenFileHandlingSupport.setFileNamePanel(fileNamePanel);
		jsonTokenFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);

		lcsReadAction = new LcsReadAction();
		lcsValueWriteAction = new LcsValueWriteAction();
		lcsValueWriteWithTokenAction = new LcsValueWriteWithTokenAction();
		
		// The content panel sits in NORTH, so it keeps its preferred height instead of filling the
		// view.
		setLayout(new BorderLayout());

		// add content panel
		add(getContentPanel(), BorderLayout.NORTH);
	}
	
	/**
	 * Sets the controller of this view.
	 *
	 * @param controller  the controller of the LCS operations
	 */
	public void setController(SfaExpertLcsController controller) {
		// Every action and the reset button call through this field, so it has to be set before
		// any of them can fire.
		this.controller = controller;
	}
	
	/**
	 * Sets the FileHandlingController delegate to this views controller, which is used by the token file handling support.
	 *
	 * @param fhcJson the concrete FileHandlingController
	 */
	public void setControllerJsonFileHandling(JsonFileHandlingController fhcJson) {
		if (jsonTokenFileHandlingSupport != null) {
			jsonTokenFileHandlingSupport.setControllerFileHandling(fhcJson);
			// A minimum of 30 x 21 keeps the file name field visible when the panel is narrowed.
			final Dimension dimMinTextField = new Dimension(30, 21);
			jsonTokenFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
			// Links the controller back to the support, so each side holds the other.
			fhcJson.setSupport(jsonTokenFileHandlingSupport);
		}
	}
	
	/**
	 * This method initializes the content panel of this view.
	 *
	 * @return The configured content panel.
	 */
	private JPanel getContentPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(new JLabel(Messages.getString("SFA.Expert.Lcs.label.info")));
		jPanel.add(labelPanel);
		jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		jPanel.add(getJPanelLcsRead());
		jPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		jPanel.add(getJPanelLcsWrite());
		return jPanel;
	}

	/**
	 * Return the panel for the lcs read
	 *
	 * @return The JPanel for the Lcs read.
	 */
	private JPanel getJPanelLcsRead() {
		// Each section is an anonymous AbstractView given a localized title. The fixed maximum
		// height of 90 keeps the vertical BoxLayout of the content panel from stretching this
		// section. The width of 5000 lets it take all the horizontal space it is offered.
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.Lcs.label.read")) {
			private static final long serialVersionUID = -1531320168977977973L;
		};
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.setMinimumSize(new Dimension(100, 50));
		jPanel.setMaximumSize(new Dimension(5000, 90));
		jPanel.setPreferredSize(new Dimension(5000, 90));
		JPanel jPanelLcs = new JPanel();
		jPanelLcs.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelLcs.add(Box.createRigidArea(new Dimension(20, 0)));
		// The name and "0x" labels come from factory methods that build a new instance on each
		// call. A Swing component has only one parent, so reusing one label here and in the write
		// panel would move it out of this row.
		jPanelLcs.add(getLabelLcsName());
		jPanelLcs.add(getLabelHex());
		jPanelLcs.add(getTextFieldLcsRead());
		jPanelLcs.add(getComboBoxLcsRead());
		JPanel jPanelReadButton = new JPanel();
		jPanelReadButton.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelReadButton.add(Box.createRigidArea(new Dimension(20, 0)));
		jPanelReadButton.add(getLcsReadButton());
		jPanel.add(jPanelLcs);
		jPanel.add(jPanelReadButton);

		return jPanel;
	}

	/**
	 * This method returns the panel for information details for which value should be set and with which input value
	 *
	 * @return The configured JPanel for the Lcs write has with the values
	 */
	private JPanel getJPanelLcsWrite() {
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.Lcs.label.write")) {
			private static final long serialVersionUID = 7155716422395248966L;
		};
		jPanel.setLayout(new GridBagLayout());
		// set weights
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST; // align contents to west corner
		// Only the checkbox row gets side insets. The sub-panels below use zero side insets
		// because they apply HORIZONTAL_INSET inside themselves.
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		gbc.gridy = 0;
		jPanel.add(getResetEcuCheckBox(), gbc);
		// The sub-panels that follow get 10 pixels above and fill the width; the insets and fill
		// set here carry over to both rows.
		gbc.insets = new Insets(10, 0, 0, 0);	// 10 on top
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridy = 1;
		jPanel.add(getJPanelLcsWriteViaDiagnosticJob(), gbc);
		gbc.gridy = 2;
		jPanel.add(getJPanelLcsWriteViaToken(), gbc);
		return jPanel;
	}

	private JPanel getJPanelLcsWriteViaDiagnosticJob() {
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.Lcs.label.writeDiagJob")) {
			private static final long serialVersionUID = -3292387165171240105L;
		};
		jPanel.setLayout(new GridBagLayout());
		// set weights
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST; 		// align contents to west corner
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);
		// A fixed height of 120 holds three rows: number, value and button.
		jPanel.setMinimumSize(new Dimension(100, 120));
		jPanel.setMaximumSize(new Dimension(5000, 120));
		jPanel.setPreferredSize(new Dimension(5000, 120));
		JPanel jPanelLcsName = new JPanel();
		jPanelLcsName.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelLcsName.add(getLabelLcsName());
		jPanelLcsName.add(getLabelHex());
		jPanelLcsName.add(getTextFieldWriteLcsNumber());
		jPanelLcsName.add(getComboBoxWriteLcsNumber());
		JPanel jPanelLcsValue = new JPanel();
		jPanelLcsValue.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelLcsValue.add(getLabelLcsValue());
		jPanelLcsValue.add(getLabelHex());
		jPanelLcsValue.add(getTextFieldWriteLcsValue());
		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanel.add(jPanelLcsName, gbc);
		gbc.gridy = 1;
		jPanel.add(jPanelLcsValue, gbc);
		// NONE keeps the button at its own size instead of stretching it across the row like the
		// two rows above.
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 2;
		jPanel.add(getLcsWriteViaDiagnosisButton(), gbc);
		return jPanel;
	}

	private JPanel getJPanelLcsWriteViaToken() {
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("SFA.Expert.Lcs.label.writeToken")) {
			private static final long serialVersionUID = -4149893194903106303L;
		};
		jPanel.setLayout(new GridBagLayout());
		// A fixed height of 110 holds the label row, the file row and the button row.
		jPanel.setMinimumSize(new Dimension(100, 110));
		jPanel.setMaximumSize(new Dimension(5000, 110));
		jPanel.setPreferredSize(new Dimension(5000, 110));

		// label for token file handling
		JPanel tokenFileLabel = new JPanel();
		tokenFileLabel.add(new JLabel(Messages.getString("SFA.Expert.Sfa.label.tokenSetFile")));

		// set weights
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST; // align contents to west corner
		gbc.insets = new Insets(0, HORIZONTAL_INSET, 0, HORIZONTAL_INSET);

		gbc.gridx = 0;
		gbc.gridy = 0;
		jPanel.add(tokenFileLabel, gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 1;
		jPanel.add(getJsonFileNamePanel(), gbc);

		// As in the diagnosis panel, the button is not stretched to the row width.
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 2;
		jPanel.add(getLcsWriteViaTokenButton(), gbc);
		return jPanel;
	}
	
	/**
	 * Returns the checkbox to reset the ECU.
	 *
	 * @return The configured checkbox.
	 */
	private JCheckBox getResetEcuCheckBox() {
		if (checkBoxResetEcu == null) {
			checkBoxResetEcu = new JCheckBox(Messages.getString("SFA.Expert.Lcs.checkbox.resetEcu"));
			checkBoxResetEcu.setToolTipText(Messages.getString("SFA.Expert.Lcs.checkbox.resetEcu.desc"));
			// Starts selected, so a write resets the ECU unless the user opts out. The controller
			// reads the choice through isResetEcusSelected.
			checkBoxResetEcu.setSelected(true);	// preselected
		}
		return checkBoxResetEcu;
	}
	
	/**
	 * Returns the JPanel with the file for token operations
	 * @return The JPanel for the token file operations
	 */
	private JPanel getJsonFileNamePanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
		jPanel.add(jsonTokenFileHandlingSupport.getFileNamePanel());
		jPanel.add(getResetJsonResponseFileButton());
		return jPanel;
	}
	
	/**
	 * This method initializes resetJsonFileButton
	 *
	 * @return The button.
	 */
	private JButton getResetJsonResponseFileButton() {
		if (resetJsonFileButton == null) {
			// A plain action with no connection check. Resetting the token file only goes to the
			// controller and does not need a vehicle connection.
			AbstractGuiAction resetFileAction = new AbstractGuiAction() {
				private static final long serialVersionUID = -1146105446525226963L;

				@Override
				protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
					controller.resetJsonResponseFile();		
				}
			};
			resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			resetJsonFileButton = new JButton();
			resetJsonFileButton.setAction(resetFileAction);
			// Unlike the LCS buttons, this button is enabled from the start.
			resetJsonFileButton.setEnabled(true);
		}
		return resetJsonFileButton;
	}
	
	/**
	 * Returns the label next to the text-fields to denote the lcs name
	 *
	 * @return The information label
	 */
	private JLabel getLabelLcsName() {
		JLabel jLabelLcsName = new JLabel(Messages.getString("SFA.Expert.Lcs.label.name"));
		jLabelLcsName.setMinimumSize(new Dimension(LABEL_MIN_WIDTH, 21));
		jLabelLcsName.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
		return jLabelLcsName;
	}
	
	/**
	 * Returns the label next to the text-field for the lcs value
	 *
	 * @return The information label
	 */
	private JLabel getLabelLcsValue() {
		JLabel jLabelLcsValue = new JLabel(Messages.getString("SFA.Expert.Lcs.label.value"));
		jLabelLcsValue.setMinimumSize(new Dimension(LABEL_MIN_WIDTH, 21));
		jLabelLcsValue.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
		return jLabelLcsValue;
	}
	
	/**
	 * Returns the label next to the text-fields for the hex name
	 *
	 * @return The information label
	 */
	private JLabel getLabelHex() {
		// A new label on every call, because it is placed three times: the read row, the write
		// number row and the write value row.
		JLabel jLabelLCShex = new JLabel(" 0x");
		jLabelLCShex.setPreferredSize(new Dimension(20, 21));
		jLabelLCShex.setBorder(new LineBorder(EsysColorConstants.LIGHT_GRAY.getAsColor()));
		return jLabelLCShex;
	}
	
	/**
	 * This method returns the text-field for enter of the LCS operation with input of Lcs number
	 *
	 * @return The text-field
	 */
	public ValidatingTextField getTextFieldLcsRead() {
		// Lazily created once. Every later call, including the naming methods, then refers to the
		// same instance that was placed in the panel.
		if (jTextFieldLcsNumberRead == null) {
			// All three hex fields use the same HexStringFormat(2, 2) for their input.
			jTextFieldLcsNumberRead = new ValidatingTextField(new HexStringFormat(2, 2));
			jTextFieldLcsNumberRead.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
		}
		return jTextFieldLcsNumberRead;
	}

	/**
	 * This method calls the comboBox to chose specific locic control in hex decimal
	 *
	 * @return jComboBoxLcsRead The configured comboBox for the lcs values
	 */
	public JComboBox<LcsValueObject.LcsValue> getComboBoxLcsRead() {
		// Starts with no items. The renderer shows the title until the list is filled and an entry
		// is selected.
		if (jComboBoxLcsNumberRead == null) {
			jComboBoxLcsNumberRead = new JComboBox<LcsValueObject.LcsValue>();
			jComboBoxLcsNumberRead.setRenderer(new CustomExpertLcsComboBoxRenderer(Messages.getString("DialogOptions.TEK.comboBox.unspecific")));
			jComboBoxLcsNumberRead.setMinimumSize(new Dimension(COMBOBOX_MIN_WIDTH, 21));
			jComboBoxLcsNumberRead.setPreferredSize(new Dimension(COMBOBOX_WIDTH, 21));
		}
		return jComboBoxLcsNumberRead;
	}

	/**
	 * This method returns the text-field for enter of the LCS operation with input of Lcs number
	 *
	 * @return The text-field
	 */
	public ValidatingTextField getTextFieldWriteLcsNumber() {
		if (jTextFieldLcsNumberWrite == null) {
			jTextFieldLcsNumberWrite = new ValidatingTextField(new HexStringFormat(2, 2));
			jTextFieldLcsNumberWrite.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
		}
		return jTextFieldLcsNumberWrite;
	}

	/**
	 * This method calls the comboBox to chose specific logic control in hex decimal
	 *
	 * @return jComboBoxLcsNumberWrite The configured comboBox for the lcs values
	 */
	public JComboBox<LcsValueObject.LcsValue> getComboBoxWriteLcsNumber() {
		if (jComboBoxLcsNumberWrite == null) {
			jComboBoxLcsNumberWrite = new JComboBox<LcsValueObject.LcsValue>();
			jComboBoxLcsNumberWrite.setRenderer(new CustomExpertLcsComboBoxRenderer(Messages.getString("DialogOptions.TEK.comboBox.unspecific")));
			jComboBoxLcsNumberWrite.setMinimumSize(new Dimension(COMBOBOX_MIN_WIDTH, 21));
			jComboBoxLcsNumberWrite.setPreferredSize(new Dimension(COMBOBOX_WIDTH, 21));
		}
		return jComboBoxLcsNumberWrite;
	}
	
	/**
	 * This method returns the text-field for enter of the LCS hex value
	 *
	 * @return The text-field
	 */
	public ValidatingTextField getTextFieldWriteLcsValue() {
		if (jTextFieldLcsValue == null) {
			jTextFieldLcsValue = new ValidatingTextField(new HexStringFormat(2, 2));
			jTextFieldLcsValue.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
		}
		return jTextFieldLcsValue;
	}

	/**
	 * Returns the checkbox state at the time of the call; the checkbox is created on first access
	 * if needed.
	 */
	public boolean isResetEcusSelected() {
		return getResetEcuCheckBox().isSelected();
	}
	
	/**
	 * The button shares this action, so toggling the action enables or disables the button as
	 * well.
	 */
	public void setLcsReadButtonEnabled(boolean b) {
		lcsReadAction.setEnabled(b);
	}

	public void setLcsWriteButtonEnabled(boolean b) {
		lcsValueWriteAction.setEnabled(b);
	}

	public void setLcsWriteWithTokenButtonEnabled(boolean b) {
		lcsValueWriteWithTokenAction.setEnabled(b);
	}


	/**
	 * This method initializes lcsReadButton.
	 *
	 * @return This button.
	 */
	private JButton getLcsReadButton() {
		if (lcsReadButton == null) {
			lcsReadButton = new JButton();
			lcsReadButton.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
			lcsReadButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			lcsReadButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			// Setting the action gives the button its text and its enabled state; both follow the
			// action from then on.
			lcsReadButton.setAction(lcsReadAction);
		}
		return lcsReadButton;
	}

	/**
	 * This method initializes lcsWriteViaDiagnosisButton.
	 *
	 * @return This button.
	 */
	private JButton getLcsWriteViaDiagnosisButton() {
		if (lcsWriteViaDiagnosisButton == null) {
			lcsWriteViaDiagnosisButton = new JButton();
			lcsWriteViaDiagnosisButton.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
			lcsWriteViaDiagnosisButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			lcsWriteViaDiagnosisButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			lcsWriteViaDiagnosisButton.setAction(lcsValueWriteAction);
		}
		return lcsWriteViaDiagnosisButton;
	}

	/**
	 * This method returns the button to write the hex code with the help of a token file
	 *
	 * @return This button as an object
	 */
	private JButton getLcsWriteViaTokenButton() {
		if (lcsWriteViaTokenButton == null) {
			lcsWriteViaTokenButton = new JButton();
			lcsWriteViaTokenButton.setMinimumSize(new Dimension(BUTTON_MIN_WIDTH, 21));
			lcsWriteViaTokenButton.setPreferredSize(new Dimension(BUTTON_WIDTH, 21));
			lcsWriteViaTokenButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 21));
			lcsWriteViaTokenButton.setAction(lcsValueWriteWithTokenAction);
		}
		return lcsWriteViaTokenButton;
	}

	/**
	 * These naming methods go through the lazy getters, so the names land on the components
	 * actually shown in the panels.
	 */
	public void setNamingLcsReadPanel(String lcsReadTextfieldName, String lcsReadComboBoxName, String lcsReadButtonName) {
		getTextFieldLcsRead().setName(lcsReadTextfieldName);
		getComboBoxLcsRead().setName(lcsReadComboBoxName);
		getLcsReadButton().setName(lcsReadButtonName);
	}

	public void setNamingSetLcsPanel(String resetCheckboxName) {
		getResetEcuCheckBox().setName(resetCheckboxName);
	}

	public void setNamingSetLcsViaDiagnosisPanel(String nameTextfieldName, String valueTextfieldName, String writeComboBoxName, String writeViaDiagnosisButtonName) {
		getTextFieldWriteLcsNumber().setName(nameTextfieldName);
		getTextFieldWriteLcsValue().setName(valueTextfieldName);
		getComboBoxWriteLcsNumber().setName(writeComboBoxName);
		getLcsWriteViaDiagnosisButton().setName(writeViaDiagnosisButtonName);
	}

	/**
	 * The file text field and open button belong to the shared file name panel, so they are
	 * reached through the support.
	 */
	public void setNamingSetLcsViaTokenPanel(String fileTextfieldName, String openButtonName, String resetButtonName, String writeLcsViaTokenName) {
		jsonTokenFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setName(fileTextfieldName);
		jsonTokenFileHandlingSupport.getFileNamePanel().getJButtonOpen().setName(openButtonName);
		getResetJsonResponseFileButton().setName(resetButtonName);
		getLcsWriteViaTokenButton().setName(writeLcsViaTokenName);
	}
	


	/**
	 * Renderer for the LCS combo-boxes, showing the title when nothing is selected.
	 */
	class CustomExpertLcsComboBoxRenderer extends DefaultListCellRenderer {

		private static final long serialVersionUID = -1973845529343369677L;
		
		private final String title;

		public CustomExpertLcsComboBoxRenderer(String title) {
			this.title = title;
		}

		@Override
		public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
			// The base call sets the colours, font and selection state first; only the text is
			// replaced afterwards.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Index -1 is the closed display area of the combo box. With nothing selected there,
			// the title text is shown instead of an empty cell.
			if (index == -1 && value == null)
				setText(title);
			else
				setText(value.toString());
			return this;
		}
	}
	
	/**
	 * Action for the button 'Read'.
	 */
	private class LcsReadAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1776933325921610255L;

		public LcsReadAction() {
			super();
			putValue(Action.NAME, Messages.getString("SFA.Expert.Lcs.button.read"));
			// Disabled until the owner enables it through setLcsReadButtonEnabled.
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// The base preparation runs first, then the connection check. A missing connection is
			// reported as an EsysException before the controller is called.
			super.beforeDoActionPerformed();
			PsdzConnection.checkConnection();
		}
		
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.readLcs();
		}
		
	}
	
	/** 
	 * Action for the button 'write value'.
	 */
	private class LcsValueWriteAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = -3234158024674428464L;

		public LcsValueWriteAction() {
			super();
			init();
		}
		
		private final void init() {
			putValue(Action.NAME, Messages.getString("SFA.Expert.Lcs.button.write"));
			// Disabled until the owner enables it through setLcsWriteButtonEnabled.
			setEnabled(false);
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Same order as the read action: base preparation, then the connection check, ahead of
			// the write.
			PsdzConnection.checkConnection();
		}
		
		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			controller.writeLcs();
		}
		
	}
	
	/**
	 * Action for the button 'Write with token'.
	 */
	private class LcsValueWriteWithTokenAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 7191863630686124686L;

		public LcsValueWriteWithTokenAction() {
			super();
			init();
		}

		private final void init() {
			putValue(Action.NAME, Messages.getString("SFA.Expert.Lcs.button.write"));
			// Disabled until the owner enables it through setLcsWriteWithTokenButtonEnabled.
			setEnabled(false);
		}
		
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// The token write also needs a live connection, so it is checked in the same order as
			// the other LCS actions.
			PsdzConnection.checkConnection();
		}
		
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.writeLcsWithToken();
		}	
	}
}
