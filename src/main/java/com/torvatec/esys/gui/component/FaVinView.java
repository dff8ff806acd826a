/*
 * Panel for choosing between the FA of an opened FA file and a VIN typed into a field checked by
 * VinlongFormat. Two radio buttons in one group make the choice, and picking FA makes the VIN
 * field read-only. The read and check buttons work only after their actions have been set through
 * the two setVinController overloads. getValueFaVin collects the choice, the VIN text and, when FA
 * is chosen, the FA list from the file handling controller's model.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.ICheckEcuController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.Messages;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;

/**
 * Chooses whether the FA of the opened FA file or a VIN typed in (or read from the vehicle) is
 * used.
 */
public class FaVinView extends AbstractView {

    private static final long serialVersionUID = 5209318740116930452L;

    private final JRadioButton faRadioButton = new JRadioButton("FA");
    private final JRadioButton vinRadioButton = new JRadioButton("VIN");
    /**
     * Holds the typed or read VIN; VinlongFormat checks the text.
     */
    private final ValidatingTextField vinTextField = new ValidatingTextField(new VinlongFormat(), true);
    private final JButton readVinButton = new JButton();
    private final JButton checkVinButton = new JButton();
    /**
     * May stay null; getValueFaVin then returns no FA list even when FA is chosen.
     */
    private DefaultFileHandlingController controllerFileHandlingFa;

    public FaVinView(Frame frame) {
        super(frame);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBorder(BorderFactory.createTitledBorder(Messages.getString("FaVinView.title")));
        ButtonGroup group = new ButtonGroup();
        group.add(faRadioButton);
        group.add(vinRadioButton);
        // VIN is chosen at start; setSelected fires no action event, so the field stays editable
        // as it was created.
        vinRadioButton.setSelected(true);
        // Wide enough for the 17 characters of a VIN.
        vinTextField.setColumns(17);
        // Switching only changes whether the field can be edited; the text already typed is kept.
        faRadioButton.addActionListener(e -> vinTextField.setEditable(false));
        vinRadioButton.addActionListener(e -> vinTextField.setEditable(true));
        // Disabled until an action is set; JButton.setAction then takes the enabled state from the
        // action.
        readVinButton.setEnabled(false);
        checkVinButton.setEnabled(false);
        add(faRadioButton);
        add(vinRadioButton);
        add(vinTextField);
        add(readVinButton);
        add(checkVinButton);
    }

    /**
     * The read button reads the VIN through the controller.
     */
    public void setVinController(final IReadEcuController controller) {
        // Replaces any earlier action of the read button; its name comes from the action's init
        // method.
        readVinButton.setAction(new AbstractGuiAction() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void init() {
                putValue(Action.NAME, Messages.getString("FaVinView.readVin"));
            }

            @Override
            protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
                // The connection is checked first, so if that check throws, no reading is tried.
                controller.checkConnection();
                controller.readEcu();
            }
        });
    }

    /**
     * The check button checks the VIN's check digit through the controller.
     */
    public void setVinController(final ICheckEcuController controller) {
        // Replaces any earlier action of the check button.
        checkVinButton.setAction(new AbstractGuiAction() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void init() {
                putValue(Action.NAME, Messages.getString("FaVinView.checkVin"));
            }

            @Override
            protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
                // Checking is left entirely to the controller; the view passes no VIN to it.
                controller.CheckVin();
            }
        });
    }

    public void setControllerFileHandlingFa(DefaultFileHandlingController controller) {
        this.controllerFileHandlingFa = controller;
    }

    public JRadioButton getFaRadioButton() {
        return faRadioButton;
    }

    public JRadioButton getVINRadioButton() {
        return vinRadioButton;
    }

    public ValidatingTextField getVINTextField() {
        return vinTextField;
    }

    /**
     * @return the choice and the VIN shown
     */
    public FaVin getValueFaVin() {
        TFaList fa = null;
        // The FA list is read only when FA is chosen and the controller has a logic; its model is
        // cast to TFaList.
        if (faRadioButton.isSelected() && controllerFileHandlingFa != null && controllerFileHandlingFa.getLogic() != null) {
            fa = (TFaList) controllerFileHandlingFa.getLogic().getModel();
        }
        // vinUsed follows the VIN button, and the field's text is passed even when FA is chosen.
        return new FaVin(vinRadioButton.isSelected(), vinTextField.getText(), fa);
    }

    /**
     * The VIN to use and whether it was given instead of the FA.
     */
    public static final class FaVin {
        /**
         * True when the VIN button was selected at the time of reading.
         */
        private final boolean vinUsed;
        private final String vin;
        private final TFaList fa;

        public FaVin(boolean vinUsed, String vin, TFaList fa) {
            this.vinUsed = vinUsed;
            this.vin = vin;
            this.fa = fa;
        }

        public boolean isVinUsed() {
            return vinUsed;
        }

        public String getVin() {
            return vin;
        }

        /**
         * @return the FA list of the opened FA file when the FA is used, else null
         */
        public TFaList getFa() {
            return fa;
        }

        @Override
        public String toString() {
            // Both cases show the VIN text: vinUsed false with vin "ABC" gives "FA ABC".
            return vinUsed ? "VIN " + vin : "FA " + vin;
        }
    }
}
