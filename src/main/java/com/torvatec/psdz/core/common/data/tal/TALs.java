package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.HWDeinstall;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;

/** Questions about a TAL and the technical actions added to it. */
public final class TALs {

    private TALs() {
    }

    /** True when the TAL holds an executable coding (CD deploy) line, so the vehicle must be prepared for coding. */
    public static boolean executePrepareVehicleCodingTask(TAL pTal) {
        for (TALLine line : pTal.getLines(TACategories.CD_DEPLOY)) {
            if (line.getStatus() != ExecutionStatus.NOT_EXECUTABLE) {
                return true;
            }
        }
        return false;
    }

    /** Same question as executePrepareVehicleCodingTask: prepare and finalize coding run only with coding lines. */
    public static boolean createPrepareOrFinalizeCoding(TAL pTal) {
        return executePrepareVehicleCodingTask(pTal);
    }

    /** True when the TAL installs or removes hardware of the ECU. */
    public static boolean containsHwChange(TAL pTal, ECUIdentifier pEcu) {
        return pTal.getTALLineNoCreate(pEcu, TACategories.HW_INSTALL) != null
            || pTal.getTALLineNoCreate(pEcu, TACategories.HW_DEINSTALL) != null;
    }

    /** True when the TAL removes hardware of the ECU. */
    public static boolean containsHwRemoved(TAL pTal, ECUIdentifier pEcu) {
        return pTal.getTALLineNoCreate(pEcu, TACategories.HW_DEINSTALL) != null;
    }

    /** True when the TAL has a line of the given category's kind for the ECU. */
    public static boolean containsTaCategory(TAL pTal, ECUIdentifier pEcu, HWDeinstall pCategory) {
        return pTal.getTALLineNoCreate(pEcu, pCategory.getCategory()) != null;
    }

    /** Adds a technical action (system function) to the TAL; not executable when pExecutable is false. */
    public static TechnicalTALExecutionAction createSystemFunctionAndAddToTAL(TAL pTal, String pName,
        boolean pExecutable) {
        TechnicalTALExecutionAction action = new TechnicalTALExecutionAction(pName);
        action.setStatus(pExecutable ? ExecutionStatus.EXECUTABLE : ExecutionStatus.NOT_EXECUTABLE);
        pTal.addTechnicalAction(action);
        return action;
    }
}
