package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionSettingsController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Settings tab for TAL execution. Values move in through initSettings and out through
 * readSettingsFromView. Button actions are forwarded to the controller. Every component is created
 * lazily by its getter and reused after that.
 */
public class TalExecutionSettingsView extends AbstractView
{

    private static final long serialVersionUID = -7443829321856068614L;

    // Buttons
    private JButton jButtonRestoreDefaults;
    private JButton jButtonReadMileage;
    // Parallel mode
    private JCheckBox jCheckBoxParallel;
    // Increase programming counter
    private JCheckBox jCheckBoxProCnt;
    // Deactivate HTTP download
    private JCheckBox jCheckBoxDeactivateHttp;
    // Modify available TAL
    private JCheckBox buttonModifyTal;
    // Radio buttons for buttonModifyTal
    private JRadioButton buttonOverwrite;
    private JRadioButton buttonMerge;
    // Response on event (RoE) option
    private JCheckBox jCheckBoxRoE;
    // Optimized Bootloaderflash
    private JCheckBox jCheckBoxOptimizableBtldUpdate;
    // TextFields
    private ValidatingTextField jTextFieldReply;
    private ValidatingTextField jTextFieldMileage;

    private JTabbedPane jTabbedPane;

    // Checkbox for programming mode
    private JCheckBox jCheckBoxSwitch;

    private JPanel jGatewayPanel;

    private JPanel jUdsToPreventPanel;
    //Local NCD
    private JCheckBox jCheckBoxUseLocalNcd;
    private AbstractFileNamePanel localNcdFileNamePanel;

    private JScrollPane mainJScrollPane;

    /**
     * This field is transient, so a deserialized view has no controller.
     */
    private transient TalExecutionSettingsController controller;

    /** for checking the user input. If user input invalid, than use the old value. */
    private int replyDefault;

    /**
     * This is a single action instance shared with the read-mileage button, so enabling or
     * disabling the action also does so for the button.
     */
    private final transient Action readGWSZAction = new ReadGWSZAction();

    private static final int PANEL_WIDTH = 400;

    /**
     * Constructor.
     * 
     * @param frame
     *            the <code>Frame</code>
     * @param controller
     *            the TalExecutionSettingsController
     */
    public TalExecutionSettingsView(Frame frame, TalExecutionSettingsController controller)
    {
	// The controller is assigned before init() builds the components. The listeners and actions
	// created there call it when they run.
	super(frame);
	this.controller = controller;
	init();
    }

    /**
     * Initialization.
     */
    private final void init()
    {
        // The whole component tree is built once here. The lazy getters afterwards return the same
        // instances, and mainJScrollPane is non-null for setNameTab.
        mainJScrollPane = new JScrollPane(getJPanelParameter());
    }

    public Component getMainJScrollPane()
    {
        return mainJScrollPane;
    }

    /**
     * initialize parameterPanel.
     * 
     * @return Parameter Panel.
     */
    private JPanel getJPanelParameter()
    {
	final JPanel panel = new JPanel();
	panel.setLayout(new GridBagLayout());
	final GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(5, 5, 0, 0);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridx = 0;

	gbc.gridy = 0;
	panel.add(getParallelPanel(), gbc);
	gbc.gridy = 1;
	panel.add(getReplyPanel(), gbc);
	gbc.gridy = 2;
	panel.add(getProgrammingCounterPanel(), gbc);
	gbc.gridy = 3;
	panel.add(getDeactivateHttpPanel(), gbc);
	gbc.gridy = 4;
	panel.add(getTalOptionsPanel(), gbc);
	gbc.gridy = 5;
	panel.add(getMileagePanel(), gbc);
	gbc.gridy = 6;
	panel.add(getResponseOnEventPanel(), gbc);
	gbc.gridy = 7;
	panel.add(getOptimizableBtldPanel(), gbc);
	gbc.gridy = 8;
	// Row 8 spans both columns so the local NCD panel sits under the option list and the tabbed
	// pane. gbc is reused for every add, and GridBagLayout copies the constraints, so gridwidth
	// and gridheight must be reset before the next add.
	final int gridwidth = 2;
	gbc.gridwidth = gridwidth;
	panel.add(getPanelLocalNcd(), gbc);
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	// The tabbed pane occupies column 1 across rows 0-7, beside the eight option panels. The
	// restore-defaults button goes below it in row 9, anchored right.
	final int gridheight = 8;
	gbc.gridheight = gridheight;
	gbc.fill = GridBagConstraints.VERTICAL;
	panel.add(getTabbedPane(), gbc);
	gbc.gridy = 9;
	gbc.gridheight = 1;
	gbc.anchor = GridBagConstraints.EAST;
	panel.add(getRestoreDefaultsPanel(), gbc);

        // The left-aligned FlowLayout keeps the grid at its preferred size in the top-left corner
        // of the scroll pane instead of centering it.
        final JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	mainPanel.add(panel);

	return mainPanel;
    }

    /**
     * Init JPanel.
     * 
     * @return JPanel
     */
    private JPanel createJPanel()
    {
	final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	panel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
	// Every call returns a new bordered panel with a fixed height of 40, used for the one-line
	// options.
	panel.setPreferredSize(new Dimension(PANEL_WIDTH, 40));
	return panel;
    }

    /**
     * Returns a panel containing the parallel programming settings.
     * 
     * @return A <code>JPanel</code> containing the parallel programming settings.
     */
    private JPanel getParallelPanel()
    {
	final JPanel panel = createJPanel();
	panel.add(getJCheckBoxParallel());
	return panel;
    }

    /**
     * Returns a panel containing the reply settings.
     * 
     * @return A <code>JPanel</code> containing the reply settings.
     */
    private JPanel getReplyPanel()
    {
	final JPanel panel = createJPanel();
	panel.add(getJTextFieldReply());
	panel.add(new JLabel(Messages.getString("TalExecView.WH")));
	return panel;
    }

    /**
     * Returns a panel containing the option to increase the programming counter.
     * @return The option panel.
     */
    private JPanel getProgrammingCounterPanel()
    {
        final JPanel panel = createJPanel();
        panel.add(getJCheckBoxProCnt());
        return panel;
    }

    
    /**
     * Returns a panel containing the option to disable http download.
     * @return Option panel.
     */
    private JPanel getDeactivateHttpPanel()
    {
        final JPanel panel = createJPanel();
        panel.add(getJCheckBoxDeactivateHttp());
        return panel;
    }
    
    /**
     * Returns a panel containing the settings for modifying the TAL.
     * @return Panel containing the settings for modifying the TAL.
     */
    private JPanel getTalOptionsPanel()
    {
	// The getters return the same button instances each time, so the group and the panel share
	// them. The group makes overwrite and merge mutually exclusive.
	final ButtonGroup group = new ButtonGroup();
	group.add(getRadioButtonMerge());
	group.add(getRadioButtonOverwrite());
	final JPanel options = new JPanel(new GridLayout(2, 1));
	options.add(getRadioButtonOverwrite());
	options.add(getRadioButtonMerge());
	final JPanel optionsPanel = new JPanel(new BorderLayout());
	optionsPanel.add(getJCheckBoxModifyTal(), BorderLayout.NORTH);
	optionsPanel.add(options, BorderLayout.WEST);

	final JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	jPanel.setPreferredSize(new Dimension(PANEL_WIDTH, 90));
	jPanel.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
	jPanel.add(optionsPanel);
	return jPanel;
    }

    /**
     * Returns a panel containing the controls for entering a mileage value.
     * @return Mileage panel.
     */
    private JPanel getMileagePanel()
    {
	final JPanel panel = createJPanel();
	panel.add(getJTextFieldMileage());
	panel.add(new JLabel(Messages.getString("TalExecView.Mileage")));
	panel.add(getJButtonReadMileage());
	return panel;
    }

    /**
     * Returns a panel containing the response on event option.
     * @return Panel containing the response on event option.
     */
    private JPanel getResponseOnEventPanel()
    {
	final JPanel panel = createJPanel();
	panel.add(getJCheckBoxRoE());
	return panel;
    }

    /**
     * Returns a panel containing the option to use the "Optimized Bootloaderflash" option.
     * @return Panel containing the option to use the "Optimized Bootloaderflash" option.
     */
    private JPanel getOptimizableBtldPanel()
    {
	final JPanel panel = createJPanel();
	panel.add(getJCheckBoxOptimizableBtldUpdate());
	return panel;
    }

    /***
     * Returns the Panel for the local Ncd file.
     * 
     * @return The Panel.
     */
    private JPanel getPanelLocalNcd()
    {
	// 812 is about the width of both 400-pixel columns plus their insets.
	int panelWidth = 812;
	final JPanel panelCheckBox = new JPanel();
	panelCheckBox.setPreferredSize(new Dimension(panelWidth, 30));
	panelCheckBox.setLayout(new FlowLayout(FlowLayout.LEFT));
	panelCheckBox.add(getJCheckBoxUseLocalNcd());
	final JPanel panelLocalNcd = new JPanel();
	panelLocalNcd.setLayout(new BoxLayout(panelLocalNcd, BoxLayout.Y_AXIS));
	panelLocalNcd.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
	panelLocalNcd.setPreferredSize(new Dimension(panelWidth, 70));
	panelLocalNcd.add(panelCheckBox);
	panelLocalNcd.add(getFileNamePanelLocalNcd());
	return panelLocalNcd;
    }

    /***
     * Returns the JTabbedPane.
     * 
     * @return The JTabbedPane.
     */
    private JTabbedPane getTabbedPane()
    {
	if (jTabbedPane == null)
	{
	    jTabbedPane = new JTabbedPane();
	    jTabbedPane.setBorder(new TitledBorder(LineBorder.createGrayLineBorder(), null));
	    jTabbedPane.add(Messages.getString("TalExecView.TabPane.Tab.ModeProgramming"), getGatewayPanel());
	    jTabbedPane.add(Messages.getString("TalExecView.TabPane.Tab.UdsFallback"), getUdsToPreventPanel());
	}
	return jTabbedPane;
    }

    /***
     * Returns the gateway panel including all components.
     * 
     * @return The gateway Panel.
     */
    public JPanel getGatewayPanel()
    {
	if (jGatewayPanel == null)
	{
	    final JPanel viewPanel = new JPanel(new GridLayout(2, 1));
	    viewPanel.add(getJCheckBoxProgrammingModeSwitch());
	    jGatewayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    jGatewayPanel.setPreferredSize(new Dimension(400, 360));
	    jGatewayPanel.add(viewPanel);
	}
	return jGatewayPanel;
    }

    /***
     * Returns the Uds to prevent panel including all components.
     * 
     * @return The Uds to prevent Panel.
     */
    public JPanel getUdsToPreventPanel()
    {
        if (jUdsToPreventPanel == null)
        {
            final JPanel emptyPanel = new JPanel();
            final JPanel viewPanel = new JPanel(new GridLayout(1, 1));
            viewPanel.add(emptyPanel);
            jUdsToPreventPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            jUdsToPreventPanel.setPreferredSize(new Dimension(400, 360));
            jUdsToPreventPanel.add(viewPanel);
            
        }
        return jUdsToPreventPanel;
    }

    /**
     * Returns a panel containing the restore defaults button.
     * @return Panel containing the restore defaults button .
     */
    private JPanel getRestoreDefaultsPanel()
    {
	final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	panel.setPreferredSize(new Dimension(400, 40));
	panel.add(getJButtonRestoreDefaults());
	return panel;
    }

    /**
     * Returns the parallel programming option.
     * @return Parallel programming option.
     */
    private JCheckBox getJCheckBoxParallel()
    {
	if (jCheckBoxParallel == null)
	{
	    jCheckBoxParallel = new JCheckBox();
	    jCheckBoxParallel.setText(Messages.getString("TalExecView.Papr"));
	}
	return jCheckBoxParallel;
    }

    /**
     * Returns the reply value text field.
     * @return Reply value text field
     */
    private ValidatingTextField getJTextFieldReply()
    {
	if (jTextFieldReply == null)
	{
	    final int minRep = 0;
	    // The reply must be a non-negative int.
	    jTextFieldReply = new ValidatingTextField(new IntegerFormat(minRep, Integer.MAX_VALUE));
	    jTextFieldReply.setPreferredSize(new Dimension(24, 24));
	}
	return jTextFieldReply;
    }

    /**
     * Returns the option to increase the programming counter.
     * @return Programming counter option.
     */
    private JCheckBox getJCheckBoxProCnt()
    {
	if (jCheckBoxProCnt == null)
	{
	    jCheckBoxProCnt = new JCheckBox();
	    // The programming counter starts checked until initSettings applies the loaded settings.
	    jCheckBoxProCnt.setSelected(true);
	    jCheckBoxProCnt.setText(Messages.getString("TalExecView.ProCnt"));
	}
	return jCheckBoxProCnt;
    }

    
    /**
     * Returns the option to disable http download.
     * @return option to disable http download.
     */
    private JCheckBox getJCheckBoxDeactivateHttp()
    {
        if (jCheckBoxDeactivateHttp == null)
        {
            jCheckBoxDeactivateHttp = new JCheckBox();
            // Deactivate HTTP starts checked until initSettings applies the loaded settings.
            jCheckBoxDeactivateHttp.setSelected(true);
            jCheckBoxDeactivateHttp.setText(Messages.getString("TalExecView.DeactivateHttp"));
        }
        return jCheckBoxDeactivateHttp;
    }
    
    /**
     * Returns the option to modify the available TAL.
     * 
     * @return The option to modify the available TAL.
     */
    private JCheckBox getJCheckBoxModifyTal()
    {
	if (buttonModifyTal == null)
	{
	    buttonModifyTal = new JCheckBox(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.modifytal.text"));

	    buttonModifyTal.setEnabled(true);
	    // A user click enables the radio buttons when modify-TAL is checked and disables them when
	    // it is unchecked.
	    buttonModifyTal.addActionListener(event -> enableModifyTalType(buttonModifyTal.isSelected()));
	}
	return buttonModifyTal;
    }

    /**
     * Returns the option to overwrite the available TALs with the current loadded TALs.
     * 
     * @return overwrite the available TALs
     */
    private JRadioButton getRadioButtonOverwrite()
    {
	if (buttonOverwrite == null)
	{
	    buttonOverwrite = new JRadioButton(
		    Messages.getString("TalExecutionSettingsView.TalOptionsPanel.buttonOverwrite.text"));
	    // This stays disabled until modify-TAL is checked.
	    buttonOverwrite.setEnabled(false);
	}
	return buttonOverwrite;
    }

    /**
     * Returns the option to merge the currently available TALs into the current TALS.
     * 
     * @return merge into available TALs.
     */
    private JRadioButton getRadioButtonMerge()
    {
	if (buttonMerge == null)
	{
	    buttonMerge = new JRadioButton(Messages.getString("TalExecutionSettingsView.TalOptionsPanel.buttonMerge.text"));
	    // This stays disabled until modify-TAL is checked.
	    buttonMerge.setEnabled(false);
	}
	return buttonMerge;
    }

    /***
     * Returns the JTextField the Mileage.
     * 
     * @return The JTextField.
     */
    private JTextField getJTextFieldMileage()
    {
	if (jTextFieldMileage == null)
	{
	    final int minMil = 0;
	    // Mileage accepts 0 to 655330. It starts at "0", the same value initSettings resets it to.
	    final int maxMil = 655330;
	    jTextFieldMileage = new ValidatingTextField(new IntegerFormat(minMil, maxMil));
	    jTextFieldMileage.setPreferredSize(new Dimension(70, 24));
	    jTextFieldMileage.setText("0");
	}
	return jTextFieldMileage;
    }

    /**
     * Returns the mileage reading button.
     * @return Mileage reading button
     */
    private JButton getJButtonReadMileage()
    {
	if (jButtonReadMileage == null)
	{
	    jButtonReadMileage = new JButton();
	    jButtonReadMileage.setAction(readGWSZAction);
	}
	return jButtonReadMileage;
    }

    /**
     * Returns the RoE option.
     * 
     * @return The RoE option.
     */
    private JCheckBox getJCheckBoxRoE()
    {
	if (jCheckBoxRoE == null)
	{
	    jCheckBoxRoE = new JCheckBox();
	    jCheckBoxRoE.setText(Messages.getString("TalExecView.RoE"));
	}
	return jCheckBoxRoE;
    }

    /**
     * Returns the "Optimized Bootloaderflash" option.
     * 
     * @return "Optimized Bootloaderflash"
     */
    private JCheckBox getJCheckBoxOptimizableBtldUpdate()
    {
	if (jCheckBoxOptimizableBtldUpdate == null)
	{
	    jCheckBoxOptimizableBtldUpdate = new JCheckBox();
	    jCheckBoxOptimizableBtldUpdate.setText(Messages.getString("TalExecView.OptimizableBootloaderflash"));
	}
	return jCheckBoxOptimizableBtldUpdate;
    }

    /***
     * Returns the JCheckBox for the local Ncd file.
     * 
     * @return The JCheckBox.
     */
    private JCheckBox getJCheckBoxUseLocalNcd()
    {
	if (jCheckBoxUseLocalNcd == null)
	{
	    jCheckBoxUseLocalNcd = new JCheckBox();
	    jCheckBoxUseLocalNcd.setText(Messages.getString("TalExecView.UseLocalNcd"));
	    // This runs for both user clicks and programmatic setSelected calls. Selecting fills in
	    // the signed NCD path and deselecting clears the field, so the field is empty whenever the
	    // box is unchecked.
	    jCheckBoxUseLocalNcd.addItemListener(e -> {
                getFileNamePanelLocalNcd().setTextFieldText( 
                        jCheckBoxUseLocalNcd.isSelected() ? SecureCodingUtils.getSignedNCDPath().getAbsolutePath() : "");
	    });
	}
	return jCheckBoxUseLocalNcd;
    }

    /***
     * Returns the Panel for the local Ncd file.
     * 
     * @return The Panel.
     */
    private AbstractFileNamePanel getFileNamePanelLocalNcd()
    {
	if (localNcdFileNamePanel == null)
	{
	    localNcdFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
	    localNcdFileNamePanel.setActionOpen(new UseLocalNcdAction());
	    // The path can only be set through the checkbox or the open action, never by typing. A
	    // null background makes the field take its parent's background.
	    localNcdFileNamePanel.getFileNameTextfield().setEditable(false);
	    localNcdFileNamePanel.getFileNameTextfield().setBackground(null);
	    localNcdFileNamePanel.getFileNameTextfield().setToolTipText(Messages
	            .getString("TalExecView.UseLocalNcd.description"));
	}
	return localNcdFileNamePanel;
    }

    /**
     * Returns the restore defaults button.
     * @return Restore defaults button.
     */
    private JButton getJButtonRestoreDefaults()
    {
	if (jButtonRestoreDefaults == null)
	{
	    jButtonRestoreDefaults = new JButton();
	    jButtonRestoreDefaults.setAction(new RestoreDefaultsAction());
	}
	return jButtonRestoreDefaults;
    }

    /**
     * Enables or disables the Read GWSZ action.
     * 
     * @param isEnabled
     *            <code>true</code> if the Read GWSZ action should be enabled, <code>false</code> otherwise.
     */
    public final void setActionReadGWSZEnabled(boolean isEnabled)
    {
	// The button follows the action's enabled state because it was set up with setAction.
	readGWSZAction.setEnabled(isEnabled);
    }

    /**
     * Returns the reply value.
     * 
     * @return The reply value={int}.
     */
    public final int getValueReply()
    {
	// Invalid text falls back to the reply value of the last initSettings call, or 0 if
	// initSettings was never called. Valid text fits in an int because the field limits it to
	// 0..Integer.MAX_VALUE.
	if (jTextFieldReply.isInvalid())
	{
	    return replyDefault;
	}
	return Integer.parseInt(jTextFieldReply.getText());
    }

    /**
     * Initializes the values of the settings from the {@link TalExecutionSettings}.
     * 
     * @param settings
     *            {@link TalExecutionSettings} which holds the values.
     */
    public final void initSettings(TalExecutionSettings settings)
    {
	getJCheckBoxParallel().setSelected(settings.isParallel());
	getJTextFieldReply().setText("" + settings.getReply());
	// This is remembered so that getValueReply has a fallback when the user later types an invalid
	// reply.
	replyDefault = settings.getReply();
	getJCheckBoxProCnt().setSelected(settings.isProgrammingCounter());
	getJCheckBoxDeactivateHttp().setSelected(settings.isDeactivateHttp());
	// Mileage is never taken from the settings. It restarts at "0" on every load and is filled by
	// the read button or the user.
	setMileage("0");
	setSelectedModifyTal(settings.isModifyTal());
	setModifyTalType(settings.getModifyTalType());
	// A checked RoE box is stored as "RoE disabled", both here and in readSettingsFromView.
	getJCheckBoxRoE().setSelected(settings.isRoEdisabled());
	getJCheckBoxProgrammingModeSwitch().setSelected(settings.isProgrammingModeSwitchActive());
	getJCheckBoxOptimizableBtldUpdate().setSelected(settings.isOptimizableBtldUpdate());
	// The ItemListener fires only when the selected state actually changes. If the box was already
	// selected, no event fills the path, so it is set again explicitly below.
	getJCheckBoxUseLocalNcd().setSelected(settings.isUseLocalNcd());
	if(settings.isUseLocalNcd()) getFileNamePanelLocalNcd().setTextFieldText( 
                SecureCodingUtils.getSignedNCDPath().getAbsolutePath());
	// This recomputes every enabled state, including the radio buttons, which follow the
	// modify-TAL checkbox, and the HTTP checkbox, which follows its property.
	setEnabledAll(true);
    }

    private void setModifyTalType(TalExecutionSettings.ModifyTalType modifyTalType)
    {
	// A ButtonGroup ignores deselecting its selected button, so the order of these two calls
	// matters. A type that is neither overwrite nor merge leaves the previous choice in place
	// rather than clearing both.
	getRadioButtonOverwrite().setSelected(modifyTalType == TalExecutionSettings.ModifyTalType.overwrite);
	getRadioButtonMerge().setSelected(modifyTalType == TalExecutionSettings.ModifyTalType.merge);
    }

    private void setSelectedModifyTal(boolean isSelected)
    {
	// Calling setSelected on a JCheckBox does not fire its ActionListener, so the listener added
	// in getJCheckBoxModifyTal never runs here. The radio buttons are enabled explicitly below
	// instead.
	getJCheckBoxModifyTal().setSelected(isSelected);
	enableModifyTalType(isSelected);

    }

    private void enableModifyTalType(boolean isEnabled)
    {
	getRadioButtonOverwrite().setEnabled(isEnabled);
	getRadioButtonMerge().setEnabled(isEnabled);
    }

    private final boolean isModifyTal()
    {
	return getJCheckBoxModifyTal().isSelected();
    }

    private final TalExecutionSettings.ModifyTalType getModifyTalType()
    {
	// If neither radio button was ever selected, this falls through to merge. So an untouched
	// group is read back as merge.
	if (getRadioButtonOverwrite().isSelected())
	{
	    return TalExecutionSettings.ModifyTalType.overwrite;
	}
	return TalExecutionSettings.ModifyTalType.merge;
    }

    /**
     * Reads the values of the settings from the {@link TalExecutionSettingsView} into the {@link TalExecutionSettings}.
     * 
     * @param settings
     *            {@link TalExecutionSettings} which holds the values.
     */
    public final void readSettingsFromView(TalExecutionSettings settings)
    {
	settings.setParallel(getJCheckBoxParallel().isSelected());
	settings.setReply(getValueReply());
	settings.setProgrammingCounter(getJCheckBoxProCnt().isSelected());
	settings.setDeactivateHttp(getJCheckBoxDeactivateHttp().isSelected());
	settings.setModifyTal(isModifyTal());
	settings.setModifyTalType(getModifyTalType());
	// The mileage goes over as raw text and is not parsed here. checkUserInput does not check it.
	if (getJTextFieldMileage().getText() != null)
	{
	    settings.setGWSZ(getJTextFieldMileage().getText());
	}
	settings.setRoEdisabled(getJCheckBoxRoE().isSelected());
	settings.setProgrammingModeSwitchActive(getJCheckBoxProgrammingModeSwitch().isSelected());
	settings.setOptimizableBtldUpdate(getJCheckBoxOptimizableBtldUpdate().isSelected());
	settings.setUseLocalNcd(getJCheckBoxUseLocalNcd().isSelected());
	// The path is written only while the box is checked. Otherwise the path already held in the
	// settings is left unchanged and any text in the field is ignored.
	if(settings.isUseLocalNcd()) settings.setLocalNcdPath(
	        getFileNamePanelLocalNcd().getFileNameTextFieldValue());
    }

    /**
     * Enables or disables all settings.
     * 
     * @param isEnabled
     *            <code>true</code> if all should be enabled, <code>false</code> otherwise.
     */
    public final void setEnabledAll(boolean isEnabled)
    {
	getJCheckBoxParallel().setEnabled(isEnabled);
	getJTextFieldReply().setEnabled(isEnabled);
	getJCheckBoxProCnt().setEnabled(isEnabled);

        // When the HttpUpdate.Activation property is off, the HTTP checkbox stays disabled even if
        // isEnabled is true, and it shows a description tooltip. When the property is on, the
        // tooltip is cleared.
        final boolean useHttpServer = PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation");
        if(useHttpServer){
            getJCheckBoxDeactivateHttp().setToolTipText(null);
            getJCheckBoxDeactivateHttp().setEnabled(isEnabled);
        }else{
            getJCheckBoxDeactivateHttp().setToolTipText(Messages.getString("TalExecView.DeactivateHttp.description"));
            getJCheckBoxDeactivateHttp().setEnabled(false);
        }
	
	getJCheckBoxModifyTal().setEnabled(isEnabled);
	// The radio buttons are usable only when the whole view is enabled and modify-TAL is checked.
	// This is the same rule the checkbox listener applies.
	final boolean isModifyTalSelected = getJCheckBoxModifyTal().isSelected();
	getRadioButtonMerge().setEnabled(isEnabled && isModifyTalSelected);
	getRadioButtonOverwrite().setEnabled(isEnabled && isModifyTalSelected);
	setActionReadGWSZEnabled(isEnabled);
	getJTextFieldMileage().setEnabled(isEnabled);
	getJCheckBoxRoE().setEnabled(isEnabled);
	getJCheckBoxProgrammingModeSwitch().setEnabled(isEnabled);
	getJCheckBoxOptimizableBtldUpdate().setEnabled(isEnabled);
	getJCheckBoxUseLocalNcd().setEnabled(isEnabled);
	// Only the open button is toggled here. The path text field is never editable, so it needs no
	// change.
	getFileNamePanelLocalNcd().getJButtonOpen().setEnabled(isEnabled);
    }

    /**
     * Sets the selected state of the RoE option.
     * 
     * @param isSelected
     *            The selected state.
     */
    public void setSelectedRoECheckBox(boolean isSelected)
    {
	getJCheckBoxRoE().setSelected(isSelected);
    }

    /**
     * Returns whether the RoE option is selected.
     * 
     * @return <code>true</code> if the RoE option is selected, <code>false</code> otherwise.
     */
    public boolean isSelectedRoECheckBox()
    {
	return getJCheckBoxRoE().isSelected();
    }

    /**
     * Sets the enable state of the RoE option.
     * 
     * @param isEnabled
     *            The enable state.
     */
    public void setEnabledRoECheckBox(boolean isEnabled)
    {
	getJCheckBoxRoE().setEnabled(isEnabled);
    }

    /**
     * Returns whether the RoE option is enabled.
     * 
     * @return <code>true</code> if the RoE option is enabled, <code>false</code> otherwise.
     */
    public boolean isEnabledRoECheckBox()
    {
	return getJCheckBoxRoE().isEnabled();
    }

    /***
     * Sets the value for the Mileage into the field.
     * 
     * @param miliage
     *            Value to be set.
     */
    public final void setMileage(String miliage)
    {
	// A null value keeps the current text.
	if (miliage == null)
	{
	    return;
	}
	getJTextFieldMileage().setText(miliage);
    }

    /**
     * Checks if user inputs are valid.
     * 
     * @throws EsysAppException
     *             If the input is invalid.
     */
    public final void checkUserInput() throws EsysAppException
    {
	// Only the reply field is checked before the settings are read.
	if (getJTextFieldReply().isInvalid())
	{
	    throw new EsysAppException("G025");
	}
    }

    /***
     * Returns the JCheckBox for programming mode switch
     * 
     * @return The JCheckBox
     */
    private JCheckBox getJCheckBoxProgrammingModeSwitch()
    {
	if (jCheckBoxSwitch == null)
	{
	    jCheckBoxSwitch = new JCheckBox();
	    jCheckBoxSwitch.setText(Messages.getString("TalExecView.ModeProgramming"));
	    // An ActionListener fires on user clicks only. initSettings selects this box without
	    // notifying the controller, so the programming mode table is updated only when the user
	    // toggles the box.
	    jCheckBoxSwitch.addActionListener(event -> {
                controller.enableProgModeTable(jCheckBoxSwitch.isSelected());
	    });
	}
	return jCheckBoxSwitch;

    }

    /**
     * Sets the name of the button to read the mileage.
     * @param buttonName The name.
     */
    public void setNameButtonReadMileage(String buttonName)
    {
        getJButtonReadMileage().setName(buttonName);
    }

    /**
     * Sets the name of the button to load the ncd directory.
     * @param buttonName The name.
     */
    public void setNameButtonLoadNcdDir(String buttonName)
    {
        getFileNamePanelLocalNcd().setNameButtonOpen(buttonName);
    }

    /**
     * Sets the name of the button to restore the defaults.
     * @param buttonName The name.
     */
    public void setNameButtonRestoreDefaults(String buttonName)
    {
        getJButtonRestoreDefaults().setName(buttonName);
    }

    /**
     * Sets the name of the checkbox to enable parallel programming.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxParallel(String checkBoxName)
    {
        getJCheckBoxParallel().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the checkbox to enable programming counter increase.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxCnt(String checkBoxName)
    {
        getJCheckBoxProCnt().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the checkbox to deactivate http.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxDeactivateHttp(String checkBoxName)
    {
        getJCheckBoxDeactivateHttp().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the checkbox to modify the available TAL.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxModifyTal(String checkBoxName)
    {
        getJCheckBoxModifyTal().setName(checkBoxName);
    }

    /**
     * Sets the name of the RoE checkbox.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxRoe(String checkBoxName)
    {
        getJCheckBoxRoE().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the checkbox to enable optimized bootloaderflash.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxOptimizableBtldUpdate(String checkBoxName)
    {
        getJCheckBoxOptimizableBtldUpdate().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the checkbox to use a local ncd for programming.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxUseLocalNcd(String checkBoxName)
    {
        getJCheckBoxUseLocalNcd().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the checkbox to enable programming mode switches.
     * @param checkBoxName The name.
     */
    public void setNameCheckBoxProgrammingModeSwitch(String checkBoxName)
    {
        getJCheckBoxProgrammingModeSwitch().setName(checkBoxName);
    }
    
    /**
     * Sets the name of the radiobutton select the merge option.
     * @param radioButtonName The name.
     */
    public void setNameRadioButtonMerge(String radioButtonName)
    {
        getRadioButtonMerge().setName(radioButtonName);
    }
    
    /**
     * Sets the name of the radiobutton to select the overwrite option.
     * @param radioButtonName The name.
     */
    public void setNameRadioButtonOverwrite(String radioButtonName)
    {
        getRadioButtonOverwrite().setName(radioButtonName);
    }
    
    /**
     * Sets the name of the text field used to enter the mileage.
     * @param textFieldName The name.
     */
    public void setNameTextFieldMileage(String textFieldName)
    {
        getJTextFieldMileage().setName(textFieldName);
    }
    
    /**
     * Sets the name of the text field showing the local ncd path.
     * @param textFieldName The name.
     */
    public void setNameTextFieldLocalNcd(String textFieldName)
    {
        getFileNamePanelLocalNcd().setNameTextfield(textFieldName);
    }
    
    /**
     * Sets the name of the text field used to enter the reply value.
     * @param textFieldName The name.
     */
    public void setNameTextFieldReply(String textFieldName)
    {
        getJTextFieldReply().setName(textFieldName);
    }
    
    /**
     * Sets the name of the TAB.
     * @param paneName The name.
     */
    public void setNameTab(String paneName)
    {
        mainJScrollPane.setName(paneName);
    }
    
    /**
     * Action for reading GWSZ value.
     */
    private class ReadGWSZAction extends AbstractGuiAction
    {

	private static final long serialVersionUID = 258310089469725484L;

	/**
	 * Constructor.
	 */
	private ReadGWSZAction()
	{
	    super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void init()
	{
	    putValue(Action.NAME, Messages.getString("TalExecView.ButtonMileage"));
	    putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecView.ButtonMileage.description"));
	    setEnabled(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException
	{

	    controller.readGWSZ();

	}
    }

    /**
     * Action for restore the default values.
     */
    private class RestoreDefaultsAction extends AbstractGuiAction
    {

	private static final long serialVersionUID = 1246215485217377000L;

	/**
	 * Constructor.
	 */
	private RestoreDefaultsAction()
	{
	    super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void init()
	{
	    putValue(Action.NAME, Messages.getString("TalExecView.ButtonRestoreDefaults"));
	    putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalExecView.ButtonRestoreDefaults.description"));
	    setEnabled(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException
	{

	    controller.restoreDefaultValues();
	}
    }
    
    /**
     * Action for UseLocalNcd.
     */
    private class UseLocalNcdAction extends AbstractGuiAction
    
    {

        private static final long serialVersionUID = 666306807075530395L;

        /**
         * Constructor.
         */
        private UseLocalNcdAction()
        {
            super();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected final void init()
        {
            putValue(Action.NAME, Messages.getString("..."));
            setEnabled(true);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException
        {
            ((EsysFrame)getFrame()).showOptionsDialogTab(0); // shows the options dialog
            getFileNamePanelLocalNcd().setTextFieldText(
                    SecureCodingUtils.getSignedNCDPath().getAbsolutePath());
        }
    }
    
}
