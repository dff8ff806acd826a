package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Shows the integration levels (I-steps) stored in the VCM: shipment, last and current. It
 * listens to the VCM logic and shows the levels as soon as they have been read.
 */
public class VCMIStufeView extends AbstractView implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private final JTextField shipmentTextField = new JTextField(20);

	private final JTextField lastTextField = new JTextField(20);

	private final JTextField currentTextField = new JTextField(20);

	public VCMIStufeView(final Frame frame) {
		super(frame, Messages.getString("VCMIStufeView.title"));
		lastTextField.setEditable(false);
		currentTextField.setEditable(false);
		final JPanel panel = new JPanel(new GridLayout(3, 2, 10, 5));
		panel.add(new JLabel(Messages.getString("VCMIStufeView.shipment")));
		panel.add(shipmentTextField);
		panel.add(new JLabel(Messages.getString("VCMIStufeView.last")));
		panel.add(lastTextField);
		panel.add(new JLabel(Messages.getString("VCMIStufeView.current")));
		panel.add(currentTextField);
		add(panel);
	}

	public JTextField getShipmentTextField() {
		return shipmentTextField;
	}

	public JTextField getLastTextField() {
		return lastTextField;
	}

	public JTextField getCurrentTextField() {
		return currentTextField;
	}

	/**
	 * Shows the integration levels when the VCM logic gets them as its model.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if (AbstractLogicCommon.CHANGE_PROPERTY_MODEL.equals(evt.getPropertyName())
				&& evt.getNewValue() instanceof IntegrationLevels) {
			final IntegrationLevels levels = (IntegrationLevels) evt.getNewValue();
			SwingUtilities.invokeLater(() -> {
				shipmentTextField.setText(levels.getShipment());
				lastTextField.setText(levels.getLast());
				currentTextField.setText(levels.getCurrent());
			});
		}
	}
}
