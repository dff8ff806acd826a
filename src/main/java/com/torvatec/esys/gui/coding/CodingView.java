/*
 * Builds the coding screen: a vertically scrolling panel that stacks, top to bottom, the
 * actual-SVT view, the target-SVT view, a coding action panel and the SVT filter panel. The view
 * creates its child components itself, while the owner wires their controllers in afterwards
 * through the public setters. The nested CodingPanel is the default action panel. Its buttons and
 * menu items share five Swing Action objects that check preconditions through an ICodingController
 * and then call it with a progress monitor. Every action reads the controller field, so
 * setController must be called before any button or menu item fires.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.psdz.api.data.CodingType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class CodingView extends AbstractView {

	/**
	 * Target-SVT view, exposed through getSvtTargetView; it is the only child that receives the
	 * compare controller and its two extra buttons.
	 */
	private SvtTargetView kisPanel;

	private SvtActualView svtPanel;

	/**
	 * Supplied by the caller, or a new CodingPanel in the short constructor. It is final because
	 * getPanelContent adds this exact instance to the layout.
	 */
	private final AbstractCodingActionView codingPanel;

	private SvtCompareView.SvtFilterPanel svtFilterPanel;

	/**
	 * Created lazily by getJScrollPane; after the first call the same scroll pane is returned
	 * whatever content is passed in.
	 */
	private JScrollPane jScrollPane = null;

	/**
	 * codingPanel is assigned before initialize because getPanelContent adds it to the grid; the
	 * other children are created inside initialize.
	 */
	public CodingView(final Frame frame, final AbstractCodingActionView actionPanel) {
		super(frame);
		this.codingPanel = actionPanel;
		initialize(frame);
	}

	public CodingView(final Frame frame) {
		this(frame, new CodingPanel(frame));
	}

	/**
	 * The same compare controller is handed to both the filter panel and the target view. The two
	 * addButton calls add components to the target view, so this is meant to be called once per
	 * view.
	 */
	public void setControllerSvtCompare(final SvtCompareController controller) {
		this.svtFilterPanel.setController(controller);
		this.kisPanel.setControllerSvtCompare(controller);
		this.kisPanel.addButtonHWIdFromSVTActual();
		this.kisPanel.addButtonCAFForSWE();
	}

	public void setControllerCoding(final AbstractCodingController controller) {
		this.codingPanel.setController(controller);
	}

	/**
	 * svtPanel has separate setController overloads for file-handling and read/write controllers;
	 * the target view has the same pair through kisPanel.
	 */
	public void setControllerFileHandlingSvtActual(final IFileHandlingController controller) {
		this.svtPanel.setController(controller);
	}

	public void setControllerFileHandlingSvtTarget(final IFileHandlingController controller) {
		this.kisPanel.setController(controller);
	}

	public void setControllerReadWriteSvtActual(final IReadWriteController controller) {
		this.svtPanel.setController(controller);
	}

	public final void setControllerReadWriteSvtTarget(final IReadWriteController controller) {
		this.kisPanel.setController(controller);
	}

	/**
	 * The three SVT child views must exist before getPanelContent runs, since it adds them to the
	 * grid by reference.
	 */
	private void initialize(final Frame frame) {
		this.kisPanel = new SvtTargetView(frame);
		this.svtPanel = new SvtActualView(frame);
		this.svtFilterPanel = new SvtCompareView.SvtFilterPanel(frame);
		this.setLayout(new BorderLayout());
		this.setSize(550, 650);
		this.add(getJScrollPane(getPanelContent(frame)), BorderLayout.CENTER);
	}

	/**
	 * Each child takes one row of a single column, rows 0 to 3 with 5-pixel insets. Only row 0
	 * sets weightx = 1.0, but GridBagLayout gives the whole column that weight, so every
	 * HORIZONTAL-filled row stretches to the full width.
	 */
	private JPanel getPanelContent(final Frame frame) {
		final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.ipadx = 0;
		gridBagConstraints1.ipady = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.weightx = 1.0;

		final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.ipadx = 0;
		gridBagConstraints2.ipady = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;

		final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.ipadx = 0;
		gridBagConstraints3.ipady = 0;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;

		final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 3;
		gridBagConstraints4.ipadx = 0;
		gridBagConstraints4.ipady = 0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;

		// The last row, row 4, gets weighty = 1.0 and fill BOTH, so it takes all spare height and
		// keeps rows 0 to 3 packed at the top.
		final GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 4;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;

		final JPanel result = new JPanel();
		result.setLayout(new GridBagLayout());
		result.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		result.add(this.svtPanel, gridBagConstraints1);
		result.add(this.kisPanel, gridBagConstraints2);
		result.add(this.codingPanel, gridBagConstraints3);
		result.add(this.svtFilterPanel, gridBagConstraints4);
		// An empty spacer panel fills that stretching last row.
		result.add(new JPanel(), gridBagConstraints5);
		return result;
	}

	/**
	 * Vertical scrolling appears only when the stacked rows are taller than the viewport;
	 * horizontal scrolling is never shown.
	 */
	private JScrollPane getJScrollPane(final JPanel panelContent) {
		if (this.jScrollPane == null)
			this.jScrollPane = new JScrollPane(panelContent, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		return this.jScrollPane;
	}

	public SvtTargetView getSvtTargetView() {
		return this.kisPanel;
	}

	public SvtActualView getSvtActualView() {
		return this.svtPanel;
	}

	public SvtCompareView.SvtFilterPanel getSvtFilterPanel() {
		return this.svtFilterPanel;
	}

	/**
	 * Base for the pluggable coding action panel. A subclass decides which concrete controller
	 * type its setController accepts.
	 */
	public abstract static class AbstractCodingActionView extends AbstractView {
		public AbstractCodingActionView(final Frame owner, final String title) {
			super(owner, title);
		}

		public abstract void setController(final AbstractController controller);

	}

	/**
	 * The default action panel has five buttons and a parallel checkbox placed at fixed pixel
	 * positions, plus two menu items. Each button or menu item is bound to one of five Action
	 * instances.
	 */
	public static class CodingPanel extends AbstractCodingActionView {

		private JCheckBox jCheckBoxParallel;

		/**
		 * Declared as the interface, but setController only accepts a CodingController instance.
		 * It stays null until setController runs, and every action dereferences it.
		 */
		private ICodingController controller;

		/**
		 * The Action objects are created once per panel. Because a button and a menu item built
		 * from the same Action follow its enabled state, disabling actionCode also disables both
		 * jButtonCodieren and jMenuItemCodieren.
		 */
		private final Action actionCode = new CodeAction();
		private final Action actionCodeNcd = new CodeNCDAction();
		private final Action actionReadCps = new ReadCpsAction();
		private final Action actionReadCodingdata = new ReadCodingdataAction();
		private final Action actionCodeDeliverystate = new CodeDeliverystateAction();

		private JButton jButtonCodieren;
		private JButton jButtonNCDCode;
		private JButton jButtonCPS;
		private JButton jButtonCodierdatenRead;
		private JButton jButtonAnlieferCode;

		/**
		 * These menu items are built from the shared actions but never added to this panel;
		 * callers fetch them through the getters to place them elsewhere.
		 */
		private JMenuItem jMenuItemCodieren;
		private JMenuItem jMenuItemCodierdatenRead;

		public CodingPanel(final Frame frame) {
			super(frame, Messages.getString("CodingView.COD"));
			this.initialize();
		}

		private void initialize() {
			// With a null layout the setBounds calls in the getters fix every child's position.
			// The preferred width of 1 lets the parent grid decide the width, and the height of
			// 105 fits the lowest child, which ends at y = 80 + 16 = 96.
			this.setLayout(null);
			this.setMinimumSize(new Dimension(1, 105));
			this.setPreferredSize(new Dimension(1, 105));
			this.add(getJButtonCodieren(), null);
			this.add(getJButtonCodierdatenRead(), null);
			this.add(getJButtonNCDCode(), null);
			this.add(getJButtonAnlieferCode(), null);
			this.add(getJButtonCPS(), null);
			this.add(getJCheckBoxParallel(), null);

			this.jMenuItemCodieren = new JMenuItem(this.actionCode);
			this.jMenuItemCodierdatenRead = new JMenuItem(this.actionReadCodingdata);
		}

		@Override
		public void setController(final AbstractController controller) {
			// Any other AbstractController subtype, or null, is rejected with an
			// IllegalArgumentException before the field is touched.
			if (!(controller instanceof CodingController))
				throw new IllegalArgumentException("Invalid controller type");
			this.controller = (CodingController) controller;
			// Registers this panel back with the controller, so the panel and the controller each
			// hold a reference to the other.
			this.controller.setView(this);
		}

		/**
		 * Lazy getters, each called once from initialize; the setName setters further down rely on
		 * these fields already being non-null.
		 */
		private JButton getJButtonCodieren() {
			if (this.jButtonCodieren == null) {
				this.jButtonCodieren = new JButton();
				this.jButtonCodieren.setAction(this.actionCode);
				this.jButtonCodieren.setBounds(10, 20, 81, 21);
			}
			return this.jButtonCodieren;
		}

		private JButton getJButtonCodierdatenRead() {
			if (this.jButtonCodierdatenRead == null) {
				this.jButtonCodierdatenRead = new JButton();
				this.jButtonCodierdatenRead.setAction(this.actionReadCodingdata);
				this.jButtonCodierdatenRead.setBounds(95, 20, 126, 21);
			}
			return this.jButtonCodierdatenRead;
		}

		private JButton getJButtonNCDCode() {
			if (this.jButtonNCDCode == null) {
				this.jButtonNCDCode = new JButton();
				this.jButtonNCDCode.setAction(this.actionCodeNcd);
				this.jButtonNCDCode.setBounds(225, 20, 101, 21);
			}
			return this.jButtonNCDCode;
		}

		private JButton getJButtonAnlieferCode() {
			if (this.jButtonAnlieferCode == null) {
				this.jButtonAnlieferCode = new JButton();
				this.jButtonAnlieferCode.setAction(this.actionCodeDeliverystate);
				this.jButtonAnlieferCode.setBounds(10, 50, 186, 21);
			}
			return this.jButtonAnlieferCode;
		}

		private JButton getJButtonCPS() {
			if (this.jButtonCPS == null) {
				this.jButtonCPS = new JButton();
				this.jButtonCPS.setAction(this.actionReadCps);
				this.jButtonCPS.setBounds(new Rectangle(200, 50, 126, 21));
			}
			return this.jButtonCPS;
		}

		/**
		 * The checkbox state is read only when a coding action runs, so toggling it affects the
		 * next run and not one already in progress.
		 */
		private JCheckBox getJCheckBoxParallel() {
			if (this.jCheckBoxParallel == null) {
				this.jCheckBoxParallel = new JCheckBox();
				this.jCheckBoxParallel.setBounds(new Rectangle(10, 80, 176, 16));
				this.jCheckBoxParallel.setText(Messages.getString("CodingView.PTA"));
			}
			return this.jCheckBoxParallel;
		}

		public JMenuItem getMenuItemCodieren() {
			return this.jMenuItemCodieren;
		}

		public JMenuItem getMenuItemCodierdatenRead() {
			return this.jMenuItemCodierdatenRead;
		}

		/**
		 * Assigns only the component name used for lookup; the name is not the visible label,
		 * which comes from the Action or setText.
		 */
		public void setNameButtonCodieren(String value) {
			this.jButtonCodieren.setName(value);
		}

		public void setNameButtonNCDCode(String value) {
			this.jButtonNCDCode.setName(value);
		}

		public void setNameButtonCodierdatenRead(String value) {
			this.jButtonCodierdatenRead.setName(value);
		}

		public void setNameButtonCPS(String value) {
			this.jButtonCPS.setName(value);
		}

		public void setNameButtonAnlieferCode(String value) {
			this.jButtonAnlieferCode.setName(value);
		}

		public void setNameCheckboxParallel(String value) {
			this.jCheckBoxParallel.setName(value);
		}
		
		public void setNameMenuItemCodieren(String value) {
			this.jMenuItemCodieren.setName(value);
		}

		public void setNameMenuItemCodierdatenRead(String value) {
			this.jMenuItemCodierdatenRead.setName(value);
		}
		
		
		/**
		 * Delivery-state coding: the same preconditions as CodeAction, but it sends
		 * CodingType.SHIPMENT and takes its report line from Messages.
		 */
		private class CodeDeliverystateAction extends AbstractGuiProgressAction {
			public CodeDeliverystateAction() {
				super(550, 350, true);
				this.putValue(Action.NAME, Messages.getString("CodingView.AZC"));
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.AZC1"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				// The coding actions check both the connection and FA activation; the two read
				// actions below check only the connection.
				CodingPanel.this.controller.checkConnection();
				CodingPanel.this.controller.checkFaActivated();
			}

			@Override
			protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
				monitor.addReport(Messages.getString("CodingView.report.codieren"));
				// The parallel flag is passed as the controller's parallelTLs argument.
				CodingPanel.this.controller.code(CodingType.SHIPMENT, monitor, CodingPanel.this.jCheckBoxParallel.isSelected());
			}
		}

		private class CodeAction extends AbstractGuiProgressAction {
			public CodeAction() {
				super(550, 350, true);
				this.putValue(Action.NAME, Messages.getString("CodingView.3"));
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.3"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				CodingPanel.this.controller.checkConnection();
				CodingPanel.this.controller.checkFaActivated();
			}

			@Override
			protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
				// The report header here is a literal string, not a Messages lookup like the one
				// in the delivery-state action.
				monitor.addReport("Transaktions-Report:       Aktion: Codieren\n");
				CodingPanel.this.controller.code(CodingType.FA, monitor, CodingPanel.this.jCheckBoxParallel.isSelected());
			}
		}

		private class CodeNCDAction extends AbstractGuiProgressAction {
			public CodeNCDAction() {
				super(550, 350, true);
				this.putValue(Action.NAME, Messages.getString("CodingView.NCD"));
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.NCD"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				CodingPanel.this.controller.checkConnection();
				CodingPanel.this.controller.checkFaActivated();
			}

			@Override
			protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
				monitor.addReport("Transaktions-Report:       Aktion: NCD Codieren\n");
				CodingPanel.this.controller.code(CodingType.NCD_PROVIDED, monitor, CodingPanel.this.jCheckBoxParallel.isSelected());
			}
		}

		/**
		 * The read actions use the no-argument base constructor, unlike the three coding actions,
		 * which pass (550, 350, true).
		 */
		private class ReadCpsAction extends AbstractGuiProgressAction {
			public ReadCpsAction() {
				super();
				this.putValue(Action.NAME, Messages.getString("CodingView.CL"));
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.CL"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				CodingPanel.this.controller.checkConnection();
			}

			@Override
			protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
				monitor.addReport("Transaktions-Report:       Aktion: CPS lesen\n");
				CodingPanel.this.controller.readCps(monitor);
			}
		}

		private class ReadCodingdataAction extends AbstractGuiProgressAction {
			public ReadCodingdataAction() {
				super();
				this.putValue(Action.NAME, Messages.getString("CodingView.5"));
				this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("CodingView.5"));
			}

			@Override
			protected void beforeDoActionPerformed() throws EsysException {
				super.beforeDoActionPerformed();
				CodingPanel.this.controller.checkConnection();
			}

			@Override
			protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
				monitor.addReport("Transaktions-Report:       Aktion: Codierdaten lesen\n");
				CodingPanel.this.controller.readCodingdata(monitor);
			}
		}

		/**
		 * @return the actionCode
		 */
		public final Action getActionCode() {
			return this.actionCode;
		}

		/**
		 * @return the actionCodeNcd
		 */
		public final Action getActionCodeNcd() {
			return this.actionCodeNcd;
		}

		/**
		 * @return the actionCodeDeliverystate
		 */
		public final Action getActionCodeDeliverystate() {
			return this.actionCodeDeliverystate;
		}

		/**
		 * @return the actionReadCodingdata
		 */
		public final Action getActionReadCodingdata() {
			return this.actionReadCodingdata;
		}

		/**
		 * @return the actionReadCps
		 */
		public final Action getActionReadCps() {
			return this.actionReadCps;
		}
	}

}
