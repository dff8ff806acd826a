/*
 * Collects the inputs of an SVK preview and returns them through getters. The inputs are the
 * I-step, the alternative I-step, BN-TN variants, diagnostic addresses and one of four calculation
 * strategies chosen with radio buttons. Free-text lists are split on commas, semicolons and
 * blanks, and the addresses are parsed as hex bytes. The Generate button runs a progress action
 * that calls the controller's prepareSvkPreview in its before-hook and then generateSvkPreview
 * with the progress monitor. A SwlCockpitController is handed this view through setView in the
 * constructor.
 */
package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Panel of the SVK preview through the SWL cockpit: the I-step, an alternative I-step, how the
 * preview is calculated (BN-TN variants, vehicle order, diagnostic addresses) and its inputs.
 */
public class SwlCockpitView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * What the SVK preview is calculated from.
	 */
	public enum SvkPreviewCalculationStrategy {
		useBntnVariants,
		useVehicleoOderAndBntn,
		useDiagnosticAddresses,
		useVehicleOrder
	}

	/**
	 * Transient so the controller is left out when the view is serialized.
	 */
	private final transient ISwlCockpitController controller;

	private final JTextField iLevelField = new JTextField(20);

	private final JTextField alternativeILevelField = new JTextField(20);

	private final JTextField bntnVariantsField = new JTextField(30);

	private final JTextField diagnosticAddressesField = new JTextField(30);

	private final JRadioButton bntnRadio = new JRadioButton(Messages.getString("SwlCockpitView.strategy.bntn"));

	private final JRadioButton orderAndBntnRadio = new JRadioButton(Messages.getString("SwlCockpitView.strategy.orderAndBntn"));

	private final JRadioButton diagAddressRadio = new JRadioButton(Messages.getString("SwlCockpitView.strategy.diagAddresses"));

	private final JRadioButton orderRadio = new JRadioButton(Messages.getString("SwlCockpitView.strategy.order"));

	/**
	 * @param controller
	 *            the controller of the preview; if it is a {@link SwlCockpitController}, this view
	 *            is set as its view
	 */
	public SwlCockpitView(final Frame frame, final ISwlCockpitController controller) {
		super(frame, Messages.getString("SwlCockpitView.title"));
		this.controller = controller;
		if (controller instanceof SwlCockpitController) {
			((SwlCockpitController) controller).setView(this);
		}
		final ButtonGroup group = new ButtonGroup();
		group.add(bntnRadio);
		group.add(orderAndBntnRadio);
		group.add(diagAddressRadio);
		group.add(orderRadio);
		// The order strategy is preselected, and it is also what getCalculationStrategy returns
		// when none of the other three is selected.
		orderRadio.setSelected(true);
		// Zero rows lets the grid grow as needed in two columns. Each label sits left of its
		// field, the four radio buttons fill two rows, and the empty label pushes the Generate
		// button into the right column.
		final JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
		panel.add(new JLabel(Messages.getString("SwlCockpitView.iLevel")));
		panel.add(iLevelField);
		panel.add(new JLabel(Messages.getString("SwlCockpitView.alternativeILevel")));
		panel.add(alternativeILevelField);
		panel.add(orderRadio);
		panel.add(orderAndBntnRadio);
		panel.add(bntnRadio);
		panel.add(diagAddressRadio);
		panel.add(new JLabel(Messages.getString("SwlCockpitView.bntnVariants")));
		panel.add(bntnVariantsField);
		panel.add(new JLabel(Messages.getString("SwlCockpitView.diagAddresses")));
		panel.add(diagnosticAddressesField);
		panel.add(new JLabel());
		panel.add(new JButton(new GenerateAction()));
		add(panel);
	}

	/**
	 * Returns an empty string when the field holds only blanks.
	 */
	public String getILevel() {
		return iLevelField.getText().trim();
	}

	public String getAlternativILevel() {
		return alternativeILevelField.getText().trim();
	}

	/**
	 * @return the BN-TN variants entered, separated by commas, semicolons or blanks
	 */
	public String[] getBntnVariants() {
		final List<String> result = new ArrayList<>();
		// A leading separator makes split return an empty first element, which the isEmpty check
		// drops. For example, " A, B;C" yields "", "A", "B", "C" and then the array {A, B, C}.
		for (String part : bntnVariantsField.getText().split("[,;\\s]+")) {
			if (!part.isEmpty()) {
				result.add(part);
			}
		}
		return result.toArray(new String[0]);
	}

	/**
	 * @return the diagnostic addresses entered in hex, separated by commas, semicolons or blanks
	 * @throws EsysException
	 *             G256 if an entry is no address 00..FF
	 */
	public byte[] getDiagnosticAddresses() throws EsysException {
		final List<Integer> values = new ArrayList<>();
		for (String part : diagnosticAddressesField.getText().split("[,;\\s]+")) {
			if (!part.isEmpty()) {
				try {
					// An optional 0x or 0X prefix is stripped before parsing in base 16, so "0x1A"
					// gives 26 and "F1" gives 241. parseInt also accepts a leading sign, so "-1"
					// parses to -1.
					final int value = Integer.parseInt(part.startsWith("0x") || part.startsWith("0X") ? part.substring(2) : part, 16);
					// Rejects values outside one byte, such as -1 from a signed entry or 0x100
					// (256).
					if (value < 0 || value > 0xFF) {
						throw new EsysException("G256");
					}
					values.add(value);
				} catch (NumberFormatException e) {
					throw new EsysException("G256");
				}
			}
		}
		final byte[] result = new byte[values.size()];
		for (int i = 0; i < result.length; i++) {
			// The cast keeps the low eight bits, so address 0xF1 (241) is stored as -15. Readers
			// must mask with 0xFF to get 241 back.
			result[i] = (byte) values.get(i).intValue();
		}
		return result;
	}

	/**
	 * The radio buttons are checked in a fixed order, and the ButtonGroup lets only one of them be
	 * selected at a time.
	 */
	public SvkPreviewCalculationStrategy getCalculationStrategy() {
		if (bntnRadio.isSelected()) {
			return SvkPreviewCalculationStrategy.useBntnVariants;
		}
		if (orderAndBntnRadio.isSelected()) {
			return SvkPreviewCalculationStrategy.useVehicleoOderAndBntn;
		}
		if (diagAddressRadio.isSelected()) {
			return SvkPreviewCalculationStrategy.useDiagnosticAddresses;
		}
		return SvkPreviewCalculationStrategy.useVehicleOrder;
	}

	/**
	 * Action of the Generate button: preparation runs in the before-hook, and generation runs in
	 * the monitored step with the progress monitor.
	 */
	private class GenerateAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		GenerateAction() {
			putValue(NAME, Messages.getString("SwlCockpitView.generate"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			// Runs after the base class's own before-hook, so the base steps come first.
			controller.prepareSvkPreview();
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Passes the monitor on so the controller can report the progress of the generation.
			controller.generateSvkPreview(monitor);
		}
	}
}
