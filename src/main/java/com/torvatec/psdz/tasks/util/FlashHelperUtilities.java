/*
 * Builds and applies the parameters for UDS flash jobs. evaluateInputParameterForUDSFlashJobs
 * turns the erase routine, flash routine and SWE SGBM IDs into a string map keyed ERN, ERV, PRN,
 * PRV, SWENAME and SWEVERSION. setRequestParameterForUDSFlashJobs reads those same six keys back
 * and sets them on a job wrapper, together with a repetition flag and a block size limit; its
 * overload also sets a signature. ibaOrSoftwareDeploy separately picks the TA category from an
 * SWE's process class.
 */
package com.torvatec.psdz.tasks.util;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.core.common.data.SgbmIDs;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Class containing helper methods used within the tasks regarding the flashing of ECUs.
 */
public class FlashHelperUtilities {

  /**
   * Only the PC_IBAD process class yields IBA_DEPLOY; any other class, including null, yields
   * SW_DEPLOY because the test is a plain reference comparison.
   */
  public static TACategories ibaOrSoftwareDeploy(SGBMID pSwe) {
    return pSwe.getProcessClass() == ProcessClass.PC_IBAD ? TACategories.IBA_DEPLOY
        : TACategories.SW_DEPLOY;
  }

  public static Map<String, String> evaluateInputParameterForUDSFlashJobs(SGBMID pEraseRoutine,
      SGBMID pFlashRoutine, SGBMID pSWEUnit, String pSWEName) {
    // All six keys are always put, so a later call to setRequestParameterForUDSFlashJobs finds
    // every key even when a routine is absent.
    Map<String, String> result = new HashMap<>();
    String eraseRoutineName = "";
    String eraseRoutineVersion = "";
    // Without an erase routine, ERN and ERV stay empty strings instead of being left out; index 0
    // of the prefix array is used as the name and index 1 as the version.
    if (pEraseRoutine != null) {
      eraseRoutineName = SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[0];
      eraseRoutineVersion = SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[1];
    }
    result.put("ERN", eraseRoutineName);
    result.put("ERV", eraseRoutineVersion);

    String progRoutineName = "";
    String progRoutineVersion = "";
    // The flash routine follows the same rule: null gives empty PRN and PRV values.
    if (pFlashRoutine != null) {
      progRoutineName = SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[0];
      progRoutineVersion = SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[1];
    }
    result.put("PRN", progRoutineName);
    result.put("PRV", progRoutineVersion);

    // The SWE unit supplies only the version; the SWE name comes from pSWEName as passed.
    String sweVersion = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[1];
    result.put("SWENAME", pSWEName);
    result.put("SWEVERSION", sweVersion);
    return result;
  }

  public static void setRequestParameterForUDSFlashJobs(JobWrapperFactory.JobWrapper pJob, SGBMID pSWEUnit,
      Map<String, String> inputParameterMap,
      boolean pRepetition, int pBlockSizeLimitImposedByGateways) throws PSdZMCDErrorException {
    // The SGBM ID is set before the parameters, in the same call sequence that every caller of
    // this method gets.
    pJob.setSgbmId(pSWEUnit);

    pJob.setRequestParameter("ERN", inputParameterMap.get("ERN"));
    pJob.setRequestParameter("ERV", inputParameterMap.get("ERV"));
    pJob.setRequestParameter("PRN", inputParameterMap.get("PRN"));
    pJob.setRequestParameter("PRV", inputParameterMap.get("PRV"));
    pJob.setRequestParameter("SWENAME", inputParameterMap.get("SWENAME"));
    pJob.setRequestParameter("SWEVERSION", inputParameterMap.get("SWEVERSION"));
    // The repetition flag and block size are set as optional parameters, unlike the six map
    // values, which are required.
    pJob.setOptionalRequestParameter("IS_TA_REPETITION", pRepetition);
    pJob.setOptionalRequestParameter("MAX_BLOCKSIZE", pBlockSizeLimitImposedByGateways);
  }

  public static void setRequestParameterForUDSFlashJobs(JobWrapperFactory.JobWrapper pJob, SGBMID pSWEUnit,
      Map<String, String> inputParameterMap, boolean pRepetition, int pBlockSizeLimitImposedByGateways,
      byte[] pSignature) throws PSdZMCDErrorException {
    // Delegating first means a signed job gets exactly the unsigned parameter set plus SIGNATURE.
    setRequestParameterForUDSFlashJobs(pJob, pSWEUnit, inputParameterMap, pRepetition,
        pBlockSizeLimitImposedByGateways);
    pJob.setRequestParameter("SIGNATURE", pSignature);
  }

}
