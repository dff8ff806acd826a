/*
 * Reads vehicle state one ECU at a time, each read in its own job wrapper that is closed in
 * finally. Precondition and OBD results go into LinkedHashMaps, so they keep the order of the
 * input ECU list. An MCD error ends the whole call as a PSdZ MCD error whose VEHICLE context names
 * the ECU. The battery switch read first checks with the session data that its jobs exist.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.bci.ObdJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.bci.RequestBatHafSwitch1StatusBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Vehicle reads with single jobs:
 * CHECK_VEHICLE_PRE_CONDITIONS (response PRECONDITIONS: NAME, FULFILLED, VALUE per element),
 * BAT_HAF_SWITCH1_STATUS (response STATUS) and REQUEST_OBD_RELEVANT_DATA (response CALIBRATION_IDS,
 * one text per element).
 */
public class VehicleJobsBAImpl implements ProgrammingPreconditionBCI, RequestBatHafSwitch1StatusBCI, ObdJobsBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public VehicleJobsBAImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        mConnection = pConnection;
        mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public Map<ECUIdentifier, List<ProgrammingPreConditionTo>> requestProgrammingPreConditions(List<ECUIdentifier> pEcus) {
        // Input order is kept. An ECU listed twice runs its job twice, and the later list replaces
        // the earlier one.
        Map<ECUIdentifier, List<ProgrammingPreConditionTo>> result = new LinkedHashMap<>();
        for (ECUIdentifier ecu : pEcus) {
            JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(ecu, "CHECK_VEHICLE_PRE_CONDITIONS");
            try {
                // The job result goes through terminateOnError before the PRECONDITIONS field is
                // read. This differs from the OBD read below, which checks the code itself and
                // skips failures.
                job.execute().terminateOnError();
                List<ProgrammingPreConditionTo> conditions = new ArrayList<>();
                MCDResponseParameters elements = job.getResponseParameters().getItemByName("PRECONDITIONS").getParameters();
                for (long i = 0; i < elements.getCount(); i++) {
                    MCDResponseParameters element = elements.getItemByIndex(i).getParameters();
                    // Each element yields its name, its fulfilled flag as a boolean and its value
                    // as text.
                    conditions.add(new ProgrammingPreConditionTo(ParameterUtil.getParameterAsString(element.getItemByName("NAME")),
                            ParameterUtil.getResponseParameterValueAsBoolean(element.getItemByName("FULFILLED")),
                            ParameterUtil.getParameterAsString(element.getItemByName("VALUE"))));
                }
                result.put(ecu, conditions);
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.VEHICLE, ecu));
            } finally {
                job.close();
            }
        }
        return result;
    }

    @Override
    public BatHafSwitch1Status requestBatHafSwitch1Status(ECUIdentifier pBatteryEcu) {
        // The availability check comes before the job wrapper is created, so no wrapper is opened
        // when it rejects the call.
        JobVersionHelper.checkBatHafJobsAvailable(mConnection.getConnectionSessionData());
        JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pBatteryEcu, "BAT_HAF_SWITCH1_STATUS");
        try {
            job.execute().terminateOnError();
            // Only the STATUS integer is taken from the job, and the second constructor argument
            // is always null here.
            return new BatHafSwitch1Status(job.getResponseParameter("STATUS", ParameterConversions.asInt()).intValue(), null);
        } finally {
            job.close();
        }
    }

    @Override
    public Map<ECUIdentifier, ObdData> requestRelevantObdData(List<ECUIdentifier> pInstalledEcus,
            Map<ECUIdentifier, List<SGBMID>> pObdRelevantSgbmids) {
        Map<ECUIdentifier, ObdData> result = new LinkedHashMap<>();
        for (ECUIdentifier ecu : pInstalledEcus) {
            // Only the keys of pObdRelevantSgbmids are used; their SGBMID lists are not sent. An
            // ECU with a key but an empty list is still asked.
            if (!pObdRelevantSgbmids.containsKey(ecu)) {
                continue;
            }
            JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(ecu, "REQUEST_OBD_RELEVANT_DATA");
            try {
                // A non-success code logs a warning and leaves the ECU out of the map. The
                // continue still runs the finally, so the wrapper is closed.
                if (job.execute().getTAReturnCode() != TAReturnCode.SUCCESS) {
                    S_LOGGER.warn(ecu + " delivered no OBD data");
                    continue;
                }
                List<String> calibrationIds = new ArrayList<>();
                MCDResponseParameters ids = job.getResponseParameters().getItemByName("CALIBRATION_IDS").getParameters();
                for (long i = 0; i < ids.getCount(); i++) {
                    // Each element of CALIBRATION_IDS becomes one calibration ID text, in response
                    // order.
                    calibrationIds.add(ParameterUtil.getParameterAsString(ids.getItemByIndex(i)));
                }
                // Only calibration IDs are read, and the second list of ObdData is always empty.
                result.put(ecu, new ObdData(calibrationIds, Collections.emptyList()));
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.VEHICLE, ecu));
            } finally {
                job.close();
            }
        }
        return result;
    }
}
