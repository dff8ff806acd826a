/*
 * Builds the proxy options tab. A column of two checkboxes sits at the top, a titled settings
 * panel fills the middle, and a Default button sits at the bottom. The settings panel holds the
 * host and port rows plus an exception URL list view that is supplied from outside. The
 * checkboxes, text fields and button are created on first request and cached in fields, so the
 * getters the controller calls return the same instances that getTabView places in the layout.
 * setProxyExceptionView has to be called before the first getTabView call, because building the
 * settings panel asks that view for its panel.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.UrlFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ProxyTabView extends AbstractCommonTabView
{
	
	private JCheckBox useProxyJCheckBox = null;

	private JCheckBox proxyAuthJCheckBox = null;

	private ValidatingTextField proxyHostJTextField = null;
	
	private ValidatingTextField proxyPortJTextField = null;
	
	private UrlView proxyExceptionView;
	
	/**
	 * Used as both the minimum and the maximum label width, so in the horizontal BoxLayout rows
	 * the host and port text fields both start after a label of the same fixed width and line up.
	 */
	private final int LABEL_WIDTH = 100;
	
	private JButton defaultButton = null;

	public ProxyTabView(Frame frame) {
		super(frame);
	}
		
	public void setProxyExceptionView(UrlView view) {
		proxyExceptionView = view;
	}
	
	/**
	 * This method initializes tabView
	 * 
	 * @return javax.swing.JPanel
	 */
	@Override
	public JPanel getTabView() {
		// The panel is assembled only on the first call and later calls return the cached panel.
		// The exception view shown is therefore the one set before that first call.
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BorderLayout());
			tabView.add(getCheckBoxPanel(), BorderLayout.NORTH);
			tabView.add(getMainJPanel(), BorderLayout.CENTER);
			tabView.add(getJPanelDefaultButton(), BorderLayout.SOUTH);
		}
		return tabView;
	}

	private JPanel getCheckBoxPanel() {
		JPanel checkBoxPanel = new JPanel();
		checkBoxPanel.setMaximumSize(new Dimension(5555, 500));
		
		checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.Y_AXIS)); 
		checkBoxPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 10, 20));
		checkBoxPanel.add(getUseProxyJCheckBox());
		checkBoxPanel.add(getProxyAuthJCheckBox());
		return checkBoxPanel;
	}
	
	/**
	 * This method initializes useProxyJCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */

	public JCheckBox getUseProxyJCheckBox() {
		if (useProxyJCheckBox == null) {
			useProxyJCheckBox = new JCheckBox(Messages.getString("DialogOptions.useProxy")); //$NON-NLS-1$
			// Capping the height at 21 keeps the vertical BoxLayout from stretching the checkbox
			// when the panel has spare height.
			useProxyJCheckBox.setMaximumSize(new Dimension(5555, 21));
		}
		return useProxyJCheckBox;
	}

	/**
	 * This method initializes proxyAuthJCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */

	public JCheckBox getProxyAuthJCheckBox() {
		if (proxyAuthJCheckBox == null) {
			proxyAuthJCheckBox = new JCheckBox(Messages.getString("DialogOptions.proxyAuthRequired")); //$NON-NLS-1$
			proxyAuthJCheckBox.setMaximumSize(new Dimension(5555, 21));
		}
		return proxyAuthJCheckBox;
	}

	/**
	 * This method initializes mainJPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainJPanel() {
		// Placing the settings in NORTH of a BorderLayout keeps them at their preferred height at
		// the top of the center area instead of filling it.
		JPanel mainJPanel = new JPanel();
		mainJPanel.setLayout(new BorderLayout());
		mainJPanel.add(getProxySettingsJPanel(), BorderLayout.NORTH);
		return mainJPanel;
	}

	
	private JPanel getProxySettingsJPanel() {
		JPanel proxySettings = new JPanel();
		proxySettings.setMaximumSize(new Dimension(5555, 500));
		proxySettings.setLayout(new BoxLayout(proxySettings, BoxLayout.Y_AXIS));

		TitledBorder tb = BorderFactory.createTitledBorder(null, Messages.getString("DialogOptions.proxySettings"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		CompoundBorder cb = new CompoundBorder(tb, new EmptyBorder(5, 0, 5, 0));
		proxySettings.setBorder(cb);
		
		proxySettings.add(getProxyHostJPanel());
		proxySettings.add(Box.createVerticalStrut(5));
		proxySettings.add(getProxyPortJPanel());
		proxySettings.add(Box.createVerticalStrut(5));
		// Needs proxyExceptionView to be set already, otherwise there is no view to ask for its
		// panel.
		proxySettings.add(proxyExceptionView.getMainPanel(Messages.getString("DialogOptions.proxyException")));
		return proxySettings;
	}

	private JPanel getProxyHostJPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setMaximumSize(new Dimension(5000, 21));
		panel.setBorder(new EmptyBorder(5,20,5,0));
		
		panel.add(getHostJLabel());
		panel.add(getHostJTextField());
		return panel;
	}
	
	private JPanel getProxyPortJPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setMaximumSize(new Dimension(5000, 21));
		panel.setBorder(new EmptyBorder(5,20,5,0));
		
		panel.add(getPortJLabel());
		panel.add(getPortJTextField());
		return panel;
	}
	
	/**
	 * This method initializes the host label
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getHostJLabel() {
		JLabel jLabelHost = new JLabel();
		jLabelHost.setText(Messages.getString("DialogOptions.proxy.host")); //$NON-NLS-1$
		jLabelHost.setMinimumSize(new Dimension(LABEL_WIDTH, 21));
		jLabelHost.setMaximumSize(new Dimension(LABEL_WIDTH, 21));
		return jLabelHost;
	}

	private JLabel getPortJLabel() {
		JLabel jLabelPort = new JLabel();
		jLabelPort.setText(Messages.getString("DialogOptions.proxy.port")); //$NON-NLS-1$
		jLabelPort.setMinimumSize(new Dimension(LABEL_WIDTH, 21));
		jLabelPort.setMaximumSize(new Dimension(LABEL_WIDTH, 21));
		return jLabelPort;
	}
	
	/**
	 * This method initializes proxyHostJTextField
	 * 
	 * @return javax.swing.JTextField
	 */

	public JTextField getHostJTextField() {
		if (proxyHostJTextField == null) {
			proxyHostJTextField = new ValidatingTextField(new UrlFormat(),true);
			proxyHostJTextField.setMaximumSize(new Dimension(500, 21));
			// A JTextField fires its action listeners when Enter is pressed, so Enter in the host
			// field moves focus to the next component.
			proxyHostJTextField.addActionListener(new EnterAction());
		}
		return proxyHostJTextField;
	}

	/**
	 * This method initializes proxyPortJTextField
	 * 
	 * @return javax.swing.JTextField
	 */

	public JTextField getPortJTextField() {
		if (proxyPortJTextField == null) {
			int FIELD_WIDTH = 50;
			// The port field takes integers with bounds 1 and 65535; setNullAllowed(true) is
			// applied to the format.
			IntegerFormat integerFormat = new IntegerFormat(1, 65535);
			integerFormat.setNullAllowed(true);
			proxyPortJTextField = new ValidatingTextField(integerFormat, true);
			proxyPortJTextField.setMaximumSize(new Dimension(FIELD_WIDTH, 21));
			// Same Enter handling as the host field, so both fields move focus onward on Enter.
			proxyPortJTextField.addActionListener(new EnterAction());
		}
		return proxyPortJTextField;
	}

	public UrlView getUrlView() {
		return proxyExceptionView;
	}
	
	private JPanel getJPanelDefaultButton() {
		JPanel jPanelDefaultButton = new JPanel();
		jPanelDefaultButton.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelDefaultButton.add(getDefaultButton());
		return jPanelDefaultButton;
	}

	public JButton getDefaultButton() {
		if (defaultButton == null) {
			defaultButton = new JButton("Default");
			// Created once so that the controller's restore listener and setNameDefaultButton both
			// act on the button that is shown in the tab.
			defaultButton.setPreferredSize(new Dimension(100, 21));
		}
		return defaultButton;
	}
	
	// moves the focus on to the next component when Enter is pressed
	private class EnterAction extends AbstractAction {

		/**
		 * Attached as an ActionListener to the text fields. It takes whichever component currently
		 * holds focus, normally the field where Enter was pressed, and moves focus to the next
		 * component in the traversal order.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			focusManager.getFocusOwner().transferFocus();
		}

	}

	public void setNameDefaultButton(String guiName) {
		// Works only after getDefaultButton has created the button, which getTabView does through
		// getJPanelDefaultButton.
		defaultButton.setName(guiName);
	}

	public void setNameProxyAuthJCheckBox(String guiName) {
		// Like setNameDefaultButton, this needs the checkbox to be created first by its getter or
		// by getTabView.
		proxyAuthJCheckBox.setName(guiName);
	}

	public void setNameUseProxyJCheckBox(String guiName) {
		// Same precondition as the other setName methods: the checkbox must already exist.
		useProxyJCheckBox.setName(guiName);
	}
		
}
