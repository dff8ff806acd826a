package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;

import org.apache.log4j.Logger;

/**
 * Decrypts the CAF (coding data description) of one SGBMID before the ECUs using it are coded.
 * With given NCDs nothing is decrypted and the step is done at once: the coding TAs of the CAF
 * only run after a finished decryption.
 */
@DecryptCaf
public abstract class AbstractDecryptCafTask extends Task {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final TechnicalTALExecutionAction mTalElement;

    private final SGBMID mSgbmid;

    private final int mPriority;

    private final VIN mVin;

    private final CodingType mCodingType;

    protected AbstractDecryptCafTask(TechnicalTALExecutionAction pTalElement, SGBMID pSgbmid, int pPriority, VIN pVin, TaskApi pTaskApi,
            CodingType pCodingType) {
        super(pTaskApi);
        mTalElement = pTalElement;
        mSgbmid = pSgbmid;
        mPriority = pPriority;
        mVin = pVin;
        mCodingType = pCodingType;
    }

    /**
     * @return the name of the TAL element of the decryption of the CAF
     */
    public static String getToStringRepresentation(SGBMID pSgbmid) {
        return "DecryptCaf_" + pSgbmid;
    }

    public SGBMID getSgbmid() {
        return mSgbmid;
    }

    protected VIN getVin() {
        return mVin;
    }

    @Override
    public long getExecutionPriority() {
        return mPriority;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return mTalElement;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // a decryption works on files of the tester only and waits for nothing
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    /**
     * Decrypts the CAF; throws when it cannot be decrypted.
     */
    protected abstract void decrypt(SGBMID pSgbmid);

    @Override
    protected TaskResult doTask() {
        if (mCodingType != CodingType.NCD_PROVIDED) {
            decrypt(mSgbmid);
            S_LOGGER.debug("decrypted CAF " + mSgbmid);
        }
        TaskResult result = new TaskResult(TaskReturnCode.FINISHED);
        setStatusOnExecutionFinished(result);
        return result;
    }

    @Override
    public String toString() {
        return getToStringRepresentation(mSgbmid);
    }
}
