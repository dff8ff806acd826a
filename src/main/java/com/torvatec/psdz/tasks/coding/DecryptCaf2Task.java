/*
 * Decrypts a coding version 2 or 3 CAF. It first checks through the configuration that a file
 * exists for the SGBMID, and then asks the common coding service from the registry for the
 * decrypted CAF.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tasks.base.TaskApi;

/**
 * Decrypts a CAF of coding version 2 or 3; its file must be in the PDX.
 */
public class DecryptCaf2Task extends AbstractDecryptCafTask {

    private final ConfigurationBCI mConfiguration;

    public DecryptCaf2Task(TechnicalTALExecutionAction pTalElement, SGBMID pSgbmid, int pPriority, VIN pVin, TaskApi pTaskApi,
            CodingType pCodingType, SadBCI pSad, ConfigurationBCI pConfiguration) {
        super(pTalElement, pSgbmid, pPriority, pVin, pTaskApi, pCodingType);
        mConfiguration = pConfiguration;
    }

    @Override
    protected void decrypt(SGBMID pSgbmid) {
        // A missing file ends the task with a resource exception carrying the CAF-not-found code
        // and the SGBMID. In that case the coding service is never called.
        if (!mConfiguration.existsFileForSGBMID(pSgbmid)) {
            throw new PSdZResourceException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, pSgbmid);
        }
        Registry.getInstance().get(CommonCodingServiceBCI.class).getDecryptedCaf(pSgbmid);
    }
}
