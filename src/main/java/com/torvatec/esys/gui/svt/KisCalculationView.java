package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This view is responsible for controlling the SVT-Soll calculation and its algorithm
 *
 */
public class KisCalculationView extends AbstractView {

    private static final long serialVersionUID = 6405217423303917959L;

    /** Button for calculating KIS-Target. */
    private JButton svtSollKisCalculate;

    /** Calculation strategy: SingleFlash. */
    private final JRadioButton strategySingle;

    /** Calculation strategy: CompleteFlash. */
    private final JRadioButton strategyComplete;

    /** Calculation strategy: ConstructionProgress. */
    private final JRadioButton strategyConstruction;

    /** Comboboxfor selecting the KIS-Target. */
    private JComboBox<String> jComboBoxISTUFESOLL;

    /** Comboboxfor selecting the KIS-Bau. */
    private JComboBox<String> jComboBoxISTUFEBau;

    /** Currently selected value for Comboboxfor selecting the KIS-Target. */
    private String selectedISTUFESOLL;

    /** Currently selected value for Comboboxfor selecting the KIS-Bau. */
    private String selectedISTUFEBau;

    /** Availability of I-Levels. Serves for enabling the KIS-Bau ComboBox. */
    private boolean iLevelAvailable = false;

    /** Action "generate target SVT". */
    private final transient Action actionGenerateTargetSvt = new ActionGenerateTargetSvt();

    /** Controller for SVT-Target/Shipment comparison. */
    private transient SvtCompareController controllerSvtCompare;

    /**
     * Constructor for view that allows selecting the SVT-Soll calculation algorithm.
     *
     * @param frame
     */
    public KisCalculationView(Frame frame) {
        // The radio buttons are created before the panel is built because
        // getJPanelCalculationStrategy adds these final fields to a ButtonGroup and places them in
        // the layout.
        super(frame, Messages.getString("SvtTargetView.kiscalculation.title"));
        strategySingle = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.single"));
        strategyComplete = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.complete"));
        strategyConstruction = new JRadioButton(Messages.getString("SvtTargetView.calcstrat.construction"));
        add(getJPanelKisCalculation());
        // This must run after the panel is built. Its setSelected(true) fires the listener, and
        // the listener calls getJComboBoxISTUFEBau, so the combo should already exist.
        setChangeListener(new CalculationStrategySelectionListenter());
    }

    /**
     * PanelKisCalculation.
     *
     * @return
     */
    private JPanel getJPanelKisCalculation() {
        JPanel jPanelComboBoxes = new JPanel();
        jPanelComboBoxes.setLayout(new GridBagLayout());
        // Caps the height at 110 pixels while leaving the width practically unbounded.
        jPanelComboBoxes.setMaximumSize(new Dimension(5000, 110));

        // One constraints object is reused for every cell, so a value set for one cell carries
        // over to the later cells unless it is reassigned.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(1, 5, 1, 5);

        // KIS Bau
        gbc.gridx = 0;
        gbc.gridy = 0;
        jPanelComboBoxes.add(new JLabel(Messages.getString("CodingView.istu.bau")), gbc);

        // Kis Target
        gbc.gridx = 0;
        gbc.gridy = 1;
        jPanelComboBoxes.add(new JLabel(Messages.getString("CodingView.istu.soll")), gbc);

        // Calculate KIS Target
        gbc.gridx = 0;
        gbc.gridy = 2;
        jPanelComboBoxes.add(getJButtonSvtSollCreate(), gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        jPanelComboBoxes.add(getJComboBoxISTUFEBau(), gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        jPanelComboBoxes.add(getJComboBoxISTUFESOLL(), gbc);

        // Only the strategy panel gets weight, so extra space goes to column 2. The panel spans
        // the three rows used by the labels, button and combos.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridheight = 3;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 2;
        gbc.gridy = 0;
        jPanelComboBoxes.add(getJPanelCalculationStrategy(), gbc);

        return jPanelComboBoxes;
    }

    /**
     * Panel for selecting the Calculation strategy.
     *
     * @return
     */
    private JPanel getJPanelCalculationStrategy() {
        // The group keeps at most one strategy selected. Once setChangeListener selects one,
        // exactly one stays selected, because the user cannot deselect a grouped radio button.
        ButtonGroup calculationStrategy = new ButtonGroup();
        calculationStrategy.add(strategySingle);
        calculationStrategy.add(strategyComplete);
        calculationStrategy.add(strategyConstruction);

        JPanel jPanelCalcStrategy = new JPanel();
        jPanelCalcStrategy.setBorder(BorderFactory.createTitledBorder(Messages
                .getString("SvtTargetView.calcstrat.title")));
        jPanelCalcStrategy.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(1, 5, 1, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        jPanelCalcStrategy.add(strategySingle, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        jPanelCalcStrategy.add(strategyComplete, gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        jPanelCalcStrategy.add(strategyConstruction, gbc);
        return jPanelCalcStrategy;
    }

    /**
     * Sets the controller that is responsible for comparison between SVT-actual and SVT-target.
     *
     * @param controller
     */
    public final void setController(SvtCompareController controller) {
        this.controllerSvtCompare = controller;
    }

    /**
     * Sets the listener that reacts on selecting or deselection the radiobuttons of the calculation strategy.
     *
     * @param changeListener
     */
    private final void setChangeListener(ChangeListener changeListener) {
        // The listener is attached before the default selection, so selecting ConstructionProgress
        // below already runs the rule that disables the KIS-Bau combo.
        strategySingle.addChangeListener(changeListener);
        strategyComplete.addChangeListener(changeListener);
        strategyConstruction.addChangeListener(changeListener);
        strategyConstruction.setSelected(true);
    }

    /**
     * Returns the currently selected SVT-Soll calculation strategy.
     *
     * @return
     */
    public SvtCalculationStrategy getCalculationStrategy() {
        // The buttons share a group, so the order of these checks does not change the result. The
        // exception is reached only if no button is selected.
        if (strategyConstruction.isSelected()) {
            return SvtCalculationStrategy.ConstructionProgress;
        } else if (strategyComplete.isSelected()) {
            return SvtCalculationStrategy.CompleteFlash;
        } else if (strategySingle.isSelected()) {
            return SvtCalculationStrategy.SingleFlash;
        } else {
            throw new IllegalArgumentException("Unknown selection of calculation strategy.");
        }
    }

    /**
     * Sets the available I-Levels (i.e. entries of the ComboBoxes).
     *
     * @param iStepTarget
     * @param iStepShipment
     * @param iStepsAvailable
     */
    public final void setIStep(String[] iStepTarget, String[] iStepShipment, boolean iStepsAvailable) {
        // The listener reads this flag later. Storing it first means strategy changes after this
        // call use the new availability.
        iLevelAvailable = iStepsAvailable;
        setIStufe(iStepTarget, iLevelAvailable, jComboBoxISTUFESOLL, selectedISTUFESOLL);
        // Each reload preselects KIS-Bau from the "CurrentVehicleIStep" property, replacing
        // whatever the user picked before. KIS-Target instead keeps the user's last pick.
        selectedISTUFEBau = PropertyManager.getProperty("CurrentVehicleIStep");
        // Same enabling rule as CalculationStrategySelectionListenter. Both places must change
        // together.
        setIStufe(iStepShipment, !strategyConstruction.isSelected() && iLevelAvailable, jComboBoxISTUFEBau,
                selectedISTUFEBau);
    }

    /**
     * Sets the value of the ComboBox.
     *
     * @param stufe array with values that will be referred to I-Level
     * @param enable whether the ComboBox is enabled
     * @param box reference to the ComboBox
     * @param selectedIStep value pointing at the default value for the stufe
     */
    private void setIStufe(String[] stufe, boolean enable, JComboBox box, String selectedIStep) {
        // Relies on the DefaultComboBoxModel installed by the combo getters.
        DefaultComboBoxModel model = (DefaultComboBoxModel) box.getModel();
        model.removeAllElements();
        // Without a match, the first entry is selected. If several entries match, the last one
        // wins because later matches overwrite this index. A null array leaves the combo empty,
        // and an empty array leaves it with no selection. In both cases only the enabled state is
        // updated.
        int selected = 0;
        if (stufe != null) {
            for (int z = 0; z < stufe.length; z++) {
                model.addElement(stufe[z]);
                if (stufe[z].equals(selectedIStep)) {
                    selected = z;
                }
            }
            if (stufe.length > 0) {
                model.setSelectedItem(stufe[selected]);
            }
        }
        box.setEnabled(enable);
    }

    /**
     * Returns the currently selected I-Level in the KIS-Target ComboBox.
     *
     * @return
     */
    public final String getIStufe() {
        // A disabled combo reports null, so callers can tell an unused level apart from a stale
        // selection.
        if (jComboBoxISTUFESOLL.isEnabled()) {
            return (String) jComboBoxISTUFESOLL.getSelectedItem();
        } else {
            return null;
        }
    }

    /**
     * Returns the currently selected I-Level in the KIS-Bau ComboBox.
     *
     * @return
     */
    public final String getIStufeBau() {
        if (jComboBoxISTUFEBau.isEnabled()) {
            return (String) jComboBoxISTUFEBau.getSelectedItem();
        } else {
            return null;
        }
    }

    /**
     * Enables the Action that generates the target SVT.
     */
    public void enableActionGenerateTargetSvt() {
        getActionGenerateTargetSvt().setEnabled(true);
    }

    /**
     * Disables the Action that generates the target SVT.
     */
    public void disableActionGenerateTargetSvt() {
        getActionGenerateTargetSvt().setEnabled(false);
    }

    /**
     * Button for calculating KIS
     *
     * @return
     */
    private JButton getJButtonSvtSollCreate() {
        // Created lazily once, so the layout and setNameSvtSollKisCalculate refer to the same
        // button.
        if (svtSollKisCalculate == null) {
            svtSollKisCalculate = new JButton();
            svtSollKisCalculate.setAction(getActionGenerateTargetSvt());
        }
        return svtSollKisCalculate;
    }

    /**
     * ComBox for I-Levels.
     *
     * @return
     */
    private JComboBox<String> getJComboBoxISTUFESOLL() {
        final int FIELD_LENGTH = 200;
        if (jComboBoxISTUFESOLL == null) {
            jComboBoxISTUFESOLL = new JComboBox<String>();
            jComboBoxISTUFESOLL.setModel(new DefaultComboBoxModel<String>());
            // Stays disabled until setIStep supplies levels.
            jComboBoxISTUFESOLL.setEnabled(false);
            // Every selection change is recorded in selectedISTUFESOLL, which setIStep uses as the
            // preselection on the next reload.
            jComboBoxISTUFESOLL.setAction(new ActionSelectIStepTarget());
            jComboBoxISTUFESOLL.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
            // The minimum equals the preferred size, so GridBagLayout never shrinks the combo
            // below 200 by 21 pixels.
            jComboBoxISTUFESOLL.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
        }
        return jComboBoxISTUFESOLL;
    }

    /**
     * ComBox for I-Levels.
     *
     * @return
     */
    private JComboBox<String> getJComboBoxISTUFEBau() {
        final int FIELD_LENGTH = 200;
        if (jComboBoxISTUFEBau == null) {
            jComboBoxISTUFEBau = new JComboBox<String>();
            jComboBoxISTUFEBau.setModel(new DefaultComboBoxModel<String>());
            jComboBoxISTUFEBau.setEnabled(false);
            // The recorded value is overwritten from the property on every setIStep call.
            jComboBoxISTUFEBau.setAction(new ActionSelectIStep());
            jComboBoxISTUFEBau.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
            jComboBoxISTUFEBau.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
        }
        return jComboBoxISTUFEBau;
    }

    /**
     * Returns Action ActionGenerateTargetSvt.
     *
     * @return
     */
    private final Action getActionGenerateTargetSvt() {
        return actionGenerateTargetSvt;
    }

    /**
     * Sets the name of strategySingle.
     *
     * @param name
     */
    public void setNameRadioButtonSingleFlash(String name) {
        strategySingle.setName(name);
    }

    /**
     * Sets the name of strategyConstruction.
     *
     * @param name
     */
    public void setNameRadioButtonConstructionProgress(String name) {
        strategyConstruction.setName(name);
    }

    /**
     * Sets the name of strategyComplete.
     *
     * @param name
     */
    public void setNameRadioButtonCompleteFlash(String name) {
        strategyComplete.setName(name);
    }

    /**
     * Sets the name of svtSollKisCalculate.
     *
     * @param name
     */
    public void setNameSvtSollKisCalculate(String name) {
        getJButtonSvtSollCreate().setName(name);
    }

    /**
     * Sets the name of comboBoxKisTarget.
     *
     * @param name
     */
    public void setNameComboBoxKisTarget(String name) {
        getJComboBoxISTUFESOLL().setName(name);
    }

    /**
     * Sets the name of comboBoxKisShipment.
     *
     * @param name
     */
    public void setNameComboBoxKisShipment(String name) {
        getJComboBoxISTUFEBau().setName(name);
    }

    /**
     * Action for generating the SVT-Soll.
     */
    private class ActionGenerateTargetSvt extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 5238376181915161286L;

        /**
         * Constructor.
         */
        public ActionGenerateTargetSvt() {
            super();
            putValue(NAME, Messages.getString("CodingView.4")); //$NON-NLS-1$
            putValue(SHORT_DESCRIPTION, Messages.getString("CodingView.4")); //$NON-NLS-1$
        }

        /**
         * Before do the generation, check preconditions
         *
         * @throws EsysException
         */
        @Override
        protected final void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            // setController must have been called before the action runs. An EsysException from
            // either check leaves this method before the generation step.
            controllerSvtCompare.checkConnection();
            controllerSvtCompare.checkFaActivated();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Both combos are read directly here, not through getIStufe and getIStufeBau, so their
            // enabled state is not consulted; a missing selection is passed as null.
            controllerSvtCompare.generateSvtFromKis(monitor, (String) jComboBoxISTUFESOLL.getSelectedItem(),
                    (String) jComboBoxISTUFEBau.getSelectedItem(), getCalculationStrategy());
        }
    }

    /**
     * Action for selecting I-stufe for KIS-Bau.
     */
    private class ActionSelectIStep extends AbstractGuiAction {

        private static final long serialVersionUID = -7060390914836567319L;

        /**
         * Constructor.
         */
        private ActionSelectIStep() {
            super();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            selectedISTUFEBau = (String) getJComboBoxISTUFEBau().getSelectedItem();
        }
    }

    /**
     * Action for selecting I-stufe for Target-SVT.
     */
    private class ActionSelectIStepTarget extends AbstractGuiAction {

        private static final long serialVersionUID = 4703573488946402894L;

        /**
         * Constructor.
         */
        private ActionSelectIStepTarget() {
            super();
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            selectedISTUFESOLL = (String) getJComboBoxISTUFESOLL().getSelectedItem();
        }
    }

    /**
     * Listener for the calculation strategy selection.
     */
    private class CalculationStrategySelectionListenter implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent ce) {
            // Runs for every ChangeEvent of the buttons, such as rollover and press, not only
            // selection. Recomputing the same rule each time leaves the state unchanged.
            getJComboBoxISTUFEBau().setEnabled(!strategyConstruction.isSelected() && iLevelAvailable);
        }
    }

}
