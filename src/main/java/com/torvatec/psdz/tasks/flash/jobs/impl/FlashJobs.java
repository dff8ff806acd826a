/*
 * Implements both flash job interfaces over the session's job wrapper factory. Each method creates
 * a wrapper for one ECU and job name, sets required and optional request parameters, executes it
 * and closes it in a finally block. The exception is createHttpJobWrapper, which hands an
 * unexecuted wrapper to its caller. Simple jobs go through run with parameter maps built by map.
 * Preparation and the programming state read keep the wrapper open after execution to read
 * response parameters. The three UDS flash variants share the private flash method.
 */
package com.torvatec.psdz.tasks.flash.jobs.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.jobs.api.ProgrammingState;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.tasks.util.FlashHelperUtilities;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobNameSingleECU;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Runs the flash jobs of the job library. PREPARE_ECU_FOR_FLASH answers SEED and EXT_AUTH (empty
 * when no authentication is needed); READ_PROGRAMMING_STATE answers DUAL_STAGE and
 * PAF_PROGRAMMABLE (0/1); FINALIZE_ECU_FLASH may answer ECU_RESULT_PROG_DEP.
 */
public class FlashJobs implements FlashJobsBCI, CommonHttpJobsBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * The factory is the only state, so calls for different ECUs share nothing in this object.
     */
    private final JobWrapperFactoryInternalBCI mJobs;

    public FlashJobs(JobWrapperFactoryInternalBCI pJobs) {
        mJobs = pJobs;
    }

    /**
     * Required parameters go through setRequestParameter and optional ones through
     * setOptionalRequestParameter, each in map order. The wrapper is closed even when a setter or
     * execute throws.
     */
    private TAResult run(ECUIdentifier pEcu, String pJobName, Map<String, Object> pParameters, Map<String, Object> pOptional) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapper(pEcu, pJobName);
        try {
            for (Map.Entry<String, Object> parameter : pParameters.entrySet()) {
                job.setRequestParameter(parameter.getKey(), parameter.getValue());
            }
            for (Map.Entry<String, Object> parameter : pOptional.entrySet()) {
                job.setOptionalRequestParameter(parameter.getKey(), parameter.getValue());
            }
            return job.execute();
        } finally {
            job.close();
        }
    }

    /**
     * Takes alternating keys and values. The LinkedHashMap keeps them in call order, and a later
     * duplicate key overwrites the earlier value. An odd trailing key is dropped: map("A", 1, "B")
     * gives {A=1}, because the loop stops when i + 1 reaches the length. A key that isn't a String
     * fails the cast.
     */
    private static Map<String, Object> map(Object... pKeysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pKeysAndValues.length; i += 2) {
            result.put((String) pKeysAndValues[i], pKeysAndValues[i + 1]);
        }
        return result;
    }

    @Override
    public AuthenticationLevel getAuthenticationLevelProg() {
        return AuthenticationLevel.PROGRAMMING;
    }

    @Override
    public ECUPreparationResultWrapper prepareEcuforFlash(ECUIdentifier pEcu, boolean pFlaMode, boolean pCheckProgrammingCounter) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapper(pEcu, JobNameSingleECU.PREPARE_ECU_FOR_FLASH);
        try {
            job.setOptionalRequestParameter("FLA_MODE", Boolean.valueOf(pFlaMode));
            job.setOptionalRequestParameter("CHECK_PROGRAMMING_COUNTER", Boolean.valueOf(pCheckProgrammingCounter));
            TAResult result = job.execute();
            // On a failed job no response is read; the result carries no seed, no extended data
            // and no need to authenticate.
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                return new ECUPreparationResultWrapper(result, null, null, false);
            }
            byte[] seed = job.getResponseParameter("SEED", ParameterConversions.asBytes());
            byte[] extended = job.getResponseParameter("EXT_AUTH", ParameterConversions.asBytes());
            // A missing or empty SEED means no authentication is needed. A 4-byte seed becomes an
            // 8-character uppercase hex string.
            boolean needsAuthentication = seed != null && seed.length > 0;
            // EXT_AUTH is converted to hex on its own: it is kept when non-empty, even if there is
            // no seed.
            return new ECUPreparationResultWrapper(result, needsAuthentication ? DatatypeConverter.printHexBinary(seed) : null,
                    extended != null && extended.length > 0 ? DatatypeConverter.printHexBinary(extended) : null, needsAuthentication);
        } finally {
            job.close();
        }
    }

    @Override
    public TAResult authenticateEcuForFlash(ECUIdentifier pEcu, byte[] pKey, int pMileage) {
        // KEY is required and MILEAGE is optional, so the job library may ignore the mileage.
        return run(pEcu, JobNameSingleECU.AUTH_ECU_FOR_FLASH, map("KEY", pKey), map("MILEAGE", Integer.valueOf(pMileage)));
    }

    @Override
    public ProgrammingState requestProgrammingState(ECUIdentifier pEcu) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapper(pEcu, JobNameSingleECU.READ_PROGRAMMING_STATE);
        try {
            // A failed read yields UNKNOWN without touching the response.
            if (job.execute().getTAReturnCode() != TAReturnCode.SUCCESS) {
                return ProgrammingState.UNKNOWN;
            }
            // Any nonzero value counts as true, so DUAL_STAGE 2 means dual stage. An exception
            // while reading or converting either value, such as intValue on a null, ends in the
            // catch below.
            return new ProgrammingState(job.getResponseParameter("DUAL_STAGE", ParameterConversions.asInt()).intValue() != 0,
                    job.getResponseParameter("PAF_PROGRAMMABLE", ParameterConversions.asInt()).intValue() != 0);
        } catch (RuntimeException e) {
            S_LOGGER.warn("programming state of " + pEcu + " not readable", e);
            return ProgrammingState.UNKNOWN;
        } finally {
            job.close();
        }
    }

    @Override
    public TAResult deleteSWE(ECUIdentifier pEcu, SGBMID pSwe) {
        // The unit is passed as its string form and no optional parameters are set.
        return run(pEcu, JobNameSingleECU.DELETE_SWE, map("SGBMID", pSwe.toString()), map());
    }

    private TAResult flash(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe, boolean pRepetition,
            int pMaxBlockSize, byte[] pSignature, String pFile) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapper(pEcu, JobNameSingleECU.PERFORM_ECU_FLASH);
        try {
            // The last argument is the file base name of the unit: process class and ID in lower
            // case, joined by an underscore, for example "swfl_00001234".
            Map<String, String> input = FlashHelperUtilities.evaluateInputParameterForUDSFlashJobs(pEraseRoutine, pFlashRoutine, pSwe,
                    pSwe.getProcessClassAsString().toLowerCase() + "_" + pSwe.getID().toLowerCase());
            // A null signature selects the overload without a signature, so only
            // performEcuFlashUDSWithSignature sends one.
            if (pSignature != null) {
                FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSwe, input, pRepetition, pMaxBlockSize, pSignature);
            } else {
                FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSwe, input, pRepetition, pMaxBlockSize);
            }
            // FILE is set only by performFilebasedEcuFlashUDS, after the other flash parameters.
            if (pFile != null) {
                job.setRequestParameter("FILE", pFile);
            }
            return job.execute();
        } finally {
            job.close();
        }
    }

    @Override
    public TAResult performEcuFlashUDS(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe, boolean pRepetition,
            int pMaxBlockSize) {
        return flash(pEcu, pEraseRoutine, pFlashRoutine, pSwe, pRepetition, pMaxBlockSize, null, null);
    }

    @Override
    public TAResult performEcuFlashUDSWithSignature(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe,
            boolean pRepetition, int pMaxBlockSize, byte[] pSignature) {
        return flash(pEcu, pEraseRoutine, pFlashRoutine, pSwe, pRepetition, pMaxBlockSize, pSignature, null);
    }

    @Override
    public TAResult performFilebasedEcuFlashUDS(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe,
            boolean pRepetition, int pMaxBlockSize, String pFileIdentifier) {
        return flash(pEcu, pEraseRoutine, pFlashRoutine, pSwe, pRepetition, pMaxBlockSize, null, pFileIdentifier);
    }

    @Override
    public TAResult finalizeECUFlash(ECUIdentifier pEcu, boolean pFlaMode, boolean pAllFlashTAsSuccessful, String pVin,
            AIFContents pAIFContents, int pResetMode) {
        // FLA_MODE and RESET_MODE are always sent as optional parameters.
        Map<String, Object> optional = map("FLA_MODE", Boolean.valueOf(pFlaMode), "RESET_MODE", Integer.valueOf(pResetMode));
        if (pAIFContents != null) {
            // A missing software or type number becomes a null value, which is still passed on as
            // the optional parameter.
            optional.put("AIF_SOFTWARE_NUMBER", pAIFContents.getSoftwareNumber() != null ? pAIFContents.getSoftwareNumber().getSNR() : null);
            optional.put("AIF_TYPE_NUMBER", pAIFContents.getTypeNumber() != null ? pAIFContents.getTypeNumber().getSNR() : null);
        }
        // ALL_TAS_SUCCESSFUL and VIN are required; a null VIN is passed on as is.
        return run(pEcu, JobNameSingleECU.FINALIZE_ECU_FLASH, map("ALL_TAS_SUCCESSFUL", Boolean.valueOf(pAllFlashTAsSuccessful), "VIN", pVin),
                optional);
    }

    @Override
    public boolean checkHttpConnection(ECUIdentifier pEcu) {
        // Only SUCCESS counts as reachable; any other return code gives false, while exceptions
        // from run propagate.
        return run(pEcu, JobNameSingleECU.CHECK_HTTP_CONNECTION, map(), map()).getTAReturnCode() == TAReturnCode.SUCCESS;
    }

    @Override
    public JobWrapperFactory.JobWrapper createHttpJobWrapper(ECUIdentifier pEcu, SGBMID pSwe, String pJobName, TACategories pCategory,
            PSdZProgrammingStatus pStatus) {
        JobWrapperFactory.JobWrapper job = mJobs.createJobWrapper(pEcu, pJobName);
        job.setSgbmId(pSwe);
        // CATEGORY gets the enum constant name of pCategory; pStatus is only written to the log.
        job.setOptionalRequestParameter("CATEGORY", pCategory.name());
        S_LOGGER.debug(pJobName + " for " + pSwe + " (" + pStatus + ") prepared");
        return job;
    }
}
