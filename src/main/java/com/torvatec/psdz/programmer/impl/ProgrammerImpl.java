package com.torvatec.psdz.programmer.impl;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/**
 * Restores individual data with the jobs IDR_RESTORE (whole backup, parameter DATA) and
 * WRITE_INDIV_DATA (one record per call, parameters RECORD_ID and DATA).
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
        byte[] backup;
        try {
            backup = Files.readAllBytes(new File(pTA.getBackupFile()).toPath());
        } catch (IOException | RuntimeException e) {
            return new TAResult(TAReturnCode.FAILED,
                    new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e, pTA.getBackupFile(), pTA.getSGBMID(), e.getMessage()));
        }
        JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "IDR_RESTORE");
        try {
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
            for (Map.Entry<Integer, byte[]> record : pTA.getIndivData().entrySet()) {
                job.prepare(pLink, "WRITE_INDIV_DATA");
                job.setJobRequestParameter("RECORD_ID", record.getKey());
                job.setJobRequestParameter("DATA", record.getValue());
                job.execute();
                job.terminateOnError();
            }
            return new TAResult(TAReturnCode.SUCCESS);
        } finally {
            job.close();
        }
    }
}
