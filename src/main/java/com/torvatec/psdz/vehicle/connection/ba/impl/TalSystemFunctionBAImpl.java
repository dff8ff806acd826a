/*
 * Drives the vehicle-wide start and end of a TAL run, and the charging check, through jobs for
 * several ECUs. Each method opens a multi-ECU job wrapper, sets the master gateway access bus,
 * runs the job with terminateOnError and closes the wrapper in finally. prepareTALExecution also
 * turns the response fields into a PrepareTALExecutionResult. readEcus is the shared helper for
 * the response fields that list ECUs.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ECUPrerequisite;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs PREPARE_TAL_EXECUTION (response CONTINUE_PROGRAMMING, FETRAFLA_ECUS, FLASH_PREREQUISITES
 * with PRE_BV/PRE_DIAG_ADDRESS/DEP_BV/DEP_DIAG_ADDRESS per element, FAILED_ROE_ECUS),
 * FINALIZE_TAL_EXECUTION and CHECK_VEHICLE_PRE_CONDITIONS (response CHARGING_APPROVED) as jobs
 * for several ECUs.
 */
public class TalSystemFunctionBAImpl implements TalSystemFunctionBCI {

    private final ConnectionInternal mConnection;

    private final JobWrapperFactoryInternalBCI mJobs;

    public TalSystemFunctionBAImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobs) {
        mConnection = pConnection;
        mJobs = pJobs;
    }

    /**
     * Each element of the field is parsed into an ECUIdentifier in response order. An empty field
     * gives an empty list, not null.
     */
    private static List<ECUIdentifier> readEcus(MCDResponseParameters pField) throws MCDException {
        List<ECUIdentifier> result = new ArrayList<>();
        for (long i = 0; i < pField.getCount(); i++) {
            result.add(ParameterUtil.parseEcuIdentifier(pField.getItemByIndex(i).getParameters()));
        }
        return result;
    }

    @Override
    public PrepareTALExecutionResult prepareTALExecution(List<ECUIdentifier> pInstalledEcus, boolean pFlashing, boolean pManageRoe,
            boolean pManageTas) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapperForMultipleEcus("PREPARE_TAL_EXECUTION");
        // The context is built before the try, so the same instance goes into the returned result
        // and into any wrapped MCD error.
        ExecutionContext context = new ExecutionContext(ContextCategory.TAL);
        try {
            job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus());
            ParameterUtil.setJobParamEcuIdList(job.getRequestParameters(), "IEL", pInstalledEcus);
            // The three flags go in as optional parameters, as Boolean objects.
            job.setOptionalRequestParameter("FLASHING", Boolean.valueOf(pFlashing));
            job.setOptionalRequestParameter("MANAGE_ROE", Boolean.valueOf(pManageRoe));
            job.setOptionalRequestParameter("MANAGE_TAS", Boolean.valueOf(pManageTas));
            // Response parameters are read only after terminateOnError has run on the job result.
            job.execute().terminateOnError();
            MCDResponseParameters response = job.getResponseParameters();
            // Any non-zero value means continue programming, e.g. 0 gives false and 1 or 2 give
            // true.
            boolean continueProgramming = ParameterUtil.getResponseParameterValueAsInt(response.getItemByName("CONTINUE_PROGRAMMING")) != 0;
            List<ECUIdentifier> feTraFla = readEcus(response.getItemByName("FETRAFLA_ECUS").getParameters());
            List<ECUIdentifier> failedRoe = readEcus(response.getItemByName("FAILED_ROE_ECUS").getParameters());
            List<ECUPrerequisite> prerequisites = new ArrayList<>();
            MCDResponseParameters field = response.getItemByName("FLASH_PREREQUISITES").getParameters();
            // Each FLASH_PREREQUISITES element yields one ECUPrerequisite: the ECU from
            // PRE_BV/PRE_DIAG_ADDRESS is passed first and the one from DEP_BV/DEP_DIAG_ADDRESS
            // second.
            for (long i = 0; i < field.getCount(); i++) {
                MCDResponseParameters element = field.getItemByIndex(i).getParameters();
                prerequisites.add(new ECUPrerequisite(ParameterUtil.parseEcuIdentifier(element, "PRE_BV", "PRE_DIAG_ADDRESS"),
                        ParameterUtil.parseEcuIdentifier(element, "DEP_BV", "DEP_DIAG_ADDRESS")));
            }
            return new PrepareTALExecutionResult(continueProgramming, feTraFla, prerequisites, failedRoe, context);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, context);
        } finally {
            job.close();
        }
    }

    @Override
    public void finalizeTALExecution(List<ECUIdentifier> pInstalledEcus) {
        // Sends the same bus and IEL request as the preparation, without the flags, and reads no
        // response.
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapperForMultipleEcus("FINALIZE_TAL_EXECUTION");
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
    public boolean isProgrammingApprovedByChargingState() {
        // This job gets only the bus name and no ECU list. It has no MCDException handler, unlike
        // the two calls above.
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapperForMultipleEcus("CHECK_VEHICLE_PRE_CONDITIONS");
        try {
            job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus());
            job.execute().terminateOnError();
            // Any non-zero CHARGING_APPROVED approves programming, and 0 refuses it.
            return job.getResponseParameter("CHARGING_APPROVED", ParameterConversions.asInt()).intValue() != 0;
        } finally {
            job.close();
        }
    }
}
