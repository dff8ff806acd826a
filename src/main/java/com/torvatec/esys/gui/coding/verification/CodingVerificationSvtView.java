/*
 * Builds a Swing panel for choosing between SVT and KIS verification, picking an SVT file,
 * choosing a Baureihe and an I-Stufe, and starting either SVT generation or the full verification.
 * Every widget is bound to an Action, and each action passes its user event on to a
 * CodingVerificationController, which must be set through setController before any action fires. A
 * second setController overload links an IFileHandlingController with the FileHandlingSupport that
 * owns the file name field and the Open button, in both directions. Other classes in the package
 * reach the widgets and actions through the package-private getters, and the setName methods give
 * the widgets component names.
 */
package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CodingVerificationSvtView extends AbstractView {

	private static final long serialVersionUID = 1098662151376826178L;

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// static members
	// /////////////////////////////////////////////////////////////////////////////////////////////
	static final String VERIFICATION_TYPE_SVT = "SVT";

	/**
	 * Together with VERIFICATION_TYPE_SVT, this is used as a radio button's action command and as
	 * the suffix of its label, so chooseVerificationType receives exactly "SVT" or "KIS".
	 */
	static final String VERIFICATION_TYPE_KIS = "KIS";

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// private members
	// /////////////////////////////////////////////////////////////////////////////////////////////

	private JRadioButton jRadioButtonVerSVT, jRadioButtonVerKis;

	/**
	 * Each combo is created lazily by its getter, which attaches its Action, so every selection
	 * change calls the controller with the selected item.
	 */
	private JComboBox jComboBoxIStufe, jComboBoxBaureihe;

	/**
	 * Created during field initialization, which runs after the superclass constructor and before
	 * the constructor body. Its file name panel supplies the text field and Open button that
	 * getJPanel7 places in the first row.
	 */
	private final transient FileHandlingSupport svtSupport = new FileHandlingSupport(
			this, ModuleId.SVTEDITORVIEW.getKey(), Messages
					.getLabel(ModuleId.CODINGVIEW.getKey()),
			"xml");

	/**
	 * Stays null until setController is called, and each action calls it without a null check, so
	 * it must be set before any widget is used.
	 */
	private transient CodingVerificationController controller;

	private JButton jButtonSVTCalculate, jButtonStartGesamt;

	/**
	 * The inner-class actions built in field initializers already exist when initialize builds the
	 * buttons, because initializers run before the constructor body.
	 */
	private final transient Action actionSvtVerification = new SvtVerificationAction();

	private final transient Action actionGenerateSvt = new GenerateSvtAction();

	/**
	 * Assigned in the constructor rather than here, and it must be set before initialize runs,
	 * because getJRadioButtonVerSVT hands it to the radio button.
	 */
	private final transient Action actionChooseSvtVerification;

	private final transient Action actionChooseKisVerification = new ChooseVerifikationAction(
			VERIFICATION_TYPE_KIS);

	/**
	 * Like actionSelectBaureihe, this must be assigned before initialize, because the combo
	 * getters attach it while the panel is built.
	 */
	private final transient Action actionSelectIStufe;

	private final transient Action actionSelectBaureihe;

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor(s)
	// /////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param parent
	 *            the parent frame
	 */
	public CodingVerificationSvtView(Frame parent) {
		// Delegates with a null title.
		this(parent, null);
	}

	public CodingVerificationSvtView(Frame parent, String title) {
		super(parent, title);

		// These three final actions must be assigned before the call to initialize below, because
		// building the panel reads them; moving initialize above these lines would give null
		// actions to the widgets.
		actionChooseSvtVerification = new ChooseVerifikationAction(VERIFICATION_TYPE_SVT);
		actionSelectIStufe = new SelectIStufeAction();
		actionSelectBaureihe = new SelectBaureiheAction();

		initialize();
	}

	/**
	 * This method should initialize this
	 * 
	 */
	private void initialize()
	{
		this.setLayout(new BorderLayout());
		this.add(getJPanel7(), BorderLayout.CENTER);
	}

	/**
	 * Stores the controller that every action forwards to; the file handling overload below is a
	 * separate step, so a fully wired view needs both calls.
	 */
	final void setController(CodingVerificationController controller)
	{
		this.controller = controller;
	}

	final void setController(IFileHandlingController fhController)
	{
		// Links the support and the file handling controller each to the other, so either can
		// reach its partner.
		svtSupport.setControllerFileHandling(fhController);
		fhController.setSupport(svtSupport);
	}

	/**
	 * Row 0 holds the SVT radio button in column 0, the file name field spanning columns 2 and 3,
	 * and the Open button in column 4. Row 1 holds the KIS radio button, the Baureihe combo in
	 * column 2 and the I-Stufe combo in column 3. The button panel in row 3 spans columns 0 to 3,
	 * and the empty panel in row 4 takes all the vertical weight, pushing the rows to the top.
	 */
	private JPanel getJPanel7() {
		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
		gridBagConstraints23.gridx = 2;
		gridBagConstraints23.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints23.weighty = 1.0;
		gridBagConstraints23.gridy = 4;
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.gridx = 0;
		gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints22.gridwidth = 4;
		gridBagConstraints22.gridy = 3;
		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 4;
		gridBagConstraints13.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints13.gridy = 0;
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints12.gridx = 2;
		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.gridy = 1;
		gridBagConstraints14.weightx = 1.0;
		gridBagConstraints14.anchor = GridBagConstraints.EAST;
		gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints14.gridx = 3;
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.gridwidth = 2;
		gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints11.gridx = 2;
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints8.gridy = 1;
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints7.gridy = 0;
		JPanel jPanel7 = new JPanel();
		jPanel7.setLayout(new GridBagLayout());
		jPanel7.setPreferredSize(new Dimension(500, 150));
		jPanel7.add(getJRadioButtonVerSVT(), gridBagConstraints7);
		jPanel7.add(getJRadioButtonVerKis(), gridBagConstraints8);

		// The group makes the two radio buttons mutually exclusive; the getters return the same
		// lazily built instances, so the grouped buttons are the ones added to the panel.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(getJRadioButtonVerSVT());
		buttonGroup.add(getJRadioButtonVerKis());

		jPanel7.add(svtSupport.getFileNamePanel().getFileNameTextfield(),
				gridBagConstraints11);
		jPanel7.add(getJComboBoxBaureihe(), gridBagConstraints12);
		jPanel7.add(getJComboBoxIStufe(), gridBagConstraints14);

		// The Open button takes the support's open action here, so its text, tooltip and enabled
		// state come from that action.
		svtSupport.getFileNamePanel().getJButtonOpen().setAction(
				svtSupport.getActionOpen());
		jPanel7.add(svtSupport.getFileNamePanel().getJButtonOpen(),
				gridBagConstraints13);
		jPanel7.add(getJPanel11(), gridBagConstraints22);
		jPanel7.add(new JPanel(), gridBagConstraints23);
		return jPanel7;
	}

	/**
	 * The first call creates the button from the KIS choice action, which supplies its label and
	 * action command; later calls return the same instance.
	 */
	final JRadioButton getJRadioButtonVerKis() {
		if (jRadioButtonVerKis == null) {
			jRadioButtonVerKis = new JRadioButton(actionChooseKisVerification);
			jRadioButtonVerKis.setPreferredSize(new Dimension(150, 21));
		}

		return jRadioButtonVerKis;
	}

	final JRadioButton getJRadioButtonVerSVT() {
		if (jRadioButtonVerSVT == null) {
			jRadioButtonVerSVT = new JRadioButton(actionChooseSvtVerification);
			// SVT starts selected. setSelected fires no ActionEvent, so this call does not tell
			// the controller about the initial choice.
			jRadioButtonVerSVT.setSelected(true);
			jRadioButtonVerSVT.setPreferredSize(new Dimension(150, 21));
		}

		return jRadioButtonVerSVT;
	}

	/**
	 * Button row: the calculate button sits in column 1 and the start button in column 2, and a
	 * filler panel in column 0 takes all the horizontal weight, pushing both buttons to the right
	 * edge.
	 */
	private JPanel getJPanel11()
	{
		GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
		gridBagConstraints24.gridx = 0;
		gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints24.weightx = 1.0;
		gridBagConstraints24.gridy = 0;
		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
		gridBagConstraints20.anchor = GridBagConstraints.CENTER;
		gridBagConstraints20.gridwidth = 1;
		gridBagConstraints20.gridx = 2;
		gridBagConstraints20.gridy = 0;
		gridBagConstraints20.insets = new Insets(5, 5, 5, 5);
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints21.gridy = 0;
		gridBagConstraints21.gridx = 1;
		JPanel jPanel11 = new JPanel();
		jPanel11.setLayout(new GridBagLayout());
		jPanel11.setMinimumSize(new Dimension(10, 30));
		jPanel11.setPreferredSize(new Dimension(10, 30));
		jPanel11.add(getJButtonSVTCalculate(), gridBagConstraints21);
		jPanel11.add(getJButtonStartGesamt(), gridBagConstraints20);
		jPanel11.add(new JPanel(), gridBagConstraints24);
		return jPanel11;
	}

	final JComboBox getJComboBoxIStufe()
	{
		if (jComboBoxIStufe == null) {
			jComboBoxIStufe = new JComboBox();
			// setAction makes the combo fire the action on each selection change and copies the
			// tooltip from the action's short description.
			jComboBoxIStufe.setAction(actionSelectIStufe);
			jComboBoxIStufe.setPreferredSize(new Dimension(150, 22));
		}
		return jComboBoxIStufe;
	}

	final JComboBox getJComboBoxBaureihe()
	{
		if (jComboBoxBaureihe == null)
		{
			jComboBoxBaureihe = new JComboBox();
			jComboBoxBaureihe.setAction(actionSelectBaureihe);
			jComboBoxBaureihe.setPreferredSize(new Dimension(150, 22));
		}
		return jComboBoxBaureihe;
	}

	private JButton getJButtonSVTCalculate() {
		if (jButtonSVTCalculate == null) {
			jButtonSVTCalculate = new JButton(actionGenerateSvt);
			jButtonSVTCalculate.setMaximumSize(new Dimension(121, 22));
			jButtonSVTCalculate.setMinimumSize(new Dimension(121, 22));
			jButtonSVTCalculate.setPreferredSize(new Dimension(121, 22));
		}
		return jButtonSVTCalculate;
	}

	private JButton getJButtonStartGesamt() {
		if (jButtonStartGesamt == null) {
			jButtonStartGesamt = new JButton(actionSvtVerification);
			jButtonStartGesamt.setMaximumSize(new Dimension(200, 22));
			jButtonStartGesamt.setPreferredSize(new Dimension(200, 22));
			// Called after the action is attached, so it overrides the enabled state copied from
			// the action; a later change to the action's enabled property updates the button
			// again.
			jButtonStartGesamt.setEnabled(false);
			jButtonStartGesamt.setMinimumSize(new Dimension(195, 22));
		}
		return jButtonStartGesamt;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// Getters & Setters
	// /////////////////////////////////////////////////////////////////////////////////////////////

	final Action getActionGenerateSvt()
	{
		return actionGenerateSvt;
	}

	final Action getActionSvtVerification()
	{
		return actionSvtVerification;
	}

	final Action getActionChooseKisVerification()
	{
		return actionChooseKisVerification;
	}

	final Action getActionChooseSvtVerification()
	{
		return actionChooseSvtVerification;
	}

	final Action getActionOpenSvt()
	{
		return svtSupport.getActionOpen();
	}

	final Action getActionSelectIStufe()
	{
		return actionSelectIStufe;
	}

	public Action getActionSelectBaureihe()
	{
		return actionSelectBaureihe;
	}

	/**
	 * The widget fields are filled while the constructor builds the panel, so this setter and the
	 * ones below work on any constructed view.
	 */
	public void setNameButtonSVTCalculate(String name) {
		jButtonSVTCalculate.setName(name);
	}

	public void setNameButtonStartGesamt(String name) {
		jButtonStartGesamt.setName(name);
	}

	public void setNameComboBoxIStufe(String name) {
		jComboBoxIStufe.setName(name);
	}

	public void setNameComboBoxBaureihe(String name) {
		jComboBoxBaureihe.setName(name);
	}

	public void setNameSvtTextfield(String name) {
		svtSupport.getFileNamePanel().setNameTextfield(name);
	}

	public void setNameSvtOpenButton(String name) {
		svtSupport.getFileNamePanel().setNameButtonOpen(name);
	}

	public void setNameRadioButtonVerSVT(String name) {
		jRadioButtonVerSVT.setName(name);
	}

	public void setNameRadioButtonVerKis(String name) {
		jRadioButtonVerKis.setName(name);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// private classes
	// /////////////////////////////////////////////////////////////////////////////////////////////

	private class SvtVerificationAction extends AbstractGuiProgressAction
	{
		private static final long serialVersionUID = 4111987243816621039L;

		/**
		 * Written by beforeDoActionPerformed and read by doActionPerformed, carrying the user's
		 * answer from one phase of a run to the next.
		 */
		private boolean cancel;

		public SvtVerificationAction()
		{
			super(550);
			init();
		}

		private final void init()
		{
			putValue(NAME, Messages.getString("CodingVerification.svtstart.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CodingVerification.svtstart.description"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Reset first, so a cancel from an earlier run does not block this one.
			cancel = false;
			if (!controller.checkTraceDir())
			{
				// The dialog offers OK and Cancel. OK_OPTION equals YES_OPTION (0), so OK
				// continues, while Cancel (2) or closing the dialog (-1) sets cancel.
				int result = JOptionPane.showConfirmDialog(getFrame(),
						Messages.getString("G077"), Messages.getString("CafVerificationView.warn"), JOptionPane.OK_CANCEL_OPTION);
				cancel = result != JOptionPane.YES_OPTION;
			}
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException
		{
			// When the user cancelled, nothing runs; otherwise the monitor is passed to verifyAll
			// unchanged.
			if (!cancel)
			{
				controller.verifyAll(monitor);
			}
		}
	}

	private class GenerateSvtAction extends AbstractGuiProgressAction
	{
		private static final long serialVersionUID = -4465076494741439138L;

		public GenerateSvtAction()
		{
			super(550);
			init();
		}

		private final void init() {
			putValue(NAME, Messages.getString("CodingVerification.calc.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CodingVerification.calc.description"));
		}

		/**
		 * Unlike the full verification, this action shows no confirmation, so generation starts
		 * whatever the trace directory check returns.
		 */
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException
		{
			controller.checkTraceDir(); // result is ignored
			controller.generateSvt(monitor);
		}
	}

	/**
	 * Selects the verification type given by the action command
	 */
	private class ChooseVerifikationAction extends AbstractGuiAction
	{
		private static final long serialVersionUID = 6260755588062872491L;

		public ChooseVerifikationAction(String actionCommand) {
			super();
			init(actionCommand);
		}

		private final void init(String actionCommand) {
			// For the SVT instance the label is the localized prefix, a space and "SVT".
			// ACTION_COMMAND_KEY makes the radio button report "SVT" as its action command.
			putValue(NAME, Messages.getString("CodingVerification.vena") + " " + actionCommand);
			putValue(SHORT_DESCRIPTION, Messages.getString("CodingVerification.selver"));
			putValue(ACTION_COMMAND_KEY, actionCommand);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// The event's action command is the type string set in init, so the controller
			// receives the constant of whichever radio button was clicked.
			controller.chooseVerificationType(event.getActionCommand());
		}
	}

	private class SelectIStufeAction extends AbstractGuiAction
	{
		private static final long serialVersionUID = -6259210410400345130L;

		private SelectIStufeAction()
		{
			super();
		}

		/**
		 * Overrides the inherited init hook, and nothing in this class calls it, unlike the other
		 * actions, which call their private init from their constructors.
		 */
		@Override
		protected void init() {
			putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.istu.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException
		{
			// The cast requires String items. With no selection, getSelectedItem returns null, and
			// the controller receives null.
			controller.selectIStufe((String) getJComboBoxIStufe().getSelectedItem());
		}
	}

	private class SelectBaureiheAction extends AbstractGuiAction
	{
		private static final long serialVersionUID = 7476106372487188140L;

		private SelectBaureiheAction()
		{
			super();
		}

		@Override
		protected void init() {
			putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.bau.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException
		{
			// Follows the same pattern as SelectIStufeAction, but reads the Baureihe combo and
			// calls selectBaureihe.
			controller.selectBaureihe((String) getJComboBoxBaureihe().getSelectedItem());
		}
	}
}
