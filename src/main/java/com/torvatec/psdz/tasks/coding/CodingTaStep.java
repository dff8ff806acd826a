/*
 * Executes one coding transaction. It takes the NCD attached to the transaction, runs the
 * signature check callback on it, then hands it to the coding callback and converts the returned
 * TAResult into a TaskResult. The owning coding task supplies both callbacks, so this step works
 * the same for every coding version.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Writes the NCD of one coding transaction into the ECU. The NCD must be on the transaction (given,
 * read from the NCD directory or calculated by the secure coding backend before execution).
 */
class CodingTaStep extends TAExecutionTaskStep {

    private final CDDeployTA mTA;

    private final TALLine mTALLine;

    private final Function<NCD, TAResult> mCoding;

    private final Consumer<NCD> mSignatureCheck;

    CodingTaStep(CDDeployTA pTA, TALLine pTALLine, TaskApi pTaskApi, Function<NCD, TAResult> pCoding,
            Consumer<NCD> pSignatureCheck) {
        mTA = pTA;
        mTALLine = pTALLine;
        mCoding = pCoding;
        mSignatureCheck = pSignatureCheck;
        setTALElement(pTA);
        setTaskApi(pTaskApi);
        // The transaction counter interface is taken from the task API at construction, so it must
        // already be available there.
        setTransactionCounterInterface(pTaskApi.getTransactionCounterInterface());
    }

    @Override
    public TaskResult doExecute() {
        NCD ncd = mTA.getNCD();
        // A missing or invalid NCD fails the step through a FAILED result rather than an
        // exception. In that case neither callback runs.
        if (ncd == null || !ncd.isValid()) {
            return new TaskResult(TaskReturnCode.FAILED, new PSdZRuntimeException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    new Object[] { mTA.getSGBMID(), "no valid NCD for the transaction" }));
        }
        // The check runs before coding. If it throws, the exception leaves this method and the NCD
        // is never passed to the coding callback.
        mSignatureCheck.accept(ncd);
        return TaskResults.convertToTaskResult(mCoding.apply(mTA.getNCD()));
    }

    @Override
    public TA getTA() {
        return mTA;
    }

    @Override
    public TALLine getTALine() {
        return mTALLine;
    }
}
