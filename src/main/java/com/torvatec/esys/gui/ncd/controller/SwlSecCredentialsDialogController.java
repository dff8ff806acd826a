/*
 * Drives the SWL Sec login dialog and the connection around it. The constructor builds the dialog
 * with this controller and fills it from stored coding properties. connect either opens the dialog
 * or, when a licence session is already logged in, asks the user to disconnect. doAuth stores the
 * entered credentials, sets proxy headers and runs a permission check through SecureCodingLogic,
 * and saveToProperties writes the chosen settings back. Both the login and the reset paths end by
 * refreshing the connection status on the main frame.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.HttpHeaderHelper;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.ncd.view.SwlSecCredentialsDialog;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Controller for SWL Sec dialogue
 */
public class SwlSecCredentialsDialogController {

	private final SwlSecCredentialsDialog credentialsDialog;

	public SwlSecCredentialsDialogController(Frame frame) {
		this.credentialsDialog = new SwlSecCredentialsDialog(frame, this);
		init();
	}

	private final void init() {
		String connectionType = CodingPropertiesUtils.getSwlSecAccessPointType();
		boolean authTypeCert = CodingPropertiesUtils.isAuthTypeCertificate();
		credentialsDialog.preselectConnectionType(connectionType);
		credentialsDialog.preselectAuthType(authTypeCert);
		credentialsDialog.preselectRememberUserCheckBox(CodingPropertiesUtils.isRememberUsernameForSwlSecSet());
		credentialsDialog.presetUsername(CodingPropertiesUtils.getSwlSecUsernameFromProperties());
	}

	/**
	 * setVisible runs first and getResult afterwards. getResult is the only call here that can
	 * raise UserCanceledException, which passes straight to the caller of connect. Its return
	 * value is not used.
	 */
	private void showDialog() throws UserCanceledException {
		credentialsDialog.setVisible(true);
		credentialsDialog.getResult();
	}

	private void closeSwlSecConnection() {

		// Takes the first frame the JVM reports and casts it to EsysFrame, so this relies on the
		// application frame existing before any other frame.
		EsysFrame esysFrame = (EsysFrame) Frame.getFrames()[0];
		int confirmResult = JOptionPane.showConfirmDialog(esysFrame,
				Messages.getString("EsysFrame.Disconnect2"), Messages.getString("gui.INFO"), JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the confirm box, leaves the session
		// connected.
		if (confirmResult == JOptionPane.YES_OPTION) {

			resetSwlSecCredentials();
		}
	}

	/**
	 * If already logged to swl sec close connection, otherwise show
	 * login window
	 * 
	 * @throws UserCanceledException
	 */
	public void connect() throws UserCanceledException {

		// Acts as a toggle: a logged-in licence leads to the disconnect prompt, otherwise the
		// login dialog opens.
		if (SWLDeveloperLicence.getInstance().isLoggedIn()) {
			closeSwlSecConnection();
		} else {
			showDialog();
		}

	}

	/**
	 * Static so it can run without a dialog. A failure while unloading the key and trust store
	 * goes to the error handler, and the remaining steps still clear the licence state, the stored
	 * credentials and the authorization header before the frame status is refreshed.
	 */
	public static void resetSwlSecCredentials() {
		if (CodingPropertiesUtils.isAuthTypeCertificate()) {
			try {
				CertificateAdministration.getInstance().unloadKeyAndTrustStore();
			} catch (EsysException e) {
				EsysFactory.createErrorHandler().handle(e);
			}
		}

		EsysFrame esysFrame = (EsysFrame) Frame.getFrames()[0];
		SWLDeveloperLicence.getInstance().reset();
		CredentialsManager.resetSwlSecCredentials();
		HttpHeaderHelper.removeAuthorizationHttpHeader();
		esysFrame.updateSwlSecConnectionStatus();
	}

	/**
	 * Credentials are stored before the permission check runs. If the check throws an
	 * EsysException, the status refresh is skipped and the credentials set here stay stored.
	 */
	public void doAuth(UsernamePasswordCredentials credentials, IProgressMonitor monitor) throws EsysException {
		// Store entered credentials
		CredentialsManager.setSwlSecCredentials(credentials);

		checkSwlSecPermissions(monitor);
		EsysFrame esysFrame = (EsysFrame) Frame.getFrames()[0];
		esysFrame.updateSwlSecConnectionStatus();
	}

	/**
	 * Check user's permissions. For CERTIFICATE-authentification the SWL Sec key and
	 * trust store are reloaded first.
	 * 
	 * @param monitor
	 * @throws EsysException
	 */
	private void checkSwlSecPermissions(IProgressMonitor monitor) throws EsysException {
		// The auth type is read from CodingPropertiesUtils rather than passed in from the dialog.
		SWLDeveloperLicence.AuthType authType = CodingPropertiesUtils.isAuthTypeCertificate()
				? SWLDeveloperLicence.AuthType.CERTIFICATE : SWLDeveloperLicence.AuthType.BASIC;
		if (authType == SWLDeveloperLicence.AuthType.CERTIFICATE) {
			CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
		}
		// Proxy settings are resolved with the monitor and turned into HTTP headers before the
		// permission check is sent.
		ProxyHandlerGui proxyHandlerGui = new ProxyHandlerGui();
		proxyHandlerGui.handleProxyForPsdz(monitor);
		HttpHeaderHelper.setHeader(proxyHandlerGui.getProxyData());

		// The same empty list instance is passed for both arguments of checkSwlSecPermissions.
		List<String> emptyList = new ArrayList<String>();
		SecureCodingConfigCto config = SecureCodingConfigUtils.createConfigForCheckSwlSecPermissions(authType);
		SecureCodingLogic logic = new SecureCodingLogic(monitor);
		logic.setSecureCodingConfig(config);
		logic.checkSwlSecPermissions(emptyList, emptyList);
	}

	/**
	 * Save SwlSec properties to property file.
	 * 
	 * @param authType     Authentication type to be saved
	 * @param accessPoint  SWLSec access point to be saved
	 * @param saveUsername Flag for save username into properties
	 * @param username     SWLSec username
	 */
	public void saveToProperties(String authType, String accessPoint, boolean saveUsername, String username) {

		// Any auth type string other than the BASIC constant's toString is saved as certificate,
		// including an unknown or mistyped value. A null authType throws NullPointerException.
		String valueAuthType = "";
		if (authType.equals(EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_BASIC.toString())) {
			valueAuthType = EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_BASIC.getAsProperty();
		} else {
			valueAuthType = EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_CERTIFICATE.getAsProperty();
		}
		CodingPropertiesUtils.setSwlSecAuthType(valueAuthType);

		String valueAccessPoint = "";
		// Same fallback rule: anything other than the first backend's toString is stored as the
		// internet access point.
		if (accessPoint.equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.toString())) {
			valueAccessPoint = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty();
		} else {
			valueAccessPoint = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty();
		}
		CodingPropertiesUtils.setSwlSecAccessPointType(valueAccessPoint);

		PropertyManager.setProperty("swl.sec.backend.rememberUsername",
				Boolean.toString(saveUsername));
		// When the username is not remembered, the stored value is overwritten with an empty
		// string, so a previously saved name is dropped.
		if (saveUsername) {
			PropertyManager.setProperty("swl.sec.backend.username", username);
		} else {
			PropertyManager.setProperty("swl.sec.backend.username", "");
		}
	}

}
