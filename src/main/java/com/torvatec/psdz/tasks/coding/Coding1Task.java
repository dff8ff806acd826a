/*
 * Codes one ECU with coding version 1 by registering one CodingTaStep for each transaction of the
 * task. Each step gets two callbacks. The first passes the NCD to the superclass's
 * signOnlineAndCheckNcd and runs first. The second sends the NCD to the ECU through the version 1
 * coding job. The preparation and the step flow come from AbstractCodingTask; this class supplies
 * the coding job, the transaction count and the signature rule.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

/**
 * Codes one ECU with coding version 1: each coding transaction writes its NCD.
 */
public class Coding1Task extends AbstractCodingTask {

    private final Coding1JobsBCI mCodingJobs;

    public Coding1Task(final DiagAddress pEcuAddress, final TALLine pTALLine, final TaskApi pTaskApi, final TaskList pTaskList,
            final TALExecutionParams pParams, final CafEvaluator pCafEvaluator, final Coding1JobsBCI pCodingJobs, final TopologyManager pTopology, final SadBCI pSad,
            final EventManagerInternal pEventManager, final SecureCodingServiceBCI pSecureCodingService,
            final NcdCommonServiceBCI pNcdCommonService) {
        super(pEcuAddress, pTALLine, pTaskApi, pTaskList, pParams, pTopology, pSad, pEventManager, pSecureCodingService, pNcdCommonService);
        mCodingJobs = pCodingJobs;
        for (TA ta : getTAs()) {
            // Each TA is cast to CDDeployTA, so constructing the task fails with
            // ClassCastException if any TA is of another kind. The lambdas capture this task and
            // read its ECU identifier only when the step executes.
            addTaExecution(ta, new CodingTaStep((CDDeployTA) ta, pTALLine, getTaskApi(),
                    ncd -> mCodingJobs.performEcuCoding1(getEcuIdentifier(), ncd), ncd -> signOnlineAndCheckNcd((CDDeployTA) ta)));
        }
    }

    @Override
    int determineNumberOfCodingTransactions(final CDDeployTA pCdDeployTA) {
        // Counts the coding 1 user data entries of the NCD, with a minimum of 1. An NCD with 3
        // entries counts as 3 transactions; one with none still counts as 1.
        return Math.max(1, pCdDeployTA.getNCD().getUserDataCoding1().size());
    }

    /**
     * Coding version 1 needs no preparation beyond the common one.
     */
    @Override
    protected void executeAdditionalCodingStrategySpecificPreparationActions() {
        // the common preparation (SVK read, expected SGBMIDs, BN2000 check) is all this version needs
    }

    /**
     * An NCD is written only when it is signed.
     */
    @Override
    void checkNCDSignature(final NCD pNcd) {
        // An unsigned NCD raises a state exception carrying the ECU identifier and a reason text.
        // A signed NCD passes without further checks here.
        if (!pNcd.isSigned()) {
            throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    new Object[] { getEcuIdentifier(), "NCD is not signed" });
        }
    }
}
