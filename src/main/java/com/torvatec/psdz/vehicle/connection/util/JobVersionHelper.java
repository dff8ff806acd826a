/*
 * Answers whether a session's job library offers a named diagnostic job by asking the registered
 * OdxAccessBCI, which probes the job and caches the answer. The is-methods return the answer, and
 * the check-methods turn a missing job into a PSdZStateException. A null session, or one whose
 * interface type is a NoInterfaceConfigurator, counts as having no jobs and never reaches the
 * runtime.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;

/**
 * Tells which features the job library of a connection supports, by the jobs (and job
 * parameters) it has. The check methods throw when the feature is missing.
 */
public final class JobVersionHelper {

    private JobVersionHelper() {
    }

    /**
     * The guard runs first so no project is selected for sessions without a diagnostic interface.
     */
    private static boolean hasJob(ConnectionSessionData pSession, String pJobName) {
        if (pSession == null || pSession.getInterfaceType() instanceof NoInterfaceConfigurator) {
            return false;
        }
        // The OdxAccessBCI is looked up in the registry on each call, not held.
        return Registry.getInstance().get(OdxAccessBCI.class).isJobAvailable(pSession, pJobName);
    }

    private static void checkJob(ConnectionSessionData pSession, String pJobName) {
        if (!hasJob(pSession, pJobName)) {
            // The message names the missing job, so checkSfaJobsAvailable gives
            // "SFA_DISCOVER_FEATURE_IDS is not available in the job library".
            throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__,
                    new Object[] { pJobName + " is not available in the job library" });
        }
    }

    public static void checkAdditionalResetJobParameterAvailable(ConnectionSessionData pSession) {
        checkJob(pSession, "RESET_ECU_NEW");
    }

    public static void checkBatHafJobsAvailable(ConnectionSessionData pSession) {
        checkJob(pSession, "BAT_HAF_SWITCH1_STATUS");
    }

    public static void checkEcuPollJobAvailable(ConnectionSessionData pSession) {
        checkJob(pSession, "POLL_AFTER_ACTIVATION");
    }

    public static void checkRsuActivationAvailable(ConnectionSessionData pSession) {
        checkJob(pSession, "ACTIVATE_RSU_ECU");
    }

    public static void checkSecureEcuModeJobsAvailable(ConnectionSessionData pSession) {
        checkJob(pSession, "READ_SECURE_ECU_MODE");
    }

    public static void checkSfaJobsAvailable(ConnectionSessionData pSession) {
        checkJob(pSession, "SFA_DISCOVER_FEATURE_IDS");
    }

    public static boolean isCheckProgrammingCounterExtendedAvailable(ConnectionSessionData pSession) {
        return hasJob(pSession, "CHECK_PROGRAMMING_COUNTER_EXTENDED");
    }

    /**
     * IP recovery passes the gateway's TCP/IP address to the reset job in its com parameter list.
     */
    public static boolean isIPRecoveryAvailable(ConnectionSessionData pSession) {
        if (pSession == null || pSession.getInterfaceType() instanceof NoInterfaceConfigurator) {
            return false;
        }
        // Probes parameter "CP" of RESET_ECU_NEW rather than only the job, behind the same guard
        // as hasJob.
        return Registry.getInstance().get(OdxAccessBCI.class).isJobParameterAvailable(pSession, "RESET_ECU_NEW", "CP");
    }

    public static boolean isVCMBackupSP2021Available(ConnectionSessionData pSession) {
        return hasJob(pSession, "WRITE_FA_TO_VCMBACKUP_SP2021");
    }

    public static boolean isVCMSP2025Available(ConnectionSessionData pSession) {
        return hasJob(pSession, "WRITE_FA_SP25");
    }
}
