/*
 * Builds the security server tab as a vertical stack. A titled settings panel with labelled
 * retries and time-between-retries fields comes first, followed by the SFA and certificate URL
 * list views handed in from outside. Both URL views have to be set before the first getTabView
 * call, which builds the stack once and caches it. The two text fields are created on first
 * request with integer ranges of 1 to 10 and 1 to 60000.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SecurityServerTabView extends AbstractCommonTabView
{	
	private static final long serialVersionUID = -7469055534479586220L;
	
	private transient SecurityServerTabViewController controller = null;
	
	private UrlView sfaUrlView;
	private UrlView certUrlView;
	
	private ValidatingTextField jTextFieldRetries;
	private ValidatingTextField jTextFieldTimebetween;

	public SecurityServerTabView(Frame frame, SecurityServerTabViewController securityServerTabViewController) {
		super(frame);
		controller = securityServerTabViewController;
	}

	public void setSfaServerView(UrlView view) {
		sfaUrlView = view;
	}
	
	public void setCertServerView(UrlView view) {
		certUrlView = view;
	}	
	
	@Override
	public JPanel getTabView()  {
		if (tabView == null)
		{
			tabView = new JPanel();		
			
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			tabView.add(getJPanelSettings());			
			tabView.add(sfaUrlView.getMainPanel(Messages.getString("DialogOptions.secureServer.sfaUrl"))); //$NON-NLS-1$
			tabView.add(certUrlView.getMainPanel(Messages.getString("DialogOptions.secureServer.certUrl"))); //$NON-NLS-1$
		}			
	
		return tabView;
	}
	
	private JPanel getJPanelSettings() {
		JPanel jPanelSettings = new JPanel();
		// The maximum height of 100 keeps the vertical BoxLayout from giving this panel the spare
		// height, leaving it to the URL lists below.
		jPanelSettings.setMaximumSize(new Dimension(5555, 100));
		jPanelSettings.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.secureServer.settings"))); 
		jPanelSettings.setLayout(new BoxLayout(jPanelSettings, BoxLayout.Y_AXIS));
				
		JLabel jLabelRetries = new JLabel(Messages.getString("CertManagement.label.retries")); //$NON-NLS-1$
		// Both labels share dimensionLongLabel, so the two text fields line up one under the
		// other.
		jLabelRetries.setPreferredSize(dimensionLongLabel);
				
		JLabel jLabelTimeout = new JLabel(Messages.getString("CertManagement.label.timebetween")); //$NON-NLS-1$
		jLabelTimeout.setPreferredSize(dimensionLongLabel);
		
		jPanelSettings.add(getTwoComponentsWithEmptyBorder(jLabelRetries, getJTextFieldRetries()));
		jPanelSettings.add(getTwoComponentsWithEmptyBorder(jLabelTimeout, getJTextFieldTimeBetweenRetries()));
		
		return jPanelSettings;
	}
	
	public ValidatingTextField getJTextFieldRetries() {
		if (jTextFieldRetries == null) {
			// Unlike the proxy port format, setNullAllowed is not called on this format.
			jTextFieldRetries = new ValidatingTextField(new IntegerFormat(1,10));
			jTextFieldRetries.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldRetries;
	}

	public ValidatingTextField getJTextFieldTimeBetweenRetries() {
		if (jTextFieldTimebetween == null) {
			jTextFieldTimebetween = new ValidatingTextField(new IntegerFormat(1,60000));
			jTextFieldTimebetween.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldTimebetween;
	}

	public void setNameTextFieldRetries(String guiName) {
		// Works only after getJTextFieldRetries has created the field, which getTabView does
		// through getJPanelSettings.
		jTextFieldRetries.setName(guiName);
	}

	public void setNameTextFieldTimebetween(String guiName) {
		// Same precondition: getJTextFieldTimeBetweenRetries must have run first.
		jTextFieldTimebetween.setName(guiName);
	}
	
}
