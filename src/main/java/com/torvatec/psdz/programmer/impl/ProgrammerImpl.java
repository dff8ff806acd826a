/*
 * Carries out ID restore and ID backup transactions for one ECU by running diagnostic jobs.
 * executeIDRestore reads the backup file, picks the ECU's memory object and sends it in one job.
 * executeIDRestoreLight sends the transaction's records one job each over a caller-supplied link.
 * executeIDBackup reads all records in one job and shapes them into ApplicationData. Jobs come
 * from the injected factory, except in the light restore, which builds a LegacyJobWrapper on the
 * connection; all three methods close their job in a finally block.
 */
package com.torvatec.psdz.programmer.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Restores individual data with the jobs IDR_RESTORE (the ECU's memory object from the backup file, parameter DATA) and
 * WRITE_INDIV_DATA (one record per call, parameters RECORD_ID and DATA); backs it up with the job
 * READ_INDIV_DATA (field INDIV_DATA of RECORD_ID and DATA).
 */
public class ProgrammerImpl implements Programmer {

    private final ConnectionInternal mConnection;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public ProgrammerImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        mConnection = pConnection;
        mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public TAResult executeIDRestore(IDRestoreTA pTA, ECUIdentifier pEcuIdentifier) {
        // Stays null to mean not found until the loop assigns it.
        byte[] backup = null;
        try {
            // The loop does not stop at a match: if several entries match the ECU, the first
            // memory object of the last matching entry wins.
            for (ApplicationData data : ApplicationBackupData.readAppBackup(new File(pTA.getBackupFile()), true).getApplicationDataList()) {
                if (data.getECUIdentifier().equals(pEcuIdentifier) && !data.getMemoryObjectList().isEmpty()) {
                    backup = data.getMemoryObjectList().get(0);
                }
            }
            // Turns a missing memory object into a NullPointerException so it takes the same
            // failure path as a read error.
            Objects.requireNonNull(backup, "no memory object of " + pEcuIdentifier);
        } catch (RuntimeException e) {
            // Only unchecked exceptions are caught; they are reported as a FAILED result, not
            // thrown, and name the backup file and SGBMID.
            return new TAResult(TAReturnCode.FAILED,
                    new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e, pTA.getBackupFile(), pTA.getSGBMID(), e.getMessage()));
        }
        JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "IDR_RESTORE");
        try {
            // The whole memory object goes into DATA, and the job's TAResult is returned as it is,
            // success or not.
            job.setRequestParameter("DATA", backup);
            return job.execute();
        } finally {
            job.close();
        }
    }

    @Override
    public TAResult executeIDRestoreLight(IDRestoreLightTA pTA, Link pLink, ECUIdentifier pEcuIdentifier) throws MCDException {
        LegacyJobWrapper job = new LegacyJobWrapper(mConnection, pEcuIdentifier, ContextCategory.TAL);
        try {
            // Records go out in the map's iteration order, one prepare/set/execute cycle each;
            // with an empty map no job runs and SUCCESS is still returned.
            for (Map.Entry<Integer, byte[]> record : pTA.getIndivData().entrySet()) {
                job.prepare(pLink, "WRITE_INDIV_DATA");
                job.setJobRequestParameter("RECORD_ID", record.getKey());
                job.setJobRequestParameter("DATA", record.getValue());
                job.execute();
                // Each record's result is checked before the next record is prepared.
                job.terminateOnError();
            }
            return new TAResult(TAReturnCode.SUCCESS);
        } finally {
            job.close();
        }
    }

    @Override
    public ApplicationData executeIDBackup(TA pTA, ECUIdentifier pEcuIdentifier) throws MCDException {
        JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "READ_INDIV_DATA");
        try {
            // The execute result is checked before any response field is read.
            job.execute().terminateOnError();
            MCDResponseParameters field = job.getResponseParameters().getItemByName("INDIV_DATA").getParameters();
            // A TreeMap keeps records sorted by id, e.g. ids 3, -1, 1 are stored as -1, 1, 3.
            Map<Integer, byte[]> records = new TreeMap<>();
            for (long i = 0; i < field.getCount(); i++) {
                MCDResponseParameters record = field.getItemByIndex(i).getParameters();
                records.put(Integer.valueOf(ParameterUtil.getResponseParameterValueAsInt(record.getItemByName("RECORD_ID"))),
                        (byte[]) ParameterUtil.getResponseParameterValue(record.getItemByName("DATA")));
            }
            // A light backup keeps every record in the records slot and has no memory object.
            if (pTA instanceof IDBackupLightTA) {
                return new ApplicationData(pEcuIdentifier, null, records);
            }
            // A classic backup keeps only record -1, as its single memory object, and drops the
            // other records. Without record -1 the memory object list is null.
            byte[] image = records.get(Integer.valueOf(-1));
            return new ApplicationData(pEcuIdentifier, image == null ? null : List.of(image), null);
        } finally {
            job.close();
        }
    }
}
