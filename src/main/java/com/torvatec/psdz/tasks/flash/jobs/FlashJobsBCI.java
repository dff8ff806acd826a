/*
 * Registry interface for the single-ECU flash jobs. The annotation makes FlashJobs its per-session
 * implementation. The methods cover switching an ECU to programming, sending the key for its seed,
 * reading its programming state, deleting or flashing software units over UDS and finalizing the
 * ECU; FlashJobs runs each as one job of the job library.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.jobs.api.ProgrammingState;
import com.torvatec.psdz.tasks.flash.jobs.impl.FlashJobs;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * The jobs that flash the software of one ECU.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = FlashJobs.class)
public interface FlashJobsBCI {

    /**
     * Security access levels of the ECUs.
     */
    enum AuthenticationLevel {

        PROGRAMMING(0x02),

        CODING(0x41);

        /**
         * Each constant's value is fixed here and read only through getIntValue.
         */
        private final int mIntValue;

        AuthenticationLevel(int pIntValue) {
            mIntValue = pIntValue;
        }

        public int getIntValue() {
            return mIntValue;
        }
    }

    /**
     * FlashJobs always answers PROGRAMMING.
     */
    AuthenticationLevel getAuthenticationLevelProg();

    /**
     * Switches the ECU to programming; the result tells whether it must be authenticated and
     * carries its seed.
     */
    ECUPreparationResultWrapper prepareEcuforFlash(ECUIdentifier pEcu, boolean pFlaMode, boolean pCheckProgrammingCounter);

    /**
     * FlashJobs sends pKey as the required parameter KEY and pMileage as the optional parameter
     * MILEAGE.
     */
    TAResult authenticateEcuForFlash(ECUIdentifier pEcu, byte[] pKey, int pMileage);

    /**
     * FlashJobs answers UNKNOWN instead of throwing when the state can't be read.
     */
    ProgrammingState requestProgrammingState(ECUIdentifier pEcu);

    TAResult deleteSWE(ECUIdentifier pEcu, SGBMID pSwe);

    /**
     * The three UDS flash variants differ only in what they add to the request: nothing, a
     * signature, or a file identifier.
     */
    TAResult performEcuFlashUDS(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe, boolean pRepetition,
            int pMaxBlockSize);

    TAResult performEcuFlashUDSWithSignature(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe,
            boolean pRepetition, int pMaxBlockSize, byte[] pSignature);

    TAResult performFilebasedEcuFlashUDS(ECUIdentifier pEcu, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSwe,
            boolean pRepetition, int pMaxBlockSize, String pFileIdentifier);

    /**
     * Ends the programming of the ECU (check of dependencies, reset).
     */
    TAResult finalizeECUFlash(ECUIdentifier pEcu, boolean pFlaMode, boolean pAllFlashTAsSuccessful, String pVin, AIFContents pAIFContents,
            int pResetMode);
}
