/*
 * Wires a SingleMOView to two actions: load reads a chosen file into the view's text, and write
 * builds one SecurityMemoryObjectEto from the selected ECU, the selected type and the trimmed
 * text, then hands it to CertLogic. The ECU list reaches the view only through setTableDataSource,
 * and execute does nothing. currentDirectory remembers the folder of the last loaded file so the
 * next file dialog opens there.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.cert.CertManagementFileUtils;
import com.torvatec.esys.gui.cert.view.SingleMOView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Controller of the tab "write single data" of the certificate expert module: writes one security
 * memory object, loaded from a file or pasted in serialized form, to one ECU.
 */
public class WriteSingleMOController extends AbstractControllerTA implements IExtensionCommand {

	private final CertLogic certLogic;

	private final SingleMOView view;

	private final Component tabView;

	/**
	 * Folder where the next file dialog opens. It is null until the first load sets it to the
	 * default certificate path, and after that it is the parent of each loaded file.
	 */
	private File currentDirectory;

	public WriteSingleMOController(final Frame frame, final CertLogic certLogic) {
		this.certLogic = certLogic;
		// Binds the write and load buttons of the view to write() and load(); the monitor argument
		// is not used by either.
		view = new SingleMOView(frame, "CertManagement.WriteSingleData.button.write", monitor -> write(),
				"CertManagement.WriteSingleData.button.load", monitor -> load());
		// getView returns this wrapped component, not the view itself, and load uses it as the
		// parent of the file dialog.
		tabView = view.addBottom(view, 0.0, true);
	}

	public Component getView() {
		return tabView;
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		// the ECUs come with setTableDataSource
	}

	/**
	 * @param ecus
	 *            the ECUs the object can be written to; null for none
	 */
	public void setTableDataSource(final List<EcuIdentifierCert> ecus) {
		view.setEcus(ecus);
	}

	private void load() throws EsysException {
		if (currentDirectory == null) {
			currentDirectory = CertFileNameUtils.getDefaultFilePath();
		}
		final File file = CertManagementFileUtils.openAnyFile(currentDirectory, tabView);
		// Only a regular file updates the directory and the content; any other result leaves both
		// unchanged.
		if (file.isFile()) {
			currentDirectory = file.getParentFile();
			view.setContent(EsysFileUtils.readFileToString(file));
		}
	}

	private void write() throws EsysException {
		final EcuIdentifierCert ecu = view.getSelectedEcu();
		// Trimmed so that text of only whitespace counts as empty.
		final String content = view.getContent().trim();
		// Both an ECU and content are required; otherwise EsysAppException G026 is thrown before
		// any object is built.
		if (ecu == null || content.isEmpty()) {
			throw new EsysAppException("G026");
		}
		final SecurityMemoryObjectEto object = new SecurityMemoryObjectEto();
		object.setEcu(ecu.getEcuIdentifier().createPsdzCtoObject());
		object.setType(view.getSelectedType());
		object.setSerializedCertificate(content);
		// The source is always UNKNOWN here, whether the text was loaded from a file or pasted.
		object.setSource(SecurityMemoryObjectSourceEto.UNKNOWN);
		// A set holding the single object is passed, so one write targets exactly one ECU.
		certLogic.startWriteCertMemoryObjects(Collections.singleton(object));
	}
}
