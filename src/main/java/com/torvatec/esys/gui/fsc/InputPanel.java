/*
 * Lays out the four SWT parameter fields in a grid and returns their text trimmed. It keeps the
 * FSCCommonController it was built for, so that controller can be reached through the panel. The
 * fields only check their own text format; range checks happen where the texts are parsed.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Input of the SWT parameters: diagnostic address (hex), base variant, application number (hex)
 * and upgrade index (hex) of the SWT application to act on.
 */
public class InputPanel extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * transient keeps the controller out of serialization of the panel.
	 */
	private final transient FSCCommonController controller;

	/**
	 * Diagnostic address, application number and upgrade index use HexStringFormat; the base
	 * variant field uses DefaultFormat instead.
	 */
	private final ValidatingTextField jTextFieldDiag = new ValidatingTextField(new HexStringFormat(1, 2));

	private final ValidatingTextField jTextFieldBasis = new ValidatingTextField(new DefaultFormat(32));

	private final ValidatingTextField jTextFieldSoftID = new ValidatingTextField(new HexStringFormat(1, 4));

	private final ValidatingTextField jTextFieldUpgradeIdx = new ValidatingTextField(new HexStringFormat(1, 2));

	public InputPanel(final Frame frame, final String title, final FSCCommonController controller) {
		super(frame, title);
		this.controller = controller;
		// Two rows of four cells hold two label and field pairs per row, with 10 pixels between
		// columns and 5 between rows.
		final JPanel fields = new JPanel(new GridLayout(2, 4, 10, 5));
		fields.add(new JLabel("Diagnostic address (hex):"));
		fields.add(jTextFieldDiag);
		fields.add(new JLabel("Base variant:"));
		fields.add(jTextFieldBasis);
		fields.add(new JLabel("Application number (hex):"));
		fields.add(jTextFieldSoftID);
		fields.add(new JLabel("Upgrade index (hex):"));
		fields.add(jTextFieldUpgradeIdx);
		add(fields);
		// Width 690 is only the preferred size; the height is 70 in both sizes, which fits the two
		// grid rows.
		setMinimumSize(new Dimension(10, 70));
		setPreferredSize(new Dimension(690, 70));
	}

	public FSCCommonController getController() {
		return controller;
	}

	/**
	 * Each getter returns the field text without leading or trailing blanks, so an empty field
	 * gives an empty string.
	 */
	public String getDiagAdress() {
		return jTextFieldDiag.getText().trim();
	}

	public String getBasisVariant() {
		return jTextFieldBasis.getText().trim();
	}

	public String getApplicationId() {
		return jTextFieldSoftID.getText().trim();
	}

	public String getUpgradeIndex() {
		return jTextFieldUpgradeIdx.getText().trim();
	}

	public ValidatingTextField getJTextFieldDiag() {
		return jTextFieldDiag;
	}

	public ValidatingTextField getJTextFieldBasis() {
		return jTextFieldBasis;
	}

	public ValidatingTextField getJTextFieldSoftID() {
		return jTextFieldSoftID;
	}

	public ValidatingTextField getJTextFieldUpgradeIdx() {
		return jTextFieldUpgradeIdx;
	}
}
