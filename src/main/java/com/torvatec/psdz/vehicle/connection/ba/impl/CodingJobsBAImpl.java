/*
 * Serves all three coding interfaces from one class; the registry maps each of them here. The two
 * vehicle-wide calls run one job for several ECUs and pass the master gateway bus and the
 * installed ECU list. Each per-ECU coding goes through code(), which chains a prepare, a perform
 * and a finalize job, each in its own wrapper that is closed before the next one starts.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding3JobsBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

/**
 * Coding with the jobs of the job library. Version 1 writes the NCD as Motorola S-record text
 * (PERFORM_ECU_CODING, parameter NCD); versions 2 and 3 write the user data with CAF ID,
 * signature and (version 3) structure hash (PERFORM_ECU_CODING_2). Each coding runs between the
 * preparation and finalization job of its version.
 */
public class CodingJobsBAImpl implements Coding1JobsBCI, Coding2JobsBCI, Coding3JobsBCI {

    private final ConnectionInternal mConnection;

    private final JobWrapperFactoryInternalBCI mJobs;

    public CodingJobsBAImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobs) {
        mConnection = pConnection;
        mJobs = pJobs;
    }

    /**
     * The job failing is left to terminateOnError. An MCDException is rethrown as a PSdZ MCD error
     * with TAL context, and the wrapper is closed in every case.
     */
    private void runForVehicle(String pJobName, List<ECUIdentifier> pInstalledEcus) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapperForMultipleEcus(pJobName);
        try {
            job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus());
            ParameterUtil.setJobParamEcuIdList(job.getRequestParameters(), "IEL", pInstalledEcus);
            job.execute().terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.TAL));
        } finally {
            job.close();
        }
    }

    @Override
    public void prepareVehicleForCoding(List<ECUIdentifier> pInstalledEcus) {
        runForVehicle("PREPARE_VEHICLE_FOR_CODING", pInstalledEcus);
    }

    @Override
    public void finalizeVehicleCoding(List<ECUIdentifier> pInstalledEcus) {
        runForVehicle("FINALIZE_VEHICLE_CODING", pInstalledEcus);
    }

    /**
     * Arguments come as name/value pairs. Because the loop needs i + 1 < length, an odd trailing
     * element is dropped: with ("NCD", text, "X") only NCD is set. The result code is returned,
     * not checked, so code() decides what a failure means.
     */
    private TAResult run(ECUIdentifier pEcu, String pJobName, Object... pNamesAndValues) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapper(pEcu, pJobName);
        try {
            for (int i = 0; i + 1 < pNamesAndValues.length; i += 2) {
                job.setOptionalRequestParameter((String) pNamesAndValues[i], pNamesAndValues[i + 1]);
            }
            return job.execute();
        } finally {
            job.close();
        }
    }

    /**
     * A failed preparation stops here, and neither perform nor finalize runs. Once prepared,
     * finalize always runs, even after a failed perform. The perform error takes precedence over
     * the finalize result: coded ERROR with finalized SUCCESS returns the coding error, while
     * coded SUCCESS with finalized ERROR returns the finalize error.
     */
    private TAResult code(ECUIdentifier pEcu, String pPrepare, String pPerform, String pFinalize, Object... pNamesAndValues) {
        TAResult prepared = run(pEcu, pPrepare);
        if (prepared.getTAReturnCode() != TAReturnCode.SUCCESS) {
            return prepared;
        }
        TAResult coded = run(pEcu, pPerform, pNamesAndValues);
        TAResult finalized = run(pEcu, pFinalize);
        return coded.getTAReturnCode() != TAReturnCode.SUCCESS ? coded : finalized;
    }

    @Override
    public TAResult performEcuCoding1(ECUIdentifier pEcu, NCD pNcd) {
        // Version 1 sends the NCD as Motorola S-record text together with its signature.
        return code(pEcu, "PREPARE_ECU_FOR_CODING", "PERFORM_ECU_CODING", "FINALIZE_ECU_CODING", "NCD", pNcd.getAsMotorolaSString(),
                "SIGNATURE", pNcd.getSignature());
    }

    @Override
    public TAResult performEcuCoding2(ECUIdentifier pEcu, NCD pNcd) {
        return code(pEcu, "PREPARE_ECU_FOR_CODING_2", "PERFORM_ECU_CODING_2", "FINALIZE_ECU_CODING_2", "USER_DATA",
                pNcd.getUserDataAdvancedCoding(), "CAF_ID", pNcd.getCafId(), "SIGNATURE", pNcd.getSignature());
    }

    @Override
    public TAResult performEcuCoding3(ECUIdentifier pEcu, NCD pNcd) {
        // Version 3 reuses the version 2 prepare and perform jobs. It differs only in the
        // FINALIZE_ECU_CODING_3 job and the extra STRUCT_HASH parameter.
        return code(pEcu, "PREPARE_ECU_FOR_CODING_2", "PERFORM_ECU_CODING_2", "FINALIZE_ECU_CODING_3", "USER_DATA",
                pNcd.getUserDataAdvancedCoding(), "CAF_ID", pNcd.getCafId(), "SIGNATURE", pNcd.getSignature(), "STRUCT_HASH",
                pNcd.getStructHash());
    }
}
