/*
 * Edits a SvtFilterSettings object in place. The constructor builds a two-column grid of checkbox
 * and field pairs, adding one checkbox per key of the settings' ECU info map, then load copies the
 * settings into the widgets. OK runs apply and hides; Cancel only hides, so the settings change
 * only on OK. load runs only in the constructor, so reopening the same instance shows edits that
 * were cancelled rather than the stored settings.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog to edit the {@link SvtFilterSettings} of the SVT comparison tree. OK writes the entries
 * into the settings, Cancel leaves them unchanged.
 */
public class DialogSvtFilter extends DialogEscape {

	private static final long serialVersionUID = 1L;

	/**
	 * First combo entry, meaning no process class restriction; load shows it for a null setting
	 * and apply turns it back into null.
	 */
	private static final String ALL = "*";

	private final transient SvtFilterSettings settings;

	private final JCheckBox processClassEnabled = new JCheckBox(Messages.getString("DialogSvtFilter.processClass"));

	private final JComboBox<Object> processClassBox = new JComboBox<>();

	private final JCheckBox busInfoEnabled = new JCheckBox(Messages.getString("DialogSvtFilter.busInfo"));

	private final JTextField busTypesField = new JTextField(20);

	private final JCheckBox ecuInfoEnabled = new JCheckBox(Messages.getString("DialogSvtFilter.ecuInfo"));

	/**
	 * A LinkedHashMap keeps the checkboxes in the order the settings' keys were read.
	 */
	private final Map<String, JCheckBox> ecuInfoBoxes = new LinkedHashMap<>();

	public DialogSvtFilter(final Frame frame, final boolean modal, final SvtFilterSettings settings) {
		super(frame, modal);
		this.settings = settings;
		setTitle(Messages.getString("DialogSvtFilter.title"));
		processClassBox.addItem(ALL);
		for (TProcessClass pc : TProcessClass.values()) {
			processClassBox.addItem(pc);
		}
		final JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(processClassEnabled);
		fields.add(processClassBox);
		fields.add(busInfoEnabled);
		fields.add(busTypesField);
		fields.add(ecuInfoEnabled);
		// An empty cell keeps the two-column pairs aligned; the empty label at 727 likewise
		// indents each ECU info checkbox into the right column.
		fields.add(new JLabel());
		// Keys are read once here; a key added to the settings later gets no checkbox.
		for (String info : settings.getAllowEcuInfo().keySet()) {
			final JCheckBox box = new JCheckBox(info);
			ecuInfoBoxes.put(info, box);
			fields.add(new JLabel());
			fields.add(box);
		}
		final JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> {
			apply();
			setVisible(false);
		});
		final JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> setVisible(false));
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		load();
		pack();
		centerDialog();
	}

	private void load() {
		processClassEnabled.setSelected(settings.isInfoHiddenAndProcessclassFilterEnabled());
		processClassBox.setSelectedItem(settings.getAllowProcessClass() == null ? ALL : settings.getAllowProcessClass());
		busInfoEnabled.setSelected(settings.isFilterBusInfoEnabled());
		busTypesField.setText(String.join(", ", settings.getAllowBusInfo()));
		ecuInfoEnabled.setSelected(settings.isFilterEcuInfoEnabled());
		for (Map.Entry<String, JCheckBox> entry : ecuInfoBoxes.entrySet()) {
			// Only an explicit FALSE clears a box; a true value or a missing key leaves it
			// checked.
			entry.getValue().setSelected(!Boolean.FALSE.equals(settings.getAllowEcuInfo().get(entry.getKey())));
		}
	}

	private void apply() {
		settings.setInfoHiddenAndProcessclassFilterEnabled(processClassEnabled.isSelected());
		final Object pc = processClassBox.getSelectedItem();
		// Any item that is not a TProcessClass, i.e. "*", is stored as null.
		settings.setAllowProcessClass(pc instanceof TProcessClass ? (TProcessClass) pc : null);
		settings.setFilterBusInfoEnabled(busInfoEnabled.isSelected());
		// The list is cleared and rebuilt from the text field, splitting on runs of commas,
		// semicolons and whitespace.
		settings.getAllowBusInfo().clear();
		for (String type : busTypesField.getText().split("[,;\\s]+")) {
			// A leading separator yields an empty first piece, e.g. " K-CAN, MOST" splits into "",
			// "K-CAN", "MOST", and this check drops it; empty text adds nothing.
			if (!type.isEmpty()) {
				settings.getAllowBusInfo().add(type);
			}
		}
		settings.setFilterEcuInfoEnabled(ecuInfoEnabled.isSelected());
		for (Map.Entry<String, JCheckBox> entry : ecuInfoBoxes.entrySet()) {
			// Every checkbox writes an explicit true or false, so after OK each listed key has a
			// value.
			settings.getAllowEcuInfo().put(entry.getKey(), entry.getValue().isSelected());
		}
	}
}
