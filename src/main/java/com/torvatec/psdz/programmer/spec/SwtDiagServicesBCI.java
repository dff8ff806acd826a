/*
 * Declares the diagnostic calls for software enabling that a session offers. The annotation
 * registers the interface per session with SwtDiagServices as implementor, and callers fetch it
 * from the Registry with the connection's session data. Each call returns a SWTDiagServiceResult,
 * which callers check for success before using its response bytes or its error text.
 */
package com.torvatec.psdz.programmer.spec;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.impl.SwtDiagServices;

/**
 * The diagnostic services of software enabling (SWT): enabling codes (FSC), certificates, status.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SwtDiagServices.class)
public interface SwtDiagServicesBCI {

    SWTDiagServiceResult requestSoftwareId();

    SWTDiagServiceResult requestSID(ECUIdentifier pEcu, SWTApplicationID pSwid);

    /**
     * requestSwtStatusAsByteArray in ProgrammingImpl maps each successful response to the ECU's
     * address and logs the rest.
     */
    SWTDiagServiceResult requestStatus(ECUIdentifier pEcu);

    SWTDiagServiceResult checkCertificate(ECUIdentifier pEcu, SWTApplicationID pSwid, String pCertificateType);

    SWTDiagServiceResult requestCertificate(ECUIdentifier pEcu, SWTApplicationID pSwid, String pCertificateType);

    SWTDiagServiceResult storeFsc(ECUIdentifier pEcu, SWTApplicationID pSwid, byte[] pFsc);

    SWTDiagServiceResult storeCertificate(ECUIdentifier pEcu, SWTApplicationID pSwid, byte[] pCertificate, String pCertificateType);

    SWTDiagServiceResult checkFsc(ECUIdentifier pEcu, SWTApplicationID pSwid);

    SWTDiagServiceResult disableFsc(ECUIdentifier pEcu, SWTApplicationID pSwid);

    /**
     * ProgrammingImpl calls this once per application when FSC reading is requested, and keeps the
     * response only on success.
     */
    SWTDiagServiceResult requestFsc(ECUIdentifier pEcu, SWTApplicationID pSwid);

    SWTDiagServiceResult periodicalCheck(ECUIdentifier pEcu, SWTApplicationID pSwid);

    SWTDiagServiceResult requestKeyFactor(ECUIdentifier pEcu);

    SWTDiagServiceResult requestVin(ECUIdentifier pEcu);

    SWTDiagServiceResult writeVin(ECUIdentifier pEcu, byte[] pVin);
}
