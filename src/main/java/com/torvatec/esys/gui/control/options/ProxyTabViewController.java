/*
 * Keeps the proxy tab in step with the proxy entries in PropertyManager. The constructor builds
 * the view and a URL list controller for exception addresses backed by ProxyExceptionModelUrls,
 * then lays the tab out, attaches listeners, loads stored values and finally assigns automation
 * names. Listeners are attached before values are loaded, so loading the use-proxy flag already
 * drives the enabled state of the other controls. resetUserInput copies properties into the
 * controls. applyChangesToProperties writes back only values that differ and, if any did, resets
 * the proxy handler and drops stored credentials.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.proxy.AbstractProxyHandler;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrProxyTabViewController;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;

import java.awt.Frame;
import java.util.Map;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ProxyTabViewController extends AbstractPropertiesTabViewController {

	private ProxyTabView proxyTabView = null;

	private UrlViewController proxyExceptionUrlViewController = null;

	public ProxyTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		
		proxyTabView = new ProxyTabView(frame);
		
		proxyExceptionUrlViewController = new UrlViewController(frame);
		proxyExceptionUrlViewController.setUrlModel(ProxyExceptionModelUrls.getInstance());
		proxyTabView.setProxyExceptionView(proxyExceptionUrlViewController.getView());
		
		// Called for its side effect: it creates the lazily built components and places the
		// exception view, so the later listener, reset and naming steps all act on the components
		// shown in the tab.
		proxyTabView.getTabView();
		initialize();
		resetUserInput();
		initSetGuiNames();
	}

	private void initSetGuiNames() {
		// Map.of rejects null values, so every component listed here must already exist; the
		// constructor order guarantees that.
		final Map<IViewKey,Object> usedViews = Map.of(
				NameMngrProxyTabViewController.Views.HOST_TEXTFIELD,  	proxyTabView.getHostJTextField(),
				NameMngrProxyTabViewController.Views.PORT_TEXTFIELD,	proxyTabView.getPortJTextField(),
				NameMngrProxyTabViewController.Views.PROXY_TAB, 		proxyTabView,
				NameMngrProxyTabViewController.Views.URL, 				proxyTabView.getUrlView());
		super.setGuiNames(usedViews, this);	
	}
	
	private void initialize() {	
		proxyTabView.getPortJTextField().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		proxyTabView.getHostJTextField().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		// Runs on each selection change of the use-proxy box and turns the exception list, host,
		// port and authentication controls on or off together with it.
		proxyTabView.getUseProxyJCheckBox().addItemListener(e -> {
			boolean useProxySelected = proxyTabView.getUseProxyJCheckBox().isSelected();
			proxyExceptionUrlViewController.setEnabled(useProxySelected);
			proxyTabView.getHostJTextField().setEnabled(useProxySelected);
			proxyTabView.getPortJTextField().setEnabled(useProxySelected);
			proxyTabView.getProxyAuthJCheckBox().setEnabled(useProxySelected);
		});
		// The Default button first puts the controls back to their default values, then calls
		// enableOtherTabsAndOkButton. Nothing reaches PropertyManager until
		// applyChangesToProperties runs.
		proxyTabView.getDefaultButton().addActionListener(e -> {
			restoreDefaultValues();
			enableOtherTabsAndOkButton();
		});
	}

	private void restoreDefaultValues() {
		// Clearing the use-proxy box fires the item listener only if the box was checked, and the
		// listener then disables the other controls. The port becomes 8080, matching the fallback
		// in resetUserInput.
		proxyTabView.getUseProxyJCheckBox().setSelected(false);
		proxyTabView.getProxyAuthJCheckBox().setSelected(false);
		proxyTabView.getHostJTextField().setText("");
		proxyTabView.getPortJTextField().setText("8080");
	}
	
	/**
	 * Each apply method writes a property only when the value differs, and returns whether it
	 * wrote. Except for the port, the stored value must be non-null, because equals is called on it.
	 */
	private boolean applyUseProxyChanges() {
		String oldUseProxy = PropertyManager.getProperty("proxy.useProxy");
		String newUseProxy = Boolean.toString(proxyTabView.getUseProxyJCheckBox().isSelected());
		// Example: with stored "false" and the box checked, newUseProxy is "true", the strings
		// differ, so "true" is written and true is returned.
		if (!oldUseProxy.equals(newUseProxy)) {
			PropertyManager.setProperty("proxy.useProxy", newUseProxy);
			return true;
		}
		return false;
	}
	
	private boolean applyAuthRequiredChanges() {
		String oldProxyAuthRequired = PropertyManager.getProperty("proxy.authRequired");
		String newProxyAuthRequired = Boolean.toString(proxyTabView.getProxyAuthJCheckBox().isSelected());
		if (!oldProxyAuthRequired.equals(newProxyAuthRequired)) {
			PropertyManager.setProperty("proxy.authRequired", newProxyAuthRequired);
			return true;
		}
		return false;
	}
	
	private boolean applyHostChanges() {
		String oldProxyHost = PropertyManager.getProperty("proxy.Host");
		String newProxyHost = proxyTabView.getHostJTextField().getText();
		if (!oldProxyHost.equals(newProxyHost)) {
			PropertyManager.setProperty("proxy.Host", newProxyHost);
			return true;
		}
		return false;
	}
	
	private boolean applyPortChanges() {
		String oldProxyPort = PropertyManager.getProperty("proxy.Port");
		String newProxyPort = proxyTabView.getPortJTextField().getText();
		// Here the new text is the receiver, so a missing stored port counts as a change:
		// "8080".equals(null) is false and the port is written.
		if (!newProxyPort.equals(oldProxyPort)) {
			PropertyManager.setProperty("proxy.Port", newProxyPort);
			return true;
		}
		return false;
	}
	
	private boolean applyExceptionUrlListChanges() {
		String oldUrlList = PropertyManager.getProperty("proxy.exceptionUrl");
		String newUrlList = proxyExceptionUrlViewController.generateUrlSeperationList();
		// The whole list is compared as one generated string, so any difference in that string
		// counts as a change and rewrites the property.
		if (!oldUrlList.equals(newUrlList)) {
			PropertyManager.setProperty("proxy.exceptionUrl", newUrlList);
			return true;
		}
		return false;
	}
	
	@Override
	public JPanel getTabContent() {
		return proxyTabView.getTabView();
	}

	/**
	 * Saves the changes of the user input back into the PropertyManager and
	 * resets the proxy and the backend credentials if any proxy setting changed.
	 * 
	 * @return always <code>false</code>
	 * @throws EsysException 
	 */
	@Override
	public boolean applyChangesToProperties() throws EsysException 
	{
		// Separate if statements make all five apply methods run and write their values. Combining
		// them with || would stop after the first change and leave later edits unsaved.
		boolean changesRequireResetProxy = false;
		
		if (applyUseProxyChanges())
			changesRequireResetProxy = true;
			
		if (applyAuthRequiredChanges())
			changesRequireResetProxy = true;
		
		if (applyHostChanges())
			changesRequireResetProxy = true;
			
		if (applyPortChanges())
			changesRequireResetProxy = true;
		
		if (applyExceptionUrlListChanges())
			changesRequireResetProxy = true;
		
		// However many settings changed, the proxy and the credentials are reset only once.
		if (changesRequireResetProxy)
			resetProxyAndBackendCredentials();
		
		return false;
	}
	
	private void resetProxyAndBackendCredentials() throws EsysException 
	{
		AbstractProxyHandler.resetProxy();	
		Logger.getLogger(ProxyTabViewController.class).log(Log.DEEP_TRACE, 
				"Proxy properties have been changed! "
				+ "Proxy configuration and proxy credentials have been reset!");
		// The info dialog appears only when at least one credential set is present. That check
		// runs before both sets are cleared below, so the user is told only when stored
		// credentials are actually dropped.
		if (CredentialsManager.getSwlSecCredentials() != null || CredentialsManager.getSwlCockpitCredentials() != null) {
			DialogUtil.showInfo("G269", null, Messages.getString("gui.INFO"), proxyTabView.getFrame(), null);
		}
		CredentialsManager.resetSwlCockpitCredentials();
    	SwlSecCredentialsDialogController.resetSwlSecCredentials();
	}

	/**
	 * Resets all transient changes in the user input and sets it to the value found
	 * in the PropertyManager.
	 */
	@Override
	public void resetUserInput() {		
		boolean useProxy = PropertyManager.getPropertyAsBoolean("proxy.useProxy");
		// changing value of checkbox makes sure ...
		proxyTabView.getUseProxyJCheckBox().setSelected(!useProxy);
		// ... that user list and fields properly en-/disabled
		proxyTabView.getUseProxyJCheckBox().setSelected(useProxy);	
		proxyTabView.getProxyAuthJCheckBox().setSelected(PropertyManager.getPropertyAsBoolean("proxy.authRequired"));		
		proxyTabView.getHostJTextField().setText(PropertyManager.getProperty("proxy.Host"));
		// The port falls back to "8080" when the property is missing, the same value the Default
		// button uses.
		proxyTabView.getPortJTextField().setText(PropertyManager.getProperty("proxy.Port", "8080"));
	}
	
	

	@Override
	protected boolean currentUserInputIsValid() {
		// input counts as valid as soon as proxy host or proxy port is filled in
		String proxyHost = proxyTabView.getHostJTextField().getText();
		String proxyPort = proxyTabView.getPortJTextField().getText();
		// Example: an empty host with port "8080" gives !true || !false, which is true. Only the
		// case where both fields are empty returns false.
		return !proxyHost.isEmpty() || !proxyPort.isEmpty();
	}

}
