/*
 * Lays out the system data options tab as a vertical stack of titled sections: tester,
 * fingerprint, device, then a row with the default button. Each row comes from line(), which gives
 * the label and fields fixed preferred sizes and caps the row's maximum size. The panel is built
 * once, in the constructor through getTabView, and reused afterwards. The getters hand the
 * components to a controller that fills, reads and validates them; this class adds no listeners of
 * its own.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.commons.format.HexStringStartedWith0xFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Options tab with the data of the tester: tester identifier, the id the fingerprint is made of
 * (plant, system supplier or dealer), the programming device and the bus priority.
 */
public class SystemDataTabView extends AbstractCommonTabView {

    private static final long serialVersionUID = 6402715063813393513L;

    /**
     * Preferred size of the first component of every row; the fields that follow in the row use
     * FIELD_SIZE.
     */
    private static final Dimension LABEL_SIZE = new Dimension(190, 21);
    private static final Dimension FIELD_SIZE = new Dimension(160, 21);

    /**
     * ValidatingTextField fields check their text against the given format; plain JTextField
     * fields accept any text.
     */
    private final ValidatingTextField jTextFieldTestereinsatzkennung = new ValidatingTextField(new HexStringFormat(1, 1));
    private final JComboBox jComboBoxTestereinsatzkennung = new JComboBox();
    private final JRadioButton jRadioButtonPlantID = new JRadioButton(Messages.getString("DialogOptions.system.plantId"));
    private final JRadioButton jRadioButtonSupplierID = new JRadioButton(Messages.getString("DialogOptions.system.supplierId"));
    private final JRadioButton jRadioButtonDealerID = new JRadioButton(Messages.getString("DialogOptions.system.dealerId"));
    /**
     * The plant, supplier and dealer ID fields use the same IntegerFormat bounds.
     */
    private final ValidatingTextField jTextFieldPlantId = new ValidatingTextField(new IntegerFormat(0, 65535));
    private final ValidatingTextField jTextFieldSupplierID = new ValidatingTextField(new IntegerFormat(0, 65535));
    private final ValidatingTextField jTextFieldDealerID = new ValidatingTextField(new IntegerFormat(0, 65535));
    private final JComboBox jComboBoxSystemSupplier = new JComboBox();
    /**
     * Made read-only in the constructor, so it only displays a value.
     */
    private final ValidatingTextField jTextFieldFingerprintID = new ValidatingTextField(new HexStringStartedWith0xFormat(6), true);
    private final JTextField jTextFieldProgrammiergratetyp = new JTextField();
    private final JTextField jTextFieldProgrammierGerateSeriennummer = new JTextField();
    private final JTextField jTextFieldBusPrioritat = new JTextField();
    private final JButton jButtonDefaultCodingSettings = new JButton("Default");

    public SystemDataTabView(Frame frame) {
        super(frame);
        // The group lets only one of the three ID radio buttons be selected at a time.
        ButtonGroup group = new ButtonGroup();
        group.add(jRadioButtonPlantID);
        group.add(jRadioButtonSupplierID);
        group.add(jRadioButtonDealerID);
        jTextFieldFingerprintID.setEditable(false);
        // Builds the panel right away; later calls return the same panel.
        getTabView();
    }

    @Override
    public JPanel getTabView() {
        // tabView comes from the superclass and is built only while null, so repeated calls do not
        // add the sections twice.
        if (tabView == null) {
            tabView = new JPanel();
            tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));

            JPanel tester = titled(Messages.getString("DialogOptions.system.tester"));
            tester.add(line(new JLabel(Messages.getString("DialogOptions.system.tek")), jTextFieldTestereinsatzkennung,
                    jComboBoxTestereinsatzkennung));
            tabView.add(tester);

            JPanel fingerprint = titled(Messages.getString("DialogOptions.system.fingerprint"));
            fingerprint.add(line(jRadioButtonPlantID, jTextFieldPlantId));
            fingerprint.add(line(jRadioButtonSupplierID, jTextFieldSupplierID, jComboBoxSystemSupplier));
            fingerprint.add(line(jRadioButtonDealerID, jTextFieldDealerID));
            fingerprint.add(line(new JLabel(Messages.getString("DialogOptions.system.fingerprintId")), jTextFieldFingerprintID));
            tabView.add(fingerprint);

            JPanel device = titled(Messages.getString("DialogOptions.system.device"));
            device.add(line(new JLabel(Messages.getString("DialogOptions.system.deviceType")), jTextFieldProgrammiergratetyp));
            device.add(line(new JLabel(Messages.getString("DialogOptions.system.serialNumber")),
                    jTextFieldProgrammierGerateSeriennummer));
            device.add(line(new JLabel(Messages.getString("DialogOptions.system.busPriority")), jTextFieldBusPrioritat));
            tabView.add(device);

            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
            buttons.add(jButtonDefaultCodingSettings);
            tabView.add(buttons);
        }
        return tabView;
    }

    /**
     * Returns a vertical box with a titled border; setEmtptyBorder from the superclass is applied
     * after the titled border is set.
     */
    private JPanel titled(String title) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(title));
        setEmtptyBorder(panel);
        return panel;
    }

    /**
     * Example: line(label, field, combo) yields a left-aligned row of 190 + 160 + 160 preferred
     * width, each 21 high. The label also takes LABEL_SIZE when it is a radio button.
     */
    private JPanel line(Component label, Component... fields) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        label.setPreferredSize(LABEL_SIZE);
        panel.add(label);
        for (Component field : fields) {
            field.setPreferredSize(FIELD_SIZE);
            panel.add(field);
        }
        // The cap keeps a vertical BoxLayout from stretching the row to fill spare height.
        panel.setMaximumSize(maxDimensionOneLine);
        return panel;
    }

    /**
     * The getters return the live components, so a caller's changes show in the tab directly.
     */
    public ValidatingTextField getJTextFieldTestereinsatzkennung() {
        return jTextFieldTestereinsatzkennung;
    }

    public JComboBox getJComboBoxTestereinsatzkennung() {
        return jComboBoxTestereinsatzkennung;
    }

    public JRadioButton getJRadioButtonPlantID() {
        return jRadioButtonPlantID;
    }

    public JRadioButton getJRadioButtonSupplierID() {
        return jRadioButtonSupplierID;
    }

    public JRadioButton getJRadioButtonDealerID() {
        return jRadioButtonDealerID;
    }

    public ValidatingTextField getJTextFieldPlantId() {
        return jTextFieldPlantId;
    }

    public ValidatingTextField getJTextFieldSupplierID() {
        return jTextFieldSupplierID;
    }

    public ValidatingTextField getJTextFieldDealerID() {
        return jTextFieldDealerID;
    }

    public JComboBox getJComboBoxSystemSupplier() {
        return jComboBoxSystemSupplier;
    }

    public ValidatingTextField getJTextFieldFingerprintID() {
        return jTextFieldFingerprintID;
    }

    public JTextField getJTextFieldProgrammiergratetyp() {
        return jTextFieldProgrammiergratetyp;
    }

    public JTextField getJTextFieldProgrammierGerateSeriennummer() {
        return jTextFieldProgrammierGerateSeriennummer;
    }

    public JTextField getJTextFieldBusPrioritat() {
        return jTextFieldBusPrioritat;
    }

    public JButton getJButtonDefaultCodingSettings() {
        return jButtonDefaultCodingSettings;
    }
}
