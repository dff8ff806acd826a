/*
 * Implements the SWT diagnostic services as thin wrappers, each of which builds one job, sets
 * name/value request parameters and turns the outcome into an SWTDiagServiceResult. Services tied
 * to an application go through runForApplication, which puts the application number and upgrade
 * index first. The others call run with the ECU and job name, or, for the software id, with a job
 * for several ECUs. Every path ends in the static run, which closes the job whatever happens.
 */
package com.torvatec.psdz.programmer.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.programmer.spec.SwtDiagServicesBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobNameSingleECU;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

/**
 * Runs each SWT service as one job. Requests carry APPLICATION_NUMBER and UPGRADE_INDEX for the
 * application, CERTIFICATE_TYPE, FSC, CERTIFICATE or VIN as needed; the ECU's answer is the
 * response parameter RESPONSE.
 */
public class SwtDiagServices implements SwtDiagServicesBCI {

    private final ConnectionInternal mConnection;

    private final JobWrapperFactoryInternalBCI mJobs;

    public SwtDiagServices(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobs) {
        mConnection = pConnection;
        mJobs = pJobs;
    }

    /**
     * pNamesAndValues alternates name and value, e.g. ("FSC", bytes, "VIN", vin). Because of the
     * loop bound, a trailing name with no value is ignored, and a name that is not a String fails
     * with ClassCastException.
     */
    private static SWTDiagServiceResult run(JobWrapperFactory.JobWrapper pJob, Object... pNamesAndValues) {
        try {
            for (int i = 0; i + 1 < pNamesAndValues.length; i += 2) {
                pJob.setRequestParameter((String) pNamesAndValues[i], pNamesAndValues[i + 1]);
            }
            TAResult result = pJob.execute();
            // Any return code other than SUCCESS gives a failed result with empty bytes and, as
            // text, the exception message, or the return code when there is no exception.
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                return new SWTDiagServiceResult(false, new byte[0],
                        result.getException() != null ? result.getException().getMessage() : result.getTAReturnCode().toString());
            }
            // RESPONSE is read as bytes only after success, and the text slot is then null.
            return new SWTDiagServiceResult(true, pJob.getResponseParameter("RESPONSE", ParameterConversions.asBytes()), null);
        } finally {
            pJob.close();
        }
    }

    private SWTDiagServiceResult run(ECUIdentifier pEcu, String pJob, Object... pNamesAndValues) {
        return run(mJobs.createJobWrapper(pEcu, pJob), pNamesAndValues);
    }

    private SWTDiagServiceResult runForApplication(ECUIdentifier pEcu, String pJob, SWTApplicationID pSwid, Object... pMore) {
        // There are four slots for the two fixed name/value pairs, followed by the caller's pairs;
        // e.g. with one extra pair ("FSC", fsc) the array holds six elements.
        Object[] parameters = new Object[4 + pMore.length];
        parameters[0] = "APPLICATION_NUMBER";
        parameters[1] = Integer.valueOf(pSwid.getApplicationNumber());
        parameters[2] = "UPGRADE_INDEX";
        parameters[3] = Integer.valueOf(pSwid.getUpgradeIndex());
        System.arraycopy(pMore, 0, parameters, 4, pMore.length);
        // The built Object[] is passed on as the varargs array itself, not nested as a single
        // element, so the name/value pairing stays intact.
        return run(pEcu, pJob, parameters);
    }

    @Override
    public SWTDiagServiceResult requestSoftwareId() {
        // The functional job is not bound to one ECU, and BUSNAME is set to the master gateway's
        // access bus.
        return run(mJobs.createJobWrapperForMultipleEcus("GET_SWID_FUNCTIONAL"), "BUSNAME", mConnection.getMasterGatewayAccessBus());
    }

    @Override
    public SWTDiagServiceResult requestSID(ECUIdentifier pEcu, SWTApplicationID pSwid) {
        // Uses the literal job name REQUEST_SWT_STATUS, not a JobNameSingleECU constant.
        return runForApplication(pEcu, "REQUEST_SWT_STATUS", pSwid);
    }

    @Override
    public SWTDiagServiceResult requestStatus(ECUIdentifier pEcu) {
        // Runs with no request parameters set.
        return run(pEcu, JobNameSingleECU.READ_STATUS);
    }

    @Override
    public SWTDiagServiceResult checkCertificate(ECUIdentifier pEcu, SWTApplicationID pSwid, String pCertificateType) {
        return runForApplication(pEcu, JobNameSingleECU.VERIFY_CERTIFICATE, pSwid, "CERTIFICATE_TYPE", pCertificateType);
    }

    @Override
    public SWTDiagServiceResult requestCertificate(ECUIdentifier pEcu, SWTApplicationID pSwid, String pCertificateType) {
        return runForApplication(pEcu, JobNameSingleECU.READ_CERTIFICATE, pSwid, "CERTIFICATE_TYPE", pCertificateType);
    }

    @Override
    public SWTDiagServiceResult storeFsc(ECUIdentifier pEcu, SWTApplicationID pSwid, byte[] pFsc) {
        return runForApplication(pEcu, JobNameSingleECU.WRITE_FSC, pSwid, "FSC", pFsc);
    }

    @Override
    public SWTDiagServiceResult storeCertificate(ECUIdentifier pEcu, SWTApplicationID pSwid, byte[] pCertificate, String pCertificateType) {
        // Parameters go out as application number, upgrade index, certificate and certificate
        // type, in that order.
        return runForApplication(pEcu, JobNameSingleECU.STORE_CERTIFICATE, pSwid, "CERTIFICATE", pCertificate, "CERTIFICATE_TYPE",
                pCertificateType);
    }

    @Override
    public SWTDiagServiceResult checkFsc(ECUIdentifier pEcu, SWTApplicationID pSwid) {
        return runForApplication(pEcu, JobNameSingleECU.VERIFY_FSC, pSwid);
    }

    @Override
    public SWTDiagServiceResult disableFsc(ECUIdentifier pEcu, SWTApplicationID pSwid) {
        return runForApplication(pEcu, JobNameSingleECU.CONTROL_CANCEL_FSC, pSwid);
    }

    @Override
    public SWTDiagServiceResult requestFsc(ECUIdentifier pEcu, SWTApplicationID pSwid) {
        return runForApplication(pEcu, JobNameSingleECU.CONTROL_READ_FSC, pSwid);
    }

    @Override
    public SWTDiagServiceResult periodicalCheck(ECUIdentifier pEcu, SWTApplicationID pSwid) {
        return runForApplication(pEcu, JobNameSingleECU.PERIODICAL_CHECK, pSwid);
    }

    @Override
    public SWTDiagServiceResult requestKeyFactor(ECUIdentifier pEcu) {
        return run(pEcu, JobNameSingleECU.READ_KEY_FACTOR);
    }

    @Override
    public SWTDiagServiceResult requestVin(ECUIdentifier pEcu) {
        return run(pEcu, JobNameSingleECU.READ_VIN_FROM_ECU);
    }

    @Override
    public SWTDiagServiceResult writeVin(ECUIdentifier pEcu, byte[] pVin) {
        // The VIN is sent as raw bytes under the request parameter VIN.
        return run(pEcu, JobNameSingleECU.PERFORM_WRITE_VIN, "VIN", pVin);
    }
}
