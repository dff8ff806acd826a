/*
 * Ties the security server tab to four PropertyManager entries: the certificate and SFA server URL
 * lists, the backend connection retry count, and the time between retries. The constructor wires
 * the two URL list controllers to CertListModelUrls and SfaListModelUrls, builds the view,
 * attaches key listeners, loads stored values and then assigns automation names, in that order.
 * Applying writes all four values every time and reports no restart. Resetting reloads the list
 * models and refills the fields.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrSecurityServerTabViewController;
import com.torvatec.esys.gui.cert.model.CertListModelUrls;
import com.torvatec.esys.gui.sfa.model.SfaListModelUrls;

import java.awt.Frame;
import java.util.Map;

import javax.swing.JPanel;

public class SecurityServerTabViewController extends AbstractPropertiesTabViewController {
	
	private SecurityServerTabView securityServerTabView = null;	
	
	private UrlViewController sfaUrlViewController = null;
	private UrlViewController certUrlViewController = null;
		
	public SecurityServerTabViewController(Frame frame, DialogSettingOptions dialogOptions)
	{
		super(dialogOptions);
		parentComponent = dialogOptions;
		sfaUrlViewController = new UrlViewController(frame);
		sfaUrlViewController.setUrlModel(SfaListModelUrls.getInstance());
		certUrlViewController = new UrlViewController(frame);
		certUrlViewController.setUrlModel(CertListModelUrls.getInstance());
		securityServerTabView = new SecurityServerTabView(frame, this);
		securityServerTabView.setSfaServerView(sfaUrlViewController.getView());
		securityServerTabView.setCertServerView(certUrlViewController.getView());
		// Builds the tab once here, creating the text fields and placing both URL views before any
		// listeners or names are attached.
		securityServerTabView.getTabView();
		initialize();
		resetUserInput();
		initSetGuiNames();
	}

	private void initSetGuiNames() {
		final Map<IViewKey,Object> usedViews = Map.of(
								NameMngrSecurityServerTabViewController.Views.SECURITY_TAB,	securityServerTabView,
								NameMngrSecurityServerTabViewController.Views.SFA_URL, 		sfaUrlViewController.getView(),
								NameMngrSecurityServerTabViewController.Views.CERT_URL, 	certUrlViewController.getView());
		super.setGuiNames(usedViews, this);	
	}
	
	private void initialize() {
		securityServerTabView.getJTextFieldRetries().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		securityServerTabView.getJTextFieldTimeBetweenRetries().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
	}
		
	@Override
	public JPanel getTabContent() {
		return securityServerTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() throws EsysException {
		boolean changesRequireRestart = false;
		// Unlike the proxy tab, nothing is compared with the stored values: every apply writes all
		// four properties, including unchanged ones.
		PropertyManager.setProperty("CERT_SERVER_URL_LIST", certUrlViewController.generateUrlSeperationList());
		PropertyManager.setProperty("SFA_SERVER_URL_LIST", sfaUrlViewController.generateUrlSeperationList());
		PropertyManager.setProperty("BACKEND_CONNECTION_RETRIES", securityServerTabView.getJTextFieldRetries().getText());
		PropertyManager.setProperty("BACKEND_CONNECTION_TIME_BETWEEN_RETRIES", securityServerTabView.getJTextFieldTimeBetweenRetries().getText());
		return changesRequireRestart;		
	}	

	@Override
	public void resetUserInput() {				
		// Reloading the list models from the properties replaces unsaved list edits. The text
		// fields fall back to "1" and "20000" when their properties are missing.
		CertListModelUrls.getInstance().reloadModelFromProperies();
		SfaListModelUrls.getInstance().reloadModelFromProperies();
		securityServerTabView.getJTextFieldRetries().setText(PropertyManager.getProperty("BACKEND_CONNECTION_RETRIES","1"));
		securityServerTabView.getJTextFieldTimeBetweenRetries().setText(PropertyManager.getProperty("BACKEND_CONNECTION_TIME_BETWEEN_RETRIES","20000"));
	}

	@Override
	protected boolean currentUserInputIsValid() {
		// Both fields must be valid. For example, a valid retries field with an invalid time field
		// gives true && false, so the method returns false.
		boolean retries = !securityServerTabView.getJTextFieldRetries().isInvalid();
		boolean timebetween = !securityServerTabView.getJTextFieldTimeBetweenRetries().isInvalid();
		return retries && timebetween;
	}

}
