/*
 * Swing panel for the SFA module that arranges an injected SVT file panel, a VIN row with a read
 * button, a tabbed pane and an SFA tree view, with a status panel below. Callers inject the
 * controller and sub-panels through the setters and then call init, which builds the layout from
 * them. The VIN text field and button are created lazily on first access, and the read-VIN action
 * forwards to whichever of the two supported controller types was set. getVinFromTextField and
 * warnAboutTokenDeletion report failure or cancellation by throwing, so callers stop their flow on
 * an exception.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.sfa.controller.SfaComfortModuleController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertModuleController;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class CommonSfaModuleView extends AbstractView{

	private static final long serialVersionUID = 679889551248404509L;		

	/**
	 * Must be an SfaExpertModuleController or SfaComfortModuleController; any other type, or null,
	 * makes the read-VIN button throw IllegalArgumentException.
	 */
	private AbstractController controller;

	private ReadFileNamePanel svtFileHandlingPanel;

	private ValidatingTextField vinTextField;

	private JButton readVinButton;

	private SfaTreeView svtView;
	
	private JTabbedPane tabbedPane;
	
    private StatusPanel statusPanel;

    public CommonSfaModuleView(Frame frame) {
		super(frame);
	}

	/**
	 * The setters must all run before init, which reads the file panel, the tree view and the
	 * status panel.
	 */
	public void setController(AbstractController sfaComfortController) {
		this.controller = sfaComfortController;
	}

	public void setSvtFileHandlingPanel(final ReadFileNamePanel svtFileNamePanel) {
		this.svtFileHandlingPanel = svtFileNamePanel;
	}

	public void setSvtView(final SfaTreeView view) {
		this.svtView = view;
	}

	public void setStatusPanel(final StatusPanel statusPanel) {
		this.statusPanel = statusPanel;
	}

	public void setVin(final String vin) {
		this.getVinTextField().setText(vin);
	}

	/**
	 * Created on first call and then reused, so tabs added before or after init end up in the same
	 * pane shown in the operation panel.
	 */
	public final JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane();
		}
		return tabbedPane;
	}

	protected ReadFileNamePanel getSvtFileHandlingPanel() {
		return svtFileHandlingPanel;
	}

	protected SfaTreeView getSvtView() {
		return svtView;
	}

	/**
	 * Dereferences statusPanel directly, so init fails if setStatusPanel was not called.
	 */
	protected JPanel getStatusPanel() {
		return statusPanel.getPanel();
	}

	public String getVinFromTextField() throws EsysException {
		final String text = getVinTextField().getText();
		// Both an empty field and one flagged invalid by its format are rejected; the error G085
		// carries the typed text and the expected VIN pattern.
		if (text.isEmpty() || getVinTextField().isInvalid()) {
			// The cast holds because getVinTextField always builds the field with a VinlongFormat.
			VinlongFormat format = (VinlongFormat) getVinTextField().getFormat();
			throw new EsysException("G085", new Object[] { text, format.getPattern() });
		}
		return text;
	}

	public void warnAboutTokenDeletion() throws UserCanceledException {
		// Only a yes answer returns normally; a no or a closed dialog becomes a
		// UserCanceledException.
		if (!DialogUtil.askForConfirmationYesNo("G275", null, Messages.getString("Dialog.title.warning"), getFrame(), null)) {
			throw new UserCanceledException();
		}
	}

	public void init() {
		this.setLayout(new BorderLayout());
		this.add(getMainPanel(), BorderLayout.CENTER);
		this.add(getStatusPanel(), BorderLayout.SOUTH);
	}

	private JPanel getMainPanel() {
		final JPanel jPanelMain = new JPanel();
		jPanelMain.setPreferredSize(new Dimension(1000, 600));

		// One row, two equal columns: controls on the left, SFA tree on the right.
		jPanelMain.setLayout(new GridLayout(1, 2));
		final JPanel componentsPanel = getOperationPanel();
		jPanelMain.add(componentsPanel);
		jPanelMain.add(getSvtView());
		return jPanelMain;
	}

	private JPanel getOperationPanel() {
		final JPanel actionPanel = new JPanel();

		actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.Y_AXIS));
		actionPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		actionPanel.add(getCommonOperationPanel());
		actionPanel.add(getTabbedPane());

		return actionPanel;
	}

	private JPanel getCommonOperationPanel() {
		final JPanel commonJPanel = new JPanel();
		commonJPanel.setLayout(new BoxLayout(commonJPanel, BoxLayout.Y_AXIS));

		commonJPanel.add(getSvtFileHandlingPanel());
		commonJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		commonJPanel.add(getVinPanel());
		commonJPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		return commonJPanel;
	}

	private JPanel getVinPanel() {
		final JLabel vin = new JLabel("VIN:");
		vin.setBorder(new EmptyBorder(0,5,0,20));
		vin.setMaximumSize(new Dimension(74, 21));
		vin.setMinimumSize(new Dimension(74, 21));
		vin.setPreferredSize(new Dimension(74, 21));

		final JPanel jPanel = new JPanel();
		// The 21-pixel maximum height keeps the vertical BoxLayout of the parent from stretching
		// this row.
		jPanel.setMaximumSize(new Dimension(5000, 21));
		final BoxLayout jPanelLayout = new BoxLayout(jPanel, BoxLayout.X_AXIS);
		jPanel.setLayout(jPanelLayout);
		jPanel.add(vin);
		jPanel.add(getVinTextField());
		jPanel.add(Box.createRigidArea(new Dimension(7, 20)));
		jPanel.add(getReadVinButton());
		return jPanel;
	}

	/**
	 * Lazy creation lets setVin and getVinFromTextField work even before init has placed the
	 * field.
	 */
	private ValidatingTextField getVinTextField() {
		if (vinTextField == null) {
			int fieldLength = 120;
			vinTextField = new ValidatingTextField(new VinlongFormat(), true);
			vinTextField.setPreferredSize(new Dimension(fieldLength, 21));
			vinTextField.setMinimumSize(new Dimension(fieldLength, 21));
			vinTextField.setMaximumSize(new Dimension(fieldLength, 21));
		}
		return vinTextField;
	}

	private JButton getReadVinButton() {
		if (readVinButton == null) {
			readVinButton = new JButton();
			int vinButtonLength = 120;
			readVinButton.setPreferredSize(new Dimension(vinButtonLength, 21));
			readVinButton.setAction(new ReadVinAction());
		}
		return readVinButton;
	}

	/**
	 * Uses the field directly, not the lazy getter, so call it only after init (or setVin) has
	 * created the field; setNameReadVinButton likewise needs init to have created the button.
	 */
	public void setNameVinTextfield(String name) {
		this.vinTextField.setName(name);
	}
	
	public void setNameReadVinButton(String name) {
		this.readVinButton.setName(name);
	}

	private class ReadVinAction extends AbstractGuiAction {

		private static final long serialVersionUID = -8831045949139112657L;

		public ReadVinAction() {
			putValue(NAME, Messages.getString("TalExecutionFilesView.vinButton.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionFilesView.vinButton.description"));
			setEnabled(true);
		}

		/**
		 * Runs the read on the controller chosen by its runtime type; the progress monitor is not
		 * passed on.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
			if (controller instanceof SfaExpertModuleController) {
				final SfaExpertModuleController expertModuleController = (SfaExpertModuleController) CommonSfaModuleView.this.controller;
				expertModuleController.readVinFromVCM();
			} else if (controller instanceof SfaComfortModuleController) {
				final SfaComfortModuleController comfortModuleController = (SfaComfortModuleController) CommonSfaModuleView.this.controller;
				comfortModuleController.readVinFromVCM();
			} else {
				throw new IllegalArgumentException();
			}
		}
	}
}
