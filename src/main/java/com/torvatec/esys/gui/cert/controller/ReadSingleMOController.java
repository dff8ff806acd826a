/*
 * Reads the security memory objects of the type chosen in the view from the single ECU selected
 * there, and writes them into the view as text. The view invokes read() through the callback given
 * at construction; the ECU list arrives through setTableDataSource, while execute does nothing.
 * Failed ECUs in the result are passed to CertLogic.handleEcuFailureResponseCto, and status lines
 * are printed before and after the read.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.cert.view.SingleMOView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;

import java.awt.Component;
import java.awt.Frame;
import java.util.Collections;
import java.util.List;

/**
 * Controller of the tab "read single data" of the certificate expert module: reads the security
 * memory objects of one kind from one ECU and shows them in serialized form.
 */
public class ReadSingleMOController extends AbstractControllerTA implements IExtensionCommand {

	private final CertLogic certLogic;

	private final SingleMOView view;

	private final Component tabView;

	public ReadSingleMOController(final Frame frame, final CertLogic certLogic) {
		this.certLogic = certLogic;
		// read() runs whenever the view invokes this callback; the monitor argument is ignored.
		view = new SingleMOView(frame, "CertManagement.ReadSingleData.button.read", monitor -> read(), null, null);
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
	 *            the ECUs that can be read; null for none
	 */
	public void setTableDataSource(final List<EcuIdentifierCert> ecus) {
		view.setEcus(ecus);
	}

	private void read() throws EsysException {
		final EcuIdentifierCert ecu = view.getSelectedEcu();
		if (ecu == null) {
			// Without a selected ECU, the read stops with error G026 before any request is made.
			throw new EsysAppException("G026");
		}
		certLogic.printStatus("L001", new Object[] { "readSecurityMemoryObjects" });
		final GenericPsdzResult<ReadSecurityMemoryObjectResultCto> result = PsdzSecurityManagement.getInstance()
				.readSecurityMemoryObjects(CertLogic.getSvtModel(),
						Collections.singleton(ecu.getEcuIdentifier().createPsdzCtoObject()), view.getSelectedType());
		certLogic.printStatus("Status readSecurityMemoryObjects: " + result.getStatus());
		// The text stays empty if there is no result object or no memory objects, and that empty
		// string is then set on the view.
		final StringBuilder content = new StringBuilder();
		final ReadSecurityMemoryObjectResultCto objects = result.getResultObject();
		if (objects != null) {
			if (objects.getMemoryObjects() != null) {
				// Each object becomes a header line "type (source):" followed by its serialized
				// certificate on the next line.
				for (SecurityMemoryObjectEto object : objects.getMemoryObjects()) {
					content.append(object.getType()).append(" (").append(object.getSource()).append("):")
							.append(System.lineSeparator()).append(object.getSerializedCertificate())
							.append(System.lineSeparator());
				}
			}
			if (objects.getFailedEcus() != null && !objects.getFailedEcus().isEmpty()) {
				certLogic.handleEcuFailureResponseCto(objects.getFailedEcus());
			}
		}
		view.setContent(content.toString());
		// The closing status line is printed only when nothing earlier in read has thrown.
		certLogic.printStatus("L002", new Object[] { "readSecurityMemoryObjects" });
	}
}
